/*
 * Continuation for the static FavoritesRepository.resolveBackendId. Its text field keeps a string
 * across the suspension, and invokeSuspend re-enters the method.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public String text;
    public int label;
    public Object result;
    public final FavoritesRepository repository;

    public ResetContinuation(FavoritesRepository favoritesRepository, Continuation continuation) {
        super(continuation);
        this.repository = favoritesRepository;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume.
        this.label |= 0x80000000;
        return FavoritesRepository.resolveBackendId(this.repository, null, this);
    }

}
