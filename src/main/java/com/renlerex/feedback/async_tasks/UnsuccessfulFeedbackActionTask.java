/*
 * Sends one record of an unsuccessful feedback action to the server, or caches it in the local
 * database when it cannot be sent. callTask builds a parameter map from its arguments, device
 * identifiers and stored preferences. It then picks a path by the stored app mode: offline mode or
 * an expired account caches the map at once, while online mode posts it through DataManager.
 * Network outcomes arrive on callbacks that cache the map on any failure and pass a reply to
 * onPostExecute, which hands it to the context as an OnSubmitResponse tagged with the caller's
 * reqNo.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.data.FailureResponse;
import com.renlerex.feedback.data.UnsuccessFulApiData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.enums.AppMode;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.retrofit_api.DataManager;
import com.renlerex.feedback.retrofit_api.NetworkCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsuccessfulFeedbackActionTask {

    /**
     * Kept from the constructor; onPostExecute casts this one, not the callTask argument, to
     * OnSubmitResponse.
     */
    private Context context;
    private OnExceptionListener onExceptionListener;
    /**
     * Every callTask sets this to true, which steers onPostExecute to its OnSubmitResponse branch.
     */
    private boolean isFromSyncService = false;
    /**
     * Request number handed back unchanged in onResponse so the caller can match the reply; it is
     * -1 until callTask runs.
     */
    private int reqNo = -1;
    /**
     * Static, so the values read by the latest callTask are shared by all instances of this class.
     */
    private static String remainingResponses;
    private static String isExpire;
    private static String isTrial;
    private static String numberOfDaysLeft;
    /**
     * Holds the map of a request sent online, and is set to null once a reply is handled or the
     * record is cached.
     */
    private HashMap<String, String> param;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

    /**
     * The context must implement OnExceptionListener, or this cast throws ClassCastException;
     * replies from callTask also need it to implement OnSubmitResponse.
     */
    public UnsuccessfulFeedbackActionTask(Context context){
        this.context = context;
        onExceptionListener = (OnExceptionListener) context;
    }
    /**
     * Each preference read below is wrapped on its own, so a failed read leaves that static field
     * with its previous value while the others still load.
     */
    public void callTask(Context context, String serverId, String Token, String branchId, String starttime, String starttimeFeedbackFormFill,
                         String actionporformed, int reqNo,String feedbackFormId) throws Exception {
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
        final HashMap<String, String> paramentrsHash = new HashMap<>();
        paramentrsHash.put("Keyword", "UnsuccessfulFeedback");
        paramentrsHash.put("Token", Token);
        paramentrsHash.put("BranchId", branchId);
        paramentrsHash.put("ServerId", serverId);
        paramentrsHash.put("ActionPerformed", actionporformed);
        paramentrsHash.put("StartTimeFeedBack", starttime);
        // When ANDROID_ID is null, getDeviceId returns a single space, which trim turns into an
        // empty string.
        paramentrsHash.put("UniqueDeviceId", Build.SERIAL.trim());
        paramentrsHash.put("UniqueId", getDeviceId(context).trim());
        paramentrsHash.put("FeedbackFormId", feedbackFormId);
        // A missing login user id or company id goes in as a null value; DevicetblId falls back to
        // the text "not available".
        paramentrsHash.put("LoginUserId", PreferenceManager.getInstance().getString("LoginUser_Id", null));
        try {
            paramentrsHash.put("CompanyId", PreferenceManager.getInstance().getString("Company_Id", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramentrsHash.put("DevicetblId", PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        paramentrsHash.put("StartTimeFeedBackFormFill", starttimeFeedbackFormFill);
        isFromSyncService = true;
        this.reqNo = reqNo;
        JSONObject jsonObject = new JSONObject();
        AppMode appMode = AppMode.offline_mode;
        try {

            // A missing app_mode preference defaults to online mode. A stored string that is not
            // an AppMode constant makes valueOf throw, so the mode stays offline_mode and the
            // record is only cached.
            appMode = AppMode.valueOf(PreferenceManager.getInstance().getString("app_mode", AppMode.online_mode.toString()));
            jsonObject.put("Message", "Success");
            jsonObject.put("MessageCode", "UnsuccessFul data Saved In DataBase");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built once before the switch, so every failing callback reports the same local reply.
        final String response = jsonObject.toString();

        switch (appMode) {
            case offline_mode:
                // Offline mode caches the record and reports nothing back to the caller.
                saveData(paramentrsHash);

                param = null;

                break;
            case online_mode:
                // An isExpire of "1", in any letter case, skips the network and caches the record;
                // no reply is reported.
                if (isExpire.equalsIgnoreCase("1")) {
                    saveData(paramentrsHash);
                    param = null;
                } else {
                    try {
                        // enqueue returns at once and the outcome is settled later on a callback,
                        // so param is set to the map in flight right after this call.
                        DataManager.getInstance().hitApiServerHost(paramentrsHash).enqueue(new NetworkCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody body) {
                                // A null body ends the call with nothing cached and nothing
                                // reported.
                                if (body != null) {
                                    try {
                                        String responses = body.string();
                                        JSONObject jsonObject1 = new JSONObject(responses);
                                        // "Success" forwards the server reply. "Fail" caches the
                                        // data, then reports the local reply, whose Message is
                                        // "Success". Any other Message reports nothing.
                                        if (jsonObject1.getString("Message").equalsIgnoreCase("Success")) {

                                            onPostExecute(jsonObject1.toString());
                                        } else if (jsonObject1.getString("Message").equalsIgnoreCase("Fail")) {
                                            saveData(paramentrsHash);
                                            onPostExecute(response);
                                        }
                                    } catch (JSONException e) {
                                        // A reply that is not JSON, or that lacks Message, makes
                                        // getString throw; the record is cached and the local
                                        // reply is reported.
                                        saveData(paramentrsHash);
                                        onPostExecute(response);
                                    } catch (Exception e) {
                                        saveData(paramentrsHash);
                                        onPostExecute(response);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(FailureResponse failureResponse) {
                                // A failure reply and a transport error are handled alike: the
                                // record is cached for a later sync and the local reply is
                                // reported.
                                saveData(paramentrsHash);
                                onPostExecute(response);
                            }

                            @Override
                            public void onError(Throwable t) {
                                saveData(paramentrsHash);
                                onPostExecute(response);
                            }
                        });
                        param = paramentrsHash;
                    } catch (Exception e) {

                        // A throw while building or enqueuing the call is handled like a network
                        // failure.
                        saveData(paramentrsHash);
                        e.printStackTrace();
                        onPostExecute(response);
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Turns a JSON reply into a notification. For a sync call it passes the reply's Message to the
     * context's onResponse along with reqNo; if result cannot be parsed or lacks Message, the text
     * "Exception_In_Response" is sent instead. The other branch logs MessageCode and, for "Fail",
     * caches param, while any exception there goes to onExceptionListener.
     */
    private void onPostExecute(String result) {

        if (!isFromSyncService) {
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Message").equalsIgnoreCase("Success")) {
                        Log.i("logo_info_msg", jsonObject.getString("MessageCode"));
                        param = null;
                    } else if (jsonObject.getString("Message").equalsIgnoreCase("Fail")) {
                        saveData(param);
                        param = null;
                        Log.i("logo_info_msg", jsonObject.getString("MessageCode"));
                    }

                } catch (JSONException e) {
                    param = null;
                    onExceptionListener.onException(e);
                }catch (Exception e) {
                    param = null;
                    onExceptionListener.onException(e);
                }
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                ((OnSubmitResponse) context).onResponse(reqNo, jsonObject.getString("Message"), false,
                        "", false,
                        "Unsucsess", "");
            } catch (JSONException e) {
                ((OnSubmitResponse) context).onResponse(reqNo, "Exception_In_Response", false,
                        "", false,
                        "Unsucsess", "");
            }

        }

    }

    /**
     * Passes one record to addUnsuccessFultData through a new SubmitCacheDataBaseHandler. It maps
     * the keys put by callTask into the fields of UnsuccessFulApiData, with its boolean argument
     * set to false. param must not be null.
     */
    public void saveData(HashMap<String, String> param) {
        // Only the keys are printed so the token does not reach the log
        System.out.println("param" + (param == null ? null : param.keySet()));
        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(MyApplication.getInstance().getApplicationContext());
        UnsuccessFulApiData unsuccessFulApiData = new UnsuccessFulApiData(
                param.get("Token"), param.get("BranchId"), param.get("ServerId"),
                param.get("ActionPerformed"), param.get("StartTimeFeedBack"), param.get("StartTimeFeedBackFormFill"),
                param.get("UniqueDeviceId"), param.get("CompanyId"), param.get("BrandId"), false,param.get("FeedbackFormId"));
        submitCacheDataBaseHandler.addUnsuccessFultData(unsuccessFulApiData);
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or a single space when it is null, so the trim in
     * callTask never meets null.
     */
    private static String getDeviceId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id != null)
            return android_id;
        else
            return " ";
    }
}
