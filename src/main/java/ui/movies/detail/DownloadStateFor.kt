package ui.movies.detail

import app.download.DownloadManager
import app.download.LiveProgress
import com.beltaro.tv.download.DownloadItem
import kotlinx.coroutines.flow.Flow

/** The download list as the detail parts read it (DownloadManager.downloads). */
internal val DownloadManager.downloads: Flow<List<DownloadItem>>
    get() = observeDownloads()

/**
 * The state of one download for the detail screen: its row (null when there is none) and the live
 * progress when that progress belongs to it.
 */
internal fun DownloadManager.stateFor(
    downloadId: String,
    downloads: List<DownloadItem>,
    progress: LiveProgress?,
): Pair<DownloadItem?, LiveProgress?> {
    val item = downloads.firstOrNull { it.downloadId == downloadId }
    return item to progress?.takeIf { it.id == downloadId }
}
