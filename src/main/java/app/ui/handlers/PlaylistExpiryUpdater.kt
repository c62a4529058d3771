/*
 * Refreshes sync metadata off the main thread and updates the fragment's expiry labels when a new
 * expiry is reported. The update runs only if the view still exists and the playlist is still
 * active.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaylistExpiryUpdater(
    private val fragment: HomeFragment,
    private val playlistId: Long,
    private val oldExpiryMs: Long?
) {

    // ALGORITHM: Asynchronous expiry label update
    suspend fun run() {
        val freshSyncMeta = withContext(Dispatchers.IO) {
            fragment.seriesRepository.refreshIfDue()
        }
        val currentPlaylistId = withContext(Dispatchers.IO) {
            fragment.prefsManager.sharedPrefs()
                .getLong("active_playlist_id", -1L)
        }
        // A null meta or a non-positive expiry counts as none, so the labels are left as they are.
        val newExpiryMs = freshSyncMeta?.expDateMs?.takeIf { it > 0L }
        // The active id is checked again after the IO work, so a playlist switched meanwhile is
        // not relabeled.
        if (fragment._binding != null && currentPlaylistId == playlistId &&
            newExpiryMs != null && newExpiryMs != oldExpiryMs) {
            HomeFragment.updateExpiryLabels(fragment, newExpiryMs)
        }
    }
}
