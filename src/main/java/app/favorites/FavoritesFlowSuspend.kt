/*
 * Collects the favorites of the profile selected at call time and hands each emitted list to
 * handleFavoritesFlowResult, suspending while collection runs.
 */
package app.favorites

import app.flow.StateFlowFactory
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment

suspend fun FavoritesFragment.loadFavoritesFlow() {
    val crossProfile = getFavoriteDao().observeFavorites(getPrefsManager().getProfileId())
    StateFlowFactory.collect(crossProfile) { list: List<Favorite> ->
        handleFavoritesFlowResult(list)
    }
}
