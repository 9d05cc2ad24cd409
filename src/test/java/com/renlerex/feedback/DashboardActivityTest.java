package com.renlerex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.adapters.DashboardRecyViewAdapter;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.dialogs.OkMessageAlert;
import com.renlerex.feedback.dialogs.RateAppDialog;
import com.renlerex.feedback.dialogs.UpgradePlaneDialog;
import com.renlerex.feedback.services.OfflineDataSyncService;
import com.renlerex.feedback.submit_data.SubmitData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for every row of the list
public class DashboardActivityTest {

    @Before
    public void setUp() {
        StubServer.reset();
    }

    /** Opens the dashboard and waits until it lists every survey of the account, each downloaded. */
    static DashboardActivity dashboardWithDownloadedSurveys(String email) throws Exception {
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        JSONArray surveys = StubServer.account(email).getJSONArray("surveys");
        DashboardLogin.waitFor(surveys.length() + " surveys listed and downloaded", () -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() != surveys.length()) return false;
            for (int i = 0; i < surveys.length(); i++) {
                if (!"true".equalsIgnoreCase(db.getSurveyData(surveys.optJSONObject(i).optString("id")).getSurveyDownloaded()))
                    return false;
                // the row itself redrawn as downloaded (a tap on a row still downloading does nothing)
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row == null || row.itemView.findViewById(R.id.download_survey_ll).getVisibility() != android.view.View.GONE
                        || row.itemView.findViewById(R.id.retry_survey_ll).getVisibility() != android.view.View.GONE)
                    return false;
            }
            return true;
        });
        return a;
    }

    /**
     * The first row's kiosk start button, once the row is redrawn from the downloaded form (a row drawn from the
     * list read before the download still offers the assisted-mode start).
     */
    private static android.view.View kioskStart(RecyclerView list) {
        DashboardLogin.waitFor("kiosk start offered", () -> list.findViewHolderForAdapterPosition(0) != null && list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.start_kiosk_mode_btn).getVisibility() == android.view.View.VISIBLE);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.start_kiosk_mode_btn);
    }

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void afterLoginTheListShowsTheAccountsSurveysDownloadsThemAndSearchFiltersThem() throws Exception {
        DashboardLogin.logIn("list@dash.example");
        DashboardLogin.addSurvey("tpl-store", "Store visit");

        DashboardActivity a = dashboardWithDownloadedSurveys("list@dash.example");
        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Restaurant feedback", "Store visit")),
                new java.util.HashSet<>(java.util.Arrays.asList(rowName(list, 0), rowName(list, 1))));
        String heartbeats = StubServer.state().getJSONArray("events").toString();
        assertTrue(heartbeats.contains("SurveyStatusUpdate") && heartbeats.contains("GetCompanyConfiguration"));
        // a trial account: the banner counts down to the plan's renewal date
        assertTrue(((TextView) a.findViewById(R.id.tv_free_trial_expire_msg)).getText().toString()
                .startsWith("Your Free Trial expires in"));

        ((EditText) a.findViewById(R.id.editText_SurveySearch)).setText("STORE");
        DashboardLogin.waitFor("search applied", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Store visit", rowName(list, 0));

        ((EditText) a.findViewById(R.id.editText_SurveySearch)).setText("nothing like it");
        DashboardLogin.waitFor("no result", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.no_result_rl).getVisibility());
    }

    @Test
    public void checkForFormUpdatesDownloadsASurveyChangedOnTheServer() throws Exception {
        String surveyId = DashboardLogin.logIn("update@dash.example").getJSONArray("SurveyListArray")
                .getJSONObject(0).getString("SurveyId");
        DashboardActivity a = dashboardWithDownloadedSurveys("update@dash.example");
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        String before = db.getSurveyData(surveyId).getDateTimeSurveyUpdated();

        DashboardLogin.changeSurvey(surveyId, "tpl-clinic");
        a.findViewById(R.id.btn_checkforupdate).performClick();

        // the new form is stored and the row's "update available" mark is cleared once it is downloaded
        DashboardLogin.waitFor("changed form downloaded", () -> !before.equals(db.getSurveyData(surveyId).getDateTimeSurveyUpdated())
                && "false".equals(db.getSurveyData(surveyId).getIsUpdateAvailable()));
        assertEquals("true", db.getSurveyData(surveyId).getSurveyDownloaded());
    }

    @Test
    public void tappingADownloadedSurveyStartsTheFormWithItsBranch() throws Exception {
        JSONObject login = DashboardLogin.logIn("start@dash.example");
        JSONObject branch = login.getJSONArray("BranchList").getJSONObject(0);
        DashboardActivity a = dashboardWithDownloadedSurveys("start@dash.example");
        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);

        kioskStart(list).performClick();

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackFormActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(branch.getString("BranchId"), started.getStringExtra("BranchID"));
    }

    @Test
    public void withNoResponsesLeftStartingASurveyShowsTheUpgradeDialog() throws Exception {
        DashboardLogin.logIn("full@dash.example");
        StubServer.set("{\"email\":\"full@dash.example\",\"remaining_responses\":0}");
        DashboardLogin.logIn("full@dash.example");
        DashboardActivity a = dashboardWithDownloadedSurveys("full@dash.example");
        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);

        kioskStart(list).performClick();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof UpgradePlaneDialog);
        assertTrue(shown.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void manualSyncSendsTheCachedResponseAndEmptiesTheCache() throws Exception {
        JSONObject login = DashboardLogin.logIn("sync@dash.example");
        JSONObject survey = login.getJSONArray("SurveyListArray").getJSONObject(0);
        JSONObject branch = survey.getJSONArray("BranchList").getJSONObject(0);
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        db.addSubmitData(new SubmitData(login.getString("Token"), branch.getString("BranchId"), "2026-12-17 10:00:05",
                "2026-12-17 10:00:00", "2026-12-17 10:00:01", "{\"FeedbackFormId\":\"" + survey.getString("SurveyId") + "\"}",
                false, "test-device", branch.getString("BrandId"), "10", login.getString("CompanyId"),
                login.getString("LoginUserId"), "UTC", survey.getString("SurveyId")), false, "0", "0", "");
        DashboardActivity a = dashboardWithDownloadedSurveys("sync@dash.example");

        a.findViewById(R.id.rl_synctoserver).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OfflineDataSyncService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(OfflineDataSyncService.class, service).create().startCommand(0, 1);

        DashboardLogin.waitFor("cache sent", () -> db.getCountofoffineform() == 0);
        JSONObject sent = StubServer.state().getJSONArray("responses").getJSONObject(0);
        assertEquals(survey.getString("SurveyId"), sent.getString("survey"));
        assertEquals(branch.getString("BranchId"), sent.getString("branch"));
    }

    @Test
    public void customerModeFromSettingsShowsTheSurveysAsAGrid() throws Exception {
        DashboardLogin.logIn("grid@dash.example");
        StubServer.set("{\"email\":\"grid@dash.example\",\"allow_customer_mode\":true}");
        DashboardLogin.logIn("grid@dash.example");
        DashboardActivity a = dashboardWithDownloadedSurveys("grid@dash.example");
        assertFalse(a.isFinishing()); // the "w" gesture library (R.raw.gestures) loaded

        a.findViewById(R.id.ll_menu_settings).performClick();
        DashboardLogin.waitFor("settings shown", () -> a.findViewById(R.id.setting_dashboard_mode) != null);
        ((SwitchCompat) a.findViewById(R.id.setting_dashboard_mode)).setChecked(true);
        a.findViewById(R.id.ll_workspaces).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);
        assertTrue(list.getAdapter() instanceof DashboardRecyViewAdapter);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(a.findViewById(R.id.gestureOverLayDashboard).isEnabled());
    }

    @Test
    public void theRatingPromptSendsTheRatingToTheServer() throws Exception {
        DashboardLogin.logIn("rate@dash.example");
        // the counters the form and the app's resumes keep: 10 responses taken, 2 app opens
        PreferenceManager.getInstance().putInt("total_feedback_count", 10);
        PreferenceManager.getInstance().putInt("app_open_count", 2);
        Robolectric.buildActivity(DashboardActivity.class).setup();

        RateAppDialog prompt = (RateAppDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) prompt.findViewById(R.id.rb_rate_app)).setRating(3);
        ((EditText) prompt.findViewById(R.id.et_rate_app_comment)).setText("Works well");
        prompt.findViewById(R.id.tv_rate_app_submit).performClick();

        DashboardLogin.waitFor("rating received", () -> StubServer.state().optJSONArray("ratings").length() == 1);
        JSONObject rating = StubServer.state().getJSONArray("ratings").getJSONObject(0);
        assertEquals(3, rating.getInt("rating"));
        assertEquals("Works well", rating.getString("comment"));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void giveFeedbackOpensTheSurveySdkPageWithTheUsersDetails() throws Exception {
        DashboardLogin.logIn("sdk@dash.example");
        // the page's address: the setting zfsdk.survey.url, the stand-in server's page (pom.xml)
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        a.findViewById(R.id.ll_menu_give_feedback).performClick();

        Dialog sdk = ShadowDialog.getLatestDialog();
        assertTrue(sdk.isShowing());
        android.net.Uri page = android.net.Uri.parse(shadowOf((android.webkit.WebView) sdk.findViewById(
                com.galtatia.zfsdk.R.id.webview)).getLastLoadedUrl());
        assertEquals(StubServer.PORT, page.getPort());
        assertEquals("/zfsdk/survey", page.getPath());
        assertEquals("sdk@dash.example", page.getQueryParameter("contact_email"));
        assertEquals("Dash Co", page.getQueryParameter("contact_company_name"));
    }

    @Test
    public void aDeactivatedDeviceGetsAnAlertThatCannotBeDismissedAndSignsOut() throws Exception {
        String token = DashboardLogin.logIn("off@dash.example").getString("Token");
        StubServer.set("{\"email\":\"off@dash.example\",\"device_active\":false}");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity a = dashboard.get();

        DashboardLogin.waitFor("deactivation alert", () -> ShadowDialog.getLatestDialog() instanceof OkMessageAlert
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okmessagealert_txt)).getText()
                .toString().startsWith("This device is deactivated."));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(alert).isCancelable());
        alert.findViewById(R.id.buttonOK_okmessagealert).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        DashboardLogin.waitForLogout("off@dash.example", token);
        dashboard.pause().stop().destroy(); // its other refused calls answer no later test's screen
    }

    @Test
    public void theWorkspaceFilterListsOnlyTheChosenWorkspacesSurveys() throws Exception {
        DashboardLogin.logIn("ws@dash.example");
        DashboardLogin.addSurvey("tpl-store", "Store visit");
        JSONArray surveys = StubServer.account("ws@dash.example").getJSONArray("surveys");
        String store = "Store visit".equals(surveys.getJSONObject(0).getString("name"))
                ? surveys.getJSONObject(0).getString("id") : surveys.getJSONObject(1).getString("id");
        StubServer.set("{\"email\":\"ws@dash.example\",\"workspace\":\"Shops\",\"survey_id\":\"" + store + "\"}");
        DashboardLogin.logIn("ws@dash.example"); // the login's workspaces: "Default" (selected) and "Shops"
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity a = dashboard.get();
        RecyclerView list = a.findViewById(R.id.survey_list_dashboard);
        DashboardLogin.waitFor("the first workspace's survey", () -> list.getAdapter() != null
                && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "Restaurant feedback".equals(rowName(list, 0)));

        a.findViewById(R.id.ll_workspce).performClick();
        RecyclerView spaces = a.findViewById(R.id.rv_workspace);
        DashboardLogin.waitFor("workspaces shown", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return spaces.findViewHolderForAdapterPosition(1) != null;
        });
        TextView shops = spaces.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_workspace_text);
        assertEquals("Shops", shops.getText().toString());
        shops.performClick();

        DashboardLogin.waitFor("the chosen workspace's survey", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null && "Store visit".equals(rowName(list, 0)));
        assertEquals("Shops", ((TextView) a.findViewById(R.id.tv_workspaces)).getText().toString());
        dashboard.pause().stop().destroy(); // its downloads still under way answer no later test's screen
    }

    @Test
    public void surveysSortByTheir24HourUpdateTime() {
        java.util.List<com.renlerex.feedback.data.DashboardSurveyListData> rows = new java.util.ArrayList<>();
        for (String at : new String[]{"2026-05-01T14:00:00.000", "2026-05-01T12:30:00.000", "2026-05-01T09:00:00.000"}) {
            com.renlerex.feedback.data.DashboardSurveyListData row = new com.renlerex.feedback.data.DashboardSurveyListData();
            row.setSurveyID(at);
            row.setDateTimeSurveyUpdated(at);
            rows.add(row);
        }
        java.util.Collections.sort(rows, new Utils.SortDashboardSurvey());
        assertEquals("2026-05-01T09:00:00.000", rows.get(0).getSurveyID());
        assertEquals("2026-05-01T12:30:00.000", rows.get(1).getSurveyID());
        assertEquals("2026-05-01T14:00:00.000", rows.get(2).getSurveyID());
    }
}
