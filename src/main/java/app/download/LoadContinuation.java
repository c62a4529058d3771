/*
 * Keeps the suspended state of DownloadHelper2.loadResumePosition. On resume it re-enters that
 * method on the owner with itself as the continuation.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de loadResumePosition. */
public final class LoadContinuation extends ContinuationImpl {
    public final DownloadHelper2 owner;
    public int label;
    public Object result;
    public LoadContinuation(DownloadHelper2 owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry; both other arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return owner.loadResumePosition(null, null, this);
    }
}
