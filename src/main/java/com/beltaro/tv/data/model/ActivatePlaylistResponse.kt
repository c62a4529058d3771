package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of api/app/playlists/activate; success is true and active set only when the switch
 * happened.
 */
data class ActivatePlaylistResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("active") val active: ActivePlaylistInfo? = null,
    @SerializedName("message") val message: String? = null,
)
