/*
 * Opens the movie and series detail activities with intents that VodScreens captures from real row
 * taps. Watch history is first seeded through the app's component, so a resume position exists.
 * The movie test checks the shown info, that get_vod_info is fetched once and then served from
 * cache, the resume and trailer intents, and the favourite and download writes. The series test
 * checks season chips, the episode play intent with its resume position, a favourite and an
 * episode download. Downloads go to a database shared by the process and closed after each test.
 */
package com.beltaro.tv.vod

import android.app.SearchManager
import android.content.Intent
import android.view.View
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.download.DownloadDatabase
import com.beltaro.tv.download.DownloadsDatabase
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** The movie and series detail screens as the browse tabs open them. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VodDetailTest {
    /**
     * The app's generated component, which supplies the settings DAO used here to seed history.
     */
    private val component get() = (VodScreens.app as CrystalPlayApp).generatedComponent() as ApplicationComponentImpl
    /**
     * The profile id keys history and favourites, so seeded rows match what the screens query.
     */
    private val profile get() = PrefsManager(VodScreens.app).currentProfileId()
    /**
     * Counts panel requests for movie 1001's info, so a test can tell network fetches from cached
     * reads.
     */
    private fun vodInfoRequests() = StandIns.panel().requests.count { it.contains("action=get_vod_info") && it.contains("vod_id=1001") }

    /** The downloads database is one per process: the items queued here leave with it. */
    @After
    fun closeDownloads() {
        // Closing and nulling the singleton makes the next test open a new database rather than
        // reuse this one.
        DownloadsDatabase.instance?.close()
        DownloadsDatabase.instance = null
    }

    @Test
    fun movieDetailsCachedResumedPlayedFavouredAndDownloaded() {
        val intent = VodScreens.movieDetailIntent()
        // Two minutes watched earlier: past the resume threshold.
        runBlocking {
            // The position of 120 000 ms is shown as 2:00 on the resume button. The URL comes from
            // the intent, so the row matches the stream the screen looks up.
            component.getSettingsDao().insert(WatchHistoryItem(providerToken = profile, channelId = 1001, channelName = "The Long Road",
                streamUrl = intent.getStringExtra("extra_stream_url")!!, type = "vod", position = 120_000L, duration = 5_400_000L))
        }
        // Taken after browsing and before the activity starts, so only the detail screen's
        // requests are counted.
        val before = vodInfoRequests()
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().get()
        val b = detail.binding
        // Both views turn visible only once the info has loaded and the history has been read.
        VodScreens.await("vod info") { b.infoView.visibility == View.VISIBLE && b.btnResume.visibility == View.VISIBLE }
        com.beltaro.tv.Screens.show(detail, "movie")
        assertEquals("The Long Road", b.tvTitle.text.toString())
        assertEquals("A. Actor, B. Actor", b.labelView.text.toString())
        assertEquals("C. Director", b.detailView.text.toString())
        assertTrue(b.infoView.text.toString(), b.infoView.text.contains("90"))
        assertTrue(b.btnResume.text.toString(), b.btnResume.text.contains("2:00"))
        // get_vod_info was asked once; the second look is served from Room's vod_info_cache.
        assertEquals(before + 1, vodInfoRequests())
        runBlocking { assertEquals("C. Director", detail.vodRepository.getVodInfo(1001)!!.director) }
        assertEquals(before + 1, vodInfoRequests())

        // Resume starts PlayerActivity with the stored 120 000 ms position and the is_vod flag.
        b.btnResume.performClick()
        val play = Shadows.shadowOf(detail).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://panel.example:8080/movie/demo/demo123/1001.mp4", play.getStringExtra("stream_url"))
        assertEquals(120_000L, play.getLongExtra("resume_position_ms", 0))
        assertTrue(play.getBooleanExtra("is_vod", false))

        // The trailer button sends a web search for the title followed by " trailer".
        b.btnTrailer.performClick()
        val trailer = Shadows.shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_WEB_SEARCH, trailer.action)
        assertEquals("The Long Road trailer", trailer.getStringExtra(SearchManager.QUERY))

        b.btnFavorite.performClick()
        VodScreens.await("favourite") { runBlocking { detail.favoriteDao.isFavorite("MOVIE", "1001", profile) } }

        assertEquals(View.VISIBLE, b.btnDownload.visibility)
        b.btnDownload.performClick()
        // Movie download ids use the active playlist, while the episode id below uses the provider
        // token.
        val id = "movie:${detail.prefsManager.getActivePlaylist()}:1001"
        VodScreens.await("download queued") { runBlocking { DownloadDatabase.getInstance(detail).downloadDao().getById(id) } != null }
    }

    @Test
    fun seriesDetailsListSeasonsPlayAnEpisodeAndDownloadIt() {
        // Season 2's first episode was watched for three minutes.
        runBlocking {
            // History for episode stream 6003 at 180 000 ms, three minutes in.
            component.getSettingsDao().insert(WatchHistoryItem(providerToken = profile, channelId = 6003, channelName = "S2E1",
                streamUrl = "http://panel.example:8080/series/demo/demo123/6003.mp4", type = "series", position = 180_000L, duration = 2_400_000L))
        }
        val detail = Robolectric.buildActivity(SeriesDetailActivity::class.java, VodScreens.seriesDetailIntent()).setup().get()
        val b = detail.binding
        // Waits for both the first season's two episode rows and the play button.
        VodScreens.await("episodes and the history") { detail.episodeAdapter.itemCount == 2 && b.playButton.visibility == View.VISIBLE }
        com.beltaro.tv.Screens.show(detail, "series")
        assertEquals(2, b.chipGroupSeasons.childCount)
        // The second season's chip shows its episodes.
        b.chipGroupSeasons.getChildAt(1).performClick()
        // The chip click switches seasons at once, so no await is needed.
        assertEquals(2, detail.currentSeason!!.seasonNumber)

        // The first row of season 2 is stream 6003, so the extras carry series 5001, season 2,
        // episode 1 and the 180 000 ms resume position.
        VodScreens.tapRow(b.episodeList, 0)
        val play = Shadows.shadowOf(detail).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("http://panel.example:8080/series/demo/demo123/6003.mp4", play.getStringExtra("stream_url"))
        assertEquals(5001, play.getIntExtra("series_id", 0))
        assertEquals(2, play.getIntExtra("series_season", 0))
        assertEquals(1, play.getIntExtra("series_episode", 0))
        assertEquals(180_000L, play.getLongExtra("resume_position_ms", 0))

        b.favoriteButton.performClick()
        VodScreens.await("favourite") { runBlocking { detail.favoriteDao.isFavorite("SERIES", "5001", profile) } }

        // The row's download button hands the episode to the download queue.
        val row = b.episodeList.findViewHolderForAdapterPosition(0) as app.seriesdetail.EpisodeViewHolder
        row.actionButton.performClick()
        // Episode ids join "episode", the provider token and the stream id.
        val id = "episode:${detail.prefsManager.getProviderToken()}:6003"
        VodScreens.await("episode queued") { runBlocking { DownloadDatabase.getInstance(detail).downloadDao().getById(id) } != null }
    }

    @Test
    fun adultSeriesAsksForThePinWhileLocked() {
        // Overriding the genre to an adult category makes the screen ask for a PIN while
        // ParentalPinGuard is locked.
        val intent = VodScreens.seriesDetailIntent().putExtra("extra_genre", "Adult 18+")
        Robolectric.buildActivity(SeriesDetailActivity::class.java, intent).setup()
        VodScreens.await("PIN asked") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
