/*
 * Displays a form field's question label, whose text is a JSON object of per-language strings, and
 * builds a smaller description view for the same field. The constructor stores the raw label JSON,
 * the base language code, a map of piping variables to their answers, the style and the label
 * size, and reads the form view mode from preferences. updateLabletext picks the label for a
 * language and remembers that language. updateLabletextInPiping later reuses that language and
 * substitutes each piping variable before setting the text. Both fall back to the base language
 * entry when the chosen one is absent.
 */
package com.renlerex.feedback.custom_views;

import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomTextView extends AppCompatTextView {
    private Context context;
    /**
     * Base language code; it is the fallback entry when the selected language has no label, and
     * the only code the sub text uses.
     */
    private String LangCode;
    /**
     * Starts equal to LangCode and changes only in updateLabletext, so piping uses the last
     * language shown.
     */
    private String currentSelectedLang;
    /**
     * Raw label string, expected to parse as a JSON object keyed by language code.
     */
    private String FieldLable;
    private TextView mainSubText_View;//shows the field description below the actual question
    private float size_of_lable;
    private String FeedbackFormViewMode = "";
    private Field field;
    /**
     * Maps each piping placeholder to its replacement text; it may be null, and both label methods
     * handle that.
     */
    private HashMap<String,String> field_output_map;
    private Style style;
    public CustomTextView(Context context,String FieldLable, String langCode,HashMap<String,String> field_output_map,Style style,float size_of_lable,Field field) {
        super(context);
        this.context=context;
        this.FieldLable=FieldLable;
        this.LangCode=langCode;
        this.currentSelectedLang=langCode;
        this.field_output_map=field_output_map;
        this.style=style;
        this.size_of_lable=size_of_lable;
        this.field=field;
        // A failure reading the preference is logged, and the mode keeps its empty default, so
        // landscape-only layout is skipped.
        try{
            FeedbackFormViewMode = PreferenceManager.getInstance().getString(StaticVariables.FEEDBACKFORMVIEWMODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the label for the current selected language, or for LangCode, after replacing every
     * occurrence of each map key with its value; for example "Hi var1" with {var1: Sam} becomes
     * "Hi Sam". If the label is not JSON or neither language key exists, the JSONException is
     * logged and the text stays as it was. An empty result also leaves the text unchanged.
     */
    public void updateLabletextInPiping(){
        try {
            JSONObject lable_json=new JSONObject(FieldLable);
            if(lable_json.has(currentSelectedLang)){
                String ResultingLable = lable_json.getString(currentSelectedLang);
                // Replace each piping variable with its output value
                for(Map.Entry<String, String> mapElement : (field_output_map!=null?field_output_map:new HashMap<String,String>()).entrySet()){
                    String replaceKey=mapElement.getKey();//this is var1,var2 variables
                    String replaceValue=mapElement.getValue();
                    ResultingLable=ResultingLable.replace(mapElement.getKey(),mapElement.getValue());
                }
                // Util.splitString is applied only when a map exists; with a null map the plain
                // substituted label is set.
                if(field_output_map!=null&&!TextUtils.isEmpty(ResultingLable)){
                    setText(Util.splitString(ResultingLable,field_output_map));
                }else if(!TextUtils.isEmpty(ResultingLable)){
                    setText(ResultingLable);
                }
            } else {
                // getString throws JSONException when LangCode is also missing, and the catch
                // below absorbs it.
                String ResultingLable = lable_json.getString(LangCode);
                for(Map.Entry<String, String> mapElement : (field_output_map!=null?field_output_map:new HashMap<String,String>()).entrySet()){
                    String replaceKey=mapElement.getKey();//this is var1,var2 variables
                    String replaceValue=mapElement.getValue();
                    ResultingLable=ResultingLable.replace(mapElement.getKey(),mapElement.getValue());
                }
                if(field_output_map!=null&&!TextUtils.isEmpty(ResultingLable)){
                    setText(Util.splitString(ResultingLable,field_output_map));
                }else if(!TextUtils.isEmpty(ResultingLable)){
                    setText(ResultingLable);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Records currentLang for later piping calls, then sets the label for that language or for
     * LangCode. The second step passes whatever text the view now holds through Util.splitString.
     * It runs even when JSON parsing failed, and any exception it throws is ignored, which leaves
     * the plain label.
     */
    public void updateLabletext(String currentLang){
        currentSelectedLang=currentLang;
        try {
            JSONObject lable_json=new JSONObject(FieldLable);
            if(lable_json.has(currentLang)){
                setText(lable_json.getString(currentLang));
            }else{
                setText(lable_json.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try{
            setText(Util.splitString(getText().toString(),field_output_map));
        }catch (Exception e){
        }
    }
    /**
     * Builds a new description TextView and stores it in mainSubText_View, replacing any earlier
     * one. Text direction is forced right-to-left for three language codes, and the caller's
     * layout params get a 40 px top margin. The subtitle is taken from its LangCode entry when it
     * parses as JSON and has that key; otherwise the whole subtitle string is shown. If the
     * subtitle does not parse, the text stays unset.
     */
    private TextView setSubText(LinearLayout.LayoutParams subtxt_lp){
        mainSubText_View=new TextView(context);
        if(!TextUtils.isEmpty(LangCode)&&LangCode.equals("ar_AE")||
                !TextUtils.isEmpty(LangCode)&&LangCode.equals("he_IL")||
                !TextUtils.isEmpty(LangCode)&&LangCode.equals("dv_MV")){
            mainSubText_View.setTextDirection(View.TEXT_DIRECTION_RTL);//android Sdk above 17 only
        }
        subtxt_lp.setMargins(0,40,0,0);
        mainSubText_View.setLayoutParams(subtxt_lp);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            mainSubText_View.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        try {
            JSONObject sub_title_json=new JSONObject(field.getSubTitle());
            if(sub_title_json.has(LangCode)){
                mainSubText_View.setText(sub_title_json.getString(LangCode));
            }else{
                mainSubText_View.setText(field.getSubTitle());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An unparseable or missing label colour falls back to black.
        try {
            mainSubText_View.setTextColor(Color.parseColor(style.getFontColor_Label()));
        }catch (Exception e){
            mainSubText_View.setTextColor(Color.BLACK);
        }
        // Map the label text size to a smaller sub text size
        float taking_default_lbl_txt_size = size_of_lable;
        // Each range of label size maps to a fixed, smaller sub text size. For example, a label of
        // 15 gives 12, a label of 9 gives 7 through the minus-two rule, and anything above 59
        // gives 30.
        if (taking_default_lbl_txt_size <= 10f) {
            taking_default_lbl_txt_size = taking_default_lbl_txt_size - 2;
        } else if (taking_default_lbl_txt_size > 10f && taking_default_lbl_txt_size <= 11f) {
            taking_default_lbl_txt_size = 9f;
        } else if (taking_default_lbl_txt_size > 11f && taking_default_lbl_txt_size <= 14f) {
            taking_default_lbl_txt_size = 10f;
        } else if (taking_default_lbl_txt_size > 14f && taking_default_lbl_txt_size <= 16f) {
            taking_default_lbl_txt_size = 12f;
        } else if (taking_default_lbl_txt_size > 16f && taking_default_lbl_txt_size <= 17f) {
            taking_default_lbl_txt_size = 13f;
        } else if (taking_default_lbl_txt_size > 17f && taking_default_lbl_txt_size <= 20f) {
            taking_default_lbl_txt_size = 14f;
        } else if (taking_default_lbl_txt_size > 20f && taking_default_lbl_txt_size <= 23f) {
            taking_default_lbl_txt_size = 15f;
        } else if (taking_default_lbl_txt_size > 23f && taking_default_lbl_txt_size <= 26f) {
            taking_default_lbl_txt_size = 16f;
        } else if (taking_default_lbl_txt_size > 26f && taking_default_lbl_txt_size <= 28f) {
            taking_default_lbl_txt_size = 17f;
        } else if (taking_default_lbl_txt_size > 28f && taking_default_lbl_txt_size <= 30f) {
            taking_default_lbl_txt_size = 18f;
        } else if (taking_default_lbl_txt_size > 30f && taking_default_lbl_txt_size <= 32f) {
            taking_default_lbl_txt_size = 19f;
        } else if (taking_default_lbl_txt_size > 32f && taking_default_lbl_txt_size <= 35f) {
            taking_default_lbl_txt_size = 20f;
        } else if (taking_default_lbl_txt_size > 35f && taking_default_lbl_txt_size <= 38f) {
            taking_default_lbl_txt_size = 21f;
        } else if (taking_default_lbl_txt_size > 38f && taking_default_lbl_txt_size <= 41f) {
            taking_default_lbl_txt_size = 21.5f;
        } else if (taking_default_lbl_txt_size > 41f && taking_default_lbl_txt_size <= 44f) {
            taking_default_lbl_txt_size = 22f;
        } else if (taking_default_lbl_txt_size > 44f && taking_default_lbl_txt_size <= 47f) {
            taking_default_lbl_txt_size = 23f;
        } else if (taking_default_lbl_txt_size > 47f && taking_default_lbl_txt_size <= 50f) {
            taking_default_lbl_txt_size = 25f;
        } else if (taking_default_lbl_txt_size > 50f && taking_default_lbl_txt_size <= 53f) {
            taking_default_lbl_txt_size = 26f;
        } else if (taking_default_lbl_txt_size > 53f && taking_default_lbl_txt_size <= 56f) {
            taking_default_lbl_txt_size = 27f;
        } else if (taking_default_lbl_txt_size > 56f && taking_default_lbl_txt_size <= 59f) {
            taking_default_lbl_txt_size = 28f;
        } else if (taking_default_lbl_txt_size > 59f) {
            taking_default_lbl_txt_size = 30f;
        }
        mainSubText_View.setTextSize(TypedValue.COMPLEX_UNIT_SP,taking_default_lbl_txt_size);
        return mainSubText_View;
    }
    /**
     * Delegates to the field passed to the constructor.
     */
    public String getMongoId(){
        return field.getFieldMongoId();
    }
}
