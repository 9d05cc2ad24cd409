/*
 * Calls the help endpoint and, when the caller passes type 1, turns the JSON reply into a string
 * posted on helpSuccessLiveData. On a confirmed success it also caches the raw reply in
 * PreferenceManager under StaticVariables.HELP_DATA. The posted value is the server's own success
 * field, or an empty string when the reply is not a success or cannot be parsed. Transport
 * failures and errors go to the separate exception LiveData, so an observer has to watch both.
 */
package com.renlerex.feedback.repository

import Utils.AppLog
import Utils.StaticVariables

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data_manager.PreferenceManager
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

class HelpRepo {
    fun hitHelpApi(helpSuccessLiveData: RichMediatorLiveData<String>, params: HashMap<String, String>,type:Int,mExceptionLiveData:MutableLiveData<Exception>){
        DataManager.getInstance().hitHelpApi(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                if (response != null) {
                    var message=""
                    // Only type 1 is handled; for any other type the body is left unread and
                    // neither LiveData is set.
                    if(type==1){
                        try {
                            // The body is read once into responseString because an OkHttp
                            // ResponseBody can be consumed only once, and the same text is both
                            // parsed and cached.
                            val responseString = response.string()
                            val jsonObject = JSONObject(responseString)
                            if(jsonObject.getString("success").equals("true",true)){
                                message= jsonObject.getString("success")
                                try {
                                    // A missing data object throws here and is caught just below,
                                    // so message keeps the success value and only the caching is
                                    // skipped.
                                    if (jsonObject.getJSONObject("data").has("Message") && jsonObject.getJSONObject("data").getString("Message") == "Success"){
                                        try {
                                            // Cache the raw help response
                                            PreferenceManager.getInstance().putString(StaticVariables.HELP_DATA, responseString)
                                        } catch (e: java.lang.Exception) {
                                            AppLog.log(true, e.message ?: e.toString())
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // This line sits outside the try, so a parse failure still posts the empty
                        // message; for example, a non-JSON body posts "".
                        helpSuccessLiveData.value=message
                    }
                }
            }
            override fun onFailure(failureResponse: FailureResponse?) {
                mExceptionLiveData.value=Exception(failureResponse!!.errorMessage.toString())

            }

            override fun onError(t: Throwable?) {
                mExceptionLiveData.value=Exception(t!!.message)
            }
        })
    }
}
