package com.beltaro.tv.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.di.ApplicationComponentImpl
import app.playlist.PrefsManager
import app.repository.ChannelRepository
import com.beltaro.tv.CrystalPlayApp
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowLooper
import standin.StandIns

/** The app signed in to the panel stand-in, its live catalogue loaded as the live screen loads it. */
object Signed {
    fun component(): ApplicationComponentImpl =
        (RuntimeEnvironment.getApplication() as CrystalPlayApp).generatedComponent() as ApplicationComponentImpl

    fun prefs(): PrefsManager = component().prefsProvider.get() as PrefsManager

    fun signIn(withChannels: Boolean = false): ApplicationComponentImpl {
        val c = component()
        prefs().saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        val channels = c.catalogRepoProvider.get() as ChannelRepository
        runBlocking { if (withChannels) channels.loadLiveCatalog() else channels.configureApi() }
        return c
    }

    /** The main screen, started with [intent]; [dest] (when given) navigated to as its screens do. */
    fun main(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java), dest: Int = 0): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        if (dest != 0) Navigation.findNavController(main, R.id.nav_host_fragment).navigate(dest)
        ShadowLooper.idleMainLooper()
        return main
    }

    /** The screen the main screen's navigation host shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> shown(main: MainActivity): T =
        ShadowLooper.idleMainLooper().let { main.supportFragmentManager }.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T

    /** The active network: Wi-Fi, or mobile (metered). */
    fun network(wifi: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The next screen [activity] started of class [type] (others it started on the way are passed over). */
    fun started(activity: Activity, type: Class<*>): Intent {
        var found: Intent? = null
        await("${type.simpleName} started") {
            while (found == null) {
                val next = shadowOf(activity).nextStartedActivity ?: break
                if (next.component?.className == type.name) found = next
            }
            found != null
        }
        return found!!
    }

    fun await(what: String = "condition", detail: () -> Any? = { "" }, condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) return
            // The main looper's clock moves with the wait, so delayed main-thread work runs too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what ${detail()}")
    }
}
