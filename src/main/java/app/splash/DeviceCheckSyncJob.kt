/*
 * Writes a cached device-check response through syncProviderToRoom, without forcing a
 * revalidation.
 */
package app.splash

import app.repository.CachedSuccess
import com.beltaro.tv.ui.splash.SplashActivity

suspend fun deviceCheckSyncJob(activity: SplashActivity, source: CachedSuccess) {
    activity.playlistSyncRepository.syncProviderToRoom(source.response, forceRevalidate = false)
}
