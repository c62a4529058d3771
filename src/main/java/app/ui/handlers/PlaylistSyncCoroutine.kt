package app.ui.handlers

import app.repository.PlaylistDeleter
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the playlist on the backend (its backendId, if it has one), then here,
 * clears its data if it was active and resets lastSyncTime. Resets the app when no
 * playlist is left.
 */
    suspend fun playlistSync(
        playlist: Playlist,
        fragment: PlaylistFragment,
    ) {
        val wasActive = playlist.isActive
        val previousProviderBackendId = if (wasActive) fragment.prefsManager.getStatusLabel() else ""
        val backendId = playlist.backendId
        if (backendId != null) {
            // toLong throws on a non-numeric id, so nothing further runs.
            val entryId = backendId.toLong()
            val repository = fragment.deviceSelfRepository
            // The backend step comes before the local delete; its answer is not checked.
            withContext(Dispatchers.IO) { PlaylistDeleter(repository, entryId).delete() }
        }
        fragment.playlistDao.deletePlaylist(playlist)

        if (wasActive) {
            PlaylistFragment.clearPlaylistData(fragment, previousProviderBackendId)
        }
        // Reset even if the fragment has detached.
        PlaylistFragment.lastSyncTime = 0
        // The toast and app reset need an attached fragment, so a detached one skips them.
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
