/*
 * Sends the login request and turns a successful JSON reply into saved app state: session and
 * account values go into PreferenceManager, dashboard images go to private storage, and the
 * assigned surveys are cached in the local database. Each hitLoginApi call first clears device log
 * rows that have no session id, then enqueues the request. The reply is sent back to the caller
 * through the LiveData objects it passed in. Images are fetched on a worker thread by
 * downloadfile2 and removed by deleteLogoImage. Both use the directory and file names chosen in
 * the success branch.
 */
package com.renlerex.feedback.activities.login

import Utils.StaticVariables
import Utils.Util

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.SurveyData
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import com.galtatia.zfsdk.ZFSurvey

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the credentials of the current login attempt between the request and its asynchronous
 * callback, so one instance should not run two logins at once.
 */
class LogInRepo {
    /**
     * Set again each time the database is used, and closed right after each use, so no connection
     * stays open between steps.
     */
    private var submitCacheDataBaseHandler: SubmitCacheDataBaseHandler? = null

    /**
     * Holds the server's Message text for the survey image model. Only the success branch sets it,
     * and only when at least one survey has an image.
     */
    private var message: String? = null

    /**
     * Taken from the EmailAddress parameter and saved as UserEmail once login succeeds.
     */
    private var userName: String? = null

    /**
     * Kept only until success, when its hash from Util.passwordHash is saved in its place.
     */
    private var password: String? = null

    /**
     * Saved as CompanyName in the success branch. A non-empty BranchList later overwrites that
     * value.
     */
    private var companyDomain: String? = null


    /**
     * Each LiveData argument may be null, and only the non-null ones receive results. liveData
     * gets the raw body after every onSuccess, whatever the parse outcome. The other three get
     * success data, failure codes or exceptions. Any JSONException stops the remaining steps, but
     * preference values already written stay in place.
     */
    fun hitLoginApi(liveData: RichMediatorLiveData<ResponseBody>, params: HashMap<String, String>?,
        mFailureLiveDataResponse: MutableLiveData<FailureLiveDataResponse>?,
        exceptionLiveData: MutableLiveData<Exception>?,
        mDownloadSurvetImageLiveData: MutableLiveData<SurveyImageModel>?) {


        // Both credentials are read before the call is enqueued, because the callback runs later
        // and reads them from the fields.
        userName = params?.get("EmailAddress")

        password = params?.get("Password")
        // Clears device log rows that have no session id before the new session starts. The
        // handler is closed at once, and a new one is opened later for the survey insert.
        submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
        submitCacheDataBaseHandler!!.deleteRecordsWithNoSessionIdInDeviceLogData()
        submitCacheDataBaseHandler!!.close()

        // Only one of onSuccess, onFailure or onError is expected per request. onFailure and
        // onError report only through exceptionLiveData.
        DataManager.getInstance().hitLoginApi(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(logInResponse: ResponseBody) {
                try {
                    // A body that is not valid JSON throws here. The catch below then sends the
                    // error to exceptionLiveData.
                    val loginResponse = JSONObject(logInResponse.string())
                    println("Result : " + logInResponse.string())

                    // The check ignores case, so "SUCCESS" also counts. Any value other than
                    // Success or Fail falls through, and only liveData is updated.
                    if (loginResponse.getString("Message").equals("Success", ignoreCase = true)) {

                        // getString throws when the key is missing, so Token, UserName, UserType
                        // and LoginUserId are required. Fields guarded by has() are optional.
                        PreferenceManager.getInstance().putString("Token", loginResponse.getString("Token"))

                        // getBoolean accepts a JSON boolean or the strings "true" and "false" in
                        // any case. Any other value throws and ends processing.
                        if (loginResponse.has("HideRenlerexBranding")) {
                            PreferenceManager.getInstance().putBoolean("HideRenlerexBranding", loginResponse.getBoolean("HideRenlerexBranding"))
                        }
                        PreferenceManager.getInstance().putString("UserName", loginResponse.getString("UserName"))
                        PreferenceManager.getInstance().putString("User_Type", loginResponse.getString("UserType"))
                        // When the reply has no UserRole, the role is saved as "1", so a role from
                        // an earlier session is never left in place.
                        if (loginResponse.has("UserRole")) {
                            PreferenceManager.getInstance().putString("UserRole", loginResponse.getString("UserRole"))
                        } else {
                            PreferenceManager.getInstance().putString("UserRole", "1")
                        }
                        // Mongo ids default to an empty string when missing, which clears values
                        // left by an earlier account.
                        if (loginResponse.has("loggedInUserMongoId")) {
                            PreferenceManager.getInstance().putString(StaticVariables.USER_LOG_IN_MONGO_ID, loginResponse.getString("loggedInUserMongoId"))
                        } else {
                            PreferenceManager.getInstance().putString(StaticVariables.USER_LOG_IN_MONGO_ID, "")
                        }
                        if (loginResponse.has("companyMongoId")) {
                            PreferenceManager.getInstance().putString(StaticVariables.COMPANY_MONGO_ID, loginResponse.getString("companyMongoId"))
                        } else {
                            PreferenceManager.getInstance().putString(StaticVariables.COMPANY_MONGO_ID, "")
                        }
                        PreferenceManager.getInstance().putString("LoginUser_Id", loginResponse.getString("LoginUserId"))

                        // These subscription fields are written only when present. When absent,
                        // the value from an earlier login is kept.
                        if (loginResponse.has("remainingResponses")) {
                            PreferenceManager.getInstance().putString(StaticVariables.REMAINING_RESPONSES, loginResponse.getString("remainingResponses"))
                        }
                        if (loginResponse.has("upgradePlanUrl")) {
                            PreferenceManager.getInstance().putString(StaticVariables.UPGRADEPLANURL, loginResponse.getString("upgradePlanUrl"))
                        }
                        if (loginResponse.has("purchaseExtraServeysUrl")) {
                            PreferenceManager.getInstance().putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, loginResponse.getString("purchaseExtraServeysUrl"))
                        }
                        if (loginResponse.has("renewUrl")) {
                            PreferenceManager.getInstance().putString(StaticVariables.RENEW_URL, loginResponse.getString("renewUrl"))
                        }
                        if (loginResponse.has("defaultCountryCode")) {
                            PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_COUNTRY_CODE, loginResponse.getString("defaultCountryCode"))
                        }
                        if (loginResponse.has("isExpire")) {
                            PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, loginResponse.getString("isExpire"))
                        }
                        if (loginResponse.has("NextRenewalOn")) {
                            PreferenceManager.getInstance().putString(StaticVariables.NEXTRENEWAL, loginResponse.getString("NextRenewalOn"))
                        }
                        if (loginResponse.has("isTrial")) {
                            PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL, loginResponse.getString("isTrial"))
                        }
                        if (loginResponse.has("numberOfDaysLeft")) {
                            PreferenceManager.getInstance().putString(StaticVariables.NUMBER_OF_DAYSLEFT, loginResponse.getString("numberOfDaysLeft"))
                        }
                        if (loginResponse.has("subscriptionPlan")) {
                            PreferenceManager.getInstance().putString(StaticVariables.SUBSCRIPTION_PLAN, loginResponse.getString("subscriptionPlan"))
                        }
                        if (loginResponse.has("subscriptionPeriod")) {
                            PreferenceManager.getInstance().putString(StaticVariables.SUBSCRIPTION_PERIOD, loginResponse.getString("subscriptionPeriod"))
                        }
                        if (loginResponse.has("IsOwner")) {
                            PreferenceManager.getInstance().putBoolean(StaticVariables.IS_OWNER, loginResponse.getBoolean("IsOwner"))
                        }
                        // An empty string leaves dashboard_view as it was. "1" sets it to true,
                        // and any other value, such as "0", sets it to false.
                        if (loginResponse.has("DefaultCustomerDashboard")) {
                            if (!loginResponse.getString("DefaultCustomerDashboard").equals("", ignoreCase = true)) {
                                if (loginResponse.getString("DefaultCustomerDashboard") == "1") {
                                    PreferenceManager.getInstance().putBoolean("dashboard_view", true)
                                } else {
                                    PreferenceManager.getInstance().putBoolean("dashboard_view", false)
                                }
                            }
                        }
                        // UserEmail is read back further down when the user info map is built for
                        // the survey SDK.
                        PreferenceManager.getInstance().putString("UserEmail", userName)
                        PreferenceManager.getInstance().putString("CompanyName", companyDomain)

                        // Only the hash is saved, never the plain password.
                        PreferenceManager.getInstance().putString("Password", Util.passwordHash(password))

                        // Without IsSurveyExist the flag is saved as "0", so a stale "1" cannot
                        // survive a new login.
                        if (loginResponse.has("IsSurveyExist")) {
                            PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, loginResponse.getString("IsSurveyExist").toString())
                        } else {
                            PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, "0")
                        }
                        if (loginResponse.has("isOldApplication")) {
                            val isOldApplication = loginResponse.getBoolean("isOldApplication")
                            PreferenceManager.getInstance().putBoolean("isOldApplication", isOldApplication)
                        }
                        if (loginResponse.has("allowCustomerModeAppSetting")) {
                            PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", loginResponse.getString("allowCustomerModeAppSetting").toString())
                        } else {
                            PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", "0")
                        }
                        // The settings object is saved whole as a string and then read field by
                        // field. getJSONObject throws if the value is not an object.
                        if (loginResponse.has("customerDashboardSettings")) {
                            PreferenceManager.getInstance().putString("customerDashboardSettings", loginResponse.getString("customerDashboardSettings").toString())
                            val customerDashboardSettingobject = loginResponse.getJSONObject("customerDashboardSettings")
                            // A non-empty logo URL sets is_image_available and starts a background
                            // download. A missing or empty one deletes any saved logo and clears
                            // the flag.
                            if (customerDashboardSettingobject.has("customerDashLogo") && !customerDashboardSettingobject.getString("customerDashLogo").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putBoolean("is_image_available", true)
                                downloadfile2(customerDashboardSettingobject.getString("customerDashLogo"), "imageDir", "customerDashboardLogo.png")
                            } else {
                                deleteLogoImage("imageDir", "customerDashboardLogo.png")
                                PreferenceManager.getInstance().putBoolean("is_image_available", false)
                            }

                            //DownloadCustomerDashBg
                            if (customerDashboardSettingobject.has("customDashBgImage") && !customerDashboardSettingobject.getString("customDashBgImage").equals("", ignoreCase = true)) {
                                // The old background file is deleted before the new download
                                // starts, so until the download finishes no file exists at that
                                // path.
                                deleteLogoImage("imageDirr", "customDashBgImage.png")
                                downloadfile2(customerDashboardSettingobject.getString("customDashBgImage"), "imageDirr", "customDashBgImage.png")
                            } else {
                                deleteLogoImage("imageDirr", "customDashBgImage.png")
                            }


                            // Empty style values are skipped, so an earlier non-empty value of
                            // each key is kept.
                            if (customerDashboardSettingobject.has("customerDashTitleText") && !customerDashboardSettingobject.getString("customerDashTitleText").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashTitleText", customerDashboardSettingobject.getString("customerDashTitleText"))
                            }
                            if (customerDashboardSettingobject.has("customerDashTitleTextColor") && !customerDashboardSettingobject.getString("customerDashTitleTextColor").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashTitleTextColor", customerDashboardSettingobject.getString("customerDashTitleTextColor"))
                            }
                            if (customerDashboardSettingobject.has("customerDashButtonColor") && !customerDashboardSettingobject.getString("customerDashButtonColor").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashButtonColor", customerDashboardSettingobject.getString("customerDashButtonColor"))
                            }
                            if (customerDashboardSettingobject.has("customerDashButtonTextColor") && !customerDashboardSettingobject.getString("customerDashButtonTextColor").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashButtonTextColor", customerDashboardSettingobject.getString("customerDashButtonTextColor"))
                            }
                            if (customerDashboardSettingobject.has("customerDashBgColor") && !customerDashboardSettingobject.getString("customerDashBgColor").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashBgColor", customerDashboardSettingobject.getString("customerDashBgColor"))
                            }
                            if (customerDashboardSettingobject.has("customerDashFontFamily") && !customerDashboardSettingobject.getString("customerDashFontFamily").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashFontFamily", customerDashboardSettingobject.getString("customerDashFontFamily"))
                            }
                            if (customerDashboardSettingobject.has("customerDashFontSize") && !customerDashboardSettingobject.getString("customerDashFontSize").equals("", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString("customerDashFontSize", customerDashboardSettingobject.getString("customerDashFontSize"))
                            }
                        } else {
                            // Without customerDashboardSettings the stored settings become an
                            // empty string. The image files and style keys are left as they are.
                            PreferenceManager.getInstance().putString("customerDashboardSettings", "")
                        }
                        // Company_Id is saved only when isActive is "1". For any other value only
                        // the status is written, and CompanyId is not read here.
                        if (loginResponse.has("isActive")) {
                            if (loginResponse.getString("isActive").equals("1", ignoreCase = true)) {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_ACTIVE, loginResponse.getString("isActive"))
                                PreferenceManager.getInstance().putString("Company_Id", loginResponse.getString("CompanyId"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_ACTIVE, loginResponse.getString("isActive"))
                            }
                        }
                        if (loginResponse.has("ThroughSignUp")) {
                            PreferenceManager.getInstance().putString(StaticVariables.IS_SIGNUP, loginResponse.getString("ThroughSignUp"))
                        }
                        if (loginResponse.has("SecurityEnabledStatus")) {
                            PreferenceManager.getInstance().putString(StaticVariables.IS_SECURITY_ENABLE, loginResponse.getString("SecurityEnabledStatus"))
                        }
                        // The literal "not available" marks a missing device table id.
                        if (loginResponse.has("DevicetblId")) {
                            PreferenceManager.getInstance().putString("DevicetblId", loginResponse.getString("DevicetblId"))
                        } else {
                            PreferenceManager.getInstance().putString("DevicetblId", "not available")
                        }
                        // Each interval falls back to its own default ("60", "900" or "600") when
                        // missing. The same three defaults apply when AppSettings is absent.
                        if (loginResponse.has("AppSettings")) {
                            val appSettingObj = loginResponse.getJSONObject("AppSettings")
                            if (appSettingObj.has("UpTimeApiInterval")) {
                                PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, appSettingObj.getString("UpTimeApiInterval"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, "60")
                            }
                            if (appSettingObj.has("InternetStatusApiInterval")) {
                                PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, appSettingObj.getString("InternetStatusApiInterval"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900")
                            }
                            if (appSettingObj.has("SyncApiInterval")) {
                                PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, appSettingObj.getString("SyncApiInterval"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, "600")
                            }
                        } else {
                            PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, "60")
                            PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900")
                            PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, "600")
                        }
                        // Values that are missing or empty fall back to "10" and "2".
                        // TextUtils.isEmpty treats both cases the same.
                        if (loginResponse.has("syncNoOfResponses") && !TextUtils.isEmpty(loginResponse.getString("syncNoOfResponses"))) {
                            PreferenceManager.getInstance().putString("sync_no_of_responses", loginResponse.getString("syncNoOfResponses"))
                        } else {
                            PreferenceManager.getInstance().putString("sync_no_of_responses", "10")
                        }
                        if (loginResponse.has("syncDelayTimeInMinutes") && !TextUtils.isEmpty(loginResponse.getString("syncDelayTimeInMinutes"))) {
                            PreferenceManager.getInstance().putString("sync_delay_time_in_minutes", loginResponse.getString("syncDelayTimeInMinutes"))
                        } else {
                            PreferenceManager.getInstance().putString("sync_delay_time_in_minutes", "2")
                        }
                        // SurveyListArray is required. Without it getJSONArray throws here, and
                        // the branch list, workspace choice, survey cache and the success messages
                        // are all skipped.
                        PreferenceManager.getInstance().putString(StaticVariables.SURVEY_JSON, loginResponse.getJSONArray("SurveyListArray").toString())
                        if (loginResponse.has("workSpaceList")) {
                            PreferenceManager.getInstance().putString(StaticVariables.WORK_SPACE_JSON, loginResponse.getJSONArray("workSpaceList").toString())
                        } else {
                            PreferenceManager.getInstance().putString(StaticVariables.WORK_SPACE_JSON, "")
                        }
                        // planName is also required. getString throws when the key is missing.
                        PreferenceManager.getInstance().putString("planName", loginResponse.getString("planName"))

                        if (loginResponse.has("BranchList")) {
                            val branchListArray = loginResponse.getJSONArray("BranchList")
                            PreferenceManager.getInstance().putString("branchList", branchListArray.toString())
                            if (branchListArray.length() > 0) {
                                // The first branch's CompanyName replaces the value saved above.
                                // With an empty list, the earlier value stays.
                                PreferenceManager.getInstance().putString("CompanyName", branchListArray.getJSONObject(0).getString("CompanyName"))
                            }
                        }
                        val surveyListArray = loginResponse.getJSONArray("SurveyListArray")
                        val assignedSurveyDataList = java.util.ArrayList<AssignedSurveyData>()

                        // The first survey becomes the default. For example,
                        // [{SurveyId:"7"},{SurveyId:"9"}] gives DefaultSurveyId "7", and an empty
                        // array gives "".
                        if (surveyListArray.length() > 0) {
                            PreferenceManager.getInstance().putString("DefaultSurveyId", surveyListArray.getJSONObject(0).getString("SurveyId"))
                        } else {
                            PreferenceManager.getInstance().putString("DefaultSurveyId", "")
                        }
                        // The first workspace is selected by its _id and workSpaceName. An empty
                        // list clears both keys. When workSpaceList is absent, the earlier
                        // selection is kept.
                        if (loginResponse.has("workSpaceList")) {
                            val workSpaceList = loginResponse.getJSONArray("workSpaceList")
                            if (workSpaceList.length() > 0) {
                                PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, workSpaceList.getJSONObject(0).getString("_id"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, "")
                            }
                            if (workSpaceList.length() > 0) {
                                PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, workSpaceList.getJSONObject(0).getString("workSpaceName"))
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, "")
                            }
                        }
                        // An app_urls object with any keys must have API_URL, otherwise getString
                        // throws. The value is saved as-is. Only two exact host strings change
                        // app_url to one of the StaticVariables hosts, and any other host leaves
                        // app_url unchanged.
                        if (loginResponse.has("app_urls")) {
                            val app_urls = loginResponse.getJSONObject("app_urls")
                            if (app_urls.length() > 0) {
                                val app_url = app_urls.getString("API_URL")
                                PreferenceManager.getInstance().putString(StaticVariables.API_URL, app_url)
                                if (app_url.contentEquals("https://e.galtatia.com")) {
                                    PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOSTEN)
                                } else if (app_url.contentEquals("https://us1.galtatia.com")) {
                                    PreferenceManager.getInstance().putString("app_url", StaticVariables.APISERVERHOST)
                                }
                                // The API manager is set up again after the URLs are saved, so
                                // requests after this point can use the new values.
                                DataManager.getInstance().initApiManager()
                            }
                        }
                        // Collects only surveys that have a non-empty customerDashSurveyImage.
                        // imageAvailable becomes 1 exactly when this list is non-empty.
                        val surveyList: ArrayList<SurveyData> = java.util.ArrayList()
                        var imageAvailable = 0
                        for (k in 0 until surveyListArray.length()) {
                            if (surveyListArray.getJSONObject(k).has("customerDashSurveyImage") && !surveyListArray.getJSONObject(k).getString("customerDashSurveyImage").equals("", ignoreCase = true)) {
                                val imageModel = SurveyData()
                                imageModel.surveyId = surveyListArray.getJSONObject(k).getString("SurveyId")
                                imageModel.surveyImage = surveyListArray.getJSONObject(k).getString("customerDashSurveyImage")
                                surveyList.add(imageModel)
                                imageAvailable = 1
                            }
                        }
                        // When any survey has an image, the download LiveData receives the
                        // message, the image list and the original request parameters, and the
                        // failure LiveData is skipped below.
                        if (surveyList.size > 0) {
                            message = loginResponse.getString("Message")
                            val model: SurveyImageModel = SurveyImageModel()
                            model.message = message
                            model.surveyDataArrayList = surveyList
                            model.map = params
                            mDownloadSurvetImageLiveData?.value = model

                        }
                        // Builds one cache row per survey. SurveyId, SurveyName and BranchList
                        // must exist on every entry, and the reply needs a top-level CompanyId.
                        for (i in 0 until surveyListArray.length()) {
                            val assignedSurveyData = AssignedSurveyData()
                            assignedSurveyData.surveyID = surveyListArray.getJSONObject(i).getString("SurveyId")
                            assignedSurveyData.surveyJSON = ""
                            assignedSurveyData.surveyName = surveyListArray.getJSONObject(i).getString("SurveyName")
                            if (surveyListArray.getJSONObject(i).has("workSpaceId")) {
                                assignedSurveyData.workspaceId = surveyListArray.getJSONObject(i).getString("workSpaceId")
                            } else {
                                assignedSurveyData.workspaceId = ""
                            }
                            assignedSurveyData.surveyBranchList = surveyListArray.getJSONObject(i).getString("BranchList")
                            if (surveyListArray.getJSONObject(i).has("customerDashSurveyImage") && !surveyListArray.getJSONObject(i).getString("customerDashSurveyImage").equals("", ignoreCase = true)) {
                                assignedSurveyData.customerDashSurveyImage = surveyListArray.getJSONObject(i).getString("customerDashSurveyImage")
                            } else {
                                assignedSurveyData.customerDashSurveyImage = ""
                            }
                            // CompanyId is read on every pass, so it is required whenever the
                            // survey list is non-empty, whatever the value of isActive.
                            assignedSurveyData.companyID = loginResponse.getString("CompanyId")
                            assignedSurveyData.surveyJSON = " "
                            // Defaults apply when a field is missing: view mode "portrait", survey
                            // mode "K", and "" for workspace and image.
                            if (surveyListArray.getJSONObject(i).has("SurveyViewMode")) {
                                assignedSurveyData.surveyViewMode = surveyListArray.getJSONObject(i).getString("SurveyViewMode")
                            } else {
                                assignedSurveyData.surveyViewMode = "portrait"
                            }
                            if (surveyListArray.getJSONObject(i).has("SurveyMode")) {
                                assignedSurveyData.surveyMode = surveyListArray.getJSONObject(i).getString("SurveyMode")
                            } else {
                                assignedSurveyData.surveyMode = "K"
                            }
                            assignedSurveyDataList.add(assignedSurveyData)
                        }
                        // An empty string replaces the templates when TemplatesInfo is missing, so
                        // old templates are not kept.
                        if (loginResponse.has("TemplatesInfo")) {
                            PreferenceManager.getInstance().putString("templates_json", loginResponse.getJSONObject("TemplatesInfo").toString())
                        } else {
                            PreferenceManager.getInstance().putString("templates_json", "")
                        }


                        // The survey rows are written only after all entries have parsed. If any
                        // entry fails, the database is not touched.
                        submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                        submitCacheDataBaseHandler!!.InsertDataInTableSurveyData(assignedSurveyDataList)
                        submitCacheDataBaseHandler!!.close()

                        // On success with no survey images, the Success message is sent through
                        // the failure LiveData, with the parameters attached. Because of the check
                        // at 316, exactly one of the two outcome LiveData objects receives a
                        // value, unless it is null.
                        if (imageAvailable == 0 && mFailureLiveDataResponse != null) {
                            val failureLiveDataResponse = FailureLiveDataResponse()
                            failureLiveDataResponse.message = loginResponse.getString("Message")
                            failureLiveDataResponse.map = params
                            mFailureLiveDataResponse.value = failureLiveDataResponse

                        }

                        // Reads the email and user name back from preferences. Both were written
                        // earlier in this branch, so they describe the new session.
                        val userInfoAttribute = HashMap<String, Any>()
                        userInfoAttribute["contact_email"] = PreferenceManager.getInstance().getString("UserEmail")
                        userInfoAttribute["contact_name"] = PreferenceManager.getInstance().getString("UserName")
                        ZFSurvey.getInstance().userInfo(userInfoAttribute)


                    } else if (loginResponse.getString("Message").equals("Fail", ignoreCase = true) && mFailureLiveDataResponse != null) {
                        // On Fail the MessageCode is sent instead of the Message text, along with
                        // the original parameters.
                        val failureLiveDataResponse = FailureLiveDataResponse()
                        failureLiveDataResponse.message = loginResponse.getString("MessageCode")
                        failureLiveDataResponse.map = params
                        mFailureLiveDataResponse.value = failureLiveDataResponse
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Only the exception's message is kept. It is wrapped in a new Exception, so
                    // the original type and stack trace do not reach observers.
                    exceptionLiveData?.value = Exception(e.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exceptionLiveData?.value = Exception(e.message)
                }
                // Runs after the try block on every success callback, including after a caught
                // exception. Observers of liveData therefore cannot tell a parse error from a
                // success.
                liveData.value = logInResponse
            }

            // The error code is only logged. Observers receive the error message, converted to a
            // string, as an Exception.
            override fun onFailure(failureResponse: FailureResponse) {
                Log.d("FailCOde", failureResponse.errorCode.toString())
                exceptionLiveData?.value = Exception(failureResponse.errorMessage.toString())

            }

            // Network or conversion errors reach observers only through the Throwable's message.
            override fun onError(t: Throwable) {

                exceptionLiveData?.value = Exception(t.message)
            }

        })
    }

    /**
     * Saves the URL's content as the named file in a private app directory. For example, ("url",
     * "imageDir", "customerDashboardLogo.png") writes customerDashboardLogo.png inside that
     * directory. The method returns right away, and the download finishes later on its own thread.
     */
    fun downloadfile2(url: String?, imageDir: String?, customerDashboardLogo: String) {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        // ContextWrapper.getDir creates the private directory if it does not exist yet, so the
        // target path always has a parent.
        val directory = cw.getDir(imageDir, Context.MODE_PRIVATE)
        val f = File(directory, customerDashboardLogo)

        // A new single-thread executor is made for each download, so the logo and background
        // downloads started by one login run at the same time.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                // get() blocks until Glide finishes the download. That is allowed only because it
                // runs on the executor thread, not the main thread.
                val cacheFile = Glide.with(MyApplication.getInstance().applicationContext)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
                // Moves Glide's cached file to the target path. The result of renameTo is ignored,
                // and the broadcast below is still sent.
                cacheFile?.renameTo(f)
                Log.d("sender", "Broadcasting message")
                // Only the background image triggers the local broadcast that tells listeners to
                // reload it. The logo download sends no event.
                if (customerDashboardLogo.equals("customDashBgImage.png", ignoreCase = true)) {
                    val intent = Intent("customer_dashboard_image_event")
                    intent.putExtra("message", "This is my message User!")
                    LocalBroadcastManager.getInstance(MyApplication.getInstance().applicationContext)
                        .sendBroadcast(intent)
                    Log.d("customeraaa", "$customerDashboardLogo   User Log IN")
                }
            } catch (e: InterruptedException) {
                // An interrupted download and a failed download (ExecutionException) get the same
                // handling: Util.onDashboardImageDownloadFailed receives the file name.
                e.printStackTrace()
                Util.onDashboardImageDownloadFailed(MyApplication.getInstance().applicationContext, customerDashboardLogo)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Util.onDashboardImageDownloadFailed(MyApplication.getInstance().applicationContext, customerDashboardLogo)
            }
        }
        // shutdown() lets the queued task run to the end, then lets the thread stop. It does not
        // wait, so the caller keeps going at once.
        executor.shutdown()
    }

    /**
     * Builds the same path as downloadfile2, so a matching directory and file name removes what a
     * download saved.
     */
    private fun deleteLogoImage(img_dir: String, img_name: String) {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        val directory = cw.getDir(img_dir, Context.MODE_PRIVATE)
        val f = File(directory, img_name)
        // The boolean result is ignored, so deleting a file that does not exist does nothing.
        f.delete()
    }



}
