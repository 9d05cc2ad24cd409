package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import android.content.Context;
import android.content.pm.PackageManager;
import android.gesture.GestureOverlayView;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.TemplateModel;
import com.renlerex.feedback.data_manager.PreferenceManager;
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
import com.renlerex.feedback.models.DashBoardSurveyListModel;
import com.renlerex.feedback.models.DownloadException;
import com.renlerex.feedback.models.DownloadImagesModel;
import com.renlerex.feedback.models.RefreshListModel;
import com.renlerex.feedback.models.SaveImageToDiskModel;
import com.renlerex.feedback.models.ServerFieldResponse;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dashboard screen that lists surveys, switches between list and grid adapters, and runs the
 * survey download pipeline through DashboardViewModel. It also implements the many dialog and task
 * callbacks listed here.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener,
        OnBooleanValueChange, LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener,
        OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner,
        OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnActivateSampleSurveyClickListner,
        OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
        OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener,
        DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener,
        PermissionDialog.OnDialogClickListener {

    /**
     * Minimum gap in milliseconds between two recorded clicks.
     */
    private static final long CLICK_TIME_INTERVAL = 1000;
    private List<DashboardSurveyListData> surveyArrayList, tempArrayList;
    private DrawerLayout drawerLayout;
    private AppCompatImageView ivMenuHelp, ivMenuWorkspaces, ivNotes, ivSettings, ivGiveFeedback, ivSendFeedback, ivMenuScheduleDemo;
    private TextView tvMenuWorkspaces, tvNotes, tvSettings, tvGiveFeedback, tvHelp, tvSendFeedback, tvScheduleDemo;
    private LinearLayout llWorkspaces, llMenuNotes, llMenuSettings, llGiveFeedback, llMenuHelp, lLMenuSendFeedback, llMenuScheduleDemo;
    private ArrayList<TemplateModel> templateModelList;
    private DashboardRecyViewAdapter adapterSurveyGrid;
    private DashboardRecycViewAdapterForList adapterSurvey;
    private EditText editTextSurveySearch;
    private AppCompatImageView editTextSurveySearchClearBtn;
    private JSONArray branchArray;
    private long mLastClickTime;
    private DownloadFormFieldsTask downloadFormFieldsTask;
    private Context context;
    /**
     * Holds pending form-field download tasks. One is polled each time an assigned survey finishes
     * downloading.
     */
    private Queue<DownloadFormFieldsTask> taskQueue;
    private ProgressHUD mProgressHUD;

    private DashboardViewModel mDashboardViewModel;

    private Observer<DashBoardSurveyListModel> mAssignedSurveyObserver;
    private Observer<RefreshListModel> mDashboardSurveyListObserver;

    private Observer<DownloadImagesModel> mDownloadImagesModelObserver;
    private Observer<DownloadImagesModel> mDownloadImagesModelLiveDataObserver;
    private Observer<SaveImageToDiskModel> mSaveImageToDiskModelObserver;
    private Observer<DownloadImagesModel> mUnzipFontFileObserver;

    private Observer<ServerFieldResponse> mServerFieldResponseObserver;
    private Observer<DownloadException> mServerFieldObserver;


    /**
     * Registers every observer the dashboard relies on: account, company info, image download,
     * save and unzip, server fields, device info and templates. It also starts the template
     * request. Lifecycle-bound observers stop when the activity is destroyed, while the
     * observeForever ones do not.
     */
    private void initializeViewModel() {

        mDashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        mDashboardViewModel.setGenericListeners(getErrorObserver(),
                getFailureResponseObserver(), getExceptionObserver());

        mDashboardViewModel.getCheckFormUpdateResult().observe(this, this::onCheckforFormUpdateSuccess);

        mDashboardViewModel.getAccountInfoResult().observe(this, getAccountInfoTaskComplete -> {
            if (getAccountInfoTaskComplete != null) {
                OnGetAccountInfoTaskComplete(getAccountInfoTaskComplete.getResult(), getAccountInfoTaskComplete.getAction(),
                        getAccountInfoTaskComplete.isPerformActionOnClickEvent(), getAccountInfoTaskComplete.getIntent());
            }
        });

        mDashboardViewModel.getCompInfoResult().observe(this, this::onDownloadCompInfoTaskSuccess);
        mDashboardViewModel.getExceptionLiveDataForCompInfo().observe(this, this::OnCompanyInfoException);

        // Only non-null raw image responses are handed back to the view model for parsing and
        // saving.
        mDownloadImagesModelObserver = response -> {
            if (response != null) {
                // need to parse the images response
                mDashboardViewModel.parseAndSaveData(response);
            }
        };

        // A null image list stops here. An empty list still continues to
        // onDownloadImagesTaskSuccess.
        mDownloadImagesModelLiveDataObserver = downloadImagesModel -> {
            if (downloadImagesModel != null && downloadImagesModel.getImages() != null) {
                onDownloadImagesTaskSuccess(downloadImagesModel.getImages(), downloadImagesModel.getSurveyID(),
                        downloadImagesModel.getSurveyMode(), downloadImagesModel.isSingleSurveyDownload());
            }
        };

        mSaveImageToDiskModelObserver = saveImageToDiskModel -> {
            if (saveImageToDiskModel != null) {
                onSaveImagesToSDCardTaskSuccess(saveImageToDiskModel.getSurveyId(),
                        saveImageToDiskModel.getSurveyMode(), saveImageToDiskModel.getNameurllist(),
                        saveImageToDiskModel.isSingleSurveyDownload());
            }
        };

        // The progress HUD is dismissed before the unzip result is passed on. A null or hidden HUD
        // is left alone.
        mUnzipFontFileObserver = downloadImagesModel -> {
            if (downloadImagesModel != null) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                onUnzipFontFileTaskSuccess(downloadImagesModel.getSurveyID(), downloadImagesModel.getSurveyMode()
                        , downloadImagesModel.isSingleSurveyDownload());
            }
        };

        // observe for getting form fields response and execute parsing functions.
        mServerFieldResponseObserver = serverFieldResponse -> {
            // Null form-field responses are dropped. Others are parsed by the view model.
            if (serverFieldResponse != null) {
                mDashboardViewModel.parseServerFieldResponse(serverFieldResponse);
            }
        };

        // observer to deliver the final server fields result
        mServerFieldObserver = downloadException -> {
            // The final server fields result carries the survey id, mode and single-download flag
            // as DownloadException fields.
            if (downloadException != null) {
                onDownloadServerFieldsTaskSuccess(downloadException.getSurveyId(),
                        downloadException.getSurveyMode(), downloadException.isSingleSurveyDownload());
            }
        };


        // set these observers for download images tasks from format survey response
        mDashboardViewModel.getDownloadImagesResult().observeForever(mDownloadImagesModelObserver);
        mDashboardViewModel.getDownloadImagesMutableResult().observeForever(mDownloadImagesModelLiveDataObserver);

        // set observer for exception occured in downloading images from server
        mDashboardViewModel.getDownloadException().observe(this, downloadException -> {
            // Nothing is reported while the activity is finishing. A single-survey failure uses
            // the overload that carries the single-download flag, and a bulk failure uses the
            // two-argument form.
            if (!isFinishing() && downloadException != null) {
                if (downloadException.isSingleSurveyDownload()) {
                    Log.d("ExceptionOccured", "DownloadException");
                    onException(downloadException.getException(), downloadException.getSurveyId(), downloadException.isSingleSurveyDownload());
                } else {
                    Log.d("ExceptionOccured", "DownloadException2");
                    onException(downloadException.getException(), downloadException.getSurveyId());
                }
            }
        });

        mDashboardViewModel.getSaveImageToDiskResult().observeForever(mSaveImageToDiskModelObserver);

        // observer to change message of progress hud according to process we are performing
        mDashboardViewModel.getChangeMessageResult().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.setMessage(s);
                }
            }
        });

        // Observer for unzip file response
        mDashboardViewModel.getUnzipFileResult().observeForever(mUnzipFontFileObserver);

        // observer for getting server fields from survey
        mDashboardViewModel.getServerFieldResult().observeForever(mServerFieldResponseObserver);

        // set exception observer for server field
        mDashboardViewModel.getServerFieldException_2().observe(this, downloadException -> {
            // Same split as the download exception observer: single-survey failures use the
            // flagged overload. Unlike that observer, this one has no finishing check.
            if (downloadException != null) {
                if (downloadException.isSingleSurveyDownload()) {
                    Log.d("ExceptionOccured", "DownloadException3");
                    onException(downloadException.getException(), downloadException.getSurveyId(), downloadException.isSingleSurveyDownload());
                } else {
                    Log.d("ExceptionOccured", "DownloadException4");
                    onException(downloadException.getException(), downloadException.getSurveyId());
                }
            }
        });

        // receive the final server fields result
        mDashboardViewModel.getFinalServerResponse().observeForever(mServerFieldObserver);

        // Only the exact, case-sensitive "success" triggers the follow-up. Other values are
        // ignored.
        mDashboardViewModel.getSendDeviceInfoResult().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                if (s.equals("success")) {
                    onSendDeviceInfoTaskSuccess();
                }
            }
        });

        mDashboardViewModel.getSaveFontFileResult().observe(this, downloadImagesModel -> {
            if (downloadImagesModel != null) {
                onSaveZipFontFileToSDcardTaskSuccess(downloadImagesModel.getZipfilename(),
                        downloadImagesModel.getSurveyId(), downloadImagesModel.getSurveyMode());
            }
        });

        // Runs after a survey has been downloaded. It stores the running app version, clears the
        // survey's downloading mark, refreshes the list or the single row, and then starts the
        // next queued form-fields task.
        mAssignedSurveyObserver = dashBoardData -> {
            if (dashBoardData != null && dashBoardData.getAssignedSurveyData() != null) {
                String appVersion = "";
                try {
                    // If the package lookup fails, an empty string is stored as the login app
                    // version.
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    AppLog.log(true, e.getMessage());
                }
                PreferenceManager.getInstance().putString(StaticVariables.LOGIN_APP_VERSION, appVersion);

                // Removing survey ID from currently downloading surveys
                currentlyDownloadingSurveys.remove(dashBoardData.getSurveyId());

                if (dashBoardData.isSingleSurveyDownload()) {
                    refreshSingleSurveyView();
                } else {
                    // The first bulk result builds the adapters. Later results push the new list
                    // into the existing list and grid adapters.
                    if (adapterSurvey == null) {
                        setAdapterToSurveyList();
                    } else {
                        adapterSurvey.updateDataList(surveyArrayList);
                        if (adapterSurveyGrid != null) {
                            adapterSurveyGrid.updateDataList(surveyArrayList);
                        }
                    }
                    // The search filter is reapplied after every refresh, so the list keeps
                    // matching the current query. The clear button is shown only while the query
                    // is non-empty.
                    String searchedString = editTextSurveySearch.getText().toString();
                    if (!searchedString.equalsIgnoreCase("")) {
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
                        adapterSurvey.getFilter().filter(searchedString);
                    }
                }

                // after successfull downloading of survey we will start downloading the fields from server
                try {
                    // At most one queued form-fields task is started per completed survey
                    // download, so queued tasks run one after another. Nothing is started unless a
                    // token is stored. Any exception here is only logged, and the remaining tasks
                    // stay queued.
                    String accessToken = PreferenceManager.getInstance().getString("Token", null);
                    if (accessToken != null) {
                        if (!taskQueue.isEmpty()) {

                            if (downloadFormFieldsTask != null) {
                                downloadFormFieldsTask = null;
                            }
                            downloadFormFieldsTask = taskQueue.poll();
                            downloadFormFieldsTask.execute();
                        }
                    }
                } catch (Exception e) {
                    AppLog.log(true, e.getMessage());
                }
            }
        };

        mDashboardViewModel.getAssignedSurveyDataResult().observeForever(mAssignedSurveyObserver);

        // Reorders the list so surveys of the selected workspace come first and all others follow,
        // each group keeping its original order. For example, with W1 selected, [A(W2), B(W1),
        // C(W2), D(W1)] becomes [B, D, A, C]. tempArrayList keeps the list as received.
        mDashboardSurveyListObserver = dashBoardListModel -> {
            if (dashBoardListModel != null) {
                tempArrayList = dashBoardListModel.getDashBoardList();
                List<DashboardSurveyListData> localList = Collections.synchronizedList(new ArrayList<>());
                List<DashboardSurveyListData> localList1 = Collections.synchronizedList(new ArrayList<>());
                if (!TextUtils.isEmpty(PreferenceManager.getInstance()
                        .getString(StaticVariables.SELECTED_WORK_SPACE_ID))) {
                    for (int i = 0; i < dashBoardListModel.getDashBoardList().size(); i++) {
                        if (PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID)
                                .equals(dashBoardListModel.getDashBoardList().get(i).getWorkSpaceId())) {
                            localList.add(dashBoardListModel.getDashBoardList().get(i));
                        } else {
                            localList1.add(dashBoardListModel.getDashBoardList().get(i));
                        }
                    }
                    localList.addAll(localList1);
                    surveyArrayList = localList;
                } else {
                    // With no workspace selected, the received list is used as is, not copied.
                    surveyArrayList = dashBoardListModel.getDashBoardList();
                }
                // Only a refresh result rebuilds the adapter, reapplies the search and reloads the
                // branch list. Otherwise only surveyArrayList changes.
                if (dashBoardListModel.isRefresh1()) {
                    setAdapterToSurveyList();
                    String searchedString = editTextSurveySearch.getText().toString();
                    if (!searchedString.equalsIgnoreCase("")) {
                        editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
                    } else {
                        editTextSurveySearchClearBtn.setVisibility(View.GONE);
                    }
                    if (adapterSurvey != null) {
                        adapterSurvey.getFilter().filter(searchedString);
                    }

                    // The branch list defaults to an empty JSON array. If the stored text does not
                    // parse, the error is logged and branchArray keeps its previous value.
                    String bArrayString = "[]";
                    try {
                        bArrayString = PreferenceManager.getInstance().getString("branchList", "[]");
                        branchArray = new JSONArray(bArrayString);
                    } catch (Exception e) {
                        AppLog.log(true, e.getMessage());
                    }
                }
            }
        };

        mDashboardViewModel.getDashboardSurveyListResult().observeForever(mDashboardSurveyListObserver);

        // The template list starts out empty rather than null, before the first load.
        templateModelList = new ArrayList<>();

        mDashboardViewModel.getExceptionLiveData().observe(this, this::onException);

        try {
            getTemplateList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mDashboardViewModel.getTemplateModelResult().observe(DashboardActivity.this, new Observer<ArrayList<TemplateModel>>() {
            @Override
            public void onChanged(ArrayList<TemplateModel> templateModels) {
                // Null or empty template lists are ignored, so the previous list is kept.
                if (!isFinishing()) {
                    if (templateModels != null) {
                        if (templateModels.size() > 0) {
                            templateModelList = templateModels;
                            Log.d("templateModelList", "" + templateModelList.size());
                        }
                    }
                }
            }
        });

        // Observing after the request is made still receives the result, because LiveData delivers
        // its latest value to an observer when it becomes active.
        mDashboardViewModel.hitTemplateApi();

        mDashboardViewModel.getTemplateResult().observe(DashboardActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                // Only a case-insensitive "success" reloads the template list.
                if (!TextUtils.isEmpty(result)) {
                    if (result.equalsIgnoreCase("success")) {
                        try {
                            getTemplateList();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void openMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * Records the click time only when at least CLICK_TIME_INTERVAL has passed since the last
     * recorded one. For example, with a last time of 5000, a call at 5600 leaves it at 5000, and a
     * call at 6000 sets it to 6000.
     */
    private void getLastClickTime() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * The drawer closes 30 ms later on the looper of the calling thread.
     */
    private void hideMenuUsingHandler() {
        final Handler handler = new Handler();
        handler.postDelayed(this::closeNavigationDrawer, 30);
    }

    /**
     * Closes the start drawer only if it is open.
     */
    private void closeNavigationDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Returns whatever fragment is in the dashboard container, which may be null.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container);
    }

    /**
     * Resets all seven menu rows to the unselected background, text colour, medium font and dark
     * icon tint. Call this before selectedItemColor so that only one row stays highlighted.
     */
    private void unSelectedItemColor() {
        llWorkspaces.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvMenuWorkspaces.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        // createFromAsset loads the font file from assets on every call.
        tvMenuWorkspaces.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivMenuWorkspaces.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_unselected_smile, "#1D1C1D"));

        llMenuNotes.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvNotes.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvNotes.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivNotes.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_notes_frame, "#1D1C1D"));

        llMenuSettings.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvSettings.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvSettings.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivSettings.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_menu_settings_1, "#1D1C1D"));

        llGiveFeedback.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvGiveFeedback.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvGiveFeedback.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivGiveFeedback.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_like, "#1D1C1D"));

        lLMenuSendFeedback.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvSendFeedback.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvSendFeedback.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivSendFeedback.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_alert_octagon, "#1D1C1D"));

        llMenuHelp.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvHelp.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvHelp.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivMenuHelp.setImageDrawable(Util.getBackgroundColor(this, R.drawable.ic_help_circle, "#1D1C1D"));

        llMenuScheduleDemo.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvScheduleDemo.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
        tvScheduleDemo.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_medium_pro.otf"));
        ivMenuScheduleDemo.setImageDrawable(Util.getBackgroundColor(this, R.drawable.headphones, "#1D1C1D"));
    }

    /**
     * Highlights one menu row with the blue text, bold font and rounded background. It does not
     * clear the other rows, so unSelectedItemColor should run first.
     */
    private void selectedItemColor(LinearLayout linearLayout, TextView textView, AppCompatImageView imageView, int image) {
        linearLayout.setBackgroundResource(R.drawable.shape_rectangle_dashboard_right_bottom_corner);
        textView.setTextColor(ContextCompat.getColor(this, R.color.appblue));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf"));
        imageView.setImageDrawable(Util.getBackgroundColor1(this, image));
    }

}
