package com.renlerex.feedback;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate,
        OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,
        OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker,
        UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private View childAt;

    /**
     * Collects the data of the filled feedback-category fields of the screen layouts in the given range
     *
     * @param startIndexIncluded     - the index of the first screen layout to read
     * @param endIndexIncluded       - the index of the last screen layout to read
     * @param screenLayoutsArrayList - the screen layouts holding the fields
     */
    private JSONArray getFeedBackDataForSubmitWithBounds(int startIndexIncluded, int endIndexIncluded,
                                                         ArrayList<ScreenLayouts> screenLayoutsArrayList) {

        JSONArray feedbackDataArray = new JSONArray();

        // Both bounds are inclusive, so start 2 and end 4 read three screen layouts. If end is
        // less than start, the loop does not run and an empty array is returned. An index outside
        // the list throws from ArrayList.get.
        for (int i = startIndexIncluded; i <= endIndexIncluded; i++) {
            LinearLayout emptyChildLayout = screenLayoutsArrayList.get(i);
            // The tag is expected to be the LinearLayout holding the fields. Any other tag type
            // throws ClassCastException, and a missing tag makes the getChildCount() calls below
            // throw.
            LinearLayout fieldHolder = (LinearLayout) emptyChildLayout.getTag();
            // The isDoubleColumn tag must be set on every screen layout in the range, or
            // toString() throws. Only "yes", in any letter case, selects the two-level walk; any
            // other value is treated as a single column.
            if (emptyChildLayout.getTag(R.id.isDoubleColumn).toString()
                    .equalsIgnoreCase("yes")) {

                for (int j = 0; j < fieldHolder.getChildCount(); j++) {
                    View fieldHolderChild = fieldHolder.getChildAt(j);
                    // In double-column layouts fields sit one level down, inside each column's
                    // LinearLayout. Direct children of the holder that are not LinearLayouts are
                    // skipped, and fields nested deeper than the column are never reached.
                    if (fieldHolderChild instanceof LinearLayout) {
                        LinearLayout fieldHolderLayout = (LinearLayout) fieldHolder.getChildAt(j);
                        // Entries are appended in layout order: screen index, then column, then
                        // position within the column. The array's order therefore follows the
                        // on-screen order of the fields.
                        for (int k = 0; k < fieldHolderLayout.getChildCount(); k++) {
                            // These references are reset for each child, so the put calls below
                            // only use the view cast in this same iteration.
                            CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = null;
                            DatePickerView datePickerView = null;
                            CheckBoxLayoutView checkBoxLayoutView = null;
                            RatingView ratingView = null;
                            CustomDropDownView customDropDownView = null;
                            CustomSliderView customSliderView = null;
                            CustomPhoneNumberInputView customPhoneNumberInputView = null;
                            RankingView rankingView = null;
                            BoxRankingView boxRankingView = null;
                            CustomCameraView customCameraView = null;
                            View view = fieldHolderLayout.getChildAt(k);
                            // Views are matched by exact class name, not instanceof. A subclass of
                            // one of these views is skipped, and moving or renaming a view class
                            // drops its data from the result without any error.
                            if (view.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RatingView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                    (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RankingView") ||
                                            view.getClass().getName()
                                                    .equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                            view.getClass().getName()
                                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView"))) {
                                // A field is sent only when its category is F and, for most types,
                                // it holds a value. Fields of any other category are never added,
                                // even when filled.
                                boolean isFilled = false;
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                    // getFieldData() is compared with the empty string before the
                                    // category is checked. It must not return null here, or equals
                                    // throws before the category test.
                                    if (!customLayoutEditTextFeedbackForm.getFieldData().equals("") &&
                                            customLayoutEditTextFeedbackForm.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    datePickerView = (DatePickerView) view;
                                    if (datePickerView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            datePickerView.hasValue()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    checkBoxLayoutView = (CheckBoxLayoutView) view;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            checkBoxLayoutView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ratingView = (RatingView) view;
                                    // RatingView uses isValueSelected2() rather than
                                    // isValueSelected() to decide whether a rating was chosen.
                                    if (ratingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            ratingView.isValueSelected2()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    customSliderView = (CustomSliderView) view;
                                    if (customSliderView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customSliderView.isValueEntered()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    customDropDownView = (CustomDropDownView) view;
                                    if (customDropDownView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customDropDownView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                    // Phone number input counts as filled whenever its category is
                                    // F, with no value check. Its data is sent even if the user
                                    // left it empty.
                                    if (customPhoneNumberInputView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    rankingView = (RankingView) view;
                                    // Ranking views count as filled on category alone, so every
                                    // F-category ranking is sent whatever the user did.
                                    // BoxRankingView, by contrast, also needs isValueSelected().
                                    if (rankingView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }

                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    boxRankingView = (BoxRankingView) view;
                                    if (boxRankingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    boxRankingView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    customCameraView = (CustomCameraView) view;
                                    if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customCameraView.hasValue()) {
                                        isFilled = true;
                                    }
                                }

                                // The put step checks the class name again so that the cast set
                                // above for this same view is the one read. Exactly one branch
                                // matches, because the names compared are distinct.
                                if (isFilled) {
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                        feedbackDataArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                        feedbackDataArray.put(datePickerView.getFieldData());
                                    }
                                    // In double-column layouts the checkbox object is put whole,
                                    // with all selected values in one FieldValue. This is unlike
                                    // the single-column path, which sends one entry per value.
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                        feedbackDataArray.put(checkBoxLayoutView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        feedbackDataArray.put(ratingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                        feedbackDataArray.put(customSliderView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                        feedbackDataArray.put(customDropDownView.getFieldData());
                                    }

                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                        feedbackDataArray.put(customPhoneNumberInputView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                        feedbackDataArray.put(rankingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                        feedbackDataArray.put(boxRankingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                        feedbackDataArray.put(customCameraView.getFieldData());
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // In single-column layouts the fields are direct children of the holder. Any child
                // whose class is not one of the listed views, such as a label or spacer, is
                // skipped.
                for (int j = 0; j < fieldHolder.getChildCount(); j++) {
                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = null;
                    DatePickerView datePickerView = null;
                    CheckBoxLayoutView checkBoxLayoutView = null;
                    RatingView ratingView = null;
                    CustomDropDownView customDropDownView = null;
                    CustomSliderView customSliderView = null;
                    CustomPhoneNumberInputView customPhoneNumberInputView = null;
                    RankingView rankingView = null;
                    BoxRankingView boxRankingView = null;
                    CustomCameraView customCameraView = null;

                    // This local hides the field of the same name, so the loop does not read or
                    // change the field.
                    View childAt = fieldHolder.getChildAt(j);
                    if (childAt.getClass().getName()
                            .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RatingView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                            (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RankingView") ||
                                    childAt.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.BoxRankingView")) ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        // The fill rules here match the double-column path above. Only the way
                        // checkbox data is put differs.
                        boolean isFilled = false;
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) childAt;
                            if (!customLayoutEditTextFeedbackForm.getFieldData().equals("") &&
                                    customLayoutEditTextFeedbackForm.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            datePickerView = (DatePickerView) childAt;
                            if (datePickerView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    datePickerView.hasValue()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            checkBoxLayoutView = (CheckBoxLayoutView) childAt;
                            if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    checkBoxLayoutView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ratingView = (RatingView) childAt;
                            if (ratingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    ratingView.isValueSelected2()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            customSliderView = (CustomSliderView) childAt;
                            if (customSliderView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customSliderView.isValueEntered()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            customDropDownView = (CustomDropDownView) childAt;
                            if (customDropDownView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customDropDownView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
                            if (customPhoneNumberInputView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.RankingView")) {
                            rankingView = (RankingView) childAt;
                            if (rankingView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            boxRankingView = (BoxRankingView) childAt;
                            if (boxRankingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    boxRankingView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            customCameraView = (CustomCameraView) childAt;
                            if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customCameraView.hasValue()) {
                                isFilled = true;
                            }
                        }
                        if (isFilled) {
                            // One object is put per filled field, except for checkboxes, which may
                            // add several entries.
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                feedbackDataArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                feedbackDataArray.put(datePickerView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                // every selected checkbox value is sent as an entry of its own
                                JSONObject checkBoxJsonObject = checkBoxLayoutView.getFieldData();
                                try {
                                    // Only the single-column path splits checkbox data: a
                                    // FieldValue of "A,B" becomes two entries with FieldValue "A"
                                    // and "B", each repeating FieldId, FieldName, IsRating and
                                    // FieldCategory. A value that itself contains a comma is split
                                    // too. An empty FieldValue still yields one entry, because
                                    // "".split(",") returns one empty string.
                                    String[] splitValue = checkBoxJsonObject.getString("FieldValue").split(",");
                                    for (int k = 0; k < splitValue.length; k++) {
                                        // Only these five keys are copied into each entry, so any
                                        // other key in the checkbox object is left out. IsRating
                                        // and FieldCategory are read with getString, so a boolean
                                        // or number value is sent as its text form.
                                        JSONObject checkJsonObject = new JSONObject();
                                        checkJsonObject.put("FieldId", checkBoxJsonObject.getString("FieldId"));
                                        checkJsonObject.put("FieldName", checkBoxJsonObject.getString("FieldName"));
                                        checkJsonObject.put("FieldValue", splitValue[k]);
                                        checkJsonObject.put("IsRating", checkBoxJsonObject.getString("IsRating"));
                                        checkJsonObject.put("FieldCategory", checkBoxJsonObject.getString("FieldCategory"));
                                        feedbackDataArray.put(checkJsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                feedbackDataArray.put(ratingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                feedbackDataArray.put(customSliderView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                feedbackDataArray.put(customDropDownView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                feedbackDataArray.put(customPhoneNumberInputView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                feedbackDataArray.put(rankingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                feedbackDataArray.put(boxRankingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                feedbackDataArray.put(customCameraView.getFieldData());
                            }
                        }
                    }
                }
            }
        }
        // The array holds only filled F-category fields from the given range. It is empty when no
        // such field exists.
        return feedbackDataArray;
    }
}
