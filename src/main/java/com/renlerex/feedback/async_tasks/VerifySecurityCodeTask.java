/*
 * Posts a security-code request to the host saved under "app_url" and, on a "Success" reply,
 * stores the returned device id before notifying the Activity. It reads the host from preferences
 * rather than from the static field. When no sign-in has saved a host, it defaults to the newer
 * one.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifySecurityCodeTask extends AsyncTask<HashMap<String, String>, Void, String> {

    private Context context;
    private OnVerifySecurityCodeTaskCompleteListner OnVerifySecurityCodeTaskComplete;
    private OnExceptionListener onExceptionListener;
    private String has_brand;

    /**
     * Both casts fail with ClassCastException at construction if the Activity lacks either
     * interface.
     */
    public VerifySecurityCodeTask(Activity context) {
        this.context = context;
        OnVerifySecurityCodeTaskComplete = (OnVerifySecurityCodeTaskCompleteListner) context;
        onExceptionListener = (OnExceptionListener) context;
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        String output = null;
        try {
            // Prints only the parameter key names, not their values, before the request.
            System.out.println("@@@" + params[0].keySet());
            SharedPreferences prefrences = Util.getSharedPreference(context);
            // "app_url" is written by UserSignUpTask, and this default applies when it has never
            // been stored.
            String url = prefrences.getString("app_url", "https://us1.survey-service.example/api/v1/api2");
            output = Util.postMethodWay(url, params[0], (OnExceptionListener) context);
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

                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                    SharedPreferences.Editor editor = Util.getSharedEditor(context);

                    // Only DevicetblId is written, falling back to "not available". The commit
                    // happens before the listener call.
                    if ((jsonObject.has("DevicetblId")) == true) {
                        editor.putString("DevicetblId", jsonObject.getString("DevicetblId"));
                    } else {
                        editor.putString("DevicetblId", "not available");
                    }
                    editor.commit();
                    OnVerifySecurityCodeTaskComplete.onVerifySecurityCodeTaskComplete(jsonObject.getString("Message"));
                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                    // A "Fail" reply passes MessageCode. Any other Message value calls no
                    // listener.
                    OnVerifySecurityCodeTaskComplete.onVerifySecurityCodeTaskComplete(jsonObject.getString("MessageCode"));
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
