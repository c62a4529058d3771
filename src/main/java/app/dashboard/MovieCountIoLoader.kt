/*
 * Returns the movie total that VodCountCoroutine computes on the IO dispatcher.
 * PlaylistStatusRenderer calls it only when the sync metadata has no positive movie total.
 */
package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the movie total off the main thread. */
internal class MovieCountIoLoader(
    private val fragment: DashboardFragment,
) : suspend () -> Int? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Int? = withContext(Dispatchers.IO, VodCountCoroutine(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Int?)
}
