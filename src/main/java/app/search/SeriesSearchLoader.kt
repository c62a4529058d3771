/*
 * Matches the query against the controller's series titles and keeps at most forty matches in the
 * order returned, for SearchTask to map into series rows.
 */
package app.search

import app.playlist.TitleMatcher
import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.ui.search.SearchActivity

class SeriesSearchLoader(private val activity: SearchActivity, private val query: String) {
    suspend operator fun invoke(): List<SeriesItem> {
        return activity.controllerLazy.value.await().series
            .let { TitleMatcher.search<SeriesItem>(80, query, it).take(MAX_SERIES_RESULTS) }
    }

    companion object {
        private const val MAX_SERIES_RESULTS = 40
    }
}
