/*
 * Two view-model extensions parse a downloaded server form off the main thread and report the
 * outcome through LiveData. The dashboard version parses with mDownloadServerFieldsRepo, saves the
 * parsed object to internal storage under a key built from the survey id, and on failure fills one
 * DownloadException and posts it to serverFieldException. The template version hands the same IO
 * step to parseServerFieldResponseResult. Both resume in the caller's context and set
 * mServerFieldResponseLive only when the IO step returned "NoException". LiveData.setValue must
 * run on the main thread, so both must be called from it. The "current_threads" logs record
 * whether each stage ran on the main looper.
 */
package com.renlerex.feedback.viewModels

import Utils.InternalStorage
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.R
import com.renlerex.feedback.custom_exception.TokenException
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.ServerFieldResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.http.client.ClientProtocolException
import java.io.IOException
import kotlin.jvm.internal.Ref

 // Parses and caches the server form on the IO dispatcher; failures are posted to serverFieldException,
 // success is published on mServerFieldResponseLive.
 suspend fun DashboardViewModel.runParseServerFieldResponse(serverFieldResponse: ServerFieldResponse){

     Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "0")

     // The lazy delegate builds the exception object only when a catch branch first touches it, so
     // a successful parse allocates none.
     val downloadException by lazy(ParseServerFieldResponseDownloadExceptionInitializer)

     var result = withContext(Dispatchers.IO) {
         var exceptions = ""
         Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "1")
         try {

             // The parse may throw, and the catch order below matters: ClientProtocolException
             // extends IOException, so it must be caught before the IOException branch.
             val serverFieldsObj =   mDownloadServerFieldsRepo.parseResponse(serverFieldResponse.response,serverFieldResponse.surveyMode)


             // The storage key adds the survey id to a fixed prefix. For example, survey id 42 is
             // saved under "server_details_form_object_temp42".
             InternalStorage.writeObject(MyApplication.getInstance().applicationContext, "server_details_form_object_temp"+serverFieldResponse.surveyId, serverFieldsObj)
             exceptions = "NoException"

         } catch (ex: ClientProtocolException) {
             downloadException.isSingleSurveyDownload=serverFieldResponse.isSingleSurveyDownload
             downloadException.exception = ex
             downloadException.surveyId=serverFieldResponse.surveyId
             // postValue is used because this runs on an IO thread, where setValue would throw.
             serverFieldException.postValue(downloadException)
             exceptions = "exception"
         } catch (ex: IOException) {
             downloadException.isSingleSurveyDownload=serverFieldResponse.isSingleSurveyDownload
             // For a single-survey download, the raw IOException is replaced by a localized
             // unknown-host message meant for the user.
             if(serverFieldResponse.isSingleSurveyDownload){
                 downloadException.exception = Exception(MyApplication.getInstance()
                     .applicationContext.resources.getString(R.string.UnKnownHostException_msg))
             }else{
                 downloadException.exception =ex
             }
             downloadException.surveyId=serverFieldResponse.surveyId

             serverFieldException.postValue(downloadException)
             exceptions = "exception"
         }catch (ex: TokenException) {
             downloadException.isSingleSurveyDownload=serverFieldResponse.isSingleSurveyDownload
             downloadException.exception = ex
             downloadException.surveyId=serverFieldResponse.surveyId
             serverFieldException.postValue(downloadException)
             exceptions = "exception"
         }catch (ex: Exception) {
             downloadException.isSingleSurveyDownload=serverFieldResponse.isSingleSurveyDownload
             downloadException.exception = ex
             downloadException.surveyId=serverFieldResponse.surveyId
             serverFieldException.postValue(downloadException)
             exceptions = "exception"
         }
         return@withContext exceptions
     }

     Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "2")

     if (!TextUtils.isEmpty(result)) {

         if (result == "NoException") {
             val downloadExceptions = DownloadException()
             downloadExceptions.surveyId = serverFieldResponse.surveyId
             downloadExceptions.isSingleSurveyDownload =
                 serverFieldResponse.isSingleSurveyDownload
             downloadExceptions.surveyMode = serverFieldResponse.surveyMode
             // setValue is safe here because withContext has already returned to the caller's
             // context.
             mServerFieldResponseLive.value = downloadExceptions
         }

     }

 }

internal suspend fun TemplateViewModel.parseServerFieldResponse(
    serverFieldResponse: ServerFieldResponse,
    serverException: Ref.ObjectRef<String?>
)
{
    Log.d("current_threads", (Looper.getMainLooper().isCurrentThread.toString()+"0"))
    // This passes the Lazy object itself rather than delegating to it, so the callee decides when
    // the exception gets created.
    val downloadException = lazy(parseServerFieldResponseDownloadException)

    val result = withContext(Dispatchers.IO){
        parseServerFieldResponseResult(serverFieldResponse, downloadException)
    }

    Log.d("current_threads", (Looper.getMainLooper().isCurrentThread.toString()+"2"))
    if (!TextUtils.isEmpty(result) &&
        result.equals("NoException")
    ) {
        val responseException = DownloadException()
        responseException.surveyId=serverFieldResponse.getSurveyId()
        responseException.isSingleSurveyDownload=
            serverFieldResponse.isSingleSurveyDownload()
        responseException.surveyMode=serverFieldResponse.getSurveyMode()
        mServerFieldResponseLive.value=responseException
    }
}

/**
 * This exposes the template initializer under a private function type for use with lazy.
 */
private val parseServerFieldResponseDownloadException: ()-> DownloadException =
    TemplateViewModelParseServerFieldResponseDownloadException
