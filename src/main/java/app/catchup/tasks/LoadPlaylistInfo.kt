/*
 * Refreshes playlist info only when no time zone id is stored.
 */
package app.catchup.tasks

import com.beltaro.tv.ui.catchup.CatchUpFragment

/** Run load playlist info. */
suspend fun CatchUpFragment.loadPlaylistInfo() {
        val p = prefsManager
        val hasUrl = !(p.getTimeZoneId()).isNullOrBlank()
        if (hasUrl) return
        // Refresh errors are swallowed, so the caller never sees them.
        try { playlistInfoRepository.refreshIfDue() } catch (_: Throwable) {}
}
