package com.renlerex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.renlerex.feedback.database_handler_classes.SubmitCacheDataBaseHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @BeforeClass
    public static void beforeClass() {
        DashboardLogin.callbacksOnTheMainLooper();
    }

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void afterLoginTheListShowsTheAccountsSurveysAndDownloadsThem() throws Exception {
        JSONObject login = DashboardLogin.logIn("list@dash.example");
        String surveyId = login.getJSONArray("SurveyListArray").getJSONObject(0).getString("SurveyId");

        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.survey_list_dashboard);
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        DashboardLogin.waitFor("survey downloaded", () -> "true".equalsIgnoreCase(db.getSurveyData(surveyId).getSurveyDownloaded()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
