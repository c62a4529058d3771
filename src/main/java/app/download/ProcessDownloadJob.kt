/*
 * Hands one item to DownloadManager.runDownload and suspends until it returns.
 */
package app.download

import com.beltaro.tv.download.DownloadItem

suspend fun processDownload(item: DownloadItem) {
    DownloadManager.runDownload(item)
}
