/*
 * Builds one plain-text report for a list of submitted survey records off the main thread, then
 * hands it to a listener on the main thread. doInBackground walks the list in order and writes
 * each record as "key = value" lines. Each record starts with a survey name looked up by id
 * through the cache database, then the record's own fields, then device, app and network details,
 * with a dashed separator between records. onPostExecute passes the finished StringBuilder to
 * OnShareSurveyListener. Further methods read battery, charger, version, network and stored IP
 * values from the context and preferences.
 */
package com.renlerex.feedback.async_tasks;

import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renlerex.feedback.R;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.submit_data.SubmitData;

import java.util.List;

public class ShareSurveyTask extends AsyncTask<StringBuilder, Void, StringBuilder> {

    private final Context context;
    private final List<SubmitData> dataArrayList;
    private final OnShareSurveyListener onShareSurveyListener;
    /**
     * Created once in the constructor and queried on the background thread for each record's
     * survey name.
     */
    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;

    public ShareSurveyTask(Context context, List<SubmitData> dataArrayList,
                           OnShareSurveyListener onShareSurveyListener) {
        this.context = context;
        this.dataArrayList = dataArrayList;
        this.onShareSurveyListener = onShareSurveyListener;

        this.submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected StringBuilder doInBackground(StringBuilder... voids) {
        // A single buffer holds every record, so the result is one text. An empty list returns an
        // empty builder, and the listener is still called with it.
        StringBuilder data = new StringBuilder();

        for (int j = 0; j < dataArrayList.size(); j++) {
            String surveyName;
            // Records with a null or empty survey id get a blank name and skip the database
            // lookup.
            if (!TextUtils.isEmpty(dataArrayList.get(j).getSurveyID())) {
                surveyName = submitCacheDataBaseHandler.getSurveyData(dataArrayList.get(j).getSurveyID()).getSurveyName();
            } else
                surveyName = "";


            data.append("Survey Name  = ").append(surveyName).append("\n").append("\n");

            SubmitData d = dataArrayList.get(j);

            data.append("Data = ").append(d.getData()).append("\n");

            data.append("Keyword = FeedbackSubmit").append("\n");

            data.append("Token = ").append(d.getToken()).append("\n");

            data.append("BranchId = ").append(d.getBranchId()).append("\n");

            data.append("BrandId = ").append(d.getBrandId()).append("\n");

            data.append("CompanyId = ").append(d.getCompanyId()).append("\n");

            data.append("LoginUserId = ").append(d.getLoginUserId()).append("\n");

            data.append("MaxWeightValue = ").append(d.getMaxWeightValue()).append("\n");

            data.append("UniqueDeviceId = ").append(d.getUniqueDeviceId()).append("\n");

            data.append("timeZone = ").append(d.getTimeZone()).append("\n");

            data.append("SurveyID = ").append(d.getSurveyID()).append("\n");

            data.append("OnSubmitDateTime = ").append(d.getOnSubmitDateTime()).append("\n");

            data.append("StartTimeFeedBack = ").append(d.getStartTimeFeedBack()).append("\n");

            data.append("StartTimeFeedBackFormFill = ").append(d.getStartTimeFeedBackFormFill()).append("\n");


            // getDeviceId returns " " when no id is available, and trim turns that into an empty
            // string, so the line then reads "UniqueID = " with nothing after it.
            data.append("UniqueID = ").append(getDeviceId(context).toString().trim()).append("\n");

            try {
                // Any exception while reading the preference falls back to "not available", so the
                // rest of the record is still written.
                data.append("DevicetblId = ").append(PreferenceManager.getInstance().getString("DevicetblId", "not available")).append("\n");
            } catch (Exception e) {
                e.printStackTrace();
                data.append("DevicetblId = not available").append("\n");
            }


            data.append("BatteryLevel = ").append(Util.batteryLevel()).append("\n");

            data.append("IsChargerPluggedIn = ").append(Util.IsChargerPluggedIn()).append("\n");

            data.append("SyncType = Manual").append("\n");

            data.append("DeviceName = ").append(Build.MODEL.trim()).append("\n");

            data.append("DeviceSerialNumber = ").append(UtilityFunctions.getDeviceSerial()).append("\n");

            data.append("DeviceIMEI = ").append(UtilityFunctions.getDeviceEMIE()).append("\n");

            data.append("DeviceOSVersion = ").append(Build.VERSION.RELEASE.trim()).append("\n");

            data.append("DeviceModel = ").append(Build.MODEL.trim()).append("\n");

            data.append("DeviceBrand = ").append(Build.BRAND.trim()).append("\n");

            data.append("Latitude = 0.0").append("\n");

            data.append("Longitude = 0.0").append("\n");

            data.append("LocationOfDevice = ").append("\n");

            data.append("AppVersion = ").append(Util.getAppVersionName().trim()).append("\n");

            data.append("AppVersionCode = ").append(Util.getAppVersionCode().trim()).append("\n");

            data.append("DeviceType = Android").append("\n");

            data.append("NetworkType = ").append(Util.get_network()).append("\n");

            data.append("IpAddress = ").append(Util.getLocalIpAddress()).append("\n");

            data.append("DevicePlatform = Android").append("\n");

            // If the screen_type resource equals "Android", the record is labelled Mobile; any
            // other value labels it Tablet.
            if (context.getResources().getString(R.string.screen_type).equals("Android"))
                data.append("Devicecategory = Mobile").append("\n");
            else
                data.append("Devicecategory = Tablet").append("\n");

            // String concatenation turns a null response or count into the text "null" instead of
            // throwing.
            data.append("RequestResponse = " + d.getRequestResponse()).append("\n");

            data.append("Retry count = " + d.getRetryCount()).append("\n");

            data.append("Device Resolution = ").append(UtilityFunctions.getDeviceResolution(context)).append("\n");

            // Separator between entries, not after the last one
            if(!TextUtils.isEmpty(data)){
                // With three records, separators follow records 0 and 1 only, so the text never
                // ends with a dashed line.
                if(j!=(dataArrayList.size()-1)) {
                    data.append("\n").append("\n").append("\n");
                    data.append("--------------------------------------------------------------------");
                    data.append("\n").append("\n");
                }
            }
        }

        return data;
    }

    @Override
    protected void onPostExecute(StringBuilder data) {
        super.onPostExecute(data);

        // Runs on the main thread after doInBackground returns, so the listener may update views
        // with the text.
        onShareSurveyListener.shareSurvey(data);
    }

    public String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns a single space rather than null when ANDROID_ID is unavailable.
        return deviceId != null ? deviceId : " ";
    }

    public static String batteryLevel(Context context) {
        // Passing a null receiver just returns the last sticky battery broadcast; no receiver is
        // registered.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the level to a percentage with integer division: level 37 on a scale of 40 gives
        // 3700 / 40 = 92.5, truncated to 92.
        level = (level * 100) / scale;
        System.out.println("battery " + level);
        return String.valueOf(level);
    }

    public static String IsChargerPluggedIn(Context context) {

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean isPlugged;
        // Wireless charging counts only on releases newer than JELLY_BEAN; older ones check AC and
        // USB alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            isPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        } else {
            isPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
        }

        // Returns "1" or "0" rather than a boolean, so the value can be written straight into
        // text.
        if (isPlugged) {
            return "1";
        } else {
            return "0";
        }

    }

    @NonNull
    public String getAppVersionName() {
        String versionName = "";
        try {
            // If the package lookup fails, the empty string set above is returned.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @NonNull
    public String getAppVersionCode() {
        String appVersionCode = "";
        int appVersionCodeById = 0;

        try {

            appVersionCodeById = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A failed lookup leaves the code at 0, so the result is then "0".
        appVersionCode = Integer.toString(appVersionCodeById);

        return appVersionCode;
    }

    public String get_network() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();

        // Returns "WIFI" for Wi-Fi and the mobile subtype name for cellular. No active network, or
        // any other network type, gives "UNKNOWN".
        if (mWifi != null && mWifi.isConnectedOrConnecting()) {
            if (mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (mWifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                ConnectivityManager ConnectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
                // Reads the active network a second time and returns its subtype name, such as
                // "LTE".
                return networkInfo.getSubtypeName();
            }
        }
        return "UNKNOWN";
    }

    public String getLocalIpAddress() {
        try {
            // Returns the address stored in preferences under StaticVariables.IP_ADDRESS, or an
            // empty string when it is missing or the read throws.
            return PreferenceManager.getInstance().getString(StaticVariables.IP_ADDRESS, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Callback that receives the finished report text from onPostExecute.
     */
    public interface OnShareSurveyListener {
        void shareSurvey(StringBuilder data);
    }


}
