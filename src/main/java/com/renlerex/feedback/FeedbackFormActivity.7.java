package com.renlerex.feedback;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.LinearLayout;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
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

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,onFieldListUpdate,OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner,OnSubmitResponse, OnGetAppVersionListner,OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    private View childAt;

    /**
     * Builds the JSON array of customer-category answers from all screen layouts,
     * then appends the hidden customer fields.
     */
    private JSONArray getCustomerDataForSubmit(ArrayList<ScreenLayouts> viewList){
        // The result lists answers in screen order, then child order within each screen, with
        // hidden customer fields last. An empty viewList yields only the hidden fields.
        JSONArray customerArray = new JSONArray();
        for(int i=0;i<viewList.size();i++){
            ScreenLayouts  screenLayouts=  viewList.get(i);
            // Each screen's plain tag must hold a LinearLayout; any other type makes this cast
            // throw ClassCastException.
            LinearLayout ll = (LinearLayout)  screenLayouts.getTag();
            // Every screen must carry an isDoubleColumn tag, or toString() throws
            // NullPointerException. Any value other than "yes" (in any letter case) is treated as
            // a single-column screen.
            String tag = screenLayouts.getTag(R.id.isDoubleColumn).toString();
            if(tag.equalsIgnoreCase("yes")){
                for(int j=0;j<ll.getChildCount();j++){
                    // In double-column screens only LinearLayout rows are searched. A field view
                    // placed directly on the screen, outside a row, is not collected here.
                    if(ll.getChildAt(j) instanceof LinearLayout){
                        LinearLayout innerRowLayout = (LinearLayout) ll.getChildAt(j);
                        for(int k = 0; k<innerRowLayout.getChildCount();k++){
                            View childAt = innerRowLayout.getChildAt(k);
                            Class<? extends View> aClass = childAt.getClass();
                            String name = aClass.getName();
                            // Matching uses the exact runtime class name, so a subclass of one of
                            // these views is never matched. A renamed or moved view class is also
                            // dropped silently, with no error.
                            if(name.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                    // The empty-data check runs before the category check. An edit
                                    // text with empty data is skipped whatever its category.
                                    if(!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("")){
                                        if (((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                            customerArray.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                    if(((DatePickerView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((DatePickerView)childAt).hasValue()){
                                            customerArray.put(((DatePickerView)childAt).getFieldData());
                                        }
                                    }
                                }
                                // In double-column rows the checkbox answer is added as one object
                                // with its comma-joined FieldValue. Single-column screens split it
                                // into separate entries.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                    if (((CheckBoxLayoutView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CheckBoxLayoutView)childAt).isValueSelected()){
                                            customerArray.put(((CheckBoxLayoutView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                                    if(((RatingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((RatingView)childAt).isValueSelected2()){
                                            customerArray.put(((RatingView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                    if(((CustomSliderView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((CustomSliderView)childAt).isValueEntered()) {
                                            customerArray.put(((CustomSliderView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                    if(((CustomDropDownView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((CustomDropDownView)childAt).isValueSelected()) {
                                            customerArray.put(((CustomDropDownView)childAt).getFieldData());
                                        }
                                    }
                                }
                                // Phone fields in category C are added with no has-value check, so
                                // an unanswered phone field still contributes whatever
                                // getFieldData returns.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                    if(((CustomPhoneNumberInputView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        customerArray.put(((CustomPhoneNumberInputView) childAt).getFieldData());
                                    }
                                }
                                // Ranking fields in category C are likewise added without a
                                // has-value check.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                    if(((RankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        customerArray.put(((RankingView) childAt).getFieldData());
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                    if(((BoxRankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((BoxRankingView)childAt).isValueSelected()){
                                            customerArray.put(((BoxRankingView) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                    if(((CustomCameraView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((CustomCameraView)childAt).hasValue()) {
                                            customerArray.put(((CustomCameraView) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                    if (((CustomAutoCompleteTextViewLayout)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CustomAutoCompleteTextViewLayout)childAt).isValueSelected()) {
                                            customerArray.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
            else{

                // Single-column screens treat every direct child as a candidate field. Nested
                // layouts are not searched.
                for(int j = 0;j<ll.getChildCount();j++){
                    View childAt = ll.getChildAt(j);
                    Class<? extends View> aClass = childAt.getClass();
                    String name = aClass.getName();
                    if(name.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("")){
                                if (((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                    customerArray.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(((DatePickerView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((DatePickerView)childAt).hasValue()){
                                    customerArray.put(((DatePickerView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                            if (((CheckBoxLayoutView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if (((CheckBoxLayoutView)childAt).isValueSelected()){
                                    // Only single-column screens split a checkbox answer into one
                                    // entry per selected value. Each entry repeats the field's
                                    // FieldId, FieldName, IsRating and FieldCategory.
                                    JSONObject jsonObject = ((CheckBoxLayoutView) childAt).getFieldData();
                                    // Each comma-separated checkbox value becomes its own entry
                                    try {
                                        // getString throws JSONException if a key is absent. The
                                        // same keys are read on every pass, so a missing key fails
                                        // before the first put and this checkbox contributes no
                                        // entries.
                                        String fieldValue = jsonObject.getString("FieldValue");
                                        // Example: FieldValue "Red,Blue" gives two entries, with
                                        // FieldValue "Red" and then "Blue". Spaces after commas
                                        // are kept, so "Red, Blue" gives " Blue". "a,,b" gives an
                                        // empty middle entry, but trailing empty pieces are
                                        // dropped by String.split.
                                        String[] split = fieldValue.split(",");
                                        for(int lk = 0; lk<split.length; lk++){
                                            JSONObject jsonObjectOk = new JSONObject();
                                            jsonObjectOk.put("FieldId", jsonObject.getString("FieldId"));
                                            jsonObjectOk.put("FieldName", jsonObject.getString("FieldName"));
                                            jsonObjectOk.put("FieldValue", split[lk]);
                                            jsonObjectOk.put("IsRating", jsonObject.getString("IsRating"));
                                            jsonObjectOk.put("FieldCategory", jsonObject.getString("FieldCategory"));
                                            customerArray.put(jsonObjectOk);

                                        }



                                    } catch (JSONException e) {
                                        // The failure is only logged, and the remaining fields are
                                        // still collected.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(((RatingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((RatingView)childAt).isValueSelected2()){
                                    customerArray.put(((RatingView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(((CustomSliderView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((CustomSliderView)childAt).isValueEntered()) {
                                    customerArray.put(((CustomSliderView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(((CustomDropDownView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((CustomDropDownView)childAt).isValueSelected()) {
                                    customerArray.put(((CustomDropDownView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(((CustomPhoneNumberInputView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                customerArray.put(((CustomPhoneNumberInputView)childAt).getFieldData());
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(((RankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                customerArray.put(((RankingView)childAt).getFieldData());
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(((BoxRankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((BoxRankingView)childAt).isValueSelected()){
                                    customerArray.put(((BoxRankingView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(((CustomCameraView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((CustomCameraView)childAt).hasValue()) {
                                    customerArray.put(((CustomCameraView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                            if (((CustomAutoCompleteTextViewLayout)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if (((CustomAutoCompleteTextViewLayout)childAt).isValueSelected()) {
                                    customerArray.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                }
                            }
                        }
                    }
                }

            }
        }
        try {
            // Hidden customer fields are appended after every visible answer, so they always come
            // last in the array.
            addHiddenFieldsToCustomerArray(customerArray);
        } catch (JSONException e) {
            // A JSONException while adding hidden fields is only logged. The visible answers
            // gathered above are still returned.
            e.printStackTrace();
        }
        return customerArray;
    }

}
