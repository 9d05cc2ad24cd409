/*
 * Gathers the app's feedback work behind one ViewModel. It forwards survey, template and status
 * requests to repositories, records device session logs and uptime in the
 * SubmitCacheDataBaseHandler store, and submits finished feedback and unsuccessful-feedback
 * records. Each finished feedback is saved locally first. In online mode, with an unexpired plan
 * and responses left, local camera images named in its JSON are compressed and uploaded, then the
 * JSON is submitted, and an atomic counter decides which thread does the submit. Results go back
 * through LiveData, most of which exists only after setGenericListeners runs, and
 * parseSubmitResponse relies on fields set by the latest hitSubmitFinalDataApi call.
 */
package com.renlerex.feedback.viewModels

import Utils.StaticVariables
import Utils.Util
import Utils.UtilityFunctions
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.iceteck.silicompressorr.SiliCompressor
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.activities.template.TemplateRepo
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.DeviceLogData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.UnsuccessFulApiData
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.enums.ActionPerformed
import com.renlerex.feedback.enums.AppMode
import com.renlerex.feedback.interfaces.OnImageCallback
import com.renlerex.feedback.models.SubmitFeedbackFailureModel
import com.renlerex.feedback.models.SubmitResponseModel
import com.renlerex.feedback.repository.ApplyTemplateRepo
import com.renlerex.feedback.repository.CheckSyncingAllowedOnSlowNetworkRepo
import com.renlerex.feedback.repository.FeedbackSubmitRepo
import com.renlerex.feedback.repository.SubmitDeviceUpTimeRepo
import com.renlerex.feedback.repository.SurveyStatusUpdateRepo
import com.renlerex.feedback.repository.UnsuccessfulFeedbackActionRepo
import com.renlerex.feedback.submit_data.SubmitData
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps mutable state between calls on one instance. Plan values, the last submit's timestamps,
 * reqNo and isFromSyncService all carry over, so what a method does can depend on which methods
 * ran before it.
 */
class FeedbackViewModel : ViewModel() {

    private var param: HashMap<String, String>? = null
    /**
     * Set from the SurveyId of the latest submit and used by parseSubmitResponse to stamp that
     * survey's last sync date. It holds the text "null" when the submit map has no SurveyId,
     * because the map value goes through toString.
     */
    internal var surveyID: String? = null
    private val mSurveyStatusUpdateRepo: SurveyStatusUpdateRepo = SurveyStatusUpdateRepo()
    internal val mFeedbackSubmitRepo: FeedbackSubmitRepo = FeedbackSubmitRepo()
    private val mTemplateRepo: TemplateRepo = TemplateRepo()
    private val mApplyTemplateRepo: ApplyTemplateRepo = ApplyTemplateRepo()
    private val mSubmitDeviceUpTimeRepo: SubmitDeviceUpTimeRepo = SubmitDeviceUpTimeRepo()
    private val mUnsuccessFullFeedbackRepo: UnsuccessfulFeedbackActionRepo =
        UnsuccessfulFeedbackActionRepo()
    private val mCheckIsSyncingAllowed: CheckSyncingAllowedOnSlowNetworkRepo =
        CheckSyncingAllowedOnSlowNetworkRepo()
    /**
     * The LiveData objects built in initLiveData read these fields each time they are asked, not a
     * copy taken when they were built. A later setGenericListeners call with new observers
     * therefore also changes what the existing LiveData objects hand out.
     */
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    /**
     * These four fields stay null until setGenericListeners runs. Repository calls made before
     * then receive null, and the unsuccessful-feedback paths throw a NullPointerException, because
     * they dereference them with !!.
     */
    private var mSurveyUpdateLiveData: RichMediatorLiveData<String>? = null
    private var mUnsuccessFeedLiveData: RichMediatorLiveData<SubmitResponseModel>? = null
    private var mAddSurveyLiveData: RichMediatorLiveData<String>? = null
    private var mApplyTemplateLiveData: RichMediatorLiveData<String>? = null
    /**
     * Only parseSubmitResponse writes this, and only for the device-deactivated failure.
     */
    private val mFailureFeedbackLiveData: MutableLiveData<SubmitFeedbackFailureModel> by lazy {
        MutableLiveData<SubmitFeedbackFailureModel>()
    }
    /**
     * Set to true only by the first callTask overload and never reset here. Once that overload has
     * run, later calls through the second overload also pass true.
     */
    private var isFromSyncService: Boolean = false
    private val isFromSubmitService: Boolean = false
    /**
     * Receives the session row id from insertSessionLogToDbTask. When that task fails, nothing is
     * posted.
     */
    internal val mInsertSessionToDbLiveData: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }
    /**
     * Stays -1 until the first callTask overload stores its requestNO. The second overload reuses
     * whatever value is current.
     */
    private var reqNo = -1
    /**
     * Plan values read from preferences by hitSubmitFinalDataApi. Of these, isExpire and
     * remainingResponses decide whether a submit may go to the network.
     */
    private var numberOfDaysLeft: String? = null
    private var companyID: String? = null
    private var isExpire: String? = null
    private var isTrial: String? = null
    private var remainingResponses: String? = null
    /**
     * The same preference values, refreshed by both callTask overloads for the
     * unsuccessful-feedback path. Only isExpire1 is consulted, by hitUnSuccessfulFeedbackApi in
     * online mode.
     */
    private var numberOfDaysLeft1: String? = null
    private var isExpire1: String? = null
    private var isTrial1: String? = null
    private var remainingResponses1: String? = null

    /**
     * Must run before the hit methods and before either callTask overload. A repeated call swaps
     * the three observers and replaces the exception LiveData, but keeps the four result LiveData
     * objects and anything observing them.
     */
    fun setGenericListeners(
        mErrorObserver: Observer<Throwable>?, mFailureObserver: Observer<FailureResponse>?,
        mExceptionObserver: Observer<Exception>?
    ) {
        this.mErrorObserver = mErrorObserver
        this.mFailureObserver = mFailureObserver
        this.mExceptionObserver = mExceptionObserver
        initLiveData()
    }

    private fun initLiveData() {
        // Each result LiveData is created once and never replaced, so observers attached through
        // the getters stay valid across repeated setGenericListeners calls.
        if (mSurveyUpdateLiveData == null)
            mSurveyUpdateLiveData = object : RichMediatorLiveData<String>() {
                // Returns the current field value. The !! throws if a null observer was passed to
                // setGenericListeners and the LiveData asks for that observer.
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
        if (mUnsuccessFeedLiveData == null)
            mUnsuccessFeedLiveData = object : RichMediatorLiveData<SubmitResponseModel>() {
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
        if (mAddSurveyLiveData == null)
            mAddSurveyLiveData = object : RichMediatorLiveData<String>() {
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
        if (mApplyTemplateLiveData == null)
            mApplyTemplateLiveData = object : RichMediatorLiveData<String>() {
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
        // Unlike the four objects above, this one is replaced on every call. An observer attached
        // to an earlier getExceptionLiveData result gets nothing once setGenericListeners runs
        // again, and later repository calls post to the new object.
        mExceptionLiveData = MutableLiveData()

    }

    /**
     * Passes the survey-status LiveData and the exception LiveData to the repository. The status
     * result lands in mSurveyUpdateLiveData, which this class does not return to callers.
     */
    fun hitSurveyStatusAPI(
        deviceLoginStatus: String?, branchId: String?, surveyID: String?
    ) {
        Log.d("feedscount", "hitSurveyStatusAPI")
        mSurveyStatusUpdateRepo.hitSurveyStatusAPI(
            mSurveyUpdateLiveData,
            mExceptionLiveData, deviceLoginStatus, branchId, surveyID
        )
    }

    /**
     * The repository's result arrives on the LiveData from getAddSurveyResult, and its exceptions
     * arrive on the exception LiveData.
     */
    fun hitAddSurveyApi(param: HashMap<String, String>?) {
        Log.d("feedscount", "hitAddSurveyApi")
        mTemplateRepo.hitAddSurveyApi(
            mAddSurveyLiveData,
            param, mExceptionLiveData
        )
    }

    /**
     * The result arrives on the LiveData from getApplyTemplateResult, and exceptions on the
     * exception LiveData.
     */
    fun hitApplyTemplateApi(param: HashMap<String, String>?) {
        Log.d("feedscount", "hitApplyTemplateApi")
        mApplyTemplateRepo.hitApplyTemplateApi(
            mApplyTemplateLiveData,
            param, mExceptionLiveData
        )
    }

    /**
     * This getter and the two below return null until setGenericListeners has run. The exception
     * getter returns the object current at the time of the call.
     */
    fun getApplyTemplateResult(): LiveData<String>? {
        return this.mApplyTemplateLiveData
    }

    fun getAddSurveyResult(): LiveData<String>? {
        return this.mAddSurveyLiveData
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return this.mExceptionLiveData
    }

    /**
     * Runs on Dispatchers.Default. A SessionId of -99 takes the insert branch: every active
     * session is ended first, then a row is added and the id it returns is posted. Any other
     * SessionId updates that row and posts the same id. For example, "7" updates row 7 and posts
     * 7.
     */
    fun insertSessionLogToDbTask(params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.Default) {
            // -1 is the "nothing to report" marker checked before posting.
            var sessionId: Long = -1

            try {
                val context = MyApplication.getInstance().applicationContext
                val submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(context)
                // A missing SessionId becomes the string "null", and toLong() then throws. The
                // catch reports it on the exception LiveData and no session id is posted.
                val sessionIdFromDb1: Long = params["SessionId"].toString().toLong()
                if (sessionIdFromDb1 == -99L) {
                    submitCacheDataBaseHandler.endAllUserActiveSessions()
                    // Every DeviceLogData field comes from params via toString, so a missing key
                    // is stored as the text "null".
                    sessionId = submitCacheDataBaseHandler.addDeviceLogData(
                        DeviceLogData(
                            params["CompanyId"]
                                .toString(),
                            params["FeedbackFormId"]
                                .toString(),
                            params["StartTime"]
                                .toString(),
                            params["EndTime"]
                                .toString(),
                            params["TotalUpTime"]
                                .toString(),
                            params["Token"]
                                .toString(),
                            params["BranchId"]
                                .toString(),
                            params["DevicetblId"]
                                .toString(),
                            params["UserId"]
                                .toString(),
                            params["SessionStatus"]
                                .toString()

                        )
                    )
                } else {
                    // The update form of DeviceLogData also takes the existing row id as its last
                    // argument.
                    submitCacheDataBaseHandler.updateDeviceLogData(
                        DeviceLogData(
                            params["CompanyId"]
                                .toString()
                            , params["FeedbackFormId"]
                                .toString()
                            , params["StartTime"]
                                .toString()
                            , params["EndTime"]
                                .toString()
                            , params["TotalUpTime"]
                                .toString()
                            , params["Token"]
                                .toString()
                            , params["BranchId"]
                                .toString()
                            , params["DevicetblId"]
                                .toString()
                            , params["UserId"]
                                .toString()
                            , params["SessionStatus"]
                                .toString()
                            , sessionIdFromDb1
                        )
                    )
                    sessionId = sessionIdFromDb1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mExceptionLiveData?.postValue(e)
            }
            // Observers get no value if an exception was caught, or if addDeviceLogData returned
            // -1.
            if (sessionId != -1L) mInsertSessionToDbLiveData.postValue(sessionId)
        }
    }

    fun getInsertSessionToDbResult(): LiveData<Long> {
        return mInsertSessionToDbLiveData
    }

    /**
     * The five plan values are read on the caller's thread, each in its own try, so one failing
     * read leaves the others as they are. Everything else runs in a coroutine on Dispatchers.IO,
     * which takes its database context from the application rather than from the arguments.
     * Observers receive either a locally built result or the network response on
     * getSubmitFeedbackResult.
     */
    fun hitSubmitFinalDataApi(
        param: HashMap<String, Any>,
        context: Activity,
        applicationContext: Context
    ) {
        try {
            companyID =
                PreferenceManager.getInstance().getString("Company_Id", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            remainingResponses =
                PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            numberOfDaysLeft =
                PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Steps inside, in order: save the record locally, note its timestamps, count it, then
        // choose between a local result and a network submit.
        viewModelScope.launch(Dispatchers.IO) {
            val resultJson = JSONObject()
            val context = MyApplication.getInstance().applicationContext
            val submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(context)
            // The record is stored before any network step, so it stays in the local store whether
            // the app is offline, expired or failing. If the insert throws, the error is only
            // printed and the flow continues.
            try {

                submitCacheDataBaseHandler.addSubmitData(
                    SubmitData(
                        param["Token"]
                            .toString()
                        , param["BranchId"]
                            .toString()
                        , param["OnSubmitDateTime"]
                            .toString()
                        , param["StartTimeFeedBack"]
                            .toString()
                        , param["StartTimeFeedBackFormFill"]
                            .toString()
                        , param["Data"]
                            .toString()
                        , false
                        , param["UniqueDeviceId"]
                            .toString()
                        , param["BrandID"]
                            .toString()
                        , param["MaxWeightValue"]
                            .toString()
                        , param["CompanyId"]
                            .toString()
                        , param["LoginUserId"]
                            .toString()
                        , param["timeZone"]
                            .toString()
                        , param["SurveyId"]
                            .toString()
                    )
                    , false
                    , "0"
                    , System.currentTimeMillis().toString()
                    , ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // These timestamps and surveyID are the keys parseSubmitResponse later uses to delete
            // this record. A second submit that starts before that response is parsed replaces
            // them.
            OnSubmitDateTime = param["OnSubmitDateTime"]
                .toString()

            StartTimeFeedBack = param["StartTimeFeedBack"]
                .toString()

            StartTimeFeedBackFormFill = param["StartTimeFeedBackFormFill"]
                .toString()
            surveyID = param["SurveyId"]
                .toString()
            // Counts every submit, whether or not it reaches the network. For example, a stored 4
            // becomes 5.
            var calls = PreferenceManager.getInstance()
                .getInt("total_feedback_count", 0)
            PreferenceManager.getInstance()
                .putInt("total_feedback_count", ++calls)

            try {

                val appMode: AppMode
                // An unknown stored mode name makes valueOf throw. The exception is rethrown to
                // the outer catch, which then posts "{}", since resultJson is still empty at that
                // point.
                try {
                    appMode = AppMode.valueOf(
                        PreferenceManager.getInstance().getString(

                            "app_mode",

                            AppMode.online_mode.toString()
                        )

                    )
                } catch (e: Exception) {
                    throw e
                }
                // This result marks a local-only save. parseSubmitResponse skips all of its
                // updates when MessageCode is "Saved In DataBase".
                resultJson.put("Message", "Success")
                resultJson.put("MessageCode", "Saved In DataBase")
                resultJson.toString()

                // The method stops here with the local result when the mode is not online, when
                // isExpire is "1", or when the remaining count is 0 or less. An empty or
                // non-numeric remainingResponses makes toInt throw, and the outer catch posts the
                // same local result. For example, remainingResponses "0" posts the Saved In
                // DataBase result and makes no network call.
                if (AppMode.online_mode != appMode || isExpire.equals("1", ignoreCase = true) || remainingResponses!!.toInt() <= 0) {
                    mSubmitFeedbackLiveData.postValue(resultJson.toString())
                    return@launch
                }

                var isDataUploadimages = true
                // Starts at 1, which stands for this block. Each upload adds one, each successful
                // callback removes one, and the block removes its own one at the end. Whoever
                // brings it to 0 submits, so the submit happens once, after the block and every
                // counted upload. Example with two images: 1, 2, 3 while scanning; the block's
                // decrement leaves 2; the callbacks bring it to 1 and then 0, and the second
                // callback submits.
                val pendingUploads = AtomicInteger(1)
                var isOneTimeCall = false
                // If Data is absent it becomes "null". That text fails the camera test below, so
                // the flow goes straight to the final decrement and submit.
                val data = param["Data"]
                    .toString()
                // Local camera images are uploaded first; whichever finishes last, an upload callback or this block, submits.
                if (data.contains("camera")) {
                    // contains is a plain substring test on the whole JSON text, so any occurrence
                    // of "camera" starts the scan. Entries are still matched by FieldName below.
                    try {
                        // A JSONException here, including a missing CustomerDetails or
                        // FeedbackFormDetails array, is caught below. The method then goes on to
                        // its final decrement, so the submit still happens with Data unchanged.
                        val baseObject = JSONObject(data)
                        val customerDetails = baseObject.getJSONArray("CustomerDetails")
                        val feedbackFormDetails = baseObject.getJSONArray("FeedbackFormDetails")
                        val length: Int
                        try {
                            length = customerDetails.length()

                        } catch (e: JSONException) {
                            throw e
                        }
                        // CustomerDetails and FeedbackFormDetails are both scanned.
                        if (length > 0) {
                            var jsonObjectNew: JSONObject? = null
                            // An entry is uploaded only if its FieldName is camera in any case,
                            // its isLocal is true, and a network is available when it is read.
                            // Other entries are left as they are. A missing FieldName or isLocal
                            // makes getString or getBoolean throw, which is rethrown and ends the
                            // scan of both arrays. Uploads already started still count.
                            for (i in 0 until customerDetails.length()) {
                                try {
                                    val cData = customerDetails.getJSONObject(i)
                                    val fieldName = cData.getString("FieldName")


                                    if (fieldName.equals(
                                            "camera",

                                            ignoreCase = true
                                        )
                                    ) {
                                        if (cData.getBoolean("isLocal")) {


                                            if (Util.isInternetAvailable(

                                                    MyApplication.getInstance().applicationContext))
                                            {
                                                // The file is found by its FieldValue name in the
                                                // public Pictures directory, and the compressed copy
                                                // is written back to that directory. The upload
                                                // sends the compressed file.
                                                val compressedImagePath =
                                                    SiliCompressor.with(
                                                        MyApplication.getInstance().applicationContext
                                                    )
                                                        .compress(
                                                            Environment.getExternalStoragePublicDirectory(
                                                                Environment.DIRECTORY_PICTURES
                                                            ).toString() + "/" + cData.getString(
                                                                "FieldValue"
                                                            ), Environment.getExternalStoragePublicDirectory(
                                                                Environment.DIRECTORY_PICTURES
                                                            ), true
                                                        )
                                                val finalJson: JSONObject = baseObject
                                                val fileie = File(
                                                    compressedImagePath
                                                )
                                                // The increment comes before the upload starts, so
                                                // each callback's decrement always has a matching
                                                // increment. With the block's own one still held, no
                                                // callback can bring the count to 0 early.
                                                isDataUploadimages = false
                                                pendingUploads.incrementAndGet()
                                                Util.uploadAWSImage(
                                                    param["Token"]
                                                        .toString(), "SaveCameraCaptureImage",
                                                    param["CompanyId"]
                                                        .toString(), fileie, object :  OnImageCallback
                                                    {
                                                        // On a Success message, the entry's FieldValue
                                                        // becomes the returned ImageUrl and isLocal becomes
                                                        // false, and Data is serialized again from the whole
                                                        // document. Any other message, or a JSONException,
                                                        // leaves the counter unchanged.
                                                        override fun getImageData(imageResponse: String) {
                                                            Log.d("CDataFullImageURL", imageResponse)
                                                            try {
                                                                val imageRes =
                                                                    JSONObject(imageResponse)
                                                                val response =
                                                                    imageRes.getString("Message")
                                                                if (response.equals(
                                                                        "Success",

                                                                        ignoreCase = true
                                                                    )
                                                                ) {
                                                                    cData.put(
                                                                        "FieldValue",
                                                                        imageRes.getString(
                                                                            "ImageUrl"
                                                                        )
                                                                    )
                                                                    Log.d("CDataFullImageURL", imageRes.getString("ImageUrl"))
                                                                    cData.put("isLocal", false)
                                                                    // finalJson is the same object as baseObject. This
                                                                    // lock, the one in the other callback and the one
                                                                    // after the scan therefore exclude each other while
                                                                    // the document is serialized into param.
                                                                    synchronized(finalJson) { param["Data"] = finalJson.toString() }
                                                                    Log.d("Value of I", "$i")
                                                                    Log.d(
                                                                        "Value of I", "" + customerDetails.length()
                                                                    )
                                                                    // Reaching 0 here means the block and every other
                                                                    // counted upload have finished. The submit also
                                                                    // requires a network at this moment; without one,
                                                                    // nothing is sent from here.
                                                                    if (pendingUploads.decrementAndGet() == 0) {
                                                                        if (Util.isInternetAvailable(

                                                                                MyApplication.getInstance().applicationContext)
                                                                        ) {
                                                                            param["Data"] = (
                                                                                    finalJson.toString())
                                                                            // paramNew keeps a copy of the map exactly as it is
                                                                            // submitted.
                                                                            paramNew = HashMap(param)
                                                                            jsonObjectNew = cData
                                                                            mFeedbackSubmitRepo.hitFeedbackSubmitApi(
                                                                                mSubmitFeedbackLiveData,
                                                                                param
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            } catch (e: JSONException) {
                                                                e.printStackTrace()
                                                            }
                                                        }

                                                    })
                                            }
                                        }
                                    }
                                } catch (e: JSONException) {
                                    throw e
                                }
                            }
                        }
                        run {
                            try {
                                if (feedbackFormDetails.length() > 0) {
                                    // Same procedure as the CustomerDetails scan, applied to the
                                    // form's own fields, with the three conditions joined into one
                                    // test. These uploads share the same counter.
                                    for (i in 0 until feedbackFormDetails.length()) {
                                        val cData = feedbackFormDetails.getJSONObject(i)
                                        val fieldName = cData.getString("FieldName")
                                        if (fieldName.equals(
                                                "camera",

                                                ignoreCase = true
                                            ) && cData.getBoolean("isLocal") && Util.isInternetAvailable(
                                                MyApplication.getInstance().applicationContext)
                                        ) {
                                            val compressedImagePath =
                                                Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES
                                                ).toString() + "/" + cData.getString("FieldValue")
                                            val compressedFilePath =
                                                SiliCompressor.with(
                                                    MyApplication.getInstance().applicationContext
                                                )
                                                    .compress(
                                                        compressedImagePath, Environment.getExternalStoragePublicDirectory(

                                                            Environment.DIRECTORY_PICTURES

                                                        ), true)
                                            val fileie = File(compressedFilePath)
                                            isDataUploadimages = false
                                            pendingUploads.incrementAndGet()
                                            Util.uploadAWSImage(
                                                param["Token"]
                                                    .toString(), "SaveCameraCaptureImage",
                                                param["CompanyId"]
                                                    .toString(), fileie, object :  OnImageCallback
                                                {
                                                    // Same update and counting rules as the
                                                    // CustomerDetails callback: only a Success message
                                                    // changes the entry, rewrites Data and decrements.
                                                    override fun getImageData(imageResponse: String) {
                                                        try {
                                                            val imageRes = JSONObject(imageResponse)
                                                            val response =
                                                                imageRes.getString("Message")
                                                            if (response.equals(
                                                                    "Success",

                                                                    ignoreCase = true
                                                                )
                                                            ) {
                                                                cData.put(
                                                                    "FieldValue",
                                                                    imageRes.getString("ImageUrl")
                                                                )
                                                                cData.put("isLocal", false)
                                                                synchronized(baseObject) { param["Data"] = baseObject.toString() }
                                                                if (pendingUploads.decrementAndGet() == 0) {
                                                                    if (Util.isInternetAvailable(

                                                                            MyApplication.getInstance().applicationContext)
                                                                    ) {
                                                                        param["Data"] = (
                                                                                baseObject.toString())
                                                                        mFeedbackSubmitRepo.hitFeedbackSubmitApi(
                                                                            mSubmitFeedbackLiveData,
                                                                            param
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        } catch (e: JSONException) {
                                                            e.printStackTrace()
                                                        }
                                                    }

                                                })
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                throw e
                            }
                        }
                        // Writes the document back once both scans end, so Data includes any URL a
                        // callback filled in during the scan. Callbacks that finish later rewrite
                        // it again under the same lock.
                        synchronized(baseObject) { param["Data"] = (baseObject.toString()) }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // The block's own decrement. When no upload is pending, this is the only submit
                // path. If there is no network at this point, nothing is sent and the record stays
                // only in the local store.
                if (pendingUploads.decrementAndGet() == 0) {
                    if (Util.isInternetAvailable(

                            MyApplication.getInstance().applicationContext)) {
                        // Token is filtered out of the logged copy of the map.
                        Log.d(
                            "CDataFullImageURLTHREE",
                            param.filterKeys { it != "Token" }.toString()
                        )
                        mFeedbackSubmitRepo.hitFeedbackSubmitApi(
                            mSubmitFeedbackLiveData,
                            param
                        )
                    } else {
                        isOneTimeCall = true
                    }
                } else {
                    isOneTimeCall = true
                }

            } catch (baseException: Exception) {
                baseException.printStackTrace()
                mSubmitFeedbackLiveData.postValue(resultJson.toString())
            }
        }
    }

    /**
     * Written only by the CustomerDetails upload callback, just before it submits.
     */
    var paramNew: HashMap<String, Any> = HashMap()

    /**
     * Set by the latest hitSubmitFinalDataApi call, together with surveyID, to identify the cached
     * record that parseSubmitResponse deletes. A key absent from the submit map becomes the text
     * "null".
     */
    internal var OnSubmitDateTime: String? = null

    internal var StartTimeFeedBack: String? = null

    internal var StartTimeFeedBackFormFill: String? = null
    private var dataObject: JSONObject? = null
    var arrayList: ArrayList<String> = ArrayList()

    /**
     * Carries both the locally built results of hitSubmitFinalDataApi and whatever
     * FeedbackSubmitRepo posts for the network submit.
     */
    private val mSubmitFeedbackLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getSubmitFeedbackResult(): LiveData<String> {
        return mSubmitFeedbackLiveData
    }

    /**
     * Only a Success whose MessageCode is not the local-save marker counts as server acceptance,
     * which updates preferences and the local store. A Fail carrying the exact deactivation text
     * posts a failure model. Unparsable text, or a missing Message or MessageCode, is printed and
     * nothing further happens.
     */
    fun parseSubmitResponse(msg: String) {
        try {
            val jobj: JSONObject = JSONObject(msg)
            if (jobj.getString("Message").equals("Success", ignoreCase = true) && !jobj.getString(
                    "MessageCode"
                ).equals("Saved In DataBase", ignoreCase = true)
            ) {
                // Each plan value is stored only when the response carries it, so absent keys keep
                // their previous preference values. hitSubmitFinalDataApi reads those values on
                // the next submit.
                if (jobj.has("remainingResponses")) {
                    PreferenceManager.getInstance().putString(
                        StaticVariables.REMAINING_RESPONSES,
                        jobj.getString("remainingResponses")
                    )
                }
                if (jobj.has("upgradePlanUrl")) {
                    PreferenceManager.getInstance().putString(
                        StaticVariables.UPGRADEPLANURL,
                        jobj.getString("upgradePlanUrl")
                    )
                }
                if (jobj.has("purchaseExtraServeysUrl")) {
                    PreferenceManager.getInstance().putString(
                        StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                        jobj.getString("purchaseExtraServeysUrl")
                    )
                }
                if (jobj.has("renewUrl")) {
                    PreferenceManager.getInstance()
                        .putString(StaticVariables.RENEW_URL, jobj.getString("renewUrl"))
                }

                if (jobj.has("isExpire")) {
                    PreferenceManager.getInstance()
                        .putString(StaticVariables.ISEXPIRE, jobj.getString("isExpire"))
                }
                if (jobj.has("NextRenewalOn")) {
                    PreferenceManager.getInstance()
                        .putString(StaticVariables.NEXTRENEWAL, jobj.getString("NextRenewalOn"))
                }
                if (jobj.has("isTrial")) {
                    PreferenceManager.getInstance()
                        .putString(StaticVariables.ISTRIAL, jobj.getString("isTrial"))
                }
                if (jobj.has("numberOfDaysLeft")) {
                    PreferenceManager.getInstance()
                        .putString(
                            StaticVariables.NUMBER_OF_DAYSLEFT,
                            jobj.getString("numberOfDaysLeft")
                        )
                }
                // The key joins a fixed prefix with companyID. For example, companyID "42" gives
                // "last_synctime_in_millis42". companyID is the value read by the latest
                // hitSubmitFinalDataApi.
                PreferenceManager.getInstance().putLong(
                    "last_synctime_in_millis" + companyID, System.currentTimeMillis()
                )
                // Deletes the record matched by the three stored timestamps, stamps surveyID with
                // currentDateTime, and then closes the handler.
                val submitCacheDataBaseHandler =
                    SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                submitCacheDataBaseHandler.deleteRecord(
                    OnSubmitDateTime,
                    StartTimeFeedBack,
                    StartTimeFeedBackFormFill
                )
                submitCacheDataBaseHandler.setLastSyncDateInTableSurveyData(
                    surveyID,
                    currentDateTime
                )
                submitCacheDataBaseHandler.close()
            } else if (jobj.getString("Message").equals("Fail", ignoreCase = true) && jobj.getString(
                    "MessageCode"
                ).equals(
                    "This device is deactivated. Please contact your account administrator to activate this device or use another active device.",
                    ignoreCase = true
                )
            ) {
                // Only a Fail with exactly this deactivation text, compared ignoring case, gets
                // here; any other failure is only logged. The request number is 0 and the message
                // is the server's MessageCode. The model is posted with setValue, so this method
                // must run on the main thread.
                val submitFeedbackFailureModel = SubmitFeedbackFailureModel()
                submitFeedbackFailureModel.setRequestNO(0)
                submitFeedbackFailureModel.setMessageCode(jobj.getString("MessageCode"))
                submitFeedbackFailureModel.isAccountExpire = false
                submitFeedbackFailureModel.msg = jobj.getString("MessageCode")
                submitFeedbackFailureModel.isDeviceDeactivated = true
                mFailureFeedbackLiveData.value = submitFeedbackFailureModel
            }
            // Runs for every parsed response. A missing MessageCode throws here and is printed.
            Log.i("logo_info_msg", jobj.getString("MessageCode"))
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFailureFeedbackResult(): LiveData<SubmitFeedbackFailureModel> {
        return mFailureFeedbackLiveData
    }

    /**
     * Uses a 12-hour clock with an English AM/PM marker after the date, so 14:05 becomes "02:05
     * PM". A new formatter is built on each read, so no SimpleDateFormat instance is shared
     * between threads.
     */
    private val currentDateTime: String
        get() {
            val c = Calendar.getInstance()
            val df =
                SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            return df.format(c.time)
        }

    /**
     * Uses a 24-hour clock with seconds, so 14:05:09 stays "14:05:09". This is the EndTime given
     * to uptime entries.
     */
    private val currentDateTime1: String
        get() {
            val c = Calendar.getInstance()
            val df =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            return df.format(c.time)
        }

    /**
     * Starts on the main thread and moves the database writes and map building to
     * Dispatchers.Default. It then passes the map and the same handler to the repository back on
     * the main dispatcher. An exception in the Default block ends the coroutine, and the
     * repository is not called.
     */
    fun hitSubmitDeviceUpTimeApi(
        sessionId: Long,
        sessionStatus: String,
        branchID: String,
        surveyID: String
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val submitCacheDataBaseHandler =
                SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
            val jsonObject: HashMap<String, String> =
                withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
                    submitDeviceUpTime(
                        submitCacheDataBaseHandler, sessionId, sessionStatus, branchID, surveyID
                    )
                }
            mSubmitDeviceUpTimeRepo.hitSubmitDeviceUpTimeApi(
                jsonObject,
                submitCacheDataBaseHandler
            )
        }
    }

    /**
     * Records the current session first, then builds the request from every stored device log row,
     * not just this session. A SessionId of -99 adds a new row after ending active sessions; any
     * other id updates that row. EndTime is always the current time, and TotalUpTime is always
     * empty.
     */
    private fun submitDeviceUpTime(
        submitCacheDataBaseHandler: SubmitCacheDataBaseHandler,
        sessionId: Long,
        sessionStatus: String,
        branchID: String,
        surveyID: String
    ): HashMap<String, String> {
        val paramentrsHash = HashMap<String, String>()
        initParams(paramentrsHash, sessionId, sessionStatus, branchID, surveyID)
        // SessionId comes from the Long argument, so it normally parses back. If initParams threw
        // before setting it, the text "null" fails toLong and the exception leaves this method.
        val sessionIdFromDb: Long = paramentrsHash["SessionId"].toString().toLong()
        if (sessionIdFromDb == -99L) {
            submitCacheDataBaseHandler.endAllUserActiveSessions()
            submitCacheDataBaseHandler.addDeviceLogData(
                DeviceLogData(
                    paramentrsHash["CompanyId"]
                        .toString(),
                    paramentrsHash["FeedbackFormId"]
                        .toString(),
                    paramentrsHash["StartTime"]
                        .toString(),
                    paramentrsHash["EndTime"]
                        .toString(),
                    paramentrsHash["TotalUpTime"]
                        .toString(),
                    paramentrsHash["Token"]
                        .toString(),
                    paramentrsHash["BranchId"]
                        .toString(),
                    paramentrsHash["DevicetblId"]
                        .toString(),
                    paramentrsHash["UserId"]
                        .toString(),
                    paramentrsHash["SessionStatus"]
                        .toString()

                )
            )
        } else {
            submitCacheDataBaseHandler.updateDeviceLogData(
                DeviceLogData(
                    paramentrsHash["CompanyId"]
                        .toString()
                    , paramentrsHash["FeedbackFormId"]
                        .toString()
                    , paramentrsHash["StartTime"]
                        .toString()
                    , paramentrsHash["EndTime"]
                        .toString()
                    , paramentrsHash["TotalUpTime"]
                        .toString()
                    , paramentrsHash["Token"]
                        .toString()
                    , paramentrsHash["BranchId"]
                        .toString()
                    , paramentrsHash["DevicetblId"]
                        .toString()
                    , paramentrsHash["UserId"]
                        .toString()
                    , paramentrsHash["SessionStatus"]
                        .toString()
                    , paramentrsHash["SessionId"].toString().toLong()
                )
            )
            sessionIdFromDb
        }
        val allDeviceLogData: List<DeviceLogData> =
            submitCacheDataBaseHandler.allDeviceLogData
        return createJsonData(allDeviceLogData)
    }

    /**
     * Fills the map from preferences and arguments inside one try. If a read throws, filling stops
     * and every key after it is missing. DevicetblId falls back to "not available".
     */
    private fun initParams(
        paramentrsHash: HashMap<String, String>,
        sessionId: Long,
        sessionStatus: String,
        branchID: String,
        surveyID: String
    ) {
        try {
            paramentrsHash["UserId"] =
                PreferenceManager.getInstance().getString("LoginUser_Id", null)
            paramentrsHash["CompanyId"] =
                PreferenceManager.getInstance().getString("Company_Id", null)
            paramentrsHash["BranchId"] = branchID
            paramentrsHash["DevicetblId"] = PreferenceManager.getInstance()
                .getString("DevicetblId", "not available")
            paramentrsHash["StartTime"] = PreferenceManager.getInstance()
                .getString(StaticVariables.ACTIVE_START_TIME, null)
            paramentrsHash["EndTime"] = currentDateTime1
            paramentrsHash["Token"] =
                PreferenceManager.getInstance().getString("Token", null)
            paramentrsHash["FeedbackFormId"] = surveyID
            paramentrsHash["TotalUpTime"] = ""
            paramentrsHash["SessionId"] = sessionId.toString()
            paramentrsHash["SessionStatus"] = sessionStatus
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the request map: Keyword AppUpTime, identity values from preferences, and
     * AppUpTimeArray with one object per log row. A row that fails to convert to JSON is skipped.
     * AppUpTimeArray is set last inside the try, so a failing preference read leaves it out of the
     * map.
     */
    private fun createJsonData(list: List<DeviceLogData>): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val jsonArray = JSONArray()
        for (m in list) {
            val jsonObject = JSONObject()
            try {
                val startTimeForInternet: String? = m.startTime
                val endTimeForInternet: String? = m.endTime
                Log.d(
                    "uptimeinter",
                    "startTime $startTimeForInternet  EndTime $endTimeForInternet"
                )
                jsonObject.put("BranchId", m.branchId)
                jsonObject.put("CompanyId", m.companyId)
                jsonObject.put("DevicetblId", m.devicetblId)
                jsonObject.put("EndTime", endTimeForInternet)
                jsonObject.put("FeedbackFormId", m.survey_Id)
                jsonObject.put("StartTime", startTimeForInternet)
                jsonObject.put("Token", m.token)
                jsonObject.put("UserId", m.loginUserId)
                jsonObject.put("TotalUpTime", m.totalUpTime)
                jsonObject.put("SessionStatus", m.sessionStatus)
                // The row's own id, sent as text.
                jsonObject.put("SessionId", m.id.toString())
                jsonArray.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        hashMap["Keyword"] = "AppUpTime"
        try {
            val loginUserId: String =
                PreferenceManager.getInstance().getString("LoginUser_Id", null)
            hashMap["UserId"] = loginUserId
            val companyId: String =
                PreferenceManager.getInstance().getString("Company_Id", null)
            hashMap["CompanyId"] = companyId
            val devicetblId: String =
                PreferenceManager.getInstance().getString("DevicetblId", "not available")
            hashMap["DevicetblId"] = devicetblId
            val token: String = PreferenceManager.getInstance().getString("Token", null)
            hashMap["Token"] = token
            hashMap["AppUpTimeArray"] = jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Prints only the key names, not the values.
        System.out.println("$$$$$$${hashMap.keys}")
        return hashMap
    }

    /**
     * Used for the sync path. The token is the uniqueID argument, ActionPerformed is passed
     * through as given, and no BrandId is set, so saveData stores null for it. isFromSyncService
     * and reqNo are set before the hit, and parseResponse or the API call receive them.
     */
    @Throws(Exception::class)
    fun callTask(
        macId: String,
        uniqueID: String,
        BranchId: String,
        dateTime: String,
        dateTimeFormStart: String,
        actionPerformed: String,
        requestNO: Int,
        surveyId: String
    ) {
        // Plan values are refreshed before each unsuccessful-feedback hit. isExpire1 decides
        // whether online mode may call the network.
        try {
            remainingResponses1 = PreferenceManager.getInstance()
                .getString(StaticVariables.REMAINING_RESPONSES, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isExpire1 = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isTrial1 = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            numberOfDaysLeft1 =
                PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val param: HashMap<String, String> = HashMap<String, String>()
        param["Keyword"] = "UnsuccessfulFeedback"
        param["Token"] = uniqueID
        param["BranchId"] = BranchId
        param["ServerId"] = macId
        param["ActionPerformed"] = actionPerformed
        param["StartTimeFeedBack"] = dateTime
        // Characters at or below a space are removed from both ends of the serial and of the
        // device id.
        val serialID: String = Build.SERIAL
        param["UniqueDeviceId"] = serialID.trim { it <= ' ' }
        val deviceId: String = UtilityFunctions.getDeviceId(
            MyApplication.getInstance().applicationContext
        )
        param["UniqueId"] = deviceId.trim { it <= ' ' }
        param["FeedbackFormId"] = surveyId
        // This read is outside any try, so if it throws, the exception propagates to the caller.
        val LoginUserId: String =
            PreferenceManager.getInstance().getString("LoginUser_Id", null)
        param["LoginUserId"] = LoginUserId
        try {
            val companyId: String =
                PreferenceManager.getInstance().getString("Company_Id", null)
            param["CompanyId"] = companyId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val DevicetblId: String =
            PreferenceManager.getInstance().getString("DevicetblId", "not available")
        param["DevicetblId"] = DevicetblId
        param["StartTimeFeedBackFormFill"] = dateTimeFormStart
        isFromSyncService = true
        reqNo = requestNO
        hitUnSuccessfulFeedbackApi(param)
    }

    /**
     * Reads the token and company from preferences, adds BrandId, and turns the action enum into a
     * code. It does not change isFromSyncService or reqNo, so they keep whatever the first
     * overload last set, which starts as false and -1.
     */
    @Throws(Exception::class)
    fun callTask(
        macId: String,
        dateTime: String,
        dateTimeFormStart: String,
        actionPerformed: ActionPerformed?,
        surveyId: String,
        brandId: String, currentBranchId: String
    ) {

        try {
            remainingResponses1 = PreferenceManager.getInstance()
                .getString(StaticVariables.REMAINING_RESPONSES, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isExpire1 = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isTrial1 = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            numberOfDaysLeft1 =
                PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val param: HashMap<String, String> = HashMap<String, String>()
        param["Keyword"] = "UnsuccessfulFeedback"
        val Token: String =
            PreferenceManager.getInstance().getString("Token", null)
        param["Token"] = Token
        val BranchId: String = currentBranchId
        param["BranchId"] = BranchId
        param["ServerId"] = macId

        val CompanyId: String =
            PreferenceManager.getInstance().getString("Company_Id", null)
        param["CompanyId"] = CompanyId
        param["BrandId"] = brandId
        // Unlike the first overload, the serial number here is not trimmed.
        param["UniqueDeviceId"] = Build.SERIAL.toString()

        val deviceId: String = UtilityFunctions.getDeviceId(
            MyApplication.getInstance().applicationContext
        ).toString()
        param["UniqueId"] = deviceId.trim { it <= ' ' }
        param["FeedbackFormId"] = surveyId
        val LoginUserId: String =
            PreferenceManager.getInstance().getString("LoginUser_Id", null)
        param["LoginUserId"] = LoginUserId

        // A null or unlisted action leaves the key absent.
        when (actionPerformed) {
            // For example, Survey_Abandoned is sent as "4" and Survey_Quit as "5".
            ActionPerformed.dont_want_to_give_feedback -> param["ActionPerformed"] = "1"
            ActionPerformed.Staff_intro_gesture -> param["ActionPerformed"] = "2"
            ActionPerformed.Staff_form_gesture -> {
                param["ActionPerformed"] = "3"
            }
            ActionPerformed.Survey_Abandoned -> {
                param["ActionPerformed"] = "4"
            }
            ActionPerformed.Survey_Quit -> param["ActionPerformed"] = "5"
            else -> {}
        }

        val DevicetblId: String =
            PreferenceManager.getInstance().getString("DevicetblId", "not available")
        param["DevicetblId"] = DevicetblId
        param["StartTimeFeedBack"] = dateTime
        param["StartTimeFeedBackFormFill"] = dateTimeFormStart
        hitUnSuccessfulFeedbackApi(param)
    }

    /**
     * Chooses between saving locally and calling the network. The local response JSON is filled
     * only after the mode is read successfully. If the read or valueOf fails, the mode stays
     * offline_mode and the response is "{}".
     */
    private fun hitUnSuccessfulFeedbackApi(param: HashMap<String, String>) {

        var appMode: AppMode = AppMode.offline_mode
        val jsonObject: org.json.JSONObject = org.json.JSONObject()
        try {
            appMode =
                AppMode.valueOf(
                    PreferenceManager.getInstance().getString(
                        "app_mode",
                        AppMode.online_mode.toString()
                    )
                )
            jsonObject.put("Message", "Success")
            jsonObject.put("MessageCode", "UnsuccessFul data Saved In DataBase")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
        val response: String = jsonObject.toString()
        // offline_mode saves the record and reports the local response. online_mode with isExpire1
        // "1" saves only, with no LiveData update. online_mode with a network calls the API and
        // saves nothing here. online_mode without a network, or when the call throws, saves and
        // reports. Any other mode does nothing.
        when (appMode) {
            AppMode.offline_mode -> {
                saveData(param)
                this.param = null
                Log.d("feedscount", "mUnsuccessFullFeedbackRepo  feedbackViewModedl 987")
                // parseResponse receives the locally built response together with reqNo and
                // isFromSyncService, and posts through the result and exception LiveData.
                mUnsuccessFullFeedbackRepo.parseResponse(
                    reqNo, param, isFromSyncService, mUnsuccessFeedLiveData!!, response,
                    mExceptionLiveData!!
                )
            }
            AppMode.online_mode -> {
                if (isExpire1.equals("1", ignoreCase = true)) {
                    saveData(param)
                    this.param = null
                } else {
                    try {
                        if (Util.isInternetAvailable(

                                MyApplication.getInstance().applicationContext)) {
                            Log.d("feedscount", "mUnsuccessFullFeedbackRepo  feedbackViewModedl 997")
                            mUnsuccessFullFeedbackRepo.hitUnSuccessfulFeedbackApi(
                                mUnsuccessFeedLiveData!!, reqNo, isFromSyncService, param,
                                mExceptionLiveData!!
                            )
                        } else {
                            saveData(param)
                            this.param = null
                            Log.d("feedscount", "mUnsuccessFullFeedbackRepo  feedbackViewModedl 1009")
                            mUnsuccessFullFeedbackRepo.parseResponse(
                                reqNo, param, isFromSyncService, mUnsuccessFeedLiveData!!,
                                response, mExceptionLiveData!!
                            )
                        }
                    } catch (e: Exception) {
                        saveData(param)
                        e.printStackTrace()
                        Log.d("feedscount", "mUnsuccessFullFeedbackRepo  feedbackViewModedl 1011")
                        mUnsuccessFullFeedbackRepo.parseResponse(
                            reqNo,
                            param,
                            isFromSyncService,
                            mUnsuccessFeedLiveData!!,
                            response,
                            mExceptionLiveData!!
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Opens a new handler on each call. Keys absent from param are stored as null, for example
     * BrandId from the first callTask overload. Every row saved here gets the fixed false
     * argument.
     */
    private fun saveData(param: HashMap<String, String>) {
        SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
            .addUnsuccessFultData(
                UnsuccessFulApiData(
                    param["Token"], param["BranchId"],
                    param["ServerId"], param["ActionPerformed"], param["StartTimeFeedBack"],
                    param["StartTimeFeedBackFormFill"], param["UniqueDeviceId"],
                    param["CompanyId"], param["BrandId"], false, param["FeedbackFormId"]
                )
            )
    }

    /**
     * Throws a NullPointerException if called before setGenericListeners.
     */
    fun getUnSuccessfulFeedbackResult(): LiveData<SubmitResponseModel> {
        return mUnsuccessFeedLiveData!!
    }

    /**
     * Passes the map to the repository without any LiveData, so this class exposes no result for
     * the check.
     */
    fun checkIsSyncingAllowed(params: HashMap<String, String>?) {
        mCheckIsSyncingAllowed.checkSyncingAllowedOnSlowNetwork(
            params
        )
    }
}
