/*
 * Holds cached detail text for one VOD stream as a Room row keyed by streamId; every other field
 * is nullable and defaults to null.
 */
package com.beltaro.tv.data.model

import androidx.room.Entity

@Entity(
    tableName = "vod_info_cache",
    primaryKeys = ["streamId"]
)
/**
 * fetchedAtUtcMs defaults to the construction time from System.currentTimeMillis().
 */
data class VodInfoCache(
    val streamId: Int,
    val title: String? = null,
    val plot: String? = null,
    val director: String? = null,
    val cast: String? = null,
    val genre: String? = null,
    val country: String? = null,
    val releaseYear: String? = null,
    val runtimeMinutes: String? = null,
    val imdbRating: String? = null,
    val tmdbId: String? = null,
    val coverBig: String? = null,
    /** YouTube trailer reference */
    val youtubeTrailer: String? = null,
    val fetchedAtUtcMs: Long = System.currentTimeMillis()
)
