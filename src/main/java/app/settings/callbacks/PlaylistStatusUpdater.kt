/*
 * Shows a colored expiry badge from the stored playlist's expiry, read in seconds. The badge is
 * hidden when the expiry is missing or not positive, red "Expired" once it has passed, orange
 * within seven days, and green with the days left otherwise.
 */
package app.settings.callbacks

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.util.DateFormatter
import com.beltaro.tv.ui.settings.SettingsFragment

suspend fun SettingsFragment.updatePlaylistStatus() {
        val playlist = runCatching { playlistDao.getPlaylist() }.getOrNull()
        val expiry = playlist?.expiryDate
        binding?.expiryBadge?.let { badge ->
            if (expiry == null || expiry <= 0) {
                badge.visibility = View.GONE
                // Because let is inline, this return leaves the whole function.
                return
            }

            val expiryMs = expiry * 1000L
            val now = System.currentTimeMillis()
            // The day count is truncated, so 7.9 days left gives 7 and the badge is already
            // orange.
            val daysLeft = ((expiryMs - now) / 86_400_000L).toInt()
            val (label, color) = when {
                expiryMs <= now -> "Expired" to "#C62828"
                daysLeft <= 7 -> "Expiring · ${DateFormatter.format(expiryMs)}" to "#EF6C00"
                else -> "Active · ${daysLeft}d" to "#2E7D32"
            }
            badge.text = label
            // A new rounded drawable is built on each call.
            badge.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 28f
                setColor(Color.parseColor(color))
            }
            badge.visibility = View.VISIBLE
        }
    }
