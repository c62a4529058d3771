package app.ui.handlers

import app.repository.PlaylistSyncJob
import com.beltaro.tv.ui.main.PlaylistFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class PlaylistRefresher(
    private val fragment: PlaylistFragment
) {
suspend operator fun CoroutineScope.invoke() {
        // Every failure, including getting the repository, is swallowed; cancellation is passed on. The sync job runs on the
        // IO dispatcher.
        try {
            val currentProvider = fragment.deviceSelfRepository
            withContext(Dispatchers.IO) { PlaylistSyncJob(currentProvider).run { invoke() } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
