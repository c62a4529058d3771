/*
 * Runs one search pass for the search screen: after a loading state and a short pause it runs the
 * movie, series and live loaders on the IO dispatcher, turns their matches into SearchResultItem
 * rows on the activity, then refreshes the list and empty state. When the activity asked to play
 * from search, it opens the first result left after maskAdultItems.
 */
package app.search

import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import com.beltaro.tv.ui.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SearchTask(private val activity: SearchActivity, private val query: String) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // The search field's watcher launches the task as a coroutine block (with a null completion).
    constructor(activity: SearchActivity, query: String, completion: Continuation<*>?) : this(activity, query)

    /**
     * Bridges the two-argument block form to the suspend invoke below; it returns
     * COROUTINE_SUSPENDED while the search is suspended, otherwise the search's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { invoke() }).startCoroutineUninterceptedOrReturn(continuation)

    suspend operator fun invoke() {
        // Show the loading state, then wait briefly before searching.
        activity.updateEmptyState(false, true, false)
        // delay is cancellable, so cancelling the coroutine during the pause stops the search
        // before any loader runs.
        kotlinx.coroutines.delay(300L)

        val vodItems = withContext(Dispatchers.IO) { VodSearchLoader(activity, query).invoke() }
        val seriesItems = withContext(Dispatchers.IO) { SeriesSearchLoader(activity, query).invoke() }
        // The loaders run one after another; the live loader loads adult categories before the
        // channel rows below call isAdultCategory.
        val liveItems = withContext(Dispatchers.IO) { LiveSearchLoader(activity, query).invoke() }
        // Stops before touching a screen that closed while the loaders ran.
        if (activity.isFinishing || activity.isDestroyed) return

        activity.channels = liveItems.map { item ->
            SearchResultItem(
                ResultKind.CHANNEL,
                item.streamId,
                item.name,
                "Live channel",
                item.streamIcon,
                null, null, null, null,
                ChannelFilter.isAdultCategory(item.categoryId, item.categoryName),
            )
        }
        // Movies pass categoryName both as the subtitle and as the category field.
        activity.movies = vodItems.map { item ->
            SearchResultItem(
                ResultKind.MOVIE,
                item.streamId,
                item.name,
                item.categoryName,
                item.coverUrl,
                item.streamUrl,
                item.rating,
                item.plot,
                item.categoryName,
                ParentalPinGuard.isAdultContent(item.categoryName),
            )
        }
        activity.series = seriesItems.map { item ->
            SearchResultItem(
                ResultKind.SERIES,
                item.seriesId,
                item.name,
                item.categoryName,
                item.coverUrl,
                null,
                item.rating,
                item.plot,
                item.categoryName,
                ParentalPinGuard.isAdultContent(item.categoryName),
            )
        }
        activity.refreshResults()
        // True only when all three lists are empty; two movies and no channels or series gives
        // false.
        val noResults = activity.channels.isEmpty() && activity.movies.isEmpty() &&
            activity.series.isEmpty()
        // The second flag set to false clears the loading state shown before the pause.
        activity.updateEmptyState(noResults, false, noResults)
        if (activity.playFromSearch) {
            // Cleared before the click so one request plays at most once.
            activity.playFromSearch = false
            // Channels come first, then movies, then series; if all are empty after masking,
            // nothing plays.
            val firstItem = (SearchActivity.maskAdultItems(activity.channels) +
                SearchActivity.maskAdultItems(activity.movies) +
                SearchActivity.maskAdultItems(activity.series)).firstOrNull()
            if (firstItem != null) {
                activity.onItemClick(firstItem)
            }
        }
    }
}
