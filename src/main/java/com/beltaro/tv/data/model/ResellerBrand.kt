/*
 * Carries an optional reseller display name and logo URL, each defaulting to null.
 */
package com.beltaro.tv.data.model

import K3.b_2

data class ResellerBrand(
    @field:b_2("reseller_display_name") val name: String? = null,
    @field:b_2("reseller_logo_url") val logoUrl: String? = null,
)
