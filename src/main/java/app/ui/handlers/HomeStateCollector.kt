package app.ui.handlers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download.DownloadManager
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun HomeFragment.collectHomeState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine emits once both flows have a value, then again on every change to either.
        combine(
            DownloadManager.observeDownloads(),
            DownloadManager.progressFlow,
        ) { downloads, progress -> downloads to progress }.collect { (downloads, progressList) ->
            val progressMap = progressList.associateBy { it.downloadId.toLong() }
            for (dl in downloads) {
                progressMap[dl.id]?.let { prog ->
                    when (dl.status) {
                        // The button changes only for status 2 under 100%. Other cases leave it as
                        // it is.
                        2 -> if (prog.progressPercent < 100) {
                            _binding?.recordsButton?.text = "Downloading ${prog.progressPercent}%"
                            _binding?.recordsButton?.isEnabled = false
                        }
                    }
                }
            }
        }
    }
}
