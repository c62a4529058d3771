package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

class HomeCountsLoader2(private val fragment: HomeFragment) {
    
    private val liveTvPlaylistCount: suspend () -> Int = {
        // The live channel rows, counted as the home's live row counts them.
        fragment.channelRepository.countChannels()
    }
    
    // The second count is only queried when the first one found something.
    private val movieCountFetcher: suspend (Int) -> Int = { liveCount ->
        if (liveCount > 0) fragment.vodRepository.movieCount().coerceAtLeast(0) else 0
    }

    /**
     * Returns whether the first and third counts are above zero, and the second count itself,
     * which is 0 whenever the first is.
     */
    suspend fun execute(): Triple<Boolean, Int, Boolean> {
        val liveCount = liveTvPlaylistCount()
        val movieCount = movieCountFetcher(liveCount)
        val seriesCount = fragment.vodRepository.seriesCount()
        return Triple(liveCount > 0, movieCount, seriesCount > 0)
    }
}
