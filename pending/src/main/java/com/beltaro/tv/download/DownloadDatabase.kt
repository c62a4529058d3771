package com.beltaro.tv.download

import android.content.Context
import app.download.ContentRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The detail screens' view of the downloads database: DownloadsDatabase with a DAO whose getById
 * suspends (ContentRepository's loaders take the continuation themselves).
 */
class DownloadDatabase private constructor(private val database: DownloadsDatabase) {

    fun downloadDao(): Dao = Dao(database.downloadDao())

    class Dao(private val repository: ContentRepository) {
        suspend fun getById(id: String): DownloadItem? =
            suspendCoroutineUninterceptedOrReturn { continuation -> repository.loadByName(id, continuation) } as DownloadItem?
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DownloadDatabase = DownloadDatabase(DownloadsDatabase.getInstance(context))
    }
}
