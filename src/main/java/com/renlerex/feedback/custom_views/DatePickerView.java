/*
 * Builds one date question of a feedback form as a vertical LinearLayout. The layout holds a
 * label, an optional subtitle and image or video, a row for the validation message, and a box with
 * the date text and a calendar icon; tapping either the text or the icon opens a date picker
 * dialog. A picked date is written as yyyy-MM-dd to the visible text, to FieldValue and to the
 * caller's field_output_map under "{{<sequence id>}}", and label texts fill their piping
 * placeholders from that map. Skip logic (setLogic, getNextShowQuestionIndex) drives the
 * FeedbackFormActivity's screen stack, and checkForDisplayLogicValue tests the field's display
 * rules against answer data taken from either a ScreenLayouts or the activity. The constructor
 * builds every child through init, setScreenLayout must come before display checks in
 * multiple-screen mode, and onSubmitClick runs validation, whose error message any later text
 * change hides.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.LogicData;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as four listeners at once: onSubmitClick validates, the TextWatcher part only hides the
 * error after a change, OnSetisValueEnter refreshes isValueEntered, and onCheckLogicForDisplay
 * reports whether display rules exist. The child views are created once in init and kept in
 * fields, so every public method that reads textView, mainText_View or validationTextView depends
 * on init having got that far.
 */
public class DatePickerView extends LinearLayout implements OnSubmitButtonClickListener, TextWatcher, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    /**
     * Compared case-insensitively with "birthday" and "anniversary" when the picker opens, to
     * choose the latest selectable date, and sent as FieldName by both JSON getters.
     */
    private String FieldName;
    /**
     * Map shared with the caller, from piping placeholder to answer text. init puts this field's
     * own key with an empty value, onDateSet and setPipText overwrite it with the date, and the
     * label and subtitle updates substitute every key found in their text. It must be non-null
     * when the constructor runs, because init writes to it first and the constructor swallows the
     * exception before any child view exists.
     */
    HashMap<String,String> field_output_map;

    /**
     * Set only by OnSetisValueEnter, from whether the date text is non-empty; it does not follow
     * later text changes by itself.
     */
    private boolean isValueEntered;
    /**
     * Set by setValidation from the validator's result and by setEnteredValueValid; it starts
     * false, so a field that was never validated reports invalid.
     */
    private boolean isEnteredValueValid;

    private Context context;
    private ScreenLayouts screenLayout;

    /**
     * The first constructor points both fields at the caller's params; the second gives params a
     * new half-weight layout and keeps the caller's object in params2. init replaces params2 in
     * every branch with the date box's layout, so after construction params2 always describes that
     * box.
     */
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams params2;
    /**
     * Horizontal box holding textView and the calendar icon; its height and background come from
     * the style's font type, the view mode and the field's isOld flag.
     */
    private LinearLayout mainLinearLayout;

    private Field field;
    private String FieldId;
    /**
     * Stored answer that the JSON getters report. Only onDateSet fills it, always as zero-padded
     * yyyy-MM-dd, and clearData and reSetFieldData empty it.
     */
    private String FieldValue = new String();

    /**
     * Its length picks the evaluation path in checkForDisplayLogicValue: one character is treated
     * as a single rule, longer strings go through Util.convertExpression into groups of 1-based
     * rule numbers.
     */
    private String mDisplayLogicExpression;
    /**
     * Rules read in list order by checkForDisplayLogicValue; a rule's position is what the numbers
     * in the expression's groups point at.
     */
    private List<DisplayLogic> mDisplayLogicList;

    private TextView textView;
    private TextView mainText_View, mainSubText_View;
    /**
     * Red message view inside the row from getValidationMessagelayout, kept INVISIBLE until
     * setError shows it.
     */
    private TextView validationTextView;
    private Style style_class;
    private LogicData logicData;
    /**
     * Replaced by a new dialog on each tap of the text or the icon, then shown.
     */
    private MyDatePickerDialog datePickerDialog;

    /**
     * Language used by updates after construction; updateLabletext changes it, while LangCode
     * stays the construction language and is the fallback key whenever a JSON text lacks the
     * current one.
     */
    private String currentSelectedLang;
    /**
     * Read from preferences in the constructor before init; "landscape", in any case, centres the
     * labels and, with a "single" display layout, insets the date box and error message.
     */
    private String FeedbackFormViewMode = "";
    private String fontType;
    /**
     * True on API 17 and above, where start-relative gravity and relative padding are used instead
     * of left-based values.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;

    private String font_type;
    private String LangCode;

    /**
     * Defaults only: both constructors overwrite these two sizes with the caller's values, used in
     * dip for the value text and the label.
     */
    private float  textfield_textsize = 18;
    private float  size_of_lable = 21;
    private String theme = "dark";
    private TemplateDrawable templateDrawable;
    private UploadVideoClass uploadVideoClass;
    /**
     * Left null when the field's category string is null or not the name of an enum constant,
     * since valueOf throws and the exception is ignored.
     */
    private FeedBackDataCategory FieldCategory;
    /**
     * Subtracted from the current time to give the latest date a "birthday" picker allows.
     */
    private static final long MILLI_SECONDS_IN_10_YEARS = 315569259747L;

    /**
     * Builds a full-width field: this view's own layout is a new MATCH_PARENT by WRAP_CONTENT
     * params, and the caller's params are only stored. Every field that init reads,
     * FeedbackFormViewMode included, is set before init is called, and any exception from init is
     * printed and swallowed, leaving the view built only up to that point.
     */
    public DatePickerView(Context context, LinearLayout.LayoutParams params, Field field, Style style_class,TemplateDrawable templateDrawable,float size_of_lable,float textfield_textsize,String LangCode,HashMap<String,String> field_output_map) {
        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        this.params = params;
        this.params2 = params;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        logicData = field.getLogicData();
        // getIsSkipLogic must not return null, or this line throws before init runs; "1" in any
        // case turns skip logic on and every other value turns it off.
        if (field.getIsSkipLogic().equalsIgnoreCase("1"))
        {
            this.IsSkipLogic = true;
        }
        else
        {
            this.IsSkipLogic = false;
        }
        this.LangCode = LangCode;
        currentSelectedLang = LangCode;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        }else{
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        this.fontType = style_class.getFontType();
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable      = size_of_lable;
        if (style_class.getThemeName()!=null)
        {
            theme = style_class.getThemeName();
        }

        // Writes the default back into the shared Field object, so for a field without a sequence
        // id the piping key used by init, onDateSet and setPipText becomes "{{Q0}}".
        if (field.getQuestionSequenceId()==null)
            this.field.setQuestionSequenceId("Q0");

        try{
            FieldCategory   = FeedBackDataCategory.valueOf(field.getFieldCategory());
        }catch (Exception ignored){}
        setOrientation(LinearLayout.VERTICAL);
        this.templateDrawable = templateDrawable;
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Left and right use one dimension resource and top and bottom another; getDimension
        // returns pixels, which the cast truncates.
        this.setPadding((int)context.getResources().getDimension(R.dimen.field_start_end_padding),(int)context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),(int)context.getResources().getDimension(R.dimen.field_start_end_padding),(int)context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
            params1.gravity = Gravity.START;
        }else{
            params1.gravity = Gravity.LEFT;

        }
        setLayoutParams(params1);

        // A failure here leaves FeedbackFormViewMode as "", which every check in this class treats
        // as not landscape.
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            init();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds a half-width field for a two-column row: this view's own layout is width 0 with
     * weight 0.5, so two such views in one horizontal LinearLayout split its width equally. Apart
     * from which params become this view's layout and that the caller's params go to params2, the
     * steps and their order match the first constructor.
     */
    public DatePickerView(Context context, LinearLayout.LayoutParams params, Field field, Style style_class,TemplateDrawable templateDrawable,boolean checked,float size_of_lable,float textfield_textsize,String LangCode,HashMap<String,String> field_output_map) {

        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        this.params = new LinearLayout.LayoutParams(0  , LayoutParams.WRAP_CONTENT,.5f);
        this.params2 = params;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        logicData = field.getLogicData();
        if (field.getIsSkipLogic().equalsIgnoreCase("1"))
        {
            this.IsSkipLogic = true;
        }
        else
        {
            this.IsSkipLogic = false;
        }
        this.LangCode = LangCode;
        currentSelectedLang = LangCode;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        }else{
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }
        this.fontType = style_class.getFontType();
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable      = size_of_lable;
        if (style_class.getThemeName()!=null)
        {
            theme = style_class.getThemeName();
        }
        if (field.getQuestionSequenceId()==null)
            this.field.setQuestionSequenceId("Q0");

        try{
            FieldCategory   = FeedBackDataCategory.valueOf(field.getFieldCategory());
        }catch (Exception ignored){}

        setOrientation(LinearLayout.VERTICAL);
        this.templateDrawable = templateDrawable;
        this.setPadding((int)context.getResources().getDimension(R.dimen.field_start_end_padding),(int)context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),(int)context.getResources().getDimension(R.dimen.field_start_end_padding),(int)context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
            this.params.gravity = Gravity.START;
        }else{
            this.params.gravity = Gravity.LEFT;

        }
        setLayoutParams(this.params);

        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            init();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Trims before testing, so text of only spaces counts as no value; it reads the visible text,
     * not FieldValue.
     */
    public boolean hasValue()
    {
        return !textView.getText().toString().trim().equals("");
    }
    /**
     * Empties the text and FieldValue but leaves this field's entry in field_output_map unchanged.
     * Setting the text fires afterTextChanged, which also hides any validation message.
     */
    public void clearData()
    {
        textView.setText("");
        FieldValue = "";
    }
    /**
     * Applies this field's skip rule to the activity's screen navigation, and does nothing without
     * logic data, without skip logic, or when the context is not FeedbackFormActivity. An empty
     * answer with action "LB" and a filled answer with action "NB" take the same steps: add the
     * hidden screens, then push -1 for "thankyou" or the index of a numbered target; the opposite
     * two cases only remove the hide list. A target that is not "thankyou", "" or an integer makes
     * parseInt throw out of this method.
     */
    public void setLogic()
    {
        if (logicData == null)
            return;
        // Matching on the simple class name passes only for a class named exactly
        // FeedbackFormActivity, in any case, which is what the casts below require.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity"))
            return;
        if (IsSkipLogic)
        {
            // The decision rests on the visible text, not FieldValue, and the text is compared
            // without trimming.
            if (textView.getText().toString().equalsIgnoreCase("")){
                if (logicData.getActionTaken().equalsIgnoreCase("LB"))
                {
                    if (!logicData.getHideScreenList().equalsIgnoreCase(""))
                    {
                        ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                    }
                    // Example: SkipToScreen "3" clears the stack and pushes getViewFlipperIndex(3,
                    // getSkipToScreenOrQuestion()); "thankyou" pushes -1 instead, and "" leaves
                    // the stack alone.
                    if (logicData.getSkipToScreen().equals("thankyou")){
                        ((FeedbackFormActivity) context).clearNextScreenStack();
                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                    }else if (!logicData.getSkipToScreen().equals(""))
                    {
                        ((FeedbackFormActivity) context).clearNextScreenStack();
                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()),logicData.getSkipToScreenOrQuestion()));
                    }
                }
                else if (logicData.getActionTaken().equalsIgnoreCase("NB"))
                {
                    if (!logicData.getHideScreenList().equalsIgnoreCase(""))
                    {
                        ((FeedbackFormActivity) context).removeElementFromHideList(logicData.getHideScreenList());
                    }
                }
            }
            else
            {
                if (logicData.getActionTaken().equalsIgnoreCase("LB")){
                    if (!logicData.getHideScreenList().equalsIgnoreCase(""))
                    {
                        ((FeedbackFormActivity) context).removeElementFromHideList(logicData.getHideScreenList());
                    }
                }
                else if (logicData.getActionTaken().equalsIgnoreCase("NB"))
                {
                    if (!logicData.getHideScreenList().equalsIgnoreCase(""))
                    {
                        ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                    }
                    if (logicData.getSkipToScreen().equals("thankyou")){
                        ((FeedbackFormActivity) context).clearNextScreenStack();
                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                    }else if (!logicData.getSkipToScreen().equals(""))
                    {
                        ((FeedbackFormActivity) context).clearNextScreenStack();
                        ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()),logicData.getSkipToScreenOrQuestion()));
                    }
                }
            }
        }
    }
    /**
     * Returns three parts joined by "/": hidden questions, hide index and skip target, each " "
     * when unset. Example: an empty answer with action "LB", HideQuestionList "4,5" and
     * SkipToScreenOrQuestion "7" gives "4,5/ /7"; a filled answer with "LB" and list "4" gives "
     * /4/ ". A "thankyou" target also clears the activity's stack and pushes -1 before "-1" is
     * returned as the skip part.
     */
    public String getNextShowQuestionIndex(){
        String hideIndex = " ",skipIndex = " ",hideQuesIndex = " ";
        // Same string as the all-blank result, so a caller cannot tell missing logic from logic
        // that sets nothing.
        if (logicData == null)
            return " / / ";
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity"))
            return " / / ";
        try {

            if (IsSkipLogic) {
                if (textView.getText().toString().equalsIgnoreCase("")) {
                    if (logicData.getActionTaken().equalsIgnoreCase("LB")) {
                        if (!logicData.getHideQuestionList().equalsIgnoreCase(""))
                            hideQuesIndex = logicData.getHideQuestionList();
                        else
                            hideQuesIndex = " ";

                        // The empty-answer branch tests getSkipToScreenOrQuestion for "thankyou",
                        // and for a numbered target it only records the skip part; nothing is
                        // pushed, unlike setLogic.
                        if (logicData.getSkipToScreenOrQuestion().equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            skipIndex = "-1";
                        } else if (!logicData.getSkipToScreenOrQuestion().equals("")) {
                            skipIndex = logicData.getSkipToScreenOrQuestion();
                        } else
                            skipIndex = " ";

                        hideIndex = " ";
                    } else if (logicData.getActionTaken().equalsIgnoreCase("NB")
                            && !logicData.getHideQuestionList().equalsIgnoreCase("")) {
                        hideIndex = logicData.getHideQuestionList();
                        skipIndex = " ";
                    } else {
                        skipIndex = " ";
                        hideIndex = " ";
                    }
                } else {
                    if (logicData.getActionTaken().equalsIgnoreCase("LB")) {
                        if (!logicData.getHideQuestionList().equalsIgnoreCase(""))
                            hideIndex = logicData.getHideQuestionList();
                        else
                            hideIndex = " ";

                        skipIndex = " ";
                    } else if (logicData.getActionTaken().equalsIgnoreCase("NB")) {
                        if (!logicData.getHideQuestionList().equalsIgnoreCase(""))
                            hideQuesIndex = logicData.getHideQuestionList();
                        else
                            hideQuesIndex = " ";
                        // Filled answer with "NB": this branch tests getSkipToScreen instead; the
                        // stack is cleared for any non-empty value, only "thankyou" pushes a
                        // value, and the returned skip part comes from getSkipToScreenOrQuestion.
                        if (logicData.getSkipToScreen().equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            skipIndex = "-1";
                        } else if (!logicData.getSkipToScreen().equals("")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            skipIndex = logicData.getSkipToScreenOrQuestion();
                        } else
                            skipIndex = " ";
                        hideIndex = " ";
                    } else {
                        skipIndex = " ";
                        hideIndex = " ";
                    }
                }
            } else {
                skipIndex = " ";
                hideIndex = " ";
                hideQuesIndex = " ";
            }
        }catch (Exception e){
            e.printStackTrace();
            skipIndex = " ";
            hideIndex = " ";
        }

        return hideQuesIndex + "/" + hideIndex + "/" + skipIndex;
    }
    /**
     * Returns the field to its empty state: hides the message, clears text and FieldValue and
     * restores the hint for the current language, falling back to LangCode. If the placeholder is
     * not JSON or has neither key, the exception is printed and the hint stays as it was.
     */
    public void reSetFieldData()
    {
        if (validationTextView!=null)
            validationTextView.setVisibility(INVISIBLE);
        textView.setText("");
        FieldValue = "";
        try {
            JSONObject hints = new JSONObject(field.getPlaceHolder());
            if (hints.has(currentSelectedLang))
            {
                textView.setHint(hints.getString(currentSelectedLang));
            }
            else {
                textView.setHint(hints.getString(LangCode));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the label with piped answers: it takes the label in the current language, else in
     * LangCode, replaces each map key in it by its value with a plain string replace, then passes
     * the result through Util.splitString. Example: label "You chose {{Q2}}" with "{{Q2}}" mapped
     * to "2024-03-01" becomes "You chose 2024-03-01" before splitString. An empty result leaves
     * the old label text; the two branches differ only in which language key they read.
     */
    public void updateLabletextInPiping()
    {
        try {
            JSONObject labels = new JSONObject(field.getFieldLabel());

            String value;
            if (labels.has(currentSelectedLang))
            {
                value = labels.getString(currentSelectedLang);
                for (Map.Entry<String,String> elem : field_output_map.entrySet()) {
                    String key = elem.getKey();
                    String value1 = elem.getValue();
                    value  = value.replace(elem.getKey(), elem.getValue());
                }
                if (field_output_map == null || TextUtils.isEmpty(value)){
                    if (!TextUtils.isEmpty(value))
                        mainText_View.setText(value);
                }
                else {
                    String data = Util.splitString(value, field_output_map);
                    mainText_View.setText(data);
                }
            }
            else
            {
                value =  labels.getString(LangCode);
                for (Map.Entry<String,String> elem : field_output_map.entrySet()) {
                    String key = elem.getKey();
                    String value1 = elem.getValue();
                    value  = value.replace(elem.getKey(), elem.getValue());
                }
                if (field_output_map == null || TextUtils.isEmpty(value)){
                    if (!TextUtils.isEmpty(value))
                        mainText_View.setText(value);
                }
                else {
                    String data = Util.splitString(value, field_output_map);
                    mainText_View.setText(data);
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as updateLabletextInPiping, applied to the subtitle and skipped when init created
     * no subtitle view.
     */
    public void updateSubtextInPiping()
    {
        if (mainSubText_View != null) {
            try {
                JSONObject labels = new JSONObject(field.getSubTitle());
                String value;
                if (labels.has(currentSelectedLang)) {
                    value = labels.getString(currentSelectedLang);
                    for (Map.Entry<String, String> elem : field_output_map.entrySet()) {
                        String key = elem.getKey();
                        String value1 = elem.getValue();
                        value = value.replace(elem.getKey(), elem.getValue());
                    }
                    if (field_output_map == null || TextUtils.isEmpty(value)) {
                        if (!TextUtils.isEmpty(value))
                            mainSubText_View.setText(value);
                    } else {
                        String data = Util.splitString(value, field_output_map);
                        mainSubText_View.setText(data);
                    }
                } else {
                    value = labels.getString(LangCode);
                    for (Map.Entry<String, String> elem : field_output_map.entrySet()) {
                        String key = elem.getKey();
                        String value1 = elem.getValue();
                        value = value.replace(elem.getKey(), elem.getValue());
                    }
                    if (field_output_map == null || TextUtils.isEmpty(value)) {
                        if (!TextUtils.isEmpty(value))
                            mainSubText_View.setText(value);
                    } else {
                        String data = Util.splitString(value, field_output_map);
                        mainSubText_View.setText(data);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Switches the field to another language: hint and label are read for lang with LangCode as
     * fallback, and a stored date is written back to the text. Placeholders in the label are
     * filled only through Util.splitString here, without the key-by-key replace used by
     * updateLabletextInPiping.
     */
    public void updateLabletext(String lang)
    {
        // Captured before any text is set, because writing the date back below fires
        // afterTextChanged and hides the message; the saved flag is what lets the final check show
        // it again in the new language.
        boolean isVisible = validationTextView.getVisibility() == VISIBLE;

        this.currentSelectedLang = lang;
        try {
            JSONObject hints = new JSONObject(field.getPlaceHolder());
            if (hints.has(lang))
            {
                textView.setHint(hints.getString(lang));
            }
            else {
                textView.setHint(hints.getString(LangCode));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try {
            JSONObject labels = new JSONObject(field.getFieldLabel());
            if (labels.has(lang))
            {
                mainText_View.setText(labels.getString(lang));
            }
            else
                mainText_View.setText(labels.getString(LangCode));
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        try {
            if (field_output_map == null || TextUtils.isEmpty(mainText_View.getText().toString())) { }
            else {
                String data = Util.splitString(mainText_View.getText().toString(), field_output_map);
                mainText_View.setText(data);
            }
        }catch (Exception e){}
        // FieldValue is filled only by onDateSet in zero-padded yyyy-MM-dd form, so the parse
        // succeeds and formatting gives back the same string; an empty FieldValue leaves the text
        // untouched.
        if (!FieldValue.equalsIgnoreCase(""))
        {
            System.out.println("FieldValue"+FieldValue);
            String Day = FieldValue;
            String Day1 = Day.replace("-", "-");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(Day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String returnValue = dateFormat.format(date);
            textView.setText(returnValue);
        }
        if (isVisible)
            setValidation();
    }

    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

    /**
     * Snapshot reported for this field; FieldValue is the stored yyyy-MM-dd answer, or "" when
     * none is picked. On a JSONException the object is returned with the keys put before it.
     */
    public JSONObject getFieldData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("FieldId", FieldId);
            obj.put("FieldName", FieldName);
            obj.put("FieldValue", FieldValue);
            obj.put("IsRating", field.getIsRating());
            obj.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    /**
     * Sets isValueEntered, not isEnteredValueValid, from whether the untrimmed text is non-empty.
     */
    private void setValueForisEnteredValueValid(){
        String valueEntered = textView.getText().toString();
        if(!valueEntered.equals("")) isValueEntered = true;
        else isValueEntered = false;
    }
    @Override
    public void OnSetisValueEnter(){
        setValueForisEnteredValueValid();
    }

    /**
     * True only for a non-null, non-empty rule list; it says whether rules exist, not whether they
     * pass.
     */
    public boolean checkForDisplayLogic(){
        if(mDisplayLogicList != null){
            if(mDisplayLogicList.size() > 0){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    /**
     * Tests this field's display rules against answer data, and each path gives the result its own
     * sense. The single-group path returns true when any recorded helper result is true; the
     * multi-item-group path returns false as soon as one group's results are all false; the
     * single-item-groups path returns true only when every result is true; the one-character path
     * returns on the first rule it can test. It returns true when there is no data, no path
     * applies, or no rule could be tested.
     */
    public boolean checkForDisplayLogicValue(){
        HashMap<String, String> Choiceaction = new HashMap<>();
        HashMap<String, String> optionaction = new HashMap<>();
        HashMap<String, String> Fieldaction = new HashMap<>();
        String expression = "";
        String Fid = "", FieldValue = "";
        List<String> fieldIdValue =  new ArrayList<>();
        List<String> JsonFieldsIds = new ArrayList<>();
        List<String> Actiontaken =  new ArrayList<>();
        List<String> mpreMlongifiedChoiceId =  new ArrayList<>();
        List<Object> refvalue =  new ArrayList<>();
        List<String> JsonFieldvalue = new ArrayList<>();
        List<String> opyionIdvalue = new ArrayList<>();
        List<List<Integer>> converted_expression = new ArrayList<>();
        List<Integer> singleConvertedExpression = new ArrayList<>();

        boolean isSingleExpression = false, compareValueWithPreMongifiedChoiceId = false, compareValueWithMultiplePreMongifiedChoiceId = false, hasMultiItemGroup = false;

        if (mDisplayLogicExpression != null){
            // A one-character expression is never converted, so converted_expression stays an
            // empty list; a null expression leaves every flag false, and the method then ends at
            // the final return true.
            if (mDisplayLogicExpression.length() == 1){
                isSingleExpression = true;
            }else{
                converted_expression = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", converted_expression.toString());
            }
        }

        // One group sets compareValueWithPreMongifiedChoiceId when it holds at least one item, and
        // its items are copied into singleConvertedExpression; more than one group sets
        // compareValueWithMultiplePreMongifiedChoiceId, plus hasMultiItemGroup when any group
        // holds two or more items. Example: [[1,2],[3]] sets both multiple flags, while [[1],[2]]
        // sets only compareValueWithMultiplePreMongifiedChoiceId and takes the OR path.
        if (converted_expression != null){
            if (converted_expression.size() > 0){
                if (converted_expression.size() > 1){
                    compareValueWithMultiplePreMongifiedChoiceId = true;
                    for (int i = 0; i < converted_expression.size(); i++){
                        Log.d("ConvertedExpression:", "" + converted_expression.get(i));
                        if (converted_expression.get(i).size() > 1) {
                            hasMultiItemGroup = true;
                        }
                    }
                }
                else {
                    for (int i = 0; i < converted_expression.size(); i++){
                        for (int x = 0; x < converted_expression.get(i).size(); x++){
                            singleConvertedExpression.add(converted_expression.get(i).get(x));
                            Log.d("ConvertedExpression:", "" + converted_expression.get(i).get(x));
                            compareValueWithPreMongifiedChoiceId = true;
                        }
                    }
                }
            }
        }

        JSONArray jsonArray ;
        boolean isForMulitipleScreen = false;
        // With the "is_multiple_screen" preference set, the data comes from screenLayout, which
        // must already be set through setScreenLayout; otherwise the context must be a
        // FeedbackFormActivity for the cast. A null or empty array skips all evaluation, and the
        // method returns true.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
        {
            jsonArray = screenLayout.getDataToCheckForDisplayLogic();
            isForMulitipleScreen = true;
        }
        else
        {
            jsonArray = (((FeedbackFormActivity) context).getDataToCheckForDisplayLogic());
        }
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
                // Collects each rule's action, choice id, reference value, option id and field id
                // into parallel lists indexed by rule position. The three maps are keyed by
                // choice, field and option id, so two rules on the same id keep only the later
                // rule's action. After the loop, expression holds the field id of the last rule,
                // which the one-character path uses for FL and NF.
                if (mDisplayLogicList != null && mDisplayLogicList.size() > 0){
                    for (int displayLogic = 0; displayLogic < mDisplayLogicList.size(); displayLogic++) {

                        expression  = mDisplayLogicList.get(displayLogic).getmPreMongifiedFieldId();

                        Actiontaken.add(mDisplayLogicList.get(displayLogic).getmActionTaken());

                        mpreMlongifiedChoiceId.add(mDisplayLogicList.get(displayLogic).getmPreMongifiedChoiceId());

                        refvalue.add(mDisplayLogicList.get(displayLogic).getmRefValue());

                        if (mDisplayLogicList.get(displayLogic).getmOptionId() != null)
                            opyionIdvalue.add(mDisplayLogicList.get(displayLogic).getmOptionId());

                        fieldIdValue.add(expression);

                        Choiceaction.put(mDisplayLogicList.get(displayLogic).getmPreMongifiedChoiceId(), mDisplayLogicList.get(displayLogic).getmActionTaken());

                        Fieldaction.put(mDisplayLogicList.get(displayLogic).getmPreMongifiedFieldId(), mDisplayLogicList.get(displayLogic).getmActionTaken());

                        optionaction.put(mDisplayLogicList.get(displayLogic).getmOptionId(), mDisplayLogicList.get(displayLogic).getmActionTaken());
                    }
                }
                // Flattens every answer row into JsonFieldvalue. A value with "-" contributes the
                // part after the first "-", so "a-b" adds "b". A value with "," first adds the
                // local FieldValue left from an earlier row ("" before any), then each comma part,
                // so "c1,c2" adds that leftover, "c1" and "c2". Any other value is added whole. A
                // row missing FieldId or FieldValue throws a RuntimeException out of the method.
                for (int i = 0; i < jsonArray.length(); i++) {
                    List<String> jsonSplit = new ArrayList<>();
                    try {
                        JSONObject wrappedObject = jsonArray.getJSONObject(i);
                        Fid = wrappedObject.getString("FieldId");
                        if (wrappedObject.getString("FieldValue").contains("-")){
                            String[] jsonString = wrappedObject.getString("FieldValue").split("-");
                            if (jsonString.length >= 2){
                                FieldValue = jsonString[1];
                            }
                        }
                        else if (wrappedObject.getString("FieldValue").contains(",")) {
                            String[] jsonString = wrappedObject.getString("FieldValue").split(",");
                            List<String> values = Arrays.asList(jsonString);
                            jsonSplit.addAll(values);
                        } else {
                            FieldValue = (wrappedObject.getString("FieldValue"));
                        }
                        JsonFieldsIds.add(Fid);
                        JsonFieldvalue.add(FieldValue);
                        if (jsonSplit.size() > 0){
                            JsonFieldvalue.addAll(jsonSplit);
                        }
                    } catch (JSONException jsonException) {
                        throw new RuntimeException(jsonException);
                    }
                }
                // Results are keyed by action name, so several rules with the same action leave a
                // single entry for that action.
                Map<String, Boolean> aND_ConditionResult = new HashMap<>();
                Map<String, Boolean> oR_ConditionResult = new HashMap<>();
                Map<String, Boolean> subExpressionResults = new HashMap<>();
                if (!isSingleExpression) {
                    // Single-group path. SL and NS both call checkANDConditionForSLNS over all
                    // choice rules, so both keys get the same result; FL and NF, and EQ and NEQ,
                    // likewise share one helper. Codes that checkActionType does not sort, and
                    // sorted ones without a case here such as LT or CON, record nothing.
                    if (compareValueWithPreMongifiedChoiceId) {
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String conditionType = checkActionType(Actiontaken.get(i));
                            if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                                String actionType = Actiontaken.get(i);
                                switch (actionType) {
                                    case "SL":
                                        if (checkANDConditionForSLNS(Choiceaction, JsonFieldvalue)){
                                            aND_ConditionResult.put("SL", true);
                                        }else{
                                            aND_ConditionResult.put("SL", false);
                                        }
                                        break;
                                    case "NS":
                                        if (checkANDConditionForSLNS(Choiceaction, JsonFieldvalue)){
                                            aND_ConditionResult.put("NS", true);
                                        }else{
                                            aND_ConditionResult.put("NS", false);
                                        }
                                        break;
                                }
                            }
                            if (conditionType.contains("compareValueWithRefValue")) {
                                String actionType = Actiontaken.get(i);
                                switch (actionType) {
                                    case "FL":
                                        if (checkAndConditionFLNF(isForMulitipleScreen, Fieldaction, JsonFieldsIds)) {
                                            aND_ConditionResult.put("FL", true);
                                        }else{
                                            aND_ConditionResult.put("FL", false);
                                        }
                                        break;
                                    case "NF":
                                        if (checkAndConditionFLNF(isForMulitipleScreen, Fieldaction, JsonFieldsIds)) {
                                            aND_ConditionResult.put("NF", true);
                                        }else{
                                            aND_ConditionResult.put("NF", false);
                                        }
                                        break;
                                    case "EQ":
                                        if (checkAndConditionEQNEQ(optionaction, JsonFieldvalue)) {
                                            aND_ConditionResult.put("EQ", true);
                                        }else{
                                            aND_ConditionResult.put("EQ", false);
                                        }
                                        break;
                                    case "NEQ":
                                        if (checkAndConditionEQNEQ(optionaction, JsonFieldvalue)) {
                                            aND_ConditionResult.put("NEQ", true);
                                        }else{
                                            aND_ConditionResult.put("NEQ", false);
                                        }
                                        break;
                                }
                            }
                        }
                        // Returns true if any recorded result is true and false only when every
                        // one is false; with nothing recorded the initial true is returned.
                        boolean isFailed = true;
                        for (Boolean value : aND_ConditionResult.values()) {
                            if (value) {
                                Log.d("ANDCondition failed", value + "");
                                isFailed = true;
                                break;
                            }
                            Log.d("ANDCondition passed", value + "");
                            isFailed = false;
                        }
                        return isFailed;
                    }
                    if (compareValueWithMultiplePreMongifiedChoiceId) {
                        // Multi-item groups: each group is tested rule by rule on a copy of the
                        // expression, and the method returns false as soon as one group's recorded
                        // results are all false; if no group does that, it returns true.
                        if (hasMultiItemGroup) {
                            if (converted_expression.size() > 1) {
                                List<List<Integer>> tempSubExprList = new ArrayList<>();
                                for (List<Integer> sub : converted_expression) {
                                    tempSubExprList.add(new ArrayList<>(sub));
                                }
                                boolean isFailed = true;
                                for (List<Integer> list : tempSubExprList) {
                                    Log.d("Sublist: ", list + "");
                                    subExpressionResults.clear();
                                    boolean boolValue = false;
                                    for (int i = 0; i < list.size(); i++) {
                                        // Group items are 1-based rule numbers, so item 1 reads
                                        // position 0 of the parallel lists, and a number outside 1
                                        // to the rule count throws IndexOutOfBoundsException.
                                        // Example: group [1,3] tests the first and third rules.
                                        int index = list.get(i) - 1;
                                        Log.d("INDEX", index + "");
                                        String conditionType = checkActionType(Actiontaken.get(index));
                                        if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                                            String actionType = Actiontaken.get(index);
                                            switch (actionType) {
                                                case "SL":
                                                    Log.d("FVl::", JsonFieldvalue.get(0).toString());
                                                    if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                                                        Log.d("FVlA::", mpreMlongifiedChoiceId.get(index));
                                                        Log.d("FVlA::", JsonFieldvalue.toString());
                                                        // SL records true when the rule's choice id is
                                                        // absent from the answers; NS below records true
                                                        // when it is present.
                                                        if (!JsonFieldvalue.contains(mpreMlongifiedChoiceId.get(index))) {
                                                            boolValue = true;
                                                        } else {
                                                            boolValue = false;
                                                        }
                                                    }
                                                    // Each result is stored under a fresh random key, so
                                                    // two rules with the same action in one group keep
                                                    // separate entries.
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                                case "NS":
                                                    if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                                                        if (JsonFieldvalue.contains(mpreMlongifiedChoiceId.get(index))) {
                                                            boolValue = true;
                                                        } else {
                                                            boolValue = false;
                                                        }
                                                    }
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                            }
                                        }
                                        else if (conditionType.contains("compareValueWithRefValue")) {
                                            String actionType = Actiontaken.get(index);
                                            switch (actionType) {
                                                case "FL":
                                                    // The loop runs once, for this rule's own field id
                                                    // in fieldIdValue.
                                                    for (int j = index; j < index + 1; j++) {
                                                        // FL records true when the rule's field has no
                                                        // value, asking the activity or screenLayout
                                                        // according to the data source chosen above; NF
                                                        // below records true when it has one.
                                                        if (!isForMulitipleScreen) {
                                                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldIdValue.get(j))) {
                                                                boolValue = true;
                                                            } else {
                                                                boolValue = false;
                                                            }
                                                        } else {
                                                            if (!screenLayout.checkIsValueFilled(fieldIdValue.get(j))) {
                                                                boolValue = true;
                                                            } else {
                                                                boolValue = false;
                                                            }
                                                        }
                                                    }
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                                case "NF":
                                                    for (int j = index; j < index + 1; j++) {
                                                        if (isForMulitipleScreen) {
                                                            if (screenLayout.checkIsValueFilled(fieldIdValue.get(j))) {
                                                                boolValue = true;
                                                            } else {
                                                                boolValue = false;
                                                            }
                                                        } else {
                                                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldIdValue.get(j))) {
                                                                boolValue = true;
                                                            } else {
                                                                boolValue = false;
                                                            }
                                                        }
                                                    }
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                                case "EQ":
                                                    // Only this rule's own option id decides this entry.
                                                    for (String optionId : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                                        // EQ records true when the rule's option id is
                                                        // missing from the answers; NEQ records true when it
                                                        // is present.
                                                        if (!JsonFieldvalue.contains(optionId)) {
                                                            boolValue = true;
                                                        } else {
                                                            boolValue = false;
                                                        }
                                                    }
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                                case "NEQ":
                                                    for (String optionId : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                                        if (JsonFieldvalue.contains(optionId)) {
                                                            boolValue = true;
                                                        } else {
                                                            boolValue = false;
                                                        }
                                                    }
                                                    subExpressionResults.put(UUID.randomUUID().toString().substring(0, 5), boolValue);
                                                    break;
                                            }
                                        }
                                    }
                                    // a group whose results are all false satisfies the expression
                                    for (Boolean value : subExpressionResults.values()) {
                                        if (value) {
                                            isFailed = true;
                                            Log.d("ANDCondition failed", value + "");
                                            break;
                                        }
                                        Log.d("ANDCondition passed", value + "");
                                        isFailed = false;
                                    }
                                    // A group whose results are all false returns false at once; a
                                    // group that recorded nothing keeps the previous isFailed,
                                    // which can only be true at that point, so evaluation moves on
                                    // to the next group.
                                    if (!isFailed) {
                                        return false;
                                    }
                                }
                            }
                            return true;
                        }
                        else { // OR Condition
                            for (int i = 0; i < mDisplayLogicList.size(); i++) {
                                String conditionType = checkActionType(Actiontaken.get(i));
                                if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                                    String actionType = Actiontaken.get(i);
                                    switch (actionType) {
                                        case "SL":
                                            if (checkORConditionForSLNS(Choiceaction, JsonFieldvalue)){
                                                oR_ConditionResult.put("SL", true);
                                            }else{
                                                oR_ConditionResult.put("SL", false);
                                            }
                                            break;
                                        case "NS":
                                            if (checkORConditionForSLNS(Choiceaction, JsonFieldvalue)){
                                                oR_ConditionResult.put("NS", true);
                                            }else{
                                                oR_ConditionResult.put("NS", false);
                                            }
                                            break;
                                    }
                                }
                                if (conditionType.contains("compareValueWithRefValue")) {
                                    String actionType = Actiontaken.get(i);
                                    switch (actionType) {
                                        case "FL":
                                            if (checkORConditionFLNF(isForMulitipleScreen, Fieldaction, JsonFieldsIds)) {
                                                oR_ConditionResult.put("FL", true);
                                            }else{
                                                oR_ConditionResult.put("FL", false);
                                            }
                                            break;
                                        case "NF":
                                            if (checkORConditionFLNF(isForMulitipleScreen, Fieldaction, JsonFieldsIds)) {
                                                oR_ConditionResult.put("NF", true);
                                            }else{
                                                oR_ConditionResult.put("NF", false);
                                            }
                                            break;
                                        case "EQ":
                                            if (checkORConditionEQNEQ(optionaction, JsonFieldvalue)) {
                                                oR_ConditionResult.put("EQ", true);
                                            }else{
                                                oR_ConditionResult.put("EQ", false);
                                            }
                                            break;
                                        case "NEQ":
                                            if (checkORConditionEQNEQ(optionaction, JsonFieldvalue)) {
                                                oR_ConditionResult.put("NEQ", true);
                                            }else{
                                                oR_ConditionResult.put("NEQ", false);
                                            }
                                            break;
                                    }
                                }
                            }
                            // Returns false if any recorded result is false; true when all are
                            // true or none were recorded.
                            boolean isSLNS = true;
                            for (Boolean value : oR_ConditionResult.values()) {
                                if (!value) {
                                    isSLNS = false;
                                    break;
                                }
                            }
                            return isSLNS;
                        }
                    }
                }
                else {
                    // One-character expression: rules are tried in order, and the first with a
                    // known action decides. For SL and NS the loop over choice ids returns on its
                    // first element, so the choice id tested is the first rule's, paired with this
                    // rule's action. FL and NF test the field id left in expression by the
                    // collection loop. EQ and NEQ test the first collected option id, and without
                    // one they move on to the next rule.
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String conditionType = checkActionType(Actiontaken.get(i));
                        if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                            for (String choiceId : mpreMlongifiedChoiceId) {
                                String actionType = Actiontaken.get(i);
                                if (actionType.equals("NS")) {
                                    if (!JsonFieldvalue.contains(choiceId)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                if (actionType.equals("SL")) {
                                    if (!JsonFieldvalue.contains(choiceId)) {
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }
                        }
                        if (conditionType.contains("compareValueWithRefValue")) {
                            Log.d("LogicDisplay", mDisplayLogicList.toString());
                            Log.d("JSONArray:", jsonArray.toString());
                            String actionType = Actiontaken.get(i);
                            switch (actionType) {
                                case "FL":
                                    if (isForMulitipleScreen) {
                                        if (!screenLayout.checkIsValueFilled(expression)) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        if (!((FeedbackFormActivity) context).checkIsValueFilled(expression)) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                case "NF":
                                    if (isForMulitipleScreen) {
                                        if (screenLayout.checkIsValueFilled(expression)) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        if (((FeedbackFormActivity) context).checkIsValueFilled(expression)) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                case "EQ":
                                    if (opyionIdvalue.size() > 0) {
                                        if (!JsonFieldvalue.contains(opyionIdvalue.get(0))) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                    break;
                                case "NEQ":
                                    if (opyionIdvalue.size() > 0) {
                                        if (!JsonFieldvalue.contains(opyionIdvalue.get(0))) {
                                            return false;
                                        } else {
                                            return true;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Reached when there is no answer data, no evaluation path applies, or no rule could be
        // tested.
        return true;
    }
    /**
     * For each action value in the map it walks every entry carrying that same action, so an
     * action used by n choices adds n×n conditions. NS is true when the choice id is among the
     * answers, SL when it is not. Returns true if any condition is true, and false for an empty
     * list. Example: {c1:NS, c2:SL} with answers [c2] gives [false, false], so false.
     */
    private boolean checkANDConditionForSLNS(Map<String, String> Choiceaction, List<String> jsonFieldvalue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : Choiceaction.values()) {
            if (value.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : Choiceaction.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : Choiceaction.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            }
        }
        boolean flag = false;
        for (Boolean value : conditions){
            if (value){
                flag = true;
                break;
            }else{
                flag = false;
            }
        }
        boolean isSLNS = false;
        if (flag) isSLNS = true;else isSLNS = false;
        return isSLNS;
    }
    /**
     * Same pairing as checkANDConditionForSLNS, over field ids: NF is true when the field has a
     * value, FL when it has none, asking screenLayout when isMulticreen is true and the activity
     * otherwise. Returns true if any condition is true, and also true when none were built.
     */
    private boolean checkAndConditionFLNF(Boolean isMulticreen, Map<String, String> FieldId, List<String> FieldValue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : FieldId.values()) {
            if (value.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : FieldId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String key = entry.getKey();
                        for (int i = 0; i < 1; i++) {
                            if (isMulticreen) {
                                if (!screenLayout.checkIsValueFilled(key)) {
                                    conditions.add(false);
                                } else {
                                    conditions.add(true);
                                }
                            } else {
                                if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                    conditions.add(false);
                                } else {
                                    conditions.add(true);
                                }
                            }
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : FieldId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String key = entry.getKey();
                        for (int i = 0; i < 1; i++) {
                            if (isMulticreen) {
                                if (!screenLayout.checkIsValueFilled(key)) {
                                    conditions.add(true);
                                } else {
                                    conditions.add(false);
                                }
                            } else {
                                if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                    conditions.add(true);
                                } else {
                                    conditions.add(false);
                                }
                            }

                        }
                    }
                }
            }
        }
        boolean flag = true;
        for (Boolean value : conditions){
            if (value){
                flag = true;
                break;
            }else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * EQ is true when the option id is absent from the answers, NEQ when it is present; the
     * pairing and the any-true result match checkAndConditionFLNF, so an empty map gives true.
     */
    private Boolean checkAndConditionEQNEQ(Map<String, String> optionId, List<String> jsonFieldvalue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : optionId.values()) {
            if (value.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : optionId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : optionId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(false);
                        } else {
                            conditions.add(true);
                        }
                    }
                }
            }
        }
        boolean flag = true;
        for (Boolean value : conditions){
            if (value){
                flag = true;
                break;
            }else{
                flag = false;
            }
        }
        if (!flag) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Same conditions as checkANDConditionForSLNS, but the result is true only when every
     * condition is true, and true when there are none.
     */
    private boolean checkORConditionForSLNS(Map<String, String> Choiceaction, List<String> jsonFieldvalue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : Choiceaction.values()) {
            if (value.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : Choiceaction.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : Choiceaction.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            }
        }
        boolean flag = true;
        for (Boolean value : conditions){
            if (value){
                flag = true;
            }else{
                flag = false;
                break;
            }
        }
        boolean isSLNS = false;
        if (flag) isSLNS = true;else isSLNS = false;
        return isSLNS;
    }

    /**
     * Same conditions as checkAndConditionFLNF; returns false on the first false condition and
     * true otherwise, an empty map included.
     */
    private boolean checkORConditionFLNF(Boolean isMulticreen, Map<String, String> FieldId, List<String> FieldValue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : FieldId.values()) {
            if (value.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : FieldId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String key = entry.getKey();
                            if (isMulticreen) {
                                if (!screenLayout.checkIsValueFilled(key)) {
                                    conditions.add(false);
                                } else {
                                    conditions.add(true);
                                }
                            } else {
                                if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                    conditions.add(false);
                                } else {
                                    conditions.add(true);
                                }
                            }
                    }
                }
            } else if (value.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : FieldId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String key = entry.getKey();
                            if (isMulticreen) {
                                if (!screenLayout.checkIsValueFilled(key)) {
                                    conditions.add(true);
                                } else {
                                    conditions.add(false);
                                }
                            } else {
                                if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                    conditions.add(true);
                                } else {
                                    conditions.add(false);
                                }
                            }

                    }
                }
            }
        }
        boolean flag = true;
        for (Boolean value : conditions){
            if (value){
                flag = true;
            }else {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Same conditions as checkAndConditionEQNEQ; true only when every condition is true, and true
     * for an empty map.
     */
    private Boolean checkORConditionEQNEQ(Map<String, String> optionId, List<String> jsonFieldvalue) {
        List<Boolean> conditions = new ArrayList<>();
        for (String value : optionId.values()) {
            if (value.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : optionId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(true);
                        } else {
                            conditions.add(false);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : optionId.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!jsonFieldvalue.contains(entry.getKey())) {
                            conditions.add(false);
                        } else {
                            conditions.add(true);
                        }
                    }
                }
            }
        }
        boolean flag = true;
        for (Boolean value : conditions){
            if (value){
                flag = true;
            }else{
                flag = false;
                break;
            }
        }
        if (!flag) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sorts action codes into the two comparison kinds named by the returned string. Any other
     * code gives "", which matches neither contains test in checkForDisplayLogicValue, so that
     * rule is skipped; a null code throws NullPointerException from the String switch.
     */
    private String checkActionType(String Atype) {
        String conditionType = "";
        switch (Atype) {
            case "SL":
            case "NS":
                conditionType = "compareValueWithPreMongifiedChoiceId";
                break;
            case "CON":
            case "NCON":
            case "LT":
            case "GT":
            case "GTE":
            case "LTE":
            case "FL":
            case "NF":
            case "EQ":
            case "NEQ":
                conditionType = "compareValueWithRefValue";
                break;
        }
        return conditionType;
    }
    /**
     * Sorts both lists in place, so the caller's lists change order. Returns true when some id of
     * fieldIdValue is missing from jsonFieldsIds, whatever the sizes, since both branches run the
     * same loop.
     */
    private boolean checkFieldList(List<String> fieldIdValue, List<String> jsonFieldsIds) {
        Collections.sort(fieldIdValue);
        Collections.sort(jsonFieldsIds);
        if (fieldIdValue.size() == jsonFieldsIds.size()) {
            for (String tag : fieldIdValue) {
                if (!jsonFieldsIds.contains(tag)) {
                    return true;
                }
            }
        } else {
            for (String tag : fieldIdValue) {
                if (!jsonFieldsIds.contains(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fixed at construction from the field's skip flag; it gates both setLogic and
     * getNextShowQuestionIndex.
     */
    private boolean IsSkipLogic;

    @Override
    public boolean onCheckLogicForDisplay(){
        return checkForDisplayLogic();
    }


    /**
     * Builds the same five keys from the same fields as getFieldData.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("FieldId", FieldId);
            obj.put("FieldName", FieldName);
            obj.put("FieldValue", FieldValue);
            obj.put("IsRating", field.getIsRating());
            obj.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    /**
     * Must be called before display logic runs in multiple-screen mode; while it is null,
     * onDateSet skips notifying a screen layout.
     */
    public void setScreenLayout(ScreenLayouts screenLayout){
        this.screenLayout = screenLayout;
    }
    /**
     * Reads through the Field on each call, not the FieldId copied at construction.
     */
    public String getFieldId(){
        return field.getFieldId();
    }
    /**
     * Adds the children in a fixed top-to-bottom order: label, subtitle, media, validation row,
     * date box. Its first step registers this field's piping key with an empty value, so texts
     * referring to it resolve before any date is picked. An exception stops the build at the point
     * reached, since the constructor only prints it.
     */
    private void init() throws  Exception {
        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
        // An empty label string skips the label view entirely, leaving mainText_View null.
        if (!field.getFieldLabel().equals("")) {
            mainText_View = new TextView(context);

            // These three language codes are laid out right to left; the same test recurs for the
            // subtitle, the date box, the text and the picked date.
            if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                    || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                    || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
                mainText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
            }

            LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(params1);

            // Only landscape mode centres the label horizontally.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            try {
                // A JSON label with the LangCode key shows that entry; JSON without it shows the
                // whole label string; a label that is not JSON prints the exception and the view
                // keeps no text.
                JSONObject labels = new JSONObject(field.getFieldLabel());
                if (labels.has(LangCode))
                {
                    mainText_View.setText(labels.getString(LangCode));
                }
                else {
                    mainText_View.setText(field.getFieldLabel());
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            try {
                // Fills piping placeholders from field_output_map; any failure leaves the text as
                // set above.
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
            }catch (Exception e){}

            try {
                // A null or unparseable colour string falls back to black.
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            }catch (Exception e){
                mainText_View.setTextColor(Color.BLACK);
            }

            try{
                Typeface myTypeface = Util.getFontTypeFace(context, style_class.getFontFamily());
                mainText_View.setTypeface(myTypeface);
            }catch (Exception e){
                e.printStackTrace();
            }

            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_lable);
            addView(mainText_View);
        }

        // new JSONObject throws JSONException when the subtitle isn't JSON. That
        // exception leaves init, the constructor catches it, and the media, validation row and
        // date box are never added. textView then stays null, and every later method that reads it
        // throws.
        if (!TextUtils.isEmpty(field.getSubTitle())&&(!TextUtils.isEmpty(LangCode))&&(!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))))
            addView(setSubText());

        if (field!=null) {
            if (!TextUtils.isEmpty(field.getMediaType())) {
                switch (field.getMediaType()) {
                    case "image":
                        // An image block is added only when QuesHasImages is a positive integer; a
                        // non-numeric value throws NumberFormatException out of init. The top
                        // offset is 10 for tablet landscape, 13 for tablet portrait, 22 for phone
                        // landscape and 0 for phone portrait, except that a tablet whose subtitle
                        // has text for LangCode always uses 10.
                        if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                            UploadPictureClass uploadPictureClass;
                            int top = 0;
                            if (Util.isTablet(context)) {
                                top = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? 10 : 13;
                            } else {
                                top = FeedbackFormViewMode.equalsIgnoreCase("landscape") ? 22 : 0;
                            }
                            if (!TextUtils.isEmpty(field.getSubTitle())) {
                                if (!TextUtils.isEmpty(LangCode)) {
                                    if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {
                                        uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, top, 0, "DatePicker");
                                    } else {
                                        if (Util.isTablet(context)){
                                            uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, 0, "DatePicker");
                                        }else{
                                            uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, top, 0, "DatePicker");
                                        }
                                    }
                                } else {
                                    uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, top, 0, "DatePicker");
                                }
                            } else {
                                uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, top, 0, "DatePicker");
                            }

                            // add the image to layout
                            addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                        }
                        break;
                    case "video":
                        // Tablets get margins of 20 left and -10 right; phones get 20 and -70, and
                        // on a phone a subtitle with an empty LangCode entry raises the left
                        // margin to 38, while a subtitle lacking that key drops it to 0. The view
                        // is added only when init_video_upload returns one.
                        if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                            LinearLayout video_upload;
                            int marginLeft = 0;
                            int marginRight = 0;
                            if (Util.isTablet(context)) {
                                marginLeft = 20;
                                marginRight = -10;
                            } else {
                                marginLeft = 20;
                                marginRight = -70;
                                if (!TextUtils.isEmpty(field.getSubTitle()) && (!TextUtils.isEmpty(LangCode))) {
                                    try {
                                        if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                            marginLeft = 38;
                                        }
                                    } catch (Exception e) {
                                        marginLeft = 0;
                                    }

                                }
                            }
                            uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), marginLeft, marginRight);
                            video_upload = uploadVideoClass.init_video_upload();
                            if (video_upload != null) {
                                addView(video_upload);
                            }
                        }
                        break;
                }
            }
        }
        // add the validation message layout

        addView(getValidationMessagelayout());
        // The validation row has just been added above this box, so an error message appears
        // between the label block and the date.
        mainLinearLayout = new LinearLayout(context);

        // The box height is the pixel height of the matching background bitmap: small, large or
        // medium by font type, with the double-column bitmaps in landscape "double" layout.
        // Portrait mode, and a landscape layout that is neither single nor double, use the same
        // bitmaps as single.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")){
            if (style_class.getFontType().equalsIgnoreCase("small"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            }
            else if (style_class.getFontType().equalsIgnoreCase("large"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            }
            else {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }
        else if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("double")){
            if (style_class.getFontType().equalsIgnoreCase("small"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight());
            }
            else if (style_class.getFontType().equalsIgnoreCase("large"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight());
            }
            else {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight());
            }
        }
        else {
            if (style_class.getFontType().equalsIgnoreCase("small"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight());
            }
            else if (style_class.getFontType().equalsIgnoreCase("large"))
            {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight());
            }
            else {
                params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ((BitmapDrawable) getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight());
            }
        }

        // In landscape single layout the box is inset by an eighth of the screen width on each
        // side; example: a 1600 px width gives 200 px margins and a 1200 px box. The context must
        // be an Activity for the cast.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")  && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            params2.setMargins(metrics.widthPixels / 8, 0, metrics.widthPixels / 8, 0);

            params2.gravity = Gravity.CENTER_HORIZONTAL;
        }

        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();

        // Old fields get a transparent box stroked in the value colour; others get the style's
        // solid rounded box.
        if (field.isOld()) {

            Drawable backgroundDrawable =
                    buttonDrawableTemplates.getDrawableWithTransparentBackgroundAndStrokeForInputBox(
                            Color.parseColor(style_class.getFontColor_Value()),
                            (int) context.getResources().getDimension(R.dimen.ring_width),
                            (int) context.getResources().getDimension(R.dimen.element_corner_radius));

            mainLinearLayout.setBackground(backgroundDrawable);
        } else {

            Drawable backgroundDrawable =
                    buttonDrawableTemplates.
                            getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS);

            mainLinearLayout.setBackground(backgroundDrawable);
        }

        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
            mainLinearLayout.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

        }else{
            mainLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        mainLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        mainLinearLayout.setLayoutParams(params2);
        // Zero width with weight 1 lets the text take whatever width the calendar icon leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        params.gravity = Gravity.CENTER_VERTICAL;
        textView = new TextView(context);

        // Tag used by the calendar icon's click handler to find this text view through their
        // shared parent.
        textView.setTag("DATE_TEXT");

        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
            textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        }else{
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }

        textView.setLayoutParams(params);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

        if(IsBuildVrsnAbove_JELLY_BEAN_MR1){
            textView.setPaddingRelative((int)context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0, (int)context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0);
        }else{
            textView.setPadding((int)context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0, (int)context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0);

        }


        try {
            // Placeholder JSON with the LangCode key gives that hint; JSON without it shows the
            // whole placeholder string; a placeholder that is not JSON leaves no hint.
            JSONObject hints = new JSONObject(field.getPlaceHolder());
            if (hints.has(LangCode))
            {
                textView.setHint(hints.getString(LangCode));
            }
            else {
                textView.setHint(field.getPlaceHolder());
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        // This colour parse has no fallback, unlike the label's, so a bad value colour throws out
        // of init before the click handlers are set and before the box is added.
        textView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        // The hint uses the value colour at half its alpha; example: 0xFF336699 becomes
        // 0x80336699, since 255 × 0.5 = 127.5 rounds to 128.
        textView.setHintTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()),0.5f));

        try{
            Typeface myTypeface = Util.getFontTypeFace(context, style_class.getFontFamily());
            textView.setTypeface(myTypeface);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each tap builds a new picker, on today's date when the text is empty and otherwise on
        // the date held in the text.
        textView.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                if (textView.getText().toString().equalsIgnoreCase("")) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    TextView date_text_view = (TextView) view;
                    Locale locale = Locale.US;
                    // Sets the JVM-wide default locale to US before the dialog is built; it stays
                    // in effect for all later default-locale formatting in the process, including
                    // the SimpleDateFormat calls in onDateSet.
                    Locale.setDefault(locale);
                    datePickerDialog = new MyDatePickerDialog(context, 3, new  OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);


                }else
                {
                    try {

                        String date = textView.getText().toString();
                        // Text in year-month-day form reopens the picker on that date. The month
                        // is reduced by 1 because Calendar months run 0–11. Text that doesn't
                        // split that way, or isn't numeric, lands in the catch and opens on today.
                        String[] separated = date.split("-");
                        int year = Integer.parseInt(separated[0]); // this will get the year
                        int month = Integer.parseInt(separated[1]) - 1;// this will get month
                        int day = Integer.parseInt(separated[2]); // this will get the day



                        TextView date_text_view = (TextView)view;

                        Locale locale = Locale.US;
                        Locale.setDefault(locale);
                        datePickerDialog = new MyDatePickerDialog(context, 3, new  OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);

                    } catch (Exception el) {

                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        TextView date_text_view = (TextView) view;
                        Locale locale = Locale.US;
                        Locale.setDefault(locale);
                        datePickerDialog = new MyDatePickerDialog(context, 3, new OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);
                    }
                }
                // Caps the latest selectable date: a "birthday" field stops the constant's span
                // before now, an "anniversary" field stops at now, and any other name gets no
                // limit.
                if (FieldName.equalsIgnoreCase("birthday")){
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - MILLI_SECONDS_IN_10_YEARS);
                }else if (FieldName.equalsIgnoreCase("anniversary")){
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }
                datePickerDialog.show();
            }
        });
        textView.addTextChangedListener(this);
        mainLinearLayout.addView(textView);

        // calendar text view
        TextView calendar = new TextView(context);
        // The icon is a glyph from a string resource, drawn with a font loaded from the app's
        // assets at half the value colour's alpha, and sized by font type.
        LinearLayout.LayoutParams calendarParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        calendarParams.gravity = Gravity.CENTER_VERTICAL;
        calendar.setLayoutParams(calendarParams);

        calendar.setBackgroundResource(android.R.color.transparent);

        calendar.setGravity(Gravity.CENTER_VERTICAL);
        calendar.setText(getResources().getString(R.string.calender_icon));

        if (style_class.getFontType().equalsIgnoreCase("small"))
        {
            calendar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calender_icon_small));
        }
        else if (style_class.getFontType().equalsIgnoreCase("large"))
        {
            calendar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calender_icon_large));
        }
        else {
            calendar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calender_icon_medium));
        }

        calendar.setTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()),0.5f));
        Typeface font = Typeface.createFromAsset( context.getAssets(), "fonts/FontAwesome.otf"  );
        calendar.setTypeface(font);
        calendar.setPaddingRelative((int)context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0, (int)context.getResources().getDimension(R.dimen.edit_txt_padding_left), 0);

        calendar.setIncludeFontPadding(false);

        mainLinearLayout.addView(calendar);

        // Behaves like the text's click handler, except the target text view is found by its tag
        // in the icon's parent, which is the date box holding textView.
        calendar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (textView.getText().toString().equalsIgnoreCase("")) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    TextView date_text_view = (TextView) ((View) view.getParent()).findViewWithTag("DATE_TEXT");
                    Locale locale = Locale.US;
                    Locale.setDefault(locale);

                    datePickerDialog = new MyDatePickerDialog(context, 3, new OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);
                }else
                {
                    try {

                        String date = textView.getText().toString();
                        String[] separated = date.split("-");
                        int year = Integer.parseInt(separated[0]); // this will get the year
                        int month = Integer.parseInt(separated[1]) - 1;// this will get month
                        int day = Integer.parseInt(separated[2]); // this will get the day

                        TextView date_text_view = (TextView) ((View) view.getParent()).findViewWithTag("DATE_TEXT");
                        Locale locale = Locale.US;
                        Locale.setDefault(locale);
                        datePickerDialog = new MyDatePickerDialog(context, 3, new OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);

                    } catch (Exception el) {

                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        TextView date_text_view = (TextView) ((View) view.getParent()).findViewWithTag("DATE_TEXT");
                        Locale locale = Locale.US;
                        Locale.setDefault(locale);

                        datePickerDialog = new MyDatePickerDialog(context, 3, new OnDateSelectedListener(date_text_view, style_class.getFontColor_Value()), year, month, day);
                    }
                }

                if (FieldName.equalsIgnoreCase("birthday")){
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - MILLI_SECONDS_IN_10_YEARS);
                }else if (FieldName.equalsIgnoreCase("anniversary")){
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }
                datePickerDialog.show();
            }
        });
        addView(mainLinearLayout);
    }

    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }
    public boolean isValueEntered(){
        return isValueEntered;
    }
    /**
     * Runs validation, which may show the error message and scroll to this field.
     */
    @Override
    public void onSubmitClick() {
        setValidation();
    }
    /**
     * Lets a caller override the result of the last validation.
     */
    public void setEnteredValueValid(boolean enteredValueValid) {
        isEnteredValueValid = enteredValueValid;
    }

    /**
     * Builds the fixed-height row for the error message. The row's weight sum is 1, so the message
     * takes half the width in landscape single layout, the full width in other landscape layouts
     * and 80% of it in portrait.
     */
    private LinearLayout getValidationMessagelayout(){
        LinearLayout errorMessageLayout = new LinearLayout(context);
        errorMessageLayout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams errorMessageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int)context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        errorMessageLayoutParams.gravity = Gravity.BOTTOM;
        errorMessageLayout.setLayoutParams(errorMessageLayoutParams);
        errorMessageLayout.setOrientation(LinearLayout.HORIZONTAL);
        errorMessageLayout.setWeightSum(1.0f);

        validationTextView = new TextViewWithCustomTypeFace(context);

        LinearLayout.LayoutParams paramsValidationText = new LinearLayout.LayoutParams(0, (int)context.getResources().getDimension(R.dimen.validation_msg_height));

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single"))
            {
                paramsValidationText.weight = 0.5f;
            }
            else
            {
                paramsValidationText.weight = 1f;
            }
        }
        else
        {paramsValidationText.weight = 0.8f;}
        paramsValidationText.gravity = Gravity.BOTTOM;
        // Landscape single layout also insets the message by an eighth of the screen width on each
        // side, matching the date box, and needs the context to be an Activity.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            paramsValidationText.setMargins(metrics.widthPixels / 8, 0, metrics.widthPixels / 8, 0);
        }

        try{
            Typeface myTypeface = Util.getFontTypeFace(context, style_class.getFontFamily());
            validationTextView.setTypeface(myTypeface);
        }catch (Exception e){
            e.printStackTrace();
        }
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int)context.getResources().getDimension(R.dimen.validation_msg_txt_size));

        validationTextView.setLayoutParams(paramsValidationText);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // Hidden until setError; INVISIBLE keeps the view's space in the row while nothing is
        // shown.
        validationTextView.setVisibility(View.INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        validationTextView.setTextColor(Color.RED);
        errorMessageLayout.addView(validationTextView);

        return errorMessageLayout;
    }

    /**
     * Shows the message, then scrolls only if the activity's flag asks for it; the flag is cleared
     * first, so a later call that finds it false does not scroll. The context must implement
     * HaveToScrollUpChecker, since that cast sits outside the try.
     */
    public void setError(CharSequence validationMessage){
        validationTextView.setText(validationMessage);
        validationTextView.setVisibility(VISIBLE);
        if (((HaveToScrollUpChecker)context).getHaveToScrollUp()) {
            try {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                // A CustomScrollView two levels up scrolls to this view's top; one three levels up
                // scrolls to the top of this view's parent, since this view is then nested one
                // container deeper.
                if (getParent().getParent () instanceof CustomScrollView) {
                    final CustomScrollView layout =
                            ((CustomScrollView) getParent().getParent ());
                    layout.scrollTo(0, this.getTop());
                }
                else{
                    if (getParent().getParent ().getParent () instanceof CustomScrollView) {
                        final CustomScrollView layout =
                                ((CustomScrollView) getParent().getParent().getParent());
                        layout.scrollTo(0, ((View) this.getParent()).getTop());
                    }
                    else
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }
            } catch (ClassCastException e) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }

    public void hideError(){
        validationTextView.setVisibility(INVISIBLE);
    }

    /**
     * setPipText runs first so the map holds the current answer. The hint, for the current
     * language, else LangCode, else the raw placeholder when it is not JSON or has neither key, is
     * passed to the validator for typed fields; for fields with no input type, text equal to it is
     * validated as empty.
     */
    private void setValidation(){
        String hint = new String();
        try{
            setPipText();
            JSONObject hints = new JSONObject(field.getPlaceHolder());
            if (hints.has(currentSelectedLang))
            {
                hint = hints.getString(currentSelectedLang);
            }
            else {
                hint =hints.getString(LangCode);
            }
        }
        catch (JSONException e)
        {
            hint = field.getPlaceHolder();
            e.printStackTrace();
        }
        try {
            String typeEntered = "";
            if (field.getInputType().equals("")){
                if (!textView.getText().toString().trim().equalsIgnoreCase(hint)) {
                    typeEntered = Util.checkValidation(textView.getText().toString().trim(), InputTypesForFields.Text,
                            field.getRequired(), context,
                            field.getMinValue(), field.getMaxValue());
                } else {
                    typeEntered = Util.checkValidation("", InputTypesForFields.Text,
                            field.getRequired(), context,
                            field.getMinValue(), field.getMaxValue());
                }
            }
            else {
                try {
                    // An input type that is not an enum constant lands in the catch and is
                    // validated as Text.
                    typeEntered = Util.checkValidation(textView.getText().toString().trim(), InputTypesForFields.valueOf(field.getInputType()),
                            field.getRequired(), hint, context,
                            field.getMinValue(), field.getMaxValue());
                }catch (Exception e){
                    typeEntered = Util.checkValidation(textView.getText().toString().trim(), InputTypesForFields.Text,
                            field.getRequired(), context,
                            field.getMinValue(), field.getMaxValue());
                }
            }
            // The validator returns "RightInput" or the message to show; a valid result leaves any
            // visible message as it is.
            if(typeEntered.equals("RightInput")){
                isEnteredValueValid = true;
            }else{
                isEnteredValueValid = false;
                setError(typeEntered);
            }
        } catch (IllegalArgumentException e) {
            ((OnExceptionListener)context).onException(e);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Runs on every change, including setText from onDateSet, clearData, reSetFieldData and
     * updateLabletext, so any rewrite of the text hides the message.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        validationTextView.setVisibility(INVISIBLE);
    }
    // hides an internal view of the DatePicker, looked up by field name via reflection
    @SuppressLint("PrivateApi")
    private void findAndHideField(DatePicker datePicker, String fieldToHide) {
        // Any failure, such as the named field not existing in the running platform's DatePicker,
        // is printed and the picker is left as it was.
        try {
            java.lang.reflect.Field datePickerDialogField = DatePicker.class.getDeclaredField(fieldToHide);
            datePickerDialogField.setAccessible(true);
            View dayPickerView = (View) datePickerDialogField.get(datePicker);
            dayPickerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // whenever we need to do alpha for any color
    public int adjustAlpha(int color, float factor) {
        // Scales only the alpha channel and rounds it; example: alpha 200 with factor 0.5 gives
        // 100, while red, green and blue stay unchanged.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    //set up listener for date picker dialog
    private class OnDateSelectedListener implements DatePickerDialog.OnDateSetListener {
        /**
         * Text view that receives the picked date; the click handlers pass textView itself or the
         * view found by its tag.
         */
        TextView date_text_view;
        String color;

        OnDateSelectedListener(TextView dateTextView, String color) {
            date_text_view = dateTextView;
            this.color = color;


        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            String temp_day, temp_month;

            // Turns the picker's 0-based month into a two-digit month number, and days below 10
            // get a leading zero. Example: year 2024, monthOfYear 2, dayOfMonth 5 gives
            // "2024-03-05"; monthOfYear 9 to 11 gives "10" to "12".
            if (monthOfYear < 9) {
                temp_month = "0" + Integer.toString(monthOfYear + 1);
            } else {
                temp_month = Integer.toString(monthOfYear + 1);
            }

            if (dayOfMonth < 10) {
                temp_day = "0" + Integer.toString(dayOfMonth);
            } else {
                temp_day = Integer.toString(dayOfMonth);
            }

            String Day = year + "-" + temp_month + "-" + temp_day;
            String Day1 = Day.replace("-", "-");
            // Parsing and formatting with the same pattern returns the zero-padded string
            // unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = simpleDateFormat.parse(Day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String returnValue = dateFormat.format(date);

            // For the three right-to-left languages the text is right-aligned before it is filled.
            if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                    || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                    || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
                date_text_view.setGravity(Gravity.RIGHT);
            }

            // Setting the text fires afterTextChanged, which hides any validation message. The map
            // entry and FieldValue are written before screenLayout is notified, so the
            // notification runs after this view holds the new date.
            date_text_view.setText(returnValue);
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}",date_text_view.getText().toString());
            FieldValue = year + "-" + temp_month + "-" + temp_day;
            // Only layouts that called setScreenLayout are told; the display-logic data is
            // recomputed first, then the change is reported with the field type.
            if (screenLayout != null)
            {
                screenLayout.getDataToCheckForValueFieldDisplayLogic();
                screenLayout.onFieldDisplayDataChanged(field.getFieldType());
            }

        }
    }
    /**
     * Date picker dialog that closes itself when its window loses focus.
     */
    class MyDatePickerDialog extends DatePickerDialog {

        public MyDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // Losing window focus dismisses the dialog and broadcasts ACTION_CLOSE_SYSTEM_DIALOGS
            // twice, once at once and once 700 ms later on a Handler bound to the current thread's
            // looper; a failed broadcast is only logged.
            if (!hasFocus) {
                dismiss();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                try{
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }catch (Exception e){
                    Log.d("Exception",e.getLocalizedMessage());
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try{
                            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                        }catch (Exception e) {
                            Log.d("Exception", e.getLocalizedMessage());
                        }
                    }
                }, 700);
            }
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        }
    }

    public Field getField(){
        return field;
    }

    /**
     * Builds the subtitle view from the LangCode entry of a JSON subtitle, else from the whole
     * subtitle string; a subtitle that is not JSON leaves no text. Top and bottom margins come
     * from dp_5 and dp_2 in landscape and from dp_10 and dp_4 otherwise.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);
        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL"))
                || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))){
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            params1.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        }

        else
            params1.setMargins(0,(int)context.getResources().getDimension(R.dimen.dp_10),0,(int)context.getResources().getDimension(R.dimen.dp_4));

        mainSubText_View.setLayoutParams(params1);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        try {
            JSONObject labels1 = new JSONObject(field.getSubTitle());
            if (labels1.has(LangCode))
            {
                mainSubText_View.setText(labels1.getString(LangCode));
            }
            else {
                mainSubText_View.setText(field.getSubTitle());
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Placeholders are filled only when the subtitle has text and the map is present.
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
            if (field_output_map == null) { }
            else {
                String data = Util.splitString(mainSubText_View.getText().toString(), field_output_map);
                mainSubText_View.setText(data);
            }
        }
        try {
            // A null or unparseable label colour falls back to black, as for the label.
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        }catch (Exception e){
            mainSubText_View.setTextColor(Color.BLACK);
        }

        try{
            Typeface myTypeface = Util.getFontTypeFace(context, style_class.getFontFamily());
            mainSubText_View.setTypeface(myTypeface);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Maps the label size to a smaller subtitle size in steps; example: a label of 21 dip
        // gives 15, 18 gives 14, 10 gives 8, and anything above 59 gives 30.
        float subtext_lable = size_of_lable;
        if (subtext_lable<=10)
            subtext_lable = subtext_lable - 2;
        else if (subtext_lable<=11)
            subtext_lable = 9;
        else if (subtext_lable<=14)
            subtext_lable = 10;
        else if (subtext_lable<=16)
            subtext_lable = 12;
        else if (subtext_lable<=17)
            subtext_lable = 13;
        else if (subtext_lable<=20)
            subtext_lable = 14;
        else if (subtext_lable<=23)
            subtext_lable = 15;
        else if (subtext_lable<=26)
            subtext_lable = 16;
        else if (subtext_lable<=28)
            subtext_lable = 17;
        else if (subtext_lable<=30)
            subtext_lable = 18;
        else if (subtext_lable<=32)
            subtext_lable = 19;
        else if (subtext_lable<=35)
            subtext_lable = 20;
        else if (subtext_lable<=38)
            subtext_lable = 21;
        else if (subtext_lable<=41)
            subtext_lable = 21.5f;
        else if (subtext_lable<=44)
            subtext_lable = 22;
        else if (subtext_lable<=47)
            subtext_lable = 23;
        else if (subtext_lable<=50)
            subtext_lable = 25;
        else if (subtext_lable<=53)
            subtext_lable = 26;
        else if (subtext_lable<=56)
            subtext_lable = 27;
        else if (subtext_lable<=59)
            subtext_lable = 28;
        else if (subtext_lable>59)
            subtext_lable = 30;
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subtext_lable);

        return  mainSubText_View;
    }
    /**
     * Stops playback when init built a video block; otherwise nothing happens.
     */
    public void updateVideo(){
        if (uploadVideoClass!=null)
            uploadVideoClass.stopPlaying();
    }

    /**
     * Copies the visible text into this field's piping key; an empty text leaves the map's
     * previous value in place.
     */
    private void setPipText() {
        if (textView!=null) {
            if (!TextUtils.isEmpty(textView.getText().toString()))
                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", textView.getText().toString());
        }
    }

    public String getMongoId(){
        return field.getFieldMongoId();
    }
}
