/*
 * Registers device information with the server host endpoint and stores what the reply returns in
 * PreferenceManager: the DevicetblId and three polling intervals taken from AppSettings. On a
 * Success reply the preferences are written first, and then "success" is posted on succesListener.
 * A Fail reply, an unparseable body or a read error instead posts an Exception on
 * mExceptionLiveData. Each interval falls back to its own default string when the server omits it,
 * so after any Success all three interval keys and DevicetblId hold a value.
 */
package com.renlerex.feedback.repository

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

class SendDeviceInfoRepo {
    fun hitSendDeviceInfoApi(succesListener: RichMediatorLiveData<String>, params: HashMap<String, String>, mExceptionLiveData: MutableLiveData<Exception>){
        DataManager.getInstance().hitApiServerHost(params).enqueue(object : NetworkCallback<ResponseBody>() {
            override fun onSuccess(response: ResponseBody?) {
                if (response != null) {
                    try {
                        val jsonObject = JSONObject(response.string())
                        // Message is compared ignoring case. A reply without Message throws a
                        // JSONException and ends up as the wrong-response error, and a Message
                        // that is neither Success nor Fail posts nothing.
                        if (jsonObject.getString("Message").equals("Success", true)) {
                            if (jsonObject.has("DevicetblId"))
                                PreferenceManager.getInstance().putString("DevicetblId", jsonObject.getString("DevicetblId"))
                            else {
                                // A fixed placeholder is stored so that the key is written on
                                // every success, even when the server sends no id.
                                PreferenceManager.getInstance().putString("DevicetblId", "not available")
                            }

                            // Each interval is checked separately: if AppSettings holds only
                            // SyncApiInterval with "300", then "300" is stored for sync and the
                            // defaults "60" and "900" are stored for the other two.
                            if (jsonObject.has("AppSettings")) {
                                val mJsonAppSetting = jsonObject.getJSONObject("AppSettings")
                                if (mJsonAppSetting.has("UpTimeApiInterval")) {
                                    PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, mJsonAppSetting.getString("UpTimeApiInterval"))
                                } else {
                                    PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, "60")
                                }
                                if (mJsonAppSetting.has("InternetStatusApiInterval")) {
                                    PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, mJsonAppSetting.getString("InternetStatusApiInterval"))
                                } else {
                                    PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900")
                                }
                                if (mJsonAppSetting.has("SyncApiInterval")) {
                                    PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, mJsonAppSetting.getString("SyncApiInterval"))
                                } else {
                                    PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, "600")
                                }
                            } else {
                                // With no AppSettings at all the same three defaults are written,
                                // so any previously stored intervals are replaced.
                                PreferenceManager.getInstance().putString(StaticVariables.UPTIME_API_INTERVAL, "60")
                                PreferenceManager.getInstance().putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900")
                                PreferenceManager.getInstance().putString(StaticVariables.SYNC_API_INTERVAL, "600")
                            }
                            succesListener.value="success"

                        } else if (jsonObject.getString("Message").equals("Fail", true)) {
                            // If MessageCode is missing, getString throws here and the catch below
                            // posts the wrong-response message instead.
                            mExceptionLiveData.value=Exception(jsonObject.getString("MessageCode"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mExceptionLiveData.value=Exception("Getting wrong response.")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mExceptionLiveData.value=Exception("Probably device is not connected to internet.")

                    }
                }
            }

            // Transport failures and errors are reported through the exception LiveData.
            override fun onFailure(failureResponse: FailureResponse?) {
                mExceptionLiveData.value=Exception(failureResponse!!.errorMessage)
            }

            override fun onError(t: Throwable?) {
                mExceptionLiveData.value=Exception("Probably device is not connected to internet.", t)
            }
        })
    }
}
