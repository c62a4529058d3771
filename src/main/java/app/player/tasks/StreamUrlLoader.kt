/*
 * Loads the EPG summary for the current stream and shows it as an overlay message on the player.
 */
package app.player.tasks

import android.widget.Toast
import com.beltaro.tv.ui.player.PlayerActivity

class StreamUrlLoader(private val activity: PlayerActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As PlayerControlClickListener launches it (new StreamUrlLoader(activity, null)). */
    constructor(activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

    suspend fun load() {
        // Every failure path ends in the same short toast: a thrown load, a null or empty result,
        // or an error while showing.
        val result = try {
            activity.channelRepository.loadEpgSummary(activity.streamId)
        } catch (e: Exception) {
            Toast.makeText(activity, 2132083156, 0).show()
            return
        }
        
        // Showing is guarded separately, so an error there still gives feedback instead of
        // escaping the coroutine.
        try {
            if (!result.isNullOrEmpty()) {
                activity.showOverlayMessage(result)
            } else {
                Toast.makeText(activity, 2132083156, 0).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, 2132083156, 0).show()
        }
    }
}
