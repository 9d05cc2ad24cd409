package com.renlerex.feedback;
import Utils.StaticVariables;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.ThankyouPageData;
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
import com.renlerex.feedback.submit_data.FinalDataForSubmit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;

/**
 * Hosts the feedback flow: the intro page, the form screens in a ViewFlipper, and the thank-you
 * page, tracked by pageCount.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener , onFieldListUpdate,
        OnExceptionListener, OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner,
        OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker,
        UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    private Stack<Integer> nextScreenStack, backScreenStack;
    /**
     * Screen state: 0 is the intro page, 1 the form screens, 2 the thank-you page. The resume
     * methods choose which idle timer to arm from this value.
     */
    private int pageCount = 0;
    private String exitMode;
    private boolean submitButtonAlreadyClicked;
    private LinearLayout include_tamplate;
    private ArrayList<ScreenLayouts> screen_layouts;
    private TextView dontGiveFeedback, replay_text_view;
    private String FormTemplateId, TemplateName, ServerLanguageCode, testMode;
    private String feedbackFormLoadingTime = "";
    private String introPagrLoadingTime = " ";
    private String categoryName = "";
    private boolean IsPreviewTemplate, isAddSurvey, haveToSetTimeOnUserIntrac;
    private boolean IsAutoScrollForm = false;
    private boolean showIntropage = true;

    private String baseImagePath;
    private ImageView intro_bg;
    private ViewFlipper frameLayoutScreens;
    private RelativeLayout layout_main, rl_main_thankyoupage, rlMainIntro, rl_loader, testformstrip_feedbackform;
    private boolean isFromTemplate = false;
    private ThankyouPageData thankyouPageData;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private int viewPagerCountDots = 0;
    public boolean isRegularscreenSwitch = false;
    private IntroPageData IntroPageData;
    private Button buttonReplayThankyoupage;
    private Locale CurrentLocale;

    String appType, brandID, branchID, surveyID;

    private FinalDataForSubmit FinalDataForSubmit;
    DashboardSurveyListData dashboardSurveyListData;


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
        // Report the survey as inactive if the app is still in the background after 3 seconds
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (myApp.isWasInBackground()) {
                    FeedbackFormActivity.this.sendSurveyStatus(StaticVariables.APP_INACTIVE);
                }
            }
        };
        // The task runs on the Timer's own background thread, not the UI thread. A new Timer is
        // created on every pause.
        new Timer().schedule(timerTask, 3000L);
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

}
