package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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

/** Draws the playlist card again whenever the refresher publishes a new status. */
internal class StatusUpdater(
    private val fragment: DashboardFragment,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == null || fragment.binding == null) return
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlaylistStatusRenderer(fragment, true))
    }
}
