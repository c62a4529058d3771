/*
 * Saves the given item through DownloadManager, exactly as passed.
 */
package app.download

import com.beltaro.tv.download.DownloadItem

suspend fun resumeDownload(item: DownloadItem) {
    DownloadManager.saveItem(item)
}
