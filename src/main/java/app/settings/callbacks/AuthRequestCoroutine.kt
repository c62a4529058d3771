/*
 * Coroutine block that re-checks the device with the auth repository, then refreshes the settings
 * account UI.
 */
package app.settings.callbacks

import android.content.Context
import app.playlist.AppUtils
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AuthRequestCoroutine(private val fragment: SettingsFragment, private val context: Context) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, context: Context, completion: Continuation<*>?) : this(fragment, context)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    suspend fun run() {
        runCatching {
            // runCatching swallows any exception from the check, so the UI step below runs either
            // way.
            fragment.authRepository.checkDeviceWithRetry(AppUtils.getDeviceId(context), "437", true)
        }

        // Both the fragment being added and its binding being non-null are required before
        // touching the UI after the suspended check.
        if (fragment.isAdded && fragment.binding != null) {
            fragment.updateAccountUi()
        }
    }
}
