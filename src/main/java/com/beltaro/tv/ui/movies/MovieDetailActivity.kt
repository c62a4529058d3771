/*
 * Shows one movie's detail screen from the extras of its launch intent and lets the user play it,
 * resume it, mark it as a favourite, search for a trailer or download it. onCreate reads the
 * extras into fields, applies the age gate and fills in the title, rating, plot, genre chips and
 * artwork. It then wires the buttons and starts lifecycleScope coroutines that hand this activity
 * to the detail helper functions for the resume position, download row, favourite state and
 * provider details. A streamId of 0 means no known stream, and it switches off resume, download
 * and the provider lookup.
 */
package com.beltaro.tv.ui.movies

import android.app.SearchManager
import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.download.ContentType
import com.beltaro.tv.download.DownloadDatabase
import com.beltaro.tv.download.DownloadItem
import app.download.DownloadManager
import com.beltaro.tv.download.DownloadState
import com.beltaro.tv.ui.player.PlayerActivity
import app.playlist.ParentalPinGuard
import app.playlist.PrefsManager
import dagger.hilt.android.AndroidEntryPoint
import app.data.query2.FavoriteDao
import app.data.query2.WatchHistoryRepository
import databinding.ActivityMovieDetailBinding
import tv.BaseInsertAdapter as DeviceUtils
import app.download.LiveProgress
import app.download.pauseDownload
import app.download.DownloadHelper2 as StreamUrls
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.playlist.AppearancePrefs
import app.advanced.UiStyles
import app.repository.VodRepository
import ui.InsetsHelper
import ui.movies.detail.bindVodInfo
import ui.movies.detail.lifecycleLoad
import ui.movies.detail.loadFavoriteStatus
import ui.movies.detail.loadResumePosition

@AndroidEntryPoint
class MovieDetailActivity : AppCompatActivity() {

    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var watchHistoryDao: WatchHistoryRepository
    @Inject lateinit var favoriteDao: FavoriteDao

    lateinit var binding: ActivityMovieDetailBinding

    init {
        // Injected from the application component once the context is attached, before onCreate.
        addOnContextAvailableListener {
            // The casts assume the application component has this generated type; each lateinit
            // field read before this listener runs throws UninitializedPropertyAccessException.
            val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.ApplicationComponentImpl
            prefsManager = component.prefsProvider.get() as PrefsManager
            vodRepository = component.xtreamRepoProvider.get() as VodRepository
            watchHistoryDao = component.getSettingsDao()
            favoriteDao = component.getSubscriptionDao()
        }
    }

    /**
     * Filled once from the intent in onCreate; every later step reads these fields, not the
     * intent.
     */
    private var title = ""
    private var coverUrl: String? = null
    private var streamUrl: String? = null
    private var rating: String? = null
    private var plot: String? = null
    var genre: String? = null
    /**
     * Left public for the detail helpers; it stays 0 when the extra is absent, and every streamId
     * > 0 check then skips its work.
     */
    var streamId: Int = 0
    private var isFavorite: Boolean = false
    /** The favourite state under the name the detail parts set. */
    var favorite: Boolean
        get() = isFavorite
        set(value) { isFavorite = value }
    /**
     * 0 means nothing to resume, and startPlayer then sends no resume extra, so Resume acts like
     * Play.
     */
    var savedPositionMs: Long = 0L
    private var downloadItem: DownloadItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.genreScroll.isFocusable = false
        InsetsHelper.applySystemBarPadding(binding.root)

        title = intent.getStringExtra("extra_title") ?: ""
        coverUrl = intent.getStringExtra("extra_cover")
        streamUrl = intent.getStringExtra("extra_stream_url")
        rating = intent.getStringExtra("extra_rating")
        plot = intent.getStringExtra("extra_plot")
        genre = intent.getStringExtra("extra_genre")
        streamId = intent.getIntExtra("extra_stream_id", 0)

        // Age gate
        if (!ParentalPinGuard.unlocked) {
            // The prompt gets finish() and an empty block as its two callbacks, so one outcome
            // closes this screen and the other leaves it open.
            if (ParentalPinGuard.isAdultContent(genre)) {
                ParentalPinGuard.showPinPrompt(
                    this,
                    prefsManager,
                    true,
                    { finish() },
                    {},
                )
            }
        }

        // Display movie info
        binding.tvTitle.text = title
        // A blank or missing rating shows a dash, so the row never appears empty.
        binding.tvRating.text = if (!rating.isNullOrBlank()) rating else "—"
        binding.tvPlot.text = if (!plot.isNullOrBlank()) plot else getString(R.string.mobile_no_description)

        // Genre chips
        binding.genreContainer.removeAllViews()
        // Any of the four separators splits, so "Action & Adventure, Drama" gives Action,
        // Adventure and Drama. A null or empty genre gives one blank piece, which the filter
        // drops, and that leaves the list empty.
        val genres = (genre ?: "").split(",", "|", "/", "&").map { it.trim() }.filter { !it.isBlank() }
        if (genres.isEmpty()) {
            binding.genreScroll.visibility = View.GONE
        } else {
            binding.genreScroll.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(this)
            genres.forEach { g ->
                val chipView = inflater.inflate(R.layout.item_genre_chip, binding.genreContainer, false) as TextView
                chipView.text = g
                binding.genreContainer.addView(chipView)
            }
        }

        // Load poster
        if (!coverUrl.isNullOrBlank()) {
            // The same cover URL is loaded twice, into the poster and into the backdrop. With
            // DiskCacheStrategy.ALL the second request can be served from Glide's disk cache.
            Glide.with(this)
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.card_deep)
                .error(R.drawable.card_deep)
                .into(binding.ivPoster)

            // Poster metadata overlay
            UiStyles.loadTitleBackground(this, prefsManager, coverUrl, binding.tvTitle, binding.genreContainer, binding.tvRating)

            Glide.with(this)
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.card_deep)
                .error(R.drawable.card_deep)
                .into(binding.ivBackdrop)
            // RenderEffect exists only from API 31 (S); on older devices the backdrop is shown
            // unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.ivBackdrop.setRenderEffect(
                    RenderEffect.createBlurEffect(50f, 50f, Shader.TileMode.CLAMP)
                )
            }
        } else {
            // Without a cover, both image views get the same placeholder drawable that the Glide
            // requests use.
            binding.ivPoster.setImageResource(R.drawable.card_deep)
            binding.ivBackdrop.setImageResource(R.drawable.card_deep)
        }

        updateFavoriteIcon()

        binding.btnBack.setOnClickListener { finish() }
        // Play always passes 0, so it starts from the beginning even when a position is saved.
        binding.btnPlay.setOnClickListener { startPlayer(0L) }
        binding.btnResume.setOnClickListener { startPlayer(savedPositionMs) }

        // Load the saved watch position and offer to resume from it
        if (streamId > 0) {
            // Runs on the main thread, so it can set the button text directly once
            // loadResumePosition has filled savedPositionMs.
            lifecycleScope.launch {
                loadResumePosition(this@MovieDetailActivity)
                // The button appears only past the resume threshold. For example, 3725000 ms
                // becomes formatElapsedTime(3725), which is "1:02:05".
                if (savedPositionMs > 0) {
                    binding.btnResume.text = getString(
                        R.string.mobile_resume_with_time,
                        DateUtils.formatElapsedTime(savedPositionMs / 1000),
                    )
                }
            }
        }

        binding.btnFavorite.setOnClickListener { toggleFavorite() }

        // Trailer button
        if (title.isNotBlank()) {
            // The button only becomes visible here; with a blank title it keeps whatever
            // visibility the layout gives it.
            binding.btnTrailer.visibility = View.VISIBLE
            binding.btnTrailer.setOnClickListener {
                // runCatching swallows the failure of startActivity when no app handles
                // ACTION_WEB_SEARCH, so the tap does nothing instead of crashing. A title of
                // "Heat" searches for "Heat trailer".
                runCatching {
                    startActivity(
                        Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "$title trailer"),
                    )
                }
            }
        }

        // Download button – only when downloads are available and the stream has a known file extension
        if (DownloadManager.started && streamId > 0) {
            // The button shows only for a stream URL from which StreamUrls.extractFileExtension
            // returns an extension; null from either step leaves it hidden.
            streamUrl?.let { url ->
                StreamUrls.extractFileExtension(url)?.let { ext ->
                    val currentPlaylist = prefsManager.getActivePlaylist()
                    val providerId = currentPlaylist
                    // With active playlist "3" and stream 42 the key is "movie:3:42".
                    // updateDownloadButtonState rebuilds it the same way, so the two must stay in
                    // step.
                    val itemId = "movie:${providerId}:$streamId"

                    binding.btnDownload.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        // Reads any existing row first, so a movie that is already queued or
                        // finished shows its state on entry.
                        downloadItem = DownloadDatabase.getInstance(this@MovieDetailActivity).downloadDao().getById(itemId)
                        updateDownloadButton()
                        // Keeps the button in step with the download list and the live progress.
                        lifecycleLoad(this@MovieDetailActivity, itemId)
                    }
                    // The tap is chosen by the latest known state in downloadItem. Active or
                    // queued pauses, completed removes, and null, FAILED or any other state queues
                    // a new download.
                    binding.btnDownload.setOnClickListener {
                        val state = downloadItem?.state
                        if (state == DownloadState.DOWNLOADING || state == DownloadState.QUEUED) {
                            lifecycleScope.launch { pauseDownload(itemId); updateDownloadButtonState() }
                        } else if (state == DownloadState.COMPLETED) {
                            // Clearing downloadItem here means the next tap falls into the queue
                            // branch.
                            DownloadManager.remove(itemId)
                            downloadItem = null
                            binding.btnDownload.text = getString(R.string.mobile_download)
                        } else {
                            val item = DownloadItem(
                                itemId, "movie", streamId.toString(), title, getString(R.string.mobile_tab_movies), 0, null, null,
                                coverUrl, url, ext, providerId, ParentalPinGuard.isAdultContent(genre),
                                StreamUrls.downloadStorageLocation(this@MovieDetailActivity, prefsManager), null, "queued", -1L, 0L, 0L, 0,
                            )
                            // The item is queued and the queue woken in the same coroutine, so the
                            // wake always follows the insert.
                            lifecycleScope.launch { DownloadManager.queueItem(item); DownloadManager.wakeQueue() }
                            // Poll status for update
                            lifecycleScope.launch {
                                // Waits briefly before re-reading the row, so the queued state
                                // written by queueItem can show on the button.
                                delay(300)
                                updateDownloadButtonState()
                            }
                        }
                    }
                }
            }
        }

        // Load the stored favorite state
        lifecycleScope.launch {
            // Same key as toggleFavorite, so a stored favorite is found again here.
            loadFavoriteStatus(this@MovieDetailActivity)
        }

        // Move the initial focus to the play button on TV devices
        val isTv = DeviceUtils.isTv(this)
        // post defers the focus request until the view hierarchy has been laid out; isTv is worked
        // out once, beforehand.
        binding.root.post {
            if (isTv) {
                binding.btnPlay.requestFocus()
            }
        }


        // Fill in missing details from the provider
        if (streamId > 0) {
            // bindVodInfo is a suspend helper that receives this activity and fills in the
            // provider details.
            lifecycleScope.launch {
                // Plot, rating, year, runtime, country, cast and director from get_vod_info (cached).
                bindVodInfo(this@MovieDetailActivity)
            }
        }
    }

    /**
     * Reloads the position every time the screen returns, for example after the player, so the
     * Resume label shows the latest saved time. On first start it runs once after the load started
     * in onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (streamId > 0) {
            lifecycleScope.launch {
                loadResumePosition(this@MovieDetailActivity)
                // With no saved position the text is left unchanged.
                if (savedPositionMs > 0) {
                    binding.btnResume.text = getString(
                        R.string.mobile_resume_with_time,
                        DateUtils.formatElapsedTime(savedPositionMs / 1000),
                    )
                }
            }
        }
    }

    /**
     * With a blank URL, startPlayer only shows a toast and never starts PlayerActivity.
     */
    private fun startPlayer(startPositionMs: Long) {
        val url = streamUrl
        if (url.isNullOrBlank()) {
            Toast.makeText(this, R.string.mobile_no_playable_url, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, PlayerActivity::class.java)
        intent.putExtra("stream_url", url)
        // The title goes out under both channel_name and vod_title.
        intent.putExtra("channel_name", title)
        intent.putExtra("vod_title", title)
        intent.putExtra("stream_id", streamId)
        intent.putExtra("logo_url", coverUrl)
        intent.putExtra("is_vod", true)
        // The resume extra is only sent for positive positions, so the player gets no position
        // when starting from the beginning.
        if (startPositionMs > 0) {
            intent.putExtra("resume_position_ms", startPositionMs)
        }
        startActivity(intent)
    }

    /**
     * The flag, icon and toast change at once, while the database write runs later in a coroutine.
     * The toast reads the flag after the flip, so it reports the new state.
     */
    private fun toggleFavorite() {
        isFavorite = !isFavorite
        updateFavoriteIcon()
        lifecycleScope.launch {
            // Favourites are keyed by type "MOVIE", the stream id as text and the current profile
            // id. Insert and remove use the same three values.
            val providerId = prefsManager.currentProfileId()
            val key = streamId.toString()
            if (isFavorite) {
                val entity = Favorite(
                    providerToken = providerId,
                    type = "MOVIE",
                    refId = key,
                    displayName = title,
                    posterUrl = coverUrl,
                    streamUrl = streamUrl,
                    categoryName = genre,
                )
                favoriteDao.insertFavorite(entity)
            } else {
                favoriteDao.removeFavorite("MOVIE", key, providerId)
            }
        }
        Toast.makeText(
            this,
            if (isFavorite) R.string.mobile_added_to_favorites else R.string.mobile_removed_from_favorites,
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Public so code outside this class can redraw the star after changing the favourite state: a
     * filled red star when set, an outlined grey one otherwise.
     */
    fun updateFavoriteIcon() {
        binding.btnFavorite.setIconResource(
            if (isFavorite) R.drawable.ic_mobile_star_filled else R.drawable.ic_mobile_star_outline,
        )
        binding.btnFavorite.iconTint = android.content.res.ColorStateList.valueOf(
            getColor(if (isFavorite) R.color.badge_red else R.color.grey_muted),
        )
    }

    private fun updateDownloadButton() {
        val state = downloadItem?.state
        // A null row, or any state not listed, shows the plain download label.
        binding.btnDownload.text = when (state) {
            DownloadState.COMPLETED -> getString(R.string.mobile_downloaded)
            DownloadState.DOWNLOADING -> getString(R.string.mobile_downloading)
            DownloadState.QUEUED -> getString(R.string.mobile_queued)
            DownloadState.FAILED -> getString(R.string.mobile_download_failed)
            else -> getString(R.string.mobile_download)
        }
    }

    /**
     * Suspends for the database read, so it must be called from a coroutine; it rebuilds the key
     * from the active playlist at call time.
     */
    private suspend fun updateDownloadButtonState() {
        val p = prefsManager.getActivePlaylist()
        val providerId = p
        val itemId = "movie:$providerId:$streamId"
        downloadItem = DownloadDatabase.getInstance(this).downloadDao().getById(itemId)
        updateDownloadButton()
    }

    /** Tints the play and resume buttons with the accent colour of the appearance settings. */
    fun applyAccentColor() {
        // Any value that is not an Int, null included, leaves the buttons as they are.
        val accent = AppearancePrefs.accentColor.value as? Int ?: return
        val tint = android.content.res.ColorStateList.valueOf(accent)
        binding.btnPlay.backgroundTintList = tint
        binding.btnResume.backgroundTintList = tint
    }

    /** Rounds the action buttons with the card corner radius of the appearance settings (dp). */
    fun applyAppearanceCorners() {
        val radiusDp = AppearancePrefs.cardCornerRadius.value as? Int ?: return
        // dp is turned into px and truncated: 10 dp at density 2.625 is 26.25, so the radius
        // becomes 26 px.
        val radiusPx = (radiusDp * resources.displayMetrics.density).toInt()
        listOf(binding.btnPlay, binding.btnResume, binding.btnTrailer, binding.btnFavorite, binding.btnDownload)
            .forEach { it.cornerRadius = radiusPx }
    }

    /** Shows the state of this movie's download: its row (null when none) and the live progress. */
    fun showDownloadState(state: Pair<DownloadItem?, LiveProgress?>) {
        // Storing the row here keeps the click handler deciding from the same state the label
        // shows.
        downloadItem = state.first
        binding.btnDownload.text = StreamUrls.describeDownloadStatus(state.first, state.second)
    }

    companion object {
        /**
         * Equals the default that onCreate passes to getIntExtra for the stream id.
         */
        const val DEFAULT_STREAM_ID = 0
    }
}
