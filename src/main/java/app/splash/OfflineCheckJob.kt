/*
 * Decides how an offline start goes on. With no runnable downloads, the callback runs at once.
 * Otherwise a dialog that cannot be cancelled offers three choices: watching downloads, opening
 * the app through the callback, or retrying.
 */
package app.splash

import androidx.appcompat.app.AlertDialog
import app.dispatch.TaskDispatcher
import app.download.DownloadManager
import app.playlist.DismissClickListener
import com.beltaro.tv.R
import com.beltaro.tv.ui.splash.SplashActivity

/**
 * Continues with [callback] when there are no downloads; otherwise offers the
 * offline dialog to watch downloads, open the app or retry.
 */
suspend fun offlineCheckJob(activity: SplashActivity, callback: TaskDispatcher) {
    // A finishing activity gets neither the callback nor a dialog.
    if (activity.isFinishing) return
    val hasDownloads = DownloadManager.hasRunnableDownloads()
    if (!hasDownloads) {
        callback.invoke()
        return
    }
    val dialog = AlertDialog.Builder(activity, R.style.Theme_Beltaro_Dialog)
        .setTitle("You're offline")
        .setMessage("No internet connection right now. Your downloaded movies and episodes are ready to watch.")
        .setPositiveButton("Watch downloads", OfflineDialogListener(activity, 0))
        .setNegativeButton("Open app", DismissClickListener(1, callback))
        .setNeutralButton("Retry", OfflineDialogListener(activity, 1))
        .setCancelable(false)
        .show()
    // Focus is requested for the positive button, so the first key press lands on Watch downloads.
    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    if (positiveButton != null) {
        positiveButton.requestFocus()
    }
}
