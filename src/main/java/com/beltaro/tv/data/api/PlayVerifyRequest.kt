/*
 * Pairs a purchase token with its product id; both are non-null.
 */
package com.beltaro.tv.data.api

data class PlayVerifyRequest(
    val purchaseToken: String,
    val productId: String
)
