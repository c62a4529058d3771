/*
 * Collects selectedCategoryFlow with a LiveTvObserver tagged 2, suspending until collection ends.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvObserverTwo(private val fragment: LiveTvFragment) {
    suspend fun observe() {
        fragment.viewModel.selectedCategoryFlow.collect(LiveTvObserver(fragment, 2))
    }
}
