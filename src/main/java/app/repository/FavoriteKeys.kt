package app.repository

import com.beltaro.tv.data.api.DsFavorite
import com.beltaro.tv.data.model.Favorite
import java.util.Locale

/**
 * The key a playlist's favourites are stored and backed up under: "user@host" of its server, the
 * same text PrefsManager.getPlaylistKey() gives for the signed-in playlist (blank server: "").
 */
internal fun playlistKey(serverUrl: String?, username: String?): String {
    val server = serverUrl?.trim().orEmpty()
    if (server.isEmpty()) return ""
    val host = server.substringAfter("://").trimEnd('/').lowercase(Locale.ROOT)
    return username.orEmpty().trim() + "@" + host
}

/** Identity of a favourite within one playlist: its type and content id. */
internal fun favoriteKey(type: String?, refId: String?): String = "$type:$refId"

/** A stored favourite as the backend's favourites backup carries it. */
internal fun Favorite.toDsFavorite(): DsFavorite =
    DsFavorite(type, refId, displayName, posterUrl, categoryName, addedAt)
