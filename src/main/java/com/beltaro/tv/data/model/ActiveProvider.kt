package com.beltaro.tv.data.model

/**
 * The single row of active_provider (id 0): the key whose cached catalogue is current.
 */
data class ActiveProvider(
    val id: Int = 0,
    val token: String,
)
