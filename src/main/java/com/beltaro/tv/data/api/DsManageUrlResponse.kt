/*
 * Carries one URL from a manage reply; callers must handle null.
 */
package com.beltaro.tv.data.api

data class DsManageUrlResponse(val url: String?)
