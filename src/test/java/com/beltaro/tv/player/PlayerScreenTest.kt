/*
 * Checks the player's layout on TV-sized screens: the channel panel opened from the player, and
 * where every visible control falls for live, channel-list, locked and movie states. liveIntent
 * and vodIntent capture the intents the live screen's full-screen button and the movie detail's
 * Play button start. assertControlsOnScreen lays the window out at the display's pixel size and
 * checks each visible control's box against it. The size test changes Robolectric qualifiers
 * between passes and builds a fresh activity for each one, so every pass lays out under its own
 * configuration.
 */
package com.beltaro.tv.player

import android.content.Intent
import android.view.View
import app.player.tasks.PlayerDefaults
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.Screens
import com.beltaro.tv.live.LiveTvFromStartTest
import com.beltaro.tv.ui.main.LiveTvFragment
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.vod.VodScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.StandIns

/** The player's screen: its channel list panel and its controls on a TV's screen. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerScreenTest {
    /** The player as the live screen's full-screen button starts it, zapping through the live list. */
    private fun liveIntent(): Intent {
        val main = LiveTvFromStartTest.startMain()
        val live = LiveTvFromStartTest.open(main, R.id.cardLiveTv, LiveTvFragment::class.java)
        // Waits for more than one channel, so the player's list has a row other than the current
        // one to pick.
        LiveTvFromStartTest.await("preview") { live.currentChannel != null && live.channelAdapter.itemCount > 1 }
        live.binding.fullscreenButton.performClick()
        return LiveTvFromStartTest.nextPlayer(main)
    }

    /**
     * Unlike the resume path, this clicks Play straight away with no wait.
     */
    private fun vodIntent(): Intent =
        Robolectric.buildActivity(MovieDetailActivity::class.java, VodScreens.movieDetailIntent()).setup().get().let {
            it.binding.btnPlay.performClick()
            Shadows.shadowOf(it).nextStartedActivity
        }

    @Test
    fun aChannelPickedFromTheChannelPanelPlays() {
        val player = Robolectric.buildActivity(PlayerActivity::class.java, liveIntent()).setup().get()
        val list = player.binding.channelList
        player.binding.channelPanelButton.performClick()
        // The next channel after the current one, wrapping to 0 at the end of defaultChannels
        // (with 5 channels, index 4 gives 0).
        val pick = (player.channelIndex + 1) % PlayerDefaults.defaultChannels.size
        // Rows are bound asynchronously, so the test waits until the row's view holder exists
        // before clicking it.
        LiveTvFromStartTest.await("the panel's rows") { list.findViewHolderForAdapterPosition(pick) != null }
        val channel = PlayerDefaults.defaultChannels[pick]
        val before = StandIns.panel().requests.size
        list.findViewHolderForAdapterPosition(pick)!!.itemView.findViewById<View>(R.id.channelBackground).performClick()
        // Picking a row closes the panel at once, and the player then requests the chosen
        // channel's live stream from the panel.
        assertEquals(View.GONE, player.binding.channelPanel.visibility)
        LiveTvFromStartTest.await("the picked channel played") {
            StandIns.panel().requests.drop(before).any { it.startsWith("/live/demo/demo123/${channel.streamId}.") }
        }
        assertEquals(pick, player.channelIndex)
    }

    /** Each control the player shows lies within the screen. */
    private fun assertControlsOnScreen(player: PlayerActivity, state: String) {
        val b = player.binding
        // The decor view is measured and laid out at the display's pixel size, so sizes and window
        // positions are concrete for this configuration.
        val metrics = player.resources.displayMetrics
        val decor = player.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val controls = listOf(b.backButton, b.aspectButton, b.rewindButton, b.channelPanelButton, b.channelsButton,
            b.channelPanelCloseButton, b.epgButton, b.audioButton, b.settingsButton, b.favoriteButton, b.subtitleButton,
            b.captureButton, b.lockButton, b.nextChannelButton, b.pipButton, b.playButton, b.sleepButton,
            b.prevChannelButton, b.freezeIcon, b.zoomButton, b.speedButton, b.fastForwardButton, b.muteButton, b.seekBar)
        // isShown also checks ancestors, so controls inside a hidden container are skipped; at
        // least one control must be visible.
        val shown = controls.filter { it.isShown }
        assertTrue(state, shown.isNotEmpty())
        for (view in shown) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val where = "$state: ${player.resources.getResourceEntryName(view.id)} at ${at.toList()} ${view.width}x${view.height}" +
                " on ${metrics.widthPixels}x${metrics.heightPixels}"
            // Each visible control needs a non-zero size and a box fully inside the screen. For
            // example, a 200 px-wide view at x = 1800 on a 1920 px screen fails, because 2000 >
            // 1920.
            assertTrue(where, view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= metrics.widthPixels && at[1] + view.height <= metrics.heightPixels)
        }
    }

    @Test
    fun everyControlShownLiesWithinA1920x1080And1280x720Screen() {
        // Both intents are taken once, before the loop changes qualifiers, and reused for each
        // screen size.
        val live = liveIntent()
        val vod = vodIntent()
        // 1920x1080 as a TV's xhdpi, 1280x720 at mdpi.
        for ((qualifiers, name) in listOf("w960dp-h540dp-land-xhdpi" to "1080", "w1280dp-h720dp-land-mdpi" to "720")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val player = Robolectric.buildActivity(PlayerActivity::class.java, live).setup().get()
            assertTrue(player.binding.prevChannelButton.isShown)
            assertControlsOnScreen(player, "live $name")
            // Screenshots are only taken for the 1080 pass.
            if (name == "1080") Screens.show(player, "player-live")
            player.binding.channelPanelButton.performClick()
            assertControlsOnScreen(player, "channel list $name")
            if (name == "1080") Screens.show(player, "player-channels")
            player.binding.channelPanelCloseButton.performClick()
            // The capture click is expected to leave the screen locked, and the locked layout is
            // checked next.
            player.binding.captureButton.performClick()
            assertTrue(player.isScreenLocked)
            assertControlsOnScreen(player, "locked $name")
            val movie = Robolectric.buildActivity(PlayerActivity::class.java, vod).setup().get()
            assertTrue(movie.binding.seekBar.isShown)
            assertControlsOnScreen(movie, "movie $name")
            if (name == "1080") Screens.show(movie, "player-movie")
        }
    }
}
