/*
 * Keeps per-account provider metadata in step with the IPTV server and caches it in metaStore
 * under a key built from the stored server URL and username. refreshIfDue returns the cached row
 * until its 24-hour due time passes, and otherwise calls syncProviderInfo. syncProviderInfo runs
 * under a mutex: it reads the credentials, splits a get.php style URL into a base URL and
 * credentials, builds a Retrofit client, and fetches account info. It then merges the fields into
 * the stored row and passes a positive expiry to infoStore for the active playlist. Any failure
 * before the fetch result arrives returns the previously stored row.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.data.query2.PlayBillingLogger
import app.data.query2.PlaylistDao2
import app.playlist.AppUtils
import app.playlist.GsonProvider
import app.playlist.PrefsManager
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.PlaylistSyncMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import java.security.MessageDigest

class PlaylistInfoRepository(
    appContext: Context,
    private val prefsManager: PrefsManager,
    private val metaStore: PlayBillingLogger,
    private val infoStore: PlaylistDao2
) {

    /**
     * Only one syncProviderInfo body runs at a time. refreshIfDue checks freshness outside the
     * lock, so two callers that are both due will fetch one after the other.
     */
    private val scope = Mutex()

    /**
     * Refreshes provider info when the next fetch is due.
     * Returns the stored [PlaylistSyncMeta] while it is still fresh.
     */
    suspend fun refreshIfDue(): PlaylistSyncMeta? {
        val existing = loadSyncMeta()
        if (existing != null) {
            // A row with no due time counts as 0, so it is always due.
            val nextDue = existing.nextProviderInfoFetchDue ?: 0L
            if (System.currentTimeMillis() < nextDue) return existing
        }
        return syncProviderInfo()
    }

    /**
     * Returns null only when the server URL, username or password is missing from prefs. When
     * building the client or fetching fails, it returns the stored row, which may itself be null.
     */
    suspend fun syncProviderInfo(): PlaylistSyncMeta? = scope.withLock {
        val playlistId = withContext(Dispatchers.IO) { resolvePlaylistId() }
        var baseUrl = prefsManager.serverUrl ?: return null
        var user = prefsManager.username ?: return null
        var pass = prefsManager.password ?: return null
        // Key and hash come from the raw stored values before normalization, so they match what
        // loadSyncMeta computes from the same prefs.
        val storedKey = cacheKey(baseUrl, user)
        val storedHash = credentialHash(baseUrl, user, pass)

        // Handle get.php URLs: extract username/password and normalize
        if (baseUrl.contains("get.php") && baseUrl.contains("username=")) {
            val normalized = try {
                val url = URL(baseUrl)
                // Each pair is split at its first '='. A pair with no '=' maps to an empty value.
                val params = url.query?.split("&")?.associate {
                    val parts = it.split("=", limit = 2)
                    parts[0] to decodeQueryValue(parts.getOrNull(1) ?: "")
                } ?: emptyMap()
                val extractedUser = params["username"] ?: ""
                val extractedPass = params["password"] ?: ""
                if (extractedUser.isNotEmpty()) {
                    // URL.port is -1 when the URL has no explicit port, so no ":port" is added.
                    val port = if (url.port != -1) ":${url.port}" else ""
                    val cleanBase = "${url.protocol}://${url.host}$port"
                    user = extractedUser
                    pass = extractedPass
                    cleanBase
                } else baseUrl
            } catch (e: Exception) {
                // The exception message may contain the full URL with credentials
                Log.w("PlaylistInfoRepo", "URL normalize failed: ${e.javaClass.simpleName}"); baseUrl
            }
            baseUrl = normalized
        }

        val api = try {
            createApi(baseUrl)
        } catch (e: Exception) {
            Log.w("PlaylistInfoRepo", "API build failed: ${e.message}")
            return loadSyncMeta()
        }

        val info = withContext(Dispatchers.IO) { AccountInfoFetcher(api, user, pass)() } ?: return loadSyncMeta()

        val now = System.currentTimeMillis()
        val user2 = info.userInfo
        val server = info.serverInfo

        // The provider sends seconds as text, so "1700000000" becomes 1700000000000 ms.
        // Non-numeric text gives null.
        val expiryMs = user2?.expDate?.toLongOrNull()?.let { it * 1000L }
        val createdMs = user2?.createdAt?.toLongOrNull()?.let { it * 1000L }

        val cacheKey = storedKey
        // When no row exists for the key, a new one starts with playlistId set to the cache key.
        val existing: PlaylistSyncMeta = metaStore.collectForTime(cacheKey) as PlaylistSyncMeta? ?: PlaylistSyncMeta(
            playlistId = cacheKey,
            urlHash = storedHash
        )

        val merged = existing.copy(
            urlHash = storedHash,
            expDateMs = expiryMs,
            isTrial = user2?.isTrial?.let { it == "1" || it.equals("true", ignoreCase = true) },
            statusText = user2?.status,
            activeCons = user2?.activeCons?.toIntOrNull(),
            maxConnections = user2?.maxConnections?.toIntOrNull(),
            createdAtMs = createdMs,
            serverUrl = server?.url,
            serverProtocol = server?.serverProtocol,
            timezone = server?.timezone,
            providerInfoSyncedAt = now,
            nextProviderInfoFetchDue = now + 24 * 60 * 60 * 1000L // 24h TTL
        )

        metaStore.syncPlaylist(merged)

        // Hand the account expiry on for the current playlist
        if (expiryMs != null && expiryMs > 0 && playlistId != null) {
            withContext(Dispatchers.IO) { PlaylistTimestampUpdater(infoStore = infoStore, playlistId = playlistId, newTs = expiryMs)() }
        }

        // Save the provider timezone
        server?.timezone?.let { tz ->
            if (tz.isNotBlank()) prefsManager.sharedPreferences.edit().putString("provider_timezone", tz).apply()
        }

        Log.i("PlaylistInfoRepo", "Provider info refreshed — exp=${user2?.expDate}, status=${user2?.status}, tz=${server?.timezone}")
        return merged
    }

    /**
     * Update only lastAccessedAtMs without re-fetching provider info.
     */
    suspend fun touchSyncMeta() {
        // Does nothing when no row is stored.
        val existing = loadSyncMeta() ?: return
        val now = System.currentTimeMillis()
        // playlist_sync_meta has no lastAccessedAtMs column (schema v20), so the row is saved as is.
        val updated = existing.copy(
        )
        metaStore.syncPlaylist(updated)
    }

    /** The active playlist's sync meta, fetched from the provider when it is due (refreshIfDue). */
    suspend fun getSyncMeta(): PlaylistSyncMeta? = refreshIfDue()

    suspend fun loadSyncMeta(): PlaylistSyncMeta? {
        val baseUrl = prefsManager.serverUrl ?: return null
        val user = prefsManager.username ?: return null
        // Null when the URL or username is missing or no row exists under the key.
        return metaStore.collectForTime(cacheKey(baseUrl, user)) as PlaylistSyncMeta?
    }

    /**
     * Runs the expiry check for the stored expiry date, if there is a positive one.
     */
    suspend fun checkExpiry() {
        val meta = loadSyncMeta() ?: return
        // A missing, zero or negative expiry skips the job.
        val expMs = meta.expDateMs?.takeIf { it > 0 } ?: return
        withContext(Dispatchers.IO) { LiveTvCollectJob(infoStore = infoStore, expMs = expMs)() }
    }

    /** Id of the active playlist, or null when none is active. */
    private suspend fun resolvePlaylistId(): Long? = infoStore.getActivePlaylist()?.id

    fun createApi(baseUrl: String): XtreamApi {
        AppUtils.secondary.getOrCreateClient(prefsManager)
        return Retrofit.Builder()
            .baseUrl(baseUrl.trimEnd('/') + "/")
            .callFactory(AppUtils.lock)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .build()
            .create(XtreamApi::class.java)
    }

    companion object {
        fun cacheKey(serverUrl: String, username: String): Long {
            val host = serverUrl.trimEnd('/')
            return "$host|$username".hashCode().toLong() and 0x7FFFFFFF
        }

        fun credentialHash(serverUrl: String, username: String, password: String): String {
            return try {
                val host = serverUrl.trimEnd('/')
                val input = "$host|$username|$password"
                // Produces a 64-character lowercase hex digest.
                val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
                bytes.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) { "$serverUrl$username".hashCode().toString() }
        }
    }
}
