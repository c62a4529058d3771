package app.playlist

import android.content.Context
import android.content.SharedPreferences
import com.beltaro.tv.data.model.DeviceCheckResponse
import com.beltaro.tv.data.model.ProviderInfo
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The app's settings, account and cache values, kept in one SharedPreferences file
 * (`beltaro_settings`) that every accessor below hands out under its callers' names; only the
 * onboarding flag lives in the app file `beltaro_tv_prefs`. One instance per application
 * (the component's prefsProvider); screens may also make their own, they share the files.
 */
class PrefsManager(@JvmField val context: Context) : AppPreferences, util.AppPreferences {

    private val settingsFile: SharedPreferences =
        context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)

    private val appFile: SharedPreferences =
        context.getSharedPreferences(APP_FILE, Context.MODE_PRIVATE)

    // ── The preference files, under every name the callers use ─────────────
    val prefs: SharedPreferences @JvmName("prefsValue") get() = settingsFile
    override fun prefs(): SharedPreferences = settingsFile
    fun getPrefs(): SharedPreferences = settingsFile
    val preferences: SharedPreferences @JvmName("preferencesValue") get() = settingsFile
    fun preferences(): SharedPreferences = settingsFile
    fun getPreferences(): SharedPreferences = settingsFile
    val sharedPreferences: SharedPreferences @JvmName("sharedPreferencesValue") get() = settingsFile
    override fun sharedPreferences(): SharedPreferences = settingsFile
    fun getSharedPreferences(): SharedPreferences = settingsFile
    fun sharedPrefs(): SharedPreferences = settingsFile
    fun getSharedPrefs(): SharedPreferences = settingsFile
    fun getSettings(): SharedPreferences = settingsFile
    fun getGeneralPrefs(): SharedPreferences = settingsFile
    fun defaultPrefs(): SharedPreferences = settingsFile
    fun v(): SharedPreferences = settingsFile
    fun getSecurePrefs(): SharedPreferences = settingsFile
    fun securePrefs(): SharedPreferences = settingsFile
    fun securePreferences(): SharedPreferences = settingsFile
    fun l(): SharedPreferences = settingsFile
    fun getAccountPrefs(): SharedPreferences = settingsFile
    fun getCachePrefs(): SharedPreferences = settingsFile
    fun getParentalPrefs(): SharedPreferences = settingsFile
    fun getPinPreferences(): SharedPreferences = settingsFile
    fun getAppPrefs(): SharedPreferences = appFile

    // ── Provider credentials (mirrored from the active playlist) ───────────
    val serverUrl: String? @JvmName("serverUrlValue") get() = settingsFile.getString(KEY_SERVER_URL, null)
    fun getServerUrl(): String? = serverUrl
    override fun serverUrl(): String? = serverUrl
    override fun server(): String? = serverUrl
    fun getServer(): String? = serverUrl
    fun getBaseUrl(): String? = serverUrl
    fun baseUrl(): String? = serverUrl
    fun getPlaylistUrl(): String? = serverUrl
    fun portalUrl(): String? = serverUrl
    fun p(): String? = serverUrl?.takeIf { it.isNotBlank() }
    fun getSavedServerUrl(): String? = serverUrl

    val username: String? @JvmName("usernameValue") get() = settingsFile.getString(KEY_USERNAME, null)
    fun getUsername(): String? = username
    override fun username(): String? = username
    fun getSavedUsername(): String? = username
    fun portalCredential(): String? = username

    val password: String? @JvmName("passwordValue") get() = settingsFile.getString(KEY_PASSWORD, null)
    fun getPassword(): String? = password
    override fun password(): String? = password
    fun getSavedPassword(): String? = password

    /** Stores the credentials of a playlist the user entered or activated; type is xtream or m3u. */
    fun saveCredentials(serverUrl: String?, username: String?, password: String?, type: String?) {
        settingsFile.edit()
            .putString(KEY_SERVER_URL, serverUrl?.trim().orEmpty())
            .putString(KEY_USERNAME, username?.trim().orEmpty())
            .putString(KEY_PASSWORD, password.orEmpty())
            .putString(KEY_PLAYLIST_TYPE, type ?: "xtream")
            .apply()
    }

    fun saveConnection(serverUrl: String?, username: String?, password: String?, type: String?) =
        saveCredentials(serverUrl, username, password, type)

    /**
     * Mirrors the backend's provider into the credentials. An m3u provider keeps its m3u URL as
     * the server URL. Without [overwriteCredentials] stored credentials stay as they are and the
     * provider only fills them in when none are stored.
     */
    fun saveProvider(provider: ProviderInfo, overwriteCredentials: Boolean) {
        if (!overwriteCredentials && !serverUrl.isNullOrEmpty()) return
        val type = provider.playlistType?.takeIf { it.isNotBlank() } ?: "xtream"
        val url = if (type.equals("m3u", ignoreCase = true)) {
            provider.m3uUrl?.takeIf { it.isNotBlank() } ?: provider.portalUrl
        } else {
            provider.portalUrl?.takeIf { it.isNotBlank() } ?: provider.m3uUrl
        }
        saveCredentials(url, provider.username, provider.password, type.lowercase(Locale.ROOT))
    }

    fun clearCredentials() {
        settingsFile.edit()
            .remove(KEY_SERVER_URL)
            .remove(KEY_USERNAME)
            .remove(KEY_PASSWORD)
            .remove(KEY_PLAYLIST_TYPE)
            .apply()
    }

    // ── The active provider's key: names its favourites, history, downloads and caches ─
    /** "user@host/path" of the stored credentials, "" while none are stored. */
    fun getPlaylistKey(): String {
        val server = serverUrl?.trim().orEmpty()
        if (server.isEmpty()) return ""
        val host = server.substringAfter("://").trimEnd('/').lowercase(Locale.ROOT)
        return username.orEmpty().trim() + "@" + host
    }

    fun getProviderToken(): String = getPlaylistKey()
    fun providerToken(): String = getPlaylistKey()
    fun getCurrentToken(): String = getPlaylistKey()
    fun getProfileId(): String = getPlaylistKey()
    override fun currentProfileId(): String = getPlaylistKey()
    override fun activeProfileId(): String = getPlaylistKey()
    override fun activePlaylistId(): String = getPlaylistKey()
    fun getActivePlaylistId(): String = getPlaylistKey()
    fun getActivePlaylist(): String = getPlaylistKey()
    fun getStatusLabel(): String = getPlaylistKey()
    fun favoriteBackupConfig(): String? = getPlaylistKey().takeIf { it.isNotEmpty() }

    /** The key set by [setActiveProviderKey], else the stored credentials' key. */
    fun getActiveSourceId(): String =
        settingsFile.getString(KEY_ACTIVE_PROVIDER, null)?.takeIf { it.isNotEmpty() } ?: getPlaylistKey()

    fun setActiveProviderKey(key: String?) {
        settingsFile.edit().putString(KEY_ACTIVE_PROVIDER, key.orEmpty()).apply()
    }

    fun getActiveProfileName(): String? =
        getDeviceCheckResponse()?.activePlaylist?.name?.takeIf { it.isNotBlank() } ?: username

    // ── The backend's device check (only successful checks are stored) ─────
    fun saveDeviceCheck(response: DeviceCheckResponse) {
        settingsFile.edit()
            .putString(KEY_DEVICE_CHECK, gson.toJson(response))
            .putLong(KEY_CACHE_TIMESTAMP, System.currentTimeMillis())
            .apply()
        response.manageUrl?.takeIf { it.isNotBlank() }?.let { setManageUrl(it) }
        // The device's web PIN and short code, which the account login (DeviceSession) and the dashboard read.
        response.pairingPin?.takeIf { it.isNotBlank() }?.let { settingsFile.edit().putString("web_login_pin", it).apply() }
        response.shortCode?.trim()?.takeIf { it.isNotBlank() }?.let {
            context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).edit().putString("short_code", it).apply()
        }
    }

    fun getDeviceCheckResponse(): DeviceCheckResponse? {
        val json = settingsFile.getString(KEY_DEVICE_CHECK, null) ?: return null
        return try {
            gson.fromJson(json, DeviceCheckResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getDeviceCheck(): DeviceCheckResponse? = getDeviceCheckResponse()
    fun getCachedDeviceCheck(): DeviceCheckResponse? = getDeviceCheckResponse()
    fun cachedDeviceCheck(): DeviceCheckResponse? = getDeviceCheckResponse()
    fun g(): DeviceCheckResponse? = getDeviceCheckResponse()

    /** A stored check younger than 24 hours (AuthRepository's fresh cache). */
    fun hasFreshDeviceCheck(): Boolean {
        val checkedAt = settingsFile.getLong(KEY_CACHE_TIMESTAMP, 0L)
        if (checkedAt <= 0L || getDeviceCheckResponse() == null) return false
        val age = System.currentTimeMillis() - checkedAt
        return age in 0 until FRESH_CHECK_MS
    }

    /** The provider panel's web address from the stored check; null when there is none. */
    val activePlaylistCopy: String?
        get() = getDeviceCheckResponse()?.providerPanelUrl?.takeIf { it.isNotBlank() }

    /**
     * Expiry of the app licence in ms (expiry_date, or trial_end for a trial without one) from
     * the stored check; 0 when none is known.
     */
    fun appExpiryMillis(): Long {
        val response = getDeviceCheckResponse() ?: return 0L
        return parseUtc(response.expiryDate) ?: parseUtc(response.trialEnd) ?: 0L
    }

    fun getExpiryTime(): Long = appExpiryMillis()
    fun m(): Long = appExpiryMillis()

    /**
     * True when the stored check says "expired" or its expiry (or trial end) has passed. With no
     * stored check there is nothing that says expired.
     */
    override fun isSubscriptionExpired(): Boolean {
        val response = getDeviceCheckResponse() ?: return false
        if (response.status?.lowercase(Locale.ROOT) == "expired") return true
        val expiry = appExpiryMillis()
        return expiry > 0L && expiry <= System.currentTimeMillis()
    }

    /**
     * The splash may skip the backend check only on AuthRepository's fresh-cache terms: a check
     * younger than 24 h with status active or trial and a provider, at least 48 hours left (none
     * given counts as unlimited), not expired, and the device not deactivated.
     */
    fun hasAccess(): Boolean {
        if (!hasFreshDeviceCheck() || isDeviceDeactivated()) return false
        val response = getDeviceCheckResponse() ?: return false
        if (!response.success || response.provider == null) return false
        if ((response.hoursRemaining ?: Int.MAX_VALUE) < 48) return false
        return !isSubscriptionExpired()
    }

    /** The stored check is active or trial and not expired. */
    fun isActivated(): Boolean {
        val response = getDeviceCheckResponse() ?: return false
        return response.success && !isDeviceDeactivated() && !isSubscriptionExpired()
    }

    /** A fresh (24 h) successful check is stored, so the home screen need not check again. */
    fun isDeviceRegistered(): Boolean = hasFreshDeviceCheck() && isActivated()

    fun getDeviceToken(): String? = settingsFile.getString("device_jwt", null)
    fun getUserId(): String? = getDeviceCheckResponse()?.shortCode

    fun setDeviceDeactivated(deactivated: Boolean) {
        settingsFile.edit().putBoolean(KEY_DEACTIVATED, deactivated).apply()
    }

    private fun isDeviceDeactivated(): Boolean = settingsFile.getBoolean(KEY_DEACTIVATED, false)

    /** When the splash may next ask the backend after an offline start; 0 = now. */
    fun getNextRetryTime(): Long = settingsFile.getLong(KEY_NEXT_RETRY, 0L)

    fun recordLaunch() {
        settingsFile.edit()
            .putInt(KEY_LAUNCH_COUNT, settingsFile.getInt(KEY_LAUNCH_COUNT, 0) + 1)
            .putLong(KEY_LAST_LAUNCH, System.currentTimeMillis())
            .apply()
    }

    /** The web account page (manage_url), the support link of the live screen's stream status dialog. */
    fun getSupportUrl(): String? = settingsFile.getString("manage_url", null)

    fun setManageUrl(url: String) {
        settingsFile.edit().putString("manage_url", url).apply()
    }

    /** Stores what the device-self API returns for this device: its manage page. */
    fun setDeviceId(deviceId: String) = setManageUrl(deviceId)

    // ── Session flags ──────────────────────────────────────────────────────
    var isLoggedIn: Boolean
        @JvmName("loggedInValue") get() = settingsFile.getBoolean(KEY_LOGGED_IN, false)
        @JvmName("setLoggedInValue") set(value) {
            settingsFile.edit().putBoolean(KEY_LOGGED_IN, value).apply()
        }

    fun isLoggedIn(): Boolean = isLoggedIn
    fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn = loggedIn
    }

    fun setDemoMode(demo: Boolean) {
        settingsFile.edit().putBoolean("demo_mode", demo).apply()
    }

    fun setSplashShown(shown: Boolean) {
        settingsFile.edit().putBoolean(KEY_SPLASH_SHOWN, shown).apply()
    }

    /** Forgets the stored device check and the device's sign-in token. */
    fun clearSession() {
        settingsFile.edit()
            .remove(KEY_DEVICE_CHECK)
            .remove(KEY_CACHE_TIMESTAMP)
            .remove("device_jwt")
            .apply()
    }

    fun clearAll() {
        settingsFile.edit().clear().apply()
    }

    // ── Catalogue sync times ───────────────────────────────────────────────
    fun getLastSyncAt(): Long = settingsFile.getLong(KEY_LAST_SYNC, 0L)
    fun lastSyncTime(): Long = getLastSyncAt()
    fun lastSyncedAt(): Long = getLastSyncAt()

    fun setLastSyncAt(time: Long) {
        settingsFile.edit().putLong(KEY_LAST_SYNC, time).apply()
    }

    fun setLastSyncTime(time: Long) = setLastSyncAt(time)
    fun setLastSyncMillis(time: Long) = setLastSyncAt(time)
    fun setLastUpdate(time: Long) = setLastSyncAt(time)
    fun setChannelsLoadedAt(time: Long) = setLastSyncAt(time)

    fun setLastRefreshTime(time: Long) {
        settingsFile.edit().putLong(KEY_LAST_REFRESH, time).apply()
    }

    fun setLastRefresh(time: Long) = setLastRefreshTime(time)

    fun setRefreshRequired(required: Boolean) {
        settingsFile.edit().putBoolean(KEY_REFRESH_REQUIRED, required).apply()
    }

    fun clearRefreshState() {
        settingsFile.edit().remove(KEY_LAST_REFRESH).remove(KEY_REFRESH_REQUIRED).apply()
    }

    fun syncState(): Int = settingsFile.getInt(KEY_SYNC_STATE, 0)

    fun setSyncState(state: Int) {
        settingsFile.edit().putInt(KEY_SYNC_STATE, state).apply()
    }

    /** Makes the next start sync the whole catalogue again. */
    fun clearSyncFlags() {
        settingsFile.edit()
            .remove(KEY_LAST_SYNC)
            .remove(KEY_SYNC_STATE)
            .remove("channels_provider_token")
            .apply()
    }

    /** Drops what was cached for the previous provider (sync marks, status, counts). */
    fun clearPlaylistCache() {
        settingsFile.edit()
            .remove(KEY_LAST_SYNC)
            .remove("channels_provider_token")
            .remove("provider_status")
            .remove("provider_timezone")
            .apply()
        context.getSharedPreferences("vod_counts", Context.MODE_PRIVATE).edit().clear().apply()
    }

    // ── Watched / favourite id sets, backup bookkeeping ────────────────────
    /** Ids PlayerActivity marked as watched for [type] ("vod", "series", ...) on this provider. */
    fun getFavoriteIds(type: String): Set<String> =
        settingsFile.getStringSet("watched_" + type + "_" + activeProfileId(), null)?.toSet() ?: emptySet()

    fun getCategories(type: String): Set<String> = getFavoriteIds(type)

    fun saveFavoriteIds(ids: Set<String>) {
        settingsFile.edit().putStringSet(KEY_FAVORITE_IDS, HashSet(ids)).apply()
    }

    fun savePendingBackups(pending: Set<String>) {
        settingsFile.edit().putStringSet("fav_backup_pending", HashSet(pending)).apply()
    }

    fun saveFavBackupPending(pending: Set<String>) = savePendingBackups(pending)

    // ── Catalogue counts (VodRepository's vod_counts, keyed like its cache) ─
    fun getMovieCount(): Int = countFor("movies_")
    fun getSeriesCount(): Int = countFor("series_")

    private fun countFor(prefix: String): Int {
        var url = serverUrl?.trim().orEmpty()
        var user = username.orEmpty()
        var pass = password.orEmpty()
        if (url.contains("get.php") && url.contains("username=")) {
            try {
                val parsed = java.net.URL(url)
                val params = parsed.query?.split("&")?.associate {
                    it.split("=", limit = 2).let { p -> p[0] to p.getOrElse(1) { "" } }
                } ?: emptyMap()
                val extUser = params["username"] ?: ""
                if (extUser.isNotEmpty()) {
                    url = "${parsed.protocol}://${parsed.host}${if (parsed.port != -1) ":${parsed.port}" else ""}"
                    user = extUser
                    pass = params["password"] ?: ""
                }
            } catch (_: Exception) {
            }
        }
        val key = Integer.toHexString("${ServerUrlHelper.normalizeUrl(url)}|$user|$pass".hashCode())
        return context.getSharedPreferences("vod_counts", Context.MODE_PRIVATE).getInt(prefix + key, -1)
    }

    // ── Browse settings ────────────────────────────────────────────────────
    fun getMovieSort(): String = settingsFile.getString("movies_sort_order", "recent") ?: "recent"
    fun getMoviesSortOrder(): String = getMovieSort()
    fun getMovieSortOrder(): String = getMovieSort()
    fun getSeriesSortOrder(): String = appFile.getString("series_sort_order", "recent") ?: "recent"

    fun getMinRating(): Int = getMoviesMinRating()
    fun getMoviesMinRating(): Int = settingsFile.getInt("movies_min_rating", 0)
    fun getMovieMinRating(): Int = getMoviesMinRating()
    fun getSeriesMinRating(): Int = settingsFile.getInt("series_min_rating", 0)

    /** The sort of the movie grid and its minimum rating (the 7+/8+ chips read both). */
    fun movies(): String = getMovieSort()
    fun movieCategories(): Int = getMoviesMinRating()
    fun series(): String = getSeriesSortOrder()
    fun seriesCategories(): Int = getSeriesMinRating()

    // ── Appearance / playback / general settings ───────────────────────────
    fun getAppTheme(): String = settingsFile.getString("app_theme", "dark") ?: "dark"
    fun getTheme(): String = getAppTheme()
    fun getThemeMode(): String = getAppTheme()
    fun isThemeEnabled(): Boolean = settingsFile.getBoolean("ui_theme_enabled", true)
    fun getTextSize(): String = settingsFile.getString("text_size", "medium") ?: "medium"
    fun isAdvancedMode(): Boolean = settingsFile.getBoolean(KEY_ADVANCED_MODE, false)
    fun isAlternateLayout(): Boolean = isAdvancedMode()
    fun getExitConfirm(): Boolean = settingsFile.getBoolean("exit_confirm", false)
    fun isServiceEnabled(): Boolean = settingsFile.getBoolean("crystal_shield_enabled", false)
    override fun isStreamProbeEnabled(): Boolean = settingsFile.getBoolean("stream_probe_enabled", false)
    fun isQuantumStreamEnabled(): Boolean = settingsFile.getBoolean("quantum_stream_enabled", false)

    /** The player sheet's choice (player_buffer_size), else the settings screen's (buffer_size). */
    override fun bufferSize(): String =
        settingsFile.getString("player_buffer_size", null)
            ?: settingsFile.getString("buffer_size", "medium") ?: "medium"

    fun getBufferSize(): String = bufferSize()

    // ── Custom proxy ───────────────────────────────────────────────────────
    fun getProxyType(): String = settingsFile.getString("custom_proxy_type", "SOCKS5") ?: "SOCKS5"
    fun proxyType(): String = getProxyType()
    fun getProxyHost(): String = settingsFile.getString("custom_proxy_host", "") ?: ""
    fun proxyHost(): String = getProxyHost()
    fun getProxyPort(): Int = settingsFile.getInt("custom_proxy_port", 0)
    fun proxyPort(): Int = getProxyPort()
    fun getProxyUsername(): String = settingsFile.getString("custom_proxy_user", "") ?: ""
    fun proxyUser(): String = getProxyUsername()

    companion object {
        const val SETTINGS_FILE = "beltaro_settings"
        const val APP_FILE = "beltaro_tv_prefs"

        private const val KEY_SERVER_URL = "provider_server_url"
        private const val KEY_USERNAME = "provider_username"
        private const val KEY_PASSWORD = "provider_password"
        private const val KEY_PLAYLIST_TYPE = "provider_playlist_type"
        private const val KEY_ACTIVE_PROVIDER = "active_provider_key"
        private const val KEY_DEVICE_CHECK = "device_check_json"
        private const val KEY_CACHE_TIMESTAMP = "cache_timestamp"
        private const val KEY_DEACTIVATED = "device_deactivated"
        private const val KEY_NEXT_RETRY = "next_retry_time"
        private const val KEY_LAUNCH_COUNT = "launch_count"
        private const val KEY_LAST_LAUNCH = "last_launch_at"
        private const val KEY_LOGGED_IN = "logged_in"
        private const val KEY_SPLASH_SHOWN = "splash_shown"
        private const val KEY_LAST_SYNC = "last_sync_at"
        private const val KEY_LAST_REFRESH = "last_refresh_at"
        private const val KEY_REFRESH_REQUIRED = "refresh_required"
        private const val KEY_SYNC_STATE = "sync_state"
        private const val KEY_FAVORITE_IDS = "favorite_ids"
        private const val KEY_ADVANCED_MODE = "advanced_mode"

        /** 24 hours: AuthRepository's fresh-cache window. */
        private const val FRESH_CHECK_MS = 86_400_000L

        private val gson = Gson()

        private val isoFormats = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
        )

        /** ISO date or date-time, in UTC unless it carries a zone; null when absent or unreadable. */
        private fun parseUtc(value: String?): Long? {
            val text = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            for (pattern in isoFormats) {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.isLenient = false
                try {
                    val parsed = format.parse(text) ?: continue
                    return parsed.time
                } catch (_: ParseException) {
                } catch (_: IllegalArgumentException) {
                }
            }
            return null
        }
    }
}
