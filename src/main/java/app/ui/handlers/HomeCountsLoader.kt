package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.NumberFormat

/**
 * Fills the live, movies and series rows. Each row either shows a count and sets its own ready
 * flag, or starts a background load and leaves the flag for that load.
 */
class HomeCountsLoader(
    private val fragment: HomeFragment,
    private val skipCounts: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val formatter = NumberFormat.getNumberInstance()
        // All three flags are cleared first, so a ready state from an earlier call never carries
        // over.
        fragment.isViewCreated = false
        fragment.isLayoutReady = false
        fragment.isDataLoaded = false

        // A failed playlist read counts as no playlist instead of aborting the load.
        val hasUsername = runCatching { fragment.playlistDao.getPlaylist() }.getOrNull() != null
        // The stored device check is only consulted when no playlist could be read
        val hasCreds = hasUsername || fragment.prefsManager.getDeviceCheck()?.provider != null

        // Live TV
        try {
            val liveCount = fragment.channelDao.getChannelCount()
            // Zero channels with credentials means channels may still arrive, so a loader starts.
            // Without credentials nothing can arrive.
            if (liveCount > 0) {
                fragment._binding?.liveCountText?.setText("${formatter.format(liveCount)} channels")
                fragment.isViewCreated = true
                HomeFragment.stopAnimationsIfReady(fragment)
            } else if (!hasCreds) {
                fragment.thirdLoadJob?.cancel(null)
                fragment._binding?.liveCountText?.setText("No playlist \u00b7 tap to add")
                fragment.stopAnimations()
            } else {
                HomeFragment.startIconAnimations(fragment)
                fragment.thirdLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 0))
                launch(Dispatchers.IO) { with(LiveStreamLoadBlock(fragment, formatter)) { load() } }
            }
        } catch (_: Exception) {
            // Any failure leaves a tappable label, and isViewCreated stays false.
            fragment._binding?.liveCountText?.setText("Tap to browse")
        }

        // Movies & Series counts
        val hasMovies = !skipCounts && fragment.vodRepository.hasMovies()
        val hasSeries = !skipCounts && fragment.vodRepository.hasSeries()
        // -1 means unknown, from skipped counts or an empty repository, and only that value starts
        // a background load.
        val movieCount = if (hasMovies) fragment.vodRepository.getMovieCount() else -1
        val seriesCount = if (hasSeries) fragment.vodRepository.getSeriesCount() else -1

        // Movies
        if (movieCount >= 0) {
            // A known count of zero still shows the tap hint and marks the row ready.
            fragment._binding?.moviesCountText?.setText(if (movieCount > 0) "${formatter.format(movieCount)} movies" else "Tap to browse")
            fragment.isLayoutReady = true
            HomeFragment.stopAnimationsIfReady(fragment)
        } else if (hasCreds) {
            fragment.firstLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 1))
            launch(Dispatchers.IO) { with(HomeListLoadJob(fragment, formatter)) { load() } }
        } else {
            // Without credentials there is nothing to fetch, so the row is marked ready straight
            // away.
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
            fragment.secondLoadJob = HomeFragment.launchWeatherJob(fragment, RowLoadingTask(fragment, 2))
            launch(Dispatchers.IO) { with(HomeListReloadJob(fragment, formatter)) { load() } }
        } else {
            fragment._binding?.seriesCountText?.setText("Tap to browse")
            fragment.isDataLoaded = true
            HomeFragment.stopAnimationsIfReady(fragment)
        }
    }
}
