package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.beltaro.tv.ui.settings.SettingsFragment

class LoadDeviceIdCoroutine(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    suspend fun run() {
        val deviceId = fragment.deviceSelfRepository.fetchDeviceId()
        // A null id leaves the stored device id unchanged.
        if (deviceId != null) fragment.getPrefsManager().setDeviceId(deviceId)
    }
}
