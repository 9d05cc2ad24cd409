package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FieldOption;
import com.renlerex.feedback.enums.QuestionViewType;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Choice-style question view whose options appear as CheckBox rows, image option rows or rating
 * labels. Question labels, option names and help texts are JSON objects keyed by language code.
 * They are read by currentSelectedLang first and by LangCode when that key is missing.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

    /**
     * Index i of check_list pairs with index i of options, so options must have at least as many
     * entries as this list.
     */
    ArrayList<CheckBox> check_list = new ArrayList<>();
    private TextView mainText_View, textViewValidation;
    Field field;
    private QuestionViewType questionViewType;
    private ArrayList<FieldOption> options;
    TextView term_and_conditions_txt_v;
    private TextView rightTextView, leftTextView;
    /**
     * Holds answer texts keyed "{{question sequence id}}". The label step tolerates null, but the
     * switch writes to this map whenever a box is checked, so it must be non-null then.
     */
    HashMap<String, String> field_output_map;
    /**
     * This is compared case-insensitively with "portrait". The empty default takes the
     * non-portrait, line-breaking path.
     */
    private String FeedbackFormViewMode = "";
    /**
     * Rating labels for smiley layouts, indexed like options.
     */
    ArrayList<TextView> tv_list_EffortRating = new ArrayList<>();
    /**
     * Fallback language key used when an entry lacks currentSelectedLang.
     */
    private String LangCode;
    String currentSelectedLang;
    private String FieldName;

    /**
     * Updates the question label and option texts for the selected language
     * @param currentSelectedLang
     */
    public void updateLabletext(String currentSelectedLang) {
        // Besides the texts, this rewrites this question's "{{sequence id}}" entry in
        // field_output_map for checked options. Labels that substitute that key then pick up the
        // new language.
        this.currentSelectedLang = currentSelectedLang;
        boolean isErrorDisplayed = false;

        // The error state is read before any text changes, so that setValidation runs at the end
        // only when an error was already showing.
        if (textViewValidation != null &&
                textViewValidation.getVisibility() == View.VISIBLE) {
            isErrorDisplayed = true;
        }

        try {
            // A label without the selected language falls back to LangCode. If that key is also
            // missing, or the label is not JSON, the JSONException is logged and the previous text
            // stays.
            JSONObject jsonQuestionObject = new JSONObject(field.getFieldLabel());

            if (jsonQuestionObject.has(currentSelectedLang)) {
                mainText_View.setText(jsonQuestionObject.getString(currentSelectedLang));

            } else {
                mainText_View.setText(jsonQuestionObject.getString(LangCode));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The label is rewritten through Util.splitString with field_output_map. This runs
            // before the switch below refreshes this question's own entry, so it sees only the
            // answers already stored. Any exception leaves the label unsubstituted.
            if (field_output_map != null && !TextUtils.isEmpty(mainText_View.getText().toString())) {
                mainText_View.setText(Util.splitString(mainText_View.getText().toString(), field_output_map));
            }
        } catch (Exception e) {

        }


        // Switching on a null questionViewType throws NullPointerException, so it must be set
        // before this method is called. Types not listed in the switch only get the question label
        // refreshed.
        switch (questionViewType) {
            case SatisfactionRating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            // The entry is written only for checked boxes. Unchecked boxes leave
                            // any earlier entry in place, so unchecking an option does not clear
                            // the stored answer here.
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // Every checked box writes the same "{{sequence id}}" key. When
                                // several boxes are checked, the one with the highest index is the
                                // value that stays.
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    // isReverse swaps the scale ends. Normally the right label comes from the last
                    // option's help text and the left label from the first; when reversed it is
                    // the other way round.
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        // Either end label may be null. The other end is still updated.
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    // This runs when the help text is not JSON or has neither language key. The
                    // raw help text is then shown as it is.
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;
                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().toString().trim());
                    } else {
                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().toString().trim());
                    }
                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                // field.getFieldName() must be non-null here. Only "cssquestionsmiley" (in any
                // case) takes the text-view path; every other name labels the checkboxes.
                if (field.getFieldName().equalsIgnoreCase("cssquestionsmiley")) {
                    for (int i = 0; i < tv_list_EffortRating.size(); i++) {
                        TextView textView = tv_list_EffortRating.get(i);
                        try {
                            // Smiley layouts put the option labels in tv_list_EffortRating instead
                            // of on the checkboxes. Label i is read from option i, so the list
                            // must not be longer than options.
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // The last dash becomes a line break and every other dash becomes
                                // a space, so "Not-at-all" is shown as "Not at\nall". Text without
                                // a dash is shown unchanged.
                                int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                }

                            } else {
                                int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        setCheckboxMinHeight(checkBox);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // Portrait mode keeps the label on one line by turning every dash
                                // into a space ("Not-at-all" becomes "Not at all"). Any other
                                // mode, including the empty default, breaks at the last dash
                                // instead.
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                    }
                                }
                            } else {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;


            case TermsAndConditions:
                try {
                    // The terms text is looked up by LangCode, so unlike the other labels it does
                    // not follow currentSelectedLang.
                    JSONObject jObj = new JSONObject(field.getPlaceHolder());
                    if (jObj.has(LangCode)) {
                        term_and_conditions_txt_v.setText(jObj.getString(LangCode));
                    } else {
                        term_and_conditions_txt_v.setText(jObj.getString(field.getPlaceHolder()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Image options keep their label in a separate TextView found by id. Plain options
                // carry the text on the CheckBox itself.
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                // Options here are read through toString(), which must yield the
                                // language-keyed JSON. The rating label loops read
                                // getFieldOptionName() instead.
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // option labels of image options have ids offset from the field id
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        // findViewById searches only this layout's own subtree. The view must
                        // exist here and sit inside a CustomLinearLayoutView, or the next two
                        // lines throw.
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        // The minimum height is dropped to 1 pixel so the row's height follows the
                        // new label rather than a minimum set earlier.
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {

                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        checkBox.setMinHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            // This branch also runs when the JSON parses but has neither language
                            // key. In that case the box shows the whole raw option string.
                            checkBox.setText(options.get(i).toString().trim());
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case mcq_vertical_button_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case mcq_button:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                // For "msqquestion" fields no answer is written to
                                // field_output_map. FieldName is read only for checked boxes and
                                // must be non-null whenever one is checked.
                                if (!FieldName.equalsIgnoreCase("msqquestion"))
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                if (!FieldName.equalsIgnoreCase("msqquestion"))
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case checkbox:
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The label view id is the numeric field id plus 9999 plus the option
                        // index, so for field id "25" the third option (i = 2) is looked up as
                        // 10026. A non-numeric field id throws NumberFormatException. A missing
                        // view fails on getParent. A parent that is not a CustomLinearLayoutView
                        // fails the cast.
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        checkBox.setMinHeight(1);
                        ((LinearLayout) checkBox.getParent()).setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            checkBox.setText(options.get(i).toString().trim());
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case binary:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;
            case gender:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang))
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        else checkBox.setText(jsonObjectOptions.getString(LangCode));
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;

            case radio_button:
                if (field.getOptionHasImages().equalsIgnoreCase("1")) {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // Uses the same id scheme as the checkbox case, so field id 25 with i = 0
                        // gives 10024. Ids of neighbouring fields can coincide (field 25 with i =
                        // 1 and field 26 with i = 0 both give 10025), and findViewById returns the
                        // first match it finds in this layout's subtree.
                        int id = Integer.parseInt(field.getFieldId()) + 9999 + i;
                        TextView textView = findViewById(id);
                        CustomLinearLayoutView linearLayout = (CustomLinearLayoutView) textView.getParent();
                        linearLayout.setMinimumHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                textView.setText(jsonObjectOptions.getString(currentSelectedLang));

                            } else textView.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {

                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        if (checkBox.isChecked()) {
                            try {
                                JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                                if (jsonObjectOptions.has(currentSelectedLang)) {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                                } else {
                                    field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                                }
                            } catch (JSONException e) {
                            }
                        }


                        checkBox.setMinHeight(1);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang))
                                checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                            else checkBox.setText(jsonObjectOptions.getString(LangCode));
                        } catch (JSONException e) {
                            checkBox.setText(options.get(i).toString().trim());

                            e.printStackTrace();
                        }
                    }
                }
                break;

            case EffortRating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;

                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().trim());
                    } else {
                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().trim());
                    }

                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                // This mirrors the satisfaction smiley split but is keyed on "cesquestionsmiley".
                // The same dash rules apply: the last dash becomes a line break and the others
                // become spaces.
                if (field.getFieldName().equalsIgnoreCase("cesquestionsmiley")) {
                    for (int i = 0; i < tv_list_EffortRating.size(); i++) {
                        TextView textView = tv_list_EffortRating.get(i);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                }

                            } else {
                                int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                if (index != -1) {
                                    StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                    sb.replace(index, index + 1, "\n");
                                    textView.setText(sb.toString().replace("-", " "));
                                } else {
                                    textView.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = 0; i < check_list.size(); i++) {
                        CheckBox checkBox = check_list.get(i);
                        setCheckboxMinHeight(checkBox);
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).getFieldOptionName().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(currentSelectedLang).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(currentSelectedLang));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));

                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(currentSelectedLang).toString().replace("-", " "));
                                    }
                                }
                            } else {
                                if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                                    checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));

                                } else {
                                    int index = jsonObjectOptions.getString(LangCode).toString().lastIndexOf("-");
                                    if (index != -1) {
                                        StringBuilder sb = new StringBuilder(jsonObjectOptions.getString(LangCode));
                                        sb.replace(index, index + 1, "\n");
                                        checkBox.setText(sb.toString().replace("-", " "));
                                    } else {
                                        checkBox.setText(jsonObjectOptions.getString(LangCode).toString().replace("-", " "));
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                break;
            case radio_button_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);

                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setCheckboxMinHeight(checkBox);
                    try {
                        JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                        if (jsonObjectOptions.has(currentSelectedLang)) {
                            checkBox.setText(jsonObjectOptions.getString(currentSelectedLang));
                        } else {
                            checkBox.setText(jsonObjectOptions.getString(LangCode));
                        }
                    } catch (JSONException e) {
                        checkBox.setText(options.get(i).toString().trim());
                        e.printStackTrace();
                    }
                }
                break;
            // Only the stored answer and the two end labels are refreshed for this type. The
            // option texts are not touched.
            case number_question_rating:
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox.isChecked()) {
                        try {
                            JSONObject jsonObjectOptions = new JSONObject(options.get(i).toString().trim());
                            if (jsonObjectOptions.has(currentSelectedLang)) {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(currentSelectedLang));
                            } else {
                                field_output_map.put("{{" + field.getQuestionSequenceId() + "}}", jsonObjectOptions.getString(LangCode));
                            }
                        } catch (JSONException e) {


                        }
                    }
                }
                try {
                    JSONObject jsonObject_last;
                    if (!field.isReverse()) {
                        jsonObject_last = new JSONObject(field.getHelpTextLastOption().trim());
                    } else {

                        jsonObject_last = new JSONObject(field.getHelpTextFirstOption().trim());
                    }
                    if (jsonObject_last.has(currentSelectedLang)) {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(currentSelectedLang));
                        }
                    } else {
                        if (rightTextView != null) {
                            rightTextView.setText(jsonObject_last.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (rightTextView != null) {
                        rightTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                try {
                    JSONObject jsonObject_first;
                    if (!field.isReverse()) {
                        jsonObject_first = new JSONObject(field.getHelpTextFirstOption().trim());
                    } else {

                        jsonObject_first = new JSONObject(field.getHelpTextLastOption().trim());
                    }
                    if (jsonObject_first.has(currentSelectedLang)) {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(currentSelectedLang));
                        }
                    } else {
                        if (leftTextView != null) {
                            leftTextView.setText(jsonObject_first.getString(LangCode));
                        }
                    }
                } catch (JSONException e) {
                    if (leftTextView != null) {
                        leftTextView.setText(!field.isReverse() ? field.getHelpTextFirstOption().trim() : field.getHelpTextLastOption().trim());
                    }
                    e.printStackTrace();
                }
                break;

        }
        // The validation message is rebuilt after relabelling. Questions that had no visible error
        // on entry skip this step.
        if (isErrorDisplayed) {
            setValidation();
        }
    }

}
