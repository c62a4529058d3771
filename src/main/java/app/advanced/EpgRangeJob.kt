package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedGuideFragment

/**
 * Loads EPG programmes for a channel within [startMs, endMs].
 */
internal suspend fun AdvancedGuideFragment.loadEpgRange(channelId: String, startMs: Long, endMs: Long) =
    epgDao.loadPrograms(channelId, startMs, endMs)
