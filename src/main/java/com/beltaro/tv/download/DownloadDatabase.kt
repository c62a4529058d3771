package com.beltaro.tv.download

import android.content.Context
import app.download.ContentRepository

/**
 * The detail screens' view of the downloads database: DownloadsDatabase with a DAO whose getById
 * suspends (ContentRepository's loaders, which Kotlin sees as suspend functions).
 */
class DownloadDatabase private constructor(private val database: DownloadsDatabase) {

    fun downloadDao(): Dao = Dao(database.downloadDao())

    class Dao(private val repository: ContentRepository) {
        suspend fun getById(id: String): DownloadItem? = repository.loadByName(id) as DownloadItem?
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DownloadDatabase = DownloadDatabase(DownloadsDatabase.getInstance(context))
    }
}
