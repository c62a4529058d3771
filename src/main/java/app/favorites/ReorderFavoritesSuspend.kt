/*
 * Moves a favorite within the list and persists the new order, or deletes the favorite when
 * toIndex is negative.
 */
package app.favorites

import app.dbutil.DbUtil
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment

suspend fun reorderFavorites(
    toIndex: Int,
    fragment: FavoritesFragment,
    favorite: Favorite,
    fromIndex: Int,
    list: ArrayList<Favorite>
) {
    if (toIndex >= 0) {
        // Dropping an item where it started writes nothing.
        if (toIndex == fromIndex) return
        val item = list.removeAt(fromIndex)
        list.add(toIndex, item)
        val now = System.currentTimeMillis()
        val dao = fragment.getFavoriteDao()
        // Order is stored as descending addedAt values one second apart: with now 10000, positions
        // 0, 1 and 2 get 10000, 9000 and 8000.
        val updated = list.mapIndexed { index, f ->
            f.copy(addedAt = now - index * 1000L)
        }
        dao.insertAll(updated)
    } else {
        fragment.getFavoriteDao().deleteFavorite(
            type = favorite.type,
            refId = favorite.refId,
            profileId = fragment.getPrefsManager().getProfileId()
        )
    }
}
