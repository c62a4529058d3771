/*
 * Holds the live TV screen's state as flows: categories, visible channels, selected category,
 * search, sort order, rail filter, loading and error flags, stream status and guide data.
 * Construction calls load, which launches LiveStateObserver and ChannelRefresher side by side.
 * List queries run through ChannelQueryJob, and restartSyncJob cancels the previous one before
 * launching the next. Rail changes, favourite writes and playback all end in that restart, while
 * search edits launch DelayedRefresh under their own cancellable job. The companion turns load
 * failures into a stream status and replaces the categories with counted ones.
 */
package app.ui.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.query2.ItemSlotHolder
import app.playlist.PrefsManager
import app.repository.ChannelRepository
import com.beltaro.tv.data.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    val channelRepository: ChannelRepository,
    val settingsStore: ItemSlotHolder,
    val prefsManager: PrefsManager,
) : ViewModel() {
    /**
     * Kept private and exposed read-only as channelListFlow; writes come through categoryListState
     * and the companion's refreshChannels.
     */
    private val channelListState = MutableStateFlow<List<com.beltaro.tv.data.model.Category>>(emptyList())
    val channelListFlow = channelListState.asStateFlow()
    /**
     * The channel list now shown; getChannels returns its current value as a snapshot, not a flow.
     */
    val visibleChannelsState = MutableStateFlow<List<Channel>>(emptyList())
    val visibleChannelsFlow = visibleChannelsState.asStateFlow()
    val channelLimit = 40000
    val selectedCategoryState = MutableStateFlow<com.beltaro.tv.data.model.Category?>(null)
    val selectedCategoryFlow = selectedCategoryState.asStateFlow()
    /**
     * Written by setSearchQuery before DelayedRefresh is launched, so the new text is already in
     * place when that job starts.
     */
    val searchQueryState = MutableStateFlow("")
    val searchActiveState = MutableStateFlow(false)
    val searchActiveFlow = searchActiveState.asStateFlow()
    @JvmField val categoryState = MutableStateFlow(SortOrder.NUMBER)
    val categoryFlow = categoryState.asStateFlow()
    /**
     * Starts from the saved rail preference, read once at construction by initialRailFilter.
     */
    val railFilterState = MutableStateFlow(initialRailFilter())
    val railFilterFlow = railFilterState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    val refreshingState = MutableStateFlow(false)
    val refreshingFlow = refreshingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val errorFlow = errorState.asStateFlow()
    val messageState = MutableStateFlow<String?>(null)
    val messageFlow = messageState.asStateFlow()
    /**
     * Stream status for the user, null meaning none; resolveErrorState sets it, and pendingDialog
     * is this same flow object.
     */
    val authState = MutableStateFlow<StreamStatus?>(null)
    val authFlow = authState.asStateFlow()
    val listState = LiveListState()
    /**
     * Read from the repository on every access rather than stored here.
     */
    val channelDao get() = channelRepository.channelDao
    /** The category list state that CategoryUpdater (kind 6) fills from the live categories. */
    val categoryListState: MutableStateFlow<List<com.beltaro.tv.data.model.Category>> get() = channelListState
    /**
     * Last launched list query; restartSyncJob cancels it before replacing it.
     */
    private var syncJob: Job? = null
    /**
     * Last launched DelayedRefresh; each new search query cancels it.
     */
    private var searchJob: Job? = null

    /**
     * Loading starts as soon as the view model is created, without forcing a refresh.
     */
    init {
        load(force = false)
    }

    /**
     * Maps the saved rail string to a filter; a missing key or null result counts as "all", and
     * any unknown string falls back to ALL. Example: "recent" gives RECENT, "favs" gives ALL.
     */
    private fun initialRailFilter(): ChannelFilter {
        val raw = prefsManager.getPreferences()
            .getString(KEY_LIVE_TV_RAIL, "all")
        val value = raw ?: "all"
        return when (value) {
            "fav" -> ChannelFilter.FAV
            "recent" -> ChannelFilter.RECENT
            else -> ChannelFilter.ALL
        }
    }

    fun restartSyncJob() {
        syncJob?.cancel()
        syncJob = viewModelScope.launch { ChannelQueryJob(this@LiveTvViewModel) }
    }

    // The favourites-only switch that ChannelQueryJob reads (LiveTvClickListener kind 7 flips it).
    val toggleState: MutableStateFlow<Boolean>
        get() = searchActiveState

    fun refreshList() = restartSyncJob()

    fun getChannels(): List<Channel> = visibleChannelsState.value

    /**
     * Launches two independent coroutines in viewModelScope, LiveStateObserver and
     * ChannelRefresher with the force flag; neither waits for the other.
     */
    fun load(force: Boolean) {
        viewModelScope.launch { with(LiveStateObserver(this@LiveTvViewModel)) { invoke() } }
        viewModelScope.launch { ChannelRefresher(force, this@LiveTvViewModel).refresh() }
    }

    /**
     * A repeat of the current filter returns early with no preference write or requery. Otherwise
     * it stores the filter, saves it as "all", "fav" or "recent" (the strings initialRailFilter
     * reads back) with an asynchronous apply, then restarts the list query.
     */
    fun setRail(f: ChannelFilter) {
        if (railFilterState.value == f) return
        railFilterState.value = f
        val v = when (f) {
            ChannelFilter.ALL -> "all"
            ChannelFilter.FAV -> "fav"
            ChannelFilter.RECENT -> "recent"
        }
        prefsManager.getPreferences().edit().putString(KEY_LIVE_TV_RAIL, v).apply()
        restartSyncJob()
    }

    /**
     * Each edit cancels the pending DelayedRefresh before launching a new one, so a burst of edits
     * leaves only the last launched refresh uncancelled.
     */
    fun setSearchQuery(query: String) {
        searchQueryState.value = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch { with(DelayedRefresh(this@LiveTvViewModel)) { invoke() } }
    }

    /**
     * PlayChannelJob writes the channel's entry through setChannelFavorite, then restarts the list
     * query.
     */
    fun playChannel(channel: Channel) {
        viewModelScope.launch { PlayChannelJob(this@LiveTvViewModel, channel).invoke() }
    }

    // The stream status dialog's state under the name CancelDispatcher clears on dismiss.
    @JvmField val pendingDialog: MutableStateFlow<StreamStatus?> = authState

    // Read by collectLiveTvState (LiveTvStateCollector.kt) under these names.
    val categories get() = channelListFlow
    // getChannels() already names the current list for Java, so the flow's getter gets its own name.
    val channels @JvmName("getChannelsFlow") get() = visibleChannelsFlow
    val epgState = MutableStateFlow(LiveEpgState())
    /**
     * Filled by loadExtendedProgramsForChannel and replaced whole on each load.
     */
    val extendedEpg = MutableStateFlow<List<com.beltaro.tv.data.model.XtreamEpgItem>>(emptyList())
    val watchedIds = MutableStateFlow<Set<Int>>(emptySet())
    val safeModeEnabled = MutableStateFlow(false)
    val searchResults = MutableStateFlow<List<Channel>>(emptyList())
    val recordings = MutableStateFlow<List<java.io.File>>(emptyList())
    val recordingState = MutableStateFlow<app.data.epg.RecordingState>(app.data.epg.RecordingState.Idle)

    /** Flips the channel's favourite mark in the store, then queries the list again. */
    fun toggleFavorite(channel: Channel) {
        // The requery is launched only after the suspending store write returns.
        viewModelScope.launch {
            channelRepository.setChannelFavorite(channel.streamId, channel.name, channel.logoUrl)
            restartSyncJob()
        }
    }

    /** Queries the selected category's channels again. */
    fun loadChannels() = restartSyncJob()

    /** Loads the provider's playlist again (LiveTvObserver asks when the "all" category came back empty). */
    fun reloadPlaylist(force: Boolean) = load(force)

    /** The channel's programme listings for the extended guide grid (empty when the provider has none). */
    fun loadExtendedProgramsForChannel(channelId: Int) {
        viewModelScope.launch {
            // A failed result or null listings both become an empty list, which clears the
            // previous channel's guide.
            extendedEpg.value = channelRepository.loadShortEpg(channelId).getOrNull()?.epgListings.orEmpty()
        }
    }

    companion object {
        /**
         * Status 401, 403 or 451 in the message marks the stream EXPIRED. Otherwise only
         * network-type failures go on, and they mark it OFFLINE only when no channels are cached.
         * Other errors leave authState unchanged.
         */
        // HomeSuspendContinuation resumes it under its decompiled name.
        @JvmStatic
        @JvmName("fetchData")
        suspend fun resolveErrorState(viewModel: LiveTvViewModel, message: String, throwable: Throwable) {

            // Word boundaries stop codes inside longer numbers from matching: "HTTP 403" matches,
            // "14035" does not.
            val authPattern = Pattern.compile("\\b(401|403|451)\\b")
            if (authPattern.matcher(message).find()) {
                viewModel.authState.value = StreamStatus.EXPIRED
                return
            }

            // The four known network exception types skip the text check; any other throwable
            // needs one of the markers in its message to reach the cached-channel check.
            if (throwable !is ConnectException
                && throwable !is SocketTimeoutException
                && throwable !is UnknownHostException
                && throwable !is NoRouteToHostException
            ) {
                // Lowercased first, so the case-sensitive contains below still matches "Timed out"
                // or "ECONNREFUSED".
                val lower = message.lowercase()
                val markers = listOf(
                    "refused", "econnrefused", "unreach",
                    "failed to connect", "timed out", "timeout",
                    "unable to resolve", "no route", "network is unreachable",
                )

                var hasMarker = false
                for (marker in markers) {
                    if (lower.contains(marker, ignoreCase = false)) {
                        hasMarker = true
                        break
                    }
                }
                // No marker means the error is not network-related, so authState is left as it is.
                if (!hasMarker) return
            }

            // A failing count counts as zero, so an unreadable cache also gives OFFLINE. Example:
            // a timeout with 120 cached channels leaves the status unchanged; with none it sets
            // OFFLINE.
            val cachedCount = runCatching { viewModel.channelRepository.countChannels() }.getOrDefault(0)
            if (cachedCount == 0) {
                viewModel.authState.value = StreamStatus.OFFLINE
            }
        }

        // HomeLoadSuspendContinuation resumes it under its decompiled name.
        @JvmStatic
        @JvmName("loadData")
        suspend fun refreshChannels(viewModel: LiveTvViewModel) {
            val current = viewModel.channelListState.value
            // Nothing to count until categories are loaded.
            if (current.isEmpty()) return
            // CategoryCountLoader runs on the IO dispatcher, and its result replaces the whole
            // category list.
            val counted = withContext(Dispatchers.IO) { with(CategoryCountLoader(viewModel, current)) { invoke() } }
            viewModel.channelListState.value = counted
        }

        /**
         * Preference key shared by initialRailFilter and setRail.
         */
        private const val KEY_LIVE_TV_RAIL = "live_tv_rail"
    }
}
