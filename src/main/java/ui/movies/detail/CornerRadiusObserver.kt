/*
 * Calls applyAppearanceCorners each time the card corner radius preference emits, leaving the
 * activity to read the value itself.
 */
package ui.movies.detail

import app.playlist.AppearancePrefs
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun observeCornerRadius(activity: MovieDetailActivity) {
    AppearancePrefs.cardCornerRadius.collect {
        activity.applyAppearanceCorners()
    }
}
