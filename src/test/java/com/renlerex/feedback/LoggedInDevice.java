package com.renlerex.feedback;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.retrofit_api.DataManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import Utils.StaticVariables;
import Utils.UtilityFunctions;

/**
 * Test helper: an account on the stand-in server, signed in by a real Login2 through the app's
 * DataManager, with the preferences LogInRepo stores from that reply.
 */
public final class LoggedInDevice {

    private LoggedInDevice() {
    }

    /**
     * For @BeforeClass (before the app builds its Retrofit clients): Retrofit hands its callbacks
     * to the main looper only on Android ("Dalvik"), as on a device.
     */
    public static void callbacksOnTheMainLooper() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** Creates the account (SignUp2), signs in (Login2) and returns the Login2 reply. */
    public static JSONObject signIn(String email, String password) throws Exception {
        // the sticky battery broadcast a device always has, and a Wi-Fi connection
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        HashMap<String, String> signUp = new HashMap<>();
        signUp.put("Keyword", "SignUp2");
        signUp.put("EmailAddress", email);
        signUp.put("Password", password);
        signUp.put("FullName", "Ann");
        signUp.put("CompanyName", "Acme");
        DataManager.getInstance().hitApiServerHost(signUp).execute();

        HashMap<String, String> login = new HashMap<>();
        login.put("Keyword", "Login2");
        login.put("EmailAddress", email);
        login.put("Password", password);
        login.put("UniqueID", UtilityFunctions.getDeviceId(RuntimeEnvironment.getApplication()).trim());
        JSONObject r = new JSONObject(DataManager.getInstance().hitLoginApi(login).execute().body().string());
        if (!"Success".equals(r.getString("Message"))) throw new IllegalStateException(r.toString());

        PreferenceManager p = PreferenceManager.getInstance();
        p.putString("Token", r.getString("Token"));
        p.putString("LoginUser_Id", r.getString("LoginUserId"));
        p.putString("Company_Id", r.getString("CompanyId"));
        p.putString("DevicetblId", r.getString("DevicetblId"));
        p.putString(StaticVariables.REMAINING_RESPONSES, r.getString("remainingResponses"));
        p.putString(StaticVariables.ISEXPIRE, r.getString("isExpire"));
        p.putString(StaticVariables.ISTRIAL, r.getString("isTrial"));
        p.putString(StaticVariables.NUMBER_OF_DAYSLEFT, r.getString("numberOfDaysLeft"));
        p.putString("UserEmail", email);
        p.putString("Password", password);
        p.putString("CompanyName", r.getJSONArray("BranchList").getJSONObject(0).getString("CompanyName"));
        p.putString("DefaultSurveyId", r.getJSONArray("SurveyListArray").getJSONObject(0).getString("SurveyId"));
        p.putString(StaticVariables.ISLOG_IN, "true");
        return r;
    }

    /** Idles the main looper until the condition holds (up to 10 s); returns whether it did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
