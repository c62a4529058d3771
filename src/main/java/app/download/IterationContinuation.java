/*
 * Keeps the suspended state of DownloadManager.importLocalMovies, including an iterator and the
 * list being built. On resume it calls importLocalMovies on the owner with itself as the only
 * argument.
 */
package app.download;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Completion de importLocalMovies. */
public final class IterationContinuation extends ContinuationImpl {
    public final DownloadManager owner;
    public int state;
    public Object result;
    public Iterator iterator;
    public List items;
    public IterationContinuation(DownloadManager owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set before re-entry.
        this.state |= Integer.MIN_VALUE;
        return owner.importLocalMovies(this);
    }
}
