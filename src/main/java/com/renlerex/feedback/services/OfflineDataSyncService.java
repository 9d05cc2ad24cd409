/*
 * Uploads cached feedback submissions from the local submit database to the server one entry at a
 * time, running as a foreground service from Android O on. onCreate reads the cached list once.
 * onStartCommand starts a chain at index 0 unless one is already running. Each server reply
 * arrives in onResponse, which deletes the entry on success or rewrites it with a higher retry
 * count on failure, then calls request for the next index. The chain ends after the last index, on
 * device deactivation, on account expiry or on certain reply texts; onDestroy then broadcasts the
 * outcome flags and stores the last sync time.
 */
package com.renlerex.feedback.services;

import Utils.StaticVariables;
import Utils.Util;
import Utils.UtilityFunctions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.R;
import com.renlerex.feedback.async_tasks.SubmitFinalDataTaskFromService;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.interfaces.OnExceptionListener;
import com.renlerex.feedback.interfaces.OnSubmitResponse;
import com.renlerex.feedback.submit_data.SubmitData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class OfflineDataSyncService extends Service implements OnExceptionListener, OnSubmitResponse {

    private SubmitCacheDataBaseHandler submitCacheDataBaseHandler;
    /**
     * Snapshot of the cached rows taken in onCreate; the counters passed to request and onResponse
     * index into it, and rows deleted from the database stay in it, so its size is fixed for the
     * whole run.
     */
    private List<SubmitData> submitList;
    private Timer timerRewards;
    /**
     * requestNo holds the next index that onResponse asks for and appears in its log line; count
     * is reset to 0 at every stop.
     */
    private int count = 0, requestNo = 0;
    private boolean stopSelf = false;
    /**
     * Set when a chain starts and never cleared, so repeated start commands on the same instance
     * cannot begin a second chain at index 0.
     */
    private boolean isSyncRunning = false;
    /**
     * Rows deleted after success in this run; request subtracts it from the list index to find the
     * same entry in a fresh database read, because deleted rows drop out of that read but stay in
     * submitList.
     */
    private int deletedCount = 0;
    /**
     * Used as the suffix of the last-sync-millis preference key; if the preference read throws it
     * stays null, and the key then ends in "null".
     */
    private String companyID;
    private String start_service_id;
    /**
     * True until onCreate finishes and true again after onDestroy; every recursive call to request
     * checks it, so a destroyed service sends no further uploads.
     */
    boolean isOnDestroyCalled = true;
    /**
     * isAccountExpire, Msg, migrationMessage and isDeviceDeactivated are filled from failure
     * replies and are read only when onDestroy builds the stop broadcast.
     */
    boolean isAccountExpire = false;
    String Msg = "";
    private boolean isTimeDelay;
    private boolean isManualSync;
    private boolean showLoader;
    private String migrationMessage = "";
    boolean isDeviceDeactivated = false;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            companyID = PreferenceManager.getInstance().getString("Company_Id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        submitCacheDataBaseHandler = new SubmitCacheDataBaseHandler(this);
        // The table is read only once here; later changes reach the service only through the
        // re-read inside request.
        submitList = submitCacheDataBaseHandler.getAllData();

        Log.d("SubmitListDATA:", "" + submitList);

        // With nothing cached the service asks to stop at once; onStartCommand repeats the same
        // check for the start command that follows.
        if (submitList.size() == 0) {
            stopSelf();
            isTimeDelay = false;

            count = 0;
        }
        isOnDestroyCalled = false;

        try {
            // From Android O the service creates its channel and calls startForeground so that it
            // can run in the foreground; the notification has an empty title and text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "my_channel_01";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Data Sync",
                        NotificationManager.IMPORTANCE_DEFAULT);

                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("")
                        .setContentText("")
                        .build();

                // Notification id 1 identifies this foreground notification.
                startForeground(1, notification);
            }
        } catch (Exception e) {
            Log.d("Exception", e.getLocalizedMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onException(Exception e, String key, boolean reload) {

    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onException(Exception e, String key) {

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        System.out.println("service started");

        // Kept only so that onDestroy can return it in the stop broadcast, where null is sent as
        // an empty string.
        start_service_id = intent.getStringExtra(StaticVariables.START_SERVICE_ID);

        // isManualSync keeps its earlier value when the extra is absent, while showLoader falls
        // back to false on any start that lacks the extra.
        if (intent.hasExtra(StaticVariables.IS_MANUAL_SYNC)) {
            isManualSync = intent.getBooleanExtra(StaticVariables.IS_MANUAL_SYNC, false);
        }
        showLoader = intent.getBooleanExtra(StaticVariables.SHOW_LOADER_ON_SERVICE, false);
        System.out.println("start_service_id" + start_service_id);
        if (submitList.size() != 0) {
            // A start that arrives while a chain runs only updates the extras above; the running
            // chain continues from where it is.
            if (!isOnDestroyCalled && !isSyncRunning) {
                isSyncRunning = true;
                request(0);
            }
        } else {
            stopSelf();
            isTimeDelay = false;
            count = 0;
        }

        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    /**
     * Builds the post parameters for the entry at counter and passes them to
     * SubmitFinalDataTaskFromService, whose reply comes back through onResponse with the same
     * counter. Entries over the retry limit are skipped by calling request directly for counter +
     * 1, so a run of such entries adds one recursion level per entry.
     */
    private void request(int counter) {

        if (submitList.size() == 0) {
            stopSelf();
            isTimeDelay = false;
            count = 0;
        }
        SubmitData submitData = submitList.get(counter);

        // Reset the retry count of stored entries once their age reaches the threshold

        if (submitData.getTimestamp() != 0) {
            String difference = Util.calculateDifferenceOfTwoDates(submitData.getTimestamp(), getApplicationContext());

            try {

                // When the age returned by Util is at least 1, the entry is written back with
                // retry count "0" and the current time, then re-read, so the limit below no longer
                // skips it. A difference that does not parse falls to the catch and leaves the
                // entry unchanged.
                if (!TextUtils.isEmpty(difference) && Integer.parseInt(difference) >= 1) {

                    SubmitCacheDataBaseHandler db = submitCacheDataBaseHandler;

                    if (db != null) {
                        db.addSubmitData(submitData, true, "0", String.valueOf(System.currentTimeMillis()), submitData.getRequestResponse());
                        // Example: at counter 4 with 3 earlier entries already deleted, the same
                        // entry is at index 1 of the fresh read.
                        submitData = db.getAllData().get(counter - deletedCount);
                        submitList.set(counter, submitData);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("timeDifference", difference);
        }

        HashMap<String, Object> postParamsManual = new HashMap<String, Object>();
        postParamsManual.put("Data", submitData.getData());
        postParamsManual.put("Keyword", "FeedbackSubmit");
        postParamsManual.put("Token", submitData.getToken());
        postParamsManual.put("BranchId", submitData.getBranchId());
        postParamsManual.put("BrandId", submitData.getBrandId());
        postParamsManual.put("CompanyId", submitData.getCompanyId());

        postParamsManual.put("LoginUserId", submitData.getLoginUserId());
        postParamsManual.put("MaxWeightValue", submitData.getMaxWeightValue());
        postParamsManual.put("UniqueDeviceId", submitData.getUniqueDeviceId());
        postParamsManual.put("timeZone", submitData.getTimeZone());

        Log.d("RequestR", submitData.getRequestResponse() + "");
        Log.d("retryCount", submitData.getRetryCount() + "");

        // Together with the limit check below, only a retry count of exactly 5 is both sent and
        // reported: 4 is sent without RetryCount, 5 is sent with it, and 6 is skipped.
        if (submitData.getRetryCount() >= 5) {
            postParamsManual.put("RetryCount", submitData.getRetryCount());
        }

        postParamsManual.put("SurveyID", submitData.getSurveyID());
        postParamsManual.put("OnSubmitDateTime", submitData.getOnSubmitDateTime());
        postParamsManual.put("StartTimeFeedBack", submitData.getStartTimeFeedBack());
        postParamsManual.put("StartTimeFeedBackFormFill", submitData.getStartTimeFeedBackFormFill());
        // getDeviceId returns a single space when ANDROID_ID is null, and trim turns that into an
        // empty string.
        postParamsManual.put("UniqueID", getDeviceId(this).trim());
        try {
            postParamsManual.put("DevicetblId", PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        } catch (Exception e) {
            e.printStackTrace();
            postParamsManual.put("DevicetblId", "not available");
        }

        postParamsManual.put("BatteryLevel", batteryLevel(this));
        postParamsManual.put("IsChargerPluggedIn", IsChargerPluggedIn(this));
        postParamsManual.put("SyncType", "Manual");
        postParamsManual.put("DeviceName", Build.MODEL.trim());
        postParamsManual.put("DeviceSerialNumber", UtilityFunctions.getDeviceSerial());
        postParamsManual.put("DeviceIMEI", UtilityFunctions.getDeviceEMIE());
        postParamsManual.put("DeviceOSVersion", Build.VERSION.RELEASE.trim());
        postParamsManual.put("DeviceModel", Build.MODEL.trim());
        postParamsManual.put("DeviceBrand", Build.BRAND.trim());
        // Location is always sent as zero coordinates with an empty description.
        postParamsManual.put("Latitude", "0.0");
        postParamsManual.put("Longitude", "0.0");
        postParamsManual.put("LocationOfDevice", "");
        postParamsManual.put("AppVersion", getAppVersionName().trim());
        postParamsManual.put("AppVersionCode", getAppVersionCode().trim());
        postParamsManual.put("DeviceType", "Android");
        postParamsManual.put("NetworkType", get_network());
        postParamsManual.put("IpAddress", getLocalIpAddress());
        // The current millis followed directly by DevicetblId, for example "1000" and "42" give
        // "100042". This read is not wrapped in a try like the one above.
        postParamsManual.put("RequestID", System.currentTimeMillis() + PreferenceManager.getInstance().getString("DevicetblId", "not available"));
        postParamsManual.put("DevicePlatform", "Android");
        // The screen_type string resource decides the category: "Android" maps to Mobile, and any
        // other value maps to Tablet.
        if (getResources().getString(R.string.screen_type).equals("Android"))
            postParamsManual.put("Devicecategory", "Mobile");
        else
            postParamsManual.put("Devicecategory", "Tablet");

        {

            if (submitData.getRetryCount() <= 5) {

                // Without internet the service stops and leaves this entry and all later ones in
                // the database.
                if (Util.isInternetAvailable(MyApplication.getInstance().getApplicationContext())) {
                    // The task receives the counter and this service as its listener, so the reply
                    // for this entry reaches onResponse.
                    new SubmitFinalDataTaskFromService(counter, OfflineDataSyncService.this, postParamsManual);
                } else {

                    stopSelf();
                }
            } else {

                // A skipped entry at the last index ends the run; otherwise the chain moves
                // straight on to the next entry.
                if (counter == submitList.size() - 1) {
                    stopSelf();
                    isTimeDelay = false;
                    count = 0;
                } else {
                    if (!isOnDestroyCalled)
                        request(counter + 1);
                }
            }
        }
    }

    @Override
    public void OnCheckforFormUpdateException(Exception e) {

    }

    @Override
    public void OnCompanyInfoException(Exception e) {

    }

    @Override
    public void onResponse(int counter, String type, boolean is_feedback_save, String response, boolean is_device_deactivated, String msg, String data) {

        Log.d("syncingcalls", " " + msg + " Message code - " + type + "  requestNo - " + requestNo);
        if (type.equalsIgnoreCase("success")) {
            // The entry is removed from the database but stays in submitList, and deletedCount
            // records the shift for request's re-read.
            submitCacheDataBaseHandler.deleteContacts(submitList.get(counter));
            deletedCount++;
            try {
                // Passes the number of rows still cached, read from the database after the delete.
                Util.changeOfflineCount(this, submitCacheDataBaseHandler.getCountofoffineform());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (counter == submitList.size() - 1) {

                count = 0;
                stopSelf();
                isTimeDelay = false;
                Log.i("logo_info_msg", "All Data Saved");
            } else {
                requestNo = counter + 1;
                if (!isOnDestroyCalled)
                    request(requestNo);

            }
        } else {
            // On deactivation the reply text is stored for the broadcast and the run stops,
            // leaving the remaining entries cached.
            if (is_device_deactivated) {

                isDeviceDeactivated = true;
                Msg = response;
                stopSelf();
                isTimeDelay = false;
                count = 0;
                Log.i("logo_info_msg", Msg);
            } else {
                // A failure with is_feedback_save set is treated as account expiry and also stops
                // the run.
                if (is_feedback_save) {
                    isAccountExpire = true;
                    Msg = response;
                    stopSelf();
                    count = 0;
                    isTimeDelay = false;
                    Log.i("logo_info_msg", "Serive stop due to account expire");
                } else {
                    // The entry is rewritten with retry count + 1, the current time and the reply
                    // data, but only while online, so an offline failure does not count toward the
                    // limit. For example, a count of 2 becomes "3".
                    if (submitCacheDataBaseHandler != null && Util.isInternetAvailable(getApplicationContext())) {


                        submitCacheDataBaseHandler.addSubmitData(submitList.get(counter), true, String.valueOf(submitList.get(counter).getRetryCount() + 1), String.valueOf(System.currentTimeMillis()), data);

                    }

                    // Overwritten on every failure, so the broadcast carries the text of the last
                    // failure in the run.
                    this.migrationMessage = response;


                    // Migration replies stop only a manual sync; an automatic sync goes on to the
                    // next entry.
                    if (isManualSync && (!TextUtils.isEmpty(response)) && (response.equals("Account Migration is completed") || response.equals("Account Migration in Progress"))) {
                        stopSelf();
                        count = 0;
                        isTimeDelay = false;
                    } else {
                        // This reply stops the run for both manual and automatic syncs.
                        if (response.equals("Feedback Form is not valid")) {
                            stopSelf();
                            count = 0;
                            isTimeDelay = false;
                        } else {
                            if (counter == submitList.size() - 1) {
                                stopSelf();
                                count = 0;
                                isTimeDelay = false;
                                Log.i("logo_info_msg", "All Data Saved");
                            } else {
                                requestNo = counter + 1;
                                if (!isOnDestroyCalled)
                                    request(requestNo);

                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set so that replies still arriving after destruction do not start further requests.
        isOnDestroyCalled = true;
        System.out.println("service destroy");

        // Sent in-process through LocalBroadcastManager with a fixed action; receivers read the
        // outcome flags and messages from the extras.
        Intent intent = new Intent();
        if (start_service_id != null) {
            intent.putExtra(StaticVariables.START_SERVICE_ID, start_service_id);
        } else {
            intent.putExtra(StaticVariables.START_SERVICE_ID, "");
        }
        intent.putExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_ACCOUNT_EXPIRE, isAccountExpire);
        intent.putExtra(StaticVariables.SERVICE_STOP_ERROR_MSG, Msg);
        intent.putExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG, this.migrationMessage);
        intent.putExtra(StaticVariables.SHOW_LOADER_ON_SERVICE, showLoader);
        intent.putExtra(StaticVariables.IS_MANUAL_SYNC, isManualSync);
        intent.putExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, isDeviceDeactivated);

        intent.setAction("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP");
        isTimeDelay = false;

        LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

        try {
            Util.changeOfflineCount(this, submitCacheDataBaseHandler.getCountofoffineform());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        // Both patterns use the default locale; "KK" is the 0–11 hour, so 12:30 in the afternoon
        // formats as "00:30 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");
        SimpleDateFormat sdfTime = new SimpleDateFormat("KK:mm a");
        String time = sdfTime.format(cal.getTime());
        String dateStr = sdf.format(cal.getTime());
        long deviceTime=System.currentTimeMillis();

        // The readable time is stored under a fixed key, while the millis key is suffixed with
        // companyID.
        PreferenceManager.getInstance().putString("last_sync_time", dateStr + " " + time);
        PreferenceManager.getInstance().putLong("last_synctime_in_millis"+companyID, deviceTime);

    }

    /**
     * Falls back to a single space when ANDROID_ID is null.
     */
    public String getDeviceId(Context mContext) {
        String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (android_id != null) {
            return android_id;
        }
        return " ";
    }

    public String getAppVersionName() {
        String version = "";

        try {

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns "0" when the package lookup fails.
     */
    public String getAppVersionCode() {
        int version = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return Integer.toString(version);
    }

    /**
     * Returns "WIFI", the mobile subtype name (such as "LTE"), or "UNKNOWN" when there is no
     * connection or the type is something else.
     */
    public String get_network() {
        String connection = "UNKNOWN";
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                connection = "WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                ConnectivityManager cm1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                connection = cm1.getActiveNetworkInfo().getSubtypeName();
            } else {
                connection = "UNKNOWN";
            }
        }

        return connection;
    }

    /**
     * registerReceiver with a null receiver returns the last sticky battery intent. The level is
     * scaled to a whole percent with integer division, for example level 37 on scale 50 gives
     * "74"; a missing level gives "0".
     */
    public static String batteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        level = level * 100 / scale;
        System.out.println("battery " + level);
        return String.valueOf(level);
    }

    /**
     * Returns "1" for AC or USB power, and also for wireless charging above Jelly Bean; otherwise
     * it returns "0".
     */
    public static String IsChargerPluggedIn(Context context) {

        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        boolean isPlugged = false;

        isPlugged = isPlugged || plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            isPlugged = isPlugged || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        return isPlugged ? "1" : "0";

    }

    /**
     * The address comes from preferences, not from a network interface, and is an empty string
     * when the read fails.
     */
    public String getLocalIpAddress() {

        String IpAddress = "";
        try {
            IpAddress = PreferenceManager.getInstance().getString(StaticVariables.IP_ADDRESS, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IpAddress;

    }

}
