package app.ui.handlers

import androidx.lifecycle.ViewModel
import app.playlist.PlaylistStatusChecker
import app.playlist.PrefsManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Activity-scoped state of the advanced layout: the preferences and the playlist session, which
 * SyncStatusHandler reloads when a sync does not end OK.
 */
@HiltViewModel
class MainViewModel @Inject internal constructor(
    val prefsManager: PrefsManager,
    private val playlistHealth: PlaylistStatusChecker,
) : ViewModel() {

    /**
     * Checks the playlist session again, forced. Returns the checker's result (status, changed),
     * or null when the check itself failed.
     */
    suspend fun reloadSession(): Any? =
        runCatching { playlistHealth.checkStatus(force = true) }.getOrNull()
}
