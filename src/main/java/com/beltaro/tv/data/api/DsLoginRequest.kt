/*
 * Credentials for device login: short code and PIN.
 */
package com.beltaro.tv.data.api

data class DsLoginRequest(
    val short_code: String,
    val pin: String
)
