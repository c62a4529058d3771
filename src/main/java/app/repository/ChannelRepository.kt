package app.repository

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import app.catalog.LiveCatalogPrefs
import app.data.query.ProviderDbQuery
import app.data.query2.CategoryDao
import app.data.query2.ChannelDao
import app.data.query2.PlaylistDao
import app.data.query2.PlaylistSyncMetaDao
import app.data.query2.StreamDao
import app.playlist.HttpClientProvider
import app.playlist.PrefsManager
import app.playlist.ServerUrlHelper as StreamUrls
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.local.AppDatabase
import com.beltaro.tv.data.model.ActiveProvider
import com.beltaro.tv.data.model.CachedCategory
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.PlaylistSyncMeta
import com.beltaro.tv.data.model.XtreamCategory
import com.beltaro.tv.data.model.XtreamEpgResponse
import com.beltaro.tv.data.model.XtreamSimpleDataResponse
import com.beltaro.tv.data.model.XtreamStream
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Channel Repository
 *
 * Handles all channel-related data operations
 */
class ChannelRepository(
    internal val appContext: Context,
    private val database: AppDatabase,
    @get:JvmName("channelDao") val channelDao: ChannelDao,
    internal val categoryDao: CategoryDao,
    private val prefsManager: PrefsManager,
    private val metaDao: PlaylistSyncMetaDao,
    private val streamDao: StreamDao,
    internal val playlistDao: PlaylistDao,
) {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal var api: XtreamApi? = null
    private var baseUrl: String = ""
    internal var username: String = ""
    internal var password: String = ""

    /**
     * Generation counter for the currently-configured API.
     *
     * Every [configureApi] call that rebuilds the API increments this.
     * `loadLiveCategories` and `loadLiveStreams` capture the generation at
     * request-time and check it again once the response lands, discarding
     * the result if the playlist was switched in the meantime.
     */
    @Volatile
    var playlistGeneration: Int = 0

    /**
     * Job started by [configureApi] whenever the API is rebuilt.
     * [loadLiveCatalog] waits for it before loading.
     */
    @Volatile
    private var refreshJob: Job? = null

    /**
     * Configure API with credentials
     * Must be called before loading data
     */
    fun configureApi() {
        // If any value is missing, the current API and generation stay untouched.
        var rawUrl = prefsManager.getServerUrl() ?: return
        var user = prefsManager.getUsername() ?: return
        var pass = prefsManager.getPassword() ?: return

        // If the URL is an Xtream get.php URL, extract credentials and the server host from it
        if (rawUrl.contains("get.php") && rawUrl.contains("username=")) {
            try {
                val u = URL(rawUrl)
                // Splits on '&' and on the first '=' only, so "a=b=c" gives a -> "b=c" and a bare
                // key gives "". Values are URL-decoded, as Retrofit encodes them again.
                val params = u.query?.split("&")?.associate { p ->
                    val parts = p.split("=", limit = 2)
                    parts[0] to decodeQueryValue(parts.getOrNull(1) ?: "")
                } ?: emptyMap()
                val extractedUser = params["username"] ?: ""
                val extractedPass = params["password"] ?: ""
                // Without a username in the query, the stored credentials and URL stay as they
                // are. A malformed URL is ignored the same way.
                if (extractedUser.isNotEmpty()) {
                    rawUrl = "${u.protocol}://${u.host}" + if (u.port != -1) ":${u.port}" else ""
                    user = extractedUser
                    pass = extractedPass
                }
            } catch (_: Exception) {}
        }

        val normalizedUrl = StreamUrls.originOf(rawUrl)

        // Short-circuit: if base + credentials all match the cached trio, keep the API
        val sameConfig = normalizedUrl == baseUrl && user == username && pass == password
        val currentApi = api
        if (currentApi != null && sameConfig) return

        // An existing API with other credentials means the playlist was switched.
        val isPlaylistSwitch = currentApi != null && !sameConfig
        // Bumped on every rebuild, including the first one when no API existed yet, and before the
        // build below. A failed build leaves the cached trio unchanged, so the next call rebuilds
        // and bumps it again.
        playlistGeneration++
        refreshJob = scope.launch {
            if (isPlaylistSwitch) {
                loadFromDb()
            }
        }

        // Ensure base URL ends with a single /
        val finalBaseUrl = normalizedUrl.trimEnd('/') + "/"

        try {
            HttpClientProvider.configure(prefsManager)
            api = Retrofit.Builder()
                .baseUrl(finalBaseUrl)
                .callFactory(HttpClientProvider.client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(XtreamApi::class.java)

            // Saved only after a successful build, so a failed build never matches the
            // short-circuit check above.
            username = user
            password = pass
            baseUrl = normalizedUrl
        } catch (e: Exception) {
            api = null
            Log.e("ChannelRepository", "Failed to configure API: ${e.message}")
        }
    }

    /**
     * Load live categories from API and persist them for the active provider.
     * An empty answer from the provider keeps the cached categories.
     */
    suspend fun loadLiveCategories(): Result<List<XtreamCategory>> {
        configureApi()
        // Captured after configureApi so this call's own rebuild does not count as a switch. Only
        // a later rebuild makes the response stale.
        val genAtStart = playlistGeneration
        val sourceId = selectActiveProvider()

        val currentApi = api ?: return Result.failure(IllegalStateException("API not configured"))

        return try {
            val response = currentApi.getLiveCategories(username, password)
            if (genAtStart != playlistGeneration) {
                Log.i("ChannelRepository",
                    "loadLiveCategories: playlist switched mid-fetch \u2014 discarding stale categories")
                return Result.failure(IllegalStateException("playlist switched"))
            }
            if (response.isSuccessful && response.body() != null) {
                val categories = response.body()!!
                // An empty list returns success without writing anything, so the cached categories
                // survive.
                if (categories.isNotEmpty()) {
                    val entities = categories.mapIndexed { index, cat ->
                        CachedCategory(cat.categoryId, cat.categoryName, "live", sourceId, index)
                    }
                    database.withTransaction {
                        // Checked again inside the transaction because a switch can still land
                        // after the first check while the entities are being built.
                        if (genAtStart == playlistGeneration) {
                            categoryDao.replaceLiveCategories(entities)
                        }
                    }
                    return Result.success(categories)
                }
                Log.w("ChannelRepository",
                    "loadLiveCategories: provider returned 0 categories \u2014 keeping cached (not wiping)")
                return Result.success(categories)
            }
            Result.failure(Exception("Failed to load categories: ${response.code()}"))
        } catch (e: Exception) {
            Log.e("ChannelRepository", "loadLiveCategories failed", e)
            Result.failure(e)
        }
    }

    /**
     * Load live streams from API and persist them as cached channels.
     *
     * Refuses to commit when the answer holds less than half of a cached
     * catalogue of more than 200 rows, as that points to a truncated response.
     */
    suspend fun loadLiveStreams(categoryId: String? = null): Result<List<XtreamStream>> {
        configureApi()
        val genAtStart = playlistGeneration
        val sourceId = selectActiveProvider()

        val currentApi = api ?: return Result.failure(IllegalStateException("API not configured"))

        return try {
            val response = currentApi.getLiveStreams(username, password, categoryId = categoryId)
            if (genAtStart != playlistGeneration) {
                Log.i("ChannelRepository",
                    "loadLiveStreams: playlist switched mid-fetch \u2014 discarding stale channels")
                return Result.failure(IllegalStateException("playlist switched"))
            }
            if (!response.isSuccessful || response.body() == null) {
                return Result.failure(Exception("Failed to load streams: ${response.code()}"))
            }
            val streams = response.body()!!
            val playlistId = prefsManager.getActiveSourceId()

            // Keep favorite flags from both the channel rows and the favorites table
            val favoriteIds = channelDao.getFavoriteStreamIds().map { it.toInt() }
            val favoriteContentIds = streamDao.getFavoriteContentIds(playlistId).mapNotNull { it.toIntOrNull() }
            val allFavoriteIds = (favoriteIds + favoriteContentIds).toHashSet()

            val entities = withContext(Dispatchers.Default) {
                streams.mapIndexed { index, stream ->
                    CachedChannel(
                        streamId = stream.streamId,
                        name = stream.name,
                        streamIcon = stream.streamIcon,
                        categoryId = stream.categoryId,
                        epgChannelId = stream.epgChannelId,
                        isFavorite = stream.streamId in allFavoriteIds,
                        num = index,
                        providerToken = sourceId,
                        categoryName = null,
                        streamType = stream.streamType ?: "live",
                        tvArchive = stream.tvArchive,
                        tvArchiveDuration = stream.tvArchiveDuration,
                        containerExtension = null,
                    )
                }
            }

            // Compares against the active provider's cached channel rows. For example, prev=1000 needs at least 500
            // new rows, and prev=301 needs 150 (integer division). At 200 rows or fewer the guard
            // never applies.
            val previousCount = runCatching { channelDao.load() }.getOrDefault(0)
            if (previousCount > 200 && entities.size < previousCount / 2) {
                Log.w("ChannelRepository",
                    "loadLiveStreams refusing to commit: new=${entities.size} prev=$previousCount" +
                        " (suspect truncation; keeping existing catalogue)")
                return Result.failure(Exception("Truncated response (${entities.size} vs cached $previousCount)"))
            }

            val written = database.withTransaction {
                // Same re-check as for categories. A write dropped here fails the load and does
                // not mark the playlist as synced.
                if (genAtStart == playlistGeneration) {
                    channelDao.replaceChannels(entities)
                    true
                } else false
            }
            if (!written) return Result.failure(IllegalStateException("playlist switched"))

            try {
                System.gc()
            } catch (_: Throwable) {}

            // Store the new catalogue state, keeping the last two values of the previous one
            val previousState = LiveCatalogPrefs.load(appContext)
            val freshState = LiveCatalogPrefs.summarize(streams)
            LiveCatalogPrefs.save(
                appContext,
                freshState.copy(
                    lastCategoryId = previousState.lastCategoryId,
                    lastChannelId = previousState.lastChannelId,
                )
            )
            markPlaylistSynced()
            Result.success(streams)
        } catch (e: Exception) {
            Log.e("ChannelRepository", "loadLiveStreams failed", e)
            Result.failure(e)
        }
    }

    /**
     * Load EPG data for a channel
     */
    @JvmName("loadShortEpg")
    suspend fun loadShortEpg(streamId: Int, limit: Int? = null): Result<XtreamEpgResponse> {
        configureApi()
        val currentApi = api ?: return Result.failure(IllegalStateException("API not configured"))

        return try {
            val response = currentApi.getShortEpg(username, password, streamId = streamId, limit = limit)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                Result.failure(Exception("Failed to load EPG: ${response.code()}"))
            }
        } catch (e: Exception) {
            Log.e("ChannelRepository", "loadShortEpg failed", e)
            Result.failure(e)
        }
    }

    /**
     * The next three EPG listings of a channel, one per line, or null if there are none.
     */
    suspend fun loadEpgSummary(streamId: Int): String? {
        // Asks the provider for at most three listings.
        val epg = loadShortEpg(streamId, 3).getOrNull() ?: return null
        val listings = epg.epgListings ?: return null
        if (listings.isEmpty()) return null
        // A listing without a title becomes an empty line.
        return listings.joinToString("\n") { it.title.orEmpty() }
    }

    /**
     * Fetches `get_simple_data_table` for a stream.
     */
    @JvmName("loadSimpleDataTable")
    suspend fun loadSimpleDataTable(streamId: Int): Result<XtreamSimpleDataResponse> {
        configureApi()
        val currentApi = api ?: return Result.failure(IllegalStateException("API not configured"))

        return try {
            val response = currentApi.getSimpleDataTable(username, password, streamId = streamId)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                Result.failure(Exception("get_simple_data_table HTTP ${response.code()}"))
            }
        } catch (e: Exception) {
            Log.e("ChannelRepository", "loadSimpleDataTable failed", e)
            Result.failure(e)
        }
    }

    /**
     * A channel is a favorite if its row is flagged or the favorites table holds it.
     */
    suspend fun getFavoriteStatus(portalId: Int): Boolean {
        val channel = channelDao.getById(portalId)
        if (channel?.isFavorite == true) return true
        val idStr = portalId.toString()
        val playlistId = prefsManager.getActiveSourceId()
        return streamDao.isFavorite("LIVE", idStr, playlistId)
    }

    /**
     * Toggle favorite for a channel: flips the channel row's flag and adds or
     * removes the matching entry in the favorites table.
     */
    suspend fun setChannelFavorite(portalId: Int, channelName: String?, channelIcon: String?) {
        val channel = channelDao.getById(portalId)
        // A missing row counts as "not a favorite", so the first toggle always adds. Without a
        // row, only the favorites table changes.
        val makeFavorite = channel?.isFavorite != true

        if (channel != null) {
            channelDao.setFavorite(makeFavorite, portalId)
        }

        if (!makeFavorite) {
            val idStr = portalId.toString()
            val playlistId = prefsManager.getActiveSourceId()
            streamDao.removeFavorite("LIVE", idStr, playlistId)
            return
        }

        // Built from the stored prefs values, with "" for any that are missing, not from the URL
        // extracted in configureApi.
        val streamUrl = StreamUrls.liveUrl(
            prefsManager.getServerUrl() ?: "",
            prefsManager.getUsername() ?: "",
            prefsManager.getPassword() ?: "",
            portalId,
        )
        val playlistId = prefsManager.getActiveSourceId()
        val idStr = portalId.toString()
        // The cached row wins over the caller's values, then a "Channel <id>" placeholder.
        val title = channel?.name ?: (channelName ?: "Channel $portalId")
        val thumbnail = channel?.streamIcon ?: channelIcon
        val categoryName = channel?.categoryName
        streamDao.insertFavorite(
            Favorite(playlistId, "LIVE", idStr, title, thumbnail, streamUrl, categoryName)
        )
    }

    suspend fun loadFromDb() {
        runCatching { channelDao.loadFromDb() }
    }

    /** Warms the database ahead of the playlist screen: the active provider's channels are read once. */
    suspend fun warmUp() = loadFromDb()

    /** The categories DAO under the name the live screen's observer reads. */
    val dao: CategoryDao get() = categoryDao

    /** Before a background channel refresh: the API is (re)built from the stored credentials. */
    fun prepareRefresh() = configureApi()

    /** Flags the channels the provider archives as catch-up channels (CatchUpEnricher). */
    suspend fun enrichChannelMetadata() = kotlinx.coroutines.coroutineScope { CatchUpEnricher(this@ChannelRepository)(this) }

    /**
     * Loads the live catalog and returns the number of channels.
     *
     * M3U playlists are loaded through the M3U path first; Xtream playlists
     * load categories and streams, falling back to the M3U path when no
     * streams come back.
     */
    suspend fun loadLiveCatalog(): Result<Int> {
        configureApi()
        selectActiveProvider()
        // Waits for the database reload that a playlist switch starts. A failed or cancelled job
        // is ignored.
        runCatching { refreshJob?.join() }

        // No network while the subscription is expired. The cached row count is returned as a
        // success.
        if (prefsManager.isSubscriptionExpired()) {
            Log.i("ChannelRepository", "loadLiveCatalog skipped \u2014 subscription expired")
            return Result.success(channelDao.load())
        }

        // ── Format detection ─────────────────────────────────────
        val activeType = prefsManager.getPrefs()
            .getString("provider_playlist_type", "xtream") ?: "xtream"
        val streamUrl = prefsManager.getServerUrl() ?: ""
        val isM3uStream = streamUrl.contains("type=m3u", ignoreCase = true) ||
            streamUrl.endsWith(".m3u", ignoreCase = true) ||
            streamUrl.endsWith(".m3u8", ignoreCase = true)
        val credUser = prefsManager.getUsername() ?: ""
        val credPass = prefsManager.getPassword() ?: ""
        val hasM3uUrl = streamUrl.endsWith(".m3u", ignoreCase = true) ||
            streamUrl.endsWith(".m3u8", ignoreCase = true)
        // Xtream wins over the M3U type setting. A get.php URL with username= counts as Xtream
        // even if it says type=m3u. Stored credentials with any URL not ending in .m3u/.m3u8 also
        // count.
        val isXtreamSource = (streamUrl.contains("get.php", ignoreCase = true) &&
            streamUrl.contains("username=", ignoreCase = true)) ||
            (credUser.isNotEmpty() && credPass.isNotEmpty() && !hasM3uUrl)
        val isM3uPlaylist = (activeType == "m3u" || isM3uStream) && !isXtreamSource

        if (isM3uPlaylist) {
            val count = runCatching {
                withContext(Dispatchers.IO) { LiveChannelLoader(this@ChannelRepository).loadLiveFromM3U(this) }
            }.getOrNull()
            // Zero channels or an error falls through to the Xtream path.
            if (count != null && count > 0) {
                runCatching { withContext(Dispatchers.IO) { markPlaylistSynced() } }
                return Result.success(count)
            }
        }

        // Its result is ignored; only the streams decide the outcome.
        loadLiveCategories()
        val streamsResult = loadLiveStreams(null)
        if (streamsResult.isSuccess) {
            val streamCount = streamsResult.getOrNull()?.size ?: 0
            if (streamCount > 0) return Result.success(streamCount)
        }

        // An M3U playlist already tried this path above, so it is not repeated.
        if (!isM3uPlaylist) {
            val count = runCatching {
                withContext(Dispatchers.IO) { LiveChannelLoader(this@ChannelRepository).loadLiveFromM3U(this) }
            }.getOrNull()
            if (count != null && count > 0) {
                runCatching { withContext(Dispatchers.IO) { markPlaylistSynced() } }
                return Result.success(count)
            }
        }

        // Reached when every path came up empty. An empty but successful stream answer gives
        // success(0).
        return streamsResult.map { it.size }
    }

    suspend fun activateVodForPlaylist(playlistId: Int): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { vodRepository().activateVod(playlistId) }
        }

    suspend fun activateSeriesForPlaylist(playlistId: Int): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching { vodRepository().activateSeries(playlistId) }
        }

    // The parts LiveChannelLoader (the M3U path of loadLiveCatalog) reads.
    fun getAppContext(): Context = appContext
    fun getPrefsManager(): PrefsManager = prefsManager
    fun getChannelDao(): ChannelDao = channelDao
    fun getCategoryDao(): CategoryDao = categoryDao
    fun getStreamDao(): StreamDao = streamDao

    /** The player's catch-up checks: a catch-up that plays clears the channel's dead mark (ChannelQuery mode 1). */
    suspend fun loadVodPage(streamId: Int) {
        androidx.room.util.performSuspending(database, false, true, D0.a_2.block(app.data.query2.ChannelQuery(streamId, 1)))
    }

    /** A catch-up that fails marks the channel dead, so it leaves the Catch-up list (ChannelQuery mode 0). */
    suspend fun loadSeriesPage(streamId: Int) {
        androidx.room.util.performSuspending(database, false, true, D0.a_2.block(app.data.query2.ChannelQuery(streamId, 0)))
    }

    /** The application component's VodRepository, the one every screen is given. */
    private fun vodRepository(): VodRepository =
        ((appContext.applicationContext as dagger.hilt.internal.GeneratedComponentManagerHolder)
            .generatedComponent() as app.di.ApplicationComponentImpl).xtreamRepoProvider.get() as VodRepository

    /**
     * Clears the active-provider state when [sourceId] is null or is the
     * currently active provider; otherwise does nothing.
     */
    suspend fun pruneStaleFavorites(sourceId: String?) {
        runCatching {
            // This return exits pruneStaleFavorites itself, since runCatching is inline.
            if (sourceId != null && playlistDao.getActiveProviderKey() != sourceId) return
            playlistDao.clearActiveProvider()
            playlistDao.clearProviderData()
        }
    }

    /**
     * Stores the current cache scope as the active provider and returns it.
     */
    suspend fun selectActiveProvider(): String {
        val key = resolveCacheScope()
        // Insert errors are ignored; the key is returned either way.
        runCatching { playlistDao.insertActiveProvider(ActiveProvider(0, key)) }
        return key
    }

    companion object {
        /**
         * 24-hour cache validity for the channel list.
         */
        private const val CHANNELS_TTL_MS = 24L * 60 * 60 * 1000L

        /**
         * Stable non-negative id derived from the server URL and user name.
         */
        @JvmStatic
        fun computePlaylistId(url: String, user: String): Long {
            val raw = "${url.trimEnd('/')}|$user"
            return (raw.hashCode().toLong() and Int.MAX_VALUE.toLong())
        }

        /**
         * SHA-256 hash of (url | user | pass), stored as `url_hash` in the
         * sync-meta row; changes whenever the provider credentials change.
         */
        @JvmStatic
        fun computeSourceHash(url: String, user: String, pass: String): String {
            return try {
                val md = MessageDigest.getInstance("SHA-256")
                val hash = md.digest("${url.trimEnd('/')}|$user|$pass".toByteArray(Charsets.UTF_8))
                // 32 digest bytes become 64 lowercase hex characters.
                hash.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                (url + user).hashCode().toString()
            }
        }
    }

    /**
     * Mark the current playlist's channels as synced now, keeping the VOD
     * and series sync times of the previous row. Errors are ignored.
     */
    suspend fun markPlaylistSynced() {
        try {
            val url = prefsManager.getServerUrl() ?: return
            val user = prefsManager.getUsername() ?: return
            val pass = prefsManager.getPassword() ?: return
            val playlistId = computePlaylistId(url, user)
            val hash = computeSourceHash(url, user, pass)
            // The previous row supplies the VOD and series times, which this call must not reset.
            val prev = metaDao.loadRecentChannels(playlistId)
            metaDao.insertGap(
                PlaylistSyncMeta(
                    playlistId,
                    hash,
                    System.currentTimeMillis(),
                    prev?.vodSyncedAt,
                    prev?.seriesSyncedAt,
                )
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Is there a cached channel list we can render without re-syncing?
     *
     * Requires a sync-meta row for this playlist whose `urlHash` matches the
     * current credentials, a sync inside the last 24 hours and at least one
     * cached channel. Every miss logs its reason.
     */
    suspend fun isChannelCacheValid(): Boolean {
        return try {
            val url = prefsManager.getServerUrl()
            val user = prefsManager.getUsername()
            val pass = prefsManager.getPassword()
            if (url == null || user == null || pass == null) {
                Log.i("ChannelRepository", "Channels cache MISS (reason: missing credentials)")
                return false
            }
            val playlistId = computePlaylistId(url, user)
            val meta = metaDao.loadRecentChannels(playlistId)
            if (meta == null) {
                Log.i("ChannelRepository", "Channels cache MISS (reason: no sync-meta row for id=$playlistId)")
                return false
            }

            val currentHash = computeSourceHash(url, user, pass)
            val hashOk = meta.urlHash == currentHash
            val syncedAt = meta.channelsSyncedAt
            // With no sync time the age is Long.MAX_VALUE, which always fails the TTL check.
            val age = if (syncedAt != null) System.currentTimeMillis() - syncedAt else Long.MAX_VALUE

            val rowCount = channelDao.load()

            val isValid = hashOk && syncedAt != null && age < CHANNELS_TTL_MS && rowCount > 0
            if (isValid) {
                Log.i("ChannelRepository", "Channels cache HIT (skipped network) \u2014 rows=$rowCount, age=${age / 1000}s")
            } else {
                val reasons = buildList {
                    if (!hashOk) add("urlHash-mismatch")
                    if (syncedAt == null) add("never-synced")
                    else if (age >= CHANNELS_TTL_MS) add("stale(age=${age / 1000}s)")
                    if (rowCount <= 0) add("zero-rows")
                }
                Log.i("ChannelRepository", "Channels cache MISS (reason: ${reasons.joinToString(",")})")
            }
            isValid
        } catch (e: Exception) {
            Log.i("ChannelRepository", "Channels cache MISS (reason: exception ${e.message})")
            false
        }
    }

    /**
     * Cache key for this repository: `"pl<id>"` for the active saved
     * playlist, otherwise [PrefsManager.getActiveSourceId].
     */
    suspend fun resolveCacheScope(): String {
        val playlistId: Long? = try {
            database.vodInfoCacheDao.getActivePlaylist()?.id
        } catch (_: Throwable) {
            null
        }
        // A zero or negative id falls back to the active source id.
        return if (playlistId != null && playlistId > 0) "pl$playlistId"
               else prefsManager.getActiveSourceId()
    }

    /**
     * Count rows in the cached channels table, 0 on error.
     */
    suspend fun countChannels(): Int {
        return try { channelDao.load() } catch (_: Throwable) { 0 }
    }

    /**
     * Count cached channels stored under [sourceId], 0 on error.
     */
    suspend fun countRowsForSource(sourceId: String): Int {
        return try { channelDao.countBySource(sourceId) } catch (_: Throwable) { 0 }
    }
}
