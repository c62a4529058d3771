/*
 * Passes each unfinished, non-failed item to loadWindow with "paused", then cancels the active job
 * without waking the queue.
 */
package app.download

import com.beltaro.tv.download.DownloadItem

// Pause all unfinished downloads that have not failed
suspend fun pauseActiveDownloads() {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    (dao.loadAll() as List<DownloadItem>)
        .filter { !it.isDone() && it.status != "failed" }
        .forEach { dao.loadWindow(it.downloadId, "paused", null) }
    DownloadManager.cancelActiveJob()
}
