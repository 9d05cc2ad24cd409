/*
 * Sends device information to the API server and stores the settings it returns. doInBackground
 * first deletes cached device-log rows that lack a session id, then posts the first parameter map
 * with Util.postMethodWay. Network errors are reported through the context and yield null, which
 * onPostExecute ignores. A non-null reply is parsed as JSON: "Success" saves the device table id
 * and three polling intervals to shared preferences before calling the success listener, and
 * "Fail" reports the reply's MessageCode.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.renlerex.feedback.R;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.ProgressHUD;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSuccessListner;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class SendDeviceInfoTask extends AsyncTask<HashMap<String,String>, Void, String>{

    private Context context;
    private OnSuccessListner onSuccesslistner;
    private OnExceptionListener onExceptionListener;
    private String has_brand;
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    boolean isChangeBrandBranch;
    ProgressHUD progresshud;
    String surveyName;
    String surveyId;


    /**
     * The Activity is cast to both listener interfaces here, so it must implement both or
     * construction throws ClassCastException.
     */
    public SendDeviceInfoTask(Activity context,
                              ProgressHUD progresshud, boolean isChangeBrandBranch) {
        this.context = context;
        this.onSuccesslistner = (OnSuccessListner) context;
        this.onExceptionListener = (OnExceptionListener) context;
        this.isChangeBrandBranch =isChangeBrandBranch;
        this.progresshud=progresshud;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The HUD must be non-null because it is dereferenced unconditionally.
        progresshud.setMessage(context.getResources().getString(R.string.Updating_Device_Info));
    }

    @Override
    protected String doInBackground(HashMap<String, String>... params) {

        // The handler is opened, used for the one deletion and closed before the network call.
        submitCacheDataBaseHandler=new SubmitCacheDataBaseHandler(context);
        submitCacheDataBaseHandler.deleteRecordsWithNoSessionIdInDeviceLogData();
        submitCacheDataBaseHandler.close();

        System.out.println("SendDeviceInfo"+params[0].keySet());
        String result = null;
        try {

        // Only params[0] is sent; any further maps passed to execute are ignored.
        result = Util.postMethodWay(StaticVariables.APISERVERHOST,params[0],(OnExceptionListener)context);
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
            // Unknown-host and connect failures both map to the same connectivity message.
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
            return null;
        }
        catch (ConnectException e){
            e.printStackTrace();
            onExceptionListener.onException(new Exception("You seem to be connected to a network, but there is no or low internet connectivity."));
            return null;

        }

        catch (Exception e) {
            e.printStackTrace();
            onExceptionListener.onException(e);
            // Returning null after reporting makes onPostExecute skip parsing, so the error is not
            // reported twice.
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        JSONObject jsonObject;
        try {

            // Runs on the UI thread, so listener callbacks and preference writes happen there.
            System.out.println("result"+result);
            if(result!=null) {
                jsonObject = new JSONObject(result);
                System.out.println("Result : " +result);
                // A reply without "Message" throws JSONException, which is reported as a wrong
                // response.
                if(jsonObject.getString("Message").equalsIgnoreCase("Success"))
                {
                    SharedPreferences.Editor editor=Util.getSharedEditor(context);
                    // Stores "not available" when the id is missing, so the key is always written
                    // on success.
                    if(jsonObject.has("DevicetblId"))
                        editor.putString("DevicetblId", jsonObject.getString("DevicetblId"));
                    else
                        editor.putString("DevicetblId", "not available");

                        // Each interval keeps the server's string value when present and otherwise
                        // falls back to 60, 900 or 600, stored as strings.
                        if(jsonObject.has("AppSettings")){
                            JSONObject object = jsonObject.getJSONObject("AppSettings");
                            if(object.has("UpTimeApiInterval"))
                                editor.putString(StaticVariables.UPTIME_API_INTERVAL, object.getString("UpTimeApiInterval"));
                            else
                                editor.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
                            if(object.has("InternetStatusApiInterval"))
                                editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, object.getString("InternetStatusApiInterval"));
                            else
                                editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
                            if(object.has("SyncApiInterval"))
                                editor.putString(StaticVariables.SYNC_API_INTERVAL, object.getString("SyncApiInterval"));
                            else
                                editor.putString(StaticVariables.SYNC_API_INTERVAL, "600");
                        }
                        else{
                            editor.putString(StaticVariables.UPTIME_API_INTERVAL, "60");
                            editor.putString(StaticVariables.INTERNET_STATUS_API_INTERVAL, "900");
                            editor.putString(StaticVariables.SYNC_API_INTERVAL, "600");
                        }
                        // commit writes synchronously, so the values are saved before the success
                        // listener runs.
                        editor.commit();

                    onSuccesslistner.onSendDeviceInfoTaskSuccess();
                }
                else if(jsonObject.getString("Message").equalsIgnoreCase("Fail"))
                {
                    // Messages other than "Success" and "Fail" fall through without calling either
                    // listener.
                    onExceptionListener.onException(new Exception( jsonObject.getString("MessageCode")));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            onExceptionListener.onException(new Exception("Getting wrong response."));
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any other runtime failure while handling the reply is reported with a fixed
            // connectivity message rather than the original exception.
            onExceptionListener.onException(new Exception("Probably device is not connected to internet."));
        }

    }
}
