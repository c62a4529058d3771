/*
 * Fetches a series' seasons and fills the player's horizontal episode strip with every episode
 * that has a stream URL. Rows are ordered by season, then by episode, and are stored on the
 * activity both as plain episodes and as season-tagged rows before the adapter is attached and the
 * panel is shown.
 */
package app.player.tasks

import androidx.recyclerview.widget.LinearLayoutManager
import com.beltaro.tv.ui.player.PlayerActivity
import app.playlist.DispatchLambda

class SeriesEpisodesLoader(private val activity: PlayerActivity) {
    suspend fun load() {
        // A thrown error or a null result ends quietly, without touching the panel.
        val seasons = try {
            activity.vodRepository.getSeriesInfo(activity.seriesId)
        } catch (throwable: Throwable) { null } ?: return
        val episodeRows = mutableListOf<EpisodeRow>()
        
        for (season in seasons.sortedBy { it.seasonNumber }) {
            for (episode in season.episodes.sortedBy { it.episodeNumber }) {
                episodeRows.add(EpisodeRow(season.seasonNumber, episode))
            }
        }
        
        val validEpisodes = episodeRows.filter {
            val streamUrl = it.episode.streamUrl
            streamUrl != null && !streamUrl.isBlank()
        }
        
        // Nothing is shown when no episode is playable or when the activity is closing.
        if (!validEpisodes.isEmpty() && !activity.isFinishing) {
            activity.seriesEpisodes = validEpisodes.map { it.episode }
            activity.seasonEpisodes = validEpisodes
            
            val adapter = EpisodeAdapter(activity, ArrayList(validEpisodes), DispatchLambda(9, activity))
            // Marks the playing season and episode before the list is attached.
            adapter.selectedSeason = activity.seriesSeason
            adapter.selectedEpisode = activity.seriesEpisode
            adapter.notifyDataSetChanged()
            
            activity.binding.chapterList.setLayoutManager(LinearLayoutManager(activity, 0, false))
            activity.binding.chapterList.setAdapter(adapter)
            activity.binding.episodesPanel.setVisibility(0)
        }
    }
}
