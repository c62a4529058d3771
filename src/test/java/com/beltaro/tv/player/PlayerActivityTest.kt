/*
 * Drives PlayerActivity with the very intents MovieDetailActivity sends from its Play and Resume
 * buttons, so each test sees the extras the detail screen really sets. playIntent builds the
 * detail screen, clicks one button and returns the next started intent. awaitTicking polls a
 * condition while advancing the main looper, so the player's posted work and background loads move
 * forward. Tests then check requests recorded by StandIns.panel(), reports to StandIns.backend(),
 * the history table, views and ExoPlayer state. The media cache, the history rows and
 * PlayerActivity.historySaveJob outlive a single test, which is why some tests clear or snapshot
 * them before they act.
 */
package com.beltaro.tv.player

import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import app.player.tasks.PlayerEventListener
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.data.model.DeviceCheckResponse
import com.google.gson.Gson
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.live.LiveTvFromStartTest
import com.beltaro.tv.ui.catchup.CatchUpFragment
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.vod.VodScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** PlayerActivity as the movie detail screen starts it. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayerActivityTest {
    /**
     * With resume false the await condition is true at once, so only the resume path waits for
     * btnResume to become visible. The returned intent is whatever the click started, read from
     * the detail activity's shadow; it is null if the click started nothing.
     */
    private fun playIntent(resume: Boolean) =
        Robolectric.buildActivity(MovieDetailActivity::class.java, VodScreens.movieDetailIntent()).setup().get().let { detail ->
            VodScreens.await("resume shown") { !resume || detail.binding.btnResume.visibility == View.VISIBLE }
            (if (resume) detail.binding.btnResume else detail.binding.btnPlay).performClick()
            Shadows.shadowOf(detail).nextStartedActivity
        }

    /**
     * Runs up to 600 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms of real
     * time. That is at most 30 s of looper time and about 6 s of wall time. The final assert
     * checks once more, so a timeout fails with the message what.
     */
    private fun awaitTicking(what: String, condition: () -> Boolean) {
        // The real sleep gives threads off the main looper time to deliver results between looper
        // ticks.
        repeat(600) { if (condition()) return; ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(what, condition())
    }

    @Test
    fun movieStreamIsReadFromThePanelAndItsFailureReportedMasked() {
        // Another test's play of the film may sit in the player's disk cache (one per process).
        cache.MediaCache.cache?.removeResource("http://panel.example:8080/movie/demo/demo123/1001.mp4")
        // The request log spans the whole run, so only entries from this index onward count as
        // this test's requests.
        val before = StandIns.panel().requests.size
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup().get()
        // An .mp4 movie on a normal device is expected to play on ExoPlayer and not on the VLC
        // path.
        assertTrue(player.player is ExoPlayer)
        awaitTicking("stream read") { StandIns.panel().requests.drop(before).any { it.startsWith("/movie/demo/demo123/1001") } }
        // The stand-in's clip can't be decoded here: after the retries the error goes to the backend, credentials masked.
        awaitTicking("error reported") { StandIns.backend().reports.any { it.startsWith("/api/app/playback-error") } }
        // The report must still name the panel's host while leaving out the account password that
        // is part of the stream path.
        val report = StandIns.backend().reports.first { it.startsWith("/api/app/playback-error") }
        assertTrue(report, report.contains("panel.example"))
        assertFalse(report, report.contains("demo123"))
    }

    @Test
    fun resumePositionIsSavedToTheHistoryOnStopButNotInIncognito() {
        val history = (VodScreens.app as CrystalPlayApp).let { (it.generatedComponent() as ApplicationComponentImpl).getSettingsDao() }
        val prefs = PrefsManager(VodScreens.app)
        // Credentials are stored before currentProfileId is read, so the seeded row and every
        // later lookup use the id for this account.
        prefs.saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        val profile = prefs.currentProfileId()
        // Local helper that re-reads the rows for movie 1001 on each call, so it reflects writes
        // made after it is declared.
        fun saved() = runBlocking { history.getHistory(profile) }.filter { it.channelId == 1001 }
        runBlocking {
            // Seeds a resume point of 120 s into a 90-minute film (5,400,000 ms).
            history.insert(WatchHistoryItem(providerToken = profile, channelId = 1001, channelName = "The Long Road",
                streamUrl = "http://panel.example:8080/movie/demo/demo123/1001.mp4", type = "vod", position = 120_000L, duration = 5_400_000L))
        }
        val intent = playIntent(true)
        // The intent is already built when the row drops to 1 ms. The player still opening at
        // 120,000 shows that the resume position travels in the intent and is not re-read from the
        // table.
        runBlocking { history.saveItem(saved().single().copy(position = 1L)) }

        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        assertEquals(120_000L, controller.get().player!!.currentPosition)
        // Stopping the activity launches the history write as PlayerActivity.historySaveJob. The
        // test joins that job before reading, because the write finishes off the main thread.
        controller.pause().stop()
        val job = PlayerActivity.historySaveJob
        assertNotNull("saved on stop", job)
        runBlocking { job!!.join() }
        // The clip never decodes, so playback never moves past the seek, and the stored position
        // is still the 120,000 the player started from.
        assertEquals(listOf(120_000L), saved().map { it.position })

        // In incognito nothing is written.
        prefs.prefs().edit().putBoolean("incognito_history", true).commit()
        // A second stop cycle with incognito_history set. If the same job object is still in
        // historySaveJob, no new save was launched.
        controller.start().resume().pause().stop()
        assertTrue(job === PlayerActivity.historySaveJob)
    }

    @Test
    fun settingsSheetChangesTheSpeedThroughItsMenuActions() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup().get()
        // The sheet appears through posted work, so the looper is idled before settingsSheet is
        // read.
        player.binding.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = player.settingsSheet!!
        // Tab 3 lists speed first and the sleep timer fourth (child 3, used further down). Option
        // index 4 of the speed list gives 1.5x.
        sheet.selectTab(3)
        sheet.rootContent.getChildAt(0).performClick()
        assertEquals("Playback Speed", sheet.tvSubTitle.text.toString())
        sheet.subScreen.getChildAt(4).performClick()
        assertEquals(1.5f, player.player!!.playbackParameters.speed, 0f)
        // Choosing an option closes the sub-screen and returns to the root list.
        assertFalse(sheet.subScreenOpen)
        // A stored choice is the one marked when its picker opens again, the first (2 s) too.
        sheet.rootContent.getChildAt(1).performClick()
        sheet.subScreen.getChildAt(0).performClick()
        sheet.rootContent.getChildAt(1).performClick()
        // The marked option's indicator carries the settings_track_current drawable, which the
        // test checks through the resource id it was created from.
        val marked = sheet.subScreen.getChildAt(0).findViewById<View>(app.R.id.viewIndicator).background
        assertEquals(app.R.drawable.settings_track_current, Shadows.shadowOf(marked).createdFromResId)
    }

    @Test
    fun expiredSubscriptionBlocksStreamsButNotLocalFiles() {
        // The intent is taken before the expired status is stored, so the detail screen is not
        // affected by it.
        val intent = playIntent(false)
        PrefsManager(VodScreens.app).saveDeviceCheck(Gson().fromJson("""{"status":"expired"}""", DeviceCheckResponse::class.java))
        // The player checks the stored device status during setup and finishes before playing
        // anything.
        assertTrue(Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get().isFinishing)
        assertEquals("Subscription expired. Contact your reseller to continue watching.", ShadowToast.getTextOfLatestToast())
        val local = Intent(intent).putExtra("stream_url", "file:///sdcard/Movies/a.mp4")
        assertFalse(Robolectric.buildActivity(PlayerActivity::class.java, local).setup().get().isFinishing)
    }

    @Test
    fun catchUpFallsBackToTimeshiftPhpWhenItsPlaylistFails() {
        // Opens the main screen, switches to the catch-up fragment through btnEpg, and plays the
        // first programme once the list has rows.
        val main = LiveTvFromStartTest.startMain()
        val catchUp = LiveTvFromStartTest.open(main, R.id.btnEpg, CatchUpFragment::class.java)
        LiveTvFromStartTest.await("programmes") { catchUp.programAdapter.itemCount > 0 }
        catchUp.playProgram(catchUp.selectedChannel!!, catchUp.programAdapter.currentList[0] as CachedEpgProgram)
        val intent = LiveTvFromStartTest.nextPlayer(main)
        val before = StandIns.panel().requests.size
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // The stand-in's segment can't be decoded: the .ts variant is tried, then the panel's timeshift.php.
        val start = Regex("/(\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d)/").find(intent.getStringExtra("stream_url")!!)!!.groupValues[1]
        // The exact fallback query the player should send: stream id from the intent, the start
        // stamp, and a duration of 60.
        val php = "/streaming/timeshift.php?username=demo&password=demo123&stream=${intent.getIntExtra("stream_id", 0)}&start=$start&duration=60"
        awaitTicking("timeshift.php asked") { StandIns.panel().requests.drop(before).contains(php) }
        // Before timeshift.php, the /timeshift/ path ending in .ts must also have been requested
        // with the same duration and start.
        assertTrue(StandIns.panel().requests.drop(before).any { it.startsWith("/timeshift/demo/demo123/60/$start/") && it.endsWith(".ts") })
    }

    @Test
    fun controlsPlayPauseMuteLockAndSleepTimerAsTheUserReachesThem() {
        val intent = playIntent(false)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val player = controller.get()
        val b = player.binding
        val exo = player.player!!
        // Calls onKeyDown directly, so key handling is tested without dispatch through the view
        // tree.
        fun key(code: Int) = player.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))
        // Play/pause from the button and the remote.
        b.playButton.performClick()
        assertFalse(exo.playWhenReady)
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue(exo.playWhenReady)
        // Paused, it stays paused when the user comes back from another app.
        b.playButton.performClick()
        // A full lifecycle round trip must not restart a stream the user paused.
        controller.pause().stop().start().resume()
        assertFalse(exo.playWhenReady)
        // Back to playing, so that later steps start from a playing state.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        // Mute keeps the level and gives it back.
        val audio = player.getSystemService(AudioManager::class.java)
        // Level 5 is set by hand. Mute drops it to 0 and unmute must bring back exactly 5, not a
        // default.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        b.muteButton.performClick()
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        b.muteButton.performClick()
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Locked, keys are swallowed and the controls hidden; BACK unlocks.
        b.lockButton.performClick()
        assertEquals(View.GONE, b.controlsLayout.visibility)
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue(exo.playWhenReady)
        key(KeyEvent.KEYCODE_BACK)
        assertFalse(player.isScreenLocked)
        assertEquals(View.VISIBLE, b.controlsLayout.visibility)
        // Sleep timer from the sleep button's sheet: the next stream stops after 15 minutes.
        b.sleepButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = player.settingsSheet!!
        sheet.selectTab(3)
        sheet.rootContent.getChildAt(3).performClick()
        sheet.subScreen.getChildAt(1).performClick()
        // A new activity built from the same intent is the one that stops, so the timer outlives
        // the activity that set it.
        val next = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // After 14 minutes of looper time it is still running; 61 s more brings it past 15
        // minutes, and it finishes with the sleep toast.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES)
        assertFalse(next.isFinishing)
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(next.isFinishing)
        assertEquals("Sleep timer - playback stopped", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playbackPositionIsRestoredOnRotation() {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup()
        // Seeks to 60 s and opens the settings sheet, so both must survive recreate().
        controller.get().player!!.seekTo(60_000L)
        // The settings sheet open at the time comes back with the new screen.
        controller.get().binding.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        controller.recreate()
        assertEquals(60_000L, controller.get().player!!.currentPosition)
        // The sheet's host must be the new activity instance and not the destroyed one.
        assertEquals(controller.get(), controller.get().settingsSheet!!.host)
    }

    @Test
    fun aFilmThatStartsPlayingKeepsItsControlsAndItsTracksApartFromBuffering() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, playIntent(false)).setup().get()
        // The listener is built on the activity and its callbacks are called by hand, so nothing
        // depends on ExoPlayer reaching these states itself.
        val events = PlayerEventListener(player)
        player.showControls()
        // Playback starting must not hide controls that were just shown, at least within the next
        // 100 ms.
        events.onIsPlayingChanged(true)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(player.controlsVisible)
        // Two audio tracks stay known after the stream is ready again.
        val audio = TrackGroup(Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("en").build(),
            Format.Builder().setSampleMimeType("audio/mp4a-latm").setLanguage("de").build())
        // One audio group with an English and a German format, both handled and only the first
        // selected.
        events.onTracksChanged(Tracks(listOf(Tracks.Group(audio, false, intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED), booleanArrayOf(true, false)))))
        events.onPlaybackStateChanged(Player.STATE_BUFFERING)
        // A buffering-then-ready cycle must keep the two known tracks. The audio button therefore
        // does not answer with the single-track toast.
        events.onPlaybackStateChanged(Player.STATE_READY)
        player.binding.audioButton.performClick()
        assertNotEquals("Only one audio track in this stream", ShadowToast.getTextOfLatestToast())
    }
}
