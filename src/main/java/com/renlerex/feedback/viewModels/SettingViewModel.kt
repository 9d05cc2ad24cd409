/*
 * Backs a settings screen: it sends account-info, app-version, help, logout and survey-status
 * requests through repository objects, builds a plain-text report of queued survey submissions,
 * loads a country dial-code list from a JSON asset, and reads and writes setting flags in
 * PreferenceManager. setGenericListeners has to run first, because it stores the three observers
 * and creates the RichMediatorLiveData holders and the exception LiveData that the request methods
 * hand to the repositories. Before that call those fields are null, so the !! uses in hitHelpApi,
 * getHelpApiResult and hitLogoutAPI would throw. Results reach the screen through LiveData
 * getters; the report and the country list are built on background dispatchers and delivered
 * through lazily created MutableLiveData.
 */
package com.renlerex.feedback.viewModels

import Utils.AppLog
import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.CountryCodeData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.AccountInfoTaskModel
import com.renlerex.feedback.repository.GetAccountInfoRepo
import com.renlerex.feedback.repository.GetAppVersionRepo
import com.renlerex.feedback.repository.HelpRepo
import com.renlerex.feedback.repository.LogoutRepo
import com.renlerex.feedback.repository.SurveyStatusUpdateRepo
import com.renlerex.feedback.submit_data.SubmitData
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.UnknownHostException
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.http.client.ClientProtocolException
import org.json.JSONArray

/**
 * Holds one repository instance per request type for the life of the view model, plus the result
 * holders those repositories write into.
 */
class SettingViewModel : ViewModel() {

    private var mSurveyStatusUpdateRepo = SurveyStatusUpdateRepo()
    /**
     * Stays null until initLiveData runs. It is passed as is to the survey status repository, so
     * calling hitSurveyStatusAPI earlier hands that repository a null holder.
     */
    private var mSurveyUpdateLiveData: RichMediatorLiveData<String>? = null

    /**
     * The three observers are read by every RichMediatorLiveData override at the moment that
     * override runs, not when the holder is created. A later setGenericListeners call with new
     * observers is therefore picked up by holders that already exist, and a null stored here
     * throws at the !! when an override is called.
     */
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    /**
     * Replaced with a new instance on every initLiveData call, so an observer attached to the
     * previous instance stops receiving exceptions after setGenericListeners is called again.
     */
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    private var mGetAppVersionLiveData: RichMediatorLiveData<String>? = null
    private var mHelpSuccessLiveData: RichMediatorLiveData<String>? = null
    private var mAccountInfoTaskModelRichMediatorLiveData: RichMediatorLiveData<AccountInfoTaskModel>? =
        null

    private var mGetAccountInfoRepo: GetAccountInfoRepo = GetAccountInfoRepo()
    private var mGetAppVersionRepo: GetAppVersionRepo = GetAppVersionRepo()
    private var mHelpRepo: HelpRepo = HelpRepo()
    private var mLogoutRepo: LogoutRepo = LogoutRepo()

    //ShareSurveyData
    private val mShareSurveyLiveData: MutableLiveData<StringBuilder> by lazy { MutableLiveData() }

    private var mLogoutSuccessLiveData: RichMediatorLiveData<String>? = null

    /**
     * Stores the observers and then builds the holders, in that order, so the holders' overrides
     * can reach the observers.
     */
    fun setGenericListeners(
        errorObserver: Observer<Throwable>?,
        failureObserver: Observer<FailureResponse>?,
        exceptionObserver: Observer<Exception>?
    ) {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        initLiveData()
    }

    private fun initLiveData() {
        // The null checks keep existing holders on repeat calls, so screens that already observe
        // them stay attached.
        if (mSurveyUpdateLiveData == null) {
            mSurveyUpdateLiveData =
                object : RichMediatorLiveData<String>() {
                    override fun getFailureObserver(): Observer<FailureResponse> {
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): Observer<Exception> {
                        return mExceptionObserver!!
                    }
                }
        }
        if (mHelpSuccessLiveData == null) {
            mHelpSuccessLiveData =
                object : RichMediatorLiveData<String>() {
                    override fun getFailureObserver(): Observer<FailureResponse> {
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): Observer<Exception> {
                        return mExceptionObserver!!
                    }
                }
        }
        if (mGetAppVersionLiveData == null) {
            mGetAppVersionLiveData =
                object : RichMediatorLiveData<String>() {
                    override fun getFailureObserver(): Observer<FailureResponse> {
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): Observer<Exception> {
                        return mExceptionObserver!!
                    }
                }
        }

        if (mAccountInfoTaskModelRichMediatorLiveData == null) {
            mAccountInfoTaskModelRichMediatorLiveData =
                object : RichMediatorLiveData<AccountInfoTaskModel>() {
                    override fun getFailureObserver(): Observer<FailureResponse> {
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): Observer<Exception> {
                        return mExceptionObserver!!
                    }
                }
        }

        if (mLogoutSuccessLiveData == null) {
            mLogoutSuccessLiveData =
                object : RichMediatorLiveData<String>() {
                    override fun getFailureObserver(): Observer<FailureResponse> {
                        return mFailureObserver!!
                    }

                    override fun getErrorObserver(): Observer<Throwable> {
                        return mErrorObserver!!
                    }

                    override fun getExceptionObserver(): Observer<Exception> {
                        return mExceptionObserver!!
                    }

                }
        }

        // Unlike the holders above, this is recreated without a null check on each call.
        mExceptionLiveData = MutableLiveData()
    }

    /**
     * Private; it is reached only through the public one-argument overload, which passes empty
     * branch and survey IDs.
     */
    private fun hitSurveyStatusAPI(status: String?, branchID: String, surveyID: String) {
        mSurveyStatusUpdateRepo.hitSurveyStatusAPI(
            mSurveyUpdateLiveData,
            mExceptionLiveData,
            status,
            branchID,
            surveyID
        )
    }

    //GetAccountInfo
    fun hitGetAccountInfoApi(params: HashMap<String, String>?, action: String?) {
        // Passes false and null as the last two repository arguments on every call from this
        // class.
        mGetAccountInfoRepo.hitGetAccountInfoApi(
            mAccountInfoTaskModelRichMediatorLiveData,
            params, mExceptionLiveData,
            action,
            false, null
        )
    }

    //hitAppVersionApi
    fun hitAppVersionApi(params: HashMap<String, String>?) {
        mGetAppVersionRepo.hitAppVersionApi(mGetAppVersionLiveData, params, mExceptionLiveData)
    }


    /**
     * Returns null if setGenericListeners has not been called yet.
     */
    fun getAccountInfoResult(): LiveData<AccountInfoTaskModel>? = mAccountInfoTaskModelRichMediatorLiveData

    fun getAppVersionResult(): LiveData<String>? = mGetAppVersionLiveData

    /**
     * The annotation stops a wildcard type from appearing in the Java signature, so Java callers
     * see plain LiveData<Exception>.
     */
    fun getExceptionLiveData(): @JvmSuppressWildcards LiveData<Exception>? {
        return mExceptionLiveData
    }

    //share Survey Data
    fun getShareSurveyTask(dataArrayList: List<SubmitData?>, resolution: String) {
        // One builder collects the entries for the whole list, and that same builder object is
        // what gets posted at the end.
        val surveyData = StringBuilder()
        // The handler is built on the calling thread and then used inside the coroutine for the
        // survey-name lookups.
        val submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(
            MyApplication.getInstance().applicationContext
        )

        // Runs on Dispatchers.Default, which is off the main thread, so the result is delivered
        // with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.Default) {
            for (i in dataArrayList.indices) {
                // When the survey ID is empty, the name is left blank and the database lookup is
                // skipped.
                val surveyName: String =
                    if (!TextUtils.isEmpty(dataArrayList[i]?.surveyID))
                        submitCacheDataBaseHandler.getSurveyData(dataArrayList[i]?.surveyID).surveyName
                    else
                        ""
                surveyData.append("Survey Name  = $surveyName")
                surveyData.append("\n")
                surveyData.append("\n")
                // This field uses !! while the others use ?., so a null element in the list throws
                // here, while null fields elsewhere print as the text null.
                surveyData.append("Data = " + dataArrayList[i]!!.getData())
                surveyData.append("\n")
                surveyData.append("Keyword = FeedbackSubmit")
                surveyData.append("\n")
                surveyData.append("Token = " + dataArrayList[i]?.token)
                surveyData.append("\n")
                surveyData.append("BranchId = " + dataArrayList[i]?.branchId)
                surveyData.append("\n")
                surveyData.append("BrandId = " + dataArrayList[i]?.brandId)
                surveyData.append("\n")
                surveyData.append("CompanyId = " + dataArrayList[i]?.companyId)
                surveyData.append("\n")
                surveyData.append("LoginUserId = " + dataArrayList[i]?.loginUserId)
                surveyData.append("\n")
                surveyData.append("MaxWeightValue = " + dataArrayList[i]?.maxWeightValue)
                surveyData.append("\n")
                surveyData.append("UniqueDeviceId = " + dataArrayList[i]?.uniqueDeviceId)
                surveyData.append("\n")
                surveyData.append("timeZone = " + dataArrayList[i]?.timeZone)
                surveyData.append("\n")
                surveyData.append("SurveyID = " + dataArrayList[i]?.surveyID)
                surveyData.append("\n")
                surveyData.append("OnSubmitDateTime = " + dataArrayList[i]?.onSubmitDateTime)
                surveyData.append("\n")
                surveyData.append("StartTimeFeedBack = " + dataArrayList[i]?.startTimeFeedBack)
                surveyData.append("\n")
                surveyData.append("StartTimeFeedBackFormFill = " + dataArrayList[i]?.startTimeFeedBackFormFill)
                surveyData.append("\n")
                // The device-level fields from here on do not depend on the entry, so they are
                // repeated with the same values in every entry.
                surveyData.append("UniqueID = " + Util.getDeviceId().toString().trim())
                surveyData.append("\n")
                // The preference lookup is wrapped so that an exception still produces the line,
                // with the fallback text not available.
                try {
                    surveyData.append(
                        "DevicetblId = " + PreferenceManager.getInstance().getString(
                            "DevicetblId", "not available"
                        )
                    )
                    surveyData.append("\n")
                } catch (e: Exception) {
                    e.printStackTrace()
                    surveyData.append("DevicetblId = not available")
                    surveyData.append("\n")
                }

                surveyData.append("BatteryLevel = " + Util.batteryLevel())
                surveyData.append("\n")
                surveyData.append("IsChargerPluggedIn = " + Util.IsChargerPluggedIn())
                surveyData.append("\n")
                surveyData.append("SyncType = Manual")
                surveyData.append("\n")
                surveyData.append("DeviceName = " + Build.MODEL.trim())
                surveyData.append("\n")
                surveyData.append("DeviceSerialNumber = " + UtilityFunctions.getDeviceSerial())
                surveyData.append("\n")
                surveyData.append("DeviceIMEI = " + UtilityFunctions.getDeviceEMIE())
                surveyData.append("\n")
                surveyData.append("DeviceOSVersion = " + Build.VERSION.RELEASE.trim())
                surveyData.append("\n")
                surveyData.append("DeviceModel = " + Build.MODEL.trim())
                surveyData.append("\n")
                surveyData.append("DeviceBrand = " + Build.BRAND.trim())
                surveyData.append("\n")

                // Coordinates are written as fixed zeros and the location is left blank for every
                // entry.
                surveyData.append("Latitude = 0.0")
                surveyData.append("\n")
                surveyData.append("Longitude = 0.0")
                surveyData.append("\n")
                surveyData.append("LocationOfDevice = ")
                surveyData.append("\n")
                surveyData.append("AppVersion = " + Util.getAppVersionName().trim())
                surveyData.append("\n")
                surveyData.append("AppVersionCode = " + Util.getAppVersionCode().trim())
                surveyData.append("\n")
                surveyData.append("DeviceType = Android")
                surveyData.append("\n")
                surveyData.append("NetworkType = " + Util.get_network())
                surveyData.append("\n")
                surveyData.append("IpAddress = " + Util.getLocalIpAddress())
                surveyData.append("\n")
                surveyData.append("DevicePlatform = Android")
                surveyData.append("\n")
                // The category depends only on the screen_type string resource: exactly "Android"
                // gives Mobile, and any other value gives Tablet.
                if (MyApplication.getInstance().applicationContext
                        .getResources().getString(R.string.screen_type) == "Android"
                ) {
                    surveyData.append("Devicecategory = Mobile")
                } else {
                    surveyData.append("Devicecategory = Tablet")
                }

                surveyData.append("\n")
                surveyData.append("Device Resolution = $resolution")

                surveyData.append("\n")
                // By this point the builder always holds text, so only the index test decides.
                // With three entries, the separator follows entries 0 and 1 but not entry 2.
                if (!TextUtils.isEmpty(surveyData) && i != dataArrayList.size - 1) {
                    surveyData.append("\n")
                    surveyData.append("\n")
                    surveyData.append("\n")
                    surveyData.append("--------------------------------------------------------------------")
                    surveyData.append("\n")
                    surveyData.append("\n")
                }
            }
            // An empty input list posts an empty builder.
            mShareSurveyLiveData.postValue(surveyData)
        }
    }

    fun getShareSurveyResult(): LiveData<StringBuilder> {
        return mShareSurveyLiveData
    }

    /**
     * The token comes from preferences with a null default, so the map may carry a null value
     * under token.
     */
    fun hitHelpApi(type: Int) {
        val mParams = HashMap<String, String>()
        mParams["token"] = PreferenceManager.getInstance()
            .getString(StaticVariables.TOKEN, null)
        try {

            // Name-resolution and connection failures are turned into one readable message. Any
            // other exception, including a NullPointerException from !! before
            // setGenericListeners, goes to the exception LiveData, and the ?. makes that a no-op
            // while the LiveData is still null. setValue asserts the main thread, so this method
            // has to be called from it.
            mHelpRepo.hitHelpApi(mHelpSuccessLiveData!!, mParams, type, mExceptionLiveData!!)
        } catch (exception: UnknownHostException) {
            exception.printStackTrace()
            mExceptionLiveData?.setValue(Exception("You seem to be connected to a network, but there is no or low internet connectivity."))
        } catch (exception: ConnectException) {
            exception.printStackTrace()
            mExceptionLiveData?.setValue(Exception("You seem to be connected to a network, but there is no or low internet connectivity."))
        } catch (exception: Exception) {
            mExceptionLiveData?.setValue(exception)
        }

    }

    /**
     * Throws a NullPointerException if it is called before setGenericListeners has created the
     * holder.
     */
    fun getHelpApiResult(): LiveData<String> = mHelpSuccessLiveData!!


    /**
     * Returns an empty string if reading the preference throws. The caller compares the value
     * against the on and off strings written by changeDimscreenOn and changeDimscreenOff.
     */
    fun checkDimScreen(): String {
        var isDimScreenMode: String? = ""
        try {
            isDimScreenMode = PreferenceManager.getInstance().getString(
                StaticVariables.DIM_SCREEN, ""
            )
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }

        return isDimScreenMode!!
    }

    /**
     * Reads the file one byte at a time and widens each byte to a char, so a byte 0x41 becomes
     * 'A'. Any exception returns null, and the finally block closes the stream whether or not the
     * read succeeded.
     */
    fun getData(myFile: File): String? {
        var fIn: FileInputStream? = null
        return try {
            fIn = FileInputStream(myFile)
            val buffer = StringBuffer()
            var n: Int
            while (fIn.read().also { n = it } != -1) {
                buffer.append(n.toChar())
            }
            buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            if (fIn != null) {
                try {
                    fIn.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
    }




    //For Preferences Settings
    fun changeAutoSyncOff() {
        // The auto-sync state is stored as the string on or off under auto_sync_state, not as a
        // boolean.
        PreferenceManager.getInstance().putString("auto_sync_state", "off")

    }

    fun changeAutoSyncOn() {
        PreferenceManager.getInstance().putString("auto_sync_state", "on")
    }

    /**
     * Overwrites the stored app_url with whatever string is passed, with no checking.
     */
    fun putServerNameInPref( server:String){
        PreferenceManager.getInstance().putString("app_url", server)
    }

    /**
     * Customer mode is kept as the boolean dashboard_view, where false means off.
     */
    fun setCustomerModeOff() {
        PreferenceManager.getInstance()
            .putBoolean("dashboard_view", false)
    }

    fun setCustomerModeON() {
        PreferenceManager.getInstance()
            .putBoolean("dashboard_view", true)
    }

    /**
     * The request is sent only when a LoginUser_Id is stored; otherwise the call does nothing and
     * nothing is reported.
     */
    fun hitSurveyStatusAPI(status: String?){
        if (PreferenceManager.getInstance().getString(
                "LoginUser_Id",  null ) != null) {
            hitSurveyStatusAPI(status, "", "")
        }
    }

    /**
     * Clears and refills the caller's own map, so the caller sees the new contents afterwards. Any
     * of the three stored values may be null if it is missing from preferences.
     */
    fun checkAccountInfoButtonClick(action:String, mParametersHash:HashMap<String, String>){
             mParametersHash.clear()
            mParametersHash[Constant.KEYWORD] = "AccountInfo"
            mParametersHash[Constant.USER_ID] = PreferenceManager.getInstance().getString(
                "LoginUser_Id",
                 null)
            mParametersHash[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString(
                "Company_Id",
                null)
            mParametersHash[Constant.TOKEN] = PreferenceManager.getInstance().getString(
                StaticVariables.TOKEN,
                 null)
            hitGetAccountInfoApi(mParametersHash, action)
    }

    /**
     * Returns an empty string when reading the stored default country code throws.
     */
    fun initDefaultCountryCode():String {
        var countryCodeDefault = ""
        try {
            countryCodeDefault = PreferenceManager.getInstance().getString(
                StaticVariables.DEFAULT_COUNTRY_CODE, ""
            )!!
        } catch (e: Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }

        return countryCodeDefault
    }


    //For Preferences Settings
    fun changeDimscreenOff(){
        // Dim screen uses the same on and off strings that checkDimScreen returns.
        PreferenceManager.getInstance().putString(
            StaticVariables.DIM_SCREEN, "off"
        )
    }


    fun changeDimscreenOn(){
        PreferenceManager.getInstance().putString(
            StaticVariables.DIM_SCREEN, "on"
        )
    }

    /**
     * Test mode is stored as the string on or off under StaticVariables.TEST_MODE.
     */
    fun changeTestModeOff(){
        PreferenceManager.getInstance().putString(StaticVariables.TEST_MODE, "off")
    }

    fun changeTestModeOn(){
        PreferenceManager.getInstance().putString(StaticVariables.TEST_MODE, "on")
    }

    /**
     * Kiosk lock is stored as the boolean pref_kiosk_mode.
     */
    fun changeKioskLockOff(){
        PreferenceManager.getInstance().putBoolean("pref_kiosk_mode", false)
    }

    fun changeKioskLockON(){
        PreferenceManager.getInstance().putBoolean("pref_kiosk_mode", true)
    }

    //countryCodeLiveData
    val mCountryCodeLiveData: MutableLiveData<ArrayList<CountryCodeData>> by lazy { MutableLiveData() }
    /**
     * Reading and parsing run on Dispatchers.IO, and the result is assigned with .value back on
     * Dispatchers.Main, which is where setValue has to be called.
     */
    fun parseCountryCodeList(){
        viewModelScope.launch(Dispatchers.Main) {
            val mFinalDataList = withContext(Dispatchers.IO){
                // The asset name is built by plain concatenation: a lang_code of xx would open
                // json_phone_codexx.json. If loading fails, this stays empty or becomes null and
                // is passed on to parseJson.
                var jsonString: String? = ""
                try {
                    jsonString =
                        loadJSONFromAsset(
                            "json_phone_code" + MyApplication.getInstance()
                                .getResources().getString(R.string.lang_code) + ".json"
                        )

                } catch (e: ClientProtocolException) {
                    e.printStackTrace()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                // The cast holds because parseJson always builds an ArrayList.
                parseJson(jsonString) as ArrayList<CountryCodeData>
            }
            mCountryCodeLiveData.value = mFinalDataList
        }
    }

    /**
     * Declared internal, so only code in the same module can read it.
     */
    internal fun getCountryDataResponse(): LiveData<ArrayList<CountryCodeData>> = mCountryCodeLiveData


    /**
     * Each array element has to have the keys name, dial_code and code, which are passed to
     * CountryCodeData in that order. Any exception stops the loop, so the list keeps the entries
     * parsed before the failure, or stays empty for missing or unreadable text.
     */
    private fun parseJson(json: String?): List<CountryCodeData> {
        val finalCountryDataList: MutableList<CountryCodeData> = ArrayList()
        try {
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val countryDataItem = CountryCodeData(
                    jsonObject.getString("name"),
                    jsonObject.getString("dial_code"),
                    jsonObject.getString("code")
                )
                finalCountryDataList.add(countryDataItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return finalCountryDataList
    }


    /**
     * Although it declares these exceptions, an IOException is caught inside and turned into a
     * null return. A null fileName throws a NullPointerException at !!, and that one is not caught
     * here.
     */
    @Throws(ClientProtocolException::class, IOException::class)
    fun loadJSONFromAsset(fileName: String?): String? {
        return try {
            val `is`: InputStream =
                MyApplication.getInstance().getApplicationContext().getAssets().open(fileName!!)
            // Allocates a buffer the size that available() reports, fills it with a single read,
            // closes the stream, and decodes the bytes as UTF-8.
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val json = String(buffer, Charset.forName("UTF-8"))
            json
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }


    //Logout Api
    fun hitLogoutAPI(){
        // Like hitHelpApi, it sends the stored token, which may be null, under the token key.
        val parameters = HashMap<String, String>()
        parameters[Constant.KEYWORD] = "Logout"
        parameters["token"] = PreferenceManager.getInstance()
            .getString(StaticVariables.TOKEN,  null)
        // Network exceptions are only printed and all other exceptions are dropped, so the outcome
        // reaches the screen only through the holders passed to the repository.
        try {
            mLogoutRepo.hitLogoutRepo(
                mLogoutSuccessLiveData!!, parameters,
                mExceptionLiveData!!
            )
        } catch (exception: UnknownHostException) {
            exception.printStackTrace()
        } catch (exception: ConnectException) {
            exception.printStackTrace()
        } catch (exception: java.lang.Exception) {
        }
    }
}
