/*
 * Maps a cached channel to a Channel; the stream URL stays null unless passed in.
 */
package com.beltaro.tv.data.model

// Convert CachedChannel to Channel
fun CachedChannel.toChannel(url: String? = null): Channel {
    // isLive is true only when streamType is exactly "live".
    return Channel(
        streamId = streamId,
        name = name,
        logoUrl = streamIcon,
        streamUrl = url,
        categoryId = categoryId,
        isFavorite = isFavorite,
        isLive = streamType == "live",
        epgChannelId = epgChannelId,
        tvArchive = tvArchive,
        tvArchiveDuration = tvArchiveDuration
    )
}
