/*
 * Renders one survey question as a slider whose 0–100 progress is cut into equal windows, one per
 * field option, and keeps the chosen option in step with the rest of the form. The build step
 * stacks these rows in order: a label, an optional subtitle, optional video or image media, a
 * hidden validation row, the selected-option text, the seek bar, and a row of end labels. Each
 * progress change stores the option's id and skip data as tags on the selected-option text view
 * and writes its name into the shared piping map. When the thumb is released, a 400 ms delayed
 * task may auto-advance and makes the screen re-evaluate. The host later calls the validation,
 * submission, skip-logic and display-logic methods, and most of them cast the Context to
 * FeedbackFormActivity, so the view must live inside that activity.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.custom_drawable.SeekbarDrawable;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.OptionValue;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vertical LinearLayout that takes part in the form through three callbacks. onSubmitClick runs
 * validation, onCheckLogicForDisplay evaluates the display rules and OnSetisValueEnter caches
 * whether a value was picked. The host drives everything else through the public getters and the
 * logic methods.
 */
public class CustomSliderView extends LinearLayout implements OnSubmitButtonClickListener, OnCheckLogicForDisplayLogic, OnSetIsValueEnteredListener {
    /**
     * Shows the selected option's localized name, or the placeholder before any change. Its plain
     * tag holds the selected option id, which getFieldData, setLogic and getNextShowQuestionIndex
     * all read back.
     */
    TextView text;
    SeekBar bar;
    /**
     * Width of each option's share of the 0–100 progress range, found by integer division, so any
     * remainder is left over at the top end.
     */
    int window_size;
    Context context;
    OptionValue option_value;
    Animation animBlink;
    /**
     * The caller's piping map, held by reference. Writing the selected option under
     * {{QuestionSequenceId}} makes the value visible to every other view that shares the same map.
     */
    HashMap<String, String> field_output_map;
    LinearLayout.LayoutParams params;
    Field field;
    ArrayList<FieldOption> options;
    /**
     * FieldId and FieldName are copied once from the field and sent back unchanged in the
     * submission JSON.
     */
    private String FieldId, FieldName, mDisplayLogicExpression;
    /**
     * Display rules for this field; an empty or null list makes checkForDisplayLogic return false.
     */
    private List<DisplayLogic> mDisplayLogicList;
    /**
     * True when the field's skip-logic flag equals "1"; setLogic and getNextShowQuestionIndex act
     * only when it is set.
     */
    private boolean IsSkipLogic;

    Style style_class;

    private FeedBackDataCategory FieldCategory;

    /**
     * LangCode stays fixed at the language given at construction, while currentSelectedLang
     * follows updateLabletext. Lookups try currentSelectedLang first and fall back to LangCode.
     */
    String LangCode;
    String currentSelectedLang;

    /**
     * Created by getValidationMessagelayout during init. It stays INVISIBLE so it keeps its space,
     * appears when a required value is missing, and is hidden again on any progress change.
     */
    private TextView textViewValidation;
    /**
     * Set only when a video is built, so updateVideo has something to stop.
     */
    private UploadVideoClass uploadVideoClass;

    TemplateDrawable templateDrawable;

    private String FieldValue = new String();
    private String font_type;


    private float textfield_textsize = 18, size_of_lable = 21;
    private String FeedbackFormViewMode = "";

    /**
     * isEnteredValueValid is false until the first onSubmitClick runs setValidation.
     * click_through_survey is re-read from preferences on each release of the thumb.
     */
    private boolean isEnteredValueValid, click_through_survey;
    /**
     * Set by every progress change, including the programmatic setProgress(50) at the end of init,
     * and cleared only by reSetFieldData. isValueEntered returns false while it is clear.
     */
    boolean isUserPerformActionOnSeekBar;
    private TextView mainText_View, mainSubText_View;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private String theme = "dark";
    private QuestionViewType questionViewType;
    /**
     * Injected by setScreenLayout. When the "is_multiple_screen" preference is true, the
     * display-logic check reads answers and filled state from it, so it must be set before that
     * check runs.
     */
    private ScreenLayouts screenLayout;
    /**
     * Cached copy of isValueEntered(), refreshed through OnSetisValueEnter.
     */
    private boolean isValueEntered;

    /**
     * Builds a full-width question from the given field and style. The llp argument is kept in
     * params, but the view's own layout is MATCH_PARENT wide and WRAP_CONTENT high. All child
     * views are created by init at the end of construction.
     */
    public CustomSliderView(Context context, Field field_data, LinearLayout.LayoutParams llp, Style style,
                            TemplateDrawable templateDrawable, float labletext_size, float textfield_size, String selectedlang,
                            HashMap<String, String> convertedPipingStringArray) {
        super(context);
        this.context = context;
        this.animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.field_output_map = convertedPipingStringArray;
        this.params = llp;
        this.field = field_data;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        style_class = style;
        font_type = style_class.getFontType();

        this.LangCode = selectedlang;
        this.currentSelectedLang = selectedlang;

        // The API-level flag only chooses Gravity.START, which needs API 17, or falls back to
        // Gravity.LEFT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }

        textfield_textsize = textfield_size;
        size_of_lable = labletext_size;
        if (style.getThemeName() != null) {
            theme = style.getThemeName();
        }

        // A missing sequence id defaults to "Q0", so the piping key written by init and
        // onProgressChanged becomes {{Q0}}.
        if (field.getQuestionSequenceId() == null) {
            field.setQuestionSequenceId("Q0");
        }

        try {
            // An unknown or null category makes valueOf throw, and the exception is swallowed, so
            // getFieldCategory then returns null.
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {
        }

        setOrientation(LinearLayout.VERTICAL);

        this.templateDrawable = templateDrawable;
        LayoutParams linearLayoutParam = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // getIsSkipLogic must not be null. This comparison sits outside any try, so a null would
        // throw out of the constructor.
        if (field.getIsSkipLogic().equalsIgnoreCase("1")) {
            IsSkipLogic = true;
        } else {
            IsSkipLogic = false;
        }

        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            linearLayoutParam.gravity = Gravity.START;
        } else {
            linearLayoutParam.gravity = Gravity.LEFT;
        }
        this.setLayoutParams(linearLayoutParam);
        try {
            // The stored view mode decides layout. "landscape", in any letter case, centres the
            // texts and, with a "single" display layout, narrows the bar and the label row.
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // init throws on malformed data. The exception is only printed, so a failure leaves
            // the view with whichever children were added before it.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant whose layout params are zero-width with weight 0.5, so in a horizontal LinearLayout
     * two such sliders share the row equally. Apart from that, it prepares the same state as the
     * first constructor before calling init.
     */
    public CustomSliderView(Context context, Field field_data, LinearLayout.LayoutParams llp, Style style, TemplateDrawable templateDrawable,

                            boolean isRating, float labletext_size, float textfield_size, String selectedlang, HashMap<String, String> convertedPipingStringArray) {
        super(context);
        this.context = context;
        this.animBlink = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.field_output_map = convertedPipingStringArray;
        // The width must be 0 for the 0.5 weight to decide the width on its own. Any other value
        // would be added to the weighted share.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        this.params = params;
        this.field = field_data;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        style_class = style;
        font_type = style_class.getFontType();

        this.LangCode = selectedlang;
        this.currentSelectedLang = selectedlang;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        } else {
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;
        }

        textfield_textsize = textfield_size;
        size_of_lable = labletext_size;

        if (style.getThemeName() != null) {
            theme = style.getThemeName();
        }

        if (field.getQuestionSequenceId() == null) {
            field.setQuestionSequenceId("Q0");
        }

        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {
        }

        setOrientation(LinearLayout.VERTICAL);

        this.templateDrawable = templateDrawable;

        // As in the other constructor, a null skip-logic value throws out of construction here.
        if (field.getIsSkipLogic().equalsIgnoreCase("1")) {
            IsSkipLogic = true;
        } else {
            IsSkipLogic = false;
        }

        setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));

        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            params.gravity = Gravity.START;
        } else {
            params.gravity = Gravity.LEFT;
        }
        this.setLayoutParams(params);
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds every child view in display order and wires the seek bar listener. The final
     * setProgress(50) runs the listener once, which sets the initial tags, the displayed option
     * and the piping value.
     */
    private void init() throws Exception {
        // The piping entry is cleared first. It is filled again by the setProgress(50) call later
        // in this method, and it stays empty only if init fails before reaching that call.
        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);

        option_value = field.getOptionValue();
        // With 3 options window_size is 100/3 = 33, and with 7 it is 14. An empty option list
        // makes the division throw ArithmeticException, which stops init before any row below is
        // added.
        options = field.getOptionValue().getFieldOption();
        // each option covers an equal share of the 0-100 seek range
        window_size = 100 / options.size();

        // The label row is created only for a non-empty label. The label is a JSON object of
        // language-keyed strings, and the LangCode entry is preferred over the raw label text.
        if (!field.getFieldLabel().equals("")) {
            mainText_View = new TextView(context);
            mainText_View.setLayoutParams(params);
            try {
                JSONObject jsonObject = new JSONObject(field.getFieldLabel());
                if (jsonObject.has(LangCode)) {
                    mainText_View.setText(jsonObject.getString(LangCode));
                } else {
                    mainText_View.setText(field.getFieldLabel());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Piping placeholders in the label are resolved against the shared map through
                // Util.splitString. Any failure there leaves the unresolved text as it is.
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            } catch (Exception e) {

            }

            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            try {
                // An unparsable or missing label colour falls back to black.
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            } catch (Exception e) {
                mainText_View.setTextColor(Color.BLACK);
            }

            try {
                Typeface font = Util.getFontTypeFace(context, style_class.getFontFamily());
                mainText_View.setTypeface(font);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);
            addView(mainText_View);
        }

        // init is declared to throw, and these parsing steps are not wrapped. A subtitle that is
        // not a JSON object makes the JSONObject constructor throw; a subtitle without the
        // LangCode key adds no subtitle view. On a throw init stops before the validation row and
        // seek bar are added, and the constructor only prints the exception.
        if (!TextUtils.isEmpty(field.getSubTitle())) {
            if (!TextUtils.isEmpty(LangCode)) {
                JSONObject jsonObject2 = new JSONObject(field.getSubTitle());
                if (!TextUtils.isEmpty(jsonObject2.optString(LangCode))) {
                    addView(setSubText());
                }
            }
        }

        // Media sits between the label or subtitle and the slider. Only the "video" and "image"
        // media types add anything, and any other value adds nothing.
        if (field != null) {
            if (!TextUtils.isEmpty(field.getMediaType())) {
                switch (field.getMediaType()) {
                    case "video": {
                        if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                            LinearLayout parsedView;
                            int margin = 20;
                            // On tablets the video uses a fixed 20 top and -10 bottom margin.
                            // Phones start from a top margin of 20 and use a bottom margin of -70.
                            if (Util.isTablet(context)) {
                                int topMargin = 20;
                                int bottomMargin = -10;
                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), topMargin, bottomMargin);
                                parsedView = uploadVideoClass.init_video_upload();
                            } else {

                                if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                                    try {
                                        JSONObject jsonObject2 = new JSONObject(field.getSubTitle());
                                        // getString throws when LangCode is missing, so a subtitle
                                        // without that key drops to margin 0 in the catch. A
                                        // present but empty entry raises the margin to 38.
                                        if (TextUtils.isEmpty(jsonObject2.getString(LangCode))) {
                                            margin = 38;
                                        }
                                    } catch (Exception e) {
                                        margin = 0;
                                    }
                                }

                                int bottomMargin = -70;
                                uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), margin, bottomMargin);
                                parsedView = uploadVideoClass.init_video_upload();
                            }
                            if (parsedView != null)
                                addView(parsedView);
                        }
                    }
                    break;
                    case "image": {

                        // getQuesHasImages is an image count in decimal text. A non-number throws
                        // NumberFormatException out of init, and 0 or an empty value adds no image
                        // block.
                        if (!TextUtils.isEmpty(field.getQuesHasImages()) && Integer.parseInt(field.getQuesHasImages()) > 0) {

                            UploadPictureClass uploadImage = null;
                            int margin = 0;

                            // Tablet margin: 10 in landscape, 13 otherwise. Phone margin: 22 in
                            // landscape, 0 otherwise. For example, a phone in portrait passes 0.
                            if (Util.isTablet(context)) {

                                margin = FeedbackFormViewMode.equalsIgnoreCase("landscape") ?
                                        10 : 13;

                            } else {//Handle Different Mobile Sizes
                                margin = FeedbackFormViewMode.equalsIgnoreCase("landscape") ?
                                        22 : 0;
                            }

                            if (!TextUtils.isEmpty(field.getSubTitle())) {
                                if (!TextUtils.isEmpty(LangCode)) {
                                    JSONObject jsonObject2 = new JSONObject(field.getSubTitle());
                                    if (TextUtils.isEmpty(jsonObject2.optString(LangCode))) {
                                        uploadImage = new UploadPictureClass(context, font_type,
                                                FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, margin, 0, "CustomSliderView");
                                    } else {

                                        // When the subtitle has a non-empty entry for LangCode,
                                        // tablets switch to a fixed margin of 10 whatever the view
                                        // mode, while phones keep the margin chosen above.
                                        uploadImage = Util.isTablet(context) ? new UploadPictureClass(context, font_type, FeedbackFormViewMode, field,
                                                style_class, field.getSubTitle(), LangCode, 10, 0, "CustomSliderView") : new UploadPictureClass(context, font_type,
                                                FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, margin, 0, "CustomSliderView");
                                    }

                                } else {
                                    uploadImage = new UploadPictureClass(context, font_type,
                                            FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, margin, 0, "CustomSliderView");
                                }
                            } else {
                                uploadImage = new UploadPictureClass(context, font_type,
                                        FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, margin, 0, "CustomSliderView");
                            }

                            // The same count is parsed again and passed to the picture helper,
                            // which builds the block that is added here.
                            LinearLayout parsedView_image = uploadImage.init_picture_upload(Integer.parseInt(field.getQuesHasImages()));
                            addView(parsedView_image);
                        }

                    }
                    break;
                }
            }
        }

        // The validation row is added before the slider, so the error box appears between the
        // question texts and the bar.
        addView(getValidationMessagelayout());

        LayoutParams seekbarLayoutParams;
        DisplayMetrics displayMetrics;

        // The Context must be an Activity, because the screen width in pixels comes from its
        // window manager.
        displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        seekbarLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        seekbarLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        // In landscape with a "single" display layout, each side gets an eighth of the screen
        // width. On a 1600 px wide screen that is 200 px per side, leaving 1200 px for the bar.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            seekbarLayoutParams.setMargins(displayMetrics.widthPixels / 8,
                    (int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin),
                    displayMetrics.widthPixels / 8, 0);
        } else {
            seekbarLayoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin), 0, 0);
        }

        // Only textView1 is taken from this inflated layout, but its root is itself added at the
        // end of init, so that text sits above the bar.
        View seekbarview = LayoutInflater.from(context).inflate(R.layout.slider_seekbar_view, null);
        bar = new SeekBar(context);
        bar.setMinimumHeight(0);

        //  dynamic create drawable
        try {
            // The progress layers are built from the style's button colour over a #cccccc
            // background, with red as the fallback colour. setProgressBarColor casts layer 1 to
            // ClipDrawable, so the drawable built here must keep that shape.
            bar.setProgressDrawable(new SeekbarDrawable().createDrawable(context, style_class.getButtonStyle().getButtonColor(), "#cccccc", style_class));
        } catch (Exception ex) {
            bar.setProgressDrawable(new SeekbarDrawable().createDrawable(context, "#ff0000", "#cccccc", style_class));
        }

        try {
            // The thumb uses the selected-button colour twice. If the style has no button style or
            // the call fails, it uses red and #cccccc instead.
            bar.setThumb(new SeekbarDrawable().createThumbDrawable(context, style_class.getButtonStyle().getButtonSelectedColor(), style_class.getButtonStyle().getButtonSelectedColor(), style_class));
        } catch (Exception ex) {
            bar.setThumb(new SeekbarDrawable().createThumbDrawable(context, "#ff0000", "#cccccc", style_class));
        }
        bar.setLayoutParams(seekbarLayoutParams);

        // A small thumb offset and 15 px side padding keep the thumb from being clipped at 0 and
        // 100.
        bar.setThumbOffset(5);
        bar.setPadding(15, 0, 15, 0);

        // On API 21 and later, turning off the split track draws the track straight under the
        // thumb instead of leaving a gap around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bar.setSplitTrack(false);
        }

        text = seekbarview.findViewById(R.id.textView1);
        try {
            Typeface font = Util.getFontTypeFace(context, style_class.getFontFamily());
            text.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            text.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {
        }

        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textfield_textsize);

        // The selected-option text starts with the localized placeholder. isValueEntered compares
        // the current text with this placeholder to tell whether a real option is shown.
        try {
            JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
            if (jsonObject.has(LangCode)) {
                text.setText(jsonObject.getString(LangCode));
            } else {
                text.setText(field.getPlaceHolder());
            }
        } catch (JSONException e) {
            text.setText(field.getPlaceHolder());
            e.printStackTrace();
        }

        // The three callbacks share the isStart flag. A new touch within 400 ms of the last
        // release sets it again, so the delayed work posted by the earlier release does nothing.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean isStart;

            // Gestures of the host activity are turned off while dragging and back on at release,
            // so the drag does not also act as a gesture on the host.
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((FeedbackFormActivity) context).enableGesture();
                isStart = false;
                // The Handler is created on the thread handling the touch and posts back to it.
                // The 400 ms delay lets a quick follow-up drag cancel the work through isStart.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isStart) {
                            try {
                                bar.startAnimation(animBlink);
                                // Auto-advance needs the "click_through_survey" preference, a host
                                // whose simple class name is FeedbackFormActivity, and every field
                                // filled. For example, releasing on the last empty field of a
                                // screen moves straight to the next screen.
                                click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey", false);
                                if (click_through_survey && context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                                    boolean isAllFieldsFilled = ((FeedbackFormActivity) context).checkAllFieldsAreFilled();
                                    if (isAllFieldsFilled) {
                                        ((FeedbackFormActivity) context).onNextButtonClick(true);
                                    }
                                }

                                // The screen is re-evaluated only when a ScreenLayouts was
                                // injected. In multi-screen mode, display logic is rechecked and
                                // the change is reported with this field's type; otherwise a plain
                                // data-changed call is made.
                                if (screenLayout != null) {
                                    if (screenLayout != null) {
                                        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
                                            screenLayout.getDataToCheckForValueFieldDisplayLogic();
                                            screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                                        } else {
                                            screenLayout.onFieldDataChanged();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 400);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                ((FeedbackFormActivity) context).disableGesture();
                isStart = true;
            }

            // Runs for both user drags and programmatic setProgress calls. It picks the option
            // under the thumb, mirrors it into the tags and the displayed text, and updates the
            // piping map.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any movement hides a visible error box, even before the next validation.
                textViewValidation.setVisibility(View.INVISIBLE);
                isUserPerformActionOnSeekBar = true;
                int i = 0;

                // With colouring enabled ("1"), progress 1–33 is red, 34–66 is orange (#FF4500),
                // and everything else, including 0 and 67–100, is green.
                if (field.getIsButtonColored().equalsIgnoreCase("1")) {
                    if (progress > 0 && progress <= 33) {
                        setProgressBarColor(bar, Color.RED);
                    } else if (progress > 33 && progress <= 66) {
                        // Set the progress bar color to orange  #FF4500
                        setProgressBarColor(bar, Color.parseColor("#FF4500"));
                    } else {
                        // Set the progress bar color to green
                        setProgressBarColor(bar, Color.GREEN);
                    }
                }

                // The option index is progress divided by window_size. With 3 options (window 33),
                // progress 32 gives 0, 50 gives 1 and 66 gives 2. Progress 99 or 100 gives 3,
                // which the clamp below pulls back to 2.
                if (progress == 0)
                    i = 0;
                else
                    i = progress / window_size;

                // The clamp keeps the top few percent, left over by integer division, on the last
                // option instead of going past the end of the list.
                if (i > ((options.size()) - 1)) {
                    i = ((options.size()) - 1);
                }

                // The plain tag carries the option id used for submission and skip logic. The
                // keyed tags copy that option's redirect, skip, action and show/hide lists onto
                // the text view so other code reading this view can find them.
                text.setTag(options.get(i).getFieldOptionId());
                text.setTag(R.id.RedirectScreenSequenceOrder, options.get(i).getRedirectScreenSequenceOrder());
                text.setTag(R.id.SkipToScreen, options.get(i).getSkipToScreen());
                text.setTag(R.id.ActionTaken, options.get(i).getActionTaken());
                text.setTag(R.id.HideScreenList, options.get(i).getHideScreenList());
                text.setTag(R.id.ShowScreenList, options.get(i).getShowScreenList());
                try {
                    // Option names are language-keyed JSON. The displayed name and the piping
                    // value use the LangCode entry when it exists and the raw name otherwise, and
                    // a name that isn't JSON is used as it is.
                    JSONObject jsonObject = new JSONObject(options.get(i).getFieldOptionName());
                    if (jsonObject.has(LangCode)) {
                        text.setText(jsonObject.getString(LangCode));
                        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObject.getString(LangCode));
                    } else {
                        text.setText(options.get(i).getFieldOptionName());
                        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", options.get(i).getFieldOptionName());
                    }
                } catch (JSONException e) {
                    text.setText(options.get(i).getFieldOptionName());
                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", options.get(i).getFieldOptionName());

                    e.printStackTrace();
                }
            }
        });

        // Starting at 50 selects the middle window. For example, with 4 options (window 25), 50/25
        // = 2 selects the third option. It also fires the listener, so the tags exist before any
        // getter reads them.
        bar.setProgress(50);

        // The end-label row uses the same margins as the bar, so the first and last option names
        // line up under its ends.
        LinearLayout startEndTextViewLayout = new LinearLayout(context);
        LayoutParams startEndTextViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            startEndTextViewParams.setMargins(displayMetrics.widthPixels / 8,
                    (int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin),
                    displayMetrics.widthPixels / 8, 0);
        } else {
            startEndTextViewParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.help_text_bottomText_ll_top_margin), 0, 0);
        }

        startEndTextViewLayout.setLayoutParams(startEndTextViewParams);
        startEndTextViewLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView start_textview = new TextView(context);
        LayoutParams startLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        startLayoutParams.gravity = Gravity.LEFT;
        start_textview.setLayoutParams(startLayoutParams);
        try {
            // The left label is the first option's localized name, which belongs to progress 0.
            JSONObject jsonObject = new JSONObject(options.get(0).getFieldOptionName());
            if (jsonObject.has(LangCode)) {
                start_textview.setText(jsonObject.getString(LangCode));
            } else {
                start_textview.setText(options.get(0).getFieldOptionName());
            }
        } catch (JSONException e) {
            start_textview.setText(options.get(0).getFieldOptionName());

            e.printStackTrace();
        }

        TextView end_Textview = new TextView(context);
        LayoutParams endLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        endLayoutParams.gravity = Gravity.RIGHT;

        end_Textview.setLayoutParams(endLayoutParams);
        end_Textview.setGravity(Gravity.RIGHT);
        try {
            // The right label is the last option's localized name, right-aligned, which belongs to
            // progress 100.
            JSONObject jsonObject = new JSONObject(options.get(options.size() - 1).getFieldOptionName());
            if (jsonObject.has(LangCode)) {
                end_Textview.setText(jsonObject.getString(LangCode));
            } else {
                end_Textview.setText(options.get(options.size() - 1).getFieldOptionName());
            }
        } catch (JSONException e) {
            end_Textview.setText(options.get(options.size() - 1).getFieldOptionName());
            e.printStackTrace();
        }

        // End labels are 70% of the value text size; for example, 18 sp becomes 18 − 5.4 = 12.6
        // sp.
        float size_end_textview = textfield_textsize - ((textfield_textsize * 30) / 100);
        end_Textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_end_textview);

        float size_start_textview = textfield_textsize - ((textfield_textsize * 30) / 100);
        start_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_start_textview);

        try {
            end_Textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {

        }
        try {
            start_textview.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {

        }

        try {
            Typeface font = Util.getFontTypeFace(context, style_class.getFontFamily());
            start_textview.setTypeface(font);
            end_Textview.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty first-option name hides the whole end-label row, even when the last option has
        // a name.
        if (start_textview.getText().toString().equalsIgnoreCase("")) {
            startEndTextViewLayout.setVisibility(GONE);
        }
        startEndTextViewLayout.addView(start_textview);
        startEndTextViewLayout.addView(end_Textview);

        // Children are added in this order: selected-option text, bar, end labels.
        addView(seekbarview);
        addView(bar);
        addView(startEndTextViewLayout);
    }

    /**
     * Builds the fixed-height row that holds the error box. The box is created INVISIBLE rather
     * than GONE, so showing it later does not move the views below.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout validationLayout = new LinearLayout(context);
        validationLayout.setGravity(Gravity.BOTTOM);
        LayoutParams validationLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        validationLayoutParams.gravity = Gravity.BOTTOM;
        validationLayout.setLayoutParams(validationLayoutParams);
        validationLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 1.0 and a box weight of 0.6, the error box takes 60% of the row
        // width, and the rest of the row stays empty.
        validationLayout.setWeightSum((float) 1.0);

        textViewValidation = new TextView(context);
        LayoutParams layoutParametersidthUpdate = new LayoutParams(
                0,
                (int) context.getResources().getDimension(R.dimen.validation_msg_height));
        layoutParametersidthUpdate.weight = (float) 0.6;
        layoutParametersidthUpdate.gravity = Gravity.BOTTOM;
        layoutParametersidthUpdate.setMargins((int) context.getResources().getDimension(R.dimen.left_right_field_margin),
                0, 0, 0);

        try {
            Typeface font = Util.getFontTypeFace(context, style_class.getFontFamily());
            textViewValidation.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        textViewValidation.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        textViewValidation.setLayoutParams(layoutParametersidthUpdate);
        textViewValidation.setBackgroundResource(R.drawable.errorbox);
        textViewValidation.setVisibility(View.INVISIBLE);
        textViewValidation.setGravity(Gravity.CENTER);
        textViewValidation.setTextColor(Color.RED);
        // The message text is fixed and comes from the resources; it is not taken from the field.
        textViewValidation.setText(context.getResources().getString(R.string.Please_select_any_value));
        validationLayout.addView(textViewValidation);
        return validationLayout;
    }

    /**
     * Shows or hides the error box from the required flag and isValueEntered, and records the
     * outcome in isEnteredValueValid. Only IllegalArgumentException is caught, so other exceptions
     * reach the caller.
     */
    private void setValidation() {

        try {
            // Only a required value of exactly "1" is checked. For any other value the field
            // counts as valid, and the else branch hides the box.
            if (field.getRequired().equals("1") && !isValueEntered()) {
                isEnteredValueValid = false;

                textViewValidation.setVisibility(View.VISIBLE);
                // The Context must implement HaveToScrollUpChecker, because this cast sits outside
                // the inner catch. The flag is cleared right away, so among several invalid fields
                // only the first one checked scrolls the form.
                if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {
                    try {
                        ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();

                        // The scroll view may be the grandparent or the great-grandparent. It is
                        // scrolled to this view's top offset within its parent.
                        if (getParent().getParent() instanceof CustomScrollView) {
                            CustomScrollView viewGroup = (CustomScrollView) getParent().getParent();
                            viewGroup.scrollTo(0, getTop());
                        } else if (getParent().getParent().getParent() instanceof CustomScrollView) {
                            CustomScrollView viewGroup = (CustomScrollView) getParent().getParent().getParent();
                            viewGroup.scrollTo(0, getTop());
                        } else {
                            System.out.println("Class cast exception while casting class to CustomScrollView");
                        }
                    } catch (ClassCastException e) {
                        System.out.println("Class cast exception while casting class to CustomScrollView");
                    }
                }
            } else {
                isEnteredValueValid = true;
                textViewValidation.setVisibility(View.INVISIBLE);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * A value counts as entered only after some progress change, and when the displayed text is
     * non-empty and differs from the localized placeholder, ignoring case. For example, with text
     * "Good" and placeholder "Slide", the result is true.
     */
    public boolean isValueEntered() {
        if (isUserPerformActionOnSeekBar) {
            String result = new String();
            try {
                // The placeholder is looked up for currentSelectedLang, then LangCode. If the JSON
                // has neither key, or isn't JSON at all, the raw placeholder string is used for
                // the comparison.
                JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
                if (jsonObject.has(currentSelectedLang)) {
                    result = jsonObject.getString(currentSelectedLang);
                } else {
                    result = jsonObject.getString(LangCode);
                }
            } catch (JSONException e) {
                result = field.getPlaceHolder();
                e.printStackTrace();
            }

            if (!text.getText().toString().equalsIgnoreCase(result) && !text.getText().toString().equalsIgnoreCase("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Submit callback; it only triggers validation, and the host reads the outcome from
     * isEnteredValueValid.
     */
    @Override
    public void onSubmitClick() {
        setValidation();
    }

    public boolean isEnteredValueValid() {
        return this.isEnteredValueValid;
    }

    /**
     * Builds the submission object. FieldValue is the selected option id taken from the text
     * view's tag, not the displayed name.
     */
    public JSONObject getFieldData() {
        JSONObject jSubmitField = new JSONObject();
        try {
            jSubmitField.put("FieldId", FieldId);
            jSubmitField.put("FieldName", FieldName);
            jSubmitField.put("FieldValue", text.getTag().toString());
            jSubmitField.put("IsRating", field.getIsRating());
            jSubmitField.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSubmitField;
    }

    /**
     * Moves the thumb back to the middle and clears the user-action flag. Because the flag is
     * cleared after setProgress, the listener's own assignment does not keep it set, and
     * isValueEntered then returns false.
     */
    public void reSetFieldData() {
        bar.setProgress(50);
        isUserPerformActionOnSeekBar = false;
    }

    /**
     * Recomputes the label for currentSelectedLang after piping values change. Each {{key}} in the
     * map is replaced by its value, then Util.splitString runs on the result. When the label has
     * no entry for currentSelectedLang, the LangCode entry is used.
     */
    public void updateLabletextInPiping() {
        String questionNamelabel = null;
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(currentSelectedLang)) {
                questionNamelabel = jsonObject.getString(currentSelectedLang);

                // Each map key is replaced literally. For example, a label "You picked {{Q1}}"
                // with {{Q1}} mapped to "Good" becomes "You picked Good" before splitString runs.
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    questionNamelabel = questionNamelabel.replace(entry.getKey(), entry.getValue());
                }

                if (field_output_map != null && !TextUtils.isEmpty(questionNamelabel)) {
                    String labels = Util.splitString(questionNamelabel, field_output_map);
                    mainText_View.setText(labels);
                } else if (!TextUtils.isEmpty(questionNamelabel)) {
                    mainText_View.setText(questionNamelabel);

                }
            } else {
                // The fallback entry is fetched with getString, so a label missing both keys
                // throws, and the catch leaves the current label unchanged.
                questionNamelabel = jsonObject.getString(LangCode);

                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    questionNamelabel = questionNamelabel.replace(entry.getKey(), entry.getValue());
                }

                if (field_output_map != null && !TextUtils.isEmpty(questionNamelabel)) {
                    String labels = Util.splitString(questionNamelabel, field_output_map);
                    mainText_View.setText(labels);
                } else if (!TextUtils.isEmpty(questionNamelabel)) {
                    mainText_View.setText(questionNamelabel);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same piping refresh as updateLabletextInPiping, but for the subtitle. It does nothing when
     * init created no subtitle view.
     */
    public void updateSubtextInPiping() {
        String fieldSubtext = null;
        // mainSubText_View exists only when setSubText ran, that is when the subtitle had a
        // non-empty LangCode entry.
        if (mainSubText_View != null) {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());
                if (jsonObject.has(currentSelectedLang)) {
                    fieldSubtext = jsonObject.getString(currentSelectedLang);

                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        fieldSubtext = fieldSubtext.replace(entry.getKey(), entry.getValue());
                    }

                    if (field_output_map != null && !TextUtils.isEmpty(fieldSubtext)) {
                        String labels = Util.splitString(fieldSubtext, field_output_map);
                        mainSubText_View.setText(labels);
                    } else if (!TextUtils.isEmpty(fieldSubtext)) {
                        mainSubText_View.setText(fieldSubtext);
                    }
                } else {
                    fieldSubtext = jsonObject.getString(LangCode);

                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        fieldSubtext = fieldSubtext.replace(entry.getKey(), entry.getValue());
                    }

                    if (field_output_map != null && !TextUtils.isEmpty(fieldSubtext)) {
                        String labels = Util.splitString(fieldSubtext, field_output_map);
                        mainSubText_View.setText(labels);
                    } else if (!TextUtils.isEmpty(fieldSubtext)) {
                        mainSubText_View.setText(fieldSubtext);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the display language. It records currentSelectedLang, sets the placeholder as hint,
     * rebuilds the label and then resolves piping. The selected option's text is not relocalized
     * here; it changes on the next progress change.
     */
    public void updateLabletext(String selectedLang) {
        currentSelectedLang = selectedLang;
        try {
            JSONObject jsonObject = new JSONObject(field.getPlaceHolder());

            // The placeholder goes into the hint, which TextView shows only while the text is
            // empty.
            if (jsonObject.has(selectedLang)) {
                text.setHint(jsonObject.getString(selectedLang));
            } else {
                text.setHint(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());

            if (jsonObject.has(selectedLang)) {
                mainText_View.setText(jsonObject.getString(selectedLang));
            } else {
                mainText_View.setText(jsonObject.getString(LangCode));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Piping is resolved only when a label was produced and the map exists. Failures keep
            // the label as just set.
            if (field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
        } catch (Exception e) {

        }
    }

    public FeedBackDataCategory getFieldCategory() {
        return FieldCategory;
    }

    /**
     * Stores the current answer state in the isValueEntered field so it can be read later without
     * running the lookup again.
     */
    private void setValueForisEnteredValueValid() {
        if (isValueEntered()) {
            isValueEntered = true;
        } else {
            isValueEntered = false;
        }
    }

    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();
    }

    /**
     * Recolours only the progress layer. Layer 1 of the LayerDrawable is tinted with SRC_IN, so
     * the colour fills that layer's shape while the background layer keeps its own colour.
     */
    public void setProgressBarColor(SeekBar seekBar, int color) {
        Drawable progressDrawable = seekBar.getProgressDrawable();
        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
        Drawable progress = layerDrawable.getDrawable(1);
        ClipDrawable clipDrawable = (ClipDrawable) progress;
        clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setScreenLayout(ScreenLayouts screenLayouts) {
        this.screenLayout = screenLayouts;
    }

    /**
     * Applies screen-level skip rules for the selected option through the host activity. Rules
     * marked "eq" act when their option is the selected one; rules marked "neq" act when their
     * option is not. The opposite case of each rule removes its screens from the hide list.
     */
    public void setLogic() {

        // Skip logic needs a FeedbackFormActivity host, so any other host returns without changes.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) return;
        int selected_field_index;
        if (IsSkipLogic) {
            // Options are visited in list order, and every skip clears the next-screen stack
            // first, so a later option that sets a skip replaces an earlier one.
            for (int i = 0; i < options.size(); i++) {
                // option currently selected on the slider
                if (options.get(i).getFieldOptionId().equalsIgnoreCase(text.getTag().toString())) {
                    // Example: if the selected option is "eq" with hide list "2" and skip
                    // "thankyou", screen 2 is hidden, the stack is cleared and -1 is pushed to end
                    // the survey.
                    if (options.get(i).getActionTaken().equalsIgnoreCase("eq")) {
                        if (!options.get(i).getHideScreenList().equalsIgnoreCase("")) {
                            ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(options.get(i).getHideScreenList());
                        }

                        if (options.get(i).getSkipToScreen().equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                        } else if (!options.get(i).getSkipToScreen().equals("")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            // A numeric skip target is turned into a view-flipper index through
                            // the host, which also receives the option's screen-or-question value,
                            // and that index goes on top of the cleared stack.
                            selected_field_index = ((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(options.get(i).getSkipToScreen()),
                                    options.get(i).getSkipToScreenOrQuestion());
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(selected_field_index);
                        }

                    } else if (options.get(i).getActionTaken().equalsIgnoreCase("neq")
                            && !options.get(i).getHideScreenList().equalsIgnoreCase("")) {
                        ((FeedbackFormActivity) context).removeElementFromHideList(options.get(i).getHideScreenList());
                    }
                } else {

                    // For an unselected "eq" option, its screens are unhidden. This undoes the
                    // hiding applied when that option was the selected one.
                    if (options.get(i).getActionTaken().equalsIgnoreCase("eq")) {

                        if (!options.get(i).getHideScreenList().equalsIgnoreCase("")) {
                            ((FeedbackFormActivity) context).removeElementFromHideList(options.get(i).getHideScreenList());
                        }

                    } else if (options.get(i).getActionTaken().equalsIgnoreCase("neq")) {

                        // For an unselected "neq" option, its screens are hidden and its skip
                        // runs, the mirror image of the selected-"eq" case.
                        if (!options.get(i).getHideScreenList().equalsIgnoreCase("")) {
                            ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(options.get(i).getHideScreenList());
                        }
                        if (options.get(i).getSkipToScreen().equals("thankyou")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                        } else if (!options.get(i).getSkipToScreen().equals("")) {
                            ((FeedbackFormActivity) context).clearNextScreenStack();
                            selected_field_index = ((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(options.get(i).getSkipToScreen()),
                                    options.get(i).getSkipToScreenOrQuestion());
                            ((FeedbackFormActivity) context).setTopOfNextScreenStack(selected_field_index);
                        }

                    }

                }
            }
        }

    }

    /**
     * Builds a "hide/show/skip" string for question-level logic using the same eq/neq rules as
     * setLogic. For example, a selected "eq" option with hide list "3,4" and skip target "7" gives
     * "3,4/ /7". It also clears the host's next-screen stack whenever a skip applies.
     */
    public String getNextShowQuestionIndex() {
        // A single space marks an empty part, so callers can always split the result on "/" into
        // three parts.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) return " / / ";
        // result is "questions to hide/questions to show again/question to skip to"
        String hideQuestionNoString = " ", showQuestionNoString = " ", endFieldString = " ";
        try {
            if (IsSkipLogic) {
                for (int i = 0; i < options.size(); i++) {
                    // option currently selected on the slider
                    if (options.get(i).getFieldOptionId().equalsIgnoreCase(text.getTag().toString())) {
                        // A selected "eq" option fills the hide part, and its skip target fills
                        // the third part, where "thankyou" becomes "-1".
                        if (options.get(i).getActionTaken().equalsIgnoreCase("eq")) {
                            if (!options.get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                hideQuestionNoString = options.get(i).getHideQuestionList();
                            }

                            if (options.get(i).getSkipToScreenOrQuestion().equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                endFieldString = "-1";
                            } else if (!options.get(i).getSkipToScreenOrQuestion().equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                endFieldString = options.get(i).getSkipToScreenOrQuestion();
                            }

                        } else if (options.get(i).getActionTaken().equalsIgnoreCase("neq")) {

                            // A selected "neq" option puts its list into the show part, so those
                            // questions are shown again.
                            if (!options.get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                showQuestionNoString = options.get(i).getHideQuestionList();
                            }
                        }
                    } else {

                        // For unselected options the roles swap: "eq" lists go into the show part,
                        // and "neq" lists go into the hide part along with their skip target.
                        if (options.get(i).getActionTaken().equalsIgnoreCase("eq")) {

                            if (!options.get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                showQuestionNoString = options.get(i).getHideQuestionList();
                            }

                        } else if (options.get(i).getActionTaken().equalsIgnoreCase("neq")) {

                            if (!options.get(i).getHideQuestionList().equalsIgnoreCase("")) {
                                hideQuestionNoString = options.get(i).getHideQuestionList();
                            }
                            if (options.get(i).getSkipToScreenOrQuestion().equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                endFieldString = "-1";
                            } else if (!options.get(i).getSkipToScreenOrQuestion().equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                endFieldString = options.get(i).getSkipToScreenOrQuestion();
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Later options overwrite earlier ones, so each part holds the value from the last option
        // that set it.
        return hideQuestionNoString + "/" + showQuestionNoString + "/" + endFieldString;
    }

    public Field getField() {
        return this.field;
    }

    /**
     * Builds the subtitle view and keeps it in mainSubText_View so updateSubtextInPiping can
     * refresh it later. Three language codes switch it to right-to-left text direction.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);

        // && binds tighter than ||, so each language code is checked together with its own
        // non-empty test.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            mainSubText_View.setTextDirection(TEXT_DIRECTION_RTL);
        }

        LayoutParams paramsQuestionLabel = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Landscape uses the smaller dp_5/dp_2 top and bottom margins; other modes use dp_10/dp_4.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            paramsQuestionLabel.setMargins(0, (int) getContext().getResources().getDimension(R.dimen.dp_5),
                    0, (int) getContext().getResources().getDimension(R.dimen.dp_2));
        } else {
            paramsQuestionLabel.setMargins(0, (int) getContext().getResources().getDimension(R.dimen.dp_10),
                    0, (int) getContext().getResources().getDimension(R.dimen.dp_4));
        }

        mainSubText_View.setLayoutParams(paramsQuestionLabel);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        try {
            // The LangCode entry is preferred. A subtitle JSON without that key shows the raw JSON
            // text, and this helper is called only after init has confirmed a non-empty LangCode
            // entry.
            JSONObject jsonObject = new JSONObject(field.getSubTitle());
            if (jsonObject.has(LangCode)) {
                mainSubText_View.setText(jsonObject.getString(LangCode));
            } else {
                mainSubText_View.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Piping is resolved the same way as for the label, using the shared map.
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString()) && field_output_map != null) {
            mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
        }
        try {
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));

        } catch (Exception e) {
            mainSubText_View.setTextColor(Color.BLACK);
        }

        try {
            Typeface font = Util.getFontTypeFace(context, style_class.getFontFamily());
            mainSubText_View.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The subtitle size steps down from the label size through fixed bands. For example, a 21
        // sp label falls in the 20–23 band and gives 15 sp, 18 sp gives 14 sp, and 9 sp gives 7 sp
        // (label minus 2).
        float difference;
        if (size_of_lable <= 10) {
            difference = size_of_lable - 2;
        } else {
            if (size_of_lable > 10 && size_of_lable <= 11) {

                difference = 9;
            } else if (size_of_lable > 11 && size_of_lable <= 14) {
                difference = 10;
            } else if (size_of_lable > 14 && size_of_lable <= 16) {

                difference = 12;
            } else if (size_of_lable > 16 && size_of_lable <= 17) {

                difference = 13;
            } else if (size_of_lable > 17 && size_of_lable <= 20) {

                difference = 14;
            } else if (size_of_lable > 20 && size_of_lable <= 23) {

                difference = 15;
            } else if (size_of_lable > 23 && size_of_lable <= 26) {

                difference = 16;
            } else if (size_of_lable > 26 && size_of_lable <= 28) {

                difference = 17;
            } else if (size_of_lable > 28 && size_of_lable <= 30) {

                difference = 18;
            } else if (size_of_lable > 30 && size_of_lable <= 32) {

                difference = 19;
            } else if (size_of_lable > 32 && size_of_lable <= 35) {

                difference = 20;
            } else if (size_of_lable > 35 && size_of_lable <= 38) {

                difference = 21;
            } else if (size_of_lable > 38 && size_of_lable <= 41) {

                difference = 21.5f;
            } else if (size_of_lable > 41 && size_of_lable <= 44) {

                difference = 22;
            } else if (size_of_lable > 44 && size_of_lable <= 47) {

                difference = 23;
            } else if (size_of_lable > 47 && size_of_lable <= 50) {

                difference = 25;
            } else if (size_of_lable > 50 && size_of_lable <= 53) {

                difference = 26;
            } else if (size_of_lable > 53 && size_of_lable <= 56) {

                difference = 27;
            } else if (size_of_lable > 56 && size_of_lable <= 59) {

                difference = 28;
            } else if (size_of_lable > 59) {

                difference = 30;
            } else {
                difference = (size_of_lable * 30) / 100;
            }
        }

        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, difference);

        return mainSubText_View;
    }

    /**
     * Stops the video only when this question built one, and is safe to call otherwise.
     */
    public void updateVideo() {
        if (uploadVideoClass != null)
            uploadVideoClass.stopPlaying();
    }

    /**
     * Returns the field's stored id from the field data; the value is not cached here.
     */
    public String getMongoId() {
        return field.getFieldMongoId();
    }

    /**
     * Tells the host whether this field has any display rules at all, before it calls the more
     * costly onCheckLogicForDisplay.
     */
    public boolean checkForDisplayLogic() {
        return mDisplayLogicList != null && mDisplayLogicList.size() > 0;
    }

    /**
     * Evaluates the display rules against the answers of other fields and returns a flag for the
     * host. The rule expression picks one of four paths: single condition, one AND group, several
     * single-condition groups combined through the OR helpers, or several groups with at least one
     * multi-condition group. It returns true when there is no answer data or when no path reaches
     * a result.
     */
    public boolean checkForDisplayLogicValue() {

        HashMap<String, String> checkFlagtwo = new HashMap<>();
        HashMap<String, String> checkFlagOption = new HashMap<>();

        HashMap<String, String> checkFlagThree = new HashMap<>();
        List<String> checkFlag = new ArrayList<>();
        List<String> checkFlagForField = new ArrayList<>();

        List<String> action = new ArrayList<>();
        List<String> PreMongifiedChoiceIds = new ArrayList<>();
        List<String> RefValue = new ArrayList<>();
        List<String> value = new ArrayList<>();
        List<String> optionIds = new ArrayList<>();
        List<List<Integer>> resultSublist = new ArrayList<>();

        String PreMongifiedFieldId = "";
        boolean isSingleCondition = false;

        // A null expression leaves resultSublist empty and the single-condition flag false, so no
        // path below runs and the method ends by returning true.
        if (mDisplayLogicExpression != null) {
            if (mDisplayLogicExpression.length() == 1) { // A one-character expression holds a single condition
                isSingleCondition = true;
            } else {
                resultSublist = Util.convertExpression(mDisplayLogicExpression); //Convert String Logic Into Sublist
                Log.d("ConvertedExpression", resultSublist.toString());
            }
        }

        boolean isOnlyANDCondition = false;
        boolean isSubCondition = false;
        boolean isSubStringExpression = false;
        List<Integer> finalList = new ArrayList<>();

        // Example: [[1,2]] takes the AND path, [[1],[2]] takes the OR-style path, and [[1,2],[3]]
        // takes the sub-expression path. The AND flag is set only inside the inner loop, so a
        // single empty group sets nothing.
        if (resultSublist != null && resultSublist.size() > 0) {
            if (resultSublist.size() <= 1) {
                for (int i = 0; i < resultSublist.size(); i++) {
                    for (int j = 0; j < resultSublist.get(i).size(); j++) {

                        finalList.add(resultSublist.get(i).get(j));
                        Log.d("ConvertedExpression:", resultSublist.get(i).get(j) + "");
                        isOnlyANDCondition = true;
                    }
                }
            } else {
                for (int i = 0; i < resultSublist.size(); i++) {
                    Log.d("ConvertedExpression:", resultSublist.get(i) + "");
                    if (resultSublist.get(i).size() > 1) {
                        isSubStringExpression = true;
                    }
                }
                isSubCondition = true;
            }
        }

        JSONArray jsonArrayData = null;
        // In multi-screen mode the answers come from the injected ScreenLayouts, which must be
        // set; otherwise they come from the host activity.
        boolean hasMultipleScreen = PreferenceManager.getInstance().getBoolean("is_multiple_screen");
        if (hasMultipleScreen) {
            jsonArrayData = screenLayout.getDataToCheckForDisplayLogic();
        } else {
            jsonArrayData = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }


        if (jsonArrayData != null && jsonArrayData.length() > 0) {
            Log.d("DataDisplayLogic:", mDisplayLogicList + "");
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {

                // One pass over the rules fills parallel lists, indexed like mDisplayLogicList,
                // and three maps from choice id, field id and option id to the rule's action. The
                // maps keep one entry per key, so a later rule with the same key replaces an
                // earlier one.
                for (int j = 0; j < mDisplayLogicList.size(); j++) {
                    PreMongifiedFieldId = mDisplayLogicList.get(j).getmPreMongifiedFieldId();
                    action.add(mDisplayLogicList.get(j).getmActionTaken());
                    PreMongifiedChoiceIds.add(mDisplayLogicList.get(j).getmPreMongifiedChoiceId());
                    RefValue.add(mDisplayLogicList.get(j).getmRefValue());
                    if (mDisplayLogicList.get(j).getmOptionId() != null) {
                        optionIds.add(mDisplayLogicList.get(j).getmOptionId());
                    }

                    checkFlag.add(PreMongifiedFieldId);
                    checkFlagtwo.put(mDisplayLogicList.get(j).getmPreMongifiedChoiceId(), mDisplayLogicList.get(j).getmActionTaken());
                    checkFlagThree.put(mDisplayLogicList.get(j).getmPreMongifiedFieldId(), mDisplayLogicList.get(j).getmActionTaken());
                    checkFlagOption.put(mDisplayLogicList.get(j).getmOptionId(), mDisplayLogicList.get(j).getmActionTaken());
                }
            }

            String id = "", valueStr = "";

            // Each answer's FieldValue is flattened into the value list that the checks search in.
            // A missing FieldId or FieldValue key is rethrown as RuntimeException and ends the
            // whole check.
            for (int i = 0; i < jsonArrayData.length(); i++) {

                List<String> value_list = new ArrayList<>();

                try {
                    JSONObject object = jsonArrayData.getJSONObject(i);
                    id = object.getString("FieldId");
                    // A hyphenated value keeps the part after the first hyphen, so "5-abc" adds
                    // "abc". A comma list adds every piece, so "o1,o2" adds both. Any other value
                    // is added whole.
                    if (object.getString("FieldValue").contains("-")) {
                        String[] split = object.getString("FieldValue").split("-");
                        if (split.length >= 2) {
                            valueStr = split[1];
                        }
                    } else if (object.getString("FieldValue").contains(",")) {
                        value_list.addAll(Arrays.asList(object.getString("FieldValue").split(",")));
                    } else {
                        valueStr = object.getString("FieldValue");
                    }
                    checkFlagForField.add(id); // FieldIds of the answered fields
                    value.add(valueStr);
                    if (value_list.size() > 0) {
                        value.addAll(value_list);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // conditions serves the AND path, conditionOr serves the OR-style path, and
            // subConditions holds the results of one group at a time on the sub-expression path.
            HashMap<String, Boolean> conditions = new HashMap<>();
            HashMap<String, Boolean> conditionOr = new HashMap<>();
            HashMap<String, Boolean> subConditions = new HashMap<>();

            if (!isSingleCondition) {
                // AND path. Each rule's action runs its combined helper over every rule of that
                // action, and the result is stored under the action name, so two EQ rules produce
                // a single EQ entry.
                if (isOnlyANDCondition) {
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        // checkActionType returns "" for unknown actions, which matches neither
                        // category, so those rules add no entry. GT, LT, CON, GTE, LTE and NCON
                        // match the second category but have no case below, so they add nothing
                        // either.
                        String conditionType = checkActionType(action.get(i));
                        if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (action.get(i)) {
                                case "NS":
                                    if (!checkANDConditionForSLNS(checkFlagtwo, value)) {
                                        conditions.put("NS", false);
                                    } else {
                                        conditions.put("NS", true);
                                    }
                                    break;
                                case "SL":
                                    if (!checkANDConditionForSLNS(checkFlagtwo, value)) {
                                        conditions.put("SL", false);
                                    } else {
                                        conditions.put("SL", true);
                                    }
                                    break;
                            }
                        }
                        if (conditionType.contains("compareValueWithRefValue")) {
                            switch (action.get(i)) {
                                case "EQ":
                                    if (!checkAndConditionEQNEQ(checkFlagOption, value)) {
                                        conditions.put("EQ", false);
                                    } else {
                                        conditions.put("EQ", true);
                                    }
                                    break;
                                case "FL":
                                    if (!checkAndConditionFLNF(hasMultipleScreen, checkFlagThree, checkFlagForField)) {
                                        conditions.put("FL", false);
                                    } else {
                                        conditions.put("FL", true);
                                    }
                                    break;
                                case "NF":
                                    if (!checkAndConditionFLNF(hasMultipleScreen, checkFlagThree, checkFlagForField)) {
                                        conditions.put("NF", false);
                                    } else {
                                        conditions.put("NF", true);
                                    }
                                    break;
                                case "NEQ":
                                    if (!checkAndConditionEQNEQ(checkFlagOption, value)) {
                                        conditions.put("NEQ", false);
                                    } else {
                                        conditions.put("NEQ", true);
                                    }
                                    break;
                            }
                        }
                    }

                    // The AND map is reduced by a logical OR: any true entry gives true, all false
                    // entries give false, and an empty map gives true.
                    boolean finalBooleanName = true;

                    for (Map.Entry<String, Boolean> entry : conditions.entrySet()) {
                        boolean bool = entry.getValue();
                        if (bool) {
                            Log.d("ANDCondition failed", "" + bool);
                            finalBooleanName = true;
                            break;

                        } else {
                            Log.d("ANDCondition passed", "" + bool);
                            finalBooleanName = false;
                        }
                    }

                    return finalBooleanName;
                }

                if (isSubCondition) {
                    // Sub-expression path. Each group is evaluated on its own, and the method
                    // returns false as soon as one group's results are all false; if no group
                    // does, it returns true.
                    if (isSubStringExpression) {
                        if (resultSublist.size() > 1) {
                            // The groups are copied into new lists so the loop below works on
                            // copies of Util's lists.
                            List<List<Integer>> sublists = new ArrayList<>();
                            for (List<Integer> sublist : resultSublist) {
                                sublists.add(new ArrayList<>(sublist));
                            }

                            boolean checkForSubStringValue = true;

                            for (List<Integer> subList : sublists) {
                                Log.d("Sublist: ", subList + "");

                                // Results are stored under random five-character keys, so every
                                // condition keeps its own entry instead of collapsing by action
                                // name as on the AND path.
                                subConditions.clear();
                                boolean isConditionFailed = false;
                                for (int j = 0; j < subList.size(); j++) {
                                    // Group entries are 1-based rule positions, so entry 1 reads
                                    // action.get(0) and mDisplayLogicList.get(0).
                                    int index = subList.get(j) - 1;
                                    Log.d("INDEX", "" + index);
                                    String conditionType = checkActionType(action.get(index));
                                    // Flag per rule: NS is true when its choice id is in the
                                    // answers, and SL is true when it is absent.
                                    if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {

                                        switch (action.get(index)) {
                                            case "NS":
                                                if (!value.contains(PreMongifiedChoiceIds.get(index))) {
                                                    isConditionFailed = false;
                                                } else {
                                                    isConditionFailed = true;
                                                }
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;
                                            case "SL":
                                                Log.d("FVl::", value.get(0).toString());
                                                Log.d("FVlA::", PreMongifiedChoiceIds.get(index));
                                                Log.d("FVlA::", value.toString());

                                                if (!value.contains(PreMongifiedChoiceIds.get(index))) {
                                                    isConditionFailed = true;
                                                } else {
                                                    isConditionFailed = false;
                                                }
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;
                                        }

                                    } else if (conditionType.contains("compareValueWithRefValue")) {

                                        switch (action.get(index)) {
                                            case "EQ":
                                                // EQ is true when the rule's option id is absent
                                                // from the answers, and NEQ is true when it is
                                                // present.
                                                isConditionFailed = !value.contains(mDisplayLogicList.get(index).getmOptionId());
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;

                                            case "FL":
                                                // The singleton loop runs exactly once, on this
                                                // rule's field id. FL is true when that field is not
                                                // filled, and NF is true when it is filled.
                                                for (String preMongifiedField : Collections.singletonList(checkFlag.get(index))) {
                                                    boolean checkIsValueFilled;
                                                    if (hasMultipleScreen) {
                                                        checkIsValueFilled = screenLayout.checkIsValueFilled(preMongifiedField);
                                                    } else {
                                                        checkIsValueFilled = ((FeedbackFormActivity) context).checkIsValueFilled(preMongifiedField);
                                                    }
                                                    isConditionFailed = !checkIsValueFilled;
                                                }
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;

                                            case "NF":
                                                for (String preMongifiedFieldId : Collections.singletonList(checkFlag.get(index))) {
                                                    boolean checkIsValueFilled;
                                                    if (hasMultipleScreen) {
                                                        checkIsValueFilled = screenLayout.checkIsValueFilled(preMongifiedFieldId);
                                                    } else {
                                                        checkIsValueFilled = ((FeedbackFormActivity) context).checkIsValueFilled(preMongifiedFieldId);
                                                    }
                                                    isConditionFailed = checkIsValueFilled;
                                                }
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;

                                            case "NEQ":
                                                isConditionFailed = value.contains(mDisplayLogicList.get(index).getmOptionId());
                                                subConditions.put(UUID.randomUUID().toString().substring(0, 5), isConditionFailed);
                                                break;
                                        }
                                    }
                                }

                                // A group counts as passing if any of its flags is true. If the
                                // group produced no flags, the result of the previous group stays
                                // in place, starting from true.
                                for (Map.Entry<String, Boolean> entry : subConditions.entrySet()) {
                                    boolean bool = entry.getValue();
                                    if (bool) {
                                        Log.d("ANDCondition failed", "" + bool);
                                        checkForSubStringValue = true;
                                        break;
                                    } else {
                                        Log.d("ANDCondition passed", "" + bool);
                                        checkForSubStringValue = false;
                                    }
                                }

                                // Example with [[1,2],[3]]: if rules 1 and 2 both give false, the
                                // method returns false without evaluating group [3].
                                if (!checkForSubStringValue) {
                                    return false;
                                }

                            }
                        }
                        return true;
                    }

                    // OR-style path, for several groups where none has more than one entry. Each
                    // action's OR helper result is stored under the action name.
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String conditionType = checkActionType(action.get(i));
                        if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (action.get(i)) {
                                case "NS":
                                    if (checkORConditionForSLNS(checkFlagtwo, value)) {
                                        conditionOr.put("NS", true);
                                    } else {
                                        conditionOr.put("NS", false);
                                    }
                                    break;
                                case "SL":
                                    if (checkORConditionForSLNS(checkFlagtwo, value)) {
                                        conditionOr.put("SL", true);
                                    } else {
                                        conditionOr.put("SL", false);
                                    }
                                    break;
                            }
                        }
                        if (conditionType.contains("compareValueWithRefValue")) {
                            switch (action.get(i)) {
                                case "EQ":
                                    if (checkORConditionEQNEQ(checkFlagOption, value)) {
                                        conditionOr.put("EQ", true);
                                    } else {
                                        conditionOr.put("EQ", false);
                                    }
                                    break;
                                case "FL":
                                    if (checkORConditionFLNF(hasMultipleScreen, checkFlagThree, checkFlagForField)) {
                                        conditionOr.put("FL", true);
                                    } else {
                                        conditionOr.put("FL", false);
                                    }
                                    break;
                                case "NF":
                                    if (checkORConditionFLNF(hasMultipleScreen, checkFlagThree, checkFlagForField)) {
                                        conditionOr.put("NF", true);
                                    } else {
                                        conditionOr.put("NF", false);
                                    }
                                    break;
                                case "NEQ":
                                    if (checkORConditionEQNEQ(checkFlagOption, value)) {
                                        conditionOr.put("NEQ", true);
                                    } else {
                                        conditionOr.put("NEQ", false);
                                    }
                                    break;
                            }
                        }
                    }

                    boolean finalBooleanName = true;

                    // The OR map is reduced by a logical AND: any false entry gives false, and all
                    // true entries or an empty map give true.
                    for (boolean bool : conditionOr.values()) {
                        if (!bool) {
                            finalBooleanName = false;
                            break;
                        }
                    }

                    return finalBooleanName;
                }
            } else {
                // Single-condition path. The first rule whose action has a case below decides the
                // result, and each loop returns on its first item, so only the first choice id or
                // option id is checked.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String conditionType = checkActionType(action.get(i));
                    if (conditionType.contains("compareValueWithPreMongifiedChoiceId")) {
                        // NS returns true when the first choice id is in the answers, and SL
                        // returns true when it is not.
                        for (String pre : PreMongifiedChoiceIds) {
                            switch (action.get(i)) {
                                case "NS":
                                    if (!value.contains(pre)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                case "SL":
                                    return !value.contains(pre);
                            }
                        }
                    }
                    if (conditionType.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArrayData.toString());
                        switch (action.get(i)) {
                            case "EQ":
                                // EQ returns true when the first option id is absent, and NEQ
                                // returns true when it is present. With no option ids, the switch
                                // breaks and the next rule is tried.
                                for (String optionid : optionIds) {
                                    return !value.contains(optionid);
                                }
                                break;
                            case "FL":
                                // FL returns true when the field is not filled, and NF returns
                                // true when it is filled. PreMongifiedFieldId holds the field id
                                // of the last rule read, which on this path is the single rule's
                                // own.
                                if (hasMultipleScreen) {
                                    return !screenLayout.checkIsValueFilled(PreMongifiedFieldId);
                                } else {
                                    return !((FeedbackFormActivity) context).checkIsValueFilled(PreMongifiedFieldId);
                                }
                            case "NF":
                                boolean checkIsValueFilled;
                                if (hasMultipleScreen) {
                                    checkIsValueFilled = screenLayout.checkIsValueFilled(PreMongifiedFieldId);
                                } else {
                                    checkIsValueFilled = ((FeedbackFormActivity) context).checkIsValueFilled(PreMongifiedFieldId);
                                }

                                if (!checkIsValueFilled) {
                                    return false;
                                } else {
                                    return true;
                                }
                            case "NEQ":
                                for (String optionid : optionIds) {
                                    if (!value.contains(optionid)) {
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

        // Reached with no answer data, with no matching path, or when no rule produced a result.
        return true;
    }

    /**
     * Collects one flag per choice id in the map: NS is true when the choice is answered, and SL
     * is true when it is not. The inner scan runs once for every map value, so entries repeat when
     * several choices share an action. Returns true if any flag is true, and false if all flags
     * are false or there are none.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> checkFlagtwo, List<String> value) {

        List<Boolean> checkandCondition = new ArrayList<>();
        for (String actiontaken : checkFlagtwo.values()) {
            if (actiontaken.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : checkFlagtwo.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }
                    }
                }
            } else if (actiontaken.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : checkFlagtwo.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }

                    }
                }
            }
        }

        boolean finalBooleanName = false;

        for (boolean bool : checkandCondition) {
            if (bool) {
                finalBooleanName = true;
                break;
            } else {
                finalBooleanName = false;
            }
        }

        return finalBooleanName;
    }

    /**
     * Collects one flag per field id: NF is true when the field is filled, and FL is true when it
     * is not. Any true flag gives true, and no flags at all also gives true, because the result
     * starts out true.
     */
    private boolean checkAndConditionFLNF(Boolean ismultiplescreen, HashMap<String, String> checkFlagThree, List<String> checkFlag) {
        List<Boolean> checkandCondition = new ArrayList<>();
        for (String actiontaken : checkFlagThree.values()) {
            if (actiontaken.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : checkFlagThree.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        String key = entry.getKey();
                        if (ismultiplescreen) {
                            if (!screenLayout.checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        }

                    }
                }
            } else if (actiontaken.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : checkFlagThree.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        String key = entry.getKey();
                        if (ismultiplescreen) {
                            if (screenLayout.checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        }
                    }
                }
            }
        }

        boolean finalBooleanName = true;

        for (boolean bool : checkandCondition) {
            if (bool) {
                finalBooleanName = true;
                break;
            } else {
                finalBooleanName = false;
            }
        }

        return finalBooleanName;

    }

    /**
     * EQ gives true when the option id is absent from the answers, and NEQ gives true when it is
     * present. Any true flag, or no flags at all, yields true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> checkFlagOption, List<String> value) {
        boolean finalBooleanName = true;
        List<Boolean> checkandCondition = new ArrayList<>();

        for (String actiontaken : checkFlagOption.values()) {
            if (actiontaken.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : checkFlagOption.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }
                    }
                }
            } else if (actiontaken.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : checkFlagOption.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(false);
                        } else {
                            checkandCondition.add(true);
                        }
                    }
                }
            }
        }

        for (boolean bool : checkandCondition) {
            if (bool) {
                finalBooleanName = true;
                break;
            } else {
                finalBooleanName = false;
            }
        }

        if (finalBooleanName) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the same flags as checkANDConditionForSLNS but combines them so that one false flag
     * gives false. All true flags, or none at all, give true.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> checkFlagtwo, List<String> value) {

        List<Boolean> checkandCondition = new ArrayList<>();
        for (String actiontaken : checkFlagtwo.values()) {
            if (actiontaken.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : checkFlagtwo.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }
                    }
                }
            } else if (actiontaken.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : checkFlagtwo.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }

                    }
                }
            }
        }

        boolean finalBooleanName = true;

        for (boolean bool : checkandCondition) {
            if (!bool) {
                finalBooleanName = false;
                break;
            } else {
                finalBooleanName = true;
            }
        }
        if (finalBooleanName) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the same filled-state flags as checkAndConditionFLNF, but any false flag gives false,
     * while all true flags or none at all give true.
     */
    private boolean checkORConditionFLNF(Boolean ismultiplescreen, HashMap<String, String> checkFlagThree, List<String> checkFlag) {
        List<Boolean> checkandCondition = new ArrayList<>();
        for (String actiontaken : checkFlagThree.values()) {
            if (actiontaken.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : checkFlagThree.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        String key = entry.getKey();
                        if (ismultiplescreen) {
                            if (!screenLayout.checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        }

                    }
                }
            } else if (actiontaken.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : checkFlagThree.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        String key = entry.getKey();
                        if (ismultiplescreen) {
                            if (screenLayout.checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                checkandCondition.add(false);
                            } else {
                                checkandCondition.add(true);
                            }
                        }
                    }
                }
            }
        }

        boolean finalBooleanName = true;

        for (boolean bool : checkandCondition) {
            if (!bool) {
                finalBooleanName = false;
                break;
            } else {
                finalBooleanName = true;
            }
        }
        if (finalBooleanName) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Builds the same EQ/NEQ flags as checkAndConditionEQNEQ, but any false flag gives false,
     * while all true flags or none at all give true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> checkFlagOption, List<String> value) {
        boolean finalBooleanName = true;
        List<Boolean> checkandCondition = new ArrayList<>();
        for (String actiontaken : checkFlagOption.values()) {
            if (actiontaken.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : checkFlagOption.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(true);
                        } else {
                            checkandCondition.add(false);
                        }
                    }
                }
            } else if (actiontaken.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : checkFlagOption.entrySet()) {
                    if (entry.getValue().equals(actiontaken)) {
                        if (!value.contains(entry.getKey())) {
                            checkandCondition.add(false);
                        } else {
                            checkandCondition.add(true);
                        }
                    }
                }
            }
        }
        for (boolean bool : checkandCondition) {
            if (!bool) {
                finalBooleanName = false;
                break;
            } else {
                finalBooleanName = true;
            }
        }


        if (finalBooleanName) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sorts an action code into one of two comparison families. An unrecognised code yields "",
     * which makes callers skip the rule, and a null code throws from the string switch.
     */
    private String checkActionType(String action) {
        String conditionType = "";
        switch (action) {
            case "NS":
            case "SL":
                conditionType = "compareValueWithPreMongifiedChoiceId";
                break;

            case "EQ":
            case "FL":
            case "GT":
            case "LT":
            case "NF":
            case "CON":
            case "GTE":
            case "LTE":
            case "NEQ":
            case "NCON":
                conditionType = "compareValueWithRefValue";
                break;

        }
        return conditionType;
    }

    /**
     * Returns true as soon as an id in checkFlag is missing from checkFlagForField, and false
     * otherwise. Both lists are sorted in place, so the caller's lists are reordered.
     */
    private boolean checkFieldList(List<String> checkFlag, List<String> checkFlagForField) {
        Collections.sort(checkFlag);
        Collections.sort(checkFlagForField);

        if (checkFlag.size() == checkFlagForField.size()) {
            for (String value : checkFlag) {
                if (!checkFlagForField.contains(value)) {
                    return true;
                }
            }
        } else {
            for (String value : checkFlag) {
                if (!checkFlagForField.contains(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Display-logic callback from the host; it delegates to the full evaluation and returns its
     * flag unchanged.
     */
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogicValue();
    }

    /**
     * Builds an object with the same keys and values as getFieldData, FieldValue included as the
     * selected option id from the tag.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        JSONObject jSubmitField = new JSONObject();
        try {
            jSubmitField.put("FieldId", FieldId);
            jSubmitField.put("FieldName", FieldName);
            jSubmitField.put("FieldValue", text.getTag().toString());
            jSubmitField.put("IsRating", field.getIsRating());
            jSubmitField.put("FieldCategory", field.getFieldCategory());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSubmitField;
    }

    /**
     * Reads the id from the field each time instead of using the FieldId copy taken at
     * construction.
     */
    public String getFieldId() {
        return field.getFieldId();
    }

}
