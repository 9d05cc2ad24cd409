package com.renlerex.feedback;

import Utils.AppLog;
import Utils.StaticVariables;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnAddSurveyTaskResult;
import com.renlerex.feedback.interfaces.OnApplyTemplateTaskResultListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnInactiveAppAlertVisibilityChange;
import com.renlerex.feedback.interfaces.OnKioskModeDialogClickListner;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnSelectLocationDoneListner;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.interfaces.UserActionAuthenticationSuccessListner;
import com.renlerex.feedback.interfaces.onFieldListUpdate;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;
import com.renlerex.feedback.serverdetailsdata.Server;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
        onFieldListUpdate,
        OnExceptionListener,
        OnBooleanValueChange,
        GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange,
        OnKioskModeDialogClickListner,
        OnOkAlertClickListner,
        OnSubmitResponse,
        OnGetAppVersionListner,
        OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner,
        OnAddSurveyTaskResult,
        TestModeListner,
        HaveToScrollUpChecker,
        UserActionAuthenticationSuccessListner,
        PermissionDialog.OnDialogClickListener {

    String appType, surveyID, brandID, branchID;
    private String currentSelectedLang;
    private String LangCode = "en_US";
    private String DefaulLangCode = "en_US",
            FeedbackFormViewMode = "";//landscape and potrait
    private boolean IsPreviewTemplate;
    private FeedbackViewModel mFeedbackFormViewModel;
    private Locale CurrentLocale;
    HashMap<String, String> field_output_map;
    private JSONArray branchArray;
    String submitDeviceLogTaskintervalTime = "60";

    private String baseImagePath;
    private GestureLibrary mLibrary;

    private FrameLayout flMainFrame;
    private RelativeLayout rlMainIntro, rlCard;
    private CardView cardView;
    DashboardSurveyListData dashboardSurveyListData;
    private boolean isFromTemplate = false;
    HashMap<String, String> parametersHash = new HashMap<>();
    private boolean click_through_survey;
    boolean isOncreateCall = false;
    private boolean isAddSurvey;
    private boolean showIntropage = true;
    private boolean isRTLApplied = false;
    private boolean isGetStarted = false;
    private JSONArray jsonArray = null;
    private Call call;
    //Server related
    FeedBackFormMultipleScreens feedBackFormPOJO;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    ArrayList<Server> serverArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAGClass","FeedbackFormActivity");
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        // Lets the form show over a non-secure lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        System.out.println("onCreate: " + System.currentTimeMillis());
        // Reschedules itself every 20000 ms (20 s) from the runnable below, so the check keeps
        // repeating until the callbacks are removed from syncingAllowedHandler.
        syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000);
        inactiveAppdialog = new InactiveAppDialog(this);
        CurrentLocale = Locale.getDefault();
        IsPreviewTemplate = getIntent().getBooleanExtra("IsPreviewTemplate", false);
        isFromTemplate = getIntent().getBooleanExtra("is_from_template_screen",false);
        isAddSurvey = getIntent().getBooleanExtra("isAddSurvey",false);
        dashboardSurveyListData = (DashboardSurveyListData) getIntent().getSerializableExtra("DashboardSurveyData");
        // Requires the launching intent to carry "DashboardSurveyData"; without it this line
        // throws before any view is set.
        surveyID = dashboardSurveyListData.getSurveyID();
        brandID = getIntent().getStringExtra("BrandID");
        branchID = getIntent().getStringExtra("BranchID");
        FeedbackFormViewMode = dashboardSurveyListData.getSurveyViewMode();
        LangCode = dashboardSurveyListData.getDefaultLanguage();
        DefaulLangCode = dashboardSurveyListData.getDefaultLanguage();
        currentSelectedLang = dashboardSurveyListData.getDefaultLanguage();
        // Only "1", in any case, enables click-through; every other value disables it. A null
        // value from the survey data throws here.
        click_through_survey = dashboardSurveyListData.getClickThroughSurvey().equalsIgnoreCase("1");
        // Stored in preferences so other screens read the same view mode and click-through flag
        // for this survey.
        PreferenceManager.getInstance().putString(StaticVariables.FEEDBACKFORMVIEWMODE, FeedbackFormViewMode);
        PreferenceManager.getInstance().putBoolean("click_through_survey", click_through_survey);
        setLocalefromOncreate();
        isOncreateCall = true;
        field_output_map = new HashMap<>();


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).build();

        imageLoader.init(config);

        dataSyncServiceStopReciver = new DataSyncServiceStopedReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent within this app's process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncServiceStopReciver,
                new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));

        BaseActivity.currentSelectedSurveyIDFeedbackFormActivity = surveyID;
        try {
            // A missing key reads as "[]", giving an empty array; if parsing fails, branchArray
            // stays null.
            String branchListJson = PreferenceManager.getInstance().getString("branchList", "[]");
            branchArray = new JSONArray(branchListJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing key yields null here; the "60" fallback applies only when the read itself
            // throws.
            submitDeviceLogTaskintervalTime = PreferenceManager.getInstance().getString(StaticVariables.UPTIME_API_INTERVAL, null);
        } catch (Exception e) {
            e.printStackTrace();
            submitDeviceLogTaskintervalTime = "60";
        }

        appType = dashboardSurveyListData.getSurveyMode();

        try {
            // Only "0" hides the intro page; any other value shows it, and a null value lands in
            // the catch, which also shows it.
            showIntropage = dashboardSurveyListData.getShowIntroPage().equalsIgnoreCase("0") ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
            showIntropage = true;
        }

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // getDir creates the private "imageDir" folder if it does not exist; its path is the base
        // for survey images.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        baseImagePath = directory.getAbsolutePath();
        System.out.println("baseImagePath" + baseImagePath);

        mLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);

        // "auto" leaves orientation unlocked, "landscape" locks to sensor landscape, and any other
        // value, including empty, locks to sensor portrait. All three modes use the same layout.
        if (FeedbackFormViewMode.equalsIgnoreCase("auto")) {
            setContentView(R.layout.activity_feed_back_multiple_screens);
        } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.activity_feed_back_multiple_screens);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setContentView(R.layout.activity_feed_back_multiple_screens);
        }
        // Creates the view model only once, so a second pass through here keeps the existing
        // instance.
        if (mFeedbackFormViewModel == null) {
            initializeViewModel();
        }

        isRTLApplied = PreferenceManager.getInstance().getBoolean("is_language_rtl", false);
        isGetStarted = PreferenceManager.getInstance().getBoolean("is_get_started_click", false);

        // && binds tighter than ||, so each clause checks one code. Any of the three codes forces
        // right-to-left; other codes keep the stored preference, which this never sets to false.
        if (!TextUtils.isEmpty(LangCode) && (LangCode.equals("ar_AE")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL")) || (!TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV"))) {
            isRTLApplied = true;
        }
        if (isFromTemplate) {
            flMainFrame = (FrameLayout) findViewById(R.id.fl_main_frame);
            cardView = (CardView) findViewById(R.id.card_corner);
            rlCard = (RelativeLayout) findViewById(R.id.rl_card);

            rlCard.setBackgroundColor(Color.WHITE);

            if (cardView != null) {
                cardView.setRadius(getResources().getDimension(R.dimen.dp_4));
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // Left, top and right margins are 19dp; the bottom is 35dp in landscape and 45dp
            // otherwise.
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp_19), (int) getResources().getDimension(R.dimen.dp_19), (int) getResources().getDimension(R.dimen.dp_19), (int) (FeedbackFormViewMode.equalsIgnoreCase("landscape") ? getResources().getDimension(R.dimen.dp_35) : getResources().getDimension(R.dimen.dp_45)));
            cardView.requestLayout();
            rlMainIntro = (RelativeLayout) findViewById(R.id.rl_main_intro);
            rlMainIntro.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
        }

        delaygenrateFieldTaskFunc(700);
        updateConnectionStatus();
    }

    /**
     * Fills the shared parametersHash for a "LoadFeedbackForm" request; keys are overwritten on
     * each call. feedBackFormMultipleScreens must already be set or the first line throws.
     */
    private void initTeamQues(String formId) {
        if (feedBackFormMultipleScreens.getFeedbackForm_Id().equals(formId)) {
            Log.d("ServerArray:", feedBackFormMultipleScreens.getServers() + "");
        }
        parametersHash.put(Constant.KEYWORD, "LoadFeedbackForm");
        parametersHash.put(Constant.RESOLUTION_FOR, Constant.ANDROID);
        try {
            parametersHash.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            parametersHash.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            parametersHash.put(Constant.FEEDBACK_FORM_ID, formId);
            // Falls back to "not available" when no device id is stored.
            parametersHash.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        } catch (Exception e) {
            AppLog.log(true, e.getMessage());
        }
    }

    /**
     * Sends whatever parametersHash holds, so initTeamQues must run first.
     */
    private void getResultTeamSurveyQuestion() {
        call = DataManager.getInstance().hitApiServerHost(parametersHash);
        call.enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody success) {
                if (success != null) {
                    try {
                        // An OkHttp ResponseBody can be read only once, so the string is read here
                        // and parsed from this object only.
                        JSONObject jObj = new JSONObject(success.string());
                        String message = jObj.getString("Message");

                        // Any other message, case-insensitive, leaves feedBackFormMultipleScreens
                        // unchanged.
                        if (message.equalsIgnoreCase("Success")) {
                            feedBackFormMultipleScreens = parseResponseMultipleScreens(jObj.toString());
                            Log.d("JSONArray", jObj.getJSONArray("servers") + "");
                        }
                    } catch (Exception e) {
                        Log.d("Exception", e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                AppLog.log(true, failureResponse.getErrorMessage().toString());
            }

            @Override
            public void onError(Throwable e) {
                AppLog.log(true, e.getMessage());
            }
        });

    }

    /**
     * Replaces feedBackFormPOJO and serverArrayList on every call. When Message is not a success,
     * the returned object has no server list set.
     */
    private FeedBackFormMultipleScreens parseResponseMultipleScreens(String responseString) throws Exception {
        feedBackFormPOJO = new FeedBackFormMultipleScreens();
        JSONObject obj = new JSONObject(responseString);
        Log.d("JSON", obj + "");
        if (obj.getString("Message").equalsIgnoreCase(Constant.SUCCESS)) {
            JSONArray jsonArrayServer = obj.getJSONArray("servers");
            serverArrayList = new ArrayList<>();

            Server server = null;
            // An empty "servers" array yields an empty, non-null list.
            if (jsonArrayServer.length() != 0) {
                for (int i = 0; i < jsonArrayServer.length(); i++) {
                    JSONObject jsonObject = jsonArrayServer.getJSONObject(i);
                    server = new Server();
                    // Each entry must have "Pin", "ServerId" and "ServerName"; a missing key
                    // throws JSONException and aborts the whole parse.
                    server.setPin(jsonObject.getString("Pin"));
                    server.setServerId(jsonObject.getString("ServerId"));
                    server.setServerName(jsonObject.getString("ServerName"));
                    serverArrayList.add(server);
                }
            }
            feedBackFormPOJO.setServers(serverArrayList);
            Log.d("ServerList1", serverArrayList + "");
        }
        return feedBackFormPOJO;
    }


    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;


    /**
     * Acts only when the broadcast marks the stop as caused by device deactivation; other stops
     * are ignored.
     */
    private class DataSyncServiceStopedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isStop = intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false);

            if (isStop) {
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
                OkMessageAlert errorMessageAlert = new OkMessageAlert
                        (FeedbackFormActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
                // Not cancelable, so the user has to press OK, which carries the
                // device_deactivated action.
                errorMessageAlert.setCancelable(false);
                errorMessageAlert.show();

            }
        }
    }


    Handler syncingAllowedHandler = new Handler();

    public Runnable _syncingAllowedRunnable = new Runnable() {
        @Override
        public void run() {
            isSyncingAllowedOnSlowNetwork();
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000);
        }
    };



}
