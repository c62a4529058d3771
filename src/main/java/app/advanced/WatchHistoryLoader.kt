package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.flow.first

/**
 * Reads the current watch-history snapshot for [id] once and returns it.
 */
class WatchHistoryLoader(private val fragment: AdvancedHomeFragment, private val id: String?) {

    /**
     * Takes only the first emission, so later history changes are not observed.
     */
    suspend fun load() = fragment.watchHistoryDao.observeWatchHistory(fragment.pageSize, id).first()
}
