/*
 * Signs a user in and stores the server's account, plan, settings and survey data. doInBackground
 * runs the cache handler's device-log cleanup, then posts the first parameter map, keeping the
 * email and password in fields. onPostExecute parses the JSON reply on the main thread and writes
 * many preference keys through one editor that is committed once. It also switches the shared
 * static API host, starts or clears a dashboard logo file, and caches the survey list in the local
 * database. The hosting Activity must implement both callback interfaces, and results reach it
 * only through them.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.renlerex.feedback.data.AssignedSurveyData;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnUserSignupTaskComplete;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes one parameter map and yields the raw response text, or null when the request threw.
 */
public class UserSignUpTask extends AsyncTask<HashMap<String, String>, Void, String> {

    private Context context;
    private OnUserSignupTaskComplete onUserSignupTaskComplete;
    private OnExceptionListener onExceptionListener;
    /**
     * userName and password are set in doInBackground and read in onPostExecute. companyID is
     * taken from the reply and copied into each survey record.
     */
    private String has_brand, companyID,userName,password;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

    /**
     * Both casts run here, so an Activity missing either interface fails with ClassCastException
     * at construction, not when the result arrives.
     */
    public UserSignUpTask(Activity context) {
        this.context = context;
        onUserSignupTaskComplete = (OnUserSignupTaskComplete) context;
        onExceptionListener = (OnExceptionListener) context;
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {
        String output = null;
        // The cleanup runs on the worker thread before the network call, so it happens even when
        // sign-in then fails.
        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
        submitCacheDataBaseHandler.deleteRecordsWithNoSessionIdInDeviceLogData();
        try {
            // Only params[0] is read, and any extra maps passed to execute are ignored.
            // EmailAddress and Password are saved so onPostExecute can store them after a success.
            userName = params[0].get("EmailAddress");
            password = params[0].get("Password");

            // Posts to whatever StaticVariables.APISERVERHOST holds at this moment. A previous
            // successful sign-in may have switched it in onPostExecute below.
            output = Util.postMethodWay(StaticVariables.APISERVERHOST, params[0], (OnExceptionListener) context);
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

        // A null response means doInBackground failed and already reported it, so nothing more
        // happens here.
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // Only "Success" and "Fail", in any case, are acted on. Any other Message value
                // stores nothing and calls no listener.
                if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                    // All writes below go to this one editor and take effect only at commit(). If
                    // a required key is missing (Token, UserName, UserType, LoginUserId, HasBrand,
                    // CompanyId, BranchId, BrandId or SurveyListArray), the JSONException leaves
                    // the stored preferences unchanged.
                    SharedPreferences.Editor editor = Util.getSharedEditor(context);

                    editor.putString("Token", jsonObject.getString("Token"));
                    editor.putString("UserName", jsonObject.getString("UserName"));
                    editor.putString("User_Type", jsonObject.getString("UserType"));
                    // Optional keys fall back to defaults: UserRole to "1" and the two Mongo ids
                    // to an empty string.
                    if (jsonObject.has("UserRole")) {
                        editor.putString("UserRole", jsonObject.getString("UserRole"));
                    } else {
                        editor.putString("UserRole", "1");
                    }

                    if (jsonObject.has("loggedInUserMongoId")) {
                        editor.putString(StaticVariables.USER_LOG_IN_MONGO_ID, jsonObject.getString("loggedInUserMongoId"));
                    } else {
                        editor.putString(StaticVariables.USER_LOG_IN_MONGO_ID, "");
                    }

                    if (jsonObject.has("companyMongoId")) {
                        editor.putString(StaticVariables.COMPANY_MONGO_ID, jsonObject.getString("companyMongoId"));
                    } else {
                        editor.putString(StaticVariables.COMPANY_MONGO_ID, "");
                    }

                    // LoginUserId is required. The optional plan values after it are written only
                    // when present, so a value from an earlier sign-in stays when the server omits
                    // it.
                    editor.putString("LoginUser_Id", jsonObject.getString("LoginUserId"));

                    //Storing RemainingResponses.
                    if (jsonObject.has("remainingResponses")) {
                        editor.putString(StaticVariables.REMAINING_RESPONSES, jsonObject.getString("remainingResponses"));
                    }

                    //Storing UpgradePlanUrl.
                    if (jsonObject.has("upgradePlanUrl")) {
                        editor.putString(StaticVariables.UPGRADEPLANURL, jsonObject.getString("upgradePlanUrl"));
                    }

                    //Storing PurchaseExtraServeysUrl.
                    if (jsonObject.has("purchaseExtraServeysUrl")) {
                        editor.putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, jsonObject.getString("purchaseExtraServeysUrl"));
                    }

                    //Storing RenewUrl.
                    if (jsonObject.has("renewUrl")) {
                        editor.putString(StaticVariables.RENEW_URL, jsonObject.getString("renewUrl"));
                    }

                    //Storing DefaultCountryCode.
                    if (jsonObject.has("defaultCountryCode")) {
                        editor.putString(StaticVariables.DEFAULT_COUNTRY_CODE, jsonObject.getString("defaultCountryCode"));
                    }

                    //Storing companyIsExpire.
                    if (jsonObject.has("isExpire")) {
                        editor.putString(StaticVariables.ISEXPIRE, jsonObject.getString("isExpire"));
                    }

                    //Storing companyIsTRial.
                    if (jsonObject.has("isTrial")) {
                        editor.putString(StaticVariables.ISTRIAL, jsonObject.getString("isTrial"));
                    }

                    // Storing number of days left
                    if (jsonObject.has("numberOfDaysLeft")) {
                        editor.putString(StaticVariables.NUMBER_OF_DAYSLEFT, jsonObject.getString("numberOfDaysLeft"));
                    }

                    // An empty HasBrand becomes "0"; any other value, such as "1", is stored
                    // unchanged.
                    if (jsonObject.getString("HasBrand").equals("")) {
                        editor.putString("has_brand", "0");
                    } else {
                        editor.putString("has_brand", jsonObject.getString("HasBrand"));
                    }
                    companyID = jsonObject.getString("CompanyId");
                    editor.putString("Company_Id", jsonObject.getString("CompanyId"));
                    editor.putString("Branch_Id", jsonObject.getString("BranchId"));
                    editor.putString("Brand_Id", jsonObject.getString("BrandId"));
                    editor.putString("UserEmail", userName);
                    // The email comes from the request map, not the reply. The password is stored
                    // as whatever Util.passwordHash returns for it.
                    editor.putString("Password", Util.passwordHash(password));

                    // allowCustomerModeAppSetting defaults to "0" when absent.
                    if (jsonObject.has("allowCustomerModeAppSetting") == true) {
                        editor.putString("allowCustomerModeAppSetting", jsonObject.getString("allowCustomerModeAppSetting").toString());
                    } else {
                        editor.putString("allowCustomerModeAppSetting", "0");
                    }

                    // Old accounts use the old API host, others the new one
                    if (jsonObject.has("isOldApplication")) {
                        // getBoolean also accepts the strings "true" and "false". Any other value
                        // throws JSONException and aborts before commit.
                        boolean isOldApplication = jsonObject.getBoolean("isOldApplication");
                        editor.putBoolean("isOldApplication", isOldApplication);

                        // The choice is written both to the "app_url" preference, which
                        // VerifySecurityCodeTask reads, and to the static host used by this class
                        // and VerifyCodeTask. The static change applies to later requests at once,
                        // before the preference commit below.
                        if (isOldApplication) {
                            editor.putString("app_url", "https://web.survey-service.example/api2");
                            StaticVariables.APISERVERHOST="https://web.survey-service.example/api2";
                        } else {
                            editor.putString("app_url", "https://us1.survey-service.example/api/v1/api2");
                            StaticVariables.APISERVERHOST="https://us1.survey-service.example/api/v1/api2";
                        }
                    } else{
                        // A reply without isOldApplication is treated as an old account and gets
                        // the older host.
                        editor.putBoolean("isOldApplication",true);
                        editor.putString("app_url", "https://web.survey-service.example/api2");
                        StaticVariables.APISERVERHOST="https://web.survey-service.example/api2";
                    }

                    //storing CustomerDashboardSettings
                    if(jsonObject.has("customerDashboardSettings")) {
                        // The settings object is stored as JSON text, then parsed again to inspect
                        // the logo. getJSONObject throws if the value is not an object, which
                        // aborts before commit.
                        editor.putString("customerDashboardSettings", jsonObject.getString("customerDashboardSettings").toString());
                        JSONObject customerDashboardSettings=jsonObject.getJSONObject("customerDashboardSettings");
                        // A non-empty customerDashLogo starts a background download into the fixed
                        // logo file, and a missing or empty one deletes that file. When
                        // customerDashboardSettings is absent entirely, any existing logo file is
                        // left in place.
                        if(customerDashboardSettings.has("customerDashLogo") && !(customerDashboardSettings.getString("customerDashLogo").equalsIgnoreCase("")))
                        {
                            downloadfile2(customerDashboardSettings.getString("customerDashLogo"));
                        } else{
                            deleteLogoImage();
                        }
                    }else{
                        editor.putString("customerDashboardSettings","");
                    }

                    // Interval values are stored as strings. Each falls back to "60", "900" or
                    // "600" whether AppSettings is absent or only that field is missing.
                    if (jsonObject.has("AppSettings") == true) {
                        JSONObject appSettings = jsonObject.getJSONObject("AppSettings");
                        if (appSettings.has("UpTimeApiInterval") == true) {
                            editor.putString(StaticVariables.UPTIME_API_INTERVAL, appSettings.getString("UpTimeApiInterval"));
                        } else {
                            editor.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
                        }

                        if (appSettings.has("InternetStatusApiInterval") == true) {
                            editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, appSettings.getString("InternetStatusApiInterval"));
                        } else {
                            editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
                        }

                        if (appSettings.has("SyncApiInterval") == true) {
                            editor.putString(StaticVariables.SYNC_API_INTERVAL, appSettings.getString("SyncApiInterval"));
                        } else {
                            editor.putString(StaticVariables.SYNC_API_INTERVAL, "600");
                        }
                    } else {
                        editor.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
                        editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
                        editor.putString(StaticVariables.SYNC_API_INTERVAL, "600");
                    }

                    if ((jsonObject.has("DevicetblId")) == true) {
                        editor.putString("DevicetblId", jsonObject.getString("DevicetblId"));
                    } else {
                        // A missing DevicetblId is stored as the literal "not available".
                        editor.putString("DevicetblId", "not available");
                    }
                    // The survey array is kept twice: as raw JSON text in preferences and, after
                    // the loop, as one AssignedSurveyData row per element in the database.
                    editor.putString(StaticVariables.SURVEY_JSON, jsonObject.getJSONArray("SurveyListArray").toString());

                    if ((jsonObject.has("BranchList")) == true) {
                        editor.putString("branchList", jsonObject.getJSONArray("BranchList").toString());
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("SurveyListArray");

                    ArrayList<AssignedSurveyData> assignedSurveyDataArrayList = new ArrayList<>();

                    // The first survey's id becomes the default, and an empty array gives "".
                    if (jsonArray.length() > 0) {
                        editor.putString("DefaultSurveyId",jsonArray.getJSONObject(0).getString("SurveyId") );
                    } else {
                        editor.putString("DefaultSurveyId","");
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AssignedSurveyData assignedSurveyData = new AssignedSurveyData();
                        // Each element must have SurveyId, SurveyName and BranchList, or the whole
                        // reply is rejected as a wrong response.
                        assignedSurveyData.setSurveyID((jsonArray.getJSONObject(i).getString("SurveyId")));
                        assignedSurveyData.setSurveyJSON("");
                        assignedSurveyData.setSurveyName(jsonArray.getJSONObject(i).getString("SurveyName"));
                        assignedSurveyData.setSurveyBranchList(jsonArray.getJSONObject(i).getString("BranchList"));
                        assignedSurveyData.setCompanyID(companyID);
                        // This second call overrides the empty string set above, so each record
                        // carries a single space as its survey JSON.
                        assignedSurveyData.setSurveyJSON(" ");
                        // View mode defaults to "portrait" and mode defaults to "K" when the
                        // element omits them.
                        if (jsonArray.getJSONObject(i).has("SurveyViewMode")) {
                            assignedSurveyData.setSurveyViewMode(jsonArray.getJSONObject(i).getString("SurveyViewMode"));
                        } else {
                            assignedSurveyData.setSurveyViewMode("portrait");
                        }
                        if (jsonArray.getJSONObject(i).has("SurveyMode")) {
                            assignedSurveyData.setSurveyMode(jsonArray.getJSONObject(i).getString("SurveyMode"));
                        } else {
                            assignedSurveyData.setSurveyMode("K");
                        }
                        assignedSurveyDataArrayList.add(assignedSurveyData);

                    }
                    if (jsonObject.has("TemplatesInfo")) {
                        editor.putString("templates_json", jsonObject.getJSONObject("TemplatesInfo").toString());
                    } else {
                        editor.putString("templates_json", "");
                    }

                    // commit() writes synchronously on the main thread and runs before the
                    // database insert, so both are stored by the time the listener is called.
                    editor.commit();

                    submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
                    submitCacheDataBaseHandler.InsertDataInTableSurveyData(assignedSurveyDataArrayList);
                    submitCacheDataBaseHandler.close();
                    // The success callback gets the server's own Message text, which may differ in
                    // case from "Success". On "Fail" it gets MessageCode instead.
                    onUserSignupTaskComplete.onSignupResult(jsonObject.getString("Message"));
                } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                    onUserSignupTaskComplete.onSignupResult(jsonObject.getString("MessageCode"));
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

    /**
     * Resolves the logo path on the calling thread, then fetches the URL through Glide on an
     * AsyncTask background executor, because futureTarget.get() blocks until the download ends.
     * The method returns at once, so the sign-in callback can fire before the logo file exists.
     */
    public void downloadfile2(final String url) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // app-private directory "app_imageDir"
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        final File logoFile = new File(directory, "customerDashboardLogo.png");

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> futureTarget = Glide.with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    // The downloaded file is moved to the fixed logo name. Failures are only
                    // printed and are not passed to onExceptionListener.
                    File imageFile = futureTarget.get();
                    if(imageFile != null)
                    {
                        // imageFile is the downloaded file
                        imageFile.renameTo(logoFile);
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
     * Removes the same fixed logo file that downloadfile2 writes. Deleting a file that does not
     * exist just returns false.
     */
    private void deleteLogoImage() {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // app-private directory "app_imageDir"
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File logoFile = new File(directory, "customerDashboardLogo.png");
        logoFile.delete();
    }

}
