/*
 * Returns the repository's stored sync metadata, or null. PlaylistStatusRenderer reads the content
 * totals, expiry, connections and server from it.
 */
package app.dashboard

import com.beltaro.tv.data.model.PlaylistSyncMeta
import com.beltaro.tv.ui.dashboard.DashboardFragment

/** Loads the provider sync metadata. */
internal class PlaylistInfoFetcher(
    private val fragment: DashboardFragment,
) : suspend () -> PlaylistSyncMeta? {
    override suspend fun invoke(): PlaylistSyncMeta? = fragment.playlistInfoRepository.loadSyncMeta()
}
