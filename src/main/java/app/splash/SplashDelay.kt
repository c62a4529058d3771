package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.withTimeoutOrNull

internal class SplashDelay(private val activity: SplashActivity) {
    suspend fun execute() {
        // Give the splash work at most 8 seconds, then continue either way
        withTimeoutOrNull(8000L, SplashChannelCheck(activity))
        // Reached whether the check finishes in time or is cut off by the timeout.
        activity.continueFromSplash()
    }
}
