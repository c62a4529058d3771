package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that HomeStateHandler launches when a playlist block replaces the home: it fills the
 * backdrop behind the status texts from the first continue-watching item. Only the backdrop is
 * loaded, so the status texts stay as they are.
 */
class LoadHeroSuspend(
    private val fragment: AdvancedHomeFragment,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun load() {
        val section = AdvancedHomeFragment.loadResumeItems(fragment) ?: return
        val poster = section.items.firstOrNull() as? AdvPoster ?: return
        // The view may be gone after the load; then nothing is drawn.
        if (fragment.viewBinding == null) return
        fragment.hero.loadPoster(poster.getBackdropOrPosterUrl())
    }
}
