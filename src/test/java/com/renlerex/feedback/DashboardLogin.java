package com.renlerex.feedback;

import android.os.Looper;

import com.renlerex.feedback.base.BaseActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import Utils.StaticVariables;
import Utils.UtilityFunctions;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: an account on the stand-in server, signed in the way the
 * login screen leaves the app (the preferences LogInRepo writes from the Login2 reply), and a
 * poll that idles the main looper until a condition holds.
 */
public final class DashboardLogin {
    public static final String PASSWORD = "secret-1";

    private DashboardLogin() {
    }

    /** Signs the account up on the server, sends Login2 from this device, and stores what the login stores. */
    public static JSONObject logIn(String email) throws Exception {
        post("Keyword=SignUp2&FullName=Dash+User&CompanyName=Dash+Co&Password=" + PASSWORD + "&EmailAddress=" + enc(email));
        JSONObject r = post("Keyword=Login2&UniqueId=" + enc(UtilityFunctions.getDeviceId(RuntimeEnvironment.getApplication()).trim())
                + "&Password=" + PASSWORD + "&EmailAddress=" + enc(email));
        if (!"Success".equals(r.getString("Message"))) throw new IllegalStateException(r.toString());
        AppDriver.deviceStarted();
        PreferenceManager p = PreferenceManager.getInstance();
        // process-wide state that a fresh app start has empty (statics outlive each test's application)
        BaseActivity.currentlyDownloadingSurveys.clear();
        p.putString("Token", r.getString("Token"));
        p.putString("UserName", r.getString("UserName"));
        p.putString("User_Type", r.getString("UserType"));
        p.putString("UserRole", r.getString("UserRole"));
        p.putString("LoginUser_Id", r.getString("LoginUserId"));
        p.putString("Company_Id", r.getString("CompanyId"));
        p.putString("DevicetblId", r.getString("DevicetblId"));
        p.putString("UserEmail", email);
        p.putString("Password", Utils.Util.passwordHash(PASSWORD));
        p.putString("planName", r.getString("planName"));
        p.putString(StaticVariables.REMAINING_RESPONSES, r.getString("remainingResponses"));
        p.putString(StaticVariables.ISEXPIRE, r.getString("isExpire"));
        p.putString(StaticVariables.ISTRIAL, r.getString("isTrial"));
        p.putString(StaticVariables.NUMBER_OF_DAYSLEFT, r.getString("numberOfDaysLeft"));
        p.putString(StaticVariables.NEXTRENEWAL, r.getString("NextRenewalOn"));
        p.putString(StaticVariables.SURVEY_JSON, r.getJSONArray("SurveyListArray").toString());
        p.putString("DefaultSurveyId", r.getJSONArray("SurveyListArray").getJSONObject(0).getString("SurveyId"));
        p.putString(StaticVariables.WORK_SPACE_JSON, r.getJSONArray("workSpaceList").toString());
        p.putString(StaticVariables.SELECTED_WORK_SPACE_ID, r.getJSONArray("workSpaceList").getJSONObject(0).getString("_id"));
        p.putString(StaticVariables.SELECTED_WORK_SPACE_NAME, r.getJSONArray("workSpaceList").getJSONObject(0).getString("workSpaceName"));
        p.putString("branchList", r.getJSONArray("BranchList").toString());
        p.putString("CompanyName", r.getJSONArray("BranchList").getJSONObject(0).getString("CompanyName"));
        p.putString("allowCustomerModeAppSetting", r.getString("allowCustomerModeAppSetting"));
        p.putString(StaticVariables.ISLOG_IN, "true");
        p.putString("app_mode", "online_mode");
        return r;
    }

    /** Adds a survey made from one of the server's templates to the signed-in account; returns its id. */
    public static String addSurvey(String templateId, String name) throws Exception {
        return post("Keyword=AddAndApplyTemplateToSurvey&TemplateId=" + templateId + "&SurveyName=" + enc(name)
                + "&Token=" + PreferenceManager.getInstance().getString("Token", "")).getString("SurveyId");
    }

    /** Changes a survey's form on the server (a new template), as an editor on the web would. */
    public static void changeSurvey(String surveyId, String templateId) throws Exception {
        post("Keyword=ApplyTemplateToSurvey&TemplateId=" + templateId + "&SurveyId=" + surveyId
                + "&Token=" + PreferenceManager.getInstance().getString("Token", ""));
    }

    /** Waits until the server no longer holds this session token of the account (Logout reached it). */
    public static void waitForLogout(String email, String token) {
        waitFor("session closed on the server", () -> !StubServer.account(email).optJSONArray("tokens").toString().contains(token));
    }

    /** Idles the main looper (and lets the app's background threads run) until done, up to 30 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static JSONObject post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/api/v1/api2").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return new JSONObject(buf.toString("UTF-8"));
    }
}
