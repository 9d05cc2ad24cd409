package com.renlerex.feedback.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.renlerex.feedback.data.FailureResponse
import com.renlerex.feedback.retrofit_api.DataManager
import com.renlerex.feedback.retrofit_api.NetworkCallback
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * @suppress Repository for submiting feedback to service
 */
internal class FeedbackSubmitRepo {

    /**
     * Submits feedback. Success and Fail responses reach mSubmitFeedbackLiveData, as the raw JSON
     * text. A network failure or a parse error is only logged, so observers get nothing for those.
     */
    fun hitFeedbackSubmitApi(mSubmitFeedbackLiveData: MutableLiveData<String>, params : HashMap<String, Any>) {
        DataManager.getInstance().hitFeedSubmitHost(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(responseBody: ResponseBody?) {
                try {
                    Log.d("PARAMS",params.keys.toString())
                    responseBody?.let {
                        val jsonobject = JSONObject(it.string())
                        Log.d("FeedBackStatusAPIJSON",jsonobject.toString())
                        when{

                            jsonobject.getString("Message").equals("Success", ignoreCase = true) -> {
                                // postValue can be called from any thread. If several posts land
                                // before the main thread runs, observers see only the last one.
                                mSubmitFeedbackLiveData.postValue(jsonobject.toString())
                                Log.d("FeedBackStatusAPI:",jsonobject.toString())

                            }
                            jsonobject.getString("Message").equals("Fail", ignoreCase = true) -> {
                                Log.d("FeedBackStatus:", "Fail")
                                // parseSubmitResponse acts on the "device deactivated" Fail only.
                                mSubmitFeedbackLiveData.postValue(jsonobject.toString())
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onFailure(failureResponse: FailureResponse?) {
                Log.d("","")
            }

            override fun onError(t: Throwable?) {
                Log.d("","")
            }
        })
    }

    fun getData(){}

}
