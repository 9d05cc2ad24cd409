/*
 * Shows one form question whose answer is a photo taken with the device camera, along with its
 * localized label, subtitle, placeholder, any embedded image or video, and a validation message.
 * The constructors read preferences and then call init, which builds the child views. Tapping the
 * camera controls runs captureImage, which checks permissions, creates an output file through
 * createImageFile and starts the camera app. The bitmap is later passed to setImage, which
 * switches the view to a preview. On submit, setValidation requires both the shared photo path and
 * this instance's bitmap, and getFieldData reports the temp file name as the value.
 * checkForDisplayLogicValue checks this field's display rules against the other fields' saved
 * values, and a true result marks the rules as not met.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.ImageViewerDialog;
import com.renlerex.feedback.R;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

public class CustomCameraView extends LinearLayout implements OnSubmitButtonClickListener,
        OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    /**
     * Request code passed to startActivityForResult when the camera app is launched. The activity
     * that receives the result sees this same value.
     */
    private final static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private final static int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private static final long MILLI_SECONDS_IN_10_YEARS = 315569259747L;
    /**
     * This field is static, so every CustomCameraView shares one path. Calling createImageFile in
     * any instance changes the path for all of them.
     */
    public static String mCurrentPhotoPath;
    ArrayList<FieldOption> tempOption = new ArrayList<>();
    ArrayList<FieldOption> options;
    String color;

    private FeedBackDataCategory FieldCategory;
    /**
     * imgPreview shows the captured bitmap, while btnCamera and txtPlaceHolder invite a capture.
     * setImage and reSetFieldData swap their visibility so that only one of the two states shows
     * at a time.
     */
    private ImageView imgPreview,btnCamera;
    private TextView txtPlaceHolder;

    /**
     * Selects the file prefix and extension in getOutputMediaFile: IMG_ with .jpg for this value,
     * VID_ with .mp4 for the next one.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    // Directory name to store captured images and videos
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";

    /**
     * Static and returned by getFileUri, so any value would be shared by every instance. Nothing
     * shown in this class assigns it.
     */
    private static Uri fileUri;
    /**
     * Set by setImage and cleared by clearData. hasValue needs it to be non-null, and the preview
     * dialog opens with it.
     */
    private Bitmap bitmap;
    /**
     * Static output URI of the most recent capture request from any instance. Each call to
     * captureImage overwrites it before starting the camera app.
     */
    public static Uri photoURI;
    private Field field;
    private String fontType;
    private TemplateDrawable templateDrawable;
    /**
     * Cast to Activity, FeedbackFormActivity and HaveToScrollUpChecker in several methods. The
     * view must therefore be created with an activity that is all three, or those casts throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Layout params for this view itself: full width (or zero width in one constructor), wrap
     * height, weight 0.5.
     */
    private LinearLayout.LayoutParams params;
    /**
     * The caller's params object. init reuses this same object for the frame that holds imageView
     * and changes its margins and gravity, so the caller sees those changes.
     */
    private LinearLayout.LayoutParams params2;
    private TextView mainText_View, mainSubText_View, textView;
    /**
     * Created by getValidationMessagelayout during init. It is null if init failed before that
     * point, which is why setValidation checks for null.
     */
    private TextView validationTextView;

    /**
     * LangCode is the language passed at construction and is used by init and setSubText.
     * selected_language comes from preferences and is used only for the placeholder text.
     */
    private String LangCode,selected_language;
    /**
     * Fallback key used when a localized JSON text has no entry for the current language. If the
     * preference read fails it stays null, and the fallback getString then throws JSONException,
     * which the callers catch.
     */
    private String default_language;
    private String fieldDisplayLayout = "";
    private Style style_class;
    /**
     * Starts true and is updated only by setValidation. It is false after a submit on a required
     * field with no photo.
     */
    private boolean isEnteredValueValid = true;
    /**
     * Starts true and is recomputed from hasValue only when OnSetisValueEnter runs.
     */
    private boolean isValueEntered = true;
    private String FieldValue = new String();

    /**
     * Label text size in sp. setSubText derives a smaller subtitle size from it through a fixed
     * table.
     */
    private float size_of_lable = 21;
    private float textfield_textsize = 18 ;
    /**
     * Holds imageView and starts a capture when clicked. Its layout params are the caller's
     * params2 object.
     */
    private LinearLayout mainFramLayout;
    CustomImageView imageView;
    /**
     * Name of the temp file made by createImageFile. getFieldData and getFieldDataForDisplayLogic
     * send it as FieldValue, and it stays null until the first capture attempt.
     */
    private String imageName;
    /**
     * Set only when the media type is video and an embed script exists. updateVideo uses it to
     * stop playback.
     */
    private UploadVideoClass uploadVideoClass;

    private String theme = "dark";
    /**
     * Shared piping map from tokens such as {{Q3}} to the answer text that replaces them. init
     * registers this field's own token in it, and the update methods read it to rewrite the label
     * and subtitle.
     */
    HashMap<String , String> field_output_map;
    /**
     * A one-character expression is treated as a single condition. Longer ones are converted by
     * Util.convertExpression into groups of 1-based indexes into mDisplayLogicList.
     */
    private String mDisplayLogicExpression;
    /**
     * Display rules for this field. Each index produced from the expression is one more than a
     * position in this list.
     */
    private List<DisplayLogic> mDisplayLogicList;
    /**
     * Read from preferences. The value landscape (case-insensitive) selects centred text,
     * 1/8-width side margins and shorter image heights. It stays empty if the read fails.
     */
    private String FeedbackFormViewMode = "";
    /**
     * Must be set through setScreenLayout before setImage, preview deletion or display-logic
     * checks run while the is_multiple_screen preference is true, because those paths call it
     * without a null check.
     */
    private ScreenLayouts screenLayout;
    private String FieldId;
    private String FieldName;
    /**
     * Builds a full-width field. Every field is assigned before init runs because init reads them.
     * Each preference read and init itself is wrapped in its own try, so a failure logs a stack
     * trace and leaves the rest of the construction going, possibly with a partly built view.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public CustomCameraView(Context context, LinearLayout.LayoutParams params, Field field, Style style_class,
                            TemplateDrawable templateDrawable, float size_of_lable, float textfield_textsize,
                            String currentSelectedLang, HashMap<String , String> field_output_map) {
        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        // Kept unchanged here but later reused and changed by init for the image frame.
        this.params2 = params;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        this.style_class = style_class;
        this.LangCode = currentSelectedLang;
        // Seeds the language used by the piping update methods. updateLabletext later replaces it.
        this.currentSelectedLang = currentSelectedLang;
        this.fontType = style_class.getFontType();

        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;

        // A failed preference read leaves selected_language null, and the placeholder then falls
        // back to default_language.
        try {
            selected_language = PreferenceManager.getInstance().getString("selected_language", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            default_language = PreferenceManager.getInstance().getString("default_language", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(style_class.getThemeName() != null) {
            this.theme = style_class.getThemeName();
        }
        // A missing sequence id becomes Q0, so init registers the piping token {{Q0}} for this
        // field.
        if (field.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }

        try {
            // valueOf throws for a null or unknown category name. The catch leaves FieldCategory
            // null, and getFieldCategory then returns null.
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        }catch (Exception e){
            e.printStackTrace();
        }
        setOrientation(VERTICAL);
        this.templateDrawable = templateDrawable;
        // Start/end padding and top/bottom padding come from dimension resources. They are read as
        // floats and cut to whole pixels.
        int dimensionPixelSize = (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
        int dimensionPixelSize2 = (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
        int dimensionPixelSize3= (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
        int dimensionPixelSize4= (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
        setPadding(dimensionPixelSize,dimensionPixelSize2,dimensionPixelSize3,dimensionPixelSize4);
        // Left gravity is applied to this view's own params before they are installed with
        // setLayoutParams.
        this.params.gravity = Gravity.LEFT;
        setLayoutParams(this.params);
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Children are built last, after all state is ready. An exception part-way leaves only
            // the children added before the failure.
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as the other constructor except for the width. With isThisFirstFieldOfLastPage true,
     * this view gets width 0 and weight 0.5, so a parent LinearLayout sizes it by weight and it
     * shares the row with a sibling.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public CustomCameraView(Context context, LinearLayout.LayoutParams params, Field field, Style style_class,
                            TemplateDrawable templateDrawable, boolean isThisFirstFieldOfLastPage,
                            float size_of_lable, float textfield_textsize,
                            String currentSelectedLang, HashMap<String , String> field_output_map) {
        super(context);
        this.context = context;
        this.field_output_map = field_output_map;
        if (isThisFirstFieldOfLastPage) {
            // Width 0 with a weight means the horizontal LinearLayout parent hands out the spare
            // space in proportion to the weights, so two views of weight 0.5 get half each.
            this.params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        }else{
            this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f);
        }
        this.params2 = params;
        this.field = field;
        this.FieldId = field.getFieldId();
        this.FieldName = field.getFieldName();
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.fieldDisplayLayout = field.getDisplayLayout();
        this.style_class = style_class;
        this.LangCode = currentSelectedLang;
        this.currentSelectedLang = currentSelectedLang;
        this.fontType = style_class.getFontType();
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;

        try {
            selected_language = PreferenceManager.getInstance().getString("selected_language", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            default_language = PreferenceManager.getInstance().getString("default_language", "");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(style_class.getThemeName() != null) {
            this.theme = style_class.getThemeName();
        }
        if (field.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }

        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        }catch (Exception e){
            e.printStackTrace();
        }
        setOrientation(VERTICAL);
        this.templateDrawable = templateDrawable;
        int dimensionPixelSize = (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
        int dimensionPixelSize2 = (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
        int dimensionPixelSize3= (int) context.getResources().getDimension(R.dimen.field_start_end_padding);
        int dimensionPixelSize4= (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin);
        setPadding(dimensionPixelSize,dimensionPixelSize2,dimensionPixelSize3,dimensionPixelSize4);
        this.params.gravity = Gravity.LEFT;
        setLayoutParams(this.params);
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            init();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both conditions are needed. The static path is shared by all instances, but the bitmap
     * belongs to this one. If another camera field captured a photo, the path is set, yet this
     * field still reports false until its own setImage call.
     */
    public boolean hasValue() {
        if (mCurrentPhotoPath == null || mCurrentPhotoPath.equalsIgnoreCase(""))
            return false;
        else {
            return bitmap != null;
        }
    }
    /**
     * Dropping the bitmap makes hasValue false for this field only. The shared path and imageName
     * keep their values.
     */
    public void clearData(){
        FieldValue = "";
        bitmap = null;
    }

    /**
     * Returns the field to its empty state: hides the error, clears the bitmap and shows the
     * capture controls again. It relies on init having created imageView, imgPreview,
     * txtPlaceHolder and btnCamera.
     */
    public void reSetFieldData() {
        if (validationTextView != null) {
            validationTextView.setVisibility(INVISIBLE);
        }
        clearData();
        imageView.setImageBitmap(null);
        imgPreview.setVisibility(View.GONE);
        txtPlaceHolder.setVisibility(View.VISIBLE);
        btnCamera.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the label with piping. It picks the current language's text, or the default
     * language's text when that key is missing. It replaces every map key with its value and then
     * runs Util.splitString. For example, Hi {{Q1}} with {{Q1}} mapped to Ann becomes Hi Ann. If
     * the result is empty, the label is left unchanged, and a JSONException leaves it unchanged
     * too.
     */
    public void updateLabletextInPiping() {
        try {
            JSONObject object = new JSONObject(field.getFieldLabel());
            if (object.has(currentSelectedLang)) {
                String label_text = "";
                label_text = object.getString(currentSelectedLang);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    label_text = label_text.replace(entry.getKey(), entry.getValue());
                }
                // splitString runs over text whose tokens were already replaced by the loop above.
                if(field_output_map != null && !TextUtils.isEmpty(label_text)){
                    String formattedText = Util.splitString(label_text,field_output_map);
                    mainText_View.setText(formattedText);
                }else if(!TextUtils.isEmpty(label_text)) {
                    mainText_View.setText(label_text);
                }
            } else {
                // The fallback branch does the same replacement on the default-language text.
                // getString throws when that key is missing, and the catch below keeps the old
                // label.
                String label_text = "";
                label_text = object.getString(default_language);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    label_text = label_text.replace(entry.getKey(), entry.getValue());
                }

                if(field_output_map != null && !TextUtils.isEmpty(label_text)){
                    String formattedText = Util.splitString(label_text,field_output_map);
                    mainText_View.setText(formattedText);
                }else if(!TextUtils.isEmpty(label_text)){
                    mainText_View.setText(label_text);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when no subtitle view was created, which happens when init found no subtitle
     * for LangCode. Otherwise it applies the same language choice and token replacement as the
     * label method.
     */
    public void updateSubtextInPiping(){
        if (mainSubText_View!=null){
            try {
                JSONObject object = new JSONObject(field.getSubTitle());
                if (object.has(currentSelectedLang)){
                    String subtext_text = "";
                    subtext_text = object.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        subtext_text = subtext_text.replace(entry.getKey(), entry.getValue());
                    }
                    if(field_output_map != null && !TextUtils.isEmpty(subtext_text)){
                        String formattedText = Util.splitString(subtext_text,field_output_map);
                        mainSubText_View.setText(formattedText);
                    }else if(!TextUtils.isEmpty(subtext_text)){
                        mainSubText_View.setText(subtext_text);
                    }
                }else {
                    String subtext_text = "";
                    subtext_text = object.getString(default_language);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        subtext_text = subtext_text.replace(entry.getKey(), entry.getValue());
                    }
                    if(field_output_map != null && !TextUtils.isEmpty(subtext_text)){
                        String formattedText = Util.splitString(subtext_text,field_output_map);
                        mainSubText_View.setText(formattedText);
                    }else if(!TextUtils.isEmpty(subtext_text)){
                        mainSubText_View.setText(subtext_text);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Language used by the piping update methods. It starts as the constructor's language and is
     * replaced each time updateLabletext is called.
     */
    String currentSelectedLang;
    /**
     * Switches the label to a new language. Unlike the piping variant, it does not loop over the
     * map itself and only passes the chosen text through Util.splitString. Any failure in that
     * step is ignored, and the plain text stays.
     */
    public void updateLabletext(String currentSelectedLang){
        this.currentSelectedLang = currentSelectedLang;
        try {
            JSONObject object = new JSONObject(field.getFieldLabel());
            if (object.has(currentSelectedLang)){
                mainText_View.setText(object.getString(currentSelectedLang));
            }else {
                mainText_View.setText(object.getString(default_language));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            if(field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())){
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
            }
        }catch (Exception e){

        }
    }

    public FeedBackDataCategory getFieldCategory(){
        return FieldCategory;
    }
    /**
     * Reports the captured photo by its temp file name, not by the image data. Before any capture,
     * imageName is null, and JSONObject.put with a null value leaves FieldValue out of the object.
     * isLocal is always true here.
     */
    public JSONObject getFieldData() {
        JSONObject fieldData = new JSONObject();

        try {
            fieldData.put("FieldId", FieldId);
            fieldData.put("FieldName", FieldName);
            fieldData.put("FieldValue", imageName);
            fieldData.put("IsRating", field.getIsRating());
            fieldData.put("FieldCategory",field.getFieldCategory());
            fieldData.put("isLocal", true);
            Log.d("FieldValue", fieldData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldData;
    }
    @SuppressLint("ClickableViewAccessibility")
    private void init() throws Exception {

        View view = LayoutInflater.from(context).inflate(R.layout.camera_view, null);
        txtPlaceHolder = view.findViewById(R.id.txtPlaceHolder);
        imgPreview = view.findViewById(R.id.imageView2);
        btnCamera = view.findViewById(R.id.imageView);

        // Tapping the preview opens a viewer for the current bitmap. Its delete callback empties
        // the field and, in multi-screen mode, asks screenLayout to re-check display logic, since
        // this field's value just changed.
        imgPreview.setOnClickListener(v -> {
            new ImageViewerDialog(context, bitmap, new ImageViewerDialog.CallBack() {
                @Override
                public void delete() {
                    reSetFieldData();
                    if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")){
                        screenLayout.getDataToCheckForValueFieldDisplayLogic();
                        screenLayout.onFieldDisplayDataChanged(field.getFieldType());
                    }
                }
            }).show();
        });

        // Registers this question's token with an empty value, so other text that refers to it
        // resolves to nothing until an answer exists. For example, sequence id Q3 gives the key
        // {{Q3}}.
        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");

        // The label row is added only when the label string is not empty.
        if (!field.getFieldLabel().equals("")) {
            mainText_View = new TextView(context);
            //set Orientation: RTL
            if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                    !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                    !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")){
                mainText_View.setTextDirection(TEXT_DIRECTION_RTL);
            }
            LinearLayout.LayoutParams labelParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(labelParms);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // The construction-time LangCode picks the text, with default_language as the
            // fallback. A missing fallback key throws JSONException, which is caught, and the
            // label is left blank.
            try {
                JSONObject object = new JSONObject(field.getFieldLabel());
                if (object.has(LangCode)) {
                    mainText_View.setText(object.getString(LangCode));
                } else {
                    mainText_View.setText(object.getString(default_language));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Any failure while formatting is ignored, and the raw localized text stays.
            try {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(),field_output_map));
            }catch (Exception e){

            }
            try {
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            } catch (Exception e) {
                // Fall back to black if the color can't be parsed
                mainText_View.setTextColor(Color.BLACK);
            }
            try {
                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike validation text, which is sized in raw pixels, the label size is in scaled
            // pixels, so it follows the user's font scale.
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);
            addView(mainText_View);
        }
        // The subtitle row is added only when the subtitle JSON has a non-empty entry for
        // LangCode. An empty LangCode adds no subtitle at all.
        if (!TextUtils.isEmpty(field.getSubTitle())){
            if (!TextUtils.isEmpty(LangCode)){
                JSONObject object = new JSONObject(field.getSubTitle());
                // optString gives an empty string when the subtitle has no entry for LangCode, so
                // no subtitle row is added and the rest of the view is still built.
                if (!TextUtils.isEmpty(object.optString(LangCode))) {
                    addView(setSubText());
                }
            }
        }
        if (field != null && !TextUtils.isEmpty(field.getMediaType()) ) {
            switch (field.getMediaType()) {
                case "image":
                    // quesHasImages is parsed as a count of images and must be a whole number. A
                    // non-numeric value throws NumberFormatException and ends init at this point,
                    // because the surrounding constructor catches it.
                    if (!TextUtils.isEmpty(field.getQuesHasImages()) &&
                            Integer.parseInt(field.getQuesHasImages()) > 0) {
                        // Margin table for the picture block: tablet landscape 10, tablet portrait
                        // 13, phone landscape 22, phone portrait 0.
                        int pictureMargin;
                        if (Util.isTablet(context)){
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                                pictureMargin = 10;
                            }else {
                                pictureMargin = 13;
                            }
                        }else {
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
                                pictureMargin = 22;
                            }else {
                                pictureMargin = 0;
                            }
                        }

                        // Only one case changes the margin: a subtitle that has a non-empty entry
                        // for LangCode forces 10 on tablets. A tablet in portrait thus gets 10
                        // instead of 13, while phones keep their table value in every case.
                        if (!TextUtils.isEmpty(field.getSubTitle())) {
                            if (!TextUtils.isEmpty(LangCode)) {
                                JSONObject object = new JSONObject(field.getSubTitle());
                                if (TextUtils.isEmpty(object.optString(LangCode))) {
                                    addView(new UploadPictureClass(context, fontType,
                                            FeedbackFormViewMode, field, style_class,field.getSubTitle(),
                                            LangCode, pictureMargin, 0,"CustomCamera")
                                            .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                } else {
                                    // Tablets use a fixed margin when a subtitle is shown
                                    addView(new UploadPictureClass(context, fontType,
                                            FeedbackFormViewMode, field, style_class,field.getSubTitle(),
                                            LangCode, Util.isTablet(context) ? 10 : pictureMargin, 0,"CustomCamera")
                                            .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                }
                            }else {
                                addView(new UploadPictureClass(context, fontType,
                                        FeedbackFormViewMode, field, style_class,field.getSubTitle(),
                                        LangCode, pictureMargin, 0,"CustomCamera")
                                        .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                            }
                        } else {
                            addView(new UploadPictureClass(context, fontType,
                                    FeedbackFormViewMode, field, style_class,field.getSubTitle(),
                                    LangCode, pictureMargin, 0,"CustomCamera")
                                    .init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                        }
                    }

                    break;
                case "video":
                    // Video margins start at 20 and -70, and tablets change the second to -10. On
                    // phones, a subtitle whose LangCode entry is an empty string sets the first to
                    // 38. A subtitle with no LangCode entry, or invalid JSON, makes getString
                    // throw, which sets it to 0.
                    if (!TextUtils.isEmpty(field.getVideoEmbedScript())){
                        int marginInDirection = 20;
                        int marginInDirectionSub = -70;
                        if (Util.isTablet(context)){
                            marginInDirectionSub = -10;
                        }else {
                            if (!TextUtils.isEmpty(field.getSubTitle())) {
                                if (!TextUtils.isEmpty(LangCode)) {
                                    try {
                                        JSONObject object = new JSONObject(field.getSubTitle());
                                        if (TextUtils.isEmpty(object.getString(LangCode))) {
                                            marginInDirection = 38;
                                        }
                                    }catch (Exception e){
                                        marginInDirection = 0;
                                    }
                                }
                            }
                        }
                        uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode,
                                field.getVideoEmbedScript(), marginInDirection,
                                marginInDirectionSub);
                        // The video block is added only if UploadVideoClass built a layout.
                        LinearLayout webView = uploadVideoClass.init_video_upload();
                        if (webView != null) {
                            addView(webView);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The placeholder uses selected_language from preferences, not LangCode, with
        // default_language as the fallback. It is styled with the value color, and the same color
        // tints the camera button.
        if (!field.getPlaceHolder().equals("")) {
            try {
                JSONObject object = new JSONObject(field.getPlaceHolder());
                if (object.has(selected_language)) {
                    txtPlaceHolder.setText(object.getString(selected_language));
                } else {
                    txtPlaceHolder.setText(object.getString(default_language));
                }
                try {
                    // If the color string fails to parse, the placeholder turns black and the
                    // camera button keeps its original tint, because the tint line never runs.
                    txtPlaceHolder.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
                    btnCamera.setColorFilter(Color.parseColor(style_class.getFontColor_Value()),
                            PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    // Fall back to black if the color can't be parsed
                    txtPlaceHolder.setTextColor(Color.BLACK);
                }
                try {
                    txtPlaceHolder.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtPlaceHolder.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_of_lable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            txtPlaceHolder.setText("");
        }
        // The validation row sits between the media and the camera controls. Its text view starts
        // invisible, so the row still takes its space.
        addView(getValidationMessagelayout());

        // The frame's params are the caller's params2 object itself, not a copy, so the margins
        // and gravity set below also change that object.
        mainFramLayout = new LinearLayout(context);
        LinearLayout.LayoutParams mainLayoutParams = null;
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") &&
                field.getDisplayLayout().equalsIgnoreCase("single")){
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mainLayoutParams = params2;
            // In landscape single layout, each side margin is one eighth of the screen width. A
            // 1080-pixel-wide display gives 135 pixels on each side.
            mainLayoutParams.setMargins(metrics.widthPixels / 8, 0, metrics.widthPixels / 8, 0);
            mainLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }else {
            mainLayoutParams = params2;
            mainLayoutParams.setMargins((int) context.getResources().getDimension(R.dimen.left_right_field_margin),
                    0,(int) context.getResources().getDimension(R.dimen.left_right_field_margin),0);
            mainLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }

        mainFramLayout.setLayoutParams(mainLayoutParams);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams imageLayoutParams = null;
        // The image area is 250dp tall in landscape single layout and 350dp tall otherwise,
        // converted to pixels for the current density.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") &&
                field.getDisplayLayout().equalsIgnoreCase("single")){
            imageLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Util.convertDpToPixel(250, context));
        }else {
            imageLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Util.convertDpToPixel(350, context));
        }

        imageView = new CustomImageView(context);
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setBackgroundResource(R.drawable.camera_icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // The field id doubles as the view id when it is numeric. A non-numeric id is logged
            // and the view keeps no explicit id.
            imageView.setId(Integer.parseInt(field.getFieldId()));
        }catch (Exception e){
            e.printStackTrace();
        }
        mainFramLayout.addView(imageView);

        // The frame, the camera button and the placeholder all start the same capture flow. The
        // controls begin in the empty state, with no preview shown.
        mainFramLayout.setOnClickListener(view1 -> captureImage());
        imgPreview.setVisibility(View.GONE);
        txtPlaceHolder.setVisibility(View.VISIBLE);
        btnCamera.setVisibility(View.VISIBLE);
        btnCamera.setOnClickListener(view1 -> captureImage());
        txtPlaceHolder.setOnClickListener(view1 -> captureImage());
        // The inflated camera controls are added last, below the validation row.
        addView(view);

    }


    /**
     * Takes the captured bitmap for this field, shows it in the preview, hides the capture
     * controls and clears any error. hasValue also needs the static path set by createImageFile,
     * so a bitmap alone does not count as a value. In multi-screen mode, screenLayout then
     * re-checks display logic.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imgPreview.setVisibility(View.VISIBLE);
        txtPlaceHolder.setVisibility(View.GONE);
        btnCamera.setVisibility(View.GONE);
        imgPreview.setImageBitmap(bitmap);
        hideError();
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")){
            screenLayout.getDataToCheckForValueFieldDisplayLogic();
            screenLayout.onFieldDisplayDataChanged(field.getFieldType());
        }
    }

    /**
     * Reflects the last setValidation run and is true until a submit fails.
     */
    public boolean isEnteredValueValid() {
        return isEnteredValueValid;
    }

    public boolean isValueEntered() {
        return isValueEntered;
    }

    /**
     * Each submit runs the required-field check again.
     */
    @Override
    public void onSubmitClick() {
        setValidation();
    }

    /**
     * Builds the row that holds the error text. Its height comes from a dimension resource and its
     * weight sum is 1. The text view takes half the row in landscape single layout, the full row
     * in other landscape layouts, and 0.8 of it in portrait.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        layoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setWeightSum(1);

        validationTextView = new TextViewWithCustomTypeFace(context);
        LinearLayout.LayoutParams validationParms = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen.validation_msg_height));
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            if (field.getDisplayLayout().equalsIgnoreCase("single")){
                validationParms.weight = 0.5f;
            }else {
                validationParms.weight = 1;
            }
        }else {
            validationParms.weight = 0.8F;
        }

        validationParms.gravity = Gravity.BOTTOM;
        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The error text size is set in raw pixels from a dimension, so it does not follow the
        // user's font scale, unlike the label.
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.validation_msg_txt_size));
        validationTextView.setLayoutParams(validationParms);
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // INVISIBLE rather than GONE keeps the row's height reserved, so showing an error does not
        // shift the views below it.
        validationTextView.setVisibility(INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        validationTextView.setText(context.getResources().getString(R.string.Please_select_any_value));
        validationTextView.setTextColor(Color.RED);


        linearLayout.addView(validationTextView);
        return linearLayout;
    }

    /**
     * Shows the message in red. When the activity's scroll flag is set, the flag is cleared first,
     * so only the first field to report an error scrolls. The scroll view is looked for two and
     * then three levels up. The context must implement HaveToScrollUpChecker, or the cast outside
     * the try throws.
     */
    public void setError(CharSequence errorMsg) {
        validationTextView.setText(errorMsg);
        validationTextView.setTextColor(Color.RED);
        validationTextView.setVisibility(VISIBLE);

        if (((HaveToScrollUpChecker) context).getHaveToScrollUp() == true) {
            try {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                // If the grandparent is the scroll view, it scrolls to this view's top. If the
                // great-grandparent is, it scrolls to the parent's top, because the parent is then
                // the direct child holding this field.
                if (getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) ((View) getParent()).getParent()).scrollTo(0, getTop());
                } else if (((View) getParent().getParent()).getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) ((View) ((View) getParent()).getParent()).getParent())
                            .scrollTo(0, ((View) getParent()).getTop());
                } else {
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }
            } catch (ClassCastException cce) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }

    public void hideError() {
        validationTextView.setVisibility(INVISIBLE);
    }

    /**
     * A field is invalid only when required equals 1 and hasValue is false. The error text is then
     * set and the view scrolls there, which happens on every failed submit without the flag used
     * by setError. Any other required value marks the field valid and hides the error, and an
     * IllegalArgumentException is ignored.
     */
    private void setValidation() {
        try {
            if (field.getRequired().equals("1") && !hasValue()) {
                isEnteredValueValid = false;
                if (validationTextView != null) {
                    validationTextView.setText(context.getResources().getString(R.string.Value_is_required_in_this_field));

                    validationTextView.setVisibility(VISIBLE);
                } else {
                    System.out.println("validation view is null : " + this.getClass().getName());
                }

                // The same two-level and three-level search for a scroll view as setError uses.
                try {
                    if (getParent().getParent() instanceof CustomScrollView) {
                        ((CustomScrollView) ((View) getParent()).getParent()).scrollTo(0, getTop());
                    } else if (((View) getParent().getParent()).getParent() instanceof CustomScrollView) {
                        ((CustomScrollView) ((View) ((View) getParent()).getParent()).getParent()).scrollTo(0, ((View) getParent()).getTop());
                    } else {
                        System.out.println("Class cast exception while casting class to CustomScrollView");
                    }
                } catch (ClassCastException cce) {
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }
            } else {
                isEnteredValueValid = true;
                if (validationTextView != null) {

                    validationTextView.setVisibility(INVISIBLE);
                } else {
                    System.out.println("validation view is null : " + this.getClass().getName());
                }
            }
        } catch (IllegalArgumentException iae) {

        }


    }


    /*
     * CAPTURING CAMERA IMAGE - will launch camera app request image capture
     */
    private void captureImage() {

        if (hasCameraPermission()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (hasStoragePermission()) {
                    //Check the current activity

                    if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")){
                        ((FeedbackFormActivity)context).setCurrentCameraActiveId(Integer.parseInt(field.getFieldId()));
                    }

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera is launched only when some app can handle the capture intent.
                    // Otherwise the tap does nothing.
                    if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            // Creating the file also sets imageName and the shared
                            // mCurrentPhotoPath, before the camera app even opens.
                            photoFile = createImageFile();
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // From API 24, passing a file URI to another app throws
                                // FileUriExposedException, so a FileProvider content URI is used
                                // instead. The authority string must match the provider declared
                                // by the app.
                                if (24 <= android.os.Build.VERSION.SDK_INT)
                                    photoURI = FileProvider.getUriForFile(context, "com.renlerex.feedback" + ".fileprovider", photoFile);
                                else
                                    photoURI = Uri.fromFile(photoFile);

                                if (photoURI != null) {
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    // A special setting of back (any case) asks for the rear lens
                                    // through 0 and false extras. Any other value, including null,
                                    // asks for the front lens.
                                    if ((field.getSpecialSettingVal() != null) &&
                                            (field.getSpecialSettingVal().
                                                    compareToIgnoreCase("back") == 0)) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 0);
                                        } else
                                            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false);

                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                            takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                                        } else
                                            takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

                                    }

                                    //Setting current layout for firing intent
                                    ((FeedbackFormActivity) context).setCurrentFieldId(field.getFieldId());
                                    ((Activity) context).startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                                }
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                //Check the current activity

                if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")){
                    ((FeedbackFormActivity)context).setCurrentCameraActiveId(Integer.parseInt(field.getFieldId()));
                }

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // Same URI choice as the branch above: a content URI from FileProvider
                            // on API 24 and later.
                            if (24 <= android.os.Build.VERSION.SDK_INT)
                                photoURI = FileProvider.getUriForFile(context, "com.renlerex.feedback" + ".fileprovider", photoFile);
                            else
                                photoURI = Uri.fromFile(photoFile);

                            if (photoURI != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // Same lens rule: back (any case) means rear, and everything else
                                // means front.
                                if ((field.getSpecialSettingVal() != null) &&
                                        (field.getSpecialSettingVal().
                                                compareToIgnoreCase("back") == 0)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                        takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 0);
                                    } else
                                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false);

                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                        takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                                    } else
                                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

                                }

                                //Setting current layout for firing intent
                                ((FeedbackFormActivity) context).setCurrentFieldId(field.getFieldId());
                                ((Activity) context).startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

    }

    // Returning the file URI
    public Uri getOutputMediaFileUri(int type) {
        // Uri.fromFile throws NullPointerException when getOutputMediaFile returns null, which
        // happens for an unknown type or when the directory cannot be created.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    // returning file
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustViewSize();
    }
    public void adjustViewSize(){
        imageView.setMinimumHeight(imageView.getimageViewWidth());
    }

    /**
     * Copies hasValue into isValueEntered. It is called through OnSetisValueEnter, so the flag is
     * only as fresh as the last call.
     */
    private void setValueForisEnteredValueValid() {

        if (hasValue()) {
            isValueEntered = true;

        } else {
            isValueEntered = false;
        }

    }
    @Override
    public void OnSetisValueEnter() {
        setValueForisEnteredValueValid();

    }

    public static Uri getFileUri() {
        return fileUri;
    }


    /**
     * File.createTempFile puts a unique random part between the prefix and .jpg, so captures made
     * in the same second still get distinct names. It creates an empty file on disk. The method
     * also stores the name in imageName and sets the static path, prefixed with file:, which every
     * instance's hasValue reads.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */

        );
        imageName = image.getName();
        Log.d("ImageName:", imageName);

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Gathers whichever of the write-storage, read-storage and camera permissions are missing and
     * requests them all in a single dialog. It returns false if anything was missing and true only
     * when all three are granted.
     */
    private boolean checkAndRequestPermissions() {
        int storage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int storage1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        List<String> listPermission = new ArrayList<>();
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (storage1 != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.CAMERA);
        }
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions((FeedbackFormActivity) context, listPermission.toArray(new String[listPermission.size()]), 1078);
            return false;
        }

        return true;
    }

    public Field getField() {
        return field;
    }

    /**
     * Creates and stores the subtitle view so that updateSubtextInPiping can find it later. If
     * LangCode has no key, the raw subtitle string is shown as-is. The text passes through
     * splitString only when it is not empty, and its size comes from the label size through the
     * table below.
     */
    private TextView setSubText() {
        mainSubText_View = new TextView(context);
        //set Orientation: RTL
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")){
            mainSubText_View.setTextDirection(TEXT_DIRECTION_RTL);
        }
        LinearLayout.LayoutParams labelParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            labelParms.setMargins(0,(int) context.getResources().getDimension(R.dimen.dp_5),0,
                    (int) context.getResources().getDimension(R.dimen.dp_2));
        }else {
            labelParms.setMargins(0,(int) context.getResources().getDimension(R.dimen.dp_10),0,
                    (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        mainSubText_View.setLayoutParams(labelParms);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")){
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        try {
            JSONObject object = new JSONObject(field.getSubTitle());
            if (object.has(LangCode)) {
                mainSubText_View.setText(object.getString(LangCode));
            } else {
                mainSubText_View.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
            if (field_output_map != null) {
                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
            }
        }
        try {
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        } catch (Exception e) {
            // Fall back to black if the color can't be parsed
            mainSubText_View.setTextColor(Color.BLACK);
        }
        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the label size to a smaller subtitle size. Sizes of 10 or less lose 2, so 10
        // becomes 8. Otherwise each range has a fixed value: a label of 18 gives 14, 21 gives 15,
        // 40 gives 21.5, and anything above 59 gives 30.
        float newSize = size_of_lable;
        if (size_of_lable <= 10) {
            newSize = size_of_lable - 2;
        }else if (size_of_lable > 10 && size_of_lable <= 11) {
            newSize = 9;
        } else if (size_of_lable > 11 && size_of_lable <= 14) {
            newSize = 10;
        } else if (size_of_lable > 14 && size_of_lable <= 16) {
            newSize = 12;
        } else if (size_of_lable > 16 && size_of_lable <= 17) {
            newSize = 13;
        } else if (size_of_lable > 17 && size_of_lable <= 20) {
            newSize = 14;
        } else if (size_of_lable > 20 && size_of_lable <= 23) {
            newSize = 15;
        } else if (size_of_lable > 23 && size_of_lable <= 26) {
            newSize = 16;
        } else if (size_of_lable > 26 && size_of_lable <= 28) {
            newSize = 17;
        } else if (size_of_lable > 28 && size_of_lable <= 30) {
            newSize = 18;
        } else if (size_of_lable > 30 && size_of_lable <= 32) {
            newSize = 19;
        } else if (size_of_lable > 32 && size_of_lable <= 35) {
            newSize = 20;
        } else if (size_of_lable > 35 && size_of_lable <= 38) {
            newSize = 21;
        } else if (size_of_lable > 38 && size_of_lable <= 41) {
            newSize = (float) 21.5;
        } else if (size_of_lable > 41 && size_of_lable <= 44) {
            newSize = 22;
        } else if (size_of_lable > 44 && size_of_lable <= 47) {
            newSize = 23;
        } else if (size_of_lable > 47 && size_of_lable <= 50) {
            newSize = 25;
        } else if (size_of_lable > 50 && size_of_lable <= 53) {
            newSize = 26;
        } else if (size_of_lable > 53 && size_of_lable <= 56) {
            newSize = 27;
        } else if (size_of_lable > 56 && size_of_lable <= 59) {
            newSize = 28;
        } else if (size_of_lable > 59) {
            newSize = 30;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
        return mainSubText_View;
    }


    /**
     * Stops video playback, and only applies when this field embeds a video.
     */
    public void updateVideo() {
        if (uploadVideoClass != null)
            uploadVideoClass.stopPlaying();
    }
    /**
     * Returns true at once if the camera permission is granted. Otherwise it starts a permission
     * request and returns false, and the caller stops without a result callback.
     */
    private boolean hasCameraPermission() {
        int camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        List<String> listPermission = new ArrayList<>();
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.CAMERA);
        }
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions((FeedbackFormActivity) context, listPermission.toArray(new String[listPermission.size()]), 1078);
            return false;
        }
        return true;
    }
    /**
     * Checks write-storage permission in the same way, using its own request code, which differs
     * from the camera one.
     */
    private boolean hasStoragePermission() {
        int storage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermission = new ArrayList<>();
        if (storage != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions((FeedbackFormActivity) context, listPermission.toArray(new String[listPermission.size()]), 1079);
            return false;
        }

        return true;
    }
    /**
     * Public entry point to the same flow that a tap on the camera controls starts.
     */
    public void openCamera() {
        captureImage();
    }

    public void setFieldData(String fieldLogicValue) {

    }
    public String getMongoId() {
        return field.getFieldMongoId();
    }

    /**
     * Reports only whether display rules exist, not whether they are met.
     * checkForDisplayLogicValue gives the outcome.
     */
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }
    public boolean checkForDisplayLogic() {
        if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks this field's display rules against the current answers. A true result means the rules
     * are not met, matching the failed log labels; false means they are met. It returns true when
     * no answer data exists or when no rule shape decides.
     */
    public boolean checkForDisplayLogicValue() {
        HashMap<String, String> mapforChoiceAction = new HashMap<>();
        HashMap<String, String> mapforOptionAction = new HashMap<>();
        HashMap<String, String> mapforFieldAction = new HashMap<>();
        List<String> dataFieldIds = new ArrayList<>();
        List<String> preMongoFieldArrayList = new ArrayList<>();
        List<String> actionTaken = new ArrayList<>();
        List<String> DisplayLogic_preMongoChoiceId = new ArrayList<>();
        List<String> DisplayLogic_RefValue = new ArrayList<>();
        List<String> saved_values = new ArrayList<>();
        List<String> DisplayLogic_OptionId = new ArrayList<>();
        List<List<Integer>> arrayList = new ArrayList<>();
        List<Integer> ccList = new ArrayList<>();

        boolean singleterm = false, single_list = false, multiple_list = false, sub_single_list = false;
        // An expression of length 1, such as 1, is treated as a single condition and is not
        // converted. A null expression leaves every shape flag false.
        if (mDisplayLogicExpression != null) {
            if (mDisplayLogicExpression.length() == 1) {
                // A single condition, no expression to convert
                singleterm = true;
            } else {
                arrayList = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", arrayList.toString());
            }
        }
        if (arrayList != null && arrayList.size() > 0) {
            // A single group of indexes from the expression counts as one list, and its conditions
            // are combined by the AND helpers below. single_list is set only if that group holds
            // at least one index.
            if (arrayList.size() <= 1) {
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int j = 0; j < arrayList.get(i).size(); j++) {
                        ccList.add(arrayList.get(i).get(j));
                        Log.d("ConvertedExpression:", arrayList.get(i).get(j) + "");
                        single_list = true;
                    }
                }

            } else {
                // More than one group is the multiple case. If any group holds more than one
                // index, each group is evaluated on its own further down.
                multiple_list = true;
                for (int i = 0; i < arrayList.size(); i++) {
                    Log.d("ConvertedExpression:", arrayList.get(i) + "");
                    if (arrayList.get(i).size() > 1) {
                        sub_single_list = true;
                    }
                }
            }
        }

        JSONArray jsonArray;
        boolean isMultiple_screen = false;

        // In multi-screen mode the answers come from screenLayout, otherwise from the activity.
        // Either way this needs a non-null source.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            jsonArray = screenLayout.getDataToCheckForDisplayLogic();
            isMultiple_screen = true;
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }

        if (jsonArray != null && jsonArray.length() > 0) {
            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            String fieldId = "";

            // These lists are filled in the same order as mDisplayLogicList, so index i in them
            // refers to condition i. Conditions with a null option id are left out of
            // DisplayLogic_OptionId. The maps are keyed by choice, field and option id, so two
            // conditions with the same key keep only the later action. fieldId keeps the last
            // condition's field id.
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    fieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    actionTaken.add(mDisplayLogicList.get(i).getmActionTaken());
                    DisplayLogic_preMongoChoiceId.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    DisplayLogic_RefValue.add(mDisplayLogicList.get(i).getmRefValue());
                    if (mDisplayLogicList.get(i).getmOptionId() != null) {
                        DisplayLogic_OptionId.add(mDisplayLogicList.get(i).getmOptionId());
                    }
                    dataFieldIds.add(fieldId);
                    mapforChoiceAction.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    mapforFieldAction.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    mapforOptionAction.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());
                }
            }

            String saved_fieldValue = "";

            // Each answer adds at least one entry to saved_values. A value containing a hyphen
            // keeps its second part, so 12-Yes gives Yes. A value with commas adds every part. For
            // a comma value, or a hyphen value with fewer than two parts, the extra entry added is
            // whatever saved_fieldValue held from an earlier answer, which is empty for the first
            // one.
            for (int i = 0; i < jsonArray.length(); i++) {
                List<String> _multipleChoiceValue = new ArrayList<>();
                JSONObject jsonObject;
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    String _fieldId = jsonObject.getString("FieldId");
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String[] result = jsonObject.getString("FieldValue").split("-");
                        if (result.length >= 2) {
                            saved_fieldValue = result[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        String[] result = jsonObject.getString("FieldValue").split(",");
                        _multipleChoiceValue.addAll(Arrays.asList(result));
                    } else {
                        saved_fieldValue = jsonObject.getString("FieldValue");
                    }
                    preMongoFieldArrayList.add(_fieldId);
                    saved_values.add(saved_fieldValue);

                    if (_multipleChoiceValue.size() > 0) {
                        saved_values.addAll(_multipleChoiceValue);
                    }

                } catch (JSONException e) {
                    // A malformed answer entry, such as one without FieldValue, stops the whole
                    // evaluation with an unchecked exception.
                    throw new RuntimeException(e);
                }

            }

            HashMap<String, Boolean> logic_map = new HashMap<>();
            HashMap<String, Boolean> or_logic_map = new HashMap<>();
            HashMap<String, Boolean> sub_logic_map = new HashMap<>();
            // With a single condition, the first matching case returns at once. SL gives true when
            // the choice id is missing from the saved values, and NS gives true when it is
            // present; both look only at the first choice id. EQ and NEQ do the same with the
            // first option id. FL gives true when the field is not filled, NF when it is, both
            // using the last condition's field id.
            if (singleterm) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String type = checkActionType(actionTaken.get(i));

                    if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                        for (String str : DisplayLogic_preMongoChoiceId) {
                            switch (actionTaken.get(i)) {
                                case "SL":
                                    return !saved_values.contains((str)) ? true : false;
                                case "NS":
                                    return saved_values.contains((str)) ? true : false;
                            }
                        }
                    }
                    if (type.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (actionTaken.get(i)) {
                            // If no condition has an option id, the loop body never runs and
                            // control moves on to the next condition. The method may then end up
                            // at the final true.
                            case "EQ":
                                for (String str : DisplayLogic_OptionId) {
                                    return !saved_values.contains(str) ? true : false;
                                }
                                break;
                            case "NEQ":
                                for (String str : DisplayLogic_OptionId) {
                                    return saved_values.contains(str) ? true : false;
                                }
                                break;
                            case "FL":
                                return isMultiple_screen ? !screenLayout.checkIsValueFilled(fieldId) :
                                        !((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                            case "NF":
                                return isMultiple_screen ? screenLayout.checkIsValueFilled(fieldId) ? true : false :
                                        (((FeedbackFormActivity) context).checkIsValueFilled(fieldId) ? true : false);
                        }
                    }
                }

            } else if (single_list) {
                // Each action code present stores one result, computed by the matching AND helper
                // over every condition with that code. The combined result is true if any stored
                // result is true, false if all are false, and true if nothing was stored.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String type = checkActionType(actionTaken.get(i));
                    if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                        switch (actionTaken.get(i)) {
                            case "SL":
                                logic_map.put("SL", checkANDConditionForSLNS(mapforChoiceAction, saved_values));
                                break;
                            case "NS":
                                logic_map.put("NS", checkANDConditionForSLNS(mapforChoiceAction, saved_values));
                                break;
                        }
                    }

                    if (type.contains("compareValueWithRefValue")) {
                        switch (actionTaken.get(i)) {
                            case "EQ":
                                logic_map.put("EQ", checkAndConditionEQNEQ(mapforOptionAction, saved_values));
                                break;
                            case "FL":
                                logic_map.put("FL", checkAndConditionFLNF(isMultiple_screen, mapforFieldAction, preMongoFieldArrayList));
                                break;
                            case "NF":
                                logic_map.put("NF", checkAndConditionFLNF(isMultiple_screen, mapforFieldAction, preMongoFieldArrayList));
                                break;
                            case "NEQ":
                                logic_map.put("NEQ", checkAndConditionEQNEQ(mapforOptionAction, saved_values));
                                break;
                        }
                    }
                }

                boolean result = true;
                for (Map.Entry<String, Boolean> entry : logic_map.entrySet()) {
                    boolean value = entry.getValue();
                    if (value) {
                        Log.d("ANDCondition failed", value + "");
                        result = true;
                        break;
                    } else {
                        Log.d("ANDCondition passed", value + "");
                        result = false;
                    }
                }
                return result;
            } else if (multiple_list) {
                // Groups are checked in order. Within a group each condition gives true when it is
                // not met, and the group passes when all its results are false, which makes the
                // method return false at once. For groups [1,2] and [3], meeting conditions 1 and
                // 2 returns false without checking 3. If no group passes, the result is true.
                if (sub_single_list) {
                    if (arrayList.size() > 1) {
                        List<List<Integer>> SublistSingleList = new ArrayList<>();
                        for (List<Integer> item : arrayList) {
                            SublistSingleList.add(new ArrayList<>(item));
                        }
                        // Keeps its value across sublists whose conditions add nothing
                        boolean sub_check_list_result = true;
                        for (List<Integer> sublist : SublistSingleList) {
                            Log.d("Sublist: ", sublist + "");
                            sub_logic_map.clear();
                            boolean sub_list_check = false;

                            for (int i = 0; i < sublist.size(); i++) {
                                // Expression indexes are 1-based. An index of 0 or one past the
                                // list size throws IndexOutOfBoundsException.
                                int n = sublist.get(i) - 1;
                                Log.d("INDEX", n + "");
                                String type = checkActionType(actionTaken.get(n));
                                if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                                    switch (actionTaken.get(n)) {
                                        case "SL":
                                            // saved_values always has at least one entry here,
                                            // because the answer array was non-empty and each
                                            // answer adds one, so get(0) is in range.
                                            Log.d("FVl::", saved_values.get(0).toString());
                                            if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                                                Log.d("FVlA::", DisplayLogic_preMongoChoiceId.get(n));
                                                Log.d("FVlA::", saved_values.toString());
                                                sub_list_check = !saved_values.contains((DisplayLogic_preMongoChoiceId.get(n))) ? true : false;
                                            }
                                            // A random key per condition keeps every result in the
                                            // group separate. Keying by action code would let two
                                            // SL conditions overwrite each other.
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);
                                            break;
                                        case "NS":
                                            if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                                                sub_list_check = saved_values.contains((DisplayLogic_preMongoChoiceId.get(n))) ? true : false;
                                            }
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);
                                            break;

                                    }
                                } else if (type.contains("compareValueWithRefValue")) {
                                    switch (actionTaken.get(n)) {
                                        case "EQ":
                                            // Only this condition's own option id decides.
                                            for (String str : Collections.singletonList(mDisplayLogicList.get(n).getmOptionId())) {
                                                sub_list_check = !saved_values.contains((str)) ? true : false;
                                            }
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);
                                            break;
                                        case "NEQ":
                                            for (String str : Collections.singletonList(mDisplayLogicList.get(n).getmOptionId())) {
                                                sub_list_check = saved_values.contains((str)) ? true : false;
                                            }
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);

                                            break;
                                        case "FL":
                                            // Only this condition's own field id decides the result.
                                            for (String str : Collections.singletonList(dataFieldIds.get(n))) {
                                                sub_list_check = ((isMultiple_screen ? !screenLayout.checkIsValueFilled(str)
                                                        : !((FeedbackFormActivity) context).checkIsValueFilled(str)) ? true : false
                                                );
                                            }
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);

                                            break;
                                        case "NF":
                                            for (String str : Collections.singletonList(dataFieldIds.get(n))) {
                                                sub_list_check = ((isMultiple_screen ? screenLayout.checkIsValueFilled(str) :
                                                        ((FeedbackFormActivity) context).checkIsValueFilled(str)) ? true : false);
                                            }
                                            sub_logic_map.put(UUID.randomUUID().toString().substring(0, 5), sub_list_check);
                                            break;
                                    }
                                }
                            }

                            // If the group added no results, for example because all its actions
                            // are unsupported, sub_check_list_result keeps its previous value.
                            for (Map.Entry<String, Boolean> entry : sub_logic_map.entrySet()) {
                                boolean sub_list_check2 = entry.getValue();
                                if (sub_list_check2) {
                                    Log.d("ANDCondition failed", sub_list_check2 + "");
                                    sub_check_list_result = true;
                                    break;
                                } else {
                                    Log.d("ANDCondition passed", sub_list_check2 + "");
                                    sub_check_list_result = false;
                                }
                            }

                            if (!sub_check_list_result) {
                                // Every condition of this sublist passed
                                return false;
                            }
                        }
                    }
                    return true;
                } else {
                    // When every group holds one index, each action code stores the result of its
                    // OR helper. The method returns false if any stored result is false. For
                    // example, SL giving true and EQ giving false returns false, and no stored
                    // results returns true.
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String type = checkActionType(actionTaken.get(i));
                        if (type.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (actionTaken.get(i)) {
                                case "SL":
                                    or_logic_map.put("SL", checkORConditionForSLNS(mapforChoiceAction, saved_values));
                                    break;
                                case "NS":
                                    or_logic_map.put("NS", checkORConditionForSLNS(mapforChoiceAction, saved_values));
                                    break;
                            }
                        }

                        if (type.contains("compareValueWithRefValue")) {
                            switch (actionTaken.get(i)) {
                                case "EQ":
                                    or_logic_map.put("EQ", checkORConditionEQNEQ(mapforOptionAction, saved_values));
                                    break;
                                case "NEQ":
                                    or_logic_map.put("NEQ", checkORConditionEQNEQ(mapforOptionAction, saved_values));
                                    break;
                                case "FL":
                                    or_logic_map.put("FL", checkORConditionFLNF(isMultiple_screen, mapforFieldAction, preMongoFieldArrayList));
                                    break;
                                case "NF":
                                    or_logic_map.put("NF", checkORConditionFLNF(isMultiple_screen, mapforFieldAction, preMongoFieldArrayList));
                                    break;
                            }
                        }
                    }
                    boolean or_result = true;
                    for (Boolean value : or_logic_map.values()) {
                        if (!value) {
                            or_result = false;
                            break;
                        }
                    }
                    return or_result;
                }
            }
        }
        return true;
    }


    /**
     * The outer loop runs once per condition, and each run re-scans every entry with the same
     * action. With k SL conditions, each result is added k times, which leaves the outcome
     * unchanged. NS gives true when the choice id is saved, SL when it is not. The result is true
     * if any entry is true and false if all are false or none exist.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> hashMap, List<String> saved_value) {
        List<Boolean> and_check_list = new ArrayList<>();
        for (String and : hashMap.values()) {
            if (and.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (saved_value.contains(entry.getKey()))
                            and_check_list.add(true);
                        else and_check_list.add(false);
                    }
                }
            } else if (and.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (!saved_value.contains(entry.getKey()))
                            and_check_list.add(true);
                        else and_check_list.add(false);
                    }
                }

            }
        }
        boolean andCheck = false;
        for (Boolean str : and_check_list) {
            if (str) {
                andCheck = true;
                break;
            } else {
                andCheck = false;
            }
        }
        return andCheck;
    }

    /**
     * NF gives true when the field is filled, and FL when it is not. Field fill state comes from
     * screenLayout in multi-screen mode, otherwise from the activity. The result is true if any
     * entry is true, false if all are false, and true when the list is empty, unlike the SL/NS
     * helper.
     */
    private boolean checkAndConditionFLNF(Boolean MultipleScreen, HashMap<String, String> hashMap, List<String> savedValues) {

        List<Boolean> check_list = new ArrayList<>();
        for (String and : hashMap.values()) {
            if (and.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (MultipleScreen) {
                            if (!screenLayout.checkIsValueFilled(entry.getKey())) {
                                check_list.add(false);
                            } else check_list.add(true);
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(entry.getKey()))
                                check_list.add(false);
                            else check_list.add(true);
                        }

                    }
                }

            } else if (and.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (MultipleScreen) {
                            if (screenLayout.checkIsValueFilled(entry.getKey())) {
                                check_list.add(false);
                            } else check_list.add(true);
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(entry.getKey()))
                                check_list.add(false);
                            else check_list.add(true);
                        }
                    }
                }
            }
        }
        boolean andCheck = true;
        for (Boolean str : check_list) {
            if (str) {
                andCheck = true;
                break;
            } else {
                andCheck = false;
            }
        }
        return andCheck;
    }

    /**
     * EQ gives true when the option id is missing from the saved values, and NEQ when it is
     * present. The result is true if any entry is true, and an empty list also gives true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> hashMap, List<String> saved_value) {
        List<Boolean> check_list = new ArrayList<>();
        for (String and : hashMap.values()) {
            if (and.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (!saved_value.contains(entry.getKey())) check_list.add(true);
                        else check_list.add(false);
                    }
                }

            } else if (and.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and))
                        if (!saved_value.contains(entry.getKey())) check_list.add(false);
                        else check_list.add(true);
                }
            }
        }
        boolean andCheck = true;
        for (Boolean str : check_list) {
            if (str) {
                andCheck = true;
                break;
            } else {
                andCheck = false;
            }
        }
        return andCheck ? true : false;
    }


    /**
     * Builds the same per-condition results as the AND variant, but returns true only if every
     * entry is true. One false entry makes it false, and an empty list gives true.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> hashMap, List<String> saved_value) {
        List<Boolean> OR_check_list = new ArrayList<>();
        for (String and : hashMap.values()) {
            if (and.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (saved_value.contains(entry.getKey()))
                            OR_check_list.add(true);
                        else OR_check_list.add(false);
                    }
                }
            } else if (and.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (!saved_value.contains(entry.getKey()))
                            OR_check_list.add(true);
                        else OR_check_list.add(false);
                    }
                }

            }
        }
        boolean OR_Check = true;
        for (Boolean str : OR_check_list) {
            if (!str) {
                OR_Check = false;
                break;
            }
        }
        return OR_Check;
    }

    /**
     * Same per-condition fill checks as checkAndConditionFLNF, but every entry must be true for a
     * true result. One false makes it false.
     */
    private boolean checkORConditionFLNF(Boolean MultipleScreen, HashMap<String, String> hashMap, List<String> savedValues) {
        List<Boolean> check_list = new ArrayList<>();
        for (String OR : hashMap.values()) {
            if (OR.equalsIgnoreCase("NF")) {

                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(OR)) {
                        if (MultipleScreen) {
                            if (!screenLayout.checkIsValueFilled(entry.getKey())) {
                                check_list.add(false);
                            } else check_list.add(true);
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(entry.getKey()))
                                check_list.add(false);
                            else check_list.add(true);
                        }
                    }
                }

            } else if (OR.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(OR)) {
                        if (MultipleScreen) {
                            if (screenLayout.checkIsValueFilled(entry.getKey())) {
                                check_list.add(false);
                            } else check_list.add(true);
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(entry.getKey()))
                                check_list.add(false);
                            else check_list.add(true);
                        }
                    }
                }
            }
        }
        boolean orCheck = true;
        for (Boolean str : check_list) {
            if (!str) {
                orCheck = false;
                break;
            }
        }
        return orCheck;
    }


    /**
     * Same EQ and NEQ results as the AND variant, combined so that a single false entry gives
     * false and no entries give true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> hashMap,List<String> saved_value) {
        List<Boolean> check_list = new ArrayList<>();
        for (String and : hashMap.values()) {
            if (and.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and)) {
                        if (!saved_value.contains(entry.getKey())) check_list.add(true);
                        else check_list.add(false);
                    }
                }

            } else if (and.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue().equals(and))
                        if (!saved_value.contains(entry.getKey())) check_list.add(false);
                        else check_list.add(true);
                }
            }
        }
        boolean orCheck = true;
        for (Boolean str : check_list) {
            if (!str) {
                orCheck = false;
                break;
            }
        }
        return orCheck ? true : false;
    }

    /**
     * Splits action codes into choice comparisons (SL, NS) and reference-value comparisons. An
     * unknown code returns an empty string, so callers skip that condition. A null code throws
     * NullPointerException, because a string switch cannot handle null.
     */
    private String checkActionType(String ActionType) {
        switch (ActionType) {
            case "NS":
            case "SL":
                return "compareValueWithPreMongifiedChoiceId";
            case "CON":
            case "NCON":
            case "EQ":
            case "NEQ":
            case "FL":
            case "NF":
            case "GT":
            case "LT":
            case "GTE":
            case "LTE":
                return "compareValueWithRefValue";
            default:
                return "";
        }
    }


    /**
     * Sorts both lists in place, which changes the caller's lists. It returns true as soon as an
     * element of list1 is missing from list2, and false otherwise. For example, [a,b] against [a]
     * gives true, and [a] against [a,b] gives false.
     */
    private boolean checkFieldList(List<String> list1, List<String> list2) {
        Collections.sort(list1);
        Collections.sort(list2);
        boolean checklist;
        if (list1.size() == list2.size()) {
            for (String str : list1) {
                checklist = list2.contains(str) ? false : true;
                if (checklist) return true;
            }
        } else {
            for (String str : list1) {
                checklist = list2.contains(str) ? false : true;
                if (checklist) return true;
            }
        }
        return false;
    }

    /**
     * Builds the same JSON as getFieldData and is used when other fields evaluate their display
     * logic against this one.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        JSONObject fieldData = new JSONObject();
        try {
            fieldData.put("FieldId", FieldId);
            fieldData.put("FieldName", FieldName);
            fieldData.put("FieldValue", imageName);
            fieldData.put("IsRating", field.getIsRating());
            fieldData.put("FieldCategory", field.getFieldCategory());
            fieldData.put("isLocal", true);
            Log.d("FieldValue", fieldData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldData;
    }


    public String getFieldId() {
        return field.getFieldId();
    }

    /**
     * Must be called before any multi-screen path that uses screenLayout, such as setImage,
     * preview deletion or a display-logic check.
     */
    public void setScreenLayout(ScreenLayouts screenLayout) {
        this.screenLayout = screenLayout;
    }

}
