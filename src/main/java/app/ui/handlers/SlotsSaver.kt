/*
 * Fetches the device's playlist slots. On success, while the fragment is still attached, it stores
 * them in the companion cache and in the fragment, records the sync time, saves them to shared
 * preferences as JSON with a timestamp, and then rebuilds the list. An Empty result changes
 * nothing.
 */
package app.ui.handlers

import android.content.Context
import com.google.gson.Gson
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class SlotsSaver(
    private val fragment: PlaylistFragment,
    private val deviceUuid: String
) {
suspend operator fun CoroutineScope.invoke() {
        when (val result = fragment.providerClaimRepository.listPlaylists(deviceUuid)) {
            is app.repository.Success -> {
                // This is checked after the suspending fetch, because the fragment may have been
                // detached in the meantime; in that case nothing is stored.
                if (!fragment.isAdded || fragment.binding == null) return
                PlaylistFragment.cachedSlots = result.response.slots
                fragment.displaySlots = result.response.slots
                PlaylistFragment.lastSyncTime = System.currentTimeMillis()
                // Persist the slot list with its timestamp
                try {
                    val prefs = fragment.requireActivity()
                        .getSharedPreferences("beltaro_playlist_slots", Context.MODE_PRIVATE)
                    // Any failure while saving is ignored, and the in-memory slots set above are
                    // kept.
                    prefs.edit()
                        .putString("slots_json", Gson().toJson(fragment.displaySlots))
                        .putLong("slots_ts", System.currentTimeMillis())
                        .apply()
                } catch (_: Throwable) {}
                fragment.rebuildPlaylistList()
            }
            is app.repository.Empty -> {}
        }}
}
