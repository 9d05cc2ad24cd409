package com.renlerex.feedback.custom_views;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of check boxes that also acts as submit, value-entered and display-logic listener. The
 * private check* helpers evaluate display-logic maps from reference id to action code.
 */
public class CheckBoxLayoutView extends LinearLayout implements
        OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    ArrayList<CheckBox> check_list = new ArrayList<>();
    Context context;
    private ScreenLayouts screenLayout;

    /**
     * When set, the exact-count check takes precedence over the min/max range for checkbox fields.
     */
    private Integer checkFieldsRange = null;
    private Integer minRange = null;
    private Integer maxRange = null;
    private boolean isRangeSelection = false;
    private String FieldName;

    private class OnRatingCheckedChangedLitener implements CompoundButton.OnCheckedChangeListener {
        ArrayList<CheckBox> check_list;
        int i;

        OnRatingCheckedChangedLitener(ArrayList<CheckBox> checkBoxesList, int index) {
            check_list = checkBoxesList;
            i = index;

        }

        /**
         * Unchecking always goes through to onCheckedClick. Count limits are applied only when a
         * box becomes checked on a "msqquestion" or "checkbox" field, and FieldName must be
         * non-null by then.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            isSelctionNeed = true;
            if (isChecked) {
                if (FieldName.equalsIgnoreCase("msqquestion") || FieldName.equalsIgnoreCase("checkbox")) {
                    if (checkFieldsRange != null) {
                        if (onExactFieldSelection(isChecked)) {
                            // setChecked(false) runs this listener again at once with isChecked
                            // false, and that call sets isSelctionNeed back to true. The flag is
                            // cleared only afterwards, so that it stays false.
                            compoundButton.setChecked(false);
                            isSelctionNeed = false;
                        } else {
                            onCheckedClick(compoundButton, isChecked);
                        }
                    } else {
                        if (isRangeSelection) {
                            if (minRange != null && maxRange != null) {
                                if (!TextUtils.isEmpty(FieldValue)) {
                                    // FieldValue holds the selections so far, comma-separated. For
                                    // example, "a,b,c" gives 3 entries, and with maxRange 3 the
                                    // test 3 < 3 fails, so the new tick is undone.
                                    String[] getEnterdValue = FieldValue.split(",");
                                    if (getEnterdValue.length < maxRange) {
                                        onCheckedClick(compoundButton, isChecked);
                                    } else {
                                        compoundButton.setChecked(false);
                                        isSelctionNeed = false;
                                    }
                                } else {
                                    onCheckedClick(compoundButton, isChecked);
                                }
                            }
                        } else {
                            onCheckedClick(compoundButton, isChecked);
                        }
                    }
                }else {
                    onCheckedClick(compoundButton, isChecked);
                }
            } else {
                onCheckedClick(compoundButton, isChecked);
            }
        }
    }


    private String FieldValue = new String();
    private boolean isSelctionNeed = false;

    /**
     * Returns true when any EQ id is absent from mappingRefernceId, when any NEQ id is present, or
     * when there is no EQ/NEQ entry. Map values must be non-null, since each one is compared with
     * equalsIgnoreCase.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("EQ") || (mappingAction.equalsIgnoreCase("NEQ"))) {
                // An id is tested once for every map value equal to its action, so ids that share
                // an action are added more than once. Repeats do not change an any/all result.
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("EQ")) {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        // true when any condition holds, or when there is none
        Boolean conditionResult = mappingCondition.isEmpty();
        for (Boolean result : mappingCondition) {
            if (result) {
                conditionResult = true;
                break;
            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires every NF id to be filled and every FL id to be empty, and gives true when there are
     * none. A null forScreenLayout fails on unboxing.
     */
    private boolean checkORConditionFLNF(Boolean forScreenLayout, HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("NF") || (mappingAction.equalsIgnoreCase("FL"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("NF")) {
                            if (forScreenLayout) {
                                if (screenLayout.checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(true);

                                } else {
                                    mappingCondition.add(false);

                                }
                            } else {
                                // When forScreenLayout is false, context must be a
                                // FeedbackFormActivity or the cast throws. When it is true,
                                // screenLayout must be set.
                                if (((FeedbackFormActivity) context).checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(true);

                                } else {
                                    mappingCondition.add(false);

                                }
                            }
                        } else {
                            if (forScreenLayout) {
                                if (screenLayout.checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(false);

                                } else {
                                    mappingCondition.add(true);

                                }
                            } else {
                                if (((FeedbackFormActivity) context).checkIsValueFilled(referenceId)) {
                                    mappingCondition.add(false);

                                } else {
                                    mappingCondition.add(true);

                                }
                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires every NS id to be in mappingRefernceId and every SL id to be absent. It gives true
     * when there are none.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("NS") || (mappingAction.equalsIgnoreCase("SL"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("NS")) {
                            if (mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same per-entry tests as checkAndConditionEQNEQ, but every result must hold, and an
     * empty set gives true.
     */
    private Boolean checkORConditionEQNEQ(HashMap<String, String> mappingActionType, List<String> mappingRefernceId) {
        List<Boolean> mappingCondition = new ArrayList<>();
        String referenceId;
        for (String mappingAction : mappingActionType.values()) {
            if (mappingAction.equalsIgnoreCase("EQ") || (mappingAction.equalsIgnoreCase("NEQ"))) {
                for (Map.Entry<String, String> entry : mappingActionType.entrySet()) {
                    if (entry.getValue().equals(mappingAction)) {
                        referenceId = entry.getKey();
                        //check condition
                        if (mappingAction.equalsIgnoreCase("EQ")) {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(true);

                            } else {
                                mappingCondition.add(false);

                            }
                        } else {
                            if (!mappingRefernceId.contains(referenceId)) {
                                mappingCondition.add(false);

                            } else {
                                mappingCondition.add(true);

                            }
                        }

                    }
                }
            }
        }
        Boolean conditionResult = true;
        for (Boolean result : mappingCondition) {
            if (conditionResult && !result) {
                conditionResult = false;

            }
        }
        if (conditionResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matching is case-sensitive, unlike the equalsIgnoreCase filters above, so "eq" falls to
     * default. A null code throws.
     */
    private String checkActionType(String selection_action_type) {
        //check selection type
        switch (selection_action_type) {
            case "EQ":
            case "FL":
            case "NF":
            case "NEQ":
            case "CON":
            case "NCON":
            case "LT":
            case "GT":
            case "LTE":
            case "GTE": {
                return "compareValueWithRefValue";

            }
            case "NS":
            case "SL": {
                return "compareValueWithPreMongifiedChoiceId";
            }
            default:
                return "";
        }
    }

    /**
     * Both lists are sorted in place, so callers see them reordered and must pass mutable lists.
     * The result is true when some selected value is missing from fieldValueList. For example,
     * [a,d] against [a,b,c] gives true, while [a,b] against [a,b,c] gives false.
     */
    private boolean checkFieldList(List<String> selectedValueList, List<String> fieldValueList) {
        Collections.sort(selectedValueList);
        Collections.sort(fieldValueList);
        if (selectedValueList.size() == fieldValueList.size()) {
            for (String field : selectedValueList) {
                if (fieldValueList.contains(field)) {
                    continue;
                } else {
                    return true;
                }
            }

        } else {
            for (String field : selectedValueList) {
                if (fieldValueList.contains(field)) {
                    continue;
                } else {
                    return true;
                }
            }


        }
        return false;
    }


}
