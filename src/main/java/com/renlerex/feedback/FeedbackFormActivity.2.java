package com.renlerex.feedback;
import Utils.StaticVariables;
import android.gesture.GestureOverlayView;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatDelegate;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.PermissionDialog;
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
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private long SessionId;
    String appType, surveyID;
    private TextView dontGiveFeedback;
    private Button giveFeedback;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private RelativeLayout layout_main;
    private Button button_previous;
    private Button button_next;
    private Button button_done;
    private TextView text_view_back;
    private TextView text_view_next;
    private Button changelangintro,button_chngLang_activity_feed_back_multiple_screens;
    private boolean isOtpEnabled,isOtpShown = false;
    private boolean hideNext = false;
    private boolean hidePrevious = false;
    private boolean hideNevigation = false;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private boolean ShowThankyouPage = true;
    private boolean IsPreviewTemplate;
    private boolean IsAutoScrollForm = false,IsLangChangeButton = false,IsLangChangeButtonAndScreenBoth=false,IsLangChnageScreenBeforeIntro=false,IsLangChangeButtonOnIntro=false,IsLangChangeButtonOnFeedbackForm=false;
    private OtpScreenLayout otpScreenLayout;
    InactiveAppDialog inactiveAppdialog;

    private HashMap<String, CustomCameraView> cameraViewHashMap;
    private int currentCameraActiveId;
    private int currentScreenPosition;
    private ArrayList<ScreenLayouts> screen_layouts;
    private boolean isIntroShown,isLanguageScreenVisible;
    private IntroPageData IntroPageData;
    private boolean click_through_survey;
    private RelativeLayout rlMainIntro,rl_main_thankyoupage,rl_language_screen;
    private ViewFlipper frameLayoutScreens;
    private WebView introwebview;
    private RelativeLayout introScreenSaver;
    private String LangCode = "en_US",feedbackFormLoadingTime="";
    private int viewPagerCountDots = 0;
    public boolean isRegularscreenSwitch=false;
    private int pageCount=0;
    private boolean showIntropage = true;
    private boolean submitButtonAlreadyClicked;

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
     * These Handlers bind to the thread that builds the activity, so their runnables run on the UI
     * thread and may touch views.
     */
    Handler _idleHandlerthankyou = new Handler();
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
    Handler _idleHandlerfeedbackform = new Handler();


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

    private String baseImagePath;

}
