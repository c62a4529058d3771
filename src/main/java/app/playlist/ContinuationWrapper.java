package app.playlist;

import app.data.query2.ItemSlotHolder;

/**
 * Holds the saved state of isChannelLocked while it is suspended, so the call can pick up where
 * it stopped.
 */
public final class ContinuationWrapper extends K4.c_2 {
    public ItemSlotHolder L$0;
    public Integer L$1;
    public Object result;
    public int label;
    public final ChannelFilter this$0;

    public ContinuationWrapper(ChannelFilter channelFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = channelFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells isChannelLocked that it is resuming, not starting, so the
        // null arguments are not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isChannelLocked(null, null, null, this);
    }
}
