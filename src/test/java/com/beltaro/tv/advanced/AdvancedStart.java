package com.beltaro.tv.advanced;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.beltaro.tv.R;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.playlist.AppUtils;
import app.playlist.PrefsManager;
import standin.StandIns;

/** Starts the advanced layout as the app does for a licensed device signed in to the stand-in panel. */
public final class AdvancedStart {
    private AdvancedStart() {
    }

    public static AdvancedMainActivity start() {
        // The home hero floats without end: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        String deviceId = AppUtils.Companion.getDeviceId(app);
        StandIns.backend().setStatus(deviceId, "active", 240);
        StandIns.backend().attachProvider(deviceId, "http://panel.example:8080", "demo", "demo123");
        PrefsManager prefs = new PrefsManager(app);
        prefs.saveCredentials("http://panel.example:8080", "demo", "demo123", "xtream");
        prefs.getPrefs().edit().putBoolean("advanced_mode", true).commit();
        // The main screen class the app picks for the saved layout mode.
        Intent intent = new Intent(app, android.support.v4.media.session.b_2.s(app));
        assertEquals(AdvancedMainActivity.class.getName(), intent.getComponent().getClassName());
        AdvancedMainActivity activity = Robolectric.buildActivity(AdvancedMainActivity.class, intent).setup().get();
        page(activity);
        return activity;
    }

    /** The page the nav host shows, once its pending transactions have run. */
    public static Fragment page(AdvancedMainActivity activity) {
        ShadowLooper.idleMainLooper();
        FragmentManager pages = activity.getSupportFragmentManager().findFragmentById(R.id.advNavHost).getChildFragmentManager();
        pages.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return pages.getPrimaryNavigationFragment();
    }

    public static Fragment open(AdvancedMainActivity activity, int railItem) {
        activity.findViewById(railItem).performClick();
        return page(activity);
    }

    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The clock moves with the wait, so debounces and delays run.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
