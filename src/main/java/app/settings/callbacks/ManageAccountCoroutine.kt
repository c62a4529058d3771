package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import android.view.View
import com.beltaro.tv.ui.settings.SettingsFragment

class ManageAccountCoroutine(private val fragment: SettingsFragment, private val view: View) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, view: View, completion: Continuation<*>?) : this(fragment, view)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    suspend fun run() {
        val manageUrl = fragment.deviceSelfRepository.fetchManageUrl()
        // Re-enabled before the URL is chosen, whatever fetchManageUrl returned.
        view.isEnabled = true

        // A null or blank URL opens the fixed page and is not stored.
        val url = if (manageUrl != null && !manageUrl.isBlank()) {
            fragment.getPrefsManager().setManageUrl(manageUrl)
            manageUrl
        } else {
            "https://streaming-app.example/manage/"
        }

        fragment.openUrl(url)
    }
}
