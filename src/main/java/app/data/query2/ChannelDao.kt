package app.data.query2

import com.beltaro.tv.data.model.CachedChannel
import kotlinx.coroutines.flow.Flow

/**
 * The cached live channels (`channels` table) of the active provider, as ChannelRepository reads
 * and writes them.
 */
interface ChannelDao {
    /** The database behind the DAO, for the queries the screens run on it directly. */
    val db: androidx.room.RoomDatabase

    /** Number of the active provider's channels. */
    suspend fun countAll(): Int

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

    fun getAllChannels(): Flow<List<CachedChannel>>

    /** Channels whose name contains [query]. */
    fun searchChannels(query: String): Flow<List<CachedChannel>>

    /** Channels matching a channels_fts prefix query, e.g. "news* 24*". */
    fun searchChannelsFts(ftsQuery: String): Flow<List<CachedChannel>>

    /** Up to 50 channels with a lastWatched value, newest first. */
    fun getRecentChannels(): Flow<List<CachedChannel>>

    fun getChannelsByCategory(categoryId: String): Flow<List<CachedChannel>>

    fun getFavoriteChannels(): Flow<List<CachedChannel>>

    /** The active provider's channels, by number. */
    fun observeChannels(): Flow<List<CachedChannel>>

    /** The channels with an archive whose catch-up is not marked dead, by name. */
    fun observeCatchUpChannels(): Flow<List<CachedChannel>>

    suspend fun loadChannel(streamId: Int): CachedChannel?

    /** The longest archive (tvArchiveDuration, days) among the active provider's channels. */
    suspend fun getMaxCatchUpDays(): Int

    suspend fun count(): Int

    /** Deletes the active provider's channels. */
    suspend fun deleteAll()
}
