package com.renlerex.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.DashboardLogin;
import com.renlerex.feedback.R;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.dialogs.PhoneCodeSelectionDialog;
import com.renlerex.feedback.dialogs.RemainingFeedbackConfermDialog;
import com.renlerex.feedback.dialogs.UserActionAuthenticationDialog;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.submit_data.SubmitData;

import org.json.JSONObject;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import Utils.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    private ActivityController<DashboardActivity> dashboard;

    /** Closes the test's dashboard, so its receivers don't hear the next test's broadcasts. */
    @After
    public void tearDown() {
        if (dashboard != null) dashboard.pause().stop().destroy();
    }

    /** The dashboard with its drawer's Settings entry opened. */
    private DashboardActivity settings() throws Exception {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity a = dashboard.get();
        a.findViewById(R.id.ll_menu_settings).performClick();
        DashboardLogin.waitFor("settings shown", () ->
                a.getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container) instanceof SettingFragment);
        return a;
    }

    @Test
    public void theDefaultBranchAndTheChosenCountryCodeAreStored() throws Exception {
        JSONObject branch = DashboardLogin.logIn("prefs@dash.example").getJSONArray("BranchList").getJSONObject(0);
        DashboardActivity a = settings();
        // the account's only branch becomes this device's default location
        assertEquals(branch.getString("BranchId"), PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_ID, ""));
        assertEquals(branch.getString("BranchName"), PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_BRANCH_NAME, ""));

        a.findViewById(R.id.setting_chngcodebtn).performClick();
        PhoneCodeSelectionDialog dialog = (PhoneCodeSelectionDialog) ShadowDialog.getLatestDialog();
        ListView countries = dialog.findViewById(R.id.list_view);
        DashboardLogin.waitFor("countries read from the asset database",
                () -> countries.getAdapter() != null && countries.getAdapter().getCount() > 2);
        int india = -1;
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            View row = countries.getAdapter().getView(i, null, countries);
            if (((android.widget.TextView) row.findViewById(R.id.txtViewCountryName)).getText().toString().equals("India")) {
                countries.performItemClick(row, i, i);
                india = i;
                break;
            }
        }
        assertTrue(india >= 0);
        assertEquals("IN (+91)", PreferenceManager.getInstance().getString(StaticVariables.DEFAULT_COUNTRY_CODE, ""));
        assertEquals("IN (+91)", ((android.widget.TextView) a.findViewById(R.id.default_code_txt)).getText().toString());
    }

    @Test
    public void signOutWithNothingPendingReturnsToLogin() throws Exception {
        String token = DashboardLogin.logIn("out@dash.example").getString("Token");
        DashboardActivity a = settings();

        a.findViewById(R.id.setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_conferm_alert_positivebtn).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        DashboardLogin.waitForLogout("out@dash.example", token);
        assertEquals("", PreferenceManager.getInstance().getString("Token", ""));
    }

    @Test
    public void sendDebugDataWritesTheCachedResponsesToAFileAndSharesIt() throws Exception {
        JSONObject login = DashboardLogin.logIn("debug@dash.example");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication()).addSubmitData(new SubmitData(
                login.getString("Token"), "b1", "2026-12-17 10:00:05", "2026-12-17 10:00:00", "2026-12-17 10:00:01",
                "{\"q1\":\"cached answer\"}", false, "test-device", "br", "10", login.getString("CompanyId"),
                login.getString("LoginUserId"), "UTC", "s1"), false, "0", "0", "");
        DashboardActivity a = settings();

        a.findViewById(R.id.tv_send_debug).performClick();

        DashboardLogin.waitFor("share sheet opened", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File written = new File(new File(a.getExternalFilesDir(null), "AcmeDir"), "Survey.txt");
        String text = new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("cached answer"));
    }

    @Test
    public void signOutWithAResponseWaitingOffersToSyncItSendsItAndThenSignsOut() throws Exception {
        JSONObject login = DashboardLogin.logIn("pending@dash.example");
        JSONObject survey = login.getJSONArray("SurveyListArray").getJSONObject(0);
        JSONObject branch = survey.getJSONArray("BranchList").getJSONObject(0);
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        db.addSubmitData(new SubmitData(login.getString("Token"), branch.getString("BranchId"), "2026-12-17 10:00:05",
                "2026-12-17 10:00:00", "2026-12-17 10:00:01", "{\"FeedbackFormId\":\"" + survey.getString("SurveyId") + "\"}",
                false, "test-device", branch.getString("BrandId"), "10", login.getString("CompanyId"),
                login.getString("LoginUserId"), "UTC", survey.getString("SurveyId")), false, "0", "0", "");
        DashboardActivity a = settings();

        a.findViewById(R.id.setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_conferm_alert_positivebtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RemainingFeedbackConfermDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_remaining_alert_positivebtn).performClick();

        Intent sync = null; // the last start: the one the dialog made (opening the dashboard also starts an auto sync)
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) sync = i;
        assertTrue(sync.getBooleanExtra(StaticVariables.SHOW_LOADER_ON_SERVICE, false));
        assertEquals(OfflineDataSyncService.class.getName(), sync.getComponent().getClassName());
        ServiceController<OfflineDataSyncService> service =
                Robolectric.buildService(OfflineDataSyncService.class, sync).create().startCommand(0, 1);
        DashboardLogin.waitFor("response sent", () -> db.getCountofoffineform() == 0 && shadowOf(service.get()).isStoppedBySelf());
        assertEquals(survey.getString("SurveyId"), StubServer.state().getJSONArray("responses").getJSONObject(0).getString("survey"));
        service.destroy();
        DashboardLogin.waitFor("signed out", () -> a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerModeIsLeftWithTheAccountPasswordAndNotWithAWrongOne() throws Exception {
        DashboardLogin.logIn("kiosk@dash.example");
        StubServer.set("{\"email\":\"kiosk@dash.example\",\"allow_customer_mode\":true}");
        DashboardLogin.logIn("kiosk@dash.example"); // signing in again brings the account's new setting
        DashboardActivity a = settings();
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting_dashboard_mode_ll).getVisibility());
        a.findViewById(R.id.setting_dashboard_mode).performClick();
        a.findViewById(R.id.ll_workspaces).performClick();
        assertTrue(PreferenceManager.getInstance().getBoolean("dashboard_view", false));

        // A "w" drawn over the customer dashboard asks for the account password.
        GestureLibrary gestures = GestureLibraries.fromRawResource(a, R.raw.gestures);
        assertTrue(gestures.load());
        a.onGesturePerformed(a.findViewById(R.id.gestureOverLayDashboard), gestures.getGestures("w").get(0));
        UserActionAuthenticationDialog dialog = (UserActionAuthenticationDialog) ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.edit_text_user_action_authenticate_dialog);
        password.setText("wrong-1");
        dialog.findViewById(R.id.button_submit_user_action_authenticate_dialog).performClick();
        assertEquals(a.getString(R.string.wrong_pasword),
                ((TextView) dialog.findViewById(R.id.validation_view_edit_text_user_action_authenticate_dialog)).getText().toString());
        assertTrue(PreferenceManager.getInstance().getBoolean("dashboard_view", false));

        password.setText(DashboardLogin.PASSWORD);
        dialog.findViewById(R.id.button_submit_user_action_authenticate_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getInstance().getBoolean("dashboard_view", true));
    }

    @Test
    public void theKioskLockDialogTakesTheAccountPasswordAndNotAFixedCode() throws Exception {
        DashboardLogin.logIn("lock@dash.example");
        DashboardActivity a = settings();
        // the fragment's handler for the Kiosk lock entry (its only caller)
        ((SettingFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container))
                .onClick(a.findViewById(R.id.setting_lockback_screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.edit_text_password_authentication_dialog);
        password.setText("0000");
        dialog.findViewById(R.id.buttonOK_authentication_dialog).performClick();
        assertEquals("Wrong Password!", String.valueOf(password.getError()));
        assertTrue(dialog.isShowing());

        password.setText(DashboardLogin.PASSWORD);
        dialog.findViewById(R.id.buttonOK_authentication_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingSettingsBeforeTheScreenDimsDoesNotCrashLater() throws Exception {
        DashboardLogin.logIn("dim@dash.example");
        PreferenceManager.getInstance().putString(StaticVariables.DIM_SCREEN, "on");
        DashboardActivity a = settings();

        a.findViewById(R.id.ll_menu_help).performClick();
        DashboardLogin.waitFor("help shown instead", () ->
                a.getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container) instanceof HelpFragment);
        // the dim was due 120 s after Settings opened
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        assertFalse(a.isFinishing());
    }

    @Test
    public void sendDebugDataNeedsNoStoragePermissionOnNewerAndroid() throws Exception {
        DashboardLogin.logIn("debug-new@dash.example");
        DashboardActivity a = settings();

        a.findViewById(R.id.tv_send_debug).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
