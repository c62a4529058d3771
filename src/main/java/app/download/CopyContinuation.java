/*
 * Keeps the suspended state of the static DownloadManager.runDownload, including a phase, byte
 * counters, an attempt count and a held exception. On resume it re-enters runDownload with itself.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de runDownload. */
public final class CopyContinuation extends ContinuationImpl {
    public int phase;
    public Object value;
    public long endBytes;
    public Object result;
    public long startBytes;
    public Exception error;
    public int attempt;
    public long lastBytes;
    public CopyContinuation(Continuation<Object> completion) {
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The top bit of phase is set before re-entry, and the first argument is null.
        this.phase |= Integer.MIN_VALUE;
        return DownloadManager.runDownload(null, this);
    }
}
