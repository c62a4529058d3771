/*
 * Groups a series' seasons, its XtreamSeriesItem info and string-keyed episode lists; all three
 * may be null.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class XtreamSeriesInfo(
    @field:b_2("seasons") val seasons: List<XtreamSeason>?,
    @field:b_2("info") val info: XtreamSeriesItem?,
    @field:b_2("episodes") val episodes: Map<String, List<XtreamEpisode>>?,
)
