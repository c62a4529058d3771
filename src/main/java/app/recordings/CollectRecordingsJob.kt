/*
 * Keeps the recordings screen's categories in step with download state while the fragment's view
 * is shown, merging the download list, progress, notice and queued-count streams into one
 * collector.
 */
package app.recordings

import androidx.lifecycle.repeatOnLifecycle

import app.download.DownloadManager
import app.download.QueuedDownloadCounter

import app.repository.CategoryUpdater

import com.beltaro.tv.ui.recordings.RecordingsFragment

import app.download.combine

class CollectRecordingsJob(val fragment: RecordingsFragment) {
    /**
     * Collects the download/recording flows and feeds combined
     * updates into [CategoryUpdater].
     */
    suspend fun invoke() {
        val owner = fragment.viewLifecycleOwner
        // Collection runs only while the view is at least STARTED and restarts on each return, so
        // invoke suspends until the view lifecycle is destroyed.
        owner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
            combine(
                DownloadManager.observeDownloads(),
                DownloadManager.progressFlowAlias,
                DownloadManager.noticeFlowAlias,
                QueuedDownloadCounter(4, null, 1)
            )
                .collect(CategoryUpdater(8, fragment))
        }
    }
}
