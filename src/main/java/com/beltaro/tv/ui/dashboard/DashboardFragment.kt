/*
 * Builds the dashboard screen. It inflates a view binding, stacks or sets side by side two columns
 * depending on screen width, and wires the action buttons. It also fills a device and player
 * status panel from values read through the preferences manager. When the view is created, it
 * starts four coroutines on the view lifecycle scope: a playlist status renderer, a dashboard
 * collector, a library refresh and a device check. The last two rebind the status when they
 * finish. The companion object gives outside loaders access to the private runSafely and expiry
 * colour helpers. Views are touched only while the binding is non-null, which is between
 * onCreateView and onDestroyView.
 */
package com.beltaro.tv.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.DashboardBinding
import app.playlist.AppUtils
import app.playlist.LibraryRefresher
import app.playlist.PrefsManager
import app.data.query2.ItemSlotHolder
import app.data.query2.PlaylistDao2 as PlaylistDao
import app.repository.PlaylistInfoRepository
import app.repository.AuthRepository
import app.repository.VodRepository
import time.TimeFormatter
import tv.BaseInsertAdapter
import ui.ViewUtils
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt treats this fragment as an entry point, and onAttach also calls injectMembers, which stops
 * early once prefsManager is set, so each field is assigned at most once through that path.
 */
@AndroidEntryPoint
class DashboardFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is destroyed; callers must null-check it.
     */
    private var vb: DashboardBinding? = null

    @Inject lateinit var prefsManager: PrefsManager
    @Inject lateinit var repository: PlaylistDao
    @Inject lateinit var deviceIdProvider: ItemSlotHolder
    @Inject lateinit var deviceCheckRepository: AuthRepository
    @Inject lateinit var settingsStore: PlaylistInfoRepository
    @Inject lateinit var playlistRefresh: LibraryRefresher
    @Inject lateinit var vodRepository: VodRepository

    /** The injected stores under the names the dashboard loaders use. */
    val channelDao: ItemSlotHolder get() = deviceIdProvider
    val playlistDao: PlaylistDao get() = repository
    val playlistInfoRepository: PlaylistInfoRepository get() = settingsStore

    /** The view binding while the view exists, for the status renderer and click handlers. */
    val binding: DashboardBinding? get() = vb
    val prefs: PrefsManager get() = prefsManager

    // The Fragment members under the shrunk names DashboardClickListener calls.
    fun T(): android.content.Context = requireContext()
    fun o(): android.content.res.Resources = resources

    /**
     * Each helper takes the fragment as an argument and forwards to the private member of the same
     * name, so code outside this class can reach them.
     */
    companion object {
        /** [runSafely] for the dashboard's loaders. */
        internal suspend fun <T> runSafely(fragment: DashboardFragment, block: suspend () -> T?): T? =
            fragment.runSafely(block)

        @JvmStatic fun expiryColorRes(fragment: DashboardFragment, millis: Long): Int = fragment.expiryColorRes(millis)
    }

    /**
     * Pattern gives the day without a leading zero, the abbreviated month and a four-digit year,
     * in the device locale; one instance is built per fragment and used only from bindDeviceStatus
     * and callers holding the fragment.
     */
    internal val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    /**
     * Runs [block] and returns its result, or null on any failure other than cancellation.
     */
    private suspend fun <T> runSafely(block: suspend () -> T?): T? = try {
        block()
    } catch (e: CancellationException) {
        // kotlinx coroutine cancellation uses this exception type, so rethrowing it lets a
        // cancelled scope stop the caller instead of turning cancellation into a null result.
        throw e
    } catch (t: Throwable) {
        // Any other failure becomes null, so the caller carries on, for example to rebind the
        // status with whatever values are stored.
        null
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        injectMembers(context)
    }

    /** Field injection from the application component, as Hilt's generated base class does. */
    private fun injectMembers(context: android.content.Context) {
        // Stops if the fields were already filled, such as on a second attach.
        if (this::prefsManager.isInitialized) return
        // Works only when the application context is a Hilt generated component manager; otherwise
        // it returns and this path leaves every field unset.
        val holder = context.applicationContext as? dagger.hilt.internal.GeneratedComponentManager<*> ?: return
        val c = holder.generatedComponent() as app.di.ApplicationComponentImpl
        prefsManager = c.prefsProvider.get() as PrefsManager
        repository = c.getWatchHistoryDao()
        deviceIdProvider = c.getPlaylistDao()
        deviceCheckRepository = c.contentRepoProvider.get() as AuthRepository
        settingsStore = c.syncRepoProvider.get() as PlaylistInfoRepository
        playlistRefresh = c.playbackRepoProvider.get() as LibraryRefresher
        vodRepository = c.xtreamRepoProvider.get() as VodRepository
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        val b = DashboardBinding.inflate(inflater, container, false)
        vb = b
        return b.root
    }

    override fun onResume() {
        super.onResume()
        val b = vb ?: return
        // Re-read on every resume, so a value stored while another screen was in front, such as
        // Settings, takes effect on return; the click handler captures the value read here.
        val playlistInfo = prefsManager.p()
        b.btnLibrary.visibility = if (playlistInfo == null) View.GONE else View.VISIBLE
        b.btnLibrary.setOnClickListener { onLibraryCardClick(playlistInfo) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = vb ?: return
        ViewUtils.setupView(view)
        val isTv = BaseInsertAdapter.isTv(requireContext())

        // Columns sit side by side only when the screen is at least 600dp wide.
        val screenWidthDp = resources.configuration.screenWidthDp
        // A phone at 411dp stays vertical, while an 800dp tablet or TV gets the horizontal layout.
        val wide = screenWidthDp >= 600
        b.columnsContainer.orientation = if (wide) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        if (!wide) {
            // Vertical: columns stack full-width.
            for (v in listOf(b.columnLeft, b.columnRight)) {
                val lp = v.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Zero weight makes each stacked column size by its content instead of sharing the
                // space along the vertical axis.
                lp.weight = 0f
                v.layoutParams = lp
            }
            // 14dp converted to pixels; at density 2.0 this is 28px.
            b.spaceBetweenColumns.layoutParams.height =
                (14 * resources.displayMetrics.density).toInt()
            b.actionsRow.orientation = LinearLayout.VERTICAL
            for (i in 0 until b.actionsRow.childCount) {
                val v = b.actionsRow.getChildAt(i)
                val lp = v.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.marginStart = 0
                // Every action spans the full width, and all but the first get an 8dp gap above.
                if (i > 0) lp.topMargin = (8 * resources.displayMetrics.density).toInt()
            }
        }

        // Hidden on TV.
        b.btnInstallApk.visibility = if (isTv) View.GONE else View.VISIBLE
        b.btnInstallApk.setOnClickListener { onInstallApkClick() }

        // Hidden on TV.
        b.btnReplaceApk.visibility = if (isTv) View.GONE else View.VISIBLE
        b.btnReplaceApk.setOnClickListener { onReplaceApkForTvClick() }
        b.btnWatchFree.setOnClickListener { onWatchFreeClick() }
        b.btnShare.setOnClickListener { shareApp() }
        b.tvShortCode.setOnClickListener { openOnPhone() }
        // The short code cannot take D-pad focus on TV, so focus moves past it.
        if (isTv) b.tvShortCode.isFocusable = false

        // The refresh and the device check run at the same time, and each rebinds the status when
        // it ends, so the screen shows whichever result lands last.
        // Playlist card: playlist, provider expiry, connections, server and counts.
        viewLifecycleOwner.lifecycleScope.launch(block = app.dashboard.PlaylistStatusRenderer(this, false))
        viewLifecycleOwner.lifecycleScope.launch(block = app.dashboard.DashboardCollector(this))
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed refresh is ignored, and the status is rebound either way.
            runSafely { playlistRefresh.startChecking() }
            bindDeviceStatus()
        }
        // Shows the stored status at once, before either coroutine finishes.
        bindDeviceStatus()
        // First status check on entry.
        viewLifecycleOwner.lifecycleScope.launch {
            // Entry check passes false as the last argument, while the manual library refresh
            // passes true.
            runSafely { deviceCheckRepository.checkDevice(AppUtils.getDeviceId(requireContext()), "437", false) }
            bindDeviceStatus()
        }
        // Gives TV remotes a starting focus on the watch button.
        if (isTv) b.btnWatchFree.requestFocus()
    }

    private fun onInstallApkClick() {
        android.widget.Toast.makeText(
            requireContext(),
            "Install flow lands in beta. Use the right card for now.",
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    private fun onReplaceApkForTvClick() {
    }

    private fun onWatchFreeClick() {
        openPlayer(null)
    }

    private fun onLibraryCardClick(playlistInfo: String?) {
        // Branches on the value captured at the last resume, not a fresh read.
        if (playlistInfo != null) {
            android.widget.Toast.makeText(
                requireContext(),
                "Checking your playlist…",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            // Manual refresh.
            viewLifecycleOwner.lifecycleScope.launch {
                runSafely { deviceCheckRepository.checkDevice(AppUtils.getDeviceId(requireContext()), "437", true) }
                bindDeviceStatus()
            }
        } else {
            android.widget.Toast.makeText(
                requireContext(),
                "Set up your playlist in Settings to watch",
                android.widget.Toast.LENGTH_LONG
            ).show()
            // After Settings closes, onResume reads the value again and updates the library
            // button.
            openSettings()
        }
    }

    private fun openSettings() {
        startActivity(android.content.Intent(requireContext(), app.SettingsActivity::class.java))
    }

    private fun openOnPhone() {
        val url = "https://tvapp.example/"
        // Swallows the failure when no installed app can handle the view intent.
        runCatching {
            startActivity(android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(url)
            ))
        }
    }

    private fun bindDeviceStatus() {
        val b = vb ?: return
        val ctx = requireContext()
        b.tvAppVersion.text = "Beltaro TV v437"
        b.tvShortCode.text = AppUtils.getShortCode(ctx)
        b.tvDeviceInfo.text = "${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE}"

        val admin = prefsManager.g()
        // Lowercased with the root locale, so "ACTIVE" matches and device locales with different
        // casing rules give the same result.
        val status = admin?.status?.lowercase(java.util.Locale.ROOT)
        val expiry = prefsManager.m()
        // A non-positive expiry counts as unknown and never as expired; a past positive expiry
        // counts as expired whatever the status says.
        val isExpired = status == "expired" || (expiry > 0L && expiry <= System.currentTimeMillis())
        // Order decides ties: blocked wins over expired, an "active" status with a past expiry
        // shows Expired, and a null or unknown status shows Not activated.
        val (statusText, statusColorRes) = when {
            status == "blocked" -> "Blocked" to com.beltaro.tv.R.color.status_blocked
            isExpired           -> "Expired"  to com.beltaro.tv.R.color.status_danger
            status == "trial"   -> "Trial"    to com.beltaro.tv.R.color.accent1
            status == "active"  -> "Active"    to com.beltaro.tv.R.color.status_ok
            else                ->  "Not activated" to com.beltaro.tv.R.color.status_warn
        }
        tintBackground(b.tvPlayerStatus, statusText, statusColorRes)

        // ── Player expires row ──
        val expiryText = if (expiry > 0L) dateFormat.format(Date(expiry)) else "—"
        bindRow(b.rowPlayerExpires.root, "Player expires", expiryText, null)

        // ── Time left row ──
        val timeLeftText = if (expiry > 0L) {
            TimeFormatter.formatDuration(expiry)
        } else "—"
        bindRow(b.rowTimeLeft.root, "Time left", timeLeftText,
            if (expiry > 0L) expiryColorRes(expiry) else null)

        // ── Plan row ──
        val rawPlan = admin?.planMonths ?: 0
        // Trial status or a plan of 0 or less gives "Free trial", 12 gives "1 year", 1 gives "1
        // month", and 6 gives "6 months".
        val planText = if (status == "trial" || rawPlan <= 0) "Free trial"
                       else if (rawPlan == 12) "1 year"
                       else "$rawPlan month${if (rawPlan == 1) "" else "s"}"
        bindRow(b.rowPlan.root, "Plan", planText, null)

        // ── Web login PIN row ──
        val pin = (prefsManager.l().getString("web_login_pin", null)
            ?: admin?.pairingPin)?.takeIf { it.isNotBlank() }
        bindRow(b.rowWebPin.root, "Web login PIN", pin ?: "—", null)
    }

    /** Shows a key/value row and fills in its key and value. */
    internal fun bindRow(v: View, key: String, value: String, valColorRes: Int?) {
        // Forced visible whatever its layout default, so every bound row shows.
        v.visibility = View.VISIBLE
        v.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.kv_key).text = key
        v.findViewById<android.widget.TextView>(com.beltaro.tv.R.id.kv_val).apply {
            text = value
            // A null colour falls back to white.
            setTextColor(requireContext().getColor(valColorRes ?: com.beltaro.tv.R.color.white))
        }
    }

    internal fun tintBackground(target: android.widget.TextView, text: String, colorRes: Int) {
        target.text = text
        val states = android.content.res.ColorStateList.valueOf(requireContext().getColor(colorRes))
        // A tint keeps the existing background drawable and only recolours it.
        target.backgroundTintList = states
    }

    private fun expiryColorRes(millis: Long): Int {
        // Integer division truncates toward zero: 36 hours ahead gives 1 day, which is warn, and
        // 7.5 days gives 7, which is ok.
        val days = ((millis - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L)).toInt()
        return when {
            // The past check comes first, because negative day counts would otherwise fall into
            // the warn branch.
            millis <= System.currentTimeMillis() -> com.beltaro.tv.R.color.status_danger
            days < 7 -> com.beltaro.tv.R.color.status_warn
            else -> com.beltaro.tv.R.color.status_ok
        }
    }

    private fun shareApp() {
        val sendIntent = android.content.Intent().apply {
            action = android.content.Intent.ACTION_SEND
            putExtra(
                android.content.Intent.EXTRA_TEXT,
                "Check out Beltaro TV — built for big screens, no ads.\nhttps://tvapp.example"
            )
            type = "text/plain"
        }
        // The chooser lets the user pick a target app each time instead of using a saved default.
        startActivity(android.content.Intent.createChooser(sendIntent, "Share"))
    }

    private fun openPlayer(url: String?) {
        // Requires the host activity to be AdvancedMainActivity; in any other host the cast
        // throws.
        val main = requireActivity() as com.beltaro.tv.ui.advanced.AdvancedMainActivity
        main.closeOverlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so later callbacks see null and skip view work.
        vb = null
    }
}
