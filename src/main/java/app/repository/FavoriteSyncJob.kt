/*
 * Uploads the current profile's favorites to the resolved backend as backup items. It syncs from
 * the backend first unless that backend is pending, and returns false if resolution, syncing or
 * uploading fails.
 */
package app.repository

import app.data.toBackupItem
import kotlinx.coroutines.flow.first

suspend fun FavoritesRepository.FavoriteSyncJob(): Boolean {
        val prefs = this.prefs.currentProfileId()
        val backendId = resolveBackendId(prefs) ?: return false
        if (backendId !in pendingIds && !syncFavorites(backendId, prefs)) return false
        val items = playlistApi.favoritesFlow(prefs).first().map { entry ->
            entry.toBackupItem()
        }
        return uploadFavorites(backendId, items)
    }
