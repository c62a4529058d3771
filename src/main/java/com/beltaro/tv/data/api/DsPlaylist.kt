/*
 * Describes one playlist record; apart from the non-null id, every field is nullable, so readers
 * must check each before use.
 */
package com.beltaro.tv.data.api

data class DsPlaylist(
    val id: Long,
    val name: String?,
    val type: String?,
    val portal_url: String?,
    val username: String?,
    val password: String?,
    val m3u_url: String?,
    val epg_url: String?,
    val is_active: Boolean?,
    val is_reseller: Boolean?,
    val reseller_name: String?,
)
