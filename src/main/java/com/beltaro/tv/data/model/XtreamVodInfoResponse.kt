package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of get_vod_info. Some panels send an empty array instead of an object for a block;
 * the app's Gson (SingletonFactory) reads such a block as null.
 */
data class XtreamVodInfoResponse(
    @SerializedName("info") val info: XtreamVodInfoData?,
    @SerializedName("movie_data") val movieData: XtreamVodMovieData?,
)
