/*
 * Activates a playlist after probing its server. Xtream playlists give their credentials directly,
 * while M3U ones have them parsed from the URL query. On OkResult the job updates the database,
 * preferences and optional backend, saves credentials, reconfigures the channel API and restarts
 * the activity task. Any other result only shows a message. The fragment must still be attached
 * when the probe returns, because the job then uses its binding and context.
 */
package app.ui.handlers

import android.content.Intent
import android.widget.Toast
import app.playlist.AppUtils
import app.playlist.GsonProvider
import app.playlist.StreamUrls
import com.beltaro.tv.R
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.Playlist
import app.repository.DisabledResult
import app.repository.ExpiredResult
import app.repository.HardResult
import app.repository.OkResult
import app.repository.SoftResult
import app.repository.UnreachableResult
import com.beltaro.tv.ui.main.PlaylistFragment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.repository.decodeQueryValue

internal class PlaylistActivationJob(
    private val fragment: PlaylistFragment,
    private val playlist: Playlist
) {

    // ALGORITHM: Activate playlist with validation and URL rewrite
    suspend fun run() {
        val (serverUrl, username, password) = if (playlist.type == "xtream") {
            Triple(playlist.serverUrl, playlist.username, playlist.password)
        } else {
            parseM3uCredentials(playlist.serverUrl)
        }

        val result = fragment.playlistValidator.probeWithTimeout(serverUrl, username, password)
            // An expired or disabled account comes wrapped in a HardResult.
            .let { (it as? HardResult)?.result ?: it }
        // The probe suspends, so the fragment may have been detached by now; the job then stops
        // without activating anything.
        if (!fragment.isAdded || fragment.binding == null) return

        when (result) {
            is OkResult -> {
                val playlistDao = fragment.playlistDao
                // Deactivating all before activating this id leaves at most one playlist active.
                playlistDao.deactivateAll()
                playlistDao.activate(playlist.id)
                fragment.prefsManager.sharedPrefs().edit().putLong("active_playlist_id", playlist.id).apply()

                playlist.backendId?.let { backendPlaylistId ->
                    val repo = fragment.deviceSelfRepository
                    // A thrown error becomes null, so the backend id is stored only when the call
                    // returned true.
                    val ok = runCatching { repo.setActivePlaylist(backendPlaylistId) }.getOrNull()
                    if (ok == true) {
                        fragment.prefsManager.sharedPrefs().edit().putLong("last_active_playlist_id", backendPlaylistId).apply()
                    }
                }

                // expDate is parsed as a Long; a missing, non-numeric or non-positive value such
                // as "0" stores -1.
                val expMs = result.info.expDate?.toLongOrNull()
                if (expMs != null && expMs > 0L) playlistDao.setExpiry(playlist.id, expMs)
                else playlistDao.setExpiry(playlist.id, -1L)

                if (playlist.type == "xtream") {
                    fragment.prefsManager.saveCredentials(playlist.serverUrl.trimEnd('/'), playlist.username, playlist.password, "xtream")
                } else {
                    val parsed = parseM3uCredentials(playlist.serverUrl)
                    // M3U credentials are saved with the "xtream" type, as the server origin plus
                    // the parsed username and password.
                    fragment.prefsManager.saveCredentials(parsed.first, parsed.second, parsed.third, "xtream")
                }

                fragment.clearAllData()

                val bUrl = fragment.prefsManager.getServerUrl() ?: ""
                val bUser = fragment.prefsManager.getUsername() ?: ""
                val bPass = fragment.prefsManager.getPassword() ?: ""
                // The API is reconfigured only when a server URL was saved; an error there is
                // swallowed and activation continues.
                if (bUrl.isNotEmpty()) {
                    runCatching {
                        // The repository rebuilds its Xtream API (origin of the server URL, shared
                        // client) from the credentials saved above.
                        fragment.channelRepository.configureApi()
                    }
                }

                PlaylistFragment.lastSyncTime = 0L
                (fragment.context ?: return).apply {
                    Toast.makeText(this, R.string.msg_sync_started, Toast.LENGTH_SHORT).show()
                    val nextActivity = android.support.v4.media.session.b_2.s(this)
                    // These flags start the next activity in a new task and clear the existing
                    // one, so the back stack is rebuilt.
                    Intent(this, nextActivity).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                        .also { fragment.startActivity(it) }
                }
                fragment.activity?.finish()
            }
            is ExpiredResult -> fragment.showMessage("Playlist expired", "This playlist expired on ${result.expiryDate}. Renew with your reseller before activating.")
            is DisabledResult -> fragment.showMessage("Playlist disabled", "Provider reports this account as ${result.statusText}. Contact your reseller.")
            is SoftResult -> fragment.showMessage("Couldn't load playlist", result.message)
            is UnreachableResult -> fragment.showMessage("Couldn't load playlist", result.message)
        }
    }

    // Reads Xtream credentials from the query of an M3U URL; falls back to the plain URL without credentials.
    private fun parseM3uCredentials(serverUrl: String): Triple<String, String, String> {
        return try {
            val url = java.net.URL(serverUrl)
            // A URL without a query keeps the whole URL and empty credentials.
            val query = url.query ?: return Triple(serverUrl, "", "")
            // Values are percent-decoded, as the probe encodes them again. When a key repeats, the
            // last value wins.
            val params = query.split("&").associate {
                // limit = 2 keeps any later '=' in the value, so "password=a=b" yields "a=b".
                val parts = it.split("=", limit = 2)
                parts[0] to decodeQueryValue(parts.getOrNull(1) ?: "")
            }
            val username = params["username"] ?: ""
            val password = params["password"] ?: ""
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Triple(url.protocol + "://" + url.host + if (url.port != -1) ":${url.port}" else "", username, password)
            } else {
                Triple(serverUrl, "", "")
            }
        } catch (e: Exception) {
            // A malformed URL falls back to the raw string with empty credentials.
            Triple(serverUrl, "", "")
        }
    }
}
