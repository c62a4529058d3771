/*
 * Runs refreshSubscriptionStatus once inside a coroutine, passing the fragment and the daily
 * status taken from the activity. It uses the same two-step resume scheme as RefreshHealthSuspend:
 * label tells whether the call has been made, so a resume after suspension only checks the outcome
 * and returns Unit.
 */
package app.advanced;

import app.ui.handlers.MainActivity2;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that the home page's refresh button launches: it runs refreshSubscriptionStatus
 * (RefreshSubscriptionStatus.kt) with the host activity's daily status check.
 */
public final class RefreshSubscriptionStatus extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedHomeFragment fragment;
    public final MainActivity2 activity;
    /**
     * 0 before the refresh starts and 1 after it has been called. Any other value is rejected with
     * IllegalStateException.
     */
    public int label;

    public RefreshSubscriptionStatus(Continuation continuation, AdvancedHomeFragment fragment, MainActivity2 activity) {
        super(2, continuation);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // The new instance keeps both the fragment and the activity, because invokeSuspend needs
        // the activity to read the daily status.
        return new RefreshSubscriptionStatus(continuation, fragment, activity);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshSubscriptionStatus) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before calling, so that a resume after suspension lands in case 1 instead of
                // running the refresh again.
                label = 1;
                // getDailyStatus is read when the coroutine first runs, not when it was created,
                // so the refresh sees the activity's value at that moment.
                Object loaded = RefreshSubscriptionStatusKt.refreshSubscriptionStatus(fragment, activity.getDailyStatus(), this);
                // A suspended call returns the marker, which is passed up. An immediate result is
                // dropped and the coroutine ends with Unit.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                // Rethrows a failure delivered on resume. A successful result is not used.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
