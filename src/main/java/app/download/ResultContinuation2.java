/*
 * Keeps the suspended state of DownloadManager.hasRunnableDownloads. On resume it calls that
 * method on the owner with itself as the continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de hasRunnableDownloads. */
public final class ResultContinuation2 extends ContinuationImpl {
    public final DownloadManager owner;
    public int label;
    public Object result;
    public ResultContinuation2(DownloadManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry.
        this.label |= Integer.MIN_VALUE;
        return owner.hasRunnableDownloads(this);
    }
}
