package app.ui.handlers

import app.repository.PlaylistDeleter
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the backend step for the playlist's backendId if it has one, updates the playlist,
 * clears its data if it was active and resets lastSyncTime. Resets the app when no
 * playlist is left.
 */
    suspend fun playlistSwitch(
        playlist: Playlist,
        fragment: PlaylistFragment,
    ) {
        val wasActive = playlist.isActive
        // Read before any later step changes the active playlist, because clearPlaylistData needs
        // the previous value.
        val previousProviderBackendId = if (wasActive) fragment.prefsManager.getStatusLabel() else ""
        val backendId = playlist.backendId
        if (backendId != null) {
            // toLong throws on a non-numeric id, which aborts the update and everything after it.
            val entryId = backendId.toLong()
            val repository = fragment.deviceSelfRepository
            // The backend step reports a failure as false, and the local update goes on.
            withContext(Dispatchers.IO) { PlaylistDeleter(repository, entryId).delete() }
        }
        fragment.playlistDao.updatePlaylist(playlist)

        if (wasActive) {
            PlaylistFragment.clearPlaylistData(fragment, previousProviderBackendId)
        }
        // This reset happens even when the fragment has detached.
        PlaylistFragment.lastSyncTime = 0
        // The toast and the empty-list app reset happen only while the fragment is attached.
        if (!fragment.isAdded || fragment.binding == null) return
        android.widget.Toast.makeText(
            fragment.requireContext(),
            2132083213, // string resource id
            android.widget.Toast.LENGTH_SHORT
        ).show()
        val total = fragment.playlistDao.countPlaylists()
        if (total == 0) {
            PlaylistFragment.resetAppAndRestart(fragment)
        }
    }
