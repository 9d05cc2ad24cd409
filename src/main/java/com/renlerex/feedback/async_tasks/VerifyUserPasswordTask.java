/*
 * Sends a login request on a background thread and reports the outcome to the Activity that
 * created the task. The constructor takes that Activity as both the login-result listener and the
 * exception listener. doInBackground stores the email and password from the first map and returns
 * the server's raw response text. onPostExecute then parses that text as JSON on the UI thread.
 * Request failures go to onException from the worker thread, and a null result makes onPostExecute
 * do nothing.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnLoginTaskComplete;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyUserPasswordTask extends AsyncTask<HashMap<String, String>, Void, String> {

    private OnLoginTaskComplete onLoginTaskComplete;
    private Context context;
    private String userName;
    private String password;
    private String has_brand;
    private String companyDomain;
    private OnExceptionListener onExceptionListener;

    public VerifyUserPasswordTask(Activity context) {
        this.context = context;
        // The Activity must implement both OnLoginTaskComplete and OnExceptionListener, or these
        // casts throw ClassCastException when the task is built.
        this.onLoginTaskComplete = (OnLoginTaskComplete) context;
        onExceptionListener = (OnExceptionListener) context;
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        try {
            // Only the first map is read; a missing key leaves the field null.
            userName = params[0].get("EmailAddress");
            password = params[0].get("Password");
            return Util.postMethodWay(StaticVariables.APISERVERHOST, params[0], (OnExceptionListener) context);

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
        // Returning null tells onPostExecute that the failure has already been reported.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);



        if(result != null) {
            try {
                System.out.println("@@@@@" + result);
                JSONObject jObject = new JSONObject(result);
                System.out.println("Result : " + result);
                // A "Success" message (any case) is passed on as-is, while "Fail" passes
                // MessageCode instead. Any other Message value produces no callback. A missing key
                // throws JSONException, which is reported as "Getting wrong response.".
                if (jObject.getString("Message").equalsIgnoreCase("Success")) {
                    onLoginTaskComplete.OnLoginResult(jObject.getString("Message"), null,null);

                } else if (jObject.getString("Message").equalsIgnoreCase("Fail")) {
                    onLoginTaskComplete.OnLoginResult(jObject.getString("MessageCode"), null,null );
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception("Getting wrong response."));
            }

            catch (Exception e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception(" "));
            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
