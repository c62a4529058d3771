/*
 * Collects the view model's error flow into a LiveTvObserver, suspending until cancelled.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvStateCollector2(private val fragment: LiveTvFragment) {
    suspend fun execute(): Nothing = fragment.viewModel.errorFlow.collect(LiveTvObserver(fragment, 8))
}
