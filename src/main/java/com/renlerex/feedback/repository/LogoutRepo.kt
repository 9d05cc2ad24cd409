/*
 * Sends the logout request through DataManager and checks the reply's success flag and
 * data.Message, without setting either LiveData passed in. Transport failures and errors are
 * turned into Exception objects that are only written to the debug log under the FailAPIStatus
 * tag.
 */
package com.renlerex.feedback.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

class LogoutRepo {
    fun hitLogoutRepo(logoutSuccessLiveData: RichMediatorLiveData<String>,
                      params: HashMap<String, String>,
                      mExceptionLiveData: MutableLiveData<Exception>
    ){
        DataManager.getInstance().hitLogoutApi(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                if(response!=null){
                    try {
                        // A body that is not JSON, or that lacks the success or data keys, throws
                        // a JSONException, which is printed and otherwise ignored.
                        val jsonObject = JSONObject(response.string())
                        if(jsonObject.getString("success").equals("true",true)){
                            if (jsonObject.getJSONObject("data").has("Message")){
                                if(jsonObject.getJSONObject("data").getString("Message")== "Success"){
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }
            override fun onFailure(failureResponse: FailureResponse?){
                // The Exception only formats errorMessage for the log line and is not posted to
                // any LiveData.
                val message= Exception(failureResponse!!.errorMessage.toString())
                Log.d("FailAPIStatus", "$message")

            }

            override fun onError(t: Throwable?) {
               val message=Exception(t!!.message)
                Log.d("FailAPIStatus", "$message")

            }
        })
    }
}
