/*
 * Maps the download list and progress flows to this movie's download state and shows each result
 * until cancelled.
 */
package ui.movies.detail

import app.download.DownloadManager
import com.beltaro.tv.ui.movies.MovieDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

internal suspend fun CoroutineScope.launchVodData(
    activity: MovieDetailActivity,
    vodId: String,
) {
    // combine waits until both flows have emitted once, then recomputes on any change to either.
    combine(
        DownloadManager.downloads,
        DownloadManager.progress,
    ) { downloads, progress -> DownloadManager.stateFor(vodId, downloads, progress) }
        .collect { activity.showDownloadState(it) }
}
