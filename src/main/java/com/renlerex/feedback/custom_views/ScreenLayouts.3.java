package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {

    private int heightOfLayout = 0;
    private Context context;
    private String FeedbackFormViewMode = "";
    String currentSelectedLang;
    private String LangCode;

    HashMap<String,String> field_output_map;

    private CustomTextView getTextView(Field field, LinearLayout.LayoutParams mParams, Style styleObject, boolean isDoubleColumn, float fontsize, float valueFontsize) {
        // Registers this question's placeholder with an empty value. This runs before any answer
        // exists, so later lookups find the key. The map is used here without the null check the
        // heading path has.
        field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
        LinearLayout.LayoutParams textParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // In double-column mode, width 0 with weight 0.5 makes two views split the row equally.
        if (isDoubleColumn) {
            textParms = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        }
        CustomTextView textView = new CustomTextView(context, field.getFieldLabel(), LangCode,  field_output_map, styleObject, fontsize, field);
        textView.setPadding((int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), (int) context.getResources().getDimension(R.dimen.field_start_end_padding), (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        // Only the part before the first ";" is used as the color. An empty first part keeps the
        // default color.
        String[] labelColor = styleObject.getFontColor_Label().split(";");
        if (!labelColor[0].equals("")) {
            textView.setTextColor(Color.parseColor(labelColor[0]));
        }
        try {
            Typeface typeFace = Util.getFontTypeFace(context, styleObject.getFontFamily());
            textView.setTypeface(typeFace);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject label = new JSONObject(field.getFieldLabel());
            // The label is JSON keyed by language code. If the selected language is missing, it
            // falls back to LangCode. If neither key exists, or the label is not JSON, the
            // exception is caught and the text stays as the constructor set it.
            if (label.has(currentSelectedLang)) {
                textView.setText(label.getString(currentSelectedLang));
            } else {
                textView.setText(label.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textView.setAlpha(1.0f);
        // Labels are 2 dip larger than the base size, so fontsize 14 gives 16 dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize + 2);
        textView.setLayoutParams(textParms);

        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            // Gravity.START follows layout direction and needs API 17. Older versions get LEFT.
            if (Build.VERSION.SDK_INT >= 17) {
                textView.setGravity(Gravity.START);
            } else {
                textView.setGravity(Gravity.LEFT);
            }
        }
        heightOfLayout = heightOfLayout + textView.getHeight();
        return textView;
    }

    /**
     * Builds a section heading. It differs from getTextView in having no side padding, RTL
     * handling for some languages, and placeholder substitution.
     */
    private CustomTextView getTextViewHeading(Field field, LinearLayout.LayoutParams mParams, Style styleObject, boolean isDoubleColumn, float fontsize, float valueFontsize) {
        LinearLayout.LayoutParams textParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isDoubleColumn) {
            textParms = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        }
        if (field_output_map != null) {
            field_output_map.put("{{"+field.getQuestionSequenceId()+"}}","");
        }
        CustomTextView textView = new CustomTextView(context, field.getFieldLabel(), LangCode, field_output_map, styleObject, fontsize, field);
        // && binds tighter than ||, so each language code is tested only when LangCode is
        // non-empty. These three codes force right-to-left text.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            textView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        textView.setPadding(0, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin), 0, (int) context.getResources().getDimension(R.dimen.top_bottom_field_parent_margin));
        String[] labelColor_head = styleObject.getFontColor_Label().split(";");
        if (!labelColor_head[0].equals("")) {
            textView.setTextColor(Color.parseColor(labelColor_head[0]));
        }
        try {

            Typeface typeFace = Util.getFontTypeFace(context, styleObject.getFontFamily());
            textView.setTypeface(typeFace);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject label = new JSONObject(field.getFieldLabel());
            if (label.has(currentSelectedLang)) {
                textView.setText(label.getString(currentSelectedLang));
            } else {
                textView.setText(label.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textView.setAlpha(1.0f);
        // Headings are 5 dip larger than the base size, so fontsize 14 gives 19 dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize + 5);
        textView.setLayoutParams(textParms);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape") && field.getDisplayLayout().equalsIgnoreCase("single")) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (Build.VERSION.SDK_INT >= 17) {
            textView.setGravity(Gravity.START);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        heightOfLayout = heightOfLayout + textView.getHeight();
        try {
           // Fills "{{id}}" placeholders from field_output_map. This heading's own key was just
           // set to "", so a reference to itself becomes empty.
           String result = Util.splitString(textView.getText().toString(), field_output_map);
            textView.setText(result);
        } catch (Exception ex) {
            // keep the label text as it is if the placeholders cannot be replaced
        }
        return textView;
    }
}
