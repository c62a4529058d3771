package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST api/app/playlists/activate: the device (its id) and the backend playlist to make
 * active.
 */
data class ActivatePlaylistRequest(
    @SerializedName("device_id") val token: String,
    @SerializedName("playlist_id") val playlistId: Long,
)
