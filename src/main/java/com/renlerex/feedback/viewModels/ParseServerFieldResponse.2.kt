package com.renlerex.feedback.viewModels

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.renlerex.feedback.models.DownloadException
import com.renlerex.feedback.models.ServerFieldResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Parsing runs on the IO dispatcher; withContext then resumes on the caller's dispatcher.
 * LiveData.value must be set on the main thread, so call this from the main thread.
 */
internal suspend fun TemplateViewModel.parseServerFieldResponse(
    serverFieldResponse: ServerFieldResponse,
    serverException: Ref.ObjectRef<String?>
)
{
    Log.d("current_threads", (Looper.getMainLooper().isCurrentThread.toString()+"0"))
    // The DownloadException is only built if the parsing step reads it.
    val downloadException = lazy(parseServerFieldResponseDownloadException)

    val result = withContext(Dispatchers.IO){
        parseServerFieldResponseResult(serverFieldResponse, serverException, downloadException)
    }

    Log.d("current_threads", (Looper.getMainLooper().isCurrentThread.toString()+"2"))
    // Only the "NoException" result publishes a DownloadException, carrying the survey id, the
    // single-download flag and the mode.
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

private val parseServerFieldResponseDownloadException: ()-> DownloadException =
    SaveImagesDownloadExceptionFactory
