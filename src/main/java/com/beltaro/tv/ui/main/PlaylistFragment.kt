package com.beltaro.tv.ui.main

import app.adapter.MediaListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.data.model.PlaylistSlot
import app.playlist.AppUtils
import app.playlist.PrefsManager
import dagger.hilt.android.AndroidEntryPoint
import app.data.query2.CategoryDao
import app.data.query2.FavoriteDao
import app.data.query2.ItemSlotHolder
import app.data.query2.PlaylistDao2
import app.data.query2.WatchHistoryRepository
import databinding.PlaylistBinding
import format.TimeFormatter
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.EventBus
import app.repository.ChannelRepository
import app.repository.EpgParser
import app.repository.PlaylistInfoRepository
import app.repository.PlaylistRepository
import app.repository.PlaylistSyncRepository
import app.repository.PlaylistValidator
import app.repository.ProviderClaimRepository
import app.repository.VodRepository
import util.ViewUtils
import app.core2.EpgRowBinding
import app.ui.handlers.DialogShowListener
import app.ui.handlers.PlaylistActionClickListener
import app.ui.handlers.PlaylistClickListener
import app.ui.handlers.PlaylistItemRefreshCancelListener
import app.ui.handlers.PlaylistItemRefreshClickListener
import app.ui.handlers.PlaylistOptionsListener
import app.ui.handlers.PlaylistSaveClickListener

@AndroidEntryPoint
class PlaylistFragment : Fragment() {

    // ── Static cache — kept for the whole process ─────────────────────────────
    // Restored from SharedPreferences when empty; reused on every later visit.

    // The Fragment members under the shrunk names the Java handlers call.
    fun T(): Context = requireContext()
    fun p(resId: Int): String = getString(resId)
    fun q(formatArgs: Array<Any?>, resId: Int): String = getString(resId, *formatArgs)
    fun r(): androidx.lifecycle.LifecycleOwner = viewLifecycleOwner

    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares it for the life of the
         * process. A value of 0 means never synced.
         */
        @JvmField
        var lastSyncTime: Long = 0L
        @JvmField
        var cachedSlots: List<PlaylistSlot> = emptyList()

        /** Static forms the handlers in app.ui.handlers call. */
        @JvmStatic
        suspend fun clearPlaylistData(fragment: PlaylistFragment, playlistId: String?) =
            fragment.clearPlaylistData(playlistId ?: "")

        @JvmStatic
        suspend fun resetAppAndRestart(fragment: PlaylistFragment) = fragment.resetAppAndRestart()
    }

    // ── UI state ──────────────────────────────────────────────────────────────

    var binding: PlaylistBinding? = null
    val _binding: PlaylistBinding? get() = binding

    @Inject lateinit var deviceSelfRepository: PlaylistRepository
    @Inject lateinit var playlistDao: PlaylistDao2
    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var settingsRepository: ChannelRepository
    @Inject lateinit var channelDao: ItemSlotHolder
    @Inject lateinit var categoryDao: CategoryDao
    @Inject lateinit var favoriteDao: FavoriteDao
    @Inject lateinit var watchHistoryDao: WatchHistoryRepository
    @Inject lateinit var userRepository: ProviderClaimRepository
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var seriesRepository: PlaylistValidator
    @Inject lateinit var deviceSettings: PlaylistInfoRepository
    @Inject lateinit var liveRepository: PlaylistSyncRepository
    @Inject lateinit var epgRepository: EpgParser

    // The injected repositories under the names the handlers in app.ui.handlers use.
    val playlistRepository: PlaylistRepository get() = deviceSelfRepository
    val channelRepository: ChannelRepository get() = settingsRepository
    val providerClaimRepository: ProviderClaimRepository get() = userRepository
    val playlistValidator: PlaylistValidator get() = seriesRepository
    val playlistInfoRepository: PlaylistInfoRepository get() = deviceSettings
    val playlistSyncRepository: PlaylistSyncRepository get() = liveRepository
    val epgParser: EpgParser get() = epgRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers(context)
    }

    /**
     * Field injection from the application component, as Hilt's generated base class
     * (app.ui.handlers.HiltFragment) does for this fragment: each field takes the provider that
     * builds its type.
     */
    private fun injectMembers(context: Context) {
        if (this::prefsManager.isInitialized) return
        val holder = context.applicationContext as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        injectFrom(holder.generatedComponent() as app.di.ApplicationComponentImpl)
    }

    /** Sets the injected fields from the application component (HiltFragment kind 1 hands on here too). */
    fun injectFrom(c: app.di.ApplicationComponentImpl) {
        playlistDao = c.getWatchHistoryDao()
        channelDao = c.getPlaylistDao()
        categoryDao = c.getCatalogDao()
        favoriteDao = c.getSubscriptionDao()
        watchHistoryDao = c.getSettingsDao()
        prefsManager = c.prefsProvider.get() as PrefsManager
        settingsRepository = c.catalogRepoProvider.get() as ChannelRepository
        userRepository = c.accountRepoProvider.get() as ProviderClaimRepository
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
        seriesRepository = c.cacheProvider.get() as PlaylistValidator
        liveRepository = c.playlistRepoProvider.get() as PlaylistSyncRepository
        epgRepository = c.favoriteRepoProvider.get() as EpgParser
        deviceSelfRepository = c.deviceRepoProvider.get() as PlaylistRepository
        deviceSettings = c.syncRepoProvider.get() as PlaylistInfoRepository
    }

    private var playlists: List<Playlist> = emptyList()
    /**
     * This copies cachedSlots when the fragment is created. Later changes to cachedSlots show up
     * here only where displaySlots is assigned again.
     */
    var displaySlots: List<PlaylistSlot> = cachedSlots
    lateinit var playlistAdapter: MediaListAdapter

    @Volatile
    private var refreshPending = false

    // ── Fragment lifecycle ────────────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_playlist, container, false)

        // Every required view is checked; a missing one fails with its resource name.
        val backgroundImage       = v.findViewById<ImageView?>(R.id.backgroundImage)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.backgroundImage))
        val menuToggle            = v.findViewById<ImageView?>(R.id.menuToggle)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.menuToggle))
        // Checked for presence only. It is not kept in the binding and is looked up again by id
        // later.
        v.findViewById<ImageView?>(R.id.userProfile)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.userProfile))
        val emptyView             = v.findViewById<LinearLayout?>(R.id.emptyView)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emptyView))
        val addPlaylistFab        = v.findViewById<FloatingActionButton?>(R.id.addPlaylistFab)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.addPlaylistFab))
        val playlistRecyclerView  = v.findViewById<RecyclerView?>(R.id.playlistRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.playlistRecyclerView))
        // Checked for presence only and not kept in the binding.
        v.findViewById<LinearLayout?>(R.id.logoImageView)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.logoImageView))

        // The layout root must be a CoordinatorLayout, or this cast throws.
        binding = PlaylistBinding(v as CoordinatorLayout, backgroundImage, menuToggle, emptyView, addPlaylistFab, playlistRecyclerView)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setUpRoot(view)

        // Warm the static cache from SharedPreferences when it is empty.
        if (cachedSlots.isEmpty()) {
            // Any failure while reading or parsing is swallowed, so the cache stays empty and
            // loadPlaylists fetches from the server.
            try {
                val prefs = requireContext().getSharedPreferences("beltaro_playlist_slots", Context.MODE_PRIVATE)
                val json  = prefs.getString("slots_json", null)
                if (json != null) {
                    val type  = object : TypeToken<List<PlaylistSlot>>() {}.type
                    val saved = Gson().fromJson<List<PlaylistSlot>>(StringReader(json), type)
                    // An empty saved list is ignored. The timestamp is restored only together with
                    // slots, so a missing "slots_ts" reads as 0 and forces a fetch.
                    if (saved != null && saved.isNotEmpty()) {
                        cachedSlots   = saved
                        displaySlots  = saved
                        lastSyncTime  = prefs.getLong("slots_ts", 0L)
                    }
                }
            } catch (_: Throwable) {}
        }

        // Safe to force: onCreateView sets binding before onViewCreated runs.
        val p = binding!!

        // ── Menu toggle ───────────────────────────────────────────────────────
        p.menuToggle.setOnClickListener {
            EventBus.getDefault().post(NavigationClosedEvent())
        }
        // A tap on the background always reloads the slots from the server, skipping the 24 h window.
        p.backgroundImage.setOnClickListener(PlaylistClickListener(this, 2))
        // The profile icon shows a one-time claim code for the reseller, with its countdown.
        binding?.root?.findViewById<android.widget.ImageView>(R.id.userProfile)?.setOnClickListener(PlaylistClickListener(this, 1))

        // ── Adapter ───────────────────────────────────────────────────────────
        // The adapter takes the fragment's handlers (app.ui.handlers.PlaylistSelectionHandler):
        // a tap and the options button both open the card's options (switch, edit, info, delete).
        playlistAdapter = MediaListAdapter(
            this,
            app.ui.handlers.PlaylistSelectionHandler(this, 0),
            app.ui.handlers.PlaylistSelectionHandler(this, 1)
        )

        // ── RecyclerView ──────────────────────────────────────────────────────
        p.apply {
            playlistRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = playlistAdapter
                setHasFixedSize(false)
                itemAnimator = null  // no item animations on TV
            }

            // Swipe a card left or right to ask whether to delete it.
            val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                // Returning false means cards are never reordered by dragging.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // This is NO_POSITION (-1) when the holder is no longer bound. getOrNull then
                    // returns null and the swipe is ignored.
                    val position = viewHolder.bindingAdapterPosition
                    val playlist = playlistAdapter.currentList.getOrNull(position) as? Playlist ?: return
                    confirmDeletePlaylist(playlist, position)
                }
            }
            ItemTouchHelper(swipeCallback).attachToRecyclerView(playlistRecyclerView)

            addPlaylistFab.setOnClickListener { showPlaylistDialog(null) }
        }

        // Pre-warm settings
        viewLifecycleOwner.lifecycleScope.launch { settingsRepository.warmUp() }

        // Observe all playlists from Room DB
        observePlaylists()

        // Load on every entry (respects cache)
        loadPlaylists(forceRefresh = false)

        // Rebuild the list when the active playlist changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Each change to the active playlist re-runs slot matching, because the matched slot
            // depends on which playlist is active.
            playlistDao.observeAllPlaylists().map { list -> list.firstOrNull { it.isActive }?.id }.distinctUntilChanged().collect { rebuildPlaylistList() }
        }
    }

    // ── DB: all playlists — fed into adapter ──────────────────────────────────

    /** The local playlists under the names PlaylistsObserver's collector (CategoryUpdater kind 7) uses. */
    var items: List<*>
        get() = playlists
        set(value) { playlists = value.filterIsInstance<Playlist>() }

    fun refreshList() = rebuildPlaylistList()

    private fun observePlaylists() = viewLifecycleOwner.lifecycleScope.launch {
                // Every DB emission replaces the local list and rebuilds the cards against the
                // current slots.
                playlistDao.observeAllPlaylists().collect { list ->
                    playlists = list
                    rebuildPlaylistList()
                }
            }

    // ── Refresh ───────────────────────────────────────────────────────────────

    fun loadPlaylists(forceRefresh: Boolean) {
        // Cache hit (<24hr): display immediately from static cache.
        val shouldFetch = forceRefresh
            || cachedSlots.isEmpty()
            || lastSyncTime <= 0L
            || System.currentTimeMillis() - lastSyncTime >= 86_400_000L

        // 86_400_000 ms is 24 h. A sync at time t is reused at t + 23 h and fetched again from t +
        // 24 h. A lastSyncTime of 0 or less always fetches. If the clock moves back, the
        // difference turns negative and the cache is reused.
        if (!shouldFetch) {
            displaySlots = cachedSlots
            rebuildPlaylistList()
            return
        }

        // The device id is read while attached, before the coroutine starts.
        val deviceId = AppUtils.getDeviceId(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's scope, so the fetch is cancelled when the view is destroyed.
            fetchSlots(deviceId)
        }
    }
    /** The add-playlist dialog (null) or the edit dialog of [playlist], as the add button opens it. */
    fun openPlaylistEditor(playlist: Playlist?) = showPlaylistDialog(playlist)

    /** The slots fetched again from the server, as a suspend call (PlaylistLoadContinuation resumes it). */
    suspend fun loadPlaylists() {
        fetchSlots(AppUtils.getDeviceId(requireContext()))
    }

    /** True while the reload button's server reload runs; a second tap does nothing meanwhile. */
    @JvmField var isReloading = false

    /** The same flag under the name the list reload (ReloadListAction) clears. */
    var isLoading: Boolean
        get() = isReloading
        set(value) { isReloading = value }

    /** Dims the list while a reload runs. */
    fun showLoading(show: Boolean) {
        binding?.playlistRecyclerView?.alpha = if (show) 0.5f else 1f
    }

    /** The reload button's job: the slots are fetched again from the server, then the list is shown as it was. */
    suspend fun reloadPlaylists() {
        try {
            fetchSlots(AppUtils.getDeviceId(requireContext()))
        } finally {
            isReloading = false
            showLoading(false)
        }
    }

    /** Fetches this device's slots and refreshes the list */
    private suspend fun fetchSlots(deviceId: String) = withContext(Dispatchers.IO) {
        // The companion fields are written on the IO thread. rebuildPlaylistList is switched to
        // Main because it touches the adapter and views.
        try {
            val dbPlaylists = playlistDao.getAllPlaylists()
            val server = deviceSelfRepository.syncPlaylists(deviceId, dbPlaylists)

            // When success is false, the cache, displaySlots and lastSyncTime all stay as they
            // were and nothing is rebuilt. Only a thrown error reaches the catch.
            if (server.success) {
                val slots = server.playlists
                cachedSlots    = slots
                displaySlots   = slots
                lastSyncTime   = System.currentTimeMillis()

                withContext(Dispatchers.Main) { rebuildPlaylistList() }
            }
        } catch (_: Throwable) {
            // On error: display whatever is in memory (may be empty on fresh open)
            withContext(Dispatchers.Main) {
                displaySlots = cachedSlots
                rebuildPlaylistList()
            }
        }
    }

    /**
     * Merges server slots with local Room data:
     * - For each slot: the active local Playlist if it belongs there, an empty placeholder otherwise.
     * - Local playlists not placed in a slot are appended after all slots.
     */
    fun rebuildPlaylistList() {
        // After onDestroyView the views are gone, so nothing is submitted or shown.
        if (binding == null) return

        // Keep one playlist per server URL, preferring the active one.
        val localById = playlists
            .groupBy { it.serverUrl.ifBlank { "id:${it.id}" } }
            .map { (_, siblings) ->
                siblings.firstOrNull { it.isActive } ?: siblings.first()
            }

        // Without grid slots, show the grouped playlists directly
        if (displaySlots.isEmpty()) {
            // A shared serverUrl keeps the active playlist, or the first one in list order if none
            // is active. A blank serverUrl is keyed by id, so each such playlist stays on its own.
            // With no slots, this list is shown directly.
            playlistAdapter.submitList(localById as List<Any?>)
            binding?.emptyView?.visibility = if (localById.isEmpty()) View.VISIBLE else View.GONE
            binding?.playlistRecyclerView?.visibility = if (localById.isEmpty()) View.GONE else View.VISIBLE
            return
        }

        // Slot names are used below to leave out local playlists that duplicate a slot.
        val slotNames = displaySlots.map { it.name }.toHashSet()
        val merged = mutableListOf<Playlist>()

        // The active playlist is the one the grid slots should show.
        // Match it by backendId first; without one, fall back to the active
        // slot unless an upload is still pending.
        val activePlaylist = localById.firstOrNull { it.isActive && it.id >= 0 }
        // backendId counts only when it equals the id of a current slot. Otherwise it is null here
        // and matching falls back to the slot's isActive flag.
        val activeBackendId = activePlaylist?.backendId
            ?.takeIf { id -> displaySlots.any { it.id == id } }
        // Without a usable backendId, only a playlist that has no backendId and no pending upload
        // may claim a slot. A playlist whose backendId matches no current slot claims none and can
        // only be appended after the slots.
        val activeLocalPlaylist = activePlaylist != null && activePlaylist.backendId == null && !activePlaylist.pendingUpload

        val usedLocalIds = HashSet<Long>()

        // Each slot becomes one card. Slots other than the matched one become placeholders whose
        // id is the negated slot id, so slot 7 gives -7. Negative ids send clicks to the add
        // dialog and options to showSimplePlaylistOptions. A slot id of 0 would yield 0 and be
        // handled as a real playlist.
        for (slot in displaySlots) {
            val isMatchingSlot = if (activeBackendId != null) {
                slot.id == activeBackendId
            } else {
                activeLocalPlaylist && slot.isActive
            }

            if (isMatchingSlot && activePlaylist != null) {
                // The card takes the slot's name but keeps the local id, so clicks and options act
                // on the stored row.
                merged.add(activePlaylist.copy(name = slot.name))
                usedLocalIds.add(activePlaylist.id)
                continue
            }

            // Every other slot is shown as an empty placeholder with a negative id.
            merged.add(Playlist(
                id = -slot.id,
                name = slot.name,
                serverUrl = "",
                username = "",
                password = "",
                type = slot.type,
                isActive = false,
                providerDisplayName = slot.resellerDisplayName
            ))
        }

        // Append local playlists not placed in a slot above, skipping
        // provider-managed ones and ones whose name matches a slot.
        for (local in localById) {
            if (local.id in usedLocalIds) continue
            if (local.id < 0) continue  // empty server slot — never add as a duplicate
            // A playlist with a non-blank providerDisplayName is never appended here, even when no
            // slot holds it.
            val isFrontendOnly = local.providerDisplayName.isNullOrBlank().not()
            // A local playlist whose name equals any slot name is left out, so it is not listed
            // twice beside its slot.
            if (!isFrontendOnly && local.name !in slotNames) {
                merged.add(local)
            }
        }

        playlistAdapter.submitList(merged as List<Any?>)
        binding?.emptyView?.visibility = if (merged.isEmpty()) View.VISIBLE else View.GONE
        binding?.playlistRecyclerView?.visibility = if (merged.isEmpty()) View.GONE else View.VISIBLE
    }

    // ── Clicks ────────────────────────────────────────────────────────────────

    fun onPlaylistClicked(playlist: Playlist) {
        // Empty grid slot — prompt for the provider's details.
        if (playlist.id < 0) {
            // Slot data is not passed on, so the add dialog opens blank.
            showPlaylistDialog(null)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // All active rows are cleared before the chosen one is set, so only the chosen
            // playlist is left active once both steps finish.
            playlistDao.getAllPlaylists().forEach { p ->
                if (p.isActive) playlistDao.updatePlaylistActiveStatus(p.id, false)
            }
            playlistDao.setPlaylistActiveStatus(playlist.id, true)
            prefsManager.sharedPrefs().edit().putLong("active_playlist_id", playlist.id).apply()
        }
    }

    /** Asks before deleting a swiped playlist; the card is restored when the user declines. */
    fun confirmDeletePlaylist(playlist: Playlist, position: Int) {
        // Declining or cancelling calls notifyItemChanged, which rebinds the swiped card so it
        // reappears. On yes, the observed DB flow removes it from the list.
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Provider_MaterialAlertDialog)
            .setMessage(R.string.delete_playlist_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                // Deleted on the backend and here; an active one's data is cleared (playlistSync).
                PlaylistOptionsListener(this, playlist, 0).onClick(null, 0)
            }
            .setNegativeButton(R.string.no, PlaylistItemRefreshClickListener(this, position))
            .setOnCancelListener(PlaylistItemRefreshCancelListener(this, position))
            .show()
    }

    fun showPlaylistDialog(playlist: Playlist?) {
        val view = layoutInflater.inflate(R.layout.dialog_add_playlist, null, false)
        val passwordInput = view.findViewById<TextInputEditText?>(R.id.editPassword)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editPassword))
        val nameInput = view.findViewById<TextInputEditText?>(R.id.editPlaylistName)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editPlaylistName))
        val urlInput = view.findViewById<TextInputEditText?>(R.id.editServerUrl)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editServerUrl))
        val usernameInput = view.findViewById<TextInputEditText?>(R.id.editUsername)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editUsername))
        val typeDropdown = view.findViewById<AutoCompleteTextView?>(R.id.spinnerPlaylistType)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spinnerPlaylistType))
        val passwordLayout = view.findViewById<TextInputLayout?>(R.id.tilPassword)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tilPassword))
        val usernameLayout = view.findViewById<TextInputLayout?>(R.id.tilUsername)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tilUsername))
        // The dialog layout's root must be a NestedScrollView, or this cast throws.
        val root = view as NestedScrollView

        val dialogBinding = EpgRowBinding(0)
        dialogBinding.password = passwordInput
        dialogBinding.name = nameInput
        dialogBinding.serverUrl = urlInput
        dialogBinding.username = usernameInput
        dialogBinding.typeDropdown = typeDropdown
        dialogBinding.passwordLayout = passwordLayout
        dialogBinding.usernameLayout = usernameLayout
        // The same views under the names the dialog's handlers read.
        dialogBinding.apply { this.nameInput = nameInput; this.urlInput = urlInput; serverUrlInput = urlInput }
        dialogBinding.apply { this.usernameInput = usernameInput; this.passwordInput = passwordInput; typeInput = typeDropdown }

        val isEdit = playlist != null

        // Type dropdown
        val types = arrayOf(getString(R.string.playlist_xtream), getString(R.string.type_m3u))
        typeDropdown.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item, types))
        // Passing false keeps the dropdown from filtering or popping up. Any type other than
        // "m3u", including a new playlist, starts as Xtream.
        typeDropdown.setText(
            if (playlist?.type == "m3u") getString(R.string.type_m3u) else getString(R.string.playlist_xtream),
            false
        )

        if (isEdit) {
            nameInput.setText(playlist!!.name)
            urlInput.setText(playlist.serverUrl)
            usernameInput.setText(playlist.username)
            passwordInput.setText(playlist.password)
        }

        // Toggle Username+Password visibility when type changes
        typeDropdown.setOnItemClickListener { _, _, _, _ ->
            updateFieldVisibility(dialogBinding)
        }
        // Sets the initial visibility to match the preset type before any selection is made.
        updateFieldVisibility(dialogBinding)

        val title = if (isEdit) R.string.playlist_details_title_edit else R.string.playlist_details_title_add

        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Provider_MaterialAlertDialog)
            .setTitle(title)
            .setView(root)
            .setNeutralButton(R.string.info, null)
            // Save checks the form and the server, then stores, copies and activates it (PlaylistSaveCoroutine).
            .setPositiveButton(R.string.save, PlaylistSaveClickListener(dialogBinding, this, isEdit, playlist))
            .setNegativeButton(R.string.cancel, null)
            .create()

        val infoButton = DialogShowListener(dialog, dialogBinding, this)
        dialog.setOnShowListener {
            // Focus starts on the name field each time the dialog opens.
            dialogBinding.name.requestFocus()
            // The neutral "info" button checks the typed account (ClickHandler kind 17).
            infoButton.onShow(it)
        }

        dialog.show()
    }

    private fun updateFieldVisibility(dialogBinding: EpgRowBinding) {
        // Only the Xtream label shows username and password. With M3U the fields are hidden, but
        // their trimmed text is still saved.
        val isXtream = dialogBinding.typeDropdown.text.toString() == getString(R.string.playlist_xtream)
        dialogBinding.usernameLayout.visibility = if (isXtream) View.VISIBLE else View.GONE
        dialogBinding.passwordLayout.visibility = if (isXtream) View.VISIBLE else View.GONE
    }

    /** The add/edit error dialog under the name the save handlers call. */
    fun showError(message: String?) = showErrorDialog(message)

    private fun showErrorDialog(message: String?) {
        // Guard against crash if fragment is removed before coroutine finishes
        if (!isAdded) return
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Provider_MaterialAlertDialog)
            .setTitle(R.string.playlist_add_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
    // ── Info ──────────────────────────────────────────────────────────────────

    fun showPlaylistInfo(playlist: Playlist) {
        val info = buildString {
            append("Name:  ${playlist.name}\n\n")
            append("Type:  ${if (playlist.type == "m3u") "M3U URL" else "Xtream Codes"}\n\n")
            playlist.providerDisplayName?.takeIf { it.isNotBlank() }?.let {
                append("Provider:  $it\n\n")
            }
            append("Status:  ${if (playlist.isActive) "Active" else "Inactive"}\n\n")

            // Blank, "0" and "null" strings count as no expiry and show "Unknown".
            var expiry = playlist.expiryDate?.toString()
                ?.takeIf { it.isNotBlank() && it != "0" && it != "null" }
            if (expiry != null) {
                val value = expiry.toLongOrNull()
                if (value != null) {
                    // Values below 1e11 are seconds rather than milliseconds
                    val millis = if (value < 100_000_000_000L) value * 1000L else value
                    // For example, 1_700_000_000 is read as seconds and becomes 1_700_000_000_000
                    // ms. A value already in ms is used unchanged.
                    val date = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))
                    // An expiry that is not numeric is shown as stored text, without a date or
                    // expired mark.
                    expiry = if (millis < System.currentTimeMillis()) {
                        "$date (expired)"
                    } else {
                        "$date · ${TimeFormatter.formatTimeLeft(millis)}"
                    }
                }
            }
            append("Expiry:  ${expiry ?: "Unknown"}")
        }

        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Provider_MaterialAlertDialog)
            .setTitle("Playlist info")
            .setMessage(info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Bottom sheet options for a playlist card — connect (if inactive), info and delete cache. */
    fun showSimplePlaylistOptions(playlist: Playlist) {
        // Used for placeholder cards, those with a negative id. Edit is always hidden here.
        val sheet = m2.e_2(requireContext())
        val sheetView = layoutInflater.inflate(
            com.beltaro.tv.R.layout.bottomsheet_playlist_options,
            null
        )
        sheet.setContentView(sheetView)

        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsTitle)
            .text = playlist.name

        val subtitle = buildString {
            append(if (playlist.type == "m3u") "M3U" else "Xtream")
            playlist.providerDisplayName?.takeIf { it.isNotBlank() }?.let {
                append("  ·  $it")
            }
            if (playlist.isActive) append("  ·  Active")
        }
        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsSubtitle)
            .text = subtitle

        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsBackupStatus)
            .visibility = if (playlist.isActive) android.view.View.VISIBLE else android.view.View.GONE

        val optionConnect    = sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionConnect)
        sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionEdit)
            .visibility = android.view.View.GONE

        optionConnect.visibility = if (playlist.isActive) android.view.View.GONE
            else android.view.View.VISIBLE

        // A placeholder's connect activates its server slot (PlaylistSwitchTask, after the expiry guard).
        optionConnect.setOnClickListener(PlaylistActionClickListener(sheet, this, playlist, 0))
        sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionInfo)
            .setOnClickListener(PlaylistActionClickListener(sheet, this, playlist, 1))
        sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionDeleteCache).setOnClickListener {
            sheet.dismiss()
            viewLifecycleOwner.lifecycleScope.launch { clearPlaylistData(playlist.id.toString()) }
        }

        // Clears the background of the sheet's container so only the inflated layout's own
        // background shows.
        sheet.setOnShowListener {
            (sheet.findViewById<android.view.View>(
                com.google.android.material.R.id.design_bottom_sheet
            )?.parent as? android.view.ViewGroup)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }

        sheet.show()
    }

    /** Bottom sheet options that also offer editing for playlists not managed by a provider. */
    fun showPlaylistOptions(playlist: Playlist) {
        val providerDisplayName = playlist.providerDisplayName
        val hasProvider = !(providerDisplayName == null || providerDisplayName.isBlank())

        val sheet = m2.e_2(requireContext())
        val sheetView = layoutInflater.inflate(
            com.beltaro.tv.R.layout.bottomsheet_playlist_options,
            null
        )
        sheet.setContentView(sheetView)

        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsTitle)
            .text = playlist.name

        val subtitle = buildString {
            append(if (playlist.type == "m3u") "M3U" else "Xtream")
            if (hasProvider) {
                append("  ·  ")
                append(playlist.providerDisplayName)
            }
            if (playlist.isActive) append("  ·  Active")
        }
        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsSubtitle)
            .text = subtitle

        sheetView.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.optionsBackupStatus)
            .visibility = if (playlist.isActive) android.view.View.VISIBLE else android.view.View.GONE

        val optionConnect     = sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionConnect)
        val optionEdit        = sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionEdit)
        val optionDeleteCache = sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionDeleteCache)

        optionConnect.visibility = if (playlist.isActive) android.view.View.GONE
            else android.view.View.VISIBLE
        // Provider-managed playlists cannot be edited from this sheet.
        optionEdit.visibility    = if (hasProvider) android.view.View.GONE
            else android.view.View.VISIBLE

        // Connect checks the account, then activates it here and on the backend (PlaylistActivationJob).
        optionConnect.setOnClickListener(PlaylistActionClickListener(sheet, this, playlist, 3))

        optionEdit.setOnClickListener(PlaylistActionClickListener(sheet, this, playlist, 4))

        sheetView.findViewById<android.view.View>(com.beltaro.tv.R.id.optionInfo)
            .setOnClickListener(PlaylistActionClickListener(sheet, this, playlist, 1))

        optionDeleteCache.setOnClickListener {
            sheet.dismiss()
            viewLifecycleOwner.lifecycleScope.launch {
                // A playlist with a provider gets a full reset and restart instead of clearing
                // only its own data.
                if (hasProvider) resetAppAndRestart() else clearPlaylistData(playlist.id.toString())
            }
        }

        sheet.setOnShowListener {
            (sheet.findViewById<android.view.View>(
                com.google.android.material.R.id.design_bottom_sheet
            )?.parent as? android.view.ViewGroup)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }

        sheet.show()
    }

    // ── UI helpers ────────────────────────────────────────────────────────────

    fun showMessage(title: String, message: String) {
        if (!isAdded) return
        MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_Provider_MaterialAlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /** Clears all cached content and local settings; each step is best effort. */
    suspend fun clearAllData() {
        // Each step is wrapped so that one failure does not stop the others.
        runCatching { channelDao.deleteAll() }
        runCatching { categoryDao.getCategoriesOnce("live") }
        runCatching { categoryDao.getCategoriesOnce("vod") }
        runCatching { categoryDao.getCategoriesOnce("series") }
        runCatching { vodRepository.clearCache() }
        runCatching { epgRepository.clearEpg() }
        runCatching {
            val applicationContext = requireContext().applicationContext
            applicationContext.getSharedPreferences("capability_prefs", Context.MODE_PRIVATE).edit().clear().apply()
        }
        // Putting a null string removes the key from SharedPreferences.
        runCatching { prefsManager.preferences.edit().putString("provider_timezone", null).apply() }
        runCatching { prefsManager.clearSession() }
        // This step alone is not wrapped. If it throws, setLastUpdate is skipped and the error
        // reaches the caller.
        prefsManager.clearCredentials()
        runCatching { prefsManager.setLastUpdate(0L) }
    }

    /** Clears cached content; favourites and watch history only for the given
     *  provider, and only when an id is given. Each step is best effort. */
    suspend fun clearPlaylistData(playlistId: String) {
        runCatching { channelDao.deleteAll() }
        runCatching {
            categoryDao.getCategoriesOnce("live")
            categoryDao.getCategoriesOnce("vod")
            categoryDao.getCategoriesOnce("series")
        }
        runCatching { vodRepository.clearCache() }
        runCatching { epgRepository.clearEpg() }
        // Callers pass id.toString(), which is never empty, so provider history is always cleared.
        // A placeholder such as -7 passes "-7".
        if (playlistId.isNotEmpty()) {
            runCatching { favoriteDao.clearProviderChannelFavorites(playlistId) }
            runCatching { watchHistoryDao.clearProviderHistory(playlistId) }
        }
        runCatching { prefsManager.setLastUpdate(0L) }
        // The active provider key is reset to an empty string rather than removed.
        runCatching { prefsManager.setActiveProviderKey("") }
    }

    /** Clears all data and restarts the app from its launch activity. */
    suspend fun resetAppAndRestart() {
        // Best effort only: the restart below still happens if clearing fails.
        runCatching { clearAllData() }
        // This runs after clearing, whether or not clearing succeeded.
        prefsManager.setLoggedIn(false)

        // If the fragment was detached during clearing, there is no restart.
        val ctx = context ?: return
        val intent = Intent(ctx, b_2.s(ctx)).apply {
            // CLEAR_TASK with NEW_TASK removes the current task's activities, so Back cannot
            // return to this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        activity?.finish()
    }

}
