package app.adapter

import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The watch library's suspend tasks in the shape its Java code launches them
 * (`launch(scope, block = WatchHistoryCollector(fragment, null))`).
 */

/** Shows the watch history as it changes (collectWatchHistory). */
class WatchHistoryCollector(private val fragment: WatchLibraryFragment, private val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { fragment.collectWatchHistory() }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Removes one history row and offers undo (removeHistoryItem). */
class WatchHistoryRemoveSnackbar(
    private val fragment: WatchLibraryFragment,
    private val item: WatchHistoryItem,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { fragment.removeHistoryItem(item) }).startCoroutineUninterceptedOrReturn(continuation)
}
