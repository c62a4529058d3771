package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

suspend fun deviceSelfLoadJob(scope: CoroutineScope, activity: SplashActivity) {
    // A failed fetch becomes null, and the current display is left unchanged.
    val code = runCatching { activity.deviceSelfRepository.fetchShortCode() }.getOrNull()
    if (code != null) {
        activity.codeDisplay().show(code)
    }
}
