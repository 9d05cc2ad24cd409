package com.renlerex.feedback;

import Utils.ConnectionDetector;

import com.renlerex.feedback.data_manager.PreferenceManager;
import com.renlerex.feedback.global_application.GlobalApplication;
import com.renlerex.feedback.retrofit_api.DataManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The app's Application class (GlobalApplication with the members the screens use): sets up the
 * preferences, the API holder and the app mode before any screen, and tells whether the app went to the
 * background (no activity resumed within two seconds of the last pause).
 */
public class MyApplication extends GlobalApplication {

    private static final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;

    private static MyApplication instance;

    private Timer activityTransitionTimer;
    private volatile boolean wasInBackground;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceManager.init(this);
        DataManager.init().initApiManager();
        try {
            // the app mode (online_mode / offline_mode) the screens read, stored before the first one
            new ConnectionDetector(this).checkForAppMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isWasInBackground() {
        return wasInBackground;
    }

    public void startActivityTransitionTimer() {
        activityTransitionTimer = new Timer();
        activityTransitionTimer.schedule(new TimerTask() {
            public void run() {
                wasInBackground = true;
            }
        }, MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    /** Cancelling the timer drops its pending task. */
    public void stopActivityTransitionTimer() {
        if (activityTransitionTimer != null) {
            activityTransitionTimer.cancel();
        }
        wasInBackground = false;
    }
}
