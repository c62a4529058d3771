/*
 * Loading favorites here consists only of migrating legacy favorites.
 */
package app.favorites

import com.beltaro.tv.ui.favorites.FavoritesFragment

suspend fun FavoritesFragment.loadFavorites() {
    migrateLegacyFavorites()
}
