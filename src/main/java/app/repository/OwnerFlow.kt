package app.repository

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * Emits who owns the favourites backup right now: the active playlist's key (see [playlistKey],
 * "" with no active playlist) and whether backup is on (pref fav_backup_state == 1), again on
 * every change of the saved playlists or of that preference.
 */
internal class OwnerFlow(private val repository: FavoritesRepository) {
    suspend operator fun invoke(collector: FlowCollector<Pair<String, Boolean>>) {
        val prefs = repository.prefs.preferences
        val backupState = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
                if (key == "fav_backup_state") trySend(p.getInt("fav_backup_state", -1))
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }.onStart { emit(prefs.getInt("fav_backup_state", -1)) }
        combine(repository.playlistStore.observeAllPlaylists(), backupState) { playlists, state ->
            val active = playlists.firstOrNull { it.isActive }
            (if (active != null) playlistKey(active.serverUrl, active.username) else "") to (state == 1)
        }.collect(collector)
    }
}
