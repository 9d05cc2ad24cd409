package com.renlerex.feedback.custom_views;
import Utils.Util;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import com.renlerex.feedback.FeedbackFormActivity;
import com.renlerex.feedback.data.DisplayLogic;
import com.renlerex.feedback.data_manager.PreferenceManager;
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
 * Holds this view's display-logic rules and evaluates them against the answers collected by the
 * form activity or, in multi-screen mode, by the current screen.
 */
public class RatingView extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener {
    private Context context;
    private ScreenLayouts screenLayout;
    private String mDisplayLogicExpression;
    private List<DisplayLogic> mDisplayLogicList;

    /**
     * Evaluates this view's display-logic entries against the current answers and returns the
     * combined result. The result is true when there is no expression or when there are no
     * answers.
     */
    public boolean checkForDisplayLogicValue() {

        HashMap<String, String> displayLogicMapChoiceId = new HashMap<>();
        HashMap<String, String> displayLogicMapOptionId = new HashMap<>();
        HashMap<String, String> displayLogicMapFieldId = new HashMap<>();
        List<String> mListDisplayLogicFieldIds = new ArrayList<>();
        List<String> mListJSONArrayFieldIds = new ArrayList<>();
        List<String> mFLtypeActionHashMap = new ArrayList<>();
        List<String> mListPreMongifiedChoiceId = new ArrayList<>();
        List<String> mListRefValue = new ArrayList<>();
        List<String> mListFieldValue = new ArrayList<>();
        List<String> mListOptionId = new ArrayList<>();
        List<List<Integer>> convertedExpression = new ArrayList<>();
        List<Integer> mDisplayLogicFieldIndeces = new ArrayList<>();
        Boolean isLogicORConditionSubsets = false;
        Boolean isLogicANDConditionSubsets = false;
        Boolean isLogicSingleConditionFL_NF = false;
        // true when at least one OR part of the expression is itself an AND group
        boolean hasAndSubset = false;


        // A one-character expression is handled as a single condition. A longer one is parsed by
        // Util.convertExpression into a list of sublists of entry numbers.
        if (mDisplayLogicExpression != null) {
            if (mDisplayLogicExpression.length() == 1) {
                isLogicSingleConditionFL_NF = true;
            } else {
                convertedExpression = Util.convertExpression(mDisplayLogicExpression);
                Log.d("ConvertedExpression", convertedExpression.toString());
            }
        }
        if (convertedExpression != null && convertedExpression.size() > 0) {
            // A single sublist is evaluated as AND over its entries, and several sublists as OR
            // parts. A single empty sublist sets neither flag, and the method then returns true.
            if (convertedExpression.size() <= 1) {
                for (int i = 0; i < convertedExpression.size(); i++) {
                    for (int j = 0; j < convertedExpression.get(i).size(); j++) {
                        isLogicANDConditionSubsets = true;
                        mDisplayLogicFieldIndeces.add(convertedExpression.get(i).get(j));
                        Log.d("ConvertedExpression:", "" + convertedExpression.get(i).get(j));
                    }
                }
            } else {
                for (int i = 0; i < convertedExpression.size(); i++) {
                    isLogicORConditionSubsets = true;
                    Log.d("ConvertedExpression:", "" + convertedExpression.get(i));
                    if (convertedExpression.get(i).size() > 1) {
                        hasAndSubset = true;
                    }
                }
            }
        }
        JSONArray jsonArray;
        boolean isMultipleScreen = false;
        // In multi-screen mode, answers and fill checks come from screenLayout. Otherwise context
        // must be a FeedbackFormActivity, or the cast throws ClassCastException.
        if (PreferenceManager.getInstance().getBoolean("is_multiple_screen")) {
            jsonArray = screenLayout.getDataToCheckForDisplayLogic();
            isMultipleScreen = true;
        } else {
            jsonArray = ((FeedbackFormActivity) context).getDataToCheckForDisplayLogic();
        }
        String mFieldIdToCheck1 = "";
        // With no answers there is nothing to compare against, so the rules are not evaluated and
        // the result is true.
        if (jsonArray != null && jsonArray.length() > 0) {
            Log.d("DataDisplayLogic:", "" + mDisplayLogicList);
            if (mDisplayLogicList != null && mDisplayLogicList.size() > 0) {
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    // After the loop this holds the last entry's field id, which the
                    // single-condition FL and NF cases use.
                    mFieldIdToCheck1 = mDisplayLogicList.get(i).getmPreMongifiedFieldId();
                    // mFLtypeActionHashMap, mListPreMongifiedChoiceId and mListRefValue get
                    // exactly one element per entry, in order, so index i matches
                    // mDisplayLogicList.get(i).
                    mFLtypeActionHashMap.add(mDisplayLogicList.get(i).getmActionTaken());
                    mListPreMongifiedChoiceId.add(mDisplayLogicList.get(i).getmPreMongifiedChoiceId());
                    mListRefValue.add(mDisplayLogicList.get(i).getmRefValue());
                    // mListOptionId holds only non-null option ids, so unlike the other lists it
                    // is not aligned with mDisplayLogicList indices.
                    if (mDisplayLogicList.get(i).getmOptionId() != null) {
                        mListOptionId.add(mDisplayLogicList.get(i).getmOptionId());
                    }

                    mListDisplayLogicFieldIds.add(mFieldIdToCheck1);
                    // Each map uses the id as key and the action as value. When two entries share
                    // an id, the later entry's action replaces the earlier one.
                    displayLogicMapChoiceId.put(mDisplayLogicList.get(i).getmPreMongifiedChoiceId(), mDisplayLogicList.get(i).getmActionTaken());
                    displayLogicMapFieldId.put(mDisplayLogicList.get(i).getmPreMongifiedFieldId(), mDisplayLogicList.get(i).getmActionTaken());
                    // All entries without an option id share one null key. mListFieldValue never
                    // contains null, so in the EQ and NEQ checks such a key counts as an absent
                    // option.
                    displayLogicMapOptionId.put(mDisplayLogicList.get(i).getmOptionId(), mDisplayLogicList.get(i).getmActionTaken());
                }
            }

            // keeps the last parsed single value across fields
            String typeOfParseValue = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                String mFieldId = "";
                List<String> list = new ArrayList<>();
                JSONObject jsonObject = null;
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    mFieldId = jsonObject.getString("FieldId");
                    // A value containing "-" keeps only the text between the first and second
                    // dash. For example, "5-abc" gives "abc", "a-b-c" gives "b" and "-abc" gives
                    // "abc". For "abc-" split drops the trailing empty part, so the previous
                    // field's value is reused.
                    if (jsonObject.getString("FieldValue").contains("-")) {
                        String[] splitNegative = jsonObject.getString("FieldValue").split("-");
                        if (splitNegative.length >= 2) {
                            typeOfParseValue = splitNegative[1];
                        }
                    } else if (jsonObject.getString("FieldValue").contains(",")) {
                        // The dash test runs first, so a value holding both "-" and "," is handled
                        // only as a dash value.
                        list.addAll(Arrays.asList(jsonObject.getString("FieldValue").split(",")));
                    } else {
                        typeOfParseValue = jsonObject.getString("FieldValue");
                    }

                    mListJSONArrayFieldIds.add(mFieldId);
                    // One value is added per field, followed by any comma parts, so
                    // mListFieldValue is not index-aligned with mListJSONArrayFieldIds. For a
                    // comma value, the single value added is the one left from an earlier field,
                    // or the initial empty value.
                    mListFieldValue.add(typeOfParseValue);
                    if (list.size() > 0) {
                        mListFieldValue.addAll(list);
                    }
                } catch (JSONException e) {
                    // A field without FieldId or FieldValue stops the whole evaluation with an
                    // unchecked exception instead of being skipped.
                    throw new RuntimeException(e);
                }
            }

            HashMap<String, Boolean> mMapCheckANDLogic = new HashMap<>();
            HashMap<String, Boolean> mMapCheckORLogic = new HashMap<>();
            HashMap<String, Boolean> mMapCheckSubsetLogicForSL = new HashMap<>();
            // Results are stored per action code, so repeated entries with the same action write
            // the same key. Each helper already covers every entry of that action through the
            // maps.
            if (isLogicSingleConditionFL_NF == false) {
                if (isLogicANDConditionSubsets) {
                    for (int i = 0; i < mDisplayLogicList.size(); i++) {
                        String typeOfAction = checkActionType(mFLtypeActionHashMap.get(i));
                        if (typeOfAction.contains("compareValueWithPreMongifiedChoiceId")) {
                            switch (mFLtypeActionHashMap.get(i)) {
                                case "NS":
                                    if (checkANDConditionForSLNS(displayLogicMapChoiceId, mListFieldValue)) {
                                        mMapCheckANDLogic.put("NS", true);
                                    } else {
                                        mMapCheckANDLogic.put("NS", false);
                                    }
                                    break;

                                case "SL":
                                    if (checkANDConditionForSLNS(displayLogicMapChoiceId, mListFieldValue)) {
                                        mMapCheckANDLogic.put("SL", true);
                                    } else {
                                        mMapCheckANDLogic.put("SL", false);
                                    }
                                    break;
                            }

                        }
                        if (typeOfAction.contains("compareValueWithRefValue")) {
                            switch (mFLtypeActionHashMap.get(i)) {
                                case "EQ":
                                    if (!checkAndConditionEQNEQ(displayLogicMapOptionId, mListFieldValue)) {
                                        mMapCheckANDLogic.put("EQ", false);
                                    } else {
                                        mMapCheckANDLogic.put("EQ", true);
                                    }
                                    break;
                                case "NEQ":
                                    if (!checkAndConditionEQNEQ(displayLogicMapOptionId, mListFieldValue)) {
                                        mMapCheckANDLogic.put("NEQ", false);
                                    } else {
                                        mMapCheckANDLogic.put("NEQ", true);
                                    }
                                    break;
                                case "FL":
                                    if (!checkAndConditionFLNF(isMultipleScreen, displayLogicMapFieldId, mListJSONArrayFieldIds)) {
                                        mMapCheckANDLogic.put("FL", false);
                                    } else {
                                        mMapCheckANDLogic.put("FL", true);
                                    }
                                    break;
                                case "NF":
                                    if (!checkAndConditionFLNF(isMultipleScreen, displayLogicMapFieldId, mListJSONArrayFieldIds)) {
                                        mMapCheckANDLogic.put("NF", false);
                                    } else {
                                        mMapCheckANDLogic.put("NF", true);
                                    }
                                    break;
                                default:
                                    break;

                            }
                        }
                    }
                    // The AND result is true when any stored result is true, and false only when
                    // every stored result is false. With nothing stored it stays true.
                    boolean retValue = true;
                    for (Map.Entry<String, Boolean> mapValue : mMapCheckANDLogic.entrySet()) {
                        if (mapValue.getValue()) {
                            retValue = true;
                            Log.d("ANDCondition failed", "" + mapValue.getValue());
                            break;
                        } else {
                            Log.d("ANDCondition passed", "" + mapValue.getValue());
                            retValue = false;
                        }
                    }
                    if (retValue) {
                        return true;
                    } else {
                        return false;
                    }
                } else if (isLogicORConditionSubsets) {
                    // At least one OR part has several entries, so every sublist is evaluated on
                    // its own, entry by entry.
                    if (hasAndSubset) {
                        if (convertedExpression.size() > 1) {
                            List<List<Integer>> subsets = new ArrayList<>();
                            for (List<Integer> subset : convertedExpression) {
                                subsets.add(new ArrayList<>(subset));
                            }
                            // carries over to the next sublist when a sublist adds no results
                            boolean retValue = true;
                            for (List<Integer> sublist : subsets) {
                                Log.d("Sublist: ", "" + sublist);
                                mMapCheckSubsetLogicForSL.clear();
                                boolean individualFlag = false;
                                for (int i = 0; i < sublist.size(); i++) {
                                    // Expression numbers are 1-based positions in
                                    // mDisplayLogicList, so [[1,2],[3]] reads entries 0 and 1,
                                    // then entry 2. A number above the list size throws
                                    // IndexOutOfBoundsException.
                                    int j = sublist.get(i) - 1;
                                    Log.d("INDEX", "" + j);
                                    String typeOfActions = checkActionType(mFLtypeActionHashMap.get(j));
                                    if (typeOfActions.contains("compareValueWithPreMongifiedChoiceId")) {
                                        switch (mFLtypeActionHashMap.get(j)) {
                                            case "SL":
                                                // mListFieldValue always has at least one element
                                                // here, because every field in the non-empty
                                                // jsonArray adds one value.
                                                Log.d("FVl::", mListFieldValue.get(0).toString());
                                                if (typeOfActions.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    Log.d("FVlA::", mListPreMongifiedChoiceId.get(j));
                                                    Log.d("FVlA::", mListFieldValue.toString());
                                                    if (!mListFieldValue.contains(mListPreMongifiedChoiceId.get(j))) {
                                                        individualFlag = true;
                                                    } else {
                                                        individualFlag = false;
                                                    }
                                                }
                                                // Each result is stored under a random
                                                // five-character key, so several results of the same
                                                // action in one sublist are all kept instead of
                                                // replacing each other.
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;

                                            case "NS":
                                                if (typeOfActions.contains("compareValueWithPreMongifiedChoiceId")) {
                                                    if (mListFieldValue.contains(mListPreMongifiedChoiceId.get(j))) {
                                                        individualFlag = true;
                                                    } else {
                                                        individualFlag = false;
                                                    }

                                                }
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;


                                        }

                                    } else if (typeOfActions.contains("compareValueWithRefValue")) {

                                        switch (mFLtypeActionHashMap.get(j)) {
                                            case "EQ":
                                                // Every option id is compared, but each pass
                                                // overwrites individualFlag, so only the last id in
                                                // mListOptionId decides. With no option ids the flag
                                                // keeps its earlier value from this sublist, which
                                                // starts as false.
                                                for (String str : mListOptionId) {
                                                    individualFlag = !mListFieldValue.contains(str);
                                                }
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;

                                            case "NEQ":
                                                for (String str : mListOptionId) {
                                                    individualFlag = mListFieldValue.contains(str);
                                                }
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;

                                            case "FL":
                                                // This walks every display-logic field id rather
                                                // than the entry at j, and only the last field id
                                                // decides the flag.
                                                for (String str : mListDisplayLogicFieldIds) {
                                                    if (isMultipleScreen) {
                                                        if (screenLayout.checkIsValueFilled(str)) {
                                                            individualFlag = false;
                                                        } else {
                                                            individualFlag = true;
                                                        }
                                                    } else {
                                                        if (((FeedbackFormActivity) context).checkIsValueFilled(str)) {
                                                            individualFlag = false;
                                                        } else {
                                                            individualFlag = true;
                                                        }
                                                    }
                                                }
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;

                                            case "NF":
                                                for (String str : mListDisplayLogicFieldIds) {

                                                    if (isMultipleScreen) {
                                                        if (screenLayout.checkIsValueFilled(str)) {
                                                            individualFlag = true;
                                                        } else {
                                                            individualFlag = false;
                                                        }
                                                    } else {
                                                        if (((FeedbackFormActivity) context).checkIsValueFilled(str)) {
                                                            individualFlag = true;
                                                        } else {
                                                            individualFlag = false;
                                                        }
                                                    }

                                                }
                                                mMapCheckSubsetLogicForSL.put(UUID.randomUUID().toString().substring(0, 5), individualFlag);
                                                break;
                                        }

                                    }

                                }

                                // A sublist counts as true when any one of its results is true.
                                // The method returns false as soon as a sublist holds only false
                                // results.
                                for (Map.Entry<String, Boolean> mapValue : mMapCheckSubsetLogicForSL.entrySet()) {
                                    if (mapValue.getValue()) {
                                        retValue = true;
                                        Log.d("ANDCondition failed", "" + mapValue.getValue());
                                        break;
                                    } else {
                                        Log.d("ANDCondition passed", "" + mapValue.getValue());
                                        retValue = false;
                                    }
                                }
                                if (!retValue) {
                                    return false;
                                }

                            }
                        }
                        return true;

                    } else {
                        // No OR part has more than one entry, so every action result must be true.
                        // Any false result returns false; otherwise control falls through to the
                        // final return true. NS here uses the any-match helper, while SL uses the
                        // all-match helper.
                        for (int i = 0; i < mDisplayLogicList.size(); i++) {
                            String typeOfAction = checkActionType(mFLtypeActionHashMap.get(i));
                            if (typeOfAction.contains("compareValueWithPreMongifiedChoiceId")) {
                                switch (mFLtypeActionHashMap.get(i)) {
                                    case "NS":
                                        if (checkANDConditionForSLNS(displayLogicMapChoiceId, mListFieldValue)) {
                                            mMapCheckORLogic.put("NS", true);
                                        } else {
                                            mMapCheckORLogic.put("NS", false);
                                        }
                                        break;

                                    case "SL":
                                        if (checkORConditionForSLNS(displayLogicMapChoiceId, mListFieldValue)) {
                                            mMapCheckORLogic.put("SL", true);
                                        } else {
                                            mMapCheckORLogic.put("SL", false);
                                        }
                                        break;
                                }

                            }
                            if (typeOfAction.contains("compareValueWithRefValue")) {
                                switch (mFLtypeActionHashMap.get(i)) {
                                    case "EQ":
                                        if (checkORConditionEQNEQ(displayLogicMapOptionId, mListFieldValue)) {
                                            mMapCheckORLogic.put("EQ", true);
                                        } else {
                                            mMapCheckORLogic.put("EQ", false);
                                        }
                                        break;
                                    case "NEQ":
                                        if (checkORConditionEQNEQ(displayLogicMapOptionId, mListFieldValue)) {
                                            mMapCheckORLogic.put("NEQ", true);
                                        } else {
                                            mMapCheckORLogic.put("NEQ", false);
                                        }
                                        break;
                                    case "FL":
                                        if (checkORConditionFLNF(isMultipleScreen, displayLogicMapFieldId, mListJSONArrayFieldIds)) {
                                            mMapCheckORLogic.put("FL", true);
                                        } else {
                                            mMapCheckORLogic.put("FL", false);
                                        }
                                        break;
                                    case "NF":
                                        if (checkORConditionFLNF(isMultipleScreen, displayLogicMapFieldId, mListJSONArrayFieldIds)) {
                                            mMapCheckORLogic.put("NF", true);
                                        } else {
                                            mMapCheckORLogic.put("NF", false);
                                        }
                                        break;
                                }
                            }
                        }
                        for (boolean mapValue : mMapCheckORLogic.values()) {
                            if (!mapValue) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                // Only the first entry whose action hits a case is evaluated, since every such
                // case returns. Within NS and SL only the first choice id in
                // mListPreMongifiedChoiceId is compared.
                for (int i = 0; i < mDisplayLogicList.size(); i++) {
                    String mActionTaken = checkActionType(mFLtypeActionHashMap.get(i));
                    if (mActionTaken.contains("compareValueWithPreMongifiedChoiceId")) {
                        for (String choiceId : mListPreMongifiedChoiceId) {
                            switch (mFLtypeActionHashMap.get(i)) {
                                case "NS":
                                    if (!mListFieldValue.contains(choiceId)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                case "SL":
                                    return !mListFieldValue.contains(choiceId);
                            }
                        }
                    }
                    if (mActionTaken.contains("compareValueWithRefValue")) {
                        Log.d("LogicDisplay", mDisplayLogicList.toString());
                        Log.d("JSONArray:", jsonArray.toString());
                        switch (mFLtypeActionHashMap.get(i)) {
                            // Only the first option id decides. With no option ids the loop body
                            // never runs and the next entry is tried.
                            case "EQ":
                                for (String optionId : mListOptionId) {
                                    return !mListFieldValue.contains(optionId);
                                }
                                break;
                            case "NEQ":
                                for (String optionId : mListOptionId) {
                                    if (!mListFieldValue.contains(optionId)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                                break;
                            // FL and NF check mFieldIdToCheck1, the last entry's field id, not
                            // entry i's field id.
                            case "FL":
                                if (isMultipleScreen) {
                                    return !screenLayout.checkIsValueFilled(mFieldIdToCheck1);
                                } else {
                                    return !((FeedbackFormActivity) context).checkIsValueFilled(mFieldIdToCheck1);
                                }
                            case "NF":
                                if (isMultipleScreen) {
                                    if (!screenLayout.checkIsValueFilled(mFieldIdToCheck1)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                } else {
                                    if (!((FeedbackFormActivity) context).checkIsValueFilled(mFieldIdToCheck1)) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                        }
                    }
                }
            }
            // Reached when no branch returned earlier. This covers the OR case with no false
            // result, a single condition whose action matched no case, and the case where no logic
            // flag was set.
            return true;
        } else {
            return true;
        }

    }

    /**
     * Returns true if any single check passes. An NS entry passes when its choice id is among the
     * field values, and an SL entry passes when it is not. An empty map gives false. Each entry is
     * checked once for every map value with the same action, which adds duplicates but cannot
     * change an any-match result.
     */
    private boolean checkANDConditionForSLNS(HashMap<String, String> mMapSelectedChoiceAction, List<String> mListChoiceValuesFromFieldValue) {
        List<Boolean> mCheckList = new ArrayList<>();

        for (String actionValue : mMapSelectedChoiceAction.values()) {
            if (actionValue.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedChoiceAction.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(true);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                }
            } else if (actionValue.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedChoiceAction.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (!mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(true);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                }
            }
        }
        boolean retValue = false;
        for (Boolean boolValue : mCheckList) {
            if (boolValue) {
                retValue = true;
                break;
            } else {
                retValue = false;
            }
        }
        return retValue;
    }

    /**
     * Returns true if any check passes. An NF field passes when it is filled, and an FL field
     * passes when it is not. With no FL or NF entries the result is true. Fill state comes from
     * screenLayout in multi-screen mode, otherwise from the activity.
     */
    private boolean checkAndConditionFLNF(Boolean isMultipleScreen, HashMap<String, String> mMapSelectedFLFL, List<String> mListChoiceValuesFromFieldValue) {
        List<Boolean> mCheckList = new ArrayList<>();

        for (String actionValue : mMapSelectedFLFL.values()) {
            if (actionValue.equalsIgnoreCase("NF")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedFLFL.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        String key = actionMap.getKey();
                        if (isMultipleScreen) {
                            if (!screenLayout.checkIsValueFilled(key)) {
                                mCheckList.add(false);
                            } else {
                                mCheckList.add(true);
                            }
                        } else {
                            if (!((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                mCheckList.add(false);
                            } else {
                                mCheckList.add(true);
                            }
                        }
                    }
                }
            } else if (actionValue.equalsIgnoreCase("FL")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedFLFL.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        String key = actionMap.getKey();
                        if (isMultipleScreen) {
                            if (screenLayout.checkIsValueFilled(key)) {
                                mCheckList.add(false);
                            } else {
                                mCheckList.add(true);
                            }
                        } else {
                            if (((FeedbackFormActivity) context).checkIsValueFilled(key)) {
                                mCheckList.add(false);
                            } else {
                                mCheckList.add(true);
                            }
                        }
                    }
                }
            }
        }
        boolean retValue = true;
        for (Boolean boolValue : mCheckList) {
            if (boolValue) {
                retValue = true;
                break;
            } else {
                retValue = false;
            }
        }
        return retValue;
    }

    /**
     * An EQ entry passes when its option id is absent from the field values, and a NEQ entry
     * passes when it is present. Any pass gives true, and having no EQ or NEQ entries also gives
     * true.
     */
    private Boolean checkAndConditionEQNEQ(HashMap<String, String> mMapSelectedEQNEQ, List<String> mListChoiceValuesFromFieldValue) {
        List<Boolean> mCheckList = new ArrayList<>();

        for (String actionValue : mMapSelectedEQNEQ.values()) {
            if (actionValue.equalsIgnoreCase("EQ")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedEQNEQ.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (!mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(true);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                }
            } else if (actionValue.equalsIgnoreCase("NEQ")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedEQNEQ.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (!mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(false);
                        } else {
                            mCheckList.add(true);
                        }
                    }
                }
            }
        }
        boolean retValue = true;
        for (Boolean boolValue : mCheckList) {
            if (boolValue) {
                retValue = true;
                break;
            } else {
                retValue = false;
            }
        }
        if (retValue) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Uses the same per-entry checks as checkANDConditionForSLNS, but every check must pass. The
     * first failing check makes the result false, and an empty map gives true.
     */
    private boolean checkORConditionForSLNS(HashMap<String, String> mMapSelectedChoiceAction, List<String> mListChoiceValuesFromFieldValue) {
        List<Boolean> mCheckList = new ArrayList<>();

        for (String actionValue : mMapSelectedChoiceAction.values()) {
            if (actionValue.equalsIgnoreCase("NS")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedChoiceAction.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(true);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                }
            } else if (actionValue.equalsIgnoreCase("SL")) {
                for (Map.Entry<String, String> actionMap : mMapSelectedChoiceAction.entrySet()) {
                    if (actionMap.getValue().equals(actionValue)) {
                        if (!mListChoiceValuesFromFieldValue.contains(actionMap.getKey())) {
                            mCheckList.add(true);
                        } else {
                            mCheckList.add(false);
                        }
                    }
                }
            }
        }
        boolean retValue = true;
        for (Boolean boolValue : mCheckList) {
            if (boolValue) {
                retValue = true;
            } else {
                retValue = false;
                break;
            }
        }
        return retValue;
    }


}
