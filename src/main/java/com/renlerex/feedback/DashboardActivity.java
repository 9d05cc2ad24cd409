package com.renlerex.feedback;

import Utils.StaticVariables;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.location.LocationListener;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.adapters.DashboardRecycViewAdapterForList;
import com.renlerex.feedback.adapters.WorkSpaceAdapter;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.DownloadFormFieldsTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ExpandCollapseAnimation;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.TemplateModel;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.LanguageSelectionDialog;
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.SelectDefaultBranchDialog;
import com.renlerex.feedback.dialogs.UpgradePlanSyncToServerDialog;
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
import com.renlerex.feedback.models.WorkspaceModel;
import com.renlerex.feedback.viewModels.DashboardViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;

/**
 * This is the main survey dashboard screen. It implements the callback interfaces of its tasks,
 * dialogs, gesture overlay and location updates itself, so those parts report back directly to
 * this activity.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener,
        OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener,
        OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner,
        IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
        OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener,
        PermissionDialog.OnDialogClickListener {

    private static final String ALERT_MESSAGE = "Oops. Something went wrong. Please try again in a few minutes.";
    private static final String DASHBOARD_ACTIVITY = "DashboardActivity";
    /**
     * The value is in milliseconds, so 3000L is 3 seconds.
     */
    private static final long DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND = 3000L;
    private static final String ERROR_WHILE_DOWNLOADING_IMAGES = "Error while downloading images";
    /**
     * The value decides which font file loads: it points to an apercu font file, not a Lato file.
     */
    private static final String FONTS_LATO_BLA_OTF = "fonts/apercu_medium_pro.otf";
    private static final String NO_ACTIVE_FORM_EXISTS = "No active form exists";
    private static final String OFFLINE_MODE = "offline_mode";
    private static final String TASK_CANCELLED = "TaskCancelled";
    private static final String TEXT_999 = "9999+";
    private RecyclerView rvWorkSpace;
    private WorkSpaceAdapter workSpaceAdapter;
    private Observer<SaveImageToDiskModel> mSaveImageToDiskModelObserver;
    private Observer<DashBoardSurveyListModel> mAssignedSurveyObserver;
    private Observer<DownloadImagesModel> mDownloadImagesModelLiveDataObserver;
    private Observer<DownloadException> mServerFieldObserver;
    private Observer<ServerFieldResponse> mServerFieldResponseObserver;
    private Observer<DownloadImagesModel> mDownloadImagesModelObserver;
    private Observer<DownloadImagesModel> mUnzipFontFileObserver;
    private Observer<RefreshListModel> mDashboardSurveyListObserver;
    private DashboardViewModel mDashboardViewModel;
    private BroadcastReceiver receiver;

    private DashboardSurveyListData afterPermissionData;
    private DownloadFormFieldsTask downloadFormFieldsTask;
    private FrameLayout flWorkspaceIcon, flToolbar, flTooloverlay;
    private FrameLayout flWorkspace, flFreeTrialExpireContainer;
    private boolean isCheckSurveyUpdateClicked = false;
    private TextView tvFreeTrialExpireMessage, titleTxtView, tvWorkspaces, tvMenuWorkspaces;
    private AppCompatImageView ivWorkSpaceIcon;
    private RecyclerView surveyListDashboard;
    private CardView cvScheduleDemo;
    private Context context;
    private RelativeLayout noSurveyRl;
    private LinearLayout surveyListLl;
    private RelativeLayout noResultRl;
    private RelativeLayout versionUpgradeView;
    private FrameLayout flDashBoardContainer;
    private FrameLayout dashboardFrame;
    private ImageView dashBgImageView;
    private String dashBgImagePath;
    private LinearLayout llWorkspaces, llWorkspaceFilter, llWorkspce;
    private String btnColor = "", templateName = "", btnTextColor = "",
            customerDashLogo = "", customerDashBgImage = "", customerDashTitleText = "", customerDashTitleTextColor = "",
            customerDashBgColor = "";
    private RelativeLayout loaderRl;
    private LinearLayout dashboardParentView;
    private DrawerLayout drawerLayout;
    private LinearLayout gridLl;

    private AppCompatImageView ivMenu, ivMenuHelp, ivMenuScheduleDemo, ivMenuWorkspaces, ivNotes, ivSendFeedback,
            ivSettings, ivGiveFeedback, template;
    private LinearLayout lLMenuSendFeedback, llGiveFeedback, llMenuHelp, llMenuNotes, llMenuScheduleDemo, llMenuSettings;
    private TextView tvGiveFeedback, tvHelp, tvHowToCreateSurvey, tvNotes, tvScheduleDemo, tvSendFeedback, tvSettings;
    private TextView noActiveSubSurvey, noActiveSurvey, noResultSurvey;

    private boolean isCustomerMode = false;
    private String companyID;

    private boolean isShowCoachMark;

    private List<DashboardSurveyListData> surveyArrayList;
    private List<DashboardSurveyListData> tempArrayList;

    private ArrayList<String> currentSurveyIdList;
    private String userRole;

    private DashboardRecyViewAdapter adapterSurveyGrid;
    private String isTrial, isExpire;

    private LinearLayout searchBarLl;

    private int newSurveyCount = 0, deleteSurveyCount = 0, lastVisiblePostition = 0;
    /**
     * This starts as true for a new activity instance.
     */
    private boolean isFirstTime = true;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it. These
     * fields are set while the activity is built, so the posted runnables run on that thread.
     */
    private Handler internetStatusHandler = new Handler();
    private Handler autoSyncHandler = new Handler();
    private Handler syncingAllowedHandler = new Handler();

    private String internetApiTimeInterval;
    private EditText editTextSurveySearch;

    private LanguageSelectionDialog langselectDialog;
    private ArrayList<FormAssignedLanguages> languages = new ArrayList<>();
    private DashboardRecycViewAdapterForList adapterSurvey;
    private JSONArray surveyArray;
    private JSONArray branchArray;
    private JSONArray workspaceArray;
    private ArrayList<WorkspaceModel> workspaceModelArrayList;
    private ArrayList<TemplateModel> templateModelList;
    ArrayList<CountryCodeData> countryCodeDataArrayList;
    private Queue<DownloadFormFieldsTask> taskQueue;
    private DownloadCompInfoTask checkUpdatesAsyncTasks;
    private ExpandCollapseAnimation collapseAnimation;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;
    private NoActiveFormExistsDialog noActiveFormExistsDialog;
    private SelectDefaultBranchDialog selectDefaultBranchDialog;
    private String remainingResponses;
    private GestureOverlayView gestures;
    private GestureLibrary mLibrary;
    private boolean mOpenWorkSpaceFilter;

    private String upgradePlanUrl;
    private String purchaseExtraServeysUrl;
    private AppCompatImageView editTextSurveySearchClearBtn;
    private int numberOfFeebackRemaining = 0;
    private boolean isformDowloadStart = false;
    private RelativeLayout upgradePlaneStrip;
    private TextView upgradePlanText;
    private String oldAppVersion = "";
    private String newAppVersion = "";
    private TextView checkforupdate, lastupdatedat;
    private boolean opensettings = false;
    private boolean isTimeDelayed = false;
    private Handler idleHandler = new Handler();
    // Dims the screen when the dashboard stays idle
    private Runnable idleRunnable = () -> {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window brightness override ranges from 0 to 1, so 0.01f is close to the lowest level
        // without turning the screen fully dark.
        layoutParams.screenBrightness = 0.01f;
        getWindow().setAttributes(layoutParams);
    };
    private long mLastClickTime;
    private ProgressHUD mProgressHUD;
    private LinearLayout llGetHelp;
    private boolean isStopCalled = false;
    private BroadcastReceiver offlineFormIndicator;
    private boolean isOnClick = false;

    /**
     * This posts itself again after each run, so it repeats until its callbacks are removed from
     * internetStatusHandler. The interval is in seconds: "30" gives 30 * 1000 = 30000 ms.
     * Integer.parseInt throws NumberFormatException if internetApiTimeInterval is null or not a
     * whole number, so set it before the first post.
     */
    private final Runnable _internetStatusRunnable = new Runnable() {
        public void run() {
            sendInternetStatus();
            internetStatusHandler.postDelayed(_internetStatusRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
        }
    };


    /**
     * This uses the same seconds interval as the internet status check and also posts itself
     * again, so it repeats until its callbacks are removed.
     */
    private Runnable _syncingAllowedRunnable = new Runnable() {
        public void run() {
            isSyncingAllowedOnSlowNetwork();
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
        }
    };

    /**
     * This posts itself again every 40 * 1000 = 40000 ms, a fixed 40 seconds that does not depend
     * on internetApiTimeInterval.
     */
    private Runnable _autoSyncRunnable = new Runnable() {
        public void run() {
            startAutoSyncService();
            autoSyncHandler.postDelayed(_autoSyncRunnable, 40 * 1000);
        }
    };
    private LinearLayout llScheduleDemo;
    private boolean isSurveyStart = false;
    private BroadcastReceiver mBgImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This skips the work once the activity is finishing, so no dialog is shown and no
            // image is loaded into a closing window.
            if (!isFinishing()) {
                // A true "is_image_loading" extra only shows progress. Any other broadcast reloads
                // the image only when a non-empty "message" is present, and only that path
                // dismisses the progress HUD.
                if (intent.hasExtra("is_image_loading") && intent.getBooleanExtra("is_image_loading", false)) {
                    showProgressdialog();
                } else {
                    if (intent.hasExtra("message") && !intent.getStringExtra("message").equals("")) {
                        Log.d("onReceivess", intent.getStringExtra("message") + "");
                        // The file name never changes, so a signature from the current time gives
                        // Glide a new cache key on each load; without it Glide could keep showing
                        // the old background after the file is rewritten.
                        Glide.with(DashboardActivity.this).load("file://" + dashBgImagePath + "/customDashBgImage.png").signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.ALL).into(dashBgImageView);
                        if (mProgressHUD != null) {
                            mProgressHUD.dismiss();
                        }
                    }
                }
            }
        }
    };

    private String afterBranchId, afterBrandId;

    /**
     * The launcher is registered as a field initializer, so registration happens before the
     * activity starts, as AndroidX requires for result launchers.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(DashboardActivity.this);
                if (hasFileWritePermission()) {
                    // share the cached submissions, if any
                    if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                        new ShareSurveyTask(DashboardActivity.this, submitCacheDataBaseHandler.getAllData(), DashboardActivity.this).execute();
                    }
                } else {
                    requestLocationPermission();
                }
            });

    private boolean isDashBoardOpen = false;
    private boolean isGiveFeedback = false;
    private UpgradePlanSyncToServerDialog upgradePlanSyncToServerDialog;
    private TextView tvVersion;

    private OkMessageAlert okMessageAlert;


    /**
     * In the shown code this only reports the StaticVariables.LOG_OUT status through
     * sendSurveyStatus.
     */
    private void clearLoginCredentials() {
        sendSurveyStatus(StaticVariables.LOG_OUT);
    }
}
