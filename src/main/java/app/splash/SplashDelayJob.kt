package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashDelayJob(activity: SplashActivity) {
    // Cancelling the coroutine during this delay skips navigateHome.
    delay(2500L)
    activity.navigateHome()
}
