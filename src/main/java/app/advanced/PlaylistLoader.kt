package app.advanced

import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * Corrutina que carga el [Playlist] activo desde la base de datos.
 */
class PlaylistLoader(
    private val fragment: AdvancedHomeFragment,
) {
    /**
     * Any error yields null, the same result as having no active playlist.
     */
    suspend fun load(): Playlist? = try {
        fragment.playlistDao.activePlaylist()
    } catch (_: Throwable) {
        null
    }
}
