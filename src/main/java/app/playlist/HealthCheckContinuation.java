/*
 * Suspension frame for PlaylistStatusChecker.checkStatus. Its public fields keep that method's
 * locals alive between suspensions, and invokeSuspend resumes the method by re-entering
 * checkStatus with this frame.
 */
package app.playlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HealthCheckContinuation extends ContinuationImpl {
    public final PlaylistStatusChecker viewModel;
    public Object result;
    public int resultFlags;
    public SyncResult healthResult;
    public PlaylistBlock block;
    public Object value;
    public PlaylistStatusChecker repository;
    public boolean checked;

    public HealthCheckContinuation(PlaylistStatusChecker checker, Continuation completion) {
        super(completion);
        this.viewModel = checker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resultFlags before re-entry, the Kotlin coroutine convention for
        // marking the call as a resumption rather than a fresh start.
        this.resultFlags |= Integer.MIN_VALUE;
        return viewModel.checkStatus(false, this);
    }
}
