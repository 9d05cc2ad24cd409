package com.renlerex.feedback.activities.login

import Utils.ConnectionDetector
import com.renlerex.feedback.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a ConnectionDetector on the IO dispatcher. The caller suspends until its constructor
 * returns.
 */
suspend fun LogInViewModel.updateConnectionStatus() {
    withContext(Dispatchers.IO) {
        ConnectionDetector(MyApplication.getInstance().applicationContext)
    }
}
