/*
 * Starts playback of the downloaded item from the resume position that DownloadPlayback looks up
 * in the activity's watch history.
 */
package ui.movies.detail

import app.download.DownloadHelper2 as DownloadPlayback
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun saveWatchPosition(activity: MovieDetailActivity, item: DownloadItem) {
    val watchHistoryDao = activity.watchHistoryDao
    activity.prefsManager
    DownloadPlayback.playDownload(activity, item, DownloadPlayback.getResumePosition(watchHistoryDao, item))
}
