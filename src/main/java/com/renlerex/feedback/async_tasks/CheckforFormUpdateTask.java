/*
 * Asks the server which surveys have updates. It parses the reply on the worker thread, writes
 * each survey's update flag to the local database, counts the surveys flagged true, and hands that
 * count to DashboardActivity. Because parsing happens in doInBackground, a Fail reply becomes a
 * thrown exception that is passed to onException rather than a callback. The context must
 * implement OnExceptionListener and, for the success callback, be a DashboardActivity. The
 * progress HUD is only relabeled here.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckforFormUpdateTask extends AsyncTask<HashMap<String, String>, String, String> {
    public static final String MESSAGE_CODE = "MessageCode";
    public static final String EXCEPTION = "exception";
    public static final String UPDATES_AVAILABLE = "UpdatesAvailable";
    String isDeleted;
    Context context;
    ProgressHUD progressHUD;
    private String message;
    /**
     * Starts at zero for each task instance. It is incremented in parseResponse on the worker
     * thread and read in onPostExecute.
     */
    private int numberOfUpdateAvailableSurveys;

    public CheckforFormUpdateTask(Context context, ProgressHUD progressHUD, String message) {
        this.context = context;
        this.progressHUD = progressHUD;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only relabels a HUD that is already showing. This task never shows or dismisses it, so
        // the caller controls its lifetime.
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.setMessage(message);
        }
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        String response;
        AppLog.log(true, "checkupdate" + params[0]);
        SharedPreferences pref = Util.getSharedPreference(context);
        String appUrl = pref.getString("app_url",
                "https://us1.survey-app.example/api/v1/api2");
        try {
            response = Util.postMethodWay(appUrl, params[0], (OnExceptionListener) context);
            parseResponse(response);
            // This marker string signals that the request and parsing both succeeded.
            // onPostExecute matches it ignoring case.
            return "Noexception";
        } catch (UnknownHostException e) {
            e.printStackTrace();
            ((OnExceptionListener) context).onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
            // Connectivity failures return null, while other failures return EXCEPTION.
            // onPostExecute ignores both, so only the marker leads to the dashboard callback.
            return null;
        } catch (ConnectException e) {
            e.printStackTrace();
            ((OnExceptionListener) context).onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
            return null;
        } catch (Exception ex) {
            AppLog.log(true, ex.getMessage());
            ((OnExceptionListener) context).onException(ex);
            return EXCEPTION;

        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // A null result or EXCEPTION skips the callback because the error has already gone to
        // onException.
        if (response != null)
            if (response.equalsIgnoreCase("Noexception")) {

                ((DashboardActivity) context).onCheckforFormUpdateSuccess(numberOfUpdateAvailableSurveys);
            }

    }

    public void parseResponse(String response) throws Exception {
        AppLog.log(true, "&&&" + response);
        JSONObject jsonObject = new JSONObject(response);

        // Case is ignored. A Message that is neither success nor Fail returns normally, so the
        // dashboard is still called, with a count of zero.
        if (jsonObject.getString("Message").equalsIgnoreCase("success")) {
            if (jsonObject.has("SurveyArray")) {
                // The branding flag is only written when present. Otherwise the stored value is
                // left as it was.
                if (jsonObject.has("HideRenlerexBranding")) {
                    Util.getSharedEditor(context).putBoolean("HideRenlerexBranding", jsonObject.getBoolean("HideRenlerexBranding")).commit();
                }
                JSONArray surveyArray = jsonObject.getJSONArray("SurveyArray");
                SubmitCacheDataBaseHandler dbHandler = new SubmitCacheDataBaseHandler(context);
                for (int i = 0; i < surveyArray.length(); i++) {
                    JSONObject tempObj = surveyArray.getJSONObject(i);
                    // Entries missing either key are skipped and not counted. The raw flag string
                    // is stored. For example, flags "true", "false" and "TRUE" give a count of 2.
                    if (tempObj.has(UPDATES_AVAILABLE) && tempObj.has("FeedbackFormId")) {
                        dbHandler.setUpdateAvailableInTableSurveyData(tempObj.getString("FeedbackFormId"), tempObj.getString(UPDATES_AVAILABLE));
                        if (tempObj.getString(UPDATES_AVAILABLE).equalsIgnoreCase("true")) {
                            numberOfUpdateAvailableSurveys++;
                        }
                    }
                }
                dbHandler.close();
            }
            if (jsonObject.has("IsDeleted"))
                isDeleted = jsonObject.getString("IsDeleted");

        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
            // Token or no-form codes raise TokenException, and any other Fail code becomes an
            // Exception carrying that code. Either one reaches onException through
            // doInBackground's generic catch.
            if ((jsonObject.getString(MESSAGE_CODE).equalsIgnoreCase("Token expired or not valid"))
                    || jsonObject.getString(MESSAGE_CODE).startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                throw new Exception(jsonObject.getString(MESSAGE_CODE));
            }
        }
    }
}
