/*
 * Looks up the active playlist's id, null if absent or failing.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

suspend fun HomeFragment.loadPlaylistId(): Long? {
    return try { playlistDao.getActivePlaylist()?.id } catch (e: Throwable) { null }
}
