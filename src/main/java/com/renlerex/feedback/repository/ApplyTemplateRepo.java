/*
 * Sends an apply-template request through DataManager's shared client and turns the asynchronous
 * reply into LiveData values. If the parsed reply's Message is Success or Fail, a fixed string
 * goes to the template LiveData. Parse errors, transport errors and server failures each put an
 * Exception on the separate exception LiveData, so observers need to watch both.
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

public class ApplyTemplateRepo {
    /**
     * The params go unchanged to hitApiServerHost. The method returns before any reply, and the
     * result arrives later through the callback methods below.
     */
    public void hitApplyTemplateApi(final RichMediatorLiveData<String> mApplyTemplateLiveData, HashMap<String, String> params, MutableLiveData<Exception> mExceptionLiveData) {
        DataManager.getInstance()
                .hitApiServerHost(params)
                .enqueue(new NetworkCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {
                        // A null body puts nothing on either LiveData, so observers get no signal
                        // in that case.
                        if (model != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(model.string());
                                // The comparison ignores case. Any Message other than Success or
                                // Fail posts nothing, and a missing Message key throws
                                // JSONException, which is handled below.
                                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                                    mApplyTemplateLiveData.setValue("ApplyTremplateSuccess");

                                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                                    mApplyTemplateLiveData.setValue("ApplyTremplateFail");
                                }
                            } catch (JSONException e) {
                                // Malformed JSON and a missing Message key both end here. Other
                                // errors, such as failing to read the body, fall to the general
                                // catch and get a different text.
                                Exception exception = new Exception("Getting wrong response.");
                                mExceptionLiveData.setValue(exception);
                            } catch (Exception e) {
                                Exception exception = new Exception("Something went wrong. Please try again!");
                                mExceptionLiveData.setValue(exception);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Exception exception = new Exception(t.getMessage());
                        mExceptionLiveData.setValue(exception);
                    }

                    @Override
                    public void onFailure(FailureResponse response) {
                        // Wraps the text of the failure's error message, so the response must
                        // carry a non-null error message.
                        Exception exception = new Exception(response.getErrorMessage().toString());
                        mExceptionLiveData.setValue(exception);

                    }
                });
    }
}
