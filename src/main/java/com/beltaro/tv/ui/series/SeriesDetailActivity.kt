/*
 * Shows one series' detail screen built from intent extras: title, rating, plot, genre chips split
 * out of the genre string, and a cover plus backdrop image. onCreate reads the extras, tightens
 * the layout on small screens, wires every button to a SeriesDetailClickListener, and starts
 * coroutines (FavoriteStatusLoader, LifecycleCollector, EpisodeListLoader) that work with the
 * activity's public fields. currentSeason is the shared state: the episode click and download
 * callbacks, the download-season button and onDownloadStateChanged all act on whatever season
 * showSeason last set. onResume reruns ContinueWatchingUpdater on the loaded seasons, so saved
 * positions and the continue button are refreshed after playback.
 */
package com.beltaro.tv.ui.series

import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import app.playlist.PrefsManager
import app.repository.VodRepository
import databinding.ActivitySeriesDetailBinding
import app.tv.helpers.TvUtils
import app.download.DownloadHelper2 as DownloadHelper
import app.download.DownloadManager
import ui.InsetsHelper
import app.data.query2.FavoriteDao
import app.seriesdetail.ContinueWatchingUpdater
import app.seriesdetail.DownloadItemBuilder
import app.seriesdetail.EpisodeListLoader
import app.seriesdetail.FavoriteStatusLoader
import app.seriesdetail.LifecycleCollector
import app.seriesdetail.SeriesDetailClickListener
import app.data.query2.WatchHistoryRepository
import app.seriesdetail.EpisodeAdapter
import app.advanced.UiStyles
import com.beltaro.tv.R
import com.beltaro.tv.data.model.DownloadItem
import com.beltaro.tv.data.model.Episode
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.Season
import com.beltaro.tv.ui.player.PlayerActivity
import dagger.hilt.android.AndroidEntryPoint
import android.app.SearchManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Series detail: cover, rating, plot and genre chips, with the episodes of the
 * selected season listed below.
 */
@AndroidEntryPoint
class SeriesDetailActivity : AppCompatActivity() {
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var watchHistoryRepository: WatchHistoryRepository
    @Inject lateinit var favoriteDao: FavoriteDao
    @Inject lateinit var prefsManager: PrefsManager

    init {
        // Filled from the application component when the context attaches, ahead of onCreate.
        addOnContextAvailableListener {
            // The casts assume the application's generated component is ApplicationComponentImpl
            // and that each provider returns the declared type; any other component or type throws
            // ClassCastException while the context attaches.
            val root = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.ApplicationComponentImpl
            vodRepository = root.xtreamRepoProvider.get() as VodRepository
            watchHistoryRepository = root.getSettingsDao()
            favoriteDao = root.getSubscriptionDao()
            prefsManager = root.prefsProvider.get() as PrefsManager
        }
    }

    /** The episode to continue (from the watch history) and where; null and 0 when there is none. */
    @JvmField var season: Season? = null
    @JvmField var episode: Episode? = null
    @JvmField var resumePosition = 0L
    lateinit var binding: ActivitySeriesDetailBinding
    lateinit var episodeAdapter: EpisodeAdapter
    @JvmField var seriesId = 0
    @JvmField var title = ""
    @JvmField var coverUrl: String? = null
    private var rating: String? = null
    private var plot: String? = null
    @JvmField var genre: String? = null
    /** The seasons of this series, as EpisodeListLoader loaded them. */
    var pendingItems: List<Season> = emptyList()
    /** The first episode of the first season that has one: what the from-start button plays. */
    @JvmField var firstEpisode: Pair<Season, Episode>? = null
    @JvmField var isFavorite = false
    /** This series' downloads by episode stream id. */
    @JvmField var extraParams: Map<String, com.beltaro.tv.download.DownloadItem> = emptyMap()
    /** Saved positions by episode stream id, from the watch history (ContinueWatchingUpdater). */
    @JvmField var episodeProgress: Map<String, Long> = emptyMap()
    @JvmField var currentSeason: Season? = null

    /**
     * Alias of firstEpisode: reads and writes go to the same field.
     */
    var defaultPlayTarget: Pair<Season, Episode>?
        get() = firstEpisode
        set(value) { firstEpisode = value }
    /**
     * Aliases for the injected repository and the title, so outside helpers can read them under
     * these names.
     */
    val watchHistoryDao: WatchHistoryRepository get() = watchHistoryRepository
    val seriesName: String get() = title

    /**
     * Returns null when no file extension can be taken from the stream URL or when the URL is
     * null. The label pads to two digits, so season 2 episode 7 gives S02E07, while season 12
     * episode 104 gives S12E104.
     */
    fun createDownloadTask(season: Season, episode: Episode): DownloadItemBuilder? {
        val extension = DownloadHelper.extractFileExtension(episode.streamUrl) ?: return null
        val streamUrl = episode.streamUrl ?: return null
        val label = String.format("S%02dE%02d", season.seasonNumber, episode.episodeNumber)
        return DownloadItemBuilder(this, episode, label, season, streamUrl, extension)
    }

    /** Queues one episode's download, built for the storage the settings choose. */
    private fun buildDownloadTask(season: Season, episode: Episode): (() -> Unit)? {
        // The builder is made right away, so an episode that cannot be downloaded yields null and
        // no lambda. The storage location is read only when the lambda runs, so it follows the
        // settings at click time.
        val builder = createDownloadTask(season, episode) ?: return null
        return {
            val item = builder.invoke(DownloadHelper.downloadStorageLocation(this, prefsManager)) as com.beltaro.tv.download.DownloadItem
            // Launched in lifecycleScope, so the queueing is cancelled if the activity is
            // destroyed before it runs.
            lifecycleScope.launch { DownloadManager.queueItem(item); DownloadManager.wakeQueue() }
        }
    }

    /**
     * List order sets the priority: the from-start button wins once it is enabled, then favourite,
     * then trailer.
     */
    fun firstEnabledButton(): View {
        // First enabled, visible action button; the back button otherwise
        return listOf(binding.shareButton, binding.favoriteButton, binding.btnTrailer)
            .firstOrNull { it.isEnabled && it.isShown } ?: binding.btnBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the genre chip scroll view from taking focus itself.
        binding.castScroll.isFocusable = false
        // Posted so the reset runs after the content has been laid out, leaving the screen at the
        // top.
        binding.root.post { binding.scrollView.scrollTo(0, 0) }

        // Small screens: tighter spacing, an icon-only favorite button and the
        // trailer / download-season buttons moved into the main action row.
        val actionRow = binding.shareButton.parent as? ViewGroup
        // If any of these parents or the scroll view is missing, the whole small-screen adjustment
        // is skipped.
        if (actionRow != null) {
            val secondaryRow = binding.btnTrailer.parent as? ViewGroup
            if (secondaryRow != null) {
                val scroll = binding.root.findViewById<ViewGroup>(R.id.scrollView)
                if (scroll != null) {
                    val trailerButton = binding.btnTrailer
                    val downloadSeasonButton = binding.infoButton
                    val favoriteButton: MaterialButton? = binding.favoriteButton
                    val spacedViews = listOf<View?>(
                        binding.castScroll, binding.metaText, binding.metaRow,
                        actionRow, secondaryRow, binding.chipGroup, binding.headerText
                    )
                    val buttons = listOf<View?>(
                        binding.shareButton, binding.playButton, binding.favoriteButton,
                        binding.btnTrailer, binding.infoButton
                    )
                    val resources = scroll.resources
                    // A screen whose smallest width is 411dp takes the compact layout, while a
                    // 600dp screen keeps the default one.
                    if (resources.configuration.smallestScreenWidthDp < 480) {
                        val density = resources.displayMetrics.density
                        // 40dp at density 2.625 gives 105px, truncated by toInt. The same value
                        // serves as the scroll view's top padding and every button's height.
                        val buttonHeight = (40 * density).toInt()
                        scroll.setPadding(scroll.paddingLeft, buttonHeight, scroll.paddingRight, scroll.paddingBottom)
                        spacedViews.filterNotNull().forEach { v ->
                            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                params.topMargin = (6 * density).toInt()
                                v.layoutParams = params
                            }
                        }
                        // Only the height is overwritten; the width and any margins the layout set
                        // are kept.
                        buttons.filterNotNull().forEach { v ->
                            val params = v.layoutParams
                            params.height = buttonHeight
                            v.layoutParams = params
                        }
                        // The favourite button becomes icon-only, and the content description
                        // keeps its spoken label. Both minWidth (TextView) and minimumWidth (View)
                        // bound the width, so both are cleared to let the button shrink to its
                        // icon.
                        favoriteButton?.apply {
                            text = ""
                            iconPadding = 0
                            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                            contentDescription = resources.getString(R.string.add_to_favorites)
                            minWidth = 0
                            minimumWidth = 0
                            val horizontalPadding = (12 * density).toInt()
                            setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        }
                        // A view must leave its old parent before addView, or addView throws. The
                        // parent check stops a button that is no longer in the secondary row from
                        // being moved.
                        listOf<View?>(trailerButton, downloadSeasonButton).forEach { v ->
                            if (v != null && v.parent === secondaryRow) {
                                secondaryRow.removeView(v)
                                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight)
                                params.marginStart = (10 * density).toInt()
                                actionRow.addView(v, params)
                            }
                        }
                        // Hides the secondary row once both buttons have left it, so it takes no
                        // space.
                        if (secondaryRow.childCount == 0) {
                            secondaryRow.visibility = View.GONE
                        }
                    }
                }
            }
        }

        InsetsHelper.applySystemBarPadding(binding.root)

        // A missing id gives 0, which skips both the favourite lookup and the episode loading
        // below.
        seriesId = intent.getIntExtra("extra_series_id", 0)
        title = intent.getStringExtra("extra_title").orEmpty()
        coverUrl = intent.getStringExtra("extra_cover")
        rating = intent.getStringExtra("extra_rating")
        plot = intent.getStringExtra("extra_plot")
        genre = intent.getStringExtra("extra_genre")

        // The prompt shows only while the lock is in force (ChannelFilter.isLockOn) and the genre counts as adult (as on
        // the movie screen); cancelling finishes the activity, while success leaves it open.
        if (ChannelFilter.isLockOn() && ParentalPinGuard.isAdultContent(genre)) {
            // The prompt does not block the rest of onCreate: the screen is still filled in behind
            // it.
            ParentalPinGuard.showPinPrompt(this, prefsManager, true, { finish() }, { })
        }
        binding.tvTitle.text = title
        // runtimeText shows the rating, or a dash when the rating is null or blank.
        binding.runtimeText.text = rating?.takeIf { it.isNotBlank() } ?: "—"
        // The trailer button appears only for a non-blank title and searches the web for the title
        // plus "trailer". runCatching swallows any exception from startActivity, such as no app
        // handling the search, so the click then does nothing.
        title?.takeIf { it.isNotBlank() }?.let { dt ->
            binding.btnTrailer.visibility = View.VISIBLE
            binding.btnTrailer.setOnClickListener {
                runCatching {
                    startActivity(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "$dt trailer"))
                }
            }
        }
        // ratingText shows the plot, or the no-description string.
        binding.ratingText.text = plot?.takeIf { it.isNotBlank() } ?: getString(R.string.no_description)

        // Genre chips (using a simple LinearLayout horizontal list)
        binding.castLayout.removeAllViews()
        // "Drama / Crime & Thriller|Action" splits into "Drama ", " Crime ", " Thriller" and
        // "Action", which trim to four chips. Empty pieces, such as the gap in "A,,B", are
        // filtered out.
        val chipLabels = (genre.orEmpty())
            .split(",", "|", "/", "&")
            .map { it.trim() }
            .filter { it.isNotBlank() }
        if (chipLabels.isEmpty()) {
            binding.castScroll.visibility = View.GONE
        } else {
            binding.castScroll.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(this)
            chipLabels.forEach { g ->
                val chip = inflater.inflate(R.layout.item_genre_chip, binding.castLayout, false) as TextView
                chip.text = g
                binding.castLayout.addView(chip)
            }
        }

        if (!coverUrl.isNullOrBlank()) {
            // The same URL goes into both the poster and the backdrop; with DiskCacheStrategy.ALL
            // the second request can be served from Glide's cache.
            Glide.with(this).load(coverUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_poster)
                .error(R.drawable.ic_placeholder_poster)
                .into(binding.logoView)
            UiStyles.loadTitleBackground(
                this, prefsManager, coverUrl,
                binding.tvTitle, binding.castLayout, binding.runtimeText)
            Glide.with(this).load(coverUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder_poster)
                .error(R.drawable.ic_placeholder_poster)
                .into(binding.backdropView)
            // RenderEffect needs API 31; on older versions the backdrop shows unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.backdropView.setRenderEffect(
                    RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.CLAMP)
                )
            }
        } else {
            binding.logoView.setImageResource(R.drawable.ic_placeholder_poster)
            binding.backdropView.setImageResource(R.drawable.ic_placeholder_poster)
        }

        // The integer chooses the listener's action; each button gets its own value.
        binding.btnBack.setOnClickListener(SeriesDetailClickListener(this, 0))

        // The from-start button is enabled once the first episode is known (EpisodeListLoader).
        binding.shareButton.isEnabled = false
        binding.shareButton.alpha = 0.6f
        binding.shareButton.setOnClickListener(SeriesDetailClickListener(this, 1))

        // Continue the episode the watch history points at (ContinueWatchingUpdater shows it)
        binding.playButton.visibility = View.GONE
        binding.playButton.setOnClickListener(SeriesDetailClickListener(this, 2))
        binding.favoriteButton.setOnClickListener(SeriesDetailClickListener(this, 3))
        if (seriesId > 0) {
            lifecycleScope.launch {
                // A failed lookup shows the series as not favourite.
                FavoriteStatusLoader(this@SeriesDetailActivity)
            }
        }

        // Reads currentSeason at click time, so clicks do nothing before a season is shown. A
        // missing saved position gives 0, and playEpisode then starts from the beginning.
        val onEpisodeClick: (Episode) -> Unit = { episode ->
            currentSeason?.let { playEpisode(it, episode, episodeProgress[episode.streamId] ?: 0L) }
        }
        // DownloadManager.started is read once here: if downloads start later, the adapter keeps
        // no download callback and no download updates are collected.
        val onEpisodeDownload: ((Episode) -> Unit)? =
            if (DownloadManager.started) ({ episode: Episode ->
                currentSeason?.let { buildDownloadTask(it, episode)?.invoke() }
            }) else null
        episodeAdapter = EpisodeAdapter(onEpisodeClick, onEpisodeDownload)
        binding.episodeList.layoutManager = LinearLayoutManager(this)
        binding.episodeList.adapter = episodeAdapter
        if (DownloadManager.started) {
            lifecycleScope.launch {
                // Each download update redraws the current season, while the screen is started.
                LifecycleCollector(this@SeriesDetailActivity)
            }
        }

        if (seriesId > 0) {
            binding.progressBar.visibility = View.VISIBLE
            lifecycleScope.launch {
                // Seasons chips, the first season's episodes, then the continue-watching button.
                EpisodeListLoader(this@SeriesDetailActivity)
            }
        }

        val isTv = tv.BaseInsertAdapter.isTv(this)
        // Focus is requested after the first layout and only on TV.
        binding.root.post {
            if (isTv) firstEnabledButton().requestFocus()
        }
    }

    fun updateFavoriteIcon() {
        // A favourite shows a filled star tinted focus_highlight, otherwise an outlined white
        // star. The icon changes only when this is called after isFavorite changes.
        val iconRes = if (isFavorite) R.drawable.ic_star_filled else R.drawable.ic_star_outline
        binding.favoriteButton.setIconResource(iconRes)
        binding.favoriteButton.iconTint = ColorStateList.valueOf(
            if (isFavorite) getColor(R.color.focus_highlight) else Color.WHITE
        )
    }

    /** Keeps this series' downloads by episode stream id and redraws the season shown. */
    fun onDownloadStateChanged(state: Pair<List<com.beltaro.tv.download.DownloadItem>, app.download.LiveProgress?>) {
        // Keeps only this series' items that have a stream id. If two items share a stream id,
        // associateBy keeps the last one.
        extraParams = state.first.filter { it.seriesId == seriesId && it.streamId != null }.associateBy { it.streamId }
        // Before any season is shown, the map is stored but nothing is redrawn.
        currentSeason?.let { showSeason(it) }
    }

    fun showSeason(season: Season) {
        // Set first, because the click, download and download-season callbacks all read
        // currentSeason.
        currentSeason = season
        episodeAdapter.season = season
        episodeAdapter.setEpisodes(season.episodes)
        // Shown only when downloads are running and at least one episode has a stream URL with a
        // usable extension, which is the same test createDownloadTask applies.
        binding.infoButton.visibility =
            if (DownloadManager.started && season.episodes.any { DownloadHelper.extractFileExtension(it.streamUrl) != null }) View.VISIBLE else View.GONE
        binding.infoButton.setText("Download season ${season.seasonNumber}")
        binding.infoButton.setOnClickListener(SeriesDetailClickListener(this, 4))
    }

    fun playEpisode(season: Season, episode: Episode, resumeMs: Long) {
        startActivity(Intent(this, PlayerActivity::class.java).apply {
            putExtra("stream_url", episode.streamUrl)
            if (resumeMs > 0) putExtra("resume_position_ms", resumeMs)
            // "Show", season 1, episode 3, titled "Pilot" gives "Show  •  S1E3  •  Pilot", or
            // "Show  •  S1E3" with no episode title. Numbers are not padded here, unlike the
            // download label.
            putExtra("channel_name", "$title  •  S${season.seasonNumber}E${episode.episodeNumber}${episode.title?.let { "  •  $it" }.orEmpty()}")
            putExtra("logo_url", episode.coverUrl ?: coverUrl)
            putExtra("is_vod", true)
            // A non-numeric id, or one that is 0 or below, sends no stream_id extra.
            episode.streamId.toIntOrNull()?.let { sid -> if (sid > 0) putExtra("stream_id", sid) }
            putExtra("series_season", season.seasonNumber)
            putExtra("series_episode", episode.episodeNumber)
            putExtra("vod_title", title)
            if (seriesId > 0) putExtra("series_id", seriesId)
        })
    }

    override fun onResume() {
        super.onResume()
        // Empty until the seasons have loaded, so the first resume after creation does nothing
        // here.
        if (pendingItems.isNotEmpty()) {
            // The current list is captured, so the coroutine works on the seasons as they are at
            // this resume.
            val items = pendingItems
            lifecycleScope.launch {
                // Back from the player: the progress bars and the continue button are read again.
                ContinueWatchingUpdater(items, this@SeriesDetailActivity)
            }
        }
    }

    companion object {
        /** The zero the decompiled parts read before each action (SeriesDetailActivity.defaultZero). */
        const val defaultZero = 0

        /** No season or episode index chosen. */
        const val UNSET_INDEX = -1
    }
}
