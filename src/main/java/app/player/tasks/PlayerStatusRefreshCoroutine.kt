package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the series page; any failure is swallowed and the result is discarded.
 */
internal suspend fun CoroutineScope.PlayerStatusRefreshCoroutine(activity: PlayerActivity) {
    runCatching {
        activity.channelRepository.loadSeriesPage(activity.streamId)
    }
}
