/*
 * Playlist payload where name and type are required and the remaining fields optional.
 */
package com.beltaro.tv.data.api

data class DsPlaylistBody(
    val name: String,
    val type: String,
    val portal_url: String?,
    val username: String?,
    val password: String?,
    val m3u_url: String?,
    val epg_url: String?,
)
