/*
 * Plays the first episode of a series. A toast announces loading, then series info is fetched and
 * the first season that has episodes is chosen. Its first episode opens in PlayerActivity, with
 * the stream, title and any saved resume position passed as extras. The saved position is read in
 * a coroutine on the view lifecycle scope, so the player launch is tied to the view rather than to
 * the caller's scope. SeriesEpisodeLoader wraps the call as a scope-taking suspend lambda.
 */
package app.ui.handlers

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.beltaro.tv.R
import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.ui.main.SeriesFragment
import com.beltaro.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun SeriesFragment.playFirstEpisode(item: SeriesItem) = coroutineScope {
    try {
        Toast.makeText(requireContext(), getString(R.string.series_loading_episodes), Toast.LENGTH_SHORT).show()

        val seasons = seriesRepository.getSeriesInfo(item.seriesId)
        // If the scope was cancelled during the fetch, this returns quietly, so no toast or launch
        // follows.
        if (!isActive) return@coroutineScope

        // Both lookups use the same predicate, so firstEpisode always belongs to firstSeason. For
        // example, seasons with 0, 3 and 5 episodes pick the second season's first episode.
        val firstEpisode = seasons.firstOrNull { it.episodes.isNotEmpty() }?.episodes?.firstOrNull()
        val firstSeason = seasons.firstOrNull { it.episodes.isNotEmpty() }

        if (firstEpisode != null && firstSeason != null) {
            // A stream id that does not parse becomes -1, which skips both the progress lookup and
            // the stream_id extra.
            val episodeStreamId = firstEpisode.streamId.toIntOrNull() ?: -1
            viewLifecycleOwner.lifecycleScope.launch {
                val savedProgress = if (episodeStreamId > 0) {
                    // A lookup error or a missing saved item gives 0, and 0 sends no resume extra,
                    // so playback starts from the beginning.
                    try { dataRepository.findItem(episodeStreamId, "series", prefsManager.currentProfileId())?.position ?: 0L }
                    catch (e: Exception) { 0L }
                } else 0L

                // This checks the launched coroutine, so a view destroyed during the lookup starts
                // no player.
                if (!isActive) return@launch

                val intent = Intent(requireContext(), PlayerActivity::class.java)
                intent.putExtra("stream_url", firstEpisode.streamUrl)
                // Numbers are not padded: season 2, episode 5 gives "<name> S2E5".
                intent.putExtra("channel_name", "${item.name} S${firstSeason.seasonNumber}E${firstEpisode.episodeNumber}")
                intent.putExtra("logo_url", firstEpisode.coverUrl ?: item.coverUrl)
                intent.putExtra("is_vod", true)
                if (episodeStreamId > 0) intent.putExtra("stream_id", episodeStreamId)
                intent.putExtra("series_season", firstSeason.seasonNumber)
                intent.putExtra("series_episode", firstEpisode.episodeNumber)
                intent.putExtra("vod_title", item.name)
                if (item.seriesId > 0) intent.putExtra("series_id", item.seriesId)
                if (savedProgress > 0) intent.putExtra("resume_position_ms", savedProgress)
                startActivity(intent)
            }
        } else {
            Toast.makeText(requireContext(), "No episodes found for ${item.name}", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // CancellationException is an Exception, so it is caught here too. The isActive check
        // keeps it from showing a toast.
        if (isActive) {
            Toast.makeText(requireContext(), e.message ?: "Error loading episodes", Toast.LENGTH_SHORT).show()
        }
    }
}

/** The play-first-episode job as SeriesFragmentAction launches it (new SeriesEpisodeLoader(fragment, item, null)). */
class SeriesEpisodeLoader(
    private val fragment: SeriesFragment,
    private val item: SeriesItem,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * coroutineScope waits only for its own children, so this returns once the fetch finishes,
     * while the player launch continues on the view lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.playFirstEpisode(item)
    }
}
