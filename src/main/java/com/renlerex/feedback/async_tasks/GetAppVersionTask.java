/*
 * Asks the API server for the current app version in the background, caches the server-reported IP
 * address in shared preferences, and reports the version name or an error to the Context on the UI
 * thread. doInBackground turns the outcome into the marker strings "Noexception" or "exception"
 * and keeps any caught failure in the exception field. onPostExecute reads that field to choose
 * between OnGetAppVersionListner and OnExceptionListener. The Context must implement both
 * interfaces, and each cast happens only when that interface is used.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetAppVersionListner;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class GetAppVersionTask extends AsyncTask<HashMap<String, String>, String, String> {
    Context context;
    /**
     * Written by parseResponseAppVersion on the worker thread and read in onPostExecute.
     */
    String AndroidVersionName;
    /**
     * Carries a failure from the worker thread to the UI thread. It stays null for a
     * ParseException and for a null result, so onPostExecute reports nothing in those cases.
     */
    Exception exception;

    public GetAppVersionTask(Context context) {
        this.context = context;

    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(HashMap<String, String>... maps) {


        System.out.println("mapfont" + maps[0]);
        // Uses the fixed host constant, not the "app_url" preference used by the other tasks.
        String strUrl = StaticVariables.APISERVERHOST;

        try {
            String result = Util.postMethodWay(strUrl, maps[0], (OnExceptionListener) context);
            // A null result means postMethodWay has already told the listener of the error.
            if (result == null) {
                return "exception";
            }
            parseResponseAppVersion(result);
        } catch (ParseException e) {
            ((OnExceptionListener) context).onException(e);
            // A ParseException is reported straight from the worker thread and not stored, so
            // onPostExecute does not report it a second time.
            e.printStackTrace();
            return "exception";
        } catch (ClientProtocolException e) {
            exception = e;
            e.printStackTrace();
            return "exception";
        } catch (IOException e) {
            exception = e;
            e.printStackTrace();
            return "exception";

        } catch (Exception e1) {
            exception = e1;
            e1.printStackTrace();
            return "exception";

        }

        // Also returned when Message is neither success nor Fail. In that case AndroidVersionName
        // stays null and the success listener receives null.
        return "Noexception";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Listeners are called on the UI thread.
        if (result.equalsIgnoreCase("Noexception")) {
            ((OnGetAppVersionListner) context).onGetAppVersionSucess(AndroidVersionName);
        } else if (exception != null) {
            ((OnExceptionListener) context).onException(exception);
        }
    }

    /**
     * Anything this method throws goes to doInBackground's handlers. For example, a success reply
     * without AndroidVersionName throws JSONException there.
     */
    public void parseResponseAppVersion(String result) throws Exception {

        System.out.println("&&&" + result);
        JSONObject jobj = null;

        jobj = new JSONObject(result);

        if (jobj.getString("Message").equalsIgnoreCase("success")) {

            AndroidVersionName = jobj.getString("AndroidVersionName");
            SharedPreferences.Editor editor = Util.getSharedEditor(context);
            if (jobj.has("IpAddress")) {

                editor.putString(StaticVariables.IP_ADDRESS, jobj.getString("IpAddress"));
            } else {
                // Cleared to "" when the reply has no address, so an earlier stored address does
                // not linger.
                editor.putString(StaticVariables.IP_ADDRESS, "");

            }
            editor.commit();

        } else if (jobj.getString("Message").equalsIgnoreCase("Fail")) {
            // These two codes become a TokenException that asks the user to log in again. Any
            // other Fail code becomes a plain Exception carrying the MessageCode text.
            if (jobj.getString("MessageCode").equalsIgnoreCase("Token expired or not valid") || jobj.getString("MessageCode").startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                throw new Exception(jobj.getString("MessageCode"));
            }
        }

    }
}
