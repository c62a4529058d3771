package com.beltaro.tv.ui.advanced

import app.playlist.DispatchLambda
import app.coroutines.DispatchingFunction
import app.advanced.FocusRunnable
import app.advanced.GlobalFocusListener
import app.advanced.HiltBaseActivity
import app.advanced.InsetsApplier
import advanced.PlaylistHealthChecker
import app.advanced.SideNavController
import app.advanced.SwitchClickListener
import app.advanced.TabFocusChangeListener
import app.advanced.TabNavigationListener
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import callbacks.BackPressCallback
import com.beltaro.tv.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAdvancedBinding
import databinding.RailLayoutBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import listeners.ActionClickListener
import listeners.RailTouchListener
import views.ViewLookup

@AndroidEntryPoint
class AdvancedMainActivity : HiltBaseActivity() {

    override val contentLayoutId get() = R.id.advNavHost

    lateinit var binding: ActivityAdvancedBinding
    lateinit var navController: NavController
    var lastActionTime = 0L

    // ── Screen size tracking ──────────────────────────────────────────────
    // null until the first screen class is recorded (no restart happens then)
    var isTallScreen: Boolean? = null

    // Nav host marginStart saved while the rail is hidden.
    var savedRailMarginStart = -1

    /**
     * When hidden=true  — push the nav host to x=0 and hide the rail.
     * When hidden=false — restore the saved nav host margin and show the rail.
     */
    override fun onLiveTvVisibilityChanged(hidden: Boolean) {
        val navHostParams = binding.advNavHost.layoutParams as ViewGroup.MarginLayoutParams
        if (hidden) {
            // The margin is saved before it is zeroed, so showing the rail again puts back the
            // exact value.
            savedRailMarginStart = navHostParams.marginStart
            navHostParams.marginStart = 0
            binding.railLayout.advRailRoot.visibility = android.view.View.GONE
        } else {
            // -1 means the rail was never hidden, so the current margin is kept.
            if (savedRailMarginStart >= 0) {
                navHostParams.marginStart = savedRailMarginStart
            }
            binding.railLayout.advRailRoot.visibility = android.view.View.VISIBLE
        }
        // Reassigning the params makes the view lay out again; changing the fields alone would
        // not.
        binding.advNavHost.layoutParams = navHostParams
    }

    /**
     * When isInBackup=true  — navigate to the blank destination.
     * When isInBackup=false — navigate to the current destination again.
     */
    override fun onBackupStateChanged(isInBackup: Boolean) {
        if (isInBackup) {
            runCatching {
                // popUpTo inclusive plus singleTop drops any existing blank entry first, so
                // repeated calls keep one copy. Any navigate exception is swallowed.
                navController.navigate(
                    R.id.itemAnimationBlank,
                    null,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.itemAnimationBlank, /* inclusive= */ true)
                        .build()
                )
            }
        } else {
            // With an empty back stack there is nothing to reload.
            val currentEntry = navController.currentBackStackEntry ?: return
            val destId = currentEntry.destination.id
            runCatching {
                // Popping the current entry inclusively and navigating to the same id replaces it
                // with a fresh instance. The new entry gets no arguments.
                navController.navigate(
                    destId,
                    null,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(destId, /* inclusive= */ true)
                        .build()
                )
            }
        }
    }

    companion object {
        @JvmField
        val railItemIds: Set<Int> = setOf(
            2131427427, 2131427429, 2131427434, 2131427438,
            2131427420, 2131427423, 2131427422, 2131427424,
            2131427808
        )
    }

    lateinit var railController: SideNavController

    /** Rail items that are not tabs (railSearch, railDownloads, railSwitch): the body is the compiled
     *  reference DispatchingFunction kind 3. */
    fun onRailAction(actionId: Int) {
        DispatchingFunction(1, this, AdvancedMainActivity::class.java, "onRailAction", "onRailAction(I)V", 0, 3).invoke(actionId)
    }

    /** Leaves the page shown over the home page (the Account page's Watch) and returns to home. */
    fun closeOverlay() {
        navController.popBackStack(R.id.AdvancedHome, false)
    }

    /** A published health problem sends a page in [railItemIds] back to the home page, as a rail
     *  click on it would (DispatchLambda kind 5). */
    fun onPlaylistHealthChanged(status: Any?, scope: kotlinx.coroutines.CoroutineScope) {
        val destId = navController.currentDestination?.id ?: return
        if (status != null && destId in railItemIds) runCatching { navController.navigate(R.id.AdvancedHome) }
    }

    /**
     * Verifies if focus is currently on the rail tab that belongs to the current destination.
     */
    fun isRailItemFocused(): Boolean {
        val currentFocus = currentFocus ?: return true // If lost, treat as root focus

        val currentId = currentFocus.id
        // Entries pair a tab view id with its destination id. If no entry matches the current
        // destination, the default tab AdvTabMain is expected to hold focus.
        val focusedInfo = (railController.tabEntries as List<Pair<Int, Int>>).find {
            navController.currentBackStackEntry?.destination?.id == it.second
        }

        // Anchor to the tab corresponding to the current destination, else to the default tab.
        return currentId == (focusedInfo?.first ?: R.id.AdvTabMain)
    }

    /**
     * Checks if [view] is anywhere inside the AdvRailRoot subtree.
     */
    fun isInRail(view: android.view.View?): Boolean {
        val rail = binding.railLayout.advRailRoot
        var candidate: android.view.View? = view
        // The walk climbs parents until one is not a View, which happens at the top of the
        // hierarchy.
        while (candidate != null) {
            if (candidate === rail) return true
            candidate = candidate.parent as? android.view.View
        }
        return view === rail
    }

    // Last focused content view; RIGHT from the rail restores it.
    @JvmField
    var lastFocusedRef: WeakReference<android.view.View?>? = null

    /**
     * Keys pass through handleKeyEvent and the normal dispatch first. Only keys that neither
     * consumed reach the rail and content focus logic below, and only on ACTION_DOWN of UP, DOWN
     * or RIGHT.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys nobody else consumed move focus between the rail and the content.
        if (handleRemoteKey(event) || super.dispatchKeyEvent(event)) return true

        var handled = false

        if (event.action == KeyEvent.ACTION_DOWN) {
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP    -> android.view.View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN  -> android.view.View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_RIGHT -> android.view.View.FOCUS_RIGHT
                else -> -1
            }

            if (direction != -1) {
                val currentFocus = this.currentFocus
                if (currentFocus != null) {
                    val inRail = isInRail(currentFocus)

                    if (inRail) {
                        if (direction == android.view.View.FOCUS_RIGHT) {
                            // Restore last focused content view
                            val last = lastFocusedRef?.get()
                            // The reference is weak and the view may be gone. It is restored only
                            // while attached and shown; otherwise RIGHT stays unhandled and falls
                            // through.
                            if (last != null && last.isAttachedToWindow && last.isShown) {
                                handled = last.requestFocus()
                            }
                        }
                    } else {
                        // focusSearch MUST be called on the exact currently focused view, NOT the root.
                        val nextContent = currentFocus.focusSearch(direction)
                        if (nextContent != null && isInRail(nextContent)) {
                            val rail = binding.railLayout.advRailRoot as ViewGroup

                            // Temporarily block focus from rail itself
                            val oldFlags = rail.descendantFocusability
                            // Blocking the rail's descendants makes the second focusSearch skip
                            // every rail child, so it returns the best target outside the rail.
                            rail.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

                            // Now find the absolute best candidate ignoring the rail
                            val intendedView = try {
                                currentFocus.focusSearch(direction)
                            } finally {
                                rail.descendantFocusability = oldFlags
                            }
                            if (intendedView != null && intendedView !== currentFocus && !isInRail(intendedView)) {
                                intendedView.requestFocus(direction)
                            }
                            // The key is consumed even when no target outside the rail exists.
                            // Focus then stays put, so UP, DOWN and RIGHT from the content never
                            // land on the rail.
                            handled = true
                        }
                    }
                }
            }
        }
        return handled
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tall when the screen is at least 480dp high
        val nowTall = newConfig.screenHeightDp >= 480
        val wasTall = isTallScreen  // null before the first screen class is recorded — no restart needed
        // The new class is stored even when the reload below is skipped in picture-in-picture. A
        // class change seen there is not reloaded later.
        isTallScreen = nowTall

        // Only restart if activity is NOT in PiP mode
        if (wasTall != null && wasTall != nowTall && !isInPictureInPictureMode) {
            // Screen class changed — navigate to the current destination again to reload its layout
            val currentEntry = navController.currentBackStackEntry ?: return
            val destId = currentEntry.destination.id
            runCatching {
                // The current arguments are passed on so the reloaded destination gets the same
                // input.
                val currentArgs = navController.currentBackStackEntry?.arguments
                navController.navigate(
                    destId,
                    currentArgs,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(destId, /* inclusive = */ true)
                        .build()
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and check that every required view is present
        val rootView = layoutInflater.inflate(R.layout.activity_advanced, null, false)
        // Every required view is looked up first. A missing one fails fast with the resource name
        // in the message.
        val advNavHost = ViewLookup.findById(R.id.advNavHost, rootView) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.advNavHost)
            )
        val railView = ViewLookup.findById(2131427430, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(2131427430)
            )
        val advRailRoot = railView as LinearLayout
        val advRailScroll = ViewLookup.findById(2131427432, railView) as ScrollView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + railView.resources.getResourceName(2131427432)
            )

        // Rail views the layout must contain, checked in this order
        val requiredRailViews = listOf(
            2131428015 to ImageView::class.java,
            2131428208 to LinearLayout::class.java,
            2131428209 to ImageView::class.java,
            2131428210 to TextView::class.java,
            2131428211 to LinearLayout::class.java,
            2131428212 to ImageView::class.java,
            2131428213 to TextView::class.java,
            2131428214 to LinearLayout::class.java,
            2131428215 to ImageView::class.java,
            2131428216 to TextView::class.java,
            2131428217 to LinearLayout::class.java,
            2131428218 to ImageView::class.java,
            2131428219 to TextView::class.java,
            2131428220 to LinearLayout::class.java,
            2131428221 to ImageView::class.java,
            2131428222 to TextView::class.java,
            2131428223 to LinearLayout::class.java,
            2131428224 to ImageView::class.java,
            2131428225 to TextView::class.java,
            2131428226 to LinearLayout::class.java,
            2131428227 to ImageView::class.java,
            2131428228 to TextView::class.java,
            2131428229 to LinearLayout::class.java,
            2131428230 to ImageView::class.java,
            2131428231 to TextView::class.java,
            2131428233 to LinearLayout::class.java,
            2131428234 to ImageView::class.java,
            2131428235 to TextView::class.java,
            2131428236 to LinearLayout::class.java,
            2131428237 to ImageView::class.java,
            2131428238 to TextView::class.java,
            2131428239 to LinearLayout::class.java,
            2131428240 to ImageView::class.java,
            2131428241 to TextView::class.java,
            2131428242 to LinearLayout::class.java,
            2131428243 to ImageView::class.java,
            2131428244 to TextView::class.java,
            2131428245 to LinearLayout::class.java,
            2131428246 to ImageView::class.java,
            2131428247 to TextView::class.java
        )
        for ((id, type) in requiredRailViews) {
            // Class.cast passes a missing view through as null, which reaches the elvis throw. A
            // view of the wrong type throws ClassCastException instead.
            type.cast(ViewLookup.findById(id, railView))
                ?: throw NullPointerException(
                    "Missing required view with ID: " + railView.resources.getResourceName(id)
                )
        }

        val railBinding = RailLayoutBinding(advRailRoot, advRailScroll)
        val rootLayout = rootView as ConstraintLayout
        binding = ActivityAdvancedBinding(rootLayout, advNavHost, railBinding, 29)
        // The returned view hierarchy only becomes the window content here; the bindings above
        // hold those same views.
        setContentView(rootLayout)

        // Acquire NavHostFragment from the layout
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.advNavHost) as NavHostFragment
        navController = navHostFragment.navController

        // Apply window insets to the rail and the nav host
        val rootRoot = binding.root
        val railLayout = binding.railLayout.advRailRoot
        val railScrollView = binding.railLayout.advRailScroll
        val navHostContainer = binding.advNavHost

        val railPaddingPx = resources.getDimensionPixelSize(R.dimen.rail_width)

        // Paddings from the layout, reapplied together with the insets.
        val origRailPaddingTop = railLayout.paddingTop
        val origRailPaddingBottom = railLayout.paddingBottom
        val origScrollPaddingTop = railScrollView.paddingTop

        // Base margins from the layout, offset by the insets.
        val railParams = railLayout.layoutParams as ViewGroup.MarginLayoutParams
        val navParams = navHostContainer.layoutParams as ViewGroup.MarginLayoutParams
        val railBaseMarginStart = railParams.marginStart
        val navBaseMarginStart  = navParams.marginStart

        ViewCompat.setOnApplyWindowInsetsListener(
            rootRoot,
            InsetsApplier(
                railLayout, origRailPaddingTop, origRailPaddingBottom,
                railParams, railBaseMarginStart, navParams,
                navBaseMarginStart, navHostContainer, railScrollView, origScrollPaddingTop
            )
        )

        // Requesting insets here makes the listener run even if insets were already dispatched.
        ViewCompat.requestApplyInsets(rootRoot)

        // ── SideNavController wiring ──────────────────────────────────────────
        val railRoot = binding.railLayout.advRailRoot
        val rail = SideNavController(railRoot, navController, ::onRailAction, DispatchLambda(5, this))

        railRoot.findViewById<View>(2131428015)?.setOnClickListener(ActionClickListener(7, rail))
        // Tabs missing from the layout are skipped without error.
        for ((viewId, destId) in rail.tabEntries as List<Pair<Int, Int>>) {
            val tab = railRoot.findViewById<View>(viewId)
            if (tab != null) {
                tab.setOnClickListener(SwitchClickListener(rail, destId, 0))
                tab.onFocusChangeListener = TabFocusChangeListener(rail, tab)
                tab.setOnTouchListener(RailTouchListener(1, rail))
            }
        }
        for (actionId in rail.exitItemIds as List<Int>) {
            val item = railRoot.findViewById<View>(actionId)
            if (item != null) {
                item.setOnClickListener(SwitchClickListener(rail, actionId, 1))
                item.onFocusChangeListener = TabFocusChangeListener(rail, item)
                item.setOnTouchListener(RailTouchListener(1, rail))
            }
        }
        val railNavController = rail.navController as NavController
        railNavController.addOnDestinationChangedListener(TabNavigationListener(0, rail))
        val currentDestination = railNavController.currentDestination
        // Marks the tab for the destination already shown at startup.
        if (currentDestination != null) {
            rail.updateSelection(currentDestination.id, false)
        }

        // Chain UP/DOWN focus through the visible rail items in this order; the ends point to themselves.
        val orderedRailIds = listOf(
            2131428015, 2131428236, 2131428220, 2131428226,
            2131428229, 2131428239, 2131428223, 2131428211,
            2131428217, 2131428233, 2131428214, 2131428208,
            2131428242, 2131428245
        )
        // Ids missing from the layout are dropped, and only items visible right now join the
        // chain. For visible items A, B, C: A goes up to A and down to B, and C goes down to C.
        // The chain is built once, so later visibility changes do not update it.
        val railItems = orderedRailIds.mapNotNull { railRoot.findViewById<View>(it) }
        val visibleItems = railItems.filter { it.visibility == View.VISIBLE }
        visibleItems.forEachIndexed { index, item ->
            item.nextFocusUpId = (visibleItems.getOrNull(index - 1) ?: item).id
            item.nextFocusDownId = (visibleItems.getOrNull(index + 1) ?: item).id
        }
        // Assigned only after all wiring. isRailItemFocused reads it, and the global focus
        // listener below is attached after this point.
        railController = rail

        // Launch the playlist health check
        lifecycleScope.launch { PlaylistHealthChecker(this@AdvancedMainActivity).checkIfNeeded() }

        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(GlobalFocusListener(0, this))

        binding.root.post(FocusRunnable(this, 0))

        // ── Deep link: navigate to Downloads ──
        if (intent?.getBooleanExtra("open_downloads", false) == true) {
            // Removing the extra keeps a recreated activity, which gets the same intent, from
            // navigating again.
            intent.removeExtra("open_downloads")
            try {
                val optBundle = Bundle().apply { putString("tab", "downloads") }
                navController.navigate(2131427433, optBundle)
            } catch (e: Throwable) {  }
        }

        // ── Deep link: navigate to Settings with the update section ──
        if (intent?.getBooleanExtra("open_settings_update", false) == true) {
            intent.removeExtra("open_settings_update")
            // The flag is set before navigating so it is already there when the settings
            // destination starts. A failed navigation still leaves it set.
            reloadPending = true
            try {
                navController.navigate(R.id.AdvancedSettings)
            } catch (e: Throwable) {  }
        }

        initializeApp(savedInstanceState)
        // The callback is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(1, this, false))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Record the initial screen class
        isTallScreen = resources.configuration.screenHeightDp >= 480
    }
}
