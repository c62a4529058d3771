package app.data

import com.beltaro.tv.data.api.DsFavorite
import com.beltaro.tv.data.model.Favorite

/** A stored favourite as the backend's favourites backup (PUT api/my/favorites) carries it. */
fun Favorite.toBackupItem(): DsFavorite =
    DsFavorite(type, refId, displayName, posterUrl, categoryName, addedAt)
