package com.beltaro.tv.data

import com.beltaro.tv.BeltaroTestRunner
import com.beltaro.tv.download.DownloadsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The downloads database opened as DownloadService opens it; an empty queue reads back empty. */
@RunWith(BeltaroTestRunner::class)
class DownloadsDatabaseTest {
    @Test
    fun opensAndListsTheQueue() = runBlocking {
        val db = DownloadsDatabase.getInstance(RuntimeEnvironment.getApplication())
        val all = db.downloadDao().loadAll() as List<*>
        assertEquals(0, all.size)
        db.close()
        DownloadsDatabase.instance = null
    }
}
