package com.beltaro.tv.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert; addedAt defaults to the creation time in epoch
 * milliseconds.
 */
@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val serverUrl: String,
    val username: String,
    val password: String,
    val type: String = "xtream",
    val isActive: Boolean = false,
    val addedAt: Long = System.currentTimeMillis(),
    val lastUsed: Long = 0,
    val expiryDate: Long? = null,
    val providerDisplayName: String? = null,
    val backendId: Long? = null,
    val isReseller: Boolean = false,
    /**
     * Set when the playlist is stored locally but not yet uploaded to the backend.
     */
    val pendingUpload: Boolean = false
)
