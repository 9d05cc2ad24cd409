package com.renlerex.feedback;
import Utils.StaticVariables;
import Utils.UtilityFunctions;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import com.renlerex.feedback.activities.ActivityWebView;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.DontShowIntroThankPageDialog;
import com.renlerex.feedback.dialogs.ExitFeedbackFormDialog;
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
import com.renlerex.feedback.submit_data.FinalDataForSubmit;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
        onFieldListUpdate, OnExceptionListener, OnBooleanValueChange,
        GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner,
        OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker,
        UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {


    private Button changelangintro;

    private LinearLayout llNoFields;

    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ViewFlipper frameLayoutScreens;
    private ImageView langauge_page_bg_image;

    private Button button_chngLang_activity_feed_back_multiple_screens;
    private boolean isLanguageScreenVisible, isLanguageScreenOpenByButtonClick;


    private RelativeLayout layout_main, rlMainIntro;
    private RelativeLayout rl_language_screen;
    private RelativeLayout rl_main_thankyoupage;
    private FeedbackViewModel mFeedbackFormViewModel;
    String surveyID, brandID, branchID, appType;
    private String testMode;

    private boolean isGetStartedClicked = false;
    private FinalDataForSubmit FinalDataForSubmit;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private boolean IsPreviewTemplate;
    private boolean SubmitAtTheEnd = false;
    private boolean ShowThankyouPage = true;
    private boolean IsAutoScrollForm = false;
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChnageScreenAfterIntro = false;
    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;
    /**
     * This is the language code applied when the form returns to the intro page.
     */
    private String LangCode = "en_US";
    private IntroPageData IntroPageData;
    private ThankyouPageData thankyouPageData;
    private String feedbackFormLoadingTime = "";
    private int viewPagerCountDots = 0;

    public boolean isRegularscreenSwitch = false;
    private String currentSelectedLang, FormLanguageCode, ServerLanguageCode;

    // 0: intro page, 1: feedback form, 2: thank-you page
    private int pageCount = 0;
    private int currentScreenPosition;
    private ArrayList<ScreenLayouts> screen_layouts;


    /**
     * This is sent as StartTimeFeedBack. It stays a single space if it is never set.
     */
    private String introPagrLoadingTime = " ";
    private boolean showIntropage = true;
    private int screenSize = 0;
    private boolean isRTLApplied = false;
    /**
     * This is set only after a submission is accepted and cleared when a new round starts. While
     * it is true, Done taps are ignored.
     */
    private boolean submitButtonAlreadyClicked;
    /**
     * This is true only between a submit API call and the check right after it.
     */
    private boolean isFeedbackSumitApiHit = false;
    /**
     * These handlers are created with the activity and bound to the looper of the thread that
     * creates it. The runnables posted to them are removed before each screen change so that stale
     * timeouts do not fire.
     */
    Handler _idleHandlerfeedbackform = new Handler();
    Handler _autoScreenChangeHandlerfeedbackform = new Handler();
    Handler _idleHandlerthankyou = new Handler();
    Handler _idleHandlerIntro = new Handler();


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
     * This holds the date and time strings that are saved as the moment feedback was taken.
     */
    private class DateAndTimeFeedBackTakenAt implements Serializable {
        private String date;
        private String time;
        private static final long serialVersionUID = 1L;

        /**
         * @return The date
         */
        public String getDate() {
            return date;
        }

        /**
         * @param date The date
         */
        public void setDate(String date) {
            this.date = date;
        }

        /**
         * @return The time
         */
        public String getTime() {
            return time;
        }

        /**
         * @param time The time
         */
        public void setTime(String time) {
            this.time = time;
        }
    }

}
