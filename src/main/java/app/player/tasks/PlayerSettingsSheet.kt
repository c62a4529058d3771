/*
 * Builds the player's bottom-sheet settings panel: a row of tab pills, a list of setting rows for
 * the chosen tab, and an in-place sub panel that replaces that list while an option is picked.
 * onViewCreated inflates the pills and calls selectTab, which resets the sub panel and rebuilds
 * the rows through populateRootContent. Each row hands an item ID to SettingsMenuAction, and the
 * public showSubOptions and showDelayPicker let that action open the sub panel. Values come from
 * PrefsManager and from PlayerActivity, whose track, speed, delay and aspect state is read and
 * written through private extensions at the end of the file. subScreenOpen records which of the
 * two views is showing.
 */
package app.player.tasks

import app.playlist.PrefsManager
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.beltaro.tv.ui.player.PlayerActivity
import m2.BaseSheetFragment
import m2.SheetDialog

/**
 * PlayerSettingsSheet
 *
 * A bottom-sheet settings panel for the player.
 *   • Horizontal tab pill row (Video / Audio / Subtitles / Playback) — only shown for VOD
 *   • "Advanced" tab (always visible) — buffer size and custom proxy settings
 *   • In-place sub-panel for picking an option
 *   • Delay picker for Audio / Subtitle Sync
 */
class PlayerSettingsSheet() : BaseSheetFragment() {
    // Given when the player opens the sheet; taken from the player when the system recreates the
    // sheet, which it does through the constructor without arguments.
    lateinit var settings: PrefsManager
    /**
     * The PlayerActivity that owns the sheet. Either it comes from the two-argument constructor,
     * or onAttach takes it from the attaching context.
     */
    lateinit var host: PlayerActivity

    /**
     * Setting both fields here makes onAttach skip its own lookup.
     */
    constructor(settings: PrefsManager, host: PlayerActivity) : this() {
        this.settings = settings
        this.host = host
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only when the no-argument constructor was used is host still unset. The context is then
        // cast to PlayerActivity, settings come from its prefsManager, and the activity's
        // settingsSheet is pointed at this new instance. A context that is not a PlayerActivity
        // throws ClassCastException here.
        if (!::host.isInitialized) {
            host = context as PlayerActivity
            settings = host.prefsManager
            host.settingsSheet = this
        }
    }

    // ── Delay choices (ms) ────────────────────────────────────────────────────
    val delayValues = listOf(-3000, -2000, -1500, -1000, -750, -500, -250, -100, 0, 100, 250, 500, 750, 1000, 1500, 2000, 3000)

    /**
     * %+d always prints a sign, so 250 gives "+250 ms" and -1500 gives "-1500 ms". Zero is handled
     * separately so it shows "0 ms" rather than "+0 ms".
     */
    private fun formatDelayLabel(ms: Int): String =
        if (ms == 0) "0 ms" else "%+d ms".format(ms)

    // ── Tab IDs ───────────────────────────────────────────────────────────────
    private val TAB_VIDEO     = 0
    private val TAB_AUDIO     = 1
    private val TAB_SUBTITLES = 2
    private val TAB_PLAYBACK  = 3
    /**
     * The IDs are stored as pill tags and compared with selectedTab, so they must stay distinct.
     * TAB_ADVANCED is in both tab lists, so live and VOD both reach it.
     */
    private val TAB_ADVANCED  = 4

    /**
     * VOD gets all 5 tabs. Live gets Video + Advanced only.
     */
    private val tabs: List<TabItem> get() = if (!host.isVod) listOf(
        TabItem(TAB_VIDEO,    app.R.drawable.ic_video,    0xFF60A5FA.toInt(), "Video"),
        TabItem(TAB_ADVANCED, app.R.drawable.ic_settings, 0xFF22D3EE.toInt(), "Advanced")
    ) else listOf(
        TabItem(TAB_VIDEO,     app.R.drawable.ic_video,        0xFF60A5FA.toInt(), "Video"),
        TabItem(TAB_AUDIO,     app.R.drawable.ic_audio,        0xFF34D399.toInt(), "Audio"),
        TabItem(TAB_SUBTITLES, app.R.drawable.ic_subtitles,    0xFFC084FC.toInt(), "Subtitles"),
        TabItem(TAB_PLAYBACK,  app.R.drawable.ic_playback,     0xFFFBBF24.toInt(), "Playback"),
        TabItem(TAB_ADVANCED,  app.R.drawable.ic_settings,     0xFF22D3EE.toInt(), "Advanced")
    )

    // ── State ─────────────────────────────────────────────────────────────────
    private var selectedTab = TAB_VIDEO
    @JvmField var subScreenOpen = false

    // ── UI refs ───────────────────────────────────────────────────────────────
    lateinit var rootContent  : LinearLayout
    /**
     * These view references are assigned only in onViewCreated. selectTab, populateRootContent and
     * the sub panel methods read them, so calling any of those before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabRow       : LinearLayout
    lateinit var subScreen    : LinearLayout
    lateinit var subHeader    : LinearLayout
    lateinit var tvSubTitle   : TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(app.R.layout.sheet_player_settings, container, false)

    /**
     * Runs each time the sheet starts. It stretches the material bottom-sheet container to full
     * height and expands it, so the sheet opens fully instead of at a peek height. It does nothing
     * if the dialog is not a SheetDialog or the container view is not found.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? SheetDialog)?.let { d ->
            d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                sheet.layoutParams = sheet.layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
                // Dragging stays enabled, so the expanded sheet can still be swiped down.
                BottomSheetBehavior.from(sheet).apply {
                    isDraggable = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabRow       = view.findViewById(app.R.id.psTabRow)
        rootContent  = view.findViewById(app.R.id.psRootContent)
        subScreen    = view.findViewById(app.R.id.psSubScreen)
        subHeader    = view.findViewById(app.R.id.psSubHeader)
        tvSubTitle   = view.findViewById(app.R.id.tvSubTitle)

        // Back button in sub-screen
        view.findViewById<View>(app.R.id.btnSubBack).setOnClickListener { hideSubScreen() }
        subHeader.setOnClickListener { hideSubScreen() }

        // Build tab pills
        tabRow.removeAllViews()
        val inf = LayoutInflater.from(requireContext())
        // Pills are added in the order of tabs, so child index i matches tabs[i];
        // updateTabHighlight relies on that to find each pill's colour. Each pill's tag holds its
        // tab ID for the active check.
        for (tab in tabs) {
            val pill = inf.inflate(app.R.layout.sheet_player_settings_tab, tabRow, false)
            val lbl  = pill.findViewById<TextView>(app.R.id.tvTabLabel)
            val ivIc = pill.findViewById<ImageView>(app.R.id.ivTabIcon)
            lbl.text = tab.label
            ivIc.setImageResource(tab.iconRes)
            ivIc.setColorFilter(tab.color)
            pill.setOnClickListener { selectTab(tab.id) }
            pill.tag = tab.id
            tabRow.addView(pill)
        }

        updateTabHighlight()
        // Resets the sub panel and fills the rows for selectedTab. That starts as TAB_VIDEO, a tab
        // present in both lists.
        selectTab(selectedTab)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireContext(), app.R.style.SheetDialogTheme).apply {
            // BottomSheetTransparentizer is set as the show listener, so it runs when the dialog
            // is shown.
            setOnShowListener(BottomSheetTransparentizer())
        }
    }

    // ── Tab Navigation ────────────────────────────────────────────────────────

    fun selectTab(id: Int) {
        // Switching tabs always discards any open sub panel and returns to the root list before
        // rebuilding it, so a pick left half-finished is dropped.
        selectedTab = id
        subScreenOpen = false
        subScreen.removeAllViews()
        subScreen.visibility = View.GONE
        subHeader.visibility = View.GONE
        rootContent.visibility = View.VISIBLE
        updateTabHighlight()
        populateRootContent()
    }

    private fun updateTabHighlight() {
        for (i in 0 until tabRow.childCount) {
            val pill = tabRow.getChildAt(i)
            // Pill i takes its colour from tabs[i], while its active state comes from comparing
            // the pill's tag with selectedTab. Background resource 0 clears the highlight;
            // inactive pills get grey text and icons at 55% opacity.
            val tab = tabs.getOrNull(i) ?: continue
            val isActive = pill.tag == selectedTab
            pill.setBackgroundResource(if (isActive) app.R.drawable.settings_tab_active_bg else 0)
            (pill.findViewById<TextView>(app.R.id.tvTabLabel)).setTextColor(if (isActive) tab.color else 0xFFcccccc.toInt())
            (pill.findViewById<ImageView>(app.R.id.ivTabIcon)).alpha = if (isActive) 1f else 0.55f
        }
    }

    // ── Root Content (Main page of each tab) ─────────────────────────────────

    fun populateRootContent() {
        // The list is rebuilt from scratch on every call, which is why the pickers call this after
        // a change to refresh the row subtitles.
        rootContent.removeAllViews()
        val on = "On"; val off = "Off"

        when (selectedTab) {

            TAB_VIDEO -> {
                // The label comes from host.scaleMode, read through the aspectMode extension
                // below.
                val aspectLabel = host.getAspectRatioLabel(host.aspectMode)
                addRow("Aspect Ratio", aspectLabel) { menu(6) }
                // hw_decoder_enabled defaults to true when unset, so a fresh install shows On.
                val hwEnabled = settings.prefs().getBoolean("hw_decoder_enabled", true)
                addRow("Hardware Decoder", if (hwEnabled) on else off) { menu(10) }
            }

            TAB_AUDIO -> {
                addRow("Audio Track", "Select") { menu(1) }
                val am = host.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
                // Mute is derived from the device's current music-stream volume when the list is
                // built, not from prefs. A volume of 0 shows On.
                val isMuted = am.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) == 0
                addRow("Mute", if (isMuted) on else off) { menu(12) }
                // The audio delay in ms is kept in host.volumeStep. For example, -250 is shown as
                // "-250 ms".
                addRow("Audio Sync", formatDelayLabel(host.volumeStep)) { menu(0) }
            }

            TAB_SUBTITLES -> {
                addRow("Subtitle Track", "Select") { menu(11) }
                // The subtitle delay in ms is kept in host.volumeLevel and formatted the same way
                // as audio sync.
                addRow("Subtitle Sync", formatDelayLabel(host.volumeLevel)) { menu(2) }
            }

            TAB_PLAYBACK -> {
                val speedIdx = host.playbackSpeedIndex
                // speedIdx indexes playbackSpeedLabels directly, so an index outside that array
                // throws here.
                val speedLbl = com.beltaro.tv.ui.player.PlayerActivity.playbackSpeedLabels[speedIdx]
                addRow("Playback Speed", speedLbl) { menu(3) }
                val hideMs = settings.prefs().getInt("player_controls_auto_hide_ms", 3000)
                // The value is stored in ms with a default of 3000. Integer division shows whole
                // seconds, so 7000 gives "7s" and 10000 gives "10s".
                addRow("Hide controls after", "${hideMs / 1000}s") { menu(4) }
                val quant = settings.isQuantumStreamEnabled()
                addRow("QuantumStream", if (quant) on else off) { menu(5) }
                val sleepMin = settings.prefs().getInt("sleep_timer_minutes", 0)
                // Zero minutes means no timer and shows Off; for example, 30 shows "30 min".
                addRow("Sleep Timer", if (sleepMin != 0) "${sleepMin} min" else off) { menu(7) }
            }

            TAB_ADVANCED -> {
                addSectionHeader("Advanced — for power users")
                val buffer = settings.getBufferSize()
                // Any key other than small, large or very_large, including medium and unknown
                // values, shows Medium (15s). This matches openBufferSizeSub's index mapping.
                val bufferLabel = when (buffer) {
                    "small" -> "Small (5s)"
                    "large" -> "Large (30s)"
                    "very_large" -> "Very Large (60s)"
                    else -> "Medium (15s)"
                }
                addRow("Buffer Size", bufferLabel) { menu(8) }
                addNote("Larger buffers smooth out flaky connections but delay channel-switch. Default: Medium (15s).")

                addSectionHeader("ISP Bypass")
                val customProxy = settings.prefs().getBoolean("custom_proxy_enabled", false)
                val proxyLabel = if (customProxy) {
                    // These locals shadow the sheet's host property inside this block. A blank
                    // host or a port of 0 or less shows Incomplete; otherwise type HTTP with port
                    // 8080 shows "HTTP <host>:8080".
                    val host = settings.getProxyHost()
                    val port = settings.getProxyPort()
                    if (host.isBlank() || port <= 0) "Incomplete" else "${settings.getProxyType()} $host:$port"
                } else off
                addRow("Custom Proxy", proxyLabel) { menu(9) }
                addNote("For advanced users only. If your ISP blocks Lumora even with QuantumStream, enter your own VPN / proxy details. Leave blank for automatic mode.")
            }
        }
    }

    /** Runs the settings entry [itemId] through SettingsMenuAction, the fuller copy of these rows' actions. */
    private fun menu(itemId: Int) {
        // Each click builds a new SettingsMenuAction with this sheet and the item ID and runs it
        // at once. What opens next is decided by that action.
        SettingsMenuAction(this, itemId).execute()
    }

    private fun addRow(title: String, subtitle: String, onClick: () -> Unit) {
        // The row is inflated against rootContent so it gets that parent's layout params, but it
        // is added explicitly on the next lines.
        val row = LayoutInflater.from(requireContext()).inflate(app.R.layout.sheet_player_settings_list_item, rootContent, false)
        row.findViewById<TextView>(app.R.id.tvTitle).text    = title
        row.findViewById<TextView>(app.R.id.tvSubtitle).text = subtitle
        row.setOnClickListener { onClick() }
        rootContent.addView(row)
    }

    /**
     * Section headers and notes are plain TextViews built in code. Text size is in sp and padding
     * goes through dp(), so both scale with the display.
     */
    private fun addSectionHeader(text: String) {
        val tv = TextView(requireContext())
        tv.text = text
        tv.setTextColor(0xFF888888.toInt())
        tv.setTextSize(12f)
        tv.setPadding(dp(20), dp(12), dp(20), dp(4))
        rootContent.addView(tv)
    }

    private fun addNote(text: String) {
        val tv = TextView(requireContext())
        tv.text = text
        tv.setTextColor(0xFF777777.toInt())
        tv.setTextSize(11f)
        tv.setPadding(dp(20), dp(4), dp(20), dp(12))
        rootContent.addView(tv)
    }

    // ── In-place Sub Panel ────────────────────────────────────────────────────

    /** The sub panel as the settings menu's Java parts open it (title, options, selected row, pick). */
    fun showSubOptions(title: String, options: List<String>, selectedIdx: Int, onSelect: (Int) -> Unit) =
        openSubPanel(title, options, selectedIdx, onSelect)

    /**
     * Hides the root list and fills subScreen with one row per option. The row at selectedIdx gets
     * the current-track indicator and the others get the segment background, so -1 or an index
     * past the end marks no row. A click passes the row index to onSelect; openSubPanel itself
     * never closes the panel.
     */
    private fun openSubPanel(
        title: String,
        options: List<String>,
        selectedIdx: Int,
        onSelect: (Int) -> Unit
    ) {
        subScreenOpen = true
        rootContent.visibility = View.GONE
        subHeader.visibility = View.VISIBLE
        subScreen.visibility = View.VISIBLE
        tvSubTitle.text = title

        // Clearing first keeps rows from a previous panel from stacking under the new ones.
        subScreen.removeAllViews()
        options.forEachIndexed { idx, optionLabel ->
            val row = LayoutInflater.from(requireContext())
                .inflate(app.R.layout.sheet_player_settings_sub_item, subScreen, false)
            row.findViewById<TextView>(app.R.id.tvLabel).text = optionLabel
            row.findViewById<View>(app.R.id.viewIndicator)
                .setBackgroundResource(if (idx == selectedIdx) app.R.drawable.settings_track_current else app.R.drawable.settings_segment_bg)
            row.setOnClickListener { onSelect(idx) }
            subScreen.addView(row)
        }
    }

    fun hideSubScreen() {
        // The early return makes repeated calls from the back button or the header harmless.
        // Otherwise the method undoes openSubPanel's visibility swap.
        if (!subScreenOpen) return
        subScreenOpen = false
        subScreen.removeAllViews()
        subScreen.visibility = View.GONE
        subHeader.visibility = View.GONE
        rootContent.visibility = View.VISIBLE
    }

    fun showDelayPicker(title: String, current: Int, onPick: (Int) -> Unit) {
        // A current value not in delayValues, such as 120, falls back to the index of 0, which is
        // 8, so the "0 ms" row is marked. The picked row is mapped back through delayValues, so
        // row 10 reports 250.
        val onIdx = delayValues.indexOf(current).takeIf { it >= 0 } ?: delayValues.indexOf(0)
        val options = delayValues.map(::formatDelayLabel)
        openSubPanel(title, options, onIdx) { newIdx -> onPick(delayValues[newIdx]) }
    }

    // ── Track option helpers ──────────────────────────────────────────────────

    private fun audioSubOptions(): List<String> {
        val tr = host.getCurrentAudioTracks()
        // There is one label per audio group, numbered from 1 by position, so row indices line up
        // with getCurrentAudioTracks() and applyAudioTrackSelection.
        return tr.mapIndexed { idx, tracks -> "Audio ${idx + 1}" }
    }

    private fun subtitleSubOptions(): List<String> {
        val tr = host.getCurrentSubtitleTracks()
        val firstChoice = "Off"
        // Off is row 0, so subtitle group i appears at row i + 1; applySubtitleTrackSelection
        // undoes that shift.
        return listOf(firstChoice) + tr.mapIndexed { idx, _ -> "Subtitle ${idx + 1}" }
    }

    /**
     * Returns -1 when no audio group is selected, which openSubPanel shows as no marked row.
     */
    private fun getCurrentAudioSub(): Int = host.getCurrentAudioTracks().indexOfFirst { it.isSelected }
    /**
     * Adds 1 for the Off row. When no group is selected the result is 0, the Off row.
     */
    private fun getCurrentSubtitleSub(): Int =
        host.getCurrentSubtitleTracks().indexOfFirst { it.isSelected }.takeIf { it >= 0 }?.plus(1) ?: 0

    // ── Actions ───────────────────────────────────────────────────────────────

    private fun openAudioPicker(selectedIdx: Int) =
        openSubPanel("Audio Track", audioSubOptions(), selectedIdx) { sub ->
            host.applyAudioTrackSelection(sub); populateRootContent() }

    /**
     * The root list is rebuilt after applying, but the sub panel stays on screen because
     * populateRootContent does not change visibility.
     */
    private fun openSubtitlePicker(selectedIdx: Int) =
        openSubPanel("Subtitle Track", subtitleSubOptions(), selectedIdx) { sub ->
            host.applySubtitleTrackSelection(sub); populateRootContent() }

    private fun openHwDecoderSub() =
        openSubPanel("Hardware Decoder", listOf("Auto", "On", "Off"), 1) { }

    /**
     * Each label is a speed followed by "x". A pick is clamped by setPlaybackSpeedByIndex before
     * it reaches the player.
     */
    private fun openPlaybackSpeedSub() =
        openSubPanel("Playback Speed", com.beltaro.tv.ui.player.PlayerActivity.playbackSpeeds.map { "${it}x" }, 3) {
            host.setPlaybackSpeedByIndex(it)
            populateRootContent()
        }

    private fun openControlAutoHideSub() {
        val options = listOf("3s", "5s", "7s", "10s", "Never")
        val currentSec = settings.prefs().getInt("player_controls_auto_hide_ms", 3000) / 1000
        // Any stored value other than 3, 5, 7 or 10 seconds marks Never, including 0 ms, since 0 /
        // 1000 = 0.
        val idx = when (currentSec) { 3 -> 0; 5 -> 1; 7 -> 2; 10 -> 3; else -> 4 }
        openSubPanel("Hide controls after", options, idx) { picked ->
            val newMs = when (picked) {
                // Never is stored as 0 ms.
                0 -> 3_000; 1 -> 5_000; 2 -> 7_000; 3 -> 10_000; else -> 0
            }
            settings.prefs().edit().putInt("player_controls_auto_hide_ms", newMs).apply()
            populateRootContent()
        }
    }

    private fun openAspectRatioSub() {
        val labels   = (0..2).map { host.getAspectRatioLabel(it) }
        val selected = 0
        // The row index is not used: any click opens the five-mode dialog from
        // openAspectRatioPicker and then closes this panel.
        openSubPanel("Aspect Ratio", labels, selected) {
            host.openAspectRatioPicker(); hideSubScreen()
        }
    }

    private fun openQuantumSub() {
        val st = settings.isQuantumStreamEnabled()
        // Row 0 is marked when isQuantumStreamEnabled() is true, otherwise row 1.
        openSubPanel("QuantumStream", listOf("Auto: Transparent Proxy", "Off (Direct)"), if (st) 0 else 1) { }
    }

    private fun openProxySub() {
        val isOn = settings.prefs().getBoolean("custom_proxy_enabled", false)
        val proto = settings.getProxyType()
        val h = settings.getProxyHost()
        val p = settings.getProxyPort()
        val protoOpts = listOf("HTTP", "HTTPS", "SOCKS4", "SOCKS5")
        // The stored type is matched case-insensitively; an unknown or blank type falls back to
        // index 0, HTTP.
        val protoIdx  = protoOpts.indexOfFirst { it.equals(proto, ignoreCase = true) }.takeIf { it >= 0 } ?: 0

        // A form is built here instead of an option list, so openSubPanel's visibility swap is
        // repeated by hand before the column of controls is added.
        subScreenOpen          = true
        rootContent.visibility = View.GONE
        subHeader.visibility   = View.VISIBLE
        subScreen.visibility   = View.VISIBLE
        tvSubTitle.text        = "Custom Proxy"
        subScreen.removeAllViews()

        val bodyPad = dp(16)
        val col = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(bodyPad, bodyPad, bodyPad, bodyPad)
        }

        val swRow = LayoutInflater.from(requireContext())
            .inflate(app.R.layout.sheet_player_settings_sub_item, subScreen, false)
        swRow.findViewById<TextView>(app.R.id.tvLabel).text = "Enable custom proxy"
        val swIndicator = swRow.findViewById<View>(app.R.id.viewIndicator)
        // A one-element array holds the toggle state, so the click lambda and the local
        // refreshSwIndicator share one mutable cell. Each click flips it and redraws the
        // indicator.
        val swState = BooleanArray(1) { isOn }
        fun refreshSwIndicator() {
            swIndicator.setBackgroundResource(if (swState[0]) app.R.drawable.settings_track_current else app.R.drawable.settings_segment_bg)
        }
        refreshSwIndicator()
        swRow.setOnClickListener { swState[0] = !swState[0]; refreshSwIndicator() }
        col.addView(swRow)

        // Density is passed in because createTextField lives in the companion object and has no
        // resources of its own.
        val density = resources.displayMetrics.density
        createTextField(requireContext(), col, density, "Host", h)
        // The port is shown as its decimal text with numeric input.
        createTextField(requireContext(), col, density, "Port", p.toString(), numeric = true)
        var selectedProto = protoIdx
        col.addView(TextView(requireContext()).apply {
            text = "Protocol"
            setTextColor(0xFFAAAAAA.toInt())
            setTextSize(12f)
            setPadding(0, dp(10), 0, dp(2))
        })
        // The protocol is shown as a styled TextView holding protoOpts[selectedProto], not as an
        // editable field.
        col.addView(TextView(requireContext()).apply {
            text          = protoOpts[selectedProto]
            setTextColor(0xFFEEEEEE.toInt())
            val bg = GradientDrawable().apply {
                shape        = GradientDrawable.RECTANGLE
                setColor(0xFF1B1E26.toInt())
                setStroke(dp(1), 0xFF375570.toInt())
                cornerRadius = dp(8).toFloat()
            }
            background = bg
            setPadding(dp(12), dp(9), dp(12), dp(9))
            minHeight   = dp(44)
        })

        col.addView(TextView(requireContext()).apply {
            text = "Standard Android proxy is applied at the OS level, not the stream transport layer."
            setTextColor(0xFF888888.toInt())
            setTextSize(10f)
            setPadding(0, dp(6), 0, 0)
        })

        subScreen.addView(col)
    }

    private fun openBufferSizeSub() {
        val opts = listOf("Small (5s)", "Medium (15s)", "Large (30s)", "Very Large (60s)")
        val cur  = settings.getBufferSize()
        // Unknown keys and medium mark index 1. A pick writes its key under player_buffer_size;
        // for example, row 2 stores large.
        val idx = when (cur) { "small" -> 0; "large" -> 2; "very_large" -> 3; else -> 1 }
        openSubPanel("Buffer Size", opts, idx) { picked ->
            val key = when (picked) { 0 -> "small"; 2 -> "large"; 3 -> "very_large"; else -> "medium" }
            settings.prefs().edit().putString("player_buffer_size", key).apply()
            populateRootContent()
        }
    }

    private fun openSleepTimerSub() {
        val opts = listOf("Off", "15 min", "30 min", "60 min", "90 min", "120 min")
        val cur = settings.prefs().getInt("sleep_timer_minutes", 0)
        // A stored value not in the list, such as 45, marks Off.
        val idx = when (cur) { 0 -> 0; 15 -> 1; 30 -> 2; 60 -> 3; 90 -> 4; 120 -> 5; else -> 0 }
        openSubPanel("Sleep Timer", opts, idx) { picked ->
            val mins = when (picked) { 0 -> 0; 1 -> 15; 2 -> 30; 3 -> 60; 4 -> 90; 5 -> 120; else -> 0 }
            // Row 0 stores 0 minutes, the value populateRootContent shows as Off.
            settings.prefs().edit().putInt("sleep_timer_minutes", mins).apply()
            populateRootContent()
        }
    }

    companion object {
    /**
     * A labelled text field added to [container]; SettingsMenuAction builds its proxy form with it
     * (its last argument is the default-argument mask of the Java call, and changes nothing).
     */
    @JvmStatic
    fun createTextField(context: Context, container: LinearLayout, density: Float, label: String, value: String, numeric: Boolean = false, password: Boolean = false, mask: Int = 0): EditText {
        val tv = TextView(context)
        tv.text = label
        tv.setTextColor(0xFFAAAAAA.toInt())
        tv.setTextSize(12f)
        // Sizes are scaled by density by hand because only a Context is given. At density 2.0,
        // padV is 20 px and gap is 4 px.
        val padV = (10 * density).toInt()
        val gap  = (2 * density).toInt()
        tv.setPadding(0, padV, 0, gap)
        container.addView(tv)
        val et = EditText(context)
        et.setText(value)
        et.setTextColor(0xFFEEEEEE.toInt())
        et.setHintTextColor(0xFF777777.toInt())
        val bg = GradientDrawable().apply {
            shape        = GradientDrawable.RECTANGLE
            setColor(0xFF1A1F26.toInt())
            setStroke((1 * density).toInt(), 0xFF3A4250.toInt())
            cornerRadius = (8 * density).toInt().toFloat()
        }
        et.background = bg
        val padH = (12 * density).toInt()
        et.setPadding(padH, padV, padH, padV)
        et.minHeight  = (44 * density).toInt()
        if (numeric)  et.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // password is applied after numeric, so when both are true the password input type
        // replaces the number type.
        if (password) et.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same gap used under the label is used as the field's top margin, keeping label and
        // field close together.
        lp.topMargin = gap
        et.layoutParams = lp
        container.addView(et)
        return et
    }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()
}

// ── The player as this sheet reads it (names of the sheet; the state lives in PlayerActivity) ──

private fun PlayerActivity.getAspectRatioLabel(mode: Int): String = aspectModeLabel(mode)

/**
 * The sheet's aspectMode is the activity's scaleMode.
 */
private val PlayerActivity.aspectMode: Int
    get() = scaleMode

/** Audio delay in ms (kept in volumeStep). */
private fun PlayerActivity.setVolumeStep(delayMs: Int) {
    volumeStep = delayMs
}

/** Subtitle delay in ms (kept in volumeLevel). */
private fun PlayerActivity.setVolumeLevel(delayMs: Int) {
    volumeLevel = delayMs
}

private val PlayerActivity.playbackSpeedIndex: Int
    get() = speedIndex

/**
 * Returns an empty list when there is no player. Indices refer to this filtered list, not to all
 * track groups.
 */
private fun PlayerActivity.tracksOfType(type: Int): List<androidx.media3.common.Tracks.Group> =
    player?.currentTracks?.groups?.filter { it.type == type }.orEmpty()

private fun PlayerActivity.getCurrentAudioTracks() = tracksOfType(androidx.media3.common.C.TRACK_TYPE_AUDIO)

private fun PlayerActivity.getCurrentSubtitleTracks() = tracksOfType(androidx.media3.common.C.TRACK_TYPE_TEXT)

/** Plays the audio track group at [index] of getCurrentAudioTracks(). */
private fun PlayerActivity.applyAudioTrackSelection(index: Int) {
    val exo = player ?: return
    // A missing player or an out-of-range index leaves the selection unchanged. Otherwise track 0
    // of the chosen group overrides audio.
    val group = getCurrentAudioTracks().getOrNull(index) ?: return
    exo.trackSelectionParameters = exo.trackSelectionParameters.buildUpon()
        .setOverrideForType(androidx.media3.common.TrackSelectionOverride(group.mediaTrackGroup, 0))
        .build()
}

/** Row 0 turns subtitles off; row n shows the subtitle track group n - 1. */
private fun PlayerActivity.applySubtitleTrackSelection(row: Int) {
    val exo = player ?: return
    val text = androidx.media3.common.C.TRACK_TYPE_TEXT
    val builder = exo.trackSelectionParameters.buildUpon()
    // A row of 0 or less disables text tracks. Any other row re-enables them and forces track 0 of
    // group row - 1, so row 2 picks the second subtitle group. An out-of-range row returns before
    // anything is applied.
    if (row <= 0) {
        builder.setTrackTypeDisabled(text, true)
    } else {
        val group = getCurrentSubtitleTracks().getOrNull(row - 1) ?: return
        builder.setTrackTypeDisabled(text, false)
            .setOverrideForType(androidx.media3.common.TrackSelectionOverride(group.mediaTrackGroup, 0))
    }
    exo.trackSelectionParameters = builder.build()
}

private fun PlayerActivity.setPlaybackSpeedByIndex(index: Int) {
    val speeds = PlayerActivity.PLAYBACK_SPEEDS
    // The index is clamped into PLAYBACK_SPEEDS, so with n speeds 99 becomes n - 1. speedIndex is
    // updated even when there is no player.
    speedIndex = index.coerceIn(0, speeds.size - 1)
    player?.setPlaybackSpeed(speeds[speedIndex])
}

/** The five aspect modes; the pick is applied and kept like the controls' aspect button does. */
private fun PlayerActivity.openAspectRatioPicker() {
    // The checked row starts at scaleMode. Tapping a row saves that index under
    // player_aspect_ratio_int, calls applyResizeMode and closes the dialog.
    val labels = (0..4).map { aspectModeLabel(it) }.toTypedArray<CharSequence>()
    android.app.AlertDialog.Builder(this)
        .setTitle("Aspect Ratio")
        .setSingleChoiceItems(labels, scaleMode) { dialog, which ->
            scaleMode = which
            prefsManager.prefs().edit().putInt("player_aspect_ratio_int", which).apply()
            applyResizeMode()
            dialog.dismiss()
        }
        .show()
}
