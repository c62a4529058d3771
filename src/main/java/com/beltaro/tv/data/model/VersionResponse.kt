/*
 * Holds the version name, version code and force-update flag, plus a nullable download URL and
 * changelog; no field has a default.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class VersionResponse(
    @field:b_2("version") val version: String,
    @field:b_2("version_code") val versionCode: Int,
    @field:b_2("force_update") val forceUpdate: Boolean,
    @field:b_2("download_url") val downloadUrl: String?,
    @field:b_2("changelog") val changelog: String?,
)
