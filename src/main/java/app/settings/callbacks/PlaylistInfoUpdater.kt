/*
 * Fills the settings info card from the stored playlist. It prefers figures from the sync meta and
 * falls back to local counts and playlist fields. While it reads, it starts a background sync
 * refresh in the caller's scope and does not wait for it, so this pass shows the values already
 * stored. If no playlist loads, the card is hidden; otherwise every field is written and the card
 * is made visible last.
 */
package app.settings.callbacks

import android.view.View
import app.util.DateFormatter
import com.beltaro.tv.R
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

suspend fun SettingsFragment.updatePlaylistInfo(scope: CoroutineScope) {
    val playlist   = runCatching { playlistDao.getPlaylist() }.getOrNull()
    // A failed or empty playlist lookup hides the card and skips all other work.
    if (playlist == null) {
        binding?.infoCard?.visibility = View.GONE
        return
    }

    // ── Live numbers from PlaylistSyncMeta ────────────────────────────────────
    val meta = runCatching { playlistInfoRepository.loadSyncMeta() }.getOrNull()

    // Refresh the playlist sync data in the background.
    scope.launch(Dispatchers.IO) {
        // This job is not awaited, so the values below come from before the refresh.
        loadPlaylistSync()
    }

    // Counts: prefer the sync meta; fall back to the local data when a count is missing or zero.
    val liveCount   = meta?.totalLive?.takeIf  { it > 0 } ?: runCatching { channelDao.count() }.getOrDefault(0)
    // takeIf turns a zero meta count into null so the elvis falls back to the local count. For
    // example, totalMovies 0 and a local count of 1200 gives 1200. Negative local counts are
    // clamped to 0.
    val movieCount  = meta?.totalMovies?.takeIf { it > 0 } ?: runCatching { vodRepository.movieCount()  }.getOrDefault(0).coerceAtLeast(0)
    val seriesCount = meta?.totalSeries?.takeIf { it > 0 } ?: runCatching { vodRepository.seriesCount() }.getOrDefault(0).coerceAtLeast(0)
    val lastSynced  = runCatching { prefsManager.lastSyncedAt() }.getOrDefault(0L)

    // Stops before touching views if the scope was cancelled during the reads, or if the view or
    // context is gone.
    if (!scope.isActive) return
    val b   = binding ?: return
    val ctx = context ?: return
    val fmt = NumberFormat.getNumberInstance(Locale.getDefault())
    val dateFmt = java.text.SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

    // ── Provider name ──────────────────────────────────────────────────────────
    val rawName = playlist.providerDisplayName?.takeIf { it.isNotBlank() }
        ?: playlist.name.takeIf { it.isNotBlank() }
        ?: "Provider"
    b.providerName.text = rawName

    // ── Server host ────────────────────────────────────────────────────────────
    val rawUrl = meta?.serverUrl?.takeIf { it.isNotBlank() } ?: playlist.serverUrl
    // Keeps only the host plus any port other than 80 or 443, so a URL on port 8080 shows as
    // host:8080. A URL that cannot be parsed falls back to the raw text before any query string.
    b.serverHost.text = runCatching {
        val u = java.net.URL(rawUrl)
        "${u.host}${if (u.port != -1 && u.port != 80 && u.port != 443) ":${u.port}" else ""}"
    }.getOrElse { rawUrl.substringBefore('?') }

    // ── Counts (zero movie and series counts show as "—") ─────────────────────
    b.liveCount.text   = fmt.format(liveCount)
    b.movieCount.text  = if (movieCount  == 0) "—" else fmt.format(movieCount)
    b.seriesCount.text = if (seriesCount == 0) "—" else fmt.format(seriesCount)

    // ── Expiry & account status ────────────────────────────────────────────────
    val expDateMs = meta?.expDateMs?.takeIf { it > 0 } ?: playlist.expiryDate?.takeIf { it > 0 }?.times(1000L)
    if (expDateMs != null && expDateMs > 0) {
        b.expiryDate.text      = dateFmt.format(Date(expDateMs))
        val nowMs              = System.currentTimeMillis()
        // Integer division truncates toward zero. For example, 36 hours left gives 1 day, and
        // anything from just under a day left to just under a day past gives 0, which picks the
        // error color.
        val daysUntil          = ((expDateMs - nowMs) / 86_400_000L).toInt()
        b.expiryStatus.text    = DateFormatter.format(expDateMs)
        b.expiryStatus.setTextColor(ctx.getColor(when {
            daysUntil <= 0 -> R.color.error
            daysUntil <= 7 -> R.color.warning
            else           -> R.color.text_muted
        }))
    } else {
        b.expiryDate.text   = "Unknown"
        b.expiryStatus.text = "—"
    }

    // ── Last synced ────────────────────────────────────────────────────────────
    b.lastSynced.text = if (lastSynced <= 0) "—" else {
        // diff is in seconds. For example, 5400 gives "1h ago", and 2592000 (30 days) or more
        // switches to a month and day.
        val diff = (System.currentTimeMillis() - lastSynced) / 1000L
        when {
            diff < 60     -> "just now"
            diff < 3600   -> "${diff / 60}m ago"
            diff < 86400  -> "${diff / 3600}h ago"
            diff < 2592000-> "${diff / 86400}d ago"
            else          -> java.text.SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date(lastSynced))
        }
    }

    // The card becomes visible only after every field has been written.
    b.infoCard.visibility = View.VISIBLE
}
