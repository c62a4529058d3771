package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the provider info refresh on the IO dispatcher. */
internal class PlaylistInfoIoLoader(
    private val fragment: DashboardFragment,
) : suspend () -> Unit {
    /**
     * PlaylistInfoLoader takes a CoroutineScope receiver, so it can be passed straight to
     * withContext as the block.
     */
    override suspend fun invoke() = withContext(Dispatchers.IO, PlaylistInfoLoader(fragment))
}
