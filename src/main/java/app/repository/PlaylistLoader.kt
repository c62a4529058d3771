/*
 * Fetches the user's playlists through the API session and parses them with the repository's Gson.
 * A non-2xx status or any exception gives null, not an empty list.
 */
package app.repository

import com.beltaro.tv.data.api.DsPlaylist
import com.beltaro.tv.data.api.DsPlaylistsResponse

class PlaylistLoader(
    private val repository: PlaylistRepository
) {
    suspend fun load(): List<DsPlaylist>? {
        return try {
            val (code, body) = repository.session.apiCallBlocking("GET", "api/my/playlists")
            if (code in 200..299) repository.gson.fromJson(body, DsPlaylistsResponse::class.java)?.playlists else null
        } catch (_: Exception) { null }
    }
}
