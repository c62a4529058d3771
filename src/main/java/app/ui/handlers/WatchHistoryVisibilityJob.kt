/*
 * Shows the home screen's watch history section when the active playlist has recent entries, and
 * hides it otherwise.
 */
package app.ui.handlers

import android.view.View
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.flow.first

class WatchHistoryVisibilityJob(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        val items = try {
            // first() takes only the current emission, at most 10 entries; a failing read hides
            // the section.
            fragment.watchHistoryDao.getRecent(10, fragment.prefsManager.getActivePlaylistId()).first()
        } catch (_: Exception) {
            setWatchSectionVisible(false)
            return
        }

        try {
            setWatchSectionVisible(items.isNotEmpty())
        } catch (_: Exception) {
            setWatchSectionVisible(false)
        }
    }

    /**
     * Does nothing once the view binding is gone, so a result arriving after the view is destroyed
     * is dropped.
     */
    private fun setWatchSectionVisible(visible: Boolean) {
        val view = fragment._binding?.watchHistorySection

        if (view != null) {

            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
