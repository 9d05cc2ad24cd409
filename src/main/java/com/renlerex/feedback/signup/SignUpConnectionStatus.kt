package com.renlerex.feedback.signup

import Utils.ConnectionDetector

import com.renlerex.feedback.MyApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun checkConnectionStatus() {

    // Constructs the ConnectionDetector on the IO dispatcher, off the main thread.
    withContext(Dispatchers.IO){
        val isConnected = ConnectionDetector(MyApplication.getInstance().applicationContext)
    }

}
