package com.renlerex.feedback.custom_views;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.R;
import com.renlerex.feedback.interfaces.OnDisplayLogicCheckedListener;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;
import com.renlerex.feedback.interfaces.OnSubmitButtonClickListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A LinearLayout that gets its field container and column mode through view tags, and reads the
 * entered values from that container.
 */
public class ScreenLayouts extends LinearLayout implements OnSubmitButtonClickListener, OnSetIsValueEnteredListener, OnDisplayLogicCheckedListener {
    /**
     * Collects the display-logic data of each field on this screen that has a non-empty
     * FieldValue. Each direct child adds at most one entry, in the container's child order.
     */
    public JSONArray getDataForDisplayLogic() {
        JSONArray fieldDataJsonArray = new JSONArray();
        // The first tag holds the screen's field container and must be a LinearLayout. A different
        // type fails this cast, and a null tag fails at getChildCount below.
        LinearLayout screenMainLayout = (LinearLayout) getTag();
        // The second tag must be set, or toString throws a NullPointerException. Only "yes", in
        // any letter case, selects the two-column walk; every other value takes the single-column
        // one.
        boolean isDoubleColumn = getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes");
        if (isDoubleColumn) {
            for (int i = 0; i < screenMainLayout.getChildCount(); i++) {
                // In two-column mode only direct children that are LinearLayouts are inspected.
                // Other child types are passed over.
                if (screenMainLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) screenMainLayout.getChildAt(i);
                    View childView = screenMainLayout.getChildAt(i);
                    // Views are matched by their fully qualified class name. With equals, only
                    // that exact class is accepted, not a subclass, and renaming or moving a view
                    // class drops it from the result.
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        try {
                            // getString throws when FieldValue is absent, so each of these views
                            // must always supply the key. An empty value leaves the field out.
                            if (!((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            // A JSONException escapes unchecked and aborts the whole collection,
                            // so the caller gets no partial array.
                            throw new RuntimeException(e);
                        }
                    }
                    // This check and the editor check below use contains, so any class whose name
                    // includes this text is accepted. The cast that follows then needs that class
                    // to really be a RatingView.
                    if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        // A rating is added only once a value is selected, and only if its
                        // FieldValue is also non-empty.
                        if (((RatingView) childView).isValueSelected2()) {
                            try {
                                if (!((RatingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    fieldDataJsonArray.put(((RatingView) childView).getFieldDataForDisplayLogic());
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        try {
                            if (!((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        try {
                            if (!((DatePickerView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((DatePickerView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        try {
                            if (!((CustomSliderView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomSliderView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        try {
                            if (!((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        try {
                            if (!((BoxRankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((BoxRankingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        try {
                            if (!((RankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((RankingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        try {
                            if (!((CustomDropDownView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomDropDownView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // In this branch a camera field without a FieldValue key throws, while the
                    // single-column walk skips it.
                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        try {
                            if (!((CustomCameraView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomCameraView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        try {
                            if (!((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        } else {
            // In single-column mode every direct child is tested. A child whose class matches none
            // of the names adds nothing.
            for (int i = 0; i < screenMainLayout.getChildCount(); i++) {
                View childView = screenMainLayout.getChildAt(i);
                Log.d("NameClass",childView.getClass().getName());
                Log.d("VWClassName",childView.getClass().getName());
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                    try {
                        if (!((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CheckBoxLayoutView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                    if (((RatingView) childView).isValueSelected2()) {
                        Log.d("RankingView","True");
                        try {
                            if (!((RatingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                fieldDataJsonArray.put(((RatingView) childView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    try {
                        if (!((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomLayoutEditTextFeedbackForm) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                    try {
                        if (!((DatePickerView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((DatePickerView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                    try {
                        if (!((CustomSliderView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomSliderView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                    try {
                        if (!((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomPhoneNumberInputView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                    try {
                        if (!((BoxRankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((BoxRankingView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                    try {
                        if (!((RankingView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((RankingView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                    try {
                        if (!((CustomDropDownView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomDropDownView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    try {
                        // The has check lets a camera field that has no FieldValue yet be skipped
                        // instead of throwing.
                        if (((CustomCameraView) childView).getFieldDataForDisplayLogic().has("FieldValue") && !((CustomCameraView) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomCameraView) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }


                if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                    try {
                        if (!((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                            fieldDataJsonArray.put(((CustomAutoCompleteTextViewLayout) childView).getFieldDataForDisplayLogic());
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }


            }
        }
        // When no field has a value, this returns an empty array, never null.
        return fieldDataJsonArray;

    }

}
