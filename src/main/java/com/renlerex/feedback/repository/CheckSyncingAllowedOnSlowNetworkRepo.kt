/*
 * Asks the server for the company configuration and, when the reply reports success and carries
 * allowSyncingOnSlowNetwork, stores that flag in preferences under "sync_slow_network". Nothing
 * goes back to the caller. Failures and errors are only logged, so the stored flag keeps whatever
 * value it had before.
 */
package com.renlerex.feedback.repository

import Utils.AppLog
import android.util.Log
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import okhttp3.ResponseBody
import org.json.JSONObject

internal class CheckSyncingAllowedOnSlowNetworkRepo {

    /**
     * The call is enqueued, so the preference is written some time after this method returns. The
     * params map is passed through unchanged.
     */
    fun checkSyncingAllowedOnSlowNetwork(params: HashMap<String, String>?) {

        DataManager.getInstance().hitApiServerHost(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(responseBody: ResponseBody?) {
                responseBody?.let {
                    try {
                        val jObj = JSONObject(it.string())
                        // Message is compared ignoring case. Any other Message writes nothing, and
                        // a missing Message key throws a JSONException that the catch below
                        // handles.
                        if (jObj.getString("Message").equals("Success", ignoreCase = true)) {
                            Log.d("ResponseBody", "" + jObj)
                            val companyConfiguration = jObj.getJSONObject("companyConfiguration")
                            // Without this key the stored flag is left as it was, not reset.
                            if (companyConfiguration.has("allowSyncingOnSlowNetwork")) {
                                PreferenceManager.getInstance().putBoolean("sync_slow_network", companyConfiguration.getBoolean("allowSyncingOnSlowNetwork"))
                                AppLog.log(true, "messageReceived")
                                Log.d("isSync", "" + companyConfiguration.getBoolean("allowSyncingOnSlowNetwork"))
                            }
                        }
                    } catch (e: Exception) {
                        // Any parse failure ends up here and is only printed, for example a
                        // missing companyConfiguration object.
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(failureResponse: FailureResponse) {
                Log.d("isSync","" + failureResponse.responseNotReceived)
            }

            override fun onError(t: Throwable) {
                Log.d("isSync","" + t.localizedMessage)
            }
        })

    }
}
