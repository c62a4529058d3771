package com.beltaro.tv.library

import android.app.AlertDialog
import android.content.DialogInterface
import app.advanced.AdvSection
import app.playlist.AppUtils
import app.repository.ChannelRepository
import app.repository.FavoritesRepository
import app.settings.callbacks.backup
import app.settings.callbacks.restore
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.advanced.AdvancedStart
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import com.beltaro.tv.ui.favorites.FavoritesFragment
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandIns

/** Favourites: the list opened from the main screen's navigation, and the cloud backup. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FavoritesTest {
    private val movieUrl = "http://panel.example:8080/movie/demo/demo123/1001.mp4"

    @Test
    fun listOpenPlayAndRemove() {
        // A device of its own: the backup test's upload on the backend stand-in is not restored over this list.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "favourites" + System.nanoTime())
        // A saved playlist is active: the channel cache's scope is then "pl<id>", not the provider key.
        val playlists = Signed.component().getWatchHistoryDao()
        runBlocking { playlists.activatePlaylist(playlists.insertPlaylist(Playlist(name = "Demo", serverUrl = StandIns.PANEL_URL, username = "demo", password = "demo123"))) }
        val c = Signed.signIn(withChannels = true)
        val token = Signed.prefs().getProfileId()
        runBlocking {
            // Stored as the movie screen stores it, and as the live screen's star stores a channel.
            c.getSubscriptionDao().insert(Favorite(token, "MOVIE", "1001", "The Long Road", null, movieUrl, "Drama"))
            (c.catalogRepoProvider.get() as ChannelRepository).setChannelFavorite(101, null, null)
        }
        val main = Signed.main(dest = R.id.favoritesFragment)
        val fragment = Signed.shown<FavoritesFragment>(main)
        Signed.await("two favourites") { fragment.adapter.itemCount == 2 }

        val movie = fragment.adapter.currentList.first { it.type == "MOVIE" }
        fragment.adapter.onItemClick(movie)
        val play = Signed.started(main, PlayerActivity::class.java)
        assertEquals(movieUrl, play.getStringExtra("stream_url"))
        assertTrue(play.getBooleanExtra("is_vod", false))

        fragment.adapter.onItemLongClick(movie)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Signed.await("removed") { fragment.adapter.itemCount == 1 }
        assertEquals("LIVE", fragment.adapter.currentList.single().type)
    }

    @Test
    fun advancedHomeRowListsThemWithASavedPlaylistActive() {
        val playlists = Signed.component().getWatchHistoryDao()
        runBlocking { playlists.activatePlaylist(playlists.insertPlaylist(Playlist(name = "Demo", serverUrl = StandIns.PANEL_URL, username = "demo", password = "demo123"))) }
        val c = Signed.signIn()
        runBlocking { c.getSubscriptionDao().insert(Favorite(Signed.prefs().getProfileId(), "MOVIE", "1001", "The Long Road", null, movieUrl, "Drama")) }
        val activity = AdvancedStart.start()
        val home = AdvancedStart.page(activity) as AdvancedHomeFragment
        val title = activity.getString(R.string.adv_home_favorites)
        assertTrue(AdvancedStart.await { home.sectionAdapter.currentList.any { (it as? AdvSection)?.title == title } })
    }

    @Test
    fun backupUploadRestoreConflictAndPending() = runBlocking {
        val c = Signed.signIn()
        val app = RuntimeEnvironment.getApplication()
        val prefs = Signed.prefs()
        // The device has its provider's playlist on the backend, and its short code and PIN.
        val deviceId = AppUtils.getDeviceId(app)
        val device = StandIns.backend().device(deviceId)
        StandIns.backend().setStatus(deviceId, "active", 24 * 30)
        StandIns.backend().attachProvider(deviceId, StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD)
        app.getSharedPreferences("device_id_prefs", 0).edit().putString("short_code", device.shortCode).commit()
        prefs.getPrefs().edit().putString("web_login_pin", device.pin).putInt("fav_backup_state", 1).commit()
        val playlists = c.getWatchHistoryDao()
        playlists.activatePlaylist(playlists.insertPlaylist(Playlist(name = "Demo", serverUrl = StandIns.PANEL_URL, username = "demo", password = "demo123")))
        val token = prefs.getProfileId()
        val favorites = c.getSubscriptionDao()
        favorites.insert(Favorite(token, "MOVIE", "1001", "The Long Road", null, movieUrl, "Drama"))
        val repo = c.authRepoProvider.get() as FavoritesRepository

        assertTrue(repo.backup())
        val backendId = playlists.getActivePlaylist()!!.backendId!!
        assertEquals(1, (device.favorites[backendId.toString()] as List<*>).size)

        // Restore brings back what was removed here.
        favorites.remove(token, "MOVIE", "1001")
        assertEquals(1, repo.restore())
        assertEquals("The Long Road", favorites.observeByPlaylist(token).first().single().displayName)

        // A playlist left pending by a failed upload is not pulled (the pull would bring back what
        // was removed here); the next good upload clears the mark.
        favorites.remove(token, "MOVIE", "1001")
        prefs.savePendingBackups(setOf(backendId.toString()))
        repo.pendingIds.clear()
        assertTrue(repo.backup())
        assertTrue(favorites.observeByPlaylist(token).first().isEmpty())
        assertTrue(device.favorites[backendId.toString()] as List<*> == emptyList<Any>())
        assertFalse(prefs.getPrefs().getStringSet("fav_backup_pending", null)!!.contains(backendId.toString()))

        // 409: the backend has backup turned off, so the app turns it off too.
        device.backupEnabled = false
        assertFalse(repo.backup())
        assertEquals(0, prefs.getPrefs().getInt("fav_backup_state", -1))
    }
}
