/*
 * Downloads a survey's form images and server-field definitions, caches them in app-private
 * storage, and reports each step through LiveData rather than return values. setGenericListeners
 * has to run first, because it builds the RichMediatorLiveData instances that the repository calls
 * are handed. The download flow runs in this order: the repositories post raw responses, the UI
 * hands them back to parseAndSaveData or parseServerFieldResponse, saveImagesToSDCard fetches each
 * image into a "temp" file, and UnzipFontFileTask promotes the temp form objects and images to
 * their final names. Each background step runs in viewModelScope and posts its failures as
 * DownloadException values. State shared across these steps includes the image list, the parsed
 * images and the string flags that mark success.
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
import com.renlerex.feedback.base.BaseActivity
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.custom_exception.TokenException
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.FeedBackFormMultipleScreens
import com.renlerex.feedback.data.images.ImageNameUrl
import com.renlerex.feedback.data.images.Images
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.DownloadImagesModel
import com.renlerex.feedback.models.SaveImageToDiskModel
import com.renlerex.feedback.models.ServerFieldResponse
import com.renlerex.feedback.repository.ApplyTemplateRepo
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

/**
 * Every long-running step is launched in viewModelScope on an IO or Main dispatcher, so it is
 * cancelled when the view model is cleared. Observers learn about success or failure only from the
 * LiveData getters.
 */
class TemplateInfoViewModel1 : ViewModel() {
    private var mApplyTemplateLiveData: RichMediatorLiveData<String>? = null
    private var mDownloadImagesModelLiveData: RichMediatorLiveData<DownloadImagesModel>? = null
    private var mDownloadImageModelMutableLiveData: MutableLiveData<DownloadImagesModel>? = null
    private var mExceptionLiveData: MutableLiveData<Exception>? = null
    /**
     * The three generic observers are read again each time a RichMediatorLiveData asks for them,
     * so replacing them later affects mediators that already exist. They must be non-null by then,
     * or the override's !! throws.
     */
    private var mErrorObserver: Observer<Throwable>? = null
    private var mFailureObserver: Observer<FailureResponse>? = null
    private var mExceptionObserver: Observer<Exception>? = null
    private val applyTemplateRepo = ApplyTemplateRepo()
    private var serverDetailsForm: ServerDetailsForm? = null
    private var images: Images? = null
    private var feedBackFormMultipleScreens: FeedBackFormMultipleScreens? = null
    private var fo: FileOutputStream? = null
    private var mServerFieldSuccessLiveData: RichMediatorLiveData<ServerFieldResponse>? = null
    /**
     * parseServerFieldResponse uses this repository too, to turn the raw server-field response
     * into the form object it stores.
     */
    internal val mDownloadServerFieldsRepo = DownloadServerFieldsRepo()
    private val mDownloadImagesRepo = DownLoadImagesRepo()
    /**
     * Shared error channel for the image download, the image parsing, the saving to disk and the
     * promotion step. Each posted DownloadException carries surveyId and isSingleSurveyDownload,
     * so an observer can tell which survey failed and whether it was a single-survey download.
     */
    private val mDownloadExceptionLiveData: MutableLiveData<DownloadException> by lazy { MutableLiveData() }

    private val mSaveImageToDiskLiveData: MutableLiveData<SaveImageToDiskModel> by lazy { MutableLiveData() }
    /**
     * Progress text posted by UnzipFontFileTask as it moves through its saving phases.
     */
    private val changeMessageLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    private val mUnzipFontFileMutableLiveData: MutableLiveData<DownloadImagesModel> by lazy { MutableLiveData() }

    /**
     * Success signal of parseServerFieldResponse. It carries a DownloadException whose exception
     * is left unset, so it serves only to carry survey id, mode and the single-download flag.
     */
    internal val mServerFieldResponseLive = MutableLiveData<DownloadException>()
    /**
     * Receives failures both from the server-fields repository and from parseServerFieldResponse.
     */
    internal val serverFieldException: MutableLiveData<DownloadException>  by lazy { MutableLiveData() }
    /**
     * Success flag for parseAndSaveData. It is compared against "Noexception" with this exact
     * spelling, while exception1 and exception2 use "NoException".
     */
    private var exception = "exception"
    /**
     * Filled by initData with one entry per form, field and background image. It is cleared at the
     * start of every saveImagesToSDCard run.
     */
    private val  nameurllist: ArrayList<ImageNameUrl?> = ArrayList()
    /**
     * Set to the app's internal files directory each time UnzipFontFileTask runs.
     */
    private var unzip_filebase_path: String? = null
    private var zip_filebase_path = Environment.getExternalStorageDirectory().toString()
    private var exception1 = "exception"
    private var exception2 = "exception"




    /**
     * Call this before any hit* method or result getter. The mediators are created only on the
     * first call, but the two plain MutableLiveData are replaced on every call. Observers attached
     * to the earlier exception or downloadImagesMutableResult instances therefore stop receiving
     * values.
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

    /**
     * Each mediator is built only while its field is still null, so repeated calls keep the same
     * mediator objects and any observers already attached to them.
     */
    private fun initLiveData() {
        if (mApplyTemplateLiveData == null) {
            // This anonymous subclass forwards the current generic observers. If one of them is
            // null when it is requested, the !! throws a NullPointerException.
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
        // Created fresh on every call, unlike the mediators above.
        mDownloadImageModelMutableLiveData = MutableLiveData()
        mExceptionLiveData = MutableLiveData()
    }

    /**
     * The repository posts its result to mApplyTemplateLiveData and failures to
     * mExceptionLiveData. Both are still null if setGenericListeners has not been called.
     */
    fun hitApplyTemplateApi(params: HashMap<String, String>?) {
        applyTemplateRepo.hitApplyTemplateApi(
            mApplyTemplateLiveData,
            params,
            mExceptionLiveData
        )
    }

    /**
     * Returns null until setGenericListeners has run.
     */
    fun getApplyTemplateResult(): LiveData<String>? {
        return mApplyTemplateLiveData
    }


    fun getExceptionLiveData(): LiveData<Exception>? {
        return mExceptionLiveData
    }

    /**
     * The repository posts the raw response to downloadImagesResult and failures to
     * downloadException. The !! throws if setGenericListeners has not created the mediator yet.
     */
    fun hitDownloadImagesApi(
        surveyID: String,
        surveyMode: String,
        isSingleSurveyDownload: Boolean
    )
    {
        mDownloadImagesRepo.hitDownloadImagesApi(
            mDownloadImagesModelLiveData!!,
            surveyID,
            surveyMode,
            isSingleSurveyDownload,
            mDownloadExceptionLiveData
        )

    }

    /**
     * Parses the downloaded response body into Images, caches it under the internal-storage key
     * "images", and posts a model carrying the parsed images on downloadImagesMutableResult. Any
     * failure is posted to downloadException and nothing is posted as a result.
     */
    fun parseAndSaveData(downloadImagesModel: DownloadImagesModel) {
        // This logs true or false for whether the caller is on the main thread. The same log
        // inside the coroutine logs false, because Dispatchers.IO never runs on the main looper.
        Log.d("current_thread", Looper.getMainLooper().isCurrentThread.toString() + "")

        viewModelScope.launch(Dispatchers.IO) {
            // Lazy, so a DownloadException is allocated only when one of the catch branches
            // touches it.
            val downloadException by lazy { DownloadException() }
            // Reset before the try, so the success flag from an earlier call cannot carry over
            // into this one.
            exception = "exception"
            try {
                Log.d("current_thread", Looper.getMainLooper().isCurrentThread.toString() + "")

                val responseBody = downloadImagesModel.responseBody
                images = Util.parseResponseImages(responseBody)
                InternalStorage.writeObject(
                    MyApplication.getInstance()
                        .applicationContext,
                    "images",
                    images
                )
                // Reached only after both the parse and the storage write succeed. If writeObject
                // throws, the flag stays "exception".
                exception = "Noexception"
            } catch (e: ParseException) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload =
                    downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
            } catch (e: ClientProtocolException) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload =
                    downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
            } catch (e: IOException) {
                // UnknownHostException is a subclass of IOException, so network failures land in
                // this branch. A single-survey download gets the localized
                // UnKnownHostException_msg text, while a batch download keeps the original
                // exception.
                downloadException.exception =
                    if (downloadImagesModel.isSingleSurveyDownload)
                        Exception(
                            MyApplication.getInstance()
                                .getApplicationContext()
                                .getResources()
                                .getString(R.string.UnKnownHostException_msg)
                        )
                    else
                        e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload =
                    downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
            } catch (e: Exception) {
                downloadException.exception = e
                downloadException.surveyId = downloadImagesModel.surveyID
                downloadException.isSingleSurveyDownload =
                    downloadImagesModel.isSingleSurveyDownload
                mDownloadExceptionLiveData.postValue(downloadException)
                e.printStackTrace()
            }

            // Both conditions must hold. If the parser returns null without throwing, neither a
            // result nor an error is posted.
            if ("Noexception".equals(exception) && images != null) {
                // A new model is built instead of reusing the incoming one. It copies only the
                // identifying fields and adds the parsed images.
                val model = DownloadImagesModel()
                model.isSingleSurveyDownload = downloadImagesModel.isSingleSurveyDownload
                model.surveyMode = downloadImagesModel.surveyMode
                model.surveyID = downloadImagesModel.surveyID
                model.images = images
                mDownloadImageModelMutableLiveData?.postValue(model)
            }
        }
    }

    /**
     * Null until setGenericListeners has run.
     */
    val downloadImagesResult: LiveData<DownloadImagesModel>?
        get() = mDownloadImagesModelLiveData

    /**
     * Returns the instance that was current when this getter was read, and setGenericListeners
     * replaces that instance.
     */
    val downloadImagesMutableResult: LiveData<DownloadImagesModel>?
        get() = mDownloadImageModelMutableLiveData


    val downloadException: LiveData<DownloadException>
        get() = mDownloadExceptionLiveData

    val saveImageToDiskResult: LiveData<SaveImageToDiskModel>
        get() = mSaveImageToDiskLiveData

    /**
     * Downloads every non-empty image URL from images into an app-private temp file. It posts a
     * SaveImageToDiskModel only if no download failed, and each failure is posted to
     * downloadException.
     */
    fun saveImagesToSDCard(
        images: Images?,
        surveyID: String, surveyMode: String,
        isSingleSurveyDownload: Boolean
    ) {
        // This replaces the process-wide default socket factory for HttpsURLConnection, so every
        // HttpsURLConnection created afterwards in the app uses NoSSLv3Factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(NoSSLv3Factory())
        // One instance is shared by every loop iteration, so later failures overwrite earlier
        // ones. Every failure branch posts it.
        val downloadException by lazy { DownloadException() }
        viewModelScope.launch(Dispatchers.IO) {

            // Cleared first, so that repeated calls do not add the same images again.
            nameurllist.clear()
            // images must be non-null at this point.
            initData(images!!)
            // Starts out optimistic, and any catch branch below turns it into "exception".
            exception1 = "NoException"


            for (i in nameurllist.indices) {
                // add : Don't download image if no image is assigned to the URL
                if (!nameurllist[i]!!.url.equals("", ignoreCase = true)) {
                    // Context.getDir returns an app-private directory and creates it if it is
                    // missing.
                    val wrapper = ContextWrapper(
                        MyApplication.getInstance()
                            .applicationContext
                    )
                    // Field question images, recognised by a non-empty name1, go into a directory
                    // of their own named name + "field_image", so fieldId "7" gives
                    // "7field_image". All other images share "imageDir".
                    val directory: File = if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                        wrapper.getDir(nameurllist[i]!!.name + "field_image", Context.MODE_PRIVATE)
                    } else {
                        wrapper.getDir("imageDir", Context.MODE_PRIVATE)
                    }
                    // The extension is chosen by the URL's last character. For example ".../a.gif"
                    // ends in 'f' and gets temp.gif, while ".../a.jpg" gets temp.png. URLs of
                    // three characters or fewer always get png. UnzipFontFileTask repeats this
                    // exact rule to find these files again.
                    val tempfile: File =
                        //Save the file with extra prerfix temp Otherewise it will override the old image if API gets failed
                        if (nameurllist[i]!!.url.length > 3 && nameurllist[i]!!.url[nameurllist[i]!!.url.length - 1] == 'f') {

                            if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                                // For field images, any leftover temp file is removed before the
                                // download. Every image keeps its old final file until
                                // UnzipFontFileTask renames over it.
                                deleteImage(
                                    nameurllist[i]!!.name + "field_image",
                                    nameurllist[i]!!.name1 + "_" + surveyID + "temp.gif"
                                )
                                // For name1 "logo" and survey "55" the file is "logo_55temp.gif"
                                // inside that field's directory.
                                File(
                                    directory,
                                    nameurllist[i]!!.name1 + "_" + surveyID + "temp.gif"
                                )
                            } else {
                                // For a fixed form image the entry name is used instead, so
                                // "BgImgUrl" with survey "55" becomes "BgImgUrl_55temp.gif" in
                                // imageDir.
                                File(
                                    directory,
                                    nameurllist[i]!!.name + "_" + surveyID + "temp.gif"
                                )
                            }
                        } else {
                            if (!TextUtils.isEmpty(nameurllist[i]!!.name1)) {
                                // This removes any leftover temp file, the same as the gif branch
                                // above, before a png field image is fetched.
                                deleteImage(
                                    nameurllist[i]!!.name + "field_image",
                                    nameurllist[i]!!.name1 + "_" + surveyID + "temp.png"
                                )
                                File(
                                    directory,
                                    nameurllist[i]!!.name1 + "_" + surveyID + "temp.png"
                                )
                            } else {
                                File(
                                    directory,
                                    nameurllist[i]!!.name + "_" + surveyID + "temp.png"
                                )
                            }
                        }
                    try {

                        // downloadfile2 returns null when Glide's download is interrupted or
                        // fails. That null is turned into an exception here, so it is handled by
                        // the generic branch below.
                        if (downloadfile2(
                                nameurllist[i]!!.url,
                                tempfile
                            ) == null
                        ) throw Exception("Error while downloading images")
                        // exception1 stays "exception" once any URL has failed.
                        if ("exception" != exception1) exception1 = "NoException"
                    } catch (e: NullPointerException) {
                        // null logo

                        downloadException.exception = Exception("Null_Logo")
                        // Only the UnknownHostException branch reports the caller's
                        // isSingleSurveyDownload. This branch and the generic branch always report
                        // false.
                        downloadException.surveyId = surveyID
                        downloadException.isSingleSurveyDownload = false
                        mDownloadExceptionLiveData.postValue(downloadException)
                        e.printStackTrace()
                        exception1 = "exception"
                    } catch (ex: UnknownHostException) {
                        // The network failure is replaced by the localized
                        // UnKnownHostException_msg text for every download mode.
                        downloadException.exception =
                            Exception(
                                MyApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.UnKnownHostException_msg)
                            )
                        downloadException.surveyId = surveyID
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        mDownloadExceptionLiveData.postValue(downloadException)
                        exception1 = "exception"
                    } catch (e: Exception) {

                        downloadException.exception = e
                        downloadException.surveyId = surveyID
                        downloadException.isSingleSurveyDownload = false
                        mDownloadExceptionLiveData.postValue(downloadException)
                        e.printStackTrace()
                        exception1 = "exception"
                    } finally {
                        try {
                            fo?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // A success is posted only if every attempted URL succeeded. Entries with an empty URL
            // are skipped and do not count as failures.
            if (!TextUtils.isEmpty(exception1)) {
                if ("NoException" == exception1) {
                    // The model carries nameurllist, which saveImagesToSDCard filled, so the
                    // promotion step can rebuild the same file names.
                    val model = SaveImageToDiskModel()
                    model.surveyId = surveyID
                    model.surveyMode = surveyMode
                    model.nameurllist = nameurllist
                    model.isSingleSurveyDownload = isSingleSurveyDownload
                    mSaveImageToDiskLiveData.postValue(model)
                }
            }
        }
    }

    /**
     * Appends, in this order, 11 fixed form images with their names as keys, then one entry per
     * field image, then one per background image. The two-argument ImageNameUrl sets url and name,
     * and the three-argument form also sets name1.
     */
    private fun initData(images: Images) {
        nameurllist.add(
            ImageNameUrl(
                images.formimages.backgroundImageUrl,
                "BackgroundImageUrl"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages.bgImgUrl, "BgImgUrl"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages.feedbackFormLogo,
                "FeedbackFormLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages.introPage, "IntroPage"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages.staffFormLogo,
                "StaffFormLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages.thankYouPage, "ThankYouPage"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages.introPageLogo,
                "IntroPageLogo"
            )
        )
        nameurllist.add(
            ImageNameUrl(
                images.formimages.thankPageLogo,
                "ThankPageLogo"
            )
        )
        nameurllist.add(ImageNameUrl(images.formimages.screenSaver, "ScreenSaver"))
        nameurllist.add(ImageNameUrl(images.formimages.languagePage, "LanguagePage"))
        nameurllist.add(
            ImageNameUrl(
                images.formimages.languagePageLogo,
                "LanguagePageLogo"
            )
        )
        for (i in images.formimages.fieldimageslist.indices) {
            // A field image counts as a question image when fieldNameForQuestion equals fieldId +
            // "_field_question", for example "7" with "7_field_question". Such an entry gets name1
            // = fieldImageName, which routes it to its own field directory in the download and
            // promotion steps.
            if (images.formimages.fieldimageslist[i].fieldNameForQuestion == images.formimages.fieldimageslist[i].fieldId + "_field_question") {
                nameurllist.add(
                    ImageNameUrl(
                        images.formimages.fieldimageslist[i].fieldImageUrl,
                        images.formimages.fieldimageslist[i].fieldId,
                        images.formimages.fieldimageslist[i].fieldImageName
                    )
                )
            } else {
                // Any other field image is keyed only by fieldId, so it is stored in imageDir as
                // fieldId_surveyIDtemp.png or .gif.
                nameurllist.add(
                    ImageNameUrl(
                        images.formimages.fieldimageslist[i].fieldImageUrl,
                        images.formimages.fieldimageslist[i].fieldId
                    )
                )
            }
        }
        // Background images are keyed by backGroundImageId and always go into imageDir, because
        // name1 is never set for them.
        for (i in images.formimages.backgroundImagesList.indices) {
            nameurllist.add(
                ImageNameUrl(
                    images.formimages.backgroundImagesList[i].image,
                    images.formimages.backgroundImagesList[i].backGroundImageId
                )
            )
        }
    }

    /**
     * submit().get() blocks the calling thread until Glide has fetched the file, so this must be
     * called from a background thread. Here it runs on Dispatchers.IO. Glide's downloaded file is
     * renamed to f, and the File Glide returned is handed back, or null on an interruption or
     * execution failure. Callers only check whether the result is null.
     */
    fun downloadfile2(url: String?, f: File): File? {
        var file: File? = null
        try {
            file = Glide.with(
                MyApplication.getInstance()
                    .getApplicationContext()
            )
                .downloadOnly()
                .load(url)
                .submit()
                .get()
            file?.renameTo(f)

        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }
        return file
    }

    /** Saves the downloaded form objects and moves the temp images to their final file names. */
    fun UnzipFontFileTask(
        zipfilename: ArrayList<String>,
        list: ArrayList<ImageNameUrl?>,
        surveyID: String,
        surveyMode: String,
        isSingleSurveyDownload: Boolean
    ) {
        // One lazily created instance is shared by all three catch branches of this call.
        val downloadException by lazy { DownloadException() }
        viewModelScope.launch (Dispatchers.IO) {
            // Resolved inside the coroutine, so the storage lookup happens on the IO dispatcher.
            unzip_filebase_path =
                MyApplication.getInstance()
                    .getApplicationContext()
                    .filesDir
                    .toString()

            for (j in zipfilename.indices) {
                val s = zip_filebase_path + File.separator + zipfilename[j]
                unzip_filebase_path!!
            }

            try {
                // Progress messages are posted in the order "Saving Feedback Form", then "Saving
                // Server Form" for mode A only, then "Saving Images".
                changeMessageLiveData.postValue("Saving Feedback Form")
                // Reads the temporary form object stored under "_feedback_form_object_temp" plus
                // the survey id. If it cannot be read or cast, one of the catch branches posts the
                // save error.
                feedBackFormMultipleScreens =
                    InternalStorage.readObject(
                        MyApplication.getInstance()
                            .getApplicationContext(),
                        "_feedback_form_object_temp$surveyID"
                    ) as FeedBackFormMultipleScreens
                val handler =
                    SubmitCacheDataBaseHandler(
                        MyApplication.getInstance()
                            .getApplicationContext()
                    )
                // Updates the survey's cached row with the settings taken from the freshly
                // downloaded form.
                handler.updateFullTableSurveyData(
                    surveyID,
                    feedBackFormMultipleScreens?.modifiedDate,
                    feedBackFormMultipleScreens?.defaultLanguageAssigned,
                    feedBackFormMultipleScreens?.showIntroPageInKioskMode,
                    feedBackFormMultipleScreens?.feedbackFormClickThroughSurvey.toString(),
                    feedBackFormMultipleScreens?.thankyoupagedata?.showExitButtonOnThankyou,
                    feedBackFormMultipleScreens?.feedbackFormMode,
                    feedBackFormMultipleScreens?.showStaffScreenInAssistantMode,
                    feedBackFormMultipleScreens?.feedbackFormViewMode,
                    feedBackFormMultipleScreens?.otpValidation
                )
                // Closed right after its single update, before the preference writes.
                handler.close()
                // below are the new values send by server
                PreferenceManager.getInstance().putString(
                    StaticVariables.REMAINING_RESPONSES,
                    BaseActivity.remainingResponses
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.UPGRADEPLANURL,
                    BaseActivity.upgradePlanUrl
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                    BaseActivity.purchaseExtraServeysUrl
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.RENEW_URL,
                    BaseActivity.renewUrl
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.DEFAULT_COUNTRY_CODE,
                    BaseActivity.defaultCountryCode
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.ISEXPIRE,
                    BaseActivity.isExpire
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.ISTRIAL,
                    BaseActivity.isTrial
                )
                PreferenceManager.getInstance().putString(
                    StaticVariables.NUMBER_OF_DAYSLEFT,
                    BaseActivity.numberOfDaysLeft
                )
                // The comparison ignores case, so "1" turns the setting on and any other value
                // turns it off. A null value also gives false, because Kotlin's equals on String?
                // accepts a null receiver.
                if (BaseActivity.AllowExitButtonSettingFromNative.equals("1", ignoreCase = true)) {
                    PreferenceManager.getInstance().putBoolean(
                        StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE,
                        true
                    )
                } else {
                    PreferenceManager.getInstance().putBoolean(
                        StaticVariables.ALLOW_EXIT_BUTTON_SETTING_FROM_NATIVE,
                        false
                    )
                }
                PreferenceManager.getInstance().putBoolean(
                    StaticVariables.IS_CHANGE_BRAND_BRANCH_VISIBLE,
                    false
                ) // static value as of not in use
                // Promotes the temporary form object to its final key "feedback_form_object" plus
                // the survey id.
                InternalStorage.writeObject(
                    MyApplication.getInstance()
                        .getApplicationContext(),
                    "feedback_form_object$surveyID",
                    feedBackFormMultipleScreens
                )
                // For mode "A", in any case, the server details form also has to be promoted.
                // parseServerFieldResponse stores it under "server_details_form_object_temp" plus
                // the survey id, so for such surveys that step must have completed first.
                if (feedBackFormMultipleScreens?.feedbackFormMode.equals(
                        "A",
                        ignoreCase = true
                    )
                ) {
                    changeMessageLiveData.postValue("Saving Server Form")

                    serverDetailsForm =
                        InternalStorage.readObject(
                            MyApplication.getInstance()
                                .getApplicationContext(),
                            "server_details_form_object_temp$surveyID"
                        ) as ServerDetailsForm
                    InternalStorage.writeObject(
                        MyApplication.getInstance()
                            .getApplicationContext(),
                        "server_details_form_object$surveyID",
                        serverDetailsForm
                    )
                }
                changeMessageLiveData.postValue("Saving Images")
                // For each entry the directory and temp name are rebuilt by the same rules used in
                // saveImagesToSDCard, so the two places must change together. Then the temp file
                // is renamed to its final name, for example "BgImgUrl_55temp.png" becomes
                // "BgImgUrl_55.png".
                for (i in list.indices) {
                    val wrapper = ContextWrapper(
                        MyApplication.getInstance()
                            .getApplicationContext()
                    )
                    val directory: File = if (!TextUtils.isEmpty(list.get(i)?.name1)) {
                        wrapper.getDir(list.get(i)!!.name + "field_image", Context.MODE_PRIVATE)
                    } else {
                        wrapper.getDir("imageDir", Context.MODE_PRIVATE)
                    }
                    var tempfile: File? = null
                    tempfile =
                        //Save the file with extra prerfix temp Otherewise it will override the old image if API gets failed
                        if (list.get(i)!!.url.length > 3 && list.get(i)!!.url.get(list.get(i)!!.url.length - 1) == 'f') {
                            if (!TextUtils.isEmpty(list.get(i)?.name1)) File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + "temp.gif"
                            ) else File(
                                directory,
                                list[i]!!.name + "_" + surveyID + "temp.gif"
                            )
                        } else {
                            if (!TextUtils.isEmpty(list.get(i)?.name1)) File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + "temp.png"
                            ) else File(
                                directory,
                                list[i]!!.name + "_" + surveyID + "temp.png"
                            )
                        }
                    // The final name is the temp name without "temp". Renaming onto it replaces
                    // the image that was kept until now.
                    val myfile: File =
                        if (list.get(i)!!.url.length > 3 && list.get(i)!!.url.get(list.get(i)!!.url.length - 1) == 'f') {
                            if (!TextUtils.isEmpty(list[i]!!.name1)) File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + ".gif"
                            ) else File(directory, list[i]!!.name + "_" + surveyID + ".gif")
                        } else {
                            if (!TextUtils.isEmpty(list[i]!!.name1)) File(
                                directory,
                                list[i]!!.name1 + "_" + surveyID + ".png"
                            ) else File(directory, list[i]!!.name + "_" + surveyID + ".png")
                        }
                    // add : Don't download image if no image is assigned to the URL
                    if (!list.get(i)!!.url.equals("", ignoreCase = true)) {
                        tempfile.renameTo(myfile)
                    } else {
                        // An entry with an empty URL has its final file deleted, so an image that
                        // was removed on the server also disappears locally.
                        myfile.delete()
                    }
                }
                // Set only after every object and image has been processed without an exception.
                exception2 = "NoException"
            } catch (e: ClassNotFoundException) {

                // All three catch branches post the same user-facing message with
                // isSingleSurveyDownload set to false, whatever the caller passed.
                downloadException.exception =
                    Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            } catch (e: IOException) {

                downloadException.exception =
                    Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            } catch (e: Exception) {

                downloadException.exception =
                    Exception("exception while saving objects. Please update again otherwise form will not work properly")
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = false
                mDownloadExceptionLiveData.postValue(downloadException)
                exception2 = "exception"
            }

            // A completion model is posted on unzipFileResult only on success. Errors go to
            // downloadException instead.
            if (!TextUtils.isEmpty(exception2)) {
                if ("NoException" == exception2) {
                    val model = DownloadImagesModel()
                    model.surveyID = surveyID
                    model.surveyMode = surveyMode
                    model.isSingleSurveyDownload = isSingleSurveyDownload
                    mUnzipFontFileMutableLiveData.postValue(model)
                }
            }
        }
    }

    val unzipFileResult: LiveData<DownloadImagesModel>?
        get() = mUnzipFontFileMutableLiveData

    val changeMessageResult: LiveData<String>?
        get() = changeMessageLiveData


    /**
     * The repository posts its response to serverFieldResult and failures to serverFieldException.
     * The !! throws if setGenericListeners has not run.
     */
    fun hitDownloadServerFieldsApi(surveyID: String, surveyMode: String,isSingleSurveyDownload : Boolean) {
        mDownloadServerFieldsRepo.hitDownloadServerFieldsApi(
            mServerFieldSuccessLiveData!!,
            surveyID, surveyMode,isSingleSurveyDownload,
            serverFieldException
        )
    }

    /**
     * Parses a server-field response, stores the result as the temporary server details form for
     * that survey, and then signals success on finalServerResponse. Failures are posted to
     * serverFieldException.
     */
    fun parseServerFieldResponse(serverFieldResponse: ServerFieldResponse) {
        // This local is captured by the coroutine. The IO block both assigns it and returns it,
        // and the result is then written back to it.
        var serverException = "exception"
        // Launched on Main, so that after the IO block the success value can be set with setValue,
        // which LiveData only allows on the main thread.
        viewModelScope.launch (Dispatchers.Main) {
            Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "0")

            val downloadException by lazy { DownloadException() }
            // withContext suspends this coroutine while the IO work runs, without blocking the
            // main thread, and resumes on Main with the returned flag.
            serverException = withContext(Dispatchers.IO) {
                Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "1")
                try {
                    val form = mDownloadServerFieldsRepo.parseResponse(
                        serverFieldResponse.response,
                        serverFieldResponse.surveyMode
                    )
                    // This key is the one UnzipFontFileTask later reads and promotes for mode "A"
                    // surveys.
                    InternalStorage.writeObject(
                        MyApplication.getInstance()
                            .getApplicationContext(),
                        "server_details_form_object_temp" + serverFieldResponse.surveyId,
                        form
                    )
                    serverException = "NoException"
                } catch (e: ClientProtocolException) {
                    downloadException.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                    downloadException.exception = e
                    downloadException.surveyId = serverFieldResponse.surveyId
                    serverFieldException.postValue(downloadException)
                    serverException = "exception"
                } catch (e: IOException) {
                    downloadException.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                    // As in parseAndSaveData, a single-survey download gets the localized network
                    // message, while a batch download keeps the original IOException.
                    downloadException.exception =
                        if (serverFieldResponse.isSingleSurveyDownload) Exception(
                            MyApplication.getInstance()
                                .getApplicationContext()
                                .getResources()
                                .getString(R.string.UnKnownHostException_msg)
                        ) else e
                    downloadException.surveyId = serverFieldResponse.surveyId
                    serverFieldException.postValue(downloadException)
                    serverException = "exception"
                } catch (e: TokenException) {
                    // Token failures are reported with the original TokenException, so observers
                    // can tell them apart from network errors.
                    downloadException.isSingleSurveyDownload =
                        serverFieldResponse.isSingleSurveyDownload
                    downloadException.exception = e
                    downloadException.surveyId = serverFieldResponse.surveyId
                    serverFieldException.postValue(downloadException)
                    serverException = "exception"
                } catch (e: Exception) {
                    downloadException.isSingleSurveyDownload =
                        serverFieldResponse.isSingleSurveyDownload
                    downloadException.exception = e
                    downloadException.surveyId = serverFieldResponse.surveyId
                    serverFieldException.postValue(downloadException)
                    serverException = "exception"
                }

                // Returns the flag that the try or catch branch has just set.
                return@withContext serverException
            }

            Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "2")
            if (!TextUtils.isEmpty(serverException)) {
                if ("NoException" == serverException) {
                    // A fresh object is used as the success carrier. Only this path sets
                    // surveyMode, and its exception stays unset.
                    val d = DownloadException()
                    d.surveyId = serverFieldResponse.surveyId
                    d.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
                    d.surveyMode = serverFieldResponse.surveyMode
                    // Uses a direct assignment instead of postValue, because this line always runs
                    // on the main dispatcher.
                    mServerFieldResponseLive.value = d
                }
            }
        }
    }

    /**
     * Throws if read before setGenericListeners, because the mediator is still null then.
     */
    val serverFieldResult: LiveData<ServerFieldResponse>
        get() = mServerFieldSuccessLiveData!!

    val serverFieldException_2: LiveData<DownloadException>?
        get() = serverFieldException

    val finalServerResponse: LiveData<DownloadException>?
        get() = mServerFieldResponseLive

    /**
     * Deletes one file from the app-private directory named imageDir, creating that directory if
     * it is missing. A file that does not exist is left alone.
     */
    private fun deleteImage(imageDir: String, customerDashboardLogo: String) {

        val wrapper =
            ContextWrapper(MyApplication.getInstance().getApplicationContext())
        val directory: File = wrapper.getDir(imageDir, Context.MODE_PRIVATE)
        val file =
            File(directory, customerDashboardLogo)
        if (file.exists()) {

            file.delete()
        }
    }
}
