package app.advanced

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Fetches one channel's EPG range and refreshes the guide rows showing that channel.
 */
internal suspend fun AdvancedGuideFragment.loadChannelEpg(
    requestId: Long,
    rangeEndMs: Long,
    channelId: String,
) {
    // The request id doubles as the range start, so the stale-window check below compares it
    // against windowStartMs.
    val startMs = requestId
    // A failed fetch becomes an empty list, which is cached like a real result.
    val programs = runCatching {
        withContext(Dispatchers.IO) {
            loadEpgRange(channelId, startMs, rangeEndMs)
        }
    }.getOrDefault(emptyList())
    // Drop the result if this job was cancelled while loading.
    if (!currentCoroutineContext().isActive) return
    // Ignore results for an older guide window or a destroyed view
    if (requestId != windowStartMs || binding == null) return
    rowCache[channelId] = programs
    visibleKeys.remove(channelId)
    // Several rows may share one EPG channel id, so every matching row is refreshed.
    channels.forEachIndexed { index, row ->
        if ((row as CachedChannel).epgChannelId == channelId) guideAdapter.notifyItemChanged(index)
    }
}
