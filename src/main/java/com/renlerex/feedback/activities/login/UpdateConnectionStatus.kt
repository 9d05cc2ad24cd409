package com.renlerex.feedback.activities.login

import Utils.ConnectionDetector
import com.renlerex.feedback.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-checks the connection with a ConnectionDetector on the IO dispatcher, which stores the app
 * mode (online_mode / offline_mode). The caller suspends until the check returns.
 */
suspend fun LogInViewModel.updateConnectionStatus() {
    withContext(Dispatchers.IO) {
        ConnectionDetector(MyApplication.getInstance().applicationContext).checkForAppMode()
    }
}
