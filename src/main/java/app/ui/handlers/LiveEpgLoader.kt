/*
 * Loads a channel's programs for the next 24 hours from the EPG repository and shows them in the
 * given list. The list is hidden when no programs remain after filtering.
 */
package app.ui.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.ui.main.LiveTvFragment

suspend fun liveEpgLoader(recyclerView: RecyclerView, fragment: LiveTvFragment, channelId: String) {
    val now = System.currentTimeMillis()
    val tomorrow = now + 24 * 60 * 60 * 1000L  // 24 hours ahead

    // Any failure while loading falls back to an empty list.
    val rawPrograms = runCatching {
        fragment.epgRepository.repository.getProgramsInRange(channelId, now, tomorrow)
    }.getOrDefault(emptyList())

    // Keeps only programs starting after now, and only the first of each title, so a show
    // repeating within the window appears once.
    val programs = rawPrograms
        .asSequence()
        .filter { it.startUtcMs > now }
        .distinctBy { it.title }
        .toList()

    if (programs.isNotEmpty()) {
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        recyclerView.adapter = EpgProgramAdapter(programs)
    } else {
        recyclerView.visibility = View.GONE
    }
}
