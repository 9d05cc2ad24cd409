package com.renlerex.feedback;
import Utils.ConnectionDetector;
import Utils.StaticVariables;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data.ThankyouPageData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.PermissionDialog;
import com.renlerex.feedback.enums.AppMode;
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
import com.renlerex.feedback.models.SubmitFeedbackFailureModel;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.submit_data.SubmitData;
import com.renlerex.feedback.viewModels.FeedbackViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFormActivity extends BaseActivity implements View.OnClickListener,
        onFieldListUpdate,
        OnExceptionListener,
        OnBooleanValueChange,
        GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener,
        OnInactiveAppAlertVisibilityChange, OnKioskModeDialogClickListner, OnOkAlertClickListner,
        OnSubmitResponse, OnGetAppVersionListner, OnApplyTemplateTaskResultListner, OnSelectLocationDoneListner
        , OnAddSurveyTaskResult, TestModeListner, HaveToScrollUpChecker, UserActionAuthenticationSuccessListner
        , PermissionDialog.OnDialogClickListener {

    private String TemplateName;
    private FeedbackViewModel mFeedbackFormViewModel;
    private ProgressDialog gDialog;

    private LinearLayout llNoFields;

    private ArrayList<ScreenLayouts> screen_layouts;
    //variable holding the feedback form data
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;

    private int viewPagerCountDots = 0;


    private RelativeLayout layout_main;

    public boolean isRegularscreenSwitch = false;

    //to indicate that language screen was opened by a click on the language button
    private boolean isLanguageScreenOpenByButtonClick = false;

    //to indicate that the form has to scroll up to a mandatory field
    private boolean scroll_up_for_mandatory_field = false;


    HashMap<String, String> field_output_map;

    //Auto scroll form on timer (Timeout).
    private boolean IsAutoScrollForm = false;

    //pageCount is used to identify which screen is shown to user: 0 intro page, 1 survey page, 2 thankyou page
    private int pageCount = 0;

    //Language Change Button
    private boolean IsLangChangeButton = false;
    private boolean IsLangChangeButtonAndScreenBoth = false;
    private boolean IsLangChnageScreenBeforeIntro = false;
    private boolean IsLangChnageScreenAfterIntro = false;

    private boolean IsLangChangeButtonOnIntro = false;
    private boolean IsLangChangeButtonOnFeedbackForm = false;

    //flag variable indicating the form has more than one language assigned
    private boolean IsFormHaveMoreThanOneLangAssigned = false;

    private String currentSelectedLang;
    //holding language code i.e; en_US
    private String LangCode = "en_US";

    String appType;
    private String testMode = null;

    private String feedbackFormLoadingTime = "";

    private boolean submitButtonAlreadyClicked = false;

    //Variables For Intro Page

    private Button button_chngLang_activity_feed_back_multiple_screens;

    private Button changelangintro, button_next;
    private ViewFlipper frameLayoutScreens;

    private TextView text_view_next;

    private boolean isLanguageScreenVisible = false;

    private String FormTemplateId;

    private RelativeLayout rlMainIntro;//view containing intro page, started before form screen
    private IntroPageData IntroPageData;//variable holding intro page data
    private boolean isGetStartedClicked = false;
    private boolean showIntropage = true;
    private boolean isRTLApplied = false;

    private RelativeLayout rl_main_thankyoupage;
    private ThankyouPageData thankyouPageData;

    private RelativeLayout rl_language_screen;
    private ImageView langauge_page_bg_image;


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
                    // The thank-you timeout must be a decimal integer string, or Integer.parseInt
                    // throws NumberFormatException.
                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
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
                    delayedIdlethankyou(Integer.parseInt(thankyouPageData.getThankyouScreenTimeOut()));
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
                .getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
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

}
