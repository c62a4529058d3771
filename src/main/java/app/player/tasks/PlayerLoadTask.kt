/*
 * Saves a watch-history entry for the playing item and, for VOD, its progress and duration, all
 * while holding the shared history mutex so overlapping saves run one at a time. An unsaved item
 * (id 0) first takes the id of a matching stored entry, so saveItem updates that entry instead of
 * adding a duplicate.
 */
package app.player.tasks

import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.sync.withLock

class PlayerLoadTask(
    private val resumePos: Boolean,
    private val activity: PlayerActivity,
    private var item: WatchHistoryItem,
    private val savedProgress0: Long,
    private val savedDuration0: Long
) {
    suspend operator fun invoke() {
        PlayerActivity.historyMutex.withLock {
            val savedProgress = savedProgress0
            val savedDuration = savedDuration0

            // Saving history is best-effort; failures are ignored.
            try {
                if (item.id == 0L) {
                    // A positive channelId matches by channel id, and any other value falls back
                    // to channel name; both lookups are scoped by type and provider token.
                    val existing = if (item.channelId > 0) {
                        activity.watchHistoryDao.findItem(item.channelId, item.type, item.providerToken)
                    } else {
                        activity.watchHistoryDao.findItemByChannelName(item.channelName, item.type, item.providerToken)
                    }
                    if (existing != null) {
                        item = item.copy(id = existing.id)
                    }
                }

                activity.watchHistoryDao.saveItem(item)
            } catch (e: Exception) {
            }

            if (activity.isVod) {
                // Progress update is best-effort; failures are ignored.
                try {
                    val type = if (activity.seriesSeason != null && activity.seriesEpisode != null) "SERIES" else "MOVIE"
                    // A stream id of zero or less skips the progress update.
                    val streamId = activity.streamId.takeIf { it > 0 }?.toString()
                    if (streamId != null) {
                        // If resumePos is true, 0 is stored as progress; otherwise savedProgress
                        // is stored, so resumePos false with savedProgress 120000 writes 120000.
                        activity.favoriteDao.updateProgress(
                            type,
                            resumePos.takeIf { it }?.run { 0L } ?: savedProgress,
                            savedDuration,
                            streamId,
                            activity.prefsManager.currentProfileId(),
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
