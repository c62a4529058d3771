/*
 * Holds a provider's portal URL, credentials, playlist type (defaulting to "xtream") and an
 * optional M3U URL (defaulting to null).
 */
package com.beltaro.tv.data.model

import K3.b_2

data class ProviderInfo(
    @field:b_2("portal_url") val portalUrl: String?,
    @field:b_2("username") val username: String,
    @field:b_2("password") val password: String,
    @field:b_2("playlist_type") val playlistType: String? = "xtream",
    @field:b_2("m3u_url") val m3uUrl: String? = null,
)
