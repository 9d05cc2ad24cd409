/*
 * Runs the sign-in screen and every follow-up step up to the point where the user lands on the
 * dashboard or template screen. A submit tap or a social sign-in builds a parameter map, adds
 * device and location details, and starts a UserLoginTask. OnLoginResult then reads account flags
 * from shared preferences and routes the user to account activation, a security code prompt, the
 * template screen or the dashboard. Dialog callbacks reuse the one paramentrsHash map and the
 * asyncTask, mProgressHUD and okMessageAlert fields, so each response handler dismisses the HUD
 * that its request showed. onResume refreshes LATITUDE, LONGITUDE and address, which
 * addLocationData later copies into each outgoing request.
 */
package com.renlerex.feedback.login;

import Utils.AppLog;
import Utils.ConnectionDetector;
import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;
import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.DemoSurveyActivity;
import com.renlerex.feedback.FullscreenActivity;
import com.renlerex.feedback.R;
import com.renlerex.feedback.activities.login.Constant;
import com.renlerex.feedback.OAuth_Classes.GetAccessToken;
import com.renlerex.feedback.async_tasks.ActivateSampleSurveyTask;
import com.renlerex.feedback.async_tasks.ChangeEmailTask;
import com.renlerex.feedback.async_tasks.CheckAccountTask;
import com.renlerex.feedback.async_tasks.ResetVerificationCodeTask;
import com.renlerex.feedback.async_tasks.UserLoginTask;
import com.renlerex.feedback.async_tasks.VerifyCodeTask;
import com.renlerex.feedback.async_tasks.VerifySecurityCodeTask;
import com.renlerex.feedback.custom_drawable.ButtonDrawableTemplates;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ChangeEmailDialog;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.EmailExistsDialog;
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.dialogs.SecurityCodeDialog;
import com.renlerex.feedback.dialogs.VerifySignUpDialog;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.enums.InputTypesForFields;
import com.renlerex.feedback.enums.OkButtonActions;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyResponseListner;
import com.renlerex.feedback.interfaces.OnBooleanValueChange;
import com.renlerex.feedback.interfaces.OnChangeEmailClickListner;
import com.renlerex.feedback.interfaces.OnChangeEmailResponseListner;
import com.renlerex.feedback.interfaces.OnChangeEmailSubmitListner;
import com.renlerex.feedback.interfaces.OnCheckAccountTaskResponseListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;
import com.renlerex.feedback.interfaces.OnLoginTaskComplete;
import com.renlerex.feedback.interfaces.OnOkAlertClickListner;
import com.renlerex.feedback.interfaces.OnResetVerificationCodeClickListner;
import com.renlerex.feedback.interfaces.OnResetVerificationResponseListner;
import com.renlerex.feedback.interfaces.OnSignInClickVerifyCodeListner;
import com.renlerex.feedback.interfaces.OnSocialAuthSuccess;
import com.renlerex.feedback.interfaces.OnVerifyCodeTaskComplete;
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner;
import com.renlerex.feedback.interfaces.SubmitSecurityCodeListner;
import com.renlerex.feedback.interfaces.SubmitVerificatioCodeListner;
import com.renlerex.feedback.signup.SignUpActivity;
import com.renlerex.feedback.activities.template.TemplateActivity;

import io.intercom.android.sdk.Intercom;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that receives the callbacks of its own dialogs and async tasks, so it implements many
 * listener interfaces, and almost every result comes back through one of the overrides below
 * rather than through return values.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnLoginTaskComplete, OnExceptionListener,OnBooleanValueChange, LocationListener


        ,OnVerifyCodeTaskComplete,SubmitVerificatioCodeListner,OnResetVerificationCodeClickListner,OnChangeEmailClickListner,OnChangeEmailResponseListner,OnResetVerificationResponseListner,
        OnChangeEmailSubmitListner,OnSignInClickVerifyCodeListner,OnCheckAccountTaskResponseListner,OnActivateSampleSurveyClickListner,OnActivateSampleSurveyResponseListner,
        SubmitSecurityCodeListner,OnVerifySecurityCodeTaskCompleteListner,OnGetAppVersionListner,
        GoogleApiClient.OnConnectionFailedListener, OnSocialAuthSuccess,OnOkAlertClickListner {

    /**
     * Request code that checkAndRequestPermissions passes to requestPermissions and that
     * onRequestPermissionsResult matches; it must differ from RC_SIGN_IN (107), which shares the
     * activity-result space.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;
    private TextView demo_survey_login_activity;
    private EditText edit_text_user_name;
    private EditText edit_text_password;
    private EditText edit_text_company_id;
    private TextView sign_up_login_activity;
    /**
     * Error labels under the user name and password fields; seterror fills and shows them for
     * indexes 1 and 2, and hideError hides them again.
     */
    TextView validation_view_edit_text_user_name_login_activity, validation_view_edit_text_password_login_activity;
    /**
     * Error label under the company code field, driven through index 0 of seterror and hideError.
     */
    TextView validation_view_edit_text_company_id_login_activity;
    private Button button_submit;
    private SecurityCodeDialog securityCodeDialog;
    /**
     * Set to this activity in onCreate so that inner classes, dialogs and background work can
     * reach a Context without qualifying LoginActivity.this.
     */
    private Context context;
    /**
     * Root layout of the form; disableEnableControls walks it recursively to switch every nested
     * control on or off.
     */
    LinearLayout ll_login_main;

    /**
     * Minimum time between location updates: 1000 * 60 * 5 = 300000 ms, which is five minutes,
     * passed to requestLocationUpdates for both providers.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 5;

    /**
     * Minimum movement between location updates, 1000 * 1 = 1000 meters, as the float that
     * requestLocationUpdates expects.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1000 * 1;
    /**
     * Last coordinates found by getLocation. They keep their start values unless a last known fix
     * exists, so a request sent without a fix carries "0.0" and "-0.0", since Double.toString
     * keeps the sign of negative zero.
     */
    double LATITUDE = 0.0;
    double LONGITUDE = -0.0;
    private NoActiveFormExistsDialog noActiveFormExistsDialog;
    /**
     * Overwritten on each call to getLocation; it can end up null when a provider has no last
     * known fix.
     */
    Location location;
    /**
     * Human-readable address written by getCountryName on a background thread; it stays "Not
     * Available" until one geocode succeeds, and addLocationData sends it trimmed.
     */
    private String address = "Not Available";
    private VerifySignUpDialog verifySignUpDialog;

    private boolean canGetLocation = false;
    /**
     * Single request map shared by the dialog callbacks; each callback clears it before adding its
     * own keys, so keys from an earlier request such as a security code do not leak into the next
     * one.
     */
    private HashMap<String, String> paramentrsHash = new HashMap<>();
    /**
     * Progress HUD from showProgressdialog; every handler checks that it is non-null and showing
     * before dismissing it, because some flows never created one.
     */
    public ProgressHUD mProgressHUD;
    private EmailExistsDialog emailExistsDialog;
    private ChangeEmailDialog changeEmailDialog;
    /**
     * Most recently started task; onException cancels it, so every request path assigns the task
     * here before its results can arrive.
     */
    private AsyncTask asyncTask;
    private OkMessageAlert okMessageAlert;
    /**
     * Progress dialog shown while the Google sign-in intent is open; onActivityResult dismisses it
     * when the RC_SIGN_IN result returns.
     */
    ProgressDialog gDialog;
    private int count = 0;
    private long startMillis = 0;
    /**
     * Reset to false on every resume and set through setBooleanValue by code that reports whether
     * settings were opened.
     */
    private boolean opensettings = false;
    /**
     * App mode parsed from the "app_mode" preference each time a login starts; it decides between
     * the offline alert and a network login.
     */
    private AppMode appmode;
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 107;
    private TextView login_signOut;
    private TextView toplogo_login_txt;
    private LinearLayout login_with_google_btn;
    /**
     * Built in onCreate with auto-manage on this activity; onStart connects it and onStop
     * disconnects it, and revokeAccess only acts while it is connected.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * LinkedIn code
     */

    private LinearLayout login_with_linkedIn_btn;
    /**
     * WebView inside the Google OAuth dialog opened by googleLoginWithOauth.
     */
    WebView web;
    /**
     * Authorization URL rebuilt in onCreate with a new random UUID as its state value each time
     * the activity is created.
     */
    private String appleAuthURLFull;
    private Dialog appledialog;
    /**
     * WebView inside the LinkedIn OAuth dialog; its client loads every non-callback URL back into
     * this same view.
     */
    WebView webViewlinkedIn;
    /**
     * Button in the popup layout; clicks reach onClick, which has no case for its id.
     */
    Button done;

    /**
     * "AppPref" preferences that carry the Google authorization code from the OAuth WebView to
     * TokenGet under the key "Code".
     */
    SharedPreferences pref;

    /**
     * Single click handler for every view registered with setOnClickListener(this); it branches on
     * the view id, and ids with no case, such as the server buttons, do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_up_login_activity:
                // Sign-up replaces this screen: finish() removes it from the back stack, so Back
                // from sign-up does not return here.
                startActivity(new Intent(this, SignUpActivity.class));
                finish();
                break;
            case R.id.appInfo:
                startActivity(new Intent(this, FullscreenActivity.class));
                break;
            case R.id.button_submit_login_activty:
                try {
                    // Reads the stored mode, defaulting to offline_mode when the key is absent; if
                    // the stored name is not an AppMode constant, valueOf throws, the trace is
                    // printed, and appmode keeps the value it held before.
                    appmode = AppMode.valueOf(Util.getSharedPreference(this).getString("app_mode", AppMode.offline_mode.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                switch (appmode) {
                    // Offline: shows a non-cancelable connection alert and rechecks the mode in
                    // the background, so the next tap reads a fresh "app_mode".
                    case offline_mode:
                        ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(this);
                        connectionAlertDialog.setCancelable(false);
                        connectionAlertDialog.show();
                        updateConnectionStatus();
                        break;
                    case online_mode:
                        // Online: the request is built only when setValidation passes; otherwise
                        // the field errors are already on screen and nothing is sent.
                        if (setValidation(edit_text_user_name, edit_text_password, edit_text_company_id)) {
                            HashMap<String, String> params = new HashMap<>();
                            // Keyword "Login2" selects the server action; company code, email and
                            // password are trimmed, so leading or trailing spaces never reach the
                            // server.
                            params.put(Constant.KEYWORD, "Login2");
                            params.put(Constant.COMPANY_SUBDOMAIN, edit_text_company_id.getText().toString().trim());
                            params.put(Constant.EMAIL_ADDRESS, edit_text_user_name.getText().toString().trim());
                            params.put(Constant.PASSWORD, edit_text_password.getText().toString().trim());
                            params.put("sitename", "renlerex");
                            // Device details first, then location; addLocationData copies
                            // LATITUDE, LONGITUDE and address as they stand at the moment of the
                            // tap, so a geocode that is still running leaves the old address.
                            addDeviceInfo(params);
                            addLocationData(params);
                            // Runs against the host currently in StaticVariables.APISERVERHOST;
                            // the task reports back through OnLoginResult or onException, and is
                            // kept in asyncTask so that onException can cancel it.
                            asyncTask = new UserLoginTask(this, StaticVariables.APISERVERHOST).execute(params);
                            // The HUD is created after execute; every success and failure path of
                            // OnLoginResult and onException dismisses it.
                            showProgressdialog("Verifying User");
                        }


                        break;
                }

                break;

            case R.id.demo_survey_login_activity:
                startActivity(new Intent(this, DemoSurveyActivity.class));
                break;
            case R.id.login_signOut:
                // Sign-out removes the stored session keys, re-enables the form, then starts a new
                // instance of this activity and finishes the current one, so the screen rebuilds
                // from scratch.
                clearLoginCredentials();
                disableEnableControls(true, ll_login_main);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.login_with_google_btn:
                // Google sign-in through the Play services intent; the result comes back in
                // onActivityResult.
                signInWithGoogleSDK();
                break;
            case R.id.login_with_linkedIn_btn:
                // LinkedIn sign-in through an OAuth page inside a WebView dialog.
                linkedInLoginWithOauth();
                break;


            case R.id.select_server_view: {
                // Tapping the server selection overlay only hides it.
                hideSelectServerView();
            }
            break;


        }
    }

    /**
     * Called for touches that no view consumed; it hides the soft keyboard and returns true, so
     * such touches count as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Hides the keyboard through the window's decor view token, which exists even when no
        // field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }

    /**
     * Dispatches the touch normally first, then hides the keyboard when a finger lifts outside the
     * focused view; the return value is always the normal dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        boolean dispatchEvent = false;
        if (event != null) {
            try {
                dispatchEvent = super.dispatchTouchEvent(event);
                // getCurrentFocus can be null when no view holds focus; any exception in the
                // bounds check is caught and logged, and the dispatch that already ran is still
                // reported.
                View v = getCurrentFocus();
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Maps raw screen coordinates into the view's parent space, matching getLeft and
                // getTop. Example: left 20, right 220, on-screen x 100; a raw x of 150 gives 150 +
                // 20 - 100 = 70, which lies inside and keeps the keyboard, while a raw x of 350
                // gives 270, which is at or past 220 and hides it.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                Log.d("Activity", "Touch event "+event.getRawX()+","+event.getRawY()+" "+x+","+y+" rect "+v.getLeft()+","+v.getTop()+","+v.getRight()+","+v.getBottom()+" coords "+scrcoords[0]+","+scrcoords[1]);
                // Only ACTION_UP closes the keyboard, so a drag that starts outside a field does
                // not close it mid-gesture; the x test rejects x equal to right, while the y test
                // only rejects y beyond bottom.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())){
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);


                }
            } catch (Exception exception ) {
                AppLog.log(true,exception.getMessage());
            }
        }


        return dispatchEvent;

    }

    /**
     * Sets the locale, builds the UI and wires its listeners, prepares the Google client, requests
     * permissions and clears cached preview data; the locale must be set before setContentView so
     * the layout inflates with the right strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {

            // Locale.toString gives codes such as "en_US"; a supported code is split on "_" into
            // language and country, so every supported entry must contain an underscore, or
            // currentLangAry[1] throws.
            final String currentLangCd = Locale.getDefault().toString();
            if (isLangSupportedByApp(currentLangCd)) {
                final String currentLangAry[] = currentLangCd.split("_");
                final Configuration conf = new Configuration();
                final Locale loc = new Locale(currentLangAry[0], currentLangAry[1]);
                final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                // API 17 and later set both the locale and the layout direction, which switches
                // right-to-left languages; older versions only have the public locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    conf.setLocale(loc);
                    conf.setLayoutDirection(loc);
                } else {
                    conf.locale = loc;
                }
                // Applying the configuration before setContentView means the resources used for
                // inflation already carry the chosen language.
                getResources().updateConfiguration(conf, metrics);
            } else {
                // Unsupported device languages fall back to en_US, built the same way as the
                // supported case.
                final String defaultLangCd = "en_US";
                final String currentLangAry[] = defaultLangCd.split("_");
                final Configuration conf = new Configuration();
                final Locale loc = new Locale(currentLangAry[0], currentLangAry[1]);
                final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    conf.setLocale(loc);
                    conf.setLayoutDirection(loc);
                } else {
                    conf.locale = loc;
                }
                getResources().updateConfiguration(conf, metrics);
            }


        }
        // The platform requires requestWindowFeature to run before setContentView, so it sits
        // ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sensor portrait is requested only below Android O; from O on, the orientation stays as
        // the manifest or system gives it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_login);
        context = this;
        // Private preferences named "AppPref", separate from the ones behind
        // Util.getSharedPreference; only the Google OAuth code passes through them.
        pref = this.getSharedPreferences("AppPref", MODE_PRIVATE);
        // Sets the API host before any listener can start a request.
        initApiURL();
        try {
            SharedPreferences.Editor editor = Util.getSharedEditor(this);
            // Clears the welcome flag on each launch of this screen; OnVerifyCodeResult sets it to
            // true after an account is activated.
            editor.putBoolean("show_welcome_msg", false);
            editor.commit();
        } catch (Exception exception) {
            AppLog.log(true,exception.getMessage());
        }

        // Social sign-in buttons; both are LinearLayouts whose clicks reach onClick through their
        // ids.
        login_with_google_btn = (LinearLayout) findViewById(R.id.login_with_google_btn);
        login_with_google_btn.setOnClickListener(this);

        login_with_linkedIn_btn = (LinearLayout) findViewById(R.id.login_with_linkedIn_btn);
        login_with_linkedIn_btn.setOnClickListener(this);

        // Server code
        findViewById(R.id.select_server_view).setOnClickListener(this);
        // Server selection views are registered with this listener; in onClick, only the overlay
        // id has a case.
        findViewById(R.id.ll_select_server).setOnClickListener(this);
        findViewById(R.id.tv_select_server).setOnClickListener(this);
        findViewById(R.id.btn_united_state_server).setOnClickListener(this);
        findViewById(R.id.btn_australia_server).setOnClickListener(this);
        findViewById(R.id.tv_tick1).setOnClickListener(this);
        findViewById(R.id.tv_tick2).setOnClickListener(this);
        // Two separate drawable instances, one per layout, with the same gray stroke, ring width
        // and corner radius from dimension resources.
        Drawable whiteBgAustraliaStrokeEditText = new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.GRAY, (int) context.getResources().getDimension(R.dimen.ring_width),
                (int) context.getResources().getDimension(R.dimen.element_corner_radius));
        Drawable whiteBgUnitedStateStrokeEditText = new ButtonDrawableTemplates().getDrawableWithTransparentBackgroundAndStrokeForInputBox(Color.GRAY, (int) context.getResources().getDimension(R.dimen.ring_width),
                (int) context.getResources().getDimension(R.dimen.element_corner_radius));
        findViewById(R.id.ll_australia).setBackground(whiteBgAustraliaStrokeEditText);
        ((TextView)findViewById(R.id.tv_tick1)).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));
        findViewById(R.id.ll_united_state).setBackground(whiteBgUnitedStateStrokeEditText);
        ((TextView)findViewById(R.id.tv_tick2)).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/websymbolsligaregular.ttf"));



        // [START configure_signin]
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // [END configure_signin]

        // [START build_client]
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(AppIndex.API).build();


        // Root of the form, used by disableEnableControls.
        ll_login_main = (LinearLayout) findViewById(R.id.ll_login_main);
        sign_up_login_activity = ((TextView) findViewById(R.id.sign_up_login_activity));
        sign_up_login_activity.setOnClickListener(this);
        demo_survey_login_activity = ((TextView) findViewById(R.id.demo_survey_login_activity));
        demo_survey_login_activity.setOnClickListener(this);

        validation_view_edit_text_company_id_login_activity = (TextView) findViewById(R.id.validation_view_edit_text_company_id_login_activity);
        validation_view_edit_text_user_name_login_activity = ((TextView) findViewById(R.id.validation_view_edit_text_user_name_login_activity));
        validation_view_edit_text_password_login_activity = (TextView) findViewById(R.id.validation_view_edit_text_password_login_activity);
        // Popup button registered with the shared click listener.
        done = (Button) findViewById(R.id.done_btn_popup);
        done.setOnClickListener(this);
        toplogo_login_txt = (TextView) findViewById(R.id.toplogo_login_txt);
        // Header text uses the Lato font from assets.
        toplogo_login_txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"));
        login_signOut = (TextView) findViewById(R.id.login_signOut);
        login_signOut.setOnClickListener(this);
        findViewById(R.id.appInfo).setOnClickListener(this);
        // Submit button; the password field's IME action reuses it through callOnClick.
        button_submit = ((Button) findViewById(R.id.button_submit_login_activty));
        button_submit.setOnClickListener(this);

        edit_text_user_name = ((EditText) findViewById(R.id.edit_text_user_name_login_activity));
        edit_text_user_name.setMaxWidth(edit_text_user_name.getWidth());
        edit_text_password = ((EditText) findViewById(R.id.edit_text_password_login_activity));
        edit_text_password.setTypeface(Typeface.DEFAULT);
        // The Done action on the password keyboard runs the same path as tapping submit; returning
        // false leaves the action to default handling as well.
        edit_text_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    button_submit.callOnClick();
                }
                return false;
            }
        });
        edit_text_password.setMaxWidth(edit_text_password.getWidth());
        // Any edit to the password clears its error state (index 2) so a stale message disappears
        // once the user types.
        edit_text_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideError(2);
            }
        });
        edit_text_company_id = ((EditText) findViewById(R.id.edit_text_company_id_login_activity));
        edit_text_company_id.setMaxWidth(edit_text_company_id.getWidth());
        // Edits to the company code clear error index 0.
        edit_text_company_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideError(0);
            }
        });
        // Email address input type on the user name field, combined with the text class as the
        // platform expects.
        edit_text_user_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Edits to the user name clear error index 1.
        edit_text_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hideError(1);
            }
        });
        // Requests any missing permissions at startup; the answers arrive in
        // onRequestPermissionsResult.
        checkAndRequestPermissions();

        // Deletes the cached "Preview" survey so a preview from an earlier session does not
        // persist past this screen.
        clearTemplateData();
        // Hides the Intercom launcher on the login screen.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE);
     // Assembled with a new UUID state on each creation.
     appleAuthURLFull ="https://appleid.apple.com/auth/authorize?"
                +"response_type=code"
                +"&v=1.1.6"
                +"&response_mode=form_post"
                +"&client_id=MY_CLIENT_ID"
                +"&scope=name%20email"
                +"&state=" + UUID.randomUUID().toString()
                +"&redirect_uri=MY_REDIRECT_URI";
    }

    /**
     * Failure path for the tasks started here: cancels the current task, then on the UI thread
     * dismisses the HUD, re-enables the form and chooses an alert from the exception message.
     */
    @Override
    public void onException(final Exception exception) {
        // Expects asyncTask to hold the task that failed; cancel(true) also interrupts its worker
        // thread.
        asyncTask.cancel(true);
        // Posted to the UI thread because this callback may arrive from a background thread, and
        // dialogs must be shown from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IllegalArgumentException from dismiss is swallowed without logging; any
                    // other exception is logged.
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                } catch (Exception e) {
                    AppLog.log(true,e.getMessage());
                }
                // Re-enables every control under the root layout, undoing any earlier disabling.
                disableEnableControls(true, ll_login_main);
                // Message mapping: "TaskCancelled" shows nothing, the image-download message shows
                // a localized text, "No active form exists" opens its own dialog, any other
                // message is shown as is, and a null or empty message falls back to a generic
                // localized text. Matches ignore case.
                if (exception.getMessage() != null && !exception.getMessage().equalsIgnoreCase("")) {
                    if (exception.getMessage().equalsIgnoreCase("TaskCancelled")) {
                        // a cancelled task shows no alert
                    } else if (exception.getMessage().equalsIgnoreCase("Error while downloading images")) {
                        String message = getResources().getString(R.string.ErrorDownloadingImgeMsg);
                        okMessageAlert = new OkMessageAlert(LoginActivity.this, message);
                        okMessageAlert.show();
                    } else if (exception.getMessage().equalsIgnoreCase("No active form exists")) {
                        noActiveFormExistsDialog = new NoActiveFormExistsDialog(LoginActivity.this, false);
                        noActiveFormExistsDialog.show();
                    }  else {
                        okMessageAlert = new OkMessageAlert(LoginActivity.this, exception.getMessage());
                        okMessageAlert.show();
                    }
                }else {
                    String message = getResources().getString(R.string.Something_went_wrong_txt);
                    okMessageAlert = new OkMessageAlert(LoginActivity.this, message);
                    okMessageAlert.show();
                }

            }
        });
    }

    /**
     * Two-argument form forwards with a null response, so both entry points share one routing
     * method.
     */
    @Override
    public void OnLoginResult(String result, HashMap<String, String> params) { OnLoginResult(result, params, null); }

    /**
     * Routes a login result. Success reads three preference flags with defaults (IS_SIGNUP "0",
     * IS_ACTIVE "1", IS_SECURITY_ENABLE "1"); this method reads them but never writes them, so
     * they must be stored before it runs. Inactive accounts take priority, then the security
     * check, then the sign-up split.
     */
    @Override
    public void OnLoginResult(String result, HashMap<String, String> params, String response) {
        if (result != null && result.equalsIgnoreCase(Constant.SUCCESS)) {
            String version = "";
            String isSignUp = "0";
            String isActive = "1";
            String isSecurityEnable = "1";
            try {
                 isSignUp = Util.getSharedPreference(LoginActivity.this).getString(StaticVariables.IS_SIGNUP, "0");
                 isActive = Util.getSharedPreference(LoginActivity.this).getString(StaticVariables.IS_ACTIVE, "1");
                isSecurityEnable = Util.getSharedPreference(LoginActivity.this).getString(StaticVariables.IS_SECURITY_ENABLE, "1");
            } catch (Exception e) {
                e.printStackTrace();
                // If the preferences cannot be read, the method returns early and the HUD stays on
                // screen.
                return;
            }

            // IS_ACTIVE "0" opens the non-cancelable activation dialog; its callbacks
            // (onSubmitCode, onResetVerificationCodeClick, onChangeEmailClick,
            // OnSignInClickVerifyCode) carry the flow on.
            if(isActive.equalsIgnoreCase("0")){
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                verifySignUpDialog = new VerifySignUpDialog(this);
                verifySignUpDialog.show();
                verifySignUpDialog.setCancelable(false);
            }else {
                // IS_SECURITY_ENABLE "1" opens the non-cancelable security code dialog;
                // onSubmitSecurityCode and onVerifySecurityCodeTaskComplete finish the login.
                if(isSecurityEnable.equalsIgnoreCase("1")){
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    securityCodeDialog = new SecurityCodeDialog(context);
                    securityCodeDialog.show();
                    securityCodeDialog.setCancelable(false);
                }else {
                    try {
                        // With security off, this records the app version, the logged-in flag and
                        // a start time; a missing package name leaves the version as "".
                        version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    try {
                        SharedPreferences.Editor editor = Util.getSharedEditor(context);

                        editor.putString(StaticVariables.LOGIN_APP_VERSION, version);
                        editor.putString(StaticVariables.ISLOG_IN, "true");
                        editor.putString(StaticVariables.ACTIVE_START_TIME, UtilityFunctions.getCurrentDateTime());
                        editor.commit();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Example: IS_ACTIVE "1", IS_SECURITY_ENABLE "0", IS_SIGNUP "1" stores
                    // IS_TEMPLATE_SCREEN true and opens TemplateActivity; IS_SIGNUP "0" opens
                    // DashboardActivity. Both paths finish this screen.
                    if (isSignUp.equalsIgnoreCase("1")) {

                        try {
                            SharedPreferences.Editor editor = Util.getSharedEditor(context);
                            editor.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true);
                            editor.commit();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        startActivity(new Intent(context.getApplicationContext(), TemplateActivity.class));

                        finish();


                    } else {
                        startActivity(new Intent(context.getApplicationContext(), DashboardActivity.class));

                        finish();

                    }
                }

                }
        } else if (result.equalsIgnoreCase("Wrong Email ID or Password. Please try again.")) {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
            okMessageAlert = new OkMessageAlert(LoginActivity.this, result);
            okMessageAlert.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    okMessageAlert = new OkMessageAlert(LoginActivity.this, result);
                    okMessageAlert.show();
                }
            });
        }
    }


    /**
     * Removes the session keys kept in shared preferences (token, branch, brand, survey, plan
     * links, flags, device id and kiosk mode); keys it does not list, such as "app_mode" and
     * "app_url", survive sign-out.
     */
    public void clearLoginCredentials() {
        try {
            SharedPreferences.Editor editor = Util.getSharedEditor(this);
            editor.remove("Token");
            editor.remove("Branch_Id");

            editor.remove("UserName");
            editor.remove("branch_name");
            editor.remove("brand_name");


            editor.remove(StaticVariables.BRANCH_LIST_INDEX);
            editor.remove(StaticVariables.BRAND_LIST_INDEX);
            editor.remove(StaticVariables.SURVEY_LIST_INDEX);


            editor.remove("SurveyId");
            editor.remove("Brand_Id");
            editor.remove("brand_name");
            editor.remove("SurveyName");

            editor.remove(StaticVariables.REMAINING_RESPONSES);
            editor.remove(StaticVariables.UPGRADEPLANURL);
            editor.remove(StaticVariables.PURCHASEEXTRA_SERVEYSURL);
            editor.remove(StaticVariables.RENEW_URL);
            editor.remove(StaticVariables.DEFAULT_COUNTRY_CODE);
            editor.remove(StaticVariables.ISEXPIRE);
            editor.remove(StaticVariables.ISTRIAL);

            editor.remove("DevicetblId");
            editor.remove("pref_kiosk_mode");
            // commit writes synchronously, so the new LoginActivity that onClick starts next
            // already sees the cleared values.
            editor.commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true as soon as Util accepts the trimmed email and password; the company code is
     * only checked when that fails. On failure, each of the three fields is rechecked and gets its
     * own message when it is not RIGHT_INPUT, and the method returns false even if every recheck
     * passes.
     */
    private boolean setValidation(EditText userName, EditText password, EditText company_code) {
        boolean isValid = true;

            if (Util.checkEmail(userName.getText().toString().trim()) && Util.checkPassword(password.getText().toString().trim()))
                isValid = true;
            else {
                // Company code, index 0; the "1" argument is passed along with the field type to
                // Util.checkValidation.
                String errorcode = Util.checkValidation(company_code.getText().toString().trim(), InputTypesForFields.Text, "1", LoginActivity.this, "", "");
                if (!errorcode.equalsIgnoreCase(Constant.RIGHT_INPUT))
                    seterror(errorcode, 0);


                // Password, index 2.
                errorcode = Util.checkValidation(password.getText().toString().trim(), InputTypesForFields.Password, "1", LoginActivity.this, "", "");
                if (!errorcode.equalsIgnoreCase(Constant.RIGHT_INPUT))
                    seterror(errorcode, 2);


                // Email, index 1; each seterror call only touches its own label, so all three
                // errors can show at once.
                errorcode = Util.checkValidation(userName.getText().toString().trim(), InputTypesForFields.Email_Address, "1", LoginActivity.this, "", "");
                if (!errorcode.equalsIgnoreCase(Constant.RIGHT_INPUT))
                    seterror(errorcode, 1);

                isValid = false;
            }


        return isValid;
    }

    //    show progress dialog
    private void showProgressdialog() {
        // Shows the HUD with the localized loading text; the flags passed are true and false in
        // that order, as the other overload uses.
        mProgressHUD = ProgressHUD.show(LoginActivity.this, getResources().getString(R.string.Loading), true, false);
    }

    /**
     * Replaces the mProgressHUD reference with the new HUD; the response handlers dismiss
     * whichever HUD the field points to.
     */
    private void showProgressdialog(String messege) {
        mProgressHUD = ProgressHUD.show(LoginActivity.this, messege, true, false);
    }


    /**
     * In kiosk mode Back is ignored. Otherwise it sends the FINISH_ACTIVITY broadcast so other
     * receivers can close, and then finishes; super is not called, so the default back handling
     * does not run.
     */
    @Override
    public void onBackPressed() {

       if (!isKioskModeActive(this)) {
            Intent intent = new Intent();
            intent.setAction("com.renlerex.feedback.FINISH_ACTIVITY");
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Runs on each return to the screen: registers location updates and reads the last fix on the
     * UI thread, then geocodes on a new thread, because Geocoder lookups block.
     */
    @Override
    protected void onResume() {
        super.onResume();
            // Can return null when the providers have no last fix; getCountryName then throws
            // inside its try and leaves address unchanged.
            final Location currentLocation = getLocation(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getCountryName(context, currentLocation);
                }
            }).start();
            opensettings = false;


    }

    /**
     * Removes the updates that getLocation registered for this listener, pairing with onResume so
     * no updates arrive while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }


    @Override
    public void setBooleanValue(boolean value) {
        opensettings = value;
    }

    /**
     * Depth-first walk that sets the enabled state on every descendant, including the nested
     * ViewGroups themselves.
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
     * Starts from an empty "network" Location at 0,0 and returns it untouched when neither
     * location permission is granted. Otherwise it tries the network provider first and GPS only
     * as a fallback, updating LATITUDE and LONGITUDE from whichever last fix it finds.
     */
    private Location getLocation(Context context) {
        location = new Location("network");

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            if (locationManager != null) {
                // getting GPS status
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


                // With the network provider on, this registers for updates and takes its last
                // known fix; a null fix leaves the coordinates as they were.
                if (isNetworkEnabled) {
                    this.canGetLocation = true;
                    // First get location from Network Provider
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    Log.d("Network", "Network");

                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    if (location != null) {

                        LATITUDE = location.getLatitude();
                        LONGITUDE = location.getLongitude();
                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services

                if (isGPSEnabled) {
                    this.canGetLocation = true;

                    // GPS is used only when the network provider is off or gave no fix. Example:
                    // network on with a fix means GPS is never registered; network on with no fix
                    // means GPS is registered and read.
                    if (!isNetworkEnabled || location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");

                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (location != null) {
                            LATITUDE = location.getLatitude();
                            LONGITUDE = location.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // A SecurityException or any other failure is printed, and whatever the location field
            // held at that moment is returned.
            ex.printStackTrace();
        }
        return location;
    }


    /**
     * Updates delivered by the providers are ignored; coordinates only change when getLocation
     * reads a last known fix.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


   /**
    * Connects the Google client before starting the app indexing action, which needs the client;
    * onStop ends the action first and disconnects after.
    */
   @Override
   protected void onStart() {
       super.onStart();
       mGoogleApiClient.connect();

       AppIndex.AppIndexApi.start(mGoogleApiClient, getIndexApiAction());
   }

    @Override
    protected void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(mGoogleApiClient, getIndexApiAction());
        mGoogleApiClient.disconnect();
    }

    /**
     * Geocodes in English, takes the first result and joins all its address lines, each followed
     * by a comma. Example: lines "1 Main St" and "Springfield" give "1 Main St,Springfield,". A
     * null location or an empty result list throws and is caught, leaving address unchanged.
     */
    public void getCountryName(Context context, Location location) {
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null) {
                Address returnAddress = addresses.get(0);

                StringBuilder localityString = new StringBuilder();
                for (int i = 0; i <= returnAddress.getMaxAddressLineIndex(); i++) {
                    localityString.append(returnAddress.getAddressLine(i));
                    localityString.append(",");
                }
                address = localityString.toString();
                AppLog.log(true, "Address" + address);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Turns the field text red and shows msg under it: 0 is the company code, 1 the user name, 2
     * the password; any other index does nothing.
     */
    void seterror(String msg, int i) {
        switch (i) {

            case 0:
                edit_text_company_id.setTextColor(Color.RED);
                validation_view_edit_text_company_id_login_activity.setText(msg);
                validation_view_edit_text_company_id_login_activity.setVisibility(View.VISIBLE);
                break;
            case 1:
                edit_text_user_name.setTextColor(Color.RED);
                validation_view_edit_text_user_name_login_activity.setText(msg);
                validation_view_edit_text_user_name_login_activity.setVisibility(View.VISIBLE);
                break;
            case 2:
                edit_text_password.setTextColor(Color.RED);
                validation_view_edit_text_password_login_activity.setText(msg);
                validation_view_edit_text_password_login_activity.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Reverses seterror for the same indexes: black text and the label set to GONE, so it takes no
     * layout space.
     */
    void hideError(int i) {
        switch (i) {
            case 0:
                edit_text_company_id.setTextColor(Color.BLACK);
                validation_view_edit_text_company_id_login_activity.setVisibility(View.GONE);
                break;
            case 1:
                edit_text_user_name.setTextColor(Color.BLACK);
                validation_view_edit_text_user_name_login_activity.setVisibility(View.GONE);
                break;
            case 2:
                edit_text_password.setTextColor(Color.BLACK);
                validation_view_edit_text_password_login_activity.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Dismisses a HUD that is still showing while the activity is destroyed; any failure here is
     * ignored on purpose.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (Exception e) {
            //do nothing
        }

    }

    /**
     * Linear, case-insensitive match of the full code against the first column of each row in
     * SupportedLangArr. Example: "en_us" matches a row "en_US"; "en" alone does not.
     */
    private boolean isLangSupportedByApp(final String currentLangCd) {
        final int supportedArrLen = StaticVariables.SupportedLangArr.length;
        for (int i = 0; i < supportedArrLen; i++) {
            if (StaticVariables.SupportedLangArr[i][0].equalsIgnoreCase(currentLangCd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same locale rule as onCreate on every configuration change, so a language the
     * app does not support always falls back to en_US.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final String currentLangCd = Locale.getDefault().toString();
        if (isLangSupportedByApp(currentLangCd)) {
            final String currentLangAry[] = currentLangCd.split("_");
            final Configuration conf = new Configuration();
            final Locale loc = new Locale(currentLangAry[0], currentLangAry[1]);
            final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(loc);
                conf.setLayoutDirection(loc);
            } else {
                conf.locale = loc;
            }
            getResources().updateConfiguration(conf, metrics);
        } else {
            final String defaultLangCd = "en_US";
            final String currentLangAry[] = defaultLangCd.split("_");
            final Configuration conf = new Configuration();
            final Locale loc = new Locale(currentLangAry[0], currentLangAry[1]);
            final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(loc);
                conf.setLayoutDirection(loc);
            } else {
                conf.locale = loc;
            }
            getResources().updateConfiguration(conf, metrics);
        }
    }


    /**
     * Invalidates every descendant, depth first, so each one redraws.
     */
    private void upDateLayoutConfig(ViewGroup vg) {

        for (int i = 0; i < vg.getChildCount(); i++) {


            View child = vg.getChildAt(i);
            child.invalidate();
            if (child instanceof ViewGroup) {
                upDateLayoutConfig((ViewGroup) child);
            }


        }
    }


    /**
     * Other methods from here
     */

    public String getLocalIpAddress(){
        return " ";
    }

    /**
     * Listener callbacks from here down to onWindowFocusChanged have empty bodies, so those events
     * arrive but change nothing.
     */
    @Override
    public void OnCheckforFormUpdateException(Exception ex) {

    }

    @Override
    public void OnCompanyInfoException(Exception ex) {

    }

    @Override
    public void onException(Exception ex, String errorMsg) {

    }

    @Override
    public void onException(Exception ex, String errorMsg, boolean isApi) {

    }

    @Override
    public void onGetAppVersionSucess(String msg) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Sends "ActivateSampleSurvey" with the user, company, branch and token from preferences; a
     * missing key puts null into the map.
     */
    @Override
    public void onActivateSampleSurveyClick() {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "ActivateSampleSurvey");
        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put(Constant.COMPANY_ID, Util.getSharedPreference(LoginActivity.this).getString("Company_Id", null));
            paramentrsHash.put(Constant.BRANCH_ID, Util.getSharedPreference(LoginActivity.this).getString("Branch_Id", null));
            paramentrsHash.put(Constant.TOKEN, Util.getSharedPreference(LoginActivity.this).getString("Token", null));
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }

        asyncTask = new ActivateSampleSurveyTask(LoginActivity.this).execute(paramentrsHash);
        showProgressdialog("Requesting");
    }

    @Override
    public void onActivateSampleSurveyResponse(String response) {

    }

    /**
     * Alerts on any non-success result through the UI thread. On success it stores the version,
     * the logged-in flag, the start time and IS_TEMPLATE_SCREEN, then opens TemplateActivity and
     * finishes. The HUD is dismissed only on failure, because the screen closes on success.
     */
    @Override
    public void onCheckAccountTaskResponse(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!result.equalsIgnoreCase(Constant.SUCCESS)){
                    okMessageAlert = new OkMessageAlert(LoginActivity.this, result);
                    okMessageAlert.show();
                }

            }
        });
        if (result.equalsIgnoreCase(Constant.SUCCESS)) {
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            try {
                SharedPreferences.Editor editor = Util.getSharedEditor(context);

                editor.putString(StaticVariables.LOGIN_APP_VERSION, version);
                editor.putString(StaticVariables.ISLOG_IN, "true");
                editor.putString(StaticVariables.ACTIVE_START_TIME, UtilityFunctions.getCurrentDateTime());
                editor.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true);
                editor.commit();
            } catch (Exception exception) {

                AppLog.log(true,exception.getMessage());
            }
            startActivity(new Intent(context.getApplicationContext(), TemplateActivity.class));

            finish();
        } else {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        }

    }

    /**
     * Sends "CheckAccount" from the activation dialog with stored ids plus device and location
     * data; onCheckAccountTaskResponse receives the result.
     */
    @Override
    public void OnSignInClickVerifyCode() {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "CheckAccount");
        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put(Constant.EMAIL_ADDRESS, Util.getSharedPreference(LoginActivity.this).getString("UserEmail", null));
            paramentrsHash.put(Constant.TOKEN, Util.getSharedPreference(LoginActivity.this).getString("Token", null));
            // addDeviceInfo below writes the same DEVICE_NAME again, so the final value is
            // Build.MODEL either way.
            paramentrsHash.put(Constant.DEVICE_NAME, android.os.Build.MODEL );


                addDeviceInfo(paramentrsHash);
                addLocationData(paramentrsHash);

            // Resolution goes under RESOLUTION here, in addition to DEVICE_RESOLUTION from
            // addDeviceInfo; the country comes from the default locale, such as "US".
            paramentrsHash.put(Constant.RESOLUTION, UtilityFunctions.getDeviceResolution(LoginActivity.this));
            Locale current = Locale.getDefault();
            paramentrsHash.put(Constant.COUNTRY_CODE, current.getCountry());
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }

        asyncTask = new CheckAccountTask(LoginActivity.this).execute(paramentrsHash);
        showProgressdialog("Checking Account Activation");
    }

    /**
     * Sends "ChangeEmail" with the new address and the stored user, name, company and token;
     * onChangeEmailResponse handles the reply.
     */
    @Override
    public void onChangeEmailSubmitClick(String email) {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "ChangeEmail");

        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put(Constant.EMAIL_ADDRESS, email);
            paramentrsHash.put(Constant.FULL_NAME, Util.getSharedPreference(LoginActivity.this).getString("UserName", null));
            paramentrsHash.put(Constant.COMPANY_ID, Util.getSharedPreference(LoginActivity.this).getString("Company_Id", null));
            paramentrsHash.put(Constant.TOKEN, Util.getSharedPreference(LoginActivity.this).getString("Token", null));
        } catch (Exception e) {
            e.printStackTrace();
        }


        asyncTask = new ChangeEmailTask(LoginActivity.this).execute(paramentrsHash);
        showProgressdialog(" Changing Email Address");
    }

    /**
     * Dismisses the HUD on the calling thread, then shows either a fixed confirmation text or the
     * server's message on the UI thread.
     */
    @Override
    public void onResetVerificationResponse(final String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (final Exception exception) {
            AppLog.log(true,exception.getMessage());
        }


        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(response.equalsIgnoreCase(Constant.SUCCESS)){
                    okMessageAlert =
                            new OkMessageAlert(LoginActivity.this, "Activitaion code has been successfully sent on your email address.");
                    okMessageAlert.show();
                }else {
                    okMessageAlert =
                            new OkMessageAlert(LoginActivity.this, response);
                    okMessageAlert.show();

                }

            }
        });

    }

    /**
     * Three outcomes: success closes the change-email dialog and confirms; "Email exist", matched
     * ignoring case, opens a dialog offering Ok or Log In; anything else shows the raw response.
     */
    @Override
    public void onChangeEmailResponse(final String response) {
        try {
            if (mProgressHUD != null && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
            }
        } catch (final Exception exception) {
            AppLog.log(true,exception.getMessage());
        }


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.equalsIgnoreCase(Constant.SUCCESS)) {
                    if (changeEmailDialog != null) {
                        changeEmailDialog.dismiss();
                    }
                    okMessageAlert =
                            new OkMessageAlert(LoginActivity.this, "Email Address has been updated successfully.");
                    okMessageAlert.show();

                } else if (response.equalsIgnoreCase("Email exist")) {
                    emailExistsDialog = new EmailExistsDialog(context,
                            "This email address is already registered. Please choose another email address or log in.", "Ok", "Log In");
                    emailExistsDialog.show();
                } else {
                    okMessageAlert =
                            new OkMessageAlert(context, response);
                    okMessageAlert.show();
                }
            }
        });

    }

    @Override
    public void onChangeEmailClick() {
        // Opens the change-email dialog, keeping a reference so a successful response can dismiss
        // it.
        changeEmailDialog = new ChangeEmailDialog(LoginActivity.this);
        changeEmailDialog.show();
    }

    /**
     * Sends "ResendActivationCode" with the stored user id, email, name and company; the reply
     * goes to onResetVerificationResponse.
     */
    @Override
    public void onResetVerificationCodeClick() {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "ResendActivationCode");
        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put(Constant.EMAIL_ADDRESS, Util.getSharedPreference(LoginActivity.this).getString("UserEmail", null));
            paramentrsHash.put(Constant.FULL_NAME, Util.getSharedPreference(LoginActivity.this).getString("UserName", null));
            paramentrsHash.put(Constant.COMPANY_ID, Util.getSharedPreference(LoginActivity.this).getString("Company_Id", null));
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
        asyncTask = new ResetVerificationCodeTask(LoginActivity.this).execute(paramentrsHash);
        showProgressdialog("Resending Activation Code");
    }

    /**
     * Sends "ActivateAccount" with the typed code, stored ids and device and location data; the
     * reply goes to OnVerifyCodeResult.
     */
    @Override
    public void onSubmitCode(String code) {
        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "ActivateAccount");
        paramentrsHash.put(Constant.ACTIVATION_CODE, code);

        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put(Constant.COMPANY_ID, Util.getSharedPreference(LoginActivity.this).getString("Company_Id", null));
            paramentrsHash.put(Constant.BRANCH_ID, Util.getSharedPreference(LoginActivity.this).getString("Branch_Id", null));
                addDeviceInfo(paramentrsHash);
                addLocationData(paramentrsHash);
        }catch (Exception e){
            AppLog.log(true,e.getMessage());
        }


        asyncTask = new VerifyCodeTask(LoginActivity.this).execute(paramentrsHash);
        showProgressdialog("Verifying code");
    }

    /**
     * On success, sets the welcome and template flags on the UI thread, then opens
     * TemplateActivity from the calling thread. The two checks use Constant.SUCCESS and the
     * literal "Success", so both branches agree only when that constant equals "Success" ignoring
     * case.
     */
    @Override
    public void OnVerifyCodeResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.equalsIgnoreCase(Constant.SUCCESS)) {
                    try {
                        SharedPreferences.Editor editor = Util.getSharedEditor(LoginActivity.this);
                        editor.putBoolean("show_welcome_msg", true);
                        editor.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true);
                        editor.commit();
                    } catch (Exception exception) {
                        AppLog.log(true,exception.getMessage());
                    }
                } else {
                    okMessageAlert = new OkMessageAlert(LoginActivity.this, result);
                    okMessageAlert.show();
                }
            }
        });

        if (result.equalsIgnoreCase("Success")) {
            startActivity(new Intent(context.getApplicationContext(), TemplateActivity.class));

            finish();
        } else {

            try {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * On success, closes the security dialog on the UI thread and opens DashboardActivity; on
     * failure, shows the message and dismisses the HUD.
     */
    @Override
    public void onVerifySecurityCodeTaskComplete(final String result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.equalsIgnoreCase("Success")) {


                    securityCodeDialog.dismiss();
                } else {
                    okMessageAlert = new OkMessageAlert(LoginActivity.this, result);
                    okMessageAlert.show();
                }
            }
        });

        if (result.equalsIgnoreCase("Success")) {

            startActivity(new Intent(context.getApplicationContext(), DashboardActivity.class));

            finish();
        } else {

            try {
                if (mProgressHUD != null && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    /**
     * Sends "DeviceBySecurity" with the typed code, stored ids, device and location data, and
     * resolution. The task starts inside the try, so a failure while building the map shows a
     * "Please try again" toast and sends nothing.
     */
    @Override
    public void onSubmitSecurityCode(final String code) {

        paramentrsHash.clear();
        paramentrsHash.put(Constant.KEYWORD, "DeviceBySecurity");
        try {
            paramentrsHash.put(Constant.USER_ID, Util.getSharedPreference(LoginActivity.this).getString("LoginUser_Id", null));
            paramentrsHash.put("UserName", Util.getSharedPreference(LoginActivity.this).getString("UserName", null));
            paramentrsHash.put(Constant.COMPANY_ID, Util.getSharedPreference(LoginActivity.this).getString("Company_Id", null));
            paramentrsHash.put(Constant.BRANCH_ID, Util.getSharedPreference(LoginActivity.this).getString("Branch_Id", null));
            paramentrsHash.put(Constant.SECURITY_CODE, code);


            addDeviceInfo(paramentrsHash);
            addLocationData(paramentrsHash);
            paramentrsHash.put(Constant.RESOLUTION, UtilityFunctions.getDeviceResolution(LoginActivity.this));
            asyncTask = new VerifySecurityCodeTask(LoginActivity.this).execute(paramentrsHash);
            showProgressdialog("Verifying code");
        }catch (Exception exception){

            AppLog.log(true,exception.getMessage());
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
        }

    }

    /***
     * Google login Code
     *
     * */

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Login Activity", "onConnectionFailed:" + connectionResult);

    }


    /**
     * Shows a cancelable progress dialog, asks to revoke any earlier grant while the client is
     * connected, and launches the sign-in intent; the revoke runs asynchronously and is not
     * awaited.
     */
    private void signInWithGoogleSDK() {
        gDialog = new ProgressDialog(LoginActivity.this);
        gDialog.setMessage("Contacting Google ...");
        gDialog.setIndeterminate(false);
        gDialog.setCancelable(true);
        gDialog.show();

        revokeAccess();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

   // [START handleSignInResult]
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(Constant.LOGIN_ACTIVITY, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(Constant.LOGIN_ACTIVITY, "display name: " + acct.getDisplayName());

            String personName = acct.getDisplayName();
            String email = acct.getEmail();
            Log.e(Constant.LOGIN_ACTIVITY, "Name: " + personName + ", email: " + email
                    + ", Image: ");
            signInWithSocialMedia(personName,email); //Do sign in

        } else {
            // Signed out, show unauthenticated UI.
            Toast.makeText(LoginActivity.this, "Unable to get data from google.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Only RC_SIGN_IN is handled: the progress dialog is dismissed before parsing, so it closes
     * whether sign-in succeeded or not.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            if(gDialog!=null && gDialog.isShowing())
                gDialog.dismiss();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }


    /**
     * Revocation is skipped while the client is disconnected; the result callback ignores the
     * status.
     */
    private void revokeAccess() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {

                        }
                    });
        }
    }


    // Logs the SHA hash of the app's signing certificates
    public void generateHashkey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(Constant.PACKAGE, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppLog.log(true, "hash" + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Name not found", e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Error", e.getMessage(), e);
        }
    }

    /**
     * LinkedIn Login
     */

    private static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }

    /**
     * SDK-based LinkedIn sign-in; the success toast shows the session's access token and the error
     * toast shows the error text.
     */
    public void linkedInlogin() {


        LISessionManager.getInstance(getApplicationContext()).init(LoginActivity.this, buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                Toast.makeText(getApplicationContext(), "success" +
                        LISessionManager.getInstance(getApplicationContext()).getSession().getAccessToken().toString(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onAuthError(LIAuthError error) {
                Toast.makeText(getApplicationContext(), "failed "
                        + error.toString(), Toast.LENGTH_LONG).show();
            }
        }, true);
    }


    /**
     * Opens a WebView dialog on the Google OAuth page built from Constant values and waits for a
     * finished page whose URL contains the code or an access_denied error.
     */
    public void googleLoginWithOauth() {

        final Dialog auth_dialog = new Dialog(LoginActivity.this);
        auth_dialog.setContentView(R.layout.auth_dialog);
        web = (WebView) auth_dialog.findViewById(R.id.webv);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(Constant.OAUTH_URL + "?redirect_uri=" + Constant.REDIRECT_URI + "&response_type=code&client_id=" + Constant.CLIENT_ID + "&scope=" + Constant.OAUTH_SCOPE);
        web.setWebViewClient(new WebViewClient() {

            // Guards against handling the code twice when more pages finish after the redirect.
            boolean authComplete = false;
            Intent resultIntent = new Intent();
            String authCode;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The code is stored with apply, which updates the in-memory preferences at once,
                // so TokenGet reading "Code" in onPreExecute already sees the new value.
                if (url.contains("?code=") && authComplete != true) {
                    Uri uri = Uri.parse(url);
                    authCode = uri.getQueryParameter("code");
                    Log.i("", "CODE received");
                    authComplete = true;
                    resultIntent.putExtra("code", authCode);
                    LoginActivity.this.setResult(Activity.RESULT_OK, resultIntent);

                    SharedPreferences.Editor edit = pref.edit();
                    edit.putString("Code", authCode);
                    edit.apply();
                    auth_dialog.dismiss();
                    new TokenGet().execute();
                    Toast.makeText(getApplicationContext(), "Authorization Code is: " + authCode, Toast.LENGTH_SHORT).show();

                } else if (url.contains("error=access_denied")) {
                    Log.i("", "ACCESS_DENIED_HERE");
                    resultIntent.putExtra("code", authCode);
                    authComplete = true;
                    setResult(Activity.RESULT_CANCELED, resultIntent);
                    Toast.makeText(getApplicationContext(), "Error Occured", Toast.LENGTH_SHORT).show();

                    auth_dialog.dismiss();
                }
            }
        });
        auth_dialog.show();
        auth_dialog.setTitle("Survey App");
        auth_dialog.setCancelable(true);
    }

    @Override
    public void onLinkedInSuccess(String token) {

        // The string received here is passed to PostRequestAsyncTask, which treats its first
        // argument as the URL it posts to.
        new PostRequestAsyncTask().execute(token);
    }

    @Override
    public void TokenGet() {
        // Starts the Google token exchange with whatever "Code" is stored in AppPref.
        new TokenGet().execute();
    }


    /**
     * Builds the same completed VIEW action for both onStart and onStop, so the indexing start and
     * end calls match.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Login Page") // TODO: Define a title for the content shown.
                // TODO: Make sure this auto-generated URL is correct.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * Only the permission alert's action is handled: it sends the FINISH_ACTIVITY broadcast and
     * closes this screen; any other action is ignored.
     */
    @Override
    public void OnOkAlertClick(OkButtonActions okButtonActions) {

        switch (okButtonActions) {

            case go_to_setting_for_permissions: {

                Intent intent2 = new Intent();

                intent2.setAction("com.renlerex.feedback.FINISH_ACTIVITY");
                sendBroadcast(intent2);

                finish();
                break;
            }

            default:
                break;
        }

    }

    /**
     * Shows the LinkedIn OAuth page in a dialog with a progress dialog until the first page loads.
     * Navigation is intercepted: the redirect URL is checked for the expected state and a code,
     * and then the code is exchanged through PostRequestAsyncTask.
     */
    @SuppressWarnings("deprecation")
    public void linkedInLoginWithOauth() {
        final ProgressDialog pd = new ProgressDialog(LoginActivity.this);
        final Dialog auth_dialog = new Dialog(LoginActivity.this);
        auth_dialog.setContentView(R.layout.auth_dialog);
        webViewlinkedIn = (WebView) auth_dialog.findViewById(R.id.webv);

        // Enable javascript
        webViewlinkedIn.getSettings().setJavaScriptEnabled(true);
        webViewlinkedIn.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for each finished page; the progress dialog only ever needs to close
                // once, hence the isShowing check.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(LoginActivity.this, "Error: Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The redirect URI doubles as the callback marker; the state must equal the fixed
                // value sent in getAuthorizationUrl, otherwise the redirect is dropped.
                if (url.startsWith("https://www.linkedin.com/uas/oauth/authorize")) {
                    Log.i("Authorize", "");
                    Uri uri = Uri.parse(url);
                    String stateToken = uri.getQueryParameter("state");
                    if (stateToken == null || !stateToken.equals("E3ZYKC1T6H2yP4z")) {
                        Log.e("Authorize", "State token doesn't match");
                        return true;
                    }

                    String authorizationToken = uri.getQueryParameter("code");
                    // No code in the redirect means consent was refused; nothing further happens
                    // and the dialog stays open.
                    if (authorizationToken == null) {
                        Log.i("Authorize", "The user doesn't allow authorization.");
                        return true;
                    }
                    Log.i("Authorize", "Auth token received");

                    String accessTokenUrl = getAccessTokenUrl(authorizationToken);
                    auth_dialog.dismiss();
                    new PostRequestAsyncTask().execute(accessTokenUrl);
                } else {
                    Log.i("Authorize", "Redirecting to: " + url);
                    webViewlinkedIn.loadUrl(url);
                }
                return true;
            }
        });
        String authUrl = getAuthorizationUrl();
        Log.i("Authorize", "Loading Auth Url: " + authUrl);
        auth_dialog.show();
        pd.setMessage("Connecting linkedin...");
        pd.show();
        auth_dialog.setCancelable(true);
        webViewlinkedIn.loadUrl(authUrl);

    }


    /**
     * Authorization endpoint with a fixed state and redirect; the redirect must keep the prefix
     * that shouldOverrideUrlLoading checks.
     */
    private static String getAuthorizationUrl() {
        final String authorizationUrl =
                "https://www.linkedin.com/uas/oauth2/authorization" +
                        "?response_type=code" +
                        "&client_id=YOUR_LINKEDIN_CLIENT_ID" +
                        "&state=E3ZYKC1T6H2yP4z" +
                        "&redirect_uri=https://www.linkedin.com/uas/oauth/authorize";
        return authorizationUrl;
    }


    /**
     * Token exchange URL with every parameter in the query string; PostRequestAsyncTask posts to
     * it with an empty body.
     */
    private static String getAccessTokenUrl(String authorizationToken) {
        final String accessTokenUrl =
                "https://www.linkedin.com/uas/oauth2/accessToken"
                        + "?grant_type=authorization_code" +
                        "&code=" + authorizationToken +
                        "&client_id=YOUR_LINKEDIN_CLIENT_ID" +
                        "&redirect_uri=https://www.linkedin.com/uas/oauth/authorize" +
                        "&client_secret=YOUR_LINKEDIN_CLIENT_SECRET";
        return accessTokenUrl;
    }


    /**
     * Profile endpoint with a field selector and the token as a query parameter.
     */
    private String getProfileUrl(String accessToken) {
        final String profileUrl = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,picture-url,public-profile-url,email-address)" + "?oauth2_access_token=" + accessToken;
        return profileUrl;
    }


    /**
     * Posts to the given URL and accepts the reply only when the status is 200 and it has both
     * access_token and a positive expires_in. The expiry is saved as now + expires_in seconds in
     * milliseconds, in the "user_info" preferences; for example, an expires_in of 3600 gives a
     * time one hour ahead.
     */
    private class PostRequestAsyncTask extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog pd;
        private String accessToken;

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(LoginActivity.this, "", "connecting linkedin...", true);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // With no URL argument, or on an HTTP or JSON failure, this returns false, and
            // onPostExecute then only closes its dialog.
            if (urls.length > 0) {
                String url = urls[0];
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                try {
                    HttpResponse response = httpClient.execute(httpPost);
                    if (response != null) {
                        int statusCode = response.getStatusLine().getStatusCode();
                        if (statusCode == HttpStatus.SC_OK) {
                            String result = EntityUtils.toString(response.getEntity());
                            JSONObject jsonObject = new JSONObject(result);
                            int expiresIn = 0;
                            String token = null;
                            if (jsonObject.has("expires_in")) {
                                expiresIn = jsonObject.getInt("expires_in");
                            }
                            if (jsonObject.has("access_token")) {
                                token = jsonObject.getString("access_token");
                            }
                            if (expiresIn > 0 && token != null) {
                                Log.i("Authorize", "Access token received. It will expires in " + expiresIn + " secs");
                                accessToken = token;
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.SECOND, expiresIn);
                                long tt = calendar.getTimeInMillis();
                                SharedPreferences accessTokenPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
                                SharedPreferences.Editor editor = accessTokenPreferences.edit();
                                editor.putLong("expires", tt);
                                editor.putString("accessToken", token);
                                editor.apply();
                                return true;
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e("Authorize", "Error Http response " + e.getLocalizedMessage());
                } catch (JSONException e) {
                    Log.e("Authorize", "Error Parsing Http response " + e.getLocalizedMessage());
                }
            }
            return false;
        }


        @Override
        protected void onPostExecute(Boolean status) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            if (status) {
                // Fetches the profile with the token captured in doInBackground.
                new GetLinkedInProfileAsyncTask(accessToken).execute();
            }
        }
    }


    /**
     * Gets the LinkedIn profile as JSON; any non-200 status or failure returns null, which
     * onPostExecute ignores after closing its dialog.
     */
    private class GetLinkedInProfileAsyncTask extends AsyncTask<String, Void, JSONObject> {

        String access_token;
        private ProgressDialog pd;

        GetLinkedInProfileAsyncTask(String token) {
            this.access_token = token;
        }

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(LoginActivity.this, "", "Connecting linkedIn...", true);
        }

        @Override
        protected JSONObject doInBackground(String... urls) {
            String url = getProfileUrl(access_token);
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("x-li-format", "json");
            try {
                HttpResponse response = httpClient.execute(httpGet);
                if (response != null) {
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode == HttpStatus.SC_OK) {
                        String result = EntityUtils.toString(response.getEntity());
                        return new JSONObject(result);
                    }
                }
            } catch (IOException e) {
                Log.e("Authorize", "Error Http response " + e.getLocalizedMessage());
            } catch (JSONException e) {
                Log.e("Authorize", "Error Http response " + e.getLocalizedMessage());
            }
            return null;
        }


        @Override
        protected void onPostExecute(JSONObject result) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            if (result != null) {
                try {

                    // Sign-in needs "emailAddress"; a missing "firstName" throws JSONException,
                    // which is logged, and sign-in does not happen.
                    if (result.has("emailAddress")) {
                        signInWithSocialMedia(result.getString("firstName"), result.getString("emailAddress"));


                    } else {

                        Toast.makeText(LoginActivity.this, "Unable to get data from linkedIn.", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Log.e("Authorize", "Error Parsing json " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Exchanges the stored Google code for tokens through GetAccessToken. access_token and
     * expires_in are required and refresh_token is optional; a null reply shows a "Network Error"
     * toast.
     */
    private class TokenGet extends AsyncTask<String, String, JSONObject> {

        private ProgressDialog pDialog;
        String Code;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Contacting Google ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            // Read on the UI thread before the background work starts; "" when no code was stored.
            Code = pref.getString("Code", "");

            pDialog.show();

        }

        @Override
        protected JSONObject doInBackground(String... args) {
            GetAccessToken jParser = new GetAccessToken();
            JSONObject json = jParser.gettoken(Constant.TOKEN_URL, Code, Constant.CLIENT_ID, Constant.CLIENT_SECRET, Constant.REDIRECT_URI, Constant.GRANT_TYPE);
            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            if (json != null) {
                try {
                    String tok = json.getString("access_token");
                    String expire = json.getString("expires_in");
                    String refresh = json.optString("refresh_token");
                    Log.d("Token Access", "received");
                    Log.d("Expire", expire);
                    AppLog.log(true, "Access Token received\nExpires:" + expire);

                    // The token feeds the user info request; the refresh token is read but not
                    // kept.
                    new GetUserInfoFromGoogle(tok).execute();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {
                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }
    }


    /**
     * Fetches Google user info by appending the token to Constant.USER_INFO_URL. The name may be
     * absent (optString gives ""), but a missing email throws and is logged.
     */
    private class GetUserInfoFromGoogle extends AsyncTask<String, String, JSONObject> {
        String access_token;
        private ProgressDialog pDialog;

        GetUserInfoFromGoogle(String token) {
            this.access_token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Contacting Google ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            GetAccessToken jParser = new GetAccessToken();
            JSONObject json = jParser.getUserInfoFromGoogle(Constant.USER_INFO_URL + access_token);

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            if (json != null) {
                try {
                    String name = json.optString("name");
                    String email = json.getString("email");
                    Log.d("User Info", "received");
                    signInWithSocialMedia(name, email);
                } catch (JSONException e) {
                    AppLog.log(true,e.getMessage());
                }
            } else {
                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();

                pDialog.dismiss();

            }
        }
    }




    /**
     * Social sign-in through the same UserLoginTask as the form: keyword "SocialConnect", the name
     * as both company and full name, an empty subdomain, a fixed password value and
     * THIRD_PARTY_ACCESS "1". Offline mode shows the alert without rechecking the connection.
     */
    private void signInWithSocialMedia(String name, String email) {

        try {
            appmode = AppMode.valueOf(Util.getSharedPreference(LoginActivity.this).getString("app_mode", AppMode.offline_mode.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (appmode) {
            case offline_mode:
                ConnectionAlertDialog connectionAlertDialog = new ConnectionAlertDialog(this);
                connectionAlertDialog.setCancelable(false);
                connectionAlertDialog.show();

                break;
            case online_mode:
                HashMap<String, String> params = new HashMap<>();
                params.put(Constant.KEYWORD, "SocialConnect");
                params.put("CompanyName", name);
                params.put(Constant.COMPANY_SUBDOMAIN, "");
                params.put(Constant.EMAIL_ADDRESS, email);
                params.put(Constant.PASSWORD, "classic##");
                params.put(Constant.FULL_NAME, name);
                params.put(Constant.THIRD_PARTY_ACCESS, "1");
                addDeviceInfo(params);
                addLocationData(params);
                params.put("sitename", "renlerex");
                asyncTask = new UserLoginTask(LoginActivity.this, StaticVariables.APISERVERHOST).execute(params);
                showProgressdialog("Verifying User");
                break;
        }


    }


    /**
     * Reads "pref_kiosk_mode", defaulting to false when it is missing or when the read fails.
     */
    private boolean isKioskModeActive(final Context context) {

        try {
            return Util.getSharedPreference(LoginActivity.this).getBoolean("pref_kiosk_mode", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Stops at the first denied permission and shows a non-cancelable alert whose OK closes the
     * app through OnOkAlertClick, so at most one alert appears. An empty result array from a
     * cancelled request shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCOUNTS) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];


                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    OkMessageAlert alert1 = new OkMessageAlert(this, "In order to use the app with all the features, it requires requested permissions to be allowed. This app will now close.", true, OkButtonActions.go_to_setting_for_permissions);
                    alert1.setCancelable(false);
                    alert1.show();

                    return;

                }

            }

        }
    }


    /**
     * Checks five permissions and asks for every missing one in a single request; returns true
     * only when nothing is missing, and false after requesting.
     */
    public boolean checkAndRequestPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        int coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);

        }

        if (coarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);

        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_ACCOUNTS);
            return false;
        }


        return true;


    }

    /**
     * Removes the cached survey named "Preview" from the submit cache database.
     */
    private void clearTemplateData() {

        SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        submitCacheDataBaseHandler.deletePreviewSurvey("Preview");
    }


    /**
     * Runs ConnectionDetector.checkForAppMode off the UI thread with this activity as context; the
     * result is not observed here, and the next submit rereads "app_mode" from preferences.
     */
    private void updateConnectionStatus() {

        try {
            new AsyncTask<Context, Void, Void>() {
                @Override
                protected Void doInBackground(Context... params) {
                    try {
                        new ConnectionDetector(params[0]).checkForAppMode();
                    } catch (Exception e) {
                        AppLog.log(true,e.getMessage());
                    }
                    return null;
                }


            }.execute(this);
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }


    }


    /**
     * Sets the API host to the default URL on both the normal and the exception path.
     */
    private void initApiURL() {

        try {
            Util.getSharedPreference(LoginActivity.this).getString("app_url", "https://us1.surveyapp.example/api/v1/api2");
            StaticVariables.APISERVERHOST = "https://us1.surveyapp.example/api/v1/api2";
        } catch (Exception e) {
           AppLog.log(true,e.getMessage());
           StaticVariables.APISERVERHOST = "https://us1.surveyapp.example/api/v1/api2";
        }

    }

    /**
     * Hides the given view's text by making its color transparent, shows the server name, saves
     * the URL with apply, points APISERVERHOST at it, and closes the selector.
     */
    private void setServer(int id, String serverName, String serverUrl) {
        ((TextView)findViewById(id)).setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
        ((TextView)findViewById(R.id.tv_current_server)).setText(serverName);
        try {
            SharedPreferences.Editor editor = Util.getSharedEditor(LoginActivity.this);
            editor.putString("app_url", serverUrl);
            editor.apply();
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
        StaticVariables.APISERVERHOST = serverUrl;
        hideSelectServerView();
    }

    /**
     * GONE removes the selector from layout instead of only hiding it.
     */
    private void hideSelectServerView() {
        findViewById(R.id.select_server_view).setVisibility(View.GONE);
    }

    /**
     * Saves the server URL under "app_url" with a synchronous commit.
     */
    private void putServerNameInPref(String serverUrl){
        try {
            SharedPreferences.Editor editor = Util.getSharedEditor(LoginActivity.this);
            editor.putString("app_url", serverUrl);
            editor.commit();
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
    }


    /**
     * Adds the IP value, the coordinates as decimal strings, the trimmed address and the trimmed
     * device id, all read at call time, to the given map.
     */
    private void addLocationData(HashMap<String, String> paramentrsHash) {
        paramentrsHash.put(Constant.IP_ADDRESS, getLocalIpAddress());
        paramentrsHash.put(Constant.KEY_LATITUDE, Double.toString(LATITUDE));
        paramentrsHash.put(Constant.KEY_LONGITUDE, Double.toString(LONGITUDE));
        paramentrsHash.put(Constant.LOCATION_OF_DEVICE, address.trim());
        paramentrsHash.put(Constant.UNIQUE_ID, UtilityFunctions.getDeviceId(context).trim());



    }



    /**
     * Adds device, OS, app version, battery and time details to the given map; IS_ROOTED is always
     * "0", and the login time and time zone come from the device clock.
     */
    private void addDeviceInfo(HashMap<String, String> paramentrsHash) {
        paramentrsHash.put(Constant.IS_ROOTED, "0");
        paramentrsHash.put(Constant.DEVICE_SERIAL_NUMBER,  UtilityFunctions.getDeviceSerial());
        paramentrsHash.put(Constant.DEVICE_IMEI, UtilityFunctions.getDeviceEMIE());
        paramentrsHash.put(Constant.DEVICE_OS_VERSION, Build.VERSION.RELEASE);
        paramentrsHash.put(Constant.DEVICE_NAME, Build.MODEL);
        paramentrsHash.put(Constant.DEVICE_MODEL,  Build.MODEL);
        paramentrsHash.put(Constant.DEVICE_BRAND, Build.BRAND);
        paramentrsHash.put(Constant.DEVICE_TYPE, Constant.ANDROID);
        paramentrsHash.put(Constant.DEVICE_OS, Constant.ANDROID);
        paramentrsHash.put(Constant.LOGIN_TIME, UtilityFunctions.getCurrentDateTime().trim());
        paramentrsHash.put(Constant.TIME_ZONE, TimeZone.getDefault().getID());
        paramentrsHash.put(Constant.DEVICE_RESOLUTION, UtilityFunctions.getDeviceResolution(this));
        paramentrsHash.put(Constant.APP_VERSION, UtilityFunctions.getAppVersionName(this).trim());
        paramentrsHash.put(Constant.APP_VERSION_CODE, UtilityFunctions.getAppVersionCode(LoginActivity.this).trim());
        paramentrsHash.put(Constant.BATTERY_LEVEL, UtilityFunctions.batteryLevel(LoginActivity.this));
        paramentrsHash.put(Constant.IS_CHARGER_PLUGGED_IN, UtilityFunctions.IsChargerPluggedIn(LoginActivity.this));

        // screen_type is a string resource, so its value can come from configuration-specific
        // folders; when it equals Constant.ANDROID the device reports MOBILE, otherwise TABLET.
        if (getResources().getString(R.string.screen_type).equals(Constant.ANDROID)) {
            paramentrsHash.put(Constant.DEVICE_CATEGORY, Constant.MOBILE);
        } else {
            paramentrsHash.put(Constant.DEVICE_CATEGORY, Constant.TABLET);
        }



    }

    }
