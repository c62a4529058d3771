/*
 * Describes one stream with its catalogue metadata plus local favorite and last-watched state.
 */
package com.beltaro.tv.data.model

/**
 * addedTimestamp defaults to the time of construction, and copy() keeps the existing value unless
 * a new one is passed.
 */
data class CachedChannel(
    val streamId: Int,
    val providerToken: String = "",
    val name: String,
    val streamIcon: String?,
    val categoryId: String?,
    val categoryName: String?,
    val streamType: String,
    val epgChannelId: String?,
    val num: Int?,
    val tvArchive: Int?,
    val tvArchiveDuration: Int?,
    val containerExtension: String?,
    val isFavorite: Boolean = false,
    val lastWatched: Long? = null,
    val addedTimestamp: Long = System.currentTimeMillis(),
    val catchupDead: Int = 0
)
