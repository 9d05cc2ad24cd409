package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.interfaces.OnCheckLogicForDisplayLogic;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout that also answers submit clicks, value-entered callbacks and display-logic
 * checks. In single-screen forms its context must be a FeedbackFormActivity, because that mode
 * casts context to it.
 */
public class CheckBoxLayoutView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnCheckLogicForDisplayLogic {
    Context context;
    private List<DisplayLogic> mDisplayLogicList;
    private ScreenLayouts screenLayout;
    private String mDisplayLogicExpression;

    /**
     * Decides from mDisplayLogicList, mDisplayLogicExpression and the current answers whether the
     * display logic holds. Returns true when there are no answers, when the expression is null, or
     * when no entry yields a result. Otherwise the branch chosen by the expression's shape
     * decides.
     */
    public boolean checkForDisplayLogicValue() {
        String lastFieldId = "";
        HashMap<String, String> actionByPreMongifiedChoiceId = new HashMap<>();
        HashMap<String, String> actionByOptionId = new HashMap<>();
        HashMap<String, String> actionByFieldId = new HashMap<>();
        HashMap<String, Boolean> finalCombinedValue;
        List<String> fieldId = new ArrayList<>();
        List<String> choiceIds = new ArrayList<>();
        List<String> fieldValues = new ArrayList<>();
        List<String> optionIds = new ArrayList<>();
        List<String> actionTaken = new ArrayList<>();
        List<String> refValues = new ArrayList<>();
        List<List<Integer>> convertedExpression = new ArrayList<>();
        List<Integer> finalExpression = new ArrayList<>();
        boolean isSingleCondition = false, isSingleExpression = false, isMultipleTerm = false, isDNE = false;

        // Check if the expression is a single value
        if (mDisplayLogicExpression != null) {
            // A one-character expression is treated as a single condition and is not converted.
            // The first entry of mDisplayLogicList that produces a result decides.
            if (mDisplayLogicExpression.length() == 1) {
                isSingleCondition = true;
            } else {
                // The converted form is a list of groups of 1-based positions in
                // mDisplayLogicList. For example, [[1, 2], [3]] names entries 0 and 1 in the first
                // group and entry 2 in the second.
                convertedExpression = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedExpression.toString());
            }
        }

        List<String> separatedExpression = new ArrayList<>();

        // With a null expression this list stays empty and no flag is set. The evaluation below
        // then takes no branch, and the method ends with true.
        if (convertedExpression != null && convertedExpression.size() > 0) {
            // Several groups select the grouped evaluation. isMultipleTerm marks that at least one
            // group holds more than one position.
            if (convertedExpression.size() > 1) {
                isDNE = true;
                for (int i = 0; i < convertedExpression.size(); i++) {
                    Log.d("ConvertedExpression:", "" + convertedExpression.get(i));
                    if (convertedExpression.get(i).size() > 1) {
                        isMultipleTerm = true;
                    }
                }
            } else {
                // A single group is flattened. isSingleExpression is set only if that group is
                // non-empty, so an empty group also ends in the final true.
                isDNE = false;
                for (int indexSize = 0; indexSize < convertedExpression.size(); indexSize++) {
                    for (int index = 0; index < convertedExpression.get(indexSize).size(); index++) {
                        finalExpression.add(convertedExpression.get(indexSize).get(index));
                        Log.d("ConvertedExpression:", "" + convertedExpression.get(indexSize).get(index));
                        isSingleExpression = true;
                    }
                }
            }
        }

        JSONArray jsonArray;
        boolean isMultipleScreen = false;

        // Check if the form is multiple screen or single screen
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            jsonArray = screenLayout.getDataToCheckForDisplayLogic();
            isMultipleScreen = true;
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }

        // Check if the data is not null and length is greater than 0
        if (jsonArray != null && jsonArray.length() > 0) {

            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            // Get the Field Id and Action Taken from the Display Logic
            if (this.mDisplayLogicList != null && this.mDisplayLogicList.size() > 0) {
                // fieldId, actionTaken, choiceIds and refValues stay index-aligned with
                // mDisplayLogicList. optionIds skips null option ids, so its positions need not
                // match. In the three maps a repeated key keeps the action of the later entry, and
                // a null option id becomes a null key.
                for (int i = 0; i < this.mDisplayLogicList.size(); i++) {
                    fieldId.add(this.mDisplayLogicList.get(i).getmPreMongifiedFieldId());
                    // After the loop this holds the field id of the last entry. The
                    // single-condition FL and NF checks use only this one.
                    lastFieldId = this.mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    actionTaken.add(this.mDisplayLogicList.get(i).getmActionTaken());
                    choiceIds.add(this.mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    refValues.add(this.mDisplayLogicList.get(i).getmRefValue());
                    if (this.mDisplayLogicList.get(i).getmOptionId() != null) {
                        optionIds.add(this.mDisplayLogicList.get(i).getmOptionId());
                    }

                    actionByPreMongifiedChoiceId.put(this.mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), this.mDisplayLogicList.get(i).getmActionTaken());
                    actionByFieldId.put(this.mDisplayLogicList.get(i).getmPreMongifiedFieldId(), this.mDisplayLogicList.get(i).getmActionTaken());
                    actionByOptionId.put(this.mDisplayLogicList.get(i).getmOptionId(), this.mDisplayLogicList.get(i).getmActionTaken());
                }
            }

            // Get the Field Values from the Data
            List<String> fieldIdsFromData = new ArrayList<>();
            String fieldValue = "";
            List<String> listItems;
            // Each answer adds one FieldId and at least one value to fieldValues. fieldValues can
            // therefore be longer than jsonArray and is not aligned with fieldIdsFromData.
            for (int i = 0; i < jsonArray.length(); i++) {
                listItems = new ArrayList<>();
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String fieldIdFromData = jsonObject.getString("FieldId");

                    // A value with a dash keeps only the text after the first dash: "3-red" gives
                    // "red", and "a-b-c" gives "b". A value containing both a dash and a comma
                    // takes this path.
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String[] fieldValueArray = jsonObject.getString("FieldValue").split("-");
                        // When the split yields fewer than two parts, as for "red-", fieldValue is
                        // left as it was. The previous answer's value, or "" for the first answer,
                        // is then added again.
                        if (fieldValueArray.length >= 2) {
                            fieldValue = fieldValueArray[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        // Comma-separated items are added one by one after fieldValue. For
                        // example, "a,b" as the first answer adds "", "a" and "b".
                        listItems.addAll(Arrays.asList(jsonObject.getString("FieldValue").split(",")));
                    } else {
                        fieldValue = jsonObject.getString("FieldValue");
                    }

                    fieldIdsFromData.add(fieldIdFromData);
                    fieldValues.add(fieldValue);
                    if (listItems.size() > 0) {
                        fieldValues.addAll(listItems);
                    }
                } catch (JSONException e) {
                    // A missing FieldId or FieldValue aborts the whole check with an unchecked
                    // exception.
                    throw new RuntimeException(e);
                }
            }
            finalCombinedValue = new HashMap<>();
            HashMap<String, Boolean> finalCombinedValueOR = new HashMap<>();
            HashMap<String, Boolean> finalCombinedValueFSubArray = new HashMap<>();
            if (!isSingleCondition) {
                if (isSingleExpression) {
                    // Each entry is dispatched by its action code, but the checks called here
                    // evaluate every entry with a matching action, not just entry i. Results are
                    // stored by action code, so a repeated code overwrites the earlier result.
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String actionTakenOutput = checkActionType(actionTaken.get(i));
                        boolean isValuePassed = false;
                        // The choice-id family handles SL and NS. The ref-value family below
                        // handles EQ, NEQ, NF and FL.
                        if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (actionTaken.get(i)) {
                                case "SL":
                                    if (!checkANDConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("SL", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("SL", isValuePassed);
                                    }
                                    break;
                                case "NS":
                                    if (!checkANDConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NS", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NS", isValuePassed);
                                    }
                                    break;
                            }
                        }
                        if (actionTakenOutput.contains("compareValueWithRefValue")) {
                            switch (actionTaken.get(i)) {
                                case "EQ":
                                    if (!checkAndConditionEQNEQ(actionByOptionId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("EQ", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("EQ", isValuePassed);
                                    }
                                    break;
                                case "NEQ":
                                    if (!checkAndConditionEQNEQ(actionByOptionId, fieldValues)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NEQ", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NEQ", isValuePassed);
                                    }
                                    break;
                                case "NF":
                                    if (!checkAndConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("NF", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("NF", isValuePassed);
                                    }
                                    break;
                                case "FL":
                                    if (!checkAndConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                        isValuePassed = false;
                                        finalCombinedValue.put("FL", isValuePassed);
                                    } else {
                                        isValuePassed = true;
                                        finalCombinedValue.put("FL", isValuePassed);
                                    }
                                    break;
                            }
                        }
                    }
                    // Returns true if any stored result is true and false only if all are false.
                    // An empty map, where no entry had a recognised action, gives true.
                    boolean isFinalValue = true;
                    for (Map.Entry<String, Boolean> entry : finalCombinedValue.entrySet()) {
                        Boolean value = entry.getValue();
                        if (value) {
                            Log.d("ANDCondition failed", "" + value);
                            isFinalValue = true;
                            break;
                        } else {
                            Log.d("ANDCondition passed", "" + value);
                            isFinalValue = false;
                        }
                    }
                    return isFinalValue;
                } else if (isDNE) {
                    // Each group is evaluated separately. The method returns false as soon as one
                    // group has only false results, and true if every group has at least one true
                    // result.
                    if (isMultipleTerm) {
                        if (convertedExpression.size() > 1) {
                            List<List<Integer>> sublists = new ArrayList<>();
                            for (List<Integer> originalSublist : convertedExpression) {
                                sublists.add(new ArrayList<>(originalSublist));
                            }
                            boolean isValuePassed = true;
                            // Keeps the previous sublist's result when a sublist adds no entries
                            boolean isFinalValueFSubArray = true;
                            for (List<Integer> list : sublists) {
                                Log.d("Sublist: ", "" + list);
                                finalCombinedValueFSubArray.clear();
                                // This is reset per group, not per term, so a term whose check
                                // changes nothing inherits the previous term's value in the same
                                // group.
                                boolean isFinalValue = false;
                                for (int j = 0; j < list.size(); j++) {
                                    // Positions are 1-based, so position 3 reads entry 2. A
                                    // position of 0 or above the list size throws
                                    // IndexOutOfBoundsException.
                                    int index = list.get(j) - 1;
                                    Log.d("INDEX", "" + index);

                                    String actionTakenOutput = checkActionType(actionTaken.get(index));
                                    if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                        switch (actionTaken.get(index)) {
                                            case "SL":
                                                Log.d("FVl::", fieldValues.get(0).toString());
                                                if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    Log.d("FVlA::", choiceIds.get(index));
                                                    Log.d("FVlA::", fieldValues.toString());
                                                    // An SL term is true when the term's own choice id
                                                    // is absent from the answers; an NS term is true
                                                    // when it is present.
                                                    if (!fieldValues.contains(choiceIds.get(index))) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                // A random five-character key gives each term its
                                                // own map entry, so two terms with the same action
                                                // code do not overwrite each other.
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NS":
                                                if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    if (fieldValues.contains(choiceIds.get(index))) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                        }
                                    } else if (actionTakenOutput.contains("compareValueWithRefValue")) {
                                        switch (actionTaken.get(index)) {
                                            case "EQ":
                                                // Every option id is tested, not only this term's,
                                                // and the last one decides: EQ is true when it is
                                                // absent from the answers. With no option ids the
                                                // term keeps the group's previous value.
                                                for (String id : optionIds) {
                                                    if (!fieldValues.contains(id)) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NEQ":
                                                // NEQ is true when the last option id is present
                                                // among the answers.
                                                for (String id : optionIds) {
                                                    if (fieldValues.contains(id)) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "NF":
                                                // Every display-logic field id is checked and the
                                                // last one decides: NF is true when that field is
                                                // filled.
                                                for (String id : fieldId) {
                                                    boolean isFilledValue;

                                                    if (isMultipleScreen) {
                                                        isFilledValue = screenLayout.checkIsValueFilled(id);
                                                    } else {
                                                        isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(id);
                                                    }
                                                    if (!isFilledValue) {
                                                        isFinalValue = false;
                                                    } else {
                                                        isFinalValue = true;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                            case "FL":
                                                // FL is true when the last field id is not filled.
                                                for (String id : fieldId) {
                                                    boolean isFilledValue;
                                                    if (isMultipleScreen) {
                                                        isFilledValue = screenLayout.checkIsValueFilled(id);
                                                    } else {
                                                        isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(id);
                                                    }
                                                    if (!isFilledValue) {
                                                        isFinalValue = true;
                                                    } else {
                                                        isFinalValue = false;
                                                    }
                                                }
                                                finalCombinedValueFSubArray.put(UUID.randomUUID().toString().substring(0, 5), isFinalValue);
                                                break;
                                        }
                                    }
                                }
                                // A group passes if any of its stored terms is true.
                                for (Map.Entry<String, Boolean> entry : finalCombinedValueFSubArray.entrySet()) {
                                    Boolean value = entry.getValue();
                                    if (value) {
                                        Log.d("ANDCondition failed", "" + value);
                                        isFinalValueFSubArray = true;
                                        break;
                                    } else {
                                        Log.d("ANDCondition passed", "" + value);
                                        isFinalValueFSubArray = false;
                                    }
                                }
                                if (!isFinalValueFSubArray) {
                                    isValuePassed = false;
                                    return isValuePassed;
                                }
                            }
                            return true;
                        } else {
                            return true;
                        }
                    } else {
                        // Each group has one term here. Results are stored by action code, and the
                        // method returns true only if every stored result is true; an empty map
                        // gives true.
                        boolean isFinalValue = false;
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String actionTakenOutput = checkActionType(actionTaken.get(i));
                            if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (actionTaken.get(i)) {
                                    case "SL":
                                        if (checkORConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("SL", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("SL", isFinalValue);
                                        }
                                        break;
                                    case "NS":
                                        if (checkANDConditionForSLNS(actionByPreMongifiedChoiceId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NS", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NS", isFinalValue);
                                        }
                                        break;
                                }
                            }
                            if (actionTakenOutput.contains("compareValueWithRefValue")) {
                                switch (actionTaken.get(i)) {
                                    case "EQ":
                                        if (checkORConditionEQNEQ(actionByOptionId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("EQ", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("EQ", isFinalValue);
                                        }
                                        break;
                                    case "NEQ":
                                        if (checkORConditionEQNEQ(actionByOptionId, fieldValues)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NEQ", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NEQ", isFinalValue);
                                        }
                                        break;
                                    case "NF":
                                        if (checkORConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("NF", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("NF", isFinalValue);
                                        }
                                        break;
                                    case "FL":
                                        if (checkORConditionFLNF(isMultipleScreen, actionByFieldId, fieldIdsFromData)) {
                                            isFinalValue = true;
                                            finalCombinedValueOR.put("FL", isFinalValue);
                                        } else {
                                            isFinalValue = false;
                                            finalCombinedValueOR.put("FL", isFinalValue);
                                        }
                                        break;
                                }
                            }
                        }
                        boolean isValuePassed = true;
                        for (boolean value : finalCombinedValueOR.values()) {
                            if (!value) {
                                isValuePassed = false;
                                break;
                            }
                        }
                        return isValuePassed;
                    }
                }
            } else {
                // In single-condition mode the first entry with a recognised action returns at
                // once. Later entries are reached only when the choice or option list a check
                // loops over is empty.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String actionTakenOutput = checkActionType(actionTaken.get(i));
                    if (actionTakenOutput.contains("compareValueWithPreMongifiedChoiceId")) {
                        // Only the first id in choiceIds is tested, whichever entry it came from.
                        // NS returns true when that id is among the answers, and SL returns true
                        // when it is not.
                        for (String choiceId : choiceIds) {
                            switch (actionTaken.get(i)) {
                                case "NS":
                                    if (fieldValues.contains(choiceId)) {
                                        return fieldValues.contains(choiceId);
                                    } else {
                                        return false;
                                    }
                                case "SL":
                                    return !fieldValues.contains(choiceId);
                            }
                        }
                    }
                    if (actionTakenOutput.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (actionTaken.get(i)) {
                            case "EQ":
                                // EQ returns true when the first option id is absent from the
                                // answers. With no option ids it breaks out and the next entry is
                                // tried.
                                for (String id : optionIds) {
                                    return !fieldValues.contains(id);
                                }
                                break;
                            case "NEQ":
                                // NEQ returns true when the first option id is present among the
                                // answers.
                                for (String id : optionIds) {
                                    if (!fieldValues.contains(id)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                break;
                            case "FL":
                                boolean isFilledValue;

                                // FL and NF test only lastFieldId: FL returns true when that field
                                // is not filled, and NF returns true when it is.
                                if (isMultipleScreen) {
                                    isFilledValue = screenLayout.checkIsValueFilled(lastFieldId);
                                } else {
                                    isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId);
                                }
                                return !isFilledValue;
                            case "NF":
                                boolean isFilledValue2;
                                if (isMultipleScreen) {
                                    isFilledValue2 = screenLayout.checkIsValueFilled(lastFieldId);
                                    if (!isFilledValue2) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    isFilledValue2 = ((FeedbackFormActivity) context).checkIsValueFilled(lastFieldId);
                                    if (!isFilledValue2) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                        }
                    }
                }
            }
        }
        // Reached when there are no answers, no display-logic entries, or no entry produced a
        // result; the result is then true.
        return true;
    }

    /**
     * Returns true when at least one collected result is true, and false when none is true or
     * nothing was collected. NS results are true when the choice id is among fieldValues; SL
     * results are true when it is not. Action values must be non-null, since each is compared with
     * equalsIgnoreCase.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> actionByPreMongifiedChoiceId, List<String> fieldValues) {
        List<Boolean> actions = new ArrayList<>();
        // Collect one result per choiceId whose action is NS or SL
        for (String action : actionByPreMongifiedChoiceId.values()) {
            // For every map value equal to NS the whole map is scanned again, so two NS entries
            // yield four results. The duplicates do not change the any-true outcome.
            if (action.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> entry : actionByPreMongifiedChoiceId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String choiceId = entry.getKey();
                        if (fieldValues.contains(choiceId)) {
                            actions.add(true);
                        } else {
                            actions.add(false);
                        }
                    }
                }
            } else if (action.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> entry : actionByPreMongifiedChoiceId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String choiceId = entry.getKey();
                        if (!fieldValues.contains(choiceId)) {
                            actions.add(true);
                        } else {
                            actions.add(false);
                        }
                    }
                }
            }
        }
        boolean isValuePassed = false; // Assuming initially the condition is false
        for (Boolean action : actions) {
            if (action) {
                isValuePassed = true;
                break;
            }
        }
        return isValuePassed;
    }

    /**
     * NF results are true when the field is filled, and FL results when it is not. The filled
     * check uses the screen layout in multi-screen forms and the activity otherwise.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> actionByFieldId, List<String> fieldIds) {
        List<Boolean> actions = new ArrayList<>();

        // As in checkANDConditionForSLNS, each NF or FL value rescans the whole map, so k entries
        // with the same code yield k times k results. Action values must be non-null.
        for (String action : actionByFieldId.values()) {
            if (action.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> entry : actionByFieldId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            boolean isFilledValue = screenLayout.checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(false); // Set to false
                            } else {
                                actions.add(true); // Set to true
                            }
                        } else {
                            boolean isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(false); // Set to false
                            } else {
                                actions.add(true); // Set to true
                            }
                        }

                    }
                }
            } else if (action.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> entry : actionByFieldId.entrySet()) {
                    if (entry.getValue().equals(action)) {
                        String fieldId = entry.getKey();
                        if (isMultipleScreen) {
                            boolean isFilledValue = screenLayout.checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(true); // Set to true
                            } else {
                                actions.add(false); // Set to false
                            }
                        } else {
                            boolean isFilledValue = ((FeedbackFormActivity) context).checkIsValueFilled(fieldId);
                            if (!isFilledValue) {
                                actions.add(true); // Set to true
                            } else {
                                actions.add(false); // Set to false
                            }
                        }
                    }
                }
            }
        }
        // True when there are no actions or any action is true
        boolean isValuePassed = true;
        for (boolean action : actions) {
            if (action) {
                isValuePassed = true;
                break;
            }
            isValuePassed = false;
        }
        return isValuePassed;
    }

}
