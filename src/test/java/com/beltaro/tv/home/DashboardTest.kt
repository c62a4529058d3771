package com.beltaro.tv.home

import android.content.Intent
import android.view.View
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.home.MainStart.addPanelPlaylist
import com.beltaro.tv.home.MainStart.await
import com.beltaro.tv.home.MainStart.deviceId
import com.beltaro.tv.home.MainStart.idle
import com.beltaro.tv.home.MainStart.settings
import com.beltaro.tv.home.MainStart.texts
import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import standin.StandIns

/** The dashboard (account) screen, on the advanced layout's rail. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DashboardTest {

    @Test
    fun dashboardShowsTheLicenceShortCodeAndWebPinAndShares() {
        // The advanced layout animates without end: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        // The playlist is added before launch, so the splash starts with one active.
        addPanelPlaylist()
        // With this flag set, the splash is expected to start AdvancedMainActivity rather than
        // MainActivity, as the next assertion checks.
        settings.edit().putBoolean("advanced_mode", true).commit()
        val next = MainStart.launch()
        assertEquals(AdvancedMainActivity::class.java.name, next.component!!.className)
        val adv = Robolectric.buildActivity(AdvancedMainActivity::class.java, next).setup().get()
        idle(500)
        adv.findViewById<View>(0x7f0b0370).performClick()
        idle(500)
        val device = StandIns.backend().device(deviceId)
        // runCatching swallows a timeout, so a missing PIN is reported by the assertion below
        // together with every text on screen. With clock set, the looper's time moves on 50 ms per
        // try, which the paused frames need.
        runCatching { await("web PIN shown", clock = true) { texts(adv.window.decorView).contains(device.pin) } }
        val shown = texts(adv.window.decorView)
        assertTrue("$shown", shown.contains(device.pin) && shown.contains(device.shortCode))
        assertTrue(shown.contains("Free trial"))
        adv.findViewById<View>(R.id.btnShare).performClick()
        // Robolectric records the chooser intent instead of showing it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(adv).nextStartedActivity.action)
    }
}
