package com.beltaro.tv.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.adapter.DialogClickListener
import app.advanced.TabNavigationListener
import app.playlist.DevScreenshots
import app.playlist.DevTelemetry
import app.ui.handlers.MainActivity2
import app.ui.handlers.MainActivityFlowJob
import app.ui.handlers.MainActivityStartJob
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beltaro.tv.R
import com.beltaro.tv.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/**
 * MainActivity — hosts the bottom-navigation tabs and the navigation graph.
 */
@AndroidEntryPoint
class MainActivity : MainActivity2(), GeneratedComponentManagerHolder {

    /** The activity's Hilt component (Hilt's generated base), from which the Hilt fragments of the tabs are built. */
    private val activityComponents by lazy { ActivityComponentManager(this) }
    override fun componentManager(): ActivityComponentManager = activityComponents
    override fun generatedComponent(): Any = activityComponents.generatedComponent()

    companion object {
        const val UNSET_INDEX = 0
    }

    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Zero means no earlier back press, so the first press at the start destination always shows
     * the toast.
     */
    private var lastBackPressTime: Long = 0

    /** When true, back press at the start destination asks for confirmation in a dialog. */
    private val exitConfirmEnabled by lazy {
        // Read once per Activity instance; a changed preference applies only after the Activity is
        // recreated.
        prefsManager.getExitConfirm()
    }

    /**
     * While a backup runs, the UI is forced onto the home tab. Any navigation failure here is
     * ignored, including a navController that is not yet set.
     */
    override fun onBackupStateChanged(inProgress: Boolean) {
        if (inProgress) {
            try {
                val current = navController.currentDestination
                if (current == null || current.id != R.id.fragment_home) {
                    navController.popBackStack(R.id.fragment_home, false)
                }
                binding.bottomNav.selectedItemId = R.id.fragment_home
                val lockedOpts = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.fragment_home, true)
                    .build()
                // Single-top plus popping home inclusively replaces the home entry instead of
                // stacking a second copy.
                navController.navigate(R.id.fragment_home, null, lockedOpts)
            } catch (_: Throwable) { }
        } else {
            // Re-navigate to the current destination, popping it so it is not
            // duplicated in the back stack.
            val current = navController.currentDestination
            if (current != null) {
                try {
                    val unlockOpts = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(current.id, true)
                        .build()
                    // Popping the current destination inclusively and navigating back to it
                    // recreates the screen in place once the backup ends.
                    navController.navigate(current.id, null, unlockOpts)
                } catch (_: Throwable) { }
            }
        }
    }

    override val contentLayoutId: Int
        get() = R.id.nav_host_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Find NavHostFragment and get its NavController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Deep link: open the Download tab.
        if (intent?.getBooleanExtra("open_downloads", false) == true) {
            // Removing the extra means later reads of this Intent see false, so the deep link is
            // handled once.
            intent.removeExtra("open_downloads")
            // navigate throws if the destination is not in the graph; the failure is dropped and
            // the start screen stays.
            runCatching {
                navController.navigate(R.id.fragment_download, Bundle().apply { putString("tab", "downloads") }, null)
            }
        }
        // Deep link: open Settings → Update section.
        if (intent?.getBooleanExtra("open_settings_update", false) == true) {
            intent.removeExtra("open_settings_update")
            reloadPending = true
            runCatching {
                // No item listener is attached until setupWithNavController below, so this only
                // marks the tab; the navigate call performs the move.
                binding.bottomNav.selectedItemId = R.id.fragment_settings
                navController.navigate(R.id.fragment_settings, null, null)
            }
        }

        // Attached after the deep-link navigation so the bar syncs to whatever destination is
        // current.
        binding.bottomNav.setupWithNavController(navController)
        // Let the menu icons keep their own colours instead of being tinted.
        binding.bottomNav.itemIconTintList = null

        navController.addOnDestinationChangedListener(TabNavigationListener(1, this))
        // Re-selecting the active tab returns to the tab's start screen
        binding.bottomNav.setOnItemReselectedListener { item ->
            navController.popBackStack(item.itemId, false)
        }

        // Let the bottom navigation take key focus.
        if (exitConfirmEnabled) {
            binding.bottomNav.isFocusable = true
            binding.bottomNav.isFocusableInTouchMode = true
        }

        // First-time theme hint, shown shortly after the UI settles.
        if (!prefsManager.prefs.getBoolean("theme_hint_shown", false)) {
            binding.root.postDelayed({
                Toast.makeText(this, "Long-press the bottom bar to change the app theme", Toast.LENGTH_LONG).show()
            }, 1500)
        }

        lifecycleScope.launch {
            MainActivityStartJob(this@MainActivity)()
        }
        lifecycleScope.launch {
            MainActivityFlowJob(this@MainActivity)()
        }

        // Initialize app
        initializeApp(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the Activity's own up handling when the graph cannot go up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Central remote key dispatch. Fires on every physical keypress regardless
     * of which Fragment or View has focus — the default key handler for the
     * whole Activity.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // ── DEV: capture a screenshot on dedicated remote keys ─
        if (event.action == KeyEvent.ACTION_DOWN && DevTelemetry.isAllowed(this)) {
            val key = event.keyCode
            // Only ACTION_DOWN is consumed here, so the matching ACTION_UP still reaches
            // handleRemoteKey. While this branch is active, MENU never reaches onKeyDown.
            if (key == KeyEvent.KEYCODE_MENU ||
                key == KeyEvent.KEYCODE_INFO ||
                key == KeyEvent.KEYCODE_BOOKMARK ||
                key == KeyEvent.KEYCODE_CAPTIONS) {
                Toast.makeText(this, "📸 DEV: sending screenshot…", Toast.LENGTH_SHORT).show()
                DevScreenshots.captureScreenshot(this, "dev_key")
                return true
            }
            // Coloured programme keys
            when (key) {
                KeyEvent.KEYCODE_PROG_RED,
                KeyEvent.KEYCODE_PROG_GREEN,
                KeyEvent.KEYCODE_PROG_YELLOW,
                KeyEvent.KEYCODE_PROG_BLUE -> {
                    Toast.makeText(this, "📸 DEV: sending screenshot…", Toast.LENGTH_SHORT).show()
                    DevScreenshots.captureScreenshot(this, "dev_key")
                    return true
                }
            }
        }

        if (handleRemoteKey(event)) return true
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // HOME and MENU keys return to the home tab
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU) {
            val currentDest = navController.currentDestination
            // At the home tab the key is passed on to the default handling.
            if (currentDest?.id != R.id.fragment_home) {
                navController.popBackStack(R.id.fragment_home, false)
                binding.bottomNav.selectedItemId = R.id.fragment_home
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        val currentDest = navController.currentDestination
        // A null destination counts as not the start, so back falls through to popBackStack.
        val isStartDestination = currentDest != null && currentDest.id == navController.graph.startDestinationId

        // Bottom-level navigation logic (only applies if we're at the start destination)
        if (isStartDestination) {
            if (exitConfirmEnabled) {
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.exit_confirm_title)
                    setMessage(R.string.exit_confirm_message)
                    // Only the positive button has a handler; the negative one just dismisses the
                    // dialog.
                    setPositiveButton(R.string.exit_confirm_positive, DialogClickListener(this@MainActivity))
                    setNegativeButton(R.string.exit_confirm_negative, null)
                    show()
                }
            } else {
                val now = System.currentTimeMillis()
                // A second back press within 2000 ms of the first exits. For example, a press at
                // 10 000 ms shows the toast; one at 11 500 ms exits, but one at 12 500 ms only
                // restarts the window.
                if (lastBackPressTime + 2_000 > now) {
                    super.onBackPressed()
                } else {
                    lastBackPressTime = now
                    Toast.makeText(this, R.string.exit_confirm_message, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Delegate to the Android Navigation Component
            navController.popBackStack()
        }
    }
}
