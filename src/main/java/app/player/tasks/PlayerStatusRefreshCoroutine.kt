/*
 * Loads the series page for the activity's stream id through its channel repository, and
 * runCatching captures any exception instead of letting it escape.
 */
package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class PlayerStatusRefreshCoroutine(
    private val activity: PlayerActivity,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    runCatching {
        activity.channelRepository.loadSeriesPage(activity.streamId)
    }
}
}
