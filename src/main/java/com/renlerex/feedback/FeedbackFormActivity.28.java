package com.renlerex.feedback;
import android.gesture.GestureOverlayView;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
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

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
        onFieldListUpdate,
        OnExceptionListener,
        OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener, OnInactiveAppAlertVisibilityChange,
        OnKioskModeDialogClickListner, OnOkAlertClickListner, OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner,
        OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private Button changelangintro;
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChnageScreenAfterIntro = false;

    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;

    private LanguagePageData languagePageData;
    private ThankyouPageData thankyouPageData;
    private IntroPageData IntroPageData;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private Button button_chngLang_activity_feed_back_multiple_screens;
    private boolean showIntropage = true;
    private RelativeLayout rl_language_screen;
    private boolean isRTLApplied = false;

    private boolean isLanguageScreenVisible;

    //------- text size value
    private float introuppertextSize;
    private float introbottomtextSize;
    private float languageuppertextSize;
    private float languagebottomtextSize;
    private float textSizeGivefeedback;
    private float languageButtonTextSize;
    private float textSizeDontGiveFeedback;
    private float thankyouuppertextSize;
    private float thankyoubottomtextSize;
    String IntroGetStartedStyleType;

    private boolean IsFormHaveMoreThanOneLangAssigned;

    /**
     * Runs on the UI thread once the background step ends. It resolves every text size from the
     * language, intro and thank-you page settings, then builds the screen and decides which
     * language controls to show.
     */
    private class GenrateFieldTask extends AsyncTask<Void, Integer, String> {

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
            }
            // finish() only schedules the close, so this call and the language logic below still
            // run when the form data was null.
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
}
