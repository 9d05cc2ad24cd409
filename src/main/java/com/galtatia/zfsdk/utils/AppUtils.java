/*
 * Gathers device, app and network details through Android system services and assembles them in
 * getHiddenVariables into one map of named values, with helpers for time checks, UTC time
 * formatting, random ids and the name of the top activity. A single shared instance is reached
 * through getInstance, and getHiddenVariables calls the other getters through it. The class holds
 * no fields, so the methods share no state and may be called in any order.
 */
package com.galtatia.zfsdk.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class AppUtils {

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization creates exactly one AppUtils at that point.
     */
    private static final class AppUtilsHolder {
        static final AppUtils appUtils = new AppUtils();
    }

    public static AppUtils getInstance() {
        return AppUtilsHolder.appUtils;
    }

    public String getAppVersionCode(Context mContext) {
        int app_code = 0;
        // If the package lookup fails, app_code stays 0, so the caller receives "0" rather than an
        // exception.
        try {
            app_code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Integer.toString(app_code);

    }

    public String getDeviceId(Context mContext) {
        @SuppressLint("HardwareIds")
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A missing id becomes a single space, not null or an empty string, so callers can always
        // put the result in a map or string; getDeviceSerial and getDeviceIMEI follow the same
        // rule.
        if (deviceId != null) return deviceId;
        else
            return " ";
    }

    public String getDeviceSerial() {
        String device_serial = Build.SERIAL;

        if (device_serial != null) return device_serial;
        else
            return " ";
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getDeviceIMEI(Application context) {
        String imei;
        TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = mngr.getDeviceId();

        if (imei != null) return imei;
        else
            return " ";
    }

    public String getDeviceResolution(Context mContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        int mHeight = metrics.heightPixels;
        int mWidth = metrics.widthPixels;
        // Width comes first, e.g. a 1080 by 1920 portrait display gives "1080*1920".
        return "" + mWidth + "*" + mHeight;
    }

    public String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order; IPv6
            // addresses are skipped, and null comes back when none exists or enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public String get_network(Application mContext) {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A disconnected or absent network, and any connected type other than Wi-Fi or mobile,
        // falls through to "UNKNOWN"; mobile reports the subtype name instead of a fixed label.
        if (info != null && info.isConnectedOrConnecting()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                @SuppressLint("MissingPermission")
                NetworkInfo mMobile = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                return mMobile.getSubtypeName();
            }
        }
        return "UNKNOWN";
    }

    public boolean isTablet(Application context) {
        // Either the large or the xlarge size class counts as a tablet. Everything else is
        // reported as "Mobile".
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public boolean isNetworkConnected(Application mContext) {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Application.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public HashMap<String, Object> getHiddenVariables(Application mContext) {
        HashMap<String, Object> frame_hidden_variables = new HashMap<>();
        // Keys are stored exactly as written, including the leading space on the first eight, so
        // any code reading this map must use the same spelling.
        frame_hidden_variables.put(" zf_sdk_app_version_code", getInstance().getAppVersionCode(mContext));
        frame_hidden_variables.put(" zf_sdk_device_resolution", getInstance().getDeviceResolution(mContext));
        frame_hidden_variables.put(" zf_sdk_device_serial_number", getInstance().getDeviceSerial());
        frame_hidden_variables.put(" zf_sdk_network_type", getInstance().get_network(mContext));
        frame_hidden_variables.put(" zf_sdk_device_name", Build.MODEL);
        frame_hidden_variables.put(" zf_sdk_device_model", Build.MODEL);
        frame_hidden_variables.put(" zf_sdk_device_brand", Build.BRAND);
        frame_hidden_variables.put(" zf_sdk_timezone", TimeZone.getDefault().getID());
        frame_hidden_variables.put("zf_sdk_device_type", "" + (getInstance().isTablet(mContext) ? "Tablet" : "Mobile"));
        frame_hidden_variables.put("zf_sdk_os", "Android");
        frame_hidden_variables.put("zf_sdk_version", "1.0");
        frame_hidden_variables.put("zf_sdk_os_version", Build.VERSION.RELEASE);
        frame_hidden_variables.put("zf_sdk_screen", getInstance().getScreenName(mContext));

        return frame_hidden_variables;
    }

    public boolean calculateDifferenceTime(long frame_created_millisecondsTime) {
        long diff = System.currentTimeMillis() - frame_created_millisecondsTime;

        // Values are elapsed milliseconds truncated to whole seconds, e.g. 20999 ms gives 20 and
        // true while 21000 ms gives 21 and false; a timestamp in the future gives a negative
        // difference, which also returns true.
        if (diff == 0) {
            return true;
        } else {
            long diffsecond = diff / 1000;
            return diffsecond <= 20;
        }
    }

    public String getCurrentTime(long createdDatemilliseconds, String dateFormat) {
        long currentTimemilliseconds = 0;
        try {
            // If parsing fails the value stays 0, so the epoch start is formatted instead.
            currentTimemilliseconds = getCurrentUtcTime(createdDatemilliseconds);
        } catch (ParseException ignored) {
        }

        return timeStampToDate(currentTimemilliseconds, dateFormat);
    }

    private String timeStampToDate(long createdTime, String dateFormat) {
        // DateFormat.format renders the millis in the device's default time zone using the
        // caller's pattern.
        String formatted = DateFormat.format(dateFormat, createdTime).toString();

        Log.d("formatted_time", formatted);
        return formatted;
    }

    private long getCurrentUtcTime(long currentTimeMili) throws ParseException {
        // Formatting the instant in UTC and parsing the text back in the default zone shifts it by
        // the zone offset, e.g. 12:00 UTC on a UTC+2 device becomes local 12:00, which is 10:00
        // UTC, so getCurrentTime prints the UTC wall clock; milliseconds are dropped by the
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String gmtTime = sdf.format(new Date(currentTimeMili));
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        Date dateObj = null;
        try {
            dateObj = simpl.parse(gmtTime);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
        return dateObj.getTime();
    }

    public String getCookieId(int max_length) {
        // Each of the max_length characters is drawn from the 62 letters and digits, since
        // Math.random() times 62 truncates to an index from 0 to 61; zero gives an empty string
        // and a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(max_length);
        String cookieValueData = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < max_length; i++) {
            sb.append(cookieValueData.charAt((int) (Math.random() * cookieValueData.length())));
        }
        return sb.toString();
    }

    public String getScreenName(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(Integer.MAX_VALUE);
        String cn = "";

        try {
            // The top activity's component text, e.g.
            // "ComponentInfo{com.app/com.app.MainActivity}", is cut after its last dot and
            // stripped of the closing brace, giving "MainActivity"; an empty task list throws here
            // and leaves the result as "".
            cn = runningTaskInfo.get(0).topActivity.toString();
            cn = cn.substring(cn.lastIndexOf('.') + 1).trim();
            cn = cn.replace("}", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cn;
    }
}
