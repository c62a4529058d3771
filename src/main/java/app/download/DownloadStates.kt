package app.download

import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.download.DownloadState

/** The download state an episode row shows: the item's state and, while it is the running download, its percentage. */
data class EpisodeDownloadState(val state: DownloadState, val percent: Int)

object DownloadStates {
    /** [item]'s state; the live [progress] gives the percentage when it belongs to this item. */
    @JvmStatic
    fun of(item: DownloadItem, progress: LiveProgress?): EpisodeDownloadState {
        val percent = if (progress != null && progress.id == item.downloadId) progress.progressPercent() else item.progress
        return EpisodeDownloadState(item.state, percent)
    }
}
