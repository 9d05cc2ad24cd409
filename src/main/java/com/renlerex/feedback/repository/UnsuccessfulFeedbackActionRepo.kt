/*
 * Sends a feedback action to the server host endpoint and handles the reply in one of two ways,
 * chosen by isFromSyncService. Outside the sync service, a Fail reply saves the request parameters
 * to the local SubmitCacheDataBaseHandler cache, and parse errors go to mExceptionLiveData. From
 * the sync service, the server's Message is wrapped with reqNo in a SubmitResponseModel and posted
 * on mSubmitResponseLiveData. The param field carries the current request's map from parseResponse
 * into saveData.
 */
package com.renlerex.feedback.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.renlerex.feedback.MyApplication
import com.renlerex.feedback.base.RichMediatorLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.data.UnsuccessFulApiData
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.models.SubmitResponseModel
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

class UnsuccessfulFeedbackActionRepo  {
    /**
     * Holds the map of the reply being parsed. The non-sync branch resets it to null after
     * Success, Fail or an exception, while the sync branch and a Message other than Success or
     * Fail leave the last map in place.
     */
    private var param: HashMap<String,String>?=null
    fun hitUnSuccessfulFeedbackApi(mSubmitResponseLiveData: RichMediatorLiveData<SubmitResponseModel>, reqNo:Int, isFromSyncService:Boolean, params: HashMap<String, String>,mExceptionLiveData:MutableLiveData<Exception>){
        DataManager.getInstance().hitApiServerHost(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                if(response!=null){
                    val resonse=response.string()
                    parseResponse(reqNo, params, isFromSyncService, mSubmitResponseLiveData,resonse,mExceptionLiveData)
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

    /**
     * reqNo and mSubmitResponseLiveData are used only when isFromSyncService is true.
     */
    fun parseResponse(reqNo: Int, params: HashMap<String, String>, isFromSyncService: Boolean, mSubmitResponseLiveData: RichMediatorLiveData<SubmitResponseModel>, responseBody: String, mExceptionLiveData: MutableLiveData<Exception>) {
        param = params
        if (!isFromSyncService) {

            try {
                val obj_result = JSONObject(responseBody)
                if (obj_result.getString("Message")
                        .equals("Success", ignoreCase = true)
                ) {
                    Log.i("logo_info_msg", obj_result.getString("MessageCode"))
                    param = null
                } else if (obj_result.getString("Message")
                        .equals("Fail", ignoreCase = true)
                ) {
                    // Only this branch caches the request; for example, a reply
                    // {"Message":"fail","MessageCode":"X"} saves the params and then logs X.
                    saveData(param!!)
                    param = null
                    Log.i("logo_info_msg", obj_result.getString("MessageCode"))
                }
            } catch (e: JSONException) {
                param = null
                mExceptionLiveData.value=Exception(e)
            } catch (e: java.lang.Exception) {
                Log.d("feedscount", "parse response Unsuccess 75");
                param = null
                mExceptionLiveData.value=Exception(e)
            }
        } else {

            try {
                val obj_result = JSONObject(responseBody)
                // Every sync reply is posted whatever its Message, with the two false flags and
                // the empty string fixed. A non-JSON body or a missing Message posts
                // Exception_In_Response instead.
                mSubmitResponseLiveData.value=SubmitResponseModel(reqNo,obj_result.getString("Message"),false,"",false)

            } catch (e: JSONException) {
                mSubmitResponseLiveData.value=SubmitResponseModel(reqNo,"Exception_In_Response",false,"",false)
            }
        }
    }

    private fun saveData(param: HashMap<String, String>) {
        // Copies the named keys out of the map into an UnsuccessFulApiData, passing null for any
        // key absent from the map; the tenth argument is always false, and a new handler is built
        // from the application context on each save.
        SubmitCacheDataBaseHandler(
            MyApplication.getInstance().applicationContext).addUnsuccessFultData(
            UnsuccessFulApiData(
                param.get("Token"),
                param.get("BranchId"),
                param.get("ServerId"),
                param.get("ActionPerformed"),
                param.get("StartTimeFeedBack"),
                param.get("StartTimeFeedBackFormFill"),
                param.get("UniqueDeviceId"),
                param.get("CompanyId"),
                param.get("BrandId"),
                false,
                param.get("FeedbackFormId")))

    }

}
