package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.WorkSpaceAdapter;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.AccountUpgradedDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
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
import com.renlerex.feedback.models.WorkspaceModel;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The dashboard screen; it receives callbacks from dialogs, async tasks and the view model through
 * the listeners it implements.
 */
public class DashboardActivity extends BaseActivity implements
        View.OnClickListener, OnBooleanValueChange, LocationListener,
        OnExceptionListener, OnSuccessListner, OnLocaleChangeListener,
        OnConfermListener, OnStartTestFormClickListener,
        OnGetAppVersionListner,
        OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {
    private WorkSpaceAdapter workSpaceAdapter;
    private JSONArray surveyArray;
    private JSONArray workspaceArray;
    private ArrayList<WorkspaceModel> workspaceModelArrayList;
    private ArrayList<String> currentSurveyIdList;
    private List<DashboardSurveyListData> surveyArrayList;
    private List<DashboardSurveyListData> tempArrayList;
    private LinearLayout surveyListLl;
    private RelativeLayout noSurveyRl;
    private RelativeLayout loaderRl;
    private TextView noActiveSurvey, noActiveSubSurvey, tvHowToCreateSurvey;
    private LinearLayout searchBarLl;
    private RelativeLayout upgradePlaneStrip;
    private TextView upgradePlanText;
    private DownloadCompInfoTask checkUpdatesAsyncTasks;
    private String templateName = "";
    private ProgressHUD mProgressHUD;
    private OkMessageAlert okMessageAlert;
    /**
     * isExpire and isTrial are read as strings and compared with "1" to mean true.
     */
    private String remainingResponses, upgradePlanUrl, purchaseExtraServeysUrl, isExpire, isTrial;
    private String companyID;

    private Context context;
    private DashboardViewModel mDashboardViewModel;
    private boolean isCustomerMode = false;
    private boolean isOnClick = false;
    private FrameLayout flToolbar;

    @Override
    public void onActivateSampleSurveyResponse(String response) {
        final String responseMessage = response;
        // The views below are changed only inside this UI-thread block.
        runOnUiThread(() -> {
            // Any response other than the success constant, compared ignoring case, is shown to
            // the user as the message text.
            if (responseMessage.equalsIgnoreCase(Constant.SUCCESS)) {

                try {
                    String surveyJsonStr = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
                    String workspaceJsonStr = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
                    surveyArray = new JSONArray(surveyJsonStr);
                    workspaceArray = new JSONArray(workspaceJsonStr);
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                    surveyArray = new JSONArray();
                    workspaceArray = new JSONArray();
                }

                ArrayList<String> temp_currentSurveyIdList = new ArrayList<String>();
                for (int i = 0; i < surveyArray.length(); i++) {
                    try {
                        // An entry without a survey id is logged and skipped; the other entries
                        // are still collected.
                        temp_currentSurveyIdList.add(surveyArray.getJSONObject(i).getString(Constant.SURVEY_ID));
                    } catch (JSONException e) {
                        AppLog.log(true, e.getMessage());
                    }
                }
                // The old ids are compared with the fresh ones before currentSurveyIdList is
                // replaced below; after that the old ids are gone.
                ArrayList<String> downloadSurveysList = compareListAndStartDownloadingNewSurvey(currentSurveyIdList,
                        temp_currentSurveyIdList);

                /**reinitializing 'old' CurrentSurveyIdList
                 * after downloading new Surveys
                 * so that next time oldCurrentSurveyList is same as
                 * currentSurveyListAfterDownloadingNewSurveys
                 */
                currentSurveyIdList.clear();
                currentSurveyIdList = temp_currentSurveyIdList;

                if (mDashboardViewModel != null)
                    mDashboardViewModel.refreshSurveyListData(temp_currentSurveyIdList, "9999+");

                if (surveyArrayList.isEmpty()) {
                    noSurveyRl.setVisibility(View.VISIBLE);
                    // The "no surveys in this workspace" text is used only when some surveys exist
                    // and there is more than one workspace; otherwise the user is asked to add
                    // surveys.
                    if (tempArrayList != null && tempArrayList.size() > 0 && workspaceModelArrayList != null && workspaceModelArrayList.size() > 1) {
                        noActiveSurvey.setText("There are no surveys in this workspace");
                        noActiveSubSurvey.setVisibility(View.GONE);
                        tvHowToCreateSurvey.setVisibility(View.GONE);
                    } else {
                        noActiveSurvey.setText("Add Surveys to take feedback & capture data");
                        noActiveSubSurvey.setVisibility(View.VISIBLE);
                        tvHowToCreateSurvey.setVisibility(View.VISIBLE);
                    }
                    surveyListLl.setVisibility(View.GONE);
                    searchBarLl.setVisibility(View.GONE);
                } else {
                    loaderRl.setVisibility(View.GONE);
                    surveyListLl.setVisibility(View.VISIBLE);
                    if (!isCustomerMode) {
                        searchBarLl.setVisibility(View.VISIBLE);
                        flToolbar.setVisibility(View.VISIBLE);
                    }
                    noSurveyRl.setVisibility(View.GONE);
                    // New surveys are downloaded only when the list is not empty.
                    for (int i = 0; i < downloadSurveysList.size(); i++) {
                        downloadSurvey(downloadSurveysList.get(i));
                    }
                }
            } else {
                okMessageAlert = new OkMessageAlert(DashboardActivity.this, responseMessage);
                okMessageAlert.show();
            }
        });
    }

    @Override
    public void OnGetAccountInfoTaskComplete(String response, String isTakeFeedback, boolean isValidSurvey, Intent intent) {
        try {
            // The progress HUD from CheckAccountInfoButtonClick is dismissed before the result is
            // handled. Any exception from dismiss is only logged.
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        final String responseFeedback = response;
        final String isTakeFreebckFrom = isTakeFeedback;
        final boolean isSurveyValid = isValidSurvey;
        final Intent nun = intent;
        runOnUiThread(() -> {
            if (responseFeedback.equalsIgnoreCase("Success")) {
                try {
                    // The defaults mean a missing value counts as "not run out": "10000"
                    // remaining, and "" for the flags, which never equals "1", so the account
                    // counts as neither expired nor trial.
                    remainingResponses = PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, "10000");
                    upgradePlanUrl = PreferenceManager.getInstance().getString(StaticVariables.UPGRADEPLANURL, "");
                    purchaseExtraServeysUrl = PreferenceManager.getInstance().getString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, "");
                    isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
                    renewUrl = PreferenceManager.getInstance().getString(StaticVariables.RENEW_URL, "");
                    isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
                    numberOfDaysLeft = PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "");
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }

                // The strip message follows the plan state: expired trial, expired non-trial, out
                // of responses, or fine (strip hidden). The dialog follows the caller:
                // TAKE_FEEDBACK gets an AccountUpgradedDialog that carries the intent, while
                // SYNC_TO_SERVER and BOTTOM_STRIP get an OK alert. Any other caller gets no
                // dialog. In customer mode the strip is always hidden.
                if (isExpire.equalsIgnoreCase("1")) {
                    if (isTrial.equalsIgnoreCase("1")) {
                        upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                        upgradePlanText.setText(getResources().getString(R.string.trial_expire_msg));
                        if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.TAKE_FEEDBACK)) {
                            AccountUpgradedDialog accountUpgradedDialog = new AccountUpgradedDialog(context,
                                    getResources().getString(R.string.account_not_upgraded_take_feedback_dialog_msg),
                                    isTakeFreebckFrom, isSurveyValid, nun);
                            accountUpgradedDialog.show();
                            // Not cancelable, so back or an outside touch cannot close it; the
                            // user has to answer through its buttons.
                            accountUpgradedDialog.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.SYNC_TO_SERVER)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_sync_feedback_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.BOTTOM_STRIP)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_bottom_strip_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    } else {
                        upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                        upgradePlanText.setText(getResources().getString(R.string.non_trial_expire_msg));
                        if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.TAKE_FEEDBACK)) {
                            AccountUpgradedDialog accountUpgradedDialog = new AccountUpgradedDialog(context,
                                    getResources().getString(R.string.account_not_upgraded_take_feedback_dialog_msg),
                                    isTakeFreebckFrom, isSurveyValid, nun);
                            accountUpgradedDialog.show();
                            accountUpgradedDialog.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.SYNC_TO_SERVER)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_sync_feedback_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.BOTTOM_STRIP)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_bottom_strip_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    }
                } else {
                    // An empty count skips the parse and is treated as not run out; "0" or "-3"
                    // shows the run-out strip.
                    if (!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0) {
                        upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                        upgradePlanText.setText(getResources().getString(R.string.plan_run_out_of_feedback_msg));
                        if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.TAKE_FEEDBACK)) {
                            AccountUpgradedDialog accountUpgradedDialog = new AccountUpgradedDialog(context,
                                    getResources().getString(R.string.account_not_upgraded_take_feedback_dialog_msg),
                                    isTakeFreebckFrom, isSurveyValid, nun);
                            accountUpgradedDialog.show();
                            accountUpgradedDialog.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.SYNC_TO_SERVER)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_sync_feedback_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.BOTTOM_STRIP)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_not_upgraded_bottom_strip_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    } else {
                        upgradePlaneStrip.setVisibility(View.GONE);
                        if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.TAKE_FEEDBACK)) {
                            AccountUpgradedDialog accountUpgradedDialog = new AccountUpgradedDialog(context,
                                    getResources().getString(R.string.account_upgraded_take_feedback_dialog_msg),
                                    isTakeFreebckFrom, isSurveyValid, nun);
                            accountUpgradedDialog.show();
                            accountUpgradedDialog.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.SYNC_TO_SERVER)) {
                            // Unlike the branches above, a sync request on a usable plan gets the
                            // AccountUpgradedDialog, not a plain OK alert.
                            AccountUpgradedDialog accountUpgradedDialog = new AccountUpgradedDialog(context,
                                    getResources().getString(R.string.account_upgraded_sync_feedback_dialog_msg),
                                    isTakeFreebckFrom, isSurveyValid, nun);
                            accountUpgradedDialog.show();
                            accountUpgradedDialog.setCancelable(false);
                        } else if (isTakeFreebckFrom.equalsIgnoreCase(StaticVariables.BOTTOM_STRIP)) {
                            okMessageAlert = new OkMessageAlert(context,
                                    getResources().getString(R.string.account_upgraded_bottom_strip_dialog_msg));
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    }
                }
            } else {
                okMessageAlert = new OkMessageAlert(DashboardActivity.this, responseFeedback);
                okMessageAlert.show();
            }
        });
    }

    /**
     * Called when the user asks to check the account info; requests it from the server.
     */
    @Override
    public void CheckAccountInfoButtonClick(String isTakeFeedback, boolean isValidSurvey, Intent intent) {
        // Requests account info with the stored user id, company id and token. A missing
        // preference is sent as null.
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "AccountInfo");
        try {
            params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        if (mDashboardViewModel != null)
            mDashboardViewModel.hitGetAccountInfoApi(params, isTakeFeedback, isValidSurvey, intent);
        // The HUD shown here is dismissed in OnGetAccountInfoTaskComplete.
        showProgressdialog("Checking Plan");
    }

    @Override
    public void OnAccountUpgradedDialogPositiveClick(String isTakeFeedbackFrom, boolean isSurveyValid, Intent nun) {
        Log.d("nullify_", "null calles");
        // The carried intent is started only for a TAKE_FEEDBACK request on a valid survey with a
        // non-null intent; every other case only shows a toast.
        if (isTakeFeedbackFrom.equalsIgnoreCase(StaticVariables.TAKE_FEEDBACK) && isSurveyValid && nun != null) {
            startActivity(nun);
        } else
            Toast.makeText(DashboardActivity.this, "not working", Toast.LENGTH_SHORT).show();
    }


    /**
     * Copies the feedback and sync preferences to keys scoped by the company id
     * and removes the unscoped ones.
     */
    private void upDatePreferencesWithCompanyId() {

        try {
            // The unscoped value is read once here, for copying.
            String resCountTimeMap = PreferenceManager.getInstance().getString("feedbacks_taken_today", "0~0");
            // The stored value has the form "count~time", and only the part before "~" is parsed;
            // for example "5~1234" gives 5 and is copied, while the default "0~0" gives 0 and
            // nothing is copied. A value that is not a number throws, is logged, and is not
            // copied.
            if (Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today", "0~0").split("~")[0]) != 0) {
                PreferenceManager.getInstance().putString("feedbacks_taken_today" + companyID, resCountTimeMap);
            }
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            // Zero means no sync time was stored, so nothing is copied.
            long last_synctime_in_millis = PreferenceManager.getInstance().getLong("last_synctime_in_millis", 0);
            if (last_synctime_in_millis != 0)
                PreferenceManager.getInstance().putLong("last_synctime_in_millis" + companyID, last_synctime_in_millis);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            String time_feedback_taken_at = PreferenceManager.getInstance().getString("time_feedback_taken_at", "");
            if (!time_feedback_taken_at.equalsIgnoreCase(""))
                PreferenceManager.getInstance().putString("time_feedback_taken_at" + companyID, time_feedback_taken_at);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
            String Date_feedback_taken_at = PreferenceManager.getInstance().getString("Date_feedback_taken_at", "");
            if (!Date_feedback_taken_at.equalsIgnoreCase(""))
                PreferenceManager.getInstance().putString("Date_feedback_taken_at" + companyID, Date_feedback_taken_at);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        // Removal comes after all four copies; running it first would drop the values before they
        // were scoped. Each copy has its own try, so one failed copy does not stop the others.
        try {
            PreferenceManager.getInstance().remove("feedbacks_taken_today");

            PreferenceManager.getInstance().remove("last_synctime_in_millis");

            PreferenceManager.getInstance().remove("Date_feedback_taken_at");

            PreferenceManager.getInstance().remove("time_feedback_taken_at");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
    }

    @Override
    public void onDownloadCompInfoTaskSuccess(boolean isNewUpdate) {
        try {
            getExpiryTime();

            String surveyJsonStr = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
            String workspaceJsonStr = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
            surveyArray = new JSONArray(surveyJsonStr);
            workspaceArray = new JSONArray(workspaceJsonStr);

            // The old workspace list is cleared only when the new array has entries, so an empty
            // array keeps the workspaces already shown.
            if (workspaceArray.length() > 0)
                workspaceModelArrayList.clear();
            for (int i = 0; i < workspaceArray.length(); i++) {
                try {
                    WorkspaceModel workspaceModel = new WorkspaceModel();
                    workspaceModel.setId(workspaceArray.getJSONObject(i).getString("_id"));
                    workspaceModel.setCompanyId(workspaceArray.getJSONObject(i).getString("companyId"));
                    workspaceModel.setCreatedDate(workspaceArray.getJSONObject(i).getString("createdDate"));
                    workspaceModel.setModifiedDate(workspaceArray.getJSONObject(i).getString("modifiedDate"));
                    workspaceModel.setWorkSpaceName(workspaceArray.getJSONObject(i).getString("workSpaceName"));
                    workspaceModelArrayList.add(workspaceModel);
                } catch (JSONException e) {
                    AppLog.log(true, e.getMessage());
                }
            }
            // The adapter gets the same list object that was just rebuilt.
            workSpaceAdapter.updateWorkSpaceList(workspaceModelArrayList);
        } catch (Exception e) {
            // On a parse failure both arrays are reset to empty, so the id list built below is
            // empty. Any workspace entries already added stay in the list.
            AppLog.log(true, e.getMessage());
            surveyArray = new JSONArray();
            workspaceArray = new JSONArray();
        }

        ArrayList<String> temp_currentSurveyIdList = new ArrayList<String>();
        for (int i = 0; i < surveyArray.length(); i++) {
            try {
                temp_currentSurveyIdList.add(surveyArray.getJSONObject(i).getString("SurveyId"));
            } catch (JSONException e) {
                AppLog.log(true, e.getMessage());
            }
        }
        // The list of new surveys is not used here; the ids are only compared before the old list
        // is replaced.
        compareListAndStartDownloadingNewSurvey(currentSurveyIdList, temp_currentSurveyIdList);

        /**reinitializing 'old' CurrentSurveyIdList
         * after downloading new Surveys
         * so that next time oldCurrentSurveyList is same as
         * currentSurveyListAfterDownloadingNewSurveys
         */
        currentSurveyIdList.clear();
        currentSurveyIdList = temp_currentSurveyIdList;

        // THREAD_POOL_EXECUTOR lets this refresh run alongside other AsyncTasks instead of waiting
        // on the serial default executor.
        new RefreshSurveyListTask(false, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The HUD shows the "added successfully" text saved by upDateBrandBranch when there is one,
     * and the generic checking text otherwise.
     */
    private void checkForSurveyUpdate() {
        try {
            String msg = context.getString(R.string.checking_for_updates);
            if (!TextUtils.isEmpty(templateName))
                msg = templateName;
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(msg);
            mDashboardViewModel.hitCheckFormUpdateApi(createJsonData(surveyArrayList));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        // templateName is cleared even when the request fails, so the added-survey text is shown
        // only once.
        templateName = "";
    }

    public void upDateBrandBranch(boolean isOnClick) {
        this.isOnClick = isOnClick;
        showProgressdialog();

        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "CompanyInfo");
        params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
        params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
        params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        // A company-info task is created only when none exists yet.
        if (checkUpdatesAsyncTasks == null) {
            String msg = context.getString(R.string.checking_for_updates);
            // All four intent checks must pass: both extras present, the adding flag true and a
            // non-empty template name. For example, template "Retail" gives "Retail was added
            // successfully".
            if (getIntent() != null && getIntent().hasExtra("is_survey_adding")
                    && getIntent().hasExtra("template_name")
                    && getIntent().getBooleanExtra("is_survey_adding", false)
                    && !TextUtils.isEmpty(getIntent().getStringExtra("template_name"))) {
                msg = getIntent().getStringExtra("template_name") + " was added successfully";
                templateName = msg;
                // The extras are reset once read, so a later call on the same intent shows the
                // generic message again.
                getIntent().putExtra("template_name", "");
                getIntent().putExtra("is_survey_adding", false);
            }
            if (mDashboardViewModel != null && mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(msg);
            if (checkUpdatesAsyncTasks != null) {
                checkUpdatesAsyncTasks = null;
            }
            checkUpdatesAsyncTasks = new DownloadCompInfoTask(true,
                    this, params);
        }
    }

    /**
     * Survey status is sent only when a logged-in user id is stored.
     */
    private void sendSurveyStatus(String surveyIds) {
        if (PreferenceManager.getInstance().getString("LoginUser_Id", null) != null)
            mDashboardViewModel.hitSurveyStatusAPI(surveyIds, "", "");
    }

}
