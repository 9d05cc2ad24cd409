/*
 * Drives the survey dashboard. It forwards network requests to repository objects and exposes
 * their results as LiveData. It also runs the survey download pipeline on viewModelScope
 * coroutines: the image response is parsed and stored, each image is fetched into a temp file,
 * font files are extracted from zips, and the temp form objects and images are promoted to their
 * final names. After that, the survey list is rebuilt from the local database and the template
 * list from JSON. setGenericListeners must run before any hit or get method that uses the
 * RichMediatorLiveData fields, because initLiveData creates them. The download steps share state
 * through fields (nameurllist, images and the exception status strings), so one run should finish
 * before the next starts.
 */
package com.renlerex.feedback.viewModels

import Utils.AppLog
import Utils.InternalStorage
import Utils.NoSSLv3Factory
import Utils.SortDashboardSurvey
import Utils.StaticVariables
import Utils.Util
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.activities.login.Constant
import com.renlerex.feedback.activities.template.TemplateRepo
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.DashboardSurveyListData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.FeedBackFormMultipleScreens
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel
import com.renlerex.feedback.data.fonts.FontTypeData
import com.renlerex.feedback.data.images.ImageNameUrl
import com.renlerex.feedback.data.images.Images
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.AccountInfoTaskModel
import com.renlerex.feedback.models.DashBoardSurveyListModel
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.DownloadImagesModel
import com.renlerex.feedback.models.RefreshListModel
import com.renlerex.feedback.models.SaveFontFileModel
import com.renlerex.feedback.models.SaveImageToDiskModel
import com.renlerex.feedback.models.ServerFieldResponse
import com.renlerex.feedback.repository.CheckFormUpdateAndDeviceInternetStatusRepo
import com.renlerex.feedback.repository.CheckSyncingAllowedOnSlowNetworkRepo
import com.renlerex.feedback.repository.DownLoadImagesRepo
import com.renlerex.feedback.repository.DownloadCompInfoRepo
import com.renlerex.feedback.repository.DownloadServerFieldsRepo
import com.renlerex.feedback.repository.GetAccountInfoRepo
import com.renlerex.feedback.repository.HelpRepo
import com.renlerex.feedback.repository.LogoutRepo
import com.renlerex.feedback.repository.SendDeviceInfoRepo
import com.renlerex.feedback.repository.SubmitAppRatingRepo
import com.renlerex.feedback.repository.SurveyStatusUpdateRepo
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.apache.http.ParseException
import org.apache.http.client.ClientProtocolException
import org.json.JSONArray
import org.json.JSONException

/**
 * As a ViewModel, every coroutine launched here runs in viewModelScope and is cancelled when the
 * ViewModel is cleared, including a download that is halfway through writing files.
 */
class DashboardViewModel : ViewModel() {

    /**
     * One repository instance per ViewModel, created eagerly; each hit method passes the matching
     * LiveData into its repository, which delivers the result there.
     */
    private val mSurveyStatusUpdateRepo: SurveyStatusUpdateRepo = SurveyStatusUpdateRepo()
    private val mSubmitAppRatingRepo: SubmitAppRatingRepo = SubmitAppRatingRepo()
    private val mCheckFormUpdateRepo: CheckFormUpdateAndDeviceInternetStatusRepo = CheckFormUpdateAndDeviceInternetStatusRepo()
    /**
     * Stays null until initLiveData runs; hitDownloadCompInfoAPI passes whatever value it holds at
     * call time.
     */
    private var mDownloadCompInfoLiveData: RichMediatorLiveData<Boolean>? = null
    private val mDownloadCompInfoRepo: DownloadCompInfoRepo = DownloadCompInfoRepo()
    private val mGetAccountInfoRepo: GetAccountInfoRepo = GetAccountInfoRepo()
    private val mSendDeviceInfoRepo: SendDeviceInfoRepo = SendDeviceInfoRepo()
    private val mHelpRepo: HelpRepo = HelpRepo()
    private val mLogoutRepo: LogoutRepo = LogoutRepo()
    private val mCheckIsSyncingAllowed: CheckSyncingAllowedOnSlowNetworkRepo = CheckSyncingAllowedOnSlowNetworkRepo()
    /**
     * Created by its initializer on first access. refreshSurveyListData sets it with the flag true
     * on the calling thread, and refreshSurveyListData2 posts it with the flag false.
     */
    private val dashboardSurveyList: MutableLiveData<RefreshListModel> by lazy(DashboardSurveyListInitializer)
    /**
     * Internal and handed out as a MutableLiveData by getAssignedSurveyDataResult, so code outside
     * this class can set it too.
     */
    internal val assignedSurveyData: MutableLiveData<DashBoardSurveyListModel> by lazy(AssignedSurveyDataInitializer)
    /**
     * Progress text for unzipFontFileTask, posted in order "Saving Feedback Form", then "Saving
     * Server Form" (mode A only), then "Saving Images".
     */
    private val changeMessageLiveData: MutableLiveData<String> by lazy(ChangeMessageLiveDataInitializer)
    /**
     * A single error channel for the image steps: parseAndSaveData, saveImagesToSDCard and
     * unzipFontFileTask post here, and hitDownloadImagesApi hands it to the repository. Observers
     * read it through downloadException.
     */
    private val mDownloadExceptionLiveData: MutableLiveData<DownloadException> by lazy(DownloadExceptionLiveDataInitializer)
    val downloadException: LiveData<DownloadException> get() = mDownloadExceptionLiveData
    /**
     * Created eagerly, unlike the lazy fields, so getFinalServerResponse works even before
     * setGenericListeners; it is read by getFinalServerResponse and the server-field parsing path.
     */
    internal val mServerFieldResponseLive = MutableLiveData<DownloadException>()
    /**
     * Passed to the server-fields repository as its error channel and exposed read-only by
     * getServerFieldException.
     */
    internal val serverFieldException: MutableLiveData<DownloadException> by lazy(ServerFieldExceptionFactory)
    /**
     * The three generic observers are stored by setGenericListeners. Every mediator reads them
     * with !! only when it needs them, so passing null for one throws NullPointerException at the
     * moment a mediator asks for that observer.
     */
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mErrorObserver: Observer<Throwable>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    /**
     * These mediators stay null until initLiveData builds them; getters that use !! on them throw
     * if setGenericListeners has not run.
     */
    private var mTemplateLiveData: RichMediatorLiveData<String>? = null
    private var mSurveyUpdateLiveData: RichMediatorLiveData<String>? = null
    private var mCheckFormUpdateLiveData: RichMediatorLiveData<Int>? = null
    private var mAccountInfoTaskModelRichMediatorLiveData: RichMediatorLiveData<AccountInfoTaskModel>? = null
    private var mHelpSuccessLiveData: RichMediatorLiveData<String>? = null

    private var mLogoutSuccessLiveData: RichMediatorLiveData<String>? = null

    //live data for comp info
    private var mExceptionLiveDataForCompInfo: MutableLiveData<Exception>? = null

    /**
     * initLiveData replaces this object on every call, so anyone observing it should fetch it
     * again through getExceptionLiveData after each setGenericListeners call.
     */
    internal var mExceptionLiveData: MutableLiveData<Exception>? = null

    private var mSendDeviceInfoSuccessLiveData: RichMediatorLiveData<String>? = null

    private val mDownloadImagesRepo: DownLoadImagesRepo = DownLoadImagesRepo()
    private var mDownloadImagesModelLiveData: RichMediatorLiveData<DownloadImagesModel>? = null
    /**
     * Carries the parsed Images produced by parseAndSaveData, which is a different value from the
     * raw API response that mDownloadImagesModelLiveData carries.
     */
    private var mDownloadImageModelMutableLiveData: MutableLiveData<DownloadImagesModel>? = null
    /**
     * Receives the success model of saveImagesToSDCard; its failures go to
     * mDownloadExceptionLiveData.
     */
    private val mSaveImageToDiskLiveData: MutableLiveData<SaveImageToDiskModel> by lazy(SaveImageToDiskLiveDataInitializer)
    /**
     * Receives the success model of unzipFontFileTask, read through getUnzipFileResult.
     */
    private val mUnzipFontFileMutableLiveData: MutableLiveData<DownloadImagesModel> by lazy(UnzipFontFileLiveDataInitializer)

    //live data for server field
    internal val mDownloadServerFieldsRepo: DownloadServerFieldsRepo = DownloadServerFieldsRepo()
    /**
     * Filled by the server-fields repository and read through getServerFieldResult; it is null
     * until initLiveData.
     */
    private var mServerFieldSuccessLiveData: RichMediatorLiveData<ServerFieldResponse>? = null

    /**
     * Set by saveZipFontFileToSDcard on the main thread once all font entries are extracted.
     */
    private val mSaveFontFileSuccessLiveData: MutableLiveData<SaveFontFileModel> by lazy(SaveFontFileSuccessLiveDataInitializer)

    /**
     * Each mediator is built only while its field is still null, so repeated calls keep the same
     * instances and the observers already attached to them. The three plain MutableLiveData fields
     * at the end are created new on every call. The anonymous overrides read mFailureObserver,
     * mErrorObserver and mExceptionObserver when invoked, so a later setGenericListeners call also
     * changes the observers used by mediators built earlier.
     */
    private fun initLiveData() {
        if (mTemplateLiveData == null) {
            // All nine mediators below follow the same pattern and differ only in their value
            // type: String, ServerFieldResponse, DownloadImagesModel, Boolean,
            // AccountInfoTaskModel or Int.
            mTemplateLiveData = object : RichMediatorLiveData<String>() {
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

        if (mSurveyUpdateLiveData == null) {
            mSurveyUpdateLiveData = object : RichMediatorLiveData<String>() {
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
            mHelpSuccessLiveData = object : RichMediatorLiveData<String>() {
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

        if (mServerFieldSuccessLiveData == null) {
            mServerFieldSuccessLiveData = object : RichMediatorLiveData<ServerFieldResponse>() {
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
        if (mDownloadImagesModelLiveData == null) {
            mDownloadImagesModelLiveData = object : RichMediatorLiveData<DownloadImagesModel>() {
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


        if (mDownloadCompInfoLiveData == null) {
            mDownloadCompInfoLiveData = object : RichMediatorLiveData<Boolean>() {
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
            mAccountInfoTaskModelRichMediatorLiveData = object : RichMediatorLiveData<AccountInfoTaskModel>() {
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

        if (mSendDeviceInfoSuccessLiveData == null) {
            mSendDeviceInfoSuccessLiveData = object : RichMediatorLiveData<String>() {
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

        if (mCheckFormUpdateLiveData == null) {
            mCheckFormUpdateLiveData = object : RichMediatorLiveData<Int>() {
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
            mLogoutSuccessLiveData = object : RichMediatorLiveData<String>() {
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

        // The replacement is unconditional, unlike the mediators above, which drops any observer
        // attached to the earlier instance.
        mExceptionLiveData = MutableLiveData()

        mExceptionLiveDataForCompInfo = MutableLiveData()

        mDownloadImageModelMutableLiveData = MutableLiveData()
    }

    /**
     * This is the required first call. It stores the observers and then builds the LiveData
     * objects that every repository call and result getter below depends on.
     */
    fun setGenericListeners(errorObserver: Observer<Throwable>?, failureObserver: Observer<FailureResponse>?, exceptionObserver: Observer<Exception>?) {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        initLiveData()
    }

    /**
     * If setGenericListeners has not run yet, both LiveData arguments are still null when they
     * reach the repository.
     */
    fun hitCheckFormUpdateApi(params: HashMap<String, String>?) {
        mCheckFormUpdateRepo.hitCheckFormUpdateApi(mCheckFormUpdateLiveData, params, mExceptionLiveData)
    }

    /**
     * The action, click flag and intent go to the repository unchanged, and the result returns on
     * mAccountInfoTaskModelRichMediatorLiveData.
     */
    fun hitGetAccountInfoApi(params: HashMap<String, String>?, action: String?, performActionOnClickEvent: Boolean, intent: Intent?) {
        mGetAccountInfoRepo.hitGetAccountInfoApi(mAccountInfoTaskModelRichMediatorLiveData, params, mExceptionLiveData, action, performActionOnClickEvent, intent)
    }

    /**
     * No LiveData is passed for the rating call, so this ViewModel offers no way to observe its
     * outcome.
     */
    fun hitSubmitAppRating(submitParameterHash: HashMap<String, Any>?, fromsubmitService: Boolean) {
        mSubmitAppRatingRepo.hitSubmitAppRatingApi(submitParameterHash, fromsubmitService)
    }

    fun getCheckFormUpdateResult(): LiveData<Int>? {
        return mCheckFormUpdateLiveData
    }

    fun getAccountInfoResult(): LiveData<AccountInfoTaskModel>? {
        return mAccountInfoTaskModelRichMediatorLiveData
    }

    /**
     * The status result goes into mSurveyUpdateLiveData and repository exceptions go into the
     * shared mExceptionLiveData.
     */
    fun hitSurveyStatusAPI(status: String?, branchID: String?, surveyID: String?) {
        mSurveyStatusUpdateRepo.hitSurveyStatusAPI(mSurveyUpdateLiveData, mExceptionLiveData, status, branchID, surveyID)
    }

    /**
     * Company-info errors use their own mExceptionLiveDataForCompInfo channel, so they do not
     * reach observers of getExceptionLiveData.
     */
    fun hitDownloadCompInfoAPI(params: HashMap<String, String>?, isChangeBrandBranch: Boolean) {
        mDownloadCompInfoRepo.hitDownloadCompInfoApi(mDownloadCompInfoLiveData, params, mExceptionLiveDataForCompInfo, isChangeBrandBranch)
    }

    /**
     * Fire-and-forget: no LiveData is handed to the repository for this call.
     */
    fun hitDeviceInternetStatusAPI(params: HashMap<String, String>?) {
        mCheckFormUpdateRepo.hitDeviceInternetStatusAPI(params)
    }

    fun getCompInfoResult(): LiveData<Boolean>? {
        return mDownloadCompInfoLiveData
    }

    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData
    }

    fun getExceptionLiveDataForCompInfo(): LiveData<Exception>? {
        return mExceptionLiveDataForCompInfo
    }

    /**
     * The !! throws NullPointerException if setGenericListeners has not run. The first access to
     * mDownloadExceptionLiveData here also creates it lazily.
     */
    fun hitDownloadImagesApi(surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean) {
        mDownloadImagesRepo.hitDownloadImagesApi(mDownloadImagesModelLiveData!!, surveyID, surveyMode, isSingleSurveyDownload, mDownloadExceptionLiveData)
    }

    /**
     * Holds the result of the most recent parseAndSaveData; it is read after the try block in the
     * same coroutine.
     */
    private var images: Images? = null
    /**
     * A status flag: "NoException" after a successful parse and store, "exception" after any
     * caught failure.
     */
    private var exception = "NoException"

    /**
     * Runs on Dispatchers.IO. It parses the raw response body into Images, serializes it to
     * internal storage under the fixed key "images", and then posts a new DownloadImagesModel
     * carrying the parsed images to getDownloadImagesMutableResult. Each failure posts a
     * DownloadException tagged with the survey id and single-download flag instead. If parsing
     * returns null without throwing, nothing is posted on either channel.
     */
    fun parseAndSaveData(downloadImagesModel: DownloadImagesModel) {
        // Logs whether the caller is on the main thread; the same log inside the coroutine shows
        // the switch to IO.
        Log.d("current_thread", "" + Looper.getMainLooper().isCurrentThread)
        viewModelScope.launch(Dispatchers.IO) {
            // The exception object is created only when a catch block first touches it, so a
            // successful run allocates nothing.
            val downloadException by lazy(ParseAndSaveDataDownloadExceptionInitializer)
            try {
                Log.d("current_thread", "" + Looper.getMainLooper().isCurrentThread)
                // The write happens before exception is reset, so a failed write leaves the
                // previous images value in the field but is reported as a failure.
                images = Util.parseResponseImages(downloadImagesModel.responseBody)
                InternalStorage.writeObject(MyApplication.getInstance().applicationContext, "images", images)
                exception = "NoException"
            } catch (e: ParseException) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
                exception = "exception"
            } catch (e: ClientProtocolException) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
                exception = "exception"
            } catch (e: IOException) {
                // For a single-survey download, any I/O failure is reported with the localized
                // unknown-host message; for a batch download the original exception is passed
                // through.
                downloadException.exception = if (downloadImagesModel.isSingleSurveyDownload)
                    Exception(MyApplication.getInstance().applicationContext.resources.getString(R.string.UnKnownHostException_msg))
                else
                    e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
                exception = "exception"
            } catch (e: Exception) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
                exception = "exception"
            }
            // Both conditions are needed: exception confirms that no catch ran, and the null check
            // covers a parser that returned null.
            if (exception == "NoException" && images != null) {
                // A fresh model is built rather than reusing the incoming one, so the raw response
                // body is not forwarded with the parsed images.
                var model = DownloadImagesModel()
                model.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                model.surveyMode = downloadImagesModel.surveyMode
                model.surveyID = downloadImagesModel.surveyID
                model.images = images
                mDownloadImageModelMutableLiveData?.postValue(model)
            }
        }
    }

    /**
     * This is the raw repository result that parseAndSaveData consumes;
     * getDownloadImagesMutableResult is the parsed result that follows it.
     */
    fun getDownloadImagesResult(): LiveData<DownloadImagesModel>? {
        return mDownloadImagesModelLiveData
    }

    fun getDownloadImagesMutableResult(): LiveData<DownloadImagesModel>? {
        return mDownloadImageModelMutableLiveData
    }

    /**
     * Observers get the SaveImageToDiskModel whose nameurllist feeds unzipFontFileTask.
     */
    fun getSaveImageToDiskResult(): LiveData<SaveImageToDiskModel> {
        return mSaveImageToDiskLiveData
    }

    /**
     * Downloads every image listed by initData into app-private directories on
     * Dispatchers.Default, despite the method name. Each file gets a "temp" name that
     * unzipFontFileTask later renames. The call first replaces the process-wide default
     * HttpsURLConnection socket factory with NoSSLv3Factory, which affects every HTTPS connection
     * in the app from then on.
     */
    fun saveImagesToSDCard(images: Images?, surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean) {
        HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3Factory())
        // One DownloadException instance is created lazily and reused for every post in this run.
        // LiveData.postValue delivers only the latest pending value, so an observer may see only
        // the final "Null_Logo" report.
        val downloadException by lazy(DownloadExceptionFactory)
        viewModelScope.launch(Dispatchers.Default) {
            // images must be non-null. This call sits outside the try below, so a null or
            // malformed Images fails the coroutine instead of posting a DownloadException.
            initData(images!!)
            // Reset per run; any failed image below leaves "exception" for the rest of the loop.
            exception1 = "NoException"
            try {
                Log.d("urllistsize", nameurllist.size.toString() + "")
                for (i in nameurllist.indices) {
                    // Entries with an empty URL are skipped here; unzipFontFileTask later deletes
                    // the final file for such entries.
                    if (!nameurllist[i].url.equals("", true)) {
                        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
                        val directory: File
                        // Question field images (name1 set) go to a per-field directory named
                        // "<fieldId>field_image". Every other image shares "imageDir".
                        // Context.getDir creates the directory if needed, under an "app_" prefix.
                        directory = if (!TextUtils.isEmpty(nameurllist[i].name1)) {
                            cw.getDir(nameurllist[i].name + "field_image", Context.MODE_PRIVATE)
                        } else {
                            cw.getDir("imageDir", Context.MODE_PRIVATE)
                        }
                        val file: File
                        // A URL longer than three characters whose last character is 'f' is saved
                        // as GIF, and anything else as PNG. For example, "a.gif" gives a .gif
                        // file, while "a.jpg" and "a.jpeg" both give .png. unzipFontFileTask
                        // repeats this exact test, so the two must change together.
                        if (nameurllist[i].url.length > 3 && nameurllist[i].url[nameurllist[i].url.length - 1] == 'f') {
                            if (!TextUtils.isEmpty(nameurllist[i].name1)) {
                                // For field images, any leftover temp file is deleted before
                                // downloading. Every image keeps its final file until
                                // unzipFontFileTask renames over it.
                                deleteImage(nameurllist[i].name + "field_image", nameurllist[i].name1 + "_" + surveyID + "temp.gif")
                                // For example, name1 "q1" and surveyID "42" give "q1_42temp.gif";
                                // there is no separator before "temp", and unzipFontFileTask
                                // relies on this layout.
                                file = File(directory, nameurllist[i].name1 + "_" + surveyID + "temp.gif")
                            } else {
                                // Non-field images are keyed by their fixed name, for example
                                // "FeedbackFormLogo_42temp.gif".
                                file = File(directory, nameurllist[i].name + "_" + surveyID + "temp.gif")
                            }
                        } else {
                            file = if (!TextUtils.isEmpty(nameurllist[i].name1)) {
                                // Only field images get the pre-delete. A non-field image's temp
                                // file is replaced by the rename in downloadfile2 when that rename
                                // succeeds.
                                deleteImage(nameurllist[i].name + "field_image", nameurllist[i].name1 + "_" + surveyID + "temp.png")
                                File(directory, nameurllist[i].name1 + "_" + surveyID + "temp.png")
                            } else {
                                File(directory, nameurllist[i].name + "_" + surveyID + "temp.png")
                            }
                        }
                        // The try sits inside the loop, so one failed image is reported and the
                        // loop moves on to the remaining URLs. exception1 stays "exception" for
                        // the rest of the run.
                        try {
                            // A null result means the wait was interrupted, the load failed or the
                            // rename failed. The thrown Exception is caught by the generic branch
                            // below.
                            if (downloadfile2(nameurllist[i].url, file) == null) {
                                Log.d("urllistsize", " file null Exception")
                                throw Exception("Error while downloading images")
                            }
                        } catch (e: NullPointerException) {
                            Log.d("urllistsize", " file null Exception Null Logo")
                            downloadException.exception = Exception("Null_Logo")
                            downloadException.surveyId = surveyID
                            downloadException.isSingleSurveyDownload = false
                            mDownloadExceptionLiveData.postValue(downloadException)
                            e.printStackTrace()
                            exception1 = "exception"
                        } catch (e: UnknownHostException) {
                            downloadException.exception = Exception(MyApplication.getInstance().resources.getString(R.string.UnKnownHostException_msg))
                            downloadException.surveyId = surveyID
                            downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                            mDownloadExceptionLiveData.postValue(downloadException)
                            exception1 = "exception"
                        } catch (e: Exception) {
                            Log.d("urllistsize", " file null Exception Null Logo 489")
                            downloadException.exception = e
                            downloadException.surveyId = surveyID
                            downloadException.isSingleSurveyDownload = false
                            mDownloadExceptionLiveData.postValue(downloadException)
                            e.printStackTrace()
                            exception1 = "exception"
                        } finally {
                            if (fo != null) {
                                try {
                                    fo?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("urllistsize", nameurllist.size.toString() + "  Exception 512")
                downloadException.exception = e
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
                exception1 = "exception"
            }
            // Success requires that no image failed. The model carries nameurllist itself, not a
            // copy, so the next saveImagesToSDCard call clears and refills the same list the
            // observer received.
            if (!TextUtils.isEmpty(exception1) && exception1 == "NoException") {
                var model = SaveImageToDiskModel()
                model.surveyId = surveyID
                model.surveyMode = surveyMode
                model.nameurllist = nameurllist
                model.isSingleSurveyDownload = isSingleSurveyDownload
                mSaveImageToDiskLiveData.postValue(model)
            } else {
                Log.d("urllistsize", " file null Exception Null Logo  528")
                downloadException.exception = Exception("Null_Logo")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
            }
        }
    }

    /**
     * Rebuilds nameurllist in a fixed order. It adds eleven form-level images under fixed names,
     * then one entry per field image, then one entry per background image. The list is cleared
     * first, so entries from an earlier survey never carry over.
     */
    private fun initData(downloadImages: Images) {
        nameurllist.clear()
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getBackgroundImageUrl(), "BackgroundImageUrl"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getBgImgUrl(), "BgImgUrl"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getFeedbackFormLogo(), "FeedbackFormLogo"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getIntroPage(), "IntroPage"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getStaffFormLogo(), "StaffFormLogo"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getThankYouPage(), "ThankYouPage"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getIntroPageLogo(), "IntroPageLogo"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getThankPageLogo(), "ThankPageLogo"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getScreenSaver(), "ScreenSaver"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getLanguagePage(), "LanguagePage"))
        nameurllist.add(ImageNameUrl(downloadImages.getFormimages().getLanguagePageLogo(), "LanguagePageLogo"))
        val fieldImagesArrayList = downloadImages.getFormimages().getFieldimageslist()
        for (i in fieldImagesArrayList.indices) {
            // A field image gets its image name as name1 only when its question field name is
            // "<fieldId>_field_question". For example, fieldId "17" with field name
            // "17_field_question" gets the three-argument entry. name1 then selects the per-field
            // directory and the file name.
            if (fieldImagesArrayList[i].getFieldNameForQuestion() == fieldImagesArrayList[i].getFieldId() + "_field_question") {
                nameurllist.add(ImageNameUrl(fieldImagesArrayList.get(i).getFieldImageUrl(), fieldImagesArrayList.get(i).getFieldId(), fieldImagesArrayList.get(i).getFieldImageName()))
            } else {
                nameurllist.add(ImageNameUrl(fieldImagesArrayList.get(i).getFieldImageUrl(), fieldImagesArrayList.get(i).getFieldId()))
            }
        }
        val backgroundImagesArrayList = downloadImages.getFormimages().getBackgroundImagesList()
        // Background images are keyed by their id with no name1, so they land in "imageDir" as
        // "<id>_<surveyID>temp.png" or ".gif".
        for (i in backgroundImagesArrayList.indices) {
            nameurllist.add(ImageNameUrl(backgroundImagesArrayList.get(i).getImage(), backgroundImagesArrayList.get(i).getBackGroundImageId()))
        }
    }

    /**
     * Blocks on Glide's future until the download ends, so it must run off the main thread. It
     * returns f once the downloaded file has been moved there, and null when the wait is
     * interrupted, the load fails or the move fails. An unknown host is thrown on to the caller.
     */
    fun downloadfile2(url: String?, f: File?): File? {
        var file: File? = null
        try {
            // downloadOnly() makes Glide fetch the raw bytes into its disk cache and return that
            // cache file without decoding it; submit().get() waits for it.
            file = Glide.with(MyApplication.getInstance().applicationContext).downloadOnly().load(url).submit().get()
            file = if (file?.renameTo(f) == true) f else null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
            // Glide wraps the real cause; an unknown host is passed on so the caller's
            // unknown-host handling runs.
            Util.unknownHostCause(e)?.let { throw it }
        }
        return file
    }

    /**
     * Closed in the finally block of saveImagesToSDCard's image loop.
     */
    private var fo: FileOutputStream? = null
    /**
     * Set to the app's filesDir at the start of each unzipFontFileTask run.
     */
    private var unzip_filebase_path: String? = null
    /**
     * Shared between initData, saveImagesToSDCard and the SaveImageToDiskModel it posts; see the
     * note on the success branch there about reuse.
     */
    private val nameurllist = ArrayList<ImageNameUrl>()
    /**
     * The external storage root is read once when the ViewModel is constructed.
     */
    private var zip_filebase_path: String = Environment.getExternalStorageDirectory().toString()
    /**
     * Status flag for saveImagesToSDCard, reset at the start of each run.
     */
    private var exception1 = "NoException"

    /**
     * Promotes the "_temp" form objects written during download to their final keys and updates
     * the survey row. It copies the account values from BaseActivity into preferences and renames
     * the temp images to their final names. Success is posted to getUnzipFileResult, a failure to
     * downloadException.
     */
    fun unzipFontFileTask(zipfilename: ArrayList<String>, list: ArrayList<ImageNameUrl?>, surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean) {
        val downloadException by lazy(DownloadExceptionProvider)
        viewModelScope.launch(Dispatchers.IO) {
            unzip_filebase_path = MyApplication.getInstance().applicationContext.filesDir.toString()
            for (i in zipfilename.indices) {
                val targetLocation: String = zip_filebase_path + File.separator + zipfilename.get(i)
                val unzip_file_path = unzip_filebase_path!!
            }
            try {
                changeMessageLiveData.postValue("Saving Feedback Form")
                // A missing or different stored object makes this cast throw; the generic catch
                // below turns that into the "exception while saving objects" report.
                feedBackFormMultipleScreens = InternalStorage.readObject(MyApplication.getInstance().applicationContext, "_feedback_form_object_temp" + surveyID) as FeedBackFormMultipleScreens
                val handler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                // Values are passed with ?. calls, so a null form field arrives as null, except
                // the click-through value, whose toString() turns null into the text "null".
                handler.updateFullTableSurveyData(surveyID, feedBackFormMultipleScreens?.getModifiedDate(), feedBackFormMultipleScreens?.getDefaultLanguageAssigned(), feedBackFormMultipleScreens?.getShowIntroPageInKioskMode(), feedBackFormMultipleScreens?.getFeedbackFormClickThroughSurvey().toString(), feedBackFormMultipleScreens?.getThankyoupagedata()?.getShowExitButtonOnThankyou(), feedBackFormMultipleScreens?.getFeedbackFormMode(), feedBackFormMultipleScreens?.getShowStaffScreenInAssistantMode(), feedBackFormMultipleScreens?.getFeedbackFormViewMode(), feedBackFormMultipleScreens?.getOtpValidation())
                handler.close()
                // Whatever values BaseActivity holds in its static fields at this moment are
                // stored, so they must be filled before this step runs.
                PreferenceManager.getInstance().putString(StaticVariables.REMAINING_RESPONSES, BaseActivity.remainingResponses)
                PreferenceManager.getInstance().putString(StaticVariables.UPGRADEPLANURL, BaseActivity.upgradePlanUrl)
                PreferenceManager.getInstance().putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, BaseActivity.purchaseExtraServeysUrl)
                PreferenceManager.getInstance().putString(StaticVariables.RENEW_URL, BaseActivity.renewUrl)
                PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_COUNTRY_CODE, BaseActivity.defaultCountryCode)
                PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, BaseActivity.isExpire)
                PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL, BaseActivity.isTrial)
                PreferenceManager.getInstance().putString(StaticVariables.NUMBER_OF_DAYSLEFT, BaseActivity.numberOfDaysLeft)
                // Only "1", compared case-insensitively, enables the exit-button setting; every
                // other value stores false.
                if (BaseActivity.AllowExitButtonSettingFromNative.equals("1", true)) {
                    PreferenceManager.getInstance().putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, true)
                } else {
                    PreferenceManager.getInstance().putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, false)
                }
                // Every completed download resets this preference to false.
                PreferenceManager.getInstance().putBoolean(StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE, false)
                // The form object is promoted before the images are renamed, so a failure in the
                // image loop leaves the new form in place with some images still under temp names.
                InternalStorage.writeObject(MyApplication.getInstance().applicationContext, "feedback_form_object" + surveyID, feedBackFormMultipleScreens)
                // Only mode "A", compared case-insensitively, has a server-details form to
                // promote; for other modes no such object is read or written.
                if (feedBackFormMultipleScreens?.getFeedbackFormMode().equals("A", true)) {
                    changeMessageLiveData.postValue("Saving Server Form")
                    serverDetailsForm = InternalStorage.readObject(MyApplication.getInstance().applicationContext, "server_details_form_object_temp" + surveyID) as ServerDetailsForm
                    InternalStorage.writeObject(MyApplication.getInstance().applicationContext, "server_details_form_object" + surveyID, serverDetailsForm)
                }
                changeMessageLiveData.postValue("Saving Images")
                // For each entry, the temp and final names are rebuilt with the same rules
                // saveImagesToSDCard used. Example: name "ThankYouPage", surveyID "42", URL ending
                // in "png" gives "ThankYouPage_42temp.png" renamed to "ThankYouPage_42.png" in
                // imageDir.
                for (j in list.indices) {
                    val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
                    val directory: File
                    directory = if (!TextUtils.isEmpty(list[j]?.name1)) {
                        cw.getDir(list[j]?.name + "field_image", Context.MODE_PRIVATE)
                    } else {
                        cw.getDir("imageDir", Context.MODE_PRIVATE)
                    }
                    // A null entry in list makes this throw, which ends the image loop and is
                    // reported through the generic catch.
                    val url = list[j]!!.url
                    val file: File
                    if (url.length > 3 && url[url.length - 1] == 'f') {
                        file = if (!TextUtils.isEmpty(list[j]?.name1)) {
                            File(directory, list[j]?.name1 + "_" + surveyID + "temp.gif")
                        } else {
                            File(directory, list[j]?.name + "_" + surveyID + "temp.gif")
                        }
                    } else {
                        file = if (!TextUtils.isEmpty(list[j]?.name1)) {
                            File(directory, list[j]?.name1 + "_" + surveyID + "temp.png")
                        } else {
                            File(directory, list[j]?.name + "_" + surveyID + "temp.png")
                        }
                    }
                    val file1: File
                    if (url.length > 3 && url[url.length - 1] == 'f') {
                        file1 = if (!TextUtils.isEmpty(list[j]?.name1)) {
                            File(directory, list[j]?.name1 + "_" + surveyID + ".gif")
                        } else {
                            File(directory, list[j]?.name + "_" + surveyID + ".gif")
                        }
                    } else {
                        file1 = if (!TextUtils.isEmpty(list[j]?.name1)) {
                            File(directory, list[j]?.name1 + "_" + surveyID + ".png")
                        } else {
                            File(directory, list[j]?.name + "_" + surveyID + ".png")
                        }
                    }
                    // An entry with an empty URL had no temp file downloaded, so its final file is
                    // deleted to remove an image the form no longer has. renameTo's result is not
                    // checked, so a missing temp file leaves any earlier final file in place.
                    if (!list[j]!!.url.equals("", true)) {
                        file.renameTo(file1)
                    } else {
                        file1.delete()
                    }
                }
                exception2 = "NoException"
            } catch (e: IOException) {
                downloadException.exception = Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            } catch (e: ClassNotFoundException) {
                downloadException.exception = Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            } catch (e: Exception) {
                downloadException.exception = Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            }
            // Only a clean run reaches getUnzipFileResult, and observers receive a model without
            // images; the survey id, mode and flag are enough for the next step.
            if (!TextUtils.isEmpty(exception2) && exception2 == "NoException") {
                val model = DownloadImagesModel()
                model.surveyID = surveyID
                model.surveyMode = surveyMode
                model.isSingleSurveyDownload = isSingleSurveyDownload
                mUnzipFontFileMutableLiveData.postValue(model)
            }
        }
    }

    /**
     * Hold the last form objects promoted by unzipFontFileTask.
     */
    private var feedBackFormMultipleScreens: FeedBackFormMultipleScreens? = null
    private var serverDetailsForm: ServerDetailsForm? = null
    /**
     * Status flag for unzipFontFileTask; it is set on every path through that method's try block.
     */
    private var exception2 = "NoException"

    fun getUnzipFileResult(): LiveData<DownloadImagesModel> {
        return mUnzipFontFileMutableLiveData
    }

    fun getChangeMessageResult(): LiveData<String> {
        return changeMessageLiveData
    }

    fun hitDownloadServerFieldsApi(surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean) {
        // The !! throws if setGenericListeners has not run; errors from this repository go to
        // serverFieldException, not to mExceptionLiveData.
        mDownloadServerFieldsRepo.hitDownloadServerFieldsApi(mServerFieldSuccessLiveData!!, surveyID, surveyMode, isSingleSurveyDownload, serverFieldException)
    }

    fun getServerFieldException(): LiveData<DownloadException> {
        return serverFieldException
    }

    /**
     * Writes the parsed server form under "server_details_form_object_temp<surveyID>", the key
     * that unzipFontFileTask later promotes (runParseServerFieldResponse). A failure is posted to
     * getServerFieldException; success goes to getFinalServerResponse with the survey id, mode
     * and single-download flag.
     */
    fun parseServerFieldResponse(serverFieldResponse: ServerFieldResponse) {
        viewModelScope.launch(Dispatchers.Main) {
            runParseServerFieldResponse(serverFieldResponse)
        }
    }

    fun getServerFieldResult(): LiveData<ServerFieldResponse> {
        // The !! makes this getter throw until setGenericListeners has built the mediator.
        return mServerFieldSuccessLiveData!!
    }

    fun getFinalServerResponse(): LiveData<DownloadException> {
        return mServerFieldResponseLive
    }

    /**
     * Device-log rows with no session are deleted on IO first, as SendDeviceInfoTask does. The
     * repo call and the catch blocks run on Main, which is why value can be set directly.
     */
    fun hitSendDeviceInfoApi(params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.Main) {
            Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "00")
            withContext(Dispatchers.IO) {
                deleteDeviceLogsWithNoSession()
            }
            Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "02")
            try {
                // The repository receives the success and exception channels. The catch blocks
                // below only see exceptions thrown synchronously from this call.
                mSendDeviceInfoRepo.hitSendDeviceInfoApi(mSendDeviceInfoSuccessLiveData!!, params, mExceptionLiveData!!)
                Log.d("DeviceInfo:", "Sent")
            } catch (UE: java.net.UnknownHostException) {
                UE.printStackTrace()
                // Unknown host and refused connection both map to the same connectivity message,
                // while other exceptions are wrapped unchanged.
                mExceptionLiveData?.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
                Log.d("DeviceInfo:", "Not Sent")
            } catch (ce: java.net.ConnectException) {
                ce.printStackTrace()
                mExceptionLiveData?.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
                Log.d("DeviceInfo:", "Not Sent")
            } catch (e: Exception) {
                e.printStackTrace()
                mExceptionLiveData?.value = Exception(e)
            }
        }
    }

    fun getSendDeviceInfoResult(): LiveData<String> {
        // The !! throws until setGenericListeners has run.
        return mSendDeviceInfoSuccessLiveData!!
    }

    /**
     * The file work runs on Dispatchers.Default inside withContext, and the method then returns to
     * the main thread to set the result. The font archives are expected at "<external storage
     * root>/<fontname>.zip". From each archive, only the entry named exactly like the font,
     * without extension, is extracted to filesDir.
     */
    fun saveZipFontFileToSDcard(surveyID: String, surveyMode: String, fontTypeData: FontTypeData) {
        viewModelScope.launch(Dispatchers.Main) {
            Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "000-")
            var resultExceptionNameList: ArrayList<String>? = null
            // Read on the main thread before the switch, so the background block uses a fixed
            // path.
            val externalStoragePath: String = Environment.getExternalStorageDirectory().toString()
            val resultException = withContext(viewModelScope.coroutineContext + Dispatchers.Default) {
                // The font zips are first downloaded into external storage; a failed download
                // leaves "exception".
                var saveResult = saveZipFontFileResult(Ref.ObjectRef(), fontTypeData, externalStoragePath)
                val fontNameList = ArrayList<String>()
                // Assigned before any extraction, so the list is already set when the block
                // returns normally and the !! at the result check holds.
                resultExceptionNameList = fontNameList
                // Each font name is cut at its first '.', for example "Roboto-Bold.ttf" becomes
                // "Roboto-Bold". A name with no '.' gives indexOf -1 and makes substring throw
                // here, before the try below, which fails the whole coroutine.
                fontNameList.add(fontTypeData.headerRegularFontName.substring(0, fontTypeData.headerRegularFontName.indexOf(".")))
                fontNameList.add(fontTypeData.headerBoldFontName.substring(0, fontTypeData.headerBoldFontName.indexOf(".")))
                fontNameList.add(fontTypeData.headerItalicFontName.substring(0, fontTypeData.headerItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.headerBoldItalicFontName.substring(0, fontTypeData.headerBoldItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.questionHeadingsRegularFontName.substring(0, fontTypeData.questionHeadingsRegularFontName.indexOf(".")))
                fontNameList.add(fontTypeData.questionHeadingsBoldFontName.substring(0, fontTypeData.questionHeadingsBoldFontName.indexOf(".")))
                fontNameList.add(fontTypeData.questionHeadingsItalicFontName.substring(0, fontTypeData.questionHeadingsItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.questionHeadingsBoldItalicFontName.substring(0, fontTypeData.questionHeadingsBoldItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.inputTextsRegularFontName.substring(0, fontTypeData.inputTextsRegularFontName.indexOf(".")))
                fontNameList.add(fontTypeData.inputTextsBoldFontName.substring(0, fontTypeData.inputTextsBoldFontName.indexOf(".")))
                fontNameList.add(fontTypeData.inputTextsItalicFontName.substring(0, fontTypeData.inputTextsItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.inputTextsBoldItalicFontName.substring(0, fontTypeData.inputTextsBoldItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.labeAnswersRegularFontName.substring(0, fontTypeData.labeAnswersRegularFontName.indexOf(".")))
                fontNameList.add(fontTypeData.labelAnswersBoldFontName.substring(0, fontTypeData.labelAnswersBoldFontName.indexOf(".")))
                fontNameList.add(fontTypeData.labelAnswersItalicFontName.substring(0, fontTypeData.labelAnswersItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.labelAnswersBoldItalicFontName.substring(0, fontTypeData.labelAnswersBoldItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.buttonsRegularFontName.substring(0, fontTypeData.buttonsRegularFontName.indexOf(".")))
                fontNameList.add(fontTypeData.buttonsBoldFontName.substring(0, fontTypeData.buttonsBoldFontName.indexOf(".")))
                fontNameList.add(fontTypeData.buttonsItalicFontName.substring(0, fontTypeData.buttonsItalicFontName.indexOf(".")))
                fontNameList.add(fontTypeData.buttonsBoldItalicFontName.substring(0, fontTypeData.buttonsBoldItalicFontName.indexOf(".")))
                try {
                    // Twenty archives are processed in order: four styles each for header,
                    // question headings, input texts, label answers and buttons. The first failure
                    // stops the loop.
                    for (k in fontNameList.indices) {
                        val fontname = fontNameList.get(k)
                        val zip_file = File(externalStoragePath + File.separator + fontname + ".zip")
                        val zip_filemap_stream = ZipInputStream(FileInputStream(zip_file))
                        try {
                        var zip_entry: ZipEntry? = zip_filemap_stream.nextEntry
                        while (zip_entry != null) {
                            val file_name = zip_entry.name
                            // Other entries in the archive are skipped; for font "Roboto-Bold",
                            // only an entry named "Roboto-Bold" is written, to
                            // filesDir/Roboto-Bold.
                            if (file_name == fontname) {
                                // trim removes any leading or trailing characters at or below
                                // space from the filesDir path before the file name is appended.
                                val outputStream = FileOutputStream(File(MyApplication.getInstance().applicationContext.filesDir.toString().trim { it <= ' ' } + File.separator + file_name))
                                var i: Int = 0
                                try {
                                    // Copies one byte per read call until read returns -1 at the
                                    // end of the current entry, and the inner finally closes the
                                    // output file even if a read fails.
                                    while (zip_filemap_stream.read().also { i = it } != -1) {
                                        outputStream.write(i)
                                    }
                                } finally {
                                    outputStream.close()
                                }
                            }
                            zip_entry = zip_filemap_stream.nextEntry
                        }
                        } finally {
                            zip_filemap_stream.close()
                        }
                    }
                } catch (e: IOException) {
                    saveResult = "exception"
                    e.printStackTrace()
                } catch (RE: RuntimeException) {
                    saveResult = "exception"
                    RE.printStackTrace()
                } catch (e: Exception) {
                    saveResult = "exception"
                    e.printStackTrace()
                }
                saveResult
            }
            // The value is set directly because this line runs back on Dispatchers.Main. A failure
            // posts nothing, so observers get no error for font problems.
            if (!TextUtils.isEmpty(resultException) && resultException == "NoException") {
                val saveFontFileModel = SaveFontFileModel(resultExceptionNameList!!, surveyID, surveyMode)
                mSaveFontFileSuccessLiveData.value = (saveFontFileModel)
            }
        }
    }

    fun getSaveFontFileResult(): LiveData<SaveFontFileModel> {
        return mSaveFontFileSuccessLiveData
    }

    /**
     * Runs on Dispatchers.Main, so the database calls here run on the main thread. A batch
     * download only rebuilds the survey list. A successful single download stamps the row's
     * error-message column with the current time, marks the row downloaded and creates
     * images_folder/<surveyId> under filesDir. A failed single download writes the time and then
     * overwrites it with errorMsg.
     */
    fun updateListTask(surveyId: String, isSingleSurveyDownload: Boolean, isException: Boolean, errorMsg: String, currentSurveyIdList: ArrayList<String>, TEXT_999: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isSingleSurveyDownload) {
                Log.d("list_response", "update list task before response  $isException")
                refreshSurveyListData2(currentSurveyIdList, TEXT_999)
            } else if (!isException) {
                Log.d("list_response", "update list task response  $isException")
                val instance = Calendar.getInstance()
                val newDate = Date(instance.timeInMillis)
                // Pattern "dd-MM-yyyy HH:mm aa" gives a two-digit day, month and four-digit year
                // with a 24-hour hour followed by an AM/PM marker.
                val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm aa")
                val dateTime1 = sdf.format(newDate)
                val handler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                try {
                    // The error-message column is reused here to hold the time of the successful
                    // update.
                    handler.setErrorMsgInTableSurveyData(surveyId, dateTime1)
                    handler.setDownloadedTrueInTableSurveyData(surveyId)
                    try {
                        val folder_main = File(MyApplication.getInstance().applicationContext.filesDir, "images_folder")
                        val f1 = File(folder_main.absolutePath + "/" + surveyId)
                        // The directory is created only if missing; if mkdirs fails, the download
                        // still counts as successful and only a log line records it.
                        if (!f1.exists()) {
                            if (f1.mkdirs()) {
                                Log.d("urllist", "folder created")
                            } else {
                                Log.d("urllist", "folder not created")
                            }
                        }
                    } catch (se: Exception) {
                        AppLog.log(true, "problem created images folder")
                    }
                } catch (e: Exception) {
                } finally {
                    handler.close()
                }
            } else {
                Log.d("list_response", "update list task else $isException")
                val instance = Calendar.getInstance()
                val newDate = Date(instance.timeInMillis)
                val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm aa")
                val date6 = sdf.format(newDate)
                val handler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                try {
                    handler.setErrorMsgInTableSurveyData(surveyId, date6)
                    // The first write is overwritten right away, so the row ends up holding
                    // errorMsg.
                    handler.setErrorMsgInTableSurveyData(surveyId, errorMsg)
                } catch (e: Exception) {
                } finally {
                    handler.close()
                }
            }
            // The download's row updates and the survey row published on assignedSurveyData,
            // which the dashboard observes to finish this download and start the next queued one.
            updateListTask(isSingleSurveyDownload, surveyId, isException, errorMsg, currentSurveyIdList, TEXT_999)
        }
    }

    /**
     * Builds one DashboardSurveyListData per database row for the given ids. Each row is placed at
     * its survey's position in surveyIDList, and rows whose id is not in that list are appended.
     * The list is then sorted with SortDashboardSurvey, reversed and posted with the flag false.
     * postValue makes this callable from any thread.
     */
    internal fun refreshSurveyListData2(surveyIDList: ArrayList<String>, overflowText: String) {
        val context = MyApplication.getInstance().applicationContext
        val submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(context)
        val assignedSurveyDataList = submitCacheDataBaseHandler.getSurveyData(surveyIDList)
        val cal = Calendar.getInstance()
        // The day of month comes from the first token of "d MMM yyyy"; for a date on the 7th, the
        // token is "7" and s_main is 7.
        val sdf = SimpleDateFormat("d MMM yyyy")
        val dateTime1: String = sdf.format(cal.time)
        val k = dateTime1.split(" ").toTypedArray()
        val s_main = k[0].toInt()
        // Pre-filled with one null per row so that the set at a computed index works. A row that
        // throws keeps its null slot, and an index past the end throws and drops that row through
        // the per-row catch.
        val assignedSurveyDataArrayList: MutableList<DashboardSurveyListData?> = Collections.synchronizedList(arrayListOf<DashboardSurveyListData?>())
        for (i in assignedSurveyDataList.indices) {
            assignedSurveyDataArrayList.add(null)
        }
        for (i in assignedSurveyDataList.indices) {
            val s = DashboardSurveyListData()
            try {
                s.setSurveyID(assignedSurveyDataList[i].getSurveyID())
                s.setSurveyName(assignedSurveyDataList[i].getSurveyName())
                s.setWorkSpaceId(assignedSurveyDataList[i].workspaceId)
                s.setBranchListForSurvey(assignedSurveyDataList[i].surveyBranchList)
                s.setSurveyJSON(assignedSurveyDataList[i].surveyJSON)
                s.setBg_survey_image(assignedSurveyDataList[i].getCustomerDashSurveyImage())
                s.setSurveyLastSync(assignedSurveyDataList[i].getSyncTime())
                try {
                    val s_check_date: String = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0")
                    // Example: stored "12~7" with s_main 7 shows "12". With s_main 8, the value is
                    // reset to "0~0" and "0" is shown. A count of 10000 or more shows overflowText
                    // instead of the number.
                    if (s_main != s_check_date.split("~").toTypedArray().get(1).toInt()) {
                        PreferenceManager.getInstance().putString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0")
                        var resultCount = 0
                        try {
                            resultCount = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0").split("~").toTypedArray()[0].toInt()
                        } catch (e: Exception) {
                            AppLog.log(true, e.message ?: e.toString())
                        }

                        // The threshold is strictly greater than 9999, so 9999 still shows as a
                        // number.
                        if (resultCount > 9999) {
                            s.setSurveyTakenToday(overflowText)
                        } else {
                            s.setSurveyTakenToday(resultCount.toString())
                        }
                    } else {
                        var resultCount = 0
                        try {
                            resultCount = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0").split("~").toTypedArray().get(0).toInt()
                        } catch (e: Exception) {
                            AppLog.log(true, e.message ?: e.toString())
                        }

                        if (resultCount > 9999) {
                            s.setSurveyTakenToday(overflowText)
                        } else {
                            s.setSurveyTakenToday(resultCount.toString())
                        }
                    }
                } catch (e: Exception) {
                    AppLog.log(true, e.message ?: e.toString())
                }
                // The sync count is the number of offline responses stored for this survey in the
                // same database.
                s.setSurveyToBeSync(submitCacheDataBaseHandler.getCountofoffineformforsurvey(assignedSurveyDataList[i].getSurveyID()).toString())
                s.setIsDownloaded(assignedSurveyDataList[i].surveyDownloaded.equals("true", true))
                s.setIsUpdateAvailable(assignedSurveyDataList[i].isUpdateAvailable.equals("true", true))
                s.setSurveyViewMode(assignedSurveyDataList[i].getSurveyViewMode())
                // Rebuilt rows always start as not downloading, whatever download was in progress.
                s.setISCurrentlyDownloading(false)
                s.setDefaultLanguage(assignedSurveyDataList[i].getDefaultLanguage())
                s.setShowIntroPage(assignedSurveyDataList[i].getShowIntroPage())
                s.setOtpValidation(assignedSurveyDataList[i].getOtpValidation())
                s.setClickThroughSurvey(assignedSurveyDataList[i].getClickThroughSurvey())
                s.setExitMode(assignedSurveyDataList[i].getExitMode())
                s.setSurveyMode(assignedSurveyDataList[i].getSurveyMode())
                s.setShowStaffScreenInAssistantMode(assignedSurveyDataList[i].getShowStaffScreenInAssistantMode())
                s.setDateTimeSurveyUpdated(assignedSurveyDataList[i].getDateTimeSurveyUpdated())
                s.setError_msg(assignedSurveyDataList[i].getError_msg())
                // getListIndexAccordingToNewSurveyList is called twice for the same id; both calls
                // return the same index.
                val listIndex: Int = getListIndexAccordingToNewSurveyList(surveyIDList, assignedSurveyDataList[i].surveyID)
                if (listIndex == -1) {
                    assignedSurveyDataArrayList.add(s)
                } else {
                    assignedSurveyDataArrayList[getListIndexAccordingToNewSurveyList(surveyIDList, assignedSurveyDataList[i].surveyID)] = s
                }
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }
        }
        try {
            // The sort may meet null slots; any exception from the comparator is swallowed,
            // leaving the list unsorted before the reverse.
            Collections.sort(assignedSurveyDataArrayList, SortDashboardSurvey())
        } catch (e: Exception) {
            e.message
        }

        // Reversing after the sort puts the comparator's last elements first.
        Collections.reverse(assignedSurveyDataArrayList)
        submitCacheDataBaseHandler.close()

        dashboardSurveyList.postValue(RefreshListModel(assignedSurveyDataArrayList, false))
    }

    fun getDashboardSurveyListResult(): MutableLiveData<RefreshListModel> {
        return dashboardSurveyList
    }

    fun getAssignedSurveyDataResult(): MutableLiveData<DashBoardSurveyListModel> {
        return assignedSurveyData
    }

    /**
     * Case-insensitive linear search that returns the first match or -1. For example, list
     * ["A7","b3"] with id "B3" gives 1.
     */
    private fun getListIndexAccordingToNewSurveyList(surveyIdList: ArrayList<String>, surveyId: String): Int {
        var position = -1
        for (i in surveyIdList.indices) {
            if (surveyIdList[i].equals(surveyId, true)) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Same row building as refreshSurveyListData2, but it uses setValue with the flag true, so it
     * must run on the main thread. Here the reset branch of the today count has no inner try, so a
     * malformed stored value sends the row to the outer catch and leaves its slot null.
     */
    fun refreshSurveyListData(currentSurveyIdList: ArrayList<String>, TEXT_999: String) {
        val submitCacheDataBaseHandler = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
        val assignedSurveyDataList: ArrayList<AssignedSurveyData> = submitCacheDataBaseHandler.getSurveyData(currentSurveyIdList)
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("d MMM yyyy")
        val dateTime1: String = sdf.format(cal.time)
        val k = dateTime1.split(" ").toTypedArray()
        val s_main = k[0].toInt()

        val tempTitems: MutableList<DashboardSurveyListData?> = Collections.synchronizedList(arrayListOf<DashboardSurveyListData?>())
        for (i in assignedSurveyDataList.indices) {
            tempTitems.add(null)
        }
        for (i in assignedSurveyDataList.indices) {
            val s = DashboardSurveyListData()
            try {
                s.setSurveyID(assignedSurveyDataList[i].getSurveyID())
                s.setSurveyName(assignedSurveyDataList[i].getSurveyName())
                s.setWorkSpaceId(assignedSurveyDataList[i].workspaceId)
                s.setBranchListForSurvey(assignedSurveyDataList[i].surveyBranchList)
                s.setSurveyJSON(assignedSurveyDataList[i].surveyJSON)
                s.setBg_survey_image(assignedSurveyDataList[i].getCustomerDashSurveyImage())
                s.setSurveyLastSync(assignedSurveyDataList[i].getSyncTime())

                // The stored value is "<responses taken today>~<day of month>"
                val s_check_date: String = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0")
                if (s_main != s_check_date.split("~").toTypedArray().get(1).toInt()) {
                    PreferenceManager.getInstance().putString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0")
                    // Reads back the value just written, so this count is always 0 here.
                    val resultCount = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0").split("~").toTypedArray()[0].toInt()
                    if (resultCount > 9999) {
                        s.setSurveyTakenToday(TEXT_999)
                    } else {
                        s.setSurveyTakenToday(resultCount.toString())
                    }
                } else {
                    var resultCount = 0
                    try {
                        resultCount = PreferenceManager.getInstance().getString("feedbacks_taken_today" + assignedSurveyDataList[i].getSurveyID(), "0~0").split("~").toTypedArray()[0].toInt()
                    } catch (e: Exception) {
                        AppLog.log(true, e.message ?: e.toString())
                    }
                    if (resultCount > 9999) {
                        s.setSurveyTakenToday(TEXT_999)
                    } else {
                        s.setSurveyTakenToday(resultCount.toString())
                    }
                }

                s.setSurveyToBeSync(Integer.toString(submitCacheDataBaseHandler.getCountofoffineformforsurvey(assignedSurveyDataList[i].getSurveyID())))
                s.setIsDownloaded(assignedSurveyDataList[i].surveyDownloaded.equals("true", true))
                s.setIsUpdateAvailable(assignedSurveyDataList[i].isUpdateAvailable.equals("true", true))
                s.setSurveyViewMode(assignedSurveyDataList[i].getSurveyViewMode())
                s.setISCurrentlyDownloading(false)
                s.setDefaultLanguage(assignedSurveyDataList[i].getDefaultLanguage())
                s.setShowIntroPage(assignedSurveyDataList[i].getShowIntroPage())
                s.setOtpValidation(assignedSurveyDataList[i].getOtpValidation())
                s.setClickThroughSurvey(assignedSurveyDataList[i].getClickThroughSurvey())
                s.setExitMode(assignedSurveyDataList[i].getExitMode())
                s.setSurveyMode(assignedSurveyDataList[i].getSurveyMode())
                s.setShowStaffScreenInAssistantMode(assignedSurveyDataList[i].getShowStaffScreenInAssistantMode())
                s.setDateTimeSurveyUpdated(assignedSurveyDataList[i].getDateTimeSurveyUpdated())
                s.setError_msg(assignedSurveyDataList[i].getError_msg())
                val listIndex = getListIndexAccordingToNewSurveyList(currentSurveyIdList, assignedSurveyDataList[i].surveyID)
                if (listIndex == -1) {
                    tempTitems.add(s)
                } else {
                    tempTitems[getListIndexAccordingToNewSurveyList(currentSurveyIdList, assignedSurveyDataList[i].surveyID)] = s
                }
            } catch (e: Exception) {
                AppLog.log(true, e.message ?: e.toString())
            }
        }
        try {
            Collections.sort(tempTitems, SortDashboardSurvey())
        } catch (e: Exception) {
            e.message
        }
        Collections.reverse(tempTitems)
        submitCacheDataBaseHandler.close()
        // setValue delivers synchronously to active observers and throws if called off the main
        // thread.
        dashboardSurveyList.setValue(RefreshListModel(tempTitems, true))
    }

    /**
     * The token from preferences is sent as "token". The catch blocks cover only exceptions thrown
     * synchronously from the repository call, including the NullPointerException from !! when
     * setGenericListeners has not run.
     */
    fun hitHelpApi(type: Int) {
        val params = HashMap<String, String>()
        val Token: String = PreferenceManager.getInstance().getString(StaticVariables.TOKEN, null)
        params["token"] = Token
        try {
            mHelpRepo.hitHelpApi(mHelpSuccessLiveData!!, params, type, mExceptionLiveData!!)
        } catch (UE: java.net.UnknownHostException) {
            UE.printStackTrace()
            mExceptionLiveData?.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
        } catch (ce: java.net.ConnectException) {
            ce.printStackTrace()
            mExceptionLiveData?.value = Exception("You seem to be connected to a network, but there is no or low internet connectivity.")
        } catch (e: Exception) {
            // Other exceptions are passed through unchanged, not wrapped.
            mExceptionLiveData?.value = e
        }
    }

    fun getHelpApiResult(): LiveData<String> {
        // The !! throws until setGenericListeners has built the mediator.
        return mHelpSuccessLiveData!!
    }

    fun getLogoutApiResult(): LiveData<String> {
        return mLogoutSuccessLiveData!!
    }

    /**
     * Sends keyword "Logout" with the stored token. Exceptions thrown synchronously are only
     * printed, and errors the repository reports go to mExceptionLiveData.
     */
    fun hitLogoutAPI() {
        val params = HashMap<String, String>()
        params[Constant.KEYWORD] = "Logout"
        val Token: String = PreferenceManager.getInstance().getString(StaticVariables.TOKEN, null)
        params["token"] = Token
        try {
            mLogoutRepo.hitLogoutRepo(mLogoutSuccessLiveData!!, params, mExceptionLiveData!!)
        } catch (uhe: java.net.UnknownHostException) {
            uhe.printStackTrace()
        } catch (ce: java.net.ConnectException) {
            ce.printStackTrace()
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the category-grouped template list posted by templateCategoriesTask.
     */
    internal val mTemplateModelArrayList: MutableLiveData<ArrayList<TemplateModel>> by lazy(TemplateModelArrayListInitializer)

    /**
     * Parses each template JSON object on Dispatchers.Default into a TemplateData, then hands the
     * list to templateCategoriesTask. Any exception for one object, such as a missing key, skips
     * only that template. Font names are the text after the last '/' of their URLs, for example
     * ".../fonts/Lato-Bold.ttf" gives "Lato-Bold.ttf". A URL without '/' keeps the whole string,
     * since lastIndexOf returns -1.
     */
    @Throws(JSONException::class)
    fun addTemplateData(arrSurveyTemplates: JSONArray, tempSurveyList: ArrayList<AssignedSurveyData>, tempCategoryList: ArrayList<String>?, tempCategoryListIDs: ArrayList<String>?) {
        val templateDataArrayList = ArrayList<TemplateData>()
        viewModelScope.launch(Dispatchers.Default) {
            for (i in 0 until arrSurveyTemplates.length()) {
                try {
                    val templateObj = arrSurveyTemplates.getJSONObject(i)
                    val templateData = TemplateData()
                    val display_title = templateObj.getString("display_title")
                    var formTitle: String = templateObj.getString("form_title")
                    if (TextUtils.isEmpty(formTitle))
                        formTitle = ""
                    if (!TextUtils.isEmpty(display_title)) {
                        val display_title_splited = display_title.split("<br>").toTypedArray()
                        if (display_title_splited.size > 1) {
                            templateData.setTitleLine1(display_title_splited[0])
                            val sb = StringBuilder()
                            for (j in 1 until display_title_splited.size) {
                                sb.append("<br>")
                                sb.append(display_title_splited[j])
                            }
                            templateData.setTitleLine2(sb.toString())
                        } else {
                            templateData.setTitleLine1(display_title_splited[0])
                            templateData.setTitleLine2(formTitle)
                        }
                    } else {
                        templateData.setTitleLine1(formTitle)
                    }
                    templateData.setDescription(templateObj.getString("screen_text_intro_page"))
                    templateData.setThumbnailImage(templateObj.getString("thumbnail_image"))
                    templateData.setCategoryId(templateObj.getString("category_id"))
                    // Template ids are prefixed with StaticVariables.SURVEY_ID_TEMPLATE.
                    templateData.setTemplateId(StaticVariables.SURVEY_ID_TEMPLATE + templateObj.getString("template_id"))
                    templateData.setFeedbackFormTemp(templateObj.getString("form_json"))
                    templateData.setLogoImage(templateObj.getString("logo_image"))
                    templateData.setBgImage(templateObj.getString("questions_background_image"))
                    val questionHeadingsRegularFontName = templateObj.getString("questions_headings_regular_font_url").substring(templateObj.getString("questions_headings_regular_font_url").lastIndexOf("/") + 1)
                    val questionHeadingsBoldFontName = templateObj.getString("questions_headings_bold_font_url").substring(templateObj.getString("questions_headings_bold_font_url").lastIndexOf("/") + 1)
                    val questionHeadingsItalicFontName = templateObj.getString("questions_headings_italic_font_url").substring(templateObj.getString("questions_headings_italic_font_url").lastIndexOf("/") + 1)
                    val questionHeadingsBoldItalicFontName = templateObj.getString("questions_headings_bold_italic_font_url").substring(templateObj.getString("questions_headings_bold_italic_font_url").lastIndexOf("/") + 1)
                    val buttonsRegularFontName = templateObj.getString("buttons_regular_font_url").substring(templateObj.getString("buttons_regular_font_url").lastIndexOf("/") + 1)
                    val buttonsItalicFontName = templateObj.getString("buttons_italic_font_url").substring(templateObj.getString("buttons_italic_font_url").lastIndexOf("/") + 1)
                    val buttonsBoldFontName = templateObj.getString("buttons_bold_font_url").substring(templateObj.getString("buttons_bold_font_url").lastIndexOf("/") + 1)
                    val buttonsBoldItalicFontName = templateObj.getString("buttons_bold_italic_font_url").substring(templateObj.getString("buttons_bold_italic_font_url").lastIndexOf("/") + 1)
                    val inputTextsRegularFontName = templateObj.getString("input_texts_regular_font_url").substring(templateObj.getString("input_texts_regular_font_url").lastIndexOf("/") + 1)
                    val inputTextsItalicFontName = templateObj.getString("input_texts_italic_font_url").substring(templateObj.getString("input_texts_italic_font_url").lastIndexOf("/") + 1)
                    val inputTextsBoldFontName = templateObj.getString("input_texts_bold_font_url").substring(templateObj.getString("input_texts_bold_font_url").lastIndexOf("/") + 1)
                    val inputTextsBoldItalicFontName = templateObj.getString("input_texts_bold_italic_font_url").substring(templateObj.getString("input_texts_bold_italic_font_url").lastIndexOf("/") + 1)

                    templateData.setInput_texts_regular_font_name(inputTextsRegularFontName)
                    templateData.setInput_texts_italic_font_name(inputTextsItalicFontName)
                    templateData.setInput_texts_bold_font_name(inputTextsBoldFontName)
                    templateData.setInput_texts_bold_italic_font_name(inputTextsBoldItalicFontName)

                    templateData.setLabel_answers_regular_font_name(templateObj.getString("labe_answers_regular_font_url").substring(templateObj.getString("labe_answers_regular_font_url").lastIndexOf("/") + 1))
                    templateData.setLabel_answers_italic_font_name(templateObj.getString("label_answers_italic_font_url").substring(templateObj.getString("label_answers_italic_font_url").lastIndexOf("/") + 1))
                    templateData.setLabel_answers_bold_font_name(templateObj.getString("label_answers_bold_font_url").substring(templateObj.getString("label_answers_bold_font_url").lastIndexOf("/") + 1))
                    templateData.setLabel_answers_bold_italic_font_name(templateObj.getString("label_answers_bold_italic_font_url").substring(templateObj.getString("label_answers_bold_italic_font_url").lastIndexOf("/") + 1))

                    templateData.setQuestionHeadingsItalicFontName(questionHeadingsItalicFontName)
                    templateData.setQuestionHeadingsBoldItalicFontName(questionHeadingsBoldItalicFontName)
                    templateData.setQuestionHeadingsRegularFontName(questionHeadingsRegularFontName)
                    templateData.setQuestionHeadingsBoldFontName(questionHeadingsBoldFontName)

                    templateData.setButtonsRegularFontName(buttonsRegularFontName)
                    templateData.setButtonsItalicFontName(buttonsItalicFontName)
                    templateData.setButtonsBoldFontName(buttonsBoldFontName)
                    templateData.setButtonsBoldItalicFontName(buttonsBoldItalicFontName)

                    templateData.setThemeBackground(templateObj.getString("theme_background"))
                    templateData.setThemeVariation(templateObj.getString("theme_variation"))
                    templateData.setQuestionHeadingsRegularFontUrl(templateObj.getString("questions_headings_regular_font_url"))
                    templateData.setQuestionHeadingsBoldFontUrl(templateObj.getString("questions_headings_bold_font_url"))
                    templateData.setQuestionHeadingsItalicFontUrl(templateObj.getString("questions_headings_italic_font_url"))
                    templateData.setQuestionHeadingsBoldItalicFontUrl(templateObj.getString("questions_headings_bold_italic_font_url"))

                    templateData.setInputTextsRegularFontUrl(templateObj.getString("input_texts_regular_font_url"))
                    templateData.setInputTextsBoldFontUrl(templateObj.getString("input_texts_bold_font_url"))
                    templateData.setInputTextsItalicFontUrl(templateObj.getString("input_texts_italic_font_url"))
                    templateData.setInputTextsBoldItalicFontUrl(templateObj.getString("input_texts_bold_italic_font_url"))

                    templateData.setLabeAnswersRegularFontUrl(templateObj.getString("labe_answers_regular_font_url"))
                    templateData.setLabelAnswersBoldFontUrl(templateObj.getString("label_answers_bold_font_url"))
                    templateData.setLabelAnswersItalicFontUrl(templateObj.getString("label_answers_italic_font_url"))
                    templateData.setLabelAnswersBoldItalicFontUrl(templateObj.getString("label_answers_bold_italic_font_url"))

                    templateData.setButtonsRegularFontUrl(templateObj.getString("buttons_regular_font_url"))
                    templateData.setButtonsItalicFontUrl(templateObj.getString("buttons_italic_font_url"))
                    templateData.setButtonsBoldFontUrl(templateObj.getString("buttons_bold_font_url"))
                    templateData.setButtonsBoldItalicFontUrl(templateObj.getString("buttons_bold_italic_font_url"))

                    templateData.setQuestionHeadingsRegularFontUrl(templateObj.getString("questions_headings_regular_font_url"))
                    templateData.setQuestionHeadingsBoldFontUrl(templateObj.getString("questions_headings_bold_font_url"))
                    templateData.setQuestionHeadingsItalicFontUrl(templateObj.getString("questions_headings_italic_font_url"))
                    templateData.setQuestionHeadingsBoldItalicFontUrl(templateObj.getString("questions_headings_bold_italic_font_url"))

                    templateData.setInput_texts_regular_font_url(templateObj.getString("input_texts_regular_font_url"))
                    templateData.setInput_texts_italic_font_url(templateObj.getString("input_texts_italic_font_url"))
                    templateData.setInput_texts_bold_font_url(templateObj.getString("input_texts_bold_font_url"))
                    templateData.setInput_texts_bold_italic_font_url(templateObj.getString("input_texts_bold_italic_font_url"))

                    templateData.setLabel_answers_regular_font_url(templateObj.getString("labe_answers_regular_font_url"))
                    templateData.setLabel_answers_italic_font_url(templateObj.getString("label_answers_italic_font_url"))
                    templateData.setLabel_answers_bold_font_url(templateObj.getString("label_answers_bold_font_url"))
                    templateData.setLabel_answers_bold_italic_font_url(templateObj.getString("label_answers_bold_italic_font_url"))

                    templateData.setIntroPageYesButtonText(templateObj.getString("screen_text_intro_page_button"))
                    templateData.setContentFor_staffForm_welcomeScreen(templateObj.getString("screen_text_staff_welcome"))
                    templateData.setIntroPageNoButtonText(templateObj.getString("pre_survey_screen_no_button_text"))
                    templateData.setLanguagePageSubmitText(templateObj.getString("language_page_submitbtn"))
                    templateData.setLanguagePageTitle(templateObj.getString("language_page_title"))
                    templateData.setHeaderLogoUrl(templateObj.getString("header_logo_url"))
                    templateData.setHeaderRegularFontUrl(templateObj.getString("header_regular_font_url"))
                    templateData.setHeaderBoldFontUrl(templateObj.getString("header_bold_font_url"))
                    templateData.setHeaderItalicFontUrl(templateObj.getString("header_italic_font_url"))
                    templateData.setHeaderBoldItalicFontUrl(templateObj.getString("header_bold_italic_font_url"))

                    val headerRegularFontName = templateObj.getString("header_regular_font_url").substring(templateObj.getString("header_regular_font_url").lastIndexOf("/") + 1)
                    val headerBoldFontName = templateObj.getString("header_bold_font_url").substring(templateObj.getString("header_bold_font_url").lastIndexOf("/") + 1)
                    val headerItalicFontName = templateObj.getString("header_italic_font_url").substring(templateObj.getString("header_italic_font_url").lastIndexOf("/") + 1)
                    val headerBoldItalicFontName = templateObj.getString("header_bold_italic_font_url").substring(templateObj.getString("header_bold_italic_font_url").lastIndexOf("/") + 1)

                    templateData.setHeaderRegularFontName(headerRegularFontName)
                    templateData.setHeaderBoldFontName(headerBoldFontName)
                    templateData.setHeaderItalicFontName(headerItalicFontName)
                    templateData.setHeaderBoldItalicFontName(headerBoldItalicFontName)

                    templateData.setDownloadCount(templateObj.getString("download_count"))
                    templateData.setLastUpdated(templateObj.getString("last_updated"))
                    templateData.setCompanyName(templateObj.getString("company_name"))
                    templateDataArrayList.add(templateData)
                } catch (e: Exception) {
                    e.message
                }
            }
            // Called inside the coroutine after the loop, so it receives every template that
            // parsed.
            templateCategoriesTask(templateDataArrayList, tempCategoryList, tempCategoryListIDs)
        }
        Log.d("", "")
    }

    /**
     * Same grouping as templateCategoriesTask, except that each template stops at the first
     * matching category id.
     */
    private fun templateCategoriesTask1(templateDataArrayList: ArrayList<TemplateData>, templateCategoryList: ArrayList<String>?, templateCategoryListIDs: ArrayList<String>?) {
        templateModelArrayList.clear()
        viewModelScope.launch(Dispatchers.IO) {

            if (templateCategoryList!!.size > 0) {
                for (k in templateDataArrayList.indices) {
                    for (i in templateCategoryListIDs!!.indices) {
                        if (templateDataArrayList[k].getCategoryId() == templateCategoryListIDs[i]) {
                            templateDataArrayList[k].setCategoryId(templateCategoryList[i])
                            break
                        }
                    }
                }
                templateModelArrayList.add(TemplateModel(StaticVariables.FEATURED_TEMPLATES, 0, templateDataArrayList))
            }
            for (j in templateCategoryList.indices) {
                val tempTitems: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (i in templateDataArrayList.indices) {
                    if (templateDataArrayList.get(i).getCategoryId() == templateCategoryList.get(j)) tempTitems.add(templateDataArrayList.get(i))
                }
                val t: TemplateModel = TemplateModel(templateCategoryList.get(j), 0, tempTitems)
                templateModelArrayList.add(t)
            }
            mTemplateModelArrayList.postValue(templateModelArrayList)
        }
    }

    /**
     * One shared list that both grouping methods clear and refill. The same instance is posted
     * each time, so observers hold a list that the next call empties.
     */
    internal val templateModelArrayList = ArrayList<TemplateModel>()

    /**
     * The shared list is cleared on the calling thread, and the rest runs on Dispatchers.IO. Each
     * template's category id is replaced in place by the name at the same index, for example ids
     * ["3","5"] with names ["Retail","Health"] turn id "5" into "Health". When categories exist, a
     * featured model holding every template comes first, followed by one model per category name
     * holding its matching templates.
     */
    private fun templateCategoriesTask(templateDataArrayList: ArrayList<TemplateData>, templateCategoryList: ArrayList<String>?, templateCategoryListIDs: ArrayList<String>?) {
        templateModelArrayList.clear()
        viewModelScope.launch(Dispatchers.IO) {
            // A null category list throws here, inside the coroutine; an empty list gives no
            // featured entry and no category entries, so an empty list is posted.
            if (templateCategoryList!!.size > 0) {
                for (k in templateDataArrayList.indices) {
                    for (i in templateCategoryListIDs!!.indices) {
                        // There is no break, so later ids are also compared against the name just
                        // written.
                        if (templateDataArrayList[k].getCategoryId() == templateCategoryListIDs[i]) {
                            templateDataArrayList[k].setCategoryId(templateCategoryList[i])
                        }
                    }
                }
                templateModelArrayList.add(TemplateModel(StaticVariables.FEATURED_TEMPLATES, 0, templateDataArrayList))
            }
            for (j in templateCategoryList.indices) {
                val tempTitems: ArrayList<TemplateData> = ArrayList<TemplateData>()
                for (i in templateDataArrayList.indices) {
                    // Templates whose id matched no category keep the raw id, so they appear only
                    // in the featured group.
                    if (templateDataArrayList.get(i).getCategoryId() == templateCategoryList.get(j))
                        tempTitems.add(templateDataArrayList.get(i))
                }
                val t: TemplateModel = TemplateModel(templateCategoryList.get(j), 0, tempTitems)
                templateModelArrayList.add(t)
            }
            mTemplateModelArrayList.postValue(templateModelArrayList)
        }
    }

    fun getTemplateModelResult(): LiveData<ArrayList<TemplateModel>> {
        return mTemplateModelArrayList
    }

    /**
     * Deletes one file inside the directory that Context.getDir resolves, creating that directory
     * if needed; a missing file is ignored.
     */
    private fun deleteImage(imageDirectory: String, fileName: String) {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        val directory: File = cw.getDir(imageDirectory, Context.MODE_PRIVATE)
        val myPath = File(directory, fileName)
        if (myPath.exists()) {
            myPath.delete()
        }
    }

    private val templateRepo: TemplateRepo = TemplateRepo()
    fun hitTemplateApi() {
        val sendparams = HashMap<String, String>()
        sendparams[Constant.KEYWORD] = "GetTemplatesAndCategories"
        // A failure while reading preferences is logged, and the request is still sent with
        // whichever parameters were set before it.
        try {
            sendparams[Constant.USER_ID] = PreferenceManager.getInstance().getString("LoginUser_Id", null)
            sendparams[Constant.COMPANY_ID] = PreferenceManager.getInstance().getString("Company_Id", null)
            sendparams[Constant.TOKEN] = PreferenceManager.getInstance().getString("Token", null)
        } catch (e: java.lang.Exception) {
            AppLog.log(true, e.message ?: e.toString())
        }

        // The template JSON arrives on mTemplateLiveData and errors on the shared
        // mExceptionLiveData; both are null until setGenericListeners runs.
        templateRepo.hitTemplateApi(mTemplateLiveData, sendparams, mExceptionLiveData)
    }

    fun getTemplateResult(): LiveData<String>? {
        return mTemplateLiveData
    }

    fun checkIsSyncingAllowed(params: HashMap<String, String>?) {
        // Fire-and-forget: no LiveData is handed to the repository, so nothing here reports the
        // result.
        mCheckIsSyncingAllowed.checkSyncingAllowedOnSlowNetwork(params)
    }
}
