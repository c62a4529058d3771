package lists

import androidx.lifecycle.lifecycleScope
import app.adapter.WatchHistoryAction
import app.adapter.checkAdultChannel
import app.adapter.removeHistoryItem
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlinx.coroutines.launch

/**
 * The watch library rows' callbacks: action 0 opens the item (through the adult-channel check and
 * the parental PIN), action 1 removes it from the history (with an undo snackbar).
 */
class AdapterClickListener(private val fragment: WatchLibraryFragment, private val action: Int) :
    WatchHistoryAction {

    override fun invoke(item: Any?): Any {
        val historyItem = item as WatchHistoryItem
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            if (action == 0) {
                fragment.checkAdultChannel(historyItem)
            } else {
                fragment.removeHistoryItem(historyItem)
            }
        }
        return Unit
    }
}
