/*
 * Passes every paused item to loadWindow with "queued", then wakes the queue once.
 */
package app.download

import com.beltaro.tv.download.DownloadItem

// Convert all paused downloads to queued status
suspend fun queuePausedDownloads() {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    (dao.loadAll() as List<DownloadItem>)
        .filter { it.status == "paused" }
        .forEach { dao.loadWindow(it.downloadId, "queued", null) }
    DownloadManager.wakeQueue()
}
