/*
 * Runs the refresh collector only while the fragment's view is at least STARTED, cancelling it on
 * stop and starting a fresh one each restart.
 */
package app.ui.handlers

import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvRefreshLauncher(
    private val fragment: LiveTvFragment,
    private val layout: SwipeRefreshLayout
) {
    suspend fun execute() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            LiveTvRefreshCollector(fragment, layout).execute()
        }
    }
}
