package app.repository

import app.playlist.DevTelemetry
import app.playlist.ServerUrlHelper as StreamUrls
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.Episode
import com.beltaro.tv.data.model.Season
import com.beltaro.tv.data.model.XtreamEpisode
import java.util.regex.Pattern
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the seasons and episodes of a series and maps each
 * [XtreamEpisode] to the app [Episode].
 */
internal object LoadSeriesEpisodes {
    /**
     * A missing id gives an empty id and null streamUrl; a non-numeric episodeNum gives 0; the
     * extension defaults to mp4.
     */
    fun toEpisode(repository: VodRepository,ep: XtreamEpisode): Episode =
        Episode(
            streamId = ep.id ?: "",
            episodeNumber = ep.episodeNum?.let { it.toIntOrNull() } ?: 0,
            title = ep.title,
            duration = ep.info?.duration,
            streamUrl = ep.id?.let {
                StreamUrls.seriesUrl(repository.baseUrl, repository.username, repository.password, it, ep.containerExtension ?: "mp4")
            },
            coverUrl = ep.info?.movieImage,
        )

    suspend fun load(api: XtreamApi, repository: VodRepository,seriesId: Int): List<Season> {
        val resp = try {
            api.getSeriesInfo(repository.username, repository.password, seriesId = seriesId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(repository.errorMessage("episodes", e))
        }
        if (!resp.isSuccessful || resp.body() == null) {
            throw Exception("Couldn't load episodes — HTTP ${resp.code()}")
        }
        val body = resp.body()!!

        val result = mutableListOf<Season>()
        // Reports the raw shape of the response before it is mapped.
        try { DevTelemetry.track(repository.context,"series_episodes_load",mapOf("series_id" to seriesId,"http_code" to resp.code(),"has_info" to (body.info != null),"seasons_count" to (body.seasons?.size ?: -1),"episodes_map_null" to (body.episodes == null),"episodes_keys" to (body.episodes?.keys?.joinToString(",") ?: ""),"first_episode_count" to (body.episodes?.values?.firstOrNull()?.size ?: 0))) } catch (t: Throwable) {}
        // Xtream's episodes come as a *map* keyed by season number. Build
        // seasons, sorted by their season key at the end.
        body.episodes?.forEach { (key, epList) ->
            val num = key.toIntOrNull() ?: Pattern.compile("\\d+").matcher(key).let { if (it.find()) it.group().toIntOrNull() else null } ?: 1
            // num takes the key as an integer, else its first digit run ("Season 03" gives 3),
            // else 1; equal numbers give separate Season entries.
            result += Season(num, epList.map { toEpisode(repository,it) })
        }
        // Fallback: build seasons from the `seasons` array's nested episodes
        // when the map gave none.
        if (result.isEmpty()) {
            body.seasons?.forEach { s ->
                val eps = s.episodes
                if (!eps.isNullOrEmpty()) {
                    // Number comes from seasonNumber as an integer, then the first digits in
                    // seasonNumber, then in name, else 1.
                    val num = s.seasonNumber?.let { it.toIntOrNull() } ?: Pattern.compile("\\d+").matcher(s.seasonNumber ?: "").let { if (it.find()) it.group().toIntOrNull() else null } ?: Pattern.compile("\\d+").matcher(s.name ?: "").let { if (it.find()) it.group().toIntOrNull() else null } ?: 1
                    result += Season(num, eps.map { toEpisode(repository,it) })
                }
            }
        }
        // Reports which shape the episode data had and what was built from it.
        try { DevTelemetry.track(repository.context,"series_episodes_load_done",mapOf("series_id" to seriesId,"shape" to when { !body.episodes.isNullOrEmpty() -> "top_level_map"; body.seasons?.any { !it.episodes.isNullOrEmpty() } == true -> "nested_in_seasons"; else -> "empty" },"result_seasons" to result.size,"result_episodes" to result.sumOf { it.episodes.size })) } catch (t: Throwable) {}
        // sortedBy is stable, so seasons with the same number keep their build order.
        return result.sortedBy { it.seasonNumber }
    }
}
