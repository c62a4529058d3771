/*
 * A zero-argument function whose result is chosen by the mode fixed at construction. 0 reports
 * whether the device is in television UI mode, 1 builds a SpeechLauncher, and 2 and 3 read the
 * movie and movie-category preferences.
 */
package app.ui.handlers

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.playlist.SpeechLauncher
import com.beltaro.tv.ui.main.MoviesFragment

class MoviesModeSupplier(
    private val fragment: MoviesFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val uiModeManager = fragment.requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            }
            1 -> SpeechLauncher(fragment)
            2 -> fragment.prefsManager.movies()
            3 -> fragment.prefsManager.movieCategories()
            else -> {
                fragment.loadMovies()
            }
        }
    }
}
