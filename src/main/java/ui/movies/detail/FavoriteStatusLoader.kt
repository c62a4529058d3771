/*
 * Marks the movie as favorite for the current profile or not, treating any lookup failure as not
 * favorite, then refreshes the icon.
 */
package ui.movies.detail

import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun loadFavoriteStatus(activity: MovieDetailActivity) {
    val isFav = try {
        activity.favoriteDao.isFavorite("MOVIE", activity.streamId.toString(), activity.prefsManager.currentProfileId())
    } catch (e: Throwable) {
        false
    }
    activity.favorite = isFav
    activity.updateFavoriteIcon()
}
