package com.beltaro.tv.data.api

import com.beltaro.tv.data.model.XtreamAccountInfo
import com.beltaro.tv.data.model.XtreamCategory
import com.beltaro.tv.data.model.XtreamEpgResponse
import com.beltaro.tv.data.model.XtreamSeriesInfo
import com.beltaro.tv.data.model.XtreamSimpleDataResponse
import com.beltaro.tv.data.model.XtreamStream
import com.beltaro.tv.data.model.XtreamVodInfoResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * The Xtream Codes panel's player_api.php, on a Retrofit whose base URL is the panel's origin
 * ending in "/". Every call carries the account's username and password; the action picks the
 * list. A null optional query (categoryId, limit) is left out of the URL. The movie and series
 * lists can be large, so they come as raw streamed bodies that the caller parses and closes.
 */
interface XtreamApi {

    /** No action: the account (user_info) and the server (server_info). */
    @GET("player_api.php")
    suspend fun getAccountInfo(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<XtreamAccountInfo>

    @GET("player_api.php?action=get_live_categories")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /** Every live stream, or those of one category. */
    @GET("player_api.php?action=get_live_streams")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String?,
    ): Response<List<XtreamStream>>

    /** The next listings of one stream, at most limit of them when given. */
    @GET("player_api.php?action=get_short_epg")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int?,
    ): Response<XtreamEpgResponse>

    /** Every listing the panel keeps for one stream, past (archived) ones included. */
    @GET("player_api.php?action=get_simple_data_table")
    suspend fun getSimpleDataTable(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
    ): Response<XtreamSimpleDataResponse>

    @GET("player_api.php?action=get_vod_categories")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /** The whole movie list as the panel's JSON array, unparsed. */
    @Streaming
    @GET("player_api.php?action=get_vod_streams")
    suspend fun getVodStreamsRaw(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<ResponseBody>

    @GET("player_api.php?action=get_vod_info")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int,
    ): Response<XtreamVodInfoResponse>

    @GET("player_api.php?action=get_series_categories")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<List<XtreamCategory>>

    /** The whole series list as the panel's JSON array, unparsed. */
    @Streaming
    @GET("player_api.php?action=get_series")
    suspend fun getSeriesRaw(
        @Query("username") username: String,
        @Query("password") password: String,
    ): Response<ResponseBody>

    /** Seasons, the series' info block and its episodes keyed by season number. */
    @GET("player_api.php?action=get_series_info")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int,
    ): Response<XtreamSeriesInfo>
}
