/*
 * Records the outcome of a survey download in the local submit cache, then publishes that survey's
 * stored data. On Dispatchers.IO it writes either the error message or the downloaded flag and the
 * no-update flag. It then counts offline forms, reads the survey row and runs
 * refreshSurveyListData2. The database handler is closed whatever happens. Back on the caller's
 * dispatcher, the result is wrapped with the download mode and id in a DashBoardSurveyListModel
 * and assigned to assignedSurveyData.value.
 */
package com.renlerex.feedback.viewModels

import android.os.Looper
import android.util.Log
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.data.AssignedSurveyData
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.DashBoardSurveyListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardViewModel.updateListTask(
    isSingleSurveyDownload: Boolean,
    surveyId: String,
    isException: Boolean,
    errorMsg: String?,
    currentSurveyIdList: ArrayList<String>,
    TEXT_999: String
) {
    var surveyToBeSync: String
    // Each of these log lines records whether it runs on the main thread, with a distinct numeric
    // suffix marking the step.
    Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "00000")
    val dataBaseHandler: SubmitCacheDataBaseHandler =
        SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)
    val result: AssignedSurveyData = try { withContext(Dispatchers.IO) {
        Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "00001")
        if (isException) {
            dataBaseHandler.setErrorMsgInTableSurveyData(
                surveyId,
                errorMsg
            )
        } else {
            dataBaseHandler.setDownloadedTrueInTableSurveyData(
                surveyId
            )
            dataBaseHandler.setUpdateAvailableInTableSurveyData(
                surveyId,
                "false"
            )
        }
        surveyToBeSync = Integer.toString(
            dataBaseHandler.getCountofoffineformforsurvey(
                surveyId
            )
        )
        val dashboardModel = dataBaseHandler.getSurveyData(surveyId)
        refreshSurveyListData2(
            currentSurveyIdList,
            TEXT_999
        )
        dashboardModel
    } } finally {
        // Runs even when the IO block throws; the exception then propagates and assignedSurveyData
        // is not updated.
        dataBaseHandler.close()
    }
    val map = DashBoardSurveyListModel(result, isSingleSurveyDownload, surveyId)
    // Assigned after withContext returns, so it runs on the dispatcher the caller used rather than
    // on IO.
    assignedSurveyData.value = map
    Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "000001")
}
