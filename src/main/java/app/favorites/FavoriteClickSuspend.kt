/*
 * Decides whether a clicked favorite counts as adult, then shows the parental PIN prompt with that
 * flag and an action that opens the favorite.
 */
package app.favorites

import app.common.FavoriteOpenAction
import app.util.AdultContentFilter
import app.playlist.ParentalPinGuard as ParentalControl
import app.playlist.SingletonFactory as PromptAction
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment

suspend fun FavoritesFragment.onFavoriteClick(f: Favorite) {
    // Live channels are checked by numeric id, null when refId is not a number.
    val isAdult = if (f.type == "LIVE") {
        AdultContentFilter.isAdultContentSuspend(
            adultChannelRepository,
            adultChannelDao,
            f.refId.toIntOrNull()
        )
    } else {
        AdultContentFilter.isLockOn() && ParentalControl.isAdultContent(f.categoryName)
    }
    // The check suspends, so the fragment may have detached meanwhile.
    if (!isAdded) return
    ParentalControl.showPinPrompt(requireContext(), getPrefsManager(), isAdult, PromptAction(1), FavoriteOpenAction(this, f, 1))
}
