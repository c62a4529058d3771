package com.beltaro.tv.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign a new row id on insert, so each fresh entry adds a row. watchedAt
 * defaults to construction time. position and duration stay 0 for live entries.
 */
@Entity(tableName = "watch_history")
data class WatchHistoryItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val providerToken: String = "",
    val channelId: Int,
    val channelName: String,
    val channelLogo: String? = null,
    val streamUrl: String,
    /** "live" | "vod" */
    val type: String = "live",

    // ── VOD-only fields (null for live entries) ───────────────────────────
    /** Display title for the movie or episode */
    val vodTitle: String? = null,
    /** Season number for series episodes; null for movies */
    val seasonNum: Int? = null,
    /** Episode number for series episodes; null for movies */
    val episodeNum: Int? = null,

    // ── Position tracking ─────────────────────────────────────────────────
    /** Playback position in milliseconds (VOD only) */
    val position: Long = 0L,
    /** Total duration in milliseconds (VOD only) */
    val duration: Long = 0L,

    val watchedAt: Long = System.currentTimeMillis(),
    /** Last-selected audio language code for this channel/stream */
    val audioLang: String? = null
)
