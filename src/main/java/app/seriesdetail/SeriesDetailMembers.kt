package app.seriesdetail

import app.data.query2.FavoriteDao
import app.data.query2.WatchHistoryRepository
import app.download.DownloadManager
import app.download.LiveProgress
import app.playlist.PrefsManager
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.download.DownloadItem
import com.beltaro.tv.ui.series.SeriesDetailActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The series detail parts' names for what the activity, the DAOs and the download queue hold. */
internal fun SeriesDetailActivity.getPrefsManager(): PrefsManager = prefsManager

internal suspend fun FavoriteDao.addFavorite(favorite: Favorite) = insertFavorite(favorite)

/** The "series" watch-history rows of these episode ids, for one profile. */
@Suppress("UNCHECKED_CAST")
internal suspend fun WatchHistoryRepository.querySeriesForChannels(profileId: String, channelIds: List<Int>): List<WatchHistoryItem> =
    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> querySeriesForChannels(cont, profileId, channelIds) } as List<WatchHistoryItem>

internal fun DownloadManager.downloadsFlow(): Flow<List<DownloadItem>> = observeDownloads()

internal val DownloadManager.statusFlow: StateFlow<LiveProgress?>
    get() = progress
