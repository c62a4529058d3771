/*
 * Reloads the live catalog, then resets refresh state and clears the VOD cache. It shows a toast
 * if the fragment is still attached, and finally clears the fragment's loading flag.
 */
package app.ui.handlers

import android.widget.Toast
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class ReloadListAction(
    private val fragment: PlaylistFragment
) {
suspend operator fun CoroutineScope.invoke() {
        // A thrown exception becomes null here, so the steps after it still run.
        val reloadResult = runCatching { fragment.channelRepository.loadLiveCatalog() }.getOrNull()

        // Reset refresh timestamps and clear cached VOD data.
        try {
            val prefs = fragment.prefsManager
            prefs.setLastRefresh(System.currentTimeMillis())
            prefs.setSyncState(prefs.syncState())
        } catch (_: Throwable) {}
        try {
            fragment.vodRepository.clearCache()
        } catch (_: Throwable) {}

        if (fragment.isAdded && fragment.binding != null) {
            // This counts as reloaded only if the call did not throw and its result reports
            // success.
            val reloaded = reloadResult != null && reloadResult.isSuccess
            Toast.makeText(
                fragment.requireActivity(),
                if (reloaded) "Playlists reloaded \u2713" else "Reloaded list \u00b7 content will refresh on open",
                Toast.LENGTH_SHORT
            ).show()
        }
        // The flag is cleared whether or not the toast was shown.
        fragment.isLoading = false
    }
}
