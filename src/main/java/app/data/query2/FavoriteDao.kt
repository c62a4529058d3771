/*
 * Reads and writes the favorites table through Room's connection API, either as flows that
 * re-query when the named tables change or as one-shot suspend calls. One-shot reads run on
 * read-only connections outside a transaction, and every write runs in its own write transaction.
 * getAllFlow and favoriteQuery find the provider through the active_provider row with id 0, so
 * they re-emit when the active provider changes; the calls that take a token use the token given.
 * read maps result rows to Favorite, and execute binds text arguments for the deletes.
 */
package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.beltaro.tv.data.model.Favorite
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the `favorites` table (AppDatabase.getWatchHistoryDao hands it out). A favourite belongs
 * to one provider (providerToken) and is keyed by its type (LIVE, MOVIE, SERIES) and content id.
 */
class FavoriteDao(@JvmField val db: RoomDatabase) : StreamDao {

    /** [db] under the name the settings screen's data clearing passes to its queries. */
    val context: RoomDatabase get() = db

    /** favorites insert adapter, used by ActionCallback kinds 6 and 7. */
    @JvmField val favoriteAdapter = EntityInsertAdapter(5)

    /** The active provider's favourites, newest first, emitted again on every change. */
    fun getAllFlow(): Flow<List<Favorite>> =
        createFlow(db, false, arrayOf("favorites", "active_provider")) { connection ->
            read(connection, "SELECT * FROM favorites WHERE providerToken = " +
                "(SELECT token FROM active_provider WHERE id = 0) ORDER BY addedAt DESC")
        }

    /** The favourites stored under [providerToken], emitted again on every change. */
    fun observeByPlaylist(providerToken: String): Flow<List<Favorite>> =
        createFlow(db, false, arrayOf("favorites")) { connection ->
            read(connection, "SELECT * FROM favorites WHERE providerToken = ? ORDER BY addedAt DESC", providerToken)
        }

    /**
     * Same flow as observeByPlaylist; it watches only the favorites table, so changing the active
     * provider does not re-emit it.
     */
    fun favoritesFlow(providerToken: String): Flow<List<Favorite>> = observeByPlaylist(providerToken)

    /** Saves the playback position and length (ms) on the favourite [type]/[refId] of the provider (or with an empty token). */
    suspend fun updateProgress(type: String, lastPosMs: Long, durationMs: Long, refId: String, providerToken: String) {
        // Runs as a write in a transaction on a connection of db, with the work done by the
        // FavoriteProgressUpdate block built from the five arguments.
        performSuspending(db, false, true, FavoriteProgressUpdate(type, lastPosMs, durationMs, refId, providerToken))
    }

    /** Whether the live channel [channelId] is one of the active provider's favourites, emitted again on every change. */
    fun favoriteQuery(channelId: String): Flow<Boolean> =
        createFlow(db, false, arrayOf("favorites", "active_provider")) { connection ->
            connection.prepare(
                "SELECT COUNT(*) FROM favorites WHERE type = 'LIVE' AND refId = ? AND providerToken = " +
                    "(SELECT token FROM active_provider WHERE id = 0)"
            ).use { statement ->
                statement.bindText(1, channelId)
                // COUNT(*) yields one row, so step() is true and the flow emits true once any
                // matching LIVE row exists; the step() check makes an empty result read as false.
                statement.step() && statement.getLong(0) > 0
            }
        }

    /**
     * One-shot read on a read-only connection; unlike observeByPlaylist it returns a single
     * snapshot, which is empty when the provider has no favourites.
     */
    suspend fun getAll(providerToken: String): List<Favorite> = performSuspending(db, true, false) { connection ->
        read(connection, "SELECT * FROM favorites WHERE providerToken = ? ORDER BY addedAt DESC", providerToken)
    }

    suspend fun insert(favorite: Favorite) {
        // The whole insert is one write transaction; with OR REPLACE, a row that clashes with an
        // existing one on a unique key replaces it instead of failing, so saving a favourite twice
        // updates it.
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `favorites` (`providerToken`,`type`,`refId`,`displayName`,`posterUrl`," +
                    "`streamUrl`,`categoryName`,`addedAt`,`lastPosMs`,`durationMs`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            ).use { statement ->
                statement.bindText(1, favorite.providerToken)
                statement.bindText(2, favorite.type)
                statement.bindText(3, favorite.refId)
                statement.bindText(4, favorite.displayName)
                // posterUrl, streamUrl and categoryName are nullable; a null property is stored as
                // SQL NULL, which read turns back into null.
                favorite.posterUrl?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                favorite.streamUrl?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                favorite.categoryName?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                statement.bindLong(8, favorite.addedAt)
                statement.bindLong(9, favorite.lastPosMs)
                statement.bindLong(10, favorite.durationMs)
                statement.step()
            }
        }
    }

    /**
     * StreamDao entry point; it takes the same path as insert.
     */
    override suspend fun insertFavorite(favorite: Favorite) = insert(favorite)

    suspend fun insertAll(favorites: List<Favorite>) {
        // Each element goes through insert, so each runs in its own transaction, and an exception
        // midway leaves the earlier rows stored. An empty list writes nothing.
        for (favorite in favorites) insert(favorite)
    }

    suspend fun remove(providerToken: String, type: String, refId: String) {
        execute("DELETE FROM favorites WHERE providerToken = ? AND type = ? AND refId = ?", providerToken, type, refId)
    }

    /**
     * StreamDao passes type, refId, providerToken, but remove takes the token first, so the
     * arguments are reordered here.
     */
    override suspend fun removeFavorite(type: String, refId: String, providerToken: String) =
        remove(providerToken, type, refId)

    /**
     * Matches on all three keys, so the same content id under another provider or type reads as
     * not a favourite.
     */
    override suspend fun isFavorite(type: String, refId: String, providerToken: String): Boolean =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT COUNT(*) FROM favorites WHERE providerToken = ? AND type = ? AND refId = ?"
            ).use { statement ->
                statement.bindText(1, providerToken)
                statement.bindText(2, type)
                statement.bindText(3, refId)
                statement.step() && statement.getLong(0) > 0
            }
        }

    /**
     * Only LIVE rows count, and an empty list comes back when the provider has none. Since the
     * query has no ORDER BY, the order follows SQLite's scan.
     */
    override suspend fun getFavoriteContentIds(providerToken: String): List<String> =
        performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT refId FROM favorites WHERE providerToken = ? AND type = 'LIVE'").use { statement ->
                statement.bindText(1, providerToken)
                val ids = ArrayList<String>()
                while (statement.step()) ids.add(statement.getText(0))
                ids
            }
        }

    /** Drops the provider's live-channel favourites (its channel list is being replaced). */
    suspend fun clearProviderChannelFavorites(providerToken: String) {
        execute("DELETE FROM favorites WHERE providerToken = ? AND type = 'LIVE'", providerToken)
    }

    /**
     * Binds each vararg as text at its 1-based position, so callers pass one string per ? in
     * order. The statement runs once in a write transaction.
     */
    private suspend fun execute(sql: String, vararg args: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
                statement.step()
            }
        }
    }

    /**
     * Binds the text arguments and looks up each column index once by name, throwing if the result
     * lacks one. It then builds one Favorite per row in result order; an empty result gives an
     * empty list.
     */
    private fun read(connection: SQLiteConnection, sql: String, vararg args: String): List<Favorite> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
            val providerToken = getColumnIndexOrThrow(statement, "providerToken")
            val type = getColumnIndexOrThrow(statement, "type")
            val refId = getColumnIndexOrThrow(statement, "refId")
            val displayName = getColumnIndexOrThrow(statement, "displayName")
            val posterUrl = getColumnIndexOrThrow(statement, "posterUrl")
            val streamUrl = getColumnIndexOrThrow(statement, "streamUrl")
            val categoryName = getColumnIndexOrThrow(statement, "categoryName")
            val addedAt = getColumnIndexOrThrow(statement, "addedAt")
            val lastPosMs = getColumnIndexOrThrow(statement, "lastPosMs")
            val durationMs = getColumnIndexOrThrow(statement, "durationMs")
            val rows = ArrayList<Favorite>()
            while (statement.step()) {
                rows.add(
                    Favorite(
                        providerToken = statement.getText(providerToken),
                        type = statement.getText(type),
                        refId = statement.getText(refId),
                        displayName = statement.getText(displayName),
                        posterUrl = if (statement.isNull(posterUrl)) null else statement.getText(posterUrl),
                        streamUrl = if (statement.isNull(streamUrl)) null else statement.getText(streamUrl),
                        categoryName = if (statement.isNull(categoryName)) null else statement.getText(categoryName),
                        addedAt = statement.getLong(addedAt),
                        lastPosMs = statement.getLong(lastPosMs),
                        durationMs = statement.getLong(durationMs),
                    )
                )
            }
            rows
        }
}
