package com.renlerex.feedback.custom_views;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single choice-style question: it holds one CheckBox per option in check_list, keeps option
 * rows the same height and fills in piped answers in its label and subtitle.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {

    String currentSelectedLang;
    private TextView mainText_View;
    private TextView mainSubText_View;
    private int orignalScreenWidth;
    boolean isOld = false;
    ArrayList<CheckBox> check_list = new ArrayList<>();
    Context context;
    Field field;
    HashMap<String, String> field_output_map;

    public void adjustViewSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // only equalise heights while the screen width is still the original one
        if (displayMetrics.widthPixels != orignalScreenWidth) {
        } else {
            String checkBoxType = "";
            try {
                // The tags on the first option decide the layout for every option. With an empty
                // list or a missing tag the exception is caught, the type stays "", no branch
                // matches and no heights change.
                checkBoxType = check_list.get(0).getTag(R.id.checkboxlayoutID).toString();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            String buttontype = "";
            try {
                // A missing ButtonType tag leaves "", which skips both DoubleColumn branches.
                buttontype = check_list.get(0).getTag(R.id.ButtonType).toString();
            } catch (Exception exception) {
            }
            if (checkBoxType.equalsIgnoreCase("checkbox") && buttontype.equalsIgnoreCase("DoubleColumn") && !field.getOptionHasImages().equalsIgnoreCase("1")) {
                // Items i and i+1 are the two cells of one row. The loop stops at size-1, so with
                // 5 items only the pairs (0,1) and (2,3) are matched and item 4 keeps its own
                // height.
                for (int i = 0; i < check_list.size() - 1; i += 2) {
                    // In this branch every option's parent must be a
                    // CustomLinearLayoutForCheckboxContainer, and the height is read from that
                    // parent, not from the checkbox.
                    int height_first = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight();
                    int height_last = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight();
                    // Only the shorter cell of a pair is raised. For heights 80 and 120 the first
                    // cell gets a minimum of 120, and equal heights leave both cells unchanged.
                    if (height_first > height_last) {
                        ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).setMinimumHeight(((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight());
                    } else if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() < ((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight()) {
                        ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).setMinimumHeight(((CustomLinearLayoutForCheckboxContainer) check_list.get(i + 1).getParent()).getcheckboxHeight());
                    }
                }
            } else if ((checkBoxType.equalsIgnoreCase("radio_button") || checkBoxType.equalsIgnoreCase("TermsAndConditions")) && buttontype.equalsIgnoreCase("DoubleColumn")) {
                for (int i = 0; i < check_list.size() - 1; i += 2) {
                    // In the radio and terms branch each option must itself be a CustomCheckBox.
                    int height_first = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                    int height_last = ((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight();
                    if (height_first > height_last) {
                        check_list.get(i + 1).setMinHeight(((CustomCheckBox) check_list.get(i)).getcheckboxHeight());
                    } else if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() < ((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight()) {
                        check_list.get(i).setMinHeight(((CustomCheckBox) check_list.get(i + 1)).getcheckboxHeight());
                    }
                }
            } else {
                if (checkBoxType.equalsIgnoreCase("EffortRating_button") || checkBoxType.equalsIgnoreCase("mcq_button")) {
                    int MaxHeight = 0;
                    for (int i = 0; i < check_list.size(); i++) {

                        // A zero height on any option ends the whole pass before any minimum is
                        // set, so options are never left half equalised.
                        if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() == 0) {
                            return;
                        }
                        System.out.println("$$$$" + ((CustomCheckBox) check_list.get(i)).getcheckboxHeight());
                        if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() > MaxHeight) {
                            MaxHeight = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                        }

                    }
                    for (int i = 0; i < check_list.size(); i++) {
                        check_list.get(i).setMinHeight(MaxHeight);
                    }
                } else if ((checkBoxType.equalsIgnoreCase("checkbox") || checkBoxType.equalsIgnoreCase("radio_button")) && field.getOptionHasImages().equalsIgnoreCase("1")) {
                    int MaxHeight = 0;
                    for (int i = 0; i < check_list.size(); i++) {

                        // Only parents of type CustomLinearLayoutView count toward the tallest
                        // height. Every parent is still given that minimum below.
                        if (check_list.get(i).getParent() instanceof CustomLinearLayoutView) {
                            if (((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight() == 0) {
                                return;
                            }
                            if (((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight() > MaxHeight) {
                                MaxHeight = ((CustomLinearLayoutView) check_list.get(i).getParent()).getLinearLayoutHeight();
                            }
                        }
                    }
                    // If no parent qualified, MaxHeight stays 0 and no minimum is applied.
                    if (MaxHeight > 0) {
                        for (int i = 0; i < check_list.size(); i++) {
                            ((LinearLayout) check_list.get(i).getParent()).setMinimumHeight(MaxHeight);
                        }
                    }
                } else {
                    // When isOld is true, plain checkbox and radio layouts are left at their
                    // natural heights.
                    if (checkBoxType.equalsIgnoreCase("checkbox") && !isOld) {
                        int MaxHeight = 0;
                        for (int i = 0; i < check_list.size(); i++) {

                            if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() == 0) {
                                return;
                            }
                            if (((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight() > MaxHeight) {
                                MaxHeight = ((CustomLinearLayoutForCheckboxContainer) check_list.get(i).getParent()).getcheckboxHeight();
                            }
                        }
                        for (int i = 0; i < check_list.size(); i++) {
                            ((LinearLayout) check_list.get(i).getParent()).setMinimumHeight(MaxHeight);

                        }
                    } else if (checkBoxType.equalsIgnoreCase("radio_button") && !isOld) {
                        int MaxHeight = 0;
                        for (int i = 0; i < check_list.size(); i++) {

                            if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() == 0) {
                                return;
                            }
                            if (((CustomCheckBox) check_list.get(i)).getcheckboxHeight() > MaxHeight) {
                                MaxHeight = ((CustomCheckBox) check_list.get(i)).getcheckboxHeight();
                            }
                        }
                        for (int i = 0; i < check_list.size(); i++) {
                            check_list.get(i).setMinimumHeight(MaxHeight);

                        }
                    }
                }
            }
        }
    }


    public void resetCheckBoxHeight() {
        // after one second, give every checkbox the height of the tallest one
        Handler handler = new Handler();
        // A no-argument Handler posts to the calling thread's looper, so this must be called from
        // a thread that has one, normally the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getHeight() gives whole pixels. Before layout it returns 0, which would make
                // every minimum 0.
                float maxCheckBoxHeight = 0;
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (maxCheckBoxHeight < checkBox.getHeight()) {
                        maxCheckBoxHeight = checkBox.getHeight();
                    }
                }
                for (int i = 0; i < check_list.size(); i++) {
                    CheckBox checkBox = check_list.get(i);
                    if (checkBox != null) {
                        checkBox.setMinHeight((int) maxCheckBoxHeight);
                    }
                }
            }
        }, 1000);


    }

    public void updateLabletextInPiping() {
        try {
            // The label is a JSON object keyed by language code.
            JSONObject jsonObject = new JSONObject(field.getFieldLabel());
            if (jsonObject.has(currentSelectedLang)) {
                String out = jsonObject.getString(currentSelectedLang);
                // Each map key is replaced literally in the order the map iterates, so with the
                // entry "A" -> "B" the text "xAy" becomes "xBy" before Util.splitString runs.
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String replaceText = entry.getValue();
                    out = out.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(out)) {
                    out = Util.splitString(out, field_output_map);
                    if (!TextUtils.isEmpty(out)) {
                        if (mainText_View != null) {
                            mainText_View.setText(out);
                        }
                    }
                } else if (!TextUtils.isEmpty(out)) {
                    mainText_View.setText(out);
                }
            } else {
                // If the current language key is absent, getString throws JSONException. It is
                // caught below and the label keeps its previous text.
                String out = jsonObject.getString(currentSelectedLang);
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String replaceText = entry.getValue();
                    out = out.replace(entry.getKey(), entry.getValue());
                }
                if (field_output_map != null && !TextUtils.isEmpty(out)) {
                    out = Util.splitString(out, field_output_map);
                    mainText_View.setText(out);
                } else if (!TextUtils.isEmpty(out)) {
                    mainText_View.setText(out);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateSubextInPiping() {

        // update subtext for pipping
        if (mainSubText_View != null) {
            try {
                JSONObject jsonObject = new JSONObject(field.getSubTitle());
                if (jsonObject.has(currentSelectedLang)) {
                    String out = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String replaceText = entry.getValue();
                        out = out.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(out)) {
                        out = Util.splitString(out, field_output_map);
                        mainSubText_View.setText(out);
                    } else if (!TextUtils.isEmpty(out)) {
                        mainSubText_View.setText(out);
                    }
                } else {
                    String out = jsonObject.getString(currentSelectedLang);
                    for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                        String key = entry.getKey();
                        String replaceText = entry.getValue();
                        out = out.replace(entry.getKey(), entry.getValue());
                    }
                    if (field_output_map != null && !TextUtils.isEmpty(out)) {
                        out = Util.splitString(out, field_output_map);
                        mainSubText_View.setText(out);
                    } else if (!TextUtils.isEmpty(out)) {
                        mainSubText_View.setText(out);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
