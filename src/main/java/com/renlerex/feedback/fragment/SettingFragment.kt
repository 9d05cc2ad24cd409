/*
 * Drives a settings screen that shows the signed-in account, the app version and the device id,
 * and lets the user pick a default location and a country calling code. It also toggles kiosk
 * lock, customer mode and test mode, sets the exit mode, syncs cached feedback, sends debugging
 * data and signs out. Most choices are written straight to PreferenceManager, while network work
 * and several toggles go through SettingViewModel, whose LiveData results are observed in
 * initializeViewModel and routed back into the listener methods this class implements.
 * onViewCreated sets things up in a fixed order: view model, views, stored settings, first-run
 * defaults, then the country list. The location and country pickers are expandable panels holding
 * filterable RecyclerView lists, and a header click first collapses both panels before acting on
 * the chosen one.
 */
package com.renlerex.feedback.fragment

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.github.aakira.expandablelayout.ExpandableLayout
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter
import com.github.aakira.expandablelayout.ExpandableRelativeLayout
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.activities.login.LoginActivity
import com.renlerex.feedback.adapters.CountryListAdapter
import com.renlerex.feedback.adapters.SelectLocationAdapter
import com.renlerex.feedback.async_tasks.ShareSurveyTask
import com.renlerex.feedback.base.BaseFragment
import com.renlerex.feedback.data.AssignedBranchesData
import com.renlerex.feedback.data.CountryCodeData
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.dialogs.AccountUpgradedOnSignOutDialog
import com.renlerex.feedback.dialogs.ConnectionAlertDialog
import com.renlerex.feedback.dialogs.CustomAuthenticationDialog
import com.renlerex.feedback.dialogs.GneralSignOutConfermDialog
import com.renlerex.feedback.dialogs.OkMessageAlert
import com.renlerex.feedback.dialogs.PermissionDialog
import com.renlerex.feedback.dialogs.PhoneCodeSelectionDialog
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.dialogs.SelectDefaultBranchDialog
import com.renlerex.feedback.enums.AppMode
import com.renlerex.feedback.enums.OkButtonActions
import com.renlerex.feedback.interfaces.IsFeedbacksRemaining
import com.renlerex.feedback.interfaces.OnBooleanValueChange
import com.renlerex.feedback.interfaces.OnCheckAccountInfoButtonClickListner
import com.renlerex.feedback.interfaces.OnCountryItemClickListener
import com.renlerex.feedback.interfaces.OnExceptionListener
import com.renlerex.feedback.interfaces.OnGetAccountInfoTaskCompleteListner
import com.renlerex.feedback.interfaces.OnGetAppVersionListner
import com.renlerex.feedback.interfaces.OnGneralSignOutConfermListner
import com.renlerex.feedback.interfaces.OnLocationBranchClickListener
import com.renlerex.feedback.interfaces.OnOkAlertClickListner
import com.renlerex.feedback.services.OfflineDataSyncService
import com.renlerex.feedback.viewModels.SettingViewModel
import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException
import org.json.JSONArray
import org.json.JSONException

/**
 * Implements several listener interfaces so the fragment itself can be handed to dialogs, tasks
 * and the view model callbacks as their listener; ShareSurveyTask receives it directly in onClick
 * and onRequestPermissionsResult, and PermissionDialog receives it for onPositiveClick.
 */
class SettingFragment : BaseFragment(), OnBooleanValueChange, View.OnClickListener,
    OnGetAppVersionListner,
    OnExceptionListener, OnGneralSignOutConfermListner, IsFeedbacksRemaining, OnOkAlertClickListner,
    OnGetAccountInfoTaskCompleteListner, OnCheckAccountInfoButtonClickListner,
    ShareSurveyTask.OnShareSurveyListener, PermissionDialog.OnDialogClickListener {


    companion object {
        /**
         * Value stored under EXIT_MODE when the swipe gesture is the chosen exit method; the other
         * radio button stores "exitbtn" instead.
         */
        const val GESTURE = "gesture"
        /**
         * Default that initVariables gets back when a setting was never saved; the init methods
         * treat it exactly like null and write their first-run default.
         */
        const val FIRST = "first"
        /**
         * Milliseconds onPause waits before checking whether the app has gone to the background.
         */
        private const val DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND = 3000L
    }

    /**
     * Scoped to this fragment by initializeViewModel, which must run before the other setup steps
     * because most of them dereference it with !!.
     */
    internal var mSettingViewModel: SettingViewModel? = null
    /**
     * Written only by setBooleanValue.
     */
    private var openSettings: Boolean = false

    /**
     * Reads the cache of submitted feedback still waiting to sync; its allData decides whether
     * send-debug shares a survey file or falls back to a plain email.
     */
    private var submitCacheDataBaseHandler: SubmitCacheDataBaseHandler? = null

    /**
     * These four hold raw preference values captured by initVariables, "first" when the key was
     * never saved, and are each read once by the matching init method.
     */
    private var autoSyncStateCheck: String? = null
    private var testModeCheck: String? = null
    private var exitModeCheck: String? = null
    private var cardView: CardView? = null
    private var dimScreenCheck: String? = null

    private var selectLocationAdapter: SelectLocationAdapter? = null
    private var branchArray: JSONArray? = null

    /**
     * Defaults to true; initVariables overwrites it from ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE.
     */
    private var allowExitButtonSettingFromNative = true

    /**
     * Request parameters reused across calls: onResume clears it and puts Keyword=GetAppVersion,
     * and CheckAccountInfoButtonClick passes this same map to the view model with whatever it last
     * held.
     */
    private val mParametersHash = HashMap<String, String>()

    /**
     * Account plan values copied from preferences in initVariables and read again in
     * OnGetAccountInfoTaskComplete, where they choose the sign-out dialog message.
     */
    private var remainingResponses: String? = null
    private var upgradePlanUrl: String? = null
    private var isExpire: String? = null

    private var settingDefaultBranchBellowTxt: TextView? = null
    private var settingInfoSecondBellowTxt: TextView? = null
    private var settingDefaultBranch: TextView? = null
    private var settingLockBackScreen: SwitchCompat? = null
    private var settingDashboardMode: SwitchCompat? = null
    private var settingStartTestFormBtn: SwitchCompat? = null
    /**
     * Right-to-left flag from resources, captured once when the view is created.
     */
    private var isRightToLeftOld = false
    private var ivHelpImage: ImageView? = null
    private var radioExitBtn: RadioButton? = null
    private var radioGesture: RadioButton? = null
    private var tvSelectedLoc: TextView? = null
    private var tvSelectedCountry: TextView? = null

    private var ivLocationIcon: AppCompatImageView? = null
    private var ivCountryIcon: AppCompatImageView? = null
    private var ivLocClearBtn: AppCompatImageView? = null
    private var ivCountryClearBtn: AppCompatImageView? = null
    private var rvLocation: RecyclerView? = null
    private var rvCountry: RecyclerView? = null
    private var tvNoLocationFound: TextView? = null
    private var tvNoCountryFound: TextView? = null

    private var llSelectLocation: LinearLayout? = null
    private var llSelectCountry: LinearLayout? = null
    private var countryExpandableLayout: ExpandableRelativeLayout? = null
    private var locationExpandableLayout: ExpandableRelativeLayout? = null
    private var etSearchLocation: EditText? = null
    private var etSearchCountry: EditText? = null
    private var mProgressHUD: ProgressHUD? = null

    private var defaultCodeTxt: TextView? = null
    private var imgViewFlag: ImageView? = null
    /**
     * Branches shown in the location list, rebuilt by setAdapter with entries named "None" left
     * out.
     */
    private var assignedBranchesDataList: ArrayList<AssignedBranchesData>? = null
    private var countryListAdapter: CountryListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_setting_1, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isRightToLeftOld = resources.getBoolean(R.bool.is_right_to_left)
        // The country views are bound before anything else, because the country observer and
        // getArgumentData later build the list into rvCountry and toggle its clear button.
        rvCountry = view.findViewById(R.id.rv_country)
        tvNoCountryFound = view.findViewById(R.id.tv_no_country_found)
        ivCountryClearBtn = view.findViewById(R.id.iv_country_clear_btn)
        ivCountryClearBtn?.setOnClickListener(this)
        val headerLayout =
            view.findViewById<RelativeLayout>(R.id.header_setting)
        // The screen's own header row is always hidden.
        headerLayout?.visibility = View.GONE
        // Order matters: the view model comes first because initView and the init methods call
        // into it, initView precedes initVariables because it binds tvSelectedLoc and sets
        // currentSelectedBranchName, which initVariables dereferences, and initVariables precedes
        // the init methods because it loads the check values they test.
        initializeViewModel()
        registerReceivers()
        initView(view)
        initVariables(view)


        // Each of these writes a default when its setting is still unset and otherwise mirrors the
        // stored value onto its control.
        initDimScreenBtn()
        initExitModeRadioBtn()
        initStartTestFormBtn()
        initKioskModeButton()
        initAutoSync()


        // Bound before initDefaultCountryCode, which writes into both.
        tvSelectedCountry = view.findViewById(R.id.tv_selected_country)
        imgViewFlag = view.findViewById(R.id.imgViewFlag)
        initDefaultCountryCode()

        initDimScreen()

        // The customer-mode card stays hidden unless allowCustomerModeAppSetting is "1" in any
        // letter case; a failure while reading it is only logged.
        try {
            val custmode =
                PreferenceManager.getInstance()
                    .getString("allowCustomerModeAppSetting", "0")

            if (custmode.equals("1", ignoreCase = true)) {
                cardView = view.findViewById(R.id.setting_dashboard_mode_ll)
                cardView?.visibility = View.VISIBLE

            }
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }
        // Runs last, once countryExpandableLayout is bound, because building the country adapter
        // toggles that panel.
        getArgumentData()
    }

    /**
     * Uses a country list passed in the arguments under COUNTRY_CODE_LIST when the key is present
     * and its list is non-null; in every other case it asks the view model to parse the list, and
     * that result reaches countryListAdapter through the getCountryDataResponse observer.
     */
    private fun getArgumentData() {
        if (arguments != null) {
            if (requireArguments().containsKey(StaticVariables.COUNTRY_CODE_LIST)) {
                if (requireArguments().getParcelableArrayList<CountryCodeData?>(StaticVariables.COUNTRY_CODE_LIST) != null) {
                    val countryCodeData: ArrayList<CountryCodeData>? =
                        requireArguments().getParcelableArrayList(StaticVariables.COUNTRY_CODE_LIST)
                    countryListAdapter(countryCodeData!!)
                } else {
                    mSettingViewModel!!.parseCountryCodeList()
                }
            } else {
                mSettingViewModel!!.parseCountryCodeList()
            }
        } else {
            mSettingViewModel!!.parseCountryCodeList()
        }
    }


    /**
     * Re-attaches the customer-mode and test-mode switch listeners; settingDashboardMode must
     * already be bound by initView.
     */
    fun updateView() {
        setCheckedChangeListeners(settingDashboardMode!!)
    }


    /**
     * Binds the account, branch, version, device id and control views, attaches this fragment as
     * click listener, and hooks the kiosk, customer-mode and test-mode switches to the view model.
     */
    private fun initView(view: View) {

        val backBtnSetting: LinearLayout = view.findViewById(R.id.back_btn_setting)!!
        backBtnSetting.setOnClickListener(this)
        val settingLogoutBtn: TextView = view.findViewById(R.id.setting_logout)!!
        settingLogoutBtn.setOnClickListener(this)
        llSelectLocation = view.findViewById(R.id.ll_select_location)
        llSelectCountry = view.findViewById(R.id.ll_select_country)
        etSearchLocation = view.findViewById(R.id.et_search_loc)
        etSearchCountry = view.findViewById(R.id.et_search_country)
        tvSelectedLoc = view.findViewById(R.id.tv_selected_loc)
        llSelectLocation?.setOnClickListener(this)
        llSelectCountry?.setOnClickListener(this)
        defaultCodeTxt = view.findViewById(R.id.default_code_txt)
        val fl_web_script: FrameLayout = view.findViewById(R.id.fl_web_script)!!
        fl_web_script.setOnClickListener(this)
        val settingInfoBellowTxt: TextView =
            view.findViewById(R.id.setting_user_bellow_txt)!!
        val info_second_bellow_txt: TextView =
            view.findViewById(R.id.setting_info_bellow_txt)!!
            settingInfoSecondBellowTxt = view.findViewById(R.id.setting_info_second_bellow_txt)
        settingInfoSecondBellowTxt?.setOnClickListener(this)
        val settingUserTxtView: TextView = view.findViewById(R.id.setting_user_txt)!!
        try {
            // The email is shown wrapped in parentheses, and the signed-in line is the localized
            // prefix followed by the stored UserName, with the bold and size spans covering only
            // the name: for a prefix of length 20 both spans run from index 20 to the end of the
            // text.
            settingInfoBellowTxt.text = TextUtils.concat(
                "(" + PreferenceManager.getInstance()
                    .getString("UserEmail", "") + ")"
            )
            val prefix = resources.getString(R.string.You_are_signed_in_as)
            val builder = SpannableStringBuilder(
                prefix + (PreferenceManager.getInstance()
                    .getString("UserName", ""))
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), prefix.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                RelativeSizeSpan(1.001f),
                prefix.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            settingUserTxtView.text = builder
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }

        // Clicks on this button open SelectDefaultBranchDialog in onClick.
        mSettingChangeDefaultBranchBtn =
            view.findViewById<View>(R.id.setting_chng_default_branch_btn) as Button?
        mSettingChangeDefaultBranchBtn?.setOnClickListener(this)

        settingDefaultBranchBellowTxt =
            view.findViewById(R.id.setting_default_branch_bellow_txt)
        settingDefaultBranch = view.findViewById(R.id.setting_default_branch)

        // The location label and currentSelectedBranchName both start from the stored
        // DEFAULT_BRANCH_NAME, "" when unset, and initVariables may replace them. If reading the
        // installed version fails, the version line reads "Version not available" and the error is
        // logged.
        try {
            tvSelectedLoc?.text = PreferenceManager.getInstance()
                .getString(StaticVariables.DEFAULT_BRANCH_NAME, "")
            currentSelectedBranchName =
                PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_NAME, "")
            info_second_bellow_txt.text = "You're currently using Version " +
                    requireContext().packageManager.getPackageInfo(
                        requireContext().packageName,
                        0
                    ).versionName
        } catch (e: Exception) {
            info_second_bellow_txt.text = "Version not available"
            AppLog.log(true, e.message ?: e.toString())
        }


        // Hides the exit-mode row when the flag is false.
        if (!allowExitButtonSettingFromNative) {
            view.findViewById<View>(R.id.ll_exit_app_setting)?.visibility = View.GONE
        }
        settingLockBackScreen = view.findViewById(R.id.setting_lockback_screen)
        val settingDeviceIdTxt: TextView = view.findViewById(R.id.setting_deviceID_bellow_txt)!!
        settingDeviceIdTxt.text = UtilityFunctions.getDeviceId(requireContext())


        // Turning the switch on or off calls the view model's kiosk lock methods;
        // initKioskModeButton sets its state later, which fires this listener whenever that state
        // differs from the current one.
        settingLockBackScreen?.setOnCheckedChangeListener { compoundButton, isCheckes ->
            if (isCheckes)
                mSettingViewModel?.changeKioskLockON()
            else
                mSettingViewModel?.changeKioskLockOff()
        }

        // Created here so onClick and onRequestPermissionsResult can read the cached feedback.
        submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(requireContext())
        val fl_send_debug = view.findViewById<FrameLayout>(R.id.fl_send_debug)
        ivHelpImage = view.findViewById(R.id.iv_help_line)
        val tv_send_debug = view.findViewById<TextView>(R.id.tv_send_debug)
        fl_send_debug?.setOnClickListener(this)
        tv_send_debug?.setOnClickListener(this)
        radioExitBtn = view.findViewById(R.id.radio_exitbtn)
        radioExitBtn?.setOnClickListener(this)
        radioGesture = view.findViewById(R.id.radio_gesture)
        radioGesture?.setOnClickListener(this)

        val btn_chng_default_code = view.findViewById<Button>(R.id.setting_chngcodebtn)
        btn_chng_default_code?.setOnClickListener(this)

        // Both switches must be bound before setCheckedChangeListeners, which uses
        // settingStartTestFormBtn with !!.
        settingDashboardMode = view.findViewById(R.id.setting_dashboard_mode)
        settingStartTestFormBtn = view.findViewById(R.id.setting_start_test_form_btn)
        setCheckedChangeListeners(settingDashboardMode!!)
    }

    /**
     * Shows the help button and calls hitHelpApi(1) unless isOldApplication is true, in which case
     * the button is hidden; the help image stays hidden in both cases.
     */
    private fun setHelpVisibility(view: View) {
        val helpButton = view.findViewById<TextView>(R.id.fl_help)
        helpButton?.setOnClickListener(this)
        if (!PreferenceManager.getInstance()
                .getBoolean("isOldApplication", false)
        ) {
            mSettingViewModel!!.hitHelpApi(1)
            helpButton?.visibility = View.VISIBLE
            ivHelpImage!!.visibility = View.GONE
        } else {
            helpButton?.visibility = View.GONE
            ivHelpImage!!.visibility = View.GONE
        }

    }

    /**
     * Binds the passed customer-mode switch to setCustomerModeON/Off and the test-form switch to
     * changeTestModeOn/Off; setting isChecked on either switch afterwards also triggers these
     * calls when the state changes.
     */
    private fun setCheckedChangeListeners(settingDashboardMode: SwitchCompat) {
        settingDashboardMode.setOnCheckedChangeListener { compoundButton, isCheckes ->
            if (isCheckes)
                mSettingViewModel!!.setCustomerModeON()
            else
                mSettingViewModel!!.setCustomerModeOff()
        }
        settingStartTestFormBtn!!.setOnCheckedChangeListener { compoundButton, isCheckes ->
            if (isCheckes)
                mSettingViewModel?.changeTestModeOn()
            else
                mSettingViewModel?.changeTestModeOff()
        }
    }

    /**
     * Creates a fresh ProgressHUD on every call and replaces the reference, so the receiver,
     * onException and OnGetAccountInfoTaskComplete can only dismiss the latest one.
     */
    private fun showProgressDialog(msg: String) {
        mProgressHUD = ProgressHUD(requireContext())
        mProgressHUD!!.show(msg, false)
    }

    override fun setBooleanValue(openSettings: Boolean) {
        this.openSettings = openSettings
    }


    //------------Perform Logout operation--------------------

    private fun clearLoginCredentials() {
        // Reports LOG_OUT survey status, then stores a server name chosen from the current
        // API_URL: one specific API host maps to APISERVERHOSTEN, and every other value maps to
        // APISERVERHOST.
        mSettingViewModel?.hitSurveyStatusAPI(StaticVariables.LOG_OUT)
        if (PreferenceManager.getInstance()
                .getString(StaticVariables.API_URL) == "https://e.api.example"
        )
            mSettingViewModel!!.putServerNameInPref(StaticVariables.APISERVERHOSTEN)
        else
            mSettingViewModel!!.putServerNameInPref(StaticVariables.APISERVERHOST)
    }


    /**
     * On first run, meaning no stored value or "first", forces DIM_SCREEN to "off"; an existing
     * value is left alone.
     */
    private fun initDimScreenBtn() {

        if (dimScreenCheck == null || dimScreenCheck.equals(FIRST, ignoreCase = true)) {
            try {
                PreferenceManager.getInstance()
                    .putString(StaticVariables.DIM_SCREEN, "off")
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }
        }
    }


    /**
     * First run stores TEST_MODE "off" and unchecks the switch. Afterwards the switch is checked
     * only for "on" in any letter case, so "ON" checks it, while "off" or any other text unchecks
     * it.
     */
    private fun initStartTestFormBtn() {

        if (testModeCheck == null || testModeCheck.equals(FIRST, ignoreCase = true)) {
            try {
                PreferenceManager.getInstance()
                    .putString(StaticVariables.TEST_MODE, "off")
                settingStartTestFormBtn!!.isChecked = false
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }

        } else {
            settingStartTestFormBtn!!.isChecked = testModeCheck.equals("on", true)
        }
    }

    /**
     * Mirrors Util.isKioskModeActive onto the switch; because initView has already attached the
     * listener, a change here also calls changeKioskLockON or changeKioskLockOff.
     */
    private fun initKioskModeButton() {
        settingLockBackScreen!!.isChecked = Util.isKioskModeActive()
    }

    /**
     * First run stores GESTURE and checks the gesture button. Afterwards "gesture" checks the
     * gesture button, and any other stored value, such as "exitbtn", checks the exit button.
     */
    private fun initExitModeRadioBtn() {

        if (exitModeCheck == null || exitModeCheck.equals(FIRST, ignoreCase = true)) {
            try {
                PreferenceManager.getInstance()
                    .putString(StaticVariables.EXIT_MODE, GESTURE)
                radioGesture!!.isChecked = true
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }
        } else {
            if (exitModeCheck.equals(GESTURE, true)) {
                radioGesture!!.isChecked = true
            } else {
                radioExitBtn!!.isChecked = true
            }
        }
    }



    /**
     * Bound to the main looper so the dim runnable can change the window attributes.
     */
    private var idleHandlerDimLight: Handler = Handler(Looper.getMainLooper())
    /**
     * Sets window brightness to 0.01 on the 0-to-1 scale of screenBrightness, which affects only
     * this activity's window.
     */
    private var idleRunnableDimLight: Runnable =
        Runnable { // perform idle screen dim brightness
            val lp: WindowManager.LayoutParams = requireActivity().window.attributes
            lp.screenBrightness = 0.01f
            requireActivity().window.attributes = lp
        }

    /**
     * Restarts the dim countdown: any pending run is removed first, so repeated calls never stack.
     * The argument is multiplied by 1000 to give milliseconds, so 120 schedules the dim after
     * 120,000 ms, which is two minutes.
     */
    fun delayedIdleDimLight(delayMinutes: Int) {
        idleHandlerDimLight.removeCallbacks(idleRunnableDimLight)
        idleHandlerDimLight.postDelayed(idleRunnableDimLight, (delayMinutes * 1000).toLong())
    }

    /**
     * Starts the countdown only when the view model reports "on" in any letter case; onDestroy
     * removes the pending run.
     */
    private fun initDimScreen() {

        if (mSettingViewModel!!.checkDimScreen().equals("on", true)) {
            delayedIdleDimLight(120)
        }
    }

    @SuppressLint("DiscouragedApi", "SetTextI18n")
    private fun initDefaultCountryCode() {
        if (!mSettingViewModel?.initDefaultCountryCode().equals("", ignoreCase = true)) {

            try {
                val code: String =
                    mSettingViewModel!!.initDefaultCountryCode().replace("(", " (")
                defaultCodeTxt!!.text = code
                tvSelectedCountry!!.text = code
                imgViewFlag?.visibility = View.VISIBLE
                imgViewFlag?.setImageResource(
                    imgViewFlag?.resources?.getIdentifier(
                        "drawable/" + PreferenceManager.getInstance()
                            .getString(StaticVariables.DEFAULT_COUNTRY_SSID_CODE, "")
                            .lowercase(Locale.getDefault()),
                        null,
                        imgViewFlag?.context?.packageName
                    )!!
                )
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
                defaultCodeTxt!!.text = mSettingViewModel?.initDefaultCountryCode()
                tvSelectedCountry?.text = mSettingViewModel?.initDefaultCountryCode()
                imgViewFlag?.visibility = View.VISIBLE
                imgViewFlag?.setImageResource(
                    imgViewFlag?.resources?.getIdentifier(
                        "drawable/" + PreferenceManager.getInstance()
                            .getString(StaticVariables.DEFAULT_COUNTRY_SSID_CODE, "")
                            .lowercase(Locale.getDefault()),
                        null,
                        imgViewFlag?.context?.packageName
                    )!!
                )
            }

        }
    }


    /**
     * Routes every registered click by view id; ids without a case are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_country_clear_btn -> etSearchCountry?.text?.clear()
            // Both panels are collapsed first, and only then does the chosen one go through
            // expandableClick.
            R.id.ll_select_country -> {
                collapseExpandLayout()
                expandableClick(countryExpandableLayout!!)
            }
            R.id.iv_loc_clear_btn -> etSearchLocation?.text?.clear()
            R.id.ll_select_location -> {
                collapseExpandLayout()
                expandableClick(locationExpandableLayout!!)
            }
            // The radio buttons write EXIT_MODE directly, and initExitModeRadioBtn reads these
            // same values back the next time the screen opens.
            R.id.radio_exitbtn -> PreferenceManager.getInstance()
                .putString(StaticVariables.EXIT_MODE, "exitbtn")
            R.id.radio_gesture -> PreferenceManager.getInstance()
                .putString(StaticVariables.EXIT_MODE, GESTURE)
            R.id.setting_chng_default_branch_btn -> {
                selectDefaultBranchDialog = SelectDefaultBranchDialog(requireContext())
                selectDefaultBranchDialog!!.show()
            }
            R.id.setting_chngcodebtn -> {
                val selectPhoneCodeDialog = PhoneCodeSelectionDialog(
                    requireContext(),
                    defaultCodeTxt,
                    true,
                    true
                )
                selectPhoneCodeDialog.setCancelable(false)
                selectPhoneCodeDialog.show()
            }
            // Here sign-out only asks for confirmation; the logout steps themselves are in
            // onGneralSignOutConferm.
            R.id.setting_logout -> {
                val generalSignOutConfermDialog = GneralSignOutConfermDialog(requireContext())
                generalSignOutConfermDialog.setCancelable(false)
                generalSignOutConfermDialog.show()
            }
            R.id.setting_lockback_screen -> {
                val customAuthDialog = CustomAuthenticationDialog(requireContext(), "LockBackbtn")
                customAuthDialog.setCancelable(false)
                customAuthDialog.show()
            }
            // This text is made visible by onGetAppVersionSucess when the versions differ; tapping
            // it opens the app's store page through a chooser.
            R.id.setting_info_second_bellow_txt -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.renlerex.feedback")
                )
                startActivity(Intent.createChooser(intent, "Complete action using"))
            }
            R.id.setting_start_test_form_btn -> performActionOnStartTestFormButtonClick()
            // From Android 11 (API 30) on, no write permission is checked; earlier versions need
            // WRITE_EXTERNAL_STORAGE first. With cached feedback present, ShareSurveyTask gets
            // this fragment as its listener and its text lands in shareSurvey. With an empty
            // cache, an email whose subject carries the stored company name is offered instead.
            R.id.fl_send_debug, R.id.tv_send_debug -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || hasFileWritePermission()) {
                    val mSurveysDB = submitCacheDataBaseHandler!!.allData
                    if (mSurveysDB.size > 0) {
                        ShareSurveyTask(requireContext(), mSurveysDB, this).execute()
                    } else {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/plain"
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                        emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT, "Debugging data from " + PreferenceManager
                                .getInstance().getString("CompanyName", "Acme")
                        )
                        startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"))
                    }
                } else {
                    // The answer comes back in onRequestPermissionsResult, which repeats this same
                    // send path once the permission is granted.
                    requestFileWritePermission()
                }
            }
        }
    }

    /**
     * Flips test mode based on the stored TEST_MODE value: "on" turns it off, and anything else,
     * including the "first" default, turns it on, with the switch background swapped to match.
     */
    private fun performActionOnStartTestFormButtonClick() {
        val mode =
            PreferenceManager.getInstance().getString(StaticVariables.TEST_MODE, FIRST)
        if (mode.equals("on", ignoreCase = true)) {
            settingStartTestFormBtn!!.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.off_toggle)

            mSettingViewModel?.changeTestModeOff()
        } else {
            settingStartTestFormBtn!!.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.on_toggle)
            mSettingViewModel?.changeTestModeOn()
        }

    }

    /**
     * Removes the pending dim run so it cannot reach the window after the screen goes away, and
     * unregisters the sync-stop receiver only when one is held.
     */
    override fun onDestroy() {
        super.onDestroy()
        idleHandlerDimLight.removeCallbacks(idleRunnableDimLight)
        // unregister the broadcast receiver object to clean up
        if (mDataSyncServiceStopReceiver != null) {
            LocalBroadcastManager.getInstance(MyApplication.getInstance().applicationContext)
                .unregisterReceiver(mDataSyncServiceStopReceiver!!)
        }
    }

    /**
     * Remains null until a receiver is assigned; onDestroy checks it before unregistering.
     */
    private var mDataSyncServiceStopReceiver: DataSyncServiceStopedReceiver? = null

    /**
     * Reacts to OfflineDataSyncService stopping, and always dismisses the progress HUD first. When
     * the service was started from this screen (START_SERVICE_ID "SettingActivity"), it shows a
     * device-deactivated alert or an account-expired alert, or, for any other stop, signs out if
     * no cached feedback remains and otherwise warns that the sync failed. For any other starter,
     * only the deactivation case is handled.
     */
    private inner class DataSyncServiceStopedReceiver : BroadcastReceiver() {
        override fun onReceive(arg0: Context, intent: Intent) {
            //hide the dialog if active
            if (mProgressHUD != null)
                mProgressHUD!!.dismiss()
            if (intent.getStringExtra(StaticVariables.START_SERVICE_ID)
                    .equals("SettingActivity", ignoreCase = true)
            ) {
                if (intent.getBooleanExtra(
                        StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION,
                        false
                    )
                ) {
                    // The device_deactivated action is one that OnOkAlertClick maps to sign-out.
                    val ignoreSyncAlert = OkMessageAlert(
                        activity!!,
                        intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG),
                        true,
                        OkButtonActions.device_deactivated
                    )

                    ignoreSyncAlert.setCancelable(false)
                    ignoreSyncAlert.show()
                } else if (intent.getBooleanExtra(
                        StaticVariables.IS_SERVICE_STOP_DUE_TO_ACCOUNT_EXPIRE,
                        false
                    )
                ) {
                    val ignoreSyncAlert = OkMessageAlert(
                        activity!!,
                        intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG),
                        false,
                        OkButtonActions.no_action
                    )

                    ignoreSyncAlert.setCancelable(false)
                    ignoreSyncAlert.show()
                } else {
                    // With no cached feedback left, sign-out proceeds without asking; otherwise
                    // the user is told the sync failed and stays signed in.
                    if (!isFeedbacksRemaining()) {
                        onGneralSignOutConferm()
                    } else {
                        val ignoreSyncAlert = OkMessageAlert(
                            activity!!,
                            resources.getString(R.string.unable_to_sync_msg1),
                            false,
                            OkButtonActions.no_action
                        )

                        ignoreSyncAlert.setCancelable(false)
                        ignoreSyncAlert.show()
                    }
                }
            } else {
                // The service was started elsewhere, so only a device deactivation is acted on.
                if (intent.getBooleanExtra(
                        StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION,
                        false
                    )
                ) {
                    val ignoreSyncAlert = OkMessageAlert(
                        activity!!,
                        intent.getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG),
                        true,
                        OkButtonActions.device_deactivated
                    )

                    ignoreSyncAlert.setCancelable(false)
                    ignoreSyncAlert.show()
                }

            }
        }
    }


    /**
     * First run stores auto_sync_state "on"; an existing value is kept.
     */
    private fun initAutoSync() {
        if (autoSyncStateCheck == null || autoSyncStateCheck.equals(FIRST, ignoreCase = true)) {
            try {
                PreferenceManager.getInstance()
                    .putString("auto_sync_state", "on")
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }
        }

    }


    /**
     * onPause's delayed timer sets wasAppIsInbackground, so returning after a background stay adds
     * one to app_open_count (4 becomes 5). The flag is then cleared so the same return is not
     * counted twice. SURVEY_INACTIVE is also reported when the application says it was in the
     * background, and the transition timer is stopped before the version request goes out.
     */
    override fun onResume() {
        // count number of app reopen if app is in background
        if (StaticVariables.wasAppIsInbackground) {
            val appOpenCount: Int =
                PreferenceManager.getInstance()
                    .getInt("app_open_count", 0)
            PreferenceManager.getInstance()
                .putInt("app_open_count", appOpenCount + 1)
        }
        StaticVariables.wasAppIsInbackground = false

        if ((requireActivity().application as MyApplication).isWasInBackground) {
            mSettingViewModel?.hitSurveyStatusAPI(StaticVariables.SURVEY_INACTIVE)
        }
        (requireActivity().application as MyApplication).stopActivityTransitionTimer()
        super.onResume()

        // Clearing first keeps entries from earlier requests out of the version request; the reply
        // arrives through the getAppVersionResult observer.
        mParametersHash.clear()
        mParametersHash["Keyword"] = "GetAppVersion"
        mSettingViewModel?.hitAppVersionApi(mParametersHash)
    }

    /**
     * Starts the application's transition timer. After DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND
     * (3000 ms), it checks isWasInBackground once and sets the static flag that onResume consumes.
     * The Timer cancels itself after its single run, so each pause creates one short-lived timer
     * thread.
     */
    override fun onPause() {

        super.onPause()
        (requireActivity().application as MyApplication).startActivityTransitionTimer()
        val application = requireActivity().application as MyApplication
        val mTimer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // remember that the app went to the background while this screen was open
                if (application.isWasInBackground) {
                    StaticVariables.wasAppIsInbackground = true
                }
                mTimer.cancel()
            }
        }
        mTimer.schedule(timerTask, DELAY_TIME_TO_CHECK_APP_IS_IN_BACKGROUND)
    }

    /**
     * Hides the update link when the installed versionName equals the server's version ignoring
     * case, so "2.1" against "2.1" hides it; any difference, including a null from the server,
     * shows it.
     */
    override fun onGetAppVersionSucess(androidVersionName: String?) {
        try {
            if (requireContext().packageManager
                    .getPackageInfo(requireContext().packageName, 0).versionName
                    .equals(androidVersionName, ignoreCase = true)
            ) {
                settingInfoSecondBellowTxt!!.visibility = View.GONE
            } else {
                settingInfoSecondBellowTxt!!.visibility = View.VISIBLE
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.log(true, e.message ?: e.toString())
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onException(e: Exception) {
        try {
            // hide progress dialog if it is showing while exception occur
            if (mProgressHUD != null) {
                if (mProgressHUD!!.isShowing)
                    mProgressHUD!!.dismiss()
            }
        } catch (excp: Exception) {
            AppLog.log(true, excp.message ?: excp.toString())
        }
        requireActivity().runOnUiThread {
            run {
                if (e.message
                        .equals("TaskCancelled", ignoreCase = true)
                ) {
                    requireActivity().stopService(
                        Intent(
                            MyApplication.getInstance().getApplicationContext(),
                            OfflineDataSyncService::class.java
                        )
                    )
                }
            }
        }

    }

    /**
     * Builds its own database handler on each call and returns true when any cached feedback is
     * still waiting to sync.
     */
    override fun isFeedbacksRemaining(): Boolean {

        var mDataHandler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
        val mFeedbacks = mDataHandler.allData

        return !mFeedbacks.isEmpty()

    }

    /**
     * Sign-out runs in this order: the logout request, then the LOG_OUT status and server-name
     * preference in clearLoginCredentials, then LoginActivity is opened.
     */
    override fun onGneralSignOutConferm() {
        mSettingViewModel?.hitLogoutAPI()
        clearLoginCredentials()
        startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * Refuses to start a second sync while OfflineDataSyncService is running. app_mode defaults to
     * offline_mode, so an unset mode shows the connection alert instead of syncing. Otherwise the
     * service is started tagged "SettingActivity", which is how DataSyncServiceStopedReceiver
     * knows to handle every outcome, and the progress HUD stays up until that receiver or
     * onException dismisses it.
     */
    override fun onSyncFeedbackClick(showloader: Boolean) {

        if (!isSubmitDataServiceRunning()) {
            val offlineMode = PreferenceManager.getInstance().getString(
                "app_mode",
                AppMode.offline_mode.toString()
            )
            if (offlineMode.equals("offline_mode", ignoreCase = true)) {
                val connectionAlertDialog = ConnectionAlertDialog(requireContext())
                connectionAlertDialog.setCancelable(false)
                connectionAlertDialog.show()
            } else {
                val serviceIntent =
                    Intent(
                        MyApplication.getInstance().getApplicationContext(),
                        OfflineDataSyncService::class.java
                    )
                serviceIntent.putExtra(
                    StaticVariables.START_SERVICE_ID,
                    "SettingActivity"
                )
                requireActivity().startService(serviceIntent)
                showProgressDialog(resources.getString(R.string.syncing_survey_msg))
            }
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.Background_Sync_already_running),
                Toast.LENGTH_LONG
            ).show()
        }


    }

    /**
     * Scans the running services reported by ActivityManager for OfflineDataSyncService's class
     * name, returning true on the first match and false when none matches.
     */
    private fun isSubmitDataServiceRunning(): Boolean {
        val manager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (OfflineDataSyncService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * feedback_will_sync_next_time and device_deactivated both end in sign-out; every other action
     * does nothing.
     */
    override fun OnOkAlertClick(okButtonActions: OkButtonActions) {
        when (okButtonActions) {
            OkButtonActions.feedback_will_sync_next_time ->
                onGneralSignOutConferm()
            OkButtonActions.device_deactivated ->
                onGneralSignOutConferm()
            else -> {}
        }

    }


    /**
     * Receives the result of the account check started by CheckAccountInfoButtonClick, delivered
     * through the getAccountInfoResult observer. On success, an expired account ("1") or zero or
     * fewer remaining responses gets the not-upgraded dialog with false, and otherwise the
     * upgraded dialog with true. For example, isExpire "0" with remaining "5" shows the upgraded
     * message. Any other result is shown as an OK alert containing the result text.
     */
    override fun OnGetAccountInfoTaskComplete(
        result: String, action: String, performActionOnClickEvent: Boolean,
        slideactivity: Intent?
    ) {
        if (mProgressHUD != null) {
            if (mProgressHUD!!.isShowing) mProgressHUD!!.dismiss()
        }
        requireActivity().runOnUiThread {
            if (result.equals(Constant.SUCCESS, true)) {
                remainingResponses = PreferenceManager.getInstance()
                    .getString(StaticVariables.REMAINING_RESPONSES, "")
                upgradePlanUrl = PreferenceManager.getInstance()
                    .getString(StaticVariables.UPGRADEPLANURL, "")
                isExpire = PreferenceManager.getInstance()
                    .getString(StaticVariables.ISEXPIRE, "")

                val dialog: AccountUpgradedOnSignOutDialog
                val message: String
                if (isExpire.equals("1", ignoreCase = true)) {
                    message =
                        resources.getString(
                            R.string.account_not_upgraded_signout_dialog_msg
                        )
                    dialog = AccountUpgradedOnSignOutDialog(requireContext(), message, false)
                } else {
                    // remainingResponses must hold an integer string here; toInt throws
                    // NumberFormatException for "" or any other text.
                    if (remainingResponses!!.toInt() <= 0) {
                        message =
                            resources.getString(
                                R.string.account_not_upgraded_signout_dialog_msg
                            )
                        dialog = AccountUpgradedOnSignOutDialog(requireContext(), message, false)
                    } else {
                        message = resources.getString(R.string.account_upgraded_signout_dialog_msg)
                        dialog = AccountUpgradedOnSignOutDialog(requireContext(), message, true)
                    }
                }
                dialog.setCancelable(false)
                dialog.show()
            } else {
                val alert = OkMessageAlert(requireContext(), result)
                alert.show()
            }
        }
    }


    /**
     * Passes the action and the shared mParametersHash to the view model and shows a "Checking
     * Plan" HUD, which OnGetAccountInfoTaskComplete dismisses.
     */
    override fun CheckAccountInfoButtonClick(
        action: String,
        performActionOnClickEvent: Boolean,
        slideactivity: Intent
    ) {
        mSettingViewModel?.checkAccountInfoButtonClick(action, mParametersHash)
        showProgressDialog("Checking Plan")

    }

    /**
     * When the configuration changes, calls show again on a branch dialog that is already showing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (selectDefaultBranchDialog != null) {
            if (selectDefaultBranchDialog!!.isShowing) {
                selectDefaultBranchDialog!!.show()
            }
        }
    }

    /**
     * Loads stored settings and builds the location picker. branchList is parsed as a JSON array,
     * "[]" when unset. A single branch hides the picker, widens the default-branch row and saves
     * that branch as the default; zero or several branches fill the searchable list instead.
     */
    private fun initVariables(view: View) {
        try {
            allowExitButtonSettingFromNative =
                PreferenceManager.getInstance()
                    .getBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, true)
            val jsonArray = PreferenceManager.getInstance()
                .getString("branchList", "[]")
            branchArray = JSONArray(jsonArray)
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }
        ivLocationIcon = view.findViewById(R.id.iv_location_icon)
        ivCountryIcon = view.findViewById(R.id.iv_country_icon)
        ivLocationIcon?.visibility = View.INVISIBLE
        locationExpandableLayout = view.findViewById(R.id.location_expandableLayout)
        countryExpandableLayout = view.findViewById(R.id.country_expandableLayout)

        // With exactly one branch there is nothing to choose, so its BranchId and BranchName are
        // written as the defaults each time the screen is created.
        if (branchArray!!.length() == 1) {
            locationExpandableLayout?.visibility = View.GONE
            val rlSettingDefaultBranch: RelativeLayout =
                view.findViewById(R.id.rl_setting_default_branch)!!
            // Expects the row's parent to be a LinearLayout; a weight of 1.0 lets the row take the
            // space the hidden picker leaves.
            val layoutParams = rlSettingDefaultBranch.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1.0f
            rlSettingDefaultBranch.invalidate()
            currentSelectedBranchName = branchArray!!.getJSONObject(0).getString("BranchName")
            tvSelectedLoc!!.text = branchArray!!.getJSONObject(0)
                .getString("BranchName")
            PreferenceManager.getInstance().putString(
                StaticVariables.DEFAULT_BRANCH_ID,
                branchArray!!.getJSONObject(0)
                    .getString("BranchId")
            )
            PreferenceManager.getInstance().putString(
                StaticVariables.DEFAULT_BRANCH_NAME,
                branchArray!!.getJSONObject(0)
                    .getString("BranchName")
            )
        } else {
            ivLocationIcon?.visibility = View.VISIBLE
            rvLocation = view.findViewById(R.id.rv_location)
            tvNoLocationFound = view.findViewById(R.id.tv_no_location_found)
            ivLocClearBtn = view.findViewById(R.id.iv_loc_clear_btn)
            ivLocClearBtn?.setOnClickListener(this)
            setAdapter(branchArray!!)

            setExpandableListener()
        }

        // A manual trim that skips leading and then trailing characters at or below the space
        // character. For "  Main  " (length 8), st stops at 2 and et at 5, leaving "Main"; an
        // all-blank name pushes st past et and yields an empty result.
        val input: CharSequence = currentSelectedBranchName!!
        val len: Int = input.length
        var st = 0
        var et = len - 1
        var on = false
        while (st <= et) {
            val wsChar = input[if (on) et else st] <= ' '
            if (on) {
                if (!wsChar) break
                et--
            } else {
                if (wsChar)
                    st++
                else
                    on = true
            }
        }
        // A blank name asks the user to pick a location, and the literal "None" marks an account
        // without locations and hides the location row; currentSelectedBranchName must be non-null
        // when this runs.
        if (input.subSequence(st, et + 1).toString().equals("", true)) {
            tvSelectedLoc!!.text = "Select Location"
        } else {
            if (currentSelectedBranchName.equals("None", true)) {
                tvSelectedLoc!!.text = "Locations not enabled"
                view.findViewById<View>(R.id.location_ll)?.visibility = View.GONE
            } else {
                tvSelectedLoc!!.text = currentSelectedBranchName
            }
        }



        // These reads use "first" as their default so the init methods can tell a never-saved
        // setting from a saved one.
        remainingResponses = PreferenceManager.getInstance()
            .getString(StaticVariables.REMAINING_RESPONSES, "")
        upgradePlanUrl = PreferenceManager.getInstance()
            .getString(StaticVariables.UPGRADEPLANURL, "")
        isExpire = PreferenceManager.getInstance()
            .getString(StaticVariables.ISEXPIRE, "")
        dimScreenCheck = PreferenceManager.getInstance()
            .getString(StaticVariables.DIM_SCREEN, FIRST)
        exitModeCheck = PreferenceManager.getInstance()
            .getString(StaticVariables.EXIT_MODE, FIRST)
        testModeCheck = PreferenceManager.getInstance()
            .getString(StaticVariables.TEST_MODE, FIRST)
        autoSyncStateCheck = PreferenceManager.getInstance()
            .getString("auto_sync_state", FIRST)


    }

    /**
     * Writes the survey text from ShareSurveyTask to Survey.txt. On Android 11 and later it goes
     * into the directory Util.createDirectory returns; earlier versions use the public Downloads
     * folder, which is why onClick checks write permission there.
     */
    override fun shareSurvey(list: StringBuilder) {
        val createFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File(
                Util.createDirectory("AcmeDir", requireContext()),
                "Survey.txt"
            )
        } else {
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            File(path, "Survey.txt")
        }

        Util.writeTextData(
            createFile,
            list.toString(),
            requireActivity(),
            10204
        )
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE.
     */
    private fun hasFileWritePermission(): Boolean {

        val result = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The request code here must match the one onRequestPermissionsResult checks.
     */
    private fun requestFileWritePermission() {
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ActivityCompat.requestPermissions(
            requireActivity(),
            permissions,
            1099
        )
    }

    /**
     * When the permission is granted, repeats the send-debug path from onClick. When it is denied
     * and the system will no longer show a rationale, as after the user chooses not to be asked
     * again, a PermissionDialog points to the app settings through onPositiveClick.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (requestCode == 1099) {
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                if (hasFileWritePermission()) {
                    val mSurveysDB = submitCacheDataBaseHandler!!.allData
                    if (mSurveysDB.size > 0) {
                        ShareSurveyTask(requireContext(), mSurveysDB, this).execute()
                    } else {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/plain"
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("support@company.example")
                        )
                        emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT, "Debugging data from " + PreferenceManager
                                .getInstance().getString("CompanyName", "Acme")
                        )
                        startActivity(
                            Intent.createChooser(emailIntent, "Pick an Email provider")
                        )
                    }
                } else {
                    requestFileWritePermission()
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val permissionDialog = PermissionDialog(
                    requireContext(),
                    "Please change your privacy setting from the Settings and allow access to write file for your app.",
                    this
                )
                permissionDialog.setCancelable(false)
                permissionDialog.show()
            }
        }
    }

    /**
     * Opens this app's details page in system settings so the user can grant the permission by
     * hand.
     */
    override fun onPositiveClick() {
        Intent().also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }


    /**
     * Scopes SettingViewModel to this fragment and wires its LiveData to the matching callbacks.
     * The observers use viewLifecycleOwner, so they stop with the view. Empty version and share
     * results are skipped, and account results are forwarded with performActionOnClickEvent false
     * and no intent.
     */
    private fun initializeViewModel() {
        mSettingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        mSettingViewModel!!.setGenericListeners(
            errorObserver,
            failureResponseObserver,
            getExceptionObserver()
        )
        // Fires after parseCountryCodeList, feeding the parsed list to countryListAdapter.
        mSettingViewModel!!.getCountryDataResponse().observe(viewLifecycleOwner) { data ->
            data?.let {
                countryListAdapter(it)
            }
        }

        mSettingViewModel!!.getAccountInfoResult()!!.observe(viewLifecycleOwner) {
            it?.let {
                val result: String = it.result
                val action: String = it.action
                OnGetAccountInfoTaskComplete(result, action, false, null)
            }
        }
        mSettingViewModel!!.getAppVersionResult()!!.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                onGetAppVersionSucess(it)
            }
        }
        mSettingViewModel!!.getShareSurveyResult().observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                shareSurvey(it)
            }
        }
        mSettingViewModel!!.getExceptionLiveData()!!.observe(viewLifecycleOwner) {
            onException(it)
        }
    }


    /**
     * Bound in initView; its clicks open SelectDefaultBranchDialog.
     */
    private var mSettingChangeDefaultBranchBtn: Button? = null

    /**
     * Name of the default branch as shown in the picker: set in initView from preferences,
     * replaced in initVariables when only one branch exists, then trimmed to choose the label.
     */
    private var currentSelectedBranchName: String? = null


    /**
     * Turns each branch JSON object into AssignedBranchesData. BranchId, BranchName, BrandId and
     * BrandTitle are required, and a missing one drops just that entry through the JSONException
     * catch; BgImage is optional. Entries named "None" in any letter case are left out of the
     * list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter(branchData: JSONArray) {
        assignedBranchesDataList = ArrayList<AssignedBranchesData>()
        for (i in 0 until branchData.length()) {
            try {
                val assignedBranchesData = AssignedBranchesData()
                assignedBranchesData.branchId = branchData.getJSONObject(i)
                    .getString("BranchId")
                assignedBranchesData.branchName = branchData.getJSONObject(i)
                    .getString("BranchName")
                assignedBranchesData.brandId = branchData.getJSONObject(i)
                    .getString("BrandId")
                assignedBranchesData.brandTitle = branchData.getJSONObject(i)
                    .getString("BrandTitle")
                if (branchData.getJSONObject(i).has("BgImage"))
                    assignedBranchesData.bgImage =
                        branchData.getJSONObject(i).getString("BgImage")
                val branchName: String = branchData.getJSONObject(i).getString(
                    "BranchName"
                )
                if (!branchName.equals("None", ignoreCase = true)) {
                    assignedBranchesDataList!!.add(assignedBranchesData)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        selectLocationAdapter =
            SelectLocationAdapter(assignedBranchesDataList, object :
                OnLocationBranchClickListener {
                // Selecting a branch saves it as the default. A non-empty BgImage is stored,
                // is_location_selects is set to true, the image is downloaded into the private
                // image file, and the change is announced with a customer_dashboard_image_event
                // broadcast. Without an image, the flag is cleared and any saved image file is
                // deleted. The panel is closed in both cases.
                override fun onRecyclerClick(assignedBranchesData: AssignedBranchesData) {
                    Log.d("", "")
                    try {

                        tvSelectedLoc?.text = assignedBranchesData.branchName
                        PreferenceManager.getInstance().putString(
                            StaticVariables.DEFAULT_BRANCH_ID,
                            assignedBranchesData.branchId
                        )
                        PreferenceManager.getInstance().putString(
                            StaticVariables.DEFAULT_BRANCH_NAME,
                            assignedBranchesData.branchName
                        )

                        if (!TextUtils.isEmpty(assignedBranchesData.bgImage) && !assignedBranchesData.bgImage.equals(
                                "",
                                true
                            )
                        ) {
                            PreferenceManager.getInstance().putString(
                                "customer_survey_img",
                                assignedBranchesData.bgImage
                            )
                            PreferenceManager.getInstance().putBoolean(
                                "is_location_selects",
                                true
                            )
                            // The download runs in the background, so the is_image_loading
                            // broadcast below goes out before the file exists; downloadfile2 sends
                            // a second broadcast once the file is saved.
                            downloadfile2(
                                assignedBranchesData.bgImage.toString(),
                                "imageDirr",
                                "customDashBgImage.png"
                            )
                            val intent = Intent("customer_dashboard_image_event")
                            intent.putExtra("is_image_loading", true)
                            LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                        } else {
                            PreferenceManager.getInstance().putBoolean(
                                "is_location_selects",
                                false
                            )
                            deleteLogoImage("imageDirr", "customDashBgImage.png")
                        }

                        collapseExpandLayout()
                        expandableClick(locationExpandableLayout!!)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val builder = SpannableStringBuilder("Default Location - " + assignedBranchesData.branchName)
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        19,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        RelativeSizeSpan(1.001f),
                        19,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Shows the list when the filter has matches and the no-location text when it has
                // none.
                override fun onFilterData(status: Boolean) {
                    rvLocation?.visibility =
                        if (status) View.VISIBLE else View.INVISIBLE
                    tvNoLocationFound?.visibility =
                        if (status) View.GONE else View.VISIBLE
                }

            })

        // After the list is wired up, the location panel is toggled and the search watcher is
        // attached.
        rvLocation?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvLocation?.adapter = selectLocationAdapter
        expandableClick(locationExpandableLayout!!)
        addTextWatcher()
    }

    /**
     * Deletes the named file inside the app-private directory; when the file is absent,
     * File.delete simply returns false.
     */
    private fun deleteLogoImage(imageDir: String, customerDashboardLogo: String) {
        val cw =
            ContextWrapper(requireContext())
// path to /data/data/yourapp/app_imageDir
        val directory = cw.getDir(imageDir, Context.MODE_PRIVATE)
        val file: File = File(directory, customerDashboardLogo)
        file.delete()
    }

    /**
     * Downloads on a background thread: Glide's downloadOnly at original size returns a
     * FutureTarget whose get blocks until Glide's cached file is ready. That file is then moved to
     * the private target path, and a customer_dashboard_image_event broadcast announces it. An
     * interrupted or failed download only prints a stack trace.
     */
    private fun downloadfile2(url: String, imageDir: String, customerDashboardLogo: String) {
        val cw =
            ContextWrapper(requireContext())
        val directory = cw.getDir(imageDir, Context.MODE_PRIVATE)
        val myImageFile = File(directory, customerDashboardLogo)
        AsyncTask.execute {
            var futureTarget: FutureTarget<File>? = null
            try {
                futureTarget = Glide.with(this).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)


                val imageFile = futureTarget!!.get()
                if (imageFile != null) {
                    imageFile.renameTo(myImageFile)
                    val intent = Intent("customer_dashboard_image_event")
                    intent.putExtra("message", "This is my message Dialog!")
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                }
                Log.d("customeraaa", "$customerDashboardLogo  Select Default branch Dialog")
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Collapses whichever panels are open; both must already be bound, which initVariables does.
     */
    private fun collapseExpandLayout() {
        if (locationExpandableLayout!!.isExpanded)
            locationExpandableLayout?.collapse()
        if (countryExpandableLayout!!.isExpanded)
            countryExpandableLayout?.collapse()
    }

    /**
     * Toggles the panel through onClickButton first, then reads isExpanded after that toggle to
     * choose between collapse and expand.
     */
    private fun expandableClick(expandableLayout: ExpandableRelativeLayout) {
        onClickButton(expandableLayout)

        if (expandableLayout.isExpanded) {
            expandableLayout.collapse()
        } else if (expandableLayout.isExpanded) {
            expandableLayout.collapse()

        } else {
            expandableLayout.expand()
        }

    }


    /**
     * While the location panel opens, its arrow rotates from 0 to -180 degrees, and back again on
     * close; the search text is cleared both ways, so each opening starts with the full list.
     */
    private fun setExpandableListener() {
        locationExpandableLayout?.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                super.onPreOpen()
                Util.createRotateAnimator(ivLocationIcon, 0f, -180f).start()
                etSearchLocation?.setText("")
            }

            override fun onPreClose() {
                super.onPreClose()
                Util.createRotateAnimator(ivLocationIcon, -180f, 0f).start()
                etSearchLocation?.setText("")
            }
        })
    }

    /**
     * Gives the country panel the same arrow rotation and search reset as the location panel.
     */
    private fun setCountryExpandListener() {
        countryExpandableLayout?.setListener(object : ExpandableLayoutListenerAdapter() {
            override fun onPreOpen() {
                super.onPreOpen()
                Util.createRotateAnimator(ivCountryIcon, 0f, -180f).start()
                etSearchCountry?.setText("")
            }

            override fun onPreClose() {
                super.onPreClose()
                Util.createRotateAnimator(ivCountryIcon, -180f, 0f).start()
                etSearchCountry?.setText("")
            }
        })
    }


    private fun onClickButton(expandableLayout: ExpandableLayout) {
        expandableLayout.toggle()
    }

    /**
     * Filters the location list on every text change, and an empty box filters with "" to restore
     * the full list; the clear button shows only while text is present.
     */
    private fun addTextWatcher() {
        etSearchLocation?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (etSearchLocation?.text.toString().isNotEmpty()) {
                    selectLocationAdapter!!.filter.filter(etSearchLocation?.text.toString())
                } else selectLocationAdapter!!.filter.filter("")
            }

            override fun afterTextChanged(query: Editable) {
                ivLocClearBtn?.visibility = if (!etSearchLocation?.text.toString().equals("", true)) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Follows the same pattern for the country list; countryListAdapter must exist, which holds
     * because this watcher is attached right after the adapter is built.
     */
    private fun addCountryTextWatcher() {
        etSearchCountry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (etSearchCountry?.text.toString().isNotEmpty()) {
                    countryListAdapter!!.filter.filter(etSearchCountry?.text.toString())
                } else countryListAdapter!!.filter.filter("")

            }

            override fun afterTextChanged(query: Editable) {
                ivCountryClearBtn?.visibility = if (!etSearchCountry?.text.toString().equals("", true)) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Builds the country list and its click handler, then toggles the country panel and attaches
     * the search watcher and the expand listener.
     */
    private fun countryListAdapter(countryCodeData: ArrayList<CountryCodeData>) {
        countryListAdapter = CountryListAdapter(countryCodeData, object : OnCountryItemClickListener {
            // Saves the choice as the uppercased country id, a space and the dialling code, so
            // "in" and "+91" are stored as "IN +91". It also stores the raw id for the flag
            // lookup, refreshes the code labels through initDefaultCountryCode, and closes the
            // panel.
            override fun onCountryClick(countryCodeData: CountryCodeData?) {
                PreferenceManager.getInstance()
                    .putString(
                        StaticVariables.DEFAULT_COUNTRY_CODE,
                        countryCodeData?.country_ssid?.uppercase(Locale.getDefault()) + " " + countryCodeData?.country_code
                    )
                PreferenceManager.getInstance().putString(
                    StaticVariables.DEFAULT_COUNTRY_SSID_CODE,
                    countryCodeData?.country_ssid
                )
                initDefaultCountryCode()
                collapseExpandLayout()
                expandableClick(countryExpandableLayout!!)

            }

            override fun onFilterCountryData(status: Boolean) {
                rvCountry?.visibility =
                    if (status) View.VISIBLE else View.INVISIBLE
                tvNoCountryFound?.visibility =
                    if (status) View.GONE else View.VISIBLE
            }

        })

        rvCountry?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvCountry?.adapter = countryListAdapter
        expandableClick(countryExpandableLayout!!)
        addCountryTextWatcher()
        setCountryExpandListener()
    }

    private fun initCustomerDashButton(view: View) {

    }


    private fun registerReceivers() {}

    /**
     * Held so onConfigurationChanged can reach the dialog opened from onClick.
     */
    private var selectDefaultBranchDialog: SelectDefaultBranchDialog? = null
}
