package com.renlerex.feedback;
import Utils.StaticVariables;
import Utils.Util;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomCameraView;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.CustomTextView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.OtpScreenLayout;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts one feedback-form session: an optional intro page, a ViewFlipper of form screens, an
 * optional language screen and a thank-you page. restartForm resets all of them to the state of a
 * fresh session.
 */
public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
       onFieldListUpdate ,OnExceptionListener,OnBooleanValueChange,
        GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange,OnKioskModeDialogClickListner,
        OnOkAlertClickListner,OnSubmitResponse,OnGetAppVersionListner
        , OnApplyTemplateTaskResultListner,OnSelectLocationDoneListner, OnAddSurveyTaskResult, TestModeListner,
        HaveToScrollUpChecker, UserActionAuthenticationSuccessListner, PermissionDialog.OnDialogClickListener

{

    private Button button_done;

    private boolean isOtpShown=false;
    private boolean ShowThankyouPage = true;


    private boolean IsAutoScrollForm = false;
    private boolean IsLangChangeButton= false;
    private boolean IsLangChangeButtonAndScreenBoth= false;
    private boolean IsLangChangeButtonOnIntro= false;
    private boolean IsLangChangeButtonOnFeedbackForm= false;

    private boolean IsFormHaveMoreThanOneLangAssigned;
    /**
     * Fallback key for every language-keyed JSON text when the selected language has no entry.
     */
    private String LangCode = "en_US";
    private boolean isLanguageScreenVisible = false;

    private Button giveFeedback;
    private TextView dontGiveFeedback;

    private View childAt;
    /**
     * Passed to Util.splitString and splitString1 with the intro and thank-you texts. Reset by
     * reSetFieldOutPutMap on each restart.
     */
    HashMap<String,String> field_output_map;

    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;

    private RelativeLayout layout_main;
    private RelativeLayout rlMainIntro;
    private ViewFlipper frameLayoutScreens;
    private RelativeLayout rl_main_thankyoupage,rl_language_screen;

    private TextView introUpperText,introBottomText;
    private TextView  ThakyouBottomText,ThakyouUpperText;

    private Button changelangintro;

    private IntroPageData IntroPageData;
    private ThankyouPageData thankyouPageData;


    private TextView text_view_back,text_view_next;

    /**
     * Read through getNextScreenNumber, which pops, so each entry is used once.
     */
    private Stack<Integer> nextScreenStack;

    private Button button_chngLang_activity_feed_back_multiple_screens;

    private String feedbackFormLoadingTime = "";

    // dot to indicate screens
    private int viewPagerCountDots = 0;

    private ArrayList<ScreenLayouts> screen_layouts;
    private  boolean isIntroShown;

    public boolean isRegularscreenSwitch = false;

    private boolean submitButtonAlreadyClicked;

    /**
     * getViewFlipperIndex(int) returns a screen number's position in this list.
     */
    private ArrayList<Integer> viewFlipperIndexList = new ArrayList<>();

    /**
     * Holds screen numbers without duplicates. Maintained by setViewFlipperHideScreenIndexList and
     * removeElementFromHideList.
     */
    private ArrayList<Integer> viewFlipperHideScreenIndexList = new ArrayList<>();

    private int pageCount = 0;

    private OtpScreenLayout otpScreenLayout;


    private boolean haveToSetTimeOnUserIntrac;

    private boolean showIntropage = true;

    //autoscreen handler.
    Handler _idleHandlerfeedbackform = new Handler();

    private int viewPagerIndex = 0;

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
        // Reset at the start of every call, before splitString1 runs on either thank-you text.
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
                    // Thank-you texts go through splitString1, not the splitString used on the
                    // intro page.
                    ThakyouUpperText.setText(Util.splitString1(ThakyouUpperText.getText().toString(), field_output_map));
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
                ThakyouBottomText.setText(Util.splitString1(ThakyouBottomText.getText().toString(), field_output_map));
            }

        }
        catch (Exception ee) {
        }

    }

}
