/*
 * Asks the server which surveys have form updates, writes each survey's flag into the local submit
 * cache, and reports how many surveys have updates through LiveData. hitCheckFormUpdateApi resets
 * a counter field and enqueues the request. On success it passes the body to parseResponse, which
 * writes the database rows and increments that counter, and the count is posted only once
 * parseResponse returns. Every error becomes an Exception on the exception LiveData instead. A
 * second method sends another request whose reply is parsed but not acted on.
 */
package com.renlerex.feedback.repository;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckFormUpdateAndDeviceInternetStatusRepo {


    public static final String MESSAGE_CODE = "MessageCode";
    /**
     * Holds the raw IsDeleted string from the last success reply that had that key. It keeps its
     * earlier value when a reply lacks the key.
     */
    String isDeleted;
    public static final String EXCEPTION = "exception";
    private String message;
    /**
     * Shared by hitCheckFormUpdateApi and parseResponse: it is zeroed when a request starts and
     * incremented during parsing, so it is meaningful only after parseResponse has run for that
     * request. Two requests in flight on one instance share it.
     */
    private int numberOfUpdateAvailableSurveys;
    public static final String UPDATES_AVAILABLE = "UpdatesAvailable";

    /**
     * Returns before the reply arrives; the count is posted later from onSuccess.
     */
    public void hitCheckFormUpdateApi(final RichMediatorLiveData<Integer> mCheckFormUpdateLiveData, HashMap<String, String> params, MutableLiveData<Exception> mExceptionLiveData) {
        numberOfUpdateAvailableSurveys = 0;
        DataManager.getInstance().hitApiServerHost(params)
                .enqueue(new NetworkCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {
                        if (model != null) {
                            try {
                                String status = parseResponse(model.string());
                                // parseResponse either returns "Noexception" or throws, so this
                                // check passes whenever parsing completes. That includes a Message
                                // that is neither success nor Fail, in which case the posted count
                                // is 0.
                                if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("Noexception")) {
                                    mCheckFormUpdateLiveData.setValue(numberOfUpdateAvailableSurveys);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Every failure from reading or parsing the body, including the
                                // TokenException for an expired token, is replaced here by a plain
                                // Exception with the text "exception". Observers therefore cannot
                                // tell the causes apart by message.
                                Exception exception = new Exception("exception");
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
                        Exception exception = new Exception(response.getErrorMessage().toString());
                        mExceptionLiveData.setValue(exception);
                    }
                });
    }

    /**
     * Parses one check-update reply. When Message is success, it stores the branding flag, updates
     * each survey row and counts the updates. When Message is Fail, it throws, and any other
     * Message returns "Noexception" without changing anything. Example: three SurveyArray entries
     * whose UpdatesAvailable values are "true", "false" and "TRUE" write all three rows and add 2
     * to the counter.
     */
    public String parseResponse(String response) throws Exception {

        JSONObject jsonRootObject = new JSONObject(response);
        if (jsonRootObject.getString("Message").equalsIgnoreCase("success")) {
            if (jsonRootObject.has("SurveyArray")) {
                if (jsonRootObject.has("HideRenlerexBranding")) {
                    // Saved to preferences only when the key is present, so an earlier stored
                    // value survives replies that lack it.
                    PreferenceManager.getInstance().putBoolean("HideRenlerexBranding", jsonRootObject.getBoolean("HideRenlerexBranding"));
                }
                JSONArray jsonArray = jsonRootObject.getJSONArray("SurveyArray");
                // Opened only when SurveyArray is present, and closed once the loop has finished.
                SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries missing either key are skipped without notice. The flag is written
                    // as its string form whatever its value, but only a case-insensitive "true"
                    // counts as an update.
                    if (jsonObject.has(UPDATES_AVAILABLE) && jsonObject.has("FeedbackFormId")) {
                        submitCacheDataBaseHandler.setUpdateAvailableInTableSurveyData(jsonObject.getString("FeedbackFormId"), jsonObject.getString(UPDATES_AVAILABLE));
                        if (jsonObject.getString(UPDATES_AVAILABLE).equalsIgnoreCase("true")) {
                            numberOfUpdateAvailableSurveys++;
                        }
                    }
                }
                submitCacheDataBaseHandler.close();
            }

            if (jsonRootObject.has("IsDeleted")) {
                isDeleted = jsonRootObject.getString("IsDeleted");
            }

        } else if (jsonRootObject.getString("Message").equalsIgnoreCase("Fail")) {
            // Either of these two codes becomes a TokenException; any other code, including an
            // empty one, is thrown as a plain Exception carrying the code text. A Fail reply with
            // no MessageCode key throws JSONException instead.
            if (jsonRootObject.getString(MESSAGE_CODE).equalsIgnoreCase("Token expired or not valid") || jsonRootObject.getString(MESSAGE_CODE).startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else
                throw new Exception(jsonRootObject.getString(MESSAGE_CODE));
        }
        return "Noexception";
    }

    /**
     * Sends the request and reads and parses the reply, but no branch stores or posts anything,
     * and parse errors are only printed. Callers therefore get no result, on success or on
     * failure.
     */
    public void hitDeviceInternetStatusAPI(HashMap<String, String> params) {


        DataManager.getInstance()
                .hitApiServerHost(params)
                .enqueue(new NetworkCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody model) {

                        if (model != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(model.string());
                                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {

                                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {


                    }

                    @Override
                    public void onFailure(FailureResponse response) {

                    }
                });
    }


}
