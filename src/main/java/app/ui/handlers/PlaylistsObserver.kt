/*
 * Collects every emission of the playlist DAO's observeAll flow into a CategoryUpdater with code
 * 7, suspending while collection lasts.
 */
package app.ui.handlers

import app.repository.CategoryUpdater
import com.beltaro.tv.ui.main.PlaylistFragment

class PlaylistsObserver(
    private val fragment: PlaylistFragment
) {
    suspend fun observe() {
        fragment.playlistDao.observeAll()
            .collect(CategoryUpdater(7, fragment))
    }
}
