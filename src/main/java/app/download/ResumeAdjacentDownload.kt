package app.download

import app.data.query2.DatabaseAction
import app.util.ColumnIndexes

/**
 * Move an unfinished download within the queue
 * - direction=1: swap sort order with the previous unfinished item
 * - direction=0: set its sort order to one below the last item's
 * - any other direction: swap sort order with the next unfinished item
 */
suspend fun resumeAdjacentDownload(direction: Int, itemId: String) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    // Only unfinished items, in queue order, so neighbours are the adjacent unfinished items.
    val queuedItems = dao.loadAll().filter { !it.isDone() }.sortedBy { it.sortOrder }
    val currentIndex = queuedItems.indexOfFirst { it.downloadId == itemId }
    if (currentIndex < 0) return

    val targetItem = when (direction) {
        0 -> {
            // Example: if the last item's sortOrder is 10, this item gets 9.
            val maxOrder = queuedItems.last().sortOrder - 1
            ColumnIndexes.withTransaction(DatabaseAction(maxOrder, itemId), dao.database, false, true)
            // A null target skips the swap below, so only the queue is woken.
            null
        }
        1 -> queuedItems.getOrNull(currentIndex - 1)
        else -> queuedItems.getOrNull(currentIndex + 1)
    }

    // At either end of the queue there is no neighbour, so nothing is swapped.
    if (targetItem == null) {
        DownloadManager.wakeQueue()
        return
    }

    val currentItem = queuedItems[currentIndex]
    var currentOrder = currentItem.sortOrder
    var targetOrder = targetItem.sortOrder

    // Handle equal sort orders
    if (currentOrder == targetOrder) {
        // Swapping equal orders would change nothing. Example: both 5 and direction 1, so the
        // current item gets 4.
        targetOrder = if (direction == 1) targetOrder - 1 else targetOrder + 1
    }

    // Swap sort orders
    ColumnIndexes.withTransaction(DatabaseAction(targetOrder, currentItem.downloadId), dao.database, false, true)
    // The target takes the current item's original order.
    ColumnIndexes.withTransaction(DatabaseAction(currentOrder, targetItem.downloadId), dao.database, false, true)

    DownloadManager.wakeQueue()
}
