/*
 * Asks the server host endpoint for the latest Android version name and saves the reported IP
 * address in PreferenceManager. hitAppVersionApi enqueues the request, and its callback calls
 * parseResponseAppVersion, which sets AndroidVersionName as a side effect and returns a marker
 * string. The callback posts that field only when the marker is "Noexception". Because the field
 * is shared, the version posted is whatever the most recent parse left there.
 */
package com.renlerex.feedback.repository;

import Utils.StaticVariables;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import retrofit2.Call;

public class GetAppVersionRepo {

    /**
     * Written by parseResponseAppVersion and read by the callback right after it returns. It is
     * not reset between calls.
     */
    private String AndroidVersionName;

    /**
     * mAppVersionLiveData gets the version name only when parsing returns "Noexception".
     * ParseException, TokenException, JSON errors and the other exceptions thrown for "Fail"
     * reach mExceptionMutableLiveData.
     */
    public void hitAppVersionApi(RichMediatorLiveData<String> mAppVersionLiveData, HashMap<String, String> mparamentrs, MutableLiveData<Exception> mExceptionMutableLiveData) {
        DataManager dataManager = DataManager.getInstance();
        Call<ResponseBody> responseBodyCall = dataManager.hitApiServerHost(mparamentrs);

        responseBodyCall.enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {

                // The marker starts as "exception", so any caught error keeps the version from
                // being posted.
                String AppVersionResponse = "exception";

                if (responseBody != null) {
                    try {
                        AppVersionResponse = parseResponseAppVersion(responseBody);
                    } catch (ParseException e) {
                        mExceptionMutableLiveData.setValue(e);
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        mExceptionMutableLiveData.setValue(e);
                        e.printStackTrace();
                    }

                }else {
                    // A null body sets an empty marker, which the check below rejects.
                    AppVersionResponse="";

                }
                if (!TextUtils.isEmpty(AppVersionResponse) && AppVersionResponse.equalsIgnoreCase("Noexception")) {
                    mAppVersionLiveData.setValue(AndroidVersionName);
                }
            }

            @Override
            public void onFailure(FailureResponse mFailureResponse) {
                // The failure's error message is wrapped as the exception text.
                mExceptionMutableLiveData.setValue(new Exception(mFailureResponse.getErrorMessage().toString()));

            }



            @Override
            public void onError(Throwable throwable) {
                mExceptionMutableLiveData.setValue(new Exception(throwable.getMessage()));
            }


        });
    }


    /**
     * Returns "Noexception" whenever nothing is thrown. A Message that is neither success nor Fail
     * also returns "Noexception" but leaves AndroidVersionName unchanged, so the previous value,
     * or null on first use, gets posted.
     */
    public String parseResponseAppVersion(ResponseBody responseBody) throws Exception {

        System.out.println("&&&" + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody.string());
        String check = "Noexception";

        if (jsonObject.getString("Message").equalsIgnoreCase("success")) {

            AndroidVersionName = jsonObject.getString("AndroidVersionName");
            // A missing IpAddress is stored as an empty string, so an old address does not linger.
            if (jsonObject.has("IpAddress")) {
                PreferenceManager.getInstance().putString(StaticVariables.IP_ADDRESS, jsonObject.getString("IpAddress"));
            } else {
                PreferenceManager.getInstance().putString(StaticVariables.IP_ADDRESS, "");
            }

        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
            // An expired-token code, or any code that begins with "No form Activated", becomes a
            // TokenException asking for login again. Every other Fail code becomes a plain
            // Exception carrying that code.
            if (jsonObject.getString("MessageCode").equalsIgnoreCase("Token expired or not valid") || jsonObject.getString("MessageCode").startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                throw new Exception(jsonObject.getString("MessageCode"));
            }

        }

        return check;
    }

}
