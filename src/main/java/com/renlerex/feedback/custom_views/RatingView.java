package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadVideoClass;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback form view that draws a rating scale, reports the selected values
 * and applies the scale's skip logic.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    /* Field values */
    private String FieldId, FieldName;
    private FeedBackDataCategory FieldCategory;
    private List<DisplayLogic> mDisplayLogicList;
    private String mDisplayLogicExpression;

    private String fieldDisplayLayout = "";


    /* listeners to set + Variables needed for validation */
    private boolean isValueEntered;
    private boolean isEnteredValueValid;


    /* for generating view */
    String[] csmileyType;

    String[] RatingType;
    String[] HelpText;
    String[] ratings;
    String[] rating_for;
    private boolean isHelpText = false;
    /* map */
    static HashMap<String, String> csmileyTypeColor;

    private boolean IsIconIntialStateBright = false;
    private boolean isFadeFirst = false;
    private String FeedbackFormViewMode = "";


    /* colors for design */
    private String theme = "light";

    private boolean helpTextOnTop = true;
    private boolean isHeart = false;


    private java.util.ArrayList<CustomCheckBox> check_list;
    private java.util.ArrayList<LinearLayout> tv_list_BlankView = new ArrayList();
    private java.util.ArrayList<TextView> tv_list_rating_helpText = new ArrayList<TextView>();
    private java.util.ArrayList<TextView> tv_list_rating_heading = new ArrayList<TextView>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    private boolean IsSkipLogic;

    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;
    private int selectedIndex;
    private ScreenLayouts screenLayout;


    private TextView mainSubText_View;

    private TextView title_textview;
    private LinearLayout.LayoutParams params;
    private Context context;
    private RatingScale rating_scale;

    private boolean click_through_survey;

    private String font_type;
    private UploadVideoClass uploadVideoClass;
    private TextView textViewValidation;

    boolean isInitialBright = true;
    boolean isOld = false;
    String iconType = "outline";
    boolean isIconSVG = true;
    private int margin_between_rows = 25;

    private String currentSelectedLang;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private TemplateDrawable templateDrawable;
    Animation animBlink;

    String eomotionColor[] = {"#AA2318", "#CD6564", "#DC989A", "#7F7F80", "#90D0F8", "#307AB7", "#2A4380"};
    int        numberOfRatingElementsOnSingleScreen = 6;

    private Style style_class;
    private int text_size_deduction_factor;
    private float size_of_lable = 21.0F;
    private float textfield_textsize = 18.0F;
    HashMap<String, String> field_output_map;
    private TextView blank_text_view_for_ratings;
    private TextView blank_text_view_for_radio_grid;
    boolean isDoubleColumn;

    private Field field;

    /**
     * The only icon set values that change IconSet.
     */
    private String[] validIconSet = {"0", "1"};
    private String IconSet = "";

    private int orignalScreenWidth;
    private int ScreenSequenceOrder;
    private String LangCode;

    static {
        // The map is shared by all instances and filled once when the class loads. Circles come in
        // pairs with the same colour; for example, "Circle 1" and "Circle 2" are both #D70000.
        csmileyTypeColor = new HashMap<>();
        csmileyTypeColor.put("Circle 1", "#D70000");
        csmileyTypeColor.put("Circle 2", "#D70000");
        csmileyTypeColor.put("Circle 3", "#D56200");
        csmileyTypeColor.put("Circle 4", "#D56200");
        csmileyTypeColor.put("Circle 5", "#E4FF00");
        csmileyTypeColor.put("Circle 6", "#E4FF00");
        csmileyTypeColor.put("Circle 7", "#BAFF00");
        csmileyTypeColor.put("Circle 8", "#BAFF00");
        csmileyTypeColor.put("Circle 9", "#8CFF00");
        csmileyTypeColor.put("Circle 10", "#8CFF00");
    }


    /**
     * Full-width constructor. It keeps the passed layout params, reads every setting from field,
     * style and preferences, and builds the view last.
     */
    public RatingView(Context context, RatingScale rating_scale, LinearLayout.LayoutParams params, Style style_class, Field field,
                      Map<String, ArrayList<CustomCheckBox>> rating_group_list, TemplateDrawable templateDrawable,int screenSequenceOrder,
                      float size_of_lable, float textfield_textsize , int text_size_deduction_factor,  boolean isRequired, String currentSelectedLang, HashMap<String, String> field_output_map) {
        super(context);
        this.context = context;
        this.isDoubleColumn = false;
        this.animBlink = AnimationUtils.loadAnimation(this.context,R.anim.blink);
        this.currentSelectedLang = currentSelectedLang;
        this.field_output_map = field_output_map;

        this.rating_scale = rating_scale;
        this.params = params;
        this.ScreenSequenceOrder = screenSequenceOrder;
        this.LangCode = currentSelectedLang;
            // Icon settings come from the field before anything else reads them.
            isOld = field.isOld();
            isInitialBright = field.isInitialBright();
            iconType = field.getIconType();
            isIconSVG = field.isIconSVG();
            // A null icon type becomes "" so later comparisons need no null check.
            if(iconType == null){
                iconType = "";
            }


        // True on API 17 and later, taken from the running OS version.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        }else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }


        if (rating_scale.isHelpTextExistsInAllLanguage())
            this.isHelpText = true;
        else
            this.isHelpText = false;

                // Only "bottom", in any case, puts help text below. A null placement keeps the
                // default top.
                if (field.getHelpTextPlacement() != null) {
                    if (field.getHelpTextPlacement().equalsIgnoreCase("bottom")) {
                        this.helpTextOnTop = false;
                    } else {
                        this.helpTextOnTop = true;
                    }
                }

            if(field.getIconSet()!=null) {
                // Only "0" and "1" are accepted. "1" gives "_1", while "0", null and any other
                // value give "".
                if (Arrays.asList(validIconSet).contains(field.getIconSet())){
                    if(field.getIconSet().equalsIgnoreCase("0")){
                        this.IconSet="";
                    }else {
                        this.IconSet = "_" +field.getIconSet()  ;
                    }
                }else {
                    this.IconSet="";
                }

            }else {
                this.IconSet="";
            }
            // The same dimension is used for start and end, and another for top and bottom.
            this.setPadding((int)this.context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int)this.context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
            this.templateDrawable = templateDrawable;
        this.style_class = style_class;
        this.field = field;
        this.rating_group_list = rating_group_list;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        // valueOf throws for a null or unknown category, so construction fails unless
        // getFieldCategory matches an enum constant exactly.
        this.FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());


        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;
        this.text_size_deduction_factor = text_size_deduction_factor;
        // getFontType must not be null. Any value other than "small" or "large" uses the medium
        // row margin.
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_small);
        }else if (style_class.getFontType().equalsIgnoreCase("large")) {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_large);
        }else {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_medium);
        }

        // If reading preferences fails, the defaults stay: click-through off and an empty view
        // mode.
        try {

            this.click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey",false);

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            this.FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");

        }catch (Exception e){
            e.printStackTrace();
        }
        this.font_type = style_class.getFontType();
        this.theme = style_class.getThemeName();
        // The default "Q0" is written into the passed Field, so every other holder of that Field
        // sees it too.
        if(field.getQuestionSequenceId() == null){
            this.field.setQuestionSequenceId("Q0");
        }

        // getHasSkipLogic must not be null. Only "1", in any case, turns skip logic on.
        if (rating_scale.getHasSkipLogic().equalsIgnoreCase("1")) {
            this.IsSkipLogic = true;
        }
        else {
            this.IsSkipLogic = false;
        }

        // This flag is only ever raised, never cleared, so any value other than "1" keeps the
        // default false.
        if (style_class.getIsIconIntialStateBright().equalsIgnoreCase("1")) {
            this.IsIconIntialStateBright = true;
        }

            // Only this constructor sets isFadeFirst. The double-column constructor leaves it
            // false whatever the style says.
            this.isFadeFirst = !this.IsIconIntialStateBright;



        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         // Width in physical pixels of the default display, read once at construction. Later size
         // changes do not update it.
         orignalScreenWidth = displayMetrics.widthPixels;

        init_view(rating_scale.getRatingScaleTemplate());
    }

    /**
     * Double-column constructor. Setup matches the full-width one except for the layout params and
     * isFadeFirst.
     */
    public RatingView(Context context, RatingScale rating_scale, LinearLayout.LayoutParams params, Style style_class, Field field,
                      Map<String, ArrayList<CustomCheckBox>> rating_group_list, TemplateDrawable templateDrawable, int screenSequenceOrder,
                      boolean isDoubleColumn, float size_of_lable, float textfield_textsize , int text_size_deduction_factor,  boolean isRequired, String currentSelectedLang, HashMap<String, String> field_output_map) {
        super(context);
        this.context = context;
        this.isDoubleColumn = isDoubleColumn;
        this.animBlink = AnimationUtils.loadAnimation(this.context,R.anim.blink);
        this.currentSelectedLang = currentSelectedLang;
        this.field_output_map = field_output_map;
        this.rating_scale = rating_scale;

        this.LangCode = currentSelectedLang;
            isOld = field.isOld();
            isInitialBright = field.isInitialBright();
            iconType = field.getIconType();
            isIconSVG = field.isIconSVG();
            if(iconType == null){
                iconType = "";
            }




        // Same API 17 check as in the full-width constructor.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        }else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }

        // half-width column layout; the passed params are not used here
        this.params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        this.ScreenSequenceOrder = screenSequenceOrder;
        if (rating_scale.isHelpTextExistsInAllLanguage())
            this.isHelpText = true;
        else
            this.isHelpText = false;

                if (field.getHelpTextPlacement() != null) {
                    if (field.getHelpTextPlacement().equalsIgnoreCase("bottom")) {
                        this.helpTextOnTop = false;
                    } else {
                        this.helpTextOnTop = true;
                    }
                }

            if(field.getIconSet()!=null) {
                if (Arrays.asList(validIconSet).contains(field.getIconSet())){
                    if(field.getIconSet().equalsIgnoreCase("0")){
                        this.IconSet="";
                    }else {
                        this.IconSet = "_" +field.getIconSet()  ;
                    }
                }else {
                    this.IconSet="";
                }

            }else {
                this.IconSet="";
            }
            this.setPadding((int)this.context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int)this.context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
            this.templateDrawable = templateDrawable;
        this.style_class = style_class;
        this.field = field;
        this.rating_group_list = rating_group_list;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        // Same rule as above: the category must match an enum constant exactly, or construction
        // fails.
        this.FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());


        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;
        this.text_size_deduction_factor = text_size_deduction_factor;
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_small);
        }else if (style_class.getFontType().equalsIgnoreCase("large")) {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_large);
        }else {
            this.margin_between_rows = (int)context.getResources().getDimension(R.dimen.margin_between_rows_medium);
        }

        try {

            this.click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey",false);

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            this.FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");

        }catch (Exception e){
            e.printStackTrace();
        }
        this.font_type = style_class.getFontType();
        this.theme = style_class.getThemeName();
        if(field.getQuestionSequenceId() == null){
            this.field.setQuestionSequenceId("Q0");
        }

        // Same skip-logic rule as in the full-width constructor: the value must not be null, and
        // only "1" enables it.
        if (rating_scale.getHasSkipLogic().equalsIgnoreCase("1")) {
            this.IsSkipLogic = true;
        }
        else {
            this.IsSkipLogic = false;
        }

        if (style_class.getIsIconIntialStateBright().equalsIgnoreCase("1")) {
            this.IsIconIntialStateBright = true;
        }



        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         orignalScreenWidth = displayMetrics.widthPixels;

        init_view(rating_scale.getRatingScaleTemplate());

    }

    /* true when at least one rating group has a checked box */
    public boolean isValueSelected2(){
        // With no groups this returns false.
        Object[] keys = this.rating_group_list.keySet().toArray();
        for(int i=0;i<keys.length;i++){
            java.util.ArrayList<CustomCheckBox> check_list = this.rating_group_list.get(keys[i]);
            if(isAnyValueSelectedInlist2(check_list)){
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list counts as nothing selected. This behaves the same as isAnyValueSelectedInlist.
     */
    public boolean isAnyValueSelectedInlist2(java.util.ArrayList<CustomCheckBox> check_list){
        for(int i=0;i<check_list.size();i++){
            CustomCheckBox checkBox = check_list.get(i);
            if(checkBox.isChecked()){
                return true;
            }
        }
        return false;
    }

    /* true only when every rating group has a checked box */
    public boolean isValueSelected() {
        // With no groups this returns true, while isValueSelected2 returns false in the same case.
        Object[] keys = this.rating_group_list.keySet().toArray();
        for(int i=0;i<keys.length;i++){
            java.util.ArrayList<CustomCheckBox> check_list = this.rating_group_list.get(keys[i]);
            if(isAnyValueSelectedInlist(check_list)){
            }else {
                return false;
            }
        }
        return true;
    }

    public boolean isAnyValueSelectedInlist(java.util.ArrayList<CustomCheckBox> check_list){
        for(int i=0;i<check_list.size();i++){
            CustomCheckBox checkBox = check_list.get(i);
            if(checkBox.isChecked()){
                return true;
            }
        }
        return false;
    }

    /* index of the first checked box, or -1 */
    public int isAnyValueSelectedInlist1(java.util.ArrayList<CustomCheckBox> check_list){
        for(int i=0;i<check_list.size();i++){
            CustomCheckBox checkBox = check_list.get(i);
            if(checkBox.isChecked()){
                return i;
            }
        }
        return -1;
    }

    public boolean isEnteredValueValid() {
        return this.isEnteredValueValid;
    }

    public boolean isValueEntered() {
        return this.isValueEntered;
    }

    public FeedBackDataCategory getFieldCategory() {
        return this.FieldCategory;
    }

    /**
     * If a put fails, the object is returned with only the keys added before the failure.
     */
    public JSONObject getFieldData() {
        JSONObject jsonObjectField = new JSONObject();

        try {
            jsonObjectField.put("FieldId",this.FieldId);
            jsonObjectField.put("FieldName",this.FieldName);
            jsonObjectField.put("FieldValue",getFieldValue(this.rating_group_list));
            jsonObjectField.put("IsRating",this.field.getIsRating());
            jsonObjectField.put("FieldCategory",this.field.getFieldCategory());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  jsonObjectField;
    }

    /**
     * This builds the same object as getFieldData.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        JSONObject jsonObjectField = new JSONObject();

        try {
            jsonObjectField.put("FieldId",this.FieldId);
            jsonObjectField.put("FieldName",this.FieldName);
            jsonObjectField.put("FieldValue",getFieldValue(this.rating_group_list));
            jsonObjectField.put("IsRating",this.field.getIsRating());
            jsonObjectField.put("FieldCategory",this.field.getFieldCategory());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  jsonObjectField;
    }

    /* applies hide-screen and skip-to-screen rules of a single-group rating scale */
    public void setLogic(){
        // The casts to FeedbackFormActivity below rely on this check. In any other host this
        // method does nothing.
        if(!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")){
            return;
        }
        Object[] keys = rating_group_list.keySet().toArray();
        try{
            // valueOf throws for a template name that is not in RatingScaleTemplates, and that
            // lands in the catch below. Known templates outside the listed cases do nothing.
            switch(RatingScaleTemplates.valueOf(rating_scale.getRatingScaleTemplate())){
                case star_rating_scale:
                case thumb_rating_scale:
                case heart_rating_scale:
                case chicken_rating_scale:
                case beer_rating_scale:
                case picture_rating_scale:
                case emotion_rating_scale:
                case circle_rating_scale:
                case smiley_rating_scale:
                case radio_rating_scale:
                case burger_rating_scale:
                case csmile_rating_scale:
                    // Skip rules apply only when the scale has skip logic and exactly one rating
                    // group. Scales with more groups never change screens here.
                    if(IsSkipLogic && keys.length==1){
                        for(Object key:keys){
                            ArrayList<CustomCheckBox> list = rating_group_list.get((String) key);
                            for(int i=0; i<list.size(); ++i){
                                CheckBox checkBox = list.get(i);
                                if(checkBox.isChecked()){
                                    // Each box carries its own rule. An "eq" rule fires while the
                                    // box is checked, and its hidden screens are restored while it
                                    // is unchecked. A "neq" rule does the opposite: it fires while
                                    // the box is unchecked and restores while it is checked. Every
                                    // box is visited on each call, so the hide list follows the
                                    // whole current selection.
                                    if(((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")){
                                        if(!((String) checkBox.getTag(R.id.HideScreenList)).equalsIgnoreCase("")){
                                            ((FeedbackFormActivity)context).setViewFlipperHideScreenIndexList((String)checkBox.getTag(R.id.HideScreenList));
                                        }
                                        // Every matching skip clears the next-screen stack before
                                        // pushing, so when several boxes match, the last one in
                                        // list order decides the target. "thankyou" pushes -1. Any
                                        // other non-empty value is parsed as a screen number; for
                                        // example, "3" pushes getViewFlipperIndex(3).
                                        if(((String) checkBox.getTag(R.id.SkipToScreen)).equalsIgnoreCase("thankyou")){
                                            ((FeedbackFormActivity)context).clearNextScreenStack();
                                            ((FeedbackFormActivity)context).setTopOfNextScreenStack(-1);
                                        }else if(!((String) checkBox.getTag(R.id.SkipToScreen)).equals("")){
                                            ((FeedbackFormActivity)context).clearNextScreenStack();
                                            ((FeedbackFormActivity)context).setTopOfNextScreenStack(((FeedbackFormActivity)context).getViewFlipperIndex(Integer.parseInt((String) checkBox.getTag(R.id.SkipToScreen))));
                                        }
                                    }else if(((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")){
                                        if(!((String) checkBox.getTag(R.id.HideScreenList)).equalsIgnoreCase("")){
                                            ((FeedbackFormActivity)context).removeElementFromHideList((String)checkBox.getTag(R.id.HideScreenList));
                                        }
                                    }
                                }else{
                                    if(((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")){
                                        if(!((String) checkBox.getTag(R.id.HideScreenList)).equalsIgnoreCase("")){
                                            ((FeedbackFormActivity)context).removeElementFromHideList((String)checkBox.getTag(R.id.HideScreenList));
                                        }
                                    }else if(((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")){
                                        if(!((String) checkBox.getTag(R.id.HideScreenList)).equalsIgnoreCase("")){
                                            ((FeedbackFormActivity)context).setViewFlipperHideScreenIndexList((String)checkBox.getTag(R.id.HideScreenList));
                                        }
                                        if(((String) checkBox.getTag(R.id.SkipToScreen)).equalsIgnoreCase("thankyou")){
                                            ((FeedbackFormActivity)context).clearNextScreenStack();
                                            ((FeedbackFormActivity)context).setTopOfNextScreenStack(-1);
                                        }else if(!checkBox.getTag(R.id.SkipToScreen).equals("")){
                                            ((FeedbackFormActivity)context).clearNextScreenStack();
                                            ((FeedbackFormActivity)context).setTopOfNextScreenStack(((FeedbackFormActivity)context).getViewFlipperIndex(Integer.parseInt((String) checkBox.getTag(R.id.SkipToScreen))));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
