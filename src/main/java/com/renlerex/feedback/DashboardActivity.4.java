package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;
import android.content.Context;
import android.content.IntentFilter;
import android.gesture.GestureOverlayView;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renlerex.feedback.async_tasks.DownloadCompInfoTask;
import com.renlerex.feedback.async_tasks.ShareSurveyTask;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.fragment.HelpFragment;
import com.renlerex.feedback.fragment.SettingFragment;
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
import io.intercom.android.sdk.Intercom;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Main dashboard screen. It is the one click listener for the drawer menu, toolbar and banner
 * views wired in findViews, and the callback target for the listed tasks, dialogs and gesture
 * overlay.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, OnBooleanValueChange
        , LocationListener, OnExceptionListener, OnSuccessListner, OnLocaleChangeListener
        , OnConfermListener, OnStartTestFormClickListener, OnGetAppVersionListner, OnLogoutResponseListner
        , OnOkAlertClickListner, OnGneralSignOutConfermListner, IsFeedbacksRemaining,
        OnActivateSampleSurveyClickListner, OnActivateSampleSurveyResponseListner,
        OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner, OnAccountUpgradedDialogPositiveClickListner,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, UserActionAuthenticationSuccessListner,RateAppDialog.RateAppListener,
        DownloadCompInfoTask.OnCompanyInfo, ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {

    private Context context;
    private ImageView dashBgImageView; // background image for customer dashboard
    private TextView titleTxtView; // survey title TextView

    private AppCompatImageView ivWorkSpaceIcon;
    private LinearLayout llWorkspce;
    private LinearLayout gridLl;
    private FrameLayout flWorkspaceIcon;
    private GestureOverlayView gestures;

    // Navigation drawer menu
    private DrawerLayout drawerLayout;
    private AppCompatImageView ivMenu;
    private LinearLayout llWorkspaces;
    private LinearLayout llMenuNotes;
    private LinearLayout llMenuSettings;
    private LinearLayout llGiveFeedback;
    private LinearLayout lLMenuSendFeedback;
    private LinearLayout llMenuHelp;
    private LinearLayout llMenuScheduleDemo;
    private TextView tvMenuWorkspaces;
    private TextView tvHelp;
    private TextView tvScheduleDemo;
    private TextView tvSettings;
    private TextView tvGiveFeedback;
    private TextView tvNotes;
    private TextView tvSendFeedback;
    private TextView tvVersion;
    private AppCompatImageView ivMenuWorkspaces;
    private AppCompatImageView ivMenuHelp;
    private AppCompatImageView ivMenuScheduleDemo;
    private AppCompatImageView ivSettings;
    private AppCompatImageView ivGiveFeedback;
    private AppCompatImageView ivNotes;
    private AppCompatImageView ivSendFeedback;
    private FrameLayout flDashBoardContainer;
    private TextView tvWorkspaces;
    private boolean isCustomerMode = false;
    private EditText editTextSurveySearch;
    private RelativeLayout loaderRl;
    private RelativeLayout noSurveyRl;
    private LinearLayout surveyListLl;
    private RelativeLayout noResultRl;
    private RecyclerView surveyListDashboard;
    private LinearLayout searchBarLl;
    private JSONArray surveyArray;
    private JSONArray workspaceArray;
    private JSONArray branchArray;
    private int lastVisiblePostition = 0;
    private FrameLayout dashboardFrame;
    private LinearLayout dashboardParentView;
    private String isTrial;
    private String remainingResponses;
    private TextView noActiveSurvey;
    private TextView tvHowToCreateSurvey;
    private TextView noActiveSubSurvey;
    private TextView noResultSurvey;
    private boolean isFirstTime=true;
    private String isExpire;
    private TextView upgradePlanText;
    private RelativeLayout upgradePlaneStrip;
    private String upgradePlanUrl;
    private String purchaseExtraServeysUrl;
    private AppCompatImageView editTextSurveySearchClearBtn;

    //Update Version code

    private RelativeLayout versionUpgradeView;
    private TextView lastupdatedat;
    private TextView checkforupdate;
    private String internetApiTimeInterval;
    private String userRole;
    private ProgressHUD mProgressHUD;

    /**
     * These handlers are created with the activity, so their runnables run on the main thread.
     * Each one drives a self-rescheduling loop started from loadDataFromPrefrence.
     */
    private Handler internetStatusHandler = new Handler();
    private Handler autoSyncHandler = new Handler();
    private Handler syncingAllowedHandler = new Handler();

    private AppCompatImageView template;

    private boolean isformDowloadStart=false;

    private String oldAppVersion="";
    private String companyID;

    private boolean opensettings=false;

    private boolean isStopCalled = false;
    private boolean isShowCoachMark;

    /**
     * Repeats itself every internetApiTimeInterval seconds, for example "900" gives 900 * 1000 =
     * 900000 ms. A non-numeric value throws NumberFormatException here and ends the loop.
     */
    private Runnable _internetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            sendInternetStatus();
            // The interval is read again on every run, so a value changed in the field applies
            // from the next cycle.
            internetStatusHandler.postDelayed(_internetStatusRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
        }
    };

    /**
     * The first run waits SYNC_API_INTERVAL seconds. After that it repeats every 40000 ms (40 s),
     * whatever that setting says.
     */
    private Runnable _autoSyncRunnable = new Runnable() {
        @Override
        public void run() {
            startAutoSyncService();
            autoSyncHandler.postDelayed(_autoSyncRunnable, 40000L);
        }
    };

    private boolean isDashBoardOpen=false;

    /**
     * Precondition: context must already be set, because the typefaces below are loaded through
     * context.getAssets().
     */
    private void findViews() {

        gestures = findViewById(R.id.gestureOverLayDashboard);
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
        // If the package lookup fails, the version label keeps its layout text.
        try {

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

        surveyListDashboard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hiding the search bar on scroll only applies outside customer mode.
                if(!isCustomerMode) {
                    if(surveyListDashboard != null && surveyListDashboard.getLayoutManager() != null) {
                        Object objectLayouManager = surveyListDashboard.getLayoutManager();
                        if (objectLayouManager != null && objectLayouManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) objectLayouManager;
                            // get first visible item position which shown on screen
                            int firstViewPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastViewPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // lastVisiblePostition is captured from the first scroll event only
                            // and is not updated afterwards.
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
        // Clear every menu highlight, then mark Workspaces, so the drawer opens with the dashboard
        // selected.
        unSelectedItemColor();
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
     * Reads saved settings, shows or hides the template button and starts the three repeating
     * handlers. Each call posts another copy of each runnable, and each copy reschedules itself.
     */
    private void loadDataFromPrefrence() {

        // Defaults are set before the try block, so the fields still hold usable values if a read
        // below throws.
        userRole = "1";
        internetApiTimeInterval = "600";
        String workspaceJSON = "[]";
        String surveyJSON = "[]";
        String branch_json = "[]";

        try {
            isShowCoachMark = PreferenceManager.getInstance().getBoolean(StaticVariables.SHOW_COACH_MARK_ON_DASHBOARD,false);

            userRole = PreferenceManager.getInstance().getString("UserRole", "1");
            // The template button is shown only for role "1" (compared ignoring case) on a non-old
            // application. Every other role hides it.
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
            internetApiTimeInterval = PreferenceManager.getInstance().getString(
                    StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
            String syncApiTimeInterval = PreferenceManager.getInstance().getString(
                    StaticVariables.SYNC_API_INTERVAL, "600");
            // Order matters: if either interval fails to parse, the handlers after it are not
            // posted and the later preferences are not read.
            internetStatusHandler.postDelayed(_internetStatusRunnable, Integer.parseInt(internetApiTimeInterval) * 1000);
            // The syncing-allowed check first runs after 20000 ms (20 s).
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000);
            // For example, the default "600" gives a first auto sync after 600000 ms (10 min).
            autoSyncHandler.postDelayed(_autoSyncRunnable, Integer.parseInt(syncApiTimeInterval) * 1000);
            upDatePreferencesWithCompanyId();

            oldAppVersion= PreferenceManager.getInstance().getString(StaticVariables.LOGIN_APP_VERSION,"");
            // With no saved value, the remaining responses count reads as "10000".
            remainingResponses= PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES,"10000");
            this.upgradePlanUrl =PreferenceManager.getInstance().getString(StaticVariables.UPGRADEPLANURL,"");
            this.purchaseExtraServeysUrl=PreferenceManager.getInstance().getString(StaticVariables.PURCHASEEXTRA_SERVEYSURL,"");
            this.renewUrl =PreferenceManager.getInstance().getString(StaticVariables.RENEW_URL,"");

            isExpire=PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE,"");
            isTrial=PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL,"");
            numberOfDaysLeft=PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT,"");

            surveyJSON = PreferenceManager.getInstance().getString(StaticVariables.SURVEY_JSON, "[]");
            workspaceJSON = PreferenceManager.getInstance().getString(StaticVariables.WORK_SPACE_JSON, "[]");
            surveyArray = new JSONArray(surveyJSON);
            workspaceArray = new JSONArray(workspaceJSON);
            // branch list
            branch_json = PreferenceManager.getInstance().getString("branchList", "[]");
            branchArray = new JSONArray(branch_json);
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
            surveyArray = new JSONArray();
            workspaceArray = new JSONArray();
        }

    }

    /**
     * Reuses the existing HUD. It is created and shown with the Loading text only the first time,
     * and later calls just reshow it if hidden.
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
     * Always builds a new HUD with the given message and replaces the one held in mProgressHUD.
     */
    private void showProgressdialog(String message) {
        mProgressHUD = new ProgressHUD(this);
        mProgressHUD.show(message, false);

    }


    @Override
    public void onBackPressed() {

        // An open drawer takes the back press first and is only closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // From Help or Settings, back returns to the dashboard when no fragment is stacked.
            // Otherwise it pops one fragment.
            if (getCurrentFragment() instanceof HelpFragment || getCurrentFragment() instanceof SettingFragment) {

                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    switchMode();
                    // Intercom launcher padding is 120 on tablets and 165 on phones. The same
                    // values are set in onResume.
                    int bottomPadding = Util.isTablet(this) ? 120 : 165;
                    Intercom.client().setBottomPadding(bottomPadding);

                    // The activity finishes only when the container is already hidden and kiosk
                    // mode is off. Otherwise the container is hidden and the toolbar restored.
                    if (flDashBoardContainer.getVisibility() == View.GONE && !Util.isKioskModeActive()) {
                        finish();
                    } else {
                        flDashBoardContainer.setVisibility(View.GONE);

                        // The toolbar shows the saved workspace name, or "Workspaces" when none is
                        // saved.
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
                // Outside Help and Settings, back closes the activity, but in kiosk mode it does
                // nothing.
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

        final MyApplication myApp = ((MyApplication) this.getApplication());
        // Runs 3000 ms after the pause, on the Timer's own thread, not the main thread. It reports
        // APP_INACTIVE only if the app was judged to be in the background by then.
        TimerTask task = new TimerTask() {
            public void run() {
                if (myApp.isWasInBackground()) {
                    sendSurveyStatus(StaticVariables.APP_INACTIVE);

                }
            }
        };
        // A new Timer and task are created on every pause.
        Timer t = new Timer();
        t.schedule(task, 3000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isStopCalled=false;

        int bottomPadding = Util.isTablet(this) ? 120 : 165;
        Intercom.client().setBottomPadding(bottomPadding);

        // The open count goes up only when resuming from the background, not on returns from other
        // screens. The flag is cleared right after so the same return is counted once.
        if (StaticVariables.wasAppIsInbackground){
            int count = PreferenceManager.getInstance().getInt("app_open_count",0);
            PreferenceManager.getInstance().putInt("app_open_count",++count);
        }
        StaticVariables.wasAppIsInbackground = false;
        MyApplication myApp = (MyApplication) this.getApplication();
        // The survey status is reset on every resume, before the transition timer is stopped.
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);

        myApp.stopActivityTransitionTimer();
        switchMode();
        // The rating prompt is never offered in customer mode. switchMode runs first so
        // isCustomerMode reflects the current mode.
        if (!isCustomerMode) {
            showAppRatingDialog();
        }
        setLocale();

        isSyncingAllowedOnSlowNetwork();

        startAutoSyncService();

        // This flag flips on every resume, so its value depends on how many times the activity has
        // resumed.
        isformDowloadStart=!isformDowloadStart;

        opensettings = false;

        // The receiver is registered again on every resume for the customer dashboard background
        // image event.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBgImageReceiver,
                new IntentFilter("customer_dashboard_image_event"));
    }


}
