/*
 * Builds the font list from the bundled asset json_font.json on a background thread and saves the
 * parsed FontTypeData through InternalStorage under "font_type_data". Back on the UI thread it
 * reports the outcome through the context. The context must implement OnSuccessListner and
 * OnExceptionListener, because onPostExecute casts it to one of them. surveyID and surveyMode are
 * not read here and are only handed back with the success call.
 */
package com.renlerex.feedback.async_tasks;

import Utils.InternalStorage;
import Utils.StaticVariables;

import android.content.Context;
import android.os.AsyncTask;

import com.renlerex.feedback.custom_exception.TokenException;
import com.renlerex.feedback.data.fonts.FontTypeData;
import com.renlerex.feedback.data.fonts.Fonts;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadFontFiles extends AsyncTask<HashMap<String, String>, String, String> {
    Context context;
    ProgressHUD progressHUD;
    String surveyID, surveyMode;
    /**
     * Sentinel result. doInBackground returns it on every caught failure and "Noexception" on
     * success, and onPostExecute compares against it case-insensitively.
     */
    String exception = "exception";

    private FontTypeData fontTypeData;
    /**
     * Set on the worker thread and read in onPostExecute; AsyncTask makes values written in
     * doInBackground visible to onPostExecute.
     */
    private Exception caughtException;

    public DownloadFontFiles(Context context, ProgressHUD progressHUD, String surveyID, String surveyMode) {
        this.context = context;
        this.progressHUD = progressHUD;
        this.surveyID = surveyID;
        this.surveyMode = surveyMode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(HashMap<String, String>... hashMaps) {
        PreferenceManager.getInstance().getString("app_url", StaticVariables.APISERVERHOST);
        try {
            // Failures while reading, parsing or writing, including a TokenException from
            // parseResponseFonts, reach one of the catches below, and each catch stores the
            // exception before returning the sentinel.
            fontTypeData = parseResponseFonts(loadJSONFromAsset("json_font.json"));
            InternalStorage.writeObject(context, "font_type_data", fontTypeData);
            return "Noexception";

        } catch (ParseException e) {
            caughtException = e;
            e.printStackTrace();
            return exception;
        } catch (ClientProtocolException e) {
            caughtException = e;
            e.printStackTrace();
            return exception;
        } catch (IOException e) {
            caughtException = e;
            e.printStackTrace();
            return exception;
        } catch (Exception e) {
            caughtException = e;
            e.printStackTrace();
            return exception;
        }

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A successful run always leaves fontTypeData non-null, because parseResponseFonts returns
        // a new object unless it throws.
        if (!result.equalsIgnoreCase(exception)) {
            if (fontTypeData != null) {
                ((OnSuccessListner) context).onDownloadFontFilesSuccess(fontTypeData, surveyID, surveyMode);
            }
        } else if (caughtException != null) {
            ((OnExceptionListener) context).onException(caughtException);
        }
    }

    public FontTypeData parseResponseFonts(String LoginResult) throws Exception {
        FontTypeData fontTypeData = new FontTypeData();
        System.out.println("&&&" + LoginResult);
        JSONObject result_json = new JSONObject(LoginResult);
        // On "success" the font list is always set, and it is empty when "Fonts" is absent. A
        // Message other than success or Fail returns an object with neither form id nor font list
        // set.
        if (result_json.getString("Message").equalsIgnoreCase("success")) {
            fontTypeData.setFeedbackFormId(result_json.getString("FeedbackFormId"));

            ArrayList<Fonts> fontsArrayList = new ArrayList<>();
            if (result_json.has("Fonts")) {
                JSONArray fonts = result_json.getJSONArray("Fonts");

                for (int i = 0; i < fonts.length(); i++) {
                    Fonts fonts1 = new Fonts();
                    fonts1.setFontName(fonts.getJSONObject(i).getString("FontName"));
                    fonts1.setFontURL(fonts.getJSONObject(i).getString("FontURL"));
                    fontsArrayList.add(fonts1);
                }
                fontTypeData.setFontList(fontsArrayList);

            } else {
                fontTypeData.setFontList(fontsArrayList);
            }

        } else if (result_json.getString("Message").equalsIgnoreCase("Fail")) {
            // An expired-token code, or one starting with "No form Activated", becomes a
            // TokenException; any other code becomes a plain Exception carrying the code text.
            if (result_json.getString("MessageCode").equalsIgnoreCase("Token expired or not valid") || result_json.getString("MessageCode").startsWith("No form Activated")) {
                throw new TokenException("Token Expired.Please login again.");
            } else {
                throw new Exception(result_json.getString("MessageCode"));
            }

        }
        return fontTypeData;
    }


    private String loadJSONFromAsset(String jsonFileName) throws ClientProtocolException, IOException {
        String json = null;
        try {

            InputStream is = context.getAssets().open(jsonFileName);
            // The buffer is sized from available() and filled by one read(), then decoded as
            // UTF-8. An IOException is logged and null is returned instead of being thrown.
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
}
