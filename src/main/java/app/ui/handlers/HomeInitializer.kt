package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

/**
 * The weather widget is updated before the button captions are refreshed.
 */
suspend fun HomeFragment.initializeHome() {
    updateWeatherWidget()
    refreshButtonCaps()
}

/**
 * "Sync" of the playlist health dialog: syncs the playlist with the provider, publishes the
 * health status again and reloads the home counters.
 */
class HomeActivityTask(
    private val activity: MainActivity2,
    private val fragment: HomeFragment,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            activity.playlistSyncRepository.checkAndSync(true)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
        }
        activity.applyPlaylistHealthUi()
        if (fragment._binding != null) fragment.restartSync(true)
    }
}
