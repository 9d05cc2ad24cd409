/*
 * Sends a survey status update to the server as a form-style parameter map, built from the
 * caller's arguments and values stored in PreferenceManager, through DataManager.hitApiServerHost.
 * Each public method first stores status, branchID and surveyID in fields and then calls
 * initParams, which reads those fields, so that order is required. When the status equals
 * StaticVariables.LOG_OUT (ignoring case), stored session preferences are removed, but only after
 * the map has been built, so the request still carries the Token, UserId and DevicetblId values
 * read before the removal. The reply body is parsed as JSON and its Message value is compared with
 * Success and Fail.
 */
package com.renlerex.feedback.repository;

import Utils.StaticVariables;
import Utils.UtilityFunctions;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Each call replaces the map and the three fields, so an instance holds only the values of its
 * latest request.
 */
public class SurveyStatusUpdateRepo {
    /**
     * Request parameters, rebuilt from scratch on every call so that keys such as BranchId left
     * over from an earlier call never carry over.
     */
    private HashMap<String, String> paramentrsHash;
    private String status, branchID, surveyID;

    public void hitSurveyStatusAPI(RichMediatorLiveData<String> mResultLiveData, MutableLiveData<Exception> mExceptionLiveData, String status, String branchID, String surveyID) {
        paramentrsHash = new HashMap<>();
        this.status = status;
        this.branchID = branchID;
        this.surveyID = surveyID;
        initParams();

        // status must not be null here, because equalsIgnoreCase is called on it.
        if (status.equalsIgnoreCase(StaticVariables.LOG_OUT)) {
            clearSharedPreferences();
        }

        // The call is queued asynchronously, so this method returns before any callback runs.
        DataManager.getInstance().hitApiServerHost(paramentrsHash).enqueue(new NetworkCallback<ResponseBody>() {


            @Override
            public void onSuccess(ResponseBody responseBody) {

                // A null body is skipped without parsing.
                if (responseBody != null) {
                    try {
                        // string() reads the whole body into memory and can be consumed only once,
                        // so it is parsed a single time here.
                        JSONObject jsonObject = new JSONObject(responseBody.string());

                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {

                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }


            @Override
            public void onFailure(FailureResponse errorResponse) {

            }
        });


    }

    /**
     * Fills paramentrsHash from the current fields and stored preferences; the fields must already
     * be set by the caller.
     */
    private void initParams() {
        // Starts empty so that a failed preference read still leads to IsPreviewMode "0" further
        // down.
        String testmodeString = "";
        try {
            testmodeString = PreferenceManager.getInstance().getString(StaticVariables.TEST_MODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception on any put stops the remaining puts, and the request is then sent with only
        // the keys added up to that point.
        try {
            paramentrsHash.put("Keyword", "SurveyStatusUpdate");
            // A missing UserId or CompanyId stores a null value, which HashMap accepts.
            paramentrsHash.put("UserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
            paramentrsHash.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
            // TextUtils.isEmpty is true for both null and "", so in either case the BranchId key
            // is left out of the map rather than sent empty.
            if (!TextUtils.isEmpty(branchID))
                paramentrsHash.put("BranchId", branchID);
            if (!TextUtils.isEmpty(surveyID))
                paramentrsHash.put("FeedbackFormId", surveyID);
            paramentrsHash.put("SurveyStatus", status);
            // Falls back to the literal "not available" when no device id is stored, unlike Token,
            // which falls back to null.
            paramentrsHash.put("DevicetblId", PreferenceManager.getInstance().getString("DevicetblId", "not available"));
            paramentrsHash.put("Token", PreferenceManager.getInstance().getString("Token", null));
            paramentrsHash.put("BatteryLevel", UtilityFunctions.batteryLevel(MyApplication.getInstance().getApplicationContext()));
            paramentrsHash.put("IsChargerPluggedIn", UtilityFunctions.IsChargerPluggedIn(MyApplication.getInstance().getApplicationContext()));
            // The comparison ignores case. For example, "ON" gives "1", while "off" or an empty
            // string gives "0".
            if (testmodeString.equalsIgnoreCase("on"))
                paramentrsHash.put("IsPreviewMode", "1");
            else
                paramentrsHash.put("IsPreviewMode", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the stored login, branch, brand, survey, language, workspace and plan keys. An
     * exception on any removal skips every key after it.
     */
    private void clearSharedPreferences() {
        try {
            PreferenceManager.getInstance().remove("Token");
            PreferenceManager.getInstance().remove("Branch_Id");
            PreferenceManager.getInstance().remove("UserName");
            PreferenceManager.getInstance().remove("branch_name");
            PreferenceManager.getInstance().remove("brand_name");
            PreferenceManager.getInstance().remove(StaticVariables.BRANCH_LIST_INDEX);
            PreferenceManager.getInstance().remove(StaticVariables.BRAND_LIST_INDEX);
            PreferenceManager.getInstance().remove(StaticVariables.SURVEY_LIST_INDEX);
            PreferenceManager.getInstance().remove("SurveyId");
            PreferenceManager.getInstance().remove("Brand_Id");
            PreferenceManager.getInstance().remove("brand_name");
            PreferenceManager.getInstance().remove("SurveyName");
            PreferenceManager.getInstance().remove("StaffFormId");
            PreferenceManager.getInstance().remove("FeedbackFormId");
            PreferenceManager.getInstance().remove("selected_language");
            PreferenceManager.getInstance().remove("default_language");
            PreferenceManager.getInstance().remove(StaticVariables.REMAINING_RESPONSES);
            PreferenceManager.getInstance().remove(StaticVariables.UPGRADEPLANURL);
            PreferenceManager.getInstance().remove(StaticVariables.PURCHASEEXTRA_SERVEYSURL);
            PreferenceManager.getInstance().remove(StaticVariables.RENEW_URL);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_CODE);
            PreferenceManager.getInstance().remove(StaticVariables.SELECTED_WORK_SPACE_NAME);
            PreferenceManager.getInstance().remove(StaticVariables.SELECTED_WORK_SPACE_ID);
            PreferenceManager.getInstance().remove(StaticVariables.WORK_SPACE_JSON);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_COUNTRY_SSID_CODE);
            PreferenceManager.getInstance().remove(StaticVariables.ISEXPIRE);
            PreferenceManager.getInstance().remove(StaticVariables.ISTRIAL);
            PreferenceManager.getInstance().remove("FeedbackFormId");
            PreferenceManager.getInstance().remove(StaticVariables.MODIFIED_DATE);
            PreferenceManager.getInstance().remove("DevicetblId");
            PreferenceManager.getInstance().remove(StaticVariables.ISLOG_IN);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_BRANCH_ID);
            PreferenceManager.getInstance().remove(StaticVariables.DEFAULT_BRANCH_NAME);
            PreferenceManager.getInstance().remove("pref_kiosk_mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends exactly the same SurveyStatusUpdate request as hitSurveyStatusAPI,
     * including the preference clearing on logout; nothing in it concerns images.
     */
    public void hitSaveImageAPI(RichMediatorLiveData<String> mResultLiveData, MutableLiveData<Exception> mExceptionLiveData, String status, String branchID, String surveyID) {
        paramentrsHash = new HashMap<>();
        this.status = status;
        this.branchID = branchID;
        this.surveyID = surveyID;
        initParams();

        if (status.equalsIgnoreCase(StaticVariables.LOG_OUT)) {
            clearSharedPreferences();
        }

        DataManager.getInstance().hitApiServerHost(paramentrsHash).enqueue(new NetworkCallback<ResponseBody>() {


            @Override
            public void onSuccess(ResponseBody responseBody) {

                if (responseBody != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());

                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {

                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {

                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }


            @Override
            public void onFailure(FailureResponse errorResponse) {

            }
        });

    }
}
