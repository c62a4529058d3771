/*
 * Cancels the active job and sets this notice only if none is pending.
 */
package app.download

suspend fun pauseNotice() {
    DownloadManager.cancelActiveJob()
    DownloadManager.noticeFlow.compareAndSet(null, "Paused by Android \u2014 open Beltaro TV to continue")
}
