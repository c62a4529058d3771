package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the latest available update version for [currentVersion].
 * Returns null when there is no result or the request fails.
 */
class LatestVersionFetcher(private val fragment: AdvancedHomeFragment) {

    private val currentVersion = "437"

    suspend fun fetch(): String? {
        // A null response and a thrown error both give null, so callers cannot tell them apart.
        return runCatching {
            fragment.authRepository.checkForUpdate(currentVersion)?.latestVersion
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
