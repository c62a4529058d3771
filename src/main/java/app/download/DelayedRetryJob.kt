/*
 * If paused, waits three seconds and then wakes the queue; otherwise it cancels the active job.
 */
package app.download

import kotlinx.coroutines.delay

suspend fun delayedRetry(pause: Boolean) {
    if (pause) {
        delay(3000L)
        DownloadManager.wakeQueue()
        return
    }
    DownloadManager.cancelActiveJob()
}
