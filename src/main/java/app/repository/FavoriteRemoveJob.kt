package app.repository

import kotlinx.coroutines.flow.first

/**
 * Returns the change in favorite count caused by the sync, or null when there is no backend id or
 * the sync fails.
 */
suspend fun FavoritesRepository.FavoriteRemoveJob(): Int? {
        val prefs = this.prefs.currentProfileId()
        val backendId = resolveBackendId(prefs) ?: return null
        val oldCount = playlistApi.favoritesFlow(prefs).first().size
        val pending = this.prefs.preferences()
            .getStringSet("fav_backup_pending", null) ?: emptySet()
        // The id's pending mark is dropped, in preferences and from pendingIds, before syncing, so
        // the pull runs.
        this.prefs.saveFavBackupPending(pending - backendId.toString())
        pendingIds.remove(backendId)
        val success = syncFavorites(backendId, prefs)
        if (!success) return null
        val newCount = playlistApi.favoritesFlow(prefs).first().size
        return newCount - oldCount
    }
