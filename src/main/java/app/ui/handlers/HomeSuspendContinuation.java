/*
 * Continuation object for LiveTvViewModel.fetchData. It stores the value delivered on resumption
 * and calls fetchData again, passing itself, so the call can continue from the step recorded in
 * label.
 */
package app.ui.handlers;

public final class HomeSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final LiveTvViewModel owner;

    public HomeSuspendContinuation(LiveTvViewModel liveTvViewModel, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.owner = liveTvViewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        java.lang.Object outcome;
        this.result = obj;
        // Marks the call as resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        // On re-entry, the two other arguments are passed as null. The return value is either
        // fetchData's result or the suspension marker.
        outcome = LiveTvViewModel.fetchData(this.owner, null, null, this);
        return outcome;
    }
}
