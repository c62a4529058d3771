/*
 * Builds a map from each episode's positive numeric stream id to its season and episode, fetches
 * watch history for those ids under the current profile, and turns it into saved positions,
 * adapter progress percentages and resume state on the activity. The most recently watched entry
 * past the resume threshold and short of the last 5 % fills the continue button with its season
 * and episode. Without such an entry, the resume fields are cleared and the continue button is
 * hidden.
 */
package app.seriesdetail

import android.view.View
import com.beltaro.tv.data.model.Episode
import com.beltaro.tv.data.model.Season
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity

suspend fun ContinueWatchingUpdater(seasons: List<Season>, activity: SeriesDetailActivity) {
    PlayerActivity.logger

    // Ids that are not numbers, or are zero or below, are skipped. If two episodes share an id,
    // toMap keeps the later one in season order.
    val episodeLookup = seasons.flatMap { season ->
        season.episodes.mapNotNull { episode ->
            episode.streamId.toIntOrNull()?.takeIf { it > 0 }?.let { channelId ->
                channelId to (season to episode)
            }
        }
    }.toMap(HashMap<Int, Pair<Season, Episode>>())

    if (episodeLookup.isEmpty()) {
        return
    }

    // Any failure in the query gives an empty history, so no progress is shown and there is
    // nothing to resume.
    val watchHistory = runCatching {
        activity.watchHistoryDao.querySeriesForChannels(
            activity.getPrefsManager().getProfileId(),
            episodeLookup.keys.toList()
        )
    }.getOrDefault(emptyList())

    // A tapped episode plays from its saved position.
    activity.episodeProgress = watchHistory.associate { it.channelId.toString() to it.position }
    val adapter = activity.episodeAdapter
    // Percent watched, clamped to 1..100 so any started episode shows some progress: 90 000 of 1
    // 800 000 ms gives 5, and 500 of 1 800 000 gives 0, raised to 1.
    val watchedEpisodeIds = watchHistory
        .filter { it.duration > 0L && it.position > 0L }
        .associate { item ->
            item.channelId to ((item.position * 100L) / item.duration).toInt().coerceIn(1, 100)
        }
    val categories = activity.getPrefsManager().getCategories("series")

    // Equality checks on both maps and categories skip redrawing every row when nothing changed.
    if (watchedEpisodeIds != adapter.progressByChannelId || categories != adapter.categories) {
        adapter.progressByChannelId = watchedEpisodeIds
        adapter.categories = categories
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    // Resume only items watched past the resume threshold (30 s unless set) and not within the
    // last 5 %.
    val thresholdMs = activity.getPrefsManager().prefs().getInt("resume_threshold_sec", 30) * 1000L
    // For a duration of 2 400 000 ms the cutoff is 2 280 000, so a position of 2 300 000 is
    // dropped. Entries with no known duration pass the end check.
    val resumeItem = watchHistory
        .filter { it.position > thresholdMs }
        .filter { item ->
            item.duration <= 0L || item.position < item.duration - (item.duration / 20)
        }
        .maxByOrNull { it.watchedAt }

    // A history row whose id is not in the lookup gives no target.
    val resumeTarget = resumeItem?.let { episodeLookup[it.channelId] }

    if (resumeItem == null || resumeTarget == null) {
        activity.season = null
        activity.episode = null
        activity.resumePosition = 0L
        activity.binding.playButton.visibility = View.GONE
        activity.binding.shareButton.text = "PLAY"
        return
    }

    activity.season = resumeTarget.first
    activity.episode = resumeTarget.second
    activity.resumePosition = resumeItem.position
    activity.binding.playButton.text =
        "CONTINUE S${resumeTarget.first.seasonNumber}E${resumeTarget.second.episodeNumber}"
    activity.binding.playButton.visibility = View.VISIBLE
    activity.binding.playButton.isEnabled = true
    activity.binding.playButton.alpha = 1.0f
    activity.binding.shareButton.text = "FROM START"
}
