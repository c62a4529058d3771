/*
 * Resolves the manage page address and opens it. A server fetch on the IO dispatcher comes first;
 * only a blank or failed result falls back to a URL built from providerCode or the device's short
 * code.
 */
package app.splash

import android.net.Uri
import android.view.View
import app.playlist.AppUtils
import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-enables [anchor] and opens the manage page, preferring the short code
 * fetched from the server over the locally known one.
 */
suspend fun manageUrlJob(scope: CoroutineScope, anchor: View?, activity: SplashActivity, force: Boolean) {
    // Cancellation is rethrown so the job stops, while any other error counts as no code.
    val code = runCatching { withContext(Dispatchers.IO) { activity.playlistRepository.session.fetchManageUrlBlocking() } }
        .onFailure { if (it is CancellationException) throw it }.getOrNull()
    // The anchor is re-enabled whether or not the fetch worked.
    anchor?.isEnabled = true

    val url: String
    if (code.isNullOrBlank()) {
        val code2 = activity.providerCode
        val fallback = if (code2.isNullOrBlank()) AppUtils.getShortCode(activity) else code2
        url = "https://tv-portal.example/manage/?code=" + Uri.encode(fallback)
    } else {
        // Only a server code is saved to preferences; the fallback is never stored.
        activity.prefsManager.setManageUrl(code)
        url = SplashActivity.appendExtendSuffix(code, force)
    }
    activity.openUrl(url)
}
