package com.renlerex.feedback.services;

import static com.renlerex.feedback.DashboardLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renlerex.feedback.DashboardLogin;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;
import com.renlerex.feedback.submit_data.SubmitData;
import com.renlerex.feedback.viewModels.FeedbackViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import Utils.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataSyncServiceTest {

    private static final String EMAIL = "sync@example.com";
    private Application app;
    private SubmitCacheDataBaseHandler db;
    private String surveyId;
    private final Intent[] stopReport = new Intent[1];
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopReport[0] = intent;
        }
    };

    @Before
    public void signIn() throws Exception {
        StubServer.reset();
        app = RuntimeEnvironment.getApplication();
        surveyId = DashboardLogin.logIn(EMAIL).getJSONArray("SurveyListArray")
                .getJSONObject(0).getString("SurveyId");
        db = new SubmitCacheDataBaseHandler(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(stopReceiver, new IntentFilter("com.renlerex.feedback.DATA_SYNC_SERVICE_STOP"));
    }

    @After
    public void unregister() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(stopReceiver);
    }

    /** The connectivity broadcast the system sends to the manifest receiver. */
    private void network(boolean up) {
        Intent i = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up ? wifi : null);
        if (up) {
            i.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi);
        } else {
            i.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        }
        app.sendBroadcast(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finished survey handed to the form's submit while the app is offline (cached only). */
    private void submitOffline(String submitTime) throws Exception {
        submitOffline(submitTime, new JSONObject().put("FeedbackFormId", surveyId).put("CustomerDetails", new JSONArray())
                .put("FeedbackFormDetails", new JSONArray().put(new JSONObject().put("FieldId", "1013")
                        .put("FieldName", "nps_rating").put("FieldValue", "9").put("IsRating", "1")
                        .put("FieldCategory", "F"))));
    }

    private void submitOffline(String submitTime, JSONObject data) throws Exception {
        int before = db.getCountofoffineform();
        PreferenceManager p = PreferenceManager.getInstance();
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", p.getString("Token", ""));
        param.put("BranchId", "");
        param.put("BrandID", "");
        param.put("CompanyId", p.getString("Company_Id", ""));
        param.put("LoginUserId", p.getString("LoginUser_Id", ""));
        param.put("SurveyId", surveyId);
        param.put("MaxWeightValue", "10");
        param.put("UniqueDeviceId", "serial");
        param.put("timeZone", "UTC");
        param.put("OnSubmitDateTime", submitTime);
        param.put("StartTimeFeedBack", "2026-01-05 10:00:00");
        param.put("StartTimeFeedBackFormFill", "2026-01-05 10:00:01");
        param.put("Data", data.toString());
        new FeedbackViewModel().hitSubmitFinalDataApi(param, Robolectric.buildActivity(Activity.class).get(), app);
        waitFor("response cached", () -> db.getCountofoffineform() == before + 1);
    }

    private ServiceController<OfflineDataSyncService> start(Intent intent) {
        return Robolectric.buildService(OfflineDataSyncService.class, intent).create().startCommand(0, 1);
    }

    private JSONArray serverResponses() throws Exception {
        return StubServer.state().getJSONArray("responses");
    }

    @Test
    public void responseCachedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        assertEquals(0, serverResponses().length());

        network(true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineDataSyncService.class.getName(), started.getComponent().getClassName());
        ServiceController<OfflineDataSyncService> service = start(started);

        waitFor("cache sent", () -> db.getCountofoffineform() == 0);
        JSONObject sent = serverResponses().getJSONObject(0);
        assertEquals(surveyId, sent.getString("survey"));
        assertEquals("Manual", sent.getJSONObject("fields").getString("SyncType"));
        assertEquals("9", sent.getJSONObject("data").getJSONArray("FeedbackFormDetails").getJSONObject(0).getString("FieldValue"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals("OnConnectivityChange", stopReport[0].getStringExtra(StaticVariables.START_SERVICE_ID));
    }

    @Test
    public void invalidFormDeletesItsCachedResponsesAndEndsTheRun() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        submitOffline("2026-01-05 10:02:00");
        network(true);
        StubServer.set("{\"email\":\"" + EMAIL + "\",\"survey_id\":\"" + surveyId + "\",\"form_valid\":false}");

        ServiceController<OfflineDataSyncService> service = start(shadowOf(app).getNextStartedService());
        waitFor("cache deleted", () -> db.getCountofoffineform() == 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, serverResponses().length());
        service.destroy();
        assertEquals("Feedback Form is not valid", stopReport[0].getStringExtra(StaticVariables.SERVICE_STOP_Mig_ERROR_MSG));
    }

    @Test
    public void deactivatedDeviceOrExpiredPlanStopsTheRunAndKeepsTheCache() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        network(true);
        StubServer.set("{\"email\":\"" + EMAIL + "\",\"device_active\":false}");

        ServiceController<OfflineDataSyncService> service = start(shadowOf(app).getNextStartedService());
        waitFor("service stopped", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(stopReport[0].getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_DEVICE_DEACTIVATION, false));
        assertEquals(1, db.getCountofoffineform());

        // An expired plan is checked on the device: nothing is sent.
        StubServer.set("{\"email\":\"" + EMAIL + "\",\"device_active\":true}");
        PreferenceManager.getInstance().putString(StaticVariables.ISEXPIRE, "1");
        ServiceController<OfflineDataSyncService> again = start(new Intent(app, OfflineDataSyncService.class));
        waitFor("service stopped again", () -> shadowOf(again.get()).isStoppedBySelf());
        again.destroy();
        assertTrue(stopReport[0].getBooleanExtra(StaticVariables.IS_SERVICE_STOP_DUE_TO_ACCOUNT_EXPIRE, false));
        assertFalse(stopReport[0].getStringExtra(StaticVariables.SERVICE_STOP_ERROR_MSG).isEmpty());
        assertEquals(1, db.getCountofoffineform());
        assertEquals(0, serverResponses().length());
    }

    @Test
    public void rowPastItsRetryLimitWaitsADay() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        submitOffline("2026-01-05 10:02:00");
        network(true);
        List<SubmitData> rows = db.getAllData();
        long now = System.currentTimeMillis();
        db.addSubmitData(rows.get(0), true, "6", String.valueOf(now), "");
        db.addSubmitData(rows.get(1), true, "6", String.valueOf(now - 2L * 24 * 3600 * 1000), "");

        ServiceController<OfflineDataSyncService> service = start(new Intent(app, OfflineDataSyncService.class));
        waitFor("one row sent", () -> db.getCountofoffineform() == 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("2026-01-05 10:01:00", db.getAllData().get(0).getOnSubmitDateTime());
        assertEquals(1, serverResponses().length());
        // The aged row's count was reset to 0 before it went out.
        assertFalse(serverResponses().getJSONObject(0).getJSONObject("fields").has("RetryCount"));
    }

    /** A photo answer as the form stores it: a file name in the public Pictures directory. */
    private JSONObject photo(String fieldId, String file, String category) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, file).toPath(), new byte[]{1, 2, 3});
        return new JSONObject().put("FieldId", fieldId).put("FieldName", "camera").put("FieldValue", file)
                .put("isLocal", true).put("IsRating", "0").put("FieldCategory", category);
    }

    @Test
    public void cachedPhotosOfCustomerAndFormQuestionsAreUploadedThenSentOnce() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00", new JSONObject().put("FeedbackFormId", surveyId)
                .put("CustomerDetails", new JSONArray().put(photo("2001", "visitor.jpg", "C"))
                        .put(new JSONObject().put("FieldId", "2002").put("FieldName", "full_name").put("FieldValue", "Ann Lee")
                                .put("IsRating", "0").put("FieldCategory", "C")))
                .put("FeedbackFormDetails", new JSONArray().put(photo("1020", "table.jpg", "F"))));
        network(true);

        ServiceController<OfflineDataSyncService> service = start(shadowOf(app).getNextStartedService());
        waitFor("cache sent", () -> db.getCountofoffineform() == 0);
        assertEquals(1, serverResponses().length());
        JSONObject data = serverResponses().getJSONObject(0).getJSONObject("data");
        assertTrue(data.getJSONArray("CustomerDetails").getJSONObject(0).getString("FieldValue").contains("/images/"));
        assertTrue(data.getJSONArray("FeedbackFormDetails").getJSONObject(0).getString("FieldValue").contains("/images/"));
        service.destroy();
    }

    @Test
    public void aSecondStartDuringARunSendsEachResponseOnce() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        submitOffline("2026-01-05 10:02:00");
        network(true);

        ServiceController<OfflineDataSyncService> service = start(new Intent(app, OfflineDataSyncService.class));
        service.startCommand(0, 2); // e.g. the dashboard's sync while the connectivity one runs
        waitFor("cache sent", () -> db.getCountofoffineform() == 0 && shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(2, serverResponses().length());
    }

    @Test
    public void anAgedRowAfterASentOneIsResetAndSent() throws Exception {
        network(false);
        submitOffline("2026-01-05 10:01:00");
        submitOffline("2026-01-05 10:02:00");
        network(true);
        List<SubmitData> rows = db.getAllData();
        db.addSubmitData(rows.get(0), true, "0", String.valueOf(System.currentTimeMillis()), "");
        db.addSubmitData(rows.get(1), true, "6", String.valueOf(System.currentTimeMillis() - 2L * 24 * 3600 * 1000), "");

        ServiceController<OfflineDataSyncService> service = start(new Intent(app, OfflineDataSyncService.class));
        waitFor("both rows sent", () -> db.getCountofoffineform() == 0 && shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(2, serverResponses().length());
        assertEquals("2026-01-05 10:02:00", serverResponses().getJSONObject(1).getJSONObject("fields").getString("OnSubmitDateTime"));
    }
}
