/*
 * Saves one submitted feedback entry to a local cache table and, in online mode with quota left
 * and the plan not expired, uploads any locally stored camera images before posting the entry to
 * the server. doInBackground writes the cache row and returns either a locally built "Saved In
 * DataBase" success JSON or the server's reply. onPostExecute acts only on a server success: it
 * stores plan and quota values in shared preferences, deletes the cached row by its three
 * timestamps and stamps the survey's last sync date. The timestamps and survey ID that
 * doInBackground records are what onPostExecute uses to find that row. A deactivated-device
 * failure is passed on to the OnSubmitResponse host.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.iceteck.silicompressorr.SiliCompressor;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.submit_data.SubmitData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes one parameter map and yields a JSON string. Both constructors cast the context to
 * OnExceptionListener and OnSubmitResponse, so the host must implement both or construction throws
 * ClassCastException.
 */
public class SubmitFinalDataTask extends AsyncTask<HashMap<String, Object>, Void, String> {
    private HashMap<String, Object> submitParameterHash = new HashMap<>();
    private Context context;
    /**
     * The first four values come from the parameter map in doInBackground. The rest come from
     * shared preferences in the Activity constructor, and the online checks compare them as text
     * or parse them as integers.
     */
    private String OnSubmitDateTime, StartTimeFeedBack, StartTimeFeedBackFormFill, surveyID, companyID, remainingResponses, isExpire, isTrial, numberOfDaysLeft;
    private boolean fromSubmitService = false;
    private OnExceptionListener onExceptionListener;
    private OnSubmitResponse onSubmitResponse;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    /**
     * Stays -1 unless the Service constructor supplies a request number.
     */
    private int reqNo = -1;
    private JSONObject dataObject;

    /**
     * Caches the company ID and the quota and plan values from shared preferences. Each read has
     * its own try, so one failed read leaves only that field null while the others still load.
     */
    public SubmitFinalDataTask(Activity context) {
        this.context = context;
        onExceptionListener = (OnExceptionListener) context;
        onSubmitResponse = (OnSubmitResponse) context;
        try {
            companyID = Util.getSharedPreference(context).getString("Company_Id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remainingResponses = Util.getSharedPreference(context).getString(StaticVariables.REMAINING_RESPONSES, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isExpire = Util.getSharedPreference(context).getString(StaticVariables.ISEXPIRE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isTrial = Util.getSharedPreference(context).getString(StaticVariables.ISTRIAL, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            numberOfDaysLeft = Util.getSharedPreference(context).getString(StaticVariables.NUMBER_OF_DAYSLEFT, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor called from a Service.
     *
     * @param context
     * @param reqNo
     * @param fromSubmitService
     */
    public SubmitFinalDataTask(Service context, int reqNo, boolean fromSubmitService) {
        // No preference values are loaded here; only the request number and the service flag are
        // recorded.
        this.context = context;
        this.reqNo = reqNo;
        this.fromSubmitService = fromSubmitService;
        onExceptionListener = (OnExceptionListener) context;
        onSubmitResponse = (OnSubmitResponse) context;
    }

    @Override
    protected String doInBackground(HashMap<String, Object>... hashMaps) {
        String result = new String();
        JSONObject resultObj = new JSONObject();

        System.out.println("fromActivity" + hashMaps[0].keySet());


        // Keeps a reference to the caller's map, not a copy. The later put of "Data" rewrites that
        // same map.
        submitParameterHash = hashMaps[0];
        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);

        try {
            // The cache row is written before any network attempt, with the sync flag false, "0"
            // and the current time in milliseconds. If any listed key is absent, its toString
            // throws NullPointerException and the catch skips the insert.
            submitCacheDataBaseHandler.addSubmitData(new SubmitData(hashMaps[0].get("Token").toString(), hashMaps[0].get("BranchId").toString(), hashMaps[0].get("OnSubmitDateTime").toString(),
                    hashMaps[0].get("StartTimeFeedBack").toString(), hashMaps[0].get("StartTimeFeedBackFormFill").toString(), hashMaps[0].get("Data").toString(),
                    false, hashMaps[0].get("UniqueDeviceId").toString(), hashMaps[0].get("BrandID").toString(), hashMaps[0].get("MaxWeightValue").toString(),
                    hashMaps[0].get("CompanyId").toString(), hashMaps[0].get("LoginUserId").toString(), hashMaps[0].get("timeZone").toString(),
                    hashMaps[0].get("SurveyId").toString()), false, "0", String.valueOf(System.currentTimeMillis()), "");


        } catch (Exception e) {
            e.printStackTrace();
        }

        // These timestamps and the survey ID are what onPostExecute uses to delete the cached row
        // and update the survey's sync date.
        OnSubmitDateTime = hashMaps[0].get("OnSubmitDateTime").toString();
        StartTimeFeedBack = hashMaps[0].get("StartTimeFeedBack").toString();
        StartTimeFeedBackFormFill = hashMaps[0].get("StartTimeFeedBackFormFill").toString();
        surveyID = hashMaps[0].get("SurveyId").toString();

        try {
            SharedPreferences.Editor editor = Util.getSharedEditor(context);
            // Counts every submission whatever the mode or outcome; a stored 4 becomes 5.
            editor.putInt("total_feedback_count", Util.getSharedPreference(context).getInt("total_feedback_count", 0) + 1);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An absent "app_mode" defaults to online_mode. An unknown name makes valueOf throw
            // IllegalArgumentException before resultObj is filled, so the method returns "{}".
            AppMode mode = AppMode.valueOf(Util.getSharedPreference(context).getString(
                    "app_mode",
                    AppMode.online_mode.toString()));

            // Offline mode, an expired plan and exhausted quota all return this result.
            // onPostExecute recognises the "Saved In DataBase" code and leaves the cached row in
            // place.
            resultObj.put("Message", "Success");
            resultObj.put("MessageCode", "Saved In DataBase");
            result = resultObj.toString();

            switch (mode) {
                case online_mode:
                    // For example, isExpire "1" or remainingResponses "0" keeps only the local
                    // copy. A non-numeric count such as "" makes parseInt throw
                    // NumberFormatException. The outer catch then falls through to return this
                    // same local-save JSON, because resultObj is already filled.
                    if (isExpire.equalsIgnoreCase("1") || Integer.parseInt(remainingResponses) <= 0) {
                        return result;
                    }

                    String url = StaticVariables.APISERVERHOST;
                    String posidta_String;


                    posidta_String = hashMaps[0].get("Data").toString();
                    // A plain substring test on the raw text decides whether to parse at all. Any
                    // occurrence of "camera", even inside another value, triggers the parse.
                    Boolean ischeckCam = posidta_String.contains("camera");
                    if (ischeckCam) {

                        // Upload locally stored camera images and replace their values with the returned URLs
                        try {
                            // Both arrays must exist. If either is missing, getJSONArray throws,
                            // the catch below leaves "Data" unchanged, and the entry is still
                            // posted.
                            dataObject = new JSONObject(posidta_String);

                            JSONArray custArray = dataObject.getJSONArray("CustomerDetails");
                            JSONArray feedbackArray = dataObject.getJSONArray("FeedbackFormDetails");

                            // CustomerDetails and FeedbackFormDetails are both scanned.
                            if (custArray.length() > 0) {
                                // Only entries whose FieldName equals "camera" (ignoring case) and
                                // whose isLocal is true are uploaded. Their FieldValue is a file
                                // name relative to the public Pictures directory.
                                for (int customerRatingCount = 0; customerRatingCount < custArray.length(); customerRatingCount++) {

                                    JSONObject customerRatingObject = custArray.getJSONObject(customerRatingCount);

                                    String fieldName = customerRatingObject.getString("FieldName");
                                    if (fieldName.compareToIgnoreCase("camera") == 0) {
                                        if (customerRatingObject.getBoolean("isLocal")) {
                                            String finalImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                                            finalImagePath = finalImagePath + "/" + customerRatingObject.getString("FieldValue");

                                            // The compressed copy is written into the Pictures
                                            // directory, and the path returned for it is the file
                                            // that gets uploaded.
                                            String file_path = SiliCompressor.with(context).compress(finalImagePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), true);

                                            File f = new File(file_path);

                                            String response = Util.uploadImage(url, hashMaps[0].get("Token").toString(), "SaveCameraCaptureImage", hashMaps[0].get("CompanyId").toString(), f,
                                                    (OnExceptionListener) context);


                                            JSONObject object = null;
                                            try {
                                                // Only a reply with Message "Success" swaps
                                                // FieldValue for the returned ImageUrl and clears
                                                // isLocal. Otherwise the entry keeps its local file
                                                // name, and an unparseable reply is caught so the
                                                // loop moves on to the next entry.
                                                object = new JSONObject(response);
                                                if (object.getString("Message").compareToIgnoreCase("Success") == 0) {
                                                    customerRatingObject.put("FieldValue", object.getString("ImageUrl"));
                                                    customerRatingObject.put("isLocal", false);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                            // Applies the same compress, upload and swap steps to camera entries
                            // in FeedbackFormDetails.
                            if (feedbackArray.length() > 0) {
                                for (int customerRatingCount = 0; customerRatingCount < feedbackArray.length(); customerRatingCount++) {

                                    JSONObject customerRatingObject = feedbackArray.getJSONObject(customerRatingCount);

                                    String fieldName = customerRatingObject.getString("FieldName");
                                    if (fieldName.compareToIgnoreCase("camera") == 0) {
                                        if (customerRatingObject.getBoolean("isLocal")) {
                                            String finalImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                                            finalImagePath = finalImagePath + "/" + customerRatingObject.getString("FieldValue");

                                            String file_path = SiliCompressor.with(context).compress(finalImagePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), true);

                                            File f = new File(file_path);

                                            String response = Util.uploadImage(url, hashMaps[0].get("Token").toString(), "SaveCameraCaptureImage", hashMaps[0].get("CompanyId").toString(), f,
                                                    (OnExceptionListener) context);

                                            JSONObject object = null;
                                            try {
                                                object = new JSONObject(response);
                                                if (object.getString("Message").compareToIgnoreCase("Success") == 0) {
                                                    customerRatingObject.put("FieldValue", object.getString("ImageUrl"));
                                                    customerRatingObject.put("isLocal", false);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                            }
                            // The array entries were changed in place inside dataObject, so
                            // re-serialising it carries every swapped URL into the posted "Data".
                            hashMaps[0].put("Data", dataObject.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // The server reply is returned unchanged for onPostExecute to interpret.
                    return Util.postMethodWay2ForSubmit(url, hashMaps[0], (OnExceptionListener) context);


                default:
                    return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception in the mode handling. It returns "{}" if the failure
        // came before the success fields were put, or else the local-save JSON.
        return resultObj.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            System.out.println("result" + s);
            if (s != null) {
                JSONObject result = new JSONObject(s);
                // A server success is told apart from the local-save result by its MessageCode.
                // Only a server success updates preferences and removes the cached row.
                if (result.getString("Message").equalsIgnoreCase("Success") && !result.getString("MessageCode").equalsIgnoreCase("Saved In DataBase")) {
                    SharedPreferences.Editor editor = Util.getSharedEditor(context);
                    // Each plan field is optional; a key missing from the reply keeps its stored
                    // value.
                    if (result.has("remainingResponses")) {
                        editor.putString(StaticVariables.REMAINING_RESPONSES, result.getString("remainingResponses"));
                    }
                    if (result.has("upgradePlanUrl")) {
                        editor.putString(StaticVariables.UPGRADEPLANURL, result.getString("upgradePlanUrl"));
                    }

                    if (result.has("purchaseExtraServeysUrl")) {
                        editor.putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, result.getString("purchaseExtraServeysUrl"));
                    }
                    if (result.has("renewUrl")) {
                        editor.putString(StaticVariables.RENEW_URL, result.getString("renewUrl"));
                    }
                    if (result.has("isExpire")) {
                        editor.putString(StaticVariables.ISEXPIRE, result.getString("isExpire"));
                    }
                    if (result.has("isTrial")) {
                        editor.putString(StaticVariables.ISTRIAL, result.getString("isTrial"));
                    }
                    if (result.has("numberOfDaysLeft")) {
                        editor.putString(StaticVariables.NUMBER_OF_DAYSLEFT, result.getString("numberOfDaysLeft"));
                    }
                    // The sync time is stored per company by appending the company ID to the key.
                    editor.putLong("last_synctime_in_millis" + companyID, System.currentTimeMillis());

                    editor.commit();
                    submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
                    // Removes the row matching the three timestamps captured in doInBackground,
                    // then records the formatted sync date for the survey.
                    submitCacheDataBaseHandler.deleteRecord(OnSubmitDateTime, StartTimeFeedBack, StartTimeFeedBackFormFill);
                    submitCacheDataBaseHandler.setLastSyncDateInTableSurveyData(surveyID, getCurrentDateTime());
                    submitCacheDataBaseHandler.close();


                } else if (result.getString("Message").equalsIgnoreCase("Fail") && result.getString("MessageCode").equalsIgnoreCase("This device is deactivated. Please contact your account administrator to activate this device or use another active device.")) {
                    // Only this exact failure text is forwarded to the host. Any other failure is
                    // just logged, and its cached row is kept.
                    onSubmitResponse.onResponse(0, result.getString("MessageCode"), false, result.getString("MessageCode"), true, "Submit", s);
                }
                // Reading MessageCode throws JSONException if the key is absent; the catch below
                // absorbs it.
                Log.i("logo_info_msg", result.getString("MessageCode"));


            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current local time in 12-hour form with an AM/PM marker and English names, so
     * 14:05 becomes "02:05 PM" after the date part.
     */
    private String getCurrentDateTime() {
        String currentDateTime = "";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
        currentDateTime = simpleDateFormat.format(calendar.getTime());
        return currentDateTime;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Looks up the media store "_data" column for the URI. It returns null when the resolver gives
     * no cursor, and the finally block closes the cursor on every other path.
     */
    public String getPath(Uri uri) {
        // retrieve the file path from the media store
        String[] projection = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }


}
