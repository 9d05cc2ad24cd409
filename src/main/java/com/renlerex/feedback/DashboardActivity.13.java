package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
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
import com.renlerex.feedback.services.PeriodicScheduleWorker;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        OnBooleanValueChange,
        LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener,
        OnStartTestFormClickListener,
        OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner,
        OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner,
        OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner
        , OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner,
        RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener,
        PermissionDialog.OnDialogClickListener {

    private String purchaseExtraServeysUrl;

    private RelativeLayout upgradePlaneStrip;
    private TextView upgradePlanText, tvFreeTrialExpireMessage;
    private String upgradePlanUrl;

    private DashboardViewModel mDashboardViewModel;

    private Context context;

    private ProgressHUD mProgressHUD;

    private FrameLayout flWorkspaceIcon, flFreeTrialExpireContainer;
    private AppCompatImageView template;
    private LinearLayout llWorkspce, llMenuScheduleDemo;

    private CardView cvScheduleDemo;


    /**
     * When true, getExpiryTime leaves every banner alone and the sync receiver keeps the upgrade
     * strip hidden.
     */
    private boolean isCustomerMode = false;

    private int numberOfFeebackRemaining = 0;
    private String remainingResponses, isExpire, isTrial;

    private void setToolbarText(TextView actionbarTitletext1, String actionBarTitle, boolean iswkspEnabled){
        // When the workspace is off, its area is disabled and both its icon and the template image
        // are removed from the layout.
        llWorkspce.setEnabled(iswkspEnabled);
        flWorkspaceIcon.setVisibility((iswkspEnabled)?View.VISIBLE:View.GONE);
        template.setVisibility((iswkspEnabled)?View.VISIBLE:View.GONE);
        actionbarTitletext1.setText(actionBarTitle);
    }


    /**
     *  Reads the saved survey templates and stores them in the survey table.
     */

        private void getTemplateList() throws JSONException {

            ArrayList<String> arrTemp = new ArrayList<>();
            ArrayList<String> templateIds = new ArrayList<>();
            JSONArray json_arr = new JSONArray(), tempCat = new JSONArray();
            String jsonString = "";
            try {
                // A failed read leaves the string empty, which is handled the same as no saved
                // templates.
                jsonString = PreferenceManager.getInstance().getString("templates_json", "");
            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }
            // A missing or empty stored value skips parsing and the database write entirely.
            if (!jsonString.isEmpty()) {
                JSONObject temp ;
                try {
                    // Text that cannot be parsed falls back to an empty object. No templates or
                    // categories are read, yet an empty list still reaches the insert below.
                    temp = new JSONObject(jsonString);
                } catch (JSONException e) {
                    AppLog.log(true, e.getMessage());
                    temp = new JSONObject();
                }
                if (temp.has("arrSurveyTemplates")) {
                    json_arr = temp.getJSONArray("arrSurveyTemplates");
                }
                if (temp.has("arrTemplateCategories")) {
                    tempCat = temp.getJSONArray("arrTemplateCategories");
                }
                // Each category is expected to be an object with "name" and "_id". A plain string
                // entry is taken as the name and adds no id, so arrTemp and templateIds share
                // indexes only while every entry is a full object.
                for (int i = 0; i < tempCat.length(); i++) {
                    try {
                        arrTemp.add(tempCat.getJSONObject(i).getString("name"));
                        templateIds.add(tempCat.getJSONObject(i).getString("_id"));
                    } catch (JSONException e) {
                        arrTemp.add(tempCat.getString(i));
                        e.printStackTrace();
                    }
                }

                ArrayList<AssignedSurveyData> templetList = new ArrayList<>();

                // Without a view model nothing is added, and the empty list is still inserted.
                if (mDashboardViewModel!=null){
                    mDashboardViewModel.addTemplateData(json_arr,templetList,arrTemp,templateIds);
                }


                // The handler is opened and closed within this call.
                SubmitCacheDataBaseHandler subDB = new SubmitCacheDataBaseHandler(this);
                subDB.InsertDataInTableSurveyData(templetList);
                subDB.close();

            }


        }


    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int mItemOffset;

        ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        ItemOffsetDecoration(Context context, int itemOffsetId) {
            // Resolves a dimension resource to whole pixels for the current screen density.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every side gets the same offset, so neighbouring items are separated by twice the
            // value. For example, an offset of 8 px gives 16 px between items and 8 px at the
            // outer edges.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }


    /**
     * Shows the free trial, schedule demo and upgrade banners according to the account's trial and expiry state.
     */
    private void getExpiryTime() {
        try {
            // In customer mode no banner is touched.
            if (!isCustomerMode) {


                String isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
                String isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
                String nextRenewal = PreferenceManager.getInstance().getString(StaticVariables.NEXTRENEWAL, "");

                // With no stored renewal date the banners keep their current state. A date that
                // fails to parse ends in the silent catch at the end, with the same result.
                if (!TextUtils.isEmpty(nextRenewal)) {
                    // The pattern expects UTC time with milliseconds and a literal Z suffix.
                    Date date = Util.dateToTimeStamp(nextRenewal, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    long time = date.getTime();


                    // isExpire and isTrial are stored as the text "0" or "1". Any other value,
                    // including empty, matches none of these checks and leaves the banners as they
                    // are.
                    if (isExpire.equalsIgnoreCase("0") && isTrial.equalsIgnoreCase("1")) {

                        flFreeTrialExpireContainer.setVisibility(View.VISIBLE);

                        cvScheduleDemo.setVisibility(View.VISIBLE);//always non customer mode
                        String msg = Util.calculateDifferenceOfTrialDates(time, this);
                        tvFreeTrialExpireMessage.setText("Your Free Trial expires in " + msg);

                    } else {

                        String msg = Util.calculateDifferenceOfTrialDates(time, this);

                        // Only the exact text "-1" leads to the layouts below. When isExpire is
                        // "1" and the text is anything else, no banner changes.
                        if (msg.equalsIgnoreCase("-1")) {

                            if (isTrial.equalsIgnoreCase("1")) {
                                llMenuScheduleDemo.setVisibility(View.GONE);
                                cvScheduleDemo.setVisibility(View.VISIBLE);
                                upgradePlaneStrip.setVisibility(View.VISIBLE);
                                flFreeTrialExpireContainer.setVisibility(View.GONE);

                            } else if (isTrial.equalsIgnoreCase("0")) {
                                // isCustomerMode is always false inside this method's outer check,
                                // so this always shows the menu item.
                                llMenuScheduleDemo.setVisibility(!isCustomerMode ? View.VISIBLE : View.GONE);
                                cvScheduleDemo.setVisibility(View.GONE);
                                upgradePlaneStrip.setVisibility(View.GONE);
                                flFreeTrialExpireContainer.setVisibility(View.GONE);
                            }
                        } else if (isExpire.equalsIgnoreCase("0") && isTrial.equalsIgnoreCase("0")) {
                            llMenuScheduleDemo.setVisibility(!isCustomerMode ? View.VISIBLE : View.GONE);
                            cvScheduleDemo.setVisibility(View.GONE);
                            upgradePlaneStrip.setVisibility(View.GONE);
                            flFreeTrialExpireContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }


    public void isSyncingAllowedOnSlowNetwork() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put(Constant.KEYWORD, "GetCompanyConfiguration");
        try {
            // Token and company id default to null when absent, and those null values are still
            // put into the map.
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token",
                    null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString(
                    "Company_Id", null));
            // A missing device id is sent as "not available".
            params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString(
                    "DevicetblId", "not available"));
            // Without a view model the request is not sent.
            if (mDashboardViewModel!=null){
                mDashboardViewModel.checkIsSyncingAllowed(params);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Calling this again replaces any pending work named "WORK_NAME" instead of adding a second
     * copy. WorkManager raises periodic intervals below its fifteen minute minimum to that
     * minimum, so the 10 seconds given here is not the real period.
     */
    void schedulePeriodicNotifications(Context context) {

        // Build the work request
        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(
                        PeriodicScheduleWorker.class,
                        10L, // Call interval
                        TimeUnit.SECONDS) // interval time unit
                        .addTag("WORK_TAG")
                        .build();

        // Enqueue the work request
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "WORK_NAME",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest);
    }

    class CountDownRunnerLastSync implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // A failure other than an interrupt is logged and skips the sleep, so the next
                    // attempt follows at once. Only an interrupt ends the loop, because restoring
                    // the flag makes the while test false.
                    doWorkSync();
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
        }
    }

    private void refreshSingleSurveyView() {
    }

    private void showChangeBrandBranchPopupOnStart() {
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onActivateSampleSurveyClick() {

    }


    @Override
    public void onPositiveConferm() {

    }


    @Override
    public void onDownloadFontFilesSuccess(FontTypeData fontTypeData, String fontType, String fontPath) {

    }


    @Override
    public void onSaveZipFontFileToSDcardTaskSuccess(ArrayList<String> fontType, String fontPath, String zipFolderName) {

    }


    @Override
    public void onGetAppVersionSucess(String appVertionSucess) {

    }


        @Override
        public void onGesture (GestureOverlayView overlay, MotionEvent event){

        }

        @Override
        public void onGestureStarted (GestureOverlayView overlay, MotionEvent event){

        }

        @Override
        public void onGestureEnded (GestureOverlayView overlay, MotionEvent event){

        }

        @Override
        public void onGestureCancelled (GestureOverlayView overlay, MotionEvent event){

        }


        private class DataSyncServiceStopedReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context arg0, Intent intent) {

                // Every broadcast must carry START_SERVICE_ID, because a missing extra leaves null
                // here and the comparison throws. Only the value "DashboardActivity", in any
                // letter case, gets the full handling below. Other senders only get the device
                // deactivation alert.
                boolean isDashboardServiceStartNotification = intent.getStringExtra(StaticVariables.START_SERVICE_ID).equalsIgnoreCase("DashboardActivity");

                if (isDashboardServiceStartNotification) {
                    boolean showLoaderOnServiceStop = intent.getBooleanExtra(StaticVariables.SHOW_LOADER_ON_SERVICE, false);


                    boolean is_manual_sync = false;
                    if (intent.hasExtra(StaticVariables.IS_MANUAL_SYNC)) {
                        is_manual_sync = intent.getBooleanExtra(StaticVariables.IS_MANUAL_SYNC, false);
                    }

                    // The migration alert appears only for a manual sync and only for these two
                    // exact messages, compared without regard to case.
                    if (is_manual_sync && intent.hasExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG)) {

                        String errorMsg = intent.getStringExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG);

                        if (!TextUtils.isEmpty(errorMsg) && (errorMsg.equalsIgnoreCase("Account Migration in Progress")
                                || errorMsg.equalsIgnoreCase("Account Migration is completed"))) {

                            String alertMessage = getString(R.string.account_migration_text);
                            OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, alertMessage, true,
                                    OkButtonActions.on_account_migration, 1);
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    }


                    // While the loader is showing, the branch order sets priority: device
                    // deactivation, then account expiry, then no feedback remaining, then a
                    // generic sync failure message. Every path dismisses the progress HUD.
                    if (showLoaderOnServiceStop) {

                        if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false)) {

                            if (mProgressHUD != null)
                                mProgressHUD.dismiss();
                            OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
                            okMessageAlert.setCancelable(false);
                            okMessageAlert.show();
                        } else if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_ACCOUNT_EXPIRE, false)) {
                            if (mProgressHUD != null)
                                mProgressHUD.dismiss();
                            OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), false, OkButtonActions.no_action);
                            okMessageAlert.setCancelable(false);
                            okMessageAlert.show();
                        } else if (!(isFeedbacksRemaining())) {
                            // Sign-out starts before the HUD is dismissed.
                            onGneralSignOutConferm();
                            if (mProgressHUD != null)
                                mProgressHUD.dismiss();

                        } else {
                            if (mProgressHUD != null)
                                mProgressHUD.dismiss();
                            String logOutMessage = getResources()
                                    .getString(R.string.unable_to_sync_msg1);
                            OkMessageAlert okAlert = new OkMessageAlert(DashboardActivity.this, logOutMessage, false, OkButtonActions.no_action);
                            okAlert.setCancelable(false);
                            okAlert.show();
                        }

                    } else {
                        try {
                            // The "10000" default keeps a missing count from showing the run-out
                            // banner.
                            remainingResponses = PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, "10000");
                        } catch (Exception e) {
                            AppLog.log(true, e.getMessage());
                        }


                        try {

                            upgradePlanUrl = PreferenceManager.getInstance().getString(StaticVariables.UPGRADEPLANURL, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }

                        try {

                            purchaseExtraServeysUrl = PreferenceManager.getInstance().getString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }

                        try {

                            renewUrl = PreferenceManager.getInstance().getString(StaticVariables.RENEW_URL, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }


                        try {

                            isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }

                        try {

                            isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }
                        try {

                            numberOfDaysLeft = PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "");
                        } catch (Exception e) {

                            AppLog.log(true, e.getMessage());
                        }

                        // Without the loader, device deactivation still takes priority over the
                        // expiry and quota banners.
                        if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false)) {

                            if (mProgressHUD != null)
                                mProgressHUD.dismiss();
                            OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
                            okMessageAlert.setCancelable(false);
                            okMessageAlert.show();
                        } else if (isExpire.equalsIgnoreCase("1")) {

                            if (isTrial.equalsIgnoreCase("1")) {

                                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                                upgradePlanText.setText(getResources().getString(R.string.trial_expire_msg));
                            } else {
                                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                                upgradePlanText.setText(getResources().getString(R.string.non_trial_expire_msg));
                            }

                        } else if (!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0) {

                            upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                            upgradePlanText.setText(getResources().getString(R.string.plan_run_out_of_feedback_msg));
                        } else {
                            upgradePlaneStrip.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Broadcasts from other senders react only to device deactivation.
                    if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false)) {

                        if (mProgressHUD != null)
                            mProgressHUD.dismiss();
                        OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
                        okMessageAlert.setCancelable(false);
                        okMessageAlert.show();
                    }
                }
            }
        }

        private class Receiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context arg0, Intent arg1) {

            }
        }

        private class OfflineFormCountReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context arg0, Intent arg1) {

                // A broadcast without the count resets it to 0.
                numberOfFeebackRemaining = arg1.getIntExtra(
                        "offline_form_count", 0);

                // This runs on the shared thread pool, so the refresh can overlap other AsyncTasks
                // instead of waiting in the default serial queue.
                new RefreshSurveyListTask(false, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            }
        }

}
