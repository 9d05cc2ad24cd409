/*
 * Runs the survey download flow for a screen: it passes template, add-survey, apply-template,
 * image-list and server-field requests to repositories, then parses, downloads and stores their
 * results on background dispatchers and reports each outcome through LiveData. setGenericListeners
 * must run first, because it creates the RichMediatorLiveData objects that the hit methods hand to
 * the repositories, and their overrides read the stored observers with !!. The image work is split
 * into calls whose inputs match the previous call's output: hitDownloadImagesApi,
 * parseAndSaveData, saveImagesToSDCard, then UnzipFontFileTask, which renames the temp files
 * written by saveImagesToSDCard. Failures in that chain are posted to one shared
 * download-exception LiveData, tagged with the survey id.
 */
package com.renlerex.feedback.viewModels

import Utils.InternalStorage
import Utils.NoSSLv3Factory
import Utils.StaticVariables
import Utils.Util

import android.content.Context
import android.content.ContextWrapper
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
import com.renlerex.feedback.activities.template.TemplateRepo
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.data.DashboardSurveyListData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.FeedBackFormMultipleScreens
import com.renlerex.feedback.data.TemplateData
import com.renlerex.feedback.data.TemplateModel
import com.renlerex.feedback.data.images.ImageNameUrl
import com.renlerex.feedback.data.images.Images
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.DownloadImagesModel
import com.renlerex.feedback.models.SaveImageToDiskModel
import com.renlerex.feedback.models.ServerFieldResponse
import com.renlerex.feedback.repository.ApplyTemplateRepo
import com.renlerex.feedback.repository.CheckSyncingAllowedOnSlowNetworkRepo
import com.renlerex.feedback.repository.DownLoadImagesRepo
import com.renlerex.feedback.repository.DownloadServerFieldsRepo
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.http.ParseException
import org.apache.http.client.ClientProtocolException
import org.json.JSONArray
import org.json.JSONException

/**
 * Most state here is field-level and shared between coroutines: nameurllist, images, the status
 * strings and templateModelArrayList are written on Dispatchers.IO and read by later calls on the
 * same instance.
 */
class TemplateViewModel : ViewModel() {
    private val templateRepo: TemplateRepo = TemplateRepo()
    private val applyTemplateRepo: ApplyTemplateRepo = ApplyTemplateRepo()
    internal val mDownloadServerFieldsRepo = DownloadServerFieldsRepo()
    private val mCheckIsSyncingAllowed = CheckSyncingAllowedOnSlowNetworkRepo()
    /**
     * Null until initLiveData runs. After that the same instance is kept for the view model's
     * life, so observers attached once keep getting results from later requests.
     */
    private var mTemplateLiveData: RichMediatorLiveData<String>? = null
    private var mServerFieldSuccessLiveData: RichMediatorLiveData<ServerFieldResponse>? = null
    private var mAddSurveyLiveData: RichMediatorLiveData<String>? = null
    private var mApplyTemplateLiveData: RichMediatorLiveData<String>? = null
    /**
     * Replaced by a new instance on every initLiveData call, so observers attached before a later
     * setGenericListeners call stop receiving exceptions.
     */
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    /**
     * Shared failure channel for the image-list request, parseAndSaveData, saveImagesToSDCard and
     * UnzipFontFileTask. Each value carries the exception, the survey id and the single-survey
     * flag, so one observer can tell which download failed.
     */
    private val mDownloadExceptionLiveData: MutableLiveData<DownloadException> by lazy(TemplateViewModelMDownloadExceptionLiveData)
    /**
     * Read lazily by the RichMediatorLiveData overrides each time they are asked, not copied when
     * the LiveData is built, so replacing these also redirects the existing LiveData objects.
     */
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mExceptionObserver: Observer<Exception>? = null

    private val mDownloadImagesRepo = DownLoadImagesRepo()
    private var mDownloadImagesModelLiveData: RichMediatorLiveData<DownloadImagesModel>? = null
    /**
     * Carries parseAndSaveData's result. Like mExceptionLiveData it is recreated on every
     * initLiveData call.
     */
    private var mDownloadImageModelMutableLiveData: MutableLiveData<DownloadImagesModel>? = null
    /**
     * Written only inside parseAndSaveData's coroutine. It is used for a result only when that
     * same run reaches "Noexception", so a failed parse never posts a stale value.
     */
    private var images: Images? = null
    /**
     * Filled by UnzipFontFileTask from the temp storage key and then written back under the final
     * key.
     */
    private var feedBackFormMultipleScreens: FeedBackFormMultipleScreens? = null
    private var serverDetailsForm: ServerDetailsForm? = null

    /**
     * Stores the three observers and then builds the LiveData objects. Call it before any hit
     * method, the download-images call or hitDownloadServerFieldsApi, since those pass or
     * dereference the LiveData created here. Calling it again keeps the RichMediatorLiveData
     * instances but points them at the new observers.
     */
    fun setGenericListeners(
        errorObserver: Observer<Throwable>?,
        failureObserver: Observer<FailureResponse>?, exceptionObserver: Observer<Exception>?
    ) {
        mErrorObserver = errorObserver
        mFailureObserver = failureObserver
        mExceptionObserver = exceptionObserver
        initLiveData()
    }

    /**
     * Each RichMediatorLiveData is created only if its field is still null, so repeated calls are
     * harmless for them. All five anonymous subclasses return the same three observer fields.
     */
    private fun initLiveData() {
        if (mTemplateLiveData == null) {
            mTemplateLiveData = object : RichMediatorLiveData<String>() {
                override fun getFailureObserver(): Observer<FailureResponse> {
                    // The !! throws NullPointerException if a null observer was passed to
                    // setGenericListeners and this getter is later called.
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

        if (mAddSurveyLiveData == null) {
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
        }

        if (mApplyTemplateLiveData == null) {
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
        }

        // These two are replaced on every call, unlike the null-guarded ones above.
        mExceptionLiveData = MutableLiveData<Exception>()
        mDownloadImageModelMutableLiveData = MutableLiveData<DownloadImagesModel>()
    }

    /**
     * The repository receives the template LiveData for results and mExceptionLiveData for
     * exceptions. Both are null if setGenericListeners has not run yet.
     */
    fun hitTemplateApi(params: HashMap<String, String>) {
        templateRepo.hitTemplateApi(mTemplateLiveData, params, mExceptionLiveData)
    }

    fun hitAddSurveyApi(params: HashMap<String, String>) {
        templateRepo.hitAddSurveyApi(mAddSurveyLiveData, params, mExceptionLiveData)
    }

    fun hitApplyTemplateApi(params: HashMap<String, String>) {
        applyTemplateRepo.hitApplyTemplateApi(mApplyTemplateLiveData, params, mExceptionLiveData)
    }

    /**
     * These getters expose the mutable fields as read-only LiveData. They return null before
     * setGenericListeners.
     */
    val applyTemplateResult: LiveData<String>?
        get() = mApplyTemplateLiveData

    val addSurveyResult: LiveData<String>?
        get() = mAddSurveyLiveData

    val templateResult: LiveData<String>?
        get() = mTemplateLiveData

    val exceptionLiveData: LiveData<Exception>?
        get() = mExceptionLiveData

    /**
     * Synchronous lookup delegated to the repository. The result may be null.
     */
    fun getSurveyObject(surveyID: String): DashboardSurveyListData? {
        return templateRepo.getSurveyObject(surveyID)
    }

    /**
     * The !! throws if setGenericListeners has not run. The result lands in downloadImagesResult
     * and failures in getDownloadException, which is typically followed by parseAndSaveData with
     * that result.
     */
    fun hitDownloadImagesApi(
        surveyID: String, surveyMode: String,
        isSingleSurveyDownload: Boolean
    ) {
        mDownloadImagesRepo.hitDownloadImagesApi(
            mDownloadImagesModelLiveData!!, surveyID, surveyMode,
            isSingleSurveyDownload, mDownloadExceptionLiveData
        )
    }

    /**
     * Status flag for parseAndSaveData. It is reset to "exception" at the start of each run and
     * set to "Noexception" only after both the parse and the storage write succeed. That exact
     * spelling is what the check after the try compares against.
     */
    private var exception: String = "exception"

    /**
     * Parses the image list from the response body, writes it to internal storage under the key
     * "images", and on success posts a new model with the request's id, mode, flag and the parsed
     * images to downloadImagesMutableResult. Any failure posts one DownloadException instead.
     * ClientProtocolException is a subclass of IOException, so its branch must stay before the
     * IOException branch, or it would get the single-survey replacement message.
     */
    fun parseAndSaveData(downloadImagesModel: DownloadImagesModel) {
        // Logs whether the caller is on the main thread. The matching log inside the coroutine
        // prints false because it runs on Dispatchers.IO.
        Log.d("current_thread", "" + Looper.getMainLooper().isCurrentThread)
        viewModelScope.launch(Dispatchers.IO) {
            // Lazy, so a DownloadException is built only if a catch branch runs. All branches of
            // one run would share that single instance.
            val downloadException: kotlin.Lazy<DownloadException> = lazy(TemplateViewModelParseAndSaveDataDownloadException)
            exception = "exception"
            try {
                Log.d("current_thread", "" + Looper.getMainLooper().isCurrentThread)
                images = Util.parseResponseImages(downloadImagesModel.responseBody)
                InternalStorage.writeObject(MyApplication.getInstance().applicationContext, "images", images)
                exception = "Noexception"

            } catch (e: ParseException) {
                downloadException.value.exception = e
                downloadException.value.surveyId = downloadImagesModel.surveyID
                downloadException.value.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException.value)
                e.printStackTrace()
            } catch (e: ClientProtocolException) {
                downloadException.value.exception = e
                downloadException.value.surveyId = downloadImagesModel.surveyID
                downloadException.value.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException.value)
                e.printStackTrace()
            } catch (e: IOException) {
                // For a single-survey download, every IOException is replaced by the
                // UnKnownHostException_msg resource text whatever its real cause. Bulk downloads
                // post the original exception.
                downloadException.value.exception = if (downloadImagesModel.isSingleSurveyDownload) Exception(
                    MyApplication.getInstance().getApplicationContext().resources.
                    getString(R.string.UnKnownHostException_msg)) else e
                downloadException.value.surveyId = downloadImagesModel.surveyID
                downloadException.value.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException.value)
                e.printStackTrace()
            }catch (e:Exception){
                downloadException.value.exception = e
                downloadException.value.surveyId = downloadImagesModel.surveyID
                downloadException.value.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException.value)
                e.printStackTrace()
            }

            // Success is posted only when the flag shows success and the parse returned a non-null
            // Images. If parseResponseImages returns null without throwing, neither LiveData
            // receives a value.
            if (exception == "Noexception") {
                if (images != null) {
                    // A fresh model is built rather than reusing the incoming one, so only id,
                    // mode, flag and images are carried forward.
                    val downloadImagesModelTemp = DownloadImagesModel()
                    downloadImagesModelTemp.isSingleSurveyDownload =
                        downloadImagesModel.isSingleSurveyDownload
                    downloadImagesModelTemp.surveyMode = downloadImagesModel.surveyMode
                    downloadImagesModelTemp.surveyID = downloadImagesModel.surveyID
                    downloadImagesModelTemp.images = images
                    mDownloadImageModelMutableLiveData?.postValue(downloadImagesModelTemp)
                }
            }
        }

    }

    val downloadImagesResult: LiveData<DownloadImagesModel>?
        get() = mDownloadImagesModelLiveData
    val downloadImagesMutableResult: LiveData<DownloadImagesModel>?
        get() = mDownloadImageModelMutableLiveData

    fun getDownloadException(): LiveData<DownloadException> {
        return mDownloadExceptionLiveData
    }

    /**
     * Receives one value per saveImagesToSDCard run that finished without any failed entry.
     */
    private val mSaveImageToDiskLiveData by lazy(TemplateViewModelMSaveImageToDiskLiveData)

    val saveImageToDiskResult: LiveData<SaveImageToDiskModel>
        get() = mSaveImageToDiskLiveData

    /**
     * Downloads every image URL gathered by initData into a temp file per entry. The file name is
     * name1 (or name, if name1 is empty) + "_" + surveyID + "temp.gif" or "temp.png". Each failing
     * entry posts its own DownloadException and the loop continues. The success model is posted
     * only if no entry failed. UnzipFontFileTask later renames these temp files to their final
     * names.
     */
    fun saveImagesToSDCard(
        images: Images?, surveyID: String,
        surveyMode: String, isSingleSurveyDownload: Boolean
    ) {
        // Replaces the default SSL socket factory for every HttpsURLConnection opened afterwards
        // anywhere in the process, not only for these downloads.
        HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3Factory())
        // Created on the first failing entry and reused by every later failing entry of the same
        // run.
        val downloadException: kotlin.Lazy<DownloadException> = lazy(SaveImagesDownloadExceptionFactory)

        viewModelScope.launch(Dispatchers.IO) {
            // nameurllist is a field shared with initData and handed out in the result model, so
            // it is emptied here before each refill.
            nameurllist.clear()

            // initData appends eleven fixed form images first, then one entry per field image and
            // one per background image, so the loop below always has at least eleven entries.
            initData(images!!)
            var hasFailed = false

            for (i in nameurllist.indices) {
                // An entry with an empty URL downloads nothing and counts as success.
                // UnzipFontFileTask later deletes that entry's final file instead of renaming.
                if (!nameurllist[i]!!.url.equals("", ignoreCase = true)) {
                    val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
                    val directory: File
                    // Entries with a non-empty name1 get a directory per field named name +
                    // "field_image", and all others share "imageDir". For example, name "7" gives
                    // getDir("7field_image"), which Android creates as app_7field_image.
                    if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                        directory = cw.getDir(nameurllist[i]!!.name + "field_image", Context.MODE_PRIVATE)
                    } else {
                        directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
                    }
                    val target: File
                    // The file type is chosen by the URL's last character only. A URL longer than
                    // 3 characters ending in 'f', such as ".../a.gif", is saved with a gif temp
                    // name. Anything else, including ".../a.jpg" or a short URL, gets a png temp
                    // name.
                    if (nameurllist[i]!!.url.length > 3 &&
                        nameurllist[i]!!.url[nameurllist[i]!!.url.length - 1] == 'f'
                    ) {
                        // For field-question images any leftover temp file is deleted before the
                        // download. Every entry keeps its old final file until the rename in
                        // UnzipFontFileTask.
                        if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                            deleteImage(
                                nameurllist[i]!!.name + "field_image",
                                nameurllist[i]!!.name1 + "_" + surveyID + "temp.gif"
                            )
                            target =
                                File(directory, nameurllist[i]!!.name1 + "_" + surveyID + "temp.gif")
                        } else {
                            target = File(directory, nameurllist[i]!!.name + "_" + surveyID + "temp.gif")
                        }
                    } else {
                        if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                            // Same as the gif branch: only field-question entries have their
                            // leftover temp png removed first.
                            deleteImage(
                                nameurllist[i]!!.name + "field_image",
                                nameurllist[i]!!.name1 + "_" + surveyID + "temp.png"
                            )
                            target =
                                File(directory, nameurllist[i]!!.name1 + "_" + surveyID + "temp.png")
                        } else {
                            target = File(directory, nameurllist[i]!!.name + "_" + surveyID + "temp.png")
                        }
                    }
                    try {
                        // downloadfile2 returns null when Glide's future fails or is interrupted,
                        // because it swallows those exceptions. The null is then turned into an
                        // Exception so that the generic branch below reports it.
                        val imageFile = downloadfile2(nameurllist[i]!!.url, target)
                        if (imageFile == null) {
                            throw Exception("Error while downloading images")
                        } else {
                            exception1 = "NoException"
                        }
                    } catch (e: NullPointerException) {
                        downloadException.value.exception = Exception("Null_Logo")
                        downloadException.value.surveyId = surveyID
                        downloadException.value.isSingleSurveyDownload = false
                        mDownloadExceptionLiveData.postValue(downloadException.value)
                        e.printStackTrace()
                        exception1 = "exception"
                    } catch (e: UnknownHostException) {
                        downloadException.value.exception = Exception(MyApplication.getInstance().resources.getString(R.string.UnKnownHostException_msg))
                        downloadException.value.surveyId = surveyID
                        downloadException.value.isSingleSurveyDownload = isSingleSurveyDownload
                        mDownloadExceptionLiveData.postValue(downloadException.value)
                        exception1 = "exception"
                    } catch (e: Exception) {
                        downloadException.value.exception = e
                        downloadException.value.surveyId = surveyID
                        downloadException.value.isSingleSurveyDownload = false
                        mDownloadExceptionLiveData.postValue(downloadException.value)
                        e.printStackTrace()
                        exception1 = "exception"
                    } finally {
                        try {
                            if (fo != null) {
                                fo!!.close()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    exception1 = "NoException"
                }
                // Records a failure of this entry before the next pass overwrites exception1.
                if (exception1 == "exception") hasFailed = true
            }
            // exception1 is overwritten on every pass of the loop, so a failure on any entry is
            // kept in hasFailed, and the result is posted only when no entry failed. An entry with
            // an empty url counts as "NoException".
            if (!hasFailed && !TextUtils.isEmpty(exception1) && exception1 == "NoException") {
                val saveImageToDiskModel = SaveImageToDiskModel()
                saveImageToDiskModel.surveyId = surveyID
                saveImageToDiskModel.surveyMode = surveyMode
                saveImageToDiskModel.nameurllist = nameurllist
                saveImageToDiskModel.isSingleSurveyDownload = isSingleSurveyDownload
                mSaveImageToDiskLiveData.postValue(saveImageToDiskModel)
            }


        }
    }

    /**
     * Per-entry status for saveImagesToSDCard. exception2 plays the same role for a whole
     * UnzipFontFileTask run.
     */
    private var exception1: String = "exception"
    private var exception2: String = "exception"

    /**
     * Only appends to nameurllist, so callers clear it first. A field image whose
     * fieldNameForQuestion equals fieldId + "_field_question" also gets fieldImageName as a third
     * argument. For example, fieldId "7" with fieldNameForQuestion "7_field_question" and image
     * name "logo" is saved as logo_<surveyID>temp.png in the 7field_image directory. Other field
     * images and background images are named by their id.
     */
    private fun initData(images: Images) {
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.backgroundImageUrl,
                "BackgroundImageUrl"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages!!.bgImgUrl, "BgImgUrl"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.feedbackFormLogo,
                "FeedbackFormLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages!!.introPage, "IntroPage"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.staffFormLogo,
                "StaffFormLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages!!.thankYouPage, "ThankYouPage"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.introPageLogo,
                "IntroPageLogo"
            )
        )
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.thankPageLogo,
                "ThankPageLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages!!.screenSaver, "ScreenSaver"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.languagePage,
                "LanguagePage"
            )
        )
        nameurllist.add(
            ImageNameUrl(
                images.formimages!!.languagePageLogo,
                "LanguagePageLogo"
            )
        )

        // fieldimageslist and backgroundImagesList must be non-null, even if empty. The !! throws
        // otherwise, and that throw happens inside saveImagesToSDCard's coroutine outside its try.
        val fieldImagesList = images.formimages!!.fieldimageslist
        var i = 0
        val fieldImagesListSize = fieldImagesList!!.size
        while (i < fieldImagesListSize) {
            if (fieldImagesList[i]!!.fieldNameForQuestion ==
                    fieldImagesList[i]!!.fieldId + "_field_question"
            ) {
                nameurllist.add(
                    ImageNameUrl(
                        fieldImagesList[i]!!.fieldImageUrl,
                        fieldImagesList[i]!!.fieldId, fieldImagesList[i]!!.fieldImageName
                    )
                )
            } else {
                nameurllist.add(
                    ImageNameUrl(
                        fieldImagesList[i]!!.fieldImageUrl,
                        fieldImagesList[i]!!.fieldId
                    )
                )
            }
            i++
        }

        val backgroundImagesList = images.formimages!!.backgroundImagesList
        val backgroundImagesLis = backgroundImagesList!!.size
        i = 0
        while (i < backgroundImagesLis) {
            nameurllist.add(
                ImageNameUrl(
                    backgroundImagesList[i]!!.image,
                    backgroundImagesList[i]!!.backGroundImageId
                )
            )
            i++
        }
    }

    /**
     * Read by saveImagesToSDCard's finally block, which closes it only when non-null.
     */
    private var fo: FileOutputStream? = null
    private var unzip_filebase_path: String? = null
    /**
     * Evaluated once, when the view model is constructed.
     */
    private var zip_filebase_path = Environment.getExternalStorageDirectory().toString()

    /**
     * Blocks the calling thread on Glide's future until the file is in Glide's download cache,
     * then renames it to target. It returns the cache File object rather than target; callers here
     * use it only to test for null. It is called only from the IO coroutine in saveImagesToSDCard.
     */
    fun downloadfile2(FileURL: String, target: File): File? {
        var imageFile: File? = null

        try {
            imageFile = Glide.with(MyApplication.getInstance().applicationContext)
                .downloadOnly()
                .load(FileURL)
                .submit()
                .get()
            if (imageFile != null) {
                imageFile.renameTo(target);
            }
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        } catch (eb: ExecutionException) {
            eb.printStackTrace()
        }
        return imageFile
    }

    /**
     * Declared after the methods that use it. Property initializers still run during construction,
     * so it exists before any method can be called.
     */
    private val nameurllist = ArrayList<ImageNameUrl>()

    /**
     * Finalises a survey download. It copies the temp feedback form (and for mode "A" the temp
     * server details form) to the final storage keys, updates the survey's database row and
     * several preferences from BaseActivity's static values, then renames each image's temp file
     * to its final name. It posts progress text to changeMessageResult along the way. If every
     * step succeeds it posts one DownloadImagesModel to unzipFileResult; any failure posts a
     * single generic message instead.
     */
    fun UnzipFontFileTask(
        zipfilename: ArrayList<String>, list: ArrayList<ImageNameUrl>,
        surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean
    ) {
        // Created only if a catch branch runs.
        val downloadException: kotlin.Lazy<DownloadException> = lazy(TemplateViewModelUnzipFontFileTaskDownloadException)

        viewModelScope.launch(Dispatchers.IO) {
            unzip_filebase_path = MyApplication.getInstance().applicationContext.filesDir.toString()
            for (i in zipfilename.indices) {
                val destDir = zip_filebase_path + File.separator + zipfilename[i]
                unzip_filebase_path!!
            }
            try {
                changeMessageLiveData.postValue("Saving Feedback Form")
                // A missing stored object or one of another type makes this cast throw. That ends
                // in the generic Exception branch with the generic message.
                feedBackFormMultipleScreens =
                    InternalStorage.readObject(
                        MyApplication.getInstance()
                            .applicationContext, "_feedback_form_object_temp" + surveyID
                    ) as FeedBackFormMultipleScreens
                val sqLiteDatabaseHandler =
                    SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
                // Because feedBackFormMultipleScreens is null-safe here, a null click-through
                // value reaches the database as the string "null" via toString().
                sqLiteDatabaseHandler.updateFullTableSurveyData(
                    surveyID, feedBackFormMultipleScreens?.modifiedDate,
                    feedBackFormMultipleScreens?.defaultLanguageAssigned,
                    feedBackFormMultipleScreens?.showIntroPageInKioskMode,
                    feedBackFormMultipleScreens?.feedbackFormClickThroughSurvey.toString(),
                    feedBackFormMultipleScreens?.thankyoupagedata?.showExitButtonOnThankyou,
                    feedBackFormMultipleScreens?.feedbackFormMode,
                    feedBackFormMultipleScreens?.showStaffScreenInAssistantMode,
                    feedBackFormMultipleScreens?.feedbackFormViewMode,
                    feedBackFormMultipleScreens?.otpValidation
                )
                sqLiteDatabaseHandler.close()
                // Copies account values held in BaseActivity's static fields into preferences, so
                // they persist alongside the saved form.
                PreferenceManager.getInstance()
                    .putString(
                        StaticVariables.REMAINING_RESPONSES, BaseActivity.remainingResponses
                    )
                PreferenceManager.getInstance()
                    .putString(StaticVariables.UPGRADEPLANURL, BaseActivity.upgradePlanUrl)
                PreferenceManager.getInstance().putString(
                    StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                    BaseActivity.purchaseExtraServeysUrl
                )
                PreferenceManager.getInstance().putString(StaticVariables.RENEW_URL, BaseActivity.renewUrl)
                PreferenceManager.getInstance().putString(
                    StaticVariables.DEFAULT_COUNTRY_CODE,
                    BaseActivity.defaultCountryCode
                )
                PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, BaseActivity.isExpire)
                PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL, BaseActivity.isTrial)
                PreferenceManager.getInstance().putString(
                    StaticVariables.NUMBER_OF_DAYSLEFT,
                    BaseActivity.numberOfDaysLeft
                )

                // Only "1", compared case-insensitively, stores true. Any other value stores
                // false.
                if (BaseActivity.AllowExitButtonSettingFromNative.equals("1", true)) {
                    PreferenceManager.getInstance().putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, true)
                } else {
                    PreferenceManager.getInstance().putBoolean(StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE, false)
                }

                PreferenceManager.getInstance().putBoolean(StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE, false)

                // The final form key is written only after the database row and preferences are
                // updated. A failure in any earlier step leaves the previous final form in place.
                InternalStorage.writeObject(
                    MyApplication.getInstance().applicationContext, "feedback_form_object" + surveyID,
                    feedBackFormMultipleScreens
                )

                // Compared case-insensitively. A null form or null mode skips the server details
                // copy.
                if (feedBackFormMultipleScreens?.feedbackFormMode.equals("A", true)) {
                    changeMessageLiveData.postValue("Saving Server Form")
                    serverDetailsForm =
                        InternalStorage.readObject(
                            MyApplication.getInstance()
                                .applicationContext, "server_details_form_object_temp" + surveyID
                        ) as ServerDetailsForm
                    InternalStorage.writeObject(
                        MyApplication.getInstance().applicationContext,
                        "server_details_form_object" + surveyID, serverDetailsForm
                    )
                }
                changeMessageLiveData.postValue("Saving Images")
                // Uses the same directory and file-name rules as saveImagesToSDCard, so the temp
                // names computed here match the files that step wrote. A change to the naming in
                // one place must be made in the other as well.
                for (i in list.indices) {
                    val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
                    val directory: File
                    if (!TextUtils.isEmpty(list[i]!!.name1)) {
                        directory = cw.getDir(list[i]!!.name + "field_image", Context.MODE_PRIVATE)
                    } else {
                        directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
                    }
                    val targetDelete: File
                    val target: File
                    if (list[i]!!.url.length > 3 && list[i]!!.url[list[i]!!.url.length - 1] == 'f') {
                        if (!TextUtils.isEmpty(list[i]!!.name1)) {
                            targetDelete = File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + "temp.gif"
                            )
                            target = File(directory, list[i]!!.name1 + "_" + surveyID + ".gif")
                        } else {
                            targetDelete = File(
                                directory,
                                list[i]!!.name + "_" + surveyID + "temp.gif"
                            )
                            target = File(directory, list[i]!!.name + "_" + surveyID + ".gif")
                        }
                    } else {
                        if (!TextUtils.isEmpty(list[i]!!.name1)) {
                            targetDelete = File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + "temp.png"
                            )
                            target = File(directory, list[i]!!.name1 + "_" + surveyID + ".png")
                        } else {
                            targetDelete = File(
                                directory,
                                list[i]!!.name + "_" + surveyID + "temp.png"
                            )
                            target = File(directory, list[i]!!.name + "_" + surveyID + ".png")
                        }
                    }
                    // An entry with a URL has its temp file renamed over the final name, which on
                    // Android's file system replaces an existing file. An entry without a URL
                    // deletes its final png name, so an image removed from the form stops being
                    // shown.
                    if (!list[i]!!.url.equals("", ignoreCase = true)) {
                        targetDelete.renameTo(target)
                    } else {
                        target.delete()
                    }
                }
                // Reached only if every step above completed without throwing.
                exception2 = "NoException"
            } catch (e: ClassNotFoundException) {
                downloadException.value.exception = Exception(
                    "exception while saving objects. Please update again otherwise form" +
                            " will not work properly"
                )
                downloadException.value.surveyId = surveyID
                downloadException.value.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException.value)
                exception2 = "exception"
            } catch (e: IOException) {
                downloadException.value.exception = Exception(
                    "exception while saving objects. Please update again otherwise form" +
                            " will not work properly"
                )
                downloadException.value.surveyId = surveyID
                downloadException.value.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException.value)
                exception2 = "exception"
            } catch (e: Exception) {
                downloadException.value.exception = Exception(
                    "exception while saving objects. Please update again otherwise form" +
                            " will not work properly"
                )
                downloadException.value.surveyId = surveyID
                downloadException.value.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException.value)
                exception2 = "exception"
            }

            // Posts only on full success. The model carries id, mode and flag but no images.
            if (!TextUtils.isEmpty(exception2) && exception2 == "NoException") {
                val downloadImagesModel = DownloadImagesModel()
                downloadImagesModel.surveyID = surveyID
                downloadImagesModel.surveyMode = surveyMode
                downloadImagesModel.isSingleSurveyDownload = isSingleSurveyDownload
                mUnzipFontFileMutableLiveData.postValue(downloadImagesModel)
            }

        }
    }

    private val mUnzipFontFileMutableLiveData by lazy(TemplateViewModelMUnzipFontFileMutableLiveData)
    val unzipFileResult: LiveData<DownloadImagesModel>
        get() = mUnzipFontFileMutableLiveData


    private val changeMessageLiveData by lazy(TemplateViewModelChangeMessageLiveData)
    val changeMessageResult: LiveData<String>
        get() = changeMessageLiveData

    /**
     * Receives the grouped template list from templateCategoriesTask and addTemplateData.
     */
    internal val mTemplateModelArrayList: MutableLiveData<ArrayList<TemplateModel>> by lazy(TemplateViewModelMTemplateModelArrayList)
    /**
     * Shared by both templateCategoriesTask variants, which clear and refill this same list.
     */
    internal val templateModelArrayList: ArrayList<TemplateModel> = ArrayList()
    val mServerFieldResponseLive = MutableLiveData<DownloadException>()

    /**
     * Groups templates into one TemplateModel per category id, in the order of
     * tempCategoryListIDs, skipping categories with no templates. It fills templateModelArrayList
     * in the background and posts nothing. Ids match case-insensitively, and tempCategoryList must
     * have a caption at every index of tempCategoryListIDs. For example, ids ["a","b"] with
     * captions ["A","B"] and templates in a, a and c give one model "A" with itemCount 2. The list
     * is cleared before the coroutine starts, so it is complete only once the coroutine finishes.
     */
    internal fun templateCategoriesTaskWithoutPosting(
        templateDataArrayList: ArrayList<TemplateData>,
        tempCategoryList: ArrayList<String>, tempCategoryListIDs: ArrayList<String>
    ) {
        templateModelArrayList.clear()
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO)
            {
                var count = 0
                for (j in tempCategoryListIDs.indices) {
                    val category_name: String = tempCategoryListIDs[j]
                    val templateModel = TemplateModel()
                    templateModel.categoryName = tempCategoryList[j]
                    val templateDataArrayList2: ArrayList<TemplateData?> = ArrayList<TemplateData?>()
                    for (i in templateDataArrayList.indices) {
                        if (templateDataArrayList[i].spaceCategoryId.equals(category_name, true)) {
                            templateDataArrayList2.add(templateDataArrayList[i])
                            // The running count is reset for each category, so itemCount ends
                            // equal to that category's template count.
                            count++
                            templateModel.itemCount = count
                        }
                    }
                    templateModel.templateDataArrayList = templateDataArrayList2
                    if (templateDataArrayList2.isNotEmpty()) {
                        templateModelArrayList.add(templateModel)
                    }
                    count = 0
                }
            }
        }
    }

    /**
     * This does the same grouping as templateCategoriesTaskWithoutPosting, but also posts the filled list to
     * templateModelResult when it finishes.
     */
    private fun templateCategoriesTask(
        templateDataArrayList: ArrayList<TemplateData>,
        tempCategoryList: ArrayList<String>, tempCategoryListIDs: ArrayList<String>
    ) {
        templateModelArrayList.clear()
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO)
            {

                var count = 0

                for (j in tempCategoryListIDs.indices) {
                    val category_name: String = tempCategoryListIDs[j]
                    val templateModel = TemplateModel()
                    templateModel.categoryName = tempCategoryList[j]
                    val templateDataArrayList2: ArrayList<TemplateData?> = ArrayList<TemplateData?>()
                    for (i in templateDataArrayList.indices) {
                        if (templateDataArrayList[i].spaceCategoryId.equals(category_name, true)) {
                            templateDataArrayList2.add(templateDataArrayList[i])
                            count += 1
                            templateModel.itemCount = count
                        }
                    }
                    templateModel.templateDataArrayList = templateDataArrayList2
                    if (templateDataArrayList2.isNotEmpty()) {
                        templateModelArrayList.add(templateModel)
                    }
                    count = 0

                }

            }

            // Posted after the withContext block returns, so observers receive the complete
            // grouping.
            mTemplateModelArrayList.postValue(templateModelArrayList)
        }
    }


    val templateModelResult: LiveData<ArrayList<TemplateModel>>
        get() = mTemplateModelArrayList


    /**
     * The !! requires setGenericListeners to have run. Success arrives in serverFieldResult and
     * failures in serverFieldException_2; a success is typically passed to
     * parseServerFieldResponse.
     */
    fun hitDownloadServerFieldsApi(surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean) {
        mDownloadServerFieldsRepo.hitDownloadServerFieldsApi(mServerFieldSuccessLiveData!!,
            surveyID, surveyMode, isSingleSurveyDownload, serverFieldException)
    }

    /**
     * Created on first use by either hitDownloadServerFieldsApi or serverFieldException_2.
     */
    internal val serverFieldException: MutableLiveData<DownloadException> by lazy {
        MutableLiveData<DownloadException>()
    }

    /**
     * Stores the server field and its list under keys made of InternalStorage constants plus the
     * survey id. The outcome is reported as a DownloadException either way: its message is
     * "NoException" on success and "API Error" on failure, and it carries the response's id, mode,
     * screen number and flag so the observer can resume the right download.
     */
    fun parseServerFieldResponse(serverFieldResponse: ServerFieldResponse) {
        // This local shadows the field of the same name, so concurrent parseAndSaveData runs do
        // not affect it.
        var exception = "exception"
        // This runs on Dispatchers.IO, so both writeObject calls do their file I/O off the main
        // thread. Every call posts exactly one value to finalServerResponse, whether it succeeds
        // or fails.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                InternalStorage.writeObject(
                    MyApplication.getInstance().applicationContext,
                    InternalStorage.SERVER_FIELDS + serverFieldResponse.surveyId,
                    serverFieldResponse.getServerField()
                )
                InternalStorage.writeObject(
                    MyApplication.getInstance().applicationContext,
                    InternalStorage.SERVER_FIELDS_ARRAY_LIST + serverFieldResponse.surveyId,
                    serverFieldResponse.arrayList
                )
                exception = "NoException"
            } catch (i: IOException) {
                Log.d("TAG", "IO Exception")
                val downloadException = DownloadException()
                downloadException.exception = Exception("API Error")
                downloadException.surveyId = serverFieldResponse.surveyId
                downloadException.surveyMode = serverFieldResponse.surveyMode
                downloadException.screenNumber = serverFieldResponse.screenNumber
                downloadException.flag = serverFieldResponse.flag
                downloadException.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                mServerFieldResponseLive.postValue(downloadException)
                i.printStackTrace()
            } catch (e: Exception) {
                Log.d("TAG", "Exception")
                val downloadException = DownloadException()
                downloadException.exception = Exception("API Error")
                downloadException.surveyId = serverFieldResponse.surveyId
                downloadException.surveyMode = serverFieldResponse.surveyMode
                downloadException.screenNumber = serverFieldResponse.screenNumber
                downloadException.flag = serverFieldResponse.flag
                downloadException.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                mServerFieldResponseLive.postValue(downloadException)
                e.printStackTrace()
            }
            if (exception.equals("NoException", true)) {
                val downloadException = DownloadException()
                downloadException.exception = Exception("NoException")
                downloadException.surveyId = serverFieldResponse.surveyId
                downloadException.surveyMode = serverFieldResponse.surveyMode
                downloadException.screenNumber = serverFieldResponse.screenNumber
                downloadException.flag = serverFieldResponse.flag
                downloadException.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                mServerFieldResponseLive.postValue(downloadException)
            }
        }
    }

    /**
     * The !! throws if read before setGenericListeners has created the LiveData.
     */
    val serverFieldResult: LiveData<ServerFieldResponse>
        get() = mServerFieldSuccessLiveData!!
    val serverFieldException_2: LiveData<DownloadException>
        get() = serverFieldException
    val finalServerResponse: LiveData<DownloadException>
        get() = mServerFieldResponseLive


    /**
     * Parses the JSON templates and adds any category id not yet in the caller's lists, so those
     * lists grow across calls. It then groups only this batch's templates by category, in
     * first-seen order, and posts a new list to templateModelResult. For example, caller ids ["a"]
     * and a batch with templates in a and b leave the caller with ["a","b"] and post models for a
     * and b. Exceptions from parsing are raised inside the coroutine, not to the caller.
     */
    @Throws(JSONException::class)
    fun addTemplateData(
        arrSurveyTemplates: JSONArray, tempSurveyList: ArrayList<AssignedSurveyData>,
        tempCategoryList: ArrayList<String>, tempCategoryListIDs: ArrayList<String>
    ) {

        // A fresh list per call, so this method never touches the shared templateModelArrayList.
        val tempTemplateDataList: ArrayList<TemplateModel> = ArrayList()
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.IO) {
                val templateDataArrayList = TemplateData.parseItem(arrSurveyTemplates, tempSurveyList)
                //SAVE CAT NAME
                val tempCategoryListTemp = ArrayList<String>()
                val tempCategoryListIDsTemp = ArrayList<String>()

                for (json in templateDataArrayList) {
                    // The caller's lists keep every category seen so far, while the Temp lists
                    // hold only this batch's categories and drive the grouping below.
                    if (!tempCategoryListIDs.contains(json.spaceCategoryId)) {
                        tempCategoryListIDs.add(json.spaceCategoryId!!)
                        tempCategoryList.add(json.spaceCategoryCaption!!)
                    }
                    if (!tempCategoryListIDsTemp.contains(json.spaceCategoryId)) {
                        tempCategoryListIDsTemp.add(json.spaceCategoryId!!)
                        tempCategoryListTemp.add(json.spaceCategoryCaption!!)
                    }
                }
                for (j in tempCategoryListIDsTemp.indices) {
                    val categoryName: String = tempCategoryListIDsTemp[j]
                    val templateModel = TemplateModel()
                    templateModel.categoryName = tempCategoryListTemp[j]
                    val templateDataArrayList2: ArrayList<TemplateData> = ArrayList<TemplateData>()
                    var count = 0
                    for (i in templateDataArrayList.indices) {
                        // Ids match case-insensitively, as in the templateCategoriesTask variants.
                        if (!templateDataArrayList[i].spaceCategoryId.equals(categoryName, true))
                            continue
                        templateDataArrayList2.add(templateDataArrayList[i])
                        count += 1
                        templateModel.itemCount = count
                    }
                    templateModel.templateDataArrayList = templateDataArrayList2
                    if (templateDataArrayList2.size > 0)
                        tempTemplateDataList.add(templateModel)

                }

            }
            mTemplateModelArrayList.postValue(tempTemplateDataList)
        }
        Log.d("", "")
    }

    /**
     * Exposed as templateList. It receives values only from outside this class.
     */
    internal val tempDataLiveData by lazy(TempDataLiveDataFactory)

    internal val templateList: LiveData<ArrayList<TemplateData>>
        get() = tempDataLiveData

    /**
     * Does nothing if the file does not exist. getDir creates the directory if it is missing.
     */
    private fun deleteImage(imageDir: String, customerDashboardLogo: String) {
        val cw = ContextWrapper(MyApplication.getInstance().applicationContext)
        val directory = cw.getDir(imageDir, Context.MODE_PRIVATE)
        val mypath = File(directory, customerDashboardLogo)
        if (mypath.exists()) {
            mypath.delete()
        }
    }
    /**
     * Passes the parameters straight to the repository. This view model neither returns nor posts
     * a result for it.
     */
    fun checkIsSyncingAllowed(params: HashMap<String,String>){
        mCheckIsSyncingAllowed.checkSyncingAllowedOnSlowNetwork(params)
    }
}
