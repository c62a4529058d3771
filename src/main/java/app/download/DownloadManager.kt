/*
 * Runs a one-at-a-time download queue kept in the downloads database. Callers insert or requeue
 * rows through queueItem and signal a conflated channel. runQueue then picks a queued row once
 * playback, network, the Wi-Fi preference and the active playlist allow it, and runs that row in
 * its own child job. runDownload settles the storage and file location. streamDownload sends a
 * ranged HTTP request, checks the re-sent overlap against the bytes already on disk, appends the
 * rest and publishes progress through a StateFlow. A failure marks the row failed, requeues it
 * after a backoff delay, or rewinds the file. initialize must run first, because app, prefs and
 * the queue coroutines are only set up there.
 */
package app.download

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import app.playlist.AppPreferences
import app.playlist.AppUtils
import app.playlist.ServerUrlHelper
import app.storage.fileSize
import app.storage.freeSpace
import app.storage.isAppPrivate
import app.storage.openWriter
import app.storage.readBytes
import app.storage.resolveLocation
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.download.DownloadService
import com.beltaro.tv.download.DownloadsDatabase
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.Buffer

object DownloadManager {
    /**
     * Retry delays in seconds, chosen by the consecutive failure count with the index clamped to
     * the last entry. The first failure waits 5 s, the third waits 30 s, and the sixth through
     * eighth all wait 300 s.
     */
    private val retryBackoffSeconds = longArrayOf(5, 15, 30, 60, 120, 300)

    // How far to rewind when the bytes on disk don't match the resumed stream
    private val storageThresholds = longArrayOf(8L * 1024 * 1024, 32L * 1024 * 1024, 128L * 1024 * 1024)
    /**
     * Set only by initialize. getDao, appContext and the other readers throw
     * UninitializedPropertyAccessException if they are called before then.
     */
    private lateinit var app: Application
    private lateinit var prefs: AppPreferences

    /**
     * Progress of the one running download, or null between jobs; runQueue clears it after every
     * job ends.
     */
    private val _progressFlow = MutableStateFlow<LiveProgress?>(null)
    val progress: StateFlow<LiveProgress?> = _progressFlow
    /**
     * Status text explaining why the queue is idle; it is cleared when a download starts or the
     * queue is empty.
     */
    private val _noticeFlow = MutableStateFlow<String?>(null)
    val notice: StateFlow<String?> = _noticeFlow
    // The names the service and download helpers read these under.
    val noticeFlow: MutableStateFlow<String?> get() = _noticeFlow
    val noticeFlowAlias: StateFlow<String?> get() = _noticeFlow
    val progressFlowAlias: StateFlow<LiveProgress?> get() = _progressFlow
    /**
     * Reads app, so it throws if called before initialize.
     */
    val appContext: Context get() = app

    @Volatile
    var started = false

    /**
     * The SupervisorJob keeps a failing child, such as one download job, from cancelling runQueue
     * and the other long-lived coroutines in this scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Conflated, so any number of wakeQueue calls made while the loop is busy collapse into one
     * pending signal, and the loop rechecks the queue once.
     */
    private val wakeChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * The download job runQueue is currently joining; cancelActiveJob cancels it through this
     * field.
     */
    @Volatile
    private var activeJob: Job? = null

    @Volatile
    var activeId: String? = null

    /**
     * Per-download count of failed overlap checks, which selects how far the next rewind goes. It
     * is held in memory only, so it starts again at zero after a process restart.
     */
    private val resumeCheckFailures = ConcurrentHashMap<String, Int>()
    /**
     * Per-download count of consecutive transient failures. It is reset when any bytes arrive,
     * when the download completes, and when the limit turns the row to failed.
     */
    val failureCounts = ConcurrentHashMap<String, Int>()

    /**
     * Later calls return at once because of started. The first call starts three coroutines that
     * live as long as the scope and registers a default-network callback, so regaining a network
     * wakes the queue. runCatching ignores a failed registration.
     */
    fun initialize(application: Application) {
        if (started) return
        started = true
        app = application
        prefs = EntryPointAccessors.fromApplication(application, DownloadManagerEntryPoint::class.java).prefs()
        application.registerActivityLifecycleCallbacks(ActivityTracker())
        scope.launch { runQueue() }
        scope.launch { importLocalMovies() }
        // Pauses the running download while something plays and wakes the queue when it stops.
        scope.launch { collectPlaybackState() }
        runCatching {
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = wakeQueue()
            })
        }
    }

    fun observeDownloads(): Flow<List<DownloadItem>> {
        // Gives callers an empty list before initialize, so screens can collect before the manager
        // is ready.
        if (!started) return flowOf(emptyList())
        return getDao().observeAll()
    }

    @JvmStatic
    fun wakeQueue() {
        if (!started) return
        // trySend on a conflated channel never suspends, so this is safe to call from callbacks
        // and the main thread.
        wakeChannel.trySend(Unit)
    }

    fun setPriority(priority: Int, id: String) {
        // Fire-and-forget: the write runs later in scope, and the caller gets no result or error.
        scope.launch { getDao().setPriority(id, priority) }
    }

    fun remove(id: String) {
        scope.launch { getDao().delete(id) }
    }

    /** The download list as it changes; the detail screens refresh their download button on it. */
    val changes: Flow<List<DownloadItem>> get() = observeDownloads()

    val updates: Flow<List<DownloadItem>> get() = observeDownloads()

    /** Removes a finished download and its file (the detail screen's Delete). */
    fun delete(id: String) {
        scope.launch { dismissDownload(id) }
    }

    /** Queues again the downloads a screen left pending. */
    suspend fun refresh(items: List<DownloadItem>) {
        // Runs sequentially. queueItem requeues only failed or paused rows and leaves the rest of
        // the existing rows untouched.
        items.forEach { queueItem(it) }
    }

    /**
     * Queues a movie from its detail screen. itemId is "movie:<playlist>:<streamId>"; the storage
     * follows the download settings.
     */
    fun enqueue(
        context: Context,
        contentType: com.beltaro.tv.download.ContentType,
        itemId: String,
        title: String,
        coverUrl: String?,
        streamUrl: String,
        m3uUrl: String,
        contentLabel: String?,
    ) {
        // The row is built positionally with status "queued". The stream id is the text after the
        // last colon, so "movie:3:812" gives "812". The extension falls back to "mp4" when the URL
        // yields none.
        val now = System.currentTimeMillis()
        val item = DownloadItem(
            itemId, contentType.kind(), itemId.substringAfterLast(':'), title, contentLabel, 0, null, null,
            coverUrl, streamUrl, DownloadHelper2.extractFileExtension(streamUrl) ?: "mp4", m3uUrl, false,
            storageFor(context), null, "queued", -1, -1L, 0L, null, now, 0L, now
        )
        scope.launch { queueItem(item) }
    }

    /** Queues an episode from the series screen ("episode:<series>:<streamId>"). */
    fun enqueue(
        activity: com.beltaro.tv.ui.series.SeriesDetailActivity,
        episode: com.beltaro.tv.data.model.Episode,
        label: String,
        season: com.beltaro.tv.data.model.Season,
        streamUrl: String,
        extension: String,
    ) {
        // The id joins the series id and stream id. Null parts are dropped from the subtitle, so
        // label "S1" and title "Pilot" give "S1 · Pilot".
        val now = System.currentTimeMillis()
        val item = DownloadItem(
            "episode:${activity.seriesId}:${episode.streamId}", "episode", episode.streamId,
            activity.getTitle()?.toString() ?: label, listOfNotNull(label, episode.title).joinToString(" · "),
            activity.seriesId, season.seasonNumber, episode.episodeNumber, episode.coverUrl ?: activity.coverUrl,
            streamUrl, extension, activity.prefsManager.getProfileId(), false, storageFor(activity), null, "queued",
            -1, -1L, 0L, null, now, 0L, now
        )
        scope.launch { queueItem(item) }
    }

    /**
     * Falls back to "private" when prefs is not a PrefsManager or the settings lookup yields null.
     */
    private fun storageFor(context: Context): String =
        (prefs as? app.playlist.PrefsManager)?.let { DownloadHelper2.downloadStorageLocation(context, it) } ?: "private"

    /** Downloads are part of this build: the settings screen shows their row. */
    @JvmField
    val downloadsEnabled = true

    /**
     * Moves a download within the queue, as the recordings row's menu asks: direction 1 up, 0 to
     * the end, any other value down (resumeAdjacentDownload).
     */
    @JvmStatic
    fun updateProgress(direction: Int, id: String) {
        // The move runs later in scope; this call returns before the queue order changes.
        scope.launch { resumeAdjacentDownload(direction, id) }
    }

    /** Pauses one download (the Pause action of its row or detail screen). */
    @JvmStatic
    fun cancelDownload(id: String) {
        scope.launch { pauseDownload(id) }
    }

    /**
     * Looks up the database singleton on every call, so it needs app set by initialize.
     */
    fun getDao() = DownloadsDatabase.getInstance(app).downloadDao()

    suspend fun hasRunnableDownloads(): Boolean {
        if (!started) return false
        // Any database error is reported as "nothing runnable" rather than thrown.
        return runCatching { getDao().getAll().any { it.isRunnable() } }.getOrDefault(false)
    }

    /**
     * Scans the device's video collection under a fixed Movies subfolder and inserts each
     * untracked, finished file as a done movie row. It returns how many rows it added.
     */
    suspend fun importLocalMovies(): Int {
        if (!started) return 0
        val dao = getDao()
        // Rows are deduplicated by exact location string, so the scan builds locations in the same
        // form as the rows it compares against.
        val existing = dao.getAll().mapNotNull { it.location }.toSet()
        val imported = mutableListOf<DownloadItem>()
        val contentResolver = app.contentResolver
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA
        )
        val selection: String
        val selectionArgs: Array<String>
        // From Android Q the folder is matched by RELATIVE_PATH; before Q it is matched by the
        // absolute file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selection = "${MediaStore.Video.Media.RELATIVE_PATH} LIKE ?"
            selectionArgs = arrayOf("Movies/Beltaro TV%")
        } else {
            @Suppress("DEPRECATION")
            selection = "${MediaStore.Video.Media.DATA} LIKE ?"
            selectionArgs = arrayOf("%/Movies/Beltaro TV/%")
        }
        (try { contentResolver.query(collection, projection, selection, selectionArgs, null) } catch (e: SecurityException) { null })?.use { cursor ->
            while (cursor.moveToNext()) {
                val mediaId = cursor.getLong(0)
                val name = cursor.getString(1) ?: continue
                val size = cursor.getLong(2)
                // From Q the location is a content URI built from the media id; before Q it is the
                // file path. A row with a null path is skipped.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentUris.withAppendedId(collection, mediaId).toString()
                } else {
                    cursor.getString(3) ?: continue
                }
                if (uri in existing) continue
                // MediaStore names unfinished files ".pending-…"
                if (name.startsWith(".pending")) continue

                // "Film.2020.mkv" gives title "Film.2020" and extension "mkv". A name with no dot
                // keeps the whole name as the title and uses "mp4".
                val title = name.substringBeforeLast('.')
                imported += DownloadItem(
                    downloadId = "import:$mediaId",
                    type = "movie",
                    seriesId = "",
                    title = title,
                    episodeTitle = "Found on this phone",
                    sourceUrl = "",
                    extension = name.substringAfterLast('.', "mp4"),
                    playlistId = "",
                    storage = "public",
                    location = uri,
                    status = "done",
                    totalBytes = size,
                    downloadedBytes = size,
                    updatedAt = System.currentTimeMillis()
                )
            }
        }
        // Inserts run one at a time after the cursor has closed.
        imported.forEach { dao.insert(it) }
        return imported.size
    }

    @JvmStatic
    suspend fun runQueue() {
        // Never returns. Exactly one download runs per turn, and the loop blocks on the channel
        // whenever there is nothing it may start.
        while (true) {
            // An exception while picking counts as "nothing to run", so the loop waits for a wake
            // instead of crashing.
            val item = runCatching { pickNextQueued() }.getOrNull()
            if (item == null) {
                // Stops the foreground service once the queue has nothing runnable.
                if (DownloadService.running) {
                    runCatching { app.stopService(Intent(app, DownloadService::class.java)) }
                }
                wakeChannel.receive()
                continue
            }

            // A download only starts while the foreground service is running.
            if (!DownloadService.running) {
                var serviceStarted = false
                // A foreground service may only be started while an activity is visible
                if (PlaybackGuard.startedCount > 0) {
                    try {
                        ContextCompat.startForegroundService(app, Intent(app, DownloadService::class.java))
                        DownloadService.running = true
                        serviceStarted = true
                    } catch (t: Throwable) {
                        Log.w("DownloadService", "cannot start: ${t.message}")
                    }
                }
                // If the service could not start, the notice asks the user to open the app.
                // Nothing is retried until the next wake.
                if (!serviceStarted) {
                    _noticeFlow.value = "Open Beltaro TV to continue"
                    wakeChannel.receive()
                    continue
                }
            }

            _noticeFlow.value = null
            // A separate child job lets cancelActiveJob stop this one download without cancelling
            // the loop. join keeps the next pick waiting until the job ends, including any retry
            // delay inside it.
            val job = scope.launch { runDownload(item) }
            activeJob = job
            activeId = item.downloadId
            job.join()
            activeJob = null
            activeId = null
            _progressFlow.value = null
        }
    }

    @JvmStatic
    suspend fun cancelActiveJob() {
        // Joining after cancel means that, on return, runDownload's cancellation branch has
        // already put the row back to queued.
        val job = activeJob ?: return
        job.cancel()
        runCatching { job.join() }
    }

    /**
     * The check order decides the notice: empty queue, playback in progress, no network, no
     * internet capability, metered network with Wi-Fi-only, and finally playlist mismatch. A
     * missing internet capability leaves the previous notice in place.
     */
    private suspend fun pickNextQueued(): DownloadItem? {
        val queued = getDao().getAll().filter { it.status == "queued" }
        if (queued.isEmpty()) {
            _noticeFlow.value = null
            return null
        }
        if (!PlaybackGuard.allowed.value) {
            _noticeFlow.value = "Paused while you watch"
            return null
        }
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = cm.activeNetwork
        if (net == null) {
            _noticeFlow.value = "Waiting for internet"
            return null
        }
        val caps = cm.getNetworkCapabilities(net)
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return null
        // Wi-Fi-only defaults to true when the preference was never set.
        if (prefs.sharedPreferences().getBoolean("downloads_wifi_only", true) && cm.isActiveNetworkMetered) {
            _noticeFlow.value = "Waiting for Wi-Fi"
            return null
        }
        val playlistId = prefs.activePlaylistId()
        // Takes the first queued row, in getAll order, that belongs to the active playlist. Rows
        // from other playlists wait.
        val item = queued.find { it.playlistId == playlistId }
        if (item == null) _noticeFlow.value = "Switch to the playlist these were downloaded from"
        return item
    }

    /**
     * Existing rows that are queued, running or done are returned unchanged. Failed or paused rows
     * are set back to queued with their error cleared, but the returned object still carries the
     * old status.
     */
    suspend fun queueItem(item: DownloadItem): DownloadItem {
        val existing = getDao().getById(item.downloadId)
        if (existing != null) {
            if (existing.status != "failed" && existing.status != "paused") return existing
            getDao().setStatus(existing.downloadId, "queued", null)
            wakeQueue()
            return existing
        }
        getDao().insert(item)
        wakeQueue()
        return item
    }

    /**
     * Writes only location, storage, resumable and the two byte counts. Status and timestamps are
     * left to the other DAO calls.
     */
    suspend fun saveItem(item: DownloadItem) {
        getDao().update(
            downloadId = item.downloadId,
            location = item.location,
            storage = item.storage,
            resumable = item.resumable,
            totalBytes = item.totalBytes,
            downloadedBytes = item.downloadedBytes
        )
    }

    /**
     * Publishes the finished file before marking the row done. On Q and later a content URI has
     * IS_PENDING cleared so other apps can see it; a public file path is passed to the media
     * scanner instead.
     */
    suspend fun onDownloadComplete(item: DownloadItem, bytes: Long) {
        val location = item.location
        if (location != null) {
            if (location.startsWith("content://")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    runCatching {
                        val cv = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                        app.contentResolver.update(Uri.parse(location), cv, null, null)
                    }
                }
            } else if (!isAppPrivate(app, location)) {
                runCatching { MediaScannerConnection.scanFile(app, arrayOf(location), null, null) }
            }
        }
        val id = item.downloadId
        failureCounts.remove(id)
        resumeCheckFailures.remove(id)
        getDao().markDone(id, bytes, System.currentTimeMillis())
        Log.i("Downloads", "download complete (${formatBytes(bytes)})")
    }

    @JvmStatic
    suspend fun runDownload(item: DownloadItem) {
        // While playback holds the gate, the row stays queued and the next pick reports the pause.
        if (!PlaybackGuard.allowed.value) return
        // Another runner may already have claimed this item
        if (getDao().markRunning(item.downloadId) == 0) return
        var current = item
        try {
            // Before Q, public storage needs WRITE_EXTERNAL_STORAGE. Without it the download falls
            // back to private storage, and the location is cleared so resolveLocation picks a new
            // one.
            if (current.storage == "public") {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    current = current.copy(storage = "private", location = null)
                }
            }
            val location = resolveLocation(app, current)
            if (location != current.location) current = current.copy(location = location)
            saveItem(current)
            streamDownload(current)
        } catch (e: Exception) {
            // Only a non-cancellation error in a still-active coroutine counts as a failure.
            // Anything else is treated as a stop and goes to the requeue below.
            if (e !is CancellationException && coroutineContext.isActive) {
                if (e is PermanentDownloadException) {
                    getDao().setStatus(current.downloadId, "failed", e.message)
                    return
                }
                if (e is RecordingException) {
                    Log.w("Downloads", "download failed: ${e.message}")
                    failureCounts.remove(current.downloadId)
                    getDao().setStatus(current.downloadId, "failed", e.message)
                    return
                }
                // Example: the 1st failure waits 5 s, the 4th waits 60 s, the 7th uses index
                // min(6, 5) and waits 300 s, and the 9th marks the row failed.
                val failures = (failureCounts[current.downloadId] ?: 0) + 1
                failureCounts[current.downloadId] = failures
                if (failures > 8) {
                    failureCounts.remove(current.downloadId)
                    getDao().setStatus(current.downloadId, "failed", "Keeps failing — check the connection, then tap Retry.")
                    return
                }
                // The row is requeued before the delay. Because runQueue is joining this job, the
                // whole queue pauses for the delay as well.
                getDao().markQueued(current.downloadId)
                val delaySeconds = retryBackoffSeconds[minOf(failures - 1, retryBackoffSeconds.lastIndex)]
                Log.i("Downloads", "retry in ${delaySeconds}s (${e.javaClass.simpleName}: ${e.message})")
                val location = current.location
                // Progress is taken from the file size on disk, not from the bytes counted in
                // memory, so it matches what a resume will see.
                val onDisk = if (location != null) fileSize(app, location) else current.downloadedBytes
                val total = getDao().getById(current.downloadId)?.totalBytes ?: current.totalBytes
                getDao().updateProgress(current.downloadId, onDisk, total)
                val message = if (e is RecordingIoException) {
                    "Provider busy — retrying in ${delaySeconds}s"
                } else {
                    "Connection lost — retrying in ${delaySeconds}s"
                }
                // HTTP throttling codes get the "busy" text; every other transient error is
                // reported as a lost connection.
                _progressFlow.value = LiveProgress(current.downloadId, current.title, onDisk, total, message = message)
                delay(delaySeconds * 1000)
                return
            }
            // NonCancellable lets the requeue write finish even though this coroutine is
            // cancelled. The rethrow keeps the cancellation going, and any other exception caught
            // here is turned into a CancellationException.
            withContext(NonCancellable) {
                getDao().setStatus(current.downloadId, "queued", null)
            }
            throw e as? CancellationException ?: CancellationException("stopped")
        }
    }

    private suspend fun streamDownload(start: DownloadItem) {
        var item = start
        val location = item.location!!
        // The resume point starts at the current file size. It drops to 0 when the server is known
        // not to support ranges, or when the file is already larger than the known total: a total
        // of 1000 with a 1200-byte file gives 0.
        var startBytes = fileSize(app, location)
        if (item.resumable == 0) startBytes = 0L
        if (item.totalBytes in 1 until startBytes) startBytes = 0L

        val url = ServerUrlHelper.buildStreamUrl(item.sourceUrl, prefs.server(), prefs.username(), prefs.password())
        // Re-request the last 64 KiB so the resumed bytes can be checked against the file
        val requestFrom = if (startBytes > 0L) (startBytes - 65536L).coerceAtLeast(0L) else 0L

        val client = AppUtils.primary.currentClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        // Identity encoding keeps the received byte counts and Content-Range equal to file
        // offsets. A Range header is sent even for a fresh start, as "bytes=0-".
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            .header("Range", "bytes=$requestFrom-")
            .header("Accept-Encoding", "identity")
            .header("Connection", "close")
            .build()

        val call = client.newCall(request)
        // Cancelling the job cancels the HTTP call, which interrupts a blocked read. The handle is
        // disposed in finally.
        val handle = coroutineContext[Job]?.invokeOnCompletion { call.cancel() }
        try {
            call.execute().use { response ->
                val code = response.code
                Log.i(
                    "Downloads",
                    "request from $requestFrom for $startBytes (file ${fileSize(app, location)}): HTTP $code " +
                        (response.header("Content-Range") ?: "")
                )

                val contentTotal: Long
                when (code) {
                    // 200 means the server ignored the range, so writing restarts at 0. The
                    // download is marked not resumable, and the total comes from the content
                    // length, or -1 if unknown.
                    200 -> {
                        startBytes = 0L
                        contentTotal = response.body?.contentLength()?.takeIf { it > 0L } ?: -1L
                        item = item.copy(resumable = 0)
                    }
                    206 -> {
                        // "bytes 934464-4999999/5000000" gives rangeStart 934464 and total
                        // 5000000. A start different from requestFrom marks the download not
                        // resumable and fails this attempt, so the next attempt begins at 0.
                        val contentRange = response.header("Content-Range") ?: ""
                        val rangeStart = Regex("bytes (\\d+)-").find(contentRange)
                            ?.groupValues?.get(1)?.toLongOrNull() ?: requestFrom
                        contentTotal = Regex("/(\\d+)").find(contentRange)
                            ?.groupValues?.get(1)?.toLongOrNull() ?: -1L
                        if (rangeStart != requestFrom) {
                            item = item.copy(resumable = 0)
                            saveItem(item)
                            throw IOException("range mismatch")
                        }
                        item = item.copy(resumable = 1)
                    }
                    416 -> {
                        // 416 with the file already at or past the known total counts as complete.
                        // Otherwise the saved progress is reset and the attempt retries.
                        if (item.totalBytes > 0L && startBytes >= item.totalBytes) {
                            onDownloadComplete(item, startBytes)
                            return
                        }
                        item = item.copy(resumable = 0, downloadedBytes = 0L)
                        saveItem(item)
                        throw IOException("HTTP 416")
                    }
                    // Throttling codes retry with the "busy" message. 401, 403, 404 and 410 mark
                    // the row failed with no retry.
                    429, 458, 503, 509 -> throw RecordingIoException("HTTP $code")
                    401, 403 -> throw RecordingException(
                        "Your playlist refused this download (HTTP $code). Check the playlist subscription."
                    )
                    404, 410 -> throw RecordingException("This title is no longer available on your playlist.")
                    else -> throw IOException("HTTP $code")
                }

                val contentType = (response.header("Content-Type") ?: "").lowercase(Locale.ROOT)
                // A text or JSON body is treated as an error page and fails the row instead of
                // being written into the video file.
                if (contentType.startsWith("text/") || contentType.contains("json")) {
                    throw RecordingException("The provider sent an error page instead of the video.")
                }

                // While resuming, a server total different from the saved one means the file
                // changed. The new total is saved, ranges are dropped and the attempt retries.
                if (item.totalBytes > 0L && contentTotal > 0L && contentTotal != item.totalBytes && startBytes > 0L) {
                    item = item.copy(resumable = 0, totalBytes = contentTotal)
                    saveItem(item)
                    throw IOException("size changed")
                }

                val spaceFree = freeSpace(app, item)
                // The remaining bytes plus a reserve of 209,715,200 must be free. Example: a total
                // of 2,000,000,000 with 500,000,000 already on disk needs 1,709,715,200 free. The
                // second check keeps the reserve even when the total is unknown.
                if (contentTotal > 0L && spaceFree < contentTotal - startBytes + 209_715_200L) {
                    throw RecordingException("Not enough storage: needs ${formatBytes(contentTotal - startBytes)} free.")
                }
                if (spaceFree < 209_715_200L) {
                    throw RecordingException("Storage is full. Free some space and tap Retry.")
                }
                // Saves the total and the starting offset before any bytes are written.
                item = item.copy(totalBytes = contentTotal, downloadedBytes = startBytes)
                saveItem(item)

                val body = response.body ?: throw IOException("empty body")

                // The overlap is at most 65,536 bytes, so it fits an Int. Reading it consumes
                // exactly those bytes, and writing then continues at startBytes.
                if (code == 206 && startBytes > requestFrom) {
                    val overlap = (startBytes - requestFrom).toInt()
                    val received = body.source().readByteArray(overlap.toLong())
                    if (!received.contentEquals(readBytes(app, location, requestFrom, overlap))) {
                        val previousFailures = resumeCheckFailures[item.downloadId] ?: 0
                        val failures = previousFailures + 1
                        resumeCheckFailures[item.downloadId] = failures
                        // Mismatches 1 to 3 rewind by the next entry of storageThresholds; from
                        // the 4th on, the rewind reaches 0. Example: on the first mismatch at
                        // 100,000,000 bytes, resumeAt is 100,000,000 − 8,388,608 = 91,611,392.
                        val rewind = if (failures > 3) startBytes else storageThresholds[previousFailures]
                        val resumeAt = (startBytes - rewind).coerceAtLeast(0L)
                        Log.w(
                            "Downloads",
                            "resume check failed at $startBytes: bytes on disk are from another copy, back to $resumeAt"
                        )
                        openWriter(app, location, resumeAt).close()
                        item = item.copy(downloadedBytes = resumeAt)
                        saveItem(item)
                        throw IOException("resume check failed")
                    }
                }

                // Speed is measured over windows of at least one second. Progress is published
                // every 500 ms, and the row is saved every 3 s together with a free-space check.
                var total = startBytes
                var progressAt = 0L
                var savedAt = System.currentTimeMillis()
                var windowAt = System.currentTimeMillis()
                var windowBytes = 0L
                var speed = 0L
                _progressFlow.value = LiveProgress(item.downloadId, item.title, total, contentTotal)

                openWriter(app, location, startBytes).use { out ->
                    val source = body.source()
                    val buffer = Buffer()
                    while (true) {
                        // Both the job and the playback gate are checked on every chunk. A closed
                        // gate throws CancellationException, and runDownload then requeues the
                        // row.
                        coroutineContext.ensureActive()
                        if (!PlaybackGuard.allowed.value) throw CancellationException("gate closed")
                        // Reads up to 262,144 bytes per pass; -1 marks the end of the stream.
                        val bytes = source.read(buffer, 262_144L)
                        if (bytes == -1L) break

                        val chunk = ByteBuffer.wrap(buffer.readByteArray())
                        // A channel write may not drain the buffer in one call, so it loops until
                        // the chunk is fully written.
                        while (chunk.hasRemaining()) {
                            out.channel.write(chunk)
                        }
                        total += bytes
                        windowBytes += bytes
                        // Any bytes received reset the failure count, so the limit of 8 counts
                        // only consecutive attempts that made no progress.
                        if (bytes > 0L) failureCounts.remove(item.downloadId)

                        val now = System.currentTimeMillis()
                        val elapsed = now - windowAt
                        if (elapsed >= 1_000L) {
                            // Example: 3,000,000 bytes over 1,200 ms gives a speed of 2,500,000
                            // B/s.
                            speed = windowBytes * 1000 / elapsed
                            windowAt = now
                            windowBytes = 0L
                        }
                        if (now - progressAt >= 500L) {
                            _progressFlow.value = LiveProgress(item.downloadId, item.title, total, contentTotal, speed)
                            progressAt = now
                        }
                        if (now - savedAt >= 3_000L) {
                            getDao().updateProgress(item.downloadId, total, contentTotal)
                            savedAt = now
                            // The running floor of 157,286,400 bytes is lower than the 209,715,200
                            // required at the start.
                            if (freeSpace(app, item) < 157_286_400L) {
                                throw RecordingException("Storage is full. Free some space and tap Retry.")
                            }
                        }
                    }
                    // Forces the file content to storage before completion is recorded.
                    out.channel.force(false)
                }

                Log.i("Downloads", "stream ended: counted $total, file ${fileSize(app, location)}, total $contentTotal")
                // A stream that ends short of a known total saves its progress and retries from
                // there. With an unknown total (-1), any end of stream counts as complete.
                if (contentTotal > 0L && total < contentTotal) {
                    getDao().updateProgress(item.downloadId, total, contentTotal)
                    throw IOException("connection ended at ${formatBytes(total)} of ${formatBytes(contentTotal)}")
                }
                onDownloadComplete(item, total)
            }
        } finally {
            handle?.dispose()
        }
    }

    /** The recordings screen's name for formatBytes. */
    fun human(bytes: Long): String = formatBytes(bytes)

    fun format(bytes: Long): String = formatBytes(bytes)

    /**
     * Uses binary units with Locale.US decimals: 1023 gives "1023 B", 1,572,864 gives "1.5 MB",
     * and 1,610,612,736 gives "1.50 GB".
     */
    fun formatBytes(bytes: Long): String = when {
        bytes >= 1_073_741_824L -> String.format(Locale.US, "%.2f GB", bytes / 1.073741824E9)
        bytes >= 1_048_576L -> String.format(Locale.US, "%.1f MB", bytes / 1.048576E6)
        bytes >= 1024L -> String.format(Locale.US, "%.0f KB", bytes / 1024.0)
        else -> "$bytes B"
    }
}
