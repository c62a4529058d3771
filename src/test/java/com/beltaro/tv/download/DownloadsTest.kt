package com.beltaro.tv.download

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import app.download.DownloadManager
import app.download.getById
import app.download.pauseActiveDownloads
import app.download.pauseDownload
import app.download.queuePausedDownloads
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.library.Signed
import com.beltaro.tv.settings.SettingsScreensTest
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.recordings.RecordingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Downloads: a movie queued from its detail screen, fetched from the panel, played offline. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DownloadsTest {
    private val id = "movie:demo@panel.example:8080:1001"

    @Before
    fun newProcess() {
        // Each test's Application stands for a new process: the queue and the service flag are
        // process-wide objects, so they start again with it.
        DownloadService.running = false
        DownloadManager.started = false
        DownloadManager.initialize(RuntimeEnvironment.getApplication())
    }

    private fun status(): String? = runBlocking { DownloadManager.getDao().getById(id)?.status }

    @Test
    fun movieDownloadWaitsForWifiThenRunsAndPlaysOffline() {
        Signed.signIn()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A metered (mobile) network: downloads_wifi_only (default on) holds the queue. Storage
        // choice: the app's own folder.
        Signed.network(wifi = false)
        Signed.prefs().getPrefs().edit().putBoolean("downloads_public", false).commit()
        // MoviesFragment opens the detail screen with these extras.
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java,
            Intent(app, MovieDetailActivity::class.java)
                .putExtra("extra_stream_id", 1001).putExtra("extra_title", "The Long Road")
                .putExtra("extra_genre", "Drama")
                .putExtra("extra_stream_url", "http://panel.example:8080/movie/demo/demo123/1001.mp4")).setup().get()
        Signed.await("download button") { detail.binding.btnDownload.isShown }
        detail.binding.btnDownload.performClick()
        // Downloads wait while a detail screen or the player is open.
        Signed.await("paused while watching", { "${DownloadManager.notice.value} ${status()}" }) {
            DownloadManager.notice.value == "Paused while you watch" }
        assertEquals("queued", status())

        // Back on the main screen's Downloads tab the queue runs, but the metered network holds it.
        val main = Signed.main()
        main.binding.bottomNav.selectedItemId = R.id.fragment_download
        val screen = Signed.shown<RecordingsFragment>(main)
        Signed.await("waiting for Wi-Fi", { "${DownloadManager.notice.value} ${status()}" }) {
            DownloadManager.notice.value == "Waiting for Wi-Fi" }
        assertEquals("queued", status())
        // A tap on the waiting row opens its actions; the download stays.
        Signed.await("download row") { screen.downloads.any { it.downloadId == id } }
        screen.onItemClick(screen.downloads.first { it.downloadId == id })
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("queued", status())

        // Wi-Fi comes up: the app's network callback wakes the queue and the service starts.
        Signed.network(wifi = true)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        Signed.await("done", { "${DownloadManager.notice.value} ${status()}" }) { status() == "done" }
        assertEquals(DownloadService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The Downloads tab plays it from the file.
        Signed.await("download row") { screen.downloads.any { it.downloadId == id } }
        assertEquals(android.view.View.GONE, screen.binding.emptyText.visibility)
        screen.onItemClick(screen.downloads.first { it.downloadId == id })
        val play = Signed.started(main, PlayerActivity::class.java)
        assertEquals(id, play.getStringExtra("download_id"))
        assertTrue(play.getStringExtra("stream_url")!!.startsWith("file:"))

        // Delete from the row's actions, once confirmed, removes the row.
        screen.showActions(screen.downloads.first { it.downloadId == id })
        SettingsScreensTest.pick(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Signed.await("deleted") { status() == null }
    }

    @Test
    fun queueRulesPauseResumeRetryAndAGoneTitleFails() {
        Signed.signIn()
        val app = RuntimeEnvironment.getApplication()
        Signed.network(wifi = false)
        val dao = DownloadManager.getDao()
        fun item(id: String, url: String) = DownloadItem(id, "movie", id.substringAfterLast(':'), "T$id", null, 0, null, null,
            null, url, "mp4", "demo@panel.example:8080", false, "private", null, "queued", -1, -1L, 0L, null, 1L, 0L, 1L)
        val good = item("movie:demo@panel.example:8080:1003", "http://panel.example:8080/movie/demo/demo123/1003.mp4")
        val gone = item("movie:demo@panel.example:8080:9", "http://panel.example:8080/vod/9.mp4")
        runBlocking {
            DownloadManager.queueItem(good)
            pauseActiveDownloads()
            assertEquals("paused", dao.getById(good.downloadId)!!.status)
            // A paused (or failed) download is queued again; a queued one is left as it is.
            DownloadManager.queueItem(good)
            assertEquals("queued", dao.getById(good.downloadId)!!.status)
            pauseDownload(good.downloadId)
            assertEquals("paused", dao.getById(good.downloadId)!!.status)
            queuePausedDownloads()
            assertEquals("queued", dao.getById(good.downloadId)!!.status)
            DownloadManager.queueItem(gone)
        }
        Signed.network(wifi = true)
        // The Downloads tab opens the gate (and a visible screen lets the service start).
        Signed.main().binding.bottomNav.selectedItemId = R.id.fragment_download
        DownloadManager.wakeQueue()
        Signed.await("both ran", { "${DownloadManager.notice.value} " + runBlocking { dao.getById(gone.downloadId)?.status + dao.getById(good.downloadId)?.status } }) { runBlocking { dao.getById(gone.downloadId)!!.status == "failed" && dao.getById(good.downloadId)!!.status == "done" } }
        assertEquals("This title is no longer available on your playlist.", runBlocking { dao.getById(gone.downloadId)!!.error })
        // Retry puts the failed one back in the queue.
        runBlocking { DownloadManager.queueItem(gone) }
        Signed.await("retried") { runBlocking { dao.getById(gone.downloadId)!!.status != "queued" } }
    }

    @Test
    fun foregroundServiceShowsItsNotificationWhileItRuns() {
        Signed.signIn()
        val controller = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(DownloadService.running)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertEquals(4731, shadowOf(service).lastForegroundNotificationId)
        controller.destroy()
        assertFalse(DownloadService.running)
    }
}
