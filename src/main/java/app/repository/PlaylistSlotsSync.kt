package app.repository

import com.beltaro.tv.data.model.Playlist
import com.beltaro.tv.data.model.PlaylistSlot

/** The device's playlist slots as the backend lists them; success is false when the list could not be read. */
data class PlaylistSlotsResult(
    val success: Boolean,
    val playlists: List<PlaylistSlot>,
)

/**
 * PlaylistRepository.syncPlaylists: local playlists still waiting for upload are synced first
 * (PlaylistSyncJob), then the backend's playlists (GET api/my/playlists) become the slots, in the
 * backend's order. The session (DeviceSession) identifies the device, so [deviceId] is not sent.
 */
suspend fun syncPlaylistSlots(repository: PlaylistRepository, @Suppress("UNUSED_PARAMETER") deviceId: String, local: List<Playlist>): PlaylistSlotsResult {
    if (local.any { it.backendId == null && it.pendingUpload }) {
        runCatching { PlaylistSyncJob(repository).run() }
    }
    val remote = PlaylistLoader(repository).load()
        ?: return PlaylistSlotsResult(false, emptyList())
    val slots = remote.mapIndexed { index, dsp ->
        PlaylistSlot(
            id = dsp.id,
            slot = index,
            name = dsp.name ?: "Playlist",
            type = if (dsp.type == "m3u") "m3u" else "xtream",
            isActive = dsp.is_active == true,
            resellerDisplayName = dsp.reseller_name,
        )
    }
    return PlaylistSlotsResult(true, slots)
}

/** PlaylistRepository.setActivePlaylist: POST api/my/playlists/{id}/activate on the IO dispatcher; true for a 2xx reply. */
suspend fun activateBackendPlaylist(repository: PlaylistRepository, backendId: Long): Boolean =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { PlaylistActivator(repository, backendId).activate() }
