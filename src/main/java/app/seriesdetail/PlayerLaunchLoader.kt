/*
 * Pairs the latest download list with the latest status and passes each pair to the activity. A
 * pair is first sent once both flows have emitted, then again on every change.
 */
package app.seriesdetail

import app.download.DownloadManager
import com.beltaro.tv.ui.series.SeriesDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

suspend fun CoroutineScope.PlayerLaunchLoader(activity: SeriesDetailActivity) {
    combine(DownloadManager.downloadsFlow(), DownloadManager.statusFlow) { downloads, status ->
        downloads to status
    }.collect { state ->
        activity.onDownloadStateChanged(state)
    }
}
