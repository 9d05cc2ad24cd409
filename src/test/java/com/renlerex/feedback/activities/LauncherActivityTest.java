package com.renlerex.feedback.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renlerex.feedback.AppDriver;
import com.renlerex.feedback.DashboardActivity;
import com.renlerex.feedback.LockAppScreenActivity;
import com.renlerex.feedback.StubServer;
import com.renlerex.feedback.activities.login.LoginActivity;
import com.renlerex.feedback.activities.template.TemplateActivity;
import com.renlerex.feedback.data_manager.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Utils.StaticVariables;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void aFreshStartShowsOnboardingAndSkipOpensLogin() {
        AppDriver app = AppDriver.start(LauncherActivity.class, true);
        assertEquals(GetStartedActivity.class, app.current.getClass());
        assertEquals(4, ((ViewPager) app.view("view_pager")).getAdapter().getCount());

        app.tap("tv_skip");
        assertEquals(LoginActivity.class, app.current.getClass());
        assertEquals("false", PreferenceManager.getInstance().getString("show_get_started_screen"));
        assertEquals(LoginActivity.class, AppDriver.start(LauncherActivity.class, true).current.getClass());
    }

    @Test
    public void aFreshInstallSignsInWithGoogleAndOpensTheDashboard() {
        StubServer.reset();
        System.setProperty("feedback.signin.email", "launch" + System.nanoTime() + "@example.com");
        try {
            // no app mode stored by the test, and WorkManager started only as the app starts on a device
            AppDriver app = AppDriver.start(LauncherActivity.class, true).tap("tv_skip").tap("login_with_google_btn");
            assertEquals(TemplateActivity.class, app.current.getClass());
            app.tap("btn_skip_template");
            assertEquals(DashboardActivity.class, app.current.getClass());
        } finally {
            System.clearProperty("feedback.signin.email");
        }
    }

    @Test
    public void nextWalksThePagesAndStartOnTheLastOpensLogin() {
        AppDriver app = AppDriver.start(GetStartedActivity.class, false);
        ViewPager pager = (ViewPager) app.view("view_pager");
        app.tap("tv_next").tap("tv_next").tap("tv_next");
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, app.view("tv_next").getVisibility());
        assertEquals(View.VISIBLE, app.view("tv_start").getVisibility());

        app.tap("tv_start");
        assertEquals(LoginActivity.class.getName(), app.started.getComponent().getClassName());
        assertEquals("false", PreferenceManager.getInstance().getString("show_get_started_screen"));
    }

    @Test
    public void theLauncherOpensTheScreenTheStoredStateNames() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.putString(StaticVariables.ISLOG_IN, "true");
        assertEquals(DashboardActivity.class.getName(), startedBy());
        prefs.putBoolean(StaticVariables.IS_TEMPLATE_SCREEN, true);
        assertEquals(TemplateActivity.class.getName(), startedBy());
        prefs.putString(StaticVariables.IS_APP_LOCKED, "yes");
        assertEquals(LockAppScreenActivity.class.getName(), startedBy());
    }

    private static String startedBy() {
        return AppDriver.start(LauncherActivity.class, false).started.getComponent().getClassName();
    }
}
