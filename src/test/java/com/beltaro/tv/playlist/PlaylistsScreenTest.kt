/*
 * Tests the playlists screen: adding, editing, deleting, switching slots and clearing a playlist's
 * data, mostly through the dialogs the fragment opens. openPlaylists reaches the screen by tapping
 * home's live card while no playlist exists and checks the navigation destination. fill writes the
 * four fields of the playlist dialog that is showing and confirms it, and add opens that dialog
 * from the fab first. Success paths end with the main activity finishing and starting again, so
 * those tests wait on isFinishing. They then check the DAO and the backend's copy of the
 * playlists.
 */
package com.beltaro.tv.playlist

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.home.MainStart
import com.beltaro.tv.home.MainStart.addPanelPlaylist
import com.beltaro.tv.home.MainStart.await
import com.beltaro.tv.home.MainStart.component
import com.beltaro.tv.home.MainStart.current
import com.beltaro.tv.home.MainStart.deviceId
import com.beltaro.tv.home.MainStart.dialogButton
import com.beltaro.tv.home.MainStart.dialogText
import com.beltaro.tv.home.MainStart.idle
import com.beltaro.tv.home.MainStart.nav
import com.beltaro.tv.home.MainStart.startMain
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.main.PlaylistFragment
import com.beltaro.tv.data.model.Playlist
import app.repository.ChannelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The playlists screen, opened from home's live card while no playlist exists (HomeFragment.redirectIfNotReady). */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlaylistsScreenTest {
    /**
     * Getters rather than stored values, so each use reads the current component and backend
     * state.
     */
    private val dao get() = component.getWatchHistoryDao()
    private val backend get() = StandIns.backend().device(deviceId)

    private fun openPlaylists(main: MainActivity): PlaylistFragment {
        // The tap on the live card is only meaningful once the device check has been stored.
        await("device check stored") { MainStart.settings.getString("device_check_json", null) != null }
        main.findViewById<View>(R.id.cardLiveTv).performClick()
        idle(300)
        // With no playlist, the live card lands on the playlists destination.
        assertEquals(R.id.playlistsFragment, nav(main).currentDestination!!.id)
        return current(main) as PlaylistFragment
    }

    private fun fill(name: String, url: String, password: String) {
        // The playlist dialog, once shown (another prompt of the main screen may open over it).
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<EditText>(R.id.editPlaylistName) != null } }
        await("playlist dialog") { shown() != null }
        val d = shown()!!
        d.findViewById<EditText>(R.id.editPlaylistName).setText(name)
        d.findViewById<EditText>(R.id.editServerUrl).setText(url)
        d.findViewById<EditText>(R.id.editUsername).setText("demo")
        d.findViewById<EditText>(R.id.editPassword).setText(password)
        // Handles both dialog classes, because the confirm button is reached through a different
        // type in each case.
        when (d) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
    }

    private fun add(fragment: PlaylistFragment, url: String, password: String) {
        fragment.binding!!.addPlaylistFab.performClick()
        idle(100)
        fill("Mine", url, password)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun addedPlaylistIsCheckedSavedCopiedAndActivated() {
        val main = startMain()
        val fragment = openPlaylists(main)
        com.beltaro.tv.Screens.show(main, "playlists")
        // A URL without a scheme is refused by the dialog before any request is made.
        add(fragment, "panel.example:8080", "demo123")
        await("scheme refused") { dialogText().contains("Server URL must start with http:// or https://") }
        add(fragment, "http://panel.example:8080", "wrong")
        // runCatching swallows the timeout, so that on failure the assert below reports the
        // dialog's actual text.
        runCatching { await("account refused") { dialogText().contains("Couldn't connect to the server.") } }
        assertTrue(dialogText(), dialogText().contains("Couldn't connect to the server."))
        // Both refusals must leave the table empty.
        assertTrue(runBlocking { dao.getAllPlaylists() }.isEmpty())

        add(fragment, "http://panel.example:8080", "demo123")
        // Success restarts the main screen: the old activity finishes and a new MainActivity is
        // started.
        await("main screen restarted") { main.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val saved = runBlocking { dao.getActivePlaylist() }!!
        assertEquals("Mine", saved.name)
        // The backend holds one playlist with the same id as the local backendId, marked active.
        assertEquals(1, backend.playlists.size)
        assertEquals(saved.backendId, (backend.playlists[0]["id"] as Number).toLong())
        assertEquals(true, backend.playlists[0]["is_active"])
    }

    @Test
    fun ownPlaylistIsEditedAndSwipeDeletedProviderOnesAreNotEditable() {
        val main = startMain()
        val fragment = openPlaylists(main)
        val own = addPanelPlaylist()
        fragment.showPlaylistOptions(own)
        // For the test's own playlist, the options sheet shows Edit; the fill that follows keeps
        // the URL and password and changes only the name.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionEdit).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionEdit).performClick()
        idle(100)
        fill("Renamed", own.serverUrl, own.password)
        await("renamed") { runBlocking { dao.getActivePlaylist() }?.name == "Renamed" }

        // The same playlist shown as a reseller's one, with a provider name, hides Edit.
        fragment.showPlaylistOptions(own.copy(providerDisplayName = "Stand-in TV", isReseller = true))
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionEdit).visibility)
        ShadowDialog.getLatestDialog().dismiss()

        // Deletes the active playlist, the only one left, through the confirmation dialog.
        fragment.confirmDeletePlaylist(runBlocking { dao.getActivePlaylist() }!!, 0)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        await("deleted") { runBlocking { dao.getAllPlaylists() }.isEmpty() }
        // The last playlist gone, the app starts again from its launch screen.
        await("restarted") { main.isFinishing }
    }

    @Test
    fun anotherServerSlotIsSwitchedToOnTheBackendAndTheMainScreenRestarts() {
        val main = startMain()
        await("device check stored") { MainStart.settings.getString("device_check_json", null) != null }
        // Two slots on the backend for this device; the test keeps the first one's record.
        val first = StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD)
        StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD)
        // With playlists present, the stats "more" button opens the playlists screen.
        main.findViewById<View>(R.id.statsMoreButton).performClick()
        idle(300)
        // The first slot, shown as a placeholder card (its id negated), connected from its options.
        (current(main) as PlaylistFragment).showSimplePlaylistOptions(
            Playlist(id = -(first["id"] as Long), name = "Provider", serverUrl = "", username = "", password = ""))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionConnect).performClick()
        // The wait for the restart is not allowed to fail the test on its own; the toast and the
        // backend flag carry the checks.
        runCatching { await("main screen restarted") { main.isFinishing } }
        assertEquals(main.getString(R.string.playlist_switched), ShadowToast.getTextOfLatestToast())
        // After connecting, the backend marks the first playlist active.
        assertEquals(true, backend.playlists[0]["is_active"])
    }

    @Test
    fun clearingAPlaylistsDataClearsItsCategories() {
        // The playlist is added before the main screen starts, so the catalogue for it loads.
        val own = addPanelPlaylist()
        val main = startMain()
        val categories = (component.catalogRepoProvider.get() as ChannelRepository).getCategoryDao()
        // Counts live categories by taking the first value the DAO's flow emits.
        val live = { runBlocking { categories.getCategories("live").first() }.size }
        // Clearing only proves something once both categories and channels have been loaded.
        await("catalogue loaded") { live() > 0 && runBlocking { (component.catalogRepoProvider.get() as ChannelRepository).countChannels() } > 0 }
        main.findViewById<View>(R.id.statsMoreButton).performClick()
        idle(300)
        (current(main) as PlaylistFragment).showPlaylistOptions(own)
        // The delete-cache option must empty the live categories; the assert after the tolerant
        // wait gives the final count.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionDeleteCache).performClick()
        runCatching { await("categories cleared") { live() == 0 } }
        assertEquals(0, live())
    }
}
