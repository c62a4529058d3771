/*
 * Restores the audio language saved in a watch-history row for the given tracks. The row is loaded
 * by item id, or, when that id isn't positive, through a FavoriteHistoryAction built from the
 * series, content and session ids. The stored language and the tracks are then handed to
 * AudioTrackSelector on the main thread.
 */
package app.player.tasks

import androidx.media3.common.Tracks
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.player.PlayerActivity
import app.data.query2.FavoriteHistoryAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchHistoryLoader(
    private val activity: PlayerActivity,
    private val itemId: Int,
    private val contentId: String,
    private val sessionId: String,
    private val seriesId: String,
    private val tracks: Tracks
) : suspend (CoroutineScope) -> Unit {
    /** As PlayerEventListener launches it: (streamId, activity, type, profile, channel name, tracks, null). */
    constructor(itemId: Int, activity: PlayerActivity, contentId: String, sessionId: String, seriesId: String, tracks: Tracks, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, itemId, contentId, sessionId, seriesId, tracks)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val item = try {
            val historyAction = activity.watchHistoryDao
            // A positive id selects the direct DAO lookup. Zero or a negative id falls back to the
            // helper call, whose result is used only if it is a WatchHistoryItem.
            if (itemId > 0) {
                historyAction.findItem(itemId, contentId, sessionId)
            } else {
                A0.SuspendingDbUtil.k(
                    FavoriteHistoryAction(seriesId, contentId, sessionId, 2),
                    historyAction.first as androidx.room.RoomDatabase,
                    true,
                    false
                ) as? WatchHistoryItem
            }
        } catch (e: Exception) { null } ?: return
        
        // Reached only with a row, because an absent row or any load exception returned earlier.
        try {
            val audioLang = item.audioLang
            if (audioLang != null) {
                // Switches to Main for the selector. Rows without a language skip selection, and
                // errors from the selector are ignored.
                withContext(Dispatchers.Main) {
                    AudioTrackSelector(activity, tracks, audioLang, null).invoke(this, null)
                }
            }
        } catch (e: Exception) { }
    }
}
