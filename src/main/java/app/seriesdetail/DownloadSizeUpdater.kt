/*
 * Plays a downloaded item, starting from the resume position the download helper reads from the
 * watch history DAO for that item.
 */
package app.seriesdetail

import app.download.DownloadHelper2 as DownloadPlayback
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.series.SeriesDetailActivity

suspend fun DownloadSizeUpdater(activity: SeriesDetailActivity, download: DownloadItem) {
    val watchHistoryDao = activity.watchHistoryDao
    activity.getPrefsManager()
    val resumePosition = DownloadPlayback.getResumePosition(watchHistoryDao, download)
    DownloadPlayback.playDownload(
        activity,
        download,
        resumePosition
    )
}
