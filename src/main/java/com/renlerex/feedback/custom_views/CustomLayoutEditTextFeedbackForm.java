/*
 * Builds one text-entry question of a feedback form as a vertical LinearLayout: an optional label
 * and subtitle taken from per-language JSON, optional image or video media, a validation message
 * strip, and a row holding the inner CustomEditTextFeedBackForm, a clear icon and a next arrow.
 * The constructor stores the field, style and language, then calls init, which adds the children
 * in that order. setScreenLayout supplies the ScreenLayouts that the clear icon, the text watcher
 * and the display-logic checks call into when the "is_multiple_screen" preference is true. Typed
 * text is written into the shared field_output_map under "{{<sequence id>}}" so labels can pipe it
 * in. Validation, data export and value queries are handed to the inner edit text. setLogic and
 * getNextShowQuestionIndex drive skip logic through the hosting FeedbackFormActivity, and
 * checkForDisplayLogicValue evaluates display-logic rules against filled data.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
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
import com.renlerex.feedback.interfaces.ErrorDisplayhandler;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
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

public class CustomLayoutEditTextFeedbackForm extends LinearLayout implements
        OnSubmitButtonClickListener,
        TextWatcher,
        ErrorDisplayhandler, OnSetIsValueEnteredListener,OnDisplayLogicCheckedListener, OnCheckLogicForDisplayLogic{

    private LinearLayout.LayoutParams params;
    private boolean isEnteredValueValid;
    private  Field field;
    /**
     * Created only by setSubText, so it stays null when init adds no subtitle view;
     * updatesubTextInPiping checks for that before touching it.
     */
    private TextView mainSubText_View;
    /**
     * Created by getValidationMessagelayout during init. setError shows it, while hideError and
     * reSetFieldData hide it with INVISIBLE, so the strip keeps its height whether or not a
     * message is shown.
     */
    private TextView validationTextView;
    private Context context;
    /**
     * Assigned in the constructor from Build.VERSION.SDK_INT. init reads it to choose between
     * relative calls (setMarginStart, setPaddingRelative, Gravity.START) and their absolute
     * left-based forms.
     */
    private boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    /**
     * Chooses between the multi-line, scrollable set-up and the single-line set-up in init.
     * afterTextChanged also reads it: clear-icon handling is skipped for text areas.
     */
    private boolean isTextArea=false;
    private Style style_class;
    private String font_type;
    /**
     * The constructor argument replaces this default. setSubText maps the value to a smaller
     * subtitle size.
     */
    private float size_of_lable=21;
    private String theme = "dark";
    /**
     * Only created when the field label is non-empty. updateLabletext and updateLabletextInPiping
     * write to it.
     */
    private TextView mainText_View;
    private float size_of_edittext_text=18;
    private int height_of_edittext_area;
    private int height_of_edit_text;
    private TemplateDrawable templateDrawable;
    /**
     * Read together with IsLastScreen and the landscape view mode. The next arrow is shown only on
     * a landscape screen that has a single field and is not the last screen.
     */
    private boolean IsScreenHaveMoreThanOneFields;
    /**
     * The inner edit text that most public methods hand their work to. It is created in init, so
     * those methods need init to have got past its construction.
     */
    private CustomEditTextFeedBackForm mainCustomEditTextFeedBackForm;
    /**
     * Set only when the field's media type is "video" and an embed script exists. updateVideo uses
     * it to stop playback.
     */
    private UploadVideoClass uploadVideoClass;
    /**
     * Read from preferences in the constructor. A case-insensitive "landscape" switches label
     * gravity, media sizes, margins and the next-arrow rule. The default "" selects the
     * non-landscape layout.
     */
    private String FeedbackFormViewMode="";
    /**
     * Shared piping map from "{{sequenceId}}" keys to answers. This view writes its own key and
     * reads every key when it substitutes values into its label and subtitle.
     */
    private HashMap<String,String> field_output_map;
    private String currentSelectedLang;
    /**
     * Holds the constructor language for good. currentSelectedLang can later be changed by
     * updateLabletext, and the JSON lookups fall back to LangCode when the current language has no
     * entry.
     */
    private String LangCode;
    /**
     * Assigned by setScreenLayout after construction. It is used only on the paths taken when the
     * "is_multiple_screen" preference is true.
     */
    private ScreenLayouts screenLayouts;
    private  boolean IsLastScreen;
    private ImageView clearTextIcon;
    private String mDisplayLogicExpression;
    private List<DisplayLogic> mDisplayLogicList;
    /**
     * True only when the field's skip-logic flag equals "1", ignoring case. setLogic and
     * getNextShowQuestionIndex do nothing when it is false.
     */
    private boolean IsSkipLogic;
    /**
     * The field's skip-logic rule: action code, hide lists and skip target. setLogic returns at
     * once when it is null.
     */
    private LogicData logicData;
    /**
     * Sets its own LayoutParams from isHalfWidth, stores the configuration, reads the view-mode
     * preference and then calls init. The language fields, style, field and display-logic data
     * must all be assigned before init, because init reads them.
     */
    public CustomLayoutEditTextFeedbackForm(Context context,LinearLayout.LayoutParams params,
                                            Field field,
                                            Style style_class,
                                            boolean isTextArea,
                                            TemplateDrawable templateDrawable,
                                            boolean isHalfWidth,
                                            float size_of_lable,
                                            float size_of_edittext_text,
                                            String currentSelectedLang,
                                            boolean IsScreenHaveMoreThanOneFields,
                                            boolean IsLastScreen,
                                            HashMap<String,String> field_output_map
    ) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        this.field_output_map=field_output_map;
        this.IsLastScreen=IsLastScreen;
        this.IsScreenHaveMoreThanOneFields=IsScreenHaveMoreThanOneFields;
        this.logicData=field.getLogicData();
        // getIsSkipLogic must be non-null here. Only the value "1", in any case, turns skip logic
        // on.
        if(field.getIsSkipLogic().equalsIgnoreCase("1"))
        {
            IsSkipLogic=true;
        }
        else
        {
            IsSkipLogic=false;
        }
        // A half-width field gets width 0 and weight 0.5, so inside a horizontal parent two such
        // fields split the row evenly. Its top and bottom padding both use the parent-margin
        // dimension.
        if(isHalfWidth){

            LinearLayout.LayoutParams layout_prms=new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.5f);

            this.setPadding(
                    (int) (context.getResources().getDimension(R.dimen.field_start_end_padding)) ,
                    (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin),
                    (int) (context.getResources().getDimension(R.dimen.field_start_end_padding)),
                    (int)context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin)
            );

            // the SDK flag is not set yet at this point
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {

                layout_prms.gravity=Gravity.START;
            } else {

                layout_prms.gravity=Gravity.LEFT;}

            this.setLayoutParams(layout_prms);
        }
        else {

            LinearLayout.LayoutParams layout_prms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A full-width field uses a raw 90-pixel top padding rather than a dimension resource,
            // so the gap is not scaled with density.
            this.setPadding(
                    (int) (context.getResources().getDimension(R.dimen.field_start_end_padding)),
                    90,
                    (int) (context.getResources().getDimension(R.dimen.field_start_end_padding)),
                    (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin)
            );

            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {

                layout_prms.gravity=Gravity.START;
            } else {

                layout_prms.gravity=Gravity.LEFT;}

            this.setLayoutParams(layout_prms);
        }
        this.currentSelectedLang=currentSelectedLang;
        // Both language fields start equal. They only diverge after updateLabletext, and LangCode
        // then stays as the fallback key.
        this.LangCode=currentSelectedLang;

        this.params=params;
        this.context=context;
        this.isTextArea=isTextArea;
        this.field=field;
        this.mDisplayLogicExpression=field.getmDisplayLogicExpression();
        this.mDisplayLogicList=field.getDisplayLogic();

        this.style_class=style_class;
        this.font_type=style_class.getFontType();
        this.templateDrawable=templateDrawable;
        // API 17 (JELLY_BEAN_MR1) is the level that added the relative padding and margin calls,
        // so this flag decides which form init uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IsBuildVrsnAbove_JELLY_BEAN_MR1=true;
        } else {

            IsBuildVrsnAbove_JELLY_BEAN_MR1=false;
        }
        this.size_of_edittext_text=size_of_edittext_text;
        this.size_of_lable=size_of_lable;
        if(style_class.getThemeName()!=null)
        {
            theme=style_class.getThemeName();
        }


        // A null sequence id is replaced by "Q0". The piping key written in init and
        // afterTextChanged then becomes "{{Q0}}" rather than containing "null".
        if(this.field.getQuestionSequenceId() == null)
        {
            this.field.setQuestionSequenceId("Q0");
        }

        // If reading the preference fails, the mode stays "", and every landscape check below then
        // takes its portrait branch.
        try{

            FeedbackFormViewMode= PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE,"");


        }
        catch (Exception ee)
        {
            ee.printStackTrace();
        }
        // Any exception thrown out of init is printed and swallowed. The constructor still returns
        // a view holding whatever children were added before the failure.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Adds the children in a fixed top-to-bottom order: label, subtitle, media, validation strip,
     * then the input row. Parse failures of colours, numbers or subtitle JSON that are not caught
     * locally end init early, and the constructor catches them.
     */
    private void init() throws Exception{

        // Registers this field's piping key with an empty value before any label text is resolved,
        // so substitution already finds the key.
        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");

        Util.piplining(field_output_map);

        // The label view is built only for a non-empty label string, and getFieldLabel must not be
        // null.
        if(!field.getFieldLabel().equals("")) {
            this.mainText_View = new TextView(context);

            if(!TextUtils.isEmpty(LangCode)) {
                // The locale codes ar_AE, he_IL and dv_MV get right-to-left text direction. The
                // same three codes are checked for the subtitle, the next arrow and the edit-text
                // gravity.
                if (LangCode.equals("ar_AE") || (LangCode.equals("he_IL") || LangCode.equals("dv_MV"))) {

                    mainText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }

            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mainText_View.setLayoutParams(p2);

            if(FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                mainText_View.setGravity(Gravity.CENTER_HORIZONTAL);

            }

            // The label is expected to be a JSON object keyed by locale. For example,
            // {"en_US":"Name"} with LangCode en_US gives "Name". Valid JSON without that key shows
            // the raw JSON string. Text that is not JSON throws before setText, so the label stays
            // empty.
            try {
                JSONObject obj=new JSONObject(field.getFieldLabel());

                if (obj.has(LangCode)) {

                    mainText_View.setText(obj.getString(LangCode));

                } else {

                    mainText_View.setText(field.getFieldLabel());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Hands the resolved text and the piping map to Util.splitString. Any failure is
            // ignored and the text is left as resolved above.
            try {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
            catch (Exception ex) {

            }


            //set text color
            try
            {
                // A colour string that Color.parseColor cannot read, or any other exception here,
                // leaves the label black.
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            }
            catch (Exception ee)
            {   mainText_View.setTextColor(Color.BLACK);
            }

            //set fontfamily
            try {

                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sized in density-independent units, so the label scales with screen density.
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_lable);

            this.addView(mainText_View);
        }

        if (((!TextUtils.isEmpty(field.getSubTitle())))) {

            if (!TextUtils.isEmpty(LangCode)) {
                // A non-empty subtitle must be JSON, or the JSONObject constructor throws out of
                // init and the constructor's catch takes over. A missing or empty value for
                // LangCode adds no subtitle view.
                if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {

                    this.addView(setSubText());

                }
            }
        }


        //add image or video
        if (this.field != null && !TextUtils.isEmpty(this.field.getMediaType())) {
            // Only the "image" and "video" media types add a view. Any other non-empty type adds
            // nothing.
            switch (this.field.getMediaType()) {
                case "image":
                    int scrHight = 0;
                    // Images are added only when the image count parses to a number above 0. A
                    // non-numeric count throws NumberFormatException out of init.
                    if (!TextUtils.isEmpty(this.field.getQuesHasImages()) && Integer.parseInt(this.field.getQuesHasImages()) > 0) {
                        // On tablets the size argument is 10 in landscape and 13 otherwise. When a
                        // localised subtitle exists, 10 is passed in either mode. For example, a
                        // portrait tablet whose subtitle has no text for LangCode passes 13, and
                        // one with text passes 10.
                        if (((Util.isTablet(context)))) {
                            UploadPictureClass uploadPictureClass = null;
                            int params;
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                                params = 10;
                            } else {
                                params = 13;
                            }
                            if (!TextUtils.isEmpty(field.getSubTitle())) {

                                if (!TextUtils.isEmpty(LangCode)) {
                                    if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {

                                        uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, 10, scrHight, "CustomEditText");

                                    } else {

                                        uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                    }
                                } else {
                                    uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                }
                            } else {


                                uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                            }
                            this.addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));
                        } else {


                            // On phones the size argument is 22 in landscape and 0 otherwise. All
                            // four subtitle branches construct the uploader with the same
                            // arguments. scrHight stays 0 for images.
                            int params;
                            if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {

                                params = 22;
                            } else {
                                params = 0;
                            }
                            if (!TextUtils.isEmpty(field.getSubTitle())) {

                                if (!TextUtils.isEmpty(LangCode)) {
                                    if (!TextUtils.isEmpty(new JSONObject(field.getSubTitle()).optString(LangCode))) {

                                        UploadPictureClass uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                        this.addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));

                                    } else {

                                        UploadPictureClass uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                        this.addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));

                                    }
                                } else {


                                    UploadPictureClass uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                    this.addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));

                                }
                            } else {


                                UploadPictureClass uploadPictureClass = new UploadPictureClass(context, font_type, FeedbackFormViewMode, field, style_class, field.getSubTitle(), LangCode, params, scrHight, "CustomEditText");

                                this.addView(uploadPictureClass.init_picture_upload(Integer.parseInt(field.getQuesHasImages())));

                            }


                        }
                    }
                    break;

                case "video":
                    // A video is added only when an embed script is present. init_video_upload may
                    // return null, and then nothing is added.
                    if (!TextUtils.isEmpty(this.field.getVideoEmbedScript())) {

                        scrHight = 0;
                        // Tablets use a fixed height argument of 15 and a width argument of 20,
                        // whatever the subtitle.
                        if (((Util.isTablet(context)))) {
                            int scrWidth = 20;
                            scrHight = 15;
                            uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, this.field.getVideoEmbedScript(), scrHight, scrWidth);
                            LinearLayout linearLayoutVideo = uploadVideoClass.init_video_upload();
                            if (linearLayoutVideo != null) {
                                this.addView(linearLayoutVideo);
                            }

                        } else {

                            // On phones the height starts at 20. It becomes 38 when the subtitle
                            // JSON holds an empty string for LangCode, and 0 when getString
                            // throws, for example when the key is missing or the subtitle is not
                            // JSON. The width argument is always -70.
                            scrHight = 20;
                            if (!TextUtils.isEmpty(field.getSubTitle()) && !TextUtils.isEmpty(LangCode)) {
                                try {
                                    if (TextUtils.isEmpty(new JSONObject(field.getSubTitle()).getString(LangCode))) {
                                        scrHight = 38;
                                    }
                                } catch (Exception e) {
                                    scrHight = 0;
                                }
                            }

                            int wdth = -70;
                            uploadVideoClass = new UploadVideoClass(context, FeedbackFormViewMode, this.field.getVideoEmbedScript(), scrHight, wdth);
                            LinearLayout linearLayoutVideo = uploadVideoClass.init_video_upload();
                            if (linearLayoutVideo != null) {
                                this.addView(linearLayoutVideo);
                            }
                        }

                    }
                    break;
            }

        }
        // The validation strip sits between the media and the input row, so error text appears
        // just above the box.
        this.addView(getValidationMessagelayout());
        clearTextIcon=new ImageView(context);
        LinearLayout.LayoutParams imageClosePrms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        imageClosePrms.gravity= Gravity.CENTER_VERTICAL;
        clearTextIcon.setLayoutParams(imageClosePrms);
        clearTextIcon.setBackground(getResources().getDrawable(R.drawable.click_able_bg));
        clearTextIcon.setImageResource(R.drawable.cancel_icon);
        // Clearing the text fires afterTextChanged, which blanks this field's piping entry. That
        // watcher notifies screenLayouts only for non-empty text, so this handler asks
        // screenLayouts to recheck display logic itself after the field has been emptied.
        clearTextIcon.setOnClickListener(view->{
            mainCustomEditTextFeedBackForm.getText().clear();
            if(PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
            {
                screenLayouts.getDataToCheckForValueFieldDisplayLogic();
                screenLayouts.onFieldDisplayDataChanged(field.getFieldType());

            }
        });
        // INVISIBLE keeps the icon's space reserved, so the input width does not jump when
        // afterTextChanged shows it. Text areas switch it to GONE further down.
        clearTextIcon.setVisibility(View.INVISIBLE);
        // Holds the edit text and the clear icon side by side. Weight 1 lets it take the row width
        // left over beside the next-arrow container.
        LinearLayout edittextHolder=new LinearLayout(context);
        LinearLayout.LayoutParams edittextHolderPrms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );
        edittextHolder.setLayoutParams(edittextHolderPrms);
        // These params are later replaced by text_layout_prms, whose height comes from a
        // background bitmap. mainEdittextContainerPrms ends up on the inner edit text instead.
        LinearLayout mainEdittextContainer=new LinearLayout(context);
        LinearLayout.LayoutParams mainEdittextContainerPrms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );
        LinearLayout nextHolderContainer=new LinearLayout(context);
        LinearLayout.LayoutParams nextHolderContainerPrms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        nextHolderContainer.setLayoutParams(nextHolderContainerPrms);
        nextHolderContainer.setGravity(Gravity.CENTER_VERTICAL);
        // This changes the params object already attached at 469, so the vertical centering takes
        // effect at the next layout pass.
        if(!isTextArea)
        {
            nextHolderContainerPrms.gravity=Gravity.CENTER_VERTICAL;

        }


        TextView nextButton=new TextView(context);
        LinearLayout.LayoutParams nextButtonPrms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );


        if(IsBuildVrsnAbove_JELLY_BEAN_MR1)
            nextButtonPrms.setMarginStart((int)context.getResources().getDimension(R.dimen.edit_txt_padding_left));
        else
            nextButtonPrms.setMargins(((int)context.getResources().getDimension(R.dimen.edit_txt_padding_left)),0,0,0);


        nextButton.setLayoutParams(nextButtonPrms);
        // The arrow colour string must parse, or init stops here. The colour state list is built
        // from that single colour.
        nextButton.setTextColor(new ButtonDrawableTemplates().getColorStateList(Color.parseColor(style_class.getPrevious_Next_Arrow_Color())));

        // Right-to-left languages get the back-symbol string. Every other language, including an
        // empty LangCode, gets the next symbol followed by a space. The glyph comes from the
        // web-symbols font set below.
        if(!TextUtils.isEmpty(LangCode)) {
            if (LangCode.equals("ar_AE") || (LangCode.equals("he_IL") ||  LangCode.equals("dv_MV"))) {


                nextButton.setText(context.getResources().getString(R.string.back_btn_symble));
            }
            else
            {
                nextButton.setText(context.getResources().getString(R.string.next_btn_symble)+" ");
            }
        }
        else
        {
            nextButton.setText(context.getResources().getString(R.string.next_btn_symble)+" ");
        }

        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_16));
        nextButton.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/websymbolsligaregular.ttf"));
        // The click is forwarded only when the context's simple class name is exactly
        // FeedbackFormActivity, ignoring case. A context of any other class, a subclass included,
        // ignores the click.
        nextButton.setOnClickListener(view->{

            if( context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")){

                ( (FeedbackFormActivity)context ) .onNextButtonClick(false);
            }
        });

        nextHolderContainer.addView(nextButton);

        // Example: landscape mode, one field on the screen, not the last screen, gives VISIBLE.
        // Portrait mode, or any screen with several fields or that is last, gives GONE.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && !IsScreenHaveMoreThanOneFields && !IsLastScreen){

            nextHolderContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            nextHolderContainer.setVisibility(View.GONE);
        }

        // Receives the field, the value colour, this view as a callback target and the constructor
        // language. The value colour must parse, or init stops before the input row is built.
        mainCustomEditTextFeedBackForm= new CustomEditTextFeedBackForm(context,screenLayouts,field,Color.parseColor(style_class.getFontColor_Value()),this,LangCode);
        mainCustomEditTextFeedBackForm.setLayoutParams(mainEdittextContainerPrms);

        LinearLayout.LayoutParams text_layout_prms=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The context is cast to Activity to read the screen width for the landscape margins. A
        // context that is not an Activity throws ClassCastException out of init.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Box height is the pixel height of a background bitmap chosen by text-area flag and font
        // type: "small", "large" or otherwise medium. Landscape single layout adds margins of one
        // eighth of the screen width on each side, for example 135 px each on a 1080-px-wide
        // display, and centres the box. The drawables must be BitmapDrawables for the cast to
        // work.
        if( FeedbackFormViewMode.equalsIgnoreCase("landscape") &&
                field.getDisplayLayout().equalsIgnoreCase("single") )
        {
            text_layout_prms=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            if(isTextArea) {

                if(style_class.getFontType().equalsIgnoreCase("small")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_small)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_large)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_medium)).getBitmap().getHeight()
                    );

                }


                text_layout_prms.setMargins(displaymetrics.widthPixels / 8,0, displaymetrics.widthPixels / 8, 0);
                text_layout_prms.gravity=Gravity.CENTER_HORIZONTAL;
                mainEdittextContainer.setLayoutParams(text_layout_prms);

            }
            else {

                if(style_class.getFontType().equalsIgnoreCase("small")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight()
                    );

                }

                text_layout_prms.setMargins(displaymetrics.widthPixels / 8, 0, displaymetrics.widthPixels / 8, 0);
                text_layout_prms.gravity=Gravity.CENTER_HORIZONTAL;
                mainEdittextContainer.setLayoutParams(text_layout_prms);

            }

        }
        else if( FeedbackFormViewMode.equalsIgnoreCase("landscape") &&
                field.getDisplayLayout().equalsIgnoreCase("double") ){

            text_layout_prms=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if(isTextArea) {

                if(style_class.getFontType().equalsIgnoreCase("small")){


                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_small_double_column_view)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_large_double_column_view)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_medium_double_column_view)).getBitmap().getHeight()
                    );

                }

                mainEdittextContainer.setLayoutParams(text_layout_prms);


            }
            else {

                if(style_class.getFontType().equalsIgnoreCase("small")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_small_double_column_view)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_large_double_column_view)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_medium_double_column_view)).getBitmap().getHeight()
                    );

                }

                mainEdittextContainer.setLayoutParams(text_layout_prms);

            }



        }
        else {



            // Portrait mode, or landscape with any other layout value, uses the same single-column
            // bitmaps as landscape single, but without the side margins.
            text_layout_prms=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if(isTextArea){

                if(style_class.getFontType().equalsIgnoreCase("small")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_small)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_large)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.bigtextbox_bg_dark_medium)).getBitmap().getHeight()
                    );

                }

                mainEdittextContainer.setLayoutParams(text_layout_prms);

            }
            else {

                if(style_class.getFontType().equalsIgnoreCase("small")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_small)).getBitmap().getHeight()
                    );
                }
                else  if(style_class.getFontType().equalsIgnoreCase("large")){

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_large)).getBitmap().getHeight()
                    );
                }
                else {

                    text_layout_prms=new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ((BitmapDrawable)getResources().getDrawable(R.drawable.textbox_bg_gray_medium)).getBitmap().getHeight()
                    );

                }

                mainEdittextContainer.setLayoutParams(text_layout_prms);
            }



        }

        // The hint colour below is the value colour at half its alpha, computed by adjustAlpha.
        mainCustomEditTextFeedBackForm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size_of_edittext_text);
        //set text color


        mainCustomEditTextFeedBackForm.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        //set hint color
        mainCustomEditTextFeedBackForm.setHintTextColor(adjustAlpha(Color.parseColor(style_class.getFontColor_Value()),0.5f));


        // The placeholder is resolved like the label: the LangCode entry if present, otherwise the
        // raw string. Text that is not JSON leaves no hint.
        try {
            JSONObject obj=new JSONObject(field.getPlaceHolder());

            if (obj.has(LangCode)) {

                mainCustomEditTextFeedBackForm.setHint(obj.getString(LangCode));

            } else {

                mainCustomEditTextFeedBackForm.setHint(field.getPlaceHolder());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("languagess", PreferenceManager.getInstance().getString("selected_language","")+"");

        // Text areas are multi-line and scroll inside the fixed bitmap height. Right-to-left
        // languages anchor text top-right, all others at START. The clear icon is removed because
        // afterTextChanged never shows it for text areas.
        if(isTextArea){
            if(!TextUtils.isEmpty(LangCode)) {
                if (LangCode.equals("ar_AE") || (LangCode.equals("he_IL") || LangCode.equals("dv_MV"))) {

                    mainCustomEditTextFeedBackForm.setGravity(Gravity.RIGHT | Gravity.TOP);
                } else {
                    mainCustomEditTextFeedBackForm.setGravity(Gravity.START);
                }
            }
            else
            {
                mainCustomEditTextFeedBackForm.setGravity(Gravity.START);
            }
            clearTextIcon.setVisibility(View.GONE);
            // isOld picks an outline-only box stroked in the value colour. Otherwise the box gets
            // a solid, rounded style-based background.
            if(field.isOld())
                edittextHolder.setBackground(new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()),
                        (int) (context.getResources().getDimension(R.dimen.ring_width)),
                        (int) (context.getResources().getDimension(R.dimen.element_corner_radius))));
            else
                edittextHolder.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, Constant.BUTTON_BORDER_WIDTH, Constant.BUTTON_RADIUS));

            mainCustomEditTextFeedBackForm.setSingleLine(false);

            // The Scroller, the vertical scroll bar and ScrollingMovementMethod together let long
            // input scroll within the fixed height set above.
            mainCustomEditTextFeedBackForm.setScroller(new Scroller(context));
            mainCustomEditTextFeedBackForm.setVerticalScrollBarEnabled(true);
            mainCustomEditTextFeedBackForm.setMovementMethod(ScrollingMovementMethod.getInstance());
            mainCustomEditTextFeedBackForm.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);

            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                mainCustomEditTextFeedBackForm.setPaddingRelative((int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        (int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        (int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        0);
            } else {

                mainCustomEditTextFeedBackForm.setPadding((int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        (int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        (int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        0);
            }

        }
        else {
            if(field.isOld()){

                edittextHolder.setBackground(new ButtonDrawableTemplates()
                        .getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.parseColor(style_class.getFontColor_Value()),
                                (int) (context.getResources().getDimension(R.dimen.ring_width)),
                                (int) (context.getResources().getDimension(R.dimen.element_corner_radius))
                        ));
            }
            else {

                edittextHolder.setBackground(new ButtonDrawableTemplates()
                        .getDrawableWithSolidBackgroundAndStrokeWithCircularCorner(style_class, Constant.BUTTON_BORDER_WIDTH, Constant.BUTTON_RADIUS));
            }
            // Single-line inputs are centred vertically and right-aligned for the three
            // right-to-left locales or when the is_right_to_left resource is true. They get start
            // padding only.
            mainCustomEditTextFeedBackForm.setSingleLine(true);
            if (LangCode.equals("ar_AE") || this.getResources().getBoolean(R.bool.is_right_to_left) ||  (LangCode.equals("he_IL") || LangCode.equals("dv_MV")))
            {
                mainCustomEditTextFeedBackForm.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                mainCustomEditTextFeedBackForm.setGravity(Gravity.CENTER_VERTICAL);
            }
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                mainCustomEditTextFeedBackForm.setPaddingRelative((int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        0,
                        0,
                        0);
            } else {

                mainCustomEditTextFeedBackForm.setPadding((int) this.context.getResources().getDimension(R.dimen.edit_txt_padding_left),
                        0,
                        0,
                        0);
            }

        }

        try {
            mainCustomEditTextFeedBackForm.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The edit text is made transparent so the holder's box drawable shows through.
        mainCustomEditTextFeedBackForm.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        // Registering this view as the TextWatcher keeps the piping map and the clear icon in step
        // with typing. It is added after the hint and gravity are set, so the set-up steps fire no
        // callbacks.
        mainCustomEditTextFeedBackForm.addTextChangedListener(this);
        // Final nesting: edit text and clear icon in the holder; holder and next arrow in the
        // container; the container becomes this view's last child.
        edittextHolder.addView(mainCustomEditTextFeedBackForm);
        edittextHolder.addView(clearTextIcon);

        mainEdittextContainer.addView(edittextHolder);
        mainEdittextContainer.addView(nextHolderContainer);
        this.addView(mainEdittextContainer);
    }




    /**
     * Only changes the flag. The layout built in init is not rebuilt, so afterwards it affects
     * afterTextChanged alone.
     */
    public void setTextArea(boolean textArea) {
        isTextArea = textArea;
    }

    public JSONObject getFieldData() {

        return mainCustomEditTextFeedBackForm.getFieldData();
    }

    public String getMongoId()
    {
        return field.getFieldMongoId();
    }


    /**
     * Focuses the inner edit text first so the forced soft-keyboard toggle applies to it.
     */
    public void openkeyboard()
    {
        mainCustomEditTextFeedBackForm.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Applies screen-level skip logic to the hosting FeedbackFormActivity. With action "LB", empty
     * text applies the hide list and the skip target, and entered text removes the hide list. With
     * "NB" the two cases are swapped. Any other action code changes nothing.
     */
    public void setLogic(){

        if(logicData==null)
            return;

        if(!this.context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity"))
            return;

        if(IsSkipLogic)
        {
            if(mainCustomEditTextFeedBackForm.getText().toString().equalsIgnoreCase(""))
            {
                // The hide list is applied only when non-empty. The skip target is then handled
                // independently of it.
                if(logicData.getActionTaken().equalsIgnoreCase("LB")){

                    if(!logicData.getHideScreenList().equalsIgnoreCase("")) {

                        ((FeedbackFormActivity) this.context)
                                .setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                    }

                    // "thankyou" clears the next-screen stack and pushes -1. Any other non-empty
                    // target must parse as an integer screen number, which getViewFlipperIndex
                    // maps together with getSkipToScreenOrQuestion. A non-numeric target throws
                    // NumberFormatException to the caller.
                    if( logicData.getSkipToScreen().equals("thankyou")){

                        ((FeedbackFormActivity) this.context).clearNextScreenStack();
                        ((FeedbackFormActivity) this.context)
                                .setTopOfNextScreenStack(-1);

                    }


                    else if( !logicData.getSkipToScreen().equals("")){
                        ((FeedbackFormActivity) this.context).clearNextScreenStack();
                        ((FeedbackFormActivity) this.context)
                                .setTopOfNextScreenStack(((FeedbackFormActivity) this.context)
                                        .getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()),logicData.getSkipToScreenOrQuestion()));

                    }




                }
                else if(logicData.getActionTaken().equalsIgnoreCase("NB")){
                    // For "NB" with empty text, a non-empty hide list is removed from the
                    // activity's hide list. Nothing else is done.
                    if(!logicData.getHideScreenList().equalsIgnoreCase(""))

                        ((FeedbackFormActivity) this.context)
                                .removeElementFromHideList(logicData.getHideScreenList());



                }

            }
            else // value entered
            {
                // Here removeElementFromHideList is called even when the hide list is empty.
                if(logicData.getActionTaken().equalsIgnoreCase("LB")){

                    ((FeedbackFormActivity) this.context)
                            .removeElementFromHideList(logicData.getHideScreenList());




                }
                else if(logicData.getActionTaken().equalsIgnoreCase("NB")){


                    if(!logicData.getHideScreenList().equalsIgnoreCase("")) {

                        ((FeedbackFormActivity) this.context)
                                .setViewFlipperHideScreenIndexList(logicData.getHideScreenList());
                    }

                    if( logicData.getSkipToScreen().equals("thankyou")){

                        ((FeedbackFormActivity) this.context).clearNextScreenStack();
                        ((FeedbackFormActivity) this.context)
                                .setTopOfNextScreenStack(-1);

                    }


                    else if( !logicData.getSkipToScreen().equals("")){
                        ((FeedbackFormActivity) this.context).clearNextScreenStack();
                        ((FeedbackFormActivity) this.context)
                                .setTopOfNextScreenStack(((FeedbackFormActivity) this.context)
                                        .getViewFlipperIndex(Integer.parseInt(logicData.getSkipToScreen()),logicData.getSkipToScreenOrQuestion()));

                    }



                }

            }
        }
    }

    /**
     * Returns "show/hide/skip", with each part a single space when unset, or "" when the host is
     * not FeedbackFormActivity. Example: skip logic on, empty text, action "LB", hide list "Q3,Q4"
     * and target "thankyou" give "Q3,Q4/ /-1". Any exception, including a null logicData, is
     * printed and the defaults are returned.
     */
    public String getNextShowQuestionIndex(){

        String qusetionToShow=" ",skipQuestion=" ",questionToHide=" ";

        if(!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity"))
            return "";

        try {

            if(IsSkipLogic)
            {
                // The same hide-question list is reported as the show part or the hide part
                // depending on action and emptiness. "LB" treats empty text like "NB" treats
                // entered text.
                if(mainCustomEditTextFeedBackForm.getText().toString().equalsIgnoreCase(""))
                {
                    if(logicData.getActionTaken().equalsIgnoreCase("LB")){

                        if(!logicData.getHideQuestionList().equalsIgnoreCase("")) {

                            qusetionToShow=logicData.getHideQuestionList();


                        }

                        // As well as filling skipQuestion, these branches clear the activity's
                        // next-screen stack. The "thankyou" branch also pushes -1, so calling this
                        // method has side effects.
                        if( logicData.getSkipToScreenOrQuestion().equals("thankyou")){

                            ((FeedbackFormActivity) this.context).clearNextScreenStack();
                            ((FeedbackFormActivity) this.context)
                                    .setTopOfNextScreenStack(-1);
                            skipQuestion="-1";


                        }


                        else if( !logicData.getSkipToScreenOrQuestion().equals("")){
                            ((FeedbackFormActivity) this.context).clearNextScreenStack();
                            skipQuestion=logicData.getSkipToScreenOrQuestion();

                        }




                    }
                    else if(logicData.getActionTaken().equalsIgnoreCase("NB")){
                        if(!logicData.getHideQuestionList().equalsIgnoreCase(""))
                            questionToHide=logicData.getHideQuestionList();

                    }

                }
                else // value entered
                {
                    // With entered text, "LB" reports the list as questions to hide and sets no
                    // skip. "NB" reports it as questions to show and sets the skip target.
                    if(logicData.getActionTaken().equalsIgnoreCase("LB")){

                        if(!logicData.getHideQuestionList().equalsIgnoreCase("")) {

                            questionToHide=logicData.getHideQuestionList();
                        }




                    }
                    else if(logicData.getActionTaken().equalsIgnoreCase("NB")){


                        if(!logicData.getHideQuestionList().equalsIgnoreCase("")) {

                            qusetionToShow=logicData.getHideQuestionList();
                        }

                        if( logicData.getSkipToScreenOrQuestion().equals("thankyou")){

                            ((FeedbackFormActivity) this.context).clearNextScreenStack();
                            ((FeedbackFormActivity) this.context)
                                    .setTopOfNextScreenStack(-1);
                            skipQuestion="-1";


                        }


                        else if( !logicData.getSkipToScreenOrQuestion().equals("")){
                            ((FeedbackFormActivity) this.context).clearNextScreenStack();
                            skipQuestion=logicData.getSkipToScreenOrQuestion();


                        }



                    }

                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return qusetionToShow+"/"+questionToHide+"/"+skipQuestion;

    }

    /**
     * Clearing the text fires afterTextChanged, which already blanks the piping entry; the last
     * line sets it to "" again. The hint falls back to getString(LangCode), which throws when that
     * key is missing too, and then the previous hint stays.
     */
    public void reSetFieldData()
    {
        if(validationTextView!=null)
        {
            validationTextView.setVisibility(View.INVISIBLE);
        }

        mainCustomEditTextFeedBackForm.getText().clear();

        try {
            JSONObject obj=new JSONObject(field.getPlaceHolder());

            if (obj.has(currentSelectedLang)) {

                mainCustomEditTextFeedBackForm.setHint(obj.getString(currentSelectedLang));

            } else {

                mainCustomEditTextFeedBackForm.setHint(obj.getString(LangCode));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
    }

    /**
     * Resolves the label for currentSelectedLang, falling back to LangCode, and replaces each map
     * key in the text literally with its value. For example, "You chose {{Q1}}" with
     * "{{Q1}}"→"blue" becomes "You chose blue", which then goes through Util.splitString. A label
     * that is not JSON, or that has neither key, is left unchanged.
     */
    public void updateLabletextInPiping(){


        try {
            JSONObject obj=new JSONObject(field.getFieldLabel());
            if(obj.has(currentSelectedLang))
            {
                String text=obj.getString(currentSelectedLang);
                for(Map.Entry m: field_output_map.entrySet()) {
                    String search="", replace="";

                    search = (String) m.getKey();
                    replace = (String) m.getValue();
                    text = text.replace((CharSequence) m.getKey(), (CharSequence) m.getValue());

                }
                // When the substituted text is empty, nothing is set and the label keeps its old
                // text.
                if (field_output_map == null || TextUtils.isEmpty(text)) {


                    if (!TextUtils.isEmpty(text)) {
                        mainText_View.setText(text);

                    }
                }
                else {

                    String splitTxt=   Util.splitString(text, field_output_map);
                    mainText_View.setText(splitTxt);

                }
            }
            else
            {
                String text=obj.getString(LangCode);
                for(Map.Entry m: field_output_map.entrySet()) {
                    String search="", replace="";

                    search = (String) m.getKey();
                    replace = (String) m.getValue();
                    text = text.replace((CharSequence) m.getKey(), (CharSequence) m.getValue());

                }

                if (field_output_map == null || TextUtils.isEmpty(text))
                {
                    if (!TextUtils.isEmpty(text))
                    {
                        mainText_View.setText(text);

                    }
                }
                else {

                    String splitTxt=   Util.splitString(text, field_output_map);
                    mainText_View.setText(splitTxt);

                }
            } } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Mirrors updateLabletextInPiping for the subtitle. It runs only when setSubText created a
     * subtitle view.
     */
    public void updatesubTextInPiping()
    {
        if(mainSubText_View!=null) {
            try {
                JSONObject obj = new JSONObject(field.getSubTitle());
                if (obj.has(currentSelectedLang)) {
                    String text = obj.getString(currentSelectedLang);
                    for (Map.Entry m : field_output_map.entrySet()) {
                        String search = "", replace = "";

                        search = (String) m.getKey();
                        replace = (String) m.getValue();
                        text = text.replace((CharSequence) m.getKey(), (CharSequence) m.getValue());

                    }
                    if (field_output_map == null || TextUtils.isEmpty(text)) {


                        if (!TextUtils.isEmpty(text)) {
                            mainSubText_View.setText(text);

                        }
                    } else {

                        String splitTxt = Util.splitString(text, field_output_map);
                        mainSubText_View.setText(splitTxt);

                    }
                } else {
                    String text = obj.getString(LangCode);
                    for (Map.Entry m : field_output_map.entrySet()) {
                        String search = "", replace = "";

                        search = (String) m.getKey();
                        replace = (String) m.getValue();
                        text = text.replace((CharSequence) m.getKey(), (CharSequence) m.getValue());

                    }

                    if (field_output_map == null || TextUtils.isEmpty(text)) {
                        if (!TextUtils.isEmpty(text)) {
                            mainSubText_View.setText(text);

                        }
                    } else {

                        String splitTxt = Util.splitString(text, field_output_map);
                        mainSubText_View.setText(splitTxt);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the current language, then re-resolves the hint and the label, falling back to
     * LangCode, and passes the label through Util.splitString. Unlike the piping update it
     * performs no literal key replacement. A visible error message is rebuilt in the new language
     * by the inner edit text.
     */
    public void updateLabletext(String currentSelectedLang)
    {
        this.currentSelectedLang=currentSelectedLang;
        try {
            JSONObject obj=new JSONObject(field.getPlaceHolder());

            if (obj.has(currentSelectedLang)) {

                mainCustomEditTextFeedBackForm.setHint(obj.getString(currentSelectedLang));

            } else {

                mainCustomEditTextFeedBackForm.setHint(obj.getString(LangCode));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject obj=new JSONObject(field.getFieldLabel());
            if(obj.has(currentSelectedLang))
            {   mainText_View.setText(obj.getString(currentSelectedLang));
            }
            else
            {
                mainText_View.setText(obj.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }




        try {

            if(field_output_map!=null &&!TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));

            }
        }catch (Exception ex)
        {

        }

        // The validation view exists once init has reached getValidationMessagelayout. Only a
        // visible message is re-localised, so hidden errors stay untouched.
        if(validationTextView.getVisibility()==View.VISIBLE)
            mainCustomEditTextFeedBackForm.setValidation(currentSelectedLang);

    }


    public  void clearData()
    {
        mainCustomEditTextFeedBackForm.clearData();
    }



    /**
     * Builds a fixed-height horizontal strip with weight sum 1 and a single error TextView of
     * width 0. Its share of the strip is 0.5 in landscape single layout (plus one-eighth-width
     * side margins), 1.0 in other landscape layouts and 0.8 in portrait, for example 80% of the
     * row on a phone in portrait.
     */
    private LinearLayout getValidationMessagelayout() {
        LinearLayout validationMessageLinearlayout = new LinearLayout(context);
        validationMessageLinearlayout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams ValidationMessageLinearlayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.ll_between_lable_txtfield_height));
        ValidationMessageLinearlayoutParams.gravity=Gravity.BOTTOM;
        validationMessageLinearlayout.setLayoutParams(ValidationMessageLinearlayoutParams);
        validationMessageLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        validationMessageLinearlayout.setWeightSum((float) 1.0);



        validationTextView = new TextViewWithCustomTypeFace(context);

        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(0,(int)context.getResources().getDimension(R.dimen.validation_msg_height));
        if(FeedbackFormViewMode.equalsIgnoreCase("landscape"))
        {
            if(field.getDisplayLayout().equalsIgnoreCase("single"))
            {
                p3.weight = (float) 0.5;
            }
            else
            {
                p3.weight = (float) 1.0;
            }


        }
        else {
            p3.weight = (float) 0.8;
        }
        p3.gravity = Gravity.BOTTOM;


        if(FeedbackFormViewMode.equalsIgnoreCase("landscape")){


            if(field.getDisplayLayout().equalsIgnoreCase("single")){

                DisplayMetrics displaymetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                p3.setMargins( displaymetrics.widthPixels / 8, 0 ,displaymetrics.widthPixels / 8 , 0 );
            }
        }

        //set fontfamily
        try {
            validationTextView.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //set font size
        validationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)context.getResources().getDimension(R.dimen.validation_msg_txt_size));

        validationTextView.setLayoutParams(p3);
        //set background drawable
        validationTextView.setBackgroundResource(R.drawable.errorbox);
        // The view starts INVISIBLE, not GONE, so the strip's height is already reserved and the
        // input row does not move when an error appears.
        validationTextView.setVisibility(View.INVISIBLE);
        validationTextView.setGravity(Gravity.CENTER);
        validationMessageLinearlayout.addView(validationTextView);

        return validationMessageLinearlayout;
    }





    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {




    }

    /**
     * Single-line fields show the clear icon only while text is present, and in multi-screen mode
     * each non-empty change asks screenLayouts to recheck display logic. Every change, text areas
     * included, writes the current text into the piping map. For example, typing "42" in Q2 stores
     * "{{Q2}}"→"42".
     */
    @Override
    public void afterTextChanged(Editable editable) {

        if(!isTextArea)
        {
            if(mainCustomEditTextFeedBackForm.getText().toString().equalsIgnoreCase(""))
            {
                clearTextIcon.setVisibility(View.INVISIBLE);
            }
            else{

                clearTextIcon.setVisibility(View.VISIBLE);
                if(PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
                {
                    screenLayouts.getDataToCheckForValueFieldDisplayLogic();
                    screenLayouts.onFieldDisplayDataChanged(field.getFieldType());

                }
            }


        }

        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}",mainCustomEditTextFeedBackForm.getText().toString());

    }

    @Override
    public void checkForValue(String enteredValue) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



    }

    @Override
    public void onSubmitClick() {
        mainCustomEditTextFeedBackForm.onSubmitClick();
    }

    public boolean isEnteredValueValid() {
        return   mainCustomEditTextFeedBackForm.isEnteredValueValid();
    }

    public boolean isValueEntered() {
        return mainCustomEditTextFeedBackForm.isValueEntered();

    }

    public String getFieldId() {
        return field.getFieldId();

    }

    public void setEnteredValueValid(boolean enteredValueValid) {
        mainCustomEditTextFeedBackForm.setEnteredValueValid(enteredValueValid);

    }

    public FeedBackDataCategory getFieldCategory() {
        return   mainCustomEditTextFeedBackForm.getFieldCategory();
    }

    /**
     * Shows the message in red. If the host's scroll-up flag is set, this call clears it and
     * scrolls the CustomScrollView found two or three parents up to this view or its parent, so
     * the first field reporting an error while the flag is set takes the scroll. The context must
     * implement HaveToScrollUpChecker.
     */
    @Override
    public void setError(CharSequence text) {

        validationTextView.setText(text);
        validationTextView.setVisibility(View.VISIBLE);
        //red color
        validationTextView.setTextColor(getResources().getColor(R.color.Red));

        if(((HaveToScrollUpChecker) context).getHaveToScrollUp()){
            try
            {
                ((HaveToScrollUpChecker) context).setHaveToScrollUpFalse();
                // Two parents up, the scroll target is this view's top. Three parents up, it is
                // the parent's top, because offsets are relative to the direct container.
                if(getParent().getParent() instanceof CustomScrollView){
                    ((CustomScrollView)getParent().getParent()).scrollTo(0, this.getTop());
                }else if(getParent().getParent().getParent() instanceof CustomScrollView){
                    ((CustomScrollView)getParent().getParent().getParent()).scrollTo(0, ((View)this.getParent()).getTop());
                }else{
                    System.out.println("Class cast exception while casting class to CustomScrollView");
                }

            }catch (ClassCastException cce){
                System.out.println("Class cast exception while casting class to CustomScrollView");
            }

        }



    }

    @Override
    public void hideError() {
        validationTextView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void OnSetisValueEnter() {

        mainCustomEditTextFeedBackForm.OnSetisValueEnter();


    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. Example: 0xFF336699 with factor
     * 0.5 gives alpha round(127.5) = 128, so 0x80336699.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }



    public Field getField() {
        return field;
    }

    /**
     * Builds the subtitle view and stores it in mainSubText_View. Text is resolved from JSON like
     * the label and piped through Util.splitString. Margins are 5 dp above and 2 dp below in
     * landscape, otherwise 10 dp and 4 dp. The size is derived from the label size.
     */
    private TextView setSubText() {
        //current screens sub TextView.
        mainSubText_View = new TextView(context);
        if(!TextUtils.isEmpty(LangCode))
        {
            if(LangCode.equals("ar_AE") || (LangCode.equals("he_IL") ||  LangCode.equals("dv_MV")) ){

                mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL );
            }
        }

        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mainSubText_View.setPadding(0,0,0,0);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            p2.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_2));
        } else {
            p2.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, (int)  context.getResources().getDimension(R.dimen.dp_4));

        }
        mainSubText_View.setLayoutParams(p2);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);


        }



        try {
            JSONObject obj=new JSONObject(field.getSubTitle());
            if (obj.has(LangCode)) {

                mainSubText_View.setText(obj.getString(LangCode));

            } else {

                // Valid JSON without a LangCode entry shows the raw subtitle string. init only
                // calls this method when that entry is non-empty, so this fallback applies to
                // other callers.
                mainSubText_View.setText(field.getSubTitle());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(mainSubText_View.getText().toString()) && field_output_map!=null) {
            mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(), field_output_map));

        }

        //set text color
        try
        {
            // An unreadable label colour falls back to black, as for the label.
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        }
        catch (Exception ee)
        {   mainSubText_View.setTextColor(Color.BLACK);
        }

        //set fontfamily
        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        float sub_fontsize=0;
        sub_fontsize=size_of_lable;

        // Maps the label size to a smaller subtitle size in fixed buckets. Examples: 21 (the
        // default) gives 15, 18 gives 14, 12 gives 10, and 10 or less just subtracts 2, so 8 gives
        // 6. Anything above 59 is capped at 30.
        if(sub_fontsize<=10){sub_fontsize=sub_fontsize-2;}
        else if(sub_fontsize>10 && sub_fontsize<=11){sub_fontsize=9;}
        else if(sub_fontsize>11 && sub_fontsize<=14){sub_fontsize=10;}
        else if(sub_fontsize>14 && sub_fontsize<=16){sub_fontsize=12;}
        else if(sub_fontsize>16 && sub_fontsize<=17){sub_fontsize=13;}
        else if(sub_fontsize>17 && sub_fontsize<=20){sub_fontsize=14;}
        else if(sub_fontsize>20 && sub_fontsize<=23){sub_fontsize=15;}
        else if(sub_fontsize>23 && sub_fontsize<=26){sub_fontsize=16;}
        else if(sub_fontsize>26 && sub_fontsize<=28){sub_fontsize=17;}
        else if(sub_fontsize>28 && sub_fontsize<=30){sub_fontsize=18;}
        else if(sub_fontsize>30 && sub_fontsize<=32){sub_fontsize=19;}
        else if(sub_fontsize>32 && sub_fontsize<=35){sub_fontsize=20;}
        else if(sub_fontsize>35 && sub_fontsize<=38){sub_fontsize=21;}
        else if(sub_fontsize>38 && sub_fontsize<=41){sub_fontsize=21.5f;}
        else if(sub_fontsize>41 && sub_fontsize<=44){sub_fontsize=22;}
        else if(sub_fontsize>44 && sub_fontsize<=47){sub_fontsize=23;}
        else if(sub_fontsize>47 && sub_fontsize<=50){sub_fontsize=25;}
        else if(sub_fontsize>50 && sub_fontsize<=53){sub_fontsize=26;}
        else if(sub_fontsize>53 && sub_fontsize<=56){sub_fontsize=27;}
        else if(sub_fontsize>56 && sub_fontsize<=59){sub_fontsize=28;}
        else if(sub_fontsize>59 ){sub_fontsize=30;}
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sub_fontsize);
        return mainSubText_View;
    }



    /**
     * Stops playback only when a video was set up in init.
     */
    public void updateVideo() {
        if(uploadVideoClass!=null)
            uploadVideoClass.stopPlaying();
    }

    /**
     * Calls getFieldDataForDisplayLogic and discards the result, so the only effect is whatever
     * the inner getFieldData does.
     */
    @Override
    public void onDisplayLogicChecked() {

        getFieldDataForDisplayLogic();
    }

    public JSONObject getFieldDataForDisplayLogic() {

        return mainCustomEditTextFeedBackForm.getFieldData();
    }
    @Override
    public boolean onCheckLogicForDisplay() {
        return checkForDisplayLogic();
    }

    /**
     * True when the field carries at least one display-logic rule, whatever the expression. It
     * says nothing about whether the rules currently pass.
     */
    public boolean checkForDisplayLogic() {
        if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {

            return true;
        }
        return false;
    }


    /**
     * Evaluates this field's display-logic rules against filled answers from screenLayouts in
     * multi-screen mode, or from the activity otherwise. The expression is either one character
     * (single rule) or converted by Util.convertExpression into groups of 1-based rule numbers:
     * one group means AND, several groups mean OR, and any group with more than one number means
     * nested. No filled data returns true, and so does a null expression.
     */
    public boolean checkForDisplayLogicValue() {

        String mPreMongifiedFieldId="",mActionTaken,mPreMongifiedChoiceId,refValue,mOptionId;
        List<String>  field_id = new ArrayList<>();
        List<String> field_ref_id = new ArrayList<>();
        List<String>  field_ref_value = new ArrayList<>();
        List<String>  field_Action_Taken = new ArrayList<>();
        List<String>  field_pre_modified_choiceId_list = new ArrayList<>();
        List<String>  field_ref_value_list = new ArrayList<>();
        List<String>  field_optionId = new ArrayList<>();
        HashMap<String, String> choice_HashMap = new HashMap<>();
        HashMap<String, String> optionIds_HashMap = new HashMap<>();
        HashMap<String, String> field_MongoId_HashMap = new HashMap<>();
        List<List<Integer>> convertedExpressionLists = new ArrayList<>();
        List<Integer> convertedExpressionListsIntegerValueList = new ArrayList<>();
        Boolean isSingleValueLogic = false, isAnd = false, isOR = false, isNested = false;
        // A null expression leaves every mode flag false. With filled data it then reaches no
        // branch below and falls through to the final return true.
        if (mDisplayLogicExpression != null ) {
            if(mDisplayLogicExpression.length()==1)
            {
                isSingleValueLogic=true;
            }

            else {

                convertedExpressionLists = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression",convertedExpressionLists.toString());
            }
        }


        //logic contains comb of or/and
        if(convertedExpressionLists!=null && convertedExpressionLists.size()>0) {
            // Examples: [[1,2]] sets isAnd only; [[1],[2]] sets isOR only; [[1],[2,3]] sets isOR
            // and isNested, and the nested branch is tried before the OR branch.
            if (convertedExpressionLists.size() > 1) {

                isOR = true;
                for (int l = 0; l < convertedExpressionLists.size(); l++) {

                    Log.d("ConvertedExpression:", convertedExpressionLists.get(l) + "");
                    if (convertedExpressionLists.get(l).size() > 1) {
                        isNested = true;
                    }
                }

            } else {

                for (int l = 0; l < convertedExpressionLists.size(); l++) {
                    for (int m = 0; m < convertedExpressionLists.get(l).size(); m++) {
                        isAnd = true;
                        convertedExpressionListsIntegerValueList.add(convertedExpressionLists.get(l).get(m));
                        Log.d("ConvertedExpression:", convertedExpressionLists.get(l).get(m) + "");
                    }
                }
            }
        }

        JSONArray filledJsonArray;

        boolean isMultipleScreen;

        if(PreferenceManager.getInstance().getBoolean("is_multiple_screen"))
        {
            filledJsonArray = screenLayouts.getDataToCheckForDisplayLogic();
            isMultipleScreen=true;
        }
        else
        {
            filledJsonArray = ( ( FeedbackFormActivity )context ).getDataToCheckForDisplayLogic();
            isMultipleScreen=false;
        }



        if (filledJsonArray != null && filledJsonArray.length() > 0) {
            Log.d("DataDisplayLogic:", mDisplayLogicList + "");

            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {

                // Collects each rule into parallel lists by position and into maps keyed by
                // choice, field and option id. Rules sharing a key collapse in the maps, with the
                // last rule's action winning. After the loop, mPreMongifiedFieldId holds the last
                // rule's field id.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    mPreMongifiedFieldId = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    mActionTaken = mDisplayLogicList.get(i).getmActionTaken();
                    mPreMongifiedChoiceId = mDisplayLogicList.get(i).getmPreMongifiedChoiceId();
                    refValue = mDisplayLogicList.get(i).getmRefValue();
                    mOptionId = mDisplayLogicList.get(i).getmOptionId();
                    field_Action_Taken.add(mActionTaken);
                    field_pre_modified_choiceId_list.add(mPreMongifiedChoiceId);
                    field_ref_value_list.add(refValue);
                    if (mDisplayLogicList.get(i).getmOptionId() != null)
                        field_optionId.add(mDisplayLogicList.get(i).getmOptionId());
                    field_id.add(mPreMongifiedFieldId);

                    choice_HashMap.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    field_MongoId_HashMap.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    optionIds_HashMap.put(mDisplayLogicList.get(i).getmOptionId(),mDisplayLogicList.get(i).getmActionTaken());

                }

            }

            String fieldId = "", fieldValue = "";

            for (int k = 0; k < filledJsonArray.length(); k++) {
                List<String> filedValueList = new ArrayList<>();
                try {

                    JSONObject subObj = filledJsonArray.getJSONObject(k);

                    fieldId = subObj.getString("FieldId");
                    // Answer values are normalised. A value containing "-" keeps the part after
                    // the first dash, for example "12-opt7" gives "opt7" and "a-b,c" gives "b,c",
                    // since the dash is checked first. A value with commas adds its parts to
                    // field_ref_value. A JSON error is rethrown unchecked.
                    if (subObj.getString("FieldValue").contains("-")) {
                        String arr[] = subObj.getString("FieldValue").split("-");
                        if (arr.length >= 2)
                            fieldValue = arr[1];
                    } else if (subObj.getString("FieldValue").contains(",")) {

                        filedValueList.addAll(Arrays.asList(subObj.getString("FieldValue").split(",")));
                    } else {
                        fieldValue = subObj.getString("FieldValue");
                    }
                    field_ref_id.add(fieldId);
                    field_ref_value.add(fieldValue);
                    if (filedValueList.size() > 0)
                        field_ref_value.addAll(filedValueList);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            HashMap<String, Boolean> andConditionHashMap = new HashMap<>();
            HashMap<String, Boolean> orConditionHashMap = new HashMap<>();
            HashMap<String, Boolean> nestedConditionHashMap = new HashMap<>();
            if (!isSingleValueLogic) {

                // AND mode records one result per action code. SL and NS both call the same helper
                // over the whole choice map, and likewise for EQ/NEQ and FL/NF. Codes such as GT
                // or CON, or unknown codes, record nothing.
                if(isAnd)
                {
                    //logic having only and condition
                    for (int j = 0; j < mDisplayLogicList.size(); j++) {

                        String newType=checkActionType(field_Action_Taken.get(j));
                        if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                        {

                            switch (field_Action_Taken.get(j)){
                                case "SL":
                                    boolean andConditionValue=checkANDConditionForSLNS(choice_HashMap,field_ref_value);
                                    if(!andConditionValue)
                                        andConditionHashMap.put("SL",false);
                                    else
                                        andConditionHashMap.put("SL",true);

                                    break;
                                case "NS" :
                                    boolean andConditionValueNS=checkANDConditionForSLNS(choice_HashMap,field_ref_value);
                                    if(!andConditionValueNS)
                                        andConditionHashMap.put("NS", false);
                                    else
                                        andConditionHashMap.put("NS", true);
                                    break;

                            }
                        }
                        if(newType.contains("compareValueWithRefValue"))
                        {
                            switch (field_Action_Taken.get(j)){
                                case "EQ":

                                    Boolean andConditionValue=checkAndConditionEQNEQ(optionIds_HashMap,field_ref_value);
                                    if(!andConditionValue)
                                        andConditionHashMap.put("EQ",false);
                                    else
                                        andConditionHashMap.put("EQ",true);
                                    break;

                                case "NEQ":
                                    Boolean andNEQConditionValue=checkAndConditionEQNEQ(optionIds_HashMap,field_ref_value);
                                    if(!andNEQConditionValue)
                                        andConditionHashMap.put("NEQ",false);
                                    else
                                        andConditionHashMap.put("NEQ",true);
                                    break;

                                case "FL":
                                    boolean andConditionValueFL=checkAndConditionFLNF(isMultipleScreen,field_MongoId_HashMap,field_ref_id);
                                    if(!andConditionValueFL)
                                        andConditionHashMap.put("FL",false);
                                    else
                                        andConditionHashMap.put("FL",true);
                                    break;

                                case "NF":
                                    boolean andConditionValueNF=checkAndConditionFLNF(isMultipleScreen,field_MongoId_HashMap,field_ref_id);
                                    if(!andConditionValueNF)
                                        andConditionHashMap.put("NF",false);
                                    else
                                        andConditionHashMap.put("NF",true);
                                    break;
                            }
                        }
                    }

                    // Returns true as soon as any recorded entry is true, and false only when
                    // every entry is false. An empty map leaves it true.
                    boolean singleLogic=true;
                    for(Map.Entry m: andConditionHashMap.entrySet()) {


                        if ((Boolean) m.getValue()) {
                            singleLogic=true;
                            Log.d("ANDCondition failed",m.getValue()+"");
                            break;
                        }
                        else {
                            Log.d("ANDCondition passed",m.getValue()+"");
                            singleLogic=false;
                        }

                    }

                    return singleLogic;


                }

                else if (isNested) {


                    //is Nested condition
                    List<List<Integer>> convertedExpressionListsDummy=new ArrayList<>();
                    // Works on copies of the groups. Each group is evaluated on its own, and the
                    // expression fails at the first group whose results are all false.
                    for(List<Integer> sublist:convertedExpressionLists)
                    {
                        convertedExpressionListsDummy.add(new ArrayList<>(sublist));
                    }


                    if(convertedExpressionLists.size()>1) {
                        // keeps its value across sublists when a sublist adds no result
                        boolean nestedBoolean = true;
                        for (List<Integer> sublist :convertedExpressionListsDummy) {
                            // shared by all entries of one sublist
                            boolean conditionValue = false;

                            Log.d("Sublist: ",""+sublist);
                            nestedConditionHashMap.clear();

                            for(int i=0;i<sublist.size();i++)
                            {
                                // Group numbers are 1-based rule positions, so the group [2,3]
                                // reads rules at indexes 1 and 2. A number outside the rule list
                                // throws IndexOutOfBoundsException, which is not caught.
                                int index=sublist.get(i)-1;
                                Log.d("INDEX",""+index);

                                String newType=checkActionType(field_Action_Taken.get(index));
                                if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                                {

                                    switch (field_Action_Taken.get(index)){


                                        // For each referenced rule the result is true when its
                                        // target is not matched: SL when its choice id is absent
                                        // from the answers, EQ when its option id is absent, FL
                                        // when its field is unfilled. NS, NEQ and NF invert these.
                                        case "SL":
                                            Log.d("FVl::",field_ref_value.get(0).toString());
                                            if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                                            {   Log.d("FVlA::",field_pre_modified_choiceId_list.get(index));
                                                Log.d("FVlA::",field_ref_value.toString());
                                                if(!field_ref_value.contains(field_pre_modified_choiceId_list.get(index)))
                                                    conditionValue=true;
                                                else
                                                    conditionValue=false;
                                            }

                                            // A random five-character key keeps each rule's result
                                            // as a separate entry, unlike the AND and OR modes,
                                            // which keep one entry per action code.
                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);


                                            break;

                                        case "NS" :

                                            if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                                            {
                                                if(field_ref_value.contains(field_pre_modified_choiceId_list.get(index)))
                                                    conditionValue=true;
                                                else
                                                    conditionValue=false;
                                            }

                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);


                                            break;
                                    }
                                }
                                else if(newType.contains("compareValueWithRefValue"))
                                {
                                    switch (field_Action_Taken.get(index)){
                                        case "EQ":

                                            for(String optId:Collections.singletonList(mDisplayLogicList.get(index).getmOptionId()))
                                            {
                                                if(!field_ref_value.contains(optId))
                                                    conditionValue=true;
                                                else
                                                    conditionValue=false;
                                            }



                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);
                                            break;

                                        case "NEQ":

                                            for(String optId:Collections.singletonList(mDisplayLogicList.get(index).getmOptionId()))
                                            {
                                                if(field_ref_value.contains(optId))
                                                    conditionValue=true;
                                                else
                                                    conditionValue=false;
                                            }

                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);
                                            break;

                                        case "FL":

                                            for(String mongoId:Collections.singletonList(field_id.get(index)))
                                            {
                                                if(isMultipleScreen)
                                                {

                                                    if(screenLayouts.checkIsValueFilled(mongoId))
                                                        conditionValue=false;
                                                    else
                                                        conditionValue=true;
                                                }
                                                else
                                                {

                                                    if(((FeedbackFormActivity) context).checkIsValueFilled(mongoId))
                                                        conditionValue=false;
                                                    else
                                                        conditionValue=true;
                                                }
                                            }
                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);

                                            break;
                                        case "NF":

                                            for(String mongoId:Collections.singletonList(field_id.get(index)))
                                            {
                                                if(isMultipleScreen)
                                                {
                                                    if(screenLayouts.checkIsValueFilled(mongoId))
                                                        conditionValue=true;
                                                    else
                                                        conditionValue=false;
                                                }
                                                else{
                                                    if(((FeedbackFormActivity) context).checkIsValueFilled(mongoId))
                                                        conditionValue=true;
                                                    else
                                                        conditionValue=false;
                                                }
                                            }
                                            nestedConditionHashMap.put(UUID.randomUUID().toString().substring(0, 5),conditionValue);

                                            break;

                                    }

                                }
                            }
                            //compare all nestedConditionHashMap values
                            for(Map.Entry m: nestedConditionHashMap.entrySet()) {
                                // Example: rules 1 NS "c1", 2 FL "f2", 3 NF "f3" in groups
                                // [[1],[2,3]], with answers containing c1, f2 filled and f3 empty.
                                // Group one yields true and passes. Group two yields false and
                                // false, so the method returns false.
                                if ((Boolean) m.getValue()) {
                                    nestedBoolean=true;
                                    Log.d("ANDCondition failed",m.getValue()+"");
                                    break;
                                }
                                else {
                                    Log.d("ANDCondition passed",m.getValue()+"");
                                    nestedBoolean=false;
                                }

                            }
                            if(!nestedBoolean)
                                return false;

                        }

                    }
                    return true;
                }

                else if (isOR)
                {
                    // OR mode also records one result per action code, but through the OR helpers.
                    // Each helper is true only when all of its per-entry results are true.
                    for(int j=0;j<mDisplayLogicList.size();j++) {
                        String newType=checkActionType(field_Action_Taken.get(j));
                        if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                        {

                            switch (field_Action_Taken.get(j)){


                                case "SL":

                                    Boolean status;
                                    status=checkORConditionForSLNS(choice_HashMap,field_ref_value);
                                    if(status)
                                        orConditionHashMap.put("SL",true);
                                    else
                                        orConditionHashMap.put("SL",false);

                                    break;

                                case "NS" :
                                    status=checkORConditionForSLNS(choice_HashMap,field_ref_value);
                                    if(status)
                                        orConditionHashMap.put("NS",true);
                                    else
                                        orConditionHashMap.put("NS",false);

                                    break;
                            }
                        }
                        if(newType.contains("compareValueWithRefValue"))
                        {
                            switch (field_Action_Taken.get(j)){
                                case "EQ":

                                    Boolean status=checkORConditionEQNEQ(optionIds_HashMap, field_ref_value);
                                    if(status)
                                        orConditionHashMap.put("EQ",true);
                                    else
                                        orConditionHashMap.put("EQ",false);
                                    break;

                                case "NEQ":

                                    status=checkORConditionEQNEQ(optionIds_HashMap,field_ref_value);
                                    if(status)
                                        orConditionHashMap.put("NEQ",true);
                                    else
                                        orConditionHashMap.put("NEQ",false);
                                    break;

                                case "FL":
                                    status=checkORConditionFLNF(isMultipleScreen,field_MongoId_HashMap,field_ref_id);
                                    if(status)
                                        orConditionHashMap.put("FL",true);
                                    else
                                        orConditionHashMap.put("FL",false);
                                    break;

                                case "NF":
                                    status=checkORConditionFLNF(isMultipleScreen,field_MongoId_HashMap,field_ref_id);
                                    if(status)
                                        orConditionHashMap.put("NF",true);
                                    else
                                        orConditionHashMap.put("NF",false);
                                    break;
                            }
                        }
                    }

                    // Returns true only when every recorded entry is true. An empty map, such as
                    // when every action is unclassified, also gives true.
                    boolean condition=true;
                    for (boolean b : orConditionHashMap.values()) {
                        if (!b){
                            condition=false;
                            break;}
                    }
                    if (condition) {
                        // All OR conditions are true
                        return true;
                    }
                    return condition;
                }
            }

            else {
                // With a one-character expression, the first rule whose action gets a result
                // decides it. SL and NS test the first collected choice id, EQ and NEQ the first
                // collected option id, and FL and NF the field id of the last rule. An empty
                // option list moves on to the next rule.
                for (int j = 0; j < mDisplayLogicList.size(); j++) {

                    String newType=checkActionType(field_Action_Taken.get(j));
                    if(newType.contains("compareValueWithPreMongifiedChoiceId"))
                    {
                        for(String preId:field_pre_modified_choiceId_list) {

                            switch (field_Action_Taken.get(j)){
                                case "SL":

                                    // SL returns true when the first choice id is not among the
                                    // answers, and NS returns the opposite.
                                    return !field_ref_value.contains(preId);

                                case "NS" :


                                    if(field_ref_value.contains(preId))
                                        return true;
                                    else
                                        return false;


                            }
                        }
                    }
                    if(newType.contains("compareValueWithRefValue"))
                    {   Log.d("LogicDisplay",mDisplayLogicList.toString());
                        Log.d("JSONArray:",filledJsonArray.toString());

                        switch (field_Action_Taken.get(j)){
                            case "EQ":


                                // EQ returns true when the first option id is absent from the
                                // answers, and NEQ when it is present. The loop never gets past
                                // its first element.
                                for(String optId:field_optionId)
                                {
                                    if(!field_ref_value.contains(optId))
                                        return true;
                                    else
                                        return false;
                                }
                                break;


                            case "NEQ":


                                for(String optId:field_optionId)
                                {
                                    if(!field_ref_value.contains(optId))
                                        return false;
                                    else
                                        return true;
                                }
                                break;




                            // FL returns true when the field is unfilled and NF when it is filled.
                            // Both branches return, so FL cannot fall through into NF.
                            case "FL":

                                if(isMultipleScreen) {

                                    if (!screenLayouts.checkIsValueFilled(mPreMongifiedFieldId))
                                        return true;
                                    else
                                        return false;
                                }
                                else
                                {

                                    if (!((FeedbackFormActivity) context).checkIsValueFilled(mPreMongifiedFieldId))
                                        return true;
                                    else
                                        return false;
                                }



                            case "NF":
                                if(isMultipleScreen)
                                {
                                    if(!screenLayouts.checkIsValueFilled(mPreMongifiedFieldId))
                                        return false;
                                    else
                                        return true;
                                }
                                else
                                {
                                    if(!((FeedbackFormActivity) context).checkIsValueFilled(mPreMongifiedFieldId))
                                        return false;
                                    else
                                        return true;
                                }

                        }

                    }
                }
            }
        }
        else
        {

            return true;
        }

        return true;
    }

    /**
     * Adds one result per matching entry for each map value, so duplicate action values repeat the
     * matching entries. An NS choice id present in the answers is true, and an SL choice id absent
     * from them is true. Returns true if any result is true, and false when the list is empty.
     * Example: {c1:"NS"} with answers ["c9"] gives false.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> choice_map, List<String> valuelist) {

        List<Boolean> choiceIdStatusList=new ArrayList<>();



        for(String s:choice_map.values())
        {   if(s.equalsIgnoreCase("NS"))
        {
            for (Map.Entry<String, String> entry : choice_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(valuelist.contains(entry.getKey()))
                        choiceIdStatusList.add(true);
                    else
                        choiceIdStatusList.add(false);
                }
            }
        }
        else if(s.equalsIgnoreCase("SL"))
        {
            for (Map.Entry<String, String> entry : choice_map.entrySet()) {
                if (entry.getValue().equals(s)) {

                    if(!valuelist.contains(entry.getKey()))

                        choiceIdStatusList.add(true);
                    else
                        choiceIdStatusList.add(false);

                }
            }

        }
        }
        boolean status=false;
        for(boolean st:choiceIdStatusList)
        {
            if(st)
            {
                status=true;
                break;
            }

        }

        return status;
    }

    /**
     * An NF field that is filled gives true, and an FL field that is not filled gives true. The
     * result is true if any entry is true, or if there are no entries.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> field_map, List<String> flagValue) {
        List<Boolean> completeStatusList=new ArrayList<>();

        for(String s:field_map.values())
        {   if(s.equalsIgnoreCase("NF"))
        {
            for (Map.Entry<String, String> entry : field_map.entrySet()) {
                if (entry.getValue().equals(s)) {

                    String fldId=entry.getKey();
                    if(isMultipleScreen) {

                        if (!screenLayouts.checkIsValueFilled(fldId))
                        {
                            completeStatusList.add(false);
                        }
                        else
                        {

                            completeStatusList.add(true);
                        }
                    }
                    else{
                        if (!((FeedbackFormActivity) context).checkIsValueFilled(fldId))
                            completeStatusList.add(false);
                        else
                            completeStatusList.add(true);
                    }

                }
            }
        }
        else if(s.equalsIgnoreCase("FL"))
        {
            for (Map.Entry<String, String> entry : field_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    String fldId=entry.getKey();
                    if(isMultipleScreen) {

                        if (screenLayouts.checkIsValueFilled(fldId))
                        {
                            completeStatusList.add(false);

                        }
                        else
                        {

                            completeStatusList.add(true);
                        }
                    }
                    else

                    {
                        if (((FeedbackFormActivity) context).checkIsValueFilled(fldId))
                            completeStatusList.add(false);
                        else
                            completeStatusList.add(true);
                    }
                }
            }
        }
        }

        // true if any entry is true or the list is empty
        boolean status=true;
        // Example: two entries, false and true, stop at the true one and return true. Entries
        // false and false return false.
        for(boolean st:completeStatusList)
        {
            if(st)
            {
                status=true;
                break;
            }
            else {
                status=false;
            }

        }

        return status;


    }

    /**
     * An EQ option id absent from the answers gives true, and an NEQ option id present in them
     * gives true. As in the FL/NF helper, any true entry or an empty list yields true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> valueHashMap, List<String> fieldDataList) {

        List<Boolean> completeStatusList=new ArrayList<>();

        for(String s:valueHashMap.values())
        {   if(s.equalsIgnoreCase("EQ"))
        {
            for (Map.Entry<String, String> entry : valueHashMap.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(!fieldDataList.contains(entry.getKey()))
                    {
                        completeStatusList.add(true);
                    }
                    else
                    {
                        completeStatusList.add(false);
                    }
                }
            }
        }
        else if(s.equalsIgnoreCase("NEQ"))
        {
            for (Map.Entry<String, String> entry : valueHashMap.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(!fieldDataList.contains(entry.getKey()))
                    {
                        completeStatusList.add(false);
                    }
                    else
                    {
                        completeStatusList.add(true);
                    }
                }
            }
        }
        }

        // true if any entry is true or the list is empty
        boolean status=true;
        for(boolean st:completeStatusList)
        {
            if(st)
            {
                status=true;
                break;
            }
            else {
                status=false;
            }

        }

        if(!status)

            return false;

        else

            return true;

    }

    /**
     * Builds results the same way as checkANDConditionForSLNS but requires all of them to be true.
     * Example: {c1:"SL", c2:"NS"} with answers ["c2"] gives true and true, so true. With answers
     * [] it gives true and false, so false. An empty list is true.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> choice_map, List<String> valuelist) {


        List<Boolean> choiceIdStatusList=new ArrayList<>();
        for(String s:choice_map.values())
        {   if(s.equalsIgnoreCase("NS"))
        {
            for (Map.Entry<String, String> entry : choice_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(valuelist.contains(entry.getKey()))
                        choiceIdStatusList.add(true);
                    else
                        choiceIdStatusList.add(false);
                }
            }
        }
        else if(s.equalsIgnoreCase("SL"))
        {
            for (Map.Entry<String, String> entry : choice_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(!valuelist.contains(entry.getKey()))
                        choiceIdStatusList.add(true);
                    else
                        choiceIdStatusList.add(false);
                }
            }
        }
        }
        Boolean condition = true; // Initialize to true
        for (boolean b : choiceIdStatusList) {
            if (!b){
                condition=false;
                break;}
        }

        return condition;

    }

    /**
     * Same per-field results as checkAndConditionFLNF, but combined so that every entry must be
     * true. An empty list returns true.
     */
    private boolean checkORConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> field_map, List<String> flagValue) {
        List<Boolean> completeStatusList=new ArrayList<>();
        for(String s:field_map.values())
        {   if(s.equalsIgnoreCase("NF"))
        {
            for (Map.Entry<String, String> entry : field_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    String fldId=entry.getKey();
                    if(isMultipleScreen) {

                        if (!screenLayouts.checkIsValueFilled(fldId))
                        {
                            completeStatusList.add(false);

                        }
                        else
                        {

                            completeStatusList.add(true);
                        }
                    }
                    else{
                        if (!((FeedbackFormActivity) context).checkIsValueFilled(fldId))
                            completeStatusList.add(false);
                        else
                            completeStatusList.add(true);
                    }

                }
            }
        }
        else if(s.equalsIgnoreCase("FL"))
        {
            for (Map.Entry<String, String> entry : field_map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    String fldId=entry.getKey();
                    if(isMultipleScreen) {

                        if (screenLayouts.checkIsValueFilled(fldId))
                        {
                            completeStatusList.add(false);

                        }
                        else
                        {

                            completeStatusList.add(true);
                        }
                    }
                    else {

                        if (((FeedbackFormActivity) context).checkIsValueFilled(fldId))
                            completeStatusList.add(false);
                        else
                            completeStatusList.add(true);

                    }
                }
            }
        }
        }

        Boolean condition = true; // Initialize to true
        for (boolean b : completeStatusList) {
            if (!b){
                condition=false;
                break;}
        }

        if (condition) {
            // All OR conditions are true
            return true;
        }
        return condition;
    }

    /**
     * Same per-option results as checkAndConditionEQNEQ, but the loop stops at the first false
     * entry, so all entries must be true. An empty list returns true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> optionIds_Map, List<String> valuelist) {

        List<Boolean> choiceIdStatusrInnerList=new ArrayList<>();

        for(String s:optionIds_Map.values())
        {   if(s.equalsIgnoreCase("EQ"))
        {
            for (Map.Entry<String, String> entry : optionIds_Map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(!valuelist.contains(entry.getKey()))
                        choiceIdStatusrInnerList.add(true);
                    else
                        choiceIdStatusrInnerList.add(false);
                }
            }
        }
        else if(s.equalsIgnoreCase("NEQ"))
        {
            for (Map.Entry<String, String> entry : optionIds_Map.entrySet()) {
                if (entry.getValue().equals(s)) {
                    if(!valuelist.contains(entry.getKey()))
                        choiceIdStatusrInnerList.add(false);
                    else
                        choiceIdStatusrInnerList.add(true);
                }
            }
        }
        }

        boolean status=true;
        for(boolean st:choiceIdStatusrInnerList)
        {
            if(st)
            {
                status=true;

            }
            else {
                status=false;
                break;
            }

        }

        if(!status)

            return false;

        else

            return true;

    }

    /**
     * Sorts action codes into two groups that the callers test with contains. GT, GTE, LT, LTE,
     * CON and NCON are classified here, but no caller's switch handles them. Unknown codes return
     * "", and a null code throws NullPointerException, as a switch on a String does.
     */
    private String checkActionType(String fieldValue) {


        switch (fieldValue) {
            case "SL":
            case "NS":
                return "compareValueWithPreMongifiedChoiceId";
            case "EQ":
            case "NEQ":
            case "GT":
            case "GTE":
            case "LT":
            case "LTE":
            case "CON":
            case "NCON":
            case "NF":
            case "FL":
                return "compareValueWithRefValue";
        }

        return "";
    }

    /**
     * Sorts both lists in place, which reorders the caller's lists. Returns true when some id in
     * field_id is missing from field_ref_id, whatever the two sizes, and false otherwise.
     */
    private boolean checkFieldList(List<String> field_id, List<String> field_ref_id) {
        Collections.sort(field_id);
        Collections.sort(field_ref_id);
        if(field_id.size()==field_ref_id.size())
        {
            for(String st:field_id)
            {
                if(!field_ref_id.contains(st))
                    return true;
            }

            return false;
        }
        else
        {
            for(String st:field_id)
            {
                if(!field_ref_id.contains(st))
                    return true;
            }

            return false;
        }
    }

    /**
     * Must be called before the multi-screen paths run: the clear icon, afterTextChanged and the
     * display-logic checks call screenLayouts when the "is_multiple_screen" preference is true.
     */
    public void setScreenLayout(ScreenLayouts screenLayouts) {
        this.screenLayouts = screenLayouts;
    }
}
