package com.renlerex.feedback.signup

import Utils.ConnectionDetector

import com.renlerex.feedback.MyApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun checkConnectionStatus() {

    // Checks the connection with a ConnectionDetector on the IO dispatcher, off the main thread, which stores the app mode.
    withContext(Dispatchers.IO){
        ConnectionDetector(MyApplication.getInstance().applicationContext).checkForAppMode()
    }

}
