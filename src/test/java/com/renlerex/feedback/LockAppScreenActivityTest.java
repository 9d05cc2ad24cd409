package com.renlerex.feedback;

import static com.renlerex.feedback.DashboardLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.submit_data.SubmitData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import Utils.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class LockAppScreenActivityTest {

    private static final String EMAIL = "lock@example.com";
    private static final String PASSWORD = DashboardLogin.PASSWORD;
    private final Application app = RuntimeEnvironment.getApplication();
    private PreferenceManager prefs;
    private ActivityController<LockAppScreenActivity> controller;

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        DashboardLogin.logIn(EMAIL);
        prefs = PreferenceManager.getInstance();
    }

    private LockAppScreenActivity lockScreen(String appMode) {
        prefs.putString("app_mode", appMode);
        controller = Robolectric.buildActivity(LockAppScreenActivity.class).setup();
        LockAppScreenActivity screen = controller.get();
        assertEquals("yes", prefs.getString(StaticVariables.IS_APP_LOCKED, ""));
        return screen;
    }

    @After
    public void closeScreen() {
        // its sync-stop receiver stays registered with the (process-wide) LocalBroadcastManager until then
        if (controller != null) controller.destroy();
    }

    private void enter(LockAppScreenActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.editTextPasswordLockScreenActivity)).setText(password);
        screen.findViewById(R.id.buttonCheckPasswordLockScreenApp).performClick();
    }

    private static boolean wrongPasswordShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof OkMessageAlert && d.isShowing()
                && "Wrong Password".equals(((TextView) d.findViewById(R.id.okmessagealert_txt)).getText().toString());
    }

    private void assertDashboardOpened(LockAppScreenActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(screen.isFinishing());
        assertEquals("", prefs.getString(StaticVariables.IS_APP_LOCKED, ""));
    }

    @Test
    public void onlineWrongPasswordIsRefusedAndTheRightOneUnlocks() throws Exception {
        LockAppScreenActivity screen = lockScreen("online_mode");
        enter(screen, "notmypass");
        waitFor("wrong password shown", LockAppScreenActivityTest::wrongPasswordShown);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("yes", prefs.getString(StaticVariables.IS_APP_LOCKED, ""));

        ShadowDialog.getLatestDialog().dismiss();
        enter(screen, PASSWORD);
        waitFor("lock screen closed", screen::isFinishing);
        assertDashboardOpened(screen);
    }

    @Test
    public void offlineThePasswordIsCheckedAgainstTheStoredOne() throws Exception {
        // a password stored on this device that the server would refuse
        prefs.putString("Password", Utils.Util.passwordHash("storedpw1"));
        LockAppScreenActivity screen = lockScreen("offline_mode");
        enter(screen, PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wrongPasswordShown());

        enter(screen, "storedpw1");
        shadowOf(Looper.getMainLooper()).idle();
        assertDashboardOpened(screen);
    }

    @Test
    public void aTouchRestoresTheSystemBrightness() {
        LockAppScreenActivity screen = lockScreen("online_mode");
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 102);
        screen.onUserInteraction();
        assertEquals(0.4f, screen.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void notYouSyncsTheCachedResponsesThenSignsOut() throws Exception {
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(app);
        db.addSubmitData(new SubmitData(prefs.getString("Token", ""), "", "2026-01-05 10:01:00", "2026-01-05 10:00:00",
                "2026-01-05 10:00:01", "{\"FeedbackFormId\":\"" + prefs.getString("DefaultSurveyId", "") + "\",\"CustomerDetails\":[],\"FeedbackFormDetails\":[]}",
                false, "serial", "", "10", prefs.getString("Company_Id", ""), prefs.getString("LoginUser_Id", ""), "UTC",
                prefs.getString("DefaultSurveyId", "")), false, "0", String.valueOf(System.currentTimeMillis()), "");
        String token = prefs.getString("Token", "");
        LockAppScreenActivity screen = lockScreen("online_mode");

        screen.findViewById(R.id.textViewNotUserNameLockScreenActivity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_conferm_alert_positivebtn).performClick();
        // a response is still cached: the screen offers to sync it first
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_remaining_alert_positivebtn).performClick();
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(OfflineDataSyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals("LockAppScreenActivity", sync.getStringExtra(StaticVariables.START_SERVICE_ID));

        ServiceController<OfflineDataSyncService> service = Robolectric.buildService(OfflineDataSyncService.class, sync).create().startCommand(0, 1);
        waitFor("cache sent", () -> db.getCountofoffineform() == 0);
        service.destroy(); // its stop report reaches the lock screen
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", prefs.getString(StaticVariables.IS_APP_LOCKED, ""));
        assertNull(prefs.getString("Token", null));
        assertEquals(1, StubServer.state().getJSONArray("responses").length());
        // the session's token was logged out on the server
        DashboardLogin.waitForLogout(EMAIL, token);
    }
}
