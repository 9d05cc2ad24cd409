package com.renlerex.feedback;
import Utils.StaticVariables;
import Utils.Util;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomScrollView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.InactiveAppDialog;
import com.renlerex.feedback.dialogs.PermissionDialog;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that runs the feedback form across several screens held in a ViewFlipper. It also
 * manages the intro page, the language screen, the OTP screen and the thank-you page. Exits to the
 * dashboard and returns to the intro go through the kiosk dialog callbacks below.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener, onFieldListUpdate, OnExceptionListener, OnBooleanValueChange
        , GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange,
        OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner
        , OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private GestureOverlayView gestures;
    private Button changelangintro;
    private int viewPagerCountDots = 0;
    InactiveAppDialog inactiveAppdialog;
    private String feedbackFormLoadingTime = "";
    private String introPagrLoadingTime = " ";
    private ArrayList<ScreenLayouts> screen_layouts;
    private RelativeLayout rl_language_screen;
    private Button button_chngLang_activity_feed_back_multiple_screens;
    private RelativeLayout rlMainIntro;
    private RelativeLayout rl_main_thankyoupage;
    private JSONArray jsonArray = null;
    private String testMode;
    private boolean isIntroShown;
    private boolean isLanguageScreenVisible;
    private boolean isOtpShown = false;
    private FeedbackViewModel mFeedbackFormViewModel;
    private OtpScreenLayout otpScreenLayout;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;
    /**
     * Default language code passed to UpdateFormLanguage when returning to the intro.
     */
    private String LangCode = "en_US";
    private IntroPageData IntroPageData;
    public boolean isRegularscreenSwitch = false;
    private int pageCount = 0;
    private ViewFlipper frameLayoutScreens;
    private View childAt;

    String surveyID,brandID,branchID;

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread. Its runnables therefore run on the UI thread.
     */
    Handler _idleHandlerfeedbackform = new Handler();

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

    Handler _idleHandlerDimLight = new Handler();
    Runnable _idleRunnableDimLight = new Runnable() {

        public void run() {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // This sets only this window's brightness to 1% of full. The system brightness setting
            // is not changed.
            lp.screenBrightness = 0.01f;
            getWindow().setAttributes(lp);
        }
    };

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


}
