package com.beltaro.tv.library

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import app.playlist.ParentalPinGuard
import app.search.ResultKind
import app.search.SearchResultItem
import app.search.Section
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.repository.ChannelRepository
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.live.LiveTvFromStartTest
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity
import com.beltaro.tv.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIns

/** Search as the home screen opens it, against the panel stand-in's catalogue. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchScreenTest {
    private fun open(intent: Intent): SearchActivity {
        Signed.signIn(withChannels = true)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    private fun SearchActivity.search(text: String): List<SearchResultItem> {
        binding.searchField.setText(text)
        // Waits until the loading bar is no longer VISIBLE (0) and the flat list has items; the
        // second lambda builds a description from the message text and item count.
        Signed.await("results for $text", { "${binding.messageText.text} ${flatAdapter.items.size}" }) { binding.loadingBar.visibility != 0 && flatAdapter.items.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        return flatAdapter.items as List<SearchResultItem>
    }

    @Test
    fun typedQueryFindsLiveMoviesAndSeriesThenOpensThem() {
        val app = RuntimeEnvironment.getApplication()
        // HomeClickListener case 9 opens the screen with a plain intent.
        val search = open(Intent(app, SearchActivity::class.java))
        // The guard is a static flag, so it is reset here to locked; the checks on "Late Night"
        // below depend on adult results being masked.
        ParentalPinGuard.unlocked = false

        val road = search.search("long road")
        com.beltaro.tv.Screens.show(search, "search")
        assertEquals(ResultKind.MOVIE, road.first().kind)
        assertEquals("The Long Road", road.first().title)
        // The adapter's click callback is invoked directly, without a view, and the started intent
        // is read from the activity's shadow.
        search.flatAdapter.onClick.invoke(road.first())
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1001, detail.getIntExtra("extra_stream_id", 0))

        // The adult channel is masked and sorted after the others while the guard is locked.
        val night = search.search("late night")
        val masked = night.first { it.title == "Late Night" }
        assertTrue(masked.adult)
        // The subtitle is compared as a whole string, so any change to the masked label fails
        // here.
        assertEquals("\uD83D\uDD12 18+", masked.subtitle)

        val news = search.search("stand-in news")
        val live = news.first { it.kind == ResultKind.CHANNEL }
        assertFalse(live.adult)
        search.flatAdapter.onClick.invoke(live)
        val player = shadowOf(search).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The live URL joins the server, username, password and stream id 101 with a .ts suffix.
        assertEquals("http://panel.example:8080/live/demo/demo123/101.ts", player.getStringExtra("stream_url"))

        // The layout button cycles grid, list, grouped sections ("Live TV  (n)").
        search.binding.searchIcon.performClick()
        // One click gives viewMode 1 and a second gives 2, the grouped mode whose sections adapter
        // is read next. Its first title must start with "Live TV", two spaces and an opening
        // bracket.
        assertEquals(1, search.viewMode)
        search.binding.searchIcon.performClick()
        assertEquals(2, search.viewMode)
        val sections = search.sectionsAdapter.items.map { (it as Section).title }
        assertTrue(sections.toString(), sections.first().startsWith("Live TV  ("))
    }

    @Test
    fun voiceAnswerBecomesTheQueryAndPlayFromSearchOpensTheFirstHit() {
        val app = RuntimeEnvironment.getApplication()
        val search = open(Intent(app, SearchActivity::class.java))
        search.binding.backView.performClick()
        val speech = shadowOf(search).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        // The recogniser's answer comes back as RESULT_OK with an EXTRA_RESULTS list, and its one
        // entry "harbour" is expected to fill the search field.
        shadowOf(search).receiveResult(speech.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("harbour")))
        assertEquals("harbour", search.binding.searchField.text.toString())
        assertTrue(search.search("harbour").any { it.title == "Harbour Lights" })

        // A play-from-search intent with a query extra is expected to start the player straight
        // away on the first hit, named in channel_name.
        val played = open(Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH")
            .setClass(app, SearchActivity::class.java).putExtra("query", "world report"))
        assertEquals("World Report", Signed.started(played, PlayerActivity::class.java).getStringExtra("channel_name"))
    }

    /**
     * Reseller path from the launcher: the panel answers the live categories only after the device check's provider
     * sync made the playlist row active ("pl<id>"). A load that picked its token before that stored the categories
     * under the provider key and the channels under "pl<id>".
     */
    @Test
    fun resellersFirstLoadKeepsCategoriesByTheChannelsSoTheAdultChannelAsksForThePin() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "reseller" + System.nanoTime())
        StandIns.panel().liveCategoriesAfter = java.util.function.BooleanSupplier { Signed.prefs().getSharedPrefs().getLong("active_playlist_id", 0L) > 0 }
        try { LiveTvFromStartTest.startMain() } finally { StandIns.panel().liveCategoriesAfter = null }
        val channels = Signed.component().catalogRepoProvider.get() as ChannelRepository
        // Token, active provider, whether the adult category is among the active provider's, channels under the token.
        fun stored() = runBlocking {
            // Lists the cache token, the active provider key, whether "Adult 18+" is among the
            // live categories, and the row count under the token. The wait expects "pl1", "pl1",
            // true and 5.
            val token = channels.resolveCacheScope()
            listOf(token, channels.playlistDao.getActiveProviderKey(),
                channels.dao.getCategories("live").first().any { it.categoryName == "Adult 18+" }, channels.countRowsForSource(token))
        }
        // The splash's live load may still run when the main screen shows.
        Signed.await("the load stored under the active token", { stored() }) { stored() == listOf("pl1", "pl1", true, 5) }
        // The PIN as Settings saves it (PinChangeListener).
        Signed.prefs().getSecurePrefs().edit().putString("parental_pin", "4321").putString("parental_pin_hash", ParentalPinGuard.sha256("4321")).commit()
        val search = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val masked = search.search("late night").first { it.title == "Late Night" }
        assertTrue(masked.adult)
        // With the guard locked, clicking the masked channel is expected to show a PIN prompt
        // rather than start the player.
        search.flatAdapter.onClick.invoke(masked)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // Searches the prompt's view tree depth-first for the first EditText.
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        // No button is pressed here: the test expects the matching PIN, entered as text, to start
        // the player on stream 301.
        field(prompt.window!!.decorView)!!.setText("4321")
        assertEquals("http://panel.example:8080/live/demo/demo123/301.ts", Signed.started(search, PlayerActivity::class.java).getStringExtra("stream_url"))
    }
}
