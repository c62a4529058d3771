/*
 * Models one notification deserialized by Gson, with each property bound to its JSON key.
 */
package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * isRead is kept as an Int, while title, message and createdAt may be null.
 */
data class AppNotification(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("is_read") val isRead: Int,
    @SerializedName("created_at") val createdAt: String?
)
