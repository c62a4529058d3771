/*
 * Runs MainActivity against the panel whose credentials StandIns holds and checks the Movies and
 * Series tabs. It checks what the catalogue becomes under rating, sort and search filters, and
 * which detail screen a row tap starts, with which extras. VodScreens holds the shared steps: save
 * credentials, build the activity, navigate its NavHostFragment, poll the main looper until a list
 * settles, and lay a RecyclerView out before clicking a row. VodDetailTest reuses these steps to
 * get its detail intents. The tests zero or remove the preference keys they set before moving on.
 */
package com.beltaro.tv.vod

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ParentalPinGuard
import app.playlist.PrefsManager
import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.R
import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.data.model.VodItem
import com.beltaro.tv.ui.main.MainActivity
import com.beltaro.tv.ui.main.MoviesFragment
import com.beltaro.tv.ui.main.SeriesFragment
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.series.SeriesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandIns

/** Handles shared by the VOD tests: MainActivity as the app starts it, its movie and series tabs, their rows. */
object VodScreens {
    /**
     * A getter, so each use reads the current test's application.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms between checks, about 10 s
     * in all, so background loads can post their results. A last check fails with the given
     * message.
     */
    fun await(what: String, condition: () -> Boolean) {
        repeat(400) { if (condition()) return; ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        assertTrue(what, condition())
    }

    /** MainActivity signed in to the panel stand-in, moved to [destination] as the home cards move it. */
    fun <T : Fragment> open(destination: Int): Pair<MainActivity, T> {
        // Saved before the activity is built, so MainActivity finds the credentials when it
        // starts.
        PrefsManager(app).saveCredentials(StandIns.PANEL_URL, StandIns.PANEL_USER, StandIns.PANEL_PASSWORD, "xtream")
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(destination)
        // Idling runs the navigation transaction, so the destination fragment is primary before it
        // is read.
        ShadowLooper.idleMainLooper()
        // The cast is unchecked: if T does not match the fragment at destination, a
        // ClassCastException appears where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return activity to host.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Rows are either VodItem or SeriesItem; any other type fails the cast.
     */
    fun names(adapter: ListAdapter<*, *>): List<String> =
        adapter.currentList.map { if (it is VodItem) it.name else (it as SeriesItem).name }

    /** Lays the list out and taps its row [position]. */
    fun tapRow(list: RecyclerView, position: Int) {
        // RecyclerView creates no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition returns null and the !! throws.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(1920), exactly(1080))
        list.layout(0, 0, 1920, 1080)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The detail intent a tap on the first movie of the Movies tab starts. */
    fun movieDetailIntent(): Intent {
        // nextStartedActivity returns the intent Robolectric recorded for the tap; the detail
        // screen is not launched.
        val (activity, movies) = open<MoviesFragment>(R.id.moviesFragment)
        await("movies shown") { movies.movieAdapter?.currentList?.isNotEmpty() == true }
        tapRow(movies.binding.rvMovies, 0)
        return Shadows.shadowOf(activity).nextStartedActivity
    }

    /** The detail intent a tap on the series of the Series tab starts. */
    fun seriesDetailIntent(): Intent {
        val (activity, series) = open<SeriesFragment>(R.id.seriesFragment)
        await("series shown") { series.seriesAdapter?.currentList?.isNotEmpty() == true }
        tapRow(series.binding.rvSeries as RecyclerView, 0)
        return Shadows.shadowOf(activity).nextStartedActivity
    }
}

/** Movies and series tabs of MainActivity load the panel's catalogue through VodRepository. */
@RunWith(BeltaroTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VodBrowseTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun moviesFromThePanelFilteredByRatingAndSearchThenOpened() {
        val (activity, movies) = VodScreens.open<MoviesFragment>(R.id.moviesFragment)
        VodScreens.await("4 movies") { movies.movieAdapter?.currentList?.size == 4 }
        com.beltaro.tv.Screens.show(activity, "movies")
        // "recent" (the default) keeps the panel's order.
        assertEquals(listOf("The Long Road", "Quiet Harbour", "Laugh Track", "Office Party"), VodScreens.names(movies.movieAdapter))
        // Before any filter the count text matches the four loaded movies.
        assertEquals("4 movies", movies.binding.countText.text.toString())
        assertEquals(listOf("Drama", "Comedy"), movies.categories)

        // The 7+ chip keeps the rated 7 and above.
        movies.binding.chipRating7.performClick()
        // The chip's filter lands asynchronously, hence the await; 2 of the 4 movies remain.
        VodScreens.await("7+") { movies.movieAdapter.currentList.size == 2 }
        assertEquals(listOf("The Long Road", "Office Party"), VodScreens.names(movies.movieAdapter))
        assertTrue(movies.binding.chipRating7.isActivated)

        // Rating order, then a search in the list by name.
        movies.prefsManager.preferences().edit().putString("movies_sort_order", "rating_desc").putInt("movies_min_rating", 0).commit()
        // loadMovies rereads sort order and minimum rating from preferences, so they are committed
        // synchronously first; a minimum of 0 undoes the 7+ chip.
        movies.loadMovies()
        VodScreens.await("by rating") { movies.movieAdapter.currentList.size == 4 }
        assertEquals(listOf("The Long Road", "Office Party", "Quiet Harbour", "Laugh Track"), VodScreens.names(movies.movieAdapter))
        // The search matches names regardless of case: "harb" finds "Quiet Harbour".
        movies.binding.etSearch.setText("harb")
        VodScreens.await("search") { movies.movieAdapter.currentList.size == 1 }
        assertEquals("Quiet Harbour", VodScreens.names(movies.movieAdapter)[0])
        // The sort key is removed before the tap; row 0 is still the single search result.
        movies.prefsManager.preferences().edit().remove("movies_sort_order").commit()

        VodScreens.tapRow(movies.binding.rvMovies, 0)
        // Row 0 is Quiet Harbour here, so the extras carry stream id 1002, its .mkv URL and the
        // Drama genre.
        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1002, next.getIntExtra("extra_stream_id", 0))
        assertEquals("http://panel.example:8080/movie/demo/demo123/1002.mkv", next.getStringExtra("extra_stream_url"))
        assertEquals("Drama", next.getStringExtra("extra_genre"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun seriesFromThePanelWithTheirOwnMinimumRatingThenOpened() {
        val (activity, series) = VodScreens.open<SeriesFragment>(R.id.seriesFragment)
        VodScreens.await("1 series") { series.seriesAdapter?.currentList?.size == 1 }
        com.beltaro.tv.Screens.show(activity, "series-list")
        assertEquals(listOf("Harbour Lights"), VodScreens.names(series.seriesAdapter))
        // Series have their own minimum rating; the movies' one leaves them be.
        val prefs = series.prefsManager.preferences()
        // Series read series_min_rating: 9 empties the list, while movies_min_rating at 9 leaves
        // the one series shown.
        prefs.edit().putInt("series_min_rating", 9).commit()
        series.reloadSeries()
        VodScreens.await("9+") { series.seriesAdapter.currentList.isEmpty() }
        prefs.edit().putInt("series_min_rating", 0).putInt("movies_min_rating", 9).commit()
        series.reloadSeries()
        VodScreens.await("again") { series.seriesAdapter.currentList.size == 1 }
        // Zeroed so the movie filter does not carry into later tests.
        prefs.edit().putInt("movies_min_rating", 0).commit()

        VodScreens.tapRow(series.binding.rvSeries as RecyclerView, 0)
        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(SeriesDetailActivity::class.java.name, next.component!!.className)
        // The series extras carry its id and name as the title.
        assertEquals(5001, next.getIntExtra("extra_series_id", 0))
        assertEquals("Harbour Lights", next.getStringExtra("extra_title"))
    }

    @Test
    fun adultCategoriesAreLeftOutWhileLocked() {
        val (_, movies) = VodScreens.open<MoviesFragment>(R.id.moviesFragment)
        VodScreens.await("movies") { movies.movieAdapter?.currentList?.size == 4 }
        // Appends a rated item in the "Adult 18+" category, so loadMovies has five movies to
        // filter.
        movies.movies = movies.movies + VodItem(9, "Night Film", null, "8.0", null, null, "Adult 18+")
        // ParentalPinGuard.unlocked is static, so finally resets it even if the await fails, and
        // later tests start locked.
        ParentalPinGuard.unlocked = true
        try {
            movies.loadMovies()
            VodScreens.await("unlocked") { movies.movieAdapter.currentList.size == 5 }
        } finally {
            ParentalPinGuard.unlocked = false
        }
        // Locked again, the adult item is left out and the count falls back to 4.
        movies.loadMovies()
        VodScreens.await("locked") { movies.movieAdapter.currentList.size == 4 }
    }

    /** Posters load from the panel through Glide, set up by the app's module (BeltaroGlideModule). */
    @Test
    fun moviePostersLoadFromThePanel() {
        val (_, movies) = VodScreens.open<MoviesFragment>(R.id.moviesFragment)
        VodScreens.await("4 movies") { movies.movieAdapter?.currentList?.size == 4 }
        val list = movies.binding.rvMovies
        // The same layout step as tapRow, so the first row is bound and Glide starts its poster
        // request.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        val poster = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.ImageView>(R.id.iv_poster)
        VodScreens.await("poster loaded") { poster.drawable is android.graphics.drawable.BitmapDrawable }
        // The panel records request paths; this shows the bitmap came from the panel's image path
        // for movie 1001.
        assertTrue(StandIns.panel().requests.contains("/images/1001.png"))
    }
}
