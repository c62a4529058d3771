package com.beltaro.tv.home

import android.app.AlertDialog as PlatformDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ApplicationComponentImpl
import app.playlist.AppUtils
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.R
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The way a test reaches the main screen: the launcher intent through SplashActivity, as a user with a playlist of his own. */
object MainStart {
    val app: CrystalPlayApp get() = RuntimeEnvironment.getApplication() as CrystalPlayApp
    val component: ApplicationComponentImpl get() = app.generatedComponent() as ApplicationComponentImpl
    val deviceId: String get() { newDevice(); return AppUtils.getDeviceId(app) }

    /** Each test is a device of its own to the backend stand-in, which keeps its state for the whole run. */
    private fun newDevice() {
        if (app.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).contains("device_id")) return
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test" + System.nanoTime())
    }
    val settings get() = app.getSharedPreferences("beltaro_settings", Context.MODE_PRIVATE)

    fun idle(ms: Long) = repeat((ms / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    /** Waits for [cond]; with [clock] the main looper's clock moves on as the wait goes (for the code's delays). */
    fun await(what: String, clock: Boolean = false, cond: () -> Boolean) {
        repeat(400) {
            if (cond()) return
            if (clock) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** The text of the dialogs on screen (titles, messages and views). */
    fun dialogText(): String = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .joinToString(" || ") { d: Dialog -> d.window?.decorView?.let { texts(it).joinToString(" | ") } ?: "" }

    fun dialogButton(which: Int) {
        when (val d = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
            is PlatformDialog -> d.getButton(which).performClick()
        }
        ShadowLooper.idleMainLooper()
    }

    /** A playlist of the panel stand-in, saved and active as the provider setup leaves it. */
    fun addPanelPlaylist(password: String = "demo123"): Playlist = runBlocking {
        val dao = component.getWatchHistoryDao()
        val id = dao.insert(Playlist(name = "Panel", serverUrl = "http://panel.example:8080", username = "demo", password = password, type = "xtream", isActive = true))
        dao.activatePlaylist(id)
        dao.getActivePlaylist()!!
    }

    /** The emulated network has passed the system's connectivity check (NetworkChecker needs INTERNET and VALIDATED). */
    fun online() {
        newDevice()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Launcher -> SplashActivity -> the intent it starts (onboarding done, a manual provider). */
    fun launch(): Intent {
        online()
        app.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        settings.edit().putString("provider_source", "manual").commit()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        return shadowOf(splash).nextStartedActivity
    }

    fun startMain(extra: String? = null): MainActivity {
        val next = launch()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        if (extra != null) next.putExtra(extra, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(500)
        return main
    }

    fun nav(main: MainActivity): NavController =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun current(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
}
