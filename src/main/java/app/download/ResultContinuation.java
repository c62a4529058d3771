/*
 * Suspension state for DownloadManager.cancelActiveJob: when resumed it stores the result, sets
 * the sign bit of resumeFlags and calls cancelActiveJob again with itself.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;

    public ResultContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return DownloadManager.cancelActiveJob(this);
    }
}
