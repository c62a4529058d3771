package com.beltaro.tv.data

import app.data.query2.DatabaseMigrations
import app.playlist.PlaylistParser
import app.playlist.PrefsManager
import com.beltaro.tv.data.model.CachedChannel
import app.repository.ChannelRepository
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.data.local.AppDatabase
import java.io.BufferedReader
import java.io.StringReader
import java.util.Arrays
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import standin.StandIns

/**
 * Live categories and channels from the panel stand-in (demo/demo123) through ChannelRepository,
 * wired as SwitchingProvider id 4 wires it, into the app's database.
 */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChannelRepositoryPanelTest {
    @Test
    fun categoriesAndChannelsFromThePanel() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val builder = a.a_2.m(context, AppDatabase::class.java, "beltaro_db")
        // Arrays.copyOf with length 12 keeps the first twelve migrations; if MIGRATIONS were
        // shorter, copyOf would pad the array with nulls.
        builder.a(Arrays.copyOf(DatabaseMigrations.MIGRATIONS, 12))
        builder.n = true
        builder.o_3 = true
        val db = builder.b() as AppDatabase
        val prefs = PrefsManager(context)
        // The credentials are stored before configureApi runs, because the repository built just
        // below is set up after this write.
        prefs.saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        val repository = ChannelRepository(
            context, db, db.categoryDao, db.epgProgramDao, prefs, db.playlistSyncMetaDao, db.watchHistoryDao, db.favoritesDao,
        )
        repository.configureApi()

        val categories = repository.loadLiveCategories()
        assertTrue("categories: $categories", categories.isSuccess && categories.getOrThrow().isNotEmpty())
        val streams = repository.loadLiveStreams(null)
        assertTrue("streams: $streams", streams.isSuccess && streams.getOrThrow().isNotEmpty())
        // The streams were written to the channels table of the active provider.
        assertEquals(streams.getOrThrow().size, db.categoryDao.load())
        db.close()
    }

    @Test
    fun m3uChannelNameFollowsTheCommaAfterTheQuotedAttributes() = runBlocking {
        // The group-title "News, Sports" has a comma inside quotes. Splitting at the first comma
        // would give a broken name, so the test requires the split at the comma after the closing
        // quote: name "World News", category "News, Sports".
        val m3u = "#EXTM3U\n#EXTINF:-1 tvg-id=\"n1\" group-title=\"News, Sports\",World News\nhttp://panel.example:8080/live/demo/demo123/101.ts\n"
        val channels = ArrayList<CachedChannel>()
        PlaylistParser.parseLivePlaylist(BufferedReader(StringReader(m3u)), "pl1", 10, { false }) { channels += it }
        assertEquals("World News", channels.single().name)
        assertEquals("News, Sports", channels.single().categoryName)
    }
}
