package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The server_info block of player_api.php; timezone is an IANA zone id such as "Europe/London".
 */
data class XtreamServerInfo(
    @SerializedName("url") val url: String? = null,
    @SerializedName("port") val port: String? = null,
    @SerializedName("https_port") val httpsPort: String? = null,
    @SerializedName("server_protocol") val serverProtocol: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("timestamp_now") val timestampNow: Long? = null,
    @SerializedName("time_now") val timeNow: String? = null,
)
