/*
 * Combines the progress, notice and download flows, with QueuedDownloadCounter as the fourth
 * argument. It waits for one second with no new value, then passes the latest result to
 * CategoryUpdater for the service.
 */
package app.download

import app.repository.CategoryUpdater
import com.beltaro.tv.download.DownloadService
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

suspend fun startDownloadService(service: DownloadService) {
    val timed = combine(
        DownloadManager.progressFlowAlias,
        DownloadManager.noticeFlowAlias,
        DownloadManager.observeDownloads(),
        QueuedDownloadCounter(4, null, 0)
    ).debounce(1000L)
    timed.collect(CategoryUpdater(1, service))
}
