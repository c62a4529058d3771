/*
 * Collects visibleChannelsFlow with a LiveTvObserver tagged 1, suspending until collection ends.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

class LiveTvObserverOne(private val fragment: LiveTvFragment) {
    suspend fun observe() {
        fragment.viewModel.visibleChannelsFlow.collect(LiveTvObserver(fragment, 1))
    }
}
