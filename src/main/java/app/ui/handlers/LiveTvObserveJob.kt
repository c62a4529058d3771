package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment

/**
 * Collects the view model's category flow into a [LiveTvObserver].
 */
class LiveTvObserveJob(private val fragment: LiveTvFragment) {

    suspend operator fun invoke() {
        val vm = fragment.getViewModel()

        // collect suspends here until the flow completes or the caller is cancelled.
        vm.categoryFlow.collect(LiveTvObserver(fragment, 4))
    }
}
