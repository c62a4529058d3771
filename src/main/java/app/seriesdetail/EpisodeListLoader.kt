/*
 * Loads the series' seasons and builds one checkable chip per season when there are several. It
 * then shows the first season that has episodes and makes that season's first episode the default
 * play target. Finally it starts the continue-watching update in its own coroutine.
 */
package app.seriesdetail

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import tv.BaseInsertAdapter
import com.google.android.material.chip.Chip
import com.beltaro.tv.ui.series.SeriesDetailActivity
import kotlinx.coroutines.launch

suspend fun EpisodeListLoader(activity: SeriesDetailActivity) {
    // Any repository exception counts as an empty series, which ends in the no-episodes toast.
    val seasons = try {
        activity.vodRepository.getSeriesInfo(activity.seriesId)
    } catch (e: Exception) {
        emptyList()
    }

    // The activity may have closed while the load was suspended, so its views are left alone.
    if (activity.isFinishing || activity.isDestroyed) {
        return
    }

    val binding = activity.binding
    binding.progressBar.visibility = View.GONE
    activity.pendingItems = seasons

    if (seasons.isEmpty()) {
        Toast.makeText(activity, "No episodes found", Toast.LENGTH_SHORT).show()
        return
    }

    val chipGroup = binding.chipGroupSeasons
    chipGroup.removeAllViews()

    // A single season needs no chips.
    if (seasons.size <= 1) {
        chipGroup.visibility = View.GONE
    } else {
        chipGroup.visibility = View.VISIBLE
        seasons.forEachIndexed { index, season ->
            val chip = Chip(activity, null).apply {
                text = "Season ${season.seasonNumber}"
                isCheckable = true
                isClickable = true
                // Checks the first season with episodes, or index 0 when none has any, matching
                // the season shown below. For seasons with 0, 12 and 10 episodes, the second chip
                // is checked.
                isChecked = index == seasons.indexOfFirst { it.episodes.isNotEmpty() }.coerceAtLeast(0)
                setOnClickListener { activity.showSeason(season) }
            }
            chipGroup.addView(chip)
        }
    }

    // Prefer the first season that actually has episodes.
    val selectedSeason = seasons.firstOrNull { it.episodes.isNotEmpty() } ?: seasons[0]
    activity.showSeason(selectedSeason)

    selectedSeason.episodes.firstOrNull()?.let { firstEpisode ->
        activity.defaultPlayTarget = selectedSeason to firstEpisode
        binding.shareButton.isEnabled = true
        binding.shareButton.alpha = 1.0f
        // On TV, focus moves to this button only when nothing else, or only the favorite button or
        // scroll view, holds it.
        if (BaseInsertAdapter.isTv(activity)) {
            val focusedView = activity.currentFocus
            if (focusedView == null || focusedView == binding.favoriteButton || focusedView == binding.scrollView) {
                binding.shareButton.requestFocus()
            }
        }
    }

    // Runs separately, so the list appears without waiting for watch history.
    activity.lifecycleScope.launch {
        ContinueWatchingUpdater(seasons, activity)
    }
}
