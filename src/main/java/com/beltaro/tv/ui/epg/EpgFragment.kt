/*
 * Shows a TV guide: it loads the channel list, drops adult categories while the lock is on, and
 * pairs each channel with its current and next programme for the chosen day. onAttach fills the
 * data fields from the application component, and onCreateView builds the binding. onViewCreated
 * wires the listeners and the grid, then starts refreshGuide. refreshGuide shows cached guide rows
 * at once and, if the cache is older than six hours, syncs and rebuilds them. The day tabs change
 * dayOffset and rebuild rows from currentPrograms. Every step that resumes after a suspension
 * re-checks _b, which onDestroyView clears.
 */
package com.beltaro.tv.ui.epg

import app.playlist.DispatchLambda
import app.playlist.PrefsManager
import app.playlist.StreamUrls
import app.playlist.ChannelFilter
import app.data.query2.PlaylistDao2
import app.repository.ChannelRepository
import app.repository.EpgParser
import app.repository.syncEpg
import databinding.FragmentEpgBinding
import app.advanced.FragmentAction
import app.advanced.SearchTextWatcher
import viewutil.findChildViewById
import viewutil.toDisplayProgram
import extensions.setUpRootView
import epg.EpgAdapter
import epg.EpgChannelItem
import epg.EpgClickListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.beltaro.tv.R
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.player.PlayerActivity
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.di.ApplicationComponentImpl
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * EPG / Guide screen.
 *
 * Lists channels with their now/next programmes; guide data older than 6 h is re-synced.
 */
@AndroidEntryPoint
class EpgFragment : Fragment() {

    /**
     * The private binding, non-null only between onCreateView and onDestroyView. Code that runs
     * after a suspension checks it before touching views.
     */
    private var _b: FragmentEpgBinding? = null

    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var epgRepository:     EpgParser
    @Inject lateinit var playlistDao:       PlaylistDao2
    @Inject lateinit var prefsManager:      PrefsManager

    /**
     * Created in onViewCreated, so calling loadEpgPrograms before that throws on this lateinit.
     */
    lateinit var epgAdapter: EpgAdapter
    /**
     * The rows last submitted to the adapter, null until the first load finishes. The day-tab
     * listener reuses their channels to rebuild rows for another day.
     */
    @JvmField var currentPrograms: List<EpgChannelItem>? = null
    // The unfiltered rows the guide's search (app.advanced.SearchTextWatcher kind 1) filters from.
    @JvmField var allItems: ArrayList<EpgChannelItem>? = null

    // The view binding as the guide's Java listeners read it (EpgClickListener); null once the view is gone.
    @JvmField var binding: FragmentEpgBinding? = null

    // Days ahead of today shown in the guide; 0 = now
    private var dayOffset = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated Hilt base stands for this screen: the fields come from the application
        // component, as HiltFragment fills its fragments.
        val app = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as ApplicationComponentImpl
        // Each provider result is cast to the field's type, so a provider yielding another type
        // fails with ClassCastException during attach.
        channelRepository = app.catalogRepoProvider.get() as ChannelRepository
        epgRepository = app.favoriteRepoProvider.get() as EpgParser
        playlistDao = app.getWatchHistoryDao()
        prefsManager = app.prefsProvider.get() as PrefsManager
    }

    /**
     * Each required child is looked up and a missing one throws NullPointerException naming its
     * resource. Lookups whose result is discarded only check that the view exists. The rest feed
     * the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _v = inflater.inflate(R.layout.fragment_epg, container, false)
        val ivLogo = findChildViewById(2131427504, _v) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427504)}")
        val tvTitle = findChildViewById(2131427590, _v) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427590)}")
        val ivSettings = findChildViewById(2131427602, _v) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427602)}")
        findChildViewById(2131427682, _v) as Chip?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427682)}")
        val navTabs = findChildViewById(2131427684, _v) as ChipGroup?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427684)}")
        val navDay0 = findChildViewById(2131427696, _v) as Chip?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427696)}")
        findChildViewById(2131427697, _v) as Chip?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427697)}")
        findChildViewById(2131427777, _v)
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427777)}")
        val etSearch = findChildViewById(2131427823, _v) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131427823)}")
        val loadingBar = findChildViewById(2131428352, _v) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131428352)}")
        val recyclerView = findChildViewById(2131428403, _v) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131428403)}")
        val appBarLayout = findChildViewById(2131428431, _v) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131428431)}")
        findChildViewById(2131428609, _v) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131428609)}")
        val tvStatus = findChildViewById(2131428691, _v) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${_v.resources.getResourceName(2131428691)}")
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val _root = _v as ConstraintLayout
        _b = FragmentEpgBinding(_root, ivLogo, tvTitle, ivSettings, navTabs, navDay0, etSearch, loadingBar, recyclerView, appBarLayout, tvStatus)
        // Mirrors _b for the Java listeners, and is cleared with it in onDestroyView.
        binding = _b
        return _b!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpRootView(view)

        // ── Navigation ───────────────────────────────────────────────
        _b!!.ivLogo.setOnClickListener(EpgClickListener(this, 0))
        _b!!.tvTitle.setOnClickListener(EpgClickListener(this, 1))
        _b!!.ivSettings.setOnClickListener(EpgClickListener(this, 2))

        // ── Search ───────────────────────────────────────────────────
        _b!!.etSearch.addTextChangedListener(SearchTextWatcher(1, this))

        epgAdapter = EpgAdapter(DispatchLambda(6, this), FragmentAction(1, this))
        val config = this@EpgFragment.resources.configuration
        // Devices of 600dp smallest width or more get 3 columns. Smaller ones get 2 in landscape
        // and 1 otherwise, and a span of 1 uses a plain linear list.
        val spanCount = if (config.smallestScreenWidthDp >= 600) {
            3
        } else {
            when (config.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> 2
                else -> 1
            }
        }
        _b!!.recyclerView.apply {
            layoutManager = if (spanCount > 1) GridLayoutManager(requireContext(), spanCount)
                            else LinearLayoutManager(requireContext())
            adapter = epgAdapter
            // This tells RecyclerView that content changes never resize the list itself, so it can
            // skip relayout on updates.
            setHasFixedSize(true)
        }

        // Default tab
        _b!!.navDay0.isChecked = true

        // ── Day tabs ─────────────────────────────────────────────────
        _b!!.navTabs.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) return@setOnCheckedStateChangeListener
            // Only the first checked id counts: navDay1 gives 1, navDay2 gives 2, and any other
            // id, navDay0 included, gives 0. An empty selection returns early and keeps the old
            // offset.
            dayOffset = when (checkedIds.first()) {
                R.id.navDay1 -> 1
                R.id.navDay2 -> 2
                else         -> 0
            }
            // Before the first load finishes, a tab change only records dayOffset, and the pending
            // load then reads the new value.
            val current = currentPrograms ?: return@setOnCheckedStateChangeListener
            if (current.isNotEmpty()) {
                // Launched in the view's lifecycle scope, so the reload is cancelled if the view
                // is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { loadEpgPrograms(current.map { it.channel }) }
            }
        }

        // ── Load data ────────────────────────────────────────────────
        viewLifecycleOwner.lifecycleScope.launch { refreshGuide(false) }
    }

    /**
     * Clearing both references lets running coroutines see the view is gone and stop before
     * touching it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _b = null
        binding = null
    }

    // ── Data ─────────────────────────────────────────────────────────

    private suspend fun refreshGuide(forceRefresh: Boolean) {
        // Steps: check for a view, load and filter channels, show cached rows, then sync when
        // stale and rebuild.
        if (_b == null) return
        _b!!.loadingBar.visibility = View.VISIBLE
        _b!!.tvStatus.visibility = View.GONE

        val channels = try {
            ChannelFilter.loadAdultCategories(channelRepository)
            // first() takes a single snapshot of the channel flow, so later database changes do
            // not update this screen.
            val all = channelRepository.channelDao.getAllChannels().first()
            // Filtering applies only while the lock is on. A null category name is checked as an
            // empty string.
            if (ChannelFilter.isLockOn()) all.filter { ch -> !ChannelFilter.isAdultCategory(ch.categoryId, ch.categoryName.orEmpty()) } else all
        } catch (e: Throwable) {
            // A failure while loading categories or channels shows the load-error string and ends
            // the refresh without any sync.
            _b?.let { b ->
                b.loadingBar.visibility = View.GONE
                b.tvStatus.visibility = View.VISIBLE
                b.tvStatus.text = getString(2132082858)
            }
            return
        }

        // With no channels there is nothing to look up, so the empty-state text is shown and no
        // sync is attempted.
        if (channels.isEmpty()) {
            _b?.let { b ->
                b.loadingBar.visibility = View.GONE
                b.tvStatus.visibility = View.VISIBLE
                b.tvStatus.text = getString(2132083154)
            }
            return
        }

        val playlist = playlistDao.getActivePlaylist()
        // With no active playlist, id 0 is used for both the freshness check and the sync.
        val playlistId = playlist?.id ?: 0L

        // Serve from cache if it is fresh enough; otherwise a sync follows and
        // the user gets live feedback instead of a stuck spinner.
        val cacheHit = if (forceRefresh) false
                       else epgRepository.isEpgFresh(playlistId, 6 * 60 * 60 * 1000L)
        // The freshness window is 6 × 60 × 60 × 1000 = 21,600,000 ms. Cached rows are shown before
        // any sync, so stale data stays visible while syncing.
        loadEpgPrograms(channels)

        if (!cacheHit) {
            // Tell the user something is happening while nothing is listed yet.
            _b?.let { b ->
                if (epgAdapter.currentList.isEmpty()) {
                    b.tvStatus.visibility = View.VISIBLE
                    b.tvStatus.text = "Updating guide…"
                }
            }

            // syncEpg returns a Result. A null exceptionOrNull below means success.
            val synced = epgRepository.syncEpg(playlistId)
            // The fragment view may have been torn down while the suspending
            // sync ran (e.g. user pressed back), so bail out cleanly.
            if (_b == null) return
            val error = synced.exceptionOrNull()
            if (error != null) {
                _b?.let { b ->
                    // Only show the EPG sync error UI if we didn't already
                    // surface channel data from cache above. Otherwise the
                    // user would see an error page on top of an EPG that
                    // *did* load.
                    if (epgAdapter.currentList.isEmpty()) {
                        b.tvStatus.visibility = View.VISIBLE
                        b.tvStatus.text = getString(2132082858)
                    } else {
                        // The message falls back to "unknown" when the exception carries none.
                        Toast.makeText(
                            requireContext(),
                            "Couldn't refresh guide: ${error.message ?: "unknown"}",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            } else {
                // Re-pull now/next from the freshly-synced entries.
                loadEpgPrograms(channels)
                _b?.let { b ->
                    if (epgAdapter.currentList.isNotEmpty()) {
                        b.tvStatus.visibility = View.GONE
                    }
                }
            }
        }
        // Reached on both sync outcomes and on a cache hit. The early returns above either hide
        // the spinner themselves or have no view left.
        _b?.loadingBar?.visibility = View.GONE
    }

    fun launchPlayer(channel: CachedChannel) {
        // Missing preferences become empty strings, so buildLiveUrl always receives three non-null
        // values.
        val baseUrl = prefsManager.getBaseUrl() ?: ""
        val username = prefsManager.getUsername() ?: ""
        val password = prefsManager.getPassword() ?: ""
        val url = StreamUrls.buildLiveUrl(baseUrl, username, password, channel.streamId)
        startActivity(
            Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra("stream_id",    channel.streamId)
                putExtra("channel_name", channel.name)
                putExtra("stream_url",   url)
                putExtra("logo_url",     channel.streamIcon)
            }
        )
    }

    suspend fun loadEpgPrograms(channels: List<CachedChannel>) {
        // Today shows what is on now; other days show what is on at noon.
        val atMillis = if (dayOffset == 0) {
            System.currentTimeMillis()
        } else {
            // Example: at 21:30 on the 5th with dayOffset 1, this gives 12:00:00.000 local time on
            // the 6th. Adding to DAY_OF_YEAR rolls over month and year ends.
            Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, dayOffset)
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        // Channels with a null or blank guide id are not queried.
        val epgIds = channels.mapNotNull { ch -> ch.epgChannelId?.takeIf { it.isNotBlank() } }
        // Returns now and next maps, both keyed by guide channel id, evaluated at atMillis.
        val (nowMap, nextMap) = epgRepository.loadProgramsForChannels(ArrayList(epgIds), atMillis)
        val items = channels.map { channel ->
            val key = channel.epgChannelId ?: ""
            EpgChannelItem(channel, nowMap[key]?.toDisplayProgram(), nextMap[key]?.toDisplayProgram())
        }
        // The lookup above suspends. If the view went away meanwhile, the rows are dropped and the
        // fragment's state is left unchanged.
        if (_b == null) return
        currentPrograms = items
        // A separate copy serves as the unfiltered source for search, so filtering never alters
        // the adapter's list.
        allItems = ArrayList(items)
        epgAdapter.submitList(items)
        _b?.recyclerView?.visibility = View.VISIBLE
        // Status text is hidden only when rows exist, so an empty result keeps whatever status was
        // set before.
        if (items.isNotEmpty()) {
            _b?.tvStatus?.visibility = View.GONE
        }
    }

    /**
     * Lets Java callers run the private suspending refreshGuide under their own continuation.
     */
    companion object {
        /** refreshGuide as the Java continuations start it (RefreshGuideAction, LoadEpgContinuation). */
        @JvmStatic
        fun refreshGuide(fragment: EpgFragment, forceRefresh: Boolean, continuation: Continuation<Any?>): Any? {
            // startCoroutineUninterceptedOrReturn runs the block on the caller's thread. It
            // returns COROUTINE_SUSPENDED if the block suspends and resumes the continuation
            // later, or returns the block's result directly.
            val block: suspend () -> Any? = { fragment.refreshGuide(forceRefresh) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
