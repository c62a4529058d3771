/*
 * Represents a category for display, with channelCount defaulting to zero.
 */
package com.beltaro.tv.data.model

data class Category(
    val id: String,
    val name: String,
    val channelCount: Int = 0
)
