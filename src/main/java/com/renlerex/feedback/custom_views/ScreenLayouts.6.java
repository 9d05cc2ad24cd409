package com.renlerex.feedback.custom_views;

import android.view.View;
import android.widget.LinearLayout;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen container for a feedback form. getTag() must hold the LinearLayout with the field views,
 * and the R.id.isDoubleColumn tag must be set before any method here runs, because toString() is
 * called on it directly. With "yes" (any case), fields sit one level down inside row
 * LinearLayouts.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {

    /**
     * Starts true, so a screen counts as valid until a validation scan finds a field that is not.
     */
    private boolean isEnteredValueValid = true;
    private String LangCode;
    private ArrayList<RatingScale> ratingScales;
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection;
    public boolean IsScreenHaveMoreThanOneFields;
    public boolean IsScreenHavemandatoryFields;

    /**
     * Scans the screen in view order and stops at the first listed field whose
     * isEnteredValueValid() is false, leaving the flag false. The flag goes back to true only when
     * a full scan finds no invalid field. Views of other classes are ignored.
     */
    private void setValidation() {
        LinearLayout screenLayout = (LinearLayout) getTag();
        // In two-column mode only LinearLayout rows are entered. A field placed directly on the
        // screen layout is not checked in this mode.
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        // The match is on the exact class name, so a subclass or a renamed class
                        // is skipped without notice. A new field type needs a branch here and in
                        // onSubmitClick.
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            if (!((DatePickerView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            if (!((CheckBoxLayoutView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            if (!((RatingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            if (!((CustomDropDownView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            if (!((CustomPhoneNumberInputView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            if (!((CustomAutoCompleteTextViewLayout) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            if (!((RankingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            if (!((BoxRankingView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (!((CustomCameraView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        } else if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            if (!((CustomSliderView) rowchild).isEnteredValueValid()) {
                                isEnteredValueValid = false;
                                return;
                            }
                        }
                    }
                }
            }

        } else {
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    if (!((CustomLayoutEditTextFeedbackForm) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    if (!((DatePickerView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    if (!((CheckBoxLayoutView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                    if (!((RatingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    if (!((CustomDropDownView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    if (!((CustomPhoneNumberInputView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    if (!((CustomAutoCompleteTextViewLayout) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    if (!((RankingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    if (!((BoxRankingView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    if (!((CustomCameraView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                } else if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    if (!((CustomSliderView) child).isEnteredValueValid()) {
                        isEnteredValueValid = false;
                        return;
                    }
                }
            }

        }
        // Reached only when no listed field failed, including when the screen has no children.
        isEnteredValueValid = true;
    }

    /**
     * Forwards the submit to every listed field and refreshes isEnteredValueValid. Each listed
     * class is cast to OnSubmitButtonClickListener, so it must implement that interface or the
     * cast throws ClassCastException.
     */
    @Override
    public void onSubmitClick() {
        LinearLayout screenLayout = (LinearLayout) getTag();
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSubmitButtonClickListener) rowchild).onSubmitClick();
                        }
                        // Runs after each child and rescans the whole screen, so the flag left
                        // after the loop reflects every field's state after all of them got
                        // onSubmitClick. On an empty screen or with no rows it never runs and the
                        // previous flag stays.
                        setValidation();
                    }
                }
            }

        } else {
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSubmitButtonClickListener) child).onSubmitClick();
                }
                setValidation();
            }
        }
    }

    /**
     * The first field that is not single_line_text or heading decides the result. An empty list,
     * or one with only those two types, gives true. The IsScreenHaveMoreThanOneFields field must
     * already be set, because it is read first.
     */
    private boolean IsScreenHaveSingleFieldWhichIsSingleSelection(ArrayList<Field> CurrentFields) {

        if (IsScreenHaveMoreThanOneFields) {
            return false;
        }

        String fieldTypesStr = "";

        for (int s = 0; s < CurrentFields.size(); s++) {
            // A null field type throws NullPointerException on the comparisons below.
            fieldTypesStr = CurrentFields.get(s).getFieldType();
            if (fieldTypesStr.equalsIgnoreCase("single_line_text") ||
                    fieldTypesStr.equalsIgnoreCase("heading")) {
                // text and heading fields do not decide the result
                continue;
            }
            if (fieldTypesStr.equalsIgnoreCase("drop_down") ||
                    fieldTypesStr.equalsIgnoreCase("checkbox") ||
                    fieldTypesStr.equalsIgnoreCase("radio_button") ||
                    fieldTypesStr.equalsIgnoreCase("mcq_button") ||
                    fieldTypesStr.equalsIgnoreCase("NumberRating") ||
                    fieldTypesStr.equalsIgnoreCase("mcq_vertical_button_rating") ||
                    fieldTypesStr.equalsIgnoreCase("radio_button_rating") ||
                    fieldTypesStr.equalsIgnoreCase("EffortRating") ||
                    fieldTypesStr.equalsIgnoreCase("SatisfactionRating") ||
                    fieldTypesStr.equalsIgnoreCase("TermsAndConditions")) {

                return true;

            } else if (fieldTypesStr.equalsIgnoreCase("ratingscale") ||
                    fieldTypesStr.equalsIgnoreCase("ScaleRating")) {

                // indexOf uses equals, so the lookup finds the entry only if RatingScale equality
                // matches on the field id given to the constructor. With no match, indexOf gives
                // -1 and get throws IndexOutOfBoundsException.
                String RatingFor = ratingScales.get(ratingScales.indexOf(new RatingScale(CurrentFields.get(s).getFieldId()))).
                        getRatingFor();
                String[] RatingForSplitArray;

                try {
                    // RatingFor must be a JSON object keyed by language code. If LangCode is
                    // absent, the whole JSON text is split instead. Text that is not a JSON object
                    // throws JSONException, which leads to false.
                    JSONObject jsonRatngFor = new JSONObject(RatingFor);
                    if (jsonRatngFor.has(LangCode)) {
                        RatingFor = jsonRatngFor.getString(LangCode);
                    }
                    // Items are separated by "~~". For example, "Food" gives 1 item and a single
                    // selection, while "Food~~Service" gives 2 and not one.
                    RatingForSplitArray = RatingFor.split("~~");
                } catch (JSONException e) {
                    e.printStackTrace();
                    RatingForSplitArray = null;
                }

                // a single rating item counts as a single selection
                return RatingForSplitArray != null && RatingForSplitArray.length == 1;
            } else {
                // Any other type, such as textbox or date, means the screen is not a single
                // selection.
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored field, not a fresh computation. The private overload with a list argument
     * is the one that computes it.
     */
    public boolean IsScreenHaveSingleFieldWhichIsSingleSelection() {
        return IsScreenHaveSingleFieldWhichIsSingleSelection;
    }

    /**
     * Counts only input field types, so headings and single_line_text do not add to the count. It
     * returns on the second match. For example, [heading, textbox, date] gives true, and [heading,
     * textbox] gives false. A list of size 0 or 1 is always false.
     */
    private boolean IsScreenHaveMoreThanOneFields(ArrayList<Field> CurrentFields) {
        int count = 0;
        String fieldTypesStr = "";
        if (CurrentFields.size() > 1) {
            for (int s = 0; s < CurrentFields.size(); s++) {
                fieldTypesStr = CurrentFields.get(s).getFieldType();
                if (fieldTypesStr.equalsIgnoreCase("textbox") ||
                        fieldTypesStr.equalsIgnoreCase("textarea") ||
                        fieldTypesStr.equalsIgnoreCase("drop_down") ||
                        fieldTypesStr.equalsIgnoreCase("checkbox") ||
                        fieldTypesStr.equalsIgnoreCase("radio_button") ||
                        fieldTypesStr.equalsIgnoreCase("mcq_button") ||
                        fieldTypesStr.equalsIgnoreCase("NumberRating") ||
                        fieldTypesStr.equalsIgnoreCase("mcq_vertical_button_rating") ||
                        fieldTypesStr.equalsIgnoreCase("radio_button_rating") ||
                        fieldTypesStr.equalsIgnoreCase("EffortRating") ||
                        fieldTypesStr.equalsIgnoreCase("ratingscale") ||
                        fieldTypesStr.equalsIgnoreCase("ScaleRating") ||
                        fieldTypesStr.equalsIgnoreCase("Button") ||
                        fieldTypesStr.equalsIgnoreCase("date") ||
                        fieldTypesStr.equalsIgnoreCase("phone_number_input_view") ||
                        fieldTypesStr.equalsIgnoreCase("Server_Name") ||
                        fieldTypesStr.equalsIgnoreCase("SliderRating") ||
                        fieldTypesStr.equalsIgnoreCase("RankingQuestion") ||
                        fieldTypesStr.equalsIgnoreCase("CameraView") ||
                        fieldTypesStr.equalsIgnoreCase("camera_capture")) {
                    count++;
                    if (count > 1) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns the stored flag without recomputing it.
     */
    public boolean isScreenHaveMoreThanOneField() {
        return IsScreenHaveMoreThanOneFields;
    }

    /**
     * A field is mandatory when getRequired() equals "1", ignoring case. An empty list gives
     * false. A null required value throws NullPointerException.
     */
    private boolean isScreenHavemandatoryFields(ArrayList<Field> CurrentFields) {
        if (CurrentFields.size() >= 1) {
            for (int s = 0; s < CurrentFields.size(); s++) {
                if (CurrentFields.get(s).getRequired().equalsIgnoreCase("1")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns the stored flag without recomputing it.
     */
    public boolean isScreenHavemandatoryFields() {
        return IsScreenHavemandatoryFields;
    }

    /**
     * Tells each listed field to update its own entered-value state, then updates this screen's
     * state. The same exact class name matching applies, so subclasses are not reached.
     */
    @Override
    public void OnSetisValueEnter() {
        LinearLayout screenLayout = (LinearLayout) getTag();
        if (getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                if (screenLayout.getChildAt(j) instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) screenLayout.getChildAt(j);
                    for (int k = 0; k < ll.getChildCount(); k++) {
                        View rowchild = ll.getChildAt(k);
                        // CustomAutoCompleteTextViewLayout is not in this list, unlike in
                        // onSubmitClick, so it does not receive OnSetisValueEnter from here.
                        if (rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                                rowchild.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((OnSetIsValueEnteredListener) rowchild).OnSetisValueEnter();
                        }
                        // Runs after every child of a row, so it is called several times per pass.
                        // On a screen without rows it is never called.
                        setValueForisValueEntered();
                    }
                }
            }

        } else {
            for (int i = 0; i < screenLayout.getChildCount(); i++) {
                View child = screenLayout.getChildAt(i);
                if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||
                        child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    ((OnSetIsValueEnteredListener) child).OnSetisValueEnter();
                }
                // Runs once per child of the screen layout, whether or not that child is a listed
                // field. On an empty screen it is never called.
                setValueForisValueEntered();
            }

        }
    }

}
