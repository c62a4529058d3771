package app.events;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched when Play answers that the item is already owned: queries the purchases already made,
 * so each one goes through handlePurchase and the server's verification like a new one.
 */
public final class OwnedPurchaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingManager owner;
    public int label;

    public OwnedPurchaseJob(BillingManager owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not kept; only the owner carries over.
        return new OwnedPurchaseJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OwnedPurchaseJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // Connects first if needed, then hands each owned purchase to handlePurchase.
                if (new BillingReadyCheck(this.owner).run(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
