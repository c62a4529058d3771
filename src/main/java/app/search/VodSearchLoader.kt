/*
 * Matches the query against the controller's movie titles and keeps at most forty matches in the
 * order returned, for SearchTask to map into movie rows.
 */
package app.search

import app.playlist.TitleMatcher
import com.beltaro.tv.data.model.VodItem
import com.beltaro.tv.ui.search.SearchActivity

class VodSearchLoader(private val activity: SearchActivity, private val query: String) {
    suspend operator fun invoke(): List<VodItem> {
        return activity.controllerLazy.value.await().movies
            .let { TitleMatcher.search<VodItem>(80, query, it).take(MAX_VOD_RESULTS) }
    }

    companion object {
        private const val MAX_VOD_RESULTS = 40
    }
}
