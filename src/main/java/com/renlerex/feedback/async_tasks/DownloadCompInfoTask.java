/*
 * Fetches the company's configuration from the server as soon as an instance is built, and copies
 * the response into PreferenceManager, the survey table and app-private image folders. The
 * constructor reads the stored company id and then starts the request. The callback parses the
 * JSON and stores sync settings, subscription flags, dashboard styling, and the survey, workspace
 * and branch lists. It also starts logo, background and per-survey image downloads on background
 * threads. The caller hears back only through OnCompanyInfo: success either directly or after the
 * survey images finish, and parse, server and network problems through OnCompanyInfoException.
 */
package com.renlerex.feedback.async_tasks;

import Utils.AppLog;
import Utils.StaticVariables;
import Utils.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.SurveyData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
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

/**
 * Keeps no state beyond the constructor arguments and the company id read at construction, and
 * starts exactly one request per instance, so each fetch needs a new instance.
 */
public class DownloadCompInfoTask {
    /**
     * Not read by the response handling; it is only passed back unchanged to
     * onDownloadCompInfoTaskSuccess.
     */
    private final boolean isChangeBrandBranch;
    private final String compId;
    private final OnCompanyInfo companyInfo;
    private final HashMap<String, String> params;

    public DownloadCompInfoTask(boolean isReloadSurvey, OnCompanyInfo Info, HashMap<String, String> param) {
        isChangeBrandBranch = isReloadSurvey;
        // Read once here, so later changes to "Company_Id" do not reach this instance; null when
        // nothing is stored, and this value is stamped on every AssignedSurveyData row built
        // below.
        compId = PreferenceManager.getInstance().getString("Company_Id", null);
        companyInfo = Info;
        params = param;
        // The request starts from inside the constructor, so this call must stay after the field
        // assignments: the callback reads companyInfo, params and compId.
        onPostExecute();
    }

    public static final String BRANCH_LIST = "BranchList";
    public static final String CUSTOMER_DASHBOARD_SETTINGS = "customerDashboardSettings";

    /**
     * Called only from the constructor; it enqueues the request and returns at once, and all
     * parsing happens later inside the callback.
     */
    private void onPostExecute() {
        DataManager.getInstance().hitApiServerHost(params).enqueue(new NetworkCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody model) {
                // A null body is dropped without any listener call, so the caller gets neither
                // success nor an exception.
                if (model != null) {
                    try {
                        // Reading the body can throw an IOException, which falls to the generic
                        // catch below and is reported with the connectivity message.
                        JSONObject obj = new JSONObject(model.string());
                        // A missing "Message" key throws JSONException. A value other than Success
                        // or Fail (case-insensitive) matches neither branch, so no listener method
                        // is called.
                        if (obj.getString("Message").equalsIgnoreCase("Success")) {
                            // Missing or empty values fall back to "10" responses and "2" minutes,
                            // so these keys always hold a value after a successful response; for
                            // example {"syncNoOfResponses":""} stores "10".
                            if (obj.has("syncNoOfResponses") && !TextUtils.isEmpty(obj.getString("syncNoOfResponses"))) {
                                PreferenceManager.getInstance().putString("sync_no_of_responses", obj.getString("syncNoOfResponses"));
                            } else {
                                PreferenceManager.getInstance().putString("sync_no_of_responses", "10");
                            }
                            if (obj.has("syncDelayTimeInMinutes") && !TextUtils.isEmpty(obj.getString("syncDelayTimeInMinutes"))) {
                                PreferenceManager.getInstance().putString("sync_delay_time_in_minutes", obj.getString("syncDelayTimeInMinutes"));
                            } else {
                                PreferenceManager.getInstance().putString("sync_delay_time_in_minutes", "2");
                            }
                            // This key and the two id keys below are reset to "0" or "" when the
                            // response lacks them, rather than keeping the earlier stored value.
                            if (obj.has("IsSurveyExist")) {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, obj.getString("IsSurveyExist"));
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.IS_SURVEY_EXIST, "0");
                            }
                            if (obj.has("loggedInUserMongoId")) {
                                PreferenceManager.getInstance().putString(StaticVariables.USER_LOG_IN_MONGO_ID, obj.getString("loggedInUserMongoId"));
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.USER_LOG_IN_MONGO_ID, "");
                            }
                            if (obj.has("companyMongoId")) {
                                PreferenceManager.getInstance().putString(StaticVariables.COMPANY_MONGO_ID, obj.getString("companyMongoId"));
                            } else {
                                PreferenceManager.getInstance().putString(StaticVariables.COMPANY_MONGO_ID, "");
                            }
                            //Subscription
                            if (obj.has("isExpire")) {
                                PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, obj.getString("isExpire"));
                            }
                            if (obj.has("NextRenewalOn")) {
                                PreferenceManager.getInstance().putString(StaticVariables.NEXTRENEWAL, obj.getString("NextRenewalOn"));
                            }
                            if (obj.has("isTrial")) {
                                PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL, obj.getString("isTrial"));
                            }
                            if (obj.has("allowCustomerModeAppSetting")) {
                                PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", obj.getString("allowCustomerModeAppSetting"));
                            } else {
                                PreferenceManager.getInstance().putString("allowCustomerModeAppSetting", "0");
                            }
                            // The raw settings text is saved first. getJSONObject then throws
                            // JSONException if the value is not an object, and by that point the
                            // string is already stored.
                            if (obj.has(CUSTOMER_DASHBOARD_SETTINGS)) {
                                PreferenceManager.getInstance().putString(CUSTOMER_DASHBOARD_SETTINGS, obj.getString(CUSTOMER_DASHBOARD_SETTINGS));
                                JSONObject customerDashboardJsonObject = obj.getJSONObject(CUSTOMER_DASHBOARD_SETTINGS);
                                if (customerDashboardJsonObject.has("customerDashLogo") && !customerDashboardJsonObject.getString("customerDashLogo").equalsIgnoreCase("")) {
                                    // The flag is set before the download finishes, because
                                    // downloadfile2 returns immediately and the file may not exist
                                    // yet. A failed download clears it again.
                                    PreferenceManager.getInstance().putBoolean("is_image_available", true);
                                    // The previous logo file is removed before the new download
                                    // starts, so until the download finishes the path holds no
                                    // file rather than the old image.
                                    deleteLogoImage();
                                    downloadfile2(customerDashboardJsonObject.getString("customerDashLogo"), "imageDir", "customerDashboardLogo.png");
                                } else {
                                    PreferenceManager.getInstance().putBoolean("is_image_available", false);
                                    deleteLogoImage("imageDir", "customerDashboardLogo.png");
                                }

                                // The background image has its own try, so a failure here is only
                                // logged and the title, colour and font values below are still
                                // stored.
                                try {
                                    // When "is_location_selects" is true, the background URL and
                                    // file are left as they are, whatever the response contains.
                                    if (!PreferenceManager.getInstance().getBoolean("is_location_selects", false)) {
                                        if (customerDashboardJsonObject.has("customDashBgImage") && !customerDashboardJsonObject.getString("customDashBgImage").equalsIgnoreCase("")) {
                                            // The URL is stored before the download begins, so it
                                            // is kept even if the download fails.
                                            PreferenceManager.getInstance().putString("customer_survey_img", customerDashboardJsonObject.getString("customDashBgImage"));
                                            downloadfile2(customerDashboardJsonObject.getString("customDashBgImage"), "imageDirr", "customDashBgImage.png");
                                        } else {
                                            deleteLogoImage("imageDirr", "customDashBgImage.png");
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLog.log(true, e.getMessage());
                                }

                                // Each style value below is written only when present and
                                // non-empty; otherwise the earlier stored value stays, unlike the
                                // logo, which is cleared.
                                if (customerDashboardJsonObject.has("customerDashTitleText") && !customerDashboardJsonObject.getString("customerDashTitleText").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashTitleText", customerDashboardJsonObject.getString("customerDashTitleText"));
                                }

                                if (customerDashboardJsonObject.has("customerDashTitleTextColor") && !customerDashboardJsonObject.getString("customerDashTitleTextColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashTitleTextColor", customerDashboardJsonObject.getString("customerDashTitleTextColor"));
                                }

                                if (customerDashboardJsonObject.has("customerDashButtonColor") && !customerDashboardJsonObject.getString("customerDashButtonColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashButtonColor", customerDashboardJsonObject.getString("customerDashButtonColor"));
                                }

                                if (customerDashboardJsonObject.has("customerDashButtonTextColor") && !customerDashboardJsonObject.getString("customerDashButtonTextColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashButtonTextColor", customerDashboardJsonObject.getString("customerDashButtonTextColor"));
                                }

                                if (customerDashboardJsonObject.has("customerDashBgColor") && !customerDashboardJsonObject.getString("customerDashBgColor").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashBgColor", customerDashboardJsonObject.getString("customerDashBgColor"));
                                }

                                if (customerDashboardJsonObject.has("customerDashFontFamily") && !customerDashboardJsonObject.getString("customerDashFontFamily").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashFontFamily", customerDashboardJsonObject.getString("customerDashFontFamily"));
                                }

                                if (customerDashboardJsonObject.has("customerDashFontSize") && !customerDashboardJsonObject.getString("customerDashFontSize").equalsIgnoreCase("")) {
                                    PreferenceManager.getInstance().putString("customerDashFontSize", customerDashboardJsonObject.getString("customerDashFontSize"));
                                }
                            } else {
                                // Without a settings object only this string is cleared; the logo
                                // flag, image files and style keys keep their earlier values.
                                PreferenceManager.getInstance().putString(CUSTOMER_DASHBOARD_SETTINGS, "");
                            }
                            // "SurveyListArray" is required. If it is absent, getJSONArray throws
                            // and the caller gets "Getting wrong response.", while the preferences
                            // written above stay saved.
                            PreferenceManager.getInstance().putString(StaticVariables.SURVEY_JSON, obj.getJSONArray("SurveyListArray").toString());
                            if (obj.has("workSpaceListItems")) {
                                PreferenceManager.getInstance().putString(StaticVariables.WORK_SPACE_JSON, obj.getJSONArray("workSpaceListItems").toString());
                            }

                            // Check here if no workspace is selected
                            if (obj.has("workSpaceListItems")) {
                                JSONArray workSpaceList = obj.getJSONArray("workSpaceListItems");
                                String storedWorkSpaceId = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_ID, "");
                                String storedWorkSpaceName = PreferenceManager.getInstance().getString(StaticVariables.SELECTED_WORK_SPACE_NAME, "");
                                // A default is chosen only when both the stored id and name are
                                // empty. For example [{"_id":"a","workSpaceName":"Main"}] stores
                                // "a" and "Main". An empty list stores "" for both, so the next
                                // response tries again.
                                if (TextUtils.isEmpty(storedWorkSpaceId) && TextUtils.isEmpty(storedWorkSpaceName)) {
                                    // select first workspace id and name by default
                                    if (workSpaceList.length() > 0) {
                                        PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, workSpaceList.getJSONObject(0).getString("_id"));
                                    } else {
                                        PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_ID, "");
                                    }
                                    if (workSpaceList.length() > 0) {
                                        PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, workSpaceList.getJSONObject(0).getString("workSpaceName"));
                                    } else {
                                        PreferenceManager.getInstance().putString(StaticVariables.SELECTED_WORK_SPACE_NAME, "");
                                    }
                                }
                            }
                            if (obj.has(BRANCH_LIST)) {
                                // Stored under the lowercase key "branchList", not under
                                // BRANCH_LIST, which is only the key read from the response.
                                PreferenceManager.getInstance().putString("branchList", obj.getJSONArray(BRANCH_LIST).toString());
                            }
                            JSONArray resultList = obj.getJSONArray("SurveyListArray");
                            ArrayList<AssignedSurveyData> surveyDatas = new ArrayList<>();
                            ArrayList<SurveyData> downloadSurveyImageList = new ArrayList<>();
                            // Becomes true exactly when downloadSurveyImageList gets its first
                            // entry. The checks below therefore report success by one of the two
                            // routes, never both and never neither.
                            boolean isDownloadSurveyImage = false;
                            for (int i = 0; i < resultList.length(); i++) {
                                if (resultList.getJSONObject(i).has("customerDashSurveyImage") &&
                                        !resultList.getJSONObject(i).getString("customerDashSurveyImage").equalsIgnoreCase("")) {
                                    SurveyData surveyData = new SurveyData();
                                    surveyData.setSurveyId(resultList.getJSONObject(i).getString("SurveyId"));
                                    surveyData.setSurveyImage(resultList.getJSONObject(i).getString("customerDashSurveyImage"));
                                    downloadSurveyImageList.add(surveyData);
                                    isDownloadSurveyImage = true;
                                }
                            }
                            // One row for every survey, with an empty survey JSON. "SurveyId",
                            // "SurveyName" and "BranchList" are required and throw JSONException
                            // if absent; the workspace id and image are set only when non-empty,
                            // and the view mode defaults to "portrait".
                            for (int i = 0; i < resultList.length(); i++) {
                                AssignedSurveyData surveyData = new AssignedSurveyData();
                                surveyData.setSurveyID(resultList.getJSONObject(i).getString("SurveyId"));
                                surveyData.setSurveyJSON("");
                                if (resultList.getJSONObject(i).has("workSpaceId") && !TextUtils.isEmpty(resultList.getJSONObject(i).getString("workSpaceId"))) {
                                    surveyData.setWorkspaceId(resultList.getJSONObject(i).getString("workSpaceId"));
                                }
                                surveyData.setSurveyName(resultList.getJSONObject(i).getString("SurveyName"));
                                if (resultList.getJSONObject(i).has("customerDashSurveyImage") && !TextUtils.isEmpty(resultList.getJSONObject(i).getString("customerDashSurveyImage"))) {
                                    surveyData.setCustomerDashSurveyImage(resultList.getJSONObject(i).getString("customerDashSurveyImage"));
                                }
                                surveyData.setSurveyBranchList(resultList.getJSONObject(i).getString("BranchList"));
                                surveyData.setCompanyID(compId);
                                if (resultList.getJSONObject(i).has("SurveyViewMode")) {
                                    surveyData.setSurveyViewMode(resultList.getJSONObject(i).getString("SurveyViewMode"));
                                } else {
                                    surveyData.setSurveyViewMode("portrait");
                                }
                                surveyDatas.add(surveyData);
                            }
                            // The rows are inserted and the handler is closed before any survey
                            // image download starts.
                            SubmitCacheDataBaseHandler surveyDataBaseAdapter = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
                            surveyDataBaseAdapter.InsertDataInTableSurveyData(surveyDatas);
                            surveyDataBaseAdapter.close();
                            // With at least one image, success is deferred until
                            // DownLoadServeyImages invokes onImage.
                            if (downloadSurveyImageList.size() > 0) {
                                DownLoadServeyImages serveyImageDownloader = new DownLoadServeyImages(downloadSurveyImageList, new DownLoadServeyImages.OnImageCallback() {
                                    @Override
                                    public void onImage() {
                                        companyInfo.onDownloadCompInfoTaskSuccess(isChangeBrandBranch);
                                    }
                                });
                                serveyImageDownloader.execute();
                            }
                            if (!isDownloadSurveyImage) {
                                companyInfo.onDownloadCompInfoTaskSuccess(isChangeBrandBranch);
                            }
                        } else if (obj.getString("Message").equalsIgnoreCase("Fail")) {
                            // The server's "MessageCode" text becomes the exception message passed
                            // to the listener.
                            companyInfo.OnCompanyInfoException(new Exception(obj.getString("MessageCode")));
                        }
                    } catch (JSONException e) {
                        // Missing required keys and malformed JSON both land here. This catch has
                        // to come before the Exception catch; Java rejects the reverse order
                        // because this catch would then be unreachable.
                        companyInfo.OnCompanyInfoException(new Exception("Getting wrong response."));
                    } catch (Exception e) {
                        // Catches everything else, including an IOException from reading the body
                        // and any runtime exception thrown by the database or by the listener's
                        // success method. Each one gets the same connectivity message, whatever
                        // the cause.
                        companyInfo.OnCompanyInfoException(new Exception("Probably device is not connected to internet."));
                    }
                }
            }

            @Override
            public void onFailure(FailureResponse failureResponse) {
                // A failure with a null or empty message is reported with a generic message.
                if (failureResponse != null && !TextUtils.isEmpty(failureResponse.getErrorMessage())) {
                    companyInfo.OnCompanyInfoException(new Exception(failureResponse.getErrorMessage().toString()));
                } else {
                    companyInfo.OnCompanyInfoException(new Exception("Getting wrong response."));
                }
            }

            @Override
            public void onError(Throwable error) {
                // A null Throwable produces no listener call.
                if (error != null) {
                    companyInfo.OnCompanyInfoException(new Exception(error.getMessage()));
                }
            }
        });
    }

    /**
     * Same effect as deleteLogoImage("imageDir", "customerDashboardLogo.png"). File.delete returns
     * false when the file does not exist and nothing is reported.
     */
    private void deleteLogoImage() {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, "customerDashboardLogo.png");
        file.delete();
    }

    /**
     * Receives the outcome of the request; onDownloadCompInfoTaskSuccess is passed the
     * constructor's isReloadSurvey value.
     */
    public interface OnCompanyInfo {
        void onDownloadCompInfoTaskSuccess(boolean isChangeBrandBranch);

        void OnCompanyInfoException(Exception e);

        void onException(Exception error);
    }

    /**
     * Resolves the destination file on the calling thread, then downloads on a worker. getDir
     * creates the app-private directory if it does not exist yet.
     */
    public void downloadfile2(String downloadImgUrl, String directory, String imgName) {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
        File direct = cw.getDir(directory, Context.MODE_PRIVATE);
        File file = new File(direct, imgName);
        // AsyncTask.execute(Runnable) uses AsyncTask's serial executor, so the logo and background
        // downloads run one after another and queue behind other tasks on that executor.
        AsyncTask.execute(() -> {
            try {
                FutureTarget<File> target = Glide.with(MyApplication.getInstance().getApplicationContext())
                        .load(downloadImgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                // Blocks the worker until Glide finishes; a failed load surfaces as
                // ExecutionException.
                final File imageFile = target.get();
                if (null != imageFile) {
                    // Moves the file Glide downloaded to the fixed path chosen above, so readers
                    // always look for the same directory and name.
                    imageFile.renameTo(file);
                }
                // Only the background image notifies listeners. The broadcast is sent even when
                // Glide returned no file, and also when get() throws.
                if (imgName.equalsIgnoreCase("customDashBgImage.png")) {
                    Intent intent = new Intent("customer_dashboard_image_event");
                    intent.putExtra("message", "This is my message User!");
                    LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

                    Log.d("customeraaa", imgName + "   Download Comp Task");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Util.onDashboardImageDownloadFailed(MyApplication.getInstance().getApplicationContext(), imgName);
            } catch (ExecutionException e) {
                e.printStackTrace();
                Util.onDashboardImageDownloadFailed(MyApplication.getInstance().getApplicationContext(), imgName);
            }
        });
    }


    /**
     * General form of the fixed-path deleteLogoImage above, used for both the logo and the
     * background image. getDir creates the directory if it is missing, and a missing file is
     * ignored.
     */
    private void deleteLogoImage(String dir, String imgName) {
        ContextWrapper cw = new ContextWrapper(MyApplication.getInstance().getApplicationContext());
        File directory = cw.getDir(dir, Context.MODE_PRIVATE);
        File file = new File(directory, imgName);
        file.delete();
    }

}
