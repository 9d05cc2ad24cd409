/*
 * Posts a request map to the configured API endpoint on a worker thread. When the reply's Message
 * is Success, it caches the survey list and any branch list in shared preferences, stores one
 * AssignedSurveyData row per survey through SubmitCacheDataBaseHandler, and then calls the
 * activity's response listener. The same activity also acts as the exception listener. Network
 * failures and parse failures go to onException and never reach the response listener. The company
 * id is read once at construction and written onto every stored survey.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnActivateSampleSurveyResponseListner;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivateSampleSurveyTask extends AsyncTask<HashMap<String, String>, Void,
        String> {

    public static final String MESSAGE = "Message";
    public static final String BRANCH_LIST = "BranchList";
    private Context context;
    private OnActivateSampleSurveyResponseListner onActivateSampleSurveyListner;
    private OnExceptionListener onExceptionListener;
    /**
     * Read from the "Company_Id" preference in the constructor. It stays null if the key is absent
     * or the read throws, and in that case null is set as the company id on every survey row.
     */
    private String compId;

    public ActivateSampleSurveyTask(Activity context) {
        this.context = context;
        // Both casts throw ClassCastException unless the activity implements the interface, so a
        // wrong caller fails at construction rather than when a result arrives.
        onActivateSampleSurveyListner = (OnActivateSampleSurveyResponseListner) context;
        onExceptionListener = (OnExceptionListener) context;
        try {
            SharedPreferences pref = Util.getSharedPreference(context);
            compId = pref.getString("Company_Id", null);
        } catch (Exception e) {
            AppLog.log(true,e.getMessage());
        }
    }


    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        try {
            SharedPreferences pref = Util.getSharedPreference(context);
            // A stored "app_url" preference replaces the built-in default endpoint.
            String appUrl = pref.getString("app_url",
                    "https://us1.survey-app.example/api/v1/api2");
            // Only the first map is sent. Calling execute with no map makes params[0] throw, and
            // the generic catch below reports that through onException.
            return Util.postMethodWay(appUrl, params[0], (OnExceptionListener) context);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
            return null;
        } catch (ConnectException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, " +
                    "but there is no or low internet connectivity."));
            return null;
        } catch (Exception ex) {
            AppLog.log(true,ex.getMessage());
            onExceptionListener.onException(ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result means doInBackground has already reported the error, so nothing else
        // happens.
        if (result != null) {
            try {
                AppLog.log(true,"@@@@@" + result);
                JSONObject jsonObject = new JSONObject(result);
                // Matching ignores case. A Message other than Success or Fail gives no callback at
                // all. A missing Message key throws JSONException, which is reported as a wrong
                // response.
                if (jsonObject.getString(MESSAGE).equalsIgnoreCase("Success")) {

                    SharedPreferences.Editor prefEditor = Util.getSharedEditor(context);

                    if (jsonObject.has("IsSurveyExist")) {
                        prefEditor.putString(StaticVariables.IS_SURVEY_EXIST, jsonObject.getString("IsSurveyExist"));
                    } else {
                        // A reply without IsSurveyExist is stored as "0".
                        prefEditor.putString(StaticVariables.IS_SURVEY_EXIST, "0");
                    }

                    // SurveyListArray is required. If it is missing, getJSONArray throws before
                    // apply, so none of the staged preference edits are written and no rows are
                    // inserted.
                    prefEditor.putString(StaticVariables.SURVEY_JSON,
                            jsonObject.getJSONArray("SurveyListArray").toString());

                    // The stored branch list is only replaced when the reply carries one;
                    // otherwise the earlier value is kept.
                    if (jsonObject.has(BRANCH_LIST)) {
                        prefEditor.putString("branchList", jsonObject.getJSONArray(BRANCH_LIST).toString());
                    }

                    prefEditor.apply();

                    JSONArray jsonArray = jsonObject.getJSONArray("SurveyListArray");

                    ArrayList<AssignedSurveyData> asdList = new ArrayList<>();
                    // Each survey object must have SurveyId, SurveyName and BranchList, and the
                    // survey body is left empty. SurveyViewMode falls back to "portrait". For
                    // example, two surveys where only the first has SurveyViewMode "landscape"
                    // give rows with "landscape" and "portrait".
                    for (int i = 0; i < jsonArray.length(); i++) {

                        AssignedSurveyData asd = new AssignedSurveyData();
                        asd.setSurveyID(jsonArray.getJSONObject(i).getString("SurveyId"));
                        asd.setSurveyJSON("");
                        asd.setSurveyName(jsonArray.getJSONObject(i).getString("SurveyName"));
                        asd.setSurveyBranchList(jsonArray.getJSONObject(i).getString("BranchList"));
                        asd.setCompanyID(compId);
                        if (jsonArray.getJSONObject(i).has("SurveyViewMode")) {
                            asd.setSurveyViewMode(jsonArray.getJSONObject(i).getString("SurveyViewMode"));
                        } else {
                            asd.setSurveyViewMode("portrait");
                        }

                        asdList.add(asd);
                    }

                    prefEditor.apply();
                    // The rows are written and the handler closed before the listener is told, so
                    // the listener can read the new rows straight away.
                    SubmitCacheDataBaseHandler dbh = new SubmitCacheDataBaseHandler(context);
                    dbh.InsertDataInTableSurveyData(asdList);
                    dbh.close();

                    onActivateSampleSurveyListner.onActivateSampleSurveyResponse(jsonObject.getString(MESSAGE));
                } else if (jsonObject.getString(MESSAGE).equalsIgnoreCase("Fail")) {
                    // On Fail the listener receives the server's MessageCode rather than the
                    // Message text.
                    onActivateSampleSurveyListner.onActivateSampleSurveyResponse(jsonObject.getString("MessageCode"));
                }
            } catch (JSONException e) {
                AppLog.log(true,e.getMessage());
                onExceptionListener.onException(new Exception("Getting wrong response."));
            } catch (Exception ex) {
                AppLog.log(true,ex.getMessage());
                onExceptionListener.onException(new Exception("Probably device is not connected to internet."));
            }
        }
    }
}
