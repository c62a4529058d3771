/*
 * Polls the favorite-backup settings every three seconds and emits the URL with an enabled flag,
 * until the collecting coroutine is cancelled.
 */
package app.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteBackupLoop(
    private val settings: FavoritesRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<String?, Boolean>>) {
        while (true) {
            val url = settings.prefs.favoriteBackupConfig()
            val enabled = settings.prefs.sharedPreferences().getInt("fav_backup_state", -1) == 1
            collector.emit(url to enabled)
            delay(3_000L)
        }
    }
}
