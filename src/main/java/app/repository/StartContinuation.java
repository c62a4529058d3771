/*
 * Continuation for ChannelRepository.isChannelCacheValid. Its saved object, two strings, time and
 * flag keep the method's values between suspensions.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public Object saved;
    public String firstValue;
    public String secondValue;
    public long time;
    public boolean flag;
    public int label;
    public Object result;
    public final ChannelRepository repository;

    public StartContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's high bit makes the check resume from these fields.
        this.label |= 0x80000000;
        return this.repository.isChannelCacheValid(this);
    }

}
