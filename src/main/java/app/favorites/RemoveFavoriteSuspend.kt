/*
 * Deletes a favorite by its type and reference id, limited to the currently selected profile.
 */
package app.favorites

import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment

suspend fun removeFavorite(fragment: FavoritesFragment, favorite: Favorite) {
    fragment.getFavoriteDao().deleteFavorite(
        type = favorite.type,
        refId = favorite.refId,
        profileId = fragment.getPrefsManager().getProfileId()
    )
}
