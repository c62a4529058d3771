/*
 * Binds the home screen's expiry pill in two passes: first from stored sync metadata, then again
 * after a refresh if it yields data. All loading runs on the IO dispatcher, and repository
 * failures become null instead of propagating.
 */
package app.advanced

import android.view.View
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistSyncUpdater(fragment: AdvancedHomeFragment) {
    val playlist = withContext(Dispatchers.IO) {
        PlaylistLoader(fragment).load()
    }

    // Without a playlist there is nothing to show, so the EPG row is hidden.
    if (playlist == null) {
        fragment.viewBinding?.epgRow?.root?.visibility = View.GONE
        return
    }

    val name = playlist.providerDisplayName?.takeIf { it.isNotBlank() } ?: playlist.name
    
    // Initial load from metadata
    val initialMeta = withContext(Dispatchers.IO) {
        runCatching { fragment.playlistInfoRepository.loadSyncMeta() }.getOrNull()
    }
    // Stored milliseconds win; otherwise expiryDate is multiplied by 1000, so 60 becomes 60000,
    // and non-positive values count as missing.
    val initialMs = initialMeta?.expDateMs?.takeIf { it > 0L } ?: playlist.expiryDate?.takeIf { it > 0L }?.times(1000L)
    fragment.bindExpiryPill(name, initialMs, initialMeta?.statusText)

    val meta = withContext(Dispatchers.IO) {
        runCatching { fragment.playlistInfoRepository.refreshIfDue() }.getOrNull()
    }
    
    val activePlaylistId = withContext(Dispatchers.IO) {
        runCatching { fragment.playlistDao.getActivePlaylist()?.id }.getOrNull()
    }

    // Rebinds only when the loaded playlist is still the active one.
    if (activePlaylistId != null && activePlaylistId == playlist.id) {
        val refreshedMs = meta?.expDateMs?.takeIf { it > 0L }
        val status = meta?.statusText?.takeIf { it.isNotBlank() }
        if (refreshedMs != null || status != null) {
            fragment.bindExpiryPill(name, refreshedMs ?: playlist.expiryDate?.takeIf { it > 0L }?.times(1000L), meta?.statusText)
        }
    }
}
