package com.renlerex.feedback;

import Utils.AppLog;
import Utils.InternalStorage;
import Utils.StaticVariables;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.SelectDefaultBranchDialog;
import com.renlerex.feedback.dialogs.StartTestFormDialog;
import com.renlerex.feedback.dialogs.UpgradePlaneDialog;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends BaseActivity implements
        View.OnClickListener,OnBooleanValueChange, LocationListener,
        OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {

    /**
     * Set by compareListAndStartDownloadingNewSurvey on each comparison.
     */
    private int newSurveyCount            = 0;
    private int deleteSurveyCount         = 0;

    private TextView titleTxtView;
    private SelectDefaultBranchDialog selectDefaultBranchDialog;

    private boolean isSurveyStart = false;

    private DashboardSurveyListData afterPermissionData;
    private String afterBranchId;
    private String afterBrandId;
    private String isTrial;
    private String remainingResponses;
    private String isExpire;

    private DashboardRecyViewAdapter adapterSurveyGrid;
    private DashboardRecycViewAdapterForList adapterSurvey;

    private ArrayList<String> currentSurveyIdList;
    private JSONArray surveyArray;
    private JSONArray workspaceArray;

    private DownloadFormFieldsTask downloadFormFieldsTask;
    /**
     * Starts as null. It must be assigned before downloadSurveyForWhichUpdatesAreAvailable runs.
     */
    private Queue<DownloadFormFieldsTask> taskQueue = null;

    private ProgressHUD mProgressHUD;

    private DownloadCompInfoTask checkUpdatesAsyncTasks;

    private DashboardViewModel mDashboardViewModel;

    /**
     * While true, the account-migration alert is not shown after a company-info failure.
     */
    private boolean isOnClick = false;
    private List<DashboardSurveyListData> surveyArrayList;

    private Context context;

    /**
     * Queues a download for every survey that has an update or was never downloaded. Null entries
     * are skipped, and an id already in currentlyDownloadingSurveys is never queued twice.
     * taskQueue must be set before this is called.
     */
    private void downloadSurveyForWhichUpdatesAreAvailable(boolean isContinue) {

        // start executing only if the queue was empty before this call;
        // otherwise the running task continues with the queued ones
        boolean isFirstCall = taskQueue.isEmpty();
        for (int i = 0 ; i < surveyArrayList.size() ; i++){
            if (surveyArrayList.get(i) != null){
                if (surveyArrayList.get(i).isIsUpdateAvailable() || !surveyArrayList.get(i).isIsDownloaded()){
                    if (!currentlyDownloadingSurveys.contains(surveyArrayList.get(i).getSurveyID())){
                        currentlyDownloadingSurveys.add(surveyArrayList.get(i).getSurveyID());
                        Log.d("iscontinue" , "Continue not called");
                        taskQueue.add(new DownloadFormFieldsTask(DashboardActivity.this,mProgressHUD , surveyArrayList.get(i).getSurveyID(),false));
                    }else {
                        Log.d("iscontinue" , "Continue called");
                    }
                }
            }
        }

        // Only the head of the queue is started here. The tasks behind it stay queued.
        if (isFirstCall && !taskQueue.isEmpty()){
            downloadFormFieldsTask = taskQueue.poll();
            downloadFormFieldsTask.execute();
        }

    }

    /**
     * Marks the survey as downloading even when it is already in the set, so a repeat call adds no
     * duplicate. Both adapters are refreshed because either may be null, depending on which layout
     * is active.
     */
    public void downloadSurvey(String surveyId){
        if (!currentlyDownloadingSurveys.contains(surveyId)){
            currentlyDownloadingSurveys.add(surveyId);
        }
        downloadFormFieldsTask = new DownloadFormFieldsTask(DashboardActivity.this,mProgressHUD , surveyId,false);
        if (adapterSurvey != null){
            adapterSurvey.notifyDataSetChanged();
        }
        if (adapterSurveyGrid != null){
            adapterSurveyGrid.notifyDataSetChanged();
        }
    }

    private void requestLocationPermissions(){
        ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1080);
    }

    /**
     * Gathers the permissions that the stored form's fields need. Only when none are missing does
     * it go on to open the form or show a plan dialog.
     */
    public void startFeedbackFormActivity(DashboardSurveyListData afterPermissionData,String afterBranchId,String afterBrandId){

        //feature_permission collects every permission the form's fields need,
        //since more than one may be required at once (e.g. location fields)
        this.afterPermissionData = afterPermissionData;
        this.afterBranchId =afterBranchId;
        this.afterBrandId = afterBrandId;
        FeedBackFormMultipleScreens mScreensObject = null;
        try {
            mScreensObject = (FeedBackFormMultipleScreens) InternalStorage.readObject(DashboardActivity.this, "feedback_form_object"+afterPermissionData.getSurveyID());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

       ArrayList<Screen> screens = mScreensObject.getScreens();
        // A set, so a form with both a camera and a barcode field still asks for CAMERA only once.
        Set<String> feature_permission = new HashSet<>();
       for (int i = 0 ; i< screens.size(); i++){

           if (screens.get(i).getFields().size() > 0){
               for (int j = 0 ; j < screens.get(i).getFields().size() ; j++){
                   String field_name =  ((Field) screens.get(i).getFields().get(j)).getFieldName();
                    Log.d("field_names" , field_name);

                   switch (field_name)
                   {
                       case "geo_location":
                           // A missing fine-location grant adds both fine and coarse, so they are
                           // requested as a pair.
                           if(ContextCompat.checkSelfPermission(context,  Manifest.permission.ACCESS_FINE_LOCATION) !=
                                   PackageManager.PERMISSION_GRANTED) {
                               feature_permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
                               feature_permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                           }
                           break;
                       case "camera":
                       case "video_asset":
                       case "image_asset":

                           int mCameraPermission_granted = ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.CAMERA);

                           int mExternalStoragePermission_granted = ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE);

                           ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                           // Write-storage is requested for media fields only below Android 13
                           // (TIRAMISU). From API 33 on, only CAMERA can be added here.
                           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                               if (mExternalStoragePermission_granted != PackageManager.PERMISSION_GRANTED){
                                   feature_permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                               }
                           }

                           if (mCameraPermission_granted != PackageManager.PERMISSION_GRANTED){
                               feature_permission.add(Manifest.permission.CAMERA);
                           }
                           break;
                       // Signature fields add write-storage on every SDK level, unlike the media
                       // fields above.
                       case "signature":
                           int mSignature_show = ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE);
                           if (mSignature_show != PackageManager.PERMISSION_GRANTED){
                               feature_permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                           }
                           break;
                       case "barcode":
                           int mBarcode_show = ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.CAMERA);
                            if (mBarcode_show != PackageManager.PERMISSION_GRANTED){
                                feature_permission.add(Manifest.permission.CAMERA);
                            }
                            break;
                       default:
                           break;
                   }
               }
           }
       }
       // Only the first permission in the set's iteration order picks which request goes out. Any
       // other missing permissions are not requested in this call.
       if (feature_permission.size() > 0){
           ArrayList<String> featurePermissions = new ArrayList<>(feature_permission);

           if (featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) || featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION))
           {
               // Location goes out under request code 1080 and storage under 1083. Camera is
               // handed to requestCameraPermission with the whole list.
               requestLocationPermissions();
           }else if (featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.CAMERA))
           {
               requestCameraPermission(featurePermissions);
           }else if (!featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)
                   && featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE))
           {
               ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                       Manifest.permission.WRITE_EXTERNAL_STORAGE, }, 1083);
           }

       }else{
           // Set before the checks below. It is put back to false only on the expired-account
           // path.
           isSurveyStart = true;

           String surveyMode = afterPermissionData.getSurveyMode();
           String showStaffScreenInAssistantMode = afterPermissionData.getShowStaffScreenInAssistantMode();
           Intent intent = null;
           // Mode "K" always opens FeedbackFormActivity. Other modes open ServerFormActivity
           // unless the staff-screen flag is "0".
           if (surveyMode.equalsIgnoreCase("K")){
               intent = new Intent(DashboardActivity.this,FeedbackFormActivity.class);
           }else {
               if (showStaffScreenInAssistantMode.equalsIgnoreCase("0")){
                   intent = new Intent(DashboardActivity.this,FeedbackFormActivity.class);
               }else {
                   intent = new Intent(new Intent(DashboardActivity.this, ServerFormActivity.class));
               }
           }

           intent.putExtra(Constant.DASHBOARD_SURVEY_DATA,afterPermissionData);
           intent.putExtra("BranchID",afterBranchId);
           intent.putExtra(Constant.BRAND_ID,afterBrandId);
           intent.putExtra(Constant.IS_PREVIEW_TEMPLATE,false);
           // Defaults to "" so that a failed preference read counts as test mode off.
           String isTestModeOn = "";
           try {
               isTestModeOn = PreferenceManager.getInstance().getString(StaticVariables.TEST_MODE, "");
           }catch (Exception e){
               AppLog.log(true,e.getMessage());
           }

           // Order matters. Test mode is checked first, so a test run shows StartTestFormDialog
           // even on an expired plan or with no responses left.
           if (isTestModeOn.equalsIgnoreCase("on")){
               StartTestFormDialog startTestFormDialog = new StartTestFormDialog(DashboardActivity.this,intent);
               startTestFormDialog.show();
           }else if(isExpire.equalsIgnoreCase("1")){
               isSurveyStart = false;
               if(isTrial.equalsIgnoreCase("1")){
                   UpgradePlaneDialog upgradePlaneDialog = new UpgradePlaneDialog(context, getResources().getString(R.string.trial_expire_msg_for_dialog), true, StaticVariables.TAKE_FEEDBACK,intent);
                   upgradePlaneDialog.show();
               }else {
                   UpgradePlaneDialog upgradePlaneDialog = new UpgradePlaneDialog(context, getResources().getString(R.string.non_trial_expire_msg_for_dialog), true, StaticVariables.TAKE_FEEDBACK,intent);
                   upgradePlaneDialog.show();
               }
           }else if(!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0){
               UpgradePlaneDialog upgradePlaneDialog = new UpgradePlaneDialog(context, getResources().getString(R.string.plan_run_out_of_feedback_msg_for_dialog), true, StaticVariables.TAKE_FEEDBACK,intent);
               upgradePlaneDialog.show();
           }else {
               startActivity(intent);
           }
       }
    }


    /**
     * Failure path for non-SOAP downloads; the list row is updated with isSoapCall false.
     */
    @Override
    public void onException(Exception exception, String surveyID) {

        try {
            if (mProgressHUD != null){
                if (mProgressHUD.isShowing()){
                    mProgressHUD.dismiss();
                }
            }
        }
        catch(Exception e){
            AppLog.log(true,e.getMessage());
        }
        if (downloadFormFieldsTask != null){
            Log.d("asynccancel" , "Canceled call at 3939");
        }

        // Run on the UI thread because updateList drives the view model and adapters, and callers
        // may report from a background thread.
        runOnUiThread(() -> {
            if(exception.getMessage()!=null && !exception.getMessage().equalsIgnoreCase("")){
                // A cancelled task stops OfflineDataSyncService and leaves the list row unchanged.
                if (exception.getMessage().equalsIgnoreCase("TaskCancelled")){
                    Intent intent = new Intent(getApplicationContext(),OfflineDataSyncService.class);
                    stopService(intent);
                }
                else if(exception.getMessage().equalsIgnoreCase("Error while downloading images")){
                    updateList(surveyID,false, true, getResources().getString(R.string.ErrorDownloadingImgeMsg));
                }else if(exception.getMessage().equalsIgnoreCase("No active form exists")){
                    updateList(surveyID,false, true,"No active form exists");
                }
                else {
                    updateList(surveyID,false, true, exception.getMessage());
                }
            }
            else{
                // A null or empty message falls back to the generic error string.
                updateList(surveyID,false, true, getResources().getString(R.string.Something_went_wrong_txt));
            }
        });

    }


    /**
     * Builds the "CheckFormUpdate" request. Surveys with no modified date are left out. For one
     * survey the array is [{"ModifiedDate":…,"FeedbackFormId":…}].
     */
    private HashMap<String,String> createJsonData(List<DashboardSurveyListData> surveys){
        HashMap<String,String> hash = new HashMap<>();
        JSONArray array = new JSONArray();
        for (DashboardSurveyListData surveyListData : surveys) {
            JSONObject jsonObject = new JSONObject();
            if (surveyListData != null){
                try {
                    if (surveyListData.getDateTimeSurveyUpdated() != null){
                        jsonObject.put("ModifiedDate", surveyListData.getDateTimeSurveyUpdated());
                        jsonObject.put("FeedbackFormId", surveyListData.getSurveyID());
                        array.put(jsonObject);
                    }
                } catch (JSONException e) {
                   AppLog.log(true,e.getMessage());
                }
            }
        }
        hash.put("Keyword", "CheckFormUpdate");
        // If reading preferences throws, the keys from that point on are missing. Only "Keyword"
        // is always present.
        try {
            hash.put("UserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
            hash.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
            hash.put("Token", PreferenceManager.getInstance().getString("Token", null));
            hash.put("SurveyArray", array.toString());
        }
        catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        return hash;
    }

    /**
     * Dimensions can change with orientation, so the adapter and title sizing are applied again. A
     * branch dialog that is showing is shown again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (selectDefaultBranchDialog != null && selectDefaultBranchDialog.isShowing()){
            selectDefaultBranchDialog.show();
        }
        setAdapterToSurveyList();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX. getDimension already returns pixels, so the size
        // is not scaled a second time.
        titleTxtView.setTextSize(0, (int) getResources().getDimension(R.dimen.dasboard_title_txt_size));
        titleTxtView.setPadding(0,(int) getResources().getDimension(R.dimen.dasboard_title_txt_padding),0,(int) getResources().getDimension(R.dimen.dasboard_title_txt_padding));


    }


    /**
     * Same handling as the two-argument onException, but rows are updated with isSoapCall true.
     */
    @Override
    public void onException(Exception exception, String surveyID, boolean showMsg) {
        try {
            if (mProgressHUD != null){
                if (mProgressHUD.isShowing()){
                    mProgressHUD.dismiss();
                }
            }
        }
        catch(Exception e){
            AppLog.log(true,e.getMessage());
        }

        if (downloadFormFieldsTask != null){
            Log.d("asynccancel" , "Canceled call at 4162");
        }

        runOnUiThread(() -> {
            if(exception.getMessage()!=null && !exception.getMessage().equalsIgnoreCase("")){
                if (exception.getMessage().equalsIgnoreCase("TaskCancelled")){
                    Intent intent = new Intent(getApplicationContext(),OfflineDataSyncService.class);
                    stopService(intent);
                }
                else if(exception.getMessage().equalsIgnoreCase("Error while downloading images")){
                    updateList(surveyID,true, true, getResources().getString(R.string.ErrorDownloadingImgeMsg));
                }else if(exception.getMessage().equalsIgnoreCase("No active form exists")){
                    updateList(surveyID,true, true,"No active form exists");
                }
                else {
                    updateList(surveyID,true, true, exception.getMessage());
                }
            }
            else{
                updateList(surveyID,true, true, getResources().getString(R.string.Something_went_wrong_txt));
            }
        });

    }


    /**
     * Falls back to the cached survey and workspace JSON when the company-info call fails. Each
     * defaults to "[]", and both are reset to empty if either fails to parse.
     */
    @Override
    public void OnCompanyInfoException(Exception exception) {
        try {
            if (mProgressHUD != null){
                if (mProgressHUD.isShowing()){
                    mProgressHUD.dismiss();
                }
            }
        }
        catch(Exception e){
           AppLog.log(true,e.getMessage());
        }
        if (checkUpdatesAsyncTasks != null){
            checkUpdatesAsyncTasks = null;
        }

        runOnUiThread(() -> {

            try {
                String surveyJson = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
                String workSpaceJson = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
                surveyArray = new JSONArray(surveyJson);
                workspaceArray = new JSONArray(workSpaceJson);

            } catch (Exception e) {
                AppLog.log(true,e.getMessage());
                surveyArray = new JSONArray();
                workspaceArray = new JSONArray();
            }

            // Rebuilt from the cache. Entries without a "SurveyId" are logged and skipped.
            currentSurveyIdList.clear();

            for (int i = 0; i < surveyArray.length(); i++)
            {
                try {
                    currentSurveyIdList.add(surveyArray.getJSONObject(i).getString("SurveyId"));
                } catch (JSONException e) {
                    AppLog.log(true,e.getMessage());
                }
            }

            // Migration messages are compared exactly, case included. The alert cannot be
            // cancelled and is suppressed while isOnClick is true. Any other failure refreshes the
            // list from the cache.
            if (!isOnClick && (exception.getMessage().equals("Account Migration is completed") ||  exception.getMessage().equals("Account Migration in Progress"))){
                OkMessageAlert okMessageAlert = new OkMessageAlert(this,getString(R.string.account_migration_text),true, OkButtonActions.on_account_migration,1);
                okMessageAlert.show();
                okMessageAlert.setCancelable(false);
            }else{
                new RefreshSurveyListTask(false,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } );
    }


    /**
     * listA entries missing from listB count as deleted, and listB entries missing from listA
     * count as new and are returned. Example: A=[1,2], B=[2,3] gives deleteSurveyCount 1,
     * newSurveyCount 1, returns [3]. A duplicate in listB is counted once per occurrence.
     */
    private ArrayList<String> compareListAndStartDownloadingNewSurvey(ArrayList<String> listA, ArrayList<String> listB){


        ArrayList<String> newSurveyIds = new ArrayList<>();
        // Counters are reset on every call, so they reflect only the latest comparison.
        newSurveyCount = 0;
        deleteSurveyCount = 0;

        for (String idA : listA){
            if (!listB.contains(idA)){
                deleteSurveyCount++;
            }
        }

        for (String idB : listB){
            if (!listA.contains(idB)){
                newSurveyCount++;
                newSurveyIds.add(idB);
            }
        }

        return newSurveyIds;

    }


    private void updateList(String surveyID,boolean isSoapCall, boolean isCallBack, String errorMessage){

        mDashboardViewModel.updateListTask(surveyID, isSoapCall,isCallBack, errorMessage, currentSurveyIdList,"9999+");

    }

    /**
     * Never shown once the app is marked rated on Google Play. Each later showing needs a longer
     * gap since the last dismissal.
     */
    private void showAppRatingDialog(){

        try {

            int isFeedbackTaken = PreferenceManager.getInstance().getInt("total_feedback_count", 0);

            int appOpenCount = PreferenceManager.getInstance().getInt("app_open_count", 0);

            int rateAppDialogShownCount = PreferenceManager.getInstance().getInt("rate_app_dialog_show_count", 0);

            // A stored time of 0 makes elapsedTime the current epoch time, so the time conditions
            // below pass on first use.
            long appDialogLastDismissTime = PreferenceManager.getInstance().getLong("last_app_rate_dialog_dissmiss_time", 0L);
            boolean isAppRatedOnPlayStore = PreferenceManager.getInstance().getBoolean("is_app_rated_on_google_play", false);

            long elapsedTime = System.currentTimeMillis() - appDialogLastDismissTime;

            if (isAppRatedOnPlayStore) {
                return;
            }

            switch (rateAppDialogShownCount) {
                case 0:
                    // First prompt: at least 5 feedbacks with more than 5 app opens, or at least
                    // 10 feedbacks with 2 or more opens.
                    if ((isFeedbackTaken >= 5 && appOpenCount > 5) || (isFeedbackTaken >= 10 && appOpenCount >= 2)) {
                        RateAppDialog rateAppDialog = new RateAppDialog(context, DashboardActivity.this);
                        // Touching outside does not dismiss the dialog.
                        rateAppDialog.setCanceledOnTouchOutside(false);
                        rateAppDialog.show();
                    }
                    break;

                case 1:
                    // 2592000000 ms is 30 days.
                    if(isFeedbackTaken>=5 && elapsedTime>=2592000000L){
                        RateAppDialog rateAppDialog=new RateAppDialog(context, DashboardActivity.this);
                        rateAppDialog.setCanceledOnTouchOutside(false);
                        rateAppDialog.show();
                    }
                    break;

                case 2:
                    // 15550000000 ms is about 180 days.
                    if (isFeedbackTaken >= 5 && elapsedTime >= 15550000000L){
                        RateAppDialog rateAppDialog=new RateAppDialog(context, DashboardActivity.this);
                        rateAppDialog.setCanceledOnTouchOutside(false);
                        rateAppDialog.show();
                    }
                    break;

                default:
                    // 31100000000 ms is about 360 days, and applies to the third showing and every
                    // one after.
                    if (isFeedbackTaken >= 5 && elapsedTime >= 31100000000L){
                        RateAppDialog rateAppDialog=new RateAppDialog(context, DashboardActivity.this);
                        rateAppDialog.setCanceledOnTouchOutside(false);
                        rateAppDialog.show();
                    }
                    break;

            }


        }catch (Exception ex){
            AppLog.log(true, ex.getMessage());
        }
    }
}
