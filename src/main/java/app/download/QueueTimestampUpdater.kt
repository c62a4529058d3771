/*
 * Sets each item's completedAt to the current time plus its index, so the stamps keep list order,
 * then saves it.
 */
package app.download

import com.beltaro.tv.download.DownloadItem

suspend fun updateQueueTimestamps(items: List<DownloadItem>) {
    items.forEachIndexed { index, item ->
        val nextCompletedAt = System.currentTimeMillis() + index
        DownloadManager.saveItem(item.copy(completedAt = nextCompletedAt))
    }
}
