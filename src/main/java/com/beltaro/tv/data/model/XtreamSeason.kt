/*
 * Describes one season as nullable fields tagged with b_2 keys, optionally carrying its own
 * episode list.
 */
package com.beltaro.tv.data.model

import K3.b_2

/**
 * episodeCount and seasonNumber are strings, so comparing or summing them needs parsing and a null
 * check.
 */
data class XtreamSeason(
    @field:b_2("air_date") val airDate: String?,
    @field:b_2("episode_count") val episodeCount: String?,
    @field:b_2("id") val id: String?,
    @field:b_2("name") val name: String?,
    @field:b_2("overview") val overview: String?,
    @field:b_2("season_number") val seasonNumber: String?,
    @field:b_2("cover") val cover: String?,
    @field:b_2("cover_big") val coverBig: String?,
    @field:b_2("episodes") val episodes: List<XtreamEpisode>?,
)
