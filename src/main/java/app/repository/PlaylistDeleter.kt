/*
 * Sends a delete request for one playlist id, returning true only for a 2xx status and false on
 * other codes or exceptions.
 */
package app.repository

class PlaylistDeleter(
    private val playlistApi: PlaylistRepository,
    private val playlistId: Long
) {
    suspend fun delete(): Boolean {
        return try {
            val (code, _) = playlistApi.session.apiCallBlocking("DELETE", "api/my/playlists/$playlistId")
            code in 200..299
        } catch (e: Exception) { false }
    }
}
