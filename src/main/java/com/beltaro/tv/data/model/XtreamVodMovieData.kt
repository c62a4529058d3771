package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The movie_data block of get_vod_info: the stream itself, with whatever descriptive fields the
 * panel repeats there.
 */
data class XtreamVodMovieData(
    @SerializedName("stream_id") val streamId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("container_extension") val containerExtension: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releasedate") val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("duration_secs") val durationSecs: Int? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    @SerializedName("movie_image") val movieImage: String? = null,
)
