package app.advanced

import app.playlist.TitleMatcher
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Awaits the catalogue items off the main thread and matches them against [query]. The result
 * cap is 200 when the device check holds, 600 otherwise.
 */
internal suspend fun AdvancedCatalogueFragment.searchCatalogue(
    source: Deferred<List<AdvPoster>>,
    query: String,
): List<AdvPoster> = withContext(Dispatchers.Default) {
    // If the deferred load failed, await rethrows its exception to the caller.
    val items = source.await()
    val resultLimit = if (android.support.v4.media.session.b_2.v(requireContext())) 200 else 600
    TitleMatcher.search<AdvPoster>(resultLimit, query, items) as List<AdvPoster>
}
