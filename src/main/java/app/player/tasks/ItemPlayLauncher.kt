/*
 * Looks up the next downloaded episode off the main thread, then either closes the player or posts
 * a PostedTask to the activity's handler to play that item.
 */
package app.player.tasks

import com.beltaro.tv.ui.player.PostedTask
import com.beltaro.tv.ui.player.PlayerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemPlayLauncher(
    private val activity: PlayerActivity,
    private val lookupKey: String
) {
    suspend fun play() {
        val item = try {
            // Any failure in the lookup, thrown errors included, is treated the same as having no
            // next item.
            withContext(Dispatchers.IO) {
                NextEpisodeLoader(activity, lookupKey).load()
            }
        } catch (e: Throwable) {
            null
        }
        
        // Without a next downloaded episode the player is closed
        if (item == null || activity.isFinishing) {
            activity.finish()
            return
        }
        
        val delay = Ref.IntRef().apply { element = 5 }
        activity.handler.post(PostedTask(activity, delay, item, 7))
    }
}
