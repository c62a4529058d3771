/*
 * Holds the state of a suspended MainActivity2.syncPlaylistsAndEpg call: the resume value, a label
 * word, a cached owner and three long slots. On each resume it stores the result, sets the top bit
 * of labelBits and re-enters syncPlaylistsAndEpg with itself as the continuation.
 */
package app.ui.handlers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public final MainActivity2 owner;
    public Object result;
    public int labelBits;

    /**
     * cachedOwner and the three long slots are not written anywhere in this class.
     */
    public MainActivity2 cachedOwner;
    public long savedLong;
    public long savedLong2;
    public long savedLong3;

    public ResumableContinuation(MainActivity2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set here; the lower bits of labelBits are left as they were.
        this.labelBits |= 0x80000000;
        return owner.syncPlaylistsAndEpg(this);
    }
}
