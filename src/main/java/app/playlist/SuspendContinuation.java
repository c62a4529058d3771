/*
 * Saved state for a suspended loadAdultCategories call: on resume it stores the result, sets the
 * sign bit of label to mark a resume rather than a fresh start, and calls loadAdultCategories
 * again with null and itself.
 */
package app.playlist;

/**
 * Holds the saved state of loadAdultCategories while it is suspended.
 */
public final class SuspendContinuation extends K4.c_2 {
    public ChannelFilter L$0;
    public Object result;
    public int label;
    public final ChannelFilter this$0;

    public SuspendContinuation(ChannelFilter channelFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = channelFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAdultCategories(null, this);
    }
}
