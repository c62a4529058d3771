/*
 * Pauses one unfinished item, cancelling its job if active, then wakes the queue.
 */
package app.download

// Pause a download
suspend fun pauseDownload(itemId: String) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    val item = dao.loadByName(itemId) ?: return
    // Finished items keep their status.
    if (item.isDone()) return

    dao.loadWindow(itemId, "paused", null)
    if (DownloadManager.activeId == itemId) DownloadManager.cancelActiveJob()
    DownloadManager.wakeQueue()
}
