/*
 * Plain VOD list entry, not a Room table; only streamId and name lack defaults, every other field
 * defaults to null.
 */
package com.beltaro.tv.data.model

data class VodItem(
    val streamId: Int,
    val name: String,
    val coverUrl: String? = null,
    val rating: String? = null,
    val plot: String? = null,
    /** Stream URL (may be null) */
    val streamUrl: String? = null,
    val categoryName: String? = null
)
