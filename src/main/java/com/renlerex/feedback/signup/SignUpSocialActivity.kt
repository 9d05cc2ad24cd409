/*
 * Provides the sign-up screen where a user registers with a Google or Microsoft account, or moves
 * on to the plain sign-up or login screens. onCreate wires the views, fonts, click handlers and
 * both sign-in clients. A button tap starts that provider's interactive flow, and its callback
 * passes the name, email and a token to signUpwithGoogle or signUpWithMicrosoft. Those build a
 * parameter map and hand it to SignupViewModel.hitSignUpApi, whose LiveData outputs come back to
 * onSignupResult, setError or onException. mProgressHUD is shared by every path, and
 * mLastClickTime debounces both navigation taps.
 */
package com.renlerex.feedback.signup

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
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
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.activities.login.LoginActivity
import com.renlerex.feedback.activities.template.TemplateActivity
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.custom_views.CustomTypefaceSpan
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.dialogs.ConnectionAlertDialog
import com.renlerex.feedback.dialogs.EmailExistsDialog
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog
import com.renlerex.feedback.dialogs.OkMessageAlert
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.enums.AppMode

import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener for the three sign-up buttons, and OnCompleteListener<Void> to
 * receive the completion of the Google revokeAccess task.
 */
class SignUpSocialActivity : BaseActivity(), View.OnClickListener,
    OnCompleteListener<Void> {
    lateinit var createAccountBtn: AppCompatTextView
    private lateinit var microsoftSignUp: LinearLayout
    lateinit var googleSignUp: LinearLayout
    private var spinnerRegion: Spinner? = null

    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Elapsed-realtime timestamp of the last accepted navigation tap; taps within 1000 ms of it
     * are dropped. Example: a tap at 5000 ms is accepted and stored, one at 5600 ms is ignored,
     * and one at 6100 ms is accepted.
     */
    private var mLastClickTime: Long = 0
    private var llDataCenter: LinearLayout? = null
    private var validation_view_spinner_datacenter: TextView? = null
    private var okMessageAlert: OkMessageAlert? = null
    private var noActiveFormExistsDialog: NoActiveFormExistsDialog? = null
    /**
     * Each showProgressDialog call creates a new dialog and overwrites this reference, so only the
     * most recent dialog can be dismissed through it.
     */
    private var mProgressHUD: ProgressHUD? = null
    private var tvMicrosoftText: AppCompatTextView? = null
    private var tvGoogleText: AppCompatTextView? = null
    private var tvDataCenter: AppCompatTextView? = null
    private var sign_up_login_activity: AppCompatTextView? = null

    private var emailExistsDialog: EmailExistsDialog? = null
    private lateinit var mSignUpViewModel: SignupViewModel

    /**
     * Request code for the Google sign-in intent; onActivityResult handles a result only when its
     * request code equals this value.
     */
    val RC_SIGN_IN = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_social_actiivity)
        initializeViewModel()
        // The three buttons are non-null asserted, so the layout must contain these ids or
        // onCreate throws.
        createAccountBtn = findViewById<AppCompatTextView>(R.id.create_account_btn)!!
        microsoftSignUp = findViewById<LinearLayout>(R.id.sign_up_with_microsoft_btn)!!
        googleSignUp = findViewById<LinearLayout>(R.id.sign_up_with_google_btn)!!
        sign_up_login_activity = findViewById(R.id.sign_up_login_activity)
        spinnerRegion = findViewById(R.id.spinner_datacenter)
        validation_view_spinner_datacenter = findViewById(R.id.validation_view_spinner_datacenter)
        llDataCenter = findViewById(R.id.ll_datacenter)
        tvDataCenter = findViewById(R.id.text_select_datacenter)
        tvMicrosoftText = findViewById(R.id.tv_sign_up_with_microsoft_text)
        tvGoogleText = findViewById(R.id.tv_sign_up_with_google_text)
        // Installs the listener that clears the region validation message; it must come after
        // spinnerRegion is looked up, because it asserts that view is non-null.
        initializeSpinner()

        setTypeface()

        microsoftSignUp.setOnClickListener(this)
        googleSignUp.setOnClickListener(this)
        createAccountBtn.setOnClickListener(this)

        // The Google options ask for the account email and an ID token; signUpwithGoogle later
        // sends that ID token in the password field.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // The Microsoft client is created asynchronously, so a Microsoft tap before creation
        // finishes does nothing (see loadAccount).
        initMicrosoftSDK()
    }

    /**
     * Builds a multiple-account MSAL client from the raw msal_config resource. On success the
     * client is stored in mMultipleAccountPublicClientApplication; on failure a toast shows the
     * exception and the field stays null.
     */
    private fun initMicrosoftSDK() {
        PublicClientApplication.createMultipleAccountPublicClientApplication(baseContext,
            R.raw.msal_config,
            object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                    mMultipleAccountPublicClientApplication = application
                }

                override fun onError(exception: MsalException) {
                    displayError(exception)
                }
            })
    }

    /**
     * Applies the bundled bold font to the heading, button labels and data center label, and the
     * medium font to the login prompt, creating a fresh Typeface from the asset for each view.
     * setSpannableString runs last because it replaces the prompt's text with a styled version.
     */
    private fun setTypeface() {
        findViewById<AppCompatTextView>(R.id.tv_sign_up)!!
            .setTypeface(
                Typeface.createFromAsset(
                    assets,
                    "fonts/apercu_bold_pro.otf"
                )
            )
        tvMicrosoftText?.typeface = Typeface.createFromAsset(
            assets,
            "fonts/apercu_bold_pro.otf"
        )
        tvGoogleText?.typeface = Typeface.createFromAsset(
            assets,
            "fonts/apercu_bold_pro.otf"
        )
        createAccountBtn.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        sign_up_login_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_medium_pro.otf")
        tvDataCenter?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")

        setSpannableString()
    }

    /**
     * Turns the login prompt into a link in which only the "Sign In" part is bold, blue and
     * clickable. In the 32-character text, indexOf finds "Sign In" at 25, so all three spans cover
     * 25 to 32, end exclusive. colorTxt is 0, a fully transparent color, and is used for the link
     * background and the tap highlight.
     */
    private fun setSpannableString() {
        var colorTxt = 0
        val span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Debounce shared with createAccountWithNormalSignUpFlow through mLastClickTime: a
                // second tap within one second returns without navigating.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                } else {
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
                // Opens the login screen with a slide-from-left animation and then closes this
                // screen.
                startActivity(Intent(this@SignUpSocialActivity, LoginActivity::class.java))
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this@SignUpSocialActivity.finishAfterTransition()
                } else {
                    finish()
                }
                finish()
            }

            // super runs first so the base link styling is applied before the underline is removed
            // and the background and link colors are set to transparent.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.bgColor = colorTxt
                ds.linkColor = colorTxt
            }
        }

        // The range is found by a case-sensitive search from index 0. If the text changes so that
        // "Sign In" no longer matches, indexOf returns -1 and setSpan throws.
        val linkAvailable = "Already have an account? Sign In"
        val ss = SpannableString(linkAvailable)
        ss.setSpan(
            CustomTypefaceSpan(
                "",
                Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
            ),
            linkAvailable.indexOf("Sign In", 0, false),
            linkAvailable.indexOf("Sign In", 0, false) + "Sign In".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            span,
            linkAvailable.indexOf("Sign In", 0, false),
            linkAvailable.indexOf("Sign In", 0, false) + "Sign In".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.appblue)),
            linkAvailable.indexOf("Sign In", 0, false),
            linkAvailable.indexOf("Sign In", 0, false) + "Sign In".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sign_up_login_activity!!.text = ss
        // LinkMovementMethod routes taps to the ClickableSpan; without it the text is drawn but
        // the link does not react.
        sign_up_login_activity!!.movementMethod = LinkMovementMethod.getInstance()
        sign_up_login_activity!!.highlightColor = colorTxt
    }

    /**
     * Gets the activity-scoped SignupViewModel and gives it the base class observers for errors,
     * failure responses and exceptions. It then observes three outputs: a sign-up message goes to
     * onSignupResult, a field error to setError, and an exception to onException.
     */
    private fun initializeViewModel() {
        mSignUpViewModel = ViewModelProvider(this).get(SignupViewModel::class.java)
        mSignUpViewModel.setGenericListeners(
            errorObserver,
            failureResponseObserver,
            exceptionObserver
        )

        mSignUpViewModel.getSignUpResult()?.observe(this) {
            // Null or empty results are ignored, so only a real server message reaches
            // onSignupResult.
            if (!TextUtils.isEmpty(it)) {
                onSignupResult(it!!)
            }

        }
        mSignUpViewModel.getSignUpErrorResult().observe(this) {
            if (it != null)
                setError(it.message, it.type)
        }
        mSignUpViewModel.getExceptionLiveData()?.observe(this) {
            onException(it!!)
        }
    }

    /**
     * Shows a validation message only for field number 4, the data center spinner; any other
     * number is ignored. Example: type 4 with message m puts m under the spinner and makes it
     * visible, and hideError(0) hides it again.
     */
    private fun setError(msg: String, editTextNo: Int) {
        if (editTextNo == 4) {
            validation_view_spinner_datacenter!!.text = msg
            validation_view_spinner_datacenter?.visibility = View.VISIBLE
        }
    }

    /**
     * Routes the three button ids to the Microsoft, Google and plain sign-up flows; any other view
     * id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sign_up_with_microsoft_btn -> {
                signInWithMicrosoftSDK()
            }
            R.id.sign_up_with_google_btn -> {
                signInWithGoogleSDK()
            }
            R.id.create_account_btn -> {
                createAccountWithNormalSignUpFlow()
            }
        }
    }

    /**
     * Shows a progress dialog, revokes any earlier Google grant, and launches the sign-in intent
     * with RC_SIGN_IN. The revoke is an asynchronous task, and the intent starts without waiting
     * for it. The dialog shown here is what lets onActivityResult process the returned result.
     */
    private fun signInWithGoogleSDK() {
        showProgressDialog("Contacting Google ...")
        revokeAccess()

        val signInIntent = mGoogleSignInClient?.signInIntent
        startActivityForResult(signInIntent!!, RC_SIGN_IN)
    }

    /**
     * Reads the Google account from the finished task. A successful task passes its display name,
     * email and ID token to signUpwithGoogle. An unsuccessful task, or an ApiException from
     * getResult, shows the same "unable to get data" toast.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            if (completedTask.isSuccessful) {
                val account: GoogleSignInAccount? = completedTask.getResult(
                    ApiException::class.java
                )
                Log.e(TAG, "display name: " + account!!.displayName)
                signUpwithGoogle(account.displayName, account.email, account.idToken)
            } else {
                Toast.makeText(
                    this,
                    "Unable to get data from google.",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: ApiException) {
            Toast.makeText(
                this,
                "Unable to get data from google.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Processes the Google result only when the request code is RC_SIGN_IN and the progress dialog
     * from signInWithGoogleSDK is still showing. The dialog is dismissed before the account task
     * is read. If the dialog is missing or already closed, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            if (mProgressHUD != null)
                if (mProgressHUD!!.isShowing) {
                    mProgressHUD!!.dismiss()
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(task)
                }
        }
    }

    /**
     * Signs up with a Google account. The stored app_mode preference defaults to offline_mode, and
     * AppMode.valueOf throws if the stored text is not an enum constant name. Below Lollipop the
     * mode is not checked and the request is built directly. From Lollipop on, offline mode shows
     * a dialog, online mode builds and sends the request, and any other mode does nothing.
     */
    private fun signUpwithGoogle(personName: String?, email: String?, idToken: String?) {
        val getAppMode = PreferenceManager.getInstance().getString(
            "app_mode",
            AppMode.offline_mode.toString()
        )
        val appMode = AppMode.valueOf(getAppMode)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // setValidationSpinner decides whether the selected region is acceptable; when it
            // returns false, no request is built and no progress dialog is shown.
            if (mSignUpViewModel.setValidationSpinner(spinnerRegion!!.selectedItem.toString())) {
                val params = HashMap<String, String>()
                params[Constant.KEYWORD] = "SignUp2"
                // Name, email and ID token are non-null asserted, so a missing one throws before
                // any request is made. The ID token goes in the password field, and the company
                // name is always empty.
                params[Constant.FULL_NAME] = personName!!
                params[Constant.EMAIL_ADDRESS] = email!!
                params[Constant.PASSWORD] = idToken!!
                params[Constant.COMPANY_NAME] = ""
                params["region"] = spinnerRegion!!.selectedItem.toString()
                params[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                // The view model adds device and location details into this same map before it is
                // sent.
                mSignUpViewModel.addDeviceInfo(params)
                mSignUpViewModel.addLocationData(params)
                params[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                params[Constant.COUNTRY_CODE] = Locale.getDefault().country
                params["social"] = "google"
                if (Util.isInternetAvailable(this@SignUpSocialActivity)) {
                    mSignUpViewModel.hitSignUpApi(params)
                } else {
                    onException(Exception(getString(R.string.InternetConnectionAlert)))
                }
                // Unlike the Lollipop-and-later branch, this branch shows the progress dialog
                // whether or not the request was sent.
                showProgressDialog()
            }
        } else {
            when (appMode) {
                AppMode.offline_mode -> {
                    // Offline mode never calls the sign-up API; setCancelable(false) keeps back
                    // presses and outside taps from dismissing this dialog.
                    val connectionAlertDialog = ConnectionAlertDialog(
                        this
                    )
                    connectionAlertDialog.setCancelable(false)
                    connectionAlertDialog.show()
                }
                AppMode.online_mode -> {
                    // Builds the same parameters as the older-device branch. Here the progress
                    // dialog appears only when the request was actually handed to the view model;
                    // otherwise onException reports the missing connection.
                    if (mSignUpViewModel.setValidationSpinner(spinnerRegion!!.selectedItem.toString())) {
                        val params = HashMap<String, String>()
                        params[Constant.KEYWORD] = "SignUp2"
                        params[Constant.FULL_NAME] = personName!!
                        params[Constant.EMAIL_ADDRESS] = email!!
                        params[Constant.PASSWORD] = idToken!!
                        params[Constant.COMPANY_NAME] = ""
                        params["region"] = spinnerRegion!!.selectedItem.toString()
                        params[Constant.DEVICE_RESOLUTION] =
                            UtilityFunctions.getDeviceResolution(this)
                        mSignUpViewModel.addDeviceInfo(params)
                        mSignUpViewModel.addLocationData(params)
                        params[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                        params[Constant.COUNTRY_CODE] =  Locale.getDefault().country
                        params["social"] = "google"
                        if (Util.isInternetAvailable(this@SignUpSocialActivity)) {
                            mSignUpViewModel.hitSignUpApi(params)
                            showProgressDialog()
                        } else {
                            onException(Exception(getString(R.string.InternetConnectionAlert)))
                        }
                    }

                }
                else -> Unit
            }
        }
    }

    /**
     * Shows a new non-cancelable "Signing Up" dialog and stores it in mProgressHUD, replacing the
     * previous reference.
     */
    private fun showProgressDialog() {
        mProgressHUD = ProgressHUD(this)
        mProgressHUD!!.show("Signing Up", false)
    }

    /**
     * Same as the no-argument version, but with a caller-supplied message; signInWithGoogleSDK
     * uses it while the Google picker opens.
     */
    private fun showProgressDialog(message: String) {
        mProgressHUD = ProgressHUD(this)
        mProgressHUD!!.show(message, false)
    }

    /**
     * Revokes the app's current Google grant and registers this activity as the listener for the
     * resulting task.
     */
    private fun revokeAccess() {
        mGoogleSignInClient!!.revokeAccess()
            .addOnCompleteListener(this)
    }

    /**
     * Receives the revokeAccess completion; the outcome is not inspected.
     */
    override fun onComplete(task: Task<Void>) {
    }

    /**
     * Resets the data center box styling, applies the one-second debounce shared with the sign-in
     * link, then opens SignUpActivity with a slide-from-right animation and closes this screen.
     * The styling reset runs before the debounce check, so even a dropped tap resets it.
     */
    private fun createAccountWithNormalSignUpFlow() {
        removeBackgroundView()
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return
        } else {
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        startActivity(Intent(baseContext.applicationContext, SignUpActivity::class.java))
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition()
        } else {
            finish()
        }
    }


    /**
     * Performs the default back handling. Outside kiosk mode it also opens the login screen with a
     * slide-from-left animation and finishes this activity; in kiosk mode only the default
     * handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!Util.isKioskModeActive()) {

            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
            finish()
        }
    }

    private fun signInWithMicrosoftSDK() {
        loadAccount()
    }

    /**
     * Permission scopes requested from Microsoft; only the first is logged, but the whole array is
     * passed to acquireToken.
     */
    var scopes = arrayOf("User.read")

    /**
     * Set by initMicrosoftSDK when client creation succeeds; it is null until then, which makes
     * loadAccount return early.
     */
    var mMultipleAccountPublicClientApplication: IMultipleAccountPublicClientApplication? = null

    var mIAccount: IAccount? = null

    /**
     * Filled by loadAccount with the accounts MSAL already holds; it starts as an empty list
     * rather than null.
     */
    var accountList: List<IAccount>? = emptyList()

    var AUTHORITY = "https://login.microsoftonline.com/common"

    var MS_GRAPH_ROOT_ENDPOINT = "https://graph.microsoft.com/"

    /**
     * Returns silently until the MSAL client exists. It loads the stored accounts into
     * accountList, then starts an interactive token request for scopes whatever that list
     * contains; getAuthInteractiveCallback handles the outcome. An error while loading accounts is
     * not reported to the user.
     */
    private fun loadAccount() {
        if (mMultipleAccountPublicClientApplication == null) {
            return
        }

        mMultipleAccountPublicClientApplication!!.getAccounts(object :
            IPublicClientApplication.LoadAccountsCallback {
            override fun onTaskCompleted(result: List<IAccount>) {
                accountList = result
                val scope = scopes[0]
                Log.d("Scopes", scope)
                mMultipleAccountPublicClientApplication!!.acquireToken(
                    this@SignUpSocialActivity,
                    scopes,
                    getAuthInteractiveCallback()
                )

            }

            override fun onError(exception: MsalException) {

            }
        })
    }

    /**
     * Builds the callback for the interactive Microsoft token request. onSuccess extracts identity
     * data and starts sign-up, onError shows the exception in a toast, and onCancel only logs.
     */
    private fun getAuthInteractiveCallback(): AuthenticationCallback {
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                Log.d(
                    TAG, "Successfully authenticated"
                )

                // The result is serialized with Gson and read back as JSON, so the keys below are
                // the result object's field names as Gson reflects them. If any key is absent, a
                // JSONException is thrown and the generic error message is shown.
                val gson = Gson()
                val json: String = gson.toJson(authenticationResult)
                Log.d(TAG, "JSON\$json")
                try {
                    val jsonObject = JSONObject(json).getJSONObject("mAccount")
                    val claims = jsonObject.getJSONObject("mIdTokenClaims")
                    val uid = jsonObject.getString("mHomeAccountId")
                    val mail = claims.getString("preferred_username")
                    val name = claims.getString("name")
                    // Passes the home account id, which is sent as the password, and the whole
                    // serialized result, which is sent as authData.
                    signUpWithMicrosoft(name, mail, uid, json)
                } catch (e: JSONException) {
                    onException(Exception(resources.getString(R.string.Something_went_wrong_txt)))
                }
            }

            override fun onError(exception: MsalException) {
                /* Failed to acquireToken */
                Log.d(
                    TAG, "Authentication failed: $exception"
                )
                displayError(exception)
                if (exception is MsalClientException) {
                } else if (exception is MsalServiceException) {
                } else if (exception is MsalUiRequiredException) {
                }
            }

            override fun onCancel() {
                /* User canceled the authentication */
                Log.d(
                    TAG, "User cancelled login."
                )
            }
        }
    }

    /**
     * Requests the signed-in user's profile from Microsoft Graph with the result's access token
     * through callGraphAPIUsingVolley; the response and error listeners only log.
     */
    private fun callGraphAPI(authenticationResult: IAuthenticationResult) {
        callGraphAPIUsingVolley(baseContext,
            "https://graph.microsoft.com/v1.0/me",
            authenticationResult.accessToken,
            Response.Listener<JSONObject?> { response ->
                if (response != null) {
                    Log.d(TAG, "Response: \$response")
                }
            },
            Response.ErrorListener {
                Log.d(TAG, "Error: \$error")
            })
    }

    private fun displayGraphResult(graphResponse: JSONObject) {
        Toast.makeText(baseContext, graphResponse.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the exception's string form in a short toast; concatenating with "" converts it
     * through toString.
     */
    private fun displayError(mException: MsalException) {
        Toast.makeText(baseContext, "" + mException, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "SignUpSocialActivity"
        /**
         * Sends an authenticated GET to a Graph URL through Volley, returning before any request
         * is built if the token is empty. Each call creates a new request queue and sends the
         * token as a Bearer Authorization header. The retry policy allows one retry with a 3000 ms
         * timeout and multiplier 1.0, so the retry waits up to 3000 + 3000 × 1.0 = 6000 ms.
         */
        fun callGraphAPIUsingVolley(
            context: Context,
            graphResourceUrl: String,
            accessToken: String,
            responseListener: Response.Listener<JSONObject?>,
            errorListener: Response.ErrorListener
        ) {
            Log.d(TAG, "Starting volley request to graph")

            /* Make sure we have a token to send to graph */
            if (accessToken.length == 0) {
                return
            }
            val queue = Volley.newRequestQueue(context)
            val parameters = JSONObject()
            try {
                parameters.put("key", "value")
            } catch (e: Exception) {
                Log.d(TAG, "Failed to put parameters: $e")
            }
            val request: JsonObjectRequest =
                object : JsonObjectRequest(
                    Method.GET,
                    graphResourceUrl,
                    parameters,
                    responseListener,
                    errorListener
                ) {
                    // Volley asks for headers when it sends the request; this map holds only the
                    // Authorization entry.
                    override fun getHeaders(): Map<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = "Bearer $accessToken"
                        return headers
                    }
                }
            Log.d(TAG, "Adding HTTP GET to Queue, Request: $request")
            request.retryPolicy = DefaultRetryPolicy(3000, 1, 1.0f)
            queue.add(request)
        }
    }

    /**
     * Mirrors signUpwithGoogle for a Microsoft account, with the same app-mode and Android-version
     * branches, region validation and parameter map. The differences are that social is set to
     * microsoft, the home account id is the password, and the serialized authentication result is
     * added as authData.
     */
    private fun signUpWithMicrosoft(name: String, email: String, uid: String, json: String) {

        val getAppMode = PreferenceManager.getInstance().getString(
            "app_mode",
            AppMode.offline_mode.toString()
        )
        val appMode = AppMode.valueOf(getAppMode)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mSignUpViewModel.setValidationSpinner(spinnerRegion!!.selectedItem.toString())) {
                val params = HashMap<String, String>()
                params[Constant.KEYWORD] = "SignUp2"
                params[Constant.FULL_NAME] = name
                params[Constant.EMAIL_ADDRESS] = email
                params[Constant.PASSWORD] = uid
                params[Constant.COMPANY_NAME] = ""
                params["region"] = spinnerRegion!!.selectedItem.toString()
                params[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                mSignUpViewModel.addDeviceInfo(params)
                mSignUpViewModel.addLocationData(params)
                params[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                params[Constant.COUNTRY_CODE] = Locale.getDefault().country
                params["social"] = "microsoft"
                params["authData"] = json
                if (Util.isInternetAvailable(this@SignUpSocialActivity)) {
                    mSignUpViewModel.hitSignUpApi(params)
                } else {
                    onException(Exception(getString(R.string.InternetConnectionAlert)))
                }
                showProgressDialog()
            }
        } else {
            when (appMode) {
                AppMode.offline_mode -> {
                    val connectionAlertDialog = ConnectionAlertDialog(
                        this
                    )
                    connectionAlertDialog.setCancelable(false)
                    connectionAlertDialog.show()
                }
                AppMode.online_mode -> {
                    if (mSignUpViewModel.setValidationSpinner(spinnerRegion!!.selectedItem.toString())) {
                        val params = HashMap<String, String>()
                        params[Constant.KEYWORD] = "SignUp2"
                        params[Constant.FULL_NAME] = name
                        params[Constant.EMAIL_ADDRESS] = email
                        params[Constant.PASSWORD] = uid
                        params[Constant.COMPANY_NAME] = ""
                        params["region"] = spinnerRegion!!.selectedItem.toString()
                        params[Constant.DEVICE_RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                        mSignUpViewModel.addDeviceInfo(params)
                        mSignUpViewModel.addLocationData(params)
                        params[Constant.RESOLUTION] = UtilityFunctions.getDeviceResolution(this)
                        params[Constant.COUNTRY_CODE] = Locale.getDefault().country
                        params["social"] = "microsoft"
                        params["authData"] = json
                        if (Util.isInternetAvailable(this@SignUpSocialActivity)) {
                            mSignUpViewModel.hitSignUpApi(params)
                            showProgressDialog()
                        } else {
                            onException(Exception(getString(R.string.InternetConnectionAlert)))
                        }
                    }

                }
                else -> Unit
            }
        }
    }

    /**
     * On any touch of the region spinner, resets the styling, then highlights the data center box
     * and label in app blue. Returning false leaves the touch unconsumed, so the spinner still
     * opens.
     */
    private fun onTouchListener() {
        spinnerRegion?.setOnTouchListener { _, _ ->
            removeBackgroundView()
            llDataCenter?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            tvDataCenter?.setTextColor(ContextCompat.getColor(this, R.color.appblue))
            false
        }
    }

    /**
     * Restores the default box outline and label color of the data center field.
     */
    private fun removeBackgroundView() {
        llDataCenter?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        tvDataCenter?.setTextColor(ContextCompat.getColor(this, R.color.sign_in_text_color))
    }

    /**
     * Reports an error to the user. The progress dialog is dismissed first, and a failure while
     * dismissing it is logged rather than thrown. The dialog choice runs through runOnUiThread, so
     * this method can be called from any thread. A null or empty message shows the generic error;
     * two known messages get their own dialogs, "TaskCancelled" shows nothing, and any other text
     * is shown as is, all compared ignoring case.
     */
    fun onException(e: Exception) {
        try {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing) {
                    mProgressHUD!!.dismiss()
                }
            }
        } catch (ex: java.lang.Exception) {
            AppLog.log(true, ex.message ?: ex.toString())
        }
        runOnUiThread {
            if (e.message != null && !e.message.equals("", ignoreCase = true)) {
                if (e.message.equals("Error while downloading images", ignoreCase = true)) {
                    okMessageAlert =
                        OkMessageAlert(
                            this,
                            resources.getString(R.string.ErrorDownloadingImgeMsg)
                        )
                    okMessageAlert!!.show()
                } else if (e.message.equals("No active form exists", ignoreCase = true)) {
                    noActiveFormExistsDialog =
                        NoActiveFormExistsDialog(
                            this,
                            false
                        )
                    noActiveFormExistsDialog!!.show()
                } else if (!e.message.equals("TaskCancelled", ignoreCase = true)) {
                    okMessageAlert = OkMessageAlert(this, e.message)
                    okMessageAlert!!.show()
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
     * Any selection in the region spinner hides the validation message through hideError(0).
     */
    private fun initializeSpinner() {
        spinnerRegion!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                parent!!.getItemAtPosition(position).toString()
                hideError(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Only code 0 is handled, and it hides the spinner message; INVISIBLE keeps the view's space
     * in the layout.
     */
    private fun hideError(editTextNo: Int) {
        if (editTextNo == 0) {
            validation_view_spinner_datacenter?.visibility = View.INVISIBLE
        }
    }


    /**
     * Handles the server's sign-up reply after the progress dialog is dismissed. Constant.SUCCESS,
     * compared ignoring case, stores the login state and opens TemplateActivity. "Email exist"
     * shows a dialog offering Ok or Log In, and any other text is shown in a plain alert.
     */
    fun onSignupResult(message: String) {
        try {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing()) mProgressHUD!!.dismiss()
            }
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }

        runOnUiThread {
            if (message.equals(
                    Constant.SUCCESS,
                    ignoreCase = true
                )
            ) {
                // versionName stays empty if the package lookup throws NameNotFoundException, and
                // that empty value is still saved as the login app version.
                var versionName = ""
                try {
                    versionName = baseContext.packageManager
                        .getPackageInfo(baseContext.packageName, 0).versionName!!
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // Marks the user as logged in, records the app version and the start time, and
                // sets the welcome-message and template-screen flags, all before TemplateActivity
                // is started.
                PreferenceManager.getInstance().putBoolean("show_welcome_msg", true)
                PreferenceManager.getInstance()
                    .putString(StaticVariables.LOGIN_APP_VERSION, versionName)
                PreferenceManager.getInstance().putString(StaticVariables.ISLOG_IN, "true")
                PreferenceManager.getInstance()
                    .putString(StaticVariables.ACTIVE_START_TIME, UtilityFunctions.getCurrentDateTime())
                PreferenceManager.getInstance()
                    .putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true)
                startActivity(Intent(baseContext.applicationContext, TemplateActivity::class.java))
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
            } else if (message.equals("Email exist", ignoreCase = true)) {
                ////Email already exist
                cancelProgressDialog()
                emailExistsDialog = EmailExistsDialog(
                    this,
                    "This email address is already registered. Please choose another email address or log in.",
                    "Ok",
                    "Log In"
                )
                emailExistsDialog!!.show()
            } else {
                okMessageAlert = OkMessageAlert(this, message)
                okMessageAlert!!.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the signing-up dialog only when accountList holds at least one account; accountList is
     * asserted non-null.
     */
    private fun updateUI() {
        if (accountList!!.isNotEmpty()) {
            showProgressDialog()
        }
    }

    /**
     * Dismisses the current progress dialog if it is showing; mProgressHUD is asserted non-null.
     */
    private fun cancelProgressDialog() {
        if (mProgressHUD!!.isShowing()) mProgressHUD!!.dismiss()
    }

}
