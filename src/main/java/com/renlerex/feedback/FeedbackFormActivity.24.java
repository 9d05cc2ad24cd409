package com.renlerex.feedback;
import Utils.Util;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.PermissionDialog;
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
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
        onFieldListUpdate,
        OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {


    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private TextView ThakyouUpperText, ThakyouBottomText;
    private boolean isPageSwipeForward = false;
    private View childAt;
    private ArrayList<ScreenLayouts> screen_layouts;
    HashMap<String, String> field_output_map;
    private FeedbackViewModel mFeedbackFormViewModel;
    private int viewPagerIndex = 0;



    public void updateVideo(int current_page, boolean isPageSwipe) {

        Log.d("current_page", current_page + "  " + isPageSwipeForward);

        // The index is stored before the swipe adjustment, so onPermissionGranted always works on
        // the page passed in here, never on the neighbour refreshed below.
        viewPagerIndex = current_page;

        // On a swipe the page to refresh is the neighbour of the current one
        int page = current_page;
        // On a swipe the refreshed page is the one just left, not the one shown: going forward
        // from page 3 refreshes page 2, going back from page 3 refreshes page 4. Without a swipe
        // the current page itself is refreshed.
        if (isPageSwipe) {
            if (isPageSwipeForward) {
                page = current_page - 1;
            } else {
                page = current_page + 1;
            }
        }

        // If the target page falls outside the list (for example -1 after a forward swipe from
        // page 0), no index matches and nothing is refreshed or scrolled.
        for (int i = 0; i < screen_layouts.size(); i++) {
            if (page == i) {
                ScreenLayouts layouts = screen_layouts.get(i);
                LinearLayout screenLayout = (LinearLayout) layouts.getTag();
                // Every screen must carry the isDoubleColumn tag. A missing tag throws here. Any
                // value other than "yes", in any case, is read as a single column.
                String isDoubleColumn = layouts.getTag(R.id.isDoubleColumn).toString();
                if (isDoubleColumn.equalsIgnoreCase("yes")) {
                    // In two-column screens the fields sit one level deeper, inside LinearLayout
                    // columns. Direct children that are not LinearLayouts are ignored.
                    for (int a = 0; a < screenLayout.getChildCount(); a++) {
                        if (screenLayout.getChildAt(a) instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) screenLayout.getChildAt(a);
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                View view = linearLayout.getChildAt(j);
                                // Matching is on the exact class name, so a subclass of any of
                                // these views is skipped. A new field type must be added both to
                                // this list and to the dispatch below.
                                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                ) {
                                    // In two-column layouts a CustomTextView passes the filter but
                                    // reaches no branch, so it leaves the video alone. Only the
                                    // single-column branch stops the screen video for it.
                                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                        CustomLayoutEditTextFeedbackForm editTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                        editTextFeedbackForm.updateVideo();
                                        // Only the text field also scrolls here. The page scrolls
                                        // to the top again after the loop in every case.
                                        layouts.scrollToTop();

                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                        DatePickerView datePickerView = (DatePickerView) view;
                                        datePickerView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                        CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                                        checkBoxLayoutView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        RatingView ratingView = (RatingView) view;
                                        ratingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                        CustomSliderView customSliderView = (CustomSliderView) view;
                                        customSliderView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                        CustomDropDownView customDropDownView = (CustomDropDownView) view;
                                        customDropDownView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                        CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                        customPhoneNumberInputView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                        RankingView rankingView = (RankingView) view;
                                        rankingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                        BoxRankingView boxRankingView = (BoxRankingView) view;
                                        boxRankingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                        CustomCameraView customCameraView = (CustomCameraView) view;
                                        customCameraView.updateVideo();
                                    }
                                }
                            }

                        }
                    }
                } else {
                    for (int j = 0; j < screenLayout.getChildCount(); j++) {
                        View view = screenLayout.getChildAt(j);
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                        ) {
                            if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                CustomLayoutEditTextFeedbackForm editTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                editTextFeedbackForm.updateVideo();

                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                DatePickerView datePickerView = (DatePickerView) view;
                                datePickerView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                                checkBoxLayoutView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                RatingView ratingView = (RatingView) view;
                                ratingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                CustomSliderView customSliderView = (CustomSliderView) view;
                                customSliderView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                CustomDropDownView customDropDownView = (CustomDropDownView) view;
                                customDropDownView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                customPhoneNumberInputView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                RankingView rankingView = (RankingView) view;
                                rankingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                BoxRankingView boxRankingView = (BoxRankingView) view;
                                boxRankingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                // A plain text field stops the screen's video instead of
                                // refreshing its own.
                                layouts.stopVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                CustomCameraView customCameraView = (CustomCameraView) view;
                                customCameraView.updateVideo();
                            }

                        }
                    }
                }
                layouts.scrollToTop();
                // Only one page matches the index, so the loop stops after the first hit.
                break;
            }
        }
    }

    /**
     * Fills piping keys in both thank-you texts with the answers in field_output_map. Each text
     * has its own try block, so a failure on the upper text still lets the lower one be processed.
     */
    private void updateLabletextInPipings() {

        try {
            if (!TextUtils.isEmpty(ThakyouUpperText.getText().toString())) {
                String text = ThakyouUpperText.getText().toString();
                // When optional thank-you text is on and the form defines one, that text replaces
                // the label's current text as the template.
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionTopText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionTopText();


                }
                // HashMap order is unspecified. If one answer contains another key, whether that
                // key is replaced as well can differ between runs.
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // A single-line answer that is only whitespace replaces its key with an empty
                    // string. For example, "Hi {name}!" with the answer "  " becomes "Hi !".
                    // Multi-line answers are inserted unchanged.
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    // Splitting on single spaces and joining with one space collapses runs of
                    // spaces left by empty answers, for example "Thanks  for" becomes "Thanks
                    // for". Tabs and newlines are kept, because only ' ' is a delimiter.
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    // If the text ends up empty, neither branch sets it, and the label keeps
                    // whatever it showed before.
                    ThakyouUpperText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {
                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                }
            } else {
                // The label is empty here, so only the optional thank-you text can give this step
                // anything to fill in. Otherwise the replacements run on an empty string and
                // nothing is set.
                String text = ThakyouUpperText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionTopText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionTopText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {

                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {


            if (!TextUtils.isEmpty(ThakyouBottomText.getText().toString())) {
                String text = ThakyouBottomText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionBottomText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionBottomText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }
                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    // Unlike the upper text and the empty-label branch below, this result is not
                    // re-tokenized, so repeated spaces stay in the lower text.
                    ThakyouBottomText.setText(string);
                } else if (!TextUtils.isEmpty(text)) {
                    ThakyouBottomText.setText(text);
                }

            } else {
                String text = ThakyouBottomText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionBottomText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionBottomText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouBottomText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {
                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouBottomText.setText(trim);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the camera on every CustomCameraView of the page recorded by updateVideo. The index
     * must point into screen_layouts. Only a negative index is guarded.
     */
    public void onPermissionGranted() {
        if (viewPagerIndex < 0) {
            return;
        }
        LinearLayout linearLayout;

        boolean isDoubleColumn;

        linearLayout = screen_layouts.get(viewPagerIndex);
        LinearLayout screenLayout = (LinearLayout) linearLayout.getTag();
        String isDoubleColumn1 = linearLayout.getTag(R.id.isDoubleColumn).toString();
        if (isDoubleColumn1.equalsIgnoreCase("yes")) {
            isDoubleColumn = true;
        } else {
            isDoubleColumn = false;
        }
        if (isDoubleColumn) {
            for (int a = 0; a < screenLayout.getChildCount(); a++) {
                if (screenLayout.getChildAt(a) instanceof LinearLayout) {
                    LinearLayout linearLayout1 = (LinearLayout) screenLayout.getChildAt(a);
                    for (int j = 0; j < linearLayout1.getChildCount(); j++) {
                        View view = linearLayout1.getChildAt(j);
                        // Exact class-name match, as in updateVideo, so subclasses are not opened.
                        if (view.getClass().getName().equals(
                                "com.renlerex.feedback.custom_views.CustomCameraView")) {
                            CustomCameraView customCameraView = (CustomCameraView) view;
                            customCameraView.openCamera();
                        }
                    }

                }
            }

        } else {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                View view = screenLayout.getChildAt(j);
                if (view.getClass().getName().equals(
                        "com.renlerex.feedback.custom_views.CustomCameraView")) {
                    CustomCameraView customCameraView = (CustomCameraView) view;
                    customCameraView.openCamera();
                }


            }
        }

    }

    /**
     * A permission refused with "don't ask again" can only be granted from the app's system
     * settings page, so this opens that page for this package.
     */
    @Override
    public void onPositiveClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Camera request. A camera grant alone does not open the camera. The storage check
            // below may start a second request (1079), and the camera opens only when that one is
            // granted.
            case 1078: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasStoragePermission()) {
                        onPermissionGranted();
                    }

                } else {


                    // Should we show an explanation?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {

                        PermissionDialog permissionDialog = new PermissionDialog(FeedbackFormActivity.this, getString(R.string.privacy_camera_setting_message), this);
                        // Not cancelable, so the user has to answer the dialog and cannot tap
                        // outside to dismiss it.
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();

                    }
                }
                return;
            }
            // Storage request. A grant opens the camera directly, since the camera permission was
            // already granted to reach this request.
            case 1079: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();

                } else {

                    // Should we show an explanation?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        PermissionDialog permissionDialog = new PermissionDialog(FeedbackFormActivity.this, getString(R.string.privacy_storage_setting_message), this);
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
                return;
            }

        }
    }

    /**
     * Not a pure check. When write-storage is missing it also launches the 1079 request and
     * returns false. The answer then arrives through onRequestPermissionsResult.
     */
    private boolean hasStoragePermission() {
        int writeExternalStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                    1079);
            return false;
        }

        return true;
    }


    /**
     * Sends a GetCompanyConfiguration request through the view model. When the view model is null,
     * nothing is sent and no error is raised.
     */
    public void isSyncingAllowedOnSlowNetwork() {

        HashMap<String, String> param = new HashMap<>();
        param.clear();
        param.put(Constant.KEYWORD, "GetCompanyConfiguration");
        try {
            // Token and company id default to null when they were never stored, and are sent as
            // null. Only the device table id has a fallback text.
            param.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            param.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            param.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            if (mFeedbackFormViewModel != null) {
                mFeedbackFormViewModel.checkIsSyncingAllowed(param);
            }


        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    public void setCurrentFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * DEVICE_TYPE is the only value, so getDeviceInfo has just the one query to answer.
     */
    public enum Device {
        DEVICE_TYPE
    }

    private String fieldId;

    /**
     * Returns "Tablet" only when both isTablet and getDevice5Inch hold. Every other device type
     * returns "Mobile". A null dtype or an exception returns an empty string.
     */
    public static String getDeviceInfo(Context context, Device dtype) {
        String dv = "";
        try {
            if (dtype == Device.DEVICE_TYPE) {
                if (isTablet(context)) {
                    if (getDevice5Inch(context)) {
                        dv = "Tablet";
                    } else {
                        dv = "Mobile";
                    }
                } else {
                    dv = "Mobile";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dv;
    }

}
