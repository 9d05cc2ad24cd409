package com.renlerex.feedback;

import Utils.StaticVariables;
import Utils.Util;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.custom_views.CustomViewPager;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Style;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a multi-screen feedback form. Swipes, taps, idle timers, screen dimming and the navigation
 * button styling are all handled in this activity.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,onFieldListUpdate,OnExceptionListener,
        OnBooleanValueChange,GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener,OnInactiveAppAlertVisibilityChange,OnKioskModeDialogClickListner,OnOkAlertClickListner
        ,OnSubmitResponse,OnGetAppVersionListner,OnApplyTemplateTaskResultListner,OnSelectLocationDoneListner,
        OnAddSurveyTaskResult,TestModeListner,HaveToScrollUpChecker,UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener {
    private TextView text_view_back,testformtextview_feedbackform,text_view_chngLang_activity_feed_back_multiple_screens;
    private Button button_next,button_done,button_previous,button_chngLang_activity_feed_back_multiple_screens,
            button_exit_feedback_form_multiple_screens;
    private TextView text_view_next;
    private String TemplateName;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    private ArrayList<ScreenLayouts> screen_layouts;
    private ViewFlipper frameLayoutScreens;
    private  boolean isLanguageScreenVisible;
    private  boolean  ShowThankyouPage = true;
    private  boolean  IsAutoScrollForm = false;
    String appType;
    private TextView page_counter_tv,total_page_counter_tv;
    private String  DefaulLangCode="en_US",
            LangCode="en_US";
    private RelativeLayout rl_language_screen;
    private String feedbackFormLoadingTime="";
    private CustomViewPager viewPager;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReciver;

    private float xOnMotionStart,yOnMotionStart;

    public boolean isRegularscreenSwitch = false;
    private int pageCount = 0;
    private boolean showIntropage = true;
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
            float mystev= Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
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
     * Once cleared by the first stamping gesture, this stays false until it is set again.
     */
    private boolean haveToSetTimeOnUserIntrac;
    Handler _idleHandlerfeedbackform = new Handler();
    Handler _autoScreenChangeHandlerfeedbackform = new Handler();
    Handler _idleHandlerthankyou = new Handler();
    Handler _idleHandlerIntro = new Handler();
    Handler _idleHandlerDimLight = new Handler();
    /**
     * Dims the window to 0.01f when the dim delay expires. The next gesture end restores the
     * system brightness.
     */
    Runnable _idleRunnableDimLight = new Runnable() {
        @Override
        public void run() {
            WindowManager.LayoutParams loo1 = getWindow().getAttributes();
            loo1.screenBrightness = 0.01f;
            getWindow().setAttributes(loo1);
        }
    };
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

}
