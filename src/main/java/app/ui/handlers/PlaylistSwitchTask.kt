/*
 * Switches the device to another playlist. It activates the playlist through the provider claim
 * repository, probes the resulting source, forces a sync, clears local data and restarts the main
 * activity as a fresh task. After each suspending step the fragment is checked with isAdded and
 * binding, because it may have been detached while the call was suspended. In that case the dialog
 * is dismissed quietly and nothing more runs. Each branch that returns early dismisses the
 * progress dialog it was given.
 */
package app.ui.handlers

import android.content.Intent
import android.widget.Toast
import app.repository.ActiveSuccess
import app.repository.DisabledResult
import app.repository.ExpiredResult
import app.repository.ResultError
import app.repository.SuccessResult
import app.repository.UnreachableResult
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.PlaylistFragment
import java.net.URL
import app.repository.decodeQueryValue

private suspend fun PlaylistFragment.switchPlaylist(
    username: String,
    userId: Long,
    dialog: h.i
) {
    val result = providerClaimRepository.activatePlaylist(username, userId)
    if (!isAdded || binding == null) {
        runCatching { dialog.dismiss() }
        return
    }
    when (result) {
        is ActiveSuccess -> {
            val active = result.active
            // Only a type of exactly "m3u" uses m3uUrl. Any other type uses portalUrl with the
            // stored credentials. A null URL becomes an empty string and still goes to the probe.
            val isM3u = active.type == "m3u"
            val rawUrl = (if (isM3u) active.m3uUrl else active.portalUrl) ?: ""

            val probeUrl: String
            val probeUsername: String
            val probePassword: String

            if (!isM3u) {
                probeUrl = rawUrl
                probeUsername = active.username ?: ""
                probePassword = active.password ?: ""
            } else {
                // Xtream credentials may be embedded in the M3U query string
                val fallback = Triple(rawUrl, "", "")
                val extracted = runCatching {
                    val parsed = URL(rawUrl)
                    val qs = parsed.query
                        ?.split("&")
                        ?.mapNotNull {
                            // The limit of 2 keeps any further '=' inside the value. A parameter
                            // without '=' maps to an empty value.
                            val pair = it.split("=", limit = 2)
                            pair.getOrNull(0)?.let { key -> key to decodeQueryValue(pair.getOrNull(1) ?: "") }
                        }
                        ?.toMap() ?: emptyMap()
                    val u = qs["username"] ?: ""
                    val p = qs["password"] ?: ""
                    
                    if (u.isNotEmpty() && p.isNotEmpty()) {
                        val scheme = parsed.protocol
                        val host = parsed.host
                        // URL.port is -1 when the URL names no port, so the default port is left
                        // out of the base URL.
                        val port = parsed.port.takeIf { it != -1 }?.let { ":$it" } ?: ""
                        val baseUrl = "$scheme://$host$port"
                        Triple(baseUrl, u, p)
                    } else {
                        fallback
                    }
                }.getOrDefault(fallback)

                probeUrl = extracted.first
                probeUsername = extracted.second
                probePassword = extracted.third
            }

            val probeResult = playlistValidator.probeWithTimeout(probeUrl, probeUsername, probePassword)
            if (!isAdded || binding == null) {
                runCatching { dialog.dismiss() }
                return
            }
            // Only SuccessResult falls through to the sync. The three failure results each show
            // their own message and stop, before any local data is touched.
            when (probeResult) {
                is SuccessResult -> {
                    // ok to continue
                }
                is ExpiredResult -> {
                    dialog.dismiss()
                    showMessage(
                        "Playlist expired",
                        "This playlist expired on ${probeResult.expiryDate}.\n\nPlease contact your reseller to renew or update your playlist."
                    )
                    return
                }
                is DisabledResult -> {
                    dialog.dismiss()
                    showMessage(
                        "Playlist unavailable",
                        "Provider reports this account as ${probeResult.statusText}. Please contact your reseller."
                    )
                    return
                }
                is UnreachableResult -> {
                    dialog.dismiss()
                    showMessage("Couldn't load playlist", probeResult.message)
                    return
                }
            }

            // The refresh-required flag is cleared before the forced sync, whatever the sync's
            // outcome.
            prefsManager.setRefreshRequired(false)
            val loadParams = playlistSyncRepository.checkAndSync(forceRefresh = true)
            
            if (!isAdded || binding == null) {
                runCatching { dialog.dismiss() }
                return
            }
            
            // When checkAndSync returns false, the switch stops before clearAllData, so the
            // existing local data stays in place.
            if (!loadParams) {
                dialog.dismiss()
                Toast.makeText(requireContext(), "Couldn't switch playlist. Try again.", Toast.LENGTH_LONG).show()
                return
            }
            
            clearAllData()

            dialog.dismiss()
            // Resetting the shared lastSyncTime to 0 makes the next sync check treat the playlist
            // as never synced.
            PlaylistFragment.lastSyncTime = 0L
            val ctx = context ?: return
            Toast.makeText(ctx, R.string.playlist_switched, Toast.LENGTH_SHORT).show()
            
            val mainClass = android.support.v4.media.session.b_2.s(ctx)
            val mainIntent = Intent(ctx, mainClass)
            // CLEAR_TASK together with NEW_TASK discards the whole back stack, so the restarted
            // main activity has no old screens beneath it.
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mainIntent)
            activity?.finish()
        }
        
        is ResultError -> {
            dialog.dismiss()
            // The repository's error text is shown to the user as it is.
            Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * The playlist card's "switch" action as PlaylistActionClickListener launches it: runs
 * [switchPlaylist] for this device and playlist with the progress dialog already shown.
 */
class PlaylistSwitchTask(
    private val fragment: PlaylistFragment,
    private val deviceId: String,
    private val playlistId: Long,
    private val dialog: h.i,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The device id is passed as the username argument of switchPlaylist.
        fragment.switchPlaylist(deviceId, playlistId, dialog)
    }
}
