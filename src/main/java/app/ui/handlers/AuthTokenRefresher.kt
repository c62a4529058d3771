/*
 * Re-checks this device with the auth repository and returns the outcome as a Result instead of
 * throwing.
 */
package app.ui.handlers

import app.playlist.AppUtils
import com.beltaro.tv.ui.main.MainActivity

suspend fun MainActivity.refreshAuthToken() = runCatching {
    val deviceId = AppUtils.getDeviceId(this)
    authRepository.checkDeviceWithRetry(deviceId, "437", false)
}
