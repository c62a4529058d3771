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
            val c = { name: String -> getColumnIndexOrThrow(s, name) }
            val text = { i: Int -> if (s.isNull(i)) null else s.getText(i) }
            val int = { i: Int -> if (s.isNull(i)) null else s.getLong(i).toInt() }
            if (!s.step()) return@use null
            WatchHistoryItem(
                s.getLong(c("id")), text(c("providerToken")) ?: "", s.getLong(c("channelId")).toInt(),
                text(c("channelName")) ?: "", text(c("channelLogo")), text(c("streamUrl")) ?: "",
                text(c("type")) ?: "live", text(c("vodTitle")), int(c("seasonNum")), int(c("episodeNum")),
                s.getLong(c("position")), s.getLong(c("duration")), s.getLong(c("watchedAt")), text(c("audioLang")),
            )
        }
    }

    /** Deletes the row with the given id (the library screen's remove and swipe-remove). */
    @JvmStatic
    suspend fun deleteById(db: RoomDatabase, id: Long) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM watch_history WHERE id = ?").use { s ->
                s.bindLong(1, id)
                s.step()
            }
        }
    }

    /** Deletes every row (the library screen's clear-all). */
    @JvmStatic
    suspend fun clearAll(db: RoomDatabase) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM watch_history").use { s -> s.step() }
        }
    }

    /** Inserts the row again, with its id (the undo of a removal). */
    @JvmStatic
    suspend fun insert(db: RoomDatabase, item: WatchHistoryItem) {
        performSuspending(db, false, true) { connection -> EntityInsertAdapter(9).insert(connection, item) }
    }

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
