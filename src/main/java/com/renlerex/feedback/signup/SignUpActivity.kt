/*
 * Runs the email sign-up screen. It collects a full name, email, password, company name and a
 * region from a spinner, and sends them to SignupViewModel as a request map. onCreate creates the
 * ViewModel first, then finds the views, attaches text watchers, touch highlights and fonts, and
 * finally focuses the name field with the keyboard up. A submit tap validates through the
 * ViewModel. LiveData observers then route field errors to setError, server replies to
 * onSignupResult and failures to onException, which open the template, login or social sign-up
 * screens or show dialogs.
 */
package com.renlerex.feedback.signup

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.activities.login.LoginActivity
import com.renlerex.feedback.activities.template.TemplateActivity
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.custom_views.CustomTypefaceSpan
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.dialogs.ChangeEmailDialog
import com.renlerex.feedback.dialogs.ConnectionAlertDialog
import com.renlerex.feedback.dialogs.EmailExistsDialog
import com.renlerex.feedback.dialogs.NoActiveFormExistsDialog
import com.renlerex.feedback.dialogs.OkMessageAlert
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.enums.AppMode
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyClickListner
import com.renlerex.feedback.interfaces.OnChangeEmailClickListner
import com.renlerex.feedback.interfaces.OnChangeEmailSubmitListner
import com.renlerex.feedback.interfaces.OnExceptionListener
import com.renlerex.feedback.interfaces.OnResetVerificationCodeClickListner
import com.renlerex.feedback.interfaces.OnSignInClickVerifyCodeListner
import com.renlerex.feedback.interfaces.OnUserSignupTaskComplete
import com.renlerex.feedback.interfaces.SubmitVerificatioCodeListner
import com.renlerex.feedback.models.ValidationModel
import io.intercom.android.sdk.Intercom
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The activity implements many listener interfaces so it can be handed around as a callback
 * target. Of those callbacks, onClick, onSignupResult, the one-argument onException and
 * onChangeEmailClick do work; the others have empty bodies.
 */
class SignUpActivity : BaseActivity(),View.OnClickListener,OnUserSignupTaskComplete,OnExceptionListener,
    LocationListener, SubmitVerificatioCodeListner, OnResetVerificationCodeClickListner,
    OnChangeEmailClickListner,OnChangeEmailSubmitListner,OnSignInClickVerifyCodeListner,OnActivateSampleSurveyClickListner {
    /**
     * Set to the activity itself in onCreate. Several later uses dereference it with !!, so
     * methods that read it must not run before that assignment.
     */
    private var context: Context? = null
    /**
     * Obtained in initializeViewModel through ViewModelProvider, so it outlives configuration
     * changes together with its LiveData. Submit code dereferences it with !!, which relies on
     * onCreate having run initializeViewModel.
     */
    private var mSignUpViewModel: SignupViewModel? = null
    private var backBtn: ImageView? = null
    private var button_submit_signup_activty: AppCompatTextView? = null
    private var edit_text_user_name_signup_activity: EditText? = null
    private var edit_text_email_signup_activity: EditText? = null
    private var edit_text_password_signup_activity: EditText? = null
    private var iv_show_password: AppCompatImageView? = null
    private var mProgressHUD: ProgressHUD? = null
    private var okMessageAlert: OkMessageAlert? = null
    private var noActiveFormExistsDialog: NoActiveFormExistsDialog? = null
    private var emailExistsDialog: EmailExistsDialog? = null
    /**
     * Error labels under each input. setError fills and shows them; hideError hides them with
     * INVISIBLE, so the layout keeps their space.
     */
    private var validation_view_edit_edit_text_user_name_signup_activity: TextView? = null
    private var validation_view_edit_text_email_signup_activity: TextView? = null
    private var validation_view_edit_text_password_signup_activity: TextView? = null
    private var validation_view_edit_text_company_name_login_activity: TextView? = null
    private var edit_text_company_name_login_activity: EditText? = null
    private var spinnerRegion: Spinner? = null
    private var tvDataCenter: AppCompatTextView? = null
    private var tvEmail: AppCompatTextView? = null
    private var tvFullName: AppCompatTextView? = null
    private var tvPassword: AppCompatTextView? = null
    private var tvCompanyName: AppCompatTextView? = null
    private var sign_up_login_activity: AppCompatTextView? = null
    /**
     * SystemClock.elapsedRealtime value of the last accepted tap on the Sign In link; the link
     * ignores taps that come within 1000 ms of it.
     */
    private var mLastClickTime: Long = 0
    private var ll_login_main: FrameLayout? = null
    private var ivClearName: AppCompatImageView? = null
    private var ivClearEmail: AppCompatImageView? = null
    private var ivClearCompanyName: AppCompatImageView? = null
    private var validation_view_spinner_datacenter: TextView? = null
    /**
     * Container rows whose backgrounds switch between the blue focused shape and the plain stroke
     * shape in onTouchListener, openkeyboard and removeBackgroundView.
     */
    private var llLogInCompanyName: LinearLayout? = null
    private var llLogInName: LinearLayout? = null
    private var llLogInPassword: LinearLayout? = null
    private var llLogInEmail: LinearLayout? = null
    private var llDataCenter: LinearLayout? = null

    /**
     * Order matters here. The ViewModel is created before initView because initializeListener
     * launches the connection check in the ViewModel's scope, and a null ViewModel would skip that
     * check silently. The views must exist before openkeyboard focuses and highlights the name
     * field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentapiVersion = Build.VERSION.SDK_INT
        // Below API 26 the screen is pinned to portrait, following the sensor between the two
        // portrait directions; from API 26 on no orientation is requested here.
        if (currentapiVersion < Build.VERSION_CODES.O) {
            //portrait
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        setContentView(R.layout.activity_sign_up_1)
        backBtn = findViewById(R.id.back_signUp)
        context = this
        initializeViewModel()
        // Hides the Intercom messenger launcher while this screen is used.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        initView()
        openkeyboard()
    }

    /**
     * Finishes on the R.id.home item, but still passes every item to the superclass and returns
     * its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Looks up every view and registers this activity as click listener for the background, the
     * clear icons, the password eye and the back button. It then runs spinner setup, text
     * listeners, fonts and touch highlighting; those helpers read the view fields, so the lookups
     * must come first.
     */
    @SuppressLint("CutPasteId")
    private fun initView() {
        button_submit_signup_activty = findViewById(R.id.button_submit_signup_activty)
        button_submit_signup_activty?.setOnClickListener(this)
        validation_view_edit_edit_text_user_name_signup_activity = findViewById(R.id.validation_view_edit_edit_text_user_name_signup_activity)
        validation_view_edit_text_email_signup_activity = findViewById(R.id.validation_view_edit_text_email_signup_activity)
        validation_view_edit_text_password_signup_activity = findViewById(R.id.validation_view_edit_text_password_signup_activity)
        validation_view_edit_text_company_name_login_activity = findViewById(R.id.validation_view_edit_text_company_name_login_activity)
        validation_view_spinner_datacenter = findViewById(R.id.validation_view_spinner_datacenter)
        ivClearCompanyName = findViewById(R.id.iv_clear_company_name)
        ivClearName = findViewById(R.id.iv_clear_name)
        ivClearEmail = findViewById(R.id.iv_clear_email)
        ll_login_main = findViewById(R.id.ll_login_main)
        ll_login_main?.setOnClickListener(this)
        ivClearName?.setOnClickListener(this)
        ivClearEmail?.setOnClickListener(this)
        ivClearCompanyName?.setOnClickListener(this)
        tvEmail = findViewById(R.id.tv_email)
        tvFullName = findViewById(R.id.tv_full_name)
        tvPassword = findViewById(R.id.tv_password)
        tvCompanyName = findViewById(R.id.tv_company_name)
        tvDataCenter = findViewById(R.id.text_select_datacenter)
        llLogInCompanyName = findViewById(R.id.ll_log_in_company_name)
        llLogInName = findViewById(R.id.ll_log_in_name)
        llLogInPassword = findViewById(R.id.ll_log_in_password)
        llLogInEmail = findViewById(R.id.ll_log_in_email)
        llDataCenter = findViewById(R.id.ll_log_in_company_name)

        edit_text_user_name_signup_activity = findViewById(R.id.edit_text_user_name_signup_activity)
        edit_text_email_signup_activity = findViewById(R.id.edit_text_email_signup_activity)
        edit_text_password_signup_activity = findViewById(R.id.edit_text_password_signup_activity)
        // The password field gets the default typeface here and is not among the views that
        // setTypeface changes later.
        edit_text_password_signup_activity?.setTypeface(Typeface.DEFAULT)
        edit_text_company_name_login_activity = findViewById(R.id.edit_text_company_name_login_activity)
        sign_up_login_activity = findViewById(R.id.sign_up_login_activity)
        iv_show_password = findViewById(R.id.iv_show_password)
        iv_show_password?.setOnClickListener(this)
        backBtn?.setOnClickListener(this)
        initializeSpinner()
        initializeListener()
        setTypeface()
        onTouchListener()
    }

    /**
     * Reads the string array resource dc and hands it, together with this activity, to
     * SpinnerItemSelectedListener. spinnerRegion is dereferenced with !!, so the layout must
     * contain spinner_datacenter.
     */
    private fun initializeSpinner() { //spinner region
        spinnerRegion = findViewById(R.id.spinner_datacenter)
        val value = resources.getStringArray(R.array.dc)
        spinnerRegion!!.setOnItemSelectedListener(SpinnerItemSelectedListener(value, this))
    }

    private fun initializeListener() {
        // Pressing the keyboard's Done action on the company name field acts like tapping the
        // submit button. Returning false lets the editor run its default action handling as well.
        edit_text_company_name_login_activity?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                button_submit_signup_activty?.callOnClick()
            }
            false
        })
        // Each of the four watchers does two things after every edit. It hides that field's error
        // label and resets its text colour through hideError. It also shows the field's trailing
        // icon only while the field holds text: typing one letter into an empty name field makes
        // the clear icon VISIBLE, and deleting it again makes it GONE.
        edit_text_user_name_signup_activity?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                hideError(FIELD_USER_NAME)
                ivClearName?.setVisibility(if (edit_text_user_name_signup_activity?.getText()
                        .toString().length == 0
                ) View.GONE else View.VISIBLE )
            }
        })
        edit_text_email_signup_activity?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                hideError(FIELD_USER_EMAIL)
                ivClearEmail?.setVisibility(if (edit_text_email_signup_activity?.getText()
                        .toString().length == 0
                ) View.GONE else View.VISIBLE )
            }
        })
        edit_text_password_signup_activity?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                hideError(FIELD_USER_PASSWORD)
                // For the password field the trailing icon is the show-password eye, not a clear
                // button.
                iv_show_password?.setVisibility(if (edit_text_password_signup_activity?.getText()
                        .toString().length == 0
                ) View.GONE else View.VISIBLE )
            }
        })
        edit_text_company_name_login_activity?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                hideError(FIELD_USER_COMPANY_NAME)
                ivClearCompanyName?.setVisibility(if (edit_text_company_name_login_activity?.getText()
                        .toString().length == 0
                ) View.GONE else View.VISIBLE )
            }
        })
        // Starts the connection check once the listeners are in place; the check runs in the
        // ViewModel's coroutine scope.
        updateConnectionStatus()
    }

    /**
     * Single handler for every view registered with setOnClickListener(this) in initView. The
     * branch is chosen by view id, and ids not listed here have no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_login_main -> {
                // Tapping the empty background removes the focused highlight from every field.
                removeBackgroundView()
            }
            R.id.iv_clear_name -> {
                // Clearing a field fires its text watcher, which hides the field's error and,
                // since the text is now empty, the clear icon too.
                edit_text_user_name_signup_activity?.setText("")
            }
            R.id.iv_clear_email-> {
                edit_text_email_signup_activity?.setText("")
            }
            R.id.iv_clear_company_name -> {
                edit_text_company_name_login_activity?.setText("")
            }
            R.id.iv_show_password -> {
                Util.showPassword(
                    this, edit_text_password_signup_activity,
                    iv_show_password
                )
            }
            R.id.back_signUp -> {
                // Routes the on-screen back arrow through onBackPressed, so it gets the same
                // kiosk-mode check and the same move to SignUpSocialActivity.
                onBackPressed()
            }
            R.id.button_submit_signup_activty -> {
                // The bounce animation starts before any validation, so the button animates even
                // when the form is rejected.
                val myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce)
                button_submit_signup_activty?.startAnimation(myAnim)
                // Reads the stored mode name with offline_mode passed as the default and converts
                // it with valueOf. A stored string that is not an AppMode constant name makes
                // valueOf throw IllegalArgumentException.
                val appMode = AppMode.valueOf(
                    PreferenceManager.getInstance().getString(
                        "app_mode",
                        AppMode.offline_mode.toString()
                    )
                )
                // Below API 21 the stored app mode is not consulted, and the form is validated and
                // sent directly. From API 21 on, offline mode only shows the connection dialog,
                // while online mode follows the same validate-and-send path.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // setValidation receives the raw, untrimmed texts plus the selected region,
                    // and a request is built only when it returns true. Field errors reported by
                    // the ViewModel reach setError through the LiveData observed in
                    // initializeViewModel.
                    if (mSignUpViewModel!!.setValidation(
                            edit_text_user_name_signup_activity?.getText().toString(),
                            edit_text_email_signup_activity?.getText().toString(),
                            edit_text_password_signup_activity?.getText().toString(),
                            edit_text_company_name_login_activity?.getText().toString(), spinnerRegion!!.selectedItem.toString()
                        )
                    ) {
                        // Builds the request map. It holds the keyword SignUp2 and the four form
                        // values, trimmed of leading and trailing characters up to and including
                        // the space character (so "  Ann " becomes "Ann"). It also holds the
                        // region text, the screen resolution under two keys and the default
                        // locale's country code.
                        val requestParams: HashMap<String, String> = HashMap()
                        requestParams[Constant.KEYWORD] = "SignUp2"
                        requestParams[Constant.FULL_NAME] = edit_text_user_name_signup_activity!!.getText().toString().trim { it <= ' ' }
                        requestParams[Constant.EMAIL_ADDRESS] = edit_text_email_signup_activity!!.getText().toString().trim { it <= ' ' }
                        requestParams[Constant.PASSWORD] = edit_text_password_signup_activity!!.getText().toString().trim { it <= ' ' }
                        requestParams[Constant.COMPANY_NAME] = edit_text_company_name_login_activity!!.getText().toString().trim { it <= ' ' }
                        requestParams["region"] = spinnerRegion!!.selectedItem.toString()
                        requestParams[Constant.DEVICE_RESOLUTION] =
                            UtilityFunctions.getDeviceResolution(context!!)
                        // The same map goes to the ViewModel's device-info and location helpers
                        // before the last entries are added and the map is sent.
                        mSignUpViewModel!!.addDeviceInfo(requestParams)
                        mSignUpViewModel!!.addLocationData(requestParams)
                        requestParams[Constant.RESOLUTION] =
                            UtilityFunctions.getDeviceResolution(context!!)
                        requestParams[Constant.COUNTRY_CODE] =
                            Locale.getDefault().country
                        // Without a connection the request is not sent, and the internet alert is
                        // raised through onException instead. In this branch the progress HUD is
                        // shown after either outcome.
                        if (Util.isInternetAvailable(context)) {
                            mSignUpViewModel!!.hitSignUpApi(requestParams)
                        } else {
                            onException(Exception(getString(R.string.InternetConnectionAlert)))
                        }
                        showProgressDialog()
                    }
                } else {
                    when (appMode) {
                        // Offline mode skips validation entirely and shows a connection dialog
                        // that cannot be dismissed with the back key.
                        AppMode.offline_mode -> {
                            val connectionAlertDialog =
                                ConnectionAlertDialog(
                                    context!!
                                )
                            connectionAlertDialog.setCancelable(false)
                            connectionAlertDialog.show()
                        }
                        AppMode.online_mode -> if (mSignUpViewModel!!.setValidation(
                                edit_text_user_name_signup_activity?.getText().toString(),
                                edit_text_email_signup_activity?.getText().toString(),
                                edit_text_password_signup_activity?.getText().toString(),
                                edit_text_company_name_login_activity?.getText()
                                    .toString(),
                                spinnerRegion!!.selectedItem.toString()
                            )
                        ) {
                            // Builds the same request map as the branch for older API levels:
                            // trimmed form values, region, resolution under two keys, device and
                            // location data, and country code.
                            val requestParams: HashMap<String, String> =
                                HashMap()
                            requestParams[Constant.KEYWORD] = "SignUp2"
                            requestParams[Constant.FULL_NAME] = edit_text_user_name_signup_activity!!.getText().toString().trim { it <= ' ' }
                            requestParams[Constant.EMAIL_ADDRESS] = edit_text_email_signup_activity!!.getText().toString().trim { it <= ' ' }
                            requestParams[Constant.PASSWORD] =
                                edit_text_password_signup_activity!!.getText().toString()
                                    .trim { it <= ' ' }
                            requestParams[Constant.COMPANY_NAME] =
                                edit_text_company_name_login_activity!!.getText().toString().trim { it <= ' ' }
                            requestParams["region"] = spinnerRegion!!.selectedItem.toString()
                            requestParams[Constant.DEVICE_RESOLUTION] =
                                UtilityFunctions.getDeviceResolution(context!!)
                            mSignUpViewModel!!.addDeviceInfo(requestParams)
                            mSignUpViewModel!!.addLocationData(requestParams)
                            requestParams[Constant.RESOLUTION] =
                                UtilityFunctions.getDeviceResolution(context!!)
                            requestParams[Constant.COUNTRY_CODE] = Locale.getDefault().country
                            // Here the progress HUD is shown only after the request has been
                            // handed to the ViewModel. With no connection, onException shows the
                            // alert and no HUD appears.
                            if (Util.isInternetAvailable(context)) {
                                mSignUpViewModel!!.hitSignUpApi(requestParams)
                                showProgressDialog()
                            } else {
                                onException(Exception(getString(R.string.InternetConnectionAlert)))
                            }
                        }
                    }
                }
                // Whatever the outcome, every field loses its focused highlight and cursor after a
                // submit tap.
                removeBackgroundView()
            }
        }
    }

    /**
     * Shows msg under the field whose FIELD_ index equals editTextNo. An index outside 0 to 4
     * matches no branch and changes nothing. The field's text colour is not touched here, although
     * hideError resets it to black.
     */
    private fun setError(msg: String, editTextNo: Int) {
        when (editTextNo) {
            FIELD_USER_NAME -> {
                validation_view_edit_edit_text_user_name_signup_activity?.text = msg
                validation_view_edit_edit_text_user_name_signup_activity?.setVisibility(View.VISIBLE)
            }
            FIELD_USER_EMAIL -> {
                validation_view_edit_text_email_signup_activity!!.text = msg;
                validation_view_edit_text_email_signup_activity?.setVisibility(View.VISIBLE)
            }
            FIELD_USER_PASSWORD -> {
                validation_view_edit_text_password_signup_activity!!.text = msg;
                validation_view_edit_text_password_signup_activity?.setVisibility(View.VISIBLE)
            }
            FIELD_USER_COMPANY_NAME -> {
                validation_view_edit_text_company_name_login_activity!!.text = msg;
                validation_view_edit_text_company_name_login_activity?.setVisibility(View.VISIBLE)
            }
            FIELD_USER_DATACENTER -> {
                validation_view_spinner_datacenter!!.text = msg
                validation_view_spinner_datacenter?.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun showErrorSpinner() {}

    /**
     * Resets the field's text to black and hides its error label with INVISIBLE. Every text
     * watcher calls it, so any edit clears that field's error. The data-centre case has no text
     * field, so only its label is hidden.
     */
    fun hideError(editTextNo: Int) {
        when (editTextNo) {
            FIELD_USER_NAME -> {
                edit_text_user_name_signup_activity!!.setTextColor(Color.BLACK)
                validation_view_edit_edit_text_user_name_signup_activity?.setVisibility(View.INVISIBLE)
            }
            FIELD_USER_EMAIL -> {
                edit_text_email_signup_activity!!.setTextColor(Color.BLACK)
                validation_view_edit_text_email_signup_activity?.setVisibility(View.INVISIBLE)
            }
            FIELD_USER_PASSWORD -> {
                edit_text_password_signup_activity!!.setTextColor(Color.BLACK)
                validation_view_edit_text_password_signup_activity?.setVisibility(View.INVISIBLE)
            }
            FIELD_USER_COMPANY_NAME -> {
                edit_text_company_name_login_activity!!.setTextColor(Color.BLACK)
                validation_view_edit_text_company_name_login_activity?.setVisibility(View.INVISIBLE)
            }
            FIELD_USER_DATACENTER -> validation_view_spinner_datacenter?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Receives only touches that no view consumed, such as taps on empty screen areas. It hides
     * the soft keyboard for the whole window and returns true to mark the event handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // hide keyboard.
        val inputMManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMManager.hideSoftInputFromWindow(
            window.decorView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
        return true
    }

    // Hides the keyboard when a touch ends outside the focused view
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var ret = false
        try {

            // The event is dispatched normally first, so views get every touch and ret holds their
            // result. The keyboard logic below runs only afterwards and cannot block the dispatch.
            ret = super.dispatchTouchEvent(ev)
            val view = currentFocus
            val location = IntArray(2)
            // With no focused view, the !! throws and the catch logs the message if there is one.
            // The dispatch result already stored in ret is still returned.
            view!!.getLocationOnScreen(location)
            // Converts the raw screen position into the focused view's parent coordinates. For
            // example, a view with left 40 drawn at screen x 60 and a touch at raw x 300 gives x =
            // 300 + 40 - 60 = 280, which is then compared with left and right in that same space.
            val x = ev.rawX + view.left - location[0]
            val y = ev.rawY + view.top - location[1]
            Log.d(
                "Activity",
                "Touch event "
                        + ev.rawX
                        + ","
                        + ev.rawY
                        + " "
                        + x
                        + ","
                        + y
                        + " rect "
                        + view.left
                        + ","
                        + view.top
                        + ","
                        + view.right
                        + ","
                        + view.bottom
                        + " coords "
                        + location[0]
                        + ","
                        + location[1]
            )
            // Only ACTION_UP counts, so a touch released inside the field keeps the keyboard,
            // while a release outside the field's bounds hides it.
            if (ev.action == MotionEvent.ACTION_UP && (x < view.left || x >= view.right || y < view.top || y > view.bottom)) {
                inputManager.hideSoftInputFromWindow(
                    this.window.currentFocus?.windowToken,
                    0
                )
            }
        } catch (ex: Exception) {
            if (ex.message != null) AppLog.log(true, ex.message!!)
        }
        return ret
    }

    /**
     * These LocationListener callbacks and the verification-code callback are required by the
     * implemented interfaces and do nothing here.
     */
    override fun onLocationChanged(location: Location) {}
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
    override fun onSubmitCode(code: String) {}

    //UserSign up Methods
    private fun showProgressDialog() {
        // Creates a new ProgressHUD on every call and stores it in mProgressHUD, which
        // onSignupResult and onException later dismiss; any earlier instance in the field is
        // replaced.
        mProgressHUD = ProgressHUD(this)
        mProgressHUD!!.show("Signing Up", false)
    }

    /**
     * Called from the sign-up result observer with a non-empty message. The HUD is dismissed
     * first, with any exception logged rather than thrown. All UI work is then posted through
     * runOnUiThread, which runs it at once when already on the main thread.
     */
    override fun onSignupResult(message: String) {
        /**
         * Result from server
         * for signing up as user
         */
        try {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing == true) {
                    mProgressHUD!!.dismiss()
                }
            }
        } catch (ex: Exception) {
            AppLog.log(true, ex.message ?: ex.toString())
        }
        runOnUiThread {
            // A message equal to Constant.SUCCESS, ignoring case, takes the logged-in path. The
            // text "Email exist" opens the email-exists dialog, and any other text is shown as is
            // in an OK alert.
            if (message.equals(Constant.SUCCESS, ignoreCase = true)) {
                var app_version = ""
                // An unknown package name yields an empty version string instead of aborting the
                // success path.
                app_version = try {
                    context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName!! // version
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }

                // Before TemplateActivity is started, this stores a welcome flag, the app version,
                // ISLOG_IN, the current time as ACTIVE_START_TIME and IS_TEMPLATE_SCREEN. ISLOG_IN
                // is saved as the string "true", not as a boolean.
                PreferenceManager.getInstance().putBoolean(
                    "show_welcome_msg",
                    true
                )
                PreferenceManager.getInstance()
                    .putString(StaticVariables.LOGIN_APP_VERSION, app_version)
                PreferenceManager.getInstance().putString(StaticVariables.ISLOG_IN, true.toString())
                PreferenceManager.getInstance().putString(
                    StaticVariables.ACTIVE_START_TIME,
                    UtilityFunctions.getCurrentDateTime()
                )
                PreferenceManager.getInstance().putBoolean(
                    StaticVariables.IS_TEMPLATE_SCREEN,
                    true
                )
                startActivity(
                    Intent(
                        context!!.applicationContext,
                        TemplateActivity::class.java
                    )
                )
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                // From API 21 the activity finishes after its exit transition, while older
                // versions finish at once; the slide animation is set before either.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
            } else if (message.equals("Email exist", ignoreCase = true)) {
                emailExistsDialog = EmailExistsDialog(
                    context,
                    "This email address is already registered. Please choose another email address or log in.",
                    "Ok",
                    "Log In"
                )
                emailExistsDialog!!.show()
            } else {
                okMessageAlert =
                    OkMessageAlert(
                        context,
                        message
                    )
                okMessageAlert!!.show()
            }
        }
    }

    /**
     * Dismisses the HUD in the same way as onSignupResult, then picks a dialog from the exception
     * message on the main thread. A null or empty message shows the generic error text, and two
     * known messages map to dedicated dialogs. TaskCancelled shows nothing, and any other message
     * is displayed verbatim. Matching ignores case, so "no active form exists" also opens the
     * no-active-form dialog.
     */
    override fun onException(e: Exception) {
        try {
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing == true) {
                    mProgressHUD!!.dismiss()
                }
            }
        } catch (ex: Exception) {
            AppLog.log(true, ex.message ?: ex.toString())
        }
        runOnUiThread {
            if (e.message != null && !e.message.equals("", ignoreCase = true)) {
                if (e.message.equals("Error while downloading images", ignoreCase = true)) {
                    okMessageAlert = OkMessageAlert(
                        this@SignUpActivity,
                        resources.getString(R.string.ErrorDownloadingImgeMsg)
                    )
                    okMessageAlert!!.show()
                } else if (e.message.equals("No active form exists", ignoreCase = true)) {
                    noActiveFormExistsDialog = NoActiveFormExistsDialog(
                        this@SignUpActivity,
                        false
                    )
                    noActiveFormExistsDialog!!.show()
                } else if (!e.message.equals("TaskCancelled", ignoreCase = true)) {
                    okMessageAlert =
                        OkMessageAlert(
                            this@SignUpActivity,
                            e.message
                        )
                    okMessageAlert!!.show()
                }
            } else {
                okMessageAlert = OkMessageAlert(
                    this@SignUpActivity,
                    resources.getString(R.string.Something_went_wrong_txt)
                )
                okMessageAlert!!.show()
            }
        }
    }
    /**
     * These exception callbacks from the implemented interfaces are empty, so such failures show
     * nothing on this screen.
     */
    override fun OnCompanyInfoException(e: Exception) {}

    override fun OnCheckforFormUpdateException(e: Exception) {}
    override fun onException(e: Exception, surveyId: String) {}
    override fun onException(e: Exception, surveyId: String, isSingleSurveyDownload: Boolean) {}

    /**
     * Opens the change-email dialog with this activity as its context. onChangeEmailSubmitClick
     * below is empty, so a submitted address has no effect in this activity.
     */
    override fun onChangeEmailClick() {
        val changeEmailDialog =
            ChangeEmailDialog(this)
        changeEmailDialog.show()
    }

    override fun onChangeEmailSubmitClick(newEmail: String) {}
   /**
    * In kiosk mode a back press does nothing, and the superclass is not called either. Otherwise
    * it opens SignUpSocialActivity with a slide from the left and finishes this screen.
    */
   override fun onBackPressed() {
        if (!Util.isKioskModeActive()) {
            startActivity(
                Intent(
                    this,
                    SignUpSocialActivity::class.java
                )
            )
            overridePendingTransition(
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition()
            } else {
                finish()
            }
            finish()
        }
    }
    override fun OnSignInClickVerifyCode() {}

    override fun onActivateSampleSurveyClick() {}

    override fun onResetVerificationCodeClick() {}
    /**
     * Launches checkConnectionStatus in the ViewModel's coroutine scope, so the work is cancelled
     * when the ViewModel is cleared. If the ViewModel is still null, nothing is launched.
     */
    private fun updateConnectionStatus() {
        mSignUpViewModel?.viewModelScope?.launch {
            checkConnectionStatus()
        }
    }

    /**
     * Gets the ViewModel scoped to this activity and registers the errorObserver,
     * failureResponseObserver and exceptionObserver. It then observes three LiveData streams with
     * this activity as lifecycle owner, so values are delivered only while the activity is active
     * and observation ends when it is destroyed.
     */
    private fun initializeViewModel() {
        mSignUpViewModel = ViewModelProvider(this).get(SignupViewModel::class.java)
        mSignUpViewModel?.setGenericListeners(errorObserver, failureResponseObserver, exceptionObserver)
        mSignUpViewModel?.getSignUpResult()?.observe(this, Observer { result: String? ->
            if (!TextUtils.isEmpty(result)) {
                onSignupResult(result!!)
            }
        })
        mSignUpViewModel!!.getSignUpErrorResult().observe(this, Observer { error: ValidationModel? ->
            if (error != null) {
                // The ValidationModel's type picks the field in setError, so only types equal to a
                // FIELD_ index from 0 to 4 show an error.
                setError(error.message, error.type)
            }
        })
        // Each emitted exception is shown to the user through onException.
        mSignUpViewModel?.getExceptionLiveData()?.observe(this, Observer { error: Exception? -> onException(error!!) })
    }

    /***
     * Set typeface apercu bold, apercu medium & apercu regular
     */
    private fun setTypeface() {
        // Each assignment loads the font from assets again with Typeface.createFromAsset. Labels
        // and the submit button get the bold face, the sign-in line the medium face, and the error
        // labels plus the company name input the regular face.
        findViewById<AppCompatTextView>(R.id.tv_sign)!!.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        button_submit_signup_activty?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        tvEmail?.typeface = Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        tvPassword?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        tvCompanyName?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        tvDataCenter?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        tvFullName?.typeface = Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
        sign_up_login_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_medium_pro.otf")
        validation_view_edit_edit_text_user_name_signup_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_regular_pro.otf")
        validation_view_edit_text_email_signup_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_regular_pro.otf")
        validation_view_edit_text_password_signup_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_regular_pro.otf")
        edit_text_company_name_login_activity?.typeface =
            Typeface.createFromAsset(assets, "fonts/apercu_regular_pro.otf")

        // Styles the "Sign In" part of the label as a bold, blue link
        setSpannableString()
    }

    /**
     * Makes only the words Sign In bold, blue and tappable. indexOf finds them at 25 in "Already
     * have an account? Sign In", and each span ends at 25 + 7 = 32, the label's length, so all
     * three spans cover exactly those seven characters. Changing the label or the link words means
     * updating the literal 7 as well.
     */
    private fun setSpannableString() {
        val termsConditionSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // prevent multiple clicks
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                // Opens LoginActivity with a slide from the left and closes this screen.
                val intent = Intent(this@SignUpActivity, LoginActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else {
                    finish()
                }
                finish()
            }

            // Removes the default underline and background highlight of the link; the blue colour
            // comes from the separate ForegroundColorSpan added below.
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
                textPaint.bgColor = 0
                textPaint.linkColor = 0
            }
        }
        val labelText = "Already have an account? Sign In"
        val s = SpannableString(labelText)
        s.setSpan(
            CustomTypefaceSpan(
                "",
                Typeface.createFromAsset(assets, "fonts/apercu_bold_pro.otf")
            ),
            labelText.indexOf("Sign In"),
            labelText.indexOf("Sign In") + 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        s.setSpan(
            termsConditionSpan,
            labelText.indexOf("Sign In"),
            labelText.indexOf("Sign In") + 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        s.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.appblue)),
            labelText.indexOf("Sign In"),
            labelText.indexOf("Sign In") + 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sign_up_login_activity!!.text = s
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan, and the
        // transparent highlight hides the press flash on the link.
        sign_up_login_activity!!.movementMethod = LinkMovementMethod.getInstance()
        sign_up_login_activity!!.highlightColor = Color.TRANSPARENT
    }
    /**
     * Each input's touch listener clears all highlights, then marks only the touched field's row
     * and label blue and shows its cursor. Returning false leaves the touch to the view itself, so
     * focus, cursor placement and, for the spinner, opening the dropdown still happen.
     */
    private fun onTouchListener() {
        edit_text_password_signup_activity?.setOnTouchListener(View.OnTouchListener { _, _ ->
            removeBackgroundView()
            llLogInPassword?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            edit_text_password_signup_activity?.setCursorVisible(true)
            tvPassword?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
            false
        })
        edit_text_email_signup_activity?.setOnTouchListener(View.OnTouchListener { _, _ ->
            removeBackgroundView()
            llLogInEmail?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            edit_text_email_signup_activity?.setCursorVisible(true)
            tvEmail?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
            false
        })
        edit_text_user_name_signup_activity?.setOnTouchListener(View.OnTouchListener { _, _ ->
            removeBackgroundView()
            llLogInName?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            edit_text_user_name_signup_activity?.setCursorVisible(true)
            tvFullName?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
            false
        })
        edit_text_company_name_login_activity?.setOnTouchListener(View.OnTouchListener { _, _ ->
            removeBackgroundView()
            llLogInCompanyName?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            edit_text_company_name_login_activity?.setCursorVisible(true)
            tvCompanyName?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
            false
        })
        spinnerRegion?.setOnTouchListener(View.OnTouchListener { _, _ ->
            removeBackgroundView()
            llDataCenter?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
            tvDataCenter?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
            false
        })
    }

    /**
     * Restores every row to the plain stroke background, hides every input's cursor and resets all
     * five labels to the normal sign-in text colour. It is the reset step before any single field
     * is highlighted, and it runs on its own after background taps and submits.
     */
    private fun removeBackgroundView() {
        edit_text_user_name_signup_activity?.setCursorVisible(false)
        edit_text_company_name_login_activity?.setCursorVisible(false)
        edit_text_email_signup_activity?.setCursorVisible(false)
        edit_text_password_signup_activity?.setCursorVisible(false)
        llLogInPassword?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        llLogInEmail?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        llLogInName?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        llLogInCompanyName?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)
        llDataCenter?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_stroke_drawable)

        tvEmail?.setTextColor(
            ContextCompat.getColor(
                this@SignUpActivity,
                R.color.sign_in_text_color
            )
        )
        tvPassword?.setTextColor(
            ContextCompat.getColor(
                this@SignUpActivity,
                R.color.sign_in_text_color
            )
        )
        tvCompanyName?.setTextColor(
            ContextCompat.getColor(
                this@SignUpActivity,
                R.color.sign_in_text_color
            )
        )
        tvFullName?.setTextColor(
            ContextCompat.getColor(
                this@SignUpActivity,
                R.color.sign_in_text_color
            )
        )
        tvDataCenter?.setTextColor(
            ContextCompat.getColor(
                this@SignUpActivity,
                R.color.sign_in_text_color
            )
        )
    }

    /**
     * Runs at the end of onCreate. It focuses the name field, forces the soft keyboard up and
     * gives the name row the same highlight a touch on it would produce.
     */
    private fun openkeyboard() {
        edit_text_user_name_signup_activity?.requestFocus()
        val imm = context!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        removeBackgroundView()
        llLogInName?.setBackgroundResource(R.drawable.shape_rectangle_white_solid_app_blue_drawable)
        edit_text_user_name_signup_activity?.setCursorVisible(true)
        tvFullName?.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.appblue))
    }

/**
 * Field indices shared by setError and hideError. A ValidationModel type shows an error only when
 * it equals one of these values.
 */
companion object {
    private const val FIELD_USER_NAME = 0
    private const val FIELD_USER_EMAIL = 1
    private const val FIELD_USER_PASSWORD = 2
    private const val FIELD_USER_COMPANY_NAME = 3
    private const val FIELD_USER_DATACENTER = 4
}
}
