package com.beltaro.tv.ui.advanced

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.advanced.AdvPoster
import app.advanced.AdvSection
import app.advanced.CatalogueRefresher
import app.advanced.CategoryAdapter
import app.advanced.ChannelSectionLoader
import app.advanced.HomeSectionsLoader
import app.advanced.InitialFocusRequester
import app.advanced.MediaCardBinder
import app.advanced.MediaKind
import app.advanced.PlaylistSyncUpdater
import app.advanced.SyncStatusHandler
import app.advanced.UpdateStatusRefresher
import app.advanced.ViewAnimRunnable
import app.advanced.WatchHistoryLoader
import app.advanced.loadHomeFeaturedPrimary
import app.advanced.loadHomeFeaturedSecondary
import app.advanced.loadHomeFeaturedTertiary
import app.favorites.observeFavorites
import app.binding.HomeBinding
import app.coroutines.DispatchingFunction
import app.data.query2.FavoriteDao
import app.data.query2.ItemSlotHolder
import app.data.query2.PlaylistDao2
import app.data.query2.WatchHistoryRepository
import app.playlist.LibraryRefresher
import app.playlist.NetworkChecker
import app.playlist.PlaylistStatusChecker
import app.playlist.PrefsManager
import app.playlist.ServerUrlHelper
import app.repository.AuthRepository
import app.repository.ChannelRepository
import app.repository.PlaylistInfoRepository
import app.repository.VodRepository
import app.ui.handlers.MainViewModel
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Home of the advanced (TV) layout: a hero card for the focused item, rows of sections (continue
 * watching, series, movies, top lists, favourites, live channels), the playlist status banner, the
 * expiry pill and version row, and the reload / status / playlist-refresh buttons. The rows are
 * built by HomeSectionsLoader; the status collectors are the LoadHomeFeatured* functions.
 */
@AndroidEntryPoint
class AdvancedHomeFragment : Fragment() {

    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var channelDao: ItemSlotHolder
    @Inject lateinit var playlistDao: PlaylistDao2
    @Inject lateinit var favoriteDao: FavoriteDao
    @Inject lateinit var watchHistoryDao: WatchHistoryRepository
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var playlistInfoRepository: PlaylistInfoRepository
    @Inject lateinit var networkUtils: NetworkChecker
    @Inject lateinit var prefs: PrefsManager
    @Inject internal lateinit var healthChecker: PlaylistStatusChecker
    @Inject internal lateinit var libraryRefresher: LibraryRefresher

    // Null while the view does not exist; every part checks it after suspending.
    @JvmField var viewBinding: HomeBinding? = null
    lateinit var hero: MediaCardBinder
    lateinit var sectionAdapter: CategoryAdapter

    // Key (AdvPoster.key()) of the item the hero shows; null before the first one.
    @JvmField var focusedStreamKey: String? = null
    @JvmField val movieDetailCache = HashMap<String, Any>()
    @JvmField var heroItem: AdvPoster? = null
    @JvmField var heroJob: Job? = null
    @JvmField var trailerJob: Job? = null
    @JvmField var homeData: List<AdvSection>? = null
    @JvmField var autoScrollRunnable: Runnable? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingRefresh = false
    @JvmField var bannerVisible = false
    @JvmField var contentHidden = false
    @JvmField var heroLoaded = false
    @JvmField val pageSize = PAGE_SIZE

    private var loadJob: Job? = null

    fun getPrefsManager(): PrefsManager = prefs

    fun getSettings(): PrefsManager = prefs

    fun getPlaylistHealth(): PlaylistStatusChecker = healthChecker

    fun getPlaylistRefresh(): LibraryRefresher = libraryRefresher

    fun getPageSize(): Int = pageSize

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        injectMembers(context)
    }

    /** Field injection from the application component, as Hilt's generated base class does. */
    private fun injectMembers(context: android.content.Context) {
        if (this::prefs.isInitialized) return
        val holder = context.applicationContext as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        val c = holder.generatedComponent() as app.di.ApplicationComponentImpl
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
        channelDao = c.getPlaylistDao()
        playlistDao = c.getWatchHistoryDao()
        favoriteDao = c.getSubscriptionDao()
        watchHistoryDao = c.getSettingsDao()
        authRepository = c.contentRepoProvider.get() as AuthRepository
        channelRepository = c.catalogRepoProvider.get() as ChannelRepository
        playlistInfoRepository = c.syncRepoProvider.get() as PlaylistInfoRepository
        networkUtils = c.appContextWrapperProvider.get() as NetworkChecker
        prefs = c.prefsProvider.get() as PrefsManager
        healthChecker = c.settingsRepoProvider.get() as PlaylistStatusChecker
        libraryRefresher = c.playbackRepoProvider.get() as LibraryRefresher
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        hero = MediaCardBinder(
            binding.backdropView, binding.titleView, binding.heroMetaView, binding.heroTagView,
            binding.heroDurationView, binding.heroBadgeView, binding.heroRatingView,
            binding.heroSeasonView,
            DispatchingFunction(1, this, AdvancedHomeFragment::class.java, "kindLabel", "kindLabel(Lapp/advanced/MediaKind;)Ljava/lang/String;", 0, 2)
                as Function1<Any?, Any?>
        )
        // Focus on a card shows it in the hero; a click opens it.
        sectionAdapter = CategoryAdapter({ item: Any? -> onItemFocused(item) }, { item: Any? -> openItem(item) })
        binding.sectionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.sectionsList.adapter = sectionAdapter

        binding.reloadButton.setOnClickListener { reload() }
        binding.refreshButton.setOnClickListener { refreshStatus() }
        binding.btnRefreshPlaylist.setOnClickListener { getPlaylistRefresh().startChecking() }
        binding.playlistSwitcher.setOnClickListener { restartLoader(PLAYLISTS_DESTINATION) }

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { loadHomeFeaturedPrimary() }
        scope.launch { loadHomeFeaturedSecondary() }
        scope.launch { loadHomeFeaturedTertiary() }
        scope.launch { PlaylistSyncUpdater(this@AdvancedHomeFragment) }
        scope.launch { UpdateStatusRefresher(this@AdvancedHomeFragment).refresh() }
        scope.launch { InitialFocusRequester(this@AdvancedHomeFragment).request() }
        checkPlaylistStatus()
        loadHomeContent()
        animateHeroOffset(resources.displayMetrics.density, this, true)
    }

    override fun onDestroyView() {
        autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
        heroJob?.cancel()
        trailerJob?.cancel()
        loadJob?.cancel()
        viewBinding = null
        super.onDestroyView()
    }

    /** (Re)builds every section; the first load also fills the hero and scrolls to the top. */
    fun loadHomeContent() {
        loadJob?.cancel()
        val initialRefresh = homeData == null
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            HomeSectionsLoader(this@AdvancedHomeFragment, initialRefresh).load()
            homeData = sectionAdapter.currentList.filterIsInstance<AdvSection>()
        }
    }

    /** Shows the home content and hides the loading and playlist-problem views. */
    fun showContent() {
        val binding = viewBinding ?: return
        contentHidden = false
        binding.contentContainer.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.placeholderView.visibility = View.GONE
    }

    /** Shows [text] in the banner above the hero, or hides the banner when it is null. */
    fun showBanner(text: String?, emphasised: Boolean) {
        val binding = viewBinding ?: return
        binding.bannerText.text = text.orEmpty()
        binding.bannerText.visibility = if (text == null) View.GONE else View.VISIBLE
        binding.bannerText.alpha = if (emphasised) 1f else 0.8f
    }

    /** Puts [item] in the hero: title, meta line and backdrop. */
    fun showHeroItem(item: Any?) {
        val poster = item as? AdvPoster ?: return
        val binding = viewBinding ?: return
        heroItem = poster
        focusedStreamKey = poster.key()
        val shown = movieDetailCache[poster.key()] as? AdvPoster ?: poster
        hero.bind(shown)
        hero.loadPoster(shown.getBackdropOrPosterUrl())
        binding.loadingView.visibility = View.GONE
    }

    /** Same as a focus change, without the delay: the item is shown in the hero at once. */
    fun showPreview(item: Any?) {
        autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
        showHeroItem(item)
    }

    private fun onItemFocused(item: Any?) {
        val poster = item as? AdvPoster ?: return
        if (poster.key() == focusedStreamKey) return
        autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
        val next = Runnable { showHeroItem(poster) }
        autoScrollRunnable = next
        mainHandler.postDelayed(next, HERO_DELAY_MS)
    }

    /** Asks the playlist health checker for the current status (not forced). */
    fun checkPlaylistStatus() {
        viewLifecycleOwner.lifecycleScope.launch { CatalogueRefresher(this@AdvancedHomeFragment) }
    }

    /** Scrolls the section list back to its first row, [offsetPx] below the top. */
    fun scrollToSection(offsetPx: Int) {
        val binding = viewBinding ?: return
        (binding.sectionsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, offsetPx)
    }

    /** Opens a card: live items play, movies and series open their detail screens. */
    fun openItem(item: Any?) {
        val poster = item as? AdvPoster ?: return
        val context = context ?: return
        when {
            poster.isLive() -> playStream(poster)
            poster.kind == MediaKind.SERIES -> startActivity(
                Intent(context, SeriesDetailActivity::class.java)
                    .putExtra("extra_series_id", poster.id)
                    .putExtra("extra_title", poster.title)
                    .putExtra("extra_cover", poster.posterUrl)
                    .putExtra("extra_rating", poster.rating)
                    .putExtra("extra_plot", poster.plot)
                    .putExtra("extra_genre", poster.genre)
            )
            else -> startActivity(
                Intent(context, MovieDetailActivity::class.java)
                    .putExtra("extra_stream_id", poster.id)
                    .putExtra("extra_title", poster.title)
                    .putExtra("extra_cover", poster.posterUrl)
                    .putExtra("extra_stream_url", poster.streamUrl)
                    .putExtra("extra_rating", poster.rating)
                    .putExtra("extra_plot", poster.plot)
                    .putExtra("extra_genre", poster.genre)
            )
        }
    }

    /** Starts the player for a live channel; without a stored URL it is built from the login. */
    fun playStream(item: Any?) {
        val poster = item as? AdvPoster ?: return
        val context = context ?: return
        val url = poster.streamUrl?.takeIf { it.isNotBlank() } ?: ServerUrlHelper.liveUrl(
            prefs.getServerUrl().orEmpty(), prefs.getUsername().orEmpty(), prefs.getPassword().orEmpty(), poster.id
        )
        startActivity(
            Intent(context, PlayerActivity::class.java)
                .putExtra("stream_id", poster.id)
                .putExtra("channel_name", poster.title)
                .putExtra("stream_url", url)
                .putExtra("logo_url", poster.posterUrl)
        )
    }

    /** Shows the playlist name and its expiry (or status text) in the EPG row. */
    fun bindExpiryPill(name: String, expiryMs: Long?, statusText: String?) {
        val binding = viewBinding ?: return
        val expiry = expiryMs?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) }
        binding.epgRow.statusText.text = listOfNotNull(name, statusText?.takeIf { it.isNotBlank() }, expiry)
            .joinToString(" · ")
        binding.epgRow.root.visibility = View.VISIBLE
    }

    fun formatString(args: Array<Any?>, resId: Int): String = getString(resId, *args)

    /**
     * Re-reads the playlist health: a problem replaces the home with the status texts, and the
     * home reloads once the problem is gone.
     */
    fun handleHomeState() {
        val binding = viewBinding ?: return
        val info = healthChecker.status.value
        val hasProblem = info != null
        binding.contentContainer.visibility = if (hasProblem) View.GONE else View.VISIBLE
        binding.placeholderView.visibility = if (hasProblem) View.VISIBLE else View.GONE
        if (info != null) {
            binding.loadingView.visibility = View.GONE
            heroJob?.cancel()
            trailerJob?.cancel()
            autoScrollRunnable?.let { mainHandler.removeCallbacks(it) }
            showBanner(null, false)
            heroItem = null
            val (title, body) = PlaylistStatusChecker.buildStatusDialog(requireContext(), info)
            binding.nameView.text = title
            binding.metaView.text = body
            binding.actionView.visibility = View.GONE
        } else if (bannerVisible) {
            homeData = null
            loadHomeContent()
        }
        bannerVisible = hasProblem
        contentHidden = hasProblem
    }

    /** Opens another destination of the advanced graph (playlists, settings...). */
    fun restartLoader(destinationId: Int) {
        runCatching { NavHostFragment.findNavController(this).navigate(destinationId) }
    }

    private fun reload() {
        val binding = viewBinding ?: return
        binding.reloadButton.isEnabled = false
        val viewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        viewLifecycleOwner.lifecycleScope.launch { SyncStatusHandler(this@AdvancedHomeFragment, viewModel).handle() }
    }

    /** Forces a playlist status check; the button is usable again when it returns. */
    private fun refreshStatus() {
        val binding = viewBinding ?: return
        binding.refreshButton.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { healthChecker.checkStatus(force = true) }
            viewBinding?.refreshButton?.isEnabled = true
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val HERO_DELAY_MS = 250L
        private const val PLAYLISTS_DESTINATION = 2131428336

        // Latest app version seen by UpdateStatusRefresher, and when it was fetched.
        @JvmStatic var key: String? = null
        @JvmStatic var lastLoadTime3 = 0L

        /** "Continue watching": the watch history, newest first. */
        @JvmStatic
        suspend fun loadResumeItems(fragment: AdvancedHomeFragment): AdvSection? {
            val history = runCatching<Any?> { WatchHistoryLoader(fragment, fragment.prefs.activePlaylistId()).load() }
                .getOrNull() as? List<*>
            val items = history.orEmpty().filterIsInstance<WatchHistoryItem>().map { entry ->
                AdvPoster(
                    MediaKind.RESUME, entry.channelId, entry.vodTitle ?: entry.channelName, entry.channelLogo,
                    null, null, null, null, null, null, null, entry.streamUrl, entry.position,
                    entry.duration, entry.type, null, false
                )
            }
            if (items.isEmpty()) return null
            return AdvSection(fragment.getString(R.string.adv_home_continue_watching), ArrayList(items))
        }

        /** Favourite movies, series and channels. */
        @JvmStatic
        suspend fun loadFavorites(fragment: AdvancedHomeFragment): AdvSection? {
            val favorites = runCatching<Any?> { fragment.favoriteDao.observeFavorites(fragment.prefs.getProfileId()).first() }
                .getOrNull() as? List<*>
            val items = favorites.orEmpty().filterIsInstance<Favorite>().map { fav ->
                val kind = when (fav.type) {
                    "movie", "vod" -> MediaKind.MOVIE
                    "series" -> MediaKind.SERIES
                    else -> MediaKind.LIVE
                }
                AdvPoster(
                    kind, fav.refId.toIntOrNull() ?: 0, fav.displayName, fav.posterUrl, null, null, null,
                    null, null, null, null, fav.streamUrl, fav.lastPosMs, fav.durationMs, null, null, false
                )
            }
            if (items.isEmpty()) return null
            return AdvSection(fragment.getString(R.string.adv_home_favorites), ArrayList(items))
        }

        /** Live channels of the active playlist (first page). */
        @JvmStatic
        suspend fun loadLiveChannels(fragment: AdvancedHomeFragment): AdvSection? {
            val channels = runCatching { ChannelSectionLoader(fragment).load() }.getOrNull().orEmpty()
            val items = channels.map { ch ->
                AdvPoster(
                    MediaKind.LIVE, ch.streamId, ch.name, ch.streamIcon, null, null, ch.categoryName, null,
                    null, null, null, null, 0L, 0L, "live", null, false
                )
            }
            if (items.isEmpty()) return null
            return AdvSection(fragment.getString(R.string.menu_tv), ArrayList(items))
        }

        /**
         * A shuffled page of [items]; the order is kept per [kind] until the list changes size, so
         * focus does not jump when the rows are rebuilt.
         */
        @JvmStatic
        fun <T> getShuffledSection(fragment: AdvancedHomeFragment, items: List<T>, kind: String): List<T> {
            val order = shuffleOrders[kind]?.takeIf { it.size == items.size }
                ?: items.indices.shuffled().also { shuffleOrders[kind] = it }
            return order.take(fragment.pageSize).map { items[it] }
        }

        private val shuffleOrders = HashMap<String, List<Int>>()

        /**
         * Floats the hero backdrop: raised lifts it by density x 8 over 1.4 s, and the end action
         * runs this again with raised inverted, until the view is gone.
         */
        @JvmStatic
        fun animateHeroOffset(density: Float, fragment: AdvancedHomeFragment, raised: Boolean) {
            val backdrop = fragment.viewBinding?.backdropView ?: return
            backdrop.animate()
                .translationY(if (raised) -density * 8f else 0f)
                .setDuration(1400L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction(ViewAnimRunnable(density, fragment, raised))
                .start()
        }
    }
}
