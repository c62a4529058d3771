/*
 * Groups a season number with its episodes, which default to an empty list.
 */
package com.beltaro.tv.data.model

data class Season(
    val seasonNumber: Int,
    val episodes: List<Episode> = emptyList(),
)
