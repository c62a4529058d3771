package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The playlist the backend has active for this device (active_playlist of check-device, active
 * of playlists/activate).
 */
data class ActivePlaylistInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slot") val slot: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("portal_url") val portalUrl: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("m3u_url") val m3uUrl: String? = null,
)
