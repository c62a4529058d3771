/*
 * Fetches a playlist's account expiry from the provider's player API and stores it, then refreshes
 * the home screen's app info if its view is still bound. Missing credentials, a null or
 * non-positive expiry, or any exception ends the job before the store write; failures in the UI
 * refresh are swallowed.
 */
package app.ui.handlers

import app.playlist.StreamUrls
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class LoadPlaylistJob(
    private val fragment: HomeFragment,
    private val playlist: Playlist,
) {
    suspend operator fun invoke() {
        try {
            val (url, username, password) = HomeFragment.parseCredentials(fragment, playlist)
                ?: return
            // URL-encoding sends a username like "a b" as "a+b".
            val apiUrl = StreamUrls.normalizeBaseUrl(url.trimEnd('/')) +
                "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8") +
                "&password=" + URLEncoder.encode(password, "UTF-8")
            @Suppress("UNCHECKED_CAST")
            val expiryDate = withContext(Dispatchers.IO, XtreamExpiryFetcher(fragment, apiUrl, playlist, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?) as Long?
            if (expiryDate == null || expiryDate <= 0L) return
            fragment.playlistDao.updateExpiryDate(playlist.id, expiryDate)
        } catch (_: Exception) {
            return
        }
        try {
            if (fragment._binding != null) {
                fragment.updateAppInfo()
            }
        } catch (_: Exception) {
        }
    }
}
