/*
 * Shows a QR code for the manage URL. The URL is read from preferences, or fetched from
 * deviceSelfRepository and saved if one comes back. With no URL, or a failed QR build, the QR
 * container is left as it was.
 */
package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import android.view.View
import app.playlist.AppUtils
import com.beltaro.tv.ui.settings.SettingsFragment

class ManageImageLoader(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { load() }

    suspend fun load() {
        // A blank stored value counts as missing, so the repository is asked again.
        var manageUrl: String? = fragment.prefsManager.getPrefs().getString("manage_url", null)?.takeIf { !it.isBlank() }
        if (manageUrl == null) {
            manageUrl = fragment.deviceSelfRepository.runOnIo()
            manageUrl?.let { fragment.prefsManager.setManageUrl(it) }
        }
        if (manageUrl.isNullOrBlank()) return
        // Any exception while building the code becomes null, and the method returns quietly.
        val qrBitmap = runCatching { AppUtils.buildQrCode(manageUrl) }.getOrNull() ?: return
        fragment.binding.qrImage.setImageBitmap(qrBitmap)
        fragment.binding.qrContainer.visibility = View.VISIBLE
    }
}
