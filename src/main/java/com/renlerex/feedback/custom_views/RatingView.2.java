package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.enums.RatingScaleTemplates;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One rating question: a group of checkboxes per row, keyed by "prefix~label". It also reports its
 * answer and skip-logic target to the feedback form.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {

    private Context context;
    private Field field;
    private RatingScale rating_scale;
    String[] rating_for;
    String[] ratings;
    String[] HelpText;
    String[] RatingType;
    /**
     * Option count above which the scale may be split over several lines.
     */
    int numberOfRatingElementsOnSingleScreen =6;

    private String fieldDisplayLayout="";
    private TextView textViewValidation;
    private TextView title_textview;
    private TextView mainSubText_View;
    private TextView blank_text_view_for_radio_grid;
    private TextView blank_text_view_for_ratings;
    private Map<String, ArrayList<CustomCheckBox>> rating_group_list;


    private String currentSelectedLang;
    private String LangCode;
    HashMap<String, String> field_output_map;
    private String FieldName;
    private boolean IsSkipLogic;


    private boolean isHelpText = false;
    private ArrayList<LinearLayout> tv_list_BlankView = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_helpText = new ArrayList<>();
    private ArrayList<TextView> tv_list_rating_heading = new ArrayList<>();
    private ArrayList<TextView> tv_list_ratingfor = new ArrayList<>();
    private String FeedbackFormViewMode = "";

    public String getNextShowQuestionIndex() {

        String HideQuesmList = " ";
        String buffer2string = " ";
        String SkipToQues = " ";

        // Comparing the class name guards every later cast of context to FeedbackFormActivity. In
        // any other host, no skip logic is computed and an empty string is returned.
        if (!context.getClass().getSimpleName().equalsIgnoreCase("FeedbackFormActivity")) {
            return "";
        }

        Object[] keys = rating_group_list.keySet().toArray();

        try {

            // valueOf throws for a template name outside the enum. The catch below then returns
            // the defaults. Any exception thrown later in the loop returns whatever values were
            // set before it.
            switch (RatingScaleTemplates.valueOf(rating_scale.getRatingScaleTemplate())) {
                case heart_rating_scale:
                case smiley_rating_scale:
                case thumb_rating_scale:
                case burger_rating_scale:
                case chicken_rating_scale:
                case beer_rating_scale:
                case star_rating_scale:
                case radio_rating_scale:
                case csmile_rating_scale:
                case circle_rating_scale:
                case emotion_rating_scale:
                case picture_rating_scale:
                    // Check for skiplogic is present or not and then generate next screen QstnIndex to show
                    if (IsSkipLogic) {

                        // Skip logic only runs for a single-row scale. Multi-row grids never
                        // change the next screen here. Within the row, a later checkbox overwrites
                        // the values set by an earlier one.
                        if (keys.length == 1) {


                            for (Object key1 : keys) {
                                ArrayList<CustomCheckBox> list = rating_group_list.get((String) key1);

                                for (int i = 0; i < list.size(); i++) {

                                    CheckBox checkBox = list.get(i);

                                    // "eq" and "neq" are mirror images. A checked "eq" box or an
                                    // unchecked "neq" box counts as matched: its hide list goes to
                                    // the first part, and its skip target replaces the screen
                                    // stack. The opposite cases only fill the second part.
                                    if (checkBox.isChecked()) {

                                        if (((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")) {
                                            if (!((String) checkBox.getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {

                                                buffer2string = (String) checkBox.getTag(R.id.HideQuestionList);

                                            }

                                            if (!((String) checkBox.getTag(R.id.SkipToQuestion)).equalsIgnoreCase("thankyou")) {
                                                if (!((String) checkBox.getTag(R.id.SkipToQuestion)).equals("")) {

                                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                                    SkipToQues = (String) checkBox.getTag(R.id.SkipToQuestion);
                                                }
                                            } else {
                                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                                SkipToQues = "-1";
                                            }
                                        } else if (((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                                            if (!((String) checkBox.getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                                HideQuesmList = (String) checkBox.getTag(R.id.HideQuestionList);

                                            }
                                        }

                                    } else {

                                        if (((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("eq")) {
                                            if (!((String) checkBox.getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                                HideQuesmList = (String) checkBox.getTag(R.id.HideQuestionList);
                                            }

                                        } else if (((String) checkBox.getTag(R.id.ActionTaken)).equalsIgnoreCase("neq")) {
                                            if (!((String) checkBox.getTag(R.id.HideQuestionList)).equalsIgnoreCase("")) {
                                                buffer2string = (String) checkBox.getTag(R.id.HideQuestionList);

                                            }

                                            if (!((String) checkBox.getTag(R.id.SkipToQuestion)).equalsIgnoreCase("thankyou")) {
                                                if (!checkBox.getTag(R.id.SkipToQuestion).equals("")) {

                                                    ((FeedbackFormActivity) context).clearNextScreenStack();
                                                    SkipToQues = (String) checkBox.getTag(R.id.SkipToQuestion);
                                                }
                                            } else {
                                                ((FeedbackFormActivity) context).clearNextScreenStack();
                                                ((FeedbackFormActivity) context).setTopOfNextScreenStack(-1);
                                                SkipToQues = "-1";
                                            }
                                        }

                                    }

                                }

                            }
                        }
                    }

                    break;
                default:
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The result is always three slash-separated parts: matched hide list, unmatched hide
        // list, skip target. Each part defaults to a single space, so with no skip logic or no
        // checked box the result is " / / ". With a "thankyou" target it ends in "/-1".
        return buffer2string +"/"+HideQuesmList +"/"+SkipToQues;
    }

    /**
     * INVISIBLE keeps the message's space in the layout, so clearing it does not shift the views
     * below.
     */
    public void reSetFieldData() {
        if (textViewValidation != null ){
            textViewValidation.setVisibility(INVISIBLE);
        }
        reSetFieldValue(rating_group_list);
    }

    /**
     * Builds "label-tag" pairs separated by commas, one per row. For example, rows "q~Food" and
     * "q~Service" with checked tags 4 and 5 give "Food-4,Service-5". Rows with nothing checked are
     * left out.
     */
    private String getFieldValue(Map<String, ArrayList<CustomCheckBox>> rating_group_list) {
        final String[] DataString = {""};

        Object[] keys = rating_group_list.keySet().toArray();

        // Pairs appear in the map's key-set iteration order.
        for (Object key : keys) {
            String text = (String) key;
            ArrayList<CustomCheckBox> list = rating_group_list.get(text);

            for (int i = 0; i < list.size(); i++) {
                CheckBox checkBox = list.get(i);
                if (FieldName.equalsIgnoreCase("heart_rating")) {
                    if (checkBox.isChecked()) {
                        // Keys must contain "~". The part after the first "~" is the row label,
                        // and a key without it throws an index exception.
                        String[] splitData = text.split("~");
                        Log.d("CheckBoxTag", "" + checkBox.getTag());
                        DataString[0] += splitData[1] + "-" + checkBox.getTag() + ",";
                        // Only the first checked box of a row is taken.
                        break;
                    }
                } else {
                    if (checkBox.isChecked()) {
                        String[] splitData = text.split("~");
                        Log.d("CheckBoxTag", "" + checkBox.getTag());
                        DataString[0] += splitData[1] + "-" + checkBox.getTag() + ",";
                        break;

                    }
                }
            }
            Log.d("DataString1", DataString[0]);
        }
        // Drops the trailing comma. No checked box at all yields an empty string.
        if (DataString[0].length() > 0 && DataString[0].charAt(DataString[0].length() - 1) == ',' && !DataString[0].equals("")) {
            DataString[0] = DataString[0].substring(0, DataString[0].length() - 1);
        }
        Log.d("DataString2", DataString[0]);


        return DataString[0];
    }

    public void updateLabletextInPiping( ) {
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());


            if (jsonObject.has(currentSelectedLang)) {

                String lableText = jsonObject.getString(currentSelectedLang);

                // Each trigger expression is replaced literally by its output, in map iteration
                // order. An output containing another trigger can therefore be replaced again by a
                // later entry.
                for(Map.Entry<String, String> entry:field_output_map.entrySet()){
                    String trigger_expression= entry.getKey();
                    String output_expression= entry.getValue();

                    lableText=lableText.replace(entry.getKey(), entry.getValue());

                }
                if (title_textview != null && field_output_map != null && !TextUtils.isEmpty(lableText) ) {


                    String labelld =Util.splitString(lableText,field_output_map);
                    title_textview.setText(labelld);
                }
                else if (title_textview != null && !TextUtils.isEmpty(lableText) ){
                    title_textview.setText(lableText);
                }

            } else {

                // Falls back to LangCode when the selected language has no label. A label with
                // neither key throws JSONException and leaves the title as it was.
                String defaultLocaleData = jsonObject.getString(LangCode);

                for(Map.Entry<String, String> entry:field_output_map.entrySet()){
                    String trigger_expression= entry.getKey();
                    String output_expression= entry.getValue();

                    defaultLocaleData=defaultLocaleData.replace(entry.getKey(), entry.getValue());

                }

                if (title_textview != null && field_output_map != null && !TextUtils.isEmpty(defaultLocaleData) ) {

                    String labelld =Util.splitString(defaultLocaleData,field_output_map);
                    title_textview.setText(labelld);
                }
                else if (title_textview != null && !TextUtils.isEmpty(defaultLocaleData)){
                    title_textview.setText(defaultLocaleData);

                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void updateSubtextInPiping( ) {
        if (mainSubText_View!=null) {
                try {
                    // The subtitle follows the same language lookup and piping rules as the label.
                    JSONObject jsonObject = new JSONObject(field.getSubTitle());
                    if (jsonObject.has(currentSelectedLang)) {

                        String lableText = jsonObject.getString(currentSelectedLang);

                        for(Map.Entry<String, String> entry:field_output_map.entrySet()){
                            String trigger_expression= entry.getKey();
                            String output_expression= entry.getValue();

                            lableText=lableText.replace(entry.getKey(), entry.getValue());

                        }

                        if (mainSubText_View!=null && field_output_map != null && !TextUtils.isEmpty(lableText) ) {


                            String labelld =Util.splitString(lableText,field_output_map);
                            mainSubText_View.setText(labelld);
                        }
                        else if (mainSubText_View!=null && !TextUtils.isEmpty(lableText) ){
                            mainSubText_View.setText(lableText);
                        }
                    } else {

                        String defaultLocaleData = jsonObject.getString(LangCode);

                        for(Map.Entry<String, String> entry:field_output_map.entrySet()){
                            String trigger_expression= entry.getKey();
                            String output_expression= entry.getValue();

                            defaultLocaleData=defaultLocaleData.replace(entry.getKey(), entry.getValue());

                        }
                        if (mainSubText_View!=null && field_output_map != null && !TextUtils.isEmpty(defaultLocaleData) ) {

                            String labelld =Util.splitString(defaultLocaleData,field_output_map);
                            mainSubText_View.setText(labelld);
                        }
                        else if (mainSubText_View!=null && !TextUtils.isEmpty(defaultLocaleData)){
                            mainSubText_View.setText(defaultLocaleData);

                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }
    public void updateLabletext(String lang) {
        this.currentSelectedLang = lang;

        boolean showValidationMsg =false;
        try {
            if (textViewValidation != null && textViewValidation.getVisibility()== VISIBLE) {
                showValidationMsg = true;
            }
        } catch (Exception e) {
            showValidationMsg = false;
        }

        // The label is JSON keyed by language code. When the selected language is missing,
        // LangCode is used. If neither exists, the exception leaves the current title unchanged.
        try {
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(lang)) {
                title_textview.setText(jsonObject.getString(lang));
            } else {
                title_textview.setText(jsonObject.getString(LangCode));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            if (field_output_map != null && !TextUtils.isEmpty(title_textview.getText().toString())) {

                // Piping is applied after the language switch, so outputs of earlier answers
                // appear in the new language's label.
                title_textview.setText(Util.splitString(title_textview.getText().toString(), field_output_map));

            }
        } catch (Exception ex) {

        }


        // A scale of up to numberOfRatingElementsOnSingleScreen (6) options always stays on one
        // line. With 10 options, it stays on one line only when the mode is not portrait, the
        // layout is not "double" and screen_type is not "Android". ratings must already hold the
        // previous option list here, because its length decides the branch.
        if ((!FeedbackFormViewMode.equalsIgnoreCase("portrait") && !fieldDisplayLayout.equalsIgnoreCase("double") && !getResources().getString(R.string.screen_type).equals("Android"))
                || ratings.length <= numberOfRatingElementsOnSingleScreen) {

            // single line
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingFor());
                if (jsonObject.has(lang)) {
                    rating_for = jsonObject.getString(lang).split("~~");
                } else {
                    rating_for = jsonObject.getString(LangCode).split("~~");
                }
            } catch (JSONException e) {
                // When the value is not JSON it is used as plain text. For example,
                // "Food~a~~Service~b" gives the two rows "Food~a" and "Service~b".
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            if (FieldName.equalsIgnoreCase("radio_rating")) {
                try {
                    JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                    if (jsonObject.has(lang)) {
                        ratings = jsonObject.getString(lang).split(",");
                    } else {
                        ratings = jsonObject.getString(LangCode).split(",");
                    }
                } catch (JSONException e) {
                    ratings = rating_scale.getRatingType().split(",");
                    e.printStackTrace();
                }


                // Each view is indexed into the parsed array by position. The array needs at least
                // as many entries as there are views, or an index exception escapes this method.
                for (int i = 0; i < tv_list_rating_heading.size(); i++) {
                    TextView textView = tv_list_rating_heading.get(i);
                    textView.setText(ratings[i].trim());
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                    if (jsonObject.has(lang)) {
                        RatingType = jsonObject.getString(lang).split(",");
                    } else {
                        RatingType = jsonObject.getString(LangCode).split(",");
                    }
                } catch (JSONException e) {
                    RatingType = rating_scale.getRatingType().split(",");
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                    if (jsonObject.has(lang)) {
                        HelpText = jsonObject.getString(lang).split(",");
                    } else {
                        HelpText = jsonObject.getString(LangCode).split(",");
                    }
                } catch (JSONException e) {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                    e.printStackTrace();
                }

                // Arrays.asList is a view of HelpText, so reversing the list reverses the array in
                // place. The help texts then follow the reversed option order.
                if (field.isReverse()) {
                    List<String> list = Arrays.asList(HelpText);
                    Collections.reverse(list);
                    HelpText = (String[]) list.toArray();
                }
                for (int i = 0; i < tv_list_rating_helpText.size(); i++) {
                    TextView textView = tv_list_rating_helpText.get(i);
                    textView.setText(HelpText[i].trim());
                }
            }

            boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);
            if (blank_text_view_for_radio_grid != null) {
                if (isAllOptionEmpty) {
                    blank_text_view_for_radio_grid.setVisibility(GONE);
                } else {
                    blank_text_view_for_radio_grid.setVisibility(VISIBLE);

                }
            }
            if (blank_text_view_for_ratings != null) {
                if (isAllOptionEmpty) {
                    blank_text_view_for_ratings.setVisibility(GONE);

                } else {
                    blank_text_view_for_ratings.setVisibility(VISIBLE);
                }
            }

            // Help text takes the place of the blank spacer views, so they are hidden whenever
            // help text is shown. This applies even when row labels are present.
            if (isHelpText) {
                for (int i = 0; i < tv_list_BlankView.size(); i++) {
                    tv_list_BlankView.get(i).setVisibility(GONE);
                }
            } else if (isAllOptionEmpty) {
                for (int i = 0; i < tv_list_BlankView.size(); i++) {
                    tv_list_BlankView.get(i).setVisibility(GONE);
                }
            } else {
                for (int i = 0; i < tv_list_BlankView.size(); i++) {
                    tv_list_BlankView.get(i).setVisibility(VISIBLE);
                }
            }

            for (int i = 0; i < tv_list_ratingfor.size(); i++) {

                String[] splitString = rating_for[i].split("~");

                // "BLANK" marks a row with no label. It is shown as empty text rather than the
                // literal word.
                if (splitString[0].equalsIgnoreCase("BLANK")) {
                    splitString[0] = "";
                }

                tv_list_ratingfor.get(i).setText(splitString[0]);
                if (isAllOptionEmpty) {
                    tv_list_ratingfor.get(i).setVisibility(GONE);

                } else {tv_list_ratingfor.get(i).setVisibility(VISIBLE);
                }
            }
        } else {

            // too many ratings for one line
            try {
                JSONObject jsonObject = new JSONObject(rating_scale.getRatingFor());
                if (jsonObject.has(lang)) {
                    rating_for = jsonObject.getString(lang).split("~~");
                } else {
                    rating_for = jsonObject.getString(LangCode).split("~~");
                }
            } catch (JSONException e) {
                rating_for = rating_scale.getRatingFor().split("~~");
                e.printStackTrace();
            }
            if (FieldName.equalsIgnoreCase("radio_rating")) {
                if (getResources().getString(R.string.screen_type).equals("Android") && FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                    try {
                        JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                        if (jsonObject.has(lang)) {
                            ratings = jsonObject.getString(lang).split(",");
                        } else {
                            ratings = jsonObject.getString(LangCode).split(",");
                        }
                    } catch (JSONException e) {
                        ratings = rating_scale.getRatingType().split(",");
                        e.printStackTrace();
                    }


                    for (int i = 0; i < tv_list_rating_heading.size(); i++) {
                        TextView textView = tv_list_rating_heading.get(i);
                        textView.setText(ratings[i].trim());

                    }

                    boolean isAllOptionEmpty = isAllOptionEmpty(rating_for);
                    if (blank_text_view_for_radio_grid != null) {
                        if (isAllOptionEmpty) {
                            blank_text_view_for_radio_grid.setVisibility(GONE);
                        } else {
                            blank_text_view_for_radio_grid.setVisibility(VISIBLE);

                        }
                    }
                    if (blank_text_view_for_ratings != null) {
                        if (isAllOptionEmpty) {
                            blank_text_view_for_ratings.setVisibility(GONE);

                        } else {
                            blank_text_view_for_ratings.setVisibility(VISIBLE);
                        }
                    }

                    for (int i = 0; i < tv_list_ratingfor.size(); i++) {

                        String[] splitString = rating_for[i].split("~");

                        if (splitString[0].equalsIgnoreCase("BLANK")) {
                            splitString[0] = "";
                        }

                        tv_list_ratingfor.get(i).setText(splitString[0]);
                        if (isAllOptionEmpty) {
                            tv_list_ratingfor.get(i).setVisibility(GONE);

                        } else {tv_list_ratingfor.get(i).setVisibility(VISIBLE);
                        }
                    }

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                        if (jsonObject.has(lang)) {
                            ratings = jsonObject.getString(lang).split(",");
                        } else {
                            ratings = jsonObject.getString(LangCode).split(",");
                        }
                    } catch (JSONException e) {
                        ratings = rating_scale.getRatingType().split(",");
                        e.printStackTrace();
                    }


                    // In the multi-line layout, the headings show the row labels and each checkbox
                    // carries its option text. Checkbox i in every row gets ratings[i].
                    for (int i = 0; i < tv_list_rating_heading.size(); i++) {
                        TextView textView = tv_list_rating_heading.get(i);
                        textView.setText(rating_for[i].split("~")[0].trim());

                    }

                    Object[] keys = rating_group_list.keySet().toArray();
                    for (Object key : keys) {

                        ArrayList<CustomCheckBox> list = rating_group_list.get((String) key);
                        for (int i = 0; i < list.size(); i++) {
                            CheckBox checkBox = list.get(i);
                            checkBox.setText(ratings[i].trim());

                        }
                    }
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(rating_scale.getRatingType());
                    if (jsonObject.has(lang)) {
                        RatingType = jsonObject.getString(lang).split(",");
                    } else {
                        RatingType = jsonObject.getString(LangCode).split(",");
                    }
                } catch (JSONException e) {
                    RatingType = rating_scale.getRatingType().split(",");
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject = new JSONObject(rating_scale.getRatingHelpText());
                    if (jsonObject.has(lang)) {
                        HelpText = jsonObject.getString(lang).split(",");
                    } else {
                        HelpText = jsonObject.getString(LangCode).split(",");
                    }
                } catch (JSONException e) {
                    HelpText = rating_scale.getRatingHelpText().split(",");
                    e.printStackTrace();
                }
                // Non-radio scales put the help text on each checkbox instead of the rating type.
                for (int i = 0; i < tv_list_rating_heading.size(); i++) {
                    TextView textView = tv_list_rating_heading.get(i);
                    textView.setText(rating_for[i].split("~")[0].trim());

                }

                Object[] keys = rating_group_list.keySet().toArray();
                for (Object key : keys) {

                    ArrayList<CustomCheckBox> list = rating_group_list.get((String) key);
                    for (int i = 0; i < list.size(); i++) {
                        CheckBox checkBox = list.get(i);
                        checkBox.setText(HelpText[i].trim());

                    }
                }

            }
        }
        // Resetting the texts does not keep the message, so a validation message that was visible
        // before the language switch is shown again.
        if (showValidationMsg) {
            setValidation();
        }
    }
}
