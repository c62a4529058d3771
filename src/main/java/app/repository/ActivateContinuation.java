/*
 * Continuation for AuthRepository.checkDeviceWithRetry. Its string, flag, attempt and index fields
 * hold values the method keeps across suspensions, and invokeSuspend re-enters that method with
 * this object once the awaited call completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivateContinuation extends ContinuationImpl {
    public String firstValue;
    public String secondValue;
    public boolean flag;
    public int attempts;
    public int index;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public ActivateContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    /**
     * Stores the resumed value, then sets label's high bit so the method treats the call as a
     * resume of this continuation.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.repository.checkDeviceWithRetry(null, null, false, this);
    }

}
