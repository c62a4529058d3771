package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * Corrutina que cuenta los playlists guardados.
 */
class PlaylistCountLoader(
    private val fragment: AdvancedHomeFragment,
) {
    /**
     * InitialFocusRequester runs this on Dispatchers.IO and treats failures as zero.
     */
    suspend fun load(): Int = fragment.playlistDao.count()
}
