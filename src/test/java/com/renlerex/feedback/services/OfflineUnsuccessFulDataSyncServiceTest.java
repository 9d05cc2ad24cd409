package com.renlerex.feedback.services;

import static com.renlerex.feedback.DashboardLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renlerex.feedback.DashboardLogin;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.data.UnsuccessFulApiData;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class OfflineUnsuccessFulDataSyncServiceTest {

    @Test
    public void cachedDeclinedSurveyIsReplayedAndDeleted() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        String surveyId = DashboardLogin.logIn("declined@example.com")
                .getJSONArray("SurveyListArray").getJSONObject(0).getString("SurveyId");
        PreferenceManager p = PreferenceManager.getInstance();
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(app);
        // "I don't want to give feedback" (1), left in the cache while the device was offline
        db.addUnsuccessFultData(new UnsuccessFulApiData(p.getString("Token", ""), "b1", "", "1",
                "2026-01-05 10:00:00", "2026-01-05 10:00:02", "serial", p.getString("Company_Id", ""), "", false, surveyId));

        ServiceController<OfflineUnsuccessFulDataSyncService> service = Robolectric
                .buildService(OfflineUnsuccessFulDataSyncService.class, new Intent(app, OfflineUnsuccessFulDataSyncService.class))
                .create().startCommand(0, 1);
        waitFor("cached event sent", () -> db.getAllUnSuccessFullData().isEmpty());
        JSONArray received = StubServer.state().getJSONArray("unsuccessful");
        assertEquals(1, received.length());
        JSONObject row = received.getJSONObject(0);
        assertEquals("1", row.getString("ActionPerformed"));
        assertEquals(surveyId, row.getString("FeedbackFormId"));
        assertEquals("2026-01-05 10:00:00", row.getString("StartTimeFeedBack"));
        // the last success lets the service's timer stop it
        waitFor("service stopped", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
