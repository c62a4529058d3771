/*
 * Records sync state for one playlist: a URL hash, sync times for channels, VOD and series,
 * account and server details, content totals and further timestamps. Every field except playlistId
 * and urlHash is nullable and defaults to null, so an instance can be built from just those two.
 */
package com.beltaro.tv.data.model

data class PlaylistSyncMeta(
    val playlistId: Long,
    val urlHash: String,
    val channelsSyncedAt: Long? = null,
    val vodSyncedAt: Long? = null,
    val seriesSyncedAt: Long? = null,
    val expDateMs: Long? = null,
    val isTrial: Boolean? = null,
    val statusText: String? = null,
    val activeCons: Int? = null,
    val maxConnections: Int? = null,
    val createdAtMs: Long? = null,
    val serverUrl: String? = null,
    val serverProtocol: String? = null,
    val timezone: String? = null,
    val totalLive: Int? = null,
    val totalMovies: Int? = null,
    val totalSeries: Int? = null,
    val providerInfoSyncedAt: Long? = null,
    val nextProviderInfoFetchDue: Long? = null,
    val indexBuildAt: Long? = null,
)
