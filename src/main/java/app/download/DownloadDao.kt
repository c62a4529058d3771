package app.download

import androidx.room.util.performSuspending
import app.data.query.ProviderDbQuery
import app.data.query2.DatabaseAction
import app.data.query2.FavoriteHistoryAction
import app.data.query2.LiveStreamLoadBlock
import app.data.query2.ProgramRangeQuery
import app.events.ActionCallback
import com.beltaro.tv.download.DownloadItem
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The downloads DAO as DownloadManager and the download helpers call it: each member runs one of
 * the Room statements of ContentRepository's query blocks on its database.
 */

@Suppress("UNCHECKED_CAST")
private suspend fun ContentRepository.run(block: Any, readOnly: Boolean, inTransaction: Boolean): Any? =
    performSuspending(database, readOnly, inTransaction) { connection ->
        (block as (Any?) -> Any?).invoke(D0.a_2.wrap(connection))
    }

/** Every download in queue order, again whenever the table changes. */
@Suppress("UNCHECKED_CAST")
fun ContentRepository.observeAll(): Flow<List<DownloadItem>> =
    flows.ViewUtils.createFlow(database, false, arrayOf("downloads"), LiveStreamLoadBlock(11)) as Flow<List<DownloadItem>>

/** Every download in queue order (ascending sortOrder). */
@Suppress("UNCHECKED_CAST")
suspend fun ContentRepository.getAll(): List<DownloadItem> =
    run(LiveStreamLoadBlock(10), true, false) as List<DownloadItem>

suspend fun ContentRepository.getById(id: String): DownloadItem? =
    run(ProviderDbQuery(id, 14), true, false) as DownloadItem?

suspend fun ContentRepository.insert(item: DownloadItem) {
    run(ActionCallback(this, item, 11), false, true)
}

suspend fun ContentRepository.delete(id: String) {
    run(ProviderDbQuery(id, 12), false, true)
}

/** Sets status and error (a null error clears it). */
suspend fun ContentRepository.setStatus(id: String, status: String, error: String?) {
    run(FavoriteHistoryAction(status, error, id, 3), false, true)
}

suspend fun ContentRepository.setPriority(id: String, priority: Int) {
    run(DatabaseAction(priority.toLong(), id), false, true)
}

/** Moves a queued download to running; returns the rows changed (0 when another runner has it). */
suspend fun ContentRepository.markRunning(id: String): Int =
    run(ProviderDbQuery(id, 15), false, true) as Int

/** A running download goes back to queued. */
suspend fun ContentRepository.markQueued(id: String) {
    run(ProviderDbQuery(id, 13), false, true)
}

suspend fun ContentRepository.markDone(id: String, bytes: Long, completedAt: Long) {
    run(ProgramRangeQuery(bytes, completedAt, id, 1), false, true)
}

suspend fun ContentRepository.updateProgress(id: String, downloadedBytes: Long, totalBytes: Long) {
    run(ProgramRangeQuery(downloadedBytes, totalBytes, id, 2), false, true)
}

suspend fun ContentRepository.update(
    downloadId: String,
    location: String?,
    storage: String,
    resumable: Int,
    totalBytes: Long,
    downloadedBytes: Long
) {
    run(DownloadUpdateAction(location, storage, resumable, totalBytes, downloadedBytes, downloadId), false, true)
}

/** Queued or running: the service keeps going while any is left. */
fun DownloadItem.isRunnable(): Boolean = status == "queued" || status == "running"

/** The playlist a download came from (its provider token). */
val DownloadItem.playlistId: String get() = providerToken

/**
 * A changed copy. errorMessage, pctDone (the resumable flag), bytesDownloaded and expectedBytes
 * (completedAt) are the names the queue helpers give error, resumable, downloadedBytes and completedAt.
 */
fun DownloadItem.copy(
    storage: String = this.storage,
    location: String? = this.location,
    status: String = this.status,
    resumable: Int = this.resumable,
    totalBytes: Long = this.totalBytes,
    downloadedBytes: Long = this.downloadedBytes,
    completedAt: Long = this.completedAt,
    errorMessage: String? = this.error,
    pctDone: Int = resumable,
    bytesDownloaded: Long = downloadedBytes,
    expectedBytes: Long = completedAt
): DownloadItem = DownloadItem(
    downloadId, mediaKind, streamId, title, subtitle, seriesId, season, episode, posterUrl, sourceUrl,
    fileExtension, providerToken, adult, storage, location, status, pctDone, totalBytes, bytesDownloaded,
    errorMessage, createdAt, expectedBytes, sortOrder
)

/** A new download row under the names DownloadManager's import gives its columns. */
fun DownloadItem(
    downloadId: String,
    type: String,
    seriesId: String,
    title: String,
    episodeTitle: String?,
    sourceUrl: String,
    extension: String,
    playlistId: String,
    storage: String,
    location: String?,
    status: String,
    totalBytes: Long,
    downloadedBytes: Long,
    updatedAt: Long
): DownloadItem = DownloadItem(
    downloadId, type, downloadId, title, episodeTitle, seriesId.toIntOrNull() ?: 0, null, null, null, sourceUrl,
    extension, playlistId, false, storage, location, status, -1, totalBytes, downloadedBytes, null, updatedAt,
    if (status == "done") updatedAt else 0L, updatedAt
)

/** A progress snapshot; message is the short note shown under it. */
fun LiveProgress(id: String, title: String, bytes: Long, total: Long, speedBps: Long = 0L, message: String? = null): LiveProgress =
    LiveProgress(id, title, bytes, total, speedBps, message, 0)

/**
 * combine of three flows whose transform is a QueuedDownloadCounter step (the decompiled suspend
 * lambda): each step is run with the combining coroutine's continuation.
 */
fun <T1, T2, T3> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    transform: QueuedDownloadCounter
): Flow<Any?> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3) { a, b, c ->
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transform.f(a, b, c, continuation) }
}

/** Resumes a paused or failed download: back to queued with its failures forgotten. */
suspend fun continueDownload(itemId: String) = releaseQueuedDownload(itemId)

/** Fetches a download again from scratch (its file is gone). */
suspend fun downloadAgain(itemId: String) = queueDownload(itemId)
