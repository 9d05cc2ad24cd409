/*
 * Signs a user up in two network steps: an email check, then a sign-up request sent to the US or
 * EU endpoint chosen by params["region"]. After a successful sign-up, the response's account,
 * subscription, settings, workspace and survey data are copied into PreferenceManager, the surveys
 * are written as rows through SubmitCacheDataBaseHandler, and the API layer is given that region's
 * server. The caller receives results through two LiveData objects: the string one gets the
 * server's message or code, and the exception one gets error text. The userName, password and
 * companyID fields carry values from the call into the asynchronous callbacks, so the region step
 * only works after hitSignUpApi has set them. The two logo helpers keep one image file in the
 * app's private imageDir in step with customerDashboardSettings.
 */
package com.renlerex.feedback.signup

import Utils.StaticVariables
import Utils.Util
import android.content.Context
import android.content.ContextWrapper
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import com.galtatia.zfsdk.ZFSurvey
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException

/**
 * Holds no LiveData of its own; every outcome is posted to the LiveData objects the caller passes
 * in, and the four fields below are the only state kept between sending a request and handling its
 * callback.
 */
class SignUpRepo {
    /**
     * Replaced with a new handler each time it is needed rather than reused; the insert path
     * closes its instance right after writing, so later steps create a fresh one instead of
     * touching the closed one.
     */
    private var submitCacheDataBaseHandler: SubmitCacheDataBaseHandler? = null
    /**
     * Set from params["EmailAddress"] before any request is enqueued and read later inside the
     * success callback, where it is stored as UserEmail; it is null if the map has no such key.
     */
    private var userName: String? = null
    /**
     * Read inside the success callback and passed through Util.passwordHash before being stored,
     * so the preference holds the hashed result, not this raw value.
     */
    private var password: String? = null
    /**
     * Filled from the response's CompanyId before the survey loop runs, because every
     * AssignedSurveyData row built in that loop copies it.
     */
    private var companyID: String? = null
    /**
     * Entry point of the sign-up flow. It clears device-log rows that lack a session id, remembers
     * the credentials, then asks the server whether the email can be used; only a body with
     * success true moves on to parseRegionBasedSignUp. params must hold EmailAddress, Password and
     * region for the later steps to run.
     */
    fun hitSignUpApi(
        liveData: RichMediatorLiveData<String>,
        params: HashMap<String, String>,
        exceptionLiveData: MutableLiveData<Exception>
    ) {
        // Built from the application context, so the handler is tied to the process rather than to
        // any screen that started the sign-up.
        submitCacheDataBaseHandler =
            SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
        // Runs synchronously before the network call, so rows without a session id are removed
        // whatever the outcome of the sign-up turns out to be.
        submitCacheDataBaseHandler!!.deleteRecordsWithNoSessionIdInDeviceLogData()
        // Both credentials must be captured before the request goes out; the EU path in
        // parseRegionBasedSignUp does not read them again and depends on these values.
        userName = params["EmailAddress"]
        password = params["Password"]
        // The email check is asynchronous: this method returns at once, and the outcome arrives
        // only through one of the three callbacks below.
        DataManager.getInstance().hitCheckEmail(userName)
            .enqueue(object : NetworkCallback<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    // Logs the ResponseBody object itself, not its text; the body's content is
                    // read only once, on the next line.
                    Log.d("Success", t.toString())
                    // ResponseBody.string() consumes the stream, so this JSONObject is the only
                    // copy of the body the callback keeps.
                    val success = JSONObject(t.string())
                    // Example: {"success":true,"message":"ok"} logs ok and starts the region step,
                    // while {"success":false,"message":"taken"} posts Exception("taken") to
                    // exceptionLiveData and stops there.
                    if (success.getBoolean("success")) {
                        Log.d("Message", success.getString("message"))
                        // The same three objects are handed on, so the region step reports to the
                        // same observers the caller attached.
                        parseRegionBasedSignUp(liveData, params, exceptionLiveData)
                    } else {
                        // optString does not throw when message is missing, so a false flag always
                        // ends as an Exception on exceptionLiveData.
                        exceptionLiveData.value = Exception(success.optString("message"))
                    }
                }

                // A failure response from the email check is reported as the plain string "Email
                // exist" on liveData rather than as an exception, so observers of liveData receive
                // this text through the same channel as the later sign-up messages and codes.
                override fun onFailure(fail: FailureResponse) {
                    Log.d("Fail", fail.errorCode.toString() + "\t" + fail.errorMessage)
                    liveData.value = "Email exist"
                }

                // t may be null here; in that case the Exception is built with a null message.
                override fun onError(t: Throwable?) {
                    Log.d("Error", t.toString())
                    exceptionLiveData.value = Exception(t?.message)
                }
            })
    }

    /**
     * Chooses the server by params["region"]: "US" and "EU" each send the sign-up request to their
     * own endpoint and, on success, store the same set of fields. Any other value, or a missing
     * key, sends nothing and posts nothing to either LiveData. The match is case sensitive, so
     * "us" also falls through.
     */
    private fun parseRegionBasedSignUp(
        liveData: RichMediatorLiveData<String>,
        params: HashMap<String, String>,
        exceptionLiveData: MutableLiveData<Exception>
    ) {
        // Kotlin's equals on a nullable String returns false for a null receiver, so a map without
        // region passes neither test instead of throwing.
        if (params["region"].equals("US")) {
            // The US branch repeats the cleanup and credential capture done in hitSignUpApi; the
            // captured values are the same because params is the same map.
            submitCacheDataBaseHandler =
                SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
            submitCacheDataBaseHandler!!.deleteRecordsWithNoSessionIdInDeviceLogData()
            userName = params["EmailAddress"]
            password = params["Password"]
            // hitApiServerHost receives the whole params map; region is read here but not removed,
            // so it is passed along with the credentials.
            DataManager.getInstance().hitApiServerHost(params)
                .enqueue(object : NetworkCallback<ResponseBody>() {
                    // A null body returns without posting anything, so observers get no result in
                    // that case. Otherwise the text is parsed once and Message decides the path:
                    // "Success" in any case stores the account, writes the survey rows and sets
                    // the server; "Fail" posts MessageCode to liveData; any other Message posts
                    // nothing.
                    override fun onSuccess(t: ResponseBody?) {
                        if (t == null) return
                        val responseString: String
                        // All reading happens inside this try, so a missing required key raises
                        // JSONException and ends the success path at that key; preferences written
                        // before it stay written, and the survey rows are not inserted.
                        try {
                            responseString = t.string()
                            val succes = JSONObject(responseString)
                            // Compared ignoring case, so "SUCCESS" and "success" both match; a
                            // missing Message throws and lands in the JSONException handler.
                            if (succes.getString("Message").equals("Success", true)) {
                                // Token, UserName, UserType and LoginUserId are read with
                                // getString, so each is required; some are stored under keys that
                                // differ from their JSON names, such as User_Type and
                                // LoginUser_Id.
                                PreferenceManager.getInstance()
                                    .putString("Token", succes.getString("Token"))
                                PreferenceManager.getInstance()
                                    .putString("UserName", succes.getString("UserName"))
                                PreferenceManager.getInstance()
                                    .putString(
                                        "User_Type",
                                        succes.getString("UserType")
                                    )
                                // A missing UserRole falls back to the string "1", so a stored
                                // role exists after every successful sign-up.
                                if (succes.has("UserRole")) {
                                    PreferenceManager.getInstance()
                                        .putString("UserRole", succes.getString("UserRole"))
                                } else {
                                    PreferenceManager.getInstance().putString("UserRole", "1")
                                }
                                PreferenceManager.getInstance()
                                    .putString("LoginUser_Id", succes.getString("LoginUserId"))
                                // Both mongo ids are written even when absent, as empty text, so
                                // an id from an earlier account does not remain in place for this
                                // one.
                                if (succes.has("loggedInUserMongoId")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.USER_LOG_IN_MONGO_ID,
                                        succes.getString("loggedInUserMongoId")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString(StaticVariables.USER_LOG_IN_MONGO_ID, "")
                                }
                                if (succes.has("companyMongoId")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.COMPANY_MONGO_ID,
                                        succes.getString("companyMongoId")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString(StaticVariables.COMPANY_MONGO_ID, "")
                                }
                                // From here through numberOfDaysLeft, each value is written only
                                // when present; an absent key leaves whatever that preference
                                // already held.
                                if (succes.has("remainingResponses")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.REMAINING_RESPONSES,
                                        succes.getString("remainingResponses")
                                    )
                                }
                                if (succes.has("upgradePlanUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.UPGRADEPLANURL,
                                        succes.getString("upgradePlanUrl")
                                    )
                                }
                                if (succes.has("purchaseExtraServeysUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                                        succes.getString("purchaseExtraServeysUrl")
                                    )
                                }
                                if (succes.has("renewUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.RENEW_URL,
                                        succes.getString("renewUrl")
                                    )
                                }
                                if (succes.has("defaultCountryCode")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.DEFAULT_COUNTRY_CODE,
                                        succes.getString("defaultCountryCode")
                                    )
                                }
                                if (succes.has("isExpire")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.ISEXPIRE,
                                        succes.getString("isExpire")
                                    )
                                }
                                if (succes.has("NextRenewalOn")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.NEXTRENEWAL,
                                        succes.getString("NextRenewalOn")
                                    )
                                }
                                if (succes.has("isTrial")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.ISTRIAL,
                                        succes.getString("isTrial")
                                    )
                                }
                                if (succes.has("numberOfDaysLeft")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.NUMBER_OF_DAYSLEFT,
                                        succes.getString("numberOfDaysLeft")
                                    )
                                }
                                // getString makes HasBrand required. Example: "" is stored as
                                // has_brand "0", while "1" is stored as "1"; only a present but
                                // empty value is replaced.
                                if (succes.getString("HasBrand") == "") {
                                    PreferenceManager.getInstance().putString("has_brand", "0")
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("has_brand", succes.getString("HasBrand"))
                                }
                                // Kept in the field as well as in preferences because the survey
                                // loop below copies it into each row it builds.
                                companyID = succes.getString("CompanyId")
                                PreferenceManager.getInstance()
                                    .putString("Company_Id", succes.getString("CompanyId"))
                                // companyName, subscriptionPlan and subscriptionPeriod are
                                // optional; when absent, their earlier stored values remain.
                                if (succes.has("companyName")) {
                                    PreferenceManager.getInstance()
                                        .putString("CompanyName", succes.getString("companyName"))
                                }

                                if (succes.has("subscriptionPlan")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SUBSCRIPTION_PLAN,
                                        succes.getString("subscriptionPlan")
                                    )
                                }
                                if (succes.has("subscriptionPeriod")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SUBSCRIPTION_PERIOD,
                                        succes.getString("subscriptionPeriod")
                                    )
                                }
                                // IsOwner is stored as a boolean, unlike most fields here; if the
                                // value cannot be read as a boolean, getBoolean throws and the
                                // success path ends.
                                if (succes.has("IsOwner")) {
                                    PreferenceManager.getInstance().putBoolean(
                                        StaticVariables.IS_OWNER,
                                        succes.getBoolean("IsOwner")
                                    )
                                }
                                // BranchId and BrandId are required; a missing one ends the
                                // success path before the email and password are stored.
                                PreferenceManager.getInstance()
                                    .putString("Branch_Id", succes.getString("BranchId"))
                                PreferenceManager.getInstance()
                                    .putString("Brand_Id", succes.getString("BrandId"))
                                // Stores the email taken from params, not a value from the
                                // response.
                                PreferenceManager.getInstance().putString("UserEmail", userName)
                                // Only the output of Util.passwordHash is written to preferences,
                                // never the raw password.
                                PreferenceManager.getInstance().putString("Password", Util.passwordHash(password))
                                // An absent allowCustomerModeAppSetting is stored as "0"; a
                                // present value is read with getString, so a number or boolean in
                                // the JSON is stored as its text.
                                if (succes.has("allowCustomerModeAppSetting")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "allowCustomerModeAppSetting",
                                            succes.getString("allowCustomerModeAppSetting")
                                                .toString()
                                        )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("allowCustomerModeAppSetting", "0")
                                }
                                // Set to false when absent, so the flag from a previous account is
                                // reset.
                                if (succes.has("isOldApplication")) {
                                    val isOldApplication =
                                        succes.getBoolean("isOldApplication")
                                    PreferenceManager.getInstance()
                                        .putBoolean("isOldApplication", isOldApplication)
                                } else {
                                    PreferenceManager.getInstance()
                                        .putBoolean("isOldApplication", false)
                                }
                                // When present, customerDashboardSettings is stored as JSON text
                                // and also parsed as an object to decide the logo: a non-empty
                                // customerDashLogo starts a background download, and anything else
                                // deletes the saved logo file. When it is absent, the stored text
                                // is emptied but the logo file is not touched.
                                if (succes.has("customerDashboardSettings")) {
                                    PreferenceManager.getInstance().putString(
                                        "customerDashboardSettings",
                                        succes.getString("customerDashboardSettings").toString()
                                    )
                                    val jsonObject =
                                        succes.getJSONObject("customerDashboardSettings")
                                    // With ignoreCase on an empty string, this is only an
                                    // emptiness test; text made of spaces still counts as a URL
                                    // and is handed to the download.
                                    if (jsonObject.has("customerDashLogo") &&
                                        !jsonObject.getString("customerDashLogo")
                                            .equals("", true)
                                    ) {
                                        // Returns at once; the file appears later on a background
                                        // thread, after liveData has already received the message.
                                        downloadfile2(jsonObject.getString("customerDashLogo"))
                                    } else {
                                        deleteLogoImage()
                                    }
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("customerDashboardSettings", "")
                                }
                                // Each of the three intervals falls back to a fixed default: 60
                                // for uptime, 900 for internet status and 600 for sync. The same
                                // defaults are written when AppSettings is missing, so all three
                                // keys are set after every successful sign-up.
                                if (succes.has("AppSettings")) {
                                    val jsonObject = succes.getJSONObject("AppSettings")
                                    // A key present inside AppSettings is stored as given, even
                                    // when empty; only a missing key gets the default.
                                    if (jsonObject.has("UpTimeApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.UPTIME_API_INTERVAL,
                                            jsonObject.getString("UpTimeApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.UPTIME_API_INTERVAL,
                                            "60"
                                        )
                                    }

                                    if (jsonObject.has("InternetStatusApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                            jsonObject.getString("InternetStatusApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                            "900"
                                        )
                                    }

                                    if (jsonObject.has("SyncApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SYNC_API_INTERVAL,
                                            jsonObject.getString("SyncApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SYNC_API_INTERVAL,
                                            "600"
                                        )
                                    }
                                } else {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.UPTIME_API_INTERVAL,
                                        "60"
                                    )
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                        "900"
                                    )
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SYNC_API_INTERVAL,
                                        "600"
                                    )
                                }

                                // Unlike the interval keys, an empty value here also takes the
                                // default. Example: syncNoOfResponses "" stores "10", "25" stores
                                // "25", and a missing key stores "10".
                                if (succes.has("syncNoOfResponses") && !TextUtils.isEmpty(
                                        succes.getString("syncNoOfResponses")
                                    )
                                ) {
                                    PreferenceManager.getInstance().putString(
                                        "sync_no_of_responses",
                                        succes.getString("syncNoOfResponses")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("sync_no_of_responses", "10")
                                }

                                // Follows the same rule as the previous block, with "2" as the
                                // default for sync_delay_time_in_minutes.
                                if (succes.has("syncDelayTimeInMinutes") && !TextUtils.isEmpty(
                                        succes.getString("syncDelayTimeInMinutes")
                                    )
                                ) {
                                    PreferenceManager.getInstance().putString(
                                        "sync_delay_time_in_minutes",
                                        succes.getString("syncDelayTimeInMinutes")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("sync_delay_time_in_minutes", "2")
                                }

                                // A missing DevicetblId is stored as the text "not available", so
                                // readers see that text rather than an empty value.
                                if (succes.has("DevicetblId")) {
                                    PreferenceManager.getInstance()
                                        .putString("DevicetblId", succes.getString("DevicetblId"))
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("DevicetblId", "not available")
                                }

                                // SurveyListArray is required; its JSON text is stored whole here,
                                // and the same array is read again below to build the database
                                // rows.
                                PreferenceManager.getInstance().putString(
                                    StaticVariables.SURVEY_JSON,
                                    succes.getJSONArray("SurveyListArray").toString()
                                )

                                // workSpaceList and BranchList are stored only when present;
                                // without them, the previously stored JSON stays.
                                if (succes.has("workSpaceList")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.WORK_SPACE_JSON,
                                        succes.getJSONArray("workSpaceList").toString()
                                    )
                                }

                                if (succes.has("BranchList")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "branchList",
                                            succes.getJSONArray("BranchList").toString()
                                        )
                                }

                                val surveyListArray = succes.getJSONArray("SurveyListArray")
                                val surveyList: ArrayList<AssignedSurveyData> = ArrayList()
                                // The first survey becomes the default, and an empty array clears
                                // DefaultSurveyId. Example: [{"SurveyId":"a"},{"SurveyId":"b"}]
                                // stores "a".
                                if (surveyListArray.length() > 0) {
                                    PreferenceManager.getInstance().putString(
                                        "DefaultSurveyId",
                                        surveyListArray.getJSONObject(0).getString("SurveyId")
                                    )
                                }else{
                                    PreferenceManager.getInstance().putString(
                                        "DefaultSurveyId",
                                        ""
                                    )
                                }

                                // The selection is changed only when workSpaceList exists: the
                                // first entry's _id and workSpaceName become the selected
                                // workspace, an empty list clears both, and a missing key leaves
                                // the earlier selection in place.
                                if (succes.has("workSpaceList")) {
                                    val workSpaceListArray = succes.getJSONArray("workSpaceList")
                                    if (workSpaceListArray.length() > 0) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_ID,
                                            workSpaceListArray.getJSONObject(0).getString("_id")
                                        )
                                    }else{
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_ID,
                                            ""
                                        )
                                    }

                                    if (workSpaceListArray.length() > 0) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_NAME,
                                            workSpaceListArray.getJSONObject(0)
                                                .getString("workSpaceName")
                                        )
                                    }else{
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_NAME,
                                            ""
                                        )
                                    }
                                }

                                // Builds one AssignedSurveyData per survey, in array order.
                                // SurveyId, SurveyName and BranchList are required in each entry;
                                // workSpaceId, SurveyViewMode and SurveyMode fall back to empty
                                // text, "portrait" and "K".
                                for (i in 0 until surveyListArray.length()) {
                                    val surveyData = AssignedSurveyData()
                                    surveyData.surveyID =
                                        surveyListArray.getJSONObject(i).getString("SurveyId")

                                    // The later setSurveyJSON call replaces this value, so each
                                    // row ends with a single space as its survey JSON.
                                    surveyData.setSurveyJSON("")
                                    surveyData.setSurveyName(
                                        surveyListArray.getJSONObject(i).getString(
                                            "SurveyName"
                                        )
                                    )
                                    if (surveyListArray.getJSONObject(i).has("workSpaceId")) {
                                        surveyData.setWorkspaceId(
                                            surveyListArray.getJSONObject(i).getString("workSpaceId")
                                        )
                                    }else{
                                        surveyData.setWorkspaceId(
                                            ""
                                        )
                                    }
                                    // getString also accepts a JSON array or object value and
                                    // returns its text, so the branch list is kept as a string
                                    // either way.
                                    surveyData.setSurveyBranchList(
                                        surveyListArray.getJSONObject(
                                            i
                                        )
                                            .getString("BranchList")
                                    )
                                    // Relies on companyID having been set from CompanyId earlier
                                    // in this same callback.
                                    surveyData.setCompanyID(companyID)
                                    surveyData.setSurveyJSON(" ")
                                    if (surveyListArray.getJSONObject(i).has("SurveyViewMode")) {
                                        surveyData.setSurveyViewMode(
                                            surveyListArray.getJSONObject(
                                                i
                                            ).getString("SurveyViewMode")
                                        )
                                    } else {
                                        surveyData.setSurveyViewMode("portrait")
                                    }
                                    if (surveyListArray.getJSONObject(i).has("SurveyMode")) {
                                        surveyData.setSurveyMode(
                                            surveyListArray.getJSONObject(
                                                i
                                            ).getString("SurveyMode")
                                        )
                                    } else {
                                        surveyData.setSurveyMode("K")
                                    }
                                    surveyList.add(surveyData)
                                }

                                // TemplatesInfo must be an object when present, and its text goes
                                // to templates_json; a missing key clears templates_json.
                                if (succes.has("TemplatesInfo")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "templates_json",
                                            succes.getJSONObject("TemplatesInfo").toString()
                                        )
                                } else {
                                    PreferenceManager.getInstance().putString("templates_json", "")
                                }

                                // A new handler is opened for the insert and closed right after,
                                // so the database is not held open past this callback. Rows are
                                // written only after every preference above has been stored.
                                submitCacheDataBaseHandler =
                                    SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                                submitCacheDataBaseHandler!!.InsertDataInTableSurveyData(surveyList)
                                submitCacheDataBaseHandler!!.close()
                                // liveData gets the message here, before this region's API_URL,
                                // app_url and ZFSurvey user info are written in the steps that
                                // follow.
                                liveData.value = succes.getString("Message")

                                // Store the US server and pick the matching app URL
                                PreferenceManager.getInstance().putString(
                                    StaticVariables.API_URL,
                                    "https://us1.feedback.example"
                                )
                                // Both sides are literals, so the result is fixed: the US address
                                // does not match the EU one, this test fails, the next one
                                // matches, and app_url becomes StaticVariables.APISERVERHOST.
                                if ("https://us1.feedback.example".contentEquals("https://e.feedback.example")) {
                                    PreferenceManager.getInstance()
                                        .putString("app_url", StaticVariables.APISERVERHOSTEN)
                                } else if ("https://us1.feedback.example".contentEquals("https://us1.feedback.example")) {
                                    PreferenceManager.getInstance()
                                        .putString("app_url", StaticVariables.APISERVERHOST)
                                }
                                // Called only after API_URL and app_url are written, so anything
                                // it reads from those preferences sees this region's values.
                                DataManager.getInstance()
                                    .initApiManager()

                                // Email and name are read back from the preferences just written,
                                // so they match what was stored above: the email from params and
                                // UserName from the response.
                                val map: HashMap<String, Any> = HashMap()
                                map.set(
                                    "contact_email",
                                    PreferenceManager.getInstance()
                                        .getString("UserEmail")
                                )
                                // The completed map is passed to ZFSurvey's userInfo, so the
                                // survey SDK receives the same contact details the app stored.
                                map.set(
                                    "contact_name",
                                    PreferenceManager.getInstance().getString("UserName")
                                )
                                (ZFSurvey.getInstance()).userInfo(map)

                            } else if (succes.getString("Message").equals("Fail", true)) {
                                // On Fail, the observer receives MessageCode rather than Message;
                                // a missing MessageCode throws and becomes "Getting wrong
                                // response." on exceptionLiveData.
                                liveData.value = succes.getString("MessageCode")
                            }
                        } catch (e: JSONException) {
                            // JSONException is caught before the general Exception because it is
                            // itself an Exception; in the reverse order, parse and missing-key
                            // errors would get the connectivity text instead.
                            e.printStackTrace()
                            exceptionLiveData.value =
                                Exception("Getting wrong response.")
                        } catch (e: Exception) {
                            // Any other failure, including one from reading the body stream or
                            // from the database and preference calls, is reported with the
                            // connectivity text, whatever its actual cause.
                            e.printStackTrace()
                            exceptionLiveData.value =
                                Exception("Probably device is not connected to internet.")
                        }
                    }

                    // Server-side failures are reported through exceptionLiveData using
                    // FailureResponse's errorMessage as the text.
                    override fun onFailure(fail: FailureResponse) {
                        exceptionLiveData.value =
                            Exception(fail.errorMessage.toString())
                    }

                    // Transport errors surface only on exceptionLiveData; liveData is left
                    // unchanged, so its observers see no new value.
                    override fun onError(t: Throwable) {
                        exceptionLiveData.value = Exception(t.message)
                    }
                })
        } else if (params["region"].equals("EU")) {
            // Unlike the US branch, this branch does not redo the device-log cleanup or read the
            // credentials again; it uses the userName and password captured in hitSignUpApi.
            DataManager.getInstance().hitApiServerHostEU(params)
                .enqueue(object : NetworkCallback<ResponseBody>() {
                    // Handles the response key for key like the US success path; an edit to one
                    // branch has to be copied to the other for both regions to leave the same
                    // preferences behind.
                    override fun onSuccess(t: ResponseBody?) {
                        if (t == null) return
                        val responseString: String
                        try {
                            responseString = t.string()
                            val succes = JSONObject(responseString)
                            // As in the US branch, Message is compared ignoring case, and any
                            // value other than Success or Fail posts nothing.
                            if (succes.getString("Message").equals("Success", true)) {
                                PreferenceManager.getInstance()
                                    .putString("Token", succes.getString("Token"))
                                PreferenceManager.getInstance()
                                    .putString("UserName", succes.getString("UserName"))
                                PreferenceManager.getInstance()
                                    .putString(
                                        "User_Type",
                                        succes.getString("UserType")
                                    )
                                if (succes.has("UserRole")) {
                                    PreferenceManager.getInstance()
                                        .putString("UserRole", succes.getString("UserRole"))
                                } else {
                                    PreferenceManager.getInstance().putString("UserRole", "1")
                                }
                                PreferenceManager.getInstance()
                                    .putString("LoginUser_Id", succes.getString("LoginUserId"))
                                if (succes.has("loggedInUserMongoId")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.USER_LOG_IN_MONGO_ID,
                                        succes.getString("loggedInUserMongoId")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString(StaticVariables.USER_LOG_IN_MONGO_ID, "")
                                }
                                if (succes.has("companyMongoId")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.COMPANY_MONGO_ID,
                                        succes.getString("companyMongoId")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString(StaticVariables.COMPANY_MONGO_ID, "")
                                }
                                if (succes.has("remainingResponses")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.REMAINING_RESPONSES,
                                        succes.getString("remainingResponses")
                                    )
                                }
                                if (succes.has("upgradePlanUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.UPGRADEPLANURL,
                                        succes.getString("upgradePlanUrl")
                                    )
                                }
                                if (succes.has("purchaseExtraServeysUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                                        succes.getString("purchaseExtraServeysUrl")
                                    )
                                }
                                if (succes.has("renewUrl")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.RENEW_URL,
                                        succes.getString("renewUrl")
                                    )
                                }
                                if (succes.has("defaultCountryCode")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.DEFAULT_COUNTRY_CODE,
                                        succes.getString("defaultCountryCode")
                                    )
                                }
                                if (succes.has("isExpire")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.ISEXPIRE,
                                        succes.getString("isExpire")
                                    )
                                }
                                if (succes.has("NextRenewalOn")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.NEXTRENEWAL,
                                        succes.getString("NextRenewalOn")
                                    )
                                }
                                if (succes.has("isTrial")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.ISTRIAL,
                                        succes.getString("isTrial")
                                    )
                                }
                                if (succes.has("numberOfDaysLeft")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.NUMBER_OF_DAYSLEFT,
                                        succes.getString("numberOfDaysLeft")
                                    )
                                }
                                // HasBrand and CompanyId are required here too; a missing one
                                // throws and skips the survey insert further down.
                                if (succes.getString("HasBrand") == "") {
                                    PreferenceManager.getInstance().putString("has_brand", "0")
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("has_brand", succes.getString("HasBrand"))
                                }
                                // Must be assigned before the survey loop, which stamps this value
                                // on every row.
                                companyID = succes.getString("CompanyId")
                                PreferenceManager.getInstance()
                                    .putString("Company_Id", succes.getString("CompanyId"))
                                if (succes.has("companyName")) {
                                    PreferenceManager.getInstance()
                                        .putString("CompanyName", succes.getString("companyName"))
                                }

                                if (succes.has("subscriptionPlan")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SUBSCRIPTION_PLAN,
                                        succes.getString("subscriptionPlan")
                                    )
                                }
                                if (succes.has("subscriptionPeriod")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SUBSCRIPTION_PERIOD,
                                        succes.getString("subscriptionPeriod")
                                    )
                                }
                                if (succes.has("IsOwner")) {
                                    PreferenceManager.getInstance().putBoolean(
                                        StaticVariables.IS_OWNER,
                                        succes.getBoolean("IsOwner")
                                    )
                                }
                                PreferenceManager.getInstance()
                                    .putString("Branch_Id", succes.getString("BranchId"))
                                PreferenceManager.getInstance()
                                    .putString("Brand_Id", succes.getString("BrandId"))
                                // userName and password come from the fields set in hitSignUpApi,
                                // since this branch did not set them again.
                                PreferenceManager.getInstance().putString("UserEmail", userName)
                                PreferenceManager.getInstance().putString("Password", Util.passwordHash(password))
                                if (succes.has("allowCustomerModeAppSetting")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "allowCustomerModeAppSetting",
                                            succes.getString("allowCustomerModeAppSetting")
                                                .toString()
                                        )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("allowCustomerModeAppSetting", "0")
                                }
                                if (succes.has("isOldApplication")) {
                                    val isOldApplication =
                                        succes.getBoolean("isOldApplication")
                                    PreferenceManager.getInstance()
                                        .putBoolean("isOldApplication", isOldApplication)
                                } else {
                                    PreferenceManager.getInstance()
                                        .putBoolean("isOldApplication", false)
                                }
                                // The logo rule is the same as in the US branch: a non-empty
                                // customerDashLogo downloads, an empty or missing one deletes the
                                // saved file.
                                if (succes.has("customerDashboardSettings")) {
                                    PreferenceManager.getInstance().putString(
                                        "customerDashboardSettings",
                                        succes.getString("customerDashboardSettings").toString()
                                    )
                                    val jsonObject =
                                        succes.getJSONObject("customerDashboardSettings")
                                    if (jsonObject.has("customerDashLogo") &&
                                        !jsonObject.getString("customerDashLogo")
                                            .equals("", true)
                                    ) {
                                        downloadfile2(jsonObject.getString("customerDashLogo"))
                                    } else {
                                        deleteLogoImage()
                                    }
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("customerDashboardSettings", "")
                                }
                                // The interval defaults of 60, 900 and 600 apply here as well, so
                                // all three keys are written whether or not AppSettings is
                                // present.
                                if (succes.has("AppSettings")) {
                                    val jsonObject = succes.getJSONObject("AppSettings")
                                    if (jsonObject.has("UpTimeApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.UPTIME_API_INTERVAL,
                                            jsonObject.getString("UpTimeApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.UPTIME_API_INTERVAL,
                                            "60"
                                        )
                                    }

                                    if (jsonObject.has("InternetStatusApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                            jsonObject.getString("InternetStatusApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                            "900"
                                        )
                                    }

                                    if (jsonObject.has("SyncApiInterval")) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SYNC_API_INTERVAL,
                                            jsonObject.getString("SyncApiInterval")
                                        )
                                    } else {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SYNC_API_INTERVAL,
                                            "600"
                                        )
                                    }
                                } else {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.UPTIME_API_INTERVAL,
                                        "60"
                                    )
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.INTERNET_STATUS_API_INTERVAL,
                                        "900"
                                    )
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.SYNC_API_INTERVAL,
                                        "600"
                                    )
                                }

                                // An empty or missing value takes the default of "10", as in the
                                // US branch.
                                if (succes.has("syncNoOfResponses") && !TextUtils.isEmpty(
                                        succes.getString("syncNoOfResponses")
                                    )
                                ) {
                                    PreferenceManager.getInstance().putString(
                                        "sync_no_of_responses",
                                        succes.getString("syncNoOfResponses")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("sync_no_of_responses", "10")
                                }

                                if (succes.has("syncDelayTimeInMinutes") && !TextUtils.isEmpty(
                                        succes.getString("syncDelayTimeInMinutes")
                                    )
                                ) {
                                    PreferenceManager.getInstance().putString(
                                        "sync_delay_time_in_minutes",
                                        succes.getString("syncDelayTimeInMinutes")
                                    )
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("sync_delay_time_in_minutes", "2")
                                }

                                // The same "not available" text marks a missing DevicetblId for EU
                                // accounts.
                                if (succes.has("DevicetblId")) {
                                    PreferenceManager.getInstance()
                                        .putString("DevicetblId", succes.getString("DevicetblId"))
                                } else {
                                    PreferenceManager.getInstance()
                                        .putString("DevicetblId", "not available")
                                }

                                PreferenceManager.getInstance().putString(
                                    StaticVariables.SURVEY_JSON,
                                    succes.getJSONArray("SurveyListArray").toString()
                                )

                                if (succes.has("workSpaceList")) {
                                    PreferenceManager.getInstance().putString(
                                        StaticVariables.WORK_SPACE_JSON,
                                        succes.getJSONArray("workSpaceList").toString()
                                    )
                                }

                                if (succes.has("BranchList")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "branchList",
                                            succes.getJSONArray("BranchList").toString()
                                        )
                                }

                                // The survey array is read a second time here; the JSON text
                                // stored above and these rows come from the same array.
                                val surveyListArray = succes.getJSONArray("SurveyListArray")
                                val surveyList: ArrayList<AssignedSurveyData> = ArrayList()
                                if (surveyListArray.length() > 0) {
                                    PreferenceManager.getInstance().putString(
                                        "DefaultSurveyId",
                                        surveyListArray.getJSONObject(0).getString("SurveyId")
                                    )
                                }else{
                                    PreferenceManager.getInstance().putString(
                                        "DefaultSurveyId",
                                        ""
                                    )
                                }

                                // Without workSpaceList, the earlier selected workspace id and
                                // name stay as they were.
                                if (succes.has("workSpaceList")) {
                                    val workSpaceListArray = succes.getJSONArray("workSpaceList")
                                    if (workSpaceListArray.length() > 0) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_ID,
                                            workSpaceListArray.getJSONObject(0).getString("_id")
                                        )
                                    }else{
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_ID,
                                            ""
                                        )
                                    }

                                    if (workSpaceListArray.length() > 0) {
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_NAME,
                                            workSpaceListArray.getJSONObject(0)
                                                .getString("workSpaceName")
                                        )
                                    }else{
                                        PreferenceManager.getInstance().putString(
                                            StaticVariables.SELECTED_WORK_SPACE_NAME,
                                            ""
                                        )
                                    }
                                }

                                // Builds the rows with the same required keys and fallbacks as the
                                // US loop, ending with a single space as each row's survey JSON.
                                for (i in 0 until surveyListArray.length()) {
                                    val surveyData = AssignedSurveyData()
                                    surveyData.surveyID =
                                        surveyListArray.getJSONObject(i).getString("SurveyId")

                                    surveyData.setSurveyJSON("")
                                    surveyData.setSurveyName(
                                        surveyListArray.getJSONObject(i).getString(
                                            "SurveyName"
                                        )
                                    )
                                    if (surveyListArray.getJSONObject(i).has("workSpaceId")) {
                                        surveyData.setWorkspaceId(
                                            surveyListArray.getJSONObject(i).getString("workSpaceId")
                                        )
                                    }else{
                                        surveyData.setWorkspaceId(
                                            ""
                                        )
                                    }
                                    surveyData.setSurveyBranchList(
                                        surveyListArray.getJSONObject(
                                            i
                                        )
                                            .getString("BranchList")
                                    )
                                    surveyData.setCompanyID(companyID)
                                    surveyData.setSurveyJSON(" ")
                                    if (surveyListArray.getJSONObject(i).has("SurveyViewMode")) {
                                        surveyData.setSurveyViewMode(
                                            surveyListArray.getJSONObject(
                                                i
                                            ).getString("SurveyViewMode")
                                        )
                                    } else {
                                        surveyData.setSurveyViewMode("portrait")
                                    }
                                    if (surveyListArray.getJSONObject(i).has("SurveyMode")) {
                                        surveyData.setSurveyMode(
                                            surveyListArray.getJSONObject(
                                                i
                                            ).getString("SurveyMode")
                                        )
                                    } else {
                                        surveyData.setSurveyMode("K")
                                    }
                                    surveyList.add(surveyData)
                                }

                                if (succes.has("TemplatesInfo")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "templates_json",
                                            succes.getJSONObject("TemplatesInfo").toString()
                                        )
                                } else {
                                    PreferenceManager.getInstance().putString("templates_json", "")
                                }

                                // A fresh handler is used for the insert and closed immediately
                                // after, as in the US branch.
                                submitCacheDataBaseHandler =
                                    SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                                submitCacheDataBaseHandler!!.InsertDataInTableSurveyData(surveyList)
                                submitCacheDataBaseHandler!!.close()
                                // Observers receive the success message before the EU server
                                // address is stored below.
                                liveData.value = succes.getString("Message")

                                // Store the EU server and pick the matching app URL
                                PreferenceManager.getInstance().putString(
                                    StaticVariables.API_URL,
                                    "https://e.feedback.example"
                                )
                                // The EU literal is compared with itself, so this test always
                                // matches and app_url becomes StaticVariables.APISERVERHOSTEN; the
                                // else-if is never reached.
                                if ("https://e.feedback.example".contentEquals("https://e.feedback.example")) {
                                    PreferenceManager.getInstance()
                                        .putString(
                                            "app_url",
                                            StaticVariables.APISERVERHOSTEN
                                        )
                                } else if ("https://e.feedback.example".contentEquals(
                                        "https://us1.feedback.example"
                                    )
                                ) {
                                    PreferenceManager.getInstance()
                                        .putString("app_url", StaticVariables.APISERVERHOST)
                                }
                                // Runs after the EU API_URL and app_url are in preferences,
                                // matching the order used by the US branch.
                                DataManager.getInstance()
                                    .initApiManager()

                                // Contact details sent to ZFSurvey are read back from the
                                // preferences just stored.
                                val map: HashMap<String, Any> = HashMap()
                                map.set(
                                    "contact_email",
                                    PreferenceManager.getInstance()
                                        .getString("UserEmail")
                                )
                                map.set(
                                    "contact_name",
                                    PreferenceManager.getInstance().getString("UserName")
                                )
                                (ZFSurvey.getInstance()).userInfo(map)

                            } else if (succes.getString("Message").equals("Fail", true)) {
                                // A Fail response posts MessageCode to liveData, the same channel
                                // that carries the success message.
                                liveData.value = succes.getString("MessageCode")
                            }
                        } catch (e: JSONException) {
                            // Same handler order as the US branch, so JSON errors get their own
                            // text before the catch-all.
                            e.printStackTrace()
                            exceptionLiveData.value =
                                Exception("Getting wrong response.")
                        } catch (e: Exception) {
                            // Every other exception is reported with the connectivity text,
                            // whatever its real cause.
                            e.printStackTrace()
                            exceptionLiveData.value =
                                Exception("Probably device is not connected to internet.")
                        }
                    }

                    // Server-side failures for EU sign-ups are reported on exceptionLiveData only.
                    override fun onFailure(fail: FailureResponse) {
                        exceptionLiveData.value =
                            Exception(fail.errorMessage.toString())
                    }

                    // Errors reported by the network layer reach observers as an Exception
                    // carrying the throwable's message.
                    override fun onError(t: Throwable) {
                        exceptionLiveData.value = Exception(t.message)
                    }
                })
        }
    }

    /**
     * Saves the image at url as customerDashboardLogo.png in the app's private imageDir, the same
     * path deleteLogoImage removes. The directory and target file are resolved on the calling
     * thread, and the blocking Glide download runs on AsyncTask's shared background executor, so
     * this method returns before the file exists.
     */
    fun downloadfile2(url: String) {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        // getDir creates the directory when needed and, as Android does for this call, names it
        // with an app_ prefix inside the app's data folder; MODE_PRIVATE keeps it to this app.
        val directory: File = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val f = File(directory, "customerDashboardLogo.png")
        AsyncTask.execute(Runnable {
            try {
                // get() blocks until Glide has the full-size original file, which is why this code
                // runs off the calling thread.
                val file = Glide.with(MyApplication.getInstance().applicationContext)
                    .load(url).downloadOnly(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    ).get()
                // Moves Glide's downloaded file to the fixed logo path; if renameTo returns false,
                // f keeps whatever it held before.
                file?.renameTo(f)
            } catch (e: InterruptedException) {
                // Interrupted and execution failures are only printed; nothing reaches the caller,
                // whose sign-up result has already been posted.
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Removes the saved logo so that no image from an earlier account remains when the response
     * has no customerDashLogo; it resolves the same imageDir and file name that downloadfile2
     * writes to.
     */
    private fun deleteLogoImage() {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        val directory: File = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val f = File(directory, "customerDashboardLogo.png")
        // delete returns false when no file exists, and that result is ignored, so calling this
        // with no logo saved has no effect.
        f.delete()
    }
}
