package app.data.query2

import com.beltaro.tv.data.model.Favorite

/**
 * The favourites of one provider (`favorites` table), keyed by type and content id, as
 * ChannelRepository uses them.
 */
interface StreamDao {
    /** Content ids of the provider's live favourites. */
    suspend fun getFavoriteContentIds(providerToken: String): List<String>

    suspend fun isFavorite(type: String, refId: String, providerToken: String): Boolean

    suspend fun removeFavorite(type: String, refId: String, providerToken: String)

    suspend fun insertFavorite(favorite: Favorite)
}
