/*
 * Plays live channels, catch-up, VOD and series episodes full screen on an ExoPlayer, with LibVLC
 * objects kept alongside for a second engine that useVlc selects. onCreate builds the view binding
 * by hand, copies the launch intent into fields, may refuse to open, and wires the controls.
 * initPlayer then builds the player and playUrl starts the stream. The public fields are shared
 * state: the helper listeners and tasks, each built with this activity and an integer kind, read
 * and write them. Every timer posts to one main-looper handler, and watch history is written on an
 * IO coroutine whenever the stream stops or changes.
 */
package com.beltaro.tv.ui.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.HandlerCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cache.MediaCache
import android.view.MotionEvent
import app.player.tasks.ActivityAction
import com.beltaro.tv.data.model.Channel
import m.SeekRepeater
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.beltaro.tv.data.model.WatchHistoryItem
import d0.N_2
import dagger.hilt.android.AndroidEntryPoint
import app.data.query2.FavoriteDao
import app.data.query2.WatchHistoryRepository
import databinding.PlayerBinding
import player.PlayerCompanion
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import playback.FreezeController
import playback.OkHttpChunkedRenderersFactory
import playback.StreamDataSourceFactory
import app.player.tasks.ChannelAdapter
import app.player.tasks.PlayerInitTask
import app.player.tasks.InsetsPaddingListener
import app.player.tasks.EpisodeAdapter
import player.FrameStats
import app.player.tasks.GestureViews
import app.player.tasks.GestureType
import app.player.tasks.HiltBaseActivity
import player.HintToken
import app.player.tasks.NetworkLossCallback
import app.player.tasks.ItemPlayLauncher
import app.player.tasks.BackPressHandler
import app.player.tasks.UriPickListener
import app.player.tasks.PlayerCommand
import app.player.tasks.EpisodeRow
import com.beltaro.tv.download.DownloadItem
import app.player.tasks.PlaybackDiagnosticsListener
import app.player.tasks.PlayerDefaults
import app.player.tasks.PlayerControlClickListener
import app.player.tasks.PlayerEventListener
import app.player.tasks.PlayerGestureListener
import app.player.tasks.PlaybackTicker
import app.player.tasks.PlayerSeekBarListener
import app.player.tasks.PlayerSettingsSheet
import app.player.tasks.PlayerUiTask
import app.player.tasks.SeekKeyListener
import app.player.tasks.SeriesEpisodesLoader
import app.player.tasks.DelegatingSurfaceListener
import app.player.tasks.TrackSelectionHandler
import app.player.tasks.PlayerLoadTask
import app.repository.ChannelRepository
import app.repository.VodRepository
import util.ActivePlayers
import util.AppPreferences
import app.playlist.AppUtils
import app.playlist.DevTelemetry
import app.playlist.PlaylistStatusChecker
import app.playlist.DevScreenshots
import app.playlist.StereoDetector
import app.playlist.StereoMode
import app.playlist.StreamErrorReporter
import app.playlist.StreamUrls
import java.io.File
import java.net.URI
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Player activity – Extends [HiltBaseActivity] for Hilt dependency injection.
 * Dependencies are injected via [@Inject lateinit var] fields.
 */
@AndroidEntryPoint
class PlayerActivity : HiltBaseActivity() {

    // ===== Injected dependencies =====
    @Inject lateinit var prefsManager: app.playlist.PrefsManager

    /**
     * Its status value is checked in onCreate: any non-null status blocks every stream whose URL
     * does not start with content: or file:, and the status dialog text becomes the toast.
     */
    @Inject internal lateinit var playlistHealth: PlaylistStatusChecker

    @Inject lateinit var channelRepository: ChannelRepository

    @Inject lateinit var watchHistoryDao: WatchHistoryRepository

    @Inject lateinit var favoriteDao: FavoriteDao

    /**
     * onCreate sets this repository's movie and series caches to null whenever b_2.v(this) returns
     * true, and ignores any error from doing so.
     */
    @Inject lateinit var vodRepository: VodRepository

    init {
        // The @Inject fields are filled from the application component once the context is
        // attached, before onCreate, as Hilt's generated base does.
        addOnContextAvailableListener {
            // The application must be a GeneratedComponentManager whose component is an
            // ApplicationComponentImpl. Otherwise these casts throw ClassCastException before
            // onCreate runs, and no injected field is set.
            val c = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di.ApplicationComponentImpl
            prefsManager = c.prefsProvider.get() as app.playlist.PrefsManager
            playlistHealth = c.settingsRepoProvider.get() as PlaylistStatusChecker
            channelRepository = c.catalogRepoProvider.get() as ChannelRepository
            // The two DAO-typed fields come from direct component getters rather than providers,
            // so they are not cast.
            watchHistoryDao = c.getSettingsDao()
            favoriteDao = c.getSubscriptionDao()
            vodRepository = c.xtreamRepoProvider.get() as VodRepository
        }
    }

    // ===== Binding =====
    lateinit var binding: PlayerBinding

    // ===== Player =====
    @JvmField var player: ExoPlayer? = null
    /**
     * Built fresh by each initPlayer call and set to null by releasePlayer. initPlayer reads it
     * with !!, so it has to be assigned before the ExoPlayer builder uses it.
     */
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Holds the video and audio delays taken from the stall counters. releasePlayer drops it only
     * when b_2.v(this) returns true; otherwise the old instance stays until the next initPlayer
     * replaces it.
     */
    @JvmField var renderersFactory: OkHttpChunkedRenderersFactory? = null
    /**
     * The LibVLC instance, its media player and the file descriptor it may read from are released
     * together, in that order, by releaseVlc.
     */
    var libVlc: LibVLC? = null
    @JvmField var vlcPlayer: MediaPlayer? = null
    var vlcFileDescriptor: ParcelFileDescriptor? = null
    /**
     * Selects which engine supplies position, length, pause and seek in saveWatchHistory,
     * updateProgress, seekByMs, togglePlayPause and the lifecycle hooks. onNewIntent sets it back
     * to false after releasing VLC.
     */
    @JvmField var useVlc = false
    /**
     * handler is the same object as mainHandler under a second name. A callback posted through one
     * can be removed through the other, and onDestroy's removeCallbacksAndMessages(null) clears
     * both.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val handler: Handler = mainHandler
    var wakeLock: PowerManager.WakeLock? = null
    var gestureDetector: GestureDetectorCompat? = null
    /**
     * Registered as the default-network callback in onCreate and unregistered in onDestroy. It
     * stays null when onCreate finishes early because playback is blocked.
     */
    var networkCallback: NetworkLossCallback? = null

    // ===== Stream =====
    @JvmField var streamUrl: String = ""
    @JvmField var channelName: String = ""
    var logoUrl: String? = null
    /**
     * Set to -1 when the extra is missing. Only a value above 0 starts PlayerInitTask and updates
     * the watched set; the history item stores it clamped to 0 or more.
     */
    @JvmField var streamId: Int = -1
    @JvmField var isVod: Boolean = false
    @JvmField var isCatchup: Boolean = false
    /**
     * An index into PlayerDefaults.defaultChannels. A value of -1 or one outside the list makes
     * switchChannelBy start counting from 0.
     */
    var channelIndex: Int = -1
    var channelCount: Int = 0
    /**
     * Copied into every WatchHistoryItem. It is cleared, along with lastStreamUrlResolved,
     * whenever a new episode, channel or intent starts a different stream.
     */
    @JvmField var lastStreamUrl: String? = null
    var lastStreamUrlResolved = false
    /**
     * When set, buildMediaItem uses it in place of the subtitle_uri intent extra.
     */
    @JvmField var subtitleUri: String? = null

    // ===== Watch history & series =====
    var vodTitle: String? = null
    /**
     * When non-null, this replaces streamUrl as the URL stored in the history item. Switching
     * episode or channel sets it back to null.
     */
    var historyUrl: String? = null
    @JvmField var downloadId: String? = null
    /**
     * Null unless the intent extra is above 0. When both season and episode are non-null, history
     * is saved with type "series".
     */
    @JvmField var seriesSeason: Int? = null
    @JvmField var seriesEpisode: Int? = null
    /**
     * A value above 0 makes onCreate launch SeriesEpisodesLoader in lifecycleScope, which cancels
     * the load when the activity is destroyed.
     */
    var seriesId: Int = 0
    @JvmField var seriesEpisodes: List<Any?> = emptyList()
    /**
     * Starts out as the same empty list object as seriesEpisodes; assigning a new list to either
     * field later does not change the other.
     */
    @JvmField var seasonEpisodes: List<Any?> = seriesEpisodes
    /**
     * Used for VOD only. playUrl and playUrlAgain seek here after prepare when it is above 0. It
     * comes from the intent, saved instance state, onResume after a long background, or
     * saveResumePosition.
     */
    @JvmField var resumePositionMs: Long = 0L
    /**
     * Wall-clock ms set in onStop; onResume reads it to measure time in the background and then
     * resets it to 0.
     */
    var backgroundAt: Long = 0L
    /**
     * onPause records whether playback was running. onResume resumes only if it was, then clears
     * the flag.
     */
    var resumeWasPlaying: Boolean = false

    // ===== UI state =====
    @JvmField var channelPanelVisible = false
    var channelAdapter: ChannelAdapter? = null
    @JvmField var episodesPanelVisible = false
    /**
     * Kind 0 serves the channel panel and kind 1 the episodes panel. show and hide of each panel
     * switch its isEnabled, so Back closes an open panel before anything else.
     */
    val channelPanelBackCallback = BackPressHandler(0, this)
    @JvmField val episodesPanelBackCallback = BackPressHandler(1, this)
    @JvmField var controlsVisible = false
    var isFavorite = false
    /**
     * While true, onKeyDown consumes every key, and Back only unlocks the screen.
     */
    @JvmField var isScreenLocked = false
    @JvmField var isSeeking = false
    @JvmField var inPictureInPicture: Boolean = false
    /**
     * 0 to 4, mapped to an AspectRatioFrameLayout resize mode in applyResizeMode. readIntentExtras
     * loads it from preferences with a default of 1 and clamps it into that range.
     */
    @JvmField var scaleMode: Int = 0
    /**
     * Index into PLAYBACK_SPEEDS. Index 2 is 1.0x, so initPlayer calls setPlaybackSpeed only for
     * other values.
     */
    @JvmField var speedIndex = 2
    /**
     * -1 means toggleMute has not muted. Any other value is the music-stream volume to restore on
     * unmute; a volume key press resets it to -1.
     */
    @JvmField var savedVolume = -1
    /**
     * Read from preferences on every readIntentExtras. When false and b_2.v(this) is false,
     * initPlayer asks the renderers factory to prefer extension decoders.
     */
    @JvmField var hwDecoder = true
    /**
     * Read from preferences. A value above 0 posts autoSleepRunnable after minutes × 60,000 ms;
     * for example, 30 gives 1,800,000 ms.
     */
    var sleepTimerMinutes: Int = 0
    var stereoHintShown = false
    /**
     * Ensures each activity adds to ActivePlayers.count once in onStart and takes away once in
     * onDestroy, however many times it is started.
     */
    var isStarted = false
    @JvmField var freezeActive = false
    /**
     * Limits the HEVC decoder inventory to the first initPlayer call of this instance.
     */
    var hevcDecodersLogged = false

    // ===== State the player's Java parts keep here =====
    /** Language of the audio track last picked in the audio dialog, and when it was picked. */
    @JvmField var selectedAudioLanguage: String? = null
    @JvmField var audioPickedAt = 0L
    /** When the running recording (freeze) started; the REC timer in hintText counts from here. */
    @JvmField var freezeStartedAt = 0L
    /** True while the player is buffering (set by the player listener, read by the stall report). */
    @JvmField var isBuffering = false
    /** What the last track change offered (set by the player listener, read by the audio and subtitle buttons). */
    @JvmField var hasMultipleAudioTracks = false
    @JvmField var hasTextTracks = false
    /** An error this soon after an audio switch drops the audio override instead of retrying. */
    @JvmField val audioSwitchWindowMs = 5000L
    /** Set on the activity's first rendered frame (controls are shown once then). */
    @JvmField var hasPlayedOnce = false
    /** Set once the VOD's tracks were reported to the watch history. */
    @JvmField var tracksReported = false
    /** Shortest gap between two accepted presses of the record button, in ms. */
    @JvmField var controlsHideDelayMs = 3000L
    /** The open player settings sheet, if any. */
    @JvmField var settingsSheet: PlayerSettingsSheet? = null
    /** Subtitle delay (volumeLevel) and audio delay (volumeStep) picked in the settings sheet, in ms. */
    @JvmField var volumeLevel = 0
    @JvmField var volumeStep = 0
    @Volatile @JvmField var isFirstFrame = true

    // ===== Playback recovery =====
    @JvmField var retryCount = 0
    @JvmField var firstFrameRendered = false
    /**
     * Both failover flags are cleared in onNewIntent so a new intent gets a fresh recovery
     * attempt.
     */
    @JvmField var failoverAttempted = false
    var vlcFallbackTried = false
    @JvmField var playbackReady = false
    var recovering = false
    var lastErrorAt = 0L
    @JvmField var bufferingStartedAt = 0L
    var lastStallAt = 0L
    var stallReported = false
    var lowLatencyApplied = false
    var lastProgressAt = 0L
    @JvmField var lastSurfaceFrameAt = 0L
    /**
     * -1 means no pending resume. playUrl and playUrlAgain reset it, lastPlayedMs and
     * resumeRetryCount each time they re-arm playbackWatchTask.
     */
    @JvmField var pendingResumeMs: Long = -1L
    @JvmField var lastPlayedMs: Long = 0L
    @JvmField var resumeRetryCount = 0
    var frameStats: FrameStats? = null
    /**
     * Whole seconds. initPlayer multiplies each counter by 1000 for the renderers factory; for
     * example, 2 becomes a 2000 ms video delay. onNewIntent sets both back to 0.
     */
    var videoStallSeconds = 0
    var audioStallSeconds = 0
    val retryDelayMs = 1500L
    val stallTimeoutMs = 4000L
    @JvmField val maxResumeRetries = 4

    // ===== Seeking =====
    var seekTargetMs = -1L
    /**
     * Net offset gathered by seekStep that has not been applied yet. releasePlayer clears it,
     * together with the pending commit task.
     */
    var pendingSeekDeltaMs: Long = 0L
    var seekCommitTask: PlayerUiTask? = null
    /**
     * Index into SEEK_STEPS_MS. seekStep increments it on every press and caps its use at the last
     * entry, so the fifth and later presses all step by 80 s.
     */
    var seekStepIndex = 0
    /**
     * Time of the last key action canTriggerKeyAction accepted. It is compared against a 350 ms
     * gap.
     */
    @JvmField var lastSeekStamp = 0L

    // ===== Timers =====
    var hideTask: PlayerUiTask? = null
    /**
     * Each PlayerUiTask and PlaybackTicker is built once with a kind number that selects what it
     * does. Because the same object is reposted every time, removeCallbacks can cancel it by
     * identity.
     */
    @JvmField val hideControlsRunnable = PlayerUiTask(3, this)
    val progressTask = PlaybackTicker(1, this)
    val autoSleepRunnable = PlayerUiTask(4, this)
    @JvmField val freezeTimerTask = PlaybackTicker(0, this)
    @JvmField val reconnectTask = PlayerUiTask(5, this)
    @JvmField val bufferCheckTask = PlayerUiTask(6, this)
    @JvmField val hideLoadingRunnable = PlayerUiTask(7, this)
    /**
     * playUrl, playUrlAgain and attachSurfaceListener post these two tickers 4000 ms after a
     * stream starts; releasePlayer removes them.
     */
    val surfaceWatchTask = PlaybackTicker(3, this)
    val playbackWatchTask = PlaybackTicker(2, this)
    val hideGestureIndicatorRunnable = PlayerUiTask(8, this)

    /**
     * Registered while fields are initialised. AndroidX requires activity-result registration
     * before the activity reaches STARTED, and this field initialiser meets that rule.
     */
    @JvmField val subtitlePickerLauncher = registerForActivityResult(N_2(1), UriPickListener(this))

    /**
     * The helpers take the activity as a parameter, so the task classes and Java code can call
     * them without holding a companion reference.
     */
    companion object : PlayerCompanion, l5.Logger {
        /** The companion as the player's Java parts read it (PlayerActivity.logger). */
        @JvmField
        val logger: l5.Logger = this

        // Belongs to the companion, so it holds the last history write launched by any player
        // instance. @Volatile makes a write on the main thread visible to readers on other
        // threads.
        @Volatile
        @JvmField
        var historySaveJob: Job? = null

        // A single mutex shared by every player instance in the process.
        @JvmField
        val historyMutex: Mutex = Mutex()

        // Successive steps double: 10 s, 20 s, 40 s, then 80 s for every further step. seekStep
        // indexes it by press count, and SeekRepeatTask by repeat count divided by 3.
        @JvmField
        val SEEK_STEPS_MS = longArrayOf(10000L, 20000L, 40000L, 80000L)

        // The labels array lines up with this one by index. Index 2 (1.0x) matches the default
        // speedIndex.
        @JvmField
        val PLAYBACK_SPEEDS = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        @JvmField
        val PLAYBACK_SPEED_LABELS = arrayOf("0.5x", "0.75x", "1x", "1.25x", "1.5x", "2x")

        /** The same speed tables under the names the player's Java parts read. */
        @JvmField
        val playbackSpeeds = PLAYBACK_SPEEDS

        @JvmField
        val playbackSpeedLabels = PLAYBACK_SPEED_LABELS

        /** Loads the ExoPlayer classes off the main thread, so the player opens without that wait. */
        @JvmStatic
        suspend fun awaitExoPlayerClass() {
            // Reading the class name makes the JVM load and initialise ExoPlayer.Builder on an IO
            // thread. The name itself is discarded.
            kotlinx.coroutines.withContext(Dispatchers.IO) { ExoPlayer.Builder::class.java.name }
        }

        @JvmStatic
        fun loadEpisode(activity: PlayerActivity, arg: EpisodeRow) {
            // An episode without a stream URL does nothing, not even close the panel. Picking the
            // URL that is already playing only closes it.
            val url = arg.episode.streamUrl ?: return

            activity.hideEpisodesPanel()

            if (url != activity.streamUrl) {

                // History for the outgoing episode is saved before its fields are overwritten,
                // because saveWatchHistory reads streamUrl, the series numbers and the position.
                // runCatching stops a failed save from blocking the switch.
                runCatching { activity.saveWatchHistory() }

                activity.streamUrl = url
                val episode = arg.episode
                // A stream id that is not numeric keeps the previous streamId.
                val parsedId = episode.streamId.toIntOrNull()
                if (parsedId != null) {
                    activity.streamId = parsedId
                }
                val season = arg.season
                activity.seriesSeason = season
                activity.seriesEpisode = episode.episodeNumber
                activity.vodTitle = episode.title ?: activity.vodTitle
                // Without a title, the label is built from the numbers; for example, season 2 and
                // episode 5 give "S02E05".
                val title = episode.title ?: "S%02dE%02d".format(season, episode.episodeNumber)
                activity.channelName = title
                // Clears the per-stream state so the new episode starts from 0 and its history
                // entry uses its own stream URL.
                activity.historyUrl = null
                activity.resumePositionMs = 0L
                activity.lastStreamUrl = null
                activity.lastStreamUrlResolved = false

                activity.binding.titleText.text = title

                // Reuses the current ExoPlayer and returns without effect if there is none.
                activity.playUrl(url)

                // The adapter highlights the new season and episode only when the chapter list
                // holds an EpisodeAdapter.
                val adapter = activity.binding.chapterList.adapter as? EpisodeAdapter
                adapter?.let {
                    it.selectedSeason = activity.seriesSeason
                    it.selectedEpisode = activity.seriesEpisode
                    it.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun showGestureIndicator(activity: PlayerActivity, type: GestureType, fraction: Float, iconRes: Int) {
            // The fraction is clamped to 0..1 first. Each GestureViews bundle also names the other
            // gesture's panel, so showing one indicator hides the other.
            val level = fraction.coerceIn(0.0f, 1.0f)
            val views = when (type) {
                GestureType.BRIGHTNESS -> GestureViews(
                    activity.binding.gestureIndicatorPanelBrightness,
                    activity.binding.ivGestureIconBrightness,
                    activity.binding.gestureTrackBrightness,
                    activity.binding.gestureFillBrightness,
                    activity.binding.tvGesturePercentBrightness,
                    activity.binding.gestureIndicatorPanelVolume
                )
                GestureType.VOLUME -> GestureViews(
                    activity.binding.gestureIndicatorPanelVolume,
                    activity.binding.ivGestureIconVolume,
                    activity.binding.gestureTrackVolume,
                    activity.binding.gestureFillVolume,
                    activity.binding.tvGesturePercentVolume,
                    activity.binding.gestureIndicatorPanelBrightness
                )
            }
            views.icon.setImageResource(iconRes)
            // Before the track has been measured its height is 0, so the code falls back to 170 dp
            // in pixels. For example, at density 2.0 that is 340 px, and a level of 0.5 gives a
            // 170 px fill and "50%".
            val trackHeight = views.track.height.takeIf { it > 0 }
                ?: (170 * activity.resources.displayMetrics.density).toInt()
            val fill = views.fill
            val params = fill.layoutParams
            params.height = (trackHeight * level).toInt().coerceAtLeast(0)
            fill.layoutParams = params
            views.percentText.text = "${(level * 100).toInt()}%"
            views.panel.visibility = View.VISIBLE
            views.otherPanel.visibility = View.GONE
            val handler = activity.mainHandler
            val hideRunnable = activity.hideGestureIndicatorRunnable
            // Removing before posting restarts the 900 ms timer, so the panel hides 900 ms after
            // the last update in a drag.
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 900L)
        }

        @JvmStatic
        fun updateFavoriteIcon(activity: PlayerActivity) {
            // Both the icon and its tint colour are chosen from isFavorite, so the button always
            // matches the current state.
            val icon = if (activity.isFavorite) 2131231194 else 2131231195
            activity.binding.favoriteButton.setImageResource(icon)
            activity.binding.favoriteButton.imageTintList =
                ColorStateList.valueOf(activity.getColor(if (activity.isFavorite) 2131099783 else 2131100550))
        }

        /** The seek bar and time labels brought up to date at once (after a seek or a jump). */
        @JvmStatic
        fun updateSeekBar(activity: PlayerActivity) = updateProgress(activity)

        @JvmStatic
        fun updateProgress(activity: PlayerActivity) {
            // Does nothing for live streams or while the user drags the bar (isSeeking), so the
            // drag position is not overwritten.
            if (!activity.isVod || activity.isSeeking) return
            if (activity.useVlc) {
                val vlc = activity.vlcPlayer ?: return
                // The VLC engine's length and time feed the same 0..1000 scale. For example, time
                // 900,000 of length 3,600,000 gives progress 250. VLC gives no buffered position
                // here, so the secondary progress copies the primary.
                val length = vlc.length
                if (length <= 0L) return
                val time = vlc.time.coerceIn(0L, length)
                activity.binding.seekBar.max = 1000
                activity.binding.seekBar.progress = (1000 * time / length).toInt()
                val bar: ProgressBar = activity.binding.seekBar
                bar.secondaryProgress = bar.progress
                activity.binding.positionText.text = formatTime(time)
                activity.binding.durationText.text = formatTime(length)
            } else {
                val exo = activity.player ?: return
                val duration = exo.duration
                // An unknown duration (negative) or zero skips the update, which also prevents a
                // division by zero below.
                if (duration <= 0L) return
                val position = exo.currentPosition
                activity.binding.seekBar.max = 1000
                activity.binding.seekBar.progress = (position * 1000 / duration).toInt()
                // The buffered position uses the same scale; for example, 1,200,000 buffered of
                // 3,600,000 shows 333.
                activity.binding.seekBar.secondaryProgress = (exo.bufferedPosition * 1000 / duration).toInt()
                activity.binding.positionText.text = formatTime(position)
                activity.binding.durationText.text = formatTime(duration)
            }
        }

        @JvmStatic
        fun getTrackLabel(format: Format, index: Int): String {
            // Prefers the track's own label, then the language's display name in the default
            // locale with its first letter uppercased, then "Track N" with N counted from 1.
            val language = format.language
            var label = format.label
            if (label.isNullOrBlank()) {
                if (!language.isNullOrBlank()) {
                    val locale = Locale(language)
                    label = locale.displayLanguage.replaceFirstChar { it.uppercase() }
                } else {
                    label = "Track ${index + 1}"
                }
            }
            return label
        }

        @JvmStatic
        fun formatTime(ms: Long): String {
            // Integer division drops the remaining ms. For example, 3,725,000 ms gives "1:02:05",
            // and 65,000 ms has no hours so it gives "01:05".
            val totalSec = ms / 1000
            val h = totalSec / 3600
            val m = (totalSec % 3600) / 60
            val s = totalSec % 60
            return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
        }

        @JvmStatic
        fun isLocalUrl(url: String): Boolean {
            // Matching ignores case. A blank URL is not local, "/" covers absolute paths, and a
            // file URL counts only when it has three slashes.
            if (url.isBlank()) return false
            val lower = url.lowercase()
            return lower.startsWith("content://") ||
                   lower.startsWith("file:///") ||
                   lower.startsWith("asset://") ||
                   lower.startsWith("/")
        }

        /** Swaps a `.ts` stream for its `.m3u8` variant and vice versa, keeping the query string. */
        @JvmStatic
        fun rewriteHlsUrl(url: String): String {
            val qIdx = url.indexOf('?')
            val base  = if (qIdx >= 0) url.substring(0, qIdx) else url
            val query = if (qIdx >= 0) url.substring(qIdx) else ""
            val rewritten = when {
                base.endsWith(".ts", ignoreCase = true) ->
                    base.removeSuffix(".ts").removeSuffix(".TS") + ".m3u8"
                base.endsWith(".m3u8", ignoreCase = true) ->
                    base.removeSuffix(".m3u8").removeSuffix(".M3U8") + ".ts"
                else -> return url
            }
            return rewritten + query
        }
    }

    // ===== Lifecycle =====

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When b_2.v(this) returns true, the repository's movie and series caches are dropped
        // before the player is built; any error is ignored.
        if (android.support.v4.media.session.b_2.v(this)) {
            try {
                vodRepository.movieCache = null
                vodRepository.seriesCache = null
            } catch (_: Throwable) { }
        }

        // Only the host of the stream URL is tracked. A URL that fails to parse gives a null host
        // rather than an exception.
        DevTelemetry.track(this, "player_open", mapOf(
            "stream_url_host" to runCatching {
                URI(intent.getStringExtra("stream_url") ?: "").host
            }.getOrNull(),
            "is_vod" to intent.getBooleanExtra("is_vod", false),
            "channel_name" to intent.getStringExtra("channel_name")
        ))

        // Keeps the display on, locks the screen to either landscape, and makes the volume keys
        // control the music stream.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        volumeControlStream = AudioManager.STREAM_MUSIC

        // The layout is inflated without a parent. Every required child is looked up by id, and
        // missing() throws a NullPointerException naming the resource. Lookups whose result is
        // discarded still make onCreate fail if that view is absent.
        val root = layoutInflater.inflate(2131623968, null, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val bottomControls = ViewBindings.findChildViewById<LinearLayout>(root, 2131427482) ?: missing(2131427482)
        val aspectButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427502) ?: missing(2131427502)
        val rewindButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427503) ?: missing(2131427503)
        val backButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427504) ?: missing(2131427504)
        val channelPanelButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427510) ?: missing(2131427510)
        val channelsButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427511) ?: missing(2131427511)
        val channelPanelCloseButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427512) ?: missing(2131427512)
        val epgButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427534) ?: missing(2131427534)
        val audioButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427536) ?: missing(2131427536)
        val settingsButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131427537) ?: missing(2131427537)
        val favoriteButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427539) ?: missing(2131427539)
        val subtitleButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427542) ?: missing(2131427542)
        val captureButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427564) ?: missing(2131427564)
        val lockButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427565) ?: missing(2131427565)
        val nextChannelButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427572) ?: missing(2131427572)
        val pipButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427574) ?: missing(2131427574)
        val playButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427577) ?: missing(2131427577)
        val sleepButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427578) ?: missing(2131427578)
        val prevChannelButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427579) ?: missing(2131427579)
        val freezeIcon = ViewBindings.findChildViewById<ImageButton>(root, 2131427588) ?: missing(2131427588)
        ViewBindings.findChildViewById<MaterialButton>(root, 2131427599) ?: missing(2131427599)
        val zoomButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427601) ?: missing(2131427601)
        val speedButton = ViewBindings.findChildViewById<TextView>(root, 2131427610) ?: missing(2131427610)
        val fastForwardButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427611) ?: missing(2131427611)
        val muteButton = ViewBindings.findChildViewById<ImageButton>(root, 2131427625) ?: missing(2131427625)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131427673) ?: missing(2131427673)
        val channelPanel = ViewBindings.findChildViewById<FrameLayout>(root, 2131427674) ?: missing(2131427674)
        val controlsLayout = ViewBindings.findChildViewById<FrameLayout>(root, 2131427723) ?: missing(2131427723)
        val episodesPanel = ViewBindings.findChildViewById<LinearLayout>(root, 2131427811) ?: missing(2131427811)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131427812) ?: missing(2131427812)
        val posterView = ViewBindings.findChildViewById<ImageView>(root, 2131427907) ?: missing(2131427907)
        val gestureFillBrightness = ViewBindings.findChildViewById<View>(root, 2131427928) ?: missing(2131427928)
        val gestureFillVolume = ViewBindings.findChildViewById<View>(root, 2131427929) ?: missing(2131427929)
        val gestureIndicatorPanelBrightness = ViewBindings.findChildViewById<LinearLayout>(root, 2131427930) ?: missing(2131427930)
        val gestureIndicatorPanelVolume = ViewBindings.findChildViewById<LinearLayout>(root, 2131427931) ?: missing(2131427931)
        val gestureTrackBrightness = ViewBindings.findChildViewById<FrameLayout>(root, 2131427932) ?: missing(2131427932)
        val gestureTrackVolume = ViewBindings.findChildViewById<FrameLayout>(root, 2131427933) ?: missing(2131427933)
        val ivGestureIconBrightness = ViewBindings.findChildViewById<ImageView>(root, 2131428030) ?: missing(2131428030)
        val ivGestureIconVolume = ViewBindings.findChildViewById<ImageView>(root, 2131428031) ?: missing(2131428031)
        val loadingOverlay = ViewBindings.findChildViewById<LinearLayout>(root, 2131428117) ?: missing(2131428117)
        ViewBindings.findChildViewById<FrameLayout>(root, 2131428119) ?: missing(2131428119)
        ViewBindings.findChildViewById<TextView>(root, 2131428274) ?: missing(2131428274)
        ViewBindings.findChildViewById<ProgressBar>(root, 2131428313) ?: missing(2131428313)
        val playerView = ViewBindings.findChildViewById<PlayerView>(root, 2131428333) ?: missing(2131428333)
        ViewBindings.findChildViewById<CircularProgressIndicator>(root, 2131428356) ?: missing(2131428356)
        val channelList = ViewBindings.findChildViewById<RecyclerView>(root, 2131428398) ?: missing(2131428398)
        val chapterList = ViewBindings.findChildViewById<RecyclerView>(root, 2131428404) ?: missing(2131428404)
        val seekBar = ViewBindings.findChildViewById<SeekBar>(root, 2131428459) ?: missing(2131428459)
        val seekBarContainer = ViewBindings.findChildViewById<LinearLayout>(root, 2131428460) ?: missing(2131428460)
        val topControls = ViewBindings.findChildViewById<LinearLayout>(root, 2131428612) ?: missing(2131428612)
        val loadingText = ViewBindings.findChildViewById<TextView>(root, 2131428649) ?: missing(2131428649)
        val titleText = ViewBindings.findChildViewById<TextView>(root, 2131428659) ?: missing(2131428659)
        val positionText = ViewBindings.findChildViewById<TextView>(root, 2131428669) ?: missing(2131428669)
        val durationText = ViewBindings.findChildViewById<TextView>(root, 2131428690) ?: missing(2131428690)
        ViewBindings.findChildViewById<TextView>(root, 2131428703) ?: missing(2131428703)
        ViewBindings.findChildViewById<TextView>(root, 2131428704) ?: missing(2131428704)
        val tvGesturePercentBrightness = ViewBindings.findChildViewById<TextView>(root, 2131428715) ?: missing(2131428715)
        val tvGesturePercentVolume = ViewBindings.findChildViewById<TextView>(root, 2131428716) ?: missing(2131428716)
        val logoView = ViewBindings.findChildViewById<TextView>(root, 2131428741) ?: missing(2131428741)
        val hintText = ViewBindings.findChildViewById<TextView>(root, 2131428754) ?: missing(2131428754)
        val freezeOverlay = ViewBindings.findChildViewById<TextView>(root, 2131428786) ?: missing(2131428786)
        val infoText = ViewBindings.findChildViewById<TextView>(root, 2131428808) ?: missing(2131428808)
        val vlcLayout = ViewBindings.findChildViewById<VLCVideoLayout>(root, 2131428861) ?: missing(2131428861)

        // PlayerBinding is built positionally, so the argument order has to match its
        // constructor's parameter order.
        binding = PlayerBinding(
            root as FrameLayout, bottomControls, aspectButton, rewindButton, backButton,
            channelPanelButton, channelsButton, channelPanelCloseButton, epgButton, audioButton,
            settingsButton, favoriteButton, subtitleButton, captureButton, lockButton,
            nextChannelButton, pipButton, playButton, sleepButton, prevChannelButton,
            freezeIcon, zoomButton, speedButton, fastForwardButton, muteButton,
            channelPanel, controlsLayout, episodesPanel, posterView, gestureFillBrightness,
            gestureFillVolume, gestureIndicatorPanelBrightness, gestureIndicatorPanelVolume,
            gestureTrackBrightness, gestureTrackVolume, ivGestureIconBrightness, ivGestureIconVolume,
            loadingOverlay, playerView, channelList, chapterList, seekBar, seekBarContainer,
            topControls, loadingText, titleText, positionText, durationText,
            tvGesturePercentBrightness, tvGesturePercentVolume, logoView, hintText,
            freezeOverlay, infoText, vlcLayout
        )
        setContentView(binding.root)

        // readIntentExtras writes to titleText, logoView and other views, so binding must be set
        // before this call.
        readIntentExtras()

        // A positive saved position replaces the intent's resume point, but only for VOD.
        if (savedInstanceState != null) {
            val saved = savedInstanceState.getLong("state_position_ms", 0L)
            if (saved > 0 && isVod) resumePositionMs = saved
        }

        // An expired subscription takes precedence over the playlist status. Streams whose URL
        // starts with content: or file: are never blocked.
        val blockReason: CharSequence? = when {
            prefsManager.isSubscriptionExpired() && !streamUrl.startsWith("content:") && !streamUrl.startsWith("file:") ->
                "Subscription expired. Contact your reseller to continue watching."
            else -> {
                val health = playlistHealth.status.value
                if (health != null && !streamUrl.startsWith("content:") && !streamUrl.startsWith("file:")) {
                    PlaylistStatusChecker.buildStatusDialog(this, health).first
                } else null
            }
        }
        if (blockReason != null) {
            Toast.makeText(this, blockReason, Toast.LENGTH_LONG).show()
            // Returning here skips the wake lock, the network callback and the player, so
            // onDestroy later finds them null and saveWatchHistory returns early.
            finish(); return
        }

        // Keep the control bars clear of display cutouts and system bars
        val topBar = binding.topControls
        val bottomBar = binding.bottomControls
        // The base horizontal paddings are captured once, before any insets arrive, and handed to
        // the listener.
        val topPaddingLeft = topBar.paddingLeft
        val topPaddingRight = topBar.paddingRight
        val bottomPaddingLeft = bottomBar.paddingLeft
        val bottomPaddingRight = bottomBar.paddingRight
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.controlsLayout,
            InsetsPaddingListener(topBar, topPaddingLeft, topPaddingRight, bottomBar, bottomPaddingLeft, bottomPaddingRight)
        )
        // Asks for an inset dispatch so the listener runs once even if insets do not change later.
        ViewCompat.requestApplyInsets(binding.controlsLayout)

        try {
            val attributes = window.attributes
            // Window brightness runs from 0 to 1. The stored preference defaults to 0.5, and any
            // failure leaves the system brightness in place.
            attributes.screenBrightness = prefsManager.prefs().getFloat("player_brightness_f", 0.5f)
            window.attributes = attributes
        } catch (_: Throwable) { }

        val b = binding
        // The integer picks the click action. The zoom and aspect buttons both use 15, and the
        // sleep and settings buttons both use 17.
        b.backButton.setOnClickListener(PlayerControlClickListener(8, this))
        b.playButton.setOnClickListener(PlayerControlClickListener(12, this))
        b.zoomButton.setOnClickListener(PlayerControlClickListener(15, this))
        b.subtitleButton.setOnClickListener(PlayerControlClickListener(0, this))
        b.aspectButton.setOnClickListener(PlayerControlClickListener(15, this))
        b.pipButton.setOnClickListener(PlayerControlClickListener(16, this))
        b.sleepButton.setOnClickListener(PlayerControlClickListener(17, this))
        b.audioButton.setOnClickListener(PlayerControlClickListener(23, this))
        b.settingsButton.setOnClickListener(PlayerControlClickListener(17, this))
        // Both callbacks are tied to this activity's lifecycle, so the dispatcher drops them on
        // destroy. The panel show and hide methods turn them on and off.
        onBackPressedDispatcher.addCallback(this, channelPanelBackCallback)
        onBackPressedDispatcher.addCallback(this, episodesPanelBackCallback)
        if (seriesId > 0) {
            lifecycleScope.launch { SeriesEpisodesLoader(this@PlayerActivity).load() }
        }
        b.speedButton.setOnClickListener(PlayerControlClickListener(22, this))
        b.rewindButton.setOnClickListener(PlayerControlClickListener(13, this))
        b.fastForwardButton.setOnClickListener(PlayerControlClickListener(14, this))
        b.captureButton.setOnClickListener(PlayerControlClickListener(1, this))
        b.lockButton.setOnClickListener(PlayerControlClickListener(2, this))
        b.favoriteButton.setOnClickListener(PlayerControlClickListener(3, this))
        b.epgButton.setOnClickListener(PlayerControlClickListener(4, this))
        // Channel controls appear only for live streams with more than one channel. The two
        // visibility lines below then hide the panel and list buttons again unless PlayerDefaults
        // holds more than one channel.
        if (!isVod && channelCount > 1) {
            b.prevChannelButton.visibility = View.VISIBLE
            b.nextChannelButton.visibility = View.VISIBLE
            b.prevChannelButton.setOnClickListener(PlayerControlClickListener(5, this))
            b.nextChannelButton.setOnClickListener(PlayerControlClickListener(6, this))
            b.channelsButton.visibility = View.VISIBLE
            b.channelsButton.setOnClickListener(PlayerControlClickListener(7, this))
            val hasChannelList = PlayerDefaults.defaultChannels.size > 1
            b.channelPanelButton.visibility = if (hasChannelList) View.VISIBLE else View.GONE
            b.channelsButton.visibility = if (hasChannelList) View.VISIBLE else View.GONE
            b.channelPanelButton.setOnClickListener(PlayerControlClickListener(9, this))
            setupChannelList()
        }
        b.muteButton.setOnClickListener(PlayerControlClickListener(10, this))
        b.freezeIcon.setOnClickListener(PlayerControlClickListener(11, this))
        b.freezeIcon.visibility = if (isVod) View.GONE else View.VISIBLE
        // post runs the task after the layout has been attached and measured.
        b.controlsLayout.post(PlayerUiTask(0, this))

        // Shared state for D-pad seeking on the seek bar
        val keyRepeating = T4.l_2()
        // The step holder starts at the first seek step, 10,000 ms. The same holders go to
        // SeekRepeatTask (as direction, step and repeat count) and to SeekKeyListener, which is
        // how a held key's state passes between them.
        val seekStepRef = T4.m_2()
        seekStepRef.k = 10000L
        val keyHandled = T4.l_2()
        val repeatTask = SeekRepeatTask(keyRepeating, this, seekStepRef, keyHandled, 1)
        b.seekBar.setOnKeyListener(SeekKeyListener(keyRepeating, this, repeatTask, seekStepRef, keyHandled))
        b.seekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this))
        // Picture-in-picture needs API 26, so the button is hidden below it.
        if (Build.VERSION.SDK_INT < 26) {
            b.pipButton.visibility = View.GONE
        }

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The music stream's maximum volume is read once and passed to the gesture listener for
        // volume swipes.
        gestureDetector = GestureDetectorCompat(this, PlayerGestureListener(this, audioManager, streamMaxVolume))
        // The touch listener consumes every event once the detector exists, so touches on the
        // controls layer stop here.
        b.controlsLayout.setOnTouchListener(PlayerTouchListener(2, this))

        // The controls start fully visible with the play button hidden, which matches
        // controlsVisible = true below.
        b.topControls.visibility = View.VISIBLE
        b.bottomControls.visibility = View.VISIBLE
        b.topControls.alpha = 1.0f
        b.bottomControls.alpha = 1.0f
        b.playButton.visibility = View.GONE
        b.playButton.alpha = 0.0f
        controlsVisible = true

        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        val pmWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MediaApp::PlayerWakeLock")
        // The partial wake lock is held while the activity is started: onStop releases it and
        // onStart takes it again.
        // The keep-screen-on flag is what keeps the display on.
        pmWakeLock.acquire()
        wakeLock = pmWakeLock

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = NetworkLossCallback(this, cm)
        networkCallback = callback
        // The callback watches the default network until onDestroy unregisters it.
        cm.registerDefaultNetworkCallback(callback)

        // The player is built last because playUrl touches the overlay, the play button and the
        // handler set up above.
        initPlayer()

        val minutes = sleepTimerMinutes
        if (minutes > 0) {
            // Example: 45 minutes posts the sleep task 2,700,000 ms from now.
            mainHandler.postDelayed(autoSleepRunnable, minutes * 60 * 1000L)
        }

        showFreezeFrame()
    }

    fun initPlayer() {
        // Releasing first lets onNewIntent call this again without leaving the old ExoPlayer and
        // its tickers running.
        releasePlayer()

        // Each HEVC decoder adds "name|hw=..|WxH; ", with "?" for hw below API 29 and -1 for an
        // unknown size. The list is cut to 900 characters, and any failure is swallowed.
        if (!hevcDecodersLogged) {
            hevcDecodersLogged = true
            runCatching {
                val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
                val builder = StringBuilder()
                for (info in codecList.codecInfos) {
                    if (info.isEncoder) continue
                    for (type in info.supportedTypes) {
                        if (type.equals("video/hevc", ignoreCase = true)) {
                            val capabilities = runCatching {
                                info.getCapabilitiesForType("video/hevc").videoCapabilities
                            }.getOrNull()
                            val maxWidth = capabilities?.supportedWidths?.upper ?: -1
                            val maxHeight = capabilities?.supportedHeights?.upper ?: -1
                            val hw = if (Build.VERSION.SDK_INT >= 29) info.isHardwareAccelerated.toString() else "?"
                            builder.append(info.name + "|hw=" + hw + "|" + maxWidth + "x" + maxHeight + "; ")
                            // The break stops after the first HEVC type a decoder reports, so each
                            // decoder is listed once.
                            break
                        }
                    }
                }
                DevTelemetry.track(this, "hevc_decoders", mapOf("list" to builder.toString().take(900)))
            }
        }

        val factory = OkHttpChunkedRenderersFactory(this)
        renderersFactory = factory
        factory.videoDelayMs = videoStallSeconds * 1000L
        factory.audioDelayMs = audioStallSeconds * 1000L
        val lowEndDevice = android.support.v4.media.session.b_2.v(this)
        // Media3 mode 2 prefers extension decoders over platform ones, and mode 1 only enables
        // them. Decoder fallback lets the player try another decoder when one fails to initialise.
        factory.setExtensionRendererMode(if (!hwDecoder && !lowEndDevice) 2 else 1)
        factory.setEnableDecoderFallback(true)

        // The preference only raises the floor. For example, "large" (30,000) on a large heap with
        // b_2.v false gives min max(30,000, 120,000) = 120,000 and max 240,000. A heap of 256 MiB
        // or less gives min 30,000 and max 60,000.
        var preferredMinBufferMs = 15000
        when (prefsManager.bufferSize()) {
            "very_large" -> preferredMinBufferMs = 60000
            "large" -> preferredMinBufferMs = 30000
            "small" -> preferredMinBufferMs = 5000
        }
        val lowEndBuffers = android.support.v4.media.session.b_2.v(this)
        val lowMemory = try {
            Runtime.getRuntime().maxMemory() <= 268435456L
        } catch (_: Throwable) {
            false
        }
        val maxMemoryMb = Runtime.getRuntime().maxMemory() / 1048576L
        val maxBufferCap = if (lowMemory) 60000 else if (lowEndBuffers) 120000 else 240000
        val minBufferMs = max(preferredMinBufferMs, if (lowMemory) 30000 else if (lowEndBuffers) 60000 else 120000)
        // The maximum is at least twice the minimum; for example, "very_large" on a small heap
        // gives min 60,000 and max max(120,000, 60,000) = 120,000.
        val maxBufferMs = max(minBufferMs * 2, maxBufferCap)
        val local = isLocalUrl(streamUrl)
        // Local files start with no buffered media, live after 800 ms and VOD after 3000 ms. After
        // a stall, 1000, 5000 and 10000 ms are needed respectively.
        val bufferForPlaybackMs = if (local) 0 else if (isVod) 3000 else 800
        val bufferAfterRebufferMs = if (local) 1000 else if (isVod) 10000 else 5000

        val loadControlBuilder = DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferAfterRebufferMs)
            .setPrioritizeTimeOverSizeThresholds(false)
            .setBackBuffer(10000, true)
        // VOD targets a quarter of the heap, clamped to 16–128 MB, and live targets an eighth,
        // clamped to 12–48 MB. For example, a 256 MiB heap gives 67,108,864 bytes for VOD and
        // 33,554,432 for live.
        val targetBufferBytes = if (isVod) {
            (maxMemoryMb * 1024 * 1024 / 4).coerceIn(16000000L, 128000000L)
        } else {
            (maxMemoryMb * 1024 * 1024 / 8).coerceIn(12000000L, 48000000L)
        }
        val loadControl = loadControlBuilder.setTargetBufferBytes(targetBufferBytes.toInt()).build()

        val selector = DefaultTrackSelector(this)
        // "original" sets no preferred audio language, and "off" disables text tracks entirely
        // rather than leaving them unselected.
        val audioLanguage = prefsManager.prefs().getString("preferred_audio_language", "original") ?: "original"
        val subtitleLanguage = prefsManager.prefs().getString("preferred_subtitle_language", "off") ?: "off"
        val parameters = selector.buildUponParameters()
        if (subtitleLanguage == "off") {
            parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
        } else {
            parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            parameters.setPreferredTextLanguage(subtitleLanguage)
        }
        if (audioLanguage != "original") {
            parameters.setPreferredAudioLanguage(audioLanguage)
        }
        // These relaxations let the selector still choose a track when none meets the device's
        // reported limits, rather than playing no video or audio.
        selector.setParameters(
            parameters.setExceedVideoConstraintsIfNecessary(true)
                .setAllowVideoMixedMimeTypeAdaptiveness(true)
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setAllowAudioMixedMimeTypeAdaptiveness(true)
                .setExceedRendererCapabilitiesIfNecessary(true)
        )
        trackSelector = selector

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing true makes ExoPlayer manage audio focus. Noisy handling pauses playback when the
        // audio output becomes noisy, for example when headphones are unplugged.
        val playerBuilder = ExoPlayer.Builder(this)
            .setRenderersFactory(factory)
            .setLoadControl(loadControl)
            .setTrackSelector(trackSelector!!)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)

        val httpFactory = OkHttpDataSource.Factory(AppUtils().currentClient()).setUserAgent("VLC/3.0.20 LibVLC/3.0.20")
        // Network reads go through OkHttp, wrapped by RecordingDataSourceFactory and then
        // StreamDataSourceFactory. DefaultDataSource still serves file, content and asset URIs
        // itself.
        var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this, StreamDataSourceFactory(app.recording.RecordingDataSourceFactory(httpFactory)))
        // Remote VOD is read through a disk cache. Double-checked locking on MediaCache creates
        // one SimpleCache per process, because a second SimpleCache on the same folder fails.
        // 524,288,000 bytes is 500 MiB, evicted least recently used first.
        if (isVod && !isLocalUrl(streamUrl)) {
            val cacheFactory = CacheDataSource.Factory()
            var cache = MediaCache.cache
            if (cache == null) {
                synchronized(MediaCache) {
                    cache = MediaCache.cache
                    if (cache == null) {
                        val appContext = applicationContext
                        val dir = File(appContext.cacheDir, "exo-media")
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val created = SimpleCache(dir, LeastRecentlyUsedCacheEvictor(524288000L), StandaloneDatabaseProvider(appContext))
                        MediaCache.cache = created
                        cache = created
                    }
                }
            }
            dataSourceFactory = cacheFactory.setCache(cache!!)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }

        val exo = playerBuilder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
        player = exo
        binding.playerView.player = exo
        // Keeps the last frame on screen while the player is reset between streams.
        binding.playerView.setKeepContentOnPlayerReset(true)
        exo.setVideoScalingMode(1)
        exo.setPauseAtEndOfMediaItems(false)
        exo.setVideoChangeFrameRateStrategy(0)
        val speed = speedIndex
        // Only non-default speeds are applied; 1.0x is already the player's speed.
        if (speed != 2) {
            exo.setPlaybackSpeed(PLAYBACK_SPEEDS[speed])
        }
        binding.playButton.setImageResource(2131231165)
        // Both listeners are attached before playUrl, so they see the first state changes and
        // errors of the new stream.
        exo.addAnalyticsListener(PlaybackDiagnosticsListener(this))
        exo.addListener(PlayerEventListener(this))
        playUrl(streamUrl)

        this.player = exo
        applyResizeMode()
    }

    fun applyResizeMode() {
        // The preference default of 1 maps to FILL. Any value outside 0..4 falls back to FIT.
        val resizeMode = when (scaleMode) {
            0 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            1 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            2 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            4 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        binding.playerView.resizeMode = resizeMode
    }

    fun showFreezeFrame() {
        val path = intent.getStringExtra("freeze_frame_path") ?: return
        val file = File(path)
        // A missing file, or one under 100 bytes, is ignored. A bitmap that fails to decode leaves
        // the poster as it was.
        if (!file.exists() || file.length() < 100) return
        try {
            val bmp = BitmapFactory.decodeFile(path) ?: return
            binding.posterView.setImageBitmap(bmp)
            binding.posterView.visibility = View.VISIBLE
        } catch (_: Throwable) { }
    }

    fun aspectModeLabel(mode: Int): String {
        // Mode 2 uses a literal label and the other modes use string resources. An unknown mode
        // gives an empty string.
        val res = when (mode) {
            0 -> 2132082775
            1 -> 2132082774
            2 -> return "Zoom"
            3 -> 2132082772
            4 -> 2132082773
            else -> return ""
        }
        return getString(res)
    }

    fun releasePlayer() {
        // The tickers and any pending seek commit are removed before the player is released, so no
        // posted task runs against a released player. The method also works when player is already
        // null.
        mainHandler.removeCallbacks(progressTask)
        mainHandler.removeCallbacks(playbackWatchTask)
        mainHandler.removeCallbacks(surfaceWatchTask)
        seekCommitTask?.let { mainHandler.removeCallbacks(it) }
        seekCommitTask = null
        pendingSeekDeltaMs = 0L
        player?.let { exo ->
            exo.stop()
            exo.release()
        }
        player = null
        trackSelector = null
        binding.playerView.player = null
        // When b_2.v(this) returns true, the renderers factory is also dropped, Glide's memory
        // cache is cleared and a GC is requested.
        if (android.support.v4.media.session.b_2.v(this)) {
            renderersFactory = null
            runCatching { Glide.get(this).clearMemory() }
            System.gc()
        }
    }

    fun releaseVlc() {
        // Each step runs in its own runCatching, so a failure in stop or detach does not skip
        // releasing the player, the LibVLC instance or the descriptor.
        vlcPlayer?.let { vlc ->
            runCatching { vlc.stop() }
            runCatching { vlc.detachViews() }
            runCatching { vlc.setEventListener(null) }
            runCatching { vlc.release() }
        }
        vlcPlayer = null
        libVlc?.let {
            runCatching { it.release() }
        }
        libVlc = null
        vlcFileDescriptor?.let {
            runCatching { it.close() }
        }
        vlcFileDescriptor = null
    }

    fun saveResumePosition() {
        // Reads only the ExoPlayer. A position of 0 keeps the previous resume point instead of
        // wiping it.
        if (!isVod) return
        val exo = player ?: return
        val position = exo.currentPosition
        if (position > 0L) {
            resumePositionMs = position
        }
    }

    // ===== Error reporting =====

    fun reportPlaybackError(what: Int, error: PlaybackException?) {
        runCatching {
            // A catch-up stream is reported as "catchup" even when isVod is also set. Any failure
            // while reporting is swallowed.
            val streamType = when {
                isCatchup -> "catchup"
                isVod     -> "vod"
                else      -> "live"
            }
            StreamErrorReporter.sendErrorReport(this, streamType, what, error?.errorCodeName, streamUrl)
        }
    }

    // ===== Stream Watchdog =====

    fun scheduleStreamWatchdog() {
        // The previous watchdog is always cancelled, so at most one is pending. Local streams get
        // none, and remote ones are checked 10 s after each start.
        val isLocal = isLocalUrl(streamUrl)
        cancelHideTask()
        if (isLocal) return
        val task = PlayerUiTask(2, this)
        hideTask = task
        mainHandler.postDelayed(task, 10000L)
    }

    fun cancelHideTask() {
        // Removes the watchdog posted by scheduleStreamWatchdog, if any.
        hideTask?.let { mainHandler.removeCallbacks(it) }
        hideTask = null
    }

    // ===== LIFECYCLE HOOKS =====

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // History is saved before setIntent because saveWatchHistory reads the old stream's fields
        // and player position.
        saveWatchHistory()
        setIntent(intent)

        // An active recording is stopped and its overlay, timer and icon reset, since it belongs
        // to the old stream.
        if (freezeActive) {
            try { FreezeController.release() } catch (_: Throwable) { }
            freezeActive = false
            mainHandler.removeCallbacks(freezeTimerTask)
            binding.freezeOverlay.visibility = View.GONE
            binding.freezeIcon.setImageResource(2131231169)
        }

        releasePlayer()
        // Returns to the ExoPlayer view. initPlayer below builds only an ExoPlayer.
        if (useVlc) {
            releaseVlc()
            useVlc = false
            binding.vlcLayout.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
        }

        // The resume point and recovery counters are cleared before the new extras are read, so a
        // new intent without a resume position starts at 0.
        resumePositionMs = 0L
        lastStreamUrl = null
        lastStreamUrlResolved = false
        retryCount = 0
        failoverAttempted = false
        vlcFallbackTried = false
        videoStallSeconds = 0
        audioStallSeconds = 0

        readIntentExtras()

        binding.titleText.text = channelName
        binding.logoView.visibility = if (!isVod) View.VISIBLE else View.GONE
        showFreezeFrame()

        initPlayer()
    }

    override fun onResume() {
        super.onResume()
        // The system bars are hidden again on every resume. A swipe shows them only briefly.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        val exo = player
        if (exo == null) {
            backgroundAt = 0L
        } else {
            val bgSince = backgroundAt
            backgroundAt = 0L
            // After more than 60 s in the background for live, or 120 s for VOD, the shared OkHttp
            // connection pool is emptied and the stream reloaded. For example, a 90 s absence
            // reloads a live channel but only resumes a movie.
            val elapsed = if (bgSince > 0) System.currentTimeMillis() - bgSince else 0L
            val threshold = if (isVod) 120_000L else 60_000L
            if (elapsed > threshold && streamUrl.isNotBlank()) {
                // Connections are likely stale after a long time in background
                try { AppUtils().currentClient().connectionPool.evictAll() } catch (_: Throwable) { }
                if (isVod) {
                    // The current position is kept so playUrl seeks back to it after the reload.
                    val pos = exo.currentPosition
                    if (pos > 0L) resumePositionMs = pos
                }
                playUrl(streamUrl)
            } else {
                if (resumeWasPlaying) exo.playWhenReady = true
            }
        }

        // Runs after the block above, so a VLC session resumes here, and an ExoPlayer that was
        // playing is told to play again.
        if (resumeWasPlaying) {
            resumeWasPlaying = false
            if (useVlc) { runCatching { vlcPlayer?.play() } }
            else player?.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the activity pauses but stays on screen, so playback keeps
        // running.
        if (inPictureInPicture) return

        val exo = player
        // Playback counts as running unless the ExoPlayer is missing or not set to play, and, when
        // VLC is in use, VLC is not playing either. Only the ExoPlayer is paused here; onStop
        // pauses VLC.
        var wasPlaying = true
        if (exo == null || !exo.playWhenReady) {
            if (useVlc) {
                val vlcPlaying = runCatching { vlcPlayer?.isPlaying == true }.getOrDefault(false)
                if (!vlcPlaying) wasPlaying = false
            } else {
                wasPlaying = false
            }
        }
        resumeWasPlaying = wasPlaying
        player?.playWhenReady = false

        // When the activity is finishing, history is saved at pause time as well as in onStop.
        if (isFinishing) {
            runCatching { saveWatchHistory() }
        }
    }

    override fun onStop() {
        super.onStop()
        // Picture-in-picture keeps the stream and the wake lock going after onStop.
        if (inPictureInPicture) return

        runCatching { saveWatchHistory() }

        player?.playWhenReady = false
        if (useVlc) { runCatching { vlcPlayer?.pause() } }
        // The stop time is stamped last so onResume can measure the time spent in the background.
        wakeLock?.let { if (it.isHeld) it.release() }

        backgroundAt = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // The wake lock is taken only if onStop released it, since onCreate already acquired it
        // once.
        wakeLock?.let { if (!it.isHeld) it.acquire() }

        // Counts this activity once in ActivePlayers.count however often it is started.
        if (!isStarted) {
            isStarted = true
            ActivePlayers.count.incrementAndGet()
        }
    }

    // ===== DESTRUCTOR =====

    override fun onDestroy() {
        // Saved before anything is released, because the save reads the player's position and
        // length.
        saveWatchHistory()
        super.onDestroy()

        // Clears every callback and message on the main handler, including hint tokens and all
        // tickers, before the players go away.
        mainHandler.removeCallbacksAndMessages(null)
        cancelHideTask()
        releasePlayer()
        releaseVlc()

        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null

        networkCallback?.let {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try { cm.unregisterNetworkCallback(it) } catch (_: Exception) { }
        }
        networkCallback = null

        if (freezeActive) {
            try { FreezeController.release() } catch (_: Throwable) { }
            freezeActive = false
        }

        if (isStarted) {
            isStarted = false
            // Decrement the active player count without going below zero
            val counter = ActivePlayers.count
            // Compare-and-set loop: a failed swap retries with the new value. A count at 0 or
            // below is set to 0, and this return is the end of onDestroy.
            while (true) {
                val current = counter.get()
                if (current <= 0) {
                    counter.set(0)
                    return
                }
                if (counter.compareAndSet(current, current - 1)) break
            }
        }
    }

    // ===== Intent extras =====

    fun readIntentExtras() {
        // Missing extras fall back to defaults. A resume position counts only when positive and
        // VOD; otherwise resumePositionMs is left as it was, which onNewIntent has already set to
        // 0.
        streamUrl  = intent.getStringExtra("stream_url") ?: ""
        channelName = intent.getStringExtra("channel_name") ?: ""
        logoUrl     = intent.getStringExtra("logo_url")
        streamId    = intent.getIntExtra("stream_id", -1)
        isVod       = intent.getBooleanExtra("is_vod", false)
        isCatchup   = intent.getBooleanExtra("is_catchup", false)
        channelIndex    = intent.getIntExtra("channel_index", -1)
        channelCount    = intent.getIntExtra("channel_count", 0)
        val savedPos = intent.getLongExtra("resume_position_ms", 0L)
        if (savedPos > 0 && isVod) resumePositionMs = savedPos
        vodTitle    = intent.getStringExtra("vod_title")
        historyUrl  = intent.getStringExtra("history_url")
        downloadId  = intent.getStringExtra("download_id")
        // Extras of 0 or less become null, so the -1 that PostedTask sends means no season or
        // episode.
        seriesSeason  = intent.getIntExtra("series_season", -1).takeIf { it > 0 }
        seriesEpisode = intent.getIntExtra("series_episode", -1).takeIf { it > 0 }
        seriesId      = intent.getIntExtra("series_id", 0)

        hwDecoder = prefsManager.prefs().getBoolean("hw_decoder_enabled", true)

        sleepTimerMinutes = prefsManager.prefs().getInt("sleep_timer_minutes", 0)

        // For example, a stored 7 becomes 4 and -1 becomes 0.
        scaleMode = prefsManager.prefs().getInt("player_aspect_ratio_int", 1).coerceIn(0, 4)

        binding.titleText.text = channelName
        binding.logoView.visibility = if (isVod) View.GONE else View.VISIBLE

        // Stereoscopic (3D) handling: crop one half of side-by-side content by scaling the view
        run stereo@{
            try {
                val view: View = binding.playerView
                val pref = prefsManager.prefs().getString("pref_3d_mode", "auto") ?: "auto"
                // In auto mode a side-by-side detection keeps FORCE_2D_LEFT and shows a hint.
                // Top-and-bottom shows a hint with no scaling, and any other detection is used as
                // is. An unknown preference means NONE, and "sbs" or "tab" matches neither branch
                // below, so no crop is applied.
                var mode = StereoMode.FORCE_2D_LEFT
                var message: String? = null
                if (pref == "auto") {
                    when (val detected = StereoDetector.detect(channelName, streamUrl)) {
                        StereoMode.SBS -> message = getString(2132083386)
                        StereoMode.TAB -> {
                            message = getString(2132083387)
                            mode = StereoMode.NONE
                        }
                        else -> mode = detected
                    }
                } else {
                    mode = when (pref) {
                        "force2d_left" -> StereoMode.FORCE_2D_LEFT
                        "sbs" -> StereoMode.SBS
                        "tab" -> StereoMode.TAB
                        "force2d_right" -> StereoMode.FORCE_2D_RIGHT
                        else -> StereoMode.NONE
                    }
                }
                view.scaleX = 1.0f
                view.translationX = 0.0f
                // Doubling scaleX about the left edge pushes the right half off screen; pivoting
                // on the right edge keeps the right half instead.
                if (mode == StereoMode.FORCE_2D_LEFT) {
                    view.pivotX = 0.0f
                    view.scaleX = 2.0f
                } else if (mode == StereoMode.FORCE_2D_RIGHT) {
                    val width = view.width.toFloat()
                    // A view that has not been laid out has width 0. Leaving the block keeps scale
                    // 1 and also skips the hint toast.
                    if (!(width > 0.0f)) return@stereo
                    view.pivotX = width
                    view.scaleX = 2.0f
                }
                if (message != null && !stereoHintShown) {
                    stereoHintShown = true
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            } catch (_: Throwable) { }
        }

        // Live streams have no seek bar, speed, skip or picture-in-picture buttons.
        binding.seekBarContainer.visibility = if (isVod) View.VISIBLE else View.GONE
        if (!isVod) {
            binding.speedButton.visibility = View.GONE
            binding.rewindButton.visibility = View.GONE
            binding.fastForwardButton.visibility = View.GONE
            binding.pipButton.visibility = View.GONE
        }

        if (streamId > 0) {
            // Runs only for a known stream id, in lifecycleScope, so it stops when the activity is
            // destroyed.
            lifecycleScope.launch { PlayerInitTask(this@PlayerActivity)() }
        }
        binding.epgButton.visibility = if (isVod) View.GONE else View.VISIBLE
    }

    // ===== Playback =====

    fun playUrl(url: String) {
        // Does nothing until initPlayer has built a player. The resume seek for VOD happens after
        // prepare and before playWhenReady.
        val exo = player ?: return

        retryCount = 0
        firstFrameRendered = false
        if (prefsManager.isStreamProbeEnabled()) {
            isLocalUrl(url)
        }
        val mediaItem = buildMediaItem(url)
        exo.setMediaItem(mediaItem)
        exo.prepare()
        if (isVod) {
            val resume = resumePositionMs
            if (resume > 0L) exo.seekTo(resume)
        }
        exo.playWhenReady = true

        isFirstFrame = true

        binding.playButton.animate().cancel()
        binding.playButton.visibility = View.GONE
        binding.playButton.alpha = 0f
        showBufferingOverlay()
        // Every start re-arms the watchdog and the playback watch, and resets the resume-retry
        // state it tracks.
        scheduleStreamWatchdog()

        mainHandler.removeCallbacks(playbackWatchTask)
        pendingResumeMs = -1L
        lastPlayedMs    = 0L
        resumeRetryCount = 0
        mainHandler.postDelayed(playbackWatchTask, 4000L)

        attachSurfaceListener()
    }

    fun playUrlAgain(url: String) {
        // Same steps as playUrl, but retryCount and the stream-probe preference check are left
        // untouched.
        val exo = player ?: return

        firstFrameRendered = false
        exo.setMediaItem(buildMediaItem(url))
        exo.prepare()
        if (isVod) {
            val resume = resumePositionMs
            if (resume > 0L) exo.seekTo(resume)
        }
        exo.playWhenReady = true

        isFirstFrame = true

        binding.playButton.animate().cancel()
        binding.playButton.visibility = View.GONE
        binding.playButton.alpha = 0f
        showBufferingOverlay()
        scheduleStreamWatchdog()

        mainHandler.removeCallbacks(playbackWatchTask)
        pendingResumeMs = -1L
        lastPlayedMs    = 0L
        resumeRetryCount = 0
        mainHandler.postDelayed(playbackWatchTask, 4000L)

        attachSurfaceListener()
    }

    fun attachSurfaceListener() {
        // Works only when the PlayerView uses a TextureView. The current listener is passed into
        // the delegating one, and the frame stamp is reset before the 4 s surface check.
        val tv = binding.playerView.videoSurfaceView as? TextureView ?: return
        val inner = tv.surfaceTextureListener
        tv.surfaceTextureListener = DelegatingSurfaceListener(inner, this)

        mainHandler.removeCallbacks(surfaceWatchTask)
        lastSurfaceFrameAt = 0L
        mainHandler.postDelayed(surfaceWatchTask, 4000L)
    }

    fun buildMediaItem(url: String): MediaItem {
        val mediaItemBuilder = MediaItem.Builder().setUri(url)

        if (!isVod) {
            // Live items aim at the live edge, allow at most 5 s behind it, and may speed up to
            // 1.04x to catch up, never slowing below 1.0x.
            mediaItemBuilder.setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setTargetOffsetMs(0L)
                    .setMaxOffsetMs(5_000L)
                    .setMinPlaybackSpeed(1.0f)
                    .setMaxPlaybackSpeed(1.04f)
                    .build()
            )
        }

        // The subtitleUri field wins over the intent extra. The MIME type comes from the file
        // extension, with SubRip for anything unrecognised, and a missing language becomes "und".
        val subtitleUri0 = subtitleUri ?: intent.getStringExtra("subtitle_uri")
        val subtitleLang0 = intent.getStringExtra("subtitle_language")
        if (!subtitleUri0.isNullOrBlank()) {
            val ext = subtitleUri0.substringAfterLast('.', "").lowercase()
            val mime = when (ext) {
                "ass", "ssa" -> MimeTypes.TEXT_SSA
                "vtt" -> MimeTypes.TEXT_VTT
                "xml", "ttml" -> MimeTypes.APPLICATION_TTML
                else -> MimeTypes.APPLICATION_SUBRIP
            }
            mediaItemBuilder.setSubtitleConfigurations(
                listOf(
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUri0))
                        .setMimeType(mime)
                        .setLanguage(subtitleLang0 ?: "und")
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build()
                )
            )
        }

        val path = try {
            URI(url).path ?: url
        } catch (e: Exception) {
            url
        }
        val ext = path.substringAfterLast('.', "").lowercase()
        // timeshift URLs and .m3u8 are HLS, and .ts is MPEG-TS. mp4/mkv/avi and any VOD are left
        // to Media3 to detect. Any other live URL, such as one with no extension, is treated as
        // HLS.
        when {
            url.contains("timeshift.php", ignoreCase = true) ->
                mediaItemBuilder.setMimeType("application/x-mpegURL")
            ext == "m3u8" -> mediaItemBuilder.setMimeType("application/x-mpegURL")
            ext == "ts"   -> mediaItemBuilder.setMimeType("video/mp2t")
            ext in listOf("mp4", "mkv", "avi") || isVod -> Unit // let Media3 auto-detect
            else -> mediaItemBuilder.setMimeType("application/x-mpegURL")
        }

        return mediaItemBuilder.build()
    }

    fun scheduleControlsHide() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.postDelayed(
            hideControlsRunnable,
            prefsManager.prefs().getInt("player_controls_auto_hide_ms", 3000).toLong().coerceAtLeast(1000L)
        )
    }

    fun seekByMs(offsetMs: Long) {
        if (useVlc) {
            vlcPlayer?.let { vlc ->
                val duration = vlc.length
                // The result is clamped to 0 and, when the length is known, to the length. For
                // example, position 5,000 with offset -10,000 seeks to 0.
                val newPos = (vlc.time + offsetMs).coerceAtLeast(0L).let {
                    if (duration > 0) it.coerceAtMost(duration) else it
                }
                vlc.setTime(newPos)
            }
            showControls()
            return
        }

        player?.let { exo ->
            val duration = exo.duration
            val newPos = (exo.currentPosition + offsetMs).coerceAtLeast(0L).let {
                if (duration > 0) it.coerceAtMost(duration) else it
            }
            exo.seekTo(newPos)
        }
        showControls()
    }

    /** Accumulates repeated seek presses with growing steps; the seek is applied after a short pause. */
    fun seekStep(direction: Int) {
        // VLC has no accumulation: every press seeks 10 s at once.
        if (useVlc) {
            seekByMs(direction * 10000L)
            return
        }
        val exo = player ?: return
        val position = exo.currentPosition
        val duration = exo.duration
        // For example, at 60,000 ms two quick right presses add 10,000 and then 20,000. That makes
        // a target of 90,000, and the hint shows "+30s" and "01:30".
        val step = SEEK_STEPS_MS[seekStepIndex.coerceAtMost(SEEK_STEPS_MS.size - 1)]
        seekStepIndex++
        pendingSeekDeltaMs += direction * step
        val target = position + pendingSeekDeltaMs
        val clamped = if (duration > 0L) target.coerceIn(0L, duration) else target.coerceAtLeast(0L)
        val delta = clamped - position
        // The clamped delta is written back, so pressing past the end or the start does not build
        // up an offset that goes beyond it.
        pendingSeekDeltaMs = delta
        val seconds = delta / 1000L
        showHintMessage(
            (if (delta >= 0L) "\u23e9" else "\u23ea") + "  " + (if (seconds >= 0L) "+" else "") +
                seconds + "s   \u2192   " + formatTime(clamped)
        )
        // Each press replaces the commit task, so the seek is applied 450 ms after the last press.
        seekCommitTask?.let { mainHandler.removeCallbacks(it) }
        val task = PlayerUiTask(13, this)
        seekCommitTask = task
        mainHandler.postDelayed(task, 450L)
    }

    // ===== CHANNEL SWITCHING =====

    fun playChannelAt(index: Int) {
        val list = PlayerDefaults.defaultChannels
        // An index outside the list does nothing. A channel without a URL gets one built from the
        // saved server, user name and password, and a blank result does nothing.
        val target = list.getOrNull(index) ?: return
        val url = target.streamUrl?.takeIf { it.isNotBlank() }
            ?: StreamUrls.liveUrl(
                prefsManager.serverUrl() ?: "",
                prefsManager.username() ?: "",
                prefsManager.password() ?: "",
                target.streamId
            )
        if (url.isBlank()) return

        // History is saved for the outgoing channel before its fields are overwritten.
        saveWatchHistory()

        channelIndex         = index
        channelCount         = list.size
        channelName          = target.name
        streamUrl            = url
        streamId             = target.streamId
        logoUrl              = target.logoUrl
        historyUrl           = null
        lastStreamUrl        = null
        lastStreamUrlResolved = false

        runCatching { binding.titleText.text = target.name }
        channelAdapter?.setSelectedIndex(index)
        playUrl(url)
    }

    fun switchChannelBy(delta: Int) {
        val list = PlayerDefaults.defaultChannels
        if (list.isEmpty()) return
        val size = list.size
        val current = channelIndex
        // An unknown current index counts as 0. Leaving either end wraps to the other: index 0
        // with delta -1 goes to the last channel, and the last channel with +1 goes to 0.
        val target = (if (current < 0 || current >= size) 0 else current) + delta
        val count = list.size
        val index = when {
            target < 0 -> count - 1
            target < count -> target
            else -> 0
        }
        playChannelAt(index)
    }

    fun setupChannelList() {
        // Built at most once. With an empty list nothing is built, and showChannelPanel tries
        // again later.
        if (channelAdapter != null) return
        val list = PlayerDefaults.defaultChannels
        if (list.isEmpty()) return
        val adapter = ChannelAdapter(list, channelIndex, ChannelSelectAction(list, this, 14))
        channelAdapter = adapter
        binding.channelList.adapter = adapter
        binding.channelPanel.setOnClickListener(PlayerControlClickListener(20, this))
        binding.channelPanelCloseButton.setOnClickListener(PlayerControlClickListener(21, this))
    }

    fun showChannelPanel() {
        if (channelAdapter == null) {
            setupChannelList()
        }
        // The panel only opens when an adapter exists, which needs a non-empty channel list. It
        // marks the playing channel and closes the controls first.
        val adapter = channelAdapter ?: return
        adapter.setSelectedIndex(channelIndex)
        if (controlsVisible) {
            hideControls()
        }
        channelPanelVisible = true
        channelPanelBackCallback.isEnabled = true
        binding.channelPanel.visibility = View.VISIBLE
        binding.channelList.post(PlayerUiTask(15, this))
    }

    fun hideChannelPanel() {
        channelPanelVisible = false
        channelPanelBackCallback.isEnabled = false
        binding.channelPanel.visibility = View.GONE
    }

    fun hideEpisodesPanel() {
        // Returns early when the panel is already hidden so the slide animation does not run
        // twice. The panel slides down by its own height over 200 ms and becomes GONE at the end.
        if (!episodesPanelVisible) return
        episodesPanelVisible = false
        episodesPanelBackCallback.isEnabled = false
        val panel: View = binding.episodesPanel
        panel.animate()
            .translationY(panel.height.toFloat())
            .setDuration(200)
            .withEndAction { panel.visibility = View.GONE }
            .start()
    }

    fun playNextEpisode() {
        // Without a download id, or with autoplay turned off, the player simply closes.
        val did = downloadId ?: run {
            finish(); return
        }

        val shouldAutoplay = prefsManager.prefs().getBoolean("autoplay_next_episode", true)
        if (!shouldAutoplay) { finish(); return }

        lifecycleScope.launch { ItemPlayLauncher(this@PlayerActivity, did).play() }
    }

    // ===== Watch history =====

    @OptIn(DelicateCoroutinesApi::class)
    fun saveWatchHistory() {
        val incognitoMode = prefsManager.prefs().getBoolean("incognito_history", false)
        if (incognitoMode) return

        // VLC is read only while useVlc is set; otherwise the ExoPlayer is. With neither player
        // there is nothing to save.
        val vlc = vlcPlayer.takeIf { useVlc }
        val exo = player
        if (vlc == null && exo == null) return

        val pos = (if (vlc != null) vlc.time else exo!!.currentPosition).let { if (it > 0L) it else 0L }
        val dur = (if (vlc != null) vlc.length else exo!!.duration).let { if (it > 0L) it else 0L }

        // The last 5 s of a VOD count as watched, and position 0 is stored so it restarts next
        // time. For example, with a length of 3,600,000, a position of 3,596,000 is near the end.
        val nearEnd = isVod && dur > 0 && pos >= dur - 5000L

        val historyType = when {
            !isVod -> "live"
            seriesSeason != null && seriesEpisode != null -> "series"
            else -> "vod"
        }

        val item = WatchHistoryItem(
            0L,
            prefsManager.activeProfileId(),
            streamId.coerceAtLeast(0),
            channelName,
            logoUrl,
            historyUrl ?: streamUrl,
            historyType,
            vodTitle ?: if (isVod) channelName else null,
            seriesSeason,
            seriesEpisode,
            if (nearEnd) 0L else pos,
            dur,
            System.currentTimeMillis(),
            lastStreamUrl
        )

        if (nearEnd) {
            val prefs = prefsManager
            val id = streamId
            if (id > 0) {
                val prefsKey = "watched_" + historyType + "_" + prefs.activeProfileId()
                // The stored set is copied because the set SharedPreferences returns must not be
                // modified. Elements are removed from the front of the copy's iteration order
                // until 3000 remain.
                val updated = LinkedHashSet<String>(prefs.prefs().getStringSet(prefsKey, null) ?: emptySet())
                updated.add(id.toString())
                while (updated.size > 3000) updated.remove(updated.first())
                prefs.prefs().edit().putStringSet(prefsKey, updated).apply()
            }
        }

        // The write runs in GlobalScope on IO, so it can finish after the activity is gone. The
        // companion keeps the last job.
        historySaveJob = GlobalScope.launch(Dispatchers.IO) { PlayerLoadTask(nearEnd, this@PlayerActivity, item, pos, dur)() }
    }

    // ===== Control dialogs =====

    fun showAudioTrackDialog() {
        val exo = player ?: return
        val tracksInfo = exo.currentTracks
        val entries = ArrayList<Triple<String, Tracks.Group, Int>>()
        var unsupportedCount = 0
        for (group in tracksInfo.groups) {
            // Only supported audio tracks are listed. Unsupported ones are counted to pick the
            // message shown when none can be offered.
            if (group.type != C.TRACK_TYPE_AUDIO) continue
            for (index in 0 until group.length) {
                if (!group.isTrackSupported(index)) {
                    unsupportedCount++
                } else {
                    val label = getTrackLabel(group.getTrackFormat(index), index)
                    entries.add(Triple(label, group, index))
                }
            }
        }

        if (entries.isEmpty()) {
            val msg = if (unsupportedCount > 0) {
                "Provider's alternate audio uses a codec this device can't decode (e.g. AC3 / DTS). Default audio plays normally."
            } else {
                getString(2132083153)
            }
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            return
        }

        val options = entries.map { it.first }.toTypedArray<CharSequence>()
        // -1 when no listed track is selected, so the picker opens with nothing checked.
        val current = entries.indexOfFirst { it.second.isTrackSelected(it.third) }

        AppUtils.showPickerDialog(this, getString(2132083318), options, current, null, null, TrackSelectionHandler(entries, this, exo))
        scheduleControlsHide()
    }

    fun showSubtitleTrackDialog() {
        val exo = player ?: return
        val subtitleEntries = ArrayList<Triple<String, Tracks.Group, Int>>()
        val tracksInfo = exo.currentTracks
        for (group in tracksInfo.groups) {
            if (group.type != C.TRACK_TYPE_TEXT) continue
            // Unlike the audio dialog, every text track is listed, supported or not.
            for (index in 0 until group.length) {
                val label = getTrackLabel(group.getTrackFormat(index), index)
                subtitleEntries.add(Triple(label, group, index))
            }
        }

        // A fixed first option from a string resource takes index 0, so track indices are shifted
        // by one. Disabled text, or no selected track, opens the picker on index 0.
        val options = arrayListOf(getString(2132083375))
        options.addAll(subtitleEntries.map { it.first })
        val disabled = exo.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
        val current = if (disabled) {
            0
        } else {
            subtitleEntries.indexOfFirst { it.second.isTrackSelected(it.third) }.let { if (it < 0) 0 else it + 1 }
        }

        AppUtils.showPickerDialog(
            this,
            getString(2132083319),
            options.toTypedArray<CharSequence>(),
            current,
            getString(2132083373),
            PlayerCommand(2, this),
            TrackSelectionHandler(exo, this, subtitleEntries)
        )
        scheduleControlsHide()
    }

    fun toggleMute() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        var restoreVolume = savedVolume
        // Mutes only when not already muted and the volume is above 0. Otherwise it restores the
        // saved volume, or half the maximum (at least 1) when nothing was saved; for example, a
        // maximum of 15 restores 7.
        if (restoreVolume < 0 && current > 0) {
            savedVolume = current
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
            updateMuteIcon(true)
            showHintMessage(getString(2132083148))
        } else {
            if (restoreVolume <= 0) {
                restoreVolume = (max / 2).coerceAtLeast(1)
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume, 0)
            savedVolume = -1
            updateMuteIcon(false)
            showHintMessage(getString(2132083398))
        }
        scheduleControlsHide()
    }

    // ===== Controls =====

    fun showBufferingOverlay() {
        binding.loadingText.text = getString(2132083033)
        // Only sets the text and restarts the 800 ms hide task; it does not make the overlay
        // visible itself.
        binding.loadingOverlay.removeCallbacks(hideLoadingRunnable)
        binding.loadingOverlay.postDelayed(hideLoadingRunnable, 800L)
    }

    fun showSwitchingOverlay(action: () -> Any?) {
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.loadingText.text = getString(2132083037)
        // The action runs 250 ms later on the overlay's own queue, so the overlay can be drawn
        // before the switch work starts.
        binding.loadingOverlay.postDelayed({ action() }, 250L)
    }

    fun showControls() {
        // While the screen is locked, the controls stay hidden.
        if (isScreenLocked) return
        controlsVisible = true
        if (PlayerDefaults.defaultChannels.size > 1 && !isVod) {
            binding.channelPanelButton.visibility = View.VISIBLE
        }
        binding.topControls.animate().cancel()
        binding.bottomControls.animate().cancel()
        binding.playButton.animate().cancel()
        binding.topControls.visibility = View.VISIBLE
        binding.bottomControls.visibility = View.VISIBLE
        binding.topControls.animate().alpha(1.0f).setDuration(200L).start()
        binding.bottomControls.animate().alpha(1.0f).setDuration(200L).start()
        // The play button is shown only after the stream has rendered its first frame.
        if (!isFirstFrame) {
            binding.playButton.visibility = View.VISIBLE
            binding.playButton.animate().alpha(1.0f).setDuration(200L).start()
        } else {
            binding.playButton.visibility = View.GONE
            binding.playButton.alpha = 0.0f
        }
        binding.root.post(PlayerUiTask(1, this))
        scheduleControlsHide()
    }

    fun hideControls() {
        controlsVisible = false
        binding.channelPanelButton.visibility = View.GONE
        binding.topControls.animate().cancel()
        binding.bottomControls.animate().cancel()
        binding.playButton.animate().cancel()
        // Each bar fades out over 200 ms. Its end task runs only if the fade is not cancelled by a
        // later showControls.
        binding.topControls.animate().alpha(0.0f).setDuration(200L).withEndAction(PlayerUiTask(9, this)).start()
        binding.bottomControls.animate().alpha(0.0f).setDuration(200L).withEndAction(PlayerUiTask(10, this)).start()
        binding.playButton.animate().alpha(0.0f).setDuration(200L).withEndAction(PlayerUiTask(11, this)).start()
    }

    fun showOverlayMessage(message: String) = showHintMessage(message)

    fun showHintMessage(message: String) {
        binding.hintText.text = message
        binding.hintText.visibility = View.VISIBLE
        mainHandler.removeCallbacksAndMessages(HintToken)
        // Posting with HintToken lets the next message cancel only the pending hide, and not other
        // callbacks on the shared handler. Each message is shown for 1500 ms from its latest post.
        HandlerCompat.postDelayed(mainHandler, { binding.hintText.visibility = View.GONE }, HintToken, 1500L)
    }

    fun updateMuteIcon(isMuted: Boolean) {
        binding.muteButton.setImageResource(
            if (isMuted) 2131231164 else 2131231173
        )
    }

    fun togglePlayPause() {
        if (useVlc) {
            vlcPlayer?.let { vlc ->
                if (vlc.isPlaying) vlc.pause()
                else vlc.play()
            }
            scheduleControlsHide()
            return
        }

        // Toggles playWhenReady rather than the actual playing state, so a buffering stream counts
        // as playing.
        player?.let { exo ->
            exo.playWhenReady = !exo.playWhenReady
        }
        scheduleControlsHide()
    }

    fun toggleScreenLock() {
        // The touch listener sits on controlsLayout, so hiding it while locked also stops taps and
        // swipes.
        isScreenLocked = !isScreenLocked
        val messageRes: Int
        if (isScreenLocked) {
            hideControls()
            binding.controlsLayout.visibility = View.GONE
            binding.lockButton.visibility = View.VISIBLE
            messageRes = 2132083307
        } else {
            binding.controlsLayout.visibility = View.VISIBLE
            binding.lockButton.visibility = View.GONE
            showControls()
            messageRes = 2132083308
        }
        showHintMessage(getString(messageRes))
    }

    fun canTriggerKeyAction(): Boolean {
        val now = System.currentTimeMillis()
        // A rejected press does not move the stamp. For example, presses at 0, 200 and 400 ms are
        // accepted, rejected and accepted.
        if (now - lastSeekStamp < 350L) return false
        lastSeekStamp = now
        return true
    }

    // ===== Keyboard/DPad =====

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Checked in order: lock, channel panel, channel keys, guide, volume, select, D-pad while
        // the controls are shown, Back, media keys, then D-pad with the controls hidden.
        val locked = isScreenLocked
        if (locked) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                toggleScreenLock()
            }
            return true
        }
        val panelOpen = channelPanelVisible
        if (panelOpen) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                hideChannelPanel()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            if (!isVod && channelCount > 1 && canTriggerKeyAction()) {
                // Channel keys are debounced by canTriggerKeyAction and run the switch after the
                // switching overlay appears. They are consumed even when ignored.
                showSwitchingOverlay(PlayerCommand(0, this))
            }
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            if (!isVod && channelCount > 1 && canTriggerKeyAction()) {
                showSwitchingOverlay(PlayerCommand(1, this))
            }
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_GUIDE && !isVod && channelCount > 1) {
            if (panelOpen) hideChannelPanel() else showChannelPanel()
            return true
        }
        // A volume key cancels any saved mute, so the next mute press mutes again instead of
        // restoring. The system still changes the volume, and task 14 runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (savedVolume >= 0) {
                savedVolume = -1
            }
            binding.root.post(PlayerUiTask(14, this))
            return super.onKeyDown(keyCode, event)
        }
        // With the controls hidden, select closes the episodes panel or shows the controls. With
        // them shown, the focused view handles it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (!controlsVisible) {
                if (!locked) {
                    if (episodesPanelVisible) {
                        hideEpisodesPanel()
                    } else if (controlsVisible) {
                        hideControls()
                    } else {
                        showControls()
                    }
                }
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        // While the controls are shown, the D-pad moves focus between them, and each press delays
        // the auto-hide.
        if (controlsVisible && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            scheduleControlsHide()
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlsVisible) {
                hideControls()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlayPause()
                return true
            }
            // Only VOD seeks with these keys; for live streams they go to the default handling.
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                if (!isVod) return super.onKeyDown(keyCode, event)
                seekStep(if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) 1 else -1)
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                player?.playWhenReady = true
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                player?.playWhenReady = false
                return true
            }
            // With the controls hidden, up and down change live channels. Left and right seek:
            // accumulated steps for VOD, a flat 10 s for live.
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (!isVod && channelCount > 1) switchChannelBy(-1)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!isVod && channelCount > 1) switchChannelBy(1)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (isVod) seekStep(-1) else seekByMs(-10000L)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isVod) seekStep(1) else seekByMs(10000L)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Runs before onKeyDown. When DevTelemetry is enabled, these key codes take a screenshot
        // on key-down and are consumed.
        if (event.action == KeyEvent.ACTION_DOWN && DevTelemetry.isEnabled(this)) {
            val keyCode = event.keyCode
            if (keyCode == 82 || keyCode == 165 || keyCode == 174 || keyCode == 175) {
                Toast.makeText(this, "\ud83d\udcf8 DEV: sending screenshot\u2026", Toast.LENGTH_SHORT).show()
                DevScreenshots.captureScreenshot(this, "dev_key")
                return true
            }
            when (keyCode) {
                183, 184, 185, 186 -> {
                    Toast.makeText(this, "\ud83d\udcf8 DEV: sending screenshot\u2026", Toast.LENGTH_SHORT).show()
                    DevScreenshots.captureScreenshot(this, "dev_key")
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPicture = isInPictureInPictureMode
        // Entering picture-in-picture hides every overlay and forces playback on. onPause and
        // onStop return early while this flag is set.
        if (isInPictureInPictureMode) {
            hideControls()
            binding.playerView.useController = false
            binding.loadingOverlay.visibility = View.GONE
            player?.playWhenReady = true
        } else {
            binding.playerView.useController = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val exo = player ?: return
        val position = exo.currentPosition
        // Saved only for VOD with a position above 0; onCreate reads it back as the resume point.
        if (position > 0L && isVod) {
            outState.putLong("state_position_ms", position)
        }
    }
}

// ===== Parts the player creates (they live with PlayerActivity because they read its members) =====

/** Channel-panel row click: closes the panel and switches to the picked channel. */
class ChannelSelectAction(
    private val channels: List<Channel>,
    private val activity: PlayerActivity,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.hideChannelPanel()
        // Picking the channel that is already playing only closes the panel.
        if (index == activity.channelIndex || index !in channels.indices) return
        activity.showSwitchingOverlay(ActivityAction(index, activity))
    }
}

/**
 * Repeats a held D-pad seek on the seek bar. SeekKeyListener seeks once on the first press and
 * posts this task after 380 ms; each run seeks again in the held direction and re-posts itself
 * until the key is released (direction 0). The step grows along SEEK_STEPS_MS every three repeats.
 */
class SeekRepeatTask(
    private val direction: T4.l_2,
    private val activity: PlayerActivity,
    private val step: T4.m_2,
    private val repeats: T4.l_2,
    private val kind: Int,
) : SeekRepeater() {
    override fun run() {
        val sign = direction.k
        // Direction 0 means the key was released, so the task stops reposting itself.
        if (sign == 0) return
        repeats.k += 1
        val steps = PlayerActivity.SEEK_STEPS_MS
        // Repeats 1–2 step 10 s, 3–5 step 20 s, 6–8 step 40 s, and 9 and later step 80 s. With a
        // repost every 180 ms, a key held about 1.5 s is already at 40 s steps.
        step.k = steps[(repeats.k / 3).coerceAtMost(steps.size - 1)]
        activity.seekByMs(sign * step.k)
        activity.scheduleControlsHide()
        activity.handler.postDelayed(this, 180L)
    }
}

/** Touches on the controls layer go to the player's gesture detector (taps, brightness, volume). */
class PlayerTouchListener(private val kind: Int, private val activity: PlayerActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns false until the detector exists, so early touches are not consumed.
        val detector = activity.gestureDetector ?: return false
        detector.onTouchEvent(event)
        return true
    }
}

/**
 * Autoplay countdown before the next series episode: shows the seconds left in the hint line once
 * a second, then loads [row] in this player.
 */
class DispatchRunnable(
    private val activity: PlayerActivity,
    private val countdown: Ref.IntRef,
    private val row: EpisodeRow,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Stops silently once the activity is finishing.
        if (activity.isFinishing) return
        // A countdown starting at 5 shows 5, 4, 3, 2 and 1 one second apart, then loads the
        // episode on the next run, 5 s after the first.
        if (countdown.element > 0) {
            activity.showHintMessage("Next episode in ${countdown.element}s")
            countdown.element -= 1
            activity.handler.postDelayed(this, 1000L)
            return
        }
        // loadEpisode does nothing but close the panel if the episode's URL is already playing.
        PlayerActivity.loadEpisode(activity, row)
    }
}

/**
 * Autoplay countdown before the next downloaded episode: shows the seconds left in the hint line
 * once a second, then opens the downloaded file in a new player and closes this one.
 */
class PostedTask(
    private val activity: PlayerActivity,
    private val countdown: Ref.IntRef,
    private val item: DownloadItem,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        if (countdown.element > 0) {
            activity.showHintMessage("Next episode in ${countdown.element}s")
            countdown.element -= 1
            activity.handler.postDelayed(this, 1000L)
            return
        }
        // A null season or episode is sent as -1, which readIntentExtras turns back into null.
        // This player finishes after starting the next one, and its onDestroy saves history.
        val next = Intent(activity, PlayerActivity::class.java)
            .putExtra("stream_url", item.location)
            .putExtra("is_vod", true)
            .putExtra("vod_title", item.title)
            .putExtra("logo_url", item.posterUrl)
            .putExtra("download_id", item.downloadId)
            .putExtra("series_id", item.seriesId)
            .putExtra("series_season", item.season ?: -1)
            .putExtra("series_episode", item.episode ?: -1)
        activity.startActivity(next)
        activity.finish()
    }
}
