/*
 * Request body sending a playlist's favorite items by playlist id.
 */
package com.beltaro.tv.data.api

data class DsFavoritesBody(
    val playlist_id: Long,
    val items: List<DsFavorite>
)
