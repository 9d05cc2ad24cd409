/*
 * Fetches company settings from the server host endpoint and stores them in PreferenceManager. It
 * downloads or deletes the dashboard logo and background images in private app directories, and
 * caches the survey list in the local database. hitDownloadCompInfoApi drives the work: on a
 * "Success" reply it writes preferences, calls deleteLogoImage and downloadfile2 with fixed
 * directory and file names, builds AssignedSurveyData rows and inserts them through
 * SubmitCacheDataBaseHandler. The one-argument helpers use the same "imageDir" and
 * "customerDashboardLogo.png" names as the explicit calls, so both forms reach the same file.
 * Results go to callers only through the LiveData objects passed in.
 */
package com.renlerex.feedback.repository;

import Utils.AppLog;
import Utils.StaticVariables;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.base.RichMediatorLiveData;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.SurveyData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DownloadCompInfoRepo {

    /**
     * Package-visible, and copied into every AssignedSurveyData row as its company ID.
     */
    String compId;
    ProgressHUD progresshud;
    /**
     * Keeps the flag from the latest call. The callback posts the parameter captured by that call,
     * not this field, so each request reports its own flag.
     */
    private boolean isChangeBrandBranch;
    private String message;

    /**
     * These keys are read from the JSON reply, and CUSTOMER_DASHBOARD_SETTINGS is also the
     * preference key the raw settings string is saved under.
     */
    public static final String CUSTOMER_DASHBOARD_SETTINGS = "customerDashboardSettings";
    public static final String CUSTOMER_DASH_LOGO = "customerDashLogo";
    public static final String BRANCH_LIST = "BranchList";

    /**
     * Sends mparamentrs through DataManager.hitApiServerHost and returns at once. All preference,
     * file and database work happens later in the enqueued callback, so callers must observe the
     * LiveData rather than read preferences right after this call.
     */
    public void hitDownloadCompInfoApi(RichMediatorLiveData<Boolean> mSuccessListener, HashMap<String, String> mparamentrs, MutableLiveData<Exception> mExceptionMutableLiveData, boolean isChangeBrandBranch) {
        this.isChangeBrandBranch = isChangeBrandBranch;
        DataManager dataManager = DataManager.getInstance();
        Call<ResponseBody> responseBodyCall = dataManager.hitApiServerHost(mparamentrs);

        responseBodyCall.enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // A null body posts nothing to either LiveData, so observers get no answer for
                // that request.
                if (responseBody != null) {

                    try {
                        // The body can be read only once, so the whole reply is parsed here into
                        // one object.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // The check ignores case. A Message other than Success or Fail posts
                        // nothing. A missing Message key throws JSONException and reports "Getting
                        // wrong response.".
                        if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                            // An absent flag is stored as "0", so a value from an earlier reply
                            // does not linger.
                            if (jsonObject.has("IsSurveyExist")) {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, jsonObject.getString("IsSurveyExist"));
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, "0");
                            }
                            if (jsonObject.has("allowCustomerModeAppSetting")) {
                                PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", jsonObject.getString("allowCustomerModeAppSetting"));
                            } else {
                                PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", "0");
                            }
                            // The settings are saved as their raw string and then parsed as an
                            // object. If the value is not an object, getJSONObject throws and the
                            // JSONException path reports a wrong response.
                            if (jsonObject.has(CUSTOMER_DASHBOARD_SETTINGS)) {
                                PreferenceManager.getInstance().putString(CUSTOMER_DASHBOARD_SETTINGS, jsonObject.getString(CUSTOMER_DASHBOARD_SETTINGS));
                                JSONObject customerDashObj = jsonObject.getJSONObject(CUSTOMER_DASHBOARD_SETTINGS);
                                // The old logo is deleted synchronously before the asynchronous
                                // download starts. A failed download therefore leaves no stale
                                // logo, and is_image_available is already true while the new file
                                // is still downloading.
                                if (customerDashObj.has(CUSTOMER_DASH_LOGO) && !customerDashObj.getString(CUSTOMER_DASH_LOGO).equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putBoolean("is_image_available", true);
                                    deleteLogoImage();
                                    downloadfile2(customerDashObj.getString(CUSTOMER_DASH_LOGO), "imageDir", "customerDashboardLogo.png");
                                } else {
                                    PreferenceManager.getInstance().putBoolean("is_image_available", false);
                                    // Without a logo URL the file is removed, so the saved flag
                                    // and the file agree.
                                    deleteLogoImage("imageDir", "customerDashboardLogo.png");
                                }
                                // Background handling is skipped while is_location_selects is
                                // true. Any exception here is only logged, so the title and color
                                // keys below are still saved.
                                try{
                                if(!PreferenceManager.getInstance().getBoolean("is_location_selects",false)){
                                    if (customerDashObj.has("customDashBgImage") && !customerDashObj.getString("customDashBgImage").equalsIgnoreCase("")) {
                                        PreferenceManager.getInstance().putString("customer_survey_img", customerDashObj.getString("customDashBgImage"));
                                        // The background goes to the "imageDirr" directory.
                                        // downloadfile2 sends the dashboard image broadcast for
                                        // this file name once the download attempt ends.
                                        downloadfile2(customerDashObj.getString("customDashBgImage"), "imageDirr", "customDashBgImage.png");
                                    } else {
                                        deleteLogoImage("imageDirr", "customDashBgImage.png");
                                    }
                                }}catch (Exception e){
                                    AppLog.log(true,e.getMessage());
                                }

                                // Each style key is written only when present and non-empty;
                                // otherwise the earlier stored value stays in effect.
                                if (customerDashObj.has("customerDashTitleText") && !customerDashObj.getString("customerDashTitleText").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashTitleText", customerDashObj.getString("customerDashTitleText"));

                                }
                                if (customerDashObj.has("customerDashTitleTextColor") && !customerDashObj.getString("customerDashTitleTextColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashTitleTextColor", customerDashObj.getString("customerDashTitleTextColor"));
                                }
                                if (customerDashObj.has("customerDashButtonColor") && !customerDashObj.getString("customerDashButtonColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashButtonColor", customerDashObj.getString("customerDashButtonColor"));
                                }
                                if (customerDashObj.has("customerDashButtonTextColor") && !customerDashObj.getString("customerDashButtonTextColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashButtonTextColor", customerDashObj.getString("customerDashButtonTextColor"));
                                }
                                if (customerDashObj.has("customerDashBgColor") && !customerDashObj.getString("customerDashBgColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashBgColor", customerDashObj.getString("customerDashBgColor"));
                                }
                                if (customerDashObj.has("customerDashFontFamily") && !customerDashObj.getString("customerDashFontFamily").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashFontFamily", customerDashObj.getString("customerDashFontFamily"));
                                }
                                if (customerDashObj.has("customerDashFontSize") && !customerDashObj.getString("customerDashFontSize").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashFontSize", customerDashObj.getString("customerDashFontSize"));
                                }
                            } else {
                                // Only the settings string is cleared. The style keys and image
                                // files from an earlier reply are left untouched.
                                PreferenceManager.getInstance().putString(CUSTOMER_DASHBOARD_SETTINGS, "");
                            }

                            // SurveyListArray is required. If it is missing, JSONException is
                            // thrown after the preferences above were already saved, and nothing
                            // goes to the database.
                            PreferenceManager.getInstance().putString(StaticVariables.SURVEY_JSON,
                                    jsonObject.getJSONArray("SurveyListArray").toString());

                            // branchList is overwritten only when the reply has a BranchList;
                            // otherwise the previous list remains.
                            if (jsonObject.has(BRANCH_LIST)) {
                                PreferenceManager.getInstance().putString("branchList",
                                        jsonObject.getJSONArray(BRANCH_LIST).toString());

                            }
                            JSONArray mSurveyListjsonArray = jsonObject.getJSONArray("SurveyListArray");
                            ArrayList<AssignedSurveyData> arrAssignedsurveyData = new ArrayList<>();
                            ArrayList<SurveyData> surveyDataArrayList = new ArrayList<>();
                            boolean isSurveyImageAvailable = false;


                            // The first pass sets isSurveyImageAvailable when any survey has a
                            // non-empty customerDashSurveyImage, which later decides whether
                            // success is posted.
                            for (int i = 0; i < mSurveyListjsonArray.length(); i++) {
                                if (mSurveyListjsonArray.getJSONObject(i).has("customerDashSurveyImage") && !mSurveyListjsonArray.getJSONObject(i).getString("customerDashSurveyImage").equalsIgnoreCase("")) {
                                    SurveyData surveyData = new SurveyData();
                                    surveyData.setSurveyId(mSurveyListjsonArray.getJSONObject(i).getString("SurveyId"));
                                    surveyData.setSurveyImage(mSurveyListjsonArray.getJSONObject(i).getString("customerDashSurveyImage"));

                                    surveyDataArrayList.add(surveyData);
                                    isSurveyImageAvailable = true;

                                }
                            }


                            // The second pass builds one row per survey. SurveyId, SurveyName and
                            // BranchList are required: if one is missing, getString throws and the
                            // whole batch is dropped before the insert.
                            for (int i = 0; i < mSurveyListjsonArray.length(); i++) {
                                AssignedSurveyData assignedSurveyData = new AssignedSurveyData();
                                assignedSurveyData.setSurveyID(mSurveyListjsonArray.getJSONObject(i).getString("SurveyId"));
                                // The survey JSON starts blank; only list metadata is cached here.
                                assignedSurveyData.setSurveyJSON("");
                                if (mSurveyListjsonArray.getJSONObject(i).has("workSpaceId") && !TextUtils.isEmpty(mSurveyListjsonArray.getJSONObject(i).getString("workSpaceId"))) {
                                    assignedSurveyData.setWorkspaceId(mSurveyListjsonArray.getJSONObject(i).getString("workSpaceId"));
                                }
                                assignedSurveyData.setSurveyName(mSurveyListjsonArray.getJSONObject(i).getString("SurveyName"));

                                if (mSurveyListjsonArray.getJSONObject(i).has("customerDashSurveyImage") && !TextUtils.isEmpty(mSurveyListjsonArray.getJSONObject(i).getString("customerDashSurveyImage"))) {
                                    assignedSurveyData.setCustomerDashSurveyImage(mSurveyListjsonArray.getJSONObject(i).getString("customerDashSurveyImage"));

                                }
                                assignedSurveyData.setSurveyBranchList(mSurveyListjsonArray.getJSONObject(i).getString("BranchList"));
                                assignedSurveyData.setCompanyID(compId);

                                if (mSurveyListjsonArray.getJSONObject(i).has("SurveyViewMode")) {
                                    assignedSurveyData.setSurveyViewMode(mSurveyListjsonArray.getJSONObject(i)
                                            .getString("SurveyViewMode"));
                                } else {
                                    // Surveys that give no view mode default to portrait.
                                    assignedSurveyData.setSurveyViewMode("portrait");
                                }
                                arrAssignedsurveyData.add(assignedSurveyData);
                            }


                            // All rows are inserted in one call. The handler is closed right
                            // after, so it must not be reused.
                            SubmitCacheDataBaseHandler submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
                            submitCacheDataBaseHandler.InsertDataInTableSurveyData(arrAssignedsurveyData);

                            submitCacheDataBaseHandler.close();

                            // Success is posted only when no survey has an image. For example,
                            // with three surveys of which one has an image, mSuccessListener gets
                            // nothing from this method.
                            if (!isSurveyImageAvailable) {
                                mSuccessListener.setValue(isChangeBrandBranch);
                            }


                        } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                            // On Fail, the server's MessageCode becomes the exception text.
                            mExceptionMutableLiveData.setValue(new Exception(jsonObject.getString("MessageCode")));

                        }

                    } catch (JSONException e2) {
                        AppLog.log(true, e2.getMessage());
                        mExceptionMutableLiveData.setValue(new Exception("Getting wrong response."));

                    } catch (Exception e) {
                        AppLog.log(true, e.getMessage());
                        mExceptionMutableLiveData.setValue(new Exception("Probably device is not connected to internet."));

                    }

                }
            }

            @Override
            public void onFailure(FailureResponse mFailureResponse) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Saves a remote image as the fixed logo file. getDir creates the private directory if needed.
     * The download runs on AsyncTask's default background executor because Glide's get() blocks
     * until the file is ready.
     */
    public void downloadfile2(final String img_url) {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());

        // Create imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        final File dest = new File(directory, "customerDashboardLogo.png");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // downloadOnly at original size gives the file in Glide's cache unchanged.
                    // renameTo then moves that file to the destination.
                    File result = Glide.with(MyApplication.getInstance().getApplicationContext())
                            .load(img_url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();

                    if (result != null) {
                        result.renameTo(dest);
                    }

                } catch (Exception e) {
                    // Every exception is logged here, so a failed download leaves no file and
                    // reports nothing.
                    AppLog.log(true,e.getMessage());
                }

            }
        });
    }

    /**
     * Same as the two-argument delete called with "imageDir" and "customerDashboardLogo.png".
     * Deleting a file that does not exist just returns false.
     */
    private void deleteLogoImage() {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());

        // Create imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        final File dest = new File(directory, "customerDashboardLogo.png");
        dest.delete();
    }

    /**
     * General form of the download: the caller picks the private directory and file name, and the
     * same background download-and-move steps follow.
     */
    public void downloadfile2(final String img_url, String dir_name, String file_name) {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());

        // Create imageDir
        File directory = cw.getDir(dir_name, Context.MODE_PRIVATE);

        final File dest = new File(directory, file_name);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    File result = Glide.with(MyApplication.getInstance().getApplicationContext())
                            .load(img_url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();

                    if (result != null) {
                        result.renameTo(dest);
                    }

                    // Only the background image sends the local "customer_dashboard_image_event"
                    // broadcast, so listeners can reload it. It is sent after the rename attempt
                    // even when Glide returned null.
                    if (file_name.equalsIgnoreCase("customDashBgImage.png")) {

                        Intent intent = new Intent("customer_dashboard_image_event");

                        // Putting extras to the intent in key-value format
                        intent.putExtra("message", "This is my message User!");

                        // Sending the broadcast
                        LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                        Log.d("customeraaa",file_name+"   Download Comp Task");

                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Removes dir_name/file_name from app-private storage; getDir creates the directory if it is
     * absent.
     */
    private void deleteLogoImage(String dir_name, String file_name) {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());

        // Create imageDir
        File directory = cw.getDir(dir_name, Context.MODE_PRIVATE);

        final File dest = new File(directory, file_name);
        dest.delete();
    }
}
