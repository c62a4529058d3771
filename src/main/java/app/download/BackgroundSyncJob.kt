/*
 * Runs one database step through performSuspending, ignoring any exception it throws, and then
 * runs the download queue either way.
 */
package app.download

import androidx.room.util.performSuspending
import app.data.query2.LiveStreamLoadBlock as DatabaseQueries
import kotlinx.coroutines.CoroutineScope

suspend fun runBackgroundSync(scope: CoroutineScope) {
    runCatching {
        performSuspending(
            DownloadManager.getDao().database,
            false,
            true,
            DatabaseQueries(9)
        )
    }
    DownloadManager.runQueue()
}
