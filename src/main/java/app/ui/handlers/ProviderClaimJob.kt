/*
 * Deletes the user's playlist through the repository, then toasts the result if the fragment is
 * still added with a binding. On Empty it also clears lastSyncTime and forces a playlist reload.
 */
package app.ui.handlers

import android.widget.Toast
import app.repository.Empty
import app.repository.SaveError
import app.stremio.video.R
import com.beltaro.tv.ui.main.PlaylistFragment

internal suspend fun ProviderClaimJob(fragment: PlaylistFragment, userId: String, sessionToken: Long) {
    val result = fragment.providerClaimRepository.deletePlaylist(userId, sessionToken)
    // This is checked after the suspending call because the fragment may have been detached in the
    // meantime, and requireContext would then throw.
    if (!fragment.isAdded || fragment._binding == null) return
    when (result) {
        is Empty -> {
            PlaylistFragment.lastSyncTime = 0L
            Toast.makeText(fragment.requireContext(), R.string.login_saved, Toast.LENGTH_SHORT).show()
            fragment.loadPlaylists(forceRefresh = true)
        }
        is SaveError -> {
            Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_SHORT).show()
        }
    }
}
