/*
 * Feeds each value of the fragment view model's channel list flow to a LiveTvObserver. run returns
 * only when that flow completes.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.CoroutineScope

class LiveTvLoadJob(
    private val fragment: LiveTvFragment
) {
    suspend fun run(scope: CoroutineScope) {
        val report = fragment.viewModel
        report.channelListFlow.collect(LiveTvObserver(fragment, scope))
    }
}
