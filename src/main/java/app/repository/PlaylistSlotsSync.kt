package app.repository

import android.util.Log
import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.data.model.PlaylistSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device's playlist slots as the backend lists them; success is false when the call failed. */
data class PlaylistSlotsResult(
    val success: Boolean,
    val playlists: List<PlaylistSlot>,
)

/**
 * Server slots of this device: GET api/my/playlists with the device token (DeviceAuthInterceptor
 * adds it), each row a slot numbered from 1 in the server's order. A row without a name takes the
 * name of the local playlist uploaded under its id. A failed call gives success = false, so the
 * playlist screen keeps what it shows.
 */
suspend fun PlaylistRepository.syncPlaylists(deviceId: String, local: List<Playlist>): PlaylistSlotsResult {
    return try {
        val response = dsApi.listPlaylists()
        val rows = response.body()?.playlists
        if (!response.isSuccessful || rows == null) {
            Log.w("PlaylistRepository", "syncPlaylists($deviceId): HTTP ${response.code()}")
            return PlaylistSlotsResult(false, emptyList())
        }
        val slots = rows.mapIndexed { index, row ->
            PlaylistSlot(
                id = row.id,
                slot = index + 1,
                name = row.name ?: local.firstOrNull { it.backendId == row.id }?.name ?: "",
                type = row.type ?: "xtream",
                isActive = row.is_active == true,
                resellerDisplayName = row.reseller_name,
            )
        }
        PlaylistSlotsResult(true, slots)
    } catch (e: Exception) {
        Log.w("PlaylistRepository", "syncPlaylists failed", e)
        PlaylistSlotsResult(false, emptyList())
    }
}

/** Makes the playlist with this backend id the device's active one (PlaylistActivator); true on a 2xx answer. */
suspend fun PlaylistRepository.setActivePlaylist(playlistId: Long): Boolean =
    PlaylistActivator(this, playlistId).activate()

/**
 * Copies a playlist to the device's account (POST api/my/playlists, SavePlaylistAction):
 * PlaylistOkResult with the stored row, or ErrorResult with a readable message.
 */
suspend fun PlaylistRepository.createPlaylist(
    name: String, type: String, portalUrl: String?, username: String?, password: String?, m3uUrl: String?
): SyncOutcome = withContext(Dispatchers.IO) {
    SavePlaylistAction(this@createPlaylist, name, type, portalUrl, username, password, m3uUrl, null)
        .invokeSuspend(Unit) as SyncOutcome
}

/** Updates the account's copy of a playlist (PUT api/my/playlists/{id}, UpdatePlaylistJob). */
suspend fun PlaylistRepository.updatePlaylist(
    name: String, type: String, portalUrl: String?, username: String?, password: String?, m3uUrl: String?, backendId: Long
): SyncOutcome = withContext(Dispatchers.IO) {
    UpdatePlaylistJob(this@updatePlaylist, name, type, portalUrl, username, password, m3uUrl, backendId, null)
        .invokeSuspend(Unit) as SyncOutcome
}
