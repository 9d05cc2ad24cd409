/*
 * Builds one ranking question of a feedback form as a vertical LinearLayout holding, in order, a
 * piped per-language label, an optional subtitle, an optional image or video, a validation message
 * row, and a horizontal row with two option lists. The left list holds unranked options and the
 * right list holds ranked ones. Tapping a left row moves that option to the end of the right list,
 * up to maxOptionCanBeSelected, and tapping a right row moves it back, so the ranking is the tap
 * order. Both constructors read the Field and Style and then run init, which creates the lists and
 * adapters that later methods rely on. getFieldData reads the answer from the right-hand adapter,
 * while checkForDisplayLogicValue decides visibility from other fields' values supplied by
 * ScreenLayouts or FeedbackFormActivity.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.adapters.BoxRankingSelectedListAdapter;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form reaches this view through three callbacks: onSubmitClick runs validation,
 * OnSetisValueEnter refreshes isValueEntered, and onCheckLogicForDisplay reports whether display
 * rules exist. The rule result itself comes from checkForDisplayLogicValue.
 */
public class BoxRankingView extends LinearLayout implements OnSubmitButtonClickListener,
        OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

    String color;

    /**
     * Starts at 3, but both constructors overwrite it, either from the field's selection count or,
     * when that can't be parsed, with the number of options. The left-list click handler compares
     * it against selectedOptions.size().
     */
    private int maxOptionCanBeSelected = 3;
    /**
     * Passed as the last argument to both adapters. Set from the field's show-sequence flag, which
     * must equal "1" (any case) to be true.
     */
    private boolean showIndex=true;
    private String fieldDisplayLayout = "";
    private String FieldId;
    private String FieldName;
    private FeedBackDataCategory FieldCategory;
    /**
     * Holds the last answer string read from SelectedListAdapter. getFieldData and
     * getFieldDataForDisplayLogic refresh it whenever that adapter exists.
     */
    private String FieldValue = new String();
    /**
     * Text size handed to both adapters for option rows. The constructors overwrite the default
     * 18.
     */
    private float textfield_textsize = 18;
    /**
     * Label size in SP. setSubText also maps it to a smaller subtitle size.
     */
    private float size_of_lable = 21;
    private String theme = "dark";
    /**
     * Stays true until setValidation finds a required field with no option ranked. It is reset to
     * true once a selection exists or when the field is not required.
     */
    private boolean isEnteredValueValid = true;
    /**
     * Only recomputed when OnSetisValueEnter runs. Until then it keeps its default of true, even
     * with nothing selected.
     */
    private boolean isValueEntered = true;

    private Field field;
    private Style style_class;
    private String fontType;
    /**
     * Set in both constructors to whether the running SDK is at least JELLY_BEAN_MR1.
     */
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * Full option set from the field, in its given order. init and reSetFieldData copy it into
     * unSelectedOptions; it is never changed itself.
     */
    private ArrayList<FieldOption> options;
    /**
     * selectedOptions and unSelectedOptions together always hold each option exactly once: the
     * click handlers add an item to one list and remove it from the other in the same step.
     */
    private ArrayList<FieldOption> selectedOptions;
    private ArrayList<FieldOption> unSelectedOptions;
    private TextView validationTextView;
    /**
     * adapter shows unSelectedOptions and is built with the flag false; SelectedListAdapter shows
     * selectedOptions with the flag true. Both are rebuilt in reSetFieldData, and adapter alone is
     * rebuilt in updateLabletext.
     */
    private BoxRankingSelectedListAdapter adapter, SelectedListAdapter;
    /**
     * customDragDropListView is the left, unranked list; selectedDragDropListView is the right,
     * ranked list.
     */
    private CustomDragDropListView customDragDropListView, selectedDragDropListView;
    private TextView mainText_View;
    private TextView mainSubText_View;
    /**
     * Both language codes are read from PreferenceManager in the constructors. Label and subtitle
     * lookups use selected_language first and fall back to default_language.
     */
    private String screenDisplay, selected_language, default_language;
    /**
     * Stays null until updateLabletext runs. The piping methods and setSubText then prefer it over
     * selected_language.
     */
    String currentSelectedLang;
    /**
     * Map of piping tokens to replacement text, shared with the caller. init adds this field's own
     * token with an empty value, and the label and subtitle methods substitute every entry.
     */
    HashMap<String, String> field_output_map;

    private Context context;
    /**
     * In the full-width constructor, params and params2 are the same caller-supplied object. In
     * the half-width one, params is a new half-weight object and params2 is the caller's. init
     * later sets margins on params2, which sizes the left list.
     */
    private LinearLayout.LayoutParams params, params2, params3;
    private UploadVideoClass uploadVideoClass;
    /**
     * Read from preferences before init runs. The value "landscape" (any case) switches centring,
     * margins and validation width in init, getValidationMessagelayout and setSubText.
     */
    private String FeedbackFormViewMode = "";
    private TextView textView;
    TextView iconTv;

    /*PreRequisite*/
    private List<DisplayLogic> mDisplayLogicList;
    /**
     * A one-character expression selects the single-rule path in checkForDisplayLogicValue. A
     * longer one is parsed by Util.convertExpression into groups of rule indices. A null
     * expression skips both and leaves the field shown.
     */
    private String mDisplayLogicExpression;
    /*screen Layout*/
    private ScreenLayouts screenLayouts;

    private static final long MILLI_SECONDS_IN_10_YEARS = 315569259747L;
    private TemplateDrawable templateDrawable;

    // for full width
    public BoxRankingView(Context context, LayoutParams params, Field field, Style styleClass, TemplateDrawable templateDrawable, float size_of_lable, float textfield_textsize, String screenDisplay, HashMap<String, String> field_output_map) {
        // Full-width constructor. The caller's params object becomes both params and params2,
        // while this view gets its own MATCH_PARENT by WRAP_CONTENT layout parameters set below.
        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        this.params = params;
        this.params2 = params;
        // The right list fills its bordered container in both directions, so its height follows
        // the row rather than its own content.
        this.params3 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        // The expression and rule list are captured once here. Later edits to the Field are not
        // seen by checkForDisplayLogicValue.
        mDisplayLogicExpression = field.getmDisplayLogicExpression();
        mDisplayLogicList = field.getDisplayLogic();
        fieldDisplayLayout = field.getDisplayLayout();
        this.style_class = styleClass;
        this.fontType = styleClass.getFontType();
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }

        // init copies this list into unSelectedOptions, so options must already be non-null here.
        // A null option value or option list throws out of the constructor, because this line is
        // outside any try.
        this.options = field.getOptionValue().getFieldOption();
        this.screenDisplay = screenDisplay;

        // The flag must be non-null, since equalsIgnoreCase is called on it directly. Any value
        // other than "1" (ignoring case) hides the sequence numbers.
        String show_index = field.getShowSequenceNumberInSelectedOption();
        if(show_index.equalsIgnoreCase("1")) {
            showIndex = true;
        } else {
            showIndex = false;
        }
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. For example,
        // "2" allows two ranked options, while an empty string with five options allows all five.
        try {
            maxOptionCanBeSelected = Integer.parseInt(field.getSelOptionCount());
        }catch (Exception e){
            maxOptionCanBeSelected = options.size();
        }

        // Both keys default to "", in which case JSON lookups by these codes find nothing and
        // later branches fall back.
        selected_language = PreferenceManager.getInstance().getString(
                "selected_language", "");
        default_language = PreferenceManager.getInstance().getString(
                "default_language", "");

        // theme keeps "dark" unless the style names a theme.
        if (styleClass.getThemeName() != null) {
            theme = styleClass.getThemeName();
        }
        // valueOf throws for a category name that is not an enum constant, or for null. The empty
        // catch then leaves FieldCategory null, which getFieldCategory returns as is.
        try {
            FeedBackDataCategory feedBackDataCategory = FeedBackDataCategory
                    .valueOf(field.getFieldCategory());
            this.FieldCategory = feedBackDataCategory;
        } catch (Exception e) {
        }

        /*set templateDrawable*/
        setOrientation(LinearLayout.VERTICAL);
        // Stored only; nothing else in this view reads templateDrawable.
        this.templateDrawable = templateDrawable;
        // This view spans the parent's width and wraps its height, with left gravity. The caller's
        // params are kept only for the child list.
        LayoutParams parms = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setPadding(
                (int) context.getResources().getDimension(
                        R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(
                        R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(
                        R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(
                        R.dimen.top_bottom_field_parent_margin));
        parms.gravity = Gravity.LEFT;
        setLayoutParams(parms);

        // Must be read before init, since init and getValidationMessagelayout branch on this mode.
        FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");

        // Any exception from init is only printed. The view then keeps only the children added
        // before the failure, and the option lists and adapters may still be null.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //for half width
    public BoxRankingView(Context context, LayoutParams params2, Field field, Style styleClass,
    TemplateDrawable templateDrawable, boolean isHalfWidth, float size_of_lable, float textfield_textsize, String screenDisplay, HashMap<String, String> field_output_map) {
        // Half-width constructor. This view takes a zero-width, 0.5-weight slot so two fields can
        // share a horizontal row, while the caller's params2 is used for the left list. The
        // isHalfWidth argument is not read.
        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        // A width of 0 with weight 0.5 means the parent's spare width decides the size; in a row
        // with weightSum 1 this view gets half.
        this.params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
        this.params2 = params2;
        this.params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        mDisplayLogicExpression = field.getmDisplayLogicExpression();
        mDisplayLogicList = field.getDisplayLogic();
        fieldDisplayLayout = field.getDisplayLayout();

        this.style_class = styleClass;
        this.fontType = styleClass.getFontType();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        }
        else
        {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }

        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;
        // Same precondition as the full-width constructor: the option value and its option list
        // must be non-null.
        this.options = field.getOptionValue().getFieldOption();
        this.screenDisplay = screenDisplay;

        String show_index = field.getShowSequenceNumberInSelectedOption();
        if(show_index.equalsIgnoreCase("1")) {
            showIndex = true;
        } else {
            showIndex = false;
        }

        // On parse failure the limit becomes the number of options, so every option can be ranked.
        try {
            maxOptionCanBeSelected = Integer.parseInt(field.getSelOptionCount());
        }catch (Exception e){
            maxOptionCanBeSelected = options.size();
        }

        selected_language = PreferenceManager.getInstance().getString(
                "selected_language", "");
        default_language = PreferenceManager.getInstance().getString(
                "default_language", "");

        if (styleClass.getThemeName() != null) {
            theme = styleClass.getThemeName();
        }
        try {
            FeedBackDataCategory feedBackDataCategory = FeedBackDataCategory
                    .valueOf(field.getFieldCategory());
            this.FieldCategory = feedBackDataCategory;
        } catch (Exception e) {
        }
        /*set templateDrawable*/
        setOrientation(LinearLayout.VERTICAL);
        this.templateDrawable = templateDrawable;
        // Padding uses the same dimension resources as the full-width constructor.
        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        params.gravity = Gravity.LEFT;
        // Unlike the full-width constructor, this applies the half-weight params, so its gravity
        // set just above takes effect on this view.
        setLayoutParams(params);
        FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
        // As in the other constructor, a failure in init is printed and leaves the view partly
        // built.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getFieldData overwrites FieldValue from SelectedListAdapter whenever that adapter exists. So
     * clearing here only changes the reported value while the adapter is null; the ranked list
     * itself is untouched.
     */
    public void clearData() {
        FieldValue = "";
    }

    /**
     * Returns the question to its unanswered state: no ranked options, and every option back on
     * the left in its original order. It requires init to have created the lists and list views,
     * otherwise the clear calls throw.
     */
    public void reSetFieldData() {
        if(validationTextView!=null) {
            validationTextView.setVisibility(INVISIBLE);
        }
        selectedOptions.clear();
        unSelectedOptions.clear();
        unSelectedOptions.addAll(options);

        // Fresh adapters are built rather than notified, so both lists redraw from the cleared
        // collections with the construction-time language.
        SelectedListAdapter = new BoxRankingSelectedListAdapter(context, R.layout.rankingview_row,
                selectedOptions, textfield_textsize, style_class, fontType, selected_language, default_language, fieldDisplayLayout,
                true, showIndex);

        selectedDragDropListView.setAdapter(SelectedListAdapter);
        adapter = new BoxRankingSelectedListAdapter(context, R.layout.rankingview_row,
                unSelectedOptions, textfield_textsize, style_class, fontType, selected_language, default_language, fieldDisplayLayout,
                false, showIndex);
        customDragDropListView.setAdapter(adapter);
    }

    /**
     * Re-applies piping to the label. It picks the text for currentSelectedLang, or
     * default_language when that key is absent. It then replaces every token literally, for
     * example "You chose {{3}}" with {"{{3}}":"Tea"} becomes "You chose Tea", and passes the
     * result through Util.splitString.
     */
    public void updateLabletextInPiping(){
        try {
            // field_output_map must be non-null on entry: entrySet is read before the null check
            // below, and only JSONException is caught.
            Set<Entry<String, String>> entryset = field_output_map.entrySet();
            String labeltext = null;
            // A label that isn't valid JSON, or one with neither language key, raises
            // JSONException. The exception is printed and the current label text stays.
            JSONObject fieldLabelJson = new JSONObject(this.field.getFieldLabel());
            if(fieldLabelJson.has(currentSelectedLang)){
                labeltext = fieldLabelJson.getString(currentSelectedLang);
                for (Entry<String, String> mapEntry : entryset) {
                    labeltext = labeltext.replace(mapEntry.getKey(), mapEntry.getValue());
                }
                // An empty result after substitution leaves the previous label in place rather
                // than blanking it.
                if(field_output_map != null && !TextUtils.isEmpty(labeltext)){
                    String spanlabeltext = Util.splitString(labeltext, field_output_map);
                    mainText_View.setText(spanlabeltext);
                }
                else if(!TextUtils.isEmpty(labeltext)){
                    mainText_View.setText(labeltext);
                }
            }
            else {
                // getString throws when default_language is also missing, which ends the method
                // through the JSONException catch.
                labeltext = fieldLabelJson.getString(default_language);
                for (Entry<String, String> mapEntry : entryset) {
                    labeltext = labeltext.replace(mapEntry.getKey(), mapEntry.getValue());
                }
                if(field_output_map != null && !TextUtils.isEmpty(labeltext)){
                    String spanlabeltext = Util.splitString(labeltext, field_output_map);
                    mainText_View.setText(spanlabeltext);
                }
                else if(!TextUtils.isEmpty(labeltext)){
                    mainText_View.setText(labeltext);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same piping as updateLabletextInPiping, applied to the subtitle. The outer check makes it a
     * no-op when init created no subtitle view, which happens when the subtitle had no text for
     * selected_language.
     */
    public void updateSubtextInPiping(){
        if (mainSubText_View!=null) {
            try {
                Set<Entry<String, String>> entryset = field_output_map.entrySet();
                String labeltext = null;
                // The subtitle must be a JSON object keyed by language code; anything else lands
                // in the catch below.
                JSONObject fieldLabelJson = new JSONObject(this.field.getSubTitle());
                if (fieldLabelJson.has(currentSelectedLang)) {
                    labeltext = fieldLabelJson.getString(currentSelectedLang);
                    for (Entry<String, String> mapEntry : entryset) {
                        labeltext = labeltext.replace(mapEntry.getKey(), mapEntry.getValue());
                    }
                    if (field_output_map!=null && !TextUtils.isEmpty(labeltext)) {
                        String spanlabeltext = Util.splitString(labeltext, field_output_map);
                        mainSubText_View.setText(spanlabeltext);
                    } else if(!TextUtils.isEmpty(labeltext)){
                        mainSubText_View.setText(labeltext);
                    }
                } else {
                    // Falls back to default_language only when currentSelectedLang has no key,
                    // mirroring the label method.
                    labeltext = fieldLabelJson.getString(default_language);
                    for (Entry<String, String> mapEntry : entryset) {
                        labeltext = labeltext.replace(mapEntry.getKey(), mapEntry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(labeltext)) {
                        String spanlabeltext = Util.splitString(labeltext, field_output_map);
                        mainSubText_View.setText(spanlabeltext);
                    } else if(!TextUtils.isEmpty(labeltext)){
                        mainSubText_View.setText(labeltext);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches this question to another language. It records the language for later piping,
     * rebuilds the label, rebuilds the left adapter with the new language, and re-runs validation
     * if the error was showing. The right adapter keeps the language it was built with. It needs
     * validationTextView and iconTv from init.
     */
    public void updateLabletext(String selectedLanguage) {
        // Captured before any text changes, so an error that was visible can be re-evaluated and
        // re-shown at the end.
        boolean validation_show = false;
        if (validationTextView.getVisibility() == View.VISIBLE) {
            validation_show = true;
        }
        // In right-to-left layouts the separator glyph is rotated half a turn, so it faces the
        // opposite side.
        if (context.getResources().getBoolean(R.bool.is_right_to_left)) {
            iconTv.setRotation(180);
        } else {
            iconTv.setRotation(0);
        }
        // Stored before the lookups so the piping methods use the same language afterwards.
        currentSelectedLang = selectedLanguage;
        try {
            JSONObject fieldLabelJson = new JSONObject(this.field.getFieldLabel());
            if (fieldLabelJson.has(selectedLanguage)) {
                mainText_View.setText(fieldLabelJson.getString(selectedLanguage));
            } else {
                mainText_View.setText(fieldLabelJson.getString(default_language));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Piping is applied to whatever label was just set. Exceptions from splitString are
            // ignored, leaving the unpiped label.
            if (field_output_map != null) {
                mainText_View.setText(Util.splitString(
                        mainText_View.getText().toString(), field_output_map));
            }
        }
        catch (Exception e){
        }

        ArrayList<FieldOption> OptionValueArrayList = new ArrayList<FieldOption>();
        OptionValueArrayList.addAll(options);
        // Only the unranked list gets a new adapter in the new language. It still shares the same
        // unSelectedOptions list, so the current split between the two lists is kept.
        adapter = new BoxRankingSelectedListAdapter(context, R.layout.rankingview_row,
                unSelectedOptions, textfield_textsize, style_class, fontType, selectedLanguage, default_language, fieldDisplayLayout,
                false, showIndex);
        customDragDropListView.setAdapter(adapter);

        // setValidation resets the message to the localized default and recomputes validity, so a
        // visible error is redrawn after the language switch.
        if (validation_show) {
            setValidation();
        }
    }

    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

    /**
     * Builds the answer record from the right-hand adapter's value string, which comes from
     * BoxRankingSelectedListAdapter.getFieldValue. put failures are only printed, so a partly
     * filled object can be returned.
     */
    public JSONObject getFieldData() {
        if (SelectedListAdapter != null) {
            FieldValue = SelectedListAdapter.getFieldValue();
        }

        JSONObject fieldData = new JSONObject();
        try {
            fieldData.put("FieldId", FieldId);
            fieldData.put("FieldName", FieldName);
            fieldData.put("FieldValue", FieldValue);
            fieldData.put("IsRating", field.getIsRating());
            fieldData.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldData;
    }

    /**
     * Builds the child views in display order: label, subtitle, media, validation row, then the
     * two-list row. It is called once from the constructors. Exceptions from JSON parsing or from
     * parseInt in the media block propagate to the constructor's catch and stop the build at that
     * point.
     */
    private void init() throws Exception {
        // Registers this question's own piping token with an empty value, for example "{{4}}" for
        // sequence id 4. Other labels referring to it then resolve to "" until the map is updated
        // elsewhere.
        field_output_map.put("{{" + this.field.getQuestionSequenceId() + "}}", "");
        // getFieldLabel must be non-null; an empty label means no label view is created, and
        // mainText_View then stays null.
        if (!this.field.getFieldLabel().equals("")) {
            /*text view*/
            mainText_View = new TextView(context);
            LayoutParams parms1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(parms1);
            // In landscape mode the label is centred horizontally; otherwise it keeps the default
            // start alignment.
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            try {
                JSONObject fieldLabelJson = new JSONObject(this.field.getFieldLabel());
                // selected_language wins when present; otherwise getString for default_language
                // may throw, which is printed and leaves the label empty.
                if (fieldLabelJson.has(selected_language)) {
                    mainText_View.setText(fieldLabelJson.getString(selected_language));
                } else {
                    mainText_View.setText(fieldLabelJson.getString(default_language));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any exception from splitString is swallowed, so the unpiped text remains.
            try {
                mainText_View.setText(Util.splitString(
                        mainText_View.getText().toString(), field_output_map));
            } catch (Exception e) {
            }

            // A missing or malformed colour string makes parseColor throw, so the label falls back
            // to black.
            try {
                mainText_View.setTextColor(Color.parseColor(style_class
                        .getFontColor_Label()));
            } catch (Exception e) {
                mainText_View.setTextColor(Color.BLACK);
            }

            try {
                mainText_View
                        .setTypeface(Util.getFontTypeFace(context,
                                style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);

            addView(mainText_View);
        }


        /*text view*/

        if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(selected_language)) {
            // Parsed outside any try, so a subtitle that isn't a JSON object aborts the rest of
            // init. optString returns "" for a missing key, in which case no subtitle view is
            // added.
            JSONObject subtitltelangobject = new JSONObject(field.getSubTitle());
            String subtitltsselectedlang = subtitltelangobject.optString(selected_language);
            if(!TextUtils.isEmpty(subtitltsselectedlang)) {
                addView(setSubText());
            }
        }

        /*Image or video*/
        if (field != null && !TextUtils.isEmpty(field.getMediaType())) {
            // Only "video" and "image" add a view; any other media type adds nothing.
            String fieldtype = field.getMediaType();
            switch (fieldtype) {
                case "video":
                    String videoUrl = field.getVideoEmbedScript();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        // Horizontal margins for the video block. Tablets use -10 and 20. Phones
                        // start with -70 and 20, get a right margin of 38 when the subtitle's text
                        // for the language is empty, and 0 when getString throws because that
                        // language key is missing. A phone with no subtitle or no language keeps
                        // 20.
                        int marginRight = 20;
                        int marginLeft = -70;
                        boolean isTablet = Util.isTablet(context);
                        if (isTablet) {
                            marginLeft = -10;
                            marginRight = 20;
                        } else {
                            if(!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(selected_language)){
                                try{
                                    JSONObject subtitltelangobject = new JSONObject(field.getSubTitle());
                                    String subtitltsselectedlang = subtitltelangobject.getString(selected_language);
                                    if(!TextUtils.isEmpty(subtitltsselectedlang)) {
                                        marginRight = 20;
                                        marginLeft = -70;
                                    }
                                    else{
                                        marginRight = 38;
                                        marginLeft = -70;
                                    }
                                }catch (Exception e){
                                    marginRight = 0;
                                    marginLeft = -70;
                                }
                            }
                        }
                        // UploadVideoClass is kept in a field so updateVideo can stop playback
                        // later. A null layout from init_video_upload adds nothing.
                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, videoUrl, marginRight, marginLeft);
                        LinearLayout videoLayout = uploadVideoClass.init_video_upload();
                        if (videoLayout != null) {
                            addView(videoLayout);
                        }
                    }
                    break;

                case "image":
                    // The image count string must parse as an integer. A value such as "2" shows
                    // images, "0" shows none, and non-numeric text throws NumberFormatException
                    // out of init.
                    if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {
                        // Left margin for the picture block: 10 on a landscape tablet, 13 on a
                        // portrait tablet, 22 on a landscape phone and 0 on a portrait phone.
                        int marginLeft = 0;
                        boolean isTablet = Util.isTablet(context);
                        if (isTablet) {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                marginLeft = 10;
                            } else {
                                marginLeft = 13;
                            }
                        } else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                marginLeft = 22;
                            }
                        }
                        if(!TextUtils.isEmpty(field.getSubTitle())) {
                            if (!TextUtils.isEmpty(selected_language)) {
                                JSONObject subtitltelangobject = new JSONObject(field.getSubTitle());
                                String subtitltsselectedlang = subtitltelangobject.optString(selected_language);
                                // With an empty subtitle for the language, the computed margin is
                                // used. With subtitle text, a tablet uses a fixed margin of 10
                                // while a phone still uses the computed one.
                                if (TextUtils.isEmpty(subtitltsselectedlang)) {
                                    addView(new UploadPictureClass(context, fontType, FeedbackFormViewMode, field,
                                            style_class, field.getSubTitle(), selected_language, marginLeft, 0, "BoxRanking")
                                            .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                } else {
                                    addView((isTablet ? new UploadPictureClass(context, fontType, FeedbackFormViewMode, field,
                                            style_class, field.getSubTitle(), selected_language, 10, 0, "BoxRanking")
                                            : new UploadPictureClass(context, fontType, FeedbackFormViewMode, field,
                                                        style_class, field.getSubTitle(), selected_language, marginLeft, 0, "BoxRanking"))
                                            .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                }
                            }
                            else{
                                // A subtitle without a selected language uses the computed margin
                                // as well.
                                addView(new UploadPictureClass(context, fontType, FeedbackFormViewMode, field,
                                        style_class, field.getSubTitle(), selected_language, marginLeft, 0, "BoxRanking")
                                        .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                            }

                        } else {
                            addView(
                                    new UploadPictureClass(context, fontType, FeedbackFormViewMode, field,
                                            style_class, field.getSubTitle(), selected_language, marginLeft, 0, "BoxRanking")
                                            .init_picture_upload(Integer
                                                    .parseInt(field.getQuesHasImages())));
                        }

                    }
                    break;

                default:
                    break;
            }
        }

        /*Image or video*/



        LinearLayout vallayout = getValidationMessagelayout();
        // The validation row goes above the option lists, and it is created INVISIBLE so showing
        // it later doesn't shift the lists.
        addView(vallayout);


        // Row holding left list, separator glyph and right list. With weightSum 1 and two
        // 0.5-weight halves, the glyph takes its wrapped width and the halves split the rest
        // equally.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setWeightSum(1.0f);
        linearLayout.setOrientation(HORIZONTAL);

        // Local params shadows the field of the same name; it applies only to the left container.
        LayoutParams params = new LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 0.5f);

        // Both containers get a transparent background with a 2-unit stroke in the button colour.
        // If the colour can't be parsed, the container simply has no border.
        LinearLayout leftLinearLayout = new LinearLayout(context);
        leftLinearLayout.setLayoutParams(params);
        try {
            leftLinearLayout
                    .setBackground(new ButtonDrawableTemplates()
                            .getDrawableWithTransparentBackgroundAndStroke(
                                    Color.parseColor(style_class
                                            .getButtonStyle()
                                            .getButtonColor()), 2));
        } catch (Exception e) {
        }
        /*selected ranking container*/
        LayoutParams parmSelected = new LayoutParams(0,
                LayoutParams.MATCH_PARENT, 0.5f);
        // MATCH_PARENT height lets the right container stretch to the row height set by the left
        // list, so the ranked side is as tall as the unranked side.
        LinearLayout selectedRankLayout = new LinearLayout(context);
        selectedRankLayout.setLayoutParams(parmSelected);

        try {
            selectedRankLayout
                    .setBackground(new ButtonDrawableTemplates()
                            .getDrawableWithTransparentBackgroundAndStroke(
                                    Color.parseColor(style_class
                                            .getButtonStyle()
                                            .getButtonColor()), 2));
        } catch (Exception e) {
        }
        // Separator between the two lists, drawn with an icon font. Its rotation is set in
        // updateLabletext for right-to-left layouts.
        LayoutParams lMainchkPrams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        iconTv = new TextView(context);
        iconTv.setLayoutParams(lMainchkPrams);
        iconTv.setGravity(Gravity.CENTER);
        // setTextSize without a unit uses SP, so the glyph scales with the user's font size.
        iconTv.setTextSize(50);
        iconTv.setText("-");
        // Horizontal padding is half of left_right_field_margin on each side; vertical padding is
        // 0.
        iconTv.setPadding((int) context.getResources().getDimension(R.dimen.left_right_field_margin)/2, 0, (int) context.getResources().getDimension(R.dimen.left_right_field_margin)/2, 0);
        try {
            iconTv.setTextColor(Color.parseColor(style_class.getButtonStyle()
                    .getButtonColor()));
        } catch (Exception e) {
        }
        /*change textview to fonticon*/
        try {
            // Loads the symbol font from the app assets. If loading fails, the error is printed
            // and the "-" renders in the default font.
            iconTv.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/websymbolsligaregular.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lists come into being here. Any exception earlier in init leaves them null, and the
        // click handlers and reSetFieldData need them.
        selectedOptions = new ArrayList<>();
        unSelectedOptions = new ArrayList<>();


        // Neither list takes focus, which keeps row taps from being consumed as focus changes.
        customDragDropListView = new CustomDragDropListView(context, null);
        customDragDropListView.setFocusable(false);
        selectedDragDropListView = new CustomDragDropListView(context, null);
        selectedDragDropListView.setFocusable(false);

        // Both list layouts get the same margin on all four sides. In the full-width constructor
        // params2 is the caller's object, so that object is changed too.
        params2.setMargins((int) context.getResources().getDimension(R.dimen.ranking_field_divider_height), (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height),
                (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height), (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height));
        params3.setMargins((int) context.getResources().getDimension(R.dimen.ranking_field_divider_height), (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height),
                (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height), (int) context.getResources().getDimension(R.dimen.ranking_field_divider_height));
        customDragDropListView.setLayoutParams(params2);
        selectedDragDropListView.setLayoutParams(params3);
        customDragDropListView.setDivider(getResources().getDrawable(R.drawable.transparent_divider));
        selectedDragDropListView.setDivider(getResources().getDrawable(R.drawable.transparent_divider));

        // The left list starts with every option and the right one starts empty, matching the
        // state that reSetFieldData restores.
        unSelectedOptions.addAll(options);

        // The final two arguments are the selected-list flag and the index flag; only
        // SelectedListAdapter is built with true.
        adapter = new BoxRankingSelectedListAdapter(context, R.layout.rankingview_row,
                unSelectedOptions, textfield_textsize, style_class, fontType, selected_language, default_language, fieldDisplayLayout,
                false, showIndex);
        SelectedListAdapter = new BoxRankingSelectedListAdapter(context, R.layout.rankingview_row,
                selectedOptions, textfield_textsize, style_class, fontType, selected_language, default_language, fieldDisplayLayout,
                true, showIndex);
        customDragDropListView.setAdapter(adapter);
        selectedDragDropListView.setAdapter(SelectedListAdapter);
        // Single-choice mode is set only on the ranked list.
        selectedDragDropListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Util sizes the left list from its rows. It is called once, here, while every option is
        // still on the left.
        Util.setListViewHeightBasedOnChildren(customDragDropListView, fontType, context, fieldDisplayLayout);

        customDragDropListView
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // Taps are ignored once the limit is reached. For example, with a limit of
                        // 3 and three options ranked, a further tap changes nothing and shows no
                        // message.
                        if (maxOptionCanBeSelected > selectedOptions.size()) {
                            // The row's TextView tag holds the row position as a string. It is
                            // used as an index into the list being tapped, so the adapter must set
                            // it to the row's position.
                            View view = arg1
                                    .findViewById(R.id.rankingView_custom_row_tv);
                            if (validationTextView != null) {
                                validationTextView.setVisibility(INVISIBLE);
                            }
                            // The item is read before it is removed, because removing first would
                            // shift later indices and move the wrong option. Appending at the end
                            // makes the ranking follow tap order.
                            selectedOptions.add(unSelectedOptions.get(Integer
                                    .parseInt(view.getTag().toString())));
                            unSelectedOptions.remove(Integer.parseInt(view
                                    .getTag().toString()));

                            // Both adapters share these list instances, so notifying them is
                            // enough for the rows to redraw.
                            adapter.notifyDataSetChanged();
                            SelectedListAdapter.notifyDataSetChanged();

                            // In multi-screen mode every change is reported to ScreenLayouts so
                            // dependent fields can update; screenLayouts must already be set.
                            if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                                screenLayouts.getDataToCheckForValueFieldDisplayLogic();
                                screenLayouts.onFieldDisplayDataChanged(field.getFieldType());
                            }
                        }
                    }
                });
        // Removing a ranked option has no limit. The option is appended to the end of the left
        // list rather than returned to its original position, and the remaining ranked items move
        // up one rank.
        selectedDragDropListView
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        View view = arg1
                                .findViewById(R.id.rankingView_custom_row_tv);

                        unSelectedOptions.add(selectedOptions.get(Integer
                                .parseInt(view.getTag().toString())));
                        selectedOptions.remove(Integer.parseInt(view.getTag()
                                .toString()));

                        SelectedListAdapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                            screenLayouts.getDataToCheckForValueFieldDisplayLogic();
                            screenLayouts.onFieldDisplayDataChanged(field.getFieldType());
                        }
                    }
                });
        // Order of addition fixes the visual order: unranked list, separator, ranked list.
        leftLinearLayout.addView(customDragDropListView);
        selectedRankLayout.addView(selectedDragDropListView);
        linearLayout.addView(leftLinearLayout);
        linearLayout.addView(iconTv);
        linearLayout.addView(selectedRankLayout);

        addView(linearLayout);
    }

    /**
     * Reflects the last setValidation run; before any submit it is true.
     */
    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    /**
     * Only updated through OnSetisValueEnter.
     */
    public boolean isValueEntered() {
        return isValueEntered;
    }

    @Override
    public void onSubmitClick() {
        setValidation();
    }

    /**
     * Creates the bottom-aligned message row and stores its TextView in validationTextView. It
     * must run before anything calls setValidation, setError or hideError.
     */
    private LinearLayout getValidationMessagelayout() {
        // add validation message layout
        LinearLayout validationLayout = new LinearLayout(context);
        validationLayout.setGravity(Gravity.BOTTOM);
        LayoutParams parms = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(
                        R.dimen.ll_between_lable_txtfield_height));
        parms.gravity = android.view.Gravity.BOTTOM;
        validationLayout.setLayoutParams(parms);
        validationLayout.setOrientation(LinearLayout.HORIZONTAL);
        validationLayout.setWeightSum(1.0f);

        validationTextView = new TextView(context);
        parms = new LayoutParams(
                0,
                (int) context.getResources().getDimension(
                        R.dimen.validation_msg_height));
        // Share of the row's weightSum of 1 given to the message: 0.5 for a landscape single
        // layout, 1 for other landscape layouts, and 0.8 in portrait.
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                parms.weight = 0.5f;
            } else {
                parms.weight = 1f;
            }
        } else {
            parms.weight = 0.8f;
        }
        parms.gravity = android.view.Gravity.BOTTOM;

        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context,
                    style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dimension is read in pixels, truncated to int, and applied with a pixel unit, so no
        // further scaling happens.
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        validationTextView.setLayoutParams(parms);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // INVISIBLE rather than GONE keeps the row's height reserved, so toggling the message
        // doesn't move the lists.
        validationTextView.setVisibility(INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        validationTextView.setText(context.getResources().getString(
                R.string.Please_select_any_value));
        validationTextView.setTextColor(Color.RED);
        validationLayout.addView(validationTextView);
        return validationLayout;
    }

    /**
     * Shows the given message in red and scrolls the nearest CustomScrollView, whether it is the
     * grandparent or the great-grandparent, to this view's top. The view must be attached, because
     * getParent() is chained without null checks.
     */
    public void setError(CharSequence error) {
        validationTextView.setText(error);
        validationTextView.setTextColor(Color.RED);
        validationTextView.setVisibility(VISIBLE);
        try {
            if (getParent().getParent() instanceof CustomScrollView) {
                ((CustomScrollView) getParent().getParent()).scrollTo(0, getTop());
                System.out.println("getTop()" + getTop());
            } else if (getParent().getParent().getParent() instanceof CustomScrollView) {
                ((CustomScrollView) getParent().getParent().getParent()).scrollTo(
                        0, getTop());
                System.out.println("getTop()" + getTop());
            } else {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        } catch (ClassCastException e) {
            System.out.println("Class cast exception while casting class to CustomScrollView");
        }
    }

    /**
     * Only hides the message; isEnteredValueValid is left as it was.
     */
    public void hideError() {
        validationTextView.setVisibility(INVISIBLE);
    }

    /**
     * Validates on submit. A required field, marked "1", with no ranked option is marked invalid
     * and shows the default message; otherwise the field is marked valid and the message hidden.
     * Only IllegalArgumentException is caught around the whole method.
     */
    private void setValidation() {
        try {
            if (field.getRequired().equals("1")) {
                if (!isValueSelected()) {
                    isEnteredValueValid = false;
                    if (validationTextView != null) {
                        validationTextView
                                .setText(context
                                        .getResources()
                                        .getString(
                                                R.string.Please_select_any_value));
                        validationTextView.setVisibility(VISIBLE);
                    } else {
                        System.out.println("validation view is null : " + this.getClass().getName());
                    }

                    // The context must implement HaveToScrollUpChecker, because the cast runs
                    // outside the inner try. Clearing the flag before scrolling means that only
                    // the first invalid field reached in a submit pass scrolls the form.
                    if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {
                        try {
                            ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                            // getTop is relative to the immediate parent, so the great-grandparent
                            // case below scrolls to the parent's top instead.
                            if (getParent().getParent() instanceof CustomScrollView) {
                                ((CustomScrollView) getParent().getParent()).scrollTo
                                        (0, getTop());
                            } else
                                if (getParent().getParent().getParent() instanceof CustomScrollView) {
                                ((CustomScrollView) getParent().getParent().getParent()).scrollTo
                                        (0, ((View) getParent()).getTop());
                            } else {
                                System.out.println("Class cast exception while casting class to CustomScrollView");
                            }
                        } catch (ClassCastException e) {
                            System.out.println("Class cast exception while casting class to CustomScrollView");
                        }

                    }
                } else {
                    isEnteredValueValid = true;
                    if (validationTextView != null) {
                        validationTextView.setVisibility(INVISIBLE);
                    } else {
                        System.out.println("validation view is null : " + this.getClass().getName());
                    }
                }
            } else {
                isEnteredValueValid = true;

                if (validationTextView != null) {
                    validationTextView.setVisibility(INVISIBLE);
                } else {
                    System.out.println("validation view is null : " + this.getClass().getName());
                }
            }
        } catch (IllegalArgumentException e) {

        }
    }

    /**
     * True when at least one option is ranked; the selection limit plays no part.
     */
    public boolean isValueSelected() {
        boolean is_Selected = false;
        if (selectedOptions.size() > 0) {
            is_Selected = true;
        } else {
            is_Selected = false;
        }
        return is_Selected;

    }

    /**
     * Copies the selection state into isValueEntered, which isValueEntered() reports.
     */
    private void setValueForisEnteredValueValid() {
        if (isValueSelected()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    public Field getField() {
        return field;
    }

    /**
     * Creates and returns the subtitle view and keeps it in mainSubText_View for later piping.
     * When called from init, currentSelectedLang is still null, so the right-to-left check is
     * skipped and selected_language is used.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);

        // Right-to-left direction is forced only for the three listed language codes, and only
        // once currentSelectedLang has been set.
        if(!TextUtils.isEmpty(currentSelectedLang) && currentSelectedLang.equals("ar_AE")
                || !TextUtils.isEmpty(currentSelectedLang) && currentSelectedLang.equals("he_IL")
                || !TextUtils.isEmpty(currentSelectedLang) && currentSelectedLang.equals("dv_MV"))
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);

        LayoutParams parms2 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Landscape uses the dp_5 and dp_2 dimensions as top and bottom margins; portrait uses
        // dp_10 and dp_4.
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            parms2.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5),
                    0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            parms2.setMargins(0, (int) context.getResources().getDimension
                            (R.dimen.dp_10),
                    0, (int) context.getResources().getDimension(
                            R.dimen.dp_4));
        }

        mainSubText_View.setLayoutParams(parms2);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        try {
            JSONObject subtitleJson = new JSONObject(field.getSubTitle());
            // When the JSON lacks the chosen language, the whole raw subtitle string is shown as
            // the text.
            String subtitleLang = TextUtils.isEmpty(currentSelectedLang) ? selected_language : currentSelectedLang;
            if (subtitleJson.has(subtitleLang)) {
                mainSubText_View.setText(subtitleJson.getString(subtitleLang));
            } else {
                mainSubText_View.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Piping runs only for non-empty text; an exception from splitString here is not caught.
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString()) && field_output_map != null) {
            mainSubText_View.setText(Util.splitString(
                    mainSubText_View.getText().toString(), field_output_map));
        }
        try {
            mainSubText_View.setTextColor(Color.parseColor(style_class
                    .getFontColor_Label()));
        } catch (Exception e) {
            mainSubText_View.setTextColor(Color.BLACK);
        }
        try {
            mainSubText_View
                    .setTypeface(Util.getFontTypeFace(context,
                            style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps the label size to a smaller subtitle size in SP by bands. For example, 21 becomes
        // 15, 18 becomes 14, 10 or less drops by 2, so 10 becomes 8, and anything above 59 becomes
        // 30.
        float label_text_size_subtitle = size_of_lable;
        if (label_text_size_subtitle <= 10) {
            label_text_size_subtitle = label_text_size_subtitle - 2;
        } else if (label_text_size_subtitle > 10 && label_text_size_subtitle <= 11) {
                label_text_size_subtitle = 9;
        } else if (label_text_size_subtitle > 11 && label_text_size_subtitle <= 14) {
                label_text_size_subtitle = 10;
        } else if (label_text_size_subtitle > 14 && label_text_size_subtitle <= 16) {
                label_text_size_subtitle = 12;
            } else if (label_text_size_subtitle > 16 && label_text_size_subtitle <= 17) {
                label_text_size_subtitle = 13;
        } else if (label_text_size_subtitle > 17 && label_text_size_subtitle <= 20) {
                label_text_size_subtitle = 14;
            } else if (label_text_size_subtitle > 20 && label_text_size_subtitle <= 23) {
                label_text_size_subtitle = 15;
        } else if (label_text_size_subtitle > 23 && label_text_size_subtitle <= 26) {
                label_text_size_subtitle = 16;
            } else if (label_text_size_subtitle > 26 && label_text_size_subtitle <= 28) {
                label_text_size_subtitle = 17;
        } else if (label_text_size_subtitle > 28 && label_text_size_subtitle <= 30) {
                label_text_size_subtitle = 18;
            } else if (label_text_size_subtitle > 30 && label_text_size_subtitle <= 32) {
                label_text_size_subtitle = 19;
        } else if (label_text_size_subtitle > 32 && label_text_size_subtitle <= 35) {
                label_text_size_subtitle = 20;
        } else if (label_text_size_subtitle > 35 && label_text_size_subtitle <= 38) {
                label_text_size_subtitle = 21;
            } else if (label_text_size_subtitle > 38 && label_text_size_subtitle <= 41) {
                label_text_size_subtitle = (float) 21.5;
        } else if (label_text_size_subtitle > 41 && label_text_size_subtitle <= 44) {
                label_text_size_subtitle = 22;
            } else if (label_text_size_subtitle > 44 && label_text_size_subtitle <= 47) {
                label_text_size_subtitle = 23;
        } else if (label_text_size_subtitle > 47 && label_text_size_subtitle <= 50) {
                label_text_size_subtitle = 25;
            } else if (label_text_size_subtitle > 50 && label_text_size_subtitle <= 53) {
                label_text_size_subtitle = 26;
        } else if (label_text_size_subtitle > 53 && label_text_size_subtitle <= 56) {
                label_text_size_subtitle = 27;
        } else if (label_text_size_subtitle > 56 && label_text_size_subtitle <= 59) {
                label_text_size_subtitle = 28;
            } else if (label_text_size_subtitle > 59) {
                label_text_size_subtitle = 30;
        }

        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, label_text_size_subtitle);
        return mainSubText_View;
    }


    // stops the video when the view is panned away
    public void updateVideo() {
        // Does nothing when no video block was built.
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }

    /**
     * Read from the field on each call rather than cached.
     */
    public String getMongoId() {
        return field.getFieldMongoId();
    }
    
    /**
     * Reports only whether rules are attached; callers use checkForDisplayLogicValue for whether
     * they pass.
     */
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    

    // tells whether this field has any display logic attached
    public boolean checkForDisplayLogic() {
        // A null list and an empty list both count as no display logic.
        return mDisplayLogicList != null && mDisplayLogicList.size() > 0;
    }

    /**
     * Decides whether this field is shown. It gathers the other fields' current values, then
     * evaluates its rules on one of four paths: a single rule, one group, several groups with at
     * least one holding several rules, or several single-rule groups. NS and SL test choice ids,
     * EQ and NEQ test option ids, and FL and NF ask whether a referenced field is filled. When no
     * data or no path applies, it returns true.
     */
    public boolean checkForDisplayLogicValue() {
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> hashMap1 = new HashMap<>();
        HashMap<String, String> hashMap2 = new HashMap<>();
        List<String> fieldIdListFromForm = new ArrayList<>();
        List<String> fieldValRefList = new ArrayList<>();
        List<String> fieldActionTakenList = new ArrayList<>();
        List<String> fieldPreMongQuesListRef = new ArrayList<>();
        List<String> fieldPreMongChoiceList = new ArrayList<>();
        List<String> mRefValueList = new ArrayList<>();
        List<String> mOptionIdList = new ArrayList<>();

        boolean inSequence = false, neitherInSequenceNorParallel = false, parallel = false;
        boolean isSubCondition = false;
        List<List<Integer>> convertedExpressionList = new ArrayList<>();
        List<Integer> arrayListSubCondition = new ArrayList<>();
        String refQuestionValue = "";
        /*Checking Pre requisite logic for this view*/
        if (mDisplayLogicExpression != null) {
            // A one-character expression selects the single-rule path below; convertExpression is
            // not called in that case.
            if (mDisplayLogicExpression.length() == 1) {
                inSequence = true;
            } else  {
                convertedExpressionList = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedExpressionList.toString());
            }
        }
        List<Integer> index = new ArrayList<>();
        // An empty or null parse result sets no flag, so the field is shown.
        if (convertedExpressionList != null && convertedExpressionList.size() > 0) {
            // More than one group means several groups must each pass; parallel is set when any
            // group holds more than one rule index.
            if (convertedExpressionList.size() > 1) {
                neitherInSequenceNorParallel = true;
                for (int i = 0; i < convertedExpressionList.size(); i++) {
                    Log.d("ConvertedExpression:", "" + convertedExpressionList.get(i));
                    if (convertedExpressionList.get(i).size() > 1) {
                        parallel = true;
                    }
                }
            }
            else {
                // A single group takes the sub-condition path, which evaluates each rule's type
                // through the shared helpers rather than by group index.
                for (int j = 0; j < convertedExpressionList.size(); j++) {
                    for (int i = 0; i < convertedExpressionList.get(j).size(); i++) {
                        isSubCondition = true;
                        arrayListSubCondition.add(convertedExpressionList.get(j).get(i));
                        Log.d("ConvertedExpression:", "" + convertedExpressionList.get(j).get(i));
                    }
                }
            }
        }

        boolean isMultipleScreenEnable = false;
        JSONArray jsonArray = null;
        // In multi-screen mode the values come from ScreenLayouts; otherwise the context must be a
        // FeedbackFormActivity.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            isMultipleScreenEnable = true;
            jsonArray = screenLayouts.getDataToCheckForDisplayLogic();
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }
        // With no form data the method skips every check and the field is shown.
        if (jsonArray != null && jsonArray.length() > 0) {
            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                // Builds per-rule lists in rule order, plus three maps from choice id, field id
                // and option id to the action code. When two rules share a key, the later rule's
                // action replaces the earlier one. refQuestionValue ends holding the last rule's
                // field id.
                for (int j = 0; j < mDisplayLogicList.size(); j++) {
                    refQuestionValue = mDisplayLogicList.get(j).getmPreMongifiedFieldId();
                    fieldActionTakenList.add(mDisplayLogicList.get(j).getmActionTaken());
                    fieldPreMongChoiceList.add(mDisplayLogicList.get(j).getmPreMongifiedChoiceId());
                    mRefValueList.add(mDisplayLogicList.get(j).getmRefValue());
                    // Null option ids are skipped, so mOptionIdList positions need not match rule
                    // positions; the single path reads only its first entry.
                    if (mDisplayLogicList.get(j).getmOptionId() != null) {
                        mOptionIdList.add(mDisplayLogicList.get(j).getmOptionId());
                    }
                    fieldPreMongQuesListRef.add(refQuestionValue);
                    hashMap.put(mDisplayLogicList.get(j).getmPreMongifiedChoiceId(),
                            mDisplayLogicList.get(j).getmActionTaken());
                    hashMap2.put(mDisplayLogicList.get(j).getmPreMongifiedFieldId(),
                            mDisplayLogicList.get(j).getmActionTaken());
                    hashMap1.put(mDisplayLogicList.get(j).getmOptionId(),
                            mDisplayLogicList.get(j).getmActionTaken());
                }
            }
            // Declared outside the loop, so an entry that doesn't assign it, such as a comma list
            // or a dash value that splits into fewer than two parts, adds the previous entry's
            // value, or "" for the first entry.
            String fieldValue = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                List<String> fieldValueList = new ArrayList<>();
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String fieldId = jsonObject.getString("FieldId");
                    // A value containing "-" contributes only its second part: "3-abc" gives "abc"
                    // and "a-b-c" gives "b". "x-" splits into one part and assigns nothing. A
                    // value with commas, and no dash, contributes each part.
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String value = jsonObject.getString("FieldValue");
                        String[] separated = value.split("-");
                        if (separated.length >= 2)
                            fieldValue = separated[1];
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        fieldValueList.addAll(Arrays.asList(jsonObject.getString("FieldValue").split(",")));
                    } else {
                        fieldValue = jsonObject.getString("FieldValue");
                    }
                    fieldIdListFromForm.add(fieldId);
                    fieldValRefList.add(fieldValue);
                    if (fieldValueList.size() > 0) {
                        fieldValRefList.addAll(fieldValueList);
                    }
                } catch (JSONException e) {
                    // Each entry must have FieldId and FieldValue; a missing key stops the
                    // evaluation with an unchecked exception.
                    throw new RuntimeException(e);
                }
            }
            HashMap<String, Boolean> isDisplayedForAndListHashMap = new HashMap<>();
            HashMap<String, Boolean> isDisplayedForOrListHashMap = new HashMap<>();
            HashMap<String, Boolean> isDisplayedForConditionListHashMap = new HashMap<>();
            if (!inSequence) {
                // Sub-condition path. Each rule calls the AND helper for its action, and each
                // helper checks every rule of that action family, not just rule i. Results are
                // stored under the action code, so repeated codes share one entry. Codes such as
                // LT or CON have no case and are ignored.
                if (isSubCondition) {
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String action_type = checkActionType(fieldActionTakenList.get(i));
                        if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (fieldActionTakenList.get(i)) {
                                case "NS":
                                    if (!checkANDConditionForSLNS(hashMap, fieldValRefList)) {
                                        isDisplayedForAndListHashMap.put("NS", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("NS", true);
                                    }
                                    break;
                                case "SL":
                                    if (!checkANDConditionForSLNS(hashMap, fieldValRefList)) {
                                        isDisplayedForAndListHashMap.put("SL", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("SL", true);
                                    }
                                    break;
                            }
                        }
                        if (action_type.contains("compareValueWithRefValue")) {
                            switch (fieldActionTakenList.get(i)) {
                                case "EQ":
                                    if (!checkAndConditionEQNEQ(hashMap1, fieldValRefList)) {
                                        isDisplayedForAndListHashMap.put("EQ", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("EQ", true);
                                    }
                                    break;
                                case "NEQ":
                                    if (!checkAndConditionEQNEQ(hashMap1, fieldValRefList)) {
                                        isDisplayedForAndListHashMap.put("NEQ", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("NEQ", true);
                                    }
                                    break;
                                case "FL":
                                    if (!checkAndConditionFLNF(isMultipleScreenEnable, hashMap2, fieldIdListFromForm)) {
                                        isDisplayedForAndListHashMap.put("FL", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("FL", true);
                                    }
                                    break;
                                case "NF":
                                    if (!checkAndConditionFLNF(isMultipleScreenEnable, hashMap2, fieldIdListFromForm)) {
                                        isDisplayedForAndListHashMap.put("NF", false);
                                    } else {
                                        isDisplayedForAndListHashMap.put("NF", true);
                                    }
                                    break;
                            }
                        }
                    }
                    // The field is shown if any stored result is true, and also when nothing was
                    // stored. For example, {"EQ":false,"FL":true} shows it, while {"SL":false}
                    // hides it.
                    boolean canFieldDisplayed = true;
                    for (Entry<String, Boolean> entrySet : isDisplayedForAndListHashMap.entrySet()) {
                        Boolean value = entrySet.getValue();
                        if (value) {
                            canFieldDisplayed = true;
                            Log.d("ANDCondition failed", "" + value);
                            break;
                        } else {
                            canFieldDisplayed = false;
                            Log.d("ANDCondition passed", "" + value);

                        }
                    }
                    return canFieldDisplayed;
                } else if (neitherInSequenceNorParallel) {
                    // Groups are combined with AND and the rules inside a group with OR. A group
                    // passes when any of its rules is true, and the first failing group returns
                    // false.
                    if (parallel) {
                        if (convertedExpressionList.size() > 1) {
                            // Copies the groups so evaluation works on separate lists from the
                            // parsed result.
                            List<List<Integer>> subLists = new ArrayList<>();
                            for (List<Integer> subList : convertedExpressionList) {
                                subLists.add(new ArrayList<>(subList));
                            }
                            boolean canFieldDisplayed = true;
                            for (List<Integer> subList : subLists) {
                                Log.d("Sublist: ", "" + subList);
                                boolean isLogicTrue;
                                // Cleared per group, so each group is judged only on its own
                                // rules. Random 5-character keys give each rule its own entry even
                                // when several rules share an action code.
                                isDisplayedForOrListHashMap.clear();
                                isLogicTrue = false;
                                for (int i = 0; i < subList.size(); i++) {
                                    // Expression indices are 1-based: index 1 refers to the first
                                    // rule. An index beyond the rule count throws, which is not
                                    // caught.
                                    int indexz = (subList.get(i) - 1);

                                    Log.d("INDEX", "" + indexz);
                                    String action_type = checkActionType(fieldActionTakenList.get(indexz));
                                    if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                                        switch (fieldActionTakenList.get(indexz)) {
                                            case "NS":
                                                if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    // NS is true when this rule's choice id appears
                                                    // among the collected form values.
                                                    if (fieldValRefList.contains(fieldPreMongChoiceList.get(indexz))) {
                                                        isLogicTrue = true;
                                                    } else {
                                                        isLogicTrue = false;
                                                    }
                                                }
                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;
                                            case "SL":
                                                Log.d("FVl::", fieldValRefList.get(0).toString());
                                                if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    Log.d("FVlA::", fieldPreMongChoiceList.get(indexz));
                                                    Log.d("FVlA::", fieldValRefList.toString());
                                                    // SL is the inverse of NS: true when this rule's
                                                    // choice id is absent from the form values.
                                                    if (!fieldValRefList.contains(fieldPreMongChoiceList.get(indexz))) {
                                                        isLogicTrue = true;
                                                    } else {
                                                        isLogicTrue = false;
                                                    }
                                                }

                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;
                                        }
                                    }
                                    if (action_type.contains("compareValueWithRefValue")) {
                                        switch (fieldActionTakenList.get(indexz)) {
                                            case "FL":
                                                // Only this rule's own referenced field decides. FL
                                                // is true when that field is empty.
                                                for (String fieldId : Collections.singletonList(fieldPreMongQuesListRef.get(indexz))) {
                                                    if (isMultipleScreenEnable) {
                                                        if (screenLayouts.checkIsValueFilled(fieldId)) {
                                                            isLogicTrue = false;
                                                        } else {
                                                            isLogicTrue = true;
                                                        }

                                                    } else {
                                                        if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                                            isLogicTrue = false;
                                                        } else {
                                                            isLogicTrue = true;
                                                        }
                                                    }
                                                }
                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;
                                            // NF is the inverse of FL: true when the referenced
                                            // field is filled.
                                            case "NF":
                                                for (String fieldId : Collections.singletonList(fieldPreMongQuesListRef.get(indexz))) {
                                                    if(isMultipleScreenEnable){
                                                        if (!screenLayouts.checkIsValueFilled(fieldId)) {
                                                            isLogicTrue = false;
                                                        } else {
                                                            isLogicTrue = true;
                                                        }
                                                    }else  if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                                        isLogicTrue = false;
                                                    } else {
                                                        isLogicTrue = true;
                                                    }
                                                }
                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;
                                            case "EQ":
                                                // As with FL and NF, only this rule's own option id
                                                // decides. EQ is true when that id is absent from
                                                // the form values, and NEQ when it is present.
                                                for (String mOptionId : Collections.singletonList(mDisplayLogicList.get(indexz).getmOptionId())) {
                                                    if (!fieldValRefList.contains(mOptionId)) {
                                                        isLogicTrue = true;
                                                    } else {
                                                        isLogicTrue = false;
                                                    }
                                                }
                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;

                                            case "NEQ":
                                                for (String mOptionId : Collections.singletonList(mDisplayLogicList.get(indexz).getmOptionId())) {
                                                    if (fieldValRefList.contains(mOptionId)) {
                                                        isLogicTrue = true;
                                                    } else {
                                                        isLogicTrue = false;
                                                    }
                                                }
                                                isDisplayedForOrListHashMap.put(UUID.randomUUID().toString().substring(0,5), isLogicTrue);
                                                break;
                                        }
                                    }
                                }

                                // canFieldDisplayed is not reset between groups, so a group that
                                // adds no results keeps the previous value, which is true because
                                // any earlier failing group has already returned.
                                for (Entry<String, Boolean> entrySet : isDisplayedForOrListHashMap.entrySet()) {
                                    Boolean value = entrySet.getValue();
                                    if (value) {
                                        canFieldDisplayed = true;
                                        Log.d("ANDCondition failed", "" + value);
                                        break;
                                    } else {
                                        canFieldDisplayed = false;
                                        Log.d("ANDCondition passed", "" + value);
                                    }
                                }

                                if (!canFieldDisplayed) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    } else {
                        // Several single-rule groups: each rule calls the OR helper for its
                        // action, and the results are stored under the action code. Here every
                        // stored result must be true for the field to show.
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String action_type = checkActionType(fieldActionTakenList.get(i));
                            if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (fieldActionTakenList.get(i)) {
                                    case "NS":
                                        if (checkORConditionForSLNS(hashMap, fieldValRefList)) {
                                            isDisplayedForConditionListHashMap.put("NS", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("NS", false);
                                        }
                                        break;
                                    case "SL":
                                        if (checkORConditionForSLNS(hashMap, fieldValRefList)) {
                                            isDisplayedForConditionListHashMap.put("SL", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("SL", false);
                                        }
                                        break;
                                }
                            }
                            if (action_type.contains("compareValueWithRefValue")) {
                                switch (fieldActionTakenList.get(i)) {

                                    case "FL":
                                        if (checkORConditionFLNF(isMultipleScreenEnable, hashMap2, fieldIdListFromForm)) {
                                            isDisplayedForConditionListHashMap.put("FL", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("FL", false);
                                        }
                                        break;
                                    case "NF":
                                        if (checkORConditionFLNF(isMultipleScreenEnable, hashMap2, fieldIdListFromForm)) {
                                            isDisplayedForConditionListHashMap.put("NF", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("NF", false);
                                        }
                                        break;
                                    case "EQ":
                                        if (checkORConditionEQNEQ(hashMap1, fieldValRefList)) {
                                            isDisplayedForConditionListHashMap.put("EQ", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("EQ", false);
                                        }
                                        break;
                                    case "NEQ":
                                        if (checkORConditionEQNEQ(hashMap1, fieldValRefList)) {
                                            isDisplayedForConditionListHashMap.put("NEQ", true);
                                        } else {
                                            isDisplayedForConditionListHashMap.put("NEQ", false);
                                        }
                                        break;
                                }
                            }
                        }
                        boolean canFieldDisplayed = true;
                        // An empty map leaves canFieldDisplayed true, so a rule set whose codes
                        // have no case here still shows the field.
                        for (Boolean canBeDisplay : isDisplayedForConditionListHashMap.values()) {
                            if (!canBeDisplay) {
                                canFieldDisplayed = false;
                                break;
                            } else {
                                canFieldDisplayed = true;
                            }
                        }
                        return canFieldDisplayed;
                    }
                }
            } else {
                // single condition: the first matching rule decides
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String action_type = checkActionType(fieldActionTakenList.get(i));

                    if (action_type.contains("compareValueWithPreMongifiedChoiceId")) {
                        // The inner loop returns on its first element, so NS and SL compare the
                        // first rule's choice id whichever rule triggered the case.
                        for (String fieldValue2 : fieldPreMongChoiceList) {
                            switch (fieldActionTakenList.get(i)) {
                                case "NS":
                                    return fieldValRefList.contains(fieldValue2);
                                case "SL":
                                    return !fieldValRefList.contains(fieldValue2);
                            }
                        }
                    }
                    if (action_type.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay",mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (fieldActionTakenList.get(i)) {
                            case "FL":
                                // FL and NF here use refQuestionValue, which holds the last rule's
                                // field id after the collection loop.
                                if (isMultipleScreenEnable) {
                                    return !screenLayouts.checkIsValueFilled(refQuestionValue);
                                }
                                return !((FeedbackFormActivity) context).checkIsValueFilled(refQuestionValue);
                            case "NF":
                                if (isMultipleScreenEnable) {
                                    return screenLayouts.checkIsValueFilled(refQuestionValue);
                                }
                                return ((FeedbackFormActivity) context).checkIsValueFilled(refQuestionValue);
                            case "EQ":
                                // EQ and NEQ use the first non-null option id. With none
                                // collected, the switch breaks and the loop moves on to the next
                                // rule.
                                if (!mOptionIdList.isEmpty()) {
                                    return !fieldValRefList.contains(mOptionIdList.get(0));
                                }
                                break;

                            case "NEQ":
                                if (!mOptionIdList.isEmpty()) {
                                    return fieldValRefList.contains(mOptionIdList.get(0));
                                }
                                break;

                        }
                    }
                }
            }
            // Reached when the data is present but no path returned, such as a null expression or
            // a single rule whose code has no case; the field is shown.
            return true;
        }
        return true;
    }

    /**
     * Collects one result per NS or SL entry in the choice-id map. NS is true when the id is in
     * the form values, SL when it is absent. It returns true if any result is true, and false when
     * there are none. An action code that appears k times is visited k times, which only repeats
     * results and doesn't change this outcome.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> hashMap, List<String> fieldValRefList) {
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("NS")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            } else if (val.equalsIgnoreCase("SL")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            }
        }
        // Starts false, unlike the other helpers, so a map without NS or SL entries yields false.
        boolean isEveryDisplayableCon = false;
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
                break;
            } else {
                isEveryDisplayableCon = false;
            }
        }
        return isEveryDisplayableCon;
    }

    /**
     * Evaluates every NF and FL entry of the field-id map against the filled state from
     * ScreenLayouts or FeedbackFormActivity. NF is true when filled and FL when empty. It returns
     * true if any entry is true, and also when there are no such entries. fieldIdListFromForm is
     * not read.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreenEnable, HashMap<String, String> hashMap2, List<String> fieldIdListFromForm) {
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap2.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("NF")) {
                for (Entry<String, String> i : hashMap2.entrySet()) {
                    if (i.getValue().equals(val)) {
                        String fieldId = i.getKey();
                        if (isMultipleScreenEnable) {
                            if (!screenLayouts.checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }
                    }

                }
            } else if (val.equalsIgnoreCase("FL")) {
                for (Entry<String, String> i : hashMap2.entrySet()) {
                    if (i.getValue().equals(val)) {
                        String fieldId = i.getKey();
                        if (isMultipleScreenEnable) {
                            if (screenLayouts.checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }
                    }
                }
            }

        }
        boolean isEveryDisplayableCon = true;
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
                break;
            } else {
                isEveryDisplayableCon = false;
            }

        }

        return isEveryDisplayableCon;
    }

    /**
     * EQ entries are true when their option id is absent from the form values, and NEQ entries
     * when it is present. The result is true if any entry is true, or if there are none.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> hashMap, List<String> fieldValRefList) {
        boolean isEveryDisplayableCon = true;
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("EQ")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            } else if (val.equalsIgnoreCase("NEQ")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(false);
                        } else {
                            is_display.add(true);
                        }
                    }
                }
            }
        }
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
                break;
            } else {
                isEveryDisplayableCon = false;
            }
        }
        if (!isEveryDisplayableCon) {
            return false;
        }
        return true;
    }

    /**
     * Same per-entry tests as checkANDConditionForSLNS, but the result is true only when every NS
     * and SL result is true. An empty map gives true.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> hashMap, List<String> fieldValRefList) {
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("NS")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            } else if (val.equalsIgnoreCase("SL")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            }
        }
        boolean isEveryDisplayableCon = true;
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
            } else {
                isEveryDisplayableCon = false;
                break;
            }
        }
        if (!isEveryDisplayableCon) {
            return false;
        }
        return true;
    }

    /**
     * Same per-entry filled checks as checkAndConditionFLNF, but every NF and FL result must be
     * true. An empty map gives true.
     */
    private boolean checkORConditionFLNF(Boolean isMultipleScreenEnable, HashMap<String, String> hashMap2, List<String> fieldIdListFromForm) {
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap2.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("NF")) {
                for (Entry<String, String> i : hashMap2.entrySet()) {
                    if (i.getValue().equals(val)) {
                        String fieldId = i.getKey();
                        if(isMultipleScreenEnable){
                            if (!screenLayouts.checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }else{
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }
                    }

                }
            } else if (val.equalsIgnoreCase("FL")) {
                for (Entry<String, String> i : hashMap2.entrySet()) {
                    if (i.getValue().equals(val)) {
                        String fieldId = i.getKey();
                        if(isMultipleScreenEnable){
                            if (screenLayouts.checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }else{
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                is_display.add(false);
                            } else {
                                is_display.add(true);
                            }
                        }
                    }
                }
            }
        }
        boolean isEveryDisplayableCon = true;
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
            } else {
                isEveryDisplayableCon = false;
                break;
            }
        }
        if (!isEveryDisplayableCon) {
            return false;
        }
        return true;
    }

    /**
     * Same per-entry tests as checkAndConditionEQNEQ, but every EQ and NEQ result must be true. An
     * empty map gives true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> hashMap, List<String> fieldValRefList) {
        boolean isEveryDisplayableCon = true;
        List<Boolean> is_display = new ArrayList<>();
        Collection<String> values = hashMap.values();
        for (String val : values) {
            if (val.equalsIgnoreCase("EQ")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(true);
                        } else {
                            is_display.add(false);
                        }
                    }
                }
            } else if (val.equalsIgnoreCase("NEQ")) {
                for (Entry<String, String> i : hashMap.entrySet()) {
                    if (i.getValue().equals(val)) {
                        if (!fieldValRefList.contains(i.getKey())) {
                            is_display.add(false);
                        } else {
                            is_display.add(true);
                        }
                    }
                }
            }
        }
        for (Boolean canBeDisplayed : is_display) {
            if (canBeDisplayed) {
                isEveryDisplayableCon = true;
            } else {
                isEveryDisplayableCon = false;
                break;
            }
        }
        if (!isEveryDisplayableCon) {
            return false;
        }
        return true;
    }

    /**
     * Sorts an action code into the family its callers test with contains(). Unknown codes return
     * "", so they match neither family and are ignored. The code must be non-null, since a switch
     * on a null String throws.
     */
    private String checkActionType(String ActionType) {
        switch (ActionType) {
            case "LT":
            case "GT":
            case "LTE":
            case "GTE":
            case "CON":
            case "NCON":
            case "NEQ":
            case "EQ":
            case "NF":
            case "FL":
                return "compareValueWithRefValue";
            case "SL":
            case "NS":
                return "compareValueWithPreMongifiedChoiceId";

        }
        return "";
    }

    /**
     * Sorts both lists in place, so the caller's lists are reordered. It returns true when some id
     * in the first list is missing from the second. Both size branches perform the same test.
     */
    private boolean checkFieldList(List<String> fieldIdRefQList, List<String> fieldIdListFromForm) {
        Collections.sort(fieldIdRefQList);
        Collections.sort(fieldIdListFromForm);
        boolean updateFieldList;
        if (fieldIdRefQList.size() == fieldIdListFromForm.size()) {
            updateFieldList = false;
            for (String id : fieldIdRefQList) {
                if (!fieldIdListFromForm.contains(id)) {
                    updateFieldList = true;
                    break;
                }
            }
        } else {
            updateFieldList = false;
            for (String id : fieldIdRefQList) {
                if (!fieldIdListFromForm.contains(id)) {
                    updateFieldList = true;
                    break;
                }
            }
        }
        return updateFieldList;
    }
    
    /**
     * Builds the same record as getFieldData, including the refresh from SelectedListAdapter, for
     * callers collecting values for display logic.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        if (SelectedListAdapter != null) {
            FieldValue = SelectedListAdapter.getFieldValue();
        }

        JSONObject fieldData = new JSONObject();
        try {
            fieldData.put("FieldId", FieldId);
            fieldData.put("FieldName", FieldName);
            fieldData.put("FieldValue", FieldValue);
            fieldData.put("IsRating", field.getIsRating());
            fieldData.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldData;
    }

    /**
     * Needed before any tap or display-logic check while the "is_multiple_screen" preference is
     * true, since those paths call screenLayouts directly.
     */
    public void setScreenLayout(ScreenLayouts screenLayouts){
        this.screenLayouts = screenLayouts;
    }

    /**
     * Reads the id from the field on each call rather than returning the cached FieldId.
     */
    public String getFieldId() {
        return field.getFieldId();
    }

    /**
     * Returns true whatever the selection; isValueSelected reports whether any option is actually
     * ranked.
     */
    public boolean hasValue() {
        return true;
    }
}
