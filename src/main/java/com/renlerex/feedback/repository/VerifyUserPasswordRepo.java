/*
 * Sends a caller-built parameter map to the server and turns the JSON reply into LiveData updates.
 * A Message of Success posts that Message text, a Message of Fail posts the MessageCode value, and
 * any other Message posts nothing. Parse errors and network errors are reported through the
 * exception LiveData.
 */
package com.renlerex.feedback.repository;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyUserPasswordRepo {

    public void hitVerifyUserPasswordApi(RichMediatorLiveData<String> mVerifyPasswordLiveData, HashMap<String, String> stringHashMap, MutableLiveData<Exception> mExceptionLiveData) {
        DataManager.getInstance().hitApiServerHost(stringHashMap).enqueue(new NetworkCallback<ResponseBody>() {


            @Override
            public void onSuccess(ResponseBody responseBody) {

                if (responseBody != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());

                        // For example, {"Message":"fail","MessageCode":"X"} fails this check and
                        // matches the next one ignoring case, so "X" is posted.
                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                            mVerifyPasswordLiveData.setValue(jsonObject.getString("Message"));

                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                            mVerifyPasswordLiveData.setValue(jsonObject.getString("MessageCode"));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mExceptionLiveData.setValue(new Exception("Getting wrong response."));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mExceptionLiveData.setValue(new Exception(" "));
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {
                mExceptionLiveData.setValue(new Exception(throwable.getMessage()));
            }


            @Override
            public void onFailure(FailureResponse errorResponse) {
                mExceptionLiveData.setValue(new Exception(errorResponse.getErrorMessage().toString()));
            }
        });

    }
}
