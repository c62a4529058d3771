package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The backend's plain acknowledgement; callers read only the HTTP status, the body may be empty.
 */
data class ApiResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
)
