/*
 * Request body whose fields carry snake_case JSON keys; block stays false unless the caller sets
 * it.
 */
package com.beltaro.tv.data.model

import json.JsonName

data class DeletePlaylistRequest(
    @field:JsonName("device_id") val deviceId: String,
    @field:JsonName("playlist_id") val playlistId: Long,
    @field:JsonName("block") val block: Boolean = false,
)
