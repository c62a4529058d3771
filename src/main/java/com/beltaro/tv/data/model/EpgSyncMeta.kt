/*
 * Holds a playlist's last EPG sync time and program count.
 */
package com.beltaro.tv.data.model

data class EpgSyncMeta(
    val playlistId: Long,
    val lastSyncUtcMs: Long,
    val programCount: Int
)
