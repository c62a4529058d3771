/*
 * Response of favorites; either field may be missing.
 */
package com.beltaro.tv.data.api

data class DsFavoritesResponse(
    val playlist_id: Long?,
    val items: List<DsFavorite>?
)
