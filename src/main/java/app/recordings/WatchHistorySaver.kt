/*
 * Plays a downloaded item from the resume position stored in watch history, looking the position
 * up through the fragment's watch history DAO before playback starts.
 */
package app.recordings

import app.download.DownloadHelper2
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.recordings.RecordingsFragment

class WatchHistorySaver(
    val fragment: RecordingsFragment,
    val item: DownloadItem
) {
    suspend fun invoke() {
        val watchHistoryDao = fragment.watchHistoryDao
        // Evaluated for its side effects before the lookup
        fragment.settings
        val resumePosition = DownloadHelper2.getResumePosition(
            watchHistoryDao,
            item
        )
        DownloadHelper2.playDownload(fragment.requireContext(), item, resumePosition)
    }
}
