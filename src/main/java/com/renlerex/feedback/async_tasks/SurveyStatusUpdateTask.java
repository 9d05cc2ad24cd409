/*
 * Sends a survey status change, with device and battery details, to the host URL given at
 * construction. doInBackground builds the parameter map from shared preferences, constructor
 * arguments and the current battery broadcast, then posts it. For a LOG_OUT status, the map is
 * built before the session preferences are cleared, so the request still carries the token and IDs
 * read beforehand. onPostExecute only parses and prints the reply; neither Message value triggers
 * any action.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;

import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnVerifySecurityCodeTaskCompleteListner;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyStatusUpdateTask extends AsyncTask<Void, Void, String> {

    private Context context;
    /**
     * Filled once per run by initParams. The BranchId and FeedbackFormId keys appear only when the
     * five-argument constructor supplies them.
     */
    HashMap<String, String> paramentrsHash = new HashMap<String, String>();
    private OnExceptionListener onExceptionListener;
    private OnVerifySecurityCodeTaskCompleteListner OnVerifySecurityCodeTaskComplete;
    private String status, has_brand;
    String branchID, surveyID, hostName;


    /**
     * Leaves branchID and surveyID null, so the request omits BranchId and FeedbackFormId. The
     * context is later cast to OnExceptionListener for the post.
     */
    public SurveyStatusUpdateTask(Activity context, String status, String hostName) {
        this.context = context;
        this.status = status;
        this.hostName = hostName;
    }

    public SurveyStatusUpdateTask(Activity context, String status, String branchID, String surveyID, String hostName) {
        this.context = context;
        this.status = status;
        this.branchID = branchID;
        this.surveyID = surveyID;
        this.hostName = hostName;
    }


    @Override
    protected String doInBackground(Void... hashMaps) {

        try {
            // initParams must run before clearSharedPreferences. Swapping these calls would send
            // null Token and Company_Id values, and "not available" for DevicetblId.
            initParams();
            if (status.equalsIgnoreCase(StaticVariables.LOG_OUT)) {
                clearSharedPreferences();
            }
            System.out.println(context.getClass().getName() + "@@@ update" + paramentrsHash.keySet());

            // Any exception yields null, which onPostExecute skips.
            return Util.postMethodWay(hostName, paramentrsHash,
                    (OnExceptionListener) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {

            try {

                System.out.println("@@@@@" + s);

                // Text that is not JSON is caught and printed; a parsed reply leads to no action
                // either way.
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Result : " + s);
                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {

                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * test_mode is read in its own try, so a failed read leaves "" and IsPreviewMode becomes "0".
     */
    private void initParams() {
        String test_mode = "";
        try {
            test_mode = Util.getSharedPreference(context).getString(StaticVariables.TEST_MODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            paramentrsHash.put("Keyword", "SurveyStatusUpdate");
            // A missing preference puts a null value into the map rather than omitting the key.
            paramentrsHash.put("UserId", Util.getSharedPreference(context).getString("LoginUser_Id", null));
            paramentrsHash.put("CompanyId", Util.getSharedPreference(context).getString("Company_Id", null));
            if (this.branchID != null) {
                paramentrsHash.put("BranchId", branchID);
            }
            if (surveyID != null) {
                paramentrsHash.put("FeedbackFormId", surveyID);
            }
            paramentrsHash.put("SurveyStatus", status);
            paramentrsHash.put("DevicetblId", Util.getSharedPreference(context).getString("DevicetblId", "not available"));
            paramentrsHash.put("Token", Util.getSharedPreference(context).getString("Token", null));

            // Both helpers read the sticky battery broadcast through the given context.
            paramentrsHash.put("BatteryLevel", batteryLevel(context));
            paramentrsHash.put("IsChargerPluggedIn", IsChargerPluggedIn(context));

            if (test_mode.equalsIgnoreCase("on")) {
                paramentrsHash.put("IsPreviewMode", "1");
            } else {
                paramentrsHash.put("IsPreviewMode", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering a null receiver returns the last sticky battery broadcast. Integer division
     * gives the percentage, so level 37 on scale 50 yields "74", and missing extras default to 0
     * of 100, giving "0".
     */
    public static String batteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percentage = (level * 100) / scale;
        return String.valueOf(percentage);
    }

    /**
     * AC and USB count as plugged in on every version, while wireless counts only on versions
     * above JELLY_BEAN. Returns "1" or "0" as text for the request map.
     */
    public static String IsChargerPluggedIn(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean isPugged;
        int plugStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        isPugged = plugStatus == BatteryManager.BATTERY_PLUGGED_AC || plugStatus == BatteryManager.BATTERY_PLUGGED_USB;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            isPugged = isPugged || plugStatus == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        }
        if (isPugged) {
            return "1";
        } else {
            return "0";
        }
    }

        /**
         * Removes the session, selection, language, plan and device keys on logout. Company_Id,
         * LoginUser_Id and app_mode are not among them. commit writes synchronously, which is
         * acceptable here because the caller runs on the background thread.
         */
        private void clearSharedPreferences () {
            try {
                SharedPreferences.Editor edit = Util.getSharedEditor(context);
                edit.remove("Token");
                edit.remove("Branch_Id");
                edit.remove("UserName");
                edit.remove("branch_name");
                edit.remove("brand_name");
                edit.remove(StaticVariables.BRANCH_LIST_INDEX);
                edit.remove(StaticVariables.BRAND_LIST_INDEX);
                edit.remove(StaticVariables.SURVEY_LIST_INDEX);

                edit.remove("SurveyId");
                edit.remove("Brand_Id");
                edit.remove("brand_name");
                edit.remove("SurveyName");
                edit.remove("StaffFormId");
                edit.remove("FeedbackFormId");
                edit.remove("selected_language");
                edit.remove("default_language");
                edit.remove(StaticVariables.REMAINING_RESPONSES);
                edit.remove(StaticVariables.UPGRADEPLANURL);
                edit.remove(StaticVariables.PURCHASEEXTRA_SERVEYSURL);
                edit.remove(StaticVariables.RENEW_URL);
                edit.remove(StaticVariables.DEFAULT_COUNTRY_CODE);
                edit.remove(StaticVariables.ISEXPIRE);
                edit.remove(StaticVariables.ISTRIAL);
                edit.remove("FeedbackFormId");
                edit.remove(StaticVariables.MODIFIED_DATE);
                edit.remove("DevicetblId");
                edit.remove(StaticVariables.ISLOG_IN);
                edit.remove(StaticVariables.DEFAULT_BRANCH_ID);
                edit.remove(StaticVariables.DEFAULT_BRANCH_NAME);
                edit.remove("pref_kiosk_mode");
                edit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
