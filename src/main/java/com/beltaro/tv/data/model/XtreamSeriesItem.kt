package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The info block of get_series_info (also one entry of get_series). backdropPath is a list of
 * image URLs; rating arrives as text.
 */
data class XtreamSeriesItem(
    @SerializedName("series_id") val seriesId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("plot") val plot: String? = null,
    @SerializedName("cast") val cast: String? = null,
    @SerializedName("director") val director: String? = null,
    @SerializedName("genre") val genre: String? = null,
    @SerializedName("releaseDate") val releaseDate: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerializedName("episode_run_time") val episodeRunTime: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
)
