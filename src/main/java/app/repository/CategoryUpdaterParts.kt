package app.repository

import app.download.LiveProgress
import app.playlist.ChannelFilter
import app.playlist.DoneProgress
import app.playlist.ProblemState
import app.playlist.RunningState
import app.ui.handlers.CategoryListLoader
import app.ui.handlers.LiveTvViewModel
import com.beltaro.tv.data.model.CachedCategory
import com.beltaro.tv.data.model.Category
import com.beltaro.tv.download.DownloadItem
import kotlinx.coroutines.coroutineScope

/*
 * The names CategoryUpdater reads on the classes it collects into (download progress and items,
 * the library refresh states, the parental filter and the live TV view model).
 */

// LiveProgress (the live progress of the running download)
internal val LiveProgress.statusText: String? get() = note
internal val LiveProgress.totalBytes: Long get() = total
internal val LiveProgress.downloadedBytes: Long get() = bytes
internal val LiveProgress.bytesPerSecond: Long get() = speedBps
internal fun LiveProgress.percent(): Int = progressPercent()

// DownloadItem (a row of the downloads table)
internal val DownloadItem.id: String get() = downloadId
internal val DownloadItem.isRestricted: Boolean get() = adult
internal val DownloadItem.addedAt: Long get() = createdAt
internal val DownloadItem.playlistId: String? get() = providerToken
internal val DownloadItem.fileSize: String get() = totalBytes.toString()
internal fun DownloadItem.isCompleted(): Boolean = isDone()

// The library refresh states
internal val RunningState.message: String get() = step
internal val DoneProgress.channelCount: Int get() = channels
internal val DoneProgress.movieCount: Int get() = movies
internal val DoneProgress.seriesCount: Int get() = series
internal val ProblemState.error get() = result

// The parental filter: the adult categories are registered, and it is active while the PIN lock is on
internal fun ChannelFilter.registerCategories(list: List<*>) =
    updateAdultCategories(list.filterIsInstance<CachedCategory>())
internal fun ChannelFilter.isActive(): Boolean = !isLockOn()

// The live TV view model as the category collector (kind 6) fills it
internal val LiveTvViewModel.selectedCategory get() = selectedCategoryState
internal val LiveTvViewModel.isLoading get() = loadingState
internal fun LiveTvViewModel.onCategoriesChanged() = restartSyncJob()

/** The cached live categories as the category rail lists them ("All", favourites, then each category with its count). */
internal suspend fun LiveTvViewModel.prepareCategories(list: List<*>): List<Category> = coroutineScope {
    with(CategoryListLoader(this@prepareCategories, list.filterIsInstance<CachedCategory>())) { invoke() }
}

// The advanced home as the library-refresh collector (kind 4) drives it; the finished refresh
// does what HomeStateHandler does for the same state: show the content and rebuild the sections.
internal val com.beltaro.tv.ui.advanced.AdvancedHomeFragment.binding get() = viewBinding
internal val com.beltaro.tv.ui.advanced.AdvancedHomeFragment.viewModel get() = HomeSectionsReload(this)
internal fun com.beltaro.tv.ui.advanced.AdvancedHomeFragment.updateCounters() = showContent()
internal fun com.beltaro.tv.ui.advanced.AdvancedHomeFragment.loadRows(@Suppress("UNUSED_PARAMETER") force: Boolean) = loadHomeContent()

/** reload() drops the loaded home sections, so the next load rebuilds them from the refreshed library. */
internal class HomeSectionsReload(private val fragment: com.beltaro.tv.ui.advanced.AdvancedHomeFragment) {
    fun reload() {
        fragment.homeData = null
    }
}

// The series screen as the episode-downloads collector reads it
internal val com.beltaro.tv.ui.series.SeriesDetailActivity.viewModel get() = this
internal fun com.beltaro.tv.ui.series.SeriesDetailActivity.seriesId(): Int = seriesId

/** The episodes' downloads by stream id, as the collector last published them, per series screen. */
private val episodeDownloadsByScreen = java.util.WeakHashMap<com.beltaro.tv.ui.series.SeriesDetailActivity, Map<String, DownloadItem>>()

internal var com.beltaro.tv.ui.series.SeriesDetailActivity.episodeDownloads: Map<String, DownloadItem>
    get() = episodeDownloadsByScreen[this] ?: emptyMap()
    set(value) {
        episodeDownloadsByScreen[this] = value
    }
