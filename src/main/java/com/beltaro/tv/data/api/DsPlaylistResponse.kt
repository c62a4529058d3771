/*
 * Wraps a single DsPlaylist; null means the reply carried no playlist.
 */
package com.beltaro.tv.data.api

data class DsPlaylistResponse(val playlist: DsPlaylist?)
