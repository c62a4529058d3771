/*
 * Keeps the suspended state of DownloadManager.onDownloadComplete, namely its owner, label, last
 * result and a byte count. On resume it re-enters that method with itself as the continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de onDownloadComplete. */
public final class ByteContinuation extends ContinuationImpl {
    public final DownloadManager owner;
    public int label;
    public Object result;
    public long bytes;
    public ByteContinuation(DownloadManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry; the other arguments are passed as null and
        // 0L.
        this.label |= Integer.MIN_VALUE;
        return owner.onDownloadComplete(null, 0L, this);
    }
}
