/*
 * Describes one playlist in a numbered slot, with its type and active flag; the reseller display
 * name defaults to null when not given.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class PlaylistSlot(
    @b_2("id")
    val id: Long,
    @b_2("slot")
    val slot: Int,
    @b_2("name")
    val name: String,
    @b_2("type")
    val type: String,
    @b_2("is_active")
    val isActive: Boolean,
    @b_2("reseller_display_name")
    val resellerDisplayName: String? = null,
)
