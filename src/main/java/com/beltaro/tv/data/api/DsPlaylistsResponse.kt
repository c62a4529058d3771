/*
 * Wraps a playlist list; a null list differs from an empty one.
 */
package com.beltaro.tv.data.api

data class DsPlaylistsResponse(val playlists: List<DsPlaylist>?)
