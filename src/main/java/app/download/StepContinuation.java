/*
 * Suspension state for DownloadManager.streamDownload, holding the readers, channel group,
 * resources, step handles, byte count and label carried between suspensions. On resume it stores
 * the result, sets the sign bit of resumeFlags and re-enters streamDownload with a null first
 * argument and itself. Anything the method needs after resuming must therefore live in these
 * fields.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public okio.Buffer reader;
    public DownloadManager worker;
    public CloseableChannelGroup closeable;
    public AutoCloseable resource;
    public Object cursor;
    public Object downloads;
    public Object queuedItems;
    public Object channel;
    public Object source;
    public Object pendingItems;
    public okio.BufferedSource sink;
    public T4.m_2 firstStep;
    public T4.m_2 secondStep;
    public T4.m_2 thirdStep;
    public T4.m_2 fourthStep;
    public T4.m_2 lastStep;
    public long count;
    public int label;
    public Object result;
    public int resumeFlags;

    public StepContinuation(DownloadManager worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.worker.streamDownload(null, this);
    }
}
