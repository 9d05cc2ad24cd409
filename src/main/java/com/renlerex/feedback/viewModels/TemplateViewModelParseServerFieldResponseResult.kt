/*
 * Parses one server field response into a ServerDetailsForm through mDownloadServerFieldsRepo and
 * caches that form in internal storage under a key built from the survey id. It reports the
 * outcome as "NoException" or "exception". On any failure it fills the DownloadException with the
 * single-download flag, the cause and the survey id, then posts it to serverFieldException.
 * Callers read the returned string, while observers get the details. The Lazy DownloadException is
 * read only inside the catch blocks, so a successful parse never touches it.
 */
package com.renlerex.feedback.viewModels

import Utils.InternalStorage

import android.os.Looper
import android.util.Log

import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.custom_exception.TokenException
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.ServerFieldResponse
import com.renlerex.feedback.serverdetailsdata.ServerDetailsForm

import java.io.IOException

import kotlin.Lazy

import org.apache.http.client.ClientProtocolException

internal fun TemplateViewModel.parseServerFieldResponseResult(
    serverFieldResponse: ServerFieldResponse,
    downloadException: Lazy<DownloadException>
): String {
    // Logs whether this call runs on the main looper's thread.
    Log.d("current_threads", "${Looper.getMainLooper().isCurrentThread.toString()}1")
    var result = ""
    try {
        val form: ServerDetailsForm = mDownloadServerFieldsRepo.parseResponse(serverFieldResponse.response, serverFieldResponse.surveyMode)
        // The key is the fixed prefix followed by the survey id. For example, survey id 42 gives
        // "server_details_form_object_temp42". A write failure is handled by the same catch blocks
        // as a parse failure.
        InternalStorage.writeObject(
            /* context = */ MyApplication.getInstance().applicationContext,
            /* key = */ "server_details_form_object_temp".plus(serverFieldResponse.surveyId),
            /* object = */ form
        )
        result = "NoException"
    } catch (e: ClientProtocolException) {
        downloadException.value.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
        downloadException.value.exception = e
        downloadException.value.surveyId = serverFieldResponse.surveyId
        serverFieldException.postValue(downloadException.value)
        result = "exception"
    } catch (e: IOException) {
        downloadException.value.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
        // For single-survey downloads, the cause is replaced by an Exception that carries the
        // localized UnKnownHostException_msg text. Other downloads keep the original IOException.
        if (serverFieldResponse.isSingleSurveyDownload) {
            downloadException.value.exception = Exception(
                MyApplication.getInstance().applicationContext.resources.getString(
                    com.renlerex.feedback.R.string.UnKnownHostException_msg
                )
            )
        } else {
            downloadException.value.exception = e
        }
        downloadException.value.surveyId = serverFieldResponse.surveyId
        serverFieldException.postValue(downloadException.value)
        result = "exception"
    } catch (e: TokenException) {
        downloadException.value.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
        downloadException.value.exception = e
        downloadException.value.surveyId = serverFieldResponse.surveyId
        serverFieldException.postValue(downloadException.value)
        result = "exception"
    } catch (e: java.lang.Exception) {
        downloadException.value.isSingleSurveyDownload = serverFieldResponse.isSingleSurveyDownload
        downloadException.value.exception = e
        downloadException.value.surveyId = serverFieldResponse.surveyId
        serverFieldException.postValue(downloadException.value)
        result = "exception"
    }
    return result
}
