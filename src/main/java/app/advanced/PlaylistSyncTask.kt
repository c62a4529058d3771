package app.advanced

import app.playlist.ProviderResult
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * The home page's reload: probes the provider with the stored login and saves the result, as
 * HomeDataLoader does; SyncStatusHandler reads its status.
 */
class PlaylistSyncTask(private val fragment: AdvancedHomeFragment) {
    suspend fun sync(): ProviderResult = HomeDataLoader(fragment, null).invokeSuspend(Unit) as ProviderResult
}
