package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of get_short_epg; epgListings is null when the panel sends none.
 */
data class XtreamEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgItem>?,
)
