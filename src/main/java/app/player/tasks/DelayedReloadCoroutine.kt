/*
 * Waits six seconds, then replays the activity's current stream URL through playUrlAgain, unless
 * the activity is finishing or destroyed by then.
 */
package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.delay

class DelayedReloadCoroutine(
    private val activity: PlayerActivity,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    delay(6000)
    if (!activity.isFinishing && !activity.isDestroyed) activity.playUrlAgain(activity.streamUrl)
}
}
