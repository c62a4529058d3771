package app.catchup.tasks

import com.beltaro.tv.ui.catchup.CatchUpFragment

/** Run load catch-up day count: 7 when the query fails, always within 1..14. */
suspend fun CatchUpFragment.loadCatchUpDayCount(): Int =
        runCatching { channelDao.getMaxCatchUpDays() }.getOrDefault(7).coerceIn(1, 14)
