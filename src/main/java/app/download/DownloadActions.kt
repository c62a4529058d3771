package app.download

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The recordings screen's download actions in the shape its Java listeners launch them
 * (`launch(DownloadManager.scope, block = PauseActiveDownloads(2, null))`): each block runs the
 * matching suspend function of this package.
 */

/** Pauses every unfinished download (pauseActiveDownloads). */
class PauseActiveDownloads(private val arity: Int, private val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { pauseActiveDownloads() }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Queues every paused download again (queuePausedDownloads). */
class QueuePausedDownloads(private val arity: Int, private val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { queuePausedDownloads() }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Removes one download and its file (dismissDownload). */
class DismissDownload(private val id: String, private val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { dismissDownload(id) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Stores a download picked on a detail screen (resumeDownload). */
class ResumeDownloadJob(private val item: com.beltaro.tv.download.DownloadItem, private val completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { resumeDownload(item) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Stores a season's downloads in queue order (updateQueueTimestamps). */
class QueueTimestampUpdater(
    private val items: List<com.beltaro.tv.download.DownloadItem>,
    private val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { updateQueueTimestamps(items) }).startCoroutineUninterceptedOrReturn(continuation)
}
