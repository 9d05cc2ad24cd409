package com.renlerex.feedback;
import Utils.StaticVariables;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.renlerex.feedback.activities.login.Constant;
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
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate,
        OnExceptionListener,
        OnBooleanValueChange,
        GestureOverlayView.OnGestureListener, GestureOverlayView.OnGesturePerformedListener,
        OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner,
        OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner,
        HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    String appType, branchID, brandID;
    DashboardSurveyListData dashboardSurveyListData;
    private String categoryName = "", TemplateName;
    private View childAt;
    private MixpanelAPI mMixpanel;

    /**
     * Runs only when a logged-in user id is stored; with none, nothing is tracked and mMixpanel
     * stays as it was.
     */
    private void sendMixPanelData() {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.USER_LOG_IN_MONGO_ID, null))) {
            String distinct_id = PreferenceManager.getInstance().getString(StaticVariables.USER_LOG_IN_MONGO_ID, null);
            mMixpanel = MixpanelAPI.getInstance(FeedbackFormActivity.this, "YOUR_MIXPANEL_TOKEN");
            // The same id goes to both the event identity and the people profile before tracking,
            // so the event and the profile share one user.
            mMixpanel.identify(distinct_id);
            mMixpanel.getPeople().identify(distinct_id);
            try {
                JSONObject props = new JSONObject();
                // org.json drops a key whose value is null, so an unset TemplateName or a missing
                // company id leaves that property out. categoryName starts as "", so
                // TemplateCategory is always sent.
                props.put("TemplateName", TemplateName);
                props.put("TemplateCategory", categoryName);
                props.put("CompanyId", PreferenceManager.getInstance().getString(StaticVariables.COMPANY_MONGO_ID, null));
                mMixpanel.track("Create Survey", props);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Restarts the survey through the staff screen when not in kiosk mode and the survey shows the
     * staff screen in assistant mode; otherwise just closes this form.
     */
    private void reCreateSurvay() {
        // appType and dashboardSurveyListData must be set before this runs, or the calls on them
        // throw. "K" and "1" are compared without regard to case.
        if (!appType.equalsIgnoreCase("K") && dashboardSurveyListData.getShowStaffScreenInAssistantMode().compareToIgnoreCase("1") == 0) {
            Intent mainIntent = new Intent(new Intent(FeedbackFormActivity.this, ServerFormActivity.class));
            // The survey, branch and brand go on to the next screen so it opens the same survey;
            // the preview flag is sent as false.
            mainIntent.putExtra(Constant.DASHBOARD_SURVEY_DATA, dashboardSurveyListData);
            mainIntent.putExtra("BranchID", branchID);
            mainIntent.putExtra(Constant.BRAND_ID, brandID);
            mainIntent.putExtra(Constant.IS_PREVIEW_TEMPLATE, false);
            startActivity(mainIntent);
            // Finishing after startActivity takes this form off the back stack, so Back does not
            // return to a completed form.
            finish();
        } else {

            finish();
        }
    }

    /**
     * Returns local time in the device's default time zone, 24-hour, 19 characters in the shape
     * yyyy-MM-dd HH:mm:ss.
     */
    private String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps digits ASCII whatever the device locale. SimpleDateFormat is not
        // thread-safe, so a fresh instance per call avoids sharing one.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Same as getCurrentDateTime plus ".SSS" milliseconds, 23 characters in all.
     */
    private String getCurrentDateTimeWithMilli() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    // Collects the customer-category field data of the screens from start to end, inclusive.
    private JSONArray getCustomerDataForSubmitwithBounds(int start,
                                                         int end,
                                                         ArrayList<ScreenLayouts> questionHiddenBlockedList) {
        // Indices start and end must both lie inside questionHiddenBlockedList or get() throws. If
        // start > end the loop never runs and an empty array comes back. Entries keep screen
        // order, then child order within each screen.
        JSONArray jArray = new JSONArray();
        for (int k = start; k <= end; k++) {

            LinearLayout layout = questionHiddenBlockedList.get(k);
            // Each screen's tag holds the layout that contains its fields. The R.id.isDoubleColumn
            // tag must be set, since toString() is called on it.
            LinearLayout feedBackLayout = (LinearLayout) layout.getTag();
            // "yes", in any case, means fields sit one level deeper, inside LinearLayout column
            // children; any other value means they are direct children.
            if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int y = 0; y < feedBackLayout.getChildCount(); y++) {
                    // Children that are not LinearLayouts are skipped in double-column screens.
                    if (feedBackLayout.getChildAt(y) instanceof LinearLayout) {
                        LinearLayout feedBackLayout1 = (LinearLayout) feedBackLayout.getChildAt(y);
                        for (int z = 0; z < feedBackLayout1.getChildCount(); z++) {
                            View v = feedBackLayout1.getChildAt(z);

                            Class c = v.getClass();
                            // Matching is on the exact class name, so a subclass of any listed
                            // view does not match and is ignored. The same holds for every name
                            // check below.
                            if (c.getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                // These checks are separate ifs, not an else chain. Each view has
                                // one class name, so at most one branch runs per view.
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    if (!((CustomLayoutEditTextFeedbackForm) v).getFieldData().equals("")) {
                                        // Only fields in category FeedBackDataCategory.C are
                                        // collected; all other categories are skipped.
                                        if (((CustomLayoutEditTextFeedbackForm) v).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                            jArray.put(((CustomLayoutEditTextFeedbackForm) v).getFieldData());
                                        }
                                    }
                                }

                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView dtPickView = (DatePickerView) v;
                                    if (dtPickView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A date is added only when hasValue() is true.
                                        if (dtPickView.hasValue()) {
                                            jArray.put(dtPickView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) v;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (checkBoxLayoutView.isValueSelected()) {
                                            JSONObject fieldData = checkBoxLayoutView.getFieldData();

                                            try {
                                                // One entry per selected option
                                                String[] fields = fieldData.getString("FieldValue").split(",");

                                                // A multi-select value becomes one object per
                                                // option. Each copy keeps FieldId, FieldName,
                                                // IsRating and FieldCategory. For example,
                                                // "Red,Blue" gives two entries with FieldValue "Red"
                                                // and "Blue". An option containing a comma is split
                                                // too. "A,,B" yields an empty middle entry, while
                                                // trailing empty pieces are dropped by split.
                                                for (int i = 0; i < fields.length; i++) {
                                                    JSONObject jsonObjectItem = new JSONObject();

                                                    jsonObjectItem.put("FieldId", fieldData.getString("FieldId"));

                                                    jsonObjectItem.put("FieldName", fieldData.getString("FieldName"));
                                                    jsonObjectItem.put("FieldValue", fields[i]);
                                                    jsonObjectItem.put("IsRating", fieldData.getString("IsRating"));
                                                    jsonObjectItem.put("FieldCategory", fieldData.getString("FieldCategory"));

                                                    jArray.put(jsonObjectItem);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView ratingView = (RatingView) v;
                                    if (ratingView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A rating is added only when isValueSelected2() is true.
                                        if (ratingView.isValueSelected2()) {
                                            jArray.put(ratingView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    CustomSliderView sliderView = (CustomSliderView) v;
                                    if (sliderView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A slider is added only when isValueEntered() is true.
                                        if (sliderView.isValueEntered()) {
                                            jArray.put(sliderView.getFieldData());

                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView dropDownView = (CustomDropDownView) v;
                                    if (dropDownView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A dropdown is added only when isValueSelected() is true.
                                        if (dropDownView.isValueSelected()) {
                                            jArray.put(dropDownView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView feedbackPhoneDropDown = (CustomPhoneNumberInputView) v;
                                    if (feedbackPhoneDropDown.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A phone field is added for every category C field, with
                                        // no value check here.
                                        jArray.put(feedbackPhoneDropDown.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView rankView = (RankingView) v;

                                    if (rankView.getFieldCategory().equals(FeedBackDataCategory.C)) {

                                        // A ranking field is likewise added whenever it is
                                        // category C.
                                        jArray.put(rankView.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView boxRankView = (BoxRankingView) v;
                                    if (boxRankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CustomSliderView) v).isValueEntered())
                                            jArray.put(boxRankView.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    CustomCameraView customCameraView = (CustomCameraView) v;
                                    if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A camera field is added only when hasValue() is true.
                                        if (customCameraView.hasValue()) {
                                            jArray.put(customCameraView.getFieldData());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Single-column screens hold their fields as direct children of the tagged layout.
                for (int y = 0; y < feedBackLayout.getChildCount(); y++) {
                    View v = feedBackLayout.getChildAt(y);

                    Class c = v.getClass();
                    if (c.getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        // Here the checks form an else-if chain in the same order as the name list
                        // above; once one class matches, the rest are not tested.
                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) v).getFieldData().equals("")) {
                                if (((CustomLayoutEditTextFeedbackForm) v).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                    jArray.put(((CustomLayoutEditTextFeedbackForm) v).getFieldData());
                                }
                            }
                        } else {
                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                DatePickerView dtPickView = (DatePickerView) v;
                                if (dtPickView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                    if (dtPickView.hasValue()) {
                                        jArray.put(dtPickView.getFieldData());
                                    }
                                }
                            } else {
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) v;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (checkBoxLayoutView.isValueSelected()) {
                                            // Checkbox values are expanded one entry per option,
                                            // the same as in the double-column branch.
                                            JSONObject fieldData = checkBoxLayoutView.getFieldData();

                                            try {
                                                // One entry per selected option
                                                String[] fields = fieldData.getString("FieldValue").split(",");

                                                for (int i = 0; i < fields.length; i++) {
                                                    JSONObject jsonObjectItem = new JSONObject();

                                                    jsonObjectItem.put("FieldId", fieldData.getString("FieldId"));

                                                    jsonObjectItem.put("FieldName", fieldData.getString("FieldName"));
                                                    jsonObjectItem.put("FieldValue", fields[i]);
                                                    jsonObjectItem.put("IsRating", fieldData.getString("IsRating"));
                                                    jsonObjectItem.put("FieldCategory", fieldData.getString("FieldCategory"));

                                                    jArray.put(jsonObjectItem);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        RatingView ratingView = (RatingView) v;
                                        if (ratingView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                            if (ratingView.isValueSelected2()) {
                                                jArray.put(ratingView.getFieldData());
                                            }
                                        }
                                    } else {
                                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                            CustomSliderView sliderView = (CustomSliderView) v;
                                            if (sliderView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                if (sliderView.isValueEntered()) {
                                                    jArray.put(sliderView.getFieldData());

                                                }
                                            }
                                        } else {
                                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                                CustomDropDownView dropDownView = (CustomDropDownView) v;
                                                if (dropDownView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                    if (dropDownView.isValueSelected()) {
                                                        jArray.put(dropDownView.getFieldData());
                                                    }
                                                }
                                            } else {
                                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                                    CustomPhoneNumberInputView feedbackPhoneDropDown = (CustomPhoneNumberInputView) v;
                                                    if (feedbackPhoneDropDown.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                        jArray.put(feedbackPhoneDropDown.getFieldData());
                                                    }
                                                } else {
                                                    if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                                        RankingView rankView = (RankingView) v;
                                                        if (rankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                            jArray.put(rankView.getFieldData());
                                                        }
                                                    } else {
                                                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                                            BoxRankingView boxRankView = (BoxRankingView) v;
                                                            if (boxRankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                                // In single-column screens, a box ranking is added
                                                                // whenever it is category C.
                                                                jArray.put(boxRankView.getFieldData());
                                                            }
                                                        } else {
                                                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                                                CustomCameraView customCameraView = (CustomCameraView) v;
                                                                if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                                    if (customCameraView.hasValue()) {
                                                                        jArray.put(customCameraView.getFieldData());
                                                                    }
                                                                }
                                                            }

                                                        }


                                                    }


                                                }


                                            }


                                        }


                                    }


                                }

                            }
                        }


                    }

                }

            }
        }
        // Never null; empty when no category C field in the range has data.
        return jArray;
    }


}
