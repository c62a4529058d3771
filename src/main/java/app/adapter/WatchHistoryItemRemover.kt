/*
 * Passes the whole item, not its id, to the repository's remove2.
 */
package app.adapter

import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment

/**
 * 从观看历史中删除该条目。
 */
internal suspend fun WatchLibraryFragment.removeItem(item: WatchHistoryItem) {
    historyRepository.remove2(item)
}
