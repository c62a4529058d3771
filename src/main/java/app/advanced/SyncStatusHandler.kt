/*
 * Runs a playlist sync on the IO dispatcher and, if the view is still bound, re-enables the reload
 * button. An OK status shows content and reloads the home. Any other status tries a session reload
 * and checks the playlist status if that returns null.
 */
package app.advanced

import androidx.lifecycle.viewModelScope
import app.playlist.ProviderStatus
import app.ui.handlers.MainViewModel
import app.ui.handlers.SyncFlagUpdater
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Corrutina que sincroniza el playlist y, según el resultado, recarga el
 * contenido del home o la sesión.
 */
class SyncStatusHandler(
    private val fragment: AdvancedHomeFragment,
    private val viewModel: MainViewModel,
) {
    suspend fun handle() {
        val status = withContext(Dispatchers.IO) { PlaylistSyncTask(fragment).sync() }
        // Once the view is gone, the button reset and every follow-up step are skipped.
        val binding = fragment.viewBinding ?: return
        binding.reloadButton.apply {
            isEnabled = true
            setText(R.string.home_debug_reload)
        }
        if (status.status == ProviderStatus.OK) {
            fragment.showContent()
            viewModel.prefsManager.setLastSyncAt(0L)
            // The flag update runs in the view model's scope, so handle() does not wait for it and
            // it is not cancelled with this coroutine.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SyncFlagUpdater(viewModel).update()
            }
            fragment.focusedStreamKey = null
            fragment.loadHomeContent()
            return
        }

        val reloaded = viewModel.reloadSession()
        if (reloaded == null) {
            fragment.checkPlaylistStatus()
        }
    }
}
