/*
 * Runs watch_history reads and writes on a RoomDatabase passed in on each call. Reads use
 * read-only connections and writes use a write transaction. Both finders accept rows stored with
 * the given provider token or with an empty one, newest first by watchedAt. Rows map to
 * WatchHistoryItem by column name, with defaults for null text.
 */
package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.beltaro.tv.data.model.WatchHistoryItem

/** The watch_history queries of WatchHistoryRepository that take text values. */
internal object WatchHistoryQueries {

    /** The newest row of [channelName] and [type], with the given provider token or an empty one. */
    @JvmStatic
    suspend fun findItemByChannelName(db: RoomDatabase, channelName: String, type: String, providerToken: String):
        WatchHistoryItem? = performSuspending(db, true, false) { connection ->
        connection.prepare(
            "SELECT * FROM watch_history WHERE channelName = ? AND type = ? AND (providerToken = ? OR providerToken = '') " +
                "ORDER BY watchedAt DESC LIMIT 1"
        ).use { s ->
            s.bindText(1, channelName)
            s.bindText(2, type)
            s.bindText(3, providerToken)
            // Helpers for the mapping: c finds a column by name and throws if it is missing, text
            // and int return null for SQL NULL, and int narrows the stored Long to Int.
            val c = { name: String -> getColumnIndexOrThrow(s, name) }
            val text = { i: Int -> if (s.isNull(i)) null else s.getText(i) }
            val int = { i: Int -> if (s.isNull(i)) null else s.getLong(i).toInt() }
            // No matching row gives null; LIMIT 1 with the DESC order keeps only the newest.
            if (!s.step()) return@use null
            // Null text falls back to an empty string, and type falls back to live. channelLogo,
            // vodTitle, audioLang, seasonNum and episodeNum stay nullable.
            WatchHistoryItem(
                s.getLong(c("id")), text(c("providerToken")) ?: "", s.getLong(c("channelId")).toInt(),
                text(c("channelName")) ?: "", text(c("channelLogo")), text(c("streamUrl")) ?: "",
                text(c("type")) ?: "live", text(c("vodTitle")), int(c("seasonNum")), int(c("episodeNum")),
                s.getLong(c("position")), s.getLong(c("duration")), s.getLong(c("watchedAt")), text(c("audioLang")),
            )
        }
    }

    /** The rows of [type] with the given provider token or an empty one, newest first. */
    @JvmStatic
    suspend fun findByType(db: RoomDatabase, type: String, providerToken: String): List<WatchHistoryItem> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM watch_history WHERE type = ? AND (providerToken = ? OR providerToken = '') ORDER BY watchedAt DESC"
            ).use { s ->
                s.bindText(1, type)
                s.bindText(2, providerToken)
                val rows = ArrayList<WatchHistoryItem>()
                // readRow maps each row the same way as findItemByChannelName; an empty result
                // gives an empty list.
                while (s.step()) rows.add(readRow(s))
                rows
            }
        }

    /** Stores (or replaces) one row. */
    @JvmStatic
    suspend fun saveItem(db: RoomDatabase, item: WatchHistoryItem) {
        // One write transaction per call; the adapter built here does the insert.
        performSuspending(db, false, true) { connection -> EntityInsertAdapter(9).insert(connection, item) }
    }

    /** Deletes the row [id]; 0 or less deletes every row. */
    @JvmStatic
    suspend fun remove(db: RoomDatabase, id: Long) {
        performSuspending(db, false, true) { connection ->
            if (id <= 0L) {
                connection.prepare("DELETE FROM watch_history").use { it.step() }
            } else {
                connection.prepare("DELETE FROM watch_history WHERE id = ?").use { s ->
                    s.bindLong(1, id)
                    s.step()
                }
            }
        }
    }

    /**
     * Looks up the column indices by name on every call, so the lookups repeat for each row.
     */
    private fun readRow(s: androidx.sqlite.SQLiteStatement): WatchHistoryItem {
        val c = { name: String -> getColumnIndexOrThrow(s, name) }
        val text = { i: Int -> if (s.isNull(i)) null else s.getText(i) }
        val int = { i: Int -> if (s.isNull(i)) null else s.getLong(i).toInt() }
        return WatchHistoryItem(
            s.getLong(c("id")), text(c("providerToken")) ?: "", s.getLong(c("channelId")).toInt(),
            text(c("channelName")) ?: "", text(c("channelLogo")), text(c("streamUrl")) ?: "",
            text(c("type")) ?: "live", text(c("vodTitle")), int(c("seasonNum")), int(c("episodeNum")),
            s.getLong(c("position")), s.getLong(c("duration")), s.getLong(c("watchedAt")), text(c("audioLang")),
        )
    }

    /**
     * Deletes only rows whose token equals providerToken exactly. Rows stored with an empty token
     * stay, and the finders above still return them for any provider.
     */
    @JvmStatic
    suspend fun clearProviderHistory(db: RoomDatabase, providerToken: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM watch_history WHERE providerToken = ?").use { s ->
                s.bindText(1, providerToken)
                s.step()
            }
        }
    }
}
