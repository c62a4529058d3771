package app.common

import androidx.lifecycle.lifecycleScope
import app.favorites.FavoritesPlayerLauncher
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment
import kotlinx.coroutines.launch

/**
 * Opens a favourite once the PIN prompt allows it (kind 1): plays it, live from the start and
 * movies or series from their saved position.
 */
class FavoriteOpenAction(
    private val fragment: FavoritesFragment,
    private val favorite: Favorite,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            FavoritesPlayerLauncher.launch(
                fragment,
                favorite,
                favorite.refId.toIntOrNull() ?: -1,
                favorite.type != "LIVE",
                favorite.streamUrl ?: "",
            )
        }
    }
}
