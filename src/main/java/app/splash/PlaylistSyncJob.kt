/*
 * Stores a device-check response through syncProviderToRoom without forcing revalidation of cached
 * data.
 */
package app.splash

import com.beltaro.tv.data.model.DeviceCheckResponse
import com.beltaro.tv.ui.splash.SplashActivity

suspend fun playlistSyncJob(activity: SplashActivity, response: DeviceCheckResponse) {
    activity.playlistSyncRepository.syncProviderToRoom(response, forceRevalidate = false)
}
