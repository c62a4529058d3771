/*
 * Loads every movie, series and stored channel and pairs each item with its name as a
 * NormalizedName, returning the three lists together as one SearchResults.
 */
package app.search

import app.playlist.NormalizedName
import com.beltaro.tv.ui.search.SearchActivity
import kotlinx.coroutines.flow.first

class SearchResultsLoader(private val activity: SearchActivity) {
    suspend operator fun invoke(): SearchResults {
        // Each source fails alone: an exception gives an empty list for that source only.
        val movies = runCatching { activity.vodRepository.loadMovies(false) }.getOrElse { emptyList() }
        val series = runCatching { activity.vodRepository.loadSeries(false) }.getOrElse { emptyList() }
        // first() takes the flow's first emitted list and then stops collecting.
        val channels = runCatching { activity.channelDao.observeChannels().first() }.getOrElse { emptyList() }
        return SearchResults(
            movies.map { NormalizedName(it, it.name) },
            series.map { NormalizedName(it, it.name) },
            channels.map { NormalizedName(it, it.name) },
        )
    }
}
