package app.ui.handlers

import androidx.lifecycle.W_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvRefreshLauncher(
    private val fragment: LiveTvFragment,
    private val layout: SwipeRefreshLayout
) {
    suspend fun execute() {
        // Passes the view's lifecycle owner, not the fragment, to scope the collector.
        W_2.k(fragment.viewLifecycleOwner) {
            LiveTvRefreshCollector(fragment, layout).execute()
        }
    }
}
