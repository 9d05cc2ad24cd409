/*
 * Runs the main dashboard screen. It loads the assigned surveys, workspaces and account state from
 * stored preferences and the local submission database, and shows them as a searchable list or, in
 * customer mode, as a grid. The drawer switches between the survey list and the Help and Settings
 * fragments. Survey downloads run one at a time from taskQueue, and each download step reports
 * through a LiveData observer set up in initializeViewModel, which calls the next step until
 * updateList records the result. Three repeating runnables on main-thread handlers report device
 * status, check whether syncing is allowed and upload cached submissions. onCreate must run
 * initializeViewModel before anything that calls mDashboardViewModel, and loadDataFromPrefrence
 * before the loops that read surveyArray and workspaceArray.
 */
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
import android.util.TypedValue;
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
import Utils.Util;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.renlerex.feedback.activities.ActivityWebView;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.fragment.HelpFragment;
import com.renlerex.feedback.fragment.SettingFragment;
import com.galtatia.zfsdk.ZFSurvey;
import io.intercom.android.sdk.Intercom;
import java.util.HashMap;
import Utils.AppLog;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.gesture.GestureLibraries;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.broabcastreceiver.TimeReciver;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.services.OfflineDataSyncService;
import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import android.graphics.Typeface;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import java.util.Timer;
import java.util.TimerTask;
import android.app.ActivityManager;
import android.content.res.Configuration;
import android.gesture.Gesture;
import android.gesture.Prediction;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import com.renlerex.feedback.data.images.ImageNameUrl;
import com.renlerex.feedback.data.images.Images;
import com.renlerex.feedback.dialogs.UserActionAuthenticationDialog;
import com.renlerex.feedback.enums.OkButtonActions;
import java.util.Locale;
import Utils.UtilityFunctions;
import android.view.Gravity;
import android.view.LayoutInflater;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.dialogs.UpdateFormDialog;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import com.renlerex.feedback.dialogs.AccountUpgradedDialog;
import Utils.SortDashboardSurvey;
import android.app.Activity;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.submit_data.SubmitData;
import Utils.InternalStorage;
import android.Manifest;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.dialogs.StartTestFormDialog;
import com.renlerex.feedback.dialogs.UpgradePlaneDialog;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONObject;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import com.renlerex.feedback.data.AssignedBranchesData;
import com.renlerex.feedback.dialogs.SelectBranchdialog;
import com.renlerex.feedback.interfaces.OnResultFoundCallback;
import android.os.Environment;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.renlerex.feedback.async_tasks.AsyncCountryTask;
import com.renlerex.feedback.database_handler_classes.CountryCodeGetter;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.location.Location;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.services.PeriodicScheduleWorker;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.content.pm.PackageInfo;
import java.util.Objects;

/**
 * Implements the callback interfaces of the dialogs, async tasks, gesture overlay and location
 * listener it creates, so each of them reports back by calling a method of this activity rather
 * than through separate listener objects.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange, LocationListener,
        OnExceptionListener, OnSuccessListner, OnLocaleChangeListener, OnConfermListener, OnStartTestFormClickListener,
        OnGetAppVersionListner, OnLogoutResponseListner, OnOkAlertClickListner, OnGneralSignOutConfermListner,
        IsFeedbacksRemaining, OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner, OnGetAccountInfoTaskCompleteListner,
        OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner, RateAppDialog.RateAppListener, DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener,
        PermissionDialog.OnDialogClickListener {

    /**
     * Generic error text; onException shows the same wording when an exception carries no message.
     */
    private static final String ALERT_MESSAGE = "Oops. Something went wrong. Please try again in a few minutes.";
    private static final String DASHBOARD_ACTIVITY = "DashboardActivity";
    /**
     * Three seconds, the same delay onPause waits before checking whether the app went to the
     * background.
     */
    private static final long DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND = 3000L;
    private static final String ERROR_WHILE_DOWNLOADING_IMAGES = "Error while downloading images";
    private static final String FONTS_LATO_BLA_OTF = "fonts/apercu_medium_pro.otf";
    private static final String NO_ACTIVE_FORM_EXISTS = "No active form exists";
    private static final String OFFLINE_MODE = "offline_mode";
    private static final String TASK_CANCELLED = "TaskCancelled";
    /**
     * Label shown in place of a count above 9999; the refresh methods and the view model calls
     * pass the literal "9999+" as well.
     */
    private static final String TEXT_999 = "9999+";
    private RecyclerView rvWorkSpace;
    private WorkSpaceAdapter workSpaceAdapter;
    /**
     * Observers registered with observeForever are kept in fields because they are not tied to the
     * activity lifecycle, and onDestroy must remove each one by reference. Observers passed to a
     * lifecycle-bound observe call need no field.
     */
    private Observer<SaveImageToDiskModel> mSaveImageToDiskModelObserver;
    private Observer<DashBoardSurveyListModel> mAssignedSurveyObserver;
    private Observer<DownloadImagesModel> mDownloadImagesModelLiveDataObserver;
    private Observer<DownloadException> mServerFieldObserver;
    private Observer<ServerFieldResponse> mServerFieldResponseObserver;
    private Observer<DownloadImagesModel> mDownloadImagesModelObserver;
    private Observer<DownloadImagesModel> mUnzipFontFileObserver;
    private Observer<RefreshListModel> mDashboardSurveyListObserver;
    /**
     * Scoped to this activity by ViewModelProvider in initializeViewModel, so it survives
     * configuration changes; every network call and every download step of the dashboard goes
     * through it.
     */
    private DashboardViewModel mDashboardViewModel;
    private BroadcastReceiver receiver;

    /**
     * Saved by startFeedbackFormActivity, together with afterBranchId and afterBrandId, so the
     * permission result handlers can call it again with the same arguments after a grant.
     */
    private DashboardSurveyListData afterPermissionData;
    private DownloadFormFieldsTask downloadFormFieldsTask;
    private FrameLayout flWorkspaceIcon, flToolbar, flTooloverlay;
    private FrameLayout flWorkspace, flFreeTrialExpireContainer;
    /**
     * Set by the check-for-update button and read once in onCheckforFormUpdateSuccess, which shows
     * "Already Updated, No Updates Available" only while it is true and then resets it.
     */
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
    /**
     * Absolute path of the private "imageDirr" directory; the customer background image is read
     * from customDashBgImage.png inside it, both by switchMode and by mBgImageReceiver.
     */
    private String dashBgImagePath;
    private LinearLayout llWorkspaces, llWorkspaceFilter, llWorkspce;
    /**
     * Customer dashboard look, filled by switchMode from the customerDashboardSettings JSON. A
     * field changes only when its key holds a non-empty value, so an empty string means it was
     * never configured, and a key that disappears from the JSON keeps its previous value for the
     * life of this activity.
     */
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

    /**
     * True when the "dashboard_view" preference is set. switchMode refreshes it, and it selects
     * the grid adapter, the customer layout and the gesture overlay instead of the searchable
     * list.
     */
    private boolean isCustomerMode = false;
    private String companyID;

    private boolean isShowCoachMark;

    /**
     * List behind the survey adapters. The refresh paths replace the reference with a new
     * synchronized list instead of mutating the old one, so adapters must be handed the new list
     * through updateDataList or rebuilt.
     */
    private List<DashboardSurveyListData> surveyArrayList;
    /**
     * The full sorted list before workspace reordering. Its size, together with the number of
     * workspaces, picks which empty-state text is shown.
     */
    private List<DashboardSurveyListData> tempArrayList;

    /**
     * Survey ids from the survey JSON as last seen. The next JSON is compared against it to count
     * added and removed surveys, and refreshSurveyListData uses its order as the slot position of
     * each survey.
     */
    private ArrayList<String> currentSurveyIdList;
    private String userRole;

    private DashboardRecyViewAdapter adapterSurveyGrid;
    private String isTrial, isExpire;

    private LinearLayout searchBarLl;

    /**
     * newSurveyCount and deleteSurveyCount are written by compareListAndStartDownloadingNewSurvey
     * and read when onCheckforFormUpdateSuccess builds its toast; lastVisiblePostition is recorded
     * on the first scroll event only.
     */
    private int newSurveyCount = 0, deleteSurveyCount = 0, lastVisiblePostition = 0;
    private boolean isFirstTime = true;
    /**
     * Created as field initializers while the activity is constructed on the main thread, so all
     * these handlers post to the main looper and their runnables may touch views.
     */
    private Handler internetStatusHandler = new Handler();
    private Handler autoSyncHandler = new Handler();
    private Handler syncingAllowedHandler = new Handler();

    /**
     * Interval in seconds, kept as a string and parsed on every repost; "900" becomes 900 * 1000 =
     * 900000 ms, which is 15 minutes.
     */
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
    /**
     * Pending survey downloads. Only one DownloadFormFieldsTask is started from here at a time;
     * the next one is polled when mAssignedSurveyObserver or UpdateListTask sees a finished
     * download.
     */
    private Queue<DownloadFormFieldsTask> taskQueue;
    /**
     * Besides holding the company-info task, this field acts as a guard: upDateBrandBranch creates
     * a new task only while it is null, and onCheckforFormUpdateSuccess and OnCompanyInfoException
     * set it back to null.
     */
    private DownloadCompInfoTask checkUpdatesAsyncTasks;
    private ExpandCollapseAnimation collapseAnimation;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;
    private NoActiveFormExistsDialog noActiveFormExistsDialog;
    private SelectDefaultBranchDialog selectDefaultBranchDialog;
    private String remainingResponses;
    private GestureOverlayView gestures;
    private GestureLibrary mLibrary;
    /**
     * True while the workspace filter panel is expanded; flipped by the workspace header and reset
     * by closeExpandableLayout.
     */
    private boolean mOpenWorkSpaceFilter;

    private String upgradePlanUrl;
    private String purchaseExtraServeysUrl;
    private AppCompatImageView editTextSurveySearchClearBtn;
    /**
     * Number of submissions waiting to be uploaded, taken from the OFFLINE_FORM_COUNT broadcast.
     * Zero makes the sync button show the nothing-to-sync alert and makes isFeedbacksRemaining
     * return false.
     */
    private int numberOfFeebackRemaining = 0;
    private boolean isformDowloadStart = false;
    private RelativeLayout upgradePlaneStrip;
    private TextView upgradePlanText;
    private String oldAppVersion = "";
    private String newAppVersion = "";
    private TextView checkforupdate, lastupdatedat;
    /**
     * Set through setBooleanValue; while true, losing window focus in kiosk mode does not pull the
     * task back to the front. onResume clears it again.
     */
    private boolean opensettings = false;
    private boolean isTimeDelayed = false;
    private Handler idleHandler = new Handler();
    // Dims the screen when the dashboard stays idle
    private Runnable idleRunnable = () -> {
        // 0.01f is the window's own brightness override; it stays in force until onUserInteraction
        // writes the system brightness back.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 0.01f;
        getWindow().setAttributes(layoutParams);
    };
    /**
     * Elapsed-realtime time of the last recorded click, kept by getLastClickTime.
     */
    private long mLastClickTime;
    private ProgressHUD mProgressHUD;
    private LinearLayout llGetHelp;
    /**
     * True from onStop until the next onResume or onActivityResult; onActivityResult signs the
     * user out for request code 10202 only while it is true.
     */
    private boolean isStopCalled = false;
    private BroadcastReceiver offlineFormIndicator;
    /**
     * Whether the last company-info request came from a user action; while false, a migration
     * message from that request opens the migration alert in OnCompanyInfoException.
     */
    private boolean isOnClick = false;
    /**
     * Runs CountDownRunnerLastSync; onDestroy interrupts it to end its loop.
     */
    private Thread lastSyncThread;

    /**
     * Reports device and app status, then schedules itself again, so the single post in
     * loadDataFromPrefrence starts an endless cycle that only the removeCallbacks in onDestroy
     * stops.
     */
    private final Runnable _internetStatusRunnable = new Runnable() {
        public void run() {
            sendInternetStatus();
            internetStatusHandler.postDelayed(_internetStatusRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
        }
    };


    /**
     * First posted with a fixed 20-second delay; after that it repeats on the same interval as the
     * status report.
     */
    private Runnable _syncingAllowedRunnable = new Runnable() {
        public void run() {
            isSyncingAllowedOnSlowNetwork();
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
        }
    };

    /**
     * The first run waits for the sync interval preference, but every later run follows after a
     * fixed 40 seconds; startAutoSyncService itself skips the start when offline, when nothing is
     * cached or when the service already runs.
     */
    private Runnable _autoSyncRunnable = new Runnable() {
        public void run() {
            startAutoSyncService();
            autoSyncHandler.postDelayed(_autoSyncRunnable, 40 * 1000);
        }
    };
    private LinearLayout llScheduleDemo;
    private boolean isSurveyStart = false;
    /**
     * Local receiver for "customer_dashboard_image_event", registered in onResume. A broadcast
     * with is_image_loading true shows the progress HUD; any other broadcast with a non-empty
     * message reloads the background image and hides the HUD. Nothing happens once the activity is
     * finishing.
     */
    private BroadcastReceiver mBgImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                if (intent.hasExtra("is_image_loading") && intent.getBooleanExtra("is_image_loading", false)) {
                    showProgressdialog();
                } else {
                    if (intent.hasExtra("message") && !intent.getStringExtra("message").equals("")) {
                        Log.d("onReceivess", intent.getStringExtra("message") + "");
                        // The timestamp signature gives Glide a new cache key on every load, so
                        // the freshly written file is read instead of a cached bitmap stored under
                        // the same path.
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
     * Receives the return from the app-details settings screen opened by
     * openSomeActivityForResult. On Android 11 and later, or when write permission is now granted,
     * cached submissions are shared as a file; otherwise storage permission is requested again
     * under code 103.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(DashboardActivity.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasFileWritePermission()) {
                    // share the cached submissions, if any
                    if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                        new ShareSurveyTask(DashboardActivity.this, submitCacheDataBaseHandler.getAllData(), DashboardActivity.this).execute();
                    }
                } else {
                    requestLocationPermission();
                }
                // Closed on both branches after the share task has been handed its list, so the
                // database handler is not left open.
                submitCacheDataBaseHandler.close();
            });

    /**
     * True when the survey list was reopened from the drawer or by back; while true, setMenu and
     * onActivityResult keep the Workspaces item highlighted even when a fragment is still attached
     * to the container.
     */
    private boolean isDashBoardOpen = false;
    private boolean isGiveFeedback = false;
    private UpgradePlanSyncToServerDialog upgradePlanSyncToServerDialog;
    private TextView tvVersion;

    /**
     * Most recent OK alert stored in the field; onSaveInstanceState reads it to save its message.
     * Alerts created in local variables are not tracked here.
     */
    private OkMessageAlert okMessageAlert;


    /**
     * Only reports the LOG_OUT status; sendSurveyStatus sends nothing when no LoginUser_Id is
     * stored.
     */
    private void clearLoginCredentials() {
        sendSurveyStatus(StaticVariables.LOG_OUT);
    }

    @Override
    public void onClick(View v) {
        // Each case below handles the view with that id; a view id with no case is ignored.
        final int id = v.getId();
        switch (id) {
            case R.id.Upgradeplanbtn:
                // Asks the server for account info tagged BOTTOM_STRIP;
                // OnGetAccountInfoTaskComplete later picks the message meant for that source.
                CheckAccountInfoButtonClick(StaticVariables.BOTTOM_STRIP, false, null);
                break;

            case R.id.editText_SurveySearch_clear_btn:
                editTextSurveySearch.setText("");
                break;


            case R.id.fl_menu_click:{
                closeNavigationDrawer();
            }
                break;
            case R.id.fl_workspace:
            case R.id.fl_tool_overlay:
                // Tapping the dim overlay or the open panel frame collapses the workspace filter.
                closeExpandableLayout();
                break;

            case R.id.iv_menu:
                getLastClickTime();
                runOnUiThread(this::openMenu);

                break;

            case R.id.ll_get_help:{
                getLastClickTime();
                hideMenuUsingHandler();
                // Each value goes through Uri.encode so a name or email containing spaces, "&" or
                // "=" cannot break the query string.
                String url = "https://share.hsforms.com/FORM_ID?firstname="+Uri.encode(PreferenceManager.getInstance().getString("UserName", ""))+"&email="+
                        Uri.encode(PreferenceManager.getInstance().getString("UserEmail", ""))+"&zf_company_id="+ Uri.encode(PreferenceManager.getInstance().getString("Company_Id", ""))+
                        "&zf_user_id="+Uri.encode(PreferenceManager.getInstance().getString("LoginUser_Id", ""));
                openWebview("Get Help",url,false);
            }
                break;
            case R.id.ll_menu_give_feedback:{
                isGiveFeedback =true;
                unSelectedItemColor();
                selectedItemColor( llGiveFeedback, tvGiveFeedback, ivGiveFeedback, R.drawable.like_24_selected);
                hideMenuUsingHandler();
                // Contact properties for the feedback survey SDK; the owner flag is put in as the
                // string "true" or "false".
                HashMap<String, Object> customValueProps = new HashMap<>();
                customValueProps.put("contact_email",  PreferenceManager.getInstance().getString("UserEmail"));
                customValueProps.put("contact_name",  PreferenceManager.getInstance().getString("UserName"));
                customValueProps.put("contact_companyid", PreferenceManager.getInstance().getString(StaticVariables.COMPANY_MONGO_ID));
                customValueProps.put("contact_subscription_plan",  PreferenceManager.getInstance().getString(StaticVariables.SUBSCRIPTION_PLAN));
                customValueProps.put("contact_company_name",  PreferenceManager.getInstance().getString("CompanyName"));
                customValueProps.put("contact_subcription_period",  PreferenceManager.getInstance().getString(StaticVariables.SUBSCRIPTION_PERIOD));
                customValueProps.put("contact_owner", String.valueOf(PreferenceManager.getInstance().getBoolean(StaticVariables.IS_OWNER)));
                ZFSurvey.getInstance().sendDeviceDetails(true).sendCustomAttributes(customValueProps).startSurvey(this);
                // Give Feedback highlighted itself above; setMenu then moves the highlight back to
                // the screen actually shown, since choosing this item does not replace the
                // dashboard content.
                setMenu();
            }
            break;
            case R.id.ll_menu_help:{
                isDashBoardOpen = false;
                // While a fragment covers the dashboard the Intercom launcher padding drops to 10;
                // the Workspaces item and back navigation restore 120 on tablets and 165 on
                // phones.
                Intercom.client().setBottomPadding(10);
                setToolbarText(tvWorkspaces, "Help", false);
                getLastClickTime();
                hideMenuUsingHandler();
                flDashBoardContainer.setVisibility(View.VISIBLE);
                // An empty container gets the fragment added, a different fragment is replaced,
                // and an already shown HelpFragment is left as it is.
                if (getCurrentFragment() == null) {
                    addFragmentAndAddToBackStack(new HelpFragment(), R.id.fl_dashboard_container, false, null, true);
                } else if (getCurrentFragment() != null && !(getCurrentFragment() instanceof HelpFragment)) {
                    replaceFragmentAndAddToBackStack(new HelpFragment(), R.id.fl_dashboard_container, false, null, true);
                }
                unSelectedItemColor();
                selectedItemColor( llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
            }
                break;
            case R.id.ll_menu_schedule_demo:{
                getLastClickTime();
                hideMenuUsingHandler();
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString("UserEmail", ""))) {
                    // Started for result under code 100099, so onActivityResult re-highlights the
                    // drawer item when the page closes; the email is appended only when one is
                    // stored.
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android&email="+Uri.encode(PreferenceManager.getInstance().getString("UserEmail", "")),true);
                }else{
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android",true);
                }
                unSelectedItemColor();
                selectedItemColor(llMenuScheduleDemo, tvScheduleDemo, ivMenuScheduleDemo, R.drawable.ic_selected_headphones);
            }
                break;
            case R.id.ll_menu_settings:{
                isDashBoardOpen = false;
                Intercom.client().setBottomPadding(10);
                setToolbarText(tvWorkspaces, "Settings", false);
                unSelectedItemColor();
                selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
                getLastClickTime();
                hideMenuUsingHandler();
                flDashBoardContainer.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                // countryCodeDataArrayList is filled by the callback of hitCountryListApi; until
                // that callback has run, the bundle carries null.
                bundle.putParcelableArrayList(StaticVariables.COUNTRY_CODE_LIST, countryCodeDataArrayList);
                if (getCurrentFragment() == null) {
                    addFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, true);
                } else if (getCurrentFragment() != null && !(getCurrentFragment() instanceof SettingFragment)) {
                    replaceFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, true);
                }else if(getCurrentFragment() instanceof  SettingFragment){
                    replaceFragmentAndAddToBackStack(new SettingFragment(), R.id.fl_dashboard_container, false, bundle, false);
                }
            }
                break;
            case R.id.ll_notes:{
                getLastClickTime();
                setToolbarText(tvWorkspaces, "Notes", false);
                unSelectedItemColor();
                selectedItemColor( llMenuNotes, tvNotes, ivNotes, R.drawable.ic_notes_frame);
            }
            break;
            case R.id.ll_schedule_demo:{
                getLastClickTime();
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString("UserEmail", ""))) {
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android&email="+Uri.encode(PreferenceManager.getInstance().getString("UserEmail", "")), false);
                }else{
                    openWebview("Schedule a Demo","https://www.survey-vendor.example/schedule-demo?utm_campaign=Meetings%20Booked&utm_source=Android", false);
                }
            }
            break;
            case R.id.ll_send_feedback:{
                getLastClickTime();
                setToolbarText(tvWorkspaces, "Send Feedback", false);
                unSelectedItemColor();
                selectedItemColor(lLMenuSendFeedback, tvSendFeedback, ivSendFeedback, R.drawable.ic_selected_alert_octagon);
            }
            break;
            case R.id.ll_workspaces: {
                // Return to the dashboard by clearing any fragments shown above it
                for(int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
                    getSupportFragmentManager().popBackStack();
                }
                isDashBoardOpen = true;
                getLastClickTime();
                hideMenuUsingHandler();
                // switchMode re-reads customer mode and rebuilds the list before the fragment
                // container is hidden.
                switchMode();
                Intercom.client().setBottomPadding(Util.isTablet(this) ? 120 : 165);
                flDashBoardContainer.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""))) {
                    setToolbarText(tvWorkspaces,PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""), true);
                }else{
                    setToolbarText(tvWorkspaces, "Workspaces", true);
                }
                unSelectedItemColor();
                selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
            }
            break;
            case R.id.ll_workspce: {
                getLastClickTime();
                mOpenWorkSpaceFilter = !mOpenWorkSpaceFilter;
                // The same 400 ms animation both expands and collapses the panel; the boolean
                // argument picks the direction.
                collapseAnimation = new ExpandCollapseAnimation(
                        llWorkspaceFilter,
                        400,
                        mOpenWorkSpaceFilter,DashboardActivity.this);
                llWorkspaceFilter.startAnimation(collapseAnimation);
                if (mOpenWorkSpaceFilter) {
                    flWorkspace.setVisibility(View.VISIBLE);
                    flTooloverlay.setVisibility(View.VISIBLE);
                    Util.createRotateAnimator(ivWorkSpaceIcon, 0f, -180f).start();
                } else {
                    // Hiding the frames waits 500 ms so the 400 ms collapse animation has finished
                    // before they disappear.
                    Handler animationCompleteHandler = new Handler();
                    animationCompleteHandler.postDelayed(() -> {
                        // The delayed block may run after the activity started finishing; the
                        // check skips that view change then.
                        if (!isFinishing()) {
                            flWorkspace.setVisibility(View.GONE);
                        }
                        flTooloverlay.setVisibility(View.GONE);
                    }, 500);

                    Util.createRotateAnimator(ivWorkSpaceIcon, -180f, 0f).start();
                }
            }
            break;
            case R.id.template:{
                getLastClickTime();
                Intent intnet = new Intent(context.getApplicationContext(), TemplateActivity.class);
                intnet.putExtra("IsAddSurvey",true);
                // Templates are passed only when the template API has delivered at least one;
                // otherwise TemplateActivity gets just IsAddSurvey.
                if (templateModelList != null && templateModelList.size() > 0) {
                    intnet.putParcelableArrayListExtra("template_list_data", templateModelList);
                }
                startActivity(intnet);
                overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
            }
            break;
            case R.id.tv_how_to_create_survey_link:{
                String url = "https://help.survey-vendor.example/en/articles/3998228-creating-your-first-survey";
                Intent intent = new Intent(DashboardActivity.this, ActivityWebView.class);
                intent.putExtra("is_from_feedback", false);
                intent.putExtra("url", url);
                intent.putExtra("web_title", "Help");
                intent.putExtra("web_index", 20);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }
            break;
            case R.id.upgradeCrossbtn :
                // INVISIBLE keeps the strip's space in the layout, unlike GONE.
                versionUpgradeView.setVisibility(View.INVISIBLE);
                break;
            case R.id.upgradeTextView :
                // Opens the store listing through a chooser, so the user picks which app handles
                // the link.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.renlerex.feedback"));
                startActivity(Intent.createChooser(browserIntent, "Complete action using"));
                break;
        }
    }

    /**
     * Re-highlights the drawer item for what is on screen: Settings or Help when that fragment is
     * current and the survey list is not open, otherwise Workspaces, clearing isDashBoardOpen on
     * the way.
     */
    private void setMenu() {
        unSelectedItemColor();
        if(getCurrentFragment() instanceof SettingFragment && !isDashBoardOpen){
            selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
        }else if(getCurrentFragment() instanceof HelpFragment && !isDashBoardOpen){
            selectedItemColor( llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
        }else {
            isDashBoardOpen = false;
            selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
        }
    }

    /**
     * With isResultNeeded the page starts under request code 100099, whose result only
     * re-highlights the drawer; otherwise no result is expected.
     */
    private void openWebview(String Tittle,String  url,boolean isResultNeeded){
        Intent intnet = new Intent(context, ActivityWebView.class);
        intnet.putExtra("is_from_feedback", false);
        intnet.putExtra("url", url);
        intnet.putExtra("web_title", Tittle);
        intnet.putExtra("web_index", 20);
        if(isResultNeeded) {
            startActivityForResult(intnet, 100099);
        }else{
            startActivity(intnet);
        }
    }

	/**
	 * Builds the screen in an order the later steps depend on: the view model first because
	 * loadDataFromPrefrence and sendSurveyStatus call it, context before findViews because the
	 * typefaces read assets through it, and findViews before the search watcher and list setup
	 * that use its views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Allow full screen android
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must be called before setContentView, which is why it comes before
		// the layout is set below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		taskQueue = new LinkedList<>();
		setContentView(R.layout.new_dashboard_1);

		flToolbar = findViewById(R.id.fl_toolbar);
		llScheduleDemo = findViewById(R.id.ll_schedule_demo);
		cvScheduleDemo = findViewById(R.id.cv_schedule_demo);
		flFreeTrialExpireContainer = findViewById(R.id.fl_free_trial_container);
		tvFreeTrialExpireMessage = findViewById(R.id.tv_free_trial_expire_msg);
		llGetHelp = findViewById(R.id.ll_get_help);

		llScheduleDemo.setOnClickListener(this);
		llGetHelp.setOnClickListener(this);

		// Must run before sendSurveyStatus and the handler runnables, which call
		// mDashboardViewModel without a null check.
		initializeViewModel();

		context = DashboardActivity.this;

		// Shared static sizes for other screens; the star margin is 10 dp converted to pixels for
		// this device's density.
		Constant.MARGIN_BETWEEN_STAR = Util.convertDpToPixel(10, DashboardActivity.this);
		Constant.BUTTON_RADIUS = (int) getResources().getDimension(R.dimen.radius);

		Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);

		// Registers the user with Intercom. The login user id is signed with HMAC-SHA256 and the
		// hex string is set as the user hash before registration; any failure in this block is
		// swallowed and only prints "Error".
		try {
			String android_ID = PreferenceManager.getInstance().getString("LoginUser_Id", "");
			String secretKey = "YOUR_INTERCOM_SECRET_KEY";
			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

			SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
			sha256_HMAC.init(secret_key);

			byte[] mac_data = sha256_HMAC.doFinal(android_ID.getBytes());
			StringBuffer result = new StringBuffer();
			// Each MAC byte becomes two lowercase hex digits through %02x, so the 32-byte SHA-256
			// result gives a 64-character hash; a byte of -1 prints as "ff".
			for (byte b : mac_data) {
				result.append(String.format("%02x", b));
			}
			Intercom.client().setUserHash(result.toString());

			Log.d("UserId ", android_ID);
			workspaceModelArrayList = new ArrayList<>();

			Registration registration = Registration.create().withUserId(android_ID);
			Intercom.client().registerIdentifiedUser(registration);

			// The company and the user attributes are built from stored preferences, with missing
			// values sent as empty strings.
			Company company = new Company.Builder()
							  .withName(PreferenceManager.getInstance().getString("CompanyName", ""))
							  .withCompanyId(PreferenceManager.getInstance().getString("Company_Id", ""))
							  .withPlan(PreferenceManager.getInstance().getString("planName", ""))
							  .build();

			UserAttributes userAttributes = new UserAttributes.Builder()
							  .withName(PreferenceManager.getInstance().getString("UserName", ""))
							  .withEmail(PreferenceManager.getInstance().getString("UserEmail", ""))
							  .withUserId(PreferenceManager.getInstance().getString("LoginUser_Id", ""))
							  .withCompany(company)
							  .withCustomAttribute("plan", PreferenceManager.getInstance().getString("planName", ""))
							  .withCustomAttribute("company_name", PreferenceManager.getInstance().getString("CompanyName", ""))
							  .withCustomAttribute("company_id", PreferenceManager.getInstance().getString("Company_Id", ""))
							  .build();

			Intercom.client().updateUser(userAttributes);

		} catch (Exception e) {
			System.out.println("Error");
		}

		// getDir creates the named private directory when it does not exist; the first call only
		// makes sure "imageDir" exists, the second keeps the path of "imageDirr".
		ContextWrapper cw = new ContextWrapper(getApplicationContext());

		cw.getDir("imageDir", Context.MODE_PRIVATE);
		File directory1 = cw.getDir("imageDirr", Context.MODE_PRIVATE);
		dashBgImagePath = directory1.getAbsolutePath();

		mLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		// finish only schedules the close, so onCreate still runs to its end after a failed
		// gesture load.
		if (!mLibrary.load()) {
			Toast.makeText(this, "Unable to load gesture!", Toast.LENGTH_SHORT).show();
			finish();
		}
		// Must come before the loops below: it fills surveyArray and workspaceArray, and falls
		// back to empty arrays when reading fails.
		loadDataFromPrefrence();

		sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
		try {
			newAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.log(true, e.getMessage());
		}
		// An empty stored login version, or one that differs from the installed version name,
		// marks a form download as due.
		if (oldAppVersion.equalsIgnoreCase("")
				|| !oldAppVersion.equalsIgnoreCase(newAppVersion))
			isformDowloadStart = true;

		currentSurveyIdList = new ArrayList<>();
		currentSurveyIdList.clear();
		// Survey entries without a readable survey id are logged and left out of
		// currentSurveyIdList.
		for (int i = 0; i < surveyArray.length(); i++) {
			try {
				currentSurveyIdList.add(surveyArray.getJSONObject(i).getString(Constant.SURVEY_ID));
			} catch (JSONException e) {
				AppLog.log(true, e.getMessage());
			}
		}

		// getString throws when any of the five keys is missing, so such a workspace entry is
		// skipped whole rather than added half filled.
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
		surveyArrayList = Collections.synchronizedList(new ArrayList<DashboardSurveyListData>());
		findViews();

		editTextSurveySearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String text = editTextSurveySearch.getText().toString();

				if (!text.equalsIgnoreCase("")) {
					editTextSurveySearchClearBtn.setVisibility(View.VISIBLE);
				} else
					editTextSurveySearchClearBtn.setVisibility(View.GONE);

				// filter your list from your input
				if (adapterSurvey != null)
					adapterSurvey.getFilter().filter(text);
			}
		});

		if (!userRole.equalsIgnoreCase("1")) template.setVisibility(View.GONE);

		// Every list item gets the same offset on all four sides; see ItemOffsetDecoration.
		ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.gridView_padding);
		surveyListDashboard.addItemDecoration(itemDecoration);
		surveyListDashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		context = DashboardActivity.this;

		registerReceiver();

		RelativeLayout btn_checkForUpdate = (RelativeLayout) findViewById(R.id.btn_checkforupdate);
		RelativeLayout btn_syncToServer = (RelativeLayout) findViewById(R.id.rl_synctoserver);

		CountDownRunnerLastSync runnable = new CountDownRunnerLastSync();
		lastSyncThread = new Thread(runnable);
		lastSyncThread.start();

		try {
			// Pushes the number of offline submissions stored in the database to
			// Util.changeOfflineCount at start.
			Util.changeOfflineCount(DashboardActivity.this, new SubmitCacheDataBaseHandler(DashboardActivity.this).getCountofoffineform());
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}

		Intent intent = new Intent(DashboardActivity.this, TimeReciver.class);

		// Calendar is lenient by default, so HOUR_OF_DAY 24 rolls over to hour 00 of the next day
		// with the current minutes and seconds kept; at 15:42:10 the first alarm is due at
		// 00:42:10 the next day, then about once a day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 24);

		PendingIntent sender;
		AlarmManager am = (AlarmManager) DashboardActivity.this.getSystemService(ALARM_SERVICE);

		// Android 12 and later require a mutability flag on every PendingIntent, hence
		// FLAG_IMMUTABLE there; older releases take 0. The same request code and intent each time
		// make the new alarm replace the earlier one.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
			sender = PendingIntent.getBroadcast(DashboardActivity.this, 0, intent,PendingIntent.FLAG_IMMUTABLE);

			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
		}else {
			sender = PendingIntent.getBroadcast(DashboardActivity.this, 0, intent, 0);

			am.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
		}
		schedulePeriodicNotifications(DashboardActivity.this);

		btn_checkForUpdate.setOnClickListener(view -> {
			// Set first so the later update result knows the user asked for this check.
			isCheckSurveyUpdateClicked = true;
			String currentAppMode;
			try {
				// A failing preference read counts as offline mode.
				currentAppMode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
			} catch (Exception e) {
				AppLog.log(true, e.getMessage());
				currentAppMode = "offline_mode";
			}
			if (currentAppMode.equalsIgnoreCase("offline_mode")) {

				ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
				connectionAlertDialog.setCancelable(false);
				connectionAlertDialog.show();

			} else {
				// Online, the button refreshes the template list and requests company info; when
				// company info arrives through onDownloadCompInfoTaskSuccess the survey list is
				// refreshed and the form update check follows.
				try {
					if (mDashboardViewModel != null)
						mDashboardViewModel.hitTemplateApi();
					upDateBrandBranch(false);
				} catch (Exception e) {
					AppLog.log(true, e.getMessage());
				}
			}
		});

		btn_syncToServer.setOnClickListener(view -> {

			String currentAppMode;
			try {
				currentAppMode = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString());
			} catch (Exception e) {
				AppLog.log(true, e.getMessage());
				currentAppMode = "offline_mode";
			}
			// The checks run in this order: nothing waiting to sync, expired plan, no remaining
			// responses, a sync already running, then offline mode. With nine cached forms and
			// remainingResponses "0" the out-of-feedback dialog shows and nothing starts.
			if (numberOfFeebackRemaining == 0) {

				okMessageAlert = new OkMessageAlert(DashboardActivity.this,
								getResources().getString(R.string.You_have_no_feedback_to_syncronize));
				okMessageAlert.show();
			} else if (isExpire.equalsIgnoreCase("1")) {
                // Trial and paid expiries show different texts; both dialogs are tagged
                // SYNC_TO_SERVER.
                upgradePlanSyncToServerDialog = new UpgradePlanSyncToServerDialog(context,
                                getResources().getString(isTrial.equalsIgnoreCase("1")?
								R.string.trial_expire_msg_for_sync_to_server:R.string.non_trial_expire_msg_for_sync_to_server),
								StaticVariables.SYNC_TO_SERVER);
                upgradePlanSyncToServerDialog.show();
            } else if (!remainingResponses.isEmpty() && Integer.parseInt(remainingResponses) <= 0) {
                upgradePlanSyncToServerDialog = new UpgradePlanSyncToServerDialog(context,
								getResources().getString(R.string.plan_run_out_of_feedback_msg_for_sync_to_server),
								StaticVariables.SYNC_TO_SERVER);
                upgradePlanSyncToServerDialog.show();
            } else {
				if (!isSubmitDataServiceRunning()) {

					if (currentAppMode.equalsIgnoreCase("offline_mode")) {
						ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
						connectionAlertDialog.setCancelable(false);
						connectionAlertDialog.show();
					} else {
						Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_started), Toast.LENGTH_LONG).show();
						// The service is told it came from this activity and is a manual sync;
						// DataSyncServiceStopedReceiver reads the same two keys from the stop
						// broadcast.
						Intent msgIntent = new Intent(getApplicationContext(), OfflineDataSyncService.class);
						msgIntent.putExtra(StaticVariables.START_SERVICE_ID, "DashboardActivity");
						msgIntent.putExtra(StaticVariables.IS_MANUAL_SYNC, true);
						startService(msgIntent);
					}

				} else {
					Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_already_running), Toast.LENGTH_LONG).show();
				}
			}
		});

		updateUI();

		try {
			boolean isVisible=PreferenceManager.getInstance().getBoolean(StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE,false);
			if (isVisible){
				showChangeBrandBranchPopupOnStart();
			}
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}
		// Requests company info on every start; the HUD shown by upDateBrandBranch is dismissed
		// when the follow-up update check completes or when OnCompanyInfoException runs.
		upDateBrandBranch(false);
		Log.d("upDateBrandBranch", "update branch calling");

		try {
			String branchId=PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID,"");

			// An empty default branch id means none was chosen yet, so the default-branch picker
			// opens.
			if (branchId.equalsIgnoreCase("")){
				selectDefaultBranchDialog=new SelectDefaultBranchDialog(this);
				selectDefaultBranchDialog.show();
			}
		} catch (Exception e) {
			AppLog.log(true, e.getMessage());
		}

		if(!PreferenceManager.getInstance().getBoolean("isOldApplication", false))
			if(mDashboardViewModel!=null)
				mDashboardViewModel.hitHelpApi(1);

		// These views are looked up here rather than in findViews; setAdapter and
		// closeExpandableLayout use them, so this must stay before setAdapter.
		rvWorkSpace = findViewById(R.id.rv_workspace);
		llWorkspaceFilter = findViewById(R.id.ll_workspace_filter);
		flTooloverlay = findViewById(R.id.fl_tool_overlay);
		flWorkspace = findViewById(R.id.fl_workspace);

		flWorkspace.setOnClickListener(this);
		flTooloverlay.setOnClickListener(this);

		hitCountryListApi();
		setAdapter();

		// The toolbar shows the selected workspace name, or "Workspaces" when none is stored.
		if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME,""))){
			setToolbarText(tvWorkspaces,PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME,""),true);
		} else {
			setToolbarText(tvWorkspaces,"Workspaces",true);
		}

	}

	/**
	 * The two app-wide actions go through Context.registerReceiver and the sync stop action
	 * through LocalBroadcastManager; onDestroy unregisters each the same way.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter("com.renlerex.feedback.APP_MODE");
		IntentFilter intentFilterOfflineFormCount = new IntentFilter("com.renlerex.feedback.OFFLINE_FORM_COUNT");
		receiver = new Receiver();
		registerReceiver(receiver, intentFilter);
		offlineFormIndicator = new OfflineFormCountReceiver();
		registerReceiver(offlineFormIndicator, intentFilterOfflineFormCount);

		dataSyncServiceStopReciver = new DataSyncServiceStopedReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncServiceStopReciver, new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));
	}

	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	}

	/**
	 * Tracks the offline submission count and refreshes the list so each row's pending count
	 * follows, without downloading surveys or checking for updates.
	 */
	private class OfflineFormCountReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra sets the count to 0.
			numberOfFeebackRemaining = intent.getIntExtra("offline_form_count", 0);
			// executeOnExecutor with the thread pool keeps this refresh from waiting behind tasks
			// started with execute, which all share one serial executor.
			new RefreshSurveyListTask(false, false)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	/**
	 * Puts the same margin on all four sides of each item, so two neighbours sit twice the offset
	 * apart while the outer edges get it once; a 12 px offset gives 24 px between items and 12 px
	 * at the edges.
	 */
	class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

		private final int mItemOffset;
		ItemOffsetDecoration(int itemOffset) {
			mItemOffset = itemOffset;
		}
		/**
		 * Reads the offset from a dimension resource, already converted to pixels.
		 */
		ItemOffsetDecoration(Context context, int itemOffsetId) {
			this(context.getResources().getDimensionPixelSize(itemOffsetId));
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
		}
	}

	/**
	 * Calls doWorkSync every six seconds until the thread is interrupted.
	 */
	class CountDownRunnerLastSync implements Runnable {
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWorkSync();
					Thread.sleep(6000);
				} catch (InterruptedException e) {
					// Catching InterruptedException clears the interrupt flag; setting it again is
					// what makes the while condition end the loop, otherwise the interrupt from
					// onDestroy would be lost and the thread would keep running.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
					// Any other failure is logged and the loop goes on.
					AppLog.log(true, e.getMessage());
				}
			}
		}
	}

    /**
     * Looks up and wires the drawer, list, search and banner views. It reads fonts through
     * context, so context must be assigned before it runs.
     */
    private void findViews() {

        gestures = findViewById(R.id.gestureOverLayDashboard);
        // The overlay listens from here on, but gestures only arrive while setAdapterToSurveyList
        // has enabled it in customer mode.
        gestures.addOnGestureListener(this);
        gestures.addOnGesturePerformedListener(this);
        ivMenu = findViewById(R.id.iv_menu);
        llWorkspaces = findViewById(R.id.ll_workspaces);
        llMenuNotes = findViewById(R.id.ll_notes);
        llMenuSettings = findViewById(R.id.ll_menu_settings);
        llGiveFeedback = findViewById(R.id.ll_menu_give_feedback);
        lLMenuSendFeedback = findViewById(R.id.ll_send_feedback);
        llMenuHelp = findViewById(R.id.ll_menu_help);
        tvMenuWorkspaces = findViewById(R.id.tv_menu_workspace);
        tvHelp = findViewById(R.id.tv_help);
        tvScheduleDemo = findViewById(R.id.tv_schedule_demo);
        tvSettings = findViewById(R.id.tv_settings);
        tvGiveFeedback = findViewById(R.id.tv_give_feedback);
        tvNotes = findViewById(R.id.tv_menu_notes);
        tvSendFeedback = findViewById(R.id.tv_send_feedback);
        ivMenuWorkspaces = findViewById(R.id.iv_menu_workspaces_icon);
        ivMenuHelp = findViewById(R.id.iv_help);
        ivMenuScheduleDemo = findViewById(R.id.iv_schedule_demo);
        ivSettings = findViewById(R.id.iv_menu_setting);
        ivGiveFeedback = findViewById(R.id.iv_give_feedback);
        ivNotes = findViewById(R.id.iv_menu_notes);
        ivSendFeedback = findViewById(R.id.iv_send_feedback);
        llMenuScheduleDemo = findViewById(R.id.ll_menu_schedule_demo);
        drawerLayout = findViewById(R.id.drawer_layout);
        flDashBoardContainer = findViewById(R.id.fl_dashboard_container);
        tvVersion = findViewById(R.id.tv_version);
        try {

            // Shows the installed version name in the drawer; a lookup failure only prints the
            // stack trace.
            tvVersion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dashboardFrame = findViewById(R.id.dashboard_frame);
        editTextSurveySearch = findViewById(R.id.editText_SurveySearch);

        ivMenu.setOnClickListener(this);
        llWorkspaces.setOnClickListener(this);
        llMenuNotes.setOnClickListener(this);
        llMenuSettings.setOnClickListener(this);
        llGiveFeedback.setOnClickListener(this);
        lLMenuSendFeedback.setOnClickListener(this);
        llMenuHelp.setOnClickListener(this);
        llMenuScheduleDemo.setOnClickListener(this);

        template=findViewById(R.id.template);
        template.setOnClickListener(this);

        editTextSurveySearchClearBtn=findViewById(R.id.editText_SurveySearch_clear_btn);
        editTextSurveySearchClearBtn.setOnClickListener(this);

        noSurveyRl = findViewById(R.id.no_survey_rl);
        noResultRl =  findViewById(R.id.no_result_rl);
        noActiveSurvey = findViewById(R.id.no_active_survey);
        noActiveSubSurvey = findViewById(R.id.no_active_sub_survey);
        noResultSurvey = findViewById(R.id.no_result_survey);
        tvHowToCreateSurvey = findViewById(R.id.tv_how_to_create_survey_link);
        noActiveSurvey.setOnClickListener(this);
        tvHowToCreateSurvey.setOnClickListener(this);
        noActiveSurvey.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/apercu_medium_pro.otf"));
        tvHowToCreateSurvey.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/apercu_medium_pro.otf"));
        noResultSurvey.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/apercu_medium_pro.otf"));
        loaderRl = findViewById(R.id.loader_rl);
        surveyListLl = findViewById(R.id.survey_list_ll);
        searchBarLl = findViewById(R.id.search_bar_ll);
        surveyListDashboard = findViewById(R.id.survey_list_dashboard);

        // In list mode, hides the search bar once the first item has scrolled off and shows it
        // again at the top.
        surveyListDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In customer mode switchMode keeps the search bar hidden, so scrolling leaves it
                // alone.
                if(!isCustomerMode) {
                    if(surveyListDashboard != null && surveyListDashboard.getLayoutManager() != null) {
                        Object objectLayouManager = surveyListDashboard.getLayoutManager();
                        if (objectLayouManager != null && objectLayouManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) objectLayouManager;
                            // get first visible item position which shown on screen
                            int firstViewPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastViewPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // Only the first scroll event after creation records the last visible
                            // position.
                            if (isFirstTime){
                                isFirstTime = false;
                                lastVisiblePostition = lastViewPosition;
                            }
                            Log.d("visible_item_pos", firstViewPosition + "  "+ lastViewPosition +"  "+ lastVisiblePostition);
                            // hide the search bar once the list is scrolled past its first item
                            if (firstViewPosition > 0) {
                                searchBarLl.setVisibility(View.GONE);
                            } else {
                                searchBarLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

        dashboardParentView = findViewById(R.id.dashboard_parent_view);
        upgradePlanText = findViewById(R.id.Upgradeplantext);

        upgradePlaneStrip = findViewById(R.id.UpgradePlaneStrip);
        TextView upgradeplanbtn=findViewById(R.id.Upgradeplanbtn);
        upgradeplanbtn.setOnClickListener(this);

        //Update Version Code
        lastupdatedat = findViewById(R.id.lastupdatedat);
        checkforupdate = findViewById(R.id.checkforupdate);
        // Strip dismissed by its cross button; its text opens the store listing.
        versionUpgradeView = findViewById(R.id.versionUpgradeView);
        TextView upgradeTextView = findViewById(R.id.upgradeTextView);
        upgradeTextView.setOnClickListener(this);
        View ivMenuClick = findViewById(R.id.fl_menu_click);
        ivMenuClick.setOnClickListener(this);
        AppCompatImageView upgradeCrossbtn = findViewById(R.id.upgradeCrossbtn);
        upgradeCrossbtn.setOnClickListener(this);

        tvWorkspaces = findViewById(R.id.tv_workspaces);
        tvWorkspaces.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/apercu_medium_pro.otf"));
        unSelectedItemColor();
        // The drawer starts with Workspaces highlighted.
        selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);

        ivWorkSpaceIcon = findViewById(R.id.iv_workspace_icon);
        llWorkspce = findViewById(R.id.ll_workspce);
        flWorkspaceIcon = findViewById(R.id.fl_workspace_icon);
        llWorkspce.setOnClickListener(this);

        dashBgImageView = findViewById(R.id.img_custom_dash_bg_image);
        titleTxtView = findViewById(R.id.title_txt_vw);
        gridLl =  findViewById(R.id.grid_ll);
        final ConstraintLayout recycleViewLayout = findViewById(R.id.recycler_ll);
    }

    /**
     * Reads the user role, intervals, plan state and survey, workspace and branch JSON from
     * preferences, and starts the three repeating runnables. The defaults set before the try stay
     * in force when a read throws; the catch then also empties the survey and workspace arrays.
     */
    private void loadDataFromPrefrence() {

        userRole = "1";
        internetApiTimeInterval = "600";
        String workspaceJSON = "[]";
        String surveyJSON = "[]";
        String branch_json = "[]";

        try {
            isShowCoachMark = PreferenceManager.getInstance().getBoolean(StaticVariables.SHOW_COACH_MARK_ON_DASHBOARD,false);

            userRole = PreferenceManager.getInstance().getString("UserRole", "1");
            // Role "1" sees the template button unless the isOldApplication flag is set; every
            // other role has it hidden here.
            if (userRole.compareToIgnoreCase("1") == 0) {

                if(!PreferenceManager.getInstance().getBoolean("isOldApplication",false)){
                    findViewById(R.id.template).setVisibility(View.VISIBLE);
                }
                else{
                    findViewById(R.id.template).setVisibility(View.GONE);
                }
            } else
                findViewById(R.id.template).setVisibility(View.GONE);

            companyID = PreferenceManager.getInstance().getString("Company_Id", "");
            // The preference default of "900" wins over the "600" set above whenever the read
            // succeeds, so a missing value means a status report every 15 minutes.
            internetApiTimeInterval = PreferenceManager.getInstance().getString(
                    StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
            String syncApiTimeInterval = PreferenceManager.getInstance().getString(
                    StaticVariables.SYNC_API_INTERVAL, "600");
            // First runs: the status report after its interval, the sync-permission check after a
            // fixed 20 seconds, and the automatic sync after the sync interval; with the defaults
            // that is 900 s, 20 s and 600 s.
            internetStatusHandler.postDelayed(_internetStatusRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000);
            autoSyncHandler.postDelayed(_autoSyncRunnable, Integer.parseInt(syncApiTimeInterval) * 1000);
            // Needs companyID, which is read just above.
            upDatePreferencesWithCompanyId();

            oldAppVersion= PreferenceManager.getInstance().getString(StaticVariables.LOGIN_APP_VERSION,"");
            // "10000" is the default so a missing value counts as plenty of responses left and
            // shows no run-out strip.
            remainingResponses= PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES,"10000");
            this.upgradePlanUrl =PreferenceManager.getInstance().getString(StaticVariables.UPGRADEPLANURL,"");
            this.purchaseExtraServeysUrl=PreferenceManager.getInstance().getString(StaticVariables.PURCHASEEXTRA_SERVEYSURL,"");
            this.renewUrl =PreferenceManager.getInstance().getString(StaticVariables.RENEW_URL,"");

            isExpire=PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE,"");
            isTrial=PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL,"");
            numberOfDaysLeft=PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT,"");

            surveyJSON = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
            workspaceJSON = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
            // A malformed JSON string throws here, and the catch below replaces both arrays with
            // empty ones.
            surveyArray = new JSONArray(surveyJSON);
            workspaceArray = new JSONArray(workspaceJSON);
            // branch list
            branch_json = PreferenceManager.getInstance().getString("branchList", "[]");
            branchArray = new JSONArray(branch_json);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
            // branchArray is not reset by the catch and keeps whatever it held before.
            surveyArray = new JSONArray();
            workspaceArray = new JSONArray();
        }

    }

    /**
     * Reuses one HUD: the first call creates it with the Loading text, later calls only reshow it,
     * keeping whatever message it carried last.
     */
    private void showProgressdialog() {
        if (mProgressHUD == null) {
            mProgressHUD = new ProgressHUD(this);
            mProgressHUD.show(getResources().getString(R.string.Loading), false);

        } else if (!mProgressHUD.isShowing()) {
            mProgressHUD.show();
        }
    }

    /**
     * Always builds a new HUD with the given text and stores it as mProgressHUD, which every later
     * dismiss and setMessage call acts on.
     */
    private void showProgressdialog(String message) {
        mProgressHUD = new ProgressHUD(this);
        mProgressHUD.show(message, false);

    }


    /**
     * Back closes the drawer first. With Help or Settings in the container it either pops a
     * fragment or, when the back stack is empty, hides the container and returns to the survey
     * list. On the survey list it finishes the activity unless kiosk mode is active, in which case
     * back does nothing.
     */
    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (getCurrentFragment() instanceof HelpFragment || getCurrentFragment() instanceof SettingFragment) {

                // An empty back stack leaves nothing to pop, so the container is hidden by hand
                // instead.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    switchMode();
                    int bottomPadding = Util.isTablet(this) ? 120 : 165;
                    Intercom.client().setBottomPadding(bottomPadding);

                    // A container that is already gone means the survey list was showing, so back
                    // leaves the activity, except in kiosk mode.
                    if (flDashBoardContainer.getVisibility() == View.GONE && !Util.isKioskModeActive()) {
                        finish();
                    } else {
                        flDashBoardContainer.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(PreferenceManager.getInstance()
                                .getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""))) {
                            setToolbarText(tvWorkspaces, PreferenceManager.getInstance()
                                    .getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""), true);
                        } else
                            setToolbarText(tvWorkspaces, "Workspaces", true);
                        isDashBoardOpen=true;
                        unSelectedItemColor();
                        selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
                    }
                } else
                    popFragment();
            } else {
                if (!Util.isKioskModeActive()) {
                    finish();
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        ((MyApplication) this.getApplication()).startActivityTransitionTimer();

        // The Timer runs on its own background thread, so sendSurveyStatus is called off the main
        // thread three seconds after the pause, and only when the application reports that it went
        // to the background.
        final MyApplication myApp = ((MyApplication) this.getApplication());
        final Timer t = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                try {
                    if (myApp.isWasInBackground()) {
                        sendSurveyStatus(StaticVariables.APP_INACTIVE);

                    }
                } finally {
                    // Cancelling in finally ends the Timer's thread after its single run; a Timer
                    // thread otherwise stays alive waiting for more tasks.
                    t.cancel();
                }
            }
        };
        t.schedule(task, 3000);
    }


    /**
     * Each return to the screen re-reads the mode and locale, may offer the rating dialog, runs
     * the sync checks at once instead of waiting for their handlers, and registers the background
     * image receiver.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isStopCalled=false;

        int bottomPadding = Util.isTablet(this) ? 120 : 165;
        Intercom.client().setBottomPadding(bottomPadding);

        // The open count goes up only when coming back from the background, not on every resume
        // between activities; showAppRatingDialog reads this count.
        if (StaticVariables.wasAppIsInbackground){
            int count = PreferenceManager.getInstance().getInt("app_open_count",0);
            PreferenceManager.getInstance().putInt("app_open_count",++count);
        }
        StaticVariables.wasAppIsInbackground = false;
        MyApplication myApp = (MyApplication) this.getApplication();
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);

        myApp.stopActivityTransitionTimer();
        switchMode();
        // The rating dialog is never offered in customer mode.
        if (!isCustomerMode) {
            showAppRatingDialog();
        }
        // setLocale ends by calling onLocaleChange, which runs updateUI and sets the layout
        // direction.
        setLocale();

        isSyncingAllowedOnSlowNetwork();

        startAutoSyncService();

        isformDowloadStart=!isformDowloadStart;

        opensettings = false;

        // Registered on each resume and unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBgImageReceiver,
                new IntentFilter("customer_dashboard_image_event"));
    }
    /**
     * In kiosk mode, losing focus while no settings screen was opened through setBooleanValue
     * brings the task back to the front and asks system dialogs to close, then does both once more
     * after 700 ms.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (Util.isKioskModeActive()) {
            if(!hasFocus && !opensettings) {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                try {
                    // Sending ACTION_CLOSE_SYSTEM_DIALOGS is refused with a SecurityException for
                    // ordinary apps on recent Android releases; the catch keeps that from ending
                    // the handler.
                    sendBroadcast(new Intent( Intent.ACTION_CLOSE_SYSTEM_DIALOGS ));
                }
                catch (Exception e){
                    Log.d("Exception", e.getLocalizedMessage());
                }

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

    /**
     * Records whether the progress HUD and the OK alert were showing, with their messages, under
     * fixed keys in the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            outState.putBoolean("visibilitymProgressHUD", true);
            outState.putString("MessagemProgressHUD",mProgressHUD.getMessage());
        }

        if (okMessageAlert != null && okMessageAlert.isShowing()) {
            outState.putBoolean("visibilityokMessageAlert", true);
            outState.putString("messageokMessageAlert",okMessageAlert.getMessage());
        }
    }

    /**
     * Only gestures drawn while the overlay is enabled arrive, which is in customer mode. The best
     * prediction must be named "w" and score above 1.0 to open the authentication dialog; its
     * success turns customer mode off.
     */
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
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

        // The preference is written first because switchMode reads the mode back from it.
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

    /**
     * Dismisses the HUD, then maps the exception message on the UI thread: a cancelled task stops
     * the sync service, known texts get their own alerts or dialog, deactivation texts get an
     * alert whose OK signs out, any other text is shown as is, and a null or empty message gets
     * the generic text. Matching ignores case.
     */
    @Override
    public void onException(Exception ex) {
        try {
            if(mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

        runOnUiThread(() -> {
            if (ex.getMessage() != null && !ex.getMessage().equalsIgnoreCase("")) {
                if (ex.getMessage().equalsIgnoreCase("TaskCancelled")) {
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
                    // This alert lives in a local variable, so onSaveInstanceState does not see
                    // it.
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

    /**
     * Looks for the sync service among running services by class name; since Android 8 this list
     * holds only the app's own services, which covers this check.
     */
    private boolean isSubmitDataServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only touches that no view consumed reach here, so tapping empty space hides the keyboard;
     * returning true marks the touch as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 2);
        return true;
    }

    /**
     * Passes the touch on first, then, on a finger lift outside the focused view, hides the
     * keyboard. Any failure is logged and the result of the normal dispatch is still returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean ret = false;
        if( ev != null ) {
            try {
                ret = super.dispatchTouchEvent(ev);
                View view = getCurrentFocus();
                if (view != null)
                {
                    int[] coords = new int[2];
                    view.getLocationOnScreen(coords);

                    // Maps the raw screen point into the focused view's parent coordinates: a view
                    // with left 20 drawn at screen x 100, touched at raw x 90, gives 90 + 20 - 100
                    // = 10, which is left of 20, so the touch counts as outside.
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
                AppLog.log(true, e.getMessage());
            }
        }
        // False when the event was null or the normal dispatch itself threw.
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

    /**
     * First step after the form fields arrive: mode "K" goes straight to downloading images, any
     * other mode first downloads the server fields, whose observer then leads to the image
     * download. Failures go to onException, which context, being this activity, implements.
     */
    @Override
    public void onDownloadFormFieldsSuccess(String result, String activation_state, String formUrl, String appToken, boolean isConnectionEnabled) {
        if (activation_state.equalsIgnoreCase("K")) {
            try {
                if (isConnectionEnabled) {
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

    /**
     * Reached from mServerFieldObserver, which passes the survey id in formUrl and the survey mode
     * in appToken; it starts the image download for that survey.
     */
    @Override
    public void onDownloadServerFieldsTaskSuccess(String formUrl, String appToken, boolean isConnectionEnabled) {
        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
        }
        mDashboardViewModel.hitDownloadImagesApi(formUrl, appToken, isConnectionEnabled);
    }

    /**
     * Reached from mDownloadImagesModelLiveDataObserver with the survey id and mode in formUrl and
     * appToken; the images are handed on to be saved to storage.
     */
    @Override
    public void onDownloadImagesTaskSuccess(Images images, String formUrl, String appToken, boolean isConnectionEnabled) {

        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage(context.getResources().getString(R.string.Downloading_Images));
        }

        mDashboardViewModel.saveImagesToSDCard(images, formUrl, appToken, isConnectionEnabled);
    }

    /**
     * Reached from mSaveImageToDiskModelObserver; starts the font unzip step with an empty font
     * list and the saved image names.
     */
    @Override
    public void onSaveImagesToSDCardTaskSuccess(String formUrl, String appToken, ArrayList<ImageNameUrl> imageUrls, boolean isConnectionEnabled) {

        if (isConnectionEnabled) {
            if (mProgressHUD != null && mProgressHUD.isShowing())
                mProgressHUD.setMessage("Saving data");
        }

        mDashboardViewModel.unzipFontFileTask(new ArrayList<>(), imageUrls, formUrl, appToken, isConnectionEnabled);
    }

    /**
     * Reached from mUnzipFontFileObserver with the survey id in result; the download chain ends by
     * recording that survey through updateList.
     */
    @Override
    public void onUnzipFontFileTaskSuccess(String result, String formUrl, boolean isConnectionEnabled) {
        updateList(result, isConnectionEnabled, false, "");
    }

    /**
     * Refreshes texts and banners, then sets every view under dashboardParentView to right-to-left
     * or left-to-right according to the is_right_to_left resource of the current locale.
     */
    @Override
    public void onLocaleChange() {
        updateUI();
        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isRightToLeft) {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, dashboardParentView);
            } else {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, dashboardParentView);
            }
        }
    }

    /**
     * Walks the tree depth first and sets the direction on each child but not on the root it was
     * given; EditText children get FIRST_STRONG so typed text takes the direction of its first
     * strong character.
     */
    private void setLayoutDirectionOfView(int layoutDirection, ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                child.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                if (child instanceof EditText) {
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

    /**
     * Re-reads the plan fields and picks the bottom strip: an expired plan shows the trial or paid
     * expiry text, otherwise a remaining count of zero or below shows the run-out text, otherwise
     * the strip hides. The strip never shows in customer mode. With isExpire "0" and
     * remainingResponses "-3" the run-out text appears; a non-numeric count hides the strip.
     */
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

        if (isExpire.equalsIgnoreCase("1")) {
            if (isTrial.equalsIgnoreCase("1")) {
                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                upgradePlanText.setText(getResources().getString(R.string.trial_expire_msg));
            } else {
                upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                upgradePlanText.setText(getResources().getString(R.string.non_trial_expire_msg));
            }
        } else {
            try {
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
            // The last update date stored by onCheckforFormUpdateSuccess, or "Not Available"
            // before the first check.
            lastupdatedat.setText(getResources().getString(R.string.Last_Update) +
                    PreferenceManager.getInstance().getString("Date_lastupdated_at",
                            "Not Available"));
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        checkforupdate.setText(getResources().getString(R.string.Check_for_Form_Updates));


        initExitMode();
    }

    /**
     * Applies the company's default language, stored as language and country joined by "_";
     * "fr_CA" becomes Locale("fr", "CA"). The chosen value is copied to selected_language, and
     * onLocaleChange runs even when no language is set.
     */
    private void setLocale() {
        String defaultLang = null;

        try {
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
                Locale.setDefault(locale);
                config.setLocale(locale);
                config.setLayoutDirection(locale);
            }else{
                config.locale = locale; // For APIs < 17
            }
            context.getResources().updateConfiguration(config, dm);
            PreferenceManager.getInstance().putString("selected_language", defaultLang);
        }
        onLocaleChange();
    }

    @Override
    public void onStartTestFormPositiveClick(Intent intent) {
        // Called by the positive button of StartTestFormDialog; the form starts with the TestMode
        // extra added.
        intent.putExtra("TestMode", "ture");
        startActivity(intent);
    }

    public void StartFeedbackFormFromUpgradeDialog(boolean isConnectionEnable, Intent intent) {
        if (isConnectionEnable) {
            startActivity(intent);
        }
    }

    /**
     * Replaces the first-run value "first", or a missing one, with "gesture"; any other stored
     * exit mode is left as it is.
     */
    private void initExitMode(){
        String exitmode = null;

        try {
            exitmode = PreferenceManager.getInstance().getString(StaticVariables.EXIT_MODE,
                    "first");
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }

        if(exitmode==null || (exitmode.equalsIgnoreCase("first"))){
            PreferenceManager.getInstance().putString(StaticVariables.EXIT_MODE,"gesture");
        }
    }

    /**
     * Removing the pending runnable first keeps one dim timer at a time, so each interaction
     * pushes the dimming back; 120 seconds become 120000 ms.
     */
    private void delayedIdle(int delayInSeconds) {
        idleHandler.removeCallbacks(idleRunnable);
        idleHandler.postDelayed(idleRunnable, (delayInSeconds * 1000));
    }

    /**
     * Each touch restores the system brightness and, with dim screen on, restarts the two-minute
     * timer. The system setting runs from 0 to 255 while the window expects 0 to 1, so a setting
     * of 128 becomes 128 / 255, about 0.50.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        try{
            float brightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255f;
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
        if(dimScreen.equalsIgnoreCase("on")){
            delayedIdle(2 * 60);
        }
    }

    public void onUpgradeClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgradePlanUrl));
        startActivity(browserIntent);
    }

    public void onPurchaseMoreFeedbacksClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(purchaseExtraServeysUrl));
        startActivity(browserIntent);
    }

    /**
     * Stops the background loop, logs out of Intercom, dismisses the HUD, unregisters all
     * receivers, removes the three repeating runnables and removes each observeForever observer.
     * Those observers must go by hand because the view model holds them with no lifecycle; left in
     * place they would keep this activity referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastSyncThread != null) {
            lastSyncThread.interrupt();
        }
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
        internetStatusHandler.removeCallbacks(_internetStatusRunnable);
        syncingAllowedHandler.removeCallbacks(_syncingAllowedRunnable);
        autoSyncHandler.removeCallbacks(_autoSyncRunnable);
        if(mBgImageReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBgImageReceiver);
            mBgImageReceiver=null;
        }
        if (mDashboardViewModel != null){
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

    /**
     * Stores the new intent so getIntent in upDateBrandBranch and onSendDeviceInfoTaskSuccess
     * reads the template_name and is_survey_adding extras of the latest launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopCalled = true;
    }

    /**
     * Observed from the form-update result: dismisses the HUD, stores today's date as the last
     * update, refreshes the list and queues downloads, then shows a toast summing up added,
     * updated and removed surveys. With 2 added, 1 update and 0 removed the text reads "2 Survey
     * Added , 1 Update Available".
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
        // Day, short month name and year in English, whatever the device locale.
        SimpleDateFormat date = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        String formattedDate = date.format(c.getTime());

        PreferenceManager.getInstance().putString("Date_lastupdated_at",formattedDate);

        // The refresh also queues downloads for every survey that is not downloaded or has an
        // update.
        RefreshSurveyListTask refreshSurveyListTask = new RefreshSurveyListTask(true,false);
        refreshSurveyListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        StringBuilder stringBuilder=new StringBuilder();

        if(newSurveyCount!=0) {
            stringBuilder.append(newSurveyCount);
            stringBuilder.append(" Survey Added ");
        }

        if(numberofupdateavailable!=0) {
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

        // The "Already Updated" text only appears when the user pressed the update button and
        // nothing changed; an automatic check with no changes shows no toast.
        if (newSurveyCount == 0 && deleteSurveyCount == 0 && numberofupdateavailable==0 && isCheckSurveyUpdateClicked==true) {
            stringBuilder.append("Already Updated, No Updates Available");
        }

        isCheckSurveyUpdateClicked = false;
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
            // Top right corner with a 50 px inset from the right, placed lower on phones (230 px)
            // than on tablets (110 px).
            if (Util.isTablet(DashboardActivity.this))
                toast.setGravity(Gravity.RIGHT | Gravity.TOP, 50, 110);
            else toast.setGravity(Gravity.RIGHT | Gravity.TOP, 50, 230);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
        // Clearing the field lets the next upDateBrandBranch create a new company-info task.
        if (checkUpdatesAsyncTasks != null)
            checkUpdatesAsyncTasks = null;
    }


    @Override
    public void logoutSuccess() {
        clearLoginCredentials();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Offline, it shows the update-form dialog and stops. Online, it sends the device details with
     * a fixed location of "0.0"/"-0.0" and "Not Available"; a "success" result leads to
     * onSendDeviceInfoTaskSuccess, which requests company info again.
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
        try {
            parmas.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            parmas.put(Constant.BRANCH_ID, PreferenceManager.getInstance().getString("Branch_Id", null));
            parmas.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            parmas.put(Constant.DEVICE_NAME, Build.MODEL.trim());
            parmas.put(Constant.IS_ROOTED, "0");
            parmas.put(Constant.DEVICE_SERIAL_NUMBER, UtilityFunctions.getDeviceSerial());
            parmas.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
            parmas.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE.trim());
            parmas.put(Constant.DEVICE_MODEL, Build.MODEL.trim());
            parmas.put(Constant.DEVICE_BRAND, Build.BRAND.trim());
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
            // The device counts as mobile when the screen_type resource equals the Android
            // constant and as a tablet otherwise, so the resource qualifiers decide the category.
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
        // mProgressHUD cannot be null here, because showProgressdialog above creates it when
        // missing.
        mProgressHUD.setMessage(context.getResources().getString(R.string.Updating_Device_Info));
        mDashboardViewModel.hitSendDeviceInfoApi(parmas);
    }

    /**
     * For on_account_migration, cached submissions are shared as a file, directly on Android 11
     * and later or with write permission, otherwise after a storage permission request; with none
     * cached the user is signed out. The database is closed on both paths.
     */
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
            case on_account_migration:
                isOnClick=false;
                SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
                if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasFileWritePermission()) {
                        ShareSurveyTask shareSurveyTask = new ShareSurveyTask(this, submitCacheDataBaseHandler.getAllData(), this);
                        shareSurveyTask.execute();
                    } else {
                        requestLocationPermission();
                    }
                    submitCacheDataBaseHandler.close();
                }else{
                    submitCacheDataBaseHandler.close();
                    onGneralSignOutConferm();
                }

                break;
            default:
                break;
        }
    }

    /**
     * True only while offline submissions are counted; the stop receiver signs the user out when
     * it is false.
     */
    @Override
    public boolean isFeedbacksRemaining() {
        try{
            return this.numberOfFeebackRemaining>0;
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }
        return false;
    }

    /**
     * Notifies the server, reports LOG_OUT, opens the login screen and closes the dashboard.
     */
    @Override
    public void onGneralSignOutConferm() {
        mDashboardViewModel.hitLogoutAPI();
        clearLoginCredentials();
        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Like the sync button but marked as not manual; the running-service check comes before the
     * offline check. With isShowProgress a new HUD shows and the service is asked to report back,
     * so the stop receiver can dismiss it.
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
            if(appMode.equalsIgnoreCase("offline_mode")) {
                ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(DashboardActivity.this);
                connectionAlertDialog.setCancelable(false);
                connectionAlertDialog.show();
                return;
            }
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.Background_Sync_started), Toast.LENGTH_LONG).show();
            Intent intentSyncData = new Intent(getApplicationContext(), OfflineDataSyncService.class);
            intentSyncData.putExtra(StaticVariables.START_SERVICE_ID, "DashboardActivity");
            intentSyncData.putExtra(StaticVariables.IS_MANUAL_SYNC, false);
            intentSyncData.putExtra(StaticVariables.SHOW_LOADER_ON_SERVICE,isShowProgress);
            startService(intentSyncData);
            if (isShowProgress)
                showProgressdialog(getResources().getString(R.string.syncing_survey_msg));
        }else
            Toast.makeText(DashboardActivity.this,getResources().getString(R.string.Background_Sync_already_running),Toast.LENGTH_LONG).show();
    }

    /**
     * After a sample survey is activated, re-reads the survey and workspace JSON, diffs the ids
     * with currentSurveyIdList, asks the view model to rebuild the list, switches between empty
     * state and list, and starts a direct download for each new survey id. Any other response is
     * shown in an alert.
     */
    @Override
    public void onActivateSampleSurveyResponse(String response) {
        final String responseMessage = response;
        runOnUiThread(() -> {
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
                        temp_currentSurveyIdList.add(surveyArray.getJSONObject(i).getString(Constant.SURVEY_ID));
                    } catch (JSONException e) {
                        AppLog.log(true, e.getMessage());
                    }
                }
                // Returns only the ids present now and absent before, and updates the added and
                // removed counts as a side effect.
                ArrayList<String> downloadSurveysList = compareListAndStartDownloadingNewSurvey(currentSurveyIdList,
                        temp_currentSurveyIdList);

                /**reinitializing 'old' CurrentSurveyIdList
                 * after downloading new Surveys
                 * so that next time oldCurrentSurveyList is same as
                 * currentSurveyListAfterDownloadingNewSurveys
                 */
                currentSurveyIdList.clear();
                currentSurveyIdList = temp_currentSurveyIdList;

                // The view model rebuilds the list for the new ids; "9999+" is the label for
                // counts above 9999.
                if (mDashboardViewModel != null)
                    mDashboardViewModel.refreshSurveyListData(temp_currentSurveyIdList, "9999+");

                if (surveyArrayList.isEmpty()) {
                    noSurveyRl.setVisibility(View.VISIBLE);
                    // With surveys elsewhere and more than one workspace the empty text points at
                    // the workspace; otherwise it invites adding surveys and shows the help link.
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
                    // New surveys bypass the queue: each one starts its own download at once.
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

    /**
     * Runs on the account-info result. It re-reads the plan state, then each of four states
     * (expired trial, expired paid, no responses left, active) sets the strip and picks a message
     * by where the check came from: taking feedback, syncing or the bottom strip. Only the active
     * state uses the "upgraded" texts; taking feedback always goes through AccountUpgradedDialog,
     * which carries the survey intent.
     */
    @Override
    public void OnGetAccountInfoTaskComplete(String response, String isTakeFeedback, boolean isValidSurvey, Intent intent) {
        try {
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

                if (isExpire.equalsIgnoreCase("1")) {
                    if (isTrial.equalsIgnoreCase("1")) {
                        upgradePlaneStrip.setVisibility(isCustomerMode ? View.GONE : View.VISIBLE);
                        upgradePlanText.setText(getResources().getString(R.string.trial_expire_msg));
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
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "AccountInfo");
        try {
            params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
        // The request goes out before the HUD shows; OnGetAccountInfoTaskComplete dismisses it
        // when the answer arrives.
        if (mDashboardViewModel != null)
            mDashboardViewModel.hitGetAccountInfoApi(params, isTakeFeedback, isValidSurvey, intent);
        showProgressdialog("Checking Plan");
    }

    /**
     * Starts the survey only when the check came from taking feedback, the survey was valid and an
     * intent was kept; in every other case it shows a toast.
     */
    @Override
    public void OnAccountUpgradedDialogPositiveClick(String isTakeFeedbackFrom, boolean isSurveyValid, Intent nun) {
        Log.d("nullify_", "null calles");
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
            // The value is "count~day"; it is copied only when the count part is non-zero, so
            // "7~14" moves to the company-scoped key while "0~14" does not.
            String resCountTimeMap = PreferenceManager.getInstance().getString("feedbacks_taken_today", "0~0");
            if (Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today", "0~0").split("~")[0]) != 0) {
                PreferenceManager.getInstance().putString("feedbacks_taken_today" + companyID, resCountTimeMap);
            }
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }

        try {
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

        // The unscoped keys are removed whether or not they were copied, so a second run finds
        // only defaults and copies nothing.
        try {
            PreferenceManager.getInstance().remove("feedbacks_taken_today");

            PreferenceManager.getInstance().remove("last_synctime_in_millis");

            PreferenceManager.getInstance().remove("Date_feedback_taken_at");

            PreferenceManager.getInstance().remove("time_feedback_taken_at");
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
    }

    /**
     * Runs when company info arrives. It refreshes the trial banners, re-reads the survey and
     * workspace JSON, rebuilds the workspace list, diffs survey ids to set the added and removed
     * counts, then refreshes the list and starts the form update check.
     */
    @Override
    public void onDownloadCompInfoTaskSuccess(boolean isNewUpdate) {
        try {
            getExpiryTime();

            String surveyJsonStr = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
            String workspaceJsonStr = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
            surveyArray = new JSONArray(surveyJsonStr);
            workspaceArray = new JSONArray(workspaceJsonStr);

            // The old workspaces are cleared only when the new array has entries, so an empty list
            // from the server leaves the previous ones shown.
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
            workSpaceAdapter.updateWorkSpaceList(workspaceModelArrayList);
        } catch (Exception e) {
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
        // Only the counts are used on this path; they feed the toast built in
        // onCheckforFormUpdateSuccess, whose refresh queues every survey not yet downloaded.
        compareListAndStartDownloadingNewSurvey(currentSurveyIdList, temp_currentSurveyIdList);

        /**reinitializing 'old' CurrentSurveyIdList
         * after downloading new Surveys
         * so that next time oldCurrentSurveyList is same as
         * currentSurveyListAfterDownloadingNewSurveys
         */
        currentSurveyIdList.clear();
        currentSurveyIdList = temp_currentSurveyIdList;

        // The refresh runs first, then checkForSurveyUpdate sends the refreshed list.
        new RefreshSurveyListTask(false, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends each survey's id and last modified time so the server can report which forms changed.
     * A pending "was added successfully" text replaces the checking message once and is cleared
     * afterwards.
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
        templateName = "";
    }

    /**
     * Requests company info with the stored user, company, token and device ids; the HUD it shows
     * is dismissed by onCheckforFormUpdateSuccess or OnCompanyInfoException.
     */
    public void upDateBrandBranch(boolean isOnClick) {
        // Stored for OnCompanyInfoException, where a false value lets a migration message open its
        // alert.
        this.isOnClick = isOnClick;
        showProgressdialog();

        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "CompanyInfo");
        params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
        params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
        params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        // A company-info task already held in the field blocks a new one; the HUD still shows.
        if (checkUpdatesAsyncTasks == null) {
            String msg = context.getString(R.string.checking_for_updates);
            // Extras from TemplateActivity adding a survey turn the HUD text into "<name> was
            // added successfully"; they are reset on the intent so the message appears only once.
            if (getIntent() != null && getIntent().hasExtra("is_survey_adding")
                    && getIntent().hasExtra("template_name")
                    && getIntent().getBooleanExtra("is_survey_adding", false)
                    && !TextUtils.isEmpty(getIntent().getStringExtra("template_name"))) {
                msg = getIntent().getStringExtra("template_name") + " was added successfully";
                templateName = msg;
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
     * Needs mDashboardViewModel, which is not null-checked here, so initializeViewModel must run
     * before the first call in onCreate.
     */
    private void sendSurveyStatus(String surveyIds) {
        if (PreferenceManager.getInstance().getString("LoginUser_Id", null) != null)
            mDashboardViewModel.hitSurveyStatusAPI(surveyIds, "", "");
    }


    /**
     * Builds the periodic DeviceAppStatus report with battery level, charger state and whether
     * test mode is on ("1") or off ("0"); nothing is sent without a stored login user id.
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
     * After device info was updated, requests company info again with the same parameters as
     * upDateBrandBranch, but always replaces any pending task and passes false as the first
     * argument.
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
        checkUpdatesAsyncTasks = new DownloadCompInfoTask(false, this, params);

    }

    /**
     * Returns width and height in pixels joined by "*", such as "1080*2340".
     */
    private String getDeviceResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
    }


    /**
     * Starts the upload service only when online, at least one submission is cached and the
     * service is not yet running. The database is closed before the service starts.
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
            submitCacheDataBaseHandler.close();
            if (!allSubmitList.isEmpty()) {
                boolean isAlreadyRunning = isSubmitDataServiceRunning();
                if (!isAlreadyRunning) {
                    try {
                        Intent syncIntent = new Intent(context, OfflineDataSyncService.class);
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


    /**
     * Builds the displayed survey list from the database rows of currentSurveyIdList: each row
     * gets its counters and flags and is placed at its index in that id list, then the list is
     * sorted, reversed and, with a workspace selected, reordered so that workspace comes first.
     * Finally it rebuilds the adapter and reapplies the search text. With ids [A, B] and rows B, A
     * the slots start as [null, null] and end as [A, B].
     */
    private void refreshSurveyListData() {
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        List<AssignedSurveyData> assignedSurveyDataList = submitCacheDataBaseHandler.getSurveyData(currentSurveyIdList);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String strDate = sdf.format(calendar.getTime());
        // The formatted date starts with the day of the month, so "d MMM yyyy" split on spaces
        // yields it as a number from 1 to 31.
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

                // The counter preference holds "count~dayOfMonth"; a stored day other than today's
                // resets it to "0~0". A stored "12~3" shows 12 on the 3rd and 0 on the 4th; a
                // count of 10000 shows as "9999+".
                int todaysDate = Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[1]);
                if (currentDateOfMonth != todaysDate) {
                    PreferenceManager.getInstance().putString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0");
                    // Reads back the value just reset, so this is always 0.
                    int feedbackTaken = Integer.valueOf(PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList.get(j).getSurveyID(), "0~0").split("~")[0]);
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

                int count = submitCacheDataBaseHandler.getCountofoffineformforsurvey(assignedSurveyDataList.get(j).getSurveyID());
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

                // The lookup ignores case; an id not found in currentSurveyIdList is appended
                // after the slots instead.
                if (getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()) == -1)
                //ADD DATA TO LIST OF OBJECTS
                {
                    dashboardSurveyListDataList.add(dashboardSurveyListData);
                } else {
                    dashboardSurveyListDataList.set(getListIndexAccordingToNewSurveyList(assignedSurveyDataList.get(j).getSurveyID()), dashboardSurveyListData);
                }
            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }
        }
        try {
            // A failing comparator leaves the list in slot order; it is still reversed below.
            Collections.sort(dashboardSurveyListDataList, new SortDashboardSurvey());
        } catch (Exception e) {
            String error = e.getMessage();
        }
        Collections.reverse(dashboardSurveyListDataList);
        // Kept before workspace reordering for the empty-state checks.
        tempArrayList = dashboardSurveyListDataList;
        List<DashboardSurveyListData> myWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
        List<DashboardSurveyListData> otherWorkSpaceSurveyList = Collections.synchronizedList(new ArrayList<>());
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
        // Hands the new list to a freshly built adapter; the current search text is reapplied
        // below.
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
            branchArray=new JSONArray(branchList);
        }catch (Exception e)
        {
            AppLog.log(true,e.getMessage());
        }

    }

    /**
     * Linear search ignoring case; returns -1 when the id is absent.
     */
    private int getListIndexAccordingToNewSurveyList(String surveyID) {
        for (int i = 0; i < currentSurveyIdList.size(); i++) {
            if (currentSurveyIdList.get(i).equalsIgnoreCase(surveyID))
                return i;
        }
        return -1;
    }

    /**
     * Same list building as refreshSurveyListData, but it does not touch the adapters;
     * RefreshSurveyListTask and UpdateListTask update them afterwards. Counter errors and
     * workspace reordering errors are caught separately so the surveys stay in the list.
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

                // Same slot rule as refreshSurveyListData: the survey's index in
                // currentSurveyIdList, or appended when absent.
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
        tempArrayList = dashboardSurveyListDataList;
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

    /**
     * Queues a download for every listed survey that has an update or was never downloaded,
     * skipping ids already marked as downloading. With three surveys, one missing and one
     * outdated, two tasks are queued and the first starts; the second starts when a completion
     * observer polls the queue.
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

        if (isFirstCall && !taskQueue.isEmpty()){
            downloadFormFieldsTask = taskQueue.poll();
            downloadFormFieldsTask.execute();
        }

    }

    /**
     * Starts a download at once, outside the queue, and marks the survey as downloading; the
     * adapters are notified so the row can show that state.
     */
    public void downloadSurvey(String surveyId){
        if (!currentlyDownloadingSurveys.contains(surveyId)){
            currentlyDownloadingSurveys.add(surveyId);
        }
        downloadFormFieldsTask = new DownloadFormFieldsTask(DashboardActivity.this,mProgressHUD , surveyId,false);
        downloadFormFieldsTask.execute();
        if (adapterSurvey != null){
            adapterSurvey.notifyDataSetChanged();
        }
        if (adapterSurveyGrid != null){
            adapterSurveyGrid.notifyDataSetChanged();
        }
    }

    /**
     * The result arrives under 1080, which calls startFeedbackFormActivity again with the saved
     * arguments on grant.
     */
    private void requestLocationPermissions(){
        ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1080);
    }

    /**
     * Checks every field of the saved form for the permissions it needs and asks for one group at
     * a time; each grant calls this method again through onRequestPermissionsResult, which
     * rescans, so the remaining permissions are asked one after another until none are missing.
     * The form then starts in the activity its mode needs, behind a test-mode, expiry or
     * response-limit dialog when one applies.
     */
    public void startFeedbackFormActivity(DashboardSurveyListData afterPermissionData,String afterBranchId,String afterBrandId){

        //feature_permission collects every permission the form's fields need,
        //since more than one may be required at once (e.g. location fields)
        this.afterPermissionData = afterPermissionData;
        this.afterBranchId =afterBranchId;
        this.afterBrandId = afterBrandId;
        FeedBackFormMultipleScreens mScreensObject = null;
        try {
            // The form is read from internal storage under "feedback_form_object" plus the survey
            // id; a missing or unreadable file leaves it null and ends with a toast.
            mScreensObject = (FeedBackFormMultipleScreens) InternalStorage.readObject(DashboardActivity.this, "feedback_form_object"+afterPermissionData.getSurveyID());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (mScreensObject == null) {
            Toast.makeText(context, "Survey is not available", Toast.LENGTH_SHORT).show();
            return;
        }

       ArrayList<Screen> screens = mScreensObject.getScreens();
        Set<String> feature_permission = new HashSet<>();
       for (int i = 0 ; i< screens.size(); i++){

           if (screens.get(i).getFields().size() > 0){
               for (int j = 0 ; j < screens.get(i).getFields().size() ; j++){
                   String field_name =  ((Field) screens.get(i).getFields().get(j)).getFieldName();
                    Log.d("field_names" , field_name);

                   switch (field_name)
                   {
                       case "geo_location":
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

                           // From Android 13 on, write-storage is not requested for media fields.
                           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                               if (mExternalStoragePermission_granted != PackageManager.PERMISSION_GRANTED){
                                   feature_permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                               }
                           }

                           if (mCameraPermission_granted != PackageManager.PERMISSION_GRANTED){
                               feature_permission.add(Manifest.permission.CAMERA);
                           }
                           break;
                       // Signature fields add write-storage only below Android 13, like the media
                       // fields above.
                       case "signature":
                           int mSignature_show = ContextCompat.checkSelfPermission(context,
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE);
                           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                                   && mSignature_show != PackageManager.PERMISSION_GRANTED){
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
       if (feature_permission.size() > 0){
           // The set has no defined iteration order, so which group is asked first depends on
           // whichever permission the HashSet yields first.
           ArrayList<String> featurePermissions = new ArrayList<>(feature_permission);

           // Location goes out under 1080, camera (with storage when that is also missing) under
           // 1081, and storage alone under 1083.
           if (featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) || featurePermissions.get(0).equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION))
           {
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
           // Tells the switchMode call of the next resume to skip one adapter rebuild; the expired
           // path below resets it because no form starts there.
           isSurveyStart = true;

           String surveyMode = afterPermissionData.getSurveyMode();
           String showStaffScreenInAssistantMode = afterPermissionData.getShowStaffScreenInAssistantMode();
           Intent intent = null;
           // Mode "K" always opens FeedbackFormActivity; other modes open it too when the staff
           // screen flag is "0", and ServerFormActivity otherwise.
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
           String isTestModeOn = "";
           try {
               isTestModeOn = PreferenceManager.getInstance().getString(StaticVariables.TEST_MODE, "");
           }catch (Exception e){
               AppLog.log(true,e.getMessage());
           }

           // Test mode asks for confirmation through StartTestFormDialog; an expired plan or an
           // exhausted response count shows an upgrade dialog carrying the intent instead of
           // starting the form.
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
     * Used for downloads that were not single-survey ones. It hides the HUD and records the error
     * on the survey row through updateList; a cancelled task only stops the sync service.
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

        runOnUiThread(() -> {
            if(exception.getMessage()!=null && !exception.getMessage().equalsIgnoreCase("")){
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
                updateList(surveyID,false, true, getResources().getString(R.string.Something_went_wrong_txt));
            }
        });

    }


    /**
     * Builds the CheckFormUpdate request. Only non-null surveys with a modification time are sent,
     * as objects with ModifiedDate and FeedbackFormId inside the SurveyArray string; null slots
     * left by the list refresh are skipped.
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
     * Reshows the branch dialog if it is open, rebuilds the survey adapter for the new
     * configuration, and reapplies the title size and padding from the dimension resources of that
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (selectDefaultBranchDialog != null && selectDefaultBranchDialog.isShowing()){
            selectDefaultBranchDialog.show();
        }
        setAdapterToSurveyList();
        // getDimension already returns pixels, so the size is not scaled a second time.
        titleTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.dasboard_title_txt_size));
        titleTxtView.setPadding(0,(int) getResources().getDimension(R.dimen.dasboard_title_txt_padding),0,(int) getResources().getDimension(R.dimen.dasboard_title_txt_padding));


    }


    /**
     * Same mapping as the two-argument version, but passes true as the second argument of
     * updateList; the download observers use it for single-survey downloads.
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
     * Runs when company info fails. It clears the task guard and rebuilds currentSurveyIdList from
     * the stored JSON, then either opens the migration alert, when the failure was a migration
     * message and the request was not user started, or refreshes the list and checks for form
     * updates from stored data.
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

            // Unlike the success path, the existing list object is cleared and refilled rather
            // than replaced.
            currentSurveyIdList.clear();

            for (int i = 0; i < surveyArray.length(); i++)
            {
                try {
                    currentSurveyIdList.add(surveyArray.getJSONObject(i).getString("SurveyId"));
                } catch (JSONException e) {
                    AppLog.log(true,e.getMessage());
                }
            }

            // These two migration texts are matched exactly, with case, while the stop receiver
            // compares the same texts ignoring case.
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
     * Counts ids of listA missing from listB as removed and ids of listB missing from listA as
     * added, and returns the added ones in listB order. A = [s1, s2, s3] and B = [s2, s3, s4, s5]
     * give one removed, two added and [s4, s5]. Matching is exact and case-sensitive, and each
     * duplicate is counted again.
     */
    private ArrayList<String> compareListAndStartDownloadingNewSurvey(ArrayList<String> listA, ArrayList<String> listB){


        ArrayList<String> newSurveyIds = new ArrayList<>();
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


    /**
     * Delegates to the view model with the current id list and the "9999+" label.
     */
    private void updateList(String surveyID,boolean isSoapCall, boolean isCallBack, String errorMessage){

        mDashboardViewModel.updateListTask(surveyID, isSoapCall,isCallBack, errorMessage, currentSurveyIdList,"9999+");

    }

    /**
     * Offers the rating dialog unless the app was rated. The first offer needs at least 5
     * feedbacks with more than 5 opens, or at least 10 feedbacks with 2 opens; later offers need 5
     * feedbacks and a wait since the last dismissal that grows with each offer already shown.
     */
    private void showAppRatingDialog(){

        try {

            int isFeedbackTaken = PreferenceManager.getInstance().getInt("total_feedback_count", 0);

            int appOpenCount = PreferenceManager.getInstance().getInt("app_open_count", 0);

            int rateAppDialogShownCount = PreferenceManager.getInstance().getInt("rate_app_dialog_show_count", 0);

            long appDialogLastDismissTime = PreferenceManager.getInstance().getLong("last_app_rate_dialog_dissmiss_time", 0L);
            boolean isAppRatedOnPlayStore = PreferenceManager.getInstance().getBoolean("is_app_rated_on_google_play", false);

            long elapsedTime = System.currentTimeMillis() - appDialogLastDismissTime;

            if (isAppRatedOnPlayStore) {
                return;
            }

            switch (rateAppDialogShownCount) {
                case 0:
                    if ((isFeedbackTaken >= 5 && appOpenCount > 5) || (isFeedbackTaken >= 10 && appOpenCount >= 2)) {
                        RateAppDialog rateAppDialog = new RateAppDialog(context, DashboardActivity.this);
                        rateAppDialog.setCanceledOnTouchOutside(false);
                        rateAppDialog.show();
                    }
                    break;

                case 1:
                    // 2592000000 ms is 30 days after the last dismissal.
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
                    // 31100000000 ms is about 360 days.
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


	/**
	 * Shows the empty state when the displayed list is empty and the list otherwise; the search
	 * bar and toolbar come back only outside customer mode.
	 */
	private void setDataFromOnCreate() {
		if (surveyArrayList.isEmpty()) {

			if (tempArrayList != null && tempArrayList.size() > 0 && workspaceModelArrayList != null && workspaceModelArrayList.size() > 1) {
				noActiveSurvey.setText("There are no surveys in this workspace");
				noActiveSubSurvey.setVisibility(View.GONE);
				tvHowToCreateSurvey.setVisibility(View.GONE);

			} else {
				noActiveSurvey.setText("Add Surveys to take feedback & capture data");
				noActiveSubSurvey.setVisibility(View.VISIBLE);
				tvHowToCreateSurvey.setVisibility(View.VISIBLE);
			}

			noSurveyRl.setVisibility(View.VISIBLE);
			surveyListLl.setVisibility(View.GONE);
			searchBarLl.setVisibility(View.GONE);

		} else {

			loaderRl.setVisibility(View.GONE);
			noSurveyRl.setVisibility(View.GONE);
			surveyListLl.setVisibility(View.VISIBLE);
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Handles a tap on a survey row. Rows still downloading or not downloaded only toast, rows
	 * showing retry do nothing, and otherwise the branch list stored in the row's hidden text view
	 * decides: one branch starts the form, several open the branch picker, none does nothing. In
	 * customer mode a stored default branch is used when the survey has it, else the survey's
	 * first branch.
	 */
	private void onRecyListItemClick(View view) {

		String branchesListJson;
		DashboardSurveyListData onlineSurveyListModel;
		AssignedBranchesData assignedBranchesData = null;

		onlineSurveyListModel = (DashboardSurveyListData) view.findViewById(R.id.name).getTag();

		// These two flags are reset before every survey start.
		PreferenceManager.getInstance().putBoolean("is_language_rtl", false);
		PreferenceManager.getInstance().putBoolean("is_get_started_click", false);

		// A visible download panel on the row means the survey is still being fetched.
		if (view.findViewById(R.id.download_survey_ll).getVisibility() == View.VISIBLE) {
			Toast.makeText(context, "Survey is updating please wait.", Toast.LENGTH_SHORT).show();
		} else if (!onlineSurveyListModel.isIsDownloaded()) {
			Toast.makeText(context, "Survey is not available", Toast.LENGTH_SHORT).show();

		} else if (view.findViewById(R.id.retry_survey_ll).getVisibility() != View.VISIBLE) {
			String defaultBranchId ;
			// The branch list is read back as JSON text; text that does not parse leaves an empty
			// array.
			branchesListJson = ((TextView) view.findViewById(R.id.survey_branch_list_json)).getText().toString();
			JSONArray jsonArray = new JSONArray();
			try {
				jsonArray = new JSONArray(branchesListJson);
			} catch (JSONException e) {
				AppLog.log(true, e.getMessage());
			}
			if (isCustomerMode) {
				try{

					defaultBranchId = PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, "");
				}catch (Exception e) {
					AppLog.log(true, e.getMessage());
					defaultBranchId = "";
				}

				if (!defaultBranchId.trim().equalsIgnoreCase("")) {
					// The loop does not stop at a match, so with duplicate branch ids the last
					// match wins.
					for (int i = 0; i < jsonArray.length(); i++) {

						try {
							String branchId = jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID);

							if (defaultBranchId.equalsIgnoreCase(branchId)) {
								assignedBranchesData = new AssignedBranchesData();
								assignedBranchesData.setBranchId(jsonArray.getJSONObject(i).getString(Constant.BRANCH_ID));
								assignedBranchesData.setBranchName(jsonArray.getJSONObject(i).getString(Constant.BRANCH_NAME));
								assignedBranchesData.setBrandId(jsonArray.getJSONObject(i).getString("BrandId"));
								assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(i).getString(Constant.BRAND_TITLE));
							}
						} catch (JSONException e) {
							AppLog.log(true, e.getMessage());
						}
					}

					if (assignedBranchesData != null) {
						startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					} else if (jsonArray.length() != 0) {
						// Default branch not in the survey's list: fall back to the first branch
						assignedBranchesData = new AssignedBranchesData();
						try {
							assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString(Constant.BRANCH_ID));
							assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString(Constant.BRANCH_NAME));
							assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
							assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
						} catch (JSONException e) {
							AppLog.log(true, e.getMessage());
						}
						startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					}
				} else if (jsonArray.length() == 1) {
					assignedBranchesData = new AssignedBranchesData();
					try {
						assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString(Constant.BRANCH_ID));
						assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString(Constant.BRANCH_NAME));
						assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
						assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
					} catch (JSONException e) {
						AppLog.log(true, e.getMessage());
					}
					startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
				} else if (jsonArray.length() > 1) {
					new SelectBranchdialog(context, onlineSurveyListModel).show();
				}

			} else switch (jsonArray.length()) {
				case 0:
					// No branch assigned: nothing to start
					break;
				case 1:
					assignedBranchesData = new AssignedBranchesData();
					try {
						assignedBranchesData.setBranchId(jsonArray.getJSONObject(0).getString("BranchId"));
						assignedBranchesData.setBranchName(jsonArray.getJSONObject(0).getString("BranchName"));
						assignedBranchesData.setBrandId(jsonArray.getJSONObject(0).getString("BrandId"));
						assignedBranchesData.setBrandTitle(jsonArray.getJSONObject(0).getString(Constant.BRAND_TITLE));
					} catch (JSONException e) {
						AppLog.log(true, e.getMessage());
					}
					startFeedbackFormActivity(onlineSurveyListModel, assignedBranchesData.getBranchId(), assignedBranchesData.getBrandId());
					break;
				default:
					new SelectBranchdialog(context, onlineSurveyListModel).show();
					break;
			}
		}
	}



	/**
	 * Re-reads customer mode from preferences and lays the screen out for it: Intercom hidden or
	 * shown, customer colors, title and background applied, orientation left free in customer mode
	 * and portrait otherwise. Each configuration key is read in its own try, so one bad value does
	 * not stop the others. It ends with the empty state, strip and expiry banners.
	 */
	private void switchMode() {
		isCustomerMode = getDashboardMode();
		if(isCustomerMode){
			Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
			Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
		}else {
			Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
			Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
		}
		String customerConfigJson = "";
		try{
			customerConfigJson = PreferenceManager.getInstance().getString("customerDashboardSettings","");
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		if(!customerConfigJson.equalsIgnoreCase("")){
			JSONObject customerConfigJsonObject;
			try{
				// Unparseable JSON is treated as an empty object, so no field changes.
				customerConfigJsonObject = new JSONObject(customerConfigJson);
			}catch (JSONException e){
				e.printStackTrace();
				customerConfigJsonObject = new JSONObject();
			}
			try {
				if (customerConfigJsonObject.has("customerDashLogo") && !customerConfigJsonObject.getString("customerDashLogo").equalsIgnoreCase("")) {
					customerDashLogo = customerConfigJsonObject.getString("customerDashLogo");
				}

			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customDashBgImage") && !customerConfigJsonObject.getString("customDashBgImage").equalsIgnoreCase("")) {
					customerDashBgImage = customerConfigJsonObject.getString("customDashBgImage");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashTitleText") && !customerConfigJsonObject.getString("customerDashTitleText").equalsIgnoreCase("")) {
					customerDashTitleText = customerConfigJsonObject.getString("customerDashTitleText");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customerDashTitleTextColor") && !customerConfigJsonObject.getString("customerDashTitleTextColor").equalsIgnoreCase("")) {
					customerDashTitleTextColor = customerConfigJsonObject.getString("customerDashTitleTextColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashButtonColor") && !customerConfigJsonObject.getString("customerDashButtonColor").equalsIgnoreCase("")) {
					btnColor = customerConfigJsonObject.getString("customerDashButtonColor");
				}

			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try{
				if (customerConfigJsonObject.has("customerDashButtonTextColor") && !customerConfigJsonObject.getString("customerDashButtonTextColor").equalsIgnoreCase("")) {
					btnTextColor = customerConfigJsonObject.getString("customerDashButtonTextColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
			try {
				if (customerConfigJsonObject.has("customerDashBgColor") && !customerConfigJsonObject.getString("customerDashBgColor").equalsIgnoreCase("")) {
					customerDashBgColor = customerConfigJsonObject.getString("customerDashBgColor");
				}
			}catch (JSONException e){
				AppLog.log(true,e.getMessage());
			}
		}

		// Skips one adapter rebuild right after a survey start.
		if(!isSurveyStart)
			setAdapterToSurveyList();
		else
			isSurveyStart = false;

		if(isCustomerMode) {
			loaderRl.setVisibility(View.GONE);
			noSurveyRl.setVisibility(View.GONE);
			surveyListLl.setVisibility(View.VISIBLE);
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
			template.setVisibility(View.GONE);
			searchBarLl.setVisibility(View.GONE);
			findViewById(R.id.bottomlinearlayout).setVisibility(View.GONE);
			flToolbar.setVisibility(View.GONE);
			titleTxtView.setVisibility(View.VISIBLE);
			titleTxtView.setText(customerDashTitleText);
			if(!customerDashTitleTextColor.equalsIgnoreCase("")){
				// The color strings must be in a form Color.parseColor accepts, such as "#FF5722"
				// or "#80FF5722".
				titleTxtView.setTextColor(Color.parseColor(customerDashTitleTextColor));
			}
			if(!customerDashBgColor.equalsIgnoreCase("")) {
				try {
					gridLl.setBackgroundColor(Color.parseColor(customerDashBgColor));
					dashboardParentView.setBackgroundColor(Color.parseColor(customerDashBgColor));
				}catch (Exception e){
					AppLog.log(true,e.getMessage());
				}
			}

			// Pushes the grid 130 px down below the customer title.
			surveyListDashboard.setPadding(0 , 130, 0, 0);

			if(!customerDashLogo.equalsIgnoreCase("")){
				tvWorkspaces.setVisibility(View.VISIBLE);
				ivWorkSpaceIcon.setVisibility(View.VISIBLE);
			}else{
				tvWorkspaces.setVisibility(View.VISIBLE);
				ivWorkSpaceIcon.setVisibility(View.INVISIBLE);
			}
			if(!customerDashBgImage.equalsIgnoreCase("")){
				// Transparent backgrounds let the image view behind show through.
				gridLl.setBackgroundColor(0x00000000);
				dashBgImageView.setVisibility(View.VISIBLE);
				dashboardParentView.setBackgroundColor(0x00000000);
				// A fresh signature forces the locally stored background image to be reloaded
				Glide.with(this)
						.load("file://"+dashBgImagePath+"/customDashBgImage.png")
						.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(dashBgImageView);
			}else{
				if(!customerDashBgColor.equalsIgnoreCase("")) {
					gridLl.setBackgroundColor(Color.parseColor(customerDashBgColor));
				}
				dashBgImageView.setVisibility(View.GONE);
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}else {
			if (userRole.compareToIgnoreCase("1") == 0) {
				if (!PreferenceManager.getInstance().getBoolean("isOldApplication", false)) {
					if (!(getCurrentFragment() instanceof HelpFragment))
						template.setVisibility(View.VISIBLE);
				} else {
					template.setVisibility(View.GONE);
				}
			}
			if(!isCustomerMode) {
				searchBarLl.setVisibility(View.VISIBLE);
				flToolbar.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.bottomlinearlayout).setVisibility(View.VISIBLE);
			// 100 px of bottom padding with setClipToPadding(false) lets the last row scroll clear
			// of the bottom bar.
			surveyListDashboard.setPadding(0, 0, 0, 100);

			surveyListDashboard.setClipToPadding(false);
			titleTxtView.setVisibility(View.GONE);
			gridLl.setBackgroundColor(0x00000000);
			dashboardParentView.setBackgroundColor(ContextCompat.getColor(this, R.color.back_color_1));
			tvWorkspaces.setVisibility(View.VISIBLE);
			ivWorkSpaceIcon.setVisibility(View.VISIBLE);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setDataFromOnCreate();
		updateUI();

		getExpiryTime();

	}

	/**
	 * Builds the adapter for the current mode. Customer mode gets a grid with the exit gesture on;
	 * list mode gets the searchable list, whose callback switches between result, no-result and
	 * empty views, with the gesture off. The current search text is reapplied at the end.
	 */
	private void setAdapterToSurveyList() {

		if (isCustomerMode) {
			adapterSurveyGrid = new DashboardRecyViewAdapter(this, surveyArrayList, btnColor,btnTextColor);
			adapterSurveyGrid.setClickListener((view, position) -> onRecyListItemClick(view));
			// A single survey fills the width in one column; two or more are laid out two per row,
			// so five surveys take three rows.
			int columns = (surveyArrayList.size() == 1) ? 1 : 2;
			RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, columns);
			surveyListDashboard.setLayoutManager(mLayoutManager);
			surveyListDashboard.setAdapter(adapterSurveyGrid);
			enableGesture();

		} else {
			adapterSurvey = new DashboardRecycViewAdapterForList(context, surveyArrayList, new OnResultFoundCallback() {
				@Override
				public void SetResultFound(boolean isFound, List<DashboardSurveyListData> dashboardSurveyListDataArrayList) {
					Log.d("DashBoard_ser", "" + isFound);

					// A non-empty search with the bar visible toggles the no-result view; an empty
					// search with nothing left shows the empty state; anything else shows the
					// list.
					if (editTextSurveySearch != null && editTextSurveySearch.getText().length() > 0 && searchBarLl != null && searchBarLl.getVisibility() == View.VISIBLE) {
						noResultRl.setVisibility(isFound ? View.GONE : View.VISIBLE);
						surveyListLl.setVisibility(isFound ? View.VISIBLE : View.GONE);
					} else if (editTextSurveySearch != null && editTextSurveySearch.getText().length() == 0 && searchBarLl != null && dashboardSurveyListDataArrayList.size() == 0) {
						if (tempArrayList != null && tempArrayList.size() > 0 && workspaceModelArrayList != null && workspaceModelArrayList.size() > 1) {
							noActiveSurvey.setText("There are no surveys in this workspace");
							noActiveSubSurvey.setVisibility(View.GONE);
							tvHowToCreateSurvey.setVisibility(View.GONE);

						} else {
							noActiveSurvey.setText("Add Surveys to take feedback & capture data");
							noActiveSubSurvey.setVisibility(View.VISIBLE);
							tvHowToCreateSurvey.setVisibility(View.VISIBLE);
						}

						if (isCustomerMode && tempArrayList != null && tempArrayList.size() > 0) {
							noResultRl.setVisibility(View.GONE);
							surveyListLl.setVisibility(View.VISIBLE);
							noSurveyRl.setVisibility(View.GONE);
							searchBarLl.setVisibility(View.GONE);
						} else {
							noResultRl.setVisibility(View.GONE);
							surveyListLl.setVisibility(View.GONE);
							noSurveyRl.setVisibility(View.VISIBLE);
							searchBarLl.setVisibility(View.GONE);
						}
					} else {
						noResultRl.setVisibility(View.GONE);
						surveyListLl.setVisibility(View.VISIBLE);
						noSurveyRl.setVisibility(View.GONE);
						if(!isCustomerMode)
							searchBarLl.setVisibility(View.VISIBLE);
					}
				}
			});

			adapterSurvey.setClickListener((view, position) -> onRecyListItemClick(view));

			surveyListDashboard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
			surveyListDashboard.setAdapter(adapterSurvey);
			// The list never reacts to the exit gesture.
			disableGesture();

		}
		if (adapterSurvey != null)
			adapterSurvey.getFilter().filter(editTextSurveySearch.getText().toString());
	}

	private void disableGesture() {
		gestures.setEnabled(false);
	}

	private void enableGesture() {
		gestures.setEnabled(true);
	}

	/**
	 * Only writes the preference; the screen changes when switchMode reads it.
	 */
	private void setCustomerModeOff() {
		PreferenceManager.getInstance().putBoolean("dashboard_view",false);
	}


	// Customer mode is stored as the "dashboard_view" preference
	private boolean getDashboardMode() {
		boolean result = false;
		try{
			result = PreferenceManager.getInstance().getBoolean("dashboard_view",false);
		}catch (Exception e){
			AppLog.log(true,e.getMessage());
		}
		return result;
	}
    /**
     * Requests write-storage permission under code 103, whose result shares cached submissions on
     * grant.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                103);
    }

    /**
     * Camera is always requested; write-storage joins it only when it is both missing and in the
     * list startFeedbackFormActivity built. The camera is the first result, which the 1081 handler
     * checks.
     */
    private void requestCameraPermission(ArrayList<String> permissions) {
        String[] permissionArray;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissionArray = new String[]{Manifest.permission.CAMERA};
            }
        } else {
            permissionArray = new String[]{Manifest.permission.CAMERA};
        }

        ActivityCompat.requestPermissions(this, permissionArray, 1081);
    }

    private void requestAudioPermission() {
        String[] permissionArray;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionArray = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissionArray = new String[]{Manifest.permission.RECORD_AUDIO};
        }

        ActivityCompat.requestPermissions(DashboardActivity.this, permissionArray, 1082);
    }

    public boolean hasFileWritePermission() {
        int writePermissionRes = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermissionRes == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Permission results: 1 shows the signal strength; 1080, 1081 and 1083 retry the pending
     * survey start on grant; 1099 is passed to a visible SettingFragment; 103 shares cached
     * submissions. After a refusal the settings dialog appears only when
     * shouldShowRequestPermissionRationale is false, which is the case once the system will not
     * ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String networkStrength = Util.getSignalStrengthPhone(context);
                    Log.d("NetworkStrength:", networkStrength + "");
                    Toast.makeText(context, "NetworkStrength:" + networkStrength, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1080:
                // Check if the location permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_location_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();

                }
                break;

            case 1081:
                // Check if the Camera permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A camera grant retries even if storage was refused; the retry asks for
                    // storage again when it is still needed.
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_camera_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_storage_setting_message), this, 1);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;

            case 1083:
                // Check if the storage permission is granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFeedbackFormActivity(afterPermissionData, afterBranchId, afterBrandId);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionDialog dialog = new PermissionDialog(this,
                            getString(R.string.privacy_storage_setting_message, 1), this);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;

            case 1099:
                if (getCurrentFragment() != null && getCurrentFragment() instanceof SettingFragment && flDashBoardContainer.getVisibility() == View.VISIBLE) {
                    ((SettingFragment) getCurrentFragment()).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Check if the permission to write to external storage is granted
                    if (hasFileWritePermission()) {
                        // Permission granted for writing to external storage
                        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
                        if (submitCacheDataBaseHandler.getAllData().size() > 0) {
                            ShareSurveyTask shareSurveyTask = new ShareSurveyTask(DashboardActivity.this, submitCacheDataBaseHandler.getAllData(), this);
                            shareSurveyTask.execute();
                        }
                        submitCacheDataBaseHandler.close();
                    } else {
                        // If the app does NOT have permission then ask for permission.
                        requestLocationPermission();
                    }
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionDialog dialog = new PermissionDialog(this,
                                "Please change your privacy setting from the Settings and allow access to write file for your app.", this, 0);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Opens this app's details page in system settings through the launcher, so the launcher's
     * callback re-checks storage when the user comes back.
     */
    private void openSomeActivityForResult() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        someActivityResultLauncher.launch(intent);
    }

    /**
     * 10202 is the request code given to Util.writeTextData in shareSurvey; its result signs the
     * user out only if the activity was stopped while that screen was open. 100099 comes from web
     * pages opened with a result and restores the drawer highlight.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10202 && isStopCalled) {
            onGneralSignOutConferm();
        } else if (requestCode == 100099) {
            Log.d("", "");
            unSelectedItemColor();
            if (getCurrentFragment() instanceof SettingFragment && !isDashBoardOpen) {
                selectedItemColor(llMenuSettings, tvSettings, ivSettings, R.drawable.ic_selected_settings);
            } else if (getCurrentFragment() instanceof HelpFragment && !isDashBoardOpen) {
                selectedItemColor(llMenuHelp, tvHelp, ivMenuHelp, R.drawable.ic_selected_help_circle);
            } else {
                isDashBoardOpen = false;
                selectedItemColor(llWorkspaces, tvMenuWorkspaces, ivMenuWorkspaces, R.drawable.ic_selected_smile);
            }
        }

        isStopCalled = false;
    }

    /**
     * From PermissionDialog: opens app settings with a result so storage can be re-checked on
     * return.
     */
    @Override
    public void onPositiveClick() {
        openSomeActivityForResult();
    }

    /**
     * Opens the same settings page without waiting for a result.
     */
    @Override
    public void onDashClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        startActivity(intent);
    }

    /**
     * Writes the cached submissions as Survey.txt: from Android 11 into the directory
     * Util.createDirectory returns for "RenlerexDir", before that into the public Downloads
     * folder.
     */
    @Override
    public void shareSurvey(StringBuilder jsonArray) {
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File file1 = Util.createDirectory("RenlerexDir", this);
            file = new File(file1, "Survey.txt");
        } else {
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            file = new File(downloadDir, "Survey.txt");
        }
        Util.writeTextData(file, jsonArray.toString(), this, 10202);
    }

    /**
     * Loads the country code list in the background; the callback stores it for the Settings
     * bundle. If opening the source throws, the task is started with null.
     */
    private void hitCountryListApi() {
        CountryCodeGetter countryCodeGetter = null;
        try {
            countryCodeGetter = new CountryCodeGetter(DashboardActivity.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AsyncCountryTask asyncCountryTask = new AsyncCountryTask(new AsyncCountryTask.OnCountryCodeList() {
            @Override
            public void getCountryCodeList(ArrayList<CountryCodeData> countryCodeData) {
                Log.d("", "");
                countryCodeDataArrayList = countryCodeData;
            }
        });
        asyncCountryTask.execute(countryCodeGetter);


    }

    /**
     * Does nothing when the panel is closed; otherwise collapses it, hides both frames after 400
     * ms and turns the icon back.
     */
    private void closeExpandableLayout() {
        if (mOpenWorkSpaceFilter) {
            collapseAnimation = new ExpandCollapseAnimation(llWorkspaceFilter, 400, !mOpenWorkSpaceFilter, this);
            llWorkspaceFilter.startAnimation(collapseAnimation);
            new Handler().postDelayed(() -> {
                if (!isFinishing()) {
                    flWorkspace.setVisibility(View.GONE);
                }
                flTooloverlay.setVisibility(View.GONE);
            }, 400);
            Util.createRotateAnimator(ivWorkSpaceIcon, -180f, 0f).start();
            mOpenWorkSpaceFilter = false;
        }

    }

    /**
     * Picking a workspace drops queued downloads and the downloading set, clears the search,
     * closes the panel and stores the workspace id and name, then refreshes the list with that
     * workspace first and queues downloads again.
     */
    private void setAdapter() {
        workSpaceAdapter = new WorkSpaceAdapter(workspaceModelArrayList, workspaceModel -> {
            // The downloading set is cleared only when queued tasks existed.
            if (taskQueue != null && !taskQueue.isEmpty()) {
                taskQueue.clear();
                if (currentlyDownloadingSurveys.size() > 0)
                    currentlyDownloadingSurveys.clear();
            }
            if (editTextSurveySearch != null && editTextSurveySearch.getText().length() > 0)
                editTextSurveySearch.getText().clear();
            closeExpandableLayout();
            PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, workspaceModel.getId());
            PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, workspaceModel.getWorkSpaceName());
            if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""))) {
                setToolbarText(tvWorkspaces, PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, ""), true);
            } else {
                setToolbarText(tvWorkspaces, "Workspaces", true);
            }
            new RefreshSurveyListTask(true, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        rvWorkSpace.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvWorkSpace.setAdapter(workSpaceAdapter);
    }

    private void expandableClick(ExpandableLayout expandableLayout) {
        onClickButton(expandableLayout);
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();

        } else {
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse();
            } else
                expandableLayout.expand();
        }
    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }

    /**
     * One second, the gap getLastClickTime needs between recorded clicks.
     */
    private static final long CLICK_TIME_INTERVAL = 1000;


    /**
     * Creates the view model and wires every result to this activity. Observers passed to observe
     * follow the lifecycle; the download-chain and list observers use observeForever and are kept
     * in fields so onDestroy can remove them. Templates cached in preferences are loaded before
     * the template API is called, and reloaded when it reports success.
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

        // Raw images response; the view model parses and saves it.
        mDownloadImagesModelObserver = response -> {
            if (response != null) {
                // need to parse the images response
                mDashboardViewModel.parseAndSaveData(response);
            }
        };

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

        // The HUD is dismissed before the list update, ending the visible part of the download.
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
            if (serverFieldResponse != null) {
                mDashboardViewModel.parseServerFieldResponse(serverFieldResponse);
            }
        };

        // observer to deliver the final server fields result
        mServerFieldObserver = downloadException -> {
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
            // Single-survey downloads go to the three-argument onException, others to the
            // two-argument one; nothing is shown once the activity is finishing.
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
        mDashboardViewModel.getServerFieldException().observe(this, downloadException -> {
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

        mDashboardViewModel.getSendDeviceInfoResult().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                // Only the exact text "success" leads on to company info.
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

        // Runs when a survey's data is stored. It saves the installed version as the login
        // version, so the next start does not mark a form download as due, clears the survey's
        // downloading mark, refreshes the adapters unless it was a single-survey download, and
        // then starts the next queued download while a token is stored.
        mAssignedSurveyObserver = dashBoardData -> {
            if (dashBoardData != null && dashBoardData.getAssignedSurveyData() != null) {
                String appVersion = "";
                try {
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
                    if (adapterSurvey == null) {
                        setAdapterToSurveyList();
                    } else {
                        adapterSurvey.updateDataList(surveyArrayList);
                        if (adapterSurveyGrid != null) {
                            adapterSurveyGrid.updateDataList(surveyArrayList);
                        }
                    }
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

        // Takes the list from the view model, puts the selected workspace first and rebuilds the
        // adapter only when the model asks for a refresh.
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
                    surveyArrayList = dashBoardListModel.getDashBoardList();
                }
                if (dashBoardListModel.isRefresh()) {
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

        templateModelList = new ArrayList<>();

        mDashboardViewModel.getExceptionLiveData().observe(this, this::onException);

        // Reads the cached templates first, so the template screen has data before the API
        // answers.
        try {
            getTemplateList();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mDashboardViewModel.getTemplateModelResult().observe(DashboardActivity.this, new Observer<ArrayList<TemplateModel>>() {
            @Override
            public void onChanged(ArrayList<TemplateModel> templateModels) {
                if (!isFinishing()) {
                    if (templateModels != null) {
                        if (templateModels.size() > 0) {
                            // An empty or null result keeps the previous template list.
                            templateModelList = templateModels;
                            Log.d("templateModelList", "" + templateModelList.size());
                        }
                    }
                }
            }
        });

        mDashboardViewModel.hitTemplateApi();

        mDashboardViewModel.getTemplateResult().observe(DashboardActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // A successful template call re-reads the templates from the templates_json
                    // preference.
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

    /**
     * Closes the drawer when it is open, opens it otherwise.
     */
    private void openMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * Records the click time only when at least CLICK_TIME_INTERVAL has passed since the last
     * recorded one: clicks at 0, 400 and 1200 ms record 0 and 1200. It returns nothing, so callers
     * continue either way.
     */
    private void getLastClickTime() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < CLICK_TIME_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Posts the drawer close 30 ms later on the main looper, after the current click handling has
     * finished.
     */
    private void hideMenuUsingHandler() {
        final Handler handler = new Handler();
        handler.postDelayed(this::closeNavigationDrawer, 30);
    }

    private void closeNavigationDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Whatever fragment sits in the dashboard container, or null when none.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container);
    }

    /**
     * Resets seven drawer items (workspaces, notes, settings, give feedback, send feedback, help
     * and schedule demo) to the unselected background, color, font and an icon tinted "#1D1C1D";
     * selectedItemColor then marks one of them.
     */
    private void unSelectedItemColor() {
        llWorkspaces.setBackgroundResource(R.drawable.shape_rectangle_transparent_background);
        tvMenuWorkspaces.setTextColor(ContextCompat.getColor(this, R.color.menu_item_unselected_color));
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
     * Marks one drawer item with the highlighted background, app blue text in the bold font, and
     * the given icon.
     */
    private void selectedItemColor(LinearLayout linearLayout, TextView textView, AppCompatImageView imageView, int image) {
        linearLayout.setBackgroundResource(R.drawable.shape_rectangle_dashboard_right_bottom_corner);
        textView.setTextColor(ContextCompat.getColor(this, R.color.appblue));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/apercu_bold_pro.otf"));
        imageView.setImageDrawable(Util.getBackgroundColor(this, image));
    }

    /**
     * Sets the title and, from the same flag, enables the workspace header and shows or hides its
     * icon and the template button; the survey list passes true, other screens false.
     */
    private void setToolbarText(TextView actionbarTitletext1, String actionBarTitle, boolean iswkspEnabled){
        llWorkspce.setEnabled(iswkspEnabled);
        flWorkspaceIcon.setVisibility((iswkspEnabled)?View.VISIBLE:View.GONE);
        template.setVisibility((iswkspEnabled)?View.VISIBLE:View.GONE);
        actionbarTitletext1.setText(actionBarTitle);
    }


    /**
     *  Reads the saved survey templates and stores them in the survey table.
     */

        private void getTemplateList() throws JSONException {

            // Templates are stored as one object: arrSurveyTemplates holds the templates and
            // arrTemplateCategories the categories, each either an object with name and _id or a
            // plain string.
            ArrayList<String> arrTemp = new ArrayList<>();
            ArrayList<String> templateIds = new ArrayList<>();
            JSONArray json_arr = new JSONArray(), tempCat = new JSONArray();
            String jsonString = "";
            try {
                jsonString = PreferenceManager.getInstance().getString("templates_json", "");
            } catch (Exception e) {
                AppLog.log(true, e.getMessage());
            }
            if (!jsonString.isEmpty()) {
                JSONObject temp ;
                try {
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
                for (int i = 0; i < tempCat.length(); i++) {
                    try {
                        arrTemp.add(tempCat.getJSONObject(i).getString("name"));
                        templateIds.add(tempCat.getJSONObject(i).getString("_id"));
                    } catch (JSONException e) {
                        // A category given as a plain string adds its name but no id, so the two
                        // lists can differ in length.
                        arrTemp.add(tempCat.getString(i));
                        e.printStackTrace();
                    }
                }

                ArrayList<AssignedSurveyData> templetList = new ArrayList<>();

                if (mDashboardViewModel!=null){
                    // The view model fills templetList, which is then written to the survey table.
                    mDashboardViewModel.addTemplateData(json_arr,templetList,arrTemp,templateIds);
                }


                SubmitCacheDataBaseHandler subDB = new SubmitCacheDataBaseHandler(this);
                subDB.InsertDataInTableSurveyData(templetList);
                subDB.close();

            }


        }


    /**
     * Shows the free trial, schedule demo and upgrade banners according to the account's trial and expiry state.
     */
    private void getExpiryTime() {
        // Only outside customer mode. The NEXTRENEWAL time is parsed as an ISO UTC timestamp; a
        // running trial (isExpire "0", isTrial "1") shows the trial banner with the remaining
        // time. Otherwise a result of "-1" from the date difference leads trials to show the demo
        // card and upgrade strip and paid plans to hide them. Any exception leaves the banners as
        // they were.
        try {
            if (!isCustomerMode) {


                String isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
                String isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
                String nextRenewal = PreferenceManager.getInstance().getString(StaticVariables.NEXTRENEWAL, "");

                if (!TextUtils.isEmpty(nextRenewal)) {
                    Date date = Util.dateToTimeStamp(nextRenewal, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    long time = date.getTime();


                    if (isExpire.equalsIgnoreCase("0") && isTrial.equalsIgnoreCase("1")) {

                        flFreeTrialExpireContainer.setVisibility(View.VISIBLE);

                        cvScheduleDemo.setVisibility(View.VISIBLE);//always non customer mode
                        String msg = Util.calculateDifferenceOfTrialDates(time, this);
                        tvFreeTrialExpireMessage.setText("Your Free Trial expires in " + msg);

                    } else {

                        String msg = Util.calculateDifferenceOfTrialDates(time, this);

                        if (msg.equalsIgnoreCase("-1")) {

                            if (isTrial.equalsIgnoreCase("1")) {
                                llMenuScheduleDemo.setVisibility(View.GONE);
                                cvScheduleDemo.setVisibility(View.VISIBLE);
                                upgradePlaneStrip.setVisibility(View.VISIBLE);
                                flFreeTrialExpireContainer.setVisibility(View.GONE);

                            } else if (isTrial.equalsIgnoreCase("0")) {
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


    /**
     * Sends the GetCompanyConfiguration request with the token, company and device ids through
     * checkIsSyncingAllowed.
     */
    public void isSyncingAllowedOnSlowNetwork() {

        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put(Constant.KEYWORD, "GetCompanyConfiguration");
        try {
            params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token",
                    null));
            params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString(
                    "Company_Id", null));
            params.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString(
                    "DevicetblId", "not available"));
            if (mDashboardViewModel!=null){
                mDashboardViewModel.checkIsSyncingAllowed(params);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Enqueues PeriodicScheduleWorker as unique work; REPLACE cancels the earlier copy on each
     * call. WorkManager raises the 10-second interval to its 15-minute minimum.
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


        /**
         * Handles the sync service's stop broadcast, but fully only for runs this activity
         * started. A manual run stopped by account migration opens the migration alert. With the
         * loader shown, device deactivation or expiry shows an alert, an empty offline count signs
         * out, and anything else shows the unable-to-sync alert. Without the loader the plan state
         * is re-read and the strip updated as in updateUI.
         */
        private class DataSyncServiceStopedReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context arg0, Intent intent) {

                boolean isDashboardServiceStartNotification = intent.getStringExtra(StaticVariables.START_SERVICE_ID).equalsIgnoreCase("DashboardActivity");

                if (isDashboardServiceStartNotification) {
                    boolean showLoaderOnServiceStop = intent.getBooleanExtra(StaticVariables.SHOW_LOADER_ON_SERVICE, false);


                    boolean is_manual_sync = false;
                    if (intent.hasExtra(StaticVariables.IS_MANUAL_SYNC)) {
                        is_manual_sync = intent.getBooleanExtra(StaticVariables.IS_MANUAL_SYNC, false);
                    }

                    if (is_manual_sync && intent.hasExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG)) {

                        String errorMsg = intent.getStringExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG);

                        // Compared ignoring case, unlike the exact match in
                        // OnCompanyInfoException.
                        if (!TextUtils.isEmpty(errorMsg) && (errorMsg.equalsIgnoreCase("Account Migration in Progress")
                                || errorMsg.equalsIgnoreCase("Account Migration is completed"))) {

                            String alertMessage = getString(R.string.account_migration_text);
                            OkMessageAlert okMessageAlert = new OkMessageAlert(DashboardActivity.this, alertMessage, true,
                                    OkButtonActions.on_account_migration, 1);
                            okMessageAlert.show();
                            okMessageAlert.setCancelable(false);
                        }
                    }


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
                    // Runs started elsewhere are only checked for device deactivation.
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



    /**
     * Reloads the survey list, then refreshes adapters, search filter and branch list, all on the
     * main thread, so a list read before a download ended cannot land after that download's own
     * refresh. The flags decide whether pending survey updates are downloaded and whether an
     * update check follows.
     */
    private class RefreshSurveyListTask extends AsyncTask<Void, Void, Void> {

        boolean isDownloadSurvey, checkForupdate;

        RefreshSurveyListTask(boolean isDownloadSurvey, boolean checkForupdate) {
            this.isDownloadSurvey = isDownloadSurvey;
            this.checkForupdate = checkForupdate;
        }

        /**
         * Nothing runs in the background; all the work is in onPostExecute on the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            // A closed dashboard (signed out, or replaced by a new one) starts no downloads: its
            // account data may be gone, and the shared downloading set belongs to the open one.
            if (isFinishing() || isDestroyed()) return;
            // Rebuilds surveyArrayList without touching the adapters; they are updated below.
            refreshSurveyListData2();

            if (isDownloadSurvey) {
                // download pending survey updates
                downloadSurveyForWhichUpdatesAreAvailable(false);
            }

            setDataFromOnCreate();

            if (adapterSurvey == null) {

                // In customer mode with a grid present the grid gets the new list; otherwise the
                // adapter for the current mode is built.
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
            // Reloads the stored branch list on every refresh.
            try {
                String listArrayString = PreferenceManager.getInstance().getString("branchList", "[]");
                branchArray = new JSONArray(listArrayString);
            } catch (Exception e) {
                AppLog.log(true, Objects.requireNonNull(e.getMessage()));
            }

            // The update check goes out after the list is rebuilt, so it reports the current
            // surveys.
            if (checkForupdate) {
                checkForSurveyUpdate();
            }

        }

    }

    /**
     * Records the result of one survey download. The constructor also passes the same data to the
     * view model's updateListTask. In the background the survey row gets either its error or the
     * downloaded and no-update flags, and the list is rebuilt; afterwards the adapters are
     * refreshed and the next queued download starts while a token is stored.
     */
    private class UpdateListTask extends AsyncTask<Object, Object, AssignedSurveyData> {

        String surveyToBeSync;
        String surveyId;
        String errorMsg;
        boolean isSingleSurveyDownload;
        boolean isException;
        SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

        UpdateListTask(String surveyId, boolean isSingleSurveyDownload, boolean isException,
                       String errorMsgString ) {
            mDashboardViewModel.updateListTask( surveyId,  isSingleSurveyDownload,  isException,
                    errorMsgString,  currentSurveyIdList,   "9999+");

            this.surveyId = surveyId;
            this.errorMsg = errorMsgString;
            this.isException = isException;
            this.isSingleSurveyDownload = isSingleSurveyDownload;
            // The handler is closed in onPostExecute, after doInBackground has used it.
            submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        }

        @Override
        protected AssignedSurveyData doInBackground(Object... params) {
            if (isException) {
                submitCacheDataBaseHandler.setErrorMsgInTableSurveyData(surveyId, errorMsg);
            } else {
                submitCacheDataBaseHandler.setDownloadedTrueInTableSurveyData(surveyId);
                submitCacheDataBaseHandler.setUpdateAvailableInTableSurveyData(surveyId, "false");
            }
            surveyToBeSync = Integer.toString(submitCacheDataBaseHandler.getCountofoffineformforsurvey(surveyId));
            AssignedSurveyData ad = submitCacheDataBaseHandler.getSurveyData(surveyId);

            refreshSurveyListData2();

            return ad;
        }


        @Override
        protected void onPostExecute(AssignedSurveyData assignedSurveyDataresult) {

            submitCacheDataBaseHandler.close();
            if (assignedSurveyDataresult != null) {
                PackageInfo info = null;
                String ver = "";
                try {
                    info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    ver = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    AppLog.log(true, Objects.requireNonNull(e.getMessage()));
                }
                // Saves the installed version as the login version, as mAssignedSurveyObserver
                // does.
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
                    // The next queued download starts only while a token is stored.
                    if(PreferenceManager.getInstance().getString("Token", null) != null){
                        if(!taskQueue.isEmpty()){
                            if(downloadFormFieldsTask != null){
                                downloadFormFieldsTask = null;
                            }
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
