package com.beltaro.tv.home

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.home.MainStart.addPanelPlaylist
import com.beltaro.tv.home.MainStart.await
import com.beltaro.tv.home.MainStart.component
import com.beltaro.tv.home.MainStart.current
import com.beltaro.tv.home.MainStart.deviceId
import com.beltaro.tv.home.MainStart.dialogButton
import com.beltaro.tv.home.MainStart.dialogText
import com.beltaro.tv.home.MainStart.idle
import com.beltaro.tv.home.MainStart.nav
import com.beltaro.tv.home.MainStart.settings
import com.beltaro.tv.home.MainStart.startMain
import com.beltaro.tv.ui.main.HomeFragment
import com.beltaro.tv.ui.search.SearchActivity
import app.repository.ChannelRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandIns

/** The main shell and the home screen, reached from the launcher (MainStart). */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeShellTest {

    /**
     * This blocks on the repository's count each time it is called, so any wait that uses it
     * re-queries the database on every 50 ms poll.
     */
    private fun channels() = runBlocking { (component.catalogRepoProvider.get() as ChannelRepository).countChannels() }

    @Test
    fun bottomNavMenuKeyAndDoubleBackExit() {
        val main = startMain()
        com.beltaro.tv.Screens.show(main, "home")
        assertEquals(R.id.fragment_home, nav(main).currentDestination!!.id)
        // Setting the selected item navigates as a tap would; idle(300) gives the navigation six
        // looper passes to finish.
        main.binding.bottomNav.selectedItemId = R.id.fragment_settings
        idle(300)
        assertEquals(R.id.fragment_settings, nav(main).currentDestination!!.id)
        // The menu key is expected to send the shell back to home, with the bottom bar's selection
        // following, as the two checks below require.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        idle(300)
        assertEquals(R.id.fragment_home, nav(main).currentDestination!!.id)
        assertEquals(R.id.fragment_home, main.binding.bottomNav.selectedItemId)

        // The first back press only warns with a toast. The second, with no confirmation
        // configured, finishes the activity.
        main.onBackPressed()
        assertEquals(main.getString(R.string.exit_confirm_message), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun deepLinksOpenDownloadsAndSettingsAndExitCanAsk() {
        // The extra name is put on the splash's next intent as a boolean true before MainActivity
        // is built from it.
        val downloads = startMain("open_downloads")
        assertEquals(R.id.fragment_download, nav(downloads).currentDestination!!.id)
        assertEquals("downloads", current(downloads)!!.arguments!!.getString("tab"))

        val update = startMain("open_settings_update")
        assertEquals(R.id.fragment_settings, nav(update).currentDestination!!.id)
        assertEquals(R.id.fragment_settings, update.binding.bottomNav.selectedItemId)

        // With exit_confirm on, back asks in a dialog instead of showing the toast. The text
        // joined below includes both, so a failure message shows which of them appeared.
        settings.edit().putBoolean("exit_confirm", true).commit()
        val asks = startMain()
        asks.onBackPressed()
        val shown = dialogText() + " / toast: " + ShadowToast.getTextOfLatestToast()
        assertTrue(shown, shown.contains(asks.getString(R.string.exit_confirm_title)))
        assertFalse(asks.isFinishing)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(asks.isFinishing)
    }

    @Test
    fun startupSyncMirrorsTheActivePlaylistAndLoadsItsCatalogue() {
        addPanelPlaylist()
        startMain()
        // The active playlist's server and user are expected to be copied into these settings
        // keys.
        await("credentials mirrored") { settings.getString("provider_server_url", null) == "http://panel.example:8080" }
        assertEquals("demo", settings.getString("provider_username", null))
        await("channels loaded") { channels() > 0 }
        await("device check stored") { settings.getString("device_check_json", null) != null }
    }

    @Test
    fun homeCardsFollowTheirGates() {
        // No playlist: the live card leads to the playlists screen.
        val first = startMain()
        first.findViewById<View>(R.id.cardLiveTv).performClick()
        idle(300)
        assertEquals(R.id.playlistsFragment, nav(first).currentDestination!!.id)

        // With the panel's catalogue loaded the card opens live TV on the whole rail.
        addPanelPlaylist()
        // This is a second MainActivity in the same test; the playlist inserted just above is now
        // the active one.
        val main = startMain()
        await("channels loaded") { channels() > 0 }
        idle(500)
        main.findViewById<View>(R.id.cardLiveTv).performClick()
        idle(300)
        println("after live card: toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + dialogText())
        assertEquals(R.id.liveTvFragment, nav(main).currentDestination!!.id)
        assertEquals("ALL", current(main)!!.arguments!!.getString("rail"))
    }

    @Test
    fun homeViewsSayWhatTheirClicksOpen() {
        addPanelPlaylist()
        val main = startMain()
        await("channels loaded") { channels() > 0 }
        // The catch-up card's gate reads these capability prefs, so they are written directly to
        // let the card open its screen.
        MainStart.app.getSharedPreferences("capability_prefs", 0).edit().putBoolean("has_catchup", true).putInt("catchup_days", 7).commit()
        // Each view's own text must equal the label of the destination it opens. Popping back
        // after each one keeps every check starting from home.
        for (id in listOf(R.id.cardCatchup, R.id.btnEpg, R.id.btnSearch, R.id.cardRecent, R.id.btnDownloads, R.id.tvPlayerOptions)) {
            val view = main.findViewById<TextView>(id)
            view.performClick()
            idle(300)
            assertEquals(view.text.toString(), nav(main).currentDestination!!.label.toString())
            nav(main).popBackStack()
            idle(300)
        }
        val icon = main.findViewById<View>(R.id.playerIcon)
        icon.performClick()
        // The player icon starts SearchActivity as a separate activity rather than a navigation
        // destination, so its intent is read from the shadow's started activities.
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("Search", icon.contentDescription)
        val layout = main.findViewById<TextView>(R.id.statsMoviesLabel)
        layout.performClick()
        assertTrue(settings.getBoolean("advanced_mode", false))
        assertEquals("Advanced layout", layout.text.toString())
    }

    @Test
    fun headerRefreshReloadsEverythingWithItsProgress() {
        addPanelPlaylist()
        val main = startMain()
        main.findViewById<View>(R.id.playlistInfoCard).performClick()
        val label = main.findViewById<TextView>(R.id.tvRefreshProgress)
        // A leading digit of 1 to 9 requires at least one channel, while movies and series may be
        // zero. For example, "12 channels · 0 movies · 3 series" matches, but "0 channels · 4
        // movies · 1 series" does not.
        val totals = Regex("[1-9][0-9]* channels · [0-9]+ movies · [0-9]+ series")
        // With clock set, the looper's time moves on so that the refresh's delayed steps run
        // during the wait.
        await("totals shown", clock = true) { totals.matches(label.text) }
    }

    @Test
    fun notificationsAreListedThenClearedOnTheBackend() {
        StandIns.backend().addNotification(deviceId, "Maintenance", "The panel restarts tonight")
        val main = startMain()
        main.findViewById<View>(R.id.btnChangePlaylist).performClick()
        await("notification listed") { dialogText().contains("Maintenance") }
        dialogButton(DialogInterface.BUTTON_NEUTRAL)
        await("cleared on the backend") { StandIns.backend().device(deviceId).notifications.isEmpty() }
    }

    @Test
    fun weatherLocatesByIpThenFollowsTheCityOverride() {
        val main = startMain()
        val city = main.findViewById<TextView>(R.id.weatherCity)
        await("located by IP") { city.text.toString() == "Lisbon" }
        assertTrue(main.findViewById<TextView>(R.id.weatherTemp).text.contains("°"))
        (current(main) as HomeFragment).showCityInputDialog()
        findEdit(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("Paris")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        await("city override") { city.text.toString() == "Paris" }
        assertEquals("Paris", settings.getString("weather_city_override", null))
    }

    /**
     * Searches the view tree depth-first: the first EditText in child order wins, and null comes
     * back when there is none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}
