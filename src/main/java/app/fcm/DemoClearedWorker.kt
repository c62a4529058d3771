package app.fcm

import android.content.Intent
import app.playlist.ProviderStatusChecker
import com.beltaro.tv.service.BeltaroFcmService

/**
 * Handles a push event: syncs playlists and, when something changed, reloads the
 * channel catalogue and re-checks the provider status. Always ends with a
 * DEMO_CLEARED broadcast to the app.
 */
class DemoClearedWorker(private val service: BeltaroFcmService, private val event: String) {

    suspend fun run() {
        val playlistAdded = event == "playlist_added"
        val changed = service.playlistSyncRepository.checkAndSync(playlistAdded)

        if (changed) {
            if (playlistAdded) {
                // A failed database reload is ignored so the catalogue reload below still runs.
                runCatching { service.channelRepository.loadFromDb() }
            }

            // Reset the channel-load timestamp
            service.getPrefsManager().setChannelsLoadedAt(0L)

            // loadLiveCatalog() returns its own Result; only a successful load is recorded
            val loaded = runCatching { service.channelRepository.loadLiveCatalog() }.getOrNull()
            // A thrown error gives null and a failed Result is skipped; either way the timestamp
            // stays at 0.
            if (loaded != null && loaded.isSuccess) {
                service.getPrefsManager().setChannelsLoadedAt(System.currentTimeMillis())
            }

            // Re-check provider status with the current channel count
            try {
                val channelCount = service.channelRepository.countChannels()
                ProviderStatusChecker.check(
                    service.applicationContext,
                    service.getPrefsManager(),
                    service.networkUtils,
                    channelCount,
                    true,
                )
            } catch (_: Throwable) {
                // non-critical
            }
        }

        val broadcast = Intent("com.beltaro.tv.DEMO_CLEARED").apply {
            // Limits delivery to receivers in this app's own package.
            setPackage(service.applicationContext.packageName)
        }
        // Only a playlist_added event asks the app to go home.
        if (playlistAdded) {
            broadcast.putExtra("goto_home", true)
        }
        // Sent whether or not the sync reported a change.
        service.sendBroadcast(broadcast)
    }
}
