/*
 * Loads a list of country names, dial codes and country codes from a JSON asset off the main
 * thread, then hands it to an OnCountryCodeList on the main thread. doInBackground builds the
 * asset name from the lang_code string resource, reads the whole file as UTF-8 text and parses it
 * as an array of objects. onPostExecute passes the result to the listener.
 */
package com.renlerex.feedback.async_tasks;

import android.os.AsyncTask;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.CountryCodeData;
import com.renlerex.feedback.database_handler_classes.CountryCodeGetter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncCountryTask extends AsyncTask<CountryCodeGetter,Void, ArrayList<CountryCodeData>> {
    private final OnCountryCodeList onCountryCodeList;

    public AsyncCountryTask(OnCountryCodeList onCountryCodeList) {

        this.onCountryCodeList = onCountryCodeList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ArrayList<CountryCodeData> doInBackground(CountryCodeGetter... paramParams) {
        String strJsonPhoneCode = "";
        try {
            // With a lang_code of "fr", the asset opened would be json_phone_codefr.json.
            strJsonPhoneCode = loadJSONFromAsset("json_phone_code"+ MyApplication.getInstance().getResources().getString(R.string.lang_code)+".json");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // parseJson always builds an ArrayList, so this cast holds.
        return (ArrayList<CountryCodeData>) parseJson(strJsonPhoneCode);
    }

    @Override
    protected void onPostExecute(ArrayList<CountryCodeData> result) {
        super.onPostExecute(result);

        onCountryCodeList.getCountryCodeList(result);
    }

    private List<CountryCodeData> parseJson(String strJson){

        List<CountryCodeData> countryCodeParsers = new ArrayList<CountryCodeData>();
        // Any failure, such as a missing key or text that is not a JSON array, is caught, and the
        // entries added before it are returned. For example, if the third object lacks dial_code,
        // the list holds two entries.
        try {
            JSONArray mainArray = new JSONArray(strJson);

            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject obj = mainArray.getJSONObject(i);

                CountryCodeData countryCodeParser = new CountryCodeData(obj.getString("name"),obj.getString("dial_code"),obj.getString("code"));
                countryCodeParsers.add(countryCodeParser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCodeParsers;
    }

    private String loadJSONFromAsset(String JsonPhoneCodeName) throws ClientProtocolException, IOException {
        String json = null;
        try {
            InputStream is = MyApplication.getInstance().getApplicationContext().getAssets().open(JsonPhoneCodeName);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On a read failure the method returns null instead of throwing, so a missing asset
            // still reaches the listener as a list rather than an exception.
            return null;
        }
        return json;
    }

    public interface OnCountryCodeList {
        void getCountryCodeList(ArrayList<CountryCodeData> val);
    }
}
