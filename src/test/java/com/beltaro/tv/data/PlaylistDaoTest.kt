/*
 * Runs PlaylistDao2, PlaylistDao and FavoriteDao against an in-memory Room database. Its open
 * delegate creates only the playlists, favorites and active_provider tables, with the app's column
 * definitions. The test inserts two playlists, activates each in turn and checks that only the
 * last stays active. It then stores an active provider token and checks that the favourites flow
 * and isFavorite see only rows under that token, and that a removal takes effect.
 */
package com.beltaro.tv.data

import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import org.robolectric.RuntimeEnvironment
import app.data.query2.FavoriteDao
import app.data.query2.PlaylistDao
import app.data.query2.PlaylistDao2
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.data.model.ActiveProvider
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.Playlist
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The playlists, favourites and active-provider DAOs the playlist and favourites screens use, on
 * a real Room database with the app's table definitions (as AppDatabase's schema creates them).
 */
@RunWith(BeltaroTestRunner::class)
class PlaylistDaoTest {

    /** A Room database holding the app's playlists, favorites and active_provider tables. */
    class TablesDatabase : RoomDatabase() {
        /**
         * The invalidation tracker is built over exactly the three tables the delegate creates.
         * The two empty maps mean no shadow tables and no views mapped to tables.
         */
        override fun createInvalidationTracker() =
            InvalidationTracker(this, emptyMap(), emptyMap(), "playlists", "favorites", "active_provider")

        /**
         * Version 1, with "test" given for both identity hashes. Because onValidateSchema always
         * reports a valid result, Room accepts these hand-written tables without checking them
         * against entity metadata.
         */
        override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(1, "test", "test") {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `type` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `expiryDate` INTEGER, `providerDisplayName` TEXT, `backendId` INTEGER, `isReseller` INTEGER NOT NULL, `pendingUpload` INTEGER NOT NULL)")
                // The composite key (providerToken, type, refId) lets the same item be a favourite
                // under two providers; isFavorite and removeFavorite are each given all three
                // values.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`providerToken` TEXT NOT NULL, `type` TEXT NOT NULL, `refId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `posterUrl` TEXT, `streamUrl` TEXT, `categoryName` TEXT, `addedAt` INTEGER NOT NULL, `lastPosMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, PRIMARY KEY(`providerToken`, `type`, `refId`))")
                // A single-row table keyed by id: the test stores its token under id 0, and the
                // favourites queries below follow that token.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `active_provider` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
            override fun dropAllTables(connection: SQLiteConnection) {}
            override fun onCreate(connection: SQLiteConnection) {}
            override fun onPreMigrate(connection: SQLiteConnection) {}
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
            override fun onPostMigrate(connection: SQLiteConnection) {}
            // Initialising the tracker on open lets Room watch the three tables; without it, Flow
            // queries such as observeAllPlaylists would get no change notifications.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }
        }

        override fun clearAllTables() {}
    }

    /**
     * Each test instance builds its own in-memory database, so no rows carry over between tests;
     * the lambda supplies the TablesDatabase instance.
     */
    private val db: TablesDatabase =
        Room.inMemoryDatabaseBuilder<TablesDatabase>(RuntimeEnvironment.getApplication()) {
            TablesDatabase()
        }.build()

    @Test
    fun playlistsSwitchAndFavoritesFollowTheActiveProvider() = runBlocking {
        val playlists = PlaylistDao2(db)
        val first = playlists.insertPlaylist(Playlist(name = "Demo", serverUrl = "http://panel.example:8080", username = "demo", password = "demo123"))
        val second = playlists.insertPlaylist(Playlist(name = "Other", serverUrl = "http://other.example", username = "u", password = "p"))
        playlists.activatePlaylist(first)
        // Activating the second playlist after the first must leave a single active row. The
        // assertion below expects the first playlist inactive and the second active.
        playlists.activatePlaylist(second)
        assertEquals(second, playlists.getActivePlaylist()?.id)
        assertEquals(listOf(false, true), playlists.observeAllPlaylists().first().map { it.isActive })
        assertEquals("Demo", playlists.getPlaylistByServerAndUsername("http://panel.example:8080", "demo")?.name)

        PlaylistDao(db).insertActiveProvider(ActiveProvider(0, "demo@panel.example:8080"))
        val favorites = FavoriteDao(db)
        favorites.insert(Favorite("demo@panel.example:8080", "LIVE", "101", "News One"))
        favorites.insert(Favorite("someone@else", "LIVE", "7", "Elsewhere"))
        assertEquals(listOf("News One"), favorites.getAllFlow().first().map { it.displayName })
        assertTrue(favorites.isFavorite("LIVE", "101", "demo@panel.example:8080"))
        favorites.removeFavorite("LIVE", "101", "demo@panel.example:8080")
        assertFalse(favorites.isFavorite("LIVE", "101", "demo@panel.example:8080"))
        db.close()
    }
}
