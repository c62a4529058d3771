package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de runQueue. */
public final class StartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public StartContinuation(Continuation<Object> completion) {
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The return value of runQueue is passed back to the caller, suspended or complete.
        return DownloadManager.runQueue(this);
    }
}
