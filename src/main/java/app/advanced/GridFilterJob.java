/*
 * Hands a search query to filterGrid as a coroutine, together with the debounce flag and the
 * deferred source of entries. invoke builds a fresh copy through create with the same four values
 * and a new continuation, then runs invokeSuspend with Unit. State 0 calls filterGrid with this
 * object as the continuation, and the marker is returned if it suspends. The later resume arrives
 * in state 1.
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
import kotlinx.coroutines.Deferred;

/**
 * Coroutine that AdvancedCatalogueFragment.startSearch launches for a query: it runs filterGrid
 * (GridFilterJob.kt) over the catalogue's deferred search entries.
 */
public final class GridFilterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean debounce;
    public final AdvancedCatalogueFragment fragment;
    public final String query;
    /**
     * This class never awaits the deferred; it is handed to filterGrid as it is.
     */
    public final Deferred source;
    public int label;

    public GridFilterJob(boolean debounce, AdvancedCatalogueFragment fragment, String query, Deferred source,
            Continuation continuation) {
        super(2, continuation);
        this.debounce = debounce;
        this.fragment = fragment;
        this.query = query;
        this.source = source;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new GridFilterJob(debounce, fragment, query, source, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GridFilterJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension takes case 1 and the filter
                // runs only once per coroutine.
                label = 1;
                Object loaded = GridFilterJobKt.filterGrid(fragment, debounce, query, source, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            // Only labels 0 and 1 are ever set here, so any other value is reported as an illegal
            // state.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
