/*
 * Runs the favorites backup on the IO dispatcher, then shows a toast for success or failure and
 * refreshes the backup section of the screen.
 */
package app.settings.callbacks

import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment.backupFavorites() {
        val success = withContext(Dispatchers.IO) {
            favoritesBackup.backup()
        }
        showToast(
            if (success) "Favorites backed up"
            else "Backup failed — check your connection"
        )
        updateFavoritesBackupUi()
    }
