/*
 * Saves a live-TV watch history entry for a page. It copies the id of a matching stored row into
 * the item before saving, and ignores errors.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.main.LiveTvFragment

suspend fun liveWatchHistorySave(
    historyItem: com.beltaro.tv.data.model.WatchHistoryItem,
    fragment: LiveTvFragment,
    page: String
) {
    try {
        val watchHistoryDao = fragment.watchHistoryDao
        // Channel ids of 0 or below are looked up by channel name instead.
        val existing = if (historyItem.channelId > 0) watchHistoryDao.findItem(
            historyItem.channelId,
            "live",
            page
        ) else watchHistoryDao.findItemByChannelName(
            historyItem.channelName,
            "live",
            page
        )
        val saved = if (existing != null) {
            historyItem.copy(id = existing.id)
        } else {
            historyItem
        }
        watchHistoryDao.saveItem(saved)
    } catch (_: Exception) {
    }
}
