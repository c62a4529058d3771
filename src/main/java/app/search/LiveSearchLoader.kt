/*
 * Finds live channels whose titles match the query, capped at sixty, after loading the adult
 * categories that SearchTask checks when it turns these channels into rows.
 */
package app.search

import app.playlist.ChannelFilter
import app.playlist.TitleMatcher
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.search.SearchActivity

class LiveSearchLoader(private val activity: SearchActivity, private val query: String) {
    suspend operator fun invoke(): List<CachedChannel> {
        // Runs before matching; SearchTask then reads ChannelFilter.isAdultCategory for these channels.
        ChannelFilter.loadAdultCategories(activity.channelRepository)
        // take keeps the first sixty matches in the order returned; fewer matches pass through
        // unchanged.
        return activity.controllerLazy.value.await().channels
            .let { TitleMatcher.search<CachedChannel>(120, query, it).take(MAX_LIVE_RESULTS) }
    }

    companion object {
        private const val MAX_LIVE_RESULTS = 60
    }
}
