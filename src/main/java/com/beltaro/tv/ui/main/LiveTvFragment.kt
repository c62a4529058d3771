package com.beltaro.tv.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveTvBinding
import app.data.query2.WatchHistoryRepository
import app.playlist.LoadingIndicator
import app.playlist.ParentalPinGuard
import app.playlist.PrefsManager
import app.repository.EpgParser
import app.ui.handlers.CategoryAdapter
import app.ui.handlers.ChannelAdapter
import app.ui.handlers.ClockTicker
import app.ui.handlers.ChannelErrorMessageJob
import app.ui.handlers.ChannelFilter
import app.ui.handlers.HiltFragment
import app.ui.handlers.LiveTvCategoryCallback
import app.ui.handlers.LiveTvButtonsLauncher
import app.ui.handlers.LiveTvClickListener
import app.ui.handlers.LiveTvPlaybackStarter
import app.ui.handlers.LiveTvViewModel
import app.ui.handlers.SearchTextWatcher
import app.ui.handlers.ViewMode
import app.ui.handlers.ContentLoader
import app.ui.handlers.LiveTvLaunchCoroutine
import app.ui.handlers.LiveTvRefreshLoop
import app.ui.handlers.LiveTvStateLauncher
import com.beltaro.tv.data.model.Category
import com.beltaro.tv.data.model.Channel
import com.beltaro.tv.ui.player.PlayerActivity
import com.google.android.material.button.MaterialButton
import app.data.epg.RecordingState
import com.beltaro.tv.data.model.XtreamEpgItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Live TV: categories on the left, the chosen category's channels on the right with a preview
 * player above them. A tap previews a channel (a second tap on the playing one opens it full
 * screen), CH+/CH- step through the list, the rails switch between all, favourite and recent
 * channels, and the now/next line follows the selected channel. Adult categories stay hidden until
 * the parental PIN unlocks them. The preview retries and reconnects on error (PlayerEventListener,
 * ChannelReconnectTask) and shows the code's messages in the error overlay.
 */
class LiveTvFragment : HiltFragment(0) {

    // Injected by HiltFragment.injectFragment (kind 0).
    lateinit var prefsManager: PrefsManager
    lateinit var epgParser: EpgParser
    lateinit var settingsDao: WatchHistoryRepository

    val epgRepository: EpgParser
        get() = epgParser

    // The watch history DAO HiltFragment injects as settingsDao (LiveWatchHistorySave reads it so).
    val watchHistoryDao: WatchHistoryRepository
        get() = settingsDao

    private val liveViewModel: LiveTvViewModel by lazy { ViewModelProvider(this)[LiveTvViewModel::class.java] }

    val viewModel: LiveTvViewModel
        @JvmName("viewModel") get() = liveViewModel

    fun getViewModel(): LiveTvViewModel = liveViewModel

    lateinit var binding: LiveTvBinding

    // Preview player and its views
    @JvmField var player: ExoPlayer? = null
    @JvmField var playerView: PlayerView? = null
    @JvmField var previewPlayerView: PlayerView? = null
    @JvmField var previewPanel: View? = null
    @JvmField var loadingLayout: View? = null
    @JvmField var loadingSpinner: View? = null
    @JvmField var loadingOverlay: View? = null
    @JvmField var loadingHelper: LoadingIndicator? = null
    @JvmField var fullscreenDialog: Dialog? = null
    @JvmField var isPreviewing = false
    @JvmField var isPreviewFrozen = false
    @JvmField var playerReleased = false
    @JvmField var playerReady = false
    @JvmField var resizeMode = 0

    // Channel state
    @JvmField var currentChannel: Channel? = null
    @JvmField var currentStreamId: Int? = null
    @JvmField var previewChannel: Channel? = null
    @JvmField var failedChannel: Channel? = null

    // Retry / reconnect state
    @JvmField var retryStreamId: Int? = null
    @JvmField var retryTask: Runnable? = null
    @JvmField var retryCount = 0
    @JvmField var recoverTimeoutTask: Runnable? = null
    @JvmField var isRetrying = false
    @JvmField var pendingRetry = false
    @JvmField var playlistReloadRequested = false
    @JvmField var sourceTag: String? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val previewHandler = Handler(Looper.getMainLooper())

    // Categories and channel lists
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var channelAdapter: ChannelAdapter
    @JvmField var historyAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var categories: List<Category> = emptyList()
    @JvmField var searchQuery: String = ""
    @JvmField var pendingCategoryId: String? = null
    @JvmField val categoryHandler = Handler(Looper.getMainLooper())
    @JvmField var categoryLoadTask: Runnable? = null
    @JvmField val leadingSymbolRegex = Regex("^[^\\p{L}\\p{N}]+")

    // Gesture state (VolumeBrightnessGestureListener, LiveTvTouchListener)
    @JvmField var brightnessLevel = 0f
    @JvmField var defaultDimLevel = 0.5f
    @JvmField var scrollProgress = 0f
    @JvmField var fetchAttempt = 0
    @JvmField var pendingPosition = 0

    // Hides the preview's name line again (scheduleHideControls); MainActivity2 drops it on entering PiP.
    @JvmField val hidePreviewTask = Runnable { previewPanel?.let { binding.channelNameText.visibility = View.GONE } }

    // Recording from the preview (ClickHandler kind 15, ClockTicker): isPreviewFrozen is the
    // recording flag, lastSwitchTime its start, statusText the "● mm:ss" line, endPreviewTask its
    // ticker; refreshHandler ticks the clock in rootView.
    @JvmField var lastSwitchTime = 0L
    @JvmField var statusText: TextView? = null
    @JvmField val endPreviewTask = ClockTicker(this, 1)
    @JvmField val refreshHandler = Handler(Looper.getMainLooper())
    @JvmField var rootView: View? = null

    // Guide panel (collectLiveTvState in LiveTvStateCollector.kt)
    @JvmField var shouldFocusFirstChannel = false
    @JvmField var extendedGridLoaded = false
    @JvmField var recordTicker: Job? = null
    val epgShows: TextView get() = binding.epgNowText
    val epgDetails: TextView get() = binding.epgNextText
    val gradeLabel: TextView get() = binding.gradeLabel
    val epgRunLabel: TextView get() = binding.epgRunLabel
    val epgProgressLine: View get() = binding.epgProgressLine
    val gridHeader: ViewGroup get() = binding.gridHeader
    val epgGridContainer: ViewGroup get() = binding.epgGridContainer
    val selectedChannel: Channel? get() = currentChannel
    // The live list carries the watched marks that the state collector hands on.
    val episodeAdapter: ChannelAdapter get() = channelAdapter

    fun getPrefs(): PrefsManager = prefsManager

    // isAdded()
    fun u(): Boolean = isAdded

    override fun C(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LiveTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun O(view: View, savedInstanceState: Bundle?) {
        super.O(view, savedInstanceState)
        val b = binding
        rootView = view
        statusText = b.recordStatus
        playerView = b.previewPlayerView
        previewPlayerView = b.previewPlayerView
        previewPanel = b.previewPanel
        loadingLayout = b.loadingLayout
        loadingSpinner = b.loadingSpinner
        loadingOverlay = b.historyOverlay

        categoryAdapter = CategoryAdapter(LiveTvCategoryCallback(this, 3), false, null, null)
        b.rvCategories.layoutManager = LinearLayoutManager(requireContext())
        b.rvCategories.adapter = categoryAdapter
        channelAdapter = ChannelAdapter(
            { ch: Channel -> LiveTvCategoryCallback(this, 5).invoke(ch) },
            { ch: Channel -> LiveTvCategoryCallback(this, 6).invoke(ch) },
            ViewMode.LIST,
            { _: Boolean -> },
        )
        b.channelList.layoutManager = LinearLayoutManager(requireContext())
        b.channelList.adapter = channelAdapter
        b.rvLiveChannels.layoutManager = LinearLayoutManager(requireContext())

        b.btnAll.setOnClickListener { viewModel.setRail(ChannelFilter.ALL) }
        b.btnFav.setOnClickListener { viewModel.setRail(ChannelFilter.FAV) }
        b.btnRecent.setOnClickListener { viewModel.setRail(ChannelFilter.RECENT) }
        b.favoriteButton.setOnClickListener(LiveTvClickListener(4, this))
        b.sortButton.setOnClickListener(LiveTvClickListener(6, this))
        b.retryButton.setOnClickListener(LiveTvClickListener(5, this))
        b.prevButton.setOnClickListener(LiveTvClickListener(11, this))
        b.nextButton.setOnClickListener(LiveTvClickListener(12, this))
        b.fullscreenButton.setOnClickListener { currentChannel?.let { playInFullscreen(it) } }
        b.previewPanel.setOnClickListener(LiveTvClickListener(13, this))
        b.root.findViewById<View>(com.beltaro.tv.R.id.btnPip).setOnClickListener(LiveTvClickListener(15, this))
        b.channelSearchInput.addTextChangedListener(SearchTextWatcher(this, 0))
        b.categorySearchInput.addTextChangedListener(SearchTextWatcher(this, 1))

        viewLifecycleOwner.lifecycleScope.launch { loadCategories() }
        viewLifecycleOwner.lifecycleScope.launch { LiveTvButtonsLauncher(b.btnAll, b.btnFav, b.btnRecent) }
        // The view model's eight flows go to LiveTvObserver (LiveTvLaunchCoroutine) while the view
        // is started, its errors to a toast (LiveTvStateLauncher); the channels reload every ten
        // minutes while the screen is open (LiveTvRefreshLoop).
        @Suppress("UNCHECKED_CAST")
        val collectors = LiveTvLaunchCoroutine(this, null) as suspend CoroutineScope.() -> Unit
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, collectors) }
        viewLifecycleOwner.lifecycleScope.launch { LiveTvStateLauncher(this@LiveTvFragment).execute() }
        viewLifecycleOwner.lifecycleScope.launch { ContentLoader(this@LiveTvFragment).LiveTvRefreshLoop() }
    }

    override fun I() {
        super.I()
        releasePlayer()
    }

    override fun E() {
        releasePlayer()
        mainHandler.removeCallbacksAndMessages(null)
        categoryHandler.removeCallbacksAndMessages(null)
        refreshHandler.removeCallbacksAndMessages(null)
        previewHandler.removeCallbacksAndMessages(null)
        rootView = null
        statusText = null
        super.E()
    }

    // ── Categories ──────────────────────────────────────────────────

    /** Live categories from the provider; adult ones are dropped unless the PIN unlocked them. */
    private suspend fun loadCategories() {
        val loaded = viewModel.channelRepository.loadLiveCategories().getOrNull().orEmpty()
        val all = loaded.map { Category(it.categoryId, it.categoryName) }
        categories = all.filter { ParentalPinGuard.unlocked || !ParentalPinGuard.isAdultContent(it.name) }
        categoryAdapter?.submitList(filterCategories(categories))
        val lastId = prefsManager.getPrefs().getString(KEY_LAST_CATEGORY, null)
        (categories.firstOrNull { it.id == lastId } ?: categories.firstOrNull())?.let { loadChannelsForCategory(it) }
    }

    fun filterCategories(list: List<Category>): List<Category> {
        val q = searchQuery.trim()
        // The view model's rail holds every cached category: adult ones stay out while locked.
        val allowed = list.filterNot { ParentalPinGuard.isLocked(it.name) }
        return if (q.isEmpty()) allowed else allowed.filter { it.name.contains(q, ignoreCase = true) }
    }

    /** The category rail as the search field narrows it (LiveTvObserver hands the raw list here). */
    fun filterChannels(list: List<Category>): List<Category> = filterCategories(list)

    fun loadChannelsForCategory(category: Category) {
        pendingCategoryId = category.id
        prefsManager.getPrefs().edit().putString(KEY_LAST_CATEGORY, category.id).apply()
        // The view model queries the category's channels; visibleChannelsFlow brings them back.
        viewModel.selectedCategoryState.value = category
        viewModel.restartSyncJob()
    }

    /** Loads a focused category after a short pause, so fast scrolling loads only the last one. */
    fun scheduleCategoryLoad(category: Category) {
        categoryLoadTask?.let { categoryHandler.removeCallbacks(it) }
        val task = Runnable { loadChannelsForCategory(category) }
        categoryLoadTask = task
        categoryHandler.postDelayed(task, 350L)
    }

    fun onCategorySelected(category: Category) {
        categoryLoadTask?.let { categoryHandler.removeCallbacks(it) }
        categoryLoadTask = null
        // An explicit choice moves focus to the first channel once the new list is committed.
        shouldFocusFirstChannel = true
        loadChannelsForCategory(category)
    }

    // ── Channels and preview ────────────────────────────────────────

    fun selectChannel(channel: Channel) {
        currentChannel = channel
        viewModel.epgState.value = viewModel.epgState.value.copy(currentChannelId = channel.streamId)
        prefsManager.getPrefs().edit().putInt(KEY_LAST_CHANNEL, channel.streamId).apply()
        binding.channelNameText.text = channel.name
        binding.channelNameText.visibility = View.VISIBLE
        updateFavoriteButton(channel.isFavorite)
        binding.epgNowText.text = channel.epgNowPlaying.orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val summary = viewModel.channelRepository.loadEpgSummary(channel.streamId)
            if (currentChannel?.streamId != channel.streamId) return@launch
            val lines = summary?.split("\n").orEmpty()
            binding.epgNowText.text = lines.getOrNull(0).orEmpty()
            binding.epgNextText.text = lines.getOrNull(1).orEmpty()
        }
        startPreview(channel)
    }

    /** Starts the preview player for the channel (LiveTvPlaybackStarter builds the player). */
    fun startPreview(channel: Channel) {
        hideErrorOverlay()
        releasePlayer()
        currentChannel = channel
        failedChannel = null
        playerReleased = false
        val view = playerView ?: return
        mainHandler.post(LiveTvPlaybackStarter(channel, this, false, view, retryCount))
    }

    fun stopPreview() {
        releasePlayer()
        isPreviewing = false
    }

    fun retryPendingChannel() {
        val channel = failedChannel ?: currentChannel ?: return
        failedChannel = null
        startPreview(channel)
    }

    fun startFallbackPlayback(channel: Channel, url: String?) {
        retryStreamId = channel.streamId
        startPreview(channel)
    }

    fun stepChannel(step: Int) {
        val list = channelAdapter?.currentList.orEmpty()
        if (list.isEmpty()) return
        val index = list.indexOfFirst { it.streamId == currentChannel?.streamId }
        val next = list[Math.floorMod(index + step, list.size)]
        selectChannel(next)
    }

    /** Full screen in PlayerActivity, with the channel's place in the current list for zapping. */
    fun playInFullscreen(channel: Channel) {
        val list = channelAdapter?.currentList.orEmpty()
        // The listed channels carry an empty URL: as for the preview, it is built from the saved login.
        val url = channel.streamUrl?.takeIf { it.isNotEmpty() } ?: app.playlist.ServerUrlHelper.liveUrl(
            prefsManager.getServerUrl() ?: "", prefsManager.getUsername() ?: "", prefsManager.getPassword() ?: "", channel.streamId)
        releasePlayer()
        // The player zaps through the same list (prev/next and its channel panel).
        app.player.tasks.PlayerDefaults.defaultChannels = list
        startActivity(Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra("stream_url", url)
            putExtra("channel_name", channel.name)
            putExtra("logo_url", channel.logoUrl)
            putExtra("stream_id", channel.streamId)
            putExtra("channel_index", list.indexOfFirst { it.streamId == channel.streamId })
            putExtra("channel_count", list.size)
        })
    }

    /** Marks the rail button of the active filter (all, favourites, recent). */
    fun renderButtons(state: ChannelFilter, all: MaterialButton, fav: MaterialButton, recent: MaterialButton) {
        all.isSelected = state == ChannelFilter.ALL
        fav.isSelected = state == ChannelFilter.FAV
        recent.isSelected = state == ChannelFilter.RECENT
    }

    fun updateFavoriteButton(isFavorite: Boolean) {
        binding.favoriteButton.isSelected = isFavorite
        binding.favoriteButton.text = if (isFavorite) "★" else "☆"
    }

    fun updateFavoriteIcon() {
        updateFavoriteButton(currentChannel?.isFavorite == true)
    }

    // ── Player lifecycle and errors ─────────────────────────────────

    fun releasePlayer() {
        cancelRecoverTimeout()
        retryTask?.let { mainHandler.removeCallbacks(it) }
        retryTask = null
        player?.let {
            playerView?.player = null
            it.release()
        }
        player = null
        playerReleased = true
        currentStreamId = null
    }

    fun cancelRecoverTimeout() {
        recoverTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        recoverTimeoutTask = null
    }

    fun resetFocusViews() {
        loadingSpinner?.visibility = View.GONE
        loadingLayout?.visibility = View.GONE
    }

    fun onPlaybackError(channel: Channel, error: PlaybackException) {
        failedChannel = channel
        releasePlayer()
        resetFocusViews()
        viewLifecycleOwner.lifecycleScope.launch {
            ChannelErrorMessageJob(this@LiveTvFragment, channel, false, error, getHttpErrorCode(error)).run()
        }
    }

    fun showErrorOverlay(message: String) {
        binding.errorText.text = message
        binding.errorOverlay.visibility = View.VISIBLE
    }

    fun hideErrorOverlay() {
        binding.errorOverlay.visibility = View.GONE
        loadingOverlay?.visibility = View.GONE
    }

    fun showPreviewPanel() {
        binding.channelNameText.visibility = View.VISIBLE
    }

    fun scheduleHideControls() {
        previewHandler.removeCallbacks(hidePreviewTask)
        previewHandler.postDelayed(hidePreviewTask, 4000L)
    }

    /** Reloads the channel list from the provider (MainActivity2's periodic session check). */
    fun forceRefresh() {
        viewModel.load(true)
    }

    /**
     * Plays the channel in the preview after [delayMs]; [hideOverlay] and [attempt] go on to the
     * preview's listener, so a reconnect counts its attempts (ChannelReconnectTask).
     */
    fun playChannel(channel: Channel, hideOverlay: Boolean, attempt: Int, delayMs: Long) {
        val start = Runnable {
            hideErrorOverlay()
            releasePlayer()
            currentChannel = channel
            playerReleased = false
            retryCount = attempt
            playerView?.let { mainHandler.post(LiveTvPlaybackStarter(channel, this, hideOverlay, it, attempt)) }
        }
        if (delayMs > 0) mainHandler.postDelayed(start, delayMs) else start.run()
    }

    // ── Guide panel ─────────────────────────────────────────────────

    /** Refreshes the now/next lines of the selected channel once the visible list changed. */
    fun fetchCurrentEpgForVisibleChannels() {
        val channel = currentChannel ?: return
        if (channelAdapter.currentList.none { it.streamId == channel.streamId }) return
        viewLifecycleOwner.lifecycleScope.launch {
            val lines = viewModel.channelRepository.loadEpgSummary(channel.streamId)?.split("\n").orEmpty()
            if (currentChannel?.streamId != channel.streamId) return@launch
            epgShows.text = lines.getOrNull(0).orEmpty()
            epgDetails.text = lines.getOrNull(1).orEmpty()
            updateEpgUI()
        }
    }

    /** The default scheme: the selected channel's now line, with its name as the run label. */
    fun updateEpgUI() {
        val channel = currentChannel
        epgRunLabel.text = channel?.name.orEmpty()
        if (epgShows.text.isNullOrEmpty()) epgShows.text = channel?.epgNowPlaying.orEmpty()
    }

    /** Stretches the progress line under the run label to the share of the current programme that has aired. */
    fun positionProgressLine() {
        val now = System.currentTimeMillis() / 1000
        val current = viewModel.extendedEpg.value.firstOrNull {
            (it.startTimestamp?.toLongOrNull() ?: Long.MAX_VALUE) <= now && now < (it.stopTimestamp?.toLongOrNull() ?: 0L)
        }
        val fraction = if (current == null) 0f else {
            val start = current.startTimestamp!!.toLong()
            val stop = current.stopTimestamp!!.toLong()
            ((now - start).toFloat() / (stop - start).coerceAtLeast(1)).coerceIn(0f, 1f)
        }
        epgProgressLine.layoutParams = epgProgressLine.layoutParams.apply { width = (epgRunLabel.width * fraction).toInt() }
    }

    /** The extended scheme: one row per programme, "HH:mm  title", under a header with the channel's name. */
    fun renderExtendedProgramsInGrid(programs: List<XtreamEpgItem>) {
        val header = TextView(requireContext())
        header.text = currentChannel?.name.orEmpty()
        gridHeader.addView(header)
        val fmt = SimpleDateFormat("HH:mm", Locale.getDefault())
        for (program in programs) {
            val row = TextView(requireContext())
            val start = program.startTimestamp?.toLongOrNull()
            row.text = (if (start != null) fmt.format(Date(start * 1000)) + "  " else "") + program.title.orEmpty()
            epgGridContainer.addView(row)
        }
    }

    /** Shows the channel's name, favourite mark and now line without touching the preview. */
    fun showChannelDetails(channel: Channel) {
        binding.channelNameText.text = channel.name
        updateFavoriteButton(channel.isFavorite)
        binding.epgNowText.text = channel.epgNowPlaying.orEmpty()
    }

    /** While a recording runs, the name line shows its elapsed time, updated every second. */
    fun startRecordTickerIfNeeded(state: RecordingState.Recording) {
        if (recordTicker?.isActive == true) return
        recordTicker = viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                val secs = (System.currentTimeMillis() - state.startedAtMs) / 1000
                binding.channelNameText.text = String.format(Locale.US, "● REC %02d:%02d", secs / 60, secs % 60)
                delay(1000L)
            }
        }
    }

    fun showVolumeFeedback(isVolume: Boolean, level: Float, muted: Boolean) {
        binding.channelNameText.text = (if (isVolume) "Volume " else "Brightness ") + (level * 100).toInt() + "%" + if (muted) " (muted)" else ""
        showPreviewPanel()
        scheduleHideControls()
    }

    companion object {
        private const val KEY_LAST_CATEGORY = "live_last_category_id"
        private const val KEY_LAST_CHANNEL = "live_last_channel_id"

        /** Loads a channel into the preview, or full screen when asked. */
        @JvmStatic
        fun loadChannel(fragment: LiveTvFragment, channel: Channel, fullscreen: Boolean, attempt: Int, delayMs: Long, mask: Int) {
            if (fullscreen) {
                fragment.playInFullscreen(channel)
                return
            }
            fragment.retryCount = attempt
            if (delayMs > 0) fragment.mainHandler.postDelayed({ fragment.selectChannel(channel) }, delayMs)
            else fragment.selectChannel(channel)
        }

        /**
         * Restarts a stalled or ended live stream once from its live edge; false when there is
         * nothing to recover.
         */
        @JvmStatic
        fun tryRecoverPlayback(fragment: LiveTvFragment, player: ExoPlayer, reason: String): Boolean {
            if (!fragment.isAdded || fragment.player !== player || fragment.isRetrying) return false
            fragment.isRetrying = true
            player.seekToDefaultPosition()
            player.prepare()
            player.playWhenReady = true
            fragment.mainHandler.postDelayed({ fragment.isRetrying = false }, 5000L)
            return true
        }

        /** playChannel as ChannelReconnectTask calls it, with delayMs left out (mask 8). */
        @JvmStatic
        @JvmName("playChannel\$default")
        fun playChannelDefault(fragment: LiveTvFragment, channel: Channel, hideOverlay: Boolean, attempt: Int, delayMs: Long, mask: Int) {
            fragment.playChannel(channel, hideOverlay, attempt, if (mask and 8 != 0) 0L else delayMs)
        }

        /** The HTTP status behind a playback error, or 0. */
        @JvmStatic
        fun getHttpErrorCode(error: PlaybackException): Int {
            var cause: Throwable? = error.cause
            while (cause != null) {
                if (cause is HttpDataSource.InvalidResponseCodeException) return cause.responseCode
                cause = cause.cause
            }
            return 0
        }
    }
}
