/*
 * Checks this device with the portal and mirrors the returned provider into the Room playlist
 * table and into preferences. checkAndSync runs the device check and, on a successful response
 * that carries a provider, clears the deactivated flag and passes the response to
 * syncProviderToRoom. That method compares the remote active playlist id with the last id it
 * remembered and with the local active playlist's server. It then updates the local active
 * playlist in place, returns early, or finds or creates a matching playlist and activates it.
 * Credentials are first written to prefsManager by saveProvider and then read back, so Room
 * receives the stored values rather than the raw provider fields.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.data.query2.PlaylistDao2
import app.playlist.AppUtils
import app.playlist.PrefsManager
import app.playlist.StreamErrorReporter
import com.beltaro.tv.data.model.DeviceCheckResponse
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.data.model.ProviderInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlaylistSyncRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val playlistDao: PlaylistDao2,
    private val prefsManager: PrefsManager,
) {
    /**
     * Checkt het device bij het portaal en synchroniseert de provider naar Room.
     *
     * @param forceRefresh Bij `true`: playlist altijd opnieuw naar Room schrijven
     * als providergegevens geldig zijn — ook zonder serverwissel.
     */
    suspend fun checkAndSync(forceRefresh: Boolean = false): Boolean {
        // Any exception is logged and becomes false. syncProviderToRoom catches its own
        // exceptions, so a failed database write still returns true here.
        return try {
            val deviceId = AppUtils.getDeviceId(context)
            // The portal check always passes forceRefresh = true; the caller's flag only decides
            // whether Room is rewritten.
            when (val result = authRepository.checkDeviceWithRetry(deviceId, "437", forceRefresh = true)) {
                is DeviceCheckSuccess -> {
                    // Other result types, an unsuccessful response or a missing provider all
                    // return false and leave preferences and Room untouched.
                    if (result.response.success && result.response.provider != null) {
                        prefsManager.setDeviceDeactivated(false)
                        syncProviderToRoom(result.response, forceRefresh)
                        true
                    } else false
                }
                else -> false
            }
        } catch (e: Exception) {
            android.util.Log.w("PlaylistSyncRepo", "checkAndSync failed: ${e.message}")
            false
        }
    }

    /**
     * Schrijft [response.provider] naar Room via [prefsManager].
     *
     * @param forceRevalidate Bij `true`: geen vroege return — playlist altijd
     * uit [ProviderInfo] overnemen.
     */
    suspend fun syncProviderToRoom(response: DeviceCheckResponse, forceRevalidate: Boolean) {
        try {
            // Without a provider nothing is written, not even the last-seen playlist id.
            val provider = response.provider ?: return
            val resellerDisplayName = response.resellerDisplayName?.takeIf { it.isNotBlank() }
            // Naam: activePlaylist.name, anders customerName, anders Provider
            val providerName = response.activePlaylist?.name?.takeIf { it.isNotBlank() }
                ?: response.customerName
                ?: "Provider"
            val remoteActivePlaylistId = response.activePlaylist?.id

            val localActivePlaylist = playlistDao.getActivePlaylist()
            // A stored value of 0L means no active playlist id has been remembered yet.
            val lastSeenPlaylistId = prefsManager.preferences().getLong(LAST_ACTIVE_PLAYLIST_ID_KEY, 0L)
            // The m3uUrl is used when it is not blank, then portalUrl, then "". An empty URL makes
            // serverChanged false.
            val effectiveServerUrl = provider.m3uUrl?.takeIf { it.isNotBlank() } ?: provider.portalUrl ?: ""
            val isPlaylistSelectionBasedSync = provider.playlistType.equals("m3u", ignoreCase = true) || provider.username.isEmpty()
            val serverChanged = localActivePlaylist != null &&
                effectiveServerUrl.isNotBlank() &&
                !isSameServer(localActivePlaylist.serverUrl, effectiveServerUrl)
            // If 12 is remembered and the remote id is 15, this is a change. On a first sync (0
            // remembered) it only counts as a change when the server differs and the sync is
            // m3u-based or has no username.
            val activePlaylistChanged = remoteActivePlaylistId != null &&
                ((lastSeenPlaylistId != 0L && remoteActivePlaylistId != lastSeenPlaylistId) ||
                    (lastSeenPlaylistId == 0L && serverChanged && isPlaylistSelectionBasedSync))

            // The id is saved before any early return, so the next call compares against it even
            // if the sync below stops early or fails.
            if (remoteActivePlaylistId != null) {
                prefsManager.preferences().edit()
                    .putLong(LAST_ACTIVE_PLAYLIST_ID_KEY, remoteActivePlaylistId)
                    .apply()
            }

            // This fast path runs only when a local active playlist exists, the active playlist is
            // unchanged and no revalidation is forced.
            if (!forceRevalidate && localActivePlaylist != null && !activePlaylistChanged) {
                val sameActivePlaylist = remoteActivePlaylistId != null && lastSeenPlaylistId == remoteActivePlaylistId
                val sameUsername = provider.username.isNotEmpty() && localActivePlaylist.username == provider.username
                // With 0 remembered and no provider username, both checks fail, so nothing is
                // written, including the provider prefs.
                if (!sameActivePlaylist && !sameUsername) return

                // Oude gegevens bewaren om na de update te kunnen vergelijken.
                val localServerUrl = localActivePlaylist.serverUrl
                val localUsername = localActivePlaylist.username
                val localPassword = localActivePlaylist.password

                // saveProvider runs before the stored URL is read back. If that URL is empty, the
                // prefs are already overwritten but Room keeps the old row.
                prefsManager.saveProvider(provider, overwriteCredentials = true)
                val serverUrl = prefsManager.serverUrl()?.takeIf { it.isNotEmpty() }
                    ?: return
                val username = prefsManager.username().orEmpty()
                val password = prefsManager.password().orEmpty()
                // The playlist type falls back to "xtream" when the key is absent or null.
                val playlistType = prefsManager.preferences().getString("provider_playlist_type", "xtream") ?: "xtream"

                // Copying the row keeps its id and active flag. A blank reseller name keeps the
                // old display name.
                playlistDao.updatePlaylist(
                    localActivePlaylist.copy(
                        name = providerName,
                        serverUrl = serverUrl,
                        username = username,
                        password = password,
                        type = playlistType,
                        providerDisplayName = resellerDisplayName ?: localActivePlaylist.providerDisplayName,
                    )
                )

                // Server of inloggegevens gewijzigd: cache opnieuw opbouwen.
                if (!isSameServer(localServerUrl, serverUrl) || localUsername != username || localPassword != password) {
                    // The cache is reset only when the server or credentials differ. runCatching
                    // stops a failed timestamp reset from skipping the return below.
                    prefsManager.clearPlaylistCache()
                    runCatching { prefsManager.setLastSyncTime(0L) }
                }
                return
            }

            // This full sync path runs when revalidation is forced, no local active playlist
            // exists, or the active playlist changed.
            prefsManager.saveProvider(provider, overwriteCredentials = true)

            val serverUrl = prefsManager.serverUrl()?.takeIf { it.isNotEmpty() }
                ?: return
            val username = prefsManager.username().orEmpty()
            val password = prefsManager.password().orEmpty()
            val playlistType = prefsManager.preferences()
                .getString("provider_playlist_type", "xtream") ?: "xtream"

            // Zoek een bestaande playlist die hoort bij dit account.
            val existingPlaylist: Playlist? = when {
                // A non-blank username alone identifies the account. Otherwise the lookup uses the
                // server plus the empty username.
                username.isNotBlank() -> playlistDao.getPlaylistByUsername(username)
                else -> {
                    playlistDao.getPlaylistByServerAndUsername(serverUrl, username)
                }
            }

            // Any mismatch resets the cache and sync time and deactivates every playlist. A fully
            // matching playlist returns early unless revalidation is forced.
            if (
                existingPlaylist == null ||
                !existingPlaylist.isActive ||
                !isSameServer(existingPlaylist.serverUrl, serverUrl) ||
                existingPlaylist.password != password ||
                existingPlaylist.providerDisplayName != resellerDisplayName
            ) {
                // Provider-config gewijzigd of nog niet lokaal actief: cache opnieuw opbouwen.
                prefsManager.clearPlaylistCache()
                runCatching { prefsManager.setLastSyncTime(0L) }
                playlistDao.deactivateAll()
            } else if (!forceRevalidate) {
                return // bestaande playlist is geldig; cache behouden.
            }

            // A forced revalidation of a matching playlist reaches this point without
            // deactivateAll having run.
            if (existingPlaylist != null) {
                playlistDao.updatePlaylist(
                    existingPlaylist.copy(
                        name = providerName,
                        serverUrl = serverUrl,
                        username = username,
                        password = password,
                        type = playlistType,
                        providerDisplayName = resellerDisplayName,
                    )
                )
                playlistDao.activatePlaylist(existingPlaylist.id)
                // The chosen row id is mirrored into the "active_playlist_id" preference.
                prefsManager.sharedPrefs().edit().putLong("active_playlist_id", existingPlaylist.id).apply()
            } else {
                val playlist = Playlist(
                    name = providerName,
                    serverUrl = serverUrl,
                    username = username,
                    password = password,
                    type = playlistType,
                    isActive = true,
                    providerDisplayName = resellerDisplayName,
                )
                // The row is inserted as active, and the returned id is then activated and saved
                // to preferences.
                val insertedId = playlistDao.insertPlaylist(playlist)
                // Zorg dat deze specifieke playlist ook actief gemarkeerd wordt.
                playlistDao.activatePlaylist(insertedId)
                prefsManager.sharedPrefs().edit().putLong("active_playlist_id", insertedId).apply()
            }

            // The URL is masked before it is logged.
            android.util.Log.d("PlaylistSyncRepo", "playlist synced to Room (url=${StreamErrorReporter.maskUrl(serverUrl)}, force=$forceRevalidate)")

        } catch (e: Exception) {
            // Errors are only logged, so callers never see a failure from this method.
            android.util.Log.w("PlaylistSyncRepo", "syncProviderToRoom DB write failed: ${e.message}")
        }
    }

    companion object {
        private const val LAST_ACTIVE_PLAYLIST_ID_KEY = "last_active_playlist_id"

        private fun isSameServer(first: String?, second: String?): Boolean {
            val normalizedFirst = first?.trim()?.trimEnd('/')?.lowercase().orEmpty()
            val normalizedSecond = second?.trim()?.trimEnd('/')?.lowercase().orEmpty()
            if (normalizedFirst.isEmpty() || normalizedSecond.isEmpty()) return false
            if (normalizedFirst == normalizedSecond) return true

            // Zelfde host en zelfde username in de query gelden ook als dezelfde server.
            val firstUsername = extractUsername(first)
            val secondUsername = extractUsername(second)
            return firstUsername.isNotEmpty() &&
                firstUsername == secondUsername &&
                extractHost(first).isNotEmpty() &&
                extractHost(first) == extractHost(second)
        }

        /**
         * This returns the lowercased host from java.net.URL, or "" when the URL is null or
         * malformed.
         */
        private fun extractHost(url: String?): String {
            return try {
                URL(url).host?.lowercase().orEmpty()
            } catch (_: Exception) { "" }
        }

        /**
         * This returns the value after the first "username=" parameter; the key is matched
         * case-insensitively and the value is not URL-decoded. It returns "" when there is no
         * query or the URL is malformed.
         */
        private fun extractUsername(url: String?): String {
            return try {
                URL(url).query
                    ?.split("&")
                    ?.firstOrNull { it.startsWith("username=", ignoreCase = true) }
                    ?.substringAfter("=")
                    .orEmpty()
            } catch (_: Exception) { "" }
        }
    }
}
