package app.ui.handlers

import A0.SuspendingDbUtil as h_2
import B4.ChannelPlaylistQuery
import com.beltaro.tv.ui.main.HomeFragment

class HomeCountsLoader2(private val fragment: HomeFragment) {
    
    private val liveTvPlaylistCount: suspend () -> Int = {
        h_2.k(ChannelPlaylistQuery(22), fragment.channelDao.db, true, false)
    }
    
    // The second count is only queried when the first one found something.
    private val movieCountFetcher: suspend (Int) -> Int = { liveCount ->
        if (liveCount > 0) h_2.k(ChannelPlaylistQuery(8), fragment.channelDao.db, true, false) else 0
    }

    /**
     * Returns whether the first and third counts are above zero, and the second count itself,
     * which is 0 whenever the first is.
     */
    suspend fun execute(): Triple<Boolean, Int, Boolean> {
        val liveCount = liveTvPlaylistCount()
        val movieCount = movieCountFetcher(liveCount)
        val seriesCount = h_2.k(ChannelPlaylistQuery(9), fragment.channelDao.db, true, false)
        return Triple(liveCount > 0, movieCount, seriesCount > 0)
    }
}
