/*
 * Reads whether the series is a favorite for the current profile and updates the icon; any error
 * counts as not favorite.
 */
package app.seriesdetail

import com.beltaro.tv.ui.series.SeriesDetailActivity

suspend fun FavoriteStatusLoader(activity: SeriesDetailActivity) {
    activity.isFavorite = try {
        activity.favoriteDao.isFavorite(
            "SERIES",
            activity.seriesId.toString(),
            activity.getPrefsManager().getProfileId()
        )
    } catch (e: Throwable) {
        false
    }

    activity.updateFavoriteIcon()
}
