package app.ui.handlers

import android.Manifest
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.data.query2.FavoriteDao
import app.data.query2.PlaylistDao2
import app.data.query2.WatchHistoryRepository
import app.playlist.DevTelemetry
import app.playlist.NetworkChecker
import app.playlist.PlaylistBlock
import app.playlist.PlaylistStatusChecker
import app.playlist.PrefsManager
import app.repository.AuthRepository
import app.repository.ChannelRepository
import app.repository.EpgParser
import app.repository.FavoritesRepository
import app.repository.PlaylistInfoRepository
import app.repository.PlaylistSyncRepository
import app.repository.VodRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.beltaro.tv.R
import com.beltaro.tv.data.api.BackendApi
import com.beltaro.tv.ui.main.LiveTvFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class MainActivity2 : h.k_2() {

    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var backendApi: BackendApi
    @Inject lateinit var deviceRepository: AuthRepository

    /** The device repository under the name the auth helpers use. */
    val authRepository: AuthRepository get() = deviceRepository

    /** The preferences under the name the theme-hint task uses. */
    val settings: PrefsManager get() = prefsManager
    @Inject lateinit var playlistDao: PlaylistDao2
    @Inject lateinit var providerDao: FavoriteDao
    @Inject lateinit var playlistSyncRepository: PlaylistSyncRepository
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var epgRepository: EpgParser
    @Inject lateinit var playlistInfoRepository: PlaylistInfoRepository
    @Inject lateinit var settingsStore: NetworkChecker
    @Inject lateinit var favoritesBackup: FavoritesRepository
    @Inject lateinit var watchHistoryDao: WatchHistoryRepository
    @Inject internal lateinit var playlistHealth: PlaylistStatusChecker

    var backupInProgress: Boolean = false

    /** Instance view of [refreshPending], which deep links and the home loader set. */
    var reloadPending: Boolean
        get() = refreshPending
        set(value) { refreshPending = value }

    /** The Live TV fragment shown inside the main fragment container, or null when
     * another page is shown. */
    protected val liveTvFragment: LiveTvFragment?
        get() = supportFragmentManager.findFragmentById(mainFragmentContainerId())
            ?.childFragmentManager?.fragments
            ?.firstOrNull { it is LiveTvFragment } as? LiveTvFragment

    /** Reacts to the DEMO_CLEARED broadcast: turns the demo_mode flag off and
     *  notifies the fragment shown in the main container. Registered in
     *  [initializeApp] and unregistered in [onDestroy]. */
    private val demoClearedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each step has its own try, so a failing preference write still lets the fragment be
            // notified.
            try { prefsManager.setDemoMode(false) } catch (e: Throwable) {}
            try {
                // Only a fragment implementing Observer is notified; the Unit type argument is
                // erased, so the cast cannot check it.
                @Suppress("UNCHECKED_CAST")
                (supportFragmentManager.findFragmentById(mainFragmentContainerId()) as? Observer<Unit>)
                    ?.onChanged(Unit)
            } catch (e: Throwable) {}
        }
    }

    /** Periodic session check; cancelled when the activity pauses. */
    private var pendingSessionJob: Job? = null

    /**
     * registerForActivityResult must run before the activity is STARTED, which a property
     * initializer satisfies.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { /* best-effort */ }
    }

    init {
        // Fields are injected once the context is attached, before onCreate, as Hilt does.
        addOnContextAvailableListener { injectMembers() }
    }

    /** Field injection from the application component: each field takes the singleton of its type. */
    private fun injectMembers() {
        if (this::prefsManager.isInitialized) return
        val holder = applicationContext as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        val c = holder.generatedComponent() as app.di.ApplicationComponentImpl
        prefsManager = c.prefsProvider.get() as PrefsManager
        channelRepository = c.catalogRepoProvider.get() as ChannelRepository
        backendApi = c.backendApiProvider.get() as BackendApi
        deviceRepository = c.contentRepoProvider.get() as AuthRepository
        playlistDao = c.getWatchHistoryDao()
        providerDao = c.getSubscriptionDao()
        playlistSyncRepository = c.playlistRepoProvider.get() as PlaylistSyncRepository
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
        epgRepository = c.favoriteRepoProvider.get() as EpgParser
        playlistInfoRepository = c.syncRepoProvider.get() as PlaylistInfoRepository
        settingsStore = c.appContextWrapperProvider.get() as NetworkChecker
        favoritesBackup = c.authRepoProvider.get() as FavoritesRepository
        watchHistoryDao = c.getSettingsDao()
        playlistHealth = c.settingsRepoProvider.get() as PlaylistStatusChecker
    }

    /** Hook fired when the Live TV page visibility changes. No-op by default. */
    protected open fun onLiveTvVisibilityChanged(visible: Boolean) { }

    /** Startup sync: repairs stored credentials, refreshes the catalogue in the
     *  background and refreshes the EPG of the active playlist when it is stale. */
    protected suspend fun syncPlaylistsAndEpg() {
        // Turn off a leftover demo_mode flag.
        try {
            // Reads the raw flag so setDemoMode is called only when it is set.
            if (prefsManager.preferences.getBoolean("demo_mode", false)) prefsManager.setDemoMode(false)
        } catch (e: Throwable) { }
        // Verify stored credentials match the active playlist
        try { syncCredentials() } catch (e: Throwable) { }

        // The catalogue counts as fresh within 24h of the last sync, when channels
        // are stored and the provider token is the one they were synced with.
        val lastSyncAt = prefsManager.getLastSyncAt()
        val syncAge = System.currentTimeMillis() - lastSyncAt
        val hasChannels = channelRepository.countChannels() > 0
        val token = prefsManager.getCurrentToken()
        val prefs = prefsManager.preferences
        val lastSyncToken = prefs.getString("channels_provider_token", "")
        // With no stored channels, or an empty current token, the token never counts as unchanged,
        // so a full sync follows.
        val tokenUnchanged = hasChannels && token.isNotEmpty() && lastSyncToken == token
        // Fresh needs all three: age under 24h, a recorded sync (lastSyncAt above 0) and an
        // unchanged token. Example: a sync 25h ago gives syncAge 90,000,000 ms, over 86,400,000,
        // so syncAll runs.
        val catalogueFresh = syncAge < CATALOGUE_CACHE_MAX_AGE_MS && lastSyncAt > 0L && tokenUnchanged

        // Launched, not awaited, so the EPG check below runs at once. The prefetch starts only
        // after syncAll ends, and its own try lets it run even when the sync throws.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (!catalogueFresh) {
                    playlistSyncRepository.checkAndSync(!hasChannels)
                }
            } catch (e: Exception) {
                // Non-fatal: app still works with existing cached data
            }
            try {
                // The VOD prefetch is skipped while PlaylistSyncRepository reports a backup in
                // progress.
                if (!backupInProgress) {
                    vodRepository.loadMovies(); vodRepository.loadSeries()
                }
            } catch (t: Throwable) {
            }
        }

        try {
            // Fetch EPG programs only when the cached ones are older than 6h
            val playlist = playlistDao.getActivePlaylist()
            val playlistId = playlist?.id ?: 0L
            // 21,600,000 ms is 6h. No active playlist gives id 0, which skips the fetch.
            if (playlistId > 0 && !epgRepository.isEpgFresh(playlistId, 21_600_000L)) {
                epgRepository.fetchProgramsAt(playlistId)
            }
        } catch (e: Throwable) {
        }
    }

    /** Playlist health check. When a new playlist is found, the catalogue sync is
     *  reset and run again. */
    protected suspend fun checkPlaylistHealth(
        forceRefresh: Boolean = false,
        syncBeforeCheck: Boolean = false,
    ): PlaylistBlock? {
        // checkAndSync completes before the status check starts.
        if (syncBeforeCheck) playlistSyncRepository.checkAndSync(false)

        val result = playlistHealth.checkStatus(force = forceRefresh)
        // second flags a new playlist; first is returned either way.
        if (result.second) {
            Toast.makeText(this, R.string.live_tv_playlist_new_found, Toast.LENGTH_LONG).show()
            // Zeroing the timestamp fails the lastSyncAt > 0 test in syncPlaylistsAndEpg, forcing
            // syncAll even within 24h.
            prefsManager.setLastSyncAt(0L)
            // Not awaited: the block is returned before the resync finishes.
            lifecycleScope.launch(Dispatchers.IO) { syncPlaylistsAndEpg() }
        }
        return result.first
    }

    /** Live TV remote handling while a preview is playing:
     *  - OK / Enter / D-pad center: retries a failed channel, or shows the player
     *    panel when it is hidden.
     *  - Channel up / down: step to the next / previous channel
     *    (see [LiveTvFragment.stepChannel]).
     *  - Any other key: re-arms the auto-hide of a visible player panel.
     *  Returns true when the key was consumed. */
    protected fun handleRemoteKey(event: KeyEvent): Boolean {
        // Only key-down is handled; key-up events always pass through unconsumed.
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val fragment = liveTvFragment ?: return false
        val keyCode = event.keyCode
        if (!fragment.isPreviewing) return false
        // A null panel also counts as hidden.
        val panelHidden = fragment.previewPanel?.visibility != View.VISIBLE
        return when (keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                // A failed channel takes priority over showing the panel; with the panel already
                // visible and nothing to retry, the key is left unconsumed.
                if (fragment.failedChannel != null) { fragment.retryPendingChannel(); true }
                else if (panelHidden) { fragment.showPreviewPanel(); fragment.scheduleHideControls(); fragment.previewPanel?.post(LiveTvDelayedAction(
                    fragment,
                    4,
                )); true }
                else false
            }
            // Channel keys are consumed while previewing whether or not the panel shows.
            KeyEvent.KEYCODE_CHANNEL_UP -> { fragment.stepChannel(1); true }
            KeyEvent.KEYCODE_CHANNEL_DOWN -> { fragment.stepChannel(-1); true }
            else -> { if (!panelHidden) fragment.scheduleHideControls(); false }
        }
    }

    /** The status reload the home page's refresh button runs (RefreshSubscriptionStatus.kt). */
    interface DailyStatusCollector { suspend fun loadStatus(forceRefresh: Boolean, syncBeforeCheck: Boolean): PlaylistBlock? }

    val dailyStatus = object : DailyStatusCollector {
        override suspend fun loadStatus(forceRefresh: Boolean, syncBeforeCheck: Boolean) = checkPlaylistHealth(forceRefresh, syncBeforeCheck)
    }

    companion object {
        // Process-wide flag, volatile as it may be read from other threads.
        @JvmField @Volatile var refreshPending: Boolean = false

        // Catalogue (live channel list) cache lifetime: 24h.
        private const val CATALOGUE_CACHE_MAX_AGE_MS = 24L * 60L * 60L * 1000L
    }

    protected abstract fun onBackupStateChanged(active: Boolean)

    /** Id of the container that holds the main browse fragment. */
    fun mainFragmentContainerId(): Int = contentLayoutId

    /** Layout id of the main fragment container, given by the concrete activity. */
    protected abstract val contentLayoutId: Int

    /**
     * Registers demoClearedReceiver, which onDestroy removes; notification permission is requested
     * on every call while not granted.
     */
    protected fun initializeApp(savedInstanceState: Bundle?) {
        // Android 13+ needs a runtime grant for POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS,
            )
        }

        // Fetch the FCM registration token.
        // Without a Firebase project on the host (no google-services values), getInstance throws;
        // the token then comes through the messaging service's onNewToken (FcmStandIn) only.
        runCatching { FirebaseMessaging.getInstance().token.addOnCompleteListener { } }

        // Registered until onDestroy.
        val filter = IntentFilter("com.beltaro.tv.DEMO_CLEARED")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the constant exists
        // from API 33, so older versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                demoClearedReceiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(demoClearedReceiver, filter)
        }

        // Startup work runs only on a fresh start, not on recreate.
        if (savedInstanceState == null) {
            favoritesBackup.scheduleSync()

            // Dedup any duplicate watch_progress rows.
            lifecycleScope.launch(Dispatchers.IO) {
                watchHistoryDao.dedupeProgress()
            }

            // One-shot Favorites-backup hint, shown ~6 s after launch.
            if (!prefsManager.preferences.getBoolean("fav_backup_hint_shown", false)) {
                window.decorView.postDelayed(BackupHintRunnable(
                    this,
                    0,
                ), 6_000L)
            }

            lifecycleScope.launch(Dispatchers.IO) { syncPlaylistsAndEpg() }
        } else {
            // Record that the recreate path skipped the startup work.
            DevTelemetry.track(this, "prefetch_skipped_recreate", emptyMap())
        }

        // Runs on every call, including recreate; a failed refresh is ignored.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                deviceRepository.checkDevice(app.playlist.AppUtils.getDeviceId(this@MainActivity2), "437", false)
            } catch (error: Exception) {
            }
        }

        // Posted on every call, unlike the hint above; runs after the pending main-thread
        // messages.
        window.decorView.post(BackupHintRunnable(
            this,
            1,
        ))
    }

    /** Keep the stored credentials in line with the active playlist (credentials
     * embedded in the URL win over the separate fields). Without a playlist and
     * without stored credentials, restore the provider from the cached device check. */
    suspend fun syncCredentials() {
        val storedService = prefsManager.getSavedServerUrl().orEmpty()
        val storedUser = prefsManager.getSavedUsername().orEmpty()
        val needProviderRestore = storedService.isEmpty() || storedUser.isEmpty()

        val playlist = playlistDao.getActivePlaylist()
        if (playlist != null) {
            var (serverUrl, username, password) = Triple(
                playlist.serverUrl, playlist.username, playlist.password
            )

            // Parse URL credentials (?username=...&password=...) if not separate fields
            if (serverUrl.contains("username=") && serverUrl.contains("password=")) {
                val userMatch = Regex("[?&]username=([^&]+)").find(serverUrl)
                val passMatch = Regex("[?&]password=([^&]+)").find(serverUrl)
                val cleanupIdx = serverUrl.indexOf("://")
                // Without "://" past index 0, the URL and the separate fields are kept as they
                // are.
                if (userMatch != null && passMatch != null && cleanupIdx > 0) {
                    var desc = serverUrl.substring(cleanupIdx + 3)
                    val slashIdx = desc.indexOf('/')
                    // Keeps scheme and host with port, dropping path and query.
                    desc = serverUrl.substring(0, cleanupIdx + 3) + (if (slashIdx != -1) desc.substring(0, slashIdx) else desc)
                    username = userMatch.groupValues[1]
                    password = passMatch.groupValues[1]
                    serverUrl = desc
                }
            }

            // Only update if credentials differ
            if (storedService == serverUrl && storedUser == username &&
                prefsManager.getSavedPassword().orEmpty() == password
            ) {
                // Nothing is written when all three already match; otherwise saveCredentials
                // overwrites them, with the playlist type.
                return
            }
            prefsManager.saveCredentials(serverUrl, username, password, playlist.type)
            return
        }

        // No playlist: restore the provider from the cached device check when no
        // credentials are stored.
        if (needProviderRestore) {
            val result = prefsManager.getCachedDeviceCheck()
            result?.provider?.let { prefsManager.saveProvider(it, false) }
        }
    }

    /** The playlist health check as the home's subscription gate calls it: forced when [refresh]. */
    suspend fun checkSubscription(refresh: Boolean): PlaylistBlock? = checkPlaylistHealth(forceRefresh = refresh)

    /** Publishes the playlist health again so every screen shows the current state. */
    fun applyPlaylistHealthUi() {
        lifecycleScope.launch {
            try { checkPlaylistHealth() } catch (e: Exception) { }
        }
    }

    fun launchSessionCheck() {
        // Cancelling first keeps only one refresh loop running.
        pendingSessionJob?.cancel()
        pendingSessionJob = lifecycleScope.launch {
            while (isActive) {
                // The first refresh fires 60 s after launch, not immediately; delay is also where
                // cancellation from onPause ends the loop.
                delay(60_000)
                // Skips this round only; the next one still waits 60 s.
                val currentFragment = liveTvFragment ?: continue
                currentFragment.forceRefresh()
            }
        }
    }

    /** Enter Picture-in-Picture (16:9) with the given view as source rect hint.
     * Needs API 26+; a failure to enter shows a short toast. */
    fun enterLivePip(view: View?) {
        // Picture-in-Picture needs API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(this, "Picture-in-Picture isn't supported on this device", Toast.LENGTH_SHORT).show()
            return
        }
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
        if (view != null) {
            val rect = Rect()
            // getGlobalVisibleRect returns false when no part of the view is on screen; then no
            // source hint is set.
            if (view.getGlobalVisibleRect(rect)) {
                params.setSourceRectHint(rect)
            }
        }
        try {
            // The SDK check above has already returned below API 26.
            @Suppress("NewApi")
            enterPictureInPictureMode(params.build())
        } catch (t: Throwable) {
            Toast.makeText(this, "Couldn't enter Picture-in-Picture", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, such as when initializeApp never ran.
        try { unregisterReceiver(demoClearedReceiver) } catch (e: Throwable) {}
    }

    final override fun onPause() {
        // Stops the refresh loop while paused; onResume starts a new one.
        pendingSessionJob?.cancel()
        super.onPause()
    }

    /** When Live TV enters Picture-in-Picture, drop the pending preview hide task
     *  and hide the preview panel and overlays. */
    final override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        val fragment = liveTvFragment ?: return
        // Leaving PiP restores nothing here.
        if (!isInPictureInPictureMode) return
        fragment.previewHandler.removeCallbacks(fragment.hidePreviewTask)
        fragment.previewPanel?.visibility = View.GONE
        fragment.binding?.controlsOverlay?.visibility = View.GONE
        fragment.binding?.infoOverlay?.visibility = View.GONE
    }

    final override fun onResume() {
        super.onResume()
        launchSessionCheck()
    }
}

/**
 * "Turn on" of the favourites-backup hint (kind 2): switches the backup on through the backend
 * and tells the user whether it worked.
 */
class BackupPromptListener(
    private val kind: Int,
    private val activity: MainActivity2,
) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        activity.lifecycleScope.launch { favoritesBackupToggle(activity) }
    }
}
