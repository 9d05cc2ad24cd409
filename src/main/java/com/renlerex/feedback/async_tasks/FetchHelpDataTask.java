/*
 * Downloads the help-screen settings JSON from the server in the background and, back on the UI
 * thread, caches the whole reply in shared preferences when it reports success. The constructor
 * takes an Activity that must also implement OnExceptionListener, because it is cast to that
 * interface at construction. Network and other failures in doInBackground go to that listener and
 * produce a null result. onPostExecute then parses the reply, stores it under
 * StaticVariables.HELP_DATA and hands a status string to the onHelpCallback. The type passed at
 * construction controls the whole post-processing step: a task built with any other type still
 * fetches, but it neither stores nor reports.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.interfaces.OnExceptionListener;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchHelpDataTask extends AsyncTask<String, Void, String> {

    private String helpScreenData = "{\n" +
            "  \"status\": 200,\n" +
            "  \"success\": true,\n" +
            "  \"message\": \"App Settings Data\",\n" +
            "  \"data\": {\n" +
            "    \"Message\": \"Success\",\n" +
            "    \"HelpListArray\": [\n" +
            "      {\n" +
            "        \"sectionName\": \"Help\",\n" +
            "        \"Items\": [\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268190-getting-started-with-acme-survey-android-app\",\n" +
            "            \"title\": \"Getting Started with Acme Survey\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267178-creating-editing-surveys-in-acme-survey-ios-app\",\n" +
            "            \"title\": \"Creating & Editing Surveys in Acme Survey\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267184-downloading-surveys-in-app\",\n" +
            "            \"title\": \"Downloading Surveys in App\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267185-updating-survey-changes-in-app\",\n" +
            "            \"title\": \"Updating Survey Changes in App\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267188-collecting-responses\",\n" +
            "            \"title\": \"Collecting Responses\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267191-syncing-responses-to-acme-survey-web-app\",\n" +
            "            \"title\": \"Syncing Responses to Acme Survey Web App\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267194-collecting-responses-in-offline-mode\",\n" +
            "            \"title\": \"Collecting Responses in Offline Mode\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267204-viewing-your-survey-responses\",\n" +
            "            \"title\": \"Viewing your Survey Responses\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5183201-viewing-device-activity-and-monitoring-on-web-app\",\n" +
            "            \"title\": \"Viewing Device Activity and Monitoring on Web App\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267207-preview-mode-previewing-a-survey\",\n" +
            "            \"title\": \"Preview Mode / Previewing a Survey\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267208-exiting-a-survey\",\n" +
            "            \"title\": \"Exiting a Survey\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267239-logging-out-of-the-acme-survey-app\",\n" +
            "            \"title\": \"Logging out of the Acme Survey App\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"sectionName\": \"FAQs\",\n" +
            "        \"Items\": [\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267242-steps-to-ensure-before-starting-the-survey\",\n" +
            "            \"title\": \"Steps to ensure before starting the survey\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267385-how-to-sync-response\",\n" +
            "            \"title\": \"How to sync Responses?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267455-how-to-exit-the-survey-from-acme-survey-app\",\n" +
            "            \"title\": \"How to exit the Survey?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5267458-how-does-offline-mode-work\",\n" +
            "            \"title\": \"How does Offline Mode work?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268201-how-to-lock-the-app-on-the-screen-for-android-app\",\n" +
            "            \"title\": \"How to lock the app on the screen?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268117-how-to-remove-the-exit-button-from-the-survey\",\n" +
            "            \"title\": \"How to remove the Exit button from the survey?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268118-can-i-create-and-edit-surveys-in-app\",\n" +
            "            \"title\": \"Can I create and edit surveys in-app?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268120-what-is-the-w-gesture\",\n" +
            "            \"title\": \"What is the W Gesture?\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268122-how-to-set-up-the-password-or-pin-in-acme-survey-for-devices\",\n" +
            "            \"title\": \"How to set up the password or PIN in Acme Survey for devices?\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"sectionName\": \"Troubleshooting\",\n" +
            "        \"Items\": [\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268123-my-responses-aren-t-syncing\",\n" +
            "            \"title\": \"My Responses Aren\u00e2\u0080\u0099t Syncing\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268126-my-app-is-crashing\",\n" +
            "            \"title\": \"My App is Crashing\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268129-i-have-taken-feedback-but-the-app-shows-0-responses-taken-today\",\n" +
            "            \"title\": \"I have taken feedback, but the app shows 0 responses taken today.\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268130-images-or-questions-are-not-displaying-properly\",\n" +
            "            \"title\": \"Images or Questions are not displaying properly\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"web_url\": \"http://help.acmesurvey.example/en/articles/5268135-additional-support\",\n" +
            "            \"title\": \"Additional Support\"\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    ],\n" +
            "    \"loggedinUser\": {\n" +
            "      \"userId\": \"0123456789abcdef01234567\",\n" +
            "      \"isOwner\": true,\n" +
            "      \"isActive\": true,\n" +
            "      \"role\": \"admin\",\n" +
            "      \"isExpired\": false,\n" +
            "      \"isFreeTrial\": \"\",\n" +
            "      \"spaUserId\": null,\n" +
            "      \"isSuperAdmin\": null,\n" +
            "      \"spaUserEmail\": null\n" +
            "    }\n" +
            "  },\n" +
            "  \"err\": {\n" +
            "    \n" +
            "  }\n" +
            "}";
    /**
     * Used both to read the stored token and as the exception listener handed to postMethodWay.
     */
    private final Activity context;
    private final onHelpCallback onHelpCallback;
    /**
     * The same object as context, cast once so the catch blocks can report without casting again.
     */
    private OnExceptionListener onExceptionListener;

    /**
     * Only the value 1 lets onPostExecute parse, store and call back. Every other value makes the
     * fetch result unused.
     */
    private int type;

    /**
     * Throws ClassCastException right away if the activity does not implement OnExceptionListener.
     * The callback may be a different object from the activity.
     */
    public FetchHelpDataTask(Activity context, onHelpCallback onHelpCallback, int type) {
        this.onHelpCallback = onHelpCallback;
        this.context = context;
        this.onExceptionListener = (OnExceptionListener) context;
        this.type = type;
    }

    /**
     * Calls only super. No progress UI is shown for this fetch.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Ignores its String arguments. It builds the URL from the stored token, posts an empty form
     * map and returns the raw response body, or null after reporting a failure.
     */
    @Override
    protected String doInBackground(String... strings) {
        try {
            // Stays empty because the endpoint gets all its input from the query string built on
            // the next line.
            HashMap<String, String> inputmap = new HashMap<>();
            // The token is read from preference key "Token" on every run. If none is stored, the
            // null default is concatenated as the text "null", so the request is still sent
            // instead of failing here.
            String url = "https://us1.acmesurvey.example/api/v1/settings/help?token=" + Util.getSharedPreference(context).getString("Token", null);
            return Util.postMethodWay(url, inputmap, (OnExceptionListener) context);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
            return null;
        } catch (ConnectException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            onExceptionListener.onException(e);
            return null;
        }

    }

    /**
     * Runs on the UI thread with whatever doInBackground returned, including null.
     */
    @Override
    protected void onPostExecute(String jsonResponse) {
        super.onPostExecute(jsonResponse);
        // Only type 1 stores the help data and reports back
        if (type != 1) {
            return;
        }

        // Stays "" unless the success flag reads "true". These are the only two values the
        // callback can receive.
        String status = "";
        JSONObject jsonObject;
        try {
            // TextUtils.isEmpty covers both null and "", so neither one reaches the JSONObject
            // constructor.
            if (!TextUtils.isEmpty(jsonResponse)) {
                jsonObject = new JSONObject(jsonResponse);
                // getString turns a JSON boolean true into "true", so a boolean true and the
                // strings "true" or "TRUE" all pass. A missing key throws JSONException and leaves
                // status as "".
                if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                    // status is set before the data checks. For example,
                    // {"success":true,"data":{"Message":"Fail"}} yields "true" with nothing
                    // stored. If "data" is absent, getJSONObject throws after this line, the catch
                    // below swallows it, and the callback still gets "true".
                    status = jsonObject.getString("success");


                    // Message is compared case-sensitively, unlike the success flag. A reply with
                    // "success" in lower case is therefore reported but not cached.
                    if (jsonObject.getJSONObject("data").has("Message")) {
                        if (jsonObject.getJSONObject("data").getString("Message").equals("Success")) {
                            try {
                                // The editor comes from the application context, so the write does
                                // not depend on the activity that started the task.
                                SharedPreferences.Editor editor = Util.getSharedEditor(MyApplication.getInstance().getApplicationContext());
                                // Stores the full raw reply, not just its data object. Readers of
                                // HELP_DATA must parse it from the top level.
                                editor.putString(StaticVariables.HELP_DATA, jsonResponse);
                                // commit writes synchronously on the UI thread. Any exception from
                                // getting or using the editor is only logged by the catch below.
                                editor.commit();
                            } catch (Exception e) {
                                AppLog.log(true, e.getMessage());
                            }
                        }
                    }
                }
            }


        } catch (JSONException e) {
            // JSON errors are printed and swallowed without notifying the exception listener, so
            // control still reaches the callback.
            e.printStackTrace();
        }

        // Reached on every type-1 path, including a null response and parse errors, so the caller
        // always gets a status once the task finishes.
        onHelpCallback.parseData(status);
    }

    /**
     * status is either "true" or "". The help content itself is only available from the HELP_DATA
     * preference written above.
     */
    public interface onHelpCallback {
        void parseData(String status);
    }
}
