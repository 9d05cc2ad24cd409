/*
 * Builds a vertical multiple-choice block for one form field. It shows an optional label localised
 * from a JSON object, then a hidden validation strip whose space is kept, then one inflated item
 * layout per field option, six to a horizontal row. Both constructors copy the field and style,
 * pick text sizes and row spacing from the font type, and read language settings from
 * PreferenceManager. They set this view's own layout params and call init() last, because init()
 * reads all of those. An exception inside init() is printed, and the view keeps whatever children
 * were added before it.
 */
package com.renlerex.feedback.custom_views;

import Utils.TemplateDrawable;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCheckBoxView extends LinearLayout implements OnSubmitButtonClickListener {

    private boolean isEnteredValueValid;
    private String FieldId;
    LinearLayout.LayoutParams params;
    private String FieldValue = new String();
    private String FieldName;
    private FeedBackDataCategory FieldCategory;
    private float textfield_textsize = 18;
    /**
     * Label size in dp, as used with COMPLEX_UNIT_DIP: 21 by default, 17 for the "small" font type
     * and 25 for "large".
     */
    private float lable_textsize = 21;
    private String font_type;
    private String theme = "light";
    /**
     * Row spacing preset: 25 by default, 20 for "small" and 30 for "large".
     */
    private int margin_between_rows = 25;
    private int ScreenSequenceOrder;
    private String baseImagePath = Environment.getExternalStorageDirectory().toString();
    private TextView mainText_View;
    private TextView textViewValidation;
    /**
     * Language code read from preferences; init() shows the label entry under this key when
     * present, otherwise the entry under default_language.
     */
    private String selected_language;
    private String default_language;
    private boolean click_through_survey;
    private QuestionViewType questionViewType;
    Context context;
    Field field;
    Style style_class;
    TemplateDrawable templateDrawable;



    /**
     * Full-width variant: this view matches its parent's width, is centred horizontally and gets
     * 16 px side and 10 px top and bottom margins on both named screen types.
     */
    public CustomCheckBoxView(Context context, Field field, LinearLayout.LayoutParams params, Style style_class,
                              TemplateDrawable templateDrawable, QuestionViewType questionViewType, int screenSequenceOrder) {
        super(context);

        this.questionViewType = questionViewType;
        this.context = context;
        this.field = field;
        FieldId = field.getFieldId();
        FieldName = field.getFieldName();
        this.ScreenSequenceOrder = screenSequenceOrder;
        font_type = style_class.getFontType();
        if (style_class.getThemeName() != null) {
            theme = style_class.getThemeName();
        }
        // The match ignores case, so "Small" or "LARGE" pick the same presets; any other font type
        // keeps the field defaults.
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            textfield_textsize = 14;
            lable_textsize = 17;
            margin_between_rows = 20;
        }else if (style_class.getFontType().equalsIgnoreCase("large")) {
            textfield_textsize = 22;
            lable_textsize = 25;
            margin_between_rows = 30;
        }

        try {
            // valueOf throws for an unknown or null category name; the exception is swallowed and
            // FieldCategory stays null.
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {

        }
        try {
            // A failed preference read is printed and leaves selected_language null.
            selected_language= PreferenceManager.getInstance().getString("selected_language","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            default_language= PreferenceManager.getInstance().getString("default_language","");
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey",false);
        } catch (Exception e) {
            e.printStackTrace();
        }




        this.params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.params.gravity = Gravity.CENTER_HORIZONTAL;
        // Margins are raw pixels chosen by the screen_type string resource; any other screen type
        // leaves the params without margins.
        if (this.getResources().getString(R.string.screen_type).equals("Android7")) {
            this.params.setMargins(16, 10, 16, 10);
        }else if (this.getResources().getString(R.string.screen_type).equals("Android10")) {
            this.params.setMargins(16, 10, 16, 10);
        }
        this.style_class = style_class;
        this.templateDrawable = templateDrawable;







        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Half-width variant so two of these can share a row: zero width with weight 0.5 lets the
     * parent split its width by weight, with horizontal-only margins of 20 px on Android7 and 27
     * px on Android10.
     */
    public CustomCheckBoxView(Context context, Field field, LinearLayout.LayoutParams params, Style style_class,
                              TemplateDrawable templateDrawable, QuestionViewType questionViewType, int screenSequenceOrder, boolean isclicktrough) {
        super(context);


        this.questionViewType = questionViewType;
        this.context = context;
        this.field = field;
        FieldId = field.getFieldId();
        FieldName = field.getFieldName();
        this.ScreenSequenceOrder = screenSequenceOrder;
        font_type = style_class.getFontType();
        if (style_class.getThemeName() != null) {
            theme = style_class.getThemeName();
        }
        if (style_class.getFontType().equalsIgnoreCase("small")) {
            textfield_textsize = 14;
            lable_textsize = 17;
            margin_between_rows = 20;
        }else if (style_class.getFontType().equalsIgnoreCase("large")) {
            textfield_textsize = 22;
            lable_textsize = 25;
            margin_between_rows = 30;
        }



        try {
            FieldCategory = FeedBackDataCategory.valueOf(field.getFieldCategory());
        } catch (Exception e) {

        }
        try {
            selected_language= PreferenceManager.getInstance().getString("selected_language","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            default_language= PreferenceManager.getInstance().getString("default_language","");
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            click_through_survey = PreferenceManager.getInstance().getBoolean("click_through_survey",false);
        } catch (Exception e) {
            e.printStackTrace();
        }




        this.params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
        this.params.gravity = Gravity.CENTER_HORIZONTAL;
        if (this.getResources().getString(R.string.screen_type).equals("Android7")) {
            this.params.setMargins(20, 0, 20, 0);
        }else if (this.getResources().getString(R.string.screen_type).equals("Android10")) {
            this.params.setMargins(27, 0, 27, 0);
        }
        this.style_class = style_class;
        this.templateDrawable = templateDrawable;







        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void init() {

        // Label-only params; this local shadows this.params, which is what setLayoutParams below
        // applies to this view itself.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;






        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(this.params);

        ArrayList<FieldOption> fieldOption = field.getOptionValue().getFieldOption();

        // An empty label string skips the label view, so the validation strip becomes the first
        // child.
        if (!field.getFieldLabel().equals("")) {

            mainText_View = new TextView(context);
            mainText_View.setLayoutParams(params);


            JSONObject fieldLabelObject = null;
            try {

                // The label must be a JSON object keyed by language code; with selected_language
                // "fr" the "fr" entry is shown, and if that key is absent the default_language
                // entry is used. Non-JSON text or a missing default key is printed and leaves the
                // label empty.
                fieldLabelObject = new JSONObject(field.getFieldLabel());
                if (fieldLabelObject.has(selected_language)) {
                    mainText_View.setText(fieldLabelObject.getString(selected_language));
                }else {
                    mainText_View.setText(fieldLabelObject.getString(default_language));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }







            // An empty colour keeps the TextView default; a malformed one makes parseColor throw,
            // which ends init() here.
            if (!style_class.getFontColor_Label().equalsIgnoreCase("")) {
                mainText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
            }
            try {
                mainText_View.setTypeface(Util.getFontTypeFace(context, style_class.getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lable_textsize);
            addView(mainText_View);
        }

        // Added even when there is no label, so room for the error message is reserved before the
        // options.
        RelativeLayout relativeLayoutValidation = getValidationMessagelayout();

        addView(relativeLayoutValidation);



        LinearLayout linearLayoutMainRow = new LinearLayout(context);




        LinearLayout.LayoutParams linearLayoutMainRowLayoutParams;


        // Example with 8 options: row one takes options 0 to 5 and row two takes 6 and 7. With a
        // weight sum of 6 and weight 1 per item, each item gets a sixth of the spare width, so a
        // short row's items stay centred rather than stretched.
        for (int i = 0; i < fieldOption.size(); i++) {





            // every sixth option starts a new horizontal row
            if (i % 6 == 0) {
                linearLayoutMainRow = new LinearLayout(context);
                linearLayoutMainRowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linearLayoutMainRow.setLayoutParams(linearLayoutMainRowLayoutParams);
                linearLayoutMainRow.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutMainRow.setWeightSum(6);
                linearLayoutMainRow.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                linearLayoutMainRow.setBackgroundColor(Color.TRANSPARENT);
                addView(linearLayoutMainRow);
            }







            LinearLayout.LayoutParams for_row_1;

            for_row_1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1);
            // Inflating with a null parent drops the item layout's root params, which is why
            // for_row_1 is set on it explicitly.
            LinearLayout linearLayoutRowInside = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.customcheckbox_view,null);
            linearLayoutRowInside.setLayoutParams(for_row_1);

            linearLayoutMainRow.addView(linearLayoutRowInside);






        }















    }

    /**
     * Builds a 30 px tall container holding a red 25 px message box. It starts INVISIBLE rather
     * than GONE, so its height is kept and showing it later does not shift the options below.
     */
    private RelativeLayout getValidationMessagelayout (){

        RelativeLayout relativeLayoutValidation = new RelativeLayout(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,30);





        relativeLayoutValidation.setLayoutParams(params2);

        textViewValidation = new TextView(context);
        textViewValidation.setText("Please select any value");
        textViewValidation.setVisibility(INVISIBLE);
        textViewValidation.setTextSize(15);
        textViewValidation.setGravity(Gravity.CENTER);
        textViewValidation.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 25));
        textViewValidation.setBackgroundResource(R.drawable.errorbox);
        textViewValidation.setTextColor(Color.RED);




        relativeLayoutValidation.addView(textViewValidation);

        return relativeLayoutValidation;


    }







    @Override
    public void onSubmitClick() {




    }
}
