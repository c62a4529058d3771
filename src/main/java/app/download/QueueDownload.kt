/*
 * Resets one stored item to a fresh queued state and wakes the queue; a stopped manager or unknown
 * id makes it a no-op.
 */
package app.download

import app.events.ActionCallback
import app.io.FileUtils
import app.util.ColumnIndexes

// Queue a download again from scratch
// Cancels it if active, deletes file, resets status to queued
suspend fun queueDownload(itemId: String) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    val item = dao.loadByName(itemId) ?: return

    if (DownloadManager.activeId == itemId) {
        DownloadManager.cancelActiveJob()
    }

    // The file is deleted before the write, since the updated record stores a null location.
    FileUtils.deleteFile(DownloadManager.appContext, item.location)
    // Percent and total size become -1, while both byte counts restart at zero.
    val updated = item.copy(
        location = null,
        errorMessage = null,
        status = "queued",
        pctDone = -1,
        totalBytes = -1L,
        bytesDownloaded = 0L,
        expectedBytes = 0L
    )
    ColumnIndexes.withTransaction(ActionCallback(dao, updated, 11), dao.database, false, true)
    DownloadManager.wakeQueue()
}
