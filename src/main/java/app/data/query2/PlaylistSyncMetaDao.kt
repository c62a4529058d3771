package app.data.query2

import com.beltaro.tv.data.model.PlaylistSyncMeta

/**
 * When each playlist's channels, movies and series were last synced (`playlist_sync_meta`), as
 * ChannelRepository reads and writes it.
 */
interface PlaylistSyncMetaDao {
    /** The sync row of [playlistId], or null. */
    suspend fun loadRecentChannels(playlistId: Long): PlaylistSyncMeta?

    /** Inserts or replaces the sync row. */
    suspend fun insertGap(meta: PlaylistSyncMeta)
}
