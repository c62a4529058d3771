/*
 * Holds a library backup flag that may be absent.
 */
package com.beltaro.tv.data.api

data class DsLibraryBackup(
    val enabled: Boolean?,
)
