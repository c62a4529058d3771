/*
 * Continuation for PlaylistValidator.probeWithTimeout. invokeSuspend stores the resumed value and
 * calls the probe again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PlaylistValidator validator;

    public CheckContinuation(PlaylistValidator validator, Continuation continuation) {
        super(continuation);
        this.validator = validator;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's high bit marks the call as a resume of this continuation.
        this.label |= 0x80000000;
        return this.validator.probeWithTimeout(null, null, null, this);
    }

}
