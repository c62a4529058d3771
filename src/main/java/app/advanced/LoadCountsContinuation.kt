package app.advanced

import app.playlist.RunningState
import app.ui.handlers.MainActivity2
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Coroutine that the home page's refresh button launches while the content is hidden and no
 * playlist health is known: it runs the library refresh (LibraryRefresher, which loads the
 * channel, movie and series counts), waits for it to end, then makes the button usable again.
 */
class LoadCountsContinuation(
    continuation: Continuation<*>?,
    private val fragment: AdvancedHomeFragment,
    activity: MainActivity2,
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun load() {
        val refresher = fragment.getPlaylistRefresh()
        // A refresh already running is not started again; this one waits for it as well.
        refresher.startChecking()
        refresher.status.first { it !is RunningState }
        // The view may be gone after the refresh; then nothing is updated.
        val binding = fragment.viewBinding ?: return
        binding.refreshButton.isEnabled = true
        binding.refreshButton.setText(R.string.btn_refresh_status)
    }
}
