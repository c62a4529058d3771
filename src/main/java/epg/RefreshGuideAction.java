/*
 * A hand-written suspend lambda. invoke builds a fresh copy through create and runs invokeSuspend
 * on it. invokeSuspend is a two-state machine keyed on label: state 0 calls
 * EpgFragment.refreshGuide with this object as its continuation; state 1 is re-entered when that
 * call resumes after suspending.
 */
package epg;

import com.beltaro.tv.ui.epg.EpgFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The guide's refresh button (EpgClickListener action 1): reloads the channels and syncs the guide
 * even when the cached guide is still fresh.
 */
public final class RefreshGuideAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpgFragment fragment;
    /**
     * 0 before the first step and 1 once refreshGuide has been called. Any other value makes
     * invokeSuspend throw.
     */
    public int label;

    public RefreshGuideAction(EpgFragment epgFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epgFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshGuideAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument, the coroutine scope, is ignored. A new instance is built so that
        // label starts at 0; reusing a finished instance would enter state 1 and skip the refresh.
        return ((RefreshGuideAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before the call, so that a suspended refreshGuide resuming this continuation
                // enters state 1 instead of starting the refresh again.
                this.label = 1;
                if (EpgFragment.refreshGuide(this.fragment, true, this) == suspended) {
                    return suspended;
                }
                // refreshGuide finished without suspending, so the lambda completes at once with
                // Unit.
                break;
            case 1:
                // Rethrows the failure that refreshGuide resumed with, so an exception from the
                // refresh reaches the coroutine that launched this action.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
