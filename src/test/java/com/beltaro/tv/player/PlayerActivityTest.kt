package com.beltaro.tv.player

import android.content.Intent
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.data.model.DeviceCheckResponse
import com.google.gson.Gson
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.vod.VodScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandIns
import java.util.concurrent.TimeUnit

/** PlayerActivity as the movie detail screen starts it (job 4.8). */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayerActivityTest {
    private fun playIntent(resume: Boolean) =
        Robolectric.buildActivity(MovieDetailActivity::class.java, VodScreens.movieDetailIntent()).setup().get().let { detail ->
            VodScreens.await("resume shown") { !resume || detail.binding.btnResume.visibility == View.VISIBLE }
            (if (resume) detail.binding.btnResume else detail.binding.btnPlay).performClick()
            Shadows.shadowOf(detail).nextStartedActivity
        }

    private fun awaitTicking(what: String, condition: () -> Boolean) {
        repeat(600) { if (condition()) return; ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(what, condition())
    }

    @Test
    fun movieStreamIsReadFromThePanelAndItsFailureReportedMasked() {
        val before = StandIns.panel().requests.size
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup().get()
        assertTrue(player.player is ExoPlayer)
        awaitTicking("stream read") { StandIns.panel().requests.drop(before).any { it.startsWith("/movie/demo/demo123/1001") } }
        // The stand-in's clip can't be decoded here: after the retries the error goes to the backend, credentials masked.
        awaitTicking("error reported") { StandIns.backend().reports.any { it.startsWith("/api/app/playback-error") } }
        val report = StandIns.backend().reports.first { it.startsWith("/api/app/playback-error") }
        assertTrue(report, report.contains("panel.example"))
        assertFalse(report, report.contains("demo123"))
    }

    @Test
    fun resumePositionIsSavedToTheHistoryOnStopButNotInIncognito() {
        val history = (VodScreens.app as CrystalPlayApp).let { (it.generatedComponent() as ApplicationComponentImpl).getSettingsDao() }
        val prefs = PrefsManager(VodScreens.app)
        prefs.saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        val profile = prefs.currentProfileId()
        fun saved() = runBlocking { history.getHistory(profile) }.filter { it.channelId == 1001 }
        runBlocking {
            history.insert(WatchHistoryItem(providerToken = profile, channelId = 1001, channelName = "The Long Road",
                streamUrl = "http://panel.example:8080/movie/demo/demo123/1001.mp4", type = "vod", position = 120_000L, duration = 5_400_000L))
        }
        val intent = playIntent(true)
        runBlocking { history.saveItem(saved().single().copy(position = 1L)) }

        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        assertEquals(120_000L, controller.get().player!!.currentPosition)
        controller.pause().stop()
        val job = PlayerActivity.historySaveJob
        assertNotNull("saved on stop", job)
        runBlocking { job!!.join() }
        assertEquals(listOf(120_000L), saved().map { it.position })

        // In incognito nothing is written.
        prefs.prefs().edit().putBoolean("incognito_history", true).commit()
        controller.start().resume().pause().stop()
        assertTrue(job === PlayerActivity.historySaveJob)
    }

    @Test
    fun settingsSheetChangesTheSpeedThroughItsMenuActions() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup().get()
        player.binding.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = player.settingsSheet!!
        sheet.selectTab(3)
        sheet.rootContent.getChildAt(0).performClick()
        assertEquals("Playback Speed", sheet.tvSubTitle.text.toString())
        sheet.subScreen.getChildAt(4).performClick()
        assertEquals(1.5f, player.player!!.playbackParameters.speed, 0f)
        assertFalse(sheet.subScreenOpen)
    }

    @Test
    fun expiredSubscriptionBlocksStreamsButNotLocalFiles() {
        val intent = playIntent(false)
        PrefsManager(VodScreens.app).saveDeviceCheck(Gson().fromJson("""{"status":"expired"}""", DeviceCheckResponse::class.java))
        assertTrue(Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().isFinishing)
        assertEquals("Subscription expired. Contact your reseller to continue watching.", ShadowToast.getTextOfLatestToast())
        val local = Intent(intent).putExtra("stream_url", "file:///sdcard/Movies/a.mp4")
        assertFalse(Robolectric.buildActivity(PlayerActivity::class.java, local).setup().get().isFinishing)
    }
}
