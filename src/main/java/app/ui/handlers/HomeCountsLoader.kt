/*
 * Fills the three home rows (live channels, movies, series) with counts when the home screen
 * loads. HomeCountsLoader clears the readiness flags and shows a stored count at once. Where no
 * count is stored, it starts a RowLoadingTask as the row's loading job plus a background load on
 * IO. Each row has one flag and one job: live uses isViewCreated and thirdLoadJob, movies
 * isLayoutReady and firstLoadJob, series isDataLoaded and secondLoadJob. The finishing classes
 * below cancel the row's job, write the label, set the flag and then call stopAnimationsIfReady.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat

class HomeCountsLoader(
    private val fragment: HomeFragment,
    private val skipCounts: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val formatter = NumberFormat.getNumberInstance()
        // Clearing all three flags first means a row counts as ready only once this load has set
        // its flag again.
        fragment.isViewCreated = false
        fragment.isLayoutReady = false
        fragment.isDataLoaded = false

        // Any exception while reading the playlist counts the same as having no playlist.
        val hasUsername = runCatching { fragment.playlistDao.getPlaylist() }.getOrNull() != null
        // The stored device check is only consulted when no playlist could be read
        val hasCreds = hasUsername || fragment.prefsManager.getDeviceCheck()?.provider != null

        // Live TV
        try {
            val liveCount = fragment.channelRepository.countChannels()
            // A stored channel count is shown at once; zero falls through to the no-credentials or
            // fetch branch.
            if (liveCount > 0) {
                fragment._binding?.liveCountText?.setText("${formatter.format(liveCount)} channels")
                fragment.isViewCreated = true
                HomeFragment.stopAnimationsIfReady(fragment)
            } else if (!hasCreds) {
                // With no credentials there is nothing to fetch, so the dots job is cancelled and
                // animations stop directly, without setting isViewCreated.
                fragment.thirdLoadJob?.cancel(null)
                fragment._binding?.liveCountText?.setText("No playlist \u00b7 tap to add")
                fragment.stopAnimations()
            } else {
                HomeFragment.startIconAnimations(fragment)
                // The dots job is kept in thirdLoadJob so LiveStreamLoadBlock can cancel it when
                // the fetch ends; the fetch runs as a child of this scope.
                fragment.thirdLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 0))
                launch(Dispatchers.IO) { with(LiveStreamLoadBlock(fragment, formatter)) { load() } }
            }
        } catch (_: Exception) {
            // Any failure leaves a tappable label and marks the row ready.
            fragment._binding?.liveCountText?.setText("Tap to browse")
            fragment.isViewCreated = true
            HomeFragment.stopAnimationsIfReady(fragment)
        }

        // Movies & Series counts
        val hasMovies = !skipCounts && fragment.vodRepository.hasMovieCache()
        val hasSeries = !skipCounts && fragment.vodRepository.hasSeriesCache()
        // -1 marks a count that was skipped or not cached, keeping it apart from a real 0; with
        // skipCounts true both counts are -1, so with credentials both rows fetch afresh.
        val movieCount = if (hasMovies) fragment.vodRepository.movieCount() else -1
        val seriesCount = if (hasSeries) fragment.vodRepository.seriesCount() else -1

        // Movies
        if (movieCount >= 0) {
            // A cached count of 0 still shows "Tap to browse" rather than "0 movies".
            fragment._binding?.moviesCountText?.setText(if (movieCount > 0) "${formatter.format(movieCount)} movies" else "Tap to browse")
            fragment.isLayoutReady = true
            HomeFragment.stopAnimationsIfReady(fragment)
        } else if (hasCreds) {
            // firstLoadJob holds the movies dots so code that finishes this row, such as
            // HomeListShowJob or HomeErrorShowJob with row 1, can cancel it.
            fragment.firstLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 1))
            launch(Dispatchers.IO) { HomeListLoadJob(fragment, formatter).run(this) }
        } else {
            fragment._binding?.moviesCountText?.setText("Tap to browse")
            fragment.isLayoutReady = true
            HomeFragment.stopAnimationsIfReady(fragment)
        }

        // Series
        if (seriesCount >= 0) {
            fragment._binding?.seriesCountText?.setText(if (seriesCount > 0) "${formatter.format(seriesCount)} series" else "Tap to browse")
            fragment.isDataLoaded = true
            HomeFragment.stopAnimationsIfReady(fragment)
        } else if (hasCreds) {
            // Same pattern for series: secondLoadJob is cancelled by HomeListShowTask or by
            // HomeErrorShowJob with any row other than 1.
            fragment.secondLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 2))
            launch(Dispatchers.IO) { HomeListReloadJob(fragment, formatter).run(this) }
        } else {
            fragment._binding?.seriesCountText?.setText("Tap to browse")
            fragment.isDataLoaded = true
            HomeFragment.stopAnimationsIfReady(fragment)
        }
    }
}

/** Animated "Loading" dots on one home row (0 live, 1 movies, 2 series) until its load ends. */
class RowLoadingTask(
    private val fragment: HomeFragment,
    private val row: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The suffix cycles with dots: 0 gives "Loading.", 1 "Loading..", 2 "Loading...", 3 back
        // to "Loading.", one step every 400 ms.
        var dots = 0
        while (true) {
            // The loop ends only when cancelled at the delay or when the binding is gone, in which
            // case the task returns.
            val b = fragment._binding ?: return
            // Any row other than 0 or 1 animates the series label.
            val label = when (row) {
                0 -> b.liveCountText
                1 -> b.moviesCountText
                else -> b.seriesCountText
            }
            label.text = "Loading" + ".".repeat(dots % 3 + 1)
            dots++
            kotlinx.coroutines.delay(400)
        }
    }
}

/** Loads the live catalogue when none is stored yet, then shows the channel count on its row. */
class LiveStreamLoadBlock(
    private val fragment: HomeFragment,
    private val formatter: NumberFormat,
) {
    suspend fun CoroutineScope.load() {
        // CancellationException is an Exception, so it is rethrown first; otherwise a cancelled
        // load would be swallowed and still write a label. A null result or any other failure
        // becomes 0.
        val count = try {
            fragment.channelRepository.loadLiveCatalog().getOrNull() ?: 0
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            0
        }
        // The label and flag are updated on Main because the load itself runs on IO.
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            fragment.thirdLoadJob?.cancel()
            fragment._binding?.liveCountText?.text =
                if (count > 0) "${formatter.format(count)} channels" else "Tap to browse"
            fragment.isViewCreated = true
            HomeFragment.stopAnimationsIfReady(fragment)
        }
    }
}

/** Shows the loaded movie count on its row and marks the row ready. */
class HomeListShowJob(
    private val homeFragment: HomeFragment,
    private val numberFormat: NumberFormat,
    private val movies: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeFragment.firstLoadJob?.cancel()
        // Uses the list size, e.g. 1234 items shows "1,234 movies" in an English locale; an empty
        // list shows "Tap to browse".
        homeFragment._binding?.moviesCountText?.text =
            if (movies.isNotEmpty()) "${numberFormat.format(movies.size)} movies" else "Tap to browse"
        homeFragment.isLayoutReady = true
        HomeFragment.stopAnimationsIfReady(homeFragment)
    }
}

/** Shows the loaded series count on its row and marks the row ready. */
class HomeListShowTask(
    private val homeFragment: HomeFragment,
    private val numberFormat: NumberFormat,
    private val series: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homeFragment.secondLoadJob?.cancel()
        homeFragment._binding?.seriesCountText?.text =
            if (series.isNotEmpty()) "${numberFormat.format(series.size)} series" else "Tap to browse"
        homeFragment.isDataLoaded = true
        HomeFragment.stopAnimationsIfReady(homeFragment)
    }
}

/** A failed movies (row 1) or series (row 2) load: the row offers a tap and counts as ready. */
class HomeErrorShowJob(
    private val homeFragment: HomeFragment,
    private val row: Int = 1,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // row defaults to 1; any other value, not only 2, takes the series branch.
        if (row == 1) {
            homeFragment.firstLoadJob?.cancel()
            homeFragment._binding?.moviesCountText?.text = "Tap to browse"
            homeFragment.isLayoutReady = true
        } else {
            homeFragment.secondLoadJob?.cancel()
            homeFragment._binding?.seriesCountText?.text = "Tap to browse"
            homeFragment.isDataLoaded = true
        }
        HomeFragment.stopAnimationsIfReady(homeFragment)
    }
}
