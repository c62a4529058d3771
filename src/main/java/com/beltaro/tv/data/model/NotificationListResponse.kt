/*
 * Wire model pairing a notifications list with an unread count.
 */
package com.beltaro.tv.data.model

import serialization.JsonName

data class NotificationListResponse(
    @JsonName("notifications") val notifications: List<AppNotification>,
    @JsonName("unread") val unread: Int
)
