package app.player.tasks

import androidx.appcompat.app.AlertDialog
import com.beltaro.tv.R
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Probes the stream's provider in the background and shows the resulting message,
 * or a generic one, in a non-cancelable dialog with a retry button.
 */
class ErrorDialogCoroutine(
    private val activity: PlayerActivity,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The probe runs on the IO dispatcher and returns null when there is no specific message.
    val issue = withContext(Dispatchers.IO) {
        app.playlist.probeProviderHealth(activity.streamUrl)
    }
    // The activity may have closed while the probe ran; in that case no dialog is shown.
    if (activity.isFinishing || activity.isDestroyed) return
    // setCancelable(false) means only the retry button can dismiss the dialog.
    AlertDialog.Builder(activity, R.style.DialogTheme)
        .setTitle(R.string.app_name)
        .setMessage(issue?.message ?: activity.getString(R.string.error_server_not_found))
        .setCancelable(false)
        .setPositiveButton(R.string.retry, FinishOnClickListener(2, activity)).show()
}
}
