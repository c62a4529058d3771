/*
 * Fills the status pill, detail rows and summary line of the fragment's binding from the playlist,
 * its sync metadata and three content counts. Every load goes through DashboardFragment.runSafely.
 * Each count uses a positive metadata total if there is one, then falls back to its loader, then
 * to 0. A first pass may refresh provider info and then launch a second pass with refresh true,
 * which never refreshes again.
 */
package app.dashboard

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.defaults.DownloadFormatter
import com.beltaro.tv.R
import com.beltaro.tv.ui.dashboard.DashboardFragment
import java.net.URL
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads the playlist record, provider sync metadata, and content counts, then renders the status
 *  section. Unless [refresh] is set, it refreshes provider info when due and renders once more. */
internal class PlaylistStatusRenderer(
    private val fragment: DashboardFragment,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playlist = DashboardFragment.runSafely(fragment, PlaylistLoader(fragment))
        val meta = DashboardFragment.runSafely(fragment, PlaylistInfoFetcher(fragment))
        // A metadata total of 0 or less counts as missing. For example, totalLive 0 with a channel
        // count() of 1200 gives 1200.
        val liveCount = meta?.totalLive?.takeIf { it > 0 }
            ?: DashboardFragment.runSafely(fragment, ChannelCountLoader(fragment)) ?: 0
        val movieCount = meta?.totalMovies?.takeIf { it > 0 }
            ?: DashboardFragment.runSafely(fragment, MovieCountIoLoader(fragment)) ?: 0
        val seriesCount = meta?.totalSeries?.takeIf { it > 0 }
            ?: DashboardFragment.runSafely(fragment, SeriesCountIoLoader(fragment)) ?: 0
        // All loading finishes before this check, so if the view was destroyed in the meantime,
        // rendering stops here.
        val b = fragment.binding ?: return
        val info = fragment.prefs.cachedDeviceCheck()
        val summary = b.summary
        val server = b.serverRow
        val connections = b.connectionsRow
        val timeLeft = b.timeLeftRow
        val providerExpires = b.providerExpiryRow
        val name = b.nameText
        val provider = b.providerText
        val statusPill = b.tvPlaylistStatus

        // With no playlist, the four detail rows turn INVISIBLE and keep their space, and the
        // summary is cleared. The early return also skips the provider info refresh.
        if (playlist == null) {
            fragment.tintBackground(statusPill, "None", R.color.status_neutral)
            name.text = "No playlist yet"
            provider.text = "Add one in Manage playlists, or send your device code to your provider."
            provider.maxLines = 2
            arrayOf(providerExpires, timeLeft, connections, server).forEach {
                it.root.visibility = View.INVISIBLE
            }
            summary.text = ""
            return
        }
        name.text = playlist.name.ifBlank { "Playlist" }
        // The provider name is used only when it differs from the playlist name. Otherwise the
        // reseller name from the cached device check is tried.
        val brand = playlist.providerDisplayName?.takeIf { it.isNotBlank() && it != playlist.name }
            ?: info?.resellerDisplayName?.takeIf { it.isNotBlank() }
        provider.text = brand?.let { "Provider: $it" } ?: "Added on this device"

        // Metadata expiry is already in milliseconds, while playlist expiryDate is scaled from
        // seconds. For example, 86400 becomes 86400000.
        val expMs = meta?.expDateMs?.takeIf { it > 0 }
            ?: playlist.expiryDate?.takeIf { it > 0 }?.let { it * 1000L }
        // An expiryDate of -1 means unlimited, but only when no positive expiry was found.
        val unlimited = expMs == null && playlist.expiryDate == -1L
        val now = System.currentTimeMillis()
        when {
            expMs != null && expMs <= now -> fragment.tintBackground(statusPill, "Expired", R.color.status_error)
            // Days left are truncated, so 6.9 days becomes 6 and shows "Expires soon".
            expMs != null && ((expMs - now) / 86_400_000L).toInt() < 7 -> fragment.tintBackground(statusPill, "Expires soon", R.color.status_warning)
            else -> fragment.tintBackground(statusPill, "Active", R.color.status_playing)
        }
        fragment.bindRow(
            providerExpires.root,
            "Provider expires",
            when {
                expMs != null -> fragment.dateFormat.format(Date(expMs))
                unlimited -> "No expiry"
                // If there is still no expiry, a refresh pass shows "Unavailable". A first pass
                // shows "Checking…" because a refresh may follow.
                refresh -> "Unavailable"
                else -> "Checking…"
            },
            null,
        )
        fragment.bindRow(
            timeLeft.root,
            "Time left",
            expMs?.let { DownloadFormatter.formatTimeLeft(it) } ?: if (unlimited) "Unlimited" else "—",
            expMs?.let { DashboardFragment.expiryColorRes(fragment, it) },
        )
        fragment.bindRow(
            connections.root,
            "Connections",
            meta?.maxConnections?.takeIf { it > 0 }
                ?.let { max -> "${meta.activeCons ?: 0} / $max" }
                ?: "—",
            null,
        )
        fragment.bindRow(
            server.root,
            "Server",
            (meta?.serverUrl?.takeIf { it.isNotBlank() } ?: playlist.serverUrl).let {
                // The port is appended only when it is not -1, 80 or 443; host h with port 8080
                // shows "h:8080". If URL parsing throws, the raw string is cut at the first '?'.
                runCatching { URL(it).let { u -> u.host + (if (u.port == -1 || u.port == 80 || u.port == 443) "" else ":${u.port}") } }
                    .getOrElse { _ -> it.substringBefore('?') }
            },
            null,
        )
        // The channel count is always listed, even when it is 0. Movies and series appear only
        // when positive. All numbers use the default locale's grouping.
        val stats = mutableListOf("${NumberFormat.getNumberInstance().format(liveCount)} channels")
        if (movieCount > 0) {
            stats += "${NumberFormat.getNumberInstance().format(movieCount)} movies"
        }
        if (seriesCount > 0) {
            stats += "${NumberFormat.getNumberInstance().format(seriesCount)} series"
        }
        val synced = fragment.prefs.lastSyncTime()
        if (synced > 0) {
            // The age in whole seconds picks the unit: 150 gives "2m ago" and 7200 gives "2h ago".
            val ago = (System.currentTimeMillis() - synced) / 1000
            stats += "updated " + when {
                ago < 60 -> "just now"
                ago < 3600 -> "${ago / 60}m ago"
                ago < 86400 -> "${ago / 3600}h ago"
                else -> "${ago / 86400}d ago"
            }
        }
        summary.text = stats.joinToString(" · ")
        // A refresh pass ends here, so a follow-up render never starts another refresh.
        if (refresh) return
        // Refresh provider info only once it is due, then render again with the result.
        if ((meta?.nextProviderInfoFetchDue ?: 0L) > System.currentTimeMillis()) return
        DashboardFragment.runSafely(fragment, PlaylistInfoIoLoader(fragment))
        // The binding is checked again because the refresh suspended and the view may be gone by
        // now.
        if (fragment.binding != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlaylistStatusRenderer(fragment, true))
        }
    }
}
