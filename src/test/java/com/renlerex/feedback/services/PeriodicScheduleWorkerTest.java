package com.renlerex.feedback.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PeriodicScheduleWorkerTest {

    @Test
    public void runPostsTheNotificationAndQueuesTheNextRun() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // WorkManager on a test database with synchronous executors (what work-testing's init helper does)
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(ctx, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);

        assertEquals(ListenableWorker.Result.success(), new PeriodicScheduleWorker(ctx, params).doWork());

        Notification shown = shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("default", shown.getChannelId());
        assertEquals("Acme Survey says Hi", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://platform.app.example/", shadowOf(shown.contentIntent).getSavedIntent().getDataString());

        List<WorkInfo> next = WorkManager.getInstance(ctx).getWorkInfosByTag(PeriodicScheduleWorker.class.getName()).get();
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
    }
}
