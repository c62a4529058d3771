package app.seriesdetail

import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.series.SeriesDetailActivity

suspend fun FavoriteToggler(activity: SeriesDetailActivity, seriesId: String) {
    try {
        // isFavorite is read as the desired state: true adds the row, false removes it.
        if (activity.isFavorite) {
            activity.favoriteDao.addFavorite(
                Favorite(
                    activity.getPrefsManager().getProfileId(),
                    "SERIES",
                    seriesId,
                    activity.seriesName,
                    activity.coverUrl,
                    null,
                    activity.genre
                )
            )
        } else {
            activity.favoriteDao.removeFavorite(
                "SERIES",
                seriesId,
                activity.getPrefsManager().getProfileId()
            )
        }
    } catch (e: Throwable) {
    }
}
