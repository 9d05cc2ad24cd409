package com.renlerex.feedback;
import Utils.StaticVariables;
import Utils.Util;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.enums.ActionPerformed;
import com.renlerex.feedback.enums.OkButtonActions;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange,
        OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult,
        TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private ArrayList<ScreenLayouts> screen_layouts;
    String brandID, branchID, surveyID;
    private boolean IsPreviewTemplate;
    private HashMap<String, CustomCameraView> cameraViewHashMap;
    private String fieldId;
    InactiveAppDialog inactiveAppdialog;
    private FeedbackViewModel mFeedbackFormViewModel;
    private String testMode;
    private View childAt;
    private String feedbackFormLoadingTime = "";
    public boolean isRegularscreenSwitch = false;

    private String introPagrLoadingTime = " ";
    private int pageCount = 0;
    private JSONArray jsonArray = null;
    // handler for idle screen
    Handler _idleHandlerfeedbackform = new Handler();
    //handler for feedback screen
    Handler _autoScreenChangeHandlerfeedbackform = new Handler();
    //handler for thankyou page
    Handler _idleHandlerthankyou = new Handler();

  

    /**
     * Works on the screen at index _po, so _po must be a valid index into screen_layouts. Screens
     * with several fields are left alone.
     */
    public void openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(int _po) {

        LinearLayout _layout = screen_layouts.get(_po);

        if (((ScreenLayouts) _layout).isScreenHaveMoreThanOneField()) {
            return;
        }

        // The content container is kept as the screen layout's default tag.
        LinearLayout _contentLayout = (LinearLayout) _layout.getTag();
        // Every screen layout must carry the isDoubleColumn tag, because toString() is called on
        // it directly. Double-column screens wrap each field in its own LinearLayout, so the field
        // is the first child of each wrapper. Single-column screens hold the field directly as the
        // first child.
        if (_layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int i = 0; i < _contentLayout.getChildCount(); i++) {
                if (_contentLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout _linearLayout = (LinearLayout) _contentLayout.getChildAt(i);

                    View _view = _linearLayout.getChildAt(0);

                    // Exact class names are compared, so subclasses of these views do not match.
                    if (_view != null && (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView"))) {
                        if (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            // no field type opens the keyboard automatically
                        }
                    }
                }
            }
        } else {
            View _view = _contentLayout.getChildAt(0);

            if (_view != null && (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView"))) {
                if (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    // no field type opens the keyboard automatically
                }
                return;
            }
        }
    }

    public static String batteryLevel(Context context) {
        // Passing a null receiver only reads the last sticky battery broadcast. Nothing is
        // registered, so nothing needs unregistering.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Integer percentage of the full scale, rounded down: level 45 with scale 50 gives "90",
        // and level 7 with scale 9 gives "77". If the level extra is absent the result is "0". If
        // the scale extra is absent, 100 is used, so the level is returned as is.
        return String.valueOf(level * 100 / scale);
    }

    public static String IsChargerPluggedIn(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
        // The wireless plug constant exists only from API 17, so it is checked only above
        // JELLY_BEAN. On older devices only AC and USB count as charging.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            isCharging = isCharging || (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        // Returned as the strings "1" and "0" rather than a boolean.
        if (isCharging) {

            return "1";
        } else {

            return "0";
        }
    }

    /**
     * Does nothing while the view model is not yet created.
     */
    public void sendSurveyStatus(String status) {
        if (mFeedbackFormViewModel != null) {
            mFeedbackFormViewModel.hitSurveyStatusAPI(status, branchID, surveyID);
        }
    }

    @Override
    public void OnOkAlertClick(OkButtonActions okButtonActions) {
        // Any other action is ignored.
        switch (okButtonActions) {
            case device_deactivated:
                onGneralSignOutConferm();
                break;
        }
    }

    /**
     * Order matters here. The lock flag is removed and credentials are cleared, which sends the
     * LOG_OUT status using the current branch and survey. Only then is the login screen started
     * and this activity finished.
     */
    public void onGneralSignOutConferm() {

        PreferenceManager.getInstance().remove(StaticVariables.IS_APP_LOCKED);
        clearLoginCredentials();
        Intent intent = new Intent(FeedbackFormActivity.this, LoginActivity.class);
        startActivity(intent, null);
        finish();
    }

    private void clearLoginCredentials() {
        // Sent before the server preference is rewritten.
        sendSurveyStatus(StaticVariables.LOG_OUT);

        String app_server_url = PreferenceManager.getInstance().getString(StaticVariables.API_URL);
        // Exact string match; any other stored URL selects APISERVERHOST.
        if (app_server_url.equals("https://e.surveyhost.example")) {
            putServerNameInPref(StaticVariables.APISERVERHOSTEN);
        } else {
            putServerNameInPref(StaticVariables.APISERVERHOST);
        }
    }

    private void putServerNameInPref(String val) {
        PreferenceManager.getInstance().putString("app_url", val);

    }

    @Override
    public void onResponse(int responseCode, String responseStatus, boolean isNetworkError, String message, boolean isDeviceDeactivated, String responseReturnStatement, String errorMessage) {
        Log.d("reponsecv",""+responseReturnStatement);
        // Only device deactivation raises an alert. The alert cannot be cancelled, so its OK
        // button is the only way out, and that leads to OnOkAlertClick and sign-out.
        if (isDeviceDeactivated) {
            OkMessageAlert okMessageAlert = new OkMessageAlert(this, message, true, OkButtonActions.device_deactivated);
            okMessageAlert.setCancelable(false);
            okMessageAlert.show();
        }
    }
 public void sendDeviceSessionLogToServer(long sessionId, String sessionStatus) {
        // Skipped for template previews and when no user is logged in.
        if (IsPreviewTemplate || PreferenceManager.getInstance().getString("LoginUser_Id", null) == null) {
            return;
        }
        // Created on demand, because this can be called before the view model exists.
        if (mFeedbackFormViewModel == null) {
            initializeViewModel();
        }
        mFeedbackFormViewModel.hitSubmitDeviceUpTimeApi(sessionId, sessionStatus, branchID, surveyID);
    }

    public void insertSessionLogToDb(long sessionId, String sessionStatus) {

        HashMap<String, String> submitData = new HashMap<>();
        submitData.clear();
        try {

            submitData.put("UserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
            submitData.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
            submitData.put("BranchId", branchID);
            // Falls back to "not available" when the device id was never stored.
            submitData.put("DevicetblId", PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            submitData.put("StartTime", PreferenceManager.getInstance().getString(StaticVariables.ACTIVE_START_TIME, null));
            submitData.put("EndTime", getCurrentDateTime());
            submitData.put("Token", PreferenceManager.getInstance().getString("Token", null));
            submitData.put("FeedbackFormId", surveyID);
            submitData.put("TotalUpTime", "");
            submitData.put("SessionId", Long.toString(sessionId));
            submitData.put("SessionStatus", sessionStatus);

            // Same guard as in sendDeviceSessionLogToServer. The map is built first but discarded
            // when the guard returns.
            if (IsPreviewTemplate || PreferenceManager.getInstance().getString("LoginUser_Id", null) == null) {
                return;
            }
            mFeedbackFormViewModel.insertSessionLogToDbTask(submitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is image capture and request 200 is video recording. For video, only non-OK
        // results are handled here.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                // successfully captured the image
                // display it in image view
                try {
                    // Reads the shared photoURI that the camera view sets before starting the
                    // capture.
                    Bitmap bitmap = Util.handleSamplingAndRotationBitmap(FeedbackFormActivity.this, CustomCameraView.photoURI);
                    if (cameraViewHashMap != null) {
                        // fieldId selects which camera field receives the image.
                        cameraViewHashMap.get(fieldId).setImage(bitmap);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == 200 && resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                // user cancelled video recording
                Toast.makeText(getApplicationContext(),
                        "User cancelled video recording", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to record video
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to record video", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onUserActionAuthenticateSuccess() {
        // pageCount picks the screen the authenticated exit came from. Any value other than 0, 1
        // or 2 does nothing and the activity stays open.
        switch (pageCount) {
            case 0:
                // In test mode the exit action is not logged, but the status update and finish
                // still happen.
                if (testMode == null) {
                    try {
                        // Without a "submit_data" extra the action is logged as "kiosk". Otherwise
                        // it uses the FieldValue of the first ServerDetails entry.
                        if (getIntent().getStringExtra("submit_data") == null) {
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.dont_want_to_give_feedback, surveyID, brandID, branchID);
                            }
                        } else {
                            ///for staff
                            JSONObject staffIntro = new JSONObject(getIntent().getStringExtra("submit_data"));
                            JSONArray staffIntrojsonArray = staffIntro.getJSONArray("ServerDetails");
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask(staffIntrojsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime,
                                        ActionPerformed.dont_want_to_give_feedback, surveyID, brandID, branchID);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure only skips the logging call; the status update and
                        // finish below still run.
                        e.printStackTrace();
                    }

                }
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                // Set before finish() so the flag is already true when the lifecycle callbacks
                // that follow finish() run.
                isRegularscreenSwitch = true;
                finish();
                break;
            case 1:
                if (testMode == null) {
                    try {
                        if (getIntent().getStringExtra("submit_data") == null) {
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("submit_data"));
                            JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // kill all handler for inactive app

                _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                // Pending idle and auto-change callbacks are removed so they cannot fire after
                // this activity has finished.
                _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                if (inactiveAppdialog != null) {
                    inactiveAppdialog.hide();
                }
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                isRegularscreenSwitch = true;
                finish();
                break;
            case 2:
                // Only the thank-you timer is pending on this screen.
                _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                isRegularscreenSwitch = true;
                finish();
                break;
        }
    }
    /**
     * Same exit sequence as case 0 of onUserActionAuthenticateSuccess, but logged as
     * Staff_intro_gesture.
     */
    public void OngesturePerformeOfLanguageScreen() {
        if (testMode == null) {
            try {
                if (getIntent().getStringExtra("submit_data") == null) {
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                    }
                } else {
                    ///for staff
                    JSONObject staffIntro = new JSONObject(getIntent().getStringExtra("submit_data"));
                    JSONArray staffIntrojsonArray = staffIntro.getJSONArray("ServerDetails");
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask(staffIntrojsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        isRegularscreenSwitch = true;
        finish();
    }

}
