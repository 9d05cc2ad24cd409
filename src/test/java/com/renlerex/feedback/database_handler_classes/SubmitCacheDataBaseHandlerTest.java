package com.renlerex.feedback.database_handler_classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlerex.feedback.MyApplication;
import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.submit_data.SubmitData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubmitCacheDataBaseHandlerTest {

    @Test
    public void cachedResponsesAreKeptPerCompanyAndDeleted() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        PreferenceManager.getInstance().putString("Company_Id", "c1");
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(RuntimeEnvironment.getApplication());
        db.addSubmitData(new SubmitData("tok", "b1", "2026-12-17 10:00:05", "2026-12-17 10:00:00",
                "2026-12-17 10:00:01", "{\"q1\":\"5\"}", false, "dev", "br", "10", "c1", "u1", "UTC", "s1"),
                false, "0", "0", "");
        db.addSubmitData(new SubmitData("tok", "b1", "2026-12-17 11:00:05", "2026-12-17 11:00:00",
                "2026-12-17 11:00:01", "{}", false, "dev", "br", "10", "other", "u1", "UTC", "s1"),
                false, "0", "0", "");

        List<SubmitData> all = db.getAllData();
        assertEquals(1, all.size());
        assertEquals("{\"q1\":\"5\"}", all.get(0).getData());
        assertEquals(1, db.getCountofoffineform());

        db.deleteRecord("2026-12-17 10:00:05", "2026-12-17 10:00:00", "2026-12-17 10:00:01");
        assertEquals(0, db.getCountofoffineform());
        assertEquals(0, db.getAllData().size());
        PreferenceManager.getInstance().putString("Company_Id", "other");
        assertEquals(1, db.getAllData().size());
    }
}
