/*
 * Holds the arguments for one savePlaylist call and hands them over in declaration order when
 * invoked, suspending for as long as the save runs.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import app.ui.handlers.PlaylistSaveCoroutine.Companion.savePlaylist

class PlaylistSyncJob(
    private val playlist: Playlist,
    private val fragment: PlaylistFragment,
    private val url: String,
    private val username: String,
    private val password: String,
    private val lastSync: String,
    private val token: String,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        savePlaylist(playlist, fragment, url, username, password, lastSync, token, forceRefresh)
    }
}
