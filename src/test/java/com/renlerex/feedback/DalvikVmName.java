package com.renlerex.feedback;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test set-up (a Robolectric plugin, META-INF/services): names the VM "Dalvik" before the first
 * application starts, so Retrofit and OkHttp take their Android platform as on a device and
 * Retrofit hands its callbacks to the main looper. Without it they run on OkHttp's threads and
 * LiveData.setValue throws. It has to precede the first Retrofit builder in the JVM, as each picks
 * its platform once.
 */
public class DalvikVmName implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
