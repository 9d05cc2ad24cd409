/*
 * Submits one cached survey response to the feedback server and reports the result, tagged with a
 * request number, to an OnSubmitResponse listener. The constructor copies plan and account state
 * from PreferenceManager and then runs doInBackground at once. In online mode, doInBackground
 * either builds a local account-expired reply or submits the data. Before submitting, it uploads
 * any locally stored camera images and writes their returned URLs into the form data. Reported
 * outcomes pass through finalResponse, which parses the JSON, updates stored plan values and the
 * sync time on success, deletes cached responses for an invalid form, and calls the listener. The
 * upload callbacks share counters held in one-element arrays, so the last finished upload can
 * trigger the submit.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.os.Environment;
import android.util.Log;

import com.iceteck.silicompressorr.SiliCompressor;
import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles a single submission. The constructor starts the work, so there is no
 * separate execute call.
 */
public class SubmitFinalDataTaskFromService {
    /**
     * Receives each reported outcome, tagged with reqNo and the source label Submit Async.
     */
    private OnSubmitResponse onSubmitResponse;
    /**
     * doInBackground reads SurveyID, Data, Token and CompanyId from this map and rewrites Data
     * after image uploads. The whole map is what gets posted as the submit request.
     */
    private HashMap<String, Object> submitParameterHash;
    /**
     * A new handler is opened in finalResponse for each database write and closed right after, so
     * no handle stays open between calls.
     */
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    /**
     * Used as the suffix of the last-sync-time preference key, so each company keeps its own sync
     * time.
     */
    private String companyId;
    /**
     * Passed back as the first argument of every listener call, so the caller can match replies to
     * requests.
     */
    private int reqNo;
    /**
     * surveyId is set in doInBackground and later used by finalResponse to update or delete the
     * cached survey. The other strings are preference values copied at construction.
     */
    private String surveyId, remainingResponses, numberOfDaysLeft, isExpire, isTrial, check;
    public SubmitFinalDataTaskFromService(int reqNo, OnSubmitResponse onSubmitResponse, HashMap<String, Object> submitParameterHash) {
        this.reqNo = reqNo;
        this.onSubmitResponse = onSubmitResponse;
        this.submitParameterHash = submitParameterHash;
        // Each preference is read in its own try, so one failed read leaves only that field null.
        // A null isExpire or remainingResponses later throws inside doInBackground's try and is
        // reported as a failure.
        try {
            companyId = PreferenceManager.getInstance().getString("Company_Id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remainingResponses = PreferenceManager.getInstance().getString(StaticVariables.REMAINING_RESPONSES, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isExpire = PreferenceManager.getInstance().getString(StaticVariables.ISEXPIRE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isTrial = PreferenceManager.getInstance().getString(StaticVariables.ISTRIAL, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            numberOfDaysLeft = PreferenceManager.getInstance().getString(StaticVariables.NUMBER_OF_DAYSLEFT, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preference values above must be copied before this call. On the expiry,
        // out-of-responses and error paths the listener is called before the constructor returns;
        // the submit paths report from enqueued network callbacks.
        doInBackground();
    }

    /**
     * In online mode, picks one of three outcomes: a locally built expiry reply, a plan-exhausted
     * reply, or a real submit, possibly preceded by image uploads. Any exception inside the try
     * becomes onPostExecute(null, true), which reports a plain failure.
     */
    private void doInBackground() {
        final JSONObject requestJson = new JSONObject();
        System.out.println("fromService" + submitParameterHash.keySet());
        // SurveyID is read before the try, so the map must contain this key. finalResponse needs
        // it to update or delete the cached survey.
        surveyId = submitParameterHash.get("SurveyID").toString();
        try {
            // The stored mode name must match an AppMode constant, or valueOf throws and the outer
            // catch reports a failure. Only online_mode does any work; other modes leave the
            // switch without calling the listener.
            AppMode appMode = AppMode.valueOf(PreferenceManager.getInstance().getString("app_mode", AppMode.online_mode.toString()));
            switch (appMode) {
                case online_mode:
                    // Expiry is checked before remaining responses, so an expired account gets the
                    // expiry message even with responses left. Trial and paid accounts differ only
                    // in the Msg text. Both replies carry isAccountExpire, so finalResponse sends
                    // them to the listener with the expired flag set.
                    if (isExpire.equalsIgnoreCase("1")) {
                        if (isTrial.equalsIgnoreCase("1")) {
                            requestJson.put("Message", "fail");
                            requestJson.put("MessageCode", "Account Expire");
                            requestJson.put("isAccountExpire", true);
                            requestJson.put("Msg", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.trial_expire_msg_when_syncing_from_backgroud_service));
                            requestJson.toString();
                        } else {
                            requestJson.put("Message", "fail");
                            requestJson.put("MessageCode", "Account Expire");
                            requestJson.put("isAccountExpire", true);
                            requestJson.put("Msg", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.non_trial_expire_msg_when_syncing_from_backgroud_service));
                        }
                        // Passing true skips the network, so the local JSON goes straight to
                        // finalResponse.
                        onPostExecute(requestJson.toString(), true);
                    } else if (Integer.parseInt(remainingResponses) <= 0) {
                        requestJson.put("Message", "fail");
                        requestJson.put("MessageCode", "Account Expire");
                        requestJson.put("isAccountExpire", true);
                        requestJson.put("Msg", MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.plan_run_out_of_feedback_msg_when_syncing_from_backgroud_service));
                        onPostExecute(requestJson.toString(), true);
                    } else {
                        // One-element arrays let the upload lambdas change these values, since
                        // captured locals must be effectively final. pendingUploads counts
                        // unconfirmed uploads, and canSubmit is true only when none are pending.
                        // isCameraLeft marks that the scan finished and handed the submit to a
                        // callback, and uploadFailed stops a failure from being reported twice.
                        final boolean[] canSubmit = {true};
                        final boolean[] isCameraLeft = {false};
                        final int[] pendingUploads = {0};
                        final boolean[] uploadFailed = {false};
                        final String data_In_String_Json_Format = submitParameterHash.get("Data").toString();
                        // This is a plain substring test on the raw JSON text, so any occurrence
                        // of camera leads into the parse and scan below, not only a camera field.
                        // Data without it is submitted unchanged.
                        if (data_In_String_Json_Format.contains("camera")) {
                            // Malformed form data is reported as a failure; nothing is submitted
                            try {
                                JSONObject response;
                                JSONArray companyDetails, feedBackFormDetails;
                                int length;
                                response = new JSONObject(data_In_String_Json_Format);
                                companyDetails = response.getJSONArray("CustomerDetails");
                                feedBackFormDetails = response.getJSONArray("FeedbackFormDetails");
                                length = companyDetails.length();
                                // CustomerDetails and FeedbackFormDetails are both scanned. Both
                                // keys must exist, or getJSONArray throws.
                                if (length > 0) {
                                    for (int i = 0; i < companyDetails.length(); i++) {
                                        // The loop keeps a reference to each element. The upload
                                        // callback edits that element in place, so the change
                                        // shows when response is serialized again.
                                        final JSONObject collbration = companyDetails.getJSONObject(i);
                                        // Field names match camera ignoring case, and entries
                                        // whose isLocal is false are left as they are. A camera
                                        // entry without isLocal makes getBoolean throw, which the
                                        // catch below reports as a failure.
                                        if (collbration.getString("FieldName").compareToIgnoreCase("camera") == 0) {
                                            int finalI = i;
                                            if (collbration.getBoolean("isLocal")) {
                                                pendingUploads[0]++;
                                                // The local file is found by its FieldValue name
                                                // inside the public Pictures directory. The
                                                // compressed copy is written to that same directory,
                                                // and that copy is what gets uploaded.
                                                String imagePath = Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_PICTURES).toString() + "/" + collbration.getString("FieldValue");
                                                String compressedImagePath = SiliCompressor.with(MyApplication.getInstance().getApplicationContext()).compress(
                                                        imagePath,
                                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                                        true);
                                                File images = new File(compressedImagePath);
                                                // This is cleared after each image is queued, so the
                                                // check after both loops leaves the submit to the
                                                // callbacks while any upload is outstanding.
                                                canSubmit[0] = false;
                                                // Uploads use the request's Token and CompanyId with
                                                // the SaveCameraCaptureImage name. The callback
                                                // receives the upload reply as a JSON string.
                                                Util.uploadAWSImage(submitParameterHash.get("Token").toString(), "SaveCameraCaptureImage", submitParameterHash.get("CompanyId").toString(),
                                                        images, uploadData -> {
                                                            try {
                                                                JSONObject uploadResponse = new JSONObject(uploadData);
                                                                if (uploadResponse.getString("Message").compareToIgnoreCase("Success") == 0) {
                                                                    // Setting FieldValue to the returned ImageUrl and
                                                                    // clearing isLocal changes the element inside
                                                                    // response. Data built later from
                                                                    // response.toString() therefore carries the remote
                                                                    // URL.
                                                                    collbration.put("FieldValue", uploadResponse.getString("ImageUrl"));
                                                                    Log.d("FieldValueImage", uploadResponse.getString("ImageUrl"));
                                                                    collbration.put("isLocal", false);
                                                                    pendingUploads[0]--;
                                                                    // Example: with two local images, pendingUploads is
                                                                    // 2 after the scan. The first success makes it 1
                                                                    // with canSubmit false, and the second makes it 0
                                                                    // with canSubmit true.
                                                                    canSubmit[0] = pendingUploads[0] == 0;
                                                                    Log.d("Value of I", "" + finalI);
                                                                    // Only the callback that finishes the last pending
                                                                    // upload submits, and only if isCameraLeft is already
                                                                    // set. If the upload reply is not Success, canSubmit
                                                                    // stays false, so nothing is submitted and a failure
                                                                    // is reported once.
                                                                    if (pendingUploads[0] == 0) {
                                                                        if (canSubmit[0] && isCameraLeft[0]) {
                                                                            // Data is rebuilt here because the text written
                                                                            // after the scan may predate the last URL.
                                                                            submitParameterHash.put("Data", response.toString());
                                                                            // This goes through onPostExecuteResponse, which
                                                                            // forwards Fail replies like onPostExecute.
                                                                            onPostExecuteResponse("",submitParameterHash,false);
                                                                        }
                                                                    }
                                                                } else if (!uploadFailed[0]) {
                                                                    uploadFailed[0] = true;
                                                                    finalResponse(null, "");
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                if (!uploadFailed[0]) {
                                                                    uploadFailed[0] = true;
                                                                    finalResponse(null, "");
                                                                }
                                                            }
                                                        });

                                            }
                                        }
                                    }
                                }
                                // Camera fields in FeedbackFormDetails go through the same
                                // compress, upload and replace steps. They share the counters with
                                // the CustomerDetails uploads, so the last upload from either
                                // array can trigger the submit.
                                if (feedBackFormDetails.length() > 0) {
                                    for (int i = 0; i < feedBackFormDetails.length(); i++) {
                                        final JSONObject feedBack = feedBackFormDetails.getJSONObject(i);
                                        if (feedBack.getString("FieldName").compareToIgnoreCase("camera") == 0) {
                                            if (feedBack.getBoolean("isLocal")) {
                                                pendingUploads[0]++;
                                                String imagePath = Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_PICTURES).toString() + "/" + feedBack.getString("FieldValue");
                                                String compressedImagePath = SiliCompressor.with(MyApplication.getInstance().getApplicationContext()).compress(
                                                        imagePath,
                                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                                        true);
                                                File images = new File(compressedImagePath);
                                                canSubmit[0] = false;
                                                Util.uploadAWSImage(submitParameterHash.get("Token").toString(), "SaveCameraCaptureImage", submitParameterHash.get("CompanyId").toString(),
                                                        images, uploadData -> {
                                                            try {
                                                                JSONObject uploadResponse = new JSONObject(uploadData);
                                                                if (uploadResponse.getString("Message").compareToIgnoreCase("Success") == 0) {
                                                                    feedBack.put("FieldValue", uploadResponse.getString("ImageUrl"));
                                                                    feedBack.put("isLocal", false);
                                                                    pendingUploads[0]--;
                                                                    canSubmit[0] = pendingUploads[0] == 0;
                                                                    // As in the CustomerDetails path, only the callback
                                                                    // that finishes the last pending upload submits, once
                                                                    // isCameraLeft is set.
                                                                    if (canSubmit[0] && isCameraLeft[0]) {
                                                                        submitParameterHash.put("Data", response.toString());
                                                                        onPostExecute("",false);
                                                                    }
                                                                } else if (!uploadFailed[0]) {
                                                                    uploadFailed[0] = true;
                                                                    finalResponse(null, "");
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                if (!uploadFailed[0]) {
                                                                    uploadFailed[0] = true;
                                                                    finalResponse(null, "");
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                }
                                // This is written even while uploads are pending. If every
                                // callback has already run, their URLs are already in response and
                                // this text is final.
                                submitParameterHash.put("Data", response.toString());
                                // canSubmit is true here when no local camera image was found, or
                                // when every upload callback has already succeeded. Otherwise the
                                // last successful callback does the submit.
                                if (canSubmit[0])
                                    onPostExecute("",false);
                                else {
                                    // Submission is left to the pending upload callback
                                    isCameraLeft[0] = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure is reported to the listener as a failure for
                                // this reqNo; an upload already started then reports nothing more.
                                uploadFailed[0] = true;
                                finalResponse(null, "");
                                return;
                            }
                        } else {
                            // Data without camera text is sent as given, with no parsing.
                            onPostExecute("",false);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures above, such as a missing key, a bad mode name or a non-numeric count, come
            // here. The null result makes finalResponse report a plain fail.
            onPostExecute(null,true);
        }
    }

    /**
     * With isAccountExpire true, the given JSON is reported locally. Otherwise the current
     * submitParameterHash is posted and the reply parsed, and result is not used.
     */
    private void onPostExecute(String result, boolean isAccountExpire) {
        if(isAccountExpire) {
            finalResponse(result, "");
        }
        else {
            // The map is read when the request is built here, so Data must already hold the final
            // form text before this call.
            DataManager.getInstance().hitFeedSubmitHost(submitParameterHash).enqueue(new NetworkCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody response) {
                    if (response != null) {
                        try {
                            // response.string() reads the whole body. A body that is not JSON, or
                            // has no Message key, lands in the catches and is reported as a plain
                            // failure.
                            JSONObject object = new JSONObject(response.string());
                                if (object.getString("Message").equalsIgnoreCase("Success")) {
                                    finalResponse(object.toString(), "");
                                } else if (object.getString("Message").equalsIgnoreCase("Fail")) {
                                    // Fail replies are forwarded: finalResponse tells device
                                    // deactivation and the invalid form (its cached responses
                                    // deleted) from other failures, whose MessageCode it passes on.
                                    finalResponse(object.toString(), "");
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finalResponse(null, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalResponse(null, "");
                        }
                    }
                }

                @Override
                public void onFailure(FailureResponse failureResponse) {
                    // The text from getResponseNotReceived becomes the message argument, which
                    // finalResponse passes on as the last listener argument.
                    finalResponse(null, failureResponse.getResponseNotReceived());
                }

                @Override
                public void onError(Throwable e) {
                    // Errors pass no text to the listener.
                    finalResponse(null, "");
                }
            });
        }
    }

    /**
     * Works like onPostExecute, but posts the map given as the parameter, which hides the field.
     * The CustomerDetails upload callback passes the field itself, so both methods send the same
     * map.
     */
    private void onPostExecuteResponse(String result,HashMap<String,Object> submitParameterHash,boolean isAccountExpire) {
        if(isAccountExpire) {
            finalResponse(result, "");
        }
        else {
            DataManager.getInstance().hitFeedSubmitHost(submitParameterHash).enqueue(new NetworkCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody response) {
                    if (response != null) {
                        try {
                            JSONObject object = new JSONObject(response.string());
                            if (object.getString("Message").equalsIgnoreCase("Success")) {
                                finalResponse(object.toString(), "");
                            } else if (object.getString("Message").equalsIgnoreCase("Fail")) {
                                finalResponse(object.toString(), "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finalResponse(null, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            finalResponse(null, "");
                        }
                    }
                }

                @Override
                public void onFailure(FailureResponse failureResponse) {
                    finalResponse(null, failureResponse.getResponseNotReceived());
                }

                @Override
                public void onError(Throwable e) {
                    finalResponse(null, "");
                }
            });
        }
    }

    /**
     * Each listener call here uses the label Submit Async and passes message through as the last
     * argument. A Success reply updates stored plan values, the sync time and the survey's sync
     * date before the listener is notified. Other replies are sorted by MessageCode or by the
     * local isAccountExpire flag.
     */
    private void finalResponse(String result, String message) {
        try {
            System.out.println("result" + result);
            if (result != null && result != "") {
                JSONObject resultObject = new JSONObject(result);
                Log.d("syncingcalls", " SubmitFinalDataTaskFromService  " + reqNo + resultObject);
                if (resultObject.getString("Message").equalsIgnoreCase("Success")) {
                    // Only keys present in the reply overwrite stored values, so a partial reply
                    // keeps the older values for the rest. The next instance reads
                    // remainingResponses, isExpire and isTrial from these stored values.
                    if (resultObject.has("remainingResponses")) {
                        PreferenceManager.getInstance().putString(StaticVariables.REMAINING_RESPONSES, resultObject.getString("remainingResponses"));
                    }
                    if (resultObject.has("upgradePlanUrl")) {
                        PreferenceManager.getInstance().putString(StaticVariables.UPGRADEPLANURL, resultObject.getString("upgradePlanUrl"));
                    }
                    if (resultObject.has("purchaseExtraServeysUrl")) {
                        PreferenceManager.getInstance().putString(StaticVariables.PURCHASEEXTRA_SERVEYSURL, resultObject.getString("purchaseExtraServeysUrl"));
                    }
                    if (resultObject.has("renewUrl")) {
                        PreferenceManager.getInstance().putString(StaticVariables.RENEW_URL, resultObject.getString("renewUrl"));
                    }
                    if (resultObject.has("isExpire")) {
                        PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, resultObject.getString("isExpire"));
                    }
                    if (resultObject.has("NextRenewalOn")) {
                        PreferenceManager.getInstance().putString(StaticVariables.NEXTRENEWAL, resultObject.getString("NextRenewalOn"));
                    }
                    if (resultObject.has("isTrial")) {
                        PreferenceManager.getInstance().putString(StaticVariables.ISTRIAL, resultObject.getString("isTrial"));
                    }
                    if (resultObject.has("numberOfDaysLeft")) {
                        PreferenceManager.getInstance().putString(StaticVariables.NUMBER_OF_DAYSLEFT, resultObject.getString("numberOfDaysLeft"));
                    }

                    // The sync time is stored per company in milliseconds. The survey's row gets a
                    // readable timestamp from getCurrentDateTime.
                    PreferenceManager.getInstance().putLong("last_synctime_in_millis" + companyId, System.currentTimeMillis());
                    submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
                    submitCacheDataBaseHandler.setLastSyncDateInTableSurveyData(surveyId, getCurrentDateTime());
                    submitCacheDataBaseHandler.close();
                    // The reply's own Message text is passed on, and the other flags stay false.
                    onSubmitResponse.onResponse(reqNo, resultObject.getString("Message"), false, "", false, "Submit Async", message);
                } else {
                    // The deactivation text must match in full, ignoring case. It is the only case
                    // that sets the fifth listener argument to true.
                    if (resultObject.has("MessageCode") && resultObject.getString("MessageCode").equalsIgnoreCase("This device is deactivated. Please contact your account administrator to activate this device or use another active device.")) {
                        onSubmitResponse.onResponse(reqNo, "fail", false, resultObject.getString("MessageCode"), true, "Submit Async", message);
                    } else if (resultObject.has("MessageCode") && resultObject.getString("MessageCode").equalsIgnoreCase("Feedback Form is not valid")) {
                        Log.d("MessageCode", "Feedback Form is not valid");
                        // The listener is told first; then every cached response for surveyId is
                        // deleted, so the cache no longer holds responses for this survey.
                        onSubmitResponse.onResponse(reqNo, "fail", false, resultObject.getString("MessageCode"), false, "Submit Async", message);
                        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
                        submitCacheDataBaseHandler.deleteSurveyResponse(surveyId);
                        submitCacheDataBaseHandler.close();
                    } else if (resultObject.has("isAccountExpire")) {
                        onSubmitResponse.onResponse(reqNo, "fail", true, resultObject.getString("Msg"), false, "Submit Async", message);
                    } else {
                        // Other server MessageCodes (e.g. the account migration texts) go to the
                        // listener as the response.
                        onSubmitResponse.onResponse(reqNo, "fail", false, resultObject.optString("MessageCode"), false, "Submit Async", message);
                    }
                }
            } else {
                // A null or empty result, as sent by the catch paths and network failures, gives a
                // fail with no response text.
                onSubmitResponse.onResponse(reqNo, "fail", false, "", false, "Submit Async", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onSubmitResponse.onResponse(reqNo, "fail", false, "", false, "Submit Async", message);
        } catch (Exception e) {
            e.printStackTrace();
            onSubmitResponse.onResponse(reqNo, "fail", false, "", false, "Submit Async", message);
        }
    }

    /**
     * Formats the current local time with a 12-hour clock and an English AM/PM marker. For
     * example, 14:05 is written as 02:05 PM after the date part.
     */
    private String getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
        return simpleDateFormat.format(calendar.getTime());
    }
}
