/*
 * Coroutine body taking two arguments that reads the fragment's VodRepository and returns its
 * movieCount as a boxed Integer. create builds a fresh instance bound to the same fragment and the
 * given completion, and d creates one and runs its body at once with Unit as the input result.
 */
package app.dashboard;

import S4.p_2;

import com.beltaro.tv.ui.dashboard.DashboardFragment;

import app.repository.VodRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VodCountCoroutine extends K4.j implements p_2 {
    public final DashboardFragment fragment;

    public VodCountCoroutine(DashboardFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A result that carries a failure is rethrown here before any repository access.
        ResultKt.throwOnFailure(result);
        VodRepository vodRepository = fragment.vodRepository;
        if (vodRepository == null) {
            // lateinit property read before it was set
            Intrinsics.throwUninitializedPropertyAccessException("vodRepository");
            throw null;
        }
        int movieCount = vodRepository.movieCount();
        // invokeSuspend returns Object, so the count is boxed.
        return new Integer(movieCount);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new VodCountCoroutine(this.fragment, completion);
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((VodCountCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
