package app.download

// Put an unfinished download back to queued and clear its failure count
suspend fun releaseQueuedDownload(itemId: String) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    val item = dao.loadByName(itemId) ?: return
    // Completed downloads are left untouched.
    if (item.isDone()) return

    dao.loadWindow(itemId, "queued", null)
    if (DownloadManager.activeId == itemId) DownloadManager.cancelActiveJob()
    // Earlier failures are forgotten so they no longer count against this item.
    DownloadManager.failureCounts.remove(itemId)
    DownloadManager.wakeQueue()
}
