/*
 * Loads a provider's movie and series catalogues and per-movie details. It keeps them in memory,
 * in JSON files under the app cache directory named per credentials, and as sync timestamps in
 * metaStore. configure() must run before any fetch: it builds the Retrofit api from the stored
 * server and credentials and derives cacheKey, which names the cache files and the saved item
 * counts. loadMovies and loadSeries try three sources in turn: a metaStore timestamp under 24
 * hours old, an in-memory list under 24 hours old, and a network fetch serialized by one mutex per
 * catalogue. parseVod and parseSeries stream a JSON array into items, building movie URLs from the
 * configured credentials.
 */
package app.repository

import android.content.Context
import android.support.v4.media.session.b_2
import android.util.Log
import app.data.query2.ListUtils
import app.data.query2.TransportBackendRegistry
import app.playlist.AppUtils
import app.playlist.GsonProvider
import app.playlist.PrefsManager
import app.playlist.ProviderCapabilities
import app.playlist.ServerUrlHelper as StreamUrls
import app.tv.helpers.TvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.EpisodeItem
import com.beltaro.tv.data.model.PlaylistSyncMeta
import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.data.model.VodInfoCache
import com.beltaro.tv.data.model.VodItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Reader
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * baseUrl, username and password stay empty until configure() succeeds. parseVod builds every
 * movie URL from them, so configure() has to run before parsing.
 */
class VodRepository(
    internal val context: Context,
    private val prefs: PrefsManager,
    internal val syncService: TransportBackendRegistry,
    private val metaStore: ListUtils
) {
    /**
     * Set only by a successful configure(), together with username, password, api and cacheKey, so
     * the four values always belong to the same provider.
     */
    internal var baseUrl = ""
    internal var username = ""
    internal var password = ""
    /**
     * Null until configure() builds it. A failure inside configure leaves the previous value, and
     * every loader returns an empty result or null while it is still null.
     */
    private var api: XtreamApi? = null
    // Identifies the current provider credentials; read from several dispatchers.
    @Volatile private var cacheKey = "none"
    /**
     * There is one mutex per catalogue, so a movie fetch and a series fetch can overlap while two
     * fetches of the same catalogue queue.
     */
    private val movieMutex = Mutex()
    private val seriesMutex = Mutex()

    /**
     * Null when nothing is loaded, after clearCache(), or after configure() sees new credentials.
     */
    @JvmField var movieCache: List<VodItem>? = null
    @JvmField var seriesCache: List<SeriesItem>? = null

    /**
     * Wall-clock milliseconds of the last accepted fetch or sync record. 0 means never synced,
     * which isFresh() treats as stale.
     */
    private var moviesSyncedAt: Long = 0L
    private var seriesSyncedAt: Long = 0L

    /**
     * The first matching exception type picks the message. Any other exception shows its own
     * message, or the generic text naming contentType when it has none.
     */
    internal fun errorMessage(contentType: String, e: Exception): String = when (e) {
        is UnknownHostException -> "No internet, or provider host unreachable — couldn't load $contentType"
        is SocketTimeoutException -> "Provider too slow to respond — couldn't load $contentType"
        is javax.net.ssl.SSLException -> "Secure connection failed (TLS) — couldn't load $contentType"
        is J3.w_2 -> "Provider returned invalid data — couldn't load $contentType"
        else -> e.message ?: "Couldn't load $contentType"
    }

    /**
     * Gson used to read and write the on-disk VOD caches.
     */
    val jsonLazy: Gson by lazy { GsonProvider.gson.value as Gson }

    /**
     * Returns early when server, user or password is missing from prefs, leaving the previous api
     * in place. It also skips rebuilding when the stored values equal the current ones and an api
     * already exists.
     */
    fun configure() {
        val rawUrl = prefs.server() ?: return
        var user = prefs.username() ?: return
        var pass = prefs.password() ?: return

        if (rawUrl == baseUrl && user == username && pass == password && api != null) return
        
        // Handle get.php?username=...&password=... stored as server URL
        var finalRawUrl = rawUrl
        if (finalRawUrl.contains("get.php") && finalRawUrl.contains("username=")) {
            try {
                val dummyUrl = java.net.URL(finalRawUrl)
                val params = dummyUrl.query?.split("&")?.associate { 
                    // limit = 2 keeps any '=' inside a value, and a key with no '=' gets an empty
                    // value.
                    it.split("=", limit = 2).let { p -> p[0] to p.getOrElse(1){""} }
                } ?: emptyMap()
                val extUser = params["username"] ?: ""
                val extPass = params["password"] ?: ""
                if (extUser.isNotEmpty()) {
                    // A port of -1 means the URL named none, so ":port" is appended only when
                    // explicit. The path and query are dropped.
                    finalRawUrl = "${dummyUrl.protocol}://${dummyUrl.host}${if(dummyUrl.port != -1) ":${dummyUrl.port}" else ""}"
                    user = extUser
                    pass = extPass
                }
            } catch(_: Exception) {}
        }

        val normalizedUrl = StreamUrls.normalizeUrl(finalRawUrl)
        try {
            AppUtils.secondary.getOrCreateClient(prefs)
            // Retrofit needs a base URL ending in '/'. Trimming and then appending one yields
            // exactly one slash, whether or not the stored value had any.
            val retrofit = Retrofit.Builder()
                .baseUrl(normalizedUrl.trimEnd('/') + "/")
                .callFactory(AppUtils.lock)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson.value as Gson))
                .build()
            api = retrofit.create(XtreamApi::class.java)
            baseUrl = normalizedUrl
            username = user
            password = pass
            // The key is the hex form of String.hashCode over url|user|pass. That makes it a short
            // name suitable for files, not a unique identity.
            val newKey = Integer.toHexString("$normalizedUrl|$user|$pass".hashCode())
            // The caches are reset only when the key changes, so reconfiguring with the same
            // credentials keeps the loaded lists.
            if (newKey != cacheKey) {
                movieCache = null
                seriesCache = null
                moviesSyncedAt = 0L
                seriesSyncedAt = 0L
            }
            cacheKey = newKey
        } catch (e: Exception) {
            android.util.Log.e("VodRepository", "Failed to configure VodRepository: ${e.message}")
        }
    }

    /**
     * Uses the in-memory size first, then the count cacheMovies saved under the current cacheKey.
     * Returns -1 when neither exists, e.g. before the first load for these credentials.
     */
    fun movieCount(): Int = movieCache?.size
        ?: context.getSharedPreferences("vod_counts", android.content.Context.MODE_PRIVATE)
            .getInt("movies_$cacheKey", -1)
    fun seriesCount(): Int = seriesCache?.size
        ?: context.getSharedPreferences("vod_counts", android.content.Context.MODE_PRIVATE)
            .getInt("series_$cacheKey", -1)

    /**
     * MEMORY GUARD: upper bound on parsed items, lower on small heaps and low-RAM devices.
     */
    private fun capacity(): Int {
        // A maximum heap of 192 MiB gives 60,000. At 512 MiB the limit is 100,000 when
        // b_2.v(context) is true, and unbounded otherwise.
        try {
            val maxHeap = Runtime.getRuntime().maxMemory()
            if (maxHeap <= 256L * 1024 * 1024) return 60_000 // Small heap: 60K max
        } catch (_: Throwable) { }
        return if (b_2.v(context)) 100_000 else Int.MAX_VALUE
    }

    /**
     * Single-pass JsonReader movie parser.
     */
    internal fun parseVod(reader: Reader, categories: Map<String, String>): List<VodItem> {
        val maxItems = capacity()
        // The initial capacity is capped at 4,096 so that an unbounded limit does not preallocate
        // a huge array.
        val out = ArrayList<VodItem>(minOf(maxItems, 4_096))

        JsonReader(reader).use { jr ->
            jr.isLenient = true
            jr.beginArray()
            // The limit is checked before each object. Entries dropped for lacking an id do not
            // count toward it.
            while (jr.hasNext() && out.size < maxItems) {
                jr.beginObject()
                var streamId: Int? = null
                var name: String? = null
                var categoryId: String? = null
                var streamIcon: String? = null
                var rating: String? = null
                var extension: String? = null
                while (jr.hasNext()) {
                    when (jr.nextName()) {
                        "stream_id" -> streamId = readOptionalInt(jr)
                        "name" -> name = readOptionalString(jr)
                        "category_id" -> categoryId = readOptionalString(jr)
                        "stream_icon" -> streamIcon = readOptionalString(jr)
                        "rating" -> rating = readOptionalString(jr)
                        "container_extension" -> extension = readOptionalString(jr)
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()

                // Checked only after endObject(), so the reader is already past this object when
                // an entry without a usable stream_id is skipped.
                val sid = streamId ?: continue
                out.add(VodItem(
                    sid,
                    name ?: "Unknown",
                    streamIcon,
                    rating,
                    null,
                    StreamUrls.movieUrl(baseUrl, username, password, extension ?: "mp4", sid),
                    categoryId?.let { categories[it] },
                ))
            }
            // The array may be left unfinished when the item limit is reached.
            runCatching { jr.endArray() }
        }
        return out
    }

    /**
     * Single-pass JsonReader series parser.
     */
    internal fun parseSeries(reader: Reader, categories: Map<String, String>): List<SeriesItem> {
        val maxItems = capacity()
        val out = ArrayList<SeriesItem>(minOf(maxItems, 2_048))

        JsonReader(reader).use { jr ->
            jr.isLenient = true
            jr.beginArray()
            while (jr.hasNext() && out.size < maxItems) {
                jr.beginObject()
                var seriesId: Int? = null
                var name: String? = null
                var categoryId: String? = null
                var genre: String? = null
                var releaseDate: String? = null
                var cover: String? = null
                var plot: String? = null
                var rating: String? = null
                var cast: String? = null
                var director: String? = null
                var backdropPath: String? = null
                while (jr.hasNext()) {
                    when (jr.nextName()) {
                        "series_id" -> seriesId = readOptionalInt(jr)
                        "name"      -> name = readOptionalString(jr)
                        "category_id" -> categoryId = readOptionalString(jr)
                        "genre"     -> genre = readOptionalString(jr)
                        "releaseDate"    -> { val v = readOptionalString(jr); if (!v.isNullOrBlank()) releaseDate = v }
                        "release_date"   -> { val v = readOptionalString(jr); if (!v.isNullOrBlank()) releaseDate = v }
                        "cover"     -> cover = readOptionalString(jr)
                        "plot"      -> plot = readOptionalString(jr)
                        "rating"    -> rating = readOptionalString(jr)
                        "cast"      -> cast = readOptionalString(jr)
                        "director"  -> director = readOptionalString(jr)
                        "backdrop_path" -> {
                            // Some providers return backdrop_path as an array of URLs.
                            // Peek at the token to handle both String and Array shapes.
                            backdropPath = if (jr.peek() == JsonToken.BEGIN_ARRAY) {
                                // For ["", "a", "b"] the result is "a". An empty or all-blank
                                // array gives null. Every element is still consumed so the reader
                                // stays aligned.
                                var firstNonBlank: String? = null
                                jr.beginArray()
                                while (jr.hasNext()) {
                                    val urlValue = readOptionalString(jr)
                                    if (firstNonBlank.isNullOrBlank() && !urlValue.isNullOrBlank()) {
                                        firstNonBlank = urlValue
                                    }
                                }
                                jr.endArray()
                                firstNonBlank
                            } else {
                                readOptionalString(jr)
                            }
                        }
                        else -> jr.skipValue()
                    }
                }
                jr.endObject()

                // As with movies, entries without a usable series_id are dropped after the object
                // is fully read.
                val sid = seriesId ?: continue
                out.add(SeriesItem(
                    seriesId = sid,
                    name = name ?: "Unknown",
                    coverUrl = cover,
                    rating = rating,
                    plot = plot,
                    categoryName = categoryId?.let { categories[it] },
                    cast = cast,
                    director = director,
                    genre = genre,
                    releaseDate = releaseDate,
                    backdropUrl = backdropPath,
                ))
            }
            // The array may be left unfinished when the item limit is reached.
            runCatching { jr.endArray() }
        }
        return out
    }

    /**
     * Robust field reader that handles numbers, strings, booleans and nulls.
     */
    private fun readOptionalString(jr: JsonReader): String? =
        when (jr.peek()) {
            JsonToken.NULL -> { jr.nextNull(); null }
            JsonToken.STRING -> jr.nextString()
            // Numbers are returned as their JSON text, so 7.5 becomes "7.5", and true becomes
            // "true".
            JsonToken.NUMBER -> jr.nextString()
            JsonToken.BOOLEAN -> jr.nextBoolean().toString()
            // Any other shape is skipped instead of crashing.
            else -> { jr.skipValue(); null }
        }

    /**
     * Robust field reader that handles both numeric and string IDs.
     */
    private fun readOptionalInt(jr: JsonReader): Int? =
        when (jr.peek()) {
            JsonToken.NULL -> { jr.nextNull(); null }
            JsonToken.NUMBER -> jr.nextInt()
            // Accepts ids sent as strings: "123" gives 123, while "12a" or "" gives null and drops
            // the entry.
            JsonToken.STRING -> jr.nextString().toIntOrNull()
            else -> { jr.skipValue(); null }
        }

    suspend fun loadMovies(forceRefresh: Boolean = false): List<VodItem> {
        if (prefs.preferences().getBoolean("demo_mode", false)) {
            // No extra setup for demo mode.
        }

        // While isLoggedIn() is true, only the in-memory or disk list is returned and the network
        // is never asked. The result is an empty list when neither exists.
        if (prefs.isLoggedIn()) {
            if (movieCache == null) {
                val persisted = readMovieCache()
                if (persisted != null) {
                    cacheMovies(persisted)
                    return persisted
                }
            } else {
                return movieCache!!
            }
            return emptyList()
        }

        if (!forceRefresh) {
            try {
                // The metaStore record is keyed by stableHash(server, user), the same id
                // saveSyncMeta writes, so a timestamp saved after a fetch is found here.
                val meta = prefs.server()?.let { server ->
                    prefs.username()?.let { user -> metaStore.getSyncMeta(stableHash(server, user)) }
                }
                val vodSyncedAt = meta?.vodSyncedAt
                // A record under 24 hours old lets the disk file stand in for a fetch. Only a
                // non-empty file is adopted into memory.
                if (vodSyncedAt != null && System.currentTimeMillis() - vodSyncedAt < 86_400_000L) {
                    if (movieCache.isNullOrEmpty()) {
                        readMovieCache()?.takeIf { it.isNotEmpty() }?.let { cacheMovies(it) }
                    }
                    if (!movieCache.isNullOrEmpty()) {
                        // The stored timestamp is copied so the in-memory isFresh check agrees
                        // with the metaStore record.
                        moviesSyncedAt = vodSyncedAt
                        val ageSeconds = (System.currentTimeMillis() - vodSyncedAt) / 1000
                        Log.i("VodRepository", "Movies cache HIT — rows=${movieCache?.size}, meta age=${ageSeconds}s")
                        return movieCache!!
                    }
                }
            } catch (_: Exception) {}
        }

        if (!forceRefresh) {
            val cached = movieCache
            if (cached != null && isFresh(moviesSyncedAt)) {
                Log.i("VodRepository", "Movies cache HIT (in-memory) — rows=${cached.size}")
                return cached
            }
        }

        Log.i("VodRepository", "Movies cache MISS — fetching from network (forceRefresh=$forceRefresh, cachedInMemory=${movieCache != null})")
        // withLock is inline, so the return inside it exits loadMovies and still releases the
        // mutex.
        return movieMutex.withLock {
            val secondLook = movieCache
            // Checked again after waiting for the lock, so callers queued behind a fetch reuse its
            // result instead of fetching again.
            if (secondLook != null && !forceRefresh && isFresh(moviesSyncedAt)) return secondLook

            // configure() may change cacheKey here, so the key is captured only afterwards.
            configure()
            val value = api ?: return emptyList()
            val requestKey = cacheKey
            // When b_2.v(context) is true, the list is dropped before the fetch. A stale or empty
            // fetch then leaves movieCache null.
            if (b_2.v(context)) movieCache = null
            val list = withContext(Dispatchers.IO) {
                FetchVodCategories.load(value, this@VodRepository)
            }
            Log.d("VodRepository", "Loaded ${list.size} movies from API")
            // Another configure() with new credentials ran during the fetch. The result belongs to
            // the old provider, so it is neither cached nor written.
            if (cacheKey != requestKey) {
                Log.w("VodRepository", "Discarding stale movies fetch (provider switched mid-load)")
                return movieCache ?: emptyList()
            }
            // An empty result leaves memory, disk and metaStore untouched, so an older cache can
            // still be served later.
            if (list.isNotEmpty()) {
                cacheMovies(list)
                moviesSyncedAt = System.currentTimeMillis()
                // The file name reads cacheKey, which the check above confirmed still equals
                // requestKey.
                writeCacheFile(movieCacheFileName()) { jsonLazy.toJson(list, it) }
                saveSyncMeta(movies = true, series = false)
            }
            // The capabilities are rewritten even for an empty result. The fourth argument, read
            // back as hasFeature in loadSeries, records whether movies were found; the other
            // fields are carried over.
            TvUtils.saveCapabilities(context, TvUtils.loadCapabilities(context).let { ProviderCapabilities(it.hasEpg, it.hasCatchUp, it.catchUpDays, list.isNotEmpty(), it.hasSeries) })
            list
        }
    }

    /**
     * Follows the same order of sources, mutex handling and stale-key check as loadMovies, but
     * uses the series fields, file and timestamp.
     */
    suspend fun loadSeries(forceRefresh: Boolean = false): List<SeriesItem> {
        if (prefs.preferences().getBoolean("demo_mode", false)) {
            // No extra setup for demo mode.
        }

        if (prefs.isLoggedIn()) {
            if (seriesCache == null) {
                val persisted = readSeriesCache()
                if (persisted != null) {
                    cacheSeries(persisted)
                    return persisted
                }
            } else {
                return seriesCache!!
            }
            return emptyList()
        }

        if (!forceRefresh) {
            try {
                val meta = prefs.server()?.let { server ->
                    prefs.username()?.let { user -> metaStore.getSyncMeta(stableHash(server, user)) }
                }
                val syncedAt = meta?.seriesSyncedAt
                if (syncedAt != null && System.currentTimeMillis() - syncedAt < 86_400_000L) {
                    if (seriesCache.isNullOrEmpty()) {
                        readSeriesCache()?.takeIf { it.isNotEmpty() }?.let { cacheSeries(it) }
                    }
                    if (!seriesCache.isNullOrEmpty()) {
                        seriesSyncedAt = syncedAt
                        Log.i("VodRepository", "Series cache HIT — rows=${seriesCache?.size}")
                        return seriesCache!!
                    }
                }
            } catch (_: Exception) {}
        }

        if (!forceRefresh) {
            val cached = seriesCache
            if (cached != null && isFresh(seriesSyncedAt)) {
                Log.i("VodRepository", "Series cache HIT (in-memory) — rows=${cached.size}")
                return cached
            }
        }

        Log.i("VodRepository", "Series cache MISS — fetching from network (forceRefresh=$forceRefresh, cachedInMemory=${seriesCache != null})")
        return seriesMutex.withLock {
            val secondLook = seriesCache
            if (secondLook != null && !forceRefresh && isFresh(seriesSyncedAt)) return secondLook

            configure()
            val value = api ?: return emptyList()
            val requestKey = cacheKey
            if (b_2.v(context)) seriesCache = null
            val list = withContext(Dispatchers.IO) {
                FetchSeriesCategories.load(value, this@VodRepository)
            }
            Log.d("VodRepository", "Loaded ${list.size} series from API")
            if (cacheKey != requestKey) {
                Log.w("VodRepository", "Discarding stale series fetch (provider switched mid-load)")
                return seriesCache ?: emptyList()
            }
            if (list.isNotEmpty()) {
                cacheSeries(list)
                seriesSyncedAt = System.currentTimeMillis()
                writeCacheFile(seriesCacheFileName()) { jsonLazy.toJson(list, it) }
                saveSyncMeta(movies = false, series = true)
            }
            // Carries over the fourth flag and sets the last one from whether any series were
            // loaded.
            TvUtils.saveCapabilities(context, TvUtils.loadCapabilities(context).let { ProviderCapabilities(it.hasEpg, it.hasCatchUp, it.catchUpDays, it.hasFeature, list.isNotEmpty()) })
            list
        }
    }

    /**
     * Makes the movies of the playlist just activated (the one whose credentials the prefs now
     * hold) current: the catalogue is fetched again rather than served from the old cache.
     */
    suspend fun activateVod(playlistId: Int) {
        // forceRefresh skips both timestamp checks and the second look inside the lock, so a fetch
        // starts once the mutex is free.
        loadMovies(forceRefresh = true)
    }

    /** The series counterpart of [activateVod]. */
    suspend fun activateSeries(playlistId: Int) {
        loadSeries(forceRefresh = true)
    }

    /**
     * Episodes are fetched on every call and not cached. The result is empty when no api could be
     * configured.
     */
    suspend fun getSeriesInfo(seriesId: Int): List<EpisodeItem> {
        configure()
        val value = api ?: return emptyList()
        return withContext(Dispatchers.IO) {
            LoadSeriesEpisodes.load(value, this@VodRepository, seriesId)
        }
    }

    /**
     * Fetch VOD metadata (cast, plot, genre) from cache or Xtream API.
     * Cached entries are used for 14 days before the API is asked again.
     */
    suspend fun getVodInfo(vodId: Int): VodInfoCache? {
        // Check cache first
        try {
            // A failed cache lookup is treated as a miss.
            val cached = syncService.getVodInfoCache(vodId)
            if (cached != null) {
                val age = System.currentTimeMillis() - cached.fetchedAtUtcMs
                // 14 days is 1,209,600,000 ms. An older entry triggers a fetch, and the fetched
                // value is saved over it.
                if (age < 14L * 24 * 60 * 60 * 1000) return cached
            }
        } catch (_: Exception) {}

        // Fetch from API
        configure()
        val value = api ?: return null
        return try {
            withContext(Dispatchers.IO) {
                // A response without a body gives null, not an exception.
                val response = value.getVodInfo(username, password, vodId = vodId).body() ?: return@withContext null
                // With no info block, movieData is used instead. That result is not saved, so the
                // next call asks the API again.
                val info = response.info ?: return@withContext response.movieData?.let { md ->
                    val cache = VodInfoCache(
                        streamId = vodId,
                        title = md.name,
                        plot = md.plot,
                        cast = md.cast,
                        director = md.director,
                        genre = md.genre,
                        releaseYear = md.releaseDate,
                        imdbRating = md.rating,
                        runtimeMinutes = if (md.durationSecs != null && md.durationSecs > 0) "${md.durationSecs / 60}m" else null,
                        coverBig = md.coverBig?.takeIf { it.isNotBlank() } ?: md.movieImage,
                        fetchedAtUtcMs = System.currentTimeMillis()
                    )
                    cache
                }
                val cache = VodInfoCache(
                    streamId = vodId,
                    title = info.name,
                    plot = info.plot,
                    cast = info.cast,
                    director = info.director,
                    genre = info.genre,
                    releaseYear = info.releaseDate,
                    imdbRating = info.rating,
                    runtimeMinutes = if (info.durationSecs != null && info.durationSecs > 0) "${info.durationSecs / 60}m" else info.duration,
                    coverBig = info.cover?.takeIf { it.isNotBlank() } ?: info.posterPath,
                    fetchedAtUtcMs = System.currentTimeMillis()
                )
                // Save to cache
                syncService.saveVodInfoCache(cache)
                cache
            }
        } catch (e: Exception) {
            android.util.Log.w("VodRepository", "getVodInfo failed for $vodId: ${e.message}")
            null
        }
    }

    /**
     * Only existence and size are checked, not the content. So true does not guarantee
     * readMovieCache() will parse the file.
     */
    fun hasMovieCache(): Boolean {
        val inMem = (movieCache?.size ?: 0) > 0
        if (inMem) return true
        return try {
            val f = File(context.cacheDir, movieCacheFileName())
            f.exists() && f.length() > 50
        } catch (_: Throwable) { false }
    }

    fun hasSeriesCache(): Boolean {
        val inMem = (seriesCache?.size ?: 0) > 0
        if (inMem) return true
        return try {
            val f = File(context.cacheDir, seriesCacheFileName())
            f.exists() && f.length() > 50
        } catch (_: Throwable) { false }
    }

    /**
     * Zeroing the timestamps makes isFresh() false. The vod_counts entries and metaStore records
     * are kept, so movieCount() can still report the last saved count.
     */
    fun clearCache() {
        movieCache = null
        seriesCache = null
        moviesSyncedAt = 0L
        seriesSyncedAt = 0L
        // Also clear persisted cache files
        try {
            context.cacheDir.listFiles()?.forEach { f ->
                if (f.name.startsWith("vod_movies_v") || f.name.startsWith("vod_series_v") || f.name == "vod_movies.json" || f.name == "vod_series.json") {
                    runCatching { f.delete() }
                }
            }
        } catch (_: Throwable) { /* cleanup failure */ }
    }

    // ── Disk persistence ──────────────────────────────────────────────────────

    private fun readMovieCache(): List<VodItem>? {
        return try {
            val f = File(context.cacheDir, movieCacheFileName())
            if (!f.exists()) return null
            // When b_2.v(context) is true, a movie file over 18 MiB is deleted instead of parsed.
            // The series reader uses 12 MiB.
            if (b_2.v(context) && f.length() > 18L * 1024 * 1024) {
                runCatching { f.delete() }
                return null
            }
            val type = object : TypeToken<List<VodItem>>() {}.type
            // The file is streamed through a buffered reader rather than read into a string first.
            BufferedReader(InputStreamReader(FileInputStream(f), Charsets.UTF_8), 8192).use { r ->
                jsonLazy.fromJson<List<VodItem>>(r, type)
            }
        } catch (_: Throwable) { null }
    }

    private fun readSeriesCache(): List<SeriesItem>? {
        return try {
            val f = File(context.cacheDir, seriesCacheFileName())
            if (!f.exists()) return null
            if (b_2.v(context) && f.length() > 12L * 1024 * 1024) {
                runCatching { f.delete() }
                return null
            }
            val type = object : TypeToken<List<SeriesItem>>() {}.type
            BufferedReader(InputStreamReader(FileInputStream(f), Charsets.UTF_8), 8192).use { r ->
                jsonLazy.fromJson<List<SeriesItem>>(r, type)
            }
        } catch (_: Throwable) { null }
    }

    // Records the sync time of movies and/or series in the playlist's sync metadata.
    suspend fun saveSyncMeta(movies: Boolean, series: Boolean) {
        // A missing server, user or password skips the write silently, and so does any failure in
        // metaStore.
        try {
            val server = prefs.server() ?: return
            val user = prefs.username() ?: return
            val pass = prefs.password() ?: return
            // The id uses only server and user, matching the lookup in loadMovies and loadSeries.
            // The separate credentials hash also covers the password.
            val playlistId = stableHash(server, user)
            val credentialsHash = sha256Key(server, user, pass)
            val current = metaStore.getSyncMeta(playlistId)
            val nowMs = System.currentTimeMillis()
            // Only the flagged timestamp is set to now. The channel timestamp and the other
            // catalogue's timestamp are copied from the existing record.
            val meta = PlaylistSyncMeta(
                playlistId,
                credentialsHash,
                channelsSyncedAt = current?.channelsSyncedAt,
                vodSyncedAt = if (movies) nowMs else current?.vodSyncedAt,
                seriesSyncedAt = if (series) nowMs else current?.seriesSyncedAt
            )
            metaStore.syncPlaylist(meta)
        } catch (_: Exception) {}
    }

    /**
     * Writes to a .tmp sibling first and swaps it in only after the writer closes. If
     * serialization throws, the existing cache file stays untouched.
     */
    private fun writeCacheFile(fileName: String, block: (BufferedWriter) -> Unit) {
        try {
            val final = File(context.cacheDir, fileName)
            val tmp = File(context.cacheDir, "$fileName.tmp")
            BufferedWriter(OutputStreamWriter(FileOutputStream(tmp), Charsets.UTF_8), 8192).use { w ->
                block(w)
            }
            if (final.exists()) final.delete()
            tmp.renameTo(final)
        } catch (_: Throwable) { /* cache write failure */ }
    }

    /**
     * The count is stored under the current cacheKey, so movieCount() can answer for these
     * credentials before the list is loaded again. An empty list saves no count.
     */
    private fun cacheMovies(items: List<VodItem>) {
        movieCache = items
        if (items.isNotEmpty()) {
            context.getSharedPreferences("vod_counts", android.content.Context.MODE_PRIVATE)
                .edit().putInt("movies_$cacheKey", items.size).apply()
        }
    }

    private fun cacheSeries(items: List<SeriesItem>) {
        seriesCache = items
        if (items.isNotEmpty()) {
            context.getSharedPreferences("vod_counts", android.content.Context.MODE_PRIVATE)
                .edit().putInt("series_$cacheKey", items.size).apply()
        }
    }

    /**
     * Produces 64 lowercase hex characters. The server's trailing slash is trimmed first, so a
     * server with and without one give the same hash. If SHA-256 is unavailable, it falls back to
     * the decimal hashCode of server plus username.
     */
    private fun sha256Key(server: String, username: String, password: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val input = "${server.trimEnd('/')}|$username|$password".toByteArray(Charsets.UTF_8)
            val bytes = digest.digest(input)
            bytes.joinToString("") { "%02x".format(it) }
        } catch (_: Exception) {
            "${server}${username}".hashCode().toString()
        }
    }

    private fun stableHash(server: String, username: String): Long {
        // The mask keeps the low 31 bits, so the id is never negative. A hashCode of -5 gives
        // 2147483643.
        return ("${server.trimEnd('/')}|$username".hashCode().toLong()) and 0x7fff_ffff
    }

    /**
     * The name includes cacheKey, so each credential set has its own file. The vod_movies_v prefix
     * is what clearCache() matches.
     */
    private fun movieCacheFileName(): String = "vod_movies_v2_$cacheKey.json"

    private fun seriesCacheFileName(): String = "vod_series_v2_$cacheKey.json"

    private fun isFresh(timestampMs: Long): Boolean {
        // Zero or negative means never synced. An age of exactly 24 hours already counts as stale.
        if (timestampMs <= 0L) return false
        return (System.currentTimeMillis() - timestampMs) < TimeUnit.HOURS.toMillis(24)
    }
}
