package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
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

/**
 * Vertical LinearLayout that fills its parent and lays out the fields of one survey screen. Text
 * sizes are fixed in the constructor from the style, the screen_type resource string, the column
 * layout and the saved view mode.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {

    /**
     * Read by getEditText when each edit text is created. Changing it afterwards does not affect
     * edit texts already built.
     */
    public boolean IsScreenHaveMoreThanOneFields;
    HashMap<String,String> field_output_map;
    private int heightOfLayout = 0;

    /**
     * These initial values, 18, 21 and 25, remain in effect when screen_type is none of
     * "Android7", "Android10" or "Android".
     */
    private float textfield_textsize=18;
    private float lable_textsize=21;
    /**
     * Only some branches of the size tables overwrite this. Every other branch keeps 25.
     */
    private int text_size_deduction_factor=25;
    /**
     * Both flags start true, so a screen reports a valid, entered value until a listener changes
     * them.
     */
    private boolean isEnteredValueValid=true;
    private boolean isValueEntered=true;
    private String FeedbackFormViewMode="";

    String surveyID;
    boolean isServerScreen;
    private String fontType;
    private String TextFontSizeType;
    private String LabelFontSizeType;
    private String LangCode;
    String currentSelectedLang;
    private Context context;
    private TemplateDrawable templateDrawable;

    private Screen screen_data;
    private int screenSequenceOrder;

    private ViewGroup.MarginLayoutParams params;
    String PreviousNextPosition;
    boolean isTestMode,ShowFieldInTheCenterOfScreen;


    int headerHeight;
    int feedbackFormfooterHeight;
    private int testStripHeight;
    int serverFooterHeight;
    private int deviceHeight;
    private ViewGroup.MarginLayoutParams params2;
    private Style style;
    private ArrayList<RatingScale> ratingScales;
    private ArrayList<Server> Servers;
    private boolean click_through_survey;
    private boolean showIntroPage;

    private boolean IsLastScreen;
    private String ScreenBackgroundType;
    private String BackgroundColor;
    private String BackGroundImageId;

    /**
     * Preconditions: context must be an Activity because of the cast below. style, screen_data,
     * its column layout and previousNextPosition must be non-null, since their methods are called
     * without checks. Null font size types are allowed and fall back to the default sizes.
     */
    public ScreenLayouts(Context context,Screen screen_data, Style style, ArrayList<RatingScale> ratingScales, ArrayList<Server> servers, TemplateDrawable templateDrawable, String langCode, boolean isLastScreen, boolean isTestMode, boolean showFieldInTheCenterOfScreen, String previousNextPosition, String surveyID, HashMap<String, String> field_output_map, boolean showIntroPage) {
        super(context);

        Log.d("TAGClass","ScreenLayouts");
        this.field_output_map=field_output_map;
        this.showIntroPage = showIntroPage;

        this.surveyID = surveyID;
        isServerScreen=false;

        fontType = style.getFontType();
        // A null size type becomes "" so that the equalsIgnoreCase chains below match no branch
        // and take the default size instead of throwing.
        if (style.getTextFontSizeType() != null)
            TextFontSizeType = style.getTextFontSizeType();
        else
            TextFontSizeType = "";

        if (style.getLabelFontSizeType() != null)
            LabelFontSizeType = style.getLabelFontSizeType();
        else
            LabelFontSizeType = "";

        LangCode = langCode;
        // currentSelectedLang starts equal to LangCode. LangCode is the value passed to every edit
        // text built by getEditText.
        currentSelectedLang = langCode;
        this.context = context;
        this.templateDrawable = templateDrawable;
        this.screen_data = screen_data;
        screenSequenceOrder = screen_data.getScreenSequenceOrder();
        IsLastScreen = isLastScreen;
        PreviousNextPosition = previousNextPosition;

        // These are copied once from screen_data. The setters below only replace these fields.
        ScreenBackgroundType=screen_data.getScreenBackgroundType();
        BackgroundColor=screen_data.getBackgroundColor();
        BackGroundImageId=screen_data.getBackGroundImageId();

        setOrientation(LinearLayout.VERTICAL);

        this.isTestMode = isTestMode;
        ShowFieldInTheCenterOfScreen = showFieldInTheCenterOfScreen;

        headerHeight=(int)context.getResources().getDimension(R.dimen.header_height);
        // With the navigation bar at the bottom, the footer reserves header_height. Otherwise it
        // reserves footerHeight. getDimension returns pixels as a float, and the cast truncates
        // them.
        if (previousNextPosition.equalsIgnoreCase("bottom"))
            feedbackFormfooterHeight = (int)context.getResources().getDimension(R.dimen.header_height);
            else
            feedbackFormfooterHeight=(int)context.getResources().getDimension(R.dimen.footerHeight);
        testStripHeight=(int)context.getResources().getDimension(R.dimen.test_form_strip_height);
        serverFooterHeight=(int)context.getResources().getDimension(R.dimen.server_footer_height);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            deviceHeight = displayMetrics.widthPixels;
        else
            deviceHeight = displayMetrics.heightPixels;

        // FILL_PARENT is the same constant as MATCH_PARENT. These width-filling, content-height
        // params are kept for child views.
        params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER_VERTICAL;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(llp);
        setGravity(Gravity.CENTER_VERTICAL);

        this.style = style;
        this.ratingScales = ratingScales;
        Servers = servers;

        try {
            // If the preference lookup throws, click_through_survey keeps its default of false.
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The view mode must be read before the size tables below, because every landscape
            // branch and the final layout choice depend on it. On failure it stays "", which means
            // portrait.
            FeedbackFormViewMode= PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Text sizes depend on the device screen type, column layout and orientation
        if (getResources().getString(R.string.screen_type).equals("Android7")) {
            // The double-column landscape test must come before the plain landscape test, or that
            // case would take the landscape sizes. In this branch text_size_deduction_factor is
            // not set and stays at 25.
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                // Comparisons ignore case, so "Small" and "SMALL" both match. Any other value,
                // including "", takes the final else. For example, "large" gives text 22 and label
                // 25.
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
                // Landscape sizes are larger than portrait on this screen type. For example,
                // "large" gives text 32, label 36 and deduction factor 35, where portrait gives
                // 21, 24 and 30.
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
                // Portrait or unknown view mode. The default size type gives text 18, label 21 and
                // deduction factor 25, the same as the field initialisers.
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
            // Same precedence as the Android7 table: double-column landscape is tested first, and
            // the deduction factor is left at 25 here.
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
                // For example, "ExtraLarge" gives text 52, label 55 and deduction factor 35. An
                // unmatched type gives text 30 and label 40.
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
            if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                // Unlike the two tables above, this double-column branch also sets the deduction
                // factor. For example, "small" gives 10 and the default gives 15.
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
                // For example, the default size type gives text 14, label 16 and deduction factor
                // 25.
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
                // For example, "ExtraLarge" gives text 21, label 24 and deduction factor 20.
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

        // The double-column landscape layout is built on its own. The single-column path also runs
        // onFieldDataChanged, and runs the display logic check only when "is_multiple_screen" is
        // set. That preference read is not wrapped in a try block, unlike the two above.
        if (screen_data.getColumnLayout().equalsIgnoreCase("double") && FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            initializeLayoutDoubleColumn();
        }else{
            initializeLayout();
            onFieldDataChanged();
            if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
                checkForDisplayLogicList();
        }
    }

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

    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    public boolean isValueEntered() {
        return isValueEntered;
    }

    /**
     * The two float parameters are passed through in this order. The parameter lable_textsize
     * hides the field of the same name. The edit text also receives the current
     * IsScreenHaveMoreThanOneFields, IsLastScreen, LangCode and field_output_map, so those must be
     * set before this is called.
     */
    private CustomLayoutEditTextFeedbackForm getEditText(LinearLayout.LayoutParams params,
                                                            Field field, Style style, boolean isCompact,
                                                            boolean isVertical, float labelTextSize, float lable_textsize) {
        CustomLayoutEditTextFeedbackForm editText;
        editText = new CustomLayoutEditTextFeedbackForm(context, params, field, style, isCompact, templateDrawable, isVertical, labelTextSize, lable_textsize, LangCode, IsScreenHaveMoreThanOneFields,IsLastScreen,field_output_map);
        return editText;
    }

    /**
     * Starts at 0.
     */
    public int getHeightOfLayout() {
        return heightOfLayout;
    }
}
