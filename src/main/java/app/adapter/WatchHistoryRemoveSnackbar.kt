package app.adapter

import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 按 id 删除历史条目，随后显示带撤销操作的 Snackbar。
 */
internal suspend fun WatchLibraryFragment.removeHistoryItem(item: WatchHistoryItem) {
    historyRepository.remove(item.id)
    // Binding is null once the view is destroyed; the row stays deleted with no undo offered.
    binding?.root?.let { root ->
        Snackbar.make(root, 2132083447, Snackbar.LENGTH_LONG)
            .setAction(2132083453) { restoreHistoryItem(item) }
            .show()
    }
}

/** Undo of the removal: puts the row back (the fragment's scope, so the undo outlives the view). */
private fun WatchLibraryFragment.restoreHistoryItem(item: WatchHistoryItem) {
    lifecycleScope.launch { historyRepository.insert(item) }
}

/** ItemSwipeCallback launches the swipe removal as a coroutine block. */
internal class WatchHistoryRemoveSnackbar(
    private val fragment: WatchLibraryFragment,
    private val item: WatchHistoryItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.removeHistoryItem(item) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
