/*
 * Holds one episode as nullable fields. Each field is tagged with a b_2 annotation that carries
 * its snake_case key.
 */
package com.beltaro.tv.data.model

import K3.b_2

/**
 * episodeNum and season are strings, not numbers, so callers must parse them and handle null.
 */
data class XtreamEpisode(
    @field:b_2("id") val id: String?,
    @field:b_2("episode_num") val episodeNum: String?,
    @field:b_2("title") val title: String?,
    @field:b_2("container_extension") val containerExtension: String?,
    @field:b_2("info") val info: XtreamEpisodeInfo?,
    @field:b_2("custom_sid") val customSid: String?,
    @field:b_2("added") val added: String?,
    @field:b_2("season") val season: String?,
    @field:b_2("direct_source") val directSource: String?,
)
