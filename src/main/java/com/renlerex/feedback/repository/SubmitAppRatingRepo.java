/*
 * Sends an app rating request body to the server, but only when the stored app_mode preference is
 * online_mode. The reply's MessageCode is logged, and nothing goes back to the caller, so the call
 * gives no result or failure signal.
 */
package com.renlerex.feedback.repository;

import android.util.Log;

import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SubmitAppRatingRepo {

    public void hitSubmitAppRatingApi(HashMap<String,Object> mRequestBody, boolean isEventLoggingOnlineMode) {

        // Prints the whole request map to standard output before sending.
        System.out.println("app_rating_submission"+mRequestBody);
        try {
            // app_mode defaults to online_mode when unset. A stored string that matches no AppMode
            // constant makes valueOf throw IllegalArgumentException, which the outer catch prints,
            // so nothing is sent.
            AppMode appMode = AppMode.valueOf(PreferenceManager.getInstance().getString("app_mode", AppMode.online_mode.toString()));
            switch (appMode) {
                case online_mode:

                    DataManager dataManager = DataManager.getInstance();
                    Call<ResponseBody> meventCall = dataManager.hitAppRatingApi(mRequestBody);

                    meventCall.enqueue(new NetworkCallback<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {

                            if (responseBody != null) {
                                if (responseBody != null) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(responseBody.string());

                                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                                        }
                                        // MessageCode is logged whether Message is Success, Fail
                                        // or anything else. A missing MessageCode throws
                                        // JSONException, which is only printed.
                                        Log.i("logo_info_msg", jsonObject.getString("MessageCode"));

                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFailure(FailureResponse mFailureResponse) {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });

                    break;

                // For any mode other than online_mode the rating is neither sent nor stored here.
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
