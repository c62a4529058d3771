package advanced

import app.advanced.checkPlaylistHealth
import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import kotlinx.coroutines.coroutineScope

/**
 * Playlist health watch of the advanced layout, launched from AdvancedMainActivity.onCreate: it
 * runs checkPlaylistHealth (PlaylistHealthJob.kt), which collects the health status for as long as
 * the activity's scope lives.
 */
class PlaylistHealthChecker(private val activity: AdvancedMainActivity) {

    suspend fun checkIfNeeded() = coroutineScope { activity.checkPlaylistHealth(this) }
}
