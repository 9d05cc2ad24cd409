package com.renlerex.feedback;

import com.renlerex.feedback.data_manager.PreferenceManager;

import java.lang.reflect.Field;

/**
 * The application of the Robolectric runs (src/test/resources/robolectric.properties): the app's
 * MyApplication, started each time as on a device.
 * - Retrofit calls back on the main thread, as on Android. It chooses by the VM name, and as that is
 *   not "Dalvik" here it would call back on its own threads, where the app's LiveData refuse values.
 * - The app's PreferenceManager, a process-wide singleton, is bound to this run's application
 *   (Robolectric makes a new application, with empty preferences, for every test).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, TestMyApplication.class.getClassLoader());
            Field instance = PreferenceManager.class.getDeclaredField("mAppSharedPreferenceInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
