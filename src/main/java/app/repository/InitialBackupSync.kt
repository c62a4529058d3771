/*
 * Fetches the library-backup enabled flag once if it was never stored, then runs
 * PendingFavoriteSync for each distinct (playlistUrl, shouldUpload) pair from OwnerFlow.
 */
package app.repository

import androidx.core.content.edit
import com.beltaro.tv.data.api.DsLibraryBackup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

internal class InitialBackupSync(private val repository: FavoritesRepository) {
    suspend operator fun invoke() {
        // A state of -1 means never fetched. A non-2xx response leaves it at -1, so the next run
        // asks again.
        if (repository.prefs.preferences
                .getInt("fav_backup_state", -1) == -1
        ) {
            val (code, json) = repository.session.apiCallBlocking("GET", "api/my/library-backup")
            if (code in 200..299) {
                val backup =
                    runCatching {
                        repository.gson
                            .fromJson(json, DsLibraryBackup::class.java)
                    }.getOrNull()
                repository.prefs.preferences
                    .edit { putInt("fav_backup_state", if (backup?.enabled == true) 1 else 0) }
            }
        }

        // collectLatest cancels a running PendingFavoriteSync when a new distinct pair arrives.
        flow<Pair<String, Boolean>> { OwnerFlow(repository)(this) }
            .distinctUntilChanged()
            .collectLatest { PendingFavoriteSync(repository)(it) }
    }
}
