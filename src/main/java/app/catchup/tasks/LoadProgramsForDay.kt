/*
 * Shows one channel's finished programs for one day. The channel's guide is fetched once per
 * stream id and reused from cache for the other days.
 */
package app.catchup.tasks

import android.view.View
import app.playlist.DevTelemetry
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run catch-up load programs for day. */
suspend fun CatchUpFragment.loadProgramsForDay(channel: CachedChannel, dayStart: Long, dayEnd: Long, now: Long) {
        binding.emptyText.visibility = View.GONE
        // Fetch the channel's programs once, then keep those that started on this day and have already ended.
        val allPrograms = cache.getOrPut(channel.streamId) {
            // Runs on IO only when the cache has no entry for this stream id.
            withContext(Dispatchers.IO) { fetchPrograms(channel) }
        }
        // Only the start time decides the day, so a show from 23:30 to 00:30 counts for the day it
        // began, once it has ended; a show still airing is left out.
        val dayPrograms = allPrograms
            .filter { it.startUtcMs >= dayStart && it.startUtcMs < dayEnd && it.endUtcMs <= now }
            .sortedBy { it.startUtcMs }
        DevTelemetry.track(
            requireContext(),
            "catchup_programs",
            mapOf(
                "stream_id" to channel.streamId,
                "epg_id" to channel.epgChannelId,
                "tz" to prefsManager.getTimeZoneId(),
                "epg_total" to allPrograms.size,
                "day_offset" to dayOffset,
                "day_count" to dayPrograms.size,
            ),
        )
        programAdapter.submitList(dayPrograms)
        binding.emptyText.visibility = if (dayPrograms.isEmpty()) View.VISIBLE else View.GONE
        if (dayPrograms.isEmpty()) {
            // Tells a channel with no guide at all apart from a day with no finished programs.
            binding.emptyText.text = if (allPrograms.isEmpty()) "No catch-up guide for this channel" else "No catch-up programs for this day"
        }
}
