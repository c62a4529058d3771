/*
 * Runs the owner activity's launchSessionCheck as the body of a two-argument suspend lambda that
 * takes a coroutine scope. invoke builds a fresh instance bound to the given continuation through
 * create, then runs invokeSuspend once with Unit. The body has no suspension point, so it finishes
 * in that single step.
 */
package app.ui.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity2 owner;

    public CoroutineAction(MainActivity2 owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CoroutineAction(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CoroutineAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so launchSessionCheck is not reached.
        ResultKt.throwOnFailure(result);
        owner.launchSessionCheck();
        return Unit.INSTANCE;
    }
}
