/*
 * Continuation for ChannelRepository.countChannels. invokeSuspend records the resumed value and
 * re-enters countChannels with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChannelRepository repository;

    public CancelContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this entry as a resume.
        this.label |= 0x80000000;
        return this.repository.countChannels(this);
    }
}
