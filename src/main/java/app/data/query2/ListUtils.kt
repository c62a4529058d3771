package app.data.query2

import com.beltaro.tv.data.model.PlaylistSyncMeta

/**
 * The playlist sync rows (`playlist_sync_meta`) as VodRepository reads and writes them.
 */
interface ListUtils {
    suspend fun getSyncMeta(playlistId: Long): PlaylistSyncMeta?

    /** Inserts or replaces the sync row. */
    suspend fun syncPlaylist(meta: PlaylistSyncMeta)
}
