package com.beltaro.tv.data.model

/**
 * channelCount defaults to 0, so a Category built without a count reads as empty.
 */
data class Category(
    val id: String,
    val name: String,
    val count: Int = 0
) {
    /** The number of channels in the category (the count the category loaders set). */
    val channelCount: Int get() = count
}
