/*
 * Runs the favorites restore on the IO dispatcher, then shows a toast chosen from its result and
 * refreshes the backup section.
 */
package app.settings.callbacks

import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.restoreFavorites() {
        val added = withContext(Dispatchers.IO) {
            favoritesBackup.restore()
        }
        showToast(
            when {
                // Null means the restore failed; zero means nothing was added.
                added == null -> "Restore failed — check your connection"
                added == 0    -> "Already up to date"
                else          -> "Restored $added favorites"
            }
        )
        updateFavoritesBackupUi()
    }
