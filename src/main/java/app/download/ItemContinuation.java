/*
 * Keeps the suspended state of DownloadManager.queueEpisode, including the DownloadItem being
 * processed. On resume it calls queueEpisode on the owner with itself as the continuation.
 */
package app.download;

import com.beltaro.tv.download.DownloadItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de queueEpisode. */
public final class ItemContinuation extends ContinuationImpl {
    public final DownloadManager owner;
    public int label;
    public Object result;
    public DownloadItem item;
    public ItemContinuation(DownloadManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry; the item argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return owner.queueEpisode(null, this);
    }
}
