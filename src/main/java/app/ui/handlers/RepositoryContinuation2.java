/*
 * Resume state for ChannelsCollector.emit: invokeSuspend saves the incoming result, sets label's
 * top bit, then calls emit again with a null value and this continuation.
 */
package app.ui.handlers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation2 extends ContinuationImpl {
    public final ChannelsCollector this$0;
    public int label;
    public Object result;

    public RepositoryContinuation2(ChannelsCollector channelsCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = channelsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
