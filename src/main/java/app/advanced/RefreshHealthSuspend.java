/*
 * Runs the playlist health check, CatalogueRefresher, once inside a coroutine for the given
 * fragment. It does this as a two-argument suspend lambda that a coroutine builder can start.
 * label records whether the call has already been made, so a resume after suspension only checks
 * the outcome and then completes with Unit.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that HomeStateHandler launches after a finished library refresh while a health state
 * is known: it runs the playlist health check (CatalogueRefresher.kt).
 */
public final class RefreshHealthSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedHomeFragment fragment;
    /**
     * Resume state: 0 before the first step and 1 once CatalogueRefresher has been called. Any
     * other value makes invokeSuspend throw.
     */
    public int label;

    public RefreshHealthSuspend(AdvancedHomeFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // Each start gets a fresh instance bound to the given continuation, so label starts at 0
        // and one run's state is never shared with another.
        return new RefreshHealthSuspend(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshHealthSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // label is set to 1 before the call so that, if CatalogueRefresher suspends, the
                // later resume enters case 1 and does not start the check a second time.
                label = 1;
                Object loaded = CatalogueRefresherKt.CatalogueRefresher(fragment, this);
                // COROUTINE_SUSPENDED is handed back unchanged so the caller waits. Any other
                // value means the call finished at once; its value is discarded and the lambda
                // returns Unit.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                // On resume the outcome of the suspended call is checked: a failure is rethrown
                // here, and a success is ignored.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
