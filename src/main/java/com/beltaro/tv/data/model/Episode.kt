/*
 * Holds one episode's stream id and number; every other field may be absent.
 */
package com.beltaro.tv.data.model

data class Episode(
    val streamId: String,
    val episodeNumber: Int,
    val title: String? = null,
    val duration: String? = null,
    val streamUrl: String? = null,
    val coverUrl: String? = null
)
