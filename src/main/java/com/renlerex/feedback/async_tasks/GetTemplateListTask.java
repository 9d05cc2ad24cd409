/*
 * Downloads the template list for the current account while a progress dialog is shown. On success
 * it caches the TemplatesInfo object in shared preferences under "templates_json" and then
 * notifies the Activity. onPreExecute creates the dialog on the UI thread, doInBackground posts
 * the caller's map to the "app_url" endpoint, and onPostExecute closes the dialog and interprets
 * the reply. The Activity must implement OnGetTemplateListTaskSuccessListner and
 * OnExceptionListener. A Fail reply shows a toast and finishes that Activity instead.
 */
package com.renlerex.feedback.async_tasks;

import Utils.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnGetTemplateListTaskSuccessListner;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTemplateListTask extends AsyncTask<HashMap<String, String>, Void, String> {
    private OnGetTemplateListTaskSuccessListner onGetTemplateListTaskSuccessListner;
    private Context context;
    private OnExceptionListener onExceptionListener;

    public GetTemplateListTask(Activity activity) {
        context = activity;
        onGetTemplateListTaskSuccessListner = (OnGetTemplateListTaskSuccessListner) activity;
        onExceptionListener = (OnExceptionListener) activity;
    }

    /**
     * Shared between onPreExecute, which creates it, and onPostExecute, which closes it.
     */
    private ProgressDialog gDialog;

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(HashMap<String, String>... paramsmap) {
        // This line sits outside the try, so execute must be given at least one non-null map.
        System.out.println("params[0]" + paramsmap[0].keySet());

        try {
            SharedPreferences prefs = Util.getSharedPreference(context);
            String prefixurl = prefs.getString("app_url", "https://us1.acmesurvey.example/api/v1/api2");

            return Util.postMethodWay(prefixurl, paramsmap[0], (OnExceptionListener) context);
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

        // The dialog is cancelable, so the user may already have closed it. It is dismissed before
        // the null check, so it also closes when the request failed.
        if (gDialog != null && gDialog.isShowing()) {
            gDialog.dismiss();
        }
        JSONObject jobj = null;

        if (result != null) {
            try {
                System.out.println("@@@@@" + result);
                jobj = new JSONObject(result);
                System.out.println("Result : " + result);
                if (jobj.getString("Message").equalsIgnoreCase("Success")) {
                    SharedPreferences.Editor editor = Util.getSharedEditor(context);

                    // TemplatesInfo must be a JSON object. An array or string there throws
                    // JSONException, reported as "Getting wrong response.", and nothing is saved.
                    if (jobj.has("TemplatesInfo")) {
                        editor.putString("templates_json", jobj.getJSONObject("TemplatesInfo").toString());

                    } else {
                        // Writing "" when the key is absent keeps an earlier template list from
                        // being read as current.
                        editor.putString("templates_json", "");
                    }

                    // Committed before the listener runs so it can read "templates_json" at once.
                    editor.commit();

                    onGetTemplateListTaskSuccessListner.OnGetTemplateListTaskSuccess();
                } else if (jobj.getString("Message").equalsIgnoreCase("Fail")) {
                    // finish closes the Activity that started the task. The cast holds because the
                    // constructor only accepts an Activity.
                    Toast.makeText(context, "Unable to download teamplates. Please try again!", Toast.LENGTH_SHORT).show();
                    ((Activity) context).finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception("Getting wrong response."));
            } catch (Exception e) {
                e.printStackTrace();
                onExceptionListener.onException(new Exception(" "));
            }
        }
    }

    private String loadJSONFromAsset(String filepath) throws ClientProtocolException, IOException {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filepath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        gDialog = new ProgressDialog(context);
        gDialog.setMessage("Downloading template...");
        gDialog.setIndeterminate(false);
        // Cancelling closes only the dialog. The request keeps running and onPostExecute still
        // handles the reply.
        gDialog.setCancelable(true);
        gDialog.show();
    }
}
