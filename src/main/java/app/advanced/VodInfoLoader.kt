package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Loads VOD details for [item], merges them into a copy of the poster, caches it
 * and refreshes the hero section if that poster is still selected.
 */
class VodInfoLoader(private val item: AdvPoster, private val fragment: AdvancedCatalogueFragment) :
    Function2<CoroutineScope, Continuation<*>, Any?> {

    /** The form AdvancedCatalogueFragment.showHero launches: the loader is the coroutine's block. */
    constructor(item: AdvPoster, fragment: AdvancedCatalogueFragment, continuation: Continuation<*>?) : this(item, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    /**
     * Blank titles and null fields keep the poster's values; releaseYear keeps its first four
     * characters, e.g. "2019-05-01" becomes "2019".
     */
    suspend fun load() {
        val info = try {
            fragment.vodRepository.getVodInfo(item.id)
        } catch (_: Throwable) {
            null
        } ?: return // No details -- nothing to enrich

        // Merge the details into the poster metadata
        val merged = item.copy(
            title = info.title?.takeUnless { it.isBlank() } ?: item.title,
            plot = info.plot ?: item.plot,
            cast = info.cast ?: item.cast,
            director = info.director ?: item.director,
            genre = info.genre ?: item.genre,
            rating = info.imdbRating ?: item.rating,
            year = info.releaseYear?.take(4) ?: item.year,
            backdropUrl = info.coverBig ?: item.backdropUrl,
            runtime = info.runtimeMinutes ?: item.runtime,
        )

        // Write merged data back to the in-memory cache
        fragment.posterCache[item.key()] = merged

        // Update the hero if the merged item is the currently-selected card
        if (fragment.viewBinding != null && fragment.selectedKey == item.key()) {
            // View and selection are checked after the fetch, since either may have changed
            // meanwhile.
            fragment.hero.bind(merged)
            // Reload the poster image only if the backdrop URL changed
            if (merged.backdropUrl != item.backdropUrl) {
                // Compared with the original item, so an unchanged backdrop skips the image
                // reload.
                fragment.hero.loadPoster(merged.getBackdropOrPosterUrl())
            }
        }
    }
}
