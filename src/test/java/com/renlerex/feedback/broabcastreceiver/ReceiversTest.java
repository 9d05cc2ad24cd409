package com.renlerex.feedback.broabcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.services.OfflineUnsuccessFulDataSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String appModeAfter(Intent connectivityChange) {
        app.sendBroadcast(connectivityChange);
        shadowOf(Looper.getMainLooper()).idle();
        return PreferenceManager.getInstance().getString("app_mode", "");
    }

    @Test
    public void connectivityChangeSwitchesTheAppMode() {
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        assertEquals("offline_mode", appModeAfter(lost));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renlerex.feedback.APP_MODE".equals(i.getAction())));
        assertNull(shadowOf(app).getNextStartedService());

        Intent back = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        assertEquals("online_mode", appModeAfter(back));
        // nothing cached: only the declined-survey replay starts
        assertEquals(OfflineUnsuccessFulDataSyncService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void dailyAlarmResetsTheCounter() throws Exception {
        PreferenceManager.getInstance().putString("feedbacks_taken_today", "7~2");
        // the broadcast the dashboard's daily alarm sends
        PendingIntent.getBroadcast(app, 0, new Intent(app, TimeReciver.class), PendingIntent.FLAG_IMMUTABLE).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0~0", PreferenceManager.getInstance().getString("feedbacks_taken_today", ""));
    }
}
