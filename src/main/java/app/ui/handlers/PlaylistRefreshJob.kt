/*
 * Captures a playlist, its fragment, connection details, sync values and a force flag, and on
 * invoke passes them unchanged to savePlaylist, suspending until that save returns.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import app.ui.handlers.PlaylistSaveCoroutine.Companion.savePlaylist

class PlaylistRefreshJob(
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
