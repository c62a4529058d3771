/*
 * Runs three live-channel queries, each binding one text argument and limited to the active
 * provider, as Room flows that run again when a listed table changes. Each public method hands its
 * SQL and table list to observe, which wraps createFlow, and readAll maps every row into a
 * CachedChannel by column name.
 */
package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.beltaro.tv.data.model.CachedChannel
import kotlinx.coroutines.flow.Flow

/** The channel queries of ItemSlotHolder's ChannelDao role that take a value. */
internal object ChannelQueries {
    /**
     * Matches the active_provider row with id 0; if that row is absent the comparison is NULL and
     * no channel matches.
     */
    private const val ACTIVE = "providerToken = (SELECT token FROM active_provider WHERE id = 0)"

    /**
     * The LIKE pattern is built in SQL around the bound value, so "news" matches any name
     * containing it; % or _ typed in the query still act as wildcards.
     */
    @JvmStatic
    fun searchChannels(db: RoomDatabase, query: String): Flow<List<CachedChannel>> =
        observe(db, arrayOf("channels", "active_provider"),
            "SELECT * FROM channels WHERE name LIKE '%' || ? || '%' AND $ACTIVE ORDER BY name ASC", query)

    /**
     * channels_fts is listed so index changes re-run the flow; the match compares FTS rowids with
     * streamId, so it relies on index rows keyed by stream id.
     */
    @JvmStatic
    fun searchChannelsFts(db: RoomDatabase, ftsQuery: String): Flow<List<CachedChannel>> =
        observe(db, arrayOf("channels", "channels_fts", "active_provider"),
            "SELECT * FROM channels WHERE streamId IN (SELECT rowid FROM channels_fts WHERE channels_fts MATCH ?) " +
                "AND $ACTIVE ORDER BY name ASC", ftsQuery)

    /**
     * In SQLite, NULLs sort first in ascending order, so channels without a num come first,
     * ordered by name.
     */
    @JvmStatic
    fun getChannelsByCategory(db: RoomDatabase, categoryId: String): Flow<List<CachedChannel>> =
        observe(db, arrayOf("channels", "active_provider"),
            "SELECT * FROM channels WHERE categoryId = ? AND $ACTIVE ORDER BY num ASC, name ASC", categoryId)

    private fun observe(db: RoomDatabase, tables: Array<String>, sql: String, arg: String): Flow<List<CachedChannel>> =
        createFlow(db, false, tables) { connection -> readAll(connection, sql, arg) }

    private fun readAll(connection: SQLiteConnection, sql: String, arg: String): List<CachedChannel> =
        connection.prepare(sql).use { s ->
            s.bindText(1, arg)
            // Column indexes are resolved once by name before stepping, so the mapping does not
            // depend on column order; a missing column throws.
            val c = { name: String -> getColumnIndexOrThrow(s, name) }
            val streamId = c("streamId"); val providerToken = c("providerToken"); val name = c("name")
            val streamIcon = c("streamIcon"); val categoryId = c("categoryId"); val categoryName = c("categoryName")
            val streamType = c("streamType"); val epgChannelId = c("epgChannelId"); val num = c("num")
            val tvArchive = c("tvArchive"); val tvArchiveDuration = c("tvArchiveDuration")
            val containerExtension = c("containerExtension"); val isFavorite = c("isFavorite")
            val lastWatched = c("lastWatched"); val addedTimestamp = c("addedTimestamp"); val catchupDead = c("catchupDead")
            // These helpers turn SQL NULL into null for the nullable fields; the other columns are
            // read directly.
            val text = { i: Int -> if (s.isNull(i)) null else s.getText(i) }
            val int = { i: Int -> if (s.isNull(i)) null else s.getLong(i).toInt() }
            val rows = ArrayList<CachedChannel>()
            while (s.step()) {
                rows.add(
                    CachedChannel(
                        s.getLong(streamId).toInt(), s.getText(providerToken), s.getText(name), text(streamIcon),
                        text(categoryId), text(categoryName), s.getText(streamType), text(epgChannelId), int(num),
                        int(tvArchive), int(tvArchiveDuration), text(containerExtension), s.getLong(isFavorite) != 0L,
                        if (s.isNull(lastWatched)) null else s.getLong(lastWatched), s.getLong(addedTimestamp),
                        s.getLong(catchupDead).toInt(),
                    )
                )
            }
            rows
        }
}
