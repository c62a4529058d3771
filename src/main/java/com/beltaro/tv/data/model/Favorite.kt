package com.beltaro.tv.data.model

import androidx.room.Entity

/**
 * Locally saved favorite title, scoped to the provider it was saved from.
 */
@Entity(tableName = "favorites", primaryKeys = ["providerToken", "type", "refId"])
data class Favorite(
    /** Provider token the favorite belongs to. */
    val providerToken: String = "",
    val type: String,
    val refId: String,
    val displayName: String,
    val posterUrl: String? = null,
    val streamUrl: String? = null,
    val categoryName: String? = null,
    val addedAt: Long = System.currentTimeMillis(),
    /** Last watched position in milliseconds. */
    val lastPosMs: Long = 0L,
    val durationMs: Long = 0L
)
