package app.settings.callbacks

import com.beltaro.tv.ui.settings.SettingsFragment

class LoadDeviceIdCoroutine(private val fragment: SettingsFragment) {
    suspend fun run() {
        val deviceId = fragment.deviceSelfRepository.fetchDeviceId()
        // A null id leaves the stored device id unchanged.
        if (deviceId != null) fragment.getPrefsManager().setDeviceId(deviceId)
    }
}
