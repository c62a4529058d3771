/*
 * Sets focus when the home opens. It counts saved playlists on the IO dispatcher, treating any
 * failure as zero, then focuses the playlist switcher if more than one exists and the reload
 * button otherwise.
 */
package app.advanced

import android.view.View
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Corrutina que resuelve el foco inicial al abrir el home.
 */
class InitialFocusRequester(
    private val fragment: AdvancedHomeFragment,
) {
    suspend fun request() {
        val playlistCount = try {
            withContext(Dispatchers.IO) { PlaylistCountLoader(fragment).load() }
        } catch (_: Throwable) {
            0
        }
        val binding = fragment.viewBinding
        // With no bound view, the target is null and no focus is requested.
        val target: View? = if (playlistCount > 1) binding?.playlistSwitcher else binding?.reloadButton
        target?.requestFocus()
    }
}
