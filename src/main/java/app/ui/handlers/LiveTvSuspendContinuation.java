/*
 * Continuation object for CategoryUpdater.onCategoriesLoaded. It stores the resumed value, flags
 * label and calls onCategoriesLoaded again with a null first argument and itself. It returns that
 * call's result, which may be the suspension marker.
 */
package app.ui.handlers;

public final class LiveTvSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final app.repository.CategoryUpdater owner;

    public LiveTvSuspendContinuation(app.repository.CategoryUpdater categoryUpdater, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.owner = categoryUpdater;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Marks the call as resumed through this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.onCategoriesLoaded(null, this);
    }
}
