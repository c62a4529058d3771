package com.beltaro.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import app.playlist.ParentalPinGuard;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandIns;

/**
 * Robolectric's runner with the stand-in servers started before the app, once per JVM. The stand-ins' package is
 * left to the ordinary class loader, so every test sandbox and the servers share one instance.
 */
public class BeltaroTestRunner extends RobolectricTestRunner {
    public BeltaroTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandIns.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Online.class;
    }

    /**
     * The emulated device is online: its network has passed the system's connectivity check (INTERNET, VALIDATED).
     * After each test the activities it left open are closed, as leaving the app does, so that the app's
     * process-wide state (PlaybackGuard's open screens) does not carry over to the next test; the parental guard starts
     * locked, as in a new process.
     */
    public static class Online extends DefaultTestLifecycle {
        private final Map<Activity, Integer> open = new LinkedHashMap<>();

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            // A new process starts with the parental guard locked.
            ParentalPinGuard.unlocked = false;
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { open.put(a, 1); }
                @Override public void onActivityStarted(Activity a) { open.put(a, 2); }
                @Override public void onActivityResumed(Activity a) { open.put(a, 3); }
                @Override public void onActivityPaused(Activity a) { open.put(a, 2); }
                @Override public void onActivityStopped(Activity a) { open.put(a, 1); }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { open.remove(a); }
            });
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }

        @Override
        public void afterTest(Method method) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            for (Map.Entry<Activity, Integer> e : new ArrayList<>(open.entrySet())) {
                Activity a = e.getKey();
                try {
                    if (e.getValue() == 3) instrumentation.callActivityOnPause(a);
                    if (e.getValue() >= 2) instrumentation.callActivityOnStop(a);
                    instrumentation.callActivityOnDestroy(a);
                } catch (RuntimeException ignored) {
                    // An activity that can't close cleanly is left as it is.
                }
            }
            super.afterTest(method);
        }
    }
}
