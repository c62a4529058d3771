/*
 * Stores and reads the saved playlists through Room's connection API. Reads go through query or
 * readAll and map each row to Playlist by column name. Single-statement writes go through execute,
 * which binds Long arguments as integers and everything else as text. insert and update share
 * bind, whose 14-slot order fits both INSERT and UPDATE, so the id always lands in slot 14.
 * activatePlaylist runs its two updates in one transaction, and several public methods just
 * forward to another under a second name.
 */
package app.data.query2

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.beltaro.tv.data.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the `playlists` table (AppDatabase.getVodInfoCacheDao hands it out): the saved
 * playlists, at most one of them active. Written the way Room 2.7 writes its DAOs: every call runs
 * on a connection of [db], reads as read-only connections, writes in a transaction.
 */
class PlaylistDao2(@JvmField val db: RoomDatabase) {

    /** The playlists statement adapters of the generated DAO (PlaylistInsertAction): insert, delete by id, full-row update. */
    @JvmField val insertAdapter = EntityInsertAdapter(6)
    @JvmField val deleteAdapter = HomeListShowJob(0)
    @JvmField val updateAdapter = HomeListShowJob(1)

    /** [db] under the name the settings screen's data clearing passes to its queries. */
    val context: RoomDatabase get() = db

    /** The same database under the name the compiled DAO helpers (DatabaseMigrations) read. */
    @JvmField
    val database: RoomDatabase = db

    /**
     * Oldest first by addedAt; an empty table gives an empty list.
     */
    suspend fun getAll(): List<Playlist> = query("SELECT * FROM playlists ORDER BY addedAt ASC")

    suspend fun getAllPlaylists(): List<Playlist> = getAll()

    /** Emits the saved playlists again whenever the table changes. */
    fun observeAllPlaylists(): Flow<List<Playlist>> =
        createFlow(db, false, arrayOf("playlists")) { connection ->
            readAll(connection, "SELECT * FROM playlists ORDER BY addedAt ASC")
        }

    /**
     * Null when no row has isActive = 1; activePlaylist, getCurrentPlaylist, loadAll, getPlaylist
     * and findPlaylist all forward here.
     */
    suspend fun getActivePlaylist(): Playlist? =
        query("SELECT * FROM playlists WHERE isActive = 1 LIMIT 1").firstOrNull()

    suspend fun activePlaylist(): Playlist? = getActivePlaylist()

    /** The playlist the app plays from: the active one. */
    suspend fun getCurrentPlaylist(): Playlist? = getActivePlaylist()

    /**
     * Returns the first row with that username, or null. Since serverUrl is not checked, it can
     * match a playlist on any server.
     */
    suspend fun getPlaylistByUsername(username: String): Playlist? =
        query("SELECT * FROM playlists WHERE username = ? LIMIT 1", username).firstOrNull()

    /**
     * Both values must match exactly as stored, since they are bound as text with no
     * normalisation.
     */
    suspend fun getPlaylistByServerAndUsername(serverUrl: String, username: String): Playlist? =
        query("SELECT * FROM playlists WHERE serverUrl = ? AND username = ? LIMIT 1", serverUrl, username)
            .firstOrNull()

    /** Inserts the row (replacing one with the same id) and returns its id. */
    suspend fun insert(playlist: Playlist): Long = performSuspending(db, false, true) { connection ->
        connection.prepare(INSERT).use { statement ->
            bind(statement, playlist, playlist.id.takeIf { it != 0L })
            // The takeIf above turns an id of 0 into null, so a new playlist gets its id from
            // SQLite, while any other id replaces the row that holds it.
            statement.step()
        }
        // Runs on the same connection inside the same transaction, so last_insert_rowid reports
        // the row this insert wrote.
        connection.prepare("SELECT last_insert_rowid()").use { statement ->
            statement.step()
            statement.getLong(0)
        }
    }

    suspend fun insertPlaylist(playlist: Playlist): Long = insert(playlist)

    /**
     * Writes every column from the object and finds the row by playlist.id, bound at slot 14. An
     * id with no row changes nothing and raises no error.
     */
    suspend fun update(playlist: Playlist) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(UPDATE).use { statement ->
                bind(statement, playlist, playlist.id)
                statement.step()
            }
        }
    }

    suspend fun updatePlaylist(playlist: Playlist) = update(playlist)

    suspend fun delete(playlist: Playlist) {
        // Only the id of the passed object is used.
        execute("DELETE FROM playlists WHERE id = ?", playlist.id)
    }

    suspend fun deletePlaylist(playlist: Playlist) = delete(playlist)

    suspend fun deactivateAll() {
        // Clears the flag on every row, leaving no active playlist until one is set again.
        execute("UPDATE playlists SET isActive = 0")
    }

    /** Makes [id] the only active playlist and stamps its lastUsed. */
    suspend fun activatePlaylist(id: Long) {
        // Both updates share one write transaction, so they commit together. If id matches no row,
        // every playlist ends up inactive.
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE playlists SET isActive = 0").use { it.step() }
            connection.prepare("UPDATE playlists SET isActive = 1, lastUsed = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, System.currentTimeMillis())
                statement.bindLong(2, id)
                statement.step()
            }
        }
    }

    suspend fun setPlaylistActiveStatus(id: Long, active: Boolean) {
        // Only flips this row's flag and leaves the others as they are, so unlike activatePlaylist
        // it can leave several playlists active, or none. The flag is passed as 1L/0L because
        // bindArgs binds only Long as an integer.
        execute("UPDATE playlists SET isActive = ? WHERE id = ?", if (active) 1L else 0L, id)
    }

    suspend fun updatePlaylistActiveStatus(id: Long, active: Boolean) = setPlaylistActiveStatus(id, active)

    /** Stamps a playlist's account expiry (expiryDate, in seconds). */
    suspend fun updateSyncTimestamp(id: Long, seconds: Long) {
        // Both values are Long, so bindArgs binds them as integers.
        execute("UPDATE playlists SET expiryDate = ? WHERE id = ?", seconds, id)
    }

    /** The active playlist, the record the dashboard shows. */
    suspend fun loadAll(): Playlist? = getActivePlaylist()

    /** The active playlist, or null when none is set. */
    suspend fun getPlaylist(): Playlist? = getActivePlaylist()

    /** The active playlist, as the advanced home's expiry pill checks it. */
    suspend fun findPlaylist(): Playlist? = getActivePlaylist()

    /**
     * COUNT(*) gives one row; the 0 branch covers a statement that yields none.
     */
    suspend fun countPlaylists(): Int = performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM playlists").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    suspend fun count(): Int = countPlaylists()

    fun observeAll(): Flow<List<Playlist>> = observeAllPlaylists()

    suspend fun activate(id: Long) = activatePlaylist(id)

    suspend fun updateExpiryDate(id: Long, expiryDate: Long) = updateSyncTimestamp(id, expiryDate)

    /** Stores the account expiry as received; -1 when the server gave none. */
    suspend fun setExpiry(id: Long, expiry: Long) = updateSyncTimestamp(id, expiry)

    /**
     * Runs on a read-only connection outside a transaction and passes the varargs on to readAll.
     */
    private suspend fun query(sql: String, vararg args: Any): List<Playlist> =
        performSuspending(db, true, false) { connection -> readAll(connection, sql, *args) }

    private suspend fun execute(sql: String, vararg args: Any) {
        // Runs one statement in a write transaction, binding args in order through bindArgs.
        performSuspending(db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                bindArgs(statement, args)
                statement.step()
            }
        }
    }

    /**
     * Column indices are resolved once by name before the loop, and getColumnIndexOrThrow throws
     * if the SELECT lacks one, so every query here must select all playlist columns, as SELECT *
     * does. The integer flags read as true for any non-zero value.
     */
    private fun readAll(connection: SQLiteConnection, sql: String, vararg args: Any): List<Playlist> =
        connection.prepare(sql).use { statement ->
            bindArgs(statement, args)
            val id = getColumnIndexOrThrow(statement, "id")
            val name = getColumnIndexOrThrow(statement, "name")
            val serverUrl = getColumnIndexOrThrow(statement, "serverUrl")
            val username = getColumnIndexOrThrow(statement, "username")
            val password = getColumnIndexOrThrow(statement, "password")
            val type = getColumnIndexOrThrow(statement, "type")
            val isActive = getColumnIndexOrThrow(statement, "isActive")
            val addedAt = getColumnIndexOrThrow(statement, "addedAt")
            val lastUsed = getColumnIndexOrThrow(statement, "lastUsed")
            val expiryDate = getColumnIndexOrThrow(statement, "expiryDate")
            val providerDisplayName = getColumnIndexOrThrow(statement, "providerDisplayName")
            val backendId = getColumnIndexOrThrow(statement, "backendId")
            val isReseller = getColumnIndexOrThrow(statement, "isReseller")
            val pendingUpload = getColumnIndexOrThrow(statement, "pendingUpload")
            val rows = ArrayList<Playlist>()
            while (statement.step()) {
                rows.add(
                    Playlist(
                        id = statement.getLong(id),
                        name = statement.getText(name),
                        serverUrl = statement.getText(serverUrl),
                        username = statement.getText(username),
                        password = statement.getText(password),
                        type = statement.getText(type),
                        isActive = statement.getLong(isActive) != 0L,
                        addedAt = statement.getLong(addedAt),
                        lastUsed = statement.getLong(lastUsed),
                        expiryDate = if (statement.isNull(expiryDate)) null else statement.getLong(expiryDate),
                        providerDisplayName = if (statement.isNull(providerDisplayName)) null
                            else statement.getText(providerDisplayName),
                        backendId = if (statement.isNull(backendId)) null else statement.getLong(backendId),
                        isReseller = statement.getLong(isReseller) != 0L,
                        pendingUpload = statement.getLong(pendingUpload) != 0L,
                    )
                )
            }
            rows
        }

    private companion object {
        /**
         * The id comes last so INSERT and UPDATE share one slot order: data columns 1 to 13 and
         * the id at 14, which bind fills for both.
         */
        const val INSERT = "INSERT OR REPLACE INTO `playlists` (`name`,`serverUrl`,`username`,`password`,`type`," +
            "`isActive`,`addedAt`,`lastUsed`,`expiryDate`,`providerDisplayName`,`backendId`,`isReseller`," +
            "`pendingUpload`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        const val UPDATE = "UPDATE `playlists` SET `name` = ?,`serverUrl` = ?,`username` = ?,`password` = ?," +
            "`type` = ?,`isActive` = ?,`addedAt` = ?,`lastUsed` = ?,`expiryDate` = ?,`providerDisplayName` = ?," +
            "`backendId` = ?,`isReseller` = ?,`pendingUpload` = ? WHERE `id` = ?"

        /** Binds the 13 data columns at 1..13 and, when given, the id at 14 (null lets SQLite pick it). */
        fun bind(statement: SQLiteStatement, p: Playlist, id: Long?) {
            statement.bindText(1, p.name)
            statement.bindText(2, p.serverUrl)
            statement.bindText(3, p.username)
            statement.bindText(4, p.password)
            statement.bindText(5, p.type)
            statement.bindLong(6, if (p.isActive) 1L else 0L)
            statement.bindLong(7, p.addedAt)
            statement.bindLong(8, p.lastUsed)
            // Nullable fields go in as SQL NULL, which readAll turns back into null.
            p.expiryDate?.let { statement.bindLong(9, it) } ?: statement.bindNull(9)
            p.providerDisplayName?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
            p.backendId?.let { statement.bindLong(11, it) } ?: statement.bindNull(11)
            statement.bindLong(12, if (p.isReseller) 1L else 0L)
            statement.bindLong(13, if (p.pendingUpload) 1L else 0L)
            // For UPDATE the id is always given, so slot 14 holds the WHERE id = ? value; for
            // INSERT a null makes SQLite assign the id.
            if (id != null) statement.bindLong(14, id) else statement.bindNull(14)
        }

        /**
         * Only Long is bound as an integer. Any other type goes in as its toString() text, so an
         * Int 5 would be bound as the text '5'.
         */
        fun bindArgs(statement: SQLiteStatement, args: Array<out Any>) {
            args.forEachIndexed { i, arg ->
                when (arg) {
                    is Long -> statement.bindLong(i + 1, arg)
                    else -> statement.bindText(i + 1, arg.toString())
                }
            }
        }
    }
}
