/*
 * Builds an error message for a channel that failed in the live TV fragment and shows it in the
 * fragment's overlay. run first probes provider health on the IO dispatcher. It then checks
 * fragment.u() and whether the fragment's failed channel is still this same instance, and only
 * when both hold does it pick a message and call showErrorOverlay.
 */
package app.ui.handlers

import androidx.media3.common.PlaybackException
import app.playlist.ConnectionIssue
import app.playlist.probeProviderHealth
import com.beltaro.tv.data.model.Channel
import com.beltaro.tv.ui.main.LiveTvFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelErrorMessageJob(
    private val fragment: LiveTvFragment,
    private val channel: Channel,
    private val cutOut: Boolean,
    private val playbackError: PlaybackException?,
    private val providerCode: Int
) {
    suspend fun run() {
        val health: ConnectionIssue? = withContext(
            Dispatchers.IO,
            { probeProviderHealth(
                fragment.sourceTag
            ) }
        )

        val h = fragment.u()
        // Only report if the failed channel is still the one on screen
        if (h && fragment.failedChannel === channel) {
            // A health message wins. Otherwise the branches are tried in order, so cutOut beats
            // every code, and a null playbackError reads as a timeout before any errorCode is
            // read.
            val msg = health?.message ?: when {
                cutOut -> "This channel keeps cutting out at the provider."
                playbackError == null -> "Channel didn't start (timeout)."
                providerCode == 407 || providerCode == 456 || providerCode == 458 -> "Your provider allows one connection at a time and it's in use. Close it on other devices, then try again."
                // For example, providerCode 458 matches the one-connection text above, while 500
                // lands here.
                providerCode > 0 -> "The provider refused this channel (${providerCode})."
                playbackError.errorCode in 3000..4999 -> "Stream format not supported on this device."
                playbackError.errorCode in 2000..2999 -> "Couldn't reach this channel's server."
                else -> "This channel isn't playing right now (${playbackError.errorCodeName})."
            }
            fragment.showErrorOverlay(msg)
        }
    }
}
