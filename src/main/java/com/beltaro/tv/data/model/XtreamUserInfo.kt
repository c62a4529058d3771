package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user_info block of player_api.php. auth is 1 for valid credentials; expDate and createdAt
 * are epoch seconds as strings, isTrial "1" or "0"; counts arrive as strings too.
 */
data class XtreamUserInfo(
    @SerializedName("username") val username: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("auth") val auth: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("exp_date") val expDate: String? = null,
    @SerializedName("is_trial") val isTrial: String? = null,
    @SerializedName("active_cons") val activeCons: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("max_connections") val maxConnections: String? = null,
    @SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>? = null,
)
