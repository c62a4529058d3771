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
            DownloadManager.progress,
        ) { downloads, progress -> downloads to progress }.collect { (downloads, prog) ->
            // The manager reports the progress of the one running download.
            if (prog == null) return@collect
            for (dl in downloads) {
                if (dl.downloadId != prog.id) continue
                when (dl.status) {
                    // The button changes only for a running download under 100%. Other cases
                    // leave it as it is.
                    "running" -> if (prog.progressPercent() < 100) {
                        _binding?.recordsButton?.text = "Downloading ${prog.progressPercent()}%"
                        _binding?.recordsButton?.isEnabled = false
                    }
                }
            }
        }
    }
}
