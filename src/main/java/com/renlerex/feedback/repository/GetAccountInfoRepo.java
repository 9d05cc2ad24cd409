/*
 * Requests account and plan details from the server host endpoint and saves the subscription
 * fields it finds in PreferenceManager. It then wraps the outcome in an AccountInfoTaskModel
 * together with the caller's action, Intent and click flag, so the observer can resume the pending
 * action. Both Success and Fail replies go to the same LiveData; the observer tells them apart by
 * the result text. Parse and read errors, server failures and transport errors go to the exception
 * LiveData.
 */
package com.renlerex.feedback.repository;

import Utils.StaticVariables;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.models.AccountInfoTaskModel;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GetAccountInfoRepo {

    /**
     * Keeps the latest action. The callback uses the action parameter captured by its own call, so
     * overlapping requests do not mix their actions.
     */
    private String action;

    /**
     * Returns at once; the reply is handled in the enqueued callback. action, intent and
     * isOnclickevent are not sent to the server, only echoed back in the model.
     */
    public void hitGetAccountInfoApi(RichMediatorLiveData<AccountInfoTaskModel> customResponseMutableLiveData, HashMap<String,String> mparamentrs, MutableLiveData<Exception> mExceptionLiveData, String action, boolean isOnclickevent, Intent intent) {

        this.action = action;
        DataManager dataManager = DataManager.getInstance();
        Call<ResponseBody> responseBodyCall = dataManager.hitApiServerHost(mparamentrs);

        responseBodyCall.enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {

                // A null body posts nothing, so the caller's pending action never resumes for that
                // request.
                if (responseBody != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        AccountInfoTaskModel accountInfoTaskModel=new AccountInfoTaskModel();
                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                            // Each account field is written only when present, so a key missing
                            // from the reply keeps its earlier stored value.
                            if (jsonObject.has("remainingResponses")) {
                                PreferenceManager.getInstance().putString(StaticVariables.REMAINING_RESPONSES,
                                        jsonObject.getString("remainingResponses"));
                            }
                            if (jsonObject.has("upgradePlanUrl")) {
                                PreferenceManager.getInstance().putString(StaticVariables.UPGRADEPLANURL,
                                        jsonObject.getString("upgradePlanUrl"));
                            }
                            if (jsonObject.has("purchaseExtraServeysUrl")) {
                                PreferenceManager.getInstance().putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL,
                                        jsonObject.getString("purchaseExtraServeysUrl"));
                            }
                            if (jsonObject.has("renewUrl")) {
                                PreferenceManager.getInstance().putString(StaticVariables.RENEW_URL,
                                        jsonObject.getString("renewUrl"));
                            }
                            if (jsonObject.has("defaultCountryCode")) {
                                PreferenceManager.getInstance().putString(StaticVariables.DEFAULT_COUNTRY_CODE,
                                        jsonObject.getString("defaultCountryCode"));
                            }
                            if (jsonObject.has("isExpire")) {
                                PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE,
                                        jsonObject.getString("isExpire"));
                            }
                            if (jsonObject.has("isTrial")) {
                                PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL,
                                        jsonObject.getString("isTrial"));
                            }
                            if (jsonObject.has("numberOfDaysLeft")) {
                                PreferenceManager.getInstance().putString(StaticVariables.NUMBER_OF_DAYSLEFT,
                                        jsonObject.getString("numberOfDaysLeft"));
                            }
                            // With no braces, this if guards only the next statement. getBoolean
                            // accepts a JSON boolean or the strings "true" or "false". Any other
                            // value throws JSONException, which reports a wrong response after the
                            // fields above were already saved.
                            if (jsonObject.has("HideRenlerexBranding"))

                                PreferenceManager.getInstance().putBoolean("HideRenlerexBranding",jsonObject.getBoolean("HideRenlerexBranding"));



                            // The result is the server's own Message text, for example "success"
                            // in lower case, since the check above ignores case.
                            accountInfoTaskModel.setResult(jsonObject.getString("Message"));
                            accountInfoTaskModel.setAction(action);
                            accountInfoTaskModel.setIntent(intent);
                            accountInfoTaskModel.setPerformActionOnClickEvent(isOnclickevent);
                            customResponseMutableLiveData.setValue(accountInfoTaskModel);

                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                            // On Fail, the result carries MessageCode instead, with the same
                            // action, intent and flag.
                            accountInfoTaskModel.setResult(jsonObject.getString("MessageCode"));
                            accountInfoTaskModel.setAction(action);
                            accountInfoTaskModel.setIntent(intent);
                            accountInfoTaskModel.setPerformActionOnClickEvent(isOnclickevent);
                            customResponseMutableLiveData.setValue(accountInfoTaskModel);

                        }

                    } catch (JSONException e2) {
                        e2.printStackTrace();

                        mExceptionLiveData.setValue(new Exception("Getting wrong response."));

                    } catch (Exception e) {
                        e.printStackTrace();

                        mExceptionLiveData.setValue(new Exception("Probably device is not connected to internet."));

                    }

                }
            }

            @Override
            public void onFailure(FailureResponse mFailureResponse) {
                // The failure's error message goes in as the exception text.
                mExceptionLiveData.setValue(new Exception(mFailureResponse.getErrorMessage().toString()));

            }

            @Override
            public void onError(Throwable throwable) {
                // Transport errors pass on the Throwable's message, which may be null.
                mExceptionLiveData.setValue(new Exception(throwable.getMessage()));


            }
        });

    }
}
