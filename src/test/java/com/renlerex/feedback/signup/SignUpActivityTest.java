package com.renlerex.feedback.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlerex.feedback.AppDriver;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.EmailExistsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Utils.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private final String email = "signup" + System.nanoTime() + "@example.com";

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void aSignUpInEitherRegionOpensTheTemplateScreen() throws Exception {
        AppDriver app = AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", email, "secret12", "Ann Co", "US");
        assertEquals(TemplateActivity.class.getName(), app.started.getComponent().getClassName());
        assertEquals("true", PreferenceManager.getInstance().getString(StaticVariables.ISLOG_IN));
        assertTrue(PreferenceManager.getInstance().getBoolean(StaticVariables.IS_TEMPLATE_SCREEN));
        assertEquals("Ann Co", StubServer.account(email).getJSONObject("company").getString("name"));

        String eu = "eu" + email;
        app = AppDriver.start(SignUpActivity.class, false).signUp("Bo Berg", eu, "secret12", "Bo AB", "EU");
        assertEquals(TemplateActivity.class.getName(), app.started.getComponent().getClassName());
        assertEquals("EU", StubServer.account(eu).getJSONObject("user").getString("region"));
    }

    @Test
    public void aSignUpKeepsNoPlainPasswordOnTheDeviceButTheTypedOneStillMatches() {
        AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", email, "secret12", "Ann Co", "US");
        String stored = PreferenceManager.getInstance().getString("Password");
        assertNotEquals("secret12", stored);
        assertTrue(Utils.Util.passwordMatches("secret12", stored));
    }

    @Test
    public void aRegisteredEmailOpensTheEmailExistsDialog() {
        AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", email, "secret12", "Ann Co", "US");
        AppDriver app = AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", email, "secret12", "Ann Co", "US");
        assertTrue(app.topDialog() instanceof EmailExistsDialog);
        assertNull(app.started);
    }

    @Test
    public void anOfflineModeIsRecheckedWhenTheScreenOpens() {
        Utils.Util.changeAppMode(org.robolectric.RuntimeEnvironment.getApplication(), "offline_mode");
        AppDriver app = AppDriver.start(SignUpActivity.class, false);
        assertTrue(app.waitUntil(() -> "online_mode".equals(PreferenceManager.getInstance().getString("app_mode"))));
    }

    @Test
    public void aSocialSignUpWithoutADatacenterAsksForOne() {
        System.setProperty("feedback.signin.email", email);
        try {
            AppDriver app = AppDriver.start(SignUpSocialActivity.class, false).tap("sign_up_with_google_btn");
            assertEquals(android.view.View.VISIBLE, app.view("validation_view_spinner_datacenter").getVisibility());
            assertEquals("Please select a datacenter", ((android.widget.TextView) app.view("validation_view_spinner_datacenter")).getText().toString());
            assertNull(app.started);
        } finally {
            System.clearProperty("feedback.signin.email");
        }
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        AppDriver app = AppDriver.start(SignUpActivity.class, false).signUp("Ann Lee", "", "secret12", "Ann Co", "Select Datacenter");
        assertEquals(android.view.View.VISIBLE, app.view("validation_view_edit_text_email_signup_activity").getVisibility());
        assertEquals(android.view.View.VISIBLE, app.view("validation_view_spinner_datacenter").getVisibility());
        assertNull(app.topDialog());
        assertNull(app.started);
    }

    @Test
    public void withoutANetworkTheSignUpSaysSoAndLeavesTheFormUsable() {
        AppDriver app = AppDriver.start(SignUpActivity.class, false);
        // the connection drops after the screen last saw it online
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.signUp("Ann Lee", email, "secret12", "Ann Co", "US");
        assertTrue(app.topDialog() instanceof com.renlerex.feedback.dialogs.OkMessageAlert);
        assertNull(app.started);
    }
}
