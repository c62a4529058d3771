/*
 * Pairs a required integer rowid with a required channel name.
 */
package com.beltaro.tv.data.model

data class ChannelFts(
    val rowid: Int,
    val name: String,
)
