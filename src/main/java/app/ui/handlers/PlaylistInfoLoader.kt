/*
 * Runs the playlist info repository's expiry check once from a coroutine, returning nothing to the
 * caller.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.PlaylistFragment

class PlaylistInfoLoader(
    private val fragment: PlaylistFragment
) {
    suspend fun load() {
        // Failures are swallowed
        runCatching {
            fragment.playlistInfoRepository.checkExpiry()
        }
    }
}
