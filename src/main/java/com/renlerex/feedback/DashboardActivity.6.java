package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.UpdateFormDialog;
import com.renlerex.feedback.enums.AppMode;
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
import com.renlerex.feedback.models.DashBoardSurveyListModel;
import com.renlerex.feedback.models.DownloadException;
import com.renlerex.feedback.models.DownloadImagesModel;
import com.renlerex.feedback.models.RefreshListModel;
import com.renlerex.feedback.models.SaveImageToDiskModel;
import com.renlerex.feedback.models.ServerFieldResponse;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import io.intercom.android.sdk.Intercom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining,OnActivateSampleSurveyClickListner,OnActivateSampleSurveyResponseListner,OnGetAccountInfoTaskCompleteListner,OnCheckAccountInfoButtonClickListner,OnAccountUpgradedDialogPositiveClickListner,GestureOverlayView.OnGesturePerformedListener,GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner,
        RateAppDialog.RateAppListener,DownloadCompInfoTask.OnCompanyInfo,ShareSurveyTask.OnShareSurveyListener,PermissionDialog.OnDialogClickListener{
    private BroadcastReceiver receiver, offlineFormIndicator;
    private boolean isCheckSurveyUpdateClicked = false;
    private DownloadCompInfoTask checkUpdatesAsyncTasks;
    private Context context;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;
    private ProgressHUD mProgressHUD;
    private DashboardViewModel mDashboardViewModel;
    private Observer<DownloadImagesModel> mDownloadImagesModelObserver, mDownloadImagesModelLiveDataObserver, mUnzipFontFileObserver;
    private Observer<SaveImageToDiskModel> mSaveImageToDiskModelObserver;
    private Observer<ServerFieldResponse> mServerFieldResponseObserver;
    private Observer<DownloadException> mServerFieldObserver;
    private Observer<DashBoardSurveyListModel> mAssignedSurveyObserver;
    private Observer<RefreshListModel> mDashboardSurveyListObserver;
    private int newSurveyCount = 0,deleteSurveyCount=0;
    /**
     * The handlers are created with the activity, on the thread that builds it, so the posted
     * runnables run on that thread.
     */
    private Handler internetStatusHandler = new Handler(),
            autoSyncHandler = new Handler(),
            syncingAllowedHandler = new Handler();
    /**
     * Each runnable re-posts itself, so the loop keeps running until onDestroy removes its
     * callbacks.
     */
    private Runnable _internetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            sendInternetStatus();
            // The interval string is parsed on every run, so a changed value takes effect on the
            // next tick; "30" gives 30 * 1000 = 30000 ms, and a non-numeric value throws
            // NumberFormatException here and ends the loop.
            internetStatusHandler.postDelayed(_internetStatusRunnable,
                    Integer.parseInt(internetApiTimeInterval)*1000); // repeat at the configured interval in seconds
        }
    };
    private Runnable _autoSyncRunnable = new Runnable() {
        @Override
        public void run() {
            startAutoSyncService();
            autoSyncHandler.postDelayed(_autoSyncRunnable, 40000); // repeat every 40 seconds
        }
    };
    private int numberOfFeebackRemaining = 0;
    private boolean isStopCalled = false;
    private boolean isOnClick=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intercom.client().logout();
        Log.d("Intercom","Logout");
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss(); // closing progress bar
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (receiver != null)
            unregisterReceiver(receiver);
        if (offlineFormIndicator != null)
            unregisterReceiver(offlineFormIndicator);
        if (dataSyncServiceStopReciver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncServiceStopReciver);
        // Removing the pending callbacks stops the self-reposting loops; otherwise they keep
        // firing after the activity is gone.
        internetStatusHandler.removeCallbacks(_internetStatusRunnable);
        syncingAllowedHandler.removeCallbacks(_syncingAllowedRunnable);
        autoSyncHandler.removeCallbacks(_autoSyncRunnable);
        if(mBgImageReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBgImageReceiver);
            // Nulled after unregistering so a second pass never unregisters the same receiver
            // twice.
            mBgImageReceiver=null;
        }
        if (mDashboardViewModel != null){
            // Each observer is detached only when its LiveData reports active observers and the
            // observer field was set.
            if(mDashboardViewModel.getDownloadImagesResult().hasActiveObservers() && mDownloadImagesModelObserver != null)
                mDashboardViewModel.getDownloadImagesResult().removeObserver(mDownloadImagesModelObserver);
            if(mDashboardViewModel.getDownloadImagesMutableResult().hasActiveObservers() && mDownloadImagesModelLiveDataObserver != null)
                mDashboardViewModel.getDownloadImagesMutableResult().removeObserver(mDownloadImagesModelLiveDataObserver);

            if(mDashboardViewModel.getSaveImageToDiskResult().hasActiveObservers() && mSaveImageToDiskModelObserver != null)
                mDashboardViewModel.getSaveImageToDiskResult().removeObserver(mSaveImageToDiskModelObserver);
            if(mDashboardViewModel.getUnzipFileResult().hasActiveObservers() && mUnzipFontFileObserver != null)
                mDashboardViewModel.getUnzipFileResult().removeObserver(mUnzipFontFileObserver);

            if(mDashboardViewModel.getServerFieldResult().hasActiveObservers()&& mServerFieldResponseObserver != null)
                mDashboardViewModel.getServerFieldResult().removeObserver(mServerFieldResponseObserver);
            if(mDashboardViewModel.getFinalServerResponse().hasActiveObservers() && mServerFieldObserver != null)
                mDashboardViewModel.getFinalServerResponse().removeObserver(mServerFieldObserver);

            if(mDashboardViewModel.getAssignedSurveyDataResult().hasActiveObservers() && mAssignedSurveyObserver != null)
                mDashboardViewModel.getAssignedSurveyDataResult().removeObserver(mAssignedSurveyObserver);
            if(mDashboardViewModel.getDashboardSurveyListResult().hasActiveObservers() && mDashboardSurveyListObserver != null)
                mDashboardViewModel.getDashboardSurveyListResult().removeObserver(mDashboardSurveyListObserver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see the newest intent rather
        // than the one that launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Never reset in this class once set.
        isStopCalled = true;
    }

    /**
     * Closes the progress dialog, stores the update date, refreshes the survey list and shows one
     * summary toast. For example, newSurveyCount 2, one update and deleteSurveyCount 3 give "2
     * Survey Added , 1 Update Available, 3 Survey Removed." This method does not reset
     * newSurveyCount or deleteSurveyCount.
     */
    public void onCheckforFormUpdateSuccess(int numberofupdateavailable){
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss(); // closing progress bar
            }
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps the month abbreviation in English whatever the device language is.
        // The pattern gives an unpadded day, a short month and a four-digit year.
        SimpleDateFormat date = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        String formattedDate = date.format(c.getTime());

        PreferenceManager.getInstance().putString("Date_lastupdated_at",formattedDate);

        RefreshSurveyListTask refreshSurveyListTask = new RefreshSurveyListTask(true,false);
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them.
        refreshSurveyListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        StringBuilder stringBuilder=new StringBuilder();

        if(newSurveyCount!=0) {
            stringBuilder.append(newSurveyCount);
            stringBuilder.append(" Survey Added ");
        }

        if(numberofupdateavailable!=0) {
            // A comma separator is added only when an earlier part is already in the builder.
            if (stringBuilder.length() == 0) {
                if (numberofupdateavailable==1) {
                    stringBuilder.append(numberofupdateavailable);
                    stringBuilder.append(" Update Available");
                } else {
                    stringBuilder.append(numberofupdateavailable);
                    stringBuilder.append(" Updates Available");
                }
            }
            else {
                if (numberofupdateavailable==1) {
                    stringBuilder.append(", ");
                    stringBuilder.append(numberofupdateavailable);
                    stringBuilder.append(" Update Available");
                }else {
                    stringBuilder.append(", ");
                    stringBuilder.append(numberofupdateavailable);
                    stringBuilder.append(" Updates Available");
                }
            }
        }
        if(deleteSurveyCount!=0){
            if(stringBuilder.length() == 0) {
                stringBuilder.append(deleteSurveyCount);
                stringBuilder.append(" Survey Removed.");
            }
            else {
                stringBuilder.append(", ");
                stringBuilder.append(deleteSurveyCount);
                stringBuilder.append(" Survey Removed.");
            }
        }

        // The "no updates" text appears only when the user started the check; an automatic check
        // with nothing new shows no toast.
        if (newSurveyCount == 0 && deleteSurveyCount == 0 && numberofupdateavailable==0 && isCheckSurveyUpdateClicked==true) {
            stringBuilder.append("Already Updated, No Updates Available");
        }

        // Cleared on every call so the next automatic check stays silent.
        isCheckSurveyUpdateClicked = false;
        // No toast is shown when nothing was added, updated or removed and the check was not
        // user-started.
        if (stringBuilder.length() != 0) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    null);
            TextView text = (TextView) layout.findViewById(R.id.textView1);
            text.setText(stringBuilder);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/apercu_regular_pro.otf");
            text.setTypeface(tf);
            Toast toast = new Toast(context);
            toast.setView(layout);
            // Tablets place the toast 110 px from the top; other devices place it 230 px from the
            // top. Both use a 50 px offset from the right edge.
            if (Util.isTablet(DashboardActivity.this))
                toast.setGravity(Gravity.RIGHT | Gravity.TOP, 50, 110);
            else toast.setGravity(Gravity.RIGHT | Gravity.TOP, 50, 230);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
        if (checkUpdatesAsyncTasks != null)
            checkUpdatesAsyncTasks = null;
    }


    @Override
    public void logoutSuccess() {
        clearLoginCredentials();
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the dashboard from the back stack, so Back from login does not return
        // here.
        finish();
    }

    /**
     * In offline mode, or when the preference read throws, only the retry or sign-out dialog is
     * shown and no request is made.
     */
    public void upDateAppData() {
        String appMode= "offline_mode";
        try{
            appMode= PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        if(appMode.equalsIgnoreCase("offline_mode")){

            UpdateFormDialog updateFormDialog = new UpdateFormDialog(DashboardActivity.this, getResources().getString(R.string.updateformNoNetworkMsg), "Try now", "Sign Out");
            updateFormDialog.setCancelable(false);

            updateFormDialog.show();
            return;
        }

        showProgressdialog();
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put(Constant.KEYWORD, "UpdateDeviceInfo");
        // If any value throws, the remaining keys are skipped, but the request below is still sent
        // with the partial map.
        try {
            parmas.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            parmas.put(Constant.BRANCH_ID, PreferenceManager.getInstance().getString("Branch_Id", null));
            parmas.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            parmas.put(Constant.DEVICE_NAME, Build.MODEL.trim());
            // The rooted flag is always sent as "0".
            parmas.put(Constant.IS_ROOTED, "0");
            parmas.put(Constant.DEVICE_SERIAL_NUMBER, UtilityFunctions.getDeviceSerial());
            parmas.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
            parmas.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE.trim());
            parmas.put(Constant.DEVICE_MODEL, Build.MODEL.trim());
            parmas.put(Constant.DEVICE_BRAND, Build.BRAND.trim());
            // The coordinates are fixed, and Double.toString(-0.0) yields "-0.0", so the longitude
            // is sent with a minus sign.
            parmas.put(Constant.KEY_LATITUDE, Double.toString(0.0).trim());
            parmas.put(Constant.KEY_LONGITUDE, Double.toString(-0.0).trim());
            parmas.put(Constant.LOCATION_OF_DEVICE, "Not Available");
            parmas.put(Constant.APP_VERSION, UtilityFunctions.getAppVersionName(DashboardActivity.this).trim());
            parmas.put(Constant.APP_VERSION_CODE, UtilityFunctions.getAppVersionCode(DashboardActivity.this).trim());
            parmas.put(Constant.UNIQUE_ID, UtilityFunctions.getDeviceId(context).trim());
            parmas.put(Constant.BATTERY_LEVEL, UtilityFunctions.batteryLevel(this));
            parmas.put(Constant.IS_CHARGER_PLUGGED_IN, UtilityFunctions.IsChargerPluggedIn(this));
            parmas.put(Constant.LOGIN_TIME, UtilityFunctions.getCurrentDateTime().trim());
            parmas.put(Constant.TIME_ZONE, TimeZone.getDefault().getID());
            parmas.put(Constant.DEVICE_TYPE, Constant.ANDROID);
            parmas.put(Constant.DEVICE_OS, Constant.ANDROID);
            parmas.put(Constant.IP_ADDRESS, UtilityFunctions.getLocalIpAddress());
            parmas.put(Constant.DEVICE_RESOLUTION, getDeviceResolution());
            // The screen_type resource decides the category: a value equal to ANDROID means
            // mobile, anything else means tablet.
            if (getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {
                parmas.put(Constant.DEVICE_CATEGORY, Constant.MOBILE);
            }
            else{
                parmas.put(Constant.DEVICE_CATEGORY, Constant.TABLET);
            }

            parmas.put(Constant.TOKEN,PreferenceManager.getInstance().getString("Token",null));

        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
        // The message is set after showProgressdialog() above.
        mProgressHUD.setMessage(context.getResources().getString(R.string.Updating_Device_Info));
        mDashboardViewModel.hitSendDeviceInfoApi(parmas);
    }

    @Override
    public void OnOkAlertClick(OkButtonActions actionvalue) {
        switch (actionvalue) {
            case feedback_will_sync_next_time:
                onGneralSignOutConferm();
                break;
            case dashboard_update_form_on_version_change_action:
                UpdateFormDialog updateFormDialog = new UpdateFormDialog(DashboardActivity.this, getResources().getString(R.string.pleaseUpdateformMsg), "Update Form", "Sign Out");
                updateFormDialog.setCancelable(false);

                updateFormDialog.show();
                break;
            case device_deactivated:
                onGneralSignOutConferm();
                break;
            // Cached submissions are exported before signing out. Sign-out happens here only when
            // the cache is empty; otherwise this branch exports the data or asks for permission
            // and does not sign out.
            case on_account_migration:
                isOnClick=false;
                SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
                if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                    if (hasFileWritePermission()) {
                        ShareSurveyTask shareSurveyTask = new ShareSurveyTask(this, submitCacheDataBaseHandler.getAllData(), this);
                        shareSurveyTask.execute();
                    } else {
                        // Without write permission nothing is exported and the user stays signed
                        // in for now.
                        requestLocationPermission();
                    }

                }else{
                    submitCacheDataBaseHandler.close();
                    onGneralSignOutConferm();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean isFeedbacksRemaining() {
        try{
            // Reports true only for a strictly positive count; zero or a negative count means
            // nothing remains.
            return this.numberOfFeebackRemaining>0;
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        return false;
    }

    /**
     * The logout request is started before the local credentials are cleared, and the activity
     * finishes right after.
     */
    @Override
    public void onGneralSignOutConferm() {
        mDashboardViewModel.hitLogoutAPI();
        clearLoginCredentials();
        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Does nothing except show a toast if the sync service is already running, so two syncs are
     * never started from here.
     */
    @Override
    public void onSyncFeedbackClick(boolean isShowProgress) {
        if (!isSubmitDataServiceRunning()) {
            String appMode= "offline_mode";
            try{
                appMode= PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
            }catch (Exception e){
                AppLog.log(true,e.getMessage());
            }
            // In offline mode, or when the preference read throws, only the connection dialog is
            // shown and no sync starts.
            if(appMode.equalsIgnoreCase("offline_mode")) {
                ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
                connectionAlertDialog.setCancelable(false);
                connectionAlertDialog.show();
                return;
            }
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_started), Toast.LENGTH_LONG).show();
            Intent intentSyncData = new Intent(getApplicationContext(), OfflineDataSyncService.class);
            // Tags the service start with this caller; IS_MANUAL_SYNC is false even though the
            // user clicked.
            intentSyncData.putExtra(StaticVariables.START_SERVICE_ID, "DashboardActivity");
            intentSyncData.putExtra(StaticVariables.IS_MANUAL_SYNC, false);
            intentSyncData.putExtra(StaticVariables.SHOW_LOADER_ON_SERVICE,isShowProgress);
            startService(intentSyncData);
            // The progress dialog is shown only when the caller asked for it, matching the flag
            // passed to the service.
            if (isShowProgress)
                showProgressdialog(getResources().getString(R.string.syncing_survey_msg));
        }else
            Toast.makeText(DashboardActivity.this,getResources().getString(R.string.Background_Sync_already_running),Toast.LENGTH_LONG).show();
    }

}
