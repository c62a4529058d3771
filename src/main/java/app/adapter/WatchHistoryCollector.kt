package app.adapter

import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlinx.coroutines.flow.collectLatest

/** 观看历史收集：观察最近 500 条记录的 Flow 并转发给 Adapter。 */
internal suspend fun WatchLibraryFragment.collectWatchHistory() {
    // collectLatest drops an unfinished mapping when a newer list arrives.
    watchHistoryDao.loadRecent(500, appPreferences.playable).collectLatest { items ->
        adapter.items = collectAndMapHistory(items)
    }
}
