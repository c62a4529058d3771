package com.beltaro.tv.data.api

/** One favorite item. Shared by [DsFavoritesBody] and [DsFavoritesResponse]. */
data class DsFavorite(
    val type: String?,
    val ref_id: String?,
    val display_name: String?,
    val poster_url: String?,
    val category_name: String?,
    val added_at: Long?
)
