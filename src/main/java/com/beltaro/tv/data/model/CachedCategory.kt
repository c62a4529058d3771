/*
 * Stores one category with its type, provider token and ordering position.
 */
package com.beltaro.tv.data.model

data class CachedCategory(
    val categoryId: String,
    val categoryName: String,
    val type: String,
    val providerToken: String = "",
    val position: Int = 0
)
