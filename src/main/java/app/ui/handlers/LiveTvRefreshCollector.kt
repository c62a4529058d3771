/*
 * Collects the view model's refreshing flow into a CategoryUpdater bound to the swipe layout;
 * execute suspends until cancelled.
 */
package app.ui.handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beltaro.tv.ui.main.LiveTvFragment
import app.repository.CategoryUpdater

class LiveTvRefreshCollector(
    private val fragment: LiveTvFragment,
    private val layout: SwipeRefreshLayout
) {
    suspend fun execute(): Nothing = fragment.viewModel.refreshingFlow.collect(CategoryUpdater(5, layout))
}
