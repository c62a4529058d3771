/*
 * For one (playlistUrl, shouldUpload) event, finishes the initial server pull, then streams
 * converted local favorites to ListCollector.
 */
package app.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class PendingFavoriteSync(private val repository: FavoritesRepository) {
    suspend operator fun invoke(event: Pair<String, Boolean>) {
        val (playlistUrl, shouldUpload) = event
        // The event does nothing when upload is off or the URL is empty.
        if (!shouldUpload || playlistUrl.isEmpty()) return

        val backendId =
            repository.resolveBackendId(playlistUrl) ?: return

        // Retry the initial server pull every 30 s until it succeeds
        while (true) {
            if (backendId in repository.pendingIds) break
            if (repository.syncFavorites(backendId, playlistUrl)) break
            delay(30_000L)
        }

        repository.playlistApi.observeByPlaylist(playlistUrl)
            .map { favorites -> favorites.map { it.toDsFavorite() } }
            .distinctUntilChanged()
            .debounce(1_000L)
            .collect(ListCollector(repository, backendId))
    }
}
