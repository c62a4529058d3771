package com.beltaro.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;


import app.binding.DashboardBinding;
import app.binding.HomeFragmentBinding;

import capability.Capabilities;
import capability.CapabilityStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The home and dashboard layouts hold every view their bindings look up, and the capability
 * store the home gates read (catch-up needs has_catchup and catchup_days > 0) keeps what it saves.
 */
@RunWith(BeltaroTestRunner.class)
public class HomeLayoutsTest {

    private static LayoutInflater inflater() {
        Context app = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_Beltaro));
    }

    @Test
    public void homeBindingFindsItsViews() {
        HomeFragmentBinding b = HomeFragmentBinding.inflate(inflater());
        assertNotNull(b.root);
        assertNotNull(b.weatherInclude.weatherIcon);
        assertNotNull(b.cardLiveTv);
        assertNotNull(b.cardMovies);
        assertNotNull(b.cardSeries);
        // The overlay fades the loading icons; the home cards start visible below it.
        assertEquals(View.GONE, b.loadingOverlay.getVisibility());
        assertEquals(View.VISIBLE, b.cardLiveTv.getVisibility());
        // Focus and overlay handles are the first card and the loading overlay.
        assertTrue(b.focusView == b.cardLiveTv);
        assertTrue(b.overlayView == b.loadingOverlay);
    }

    @Test
    public void dashboardBindingFindsItsRows() {
        DashboardBinding b = DashboardBinding.inflate(inflater());
        assertNotNull(b.rowPlan.kvKey);
        assertNotNull(b.rowWebPin.kvVal);
        assertNotNull(b.tvShortCode);
    }

    @Test
    public void capabilityStoreKeepsTheCatchUpGate() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(CapabilityStore.load(app).getHasCatchup());
        CapabilityStore.save(app, new Capabilities(true, true, 7, false, false));
        Capabilities caps = CapabilityStore.load(app);
        assertTrue(caps.getHasCatchup());
        assertEquals(7, caps.getCatchupDays());
        assertTrue(app.getSharedPreferences("capability_prefs", Context.MODE_PRIVATE).getBoolean("has_epg", false));
    }
}
