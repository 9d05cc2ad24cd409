/*
 * Locks the app behind a password screen and unlocks it either by comparing the entry with the
 * locally saved password (offline mode) or by asking the view model to verify it with the server.
 * onCreate marks the app as locked in preferences, and only a successful check or a sign-out
 * removes that mark. Server results come back through LiveData observers set up in
 * initializeViewModel, which call OnLoginResult, OnGetAccountInfoTaskComplete and onException.
 * Sign-out can also follow a sync run: onSyncFeedbackClick starts the offline sync service, and a
 * local broadcast received when that service stops decides whether to sign out or warn the user.
 */
package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.AccountUpgradedOnSignOutDialog;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.GneralSignOutConfermDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.IsFeedbacksRemaining;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAccountInfoTaskCompleteListner;
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner;
import com.renlerex.feedback.interfaces.OnLoginTaskComplete;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.models.AccountInfoTaskModel;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.viewModels.LockAppScreenViewModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the listener for its own views, for the sign-out, OK-alert and account-info dialogs, and
 * for the callbacks that report login, account info and exceptions, so all UI outcomes are handled
 * in this one class.
 */
public class LockAppScreenActivity extends BaseActivity implements View.OnClickListener,OnLoginTaskComplete, OnExceptionListener, OnBooleanValueChange,IsFeedbacksRemaining,
        OnGneralSignOutConfermListner,OnOkAlertClickListner,OnGetAccountInfoTaskCompleteListner,OnCheckAccountInfoButtonClickListner {

    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;

    /**
     * Reused for every account-info request; CheckAccountInfoButtonClick clears it first so keys
     * from an earlier call never leak into the next one.
     */
    private final HashMap<String, String> paramentrsHash = new HashMap <String, String> ();
    /**
     * Filled from preferences only after a successful account-info response; a value of "1"
     * selects the not-upgraded sign-out dialog.
     */
    private String isExpire;
    private String remainingResponses;
    private LockAppScreenViewModel mLockAppScreenViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar while the lock screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before setContentView so the layout inflates with resources for the stored company
        // language.
        setLocale();
        setContentView(R.layout.lock_app_screen);
        initializeViewModel();
        // Marks the app as locked; OnLoginResult (on success) and onGneralSignOutConferm are the
        // only places here that remove this mark.
        PreferenceManager.getInstance().putString(StaticVariables.IS_APP_LOCKED, "yes");
        dataSyncServiceStopReciver = new DataSyncServiceStopedReceiver();
        // Listens for the sync service's stop broadcast, which DataSyncServiceStopedReceiver turns
        // into a sign-out or an alert.
        LocalBroadcastManager.getInstance(LockAppScreenActivity.this).registerReceiver(dataSyncServiceStopReciver,
                new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));
        // Any failure while finding views or loading the font asset is logged, and the screen
        // stays up with whatever was wired before the failure.
        try {
            TextView textViewforgotPassowrd = findViewById(R.id.textViewForgotPasswordLockScreenActivity);
            textViewforgotPassowrd.setOnClickListener(this);
            textViewcompanyName = findViewById(R.id.textViewCompanyDomainLockScreenActivity);
            textViewcompanyName.setText(PreferenceManager.getInstance().getString("CompanyName", "Acme"));
            textViewuserEmail = findViewById(R.id.textViewUserNameLockScreenActivity);
            textViewuserEmail.setText(PreferenceManager.getInstance().getString("UserEmail", "Acme"));
            TextView textViewuserntUserName = findViewById(R.id.textViewNotUserNameLockScreenActivity);
            textViewuserntUserName.setOnClickListener(this);
            editTextpassword = findViewById(R.id.editTextPasswordLockScreenActivity);
            editTextpassword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/apercu_regular_pro.otf"));
            Button buttonCheckPassword= findViewById(R.id.buttonCheckPasswordLockScreenApp);
            buttonCheckPassword.setOnClickListener(this);
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch outside a child view hides the soft keyboard, and the event is reported as
        // consumed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // In kiosk mode, bring the task back to front and close system dialogs when focus is lost
        if(Util.isKioskModeActive()) {
            // The opensettings flag, set through setBooleanValue, lets focus be lost on purpose
            // without being pulled back.
            if (!hasFocus && !opensettings) {
                ActivityManager closeDialog = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // Brings this task forward and closes system dialogs at once, then again 700 ms
                // later, to cover a panel or dialog that appears after the first attempt.
                closeDialog.moveTaskToFront(getTaskId(), 1);
                try {
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                } catch (Exception ex) {
                    Log.d("Exception",ex.getLocalizedMessage());
                }

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    closeDialog.moveTaskToFront(getTaskId(), 1);
                    try {
                        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } catch (Exception ex) {
                        Log.d("Exception",ex.getLocalizedMessage());
                    }
                }, 700);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // In kiosk mode Back does nothing, so the lock screen cannot be left without a password or
        // sign-out.
        if(!Util.isKioskModeActive()) {
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonCheckPasswordLockScreenApp:
                onButtonCheckPasswordLockScreenApp(v);
                break;
            case R.id.textViewForgotPasswordLockScreenActivity:
                String link = "https://app.acme.example/branch/#resetpassword";
                // Replaces every occurrence of the literal "app" in the template with the company
                // subdomain shown on screen, which changes the host of the reset-password page
                // opened in the browser.
                link = link.replace("app", textViewcompanyName.getText().toString().trim());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
                break;
            case R.id.textViewNotUserNameLockScreenActivity:
                GneralSignOutConfermDialog gneralSignOutConfermDialog=new GneralSignOutConfermDialog(LockAppScreenActivity.this);
                gneralSignOutConfermDialog.setCancelable(false);
                gneralSignOutConfermDialog.show();
                break;
        }
    }
    private void onButtonCheckPasswordLockScreenApp(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        // The validator returns the word "RightInput" for an acceptable password and otherwise an
        // error message, which is shown on the field.
        String password_str = Util.checkValidation(editTextpassword.getText().toString().trim(), InputTypesForFields.Password, "1", LockAppScreenActivity.this, "", "");
        if (password_str.equalsIgnoreCase("RightInput")) {
            final String app_mode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
            String saved_Password = PreferenceManager.getInstance().getString("Password", "");
            if (app_mode.equalsIgnoreCase(OFFLINE_MODE)) {
                // With no saved password there is nothing to check against offline, so the user is
                // told a connection is needed instead of being rejected.
                if (saved_Password.equalsIgnoreCase("")) {
                    final ConnectionAlertDialog alert = new ConnectionAlertDialog(LockAppScreenActivity.this);
                    alert.setCancelable(false);
                    alert.show();
                } else {
                    // The offline check finishes at once by calling OnLoginResult directly, just
                    // as the server result does through the view model observer.
                    if (Util.passwordMatches(editTextpassword.getText().toString().trim(), saved_Password)) {
                        OnLoginResult(Constant.SUCCESS, null);
                    } else {
                            OnLoginResult(FAIL, null);
                    }
                }
            } else {
                // The request carries the entered password together with the company, email and
                // device identifiers; "not available" is sent when no device table id is stored.
                String device_id=Build.SERIAL;
                final HashMap<String, String> params = new HashMap<>();
                params.put(Constant.KEYWORD, "VerifyPassword");
                params.put(Constant.COMPANY_SUBDOMAIN, textViewcompanyName.getText().toString().trim());
                params.put(Constant.EMAIL_ADDRESS, textViewuserEmail.getText().toString().trim());
                params.put(Constant.PASSWORD, editTextpassword.getText().toString().trim());
                params.put(Constant.UNIQUE_DEVICE_ID, device_id.trim());
                params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
                params.put(Constant.UNIQUE_ID, UtilityFunctions.getDeviceId(LockAppScreenActivity.this).trim());
                // The progress HUD is shown before the call; OnLoginResult or onException
                // dismisses it when the result arrives.
                showProgressdialog();
                if (mLockAppScreenViewModel != null) {
                    mLockAppScreenViewModel.hitVerifyUserPasswordApi(params);
                }
            }
        } else {
            editTextpassword.setError(password_str);
        }
    }

    /**
     * Each call makes a new HUD and replaces the field, so stopProgressdialog can only dismiss the
     * most recent one.
     */
    private void showProgressdialog() {
        mProgressHUD = new ProgressHUD(LockAppScreenActivity.this);
        mProgressHUD.show("Verifying User", false);
    }
    private void showProgressdialog(String txt) {
        mProgressHUD = new ProgressHUD(LockAppScreenActivity.this);
        mProgressHUD.show(txt, false);
    }

    private void stopProgressdialog() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public void OnLoginResult(String result, HashMap<String, String> headers) {
        // Success is matched case-insensitively; every other value, including FAIL from the
        // offline check, leads to the "Wrong Password" alert.
        if (result.equalsIgnoreCase("Success")) {
            PreferenceManager.getInstance().remove(StaticVariables.IS_APP_LOCKED);
            Intent main = new Intent(LockAppScreenActivity.this, DashboardActivity.class);
            // REORDER_TO_FRONT brings an existing dashboard instance forward instead of stacking a
            // new one on top.
            main.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(main);
            stopProgressdialog();
            finish();
        } else {
            // The failure path posts to the UI thread because this method may be called from a
            // thread other than the UI thread.
            runOnUiThread(() -> {
                final OkMessageAlert alert = new OkMessageAlert(LockAppScreenActivity.this, "Wrong Password");
                alert.show();
                stopProgressdialog();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dataSyncServiceStopReciver!=null){
            LocalBroadcastManager.getInstance(LockAppScreenActivity.this).unregisterReceiver(dataSyncServiceStopReciver);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication myApplication = (MyApplication) getApplication();
        // Coming back from the background reports SURVEY_INACTIVE before the application's
        // transition timer is stopped.
        if(myApplication.isWasInBackground()){
            sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        }
        myApplication.stopActivityTransitionTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication myApp = (MyApplication) getApplication();
        myApp.startActivityTransitionTimer();
        // After DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND (3000 ms) the task checks whether the app
        // went to the background and, if so, reports APP_INACTIVE; cancelling the timer inside the
        // task ends its thread after that single run.
        Timer timer = new Timer();
        TimerTask detector_task = new TimerTask() {
            @Override
            public void run() {
                if(myApp.isWasInBackground()){
                    sendSurveyStatus(StaticVariables.APP_INACTIVE);
                }
                timer.cancel();
            }
        };
        timer.schedule(detector_task, DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    private void clearLoginCredentials() {
        // The logout status is sent and the server name saved before any preference keys are
        // removed.
        sendSurveyStatus(StaticVariables.LOG_OUT);
        putServerNameInPref();
        // Removes session, branch, brand, survey, language, plan and kiosk preferences so the next
        // login starts clean; a failure part way through is logged and leaves the remaining keys
        // in place.
        try {
            PreferenceManager.getInstance().remove("Token");
            PreferenceManager.getInstance().remove("Branch_Id");
            PreferenceManager.getInstance().remove("UserName");
            PreferenceManager.getInstance().remove("branch_name");
            PreferenceManager.getInstance().remove("brand_name");
            PreferenceManager.getInstance().remove(StaticVariables.BRANCH_LIST_INDEX);
            PreferenceManager.getInstance().remove(StaticVariables.BRAND_LIST_INDEX);
            PreferenceManager.getInstance().remove(StaticVariables.SURVEY_LIST_INDEX);
            PreferenceManager.getInstance().remove("SurveyId");
            PreferenceManager.getInstance().remove("Brand_Id");
            PreferenceManager.getInstance().remove("brand_name");
            PreferenceManager.getInstance().remove("SurveyName");
            PreferenceManager.getInstance().remove("StaffFormId");
            PreferenceManager.getInstance().remove("FeedbackFormId");
            PreferenceManager.getInstance().remove("selected_language");
            PreferenceManager.getInstance().remove("default_language");
            PreferenceManager.getInstance().remove(StaticVariables.REMAINING_RESPONSES);
            PreferenceManager.getInstance().remove(StaticVariables.UPGRADEPLANURL);
            PreferenceManager.getInstance().remove(StaticVariables.PURCHASEEXTRA_SERVEYSURL);
            PreferenceManager.getInstance().remove(StaticVariables.RENEW_URL);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_CODE);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_SSID_CODE);
            PreferenceManager.getInstance().remove(StaticVariables.ISEXPIRE);
            PreferenceManager.getInstance().remove(StaticVariables.ISTRIAL);
            PreferenceManager.getInstance().remove(StaticVariables.FEEDBACKFORMVIEWMODE);
            PreferenceManager.getInstance().remove("FeedbackFormId");
            PreferenceManager.getInstance().remove(StaticVariables.MODIFIED_DATE);
            PreferenceManager.getInstance().remove("DevicetblId");
            PreferenceManager.getInstance().remove(StaticVariables.ISLOG_IN);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_BRANCH_ID);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_BRANCH_NAME);
            PreferenceManager.getInstance().remove("pref_kiosk_mode");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
    }
    @Override
    public void onException(Exception e, String methodName) {

    }

    @Override
    public void onException(Exception e, String methodName, boolean logDataServiceResult) {

    }

    @Override
    public void onException(Exception e) {
        // Dismisses the HUD at once, then shows any message on the UI thread.
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
        if (asyncTask!=null)
            asyncTask.cancel(true);
        runOnUiThread(() -> {
            if (e.getMessage() != null && !e.getMessage().equalsIgnoreCase("")) {
                String alert_msg = null;
                // "TaskCancelled" produces no alert; it only stops the sync service if it is still
                // running.
                if (e.getMessage().equalsIgnoreCase("TaskCancelled")) {
                    if (isSubmitDataServiceRunning()) {
                        stopService(new Intent(getApplicationContext(), OfflineDataSyncService.class));
                    }
                } else {
                    alert_msg = e.getMessage();
                    final OkMessageAlert alert = new OkMessageAlert(LockAppScreenActivity.this, alert_msg);
                    alert.show();
                }
            } else {
                // A null or empty message falls back to the generic "something went wrong" string.
                final OkMessageAlert alert = new OkMessageAlert(LockAppScreenActivity.this, getResources().getString(R.string.Something_went_wrong_txt));
                alert.show();
            }
            stopProgressdialog();
        });
    }
    @Override
    public void setBooleanValue(boolean value) {
        // True suspends the kiosk-mode focus recovery in onWindowFocusChanged.
        opensettings=value;
    }
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        float brightness=0;
        try {
            // Restores the system brightness on every touch, scaled from the system's 0–255
            // setting to a 0–1 window value; for example a setting of 128 gives about 0.50.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException e) {
            AppLog.log(true,e.getMessage());
        }


        String is_dim_enable="";
        try {
            is_dim_enable=PreferenceManager.getInstance().getString(StaticVariables.DIM_SCREEN,"");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        // Only when screen dimming is set to "on" does each interaction restart the 120-second
        // idle timer.
        if (is_dim_enable.equalsIgnoreCase("on")) {
            delayedIdleDimLight(120);
        }
    }
    private void delayedIdleDimLight(int delayForSec){
        // Removing the pending runnable first means repeated interactions postpone the dimming
        // instead of queuing several; 120 seconds becomes a 120000 ms delay.
        idleHandlerDimLight.removeCallbacks(idleRunnableDimLight);
        idleHandlerDimLight.postDelayed(idleRunnableDimLight, (delayForSec * 1000));
    }
    private final Handler idleHandlerDimLight = new Handler();
    // Dims the screen to a minimum after the idle delay
    private final Runnable idleRunnableDimLight = () -> {
        float brightness = 0.01f;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    };

    @Override
    public boolean isFeedbacksRemaining() {
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler=new SubmitCacheDataBaseHandler(LockAppScreenActivity.this);
        // True when the submit cache database still holds any rows, meaning collected feedback has
        // not been sent.
        return !submitCacheDataBaseHandler.getAllData().isEmpty();
    }
    @Override
    public void onGneralSignOutConferm() {
        // Sends the logout request, clears the lock mark and stored credentials, then opens the
        // login screen and closes this one; the sign-out dialog, the sync receiver and the
        // OK-alert actions all end here.
        mLockAppScreenViewModel.hitLogoutAPI();
        PreferenceManager.getInstance().remove(StaticVariables.IS_APP_LOCKED);
        clearLoginCredentials();
        Intent intent=new Intent(LockAppScreenActivity.this,LoginActivity.class);
        startActivity(intent,null);
        finish();
    }

    private class DataSyncServiceStopedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Any progress HUD, such as the syncing one started by onSyncFeedbackClick, is
            // dismissed as soon as the service reports it has stopped.
            if (mProgressHUD!=null)
                mProgressHUD.dismiss();
            String start_service_id=intent.getStringExtra(StaticVariables.START_SERVICE_ID);
            // The id matches the one onSyncFeedbackClick puts on the intent, so this branch
            // handles syncs this screen started.
            if (start_service_id.equalsIgnoreCase("LockAppScreenActivity")){
                if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION,false)){
                    if (mProgressHUD!=null)
                        mProgressHUD.dismiss();
                    // A deactivated device gets a non-cancelable alert whose OK action,
                    // device_deactivated, signs out through OnOkAlertClick.
                    OkMessageAlert alert=new OkMessageAlert(LockAppScreenActivity.this,intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG),true, OkButtonActions.device_deactivated);
                    alert.setCancelable(false);
                    alert.show();
                }else {
                    // After the service stops, an empty submit cache leads straight to sign-out;
                    // otherwise the user is told the data could not be synced, and the alert does
                    // nothing further.
                    if (!isFeedbacksRemaining())
                        onGneralSignOutConferm();
                    else {
                        String alert_msg = getResources().getString(R.string.unable_to_sync_msg1);
                        OkMessageAlert alert = new OkMessageAlert(LockAppScreenActivity.this, alert_msg, false, OkButtonActions.no_action);
                        alert.setCancelable(false);
                        alert.show();
                    }
                }
            }else {
                // For syncs started elsewhere, only device deactivation is acted on; other stops
                // are ignored here.
                if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION,false)){
                    if (mProgressHUD!=null)
                        mProgressHUD.dismiss();
                    OkMessageAlert alert=new OkMessageAlert(LockAppScreenActivity.this,intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG),true, OkButtonActions.device_deactivated);
                    alert.setCancelable(false);
                    alert.show();
                }
            }
        }
    }
    private void setLocale() {
        String selected_deafult_lan="";
        try {
            // The stored value is expected as language and country joined by an underscore; the
            // default "en_US" splits into "en" and "US".
            selected_deafult_lan=PreferenceManager.getInstance().getString("DefaultCompanyLanguageAssigned", "en_US");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        if (selected_deafult_lan!=null && !selected_deafult_lan.equalsIgnoreCase("")) {
            String locale[]=selected_deafult_lan.split("_");
            Configuration config = new Configuration();
            Locale locale_def = new Locale(locale[0], locale[1]);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // From API 17 the process default locale, configuration locale and layout direction
            // are all set; older versions only set the configuration's locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Locale.setDefault(locale_def);
                config.setLocale(locale_def);
                config.setLayoutDirection(locale_def);
            } else {
                config.locale = locale_def;
            }
            getResources().updateConfiguration(config, dm);
            // The applied language is saved as the selected language for the rest of the app.
            PreferenceManager.getInstance().putString("selected_language",selected_deafult_lan);
        }
    }

    @Override
    public void onSyncFeedbackClick(boolean isNewTaskOrCurrentTask) {
        // A sync already in progress only produces a toast, so the service is never started twice
        // from here.
        if (!isSubmitDataServiceRunning()){
            final String app_mode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
            if (app_mode.equalsIgnoreCase(OFFLINE_MODE)){
                final ConnectionAlertDialog alert = new ConnectionAlertDialog(LockAppScreenActivity.this);
                alert.setCancelable(false);
                alert.show();
            }else {
                Intent FeedbackFormIntent = new Intent(getApplicationContext(), OfflineDataSyncService.class);
                // Tags the start with this activity's id so DataSyncServiceStopedReceiver can tell
                // its own syncs from others.
                FeedbackFormIntent.putExtra(StaticVariables.START_SERVICE_ID,"LockAppScreenActivity");
                this.startService(FeedbackFormIntent);
                showProgressdialog(getResources().getString(R.string.syncing_survey_msg));
            }
        }else {
            Toast.makeText(LockAppScreenActivity.this, getResources().getString(R.string.Background_Sync_already_running), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    private boolean isSubmitDataServiceRunning() {
        final ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for the sync service among running services by comparing class names.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void OnOkAlertClick(OkButtonActions actions) {
        // Both handled actions sign out; no_action and any other value fall through and do
        // nothing.
        switch (actions) {
            case device_deactivated:
                onGneralSignOutConferm();
                break;
            case feedback_will_sync_next_time:
                onGneralSignOutConferm();
                break;
        }
    }

    @Override
    public void CheckAccountInfoButtonClick(String action,boolean showTextInput, Intent data) {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD,"AccountInfo");
        try {
            // Missing preferences are stored as null values; any exception while reading is logged
            // and the request is still sent.
            paramentrsHash.put(Constant.USER_ID,PreferenceManager.getInstance().getString("LoginUser_Id",null));
            paramentrsHash.put(Constant.COMPANY_ID,PreferenceManager.getInstance().getString("Company_Id",null));
            paramentrsHash.put(Constant.TOKEN,PreferenceManager.getInstance().getString("Token",null));
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        if (mLockAppScreenViewModel != null) {
            mLockAppScreenViewModel.hitGetAccountInfoApi(paramentrsHash, action);
        }
        // The "Checking Plan" HUD stays up until OnGetAccountInfoTaskComplete dismisses it.
        showProgressdialog("Checking Plan");
    }

    @Override
    public void OnGetAccountInfoTaskComplete(String result, String methodName,boolean show_input_dialog, Intent data) {
        try {
            if (mProgressHUD!=null&&mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        runOnUiThread(() -> {
            // On success the expiry flag and remaining-response count are read from preferences,
            // and one of two dialog messages is chosen: expired ("1") or zero or fewer responses
            // gives the not-upgraded message, otherwise the upgraded one; for example ISEXPIRE "0"
            // with "5" remaining shows the upgraded dialog.
            if (result.equalsIgnoreCase("Success")){
                remainingResponses=PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES,"");
                isExpire=PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE,"");
                if (isExpire.equalsIgnoreCase("1")){
                    AccountUpgradedOnSignOutDialog accountUpgradedOnSignOutDialog=new AccountUpgradedOnSignOutDialog(LockAppScreenActivity.this,getResources().getString(R.string.account_not_upgraded_signout_dialog_msg),false);
                    accountUpgradedOnSignOutDialog.setCancelable(false);
                    accountUpgradedOnSignOutDialog.show();
                }else if(Integer.parseInt(remainingResponses)<=0){
                    AccountUpgradedOnSignOutDialog accountUpgradedOnSignOutDialog=new AccountUpgradedOnSignOutDialog(LockAppScreenActivity.this,getResources().getString(R.string.account_not_upgraded_signout_dialog_msg),false);
                    accountUpgradedOnSignOutDialog.setCancelable(false);
                    accountUpgradedOnSignOutDialog.show();
                }else {
                    AccountUpgradedOnSignOutDialog accountUpgradedOnSignOutDialog=new AccountUpgradedOnSignOutDialog(LockAppScreenActivity.this,getResources().getString(R.string.account_upgraded_signout_dialog_msg),true);
                    accountUpgradedOnSignOutDialog.setCancelable(false);
                    accountUpgradedOnSignOutDialog.show();
                }
            }else {
                // Any non-success result is shown to the user as the alert text itself.
                OkMessageAlert okMessageAlert=new OkMessageAlert(LockAppScreenActivity.this,result);
                okMessageAlert.show();
            }
        });
    }
    /**
     * Reads the sticky battery broadcast without registering a real receiver and returns the level
     * as a whole percentage; level 45 on scale 50 gives "90", and integer division truncates, so 1
     * of 3 gives "33".
     */
    public static String batteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return String.valueOf(level * 100 / scale);
    }
    private void sendSurveyStatus(String status){
        mLockAppScreenViewModel.hitSurveyStatusAPI(status,"","");
    }
    private void putServerNameInPref(){
        // If the stored API URL equals one specific host, app_url is set to APISERVERHOSTEN; any
        // other value selects APISERVERHOST.
        if (PreferenceManager.getInstance().getString(StaticVariables.API_URL).equals("https://e.acme.example"))
            PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOSTEN);
        else
            PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOST);
    }

    private void initializeViewModel() {
        // The provider returns the view model scoped to this activity, and the observers below are
        // tied to its lifecycle so they stop when it is destroyed.
        mLockAppScreenViewModel = new ViewModelProvider(this).get(LockAppScreenViewModel.class);
        mLockAppScreenViewModel.setGenericListeners(getErrorObserver(),getFailureResponseObserver(),getExceptionObserver());
        mLockAppScreenViewModel.getAccountInfoResult().observe(this, new Observer < AccountInfoTaskModel > () {
            @Override
            public void onChanged(AccountInfoTaskModel model) {
                if (model != null) {
                    // The action returned with the result is passed on as the method name; the
                    // dialog-flag and intent arguments are always false and null from this path.
                    OnGetAccountInfoTaskComplete(model.getResult()
                            , model.getAction(), false, null);
                }
            }
        });
        mLockAppScreenViewModel.getVerifyPassResult().observe(this, loginResult -> {
            // Empty verification results are ignored, so only a real result reaches OnLoginResult.
            if (!TextUtils.isEmpty(loginResult)) {
                OnLoginResult(loginResult, null);
            }
        });
        mLockAppScreenViewModel.getExceptionLiveData().observe(this,exception -> {
            onException(exception);
        });
    }

    @Override
    public void OnCompanyInfoException(Exception e) {
    }
    /**
     * Holds the most recently shown progress HUD; it is null until a HUD is first shown.
     */
    private ProgressHUD mProgressHUD;
    private EditText editTextpassword;
    private TextView textViewcompanyName;
    private TextView textViewuserEmail;
    public static final String FAIL="fail";
    public static final String OFFLINE_MODE="offline_mode";
    private AsyncTask asyncTask;
    /**
     * Default false keeps kiosk-mode focus recovery active until setBooleanValue changes it.
     */
    private boolean opensettings=false;
    /**
     * Delay in milliseconds before onPause's timer checks whether the app went to the background.
     */
    private final static long DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND = 3000L;


}
