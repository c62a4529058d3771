package app.download

// Convert all paused downloads to queued status
suspend fun queuePausedDownloads() {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    dao.loadAll()
        .filter { it.status == "paused" }
        .forEach { dao.loadWindow(it.downloadId, "queued", null) }
    DownloadManager.wakeQueue()
}
