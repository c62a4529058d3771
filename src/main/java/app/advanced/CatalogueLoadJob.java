/*
 * Runs the catalogue load as a two-state coroutine. invoke makes a fresh copy through create and
 * starts it with invokeSuspend, and state 0 calls loadCatalogue with this object as its
 * continuation. If that call suspends, the suspension marker goes back to the caller. The later
 * resume re-enters invokeSuspend in state 1, which only rethrows a failure before finishing with
 * Unit.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that AdvancedCatalogueFragment launches in onViewCreated to load the catalogue: it runs
 * loadCatalogue (CatalogueLoadJob.kt).
 */
public final class CatalogueLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedCatalogueFragment fragment;
    public int label;

    public CatalogueLoadJob(AdvancedCatalogueFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new CatalogueLoadJob(fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CatalogueLoadJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // label holds the resume point: 0 for the first run, 1 once loadCatalogue has been called.
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a resume after suspension lands in case 1
                // rather than calling loadCatalogue again.
                label = 1;
                Object loaded = CatalogueLoadJobKt.loadCatalogue(fragment, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
