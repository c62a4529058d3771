package app.ui.handlers

import com.beltaro.tv.ui.main.MoviesFragment

/**
 * Recomputes the watch progress of each movie and refreshes the movie adapter
 * when the progress or the "vod" set has changed.
 */
class LoadWatchHistoryJob(
    private val fragment: MoviesFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Waits for the player's pending history write (PlayerSuspendHelper.waitForPlayer's job).
        com.beltaro.tv.ui.player.PlayerActivity.historySaveJob?.join()
        val prefs = fragment.getPrefsManager().currentProfileId()
        // A failing history read counts as empty history.
        val extrasMap = runCatching {
            fragment.watchHistoryDao.getHistory(prefs)
        }.getOrElse { emptyList() }.associate {
            // Percent watched, clamped to 1..100: position 30 of duration 120 gives 25, and
            // position 0 still gives 1.
            val updatedProgress = ((it.position * 100) / it.duration).toInt().coerceIn(1, 100)
            it.channelId to updatedProgress
        }
        val selectedItemsSet = fragment.getPrefsManager().getFavoriteIds("vod")
        // Nothing to refresh when neither the progress nor the set changed
        val old = fragment.extras
        val oldSet = fragment.selectedItems
        // Map and set compare by content, so unchanged data skips refreshing every adapter item.
        val same = extrasMap == old && selectedItemsSet == oldSet
        if (same) return
        fragment.extras = extrasMap
        fragment.selectedItems = selectedItemsSet
        fragment.movieAdapter?.notifyItemRangeChanged(0, fragment.movieAdapter?.itemCount ?: 0)
    }
}
