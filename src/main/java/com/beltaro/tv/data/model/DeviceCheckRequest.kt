/*
 * Request body naming each field's JSON key; only deviceId and appVersion must be supplied, while
 * analyticsConsent defaults to false, distribution to "site", and the remaining fields to null.
 */
package com.beltaro.tv.data.model

import json.JsonName

data class DeviceCheckRequest(
    @field:JsonName("device_id") val deviceId: String,
    @field:JsonName("app_version") val appVersion: String,
    @field:JsonName("analytics_consent") val analyticsConsent: Boolean = false,
    @field:JsonName("country") val country: String? = null,
    @field:JsonName("now_playing") val nowPlaying: String? = null,
    @field:JsonName("phone_hint") val phoneHint: String? = null,
    @field:JsonName("distribution") val distribution: String = "site",
)
