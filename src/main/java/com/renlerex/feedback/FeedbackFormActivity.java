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
import android.os.AsyncTask;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatDelegate;
import java.io.File;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import com.renlerex.feedback.custom_drawable.SeekbarDrawable;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.RatingScale;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import java.util.List;
import Utils.AppLog;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.gesture.GestureLibraries;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;
import okhttp3.ResponseBody;
import Utils.UtilityFunctions;
import android.os.Build;
import com.renlerex.feedback.activities.ActivityWebView;
import com.renlerex.feedback.dialogs.DontShowIntroThankPageDialog;
import com.renlerex.feedback.dialogs.ExitFeedbackFormDialog;
import com.renlerex.feedback.dialogs.UserActionAuthenticationDialog;
import java.io.Serializable;
import java.util.TimeZone;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.enums.FeedBackDataCategory;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.json.JSONException;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import Utils.Util;
import android.widget.Toast;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import android.app.ActivityManager;
import android.gesture.Gesture;
import android.gesture.Prediction;
import android.view.inputmethod.InputMethodManager;
import com.renlerex.feedback.dialogs.KioskModeGestureDialog;
import io.intercom.android.sdk.Intercom;
import android.provider.Settings;
import android.view.MotionEvent;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.renlerex.feedback.custom_views.CustomScrollView;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TableRow;
import androidx.viewpager.widget.ViewPager;
import com.renlerex.feedback.adapters.ViewPagerAdapter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;
import android.content.res.ColorStateList;
import com.renlerex.feedback.custom_views.CustomTextView;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AutoCompleteTextView;
import android.os.BatteryManager;
import android.util.Base64;
import com.renlerex.feedback.activities.login.LoginActivity;
import java.io.ByteArrayOutputStream;
import Utils.ConnectionDetector;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.models.SubmitFeedbackFailureModel;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.submit_data.SubmitData;
import java.util.Map;
import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.StringTokenizer;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;
import Utils.InternalStorage;
import com.renlerex.feedback.interfaces.OnSetIsValueEnteredListener;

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

    public long getSessionId() {
        return SessionId;
    }

    /**
     * sessionId is unboxed into a primitive, so passing null throws a NullPointerException.
     */
    public void setSessionId(Long sessionId) {
        SessionId = sessionId;
    }

    /**
     * The map is created on first use. Views are keyed by field id, so a second view for the same
     * field replaces the first.
     */
    public void setCustomCameraView(CustomCameraView cameraView) {
        if (cameraViewHashMap == null) {
            cameraViewHashMap = new HashMap<>();
        }
        cameraViewHashMap.put(cameraView.getField().getFieldId(), cameraView);
    }

    public int getCurrentCameraActiveId() {
        return currentCameraActiveId;
    }

    public void setCurrentCameraActiveId(int currentCameraActiveId) {
        this.currentCameraActiveId = currentCameraActiveId;
    }

    public int getCurrentScreenPosition() {
        return currentScreenPosition;
    }

    /**
     * The OTP overlay is shown at most once per session. While an intro page is enabled and not
     * yet counted as shown, the first call only marks the intro as shown and keeps OTP hidden; the
     * next call shows OTP and sets isOtpShown. The thank-you reset clears isOtpShown so OTP
     * appears again for the next respondent.
     */
    public void setCurrentScreenPosition(int currentScreenPosition) {
        try {
            isOtpEnabled=(feedBackFormMultipleScreens.getOtpValidation().compareToIgnoreCase("1")==0);
        } catch (Exception e) {
            e.printStackTrace();
            showIntropage=true;
        }
        if(isOtpShown==true || !isOtpEnabled) {
            ((FrameLayout)findViewById(R.id.otpLayout)).setVisibility(View.GONE);
        }else{
            if(showIntropage==true && isIntroShown==false){
                ((FrameLayout)findViewById(R.id.otpLayout)).setVisibility(View.GONE);
                isIntroShown=true;
            }
            else {
                isOtpShown=true;
                ((FrameLayout)findViewById(R.id.otpLayout)).setVisibility(View.VISIBLE);
            }
        }
        if (currentScreenPosition == 0) {
            button_previous.setVisibility(View.INVISIBLE);
            text_view_back.setVisibility(View.INVISIBLE);
                 // The language button is shown on the first screen only when every language
                 // option lines up. Any later screen hides it again.
                 if( IsFormHaveMoreThanOneLangAssigned && (IsLangChangeButton||IsLangChangeButtonAndScreenBoth) && (showIntropage==true) && IsLangChangeButtonOnIntro && IsFormHaveMoreThanOneLangAssigned && IsLangChangeButtonOnFeedbackForm){
                     button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                 }
        } else {
            if (!hidePrevious) {
                button_previous.setVisibility(View.VISIBLE);
                // The text labels beside the arrows are only shown for forms where isNewVersion()
                // is false.
                if (!feedBackFormMultipleScreens.isNewVersion()) {
                    text_view_back.setVisibility(View.VISIBLE);
                }
            }
            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.INVISIBLE);
        }
        // On the last screen Done replaces Next. The exception is an auto-scroll form with neither
        // an intro nor a thank-you page, where Next stays and Done is left as it was.
        if (currentScreenPosition == screen_layouts.size() - 1) {
            if(IsAutoScrollForm) {
                if (showIntropage == true || ShowThankyouPage == true) {
                    text_view_next.setVisibility(View.INVISIBLE);
                    button_next.setVisibility(View.INVISIBLE);
                    button_done.setVisibility(View.VISIBLE);
                }else {
                    if (!hideNext) {
                        button_next.setVisibility(View.VISIBLE);
                        if (!feedBackFormMultipleScreens.isNewVersion()) {
                            text_view_next.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                text_view_next.setVisibility(View.INVISIBLE);
                button_next.setVisibility(View.INVISIBLE);
                button_done.setVisibility(View.VISIBLE);
            }
        } else {
            button_done.setVisibility(View.INVISIBLE);
            if (!hideNext) {
                button_next.setVisibility(View.VISIBLE);
                if (!feedBackFormMultipleScreens.isNewVersion()) {
                    text_view_next.setVisibility(View.VISIBLE);
                }
            }
        }

        // This overrides the arrow and label visibility set above, but it never touches the Done
        // button.
        if (hideNevigation) {
            button_previous.setVisibility(View.INVISIBLE);
            text_view_back.setVisibility(View.INVISIBLE);
            text_view_next.setVisibility(View.INVISIBLE);
            button_next.setVisibility(View.INVISIBLE);
        }
        // The checks above use the parameter, so the field is updated only after the buttons
        // reflect the new position.
        this.currentScreenPosition = currentScreenPosition;

        // This applies only to a click-through form with exactly one screen whose only field is a
        // single selection.
        if (feedBackFormMultipleScreens.getHideDoneButtonInClickThrough().equalsIgnoreCase("1") &&
                click_through_survey && screen_layouts.get(currentScreenPosition).IsScreenHaveSingleFieldWhichIsSingleSelection() &&
                screen_layouts.size()==1){
            button_done.setVisibility(View.INVISIBLE);
        }

// Next or Skip text on the next button
        if ( feedBackFormMultipleScreens.getShowSkipButtonInsteadOfNext().equalsIgnoreCase("1")){
            if(screen_layouts.get(currentScreenPosition).isScreenHavemandatoryFields()){
                setNextTextOnNextButton();
            }else {
                if  (currentScreenPosition==screen_layouts.size()-1 )
                {
                    setSkipTextOnNextButton(false);

                }else {
                    setSkipTextOnNextButton(true);
                }
            }
        }

    }

    static {
        // This lets vector drawables be referenced from resources through AppCompat on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * When the thank-you idle time runs out, an app of type "k" resets to the start of the form,
     * and any other type reports the survey inactive and closes. Preview mode does neither.
     */
    Runnable _idleRunnablethankyou = new Runnable() {
        @Override
        public void run() {
            System.out.println("handler_idleRunnablethankyou");
            if(IsPreviewTemplate) {
                return;
            }
            // The feedback-form idle callback is cancelled first so it cannot fire while the form
            // is being reset.
            _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);


            if(inactiveAppdialog!=null) {
                inactiveAppdialog.hide();
            }

            if(appType.equalsIgnoreCase("k")) {

                _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                if(showIntropage) {
                    initIntropagebackground(IntroPageData);
                    setLocale();
                    UpdateFormLanguage(LangCode);
                    hideDropDownView(0);
                    if(IsLangChangeButton==false) {
                        if(IsLangChangeButtonAndScreenBoth) {
                            if (IsLangChangeButtonOnFeedbackForm) {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                            } else {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);

                            }
                            if (IsLangChangeButtonOnIntro) {
                                changelangintro.setVisibility(View.VISIBLE);
                            } else {

                                changelangintro.setVisibility(View.GONE);
                            }
                        }else{
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                            changelangintro.setVisibility(View.GONE);

                        }

                        // With an intro page, the language screen reappears only if it is
                        // configured to come before the intro.
                        if (IsFormHaveMoreThanOneLangAssigned && IsLangChnageScreenBeforeIntro) {

                            initLangpagebackground();
                            rl_language_screen.setVisibility(View.VISIBLE);
                            isLanguageScreenVisible=true;

                        }
                    }
                    rlMainIntro.setVisibility(View.VISIBLE);
                    NoFieldsVisibilty();
                    frameLayoutScreens.setInAnimation(null);

                    frameLayoutScreens.setOutAnimation(null);
                    frameLayoutScreens.setDisplayedChild(0);
                    // The first screen's background type decides this: "image", then "color",
                    // otherwise the default background.
                    if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")){
                        ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
                    }else if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")){
                        ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
                    }else{
                        setBackgroundToDefault();
                    }

                    // pageCount starts at 0 when the intro is shown and at 1 when the form opens
                    // directly.
                    pageCount=0;
                    rl_main_thankyoupage.setVisibility(View.INVISIBLE);
                    resetThankyoupageBackground();
                    otpScreenLayout.reset();
                    isOtpShown = false;
                }
                else{

                    layout_main.setVisibility((View.VISIBLE));
                    setLocale();
                    UpdateFormLanguage(LangCode);

                    frameLayoutScreens.setInAnimation(null);

                    frameLayoutScreens.setOutAnimation(null);
                    frameLayoutScreens.setDisplayedChild(0);
                    if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")){
                        ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
                    }else if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")){
                        ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
                    }else{
                        setBackgroundToDefault();
                    }

                    // Order matters here. Views and collected answers are reset before
                    // setCurrentScreenPosition(0) recomputes the navigation buttons.
                    pageCount=1;
                    rlMainIntro.setVisibility(View.GONE);
                    resetIntropageBackground();
                    feedbackFormLoadingTime = getCurrentDateTime();
                    viewPagerCountDots = 0;
                    reSetNextFormViews(0);
                    reSetFieldOutPutMap();
                    CallFromOnresume();
                    // This is removed again after CallFromOnresume so the fresh form starts with
                    // no pending feedback-form idle callback.
                    _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                    setCurrentScreenPosition(0);
                    creatsDots(viewPagerCountDots);
                    // Clearing this lets the next respondent submit again.
                    submitButtonAlreadyClicked=false;
                    if(IsLangChangeButton==false) {
                        if(IsLangChangeButtonAndScreenBoth) {
                            if (IsLangChangeButtonOnFeedbackForm) {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                            }
                            else {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);

                            }
                            if (IsLangChangeButtonOnIntro) {
                                changelangintro.setVisibility(View.VISIBLE);
                            } else {

                                changelangintro.setVisibility(View.GONE);
                            }
                        }else{
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                            changelangintro.setVisibility(View.GONE);

                        }

                        // Without an intro page, the language screen is shown whenever the form
                        // has more than one language. Automatic screen advancing is stopped while
                        // it is visible.
                        if (IsFormHaveMoreThanOneLangAssigned) {

                            initLangpagebackground();
                            rl_language_screen.setVisibility(View.VISIBLE);
                            isLanguageScreenVisible=true;
                            clearAutoScreenHandler();
                        }
                    }

                    rl_main_thankyoupage.setVisibility(View.GONE);
                    resetThankyoupageBackground();
                    otpScreenLayout.reset();
                    isOtpShown = false;
                }

            }else{
                // The inactive status is sent and isRegularscreenSwitch is set before finish().
                _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                isRegularscreenSwitch=true;
                FeedbackFormActivity.this.finish();

            }
        }
    };


    Handler _idleHandlerIntro = new Handler();
    /**
     * The screensaver looks for ScreenSaver_<surveyID>.gif under baseImagePath. If the file is
     * missing, the web view is hidden but the overlay is still shown.
     */
    Runnable _idleRunnableIntro = new Runnable() {
        @Override
        public void run() {

            if (IsPreviewTemplate) {
                return;
            }

            File imageFile = new File(baseImagePath + "/" + "ScreenSaver_" + surveyID + ".gif");

            if (imageFile.exists()) {

                        String html = "<html><head></head><body style='text-align:center; margin:0; padding:0'> " +
                                "<div  style='display: table;  height: 100%;  width: 100%;'> " +
                                "<div style='display: table-cell;  height: 100%;    vertical-align: middle;'> " +
                                "<img src=file://" + baseImagePath + "/" + "ScreenSaver_" + surveyID + ".gif   style='max-width:100%' /> " + "</div></div></body></html>";

                introwebview.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);


            } else {

                introwebview.setVisibility(View.GONE);
            }
            introScreenSaver.setVisibility(View.VISIBLE);


            View decorView = getWindow().getDecorView();
            // Used alone, this flag hides the navigation bar only until the user next touches the
            // screen.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            decorView.setSystemUiVisibility(uiOptions);
        }
    };


    Handler delaygenrateFieldTask = new Handler();
    Runnable delaygenrateFieldTaskrunable = new Runnable() {
        @Override
        public void run() {
            GenrateFieldTask genrate = new GenrateFieldTask();
            // The thread-pool executor lets this task run in parallel instead of queuing behind
            // other AsyncTasks on the default serial executor.
            genrate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };



    Handler delayEnablingGiveFeedbackBtn = new Handler();
    Runnable delayEnablingGiveFeedbackBtnrunable = new Runnable() {
        @Override
        public void run() {
            // Either view may be null, so each one is checked separately.
            if (giveFeedback != null)
                giveFeedback.setEnabled(true);
            if (dontGiveFeedback != null)
                dontGiveFeedback.setEnabled(true);
        }
    };

    Handler _idleHandlerDimLight = new Handler();
    Runnable _idleRunnableDimLight = new Runnable() {
        @Override
        public void run() {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            // screenBrightness is a fraction from 0 to 1 that applies to this window only. 0.01F
            // dims it to about 1% of full, and it stays that way until another setAttributes call
            // changes it.
            layout.screenBrightness = 0.01F;
            getWindow().setAttributes(layout);
        }
    };

    private boolean isFirstTime = true;
    private boolean isRTLChanged = false;
    private int viewPagerIndex = 0;
    /**
     * This builds one ScreenLayouts per screen, in list order. As side effects it records screens
     * with no fields and updates isSingleScreen and screenSize.
     */
    private ArrayList<ScreenLayouts> generateScreens(ArrayList<Screen> screenArrayList, Style style, ArrayList<RatingScale> ratingScale,
                                                     String serverDate) {
        if (screenArrayList.size() > 0) {
            // The OTP layout is built from the first screen only, and only when there is at least
            // one screen.
            otpScreenLayout=new OtpScreenLayout(this, screenArrayList.get(0), style,surveyID,(ImageView)findViewById(R.id.otpBg),feedBackFormMultipleScreens,templateDrawable);
            FrameLayout otpScreenLayout1 = (FrameLayout) findViewById(R.id.otpLayout);
            FrameLayout.LayoutParams paramsForm = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            otpScreenLayout1.addView(otpScreenLayout, paramsForm);


        }
        ArrayList<ScreenLayouts> screenLayoutsL = new ArrayList<ScreenLayouts>();
        for (int i = 0; i < screenArrayList.size(); i++) {
            // This value depends only on the list size, so it is the same on every pass. An empty
            // list never enters the loop and leaves the previous value in place.
            isSingleScreen = screenArrayList.size() == 1;
            try {
                   PreferenceManager.getInstance().putBoolean("is_multiple_screen", isSingleScreen);
            }catch (Exception e){
                e.printStackTrace();
            }

            ArrayList<Field> fields = screenArrayList.get(i).getFields();
            List displayLogicList = new ArrayList<>();
            for (int j = 0; j < fields.size(); j++) {
                // Fields are marked old exactly when the form is not the new version.
                fields.get(j).setOld(!feedBackFormMultipleScreens.isNewVersion());
                if (fields.get(j).getDisplayLogic() != null && !fields.get(j).getDisplayLogic().isEmpty()) {
                    displayLogicList.addAll(fields.get(j).getDisplayLogic());
                }
            }

            // Screens with no fields are recorded by their sequence order, not by their list
            // index.
            if (screenArrayList.get(i).getFields().size() == 0)
                viewFlipperScreenWithAllHiddenFields.add(screenArrayList.get(i).getScreenSequenceOrder());

            // Only the last screen gets true for the first boolean. Any non-null testMode,
            // whatever its value, sets the second boolean.
            if (i == screenArrayList.size() - 1) {
                if(testMode==null) {
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, true, false, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
                }
                else
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, true, true, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));

            } else {
                if(testMode==null) {
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, false, false, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
                }
                else
                    screenLayoutsL.add(new ScreenLayouts(this, screenArrayList.get(i), style, ratingScale, feedBackFormMultipleScreens.getServers(), templateDrawable, LangCode, false, true, ShowFieldInTheCenterOfScreen,PreviousNextPosition,surveyID,field_output_map,showIntropage));
           }

            // screenSize ends up holding the field count of the last screen only, not a total
            // across screens; addLayoutstoViewFlipper reads it to decide whether the form has no
            // fields. An empty list leaves it at 0.
            screenSize = screenArrayList.get(i).getFields().size();
        }

        return screenLayoutsL;
    }


    /**
     * This wraps each screen in its own full-size container and adds it to the flipper. It then
     * draws the pagination for viewPagerCountDots.
     */
    private void addLayoutstoViewFlipper(ArrayList<ScreenLayouts> screenLayoutsL) {
        // When the extra is present and screenSize is 0, no screens or dots are added, whatever
        // the extra's value. The no-fields view appears only when the extra is true.
        if(getIntent()!=null && getIntent().hasExtra("IS_FROM_SLIDE_ACTIVITY") && screenSize==0){
            if(getIntent().getBooleanExtra("IS_FROM_SLIDE_ACTIVITY",false)&& screenSize==0){
                if(llNoFields!=null){
                    llNoFields.setVisibility(View.VISIBLE);
                }
            }
        }else {
            for (int i = 0; i < screenLayoutsL.size(); i++) {
                ScreenLayouts screenLayouts = screenLayoutsL.get(i);
                boolean checkLogic = checkLogicDisplay(screenLayoutsL,i);
                // Sequence orders are stored in the same order as the flipper's children, so
                // flipper position i maps to viewFlipperIndexList.get(i).
                viewFlipperIndexList.add(screenLayouts.getScreenSequenceOrder());
                if (checkLogic) {
                    Log.d("CheckLogic:",""+screenLayouts.getScreenSequenceOrder());
                    viewDisplayLogicList.add(screenLayouts.getScreenSequenceOrder());
                }
                RelativeLayout container = new RelativeLayout(this);
                // With FOCUS_BEFORE_DESCENDANTS, the container takes focus ahead of the fields
                // inside it, and setFocusableInTouchMode lets it hold that focus in touch mode.
                container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                container.setFocusableInTouchMode(true);
                container.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                container.addView(screenLayouts);
                frameLayoutScreens.addView(container);

            }
            creatsDots(viewPagerCountDots);
        }
    }

    /**
     * This rebuilds the pagination as either one slider bar or one dot per screen, with
     * current_index highlighted.
     */
    private void creatsDots(int current_index) {
        // Clearing first keeps repeated calls from stacking a second set of dots or a second bar.
        viewPagerNavigation.removeAllViews();
        // The page counters stay visible only when the style value is exactly "1", compared
        // case-insensitively.
        if (!feedBackFormMultipleScreens.getStyle().getShowNumberInPaging().equalsIgnoreCase("1")) {
            total_page_counter_tv.setVisibility(View.GONE);
            page_counter_tv.setVisibility(View.GONE);
        }
        if (feedBackFormMultipleScreens.getStyle().getPaginationStyle().equalsIgnoreCase("slider")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.navigation_slider_width), (int) getResources().getDimension(R.dimen.navigation_slider_height));
            bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            try {
                bar.setProgressDrawable(new SeekbarDrawable().createDrawableProgressBar(this, feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                bar.setBackground(new SeekbarDrawable().createDrawableProgressBarBackground(this, feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
            } catch (Exception e) {
                // If the style colors cannot be read, fixed fallback colors are used instead.
                bar.setProgressDrawable(new SeekbarDrawable().createDrawableProgressBar(this, "#1BC3F4"));
                bar.setBackground(new SeekbarDrawable().createDrawableProgressBarBackground(this, "#F2F2F2"));
            }
            try {
                progressBar.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonFontColor()));
                progressBar.setForegroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setBackgroundColor(Color.parseColor("#1BC3F4"));
                progressBar.setForegroundColor(Color.parseColor("#F2F2F2"));
            }

            bar.setLayoutParams(params);
            // Each screen gets an equal share of 100. For example, with 4 screens total is 25.0,
            // the slider starts at 25, and the circle shows 25 * current_index. With 3 screens the
            // slider starts at 33, because the value is truncated to an int.
            float total = 100 / ((float) screen_layouts.size());
            int nw = (int) (total);
            bar.setProgress(nw);
            progressBar.setProgress(((total) * current_index));
            viewPagerNavigation.addView(bar);

        } else {
            for (int i = 0; i < screen_layouts.size(); i++) {
                TextView dotsTV = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding), (int) getResources().getDimension(R.dimen.bottom_dots_padding));
                dotsTV.setLayoutParams(params);
                // circle glyph of the fontello icon font
                dotsTV.setText("\ue800");
                dotsTV.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fontello.ttf"));
                dotsTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_dots_txt_size));
                if (i == current_index) {
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.WHITE);
                        e.printStackTrace();
                    }

                } else {
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.GRAY);
                        e.printStackTrace();
                    }
                }
                // Dot ids are 0 to n-1 so that ChnageDotsBg can find each dot again with
                // findViewById(i).
                dotsTV.setId(i);
                viewPagerNavigation.addView(dotsTV);
            }
        }
        // The counters show a position and a total. For example, the second of 5 screens shows "2"
        // and "/5".
        total_page_counter_tv.setText("/" + screen_layouts.size());
        page_counter_tv.setText(String.valueOf(current_index + 1));
    }
    /**
     * This shows the form-wide background image when the style enables it. Otherwise it shows the
     * style color, or white when the style color is empty.
     */
    private void setBackgroundToDefault() {

        if (feedBackFormMultipleScreens.getStyle().getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
            // The form-wide background image is read from a local file named
            // BgImgUrl_<surveyID>.png under baseImagePath.
            imageLoader.displayImage("file://" + baseImagePath + "/" + "BgImgUrl_" + surveyID + ".png", layout_main_bg);

        } else {
            // The image is cleared so that the background color set below is visible.
            layout_main_bg.setImageBitmap(null);
            layout_main_bg.destroyDrawingCache();
            if (!feedBackFormMultipleScreens.getStyle().getBgColor().equalsIgnoreCase("")) {
                try {
                    if (isFromTemplate)
                        layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                    else
                        layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
                } catch (Exception e) {
                }
            } else {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }


    /**
     * An empty bgColor falls back to the style's color. If that color is empty or cannot be
     * parsed, the catch sets white. A template always gets the fixed stroke drawable, whatever the
     * color.
     */
    private void ChangeBackgroundColor(String bgColor) {
        layout_main_bg.setImageBitmap(null);
        layout_main_bg.destroyDrawingCache();
        if (!bgColor.equalsIgnoreCase("")) {
            try {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor(bgColor));
            } catch (Exception e) {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.WHITE);
            }
        } else {
            try {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
            } catch (Exception e) {
                if (isFromTemplate)
                    layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                else
                    layout_main.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * A non-empty bg names a per-screen image file, <bg>_<surveyID>.png. An empty bg falls back to
     * the form image and then to the style color. Unlike ChangeBackgroundColor, this method has no
     * white fallback.
     */
    private void ChangeBackgroundImage(String bg) {
        if (!bg.equalsIgnoreCase("")) {
            imageLoader.displayImage("file://" + baseImagePath + "/" + bg + "_" + surveyID + ".png", layout_main_bg);
        } else {
            if (feedBackFormMultipleScreens.getStyle().getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
                imageLoader.displayImage("file://" + baseImagePath + "/" + "BgImgUrl_" + surveyID + ".png", layout_main_bg);
            } else {
                layout_main_bg.setImageBitmap(null);
                layout_main_bg.destroyDrawingCache();
                if (!feedBackFormMultipleScreens.getStyle().getBgColor().equalsIgnoreCase("")) {
                    try {
                        if (isFromTemplate)
                            layout_main.setBackground(getResources().getDrawable(R.drawable.ic_rectangle_light_grey_stroke_background));
                        else
                            layout_main.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getBgColor()));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * This method updates the circle progress, the slider or dots, and the page number for the
     * given flipper position. It does not change the total counter.
     */
    private void ChnageDotsBg(int current_index) {
        updateVideo(current_index,true);
        if (feedBackFormMultipleScreens.isNewVersion()) {
            // The last screen is forced to 100 because total * index stops one step short of it.
            // For example, with 4 screens, index 3 gives 25 * 3 = 75.
            if (current_index == (screen_layouts.size() - 1)) {
                progressBar.setProgress(100.0F);

            } else {
                float total = 100 / ((float) screen_layouts.size());
                progressBar.setProgress(((total) * current_index));
            }
        }

        if (feedBackFormMultipleScreens.getStyle().getPaginationStyle().equalsIgnoreCase("slider")) {
            // The bar is only created by creatsDots, so it can still be null here.
            if (bar != null)
                if (current_index == (screen_layouts.size() - 1)) {
                    bar.setProgress(100);
                } else {
                    // This uses integer division, so steps are truncated. With 3 screens the bar
                    // reads 33 and then 66, and the last screen is set to 100 explicitly.
                    int total = 100 / screen_layouts.size();
                    bar.setProgress(total * (current_index + 1));
                }
        } else {
            for (int i = 0; i < screen_layouts.size(); i++) {
                if (i == current_index) {
                    TextView dotsTV = (TextView) findViewById(i);
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonSelectedColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.WHITE);
                    }
                } else {
                    TextView dotsTV = (TextView) findViewById(i);
                    try {
                        dotsTV.setTextColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getButtonStyle().getButtonColor()));
                    } catch (Exception e) {
                        dotsTV.setTextColor(Color.GRAY);
                    }
                }
            }
        }
        page_counter_tv.setText(String.valueOf(current_index + 1));
    }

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


    /**
     * Clicks are dispatched by view ID. Several IDs share one branch because the same action
     * appears in both the top and the bottom button bars.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_no_fields:
                // The survey is recreated only when the slide-activity extra is present and true
                // and there are no screens. If the extra is present but false, the tap does
                // nothing.
                if (getIntent() != null && getIntent().hasExtra("IS_FROM_SLIDE_ACTIVITY") && screenSize == 0) {
                    if (getIntent().getBooleanExtra("IS_FROM_SLIDE_ACTIVITY", false) && screenSize == 0 && llNoFields != null) {
                        reCreateSurvay();
                        screenSize = 0;
                    }
                } else {
                    onGotoIntroClick(false);
                }

                break;
            case R.id.text_view_next_activity_feed_back_multiple_screens:
            case R.id.text_view_next_activity_feed_back_multiple_screens_bottom:
            case R.id.button_next_activity_feed_back_multiple_screens_bottom:
            case R.id.button_next_activity_feed_back_multiple_screens:
                onNextButtonClick(false);
                break;
            case R.id.text_view_back_activity_feed_back_multiple_screens_botton:
            case R.id.text_view_back_activity_feed_back_multiple_screens:
            case R.id.button_previous_activity_feed_back_multiple_screens_bottom:
            case R.id.button_previous_activity_feed_back_multiple_screens:
                onPreviousButtonClick();
                break;
            // There is no break here, so the top exit button falls through into the bottom
            // button's case. Both IDs share the dialog code, and a tap on the top button logs both
            // lines.
            case R.id.button_exit_feedback_form_multiple_screens:
                Log.d("ButtonExit","ButtonExitFormDialog1");
            case R.id.button_exit_feedback_form_multiple_screens_bottom:
                Log.d("ButtonExit","ButtonExitFormDialog2");
                ExitFeedbackFormDialog exitFeedbackFormDialog;
                if (showIntropage) {
                    exitFeedbackFormDialog = new ExitFeedbackFormDialog(this, appType, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                } else {
                    exitFeedbackFormDialog = new ExitFeedbackFormDialog(this, appType, false, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                }
                exitFeedbackFormDialog.setCancelable(false);
                exitFeedbackFormDialog.show();
                break;
            case R.id.button_next_language_screen:
            case R.id.button_next_language_screen_bottom:
                MoveNext();
                break;
            case R.id.button_previous_language_screen:
            case R.id.button_previous_language_screen_bottom:
                MovePrevious();
                break;
            case R.id.button_exit_language:
                // A language screen opened by a button, or any language screen while the intro is
                // shown, is simply hidden. Otherwise, leaving it follows the exit password rule.
                if ((isLanguageScreenOpenByButtonClick == true) || (showIntropage == true)) {
                    rl_language_screen.setVisibility(View.GONE);
                    isLanguageScreenVisible = false;
                    isLanguageScreenOpenByButtonClick = false;
                    // The background bitmap and drawing cache are released while the language
                    // screen is hidden, and initLangpagebackground loads them again.
                    langauge_page_bg_image.setImageBitmap(null);
                    langauge_page_bg_image.destroyDrawingCache();
                } else if (feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                    OngesturePerformeOfLanguageScreen();
                } else {
                    UserActionAuthenticationDialog dialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                    dialog.setCancelable(false);
                    dialog.show();
                }


                break;
            case R.id.button_chngLang_activity_feed_back_multiple_screens:
                initLangpagebackground();
                rl_language_screen.setVisibility(View.VISIBLE);
                // Opening from the form also clears the auto-advance callback. The intro button
                // below does not need this.
                isLanguageScreenVisible = true;
                isLanguageScreenOpenByButtonClick = true;
                clearAutoScreenHandler();
                break;
            case R.id.chnagelangintro:
                initLangpagebackground();
                rl_language_screen.setVisibility(View.VISIBLE);
                isLanguageScreenVisible = true;
                isLanguageScreenOpenByButtonClick = true;
                break;
            case R.id.button_done_activity_feed_back_multiple_screens_bottom:
            case R.id.button_done_activity_feed_back_multiple_screens:
                hideKeyBoard();
                // The last screen's video is updated on the UI thread before submitting.
                runOnUiThread(() -> {
                    updateVideo(screen_layouts.size() - 1,false);
                });
                try {
                    // This guard makes a second tap on Done do nothing once a submission has been
                    // accepted. The flag is set only after validation passes, so a rejected screen
                    // can be submitted again.
                    if (!submitButtonAlreadyClicked) {
                        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                        ScreenLayouts layout = screen_layouts.get(currentScreenPosition);
                        if (IsPreviewTemplate == false) {
                            layout.onSubmitClick();
                        }
                        // In preview, onSubmitClick is never called and validation is bypassed, so
                        // any screen passes.
                        if (layout.isEnteredValueValid() || IsPreviewTemplate == true) {

                            // Only a real run, where testMode is null, records the taken-at date
                            // and time and the daily counter under keys suffixed with the survey
                            // ID.
                            if (testMode == null) {
                                DateAndTimeFeedBackTakenAt dateAndTimeFeedBackTakenAt = getCurrentDataTime_forFeedBackTakenAt();
                                PreferenceManager.getInstance().putString("Date_feedback_taken_at" + surveyID, dateAndTimeFeedBackTakenAt.getDate());
                                PreferenceManager.getInstance().putString("time_feedback_taken_at" + surveyID, dateAndTimeFeedBackTakenAt.getTime());

                                // The counter keeps its value as "count~date". Only the text
                                // before the first space of the taken-at date is stored. For
                                // example, "4~<old date>" becomes "5~<today's date>", and with
                                // nothing stored the default "0~0" becomes "1~<today's date>". The
                                // count is incremented without comparing the stored date part.
                                String date = dateAndTimeFeedBackTakenAt.getDate().split(" ")[0];
                                String value = PreferenceManager.getInstance().getString("feedbacks_taken_today" + surveyID, "0~0");
                                int num = Integer.parseInt(value.split("~")[0]);
                                num++;
                                String nextValue = String.valueOf(num) + "~" + date;
                                PreferenceManager.getInstance().putString("feedbacks_taken_today" + surveyID, nextValue);
                                System.out.println("FEEDBACKS_TAKEN_TODAY" + date);
                            }


                            String time = TimeZone.getDefault().getID();
                            // The form language sent is whatever language is selected at the
                            // moment of submitting.
                            FormLanguageCode = currentSelectedLang;
                            // These keys are deleted before they are added again, so each submit
                            // carries only this round's values. This matters because the same
                            // FinalDataForSubmit object is reused across rounds.
                            FinalDataForSubmit.deleteObjectInJSON("CustomerDetails");
                            FinalDataForSubmit.deleteObjectInJSON("FeedbackFormDetails");
                            FinalDataForSubmit.deleteObjectInJSON("ServerLanguageCode");
                            FinalDataForSubmit.deleteObjectInJSON("FormLanguageCode");
                            // In auto-scroll mode without SubmitAtTheEnd, only the current screen
                            // is sent, with start and end bounds both equal to
                            // currentScreenPosition. Every other case sends all screens.
                            if (IsAutoScrollForm) {
                                if (SubmitAtTheEnd) {
                                    FinalDataForSubmit.addObjectInJSON("CustomerDetails", getCustomerDataForSubmit(screen_layouts));
                                    FinalDataForSubmit.addObjectInJSON("FeedbackFormDetails", getFeedBackDataForSubmit(screen_layouts));
                                } else {
                                    FinalDataForSubmit.addObjectInJSON("CustomerDetails", getCustomerDataForSubmitwithBounds(currentScreenPosition, currentScreenPosition, screen_layouts));
                                    FinalDataForSubmit.addObjectInJSON("FeedbackFormDetails", getFeedBackDataForSubmitWithBounds(currentScreenPosition, currentScreenPosition, screen_layouts));
                                }
                            } else {
                                FinalDataForSubmit.addObjectInJSON("CustomerDetails", getCustomerDataForSubmit(screen_layouts));
                                FinalDataForSubmit.addObjectInJSON("FeedbackFormDetails", getFeedBackDataForSubmit(screen_layouts));
                            }

                            FinalDataForSubmit.addObjectInJSON("ServerLanguageCode", ServerLanguageCode);
                            FinalDataForSubmit.addObjectInJSON("FormLanguageCode", FormLanguageCode);
                            HashMap map = new HashMap<>();
                            map.put("Data", FinalDataForSubmit.getJson());
                            map.put(Constant.KEYWORD, "FeedbackSubmit");
                            map.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
                            map.put(Constant.BRANCH_ID, branchID);
                            map.put(Constant.BRAND_ID, brandID);
                            map.put("MaxWeightValue", "10");
                            map.put(Constant.UNIQUE_DEVICE_ID, Build.SERIAL.trim());
                            map.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
                            map.put("LoginUserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
                            map.put("OnSubmitDateTime", getCurrentDateTime());
                            map.put("StartTimeFeedBack", introPagrLoadingTime);
                            map.put("StartTimeFeedBackFormFill", feedbackFormLoadingTime);
                            map.put(Constant.TIME_ZONE, time);
                            map.put(Constant.SURVEY_ID, surveyID);
                            map.put(Constant.UNIQUE_ID, getDeviceId(this).trim());
                            map.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
                            map.put(Constant.BATTERY_LEVEL, batteryLevel(this));
                            map.put(Constant.IS_CHARGER_PLUGGED_IN, IsChargerPluggedIn(this));
                            map.put("SyncType", "Auto");
                            map.put(Constant.DEVICE_NAME, android.os.Build.MODEL.trim());
                            map.put(Constant.DEVICE_SERIAL_NUMBER, UtilityFunctions.getDeviceSerial());
                            map.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE.trim());
                            map.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
                            map.put(Constant.DEVICE_MODEL, android.os.Build.MODEL.trim());
                            map.put(Constant.DEVICE_BRAND, android.os.Build.BRAND.trim());
                            map.put(Constant.KEY_LATITUDE, "0.0");
                            map.put(Constant.KEY_LONGITUDE, "0.0");
                            map.put(Constant.LOCATION_OF_DEVICE, "");
                            map.put(Constant.APP_VERSION, UtilityFunctions.getAppVersionName(this));
                            map.put(Constant.APP_VERSION_CODE, UtilityFunctions.getAppVersionCode(this));
                            map.put(Constant.DEVICE_TYPE, Constant.ANDROID);
                            map.put("NetworkType", get_network());
                            map.put("DevicePlatform", Constant.ANDROID);
                            // The device category is "mobile" only when the screen_type resource
                            // equals the Android constant. Any other value is reported as tablet.
                            if (getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {
                                map.put(Constant.DEVICE_CATEGORY, Constant.MOBILE);
                            } else {
                                map.put(Constant.DEVICE_CATEGORY, Constant.TABLET);
                            }
                            map.put(Constant.IP_ADDRESS, UtilityFunctions.getLocalIpAddress());
                            map.put("id", System.currentTimeMillis());
                            // RequestID is the current millisecond count with the stored device
                            // table id appended as text. For example, 123 and "7" give "1237".
                            // With no stored id, the suffix is "not available".
                            map.put("RequestID", System.currentTimeMillis() + PreferenceManager.getInstance().getString("DevicetblId", "not available"));
                            if (IsAutoScrollForm) {
                                if (SubmitAtTheEnd) {
                                    if (testMode == null) {
                                        mFeedbackFormViewModel.hitSubmitFinalDataApi(map, this, getBaseContext());
                                        isFeedbackSumitApiHit = true;
                                    }
                                } else {
                                    // only the current screen is sent, and only when it holds any data
                                    if (getCustomerDataForSubmitwithBounds(currentScreenPosition, currentScreenPosition, screen_layouts).length() != 0 || getFeedBackDataForSubmitWithBounds(currentScreenPosition, currentScreenPosition, screen_layouts).length() != 0) {
                                        if (testMode == null) {
                                            mFeedbackFormViewModel.hitSubmitFinalDataApi(map, this, getBaseContext());
                                            isFeedbackSumitApiHit = true;
                                        }
                                    }

                                }
                            } else {
                                if (testMode == null) {
                                    mFeedbackFormViewModel.hitSubmitFinalDataApi(map, this, getBaseContext());
                                    isFeedbackSumitApiHit = true;
                                }

                            }

                            // The submit API is skipped in test mode, or when a per-screen submit
                            // has no data. In those cases the auto-sync service is started
                            // instead. The flag is cleared again so that the next submit starts
                            // from false.
                            if (!isFeedbackSumitApiHit) {
                                startAutoSyncService();
                            } else
                                isFeedbackSumitApiHit = false;

                            submitButtonAlreadyClicked = true;
                            rlMainIntro.setVisibility(View.GONE);
                            // The thank-you timeout comes from the page data. If it cannot be
                            // parsed as an int, which includes null or non-numeric text, 10 is
                            // used instead.
                            if (ShowThankyouPage) {
                                initThankyoupageBackground();
                                rl_main_thankyoupage.setVisibility(View.VISIBLE);
                                hideKeyBoard();
                                resetIntropageBackground();
                                pageCount = 2;
                                try {
                                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    delayedIdlethankyou(10);
                                }
                            } else if (appType.equalsIgnoreCase("k")) {
                                if (showIntropage) {
                                    _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                                    initIntropagebackground(IntroPageData);
                                    // When IsLangChangeButton is true, the visibility of the
                                    // language buttons is left as it is. In button-and-screen
                                    // mode, each button follows its own flag. Otherwise both
                                    // buttons are hidden.
                                    if (!IsLangChangeButton) {
                                        if (IsLangChangeButtonAndScreenBoth) {
                                            if (IsLangChangeButtonOnFeedbackForm) {
                                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                                            } else {
                                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                            }
                                            if (IsLangChangeButtonOnIntro) {
                                                changelangintro.setVisibility(View.VISIBLE);
                                            } else {
                                                changelangintro.setVisibility(View.GONE);
                                            }

                                        } else {
                                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                            changelangintro.setVisibility(View.GONE);
                                        }

                                        // The language screen opens in front of the intro only
                                        // when the form has more than one language and is set to
                                        // show it before the intro.
                                        if (IsFormHaveMoreThanOneLangAssigned) {
                                            if (IsLangChnageScreenBeforeIntro) {
                                                initLangpagebackground();
                                                rl_language_screen.setVisibility(View.VISIBLE);
                                                isLanguageScreenVisible = true;
                                            }
                                        }
                                    }
                                    rlMainIntro.setVisibility(View.VISIBLE);

                                    NoFieldsVisibilty();

                                    setLocale();
                                    UpdateFormLanguage(LangCode);

                                    // Animations are removed so that the jump back to the first
                                    // screen is not animated. The background is then restored from
                                    // screen 0's settings: an image, a color, or the default for
                                    // anything else.
                                    frameLayoutScreens.setInAnimation(null);
                                    frameLayoutScreens.setOutAnimation(null);
                                    frameLayoutScreens.setDisplayedChild(0);
                                    if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                        ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
                                    } else if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                        ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
                                    } else {
                                        setBackgroundToDefault();
                                    }
                                    // Setting pageCount back to 0 marks the intro page as current
                                    // again (see pageCount).
                                    pageCount = 0;
                                    isRegularscreenSwitch = true;
                                    rl_main_thankyoupage.setVisibility(View.INVISIBLE);
                                    resetThankyoupageBackground();

                                } else {
                                    restartForm();
                                }
                            } else {
                                gotoDashboard();
                            }
                        }
                        // This runs after every Done tap that is not blocked by the guard,
                        // including taps where validation failed.
                        setHaveToScrollUpTrue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.exit_preview_template:
                finish();
                break;

            case R.id.use_temp_btn:
                sendMixPanelData();
                addSurvey(new ArrayList<>());
                break;
            case R.id.replay_text_view:
            case R.id.button_replay_thankyoupage:
                replaySurvey();
                break;

            // This starts a new round. It records that Get Started was clicked, marks the form as
            // current (pageCount 1), resets field views, outputs and dots, and clears
            // submitButtonAlreadyClicked so that Done works again.
            case R.id.button_give_feed_back_intro_page_activty:
                PreferenceManager.getInstance().putBoolean("is_get_started_click", true);
                isGetStartedClicked = true;
                pageCount = 1;
                rlMainIntro.setVisibility(View.GONE);
                layout_main.setVisibility(View.VISIBLE);
                resetIntropageBackground();
                rl_main_thankyoupage.setVisibility(View.GONE);
                resetThankyoupageBackground();
                // This timestamp is sent as StartTimeFeedBackFormFill on submit.
                feedbackFormLoadingTime = getCurrentDateTime();
                viewPagerCountDots = 0;
                reSetNextFormViews(0);
                reSetFieldOutPutMap();
                CallFromOnresumeWhenGiveFeedbackClick();
                setCurrentScreenPosition(0);
                creatsDots(viewPagerCountDots);
                submitButtonAlreadyClicked = false;
                isRegularscreenSwitch = false;
                // When screenSize is 0 there are no screens to show, so the no-fields panel is
                // displayed instead. The view is looked up by ID if the field has not been
                // assigned yet.
                if (screenSize == 0) {
                    if (llNoFields != null) {
                        llNoFields.setVisibility(View.VISIBLE);
                        screenSize = 0;
                    } else {
                        findViewById(R.id.ll_no_fields).setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!IsLangChangeButton) {
                        if (IsLangChangeButtonAndScreenBoth) {
                            if (IsLangChangeButtonOnFeedbackForm) {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                            } else {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                            }
                            if (IsLangChangeButtonOnIntro) {
                                changelangintro.setVisibility(View.VISIBLE);
                            } else {
                                changelangintro.setVisibility(View.GONE);
                            }

                        } else {
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                            changelangintro.setVisibility(View.GONE);
                        }

                        if (IsFormHaveMoreThanOneLangAssigned) {
                            if (IsLangChnageScreenAfterIntro) {
                                // The after-intro language screen is not opened when RTL has
                                // already been applied.
                                if (!isRTLApplied) {
                                    initLangpagebackground();
                                    rl_language_screen.setVisibility(View.VISIBLE);
                                    isLanguageScreenVisible = true;
                                    // The auto-advance callback is cleared so that the form does
                                    // not move on while the language screen is open.
                                    clearAutoScreenHandler();
                                }
                            }
                        }
                    }
                }
                break;

            // When no thank-you page is configured, declining marks the survey inactive and closes
            // the activity.
            case R.id.text_view_dont_give_feed_back_intro_page_activty:
                if (ShowThankyouPage) {
                    pageCount = 2;
                    rlMainIntro.setVisibility(View.GONE);
                    initThankyoupageBackground();
                    rl_main_thankyoupage.setVisibility(View.VISIBLE);
                    hideKeyBoard();
                    resetIntropageBackground();
                } else {
                    sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                    isRegularscreenSwitch = true;
                    finish();
                }
                break;

            case R.id.button_exit_intropage:
                // The intro idle callback is removed first so that the intro timeout cannot fire
                // while the exit is being handled.
                _idleHandlerIntro.removeCallbacks(_idleRunnableIntro);
                // A password of "none" means exiting needs no authentication. Any other value
                // shows the authentication dialog first.
                if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                    UserActionAuthenticationDialog dialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    if (testMode == null) {
                        try {
                            // With no "submit_data" extra the task gets "kiosk". Otherwise it gets
                            // the FieldValue of the first ServerDetails entry in that JSON.
                            // Malformed JSON is only printed, and the survey is still marked
                            // inactive and closed.
                            if (getIntent().getStringExtra("submit_data")==null){
                                if (mFeedbackFormViewModel != null) {
                                    mFeedbackFormViewModel.callTask("kiosk",introPagrLoadingTime,feedbackFormLoadingTime,ActionPerformed.dont_want_to_give_feedback,surveyID,brandID,branchID);
                                }
                            }
                            else {
                                if (mFeedbackFormViewModel != null) {
                                    mFeedbackFormViewModel.callTask(new JSONObject(getIntent().getStringExtra("submit_data")).getJSONArray("ServerDetails").getJSONObject(0).getString("FieldValue"),introPagrLoadingTime,feedbackFormLoadingTime,ActionPerformed.dont_want_to_give_feedback,surveyID,brandID,branchID);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // This runs whether or not the task above was started, so the survey is always
                    // marked inactive before finishing.
                    sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                    isRegularscreenSwitch = true;
                    finish();
                }
                break;
            case R.id.button_exit_thankyoupage:
                // The thank-you idle callback is removed first so that its timeout cannot fire
                // while the exit is being handled.
                _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                if (appType.equalsIgnoreCase("k")) {
                    if (showIntropage) {
                        initIntropagebackground(IntroPageData);
                        setLocale();
                        UpdateFormLanguage(LangCode);
                        // The drop-down view of the first screen is hidden before the form returns
                        // to the intro.
                        hideDropDownView(0);

                        if (!IsLangChangeButton) {
                            if (IsLangChangeButtonAndScreenBoth) {
                                if (IsLangChangeButtonOnFeedbackForm) {
                                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                                } else {
                                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                }
                                if (IsLangChangeButtonOnIntro) {
                                    changelangintro.setVisibility(View.VISIBLE);
                                } else {
                                    changelangintro.setVisibility(View.GONE);
                                }

                            } else {
                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                changelangintro.setVisibility(View.GONE);
                            }

                            if (IsFormHaveMoreThanOneLangAssigned) {
                                if (IsLangChnageScreenBeforeIntro) {
                                    initLangpagebackground();
                                    rl_language_screen.setVisibility(View.VISIBLE);
                                    isLanguageScreenVisible = true;
                                }

                            }
                        }
                        NoFieldsVisibilty();
                        rlMainIntro.setVisibility(View.VISIBLE);
                        frameLayoutScreens.setInAnimation(null);
                        frameLayoutScreens.setOutAnimation(null);
                        frameLayoutScreens.setDisplayedChild(0);
                        if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
                            ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
                        } else if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
                            ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
                        } else {
                            setBackgroundToDefault();
                        }
                        pageCount = 0;
                        rl_main_thankyoupage.setVisibility(View.INVISIBLE);
                        resetThankyoupageBackground();
                    } else {
                        // In kiosk mode without an intro page, leaving the thank-you page goes
                        // through this dialog, which takes the exit password and PIN.
                        DontShowIntroThankPageDialog dontShowIntroThankPageDialog = new DontShowIntroThankPageDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                        dontShowIntroThankPageDialog.setCanceledOnTouchOutside(false);
                        dontShowIntroThankPageDialog.show();
                    }

                } else {
                    if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                        UserActionAuthenticationDialog dialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        if (testMode == null) {
                            try {
                                if (getIntent().getStringExtra("submit_data")==null){
                                    if (mFeedbackFormViewModel != null) {
                                        mFeedbackFormViewModel.callTask("kiosk",introPagrLoadingTime,feedbackFormLoadingTime,ActionPerformed.dont_want_to_give_feedback,surveyID,brandID,branchID);
                                    }
                                }
                                else {
                                    if (mFeedbackFormViewModel != null) {
                                        mFeedbackFormViewModel.callTask(new JSONObject(getIntent().getStringExtra("submit_data")).getJSONArray("ServerDetails").getJSONObject(0).getString("FieldValue"),introPagrLoadingTime,feedbackFormLoadingTime,ActionPerformed.dont_want_to_give_feedback,surveyID,brandID,branchID);
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                        isRegularscreenSwitch = true;
                        // In this non-kiosk path the survey is recreated rather than the activity
                        // being finished.
                        reCreateSurvay();
                    }
                }
                break;

            // This rounded variant does not store "is_get_started_click" or set
            // isGetStartedClicked. It also skips the no-fields check and the RTL check that the
            // other get-started button makes.
            case R.id.button_give_feed_back_intro_page_activty_rounded:
                pageCount = 1;
                rlMainIntro.setVisibility(View.GONE);
                layout_main.setVisibility(View.VISIBLE);
                resetIntropageBackground();
                rl_main_thankyoupage.setVisibility(View.GONE);
                resetThankyoupageBackground();
                feedbackFormLoadingTime = getCurrentDateTime();
                viewPagerCountDots = 0;
                reSetNextFormViews(0);
                reSetFieldOutPutMap();
                CallFromOnresumeWhenGiveFeedbackClick();
                setCurrentScreenPosition(0);
                creatsDots(viewPagerCountDots);
                submitButtonAlreadyClicked = false;
                isRegularscreenSwitch = false;
                if (!IsLangChangeButton) {
                    if (IsLangChangeButtonAndScreenBoth) {
                        if (IsLangChangeButtonOnFeedbackForm) {
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                        } else {
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                        }
                        if (IsLangChangeButtonOnIntro) {
                            changelangintro.setVisibility(View.VISIBLE);
                        } else {
                            changelangintro.setVisibility(View.GONE);
                        }

                    } else {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                        changelangintro.setVisibility(View.GONE);
                    }

                    if (IsFormHaveMoreThanOneLangAssigned) {
                        if (IsLangChnageScreenAfterIntro) {
                            initLangpagebackground();
                            rl_language_screen.setVisibility(View.VISIBLE);
                            isLanguageScreenVisible = true;
                            clearAutoScreenHandler();
                        }
                    }
                }

                break;

            // The three powered-by labels open the same page in the in-app web view. The page is
            // flagged as opened from the feedback form.
            case R.id.txtPoweredBy1:
            case R.id.txtPoweredBy2:
            case R.id.txtPoweredBy3:
                Intent intent = new Intent(FeedbackFormActivity.this, ActivityWebView.class);
                intent.putExtra("url", "https://www.survey-vendor.example?utm_source=app&utm_medium=android&utm_campaign=pb");
                intent.putExtra("is_from_feedback", true);
                startActivity(intent);
                break;
        }

    }

    /**
     * Runs only when a logged-in user id is stored; with none, nothing is tracked and mMixpanel
     * stays as it was.
     */
    private void sendMixPanelData() {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.USER_LOG_IN_MONGO_ID, null))) {
            String distinct_id = PreferenceManager.getInstance().getString(StaticVariables.USER_LOG_IN_MONGO_ID, null);
            mMixpanel = MixpanelAPI.getInstance(FeedbackFormActivity.this, "YOUR_MIXPANEL_TOKEN");
            // The same id goes to both the event identity and the people profile before tracking,
            // so the event and the profile share one user.
            mMixpanel.identify(distinct_id);
            mMixpanel.getPeople().identify(distinct_id);
            try {
                JSONObject props = new JSONObject();
                // org.json drops a key whose value is null, so an unset TemplateName or a missing
                // company id leaves that property out. categoryName starts as "", so
                // TemplateCategory is always sent.
                props.put("TemplateName", TemplateName);
                props.put("TemplateCategory", categoryName);
                props.put("CompanyId", PreferenceManager.getInstance().getString(StaticVariables.COMPANY_MONGO_ID, null));
                mMixpanel.track("Create Survey", props);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Restarts the survey through the staff screen when not in kiosk mode and the survey shows the
     * staff screen in assistant mode; otherwise just closes this form.
     */
    private void reCreateSurvay() {
        // appType and dashboardSurveyListData must be set before this runs, or the calls on them
        // throw. "K" and "1" are compared without regard to case.
        if (!appType.equalsIgnoreCase("K") && dashboardSurveyListData.getShowStaffScreenInAssistantMode().compareToIgnoreCase("1") == 0) {
            Intent mainIntent = new Intent(new Intent(FeedbackFormActivity.this, ServerFormActivity.class));
            // The survey, branch and brand go on to the next screen so it opens the same survey;
            // the preview flag is sent as false.
            mainIntent.putExtra(Constant.DASHBOARD_SURVEY_DATA, dashboardSurveyListData);
            mainIntent.putExtra("BranchID", branchID);
            mainIntent.putExtra(Constant.BRAND_ID, brandID);
            mainIntent.putExtra(Constant.IS_PREVIEW_TEMPLATE, false);
            startActivity(mainIntent);
            // Finishing after startActivity takes this form off the back stack, so Back does not
            // return to a completed form.
            finish();
        } else {

            finish();
        }
    }

    /**
     * Returns local time in the device's default time zone, 24-hour, 19 characters in the shape
     * yyyy-MM-dd HH:mm:ss.
     */
    private String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        // Locale.ENGLISH keeps digits ASCII whatever the device locale. SimpleDateFormat is not
        // thread-safe, so a fresh instance per call avoids sharing one.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Same as getCurrentDateTime plus ".SSS" milliseconds, 23 characters in all.
     */
    private String getCurrentDateTimeWithMilli() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    // Collects the customer-category field data of the screens from start to end, inclusive.
    private JSONArray getCustomerDataForSubmitwithBounds(int start,
                                                         int end,
                                                         ArrayList<ScreenLayouts> questionHiddenBlockedList) {
        // Indices start and end must both lie inside questionHiddenBlockedList or get() throws. If
        // start > end the loop never runs and an empty array comes back. Entries keep screen
        // order, then child order within each screen.
        JSONArray jArray = new JSONArray();
        for (int k = start; k <= end; k++) {

            LinearLayout layout = questionHiddenBlockedList.get(k);
            // Each screen's tag holds the layout that contains its fields. The R.id.isDoubleColumn
            // tag must be set, since toString() is called on it.
            LinearLayout feedBackLayout = (LinearLayout) layout.getTag();
            // "yes", in any case, means fields sit one level deeper, inside LinearLayout column
            // children; any other value means they are direct children.
            if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int y = 0; y < feedBackLayout.getChildCount(); y++) {
                    // Children that are not LinearLayouts are skipped in double-column screens.
                    if (feedBackLayout.getChildAt(y) instanceof LinearLayout) {
                        LinearLayout feedBackLayout1 = (LinearLayout) feedBackLayout.getChildAt(y);
                        for (int z = 0; z < feedBackLayout1.getChildCount(); z++) {
                            View v = feedBackLayout1.getChildAt(z);

                            Class c = v.getClass();
                            // Matching is on the exact class name, so a subclass of any listed
                            // view does not match and is ignored. The same holds for every name
                            // check below.
                            if (c.getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                // These checks are separate ifs, not an else chain. Each view has
                                // one class name, so at most one branch runs per view.
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    if (!((CustomLayoutEditTextFeedbackForm) v).getFieldData().equals("")) {
                                        // Only fields in category FeedBackDataCategory.C are
                                        // collected; all other categories are skipped.
                                        if (((CustomLayoutEditTextFeedbackForm) v).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                            jArray.put(((CustomLayoutEditTextFeedbackForm) v).getFieldData());
                                        }
                                    }
                                }

                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView dtPickView = (DatePickerView) v;
                                    if (dtPickView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A date is added only when hasValue() is true.
                                        if (dtPickView.hasValue()) {
                                            jArray.put(dtPickView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) v;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (checkBoxLayoutView.isValueSelected()) {
                                            JSONObject fieldData = checkBoxLayoutView.getFieldData();

                                            try {
                                                // One entry per selected option
                                                String[] fields = fieldData.getString("FieldValue").split(",");

                                                // A multi-select value becomes one object per
                                                // option. Each copy keeps FieldId, FieldName,
                                                // IsRating and FieldCategory. For example,
                                                // "Red,Blue" gives two entries with FieldValue "Red"
                                                // and "Blue". An option containing a comma is split
                                                // too. "A,,B" yields an empty middle entry, while
                                                // trailing empty pieces are dropped by split.
                                                for (int i = 0; i < fields.length; i++) {
                                                    JSONObject jsonObjectItem = new JSONObject();

                                                    jsonObjectItem.put("FieldId", fieldData.getString("FieldId"));

                                                    jsonObjectItem.put("FieldName", fieldData.getString("FieldName"));
                                                    jsonObjectItem.put("FieldValue", fields[i]);
                                                    jsonObjectItem.put("IsRating", fieldData.getString("IsRating"));
                                                    jsonObjectItem.put("FieldCategory", fieldData.getString("FieldCategory"));

                                                    jArray.put(jsonObjectItem);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView ratingView = (RatingView) v;
                                    if (ratingView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A rating is added only when isValueSelected2() is true.
                                        if (ratingView.isValueSelected2()) {
                                            jArray.put(ratingView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    CustomSliderView sliderView = (CustomSliderView) v;
                                    if (sliderView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A slider is added only when isValueEntered() is true.
                                        if (sliderView.isValueEntered()) {
                                            jArray.put(sliderView.getFieldData());

                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView dropDownView = (CustomDropDownView) v;
                                    if (dropDownView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A dropdown is added only when isValueSelected() is true.
                                        if (dropDownView.isValueSelected()) {
                                            jArray.put(dropDownView.getFieldData());
                                        }
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView feedbackPhoneDropDown = (CustomPhoneNumberInputView) v;
                                    if (feedbackPhoneDropDown.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A phone field is added for every category C field, with
                                        // no value check here.
                                        jArray.put(feedbackPhoneDropDown.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView rankView = (RankingView) v;

                                    if (rankView.getFieldCategory().equals(FeedBackDataCategory.C)) {

                                        // A ranking field is likewise added whenever it is
                                        // category C.
                                        jArray.put(rankView.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView boxRankView = (BoxRankingView) v;
                                    if (boxRankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CustomSliderView) v).isValueEntered())
                                            jArray.put(boxRankView.getFieldData());
                                    }
                                }
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    CustomCameraView customCameraView = (CustomCameraView) v;
                                    if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        // A camera field is added only when hasValue() is true.
                                        if (customCameraView.hasValue()) {
                                            jArray.put(customCameraView.getFieldData());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Single-column screens hold their fields as direct children of the tagged layout.
                for (int y = 0; y < feedBackLayout.getChildCount(); y++) {
                    View v = feedBackLayout.getChildAt(y);

                    Class c = v.getClass();
                    if (c.getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        // Here the checks form an else-if chain in the same order as the name list
                        // above; once one class matches, the rest are not tested.
                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) v).getFieldData().equals("")) {
                                if (((CustomLayoutEditTextFeedbackForm) v).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                    jArray.put(((CustomLayoutEditTextFeedbackForm) v).getFieldData());
                                }
                            }
                        } else {
                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                DatePickerView dtPickView = (DatePickerView) v;
                                if (dtPickView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                    if (dtPickView.hasValue()) {
                                        jArray.put(dtPickView.getFieldData());
                                    }
                                }
                            } else {
                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) v;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (checkBoxLayoutView.isValueSelected()) {
                                            // Checkbox values are expanded one entry per option,
                                            // the same as in the double-column branch.
                                            JSONObject fieldData = checkBoxLayoutView.getFieldData();

                                            try {
                                                // One entry per selected option
                                                String[] fields = fieldData.getString("FieldValue").split(",");

                                                for (int i = 0; i < fields.length; i++) {
                                                    JSONObject jsonObjectItem = new JSONObject();

                                                    jsonObjectItem.put("FieldId", fieldData.getString("FieldId"));

                                                    jsonObjectItem.put("FieldName", fieldData.getString("FieldName"));
                                                    jsonObjectItem.put("FieldValue", fields[i]);
                                                    jsonObjectItem.put("IsRating", fieldData.getString("IsRating"));
                                                    jsonObjectItem.put("FieldCategory", fieldData.getString("FieldCategory"));

                                                    jArray.put(jsonObjectItem);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        RatingView ratingView = (RatingView) v;
                                        if (ratingView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                            if (ratingView.isValueSelected2()) {
                                                jArray.put(ratingView.getFieldData());
                                            }
                                        }
                                    } else {
                                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                            CustomSliderView sliderView = (CustomSliderView) v;
                                            if (sliderView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                if (sliderView.isValueEntered()) {
                                                    jArray.put(sliderView.getFieldData());

                                                }
                                            }
                                        } else {
                                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                                CustomDropDownView dropDownView = (CustomDropDownView) v;
                                                if (dropDownView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                    if (dropDownView.isValueSelected()) {
                                                        jArray.put(dropDownView.getFieldData());
                                                    }
                                                }
                                            } else {
                                                if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                                    CustomPhoneNumberInputView feedbackPhoneDropDown = (CustomPhoneNumberInputView) v;
                                                    if (feedbackPhoneDropDown.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                        jArray.put(feedbackPhoneDropDown.getFieldData());
                                                    }
                                                } else {
                                                    if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                                        RankingView rankView = (RankingView) v;
                                                        if (rankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                            jArray.put(rankView.getFieldData());
                                                        }
                                                    } else {
                                                        if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                                            BoxRankingView boxRankView = (BoxRankingView) v;
                                                            if (boxRankView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                                // In single-column screens, a box ranking is added
                                                                // whenever it is category C.
                                                                jArray.put(boxRankView.getFieldData());
                                                            }
                                                        } else {
                                                            if (v.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                                                CustomCameraView customCameraView = (CustomCameraView) v;
                                                                if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.C)) {
                                                                    if (customCameraView.hasValue()) {
                                                                        jArray.put(customCameraView.getFieldData());
                                                                    }
                                                                }
                                                            }

                                                        }


                                                    }


                                                }


                                            }


                                        }


                                    }


                                }

                            }
                        }


                    }

                }

            }
        }
        // Never null; empty when no category C field in the range has data.
        return jArray;
    }

    /**
     * Builds the JSON array of customer-category answers from all screen layouts,
     * then appends the hidden customer fields.
     */
    private JSONArray getCustomerDataForSubmit(ArrayList<ScreenLayouts> viewList){
        // The result lists answers in screen order, then child order within each screen, with
        // hidden customer fields last. An empty viewList yields only the hidden fields.
        JSONArray customerArray = new JSONArray();
        for(int i=0;i<viewList.size();i++){
            ScreenLayouts  screenLayouts=  viewList.get(i);
            // Each screen's plain tag must hold a LinearLayout; any other type makes this cast
            // throw ClassCastException.
            LinearLayout ll = (LinearLayout)  screenLayouts.getTag();
            // Every screen must carry an isDoubleColumn tag, or toString() throws
            // NullPointerException. Any value other than "yes" (in any letter case) is treated as
            // a single-column screen.
            String tag = screenLayouts.getTag(R.id.isDoubleColumn).toString();
            if(tag.equalsIgnoreCase("yes")){
                for(int j=0;j<ll.getChildCount();j++){
                    // In double-column screens only LinearLayout rows are searched. A field view
                    // placed directly on the screen, outside a row, is not collected here.
                    if(ll.getChildAt(j) instanceof LinearLayout){
                        LinearLayout innerRowLayout = (LinearLayout) ll.getChildAt(j);
                        for(int k = 0; k<innerRowLayout.getChildCount();k++){
                            View childAt = innerRowLayout.getChildAt(k);
                            Class<? extends View> aClass = childAt.getClass();
                            String name = aClass.getName();
                            // Matching uses the exact runtime class name, so a subclass of one of
                            // these views is never matched. A renamed or moved view class is also
                            // dropped silently, with no error.
                            if(name.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                    // The empty-data check runs before the category check. An edit
                                    // text with empty data is skipped whatever its category.
                                    if(!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("")){
                                        if (((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                            customerArray.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                    if(((DatePickerView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((DatePickerView)childAt).hasValue()){
                                            customerArray.put(((DatePickerView)childAt).getFieldData());
                                        }
                                    }
                                }
                                // In double-column rows the checkbox answer is added as one object
                                // with its comma-joined FieldValue. Single-column screens split it
                                // into separate entries.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                    if (((CheckBoxLayoutView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CheckBoxLayoutView)childAt).isValueSelected()){
                                            customerArray.put(((CheckBoxLayoutView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                                    if(((RatingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((RatingView)childAt).isValueSelected2()){
                                            customerArray.put(((RatingView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                    if(((CustomSliderView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                        if(((CustomSliderView)childAt).isValueEntered()) {
                                            customerArray.put(((CustomSliderView)childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                    if(((CustomDropDownView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((CustomDropDownView)childAt).isValueSelected()) {
                                            customerArray.put(((CustomDropDownView)childAt).getFieldData());
                                        }
                                    }
                                }
                                // Phone fields in category C are added with no has-value check, so
                                // an unanswered phone field still contributes whatever
                                // getFieldData returns.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                    if(((CustomPhoneNumberInputView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        customerArray.put(((CustomPhoneNumberInputView) childAt).getFieldData());
                                    }
                                }
                                // Ranking fields in category C are likewise added without a
                                // has-value check.
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                    if(((RankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        customerArray.put(((RankingView) childAt).getFieldData());
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                    if(((BoxRankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((BoxRankingView)childAt).isValueSelected()){
                                            customerArray.put(((BoxRankingView) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                    if(((CustomCameraView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if(((CustomCameraView)childAt).hasValue()) {
                                            customerArray.put(((CustomCameraView) childAt).getFieldData());
                                        }
                                    }
                                }
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                    if (((CustomAutoCompleteTextViewLayout)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                        if (((CustomAutoCompleteTextViewLayout)childAt).isValueSelected()) {
                                            customerArray.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
            else{

                // Single-column screens treat every direct child as a candidate field. Nested
                // layouts are not searched.
                for(int j = 0;j<ll.getChildCount();j++){
                    View childAt = ll.getChildAt(j);
                    Class<? extends View> aClass = childAt.getClass();
                    String name = aClass.getName();
                    if(name.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                            || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                            if(!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("")){
                                if (((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                    customerArray.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                            if(((DatePickerView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((DatePickerView)childAt).hasValue()){
                                    customerArray.put(((DatePickerView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                            if (((CheckBoxLayoutView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if (((CheckBoxLayoutView)childAt).isValueSelected()){
                                    // Only single-column screens split a checkbox answer into one
                                    // entry per selected value. Each entry repeats the field's
                                    // FieldId, FieldName, IsRating and FieldCategory.
                                    JSONObject jsonObject = ((CheckBoxLayoutView) childAt).getFieldData();
                                    // Each comma-separated checkbox value becomes its own entry
                                    try {
                                        // getString throws JSONException if a key is absent. The
                                        // same keys are read on every pass, so a missing key fails
                                        // before the first put and this checkbox contributes no
                                        // entries.
                                        String fieldValue = jsonObject.getString("FieldValue");
                                        // Example: FieldValue "Red,Blue" gives two entries, with
                                        // FieldValue "Red" and then "Blue". Spaces after commas
                                        // are kept, so "Red, Blue" gives " Blue". "a,,b" gives an
                                        // empty middle entry, but trailing empty pieces are
                                        // dropped by String.split.
                                        String[] split = fieldValue.split(",");
                                        for(int lk = 0; lk<split.length; lk++){
                                            JSONObject jsonObjectOk = new JSONObject();
                                            jsonObjectOk.put("FieldId", jsonObject.getString("FieldId"));
                                            jsonObjectOk.put("FieldName", jsonObject.getString("FieldName"));
                                            jsonObjectOk.put("FieldValue", split[lk]);
                                            jsonObjectOk.put("IsRating", jsonObject.getString("IsRating"));
                                            jsonObjectOk.put("FieldCategory", jsonObject.getString("FieldCategory"));
                                            customerArray.put(jsonObjectOk);

                                        }



                                    } catch (JSONException e) {
                                        // The failure is only logged, and the remaining fields are
                                        // still collected.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                            if(((RatingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((RatingView)childAt).isValueSelected2()){
                                    customerArray.put(((RatingView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                            if(((CustomSliderView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)){
                                if(((CustomSliderView)childAt).isValueEntered()) {
                                    customerArray.put(((CustomSliderView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                            if(((CustomDropDownView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((CustomDropDownView)childAt).isValueSelected()) {
                                    customerArray.put(((CustomDropDownView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                            if(((CustomPhoneNumberInputView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                customerArray.put(((CustomPhoneNumberInputView)childAt).getFieldData());
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                            if(((RankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                customerArray.put(((RankingView)childAt).getFieldData());
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                            if(((BoxRankingView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((BoxRankingView)childAt).isValueSelected()){
                                    customerArray.put(((BoxRankingView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                            if(((CustomCameraView)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if(((CustomCameraView)childAt).hasValue()) {
                                    customerArray.put(((CustomCameraView)childAt).getFieldData());
                                }
                            }
                        }
                        if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                            if (((CustomAutoCompleteTextViewLayout)childAt).getFieldCategory().equals(FeedBackDataCategory.C)) {
                                if (((CustomAutoCompleteTextViewLayout)childAt).isValueSelected()) {
                                    customerArray.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                }
                            }
                        }
                    }
                }

            }
        }
        try {
            // Hidden customer fields are appended after every visible answer, so they always come
            // last in the array.
            addHiddenFieldsToCustomerArray(customerArray);
        } catch (JSONException e) {
            // A JSONException while adding hidden fields is only logged. The visible answers
            // gathered above are still returned.
            e.printStackTrace();
        }
        return customerArray;
    }

    /**
     * Collects the data of the filled feedback-category fields of the screen layouts in the given range
     *
     * @param startIndexIncluded     - the index of the first screen layout to read
     * @param endIndexIncluded       - the index of the last screen layout to read
     * @param screenLayoutsArrayList - the screen layouts holding the fields
     */
    private JSONArray getFeedBackDataForSubmitWithBounds(int startIndexIncluded, int endIndexIncluded,
                                                         ArrayList<ScreenLayouts> screenLayoutsArrayList) {

        JSONArray feedbackDataArray = new JSONArray();

        // Both bounds are inclusive, so start 2 and end 4 read three screen layouts. If end is
        // less than start, the loop does not run and an empty array is returned. An index outside
        // the list throws from ArrayList.get.
        for (int i = startIndexIncluded; i <= endIndexIncluded; i++) {
            LinearLayout emptyChildLayout = screenLayoutsArrayList.get(i);
            // The tag is expected to be the LinearLayout holding the fields. Any other tag type
            // throws ClassCastException, and a missing tag makes the getChildCount() calls below
            // throw.
            LinearLayout fieldHolder = (LinearLayout) emptyChildLayout.getTag();
            // The isDoubleColumn tag must be set on every screen layout in the range, or
            // toString() throws. Only "yes", in any letter case, selects the two-level walk; any
            // other value is treated as a single column.
            if (emptyChildLayout.getTag(R.id.isDoubleColumn).toString()
                    .equalsIgnoreCase("yes")) {

                for (int j = 0; j < fieldHolder.getChildCount(); j++) {
                    View fieldHolderChild = fieldHolder.getChildAt(j);
                    // In double-column layouts fields sit one level down, inside each column's
                    // LinearLayout. Direct children of the holder that are not LinearLayouts are
                    // skipped, and fields nested deeper than the column are never reached.
                    if (fieldHolderChild instanceof LinearLayout) {
                        LinearLayout fieldHolderLayout = (LinearLayout) fieldHolder.getChildAt(j);
                        // Entries are appended in layout order: screen index, then column, then
                        // position within the column. The array's order therefore follows the
                        // on-screen order of the fields.
                        for (int k = 0; k < fieldHolderLayout.getChildCount(); k++) {
                            // These references are reset for each child, so the put calls below
                            // only use the view cast in this same iteration.
                            CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = null;
                            DatePickerView datePickerView = null;
                            CheckBoxLayoutView checkBoxLayoutView = null;
                            RatingView ratingView = null;
                            CustomDropDownView customDropDownView = null;
                            CustomSliderView customSliderView = null;
                            CustomPhoneNumberInputView customPhoneNumberInputView = null;
                            RankingView rankingView = null;
                            BoxRankingView boxRankingView = null;
                            CustomCameraView customCameraView = null;
                            View view = fieldHolderLayout.getChildAt(k);
                            // Views are matched by exact class name, not instanceof. A subclass of
                            // one of these views is skipped, and moving or renaming a view class
                            // drops its data from the result without any error.
                            if (view.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RatingView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                    view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                    (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RankingView") ||
                                            view.getClass().getName()
                                                    .equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                            view.getClass().getName()
                                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView"))) {
                                // A field is sent only when its category is F and, for most types,
                                // it holds a value. Fields of any other category are never added,
                                // even when filled.
                                boolean isFilled = false;
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                    // getFieldData() is compared with the empty string before the
                                    // category is checked. It must not return null here, or equals
                                    // throws before the category test.
                                    if (!customLayoutEditTextFeedbackForm.getFieldData().equals("") &&
                                            customLayoutEditTextFeedbackForm.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    datePickerView = (DatePickerView) view;
                                    if (datePickerView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            datePickerView.hasValue()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    checkBoxLayoutView = (CheckBoxLayoutView) view;
                                    if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            checkBoxLayoutView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ratingView = (RatingView) view;
                                    // RatingView uses isValueSelected2() rather than
                                    // isValueSelected() to decide whether a rating was chosen.
                                    if (ratingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            ratingView.isValueSelected2()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    customSliderView = (CustomSliderView) view;
                                    if (customSliderView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customSliderView.isValueEntered()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    customDropDownView = (CustomDropDownView) view;
                                    if (customDropDownView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customDropDownView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                    // Phone number input counts as filled whenever its category is
                                    // F, with no value check. Its data is sent even if the user
                                    // left it empty.
                                    if (customPhoneNumberInputView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    rankingView = (RankingView) view;
                                    // Ranking views count as filled on category alone, so every
                                    // F-category ranking is sent whatever the user did.
                                    // BoxRankingView, by contrast, also needs isValueSelected().
                                    if (rankingView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                        isFilled = true;
                                    }
                                }

                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    boxRankingView = (BoxRankingView) view;
                                    if (boxRankingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    boxRankingView.isValueSelected()) {
                                        isFilled = true;
                                    }
                                }
                                if (view.getClass().getName()
                                        .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    customCameraView = (CustomCameraView) view;
                                    if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                            customCameraView.hasValue()) {
                                        isFilled = true;
                                    }
                                }

                                // The put step checks the class name again so that the cast set
                                // above for this same view is the one read. Exactly one branch
                                // matches, because the names compared are distinct.
                                if (isFilled) {
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                        feedbackDataArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                        feedbackDataArray.put(datePickerView.getFieldData());
                                    }
                                    // In double-column layouts the checkbox object is put whole,
                                    // with all selected values in one FieldValue. This is unlike
                                    // the single-column path, which sends one entry per value.
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                        feedbackDataArray.put(checkBoxLayoutView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        feedbackDataArray.put(ratingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                        feedbackDataArray.put(customSliderView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                        feedbackDataArray.put(customDropDownView.getFieldData());
                                    }

                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                        feedbackDataArray.put(customPhoneNumberInputView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                        feedbackDataArray.put(rankingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                        feedbackDataArray.put(boxRankingView.getFieldData());
                                    }
                                    if (view.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                        feedbackDataArray.put(customCameraView.getFieldData());
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // In single-column layouts the fields are direct children of the holder. Any child
                // whose class is not one of the listed views, such as a label or spacer, is
                // skipped.
                for (int j = 0; j < fieldHolder.getChildCount(); j++) {
                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = null;
                    DatePickerView datePickerView = null;
                    CheckBoxLayoutView checkBoxLayoutView = null;
                    RatingView ratingView = null;
                    CustomDropDownView customDropDownView = null;
                    CustomSliderView customSliderView = null;
                    CustomPhoneNumberInputView customPhoneNumberInputView = null;
                    RankingView rankingView = null;
                    BoxRankingView boxRankingView = null;
                    CustomCameraView customCameraView = null;

                    // This local hides the field of the same name, so the loop does not read or
                    // change the field.
                    View childAt = fieldHolder.getChildAt(j);
                    if (childAt.getClass().getName()
                            .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RatingView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                            (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RankingView") ||
                                    childAt.getClass().getName()
                                            .equals("com.renlerex.feedback.custom_views.BoxRankingView")) ||
                            childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        // The fill rules here match the double-column path above. Only the way
                        // checkbox data is put differs.
                        boolean isFilled = false;
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            customLayoutEditTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) childAt;
                            if (!customLayoutEditTextFeedbackForm.getFieldData().equals("") &&
                                    customLayoutEditTextFeedbackForm.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            datePickerView = (DatePickerView) childAt;
                            if (datePickerView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    datePickerView.hasValue()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            checkBoxLayoutView = (CheckBoxLayoutView) childAt;
                            if (checkBoxLayoutView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    checkBoxLayoutView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ratingView = (RatingView) childAt;
                            if (ratingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    ratingView.isValueSelected2()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            customSliderView = (CustomSliderView) childAt;
                            if (customSliderView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customSliderView.isValueEntered()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            customDropDownView = (CustomDropDownView) childAt;
                            if (customDropDownView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customDropDownView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
                            if (customPhoneNumberInputView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.RankingView")) {
                            rankingView = (RankingView) childAt;
                            if (rankingView.getFieldCategory().equals(FeedBackDataCategory.F)) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            boxRankingView = (BoxRankingView) childAt;
                            if (boxRankingView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    boxRankingView.isValueSelected()) {
                                isFilled = true;
                            }
                        }
                        if (childAt.getClass().getName()
                                .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            customCameraView = (CustomCameraView) childAt;
                            if (customCameraView.getFieldCategory().equals(FeedBackDataCategory.F) &&
                                    customCameraView.hasValue()) {
                                isFilled = true;
                            }
                        }
                        if (isFilled) {
                            // One object is put per filled field, except for checkboxes, which may
                            // add several entries.
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                feedbackDataArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                feedbackDataArray.put(datePickerView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                // every selected checkbox value is sent as an entry of its own
                                JSONObject checkBoxJsonObject = checkBoxLayoutView.getFieldData();
                                try {
                                    // Only the single-column path splits checkbox data: a
                                    // FieldValue of "A,B" becomes two entries with FieldValue "A"
                                    // and "B", each repeating FieldId, FieldName, IsRating and
                                    // FieldCategory. A value that itself contains a comma is split
                                    // too. An empty FieldValue still yields one entry, because
                                    // "".split(",") returns one empty string.
                                    String[] splitValue = checkBoxJsonObject.getString("FieldValue").split(",");
                                    for (int k = 0; k < splitValue.length; k++) {
                                        // Only these five keys are copied into each entry, so any
                                        // other key in the checkbox object is left out. IsRating
                                        // and FieldCategory are read with getString, so a boolean
                                        // or number value is sent as its text form.
                                        JSONObject checkJsonObject = new JSONObject();
                                        checkJsonObject.put("FieldId", checkBoxJsonObject.getString("FieldId"));
                                        checkJsonObject.put("FieldName", checkBoxJsonObject.getString("FieldName"));
                                        checkJsonObject.put("FieldValue", splitValue[k]);
                                        checkJsonObject.put("IsRating", checkBoxJsonObject.getString("IsRating"));
                                        checkJsonObject.put("FieldCategory", checkBoxJsonObject.getString("FieldCategory"));
                                        feedbackDataArray.put(checkJsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RatingView")) {
                                feedbackDataArray.put(ratingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                feedbackDataArray.put(customSliderView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                feedbackDataArray.put(customDropDownView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                feedbackDataArray.put(customPhoneNumberInputView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.RankingView")) {
                                feedbackDataArray.put(rankingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                feedbackDataArray.put(boxRankingView.getFieldData());
                            }
                            if (childAt.getClass().getName()
                                    .equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                feedbackDataArray.put(customCameraView.getFieldData());
                            }
                        }
                    }
                }
            }
        }
        // The array holds only filled F-category fields from the given range. It is empty when no
        // such field exists.
        return feedbackDataArray;
    }

    /**
     * Collects the field data of every input view whose category is FeedBackDataCategory.F and
     * that passes its own value check, then appends hidden fields. Each screen's tag holds its
     * layout. An empty screen list yields an empty array.
     */
    private JSONArray getFeedBackDataForSubmit(ArrayList<ScreenLayouts> screen_layouts) {
        JSONArray FeedBackFormAnswersData = new JSONArray();
        for (int i = 0; i < screen_layouts.size(); i++) {
            Object child = screen_layouts.get(i).getTag();

            // Every screen must carry an R.id.isDoubleColumn tag, or toString throws. The match
            // ignores case, and any other value is read as single column, so the tag must then be
            // a LinearLayout.
            if (screen_layouts.get(i).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                LinearLayout columnCnt = (LinearLayout) child;
                for (int j = 0; j < columnCnt.getChildCount(); j++) {
                    // Only LinearLayout children of the row count as columns. Fields are read
                    // exactly one level inside each column, so deeper nesting is not collected.
                    if (columnCnt.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout column = (LinearLayout) columnCnt.getChildAt(j);
                        for (int k = 0; k < column.getChildCount(); k++) {
                            View childAt = column.getChildAt(k);
                            // Matching is by exact class name, so a subclass of any of these views
                            // is not collected.
                            if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                    || childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                            ) {
                                //edit text view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    // getFieldData is called before the category test. Text whose
                                    // data equals "" is left out.
                                    if (!((CustomLayoutEditTextFeedbackForm) childAt).getFieldData().equals("") && ((CustomLayoutEditTextFeedbackForm) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((CustomLayoutEditTextFeedbackForm) childAt).getFieldData());
                                }
                                //date picker view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    if (((DatePickerView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((DatePickerView) childAt).hasValue())
                                        FeedBackFormAnswersData.put(((DatePickerView) childAt).getFieldData());
                                }
                                //check box view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    if (((CheckBoxLayoutView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CheckBoxLayoutView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CheckBoxLayoutView) childAt).getFieldData());
                                }
                                //rating view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    if (((RatingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((RatingView) childAt).isValueSelected2())
                                        FeedBackFormAnswersData.put(((RatingView) childAt).getFieldData());
                                }
                                //slider view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    if (((CustomSliderView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomSliderView) childAt).isValueEntered())
                                        FeedBackFormAnswersData.put(((CustomSliderView) childAt).getFieldData());
                                }
                                //DD view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    if (((CustomDropDownView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomDropDownView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CustomDropDownView) childAt).getFieldData());
                                }
                                //phone number view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    // Phone number and ranking fields are added whenever the
                                    // category matches, with no value check.
                                    if (((CustomPhoneNumberInputView) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((CustomPhoneNumberInputView) childAt).getFieldData());
                                }
                                //ranking view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    if (((RankingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F))
                                        FeedBackFormAnswersData.put(((RankingView) childAt).getFieldData());
                                }
                                //box ranking view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    if (((BoxRankingView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((BoxRankingView) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((BoxRankingView) childAt).getFieldData());
                                }
                                //custom camera view
                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    if (((CustomCameraView) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomCameraView) childAt).hasValue())
                                        FeedBackFormAnswersData.put(((CustomCameraView) childAt).getFieldData());
                                }

                                if (childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    if (((CustomAutoCompleteTextViewLayout) childAt).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomAutoCompleteTextViewLayout) childAt).isValueSelected())
                                        FeedBackFormAnswersData.put(((CustomAutoCompleteTextViewLayout) childAt).getFieldData());
                                }
                            }
                        }
                    }
                }
            } else {
                //single col layout data adding
                LinearLayout linearLayout = (LinearLayout) child;
                for (int k = 0; k < linearLayout.getChildCount(); k++) {
                    child = linearLayout.getChildAt(k);

                    if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                            || child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                    ) {
                        //edit text view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            if (!((CustomLayoutEditTextFeedbackForm) child).getFieldData().equals("") && ((CustomLayoutEditTextFeedbackForm) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((CustomLayoutEditTextFeedbackForm) child).getFieldData());
                        }
                        //date picker view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            if (((DatePickerView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((DatePickerView) child).hasValue())
                                FeedBackFormAnswersData.put(((DatePickerView) child).getFieldData());
                        }
                        //check box view: one entry per selected value
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            // In the single-column layout a check box field is split into one
                            // entry per comma-separated value. For example, FieldValue "Red,Blue"
                            // gives two objects with FieldValue "Red" and "Blue", each repeating
                            // the same FieldId, FieldName, IsRating and FieldCategory. In the
                            // double-column branch the same field is added as a single entry. A
                            // value that itself contains a comma is split as well.
                            if (((CheckBoxLayoutView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CheckBoxLayoutView) child).isValueSelected()) {

                                JSONObject resp = ((CheckBoxLayoutView) child).getFieldData();
                                try {
                                    String answer = resp.getString("FieldValue");
                                    // String.split drops trailing empty strings, so "A,B," gives
                                    // two entries while "A,,B" keeps an empty middle one. An empty
                                    // FieldValue gives one entry with an empty value.
                                    String strarray[] = answer.split(",");
                                    for (int j = 0; j < strarray.length; j++) {
                                        JSONObject temp = new JSONObject();

                                        temp.put("FieldId", resp.getString("FieldId"));
                                        temp.put("FieldName", resp.getString("FieldName"));
                                        temp.put("FieldValue", strarray[j]);
                                        temp.put("IsRating", resp.getString("IsRating"));
                                        temp.put("FieldCategory", resp.getString("FieldCategory"));

                                        FeedBackFormAnswersData.put(temp);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //rating view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            if (((RatingView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((RatingView) child).isValueSelected2())
                                FeedBackFormAnswersData.put(((RatingView) child).getFieldData());
                        }
                        //slider view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            if (((CustomSliderView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomSliderView) child).isValueEntered())
                                FeedBackFormAnswersData.put(((CustomSliderView) child).getFieldData());
                        }
                        //DD view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            if (((CustomDropDownView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomDropDownView) child).isValueSelected())
                                FeedBackFormAnswersData.put(((CustomDropDownView) child).getFieldData());
                        }
                        //phone number view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            if (((CustomPhoneNumberInputView) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((CustomPhoneNumberInputView) child).getFieldData());
                        }
                        //ranking view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            if (((RankingView) child).getFieldCategory().equals(FeedBackDataCategory.F))
                                FeedBackFormAnswersData.put(((RankingView) child).getFieldData());
                        }
                        //box ranking view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            if (((BoxRankingView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((BoxRankingView) child).isValueSelected())
                                FeedBackFormAnswersData.put(((BoxRankingView) child).getFieldData());
                        }
                        //custom camera view
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (((CustomCameraView) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomCameraView) child).hasValue())
                                FeedBackFormAnswersData.put(((CustomCameraView) child).getFieldData());
                        }
                        if (child.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            if (((CustomAutoCompleteTextViewLayout) child).getFieldCategory().equals(FeedBackDataCategory.F) && ((CustomAutoCompleteTextViewLayout) child).isValueSelected())
                                FeedBackFormAnswersData.put(((CustomAutoCompleteTextViewLayout) child).getFieldData());
                        }
                    }
                }
            }
        }
        // add hidden fields to feedback list
        try {
            // Hidden fields are always appended after the visible answers. A JSONException there
            // is only printed, and the visible answers are still returned.
            addHiddenFieldsToFeedbackArray(FeedBackFormAnswersData);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return FeedBackFormAnswersData;
    }


    /**
     * Pops the last visited screen and moves back to it. Returns true whenever the stack had an
     * entry, and false only on an empty stack. The pop happens before the position test, so at
     * position 0 the entry is consumed without a screen change.
     */
    public boolean onPreviousButtonClick() {

        if (!backScreenStack.isEmpty()) {
            final int previousScreen = backScreenStack.pop();
            hideKeyBoard();
            // The delayed check runs 500 ms later, after the screen switch below has begun.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (getCurrentScreenPosition() == 0 && IsLangChangeButtonOnFeedbackForm) {
                        boolean hasForm = IsFormHaveMoreThanOneLangAssigned;

                    }
                }
            }, 500);

            if (getCurrentScreenPosition() > 0) {

                if (SubmitOnNextButtonClick) {
                    // Passing previousScreen as both bounds limits the reset to the screen being
                    // returned to.
                    reSetNextFormViewsWithBounds(previousScreen, previousScreen);
                }
                // Marks the move as backward before the switch.
                isPageSwipeForward = false;
                // Set before the animation starts, because onAnimationEnd reads this field rather
                // than previousScreen. A later change made before the animation ends therefore
                // wins.
                viewPagerCountDots = previousScreen;
                Animation rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
                rightInAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // set back ground screen if exist
                        if (screen_layouts.get(previousScreen).getScreenBackgroundType().equalsIgnoreCase("image")) {
                            ChangeBackgroundImage(screen_layouts.get(previousScreen).getBackGroundImageId());
                        } else if (screen_layouts.get(previousScreen).getScreenBackgroundType().equalsIgnoreCase("color")) {
                            ChangeBackgroundColor(screen_layouts.get(previousScreen).getBackgroundColor());
                        } else {
                            setBackgroundToDefault();
                        }

                        openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(previousScreen);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ChnageDotsBg(viewPagerCountDots);
                    }
                });
                Animation rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
                // In and out animations must be set before setDisplayedChild, because the flipper
                // uses whichever animations are current at the switch.
                frameLayoutScreens.setInAnimation(rightInAnimation);
                frameLayoutScreens.setOutAnimation(rightOutAnimation);
                frameLayoutScreens.setDisplayedChild(previousScreen);
                getCurrentScreenPosition();
                // The stored position is updated only after the flipper has switched children.
                setCurrentScreenPosition(previousScreen);

            }


            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts at the slot after i and skips any slot whose flipper index is in
     * viewFlipperHideScreenIndexList or viewFlipperScreenWithAllHiddenFields. It returns the first
     * remaining slot, or -1 once the slot reaches screen_layouts.size(). Example: with 4 screens,
     * i = 1 and slot 2 hidden, the result is 3; if slot 3 were hidden too, the result is -1. Each
     * pass raises i, so the loop always ends through a return.
     */
    public int getNextScreenIndex(int i, boolean change) {
        while (true) {
            ++i;
            if (i < screen_layouts.size()) {
                // The hide lists are checked against j, the value taken from viewFlipperIndexList,
                // not against the slot i.
                int j = viewFlipperIndexList.get(i);
                Log.d("Temp", j + "");
                if (change) {
                    if (viewFlipperHideScreenIndexList.contains(j)) {
                        //increment
                    } else if (viewFlipperScreenWithAllHiddenFields.contains(j)) {
                        //increment
                    } else {
                        Log.d("Temp", String.valueOf(i));
                        for (int k = 0; k < viewDisplayLogicList.size(); k++) {
                            // When change is true and this slot's flipper index is in
                            // viewDisplayLogicList, the result jumps to the first later slot for
                            // which checkLogicDisplayValue returns false. That forward scan does
                            // not consult the two hide lists. If no such slot exists, the k loop
                            // continues and slot i itself is returned.
                            if (viewFlipperIndexList.get(i).equals(viewDisplayLogicList.get(k))) {
                                // screen is in the display logic list: look for a later screen for which checkLogicDisplayValue is false
                                if (viewFlipperIndexList.get(i) == screen_layouts.size()) {
                                    return -1;
                                } else {
                                    int j1 = i + 1;
                                    // The forward scan is bounded by viewFlipperIndexList.size(),
                                    // and checkLogicDisplayValue receives the slot j1 rather than
                                    // a flipper index.
                                    while (j1 < viewFlipperIndexList.size()) {
                                        if (!checkLogicDisplayValue(screen_layouts, j1)) {
                                            return j1;
                                        }
                                        j1++;
                                    }
                                }
                            }
                        }
                        return i;
                    }
                } else {
                    // With change false, membership in viewDisplayLogicList does not alter the
                    // result; the first slot not in a hide list is returned either way.
                    if (viewFlipperHideScreenIndexList.contains(j)) {
                        //increment
                    } else if (viewFlipperScreenWithAllHiddenFields.contains(j)) {
                        //increment
                    } else {
                        Log.d("Temp", String.valueOf(i));
                        for (int k = 0; k < viewDisplayLogicList.size(); k++) {
                            if (viewFlipperIndexList.get(i).equals(viewDisplayLogicList.get(k))) {
                                return i;
                            }
                        }
                        return i;
                    }
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * Advances from the current screen. A queued index on nextScreenStack wins; otherwise
     * getNextScreenIndex picks the target. A target of -1 submits through the done button instead
     * of moving. Outside preview the current screen must pass isEnteredValueValid; if it fails,
     * nothing moves but scroll-up is still flagged. isOpenNewOneClicked picks the delayed slide
     * animations, except on the queued path.
     */
    public void onNextButtonClick(boolean isOpenNewOneClicked) {
        if (!IsPreviewTemplate) {
            applyHideLogic(getCurrentScreenPosition());
        }

             jsonArray=getDataForDisplayLogic(screen_layouts);
        if (nextScreenStack.isEmpty()) {

jsonArray=getDataForDisplayLogic(screen_layouts);
            boolean isFieldsVisible = checkLogicDisplayValue(screen_layouts, getCurrentScreenPosition() + 1);

            if (isFieldsVisible) {

                final int finalNextscreenIndex = getNextScreenIndex(getCurrentScreenPosition(), isFieldsVisible);

                // -1 means no screen follows. The done click is posted 300 ms later on this
                // thread's looper, so it runs after the current click handling has returned.
                if (finalNextscreenIndex == -1) {
                    // No further screen: submit the form
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button_done.performClick();
                        }
                    }, 300);
                } else {

                    ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                    if (!IsPreviewTemplate) {
                        // onSubmitClick must run before isEnteredValueValid is read. In preview
                        // both are skipped, so any screen can be passed.
                        curr_sreen_layout.onSubmitClick();
                    }

                    if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {
                        hideKeyBoard();
                        if (getCurrentScreenPosition() - 1 < screen_layouts.size() - 1) {

                            if (SubmitOnNextButtonClick) {
                                SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                            }

                            isPageSwipeForward = true;
                            // Field read later in onAnimationEnd; set before the switch so the dot
                            // indicator ends on the target screen. A newer navigation before the
                            // animation ends overwrites it.
                            viewPagerCountDots = finalNextscreenIndex;
                            Animation inAnimation;
                            if (isOpenNewOneClicked) {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in_with_delay)));
                            } else {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                            }
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    // The incoming screen's background is applied when its
                                    // animation starts. The type is matched case-insensitively as
                                    // "image" or "color", and anything else resets to the default.
                                    if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                        ChangeBackgroundImage(screen_layouts.get(finalNextscreenIndex).getBackGroundImageId());
                                    } else if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                        ChangeBackgroundColor(screen_layouts.get(finalNextscreenIndex).getBackgroundColor());
                                    } else {
                                        setBackgroundToDefault();
                                    }
                                    openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(finalNextscreenIndex);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    ChnageDotsBg(viewPagerCountDots);

                                }
                            });
                            frameLayoutScreens.setInAnimation(inAnimation);

                            Animation outAnimation;
                            if (isOpenNewOneClicked) {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out_with_delay);
                            } else {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
                            }
                            frameLayoutScreens.setOutAnimation(outAnimation);

                            // Starts the in and out animations set just above, so they must be
                            // assigned before this call to apply to this switch.
                            frameLayoutScreens.setDisplayedChild(finalNextscreenIndex);

                            if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                                feedbackFormLoadingTime = getCurrentDateTime();
                            }

                            // Order matters: push the screen being left first, then move the
                            // position, so the stack holds the previous screen.
                            backScreenStack.push(getCurrentScreenPosition());
                            setCurrentScreenPosition(finalNextscreenIndex);

                            // Piping labels are refreshed for the new screen, which is why this
                            // follows setCurrentScreenPosition.
                            UpdateFormLabletextInPiping(getCurrentScreenPosition());
                        }
                    }


                    // Runs even when validation failed and the screen did not change.
                    setHaveToScrollUpTrue();
                }

            } else {

                // Same flow as the visible branch, but getNextScreenIndex is told the next
                // screen's fields are not visible.
                final int finalNextscreenIndex = getNextScreenIndex(getCurrentScreenPosition(), false);

                if (finalNextscreenIndex == -1) {
                    // No further screen: submit the form
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button_done.performClick();
                        }
                    }, 300);
                } else {
                    ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                    if (!IsPreviewTemplate) {
                        curr_sreen_layout.onSubmitClick();
                    }
                    if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {

                        hideKeyBoard();

                        if (getCurrentScreenPosition() - 1 < screen_layouts.size() - 1) {

                            if (SubmitOnNextButtonClick) {
                                SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                            }

                            isPageSwipeForward = true;
                            viewPagerCountDots = finalNextscreenIndex;
                            Animation inAnimation;
                            if (isOpenNewOneClicked) {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in_with_delay)));
                            } else {
                                inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                            }
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                        ChangeBackgroundImage(screen_layouts.get(finalNextscreenIndex).getBackGroundImageId());
                                    } else if (screen_layouts.get(finalNextscreenIndex).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                        ChangeBackgroundColor(screen_layouts.get(finalNextscreenIndex).getBackgroundColor());
                                    } else {
                                        setBackgroundToDefault();
                                    }
                                    openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(finalNextscreenIndex);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    ChnageDotsBg(viewPagerCountDots);
                                }
                            });
                            frameLayoutScreens.setInAnimation(inAnimation);

                            Animation outAnimation;
                            if (isOpenNewOneClicked) {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out_with_delay);
                            } else {
                                outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
                            }
                            frameLayoutScreens.setOutAnimation(outAnimation);
                            frameLayoutScreens.setDisplayedChild(finalNextscreenIndex);

                            if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                                feedbackFormLoadingTime = getCurrentDateTime();
                            }

                            backScreenStack.push(getCurrentScreenPosition());
                            setCurrentScreenPosition(finalNextscreenIndex);

                            UpdateFormLabletextInPiping(getCurrentScreenPosition());
                        }
                    }

                    setHaveToScrollUpTrue();
                }
            }
        } else {

            // The queued index is popped before validation runs. If the screen then fails
            // validation, that target is gone and the next click falls back to the computed route.
            int nextscreen = nextScreenStack.pop();
            if (nextscreen == -1) {
                // No further screen: submit the form
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        button_done.performClick();
                    }
                }, 300);
            } else {
                ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
                if (!IsPreviewTemplate) {
                    curr_sreen_layout.onSubmitClick();
                }
                if (curr_sreen_layout.isEnteredValueValid() || IsPreviewTemplate) {

                    hideKeyBoard();

                    // This path uses a plain bound check against the last index. It always uses
                    // the undelayed animations, so isOpenNewOneClicked has no effect here.
                    if (getCurrentScreenPosition() < screen_layouts.size() - 1) {

                        if (SubmitOnNextButtonClick) {
                            SubmitSingleScreen(getCurrentScreenPosition(), getCurrentScreenPosition());
                        }

                        viewPagerCountDots = nextscreen;
                        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                        inAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                                if (screen_layouts.get(nextscreen).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                    ChangeBackgroundImage(screen_layouts.get(nextscreen).getBackGroundImageId());
                                } else if (screen_layouts.get(nextscreen).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                    ChangeBackgroundColor(screen_layouts.get(nextscreen).getBackgroundColor());
                                } else {
                                    setBackgroundToDefault();
                                }
                                openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(nextscreen);
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                ChnageDotsBg(viewPagerCountDots);

                            }
                        });
                        frameLayoutScreens.setInAnimation(inAnimation);
                        Animation outAnimation = AnimationUtils.loadAnimation(this,
                                R.anim.push_right_out);
                        frameLayoutScreens.setOutAnimation(outAnimation);
                        frameLayoutScreens.setDisplayedChild(nextscreen);

                        if (IsAutoScrollForm && SubmitOnNextButtonClick) {
                            feedbackFormLoadingTime = getCurrentDateTime();
                        }

                        getCurrentScreenPosition();
                        backScreenStack.push(getCurrentScreenPosition());
                        setCurrentScreenPosition(nextscreen);

                        UpdateFormLabletextInPiping(getCurrentScreenPosition());
                    }
                }

                setHaveToScrollUpTrue();
            }
        }

    }


    /**
     * Jumps to a 1-based screen number, so nextscreen 3 shows child index 2 and sets the dots to
     * 2. Validation always applies, with no preview bypass. Backgrounds and piping are not
     * updated. Nothing moves when the current screen is the last, and a successful move empties
     * nextScreenStack.
     */
    public void nextScreen(final int nextscreen) {
        final ScreenLayouts curr_sreen_layout = screen_layouts.get(getCurrentScreenPosition());
        curr_sreen_layout.onSubmitClick();
        if (curr_sreen_layout.isEnteredValueValid()) {
            hideKeyBoard();

            if (getCurrentScreenPosition() < screen_layouts.size() - 1) {

                viewPagerCountDots = nextscreen - 1;
                Animation inAnimation = ((AnimationUtils.loadAnimation(this, R.anim.push_right_in)));
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ChnageDotsBg(viewPagerCountDots);

                    }
                });
                frameLayoutScreens.setInAnimation(inAnimation);
                Animation outAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.push_right_out);
                frameLayoutScreens.setOutAnimation(outAnimation);
                frameLayoutScreens.setDisplayedChild(nextscreen - 1);

                backScreenStack.push(getCurrentScreenPosition());
                getCurrentScreenPosition();
                setCurrentScreenPosition(nextscreen - 1);

                nextScreenStack.clear();
            }
        }
    }

    public void clearNextScreenStack() {
        nextScreenStack.clear();
    }

    /**
     * The pushed value is consumed by the next onNextButtonClick, and -1 makes that click submit.
     */
    public void setTopOfNextScreenStack(int nextScreeNumber) {
        nextScreenStack.push(nextScreeNumber);
    }

    /**
     * Queues the computed next index only when the current screen is not the last. On the last
     * screen nothing is queued, and the next click computes its own target.
     */
    public void setNextScreenNumber() {
        if (currentScreenPosition < screen_layouts.size() - 1) {
            nextScreenStack.push(getNextScreenIndex(currentScreenPosition, false));
        }

    }

    /**
     * May be called off the UI thread, so all UI work is posted with runOnUiThread. In preview the
     * message is also toasted. The two try blocks are separate, so a NullPointerException in the
     * first still lets the file-not-found check run.
     */
    @Override
    public void onException(final Exception e) {
       if(IsPreviewTemplate){
           runOnUiThread(new Runnable() {

               @Override
               public void run() {
                   Toast.makeText(FeedbackFormActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
               }
           });
       }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.i("logo_info_msg", e.getMessage());
                    String exceptionName = e.getClass().getName();

                    if (exceptionName.equals("com.renlerex.feedback.custom_exception.TokenException")) {

                    } else if (e.getMessage().equals("Null Value")) {


                    }

                } catch (NullPointerException e1) {

                }

                try {
                    String exceptionName = e.getClass().getName();

                    // Matched by exact class name, so subclasses of FileNotFoundException do not
                    // show the dialog. The dialog cannot be cancelled.
                    if (exceptionName.equals("java.io.FileNotFoundException")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ConnectionAlertDialog connectionAlertDialog=new ConnectionAlertDialog(FeedbackFormActivity.this);
                                connectionAlertDialog.setCancelable(false);
                                connectionAlertDialog.show();
                            }
                        });

                        Log.i("logo_info_msg", "its file not found!!!");
                    }
                } catch (NullPointerException e2) {

                }


            }
        });

    }

    @Override
    public void onUpdate(Object data) {
        // data must be a FeedBackFormMultipleScreens; any other type throws ClassCastException.
        initView((FeedBackFormMultipleScreens) data);
    }

    /**
     * Each call creates a new ProgressHUD and replaces the reference. stopProgressdialog dismisses
     * only the latest one and needs this to have run first.
     */
    private void showProgressdialog() {
        mProgressHUD = new ProgressHUD(this);
        mProgressHUD.show("Loading", false);
    }

    private void stopProgressdialog() {
        mProgressHUD.dismiss();
    }

    public void onSingleTapUp() {
        hideKeyBoard();
    }

    /**
     * In kiosk mode back is ignored. Otherwise an open language screen closes first. With
     * pageCount 1, back goes to the previous screen. If there is none and this is not a preview,
     * an exit dialog with the form's exit password and PIN is shown. super.onBackPressed is never
     * called, so back never finishes the activity here.
     */
    @Override
    public void onBackPressed() {
        if(!Util.isKioskModeActive()){
            if (isLanguageScreenVisible) {
                rl_language_screen.setVisibility(View.GONE);
                isLanguageScreenVisible = false;
                isLanguageScreenOpenByButtonClick = false;
                // Clearing the image and its drawing cache lets the hidden language screen drop
                // its background bitmap.
                langauge_page_bg_image.setImageBitmap(null);
                langauge_page_bg_image.destroyDrawingCache();
                return;
            } else {
                // For any pageCount other than 1, back does nothing once the language screen is
                // closed.
                if (pageCount == 1) {
                    boolean isbackclicked = onPreviousButtonClick();
                    if (!isbackclicked) {
                        if (!IsPreviewTemplate) {
                            if (showIntropage) {
                                ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(FeedbackFormActivity.this, appType, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                exitFeedbackFormDialog.setCancelable(false);
                                exitFeedbackFormDialog.show();
                            } else {
                                ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(FeedbackFormActivity.this, appType,false, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                exitFeedbackFormDialog.setCancelable(false);
                                exitFeedbackFormDialog.show();
                            }
                        }
                    }
                    return;
                }
            }
            return;
        }else{
            return;
        }

    }


    /*
     *---------------------------------------------------------------------------------------------------------------------
     * ************************************Overriden lifecycle methods**********************************************
     *---------------------------------------------------------------------------------------------------------------------
     */
    @Override
    protected void onResume() {
        super.onResume();
        isSyncingAllowedOnSlowNetwork();

        // Intercom is hidden before the isRecreated check, so the launcher stays hidden even on a
        // resume that returns early.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        // A recreated activity skips the session logging and the page reset below, and keeps
        // whatever page was showing.
        if (isRecreated == true){
            return;
        }
        // The open count goes up only when the app returns from the background. The flag is
        // cleared right after, so later resumes inside the app are not counted.
        if (StaticVariables.wasAppIsInbackground) {
            try {
                int app_open_count = PreferenceManager.getInstance().getInt("app_open_count", 0);
                PreferenceManager.getInstance().putInt("app_open_count", ++app_open_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StaticVariables.wasAppIsInbackground = false;
        sendSurveyStatus(StaticVariables.SURVEY_ACTIVE);

        MyApplication myApplication = (MyApplication) getApplication();
        if (myApplication.isWasInBackground()) {
            sendSurveyStatus(StaticVariables.SURVEY_ACTIVE);
        }
        myApplication.stopActivityTransitionTimer();
        // The session id is set before the active-session row is written, because that row reads
        // it back through getSessionId.
        setSessionId(-99L);
        PreferenceManager.getInstance().putString(StaticVariables.ACTIVE_START_TIME, getCurrentDateTime());
        insertSessionLogToDb(getSessionId(), StaticVariables.SESSION_ACTIVE);
        startSubmitDeviceLoghandler();
        myApplication.stopActivityTransitionTimer();

        System.out.println("onResume called" + CurrentLocale);

        // Re-arms the kiosk focus recovery in onWindowFocusChanged after the user comes back from
        // settings.
        opensettings = false;
        setLocaleFromOnresume(CurrentLocale);
        // Both intro buttons stay disabled while the page is being restored.
        // delayedEnablingGiveFeedbackBtn at the end of this method schedules them again after 500
        // ms.
        if (giveFeedback != null) {
            giveFeedback.setEnabled(false);
        }
        if (dontGiveFeedback != null) {
            dontGiveFeedback.setEnabled(false);
        }
        // While isOncreateCall is set, the page reset and the timer re-arm are both skipped. Only
        // the delayed button enabling still runs.
        if (!isOncreateCall) {

            // isRegularscreenSwitch is set just before finish() on the gesture exit paths. When it
            // is set, the form is rebuilt from its first page and the flag is cleared at the end.
            if (isRegularscreenSwitch) {

                setLocale();

                // When IsLangChangeButton is set, the language buttons keep their current
                // visibility. Otherwise each button is shown only if buttons and the screen are
                // both enabled and that page's own flag is set.
                if (!IsLangChangeButton) {
                    if (IsLangChangeButtonAndScreenBoth) {
                        if (IsLangChangeButtonOnFeedbackForm) {
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                        } else {
                            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                        }
                        if (IsLangChangeButtonOnIntro) {
                            changelangintro.setVisibility(View.VISIBLE);
                        } else {
                            changelangintro.setVisibility(View.GONE);
                        }

                    } else {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                        changelangintro.setVisibility(View.GONE);
                    }

                    // The language screen covers the intro only if the form has more than one
                    // language, the intro is enabled and the screen is configured to come before
                    // the intro.
                    if (IsFormHaveMoreThanOneLangAssigned) {
                        if (showIntropage) {
                            if (IsLangChnageScreenBeforeIntro) {
                                initLangpagebackground();
                                rl_language_screen.setVisibility(View.VISIBLE);
                                isLanguageScreenVisible = true;
                            }

                        }
                    }
                }


                // Without an intro, the reset starts directly on the form (pageCount 1) and clears
                // the intro background.
                if (showIntropage) {
                    pageCount = 0;

                    initIntropagebackground(IntroPageData);
                    hideDropDownView(0);
                    rlMainIntro.setVisibility(View.VISIBLE);
                    NoFieldsVisibilty();

                    hideKeyBoard();

                } else {
                    pageCount = 1;
                    rlMainIntro.setVisibility(View.GONE);
                    resetIntropageBackground();

                }

                rl_main_thankyoupage.setVisibility(View.GONE);
                resetThankyoupageBackground();

                // The dot count is reset before creatsDots, so the indicator is redrawn for screen
                // 0 and not the last screen visited.
                viewPagerCountDots = 0;
                reSetNextFormViews(0);

                reSetFieldOutPutMap();
                // The language is applied after CallFromOnresume so that the reset screens are
                // relabelled in LangCode.
                CallFromOnresume();
                UpdateFormLanguage(LangCode);
                setCurrentScreenPosition(0);
                creatsDots(viewPagerCountDots);
                submitButtonAlreadyClicked = false;
                isRegularscreenSwitch = false;


            } else {
                // "k" is matched ignoring case, the same as the "K" check in onGesturePerformed.
                if (appType.equalsIgnoreCase("k")) {

                    dontGiveFeedback.setVisibility(View.GONE);
                    // Only the timer for the current page is re-armed. The intro idle timer exists
                    // only in this "k" branch, so other app types leave the intro open without a
                    // timeout.
                    switch (pageCount) {
                        case 0: {
                            delayedIdleIntro(300);
                            break;
                        }
                        case 1: {
                            if (IsAutoScrollForm) {
                                reSetAutoScreenhandler();
                            }

                            break;

                        }
                        case 2: {

                            // The timeout is stored as a string. Any parse failure, including a
                            // null or empty value, falls back to 10. For example, "15" gives
                            // delayedIdlethankyou(15) and "abc" gives delayedIdlethankyou(10).
                            try {
                                delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                delayedIdlethankyou(10);
                            }
                            break;
                        }
                    }
                } else {

                    switch (pageCount) {
                        case 1: {
                            if (IsAutoScrollForm) {
                                reSetAutoScreenhandler();
                            }
                            break;

                        }
                        case 2: {
                            try {
                                delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                delayedIdlethankyou(10);
                            }

                            break;
                        }
                    }
                }
            }

        }



        // Runs on every resume that passes the isRecreated check, including the isOncreateCall
        // case.
        delayedEnablingGiveFeedbackBtn(500);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // In kiosk mode, losing focus pulls the task back to the front and closes system dialogs,
        // unless settings were opened on purpose.
        if (Util.isKioskModeActive() == true) {
            if (!hasFocus) {
                if (!opensettings) {
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    try {
                        // On recent Android versions this broadcast can be refused with a
                        // SecurityException. It is caught and logged, so the refusal never stops
                        // the move-to-front.
                        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } catch (Exception e) {
                        Log.d("Exception", e.getLocalizedMessage());
                    }

                    // The same recovery runs again after 700 ms to catch a window that took focus
                    // after the first attempt. The runnable does not re-check opensettings or
                    // kiosk mode.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                            try {
                                sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            } catch (Exception e) {
                                Log.d("Exception", e.getLocalizedMessage());
                            }
                        }
                    }, 700);
                }
            }
        }

    }


    /**
     * Called by OnBooleanValueChange. True suppresses the kiosk focus recovery until the next
     * onResume sets it back to false.
     */
    @Override
    public void setBooleanValue(boolean opensettings) {
        this.opensettings = opensettings;

    }

    private void hideKeyBoard() {
        InputMethodManager imService = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
        // hideSoftInputFromWindow needs a window token, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null)
            imService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    /*
     *---------------------------------------------------------------------------------------------------------------------
     * ************************************Gesture operations handling**************************************************
     *---------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

        String finalgesturename;
        // recognize returns predictions sorted by score, best first. Only the top prediction
        // counts, and only when its score is above 1.
        ArrayList<Prediction> predictions = mLibrary.recognize(gesture);

        if (predictions.size() > 0 && predictions.get(0).score > 1) {
            finalgesturename = predictions.get(0).name;
            System.out.println("Gesture its " + finalgesturename + "!!!!!");

            // Gestures are ignored entirely in a preview template.
            if (!IsPreviewTemplate) {

                // Only the gesture named "w" acts. It starts the exit or reset path for the
                // current page.
                if ("w".equalsIgnoreCase(finalgesturename)) {

                    switch (pageCount) {
                        case 0: {
                            // The language-screen branch and the plain intro branch run the same
                            // steps. Both require getAllowGesture to equal "1".
                            if (isLanguageScreenVisible) {
                                if (feedBackFormMultipleScreens.getAllowGesture().equalsIgnoreCase("1")) {
                                    // A password other than "none" (matched ignoring case) sends
                                    // the user through UserActionAuthenticationDialog. Only "none"
                                    // exits immediately.
                                    if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                                        UserActionAuthenticationDialog userAuthactionDialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        userAuthactionDialog.setCancelable(false);
                                        userAuthactionDialog.show();

                                    } else {

                                        // The staff-exit task is logged only outside test mode.
                                        if (testMode == null) {


                                            try {

                                                // Without a "submit_data" extra the task is sent
                                                // with "kiosk". Otherwise the first ServerDetails
                                                // entry's FieldValue is used. For example,
                                                // {"ServerDetails":[{"FieldValue":"x"}]} sends "x".
                                                if (getIntent().getStringExtra("submit_data") == null) {
                                                    if (mFeedbackFormViewModel != null) {
                                                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                                                    }
                                                } else {


                                                    JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("submit_data"));
                                                    JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");

                                                    if (mFeedbackFormViewModel != null) {
                                                        mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                                                    }

                                                }
                                            } catch (Exception e) {
                                                // A malformed "submit_data" skips only the task. The
                                                // status update and finish() below still run.
                                                e.printStackTrace();

                                            }

                                        }
                                        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                                        isRegularscreenSwitch = true;
                                        finish();
                                    }
                                }

                            } else {
                                if (feedBackFormMultipleScreens.getAllowGesture().equalsIgnoreCase("1")) {
                                    if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                                        UserActionAuthenticationDialog userAuthactionDialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        userAuthactionDialog.setCancelable(false);
                                        userAuthactionDialog.show();

                                    } else {
                                        if (testMode == null) {
                                            try {
                                                if (getIntent().getStringExtra("submit_data") == null) {
                                                    if (mFeedbackFormViewModel != null) {
                                                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                                                    }
                                                } else {
                                                    JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("submit_data"));
                                                    JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");

                                                    if (mFeedbackFormViewModel != null) {
                                                        mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                                                    }

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }


                                        }
                                        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                                        isRegularscreenSwitch = true;
                                        finish();
                                    }


                                }
                            }


                            break;
                        }
                        case 1: {
                            // While the language screen is showing, a gesture on the form page
                            // does nothing. This page also does not consult getAllowGesture.
                            if (!isLanguageScreenVisible) {
                                if (appType.equalsIgnoreCase("K")) {
                                    if (showIntropage) {
                                        // With an intro, the kiosk dialog takes over and
                                        // auto-scroll is stopped so the screen does not advance
                                        // behind it.
                                        KioskModeGestureDialog kioskModeGestureDialog = new KioskModeGestureDialog(this);
                                        kioskModeGestureDialog.setCancelable(false);
                                        kioskModeGestureDialog.show();
                                        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                                    } else {
                                        if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                                            UserActionAuthenticationDialog userAuthactionDialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                            userAuthactionDialog.setCancelable(false);
                                            userAuthactionDialog.show();
                                            // Both form timers are removed here, and again on the
                                            // exit path below, so neither fires after the dialog
                                            // opens or the activity finishes.
                                            _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                                            _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);


                                        } else {
                                            if (testMode == null) {
                                                try {

                                                    if (getIntent().getStringExtra("submit_data") == null) {
                                                        if (mFeedbackFormViewModel != null) {
                                                            mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                                                        }
                                                    } else {

                                                        JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("submit_data"));
                                                        JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");


                                                        if (mFeedbackFormViewModel != null) {
                                                            mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                                                        }
                                                    }


                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }


                                            }
                                            _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                                            _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                                            // Hidden before finish() so the inactive-app alert
                                            // does not stay over the closing form.
                                            if (inactiveAppdialog != null) {
                                                inactiveAppdialog.hide();
                                            }
                                            sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                                            isRegularscreenSwitch = true;
                                            finish();
                                        }
                                    }

                                } else {
                                    if (showIntropage) {
                                        // The two constructors differ only in the extra false
                                        // argument, which is passed when there is no intro page.
                                        ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(this, appType, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        exitFeedbackFormDialog.setCancelable(false);
                                        exitFeedbackFormDialog.show();
                                        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);

                                    } else {
                                        ExitFeedbackFormDialog exitFeedbackFormDialog = new ExitFeedbackFormDialog(this, appType, false, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        exitFeedbackFormDialog.setCancelable(false);
                                        exitFeedbackFormDialog.show();
                                        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);

                                    }
                                }
                            }
                            break;
                        }

                        case 2: {

                            // On the thank-you page the gesture acts only when getAllowGesture
                            // equals "1". The form idle timer and the inactive alert are cleared
                            // first.
                            if (feedBackFormMultipleScreens.getAllowGesture().equalsIgnoreCase("1")) {
                                _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);

                                if (inactiveAppdialog != null) {
                                    inactiveAppdialog.hide();
                                }
                                if (appType.equalsIgnoreCase("k")) {
                                    if (showIntropage) {

                                        // Kiosk mode with an intro returns to the intro in place
                                        // and does not finish. The thank-you timer is cancelled
                                        // first so it cannot fire a second transition.
                                        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);

                                        initIntropagebackground(IntroPageData);
                                        hideDropDownView(0);
                                        // Repeats the language visibility rules from the onResume
                                        // reset.
                                        if (!IsLangChangeButton) {
                                            if (IsLangChangeButtonAndScreenBoth) {
                                                if (IsLangChangeButtonOnFeedbackForm) {
                                                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                                                } else {
                                                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                                }
                                                if (IsLangChangeButtonOnIntro) {
                                                    changelangintro.setVisibility(View.VISIBLE);
                                                } else {
                                                    changelangintro.setVisibility(View.GONE);
                                                }

                                            } else {
                                                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                                                changelangintro.setVisibility(View.GONE);
                                            }
                                            if (IsFormHaveMoreThanOneLangAssigned) {
                                                if (showIntropage) {
                                                    if (IsLangChnageScreenBeforeIntro) {
                                                        initLangpagebackground();
                                                        rl_language_screen.setVisibility(View.VISIBLE);
                                                        isLanguageScreenVisible = true;
                                                    }

                                                }

                                            }
                                        }
                                        rlMainIntro.setVisibility(View.VISIBLE);
                                        NoFieldsVisibilty();
                                        /**
                                         * Update selected item in languageScreen
                                         */
                                        setLocale();
                                        UpdateFormLanguage(LangCode);


                                        // ViewFlipper animates setDisplayedChild, so the
                                        // animations are cleared to jump to screen 0 without a
                                        // transition. They are not restored here.
                                        frameLayoutScreens.setInAnimation(null);
                                        frameLayoutScreens.setOutAnimation(null);

                                        frameLayoutScreens.setDisplayedChild(0);
                                        // screen_layouts must contain at least one screen. The
                                        // first screen's background is applied as an image, a
                                        // colour, or the default when the type is neither.
                                        if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
                                            ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
                                        } else {
                                            if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
                                                ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
                                            } else {
                                                setBackgroundToDefault();
                                            }

                                        }

                                        // pageCount is set back to 0 only after the intro is
                                        // visible and the flipper is on screen 0.
                                        pageCount = 0;
                                        rl_main_thankyoupage.setVisibility(View.INVISIBLE);
                                        resetThankyoupageBackground();
                                        // The OTP layout is cleared so the next respondent starts
                                        // without the previous entry. isOtpShown is kept in step
                                        // with it.
                                        otpScreenLayout.reset();
                                        isOtpShown = false;
                                    } else {

                                        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                                        otpScreenLayout.reset();
                                        isOtpShown = false;
                                        // Kiosk mode without an intro asks for confirmation
                                        // through this dialog. Outside the dialog the page stays
                                        // as it is.
                                        DontShowIntroThankPageDialog mDontShowIntroPageDialog = new DontShowIntroThankPageDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        mDontShowIntroPageDialog.setCanceledOnTouchOutside(false);
                                        mDontShowIntroPageDialog.show();

                                    }
                                } else {
                                    // Non-kiosk apps leave the thank-you page by the same password
                                    // rule as the intro. Without a password they finish directly.
                                    if (!feedBackFormMultipleScreens.getExitPassword().equalsIgnoreCase("none")) {
                                        UserActionAuthenticationDialog userAuthactionDialog = new UserActionAuthenticationDialog(this, feedBackFormMultipleScreens.getExitPassword(), feedBackFormMultipleScreens.getExitPin());
                                        userAuthactionDialog.setCancelable(false);
                                        userAuthactionDialog.show();

                                    } else {
                                        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                                        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                                        isRegularscreenSwitch = true;
                                        finish();
                                    }
                                }
                            }


                            break;

                        }
                    }

                }

            }


        }

    }
    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        xOnMotionStart = event.getX();
        yOnMotionStart = event.getY();
    }

    /**
     * Runs at the end of every gesture. It first restarts the idle timers and restores the screen
     * brightness, and only then reads the gesture as a swipe or a tap. So any touch keeps the form
     * awake, even one that is later ignored.
     */
    @Override
    public void onGestureEnded(GestureOverlayView gestureOverlayView, MotionEvent event) {
        // When appType equals "k" (any case), pageCount 0 restarts only the intro idle timer, with
        // 300. Any other appType ignores pageCount 0. In both cases, pageCount 1 restarts the form
        // idle timer and, when the form auto-scrolls, the auto-advance timer.
        if(appType.equalsIgnoreCase("k")) {
            if (pageCount == 0) {
                delayedIdleIntro(300);
            } else if (pageCount == 1) {
                delayedIdle();
                if (IsAutoScrollForm) {
                    reSetAutoScreenhandler();
                }
                // The loading time is stamped on the first interaction only when no intro page is
                // shown. The flag is then cleared so later gestures keep the first stamp.
                if(!showIntropage&&haveToSetTimeOnUserIntrac) {
                    feedbackFormLoadingTime = getCurrentDateTime();
                    haveToSetTimeOnUserIntrac =false;
                }
            }
        }else{
            if (pageCount == 1) {
                delayedIdle();
                if (IsAutoScrollForm) {
                    reSetAutoScreenhandler();
                }
                if(!showIntropage&&haveToSetTimeOnUserIntrac){
                    feedbackFormLoadingTime = getCurrentDateTime();
                    haveToSetTimeOnUserIntrac =false;
                }
            }
        }

        try{
            // Overwrites the window brightness, which the dim runnable may have set to 0.01f, with
            // the value read from the system setting. If that setting is missing, the brightness
            // is left as it was.
            float mystev= Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            WindowManager.LayoutParams loo = getWindow().getAttributes();
            loo.screenBrightness = mystev;
            getWindow().setAttributes(loo);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Defaults to "" so that a failed preference read leaves dimming switched off.
        String dim_Screen = "";
        try{
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            dim_Screen = preferenceManager.getString(StaticVariables.DIM_SCREEN, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only "on" (any case) re-arms the dim timer, and every gesture pushes it back.
        if(dim_Screen.equalsIgnoreCase("on")){
            delayedIdleDimLight(120);
        }

        // While the OTP layout is visible, swipes and taps do nothing. The timer and brightness
        // resets above still happen.
        if(findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE) return;

        // The gesture counts as inside the pager only if its end Y lies strictly between the
        // pager's top and bottom on screen. For example, with top 200 and height 600, Y must be in
        // (200, 800).
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);
        float viewPagerY = location[1] + viewPager.getHeight();
        boolean isGestureInViewPager = (location[1]) < event.getY() && event.getY() < viewPagerY;

        if (!getResources().getBoolean(R.bool.is_right_to_left)) {
            float xDiff = event.getX() - xOnMotionStart;
            float yDiff = event.getY() - yOnMotionStart;
            // A swipe must move more than 100 px horizontally and more horizontally than
            // vertically. For example, start x 500 and end x 350 give xDiff -150; with yDiff 40,
            // that is a leftward swipe. Movement of 50 to 100 px, or mostly vertical movement of
            // 50 px or more, triggers nothing.
            if (xDiff < 0.0 && Math.abs(xDiff) > 100 && Math.abs(xDiff) > Math.abs(yDiff)) {
                Log.v("Gesture", "right_to_left!!!");
                if (IsAutoScrollForm) {
                    // In auto-scroll mode, a swipe advances only when the language screen, intro
                    // page and thank-you page are all hidden.
                    if (pageCount == 1 && !isLanguageScreenVisible && !showIntropage&&!ShowThankyouPage) {
                        if (button_next.getVisibility() == View.VISIBLE) {
                            onNextButtonClick(false);
                        } else {
                            if (getCurrentScreenPosition() < screen_layouts.size() - 1) {
                                if (button_next.getVisibility() == View.VISIBLE) {
                                    onNextButtonClick(false);
                                }
                            }
                        }
                    }
                } else {
                    // Without auto-scroll, a swipe never advances past the last screen: the
                    // position must be below size - 1.
                    if (pageCount == 1 && !isLanguageScreenVisible) {
                        if (getCurrentScreenPosition() < screen_layouts.size() - 1) {
                            if (button_next.getVisibility() == View.VISIBLE) {
                                onNextButtonClick(false);
                            }
                        }
                    }
                }

                // The language screen pages on its own, independently of the form navigation
                // above, and only for swipes that end over the pager.
                if(rl_language_screen.getVisibility()==View.VISIBLE &&
                        isGestureInViewPager){
                    MoveNext();
                }

            } else if (xDiff > 0.0 && Math.abs(xDiff) > 100 && Math.abs(xDiff) > Math.abs(yDiff)) {
                Log.v("Gesture", "left_to_right!!!");
                // A rightward swipe goes back through the previous button when it is shown.
                // Otherwise it pages the language screen back.
                if (pageCount == 1 && !isLanguageScreenVisible) {
                    if (button_previous.getVisibility() == View.VISIBLE) {
                        onPreviousButtonClick();
                    } else if(rl_language_screen.getVisibility()==View.VISIBLE &&
                            isGestureInViewPager){
                        MovePrevious();
                    }
                }
            }else if(Math.abs(xDiff) < 50){
                Log.v("Gesture", "Single Tap Up!!!");
                onSingleTapUp();
            }

        } else {
            // Swipe directions are mirrored for right-to-left layouts
            float xDiff = event.getX() - xOnMotionStart;
            float yDiff = event.getY() - yOnMotionStart;
            // Leftward here means back. Unlike the left-to-right layout, the language screen flag
            // is not checked for going back.
            if (xDiff < 0.0 && Math.abs(xDiff) > 100 && Math.abs(xDiff) > Math.abs(yDiff)) {
                Log.v("Gesture", "right_to_left!!!");
                if (pageCount == 1) {
                    if (button_previous.getVisibility() == View.VISIBLE) {
                        onPreviousButtonClick();
                    } else if(rl_language_screen.getVisibility()==View.VISIBLE &&
                            isGestureInViewPager){
                        MovePrevious();
                    }
                }

            } else if (xDiff > 0.0 && Math.abs(xDiff) > 100 && Math.abs(xDiff) > Math.abs(yDiff)) {
                // Rightward here means forward, under the same auto-scroll and last-screen rules
                // as the leftward swipe in left-to-right layouts.
                Log.v("Gesture", "left_to_right!!!");
                if (IsAutoScrollForm) {
                    if (pageCount == 1 && !isLanguageScreenVisible && !showIntropage&&!ShowThankyouPage) {
                        if (button_next.getVisibility() == View.VISIBLE) {
                            onNextButtonClick(false);
                        } else {
                            if (getCurrentScreenPosition() < screen_layouts.size() - 1) {
                                if (button_next.getVisibility() == View.VISIBLE) {
                                    onNextButtonClick(false);
                                }
                            }
                        }
                    }
                } else {
                    if (pageCount == 1 && !isLanguageScreenVisible) {
                        if (getCurrentScreenPosition() < screen_layouts.size() - 1) {
                            if (button_next.getVisibility() == View.VISIBLE) {
                                onNextButtonClick(false);
                            }
                        }
                    }
                }

                if(rl_language_screen.getVisibility()==View.VISIBLE &&
                        isGestureInViewPager){
                    MoveNext();
                }
            }else if(Math.abs(xDiff) < 50){
                Log.v("Gesture", "Single Tap Up!!!");
                onSingleTapUp();
            }

        }
    }


    /**
     * Applies the form Style to the navigation buttons and texts. Each colour step has its own
     * try, so an empty or unparseable value falls back to a fixed default (#1BC3F4, white or
     * black) without skipping the other steps.
     */
    private void initNextBackArrowAndText(Style style) throws Exception {
        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();
        //language button shows the two-letter language code
        try {
            // For example, "en_US" shows "EN". Codes of two characters or fewer leave the button
            // text unchanged.
            if(LangCode.length()>2) {
                button_chngLang_activity_feed_back_multiple_screens.setText(LangCode.substring(0, 2).toUpperCase());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The arrow buttons use a symbol font, so their text is drawn as symbol glyphs.
        button_next.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/websymbolsligaregular.ttf"));
        button_previous.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/websymbolsligaregular.ttf"));

        //MultiLingual Supported Previous and Next Text

        if (!style.getButtonTextData().getPreviousArrowText().equalsIgnoreCase("")){
            try {
                // The text is JSON keyed by language code, for example {"en_US":"Back"}, and falls
                // back to DefaulLangCode. If neither key exists, getString throws, and the text is
                // left unchanged.
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getPreviousArrowText());
                if(jsonObject.has(LangCode)){
                    text_view_back.setText(jsonObject.getString(LangCode));
                }else{
                    text_view_back.setText(jsonObject.getString(DefaulLangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!style.getButtonTextData().getNextArrowText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getNextArrowText());
                if(jsonObject.has(LangCode)){
                    text_view_next.setText(jsonObject.getString(LangCode));
                }else{
                    text_view_next.setText(jsonObject.getString(DefaulLangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(!style.getButtonTextData().getSubmitButtonText().equalsIgnoreCase("")){
            try {
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getSubmitButtonText());
                if(jsonObject.has(LangCode)){
                    button_done.setText(jsonObject.getString(LangCode));
                }else{
                    button_done.setText(jsonObject.getString(DefaulLangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            text_view_next.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            text_view_back.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            testformtextview_feedbackform.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            button_chngLang_activity_feed_back_multiple_screens.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
            text_view_chngLang_activity_feed_back_multiple_screens.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
            button_done.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
            button_exit_feedback_form_multiple_screens.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
            page_counter_tv.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
            total_page_counter_tv.setTypeface(Util.getFontTypeFace(this, style.getFontFamily()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!style.getButtonStyle().getButtonColor().equals("")) {
                // The exit button background and both page counters share the button colour.
                // Without a usable one, they use #1BC3F4.
                button_exit_feedback_form_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()), (int) getResources().getDimension(R.dimen.element_corner_radius)));
                page_counter_tv.setTextColor(Color.parseColor(style.getButtonStyle().getButtonColor()));
                total_page_counter_tv.setTextColor(Color.parseColor(style.getButtonStyle().getButtonColor()));
            } else {
                button_exit_feedback_form_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.element_corner_radius)));
                page_counter_tv.setTextColor(Color.parseColor("#1BC3F4"));
                total_page_counter_tv.setTextColor(Color.parseColor("#1BC3F4"));
            }
        } catch (Exception e) {
            button_exit_feedback_form_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.element_corner_radius)));
            page_counter_tv.setTextColor(Color.parseColor("#1BC3F4"));
            total_page_counter_tv.setTextColor(Color.parseColor("#1BC3F4"));

        }
        // New-version forms replace the dimension-based corner radius with Constant.BUTTON_RADIUS.
        // This only affects the done button.
        int roundRectCornerRadius = (int) getResources().getDimension(R.dimen.element_corner_radius);
        if(feedBackFormMultipleScreens.isNewVersion()){
            roundRectCornerRadius = Constant.BUTTON_RADIUS;
        }
        try {
            if (!style.getDoneButtonColor().equals("")) {
                // A corner radius of half the button size makes the language button round.
                button_chngLang_activity_feed_back_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getDoneButtonColor()), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
                button_done.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getDoneButtonColor()), roundRectCornerRadius));
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
                button_done.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), roundRectCornerRadius));
            }
        } catch (Exception e) {
            button_chngLang_activity_feed_back_multiple_screens.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
            button_done.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"),roundRectCornerRadius));
        }

        try {
            if (!style.getDoneButtonTextColor().equals("")) {
                button_chngLang_activity_feed_back_multiple_screens.setTextColor(Color.parseColor(style.getDoneButtonTextColor()));
                button_done.setTextColor(Color.parseColor(style.getDoneButtonTextColor()));
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setTextColor(Color.WHITE);
                button_done.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            button_chngLang_activity_feed_back_multiple_screens.setTextColor(Color.WHITE);
            button_done.setTextColor(Color.WHITE);
        }

        try {
            if (!style.getPrevious_Next_Arrow_Color().equals("")) {
                // Arrow colours go through a colour state list rather than a single colour.
                button_previous.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor(style.getPrevious_Next_Arrow_Color())));
                button_next.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor(style.getPrevious_Next_Arrow_Color())));
            } else {
                button_previous.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
                button_next.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
            }
        } catch (Exception e) {
            button_previous.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
            button_next.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
        }

        try{
            if (!style.getButtonStyle().getButtonFontColor().equals("")){
                button_exit_feedback_form_multiple_screens.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
            }else{
                button_exit_feedback_form_multiple_screens.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            button_exit_feedback_form_multiple_screens.setTextColor(Color.WHITE);
        }

        //Set Previous-Next Text Color
        try {
            if (!style.getPrevious_Next_Text_Color().equals("")) {
                testformtextview_feedbackform.setTextColor(Color.parseColor(style.getPrevious_Next_Text_Color()));
                text_view_back.setTextColor(Color.parseColor(style.getPrevious_Next_Text_Color()));
                text_view_next.setTextColor(Color.parseColor(style.getPrevious_Next_Text_Color()));
            } else {
                testformtextview_feedbackform.setTextColor(Color.BLACK);
                text_view_back.setTextColor(Color.BLACK);
                text_view_next.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            testformtextview_feedbackform.setTextColor(Color.BLACK);
            text_view_back.setTextColor(Color.BLACK);
            text_view_next.setTextColor(Color.BLACK);
        }


        // The exit button always starts hidden after styling. Every control routes its clicks to
        // this activity's onClick.
        button_exit_feedback_form_multiple_screens.setVisibility(View.GONE);
        button_next.setOnClickListener(this);
        button_done.setOnClickListener(this);
        button_chngLang_activity_feed_back_multiple_screens.setOnClickListener(this);
        text_view_next.setOnClickListener(this);
        text_view_back.setOnClickListener(this);
        button_previous.setOnClickListener(this);
        button_exit_feedback_form_multiple_screens.setOnClickListener(this);


    }

    /**
     * Clears the template-screen flag, opens the dashboard, and finishes this activity so Back
     * does not return to it.
     */
    @Override
    public void onApplyTemplateTaskSuccess() {
        PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, false);
        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        finish();
    }

    @Override
    public void onSelectLocationDone(ArrayList<String> surveyNames) {

        addSurvey(surveyNames);
    }

    @Override
    public void onAddSurveySuccess() {
        // CLEAR_TOP brings an existing dashboard forward and clears the activities above it. The
        // extras say that a survey was added and from which template.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_survey_adding", true);
        intent.putExtra("template_name", TemplateName);
        startActivity(intent);
        finish();

    }

    /**
     * Date format is day without padding, English month abbreviation and four-digit year. Time is
     * 12-hour with an AM/PM marker. Locale.ENGLISH keeps month names and AM/PM in English whatever
     * the device language is.
     */
    private DateAndTimeFeedBackTakenAt getCurrentDataTime_forFeedBackTakenAt(){
        Calendar currentTime = Calendar.getInstance();
        DateAndTimeFeedBackTakenAt dateAndTimeFeedBackTakenAt = new DateAndTimeFeedBackTakenAt();
        SimpleDateFormat date = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa",Locale.ENGLISH);
        String localDate = date.format(currentTime.getTime());
        String localTime = timeFormat.format(currentTime.getTime());
        dateAndTimeFeedBackTakenAt.setDate(localDate);
        dateAndTimeFeedBackTakenAt.setTime(localTime);

        return dateAndTimeFeedBackTakenAt;
    }

    /**
     * Has a fixed serialVersionUID so that serialized instances stay readable while the fields are
     * unchanged.
     */
    private class DateAndTimeFeedBackTakenAt implements Serializable {
        private static final long serialVersionUID = 1L;
        private String date;
        private String time;
        public String getDate() {
            return date;
        }
        public void setDate(String date) {
            this.date = date;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
    }
    /**
     * Unregisters the receiver only if one was created. Removes the idle and dim callbacks so they
     * cannot touch the window after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.print("onDestroy");
        stopSyncingSlowNetwork();
        //unregister reciever
        if(dataSyncServiceStopReciver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncServiceStopReciver);
        }

        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
        _idleHandlerDimLight.removeCallbacks(_idleRunnableDimLight);
    }


    /**
     * When isRegularscreenSwitch is set, resets the form to its first screen. Index 0 requires
     * screen_layouts to be non-empty. All pending timers are then cancelled so none fires while
     * the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("onStop() called");
        if(isRegularscreenSwitch){
            // Animations are cleared before the jump to screen 0 so the switch is not animated.
            frameLayoutScreens.setInAnimation(null);
            frameLayoutScreens.setOutAnimation(null);
            frameLayoutScreens.setDisplayedChild(0);
            // The first screen's background type is matched case-insensitively. Any type other
            // than "image" or "color" uses the default background.
            if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")){
                ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
            }else if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")){
                ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
            }else{
                setBackgroundToDefault();
            }
        }
        _idleHandlerDimLight.removeCallbacks(_idleRunnableDimLight);
        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);

        _idleHandlerIntro.removeCallbacks(_idleRunnableIntro);
        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);

    }

    public void onUserInteractionWithEditText() {
        System.out.println("interection");

        // appType must be set before any interaction arrives. Only pageCount 0 and 1 are handled;
        // any other page ignores the interaction.
        if (appType.equalsIgnoreCase("k")) {
            switch (pageCount) {
                case 0:
                    delayedIdleIntro(300);
                    break;
                case 1:
                    if (IsAutoScrollForm) {
                        // The auto screen timer restarts only on page 1 and only when auto scroll
                        // is enabled.
                        reSetAutoScreenhandler();//after user tap on EditText
                    }
                    break;
            }
        } else {
            if (pageCount == 1 && IsAutoScrollForm) {
                reSetAutoScreenhandler();
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        System.out.println("interection");

    }

    public void FireInterectionEventWhenUserSelectLangOnForm() {
        // Language changes reset timers only on page 1; on other pages they leave all timers
        // running.
        if (pageCount == 1) {
            delayedIdle();
            if (IsAutoScrollForm) {
                reSetAutoScreenhandler();
            }
        }
    }

    public void stopSyncingSlowNetwork() {
        syncingAllowedHandler.removeCallbacks(_syncingAllowedRunnable);
    }


    public void stopSubmitDeviceHandler() {
        _submitDeviceLogHandler.removeCallbacks(_submitDeviceLogRunable);
    }

    public void startSubmitDeviceLoghandler() {
        // Removing first keeps exactly one pending device-log callback, even if this is called
        // repeatedly.
        _submitDeviceLogHandler.removeCallbacks(_submitDeviceLogRunable);
        try {
            // The interval is a string of seconds; "60" gives 60 * 1000 = 60000 ms. A null or
            // non-numeric value throws NumberFormatException, which falls back to 60 seconds.
            _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, Integer.parseInt(submitDeviceLogTaskintervalTime) * 1000);
        } catch (Exception e) {
            _submitDeviceLogHandler.postDelayed(_submitDeviceLogRunable, 1000 * 60);
        }
    }


    /*Re Set Auto Scrooll On User INteraction*/
    public void reSetAutoScreenhandler() {
        // When auto scroll is off this does nothing, and any already-pending callback stays
        // pending.
        if (IsAutoScrollForm) {
            _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
            try {
                // The timeout is given in seconds, so "15" gives 15000 ms. A non-numeric value, or
                // a null feedBackFormMultipleScreens, throws inside the try and falls back to 60
                // seconds.
                _autoScreenChangeHandlerfeedbackform.postDelayed(_autoScreenChangeRunnablefeedbackform, Integer.parseInt(feedBackFormMultipleScreens.getTimeToAutoScreenScroll()) * 1000);
            } catch (Exception e) {
                _autoScreenChangeHandlerfeedbackform.postDelayed(_autoScreenChangeRunnablefeedbackform, 1000 * 60);
            }
        }
    }

    /*Clear Auto Scrooll On User INteraction*/
    public void clearAutoScreenHandler() {
        _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
    }


    @Override
    public void delayedIdle() {
        System.out.print("delayedIdle Called");
        // With showInactiveAlert false the form idle timer is neither restarted nor cleared.
        if (showInactiveAlert) {
            _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
            try {
                // Same seconds-to-milliseconds rule and 60-second fallback as the auto screen
                // timer.
                _idleHandlerfeedbackform.postDelayed(_idleRunnablefeedbackform, Integer.parseInt(feedBackFormMultipleScreens.getAppInactiveTimeout()) * 1000);
            } catch (Exception e) {
                _idleHandlerfeedbackform.postDelayed(_idleRunnablefeedbackform, 1000 * 60);
            }
        }
    }

    public void delayedIdlethankyou(int thankyouPageInactiveTimeout) {
        System.out.println("delayedIdlethankyou");

        // The piped label text is refreshed before the thank-you idle timer is rearmed.
        updateLabletextInPipings();
        _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
        // Unlike the other timers there is no fallback here: the argument is in seconds, so 10
        // gives 10000 ms.
        _idleHandlerthankyou.postDelayed(_idleRunnablethankyou, thankyouPageInactiveTimeout * 1000);

    }

    void initThnakyouPageGifLogo() {
        // The logo file is looked up as baseImagePath/ThankPageLogo_<surveyID>.gif.
        if (new File(baseImagePath + "/ThankPageLogo_" + surveyID + ".gif").exists()) {   //file is available
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load("file://" + baseImagePath + "/ThankPageLogo_" + surveyID + ".gif").signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
            requestBuilder.into(imageViewThakyouActivitylogo);
        } else { //file is unavailable, fall back to the default logo
            setThankyouPageLogo(thankyouPageData.getApplyPageMainLogo());
        }
    }


    public void delaygenrateFieldTaskFunc(int delay) {
        // Debounce: each call pushes the run back, so only the last call inside the delay window
        // starts the task.
        delaygenrateFieldTask.removeCallbacks(delaygenrateFieldTaskrunable);
        delaygenrateFieldTask.postDelayed(delaygenrateFieldTaskrunable, delay);
    }


    public void delayedEnablingGiveFeedbackBtn(int delay) {
        // Debounce in the same way as delaygenrateFieldTaskFunc.
        delayEnablingGiveFeedbackBtn.removeCallbacks(delayEnablingGiveFeedbackBtnrunable);
        delayEnablingGiveFeedbackBtn.postDelayed(delayEnablingGiveFeedbackBtnrunable, delay);
    }

    @Override
    public void setInvisibleflag() {
        alertvisibleORnot = false;
    }

    @Override
    public void setVisibleflag() {
        alertvisibleORnot = true;
    }


    @Override
    public void finishActivity() {
        // The quit event is logged only when testMode is null.
        if (testMode == null) {
            try {
                // Without a submit_data extra the logged source is the literal "kiosk". With one,
                // it is the FieldValue of the first ServerDetails entry.
                if (getIntent().getStringExtra("submit_data") == null) {
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Quit, surveyID, brandID, branchID);
                    }
                } else {
                    // This expects submit_data to be JSON with a non-empty "ServerDetails" array
                    // whose first element has "FieldValue". Any mismatch throws, is printed, and
                    // the quit event is skipped.
                    JSONArray jsonArray_deviceLog = new JSONObject(getIntent().getStringExtra("submit_data")).getJSONArray("ServerDetails");
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask(jsonArray_deviceLog.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Survey_Quit, surveyID, brandID, branchID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Navigation runs whether or not logging failed. appType must be non-null here, or
        // equalsIgnoreCase throws.
        if (appType.equalsIgnoreCase("A")) {
            gotoDashboard();
        } else {
            if (showIntropage) {
                onGotoIntroClick(false);
            } else {
                // The form idle callback is removed before restarting, so an idle timeout armed
                // for the old form cannot fire on the new one.
                _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                restartForm();
            }
        }
    }

    // Resets the field data of every screen from pageNo on and scrolls each back to the top
    public void reSetNextFormViews(int pageNo) {
        LinearLayout nextscreen;
        // Screens from pageNo to the end are reset. pageNo 0 resets every screen; a pageNo at or
        // beyond the size resets none.
        for (int j = pageNo; j < screen_layouts.size(); j++) {
            nextscreen = screen_layouts.get(j);
            // Each screen's tag holds the LinearLayout that contains its fields. The
            // R.id.isDoubleColumn tag must also be present, or toString throws.
            LinearLayout nextSyncPermanentScreen = (LinearLayout) nextscreen.getTag();
            if (nextscreen.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                // In double-column screens the fields sit one level deeper, inside row
                // LinearLayouts. Children that are not LinearLayouts are skipped.
                for (int k = 0; k < nextSyncPermanentScreen.getChildCount(); k++) {
                    if (nextSyncPermanentScreen.getChildAt(k) instanceof LinearLayout) {
                        LinearLayout IndividualRowLinearLayout = (LinearLayout) nextSyncPermanentScreen.getChildAt(k);
                        for (int l = 0; l < IndividualRowLinearLayout.getChildCount(); l++) {


                            View nextnextsyncLayout = IndividualRowLinearLayout.getChildAt(l);
                            // Types are matched by exact class name, so a subclass of a field view
                            // is not reset. A new field type has to be added both to this list and
                            // to the dispatch chain below.
                            if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||

                                    nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {


                                if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    ((CustomLayoutEditTextFeedbackForm) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    ((DatePickerView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    ((CheckBoxLayoutView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ((RatingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    ((CustomSliderView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    ((CustomDropDownView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    ((CustomPhoneNumberInputView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    ((RankingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    ((BoxRankingView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    ((CustomCameraView) nextnextsyncLayout).reSetFieldData();
                                } else if (nextnextsyncLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    ((CustomAutoCompleteTextViewLayout) nextnextsyncLayout).reSetFieldData();
                                }
                            }
                        }
                    }
                }

            } else {

                // In single-column screens the fields are direct children of the screen layout.
                for (int k = 0; k < nextSyncPermanentScreen.getChildCount(); k++) {

                    View nextnextSyncPermanentLayout = nextSyncPermanentScreen.getChildAt(k);
                    // Must list the same class names as the double-column branch.
                    if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") ||

                            nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {


                        if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            ((CustomLayoutEditTextFeedbackForm) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((DatePickerView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((CheckBoxLayoutView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((RatingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((CustomSliderView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((CustomDropDownView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((CustomPhoneNumberInputView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((RankingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((BoxRankingView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((CustomCameraView) nextnextSyncPermanentLayout).reSetFieldData();
                        } else if (nextnextSyncPermanentLayout.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            ((CustomAutoCompleteTextViewLayout) nextnextSyncPermanentLayout).reSetFieldData();
                        }
                    }
                }
            }

            // Only a screen hosted directly in a CustomScrollView is scrolled back to the top; any
            // other parent keeps its scroll position.
            if (nextSyncPermanentScreen.getParent() instanceof CustomScrollView) {
                ((CustomScrollView) nextSyncPermanentScreen.getParent()).scrollTo(0, 0);
            }
        }
    }

    /**
     * Removing the callback first keeps at most one dim pending, so each call restarts the
     * countdown. For example, 120 seconds becomes 120000 ms. Values above about 2147483 seconds
     * overflow the int multiplication.
     */
    public void delayedIdleDimLight(int seconds) {
        _idleHandlerDimLight.removeCallbacks(_idleRunnableDimLight);
        _idleHandlerDimLight.postDelayed(_idleRunnableDimLight, (seconds * 1000));
    }

    private void initdimScreen() {
        // Dimming is armed only when the preference equals "on", ignoring case. A missing
        // preference defaults to "" and leaves the screen undimmed.
        if (PreferenceManager.getInstance().getString(StaticVariables.DIM_SCREEN, "").equalsIgnoreCase("on")) {
            delayedIdleDimLight(120);
        }
    }

    // Resets the entered data of every field view on the screens between both bounds (inclusive)
    // and scrolls each screen back to its top.
    public  void reSetNextFormViewsWithBounds(int firstBound,int SecondBound) {
        // Both bounds are inclusive and must be valid indices into screen_layouts. If firstBound
        // is greater than SecondBound, nothing is reset.
        for (int i = firstBound; i <= SecondBound; i++) {
            LinearLayout screenLayout = screen_layouts.get(i);
            // The screen's tag is expected to hold the inner LinearLayout that contains its
            // fields. A missing or differently typed tag fails here.
            LinearLayout innerScreenLayout = (LinearLayout) screenLayout.getTag();
            View fieldView = null;

            // Every screen layout must carry an isDoubleColumn tag, otherwise toString() throws.
            // In double-column mode only LinearLayout children are treated as rows, and only their
            // direct children are reset. A field placed directly in the inner layout is skipped in
            // this mode.
            if (screenLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int l = 0; l < innerScreenLayout.getChildCount(); l++) {
                    if (innerScreenLayout.getChildAt(l) instanceof LinearLayout) {
                        LinearLayout doubleColumnLayout = (LinearLayout) innerScreenLayout.getChildAt(l);
                        for (int k = 0; k < doubleColumnLayout.getChildCount(); k++) {
                            fieldView = doubleColumnLayout.getChildAt(k);
                            // Fields are matched by exact class name, not instanceof, so a
                            // subclass of one of these views is never reset. Renaming or moving
                            // one of these classes makes it silently stop resetting. This outer
                            // list repeats the inner if/else chain, so a new field type must be
                            // added to both.
                            if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                                    || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                                    || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {

                                if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    CustomLayoutEditTextFeedbackForm screenLayoutCustomEdittext = (CustomLayoutEditTextFeedbackForm) fieldView;
                                    screenLayoutCustomEdittext.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView screenLayoutDatepickerview = (DatePickerView) fieldView;
                                    screenLayoutDatepickerview.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView screenLayoutCheckBoxLayoutView = (CheckBoxLayoutView) fieldView;
                                    screenLayoutCheckBoxLayoutView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView screenLayoutRatingView = (RatingView) fieldView;
                                    screenLayoutRatingView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    CustomSliderView screenLayoutSliderView = (CustomSliderView) fieldView;
                                    screenLayoutSliderView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView screenLayoutDropView = (CustomDropDownView) fieldView;
                                    screenLayoutDropView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView screenLayoutPhoneNumberView = (CustomPhoneNumberInputView) fieldView;
                                    screenLayoutPhoneNumberView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView screenLayoutRankingView = (RankingView) fieldView;
                                    screenLayoutRankingView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView screenLayoutBoxRankingView = (BoxRankingView) fieldView;
                                    screenLayoutBoxRankingView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    CustomCameraView screenLayoutCameraView = (CustomCameraView) fieldView;
                                    screenLayoutCameraView.reSetFieldData();
                                } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    CustomAutoCompleteTextViewLayout screenLayoutAutocompeView = (CustomAutoCompleteTextViewLayout) fieldView;
                                    screenLayoutAutocompeView.reSetFieldData();
                                }
                            }
                        }
                    }
                }
            } else {
                for (int j = 0; j < innerScreenLayout.getChildCount(); j++) {
                    fieldView = innerScreenLayout.getChildAt(j);

                    if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") || fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {

                        if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            CustomLayoutEditTextFeedbackForm screenLayoutCustomEdittext = (CustomLayoutEditTextFeedbackForm) fieldView;
                            screenLayoutCustomEdittext.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            DatePickerView screenLayoutDatepickerview = (DatePickerView) fieldView;
                            screenLayoutDatepickerview.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            CheckBoxLayoutView screenLayoutCheckBoxLayoutView = (CheckBoxLayoutView) fieldView;
                            screenLayoutCheckBoxLayoutView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            RatingView screenLayoutRatingView = (RatingView) fieldView;
                            screenLayoutRatingView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            CustomSliderView screenLayoutSliderView = (CustomSliderView) fieldView;
                            screenLayoutSliderView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            CustomDropDownView screenLayoutDropView = (CustomDropDownView) fieldView;
                            screenLayoutDropView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            CustomPhoneNumberInputView screenLayoutPhoneNumberView = (CustomPhoneNumberInputView) fieldView;
                            screenLayoutPhoneNumberView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            RankingView screenLayoutRankingView = (RankingView) fieldView;
                            screenLayoutRankingView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            BoxRankingView screenLayoutBoxRankingView = (BoxRankingView) fieldView;
                            screenLayoutBoxRankingView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            CustomCameraView screenLayoutCameraView = (CustomCameraView) fieldView;
                            screenLayoutCameraView.reSetFieldData();
                        } else if (fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            CustomAutoCompleteTextViewLayout screenLayoutAutocompeView = (CustomAutoCompleteTextViewLayout) fieldView;
                            screenLayoutAutocompeView.reSetFieldData();
                        }
                    }
                }
            }
            // Scrolling back to the top only happens when the inner layout sits directly in a
            // CustomScrollView. Any other parent keeps its scroll position.
            if (innerScreenLayout.getParent() instanceof CustomScrollView) {
                CustomScrollView customScrollView = (CustomScrollView) innerScreenLayout.getParent();

                customScrollView.scrollTo(0, 0);
            }
        }
    }


    public void disableGesture() {
        gestures.setEnabled(false);
    }

    public void enableGesture() {
        gestures.setEnabled(true);
    }

    @Override
    public void onGotoDashboardClick(boolean setResumeCount) {
        // updateVideo is posted to the UI thread because this callback may arrive from another
        // thread.
        if (setResumeCount)
            runOnUiThread(() -> updateVideo(viewPagerCountDots, false));


        // In test mode no task is reported for this exit.
        if (testMode == null) {
            try {
                // Without a "submit_data" extra, "kiosk" is passed as the first argument.
                // Otherwise the FieldValue of the first ServerDetails entry is passed. Malformed
                // JSON, a missing key or an empty array is only printed, and the exit below still
                // runs.
                if (getIntent().getStringExtra("submit_data") == null) {
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                    }
                } else {
                    String surveydata = getIntent().getStringExtra("submit_data");

                    JSONObject jsonObject = new JSONObject(surveydata);
                    JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The pending idle callback is removed so it cannot fire after the activity has finished.
        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
        if (inactiveAppdialog != null) {
            inactiveAppdialog.hide();
        }
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        // This flag is set before finish(), so it is already true when the activity is torn down.
        this.isRegularscreenSwitch = true;
        finish();
    }

    @Override
    public void onGotoIntroClick(boolean setResumeCount) {
        // otpScreenLayout must already be initialised, because this dereferences it
        // unconditionally.
        otpScreenLayout.reset();
        isOtpShown = false;
        if (setResumeCount)
            runOnUiThread(() -> updateVideo(viewPagerCountDots, false));


        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);


        if (inactiveAppdialog != null) inactiveAppdialog.hide();


        isIntroShown = false;
        isOtpShown = false;
        setCurrentScreenPosition(0);
        initIntropagebackground(IntroPageData);
        hideDropDownView(0);

        // When IsLangChangeButton is true, both language buttons keep their current visibility and
        // the language screen is not shown.
        if (!IsLangChangeButton) {
            if (IsLangChangeButtonAndScreenBoth) {
                if (IsLangChangeButtonOnFeedbackForm) {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                } else {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                }

                if (IsLangChangeButtonOnIntro) {
                    changelangintro.setVisibility(View.VISIBLE);
                } else {
                    changelangintro.setVisibility(View.GONE);
                }
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                changelangintro.setVisibility(View.GONE);
            }

            // The language screen is shown over the intro only when the form has more than one
            // language and is configured to come before the intro.
            if (IsFormHaveMoreThanOneLangAssigned && IsLangChnageScreenBeforeIntro) {
                initLangpagebackground();
                rl_language_screen.setVisibility(View.VISIBLE);
                isLanguageScreenVisible = true;
            }
        }

        rlMainIntro.setVisibility(View.VISIBLE);
        NoFieldsVisibilty();
        setLocale();
        UpdateFormLanguage(LangCode);
        // Animations are cleared so the jump back to the first screen happens instantly, then the
        // layout's animation stays null.
        frameLayoutScreens.setInAnimation(null);
        frameLayoutScreens.setOutAnimation(null);
        frameLayoutScreens.setDisplayedChild(0);

        // screen_layouts must be non-empty and screen 0 must have a non-null background type. Any
        // type other than "image" or "color" falls back to the default background.
        if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
            ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
        } else if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
            ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
        } else {
            setBackgroundToDefault();
        }
        // pageCount is reset to match the displayed child 0.
        pageCount = 0;
        rl_main_thankyoupage.setVisibility(View.INVISIBLE);

        resetThankyoupageBackground();
        // This flag is static, so clearing it affects every user of Util, not just this activity.
        Util.isoptionalThankuText = false;
    }

    /**
     * One-time screen setup. feedBackFormMultipleScreens, languagePageData, languages,
     * IntroGetStartedStyleType, IntroPageData, thankyouPageData, baseImagePath, surveyID and
     * mLibrary must already be set before this is called. The order matters: the language pager is
     * built first, then the intro widgets, then the survey screens, and the intro and thank-you
     * pages are filled last.
     */
    public void callFromOncreate() {

        // finish() only asks the activity to close. The rest of this method still runs after it.
        if (!mLibrary.load()) {
            finish();
        }
        TextView powered_by_txt_header = findViewById(R.id.txtPoweredBy1);
        TextView powered_by_txt_footer = findViewById(R.id.txtPoweredBy2);
        TextView powered_by_txt_bottom = findViewById(R.id.txtPoweredBy3);

        // Branding stays hidden unless the preference is explicitly stored as false.
        boolean isHideRenlerexBranding = PreferenceManager.getInstance().getBoolean("HideRenlerexBranding", true);

        if (isHideRenlerexBranding) {
            powered_by_txt_header.setVisibility(View.GONE);
            powered_by_txt_footer.setVisibility(View.GONE);
            powered_by_txt_bottom.setVisibility(View.GONE);
        } else {
            powered_by_txt_header.setVisibility(View.VISIBLE);
            powered_by_txt_footer.setVisibility(View.VISIBLE);
            powered_by_txt_bottom.setVisibility(View.VISIBLE);
            // Each label gets a colour contrasting with the background it sits on: the header with
            // the intro page, the footer with the thank-you page, and the bottom label with the
            // form.
            int color = Util.getContrastColor(feedBackFormMultipleScreens.getIntropagedata().getIntroPgBgColor());
            powered_by_txt_header.setTextColor(color);
            color = Util.getContrastColor(feedBackFormMultipleScreens.getThankyoupagedata().getThankPgBgColor());
            powered_by_txt_footer.setTextColor(color);
            color = Util.getContrastColor(feedBackFormMultipleScreens.getStyle().getBgColor());
            powered_by_txt_bottom.setTextColor(color);
        }
        powered_by_txt_header.setOnClickListener(this);
        powered_by_txt_footer.setOnClickListener(this);
        powered_by_txt_bottom.setOnClickListener(this);

        gestures = findViewById(R.id.gestureOverLayFeedBackActivity);
        gestures.addOnGestureListener(this);
        gestures.addOnGesturePerformedListener(this);


        ShowFieldInTheCenterOfScreen = true;

        // Auto-scroll is on only for the exact value "1". A submission mode of "eosurvey" submits
        // once at the end, and any other mode submits on each next tap.
        IsAutoScrollForm = feedBackFormMultipleScreens.getIsSurveyScreenAutoScroll().equalsIgnoreCase("1");
        if (IsAutoScrollForm) {
            if (feedBackFormMultipleScreens.getSurveySubmissionMode().equalsIgnoreCase("eosurvey")) {
                SubmitAtTheEnd = true;
                SubmitOnNextButtonClick = false;
            } else {
                SubmitAtTheEnd = false;
                SubmitOnNextButtonClick = true;
            }
            // "both" is expressed through hideNevigation alone, with hideNext and hidePrevious
            // left false. Any unrecognised value shows both buttons.
            if (feedBackFormMultipleScreens.getHidePrevNextButtonOnAutoScroll().equalsIgnoreCase("both")) {
                hideNevigation = true;
                hideNext = false;
                hidePrevious = false;
            } else if (feedBackFormMultipleScreens.getHidePrevNextButtonOnAutoScroll().equalsIgnoreCase("next")) {
                hideNext = true;
                hidePrevious = false;
                hideNevigation = false;

            } else if (feedBackFormMultipleScreens.getHidePrevNextButtonOnAutoScroll().equalsIgnoreCase("prev")) {
                hideNext = false;
                hidePrevious = true;
                hideNevigation = false;
            } else {
                hideNext = false;
                hidePrevious = false;
                hideNevigation = false;
            }
        } else {
            // Same mapping as above, read from the setting used when auto-scroll is off.
            if (feedBackFormMultipleScreens.getHidePrevNextButton().equalsIgnoreCase("both")) {
                hideNevigation = true;
                hideNext = false;
                hidePrevious = false;
            } else if (feedBackFormMultipleScreens.getHidePrevNextButton().equalsIgnoreCase("next")) {
                hideNext = true;
                hidePrevious = false;
                hideNevigation = false;
            } else if (feedBackFormMultipleScreens.getHidePrevNextButton().equalsIgnoreCase("prev")) {
                hideNext = false;
                hidePrevious = true;
                hideNevigation = false;
            } else {
                hideNext = false;
                hidePrevious = false;
                hideNevigation = false;
            }
        }
        ShowThankyouPage = feedBackFormMultipleScreens.getShowThankyouPageInKioskMode().equalsIgnoreCase("1");
        showInactiveAlert = feedBackFormMultipleScreens.getShowInactiveAlert().equalsIgnoreCase("1");

        // This flag is only ever set to true here, never back to false, so it keeps its earlier
        // value when one or no language is assigned.
        if (feedBackFormMultipleScreens.getFormAssignedLanguageList().size() > 1)
            IsFormHaveMoreThanOneLangAssigned = true;
        // Language picker mode: "screen" uses only a screen, "both" uses a screen and a button,
        // and any other value uses only a button. A switch-screen position other than
        // "before-intro" is treated as after the intro.
        if (feedBackFormMultipleScreens.getLanguagePickView().trim().equalsIgnoreCase("screen")) {
            IsLangChangeButton = false;
            IsLangChangeButtonAndScreenBoth = false;
            if (feedBackFormMultipleScreens.getSwitchLanguageScreenDisplay().trim().equalsIgnoreCase("before-intro")) {
                IsLangChnageScreenBeforeIntro = true;
            } else {
                IsLangChnageScreenAfterIntro = true;
            }
        } else if (feedBackFormMultipleScreens.getLanguagePickView().trim().equalsIgnoreCase("both")) {
            IsLangChangeButtonAndScreenBoth = true;
            IsLangChangeButton = false;
            if (feedBackFormMultipleScreens.getSwitchLanguageScreenDisplay().trim().equalsIgnoreCase("before-intro")) {
                IsLangChnageScreenBeforeIntro = true;
            } else {
                IsLangChnageScreenAfterIntro = true;
            }
            // Button placement: "survey" puts it on the form only, "both" on form and intro, and
            // anything else on the intro only. Only in "both" picker mode does the intro-only case
            // also set isOnlyLangChangeTrue.
            if (feedBackFormMultipleScreens.getSwitchLanguageButtonDisplay().trim().equalsIgnoreCase("survey")) {
                IsLangChangeButtonOnFeedbackForm = true;
            } else if (feedBackFormMultipleScreens.getSwitchLanguageButtonDisplay().trim().equalsIgnoreCase("both")) {
                IsLangChangeButtonOnFeedbackForm = true;
                IsLangChangeButtonOnIntro = true;
            } else {
                IsLangChangeButtonOnIntro = true;
                isOnlyLangChangeTrue = true;
            }
        } else {
            IsLangChangeButton = true;
            IsLangChangeButtonAndScreenBoth = false;
            if (feedBackFormMultipleScreens.getSwitchLanguageButtonDisplay().trim().equalsIgnoreCase("survey")) {
                IsLangChangeButtonOnFeedbackForm = true;
            } else if (feedBackFormMultipleScreens.getSwitchLanguageButtonDisplay().trim().equalsIgnoreCase("both")) {
                IsLangChangeButtonOnFeedbackForm = true;
                IsLangChangeButtonOnIntro = true;
            } else {
                IsLangChangeButtonOnIntro = true;
            }
        }
        // The page count starts at 1 when there is no intro page, and at 0 otherwise.
        if (!showIntropage) {
            pageCount = 1;
        }
        // The navigation history is cleared every time this setup runs.
        backScreenStack = new Stack<>();
        nextScreenStack = new Stack<>();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        use_template_btn = findViewById(R.id.use_temp_btn);
        include_tamplate = findViewById(R.id.include_tamplate);
        use_template_btn.setOnClickListener(this);
        exit_preview_template = findViewById(R.id.exit_preview_template);
        exit_preview_template.setOnClickListener(this);
        PreviousNextPosition = feedBackFormMultipleScreens.getStyle().getPreviousNextPosition();
        templateDrawable = new TemplateDrawable(feedBackFormMultipleScreens.getFeedBackFormTemplate(), FeedbackFormActivity.this);
        rl_loader = findViewById(R.id.rl_loader);
        testformstrip_feedbackform = findViewById(R.id.testformstrip_feedbackform);
        testformtextview_feedbackform = findViewById(R.id.testformtextview_feedbackform);
        layout_main = findViewById(R.id.layout_main_activity_feed_back_multiple_screens);
        ImageView image_view_feedback_top_logo = findViewById(R.id.image_view_feedback_top_logo);
        FrameLayout top = findViewById(R.id.topframfeedbaack);
        FrameLayout top_bottom_background = findViewById(R.id.bottomframfeedbaack);
        ImageView updated_top_strip_background = findViewById(R.id.topStripBgImage);
        ImageView updated_top_strip_background_bottom = findViewById(R.id.bottomStripBgImage);
        layout_main_bg = findViewById(R.id.layout_main_bg);
        intro_bg = findViewById(R.id.intro_bg);
        thankyou_bg = findViewById(R.id.thankyou_bg);
        RelativeLayout footer = findViewById(R.id.footer_feedback);
        // With "bottom" navigation, next, done, previous and the back/next labels come from the
        // _bottom ids, but the exit button comes from the id without that suffix. Any other value
        // swaps all of them.
        if (PreviousNextPosition.equalsIgnoreCase("bottom")) {
            View linerlayoutFooter = footer;
            // The bottom footer is sized to the header height so the navigation row fits.
            int itemHeight = (int) getResources().getDimension(R.dimen.header_height);
            linerlayoutFooter.getLayoutParams().height = itemHeight;

            button_exit_feedback_form_multiple_screens = findViewById(R.id.button_exit_feedback_form_multiple_screens);

            button_next = findViewById(R.id.button_next_activity_feed_back_multiple_screens_bottom);
            button_done = findViewById(R.id.button_done_activity_feed_back_multiple_screens_bottom);
            button_previous = findViewById(R.id.button_previous_activity_feed_back_multiple_screens_bottom);
            // For right-to-left layouts the symbols are swapped, so previous shows the next symbol
            // and next shows the back symbol. Only the bottom variant also switches these buttons
            // to the symbol font.
            if (getResources().getBoolean(R.bool.is_right_to_left)) {
                button_previous.setText(getResources().getString(R.string.next_btn_symble));
                button_next.setText(getResources().getString(R.string.back_btn_symble));

                button_next.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/websymbolsligaregular.ttf"));
                button_previous.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/websymbolsligaregular.ttf"));
            }
            text_view_back = findViewById(R.id.text_view_back_activity_feed_back_multiple_screens_botton);
            text_view_next = findViewById(R.id.text_view_next_activity_feed_back_multiple_screens_bottom);
        } else {
            button_exit_feedback_form_multiple_screens = findViewById(R.id.button_exit_feedback_form_multiple_screens_bottom);

            button_next = findViewById(R.id.button_next_activity_feed_back_multiple_screens);
            button_done = findViewById(R.id.button_done_activity_feed_back_multiple_screens);
            button_previous = findViewById(R.id.button_previous_activity_feed_back_multiple_screens);
            if (getResources().getBoolean(R.bool.is_right_to_left)) {
                button_previous.setText(getResources().getString(R.string.next_btn_symble));
                button_next.setText(getResources().getString(R.string.back_btn_symble));
            }
            text_view_back = findViewById(R.id.text_view_back_activity_feed_back_multiple_screens);
            text_view_next = findViewById(R.id.text_view_next_activity_feed_back_multiple_screens);
        }
        button_chngLang_activity_feed_back_multiple_screens = findViewById(R.id.button_chngLang_activity_feed_back_multiple_screens);
        text_view_chngLang_activity_feed_back_multiple_screens = findViewById(R.id.text_view_chngLang_activity_feed_back_multiple_screens);

        // Picks the get-started control. "rounded" and the default style show giveFeedback.
        // "image" shows only the image view; giveFeedback is the hidden plain button, which the
        // styling below still sets, and a tap on the image runs that button's get-started handling.
        if (IntroGetStartedStyleType.equalsIgnoreCase("rounded")) {
            findViewById(R.id.button_give_feed_back_intro_page_activty_image).setVisibility(View.GONE);
            findViewById(R.id.button_give_feed_back_intro_page_activty).setVisibility(View.GONE);
            giveFeedback = (Button) findViewById(R.id.button_give_feed_back_intro_page_activty_rounded);
            giveFeedback.setVisibility(View.VISIBLE);
        } else if (IntroGetStartedStyleType.equalsIgnoreCase("image")) {
            findViewById(R.id.button_give_feed_back_intro_page_activty_rounded).setVisibility(View.GONE);
            findViewById(R.id.button_give_feed_back_intro_page_activty).setVisibility(View.GONE);
            giveFeedback = findViewById(R.id.button_give_feed_back_intro_page_activty);

            ImageView giveFeedbackImage = findViewById(R.id.button_give_feed_back_intro_page_activty_image);
            giveFeedbackImage.setVisibility(View.VISIBLE);
            giveFeedbackImage.setOnClickListener(v -> onClick(giveFeedback));
        } else {
            findViewById(R.id.button_give_feed_back_intro_page_activty_rounded).setVisibility(View.GONE);
            findViewById(R.id.button_give_feed_back_intro_page_activty_image).setVisibility(View.GONE);

            giveFeedback = findViewById(R.id.button_give_feed_back_intro_page_activty);
            giveFeedback.setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so each code is tested on its own. These three codes are the
        // ones treated as right-to-left throughout this method.
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            // In portrait only a fixed 45px top padding is added. Otherwise RTL direction is set
            // on the plain-style button id, whichever style is in use.
            if (FeedbackFormViewMode.equalsIgnoreCase("portrait")) {
                giveFeedback.setPadding(0, 45, 0, 0);
            } else
                findViewById(R.id.button_give_feed_back_intro_page_activty).setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        button_exit_language = findViewById(R.id.button_exit_language);
        button_exit_language.setOnClickListener(this);
        // Only "1" shows the exit button. INVISIBLE keeps its space in the layout.
        if (languagePageData.getShowExitButtonOnLanguageScreen().equalsIgnoreCase("1")) {
            button_exit_language.setVisibility(View.VISIBLE);
        } else {
            button_exit_language.setVisibility(View.INVISIBLE);
        }
        // language screen
        try {
            // Sets the language-button grid. A screen_type equal to Constant.ANDROID gets 9
            // buttons per page, anything else gets 16. Exactly 4 languages give 2 per row (a 2x2
            // grid), and 5, 6 or 9 give 3 per row. The three view-mode branches set the same
            // values.
            if (FeedbackFormViewMode.equalsIgnoreCase("auto")) {
                if ((getResources().getString(R.string.screen_type)).equals(Constant.ANDROID)) {
                    no_of_button_on_screen = 9;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {

                        no_of_button_on_single_row = 3;
                    } else {
                        no_of_button_on_single_row = 3;
                    }
                } else {
                    no_of_button_on_screen = 16;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {
                        no_of_button_on_single_row = 3;
                    } else {
                        // In the "Large" case only the page size changes (to 3), so the row size
                        // keeps its current value, 4 by default. "ExtraLarge" and other values
                        // change only the row size.
                        if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("Large")) {
                            no_of_button_on_screen = 3;
                        } else if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("ExtraLarge")) {
                            no_of_button_on_single_row = 3;
                        } else {
                            no_of_button_on_single_row = 4;
                        }
                    }
                }
            } else if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
                if ((getResources().getString(R.string.screen_type)).equals(Constant.ANDROID)) {
                    no_of_button_on_screen = 9;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {

                        no_of_button_on_single_row = 3;
                    } else {
                        no_of_button_on_single_row = 3;
                    }
                } else {
                    no_of_button_on_screen = 16;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {

                        no_of_button_on_single_row = 3;
                    } else {
                        if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("Large")) {
                            no_of_button_on_screen = 3;
                        } else if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("ExtraLarge")) {
                            no_of_button_on_single_row = 3;
                        } else {
                            no_of_button_on_single_row = 4;
                        }
                    }
                }
            } else {
                if ((getResources().getString(R.string.screen_type)).equals(Constant.ANDROID)) {
                    no_of_button_on_screen = 9;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {

                        no_of_button_on_single_row = 3;
                    } else {
                        no_of_button_on_single_row = 3;
                    }
                } else {
                    no_of_button_on_screen = 16;
                    if (languages.size() == 4) {
                        no_of_button_on_single_row = 2;
                    } else if (languages.size() == 5 || languages.size() == 6 || languages.size() == 9) {

                        no_of_button_on_single_row = 3;
                    } else {
                        if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("Large")) {
                            no_of_button_on_screen = 3;
                        } else if (languagePageData != null && !TextUtils.isEmpty(languagePageData.getLanguagePageFontSizeBottomText()) &&
                                languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("ExtraLarge")) {
                            no_of_button_on_single_row = 3;
                        } else {
                            no_of_button_on_single_row = 4;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rl_language_screen = findViewById(R.id.rl_language_screen);
        rl_language_screen.setOnClickListener(this);
        languageBottomText = findViewById(R.id.languageBottomText);
        languageUpperText = findViewById(R.id.languageUpperText);
        rl_main_language = findViewById(R.id.rl_main_language);
        langauge_page_bg_image = findViewById(R.id.langauge_page_bg_image);
        language_screen_logo = findViewById(R.id.language_screen_logo);
        if (FeedbackFormViewMode.equalsIgnoreCase("landscape")) {
            button_previous_language_screen = findViewById(R.id.button_previous_language_screen);
            button_next_language_screen = findViewById(R.id.button_next_language_screen);
        } else {
            button_previous_language_screen = findViewById(R.id.button_previous_language_screen_bottom);
            button_next_language_screen = findViewById(R.id.button_next_language_screen_bottom);
        }
        button_previous_language_screen.setVisibility(View.INVISIBLE);
        button_next_language_screen.setVisibility(View.VISIBLE);

        button_next_language_screen.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/FontAwesome.otf"));
        button_previous_language_screen.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/FontAwesome.otf"));

        button_previous_language_screen.setOnClickListener(this);
        button_next_language_screen.setOnClickListener(this);


        viewPager = findViewById(R.id.viewpager);
        viewArrayList = new ArrayList<>();
        // These are placeholders. At k == 0 both modulo tests are true, so real ones replace them
        // before any button is added. With no languages, no pages are built at all.
        TableRow tr = new TableRow(this);
        TableLayout tl = new TableLayout(this);

        // One table per pager page, split into rows of language buttons
        for (int k = 0; k < languages.size(); k++) {
            // A new page table starts every no_of_button_on_screen buttons and a new row every
            // no_of_button_on_single_row buttons. Both use the overall index k, so row breaks line
            // up with page breaks only when the page size is a multiple of the row size (9/3,
            // 16/4, 16/2). Example: 10 languages on a phone give 9 per page and 3 per row, so page
            // one holds rows of 3, 3, 3 and page two holds a single button.
            if ((k % no_of_button_on_screen) == 0) {
                tl = new TableLayout(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tl.setLayoutParams(params2);
                viewArrayList.add(tl);
            }

            if (k % no_of_button_on_single_row == 0) {
                tr = new TableRow(this);
                new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tr.setGravity(Gravity.CENTER_HORIZONTAL);
                tl.addView(tr);
            }
            tr.addView(getButton(k));

        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, viewArrayList);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so their buttons are not
        // rebuilt while paging.
        viewPager.setOffscreenPageLimit(4);

        // With a single page there is nowhere to go forward, so the next arrow starts hidden.
        if (viewArrayList.size() == 1) {
            button_next_language_screen.setVisibility(View.INVISIBLE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("Page_scroll", "1");
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("Page_scroll", "2");
                // The first page hides the previous arrow and the last page hides the next arrow.
                if(i == viewArrayList.size()-1){
                    button_next_language_screen.setVisibility(View.INVISIBLE);
                }else{
                    button_next_language_screen.setVisibility(View.VISIBLE);
                }
                if(i == 0){
                    button_previous_language_screen.setVisibility(View.INVISIBLE);
                }else{
                    button_previous_language_screen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                Log.d("", "");
                Log.d("Page_scroll", "3");
            }
        });
        // Runs after the pager is filled, since it works with the finished language screen.
        initlanguageScreen();

        // intro screen
        dontGiveFeedback = findViewById(R.id.text_view_dont_give_feed_back_intro_page_activty);
        imageViewIntroPageActivitylogo = findViewById(R.id.imageViewIntroPageActivitylogo);
        introBottomText = findViewById(R.id.IntroBottomText);
        introUpperText = findViewById(R.id.IntroUpperText);
        // Lets long intro text scroll inside its own view.
        introUpperText.setMovementMethod(new ScrollingMovementMethod());
        TextView titleIntro = findViewById(R.id.TapToStart);
        introScreenSaver = findViewById(R.id.introScreenSaver);
        rlMainIntro = findViewById(R.id.rl_main_intro);
        llNoFields = findViewById(R.id.ll_no_fields);
        ivNoSurveyImg = findViewById(R.id.iv_no_survey);
        llNoFields.setOnClickListener(this);
        rlMainIntro.setOnClickListener(this);
        changelangintro = (Button) findViewById(R.id.chnagelangintro);
        changelangintro.setOnClickListener(this);
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") ||
                !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            introBottomText.setTextDirection(View.TEXT_DIRECTION_RTL);
            introUpperText.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        // Button visibility is set only in the button modes. In pure screen mode both buttons keep
        // their layout defaults until the check below.
        if (IsLangChangeButton || IsLangChangeButtonAndScreenBoth) {
            if (IsLangChangeButtonOnFeedbackForm) {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
            }
            if (IsLangChangeButtonOnIntro) {
                changelangintro.setVisibility(View.VISIBLE);
            } else {
                changelangintro.setVisibility(View.GONE);
            }
        }
        // A form with a single language hides both change-language buttons, overriding the choice
        // made above.
        if (!IsFormHaveMoreThanOneLangAssigned) {
            button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
            changelangintro.setVisibility(View.GONE);
        }

        introwebview = findViewById(R.id.intowebview);

        RelativeLayout rl = findViewById(R.id.rlforclick);

        button_exit_intropage = findViewById(R.id.button_exit_intropage);
        button_exit_intropage.setOnClickListener(this);
        imageViewThakyouActivitylogo = findViewById(R.id.imageViewThakyouActivitylogo);
        ThakyouUpperText = findViewById(R.id.ThakyouUpperText);
        ThakyouBottomText = findViewById(R.id.ThakyouBottomText);

        button_exit_thankyoupage = findViewById(R.id.button_exit_thankyoupage);
        button_exit_thankyoupage.setOnClickListener(this);
        TextView txtScanTxtThankyou = (TextView) findViewById(R.id.scan_btn);
        txtScanTxtThankyou.setOnClickListener(this);

        buttonReplayThankyoupage = findViewById(R.id.button_replay_thankyoupage);
        buttonReplayThankyoupage.setOnClickListener(this);
        buttonReplayThankyoupage.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/FontAwesome.otf"));

        replay_text_view = findViewById(R.id.replay_text_view);
        replay_text_view.setOnClickListener(this);

        rl_main_thankyoupage = findViewById(R.id.rl_main_thankyoupage);
        rl_main_thankyoupage.setOnClickListener(this);

        titleIntro.setTypeface(Typeface.createFromAsset(this.getAssets(),
                "fonts/IndieFlower.ttf"));

        ImageView image_view_for_backgound_feedback_multiple_screen_ = findViewById(R.id.image_view_for_backgound_feedback_multiple_screen);

        frameLayoutScreens = findViewById(R.id.layout_first_activity_feed_back_multiple_screens);
        viewPagerNavigation = findViewById(R.id.view_pager_navigation_dots_layout);
        progressBar = findViewById(R.id.progressBar);
        page_counter_tv = findViewById(R.id.page_counter_tv);
        total_page_counter_tv = findViewById(R.id.total_page_counter_tv);

        // Newer forms replace the page counters and dots with the circular progress bar, shown
        // only when there is more than one screen.
        if (feedBackFormMultipleScreens.isNewVersion()) {
            page_counter_tv.setVisibility(View.GONE);
            total_page_counter_tv.setVisibility(View.GONE);
            viewPagerNavigation.setVisibility(View.GONE);
            if (feedBackFormMultipleScreens.getScreens().size() > 1) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            } else progressBar.setVisibility(View.GONE);
            // If the font cannot be loaded, the progress bar keeps its default typeface.
            try {
                progressBar.setTypeface(Util.getFontTypeFace(this, feedBackFormMultipleScreens.getStyle().getFontFamily()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }


        frameLayoutScreens.setFocusableInTouchMode(true);
        // screen_layouts must hold at least one screen, because index 0 is read just below to set
        // the first background.
        screen_layouts = generateScreens(feedBackFormMultipleScreens.getScreens(), feedBackFormMultipleScreens.getStyle(),
                feedBackFormMultipleScreens.getRatingScales(), feedBackFormMultipleScreens.getFeedbackFormLogo()
        );

        addLayoutstoViewFlipper(screen_layouts);

        int pos = 0;
        setCurrentScreenPosition(pos);
        // Background type "image" or "color" is applied, and any other value falls back to the
        // default background.
        if (screen_layouts.get(pos).getScreenBackgroundType().equalsIgnoreCase("image")) {
            ChangeBackgroundImage(screen_layouts.get(pos).getBackGroundImageId());
        } else if (screen_layouts.get(pos).getScreenBackgroundType().equalsIgnoreCase("color")) {
            ChangeBackgroundColor(screen_layouts.get(pos).getBackgroundColor());
        } else {
            setBackgroundToDefault();
        }
        image_view_for_backgound_feedback_multiple_screen_.setBackgroundColor(Color.TRANSPARENT);
        // Alpha is applied only when the flag is "1" and the value is non-empty. If the value does
        // not parse as a float, both strips keep their current alpha.
        if (feedBackFormMultipleScreens.getStyle().getApplyTopStripAlpha().equalsIgnoreCase("1") && !feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue().equalsIgnoreCase("")) {
            try {
                updated_top_strip_background.setAlpha(Float.valueOf(feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue()));
                updated_top_strip_background_bottom.setAlpha(Float.valueOf(feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // If the colour string fails to parse, both strips fall back to white.
        if (feedBackFormMultipleScreens.getStyle().getFillFeedbackFormTopStripColor().equalsIgnoreCase("1") && !feedBackFormMultipleScreens.getStyle().getTopStripColor().equalsIgnoreCase("")) {
            try {
                top.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getTopStripColor()));
                top_bottom_background.setBackgroundColor(Color.parseColor(feedBackFormMultipleScreens.getStyle().getTopStripColor()));
            } catch (Exception e) {
                top.setBackgroundColor(Color.WHITE);
                top_bottom_background.setBackgroundColor(Color.WHITE);
            }
        }

        // The logo is looked up by survey id, for example surveyID "123" gives
        // <baseImagePath>/FeedbackFormLogo_123.png. No logo is shown if the file is absent.
        File image_logo_file = new File(baseImagePath + "/FeedbackFormLogo_" + surveyID + ".png");
        if (image_logo_file.exists()) {
            Resources res = getResources();
            FileInputStream inputStream = null;
            Bitmap bmp = null;
            try {
                // Reading the stream
                inputStream = new FileInputStream(image_logo_file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                bmp = BitmapFactory.decodeStream(inputStream, null, options);
                // Form "67" shows the logo as the top strip background instead of the top logo
                if (PreferenceManager.getInstance().getString("FeedbackFormId", "").equalsIgnoreCase("67")) {
                    top.setBackgroundDrawable(new BitmapDrawable(res, bmp));
                } else {
                    image_view_feedback_top_logo.setImageBitmap(bmp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        giveFeedback.setOnClickListener(this);
        dontGiveFeedback.setOnClickListener(this);
        try {
            initNextBackArrowAndText(this.feedBackFormMultipleScreens.getStyle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initIntropage(IntroPageData);
        initExitGiveDontGiveFeedbackBtn(IntroPageData);
        initThankyoupage(thankyouPageData);
        initThnakyouPageGifLogo();
        // Tapping the screen saver hides it and restarts the idle timer with 60.
        rl.setOnClickListener(view -> {
            introScreenSaver.setVisibility(View.GONE);
            delayedIdleIntro(60);
        });
        isOncreateCall = false;
        // When right-to-left layout is already applied, the language screen is skipped, and the
        // get-started view too if it was already passed.
        if (isRTLApplied) {
            hideLanguageScreen();
            if (isGetStarted) {
                hideGetStartedView();
            }
        }
    }


    /**
     * Re-reads the launch extras and resets per-session state on resume, then arms the idle timer
     * that matches pageCount.
     */
    public void CallFromOnresume() {
        testMode = getIntent().getStringExtra("TestMode");
        IsPreviewTemplate = getIntent().getBooleanExtra("IsPreviewTemplate", false);
        isAddSurvey = getIntent().getBooleanExtra("isAddSurvey", false);
        FormTemplateId = getIntent().getStringExtra("FormTemplateId");
        TemplateName = getIntent().getStringExtra("TemplateName");
        // categoryName is replaced only by a non-empty extra; otherwise the earlier value stays.
        if(getIntent().hasExtra("temp_categry") && !TextUtils.isEmpty(getIntent().getStringExtra("temp_categry"))) {
            categoryName = getIntent().getStringExtra("temp_categry");
        }
        dashboardSurveyListData = (DashboardSurveyListData) getIntent().getSerializableExtra("DashboardSurveyData");
        brandID = getIntent().getStringExtra("BrandID");
        branchID = getIntent().getStringExtra("BranchID");


        try {
            if (IsPreviewTemplate) {
                buttonReplayThankyoupage.setVisibility(View.VISIBLE);
                replay_text_view.setVisibility(View.VISIBLE);
            } else {
                buttonReplayThankyoupage.setVisibility(View.INVISIBLE);
                replay_text_view.setVisibility(View.INVISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSerializableExtra gives null when the extra is absent. The resulting exception is
        // caught and exitMode keeps its previous value.
        try {
            exitMode = dashboardSurveyListData.getExitMode();
        }catch (Exception e){
            e.printStackTrace();
        }


        initdimScreen();


        ServerLanguageCode = getIntent().getStringExtra("ServerLanguageCode");
        // Each resume replaces the submit data with a new object, so earlier answers are dropped.
        // It is seeded only from a non-null submit_data extra, and a parse failure is only logged.
        FinalDataForSubmit = new FinalDataForSubmit();
        try {
            if (getIntent().getStringExtra("submit_data") != null) {
                FinalDataForSubmit.setJson(getIntent().getStringExtra("submit_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        introPagrLoadingTime = getCurrentDateTime();

        // Cleared so a new submission can go through after resume.
        submitButtonAlreadyClicked = false;

        try {
            // The test strip shows only when a TestMode extra is present and this is not a
            // template preview.
            if(testMode == null){
                testformstrip_feedbackform.setVisibility(View.GONE);
            } else if (IsPreviewTemplate) {
                testformstrip_feedbackform.setVisibility(View.GONE);
            } else {
                testformstrip_feedbackform.setVisibility(View.VISIBLE);
            }
            // This shares a try block with the test-strip calls above, so an exception there also
            // skips adding FeedbackFormId. The id is added after the submit_data extra has been
            // loaded.
            FinalDataForSubmit.addStringInJSON("FeedbackFormId", feedBackFormMultipleScreens.getFeedbackForm_Id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initExitbtn();

        // With the intro page off, the form is shown directly. pageCount jumps to 1 and the form
        // load time is taken now.
        if (!showIntropage) {
            pageCount = 1;
            haveToSetTimeOnUserIntrac = true;
            rlMainIntro.setVisibility(View.GONE);
            layout_main.setVisibility(View.VISIBLE);
            resetIntropageBackground();
            nextScreenStack.clear();
            backScreenStack.clear();
            rl_main_thankyoupage.setVisibility(View.GONE);
            resetThankyoupageBackground();

            feedbackFormLoadingTime = getCurrentDateTime();

            viewPagerCountDots = 0;

            // Index 0 is the first form screen.
            openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(0);


            submitButtonAlreadyClicked = false;

            isRegularscreenSwitch = false;
        }

        // appType must be non-null here, and "k" is compared case-insensitively. For it, the intro
        // page (pageCount 0) gets delayedIdleIntro(300). Other app types arm no timer on the intro
        // page.
        if (appType.equalsIgnoreCase("k")) {
            if (dontGiveFeedback != null) {
                dontGiveFeedback.setVisibility(View.GONE);
            }

            if (pageCount != 0) {
                if (pageCount == 1) {
                    // The form idle timer is armed only when the intro page is in use.
                    if (showIntropage) {
                        delayedIdle();
                    }

                    if (IsAutoScrollForm) {
                        reSetAutoScreenhandler();
                    }
                } else if (pageCount == 2) {
                    try {
                        // The thank-you timeout arrives as a string. A null or non-numeric value
                        // falls back to 10.
                        delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        delayedIdlethankyou(10);
                    }
                }
            } else {
                delayedIdleIntro(300);
            }
        } else {
            if (pageCount == 1) {
                if (showIntropage) {
                    delayedIdle();
                }

                if (IsAutoScrollForm) {
                    reSetAutoScreenhandler();
                }
            } else if (pageCount == 2) {
                try {
                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                } catch (Exception e) {
                    e.printStackTrace();
                    delayedIdlethankyou(10);
                }
            }
        }
        // Navigation history is cleared on every resume, whether or not the intro page is skipped,
        // so back navigation never spans a pause.
        try {
            nextScreenStack.clear();
            backScreenStack.clear();
            rl_loader.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("loader gone : " + System.currentTimeMillis());
        if (IsPreviewTemplate) {
            include_tamplate.setVisibility(View.VISIBLE);
        }
        // The locale is applied last, after every view update above.
        setLocale();

    }

    /**
     * Same flow as CallFromOnresume, with these differences. DashboardSurveyData, BrandID and
     * BranchID are not re-read, so exitMode uses the last loaded survey data. The form idle timer
     * is armed even without an intro page. Timers are armed before the submit data is reset. View
     * calls are not guarded. Only JSONException is caught. setLocale is not called.
     */
    public void CallFromOnresumeWhenGiveFeedbackClick() {

        testMode = getIntent().getStringExtra("TestMode");
        IsPreviewTemplate = getIntent().getBooleanExtra("IsPreviewTemplate", false);
        isAddSurvey = getIntent().getBooleanExtra("isAddSurvey", false);
        FormTemplateId = getIntent().getStringExtra("FormTemplateId");
        TemplateName = getIntent().getStringExtra("TemplateName");
        if(getIntent().hasExtra("temp_categry") && !TextUtils.isEmpty(getIntent().getStringExtra("temp_categry"))) {
            categoryName = getIntent().getStringExtra("temp_categry");
        }
        if (IsPreviewTemplate) {
            buttonReplayThankyoupage.setVisibility(View.VISIBLE);
            replay_text_view.setVisibility(View.VISIBLE);
        } else {
            buttonReplayThankyoupage.setVisibility(View.INVISIBLE);
            replay_text_view.setVisibility(View.INVISIBLE);

        }

        try {
            exitMode = dashboardSurveyListData.getExitMode();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (appType.equalsIgnoreCase("k")) {

            // Unlike CallFromOnresume, dontGiveFeedback is not null-checked here.
            dontGiveFeedback.setVisibility(View.GONE);

            if (pageCount != 0) {
                if (pageCount == 1) {
                    delayedIdle();

                    if (IsAutoScrollForm) {
                        reSetAutoScreenhandler();
                    }
                } else if (pageCount == 2) {
                    try {
                        delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        delayedIdlethankyou(10);
                    }
                }
            } else {
                delayedIdleIntro(300);
            }
        } else {
            if (pageCount == 1) {
                delayedIdle();

                if (IsAutoScrollForm) {
                    reSetAutoScreenhandler();
                }
            } else if (pageCount == 2) {
                try {
                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                } catch (Exception e) {
                    e.printStackTrace();
                    delayedIdlethankyou(10);
                }
            }
        }

        initdimScreen();

        ServerLanguageCode = getIntent().getStringExtra("ServerLanguageCode");
        FinalDataForSubmit = new FinalDataForSubmit();
        try {
            if (getIntent().getStringExtra("submit_data") != null) {
                FinalDataForSubmit.setJson(getIntent().getStringExtra("submit_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        introPagrLoadingTime = getCurrentDateTime();

        submitButtonAlreadyClicked = false;

        if(testMode == null){
            testformstrip_feedbackform.setVisibility(View.GONE);
        } else if (IsPreviewTemplate) {
            testformstrip_feedbackform.setVisibility(View.GONE);
        } else {
            testformstrip_feedbackform.setVisibility(View.VISIBLE);
        }

        try {
            FinalDataForSubmit.addStringInJSON("FeedbackFormId", feedBackFormMultipleScreens.getFeedbackForm_Id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initExitbtn();

        if (!showIntropage) {
            pageCount = 1;
            haveToSetTimeOnUserIntrac = true;
            rlMainIntro.setVisibility(View.GONE);
            layout_main.setVisibility(View.VISIBLE);
            resetIntropageBackground();
            nextScreenStack.clear();
            backScreenStack.clear();
            rl_main_thankyoupage.setVisibility(View.GONE);
            resetThankyoupageBackground();

            feedbackFormLoadingTime = getCurrentDateTime();

            viewPagerCountDots = 0;

            openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(0);


            submitButtonAlreadyClicked = false;

            isRegularscreenSwitch = false;
        }
        nextScreenStack.clear();
        backScreenStack.clear();
        rl_loader.setVisibility(View.GONE);

    }


    /**
     * Like CallFromOnresume, but it never arms delayedIdle for the form page. The auto-scroll and
     * thank-you timers are still armed, and setLocale runs at the end.
     */
    public void CallFromOnresume(boolean b) {

        testMode = getIntent().getStringExtra("TestMode");
        IsPreviewTemplate = getIntent().getBooleanExtra("IsPreviewTemplate", false);
        isAddSurvey = getIntent().getBooleanExtra("isAddSurvey", false);
        FormTemplateId = getIntent().getStringExtra("FormTemplateId");
        TemplateName = getIntent().getStringExtra("TemplateName");
        if(getIntent().hasExtra("temp_categry") && !TextUtils.isEmpty(getIntent().getStringExtra("temp_categry"))) {
            categoryName = getIntent().getStringExtra("temp_categry");}

        try {
            exitMode = dashboardSurveyListData.getExitMode();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (appType.equalsIgnoreCase("k")) {

            dontGiveFeedback.setVisibility(View.GONE);

            if (pageCount != 0) {
                if (pageCount == 1) {

                    if (IsAutoScrollForm) {
                        reSetAutoScreenhandler();
                    }
                } else if (pageCount == 2) {
                    try {
                        delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        delayedIdlethankyou(10);
                    }
                }
            }  else {
                delayedIdleIntro(300);
            }
        } else {
            if (pageCount == 1) {

                if (IsAutoScrollForm) {
                    reSetAutoScreenhandler();
                }
            } else if (pageCount == 2) {
                try {
                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                } catch (Exception e) {
                    e.printStackTrace();
                    delayedIdlethankyou(10);
                }
            }
        }

        initdimScreen();


        ServerLanguageCode = getIntent().getStringExtra("ServerLanguageCode");
        FinalDataForSubmit = new FinalDataForSubmit();
        try {
            if (getIntent().getStringExtra("submit_data") != null) {
                FinalDataForSubmit.setJson(getIntent().getStringExtra("submit_data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        introPagrLoadingTime = getCurrentDateTime();

        submitButtonAlreadyClicked = false;

        if (testMode == null) {
            testformstrip_feedbackform.setVisibility(View.GONE);
        } else if (IsPreviewTemplate) {
            testformstrip_feedbackform.setVisibility(View.GONE);
        } else {
            testformstrip_feedbackform.setVisibility(View.VISIBLE);
        }
        try {
            FinalDataForSubmit.addStringInJSON("FeedbackFormId", feedBackFormMultipleScreens.getFeedbackForm_Id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initExitbtn();

        if (!showIntropage) {
            haveToSetTimeOnUserIntrac = true;
            pageCount = 1;
            rlMainIntro.setVisibility(View.GONE);
            layout_main.setVisibility(View.VISIBLE);
            resetIntropageBackground();
            nextScreenStack.clear();
            backScreenStack.clear();
            rl_main_thankyoupage.setVisibility(View.GONE);
            resetThankyoupageBackground();

            feedbackFormLoadingTime = getCurrentDateTime();

            viewPagerCountDots = 0;

            openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(0);

            submitButtonAlreadyClicked = false;

            isRegularscreenSwitch = false;
        }
        nextScreenStack.clear();
        backScreenStack.clear();
        rl_loader.setVisibility(View.GONE);
        setLocale();


    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MyApplication) this.getApplication()).startActivityTransitionTimer();

        // Kept final so the timer task can check the background flag 3 seconds later.
        final MyApplication myApp = ((MyApplication) this.getApplication());
        stopSyncingSlowNetwork();
        // The task runs on the Timer's own background thread, not the UI thread. A new Timer is
        // created on every pause and cancelled once its task has run.
        final Timer timer = new Timer();
        // Report the survey as inactive if the app is still in the background after 3 seconds
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (myApp.isWasInBackground()) {
                    FeedbackFormActivity.this.sendSurveyStatus(StaticVariables.APP_INACTIVE);
                }
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 3000L);
        stopSubmitDeviceHandler();
        sendDeviceSessionLogToServer(getSessionId(), StaticVariables.SESSION_END);

        System.out.println("onPause() called" + Locale.getDefault());
        CurrentLocale = Locale.getDefault();
        hideKeyBoard();

        // After a regular screen switch, the flipper returns to screen 0 and the first screen's
        // background is restored. This reads screen_layouts.get(0), so at least one screen layout
        // must exist. A type other than "image" or "color" falls back to the default background.
        if (isRegularscreenSwitch) {
            // Animations are removed first so the jump to child 0 is not animated while pausing.
            frameLayoutScreens.setInAnimation(null);
            frameLayoutScreens.setOutAnimation(null);
            frameLayoutScreens.setDisplayedChild(0);
            if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
                ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
            } else if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
                ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
            } else {
                setBackgroundToDefault();
            }
        }
    }
    /**
     * Clears the intro background image. It is called whenever the intro page is skipped.
     */
    public void resetIntropageBackground() {
        intro_bg.setImageBitmap(null);
        intro_bg.destroyDrawingCache();

    }
    /**
     * The background color is applied only when the string is non-empty and the form was not
     * opened from a template. An unparsable color is ignored silently. The image is loaded only
     * when getApplyPageBackgroundImage is "1".
     */
    public void initIntropagebackground(IntroPageData introPageData1) {
        if (!introPageData1.getIntroPgBgColor().equals("")) {
            try {
                if (!isFromTemplate) {
                    rlMainIntro.setBackgroundColor(Color.parseColor(introPageData1.getIntroPgBgColor()));
                }
            } catch (Exception ex) {
            }
        }
        if (introPageData1.getApplyPageBackgroundImage().equalsIgnoreCase("1")) {
            // For surveyID "42" this reads baseImagePath + "/IntroPage_42.png". If the file is
            // missing, the current image is kept.
            File imgFile = new File(baseImagePath + "/IntroPage_" + surveyID + ".png");
            if (imgFile.exists()) {
                getResources();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(imgFile);
                    // decodeStream returns null for undecodable data, which clears the image view.
                    Bitmap myBitmap = BitmapFactory.decodeStream(fis, null, new BitmapFactory.Options());
                    intro_bg.setImageBitmap(myBitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the stream is released whether decoding succeeds or
                    // not.
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


	private void initIntropage(IntroPageData introPageData) {

        try{
            // The language button shows only the first two letters upper-cased, so "en_US" reads
            // "EN". Codes of two characters or fewer leave the button text unchanged.
            if(LangCode.length()>2){
                changelangintro.setText(LangCode.substring(0,2).toUpperCase());
            }
        }catch (Exception e){
            e.printStackTrace();
        }



		try {
			imageLoader.displayImage("file://"+baseImagePath+"/IntroPageLogo_"+surveyID+".png", imageViewIntroPageActivitylogo);
		}catch (Exception e){
			e.printStackTrace();
		}


		// The text is a JSON object keyed by language code. LangCode is tried first, then
		// DefaulLangCode. If neither key exists, getString throws, the exception is caught, and
		// the view keeps its previous text. ":)" is swapped for the smiley string before trimming.
		if(!introPageData.getIntroUpperText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(introPageData.getIntroUpperText());
				if(jsonObject.has(LangCode)){
					introUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",  getResources().getString(R.string.smiley1)).trim());
				}else{
					introUpperText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)).trim()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            // Placeholder substitution runs on the already localized text and is skipped when the
            // text is empty or the map is null. Any failure here leaves the localized text as it
            // is.
            try {
                if(!TextUtils.isEmpty(introUpperText.getText().toString())){
                    if(field_output_map!=null){
                        introUpperText.setText(Util.splitString(introUpperText.getText().toString(), field_output_map));
                    }
                }
            }catch (Exception e){

            }
		}

		try {
			if (!IntroPageData.getIntroFontColorUpperText().equals("")) {
				introUpperText.setTextColor(Color.parseColor(IntroPageData.getIntroFontColorUpperText()));
			}
		}catch (Exception e){}

		if(!IntroPageData.getIntroFontFamilyUpperText().equals("")) {
            try {
				System.out.println("IntroPageData.getIntroFontFamilyUpperText()"+ IntroPageData.getIntroFontFamilyUpperText());
                introUpperText.setTypeface(Util.getFontTypeFace(this, IntroPageData.getIntroFontFamilyUpperText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Sizes are applied in raw pixels, not scaled sp, so the stored values must already be
        // pixel values.
        introUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX,introuppertextSize);

		if(!introPageData.getIntroBottomText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(introPageData.getIntroBottomText());
				if(jsonObject.has(LangCode)){
					introBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
				}else{
					introBottomText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        try {
            if(!TextUtils.isEmpty(introBottomText.getText().toString())){
                if(field_output_map!=null){
                    introBottomText.setText(Util.splitString(introBottomText.getText().toString(), field_output_map));
                }
            }
        }catch (Exception e){
        }
        try {
            if (!IntroPageData.getIntroFontColorBottomText().equals("")) {
                introBottomText.setTextColor(Color.parseColor(IntroPageData.getIntroFontColorBottomText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

		if(!IntroPageData.getIntroFontFamilyBottomText().equals("")) {
            try {
                introBottomText.setTypeface(Util.getFontTypeFace(this, IntroPageData.getIntroFontFamilyBottomText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        introBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,introbottomtextSize);


        // In preview the exit button is always hidden, whatever the page data says. INVISIBLE
        // keeps its layout space, so the other views do not shift.
        if(IsPreviewTemplate){
            button_exit_intropage.setVisibility(View.INVISIBLE);
        }else{
            if(IntroPageData.getShowExitButtonOnIntro().equalsIgnoreCase("1")){
                button_exit_intropage.setVisibility(View.VISIBLE);
            }else{
                button_exit_intropage.setVisibility(View.INVISIBLE);
            }
        }

        // The background is applied last, after the texts and the exit button.
        initIntropagebackground(introPageData);

    }

    private void initExitGiveDontGiveFeedbackBtn(IntroPageData introPageData) {

        // Only "1", ignoring case, shows the link. GONE removes it from the layout, unlike the
        // INVISIBLE used for the exit buttons.
        if(introPageData.getShowIDontWantToGiveFeedbackAction().equalsIgnoreCase("1")){
            dontGiveFeedback.setVisibility(View.VISIBLE);
        }else{
            dontGiveFeedback.setVisibility(View.GONE);
        }

        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();


        ColorStateList fontColorlist;

        try {

            // The replay button and replay label take a state list built from the button
            // background colour. An empty or unparsable colour skips both.
            fontColorlist = buttonDrawableTemplates.getColorStateList(Color.parseColor(introPageData.getButtonBackgroundColor()));

            buttonReplayThankyoupage.setTextColor(fontColorlist);
            replay_text_view.setTextColor(fontColorlist);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {


            // The corner radius is Constant.BUTTON_RADIUS for new-version forms. Otherwise it is
            // the element_corner_radius dimension, converted to pixels and truncated to int. The
            // same choice repeats for every button below.
            button_exit_intropage.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
                    Color.parseColor(introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                            ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));



            button_exit_thankyoupage.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
                    Color.parseColor(introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                            ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

            // Both exit buttons use the give-feedback font colour for their text. One bad colour
            // aborts every remaining step in this try, including the backgrounds set above it if
            // the failure comes first.
            button_exit_thankyoupage.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));

            button_exit_intropage.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));

        }catch (Exception e){
            e.printStackTrace();
        }

        if(!introPageData.getTextIWantToGiveFeedbackText().equals("")){
            try {
                JSONObject jsonObject = new JSONObject(introPageData.getTextIWantToGiveFeedbackText());
                if(jsonObject.has(LangCode)){
                    giveFeedback.setText(jsonObject.getString(LangCode));
                }else{
                    giveFeedback.setText((jsonObject.getString(DefaulLangCode)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            giveFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeGivefeedback);
        }catch (NumberFormatException nfe){
            Log.i("logo_info_msg", "FontSizeIWantToGiveFeedbackText having number format problem!!");
        }
        try {
            if (!introPageData.getFontColorIWantToGiveFeedbackText().equals("")) {
                giveFeedback.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));
			}
            // The language button text is coloured even when the colour string is empty.
            // Color.parseColor then throws, and the failure is only logged.
            changelangintro.setTextColor(Color.parseColor(introPageData.getFontColorIWantToGiveFeedbackText()));
        }catch (Exception e){
            e.printStackTrace();
        }

        if(!introPageData.getFontFamilyIIWantToGiveFeedbackText().equals("")) {
            try {
				giveFeedback.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                changelangintro.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                button_exit_intropage.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
                button_exit_thankyoupage.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIIWantToGiveFeedbackText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!introPageData.getTextIDontWantToGiveFeedbackText().equals("")){
            try {
                JSONObject jsonObject = new JSONObject(introPageData.getTextIDontWantToGiveFeedbackText());
                if(jsonObject.has(LangCode)){
                    dontGiveFeedback.setText(jsonObject.getString(LangCode));
                }else{
                    dontGiveFeedback.setText((jsonObject.getString(DefaulLangCode)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            dontGiveFeedback.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeDontGiveFeedback);
        }catch (NumberFormatException nfe){
            Log.i("logo_info_msg", "FontSizeIWantToGiveFeedbackText having number format problem!!");
        }try {
            if (!introPageData.getFontColorIDontWantToGiveFeedbackText().equals("")) {
                dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor(introPageData.getFontColorIDontWantToGiveFeedbackText())));
            }else{
                dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
            }
        }catch (Exception e){
            buttonDrawableTemplates =new ButtonDrawableTemplates();
            dontGiveFeedback.setTextColor(buttonDrawableTemplates.getColorStateList(Color.parseColor("#1BC3F4")));
        }

        if(!introPageData.getFontFamilyIDontWantToGiveFeedbackText().equals("")) {
            try {
                dontGiveFeedback.setTypeface(Util.getFontTypeFace(this,introPageData.getFontFamilyIDontWantToGiveFeedbackText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // For the "rounded" style the radius is the round-button diameter dimension. The language
        // button radius is half the back-button size, which makes it circular. An empty background
        // colour, or any failure, falls back to "#1BC3F4" with the non-rounded radius.
        try {
            if (!introPageData.getButtonBackgroundColor().equals("")) {

                if(IntroGetStartedStyleType.equalsIgnoreCase("rounded")){

                    giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
                            introPageData.getButtonBackgroundColor()),(int)getResources().getDimension(R.dimen.give_feedback_round_btn_diameter)
                    ));
                }else{
                    giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
                            introPageData.getButtonBackgroundColor()),(feedBackFormMultipleScreens.isNewVersion()
                                    ?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));
                }





				changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(
						introPageData.getButtonBackgroundColor()),(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

            }else{

				giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"),
						(feedBackFormMultipleScreens.isNewVersion()
								?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

				changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"),
						(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

			}
        }catch (Exception e){
            buttonDrawableTemplates =new ButtonDrawableTemplates();

			giveFeedback.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
					Color.parseColor("#1BC3F4"),(feedBackFormMultipleScreens.isNewVersion()
							?(Constant.BUTTON_RADIUS):(int)getResources().getDimension(R.dimen.element_corner_radius))));

			changelangintro.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(
					Color.parseColor("#1BC3F4"),(int)getResources().getDimension(R.dimen.back_btn_size_feedback_form)/2));

        }


		// Click listeners are attached after all styling, so the buttons only respond once they
		// are fully set up.
		giveFeedback.setOnClickListener(this);
		dontGiveFeedback.setOnClickListener(this);

	}






	/**
	 * This clears the bitmap so the previous thank-you image is no longer shown by the view.
	 */
	private void resetThankyoupageBackground(){
		thankyou_bg.setImageBitmap(null);
		thankyou_bg.destroyDrawingCache();
	}

	private void initThankyoupageBackground() {

		// The background colour is only applied when it is non-empty. A bad value is logged and
		// the current background stays.
		if(!thankyouPageData.getThankPgBgColor().equals("")){
			try {
				rl_main_thankyoupage.setBackgroundColor(Color.parseColor(thankyouPageData.getThankPgBgColor()));
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		setThankyouPageBg(thankyouPageData.getApplyPageBackgroundImage());

	}

	 

	/**
	 * The parameter hides the thankyouPageData field, so this method styles only from what is
	 * passed in.
	 */
	private void initThankyoupage(final ThankyouPageData thankyouPageData) {



		if(IsPreviewTemplate){
            button_exit_thankyoupage.setVisibility(View.INVISIBLE);
		}else{
            if(thankyouPageData.getShowExitButtonOnThankyou().equalsIgnoreCase("1")){
                button_exit_thankyoupage.setVisibility(View.VISIBLE);
            }else{
                button_exit_thankyoupage.setVisibility(View.INVISIBLE);
            }
        }



		setThankyouPageLogo(thankyouPageData.getApplyPageMainLogo());


		if(!thankyouPageData.getThankUpperText().equals("")){

			// The flag is cleared as soon as upper text is configured, before parsing. It stays
			// false even if the JSON turns out to be invalid.
			Util.isoptionalThankuText=false;

			try {
				JSONObject jsonObject = new JSONObject(thankyouPageData.getThankUpperText());


				// Same language lookup as the intro page, but the result is not trimmed.
				if(jsonObject.has(LangCode)){
					ThakyouUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)));
				}else{
					ThakyouUpperText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1))));
				}
				
				
				
				// Thank-you texts use Util.splitStringDroppingUnknown instead of the splitString used on the
				// intro page.
				try {
					if(!TextUtils.isEmpty(ThakyouUpperText.getText().toString())){
						if(field_output_map!=null){
							ThakyouUpperText.setText(Util.splitStringDroppingUnknown(ThakyouUpperText.getText().toString(), field_output_map));
						}
					}
				}catch (Exception e){
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        try {
            if (!thankyouPageData.getThankFontColorUpperText().equals("")) {
                ThakyouUpperText.setTextColor(Color.parseColor(thankyouPageData.getThankFontColorUpperText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		if(!thankyouPageData.getThankFontFamilyUpperText().equals("")) {
            try {
                ThakyouUpperText.setTypeface(Util.getFontTypeFace(this, thankyouPageData.getThankFontFamilyUpperText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ThakyouUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX,thankyouuppertextSize);





		// Lookup and fallback work as for the upper text. An unknown language with no default key
		// leaves the text unchanged.
		if(!thankyouPageData.getThankBottomText().equals("")){
			try {
				JSONObject jsonObject = new JSONObject(thankyouPageData.getThankBottomText());

				if(jsonObject.has(LangCode)){
					ThakyouBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1)));
				}else{
					ThakyouBottomText.setText((jsonObject.getString(DefaulLangCode).replaceAll(":\\)",getResources().getString(R.string.smiley1))));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

        // Substitution runs even when no bottom text was configured, on whatever text the view
        // already holds.
        try {
            if(!TextUtils.isEmpty(ThakyouBottomText.getText().toString())){
                if(field_output_map!=null){
                    ThakyouBottomText.setText(Util.splitStringDroppingUnknown(ThakyouBottomText.getText().toString(), field_output_map));
                }
            }
        }catch (Exception e){

        }

        try {
            if (!thankyouPageData.getThankFontColorBottomText().equals("")) {
                ThakyouBottomText.setTextColor(Color.parseColor(thankyouPageData.getThankFontColorBottomText()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		if(!thankyouPageData.getThankFontFamilyBottomText().equals("")) {
            try {
                ThakyouBottomText.setTypeface(Util.getFontTypeFace(this, thankyouPageData.getThankFontFamilyBottomText()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

		ThakyouBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX,thankyoubottomtextSize);





	}

	/**
	 * Only "1", ignoring case, loads the image, from <baseImagePath>/ThankYouPage_<surveyID>.png.
	 * A missing file leaves the current image in place. A file that cannot be decoded gives a null
	 * bitmap, which clears the view.
	 */
	public void setThankyouPageBg(String ApplyPageBackgroundImage) {


		if(ApplyPageBackgroundImage.equalsIgnoreCase("1")){

			File imgFile = new File(baseImagePath+"/ThankYouPage_"+surveyID+".png");

			if(imgFile.exists()){
				getResources();

				Bitmap bitmap = null;
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(imgFile);
					bitmap = BitmapFactory.decodeStream(fis, null, new BitmapFactory.Options());
					thankyou_bg.setImageBitmap(bitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally{
					if(fis!=null){
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}

		}

	}

	public void setThankyouPageLogo(String ApplyPageMainLogo) {




		try {
			imageLoader.displayImage("file://"+baseImagePath+"/ThankPageLogo_"+surveyID+".png", imageViewThakyouActivitylogo);
		}catch (Exception e){
			e.printStackTrace();
		}




	}

    public void restartForm() {

        //Default values needed to be set.
        isOtpShown = false;
        isIntroShown = false;
        otpScreenLayout.reset();
        // Only this overload sets this flag. restartForm(boolean) leaves it unchanged.
        haveToSetTimeOnUserIntrac = true;

        layout_main.setVisibility(View.VISIBLE);


        if(IsAutoScrollForm) {

            // In auto-scroll mode, animations are cleared only when an intro or thank-you page
            // exists. Otherwise the jump back to the first screen below keeps whatever animations
            // are set.
            if (showIntropage || ShowThankyouPage) {
                // Set animations to null
                frameLayoutScreens.setInAnimation(null);
                frameLayoutScreens.setOutAnimation(null);
            }
        }else{
            frameLayoutScreens.setInAnimation(null);
            frameLayoutScreens.setOutAnimation(null);
        }

         //set first screen
        frameLayoutScreens.setDisplayedChild(0);

        //set BG of first screen.
        if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
            ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());

        }  else if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")){
            ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
        } else{

            setBackgroundToDefault();
        }


        // Set to 1, not 0, on restart.
        pageCount = 1;

        rlMainIntro.setVisibility(View.GONE);
        resetIntropageBackground();

        //get form loading time.
        feedbackFormLoadingTime = getCurrentDateTime();

        // Must be zeroed before reSetNextFormViews and creatsDots, which both take it as the
        // starting position.
        viewPagerCountDots = 0;
        reSetNextFormViews(viewPagerCountDots);
        reSetFieldOutPutMap();
        setLocale();
        UpdateFormLanguage(LangCode);


        CallFromOnresume();

        // Only this overload removes pending idle callbacks. The onResume variant leaves them in
        // place.
        _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);

        setCurrentScreenPosition(0);
        creatsDots(viewPagerCountDots);

        // Cleared so submit can be pressed again in the new session.
        submitButtonAlreadyClicked = false;
        isRegularscreenSwitch = false;






        rl_main_thankyoupage.setVisibility(View.GONE);
        resetThankyoupageBackground();


        // Re-armed here. The language-screen branch below may call clearAutoScreenHandler
        // afterwards, and that call runs last.
        if(IsAutoScrollForm) {
            reSetAutoScreenhandler();
        }

        // When IsLangChangeButton is true, none of the language buttons change visibility and the
        // language screen is never shown here.
        if(!IsLangChangeButton) {
            if (IsLangChangeButtonAndScreenBoth) {
                if (IsLangChangeButtonOnFeedbackForm) {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);

                } else {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                }

                if (IsLangChangeButtonOnIntro) {
                    changelangintro.setVisibility(View.VISIBLE);
                } else {
                    changelangintro.setVisibility(View.GONE);
                }
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                changelangintro.setVisibility(View.GONE);
            }

            if (IsFormHaveMoreThanOneLangAssigned) {
                initLangpagebackground();
                rl_language_screen.setVisibility(View.VISIBLE);
                isLanguageScreenVisible = true;
                // Runs after reSetAutoScreenhandler above, so it has the final say while the
                // language screen is up.
                clearAutoScreenHandler();

            }
        }
    }

    /**
     * Same reset as restartForm(). It calls CallFromOnresume(true), does not remove idle callbacks
     * and does not touch haveToSetTimeOnUserIntrac.
     */
    public void restartForm(boolean fromOnResume) {

        //Default values needed to be set.
        otpScreenLayout.reset();
        isOtpShown = false;
        isIntroShown = false;

        layout_main.setVisibility(View.VISIBLE);


        if(IsAutoScrollForm) {

            if (showIntropage || ShowThankyouPage) {
                // Set animations to null
                frameLayoutScreens.setInAnimation(null);
                frameLayoutScreens.setOutAnimation(null);
            }
        }else{
            frameLayoutScreens.setInAnimation(null);
            frameLayoutScreens.setOutAnimation(null);
        }

        //set first screen
        frameLayoutScreens.setDisplayedChild(0);

        //set BG of first screen.
        if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
            ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());

        }  else if(screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")){
            ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
        } else{

            setBackgroundToDefault();
        }


        pageCount = 1;

        rlMainIntro.setVisibility(View.GONE);
        resetIntropageBackground();

        //get form loading time.
        feedbackFormLoadingTime = getCurrentDateTime();

        viewPagerCountDots = 0;
        reSetNextFormViews(viewPagerCountDots);
        reSetFieldOutPutMap();
        setLocale();
        UpdateFormLanguage(LangCode);


        CallFromOnresume(true);


        setCurrentScreenPosition(0);
        creatsDots(viewPagerCountDots);

        submitButtonAlreadyClicked = false;
        isRegularscreenSwitch = false;






        rl_main_thankyoupage.setVisibility(View.GONE);
        resetThankyoupageBackground();


        if(IsAutoScrollForm) {
            reSetAutoScreenhandler();
        }

        if(!IsLangChangeButton) {
            if (IsLangChangeButtonAndScreenBoth) {
                if (IsLangChangeButtonOnFeedbackForm) {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);

                } else {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                }

                if (IsLangChangeButtonOnIntro) {
                    changelangintro.setVisibility(View.VISIBLE);

                } else {
                    changelangintro.setVisibility(View.GONE);
                }
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                changelangintro.setVisibility(View.GONE);
            }

            if (IsFormHaveMoreThanOneLangAssigned) {
                initLangpagebackground();
                rl_language_screen.setVisibility(View.VISIBLE);
                isLanguageScreenVisible = true;
                clearAutoScreenHandler();

            }
        }
    }

    public void gotoDashboard(){
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        // Set before finish() so the flag is already true while the activity tears down.
        isRegularscreenSwitch=true;
        finish();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, later getIntent() calls would still return the intent that first launched
        // the activity.
        setIntent(intent);
    }

    /**
     * Returns -1 when screenNumber is not in viewFlipperIndexList.
     */
    public int getViewFlipperIndex(int screenNumber){
        Log.d("viewflip",viewPagerCountDots+"  "+viewPagerIndex);
        return viewFlipperIndexList.indexOf(screenNumber);
    }


    /**
     * Returns the flipper index of the first screen holding an input view whose mongoId matches.
     * With a null or empty mongoId, or no match, it falls back to screenNumber - 1 (screen 3 gives
     * index 2).
     */
    public int getViewFlipperIndex(int screenNumber,String mongoId){

        int viewFlipperIndex = screenNumber - 1;
        boolean isfound = false;
        if (TextUtils.isEmpty(mongoId) == false && screen_layouts.size()>0) {
            for (int screenlayoutpositon = 0; screenlayoutpositon < screen_layouts.size(); screenlayoutpositon++) {
                ScreenLayouts layout = (ScreenLayouts) screen_layouts.get(screenlayoutpositon);
                LinearLayout elementsLinearlayout = (LinearLayout) layout.getTag();
                for (int linearchilindex = 0; linearchilindex < elementsLinearlayout.getChildCount(); linearchilindex++) {
                    View customview = elementsLinearlayout.getChildAt(linearchilindex);
                    // Views are matched by exact class name, so a subclass of any listed view is
                    // never matched. Each layout's tag must be a LinearLayout holding the screen's
                    // elements.
                    if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")
                            || customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                            ){
                        // First match wins. The break leaves the child loop and the isfound check
                        // below leaves the screen loop.
                        if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") &&
                                ((CustomLayoutEditTextFeedbackForm) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        } else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") &&
                                ((DatePickerView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        } else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") &&
                                ((CheckBoxLayoutView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        } else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") &&
                                ((RatingView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }  else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") &&
                                ((CustomSliderView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        } else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") &&
                                ((CustomDropDownView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") &&
                                ((CustomPhoneNumberInputView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") &&
                                ((RankingView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") &&
                                ((BoxRankingView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") &&
                                ((CustomTextView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        } else if (customview.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView") &&
                                ((CustomCameraView) customview).getMongoId().equals(mongoId)){
                            viewFlipperIndex = screenlayoutpositon;
                            isfound = true;
                            break;

                        }

                    }
                }

                if(isfound){
                    break;
                }
            }



        }
        if(isfound == false){
            viewFlipperIndex = screenNumber - 1;
        }
        return viewFlipperIndex;
            }


    /**
     * Takes comma-separated screen numbers ("2,5" adds 2 and 5) and skips ones already listed. An
     * empty string does nothing. Spaces or non-digits (as in "2, 5") make parseInt throw
     * NumberFormatException.
     */
    public void setViewFlipperHideScreenIndexList(String screenNumber){
        if(!screenNumber.equalsIgnoreCase("")) {
            String[] arr = screenNumber.split(",");
            for (int i = 0; i < arr.length; i++) {
                if (!viewFlipperHideScreenIndexList.contains(Integer.parseInt(arr[i]))) {
                    viewFlipperHideScreenIndexList.add(Integer.parseInt(arr[i]));
                }
            }
        }
    }

    /**
     * Same input format as setViewFlipperHideScreenIndexList. Numbers not in the list are ignored.
     */
    public void removeElementFromHideList(String screenNumber){
        if(!screenNumber.equalsIgnoreCase("")) {
            String[] arr = screenNumber.split(",");
            for (int i = 0; i < arr.length; i++) {
                if (viewFlipperHideScreenIndexList.contains(Integer.parseInt(arr[i]))) {
                    // Integer.valueOf makes this remove(Object), which drops the screen number. A
                    // bare int would call remove(int) and drop whatever sits at that position
                    // instead.
                    viewFlipperHideScreenIndexList.remove(Integer.valueOf(Integer.parseInt(arr[i])));
                }
            }
        }
    }


    /**
     * Pops, so each call consumes one entry. Returns -1 once the stack is empty.
     */
    public int getNextScreenNumber(){
        if(nextScreenStack.isEmpty()){
            return -1;
        }else{
            int screenNumber = nextScreenStack.pop();
            return screenNumber;
        }
    }

    /**
     * Each configured text is a JSON object keyed by language code. The selected language is tried
     * first, then LangCode. If neither key exists, getString throws, the exception is caught, and
     * the view keeps its previous text.
     */
    public void UpdateIntroPageLang(String currentSelectedLang){

      try{
          // The button shows the first two letters in upper case ("en_US" gives "EN"). Codes of
          // two characters or fewer leave the button text as it was.
          if(currentSelectedLang.length() >2 ){
              changelangintro.setText(currentSelectedLang.substring(0,2).toUpperCase());
                }
            }catch (Exception ex){
          ex.printStackTrace();
            }

        if(!IntroPageData.getIntroUpperText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(IntroPageData.getIntroUpperText());

                if (jsonObject.has(currentSelectedLang)) {
                    // ":\\)" escapes the parenthesis for the regex, so every ":)" becomes the
                    // smiley1 string.
                    introUpperText.setText(jsonObject.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());

                } else {
                    introUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Runs after the language pick, on the text now shown, with field_output_map. It
                // is skipped when the map is null, and any failure leaves the text as is.
                if (!TextUtils.isEmpty(introUpperText.getText().toString()) && field_output_map != null) {
                    introUpperText.setText(Util.splitString(introUpperText.getText().toString(), field_output_map));
                }
            } catch (Exception ee) {
            }
        }

        if(!IntroPageData.getIntroBottomText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(IntroPageData.getIntroBottomText());

                if (jsonObject.has(currentSelectedLang)) {
                    introBottomText.setText(jsonObject.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());

                } else {
                    introBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Unlike the upper-text step, this runs even when no bottom text is configured, on
        // whatever the view already holds.
        try
        {
            if(!TextUtils.isEmpty(introBottomText.getText().toString()) && field_output_map != null)
            {
                introBottomText.setText(Util.splitString(introBottomText.getText().toString(), field_output_map));
            }

        }
        catch (Exception ee) {
        }


        if(!IntroPageData.getTextIWantToGiveFeedbackText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(IntroPageData.getTextIWantToGiveFeedbackText());

                if (jsonObject.has(currentSelectedLang)) {
                    giveFeedback.setText( jsonObject.getString(currentSelectedLang));

                } else {
                    giveFeedback.setText(jsonObject.getString(LangCode));

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!IntroPageData.getTextIDontWantToGiveFeedbackText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(IntroPageData.getTextIDontWantToGiveFeedbackText());

                if (jsonObject.has(currentSelectedLang)) {
                    dontGiveFeedback.setText( jsonObject.getString(currentSelectedLang));

                } else {
                    dontGiveFeedback.setText(jsonObject.getString(LangCode));

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same language lookup and LangCode fallback as the intro page. Button texts get no smiley
     * replacement and no field_output_map substitution.
     */
    public void UpdateFormElementLang(String currentSelectedLang){

        try {
            if (currentSelectedLang.length() > 2) {
                button_chngLang_activity_feed_back_multiple_screens.setText(currentSelectedLang.substring(0, 2).toUpperCase());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if(!feedBackFormMultipleScreens.getStyle().getButtonTextData().getSubmitButtonText().equalsIgnoreCase("")){
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getSubmitButtonText());

                if (jsonObject.has(currentSelectedLang)) {
                    button_done.setText(jsonObject.getString(currentSelectedLang));
                } else {

                    button_done.setText(jsonObject.getString(LangCode));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!feedBackFormMultipleScreens.getStyle().getButtonTextData().getPreviousArrowText().equalsIgnoreCase("")){
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getPreviousArrowText());

                if (jsonObject.has(currentSelectedLang)) {
                    text_view_back.setText(jsonObject.getString(currentSelectedLang));
                } else {

                    text_view_back.setText(jsonObject.getString(LangCode));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!feedBackFormMultipleScreens.getStyle().getButtonTextData().getNextArrowText().equalsIgnoreCase("")){
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getNextArrowText());

                if (jsonObject.has(currentSelectedLang)) {
                    text_view_next.setText(jsonObject.getString(currentSelectedLang));
                } else {

                    text_view_next.setText(jsonObject.getString(LangCode));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void UpdateThankyouPageLang(String currentSelectedLang){
        // Reset at the start of every call, before splitStringDroppingUnknown runs on either thank-you text.
        Util.isoptionalThankuText=false;

        if(!thankyouPageData.getThankUpperText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(thankyouPageData.getThankUpperText());

                if (jsonObject.has(currentSelectedLang)) {
                    // Thank-you texts are not trimmed, unlike the intro texts.
                    ThakyouUpperText.setText(jsonObject.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)));

                } else {
                    ThakyouUpperText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)));


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try
            {
                if(!TextUtils.isEmpty(ThakyouUpperText.getText().toString()) && field_output_map != null)
                {
                    // Thank-you texts go through splitStringDroppingUnknown, not the splitString used on the
                    // intro page.
                    ThakyouUpperText.setText(Util.splitStringDroppingUnknown(ThakyouUpperText.getText().toString(), field_output_map));
                }

            }catch (Exception ee)
            {
            }
        }




        if(!thankyouPageData.getThankBottomText().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(thankyouPageData.getThankBottomText());

                if (jsonObject.has(currentSelectedLang)) {
                    ThakyouBottomText.setText(jsonObject.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)));

                } else {
                    ThakyouBottomText.setText(jsonObject.getString(LangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs even when no bottom text is configured, like the intro bottom text.
        try
        {
            if(!TextUtils.isEmpty(ThakyouBottomText.getText().toString()) && field_output_map != null)
            {
                ThakyouBottomText.setText(Util.splitStringDroppingUnknown(ThakyouBottomText.getText().toString(), field_output_map));
            }

        }
        catch (Exception ee) {
        }

    }

    // Updating the labels of fields and subtexts in piping by passing the screen layout position

    public void UpdateFormLabletextInPiping(int position) {

        // The screen's tag is expected to be its innermost LinearLayout. Any other tag type makes
        // this cast throw ClassCastException.
        LinearLayout innerMostLayout = (LinearLayout) screen_layouts.get(position).getTag();

        // Every ScreenLayouts must carry an R.id.isDoubleColumn tag, because toString() on a
        // missing tag throws. Any value other than "yes" (case ignored) counts as single column.
        if (screen_layouts.get(position).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            // On double-column screens, only direct LinearLayout children are treated as columns,
            // and their own children are the fields. A field placed directly in innerMostLayout is
            // skipped here.
            for (int i = 0; i < innerMostLayout.getChildCount(); i++) {

                if (innerMostLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout single_column_ll = (LinearLayout) innerMostLayout.getChildAt(i);
                    for (int j = 0; j < single_column_ll.getChildCount(); j++) {

                        // The match is on the exact runtime class name, so a subclass of one of
                        // these views is not picked up and is skipped silently. A view type added
                        // to the inner chain must also be added here, or it never reaches the
                        // chain.
                        if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                                ((CustomLayoutEditTextFeedbackForm) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomLayoutEditTextFeedbackForm) single_column_ll.getChildAt(j)).updatesubTextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                ((DatePickerView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((DatePickerView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                ((CheckBoxLayoutView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CheckBoxLayoutView) single_column_ll.getChildAt(j)).updateSubextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                ((RatingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((RatingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                ((CustomSliderView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomSliderView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                ((CustomDropDownView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomDropDownView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                ((CustomPhoneNumberInputView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomPhoneNumberInputView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                ((RankingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((RankingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                ((BoxRankingView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((BoxRankingView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                ((CustomTextView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                            } else if (single_column_ll.getChildAt(j).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                ((CustomCameraView) single_column_ll.getChildAt(j)).updateLabletextInPiping();
                                ((CustomCameraView) single_column_ll.getChildAt(j)).updateSubtextInPiping();
                            }
                        }
                    }
                }
            }
        } else {
            // On single-column screens, the fields are direct children. A nested LinearLayout is
            // not searched, so fields inside it are not refreshed.
            for (int i = 0; i < innerMostLayout.getChildCount(); i++) {
                // Exact class-name match as in the double-column branch. A new field view must be
                // listed both here and in the inner chain below.
                if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                    if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(i)).updatesubTextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        ((DatePickerView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((DatePickerView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        ((CheckBoxLayoutView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CheckBoxLayoutView) innerMostLayout.getChildAt(i)).updateSubextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                        ((RatingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((RatingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        ((CustomSliderView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomSliderView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        ((CustomDropDownView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomDropDownView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        ((RankingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((RankingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        ((BoxRankingView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((BoxRankingView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                        ((CustomTextView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                    } else if (innerMostLayout.getChildAt(i).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        ((CustomCameraView) innerMostLayout.getChildAt(i)).updateLabletextInPiping();
                        ((CustomCameraView) innerMostLayout.getChildAt(i)).updateSubtextInPiping();
                    }
                }
            }

        }

    }

    // Updating the labels in form elements

    public void UpdateFormLanguage(String lang) {
        // These four labels are read from resources rather than from lang, so they show the right
        // language only after the resource configuration has switched.
        testformtextview_feedbackform.setText(getResources().getString(R.string.test_form));
        button_exit_intropage.setText(getResources().getString(R.string.Exit));
        button_exit_thankyoupage.setText(getResources().getString(R.string.Exit));
        button_exit_language.setText(getResources().getString(R.string.Exit));
        // Stored before the page and field updates run, so the new language is already recorded
        // while they execute.
        currentSelectedLang = lang;
        UpdateIntroPageLang(lang);
        UpdateThankyouPageLang(lang);
        UpdateFormElementLang(lang);
        // Walks the same screen structure as UpdateFormLabletextInPiping, but calls
        // updateLabletext(lang) instead of the piping updates.
        for (int i = 0; i < screen_layouts.size(); i++) {
            LinearLayout innerMostLayout = (LinearLayout) screen_layouts.get(i).getTag();
            if (screen_layouts.get(i).getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int z = 0; z < innerMostLayout.getChildCount(); z++) {
                    if (innerMostLayout.getChildAt(z) instanceof LinearLayout) {
                        LinearLayout single_column = (LinearLayout) innerMostLayout.getChildAt(z);
                        for (int k = 0; k < single_column.getChildCount(); k++) {

                            // Same exact class-name gate as in UpdateFormLabletextInPiping. Both
                            // methods must list the same view types, or a field would refresh its
                            // piped text but not its language, or the other way round.
                            if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                                    ((CustomLayoutEditTextFeedbackForm) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    ((DatePickerView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    ((CheckBoxLayoutView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    ((RatingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    ((CustomSliderView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    ((CustomDropDownView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    ((CustomPhoneNumberInputView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    ((RankingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    ((BoxRankingView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                    ((CustomTextView) single_column.getChildAt(k)).updateLabletext(lang);
                                } else if (single_column.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                    ((CustomCameraView) single_column.getChildAt(k)).updateLabletext(lang);
                                }

                            }

                        }
                    }
                }

            } else {
                for (int k = 0; k < innerMostLayout.getChildCount(); k++) {

                    // Exact class-name gate for single-column screens. Keep it in step with the
                    // double-column list above.
                    if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") || innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {

                            ((CustomLayoutEditTextFeedbackForm) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            ((DatePickerView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            ((CheckBoxLayoutView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            ((RatingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            ((CustomSliderView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            ((CustomDropDownView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            ((CustomPhoneNumberInputView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            ((RankingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            ((BoxRankingView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                            ((CustomTextView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        } else if (innerMostLayout.getChildAt(k).getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                            ((CustomCameraView) innerMostLayout.getChildAt(k)).updateLabletext(lang);
                        }
                    }
                }

            }
        }

    }

    // Set the locale from LangCode and refresh the feedback form configuration

    public void setLocale() {
        String[] separated = LangCode.split("_");
        getResources().getBoolean(R.bool.is_right_to_left);
        Configuration config = new Configuration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Locale locale;
        // LangCode must hold at least two parts split on "_", or separated[1] throws
        // ArrayIndexOutOfBoundsException. Any part after the second is ignored. When language and
        // region match ignoring case, only the language is kept: "de_DE" gives Locale("de"), while
        // "en_US" gives Locale("en", "US").
        if (separated[0].equalsIgnoreCase(separated[1])) {
            locale = new Locale(separated[0]);
        } else {
            locale = new Locale(separated[0], separated[1]);
        }

        // setLocale and setLayoutDirection on Configuration exist only from API 17.
        // Locale.setDefault also runs only in this branch, so below API 17 the JVM default locale
        // keeps its old value and only the resources change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // For android api level 17 & above...
            Locale.setDefault(locale);
            config.setLocale(locale);
            // Takes the layout direction from the locale, so a right-to-left language mirrors the
            // layout once the configuration is applied.
            config.setLayoutDirection(locale);
        } else {
            // Below API 17 only the public locale field is available. The layout direction is not
            // set on this path.
            config.locale = locale;
        }
        getResources().updateConfiguration(config, dm);
        getResources().getBoolean(R.bool.is_right_to_left);
        // Applies LangCode to the already built form after the resources have switched, so strings
        // read afterwards come from the new locale.
        updateConfigurationFeedbackForm(LangCode);
    }
    public void setLocalefromOncreate() {

        // LangCode can be null at this point, and a null value leaves the current resource locale
        // unchanged. setLocale has no such guard.
        if (LangCode==null){
            return;
        }
        String[] separated = LangCode.split("_");
        Configuration config = new Configuration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Locale locale;

        // Same split rule as setLocale: "de_DE" becomes Locale("de") and "en_US" becomes
        // Locale("en", "US"). A value without "_" throws here, because only null is screened out
        // above.
        if (separated[0].equalsIgnoreCase(separated[1])) {
            locale = new Locale(separated[0]);
        } else {
            locale = new Locale(separated[0], separated[1]);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // For android api level 17 & above...
            Locale.setDefault(locale);
            config.setLocale(locale);
            config.setLayoutDirection(locale);
        } else {
            config.locale = locale;
        }

        // Unlike setLocale, this only updates the resources. It does not call
        // updateConfigurationFeedbackForm.
        getResources().updateConfiguration(config, dm);


    }
    /**
     * Sets the decor view to follow the locale's direction, so a left-to-right locale stays
     * left-to-right. Below API 17 it does nothing, because setLayoutDirection is unavailable
     * there.
     */
    private void forceRTLIfSupported()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }


	public void updateConfigurationFeedbackForm(String feedbackLang) {

		boolean isRtoL = getResources().getBoolean(R.bool.is_right_to_left);

		// setLayoutDirection and setTextDirection exist only from API 17, so older devices keep
		// the default direction and button labels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			try {
				if (isRtoL) {
					setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, gestures);
					// In right-to-left layouts the two buttons swap sides when mirrored, so their
					// symbols are swapped too and each arrow still points the way it moves.
					button_previous.setText(getResources().getString(R.string.next_btn_symble));
					button_next.setText(getResources().getString(R.string.back_btn_symble));
				} else {
					setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, gestures);
					button_previous.setText(getResources().getString(R.string.back_btn_symble));
					button_next.setText(getResources().getString(R.string.next_btn_symble));
				}

			}catch (Exception e){
				e.printStackTrace();
			}


	}

	// Applies the layout direction recursively to every child of the given group
	private void setLayoutDirectionOfView(int isRtoL, ViewGroup vg) {
		// A missing root is a no-op, so this can run before the gesture overlay exists.
		if (vg == null) {
			return;
		}

		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			// Values other than RTL or LTR change nothing, but children are still invalidated and
			// walked.
			if(isRtoL==View.LAYOUT_DIRECTION_RTL) {
				child.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
				// Text fields use FIRST_STRONG so typed text takes its direction from its own
				// first strong character, not from the layout.
				if (child instanceof EditText||child instanceof AutoCompleteTextView)
				child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);

			}else if (isRtoL==View.LAYOUT_DIRECTION_LTR) {
				child.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
				if (child instanceof EditText||child instanceof AutoCompleteTextView)
					child.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
			}
			child.invalidate();
			if (child instanceof ViewGroup) {
				// Recurses into nested groups, so every descendant is covered, not just direct
				// children.
				setLayoutDirectionOfView(isRtoL, (ViewGroup) child);
			}
		}
	}

	/**
	 * Closes any open dropdown on this page and every later page, then scrolls each of those pages
	 * back to the top. If pageNumber is at or past the last page, nothing happens.
	 */
	public void hideDropDownView(int pageNumber) {

		for (int i = pageNumber; i < screen_layouts.size(); i++) {
			LinearLayout layout = (LinearLayout) screen_layouts.get(i);
			LinearLayout ll = (LinearLayout) layout.getTag();
			// Every page must carry the isDoubleColumn tag; a missing tag throws here.
			if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

				for (int k = 0; k < ll.getChildCount(); k++) {

					if (ll.getChildAt(k) instanceof LinearLayout) {
						LinearLayout child = (LinearLayout) ll.getChildAt(k);

						for (int j = 0; j < child.getChildCount(); j++) {
							View view = (View) child.getChildAt(j);

							// Views match by exact class name, so subclasses of these field views
							// are not picked up. Of the listed types, only CustomDropDownView is
							// acted on.
							if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

									|| view.getClass().getName()
									.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
									|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
								if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
									((CustomDropDownView) view).hideDropDownView();

							}

						}
					}
				}
			} else {

				for (int k = 0; k < ll.getChildCount(); k++) {
					View view = (View) ll.getChildAt(k);

					if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

							|| view.getClass().getName()
							.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
							|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
							((CustomDropDownView) view).hideDropDownView();

					}

				}


			}
			// The scroll reset applies only when the field container sits directly inside a
			// CustomScrollView.
			if(ll.getParent() instanceof CustomScrollView){
				CustomScrollView view = (CustomScrollView) ll.getParent();
				view.scrollTo(0,0);
			}
		}

	}


	/**
	 * Makes each field on one page re-run its own setLogic. pageNumber must be a valid index into
	 * screen_layouts.
	 */
	public void applyHideLogic(int pageNumber) {

		LinearLayout layout = (LinearLayout) screen_layouts.get(pageNumber);
		LinearLayout ll = (LinearLayout) layout.getTag();
		// Same one-level or two-level layout walk as hideDropDownView.
		if (layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

			for (int k = 0; k < ll.getChildCount(); k++) {

				if (ll.getChildAt(k) instanceof LinearLayout) {
					LinearLayout child = (LinearLayout) ll.getChildAt(k);

					for (int j = 0; j < child.getChildCount(); j++) {

						View view = (View) child.getChildAt(j);

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

								|| view.getClass().getName()
								.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
								|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
							if (view.getClass().getName()
									.equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
								((CustomDropDownView) view).setLogic();

						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
							((CheckBoxLayoutView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
							((RatingView) view).setLogic();

						}

						if (view.getClass().getName()
								.equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
							((CustomLayoutEditTextFeedbackForm) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
							((DatePickerView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
							((CustomPhoneNumberInputView) view).setLogic();
						}

						if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
							((CustomSliderView) view).setLogic();
						}

					}
				}
			}
		} else {
			for (int k = 0; k < ll.getChildCount(); k++) {

				View view = (View) ll.getChildAt(k);

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")

						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")

						|| view.getClass().getName()
						.equals("com.renlerex.feedback.custom_views.CustomDropDownView")
						|| view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
					if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView"))
						((CustomDropDownView) view).setLogic();

				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
					((CheckBoxLayoutView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
					((RatingView) view).setLogic();

				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
					((CustomLayoutEditTextFeedbackForm) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
					((DatePickerView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
					((CustomPhoneNumberInputView) view).setLogic();
				}

				if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
					((CustomSliderView) view).setLogic();
				}

			}

		}

	}





	/**
	 * Falls back to a single space when ANDROID_ID is null. The submit path trims it, so an empty
	 * string is sent instead.
	 */
	public String getDeviceId(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId != null) {
			return deviceId;
		} else {
			return " ";
		}
	}



	/**
	 * A configuration change reloads resources with the system locale, so the form's locale is put
	 * back here. CurrentLocale must be set by then.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		setLocaleFromOnresume(CurrentLocale);

		System.out.println("ConfigurationChanged");
	}

	/**
	 * Sends the answers found within the given page and view bounds. Nothing is sent or counted
	 * when both the customer part and the feedback part are empty. In test mode the request is
	 * built but never sent, and no counters are stored.
	 */
	public void SubmitSingleScreen(int PageNo,int ViewCount) {
		try {

			if (this.getCustomerDataForSubmitwithBounds(PageNo,ViewCount, screen_layouts).length() == 0
					&& this.getFeedBackDataForSubmitWithBounds(PageNo,ViewCount, screen_layouts).length() == 0) {
				return;
			}
			if(testMode==null) {
				DateAndTimeFeedBackTakenAt dateObj = this.getCurrentDataTime_forFeedBackTakenAt();
				PreferenceManager.getInstance().putString("Date_feedback_taken_at"+surveyID, dateObj.getDate());
				PreferenceManager.getInstance().putString("time_feedback_taken_at"+surveyID, dateObj.getTime());

				// Only the text before the first space of the date is kept, whatever the variable
				// name says.
				String todayDateinDdMmyyyyH_M_S_Format = dateObj.getDate().split(" ")[0];
				// The daily counter is stored as "count~date", default "0~0", so the first submit
				// for a survey stores 1. Example: "4~x" becomes "5~" followed by today's date
				// part. A non-numeric count throws, and the outer catch drops the whole submit.
				int FeedbackLimitCount = Integer.parseInt(PreferenceManager.getInstance().getString("feedbacks_taken_today"+surveyID,"0~0").split("~")[0]);
				FeedbackLimitCount += 1;
				PreferenceManager.getInstance().putString("feedbacks_taken_today"+surveyID, String.valueOf(FeedbackLimitCount) + "~" + todayDateinDdMmyyyyH_M_S_Format);
			}

			String timeZoneName = TimeZone.getDefault().getID();
			FormLanguageCode = currentSelectedLang;

			// Old keys are removed before they are added again, so submitting another screen
			// replaces the previous values instead of keeping both.
			FinalDataForSubmit.deleteObjectInJSON("CustomerDetails");
			FinalDataForSubmit.deleteObjectInJSON("FeedbackFormDetails");
			FinalDataForSubmit.deleteObjectInJSON("ServerLanguageCode");
			FinalDataForSubmit.deleteObjectInJSON("FormLanguageCode");
			FinalDataForSubmit.addObjectInJSON("CustomerDetails",
					this.getCustomerDataForSubmitwithBounds(PageNo,ViewCount, screen_layouts));
			FinalDataForSubmit.addObjectInJSON("ServerLanguageCode", ServerLanguageCode);
			FinalDataForSubmit.addObjectInJSON("FormLanguageCode", FormLanguageCode);
			FinalDataForSubmit.addObjectInJSON("FeedbackFormDetails",
					this.getFeedBackDataForSubmitWithBounds(PageNo,ViewCount, screen_layouts));

			// The bounded data getters run a second time here, so the payload is rebuilt rather
			// than taken from the emptiness check above.
			HashMap reqdata = new HashMap<>();
			reqdata.put("Data", FinalDataForSubmit.getJson());

			reqdata.put(Constant.KEYWORD, "FeedbackSubmit");
			reqdata.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));

			reqdata.put(Constant.BRANCH_ID, branchID);
			reqdata.put(Constant.BRAND_ID, brandID);
			reqdata.put("MaxWeightValue", "10");
			String s = android.os.Build.SERIAL;
			reqdata.put(Constant.UNIQUE_DEVICE_ID, s.trim());
			reqdata.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
			reqdata.put("LoginUserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
			reqdata.put("OnSubmitDateTime", this.getCurrentDateTimeWithMilli());
			reqdata.put("StartTimeFeedBack", introPagrLoadingTime);
			reqdata.put("StartTimeFeedBackFormFill", feedbackFormLoadingTime);
			reqdata.put(Constant.TIME_ZONE, timeZoneName);
			reqdata.put(Constant.SURVEY_ID, surveyID);
			reqdata.put(Constant.UNIQUE_ID, getDeviceId(this).trim());
			reqdata.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));

			reqdata.put(Constant.BATTERY_LEVEL, batteryLevel(this));
			reqdata.put(Constant.IS_CHARGER_PLUGGED_IN, IsChargerPluggedIn(this));

			PreferenceManager.getInstance().getString("auto_sync_state", "");
			// The stored sync state is not used; the sync type is always sent as Auto
			reqdata.put("SyncType", "Auto");

			// Device related data

			reqdata.put(Constant.DEVICE_NAME, Build.MODEL.trim());
			reqdata.put(Constant.DEVICE_SERIAL_NUMBER, UtilityFunctions.getDeviceSerial());
			reqdata.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
			reqdata.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE.trim());
			reqdata.put(Constant.DEVICE_MODEL, Build.MODEL.trim());
			reqdata.put(Constant.DEVICE_BRAND, Build.BRAND.trim());
			reqdata.put(Constant.KEY_LATITUDE, "0.0");
			reqdata.put(Constant.KEY_LONGITUDE, "0.0");
			reqdata.put(Constant.LOCATION_OF_DEVICE, "");
			reqdata.put(Constant.APP_VERSION, UtilityFunctions.getAppVersionName(this));
			reqdata.put(Constant.APP_VERSION_CODE, UtilityFunctions.getAppVersionCode(this));
			reqdata.put(Constant.DEVICE_TYPE, Constant.ANDROID);
			reqdata.put("NetworkType", get_network());
			reqdata.put("DevicePlatform", Constant.ANDROID);


			// A screen_type resource equal to the Android constant marks a phone build. Any other
			// value is reported as a tablet.
			if (getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {

				reqdata.put(Constant.DEVICE_CATEGORY, Constant.MOBILE);

			} else {

				reqdata.put(Constant.DEVICE_CATEGORY, Constant.TABLET);

			}

			reqdata.put(Constant.IP_ADDRESS, UtilityFunctions.getLocalIpAddress());
			// long + String concatenates the text, it does not add numbers. Example: 123 and "42"
			// give "12342".
			reqdata.put("RequestID", System.currentTimeMillis()
					+ PreferenceManager.getInstance().getString("DevicetblId", "not available"));


			// Only real submissions reach the server and start the auto-sync service.
			if(testMode==null) {
				mFeedbackFormViewModel.hitSubmitFinalDataApi(reqdata, this, getBaseContext());
				startAutoSyncService();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}



	/**
	 * Builds a fresh Configuration that carries only the locale and applies it to the app
	 * resources. From API 17 the default locale and the layout direction follow the locale too.
	 */
	private void setLocaleFromOnresume(Locale mCurrentLocale) {

		Configuration cf = new Configuration();
		DisplayMetrics dm = getResources().getDisplayMetrics();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Locale.setDefault(mCurrentLocale);
			cf.setLocale(mCurrentLocale);
			cf.setLayoutDirection(mCurrentLocale);
		} else {
			cf.locale = mCurrentLocale;
		}

		getResources().updateConfiguration(cf, dm);
	}



	/**
	 * Mobile data reports its subtype name instead. No network, a disconnected one, or any other type
	 * gives "UNKNOWN".
	 */
	public String get_network() {
		NetworkInfo networkinfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (networkinfo != null && networkinfo.isConnectedOrConnecting())
			if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI)
				return "WIFI";
			else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE)
				return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
						.getSubtypeName();
		return "UNKNOWN";
	}

  

    /**
     * Works on the screen at index _po, so _po must be a valid index into screen_layouts. Screens
     * with several fields are left alone.
     */
    public void openKeyboardIfFirstAndOnlyFieldIsEditTextOnScreen(int _po) {

        LinearLayout _layout = screen_layouts.get(_po);

        if (((ScreenLayouts) _layout).isScreenHaveMoreThanOneField()) {
            return;
        }

        // The content container is kept as the screen layout's default tag.
        LinearLayout _contentLayout = (LinearLayout) _layout.getTag();
        // Every screen layout must carry the isDoubleColumn tag, because toString() is called on
        // it directly. Double-column screens wrap each field in its own LinearLayout, so the field
        // is the first child of each wrapper. Single-column screens hold the field directly as the
        // first child.
        if (_layout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
            for (int i = 0; i < _contentLayout.getChildCount(); i++) {
                if (_contentLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout _linearLayout = (LinearLayout) _contentLayout.getChildAt(i);

                    View _view = _linearLayout.getChildAt(0);

                    // Exact class names are compared, so subclasses of these views do not match.
                    if (_view != null && (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                            || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView"))) {
                        if (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            // no field type opens the keyboard automatically
                        }
                    }
                }
            }
        } else {
            View _view = _contentLayout.getChildAt(0);

            if (_view != null && (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                    || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || _view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView"))) {
                if (_view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                    // no field type opens the keyboard automatically
                }
                return;
            }
        }
    }

    public static String batteryLevel(Context context) {
        // Passing a null receiver only reads the last sticky battery broadcast. Nothing is
        // registered, so nothing needs unregistering.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Integer percentage of the full scale, rounded down: level 45 with scale 50 gives "90",
        // and level 7 with scale 9 gives "77". If the level extra is absent the result is "0". If
        // the scale extra is absent, 100 is used, so the level is returned as is.
        return String.valueOf(level * 100 / scale);
    }

    public static String IsChargerPluggedIn(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
        // The wireless plug constant exists only from API 17, so it is checked only above
        // JELLY_BEAN. On older devices only AC and USB count as charging.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            isCharging = isCharging || (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        // Returned as the strings "1" and "0" rather than a boolean.
        if (isCharging) {

            return "1";
        } else {

            return "0";
        }
    }

    /**
     * Does nothing while the view model is not yet created.
     */
    public void sendSurveyStatus(String status) {
        if (mFeedbackFormViewModel != null) {
            mFeedbackFormViewModel.hitSurveyStatusAPI(status, branchID, surveyID);
        }
    }

    @Override
    public void OnOkAlertClick(OkButtonActions okButtonActions) {
        // Any other action is ignored.
        switch (okButtonActions) {
            case device_deactivated:
                onGneralSignOutConferm();
                break;
        }
    }

    /**
     * Order matters here. The lock flag is removed and credentials are cleared, which sends the
     * LOG_OUT status using the current branch and survey. Only then is the login screen started
     * and this activity finished.
     */
    public void onGneralSignOutConferm() {

        PreferenceManager.getInstance().remove(StaticVariables.IS_APP_LOCKED);
        clearLoginCredentials();
        Intent intent = new Intent(FeedbackFormActivity.this, LoginActivity.class);
        startActivity(intent, null);
        finish();
    }

    private void clearLoginCredentials() {
        // Sent before the server preference is rewritten.
        sendSurveyStatus(StaticVariables.LOG_OUT);

        String app_server_url = PreferenceManager.getInstance().getString(StaticVariables.API_URL);
        // Exact string match; any other stored URL selects APISERVERHOST.
        if (app_server_url.equals("https://e.surveyhost.example")) {
            putServerNameInPref(StaticVariables.APISERVERHOSTEN);
        } else {
            putServerNameInPref(StaticVariables.APISERVERHOST);
        }
    }

    private void putServerNameInPref(String val) {
        PreferenceManager.getInstance().putString("app_url", val);

    }

    @Override
    public void onResponse(int responseCode, String responseStatus, boolean isNetworkError, String message, boolean isDeviceDeactivated, String responseReturnStatement, String errorMessage) {
        Log.d("reponsecv",""+responseReturnStatement);
        // Only device deactivation raises an alert. The alert cannot be cancelled, so its OK
        // button is the only way out, and that leads to OnOkAlertClick and sign-out.
        if (isDeviceDeactivated) {
            OkMessageAlert okMessageAlert = new OkMessageAlert(this, message, true, OkButtonActions.device_deactivated);
            okMessageAlert.setCancelable(false);
            okMessageAlert.show();
        }
    }
 public void sendDeviceSessionLogToServer(long sessionId, String sessionStatus) {
        // Skipped for template previews and when no user is logged in.
        if (IsPreviewTemplate || PreferenceManager.getInstance().getString("LoginUser_Id", null) == null) {
            return;
        }
        // Created on demand, because this can be called before the view model exists.
        if (mFeedbackFormViewModel == null) {
            initializeViewModel();
        }
        mFeedbackFormViewModel.hitSubmitDeviceUpTimeApi(sessionId, sessionStatus, branchID, surveyID);
    }

    public void insertSessionLogToDb(long sessionId, String sessionStatus) {

        HashMap<String, String> submitData = new HashMap<>();
        submitData.clear();
        try {

            submitData.put("UserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
            submitData.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
            submitData.put("BranchId", branchID);
            // Falls back to "not available" when the device id was never stored.
            submitData.put("DevicetblId", PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            submitData.put("StartTime", PreferenceManager.getInstance().getString(StaticVariables.ACTIVE_START_TIME, null));
            submitData.put("EndTime", getCurrentDateTime());
            submitData.put("Token", PreferenceManager.getInstance().getString("Token", null));
            submitData.put("FeedbackFormId", surveyID);
            submitData.put("TotalUpTime", "");
            submitData.put("SessionId", Long.toString(sessionId));
            submitData.put("SessionStatus", sessionStatus);

            // Same guard as in sendDeviceSessionLogToServer. The map is built first but discarded
            // when the guard returns.
            if (IsPreviewTemplate || PreferenceManager.getInstance().getString("LoginUser_Id", null) == null) {
                return;
            }
            mFeedbackFormViewModel.insertSessionLogToDbTask(submitData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is image capture and request 200 is video recording. For video, only non-OK
        // results are handled here.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                // successfully captured the image
                // display it in image view
                try {
                    // Reads the shared photoURI that the camera view sets before starting the
                    // capture.
                    Bitmap bitmap = Util.handleSamplingAndRotationBitmap(FeedbackFormActivity.this, CustomCameraView.photoURI);
                    if (cameraViewHashMap != null) {
                        // fieldId selects which camera field receives the image.
                        cameraViewHashMap.get(fieldId).setImage(bitmap);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(),
                        "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == 200 && resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                // user cancelled video recording
                Toast.makeText(getApplicationContext(),
                        "User cancelled video recording", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to record video
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to record video", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onUserActionAuthenticateSuccess() {
        // pageCount picks the screen the authenticated exit came from. Any value other than 0, 1
        // or 2 does nothing and the activity stays open.
        switch (pageCount) {
            case 0:
                // In test mode the exit action is not logged, but the status update and finish
                // still happen.
                if (testMode == null) {
                    try {
                        // Without a "submit_data" extra the action is logged as "kiosk". Otherwise
                        // it uses the FieldValue of the first ServerDetails entry.
                        if (getIntent().getStringExtra("submit_data") == null) {
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.dont_want_to_give_feedback, surveyID, brandID, branchID);
                            }
                        } else {
                            ///for staff
                            JSONObject staffIntro = new JSONObject(getIntent().getStringExtra("submit_data"));
                            JSONArray staffIntrojsonArray = staffIntro.getJSONArray("ServerDetails");
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask(staffIntrojsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime,
                                        ActionPerformed.dont_want_to_give_feedback, surveyID, brandID, branchID);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure only skips the logging call; the status update and
                        // finish below still run.
                        e.printStackTrace();
                    }

                }
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                // Set before finish() so the flag is already true when the lifecycle callbacks
                // that follow finish() run.
                isRegularscreenSwitch = true;
                finish();
                break;
            case 1:
                if (testMode == null) {
                    try {
                        if (getIntent().getStringExtra("submit_data") == null) {
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("submit_data"));
                            JSONArray jsonArray = jsonObject.getJSONArray("ServerDetails");
                            if (mFeedbackFormViewModel != null) {
                                mFeedbackFormViewModel.callTask(jsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_form_gesture, surveyID, brandID, branchID);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // kill all handler for inactive app

                _idleHandlerfeedbackform.removeCallbacks(_idleRunnablefeedbackform);
                // Pending idle and auto-change callbacks are removed so they cannot fire after
                // this activity has finished.
                _autoScreenChangeHandlerfeedbackform.removeCallbacks(_autoScreenChangeRunnablefeedbackform);
                if (inactiveAppdialog != null) {
                    inactiveAppdialog.hide();
                }
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                isRegularscreenSwitch = true;
                finish();
                break;
            case 2:
                // Only the thank-you timer is pending on this screen.
                _idleHandlerthankyou.removeCallbacks(_idleRunnablethankyou);
                sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
                isRegularscreenSwitch = true;
                finish();
                break;
        }
    }
    /**
     * Same exit sequence as case 0 of onUserActionAuthenticateSuccess, but logged as
     * Staff_intro_gesture.
     */
    public void OngesturePerformeOfLanguageScreen() {
        if (testMode == null) {
            try {
                if (getIntent().getStringExtra("submit_data") == null) {
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask("kiosk", introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                    }
                } else {
                    ///for staff
                    JSONObject staffIntro = new JSONObject(getIntent().getStringExtra("submit_data"));
                    JSONArray staffIntrojsonArray = staffIntro.getJSONArray("ServerDetails");
                    if (mFeedbackFormViewModel != null) {
                        mFeedbackFormViewModel.callTask(staffIntrojsonArray.getJSONObject(0).getString("FieldValue"), introPagrLoadingTime, feedbackFormLoadingTime, ActionPerformed.Staff_intro_gesture, surveyID, brandID, branchID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        isRegularscreenSwitch = true;
        finish();
    }
    /**
     * Styles the language screen from languagePageData: logo, upper and lower text, fonts, colors
     * and the exit button, then the background. Each styled part is skipped or left unchanged when
     * its value is empty or fails to parse.
     */
    private void initlanguageScreen() {
        // The logo is read from "<baseImagePath>/LanguagePageLogo_<surveyID>.png" only if that
        // file exists. The stream is closed in finally whether or not decoding works.
        File file = new File(baseImagePath + "/LanguagePageLogo_" + surveyID + ".png");
        if (file.exists()) {
            FileInputStream fileinputstream = null;
            try {
                fileinputstream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(fileinputstream, null, new BitmapFactory.Options());
                language_screen_logo.setImageBitmap(bitmap);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fileinputstream != null) {
                    try {
                        fileinputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The text is JSON keyed by language code. The current language is used, then
        // DefaulLangCode; if neither key exists, getString throws, and the text stays as it was.
        // Each ":)" becomes the smiley1 string.
        if (!languagePageData.getLanguageUpperText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageUpperText());
                if (LangName.has(currentSelectedLang)) {
                    languageUpperText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageUpperText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // Color.parseColor throws on an unknown color string; the catch leaves the earlier
            // color in place.
            if (!languagePageData.getLanguagePageFontColorUpperText().equals("")) {
                languageUpperText.setTextColor(Color.parseColor(languagePageData.getLanguagePageFontColorUpperText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!languagePageData.getLanguagePageFontFamilyUpperText().equals("")) {
            try {
                languageUpperText.setTypeface(Util.getFontTypeFace(this, languagePageData.getLanguagePageFontFamilyUpperText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sizes are applied in raw pixels, so the fields must already hold pixel values.
        languageUpperText.setTextSize(TypedValue.COMPLEX_UNIT_PX, languageuppertextSize);

        if (!languagePageData.getLanguageBottomText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageBottomText());
                if (LangName.has(currentSelectedLang)) {
                    languageBottomText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageBottomText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            if (!languagePageData.getLanguagePageFontColorBottomText().equals("")) {
                languageBottomText.setTextColor(Color.parseColor(languagePageData.getLanguagePageFontColorBottomText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languagePageData.getLanguagePageFontFamilyBottomText().equals("")) {
            try {
                languageBottomText.setTypeface(Util.getFontTypeFace(this, languagePageData.getLanguagePageFontFamilyBottomText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        languageBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, languagebottomtextSize);
        if (!languagePageData.getFontFamilyLanguageButtonText().equals("")) {
            try {
                button_exit_language.setTypeface(Util.getFontTypeFace(this, languagePageData.getFontFamilyLanguageButtonText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Any parse failure for either color resets both the background and the text color to
            // appblue and White. Radius is BUTTON_RADIUS for new-version forms, otherwise
            // element_corner_radius.
            button_exit_language.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            button_exit_language.setTextColor(Color.parseColor(languagePageData.getFontColorLanguageButtonText()));
        } catch (Exception e) {
            button_exit_language.setBackground(new ButtonDrawableTemplates().getDrawableWithSolidBackgroundWithCircularCorner1(getResources().getColor(R.color.appblue), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            button_exit_language.setTextColor(getResources().getColor(R.color.White));
        }

        //-----------------------------Language screen background color---------------------------
        initLangpagebackground();
        //-----------------------------------------------------------------------------------------
    }

    private void initLangpagebackground() {
        ButtonDrawableTemplates templates = new ButtonDrawableTemplates();

        if (!languagePageData.getLanguagePageBgColor().equals("")) {
            try {
                rl_main_language.setBackgroundColor(Color.parseColor(languagePageData.getLanguagePageBgColor()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // The previous and next arrows are tinted with the button background color, not the
            // button text color.
            button_previous_language_screen.setTextColor(templates.getColorStateList(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor())));
            button_next_language_screen.setTextColor(templates.getColorStateList(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor())));
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The background image is loaded only when the flag is exactly "1" (case ignored), from
        // "<baseImagePath>/LanguagePage_<surveyID>.png".
        if (languagePageData.getApplyPageBackgroundImage().equalsIgnoreCase("1")) {
            File file = new File(baseImagePath + "/LanguagePage_" + surveyID + ".png");
            if (file.exists()) {
                FileInputStream fileinputstream = null;
                try {
                    fileinputstream = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fileinputstream, null, new BitmapFactory.Options());
                    langauge_page_bg_image.setImageBitmap(bitmap);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileinputstream != null) {
                        try {
                            fileinputstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one language button for languages[position]: an optional flag followed by the local
     * name, sized by the button font size label.
     */
    private View getButton(final int position) {

        TableRow.LayoutParams layoutPara;


        // Button width follows the font size label: ExtraSmall or small gives dp_100, large
        // dp_120, ExtraLarge dp_140, and any other label dp_110. Height is the same for all.
        if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraSmall") || languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("small")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_100), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("large")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_120), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraLarge")) {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_140), (int) getResources().getDimension(R.dimen.language_btn_height));
        } else {
            layoutPara = new TableRow.LayoutParams((int) getResources().getDimension(R.dimen.dp_110), (int) getResources().getDimension(R.dimen.language_btn_height));
        }
        LinearLayout linearlayout = new LinearLayout(this);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutPara.setMargins((int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin), (int) getResources().getDimension(R.dimen.language_btn_margin));
        linearlayout.setLayoutParams(layoutPara);
        linearlayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(10, 0, 0, 0);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (languagePageData.getShowFlagWithLanguage().equalsIgnoreCase("1"))
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        TextView textView = new TextView(this);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        ///////Break the string to get the flag name
        String countryName = languages.get(position).getLanguageCode().split("_")[1].toLowerCase();

        int imageResId = getResources().getIdentifier("drawable/" + countryName, null, getPackageName());
        imageView.setImageResource(imageResId);
        imageView.setAdjustViewBounds(true);
        if (IsBuildVrsnAbove_JELLY_BEAN_MR1) {
            linearlayout.setPaddingRelative((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding));
            textView.setPaddingRelative((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
        } else {
            linearlayout.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding), (int) getResources().getDimension(R.dimen.language_btn_padding));
            textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
            // These override the top padding just set with raw negative pixels (-3 for large, -7
            // for ExtraLarge), shifting the text up for larger fonts. This happens only on the
            // pre-API-17 path.
            if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("large"))
                textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), -3, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
            if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraLarge"))
                textView.setPadding((int) getResources().getDimension(R.dimen.language_flag_and_text_padding), -7, (int) getResources().getDimension(R.dimen.language_flag_and_text_padding), 0);
        }


        // If either color fails to parse, both the background and the text fall back to appblue
        // and White, with the corner radius from language_btn_corner_radius.
        try {
            linearlayout.setBackground(new ButtonDrawableTemplates().getDrawableWithGradientBackgroundWithCircularCorner(Color.parseColor(languagePageData.getLanguageButtonBackgroundColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.language_btn_corner_radius)));
            textView.setTextColor(Color.parseColor(languagePageData.getFontColorLanguageButtonText()));
        } catch (Exception e) {
            linearlayout.setBackground(new ButtonDrawableTemplates().getDrawableWithGradientBackgroundWithCircularCorner(getResources().getColor(R.color.appblue), (int) getResources().getDimension(R.dimen.language_btn_corner_radius)));
            textView.setTextColor(getResources().getColor(R.color.White));
        }
        if (!languagePageData.getFontFamilyLanguageButtonText().equals("")) {
            try {
                textView.setTypeface(Util.getFontTypeFace(this, languagePageData.getFontFamilyLanguageButtonText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, languageButtonTextSize);

        // The position is captured, and the language is looked up in the list when the button is
        // clicked, so the list must still hold that index then.
        linearlayout.setOnClickListener(view -> onLanguageButtonClick(languages.get(position).getLanguageCode(), true));
        textView.setText(languages.get(position).getLanguageLocalName());
        linearlayout.addView(imageView);
        linearlayout.addView(textView);
        return linearlayout;
    }

    /**
     * Applies the chosen language to the resources, the form and the language screen, then hides
     * that screen. It may recreate the activity when the text direction changes.
     */
    private void onLanguageButtonClick(String lanCode, boolean isRegularSurvey) {

        // The direction flag is read here, before updateConfiguration, and again afterwards;
        // reading both after the update would always compare equal, and the form would never be
        // rebuilt for a direction change.
        boolean isRightToLeftPreviouslySelected = this.getResources().getBoolean(R.bool.is_right_to_left);
        String langCode = lanCode;
        LangCode = lanCode;
        // All three fields now hold the selected code, so later text lookups fall back to this
        // same key rather than to en_US.
        DefaulLangCode = lanCode;
        currentSelectedLang = lanCode;
        String[] loc;
        if (lanCode.split("_").length > 0)
            loc = lanCode.split("_");

        // yue_CN is built as a zh_HK locale, and the intro button shows "ZH". The stored
        // preference and the code passed on below stay "yue_CN".
        if (lanCode.equalsIgnoreCase("yue_CN"))
            loc = "zh_HK".split("_");
        else loc = lanCode.split("_");


        changelangintro.setText(loc[0].toUpperCase());
        Configuration config = new Configuration();
        Locale locale;
        // When both parts match ignoring case, only the language is used. For example "fr_FR"
        // gives Locale("fr"), while "en_US" gives Locale("en", "US"). lanCode must contain "_", or
        // loc[1] throws ArrayIndexOutOfBoundsException.
        if (loc[0].equalsIgnoreCase(loc[1]))
            locale = new Locale(loc[0]);
        else
            locale = new Locale(loc[0], loc[1]);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Below API 17 only the locale is set; the default locale and the layout direction stay
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale.setDefault(locale);
            config.setLocale(locale);
            config.setLayoutDirection(locale);
        } else {
            config.locale = locale;
        }
        // The preference keeps the raw code, so yue_CN is stored as is, not as zh_HK.
        PreferenceManager.getInstance().putString("selected_language", langCode);
        getResources().updateConfiguration(config, dm);

        boolean isRightToLeftCurrentlySelected = this.getResources().getBoolean(R.bool.is_right_to_left);

        /* ____________________________Update the form if layout direction is changed*/
        if (isRightToLeftPreviouslySelected ^ isRightToLeftCurrentlySelected)
            updateConfigurationFeedbackForm(langCode);

        // The form text is updated only after the new configuration is in place, so it reads
        // resources in the new locale.
        UpdateFormLanguage(langCode);
        FireInterectionEventWhenUserSelectLangOnForm();
        rl_language_screen.setVisibility(View.GONE);
        isLanguageScreenVisible = false;
        isLanguageScreenOpenByButtonClick = false;
        // The background bitmap is released while the language screen is hidden.
        // initLangpagebackground reloads it from disk.
        langauge_page_bg_image.setImageBitmap(null);
        langauge_page_bg_image.destroyDrawingCache();
        LangCode = langCode;
        updateConfigurationLanguageScreen();
        dashboardSurveyListData.setDefaultLanguage(langCode);
        UpdateUITextforLangScreen();
        /* ____________________________Refresh activity if a right-to-left language is selected, or if RTL was applied before*/
        if (!TextUtils.isEmpty(LangCode) && LangCode.equals("ar_AE") || !TextUtils.isEmpty(LangCode) && LangCode.equals("he_IL") || !TextUtils.isEmpty(LangCode) && LangCode.equals("dv_MV")) {
            PreferenceManager.getInstance().putBoolean("is_language_rtl", true);
            this.recreate();
        } else
        if (isRTLApplied == true) {
            this.recreate();
        }


    }

    /**
     * Mirrors the language screen to match the current is_right_to_left resource.
     */
    public void updateConfigurationLanguageScreen() {
        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // In RTL the two arrow glyphs swap between the previous and next buttons, so each
            // arrow points the way the mirrored layout moves. Below API 17 the text is left as it
            // was.
            if (isRightToLeft) {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, rl_main_language);
                button_previous_language_screen.setText("\uf101");
                button_next_language_screen.setText("\uf100");
            } else {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, rl_main_language);
                button_previous_language_screen.setText("\uf100");
                button_next_language_screen.setText("\uf101");
            }
        }
    }

    /**
     * Refreshes only the upper and lower texts after a language change, with the same lookup and
     * fallback as initlanguageScreen.
     */
    private void UpdateUITextforLangScreen() {
        if (!languagePageData.getLanguageUpperText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageUpperText());
                if (LangName.has(currentSelectedLang)) {
                    languageUpperText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageUpperText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (!languagePageData.getLanguageBottomText().equals("")) {
            try {
                JSONObject LangName = new JSONObject(languagePageData.getLanguageBottomText());
                if (LangName.has(currentSelectedLang)) {
                    languageBottomText.setText(LangName.getString(currentSelectedLang).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                } else {
                    languageBottomText.setText(LangName.getString(DefaulLangCode).replaceAll(":\\)", getResources().getString(R.string.smiley1)).trim());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Moves the pager forward one page; MovePrevious moves it back one page.
     */
    public void MoveNext() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void MovePrevious() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);

    }


    /**
     * The skip text is a JSON object keyed by language code. A parse error is printed and the
     * previous text stays.
     */
    public void setSkipTextOnNextButton(boolean visible) {
        Style style = feedBackFormMultipleScreens.getStyle();
        if (style.getButtonTextData().getSkipNavText() != null
                && !style.getButtonTextData().getSkipNavText().equalsIgnoreCase("")) {
            try {
                JSONObject obj = new JSONObject(style.getButtonTextData().getSkipNavText());
                if (obj.has(LangCode)) {
                    text_view_next.setText(obj.getString(currentSelectedLang));
                } else {
                    text_view_next.setText(obj.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Passing false does not hide the views; it only leaves them as they are.
        if (visible) {
            text_view_next.setVisibility(View.VISIBLE);
            button_next.setVisibility(View.VISIBLE);
        }

        // On new-version forms the text is always hidden, even when visible is true.
        if (feedBackFormMultipleScreens.isNewVersion()) {
            text_view_next.setVisibility(View.GONE);
        }

    }

    /**
     * A parse error is printed and the button keeps its previous text.
     */
    public void setNextTextOnNextButton() {
        Style style = feedBackFormMultipleScreens.getStyle();
        if (!style.getButtonTextData().getNextArrowText().equalsIgnoreCase("")) {
            try {
                JSONObject obj = new JSONObject(style.getButtonTextData().getNextArrowText());
                if (obj.has(LangCode)) {
                    text_view_next.setText(obj.getString(currentSelectedLang));
                } else {
                    text_view_next.setText(obj.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /* Checks whether values are entered on the current screen of the form */
    public boolean checkAllFieldsAreFilled() {
        boolean isFillAllRequired;
        ScreenLayouts screenLayout = screen_layouts.get(getCurrentScreenPosition());
        screenLayout.OnSetisValueEnter();
        isFillAllRequired = screenLayout.isValueEntered();
        return isFillAllRequired;
    }

    private void useTemplate() {

        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "ApplyTemplateToSurvey");
        // Missing login values are put into the map as null.
        params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
        params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
        params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        params.put(Constant.TEMPLATE_ID, FormTemplateId);
        // A missing default survey id is sent as "".
        params.put(Constant.SURVEY_ID, PreferenceManager.getInstance().getString("DefaultSurveyId", ""));

        //execute apply template api
        if (mFeedbackFormViewModel != null) {
            showTemplateProgressDialog("Applying template...");
            mFeedbackFormViewModel.hitApplyTemplateApi(params);
        }
    }

    public void addSurvey(ArrayList<String> SelectedLocationIds) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < SelectedLocationIds.size(); i++) {
            stringBuilder.append(SelectedLocationIds.get(i));
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma left by the loop, so ["12","34"] becomes "12,34". An empty
            // list leaves the builder empty and sends "".
            stringBuilder.setLength(stringBuilder.length() - 1);
        }


        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.KEYWORD, "AddAndApplyTemplateToSurvey");
        // WorkSpaceId is added only when a workspace has been selected.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID, null))) {
            params.put("WorkSpaceId", (PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID, null)));
        }
        params.put(Constant.USER_ID, PreferenceManager.getInstance().getString("LoginUser_Id", null));
        params.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
        params.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
        params.put(Constant.TEMPLATE_ID, FormTemplateId);
        params.put(Constant.TO_BE_ASSIGN_BRANCHES, stringBuilder.toString());
        params.put(Constant.TEMPLATE_NAME, TemplateName);

        //execute add survey api
        if (mFeedbackFormViewModel != null) {
            showTemplateProgressDialog("Adding survey...");
            mFeedbackFormViewModel.hitAddSurveyApi(params);
        }
    }


    /**
     * Puts the form back on the intro page (pageCount 0) when an intro page is used, and otherwise
     * restarts the form directly. It reads screen_layouts.get(0), so at least one screen must
     * exist.
     */
    private void replaySurvey() {
        if (showIntropage) {
            initIntropagebackground(IntroPageData);
            setLocale();
            UpdateFormLanguage(LangCode);
            hideDropDownView(0);


            // The intro and form language buttons and the language screen are reconsidered only
            // when IsLangChangeButton is false. Otherwise their visibility stays as it was.
            if (!IsLangChangeButton) {

                if (IsLangChangeButtonAndScreenBoth) {//language screen and langauge button both enable

                    if (IsLangChangeButtonOnFeedbackForm) {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                    } else {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                    }

                    if (IsLangChangeButtonOnIntro) {
                        changelangintro.setVisibility(View.VISIBLE);
                    } else {
                        changelangintro.setVisibility(View.GONE);
                    }
                } else {//only lanugage screen enable
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                    changelangintro.setVisibility(View.GONE);

                }


                if (IsFormHaveMoreThanOneLangAssigned) {
                    // Only the before-intro language screen is shown on replay; the after-intro
                    // one is handled when Get Started is clicked.
                    if (IsLangChnageScreenBeforeIntro) {
                        initLangpagebackground();
                        rl_language_screen.setVisibility(View.VISIBLE);
                        isLanguageScreenVisible = true;
                    }
                }

            }

            rlMainIntro.setVisibility(View.VISIBLE);

            NoFieldsVisibilty();

            // Animations are cleared before jumping to child 0, so the return to the first screen
            // is not animated.
            frameLayoutScreens.setInAnimation(null);
            frameLayoutScreens.setOutAnimation(null);
            frameLayoutScreens.setDisplayedChild(0);

            if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("image")) {
                ChangeBackgroundImage(screen_layouts.get(0).getBackGroundImageId());
            } else if (screen_layouts.get(0).getScreenBackgroundType().equalsIgnoreCase("color")) {
                ChangeBackgroundColor(screen_layouts.get(0).getBackgroundColor());
            } else {
                setBackgroundToDefault();
            }

            pageCount = 0;

            // The thank-you page is made INVISIBLE here, while hideGetStartedView uses GONE.
            rl_main_thankyoupage.setVisibility(View.INVISIBLE);
            resetThankyoupageBackground();
        } else {
            restartForm();
        }
    }

    @Override
    public boolean isTestMode() {
        // Any non-null testMode counts as test mode.
        if (testMode == null) {
            return false;
        } else {
            return true;
        }
    }

    public void OnUserAuthenticationDialogDismiss() {
        System.out.println("interection");

        // Only app type "k" restarts the idle timer on the intro page; other types leave the intro
        // page alone. A pageCount outside 0 to 2 does nothing in either branch.
        if (appType.equalsIgnoreCase("k")) {
            switch (pageCount) {
                case 0://for intro page
                    delayedIdleIntro(300);
                    break;
                case 1://for survey page
                    delayedIdle();
                    if (IsAutoScrollForm) {
                        reSetAutoScreenhandler();
                    }
                    break;
                case 2://thankyou screen page
                    // A null or non-numeric thank-you timeout falls back to 10.
                    try {
                        delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        delayedIdlethankyou(10);
                    }
                    break;
            }
        } else {
            switch (pageCount) {
                case 0://for intro page
                    break;
                case 1://for survey page
                    delayedIdle();
                    if (IsAutoScrollForm) {
                        reSetAutoScreenhandler();
                    }
                    break;
                case 2://thankyou screen page
                    try {
                        delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        delayedIdlethankyou(10);
                    }
                    break;
            }
        }
    }

    private void updateConnectionStatus() {
        try {
            // ConnectionDetector runs off the UI thread. No result comes back, and any exception
            // is only printed, so a failed check leaves the app mode as it was.
            AsyncTask<Context, Void, Void> checkConnectionStatus = new AsyncTask<Context, Void, Void>() {

                @Override
                protected Void doInBackground(Context... params) {
                    try {
                        ConnectionDetector connectionDetector = new ConnectionDetector(params[0]);
                        connectionDetector.checkForAppMode();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            };
            // execute async task
            checkConnectionStatus.execute(FeedbackFormActivity.this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void reSetFieldOutPutMap() {
        // reseting the field output map

        for (Map.Entry<String, String> mapEntry : field_output_map.entrySet()) {
            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // this put inside the entrySet loop does not throw ConcurrentModificationException.
            // Keys are kept, and every value becomes a single space rather than an empty string.
            field_output_map.put(mapEntry.getKey(), " ");
        }

    }

    public void startAutoSyncService() {

        // With no stored "app_mode" the default is offline_mode, so the service starts only when a
        // mode other than offline_mode has been stored. The match ignores case.
        if (!PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString()).equalsIgnoreCase("offline_mode")) {
            System.out.println("Auto Sync State is ON");

            SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(getApplicationContext());
            List<SubmitData> submitDataList = submitCacheDataBaseHandler.getAllData();
            // The handler is closed once the rows are read; the list stays usable after close.
            submitCacheDataBaseHandler.close();

            // Starts the sync service only when cached submissions are waiting and the service is
            // not already running, so it is never launched twice from here.
            if (submitDataList.size() != 0) {
                if (!isSubmitDataServiceRunning()) {
                    Intent serviceIntent = new Intent(getApplicationContext(), OfflineDataSyncService.class);
                    serviceIntent.putExtra(StaticVariables.START_SERVICE_ID, "FeedbackFormActivity");
                    serviceIntent.putExtra(StaticVariables.IS_MANUAL_SYNC, false);
                    getApplicationContext().startService(serviceIntent);
                }
            }
        }
    }

    private boolean isSubmitDataServiceRunning() {
        for (ActivityManager.RunningServiceInfo serviceInfo : ((ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (OfflineDataSyncService.class.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean getHaveToScrollUp() {
        return scroll_up_for_mandatory_field;
    }

    @Override
    public void setHaveToScrollUpFalse() {
        scroll_up_for_mandatory_field = false;
    }

    @Override
    public void setHaveToScrollUpTrue() {
        scroll_up_for_mandatory_field = true;
    }


    /**
     * Builds entries for the customer array. It skips category "F" and keeps only textbox and
     * textarea fields, each with an empty FieldValue. A null hidden-field list leaves the array
     * unchanged.
     */
    private void addHiddenFieldsToCustomerArray(JSONArray hiddenScreenJsonArray) throws JSONException {

        ArrayList<Field> hiddenField = feedBackFormMultipleScreens.getHiddenFields();
        if (hiddenField == null) {
            return;
        }
        for (int i = 0; i < hiddenField.size(); i++) {
            if (!hiddenField.get(i).getFieldCategory().equalsIgnoreCase("F")) {
                if (hiddenField.get(i).getFieldType().equalsIgnoreCase("textbox")
                        || hiddenField.get(i).getFieldType().equalsIgnoreCase("textarea")) {
                    JSONObject hiddenFieldObject = new JSONObject();
                    hiddenFieldObject.put("FieldId", hiddenField.get(i).getFieldId());
                    hiddenFieldObject.put("FieldName", hiddenField.get(i).getFieldName());
                    hiddenFieldObject.put("FieldValue", "");
                    hiddenFieldObject.put("IsRating", hiddenField.get(i).getIsRating());
                    hiddenFieldObject.put("FieldCategory", hiddenField.get(i).getFieldCategory());
                    hiddenScreenJsonArray.put(hiddenFieldObject);
                }
            }
        }
    }


    /**
     * Same as the customer version, but it skips category "C" instead. A hidden field of any other
     * category is written to both arrays.
     */
    private void addHiddenFieldsToFeedbackArray(JSONArray hiddenScreenJsonArray) throws JSONException {

        ArrayList<Field> hiddenFields = feedBackFormMultipleScreens.getHiddenFields();
        if (hiddenFields == null) {
            return;
        }

        for (int i = 0; i < hiddenFields.size(); i++) {
            if (!hiddenFields.get(i).getFieldCategory().equalsIgnoreCase("C")) {
                if (hiddenFields.get(i).getFieldType().equalsIgnoreCase("textbox")
                        || hiddenFields.get(i).getFieldType().equalsIgnoreCase("textarea")) {
                    JSONObject hiddenFieldObject = new JSONObject();
                    hiddenFieldObject.put("FieldId", hiddenFields.get(i).getFieldId());
                    hiddenFieldObject.put("FieldName", hiddenFields.get(i).getFieldName());
                    hiddenFieldObject.put("FieldValue", "");//hidden field is sent with an empty value
                    hiddenFieldObject.put("IsRating", hiddenFields.get(i).getIsRating());
                    hiddenFieldObject.put("FieldCategory", hiddenFields.get(i).getFieldCategory());
                    hiddenScreenJsonArray.put(hiddenFieldObject);
                }
            }
        }

    }


    private void hideLanguageScreen() {

        rl_language_screen.setVisibility(View.GONE);
        isLanguageScreenVisible = false;
        isLanguageScreenOpenByButtonClick = false;
        // Clearing the bitmap lets the language background image be released while the screen is
        // hidden.
        langauge_page_bg_image.setImageBitmap(null);
        langauge_page_bg_image.destroyDrawingCache();
    }


    /**
     * Moves from the intro page to the survey page (pageCount 1) and resets state for a fresh
     * response.
     */
    private void hideGetStartedView() {

        isGetStartedClicked = true;
        pageCount = 1;

        rlMainIntro.setVisibility(View.GONE);
        layout_main.setVisibility(View.VISIBLE);
        resetIntropageBackground();

        rl_main_thankyoupage.setVisibility(View.GONE);
        resetThankyoupageBackground();

        // The loading time is taken when the survey page is shown, not when the activity starts.
        feedbackFormLoadingTime = getCurrentDateTime();

        // The dot counter goes back to 0 before screen 0 is restored and the dots are rebuilt, so
        // the indicator starts on the first screen.
        viewPagerCountDots = 0;
        reSetNextFormViews(0);
        reSetFieldOutPutMap();
        CallFromOnresumeWhenGiveFeedbackClick();
        setCurrentScreenPosition(0);
        creatsDots(viewPagerCountDots);


        // Clearing this lets the next response be submitted again.
        submitButtonAlreadyClicked = false;
        isRegularscreenSwitch = false;

        if (!IsLangChangeButton) {

            if (IsLangChangeButtonAndScreenBoth) {

                if (IsLangChangeButtonOnFeedbackForm) {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                } else {
                    button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                }

                if (IsLangChangeButtonOnIntro) {
                    changelangintro.setVisibility(View.VISIBLE);
                } else {
                    changelangintro.setVisibility(View.GONE);
                }
            } else {
                button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                changelangintro.setVisibility(View.GONE);

            }

            if (IsFormHaveMoreThanOneLangAssigned) {
                if (IsLangChnageScreenAfterIntro) {
                    // The after-intro language screen is skipped once RTL has been applied.
                    if(!isRTLApplied) {
                        initLangpagebackground();
                        rl_language_screen.setVisibility(View.VISIBLE);
                        isLanguageScreenVisible = true;
                        // The auto-scroll timer is stopped so the form does not advance behind the
                        // language screen.
                        clearAutoScreenHandler();
                    }
                }
            }
        }

    }

    private void NoFieldsVisibilty() {
        //no fields message visibilty
        if (llNoFields != null)
            llNoFields.setVisibility(View.GONE);
    }

    private void initializeViewModel() {
        mFeedbackFormViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        mFeedbackFormViewModel.setGenericListeners(getErrorObserver(), getFailureResponseObserver(),
                getExceptionObserver());

        mFeedbackFormViewModel.getAddSurveyResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Results are compared exactly, case included, so these strings must match what
                // the view model posts character for character. Here the dialog is dismissed only
                // on success.
                if (!TextUtils.isEmpty(s) && s.equals("AddSurveySuccess")) {
                    if (gDialog != null && gDialog.isShowing())
                        gDialog.dismiss();

                    onAddSurveySuccess();
                } else if (!TextUtils.isEmpty(s) && s.equals("AddSurveyFail")) {
                    Toast.makeText(FeedbackFormActivity.this, "Unable to add survey!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mFeedbackFormViewModel.getApplyTemplateResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The dialog is dismissed on every apply-template result before the outcome is
                // checked.
                if (gDialog != null && gDialog.isShowing())
                    gDialog.dismiss();
                // These literals must match the view model's strings exactly as spelled.
                if (!TextUtils.isEmpty(s) && s.equals("ApplyTremplateSuccess")) {
                    onApplyTemplateTaskSuccess();
                } else if (!TextUtils.isEmpty(s) && s.equals("ApplyTremplateFail")) {
                    Toast.makeText(FeedbackFormActivity.this, "Unable to apply template!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mFeedbackFormViewModel.getInsertSessionToDbResult().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                setSessionId(aLong);
            }
        });
        mFeedbackFormViewModel.getSubmitFeedbackResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty or null submit responses are ignored and never parsed.
                if (!TextUtils.isEmpty(s)) {
                    mFeedbackFormViewModel.parseSubmitResponse(s);
                }
            }
        });
        mFeedbackFormViewModel.getFailureFeedbackResult().observe(this, new Observer<SubmitFeedbackFailureModel>() {
            @Override
            public void onChanged(SubmitFeedbackFailureModel submitFeedbackFailureModel) {
                // A null failure model is ignored.
                if (submitFeedbackFailureModel != null) {
                    onResponse(submitFeedbackFailureModel.getRequestNO(), submitFeedbackFailureModel.getMessageCode(),
                            submitFeedbackFailureModel.isAccountExpire(), submitFeedbackFailureModel.getMsg(),
                            submitFeedbackFailureModel.isDeviceDeactivated(), "FeedbackActivity", "");
                }
            }
        });

        mFeedbackFormViewModel.getExceptionLiveData().observe(this, this::onException);
    }

    /**
     * Each call creates a new dialog and replaces the reference, so only the latest one is
     * dismissed by the observers. Being cancelable, it can be closed with Back.
     */
    private void showTemplateProgressDialog(String message) {
        gDialog = new ProgressDialog(FeedbackFormActivity.this);
        gDialog.setMessage(message);
        gDialog.setIndeterminate(false);
        gDialog.setCancelable(true);
        gDialog.show();
    }



    public void updateVideo(int current_page, boolean isPageSwipe) {

        Log.d("current_page", current_page + "  " + isPageSwipeForward);

        // The index is stored before the swipe adjustment, so onPermissionGranted always works on
        // the page passed in here, never on the neighbour refreshed below.
        viewPagerIndex = current_page;

        // On a swipe the page to refresh is the neighbour of the current one
        int page = current_page;
        // On a swipe the refreshed page is the one just left, not the one shown: going forward
        // from page 3 refreshes page 2, going back from page 3 refreshes page 4. Without a swipe
        // the current page itself is refreshed.
        if (isPageSwipe) {
            if (isPageSwipeForward) {
                page = current_page - 1;
            } else {
                page = current_page + 1;
            }
        }

        // If the target page falls outside the list (for example -1 after a forward swipe from
        // page 0), no index matches and nothing is refreshed or scrolled.
        for (int i = 0; i < screen_layouts.size(); i++) {
            if (page == i) {
                ScreenLayouts layouts = screen_layouts.get(i);
                LinearLayout screenLayout = (LinearLayout) layouts.getTag();
                // Every screen must carry the isDoubleColumn tag. A missing tag throws here. Any
                // value other than "yes", in any case, is read as a single column.
                String isDoubleColumn = layouts.getTag(R.id.isDoubleColumn).toString();
                if (isDoubleColumn.equalsIgnoreCase("yes")) {
                    // In two-column screens the fields sit one level deeper, inside LinearLayout
                    // columns. Direct children that are not LinearLayouts are ignored.
                    for (int a = 0; a < screenLayout.getChildCount(); a++) {
                        if (screenLayout.getChildAt(a) instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) screenLayout.getChildAt(a);
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                View view = linearLayout.getChildAt(j);
                                // Matching is on the exact class name, so a subclass of any of
                                // these views is skipped. A new field type must be added both to
                                // this list and to the dispatch below.
                                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") ||
                                        view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                                ) {
                                    // In two-column layouts a CustomTextView passes the filter but
                                    // reaches no branch, so it leaves the video alone. Only the
                                    // single-column branch stops the screen video for it.
                                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                        CustomLayoutEditTextFeedbackForm editTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                        editTextFeedbackForm.updateVideo();
                                        // Only the text field also scrolls here. The page scrolls
                                        // to the top again after the loop in every case.
                                        layouts.scrollToTop();

                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                        DatePickerView datePickerView = (DatePickerView) view;
                                        datePickerView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                        CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                                        checkBoxLayoutView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                        RatingView ratingView = (RatingView) view;
                                        ratingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                        CustomSliderView customSliderView = (CustomSliderView) view;
                                        customSliderView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                        CustomDropDownView customDropDownView = (CustomDropDownView) view;
                                        customDropDownView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                        CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                        customPhoneNumberInputView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                        RankingView rankingView = (RankingView) view;
                                        rankingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                        BoxRankingView boxRankingView = (BoxRankingView) view;
                                        boxRankingView.updateVideo();
                                    } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                        CustomCameraView customCameraView = (CustomCameraView) view;
                                        customCameraView.updateVideo();
                                    }
                                }
                            }

                        }
                    }
                } else {
                    for (int j = 0; j < screenLayout.getChildCount(); j++) {
                        View view = screenLayout.getChildAt(j);
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView") ||
                                view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")
                        ) {
                            if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                CustomLayoutEditTextFeedbackForm editTextFeedbackForm = (CustomLayoutEditTextFeedbackForm) view;
                                editTextFeedbackForm.updateVideo();

                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                DatePickerView datePickerView = (DatePickerView) view;
                                datePickerView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) view;
                                checkBoxLayoutView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                RatingView ratingView = (RatingView) view;
                                ratingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                CustomSliderView customSliderView = (CustomSliderView) view;
                                customSliderView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                CustomDropDownView customDropDownView = (CustomDropDownView) view;
                                customDropDownView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) view;
                                customPhoneNumberInputView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                RankingView rankingView = (RankingView) view;
                                rankingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                BoxRankingView boxRankingView = (BoxRankingView) view;
                                boxRankingView.updateVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                // A plain text field stops the screen's video instead of
                                // refreshing its own.
                                layouts.stopVideo();
                            } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                CustomCameraView customCameraView = (CustomCameraView) view;
                                customCameraView.updateVideo();
                            }

                        }
                    }
                }
                layouts.scrollToTop();
                // Only one page matches the index, so the loop stops after the first hit.
                break;
            }
        }
    }

    /**
     * Fills piping keys in both thank-you texts with the answers in field_output_map. Each text
     * has its own try block, so a failure on the upper text still lets the lower one be processed.
     */
    private void updateLabletextInPipings() {

        try {
            if (!TextUtils.isEmpty(ThakyouUpperText.getText().toString())) {
                String text = ThakyouUpperText.getText().toString();
                // When optional thank-you text is on and the form defines one, that text replaces
                // the label's current text as the template.
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionTopText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionTopText();


                }
                // HashMap order is unspecified. If one answer contains another key, whether that
                // key is replaced as well can differ between runs.
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // A single-line answer that is only whitespace replaces its key with an empty
                    // string. For example, "Hi {name}!" with the answer "  " becomes "Hi !".
                    // Multi-line answers are inserted unchanged.
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    // Splitting on single spaces and joining with one space collapses runs of
                    // spaces left by empty answers, for example "Thanks  for" becomes "Thanks
                    // for". Tabs and newlines are kept, because only ' ' is a delimiter.
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    // If the text ends up empty, neither branch sets it, and the label keeps
                    // whatever it showed before.
                    ThakyouUpperText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {
                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                }
            } else {
                // The label is empty here, so only the optional thank-you text can give this step
                // anything to fill in. Otherwise the replacements run on an empty string and
                // nothing is set.
                String text = ThakyouUpperText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionTopText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionTopText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {

                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouUpperText.setText(trim);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {


            if (!TextUtils.isEmpty(ThakyouBottomText.getText().toString())) {
                String text = ThakyouBottomText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionBottomText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionBottomText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }
                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    // Unlike the upper text and the empty-label branch below, this result is not
                    // re-tokenized, so repeated spaces stay in the lower text.
                    ThakyouBottomText.setText(string);
                } else if (!TextUtils.isEmpty(text)) {
                    ThakyouBottomText.setText(text);
                }

            } else {
                String text = ThakyouBottomText.getText().toString();
                if (Util.isoptionalThankuText && !TextUtils.isEmpty(feedBackFormMultipleScreens.getThankyouOptionBottomText())) {
                    text = feedBackFormMultipleScreens.getThankyouOptionBottomText();


                }
                for (Map.Entry<String, String> entry : field_output_map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!value.contains("\n")) {
                        if (TextUtils.isEmpty(value.trim())) {
                            text = text.replace(entry.getKey(), value.trim());

                        } else {
                            text = text.replace(entry.getKey(), entry.getValue());

                        }
                    } else {
                        text = text.replace(entry.getKey(), entry.getValue());
                    }
                }

                if (field_output_map != null && !TextUtils.isEmpty(text)) {

                    String string = Util.splitString(text, field_output_map);
                    StringTokenizer st = new StringTokenizer(string, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouBottomText.setText(trim);
                } else if (!TextUtils.isEmpty(text)) {
                    StringTokenizer st = new StringTokenizer(text, " ");
                    StringBuffer buffer = new StringBuffer();
                    while (st.hasMoreElements()) {
                        buffer.append(st.nextElement()).append(" ");
                    }

                    String s = buffer.toString();
                    System.out.println(s);
                    String trim = s.trim();
                    System.out.println(trim);
                    ThakyouBottomText.setText(trim);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the camera on every CustomCameraView of the page recorded by updateVideo. The index
     * must point into screen_layouts. Only a negative index is guarded.
     */
    public void onPermissionGranted() {
        if (viewPagerIndex < 0) {
            return;
        }
        LinearLayout linearLayout;

        boolean isDoubleColumn;

        linearLayout = screen_layouts.get(viewPagerIndex);
        LinearLayout screenLayout = (LinearLayout) linearLayout.getTag();
        String isDoubleColumn1 = linearLayout.getTag(R.id.isDoubleColumn).toString();
        if (isDoubleColumn1.equalsIgnoreCase("yes")) {
            isDoubleColumn = true;
        } else {
            isDoubleColumn = false;
        }
        if (isDoubleColumn) {
            for (int a = 0; a < screenLayout.getChildCount(); a++) {
                if (screenLayout.getChildAt(a) instanceof LinearLayout) {
                    LinearLayout linearLayout1 = (LinearLayout) screenLayout.getChildAt(a);
                    for (int j = 0; j < linearLayout1.getChildCount(); j++) {
                        View view = linearLayout1.getChildAt(j);
                        // Exact class-name match, as in updateVideo, so subclasses are not opened.
                        if (view.getClass().getName().equals(
                                "com.renlerex.feedback.custom_views.CustomCameraView")) {
                            CustomCameraView customCameraView = (CustomCameraView) view;
                            customCameraView.openCamera();
                        }
                    }

                }
            }

        } else {
            for (int j = 0; j < screenLayout.getChildCount(); j++) {
                View view = screenLayout.getChildAt(j);
                if (view.getClass().getName().equals(
                        "com.renlerex.feedback.custom_views.CustomCameraView")) {
                    CustomCameraView customCameraView = (CustomCameraView) view;
                    customCameraView.openCamera();
                }


            }
        }

    }

    /**
     * A permission refused with "don't ask again" can only be granted from the app's system
     * settings page, so this opens that page for this package.
     */
    @Override
    public void onPositiveClick() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Camera request. A camera grant alone does not open the camera. The storage check
            // below may start a second request (1079), and the camera opens only when that one is
            // granted.
            case 1078: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasStoragePermission()) {
                        onPermissionGranted();
                    }

                } else {


                    // Should we show an explanation?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {

                        PermissionDialog permissionDialog = new PermissionDialog(FeedbackFormActivity.this, getString(R.string.privacy_camera_setting_message), this);
                        // Not cancelable, so the user has to answer the dialog and cannot tap
                        // outside to dismiss it.
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();

                    }
                }
                return;
            }
            // Storage request. A grant opens the camera directly, since the camera permission was
            // already granted to reach this request.
            case 1079: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();

                } else {

                    // Should we show an explanation?
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        PermissionDialog permissionDialog = new PermissionDialog(FeedbackFormActivity.this, getString(R.string.privacy_storage_setting_message), this);
                        permissionDialog.setCancelable(false);
                        permissionDialog.show();
                    }
                }
                return;
            }

        }
    }

    /**
     * Not a pure check. When write-storage is missing it also launches the 1079 request and
     * returns false. The answer then arrives through onRequestPermissionsResult.
     */
    private boolean hasStoragePermission() {
        int writeExternalStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                    1079);
            return false;
        }

        return true;
    }


    /**
     * Sends a GetCompanyConfiguration request through the view model. When the view model is null,
     * nothing is sent and no error is raised.
     */
    public void isSyncingAllowedOnSlowNetwork() {

        HashMap<String, String> param = new HashMap<>();
        param.clear();
        param.put(Constant.KEYWORD, "GetCompanyConfiguration");
        try {
            // Token and company id default to null when they were never stored, and are sent as
            // null. Only the device table id has a fallback text.
            param.put(Constant.TOKEN, PreferenceManager.getInstance().getString("Token", null));
            param.put(Constant.COMPANY_ID, PreferenceManager.getInstance().getString("Company_Id", null));
            param.put(Constant.DEVICE_TBL_ID, PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            if (mFeedbackFormViewModel != null) {
                mFeedbackFormViewModel.checkIsSyncingAllowed(param);
            }


        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    public void setCurrentFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * DEVICE_TYPE is the only value, so getDeviceInfo has just the one query to answer.
     */
    public enum Device {
        DEVICE_TYPE
    }

    /**
     * Returns "Tablet" only when both isTablet and getDevice5Inch hold. Every other device type
     * returns "Mobile". A null dtype or an exception returns an empty string.
     */
    public static String getDeviceInfo(Context context, Device dtype) {
        String dv = "";
        try {
            if (dtype == Device.DEVICE_TYPE) {
                if (isTablet(context)) {
                    if (getDevice5Inch(context)) {
                        dv = "Tablet";
                    } else {
                        dv = "Mobile";
                    }
                } else {
                    dv = "Mobile";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dv;
    }

    enum WindowSizeClass {COMPACT, MEDIUM, EXPANDED}


    /**
     * Returns true when the physical diagonal, worked out from pixels and dpi, is at least 7
     * inches. For example, 1080×1920 px at 420 dpi gives about 2.57 × 4.57 in, a diagonal near
     * 5.24 in, so the result is false. Any exception yields false.
     */
    private static boolean getDevice5Inch(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // xdpi and ydpi are the physical densities along each axis, so each side is converted
            // separately before the diagonal is taken.
            float screenHeight = dm.heightPixels / dm.ydpi;
            float screenWidth = dm.widthPixels / dm.xdpi;
            // diagonal in inches
            return Math.sqrt((screenHeight * screenHeight) + (screenWidth * screenWidth)) >= 7;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Masks out the screen-size bits of screenLayout. LARGE and XLARGE both pass the >= test;
     * SMALL, NORMAL and UNDEFINED do not.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Works from the current window bounds, not the whole display, so in split-screen or freeform
     * mode the result follows the window size. Pixels become dp by dividing by density. For
     * example, 1080 × 2340 px at density 2.625 gives about 411 × 891 dp.
     */
    private WindowSizeClass computeWindowSizeClasses() {
        WindowMetrics metrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(this);

        float widthDp = metrics.getBounds().width() /
                getResources().getDisplayMetrics().density;
        WindowSizeClass widthWindowSizeClass;
        // The 600 and 840 dp breakpoints are the Material width size classes. With 411 dp wide,
        // this gives COMPACT.
        if (widthDp < 600f) {
            widthWindowSizeClass = WindowSizeClass.COMPACT;
        } else if (widthDp < 840f) {
            widthWindowSizeClass = WindowSizeClass.MEDIUM;
        } else {
            widthWindowSizeClass = WindowSizeClass.EXPANDED;
        }

        // only the height decides the returned class
        float heightDp = metrics.getBounds().height() /
                getResources().getDisplayMetrics().density;

        // Below 950 dp is COMPACT, below 1100 dp is MEDIUM, and anything larger is EXPANDED. A
        // height of 891 dp gives COMPACT, and 1000 dp gives MEDIUM.
        return heightDp < 950f ? WindowSizeClass.COMPACT  : heightDp < 1100f ? WindowSizeClass.MEDIUM : WindowSizeClass.EXPANDED ;

    }

    /**
     * Collects display-logic data from every field on the given pages whose "FieldValue" is
     * non-empty. Entries come in page order, then in child order within each page. An empty page
     * list returns an empty array.
     */
    public JSONArray getDataForDisplayLogic(ArrayList<ScreenLayouts> pageFields) {
        // This local shadows the field of the same name, so the field is neither read nor updated
        // by this method.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < pageFields.size(); ++i) {
            // Each entry is cast to LinearLayout, and its plain tag must hold the LinearLayout
            // that contains the fields. Otherwise the cast throws ClassCastException.
            LinearLayout container = (LinearLayout) pageFields.get(i);
            LinearLayout fieldsContainer = (LinearLayout) container.getTag();
            // The tag stored under R.id.isDoubleColumn must be set on every page. If it is null,
            // toString() throws. Only a case-insensitive "yes" picks the two-column walk; any
            // other value uses the flat walk below.
            String pageType = container.getTag(R.id.isDoubleColumn).toString();
            if (pageType.equalsIgnoreCase("yes")) {
                for (int k = 0; k < fieldsContainer.getChildCount(); ++k) {
                    if (fieldsContainer.getChildAt(k) instanceof LinearLayout ) {
                        LinearLayout MainchildLayout = (LinearLayout) fieldsContainer.getChildAt(k);
                        for (int j = 0; j < MainchildLayout.getChildCount(); ++j) {
                            View fieldView = MainchildLayout.getChildAt(j);
                            // Only LinearLayout children of the page container are scanned in
                            // two-column pages, and each field view is looked for one level down
                            // inside them. A field placed directly in the page container would be
                            // skipped here.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                try {
                                    // getString throws JSONException when "FieldValue" is absent,
                                    // and the catch turns it into a RuntimeException. One field
                                    // without that key therefore aborts the whole collection
                                    // rather than being skipped.
                                    if (!((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // contains() is used here, not equals(), so any class whose full name
                            // includes this string also matches, such as a nested class
                            // RatingView$Something. The cast that follows then has to succeed for
                            // that class.
                            if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                                // A rating adds its data only when isValueSelected2() is true, so
                                // an unselected rating is never checked for an empty value.
                                if (((RatingView)fieldView).isValueSelected2()) {
                                    try {

                                        if (!((RatingView) fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty())
                                            jsonArray.put(((RatingView) fieldView).getFieldDataForDisplayLogic());
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                            // This also matches by contains(), so name matching is looser here
                            // than for the other field types.
                            if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                try {
                                    if (!((CustomLayoutEditTextFeedbackForm) fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomLayoutEditTextFeedbackForm) fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // Exact class-name match, so subclasses of DatePickerView are not
                            // collected by this branch.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                try {
                                    if (!((DatePickerView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((DatePickerView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                try {
                                    if (!((CustomSliderView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomSliderView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                try {
                                    if (!((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // BoxRankingView and RankingView are compared by exact name, so
                            // neither one matches the other's branch.
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                try {
                                    if (!((BoxRankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((BoxRankingView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                try {
                                    if (!((RankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((RankingView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                try {
                                    if (!((CustomDropDownView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                        jsonArray.put(((CustomDropDownView)fieldView).getFieldDataForDisplayLogic());
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                try {
                                    // This has() check comes before getString, so a camera field
                                    // with no "FieldValue" key is skipped instead of throwing.
                                    // Without it this type would abort collection like the others.
                                    if(((CustomCameraView)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                        if (!((CustomCameraView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                            jsonArray.put(((CustomCameraView)fieldView).getFieldDataForDisplayLogic());
                                        }
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                try {
                                    // A missing "FieldValue" key is skipped here, the same as for
                                    // the camera field.
                                    if(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                        if (!((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                            jsonArray.put(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic());
                                        }
                                    }
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                }
            }else {
                // Single-column pages hold their field views as direct children of the container.
                for (int j = 0; j < fieldsContainer.getChildCount(); ++j) {

                    View fieldView = fieldsContainer.getChildAt(j);
                    // Logs each visited class name, which is the value every branch below compares
                    // against.
                    Log.d("VWClassName",fieldView.getClass().getName());
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                        try {
                            if (!((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CheckBoxLayoutView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Matched with contains(), like the two-column branch.
                    if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")){
                        if (((RatingView)fieldView).isValueSelected2()) {
                            Log.d("RankingView","True");
                            try {
                                if (!((RatingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((RatingView)fieldView).getFieldDataForDisplayLogic());
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    if(fieldView.getClass().getName().contains("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                        Log.d("RankingView", "True");
                        try {
                            if (!((CustomLayoutEditTextFeedbackForm)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomLayoutEditTextFeedbackForm)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                        try {
                            if (!((DatePickerView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((DatePickerView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                        try {
                            if (!((CustomSliderView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomSliderView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                        try {
                            if (!((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomPhoneNumberInputView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                        try {
                            if (!((BoxRankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((BoxRankingView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                        try {
                            if (!((RankingView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((RankingView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                        try {
                            if (!((CustomDropDownView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                jsonArray.put(((CustomDropDownView)fieldView).getFieldDataForDisplayLogic());
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    // Same has() guard as in the two-column branch.
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                        try {
                            if(((CustomCameraView)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                if (!((CustomCameraView)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((CustomCameraView)fieldView).getFieldDataForDisplayLogic());
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if(fieldView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                        try {
                            if(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().has("FieldValue")){
                                if (!((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic().getString("FieldValue").isEmpty()) {
                                    jsonArray.put(((CustomAutoCompleteTextViewLayout)fieldView).getFieldDataForDisplayLogic());
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
        return jsonArray;

    }
    /**
     * Returns the field as it is, whether it is null, empty or filled. Callers must handle all
     * three cases.
     */
    public JSONArray getDataToCheckForDisplayLogic() {

        // Both branches return the same value, so the length check does not change the result.
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray;
        } else {
            return jsonArray;
        }
    }


    // Walks the screens from the given index; double-column screens are all scanned,
    // the first single-column screen decides the result.
    public boolean checkLogicDisplay(ArrayList<ScreenLayouts> childAt, int screenNumber) {

        // Screens before screenNumber are never looked at. An index at or past the end, or an
        // empty list, skips the loop and gives false; a negative index throws
        // IndexOutOfBoundsException on the first get. The walk stops with true as soon as any view
        // reports display logic.
        for (int i = screenNumber; i < childAt.size(); i++) {

            // Each ScreenLayouts entry is used as a LinearLayout, and the screen's content is the
            // LinearLayout kept as its plain tag, so both must be set before this runs.
            LinearLayout linearLayout = childAt.get(i);
            LinearLayout customView = (LinearLayout) linearLayout.getTag();

            // Every screen must carry the isDoubleColumn tag: a missing tag makes toString throw
            // NullPointerException. Any case of "yes" counts, and every other value takes the
            // single-column branch.
            if (linearLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                for (int h = 0; h < customView.getChildCount(); h++) {
                    // Only LinearLayout children are treated as columns; any other child of the
                    // content layout is passed over without being checked.
                    if (customView.getChildAt(h) instanceof LinearLayout) {
                        LinearLayout customView1 = (LinearLayout) customView.getChildAt(h);
                        for (int k = 0; k < customView1.getChildCount(); k++) {
                            // Within one column only the first view of a known type is asked.
                            // Views of other types before it are skipped, and views after it are
                            // never reached.
                            View childView = customView1.getChildAt(k);

                            // Views are matched by exact class name, so a subclass of any of these
                            // views is not recognised and is skipped like an unknown view.
                            if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                if (((CheckBoxLayoutView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                // This break leaves only the current column, so the next column
                                // and then the next screen are still checked when this view
                                // reports false.
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                if (((RatingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                if (((CustomLayoutEditTextFeedbackForm) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                if (((DatePickerView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                if (((CustomSliderView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                if (((CustomPhoneNumberInputView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (((BoxRankingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                if (((RankingView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                if (((CustomDropDownView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (((CustomCameraView) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                if (((CustomAutoCompleteTextViewLayout) childView).checkForDisplayLogic()) {
                                    return true;
                                }
                                break;

                            }
                        }
                    }
                }
            } else {
                // On a single-column screen the first known view decides the answer for the whole
                // call, because the branch always returns. Screens after the first single-column
                // screen are never examined.
                for (int j = 0; j < customView.getChildCount(); j++) {
                    View childAt1 = customView.getChildAt(j);
                    // Logs the class name of every child visited, including the unknown ones that
                    // get skipped.
                    Log.d("VWClassName", childAt1.getClass().getName());
                    if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        Log.d("RankingView", "True");
                        if (((RatingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        if (((CustomAutoCompleteTextViewLayout) childAt1).checkForDisplayLogic()) {
                            return true;
                        }
                        break;

                    }

                }
                // Returned even when the screen held no known view at all, so a single-column
                // screen with no recognised view ends the walk with false.
                return false;
            }

        }

        // Reached only when every screen from screenNumber on is double-column and none of them
        // reported true, or when there was nothing to walk.
        return false;
    }

    // Same walk as checkLogicDisplay, asking each view for its display logic value.
    public boolean checkLogicDisplayValue(ArrayList<ScreenLayouts> childAt, int screenNumber) {

        // Start index, tag preconditions and stopping rules are the same as in checkLogicDisplay;
        // only the method asked of each view differs.
        for (int i = screenNumber; i < childAt.size(); i++) {

            LinearLayout linearLayout = childAt.get(i);
            LinearLayout customView = (LinearLayout) linearLayout.getTag();

            // A missing isDoubleColumn tag throws here too, and any case of "yes" selects the
            // column scan.
            if (linearLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {

                for (int h = 0; h < customView.getChildCount(); h++) {
                    if (customView.getChildAt(h) instanceof LinearLayout) {
                        LinearLayout customView1 = (LinearLayout) customView.getChildAt(h);
                        for (int k = 0; k < customView1.getChildCount(); k++) {
                            // As above, each column contributes at most its first recognised view,
                            // and a false result moves on to the next column.
                            View childView = customView1.getChildAt(k);

                            if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                if (((CheckBoxLayoutView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                                Log.d("RankingView", "True");
                                if (((RatingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                if (((CustomLayoutEditTextFeedbackForm) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                if (((DatePickerView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                if (((CustomSliderView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                if (((CustomPhoneNumberInputView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (((BoxRankingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                if (((RankingView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                if (((CustomDropDownView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                                if (((CustomCameraView) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;
                            } else if (childView.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                if (((CustomAutoCompleteTextViewLayout) childView).checkForDisplayLogicValue()) {
                                    return true;
                                }
                                break;

                            }
                        }
                    }
                }
            } else {
                // The first recognised view on the first single-column screen settles the result,
                // and later screens are not reached.
                for (int j = 0; j < customView.getChildCount(); j++) {
                    View childAt1 = customView.getChildAt(j);
                    Log.d("VWClassName", childAt1.getClass().getName());
                    if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                        if (((CheckBoxLayoutView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().contains("com.renlerex.feedback.custom_views.RatingView")) {
                        Log.d("RankingView", "True");
                        if (((RatingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                        if (((CustomLayoutEditTextFeedbackForm) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                        if (((DatePickerView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                        if (((CustomSliderView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                        if (((CustomPhoneNumberInputView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (((BoxRankingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                        if (((RankingView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                        if (((CustomDropDownView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")) {
                        if (((CustomCameraView) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;
                    } else if (childAt1.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                        if (((CustomAutoCompleteTextViewLayout) childAt1).checkForDisplayLogicValue()) {
                            return true;
                        }
                        break;

                    }

                }
                // Returned even when nothing on this screen was recognised.
                return false;
            }

        }

        // Only all-double-column runs without a true result, or an empty or out-of-range start,
        // end here.
        return false;

    }

	/**
	 * Reports whether the field whose id equals FEATURE_NUMBER, ignoring case, has a value.
	 * Returns true when no field carries that id, including when screen_layouts is empty.
	 * screen_layouts must be non-null. Each recognized field is told to refresh through
	 * OnSetisValueEnter before its id is compared, so every field scanned before the return is
	 * refreshed, not only the target.
	 */
	public boolean checkIsValueFilled(String FEATURE_NUMBER) {
		for(int i=0;i<=screen_layouts.size()-1;i++){
			LinearLayout parentlayout =  screen_layouts.get(i);
			LinearLayout child2 = (LinearLayout) parentlayout.getTag();
			// Every screen layout must carry an isDoubleColumn tag and hold its field container as
			// its plain tag, or this line throws. Only "yes", in any case, selects the row-by-row
			// scan.
			if (parentlayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
				// Double-column screens hold their fields inside row layouts

				for (int j = 0; j < child2.getChildCount(); j++) {
					// Only LinearLayout rows are searched. A field placed directly in the
					// container, outside a row, is ignored on these screens.
					if (child2.getChildAt(j) instanceof LinearLayout) {
						LinearLayout linearLayout = (LinearLayout) child2
								.getChildAt(j);

						for (int k = 0; k < linearLayout.getChildCount(); k++) {
							View childAt = linearLayout.getChildAt(k);

							// Views are matched by their exact runtime class name. A subclass of
							// any of these views is not recognized and is skipped.
							if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm  = (CustomLayoutEditTextFeedbackForm)childAt;
                                // In a double-column screen, the first field with the matching id
                                // decides the result at once, filled or not. Later fields with the
                                // same id are never examined.
                                if(customLayoutEditTextFeedbackForm.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(customLayoutEditTextFeedbackForm.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                DatePickerView datePickerView = (DatePickerView) childAt;
                                if(datePickerView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(datePickerView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) childAt;
                                if(checkBoxLayoutView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(checkBoxLayoutView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                RatingView ratingView = (RatingView) childAt;
                                if(ratingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(ratingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomDropDownView customDropDownView = (CustomDropDownView) childAt;
                                if(customDropDownView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(customDropDownView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
                                if(customPhoneNumberInputView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){

                                    if(customPhoneNumberInputView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }

                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                RankingView rankingView = (RankingView) childAt;
                                if(rankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(rankingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                BoxRankingView boxRankingView = (BoxRankingView) childAt;
                                if(boxRankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(boxRankingView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;

                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomCameraView cameraView = (CustomCameraView) childAt;
                                if(cameraView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(cameraView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }
                            else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
                                ((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
                                CustomSliderView sliderView = (CustomSliderView) childAt;
                                if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(sliderView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
                                // This layout is checked without a prior OnSetisValueEnter call,
                                // unlike the other field types.
                                CustomAutoCompleteTextViewLayout sliderView = (CustomAutoCompleteTextViewLayout) childAt;
                                if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
                                    if(sliderView.isValueEntered()){
                                        return true;
                                    }else{
                                        return false;
                                    }
                                }
                            }

						}
					}
				}
			}else{
				for (int j = 0; j < child2.getChildCount(); j++) {
					View childAt = child2.getChildAt(j);
					if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm  = (CustomLayoutEditTextFeedbackForm)childAt;
						// In a single-column screen, the scan continues after a filled match, so
						// every field with this id must be filled. The first empty one returns
						// false.
						if(customLayoutEditTextFeedbackForm.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!customLayoutEditTextFeedbackForm.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						DatePickerView datePickerView = (DatePickerView) childAt;
						if(datePickerView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!datePickerView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CheckBoxLayoutView checkBoxLayoutView = (CheckBoxLayoutView) childAt;
						if(checkBoxLayoutView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!checkBoxLayoutView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						RatingView ratingView = (RatingView) childAt;
						if(ratingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!ratingView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomDropDownView customDropDownView = (CustomDropDownView) childAt;
						if(customDropDownView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!customDropDownView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomPhoneNumberInputView customPhoneNumberInputView = (CustomPhoneNumberInputView) childAt;
						if(customPhoneNumberInputView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){

							if(!customPhoneNumberInputView.isValueEntered()){
								return false;
							}
						}

					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						RankingView rankingView = (RankingView) childAt;
						if(rankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!rankingView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						BoxRankingView boxRankingView = (BoxRankingView) childAt;
						if(boxRankingView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!boxRankingView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomCameraView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomCameraView cameraView = (CustomCameraView) childAt;
						if(cameraView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!cameraView.isValueEntered()){
								return false;
							}
						}
					}
					else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")){
						((OnSetIsValueEnteredListener) childAt).OnSetisValueEnter();
						CustomSliderView sliderView = (CustomSliderView) childAt;
						if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!sliderView.isValueEntered()){
								return false;
							}
						}
					}else if(childAt.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")){
						// As in the double-column branch, this layout gets no OnSetisValueEnter
						// call before its check.
						CustomAutoCompleteTextViewLayout sliderView = (CustomAutoCompleteTextViewLayout) childAt;
						if(sliderView.getFieldId().equalsIgnoreCase(FEATURE_NUMBER)){
							if(!sliderView.isValueEntered()){
								return false;
							}
						}
					}

				}

			}
		}
		// Reached when no matching field was empty, or when no field had the id at all.
		return true;
	}

	private void initExitbtn() {

	}

	private void initView(FeedBackFormMultipleScreens feedBackFormMultipleScreens) throws IllegalArgumentException {

	}

	public void delayedIdleIntro(int i) {

	}

	/**
	 * Loads the stored form for surveyID on a background thread and fills in defaults for settings
	 * missing from it, so later code can read them without null checks. Always returns null; the
	 * results are left in the activity fields, which are written from this worker thread.
	 */
	private class GenrateFieldTask extends AsyncTask<Void, Integer, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The storage key is "feedback_form_object" followed by surveyID, so surveyID "42"
				// reads "feedback_form_object42". If the read throws, the exception is printed and
				// the fields keep their earlier values.
				feedBackFormMultipleScreens = (FeedBackFormMultipleScreens) InternalStorage
						.readObject(FeedbackFormActivity.this,
								"feedback_form_object"
										+ surveyID);
				// The stored form must have intro page data and a non-null getStyle(). The default
				// steps below dereference both, and the NullPointerException that follows is not
				// caught by the two catch blocks.
				IntroPageData = feedBackFormMultipleScreens.getIntropagedata();

				// Defaults are set on the loaded object in memory. This task does not write the
				// object back to storage.
				if (feedBackFormMultipleScreens.getAllowGesture() == null) {
					feedBackFormMultipleScreens.setAllowGesture("1");
				}
				if (feedBackFormMultipleScreens.getExitPassword() == null) {
					feedBackFormMultipleScreens.setExitPassword("none");

				}
				if (feedBackFormMultipleScreens.getExitPin() == null) {
					// Exit PIN used when the stored form defines none.
					feedBackFormMultipleScreens.setExitPin("1234");

				}
				if (feedBackFormMultipleScreens.getIsPwdReqForGestureExit() == null) {
					feedBackFormMultipleScreens.setIsPwdReqForGestureExit("0");

				}
				if (feedBackFormMultipleScreens.getHidePrevNextButton() == null) {
					feedBackFormMultipleScreens.setHidePrevNextButton("none");

				}
				if (feedBackFormMultipleScreens
						.getShowSkipButtonInsteadOfNext() == null) {
					feedBackFormMultipleScreens
							.setShowSkipButtonInsteadOfNext("0");

				}
				if (feedBackFormMultipleScreens
						.getHideDoneButtonInClickThrough() == null) {
					feedBackFormMultipleScreens
							.setHideDoneButtonInClickThrough("0");

				}
				if (feedBackFormMultipleScreens.getStyle().getShowFieldInTheCenterOfScreen() == null) {
					feedBackFormMultipleScreens.getStyle().setShowFieldInTheCenterOfScreen("0");

				}

				if (IntroPageData.getIntroGetStartedStyleType() == null) {
					IntroPageData.setIntroGetStartedStyleType("rectangle");
				}

				// These three are assigned only after every default step succeeds. If anything
				// earlier throws, they are not reassigned.
				thankyouPageData = feedBackFormMultipleScreens
						.getThankyoupagedata();
				languagePageData = feedBackFormMultipleScreens
						.getLanguagePageData();
				languages = feedBackFormMultipleScreens
						.getFormAssignedLanguageList();

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

        /**
         * Runs on the UI thread once the background step ends. It resolves every text size from the
         * language, intro and thank-you page settings, then builds the screen and decides which
         * language controls to show.
         */
        @Override
        protected void onPostExecute(String fields) {
            super.onPostExecute(fields);

            // Each size is resolved in its own try block. A null page object or null setting
            // throws, and only that one size falls back to medium while the rest still resolve.
            // Matching ignores case, and any value other than small or large also gives medium.
            try {
                if (languagePageData.getLanguagePageFontSizeUpperText().equalsIgnoreCase("small")) {
                    languageuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_small);
                } else if (languagePageData.getLanguagePageFontSizeUpperText().equalsIgnoreCase("Large")) {
                    languageuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_large);
                } else {
                    languageuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                languageuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_medium);
            }
            try {
                if (languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("small")) {
                    languagebottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_small);
                } else if (languagePageData.getLanguagePageFontSizeBottomText().equalsIgnoreCase("Large")) {
                    languagebottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_large);
                } else {
                    languagebottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                languagebottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_medium);
            }

            //                 font size change button
            try {
                // These button sizes are plain numbers rather than dimension resources, so they
                // skip the density conversion that getDimension applies to the other sizes. Five
                // values are recognised: ExtraSmall 22, small 24, large 32, ExtraLarge 37, and
                // anything else 28.
                if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("small")) {
                    languageButtonTextSize = 24.0F;
                } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraSmall")) {
                    languageButtonTextSize = 22.0F;
                } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("large")) {
                    languageButtonTextSize = 32.0F;
                } else if (languagePageData.getFontSizeLanguageButtonText().equalsIgnoreCase("ExtraLarge")) {
                    languageButtonTextSize = 37.0F;
                } else {

                    languageButtonTextSize = 28.0F;
                }
            } catch (Exception e) {
                e.printStackTrace();
                languageButtonTextSize = 28.0F;
            }

            try {
                // An empty style and a null intro page or style (caught below) both end up as
                // "rectangle", so the field is never left unset here.
                if (!IntroPageData.getIntroGetStartedStyleType().equalsIgnoreCase("")) {
                    IntroGetStartedStyleType = IntroPageData.getIntroGetStartedStyleType();
                } else {
                    IntroGetStartedStyleType = "rectangle";
                }
            } catch (Exception e) {
                e.printStackTrace();
                IntroGetStartedStyleType = "rectangle";
            }


            try {
                if (IntroPageData.getIntroFontSizeUpperText().equalsIgnoreCase("small")) {
                    introuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_small);
                } else if (IntroPageData.getIntroFontSizeUpperText().equalsIgnoreCase("Large")) {
                    introuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_large);
                } else {
                    introuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                introuppertextSize = getResources().getDimension(R.dimen.introuppertextSize_medium);
            }
            try {
                if (IntroPageData.getIntroFontSizeBottomText().equalsIgnoreCase("small")) {
                    introbottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_small);
                } else if (IntroPageData.getIntroFontSizeBottomText().equalsIgnoreCase("Large")) {
                    introbottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_large);
                } else {
                    introbottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                introbottomtextSize = getResources().getDimension(R.dimen.IntroBottomTextSize_medium);
            }
            //                 font size change button
            try {
                if (IntroPageData.getFontSizeIWantToGiveFeedbackText().equalsIgnoreCase("small")) {
                    textSizeGivefeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_small);
                } else if (IntroPageData.getFontSizeIWantToGiveFeedbackText().equalsIgnoreCase("Large")) {
                    textSizeGivefeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_large);
                } else {
                    textSizeGivefeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                textSizeGivefeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_medium);
            }

            //                 font size change button
            try {
                if (IntroPageData.getFontSizeIDontWantToGiveFeedbackText().equalsIgnoreCase("small")) {
                    textSizeDontGiveFeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_small);
                } else if (IntroPageData.getFontSizeIDontWantToGiveFeedbackText().equalsIgnoreCase("Large")) {
                    textSizeDontGiveFeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_large);
                } else {
                    textSizeDontGiveFeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                textSizeDontGiveFeedback = getResources().getDimension(R.dimen.button_give_feed_back_intro_page_activty_txt_size_medium);
            }

            try {
                if (thankyouPageData.getThankFontSizeUpperText().equalsIgnoreCase("small")) {
                    thankyouuppertextSize = getResources().getDimension(R.dimen.ThakyouUpperTextSize_small);
                } else if (thankyouPageData.getThankFontSizeUpperText().equalsIgnoreCase("Large")) {
                    thankyouuppertextSize = getResources().getDimension(R.dimen.ThakyouUpperTextSize_large);
                } else {
                    thankyouuppertextSize = getResources().getDimension(R.dimen.ThakyouUpperTextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                thankyouuppertextSize = getResources().getDimension(R.dimen.ThakyouUpperTextSize_medium);
            }


            try {
                if (thankyouPageData.getThankFontSizeBottomText().equalsIgnoreCase("small")) {
                    thankyoubottomtextSize = getResources().getDimension(R.dimen.ThakyouBottomTextSize_small);
                } else if (thankyouPageData.getThankFontSizeBottomText().equalsIgnoreCase("Large")) {
                    thankyoubottomtextSize = getResources().getDimension(R.dimen.ThakyouBottomTextSize_large);
                } else {
                    thankyoubottomtextSize = getResources().getDimension(R.dimen.ThakyouBottomTextSize_medium);
                }
            } catch (Exception e) {
                e.printStackTrace();
                thankyoubottomtextSize = getResources().getDimension(R.dimen.ThakyouBottomTextSize_medium);
            }
            // Building the form needs feedBackFormMultipleScreens. Without it the activity is
            // finished and the user is asked to retry.
            if (feedBackFormMultipleScreens != null) {
                callFromOncreate();
            } else {
                //--- this is only fopr fails activity to destroyed--
                finish();
                Toast.makeText(getApplicationContext(), "Error creating activity try again.", Toast.LENGTH_LONG).show();
                // finish() only schedules the close, and the layout was never built, so nothing
                // below may run.
                return;
            }
            CallFromOnresume();
            // The visibility and language-screen rules below apply only when IsLangChangeButton is
            // false. Otherwise this method leaves both buttons and the language screen untouched.
            if (!IsLangChangeButton) {
                if (IsLangChangeButtonAndScreenBoth) {
                    // In the combined button-and-screen mode, each button follows its own flag, so
                    // the form button and the intro button can differ.
                    if (IsLangChangeButtonOnFeedbackForm) {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.VISIBLE);
                    } else {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                    }

                    if (IsLangChangeButtonOnIntro) {
                        changelangintro.setVisibility(View.VISIBLE);
                    } else {
                        changelangintro.setVisibility(View.GONE);
                    }
                } else {
                    // Only the form button is null-checked. The intro button is hidden under the
                    // same check, so it must be set whenever the form button is.
                    if (button_chngLang_activity_feed_back_multiple_screens != null) {
                        button_chngLang_activity_feed_back_multiple_screens.setVisibility(View.GONE);
                        changelangintro.setVisibility(View.GONE);
                    }
                }

                // The language screen is offered only when the form has more than one language and
                // RTL has not been applied.
                if (IsFormHaveMoreThanOneLangAssigned) {
                    if (!isRTLApplied) {
                        // If both before-intro and after-intro are set, before-intro wins, because
                        // the else-if never checks after-intro.
                        if (IsLangChnageScreenBeforeIntro) {
                            if (showIntropage) {
                                initLangpagebackground();
                                rl_language_screen.setVisibility(View.VISIBLE);
                                isLanguageScreenVisible = true;
                            } else {
                                //this condition for showing language page first if intro page is not showing and then form page shoing
                                initLangpagebackground();
                                rl_language_screen.setVisibility(View.VISIBLE);
                                isLanguageScreenVisible = true;
                                // With no intro page, the language screen is the first screen, so
                                // the auto-screen handler is cleared. When the intro is showing,
                                // the handler is left as it is. Keep isLanguageScreenVisible in
                                // step with the layout visibility in every branch.
                                clearAutoScreenHandler();
                            }
                        } else if (IsLangChnageScreenAfterIntro) {
                            // After-intro mode shows the language screen here only when there is
                            // no intro page. With the intro showing, this method does nothing for
                            // it.
                            if (!showIntropage) {
                                initLangpagebackground();
                                rl_language_screen.setVisibility(View.VISIBLE);
                                isLanguageScreenVisible = true;
                                clearAutoScreenHandler();
                            }
                        }

                    }
                }
            }
        }
	}

	public void adjustFormView(int position) {

	}

	@Override
	public void onGetAppVersionSucess(String loaded_version) {

	}

	@Override
	public void onException(Exception e, String exception_msg) {

	}

	@Override
	public void onException(Exception e, String string, boolean pingServer) {

	}

	@Override
	public void OnCompanyInfoException(Exception e) {

	}

	@Override
	public void onGesture(GestureOverlayView view, MotionEvent event) {

	}

	@Override
	public void onGestureCancelled(GestureOverlayView view, MotionEvent event) {

	}

	@Override
	public void OnCheckforFormUpdateException(Exception e) {

	}
}
