package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.beltaro.tv.ui.settings.SettingsFragment

class LoadManageUrlCoroutine(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    suspend fun run() {
        val manageUrl = fragment.deviceSelfRepository.fetchManageUrl()
        // A null URL leaves the stored one unchanged.
        if (manageUrl != null) fragment.getPrefsManager().setManageUrl(manageUrl)
    }
}
