/*
 * Nullable episode details, reached through XtreamEpisode.info, with each field tagged by a b_2
 * key.
 */
package com.beltaro.tv.data.model

import K3.b_2

/**
 * Unlike XtreamEpisode, rating, durationSecs and bitrate are typed numbers, while video and audio
 * stay untyped string-keyed maps.
 */
data class XtreamEpisodeInfo(
    @field:b_2("movie_image") val movieImage: String?,
    @field:b_2("plot") val plot: String?,
    @field:b_2("releasedate") val releaseDate: String?,
    @field:b_2("rating") val rating: Double?,
    @field:b_2("duration_secs") val durationSecs: Int?,
    @field:b_2("duration") val duration: String?,
    @field:b_2("bitrate") val bitrate: Int?,
    @field:b_2("video") val video: Map<String, Any>?,
    @field:b_2("audio") val audio: Map<String, Any>?,
)
