/*
 * Fetches the manage URL on the IO dispatcher and saves it to preferences; a failure, cancellation
 * included, or a null result leaves the stored URL unchanged.
 */
package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deviceSelfLoadJob(scope: CoroutineScope, activity: SplashActivity) {
    val code = runCatching { withContext(Dispatchers.IO) { activity.playlistRepository.session.fetchManageUrlBlocking() } }.getOrNull()
    if (code != null) {
        activity.prefsManager.setManageUrl(code)
    }
}
