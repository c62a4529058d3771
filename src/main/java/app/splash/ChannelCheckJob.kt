package app.splash

import com.beltaro.tv.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the live catalog when the channel cache is no longer valid; failures
 * are returned in the [Result] instead of thrown.
 */
suspend fun channelCheckJob(scope: CoroutineScope, activity: SplashActivity): Result<Unit> =
    runCatching {
        val channelRepository = activity.channelRepository
        // The load stores categories and channels under the token the sync's active playlist row gives ("pl<id>").
        activity.playlistSync?.join()
        // A valid cache skips the load. runCatching also captures CancellationException, so
        // cancellation comes back as a failed Result.
        if (!channelRepository.isChannelCacheValid()) {
            channelRepository.loadLiveCatalog()
        }
    }
