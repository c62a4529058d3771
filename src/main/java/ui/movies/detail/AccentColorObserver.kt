/*
 * Re-applies the accent color to the activity on each emission of the accent preference, without
 * passing the emitted value.
 */
package ui.movies.detail

import app.playlist.AppearancePrefs
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun observeAccentColor(
    activity: MovieDetailActivity,
) {
    AppearancePrefs.accentColor.collect {
        activity.applyAccentColor()
    }
}
