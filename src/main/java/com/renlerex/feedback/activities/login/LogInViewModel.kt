/*
 * Holds the login screen's LiveData and forwards login calls to LogInRepo, plus helpers that build
 * device parameters, choose the default API host and wipe saved session preferences. Callers must
 * call setGenericListeners first: it stores the three observers and creates the LiveData that
 * hitLogInApI and the getters hand out. The repo receives all four LiveData objects and reports
 * success, failure, exceptions and survey image downloads through them.
 */
package com.renlerex.feedback.activities.login

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import java.util.TimeZone
import okhttp3.ResponseBody

class LogInViewModel : ViewModel() {

    private val logInRepo: LogInRepo = LogInRepo()
    /**
     * Created once and kept across setGenericListeners calls; its observer getters read the fields
     * below at the moment they are asked.
     */
    private var mLoginLiveData: RichMediatorLiveData<ResponseBody>? = null
    private var mFailureObserver:Observer<FailureResponse>? =null
    private var mErrorObserver:Observer<Throwable>? =null
    private var mExceptionObserver:Observer<Exception>? =null
    /**
     * Null until setGenericListeners runs, so the getters below return null before then.
     */
    private var mFailureLiveDataResponse: MutableLiveData<FailureLiveDataResponse>? = null
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    private var mDownLoadSurveyImageLiveData: MutableLiveData<SurveyImageModel>?=null




    fun setGenericListeners(errorObserver: Observer<Throwable>?,failureObserver:Observer<FailureResponse>?,exceptionObserver: androidx.lifecycle.Observer<Exception>?)
    {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        // Must run after the assignments, since the mediator's observer getters return these
        // fields.
        initLiveData()
    }



    private fun initLiveData() {
        // The guard keeps one mediator per ViewModel, but the other three LiveData below are
        // replaced on every call, so observers attached to earlier instances stop receiving
        // values.
        if (mLoginLiveData == null) {

            mLoginLiveData =
                object : RichMediatorLiveData<ResponseBody>() {

                    override fun getFailureObserver(): androidx.lifecycle.Observer<FailureResponse> {
                        // Throws NullPointerException if setGenericListeners was given a null
                        // observer and the mediator asks for it.
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): androidx.lifecycle.Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): androidx.lifecycle.Observer<Exception> {
                        return mExceptionObserver!!
                    }

                }
        }
        mFailureLiveDataResponse = MutableLiveData<FailureLiveDataResponse>()
        mExceptionLiveData = MutableLiveData<Exception>()
        mDownLoadSurveyImageLiveData=MutableLiveData<SurveyImageModel>()

    }


    fun hitLogInApI(params:HashMap<String,String>) {
        // Throws NullPointerException when called before setGenericListeners, because
        // mLoginLiveData is still null.
        logInRepo.hitLoginApi(mLoginLiveData!!,params,mFailureLiveDataResponse,mExceptionLiveData,mDownLoadSurveyImageLiveData)
    }

    fun getFailureResult(): LiveData<FailureLiveDataResponse>? {
        return mFailureLiveDataResponse as LiveData<FailureLiveDataResponse>?
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData as LiveData<Exception>?
    }


    /**
     * The cast only widens the type; the same MutableLiveData instance is returned, or null before
     * setGenericListeners.
     */
    fun getDownLoadSurveyCallback(): LiveData<SurveyImageModel?>? {
        return mDownLoadSurveyImageLiveData as LiveData<SurveyImageModel?>?
    }


    fun initApiURL() {

        // Compares the stored API URL with a hard-coded regional address to pick which host
        // constant serves as the default for the app_url lookup; a lookup failure is only logged.
        if (PreferenceManager.getInstance().getString(StaticVariables.API_URL).equals("https://eu.survey-vendor.example"))
        {
            try {
                PreferenceManager.getInstance().getString("app_url", StaticVariables.APISERVERHOSTEN)
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
                StaticVariables.APISERVERHOSTEN = StaticVariables.APISERVERHOSTEN
            }
        }
        else {
            try {
                PreferenceManager.getInstance()
                    .getString("app_url", StaticVariables.APISERVERHOST)

            } catch (e: java.lang.Exception) {
                AppLog.log(true, e.message ?: e.toString())
                StaticVariables.APISERVERHOST = StaticVariables.APISERVERHOST
            }
        }
    }

    internal fun addDeviceInfo(parametersHash: HashMap<String, String>) {
        // Every key is overwritten on each call; the rooted flag is always sent as 0.
        parametersHash[Constant.IS_ROOTED] = "0"
        parametersHash[Constant.DEVICE_SERIAL_NUMBER] = UtilityFunctions.getDeviceSerial()
        parametersHash[Constant.DEVICE_IMEI] = UtilityFunctions.getDeviceEMIE()
        parametersHash[Constant.DEVICE_OS_VERSION] = Build.VERSION.RELEASE
        parametersHash[Constant.DEVICE_NAME] = Build.MODEL
        // Name and model both carry Build.MODEL.
        parametersHash[Constant.DEVICE_MODEL] = Build.MODEL
        parametersHash[Constant.DEVICE_BRAND] = Build.BRAND
        parametersHash[Constant.DEVICE_TYPE] = Constant.ANDROID
        parametersHash[Constant.DEVICE_OS] = Constant.ANDROID
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters, e.g.
        // " 1.2.0\n" becomes "1.2.0".
        parametersHash[Constant.LOGIN_TIME] = UtilityFunctions.getCurrentDateTime().trim { it <= ' ' }
        parametersHash[Constant.TIME_ZONE] = TimeZone.getDefault().id
        parametersHash[Constant.APP_VERSION] = Util.getAppVersionName().trim { it <= ' ' }
        parametersHash[Constant.APP_VERSION_CODE] = Util.getAppVersionCode().trim { it <= ' ' }
        // Battery level and charger state come from Util as strings.
        parametersHash[Constant.BATTERY_LEVEL] = Util.batteryLevel()
        parametersHash[Constant.IS_CHARGER_PLUGGED_IN] = Util.IsChargerPluggedIn()

        // The screen_type string resource decides the category: equal to Constant.ANDROID gives
        // MOBILE, any other value gives TABLET.
        parametersHash[Constant.DEVICE_CATEGORY] =
            if (MyApplication.getInstance().resources.getString(R.string.screen_type) == Constant.ANDROID) Constant.MOBILE else Constant.TABLET

    }


    /**
     * Removes the saved session, selection, plan, trial and kiosk preferences one key at a time.
     */
    internal fun clearLoginCredentials() {

        // One try covers all removals, so the first exception skips every later key and is only
        // printed.
        try {

            PreferenceManager.getInstance().remove("Token")
            PreferenceManager.getInstance().remove("Branch_Id")
            PreferenceManager.getInstance().remove("UserName")
            PreferenceManager.getInstance().remove("branch_name")
            PreferenceManager.getInstance().remove("brand_name")
            PreferenceManager.getInstance().remove(StaticVariables.BRANCH_LIST_INDEX)
            PreferenceManager.getInstance().remove(StaticVariables.BRAND_LIST_INDEX)
            PreferenceManager.getInstance().remove(StaticVariables.SURVEY_LIST_INDEX)
            PreferenceManager.getInstance().remove("SurveyId")
            PreferenceManager.getInstance().remove("Brand_Id")
            PreferenceManager.getInstance().remove("brand_name")
            PreferenceManager.getInstance().remove("SurveyName")
            PreferenceManager.getInstance().remove(StaticVariables.REMAINING_RESPONSES)
            PreferenceManager.getInstance().remove(StaticVariables.UPGRADEPLANURL)
            PreferenceManager.getInstance().remove(StaticVariables.PURCHASEEXTRA_SERVEYSURL)
            PreferenceManager.getInstance().remove(StaticVariables.RENEW_URL)

            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_CODE)
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_SSID_CODE)

            PreferenceManager.getInstance().remove(StaticVariables.ISEXPIRE)
            PreferenceManager.getInstance().remove(StaticVariables.ISTRIAL)

            PreferenceManager.getInstance().remove("DevicetblId")

            PreferenceManager.getInstance()
                .remove("pref_kiosk_mode")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
