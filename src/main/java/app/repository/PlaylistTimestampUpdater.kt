package app.repository

import app.data.query2.PlaylistDao2
import com.beltaro.tv.data.model.Playlist

/**
 * Stamps the playlist's sync timestamp (stored in seconds) if it is still
 * the active playlist, so a switch made in the meantime does not get the
 * old playlist's clock.
 */
internal class PlaylistTimestampUpdater(
    private val infoStore: PlaylistDao2,
    private val playlistId: Long?,
    private val newTs: Long?,
) {

    /**
     * Both ids null also match; the !! below then throws and runCatching returns a failure.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val dao = infoStore
        val activePlaylist: Playlist? = dao.getActivePlaylist()
        val rawActiveId = activePlaylist?.id
        if (rawActiveId == playlistId) {
            val pid = playlistId!!
            val ts = newTs!!
            // Milliseconds become whole seconds, truncated: 1_700_000_123_999 becomes
            // 1_700_000_123.
            dao.updateSyncTimestamp(pid, ts / 1000)
        }
        Unit
    }

}
