/*
 * Continuation for ChannelRepository.resolveCacheScope. invokeSuspend records the resumed value
 * and calls the method again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository repository;

    public StopContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume.
        this.label |= 0x80000000;
        return this.repository.resolveCacheScope(this);
    }

}
