package com.beltaro.tv.guide

import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import app.repository.ChannelRepository
import app.repository.EpgParser
import app.tv.helpers.TvUtils
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.data.model.CachedEpgProgram
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import standin.StandIns

/** XMLTV times and the programmes kept, and the catch-up days taken from the panel's archive. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class XmltvAndCatchUpRulesTest {
    /**
     * This is a getter, so each access reads the application Robolectric created for the running
     * test rather than one kept from an earlier test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as CrystalPlayApp).generatedComponent() as ApplicationComponentImpl

    @Test
    fun xmltvOffsetsAreReadAndBrokenOrEndedProgrammesDropped() = runBlocking {
        val xml = """<tv>
            <programme start="20261215200000 +0200" stop="20261215210000 +02:00" channel="a"><title>Offset</title></programme>
            <programme start="20261215200000" stop="20261215203000" channel="a"><title> </title></programme>
            <programme start="20261215200000 +0000" channel="a"><title>No stop</title></programme>
            <programme start="20261215210000 +0000" stop="20261215200000 +0000" channel="a"><title>Backwards</title></programme>
            <programme start="20261214080000 +0000" stop="20261214090000 +0000" channel="a"><title>Ended</title></programme>
            </tv>"""
        val kept = ArrayList<CachedEpgProgram>()
        // The parser comes from the component's favoriteRepoProvider; the cast makes the test fail
        // if that provider yields another type.
        val parser = component.favoriteRepoProvider.get() as EpgParser
        // Cut off at 2026-12-15 00:00 UTC: the programme that ended the day before is left out.
        val count = parser.parseXmltv(xml.byteInputStream(), 1797292800000L) { kept.addAll(it) }
        // Only two of the five programmes are kept. The one with no stop, the one whose stop
        // precedes its start and the one ending before the cutoff are all dropped.
        assertEquals(2, count)
        assertEquals(1797357600000L, kept[0].startUtcMs) // 20:00 at +02:00 is 18:00 UTC
        // The stop written with a colon, +02:00, is read the same way: 21:00 at +02:00 is 19:00
        // UTC, 3600000 ms after the start.
        assertEquals(1797361200000L, kept[0].endUtcMs)
        // No offset reads as UTC; a blank title shows as a dash.
        assertEquals(1797364800000L, kept[1].startUtcMs)
        assertEquals("—", kept[1].title)
    }

    @Test
    fun catchUpDaysAreThoseOfTheLongestArchive() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val prefs = component.prefsProvider.get() as PrefsManager
        prefs.saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        val repository = component.catalogRepoProvider.get() as ChannelRepository
        // The credentials are saved before configureApi, and the catalogue is loaded and enriched
        // before the capabilities are read; the checks below run on the result of that sequence.
        repository.configureApi()
        assertTrue(repository.loadLiveStreams(null).isSuccess)
        repository.enrichChannelMetadata()
        val capabilities = TvUtils.loadCapabilities(context)
        assertTrue(capabilities.hasCatchUp)
        // The panel keeps 3 days for one channel and 2 for another.
        assertEquals(3, capabilities.catchUpDays)
        // The DAO's maximum over the stored channels agrees with the capability: of archives of 3
        // and 2 days, it gives 3.
        assertEquals(3, repository.channelDao.getMaxCatchUpDays())
    }
}
