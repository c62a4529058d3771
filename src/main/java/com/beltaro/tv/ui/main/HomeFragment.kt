/*
 * Builds and drives the home screen. Creating the view wires the cards and buttons to numbered
 * click handlers and fills the greeting, the app-expiry line and the weather card. It starts
 * coroutines on the view lifecycle scope that load counts, provider info, watch history and
 * playlist health. Those loaders report readiness through isViewCreated, isLayoutReady and
 * isDataLoaded, and the loading overlay fades out only once all three are true. Most methods first
 * check _binding and host, because background jobs and timer callbacks can call them after the
 * view is gone. onDestroyView cancels jobs, animators, the timer and the receiver before it clears
 * the binding. The classes after the fragment are suspend function objects passed to launch or
 * withContext, plus one dialog listener.
 */
package com.beltaro.tv.ui.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import capability.CapabilityStore
import androidx.appcompat.widget.TooltipCompat
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Playlist
import config.FeatureFlags
import d0.N_2
import dagger.hilt.android.AndroidEntryPoint
import app.data.query2.ItemSlotHolder
import app.data.query2.PlaylistDao2
import app.data.query2.WatchHistoryRepository
import app.binding.HomeFragmentBinding
import format.DateHelper
import java.net.URL
import app.repository.decodeQueryValue
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.playlist.AppUtils
import app.playlist.ClickHandler
import app.playlist.NetworkChecker
import app.playlist.PlaylistStatusChecker
import app.playlist.PrefsManager
import app.playlist.ProviderResult
import app.playlist.ProviderStatus
import app.playlist.ProviderStatusChecker
import app.playlist.TelemetryState
import receiver.DemoClearedReceiver
import app.repository.AuthRepository
import app.repository.ChannelRepository
import app.repository.PlaylistInfoRepository
import app.repository.PlaylistSyncRepository
import app.repository.ProviderClaimRepository
import app.repository.VodRepository
import util.SystemBarsHelper
import util.ViewUtils
import app.weather.WeatherRepository
import app.weather.WeatherResult
import app.ui.handlers.*
import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class HomeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so every callback that can run late tests _binding or isFragmentAlive first.
     */
    @JvmField var _binding: HomeFragmentBinding? = null
    private val binding get() = _binding!!
    
    /**
     * Each field gets its value in injectMembers from a specific component provider. The declared
     * type, not the field name, says what it holds.
     */
    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var channelDao: ItemSlotHolder
    @Inject lateinit var playlistDao: PlaylistDao2
    @Inject lateinit var accountRepository: WatchHistoryRepository
    @Inject lateinit var channelRepository: ChannelRepository
    @Inject lateinit var vodRepository: VodRepository
    @Inject lateinit var seriesRepository: PlaylistInfoRepository
    @Inject lateinit var licenseManager: ProviderClaimRepository
    @Inject lateinit var analyticsTracker: AuthRepository
    @Inject lateinit var playlistSyncRepository: PlaylistSyncRepository
    @Inject lateinit var weatherRepository: WeatherRepository
    @Inject lateinit var sessionManager: NetworkChecker
    @Inject internal lateinit var playlistHealth: PlaylistStatusChecker

    /** The injected repositories under the names the home handlers use. */
    val providerClaimRepository: ProviderClaimRepository get() = licenseManager
    val authRepository: AuthRepository get() = analyticsTracker
    val watchHistoryDao: WatchHistoryRepository get() = accountRepository
    val playlistInfoRepository: PlaylistInfoRepository get() = seriesRepository
    /**
     * Holds the HomeCountsLoader job started by restartSync. It is cancelled before a replacement
     * starts and in onDestroyView, so at most one loader started here is active.
     */
    private var refreshJob: Job? = null
    /**
     * A java.util.Timer runs on its own thread and is not tied to the lifecycle, so onDestroyView
     * must cancel it explicitly or HomeRefreshTask would keep firing.
     */
    private var refreshTimer: Timer? = null

    /**
     * No method in this class assigns these. restartSync and onDestroyView only cancel whatever
     * outside code stored in them, and null is skipped by the safe calls.
     */
    @JvmField var firstLoadJob: Job? = null
    @JvmField var secondLoadJob: Job? = null
    @JvmField var thirdLoadJob: Job? = null

    // Registered in onViewCreated, unregistered in onDestroyView.
    private val demoClearedReceiver = DemoClearedReceiver(this)

    @JvmField var lastUpdateMillis = 0L

    /**
     * Only read when HomeLoadJob throws inside redirectIfNotReady: true lets the action go on
     * (count 1), false sends the user to the playlists screen (count 0). After any pass it is set
     * back to true.
     */
    @Volatile
    var isSubscriptionCheckNeeded: Boolean = true

    // Loading overlay animators.
    private var rotationAnimator: ObjectAnimator? = null
    private var flipAnimator: ObjectAnimator? = null
    private var pulseAnimator: ObjectAnimator? = null

    // The loading overlay is dismissed once all three are set (see maybeFinishSplashPipeline).
    // Fields under the names the counts loaders (Java) write.
    @Volatile @JvmField var isViewCreated = false
    /**
     * Volatile, so a write from a loader running on another thread is visible to the check in
     * maybeFinishSplashPipeline.
     */
    @Volatile @JvmField var isLayoutReady = false
    @Volatile @JvmField var isDataLoaded = false

    /** The three overlay flags under their short names. */
    var viewCreated: Boolean
        get() = isViewCreated
        set(value) { isViewCreated = value }
    var layoutReady: Boolean
        get() = isLayoutReady
        set(value) { isLayoutReady = value }
    var dataReady: Boolean
        get() = isDataLoaded
        set(value) { isDataLoaded = value }

    private var firstLoadReported = false
    private var splashDrawable: android.graphics.drawable.Drawable? = null
    private var isRefreshing = false
    private var progress2Drawable: android.graphics.drawable.ClipDrawable? = null

    /**
     * onAttach runs before onCreate and onCreateView, so the injected fields are set before any
     * lifecycle method below reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectMembers(context)
    }

    /**
     * Field injection from the application component, as Hilt's generated base class does: each
     * field takes the singleton whose SwitchingProvider case builds its type.
     */
    private fun injectMembers(context: Context) {
        // If prefsManager is already set, injection already happened, for example on a second
        // attach, and the singletons are not assigned again.
        if (this::prefsManager.isInitialized) return
        // If the application is not a component manager, the method returns with the lateinit
        // fields unset, and the first read of one throws UninitializedPropertyAccessException.
        val holder = context.applicationContext as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        val c = holder.generatedComponent() as app.di.ApplicationComponentImpl
        // The provider names do not match the target types. Each get() result is cast, so a
        // provider that yields another type fails here with ClassCastException.
        prefsManager = c.prefsProvider.get() as PrefsManager
        channelDao = c.getPlaylistDao()
        playlistDao = c.getWatchHistoryDao()
        accountRepository = c.getSettingsDao()
        channelRepository = c.catalogRepoProvider.get() as ChannelRepository
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
        seriesRepository = c.syncRepoProvider.get() as PlaylistInfoRepository
        licenseManager = c.accountRepoProvider.get() as ProviderClaimRepository
        analyticsTracker = c.contentRepoProvider.get() as AuthRepository
        playlistSyncRepository = c.playlistRepoProvider.get() as PlaylistSyncRepository
        weatherRepository = c.playerServiceProvider.get() as WeatherRepository
        sessionManager = c.appContextWrapperProvider.get() as NetworkChecker
        playlistHealth = c.settingsRepoProvider.get() as PlaylistStatusChecker
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    /**
     * Everything that can touch the views is stopped first, and _binding is nulled last, so a
     * callback still in flight finds either a live binding or null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progress2Drawable = null
        isRefreshing = false
        splashDrawable = null

        // Cancel the weather icon animator stored as a view tag before the binding goes away.
        _binding?.weatherInclude?.weatherIcon?.let { icon ->
            try {
                (icon.getTag(R.id.weatherAnimatorTag) as? ValueAnimator)?.cancel()
                // Clearing the tag drops the reference to the cancelled animator along with the
                // icon.
                icon.setTag(R.id.weatherAnimatorTag, null)
            } catch (e: Throwable) {
                // A failure here is only logged, so the rest of the teardown still runs.
                Log.w("WeatherIconAnimator", "stop/getTag failed", e)
            }
        }

        // Cancel all background jobs before the binding goes null
        refreshJob?.cancel()
        // These jobs run on the view lifecycle scope, which ends with the view anyway. Cancelling
        // them here stops them at once, before _binding becomes null.
        firstLoadJob?.cancel()
        secondLoadJob?.cancel()
        thirdLoadJob?.cancel()
        // Each animator is also nulled, so a later stopAnimations does not cancel a stale
        // instance.
        rotationAnimator?.cancel(); rotationAnimator = null
        flipAnimator?.cancel(); flipAnimator = null
        pulseAnimator?.cancel(); pulseAnimator = null
        // Timer.cancel stops future runs of HomeRefreshTask but does not interrupt a run already
        // executing on the timer thread.
        refreshTimer?.cancel()
        refreshTimer = null
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onViewCreated failed before registering it. Any
            // throwable is swallowed so teardown can finish.
            requireContext().unregisterReceiver(demoClearedReceiver)
        } catch (e: Throwable) {
        }
        // Cleared last, after every job, animator and listener above has been stopped.
        _binding = null
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A grant loads the weather on the fragment's scope, and a denial
     * asks for a city instead.
     */
    private val permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            lifecycleScope.launch { loadWeather() }
        } else {
            showCityInputDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Same outcome as permissionLauncher, but for permission requests that use this request
        // code, and the weather load runs on the view lifecycle scope.
        if (requestCode == 9123) {
            // An empty result array, as when the request is interrupted, is treated like a denial
            // and opens the city dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewLifecycleOwner.lifecycleScope.launch { loadWeather() }
            } else {
                showCityInputDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The playlist health UI is re-applied only when the checker already holds a status; null
        // means there is nothing to show.
        if (playlistHealth.status.value != null) {
            (activity as? MainActivity)?.applyPlaylistHealthUi()
        }
        val playlist = prefsManager.activePlaylistCopy

        // The binding property is nullable, so the whole block is skipped when the button is
        // absent. A null active playlist hides the button, and the click handler still gets built
        // with it.
        binding.btnProviderPanel?.apply {
            visibility = if (playlist == null) View.GONE else View.VISIBLE
            TooltipCompat.setTooltipText(this, contentDescription)
            setOnClickListener(ClickHandler(playlist, this@HomeFragment, 11))
        }

        // HomeCountUpdater also runs from onViewCreated, so on first display it runs twice: once
        // after view creation and once on resume.
        viewLifecycleOwner.lifecycleScope.launch(block = HomeCountUpdater(this))

        // Each resume launches fresh coroutines. They end with the view lifecycle, not with the
        // pause.
        viewLifecycleOwner.lifecycleScope.launch { initializeHome() }

        viewLifecycleOwner.lifecycleScope.launch { homeAuthRefresh(this@HomeFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHelper.applyInsets(view)

        // Gesture exclusion zone on Android 10+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The listener recomputes the exclusion zone after each layout pass, and requestLayout
            // forces a first pass so a zone exists before any size change.
            _binding?.gestureContainer?.let { container ->
                container.addOnLayoutChangeListener(GestureExclusionUpdater(this, container))
                container.requestLayout()
            }
        }

        // Demo-cleared receiver (removed in onDestroyView)
        val demoFilter = IntentFilter("com.beltaro.tv.DEMO_CLEARED")
        // From Android 13 the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from this app reach it. Older versions use the two-argument form, which has
        // no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                demoClearedReceiver,
                demoFilter,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            requireContext().registerReceiver(demoClearedReceiver, demoFilter)
        }

        // Greeting and date
        val calendar = Calendar.getInstance()
        // hour is 0–23 in local time. Hour 13 gives good_afternoon with the noon subtitle. Hour 4
        // falls to the else branches and gives good_night with the midnight subtitle.
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val greeting = getString(
            when (hour) {
                in 5..11  -> R.string.good_morning
                in 12..16 -> R.string.good_afternoon
                in 17..20 -> R.string.good_evening
                else      -> R.string.good_night
            }
        )
        // Time-of-day subtitle
        val timeslotMsg = getString(
            when (hour) {
                in 5..8   -> R.string.greeting_timeslot_early       // 5–8
                in 9..11  -> R.string.greeting_timeslot_morning     // 9–11
                in 12..14 -> R.string.greeting_timeslot_noon        // 12–14
                in 15..16 -> R.string.greeting_timeslot_afternoon   // 15–16
                in 17..19 -> R.string.greeting_timeslot_evening     // 17–19
                in 20..22 -> R.string.greeting_timeslot_night       // 20–22
                else      -> R.string.greeting_timeslot_midnight    // 23–4
            }
        )
        // EEEE is the full weekday name in the device locale, so the greeting line reads like
        // "<greeting> · Monday".
        val dateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val today = dateFormat.format(calendar.time)
        
        binding.tvGreeting.text = "$greeting · $today"
        binding.tvTimeslot.text = timeslotMsg
        binding.tvTimeslot.setTextColor(resources.getColor(R.color.textSecondary, null))

        // ViewUtils.prepare runs first, and HomeDelayedAction 1 is posted to the view's message
        // queue, so it runs after the current layout pass rather than inline.
        ViewUtils.prepare(view)
        view.post(HomeDelayedAction(this, 1))

        // Each card gets its own HomeClickListener. The integer picks the action inside the
        // listener, and the numbers do not follow the order of the cards.
        binding.cardLiveTv.setOnClickListener(HomeClickListener(this, 15))
        binding.cardMovies.setOnClickListener(HomeClickListener(this, 18))
        binding.cardSeries.setOnClickListener(HomeClickListener(this, 19))
        binding.cardCatchup.setOnClickListener(HomeClickListener(this, 0))
        binding.btnEpg.setOnClickListener(HomeClickListener(this, 1))
        binding.btnFavorites.setOnClickListener(HomeClickListener(this, 2))
        binding.cardRecent?.setOnClickListener(HomeClickListener(this, 3))
        binding.btnSearch?.setOnClickListener(HomeClickListener(this, 4))

        // collectHomeState starts only when the feature flag is on, and is checked once per view
        // creation.
        if (FeatureFlags.homeStateUpdates) {
            viewLifecycleOwner.lifecycleScope.launch { collectHomeState() }
        }
        // Found by id instead of through a binding field. findViewById returns null when the view
        // is missing, and the safe call then skips the listener.
        binding.root.findViewById<View>(R.id.btnSupportActions)?.setOnClickListener(HomeClickListener(this, 5))
        binding.cardSettings?.setOnClickListener(HomeClickListener(this, 6))

        binding.btnDownloads?.setOnClickListener(HomeClickListener(this, 16))
        binding.tvPlayerOptions?.setOnClickListener(HomeClickListener(this, 17))
        binding.playerIcon?.setOnClickListener(HomeClickListener(this, 9))

        binding.playlistInfoCard?.setOnClickListener(HomeClickListener(this, 10))

        binding.statsChannelsIcon?.setOnClickListener(HomeClickListener(this, 11))
        binding.statsMoviesLabel?.let { TooltipCompat.setTooltipText(it, it.contentDescription) }
        binding.statsMoviesLabel?.setOnClickListener(HomeClickListener(this, 12))
        binding.statsSeriesIcon?.setOnClickListener(HomeClickListener(this, 13))
        binding.statsMoreButton?.setOnClickListener(HomeClickListener(this, 14))

        // Load app device ID and expiry info
        updateAppInfo()

        binding.btnChangePlaylist.setOnClickListener(HomeClickListener(this, 8))

        // Provider info
        loadProviderInfo()

        // Update provider info every 5 minutes
        val timer = Timer()
        // The first run comes after 5 × 60 × 1000 = 300000 ms and then repeats every 300000 ms on
        // the timer thread, not the main thread.
        timer.scheduleAtFixedRate(HomeRefreshTask(this), 5 * 60 * 1000L, 5 * 60 * 1000L)
        refreshTimer = timer

        // Pull-to-refresh is disabled
        binding.swipeRefresh?.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch(block = HomeCountUpdater(this))
        // Starts the first HomeCountsLoader without force. Later calls cancel this one before
        // starting their own.
        restartSync(false)

        // The job object is invoked directly inside the coroutine instead of being passed as the
        // launch block.
        viewLifecycleOwner.lifecycleScope.launch { WatchHistoryVisibilityJob(this@HomeFragment)() }

        // Weather card: show cached data right away
        val weatherRefs = binding.weatherInclude
        // A cached result is drawn synchronously so the card is never blank while loadWeather
        // fetches in the background.
        val cachedWeather = weatherRepository.cachedWeather()
        weatherRefs.root.visibility = View.VISIBLE
        if (cachedWeather != null) {
            bindWeather(cachedWeather)
        } else {
            // Placeholders for the case with no cache. A later bindWeather replaces them.
            weatherRefs.weatherTemp.text  = "—°"
            weatherRefs.weatherCity.text = "Set location"
            weatherRefs.weatherIcon.setImageResource(R.drawable.ic_weather_sunny)
        }
        // Refresh weather in the background
        viewLifecycleOwner.lifecycleScope.launch { loadWeather() }

        // Weather card tap and long-press
        binding.weatherInclude?.root?.setOnClickListener(HomeClickListener(this, 7))
        // A long press is handled separately from the tap handler, which is id 7.
        binding.weatherInclude?.root?.setOnLongClickListener(HomeLongClickListener(this))
        viewLifecycleOwner.lifecycleScope.launch { updateProviderInfo() }

        viewLifecycleOwner.lifecycleScope.launch { playlistHealthCheck(this@HomeFragment) }
    }

    fun updateAppInfo() {
        // Returns early when the view or host is gone, because the method is also called from
        // AppExpiryRefreshTask a minute later.
        if (_binding == null || host == null || !isAdded) return
        val did = AppUtils.getShortCode(requireContext())
        binding.tvDeviceId?.text = "Device ID: $did"
        binding.tvAppVersion?.text = "App Version: 437"
        // Expiry values of zero or below mean unknown, a value in the past means expired, and
        // anything else shows the whole days left.
        val expiry = prefsManager.appExpiryMillis()
        val now = System.currentTimeMillis()
        binding.tvAppExpiryLine.apply {
            if (expiry <= 0) { 
                text = "App Expiry: —" 
                setTextColor(0xFF9CA3AF.toInt())
            } else if (expiry < now) {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                text = "App Expiry: ${sdf.format(Date(expiry))} · EXPIRED"
                setTextColor(0xFFE53935.toInt())
            } else {
                // Integer division truncates. 10.5 days ahead shows "10 day(s) left", and 23 hours
                // ahead shows "0 day(s) left".
                val daysLeft = ((expiry - now) / (1000L * 60 * 60 * 24)).toInt()
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                text = "App Expiry: ${sdf.format(Date(expiry))} · $daysLeft day(s) left"
                // Seven or fewer days left switches to the warning color. For example, 7 days
                // warns and 8 days does not.
                setTextColor(if (daysLeft <= 7) 0xFFF59E0B.toInt() else 0xFF9CA3AF.toInt())
            }
        }
        // Each call starts an AppExpiryRefreshTask that calls this method again after 60 s, so the
        // line refreshes once a minute while the view lives. The task cancels its predecessor.
        viewLifecycleOwner.lifecycleScope.launch(block = AppExpiryRefreshTask(this))
    }

    fun showCityInputDialog() {
        // requireContext throws when the fragment is detached, so callers must run while it is
        // attached.
        val ctx = requireContext()
        val input = EditText(ctx).apply {
            hint = "City (e.g. Karachi)"
            // The prefill is the stored override, or empty text when none is stored.
            setText(
                prefsManager.preferences()
                    .getString("weather_city_override", null) ?: ""
            )
            setPadding(48, 24, 48, 24)
        }
        // Save is handled by WeatherCityDialogClick with the input field. Cancel has no listener
        // and only dismisses.
        AlertDialog.Builder(ctx)
            .setTitle("Weather location")
            .setMessage("Enter a city for the weather widget. Leave empty to auto-detect.")
            .setView(input)
            .setPositiveButton("Save", WeatherCityDialogClick(input, this, ctx))
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun bindWeather(weather: WeatherResult) {
        // Returns without effect when the view is gone, so weather results arriving late are
        // dropped.
        val refs = _binding?.weatherInclude ?: return
        refs.root.visibility = View.VISIBLE
        val cond = weather.weatherCode
        val isDay = weather.isDay
        // The first matching branch wins. Code 61 gives the rain icon, 85 the snow icon, and 1 to
        // 3 give the partly icon by day and the cloudy icon by night. Codes in none of the listed
        // ranges fall back to cloudy.
        val iconRes = when {
            cond == 0  -> if (isDay) R.drawable.ic_weather_sunny  else R.drawable.ic_weather_clear_night
            cond == 1 || cond == 2 || cond == 3  -> if (isDay) R.drawable.ic_weather_partly else R.drawable.ic_weather_cloudy
            cond == 45 || cond == 48 -> R.drawable.ic_weather_fog
            cond in 51..67 || cond in 80..82 -> R.drawable.ic_weather_rain
            cond in 71..77 || cond == 85 || cond == 86 -> R.drawable.ic_weather_snow
            cond in 95..99 -> R.drawable.ic_weather_thunder
            else -> R.drawable.ic_weather_cloudy
        }
        refs.weatherIcon.setImageResource(iconRes)
        refs.weatherCity.text = weather.city
        // toInt truncates toward zero, so 21.8 shows 21° and -0.5 shows 0°.
        refs.weatherTemp.text  = "${weather.temperature.toInt()}°"
        // The same code yields the text. Examples: 53 gives Drizzle, 81 gives Showers, and an
        // unlisted code gives "—".
        val desc = when {
            cond == 0 -> "Clear"
            cond == 1 -> "Mostly clear"
            cond == 2 -> "Partly cloudy"
            cond == 3 -> "Overcast"
            cond == 45 || cond == 48 -> "Fog"
            cond in 51..57 -> "Drizzle"
            cond in 61..67 -> "Rain"
            cond in 71..77 -> "Snow"
            cond in 80..82 -> "Showers"
            cond in 85..86 -> "Snow showers"
            cond in 95..99 -> "Thunderstorm"
            else -> "—"
        }
        refs.weatherDesc.text = "$desc · wind ${weather.windSpeed.toInt()} km/h"
        refs.weatherContainer.setBackgroundResource(R.drawable.bg_weather_card)

        // Reset the icon before applying a new animation so rebinds don't stack animations.
        refs.weatherIcon.apply {
            // Clears view animations and resets rotation, translationX and alpha, because the next
            // animator starts from these properties.
            clearAnimation()
            animate().cancel()
            rotation = 0f
            translationX = 0f
            alpha = 1f
        }

        // The animator is stored as a tag on the icon so onDestroyView can cancel it.
        refs.weatherIcon.apply {
            // Code 0 turns the icon once every 18 s, codes 95 to 99 pulse alpha between 0.55 and 1
            // every 900 ms, and every other code sways between -6 and 6 px every 2.6 s. All three
            // repeat forever until cancelled.
            val animator: ObjectAnimator = when {
                cond == 0 -> ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                    duration = 18000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
                cond in 95..99 -> ObjectAnimator.ofFloat(this, "alpha", 0.55f, 1f).apply {
                    duration = 900
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                }
                else -> ObjectAnimator.ofFloat(this, "translationX", -6f, 6f).apply {
                    duration = 2600
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = AccelerateDecelerateInterpolator()
                }
            }
            try {
                // setTag with a key needs a resource id and throws otherwise. A failure is only
                // logged and the animation still starts.
                setTag(R.id.weatherAnimatorTag, animator)
            } catch (e: Throwable) {
                Log.w("WeatherIconAnimator", "setTag failed", e)
            }
            animator.start()
        }
    }

    // Provider info

    fun loadProviderInfo() {
        // Does nothing when the view or host is gone, since requireContext and the view scope
        // below need both.
        if (_binding == null || host == null) return
        val userId = AppUtils.getDeviceId(requireContext())

        // The device id is read on the caller's thread and handed to ProviderClaimBadgeUpdater,
        // which runs on the view scope.
        viewLifecycleOwner.lifecycleScope.launch { ProviderClaimBadgeUpdater(this@HomeFragment, userId).execute() }
    }

    fun showLoadError(result: ProviderResult) {
        @Suppress("UNCHECKED_CAST")
        val copy = ProviderStatusChecker.describe(result) as Pair<String, String>? ?: return
        val (title, msg) = copy
        // Checked after describe, so nothing is built against a fragment that has been detached.
        if (!isAdded) return
        val b = AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_BeltaroTv_AlertDialog)
            .setTitle(title).setMessage(msg)
            .setNegativeButton(android.R.string.ok, null)
            .setPositiveButton("Retry", HomeDialogClick(this, 2))
        val creds = prefsManager.activePlaylistCopy
        // The neutral button appears only when an active playlist copy exists. ProviderPanelClick
        // uses action 1, which opens the panel.
        if (creds != null) b.setNeutralButton("Provider panel", ProviderPanelClick(this, creds, 1))
        b.show()
    }

    fun showStillLoadingMessage(label: String) {
        // A cached provider error is shown instead of the "still loading" toast.
        val cached = ProviderStatusChecker.loadSaved(prefsManager)
        // A saved non-OK provider result replaces the toast with the error dialog. A null or OK
        // result shows the toast, for example "Movies still loading. Please wait…".
        if (cached != null && cached.status != ProviderStatus.OK) {
            showLoadError(cached)
        } else {
            Toast.makeText(requireContext(), "$label still loading. Please wait…", Toast.LENGTH_SHORT).show()
        }
    }

    fun checkSubscriptionOrToast(): Boolean {
        // The health dialog is checked before expiry, so it hides the expiry toast. True tells the
        // caller to stop its action.
        if (showPlaylistHealthDialog()) return true // health dialog shown
        if (!prefsManager.isSubscriptionExpired()) return false
        Toast.makeText(requireContext(), "Subscription expired. Contact your reseller to renew.", Toast.LENGTH_LONG).show()
        return true
    }

    /**
     * If the playlist health checker has a status, shows it in a dialog and
     * returns true. Returns false when there's no status to act on.
     */
    fun showPlaylistHealthDialog(): Boolean {
        // A null status means nothing to report, and the caller goes on to the subscription check.
        val status = playlistHealth.status.value ?: return false
        val (title, message) = PlaylistStatusChecker.buildStatusDialog(requireContext(), status)
        val builder = AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_BeltaroTv_AlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.playlists_sync, HomeDialogClick(this, 0))
            .setNegativeButton(R.string.playlists_select_another, HomeDialogClick(this, 1))
        val creds = prefsManager.activePlaylistCopy
        if (creds != null) {
            // The recheck button uses action 0, which re-runs the health check instead of opening
            // the panel.
            builder.setNeutralButton(R.string.playlists_recheck, ProviderPanelClick(this, creds, 0))
        }
        builder.show()
        return true
    }

    /**
     * Returns true when the action must not go on: a sync is running, or there is
     * no playlist (then the user is sent to the playlist screen).
     */
    fun redirectIfNotReady(): Boolean {
        // A running sync blocks every gated action with a short toast before any count is read.
        if (TelemetryState.running.value) {
            Toast.makeText(requireContext(), getString(R.string.sync_in_progress), Toast.LENGTH_SHORT).show()
            return true
        }
        // runBlocking holds the calling thread until HomeLoadJob returns a count. If the job
        // throws, the flag decides: true gives 1, false gives 0.
        val count = runCatching { runBlocking(block = HomeLoadJob(this)) }
            .getOrElse { if (isSubscriptionCheckNeeded) 1 else 0 }
        if (count <= 0) {
            // A count of zero or below means there is no usable playlist, so navigation moves to
            // the playlists screen and the action is refused.
            findNavController().navigate(R.id.playlistsFragment, null, null)
            return true
        }
        isSubscriptionCheckNeeded = true
        return false
    }

    /** Starts the loading overlay animations if the overlay is not shown yet. */
    private fun startIconAnimations() {
        val ib = _binding ?: return
        val iconBg = ib.loadingOverlay ?: return
        // An overlay that is already visible means the animators are already running, so a repeat
        // call does not start duplicates.
        if (iconBg.visibility == View.VISIBLE) return
        iconBg.alpha = 0f
        iconBg.visibility = View.VISIBLE
        // The overlay fades in over 220 ms from alpha 0.
        iconBg.animate().alpha(1f).setDuration(220).start()

        _binding?.loadingSpinner?.let { iv ->
            val a = android.animation.ObjectAnimator.ofFloat(iv, View.ROTATION, 0f, 360f).apply {
                // One full spin every 1.1 s at constant speed, repeating until stopAnimations
                // cancels it.
                duration = 1100
                repeatCount = android.animation.ValueAnimator.INFINITE
                interpolator = android.view.animation.LinearInterpolator()
            }
            a.start()
            rotationAnimator = a
        }

        _binding?.loadingFlipIcon?.let { iv ->
            iv.cameraDistance = 8000 * resources.displayMetrics.density

            val a = android.animation.ObjectAnimator.ofFloat(iv, View.ROTATION_Y, 0f, 360f).apply {
                duration = 2400
                repeatCount = android.animation.ValueAnimator.INFINITE
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            }
            a.start()
            flipAnimator = a

            // The pulse scales the icon between 92% and 106%, 900 ms each way, on top of the 2.4 s
            // flip of the same view.
            val sx = android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 0.92f, 1.06f)
            val sy = android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.92f, 1.06f)
            val p = android.animation.ObjectAnimator.ofPropertyValuesHolder(iv, sx, sy).apply {
                duration = 900
                repeatCount = android.animation.ValueAnimator.INFINITE
                repeatMode = android.animation.ValueAnimator.REVERSE
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            }
            p.start()
            pulseAnimator = p
        }
    }

    /** Stops the loading animations and fades out the overlay. */
    fun stopAnimations() {
        // The animators are cancelled even when the overlay view is missing, so none keep running
        // with no visible target.
        rotationAnimator?.cancel(); rotationAnimator = null
        flipAnimator?.cancel(); flipAnimator = null
        pulseAnimator?.cancel(); pulseAnimator = null

        val ib = _binding ?: return
        val iconBg = ib.loadingOverlay ?: return
        if (iconBg.visibility != View.VISIBLE) return
        // HomeDelayedAction 0 runs only if the fade ends normally. A ViewPropertyAnimator does not
        // run its end action when cancelled.
        iconBg.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction(HomeDelayedAction(this, 0))
            .start()
    }

    private fun maybeFinishSplashPipeline() {
        // Called through stopAnimationsIfReady whenever a flag changes. Only the call that finds
        // all three true dismisses the overlay.
        if (viewCreated && layoutReady && dataReady) {
            stopAnimations()
        }
    }

    /** Reads the stored capabilities and shows the capability-dependent entry points. */
    private fun showCapabilityButtons() {
        val prefs = requireContext().getSharedPreferences("capability_prefs", Context.MODE_PRIVATE)
        val hasEpg      = prefs.getBoolean("has_epg", false)
        val hasCatchup  = prefs.getBoolean("has_catchup", false)
        val catchupDays = prefs.getInt("catchup_days", 0)
        val hasVod      = prefs.getBoolean("has_vod", false)
        val hasSeries   = prefs.getBoolean("has_series", false)

        val ib = _binding ?: return
        ib.cardMovies.visibility = View.VISIBLE
        ib.cardSeries.visibility = View.VISIBLE
        ib.cardCatchup.visibility = View.VISIBLE
        ib.btnEpg.visibility = View.VISIBLE
    }

    /** Probes the provider's capabilities and stores them; failures are ignored. */
    private suspend fun refreshCapabilities() {
        try {
            val context = requireContext().applicationContext
            // The probe runs on the IO dispatcher. CapabilityProbeTask matches withContext's
            // suspend-lambda block type.
            val probe = withContext(Dispatchers.IO, CapabilityProbeTask(this))
            val current = CapabilityStore.load(context)
            // The probe triple is passed reordered as hasEpg, hasCatchup, catchupDays into the
            // first three positional parameters of copy. Other stored fields keep their loaded
            // values.
            CapabilityStore.save(context, current.copy(probe.third, probe.first, probe.second))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure leaves the
            // stored capabilities as they were.
            throw e
        } catch (e: Exception) {
        }
    }

    // Provider Info Card — Expiry Date

    private fun updateExpiryLabels(expiryMillis: Long?) {
        if (_binding == null) return
        // A null or non-positive expiry shows the unknown labels.
        if (expiryMillis != null && expiryMillis > 0) {
            val fmt = SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault())
            val dateStr = fmt.format(Date(expiryMillis))
            binding.tvExpiryDate?.text = "Expiry: $dateStr"
            // Truncated whole days. 12 hours ahead gives 0 and the error color, 30 days gives the
            // warning color, and 31 days gives success.
            val daysLeft = ((expiryMillis - System.currentTimeMillis()) / (1000L * 60 * 60 * 24)).toInt()
            val colorRes = when {
                daysLeft <= 0  -> R.color.error
                daysLeft <= 30 -> R.color.warning
                else           -> R.color.success
            }
            // The days text comes from DateHelper. daysLeft only picks the color.
            binding.tvExpiryDays?.text = DateHelper.formatExpiry(expiryMillis)
            binding.tvExpiryDays?.setTextColor(requireContext().getColor(colorRes))
        } else {
            binding.tvExpiryDate?.text = "Expiry: —"
            binding.tvExpiryDays?.text = "Unknown"
        }
    }

    /**
     * Returns (server, username, password) for Xtream playlists, or credentials
     * taken from the "username"/"password" query parameters of the server URL.
     */
    private fun extractXtreamCredentials(playlist: Playlist): Triple<String, String, String>? {
        // An xtream playlist with both fields non-empty is returned as is. Every other playlist
        // falls through to URL parsing.
        if (playlist.type == "xtream" && playlist.username.isNotEmpty() && playlist.password.isNotEmpty()) {
            return Triple(playlist.serverUrl, playlist.username, playlist.password)
        }
        return try {
            // URL throws MalformedURLException for an empty or malformed address, which is caught
            // below and returns null.
            val url = URL(playlist.serverUrl)
            val query = url.query
            // Each pair splits on its first "=". "a=1=2" gives a → "1=2", a bare "flag" gives an
            // empty value, and a repeated key keeps its last value. Values are URL-decoded, as
            // LoadPlaylistJob encodes them again.
            val params = query?.split("&")?.associate { part ->
                val kv = part.split("=", limit = 2)
                kv[0] to decodeQueryValue(kv.getOrNull(1) ?: "")
            } ?: emptyMap()
            val user = params["username"]
            val pass = params["password"]
            if (user != null && pass != null && user.isNotEmpty() && pass.isNotEmpty()) {
                val port = if (url.port != -1) ":${url.port}" else ""
                Triple("${url.protocol}://${url.host}$port", user, pass)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // Playlist Credential Refresh

    suspend fun refreshPlaylist() {
        // Returns silently if the refresh card or its label is missing from the binding, before
        // any network work starts.
        val ib = _binding ?: return
        val progressCard = ib.refreshProgressCard ?: return
        val progressLabel = ib.tvRefreshProgress ?: return

        progressCard.visibility = View.VISIBLE
        progressLabel.text = "Refreshing… 0%"

        progressLabel.text = "Checking with provider… 5%"
        try {
            // Each step catches everything except CancellationException, so one failed step does
            // not stop the refresh while cancelling the scope still does.
            playlistSyncRepository.checkAndSync(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Sync failures must not break the refresh flow.
        }
        // Checked after each suspension, because the view can be destroyed while a call is
        // suspended.
        if (!isFragmentAlive()) return
        try {
            vodRepository.clearCache()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
        }
        // Sync flags are cleared only after the provider check and the cache clear have been
        // attempted.
        prefsManager.clearSyncFlags()

        progressLabel.text = "Refreshing live channels… 5%"
        val liveResult = try {
            channelRepository.loadLiveCatalog()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // True only for a successful result above zero. A thrown call (null), a failed Result or a
        // count of 0 all give false.
        val hasLive = (liveResult?.getOrNull() ?: 0) > 0
        if (!isFragmentAlive()) return
        // The sync time is recorded even when no live channels were loaded.
        prefsManager.setLastSyncMillis(System.currentTimeMillis())
        val loadedLive = try {
            channelRepository.countChannels()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A failed count falls back to 0 for both the provider check and the final summary.
            null
        } ?: 0
        // Runs on IO. A null result or an OK status lets the refresh go on to movies and series.
        val check = withContext(Dispatchers.IO, ProviderCheckTask(this, loadedLive, hasLive))

        // Surface specific failures instead of silently fetching nothing.
        if (check != null && check.status != null && check.status != ProviderStatus.OK) {
            // On a provider failure the card stays visible with this text, the error dialog opens,
            // and movies and series are not loaded.
            progressLabel.text = "Couldn't load your playlist"
            (activity as? MainActivity)?.applyPlaylistHealthUi()
            showLoadError(check)
            return
        }
        if (_binding == null) return

        progressLabel.text = "Channels updated · 33%"

        progressLabel.text = "Refreshing movies… 40%"
        val vodCount = try {
            // true is passed to both loads. A failed load counts as 0 in the summary.
            vodRepository.loadMovies(true).size
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            0
        }
        if (!isFragmentAlive()) return

        progressLabel.text = "Movies updated · 66%"

        progressLabel.text = "Refreshing series… 75%"
        val srCount = try {
            vodRepository.loadSeries(true).size
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            0
        }
        if (!isFragmentAlive()) return

        progressLabel.text = "All updated · 100%"
        // Keeps "100%" on screen for 400 ms before the counts reload and the summary replaces it.
        delay(400)

        if (!isFragmentAlive()) return
        // Reloads the home counts now that the catalogs are refreshed, cancelling any loader still
        // running.
        restartSync(false)
        val nf = NumberFormat.getNumberInstance(Locale.getDefault())
        // Counts use locale grouping. For example, 12345 channels shows as "12,345" in an English
        // locale.
        progressLabel.text = "${nf.format(loadedLive)} channels · ${nf.format(vodCount)} movies · ${nf.format(srCount)} series"
        // The summary stays for 2.5 s, then the card hides if the view still exists.
        delay(2500)

        if (!isFragmentAlive()) return
        progressCard.visibility = View.GONE
    }

    /**
     * Both checks are needed: the binding goes at onDestroyView, and the host goes when the
     * fragment detaches.
     */
    private fun isFragmentAlive(): Boolean = _binding != null && host != null

    private fun loadProgressTicks(block: suspend () -> Unit): Job? {
        // Returns null instead of launching when detached, because viewLifecycleOwner is not
        // usable then.
        return if (host == null || !isAdded) null
        else viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    /**
     * force is passed through to HomeCountsLoader. Does nothing when the view or host is gone.
     */
    fun restartSync(force: Boolean) {
        if (_binding != null && host != null) {
            // All four jobs are cancelled first so the new loader is the only one writing counts
            // and readiness flags.
            refreshJob?.cancel()
            firstLoadJob?.cancel()
            secondLoadJob?.cancel()
            thirdLoadJob?.cancel()
            refreshJob = viewLifecycleOwner.lifecycleScope.launch(block = HomeCountsLoader(this, force))
        }
    }

    /**
     * Set while a pending downloads state asks the downloads entry to open on its downloads tab.
     */
    @JvmField var hasPendingState: Boolean = false

    /**
     * "Support actions": picks a local video or audio file and plays it. Local content: URLs
     * are not gated by the subscription check in the player.
     */
    @JvmField val documentLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null && isAdded) {
            // The picked document's URI string is sent as the stream URL.
            val intent = android.content.Intent(requireContext(), com.beltaro.tv.ui.player.PlayerActivity::class.java)
            intent.putExtra("stream_url", uri.toString())
            // lastPathSegment may be null, and then the channel name is empty.
            intent.putExtra("channel_name", uri.lastPathSegment ?: "")
            startActivity(intent)
        }
    }

    /**
     * Gate of the home cards after the subscription check: true when a sync is running or no
     * playlist exists (the user is then sent to the playlists screen).
     */
    fun isAccessBlocked(): Boolean = redirectIfNotReady()

    /**
     * Static bridges that let handler and loader classes outside this class reach its private
     * members.
     */
    companion object {
        /** Dismisses the loading overlay once the three rows are ready. */
        @JvmStatic fun stopAnimationsIfReady(fragment: HomeFragment) = fragment.maybeFinishSplashPipeline()

        @JvmStatic fun startIconAnimations(fragment: HomeFragment) = fragment.startIconAnimations()

        @JvmStatic suspend fun updateWeatherWidget(fragment: HomeFragment) = fragment.updateWeatherWidget()

        @JvmStatic fun showCapabilityButtons(fragment: HomeFragment) = fragment.showCapabilityButtons()

        /** Runs a row's loading ticker on the view's scope; null when the fragment is detached. */
        @JvmStatic fun launchWeatherJob(fragment: HomeFragment, block: suspend () -> Unit): Job? =
            fragment.loadProgressTicks(block)

        // Same result as extractXtreamCredentials: null when neither the playlist fields nor the
        // URL query give both values.
        @JvmStatic fun parseCredentials(fragment: HomeFragment, playlist: Playlist): Triple<String, String, String>? =
            fragment.extractXtreamCredentials(playlist)

        @JvmStatic fun updateExpiryLabels(fragment: HomeFragment, expiryMillis: Long?) =
            fragment.updateExpiryLabels(expiryMillis)
    }

    /** requireContext() under the shrunk name the decompiled Java callers (ClickHandler, MultiClickListener) use. */
    fun T(): Context = requireContext()

    /** getViewLifecycleOwner() under the shrunk name the decompiled Java callers use. */
    fun r(): androidx.lifecycle.LifecycleOwner = viewLifecycleOwner

    /** Refreshes the weather card in the background. */
    suspend fun updateWeatherWidget() = loadWeather()

    /** Probes the provider's capabilities, then shows the capability-dependent entries. */
    suspend fun refreshButtonCaps() {
        // The probe result is stored first, so showCapabilityButtons runs after the store is
        // updated.
        refreshCapabilities()
        showCapabilityButtons()
    }
}

/**
 * Probes the provider's live streams for the capabilities shown on the home screen: catch-up
 * (any stream with tv_archive), its longest archive in days, and EPG (any stream with an EPG id).
 * Returns (hasCatchup, catchupDays, hasEpg); a failed probe throws and the stored values stay.
 */
class CapabilityProbeTask(
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Triple<Boolean, Int, Boolean> {
    /**
     * Runs inside withContext from refreshCapabilities, so the scope parameter is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Triple<Boolean, Int, Boolean> {
        // getOrThrow turns a failed Result into an exception, which refreshCapabilities catches to
        // keep the stored values.
        val streams = fragment.channelRepository.loadLiveStreams().getOrThrow()
        // A null tvArchive counts as 0, so only streams with a positive archive flag count as
        // catch-up.
        val archived = streams.filter { (it.tvArchive ?: 0) > 0 }
        // Takes the longest duration among archived streams only. Durations 3 and 7 give 7, a
        // non-archived stream's 14 is ignored, and no archived streams gives 0.
        val days = archived.maxOfOrNull { it.tvArchiveDuration ?: 0 } ?: 0
        // One stream with a non-blank EPG channel id is enough for EPG.
        val hasEpg = streams.any { !it.epgChannelId.isNullOrBlank() }
        return Triple(archived.isNotEmpty(), days, hasEpg)
    }
}

/**
 * After a refresh, classifies the provider: with channels loaded it is OK; otherwise the panel is
 * probed so the home screen can name the failure (expired, bad login, unreachable...).
 */
class ProviderCheckTask(
    private val fragment: HomeFragment,
    private val loadedLive: Int,
    private val hasLive: Boolean,
) : suspend (CoroutineScope) -> ProviderResult? {
    /**
     * Uses the application context because it runs on IO from refreshPlaylist. A null return lets
     * the refresh continue.
     */
    override suspend fun invoke(scope: CoroutineScope): ProviderResult? =
        ProviderStatusChecker.check(
            fragment.requireContext().applicationContext,
            fragment.prefsManager,
            fragment.sessionManager,
            loadedLive,
            hasLive,
        )
}

/**
 * Keeps the "App Expiry" line current: after a minute the line is drawn again (days left and
 * the expired state change while the screen stays open). Ends with the view.
 */
class AppExpiryRefreshTask(
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The guarded updateAppInfo call starts the next task, so one task per minute keeps the line
     * current.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the newest task waits; each updateAppInfo call starts one, so older ones end here.
        val me = scope.coroutineContext[Job]
        // current is shared by every instance and every fragment, so the newest task cancels the
        // one before it unless that job is itself.
        current?.takeIf { it !== me }?.cancel()
        current = me
        // A cancellation during this wait ends the task without redrawing.
        delay(60_000L)
        // Re-checked after the wait, because the view may have been destroyed during the 60 s.
        if (fragment._binding != null && fragment.isAdded) {
            fragment.updateAppInfo()
        }
    }

    companion object {
        /**
         * Volatile, so the newest job stored from any thread is seen by the next task.
         */
        @Volatile private var current: Job? = null
    }
}

/**
 * Neutral button of the home's playlist dialogs. Action 0 re-checks the provider (the health
 * status is published again); any other action opens the provider panel at [panelUrl].
 */
class ProviderPanelClick(
    private val fragment: HomeFragment,
    private val panelUrl: String,
    private val actionId: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (actionId == 0) {
            // Launched on the fragment's scope, not the view's, so the recheck keeps running if
            // the view is destroyed first. Its errors are swallowed.
            fragment.lifecycleScope.launch {
                try {
                    fragment.playlistHealth.checkStatus(true)
                } catch (e: Exception) {
                }
            }
        } else {
            // Uses the same handler id, 11, as the provider panel button in onResume. null is
            // passed because no view was clicked.
            ClickHandler(panelUrl, fragment, 11).onClick(null)
        }
    }
}
