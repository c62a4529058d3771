/*
 * Covers adding an Xtream or M3U playlist by hand. openProviderSetup launches SplashActivity as
 * the launcher would, waits for the device check to be stored, and opens the provider-setup screen
 * the activation path leads to. Tests type into that screen's fields, click login, and wait for a
 * refusal message or for the screen to finish. After a success they check the active playlist in
 * the DAO, the stored server URL, and the copy registered on the backend for this device. One test
 * runs its own local HTTP server to exercise a password full of URL-special characters.
 */
package com.beltaro.tv.playlist

import android.content.Context
import android.content.Intent
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.home.MainStart.app
import com.beltaro.tv.home.MainStart.await
import com.beltaro.tv.home.MainStart.component
import com.beltaro.tv.home.MainStart.deviceId
import com.beltaro.tv.home.MainStart.online
import com.beltaro.tv.home.MainStart.settings
import com.beltaro.tv.ui.login.XtreamLoginActivity
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.PanelStandIn
import standin.StandIns
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** Adding a playlist by hand on the provider-setup screen that the activation screen opens. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AddPlaylistTest {

    /** The launcher opens the activation screen (no provider yet); "enter credentials" opens provider setup. */
    private fun openProviderSetup(): XtreamLoginActivity {
        // Onboarding is marked done up front, so the splash screen goes straight to the activation
        // path.
        online()
        app.getSharedPreferences("beltaro_tv_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // The provider-setup step is only opened once the device check has been stored.
        await("device check stored") { settings.getString("device_check_json", null) != null }
        splash.openProviderSetup()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(XtreamLoginActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(XtreamLoginActivity::class.java, next).setup().get()
    }

    @Test
    fun xtreamPlaylistIsCheckedSavedActivatedAndCopiedToTheBackend() {
        val login = openProviderSetup()
        login.binding.serverInput.setText("http://panel.example:8080")
        login.binding.usernameInput.setText("demo")
        login.binding.passwordInput.setText("wrong")
        login.binding.btnLogin.performClick()
        // A wrong password leaves the screen open with the refusal message, and the login button
        // enabled for another try.
        await("refused") { login.binding.statusText.text.toString() == "Invalid username or password" }
        assertTrue(login.binding.btnLogin.isEnabled)

        login.binding.passwordInput.setText("demo123")
        login.binding.btnLogin.performClick()
        // Success finishes the login screen and starts MainActivity.
        await("main opened") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val saved = runBlocking { component.getWatchHistoryDao().getActivePlaylist() }!!
        assertEquals("demo", saved.username)
        assertEquals("http://panel.example:8080", settings.getString("provider_server_url", null))
        // The backend must hold exactly one playlist for this device, marked active, whose id
        // matches the backendId saved locally.
        val remote = StandIns.backend().device(deviceId).playlists
        assertEquals(1, remote.size)
        assertEquals(true, remote[0]["is_active"])
        assertEquals(saved.backendId, (remote[0]["id"] as Number).toLong())
    }

    @Test
    fun passwordWithQueryCharactersSignsIn() {
        // Port 0 lets the system pick a free port, which is then read back from panel.address for
        // the server URL.
        val panel = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The server only accepts this password, so sign-in succeeds only if &, space, # and +
        // reach it unchanged.
        panel.createContext("/", PanelStandIn("demo", "p&ss #1+"))
        panel.start()
        try {
            val login = openProviderSetup()
            login.binding.serverInput.setText("http://panel.example:${panel.address.port}")
            login.binding.usernameInput.setText("demo")
            login.binding.passwordInput.setText("p&ss #1+")
            login.binding.btnLogin.performClick()
            await("main opened") { login.isFinishing }
            assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound.
            panel.stop(0)
        }
    }

    @Test
    fun m3uUrlWithCredentialsIsCheckedAsXtream() {
        val login = openProviderSetup()
        // In M3U mode the credentials come from the get.php query string, so a wrong password
        // there is refused just like in the Xtream form.
        login.binding.btnTypeM3u.performClick()
        login.binding.serverInput.setText("http://panel.example:8080/get.php?username=demo&password=wrong&type=m3u_plus")
        login.binding.btnLogin.performClick()
        await("refused") { login.binding.statusText.text.toString() == "Invalid username or password" }
        login.binding.serverInput.setText("http://panel.example:8080/get.php?username=demo&password=demo123&type=m3u_plus")
        login.binding.btnLogin.performClick()
        await("saved") { login.isFinishing }
        // A playlist accepted this way is still stored with type m3u.
        assertEquals("m3u", runBlocking { component.getWatchHistoryDao().getActivePlaylist() }!!.type)
    }
}
