package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatImageView;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.RateAppDialog;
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
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONArray;

public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange,
        LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener,
        OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner,
        OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner,
        OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner,
        OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener,
        DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {

    private boolean isCustomerMode = false;
    private JSONArray branchArray;
    private Queue<DownloadFormFieldsTask> taskQueue;
    private DownloadFormFieldsTask downloadFormFieldsTask;
    private ArrayList<String> currentSurveyIdList;
    private List<DashboardSurveyListData> surveyArrayList;
    private DashboardViewModel mDashboardViewModel;
    private AppCompatImageView editTextSurveySearchClearBtn;
    private EditText editTextSurveySearch;
    private DashboardRecyViewAdapter adapterSurveyGrid;
    private DashboardRecycViewAdapterForList adapterSurvey;
    private Context context;



    /**
     * Reloads the survey list in the background, then refreshes adapters, search filter and branch
     * list on the main thread. The flags decide whether pending survey updates are downloaded and
     * whether an update check follows.
     */
    private class RefreshSurveyListTask extends AsyncTask<Void, Void, Void> {

        boolean isDownloadSurvey, checkForupdate;

        RefreshSurveyListTask(boolean isDownloadSurvey, boolean checkForupdate) {
            this.isDownloadSurvey = isDownloadSurvey;
            this.checkForupdate = checkForupdate;
        }

        @Override
        protected Void doInBackground(Void... params) {
            refreshSurveyListData2();
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {

            if (isDownloadSurvey) {
                // download pending survey updates
                downloadSurveyForWhichUpdatesAreAvailable(false);
            }

            setDataFromOnCreate();

            // Without a list adapter, the grid is updated in place only in customer mode;
            // otherwise setAdapterToSurveyList is called.
            if (adapterSurvey == null) {

                if (adapterSurveyGrid != null && isCustomerMode) {
                    adapterSurveyGrid.updateDataList(surveyArrayList);
                } else {
                    setAdapterToSurveyList();
                }

            } else {
                adapterSurvey.updateDataList(surveyArrayList);
                if (adapterSurveyGrid != null) {
                    adapterSurveyGrid.updateDataList(surveyArrayList);
                }
            }

            // The current search text is applied again as a filter after the data swap so the
            // refreshed list still matches what was typed; empty text hides the clear button and
            // notifies the adapters instead.
            String str = editTextSurveySearch.getText().toString();
            if (!str.equalsIgnoreCase("")) {
                editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
            } else {
                editTextSurveySearchClearBtn.setVisibility(View.GONE);
                if (adapterSurvey != null) {
                    adapterSurvey.notifyDataSetChanged();
                }
                if (adapterSurveyGrid != null && isCustomerMode) {
                    adapterSurveyGrid.notifyDataSetChanged();
                }
            }
            if (adapterSurvey != null) {
                adapterSurvey.getFilter().filter(str);
            }
            try {
                // A missing branch list falls back to "[]", which parses to an empty array.
                String listArrayString = PreferenceManager.getInstance().getString("branchList", "[]");
                branchArray = new JSONArray(listArrayString);
            } catch (Exception e) {
                AppLog.log(true, Objects.requireNonNull(e.getMessage()));
            }

            // The update check runs last, after the list, filter and branches have been reloaded.
            if (checkForupdate) {
                checkForSurveyUpdate();
            }

        }

    }

    /**
     * Records the outcome of one survey download in the local database, rebuilds the list,
     * refreshes the UI and then starts the next queued download.
     */
    private class UpdateListTask extends AsyncTask<Object, Object, AssignedSurveyData> {

        String surveyToBeSync;
        String surveyId;
        String errorMsg;
        boolean isSingleSurveyDownload;
        boolean isException;
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

        /**
         * Runs on the thread that creates the task, so the view model is updated at construction,
         * before the task is executed.
         */
        UpdateListTask(String surveyId, boolean isSingleSurveyDownload, boolean isException,
                       String errorMsgString ) {
            mDashboardViewModel.updateListTask( surveyId,  isSingleSurveyDownload,  isException,
                    errorMsgString,  currentSurveyIdList,   "9999+");

            this.surveyId = surveyId;
            this.errorMsg = errorMsgString;
            this.isException = isException;
            this.isSingleSurveyDownload = isSingleSurveyDownload;
            submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        }

        @Override
        protected AssignedSurveyData doInBackground(Object... params) {
            // A failed download stores the error message and leaves the downloaded and
            // update-available flags untouched; a success marks the survey downloaded and clears
            // update-available with the string "false".
            if (isException) {
                submitCacheDataBaseHandler.setErrorMsgInTableSurveyData(surveyId, errorMsg);
            } else {
                submitCacheDataBaseHandler.setDownloadedTrueInTableSurveyData(surveyId);
                submitCacheDataBaseHandler.setUpdateAvailableInTableSurveyData(surveyId, "false");
            }
            // Number of this survey's stored offline forms, kept as text.
            surveyToBeSync = Integer.toString(submitCacheDataBaseHandler.getCountofoffineformforsurvey(surveyId));
            AssignedSurveyData ad = submitCacheDataBaseHandler.getSurveyData(surveyId);

            // Rebuilt after the row changes above so the refreshed list shows the new downloaded
            // or error state.
            refreshSurveyListData2();

            return ad;
        }


        @Override
        protected void onPostExecute(AssignedSurveyData assignedSurveyDataresult) {

            // Closed on the main thread, after doInBackground has finished all its reads and
            // writes through this handler.
            submitCacheDataBaseHandler.close();
            // Everything below, including the version save and starting the next queued download,
            // runs only when a survey row was read back.
            if (assignedSurveyDataresult != null) {
                PackageInfo info = null;
                // Stays empty if the package lookup fails, and that empty value is still saved.
                String ver = "";
                try {
                    info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    ver = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    AppLog.log(true, Objects.requireNonNull(e.getMessage()));
                }
                PreferenceManager.getInstance().putString(StaticVariables.LOGIN_APP_VERSION, ver);

                //updating adapterSurvey
                currentlyDownloadingSurveys.remove(surveyId);
                if (adapterSurvey == null) {
                    setAdapterToSurveyList();
                } else {
                    adapterSurvey.updateDataList(surveyArrayList);
                    if (adapterSurveyGrid != null) {
                        adapterSurveyGrid.updateDataList(surveyArrayList);
                    }

                }

                String str = editTextSurveySearch.getText().toString();

                if (!str.equalsIgnoreCase("")) {
                    editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
                } else {
                    editTextSurveySearchClearBtn.setVisibility(View.GONE);
                    if (adapterSurvey != null) {
                        adapterSurvey.notifyDataSetChanged();
                    }

                    if (adapterSurveyGrid != null) {
                        adapterSurveyGrid.notifyDataSetChanged();
                    }

                }
                if (adapterSurvey != null) {
                    adapterSurvey.getFilter().filter(str);
                }


                // start the next queued survey download
                try{
                    // The next queued download is started only here and only while a login token
                    // is stored, so survey downloads run one after another, each begun when the
                    // previous one's update finishes.
                    if(PreferenceManager.getInstance().getString("Token", null) != null){
                        if(!taskQueue.isEmpty()){
                            if(downloadFormFieldsTask != null){
                                downloadFormFieldsTask = null;
                            }
                            // A fresh queued task is polled each time because an AsyncTask
                            // instance can be executed only once; the isEmpty check keeps poll
                            // from returning null here.
                            downloadFormFieldsTask = taskQueue.poll();
                            downloadFormFieldsTask.execute();
                        }
                    }
                }catch (Exception e){
                    AppLog.log(true, Objects.requireNonNull(e.getMessage()));
                }
            }
        }
    }
}
