/*
 * Returns the playlist from the DAO's loadAll. A null result makes PlaylistStatusRenderer show the
 * empty state.
 */
package app.dashboard

import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.dashboard.DashboardFragment

/** Loads the playlist record. */
internal class PlaylistLoader(
    private val fragment: DashboardFragment,
) : suspend () -> Playlist? {
    override suspend fun invoke(): Playlist? = fragment.playlistDao.loadAll()
}
