package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope

/** Collects the playlist refresh state for the dashboard. */
internal class DashboardCollector(
    private val fragment: DashboardFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the collecting scope is cancelled, passing each
        // status to StatusUpdater.
        fragment.playlistRefresh.status.collect(
            StatusUpdater(fragment)
        )
    }
}
