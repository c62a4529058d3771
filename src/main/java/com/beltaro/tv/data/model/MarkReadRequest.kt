/*
 * Wire model pairing a device_id with an optional list of ids.
 */
package com.beltaro.tv.data.model

import serialization.JsonName

data class MarkReadRequest(
    @JsonName("device_id") val deviceId: String,
    @JsonName("ids") val ids: List<Long>? = null
)
