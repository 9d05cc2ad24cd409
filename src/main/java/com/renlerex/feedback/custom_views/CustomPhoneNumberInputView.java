/*
 * Renders one phone-number question of a feedback form as a vertical layout: optional label,
 * subtitle and image or video block, a reserved error row, then a row with a tappable country-code
 * box beside an edit text. Both constructors store field, style and language settings and read the
 * default code and view mode from PreferenceManager before calling init, which adds the children
 * in that order. Answers leave as "+code-number" through getFieldData, and validation, submit and
 * value-entered calls pass to the inner CustomEditTextFeedBackForm. Skip logic steers
 * FeedbackFormActivity navigation, while checkForDisplayLogicValue tests the field's display rules
 * against answers from ScreenLayouts or the activity.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.UploadPictureClass;
import Utils.UploadVideoClass;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.renlerex.feedback.dialogs.PhoneCodeSelectionDialog;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.ErrorDisplayhandler;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most input behaviour is passed to mainCustomEditTextFeedBackForm, which receives this view as
 * its callback target. The class itself owns the code box, the label texts, the error text and the
 * evaluation of skip and display logic. Its TextWatcher callbacks only log.
 */
public class CustomPhoneNumberInputView extends LinearLayout implements OnSubmitButtonClickListener, TextWatcher, ErrorDisplayhandler, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    /**
     * Used as a plain Context and, on several paths, cast to Activity, FeedbackFormActivity and
     * HaveToScrollUpChecker. The host must support each cast it reaches: Activity for the
     * landscape single layout, HaveToScrollUpChecker for setError, and FeedbackFormActivity for
     * single-screen logic.
     */
    private Context context;
    private CustomEditTextFeedBackForm mainCustomEditTextFeedBackForm;
    /**
     * Received from the constructor but replaced inside init by row parameters sized from a text
     * box bitmap, so the caller's value is not applied to any child.
     */
    private LayoutParams params;
    private TextView validationTextView;
    private Style style_class;
    /**
     * Field definition. Its label, subtitle and placeholder texts are parsed as JSON objects keyed
     * by language code.
     */
    private Field field;
    private TemplateDrawable templateDrawable;
    /**
     * textViewCodes shows the selected code as "(+digits)". getFieldData and
     * getFieldDataForDisplayLogic split this text on "(" and drop its last character, so the text
     * must keep that shape. mainText_View exists only when the label is non-empty, and
     * mainSubText_View only after setSubText has run.
     */
    private TextView textViewCodes, mainText_View, mainSubText_View;
    /**
     * Both constructors overwrite these defaults with the caller's sizes. size_of_lable also feeds
     * the subtitle size table in setSubText.
     */
    private float textfield_textsize = 18, size_of_lable = 21;
    /**
     * Stays "dark" unless the style supplies a theme name.
     */
    private String theme = "dark";
    private UploadVideoClass uploadVideoClass;
    /**
     * Skip logic rule of the field. setLogic and getNextShowQuestionIndex read it only when
     * IsSkipLogic is set and the host is FeedbackFormActivity.
     */
    private LogicData logicData;
    /**
     * True only when the field's skip flag equals "1", ignoring case.
     */
    private boolean IsSkipLogic;
    /**
     * Read from PreferenceManager. Only "landscape" (in any case) changes the layout; every other
     * value, including the empty default, takes the portrait path.
     */
    private String FeedbackFormViewMode = "";
    /**
     * Piping map shared with the caller, since the constructor stores the passed reference. Keys
     * look like "{{Q3}}" and values are answers. init registers this field's key with "", and
     * isEnteredValueValid writes the typed text into it.
     */
    HashMap<String, String> field_output_map;
    /**
     * LangCode is the language given at construction and serves as the fallback.
     * currentSelectedLang starts equal to it and changes only through updateLabletext.
     */
    private String LangCode, currentSelectedLang;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * Display logic copied from the field. The expression groups the rules, and the list holds the
     * rules themselves, which the expression refers to by 1-based position.
     */
    private String mDisplayLogicExpression;
    private List<DisplayLogic> mDisplayLogicList;
    private boolean isEnteredValueValid;
    private String font_type;
    /**
     * Stays null until setScreenLayout is called. The multi-screen display logic paths and
     * checkForValue dereference it.
     */
    private ScreenLayouts screenLayouts;
    /**
     * Raw stored default code, reread by reSetFieldData. Forms such as "US +1" or "(+91)" are
     * reduced to their digits before display.
     */
    private String default_country_code;

    /**
     * Must be called before any multi-screen path runs (checkForValue, checkForDisplayLogicValue),
     * because those call screenLayouts directly. Construction has already finished by then, so the
     * inner edit text received whatever value screenLayouts held during construction.
     */
    public void setScreenLayout(ScreenLayouts screenLayouts) {
        this.screenLayouts = screenLayouts;
    }

    /**
     * Full-width variant: the view fills its parent's width with wrap-content height. Order
     * matters here: field, style and language settings are stored first, preferences are read
     * next, and init runs last because it reads all of them.
     */
    public CustomPhoneNumberInputView(Context context, LayoutParams params, Field field
            , Style style_class, TemplateDrawable templateDrawable, float size_of_lable, float textfield_textsize, String LangCode, HashMap<String, String> field_output_map) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.field_output_map = field_output_map;
        LayoutParams TempParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Start/end and top/bottom padding come from dimension resources, truncated to whole
        // pixels.
        setPadding(((int) context.getResources().getDimension(R.dimen.field_start_end_padding)),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            TempParams.gravity = Gravity.START;
        } else {
            TempParams.gravity = Gravity.LEFT;
        }
        setLayoutParams(TempParams);
        // Both language fields start equal; only updateLabletext later moves currentSelectedLang.
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;

        // SDK 17 is Jelly Bean MR1; the flag records whether the device is at or above that level.
        int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion >= 17)
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        else
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;

        this.params = params;
        this.context = context;
        this.field = field;
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        this.templateDrawable = templateDrawable;
        this.logicData = field.getLogicData();
        // getIsSkipLogic must not return null, because equalsIgnoreCase is called on its result.
        // "1" in any case turns skip logic on, and any other text turns it off.
        if (field.getIsSkipLogic().equalsIgnoreCase("1")) {
            IsSkipLogic = true;
        } else {
            IsSkipLogic = false;
        }
        this.textfield_textsize = textfield_textsize;

        this.size_of_lable = size_of_lable;

        // A failed preference read is swallowed and leaves default_country_code null, which init
        // then shows as "(+91)". "(+91)" is also the default when the key is missing.
        try {
            default_country_code = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_COUNTRY_CODE, "(+91)");
        } catch (Exception e) {

        }
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (style_class.getThemeName() != null) {
            theme = style_class.getThemeName();
        }
        // Gives the field the sequence id "Q0" when it has none, so init builds the piping key
        // "{{Q0}}" rather than "{{null}}".
        if (field.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }
        // Any exception from init is printed and construction still completes. Children added
        // before the failure stay in place, and the later ones are missing.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-column variant: width 0 with weight 0.5 lets two such views share a horizontal parent
     * equally. Apart from these layout parameters, the setup matches the full-width constructor
     * step for step.
     */
    public CustomPhoneNumberInputView(Context context, LayoutParams params, Field field
            , Style style_class, TemplateDrawable templateDrawable, boolean isFeedbackFormVertical, float size_of_lable, float textfield_textsize, String LangCode, HashMap<String, String> field_output_map) {
        super(context);
        this.field_output_map = field_output_map;
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams TempParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
        setPadding(((int) context.getResources().getDimension(R.dimen.field_start_end_padding)),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                (int) context.getResources().getDimension(R.dimen.field_start_end_padding),
                (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            TempParams.gravity = Gravity.START;
        } else {
            TempParams.gravity = Gravity.LEFT;
        }
        setLayoutParams(TempParams);
        this.LangCode = LangCode;
        this.currentSelectedLang = LangCode;

        int androidVersion = Build.VERSION.SDK_INT;
        if (androidVersion >= 17)
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = true;
        else
            IsBuildVrsnAbove_JELLY_BEAN_MR1 = false;

        this.params = params;
        this.context = context;
        this.field = field;
        this.mDisplayLogicExpression = field.getmDisplayLogicExpression();
        this.mDisplayLogicList = field.getDisplayLogic();
        this.style_class = style_class;
        this.font_type = style_class.getFontType();
        this.templateDrawable = templateDrawable;
        this.logicData = field.getLogicData();
        if (field.getIsSkipLogic().equalsIgnoreCase("1")) {
            IsSkipLogic = true;
        } else {
            IsSkipLogic = false;
        }
        this.textfield_textsize = textfield_textsize;
        this.size_of_lable = size_of_lable;

        try {
            default_country_code = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_COUNTRY_CODE, "(+91)");
        } catch (Exception e) {

        }
        try {
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (style_class.getThemeName() != null) {
            theme = style_class.getThemeName();
        }
        if (field.getQuestionSequenceId() == null) {
            this.field.setQuestionSequenceId("Q0");
        }
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds children in a fixed top-to-bottom order: label, subtitle, image or video block,
     * validation row, then the code and number row. Several exceptions thrown here escape to the
     * constructor and stop the remaining children from being added: a non-JSON subtitle on the
     * image path, a non-numeric image count, or an unparsable value colour.
     */
    private void init() throws Exception {
        // Registers this question in the piping map with an empty answer, so labels of other
        // questions that reference it find a key before anything is typed.
        field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", "");
        // The label is shown only when its text is not exactly "". getFieldLabel must not return
        // null here.
        if (!field.getFieldLabel().equals("")) {
            mainText_View = new TextView(context);
            // Arabic, Hebrew and Dhivehi codes switch the label to right-to-left text direction;
            // every other code keeps the default.
            if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                    !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                    !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
                mainText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            LayoutParams mainText_ViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(mainText_ViewParams);
            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            try {
                // The label is expected to be a JSON object keyed by language code. If that object
                // lacks LangCode, the raw JSON text is shown. If the label is not JSON at all, the
                // exception is printed and the TextView keeps no text.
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
                // Passes the label through Util.splitString with the piping map. Any failure is
                // ignored, and the text stays as set above.
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            } catch (Exception e) {

            }
            try {
                // A missing or unparsable label colour falls back to black instead of stopping
                // init.
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            } catch (Exception e) {
                mainText_View.setTextColor(Color.BLACK);
            }
            try {
                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The one-argument setTextSize uses scaled pixels, whereas the edit text and code box
            // below are sized in dp.
            mainText_View.setTextSize(size_of_lable);
            addView(mainText_View);
        }
        // Add Subtext here
        if (!TextUtils.isEmpty(field.getSubTitle())) {
            if (!TextUtils.isEmpty(LangCode)) {
                // The subtitle is added only when it is a JSON object with text for LangCode.
                // Otherwise no subtitle is added here and init goes on.
                try {
                    // optString returns "" for a missing key, so a subtitle JSON without LangCode
                    // adds nothing here.
                    if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {
                        addView(setSubText());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (field != null) {
            if (!TextUtils.isEmpty(field.getMediaType())) {
                // Only "image" and "video" add media. Any other media type adds nothing, and init
                // continues with the validation row.
                switch (field.getMediaType()) {
                    case "image":
                        if (!TextUtils.isEmpty(field.getQuesHasImages())) {
                            // getQuesHasImages is parsed as a count. Zero or less adds no picture
                            // block, and a non-numeric value throws out of init.
                            if (Integer.parseInt(field.getQuesHasImages()) > 0) {
                                // Picture block padding by device and mode: tablet landscape 10,
                                // tablet portrait 13, phone landscape 22, phone portrait 0.
                                int padding = 0;
                                if (Util.isTablet(context)) {
                                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        padding = 10;
                                    } else {
                                        padding = 13;
                                    }
                                } else {
                                    if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                                        padding = 22;
                                    } else {
                                        padding = 0;
                                    }
                                }
                                // Every branch builds the same UploadPictureClass; only the
                                // padding argument differs. When the subtitle has text for
                                // LangCode on a tablet, 10 replaces the table value, so a tablet
                                // in portrait gets 10 instead of 13. Phones keep the table value
                                // in every case.
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        // This JSONObject constructor sits outside any local try,
                                        // so a subtitle that is not JSON throws out of init at
                                        // this point.
                                        if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {
                                            addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, padding, 0, "CustomPhoneNumber").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        } else {
                                            addView(Util.isTablet(context) ? new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, 0, "CustomPhoneNumber").init_picture_upload(Integer.parseInt(field.getQuesHasImages())) : new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, padding, 0, "CustomPhoneNumber").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                        }
                                    } else {
                                        addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, padding, 0, "CustomPhoneNumber").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                    }
                                } else {
                                    addView(new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, padding, 0, "CustomPhoneNumber").init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                                }
                            }
                        }
                        break;
                    // Video margins start at 20 on both sides. Tablets use left -10 and right 20.
                    // Phones use left -70. On phones the right margin becomes 38 when the subtitle
                    // JSON holds an empty string for LangCode, and 0 when the key is missing or
                    // the subtitle is not JSON, because getString or the JSONObject constructor
                    // throws.
                    case "video":
                        if (!TextUtils.isEmpty(field.getVideoEmbedScript())) {
                            int marginLeft = 20;
                            int marginRight = 20;
                            if (Util.isTablet(context)) {
                                marginLeft = -10;
                            } else {
                                if (!TextUtils.isEmpty(field.getSubTitle())) {
                                    if (!TextUtils.isEmpty(LangCode)) {
                                        try {
                                            if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                                marginRight = 38;
                                            }
                                        } catch (Exception e) {
                                            marginRight = 0;
                                        }
                                    }
                                }
                                marginLeft = -70;
                            }

                            uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, field.getVideoEmbedScript(), marginRight, marginLeft);
                            LinearLayout linearLayout_video = uploadVideoClass.init_video_upload();
                            // init_video_upload may return null, in which case no video view is
                            // added.
                            if (linearLayout_video != null) {
                                addView(linearLayout_video);
                            }
                        }
                        break;
                }
            }
        }
        // The validation row goes above the input row. Its text starts INVISIBLE, so showing an
        // error later does not shift the row below it.
        addView(getValidationMessagelayout());

        LinearLayout main_ll = new LinearLayout(context);
        // The input row's height is the pixel height of a background bitmap chosen by font type:
        // small, large, or medium for anything else. Only the landscape two-column case uses the
        // double-column bitmaps; landscape single and portrait share the same ones. The cast to
        // BitmapDrawable requires these resources to be bitmaps.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_small);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_small = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_small.getHeight());

            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_large);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_large = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_large.getHeight());
            } else {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_medium);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_medium = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_medium.getHeight());
            }
        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("double")) {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_small = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_small.getHeight());

            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_large = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_large.getHeight());
            } else {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_medium = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_medium.getHeight());
            }
        } else {
            if (style_class.getFontType().equalsIgnoreCase("small")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_small);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_small = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_small.getHeight());

            } else if (style_class.getFontType().equalsIgnoreCase("large")) {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_large);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_large = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_large.getHeight());
            } else {
                Drawable dd = getResources().getDrawable(R.drawable.textbox_bg_gray_medium);
                BitmapDrawable bitDW_STATUS_ALL = ((BitmapDrawable) dd);
                Bitmap bitmap_all_medium = bitDW_STATUS_ALL.getBitmap();
                params = new LayoutParams(LayoutParams.MATCH_PARENT, bitmap_all_medium.getHeight());
            }
        }

        // In landscape single layout the row is inset by an eighth of the screen width on each
        // side. A 1600 px wide screen gives 200 px margins and a 1200 px row. context must be an
        // Activity here.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            int width = metrics.widthPixels;
            params.setMargins(width / 8, 0, width / 8, 0);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }

        main_ll.setLayoutParams(params);

        // The weights sum to 1: code box 0.2, spacer 0.025, input 0.775. In landscape single
        // layout for old fields they are 0.3, 0.025 and 0.675. Changing one weight means adjusting
        // the others to keep that sum.
        main_ll.setWeightSum(1);
        main_ll.setOrientation(HORIZONTAL);
        textViewCodes = new TextView(context);
        // Width 0 with a weight lets the code box take its share of the row's width.
        LayoutParams params1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            if (field.isOld()) {
                params1.weight = 0.3f;
            } else {
                params1.weight = 0.2f;
            }
        } else {
            params1.weight = 0.2f;
        }
        textViewCodes.setLayoutParams(params1);
        // Two drawables are built from the same arguments, so the code box and the input each get
        // their own instance. isOld chooses between this outlined style and a solid rounded style
        // built from the style class.
        ButtonDrawableTemplates submitButtonDrawable = new ButtonDrawableTemplates();
        Drawable boarder_drawable = submitButtonDrawable.getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()), (int) context.getResources().getDimension(R.dimen.ring_width), (int) context.getResources().getDimension(R.dimen.element_corner_radius));
        Drawable DefaultDrawable = submitButtonDrawable.getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()), (int) context.getResources().getDimension(R.dimen.ring_width), (int) context.getResources().getDimension(R.dimen.element_corner_radius));
        if (field.isOld()) {
            textViewCodes.setBackground(boarder_drawable);
        } else {
            textViewCodes.setBackground(submitButtonDrawable.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
        }
        // Sized in dp, matching the edit text below.
        textViewCodes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);
        textViewCodes.setGravity(Gravity.CENTER);
        textViewCodes.setPadding(Util.convertDpToPixel(10, context), 0, Util.convertDpToPixel(10, context), 0);
        // A null stored code shows "(+91)".
        if (default_country_code != null) {
            try {
                // Keeps only the digits of the stored code and wraps them as "(+digits)": "US +1"
                // (Settings), "IN (+91)" (the code dialog) and "(+1)" (the login) become "(+1)",
                // "(+91)" and "(+1)".
                textViewCodes.setText("(+" + default_country_code.replaceAll("\\D", "") + ")");
            } catch (Exception e) {
                textViewCodes.setText("(+91)");
            }
        } else {
            textViewCodes.setText("(+91)");
        }

        try {
            textViewCodes.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewCodes.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        textViewCodes.setSingleLine(true);
        // Tapping the code opens PhoneCodeSelectionDialog. The dialog receives textViewCodes
        // itself, along with the font family, isOld, language and style, and it can be cancelled.
        textViewCodes.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PhoneCodeSelectionDialog phoneCodeSelectionDialog = new PhoneCodeSelectionDialog(context, textViewCodes, false, style_class.getFontFamily(), field.isOld(), LangCode, style_class);
                phoneCodeSelectionDialog.setCancelable(true);
                phoneCodeSelectionDialog.show();
            }
        });

        main_ll.addView(textViewCodes);

        // Transparent spacer with weight 0.025 that keeps a gap between the code box and the
        // input.
        FrameLayout frameLayout = new FrameLayout(context);
        LayoutParams paramsss = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        paramsss.weight = 0.025f;
        frameLayout.setLayoutParams(paramsss);
        frameLayout.setBackgroundResource(android.R.color.transparent);
        main_ll.addView(frameLayout);
        // The edit text gets this view as its callback target, along with the value screenLayouts
        // holds at this moment.
        mainCustomEditTextFeedBackForm = new CustomEditTextFeedBackForm(context, screenLayouts, field, Color.parseColor(style_class.getFontColor_Value()), CustomPhoneNumberInputView.this, LangCode);
        LayoutParams params2 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            if (field.isOld()) {
                params2.weight = 0.675f;
            } else {
                params2.weight = 0.775f;
            }
        } else {
            params2.weight = 0.775f;
        }
        mainCustomEditTextFeedBackForm.setLayoutParams(params2);

        mainCustomEditTextFeedBackForm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize);

        // The initial hint is the field label, not the placeholder. reSetFieldData and
        // updateLabletext later replace it with placeholder text.
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(LangCode)) {
                mainCustomEditTextFeedBackForm.setHint(jsonObject.getString(LangCode));
            } else {
                mainCustomEditTextFeedBackForm.setHint(field.getFieldLabel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The hint uses the value colour at half alpha, so an opaque colour with alpha 255 becomes
        // round(127.5) = 128.
        mainCustomEditTextFeedBackForm.setHintTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()), 0.5f));
        mainCustomEditTextFeedBackForm.setMaxWidth(mainCustomEditTextFeedBackForm.getWidth());
        mainCustomEditTextFeedBackForm.setSingleLine(true);
        mainCustomEditTextFeedBackForm.setBackgroundColor(Color.TRANSPARENT);
        try {
            mainCustomEditTextFeedBackForm.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewCodes.setGravity(Gravity.CENTER);
        // For the three right-to-left codes the typed number is right-aligned; other codes keep
        // the default alignment. Both cases are vertically centred.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            mainCustomEditTextFeedBackForm.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            mainCustomEditTextFeedBackForm.setGravity(Gravity.CENTER_VERTICAL);
        }
        // Start and end padding share one dimension resource.
        mainCustomEditTextFeedBackForm.setPadding((int) context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0, (int) context.getResources().getDimension(R.dimen.edit_text_start_padding_one), 0);
        if (field.isOld()) {
            mainCustomEditTextFeedBackForm.setBackground(DefaultDrawable);
        } else {
            mainCustomEditTextFeedBackForm.setBackground(submitButtonDrawable.getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, 2, Constant.BUTTON_RADIUS));
        }

        main_ll.addView(mainCustomEditTextFeedBackForm);
        addView(main_ll);
    }

    /**
     * Combines the code box and the typed number into FieldValue. With "(+91)", the split on "("
     * gives ["", "+91)"] and the trailing ")" is dropped, so a typed 9876543210 becomes
     * "+91-9876543210". An empty number stays "" with no code. The code text must contain "(" or
     * the index 1 access throws. A JSONException is printed and null is returned.
     */
    public JSONObject getFieldData() {
        String str[] = textViewCodes.getText().toString().split(Pattern.quote("("));
        String countryCode = str[1];
        JSONObject jsonObject = null;
        try {
            String fieldValue = null;
            if (mainCustomEditTextFeedBackForm.getFieldData().getString("FieldValue").length() == 0) {
                jsonObject = mainCustomEditTextFeedBackForm.getFieldData().put("FieldValue", "");
            } else {
                fieldValue = countryCode.substring(0, countryCode.length() - 1) + "-" + mainCustomEditTextFeedBackForm.getFieldData().getString("FieldValue");
                jsonObject = mainCustomEditTextFeedBackForm.getFieldData().put("FieldValue", fieldValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Applies skip logic to FeedbackFormActivity navigation. It does nothing unless logicData
     * exists, skip logic is on, and the context's simple class name is FeedbackFormActivity. "LB"
     * acts when the answer is empty and "NB" when it is filled: the acting case hides the listed
     * screens and jumps, while the other case removes the listed screens from the hide list.
     */
    public void setLogic() {
        if (logicData != null) {
            if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                if (IsSkipLogic) {
                    // Emptiness is tested on the raw edit text, so a value of spaces counts as
                    // filled.
                    if (mainCustomEditTextFeedBackForm.getText().toString().equalsIgnoreCase("")) {
                        if (logicData.getActionTaken().equalsIgnoreCase("LB")) {
                            if (!logicData.getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                            }
                            // skipToScreen "thankyou" clears the next-screen stack and pushes -1.
                            // Any other non-empty value must parse as an integer and is mapped
                            // through getViewFlipperIndex together with skipToScreenOrQuestion, so
                            // "3" pushes whatever flipper index the activity returns for 3. An
                            // empty value leaves the stack alone.
                            if (logicData.getSkipToScreen().equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            } else if (!logicData.getSkipToScreen().equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()), logicData.getSkipToScreenOrQuestion()));
                            }
                        } else if (logicData.getActionTaken().equalsIgnoreCase("NB")) {
                            if (!logicData.getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(logicData.getHideScreenList());
                            }
                        }
                    } else {
                        if (logicData.getActionTaken().equalsIgnoreCase("LB")) {
                            if (!logicData.getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).removeElementFromHideList(logicData.getHideScreenList());
                            }
                        } else if (logicData.getActionTaken().equalsIgnoreCase("NB")) {
                            if (!logicData.getHideScreenList().equalsIgnoreCase("")) {
                                ((FeedbackFormActivity) context).setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                            }
                            if (logicData.getSkipToScreen().equals("thankyou")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                            } else if (!logicData.getSkipToScreen().equals("")) {
                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(((FeedbackFormActivity) context).getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()), logicData.getSkipToScreenOrQuestion()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns three parts joined by "/", each a single space when unset: a hide list, a second
     * hide list, and the question to show ("-1" for the thank-you target). Example: an empty
     * answer, action "LB", hide question list "2,3" and skipToScreenOrQuestion "5" give "2,3/ /5".
     * Setting the third part also clears the activity's next-screen stack, and "thankyou"
     * additionally pushes -1.
     */
    public String getNextShowQuestionIndex() {
        String screenIndexToHide = " ";
        String questionIndexToHide = " ";
        String questionIndexToShow = " ";
        try {
            if (logicData != null) {
                if (context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
                    if (IsSkipLogic) {
                        if (mainCustomEditTextFeedBackForm
                                .getText().toString()
                                .equalsIgnoreCase("")) {
                            if (logicData.getActionTaken()
                                    .equalsIgnoreCase("LB")) {
                                if (!logicData.getHideQuestionList()
                                        .equalsIgnoreCase("")) {
                                    screenIndexToHide = logicData
                                            .getHideQuestionList();
                                }
                                if (logicData.getSkipToScreenOrQuestion()
                                        .equals("thankyou")) {
                                    ((FeedbackFormActivity) context)
                                            .clearNextScreenStack();
                                    ((FeedbackFormActivity) context)
                                            .setTopOfNextScreenStack(-1);
                                    questionIndexToShow = "-1";
                                } else if (!logicData
                                        .getSkipToScreenOrQuestion()
                                        .equals("")) {
                                    ((FeedbackFormActivity) context)
                                            .clearNextScreenStack();
                                    questionIndexToShow = logicData
                                            .getSkipToScreenOrQuestion();

                                }
                            } else if (logicData.getActionTaken()
                                    .equalsIgnoreCase("NB")) {
                                if (!logicData.getHideQuestionList()
                                        .equalsIgnoreCase("")) {
                                    questionIndexToHide = logicData
                                            .getHideQuestionList();
                                }
                            }
                        } else {
                            // With a filled answer the roles of LB and NB swap. LB only fills the
                            // second part from the hide question list, while NB fills the first
                            // part from the hide screen list and sets the jump.
                            if (logicData.getActionTaken()
                                    .equalsIgnoreCase("LB")) {
                                if (!logicData.getHideQuestionList()
                                        .equalsIgnoreCase("")) {
                                    questionIndexToHide = logicData
                                            .getHideQuestionList();
                                }
                            } else if (logicData.getActionTaken()
                                    .equalsIgnoreCase("NB")) {
                                if (!logicData.getHideScreenList()
                                        .equalsIgnoreCase("")) {
                                    screenIndexToHide = logicData
                                            .getHideScreenList();
                                }
                                if (logicData.getSkipToScreenOrQuestion()
                                        .equals("thankyou")) {
                                    ((FeedbackFormActivity) context)
                                            .clearNextScreenStack();
                                    ((FeedbackFormActivity) context)
                                            .setTopOfNextScreenStack(-1);
                                    questionIndexToShow = "-1";
                                } else if (!logicData
                                        .getSkipToScreenOrQuestion()
                                        .equals("")) {
                                    ((FeedbackFormActivity) context)
                                            .clearNextScreenStack();
                                    questionIndexToShow = logicData
                                            .getSkipToScreenOrQuestion();
                                }
                            }
                        }

                    }

                }

            }
        } catch (Exception e) {
            // On any exception the second and third parts are reset to a space, while the first
            // part keeps whatever was set before the failure.
            e.printStackTrace();
            questionIndexToHide = " ";
            questionIndexToShow = " ";
        }
        return screenIndexToHide + "/" + questionIndexToHide + "/"
                + questionIndexToShow;
    }

    /**
     * Restores the field to its initial look: error hidden, code box reloaded from the stored
     * default, text cleared, and hint taken from the placeholder.
     */
    public void reSetFieldData() {
        if (validationTextView != null) {
            validationTextView.setVisibility(INVISIBLE);
        }
        try {
            default_country_code = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_COUNTRY_CODE, "(+91)");
        } catch (Exception e) {

        }
        if (default_country_code != null) {
            try {
                textViewCodes.setText("(+" + default_country_code.replaceAll("\\D", "") + ")");
            } catch (Exception e) {
                textViewCodes.setText("(+91)");
            }
        } else {
            textViewCodes.setText("(+91)");
        }
        mainCustomEditTextFeedBackForm.setText("");
        try {
            // The placeholder must be JSON. The current language is tried first, then LangCode. If
            // LangCode is missing or the placeholder is not JSON, the hint stays unchanged after
            // the exception is printed.
            final JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
            if (jsonObject.has(currentSelectedLang)) {
                mainCustomEditTextFeedBackForm.setHint(jsonObject.getString(currentSelectedLang));
            } else {
                mainCustomEditTextFeedBackForm.setHint(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the label with the current piping answers. Each map key is replaced literally in
     * the language text, and the result then goes through Util.splitString. Because answers are
     * stored with a leading space, "Number: {{Q2}}" with " 555" becomes "Number:  555". An empty
     * result leaves the label as it was. mainText_View is used directly, so the label must exist.
     */
    public void updateLabletextInPiping() {
        try {
            final JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            // The selected language is tried first. If it is missing and LangCode is missing too,
            // getString throws and the label stays unchanged.
            if (jsonObject.has(currentSelectedLang)) {
                String output = jsonObject.getString(currentSelectedLang);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String searchKey = entry.getKey();
                    String replaceWith = entry.getValue();
                    output = output.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(output)) {
                    String fieldoutput = Util.splitString(output, field_output_map);
                    mainText_View.setText(fieldoutput);
                } else if (!TextUtils.isEmpty(output)) {
                    mainText_View.setText(output);
                }

            } else {
                String output = jsonObject.getString(LangCode);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String searchKey = entry.getKey();
                    String replaceWith = entry.getValue();
                    output = output.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(output)) {
                    String fieldoutput = Util.splitString(output, field_output_map);
                    mainText_View.setText(fieldoutput);
                } else if (!TextUtils.isEmpty(output)) {
                    mainText_View.setText(output);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same piping rewrite as the label, applied to the subtitle. It does nothing when init created
     * no subtitle view.
     */
    public void updateSubtextInPiping() {
        if (mainSubText_View != null) {
            try {
                final JSONObject jsonObject = new JSONObject(field.getSubTitle());
                if (jsonObject.has(currentSelectedLang)) {
                    String output = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String searchKey = entry.getKey();
                        String replaceWith = entry.getValue();
                        output = output.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(output)) {
                        String fieldoutput = Util.splitString(output, field_output_map);
                        mainSubText_View.setText(fieldoutput);
                    } else if (!TextUtils.isEmpty(output)) {
                        mainSubText_View.setText(output);
                    }
                } else {
                    String output = jsonObject.getString(LangCode);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String searchKey = entry.getKey();
                        String replaceWith = entry.getValue();
                        output = output.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(output)) {
                        String fieldoutput = Util.splitString(output, field_output_map);
                        mainSubText_View.setText(fieldoutput);
                    } else if (!TextUtils.isEmpty(output)) {
                        mainSubText_View.setText(output);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the hint and label to a new language. Whether an error is showing is read before
     * anything changes, so that after the switch the inner edit text can rebuild its message for
     * the new language through setValidation. The new language becomes currentSelectedLang, which
     * the piping and reset methods use later.
     */
    public void updateLabletext(String currentSelectedLang) {
        boolean isError = false;
        if (validationTextView.getVisibility() == VISIBLE) {
            isError = true;
        }
        this.currentSelectedLang = currentSelectedLang;
        try {
            final JSONObject jsonObject = new JSONObject(field.getPlaceHolder());
            if (jsonObject.has(currentSelectedLang)) {
                mainCustomEditTextFeedBackForm.setHint(jsonObject.getString(currentSelectedLang));
            } else {
                mainCustomEditTextFeedBackForm.setHint(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A label JSON lacking both languages makes getString throw and keeps the old label
            // text. The piping pass below then runs on whatever text is present.
            final JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(currentSelectedLang)) {
                mainText_View.setText(jsonObject.getString(currentSelectedLang));
            } else {
                mainText_View.setText(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
        } catch (Exception e) {

        }

        if (isError) {
            mainCustomEditTextFeedBackForm.setValidation(currentSelectedLang);
        }
    }


    /**
     * Builds the fixed-height row, taken from a dimension resource, that holds the error text at
     * its bottom. The error text's width share against a weight sum of 1 is 0.5 in landscape
     * single, 1 in landscape double, and 0.8 in portrait. validationTextView is assigned here, so
     * every method that uses it needs init to have reached this point.
     */
    public LinearLayout getValidationMessagelayout() {
        final LinearLayout ll_header_textview = new LinearLayout(context);
        ll_header_textview.setGravity(Gravity.BOTTOM);

        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        layoutParams.gravity = (Gravity.BOTTOM);
        ll_header_textview.setLayoutParams(layoutParams);
        ll_header_textview.setOrientation(HORIZONTAL);
        ll_header_textview.setWeightSum(1);

        validationTextView = new TextViewWithCustomTypeFace(context);
        LayoutParams validationParams = new LayoutParams(
                0,
                (int) context.getResources()
                        .getDimension(R.dimen.validation_msg_height));

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            if (field.getDisplayLayout().equalsIgnoreCase("single")) {
                validationParams.weight = 0.5f;
            } else {
                validationParams.weight = 1f;
            }
        } else {
            validationParams.weight = 0.8f;
        }

        validationParams.gravity = Gravity.BOTTOM;

        // Same eighth-of-width inset as the input row, so the message lines up with it in
        // landscape single layout.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            int width = metrics.widthPixels;
            validationParams.setMargins(width / 8, 0, width / 8, 0);
        }

        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The size is given in raw pixels from the dimension, cast to int first, so fractional
        // pixels are dropped.
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context
                .getResources().getDimension(R.dimen.validation_msg_txt_size));

        validationTextView.setLayoutParams(validationParams);

        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // INVISIBLE rather than gone keeps the row's space reserved, so setError and hideError
        // never move the input row.
        validationTextView.setVisibility(INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        ll_header_textview.addView(validationTextView);
        return ll_header_textview;
    }

    /**
     * The TextWatcher callbacks only write an empty debug log entry; no text handling happens in
     * this class.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Log.d("", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.d("", "");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("", "");
    }

    /**
     * Submit validation is done entirely by the inner edit text.
     */
    @Override
    public void onSubmitClick() {
        mainCustomEditTextFeedBackForm.onSubmitClick();
    }


    /**
     * Besides returning the inner edit text's verdict, stores the typed number in the piping map
     * as a space plus the text under "{{Qn}}". With sequence id Q4 and text 555, "{{Q4}}" gets "
     * 555". Empty text leaves the previous value in place, so clearing the field does not clear
     * the pipe. Other fields see the answer in their piped text only after this has run.
     */
    public boolean isEnteredValueValid() {
        if (field_output_map != null && !TextUtils.isEmpty(mainCustomEditTextFeedBackForm.getText().toString())) {
            field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", " " + mainCustomEditTextFeedBackForm.getText().toString());
        }
        return mainCustomEditTextFeedBackForm.isEnteredValueValid();
    }

    public boolean isValueEntered() {
        return mainCustomEditTextFeedBackForm.isValueEntered();
    }

    public FeedBackDataCategory getFieldCategory() {
        return mainCustomEditTextFeedBackForm.getFieldCategory();
    }

    /**
     * Shows the message in red and may scroll the form to it. context must implement
     * HaveToScrollUpChecker. The flag is cleared before scrolling, so among several fields
     * reporting errors, only the first that finds it set scrolls. The scroll view is looked for
     * two and then three levels up; at two levels the target is this view's top, and at three
     * levels it is the parent's top.
     */
    public void setError(final CharSequence char_error) {
        validationTextView.setText(char_error);
        validationTextView.setTextColor(getResources().getColor(R.color.Red));
        validationTextView.setVisibility(View.VISIBLE);
        if (((HaveToScrollUpChecker) context).getHaveToScrollUp()) {
            try {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                if (getParent().getParent() instanceof CustomScrollView) {
                    ((CustomScrollView) getParent().getParent())
                            .scrollTo(0, CustomPhoneNumberInputView.this.getTop());
                } else {
                    if (getParent().getParent().getParent() instanceof CustomScrollView) {
                        ((CustomScrollView) getParent().getParent().getParent())
                                .scrollTo(0, ((View) (getParent())).getTop());
                    } else {
                        System.out.println("Class cast exception while casting class to CustomScrollView");
                    }
                }
            } catch (ClassCastException e) {
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }
        }
    }

    public void hideError() {
        validationTextView.setVisibility(View.INVISIBLE);
    }


    /**
     * Receives a value from the input side. A non-empty value in multi-screen mode makes
     * screenLayouts reload its value data for display logic and then calls
     * onFieldDisplayDataChanged with this field's type. An empty value, or single-screen mode,
     * does nothing.
     */
    @Override
    public void checkForValue(String value) {
        if (!value.toString().equalsIgnoreCase("") && PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            screenLayouts.getDataToCheckForValueFieldDisplayLogic();
            screenLayouts.onFieldDisplayDataChanged(field.getFieldType());
        }
    }

    @Override
    public void OnSetisValueEnter() {
        mainCustomEditTextFeedBackForm.OnSetisValueEnter();
    }

    /**
     * Scales only the alpha channel. 0xFF336699 with factor 0.5 gives alpha round(127.5) = 128, so
     * the result is 0x80336699, with red, green and blue kept.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public CustomEditTextFeedBackForm getMainCustomEditTextFeedBackForm() {
        return mainCustomEditTextFeedBackForm;
    }

    public Field getField() {
        return field;
    }

    //this method is for sub text which will be shown below title and above the image/video which is
    //uploaded
    private TextView setSubText() {
        // Kept in a field so updateSubtextInPiping can rewrite this view later.
        mainSubText_View = new TextView(context);
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        LayoutParams mainSubText_ViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Landscape uses the smaller top and bottom margins from the dp_5 and dp_2 dimensions.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_ViewParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            mainSubText_ViewParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        mainSubText_View.setLayoutParams(mainSubText_ViewParams);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        try {
            JSONObject jsonObject = new JSONObject(field.getSubTitle());
            // If the subtitle JSON lacks LangCode, the raw JSON text is shown; a non-JSON subtitle
            // leaves no text. init only calls this method after finding text for LangCode.
            if (jsonObject.has(LangCode)) {
                mainSubText_View.setText(jsonObject.getString(LangCode));
            } else {
                mainSubText_View.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Piping is applied only when some text was set, and only when a map exists.
        if (!TextUtils.isEmpty(mainSubText_View.getText().toString())) {
            if (field_output_map != null) {
                mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));
            }
        }
        try {
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        } catch (Exception e) {
            mainSubText_View.setTextColor(Color.BLACK);
        }
        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the label size to a smaller subtitle size through ranges closed at the top. 21
        // falls in (20, 23] and gives 15, 18 gives 14, and anything above 59 gives 30. Sizes of 10
        // or less are reduced by 2, so 8 gives 6. Fractional sizes fall into the next range up, so
        // 10.5 gives 9.
        float textfield_textsize1 = size_of_lable;
        if (size_of_lable <= 10) {
            textfield_textsize1 = size_of_lable - 2;
        } else if (size_of_lable > 10 && size_of_lable <= 11) {
            textfield_textsize1 = 9;
        } else if (size_of_lable > 11 && size_of_lable <= 14) {
            textfield_textsize1 = 10;
        } else if (size_of_lable > 14 && size_of_lable <= 16) {
            textfield_textsize1 = 12;
        } else if (size_of_lable > 16 && size_of_lable <= 17) {
            textfield_textsize1 = 13;
        } else if (size_of_lable > 17 && size_of_lable <= 20) {
            textfield_textsize1 = 14;
        } else if (size_of_lable > 20 && size_of_lable <= 23) {
            textfield_textsize1 = 15;
        } else if (size_of_lable > 23 && size_of_lable <= 26) {
            textfield_textsize1 = 16;
        } else if (size_of_lable > 26 && size_of_lable <= 28) {
            textfield_textsize1 = 17;
        } else if (size_of_lable > 28 && size_of_lable <= 30) {
            textfield_textsize1 = 18;
        } else if (size_of_lable > 30 && size_of_lable <= 32) {
            textfield_textsize1 = 19;
        } else if (size_of_lable > 32 && size_of_lable <= 35) {
            textfield_textsize1 = 20;
        } else if (size_of_lable > 35 && size_of_lable <= 38) {
            textfield_textsize1 = 21;
        } else if (size_of_lable > 38 && size_of_lable <= 41) {
            textfield_textsize1 = 21.5f;
        } else if (size_of_lable > 41 && size_of_lable <= 44) {
            textfield_textsize1 = 22f;
        } else if (size_of_lable > 44 && size_of_lable <= 47) {
            textfield_textsize1 = 23;
        } else if (size_of_lable > 47 && size_of_lable <= 50) {
            textfield_textsize1 = 25;
        } else if (size_of_lable > 50 && size_of_lable <= 53) {
            textfield_textsize1 = 26;
        } else if (size_of_lable > 53 && size_of_lable <= 56) {
            textfield_textsize1 = 27;
        } else if (size_of_lable > 56 && size_of_lable <= 59) {
            textfield_textsize1 = 28;
        } else if (size_of_lable > 59) {
            textfield_textsize1 = 30;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize1);
        return mainSubText_View;
    }

    /**
     * Stops the video block if one was created; fields without video ignore the call.
     */
    public void updateVideo() {
        if (uploadVideoClass != null) {
            uploadVideoClass.stopPlaying();
        }
    }


    public String getMongoId() {
        return field.getFieldMongoId();
    }

    /**
     * Reports whether display rules exist, not whether they are met; checkForDisplayLogicValue
     * does the evaluation.
     */
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    // True when this field has display logic conditions
    public boolean checkForDisplayLogic() {
        return mDisplayLogicList != null && mDisplayLogicList.size() > 0;
    }

    /**
     * Evaluates this field's display rules against the answers collected from the form. The
     * expression first picks one of four modes, the answers are flattened into fieldValueList, and
     * the chosen mode decides how the rule results combine. With no answers, no expression, or no
     * matching mode, the result is true. Each answer's FieldValue is read with getString, so an
     * entry without it makes the method throw a RuntimeException.
     */
    public boolean checkForDisplayLogicValue() {
        String fieldId = "";
        String fieldValue = "";
        List<String> fieldIds = new ArrayList<>();
        List<String> fieldIdsFromData = new ArrayList<>();
        List<String> action = new ArrayList<>();
        List<String> choiceIds = new ArrayList<>();
        List<String> refValues = new ArrayList<>();
        List<String> fieldValueList = new ArrayList<>();
        List<String> optionIdsList = new ArrayList<>();
        List<List<Integer>> convertedExpression = new ArrayList<>();
        List<Integer> finalSubList = new ArrayList<>();
        HashMap<String, Boolean> subListValues = new HashMap<>();
        HashMap<String, String> choiceIdsFromData = new HashMap<>();
        HashMap<String, String> optionFromData = new HashMap<>();
        HashMap<String, String> fieldIdFromData = new HashMap<>();


        Boolean isValueEnteredFromDisplayLogic = false;
        boolean isSingleGroup = false, isMultiGroup = false, isMultiTerm = false;
        boolean isSatisfyConditionMultiTerm = false;

        // A one-character expression is a single condition; longer ones are converted into groups
        if (mDisplayLogicExpression != null) {
            if (mDisplayLogicExpression.length() == 1) {
                isSingleGroup = true;
            } else {
                // Util.convertExpression returns groups of 1-based rule positions; later code
                // subtracts one to index the rule lists.
                convertedExpression = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedExpression.toString());
            }
        }

        List<List<? extends Object>> sublistvalue = new ArrayList<>();
        // One group gives the multi-term mode, and several groups give the multi-group mode. A
        // group of two or more positions also sets isSatisfyConditionMultiTerm, which sends
        // evaluation to the group-by-group branch. So [[1,2]] is multi-term, [[1],[2]] is simple
        // multi-group, and [[1,2],[3]] is evaluated group by group.
        if (convertedExpression != null && convertedExpression.size() > 0) {
            if (convertedExpression.size() <= 1) {
                for (int i = 0; i < convertedExpression.size(); i++) {
                    for (int j = 0; j < convertedExpression.get(i).size(); j++) {
                        finalSubList.add(convertedExpression.get(i).get(j));
                        Log.d("ConvertedExpression:", "" + convertedExpression.get(i).get(j));
                        isMultiTerm = true;
                    }
                }
            } else {
                for (int i = 0; i < convertedExpression.size(); i++) {
                    Log.d("ConvertedExpression:", "" + convertedExpression.get(i));
                    if (convertedExpression.get(i).size() > 1) {
                        isSatisfyConditionMultiTerm = true;
                    }
                }
                isMultiGroup = true;
            }
        }

        JSONArray jsonArray;
        // Answers come from screenLayouts when the form has several screens, and from the
        // FeedbackFormActivity context otherwise; this decides which object must be available.
        Boolean is_multiple_screen = PreferenceManager.getInstance().getBoolean("is_multiple_screen");
        if (is_multiple_screen) {
            jsonArray = screenLayouts.getDataToCheckForDisplayLogic();
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            // Builds lists indexed like the rules (action, choiceIds, refValues, fieldIds), plus
            // maps from choice id, field id and option id to action. In these maps a repeated id
            // keeps only the last rule's action. optionIdsList skips rules without an option id,
            // so its positions can differ from rule positions.
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    fieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    action.add(mDisplayLogicList.get(i).getmActionTaken());
                    choiceIds.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    refValues.add(mDisplayLogicList.get(i).getmRefValue());
                    if (mDisplayLogicList.get(i).getmOptionId() != null) {
                        optionIdsList.add(mDisplayLogicList.get(i).getmOptionId());
                    }
                    fieldIds.add(fieldId);
                    choiceIdsFromData.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    fieldIdFromData.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    optionFromData.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());
                }
            }
            // Flattens the answers. A value containing "-" keeps the second piece of its split, so
            // "+91-9876543210" becomes "9876543210". A value with "," adds each piece, so "c1,c2"
            // adds c1 and c2. Other values are added whole. The "-" test runs first, so a value
            // containing both characters is handled like a phone number.
            for (int i = 0; i < jsonArray.length(); i++) {
                List<String> splitFieldvalue = new ArrayList<>();
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String dataFieldId = jsonObject.getString("FieldId");
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String phoneNumber = jsonObject.getString("FieldValue");
                        String[] split = phoneNumber.split("-");
                        if (split.length >= 2) {
                            fieldValue = split[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        String cheboxSelectedValu = jsonObject.getString("FieldValue");
                        splitFieldvalue.addAll(Arrays.asList(cheboxSelectedValu.split(",")));
                    } else {
                        fieldValue = jsonObject.getString("FieldValue");
                    }
                    fieldIdsFromData.add(dataFieldId);
                    fieldValueList.add(fieldValue);
                    if (splitFieldvalue.size() > 0) {
                        fieldValueList.addAll(splitFieldvalue);
                    }

                } catch (JSONException e) {
                    // A malformed answer entry is rethrown unchecked and ends the evaluation.
                    throw new RuntimeException(e);
                }
            }

            HashMap<String, Boolean> aNDCondition = new HashMap<>();
            HashMap<String, Boolean> oRCondition = new HashMap<>();
            // Multi-term mode: for each rule, the helper for its action checks every rule of that
            // action kind, and the outcome is stored once per action code. The loop below returns
            // true at the first true entry in HashMap order, false if all entries are false, and
            // true if nothing was stored. Example: SL false and EQ true gives true.
            if (isMultiTerm) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {

                    String compareValue = checkActionType(action.get(i));
                    if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                        switch (action.get(i)) {
                            case "SL":
                                Boolean isChoiceValueEntered = checkANDConditionForSLNS(choiceIdsFromData, fieldValueList);
                                if (!isChoiceValueEntered) {
                                    aNDCondition.put("SL", false);
                                } else {
                                    aNDCondition.put("SL", true);
                                }
                                break;
                            case "NS":
                                isChoiceValueEntered = checkANDConditionForSLNS(choiceIdsFromData, fieldValueList);
                                if (!isChoiceValueEntered) {
                                    aNDCondition.put("NS", false);
                                } else {
                                    aNDCondition.put("NS", true);
                                }
                                break;
                        }
                    }
                    if (compareValue.contains("compareValueWithRefValue")) {
                        switch (action.get(i)) {
                            case "EQ":
                                isValueEnteredFromDisplayLogic = checkAndConditionEQNEQ(optionFromData, fieldValueList);
                                if (!isValueEnteredFromDisplayLogic) {
                                    aNDCondition.put("EQ", false);
                                } else {
                                    aNDCondition.put("EQ", true);
                                }
                                break;
                            case "NEQ":
                                isValueEnteredFromDisplayLogic = checkAndConditionEQNEQ(optionFromData, fieldValueList);
                                if (!isValueEnteredFromDisplayLogic) {
                                    aNDCondition.put("NEQ", false);
                                } else {
                                    aNDCondition.put("NEQ", true);
                                }
                                break;
                            case "NF":
                                isValueEnteredFromDisplayLogic = checkAndConditionFLNF(is_multiple_screen, fieldIdFromData, fieldIdsFromData);
                                if (!isValueEnteredFromDisplayLogic) {
                                    aNDCondition.put("NF", false);
                                } else {
                                    aNDCondition.put("NF", true);
                                }
                                break;
                            case "FL":
                                isValueEnteredFromDisplayLogic = checkAndConditionFLNF(is_multiple_screen, fieldIdFromData, fieldIdsFromData);
                                if (!isValueEnteredFromDisplayLogic) {
                                    aNDCondition.put("FL", false);
                                } else {
                                    aNDCondition.put("FL", true);
                                }
                                break;
                        }
                    }
                }
                boolean allAreTrue = true;
                for (Map.Entry mapElement : aNDCondition.entrySet()) {
                    Boolean value = (Boolean) mapElement.getValue();
                    if (value) {
                        Log.d("ANDCondition failed", "" + value);
                        return true;
                    }
                    Log.d("ANDCondition passed", "" + value);
                    allAreTrue = false;
                }
                return allAreTrue;
            } else if (isMultiGroup && !isSatisfyConditionMultiTerm) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String compareValue = checkActionType(action.get(i));
                    if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                        switch (action.get(i)) {
                            case "SL":
                                Boolean isChoiceValueEntered = checkORConditionForSLNS(choiceIdsFromData, fieldValueList);
                                if (isChoiceValueEntered) {
                                    oRCondition.put("SL", true);
                                } else {
                                    oRCondition.put("SL", false);
                                }
                                break;
                            case "NS":
                                // NS here goes to the OR helper, like SL.
                                // The result is stored under "NS" in oRCondition.
                                isChoiceValueEntered = checkORConditionForSLNS(choiceIdsFromData, fieldValueList);
                                if (isChoiceValueEntered) {
                                    oRCondition.put("NS", true);
                                } else {
                                    oRCondition.put("NS", false);
                                }
                                break;
                        }
                    }
                    if (compareValue.contains("compareValueWithRefValue")) {
                        switch (action.get(i)) {
                            case "EQ":
                                isValueEnteredFromDisplayLogic = checkORConditionEQNEQ(optionFromData, fieldValueList);
                                if (isValueEnteredFromDisplayLogic) {
                                    oRCondition.put("EQ", true);
                                } else {
                                    oRCondition.put("EQ", false);
                                }

                                break;
                            case "NEQ":
                                isValueEnteredFromDisplayLogic = checkORConditionEQNEQ(optionFromData, fieldValueList);
                                if (isValueEnteredFromDisplayLogic) {
                                    oRCondition.put("NEQ", true);
                                } else {
                                    oRCondition.put("NEQ", false);
                                }

                                break;
                            case "NF":
                                isValueEnteredFromDisplayLogic = checkORConditionFLNF(is_multiple_screen, fieldIdFromData, fieldIdsFromData);
                                if (isValueEnteredFromDisplayLogic) {
                                    oRCondition.put("NF", true);
                                } else {
                                    oRCondition.put("NF", false);
                                }

                                break;
                            case "FL":
                                isValueEnteredFromDisplayLogic = checkORConditionFLNF(is_multiple_screen, fieldIdFromData, fieldIdsFromData);
                                if (isValueEnteredFromDisplayLogic) {
                                    oRCondition.put("FL", true);
                                } else {
                                    oRCondition.put("FL", false);
                                }
                                break;
                        }
                    }
                }
                boolean allAreTrue = true;
                for (Boolean value : oRCondition.values()) {
                    if (!value) {
                        allAreTrue = false;
                        break;
                    }
                }
                return allAreTrue;
            } else if (isMultiGroup) {
                if (convertedExpression.size() > 1) {
                    List<List<Integer>> orsublist = new ArrayList<>();
                    for (int i = 0; i < convertedExpression.size(); i++) {
                        // Copies each group so the loop works on separate lists.
                        orsublist.add(new ArrayList<>(convertedExpression.get(i))); // Creating a new ArrayList for each sublist
                    }
                    for (List<Integer> orSubList : orsublist) {
                        Log.d("Sublist: ", "" + orSubList);
                        // Cleared per group, so results from an earlier group do not count toward
                        // this one.
                        subListValues.clear();
                        isValueEnteredFromDisplayLogic = false;
                        for (int i = 0; i < orSubList.size(); i++) {
                            // Positions in the expression are 1-based: position 1 refers to the
                            // first rule, index 0.
                            int index = orSubList.get(i);
                            index -= 1;
                            Log.d("INDEX", "" + index);
                            String compareValue = checkActionType(action.get(index));
                            if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (action.get(index)) {
                                    case "SL":
                                        Log.d("FVl::", fieldValueList.get(0).toString());
                                        if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                                            Log.d("FVlA::", choiceIds.get(index));
                                            Log.d("FVlA::", fieldValueList.toString());
                                            // SL is true when this rule's choice id is absent from
                                            // the answers; NS below is true when it is present.
                                            if (!fieldValueList.contains(choiceIds.get(index))) {
                                                isValueEnteredFromDisplayLogic = true;
                                            } else {
                                                isValueEnteredFromDisplayLogic = false;
                                            }
                                        }

                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                    case "NS":
                                        if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                                            if (fieldValueList.contains(choiceIds.get(index))) {
                                                isValueEnteredFromDisplayLogic = true;
                                            } else {
                                                isValueEnteredFromDisplayLogic = false;
                                            }

                                        }
                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                }
                            } else if (compareValue.contains("compareValueWithRefValue")) {
                                switch (action.get(index)) {
                                    case "EQ":
                                        // The singleton loop runs once with this rule's own option
                                        // id. EQ is true when that id is absent from the answers,
                                        // and NEQ when it is present.
                                        for (String value : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                            isValueEnteredFromDisplayLogic = !fieldValueList.contains(value);
                                        }
                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                    case "NEQ":
                                        for (String value : Collections.singletonList(mDisplayLogicList.get(index).getmOptionId())) {
                                            isValueEnteredFromDisplayLogic = fieldValueList.contains(value);
                                        }
                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                    case "NF":
                                        // NF and FL check the field id of this condition's own
                                        // rule.
                                        for (String id : Collections.singletonList(fieldIds.get(index))) {
                                            // NF is true when the field is filled and FL when it
                                            // is not. The check goes to screenLayouts in
                                            // multi-screen mode and to the activity otherwise.
                                            if (is_multiple_screen) {
                                                if (!screenLayouts.checkIsValueFilled(id)) {
                                                    isValueEnteredFromDisplayLogic = false;
                                                } else {
                                                    isValueEnteredFromDisplayLogic = true;
                                                }
                                            } else {
                                                if (!((FeedbackFormActivity) context).checkIsValueFilled(id)) {
                                                    isValueEnteredFromDisplayLogic = false;
                                                } else {
                                                    isValueEnteredFromDisplayLogic = true;
                                                }
                                            }

                                        }
                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                    case "FL":
                                        for (String id : Collections.singletonList(fieldIds.get(index))) {
                                            if (is_multiple_screen) {
                                                if (screenLayouts.checkIsValueFilled(id)) {
                                                    isValueEnteredFromDisplayLogic = false;
                                                } else {
                                                    isValueEnteredFromDisplayLogic = true;
                                                }
                                            } else {
                                                if (!((FeedbackFormActivity) context).checkIsValueFilled(id)) {
                                                    isValueEnteredFromDisplayLogic = true;
                                                } else {
                                                    isValueEnteredFromDisplayLogic = false;
                                                }
                                            }

                                        }
                                        subListValues.put(UUID.randomUUID().toString().substring(0, 5), isValueEnteredFromDisplayLogic);
                                        break;
                                }
                            }

                        }
                        // Any true result passes the group. An empty group leaves allAreTrue true
                        // and also passes.
                        boolean allAreTrue = true;
                        for (Map.Entry mapElement : subListValues.entrySet()) {
                            Boolean value = (Boolean) mapElement.getValue();
                            if (value) {
                                Log.d("ANDCondition failed", "" + value);
                                allAreTrue = true;
                                break;
                            }
                            Log.d("ANDCondition passed", "" + value);
                            allAreTrue = false;
                        }
                        if (!allAreTrue) {
                            return false;
                        }
                    }
                }
                return true;
            } else if (isSingleGroup) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String compareValue = checkActionType(action.get(i));
                    if (compareValue.contains("compareValueWithPreMongifiedChoiceId")) {
                        for (String Ids : choiceIds) {
                            switch (action.get(i)) {
                                case "SL":
                                    isValueEnteredFromDisplayLogic = !fieldValueList.contains(Ids);
                                    return isValueEnteredFromDisplayLogic;
                                case "NS":
                                    isValueEnteredFromDisplayLogic = fieldValueList.contains(Ids);
                                    if (!isValueEnteredFromDisplayLogic) {
                                        return false;
                                    }
                                    return true;

                            }
                        }
                    }
                    if (compareValue.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (action.get(i)) {
                            case "EQ":
                                for (String Ids : optionIdsList) {
                                    isValueEnteredFromDisplayLogic = !fieldValueList.contains(Ids);
                                    return isValueEnteredFromDisplayLogic;
                                }
                                break;
                            case "NEQ":
                                for (String Ids : optionIdsList) {
                                    isValueEnteredFromDisplayLogic = fieldValueList.contains(Ids);
                                    if (!isValueEnteredFromDisplayLogic) {
                                        return false;
                                    }
                                    return true;
                                }
                                break;
                            case "NF":
                                // fieldId still holds the field id of the last rule read in the
                                // collection loop. NF returns true when that field is filled, FL
                                // when it is not.
                                if (is_multiple_screen) {
                                    isValueEnteredFromDisplayLogic = screenLayouts.checkIsValueFilled(fieldId);
                                } else {
                                    isValueEnteredFromDisplayLogic = ((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                                }
                                return isValueEnteredFromDisplayLogic;
                            case "FL":
                                if (is_multiple_screen) {
                                    isValueEnteredFromDisplayLogic = !screenLayouts.checkIsValueFilled(fieldId);
                                } else {
                                    isValueEnteredFromDisplayLogic = !((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                                }
                                return isValueEnteredFromDisplayLogic;
                        }
                    }
                }
            }
        }
        // Reached when there are no answers, no mode applies, or no rule produced a result.
        return true;
    }

    /**
     * For each SL or NS value in the map, loops over every entry with that action and records one
     * result: NS is true when the choice id is among the answers, SL when it is not. An action
     * shared by two choices is visited twice, which repeats results without changing the outcome.
     * Returns true if any result is true, and false when none is or the list is empty. Example:
     * {c1: SL, c2: NS} with answers [c2] gives true through c1.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> choiceIdsFromData, List<String> fieldValueList) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultAnd = new ArrayList<>();
        for (String value : choiceIdsFromData.values()) {
            if (value.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : choiceIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : choiceIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            }
        }
        boolean finalTrue = false;
        for (boolean condition : resultAnd) {
            if (condition) {
                finalTrue = true;
                break;
            } else {
                finalTrue = false;
            }
        }
        if (!finalTrue) {
            return false;
        }
        return true;
    }

    /**
     * NF entries are true when the named field is filled, and FL entries when it is not; the check
     * goes to screenLayouts or the activity depending on isMultiScreen. finalTrue starts true, so
     * the result is true when any result is true or no NF or FL entry exists, and false only when
     * every result is false.
     */
    private boolean checkAndConditionFLNF(Boolean isMultiScreen, HashMap<String, String> fieldIdFromDisplay, List<String> listFieldId) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultAnd = new ArrayList<>();
        for (String value : fieldIdFromDisplay.values()) {
            if (value.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : fieldIdFromDisplay.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String fieldId = entry.getKey();
                        if (isMultiScreen) {
                            if (!screenLayouts.checkIsValueFilled(fieldId)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            }
                        }

                    }
                }
            } else if (value.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : fieldIdFromDisplay.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String fieldId = entry.getKey();
                        if (isMultiScreen) {
                            if (screenLayouts.checkIsValueFilled(fieldId)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldId)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultAnd.add(isValueEnteredFromDisplayLogic);
                            }
                        }

                    }
                }
            }
        }
        boolean finalTrue = true;
        for (boolean condition : resultAnd) {
            if (condition) {
                finalTrue = true;
                break;
            } else {
                finalTrue = false;
            }
        }
        return finalTrue;
    }

    /**
     * EQ entries are true when the option id is absent from the answers, and NEQ entries when it
     * is present. As in the FL/NF helper, any true result, or an empty result list, gives true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> optionIdsFromData, List<String> fieldValueList) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultAnd = new ArrayList<>();
        for (String value : optionIdsFromData.values()) {
            if (value.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> entry : optionIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {

                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : optionIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {

                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = false;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = true;
                            resultAnd.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            }
        }
        boolean finalTrue = true;
        for (boolean condition : resultAnd) {
            if (condition) {
                finalTrue = true;
                break;
            } else {
                finalTrue = false;
            }
        }
        if (!finalTrue) {
            return false;
        }
        return true;
    }

    /**
     * Same per-entry checks as checkANDConditionForSLNS, but a single false result makes the whole
     * result false, and no SL or NS entries gives true. Example: {c1: SL, c2: NS} with answers
     * [c2] gives true, while answers [] give false through c2.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> choiceIdsFromData, List<String> fieldValueList) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultOr = new ArrayList<>();
        for (String value : choiceIdsFromData.values()) {
            if (value.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : choiceIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            } else if (value.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : choiceIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            }

        }
        boolean allAreTrue = true;
        for (boolean value : resultOr) {
            if (!value) {
                allAreTrue = false;
                break;
            }
        }
        return allAreTrue;
    }

    /**
     * NF is true when the field is filled and FL when it is not. Every result must be true for a
     * true return, and no entries also gives true.
     */
    private boolean checkORConditionFLNF(Boolean isMultiScreen, HashMap<String, String> fieldIdFromDisplay, List<String> listFieldId) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultOr = new ArrayList<>();
        for (String value : fieldIdFromDisplay.values()) {
            if (value.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : fieldIdFromDisplay.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String fieldID = entry.getKey();
                        if (isMultiScreen) {
                            if (!screenLayouts.checkIsValueFilled(fieldID)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(fieldID)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            }
                        }

                    }
                }
            } else if (value.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : fieldIdFromDisplay.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        String fieldID = entry.getKey();
                        if (isMultiScreen) {
                            if (screenLayouts.checkIsValueFilled(fieldID)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(fieldID)) {
                                isValueEnteredFromDisplayLogic = false;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            } else {
                                isValueEnteredFromDisplayLogic = true;
                                resultOr.add(isValueEnteredFromDisplayLogic);
                            }
                        }
                    }
                }
            }
        }
        boolean allAreTrue = true;
        for (boolean value : resultOr) {
            if (!value) {
                allAreTrue = false;
                break;
            }
        }
        return allAreTrue;
    }

    /**
     * EQ is true when the option id is absent from the answers and NEQ when it is present. Every
     * result must be true for a true return, and an empty result list also gives true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> optionIdsFromData, List<String> fieldValueList) {
        boolean isValueEnteredFromDisplayLogic = false;
        List<Boolean> resultOr = new ArrayList<>();
        for (String value : optionIdsFromData.values()) {
            if (value.equalsIgnoreCase("EQ")) {

                for (Map.Entry<String, String> entry : optionIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {

                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = true;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = false;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }

            } else if (value.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> entry : optionIdsFromData.entrySet()) {
                    if (entry.getValue().equals(value)) {
                        if (!fieldValueList.contains(entry.getKey())) {
                            isValueEnteredFromDisplayLogic = false;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        } else {
                            isValueEnteredFromDisplayLogic = true;
                            resultOr.add(isValueEnteredFromDisplayLogic);
                        }
                    }
                }
            }

        }
        boolean allAreTrue = true;
        for (boolean value : resultOr) {
            if (!value) {
                allAreTrue = false;
                break;
            }
        }
        if (!allAreTrue) {
            return false;
        }
        return true;
    }

    /**
     * Sorts an action code into the comparison kind that the evaluator branches on: SL and NS
     * compare choice ids, while the value comparisons plus NF and FL compare reference data.
     * Unknown codes give "", which matches neither branch, so those rules add no result. GT, LT,
     * LTE, GTE, CON and NCON are classified here but have no case in the evaluator's switches, so
     * they also add nothing.
     */
    private String checkActionType(String action) {
        String actionTye = "";
        switch (action) {
            case "SL":
            case "NS":
                actionTye = "compareValueWithPreMongifiedChoiceId";
                break;
            case "EQ":
            case "NEQ":
            case "GT":
            case "LT":
            case "LTE":
            case "GTE":
            case "CON":
            case "NCON":
            case "NF":
            case "FL":
                actionTye = "compareValueWithRefValue";
                break;
        }
        return actionTye;
    }

    /**
     * Sorts both lists in place, which reorders the caller's lists. Returns true when some id of
     * the first list is missing from the second, and false otherwise.
     */
    private boolean checkFieldList(List<String> fieldIdsFromDisplay, List<String> fieldIdsFromData) {
        Collections.sort(fieldIdsFromDisplay);
        Collections.sort(fieldIdsFromData);
        if (fieldIdsFromDisplay.size() == fieldIdsFromData.size()) {
            for (String value : fieldIdsFromDisplay) {
                if (!fieldIdsFromData.contains(value)) {
                    return true;
                }
            }
            return false;
        }
        for (String value : fieldIdsFromDisplay) {
            if (!fieldIdsFromData.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the same "+code-number" value as getFieldData. checkForDisplayLogicValue splits such
     * values on "-" and keeps the number part, so the two formats must stay in step.
     */
    public JSONObject getFieldDataForDisplayLogic() {
        String str[] = textViewCodes.getText().toString().split(Pattern.quote("("));
        String countryCode = str[1];
        JSONObject jsonObject = null;
        try {
            String fieldValue = null;
            if (mainCustomEditTextFeedBackForm.getFieldData().getString("FieldValue").length() == 0) {
                jsonObject = mainCustomEditTextFeedBackForm.getFieldData().put("FieldValue", "");
            } else {
                fieldValue = countryCode.substring(0, countryCode.length() - 1) + "-" + mainCustomEditTextFeedBackForm.getFieldData().getString("FieldValue");
                jsonObject = mainCustomEditTextFeedBackForm.getFieldData().put("FieldValue", fieldValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getFieldId() {
        return field.getFieldId();
    }
}
