package app.download

import app.data.query.ProviderDbQuery
import app.io.FileUtils
import app.util.ColumnIndexes

// Remove a download from queue
// Cancels active download if needed, deletes file, removes from database
suspend fun dismissDownload(name: String) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    val item = dao.loadByName(name) ?: return

    // The running job is stopped before its file is deleted.
    if (DownloadManager.activeId == name) {
        DownloadManager.cancelActiveJob()
    }

    FileUtils.deleteFile(DownloadManager.appContext, item.location)
    // The row is removed after the file, since item.location was read from it.
    ColumnIndexes.withTransaction(ProviderDbQuery(name, 12), dao.database, false, true)
    DownloadManager.wakeQueue()
}
