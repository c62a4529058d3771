/*
 * Holds a purchase verification outcome; all four fields are nullable and need checks.
 */
package com.beltaro.tv.data.api

data class PlayVerifyResponse(
    val ok: Boolean?,
    val months: Int?,
    val product_id: String?,
    val already_processed: Boolean?
)
