/*
 * Submits device uptime data to the server host endpoint. When the reply's Message is Success
 * (ignoring case), it removes the end-session device log rows from the SubmitCacheDataBaseHandler
 * it is given. A Fail reply, an unparseable body, a transport failure or an error leaves those
 * rows in the cache, and no result is reported back to the caller.
 */
package com.renlerex.feedback.repository

import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap

class SubmitDeviceUpTimeRepo {
  fun hitSubmitDeviceUpTimeApi(params: HashMap<String, String>, submitCacheDataBaseHandler: SubmitCacheDataBaseHandler){
      DataManager.getInstance().hitApiServerHost(params).enqueue(object : NetworkCallback<ResponseBody>() {
          override fun onSuccess(response: ResponseBody?) {
              if(response!=null){
                  try {
                      val jsonObject = JSONObject(response.string())
                      if(jsonObject.getString("Message").equals("Success",true)){
                          // Rows are removed only after the server replies with Success, so data
                          // from a submission that did not succeed stays stored.
                          submitCacheDataBaseHandler.deleteEndSessionValueDeviceLogData()
                      }
                      else if(jsonObject.getString("Message").equals("Fail",true)){

                      }
                  } catch (e: JSONException) {
                      e.printStackTrace()
                  }
                  catch (e: Exception){
                      e.printStackTrace()
                  }
              }
          }

          override fun onFailure(failureResponse: FailureResponse?) {

          }

          override fun onError(t: Throwable?) {

          }
      })
  }
}
