/*
 * Sends a reset-verification-code request built by the caller to the "app_url" endpoint and passes
 * the server's verdict back to the Activity. The Activity must implement
 * OnResetVerificationResponseListner and OnExceptionListener. onPostExecute forwards either the
 * Message value on success or the MessageCode text on Fail through the same callback parameter, so
 * the receiver can only tell the outcomes apart by the string itself. Connection and parse
 * failures go to the exception listener instead.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnResetVerificationResponseListner;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetVerificationCodeTask extends AsyncTask<HashMap<String, String>, Void, String> {

    private Context context;
    private OnResetVerificationResponseListner onResetVerificationResponse;
    private String companyDomain;
    private String userName;
    private String password;
    private String has_brand;
    private OnExceptionListener onExceptionListener;

    public ResetVerificationCodeTask(Activity context) {
        this.context = context;
        onResetVerificationResponse = (OnResetVerificationResponseListner) context;
        onExceptionListener = (OnExceptionListener) context;

    }

    @Override
    protected String doInBackground(HashMap<String, String>... hashMaps) {


        try {
            // Only the first map is used, and it is sent as given with nothing added.
            HashMap<String, String> map = hashMaps[0];
            SharedPreferences prefs = Util.getSharedPreference(context);
            String baseurl = prefs.getString("app_url", "https://us1.acmesurvey.example/api/v1/api2");
            return Util.postMethodWay(baseurl, map, (OnExceptionListener) context);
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
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        JSONObject jobj = null;

        // A null result was already reported in doInBackground, so no callback fires.
        if (s != null) {
            try {
                System.out.println("@@@@@" + s);
                jobj = new JSONObject(s);
                System.out.println("Result : " + s);
                // The match ignores case, and the callback gets the server's casing, for example
                // "success". A Message other than Success or Fail triggers no callback.
                if (jobj.getString("Message").equalsIgnoreCase("Success")) {
                    onResetVerificationResponse.onResetVerificationResponse(jobj.getString("Message"));
                } else if (jobj.getString("Message").equalsIgnoreCase("Fail")) {
                    onResetVerificationResponse.onResetVerificationResponse(jobj.getString("MessageCode"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception("Getting wrong response."));
            } catch (Exception e) {
                // Also catches exceptions thrown from the listener's callback.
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
