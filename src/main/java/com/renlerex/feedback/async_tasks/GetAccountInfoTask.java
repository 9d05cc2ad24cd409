/*
 * Posts a parameter map supplied by the caller to the configured API URL in the background. On
 * success it copies account and plan fields from the reply into shared preferences. The Activity
 * given to the constructor must implement both OnGetAccountInfoTaskCompleteListner and
 * OnExceptionListener. Transport errors are reported from doInBackground, and reply-parsing errors
 * from onPostExecute. The action string is passed through untouched and returned with the
 * completion callback, so one activity can tell its requests apart.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAccountInfoTaskCompleteListner;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountInfoTask extends AsyncTask<HashMap<String, String>, Void, String> {
    private OnGetAccountInfoTaskCompleteListner OnGetAccountInfoTaskCompleteListner;
    private Context context;
    private OnExceptionListener onExceptionListener;
    /**
     * Never read here except to be handed back in the completion callback.
     */
    private String action;

    /**
     * Both casts throw ClassCastException immediately if the activity lacks either interface.
     */
    public GetAccountInfoTask(Activity activity, String action) {
        context = activity;
        OnGetAccountInfoTaskCompleteListner = (OnGetAccountInfoTaskCompleteListner) activity;
        onExceptionListener = (OnExceptionListener) activity;
        this.action = action;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(HashMap<String, String>... paramsmap) {

        // This line sits outside the try, so a missing or null map throws here and none of the
        // handlers below catch it.
        System.out.println("params[0]" + paramsmap[0].keySet());


        try {
            SharedPreferences prefs = Util.getSharedPreference(context);
            // A stored "app_url" preference replaces the default endpoint. The default applies
            // only when the key is absent.
            String prefixurl = prefs.getString("app_url", "https://us1.acmesurvey.example/api/v1/api2");
            String result = Util.postMethodWay(prefixurl, paramsmap[0], (OnExceptionListener) context);

            return result;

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

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        JSONObject jobj = null;

        // A null result was already reported in doInBackground, so no callback fires at all.
        if (result != null) {
            try {
                jobj = new JSONObject(result);
                System.out.println("Result : " + result);
                // A missing Message throws JSONException, which becomes "Getting wrong response.".
                // The match ignores case, and the callback receives the server's own casing.
                if (jobj.getString("Message").equalsIgnoreCase("Success")) {
                    SharedPreferences.Editor editor = Util.getSharedEditor(context);

                    // Each field is written only when present, so absent fields keep their earlier
                    // stored values. getString also turns numbers into text, for example
                    // numberOfDaysLeft 5 is stored as "5".
                    if (jobj.has("remainingResponses")) {
                        editor.putString(StaticVariables.REMAINING_RESPONSES, jobj.getString("remainingResponses"));
                    }
                    if (jobj.has("upgradePlanUrl")) {
                        editor.putString(StaticVariables.UPGRADEPLANURL, jobj.getString("upgradePlanUrl"));
                    }
                    if (jobj.has("purchaseExtraServeysUrl")) {
                        editor.putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, jobj.getString("purchaseExtraServeysUrl"));
                    }
                    if (jobj.has("renewUrl")) {
                        editor.putString(StaticVariables.RENEW_URL, jobj.getString("renewUrl"));
                    }
                    if (jobj.has("defaultCountryCode")) {
                        editor.putString(StaticVariables.DEFAULT_COUNTRY_CODE, jobj.getString("defaultCountryCode"));
                    }
                    if (jobj.has("isExpire")) {
                        editor.putString(StaticVariables.ISEXPIRE, jobj.getString("isExpire"));
                    }
                    if (jobj.has("isTrial")) {
                        editor.putString(StaticVariables.ISTRIAL, jobj.getString("isTrial"));
                    }
                    if (jobj.has("numberOfDaysLeft")) {
                        editor.putString(StaticVariables.NUMBER_OF_DAYSLEFT, jobj.getString("numberOfDaysLeft"));
                    }
                    // Stored as a real boolean. A value that getBoolean cannot read throws
                    // JSONException before commit, so none of the fields above are saved.
                    if (jobj.has("HideRenlerexBranding")) {
                        editor.putBoolean("HideRenlerexBranding", jobj.getBoolean("HideRenlerexBranding"));
                    }

                    // Committed before the callback so the listener reads the updated values.
                    editor.commit();
                    OnGetAccountInfoTaskCompleteListner.OnGetAccountInfoTaskComplete(jobj.getString("Message"), action, false, null);
                } else if (jobj.getString("Message").equalsIgnoreCase("Fail")) {
                    OnGetAccountInfoTaskCompleteListner.OnGetAccountInfoTaskComplete(jobj.getString("MessageCode"), action, false, null);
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
