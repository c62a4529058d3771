package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The info block of get_vod_info. Panels differ in which names they fill (releaseDate or
 * releaseDateAlt, cast or actors, duration or runtime), so readers take the first one present.
 * durationSecs is the running time in seconds, duration its "01:42:00" text.
 */
data class XtreamVodInfoData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("o_name") val originalName: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("poster_path") val posterPath: String? = null,
    @SerializedName("tmdb_id") val tmdbId: String? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("actors") val actors: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releasedate") val releaseDate: String? = null,
    @SerializedName("release_date") val releaseDateAlt: String? = null,
    @SerializedName("runtime") val runtime: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("rating") val rating: String? = null,
)
