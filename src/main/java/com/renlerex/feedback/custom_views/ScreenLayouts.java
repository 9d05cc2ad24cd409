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

/**
 * A vertical LinearLayout that builds the fields of one survey screen. It also receives submit
 * clicks, value-entered changes and display-logic results for that screen.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener
        , OnDisplayLogicCheckedListener {
    public static final String SCREEN_MAIN_LAYOUT = "MAIN_LAYOUT";
    public boolean IsScreenHaveMoreThanOneFields = false, IsScreenHavemandatoryFields = false;
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection = false;
    boolean isServerScreen = false;
    String PreviousNextPosition, currentSelectedLang, surveyID;
    boolean ShowFieldInTheCenterOfScreen, isTestMode;
    HashMap<String, String> field_output_map;
    CustomScrollView screen_scroll_view;
    ArrayList<View> views = new ArrayList<>();
    JSONArray jsonArray = null;
    private String BackGroundImageId, BackgroundColor, ScreenBackgroundType;
    private boolean IsLastScreen, showIntroPage, click_through_survey;
    int headerHeight, feedbackFormfooterHeight, serverFooterHeight;
    private int heightOfLayout = 0;
    private String FeedbackFormViewMode = "", feedbackformlogo, fontType, TextFontSizeType,
            LabelFontSizeType, LangCode;
    private Style style;
    private Screen screen_data;
    private int testStripHeight, screenSequenceOrder, deviceHeight;
    private float textfield_textsize = 18.0f, lable_textsize = 21.0f;
    /**
     * These defaults only last when no screen_type table below assigns a value.
     */
    private int views_spacing = 15, text_size_deduction_factor = 25;
    private Context context;
    private ViewGroup.MarginLayoutParams params2;
    private ViewGroup.MarginLayoutParams params;
    private ArrayList<RatingScale> ratingScales;
    private ArrayList<Server> Servers;
    private Map<String, ArrayList<CheckBox>> rating_group_list = new LinkedHashMap<>();
    private TemplateDrawable templateDrawable;
    private boolean isEnteredValueValid = true, isValueEntered = true, isLanguageSelected;
    private String staffLogin;
    private String baseImagePath = Environment.getExternalStorageDirectory().toString();
    private UploadVideoClass uploadVideoClass;
    private ArrayList<String> hideQuestionList = new ArrayList<>();

    /**
     * This constructor always marks the instance as a server screen. style and screen_data are
     * dereferenced at once and must not be null. The maps and lists passed in are kept by
     * reference, not copied.
     */
    public ScreenLayouts(Context context, com.renlerex.feedback.data.Screen screen_data, Style style,
                         TemplateDrawable templateDrawable, ArrayList<Server> services,
                         String feedbackformlogo, String staffLogin, String LangCode, boolean isTestMode,
                         boolean ShowFieldInTheCenterOfScreen, String surveyID,
                         HashMap<String, String> field_output_map) {
        super(context);
        Log.d("TAGClass", "ScreenLayouts2");

        this.field_output_map = field_output_map;
        this.surveyID = surveyID;
        this.isServerScreen = true;

        this.fontType = style.getFontType();
        // A missing size type is stored as an empty string so the equalsIgnoreCase chains below
        // never see null and fall through to each table's default size.
        if (style.getTextFontSizeType() != null)
            this.TextFontSizeType = style.getTextFontSizeType();
        else
            TextFontSizeType = "";

        if (style.getLabelFontSizeType() != null)
            this.LabelFontSizeType = style.getLabelFontSizeType();
        else
            this.LabelFontSizeType = "";

        this.LangCode = LangCode;
        // The selected language starts as the language code passed in.
        this.currentSelectedLang = LangCode;
        this.context = context;
        this.templateDrawable = templateDrawable;
        this.screen_data = screen_data;
        this.staffLogin = staffLogin;
        // The sequence order is copied once here and does not track later changes to screen_data.
        this.screenSequenceOrder = screen_data.getScreenSequenceOrder();
        // Children are stacked top to bottom. params and params2 both fill the width and wrap
        // their content.
        setOrientation(LinearLayout.VERTICAL);
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        PreviousNextPosition = "top";
        this.isTestMode = isTestMode;
        this.ShowFieldInTheCenterOfScreen = ShowFieldInTheCenterOfScreen;

        // getDimension returns pixels as a float, and the int cast truncates it, so a value of
        // 56.7 px is stored as 56.
        this.headerHeight = (int) context.getResources().getDimension(R.dimen.header_height);
        this.feedbackFormfooterHeight = (int) context.getResources().getDimension(R.dimen.feedback_form_footer_height);
        this.testStripHeight = (int) context.getResources().getDimension(R.dimen.test_form_strip_height);
        this.serverFooterHeight = (int) context.getResources().getDimension(R.dimen.server_footer_height);

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here, before any font sizes or layout are set.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The choice of deviceHeight depends on FeedbackFormViewMode as it stands at this point in
        // the constructor.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            deviceHeight = displaymetrics.widthPixels;
        else
            deviceHeight = displaymetrics.heightPixels;

        params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The rule centres this view horizontally and only applies when its parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.setLayoutParams(rllp);
        this.style = style;
        this.ratingScales = ratingScales;
        this.Servers = services;

        // A failing preference read is only logged, and click_through_survey stays false.
        try {
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This read must stay ahead of the font-size tables and the layout choice at the end,
        // which all branch on the view mode. If the preference read throws, the mode keeps its
        // initial value, and every landscape branch below is skipped.
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The screen_type string resource picks one of three size tables. If it matches none of
        // them, the field defaults stay in place: text 18, label 21, deduction factor 25.
        if (getResources().getString(R.string.screen_type).equals("Android7")) {
            // getColumnLayout() must not return null, since equalsIgnoreCase is called on it. A
            // double column only counts in landscape; double in portrait uses the portrait sizes.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                    FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // The double-column branch for this screen type never sets
                // text_size_deduction_factor, so it keeps its field default of 25.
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
                // In landscape, each text size also sets the deduction factor: 20 for the small
                // sizes, 35 for the large sizes and 25 for the default.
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
                // Portrait uses the same size names with a smaller step: deduction factor 20 for
                // the small sizes, 30 for the large sizes and 25 for the default.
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
            // The double-column branch for this screen type also never sets
            // text_size_deduction_factor, so it keeps its field default of 25.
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
                // These are the largest sizes in the file. For example, "large" gives text 47,
                // label 50 and deduction factor 35, while an unknown or empty type gives text 30
                // and label 40.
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
                // The label default of 40 is the same as ExtraSmall, so an unrecognised label type
                // looks like ExtraSmall here.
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
            // Only this screen type sets its own deduction factor for double columns: 10 for the
            // small sizes, 15 for the default and 20 for the large sizes.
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

        // The double-column landscape layout never runs the display-logic check. The single-column
        // path runs it only after its layout is built, and only when the is_multiple_screen
        // preference is set.
        if (screen_data.getColumnLayout().equalsIgnoreCase("double") &&
                FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            initializeLayoutDoubleColumn();
        } else {
            initializeLayout();
            if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
                checkForDisplayLogicList();
        }
    }

}
