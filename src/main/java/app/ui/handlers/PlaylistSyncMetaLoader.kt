/*
 * Gets sync metadata from the playlist info repository's refreshIfDue, turning any throwable into
 * null.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.PlaylistSyncMeta
import com.beltaro.tv.ui.main.HomeFragment

suspend fun HomeFragment.loadPlaylistSyncMeta(): PlaylistSyncMeta? {
    return try {
        playlistInfoRepository.refreshIfDue()
    } catch (e: Throwable) {
        null
    }
}
