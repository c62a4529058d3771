/*
 * Reports whether an update exists; the version, APK URL and changelog are optional and default to
 * null.
 */
package com.beltaro.tv.data.model

data class UpdateResult(
    val updateAvailable: Boolean,
    val latestVersion: String? = null,
    val apkUrl: String? = null,
    val changelog: String? = null,
)
