/*
 * Updates the home fragment's app info. When prefs show the device unregistered, it first calls
 * checkDevice with this device's id. Any exception is silently dropped.
 */
package app.ui.handlers

import app.playlist.AppUtils
import com.beltaro.tv.ui.main.HomeFragment

suspend fun homeAuthRefresh(fragment: HomeFragment) {
    try {
        val prefs = fragment.prefsManager
        if (prefs.isDeviceRegistered()) {
            val b = fragment._binding
            if (b != null) {
                fragment.updateAppInfo()
            }
            return
        }
        val deviceId = AppUtils.getDeviceId(fragment.requireContext())
        fragment.authRepository.checkDevice(deviceId, "437", true)
        // Checked again after checkDevice, since the binding can be null by then.
        if (fragment._binding != null) {
            fragment.updateAppInfo()
        }
    } catch (_: Exception) {
    }
}
