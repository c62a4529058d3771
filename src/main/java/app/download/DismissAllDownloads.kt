/*
 * For each given name with a stored item, cancels the job if active, deletes its file and runs a
 * transaction; the queue is woken once, after the loop.
 */
package app.download

import app.data.query.ProviderDbQuery
import app.io.FileUtils
import app.util.ColumnIndexes

suspend fun dismissAllDownloads(names: Collection<String>) {
    if (!DownloadManager.started) return
    val dao = DownloadManager.getDao()
    names.forEach { name ->
        val item = dao.loadByName(name) ?: return@forEach
        if (DownloadManager.activeId == name) {
            DownloadManager.cancelActiveJob()
        }
        FileUtils.deleteFile(DownloadManager.appContext, item.location)
        ColumnIndexes.withTransaction(ProviderDbQuery(name, 12), dao.database, false, true)
    }
    DownloadManager.wakeQueue()
}
