package app.seriesdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Episode
import com.beltaro.tv.data.model.Season
import com.bumptech.glide.Glide

/**
 * Episode rows of the season shown on the series detail screen. A row click plays the episode and
 * its button downloads it (the button is hidden when there is no download callback); both go
 * through SeasonClickListener with the season the rows belong to.
 */
class EpisodeAdapter(
    private val onPlay: (Episode) -> Unit,
    private val onDownload: ((Episode) -> Unit)?,
) : RecyclerView.Adapter<EpisodeViewHolder>() {

    /** The season whose episodes are listed; clicks do nothing while it is null. */
    @JvmField
    var season: Season? = null

    private var episodes: List<Episode> = emptyList()

    /** Percent watched (1-100) by episode stream id, from the watch history. */
    var progressByChannelId: Map<Int, Int> = emptyMap()

    /** The series ids of the "series" favourite categories, as the watch-progress pass read them. */
    var categories: Set<String> = emptySet()

    @JvmField
    val playCallback = S4.p_2 { episode, _ -> onPlay(episode as Episode) }

    @JvmField
    val downloadCallback = S4.p_2 { episode, _ -> onDownload?.invoke(episode as Episode) }

    fun setEpisodes(list: List<Episode>) {
        episodes = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_series_episode, parent, false))

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.titleView.text = episode.title?.takeIf { it.isNotBlank() } ?: "Episode ${episode.episodeNumber}"
        // "E3 · 42 min": the episode number, then the duration when the panel gives one.
        holder.subtitleView.text = buildString {
            append("E").append(episode.episodeNumber)
            episode.duration?.takeIf { it.isNotBlank() }?.let { append(" · ").append(it) }
            episode.streamId.toIntOrNull()?.let { progressByChannelId[it] }?.let { append(" · ").append(it).append("%") }
        }
        Glide.with(holder.posterView)
            .load(episode.coverUrl)
            .placeholder(R.drawable.card_deep)
            .error(R.drawable.card_deep)
            .into(holder.posterView)
        holder.itemView.setOnClickListener(SeasonClickListener(season, this, episode, 0))
        holder.actionButton.visibility = if (onDownload != null) View.VISIBLE else View.GONE
        holder.actionButton.setOnClickListener(SeasonClickListener(season, this, episode, 1))
    }

    /** Download state per episode stream id, as the downloads collector (CategoryUpdater) publishes it. */
    var downloadStates: Map<String, app.download.EpisodeDownloadState> = emptyMap()

    fun itemAt(position: Int): Episode = episodes[position]
}
