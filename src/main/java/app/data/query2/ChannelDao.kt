package app.data.query2

import com.beltaro.tv.data.model.CachedChannel

/**
 * The cached live channels (`channels` table) of the active provider, as ChannelRepository reads
 * and writes them.
 */
interface ChannelDao {
    /** Number of cached channel rows. */
    suspend fun load(): Int

    suspend fun getById(streamId: Int): CachedChannel?

    /** Stream ids of the rows flagged as favourites. */
    suspend fun getFavoriteStreamIds(): List<Long>

    /** Replaces the active provider's channels with [channels]. */
    suspend fun replaceChannels(channels: List<CachedChannel>)

    suspend fun setFavorite(favorite: Boolean, streamId: Int)

    /** Reads the active provider's channels, warming the database after a playlist switch. */
    suspend fun loadFromDb(): List<CachedChannel>

    suspend fun countBySource(providerToken: String): Int

    /** Inserts (or replaces) one parsed batch of channels. */
    suspend fun insertAll(channels: List<CachedChannel>)

    /** Before an M3U import: the active provider's channels and the search index are cleared. */
    suspend fun prepareLiveImport()

    /** After an M3U import: the search index is rebuilt from the active provider's channels. */
    suspend fun finishLiveImport()
}
