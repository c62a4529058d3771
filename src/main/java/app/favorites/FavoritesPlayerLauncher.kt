/*
 * Launches the player for a favorite, reading the active profile's watch history for on-demand
 * items first. A positive saved position replaces the favorite's own resume point, and any season
 * and episode numbers are passed along. Live items get only their stream id, and the fragment's
 * attachment is checked before its context is used.
 */
package app.favorites

import android.content.Intent
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.favorites.FavoritesFragment
import com.beltaro.tv.ui.player.PlayerActivity

object FavoritesPlayerLauncher {
    suspend fun launch(
        fragment: FavoritesFragment,
        favorite: Favorite,
        streamId: Int,
        isVod: Boolean,
        url: String
    ) {
        // Live streams always start fresh; on-demand items default to the favorite's stored
        // position.
        var resumePos = if (isVod) favorite.lastPosMs else 0L
        var seasonNum: Int? = null
        var episodeNum: Int? = null

        // A negative streamId means there is no id to look up history with, so the favorite's
        // position stands.
        if (isVod && streamId >= 0) {
            val progressType = if (favorite.type == "SERIES") "series" else "vod"
            // Any failure while reading the watch history falls back to the favorite's own position
            val progress: WatchHistoryItem? = runCatching {
                val profileName = fragment.prefsManager.getActiveProfileName()
                fragment.watchHistoryDao.getVodProgress(streamId, progressType, profileName)
            }.getOrNull()
            if (progress != null) {
                // A zero history position keeps the favorite's position, but season and episode
                // are still taken.
                if (progress.position > 0L) resumePos = progress.position
                seasonNum = progress.seasonNum
                episodeNum = progress.episodeNum
            }
        }

        // The fragment may detach during the suspended lookup, and requireContext would then
        // throw.
        if (!fragment.isAdded) return

        val intent = Intent(fragment.requireContext(), PlayerActivity::class.java).apply {
            putExtra("stream_url", url)
            putExtra("channel_name", favorite.displayName)
            putExtra("logo_url", favorite.posterUrl)
            putExtra("is_vod", isVod)
            // At zero no resume extra is sent, so playback begins at the start.
            if (isVod && resumePos > 0) putExtra("resume_position_ms", resumePos)
            if (isVod) {
                putExtra("vod_title", favorite.displayName)
                if (streamId >= 0) putExtra("stream_id", streamId)
                seasonNum?.let { putExtra("series_season", it) }
                episodeNum?.let { putExtra("series_episode", it) }
                if (favorite.type == "SERIES" && streamId >= 0) putExtra("series_id", streamId)
            }
            if (favorite.type == "LIVE" && streamId >= 0) {
                putExtra("stream_id", streamId)
            }
        }
        fragment.startActivity(intent)
    }
}
