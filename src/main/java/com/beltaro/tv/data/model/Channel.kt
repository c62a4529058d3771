/*
 * Holds one channel's display and playback data; only streamId and name are required, isFavorite
 * defaults to false, isLive to true, others to null.
 */
package com.beltaro.tv.data.model

data class Channel(
    val streamId: Int,
    val name: String,
    val logoUrl: String? = null,
    val streamUrl: String? = null,
    val epgNowPlaying: String? = null,
    val isFavorite: Boolean = false,
    val isLive: Boolean = true,
    val categoryId: String? = null,
    val tvArchive: Int? = null,
    val tvArchiveDuration: Int? = null,
    val epgChannelId: String? = null,
)
