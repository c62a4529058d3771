package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One listing of get_short_epg or get_simple_data_table. The panel sends title and description
 * base64-encoded; start and end are its local date-time text, the timestamps epoch seconds as
 * strings. hasArchive is 1 when the programme can be replayed.
 */
data class XtreamEpgItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("epg_id") val epgId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("end") val end: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: String? = null,
    @SerializedName("stop_timestamp") val stopTimestamp: String? = null,
    @SerializedName("now_playing") val nowPlaying: Int? = null,
    @SerializedName("has_archive") val hasArchive: Int? = null,
)
