package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.UserActionAuthenticationDialog;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.IsFeedbacksRemaining;
import com.renlerex.feedback.interfaces.OnAccountUpgradedDialogPositiveClickListner;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyResponseListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;
import com.renlerex.feedback.interfaces.OnConfermListener;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAccountInfoTaskCompleteListner;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;
import com.renlerex.feedback.interfaces.OnLocaleChangeListener;
import com.renlerex.feedback.interfaces.OnLogoutResponseListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnStartTestFormClickListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Dashboard screen that receives callbacks from its view model, its dialogs and the gesture
 * overlay. The form download runs as a chain of callbacks here: form fields, then server fields
 * (skipped for activation state "K"), then images, then saving images, then unzipping fonts, then
 * updateList.
 */
public class DashboardActivity extends BaseActivity implements
        View.OnClickListener, OnBooleanValueChange,
        LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener,
        OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner,
        OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner,
        OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
        OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo,
        ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {

    private LinearLayout dashboardParentView;
    private RelativeLayout upgradePlaneStrip;
    private TextView upgradePlanText;
    private TextView checkforupdate;

    private TextView lastupdatedat;

    private ProgressHUD mProgressHUD;
    private OkMessageAlert okMessageAlert;

    private NoActiveFormExistsDialog noActiveFormExistsDialog;
    private String remainingResponses;
    private String upgradePlanUrl;
    private String purchaseExtraServeysUrl;
    private String isExpire;
    private String isTrial;

    private Context context;

    private DashboardViewModel mDashboardViewModel;

    private GestureLibrary mLibrary;

    private boolean isCustomerMode = false;

    /**
     * While true, kiosk mode does not pull the task back to the front on focus loss, so the system
     * settings screen can stay open. It is set through setBooleanValue.
     */
    private boolean opensettings = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // In kiosk mode, losing focus brings this task back to the front and closes system
        // dialogs, unless settings were opened on purpose.
        if (Util.isKioskModeActive()) {
            if(!hasFocus && !opensettings) {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    sendBroadcast(new Intent( Intent.ACTION_CLOSE_SYSTEM_DIALOGS ));
                }
                catch (Exception e){
                    Log.d("Exception", e.getLocalizedMessage());
                }

                // The same two steps run again 700 ms later. This second pass handles focus that
                // is still lost after the first attempt.
                new Handler().postDelayed(() -> {
                    ActivityManager activityManager1 = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager1.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                    try {
                        sendBroadcast(new Intent( Intent.ACTION_CLOSE_SYSTEM_DIALOGS ));
                    }
                    catch (Exception e){
                        Log.d("Exception", e.getLocalizedMessage());
                    }

                }, 700);
            }
        }
    }
    @Override
    public void setBooleanValue(boolean value) {
        opensettings = value;
    }

    private Handler idleHandler = new Handler();
    // Dims the screen once the idle delay has passed
    private Runnable idleRunnable = () -> {
        WindowManager.LayoutParams layParams = getWindow().getAttributes();
        layParams.screenBrightness = 0.01f;
        getWindow().setAttributes(layParams);
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a HUD or alert that is showing is recorded; an absent key means nothing was shown.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            outState.putBoolean("visibilitymProgressHUD", true);
            outState.putString("MessagemProgressHUD",mProgressHUD.getMessage());
        }

        if (okMessageAlert != null && okMessageAlert.isShowing()) {
            outState.putBoolean("visibilityokMessageAlert", true);
            outState.putString("messageokMessageAlert",okMessageAlert.getMessage());
        }
    }

    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // GestureLibrary returns predictions best score first, so index 0 is the strongest match.
        ArrayList<Prediction> predictions = mLibrary.recognize(gesture);

        // We want at least one prediction
        if (predictions.size() > 0 ) {
            Prediction prediction = predictions.get(0);
            // We want at least some confidence in the result
            if (prediction.score > 1.0 && "w".equalsIgnoreCase(predictions.get(0).name)) {
                UserActionAuthenticationDialog userActionAuthenticationDialog = new UserActionAuthenticationDialog(DashboardActivity.this,
                        "account", "");
                userActionAuthenticationDialog.setCancelable(false);
                userActionAuthenticationDialog.show();
            }
        }
    }

    @Override
    public void onUserActionAuthenticateSuccess() {

        // Customer mode is turned off before switchMode runs, so the switch sees the new state.
        setCustomerModeOff();

        switchMode();
    }

    @Override
    public void onSubmitRating(HashMap<String, Object> params, boolean isConnectionEnabled) {
        if(mDashboardViewModel != null)
            mDashboardViewModel.hitSubmitAppRating(params, isConnectionEnabled);
    }

    private void doWorkSync() {
        runOnUiThread(() -> {

        });
    }

    @Override
    public void onException(Exception ex) {
        // Dismissing can throw if the window is already gone; the error is swallowed so the
        // message below still shows.
        try {
            if(mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

        // This may be called from a background task, so the dialogs are built on the UI thread.
        runOnUiThread(() -> {
            // Messages are matched case-insensitively. A null or empty message falls through to
            // the generic alert.
            if (ex.getMessage() != null && !ex.getMessage().equalsIgnoreCase("")) {
                if (ex.getMessage().equalsIgnoreCase("TaskCancelled")) {
                    // A cancelled task stops the offline sync service and shows no dialog.
                    Intent offlineDataSync = new Intent(getApplicationContext(), OfflineDataSyncService.class);
                    stopService(offlineDataSync);
                } else if (ex.getMessage().equalsIgnoreCase("Error while downloading images")) {
                    okMessageAlert = new OkMessageAlert(DashboardActivity.this, getResources().getString(R.string.ErrorDownloadingImgeMsg));
                    okMessageAlert.setCancelable(false);
                    okMessageAlert.show();
                } else if (ex.getMessage().equalsIgnoreCase("No active form exists")) {
                    noActiveFormExistsDialog = new NoActiveFormExistsDialog(DashboardActivity.this, false);
                    noActiveFormExistsDialog.show();
                    noActiveFormExistsDialog.setCancelable(false);
                }else if (ex.getMessage().equalsIgnoreCase("DeviceDeactivated")) {
                    // This alert is held in a local variable, not the okMessageAlert field, so
                    // onSaveInstanceState does not record it.
                    OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this,
                            "This device is deactivated. Please contact your account administrator to activate this device or use another active device.", true,
                            OkButtonActions.device_deactivated);
                    okMessageAlert.setCancelable(false);
                    okMessageAlert.show();
                }else if (ex.getMessage().equalsIgnoreCase("UserDeactivated")) {
                    OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this,
                            "This user is deactivated. Please contact your account administrator to activate this user or login as another user.", true,
                            OkButtonActions.device_deactivated);
                    okMessageAlert.setCancelable(false);
                    okMessageAlert.show();
                } else {
                    okMessageAlert = new OkMessageAlert(DashboardActivity.this, ex.getMessage());
                    okMessageAlert.setCancelable(false);
                    okMessageAlert.show();

                }
            } else {
                okMessageAlert = new OkMessageAlert(DashboardActivity.this, "Oops. Something went wrong. Please try again in a few minutes.");
                okMessageAlert.setCancelable(false);
                okMessageAlert.show();
            }
        });
    }

    private boolean isSubmitDataServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on the list; a match is made on the fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 2);
        // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS. Returning true consumes the
        // touch.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean ret = false;
        if( ev != null ) {
            try {
                // The event is dispatched first, so views receive it and focus may move before the
                // focused view is read below.
                ret = super.dispatchTouchEvent(ev);
                View view = getCurrentFocus();
                if (view != null)
                {
                    int[] coords = new int[2];
                    view.getLocationOnScreen(coords);

                    // This converts raw screen coordinates into the focused view's parent
                    // coordinates. For example, a view with left 40 drawn at screen x 100, touched
                    // at raw x 130, gives 130 + 40 - 100 = 70. That is inside the range from 40 to
                    // right.
                    final float x = ev.getRawX() + view.getLeft() - coords[0];
                    final float y = ev.getRawY() + view.getTop() - coords[1];

                    Log.d("Activity", "Touch event "+ev.getRawX()+","+ev.getRawY()+" "+x+","+y+
                            " rect "+view.getLeft()+","+view.getTop()+","+view.getRight()+","+view.getBottom()+
                            " coords "+coords[0]+","+coords[1]);
                    // Hide the keyboard when a touch ends outside the focused view
                    if( ev!= null && ev.getAction() == MotionEvent.ACTION_UP && (
                            x < view.getLeft() || x >= view.getRight()
                                    || y < view.getTop() || y > view.getBottom() ) ) {
                        manager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                    }
                }
            } catch (Exception e) {
                // An exception keeps whatever super returned; a null event returns false without
                // dispatching.
                AppLog.log(true, e.getMessage());
            }
        }
        return ret;
    }

    @Override
    public void onSuccess() {
        try {
            if(mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFormFieldsSuccess(String result, String activation_state, String formUrl, String appToken, boolean isConnectionEnabled) {
        // State "K" skips the server-fields step and goes straight to downloading images.
        if (activation_state.equalsIgnoreCase("K")) {
            try {
                if (isConnectionEnabled) {
                    // The HUD text changes only when online and while the HUD is showing. The
                    // download itself runs either way.
                    if (mProgressHUD != null && mProgressHUD.isShowing())
                        mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
                }
                mDashboardViewModel.hitDownloadImagesApi(formUrl, appToken, isConnectionEnabled);
            } catch (Exception e) {
                ((OnExceptionListener) context).onException(e);
                AppLog.log(true, e.getMessage());
            }
        } else {
            try {
                if (isConnectionEnabled) {
                    if (mProgressHUD != null && mProgressHUD.isShowing())
                        mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
                }
                mDashboardViewModel.hitDownloadServerFieldsApi(formUrl, appToken, isConnectionEnabled);
            } catch (Exception e) {
                ((OnExceptionListener) context).onException(e);
                AppLog.log(true, e.getMessage());
            }
        }
    }

    @Override
    public void onDownloadServerFieldsTaskSuccess(String formUrl, String appToken, boolean isConnectionEnabled) {
        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
        }
        mDashboardViewModel.hitDownloadImagesApi(formUrl, appToken, isConnectionEnabled);
    }

    @Override
    public void onDownloadImagesTaskSuccess(Images images, String formUrl, String appToken, boolean isConnectionEnabled) {

        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
        }

        mDashboardViewModel.saveImagesToSDCard(images, formUrl, appToken, isConnectionEnabled);
    }

    @Override
    public void onSaveImagesToSDCardTaskSuccess(String formUrl, String appToken, ArrayList<ImageNameUrl> imageUrls, boolean isConnectionEnabled) {

        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage("Saving data");
        }

        // A new empty list is passed as the first argument on every call.
        mDashboardViewModel.unzipFontFileTask(new ArrayList<>(), imageUrls, formUrl, appToken, isConnectionEnabled);
    }

    @Override
    public void onUnzipFontFileTaskSuccess(String result, String formUrl, boolean isConnectionEnabled) {
        updateList(result, isConnectionEnabled, false, "");
    }

    @Override
    public void onLocaleChange() {
        updateUI();
        // is_right_to_left is a resource bool, so it follows the locale just applied to the
        // resources.
        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isRightToLeft) {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, dashboardParentView);
            } else {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, dashboardParentView);
            }
        }
    }

    private void setLayoutDirectionOfView(int layoutDirection, ViewGroup view) {
        // This walks every descendant depth-first. Any direction other than RTL or LTR leaves
        // children unchanged apart from the invalidate.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                child.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                if (child instanceof EditText) {
                    // EditText keeps FIRST_STRONG in both directions, so typed text follows its
                    // own first strong character.
                    child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                }
            } else if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                child.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                if (child instanceof EditText) {
                    child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                }
            }
            child.invalidate();
            if (child instanceof ViewGroup) {
                setLayoutDirectionOfView(layoutDirection, (ViewGroup) child);
            }
        }
    }

    private void updateUI() {
        try {
            remainingResponses = PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES,
                    "10000");
            upgradePlanUrl = PreferenceManager.getInstance().getString(StaticVariables.UPGRADEPLANURL, "");
            purchaseExtraServeysUrl = PreferenceManager.getInstance().getString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, "");
            renewUrl = PreferenceManager.getInstance().getString(StaticVariables.RENEW_URL, "");

            isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
            isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
            numberOfDaysLeft = PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "");

        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        // Expiry takes precedence over the response count. Expired trial and expired paid plans
        // show different messages.
        if (isExpire.equalsIgnoreCase("1")) {
            if (isTrial.equalsIgnoreCase("1")) {
                // Customer mode always hides the strip, even when the plan needs attention.
                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                upgradePlanText.setText(getResources().getString(R.string.trial_expire_msg));
            } else {
                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                upgradePlanText.setText(getResources().getString(R.string.non_trial_expire_msg));
            }
        } else {
            try {
                // An empty or non-numeric count hides the strip. "0" or any negative value shows
                // the run-out message.
                if (!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0) {
                    upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                    upgradePlanText.setText(getResources().getString(R.string.plan_run_out_of_feedback_msg));
                } else {
                    upgradePlaneStrip.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                upgradePlaneStrip.setVisibility(View.GONE);
            }
        }

        try {
            lastupdatedat.setText(getResources().getString(R.string.Last_Update) +
                    PreferenceManager.getInstance().getString("Date_lastupdated_at",
                            "Not Available"));
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        checkforupdate.setText(getResources().getString(R.string.Check_for_Form_Updates));


        initExitMode();
    }

    private void setLocale() {
        String defaultLang = null;

        try {
            // The stored value is expected in language_COUNTRY form: "en_US" gives Locale("en",
            // "US").
            defaultLang = PreferenceManager.getInstance().getString("DefaultCompanyLanguageAssigned", "en_US");
        }catch (Exception e){
            AppLog.log(true, e.getMessage());
        }

        if (defaultLang != null && !defaultLang.equalsIgnoreCase("")) {
            String[] dashedLang = defaultLang.split("_");
            Configuration config = new Configuration();
            Locale locale;

            locale = new Locale(dashedLang[0], dashedLang[1]);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Locale.setDefault changes the process-wide default, not just this activity.
                Locale.setDefault(locale);
                config.setLocale(locale);
                config.setLayoutDirection(locale);
            }else{
                config.locale = locale; // For APIs < 17
            }
            context.getResources().updateConfiguration(config, dm);
            PreferenceManager.getInstance().putString("selected_language", defaultLang);
        }
        // Runs even when no language is stored, so the UI text and direction are still refreshed.
        onLocaleChange();
    }

    @Override
    public void onStartTestFormPositiveClick(Intent intent) {
        // Marks the launched form as a test run before it starts.
        intent.putExtra("TestMode", "ture");
        startActivity(intent);
    }

    public void StartFeedbackFormFromUpgradeDialog(boolean isConnectionEnable, Intent intent) {
        // Without a connection, nothing is started.
        if (isConnectionEnable) {
            startActivity(intent);
        }
    }

    private void initExitMode(){
        String exitmode = null;

        try {
            exitmode = PreferenceManager.getInstance().getString(StaticVariables.EXIT_MODE,
                    "first");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        // A missing value is treated like "first". The first run stores "gesture", and any other
        // stored mode is left as it is.
        if(exitmode==null || (exitmode.equalsIgnoreCase("first"))){
            PreferenceManager.getInstance().putString(StaticVariables.EXIT_MODE,"gesture");
        }
    }

    private void delayedIdle(int delayInSeconds) {
        // Pending dims are removed first, so only one dim is ever queued. 120 seconds becomes
        // 120000 ms.
        idleHandler.removeCallbacks(idleRunnable);
        idleHandler.postDelayed(idleRunnable, (delayInSeconds * 1000));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        try{
            // Every touch undoes the dim by reapplying the system brightness setting to the
            // window.
            float brightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
            WindowManager.LayoutParams layParams = getWindow().getAttributes();
            layParams.screenBrightness = brightness;
            getWindow().setAttributes(layParams);

        } catch (Settings.SettingNotFoundException ex) {
              AppLog.log(true,ex.getMessage());
        }

        String dimScreen = "";
        try {
            dimScreen = PreferenceManager.getInstance().getString(StaticVariables.DIM_SCREEN, "");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        // The idle timer restarts only when the dim-screen preference is "on". Otherwise the
        // screen is never dimmed.
        if(dimScreen.equalsIgnoreCase("on")){
            delayedIdle(2 * 60);
        }
    }

    public void onUpgradeClick() {
        // Opens the upgrade URL that updateUI last read from preferences in an external viewer.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradePlanUrl));
        startActivity(browserIntent);
    }

    public void onPurchaseMoreFeedbacksClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(purchaseExtraServeysUrl));
        startActivity(browserIntent);
    }
}
