package com.beltaro.tv.data.model

/**
 * What VodRepository.getSeriesInfo hands out per season: its number and playable episodes, the
 * same shape as [Season].
 */
typealias EpisodeItem = Season
