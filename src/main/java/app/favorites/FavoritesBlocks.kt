package app.favorites

import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The favourites list's suspend tasks in the shape its Java listeners launch them
 * (`launch(scope, block = RemoveFavoriteSuspend(null, favorite, fragment))`), and the names those
 * tasks read the fragment's members under.
 */

/** Removes a swiped favourite (removeFavorite). */
class RemoveFavoriteSuspend(
    private val completion: Continuation<*>?,
    private val favorite: Favorite,
    private val fragment: FavoritesFragment
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { removeFavorite(fragment, favorite) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Moves a favourite within the list, or removes it for a negative target (reorderFavorites). */
class ReorderFavoritesSuspend(
    private val toIndex: Int,
    private val fragment: FavoritesFragment,
    private val favorite: Favorite,
    private val fromIndex: Int,
    private val list: ArrayList<Favorite>,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { reorderFavorites(toIndex, fragment, favorite, fromIndex, list) }).startCoroutineUninterceptedOrReturn(continuation)
}

fun FavoritesFragment.getFavoriteDao() = favoriteDao

fun FavoritesFragment.getPrefsManager() = prefsManager

/** Removes the profile's favourite of this type and id. */
suspend fun app.data.query2.FavoriteDao.deleteFavorite(type: String, refId: String, profileId: String) =
    remove(profileId, type, refId)

/** The profile's favourites as they change. */
fun app.data.query2.FavoriteDao.observeFavorites(profileId: String) = favoritesFlow(profileId)

/** Shows a new favourites list. */
fun FavoritesFragment.handleFavoritesFlowResult(list: List<Favorite>) = render(list)

/** The watch history, as the favourites player launcher reads it. */
val FavoritesFragment.watchHistoryDao: app.data.query2.WatchHistoryRepository get() = watchHistoryRepository

/** The saved progress of a movie or series on this profile (findItem), or null. */
suspend fun app.data.query2.WatchHistoryRepository.getVodProgress(streamId: Int, type: String, profileName: String?) =
    findItem(streamId, type, profileName)

/** The channel repository and DAO the adult check of a live favourite reads. */
val FavoritesFragment.adultChannelRepository: app.repository.ChannelRepository get() = channelRepository

val FavoritesFragment.adultChannelDao: app.data.query2.ItemSlotHolder get() = itemSlotHolder

/** Opens a tapped favourite behind the adult-content PIN check (onFavoriteClick). */
class FavoriteClickSuspend(
    private val completion: Continuation<*>?,
    private val favorite: Favorite,
    private val fragment: FavoritesFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.onFavoriteClick(favorite)
    }
}
