/*
 * Opens the submit cache database, deletes device log records that have no session id, then closes
 * the handle; the log line records whether this ran on the main thread.
 */
package com.renlerex.feedback.viewModels

import android.os.Looper
import android.util.Log
import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler

internal fun deleteDeviceLogsWithNoSession() {

    Log.d("current_threads", Looper.getMainLooper().isCurrentThread.toString() + "01")


    val db = SubmitCacheDataBaseHandler(MyApplication.getInstance().applicationContext)

    db.deleteRecordsWithNoSessionIdInDeviceLogData()

    db.close()

}
