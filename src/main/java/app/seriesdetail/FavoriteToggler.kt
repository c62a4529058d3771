/*
 * Stores the activity's current isFavorite flag for the current profile. When the flag is true, it
 * adds a series favorite row with the series name, cover URL and genre. When it is false, it
 * removes that row. Any throwable is caught and dropped, so the stored state can end up differing
 * from the flag without any notice.
 */
package app.seriesdetail

import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.series.SeriesDetailActivity

/** Launched by SeriesDetailClickListener (new FavoriteToggler(activity, seriesId, null)) after the flag flips. */
class FavoriteToggler(
    private val activity: SeriesDetailActivity,
    private val seriesId: String,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    try {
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
            // Removal is keyed on the same type, series id and profile that the add stores.
            activity.favoriteDao.removeFavorite(
                "SERIES",
                seriesId,
                activity.getPrefsManager().getProfileId()
            )
        }
    } catch (e: Throwable) {
    }
}
}
