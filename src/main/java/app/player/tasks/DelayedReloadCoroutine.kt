package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.delay

/**
 * Waits 6 seconds, then reloads unless the activity is finishing or destroyed.
 */
internal suspend fun DelayedReloadCoroutine(activity: PlayerActivity) {
    delay(6000)
    if (!activity.isFinishing && !activity.isDestroyed) activity.playUrlAgain(activity.streamUrl)
}
