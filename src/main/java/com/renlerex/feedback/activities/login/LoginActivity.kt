/*
 * The login screen signs a user in with email and password, Google or Microsoft, and every path
 * ends in a "Login2" parameter map handed to LogInViewModel.hitLogInApI. Answers come back through
 * LiveData observers set up in initializeViewModel and reach OnLoginResult. OnLoginResult then
 * reads stored flags to show the activation dialog or the security-code dialog, or to open the
 * template or dashboard screen. Those dialogs call back into the listener methods here, which
 * start async tasks whose results return through matching response methods. mProgressHUD, context
 * and the location fields are shared across all these paths, and onCreate must set the locale
 * before inflating and set context before the Microsoft client is built.
 */
package com.renlerex.feedback.activities.login

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import com.renlerex.feedback.DashboardActivity
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.template.TemplateActivity
import com.renlerex.feedback.async_tasks.ChangeEmailTask
import com.renlerex.feedback.async_tasks.CheckAccountTask
import com.renlerex.feedback.async_tasks.DownLoadServeyImages
import com.renlerex.feedback.async_tasks.ResetVerificationCodeTask
import com.renlerex.feedback.async_tasks.VerifyCodeTask
import com.renlerex.feedback.async_tasks.VerifySecurityCodeTask
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.custom_views.CustomTypefaceSpan
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.dialogs.ChangeEmailDialog
import com.renlerex.feedback.dialogs.ConnectionAlertDialog
import com.renlerex.feedback.dialogs.EmailExistsDialog
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog
import com.renlerex.feedback.dialogs.OkMessageAlert
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.dialogs.SecurityCodeDialog
import com.renlerex.feedback.dialogs.VerifySignUpDialog
import com.renlerex.feedback.enums.AppMode
import com.renlerex.feedback.enums.InputTypesForFields
import com.renlerex.feedback.enums.OkButtonActions
import com.renlerex.feedback.interfaces.OnBooleanValueChange
import com.renlerex.feedback.interfaces.OnChangeEmailClickListner
import com.renlerex.feedback.interfaces.OnChangeEmailResponseListner
import com.renlerex.feedback.interfaces.OnCheckAccountTaskResponseListner
import com.renlerex.feedback.interfaces.OnChangeEmailSubmitListner
import com.renlerex.feedback.interfaces.OnExceptionListener
import com.renlerex.feedback.interfaces.OnGetAppVersionListner
import com.renlerex.feedback.interfaces.OnLoginTaskComplete
import com.renlerex.feedback.interfaces.OnOkAlertClickListner
import com.renlerex.feedback.interfaces.OnResetVerificationCodeClickListner
import com.renlerex.feedback.interfaces.OnResetVerificationResponseListner
import com.renlerex.feedback.interfaces.OnSignInClickVerifyCodeListner
import com.renlerex.feedback.interfaces.OnVerifyCodeTaskComplete
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner
import com.renlerex.feedback.interfaces.SubmitSecurityCodeListner
import com.renlerex.feedback.interfaces.SubmitVerificatioCodeListner
import com.renlerex.feedback.signup.SignUpSocialActivity
import com.galtatia.zfsdk.ZFSurvey
import io.intercom.android.sdk.Intercom
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Deprecation warnings are suppressed because the class relies on older platform calls such as
 * toggleSoftInput, updateConfiguration, startActivityForResult and GET_SIGNATURES. It implements
 * the many listener interfaces so that dialogs, async tasks and the location service can call back
 * into this one activity.
 */
@Suppress("DEPRECATION")
class LoginActivity : BaseActivity(), View.OnClickListener,
    OnLoginTaskComplete, OnExceptionListener, OnBooleanValueChange,
    LocationListener, SubmitVerificatioCodeListner, OnResetVerificationCodeClickListner,
    OnChangeEmailClickListner, OnChangeEmailSubmitListner, OnSignInClickVerifyCodeListner,
    SubmitSecurityCodeListner, OnGetAppVersionListner, OnOkAlertClickListner,
    OnVerifyCodeTaskComplete, OnResetVerificationResponseListner, OnChangeEmailResponseListner,
    OnCheckAccountTaskResponseListner, OnVerifySecurityCodeTaskCompleteListner {

    val MS_GRAPH_ROOT_ENDPOINT = "https://graph.microsoft.com/"

    /**
     * Request code passed to startActivityForResult for the Google sign-in intent;
     * onActivityResult matches on it to pick out that result.
     */
    val RC_SIGN_IN = 1
    private var noActiveFormExistsDialog: NoActiveFormExistsDialog? = null

    // The MSAL scopes required for the app
    var scopes = arrayOf("User.Read")
    /**
     * Filled by loadAccount from the MSAL account cache; updateUI reads it to decide whether to
     * show progress.
     */
    private var accountList: List<IAccount> = emptyList()
    private val AUTHORITY = "https://login.microsoftonline.com/common"
    /**
     * Assigned asynchronously in initMicrosoftSDK's onCreated callback. It stays null until then,
     * and also stays null if creation fails, in which case loadAccount returns without doing
     * anything.
     */
    var mMultipleAccountPublicClientApplication: IMultipleAccountPublicClientApplication? = null
    var mIAccount: IAccount? = null
    /**
     * Written by getLocation; it starts as a blank network-provider Location and may be replaced
     * by the platform's last known fix.
     */
    var location: Location? = null

    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Set from the Google account in handleSignInResult and sent as the password field by
     * signInWithSocialMedia, so that method needs this set first; its !! throws otherwise.
     */
    private var idToken: String? = null

    /**
     * Error labels under the two fields; setError fills and shows them and hideError hides them.
     */
    private var validation_view_edit_text_user_name_login_activity: TextView? = null
    private var validation_view_edit_text_password_login_activity: TextView? = null

    private var icBackIcon: AppCompatImageView? = null
    private var ivClearEmailText: AppCompatImageView? = null
    private var iv_show_password: AppCompatImageView? = null
    /**
     * Set to this in onCreate, after initializeViewModel runs. Every context!! below therefore
     * needs onCreate to have passed that point.
     */
    private var context: Context? = null
    private var login_with_google_btn: LinearLayout? = null
    private var login_with_microsoft_btn: LinearLayout? = null
    private var tvEmail: AppCompatTextView? = null
    private var tvPassword: AppCompatTextView? = null
    private var ll_login_main: FrameLayout? = null
    private var llLogInPassword: LinearLayout? = null
    private var llLogInEmail: LinearLayout? = null
    private var button_submit: AppCompatTextView? = null
    private var edit_text_user_name: EditText? = null
    private var edit_text_password: EditText? = null
    private var sign_up_login_activity: AppCompatTextView? = null
    private var TAG: String = "LoginActivity"
    /**
     * Read again from the "app_mode" preference on every submit or social sign-in; offline_mode is
     * the default when nothing is stored.
     */
    private var appmode: AppMode? = null

    /**
     * Each showProgressDialog call creates a new HUD and overwrites this reference. Dismiss calls
     * therefore only reach the most recent one.
     */
    private var mProgressHUD: ProgressHUD? = null
    private var mLoginViewModel: LogInViewModel? = null
    private var okMessageAlert: OkMessageAlert? = null
    private var securityCodeDialog: SecurityCodeDialog? = null
    private var changeEmailDialog: ChangeEmailDialog? = null
    /**
     * Coordinates and address sent by addLocationData. In the shown code only getLocation and
     * getCountryName change them, so otherwise these initial values are what gets sent.
     */
    private var LATITUDE: Double = 0.0
    private var LONGITUDE: Double = -0.0
    private var address: String = "Not Available"
    /**
     * Elapsed-realtime timestamp of the last accepted sign-up navigation, used by moveToSignUp to
     * ignore repeat taps within 1000 ms.
     */
    private var mLastClickTime: Long = 0

    /**
     * Routes clicks by view id. Each action button first resets the field highlights through
     * removeBackgroundView and then plays the bounce animation before its action runs.
     */
    override fun onClick(view: View) {
        val myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        when(view.id) {
            R.id.iv_back -> moveToSignUp()
            R.id.login_with_google_btn -> {
                // Sign in with Google
                removeBackgroundView()
                login_with_google_btn?.startAnimation(myAnim)
                signInWithGoogleSDK()
            }
            R.id.login_with_microsoft_btn -> {
                // Sign in with Microsoft
                removeBackgroundView()
                login_with_microsoft_btn?.startAnimation(myAnim)
                signInWithMicrosoftSDK()
            }
            R.id.button_submit_login_activty -> {
                removeBackgroundView()
                button_submit?.startAnimation(myAnim)
                // The preference holds an AppMode constant name; AppMode.valueOf throws
                // IllegalArgumentException for any stored string that matches no constant.
                val appmodePref = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.name)
                appmode = AppMode.valueOf(appmodePref)
                // Below Lollipop the app mode is never consulted, so the request goes out as soon
                // as validation passes.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (setValidation(edit_text_user_name, edit_text_password)) {
                        val parametersHash = HashMap<String, String>()
                        // The map carries keyword "Login2", the trimmed email and password, the
                        // site name and the screen resolution. addDeviceInfo and addLocationData
                        // add more entries before hitLogInApI sends it, and the answer arrives
                        // through the observers registered in initializeViewModel.
                        parametersHash[Constant.KEYWORD] = "Login2"
                        parametersHash[Constant.EMAIL_ADDRESS] = edit_text_user_name!!.text.toString().trim { it <= ' ' }
                        parametersHash[Constant.PASSWORD] =
                            edit_text_password!!.text.toString().trim { it <= ' ' }
                        parametersHash["sitename"] = "renlerex"
                        parametersHash[Constant.DEVICE_RESOLUTION] =
                            UtilityFunctions.getDeviceResolution(this)
                        mLoginViewModel!!.addDeviceInfo(parametersHash)
                        addLocationData(parametersHash)
                        mLoginViewModel!!.hitLogInApI(parametersHash)
                        // Progress is shown after the request is started; OnLoginResult or
                        // onException dismisses it.
                        showProgressDialog("Verifying User")
                    }
                } else {
                    // The !! cannot fail here because appmode was assigned just above.
                    when (appmode!!) {
                        // In offline mode no request is sent. A non-cancelable connection alert
                        // appears and updateConnectionStatus asks the view model to refresh the
                        // connection state.
                        AppMode.offline_mode -> {
                            val alert = ConnectionAlertDialog(this)
                            alert.setCancelable(false)
                            alert.show()
                            updateConnectionStatus()
                        }
                        AppMode.online_mode -> {
                            if (setValidation(edit_text_user_name, edit_text_password)) {
                                val parametersHash = HashMap<String, String>()
                                parametersHash[Constant.KEYWORD] = "Login2"
                                parametersHash[Constant.EMAIL_ADDRESS] = edit_text_user_name!!.text.toString().trim { it <= ' ' }
                                parametersHash[Constant.PASSWORD] = edit_text_password!!.text.toString().trim { it <= ' ' }
                                parametersHash["sitename"] = "renlerex"
                                parametersHash[Constant.DEVICE_RESOLUTION]= UtilityFunctions.getDeviceResolution(this)
                                mLoginViewModel!!.addDeviceInfo(parametersHash)
                                addLocationData(parametersHash)
                                mLoginViewModel!!.hitLogInApI(parametersHash)
                                showProgressDialog("Verifying User")
                            }
                        }
                    }
                }
            }
            R.id.ll_login_main -> {
                removeBackgroundView()
            }
            // Clearing the text fires the email TextWatchers, which hide the clear icon again.
            R.id.iv_clear_email_text -> {
                edit_text_user_name?.setText("")
            }
            R.id.iv_show_password -> Util.showPassword(this, edit_text_password, iv_show_password)
        }
    }

    /**
     * Microsoft sign-in consists only of loading cached accounts and then acquiring a token
     * interactively; see loadAccount.
     */
    private fun signInWithMicrosoftSDK() {
        loadAccount()
    }

    /**
     * The interactive token request runs whether or not getAccounts found cached accounts. Its
     * result goes to authInteractiveCallback, and a failed account load is shown as a toast.
     */
    private fun loadAccount() {
        // While the MSAL application has not been created yet, a tap on the Microsoft button does
        // nothing and gives no feedback.
        if (mMultipleAccountPublicClientApplication == null) {
            return
        }
        mMultipleAccountPublicClientApplication!!.getAccounts(object : IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>) {
                accountList = result
                Log.d("Scopes", scopes[0])
                mMultipleAccountPublicClientApplication!!.acquireToken(
                    this@LoginActivity,
                    scopes,
                    authInteractiveCallback
                )
            }

            override fun onError(exception: MsalException) {
                displayError(exception)
            }
        })
    }

    /**
     * Shows the verifying progress only when at least one MSAL account was loaded.
     */
    private fun updateUI() {
        if (accountList.isNotEmpty()) {
            showProgressDialog("Verifying User")
        }
    }

    /**
     * Requires showProgressDialog to have run at least once, because mProgressHUD is dereferenced
     * with !!.
     */
    private fun cancelProgressDialog() {
        if (mProgressHUD!!.isShowing) {
            mProgressHUD!!.dismiss()
        }
    }

    /**
     * The getter builds a new callback object on every access. On success it only passes the
     * access token to callGraphAPI, and every failure is shown as a toast by displayError.
     */
    private val authSilentCallback: AuthenticationCallback
        get() = object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                /* Successfully got a token, call Graph now */
                Log.d(TAG, "Successfully authenticated")
                callGraphAPI(authenticationResult)
            }

            override fun onError(exception: MsalException) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: $exception")
                displayError(exception)
                if (exception is MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception is MsalServiceException) {
                    /* Exception when communicating with the STS */
                } else if (exception is MsalUiRequiredException) {
                    /* Tokens expired or no session */
                }
            }

            override fun onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.")
            }
        }

    /**
     * A new callback object is built on each access and handed to acquireToken in loadAccount.
     * Only onSuccess goes on to the server login; errors are toasted and a cancel is only logged.
     */
    private val authInteractiveCallback: AuthenticationCallback
        get() = object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                /* Successfully got a token, sign in with the account's claims */
                Log.d(TAG, "Successfully authenticated")
                // Gson serializes the result object's own fields, so the JSON keys are the MSAL
                // field names "mAccount", "mIdTokenClaims" and "mHomeAccountId". getJSONObject and
                // getString throw JSONException if any of them is missing.
                val json = Gson().toJson(authenticationResult)
                val resultJson = JSONObject(json)
                val accountJson = resultJson.getJSONObject("mAccount")
                val mClaims = accountJson.getJSONObject("mIdTokenClaims")
                val mHomeAccountId = accountJson.getString("mHomeAccountId")
                val mEmail = mClaims.getString("preferred_username")
                val mName = mClaims.getString("name")
                // The home account id is passed in the password slot, and the whole serialized
                // result goes along as authData.
                signInWithMicrosoft(mName, mEmail, mHomeAccountId, json)
            }

            override fun onError(exception: MsalException) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: $exception")
                displayError(exception)
                if (exception is MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception is MsalServiceException) {
                    /* Exception when communicating with the STS */
                }
            }

            override fun onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.")
            }
        }

    /**
     * Sends a GET for the signed-in user's profile with the result's access token. The response
     * and any error are only logged.
     */
    private fun callGraphAPI(authenticationResult: IAuthenticationResult) {
        val accessToken = authenticationResult.accessToken
        callGraphAPIUsingVolley(context!!,
            "https://graph.microsoft.com/v1.0/me",
            accessToken,
            { response ->
                Log.d(TAG, "Response: $response")
            },
            { error ->
                Log.d(
                    TAG,
                    "Error: $error"
                )
            })
    }

    private fun displayGraphResult(graphResponse: JSONObject) {
        Toast.makeText(context,graphResponse.toString(),Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the exception's string form as a short toast on the base context.
     */
    fun displayError(mException: MsalException) {
        Toast.makeText(this.baseContext, "" + mException, Toast.LENGTH_SHORT).show()
    }

    /**
     * Makes an HTTP GET request to an MS Graph resource with the given access token.
     * @param context the context used for the request queue
     * @param graphResourceUrl the resource URL, e.g.: https://graph.microsoft.com/v1.0/me
     * @param accessToken a valid access token; nothing is sent when it is empty
     * @param responseListener called with the JSON response
     * @param errorListener called when the request fails
     */
    fun callGraphAPIUsingVolley(context: Context, graphResourceUrl: String, accessToken: String, responseListener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // Returns early on an empty token, so neither listener is called and nothing is queued.
        Log.d(TAG, "Starting volley request to graph")

        /* Make sure we have a token to send to graph */
        if (accessToken.length == 0) {
            return
        }

        // A fresh RequestQueue is created on every call rather than shared.
        val queue = Volley.newRequestQueue(context)
        val parameters = JSONObject()
        try {
            parameters.put("key", "value")
        } catch (e: Exception) {
            Log.d(TAG, "Failed to put parameters: $e")
        }
        val request = object : JsonObjectRequest(
            Request.Method.GET,
            graphResourceUrl,
            parameters,
            responseListener,
            errorListener
        ) {
            // Replaces Volley's default headers with a map that holds only the bearer
            // Authorization header.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Authorization"] = "Bearer $accessToken"
                return headers
            }
        }
        Log.d(TAG, "Adding HTTP GET to Queue, Request: $request")
        // Sets a 3000 ms timeout with one retry. With Volley's default backoff multiplier of 1,
        // the retry waits 3000 + 3000 × 1 = 6000 ms, so a dead endpoint fails after about 9 s.
        request.retryPolicy = DefaultRetryPolicy(
            3000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        queue.add(request)
    }

    /**
     * Any touch that no view consumed hides the soft keyboard and is reported as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        return true
    }

    /**
     * Runs the normal dispatch first and then hides the keyboard on ACTION_UP outside the focused
     * view. The touch point is mapped into the parent's coordinates as rawX + left − screenX. For
     * example, a view at screen x 100 with left 40 and a touch at raw 90 gives x = 30, which is
     * left of 40, so the keyboard hides.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var ret = false
        try {
            ret = super.dispatchTouchEvent(ev)
            val view = currentFocus
            val list = IntArray(2)
            view!!.getLocationOnScreen(list)
            val x =
                ev.rawX + view.left - list[0].toFloat()
            val y =
                ev.rawY + view.top - list[1].toFloat()
            Log.d(
                "Activity", "Touch event " + ev.rawX + "," + ev.rawY + " " + x + "," + y + " rect " + view.left + "," + view.top + "," + view.right + "," + view.bottom + " coords " + list[0] + "," + list[1]
            )
            if (ev.action == MotionEvent.ACTION_UP && (x < view.left || x >= view.right || y < view.top || y > view.bottom)) {
                imm.hideSoftInputFromWindow(
                    window.currentFocus!!.windowToken, 0
                )
            }
        } catch (e: Exception) {
        }
        return ret
    }

    /**
     * The order matters. langSelection must run before setContentView, because
     * requestWindowFeature has to precede it and the layout should inflate with the chosen locale.
     * The view model is wired before the views, and context is set before initView and
     * initMicrosoftSDK, which both dereference it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        langSelection()
        setContentView(R.layout.activity_login_1)
        initializeViewModel()
        this.context = this
        mLoginViewModel!!.initApiURL()
        initView()
        initMicrosoftSDK()
    }

    private fun initSDK() {
        ZFSurvey.getInstance()
            .sendDeviceDetails(true)
            .startSurvey(this)
    }

    /**
     * Builds a multiple-account MSAL client from the raw msal_config resource. Creation is
     * asynchronous and errors are ignored, so mMultipleAccountPublicClientApplication may remain
     * null.
     */
    private fun initMicrosoftSDK() {
        PublicClientApplication.createMultipleAccountPublicClientApplication(context!!, R.raw.msal_config, object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
            override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                mMultipleAccountPublicClientApplication = application
            }

            override fun onError(exception: MsalException) {
            }
        })
    }

    /**
     * Finds and wires every view. openkeyboard runs before the password field and the eye icon are
     * looked up; the helpers it calls use safe calls, so those still-null fields are simply
     * skipped.
     */
    private fun initView() {
        // The welcome-message flag is cleared on every visit; OnVerifyCodeResult sets it back to
        // true after an activation.
        PreferenceManager.getInstance().putBoolean("show_welcome_msg", false)
        login_with_google_btn = findViewById(R.id.login_with_google_btn)
        login_with_microsoft_btn = findViewById(R.id.login_with_microsoft_btn)
        login_with_google_btn?.setOnClickListener(this)
        login_with_microsoft_btn?.setOnClickListener(this)

        // Asks Google for the email and an ID token for the given server client id;
        // handleSignInResult reads the token only because requestIdToken is set here.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        icBackIcon = findViewById(R.id.iv_back)
        icBackIcon?.setOnClickListener(this)
        tvEmail = findViewById(R.id.tv_email)
        tvPassword = findViewById(R.id.tv_password)
        ll_login_main = findViewById(R.id.ll_login_main)
        ll_login_main?.setOnClickListener(this)
        sign_up_login_activity = findViewById(R.id.sign_up_login_activity)
        validation_view_edit_text_user_name_login_activity =
            findViewById(R.id.validation_view_edit_text_user_name_login_activity)
        validation_view_edit_text_password_login_activity =
            findViewById(R.id.validation_view_edit_text_password_login_activity)
        llLogInPassword = findViewById(R.id.ll_log_in_password)
        ivClearEmailText = findViewById(R.id.iv_clear_email_text)
        ivClearEmailText?.setOnClickListener(this)
        llLogInEmail = findViewById(R.id.ll_log_in_email)
        button_submit = findViewById(R.id.button_submit_login_activty)
        button_submit?.setOnClickListener(this)
        edit_text_user_name = findViewById(R.id.edit_text_user_name_login_activity)
        openkeyboard()
        if (edit_text_user_name != null) {
            edit_text_user_name!!.maxWidth = edit_text_user_name!!.width
        }
        edit_text_password = findViewById(R.id.edit_text_password_login_activity)
        if (edit_text_password != null) {
            edit_text_password!!.typeface = Typeface.DEFAULT
        }
        if (edit_text_password != null) {
            // The keyboard's Done action submits the form through the submit button's click
            // handler. Returning false leaves the editor action unconsumed.
            edit_text_password!!.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Submit the login form from the keyboard's done action
                    if(button_submit != null) {
                        button_submit!!.callOnClick()
                    }
                }
                false
            }
        }
        if (edit_text_password != null) {
            edit_text_password!!.maxWidth = edit_text_password!!.width
        }
        if (edit_text_password != null) {
            // Editing the password hides its error and shows the eye icon only while the field has
            // text.
            edit_text_password!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    hideError(2)
                    if (edit_text_password?.text.toString().isNotEmpty()) {
                        iv_show_password?.visibility = View.VISIBLE
                    } else {
                        iv_show_password?.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
        if(edit_text_user_name != null) {
            // Together with the second watcher added below, any edit of the email hides both the
            // password error (here) and the email error. This watcher also shows the clear icon
            // only while the email field has text.
            edit_text_user_name!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    hideError(2)
                    if (edit_text_user_name?.text.toString().isNotEmpty()) {
                        ivClearEmailText?.visibility = View.VISIBLE
                    } else {
                        ivClearEmailText?.visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
        edit_text_user_name?.inputType= (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        edit_text_user_name?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                hideError(1)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        iv_show_password = findViewById(R.id.iv_show_password)
        iv_show_password?.setOnClickListener(this)
        // Removes the cached survey stored under "Preview" each time the login screen is built.
        clearTemplateData()
        // Hides the Intercom launcher on this screen.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        setTypeface()
        onTouchListener()
    }

    /**
     * Focuses the email field and forces the soft keyboard open. It resets both boxes first so
     * that only the email box gets the blue border, cursor and label colour.
     */
    private fun openkeyboard() {
        if(edit_text_user_name != null) {
            edit_text_user_name!!.requestFocus()
        }

        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        removeBackgroundView()
        llLogInEmail?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
        edit_text_user_name?.isCursorVisible = true
        tvEmail?.setTextColor(ContextCompat.getColor(this, R.color.appblue))
    }

    /**
     * Touching a field highlights its box in blue and resets the other. Returning false lets the
     * EditText still handle the touch for focus and cursor placement.
     */
    private fun onTouchListener() {
        if(edit_text_user_name != null) {
            edit_text_user_name!!.setOnTouchListener { v, event ->
                removeBackgroundView()
                llLogInEmail?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
                edit_text_user_name?.isCursorVisible = true
                tvEmail?.setTextColor(ContextCompat.getColor(this, R.color.appblue))
                false
            }
        }

        if (edit_text_password != null) {
            edit_text_password!!.setOnTouchListener { v, event ->
                removeBackgroundView()
                llLogInPassword?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
                edit_text_password?.isCursorVisible = true
                tvPassword?.setTextColor(ContextCompat.getColor(this, R.color.appblue))
                false
            }
        }
    }

    /**
     * Puts both boxes back to the plain stroke border, hides both cursors and restores the label
     * colours; every highlight step calls this first.
     */
    private fun removeBackgroundView() {
        edit_text_password?.isCursorVisible = false
        edit_text_user_name?.isCursorVisible = false
        llLogInPassword?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        llLogInEmail?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        tvEmail?.setTextColor(ContextCompat.getColor(this, R.color.sign_in_text_color))
        tvPassword?.setTextColor(ContextCompat.getColor(this, R.color.sign_in_text_color))
    }

    /**
     * This can be called off the main thread, so all UI work is posted with runOnUiThread. The
     * progress HUD is dismissed and all controls under ll_login_main are re-enabled, then a
     * message is chosen. A null or empty message shows the generic text, "TaskCancelled" shows
     * nothing, the image-download error shows its string resource, "No active form exists" opens
     * its own dialog, and anything else is shown as written.
     */
    override fun onException(e: Exception) {
        runOnUiThread {
            try {
                if (mProgressHUD != null) {
                    if (mProgressHUD!!.isShowing) {
                        mProgressHUD!!.dismiss()
                    }
                }
            } catch (e1: IllegalArgumentException) {
            } catch (e1: Exception) {
                AppLog.log(true, e1.message ?: e1.toString())
            }
            // Needs ll_login_main to be assigned, because disableEnableControls dereferences it
            // with !!.
            disableEnableControls(true, ll_login_main)
            if (e.message != null && !e.message.equals("", ignoreCase = true)) {
                if (!e.message.equals("TaskCancelled", ignoreCase = true)) {
                    if (e.message.equals(
                            "Error while downloading images",
                            ignoreCase = true
                        )
                    ) {
                        okMessageAlert = OkMessageAlert(
                            this,
                            resources.getString(R.string.ErrorDownloadingImgeMsg)
                        )
                        okMessageAlert!!.show()
                    } else if (e.message.equals("No active form exists", ignoreCase = true)) {
                        noActiveFormExistsDialog = NoActiveFormExistsDialog(this, false)
                        noActiveFormExistsDialog!!.show()
                    } else {
                        okMessageAlert = OkMessageAlert(this, e.message)
                        okMessageAlert!!.show()
                    }
                }
            } else {
                okMessageAlert = OkMessageAlert(
                    this,
                    resources.getString(R.string.Something_went_wrong_txt)
                )
                okMessageAlert!!.show()
            }
        }
    }

    /**
     * Uses the default locale's string form, for example "fr_FR", if it appears in the supported
     * list, and en_US otherwise. The string is split on "_" and array[1] is read, so each
     * supported entry must have a language_country form.
     */
    private fun langSelection() {
        val localStr = Locale.getDefault().toString()
        if (isLangSupportedByApp(localStr)) {
            val localString = Locale.getDefault().toString()
            val array = localString.split("_".toRegex()).toTypedArray()
            val config = Configuration()
            val locale = Locale(array[0], array[1])
            val dm = this.resources.displayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale)
                config.setLayoutDirection(locale)
            } else {
                config.locale = locale
            }
            this.resources.updateConfiguration(config, dm)
        } else {
            val array = "en_US".split("_".toRegex()).toTypedArray()
            val config = Configuration()
            val locale = Locale(array[0], array[1])
            val dm = this.resources.displayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale)
                config.setLayoutDirection(locale)
            } else {
                config.locale = locale
            }
            this.resources.updateConfiguration(config, dm)
        }
        // The no-title feature must be requested before setContentView; onCreate calls this method
        // before inflating. Below Android O the screen is also held to sensor portrait.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
    /**
     * Receives both success and error text from the view model and from the image download. On
     * success it reads three stored flags, with defaults IS_SIGNUP "0", IS_ACTIVE "1" and
     * IS_SECURITY_ENABLE "1". An inactive account gets the activation dialog; otherwise an enabled
     * security flag gets the security-code dialog; otherwise the session is recorded and the next
     * screen opens. For example, ACTIVE "1", SECURITY "0" and SIGNUP "1" lead to TemplateActivity.
     */
    override fun OnLoginResult(message: String, parametershasMap: HashMap<String, String>) {
        if (message.equals(Constant.SUCCESS, ignoreCase = true)) {
            var isSignUp: String? = null
            var isActive: String? = null
            var isSecurityEnable: String? = null
            try {
                isSignUp = PreferenceManager.getInstance().getString(StaticVariables.IS_SIGNUP, "0")
                isActive = PreferenceManager.getInstance().getString(StaticVariables.IS_ACTIVE, "1")
                isSecurityEnable = PreferenceManager.getInstance().getString(StaticVariables.IS_SECURITY_ENABLE, "1")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }
            if (isActive.equals("0", ignoreCase = true)) {
                if (mProgressHUD != null) {
                    if (mProgressHUD!!.isShowing) {
                        mProgressHUD!!.dismiss()
                    }
                }
                val verifySignUpDialog = VerifySignUpDialog(this)
                verifySignUpDialog.show()
                verifySignUpDialog.setCancelable(false)
            } else if (isSecurityEnable.equals("1", ignoreCase = true)) {
                if (mProgressHUD != null) {
                    if (mProgressHUD!!.isShowing) {
                        mProgressHUD!!.dismiss()
                    }
                }
                // A reference is kept so that onVerifySecurityCodeTaskComplete can dismiss this
                // dialog once the code is accepted.
                val securityCodeDialog = SecurityCodeDialog(context)
                this.securityCodeDialog = securityCodeDialog
                securityCodeDialog.show()
                securityCodeDialog.setCancelable(false)
            } else {
                var appVersion = ""

                // If the package lookup fails, appVersion stays empty and is stored that way.
                try {
                    appVersion = context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName!!
                }catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                try {
                    PreferenceManager.getInstance().putString(StaticVariables.LOGIN_APP_VERSION, appVersion)
                    PreferenceManager.getInstance().putString(StaticVariables.ISLOG_IN, "true")
                    PreferenceManager.getInstance().putString(StaticVariables.ACTIVE_START_TIME, UtilityFunctions.getCurrentDateTime())
                }catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only a value of "1" for the sign-up flag opens the template screen; any other
                // value opens the dashboard.
                if (isSignUp.equals("1", ignoreCase = true)) {
                    PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true)
                    val dashBoardIntent = Intent(context!!.applicationContext, TemplateActivity::class.java)
                    startActivity(dashBoardIntent)
                } else {
                    val dashBoardIntent = Intent(context!!.applicationContext, DashboardActivity::class.java)
                    startActivity(dashBoardIntent)
                }
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
            }
        } else if (message.equals("Wrong Email ID or Password. Please try again.", ignoreCase = true)) {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing) {
                    mProgressHUD!!.dismiss()
                }
            }
            okMessageAlert = OkMessageAlert(this, message)
            okMessageAlert!!.show()
        } else {
            runOnUiThread {
                if (mProgressHUD != null) {
                    if (mProgressHUD!!.isShowing) {
                        mProgressHUD!!.dismiss()
                    }
                }
                okMessageAlert = OkMessageAlert(this, message)
                okMessageAlert!!.show()
            }
        }
    }

    /**
     * Returns true only when Util.checkEmail and Util.checkPassword both accept the trimmed input.
     * Otherwise it runs Util.checkValidation for the password (error slot 2) and then the email
     * (slot 1), shows any message that is not RIGHT_INPUT, and returns false.
     */
    private fun setValidation(
        editTextUsername: EditText?,
        editTextPassword: EditText?
    ): Boolean {
        var isValid = false
        val userNameString = editTextUsername!!.text.toString()
        if (Util.checkEmail(userNameString.trim { it <= ' ' }) && Util.checkPassword(
                editTextPassword!!.text.toString().trim { it <= ' ' })
        ) {
            return true
        }
        var validation = Util.checkValidation("", InputTypesForFields.Text, "1",
            this, "", "")
        if (!validation.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            // setError has no branch for slot 0, so this message is never shown.
            setError(validation, 0)
        }
        val passwordString = editTextPassword!!.text.toString()
        validation = Util.checkValidation(passwordString.trim { it <= ' ' },
            InputTypesForFields.Password, "1",
            this, "", "")
        if (!validation.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            setError(validation, 2)
        }
        validation = Util.checkValidation(editTextUsername.text.toString().trim { it <= ' ' },
            InputTypesForFields.Email_Address, "1",
            this, "", "")
        if (!validation.equals(Constant.RIGHT_INPUT, ignoreCase = true)) {
            setError(validation, 1)
        }
        return isValid
    }


    /**
     * A new HUD is created on every call and the reference is replaced, so an older HUD that is
     * still showing is no longer reachable.
     */
    private fun showProgressDialog(msg: String) {
        mProgressHUD = ProgressHUD(this)
        mProgressHUD!!.show(msg, false)
    }

    /**
     * When Util reports kiosk mode as active, Back does nothing; otherwise the activity finishes
     * without calling super.
     */
    override fun onBackPressed() {
        if (!Util.isKioskModeActive()) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Enables or disables every descendant of the group, recursing into nested groups. The root
     * itself is not changed, and vg must be non-null.
     */
    private fun disableEnableControls(enable: Boolean, vg: ViewGroup?) {
        for (i in 0 until vg!!.childCount) {
            val child = vg.getChildAt(i)
            child.isEnabled = enable
            if (child is ViewGroup) {
                disableEnableControls(enable, child)
            }
        }
    }

    override fun setBooleanValue(boolean_value: Boolean) {}



    /**
     * Function to get the user's current location
     */
    private fun getLocation(context: Context?): Location {
        // Starts from a blank network-provider Location, which is what gets returned when neither
        // location permission is granted.
        location = Location(LocationManager.NETWORK_PROVIDER)
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return location!!
        }
        try {
            val locationManager =
                context!!.getSystemService(LOCATION_SERVICE) as LocationManager

            // Getting GPS status
            val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            // Getting network status
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // The network provider comes first. Updates are requested at most every 5 minutes or
            // 1000 m with this activity as the listener, whose onLocationChanged is empty, so only
            // the last known fix is actually used.
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                    this
                )
                Log.d("Network", "Network")
                location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    LATITUDE = location!!.latitude
                    LONGITUDE = location!!.longitude
                }
            }
            if (isGPSEnabled) {
                // GPS is consulted when the network step was skipped or gave no last known fix.
                if (!isNetworkEnabled || location == null) {
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES,
                        this
                    )
                    Log.d("GPS Enabled", "GPS Enabled")
                    location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (location != null) {
                        LATITUDE = location!!.latitude
                        LONGITUDE = location!!.longitude
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return location!!
    }

    /**
     * Method to get the location name from lat & long
     */
    private fun getCountryName(context: Context?, location: Location?) {
        // Reverse-geocodes the location with English output and keeps only the first match. Its
        // address lines are joined with a comma after each one, so lines "A" and "B" become
        // "A,B,". The result is stored in address, which addLocationData trims and sends.
        var geocoder: Geocoder? = null
        var addresses: List<Address>? = null
        geocoder = if (context != null) Geocoder(context, Locale.ENGLISH) else null
        try {
            if (geocoder != null) addresses = geocoder.getFromLocation(
                location!!.latitude,
                location.longitude, 1
            )
            if (addresses != null) {
                // An empty result list makes addresses[0] throw. The catch below absorbs that,
                // leaving address unchanged.
                val returnAddress = addresses[0]
                val localityString = StringBuilder()
                val index = returnAddress.maxAddressLineIndex
                for (i in 0..index) {
                    localityString.append(returnAddress.getAddressLine(i)).append(",")
                }
                address = localityString.toString()
                AppLog.log(true, "Address$address")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method displays the error
     */
    private fun setError(msg: String, editTextNo: Int) {
        // Slot 1 is the email label and slot 2 the password label; any other number changes
        // nothing.
        when (editTextNo) {
            1 -> {
                validation_view_edit_text_user_name_login_activity!!.text = msg
                validation_view_edit_text_user_name_login_activity!!.visibility =
                    View.VISIBLE
            }
            2 -> {
                validation_view_edit_text_password_login_activity!!.text = msg
                validation_view_edit_text_password_login_activity!!.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * This Method removes the error from the bottom i.e. validation messages.
     */
    private fun hideError(editTextNo: Int) {
        // Also resets the field's text colour to black. INVISIBLE, rather than GONE, keeps the
        // label's space so the form does not shift.
        when (editTextNo) {
            1 -> {
                edit_text_user_name!!.setTextColor(Color.BLACK)
                validation_view_edit_text_user_name_login_activity!!.visibility =
                    View.INVISIBLE
            }
            2 -> {
                edit_text_password!!.setTextColor(Color.BLACK)
                validation_view_edit_text_password_login_activity!!.visibility =
                    View.INVISIBLE
            }
        }
    }



    /**
     * Dismisses any HUD still showing as the activity is destroyed. This also covers the success
     * paths that call finish while progress is still visible.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing) {
                    mProgressHUD!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The location updates requested in getLocation arrive here and are ignored.
     */
    override fun onLocationChanged(location: Location) {}
    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    /**
     * Survey-related exception callbacks from the interfaces are ignored on this screen.
     */
    override fun onException(e: Exception, surveyId: String) {}
    override fun onException(e: Exception, surveyId: String, isSingleSurveyDownload: Boolean) {}
    /**
     * Case-insensitive match of the locale string against the first column of each
     * StaticVariables.SupportedLangArr row.
     */
    private fun isLangSupportedByApp(langCode: String): Boolean {
        val length = StaticVariables.SupportedLangArr.size
        for (i in 0 until length) {
            if (StaticVariables.SupportedLangArr[i][0].equals(langCode, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun OnCheckforFormUpdateException(e: java.lang.Exception) {}
    override fun OnCompanyInfoException(e: java.lang.Exception) {}
    /**
     * Applies the same locale choice as langSelection when the configuration changes, without the
     * window-feature or orientation steps.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val localStr = Locale.getDefault().toString()
        if (isLangSupportedByApp(localStr)) {
            val localString = Locale.getDefault().toString()
            val array = localString.split("_".toRegex()).toTypedArray()
            val config = Configuration()
            val locale = Locale(array[0], array[1])
            val dm = this.resources.displayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale)
                config.setLayoutDirection(locale)
            } else {
                config.locale = locale
            }
            this.resources.updateConfiguration(config, dm)
        } else {
            val array = "en_US".split("_".toRegex()).toTypedArray()
            val config = Configuration()
            val locale = Locale(array[0], array[1])
            val dm = this.resources.displayMetrics
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale)
                config.setLayoutDirection(locale)
            } else {
                config.locale = locale
            }
            this.resources.updateConfiguration(config, dm)
        }
    }


    /**
     * The activation code from VerifySignUpDialog goes to VerifyCodeTask as "ActivateAccount";
     * OnVerifyCodeResult gets the answer.
     */
    override fun onSubmitCode(code: String) {
        // Sends the code with the stored user, company and branch ids, plus device and location
        // data; the result returns through OnVerifyCodeResult.
        val parametersHash = HashMap<String, String>()
        parametersHash[Constant.KEYWORD] = "ActivateAccount"
        parametersHash[Constant.ACTIVATION_CODE] = code
        parametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id")
        parametersHash[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString("Company_Id")
        parametersHash[Constant.BRANCH_ID] = PreferenceManager.getInstance().getString("Branch_Id")
        mLoginViewModel!!.addDeviceInfo(parametersHash)
        addLocationData(parametersHash)
        VerifyCodeTask(this).execute(parametersHash)
        showProgressDialog("Verifying code")
    }

    /**
     * A reference is kept so that onChangeEmailResponse can dismiss this dialog after a successful
     * change.
     */
    override fun onChangeEmailClick() {
        val changeEmailDialog = ChangeEmailDialog(this)
        this.changeEmailDialog = changeEmailDialog
        changeEmailDialog.show()
    }

    override fun onResetVerificationCodeClick() {
        // Unlike the other requests, this one carries no device or location data; its result
        // returns through onResetVerificationResponse.
        val parametersHash = HashMap<String, String>()
        parametersHash[Constant.KEYWORD] = "ResendActivationCode"
        parametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id")
        parametersHash[Constant.EMAIL_ADDRESS] = PreferenceManager.getInstance().getString("UserEmail")
        parametersHash[Constant.FULL_NAME] = PreferenceManager.getInstance().getString("UserName")
        parametersHash[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString("Company_Id")
        ResetVerificationCodeTask(this).execute(parametersHash)
        showProgressDialog("Resending Activation Code")
    }

    override fun onChangeEmailSubmitClick(newEmail: String) {
        // Sends the new address with the stored user id, name, company id and token;
        // ChangeEmailTask reports back through onChangeEmailResponse.
        val parametersHash = HashMap<String, String>()
        parametersHash[Constant.KEYWORD] = "ChangeEmail"
        parametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id")
        parametersHash[Constant.EMAIL_ADDRESS] = newEmail
        parametersHash[Constant.FULL_NAME] = PreferenceManager.getInstance().getString("UserName")
        parametersHash[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString("Company_Id")
        parametersHash[Constant.TOKEN] = PreferenceManager.getInstance().getString("Token")
        ChangeEmailTask(this).execute(parametersHash)
        showProgressDialog(" Changing Email Address")
    }

    /**
     * "Click here to sign in" in VerifySignUpDialog: CheckAccountTask asks whether the account was
     * activated elsewhere (on the web).
     */
    override fun OnSignInClickVerifyCode() {
        // Besides the stored ids and token, this sends the device model, the resolution under the
        // RESOLUTION key and the default locale's country code. The answer returns through
        // onCheckAccountTaskResponse.
        val parametersHash = HashMap<String, String>()
        parametersHash[Constant.KEYWORD] = "CheckAccount"
        parametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id")
        parametersHash[Constant.EMAIL_ADDRESS] = PreferenceManager.getInstance().getString("UserEmail")
        parametersHash[Constant.TOKEN] = PreferenceManager.getInstance().getString("Token")
        parametersHash[Constant.DEVICE_NAME] = Build.MODEL
        mLoginViewModel!!.addDeviceInfo(parametersHash)
        addLocationData(parametersHash)
        parametersHash[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
        parametersHash[Constant.COUNTRY_CODE] = Locale.getDefault().country
        CheckAccountTask(this).execute(parametersHash)
        showProgressDialog("Checking Account Activation")
    }

    override fun onSubmitSecurityCode(code: String) {
        // The stored user name goes under the literal key "UserName"; the outcome arrives in
        // onVerifySecurityCodeTaskComplete.
        val parametersHash = HashMap<String, String>()
        parametersHash[Constant.KEYWORD] = "DeviceBySecurity"
        parametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id")
        parametersHash["UserName"] = PreferenceManager.getInstance().getString("UserName")
        parametersHash[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString("Company_Id")
        parametersHash[Constant.BRANCH_ID] = PreferenceManager.getInstance().getString("Branch_Id")
        parametersHash[Constant.SECURITY_CODE] = code
        mLoginViewModel!!.addDeviceInfo(parametersHash)
        addLocationData(parametersHash)
        parametersHash[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
        VerifySecurityCodeTask(this).execute(parametersHash)
        showProgressDialog("Verifying code")
    }

    /**
     * An activated account goes on to the template screen; any other answer is shown.
     */
    override fun OnVerifyCodeResult(result: String) {
        // On success the progress HUD is not dismissed here; finish leads to onDestroy, which
        // dismisses it.
        if (result.equals(Constant.SUCCESS, ignoreCase = true)) {
            PreferenceManager.getInstance().putBoolean("show_welcome_msg", true)
            PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true)
            startActivity(Intent(context!!.applicationContext, TemplateActivity::class.java))
            finish()
        } else {
            cancelProgressDialog()
            okMessageAlert = OkMessageAlert(this, result)
            okMessageAlert!!.show()
        }
    }

    override fun onResetVerificationResponse(response: String) {
        cancelProgressDialog()
        // A success reply is replaced with a fixed confirmation text; any other reply is shown as
        // it arrived.
        okMessageAlert = if (response.equals(Constant.SUCCESS, ignoreCase = true))
            OkMessageAlert(this, "Activitaion code has been successfully sent on your email address.")
        else
            OkMessageAlert(this, response)
        okMessageAlert!!.show()
    }

    /**
     * "Email exist" means another account has the new address.
     */
    override fun onChangeEmailResponse(response: String) {
        // On "Email exist" the change-email dialog stays open underneath EmailExistsDialog so the
        // user can enter another address.
        cancelProgressDialog()
        if (response.equals(Constant.SUCCESS, ignoreCase = true)) {
            changeEmailDialog?.dismiss()
            okMessageAlert = OkMessageAlert(this, "Email Address has been updated successfully.")
            okMessageAlert!!.show()
        } else if (response.equals("Email exist", ignoreCase = true)) {
            EmailExistsDialog(context, "This email address is already registered. Please choose another email address or log in.", "Ok", "Log In").show()
        } else {
            okMessageAlert = OkMessageAlert(context, response)
            okMessageAlert!!.show()
        }
    }

    /**
     * An account activated elsewhere counts as logged in and opens the template screen.
     */
    override fun onCheckAccountTaskResponse(result: String) {
        // Records the same session preferences as a normal login. Here the version comes from
        // Util.getAppVersionName instead of the package manager.
        if (result.equals(Constant.SUCCESS, ignoreCase = true)) {
            PreferenceManager.getInstance().putString(StaticVariables.LOGIN_APP_VERSION, Util.getAppVersionName())
            PreferenceManager.getInstance().putString(StaticVariables.ISLOG_IN, "true")
            PreferenceManager.getInstance().putString(StaticVariables.ACTIVE_START_TIME, UtilityFunctions.getCurrentDateTime())
            PreferenceManager.getInstance().putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true)
            startActivity(Intent(context!!.applicationContext, TemplateActivity::class.java))
            finish()
        } else {
            cancelProgressDialog()
            okMessageAlert = OkMessageAlert(this, result)
            okMessageAlert!!.show()
        }
    }

    /**
     * An accepted security code registers this device; the dashboard opens.
     */
    override fun onVerifySecurityCodeTaskComplete(result: String) {
        // Compares against the literal "Success" without regard to case; on success the security
        // dialog is closed and the dashboard opens.
        if (result.equals("Success", ignoreCase = true)) {
            securityCodeDialog?.dismiss()
            startActivity(Intent(context!!.applicationContext, DashboardActivity::class.java))
            finish()
        } else {
            cancelProgressDialog()
            okMessageAlert = OkMessageAlert(this, result)
            okMessageAlert!!.show()
        }
    }

    override fun onGetAppVersionSucess(appVersion: String) {

    }


    /**
     * Shows progress first, because onActivityResult only reads the Google result while that HUD
     * is showing. revokeAccess is started but not awaited before the sign-in intent launches, and
     * signInIntent!! throws if the client was not built.
     */
    private fun signInWithGoogleSDK() {
        showProgressDialog("Contacting Google ...")
        revokeAccess()
        val signInIntent = mGoogleSignInClient?.signInIntent
        startActivityForResult(signInIntent!!, RC_SIGN_IN)
    }



    /**
     * A successful task yields the account, whose name and email go to signInWithSocialMedia,
     * while idToken is stored in the field for that call to use. A failed task, or an ApiException
     * from getResult, shows a long "Unable to get data" toast.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            if(completedTask.isSuccessful) {
                val account = completedTask.getResult(ApiException::class.java)
                Log.e(Constant.LOGIN_ACTIVITY, "display name: " + account?.displayName)
                val mName = account?.displayName
                idToken = account?.idToken // Token used to call APIs on your server.
                val mEmail = account?.email
                signInWithSocialMedia(mName!!, mEmail!!)
            } else {
                Toast.makeText(this, "Unable to get data from google.", Toast.LENGTH_LONG).show()
            }
        } catch (e: ApiException) {
            Toast.makeText(this, "Unable to get data from google.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode:
    Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is processed only while a progress HUD exists and is showing. Otherwise it is
        // dropped without any message.
        if(requestCode == RC_SIGN_IN) {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing) {
                    mProgressHUD!!.dismiss()
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(task)
                }
            }
        }
    }

    /**
     * Starts revoking the app's access for the current Google account; the completion listener is
     * empty, so nothing waits for it.
     */
    private fun revokeAccess() {
        mGoogleSignInClient!!.revokeAccess()
            .addOnCompleteListener(this) {
            }
    }

    /**
     * Only the go-to-settings action closes the screen; every other OK action just dismisses the
     * alert.
     */
    override fun OnOkAlertClick(action: OkButtonActions) {
        if(action == OkButtonActions.go_to_setting_for_permissions) {
            finish()
        }
    }

    /**
     * Used only for Google. It sends keyword "Login2" with empty company fields, the stored
     * idToken as the password, third-party access "1" and social "google". In offline mode it
     * shows the connection alert but, unlike the form submit, does not refresh the connection
     * status.
     */
    private fun signInWithSocialMedia(userName: String, eMail: String) {
        val appmodePref = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString())
        appmode = AppMode.valueOf(appmodePref)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val parametersHash = hashMapOf<String, String>()
            parametersHash[Constant.KEYWORD] = "Login2"
            parametersHash["CompanyName"] = ""
            parametersHash[Constant.COMPANY_SUBDOMAIN] = ""
            parametersHash[Constant.EMAIL_ADDRESS] = eMail
            parametersHash[Constant.PASSWORD] = idToken!!
            parametersHash[Constant.FULL_NAME] = userName
            parametersHash[Constant.THIRD_PARTY_ACCESS] = "1"
            parametersHash[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
            mLoginViewModel!!.addDeviceInfo(parametersHash)
            parametersHash["social"] = "google"
            addLocationData(parametersHash)
            parametersHash["sitename"] = "renlerex"
            mLoginViewModel!!.hitLogInApI(parametersHash)
            showProgressDialog("Verifying User")
        } else {
            when (appmode!!) {
                AppMode.offline_mode -> {
                    //Connection alert
                    val alert = ConnectionAlertDialog(this)
                    alert.setCancelable(false)
                    alert.show()
                }
                AppMode.online_mode -> {
                    val parametersHash = hashMapOf<String, String>()
                    parametersHash[Constant.KEYWORD] = "Login2"
                    parametersHash["CompanyName"] = ""
                    parametersHash[Constant.COMPANY_SUBDOMAIN] = ""
                    parametersHash[Constant.EMAIL_ADDRESS] = eMail
                    parametersHash[Constant.PASSWORD] = idToken!!
                    parametersHash[Constant.FULL_NAME] = userName
                    parametersHash[Constant.THIRD_PARTY_ACCESS] = "1"
                    parametersHash[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                    mLoginViewModel!!.addDeviceInfo(parametersHash)
                    addLocationData(parametersHash)
                    parametersHash["social"] = "google"
                    parametersHash["sitename"] = "renlerex"
                    mLoginViewModel!!.hitLogInApI(parametersHash)
                    showProgressDialog("Verifying User")
                }
            }
        }
    }

    /**
     * Used for Microsoft. The password slot carries the home account id, social is "microsoft",
     * and authData carries the full serialized MSAL result. Otherwise it follows the same mode and
     * SDK checks as signInWithSocialMedia.
     */
    private fun signInWithMicrosoft(userName: String, eMail: String, password: String, json: String) {
        val appmodePref = PreferenceManager.getInstance().getString("app_mode", AppMode.offline_mode.toString())
        appmode = AppMode.valueOf(appmodePref)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val parametersHash = hashMapOf<String, String>()
            parametersHash[Constant.KEYWORD] = "Login2"
            parametersHash["CompanyName"] = ""
            parametersHash[Constant.COMPANY_SUBDOMAIN] = ""
            parametersHash[Constant.EMAIL_ADDRESS] = eMail
            parametersHash[Constant.PASSWORD] = password
            parametersHash[Constant.FULL_NAME] = userName
            parametersHash[Constant.THIRD_PARTY_ACCESS] = "1"
            parametersHash[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
            mLoginViewModel!!.addDeviceInfo(parametersHash)
            addLocationData(parametersHash)
            parametersHash["sitename"] = "renlerex"
            parametersHash["social"] = "microsoft"
            parametersHash["authData"] = json
            mLoginViewModel!!.hitLogInApI(parametersHash)
            showProgressDialog("Verifying User")
        } else {
            when (appmode!!) {
                AppMode.offline_mode -> {
                    //Connection alert
                    val alert = ConnectionAlertDialog(this)
                    alert.setCancelable(false)
                    alert.show()
                }
                AppMode.online_mode -> {
                    val parametersHash = hashMapOf<String, String>()
                    parametersHash[Constant.KEYWORD] = "Login2"
                    parametersHash["CompanyName"] = ""
                    parametersHash[Constant.COMPANY_SUBDOMAIN] = ""
                    parametersHash[Constant.EMAIL_ADDRESS] = eMail
                    parametersHash[Constant.PASSWORD] = password
                    parametersHash[Constant.FULL_NAME] = userName
                    parametersHash[Constant.THIRD_PARTY_ACCESS] = "1"
                    parametersHash[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                    mLoginViewModel!!.addDeviceInfo(parametersHash)
                    addLocationData(parametersHash)
                    parametersHash["sitename"] = "renlerex"
                    parametersHash["social"] = "microsoft"
                    parametersHash["authData"] = json
                    mLoginViewModel!!.hitLogInApI(parametersHash)
                    showProgressDialog("Verifying User")
                }
            }
        }
    }

    private fun clearTemplateData() {
        // Deletes the cached survey stored under "Preview" through the submit-cache database
        // handler.
        SubmitCacheDataBaseHandler(context).deletePreviewSurvey("Preview")
    }

    private fun updateConnectionStatus() {
        // Runs the refresh in viewModelScope, so it is cancelled when the view model is cleared
        // rather than when the activity stops.
        mLoginViewModel?.viewModelScope?.launch {
            mLoginViewModel?.updateConnectionStatus()
        }
    }

    /**
     * Adds IP, latitude, longitude, location text and device id to the request map, using the
     * field values current at call time. The location text and the device id are trimmed first.
     */
    private fun addLocationData(parametersHash: HashMap<String, String>) {
        parametersHash[Constant.IP_ADDRESS] = getLocalIpAddress()
        parametersHash[Constant.KEY_LATITUDE] = LATITUDE.toString()
        parametersHash[Constant.KEY_LONGITUDE] = LONGITUDE.toString()
        parametersHash[Constant.LOCATION_OF_DEVICE] = address.trim { it <= ' ' }
        parametersHash[Constant.UNIQUE_ID] = UtilityFunctions.getDeviceId(context).trim { it <= ' ' }
    }

    private fun initializeViewModel() {
        // Binds a view model scoped to this activity and registers the shared error, failure and
        // exception observers with it.
        mLoginViewModel = ViewModelProvider(this)[LogInViewModel::class.java]

        mLoginViewModel!!.setGenericListeners(
            errorObserver,
            failureResponseObserver,
            exceptionObserver
        )

        // Whatever getFailureResult emits, success or error text, is passed unchanged to
        // OnLoginResult, which decides by the message.
        mLoginViewModel!!.getFailureResult()?.observe(this) { failureLiveDataResponse ->
            val message = failureLiveDataResponse!!.message
            val map = failureLiveDataResponse.map
            OnLoginResult(message, map)
        }

        mLoginViewModel!!.getExceptionLiveData()?.observe(this) { exception ->
            onException(exception)
        }

        // When the view model delivers survey data, the survey images are downloaded first, and
        // only then does the callback's message and map reach OnLoginResult. The isFinishing check
        // skips the download once the activity is closing.
        mLoginViewModel!!.getDownLoadSurveyCallback()?.observe(this) {
            if(!isFinishing && it != null) {
                val downLoadServeyImages = DownLoadServeyImages(it.surveyDataArrayList) {
                    OnLoginResult(it.message, it.map)
                }
                downLoadServeyImages.execute()
            }
        }
    }

    private fun getLocalIpAddress(): String {
        return " "
    }

    /**
     * Loads each font from assets on every call: bold for titles, buttons and labels, medium for
     * the sign-up line, and regular for the "or" text and the error labels. The sign-up span is
     * then built last, after sign_up_login_activity has been found.
     */
    private fun setTypeface() {
        findViewById<AppCompatTextView>(R.id.tv_sign)!!.typeface = Typeface.createFromAsset(
            assets,
            "fonts/" + "apercu_bold_pro.otf"
        )
        findViewById<AppCompatTextView>(R.id.tv_or)!!.typeface = Typeface.createFromAsset(
            assets,
            "fonts/" + "apercu_regular_pro.otf"
        )
        button_submit?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_bold_pro.otf")
        tvEmail?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_bold_pro.otf")
        tvPassword?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_bold_pro.otf")
        findViewById<AppCompatTextView>(R.id.tv_sign_in_with_google_text)!!.typeface = Typeface.createFromAsset(
            assets,
            "fonts/" + "apercu_bold_pro.otf"
        )
        findViewById<AppCompatTextView>(R.id.tv_sign_in_with_microsoft_text)!!.typeface = Typeface.createFromAsset(
            assets,
            "fonts/" + "apercu_bold_pro.otf"
        )
        sign_up_login_activity?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_medium_pro.otf")
        validation_view_edit_text_password_login_activity?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_regular_pro.otf")
        validation_view_edit_text_user_name_login_activity?.typeface = Typeface.createFromAsset(assets, "fonts/" + "apercu_regular_pro.otf")
        setSpannableString()
    }

    /**
     * Ignores taps within 1000 ms of the last accepted one. For example, taps at 5000 ms and 5600
     * ms elapsed are 600 ms apart, so the second is ignored. It then opens SignUpSocialActivity
     * and closes this screen.
     */
    private fun moveToSignUp() {
        removeBackgroundView()
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        val dashBoardIntent = Intent(context!!.applicationContext, SignUpSocialActivity::class.java)
        startActivity(dashBoardIntent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    private fun setSpannableString() {
        // Only the "Sign Up" part of the line is clickable. Underline, background and link colour
        // are cleared so the span looks like plain blue bold text.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
              moveToSignUp()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.bgColor = 0
                ds.linkColor = 0
            }
        }
        // "Sign Up" starts at index 23 in this text, so all three spans cover [23, 30) and end
        // exactly at the string's end.
        val signGoogle = "Don't have an account? Sign Up"
        val spanTxt = SpannableString(signGoogle)
        spanTxt.setSpan(CustomTypefaceSpan("", Typeface.createFromAsset(assets, "fonts/" + "apercu_bold_pro.otf")),
            signGoogle.indexOf("Sign Up"),
            signGoogle.indexOf("Sign Up") + "Sign Up".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(clickableSpan, signGoogle.indexOf("Sign Up"), signGoogle.indexOf(
            "Sign Up") + "Sign Up".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.appblue)),
            signGoogle.indexOf("Sign Up"),
            signGoogle.indexOf("Sign Up") + "Sign Up".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sign_up_login_activity!!.text = spanTxt
        // LinkMovementMethod is what routes taps to the ClickableSpan, and the transparent
        // highlight hides the tap highlight.
        sign_up_login_activity!!.movementMethod = LinkMovementMethod.getInstance()
        sign_up_login_activity!!.highlightColor = Color.TRANSPARENT
    }


    /**
     * This logs a Base64 SHA-1 digest of each signing certificate. Base64.DEFAULT
     * appends a newline.
     */
    fun generateSignatureHash() {
        // Each signing certificate gets its own digest, and the same string is written to Logcat
        // and to standard output. Any failure is only logged.
        try {
            val info: PackageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val cert = md.digest()
                val sig = Base64.encode(cert, Base64.DEFAULT)
                Log.e("Hash key", String(sig))
                System.out.println("Hash key" + String(sig))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("name not found", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("no such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }
    }

    /**
     * The location thresholds used by getLocation are 1000 m and 1000 × 60 × 5 = 300000 ms, both
     * passed to every requestLocationUpdates call.
     */
    companion object {

        /*
         * The minimum distance to change Updates in meters
         */
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Float = 1000f

        /*
         * The minimum time between updates in milliseconds
         */
        private const val MIN_TIME_BW_UPDATES = (1000 * 60 * 5).toLong() // 5 minute

        private const val MY_PERMISSIONS_REQUEST_ACCOUNTS = 1
    }
}
