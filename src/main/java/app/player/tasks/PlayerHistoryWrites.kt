/*
 * Suspending writes for the player. saveItem binds a WatchHistoryItem to an INSERT OR REPLACE it
 * writes itself, updateProgress runs FavoriteProgressUpdate on a connection, and addFavorite
 * forwards to insertFavorite. The first two go through Room's performSuspending as write
 * transactions.
 */
package app.player.tasks

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.query2.FavoriteDao
import app.data.query2.FavoriteProgressUpdate
import app.data.query2.WatchHistoryRepository
import com.beltaro.tv.data.model.WatchHistoryItem

/**
 * The history writes PlayerLoadTask makes: one watch_history row saved (an id of 0 inserts a new
 * row, another id replaces that row) and the favourite's resume position updated.
 */
internal suspend fun WatchHistoryRepository.saveItem(item: WatchHistoryItem) {
    // first is cast to RoomDatabase. readOnly is false and inTransaction is true, so the insert
    // runs inside a write transaction.
    performSuspending(first as RoomDatabase, false, true) { connection ->
        val statement = connection.prepare(
            "INSERT OR REPLACE INTO `watch_history` (`id`,`providerToken`,`channelId`,`channelName`,`channelLogo`," +
                "`streamUrl`,`type`,`vodTitle`,`seasonNum`,`episodeNum`,`position`,`duration`,`watchedAt`,`audioLang`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        // The finally block closes the prepared statement even when a bind or step throws.
        try {
            // The SQL's nullif(?, 0) turns a bound 0 into NULL, so SQLite picks the key itself. An
            // id of 42 replaces row 42.
            statement.bindLong(1, item.id)
            statement.bindText(2, item.providerToken)
            // channelId is widened to Long because bindLong is the only integer binder.
            statement.bindLong(3, item.channelId.toLong())
            statement.bindText(4, item.channelName)
            // Each nullable field binds NULL when absent. The ?: branch runs only for a null
            // value, since bindText returns Unit.
            item.channelLogo?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
            statement.bindText(6, item.streamUrl)
            statement.bindText(7, item.type)
            item.vodTitle?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
            item.seasonNum?.let { statement.bindLong(9, it.toLong()) } ?: statement.bindNull(9)
            item.episodeNum?.let { statement.bindLong(10, it.toLong()) } ?: statement.bindNull(10)
            statement.bindLong(11, item.position)
            statement.bindLong(12, item.duration)
            statement.bindLong(13, item.watchedAt)
            item.audioLang?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
            // A single step executes the insert, and no rows are read back.
            statement.step()
        } finally {
            statement.close()
        }
    }
}

internal suspend fun FavoriteDao.updateProgress(type: String, lastPosMs: Long, durationMs: Long, refId: String, providerToken: String) {
    // Same write-transaction mode as saveItem; the SQL itself sits in FavoriteProgressUpdate.
    performSuspending(db, false, true) { connection ->
        FavoriteProgressUpdate(type, lastPosMs, durationMs, refId, providerToken).invoke(connection)
    }
}

internal suspend fun FavoriteDao.addFavorite(favorite: com.beltaro.tv.data.model.Favorite) = insertFavorite(favorite)
