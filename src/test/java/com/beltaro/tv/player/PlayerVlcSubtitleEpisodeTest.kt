/*
 * Covers three less common player paths: switching to libVLC when no hardware decoder can handle
 * the video, loading a subtitle file picked as a document, and the step from one episode to the
 * next. moviePlayer goes from the Movies tab through the detail screen's Play button and returns
 * the ActivityController, so tests can drive the player's lifecycle. awaitTicking advances the
 * main looper while polling for asynchronous results. The VLC test adds a single VP9 hardware
 * codec and a low-RAM flag before the player is built, because these are read when playback
 * starts. The episode test changes autoplay between two endings, so the two endings behave
 * differently.
 */
package com.beltaro.tv.player

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Activity
import android.content.Intent
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.R
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.main.MoviesFragment
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity
import com.beltaro.tv.vod.VodScreens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import standin.StandIns
import java.util.concurrent.TimeUnit

/** The player's other paths: libVLC for a video taller than the hardware decoders, a subtitle file, the next episode (issue 22). */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlayerVlcSubtitleEpisodeTest {
    /**
     * At most 600 rounds of 50 ms looper time plus 10 ms of sleep; the final assert reports what
     * on timeout.
     */
    private fun awaitTicking(what: String, condition: () -> Boolean) {
        repeat(600) { if (condition()) return; ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(what, condition())
    }

    /** The player as the Play button of the movie in row [row] of the Movies tab starts it. */
    private fun moviePlayer(row: Int): ActivityController<PlayerActivity> {
        // Waits for all four movies, opens the detail screen of row [row] from the intent the main
        // activity started, then builds the player from the intent Play started.
        val (main, movies) = VodScreens.open<MoviesFragment>(R.id.moviesFragment)
        VodScreens.await("movies shown") { movies.movieAdapter?.currentList?.size == 4 }
        VodScreens.tapRow(movies.binding.rvMovies, row)
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, Shadows.shadowOf(main).nextStartedActivity).setup().get()
        detail.binding.btnPlay.performClick()
        return Robolectric.buildActivity(PlayerActivity::class.java, Shadows.shadowOf(detail).nextStartedActivity).setup()
    }

    @Test
    fun videoTallerThanTheHardwareDecodersOnALowRamDevicePlaysOnVlc() {
        // Low RAM is set before the player starts, because the decoder choice depends on it.
        Shadows.shadowOf(VodScreens.app.getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
        // The device's one hardware VP9 decoder goes up to 1080 lines; the panel's .mkv movie has 2160.
        val level = CodecProfileLevel().apply { profile = CodecProfileLevel.VP9Profile0; level = CodecProfileLevel.VP9Level41 }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_VP9, 1920, 1080))
            .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.vendor.vp9.decoder")
            .setIsHardwareAccelerated(true).setIsVendor(true).setCapabilities(caps).build())
        val controller = moviePlayer(1)
        val player = controller.get()
        // The switch to VLC happens after setup, so the test polls for it.
        awaitTicking("switched to VLC") { player.useVlc }
        val vlc = player.vlcPlayer!!
        // After the switch the ExoPlayer instance is gone and its view hidden, and only vlcLayout
        // is visible.
        assertNull(player.player)
        assertEquals(View.GONE, player.binding.playerView.visibility)
        assertEquals(View.VISIBLE, player.binding.vlcLayout.visibility)
        // VLC gets the panel's .mkv stream for movie 1002.
        assertEquals("http://panel.example:8080/movie/demo/demo123/1002.mkv", vlc.media!!.uri.toString())
        assertTrue(vlc.isPlaying)
        player.binding.playButton.performClick()
        assertFalse(vlc.isPlaying)
        player.binding.playButton.performClick()
        assertTrue(vlc.isPlaying)

        // Once the engine knows the length, the remote seeks on and the history keeps VLC's time and length.
        vlc.decoded(60_000L, 5_000L)
        player.onKeyDown(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
        assertEquals(15_000L, vlc.time)
        controller.pause().stop()
        // Stopping launches the history write, and the test joins it before reading the table.
        runBlocking { PlayerActivity.historySaveJob!!.join() }
        val history = (VodScreens.app as CrystalPlayApp).let { (it.generatedComponent() as ApplicationComponentImpl).getSettingsDao() }
        val saved = runBlocking { history.getHistory(PrefsManager(VodScreens.app).currentProfileId()) }.single { it.channelId == 1002 }
        // The saved row holds VLC's time and length (15 s of 60 s), not values from the released
        // ExoPlayer.
        assertEquals(15_000L to 60_000L, saved.position to saved.duration)

        // The end of the media closes the movie; VLC is released with the player.
        controller.start().resume()
        // Time equal to length counts as the end and finishes the activity. Destroying it must
        // release both VLC objects.
        vlc.decoded(60_000L, 60_000L)
        assertTrue(player.isFinishing)
        controller.pause().stop().destroy()
        assertNull(player.vlcPlayer)
        assertNull(player.libVlc)
    }

    @Test
    fun subtitleFileIsPickedAsADocumentAndLoadedWithTheStream() {
        val player = moviePlayer(0).get()
        val shadow = Shadows.shadowOf(player)
        // Drains any for-result intents already recorded, so the next one read is the document
        // picker.
        while (shadow.nextStartedActivityForResult != null) Unit
        player.binding.subtitleButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        ShadowLooper.idleMainLooper()
        val pick = shadow.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        assertTrue(pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.contains("application/x-subrip"))

        val file = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMovies%2Froad.vtt")
        // Delivers the picked document as the result. The player records it and rebuilds the media
        // item with exactly one subtitle entry.
        shadow.receiveResult(pick, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(file.toString(), player.subtitleUri)
        val subtitle = player.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations.single()
        // For a document whose name ends in .vtt, the test expects the WebVTT MIME type.
        assertEquals(file to MimeTypes.TEXT_VTT, subtitle.uri to subtitle.mimeType)
    }

    @Test
    fun episodeThatEndsIsFollowedByTheNextOneUnlessAutoplayIsOff() {
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, VodScreens.seriesDetailIntent()).setup().get()
        // The season has two episodes, and tapping row 0 starts episode 1.
        VodScreens.await("episodes") { detail.episodeAdapter.itemCount == 2 }
        VodScreens.tapRow(detail.binding.episodeList, 0)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Shadows.shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals(1, player.seriesEpisode)
        // The first episode plays to its end (autoplay is on by default): a countdown, then the next row of the season.
        awaitTicking("first episode ended") { player.player?.playbackState == Player.STATE_ENDED }
        // With autoplay off, the end of that next episode closes the player.
        player.prefsManager.prefs().edit().putBoolean("autoplay_next_episode", false).commit()
        awaitTicking("closed at the end") { player.isFinishing }
        // The player is now on episode 2, and that episode's stream was requested from the panel.
        assertEquals(2, player.seriesEpisode)
        assertEquals("http://panel.example:8080/series/demo/demo123/6002.mp4", player.streamUrl)
        assertTrue(StandIns.panel().requests.contains("/series/demo/demo123/6002.mp4"))
    }
}
