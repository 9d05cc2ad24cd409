package com.renlerex.feedback;

import Utils.StaticVariables;
import Utils.Util;

import android.app.ActivityManager;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.DontShowIntroThankPageDialog;
import com.renlerex.feedback.dialogs.ExitFeedbackFormDialog;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.KioskModeGestureDialog;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.dialogs.UserActionAuthenticationDialog;
import com.renlerex.feedback.enums.ActionPerformed;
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
import com.renlerex.feedback.viewModels.FeedbackViewModel;

import io.intercom.android.sdk.Intercom;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the feedback form flow. pageCount tracks the page: 0 is the intro, 1 is the form screens
 * and 2 is the thank-you page. Gesture and dialog callbacks move between these pages or close the
 * activity, so every path that changes the visible layout also updates pageCount.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener,

        OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    /*
     *---------------------------------------------------------------------------------------------------------------------
     * ************************************Some initial class global fields*********************************************
     *---------------------------------------------------------------------------------------------------------------------
     */
    private boolean opensettings = false;
    private GestureLibrary mLibrary;
    private boolean isRecreated;
    String surveyID, brandID, branchID;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so these
     * idle and auto-scroll runnables run on the UI thread.
     */
    Handler _idleHandlerfeedbackform = new Handler();
    Handler _autoScreenChangeHandlerfeedbackform = new Handler();
    Handler _idleHandlerthankyou = new Handler();
    private Locale CurrentLocale;
    private IntroPageData IntroPageData;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private boolean IsPreviewTemplate;
    String appType;
    private Button button_chngLang_activity_feed_back_multiple_screens;
    private Button changelangintro;
    private TextView dontGiveFeedback;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ViewFlipper frameLayoutScreens;
    private Button giveFeedback;
    InactiveAppDialog inactiveAppdialog;
    private boolean isLanguageScreenVisible;
    private FeedbackViewModel mFeedbackFormViewModel;
    private OtpScreenLayout otpScreenLayout;
    private RelativeLayout rlMainIntro;
    private RelativeLayout rl_language_screen;
    private RelativeLayout rl_main_thankyoupage;
    private ArrayList<ScreenLayouts> screen_layouts;
    private boolean submitButtonAlreadyClicked;
    private String testMode;
    private ThankyouPageData thankyouPageData;
    private boolean isOtpShown = false;
    private boolean IsAutoScrollForm = false;
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;
    /**
     * Passed to UpdateFormLanguage whenever the form is reset to its first page.
     */
    private String LangCode = "en_US";
    private String feedbackFormLoadingTime = "";
    private int viewPagerCountDots = 0;
    public boolean isRegularscreenSwitch = false;
    boolean isOncreateCall = false;
    private String introPagrLoadingTime = " ";
    /**
     * Holds 0, 1 or 2. onResume and onGesturePerformed switch on it, and any other value skips
     * both switches.
     */
    private int pageCount = 0;
    private boolean showIntropage = true;
    private JSONArray jsonArray = null;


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


}
