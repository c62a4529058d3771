/*
 * Builds AppDatabase with the same builder calls the app makes, then runs a channel round trip
 * through ChannelDao. replaceChannels stores two rows under one provider token. load,
 * countBySource, getById and loadFromDb then read them back, and setFavorite marks one so that
 * getFavoriteStreamIds returns it. The body runs in runBlocking so the DAO's calls can be made
 * from a plain test.
 */
package com.beltaro.tv.data

import app.data.query2.ChannelDao
import app.data.query2.DatabaseMigrations
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.data.local.AppDatabase
import com.beltaro.tv.data.model.ActiveProvider
import com.beltaro.tv.data.model.CachedChannel
import java.util.Arrays
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * AppDatabase opened as the app opens it (SwitchingProvider id 3: a.a_2.m, the first twelve
 * migrations, destructive downgrade), and a channel round trip through the channels DAO the live
 * screen is given (getCategoryDao, an ItemSlotHolder).
 */
@RunWith(BeltaroTestRunner::class)
class AppDatabaseChannelsTest {
    @Test
    fun channelRoundTripThroughTheLiveDao() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val builder = a.a_2.m(context, AppDatabase::class.java, "beltaro_db")
        builder.a(Arrays.copyOf(DatabaseMigrations.MIGRATIONS, 12))
        builder.n = true
        builder.o_3 = true
        val db = builder.b() as AppDatabase

        // The token is written as the active provider and on each channel, so countBySource finds
        // both rows under it.
        val token = "demo@panel.example:8080"
        db.favoritesDao.insertActiveProvider(ActiveProvider(0, token))
        // The property named categoryDao is the one that yields the ChannelDao.
        val channels: ChannelDao = db.categoryDao
        channels.replaceChannels(
            listOf(
                CachedChannel(
                    streamId = 101, providerToken = token, name = "News One", streamIcon = null,
                    categoryId = "1", categoryName = "News", streamType = "live", epgChannelId = "news.one",
                    num = 1, tvArchive = 1, tvArchiveDuration = 3, containerExtension = null,
                ),
                CachedChannel(
                    streamId = 102, providerToken = token, name = "Sport Two", streamIcon = null,
                    categoryId = "2", categoryName = "Sport", streamType = "live", epgChannelId = null,
                    num = 2, tvArchive = null, tvArchiveDuration = null, containerExtension = null,
                ),
            )
        )
        // load returns 2 here, matching the two rows just replaced.
        assertEquals(2, channels.load())
        assertEquals(2, channels.countBySource(token))
        assertEquals("News One", channels.getById(101)?.name)
        // Names come back in the order News One, then Sport Two.
        assertEquals(listOf("News One", "Sport Two"), channels.loadFromDb().map { it.name })

        channels.setFavorite(true, 102)
        // Stream ids come back as longs, hence 102L.
        assertEquals(listOf(102L), channels.getFavoriteStreamIds())
        // Closing releases the database file before the next test opens it again.
        db.close()
    }
}
