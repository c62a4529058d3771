package app.settings.callbacks

import android.content.Context
import app.playlist.AppUtils
import com.beltaro.tv.ui.settings.SettingsFragment

class AuthRequestCoroutine(private val fragment: SettingsFragment, private val context: Context) {
    suspend fun run() {
        runCatching {
            fragment.authRepository.checkDeviceWithRetry(AppUtils.getDeviceId(context), "437", true)
        }

        // The check's result or failure is ignored; the UI updates only while the fragment is
        // attached with a view.
        if (fragment.isAdded && fragment.binding != null) {
            fragment.updateAccountUi()
        }
    }
}
