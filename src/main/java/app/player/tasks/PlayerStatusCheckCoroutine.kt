package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the VOD page; any failure is swallowed and the result is discarded.
 */
internal suspend fun CoroutineScope.PlayerStatusCheckCoroutine(activity: PlayerActivity) {
    runCatching {
        activity.channelRepository.loadVodPage(activity.streamId)
    }
}
