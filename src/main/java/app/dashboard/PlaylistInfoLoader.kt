package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope

/** Asks the playlist info repository to refresh provider info. */
internal class PlaylistInfoLoader(
    private val fragment: DashboardFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only does a refresh when one is due, so calling this on every render is cheap.
        fragment.playlistInfoRepository.refreshIfDue()
    }
}
