/*
 * Body carrying one device identifier, serialized under the device_id key.
 */
package com.beltaro.tv.data.model

import com.google.gson.annotations.SerializedName

data class DeviceIdRequest(
    @SerializedName("device_id") val deviceId: String
)
