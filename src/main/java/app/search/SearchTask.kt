package app.search

import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import com.beltaro.tv.ui.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchTask(private val activity: SearchActivity, private val query: String) {
    suspend operator fun invoke() {
        // Show the loading state, then wait briefly before searching.
        activity.updateEmptyState(isLoading = true, isError = false, isNoResults = false)
        // Cancellation during this delay stops the task before any loader runs.
        kotlinx.coroutines.delay(300L)

        // The loaders run one after another; live stays last so its allowed categories are loaded
        // before the mapping below.
        val vodItems = withContext(Dispatchers.IO) { VodSearchLoader(activity, query).invoke() }
        val seriesItems = withContext(Dispatchers.IO) { SeriesSearchLoader(activity, query).invoke() }
        val liveItems = withContext(Dispatchers.IO) { LiveSearchLoader(activity, query).invoke() }
        // The activity may have finished while the loaders ran; skip touching its state then.
        if (activity.isFinishing || activity.isDestroyed) return

        activity.channels = liveItems.map { item ->
            SearchResultItem(
                kind = ResultKind.CHANNEL,
                id = item.streamId,
                title = item.name,
                subtitle = "Live channel",
                imageUrl = item.streamIcon,
                adult = ChannelFilter.isAllowed(item.categoryId, item.categoryName),
            )
        }
        activity.movies = vodItems.map { item ->
            SearchResultItem(
                kind = ResultKind.MOVIE,
                id = item.streamId,
                title = item.name,
                subtitle = item.categoryName,
                imageUrl = item.coverUrl,
                streamUrl = item.streamUrl,
                rating = item.rating,
                plot = item.plot,
                genre = item.categoryName,
                adult = ParentalPinGuard.isAdultContent(item.categoryName),
            )
        }
        activity.series = seriesItems.map { item ->
            SearchResultItem(
                kind = ResultKind.SERIES,
                id = item.seriesId,
                title = item.name,
                subtitle = item.categoryName,
                imageUrl = item.coverUrl,
                rating = item.rating,
                plot = item.plot,
                genre = item.categoryName,
                adult = ParentalPinGuard.isAdultContent(item.categoryName),
            )
        }
        // Refresh only once all three lists are assigned.
        activity.refreshResults()
        val noResults = activity.channels.isEmpty() && activity.movies.isEmpty() &&
            activity.series.isEmpty()
        activity.updateEmptyState(
            isLoading = false,
            isError = noResults,
            isNoResults = noResults,
        )
        if (activity.playFromSearch) {
            // Cleared first so the auto-play runs at most once each time the flag is set.
            activity.playFromSearch = false
            // Picks from channels, then movies, then series, each passed through maskAdultItems;
            // nothing plays if all are empty.
            val firstItem = (SearchActivity.maskAdultItems(activity.channels) +
                SearchActivity.maskAdultItems(activity.movies) +
                SearchActivity.maskAdultItems(activity.series)).firstOrNull()
            if (firstItem != null) {
                activity.onItemClick(firstItem)
            }
        }
    }
}
