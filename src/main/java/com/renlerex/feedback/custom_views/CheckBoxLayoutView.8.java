package com.renlerex.feedback.custom_views;

import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LinearLayout that lays out a field's subtitle and its bottom help labels. field, style_class and
 * context are dereferenced without null checks, so they must be set before any method here runs.
 */
public class CheckBoxLayoutView extends LinearLayout implements
        OnSubmitButtonClickListener ,
        OnCheckLogicForDisplayLogic,
        OnSetIsValueEnteredListener {

    Field field;
    private float textfield_textsize = 18;
    private float size_of_lable = 21;

    Context context;
    private TextView mainSubText_View;
    private TextView leftTextView;
    private TextView middleTextView;
    private TextView rightTextView;
    private int text_size_deduction_factor;

    private String LangCode;
    private String FeedbackFormViewMode = "";
    HashMap<String, String> field_output_map;

    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    Style style_class;


    /**
     * Fills the left and right help labels under the rating scale. When field.isReverse() is true,
     * the first and last option help texts trade sides.
     */
    private void setNpsBottomText(int CurrentRatingTypeSelected) {
        // The 0.1 / 0.8 / 0.1 weights split the spare row width between the left, middle and right
        // labels.
        LayoutParams relativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0.1f);
        // Gravity.START and Gravity.END are only used when the build flag is set; otherwise LEFT
        // and RIGHT are used.
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
            relativeParams.gravity = Gravity.START;
        else
            relativeParams.gravity = Gravity.LEFT;
        // Both limits are 15 pixels, so the label's width is fixed at 15 px.
        leftTextView.setMaxWidth(15);
        leftTextView.setMinWidth(15);
        leftTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        leftTextView.setLayoutParams(relativeParams);
        // Help text may be a JSON object keyed by language code. Text that does not parse lands in
        // the catch block and is shown as is.
        try {
            JSONObject jobj;
            if (!field.isReverse())
                jobj = new JSONObject(field.getHelpTextFirstOption().toString().trim());
            else
                jobj = new JSONObject(field.getHelpTextLastOption().toString().trim());
            if (jobj.has(LangCode))
                leftTextView.setText(jobj.getString(LangCode));
            else {
                if (!field.isReverse())
                    leftTextView.setText(jobj.getString(field.getHelpTextFirstOption().trim()));
                else
                    leftTextView.setText(jobj.getString(field.getHelpTextLastOption().toString().trim()));
            }
        } catch (JSONException e) {
            if (!field.isReverse())
                leftTextView.setText(field.getHelpTextFirstOption().trim());
            else
                leftTextView.setText(field.getHelpTextLastOption());
            e.printStackTrace();
        }


        // Label gravity is only changed for rating type 0.
        if (CurrentRatingTypeSelected == 0) {
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
                // For ar_AE, he_IL and dv_MV the left label uses END and the right label uses
                // START, the reverse of the other languages.
                if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
                    leftTextView.setGravity(Gravity.END);
                else
                    leftTextView.setGravity(Gravity.START);
            } else
                leftTextView.setGravity(Gravity.LEFT);
        }

        LayoutParams relativeParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.1f);
        LayoutParams relativeParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.8f);


        // RIGHT is the default; only rating type 0 on newer builds switches to END.
        relativeParams1.gravity = Gravity.RIGHT;
        if (CurrentRatingTypeSelected == 0) {
            if (IsBuildVrsnAbove_JELLY_BEAN_MR1)
                relativeParams1.gravity = Gravity.END;
            else
                relativeParams1.gravity = Gravity.RIGHT;
        }

        middleTextView.setLayoutParams(relativeParams2);

        rightTextView.setMaxWidth(15);
        rightTextView.setMinWidth(15);
        rightTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        rightTextView.setLayoutParams(relativeParams1);

        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")))
                rightTextView.setGravity(Gravity.START);
            else
                rightTextView.setGravity(Gravity.END);
        } else
            rightTextView.setGravity(Gravity.RIGHT);

        try {
            JSONObject jobj;
            if (!field.isReverse())
                jobj = new JSONObject(field.getHelpTextLastOption().trim());
            else
                jobj = new JSONObject(field.getHelpTextFirstOption().trim());
            // If the JSON has no entry for LangCode, the raw help string is shown.
            if (jobj.has(LangCode))
                rightTextView.setText(jobj.getString(LangCode));
            else if (CurrentRatingTypeSelected == 1) {
                if (!field.isReverse())
                    rightTextView.setText(field.getHelpTextLastOption().toString().trim());
                else
                    rightTextView.setText(field.getHelpTextFirstOption());
            } else
                rightTextView.setText(field.getHelpTextLastOption().toString().trim());
        } catch (JSONException e) {
            if (!field.isReverse())
                rightTextView.setText(field.getHelpTextLastOption().trim());
            else
                rightTextView.setText(field.getHelpTextFirstOption().trim());
            e.printStackTrace();
        }

        // text_size_deduction_factor is a percentage cut. For example, 18 - (10 * 18) / 100 = 16.2
        // dip when the factor is 10.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
        try {
            // A colour string that parseColor rejects falls back to black.
            rightTextView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {
            rightTextView.setTextColor(Color.BLACK);
        }
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textfield_textsize - (text_size_deduction_factor * textfield_textsize) / 100);
        try {
            leftTextView.setTextColor(Color.parseColor(style_class.getFontColor_Value()));
        } catch (Exception e) {
            leftTextView.setTextColor(Color.BLACK);
        }

        // If the typeface lookup fails, both labels keep the default font.
        try {
            leftTextView.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
            rightTextView.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new subtitle TextView on every call, replaces mainSubText_View with it and returns
     * it. The caller must add it to a layout.
     */
    private TextView setSubText()
    {
        mainSubText_View =new TextView(context);
        if ((!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Landscape uses 5/2 dp margins instead of 10/4 dp, and the text is centred horizontally.
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_5),0,(int)context.getResources().getDimension(R.dimen.dp_2));
        else
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10),0,(int)context.getResources().getDimension(R.dimen.dp_4));
        mainSubText_View.setLayoutParams(layoutParams);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape"))
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        try {
            JSONObject jobj = new JSONObject(field.getSubTitle());
            // If the JSON has no key for LangCode, the whole subtitle string is shown.
            if (jobj.has(LangCode))
                mainSubText_View.setText(jobj.getString(LangCode));
            else
                mainSubText_View.setText(field.getSubTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only runs when there is text and field_output_map is present.
        if(!TextUtils.isEmpty(mainSubText_View.getText().toString())&& field_output_map!=null)
            mainSubText_View.setText(Util.splitString(mainSubText_View.getText().toString(),field_output_map));

        try {
            // The subtitle uses the label colour, not the value colour. It falls back to black.
            mainSubText_View.setTextColor(Color.parseColor(style_class.getFontColor_Label()));
        }
        catch (Exception e)
        {
            mainSubText_View.setTextColor(Color.BLACK);
        }
        try {
            mainSubText_View.setTypeface(Util.getFontTypeFace(context,style_class.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Derive the sub-title size from the label size
        float lable_textsize = size_of_lable;
        // A label size of 10 or less drops by 2 (8 gives 6). Larger sizes map to fixed steps, e.g.
        // the default 21 gives 15. 38–41 gives the one fractional step, 21.5, and anything above
        // 59 is capped at 30.
        if (lable_textsize <= 10) {
            lable_textsize = lable_textsize - 2;
        }else if (lable_textsize > 10 && lable_textsize <= 11) {
            lable_textsize = 9;
        }
        else if (lable_textsize > 11 && lable_textsize <= 14) {
            lable_textsize = 10;
        }
        else if (lable_textsize > 14 && lable_textsize <= 16) {
            lable_textsize = 12;
        }
        else if (lable_textsize > 16 && lable_textsize <= 17) {
            lable_textsize = 13;
        }
        else if (lable_textsize > 17 && lable_textsize <= 20) {
            lable_textsize = 14;
        }
        else if (lable_textsize > 20 && lable_textsize <= 23) {
            lable_textsize = 15;
        }
        else if (lable_textsize > 23 && lable_textsize <= 26) {
            lable_textsize = 16;
        }
        else if (lable_textsize > 26 && lable_textsize <= 28) {
            lable_textsize = 17;
        }
        else if (lable_textsize > 28 && lable_textsize <= 30) {
            lable_textsize = 18;
        }
        else if (lable_textsize > 30 && lable_textsize <= 32) {
            lable_textsize = 19;
        }
        else if (lable_textsize > 32 && lable_textsize <= 35) {
            lable_textsize = 20;
        }
        else if (lable_textsize > 35 && lable_textsize <= 38) {
            lable_textsize = 21;
        }
        else if (lable_textsize > 38 && lable_textsize <= 41) {
            lable_textsize = 21.5f;
        }
        else if (lable_textsize > 41 && lable_textsize <= 44) {
            lable_textsize = 22;
        }
        else if (lable_textsize > 44 && lable_textsize <= 47) {
            lable_textsize = 23;
        }
        else if (lable_textsize > 47 && lable_textsize <= 50) {
            lable_textsize = 25;
        }
        else if (lable_textsize > 50 && lable_textsize <= 53) {
            lable_textsize = 26;
        }
        else if (lable_textsize > 53 && lable_textsize <= 56) {
            lable_textsize = 27;
        }
        else if (lable_textsize > 56 && lable_textsize <= 59) {
            lable_textsize = 28;
        }
        else if (lable_textsize > 59) {
            lable_textsize = 30;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lable_textsize);
        return  mainSubText_View;
    }


}
