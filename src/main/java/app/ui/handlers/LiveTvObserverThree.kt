/*
 * Collects searchActiveFlow with a LiveTvObserver tagged 3, suspending while it collects.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvObserverThree(private val fragment: LiveTvFragment) {
    suspend fun observe() {
        fragment.viewModel.searchActiveFlow.collect(LiveTvObserver(fragment, 3))
    }
}
