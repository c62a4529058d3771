/*
 * Returns only the first value the favourites flow emits for the channel.
 */
package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.flow.first

internal suspend fun AdvancedHomeFragment.loadFavoriteState(
    channelId: String,
) = favoriteDao.favoritesFlow(channelId).first()
