/*
 * Requests the image list for one survey and reports the outcome through two LiveData objects.
 * hitDownloadImagesApi stores the survey id, mode and single-download flag, lets initParam fill
 * the shared parameter map, then enqueues the call. A success reply reaches the model LiveData as
 * raw JSON. A Fail reply, a parse error, a network failure or an error reaches the exception
 * LiveData, tagged with the survey id. parseResponseImages turns such a reply into Images with
 * form, field and background image entries.
 */
package com.renlerex.feedback.repository

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.custom_exception.TokenException
import com.renlerex.feedback.data.BackgroundImages
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.images.FieldImages
import com.renlerex.feedback.data.images.FormImages
import com.renlerex.feedback.data.images.Images
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.dialogs.ProgressHUD
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.DownloadImagesModel
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * @suppress Repository for downloading images
 */
internal class DownLoadImagesRepo {
    private var response: String? = null
    private var mProgressHud: ProgressHUD? = null
    private var images: Images? = null
    /**
     * The same map is reused across calls. Each initParam writes over the same keys, so the map
     * holds the most recent request's values.
     */
    private val paramentrsHash = HashMap<String, String>()
    /**
     * Copied from hitDownloadImagesApi's arguments so that initParam can read them.
     */
    private var surveyID: String? = null
    private var surveyMode: String? = null
    private var isSingleSurveyDownload: Boolean = false
    private var exception = "exception"

    /**
     * Inside the callback, surveyID, surveyMode and isSingleSurveyDownload refer to this method's
     * parameters, not the fields. A later call on the same repo therefore does not change what an
     * earlier request reports.
     */
    internal fun hitDownloadImagesApi(mDownloadImagesModelLiveData: RichMediatorLiveData<DownloadImagesModel>, surveyID: String, surveyMode: String, isSingleSurveyDownload: Boolean, mDownloadExceptionLiveData: MutableLiveData<DownloadException>) {
        this.surveyID = surveyID
        this.surveyMode = surveyMode
        this.isSingleSurveyDownload = isSingleSurveyDownload
        // This must run after the three fields are set, because initParam reads surveyID and
        // surveyMode from them.
        initParam()
        DataManager.getInstance().hitApiServerHost(paramentrsHash).enqueue(object : NetworkCallback<ResponseBody>() {
            // One DownloadException per request. It is created on first use and shared by the
            // catch, onFailure and onError paths of this callback.
            val downloadException: DownloadException by lazy {
                DownloadException()
            }

            override fun onSuccess(responseBody: ResponseBody?) {
                responseBody?.let {
                    try {
                        val jobject = JSONObject(it.string())
                        when {
                            // A success reply is passed on unparsed. The model carries the whole
                            // JSON object together with this request's id, mode and flag, so the
                            // observer can tell which survey it belongs to. A Message that is
                            // neither success nor Fail posts nothing.
                            jobject.getString("Message").equals("success", ignoreCase = true) -> {
                                val model = DownloadImagesModel()
                                model.isSingleSurveyDownload = isSingleSurveyDownload
                                model.surveyMode = surveyMode
                                model.surveyID = surveyID
                                model.responseBody = jobject
                                // setValue, unlike postValue, is only allowed on the main thread,
                                // so this line relies on the callback being delivered there.
                                mDownloadImagesModelLiveData.value = model
                            }
                            jobject.getString("Message").equals("Fail", ignoreCase = true) -> {
                                // If MessageCode equals the token message (ignoring case) or
                                // starts with "No form Activated", the result is a TokenException.
                                // Any other Fail becomes an Exception whose message is
                                // MessageCode. Both are thrown only so that the catch below
                                // reports them.
                                if (jobject.getString("MessageCode").equals("Token expired or not valid", ignoreCase = true) || jobject.getString("MessageCode").startsWith("No form Activated")) {
                                    throw TokenException("Token Expired.Please login again.")
                                } else {
                                    throw Exception(jobject.getString("MessageCode"))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Every exception raised in the try block reaches observers here,
                        // including a JSONException from a missing key, together with the survey
                        // id and flag.
                        downloadException.exception = e
                        downloadException.surveyId = surveyID
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        mDownloadExceptionLiveData.value = downloadException
                    }
                }
            }

            override fun onFailure(failureResponse: FailureResponse) {
                downloadException.exception = Exception(failureResponse.errorMessage.toString())
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                mDownloadExceptionLiveData.value = downloadException
            }

            override fun onError(t: Throwable) {
                // t.message may be null, in which case the reported exception has no message.
                downloadException.exception = Exception(t.message)
                downloadException.surveyId = surveyID
                downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                mDownloadExceptionLiveData.value = downloadException
            }
        })
    }

    /**
     * Fills the request parameters: a fixed keyword and resolution, the stored token and company
     * id, the survey id and mode, and Build.SERIAL as the device id.
     */
    private fun initParam() {
        paramentrsHash["Keyword"] = "GetImages"
        paramentrsHash["ResolutionFor"] = "Android"
        val s = Build.SERIAL

        // A failure here is only printed. Keys set before it keep their new values, later keys
        // keep whatever the previous call left, and the request is still sent.
        try {
            paramentrsHash["Token"] = PreferenceManager.getInstance().getString("Token", null)
            paramentrsHash["CompanyId"] = PreferenceManager.getInstance().getString("Company_Id", null)
            paramentrsHash["FeedbackFormId"] = surveyID!!
            paramentrsHash["ScreenMode"] = surveyMode!!
            // The trim drops every character at or below space from both ends, so " AB12\n"
            // becomes "AB12".
            paramentrsHash["UniqueDeviceId"] = s.toString().trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds Images from a reply to the same request. On success it fills the form image fields
     * and the field and background image lists. On Fail it throws just as hitDownloadImagesApi
     * does, but here the exception goes to the caller.
     */
    private fun parseResponseImages(json: ResponseBody): Images {
        val images = Images()
        // Interpolating the ResponseBody uses its toString, not its content. The body stays unread
        // for string() below, which can only be read once.
        val s = "&&&$json"
        println(s)
        val responseJson = JSONObject(json.string())
        when {
            responseJson.getString("Message").equals("success", ignoreCase = true) -> {
                images.feedbackFormId = responseJson.getString("FeedbackFormId")
                val list = ArrayList<FieldImages>()
                val backgroundList = ArrayList<BackgroundImages>()
                val formImages = FormImages()
                val formImagesJson = responseJson.getJSONObject("FormImages")
                when {
                    // Each optional key falls back to "", so every one of these FormImages fields
                    // is set whether or not the key is present.
                    formImagesJson.has("LanguagePage") -> formImages.languagePage = formImagesJson.getString("LanguagePage")
                    else -> formImages.languagePage = ""
                }
                when {
                    formImagesJson.has("LanguagePageLogo") -> formImages.languagePageLogo = formImagesJson.getString("LanguagePageLogo")
                    else -> formImages.languagePageLogo = ""
                }
                when {
                    formImagesJson.has("IntroPageLogo") -> formImages.introPageLogo = formImagesJson.getString("IntroPageLogo")
                    else -> formImages.introPageLogo = ""
                }
                when {
                    formImagesJson.has("ThankPageLogo") -> formImages.thankPageLogo = formImagesJson.getString("ThankPageLogo")
                    else -> formImages.thankPageLogo = ""
                }
                when {
                    formImagesJson.has("BackgroundImageUrl") -> formImages.backgroundImageUrl = formImagesJson.getString("BackgroundImageUrl")
                    else -> formImages.backgroundImageUrl = ""
                }
                when {
                    formImagesJson.has("BgImgUrl") -> formImages.bgImgUrl = formImagesJson.getString("BgImgUrl")
                    else -> formImages.bgImgUrl = ""
                }
                when {
                    formImagesJson.has("FeedbackFormLogo") -> formImages.feedbackFormLogo = formImagesJson.getString("FeedbackFormLogo")
                    else -> formImages.feedbackFormLogo = ""
                }
                when {
                    formImagesJson.has("IntroPage") -> formImages.introPage = formImagesJson.getString("IntroPage")
                    else -> formImages.introPage = ""
                }
                when {
                    formImagesJson.has("StaffFormLogo") -> formImages.staffFormLogo = formImagesJson.getString("StaffFormLogo")
                    else -> formImages.staffFormLogo = ""
                }
                when {
                    formImagesJson.has("ThankYouPage") -> formImages.thankYouPage = formImagesJson.getString("ThankYouPage")
                    else -> formImages.thankYouPage = ""
                }
                when {
                    formImagesJson.has("ScreenSaver") -> formImages.screenSaver = formImagesJson.getString("ScreenSaver")
                    else -> formImages.screenSaver = ""
                }
                when {
                    // An option image's id is FieldId joined directly to ChoiceOptionId, and its
                    // name is ChoiceOptionId. For example, FieldId "12" with ChoiceOptionId "3"
                    // gives id "123" and name "3".
                    formImagesJson.has("FieldOptionImages") -> {
                        val optionImages = formImagesJson.getJSONArray("FieldOptionImages")
                        val size = optionImages.length()
                        for (i in 0 until size) {
                            val fieldImages = FieldImages()
                            val jo = optionImages.getJSONObject(i)
                            fieldImages.fieldId = jo.getString("FieldId") + jo.getString("ChoiceOptionId")
                            fieldImages.fieldImageName = jo.getString("ChoiceOptionId")
                            fieldImages.fieldImageUrl = jo.getString("Image")
                            list.add(fieldImages)
                        }
                    }
                }
                when {
                    // Each field's Images array expands into one entry per URL, named
                    // FieldId_index. Field "7" with two URLs gives "7_0" and "7_1", both with
                    // fieldId "7" and fieldNameForQuestion "7_field_question".
                    formImagesJson.has("FieldImages") -> {
                        val fieldImagesArray = formImagesJson.getJSONArray("FieldImages")
                        when {
                            fieldImagesArray.length() > 0 -> {
                                val size = fieldImagesArray.length()
                                fieldImagesArray.let {
                                    for (i in 0 until size) {
                                        val jo = fieldImagesArray.getJSONObject(i)
                                        val imageUrls = jo.getJSONArray("Images")
                                        val fieldId = jo.getString("FieldId")
                                        val size1 = imageUrls.length()
                                        imageUrls.let {
                                            for (j in 0 until size1) {
                                                val fieldImages = FieldImages()
                                                fieldImages.fieldImageUrl = it.getString(j)
                                                fieldImages.fieldImageName = fieldId + "_" + j
                                                fieldImages.fieldNameForQuestion = fieldId + "_field_question"
                                                fieldImages.fieldId = fieldId
                                                list.add(fieldImages)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Assigned after both loops, so the list holds the option entries first and then
                // the field entries. It is empty when neither key is present.
                formImages.fieldimageslist = list
                when {
                    // backgroundImagesList is set in both branches, as an empty list when
                    // ScreenImages is absent.
                    formImagesJson.has("ScreenImages") -> {
                        val backgroundImages = formImagesJson.getJSONArray("ScreenImages")
                        val size = backgroundImages.length()
                        for (i in 0 until size) {
                            val backgroundImage = BackgroundImages()
                            val ja = backgroundImages.getJSONObject(i)
                            // Each ScreenImages element must have Image, FeedbackScreenNum and
                            // BackGroundImageId. If one is missing, getString throws and the whole
                            // parse fails.
                            backgroundImage.image = ja.getString("Image")
                            backgroundImage.feedbackScreenNum = ja.getString("FeedbackScreenNum")
                            backgroundImage.backGroundImageId = ja.getString("BackGroundImageId")
                            backgroundList.add(backgroundImage)
                        }
                        formImages.backgroundImagesList = backgroundList
                    }
                    else -> formImages.backgroundImagesList = backgroundList
                }

                images.formimages = formImages
            }
            responseJson.getString("Message").equals("Fail", ignoreCase = true) -> {
                if (responseJson.getString("MessageCode").equals("Token expired or not valid", ignoreCase = true) || responseJson.getString("MessageCode").startsWith("No form Activated")) {
                    throw TokenException("Token Expired.Please login again.")
                } else {
                    throw Exception(responseJson.getString("MessageCode"))
                }
            }
        }
        // For a Message other than success or Fail, the returned Images has none of its fields set
        // by this method.
        return images
    }


}
