/*
 * Finds the next finished download in the same series as the row stored under lookupKey, so the
 * player can continue with it.
 */
package app.player.tasks

import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.download.DownloadsDatabase
import com.beltaro.tv.ui.player.PlayerActivity

class NextEpisodeLoader(
    private val activity: PlayerActivity,
    private val lookupKey: String
) {
    suspend fun load(): DownloadItem? {
        val downloadDao = DownloadsDatabase.getInstance(activity).downloadDao()
        val currentItem = downloadDao.loadByName(lookupKey) as DownloadItem? ?: return null
        // Only episode rows with a positive series id can have a successor; movies and rows
        // without a series yield null.
        if (currentItem.mediaKind != "episode" || currentItem.seriesId <= 0) return null
        
        // Candidates must be done and match the current row's kind, series id and provider token.
        val candidates = (downloadDao.loadAll() as List<*>).filterIsInstance<DownloadItem>().filter { 
            it.isDone() && 
            it.mediaKind == currentItem.mediaKind && 
            it.seriesId == currentItem.seriesId && 
            it.providerToken == currentItem.providerToken 
        }
        
        // Picks the smallest episode number above the current one. For example, current 3 with
        // candidates 2, 4 and 6 gives 4, and a current number that is already the highest gives
        // null.
        return candidates
            .filter { it.episodeNum > currentItem.episodeNum }
            .minByOrNull { it.episodeNum }
    }
}

/** The episode number a download row keeps (0 when it has none), as the next-episode lookup compares it. */
private val DownloadItem.episodeNum: Int
    get() = episode ?: 0
