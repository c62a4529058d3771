/*
 * Refreshes playlist info if due, discarding any failure the repository throws.
 */
package app.settings.callbacks

import com.beltaro.tv.ui.settings.SettingsFragment

class LoadPlaylistSyncCoroutine(private val fragment: SettingsFragment) {
    suspend fun run() {
        runCatching {
            fragment.playlistInfoRepository.refreshIfDue()
        }
    }
}
