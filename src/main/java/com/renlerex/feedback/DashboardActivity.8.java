package com.renlerex.feedback;

import Utils.AppLog;
import Utils.SortDashboardSurvey;
import Utils.StaticVariables;
import Utils.UtilityFunctions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.enums.AppMode;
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
import com.renlerex.feedback.submit_data.SubmitData;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Dashboard screen: lists the surveys from the local cache, reports device status and starts the
 * offline sync. surveyArrayList is the list shown. tempArrayList is the sorted list before
 * work-space grouping.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {
    private DashboardRecycViewAdapterForList adapterSurvey;
    private JSONArray branchArray;
    private DownloadCompInfoTask checkUpdatesAsyncTasks;
    private Context context;
    private ArrayList<String> currentSurveyIdList;
    private EditText editTextSurveySearch;
    private AppCompatImageView editTextSurveySearchClearBtn;
    private DashboardViewModel mDashboardViewModel;
    private List<DashboardSurveyListData> surveyArrayList;
    private List<DashboardSurveyListData> tempArrayList;
    private String templateName = "";


    /**
     * Sends battery, charger and preview-mode status for this device. Nothing is sent without a
     * stored user id or while the view model is null. Errors are only logged.
     */
    private void sendInternetStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put(Constant.KEYWORD, "DeviceAppStatus");
        String testMode = PreferenceManager.getInstance().getString(StaticVariables.TEST_MODE, "");
        try {
            params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            params.put(Constant.BATTERY_LEVEL, UtilityFunctions.batteryLevel(this));
            params.put(Constant.IS_CHARGER_PLUGGED_IN, UtilityFunctions.IsChargerPluggedIn(this));
            // Preview mode is "1" only when the stored test mode is "on" in any case. An unset
            // test mode counts as off.
            if (testMode.equalsIgnoreCase("on"))
                params.put(Constant.IS_PREVIEW_MODE, "1");
            else
                params.put(Constant.IS_PREVIEW_MODE, "0");
            if (PreferenceManager.getInstance().getString("LoginUser_Id", null) != null) {
                if (mDashboardViewModel != null) {
                    mDashboardViewModel.hitDeviceInternetStatusAPI(params);
                }
            }
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
    }

    /**
     * After device info was sent, requests company info with the stored login values.
     */
    @Override
    public void onSendDeviceInfoTaskSuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "CompanyInfo");
        params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
        params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
        params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        context.getString(R.string.checking_for_updates);
        // The success text for a just-added template is built only when both extras exist, the
        // flag is true and the name is non-empty. The extras are then cleared so a later call on
        // the same intent does not repeat it.
        if (getIntent() != null && getIntent().hasExtra("is_survey_adding") && getIntent().hasExtra("template_name") && getIntent().getBooleanExtra("is_survey_adding", false)) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("template_name"))) {
                templateName = getIntent().getStringExtra("template_name") + " was added successfully";
                getIntent().putExtra("template_name", "");
                getIntent().putExtra("is_survey_adding", false);
            }
        }
        if (checkUpdatesAsyncTasks != null) {
            checkUpdatesAsyncTasks = null;
        }
        // Each call replaces the previous task reference with a new task.
        checkUpdatesAsyncTasks = new DownloadCompInfoTask(false, this, params);

    }

    /**
     * context must be an Activity. The result is width*height in pixels, for example "1080*1920".
     */
    private String getDeviceResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }


    /**
     * Sync runs only when app_mode holds something other than offline_mode, and an unset mode
     * counts as offline. The service starts only if cached submissions exist and it is not already
     * running.
     */
    private void startAutoSyncService() {
        //calling sync service
        if (!PreferenceManager.getInstance().getString(
                "app_mode",
                AppMode.offline_mode.toString()).
                equalsIgnoreCase(
                        "offline_mode")) {
            SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
            List<SubmitData> allSubmitList = submitCacheDataBaseHandler.getAllData();
            // The handler is closed right after reading, before the service is started.
            submitCacheDataBaseHandler.close();
            if (!allSubmitList.isEmpty()) {
                boolean isAlreadyRunning = isSubmitDataServiceRunning();
                if (!isAlreadyRunning) {
                    try {
                        Intent syncIntent = new Intent(context, OfflineDataSyncService.class);
                        // Marks this as an automatic start from this screen, not a manual sync.
                        syncIntent.putExtra(StaticVariables.START_SERVICE_ID, "DashboardActivity");
                        syncIntent.putExtra(StaticVariables.IS_MANUAL_SYNC, false);
                        context.startService(syncIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void refreshSurveyListData() {
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        List<AssignedSurveyData> assignedSurveyDataList = submitCacheDataBaseHandler.getSurveyData(currentSurveyIdList);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String strDate = sdf.format(calendar.getTime());
        String date = strDate.split(" ")[0];
        // The format begins with the unpadded day of month, so the first token parses to a number
        // from 1 to 31. Month and year are not compared.
        int currentDateOfMonth = Integer.parseInt(date);
        // One null slot per survey read, so set() below can put a survey at its position in
        // currentSurveyIdList. Surveys whose id is not in that list are appended after the slots.
        List<DashboardSurveyListData> dashboardSurveyListDataList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < assignedSurveyDataList.size(); i++) {
            dashboardSurveyListDataList.add(null);
        }
        DashboardSurveyListData dashboardSurveyListData;
        for (int j = 0; j < assignedSurveyDataList.size(); j++) {
            dashboardSurveyListData = new DashboardSurveyListData();
            try {
                dashboardSurveyListData.setSurveyID(assignedSurveyDataList.get(j).getSurveyID());
                dashboardSurveyListData.setSurveyName(assignedSurveyDataList.get(j).getSurveyName());
                dashboardSurveyListData.setWorkSpaceId(assignedSurveyDataList.get(j).getWorkspaceId());
                dashboardSurveyListData.setBranchListForSurvey(assignedSurveyDataList.get(j).getSurveyBranchList());
                dashboardSurveyListData.setSurveyJSON(assignedSurveyDataList.get(j).getSurveyJSON());
                dashboardSurveyListData.setBg_survey_image(assignedSurveyDataList.get(j).getCustomerDashSurveyImage());
                dashboardSurveyListData.setSurveyLastSync(assignedSurveyDataList.get(j).getSyncTime());

                // The counter is stored per survey as "count~dayOfMonth", for example "12~7" means
                // 12 feedbacks counted on day 7. The default "0~0" carries day 0, which never
                // equals a real day, so a survey with no stored counter takes the reset branch. A
                // malformed value here throws to the outer catch and the survey is left out of the
                // list.
                int todaysDate = Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[1]);
                if (currentDateOfMonth != todaysDate) {
                    // On a new day the counter restarts at "0~0", so the count read back on the
                    // next line is always 0.
                    PreferenceManager.getInstance().putString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0");
                    int feedbackTaken = Integer.valueOf(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[0]);
                    //TEXT ON FEEDBACKS TAKEN TODAY LABEL
                    if (feedbackTaken > 9999)
                        dashboardSurveyListData.setSurveyTakenToday("9999+");
                    else
                        dashboardSurveyListData.setSurveyTakenToday(String.valueOf(feedbackTaken));
                } else {
                    // If the count part does not parse, the label falls back to 0 and the survey
                    // stays in the list.
                    int feedbackTaken = 0;
                    try {
                        feedbackTaken = Integer.valueOf(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[0]);
                    } catch (Exception e) {
                        AppLog.log(true, e.getMessage());
                    }
                    // Counts above 9999 show as "9999+", so 10000 becomes "9999+" while 9999 stays
                    // "9999".
                    if (feedbackTaken > 9999)
                        dashboardSurveyListData.setSurveyTakenToday("9999+");
                    else
                        dashboardSurveyListData.setSurveyTakenToday(String.valueOf(feedbackTaken));
                }

                int count = submitCacheDataBaseHandler.getCountofoffineformforsurvey(assignedSurveyDataList.get(j).getSurveyID());
                // Flags below are stored as strings, and only "true" in any letter case counts as
                // set. A null flag string throws and the survey is left out.
                dashboardSurveyListData.setSurveyToBeSync(Integer.toString(count));
                //SET SURVEY DOWNLOADED(TRUE/FALSE) HERE
                dashboardSurveyListData.setIsDownloaded(assignedSurveyDataList.get(j).getSurveyDownloaded().equalsIgnoreCase("true"));
                //SET SURVEY UPDATE AVAILABLE(TRUE/FALSE) HERE
                dashboardSurveyListData.setIsUpdateAvailable(assignedSurveyDataList.get(j).getIsUpdateAvailable().equalsIgnoreCase("true"));
                //SET SURVEY VIEW MODE HERE
                dashboardSurveyListData.setSurveyViewMode(assignedSurveyDataList.get(j).getSurveyViewMode());
                //SET SURVEY DOWNLOADING STATE(TRUE/FALSE) HERE
                dashboardSurveyListData.setISCurrentlyDownloading(false);

                dashboardSurveyListData.setDefaultLanguage(assignedSurveyDataList.get(j).getDefaultLanguage());

                dashboardSurveyListData.setShowIntroPage(assignedSurveyDataList.get(j).getShowIntroPage());

                dashboardSurveyListData.setOtpValidation(assignedSurveyDataList.get(j).getOtpValidation());

                dashboardSurveyListData.setClickThroughSurvey(assignedSurveyDataList.get(j).getClickThroughSurvey());

                dashboardSurveyListData.setExitMode(assignedSurveyDataList.get(j).getExitMode());

                dashboardSurveyListData.setSurveyMode(assignedSurveyDataList.get(j).getSurveyMode());

                dashboardSurveyListData.setShowStaffScreenInAssistantMode(assignedSurveyDataList.get(j).getShowStaffScreenInAssistantMode());

                dashboardSurveyListData.setDateTimeSurveyUpdated(assignedSurveyDataList.get(j).getDateTimeSurveyUpdated());

                //IF ERROR MESSAGE AVAILABLE FOR THIS SURVEY
                dashboardSurveyListData.setError_msg(assignedSurveyDataList.get(j).getError_msg());

                if (getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()) == -1)
                //ADD DATA TO LIST OF OBJECTS
                {
                    dashboardSurveyListDataList.add(dashboardSurveyListData);
                } else {
                    // The position comes from currentSurveyIdList. An index at or past the number
                    // of surveys read makes set() throw, and the catch then leaves this survey
                    // out.
                    dashboardSurveyListDataList.set(getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()), dashboardSurveyListData);
                }
            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }
        }
        try {
            // If the comparator throws, the list keeps its build order. It is reversed either way,
            // so the screen shows the opposite of SortDashboardSurvey's order.
            Collections.sort(dashboardSurveyListDataList, new SortDashboardSurvey());
        } catch (Exception e) {
            String error = e.getMessage();
        }
        Collections.reverse(dashboardSurveyListDataList);
        // Taken before work-space grouping. With no work space selected, this is the same list
        // object as surveyArrayList.
        tempArrayList = dashboardSurveyListDataList;
        List<DashboardSurveyListData> myWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
        List<DashboardSurveyListData> otherWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
        // When a work space is selected its surveys move to the front. The split walks the list in
        // order, so both groups keep their sorted order.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID))) {
            // redorder the list in case of work space is set
            for (int i = 0; i < dashboardSurveyListDataList.size(); i++) {
                if (PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID).equals(dashboardSurveyListDataList.get(i).getWorkSpaceId())) {
                    myWorkSpaceSurveyList.add(dashboardSurveyListDataList.get(i));
                } else {
                    otherWorkSpaceSurveyList.add(dashboardSurveyListDataList.get(i));
                }
            }
            // the new list is concated from two list for have ordering in case of workspace selected
            myWorkSpaceSurveyList.addAll(otherWorkSpaceSurveyList);
            surveyArrayList = myWorkSpaceSurveyList;
        } else {
            surveyArrayList = dashboardSurveyListDataList;
        }

        submitCacheDataBaseHandler.close();
        // The adapter is rebuilt first and then the text still in the search box is applied again,
        // so a refresh keeps an active filter. The clear button shows only for non-empty search
        // text.
        setAdapterToSurveyList();
        String searchedText = editTextSurveySearch.getText().toString();
        if (!searchedText.equalsIgnoreCase("")) {
            editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
        } else {
            editTextSurveySearchClearBtn.setVisibility(View.GONE);
        }
        if (adapterSurvey != null)
            adapterSurvey.getFilter().filter(searchedText);

        try
        {
            String branchList=PreferenceManager.getInstance().getString("branchList", "[]");
            // With no stored list this becomes an empty array. On a parse failure branchArray
            // keeps its previous value.
            branchArray=new JSONArray(branchList);
        }catch (Exception e)
        {
            AppLog.log(true,e.getMessage());
        }

    }

    /**
     * Case-insensitive match against currentSurveyIdList. Returns the first matching position, or
     * -1 when the id is absent or the list is empty. currentSurveyIdList must not be null.
     */
    private int getListIndexAccordingToNewSurveyList(String surveyID) {
        for (int i = 0; i < currentSurveyIdList.size(); i++) {
            if (currentSurveyIdList.get(i).equalsIgnoreCase(surveyID))
                return i;
        }
        return -1;
    }

    /**
     * Builds the same lists as refreshSurveyListData, but does not rebuild the adapter, reapply
     * the search filter or reload branches.
     */
    private void refreshSurveyListData2() {
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        List<AssignedSurveyData> assignedSurveyDataList = submitCacheDataBaseHandler.getSurveyData(currentSurveyIdList);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String strDate = sdf.format(calendar.getTime());
        String date = strDate.split(" ")[0];
        int currentDateOfMonth = Integer.parseInt(date);
        List<DashboardSurveyListData> dashboardSurveyListDataList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < assignedSurveyDataList.size(); i++) {
            dashboardSurveyListDataList.add(null);
        }
        DashboardSurveyListData dashboardSurveyListData;
        for (int j = 0; j < assignedSurveyDataList.size(); j++) {
            dashboardSurveyListData = new DashboardSurveyListData();
            try {
                dashboardSurveyListData.setSurveyID(assignedSurveyDataList.get(j).getSurveyID());
                dashboardSurveyListData.setSurveyName(assignedSurveyDataList.get(j).getSurveyName());
                dashboardSurveyListData.setWorkSpaceId(assignedSurveyDataList.get(j).getWorkspaceId());
                dashboardSurveyListData.setBranchListForSurvey(assignedSurveyDataList.get(j).getSurveyBranchList());
                dashboardSurveyListData.setSurveyJSON(assignedSurveyDataList.get(j).getSurveyJSON());
                dashboardSurveyListData.setBg_survey_image(assignedSurveyDataList.get(j).getCustomerDashSurveyImage());
                dashboardSurveyListData.setSurveyLastSync(assignedSurveyDataList.get(j).getSyncTime());

                // a failure in the feedbacks taken today counter does not drop the survey from the list
                try {
                    int todaysDate = Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[1]);
                    if (currentDateOfMonth != todaysDate) {
                        PreferenceManager.getInstance().putString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0");
                        int feedbackTaken = 0;
                        try {
                            feedbackTaken = Integer.valueOf(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[0]);
                        } catch (Exception e) {
                            AppLog.log(true, e.getMessage());
                        }
                        //TEXT ON FEEDBACKS TAKEN TODAY LABEL
                        if (feedbackTaken > 9999)
                            dashboardSurveyListData.setSurveyTakenToday("9999+");
                        else
                            dashboardSurveyListData.setSurveyTakenToday(String.valueOf(feedbackTaken));
                    } else {
                        int feedbackTaken = 0;
                        try {
                            feedbackTaken = Integer.valueOf(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[0]);
                        } catch (Exception e) {
                            AppLog.log(true, e.getMessage());
                        }
                        if (feedbackTaken > 9999)
                            dashboardSurveyListData.setSurveyTakenToday("9999+");
                        else
                            dashboardSurveyListData.setSurveyTakenToday(String.valueOf(feedbackTaken));
                    }
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }

                int count = submitCacheDataBaseHandler.getCountofoffineformforsurvey(assignedSurveyDataList.get(j).getSurveyID());
                dashboardSurveyListData.setSurveyToBeSync(Integer.toString(count));
                dashboardSurveyListData.setIsDownloaded(assignedSurveyDataList.get(j).getSurveyDownloaded().equalsIgnoreCase("true"));
                dashboardSurveyListData.setIsUpdateAvailable(assignedSurveyDataList.get(j).getIsUpdateAvailable().equalsIgnoreCase("true"));
                dashboardSurveyListData.setSurveyViewMode(assignedSurveyDataList.get(j).getSurveyViewMode());
                dashboardSurveyListData.setISCurrentlyDownloading(false);

                dashboardSurveyListData.setDefaultLanguage(assignedSurveyDataList.get(j).getDefaultLanguage());

                dashboardSurveyListData.setShowIntroPage(assignedSurveyDataList.get(j).getShowIntroPage());

                dashboardSurveyListData.setOtpValidation(assignedSurveyDataList.get(j).getOtpValidation());

                dashboardSurveyListData.setClickThroughSurvey(assignedSurveyDataList.get(j).getClickThroughSurvey());

                dashboardSurveyListData.setExitMode(assignedSurveyDataList.get(j).getExitMode());

                dashboardSurveyListData.setSurveyMode(assignedSurveyDataList.get(j).getSurveyMode());

                dashboardSurveyListData.setShowStaffScreenInAssistantMode(assignedSurveyDataList.get(j).getShowStaffScreenInAssistantMode());

                dashboardSurveyListData.setDateTimeSurveyUpdated(assignedSurveyDataList.get(j).getDateTimeSurveyUpdated());

                dashboardSurveyListData.setError_msg(assignedSurveyDataList.get(j).getError_msg());

                if (getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()) == -1) {
                    dashboardSurveyListDataList.add(dashboardSurveyListData);
                } else {
                    dashboardSurveyListDataList.set(getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()), dashboardSurveyListData);
                }
            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }
        }
        try {
            Collections.sort(dashboardSurveyListDataList, new SortDashboardSurvey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(dashboardSurveyListDataList);
        List<DashboardSurveyListData> myWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
        List<DashboardSurveyListData> otherWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
        // Set before the work-space split, so it already holds the new list even if the split
        // below throws.
        tempArrayList = dashboardSurveyListDataList;
        // If the split throws, surveyArrayList keeps its previous value.
        try {
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID))) {
                // surveys of the selected work space come first
                for (int i = 0; i < dashboardSurveyListDataList.size(); i++) {
                    if (PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID).equals(dashboardSurveyListDataList.get(i).getWorkSpaceId())) {
                        myWorkSpaceSurveyList.add(dashboardSurveyListDataList.get(i));
                    } else {
                        otherWorkSpaceSurveyList.add(dashboardSurveyListDataList.get(i));
                    }
                }
                myWorkSpaceSurveyList.addAll(otherWorkSpaceSurveyList);
                surveyArrayList = myWorkSpaceSurveyList;
            } else {
                surveyArrayList = dashboardSurveyListDataList;
            }
        } catch (Exception e) {
            Log.d("ExceptiomOccured", e.getLocalizedMessage());
        }
        submitCacheDataBaseHandler.close();
    }

}
