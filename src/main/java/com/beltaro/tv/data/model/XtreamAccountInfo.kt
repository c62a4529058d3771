package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of player_api.php without an action. Both blocks are null when the panel answers
 * with something else, for example a bare auth=0.
 */
data class XtreamAccountInfo(
    @SerializedName("user_info") val userInfo: XtreamUserInfo?,
    @SerializedName("server_info") val serverInfo: XtreamServerInfo?,
)
