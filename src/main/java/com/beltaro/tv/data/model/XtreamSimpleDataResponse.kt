package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of get_simple_data_table: every listing the panel keeps for a stream, past ones
 * included (hasArchive marks the replayable ones).
 */
data class XtreamSimpleDataResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgItem>?,
)
