package app.advanced

import app.favorites.FavoritesPlayerLauncher
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.favorites.FavoritesFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that DeferredTask (kind 1) launches for a tapped favourite with a resolved URL: it
 * runs FavoritesPlayerLauncher.launch, which resumes VOD from the watch history and starts the
 * player.
 */
class FavoriteLaunchJob(
    private val isVod: Boolean,
    private val favorite: Favorite,
    private val streamId: Int,
    private val fragment: FavoritesFragment,
    private val url: String,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { FavoritesPlayerLauncher.launch(fragment, favorite, streamId, isVod, url) }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
