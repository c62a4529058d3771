/*
 * Suspension frame for LibraryRefresher.loadCounts. Its fields carry that method's state across
 * suspensions, and invokeSuspend resumes by calling loadCounts again with this frame.
 */
package app.playlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public final LibraryRefresher repository;
    public int position;
    public int count;

    public RepositoryContinuation(LibraryRefresher refresher, Continuation completion) {
        super(completion);
        this.repository = refresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as resumed before re-entry.
        this.resultFlags |= Integer.MIN_VALUE;
        return LibraryRefresher.loadCounts(repository, this);
    }
}
