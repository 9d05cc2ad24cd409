/*
 * Shows a staff details form for one survey and hands its answers on to FeedbackFormActivity.
 * onCreate reads the survey from the intent, applies its default language and forces its
 * orientation. 700 ms later a background task loads the stored feedback form and server details
 * form. When that task finishes, the PIN overlay is wired and init builds one ScreenLayouts per
 * screen into a ViewFlipper and styles the buttons. On submit, the field views are read into JSON,
 * and the staff login mode decides whether the feedback form opens at once or a four-box PIN is
 * asked for first. Fields such as screen_layouts, serverDetailsForm, LangCode and
 * isRegularscreenSwitch carry state between these steps and the lifecycle callbacks.
 */
package com.renlerex.feedback;

import Utils.InternalStorage;
import Utils.StaticVariables;
import Utils.TemplateDrawable;
import Utils.Util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.custom_views.BoxRankingView;
import com.renlerex.feedback.custom_views.CheckBoxLayoutView;
import com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout;
import com.renlerex.feedback.custom_views.CustomDropDownView;
import com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm;
import com.renlerex.feedback.custom_views.CustomPhoneNumberInputView;
import com.renlerex.feedback.custom_views.CustomScrollView;
import com.renlerex.feedback.custom_views.CustomSliderView;
import com.renlerex.feedback.custom_views.CustomTextView;
import com.renlerex.feedback.custom_views.DatePickerView;
import com.renlerex.feedback.custom_views.RankingView;
import com.renlerex.feedback.custom_views.RatingView;
import com.renlerex.feedback.custom_views.ScreenLayouts;
import com.renlerex.feedback.data.DashboardSurveyListData;
import com.renlerex.feedback.data.FeedBackFormMultipleScreens;
import com.renlerex.feedback.data.Field;
import com.renlerex.feedback.data.FormAssignedLanguages;
import com.renlerex.feedback.data.IntroPageData;
import com.renlerex.feedback.data.LanguagePageData;
import com.renlerex.feedback.data.Screen;
import com.renlerex.feedback.data.Style;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.LanguageSelectionDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.HaveToScrollUpChecker;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnServerDetailsLoaded;
import com.renlerex.feedback.interfaces.TestModeListner;
import com.renlerex.feedback.serverdetailsdata.Server;
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm;
import com.renlerex.feedback.submit_data.FinalDataForSubmit;
import com.renlerex.feedback.viewModels.ServerFormViewModel;

import io.intercom.android.sdk.Intercom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several callback interfaces so the views, dialogs and view model it creates can
 * report back through this activity: server form updates, exceptions, OK-alert clicks, the
 * settings flag, test mode and the scroll-up flag.
 */
public class ServerFormActivity extends BaseActivity implements TextWatcher, OnServerDetailsLoaded, OnExceptionListener,
        View.OnClickListener, OnBooleanValueChange, OnOkAlertClickListner, TestModeListner, HaveToScrollUpChecker {
    /**
     * Main-thread handler that delays the form-loading task; delayGenerateFieldTaskFunc removes
     * any pending post before adding a new one, so at most one load is queued.
     */
    private final Handler delayGenerateFieldTask = new Handler();
    /**
     * Built only by a submit click on a start button. checkPin later reads its JSON, so the SNP
     * PIN path depends on a submit having happened first in this activity instance.
     */
    FinalDataForSubmit FinalDataForSubmit;
    private RelativeLayout dialogLayout, layout_main, server_parent_view;
    private Button buttonGetStarted, chnageLangServer, back_img, buttonGetStartedtop;
    private TextView back_text, testFormTextView;
    private EditText pinFirstBox, pinSecondBox, pinThirdBox, pinFourthBox;
    private RelativeLayout rl_loader_server, testFormStrip;
    private ViewFlipper frameLayoutScreens;
    /**
     * One layout per form screen, in the order of serverDetailsForm.getScreen(). The last entry is
     * the one validated on submit, and the JSON walkers read each entry's tag as the parent view
     * of its fields.
     */
    private ArrayList<ScreenLayouts> screen_layouts;
    private TemplateDrawable templateDrawable;
    private Style Style;
    private LanguagePageData languagePageData;
    private ArrayList<FormAssignedLanguages> languages = new ArrayList<>();
    /**
     * LangCode starts as en_US and is replaced by the survey's default language in onCreate; it is
     * the fallback key for localized button text. currentSelectedLang follows the language the
     * user picks and is passed on as ServerLanguageCode.
     */
    private String LangCode = "en_US", currentSelectedLang;
    private FeedBackFormMultipleScreens feedBackFormMultipleScreens;
    /**
     * isRecreated marks an instance that called recreate() to fix orientation, so its onResume
     * does nothing. The two form flags are derived from the stored form in callFromOnCreate.
     * scroll_up_for_mandatory_field backs the HaveToScrollUpChecker methods.
     */
    private boolean isRecreated, IsFormHaveMoreThanOneLangAssigned, ShowFieldInTheCenterOfScreen, scroll_up_for_mandatory_field;
    /**
     * True from onCreate until callFromOnCreate finishes, so the field reset in onResume cannot
     * run before the form has been built once.
     */
    boolean isOncreateCall = false;
    /**
     * One map shared by every ScreenLayouts built in generateScreens, so all screens write into
     * and read from the same entries.
     */
    private HashMap<String, String> field_output_map;
    private ServerDetailsForm serverDetailsForm;
    private String testMode, surveyID, baseImagePath, branchID, brandID;
    /**
     * Set before leaving for another screen or finishing. onResume uses it to reset fields and
     * language when the user returns, and onStop uses it to clear and hide the PIN overlay.
     */
    private boolean isRegularscreenSwitch = false;
    private DashboardSurveyListData dashboardSurveyListData;
    private boolean IsPreviewTemplate;
    private IntroPageData introPageData;
    private DataSyncServiceStopedReceiver dataSyncServiceStopReceiver;
    private ProgressHUD mProgressHUD;
    private ServerFormViewModel mSurveyStatusUpdateViewModel;
    /**
     * Set through setBooleanValue. While it is true, losing window focus in kiosk mode does not
     * pull the task back to the front.
     */
    private boolean openSettings = false;
    Handler _idleHandler = new Handler();
    /**
     * Posted by delayedIdle. When it runs, it sets this window's brightness to 0.01 on the 0 to 1
     * scale of screenBrightness, and the screen stays dim until onUserInteraction restores the
     * system brightness.
     */
    Runnable _idleRunnable = new Runnable() {
        @Override
        public void run() {
            //Handle your IDLE state here
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 0.01F;
            getWindow().setAttributes(layout);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen and keep-screen-on are set before any content view exists.
        // requestWindowFeature must also come before setContentView, which is called further down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The survey passed as DashboardSurveyData supplies the survey ID, the view mode and the
        // default language. surveyID then keys every stored object and image read later.
        dashboardSurveyListData = (DashboardSurveyListData) getIntent().getSerializableExtra("DashboardSurveyData");
        surveyID = dashboardSurveyListData.getSurveyID();
        brandID = getIntent().getStringExtra("BrandID");
        branchID = getIntent().getStringExtra("BranchID");
        testMode = getIntent().getStringExtra("TestMode");
        String viewMode = dashboardSurveyListData.getSurveyViewMode();
        currentSelectedSurveyIDServerFormActivity = surveyID;
        PreferenceManager.getInstance().putString(StaticVariables.FEEDBACKFORMVIEWMODE, viewMode);
        // If reading the default language throws, LangCode keeps its en_US start value and the
        // stack trace is only printed.
        try {
            LangCode = dashboardSurveyListData.getDefaultLanguage();
            currentSelectedLang = dashboardSurveyListData.getDefaultLanguage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after LangCode is set and before any content view is inflated, so the layout uses
        // the survey language. It only changes the configuration when the code has a region part.
        setLocaleFromOnCreate();

        // Registered before the orientation check, so even an instance that recreates itself
        // registers the receiver; onDestroy unregisters it.
        dataSyncServiceStopReceiver = new DataSyncServiceStopedReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(dataSyncServiceStopReceiver, new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // Private directory where the survey images are stored. init reads BgImgUrl_<surveyID>.png
        // and FeedbackFormLogo_<surveyID>.png from it.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        baseImagePath = directory.getAbsolutePath();
        isOncreateCall = true;

        // Recreate until the requested orientation is in effect
        if (!viewMode.equalsIgnoreCase("auto")) {
            // "landscape" asks for sensor landscape, and any value other than auto or landscape is
            // treated as portrait. If the current configuration does not match yet, this instance
            // sets isRecreated, calls recreate() and returns before setting a content view, so
            // none of the later setup runs for it.
            if (viewMode.equalsIgnoreCase("landscape")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                int currentOrientation = this.getResources().getConfiguration().orientation;
                if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    isRecreated = true;
                    recreate();
                    return;
                } else {

                    setContentView(R.layout.activity_server_details);
                }
            } else {
                // Example: view mode portrait while the device is in landscape makes this instance
                // recreate; the next instance, which starts in portrait, sets the content view
                // here.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                int currentOrientation = this.getResources().getConfiguration().orientation;
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    isRecreated = true;
                    recreate();
                    return;
                } else {
                    setContentView(R.layout.activity_server_details);
                }
            }
        } else {
            // auto keeps whatever orientation the device gives and sets the content view at once.
            setContentView(R.layout.activity_server_details);
        }

        // The view model must exist before the delayed load, because getDataForSubmit and
        // sendSurveyStatus both call into it.
        initializeViewModel();

        field_output_map = new HashMap<>();
        // The stored form is loaded 700 ms after onCreate, first through the main-thread handler
        // and then on the AsyncTask thread pool.
        delayGenerateFieldTaskFunc();

        // Hides the Intercom launcher and in-app messages on this screen; onResume repeats both
        // calls each time the activity returns.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
    }

    /**
     * Creates a new ProgressHUD each time, replacing the field, and shows it with a Loading label.
     */
    private void showProgressdialog() {
        mProgressHUD = new ProgressHUD(this);
        mProgressHUD.show("Loading", false);

    }

    /**
     * Does nothing when no HUD has been created yet.
     */
    private void stopProgressDialog() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Lets normal dispatch run first, then hides the soft keyboard when a touch ends outside
        // the focused view. If dispatch itself throws, false is returned and the keyboard check is
        // skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean ret = false;
        if (event != null) {
            try {
                ret = super.dispatchTouchEvent(event);
            } catch (Exception e) {
                return ret;
            }
            try {
                // With no focused view, v is null; the exception this raises is swallowed by the
                // empty catch below, leaving ret as dispatch returned it.
                View v = getCurrentFocus();

                int[] xy = new int[2];
                v.getLocationOnScreen(xy);
                // Converts the raw screen point into the focused view's parent coordinates.
                // Example: raw (500, 300), view left 100 and top 50, on-screen origin (120, 80)
                // gives x = 500 + 100 - 120 = 480 and y = 300 + 50 - 80 = 270, which are then
                // tested against the view's left, right, top and bottom.
                float x = event.getRawX() + v.getLeft() - xy[0];
                float y = event.getRawY() + v.getTop() - xy[1];
                Log.d("Activity", "Touch event " + event.getRawX() + "," + event.getRawY() + " " + x + "," + y + " rect " + v.getLeft() + "," + v.getTop() + "," + v.getRight() + "," + v.getBottom() + " coords " + xy[0] + "," + xy[1]);
                // Only ACTION_UP is tested, so a touch that is released outside the field closes
                // the keyboard, while one released inside keeps it open.
                if (event.getAction() == MotionEvent.ACTION_UP && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())) {

                    imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);

                }
            } catch (Exception e) {
            }

        }
        return ret;
    }


    @Override
    public void onException(Exception ex) {
        try {
            stopProgressDialog();
            // Objects.equals accepts a null message here. With a null message, the next branch
            // throws NullPointerException, which the catch below handles by stopping the HUD.
            if (Objects.equals(ex.getMessage(), "getting_error_for_intro_page")) {

                // The blank intro URL is what later goes to FeedbackFormActivity as IntroPageUrl.
                serverDetailsForm.setIntroPage("");


            } else if (ex.getMessage().equals("getting_error_for_thankyou_page")) {
                serverDetailsForm.setThankYouPage("");

            }

            Log.i("logo_info_msg", ex.getMessage());

        } catch (NullPointerException e) {

            stopProgressDialog();
        }
        // Matches the exact class name, so only FileNotFoundException itself, not a subclass,
        // opens the non-cancelable connection dialog. The dialog is posted through runOnUiThread,
        // so it is shown on the UI thread whichever thread reports the exception.
        if (ex.getClass().getName().equals("java.io.FileNotFoundException")) {
            runOnUiThread(() -> {
                ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(ServerFormActivity.this);
                connectionAlertDialog.setCancelable(false);
                connectionAlertDialog.show();
            });
            Log.i("logo_info_msg", "its file not found!!!");
        }
    }

    @Override
    public void onServerFormUpdate(ServerDetailsForm serverDetailsForm) {
        // A new details form replaces the stored one, and init then builds screens, layouts and
        // button styles from it.
        this.serverDetailsForm = serverDetailsForm;
        init();
    }

    /**
     * Routes clicks by view ID from the back controls, the clear button, both start buttons, the
     * no-fields view and the language button; any other ID is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.back_text:
                // In preview mode, finishing does not mark a regular screen switch.
                if (!IsPreviewTemplate)
                    isRegularscreenSwitch = true;
                finish();
                break;
            case R.id.buttonClearServerDetailsActivity:
                // Reopens this activity with REORDER_TO_FRONT, so an existing instance is brought
                // forward and receives the intent through onNewIntent. isRegularscreenSwitch then
                // makes its onResume clear every field from screen 0 and reapply the language.
                Intent intent = new Intent(ServerFormActivity.this, ServerFormActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("TestMode", testMode);
                intent.putExtra("IsClearBtnAction", true);
                intent.putExtra("IsPreviewTemplate", IsPreviewTemplate);
                startActivity(intent);
                isRegularscreenSwitch = true;
                break;
            case R.id.buttonGetStartedServerDetailsActivitytop:
            case R.id.buttonGetStartedServerDetailsActivity:
                // Only the last screen is checked. onSubmitClick is called on it before
                // isEnteredValueValid is read, and preview mode skips both the call and the check,
                // accepting any input.
                ScreenLayouts screenLayout = screen_layouts.get(screen_layouts.size() - 1);
                if (!IsPreviewTemplate) {
                    screenLayout.onSubmitClick();
                }
                if (screenLayout.isEnteredValueValid() || IsPreviewTemplate) {
                    // A new payload is built on each submit. A failure while collecting fields is
                    // swallowed, leaving the payload without a ServerDetails entry.
                    FinalDataForSubmit = new FinalDataForSubmit();
                    try {
                        FinalDataForSubmit.addObjectInJSON("ServerDetails", getDataForSubmit(screen_layouts));
                    } catch (Exception e) {

                    }
                    // The staff login mode decides the next step. SNP shows the PIN overlay and
                    // waits for checkPin. SP and SN launch FeedbackFormActivity at once with the
                    // same extras and finish this screen. Any other value does nothing further.
                    if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SNP")) {
                        dialogLayout.setVisibility(View.VISIBLE);
                        pinFirstBox.requestFocus();
                        InputMethodManager iMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        iMgr.toggleSoftInput(2, 1);
                        // Every control under layout_main is disabled while the overlay is open;
                        // the cross button, back and onStop enable them again.
                        disableEnableControls(false, layout_main);
                    } else if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SP")) {

                        Intent i = new Intent(ServerFormActivity.this, FeedbackFormActivity.class);
                        i.putExtra("feedback_form_type", serverDetailsForm.getFeedbackFormType());
                        i.putExtra("TestMode", testMode);
                        i.putExtra("IsPreviewTemplate", IsPreviewTemplate);
                        try {
                            i.putExtra("ServerLanguageCode", currentSelectedLang);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The collected answers travel as a JSON string, together with the
                        // language, the intro and thank-you URLs, the intro data and the survey,
                        // branch and brand identifiers.
                        i.putExtra("submit_data", FinalDataForSubmit.getJson().toString());

                        i.putExtra("IntroPageUrl", serverDetailsForm.getIntroPage());
                        i.putExtra("ThankYouPageUrl", serverDetailsForm.getThankYouPage());
                        i.putExtra("IntroPageData", introPageData);
                        i.putExtra("DashboardSurveyData", dashboardSurveyListData);
                        i.putExtra("BranchID", branchID);
                        i.putExtra("BrandID", brandID);
                        i.putExtra("IS_FROM_SLIDE_ACTIVITY", true);
                        startActivity(i);
                        // Marked before finish so that onStop clears the PIN overlay and
                        // re-enables controls.
                        isRegularscreenSwitch = true;
                        finish();
                    } else if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SN")) {
                        Intent i = new Intent(ServerFormActivity.this, FeedbackFormActivity.class);
                        i.putExtra("feedback_form_type", serverDetailsForm.getFeedbackFormType());
                        i.putExtra("TestMode", testMode);
                        i.putExtra("IsPreviewTemplate", IsPreviewTemplate);
                        try {
                            i.putExtra("ServerLanguageCode", currentSelectedLang);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i.putExtra("submit_data", FinalDataForSubmit.getJson().toString());

                        i.putExtra("IntroPageUrl", serverDetailsForm.getIntroPage());
                        i.putExtra("ThankYouPageUrl", serverDetailsForm.getThankYouPage());
                        i.putExtra("IntroPageData", introPageData);
                        i.putExtra("DashboardSurveyData", dashboardSurveyListData);
                        i.putExtra("BranchID", branchID);
                        i.putExtra("BrandID", brandID);
                        i.putExtra("IS_FROM_SLIDE_ACTIVITY", true);
                        startActivity(i);
                        isRegularscreenSwitch = true;
                        finish();
                    }
                }
                // Raised after every submit attempt, valid or not; views read it through
                // getHaveToScrollUp.
                setHaveToScrollUpTrue();

                break;
            case R.id.ll_no_fields:
                // Tapping the no-fields view re-reads the intent extras and hides the loader and
                // keyboard.
                CallFromOnResume();
                break;

            case R.id.chnagelangserver:
                // The button is disabled while the dialog is built and shown, then enabled again.
                // Dialog.show returns immediately, so this only blocks taps during construction.
                v.setEnabled(false);
                // The dialog receives the language button, the assigned languages, the language
                // page data, the survey ID, LangCode and the whole feedback form.
                LanguageSelectionDialog languageSelectionDialog = new LanguageSelectionDialog(ServerFormActivity.this, chnageLangServer, languages, languagePageData, surveyID, LangCode, "intro", false, feedBackFormMultipleScreens);
                languageSelectionDialog.setCancelable(true);
                languageSelectionDialog.show();
                v.setEnabled(true);
                break;

            default:
                break;
        }
    }

    /**
     * Collects the value of each filled field on every screen into one JSON array, then lets the
     * view model append hidden field entries. Views are matched by exact class name, so subclasses
     * of these field views are skipped. Example: a single-column screen with a filled text field
     * and an unselected drop-down adds only the text field's object.
     */
    private JSONArray getDataForSubmit(final ArrayList<ScreenLayouts> screen_layouts) {
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < screen_layouts.size(); i++) {

            LinearLayout screenLayout = screen_layouts.get(i);
            // Each screen layout keeps its fields' parent view in its tag. The R.id.isDoubleColumn
            // tag holds "yes" when the fields sit inside row layouts one level below that parent.
            LinearLayout parentView = (LinearLayout) screenLayout.getTag();

            // Double-column case: walk each LinearLayout row under the parent, then each view in
            // that row. Children of the parent that are not LinearLayouts are ignored.
            if (screenLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int p = 0; p < parentView.getChildCount(); p++) {
                    if (parentView.getChildAt(p) instanceof LinearLayout) {
                        LinearLayout rowView = (LinearLayout) parentView.getChildAt(p);

                        for (int k = 0; k < rowView.getChildCount(); k++) {
                            View view = rowView.getChildAt(k);

                            // CustomSliderView and CustomTextView are not in this list, so they
                            // never contribute to the submitted data.
                            if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                                    // Text fields are added unless their data equals "". Date
                                    // pickers need hasValue(), ratings need isValueSelected2(),
                                    // and auto-complete fields need a valid entry.
                                    if (!customLayoutEditTextFeedbackForm.getFieldData().equals(""))
                                        jsonArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView datePickerView = ((DatePickerView) view);
                                    if (datePickerView.hasValue())
                                        jsonArray.put(datePickerView.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                                    // In double-column screens, a checkbox answer is split on
                                    // commas into separate objects that copy the other four keys.
                                    // Example: FieldValue "A,B" becomes two objects with
                                    // FieldValue "A" and "B". A missing key stops the split
                                    // part-way, keeping the entries already added.
                                    if (checkBoxLayoutView.isValueSelected()) {
                                        JSONObject jsonObject = checkBoxLayoutView.getFieldData();
                                        try {
                                            // One entry per selected option
                                            String[] items = jsonObject.getString("FieldValue").split(",");
                                            for (int j = 0; j < items.length; j++) {
                                                JSONObject obj = new JSONObject();
                                                obj.put("FieldId", jsonObject.getString("FieldId"));
                                                obj.put("FieldName", jsonObject.getString("FieldName"));
                                                obj.put("FieldValue", items[j]);
                                                obj.put("IsRating", jsonObject.getString("IsRating"));
                                                obj.put("FieldCategory", jsonObject.getString("FieldCategory"));
                                                jsonArray.put(obj);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView ratingView = ((RatingView) view);
                                    if (ratingView.isValueSelected2())
                                        jsonArray.put(ratingView.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                                    if (customDropDownView.isValueSelected())
                                        jsonArray.put(customDropDownView.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                                    if (customAutoCompleteTextViewLayout.isEnteredValueValid())
                                        jsonArray.put(customAutoCompleteTextViewLayout.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                                    // Phone and ranking fields are added without any has-value
                                    // check.
                                    jsonArray.put(customPhoneNumberInputView.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView rankingView = ((RankingView) view);
                                    jsonArray.put(rankingView.getFieldData());
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView boxRankingView = ((BoxRankingView) view);
                                    if (boxRankingView.isValueSelected())
                                        jsonArray.put(boxRankingView.getFieldData());
                                }
                            }
                        }
                    }


                }
            } else {
                // Single-column case: the fields are direct children of the parent view.
                for (int k = 0; k < parentView.getChildCount(); k++) {
                    View view = parentView.getChildAt(k);

                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                            if (!customLayoutEditTextFeedbackForm.getFieldData().equals(""))
                                jsonArray.put(customLayoutEditTextFeedbackForm.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            DatePickerView datePickerView = ((DatePickerView) view);

                            if (datePickerView.hasValue())
                                jsonArray.put(datePickerView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                            // Unlike the double-column branch, a checkbox answer here is added as
                            // one object with its comma-separated value intact.
                            if (checkBoxLayoutView.isValueSelected())
                                jsonArray.put(checkBoxLayoutView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            RatingView ratingView = ((RatingView) view);
                            if (ratingView.isValueSelected2())
                                jsonArray.put(ratingView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                            if (customDropDownView.isValueSelected())
                                jsonArray.put(customDropDownView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                            if (customAutoCompleteTextViewLayout.isEnteredValueValid())
                                jsonArray.put(customAutoCompleteTextViewLayout.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                            jsonArray.put(customPhoneNumberInputView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            RankingView rankingView = ((RankingView) view);
                            jsonArray.put(rankingView.getFieldData());
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            BoxRankingView boxRankingView = ((BoxRankingView) view);
                            if (boxRankingView.isValueSelected())
                                jsonArray.put(boxRankingView.getFieldData());
                        }

                    }
                }
            }
        }
        try {
            // Hidden fields are appended only when the view model exists. A JSONException there
            // stops the appending, but the array of visible fields is still returned.
            if (mSurveyStatusUpdateViewModel != null) {
                mSurveyStatusUpdateViewModel.addHiddenFieldsData(jsonArray, serverDetailsForm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Returns the first server whose pin equals the entered string exactly, or null when none
     * matches or the server list is empty.
     */
    private Server getServerIdFromPin(String pin) {
        for (int i = 0; i < serverDetailsForm.getServers().size(); i++)
            if (serverDetailsForm.getServers().get(i).getPin().equals(pin)) {
                return serverDetailsForm.getServers().get(i);
            }

        return null;
    }

    /**
     * Builds one ScreenLayouts per screen, in order. Every field is first flagged old when the
     * form is not the new version. The tenth constructor argument is true exactly when a TestMode
     * extra was passed, and all screens share field_output_map and the current LangCode.
     */
    private ArrayList<ScreenLayouts> generateScreens(ArrayList<Screen> screens, Style style, ArrayList<Server> servers, String logo, String staffLogin) {
        ArrayList<ScreenLayouts> list = new ArrayList<>();
        for (int i = 0; i < screens.size(); i++) {
            ArrayList<Field> fields = screens.get(i).getFields();
            for (int i1=0;i1<fields.size();i1++){
                fields.get(i1).setOld(!feedBackFormMultipleScreens.isNewVersion());
            }
            if (testMode == null) {
                list.add(new ScreenLayouts(this, screens.get(i), style, feedBackFormMultipleScreens.getRatingScales(), templateDrawable, servers, logo, staffLogin, LangCode, false, ShowFieldInTheCenterOfScreen, surveyID, field_output_map));
            } else {
                list.add(new ScreenLayouts(this, screens.get(i), style, feedBackFormMultipleScreens.getRatingScales(), templateDrawable, servers, logo, staffLogin, LangCode, true, ShowFieldInTheCenterOfScreen, surveyID, field_output_map));
            }
        }
        return list;
    }

    private void init() {
        // Reads serverDetailsForm, feedBackFormMultipleScreens and Style, which the background
        // loading task fills in.
        templateDrawable = new TemplateDrawable("template_1", this);
        frameLayoutScreens = (ViewFlipper) findViewById(R.id.layout_first_activity_feed_back_multiple_screens);
        frameLayoutScreens.setFocusableInTouchMode(true);
        screen_layouts = generateScreens(serverDetailsForm.getScreen(), serverDetailsForm.getStyle(), serverDetailsForm.getServers(), serverDetailsForm.getStaffFormLogo(), serverDetailsForm.getStaffLogin());
        addLayoutsToViewFlipper(screen_layouts);

        FrameLayout topStrip = (FrameLayout) findViewById(R.id.topframserver);
        ImageView imageView_top_logo = (ImageView) findViewById(R.id.image_view_server_top_logo);
        ImageView bg_strip = (ImageView) findViewById(R.id.server_topStripBgImage);

        layout_main = (RelativeLayout) findViewById(R.id.layout_main_server_details_activity);

        ImageView screen_bg = (ImageView) findViewById(R.id.layout_main_bg_server_screen);
        // When ApplyFeedbackFormBackgroundImage is not "1", a non-empty bgColor is parsed and
        // applied, and an unparsable colour is ignored. When it is "1", the survey's stored
        // BgImgUrl image fills screen_bg if the file exists.
        if (!Style.getApplyFeedbackFormBackgroundImage().equalsIgnoreCase("1")) {
            if (!serverDetailsForm.getStyle().getBgColor().equals(""))
                try {
                    layout_main.setBackgroundColor(Color.parseColor(serverDetailsForm.getStyle().getBgColor()));
                } catch (Exception e) {

                }
        } else {
            FileInputStream in = null;
            // Example: surveyID 12 reads <imageDir>/BgImgUrl_12.png.
            File file = new File(baseImagePath + "/BgImgUrl_" + surveyID + ".png");
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                try {
                    in = new FileInputStream(file);
                    Bitmap imgFile = BitmapFactory.decodeStream(in, null, options);
                    screen_bg.setImageBitmap(imgFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally whether decoding succeeded or not.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        buttonGetStarted = (Button) findViewById(R.id.buttonGetStartedServerDetailsActivity);
        buttonGetStarted.setOnClickListener(this);

        buttonGetStartedtop = (Button) findViewById(R.id.buttonGetStartedServerDetailsActivitytop);
        buttonGetStartedtop.setOnClickListener(this);

        dialogLayout = (RelativeLayout) findViewById(R.id.dialog_layout);
        chnageLangServer = (Button) findViewById(R.id.chnagelangserver);
        chnageLangServer.setOnClickListener(this);
        // The language button is shown only when more than one language is assigned to the form.
        if (!IsFormHaveMoreThanOneLangAssigned) {
            chnageLangServer.setVisibility(View.GONE);
        }
        // Shows the language part in upper case, so en_US gives EN; a code without "_" is used
        // whole.
        String[] strs = LangCode.split("_");
        chnageLangServer.setText(strs[0].toUpperCase());
        back_img = (Button) findViewById(R.id.back_img);
        back_text = (TextView) findViewById(R.id.back_text);
        back_img.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(this);
        back_text.setOnClickListener(this);
        // In SP mode the PIN overlay is visible from the start, and checkPin hides it once a
        // server pin matches. In every other mode it starts hidden.
        if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SP")) {
            dialogLayout.setVisibility(View.VISIBLE);
        } else {
            dialogLayout.setVisibility(View.GONE);
        }


        Button back1 = (Button) findViewById(R.id.buttonClearServerDetailsActivity);
        back1.setOnClickListener(this);

        // Top strip alpha is applied only when it is enabled and a value is set; an unparsable
        // value leaves the default. Example: "0.5" makes the strip image half transparent.
        if (Style.getApplyTopStripAlpha().equalsIgnoreCase("1")) {
            if (!feedBackFormMultipleScreens.getStyle().getTopStripAlphaValue().equalsIgnoreCase(""))
                try {
                    float alpha = Float.parseFloat(Style.getTopStripAlphaValue());
                    bg_strip.setAlpha(alpha);
                } catch (Exception e) {
                }
        }
        // The top strip colour falls back to white when the stored colour cannot be parsed.
        if (Style.getFillFeedbackFormTopStripColor().equalsIgnoreCase("1") &&
                !Style.getTopStripColor().equalsIgnoreCase("")) {
            try {
                topStrip.setBackgroundColor(Color.parseColor(Style.getTopStripColor()));
            } catch (Exception e) {
                topStrip.setBackgroundColor(Color.WHITE);
            }
        }
        FileInputStream is = null;
        // The logo is read from FeedbackFormLogo_<surveyID>.png. For survey ID 67 the bitmap
        // becomes the top strip's background; otherwise it goes into the logo image view.
        File file = new File(baseImagePath + "/FeedbackFormLogo_" + surveyID + ".png");
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Resources res = getResources();
            try {
                is = new FileInputStream(file);
                Bitmap imgFile = BitmapFactory.decodeStream(is, null, options);
                if (surveyID.equalsIgnoreCase("67"))
                    topStrip.setBackgroundDrawable(new BitmapDrawable(res, imgFile));
                else
                    imageView_top_logo.setImageBitmap(imgFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs last because it styles the buttons found above.
        initServerButtons(serverDetailsForm.getStyle());
    }

    /**
     * Wraps each screen in a full-size RelativeLayout that takes focus before its children, then
     * appends it to the ViewFlipper in screen order.
     */
    private void addLayoutsToViewFlipper(ArrayList<ScreenLayouts> screenLayouts) {
        for (int i = 0; i < screenLayouts.size(); i++) {
            LinearLayout screenLayout = screenLayouts.get(i);
            RelativeLayout containerLayout = new RelativeLayout(this);
            containerLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            containerLayout.setFocusableInTouchMode(true);
            containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            containerLayout.addView(screenLayout);

            frameLayoutScreens.addView(containerLayout);
        }

    }

    @Override
    public void onBackPressed() {
        // Back does nothing in kiosk mode or before init has found the overlay. With the PIN
        // overlay open, it re-enables controls, clears all four boxes and hides the overlay;
        // otherwise it marks a screen switch and finishes.
        if (!Util.isKioskModeActive())
            if (dialogLayout != null)
                if (dialogLayout.getVisibility() == View.VISIBLE) {
                    disableEnableControls(true, layout_main);
                    pinFirstBox.setText("");
                    pinSecondBox.setText("");
                    pinThirdBox.setText("");
                    pinFourthBox.setText("");
                    dialogLayout.setVisibility(View.GONE);
                } else {

                    isRegularscreenSwitch = true;
                    finish();

                }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        // An instance that called recreate() stops here; the replacement instance does the real
        // work.
        if (isRecreated) {
            return;
        }
        // Counts app opens in preferences each time this screen resumes after the app was in the
        // background. Example: a stored count of 4 becomes 5.
        if (StaticVariables.wasAppIsInbackground) {
            try {
                int app_open_count = PreferenceManager.getInstance().getInt("app_open_count", 0);
                app_open_count++;
                PreferenceManager.getInstance().putInt("app_open_count", app_open_count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared right after counting, so one return from the background adds one.
        StaticVariables.wasAppIsInbackground = false;
        MyApplication myApplication = ((MyApplication) getApplication());
        // When MyApplication reports it was in the background, an inactive survey status is sent
        // before the transition timer started in onPause is stopped.
        if (myApplication.isWasInBackground())
            sendSurveyStatus(StaticVariables.SURVEY_INACTIVE);
        myApplication.stopActivityTransitionTimer();
        openSettings = false;
        // Restarts the 120 s dim countdown when dimming is switched on.
        initDimScreen();
        // Runs only when returning from a regular screen switch after the first build. It
        // reapplies the locale, clears every field from screen 0, re-reads the intent and relabels
        // the form in LangCode, which also resets currentSelectedLang to LangCode.
        if (!isOncreateCall && isRegularscreenSwitch) {
            setLocale();
            reSetNextFormViews(0);
            CallFromOnResume();
            UpdateFormLanguage(LangCode);
            isRegularscreenSwitch = false;
        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // In kiosk mode, losing window focus pulls the task back to the front and closes system
        // dialogs, then does both again 700 ms later. This is skipped while openSettings is true,
        // and a refused close-dialogs broadcast is only logged.
        if (Util.isKioskModeActive()) {
            if (!hasFocus) {
                if (!openSettings) {
                    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    try {
                        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    } catch (Exception ex) {
                        Log.d("Exception", ex.getLocalizedMessage());
                    }
                    new Handler().postDelayed(() -> {

                        ActivityManager activityManager1 = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        activityManager1.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);

                        try {
                            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                        } catch (Exception ex) {
                            Log.d("Exception", ex.getLocalizedMessage());

                        }
                    }, 700);
                }

            }
        }
    }

    @Override
    public void setBooleanValue(boolean booleanValue) {
        // Lets a settings dialog turn off the kiosk refocus in onWindowFocusChanged while it is
        // open.
        openSettings = booleanValue;
    }

    /**
     * Called from the PIN submit button with the four boxes joined. In SNP mode, the pin is
     * compared, ignoring case, with StaticVariables.staffLoginPin. A match launches
     * FeedbackFormActivity with the payload from the last submit; a mismatch clears the boxes and
     * shows an error alert.
     */
    public void checkPin(String pin) {
        if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SNP")) {
            if (StaticVariables.staffLoginPin.equalsIgnoreCase(pin)) {
                Intent intent = new Intent(ServerFormActivity.this, FeedbackFormActivity.class);
                intent.putExtra("feedback_form_type", serverDetailsForm.getFeedbackFormType());
                intent.putExtra("TestMode", testMode);
                intent.putExtra("IsPreviewTemplate", IsPreviewTemplate);
                try {
                    intent.putExtra("ServerLanguageCode", currentSelectedLang);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FinalDataForSubmit comes from the submit click that opened the overlay.
                intent.putExtra("submit_data", FinalDataForSubmit.getJson().toString());

                intent.putExtra("IntroPageUrl", serverDetailsForm.getIntroPage());
                intent.putExtra("ThankYouPageUrl", serverDetailsForm.getThankYouPage());
                intent.putExtra("IntroPageData", introPageData);
                intent.putExtra("DashboardSurveyData", dashboardSurveyListData);
                intent.putExtra("BranchID", branchID);
                intent.putExtra("BrandID", brandID);
                intent.putExtra("IS_FROM_SLIDE_ACTIVITY", true);
                startActivity(intent);
                isRegularscreenSwitch = true;
                finish();
            } else {
                pinFirstBox.setText("");
                pinSecondBox.setText("");
                pinThirdBox.setText("");
                pinFourthBox.setText("");
                OkMessageAlert showAlert = new OkMessageAlert(ServerFormActivity.this, getResources().getString(R.string.Pin_code_is_incorrect_Please_try_again));
                showAlert.show();
            }
        } else if (serverDetailsForm.getStaffLogin().equalsIgnoreCase("SP")) {
            // For "SP" the selected server is the first one whose pin matches the entered pin.
            Server server = getServerIdFromPin(pin);
            // Records the matched server's ID in StaticVariables.SNPCaseFieldId and hides the
            // overlay; the user stays on this screen to fill the form.
            if (server != null) {
                StaticVariables.SNPCaseFieldId = server.getServerId();
                dialogLayout.setVisibility(View.GONE);
            } else {
                new OkMessageAlert(ServerFormActivity.this, getResources().getString(R.string.Pin_code_is_incorrect_Please_try_again)).show();
            }

        }
    }

    /**
     * Sets the enabled state on every descendant of vg, depth first; vg itself is left unchanged.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Clears focus from every EditText at any depth under vg; enable is passed along unchanged.
     */
    private void removeFocusEdittext(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof EditText) {
                child.clearFocus();
            }
            if (child instanceof ViewGroup) {
                removeFocusEdittext(enable, (ViewGroup) child);
            }
        }
    }

    /**
     * Applies localized texts, backgrounds, fonts and text colours to the start, clear and
     * language buttons. The text JSON is keyed by language code, e.g.
     * {"en_US":"Start","fr_FR":"Commencer"}. With currentSelectedLang fr_FR the label is
     * Commencer, with de_DE the LangCode key is used, and if that key is also missing,
     * JSONException leaves the label unchanged.
     */
    private void initServerButtons(Style style) {
        ButtonDrawableTemplates buttonDrawableTemplates = new ButtonDrawableTemplates();
        if (!style.getButtonTextData().getGetStartedButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getGetStartedButText());
                if (jsonObject.has(currentSelectedLang)) {
                    buttonGetStarted.setText(jsonObject.getString(currentSelectedLang));
                } else {
                    buttonGetStarted.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Same lookup for the top start button.
        if (!style.getButtonTextData().getGetStartedButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getGetStartedButText());
                if (jsonObject.has(currentSelectedLang)) {
                    buttonGetStartedtop.setText(jsonObject.getString(currentSelectedLang));
                } else {
                    buttonGetStartedtop.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The clear-text JSON labels back_img.
        if (!style.getButtonTextData().getClearButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(style.getButtonTextData().getClearButText());
                if (jsonObject.has(currentSelectedLang)) {
                    back_img.setText(jsonObject.getString(currentSelectedLang));
                } else {
                    back_img.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The button colour comes from the style, or from a fixed fallback colour when empty.
        // Corners use Constant.BUTTON_RADIUS for new-version forms and the element_corner_radius
        // dimension otherwise, and the language button's radius is half of
        // back_btn_size_feedback_form. Any failure, such as an unparsable colour, redraws all four
        // buttons with the fallback.
        try {
            if (!style.getButtonStyle().getButtonColor().equals("")) {
                buttonGetStarted.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                buttonGetStartedtop.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                back_img.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                chnageLangServer.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor(style.getButtonStyle().getButtonColor()), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
            } else {
                buttonGetStarted.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                buttonGetStartedtop.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                back_img.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
                chnageLangServer.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            buttonGetStarted.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            buttonGetStartedtop.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            back_img.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), feedBackFormMultipleScreens.isNewVersion() ? Constant.BUTTON_RADIUS : (int) getResources().getDimension(R.dimen.element_corner_radius)));
            chnageLangServer.setBackground(buttonDrawableTemplates.getDrawableWithSolidBackgroundWithCircularCorner1(Color.parseColor("#1BC3F4"), (int) getResources().getDimension(R.dimen.back_btn_size_feedback_form) / 2));
        }


        try {
            // Each font is set in its own try, so a null view or a font failure skips only that
            // one button.
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            buttonGetStarted.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            buttonGetStartedtop.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            back_img.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            back_text.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            testFormTextView.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Typeface plainTextFont = Util.getFontTypeFace(ServerFormActivity.this, style.getFontFamily());
            chnageLangServer.setTypeface(plainTextFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All text colours share one try, so an unparsable colour stops the assignments that
        // follow it.
        try {
            testFormTextView.setTextColor(Color.parseColor(style.getPrevious_Next_Text_Color()));
            back_text.setTextColor(Color.parseColor(style.getPrevious_Next_Text_Color()));

            buttonGetStarted.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
            buttonGetStartedtop.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
            back_img.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
            chnageLangServer.setTextColor(Color.parseColor(style.getButtonStyle().getButtonFontColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one pending dim at most, because removing the old callback first makes each call
     * restart the countdown. Example: 120 posts the runnable 120 × 1000 = 120000 ms later.
     */
    public void delayedIdle(int delayInSeconds) {
        //Handle the idle state (if there are no inputs whatsoever) for delayTime
        _idleHandler.removeCallbacks(_idleRunnable);
        _idleHandler.postDelayed(_idleRunnable, delayInSeconds * 1000);
    }

    @Override
    public void onUserInteraction() {
        // Each interaction first restores brightness from the system setting, which runs from 0 to
        // 255; a setting of 128 gives 128 / 255 ≈ 0.50. If the DIM_SCREEN preference is "on", the
        // 120 s dim countdown then restarts.
        super.onUserInteraction();
        //Reset the idle timer on user interaction.
        try {
            float curBrightnessValue = android.provider.Settings.System.getInt(
                    getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = curBrightnessValue / 255f;
            getWindow().setAttributes(layout);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        String dim = "";
        try {
            dim = PreferenceManager.getInstance().getString(StaticVariables.DIM_SCREEN, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dim.equalsIgnoreCase("on")) {
            delayedIdle(120);
        }
    }

    /**
     * Starts the dim countdown on resume when DIM_SCREEN is "on"; a failed preference read leaves
     * dimming off.
     */
    private void initDimScreen() {
        String dim = "";
        try {
            dim = PreferenceManager.getInstance().getString(StaticVariables.DIM_SCREEN, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dim.equalsIgnoreCase("on")) {
            delayedIdle(120);
        }
    }

    /**
     * Clears field values on every screen from view_number to the last, using the same tag layout
     * as getDataForSubmit. Each screen is scrolled back to the top when its field parent sits
     * directly in a CustomScrollView. Unlike submission, sliders are reset too. Example:
     * view_number 0 clears all screens, while a value at or above the screen count does nothing.
     */
    public void reSetNextFormViews(int view_number) {

        for (int i = view_number; i < screen_layouts.size(); i++) {
            LinearLayout screenLayout = screen_layouts.get(i);
            LinearLayout parentView = (LinearLayout) screenLayout.getTag();

            // Double-column screens keep their fields inside row layouts.
            if (screenLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int p = 0; p < parentView.getChildCount(); p++) {
                    if (parentView.getChildAt(p) instanceof LinearLayout) {
                        LinearLayout rowView = (LinearLayout) parentView.getChildAt(p);

                        for (int k = 0; k < rowView.getChildCount(); k++) {
                            View view = rowView.getChildAt(k);

                            if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                                    customLayoutEditTextFeedbackForm.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView datePickerView = ((DatePickerView) view);
                                    datePickerView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                                    checkBoxLayoutView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView ratingView = ((RatingView) view);
                                    ratingView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    CustomSliderView customSliderView = ((CustomSliderView) view);
                                    customSliderView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                                    customDropDownView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                                    customPhoneNumberInputView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                                    customAutoCompleteTextViewLayout.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView rankingView = ((RankingView) view);
                                    rankingView.reSetFieldData();
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView boxRankingView = ((BoxRankingView) view);
                                    boxRankingView.reSetFieldData();
                                }
                            }
                        }
                    }


                }
            } else {
                // Single-column screens reset their direct children.
                for (int k = 0; k < parentView.getChildCount(); k++) {
                    View view = parentView.getChildAt(k);

                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                            customLayoutEditTextFeedbackForm.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            DatePickerView datePickerView = ((DatePickerView) view);

                            datePickerView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                            checkBoxLayoutView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            RatingView ratingView = ((RatingView) view);
                            ratingView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            CustomSliderView customSliderView = ((CustomSliderView) view);
                            customSliderView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                            customDropDownView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                            customPhoneNumberInputView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                            customAutoCompleteTextViewLayout.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            RankingView rankingView = ((RankingView) view);
                            rankingView.reSetFieldData();
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            BoxRankingView boxRankingView = ((BoxRankingView) view);
                            boxRankingView.reSetFieldData();
                        }

                    }
                }
            }

            if (parentView.getParent() instanceof CustomScrollView) {
                ((CustomScrollView) parentView.getParent()).scrollTo(0, 0);
            }
        }
    }


    @Override
    protected void onPause() {
        // Starts MyApplication's transition timer. 3000 ms later, on a Timer thread, APP_INACTIVE
        // is sent if the app is then flagged as in the background, and the task cancels its own
        // Timer so that thread ends.
        super.onPause();

        ((MyApplication) this.getApplication()).startActivityTransitionTimer();
        final MyApplication myApp = ((MyApplication) this.getApplication());
        final Timer timer_two = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (myApp.isWasInBackground()) {
                    sendSurveyStatus(StaticVariables.APP_INACTIVE);
                }
                timer_two.cancel();
            }
        };
        // Example: pausing at 0 s checks at 3 s; if the background flag is not set by then,
        // nothing is sent.
        timer_two.schedule(task, 3000);
        hideKeyBoard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After a regular switch, the PIN overlay is cleared and hidden and the main controls
        // re-enabled, so the screen is reset when it comes back.
        if (isRegularscreenSwitch) {
            pinFirstBox.setText("");
            pinSecondBox.setText("");
            pinThirdBox.setText("");
            pinFourthBox.setText("");
            dialogLayout.setVisibility(View.GONE);
            disableEnableControls(true, layout_main);
            removeFocusEdittext(true, layout_main);
        }
        // Removing the dim callback stops a screen that is no longer visible from dimming later.
        _idleHandler.removeCallbacks(_idleRunnable);
    }


    /**
     * Re-reads the intent extras, which onNewIntent keeps current. The test strip is shown only
     * when TestMode was passed, and the loader and keyboard are hidden. The null checks cover
     * calls made before callFromOnCreate has found these views.
     */
    private void CallFromOnResume() {
        testMode = getIntent().getStringExtra("TestMode");
        IsPreviewTemplate = getIntent().getBooleanExtra("IsPreviewTemplate", false);
        dashboardSurveyListData = (DashboardSurveyListData) getIntent().getSerializableExtra("DashboardSurveyData");
        brandID = getIntent().getStringExtra("BrandID");
        branchID = getIntent().getStringExtra("BranchID");
        if (testMode == null) {
            if (testFormStrip != null)
                testFormStrip.setVisibility(View.GONE);
        } else {
            if (testFormStrip != null)
                testFormStrip.setVisibility(View.VISIBLE);
        }
        if (rl_loader_server != null) {
            rl_loader_server.setVisibility(View.GONE);
        }
        hideKeyBoard();
    }


    /**
     * Runs once the stored forms are loaded. It derives the centring and multi-language flags,
     * finds the test strip, loader and PIN views, and wires focus advance and the PIN buttons. It
     * then calls init and clears isOncreateCall.
     */
    private void callFromOnCreate() {
        server_parent_view = (RelativeLayout) findViewById(R.id.server_parent_view);
        // "1" centres the fields; any other value, including the "0" default set by the loader,
        // does not.
        if (feedBackFormMultipleScreens.getStyle().getShowFieldInTheCenterOfScreen().equalsIgnoreCase("1"))
            ShowFieldInTheCenterOfScreen = true;
        else
            ShowFieldInTheCenterOfScreen = false;
        // Stays false for zero or one assigned language, which hides the language button in init.
        if (feedBackFormMultipleScreens.getFormAssignedLanguageList().size() > 1)
            IsFormHaveMoreThanOneLangAssigned = true;
        testFormStrip = (RelativeLayout) findViewById(R.id.testformstrip);
        testFormTextView = (TextView) findViewById(R.id.testformtextview);
        Button cross_pin = (Button) findViewById(R.id.cross_pin_popup);
        rl_loader_server = (RelativeLayout) findViewById(R.id.rl_loader_server);
        pinFirstBox = (EditText) findViewById(R.id.pinfirstbox);
        pinSecondBox = (EditText) findViewById(R.id.pinsecondbox);
        pinThirdBox = (EditText) findViewById(R.id.pinthirdbox);
        pinFourthBox = (EditText) findViewById(R.id.pinfourthbox);
        if (pinFirstBox != null) {
            pinFirstBox.setFocusable(true);
            pinFirstBox.setFocusableInTouchMode(true);
        }
        // Move focus to the next pin box once a digit is entered
        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text moves focus from box one to box two. The second and third
                // watchers do the same toward boxes three and four, and box four has no watcher.
                if (!s.toString().equalsIgnoreCase("")) {
                    pinSecondBox.requestFocus();
                }
            }
        };
        TextWatcher fieldValidatorTextWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().equalsIgnoreCase("")) {
                    pinThirdBox.requestFocus();
                }
            }
        };
        TextWatcher fieldValidatorTextWatcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().equalsIgnoreCase("")) {
                    pinFourthBox.requestFocus();
                }
            }
        };
        pinFirstBox.addTextChangedListener(fieldValidatorTextWatcher);
        pinSecondBox.addTextChangedListener(fieldValidatorTextWatcher2);
        pinThirdBox.addTextChangedListener(fieldValidatorTextWatcher3);
        Button submit_pin = (Button) findViewById(R.id.submitpin);
        // The cross button re-enables the main controls and clears the four boxes before hiding
        // the overlay.
        cross_pin.setOnClickListener(v -> {
            disableEnableControls(true, layout_main);
            pinFirstBox.setText("");
            pinSecondBox.setText("");
            pinThirdBox.setText("");
            pinFourthBox.setText("");
            dialogLayout.setVisibility(View.GONE);
        });
        submit_pin.setOnClickListener(v -> {
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
            String pin1 = pinFirstBox.getText().toString();
            String pin2 = pinSecondBox.getText().toString();
            String pin3 = pinThirdBox.getText().toString();
            String pin4 = pinFourthBox.getText().toString();
            // All four boxes must be non-empty, and their texts are joined in order, so 1, 2, 3, 4
            // becomes "1234" for checkPin. If any box is empty, a toast is shown instead.
            if (!pin1.equalsIgnoreCase("") && !pin2.equalsIgnoreCase("") && !pin3.equalsIgnoreCase("") && !pin4.equalsIgnoreCase("")) {
                StringBuilder pin = new StringBuilder();
                pin.append(pin1).append(pin2).append(pin3).append(pin4);
                checkPin(pin.toString());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Please_enter_pincode), Toast.LENGTH_LONG).show();
            }
        });
        // init runs after the views above are found, because initServerButtons uses
        // testFormTextView. isOncreateCall is cleared only now, so onResume cannot reset a form
        // that is still loading.
        init();
        isOncreateCall = false;
    }

    private void delayGenerateFieldTaskFunc() {
        delayGenerateFieldTask.removeCallbacks(delayGenerateFieldTaskRunnable);
        // Removing any pending run first keeps a single load queued even if this is called again
        // within 700 ms.
        delayGenerateFieldTask.postDelayed(delayGenerateFieldTaskRunnable, 700);
    }

    /**
     * Runs on the shared thread pool instead of AsyncTask's serial executor, so it does not wait
     * behind other serial tasks.
     */
    private final Runnable delayGenerateFieldTaskRunnable = () -> new GenrateFieldTaskServer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    /**
     * Backs HaveToScrollUpChecker: the flag is raised on each submit and lowered by
     * setHaveToScrollUpFalse.
     */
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
     * Empty TextWatcher callbacks; the pin boxes use their own watchers created in
     * callFromOnCreate.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so CallFromOnResume reads the extras of the latest launch,
        // such as one sent by the clear button.
        setIntent(intent);
    }

    private void hideKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate. Registration happens before any
        // recreate(), so each instance unregisters its own receiver.
        if (dataSyncServiceStopReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dataSyncServiceStopReceiver);
        }
    }

    /**
     * Switches the visible language to newlang. It records newlang as currentSelectedLang,
     * relabels the language button, and looks up the start and clear texts under newlang with
     * LangCode as fallback. It then calls updateLabletext on every field and text view on every
     * screen. Example: "fr_FR" labels the language button FR.
     */
    public void UpdateFormLanguage(String newlang) {

        testFormTextView.setText(getResources().getString(R.string.test_form));
        currentSelectedLang = newlang;
        String[] strs = newlang.split("_");
        chnageLangServer.setText(strs[0].toUpperCase());
        if (!feedBackFormMultipleScreens.getStyle().getButtonTextData().getGetStartedButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getGetStartedButText());
                if (jsonObject.has(newlang)) {
                    buttonGetStarted.setText(jsonObject.getString(newlang));
                } else {
                    buttonGetStarted.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!feedBackFormMultipleScreens.getStyle().getButtonTextData().getGetStartedButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getGetStartedButText());
                if (jsonObject.has(newlang)) {
                    buttonGetStartedtop.setText(jsonObject.getString(newlang));
                } else {
                    buttonGetStartedtop.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!feedBackFormMultipleScreens.getStyle().getButtonTextData().getClearButText().equalsIgnoreCase("")) {
            try {
                JSONObject jsonObject = new JSONObject(feedBackFormMultipleScreens.getStyle().getButtonTextData().getClearButText());
                if (jsonObject.has(newlang)) {
                    back_img.setText(jsonObject.getString(newlang));
                } else {
                    back_img.setText(jsonObject.getString(LangCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Walks the screens the same way as getDataForSubmit, but also relabels sliders and
        // CustomTextView.
        for (int i = 0; i < screen_layouts.size(); i++) {
            LinearLayout screenLayout = screen_layouts.get(i);
            LinearLayout parentView = (LinearLayout) screenLayout.getTag();

            if (screenLayout.getTag(R.id.isDoubleColumn).toString().equalsIgnoreCase("yes")) {
                for (int p = 0; p < parentView.getChildCount(); p++) {
                    if (parentView.getChildAt(p) instanceof LinearLayout) {
                        LinearLayout rowView = (LinearLayout) parentView.getChildAt(p);

                        for (int k = 0; k < rowView.getChildCount(); k++) {
                            View view = rowView.getChildAt(k);

                            if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                                    view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")
                                    || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                                    CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                                    customLayoutEditTextFeedbackForm.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                                    DatePickerView datePickerView = ((DatePickerView) view);
                                    datePickerView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                                    CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                                    checkBoxLayoutView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                                    RatingView ratingView = ((RatingView) view);
                                    ratingView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                                    CustomSliderView customSliderView = ((CustomSliderView) view);
                                    customSliderView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                                    CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                                    customDropDownView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                                    CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                                    customPhoneNumberInputView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                                    CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                                    customAutoCompleteTextViewLayout.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                                    RankingView rankingView = ((RankingView) view);
                                    rankingView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                                    BoxRankingView boxRankingView = ((BoxRankingView) view);
                                    boxRankingView.updateLabletext(newlang);
                                } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                                    CustomTextView customTextView = ((CustomTextView) view);
                                    customTextView.updateLabletext(newlang);
                                }
                            }
                        }
                    }


                }
            } else {
                for (int k = 0; k < parentView.getChildCount(); k++) {
                    View view = parentView.getChildAt(k);

                    if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView") ||
                            view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView") || view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                        if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomLayoutEditTextFeedbackForm")) {
                            CustomLayoutEditTextFeedbackForm customLayoutEditTextFeedbackForm = ((CustomLayoutEditTextFeedbackForm) view);
                            customLayoutEditTextFeedbackForm.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.DatePickerView")) {
                            DatePickerView datePickerView = ((DatePickerView) view);

                            datePickerView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CheckBoxLayoutView")) {
                            CheckBoxLayoutView checkBoxLayoutView = ((CheckBoxLayoutView) view);
                            checkBoxLayoutView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RatingView")) {
                            RatingView ratingView = ((RatingView) view);
                            ratingView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomSliderView")) {
                            CustomSliderView customSliderView = ((CustomSliderView) view);
                            customSliderView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomDropDownView")) {
                            CustomDropDownView customDropDownView = ((CustomDropDownView) view);
                            customDropDownView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomPhoneNumberInputView")) {
                            CustomPhoneNumberInputView customPhoneNumberInputView = ((CustomPhoneNumberInputView) view);
                            customPhoneNumberInputView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomAutoCompleteTextViewLayout")) {
                            CustomAutoCompleteTextViewLayout customAutoCompleteTextViewLayout = ((CustomAutoCompleteTextViewLayout) view);
                            customAutoCompleteTextViewLayout.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.RankingView")) {
                            RankingView rankingView = ((RankingView) view);
                            rankingView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.BoxRankingView")) {
                            BoxRankingView boxRankingView = ((BoxRankingView) view);
                            boxRankingView.updateLabletext(newlang);
                        } else if (view.getClass().getName().equals("com.renlerex.feedback.custom_views.CustomTextView")) {
                            CustomTextView customTextView = ((CustomTextView) view);
                            customTextView.updateLabletext(newlang);
                        }

                    }
                }
            }
        }

    }

    /**
     * LangCode may contain "_" with a region part, for example "en_US". Without one, a
     * language-only locale is used.
     */
    private void setLocale() {

        String[] paramText = LangCode.split("_");
        boolean isRTL = getResources().getBoolean(R.bool.is_right_to_left);
        Configuration configuration = new Configuration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        Locale locale = paramText.length > 1 ? new Locale(paramText[0], paramText[1]) : new Locale(paramText[0]);
        // API 17 and later set the default locale, the configuration locale and the layout
        // direction; older versions only set the locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
        } else {
            configuration.locale = locale;
        }

        // Applies the locale to this activity's resources, then sets view directions from the
        // is_right_to_left resource of the new configuration.
        getResources().updateConfiguration(configuration, displayMetrics);
        updateConfigurationServerScreen(LangCode);
    }

    public void updateConfigurationServerScreen(String lang_cd) {
        // is_right_to_left is read after the configuration update, so it reflects the resources
        // chosen for the new locale. On API 17 and later, every view under server_parent_view gets
        // that direction.
        boolean isRTL = getResources().getBoolean(R.bool.is_right_to_left);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isRTL) {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_RTL, server_parent_view);

            } else {
                setLayoutDirectionOfView(View.LAYOUT_DIRECTION_LTR, server_parent_view);

            }
        }

    }

    /**
     * Recursively sets the direction on every descendant of rootView and invalidates it. Edit
     * fields also get first-strong text direction, so their text follows the first strong
     * character typed. Any other direction value only invalidates.
     */
    private void setLayoutDirectionOfView(int layoutDirection, ViewGroup rootView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View view = rootView.getChildAt(i);

            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                if (view instanceof EditText || view instanceof AutoCompleteTextView) {
                    view.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                }
            } else if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                if (view instanceof EditText || view instanceof AutoCompleteTextView) {
                    view.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                }
            }
            view.invalidate();

            if (view instanceof ViewGroup) {
                setLayoutDirectionOfView(layoutDirection, ((ViewGroup) view));
            }
        }

    }


    /**
     * Applies LangCode before the content view is set. A code without a region, such as "en",
     * returns without changes. When both parts match ignoring case, e.g. "de_DE", a language-only
     * Locale("de") is used; "en_US" gives Locale("en", "US"). Failures are only printed.
     */
    private void setLocaleFromOnCreate() {
        try {

            String[] paramText = LangCode.split("_");
            if (paramText.length <= 1) {
                return;
            }
            Configuration configuration = new Configuration();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();


            Locale locale = null;
            if (paramText[0].equalsIgnoreCase(paramText[1])) {
                locale = new Locale(paramText[0]);
            } else {
                locale = new Locale(paramText[0], paramText[1]);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Locale.setDefault(locale);
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
            } else {
                configuration.locale = locale;
            }

            getResources().updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSurveyStatus(String status) {

        // Sends a status through the view model unless this is a template preview or no
        // LoginUser_Id is stored; failures are printed. onPause calls this from a Timer thread.
        if (!IsPreviewTemplate) {
            try {
                if (PreferenceManager.getInstance().getString("LoginUser_Id", null) != null) {
                    mSurveyStatusUpdateViewModel.hitSurveyStatusAPI(status, branchID, surveyID);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearLoginCredentials() {
        // Sends LOG_OUT first, then sets app_url to one of two StaticVariables hosts, depending on
        // whether the stored API URL equals a fixed host string.
        sendSurveyStatus(StaticVariables.LOG_OUT);
        String baseServerUrl = PreferenceManager.getInstance().getString(StaticVariables.API_URL);
        if (baseServerUrl.equals("https://e.surveyhost.example")) {
            PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOSTEN);
        } else {
            PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOST);
        }
    }


    @Override
    public void OnOkAlertClick(OkButtonActions okButtonAction) {
        // Only the device-deactivated OK action signs out; other actions are ignored.
        if (okButtonAction == OkButtonActions.device_deactivated) {
            onGeneralSignOutConfirm();
        }
    }

    /**
     * Removes the app-lock flag, resets the login settings, opens LoginActivity and closes this
     * screen.
     */
    private void onGeneralSignOutConfirm() {
        PreferenceManager.getInstance().remove(StaticVariables.IS_APP_LOCKED);
        clearLoginCredentials();
        startActivity(new Intent(this, LoginActivity.class), null);
        finish();
    }

    @Override
    public boolean isTestMode() {
        // Test mode means only that a TestMode extra was present, whatever its value.
        return testMode != null;
    }

    /**
     * Loads the serialized feedback form and server details form, stored under keys ending in
     * surveyID, off the main thread, then builds the UI in onPostExecute on the main thread.
     * Example: survey 12 reads feedback_form_object12 and server_details_form_object12.
     */
    private class GenrateFieldTaskServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... params) {

            try {
                feedBackFormMultipleScreens = (FeedBackFormMultipleScreens) InternalStorage.readObject(ServerFormActivity.this, "feedback_form_object" + surveyID);
                serverDetailsForm = (ServerDetailsForm) InternalStorage.readObject(ServerFormActivity.this, "server_details_form_object" + surveyID);
                // A missing centring value defaults to "0", so callFromOnCreate can compare it
                // without a null check.
                if (feedBackFormMultipleScreens.getStyle().getShowFieldInTheCenterOfScreen() == null)
                    feedBackFormMultipleScreens.getStyle().setShowFieldInTheCenterOfScreen("0");
                Style = feedBackFormMultipleScreens.getStyle();
                // The details form gets the feedback form's Style object, so both see the same
                // styling.
                serverDetailsForm.setStyle(Style);
                languagePageData = feedBackFormMultipleScreens.getLanguagePageData();
                languages = feedBackFormMultipleScreens.getFormAssignedLanguageList();

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Without a details form the screen is not built. CallFromOnResume still re-reads the
            // intent and hides the keyboard, and its null checks skip views that were never found.
            if (serverDetailsForm != null)
                callFromOnCreate();
            CallFromOnResume();

        }
    }

    /**
     * Appends an empty-valued entry for each hidden field whose type is textbox or textarea,
     * ignoring case, with the same five keys as visible fields. Other hidden types, and a null
     * list, add nothing.
     */
    private void addHiddenFieldsData(JSONArray staffDataArray) throws JSONException {
        ArrayList<Field> hiddenFields = serverDetailsForm.getHiddenFields();
        if (hiddenFields == null) {
            return;
        }
        for (int i = 0; i < hiddenFields.size(); i++) {
            if (hiddenFields.get(i).getFieldType().equalsIgnoreCase("textbox") || hiddenFields.get(i).getFieldType().equalsIgnoreCase("textarea")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FieldId", hiddenFields.get(i).getFieldId());
                jsonObject.put("FieldName", hiddenFields.get(i).getFieldName());
                jsonObject.put("FieldValue", "");
                jsonObject.put("IsRating", hiddenFields.get(i).getIsRating());
                jsonObject.put("FieldCategory", hiddenFields.get(i).getFieldCategory());
                staffDataArray.put(jsonObject);
            }
        }

    }

    private void initializeViewModel() {
        // The view model is scoped to this activity, so it is kept across recreate(). The
        // inherited generic error, failure and exception observers are attached to it.
        mSurveyStatusUpdateViewModel = new ViewModelProvider(this).get(ServerFormViewModel.class);
        mSurveyStatusUpdateViewModel.setGenericListeners(getErrorObserver(),
                getFailureResponseObserver(), getExceptionObserver());
    }

    /**
     * Listens for the local data-sync stop broadcast registered in onCreate. When the stop was
     * caused by device deactivation, it dismisses the HUD and shows a non-cancelable alert whose
     * device_deactivated action leads through OnOkAlertClick to sign-out.
     */
    private class DataSyncServiceStopedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false)) {
                if (mProgressHUD != null) {
                    mProgressHUD.dismiss();
                }
                OkMessageAlert okMessageAlert = new OkMessageAlert(ServerFormActivity.this, intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG), true, OkButtonActions.device_deactivated);
                okMessageAlert.setCancelable(false);
                okMessageAlert.show();
            }
        }
    }

}
