package Utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.BatteryManager;

import com.galtatia.zfsdk.utils.AppUtils;
import com.renlerex.feedback.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Device and app facts sent with login, sign-up, device-info and submit requests.
 */
public class UtilityFunctions {

    /**
     * Battery charge as a whole percentage of the full scale, for example "90". Reads the last
     * sticky battery broadcast without registering anything.
     */
    public static String batteryLevel(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return "0";
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return String.valueOf(level * 100 / scale);
    }

    /**
     * "1" while plugged into AC, USB or a wireless charger, otherwise "0".
     */
    public static String IsChargerPluggedIn(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int plugged = batteryIntent == null ? 0 : batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return isCharging ? "1" : "0";
    }

    public static String getAppVersionCode(Context context) {
        return AppUtils.getInstance().getAppVersionCode(context);
    }

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Local time as "yyyy-MM-dd HH:mm:ss", the format of the session start and end times.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(Calendar.getInstance().getTime());
    }

    /**
     * The device IMEI, or " " when there is none or the phone-state permission is not granted.
     */
    public static String getDeviceEMIE() {
        try {
            return AppUtils.getInstance().getDeviceIMEI((Application) MyApplication.getInstance().getApplicationContext());
        } catch (SecurityException e) {
            return " ";
        }
    }

    public static String getDeviceId(Context context) {
        return AppUtils.getInstance().getDeviceId(context);
    }

    public static String getDeviceSerial() {
        return AppUtils.getInstance().getDeviceSerial();
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getDeviceResolution(Context context) {
        return AppUtils.getInstance().getDeviceResolution(context);
    }

    /**
     * Screen width in pixels, as text.
     */
    public static String getDeviceWidth(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * The device's IPv4 address, or "" when it has none (the callers put it into request maps,
     * which take no null values).
     */
    public static String getLocalIpAddress() {
        String address = AppUtils.getInstance().getLocalIpAddress();
        return address == null ? "" : address;
    }

    /**
     * Width in pixels the text takes when drawn with paint, rounded up.
     */
    public static int getTextWidth(String text, Paint paint) {
        return (int) Math.ceil(paint.measureText(text == null ? "" : text));
    }

    /**
     * True for a colour Color.parseColor accepts in hex form: "#RRGGBB" or "#AARRGGBB".
     */
    public static boolean isColorCodeValid(String color) {
        return color != null && color.matches("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})");
    }
}
