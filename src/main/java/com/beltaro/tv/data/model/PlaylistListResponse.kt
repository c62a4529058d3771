/*
 * Carries playlist slots plus how many slots are used and the maximum allowed.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class PlaylistListResponse(
    @b_2("playlists")
    val playlists: List<PlaylistSlot>,
    @b_2("slots_used")
    val slotsUsed: Int,
    @b_2("slots_max")
    val slotsMax: Int,
)
