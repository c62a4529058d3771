package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of get_live_streams. tvArchive is 1 when the panel keeps catch-up for the channel,
 * for tvArchiveDuration days.
 */
data class XtreamStream(
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("epg_channel_id") val epgChannelId: String? = null,
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("custom_sid") val customSid: String? = null,
    @SerializedName("tv_archive") val tvArchive: Int? = null,
    @SerializedName("direct_source") val directSource: String? = null,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: Int? = null,
)
