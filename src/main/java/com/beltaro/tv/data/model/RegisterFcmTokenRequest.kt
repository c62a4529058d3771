/*
 * Pairs a device identifier with its FCM token; both fields are required non-null strings.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class RegisterFcmTokenRequest(
    @field:b_2("device_id") val deviceId: String,
    @field:b_2("fcm_token") val fcmToken: String,
)
