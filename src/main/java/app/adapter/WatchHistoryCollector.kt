/*
 * Keeps the fragment's item list in sync with the history store: the collector class wraps the
 * collection as a coroutine block, and each emission replaces items and reapplies the filter.
 */
package app.adapter

import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** 观看历史收集：观察最近 500 条记录的 Flow 并转发给 Adapter。 */
internal suspend fun WatchLibraryFragment.collectWatchHistory() {
    // collectLatest cancels unfinished handling of an older list once a newer list arrives.
    historyRepository.getRecent(500, prefs.providerToken()).collectLatest { items ->
        this.items = items
        applyFilter()
    }
}

/** WatchLibraryFragment launches the history collection as a coroutine block in its view lifecycle scope. */
internal class WatchHistoryCollector(
    private val fragment: WatchLibraryFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.collectWatchHistory() }
        // Returns COROUTINE_SUSPENDED while collection is suspended.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
