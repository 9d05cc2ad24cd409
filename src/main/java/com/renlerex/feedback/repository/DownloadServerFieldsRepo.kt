/*
 * Downloads the server details for one survey and turns the JSON reply into a ServerDetailsForm
 * holding servers, style, screens and hidden fields. hitDownloadServerFieldsApi first fills the
 * shared parameter map through initParam, then enqueues the request. It reports the outcome
 * through the two LiveData objects the caller passes in: either the raw response text in a
 * ServerFieldResponse, or a DownloadException tagged with the survey id and the single-download
 * flag. Parsing is a separate step: parseResponse takes that raw text and the survey mode, builds
 * every screen and field, and calls parseDisplayLogic for each field's display rules. A reply
 * whose Message is Fail makes parseResponse throw instead of returning.
 */
package com.renlerex.feedback.repository

import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.custom_exception.TokenException
import com.renlerex.feedback.data.ButtonStyle
import com.renlerex.feedback.data.DisplayLogic
import com.renlerex.feedback.data.Field
import com.renlerex.feedback.data.FieldOption
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.OptionValue
import com.renlerex.feedback.data.Screen
import com.renlerex.feedback.data.Style
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.ServerFieldResponse
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import com.renlerex.feedback.serverdetailsdata.Server
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm

import java.io.IOException

import okhttp3.ResponseBody

import org.apache.http.client.ClientProtocolException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one request-parameter map per instance, so a single repo used for several surveys reuses
 * and overwrites the same map on every download.
 */
class DownloadServerFieldsRepo {
    private var serverDetailsForm: ServerDetailsForm? = null
    /**
     * Request parameters sent with the server-details call. initParam writes the same fixed keys
     * on every call, so each key keeps the previous call's value until it is written again. If a
     * preference read throws partway, the keys after it keep whatever the last call stored.
     */
    private val paramentrsHash: HashMap<String, String> = HashMap()

    /**
     * Starts the download and returns at once. The result arrives later through onSuccess, onError
     * or onFailure below. Every path that fails is reported on serverFieldException, and only a
     * readable body reaches mServerFieldSuccessLiveData. When the body is null, neither LiveData
     * receives anything, so an observer waiting for one of them gets no signal.
     */
    fun hitDownloadServerFieldsApi(
        mServerFieldSuccessLiveData: RichMediatorLiveData<ServerFieldResponse>,
        surveyID: String,
        surveyMode: String,
        isSingleSurveyDownload: Boolean,
        serverFieldException: MutableLiveData<DownloadException>
    ) {
        // Must run before the request is built, because hitApiServerHost is handed paramentrsHash
        // itself, and FeedbackFormId is what ties the reply to this survey.
        initParam(surveyID)
        DataManager.getInstance().hitApiServerHost(paramentrsHash).enqueue(object :
            NetworkCallback<ResponseBody>() {
            // Posts the raw body text as the success value and does not parse it here; turning
            // that text into a ServerDetailsForm is left to parseResponse.
            override fun onSuccess(t: ResponseBody?) {
                t?.let { responseBody ->
                    val downloadException by lazy { DownloadException() }
                    // The lazy DownloadException is only created when one of the catch blocks
                    // below touches it, so a successful read allocates nothing for errors.
                    try {
                        val response = ServerFieldResponse()
                        // ResponseBody.string() reads and consumes the whole body, so it can be
                        // called only once per response. An IOException raised while reading lands
                        // in the IOException branch below.
                        response.response = responseBody.string()
                        response.surveyMode = surveyMode
                        response.surveyId = surveyID
                        response.isSingleSurveyDownload = isSingleSurveyDownload
                        // postValue hands the value to the main thread, so this line can run on
                        // any thread.
                        mServerFieldSuccessLiveData.postValue(response)

                    } catch (e: ClientProtocolException) {
                        // The catch blocks below assign .value, which is LiveData's setValue and
                        // may only be called on the main thread, unlike the postValue used on the
                        // success path and in onError and onFailure.
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        downloadException.exception = e
                        downloadException.surveyId = surveyID
                        serverFieldException.value = downloadException
                    } catch (e: IOException) {
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        // For a single-survey download, the real IOException is swapped for a
                        // generic exception carrying the UnKnownHostException_msg string resource,
                        // so the user sees that text. For a batch download, the original exception
                        // is kept.
                        downloadException.exception = if (isSingleSurveyDownload) {
                            java.lang.Exception(
                                MyApplication.getInstance().applicationContext
                                    .resources.getString(
                                        R.string.UnKnownHostException_msg
                                    )
                            )
                        } else {
                            e
                        }
                        downloadException.surveyId = surveyID
                        serverFieldException.value = downloadException
                    } catch (e: TokenException) {
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        downloadException.exception = e
                        downloadException.surveyId = surveyID
                        serverFieldException.value = downloadException
                    } catch (e: Exception) {
                        downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                        downloadException.exception = e
                        downloadException.surveyId = surveyID
                        serverFieldException.value = downloadException
                    }


                }
            }

            // Transport errors are posted to the exception LiveData.
            override fun onError(e: Throwable) {
                // Every transport error is mapped to a new DownloadException with the same survey
                // id and flag as in onSuccess, so observers can tell which survey failed.
                val downloadException = DownloadException()
                downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                // DownloadException.exception takes an Exception. A Throwable that is not one,
                // such as an Error, is wrapped so it becomes the cause of a new Exception instead
                // of being dropped.
                downloadException.exception = e as? Exception ?: java.lang.Exception(e)
                downloadException.surveyId = surveyID
                // postValue is used here, so this callback may run off the main thread.
                serverFieldException.postValue(downloadException)
            }

            // Failure responses are also posted to the exception LiveData.
            override fun onFailure(mFailureResponse: FailureResponse) {
                val downloadException = DownloadException()
                downloadException.isSingleSurveyDownload = isSingleSurveyDownload
                // Only the failure's errorMessage survives; it becomes the message of a plain
                // Exception, and the rest of FailureResponse is not passed on.
                downloadException.exception = java.lang.Exception(mFailureResponse.errorMessage)
                downloadException.surveyId = surveyID
                serverFieldException.postValue(downloadException)
            }
        })


    }

    /**
     * Fills paramentrsHash for the server-details request: fixed Keyword and ResolutionFor values,
     * the session values read from PreferenceManager, and the survey id as FeedbackFormId.
     */
    private fun initParam(surveyID: String) {
        paramentrsHash["Keyword"] = "ServerDetails"
        paramentrsHash["ResolutionFor"] = "Android"
        val serial: String? = Build.SERIAL
        // Preference values are read in order Token, Company_Id, User_Type, and then the survey id
        // is stored. If any read throws, the remaining keys are skipped and the map keeps their
        // earlier values.
        try {
            paramentrsHash["Token"] =
                PreferenceManager.getInstance().getString("Token", null)
            paramentrsHash["CompanyId"] =
                PreferenceManager.getInstance().getString("Company_Id", null)
            paramentrsHash["UserType"] =
                PreferenceManager.getInstance().getString("User_Type", null)
            paramentrsHash["FeedbackFormId"] = surveyID

        } catch (e: java.lang.Exception) {
            // The exception is only printed, so the request is still sent with whatever the map
            // holds at this point.
            e.printStackTrace()
        }
    }

    /**
     * Parses the raw server-details JSON into a new ServerDetailsForm. When Message is success,
     * ignoring case, it reads servers, the PinRequired and StaffLogin flags, style, screens and
     * hidden fields. When Message is Fail, it throws TokenException or a plain Exception. Any
     * other Message returns an empty form with nothing set. A required key that is missing throws
     * JSONException, and that error is not caught anywhere in this method.
     */
    @Throws(Exception::class)
    fun parseResponse(json: String, surveyMode: String): ServerDetailsForm {
        // A new form is built on every call. The class-level serverDetailsForm field is not used
        // here.
        val serverDetailsForm = ServerDetailsForm()
        val jsonObject = JSONObject(json)
        // getString throws if Message is absent, so a reply with no Message never reaches either
        // branch.
        if (jsonObject.getString("Message").equals("success", ignoreCase = true)) {
            val mServers: ArrayList<Server> = ArrayList()
            // Servers, and each server's Pin, ServerId and ServerName, are required. One
            // incomplete entry aborts the whole parse. Servers are kept in array order.
            val mServerArray = jsonObject.getJSONArray("Servers")
            for (i in 0 until mServerArray.length()) {
                val server = Server()
                val mServerObject = mServerArray.getJSONObject(i)
                server.pin = mServerObject.getString("Pin")
                server.serverId = mServerObject.getString("ServerId")
                server.serverName = mServerObject.getString("ServerName")
                mServers.add(server)
            }
            serverDetailsForm.setServers(mServers)
            // PinRequired and StaffForm.StaffLogin are stored as raw strings. Both are required,
            // and so is the StaffStyle object read below.
            serverDetailsForm.setPinRequired(jsonObject.getString("PinRequired"))
            serverDetailsForm.setStaffLogin(
                jsonObject.getJSONObject("StaffForm").getString("StaffLogin")
            )


            // Style
            val mStyleJsonObject = jsonObject.getJSONObject("StaffStyle")
            val style = Style()

            // Every style key is optional, and a missing one becomes an empty string rather than
            // null, so readers of Style can compare strings without null checks.
            if (mStyleJsonObject.has("StaffFormStyleId")) {
                style.styleId = mStyleJsonObject.getString("StaffFormStyleId")
            } else {
                style.styleId = ""
            }
            if (mStyleJsonObject.has("BgColor")) {
                style.bgColor = mStyleJsonObject.getString("BgColor")
            } else {
                style.bgColor = ""
            }
            if (mStyleJsonObject.has("FontColorLabel")) {
                style.fontColor_Label = mStyleJsonObject.getString("FontColorLabel")
            } else {
                style.fontColor_Label = ""
            }
            if (mStyleJsonObject.has("FontColorValue")) {
                style.fontColor_Value = mStyleJsonObject.getString("FontColorValue")
            } else {
                style.fontColor_Value = ""
            }
            if (mStyleJsonObject.has("FontType")) {
                style.fontType = mStyleJsonObject.getString("FontType")
            } else {
                style.fontType = ""
            }
            if (mStyleJsonObject.has("FontFamily")) {
                style.fontFamily = mStyleJsonObject.getString("FontFamily")
            } else {
                style.fontFamily = ""
            }
            //<editor-fold desc="ButtonStyle">
            val buttonStyle = ButtonStyle()
            if (mStyleJsonObject.has("ButtonColor")) {
                buttonStyle.buttonColor = mStyleJsonObject.getString("ButtonColor")
            } else {
                buttonStyle.buttonColor = ""
            }
            // The button drawable name is fixed here and is never read from the reply.
            buttonStyle.buttonName = "solid_background_having_circular_corner"
            if (mStyleJsonObject.has("ButtonSelectedColor")) {
                buttonStyle.buttonSelectedColor = mStyleJsonObject.getString("ButtonSelectedColor")
            } else {
                buttonStyle.buttonSelectedColor = ""
            }
            if (mStyleJsonObject.has("ButtonFontColor")) {
                buttonStyle.buttonFontColor = mStyleJsonObject.getString("ButtonFontColor")
            } else {
                buttonStyle.buttonFontColor = ""
            }
            if (mStyleJsonObject.has("ButtonSelectedFontColor")) {
                buttonStyle.buttonSelectedFontColor =
                    mStyleJsonObject.getString("ButtonSelectedFontColor")
            } else {
                buttonStyle.buttonSelectedFontColor = ""
            }
            if (mStyleJsonObject.has("ButtonStartedText")) {
                buttonStyle.buttonStartedText = mStyleJsonObject.getString("ButtonStartedText")
            } else {
                buttonStyle.buttonStartedText = ""
            }
            if (mStyleJsonObject.has("ButtonResetText")) {
                buttonStyle.buttonResetText = mStyleJsonObject.getString("ButtonResetText")
            } else {
                buttonStyle.buttonResetText = ""
            }
            //</editor-fold>
            style.setButtonStyle(buttonStyle)
            serverDetailsForm.setStyle(style)


            // Screens
            val mScreens: ArrayList<Screen> = ArrayList()
            // StaffScreens must be present, although it may be empty.
            var screenArray = jsonObject.getJSONArray("StaffScreens")
            if (screenArray.length() == 0) {
                // An empty screen array is replaced by one empty object, so the form always holds
                // at least one screen. That screen has no fields, sequence order 1, and column
                // layout single.
                screenArray = JSONArray("[{}]")
            }
            for (k in 0 until screenArray.length()) {
                var columnLayoutForScreen = ""
                val screen = Screen()
                val fields: ArrayList<Field> = ArrayList()
                // Screens are added in array order; the screen sequence order is only stored here,
                // never used to sort.
                val screenDataObj = screenArray.getJSONObject(k)
                //Fields
                var fieldArray: JSONArray = if (screenDataObj.has("Fields")) {
                    screenDataObj.getJSONArray("Fields")
                } else {
                    JSONArray()
                }

                //ScreenSequenceOrder
                if (screenDataObj.has("ScreenSequenceOrder")) {
                    val screenSqeuence =
                        screenDataObj.getString("ScreenSequenceOrder")
                    // The sequence order arrives as a string and is converted with toInt. For
                    // example, "3" becomes 3, while a value that is not a number, such as "" or
                    // "2a", throws NumberFormatException and aborts the parse.
                    screen.screenSequenceOrder = screenSqeuence.toInt()
                } else {
                    screen.screenSequenceOrder = 1
                }
                //Column Layout
                if (surveyMode.equals("portrait", true)) {
                    // Portrait mode forces a single column whatever the reply says.
                    // columnLayoutForScreen keeps the effective layout in a normalised form for
                    // the per-field decision below.
                    screen.columnLayout = "single"
                    columnLayoutForScreen = "single"
                } else {
                    if (screenDataObj.has("ColumnLayout")) {
                        screen.columnLayout = screenDataObj.getString("ColumnLayout")
                        // The screen keeps the raw value, but columnLayoutForScreen is only
                        // "single" or "". For example, in landscape with ColumnLayout "SINGLE",
                        // screen.columnLayout stays "SINGLE" and every field is forced to single.
                        // With "double", the field's own DisplayLayout decides.
                        columnLayoutForScreen = if (screenDataObj.getString("ColumnLayout").equals("single", true)) "single" else ""
                    } else {
                        screen.columnLayout = "single"
                        columnLayoutForScreen = "single"
                    }
                }
                // Each field requires StaffFormFieldId, FieldLabel, PlaceHolder, FieldName,
                // SequenceOrder, FieldType, InputType and Required. The other keys fall back to
                // defaults, mostly the empty string.
                for (j in 0 until fieldArray.length()) {
                    val field = Field()
                    val fieldDataObj = fieldArray.getJSONObject(j)
                    field.fieldId = fieldDataObj.getString("StaffFormFieldId")
                    field.fieldLabel = fieldDataObj.getString("FieldLabel")
                    if (fieldDataObj.has("SubTitle")) {
                        field.subTitle = fieldDataObj.getString("SubTitle")
                    } else {
                        field.subTitle = ""
                    }
                    // RandomizeChoices is the only optional key with no else branch, so a field
                    // without it keeps whatever default Field has.
                    if (fieldDataObj.has("RandomizeChoices")) {
                        field.setRandomChoice(fieldDataObj.getString("RandomizeChoices"))
                    }
                    if (fieldDataObj.has("MediaType")) {
                        field.mediaType = fieldDataObj.getString("MediaType")
                    } else {
                        field.mediaType = ""
                    }
                    if (fieldDataObj.has("QuesHasImages")) {
                        field.quesHasImages = fieldDataObj.getString("QuesHasImages")
                    } else {
                        field.quesHasImages = ""
                    }
                    if (fieldDataObj.has("VideoEmbedScript")) {
                        field.videoEmbedScript = fieldDataObj.getString("VideoEmbedScript")
                    } else {
                        field.videoEmbedScript = ""
                    }
                    // PlaceHolder is read with getString, so it is required even though the
                    // neighbouring keys are optional.
                    field.placeHolder = fieldDataObj.getString("PlaceHolder")

                    if (fieldDataObj.has("MinValue")) {
                        field.minValue = fieldDataObj.getString("MinValue")
                    } else {
                        field.minValue = ""
                    }

                    if (fieldDataObj.has("SpecialSettingVal")) {
                        field.specialSettingVal = fieldDataObj.getString("SpecialSettingVal")
                    } else {
                        field.specialSettingVal = ""
                    }

                    if (fieldDataObj.has("SpecialSettingVal2")) {
                        field.specialSettingVal2 = fieldDataObj.getString("SpecialSettingVal2")
                    } else {
                        field.specialSettingVal2 = ""
                    }
                    if (fieldDataObj.has("SpecialSettingVal3")) {
                        field.specialSettingVal3 = fieldDataObj.getString("SpecialSettingVal3")
                    } else {
                        field.specialSettingVal3 = ""
                    }
                    if (fieldDataObj.has("SpecialSettingVal4")) {
                        field.specialSettingVal4 = fieldDataObj.getString("SpecialSettingVal4")
                    } else {
                        field.specialSettingVal4 = ""
                    }

                    if (fieldDataObj.has("SpecialSettingVal5")) {
                        field.specialSettingVal5 = fieldDataObj.getString("SpecialSettingVal5")
                    } else {
                        field.specialSettingVal5 = ""
                    }

                    if (fieldDataObj.has("MaxValue")) {
                        field.maxValue = fieldDataObj.getString("MaxValue")
                    } else {
                        field.maxValue = ""
                    }

                    // HelpTextPlacement

                    if (fieldDataObj.has("HelpTextPlacement")) {
                        // The field's own value takes priority, then the screen's, then "top". For
                        // example, a screen with bottom and a field with no key gives bottom.
                        field.helpTextPlacement = fieldDataObj.getString("HelpTextPlacement")
                    } else if (screenDataObj.has("HelpTextPlacement")) {
                        field.helpTextPlacement = screenDataObj.getString("HelpTextPlacement")
                    } else {
                        field.helpTextPlacement = "top"
                    }

                    // Regex for validation

                    if (fieldDataObj.has("ValidateRegex")) {
                        field.validateRegex = fieldDataObj.getString("ValidateRegex")
                    } else {
                        field.validateRegex = ""
                    }

                    // invalid field error message

                    if (fieldDataObj.has("InvalidFieldMessage")) {
                        field.invalidFieldMessage = fieldDataObj.getString("InvalidFieldMessage")
                    } else {
                        field.invalidFieldMessage = ""
                    }

                    // hide field enable or disable
                    if (fieldDataObj.has("HideField")) {
                        // Only the exact string "1" hides the field; any other value, or no key,
                        // shows it.
                        val hide_field = fieldDataObj.getString("HideField")

                        if (hide_field.equals("1", ignoreCase = true)) {
                            field.hideField = true
                        } else {
                            field.hideField = false
                        }
                    } else {
                        field.hideField = false
                    }

                    // first option
                    if (fieldDataObj.has("HelpTextFirstOption")) {
                        field.helpTextFirstOption =
                            fieldDataObj.getString("HelpTextFirstOption")
                    } else {
                        field.helpTextFirstOption = ""
                    }
                    // last option
                    if (fieldDataObj.has("HelpTextLastOption")) {
                        field.helpTextLastOption =
                            fieldDataObj.getString("HelpTextLastOption")
                    } else {
                        field.helpTextLastOption = ""
                    }
                    // single and two columns button
                    if (fieldDataObj.has("buttonType")) {
                        field.buttonType = fieldDataObj.getString("buttonType")
                    } else {
                        // When buttonType is missing, the field defaults to singleColumn.
                        field.buttonType = "singleColumn"
                    }
                    // option has images
                    if (fieldDataObj.has("OptionHasImages")) {
                        field.setOptionHasImages(fieldDataObj.getString("OptionHasImages"))
                    } else {
                        // A missing OptionHasImages is stored as the string "0", not left unset.
                        field.setOptionHasImages("0")
                    }
                    //Display Layout

                    if (surveyMode.equals("portrait", true)) {
                        // Portrait always gives single. In landscape a single-column screen
                        // overrides the field. Only on a screen that is not single-column does the
                        // field's DisplayLayout count, defaulting to single when absent.
                        field.displayLayout = "single"
                    } else {
                        if (columnLayoutForScreen.equals("single", ignoreCase = true)) {
                            field.displayLayout = "single"
                        } else {
                            if (fieldDataObj.has("DisplayLayout")) {
                                field.displayLayout = fieldDataObj.getString("DisplayLayout")
                            } else {
                                field.displayLayout = "single"
                            }
                        }
                    }
                    // These three keys are required, and SequenceOrder stays a string, unlike the
                    // screen's sequence order, which is converted to Int.
                    field.fieldName = fieldDataObj.getString("FieldName")
                    field.sequenceOrder = fieldDataObj.getString("SequenceOrder")
                    field.fieldType = fieldDataObj.getString("FieldType")

                    if (fieldDataObj.has("HasSkipLogic")) {
                        field.isSkipLogic = fieldDataObj.getString("HasSkipLogic")
                    } else {
                        // A missing HasSkipLogic is stored as "0".
                        field.isSkipLogic = "0"
                    }
                    var displayLogic: ArrayList<DisplayLogic>? = null
                    // getJSONArray throws if DisplayLogic is present but is not an array, for
                    // example null or a string, and that error leaves parseResponse.
                    val mDisplayLogicArray: JSONArray? = if (fieldDataObj.has("DisplayLogic")) {
                        fieldDataObj.getJSONArray("DisplayLogic")
                    } else {
                        null
                    }

                    if (mDisplayLogicArray != null) {
                        if (mDisplayLogicArray.length() > 0) {
                            // parseDisplayLogic wraps any JSONException in a RuntimeException.
                            // This call sits outside the option try block, so one bad
                            // display-logic entry aborts the whole parse, not just this field.
                            displayLogic = parseDisplayLogic(mDisplayLogicArray)
                        }
                    }
                    // displayLogic is only assigned when at least one rule was parsed, so a field
                    // with a missing or empty DisplayLogic keeps Field's default.
                    if (displayLogic != null && !displayLogic.isEmpty()) {
                        field.displayLogic = displayLogic
                    }

                    // Everything about options is optional as a unit. A missing OptionValue or
                    // FieldOption, or any option missing FieldOptionName or FieldOptionId, sets
                    // optionValue to null, so one bad option drops all of the field's options.
                    try {
                        val optionValue = OptionValue()
                        val optionValueDataArray = fieldDataObj.getJSONObject("OptionValue")

                        //<editor-fold desc="ButtonStyle">
                        val bStyle = ButtonStyle()
                        // Each field gets its own ButtonStyle with only the fixed drawable name;
                        // the colours parsed into the screen style are not copied here.
                        bStyle.buttonName = "solid_background_having_circular_corner"
                        //</editor-fold>
                        //<editor-fold desc="FieldOptions">
                        val optionDetailArray = optionValueDataArray.getJSONArray("FieldOption")
                        val options: ArrayList<FieldOption> = ArrayList()
                        // Options keep the order of the reply's FieldOption array.
                        for (bb in 0 until optionDetailArray.length()) {
                            val fieldOption = FieldOption()
                            val optionDataCObj = optionDetailArray.getJSONObject(bb)
                            fieldOption.fieldOptionName =
                                optionDataCObj.getString("FieldOptionName")
                            fieldOption.fieldOptionId = optionDataCObj.getString("FieldOptionId")
                            options.add(fieldOption)
                        }
                        optionValue.fieldOption = options
                        optionValue.setButtonStyle(bStyle)
                        field.optionValue = optionValue
                    } catch (ex: java.lang.Exception) {
                        field.optionValue = null
                    }
                    //</editor-fold>
                    field.inputType = fieldDataObj.getString("InputType")
                    // Required is stored as the raw string the server sent.
                    field.required = fieldDataObj.getString("Required")
                    fields.add(field)
                }
                // The field list is attached after every field has been parsed, so a failure in
                // any field leaves this screen out along with the whole result.
                screen.fields = fields
                mScreens.add(screen)
            }
            // Hidden fields use the same mapping as screen fields, with three differences.
            // HelpTextPlacement has no screen fallback. Display layout ignores any screen layout.
            // DisplayLogic is not read.
            val hiddenFields: ArrayList<Field> = ArrayList()
            // HiddenFields is optional. When it is absent or empty, an empty list is still set on
            // the form, never null.
            if (jsonObject.has("HiddenFields")) {
                val hiddenfieldArray = jsonObject.getJSONArray("HiddenFields")
                if (hiddenfieldArray.length() > 0) {
                    // Hidden fields need the same required keys as screen fields, and a missing
                    // one aborts the parse in the same way.
                    for (i in 0 until hiddenfieldArray.length()) {
                        val h_field = Field()
                        val fieldDataObj = hiddenfieldArray.getJSONObject(i)
                        h_field.fieldId = fieldDataObj.getString("StaffFormFieldId")
                        h_field.fieldLabel = fieldDataObj.getString("FieldLabel")
                        if (fieldDataObj.has("SubTitle")) {
                            h_field.subTitle = fieldDataObj.getString("SubTitle")
                        } else {
                            h_field.subTitle = ""
                        }
                        if (fieldDataObj.has("RandomizeChoices")) {
                            h_field.setRandomChoice(fieldDataObj.getString("RandomizeChoices"))
                        }
                        if (fieldDataObj.has("MediaType")) {
                            h_field.mediaType = fieldDataObj.getString("MediaType")
                        } else {
                            h_field.mediaType = ""
                        }
                        if (fieldDataObj.has("QuesHasImages")) {
                            h_field.quesHasImages = fieldDataObj.getString("QuesHasImages")
                        } else {
                            h_field.quesHasImages = ""
                        }
                        if (fieldDataObj.has("VideoEmbedScript")) {
                            h_field.videoEmbedScript = fieldDataObj.getString("VideoEmbedScript")
                        } else {
                            h_field.videoEmbedScript = ""
                        }
                        h_field.placeHolder = fieldDataObj.getString("PlaceHolder")
                        if (fieldDataObj.has("MinValue")) {
                            h_field.minValue = fieldDataObj.getString("MinValue")
                        } else {
                            h_field.minValue = ""
                        }
                        if (fieldDataObj.has("SpecialSettingVal")) {
                            h_field.specialSettingVal = fieldDataObj.getString("SpecialSettingVal")
                        } else {
                            h_field.specialSettingVal = ""
                        }
                        if (fieldDataObj.has("SpecialSettingVal2")) {
                            h_field.specialSettingVal2 = fieldDataObj.getString("SpecialSettingVal2")
                        } else {
                            h_field.specialSettingVal2 = ""
                        }
                        if (fieldDataObj.has("SpecialSettingVal3")) {
                            h_field.specialSettingVal3 = fieldDataObj.getString("SpecialSettingVal3")
                        } else {
                            h_field.specialSettingVal3 = ""
                        }
                        if (fieldDataObj.has("SpecialSettingVal4")) {
                            h_field.specialSettingVal4 = fieldDataObj.getString("SpecialSettingVal4")
                        } else {
                            h_field.specialSettingVal4 = ""
                        }
                        if (fieldDataObj.has("SpecialSettingVal5")) {
                            h_field.specialSettingVal5 = fieldDataObj.getString("SpecialSettingVal5")
                        } else {
                            h_field.specialSettingVal5 = ""
                        }
                        if (fieldDataObj.has("MaxValue")) {
                            h_field.maxValue = fieldDataObj.getString("MaxValue")
                        } else {
                            h_field.maxValue = ""
                        }
                        // HelpTextPlacement
                        if (fieldDataObj.has("HelpTextPlacement")) {
                            h_field.helpTextPlacement = fieldDataObj.getString("HelpTextPlacement")
                        } else {
                            h_field.helpTextPlacement = "top"
                        }
                        // Regex for validation
                        if (fieldDataObj.has("ValidateRegex")) {
                            h_field.validateRegex = fieldDataObj.getString("ValidateRegex")
                        } else {
                            h_field.validateRegex = ""
                        }
                        // invalid field error message
                        if (fieldDataObj.has("InvalidFieldMessage")) {
                            h_field.invalidFieldMessage = fieldDataObj.getString("InvalidFieldMessage")
                        } else {
                            h_field.invalidFieldMessage = ""
                        }
                        // hide field enable or disable
                        if (fieldDataObj.has("HideField")) {
                            val hide_field = fieldDataObj.getString("HideField")
                            if (hide_field.equals("1", ignoreCase = true)) {
                                h_field.hideField = true
                            } else {
                                h_field.hideField = false
                            }
                        } else {
                            h_field.hideField = false
                        }
                        // first option
                        if (fieldDataObj.has("HelpTextFirstOption")) {
                            h_field.helpTextFirstOption = fieldDataObj.getString("HelpTextFirstOption")
                        } else {
                            h_field.helpTextFirstOption = ""
                        }
                        // last option
                        if (fieldDataObj.has("HelpTextLastOption")) {
                            h_field.helpTextLastOption = fieldDataObj.getString("HelpTextLastOption")
                        } else {
                            h_field.helpTextLastOption = ""
                        }
                        // single and two columns button
                        if (fieldDataObj.has("buttonType")) {
                            h_field.buttonType = fieldDataObj.getString("buttonType")
                        } else {
                            h_field.buttonType = "singleColumn"
                        }

                        // option has images
                        if (fieldDataObj.has("OptionHasImages")) {
                            h_field.setOptionHasImages(fieldDataObj.getString("OptionHasImages"))
                        } else {
                            h_field.setOptionHasImages("0")
                        }
                        //Display Layout
                        if (surveyMode.equals("portrait", true)) {
                            h_field.displayLayout = "single"
                        } else {
                            if (fieldDataObj.has("DisplayLayout")) {
                                h_field.displayLayout = fieldDataObj.getString("DisplayLayout")
                            } else {
                                h_field.displayLayout = "single"
                            }
                        }
                        // As for screen fields, FieldName, SequenceOrder and FieldType are
                        // required strings.
                        h_field.fieldName = fieldDataObj.getString("FieldName")
                        h_field.sequenceOrder = fieldDataObj.getString("SequenceOrder")
                        h_field.fieldType = fieldDataObj.getString("FieldType")
                        if (fieldDataObj.has("HasSkipLogic")) {
                            h_field.isSkipLogic = fieldDataObj.getString("HasSkipLogic")
                        } else {
                            h_field.isSkipLogic = "0"
                        }
                        // As for screen fields, any problem with OptionValue leaves optionValue
                        // null for this hidden field only.
                        try {
                            val optionValue = OptionValue()
                            val optionValueDataArray = fieldDataObj.getJSONObject("OptionValue")
                            //<editor-fold desc="ButtonStyle">
                            val bStyle = ButtonStyle()
                            bStyle.buttonName = "solid_background_having_circular_corner"
                            //</editor-fold>
                            //<editor-fold desc="FieldOptions">
                            val optionDetailArray = optionValueDataArray.getJSONArray("FieldOption")
                            val options: ArrayList<FieldOption> = ArrayList()
                            for (i1 in 0 until optionDetailArray.length()) {
                                val fieldOption = FieldOption()
                                val optionDataCObj = optionDetailArray.getJSONObject(i1)
                                fieldOption.fieldOptionName =
                                    optionDataCObj.getString("FieldOptionName")
                                fieldOption.fieldOptionId = optionDataCObj.getString("FieldOptionId")
                                options.add(fieldOption)
                            }
                            optionValue.fieldOption = options
                            optionValue.setButtonStyle(bStyle)
                            h_field.optionValue = optionValue
                        } catch (ex: java.lang.Exception) {
                            h_field.optionValue = null
                        }
                        //</editor-fold>
                        h_field.inputType = fieldDataObj.getString("InputType")
                        h_field.required = fieldDataObj.getString("Required")
                        hiddenFields.add(h_field)
                    }
                }
            }
            // Both lists are set only on the success path; after a Fail reply the method throws
            // before reaching here.
            serverDetailsForm.setHiddenFields(hiddenFields)
            serverDetailsForm.setScreen(mScreens)
        } else if (jsonObject.getString("Message").equals("Fail", ignoreCase = true)) {
            // Only this exact MessageCode text, ignoring case, is reported as TokenException,
            // which carries a fixed message asking the user to log in again. Any other code
            // becomes a plain Exception whose message is the MessageCode itself.
            if (jsonObject.getString("MessageCode")
                    .equals("Token expired or not valid", ignoreCase = true)
            ) {
                throw TokenException("Token Expired.Please login again.")
            } else {
                throw java.lang.Exception(jsonObject.getString("MessageCode"))
            }
        }
        // Also reached when Message is neither success nor Fail, in which case the caller gets a
        // form with no servers, style or screens.
        return serverDetailsForm
    }

    /**
     * Builds one DisplayLogic per array entry, in order. Every entry must have fieldId,
     * actionTaken, choiceId, optionId, refValue, sequence and the three preMongified keys, or the
     * JSONException is rethrown as a RuntimeException, which is unchecked and leaves parseResponse
     * uncaught.
     */
    private fun parseDisplayLogic(mDisplayLogicArray: JSONArray): ArrayList<DisplayLogic> {
        val displayLogicArrayList: ArrayList<DisplayLogic> =
            ArrayList()
        for (i in 0 until mDisplayLogicArray.length()) {
            try {
                val obj = mDisplayLogicArray.getJSONObject(i)
                // Logs each raw rule object at debug level under the JSONObjectDisplay tag.
                Log.d("JSONObjectDisplay", obj.toString())
                val displayLogic = DisplayLogic()

                //fieldId
                val fieldId = obj.getString("fieldId")
                // Empty strings are skipped, so the DisplayLogic keeps its default for those
                // values. For example, an entry with fieldId "12", actionTaken "show" and choiceId
                // "" sets only the field id and the action taken from these three.
                if (fieldId.isNotEmpty()) {
                    displayLogic.setmFieldId(fieldId)
                }

                //actionTaken
                val actionTaken = obj.getString("actionTaken")
                if (actionTaken.isNotEmpty()) {
                    displayLogic.setmActionTaken(actionTaken)
                }

                //choiceId
                val choiceId = obj.getString("choiceId")
                if (choiceId.isNotEmpty()) {
                    displayLogic.setmChoiceId(choiceId)
                }

                //optionId
                val optionId = obj.getString("optionId")
                if (optionId.isNotEmpty()) {
                    displayLogic.setmOptionId(optionId)
                }

                //refValue
                val refValue = obj.getString("refValue")
                if (refValue.isNotEmpty()) {
                    displayLogic.setmOptionId(refValue)
                }

                //sequence
                val sequence = obj.getInt("sequence")
                // A sequence of 0 is treated like a missing value and is not set; any other
                // integer, including a negative one, is stored.
                if (sequence != 0) {
                    displayLogic.setmSequence(sequence)
                }

                //preMongifiedFieldId
                val preMongifiedFieldId = obj.getString("preMongifiedFieldId")
                if (preMongifiedFieldId.isNotEmpty()) {
                    displayLogic.setmPreMongifiedFieldId(preMongifiedFieldId)
                }

                //preMongifiedChoiceId
                val preMongifiedChoiceId = obj.getString("preMongifiedChoiceId")
                if (preMongifiedChoiceId.isNotEmpty()) {
                    displayLogic.setmPreMongifiedChoiceId(preMongifiedChoiceId)
                }

                //preMongifiedOptionId
                val preMongifiedOptionId = obj.getString("preMongifiedOptionId")
                if (preMongifiedOptionId.isNotEmpty()) {
                    displayLogic.setPreMongifiedOptionId(preMongifiedOptionId)
                }
                // An entry is added even if all of its values were empty, so the list length
                // always equals the array length.
                displayLogicArrayList.add(displayLogic)
            } catch (e: JSONException) {
                // The JSONException is kept as the cause of the RuntimeException, so the missing
                // key stays visible in the stack trace.
                throw RuntimeException(e)
            }
        }
        return displayLogicArrayList
    }
}
