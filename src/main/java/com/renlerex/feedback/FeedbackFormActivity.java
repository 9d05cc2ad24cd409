package com.renlerex.feedback;

import Utils.StaticVariables;
import Utils.TemplateDrawable;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.cardview.widget.CardView;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.renlerex.feedback.adapters.LanguageListAdapter;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CircleProgressBar;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomViewPager;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.ActionPerformed;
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
import com.renlerex.feedback.serverdetailsdata.Server;
import com.renlerex.feedback.submit_data.FinalDataForSubmit;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * class for showing the different screens of feedback form like language change screen, intro screen etc.
 */
public class FeedbackFormActivity extends BaseActivity implements
        View.OnClickListener, onFieldListUpdate, OnExceptionListener,
        OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,
        OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    /**
     * shows a blocking alert when the data sync service was stopped because the device got deactivated
     */
    private class DataSyncServiceStopedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the stop was caused by device deactivation. The extra defaults to
            // false, so broadcasts without it are ignored.
            if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false)) {
                // The progress HUD is dismissed first, so it does not stay on screen over the
                // deactivation alert.
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
                OkMessageAlert alert = new OkMessageAlert(FeedbackFormActivity.this,
                        intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true,
                        OkButtonActions.device_deactivated);
                // The alert cannot be dismissed by back or an outside tap. The user has to go
                // through its OK action, which carries device_deactivated.
                alert.setCancelable(false);
                alert.show();
            }
        }
    }

    /**
     * Request codes tell image capture and video capture results apart, so the two values must
     * stay distinct.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    private Locale CurrentLocale;
    private FinalDataForSubmit FinalDataForSubmit;
    private String FormLanguageCode;
    private String FormTemplateId;
    String IntroGetStartedStyleType;
    private IntroPageData IntroPageData;
    boolean IsBuildVrsnAbove_JELLY_BEAN_MR1;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private boolean IsPreviewTemplate;
    private String ServerLanguageCode;
    private long SessionId;
    private boolean ShowFieldInTheCenterOfScreen;
    private String TemplateName;
    private TextView ThakyouBottomText;
    private TextView ThakyouUpperText;
    String appType;
    private Stack<Integer> backScreenStack;
    private ProgressBar bar;
    private String baseImagePath;
    private JSONArray branchArray;
    String branchID;
    String brandID;
    private Button btn;
    private Button buttonReplayThankyoupage;
    private Button button_chngLang_activity_feed_back_multiple_screens;
    private Button button_done;
    private Button button_exit_feedback_form_multiple_screens;
    private Button button_exit_intropage;
    private Button button_exit_language;
    private Button button_exit_thankyoupage;
    private TableLayout button_grid_table;
    private Button button_next;
    private Button button_next_language_screen;
    private Button button_previous;
    private Button button_previous_language_screen;
    private Button button_submit;
    private Call call;
    private HashMap<String, CustomCameraView> cameraViewHashMap;
    private CardView cardView;
    private Button changelangintro;
    private View childAt;
    private boolean click_through_survey;
    private int currentCameraActiveId;
    private int currentScreenPosition;
    private String currentSelectedLang;
    DashboardSurveyListData dashboardSurveyListData;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;
    private String dialogScreen;
    private TextView dontGiveFeedback;
    private String exitMode;
    private FrameLayout exit_preview_template;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    FeedBackFormMultipleScreens feedBackFormPOJO;
    private String fieldId;
    HashMap<String, String> field_output_map;
    private FrameLayout flMainFrame;
    private FrameLayout flbackground;
    private ViewFlipper frameLayoutScreens;
    private ProgressDialog gDialog;
    private GestureOverlayView gestures;
    private Button giveFeedback;
    private boolean haveToSetTimeOnUserIntrac = false;
    private ImageView imageViewIntroPageActivitylogo;
    private ImageView imageViewThakyouActivitylogo;
    InactiveAppDialog inactiveAppdialog;
    private LinearLayout include_tamplate;
    private EditText inputSearch;
    private TextView introBottomText;
    private RelativeLayout introScreenSaver;
    private TextView introUpperText;
    private ImageView intro_bg;
    private float introbottomtextSize;
    private float introuppertextSize;
    private WebView introwebview;
    private boolean isAddSurvey;
    private boolean isIntroShown;
    private boolean isLanguageScreenOpenByButtonClick;
    private boolean isLanguageScreenVisible;
    private boolean isOtpEnabled;
    private boolean isRecreated;
    private ImageView ivNoSurveyImg;
    private ImageView langauge_page_bg_image;
    private TextView languageBottomText;
    private float languageButtonTextSize;
    private LanguageListAdapter languageListAdapter;
    private LanguagePageData languagePageData;
    private TextView languageUpperText;
    private ImageView language_screen_logo;
    private float languagebottomtextSize;
    private float languageuppertextSize;
    private RelativeLayout layout_main;
    private ImageView layout_main_bg;
    private LinearLayout llNoFields;
    private LinearLayout ll_button_next;
    private LinearLayout ll_lang;
    private LinearLayout ll_previous;
    private FeedbackViewModel mFeedbackFormViewModel;
    private GestureLibrary mLibrary;
    private MixpanelAPI mMixpanel;
    private ProgressHUD mProgressHUD;
    private Stack<Integer> nextScreenStack;
    private OtpScreenLayout otpScreenLayout;
    private TextView page_counter_tv;
    private CircleProgressBar progressBar;
    private TextView replay_text_view;
    private RelativeLayout rlCard;
    private RelativeLayout rlMainIntro;
    private RelativeLayout rl_language_screen;
    private RelativeLayout rl_loader;
    private RelativeLayout rl_main_language;
    private RelativeLayout rl_main_thankyoupage;
    private ArrayList<ScreenLayouts> screen_layouts;
    private boolean scroll_up_for_mandatory_field;
    ArrayList<Server> serverArrayList;
    private boolean submitButtonAlreadyClicked;
    String surveyID;
    private TemplateDrawable templateDrawable;
    private String testMode;
    private RelativeLayout testformstrip_feedbackform;
    private TextView testformtextview_feedbackform;
    private float textSizeDontGiveFeedback;
    private float textSizeGivefeedback;
    private TextView text_view_back;
    private TextView text_view_chngLang_activity_feed_back_multiple_screens;
    private TextView text_view_next;
    private ThankyouPageData thankyouPageData;
    private ImageView thankyou_bg;
    private float thankyoubottomtextSize;
    private float thankyouuppertextSize;
    private TextView total_page_counter_tv;
    private FrameLayout use_template_btn;
    private ArrayList<TableLayout> viewArrayList;
    private CustomViewPager viewPager;
    private LinearLayout viewPagerNavigation;
    private float xOnMotionStart, yOnMotionStart;
    private ArrayList<Integer> viewFlipperScreenWithAllHiddenFields = new ArrayList<>();
    private boolean isGetStartedClicked = false;
    private boolean isPageSwipeForward = false;
    private boolean isOtpShown = false;
    private String categoryName = "";
    /**
     * Together with no_of_button_on_single_row this is 12 buttons in rows of 4, which is 3 rows.
     */
    private int no_of_button_on_screen = 12;
    private int no_of_button_on_single_row = 4;
    private String[][] appLangArr = StaticVariables.SupportedLangArr;
    /**
     * Session log interval in seconds, kept as text and parsed on each run of
     * _submitDeviceLogRunable.
     */
    String submitDeviceLogTaskintervalTime = "60";
    private ArrayList<FormAssignedLanguages> languages = new ArrayList<>();
    private boolean hideNext = false;
    private boolean hidePrevious = false;
    private boolean hideNevigation = false;
    private boolean SubmitAtTheEnd = false;
    private boolean showInactiveAlert = true;
    private boolean ShowThankyouPage = true;
    private boolean SubmitOnNextButtonClick = false;
    private boolean IsAutoScrollForm = false;
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChnageScreenAfterIntro = false;
    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnIntro1 = false;

    private boolean isOnlyLangChangeTrue = false;

    private boolean IsLangChangeButtonOnFeedbackForm = false;
    private boolean IsLangChangeButtonOnFeedbackForm1 = false;
    private String DefaulLangCode = "en_US";
    private String LangCode = "en_US";
    private String FeedbackFormViewMode = "";
    private boolean isFromTemplate = false;
    HashMap<String, String> parametersHash = new HashMap<>();
    private String feedbackFormLoadingTime = "";
    private int viewPagerCountDots = 0;
    /**
     * True while the inactive alert is showing. It decides which phase _idleRunnablefeedbackform
     * runs next.
     */
    boolean alertvisibleORnot = false;
    public boolean isRegularscreenSwitch = false;
    boolean isOncreateCall = false;
    private String introPagrLoadingTime = " ";
    private String PreviousNextPosition = "top";
    private ArrayList<Integer> viewFlipperIndexList = new ArrayList<>();
    private ArrayList<Integer> viewFlipperHideScreenIndexList = new ArrayList<>();
    private ArrayList<Integer> viewDisplayLogicList = new ArrayList<>();
    private ArrayList<Integer> hideDisplayLogicList = new ArrayList<>();
    private int pageCount = 0;
    private boolean showIntropage = true;
    private int screenSize = 0;
    private boolean isSingleScreen = false;
    private boolean isRTLApplied = false;
    private boolean isGetStarted = false;
    private JSONArray jsonArray = null;
    private boolean isFeedbackSumitApiHit = false;
    private int count = 0;
    private long startMillis = 0L;
    private boolean opensettings = false;

    /**
     * These handlers are created during activity construction, so they post to the main thread's
     * looper.
     */
    Handler _submitDeviceLogHandler = new Handler();
    Handler syncingAllowedHandler = new Handler();

    /**
     * checks every 20 seconds whether syncing is allowed on a slow network
     */
    public Runnable _syncingAllowedRunnable = new Runnable() {
        @Override
        public void run() {
            isSyncingAllowedOnSlowNetwork();
            // Reschedules itself unconditionally, so the check repeats every 20000 ms until its
            // callbacks are removed from syncingAllowedHandler.
            syncingAllowedHandler.postDelayed(_syncingAllowedRunnable, 20000L);
        }
    };

    /**
     * sends the active session log and reschedules itself, falling back to 60 seconds on an invalid interval
     */
    Runnable _submitDeviceLogRunable = new Runnable() {
        @Override
        public void run() {
            // In template preview this returns without rescheduling, so no session log is sent and
            // the loop ends.
            if (IsPreviewTemplate) {
                return;
            }
            sendDeviceSessionLogToServer(getSessionId(), StaticVariables.SESSION_ACTIVE);
            try {
                // The interval is stored as whole seconds in text. For example, "60" gives 60 *
                // 1000 = 60000 ms between session logs.
                _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, Integer.parseInt(submitDeviceLogTaskintervalTime) * 1000);
            } catch (Exception e) {
                // A non-numeric interval falls back to 60 seconds, so the session log loop keeps
                // running.
                _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, 60000L);
            }
        }
    };

    Handler _idleHandlerfeedbackform = new Handler();

    /**
     * first run shows the inactive alert, the next run abandons the survey and resets the form
     */
    Runnable _idleRunnablefeedbackform = new Runnable() {

        @Override
        public void run() {
            // Nothing is shown or reset on an activity that is already finishing.
            if (isFinishing()) {
                return;
            }


            // Template previews never time out into the alert or a reset.
            if (IsPreviewTemplate) {
                return;
            }

            // Two-phase timeout: the first run shows the inactive alert and sets this flag, and
            // the next run, with the flag still set, abandons the survey and resets the form.
            // Clearing the flag at the end lets the next idle period start with the alert again.
            if (alertvisibleORnot) {

                // Abandonment is reported only outside test mode; the form is still reset either
                // way.
                if (testMode == null) {
                    try {
                        // Without a "submit_data" extra the source is reported as "kiosk". With
                        // one, the source comes from the first ServerDetails entry.
                        if (getIntent().getStringExtra("submit_data") == null) {


                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Abandoned, surveyID, brandID, branchID);
                            }
                        } else {

                            JSONArray data_array;

                            // Malformed JSON, an empty ServerDetails array or a missing FieldValue
                            // throws here. The catch below only logs it, so the reset still runs.
                            data_array = new JSONObject(getIntent().getStringExtra("submit_data")).getJSONArray("ServerDetails");
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask(data_array.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Abandoned, surveyID, brandID, branchID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // App type "A" goes back to the dashboard and returns at once, so the dialog hide
                // and flag reset below are not reached on this path.
                if (appType.equalsIgnoreCase("A")) {

                    gotoDashboard();
                    return;
                }

                if (showIntropage) {
                    onGotoIntroClick(false);


                } else {
                    // Drops any pending idle run before restarting, so a queued timeout cannot
                    // fire in the middle of the restart.
                    _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);


                    restartForm(true);
                }


                if (inactiveAppdialog != null) {

                    inactiveAppdialog.hide();
                }

                alertvisibleORnot = false;

            } else if (!alertvisibleORnot) {


                // The flag is set before the dialog is shown, so the next idle run takes the
                // abandon-and-reset branch.
                alertvisibleORnot = true;
                inactiveAppdialog.show();
                inactiveAppdialog.upDateLanguage();
                // Auto-advance is stopped while the alert is up, so the form cannot move on
                // underneath it.
                _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);

                delayedIdle();


            }
        }

    };

    Handler _autoScreenChangeHandlerfeedbackform = new Handler();

    /**
     * moves the form on automatically: presses done when it is visible, otherwise goes to the next screen
     */
    Runnable _autoScreenChangeRunnablefeedbackform = new Runnable() {
        @Override
        public void run() {
            // When done is visible this is the last screen: pending auto-advance runs are removed
            // and done is pressed. The runnable does not queue itself again here.
            if (button_done.getVisibility() == View.VISIBLE) {
                _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                button_done.performClick();
            } else {
                // The auto-screen timer is reset before moving forward, so the next screen gets
                // its own full delay.
                reSetAutoScreenhandler();
                onNextButtonClick(false);
            }
        }
    };

    Handler _idleHandlerthankyou = new Handler();
}
