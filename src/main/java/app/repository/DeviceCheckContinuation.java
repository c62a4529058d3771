/*
 * Continuation for AuthRepository.checkDevice. invokeSuspend records the resumed value and calls
 * checkDevice again with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AuthRepository repository;

    public DeviceCheckContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label tells checkDevice to resume from this object's state.
        this.label |= 0x80000000;
        return this.repository.checkDevice(null, null, false, this);
    }

}
