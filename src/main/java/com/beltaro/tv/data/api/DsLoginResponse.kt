/*
 * Holds the token from a login reply; null means no token.
 */
package com.beltaro.tv.data.api

data class DsLoginResponse(val token: String?)
