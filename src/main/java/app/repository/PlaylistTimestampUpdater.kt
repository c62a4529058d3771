package app.repository

import com.beltaro.tv.data.model.Playlist

/**
 * Stamps the playlist's sync timestamp (stored in seconds) if it is still
 * the active playlist, so a switch made in the meantime does not get the
 * old playlist's clock.
 */
internal class PlaylistTimestampUpdater(
    private val playlistRepository: PlaylistRepository,
    private val initialPlaylistId: Long?,
    private val initialTimestampMillis: Long?,
) {

    /**
     * Both ids null also match; the !! below then throws and runCatching returns a failure.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val dao = playlistRepository.playlistDao
        val activePlaylist: Playlist? = dao.getActivePlaylist()
        val rawActiveId = activePlaylist?.id
        if (rawActiveId == initialPlaylistId) {
            val pid = initialPlaylistId!!
            val ts = initialTimestampMillis!!
            // Milliseconds become whole seconds, truncated: 1_700_000_123_999 becomes
            // 1_700_000_123.
            dao.updateSyncTimestamp(pid, ts / 1000)
        }
        Unit
    }

}
