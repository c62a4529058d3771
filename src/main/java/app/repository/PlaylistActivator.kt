/*
 * Posts an activate request for one playlist id, returning true only for a 2xx status and false on
 * other codes or exceptions.
 */
package app.repository

class PlaylistActivator(
    private val playlistApi: PlaylistRepository,
    private val playlistId: Long
) {
    suspend fun activate(): Boolean {
        return try {
            val (code, _) = playlistApi.session.apiCallBlocking("POST", "api/my/playlists/$playlistId/activate")
            code in 200..299
        } catch (e: Exception) { false }
    }
}
