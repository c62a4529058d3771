package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedMainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects playlist health updates for the activity. The flow never completes, so this
 * never returns normally.
 */
internal suspend fun AdvancedMainActivity.checkPlaylistHealth(scope: CoroutineScope) {
    // Returns only by throwing when the calling coroutine is cancelled.
    playlistHealth.status.collect { status -> onPlaylistHealthChanged(status, scope) }
}
