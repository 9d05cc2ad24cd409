package com.renlerex.feedback;
import Utils.TemplateDrawable;
import Utils.Util;
import android.content.res.Resources;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.viewpager.widget.ViewPager;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.adapters.ViewPagerAdapter;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.CircleProgressBar;
import com.renlerex.feedback.custom_views.CustomViewPager;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.data_manager.PreferenceManager;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Hosts the language, intro, survey and thank-you screens in one activity and receives callbacks
 * for gestures, dialogs, tasks and submission.
 */
public class FeedbackFormActivity extends BaseActivity implements
        View.OnClickListener, onFieldListUpdate, OnExceptionListener,
        OnBooleanValueChange, GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner,
        OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner, OnAddSurveyTaskResult,
        TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {

    private TemplateDrawable templateDrawable;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private Button buttonReplayThankyoupage, giveFeedback, button_exit_language,
            button_next_language_screen, button_previous_language_screen,
            button_done, button_exit_intropage, button_exit_thankyoupage,
            button_previous, button_chngLang_activity_feed_back_multiple_screens, button_next;
    private TextView page_counter_tv, total_page_counter_tv,
            ThakyouUpperText,
            ThakyouBottomText, replay_text_view, dontGiveFeedback, languageUpperText,
            languageBottomText, introBottomText, introUpperText,
            text_view_back, text_view_next, text_view_chngLang_activity_feed_back_multiple_screens;

    private ImageView imageViewThakyouActivitylogo, imageViewIntroPageActivitylogo, intro_bg, thankyou_bg, layout_main_bg, ivNoSurveyImg;
    private RelativeLayout layout_main, rl_loader;
    private ImageView language_screen_logo, langauge_page_bg_image;
    private RelativeLayout rl_language_screen;
    private ViewFlipper frameLayoutScreens;
    private LinearLayout viewPagerNavigation;
    private CircleProgressBar progressBar;

    /**
     * These defaults (12 per page, 4 per row) are replaced when the language grid is sized during
     * setup.
     */
    private int no_of_button_on_screen = 12;

    private int no_of_button_on_single_row = 4;

    private Stack<Integer> backScreenStack;
    private Stack<Integer> nextScreenStack;

    private RelativeLayout rl_main_language,
            rl_main_thankyoupage, testformstrip_feedbackform;
    private TextView testformtextview_feedbackform;

    private ArrayList<FormAssignedLanguages> languages = new ArrayList<>();
    private ArrayList<ScreenLayouts> screen_layouts;
    private RelativeLayout introScreenSaver;
    private Button button_exit_feedback_form_multiple_screens;
    private RelativeLayout rlMainIntro;
    private WebView introwebview;
    private Button changelangintro;
    private LinearLayout llNoFields;

    private boolean hideNext = false, hidePrevious = false, hideNevigation = false;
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
    private boolean isOnlyLangChangeTrue = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;
    private boolean ShowFieldInTheCenterOfScreen;
    private boolean IsFormHaveMoreThanOneLangAssigned;
    private String LangCode = "en_US";
    private String FeedbackFormViewMode = "";
    boolean isOncreateCall = false;
    private String PreviousNextPosition = "top";
    String IntroGetStartedStyleType;
    private int pageCount = 0;
    private boolean showIntropage = true;
    private ArrayList<TableLayout> viewArrayList;
    private CustomViewPager viewPager;
    private LanguagePageData languagePageData;
    String surveyID;
    private GestureOverlayView gestures;
    private FrameLayout exit_preview_template, use_template_btn;
    private LinearLayout include_tamplate;
    private boolean isRTLApplied = false;
    private String baseImagePath;
    private boolean isGetStarted = false;
    private IntroPageData IntroPageData;
    private ThankyouPageData thankyouPageData;

    private GestureLibrary mLibrary;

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

        // Picks the get-started control. "rounded" and the default style assign giveFeedback,
        // while "image" shows only the image view.
        if (IntroGetStartedStyleType.equalsIgnoreCase("rounded")) {
            findViewById(R.id.button_give_feed_back_intro_page_activty_image).setVisibility(View.GONE);
            findViewById(R.id.button_give_feed_back_intro_page_activty).setVisibility(View.GONE);
            giveFeedback = (Button) findViewById(R.id.button_give_feed_back_intro_page_activty_rounded);
            giveFeedback.setVisibility(View.VISIBLE);
        } else if (IntroGetStartedStyleType.equalsIgnoreCase("image")) {
            findViewById(R.id.button_give_feed_back_intro_page_activty_rounded).setVisibility(View.GONE);
            findViewById(R.id.button_give_feed_back_intro_page_activty).setVisibility(View.GONE);

            ImageView giveFeedbackImage = findViewById(R.id.button_give_feed_back_intro_page_activty_image);
            giveFeedbackImage.setVisibility(View.VISIBLE);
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

}
