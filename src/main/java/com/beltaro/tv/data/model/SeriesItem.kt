/*
 * Describes a series by its required id and name; every other detail is an optional string
 * defaulting to null.
 */
package com.beltaro.tv.data.model

data class SeriesItem(
    val seriesId: Int,
    val name: String,
    val coverUrl: String? = null,
    val rating: String? = null,
    val plot: String? = null,
    val categoryName: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val backdropUrl: String? = null,
)
