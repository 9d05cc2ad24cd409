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

    @Test
    public void aVersion2DatabaseUpgradesAndKeepsSessions() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.database.sqlite.SQLiteDatabase old = context.openOrCreateDatabase("IFeedBackDatabase", 0, null);
        old.execSQL("CREATE TABLE SubmitData(id INTEGER PRIMARY KEY AUTOINCREMENT,Token TEXT,BranchId TEXT,UniqueDeviceId TEXT,"
                + "MaxWeightValue TEXT,BrandId TEXT,CompanyId TEXT,LoginUserId TEXT,OnSubmitDateTime TEXT,StartTimeFeedBack TEXT,"
                + "StartTimeFeedBackFormFill TEXT,Data TEXT,Is_Saved TEXT,timeZone TEXT DEFAULT '\" \"')");
        old.execSQL("CREATE TABLE UnsuccessFulData(id INTEGER PRIMARY KEY AUTOINCREMENT,Token TEXT,BranchId TEXT,UniqueDeviceId TEXT,"
                + "BrandId TEXT,CompanyId TEXT,ServerId TEXT,ActionPerformed TEXT,StartTimeFeedBack TEXT,StartTimeFeedBackFormFill TEXT,"
                + "Is_Saved TEXT,timeZone TEXT DEFAULT '\" \"')");
        old.setVersion(2);
        old.close();

        PreferenceManager.getInstance().putString("Company_Id", "c1");
        SubmitCacheDataBaseHandler db = new SubmitCacheDataBaseHandler(context);
        db.addDeviceLogData(new com.renlerex.feedback.data.DeviceLogData("c1", "s1", "2026-12-17 10:00:00", "", "0",
                "tok", "b1", "d1", "u1", "active"));
        List<com.renlerex.feedback.data.DeviceLogData> sessions = db.getAllDeviceLogData();
        assertEquals(1, sessions.size());
        assertEquals("active", sessions.get(0).getSessionStatus());
    }
}
