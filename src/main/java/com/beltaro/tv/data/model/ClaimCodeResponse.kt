/*
 * Maps snake_case JSON keys onto camelCase fields through JsonName; every field is nullable, and
 * only error and retryAfterSeconds default to null when omitted.
 */
package com.beltaro.tv.data.model

import json.JsonName

data class ClaimCodeResponse(
    @field:JsonName("code") val code: String?,
    @field:JsonName("expires_at") val expiresAt: String?,
    @field:JsonName("ttl_seconds") val ttlSeconds: Int?,
    @field:JsonName("short_code") val shortCode: String?,
    @field:JsonName("error") val error: String? = null,
    @field:JsonName("retry_after_seconds") val retryAfterSeconds: Int? = null,
)
