/*
 * Drives the watch library screen end to end: it signs in with the live catalogue loaded, stores
 * three history rows for the current profile, opens the library through the main screen's
 * navigation and checks each action against the adapter. The steps share state and run in order.
 * The movie row picked under the Movies chip is later resumed and removed. The clear empties the
 * list before the incognito toggle is tried. Each list change is awaited by polling the adapter
 * while the main looper is advanced.
 */
package com.beltaro.tv.library

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The watch library as the main screen's navigation opens it: continue watching. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WatchLibraryTest {
    @Test
    fun continueFilterSearchRemoveClearAndIncognito() {
        // Signs in with the live catalogue already loaded, before any history row is written.
        val c = Signed.signIn(withChannels = true)
        // Every row below carries this profile id as its provider token, and the test expects all
        // three to show under it.
        val token = Signed.prefs().getProfileId()
        // The settings DAO is the store that takes the watch history rows here.
        val history = c.getSettingsDao()
        runBlocking {
            // A live row with no saved position.
            history.insert(WatchHistoryItem(providerToken = token, channelId = 101, channelName = "Stand-in News",
                streamUrl = "http://panel.example:8080/live/demo/demo123/101.ts", type = "live"))
            // A film stopped at 65 000 ms of 600 000 ms; this position is checked later as the
            // resume point.
            history.insert(WatchHistoryItem(providerToken = token, channelId = 1001, channelName = "The Long Road",
                streamUrl = "http://panel.example:8080/movie/demo/demo123/1001.mp4", type = "vod",
                vodTitle = "The Long Road", position = 65_000, duration = 600_000))
            // An episode row; its channel name is what the Series chip must leave on screen.
            history.insert(WatchHistoryItem(providerToken = token, channelId = 6001, channelName = "Harbour Lights",
                streamUrl = "http://panel.example:8080/series/demo/demo123/6001.mp4", type = "series",
                vodTitle = "Harbour Lights S1E1", seasonNum = 1, episodeNum = 1, position = 5_000))
        }
        // The library is reached through the main screen's navigation graph, not by building the
        // fragment alone.
        val main = Signed.main(dest = R.id.watchLibraryFragment)
        val fragment = Signed.shown<WatchLibraryFragment>(main)
        // With the default chip all three types show, so the count is 3.
        Signed.await("three entries") { fragment.adapter.itemCount == 3 }

        // The type chips: Series shows the episode, Movies the film.
        fragment.binding.chipGroup.check(R.id.chipSeries)
        // The Series chip leaves only the episode row, 3 → 1.
        Signed.await("series only") { fragment.adapter.itemCount == 1 }
        assertEquals("Harbour Lights", (fragment.adapter.currentList.single() as WatchHistoryItem).channelName)
        fragment.binding.chipGroup.check(R.id.chipMovies)
        // singleOrNull waits until exactly one row is left and that row is the film, since the
        // list may still hold the previous filter's rows.
        Signed.await("movies only") { (fragment.adapter.currentList.singleOrNull() as WatchHistoryItem?)?.type == "vod" }
        // Kept for the resume and remove steps below.
        val movie = fragment.adapter.currentList.single() as WatchHistoryItem
        // Back to All, so the search spans every type.
        fragment.binding.chipGroup.check(R.id.chipAll)

        // Search in the library.
        fragment.binding.searchInput.setText("news")
        // The lower-case query still matches the live row's capitalised name, so the search
        // ignores case.
        Signed.await("search") { fragment.adapter.itemCount == 1 }
        // Clears the query so the later counts cover every remaining row.
        fragment.binding.searchInput.setText("")

        // Resume in the player at the saved position.
        fragment.openPlayer(movie)
        // Skips any other activity started on the way to the player.
        val play = Signed.started(main, PlayerActivity::class.java)
        // The player receives the stored 65 000 ms as its resume position and is told the entry is
        // VOD.
        assertEquals(65_000L, play.getLongExtra("resume_position_ms", 0))
        assertTrue(play.getBooleanExtra("is_vod", false))

        // Remove one, then clear all after the confirmation.
        fragment.adapter.deleteListener.invoke(movie)
        // Removing the film leaves 2 of the 3 rows.
        Signed.await("one removed") { fragment.adapter.itemCount == 2 }
        val toolbar = fragment.binding.toolbar
        // Clearing first opens a confirmation; only its positive button empties the history.
        toolbar.menu.performIdentifierAction(R.id.action_clear_history, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Signed.await("cleared") { fragment.adapter.itemCount == 0 }
        // At zero rows the empty state is shown.
        assertEquals(View.VISIBLE, fragment.binding.emptyState.visibility)

        // Incognito: the menu item turns history saving off.
        assertFalse(Signed.prefs().getPrefs().getBoolean("incognito_history", false))
        // Turning incognito on flips the stored flag from false to true and checks the menu item.
        toolbar.menu.performIdentifierAction(R.id.menu_incognito, 0)
        assertTrue(Signed.prefs().getPrefs().getBoolean("incognito_history", false))
        assertTrue(toolbar.menu.findItem(R.id.menu_incognito).isChecked)
    }
}
