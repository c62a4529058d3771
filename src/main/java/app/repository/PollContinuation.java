/*
 * Continuation for AuthRepository.checkForUpdate. Its text field keeps a string across the
 * suspension, and invokeSuspend re-enters the method with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    public String text;
    public int label;
    public Object result;
    public final AuthRepository repository;

    public PollContinuation(AuthRepository authRepository, Continuation continuation) {
        super(continuation);
        this.repository = authRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume.
        this.label |= 0x80000000;
        return this.repository.checkForUpdate(null, this);
    }

}
