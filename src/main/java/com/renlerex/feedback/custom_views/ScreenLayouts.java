/*
 * Builds one feedback-form screen from a Screen model. Each constructor picks label and input text
 * sizes from the screen-type resource, the stored view mode and the style's size names. It then
 * lays out one question view per field, either in a single scrolling column or, for a double
 * column layout in landscape, in rows of up to two. The inner container is kept as this view's
 * tag, beside a tag saying whether it is double column, and every later traversal for validation,
 * entered values and display logic starts from those two tags. Skip logic and display logic show
 * or hide entries of the views list, which only the single-column path fills.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadVideoClass;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import com.renlerex.feedback.serverdetailsdata.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import android.view.Gravity;
import com.renlerex.feedback.data.Field;
import Utils.Util;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import org.json.JSONException;
import org.json.JSONObject;
import Utils.UploadPictureClass;
import android.widget.Button;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawable;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.data.DisplayLogic;
import java.util.List;
import com.renlerex.feedback.interfaces.TestModeListner;

/**
 * Handles three child-view callbacks at screen level. onSubmitClick, OnSetisValueEnter and
 * onDisplayLogicChecked each walk the tagged container and forward the call to the matching
 * question views. The first two then fold the children's state into isEnteredValueValid or
 * isValueEntered.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener
        , OnDisplayLogicCheckedListener {
    public static final String SCREEN_MAIN_LAYOUT = "MAIN_LAYOUT";
    /**
     * Screen-wide flags filled by initializeLayout or initializeLayoutDoubleColumn before any
     * child view is built. IsScreenHaveMoreThanOneFields is passed into most child constructors,
     * so the children see its value as it stood at build time; recomputing it later would not
     * reach them.
     */
    public boolean IsScreenHaveMoreThanOneFields = false, IsScreenHavemandatoryFields = false;
    /**
     * Computed after IsScreenHaveMoreThanOneFields, because the helper that fills it returns false
     * at once when that flag is already true.
     */
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection = false;
    /**
     * True only on screens from the first constructor. onMeasure reads it to choose
     * serverFooterHeight instead of feedbackFormfooterHeight as the bottom reserve.
     */
    boolean isServerScreen = false;
    /**
     * The first constructor fixes PreviousNextPosition to "top". The second copies it from its
     * caller, where "bottom" makes the bottom reserve use the header_height dimension.
     * currentSelectedLang and LangCode are both set from the same constructor argument.
     */
    String PreviousNextPosition, currentSelectedLang, surveyID;
    /**
     * ShowFieldInTheCenterOfScreen switches onMeasure between setting margins only when the
     * content overflows and setting them every time. The isTestMode field is stored, but onMeasure
     * asks the context's TestModeListner for test mode instead of reading it.
     */
    boolean ShowFieldInTheCenterOfScreen, isTestMode;
    /**
     * Placeholder map shared by reference with every child view and with Util.splitString. Label
     * builders put an empty value under a "{{sequenceId}}" key for their field. Heading and
     * subtitle text is passed through splitString with this map so that its placeholders are
     * replaced.
     */
    HashMap<String, String> field_output_map;
    /**
     * Created by whichever initialize method the constructor runs. onMeasure and scrollToTop
     * dereference it, so both need construction to have finished.
     */
    CustomScrollView screen_scroll_view;
    /**
     * Filled only on the single-column path, with one entry per field whose type produced a
     * question or label view, in field order. onFieldDataChanged and checkForDisplayLogicList
     * index it by field position, so it lines up with screen_data.getFields() only when every
     * field type produced an entry.
     */
    ArrayList<View> views = new ArrayList<>();
    /**
     * Cache filled by getDataToCheckForValueFieldDisplayLogic and returned unchanged by
     * getDataToCheckForDisplayLogic. It is null until the first fill.
     */
    JSONArray jsonArray = null;
    /**
     * Copied from screen_data by the second constructor only. They stay null on screens built by
     * the first constructor unless a setter is called.
     */
    private String BackGroundImageId, BackgroundColor, ScreenBackgroundType;
    /**
     * IsLastScreen is passed to each edit-text child and showIntroPage to the drop-down, choice
     * and ranking children. click_through_survey is read from preferences and stays false when
     * that read fails.
     */
    private boolean IsLastScreen, showIntroPage, click_through_survey;
    /**
     * Pixel sizes read from dimension resources in the constructors. onMeasure subtracts them from
     * deviceHeight to find the room left for the scroll view, and reuses them as the top and
     * bottom margins.
     */
    int headerHeight, feedbackFormfooterHeight, serverFooterHeight;
    /**
     * Running total of the child getHeight() values read while the views are created and added.
     * getHeightOfLayout exposes it.
     */
    private int heightOfLayout = 0;
    /**
     * FeedbackFormViewMode starts empty and is read from preferences part-way through each
     * constructor. A value of "landscape" in any case selects the landscape text sizes, the
     * double-column layout and centred labels for single-layout fields. The two size-type strings
     * become "" when the style has none, and "" falls through to the default size in every table.
     */
    private String FeedbackFormViewMode = "", feedbackformlogo, fontType, TextFontSizeType,
            LabelFontSizeType, LangCode;
    private Style style;
    private Screen screen_data;
    /**
     * Display size in pixels that onMeasure compares the scroll view's content height against.
     */
    private int testStripHeight, screenSequenceOrder, deviceHeight;
    /**
     * Defaults that survive only when the screen_type resource matches none of the three known
     * values. Otherwise the constructors overwrite them from their size tables.
     */
    private float textfield_textsize = 18.0f, lable_textsize = 21.0f;
    /**
     * text_size_deduction_factor is passed into the choice, rating and checkbox views. Some table
     * branches leave it at its default of 25.
     */
    private int views_spacing = 15, text_size_deduction_factor = 25;
    private Context context;
    /**
     * params is copied with new LayoutParams(params) for most children and used directly only by
     * the submit button; params2 is copied for drop-down, choice, rating and autocomplete views.
     * The copies matter because setSubTextForHeadaing calls setMargins on the object it receives,
     * which would otherwise change the shared template.
     */
    private ViewGroup.MarginLayoutParams params2;
    private ViewGroup.MarginLayoutParams params;
    /**
     * Searched by field id through indexOf(new RatingScale(fieldId)). A rating field whose id has
     * no entry here gets index -1, and get then throws.
     */
    private ArrayList<RatingScale> ratingScales;
    /**
     * Server list passed to each Server_Name autocomplete view. The first constructor receives it
     * under the name services.
     */
    private ArrayList<Server> Servers;
    private Map<String, ArrayList<CheckBox>> rating_group_list = new LinkedHashMap<>();
    /**
     * Shared drawable helper handed to every question view the builders create.
     */
    private TemplateDrawable templateDrawable;
    /**
     * Results of the most recent setValidation and setValueForisValueEntered passes. Both start
     * true, so a screen that was never checked reads as valid and filled.
     */
    private boolean isEnteredValueValid = true, isValueEntered = true, isLanguageSelected;
    /**
     * Set only by the first constructor and passed to Server_Name views. It is null on screens
     * built by the second constructor.
     */
    private String staffLogin;
    private String baseImagePath = Environment.getExternalStorageDirectory().toString();
    /**
     * Holds the video helper created most recently while media were being built. An earlier video
     * field's helper is replaced, and stopVideo acts on the one held here.
     */
    private UploadVideoClass uploadVideoClass;
    /**
     * Field ids collected by onFieldDataChanged from skip-logic answers. It is cleared at the
     * start of each pass and applied in the pass's last loop.
     */
    private ArrayList<String> hideQuestionList = new ArrayList<>();

    /**
     * Builds a screen flagged as a server screen. It reads the style's size names, the dimension
     * resources and the display metrics, picks text sizes from the tables below, then builds the
     * layout. The context must be an Activity because the display metrics are read through a cast.
     * The style and screen_data must not be null. Unlike the second constructor it sets no
     * background fields, no IsLastScreen and no intro-page flag, and it does not run
     * onFieldDataChanged.
     */
    public ScreenLayouts(Context context, com.renlerex.feedback.data.Screen screen_data, Style style, ArrayList<RatingScale> ratingScales,
                         TemplateDrawable templateDrawable, ArrayList<Server> services,
                         String feedbackformlogo, String staffLogin, String LangCode, boolean isTestMode,
                         boolean ShowFieldInTheCenterOfScreen, String surveyID,
                         HashMap<String, String> field_output_map) {
        super(context);
        Log.d("TAGClass", "ScreenLayouts2");

        // Kept by reference, so entries that the label builders and child views put in the map are
        // also visible to the caller that passed it in.
        this.field_output_map = field_output_map;
        this.surveyID = surveyID;
        // Makes onMeasure reserve serverFooterHeight rather than the feedback form footer at the
        // bottom of the screen.
        this.isServerScreen = true;

        this.fontType = style.getFontType();
        // A null size name becomes "". That value matches none of the named sizes, so it selects
        // the default branch of each size table below.
        if (style.getTextFontSizeType() != null)
            this.TextFontSizeType = style.getTextFontSizeType();
        else
            TextFontSizeType = "";

        if (style.getLabelFontSizeType() != null)
            this.LabelFontSizeType = style.getLabelFontSizeType();
        else
            this.LabelFontSizeType = "";

        // Both language fields start equal. The label builders look up currentSelectedLang first
        // and fall back to LangCode.
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;
        this.context = context;
        this.templateDrawable = templateDrawable;
        this.screen_data = screen_data;
        this.staffLogin = staffLogin;
        // Cached so getScreenSequenceOrder can answer without screen_data. The setter can change
        // it later without touching the screen model.
        this.screenSequenceOrder = screen_data.getScreenSequenceOrder();
        // Children stack top to bottom inside this view, which holds only the scroll view.
        setOrientation(LinearLayout.VERTICAL);
        // Template for most children: full width and wrap-content height. Builders copy it rather
        // than share it.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        PreviousNextPosition = "top";
        this.isTestMode = isTestMode;
        this.ShowFieldInTheCenterOfScreen = ShowFieldInTheCenterOfScreen;

        // On this path the bottom reserve always comes from feedback_form_footer_height. The
        // second constructor chooses between two other dimensions instead.
        this.headerHeight = (int) context.getResources().getDimension(R.dimen.header_height);
        this.feedbackFormfooterHeight = (int) context.getResources().getDimension(R.dimen.feedback_form_footer_height);
        // Extra top reserve that onMeasure adds below the header when the context reports test
        // mode.
        this.testStripHeight = (int) context.getResources().getDimension(R.dimen.test_form_strip_height);
        this.serverFooterHeight = (int) context.getResources().getDimension(R.dimen.server_footer_height);

        // Display size in pixels, read from the activity's default display.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            deviceHeight = displaymetrics.widthPixels;
        else
            deviceHeight = displaymetrics.heightPixels;

        params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Centred horizontally within a RelativeLayout parent. onMeasure later casts
        // getLayoutParams() to RelativeLayout.LayoutParams, so whatever parent finally holds this
        // view must supply that type.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.setLayoutParams(rllp);
        // style, ratingScales and Servers are all read by the layout builders, so they must be
        // assigned before initializeLayout or initializeLayoutDoubleColumn runs at the end of the
        // constructor.
        this.style = style;
        this.ratingScales = ratingScales;
        this.Servers = services;

        // Each preference read is wrapped separately, so a failure keeps the default (false, or
        // "") and construction goes on.
        try {
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Read before the size tables because both the landscape choice and the double-column
            // choice below depend on it.
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Three size tables are keyed by the screen_type resource string. Within each, double
        // column in landscape, plain landscape and portrait have separate values. For example,
        // with screen_type "Android10", portrait mode and TextFontSizeType "large",
        // textfield_textsize becomes 22 and the deduction factor 30. With LabelFontSizeType
        // "ExtraLarge" the label size becomes 29.
        if (getResources().getString(R.string.screen_type).equals("Android7")) {
            // Double column in landscape: in the "Android7" and "Android10" tables only the two
            // text sizes change, and text_size_deduction_factor keeps its default of 25.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                    FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 14;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 12;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 22;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                } else {
                    textfield_textsize = 18;
                }

                // Label sizes use the same size names but their own table, so input text and
                // labels can be sized independently. For example, "small" text gives 14 while
                // "ExtraLarge" labels give 28.
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 17;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 15;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 25;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 28;
                } else {
                    lable_textsize = 21;
                }
            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // Single-column landscape: "ExtraSmall" text gives 22 with a deduction factor of
                // 20, and an unknown or empty name gives 28 with 25.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 24;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 22;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 32;
                    text_size_deduction_factor = 35;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 37;
                    text_size_deduction_factor = 35;
                } else {
                    textfield_textsize = 28;
                    text_size_deduction_factor = 25;
                }
                // Landscape label sizes on this screen type run from 26 for "ExtraSmall" to 41 for
                // "ExtraLarge", with 32 as the default.
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 28;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 26;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 36;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 41;
                } else {
                    lable_textsize = 32;
                }
            } else {
                // Portrait, which is also used when the view mode is empty or could not be read.
                // For example, "small" text gives 15 with a deduction factor of 20, and the
                // default is 18 with 25.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 15;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 13;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 21;
                    text_size_deduction_factor = 30;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                    text_size_deduction_factor = 30;
                } else {
                    textfield_textsize = 18;
                    text_size_deduction_factor = 25;
                }
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 18;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 16;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 24;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 28;
                } else {
                    lable_textsize = 21;
                }
            }
        } else if (getResources().getString(R.string.screen_type).equals("Android10")) {
            // Same structure as the "Android7" table, and its double-column values are the same.
            // The other branches differ in places, such as landscape text up to 52 and landscape
            // labels up to 55.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                    FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 14;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 12;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 22;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                } else {
                    textfield_textsize = 18;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 17;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 15;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 25;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 28;
                } else {
                    lable_textsize = 21;
                }
            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // Landscape values here are much larger than on the other screen types. For
                // example, the default text is 30 and the default label 40, and "ExtraSmall"
                // labels are also 40.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 39;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 37;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 47;
                    text_size_deduction_factor = 35;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 52;
                    text_size_deduction_factor = 35;
                } else {
                    textfield_textsize = 30;
                    text_size_deduction_factor = 25;
                }
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 42;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 40;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 50;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 55;
                } else {
                    lable_textsize = 40;
                }
            } else {
                // Same as the "Android7" portrait table except "large" text is 22, "large" labels
                // 25 and "ExtraLarge" labels 29.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 15;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 13;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 22;
                    text_size_deduction_factor = 30;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                    text_size_deduction_factor = 30;
                } else {
                    textfield_textsize = 18;
                    text_size_deduction_factor = 25;
                }
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 18;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 16;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 25;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 29;
                } else {
                    lable_textsize = 21;
                }
            }
        } else if (getResources().getString(R.string.screen_type).equals("Android")) {
            // In this table the double-column branch also sets the deduction factor. For example,
            // "ExtraSmall" text gives size 8 with factor 10, and the default gives 13 with 15.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                    FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 10;
                    text_size_deduction_factor = 10;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 8;
                    text_size_deduction_factor = 10;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 16;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 19;
                    text_size_deduction_factor = 20;
                } else {
                    textfield_textsize = 13;
                    text_size_deduction_factor = 15;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 12;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 10;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 18;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 21;
                } else {
                    lable_textsize = 15;
                }
            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // Landscape for this screen type: the default text is 14 with factor 25, and the
                // default label is 16.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 12;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 10;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 16;
                    text_size_deduction_factor = 30;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 19;
                    text_size_deduction_factor = 30;
                } else {
                    textfield_textsize = 14;
                    text_size_deduction_factor = 25;
                }
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 14;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 12;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 18;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 21;
                } else {
                    lable_textsize = 16;
                }
            } else {
                // Portrait for this screen type: the default text is 14 with factor 15, and the
                // default label is 17, the largest default label among this table's three
                // branches.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 11;
                    text_size_deduction_factor = 10;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 9;
                    text_size_deduction_factor = 10;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 17;
                    text_size_deduction_factor = 20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 21;
                    text_size_deduction_factor = 20;
                } else {
                    textfield_textsize = 14;
                    text_size_deduction_factor = 15;
                }
                if (LabelFontSizeType.equalsIgnoreCase("small")) {
                    lable_textsize = 14;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    lable_textsize = 12;
                } else if (LabelFontSizeType.equalsIgnoreCase("large")) {
                    lable_textsize = 20;
                } else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    lable_textsize = 24;
                } else {
                    lable_textsize = 17;
                }
            }
        }

        // The condition that picked the double-column size table now picks the layout builder, so
        // text sizes and layout always agree.
        if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            // Only the double-column builder runs here. It fills no views list, so no
            // display-logic visibility is set up for these screens.
            initializeLayoutDoubleColumn();
        } else {
            // Builds the single column first, because checkForDisplayLogicList below reads the
            // views list that this call fills.
            initializeLayout();
            // This preference read is not wrapped like the earlier ones, so an exception from
            // PreferenceManager here leaves the constructor.
            if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
                checkForDisplayLogicList();
        }
    }

    /**
     * Builds a regular, non-server screen. Compared with the first constructor it also records
     * IsLastScreen, the intro-page flag and the screen's background settings, and it sizes the
     * bottom reserve from previousNextPosition. It lays this view out to fill its parent with
     * vertical centring. After a single-column build it runs onFieldDataChanged once, so skip
     * logic starts from the views' current values.
     */
    public ScreenLayouts(Context context,Screen screen_data, Style style, ArrayList<RatingScale> ratingScales, ArrayList<Server> servers, TemplateDrawable templateDrawable, String langCode, boolean isLastScreen, boolean isTestMode, boolean showFieldInTheCenterOfScreen, String previousNextPosition, String surveyID, HashMap<String, String> field_output_map, boolean showIntroPage) {
        super(context);

        Log.d("TAGClass","ScreenLayouts");
        this.field_output_map=field_output_map;
        // Passed to drop-down, choice and ranking children as they are built.
        this.showIntroPage = showIntroPage;

        this.surveyID = surveyID;
        // Makes onMeasure reserve feedbackFormfooterHeight rather than the server footer at the
        // bottom.
        isServerScreen=false;

        fontType = style.getFontType();
        if (style.getTextFontSizeType() != null)
            TextFontSizeType = style.getTextFontSizeType();
        else
            TextFontSizeType = "";

        if (style.getLabelFontSizeType() != null)
            LabelFontSizeType = style.getLabelFontSizeType();
        else
            LabelFontSizeType = "";

        // Both language fields start from the same value, as in the first constructor.
        LangCode = langCode;
        currentSelectedLang = langCode;
        this.context = context;
        this.templateDrawable = templateDrawable;
        this.screen_data = screen_data;
        screenSequenceOrder = screen_data.getScreenSequenceOrder();
        // Passed to every edit-text child, which receives it at construction.
        IsLastScreen = isLastScreen;
        PreviousNextPosition = previousNextPosition;

        // Background settings are copied from the screen model for the getters below. Nothing in
        // this class applies them to the view.
        ScreenBackgroundType=screen_data.getScreenBackgroundType();
        BackgroundColor=screen_data.getBackgroundColor();
        BackGroundImageId=screen_data.getBackGroundImageId();

        setOrientation(LinearLayout.VERTICAL);

        this.isTestMode = isTestMode;
        ShowFieldInTheCenterOfScreen = showFieldInTheCenterOfScreen;

        headerHeight=(int)context.getResources().getDimension(R.dimen.header_height);
        // With the navigation buttons at the "bottom" the bottom reserve uses the header_height
        // dimension, otherwise the footerHeight dimension. previousNextPosition must not be null,
        // or equalsIgnoreCase throws here.
        if (previousNextPosition.equalsIgnoreCase("bottom"))
            feedbackFormfooterHeight = (int)context.getResources().getDimension(R.dimen.header_height);
            else
            feedbackFormfooterHeight=(int)context.getResources().getDimension(R.dimen.footerHeight);
        testStripHeight=(int)context.getResources().getDimension(R.dimen.test_form_strip_height);
        serverFooterHeight=(int)context.getResources().getDimension(R.dimen.server_footer_height);

        // Display size in pixels, as in the first constructor.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            deviceHeight = displayMetrics.widthPixels;
        else
            deviceHeight = displayMetrics.heightPixels;

        // FILL_PARENT is the older name of MATCH_PARENT, so these templates match the ones the
        // first constructor builds.
        params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Fills its parent in both directions. The layout gravity and the view's own gravity both
        // centre the single scroll-view child vertically.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER_VERTICAL;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(llp);
        setGravity(Gravity.CENTER_VERTICAL);

        // Assigned before the layout is built, because the builders read all three.
        this.style = style;
        this.ratingScales = ratingScales;
        Servers = servers;

        // Each preference read is wrapped so that a failure keeps the default value.
        try {
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The size tables below repeat those of the first constructor value for value, so a
            // change to one table needs the same change in the other.
            FeedbackFormViewMode= PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Text sizes depend on the device screen type, column layout and orientation
        if (getResources().getString(R.string.screen_type).equals("Android7")) {
            // Double column in landscape keeps the default deduction factor of 25 here as well.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                if(TextFontSizeType.equalsIgnoreCase("small"))
                    textfield_textsize=14;
                else if(TextFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    textfield_textsize=12;
                else if(TextFontSizeType.equalsIgnoreCase("large"))
                    textfield_textsize=22;
                else if(TextFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    textfield_textsize=25;
                else
                    textfield_textsize = 18;

                if(LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize=17;
                else if(LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize=15;
                else if(LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize=25;
                else if(LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize=28;
                else
                    lable_textsize = 21;
            }else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                // Landscape single column: "large" and "ExtraLarge" raise the deduction factor to
                // 35.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 24;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 22;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 32;
                    text_size_deduction_factor=35;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 37;
                    text_size_deduction_factor=35;
                } else {
                    textfield_textsize = 28;
                    text_size_deduction_factor=25;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 28;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 26;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 36;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 41;
                else
                    lable_textsize = 32;
            }
            else {
                // Portrait: "large" and "ExtraLarge" give 21 and 25 with a factor of 30.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 15;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 13;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 21;
                    text_size_deduction_factor=30;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                    text_size_deduction_factor=30;
                } else {
                    textfield_textsize = 18;
                    text_size_deduction_factor=25;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 18;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 16;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 24;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 28;
                else
                    lable_textsize = 21;
            }
        } else if (getResources().getString(R.string.screen_type).equals("Android10")) {
            // Double-column values for this screen type are the same as for "Android7".
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (TextFontSizeType.equalsIgnoreCase("small"))
                    textfield_textsize = 14;
                else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    textfield_textsize = 12;
                else if (TextFontSizeType.equalsIgnoreCase("large"))
                    textfield_textsize = 22;
                else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    textfield_textsize = 25;
                else
                    textfield_textsize = 18;

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 17;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 15;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 25;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 28;
                else
                    lable_textsize = 21;
            }else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                // Landscape input sizes for this screen type, from 37 to 52.
                if(TextFontSizeType.equalsIgnoreCase("small"))
                {
                    textfield_textsize=39;
                    text_size_deduction_factor=20;
                }else if(TextFontSizeType.equalsIgnoreCase("ExtraSmall"))
                {
                    textfield_textsize=37;
                    text_size_deduction_factor=20;
                }else if(TextFontSizeType.equalsIgnoreCase("large"))
                {
                    textfield_textsize=47;
                    text_size_deduction_factor=35;
                }else if(TextFontSizeType.equalsIgnoreCase("ExtraLarge"))
                {
                    textfield_textsize=52;
                    text_size_deduction_factor=35;
                }else
                {
                    textfield_textsize=30;
                    text_size_deduction_factor=25;
                }

                if(LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize=42;
                else if(LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize=40;
                else if(LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize=50;
                else if(LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize=55;
                else
                    lable_textsize=40;
            }
            else {
                // Portrait values for this screen type, as in the first constructor's table.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 15;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 13;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("large")) {
                    textfield_textsize = 22;
                    text_size_deduction_factor=30;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")) {
                    textfield_textsize = 25;
                    text_size_deduction_factor=30;
                } else {
                    textfield_textsize = 18;
                    text_size_deduction_factor=25;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 18;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 16;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 25;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 29;
                else
                    lable_textsize = 21;
            }
        }
        else if (getResources().getString(R.string.screen_type).equals("Android")) {
            // Only in this screen type's double-column branch does the deduction factor change,
            // from 10 for the small sizes to 20 for the large ones.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 10;
                    text_size_deduction_factor=10;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 8;
                    text_size_deduction_factor=10;
                }
                else if (TextFontSizeType.equalsIgnoreCase("large")){
                    textfield_textsize = 16;
                    text_size_deduction_factor=20;
                }
                else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")){
                    textfield_textsize = 19;
                    text_size_deduction_factor=20;
                }
                else {
                    textfield_textsize = 13;
                    text_size_deduction_factor=15;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 12;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 10;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 18;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 21;
                else
                    lable_textsize = 15;
            }else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                // Landscape sizes for this screen type are small, from 10 to 19.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 12;
                    text_size_deduction_factor=20;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 10;
                    text_size_deduction_factor=20;
                }
                else if (TextFontSizeType.equalsIgnoreCase("large")){
                    textfield_textsize = 16;
                    text_size_deduction_factor=30;
                }
                else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")){
                    textfield_textsize = 19;
                    text_size_deduction_factor=30;
                }
                else {
                    textfield_textsize = 14;
                    text_size_deduction_factor=25;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 14;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 12;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 18;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 21;
                else
                    lable_textsize = 16;
            }
            else {
                // Portrait sizes for this screen type, with "ExtraLarge" text at 21 and labels at
                // 24.
                if (TextFontSizeType.equalsIgnoreCase("small")) {
                    textfield_textsize = 11;
                    text_size_deduction_factor=10;
                } else if (TextFontSizeType.equalsIgnoreCase("ExtraSmall")) {
                    textfield_textsize = 9;
                    text_size_deduction_factor=10;
                }
                else if (TextFontSizeType.equalsIgnoreCase("large")){
                    textfield_textsize = 17;
                    text_size_deduction_factor=20;
                }
                else if (TextFontSizeType.equalsIgnoreCase("ExtraLarge")){
                    textfield_textsize = 21;
                    text_size_deduction_factor=20;
                }
                else {
                    textfield_textsize = 14;
                    text_size_deduction_factor=15;
                }

                if (LabelFontSizeType.equalsIgnoreCase("small"))
                    lable_textsize = 14;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraSmall"))
                    lable_textsize = 12;
                else if (LabelFontSizeType.equalsIgnoreCase("large"))
                    lable_textsize = 20;
                else if (LabelFontSizeType.equalsIgnoreCase("ExtraLarge"))
                    lable_textsize = 24;
                else
                    lable_textsize = 17;
            }
        }

        // The same double column and landscape test that chose the sizes now chooses the builder.
        if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            initializeLayoutDoubleColumn();
        }else{
            // Builds the single column first, because the two calls below read the views list it
            // fills.
            initializeLayout();
            // Order matters here. onFieldDataChanged sets skip-logic visibility first, then
            // checkForDisplayLogicList may overwrite the visibility of the views it recognises, so
            // display logic has the final say for those views.
            onFieldDataChanged();
            if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
                checkForDisplayLogicList();
        }
    }

    /**
     * The background getters return null on screens built by the first constructor unless the
     * matching setter was called.
     */
    public String getScreenBackgroundType() {
        return ScreenBackgroundType;
    }

    public void setScreenBackgroundType(String screenBackgroundType) {
        ScreenBackgroundType = screenBackgroundType;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public String getBackGroundImageId() {
        return BackGroundImageId;
    }

    public void setBackGroundImageId(String backGroundImageId) {
        BackGroundImageId = backGroundImageId;
    }

    /**
     * Value of the most recent setValidation pass, which runs only from onSubmitClick. It is true
     * until the first submit.
     */
    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    /**
     * Value of the most recent setValueForisValueEntered pass, which runs from OnSetisValueEnter.
     * It is true until the first call.
     */
    public boolean isValueEntered() {
        return isValueEntered;
    }

    /**
     * Thin factory for textbox and textarea fields. The edit-text view also receives
     * IsScreenHaveMoreThanOneFields and IsLastScreen as they stand at this moment, which is why
     * the initialize methods compute the screen flags before building any field. Callers pass the
     * input text size as the last argument.
     */
    private CustomLayoutEditTextFeedbackForm getEditText(LinearLayout.LayoutParams params,
                                                            Field field, Style style, boolean isCompact,
                                                            boolean isVertical, float labelTextSize, float lable_textsize) {
        CustomLayoutEditTextFeedbackForm editText;
        // isCompact is true for textarea fields, and isVertical is true when called from the
        // double-column builder.
        editText = new CustomLayoutEditTextFeedbackForm(context, params, field, style, isCompact, templateDrawable, isVertical, labelTextSize, lable_textsize, LangCode, IsScreenHaveMoreThanOneFields,IsLastScreen,field_output_map);
        return editText;
    }

    /**
     * Sum of the getHeight() values read in getTextView, getTextViewHeading and the initialize
     * methods while views were being built.
     */
    public int getHeightOfLayout() {
        return heightOfLayout;
    }

    /**
     * Builds the label view for a single_line_text field. It registers an empty "{{sequenceId}}"
     * entry in field_output_map, colours the text with the first ';'-separated part of the style's
     * label colour, applies the style font, and takes the text from the field-label JSON under the
     * current language. In double column it returns half-width layout params.
     */
    private CustomTextView getTextView(Field field, LinearLayout.LayoutParams mParams, Style styleObject, boolean isDoubleColumn, float fontsize, float valueFontsize) {
        // Unlike getTextViewHeading there is no null check on field_output_map here, so callers
        // must always pass a map.
        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
        LinearLayout.LayoutParams textParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In a double-column row the label takes half the row: width 0 with weight 0.5 inside the
        // row's weight sum of 1.
        if (isDoubleColumn) {
            textParms = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        }
        // The CustomTextView receives the raw label and the placeholder map. The text set below
        // replaces whatever text that constructor chose.
        CustomTextView textView = new CustomTextView(context, field.getFieldLabel(), LangCode,  field_output_map, styleObject, fontsize, field);
        // Horizontal padding from field_start_end_padding and vertical padding from
        // top_bottom_field_parent_margin. Headings use zero horizontal padding instead.
        textView.setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        // Only the part before the first ';' is used. An empty first part keeps the default text
        // colour, while any other string that is not a colour makes Color.parseColor throw out of
        // this method.
        String[] labelColor = styleObject.getFontColor_Label().split(";");
        if (!labelColor[0].equals("")) {
            textView.setTextColor(Color.parseColor(labelColor[0]));
        }
        // If the font cannot be loaded, the failure is logged and the default typeface stays.
        try {
            Typeface typeFace = Util.getFontTypeFace(context, styleObject.getFontFamily());
            textView.setTypeface(typeFace);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The label is a JSON object keyed by language code. Both constructors set
            // currentSelectedLang and LangCode from the same argument, so when that key is missing
            // getString throws, the catch logs it, and the text stays as CustomTextView's
            // constructor left it.
            JSONObject label = new JSONObject(field.getFieldLabel());
            if (label.has(currentSelectedLang)) {
                textView.setText(label.getString(currentSelectedLang));
            } else {
                textView.setText(label.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textView.setAlpha(1.0f);
        // Labels are drawn 2 dip larger than the label size passed in. For example, a label size
        // of 21 gives 23 dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize + 2);
        textView.setLayoutParams(textParms);

        // Centred only when the stored mode is landscape and the field itself has the "single"
        // display layout. Otherwise it is start-aligned, using Gravity.START from API 17 and
        // Gravity.LEFT below that.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.LEFT);
            }
        }
        // getHeight() is read before the view has been laid out, and the value is added to the
        // running total whatever it is.
        heightOfLayout = heightOfLayout + textView.getHeight();
        return textView;
    }

    /**
     * Builds the text view for heading and "fd" fields. It works like getTextView but with zero
     * horizontal padding, right-to-left direction for three language codes, a text size 5 dip
     * above the given size, and placeholder replacement on the final text.
     */
    private CustomTextView getTextViewHeading(Field field, LinearLayout.LayoutParams mParams, Style styleObject, boolean isDoubleColumn, float fontsize, float valueFontsize) {
        LinearLayout.LayoutParams textParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isDoubleColumn) {
            textParms = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        }
        // The key is registered only when a map was supplied, so this builder also works with a
        // null map.
        if (field_output_map != null) {
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
        }
        CustomTextView textView = new CustomTextView(context, field.getFieldLabel(), LangCode, field_output_map, styleObject, fontsize, field);
        // && binds tighter than ||, so this reads as three separate "non-empty and equal to"
        // checks joined by or: ar_AE, he_IL or dv_MV.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        // Only vertical padding, so a heading lines up with the container's own left and right
        // padding.
        textView.setPadding(0, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), 0, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        // As in getTextView, only the part before the first ';' of the label colour is parsed.
        String[] labelColor_head = styleObject.getFontColor_Label().split(";");
        if (!labelColor_head[0].equals("")) {
            textView.setTextColor(Color.parseColor(labelColor_head[0]));
        }
        try {

            Typeface typeFace = Util.getFontTypeFace(context, styleObject.getFontFamily());
            textView.setTypeface(typeFace);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject label = new JSONObject(field.getFieldLabel());
            if (label.has(currentSelectedLang)) {
                textView.setText(label.getString(currentSelectedLang));
            } else {
                textView.setText(label.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textView.setAlpha(1.0f);
        // Headings are 5 dip above the label size. For example, a label size of 32 gives a 37 dip
        // heading.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize + 5);
        textView.setLayoutParams(textParms);
        // Same gravity rule as getTextView: centred only for single-layout fields in landscape.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (Build.VERSION.SDK_INT >= 17) {
            textView.setGravity(Gravity.START);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        heightOfLayout = heightOfLayout + textView.getHeight();
        // Runs after the language text has been chosen, so any placeholders in that text are
        // replaced from the keys present in field_output_map at this moment. A failure leaves the
        // chosen text unchanged.
        try {
           String result = Util.splitString(textView.getText().toString(), field_output_map);
            textView.setText(result);
        } catch (Exception ex) {
            // keep the label text as it is if the placeholders cannot be replaced
        }
        return textView;
    }
    /**
     * Builds the single-column screen. It computes the screen flags, creates the scroll view and a
     * padded vertical container, then walks the fields in order, adding a view for each known
     * type, or a label with optional subtitle and media, and recording one entry per field in
     * views. Unknown field types add nothing. At the end the container goes into the scroll view
     * and is stored as this view's tag, with the double-column tag set to "No".
     */
    private void initializeLayout() {
        ArrayList<Field> fields = screen_data.getFields();

        // These three flags must be computed in this order and before any child is built. The
        // third reads the first, and most child constructors receive the first.
        IsScreenHaveMoreThanOneFields=IsScreenHaveMoreThanOneFields(fields);

        IsScreenHavemandatoryFields=isScreenHavemandatoryFields(fields);

        IsScreenHaveSingleFieldWhichIsSingleSelection=IsScreenHaveSingleFieldWhichIsSingleSelection(fields);

        // The scroll view is centred vertically within this view, and its scrollbars stay visible
        // rather than fading.
        screen_scroll_view = new CustomScrollView(context);
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollParams.gravity = Gravity.CENTER_VERTICAL;
        screen_scroll_view.setLayoutParams(scrollParams);
        screen_scroll_view.setScrollbarFadingEnabled(false);
        // Vertical container for every field view on the screen. It becomes this view's tag, so
        // all later traversals walk its direct children.
        LinearLayout layout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Left and right padding only; each child supplies its own vertical spacing.
        int paddValue = (int) context.getResources().getDimension(R.dimen.left_right_field_margin);
        layout.setPadding(paddValue,0,paddValue,0);

        // Cleared so that the list holds only the views from this build.
        views.clear();
        // Fields are handled strictly in list order, which fixes both the on-screen order and the
        // index of each entry in views.
        for (int i=0;i<fields.size();i++){
            String typeofField=fields.get(i).getFieldType();
            String filedName=fields.get(i).getFieldName();
            final Field field=fields.get(i);
            // The label goes in first, then an optional subtitle, then any image or video. Only
            // the label is recorded in views, so its index matches the field's index.
            if(typeofField.equalsIgnoreCase("single_line_text")){

                final CustomTextView textField=getTextView(field,new LinearLayout.LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(textField);

                // The subtitle is a JSON object keyed by language and is shown only when its
                // LangCode entry is non-empty. A subtitle without that key makes getString throw,
                // which is logged, and no subtitle is added.
                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Attach the question's media; its offset depends on whether a subtitle is shown
                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    // Only "image" and "video" media types add anything. Any other value, or an
                    // empty one, skips media for this field.
                    switch (field.getMediaType()) {
                        case "image":
                            // Pictures are added only when the image count string parses to a
                            // positive number. A non-numeric count makes Integer.parseInt throw
                            // out of this method.
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                // The eighth constructor argument depends on whether a subtitle
                                // for LangCode was shown and on the device. With a subtitle it is
                                // 8 on tablets, 27 in landscape and 19 otherwise. Without one it
                                // is -23 on tablets and in landscape, and -43 in portrait.
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            // A subtitle JSON that lacks the LangCode key throws
                                            // here, and the catch then skips adding any picture
                                            // for this field.
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                // Tablets are tested before the view mode, so a
                                                // tablet in landscape takes the tablet value.
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    // Phone in landscape, with a subtitle shown.
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    // Phone in portrait, with a subtitle shown.
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                // The subtitle exists but is empty for LangCode, so
                                                // no subtitle was shown and the no-subtitle values
                                                // apply.
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    // Only the view mode decides between the two phone
                                                    // values when no subtitle was shown.
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // With an empty LangCode no subtitle was shown, so the
                                        // same no-subtitle values are used.
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    // No subtitle at all: the same tablet and phone choices as
                                    // when the subtitle is empty.
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item3 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item3.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        // A video helper is built only when an embed script is present. Here the
                        // eighth argument is 17 when the LangCode subtitle was shown and -17
                        // otherwise, on any device.
                        case "video":
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                // The subtitle for LangCode was shown.
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                            } else {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Empty LangCode: the no-subtitle value is used.
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }

                                // init_video_upload may return null, and in that case nothing is
                                // added for the video.
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }
                }
                // Recorded after its media, so views holds exactly one entry for this field.
                views.add(textField);


            }else if(typeofField.equalsIgnoreCase("heading")){
                // Headings use the heading builder for larger text and placeholder replacement.
                // Otherwise they follow the same subtitle and image steps as single_line_text.
                final CustomTextView headaing=getTextViewHeading(field,new LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(headaing);

                // Same subtitle rule as for single_line_text: shown only when the LangCode entry
                // is non-empty.
                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Image arguments here are the same as in the single_line_text branch.
                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    switch (field.getMediaType()) {
                        case "image":
                            // A non-numeric image count throws out of the build, as above.
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            // A missing LangCode key in the subtitle JSON throws
                                            // here, and no picture is added.
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                // Empty subtitle text for LangCode: the no-subtitle
                                                // values apply.
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // Empty LangCode: the no-subtitle values apply.
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    // No subtitle: tablet, or phone by view mode.
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        // For headings the video argument also depends on the device: 17 or -17 on
                        // tablets, and 25 or -24 elsewhere, the first value in each pair when the
                        // LangCode subtitle was shown.
                        case "video":
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                // Subtitle shown on a tablet.
                                                if (Util.isTablet(context)) {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                                } else {
                                                    // Subtitle shown on a phone.
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 25, 0, "screenlayout");

                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                                } else {
                                                    // No subtitle text for LangCode on a phone.
                                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -24, 0, "screenlayout");

                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // With an empty LangCode or no subtitle, -17 is used on
                                        // any device, without the tablet split.
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }
                                // As for single_line_text, a null layout from init_video_upload
                                // adds nothing.
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }

                }
                // One views entry for the heading field, after its media.
                views.add(headaing);

            }else if(typeofField.equalsIgnoreCase("fd")){
                // "fd" fields are built exactly like headings, including their image arguments.
                // Their video argument follows the single_line_text rule, 17 or -17, with no
                // tablet split.
                final CustomTextView headaing=getTextViewHeading(field,new LayoutParams(params),style,false, lable_textsize,textfield_textsize);
                layout.addView(headaing);

                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                    try {
                        if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                            layout.addView(setSubTextForHeadaing(field, new LinearLayout.LayoutParams(params), style, lable_textsize, FeedbackFormViewMode, LangCode, context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Same image and video selection as the single_line_text branch.
                if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
                    switch (field.getMediaType()) {
                        case "image":
                            if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 8, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 27, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, 19, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            } else {
                                                if (Util.isTablet(context)) {
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                } else {
                                                    int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                                    UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                                    layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        if (Util.isTablet(context)) {
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                            UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                            layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    }

                                } else {
                                    if (Util.isTablet(context)) {
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, -23, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    } else {
                                        int id = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? -23 : -43;
                                        UploadPictureClass item2 = new UploadPictureClass(context, style.getFontType(), FeedbackFormViewMode, field, style, field.getSubTitle(), LangCode, id, 0, "screenLayout");
                                        layout.addView(item2.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                }
                            }

                            break;

                        case "video":
                            // Video for "fd" fields uses 17 when the subtitle was shown and -17
                            // otherwise.
                            if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), 17, 0, "screenlayout");

                                            } else {
                                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                    }
                                } else {
                                    uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), -17, 0, "screenlayout");

                                }
                                LinearLayout root_video_layout = uploadVideoClass.init_video_upload();

                                if (root_video_layout != null) {
                                    layout.addView(root_video_layout);
                                }
                            }
                            break;
                    }

                }
                // One views entry for the "fd" field.
                views.add(headaing);

            }else if(typeofField.equalsIgnoreCase("textbox")){
                // Single-line input, with the compact flag false. setScreenLayout hands this
                // screen to the child after it is built.
                final CustomLayoutEditTextFeedbackForm subtitleDynamic=getEditText(new LayoutParams(params),field,style,false,false, lable_textsize,textfield_textsize);
                layout.addView(subtitleDynamic);
                subtitleDynamic.setScreenLayout(this);
                views.add(subtitleDynamic);

            }else if(typeofField.equalsIgnoreCase("textarea")){
                // Same view class as textbox, with the compact flag true.
                final CustomLayoutEditTextFeedbackForm textArea=getEditText(new LayoutParams(params),field,style,true,false, lable_textsize,textfield_textsize);
                layout.addView(textArea);
                textArea.setScreenLayout(this);
                views.add(textArea);

            }
            else if(typeofField.equalsIgnoreCase("drop_down")){
                // Drop-downs, choice views, rating views and autocomplete views are built from
                // copies of params2. They receive the screen's sequence order and the
                // IsScreenHaveMoreThanOneFields flag computed above.
                final CustomDropDownView dropDown=new CustomDropDownView(context,field,new LayoutParams(params2),style,templateDrawable,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,IsScreenHaveMoreThanOneFields,LangCode,field_output_map,showIntroPage);
                // Height is read before layout and added to the running total.
                heightOfLayout+=dropDown.getHeight();
                layout.addView(dropDown);
                // Linked back to this screen after being added to the container.
                dropDown.setScreenLayout(this);
                views.add(dropDown);

            }
            else if(typeofField.equalsIgnoreCase("checkbox")){
                // One CheckBoxLayoutView class serves eleven field types; only the
                // QuestionViewType differs. For example, "NumberRating" maps to
                // number_question_rating and "binaryfield" to binary.
                final CheckBoxLayoutView checkbox=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.checkbox,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                // Here setScreenLayout runs before the view is added, the reverse of the drop-down
                // order above.
                checkbox.setScreenLayout(this);
                heightOfLayout+=checkbox.getHeight();
                layout.addView(checkbox);
                views.add(checkbox);
            }else if(typeofField.equalsIgnoreCase("radio_button")){
                // Radio buttons use the same class with the radio_button type.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("mcq_button")){
                // mcq_button fields map to the mcq_button type.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_button,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();

                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("binaryfield")){
                // binaryfield maps to the binary type.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.binary,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("gender")){
                // gender maps to the gender type.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.gender,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("TermsAndConditions")){
                // TermsAndConditions maps to the type of the same name.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.TermsAndConditions,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("NumberRating")){
                // NumberRating maps to number_question_rating.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field, new LayoutParams(params2),style,templateDrawable, QuestionViewType.number_question_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("mcq_vertical_button_rating")){
                // mcq_vertical_button_rating maps to the type of the same name.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_vertical_button_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);
                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("radio_button_rating")){
                // radio_button_rating maps to the type of the same name.
                final CheckBoxLayoutView activity_form_radio_button_view2=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button_rating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view2.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view2.getHeight();
                layout.addView(activity_form_radio_button_view2);

                views.add(activity_form_radio_button_view2);
            }else if(typeofField.equalsIgnoreCase("EffortRating")){
                // EffortRating maps to the type of the same name.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.EffortRating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("SatisfactionRating")){
                // SatisfactionRating maps to the type of the same name.
                final CheckBoxLayoutView activity_form_radio_button_view=new CheckBoxLayoutView(context,field,new LayoutParams(params2),style,templateDrawable, QuestionViewType.SatisfactionRating,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,surveyID,field_output_map,showIntroPage);
                activity_form_radio_button_view.setScreenLayout(this);

                heightOfLayout+=activity_form_radio_button_view.getHeight();
                layout.addView(activity_form_radio_button_view);
                views.add(activity_form_radio_button_view);
            }else if(typeofField.equalsIgnoreCase("ratingscale") ||typeofField.equalsIgnoreCase("ScaleRating")){
                // Both "ratingscale" and "ScaleRating" field types use a RatingView. A failed
                // lookup gives index -1 and get throws. Only ArrayIndexOutOfBoundsException is
                // caught, and it is reported through the context, which must implement
                // OnExceptionListener. When the exception is caught the field gets no view and no
                // views entry.
                try {
                    // The field's rating scale is looked up by its field id
                    RatingView rating_view = new RatingView(context, ratingScales.get(ratingScales.indexOf(new RatingScale(field.getFieldId()))),new LayoutParams(params2), style, field, new LinkedHashMap<>(), templateDrawable,screen_data.getScreenSequenceOrder(), lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,LangCode,field_output_map);
                    // Each RatingView gets a fresh, empty LinkedHashMap as its own map argument.
                    heightOfLayout += rating_view.getHeight();
                    rating_view.setScreenLayout(this);
                    layout.addView(rating_view);
                    views.add(rating_view);
                }catch (ArrayIndexOutOfBoundsException e){

                    ((OnExceptionListener)context).onException(new Exception("Feild ID: "+field.getFieldId()+" is not in Rating Scale List."));
                }

            }else if(typeofField.equalsIgnoreCase("Button")){
                // Builds a fixed "Submit" button in white 30 sp text with a font loaded from the
                // app assets. It is set with params itself rather than a copy.
                final Button submit_button=new Button(context);
                submit_button.setLayoutParams(params);
                submit_button.setText("Submit");
                submit_button.setTextColor(Color.WHITE);
                // createFromAsset needs the font file to exist under assets/fonts.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bla.otf");
                submit_button.setTypeface(font);
                submit_button.setTextSize(30);
                // generateButtonDrawable runs before getButtonDrawable is read for the background.
                ButtonDrawable buttondrawable=new ButtonDrawable();
                buttondrawable.generateButtonDrawable();
                submit_button.setBackground(buttondrawable.getButtonDrawable());
                submit_button.setPadding(20,20,20,20);
                heightOfLayout+=submit_button.getHeight();
                layout.addView(submit_button);
                views.add(submit_button);

            }else if(typeofField.equalsIgnoreCase("date")){
                // Date, phone, slider, ranking and camera views use copies of params, which is
                // full width.
                final DatePickerView date_picker_layout=new DatePickerView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=date_picker_layout.getHeight();
                date_picker_layout.setScreenLayout(this);
                layout.addView(date_picker_layout);
                views.add(date_picker_layout);
            }else if(typeofField.equalsIgnoreCase("phone_number_input_view")){
                // Phone number input gets its own view and is linked back to this screen.
                final CustomPhoneNumberInputView phone_number_input_view=new CustomPhoneNumberInputView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=phone_number_input_view.getHeight();
                phone_number_input_view.setScreenLayout(this);
                layout.addView(phone_number_input_view);
                views.add(phone_number_input_view);
            }else if(typeofField.equalsIgnoreCase("Server_Name")){
                // Server_Name fields get an autocomplete view over the Servers list, with
                // staffLogin passed in.
                CustomAutoCompleteTextViewLayout custom_autocompletetextview_layout=new CustomAutoCompleteTextViewLayout(context,Servers,field,style,staffLogin,new LayoutParams(params2), lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=custom_autocompletetextview_layout.getHeight();
                layout.addView(custom_autocompletetextview_layout);
                custom_autocompletetextview_layout.setScreenLayout(this);
                views.add(custom_autocompletetextview_layout);
            }else if(typeofField.equalsIgnoreCase("SliderRating")){
                // Slider rating view, linked back to this screen before it is added.
                final CustomSliderView slider_view=new CustomSliderView(context,field,new LayoutParams(params),style,templateDrawable, lable_textsize,textfield_textsize, LangCode,field_output_map);
                slider_view.setScreenLayout(this);
                heightOfLayout+=slider_view.getHeight();
                layout.addView(slider_view);
                views.add(slider_view);

            }else if(typeofField.equalsIgnoreCase("RankingQuestion") && filedName.equalsIgnoreCase("RankingQuestion")) {
                // RankingQuestion fields are split by field name. "RankingQuestion" builds a list
                // ranking view and "RankingQuestionBox" a box ranking view with the mode "single";
                // any other name builds nothing and adds no views entry.
                final RankingView ranking_view = new RankingView(context, new LayoutParams(params), field, style,templateDrawable,lable_textsize,textfield_textsize,LangCode,field_output_map,showIntroPage);
                heightOfLayout += ranking_view.getHeight();
                ranking_view.setScreenLayout(this);
                layout.addView(ranking_view);
                views.add(ranking_view);

            }else if(typeofField.equalsIgnoreCase("RankingQuestion") && filedName.equalsIgnoreCase("RankingQuestionBox")){
                // The box ranking view gets the literal mode "single" and no language code.
                final BoxRankingView box_ranking_view=new BoxRankingView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,"single",field_output_map);
                heightOfLayout+=box_ranking_view.getHeight();
                box_ranking_view.setScreenLayout(this);
                layout.addView(box_ranking_view);
                views.add(box_ranking_view);


            }else if(typeofField.equalsIgnoreCase("CameraView")){
                // CameraView builds the camera view without linking it to this screen or to the
                // activity.
                final  CustomCameraView camera_view=new CustomCameraView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=camera_view.getHeight();
                layout.addView(camera_view);
                views.add(camera_view);

            }else if(typeofField.equalsIgnoreCase("camera_capture")){
                // camera_capture builds the same view, registers it with the activity and links it
                // to this screen.
                final  CustomCameraView camera_view=new CustomCameraView(context,new LayoutParams(params),field,style,templateDrawable, lable_textsize,textfield_textsize,LangCode,field_output_map);
                heightOfLayout+=camera_view.getHeight();
                // The context is cast to FeedbackFormActivity. For any other class the
                // ClassCastException is logged and the view is still added.
                try {
                    ((FeedbackFormActivity)context).setCustomCameraView(camera_view);
                }catch (Exception e){
                    e.printStackTrace();
                }
                camera_view.setScreenLayout(this);
                layout.addView(camera_view);
                views.add(camera_view);
            }
        }

        // The field container becomes the scroll view's only child, and OVER_SCROLL_NEVER turns
        // off the over-scroll effect.
        screen_scroll_view.addView(layout);
        screen_scroll_view.setOverScrollMode(OVER_SCROLL_NEVER);
        // Every traversal method reads these two tags. The plain tag must be the field container,
        // and a keyed tag of "No" (anything but "yes") selects the flat single-column walk.
        setTag(layout);
        setTag(R.id.isDoubleColumn, "No");
        // The scroll view is this view's only child.
        this.addView(screen_scroll_view);
    }
    /**
     * Decides initial visibility for checkForDisplayLogicList. Every recognised question view gets
     * the same answer: true when its field has no display logic, or when checkNFNS accepts that
     * logic. Label, media and button views return false.
     */
    private boolean checkDisplayLogicInitState(View view, Field field) {
        if(view instanceof CheckBoxLayoutView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(), field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomDropDownView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof RatingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomSliderView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomPhoneNumberInputView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof DatePickerView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomLayoutEditTextFeedbackForm){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof RankingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof BoxRankingView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomCameraView){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(),field.getmDisplayLogicExpression());
        }
        else if(view instanceof CustomAutoCompleteTextViewLayout){
            return field.getDisplayLogic() == null || checkNFNS(field.getDisplayLogic(), field.getmDisplayLogicExpression());
        }
        else return false;
    }

    // True when a short, non-"and" logic list contains an "NF" or "NS" action.
    private boolean checkNFNS(List<DisplayLogic> checkAction, String  expr) {
        // Example: two rules with the expression "x or y", where the second action contains "NS",
        // give true. Three or more rules, or an expression containing "and", give false whatever
        // the actions are. An empty list gives false.
        boolean res = false;
        for (int i = 0; i < checkAction.size(); i += 1) {
            // The size and "and" tests do not depend on i, so they either block every entry or
            // none; only the action text varies across the loop.
            if (checkAction.size() < 3 && !expr.contains("and") && (checkAction.get(i).getmActionTaken().contains("NF") || checkAction.get(i).getmActionTaken().contains("NS"))) {
                res = true;
                break;
            }
        }
        return res;
    }
    /**
     * Starts as screen_data's sequence order and changes only through the setter below.
     */
    public int getScreenSequenceOrder() {
        return (screenSequenceOrder);
    }

    public void setScreenSequenceOrder(int screenSequenceOrder) {
        this.screenSequenceOrder = screenSequenceOrder;
    }

    /**
     * Applies initial display-logic visibility on single-column screens. It pairs field i with
     * views.get(i), so views must hold an entry for every field in field order, or get throws. A
     * true result shows the view and false hides it. Views that setVisibilityState does not
     * recognise, such as labels, keep their visibility.
     */
    private  void checkForDisplayLogicList() {
        ArrayList<Field> fields = screen_data.getFields();
        for(int i = 0; i<fields.size(); i+=1){
            View view = views.get(i);
            // True means "no logic, or a short NF/NS rule set" and leads to the view being shown.
            boolean b = checkDisplayLogicInitState(view, fields.get(i));
            // setVisibilityState hides on true and shows on false, so the result is passed in
            // inverted.
            if(b){
                setVisibilityState(view, false);
            }else {
                setVisibilityState(view,true);
            }


        }
    }

    /**
     * Builds the two-column landscape screen. Fields are packed into horizontal rows of at most
     * two; a "single" field always sits alone and the field after it starts a new row. Unlike
     * initializeLayout, it creates no views entries, subtitles, media or setScreenLayout links. It
     * passes a true double-column flag to each child constructor.
     */
    private void initializeLayoutDoubleColumn() {
        ArrayList<Field> fields = screen_data.getFields();
        IsScreenHaveMoreThanOneFields = this.IsScreenHaveMoreThanOneFields(fields);
        IsScreenHavemandatoryFields = this.isScreenHavemandatoryFields(fields);
        IsScreenHaveSingleFieldWhichIsSingleSelection = this.IsScreenHaveSingleFieldWhichIsSingleSelection(fields);
        // Records whether the row just filled holds a single-layout field, so that the next field
        // opens a new row.
        boolean isSingleLayout=false;
        LinearLayout.LayoutParams param_child;

        screen_scroll_view=new CustomScrollView(context);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants.
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(-1,-2);
        params1.gravity=Gravity.CENTER_VERTICAL;
        screen_scroll_view.setLayoutParams(params1);
        screen_scroll_view.setScrollbarFadingEnabled(false);
        // The container of rows. It becomes this view's tag, so traversals look one level deeper,
        // into each row.
        LinearLayout container_ll=new LinearLayout(context);
        container_ll.setLayoutParams(new LinearLayout.LayoutParams(-1,-2));
        container_ll.setOrientation(VERTICAL);
        // Same left and right padding as the single-column container.
        container_ll.setPadding((int) context.getResources().getDimension(R.dimen.left_right_field_margin),0,(int) context.getResources().getDimension(R.dimen.left_right_field_margin),0);
        param_child=new LinearLayout.LayoutParams(-2,0);
        param_child.gravity=Gravity.CENTER_HORIZONTAL;
        // Starts empty and is not added to the container, so the first field always opens a new
        // row.
        LinearLayout ll2=new LinearLayout(context);
        for(int i=0;i<fields.size();i++) {
            // Start a new row when the current one is empty or full, or for single-layout fields
            if(ll2.getChildCount() == 0 || ll2.getChildCount() == 2 || isSingleLayout || fields.get(i).getDisplayLayout().equalsIgnoreCase("single")) {
                // Example: double fields A, B and C, then single D, then double E give the rows
                // [A, B], [C], [D], [E]. C starts a row because the first is full, D because it is
                // single, and E because the row before it was single.
                ll2 = new LinearLayout(context);
                ll2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll2.setOrientation(HORIZONTAL);
                // A single row has no weight sum, so its child keeps its own layout params. A
                // double row sets a weight sum of 1, so two 0.5-weight children split it evenly.
                if(fields.get(i).getDisplayLayout().equalsIgnoreCase("single")){
                    isSingleLayout=true;
                }else{
                    ll2.setWeightSum(1.0f);
                    isSingleLayout=false;
                }
                // Each new row is added to the container at once, before it has children.
                container_ll.addView(ll2);
            }
            // Field type and field name drive the branch choice below, as in the single-column
            // builder.
            String FType = fields.get(i).getFieldType();
            String field_name=fields.get(i).getFieldName();

            Field Field= fields.get(i);

            if(FType.equalsIgnoreCase("single_line_text")){
                // The true flag asks the label builders for half-width, 0.5-weight layout params.
                ll2.addView(getTextView(Field,new LinearLayout.LayoutParams(this.params),style,true,lable_textsize,textfield_textsize));

            }else if(FType.equalsIgnoreCase("heading")){
                // Headings and "fd" fields differ here: "fd" fields match no branch in this
                // builder and add no view.
                ll2.addView(getTextViewHeading(Field,new LinearLayout.LayoutParams(this.params),style,true, lable_textsize,textfield_textsize));

            }
            else if(FType.equalsIgnoreCase("textbox")){
                // Textbox with isVertical true.
                ll2.addView(getEditText(new LinearLayout.LayoutParams(this.params),Field,style,false,true, lable_textsize,textfield_textsize));
            }else if(FType.equalsIgnoreCase("textarea")){
                // Textarea with isCompact and isVertical both true.
                ll2.addView(getEditText(new LinearLayout.LayoutParams(this.params),Field,style,true,true,lable_textsize,textfield_textsize));
            }
            else if(FType.equalsIgnoreCase("drop_down")){
                 // Double-column constructors take an extra true argument ahead of the text sizes.
                 // The child is not linked back with setScreenLayout here.
                 CustomDropDownView customDropDownView=new CustomDropDownView(context,Field,
                         new LinearLayout.LayoutParams(params2),style,
                         templateDrawable,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,IsScreenHaveMoreThanOneFields, LangCode, field_output_map,showIntroPage);

                // Height is added before layout, as in the single-column builder.
                heightOfLayout+=(customDropDownView.getHeight());
                ll2.addView(customDropDownView);

            }else if(FType.equalsIgnoreCase("checkbox")){

                // Choice fields use the same QuestionViewType mapping as the single-column
                // builder.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.checkbox,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("radio_button")){

                // radio_button maps to the radio_button type.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);

            }
            else if(FType.equalsIgnoreCase("mcq_button")){
                // mcq_button maps to the mcq_button type.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_button,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("binaryfield")){
                // binaryfield maps to the binary type.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.binary,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("gender")){
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.gender,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("TermsAndConditions")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.TermsAndConditions,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }else if(FType.equalsIgnoreCase("NumberRating")){
                // NumberRating maps to number_question_rating.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.number_question_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("mcq_vertical_button_rating")){

                // Vertical MCQ rating uses the type of the same name.
                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.mcq_vertical_button_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("radio_button_rating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.radio_button_rating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("EffortRating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.EffortRating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }
            else if(FType.equalsIgnoreCase("SatisfactionRating")){

                CheckBoxLayoutView checkBoxLayoutView=new CheckBoxLayoutView(context,Field,new LinearLayout.LayoutParams(params2),style,templateDrawable, QuestionViewType.SatisfactionRating,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields, LangCode,surveyID, field_output_map,showIntroPage);
                heightOfLayout+=(checkBoxLayoutView.getHeight());
                ll2.addView(checkBoxLayoutView);
            }

            else if(FType.equalsIgnoreCase("ratingscale") || FType.equalsIgnoreCase("ScaleRating")){
                // Same scale lookup as the single-column builder. A caught failure is reported
                // through the context's OnExceptionListener, and that field leaves its row without
                // a view.
                try {
                    // Like the single-column builder, each RatingView gets its own empty
                    // LinkedHashMap.
                    RatingView ratingView=new RatingView(context,ratingScales.get(ratingScales.indexOf(new RatingScale(Field.getFieldId()))),new LinearLayout.LayoutParams(params2),style,Field,
                            new LinkedHashMap<>(),templateDrawable,screen_data.getScreenSequenceOrder(),true,lable_textsize,textfield_textsize,text_size_deduction_factor,IsScreenHaveMoreThanOneFields,
                            LangCode,field_output_map);
                    heightOfLayout+=(ratingView.getHeight());
                    ll2.addView(ratingView);
                }catch (ArrayIndexOutOfBoundsException e){
                    ((OnExceptionListener) context).onException(new Exception("Feild ID: "+Field.getFieldId() + " is not in Rating Scale List."));
                }


            }
            else if(FType.equalsIgnoreCase("Button")){
                // The same fixed submit button as the single-column builder, again set with the
                // shared params object.
                Button submit_button=new Button(context);
                // Not a copy, so the button shares params with every later use of that object.
                submit_button.setLayoutParams(params);
                submit_button.setText("Submit");
                submit_button.setTextColor(Color.WHITE);
                submit_button.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Lato-Bla.otf"));
                submit_button.setTextSize(30f);
                ButtonDrawable button_d=new ButtonDrawable();
                button_d.generateButtonDrawable();
                submit_button.setBackground(button_d.getButtonDrawable());
                submit_button.setPadding(20,20,20,20);
                heightOfLayout+=(submit_button.getHeight());
                ll2.addView(submit_button);
            }
            else if(FType.equalsIgnoreCase("date")){
                // The date view takes the double-column flag.
                DatePickerView datePickerView=new DatePickerView(context,new LinearLayout.LayoutParams(params),
                        Field,style,templateDrawable,true, lable_textsize,textfield_textsize,LangCode, field_output_map);


                heightOfLayout+=(datePickerView.getHeight());
                ll2.addView(datePickerView);
            }
            else if(FType.equalsIgnoreCase("phone_number_input_view")){
                // The phone view takes the double-column flag.
                CustomPhoneNumberInputView customPhoneNumberInputView=new CustomPhoneNumberInputView(context,
                        new LinearLayout.LayoutParams(this.params),Field,style,templateDrawable,
                        true,lable_textsize,textfield_textsize, LangCode,  field_output_map);

                heightOfLayout+=(customPhoneNumberInputView.getHeight());
                ll2.addView(customPhoneNumberInputView);
            }
            else if(FType.equalsIgnoreCase("Server_Name")){

                // Autocomplete over the Servers list with the double-column flag.
                CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout=new
                        CustomAutoCompleteTextViewLayout(context,Servers,Field,style,staffLogin,
                        new LinearLayout.LayoutParams(params2),true,lable_textsize,textfield_textsize,
                        LangCode,field_output_map);
                heightOfLayout+=(customAutoCompleteTextViewLayout.getHeight());
                ll2.addView(customAutoCompleteTextViewLayout);
            }

    else if(FType.equalsIgnoreCase("SliderRating")){
                // The slider takes the double-column flag.
                CustomSliderView customSliderView=new CustomSliderView(context,Field,
                        new LinearLayout.LayoutParams(params),style,templateDrawable,true, lable_textsize,textfield_textsize,
                        LangCode, field_output_map);
            
                heightOfLayout+=(customSliderView.getHeight());
                ll2.addView(customSliderView);
            }
            else if(FType.equalsIgnoreCase("RankingQuestion") && field_name.equalsIgnoreCase("RankingQuestion")){
                // Ranking list view, selected by the field name "RankingQuestion".
                RankingView rankingView=new RankingView(context,new LinearLayout.LayoutParams(this.params),Field,style,
                        templateDrawable,true,lable_textsize,textfield_textsize,LangCode, field_output_map,showIntroPage);
                heightOfLayout+=(rankingView.getHeight());

                ll2.getChildCount();
                ll2.addView(rankingView);
            }
            else if(FType.equalsIgnoreCase("RankingQuestion") && field_name.equalsIgnoreCase("RankingQuestionBox")){
                // The box ranking view gets the mode "double" here.
                BoxRankingView boxRankingView=new BoxRankingView(context,new LinearLayout.LayoutParams(this.params),Field,style,
                        templateDrawable,true, lable_textsize,textfield_textsize,"double", field_output_map);


                heightOfLayout+=(boxRankingView.getHeight());
                ll2.addView(boxRankingView);
            }
            else if(FType.equalsIgnoreCase("CameraView")){
                // CameraView gets the mode "single" and no double-column flag.
                CustomCameraView customCameraView=new CustomCameraView(context,new LinearLayout.LayoutParams(this.params),
                        Field,style,templateDrawable, lable_textsize,textfield_textsize,"single", field_output_map);


                heightOfLayout+=(customCameraView.getHeight());
                ll2.addView(customCameraView);
            }
            else if(FType.equalsIgnoreCase("camera_capture")){


                // camera_capture gets the double-column flag and the mode "single".
                CustomCameraView customCameraView=new CustomCameraView(context,new LinearLayout.LayoutParams(this.params),
                        Field,style,templateDrawable,true, lable_textsize,textfield_textsize,"single", field_output_map);



                heightOfLayout+=(customCameraView.getHeight());

                // A failure to register with the activity is swallowed without logging here,
                // unlike the single-column builder, which logs it.
                try {
                    ((FeedbackFormActivity) context).setCustomCameraView(customCameraView);
                }catch (Exception e){

                }
                ll2.getChildCount();
                ll2.addView(customCameraView);
            }








        }

        // The row container becomes the scroll view's only child.
        screen_scroll_view.addView(container_ll);
        screen_scroll_view.setOverScrollMode(OVER_SCROLL_NEVER);
        this.setTag(container_ll);
        // Lower-case "yes" here. Readers compare ignoring case, so every traversal takes the
        // nested row walk.
        this.setTag(R.id.isDoubleColumn,"yes");
        // The scroll view is this view's only child.
        addView(screen_scroll_view);
    }

    /**
     * Checks recognised question views in container order and stops at the first whose
     * isEnteredValueValid is false, setting the screen flag to false. If none fails it sets true.
     * Matching is by exact class name, so a subclass of a listed view is not checked.
     */
    private void setValidation() {
        // The field container stored by the initialize method; it must be a LinearLayout.
        LinearLayout screenLayout = (LinearLayout) getTag();
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            // In double column only direct LinearLayout children, the rows, are entered; their own
            // children are the question views.
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        // Exact class-name equality, so these views are matched only by their own
                        // class.
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            if (!((DatePickerView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            if (!((CheckBoxLayoutView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            if (!((RatingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            if (!((CustomDropDownView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            if (!((CustomPhoneNumberInputView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            if (!((CustomAutoCompleteTextViewLayout) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            if (!((RankingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            if (!((BoxRankingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (!((CustomCameraView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            if (!((CustomSliderView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        }
                    }
                }
            }

        } else {
            // Flat walk over the single-column container. Labels, media and buttons match no class
            // and are passed over.
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    if (!((CustomLayoutEditTextFeedbackForm) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    if (!((DatePickerView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    if (!((CheckBoxLayoutView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                    if (!((RatingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    if (!((CustomDropDownView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    if (!((CustomPhoneNumberInputView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    if (!((CustomAutoCompleteTextViewLayout) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    if (!((RankingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    if (!((BoxRankingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    if (!((CustomCameraView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    if (!((CustomSliderView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                }
            }

        }
        // Reached only when no recognised view failed.
        isEnteredValueValid = true;
    }

    /**
     * Forwards the submit event to each recognised question view in container order and re-runs
     * setValidation after every child. When the loop ends, isEnteredValueValid reflects all
     * children after each has handled the submit. With an empty container setValidation is never
     * called and the previous flag value stands.
     */
    @Override
    public void onSubmitClick() {
        // Tag set by the initialize method; a null here means construction did not finish.
        LinearLayout screenLayout = (LinearLayout) getTag();
        // The eleven listed classes are cast to OnSubmitButtonClickListener, so each must
        // implement it.
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSubmitButtonClickListener) rowchild).onSubmitClick();
                        }
                        // Runs inside the row loop, once per row child, including children that
                        // did not match.
                        setValidation();
                    }
                }
            }

        } else {
            // Single column: every direct child is tested, and validation re-runs after each one.
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSubmitButtonClickListener) child).onSubmitClick();
                }
                // The last run, after the final child, decides the flag the screen reports.
                setValidation();
            }
        }
    }

    /**
     * Decides from the first field that is not a single_line_text or heading. A choice-type field
     * gives true, a rating scale gives true only when its RatingFor text has exactly one
     * "~~"-separated item, and any other type, such as textbox, gender, binaryfield or "fd", gives
     * false. Examples: [heading, radio_button] is true, [heading, textbox] is false.
     */
    private boolean IsScreenHaveSingleFieldWhichIsSingleSelection(ArrayList<Field> CurrentFields) {

        // Reads the flag computed just before in the initialize method; a screen with two or more
        // input fields is never a single-selection screen.
        if (IsScreenHaveMoreThanOneFields) {
            return false;
        }

        String fieldTypesStr = "";

        // Only the first deciding field matters; every path below returns.
        for (int s = 0; s < CurrentFields.size(); s++) {
            fieldTypesStr = CurrentFields.get(s).getFieldType();
            // Text and heading fields are passed over without deciding.
            if (fieldTypesStr.equalsIgnoreCase("single_line_text") ||
                    fieldTypesStr.equalsIgnoreCase("heading")) {
                // text and heading fields do not decide the result
                continue;
            }
            if (fieldTypesStr.equalsIgnoreCase("drop_down") ||
                    fieldTypesStr.equalsIgnoreCase("checkbox") ||
                    fieldTypesStr.equalsIgnoreCase("radio_button") ||
                    fieldTypesStr.equalsIgnoreCase("mcq_button") ||
                    fieldTypesStr.equalsIgnoreCase("NumberRating") ||
                    fieldTypesStr.equalsIgnoreCase("mcq_vertical_button_rating") ||
                    fieldTypesStr.equalsIgnoreCase("radio_button_rating") ||
                    fieldTypesStr.equalsIgnoreCase("EffortRating") ||
                    fieldTypesStr.equalsIgnoreCase("SatisfactionRating") ||
                    fieldTypesStr.equalsIgnoreCase("TermsAndConditions")) {

                // Any of these ten choice types on its own counts as a single selection.
                return true;

            } else if (fieldTypesStr.equalsIgnoreCase("ratingscale") ||
                    fieldTypesStr.equalsIgnoreCase("ScaleRating")) {

                // A field id with no matching scale makes get throw, and nothing here catches it.
                String RatingFor = ratingScales.get(ratingScales.indexOf(new RatingScale(CurrentFields.get(s).getFieldId()))).
                        getRatingFor();
                String[] RatingForSplitArray;

                try {
                    // RatingFor may be a JSON object keyed by language. When it parses, the
                    // LangCode entry is used if present, and otherwise the raw JSON text itself is
                    // split. When it does not parse, the array becomes null and the result is
                    // false.
                    JSONObject jsonRatngFor = new JSONObject(RatingFor);
                    if (jsonRatngFor.has(LangCode)) {
                        RatingFor = jsonRatngFor.getString(LangCode);
                    }
                    // Items are separated by "~~". For example, "Service~~Speed" gives two items,
                    // and therefore false.
                    RatingForSplitArray = RatingFor.split("~~");
                } catch (JSONException e) {
                    e.printStackTrace();
                    RatingForSplitArray = null;
                }

                // a single rating item counts as a single selection
                return RatingForSplitArray != null && RatingForSplitArray.length == 1;
            } else {
                // Any other type, including gender, binaryfield, textbox and "fd", gives false.
                return false;
            }
        }
        // Reached when every field is a text or heading label, or the list is empty.
        return true;
    }

    /**
     * Returns the value stored at build time; it is not recomputed.
     */
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection() {
        return IsScreenHaveSingleFieldWhichIsSingleSelection;
    }

    /**
     * Counts fields of the listed input types and returns true as soon as the count reaches 2.
     * Labels such as single_line_text, heading and "fd" are not listed. A list of one field or
     * none is false without counting. Example: [heading, textbox, radio_button] counts textbox and
     * then radio_button and returns true, while [heading, textbox] ends at 1 and returns false.
     */
    private boolean IsScreenHaveMoreThanOneFields(ArrayList<Field> CurrentFields) {
        int count = 0;
        String fieldTypesStr = "";
        if (CurrentFields.size() > 1) {
            for (int s = 0; s < CurrentFields.size(); s++) {
                fieldTypesStr = CurrentFields.get(s).getFieldType();
                // Every question type that produces an input view is listed, including Button and
                // both camera types.
                if (fieldTypesStr.equalsIgnoreCase("textbox") ||
                        fieldTypesStr.equalsIgnoreCase("textarea") ||
                        fieldTypesStr.equalsIgnoreCase("drop_down") ||
                        fieldTypesStr.equalsIgnoreCase("checkbox") ||
                        fieldTypesStr.equalsIgnoreCase("radio_button") ||
                        fieldTypesStr.equalsIgnoreCase("mcq_button") ||
                        fieldTypesStr.equalsIgnoreCase("NumberRating") ||
                        fieldTypesStr.equalsIgnoreCase("mcq_vertical_button_rating") ||
                        fieldTypesStr.equalsIgnoreCase("radio_button_rating") ||
                        fieldTypesStr.equalsIgnoreCase("EffortRating") ||
                        fieldTypesStr.equalsIgnoreCase("SatisfactionRating") ||
                        fieldTypesStr.equalsIgnoreCase("gender") ||
                        fieldTypesStr.equalsIgnoreCase("binaryfield") ||
                        fieldTypesStr.equalsIgnoreCase("TermsAndConditions") ||
                        fieldTypesStr.equalsIgnoreCase("ratingscale") ||
                        fieldTypesStr.equalsIgnoreCase("ScaleRating") ||
                        fieldTypesStr.equalsIgnoreCase("Button") ||
                        fieldTypesStr.equalsIgnoreCase("date") ||
                        fieldTypesStr.equalsIgnoreCase("phone_number_input_view") ||
                        fieldTypesStr.equalsIgnoreCase("Server_Name") ||
                        fieldTypesStr.equalsIgnoreCase("SliderRating") ||
                        fieldTypesStr.equalsIgnoreCase("RankingQuestion") ||
                        fieldTypesStr.equalsIgnoreCase("CameraView") ||
                        fieldTypesStr.equalsIgnoreCase("camera_capture")) {
                    // Returns early at the second match, so the fields after it are not examined.
                    count++;
                    if (count > 1) {
                        return true;
                    }
                }
            }
            // Fewer than two input fields among several.
            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns the value stored at build time.
     */
    public boolean isScreenHaveMoreThanOneField() {
        return IsScreenHaveMoreThanOneFields;
    }

    /**
     * True when any field's required value equals "1" ignoring case. An empty list gives false,
     * and a null required value would throw at the comparison.
     */
    private boolean isScreenHavemandatoryFields(ArrayList<Field> CurrentFields) {
        if (CurrentFields.size() >= 1) {
            for (int s = 0; s < CurrentFields.size(); s++) {
                // The first required field ends the scan.
                if (CurrentFields.get(s).getRequired().equalsIgnoreCase("1")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns the value stored at build time.
     */
    public boolean isScreenHavemandatoryFields() {
        return IsScreenHavemandatoryFields;
    }

    /**
     * Asks each recognised question view to refresh its value-entered state and re-runs
     * setValueForisValueEntered after each child, so the final flag covers the whole screen.
     * CustomAutoCompleteTextViewLayout is neither refreshed nor checked on this path.
     */
    @Override
    public void OnSetisValueEnter() {
        // The field container from the initialize method.
        LinearLayout screenLayout = (LinearLayout) getTag();
        // Ten classes are cast to OnSetIsValueEnteredListener here, so each must implement it.
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        // Same exact class-name matching as setValidation.
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSetIsValueEnteredListener) rowchild).OnSetisValueEnter();
                        }
                        // Re-runs after each row child; the last run decides.
                        setValueForisValueEntered();
                    }
                }
            }

        } else {
            // Single column: each direct child is refreshed when recognised, then the screen flag
            // is recomputed.
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSetIsValueEnteredListener) child).OnSetisValueEnter();
                }
                // The result after the last child is what isValueEntered() reports.
                setValueForisValueEntered();
            }

        }
    }

    // sets isValueEntered to false as soon as one field on the screen has no value
    private void setValueForisValueEntered() {

        // Same walk as setValidation over ten view classes, with exact class-name matching and
        // only the rows entered in double column. Reaching the end without a miss sets the flag to
        // true.
        LinearLayout layoutToConsider = (LinearLayout)this.getTag();
        // Only LinearLayout rows are entered; other direct children are passed over.
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for(int i=0;i<layoutToConsider.getChildCount();i++){
                if(layoutToConsider.getChildAt(i) instanceof LinearLayout){
                    LinearLayout layout = (LinearLayout) layoutToConsider.getChildAt(i);
                    for(int j=0;j<layout.getChildCount();j++){
                        View view = layout.getChildAt(j);
                        // The first view reporting no value ends the scan with false.
                        if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(!((CustomLayoutEditTextFeedbackForm)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(!((DatePickerView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                            if(!((CheckBoxLayoutView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(!((RatingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(!((CustomDropDownView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(!((CustomPhoneNumberInputView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(!((RankingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(!((BoxRankingView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(!((CustomCameraView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(!((CustomSliderView)view).isValueEntered()){
                                isValueEntered = false;
                                return;
                            }
                        }
                    }
                }
            }
        }else{
            // Flat walk over the single-column container.
            for(int i=0;i<layoutToConsider.getChildCount();i++){
                View view = layoutToConsider.getChildAt(i);
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(!((CustomLayoutEditTextFeedbackForm)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(!((DatePickerView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(!((CheckBoxLayoutView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                    if(!((RatingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(!((CustomDropDownView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(!((CustomPhoneNumberInputView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(!((RankingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(!((BoxRankingView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(!((CustomCameraView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(!((CustomSliderView)view).isValueEntered()){
                        isValueEntered = false;
                        return;
                    }
                }
            }
        }
        // Reached only when every recognised view reported a value.
        isValueEntered = true;
    }


    // whether the field with the given id has a value; true when no such field is on the screen
    public boolean checkIsValueFilled(String fieldId) {
        // Each recognised view reached before the match is asked to refresh its value-entered
        // state first, so the answer reflects current input. The autocomplete view is compared
        // without a refresh. Field ids are compared ignoring case, and the first matching view
        // decides.
        LinearLayout layoutToConsider = (LinearLayout) this.getTag();
        // Double column: the rows are searched in order, and within each row its children.
        if (this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int i = 0; i < layoutToConsider.getChildCount(); i++) {
                if (layoutToConsider.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) layoutToConsider.getChildAt(i);
                    for (int j = 0; j < layout.getChildCount(); j++) {
                        View view = layout.getChildAt(j);

                        // The refresh happens before the id test, so views that do not match are
                        // refreshed too.
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomLayoutEditTextFeedbackForm form = (CustomLayoutEditTextFeedbackForm) view;
                            // A match returns that view's current state immediately.
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            DatePickerView form = (DatePickerView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CheckBoxLayoutView form = (CheckBoxLayoutView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            RatingView form = (RatingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomDropDownView form = (CustomDropDownView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomPhoneNumberInputView form = (CustomPhoneNumberInputView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            RankingView form = (RankingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            BoxRankingView form = (BoxRankingView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomCameraView form = (CustomCameraView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                            CustomSliderView form = (CustomSliderView) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            // Autocomplete views are compared without the refresh call the other
                            // types get.
                            CustomAutoCompleteTextViewLayout form = (CustomAutoCompleteTextViewLayout) view;
                            if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                                if (form.isValueEntered()) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }

                    }

                }
            }
        } else {
            // Single column: the same search over the direct children.
            for (int i = 0; i < layoutToConsider.getChildCount(); i++) {
                View view = layoutToConsider.getChildAt(i);
                // Refreshed first, then compared by field id.
                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomLayoutEditTextFeedbackForm form = (CustomLayoutEditTextFeedbackForm) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    DatePickerView form = (DatePickerView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CheckBoxLayoutView form = (CheckBoxLayoutView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    RatingView form = (RatingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomDropDownView form = (CustomDropDownView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomPhoneNumberInputView form = (CustomPhoneNumberInputView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    RankingView form = (RankingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    BoxRankingView form = (BoxRankingView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomCameraView form = (CustomCameraView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSetIsValueEnteredListener) view).OnSetisValueEnter();
                    CustomSliderView form = (CustomSliderView) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }  else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    CustomAutoCompleteTextViewLayout form = (CustomAutoCompleteTextViewLayout) view;
                    if (form.getFieldId().equalsIgnoreCase(fieldId)) {
                        if (form.isValueEntered()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        // No view carried the id, so the field counts as filled.
        return true;
    }

    
    // keeps the screen clear of the header, the footer and, in test mode, the test strip
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are set after the normal measure, using the content height that the
        // CustomScrollView reports through getScrollViewHeight. Example: deviceHeight 1920, header
        // 100, bottom reserve 120 and test strip 40 leave 1660. In test mode with centring on,
        // content taller than 1660 gets a top margin of 140 and a bottom margin of 120, while
        // shorter content keeps its margins.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        System.out.println("screen_scroll_view "+screen_scroll_view.getHeight());

        // The bottom reserve depends on which constructor built the screen.
        int bottomHeight = 0;
        if(isServerScreen){
            bottomHeight = serverFooterHeight;
        }else{
            bottomHeight = feedbackFormfooterHeight;
        }
        // With centring on, margins are set only when the content would not fit between the header
        // and the bottom reserve; otherwise the parent's centring is left in place.
        if(ShowFieldInTheCenterOfScreen){
            // Test mode is asked of the context, which must implement TestModeListner.
            if(((TestModeListner)context).isTestMode()){
                if(screen_scroll_view.getScrollViewHeight()>deviceHeight - headerHeight - bottomHeight - testStripHeight){
                    // getLayoutParams() must be RelativeLayout.LayoutParams or this cast throws.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                    // In test mode the top margin also clears the test strip below the header.
                    params.topMargin =  headerHeight + testStripHeight;
                    params.bottomMargin = bottomHeight;
                    this.setLayoutParams(params);
                    this.requestLayout();
                }
            } else if(screen_scroll_view.getScrollViewHeight()>deviceHeight - headerHeight - bottomHeight){
                // Outside test mode the available height omits the strip. For example, 1920 - 100
                // - 120 leaves 1780.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin =  headerHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }
        }else{
            // Without centring, the margins are set on every measure pass, whatever the content
            // height.
            if(((TestModeListner)context).isTestMode()){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin = headerHeight + testStripHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }else{
                // Outside test mode the top margin is just the header height.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.topMargin =  headerHeight;
                params.bottomMargin = bottomHeight;
                this.setLayoutParams(params);
                this.requestLayout();
            }
        }
    }


    /**
     * Recomputes skip-logic visibility on a single-column screen. It hides every entry in views,
     * then walks the fields. A field without skip logic is shown. A skip-logic field is shown and,
     * when it has an answer, its getNextShowQuestionIndex data adds ids to hide, removes ids to
     * show again and may name a jump target. A last pass hides every view whose field id ended up
     * in hideQuestionList.
     */
    public void onFieldDataChanged() {

        ArrayList<Field> fields = screen_data.getFields();


        // views has no entry for unknown field types and is empty on double-column screens, so the
        // method does nothing in those cases.
        if (views.size() < fields.size()) {
            return;
        }
        // Starts from an empty hide list on each pass, so earlier answers that have since changed
        // do not linger.
        hideQuestionList.clear();

        // Everything starts hidden, so only views the walk below shows end up visible.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            view.setVisibility(GONE);

        }
        // The loop index can be moved forward by a jump below.
        for (int i = 0; i < fields.size(); i++) {

            View view = views.get(i);

            String data = null;

            // A skip-logic field is shown before its answer is read. Only the view types listed
            // below supply jump data, and only when they report a value.
            if (fields.get(i).getIsSkipLogic().compareToIgnoreCase("1") == 0) {
                view.setVisibility(VISIBLE);
                // Choice, drop-down and rating views report their answer through isValueSelected;
                // slider, phone, date and edit-text views through isValueEntered.
                if (view instanceof CheckBoxLayoutView) {
                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                    if (checkBoxLayoutView.isValueSelected()) {

                        data = checkBoxLayoutView.getNextShowQuestionIndex();

                    }
                } else if (view instanceof CustomDropDownView) {
                    CustomDropDownView customDropDownView = (CustomDropDownView) view;
                    if (customDropDownView.isValueSelected()) {
                        data = customDropDownView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof RatingView) {
                    RatingView ratingView = (RatingView) view;
                    if (ratingView.isValueSelected()) {
                        data = ratingView.getNextShowQuestionIndex();
                    }
                } else if (view instanceof CustomSliderView) {
                    // Sliders count as answered once a value is entered.
                    CustomSliderView customSliderView = (CustomSliderView) view;
                    if (customSliderView.isValueEntered()) {
                        data = customSliderView.getNextShowQuestionIndex();
                    }
                } else if (view instanceof CustomPhoneNumberInputView) {
                    CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                    if (customPhoneNumberInputView.isValueEntered()) {
                        data = customPhoneNumberInputView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof DatePickerView) {
                    DatePickerView datePickerView = (DatePickerView) view;
                    if (datePickerView.isValueEntered()) {
                        data = datePickerView.getNextShowQuestionIndex();
                    }

                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    // Edit text supplies jump data only when something has been typed.
                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                    if (customLayoutEditTextFeedbackForm.isValueEntered()) {
                        data = customLayoutEditTextFeedbackForm.getNextShowQuestionIndex();
                    }

                }

                // data stays null when the view has no answer or is of a type not listed above.
                if (data != null) {
                    Log.d("Logic", data);
                    // "idsToHide/idsToShow/jumpTarget"
                    String[] datas = data.split("/");

                    // Example: "f2,f3/f3/f4" adds f2 and f3 to the hide list, removes f3 again
                    // leaving [f2], and jumps to f4. String.split drops trailing empty parts, so
                    // the data needs a non-empty third part, such as a single space, or datas[2]
                    // is out of range.
                    String[] splitFieldIds = datas[0].split(",");
                    for (int k = 0; k < splitFieldIds.length; k++) {
                        if (!hideQuestionList.contains(splitFieldIds[k])) {
                            hideQuestionList.add(splitFieldIds[k]);
                        }
                    }

                    // Ids in the second part override hide requests collected so far, including
                    // those from earlier fields.
                    splitFieldIds = datas[1].split(",");
                    for (int k = 0; k < splitFieldIds.length; k++) {
                        hideQuestionList.remove(splitFieldIds[k]);
                    }


                    Log.d("Logic", datas[2]);
                    // A single space means no jump. "-1" asks the activity to move to the next
                    // screen at once, which needs the context to be a FeedbackFormActivity.
                    if (datas[2].compareToIgnoreCase(" ") == 0) {

                    }else if(datas[2].compareToIgnoreCase("-1") == 0){
                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                    }
                    else {

                        // fields up to the last matching target are skipped by the outer loop
                        int lastShownIndex = i;
                        // Scans from the current field to the end, showing every view whose field
                        // id equals the target ignoring case and remembering the last such index.
                        // Views between are left hidden. Setting i to that index makes the outer
                        // loop continue after the target. With no match lastShownIndex stays i and
                        // the walk carries on normally.
                        for (int k = i; k < fields.size(); k++) {
                            View view1 = views.get(k);

                            // Each view type is unwrapped to reach its field's id; a non-match
                            // continues the scan without moving lastShownIndex.
                            if (view1 instanceof CustomLayoutEditTextFeedbackForm) {
                                CustomLayoutEditTextFeedbackForm layoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view1;
                                if (layoutEditTextFeedbackForm.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof DatePickerView) {
                                DatePickerView datePickerView = (DatePickerView) view1;
                                if (datePickerView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CheckBoxLayoutView) {
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view1;
                                if (checkBoxLayoutView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof RatingView) {
                                RatingView ratingView = (RatingView) view1;
                                if (ratingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomDropDownView) {
                                CustomDropDownView customDropDownView = (CustomDropDownView) view1;
                                if (customDropDownView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomPhoneNumberInputView) {
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view1;
                                if (customPhoneNumberInputView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof RankingView) {
                                RankingView rankingView = (RankingView) view1;
                                if (rankingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof BoxRankingView) {
                                BoxRankingView boxRankingView = (BoxRankingView) view1;
                                if (boxRankingView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomCameraView) {
                                CustomCameraView customCameraView = (CustomCameraView) view1;
                                if (customCameraView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else if (view1 instanceof CustomSliderView) {
                                CustomSliderView customSliderView = (CustomSliderView) view1;
                                if (customSliderView.getField().getFieldMongoId().compareToIgnoreCase(datas[2]) == 0) {
                                    view1.setVisibility(VISIBLE);
                                } else {
                                    continue;
                                }
                            } else {
                                // Labels, autocomplete views and other unlisted types are passed
                                // over by the jump scan.
                                continue;
                            }
                            // Updated only after a match.
                            lastShownIndex = k;
                        }
                        // Example: a skip field at index 1 that jumps to the view at index 4
                        // leaves views 2 and 3 hidden, and the walk resumes at 5.
                        i = lastShownIndex;
                    }

                } else {

                    // A skip-logic field without jump data that is not an edit text ends the whole
                    // field walk, so later fields stay hidden unless a jump already showed them.
                    if (!(view instanceof CustomLayoutEditTextFeedbackForm)) {
                        break;
                    }
                    if(views.size() > 1) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // Fields without skip logic are shown. The final pass may still hide them if a
                // skip-logic answer listed their id.
                view.setVisibility(View.VISIBLE);
            }

        }
        // Runs after all answers are read, so a hide request wins over any show made during the
        // walk. Only the listed view types are checked, so autocomplete views and labels are never
        // hidden by this pass.
        for (int i = 0; i < views.size(); i++) {
            View view1 = views.get(i);
            if (view1 instanceof CustomLayoutEditTextFeedbackForm) {
                CustomLayoutEditTextFeedbackForm layoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view1;

                // Matched on getFieldMongoId, the same id used for jump targets.
                if (hideQuestionList.contains(layoutEditTextFeedbackForm.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof DatePickerView) {
                DatePickerView datePickerView = (DatePickerView) view1;

                if (hideQuestionList.contains(datePickerView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CheckBoxLayoutView) {
                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view1;

                if (hideQuestionList.contains(checkBoxLayoutView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof RatingView) {
                RatingView ratingView = (RatingView) view1;

                if (hideQuestionList.contains(ratingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomDropDownView) {
                CustomDropDownView customDropDownView = (CustomDropDownView) view1;

                if (hideQuestionList.contains(customDropDownView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomPhoneNumberInputView) {
                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view1;

                if (hideQuestionList.contains(customPhoneNumberInputView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof RankingView) {
                RankingView rankingView = (RankingView) view1;

                if (hideQuestionList.contains(rankingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof BoxRankingView) {
                BoxRankingView boxRankingView = (BoxRankingView) view1;

                if (hideQuestionList.contains(boxRankingView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomCameraView) {
                CustomCameraView customCameraView = (CustomCameraView) view1;

                if (hideQuestionList.contains(customCameraView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            } else if (view1 instanceof CustomSliderView) {
                CustomSliderView customSliderView = (CustomSliderView) view1;

                if (hideQuestionList.contains(customSliderView.getField().getFieldMongoId())) {
                    view1.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Finds the first field whose field type equals the argument ignoring case and reapplies
     * display logic to every field after it. For each later view, checkLogicDisplayValue runs from
     * that view's index in the container, and setVisibilityStateAfterAction hides the view when
     * the check is true and the field has display logic, and shows it otherwise. With no matching
     * field nothing changes.
     */
    public void onFieldDisplayDataChanged(String mongoId) {
        ArrayList<View> viewsForvisibility = new ArrayList<>();
        ArrayList<Field> fields = screen_data.getFields();
        for (int i = 0; i < fields.size(); i++) {

            Field field = fields.get(i);
            // The argument is compared with the field's type, not with an id.
            if (field.getFieldType().equalsIgnoreCase(mongoId)) {

                // Only fields after the matching one are revisited, and each needs a views entry
                // at its own index.
                for (int j = i + 1; j < fields.size(); j++) {
                    View view = views.get(j);
                    // indexOfChild looks in the container stored as the tag, so the view must be
                    // its direct child.
                    boolean flag = checkLogicDisplayValue(((LinearLayout) getTag()).indexOfChild(view));
                    // A null display-logic list makes the later call show the view even when the
                    // check is true.
                    List<DisplayLogic> displayLogicList = fields.get(j).getDisplayLogic();
                    if (flag) {
                        setVisibilityStateAfterAction(view, displayLogicList, flag);
                    } else {
                        setVisibilityStateAfterAction(view, displayLogicList, flag);
                    }
                }
                // Only the first matching field is handled.
                break;
            }
        }

    }


    /**
     * Hides a recognised question view when state is true and shows it when false. Labels, buttons
     * and other views are left unchanged. Callers pass the inverse of "should be visible".
     */
    private void setVisibilityState(View view, boolean state) {
        // The eleven recognised types all get the same treatment; the type tests only limit which
        // views are touched.
        if (state) {
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(GONE);
            } else if (view instanceof RatingView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(GONE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(GONE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(GONE);
            } else if (view instanceof RankingView) {
                view.setVisibility(GONE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(GONE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(GONE);
            }
        } else {
            // false shows the same eleven types.
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RatingView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Applies to recognised question views only. true with a non-null display-logic list hides the
     * view, true with a null list shows it, and false always shows it. Other view types are left
     * as they are.
     */
    private void setVisibilityStateAfterAction(View view, List<DisplayLogic> displayLogicList, boolean state) {
        if (state) {
            // Only a field that actually carries display logic can be hidden by a true check.
            if (displayLogicList != null) {
                if (view instanceof CheckBoxLayoutView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomDropDownView) {
                    view.setVisibility(GONE);
                } else if (view instanceof RatingView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomSliderView) {
                    view.setVisibility(GONE);

                } else if (view instanceof CustomPhoneNumberInputView) {
                    view.setVisibility(GONE);

                } else if (view instanceof DatePickerView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    view.setVisibility(GONE);
                } else if (view instanceof RankingView) {
                    view.setVisibility(GONE);
                } else if (view instanceof BoxRankingView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomCameraView) {
                    view.setVisibility(GONE);
                } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                    view.setVisibility(GONE);
                }
            } else {
                // No display logic on the field, so it is shown even though the check was true.
                if (view instanceof CheckBoxLayoutView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomDropDownView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof RatingView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomSliderView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof CustomPhoneNumberInputView) {
                    view.setVisibility(VISIBLE);

                } else if (view instanceof DatePickerView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof RankingView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof BoxRankingView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomCameraView) {
                    view.setVisibility(VISIBLE);
                } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                    view.setVisibility(VISIBLE);
                }
            }
        } else {
            // A false check shows the view regardless of its logic list.
            if (view instanceof CheckBoxLayoutView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomDropDownView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RatingView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomSliderView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof CustomPhoneNumberInputView) {
                view.setVisibility(VISIBLE);

            } else if (view instanceof DatePickerView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomLayoutEditTextFeedbackForm) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof RankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof BoxRankingView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomCameraView) {
                view.setVisibility(VISIBLE);
            } else if (view instanceof CustomAutoCompleteTextViewLayout) {
                view.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Builds the smaller subtitle line under a label or heading. It sets right-to-left direction
     * for three language codes, pulls the line up toward the label by an amount that depends on
     * orientation, picks the subtitle text for the language, replaces placeholders, colours it,
     * and scales its size down from the parent label size.
     */
    private CustomTextView setSubTextForHeadaing(Field field, LayoutParams layoutParams, Style style, float parentFontSize, String orientation, String language, Context context) {
        // Built from the field label, like the label itself; its text is replaced below when the
        // subtitle parses.
        CustomTextView subHeading = new CustomTextView(context, field.getFieldLabel(), language, field_output_map, style, parentFontSize, field);

        // null, empty and the three codes ar_AE, he_IL and dv_MV are checked; any other language
        // keeps the default direction.
        if ((language != null && !TextUtils.isEmpty(language) && language.equals("ar_AE")) ||
                language != null && !TextUtils.isEmpty(language) && language.equals("he_IL") ||
                (language != null && !TextUtils.isEmpty(language) && language.equals("dv_MV")))
            subHeading.setTextDirection(View.TEXT_DIRECTION_RTL);

        // layoutParams is changed in place, which is why callers pass a fresh copy of params
        // rather than the shared template. The negative top margin is given in raw pixels.
        if (orientation.equalsIgnoreCase("landscape")) {
            layoutParams.setMargins(0, -23, 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            layoutParams.setMargins(0, -15, 0, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        // Margins are applied before gravity; only landscape centres the text.
        subHeading.setLayoutParams(layoutParams);
        if (orientation.equalsIgnoreCase("landscape")) {
            subHeading.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        JSONObject jsonObject = null;
        try {
            // The subtitle is expected to be a JSON object keyed by language code.
            jsonObject = new JSONObject(field.getSubTitle());

            // When the subtitle JSON lacks the language key, the raw JSON text itself is shown.
            // When it is not JSON at all, the catch leaves the constructor's text.
            if (jsonObject.has(language)) {
                subHeading.setText(jsonObject.getString(language));
            } else {
                subHeading.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placeholders are replaced only when there is text and a map.
        if (!TextUtils.isEmpty(subHeading.getText().toString()) && field_output_map != null) {

            subHeading.setText(Util.splitString(subHeading.getText().toString(), field_output_map));
        }

        try {
            // Here the whole label colour string is parsed, not only its first ';' part as in the
            // label builders. A string that does not parse falls back to black.
            subHeading.setTextColor(Color.parseColor(style.getFontColor_Label()));
        } catch (Exception e) {
            subHeading.setTextColor(Color.BLACK);
        }

        try {
            // The font is applied only when the style names a family; a load failure is logged.
            if (style != null && !TextUtils.isEmpty(style.getFontFamily())) {
                subHeading.setTypeface(Util.getFontTypeFace(context, style.getFontFamily()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the label size to a smaller subtitle size in steps. Examples: 8 becomes 6, 21
        // becomes 15, 32 becomes 19, 40 becomes 21.5, and anything above 59 becomes 30. With the
        // default portrait label size of 21 the subtitle is 15 dip.
        if (parentFontSize <= 10) {
            parentFontSize -= 2;
        } else if (parentFontSize > 10 && parentFontSize <= 11) {
            parentFontSize = 9;

        } else if (parentFontSize > 11 && parentFontSize <= 14) {
            parentFontSize = 10;
        } else if (parentFontSize > 14 && parentFontSize <= 16) {
            parentFontSize = 12;
        } else if (parentFontSize > 16 && parentFontSize <= 17) {
            parentFontSize = 13;
        } else if (parentFontSize > 17 && parentFontSize <= 20) {
            parentFontSize = 14;
        } else if (parentFontSize > 20 && parentFontSize <= 23) {
            parentFontSize = 15;
        } else if (parentFontSize > 23 && parentFontSize <= 26) {
            parentFontSize = 16;
        } else if (parentFontSize > 26 && parentFontSize <= 28) {
            parentFontSize = 17;
        } else if (parentFontSize > 28 && parentFontSize <= 30) {
            parentFontSize = 18;
        } else if (parentFontSize > 30 && parentFontSize <= 32) {
            parentFontSize = 19;
        } else if (parentFontSize > 32 && parentFontSize <= 35) {
            parentFontSize = 20;
        } else if (parentFontSize > 35 && parentFontSize <= 38) {
            parentFontSize = 21;
        } else if (parentFontSize > 38 && parentFontSize <= 41) {
            // The one fractional step, for label sizes from just above 38 up to 41.
            parentFontSize = 21.5f;
        } else if (parentFontSize > 41 && parentFontSize <= 44) {
            parentFontSize = 22;
        } else if (parentFontSize > 44 && parentFontSize <= 47) {
            parentFontSize = 23;
        } else if (parentFontSize > 47 && parentFontSize <= 50) {
            parentFontSize = 25;
        } else if (parentFontSize > 50 && parentFontSize <= 53) {
            parentFontSize = 26;
        } else if (parentFontSize > 53 && parentFontSize <= 56) {
            parentFontSize = 27;
        } else if (parentFontSize > 56 && parentFontSize <= 59) {
            parentFontSize = 28;
        } else if (parentFontSize > 59) {
            // Sizes above 59, reached only by the largest landscape tables, are capped at 30.
            parentFontSize = 30;
        }


        // Applied in dip, like the label and heading sizes.
        subHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, parentFontSize);

        return subHeading;
    }

    /**
     * Only the video helper created last is stopped. The call does nothing when the screen has no
     * video.
     */
    public void stopVideo() {
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }

    /**
     * Scroll view created in the constructor; resets the screen to its top.
     */
    public void scrollToTop() {
        screen_scroll_view.scrollTo(0, 0);
    }

    /**
     * Forwards the callback to RankingView children on double-column screens, and to views whose
     * class name contains RatingView's name on single-column screens. Other views do not receive
     * it. Each such child is cast to OnDisplayLogicCheckedListener.
     */
    @Override
    public void onDisplayLogicChecked() {
        // The field container from the initialize method.
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        // Double-column screens nest the question views inside row layouts
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            // Only RankingView children inside rows are notified in double column.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < sbLayout.getChildCount(); j++) {
                        View view = sbLayout.getChildAt(j);
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((OnDisplayLogicCheckedListener) view).onDisplayLogicChecked();
                        }
                    }
                }
            }
        }
        else {
            for (int i=0; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                // contains rather than equals, so any class whose name begins with RatingView's
                // full name also matches.
                if(view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                    Log.d("Conditiontrue","TRUE");
                    ((OnDisplayLogicCheckedListener)view).onDisplayLogicChecked();
                }
            }
        }
    }

    /**
     * Reports whether a recognised question view's checkForDisplayLogic is true. On single-column
     * screens the first recognised view decides: true returns true, and false stops the walk and
     * returns false. On double-column screens a false only ends the current row, so the first
     * recognised view of each later row is still tried. Labels are passed over, and autocomplete
     * views are not recognised here.
     */
    public boolean checkLogicDisplay() {
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        // In double column, break leaves only the inner row loop.
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < sbLayout.getChildCount(); j++) {
                        View view = sbLayout.getChildAt(j);
                        Log.d("NameClass",view.getClass().getName());
                        // The first recognised view of a row decides for that row.
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            if(((CheckBoxLayoutView)view).checkForDisplayLogic()){
                                return true;
                            }
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(((RatingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(((DatePickerView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(((CustomSliderView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(((CustomPhoneNumberInputView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(((BoxRankingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(((RankingView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(((CustomDropDownView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                        else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(((CustomCameraView)view).checkForDisplayLogic())
                                return true;
                            else
                                break;
                        }
                    }
                }
            }
        }
        else {
            // In single column, break leaves the whole loop and the method returns false.
            for (int i=0; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                // Exact class-name matching, as in the other traversals.
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(((CheckBoxLayoutView)view).checkForDisplayLogic()){
                        return true;
                    }
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                    if(((RatingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(((DatePickerView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(((CustomSliderView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(((CustomPhoneNumberInputView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(((BoxRankingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(((RankingView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(((CustomDropDownView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(((CustomCameraView)view).checkForDisplayLogic())
                        return true;
                    else
                        break;
                }
            }
        }
        // Reached when no recognised view reported true.
        return false;
    }

    /**
     * Like checkLogicDisplay but using checkForDisplayLogicValue and starting at the given child
     * index. In double column the first recognised view at or after that row returns its result
     * directly. In single column a false stops the walk. A position past the last child gives
     * false.
     */
    public boolean checkLogicDisplayValue(int position) {
        LinearLayout linearLayout = (LinearLayout) this.getTag();
        // The position counts rows in double column and question views in single column.
        if(this.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")){
            // Starts at the given row, and rows before it are never examined.
            for (int i = position; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout sbLayout = (LinearLayout) linearLayout.getChildAt(i);
                    for (int j = 0; j < sbLayout.getChildCount(); j++) {
                    View view = sbLayout.getChildAt(j);
                    // Returns on the first recognised view either way.
                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        // RatingView is matched with contains, so subclasses whose names extend it
                        // also match.
                        if (((RatingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        // Autocomplete views are recognised here, unlike in checkLogicDisplay.
                        if (((CustomAutoCompleteTextViewLayout) view).checkForDisplayLogicValue()) {
                            return true;
                        } else
                            return false;
                    }
                    }
                }
            }
        }
        else {
            // Single column: walks from the given child, and the first recognised view decides.
            for (int i=position; i<linearLayout.getChildCount();i++){
                View view = linearLayout.getChildAt(i);
                Log.d("NameClass",view.getClass().getName());
                // A false result breaks out and leads to the final false.
                if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                    if(((CheckBoxLayoutView)view).checkForDisplayLogicValue()){
                        return true;
                    }
                    else
                        break;
                }
                else if(view.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                    Log.d("RankingView","True");
                    if(((RatingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                    if(((CustomLayoutEditTextFeedbackForm)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                    if(((DatePickerView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                    if(((CustomSliderView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                    if(((CustomPhoneNumberInputView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                    if(((BoxRankingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                    if(((RankingView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                    if(((CustomDropDownView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                    if(((CustomCameraView)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
                else if(view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                    if(((CustomAutoCompleteTextViewLayout)view).checkForDisplayLogicValue())
                        return true;
                    else
                        break;
                }
            }
        }
        // No recognised view at or after the position reported true.
        return false;
    }


    /**
     * Snapshots getDataForDisplayLogic into jsonArray for later reads.
     */
    public void getDataToCheckForValueFieldDisplayLogic() {
        jsonArray = getDataForDisplayLogic();
        Log.d("JSONArray1",""+jsonArray);
    }

    /**
     * Returns the cached array from the last snapshot, or null if none was taken; it does not
     * rebuild it.
     */
    public JSONArray getDataToCheckForDisplayLogic() {
        if(jsonArray!=null && jsonArray.length()>0)
            return jsonArray;
        else
            return jsonArray;
    }
    /**
     * Collects the display-logic data of each field on this screen that has a non-empty
     * FieldValue. Each field view adds at most one entry, in the container's child order.
     */
    public JSONArray getDataForDisplayLogic() {
        // Entries are added in container order, so earlier fields come first.
        JSONArray fieldDataJsonArray = new JSONArray();
        // The field container from the initialize method.
        LinearLayout screenMainLayout = (LinearLayout) getTag();
        // Decides between walking rows and walking direct children.
        boolean isDoubleColumn = getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes");
        if (isDoubleColumn) {
            for (int i = 0; i < screenMainLayout.getChildCount(); i++) {
                // In two-column mode only direct children that are LinearLayout rows are entered,
                // and the views inside each row are inspected. Other child types are passed over.
                if (screenMainLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) screenMainLayout.getChildAt(i);
                    for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    View childView = linearLayout.getChildAt(j);
                    // getString throws JSONException when a child's data has no FieldValue key,
                    // and that exception is rethrown as an unchecked RuntimeException out of this
                    // method.
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        try {
                            if (!((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Rating views contribute only when isValueSelected2 reports a selection, and
                    // their class is matched with contains.
                    if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        if (((RatingView) childView).isValueSelected2()) {
                            try {
                                if (!((RatingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    fieldDataJsonArray.put(((RatingView) childView).getFieldDataForDisplayLogic());
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    // Edit-text views are also matched with contains.
                    if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        try {
                            if (!((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        try {
                            if (!((DatePickerView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((DatePickerView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        try {
                            if (!((CustomSliderView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomSliderView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        try {
                            if (!((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        try {
                            if (!((BoxRankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((BoxRankingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        try {
                            if (!((RankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((RankingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        try {
                            if (!((CustomDropDownView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomDropDownView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        try {
                            if (!((CustomCameraView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomCameraView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    // Autocomplete views contribute in both layouts.
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        try {
                            if (!((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    }
                }
            }
        } else {
            // Single column: the same checks on the flat container. Label, media and button views
            // match none of them.
            for (int i = 0; i < screenMainLayout.getChildCount(); i++) {
                View childView = screenMainLayout.getChildAt(i);
                Log.d("NameClass",childView.getClass().getName());
                Log.d("VWClassName",childView.getClass().getName());
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    try {
                        if (!((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // As in the row walk, rating data is read only after isValueSelected2.
                if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                    if (((RatingView) childView).isValueSelected2()) {
                        Log.d("RankingView","True");
                        try {
                            if (!((RatingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((RatingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Matched with contains, as in the double-column walk.
                if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    try {
                        if (!((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    try {
                        if (!((DatePickerView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((DatePickerView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    try {
                        if (!((CustomSliderView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomSliderView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    try {
                        if (!((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    try {
                        if (!((BoxRankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((BoxRankingView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    try {
                        if (!((RankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((RankingView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    try {
                        if (!((CustomDropDownView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomDropDownView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    try {
                        // This camera check tests for the key first, so a camera view without
                        // FieldValue is skipped instead of throwing. The double-column camera
                        // check does not test for the key.
                        if (((CustomCameraView) childView).getFieldDataForDisplayLogic().has("FieldValue") && !((CustomCameraView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomCameraView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }


                // Autocomplete data is added when its FieldValue is non-empty.
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    try {
                        if (!((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }


            }
        }
        // Empty when no field on the screen has a non-empty FieldValue.
        return fieldDataJsonArray;

    }

}
