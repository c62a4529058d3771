/*
 * Stores one EPG program, with its start and end as UTC milliseconds.
 */
package com.beltaro.tv.data.model

data class CachedEpgProgram(
    val id: Long = 0,
    val channelEpgId: String,
    val streamId: Int? = null,
    val title: String,
    val description: String? = null,
    val startUtcMs: Long,
    val endUtcMs: Long
)
