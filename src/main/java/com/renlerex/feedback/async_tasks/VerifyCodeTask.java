/*
 * Posts the first parameter map to the shared API host and, on success, caches the returned device
 * id, survey list, default survey and templates. The company id is read from preferences when the
 * task is built, so it reflects the last "Company_Id" stored by UserSignUpTask. That id is copied
 * into each cached survey record. Results reach the Activity only through its two callback
 * interfaces.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnVerifyCodeTaskComplete;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeTask extends AsyncTask<HashMap<String, String>, Void, String> {


    private Context context;
    private OnVerifyCodeTaskComplete onVerifycodeTaskComplete;
    private OnExceptionListener onExceptionListener;
    private String has_brand, companyID,companyDomain,userName,password;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

    /**
     * Both casts fail with ClassCastException if the Activity lacks either interface. A missing
     * "Company_Id" preference leaves companyID as "".
     */
    public VerifyCodeTask(Activity context) {
        this.context = context;
        onVerifycodeTaskComplete = (OnVerifyCodeTaskComplete) context;
        onExceptionListener = (OnExceptionListener) context;
        try {
            SharedPreferences preferences = Util.getSharedPreference(context);
            companyID = preferences.getString("Company_Id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        String output = null;
        try {
            // EmailAddress and CompanyName are captured into fields. The request goes to
            // StaticVariables.APISERVERHOST, which a successful UserSignUpTask may have switched.
            userName = params[0].get("EmailAddress");
            companyDomain = params[0].get("CompanyName");
            output = Util.postMethodWay(StaticVariables.APISERVERHOST, params[0], (OnExceptionListener) context);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
        } catch (ConnectException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
        } catch (Exception e) {
            e.printStackTrace();
            onExceptionListener.onException(e);
        }

        return output;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        if (response != null) {
            try {
                System.out.println("@@@@@" + response);

                JSONObject jsonObject = new JSONObject(response);
                System.out.println("Result : " + response);
                // The editor is obtained before the Message check, but nothing is committed unless
                // the reply is "Success". Any value other than "Success" or "Fail" calls no
                // listener.
                SharedPreferences.Editor editor = Util.getSharedEditor(context);
                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                    if ((jsonObject.has("DevicetblId")) == true) {
                        editor.putString("DevicetblId", jsonObject.getString("DevicetblId"));
                    } else {
                        editor.putString("DevicetblId", "not available");
                    }
                    // This path stores only the device id, survey data, default survey and
                    // templates. User and plan keys from sign-in are left as they are.
                    editor.putString(StaticVariables.SURVEY_JSON, jsonObject.getJSONArray("SurveyListArray").toString());

                    if ((jsonObject.has("BranchList")) == true) {
                        editor.putString("branchList", jsonObject.getJSONArray("BranchList").toString());
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("SurveyListArray");

                    ArrayList<AssignedSurveyData> assignedSurveyDataArrayList = new ArrayList<>();

                    if (jsonArray.length() > 0) {
                        editor.putString("DefaultSurveyId",jsonArray.getJSONObject(0).getString("SurveyId") );
                    } else {
                        editor.putString("DefaultSurveyId","");
                    }
                    // Survey records are built as in UserSignUpTask. SurveyId, SurveyName and
                    // BranchList are required, the final survey JSON is one space, and "portrait"
                    // and "K" are the defaults.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AssignedSurveyData assignedSurveyData = new AssignedSurveyData();
                        assignedSurveyData.setSurveyID((jsonArray.getJSONObject(i).getString("SurveyId")));
                        assignedSurveyData.setSurveyJSON("");
                        assignedSurveyData.setSurveyName(jsonArray.getJSONObject(i).getString("SurveyName"));
                        assignedSurveyData.setSurveyBranchList(jsonArray.getJSONObject(i).getString("BranchList"));
                        assignedSurveyData.setCompanyID(companyID);
                        assignedSurveyData.setSurveyJSON(" ");
                        if (jsonArray.getJSONObject(i).has("SurveyViewMode")) {
                            assignedSurveyData.setSurveyViewMode(jsonArray.getJSONObject(i).getString("SurveyViewMode"));
                        } else {
                            assignedSurveyData.setSurveyViewMode("portrait");
                        }
                        if (jsonArray.getJSONObject(i).has("SurveyMode")) {
                            assignedSurveyData.setSurveyMode(jsonArray.getJSONObject(i).getString("SurveyMode"));
                        } else {
                            assignedSurveyData.setSurveyMode("K");
                        }
                        assignedSurveyDataArrayList.add(assignedSurveyData);

                    }
                    if (jsonObject.has("TemplatesInfo")) {
                        editor.putString("templates_json", jsonObject.getJSONObject("TemplatesInfo").toString());
                    } else {
                        editor.putString("templates_json", "");
                    }

                    // Preferences are committed before the database insert. If the insert then
                    // fails, the connectivity message is reported although the preferences are
                    // already saved.
                    editor.commit();

                    submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
                    submitCacheDataBaseHandler.InsertDataInTableSurveyData(assignedSurveyDataArrayList);
                    submitCacheDataBaseHandler.close();
                    onVerifycodeTaskComplete.OnVerifyCodeResult(jsonObject.getString("Message"));
                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                    // On "Fail" the callback receives MessageCode instead of the message.
                    onVerifycodeTaskComplete.OnVerifyCodeResult(jsonObject.getString("MessageCode"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception("Getting wrong response."));
            } catch (Exception e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception("Probably device is not connected to internet."));
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

}
