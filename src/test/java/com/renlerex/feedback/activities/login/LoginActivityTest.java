package com.renlerex.feedback.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.renlerex.feedback.AppDriver;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.LockAppScreenActivity;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.ConnectionAlertDialog;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.SecurityCodeDialog;
import com.renlerex.feedback.dialogs.VerifySignUpDialog;
import com.renlerex.feedback.signup.SignUpActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final String email = "login" + System.nanoTime() + "@example.com";

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("feedback.signin.email");
    }

    /** An account made through the app's own sign-up screen. */
    private void signUp() {
        AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", email, "secret12", "Ann Co", "US");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void loginOfASignedUpAccountOpensTheDashboard() throws Exception {
        signUp();
        AppDriver app = AppDriver.start(LoginActivity.class, false).login(email, "secret12");
        assertEquals(DashboardActivity.class.getName(), app.started.getComponent().getClassName());
        assertEquals("true", PreferenceManager.getInstance().getString(Utils.StaticVariables.ISLOG_IN));
        assertEquals(StubServer.account(email).getJSONObject("user").getString("id"),
                PreferenceManager.getInstance().getString("LoginUser_Id"));
    }

    @Test
    public void loginKeepsNoPlainPasswordOnTheDeviceAndTheOfflineLockScreenStillTakesIt() throws Exception {
        signUp();
        AppDriver.start(LoginActivity.class, false).login(email, "secret12");
        assertNotEquals("secret12", PreferenceManager.getInstance().getString("Password"));

        PreferenceManager.getInstance().putString("app_mode", "offline_mode");
        AppDriver lock = AppDriver.start(LockAppScreenActivity.class, false)
                .type("editTextPasswordLockScreenActivity", "secret12").tap("buttonCheckPasswordLockScreenApp");
        assertEquals(DashboardActivity.class.getName(), lock.started.getComponent().getClassName());
    }

    @Test
    public void anEmptyEmailIsRefusedOnTheScreenAndAWrongPasswordByTheServer() throws Exception {
        AppDriver app = AppDriver.start(LoginActivity.class, false).login("", "secret12");
        assertEquals(View.VISIBLE, app.view("validation_view_edit_text_user_name_login_activity").getVisibility());
        assertNull(app.topDialog());

        signUp();
        app = AppDriver.start(LoginActivity.class, false).login(email, "wrong-password");
        assertTrue(app.topDialog() instanceof OkMessageAlert);
        assertEquals("Wrong Email ID or Password. Please try again.", text(app, "okmessagealert_txt"));
        assertNull(app.started);
    }

    @Test
    public void offlineShowsTheConnectionAlertAndTheRecheckGoesOnline() throws Exception {
        Utils.Util.changeAppMode(org.robolectric.RuntimeEnvironment.getApplication(), "offline_mode");
        AppDriver app = AppDriver.start(LoginActivity.class, false).login(email, "secret12");
        assertTrue(app.topDialog() instanceof ConnectionAlertDialog);
        assertTrue(app.screen().contains(app.current.getString(com.renlerex.feedback.R.string.InternetConnectionAlert)));
        assertTrue(app.waitUntil(() -> "online_mode".equals(PreferenceManager.getInstance().getString("app_mode"))));
    }

    @Test
    public void aGoogleSignInReachesTheServerAsASocialLogin() throws Exception {
        System.setProperty("feedback.signin.email", email);
        AppDriver app = AppDriver.start(LoginActivity.class, false).tap("login_with_google_btn");
        // the account is new, so the app opens its first-login screen
        assertEquals(TemplateActivity.class.getName(), app.started.getComponent().getClassName());
        assertEquals("google", StubServer.account(email).getJSONObject("user").getString("social"));

        app = AppDriver.start(LoginActivity.class, false).tap("login_with_microsoft_btn");
        assertEquals(DashboardActivity.class.getName(), app.started.getComponent().getClassName());
    }

    @Test
    public void anInactiveAccountIsActivatedThroughTheDialog() throws Exception {
        signUp();
        StubServer.set("{\"email\":\"" + email + "\",\"active\":false}");
        AppDriver app = AppDriver.start(LoginActivity.class, false).login(email, "secret12");
        assertTrue(app.topDialog() instanceof VerifySignUpDialog);

        app.tap("resend_verification_code_signup");
        assertTrue(app.topDialog() instanceof OkMessageAlert);
        app.topDialog().dismiss();
        JSONObject user = StubServer.account(email).getJSONObject("user");
        app.type("edit_text_verification_code_signup", user.getString("activation_code"))
                .tap("button_submit_verification_code_signup");
        assertEquals(TemplateActivity.class.getName(), app.started.getComponent().getClassName());
        assertTrue(StubServer.account(email).getJSONObject("user").getBoolean("active"));
    }

    @Test
    public void aDeviceSecurityCodeIsCheckedThroughTheDialog() throws Exception {
        signUp();
        StubServer.set("{\"email\":\"" + email + "\",\"security_code\":\"4321\"}");
        AppDriver app = AppDriver.start(LoginActivity.class, false).login(email, "secret12");
        assertTrue(app.topDialog() instanceof SecurityCodeDialog);

        app.type("edit_text_security_code_popup", "1111").tap("button_submit_security_code_popup");
        assertEquals("The security code is not valid.", text(app, "okmessagealert_txt"));
        app.topDialog().dismiss();
        app.type("edit_text_security_code_popup", "4321").tap("button_submit_security_code_popup");
        assertEquals(DashboardActivity.class.getName(), app.started.getComponent().getClassName());
    }
}
