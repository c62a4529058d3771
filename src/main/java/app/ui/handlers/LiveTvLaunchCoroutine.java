/*
 * A two-argument suspend lambda that, given a CoroutineScope, passes that scope and each of eight
 * LiveTvFragment collector lambdas to c5.z_2.t, then returns. create copies the scope into L$0 on
 * a new instance, and invoke builds that instance and runs its body at once. invokeSuspend reads
 * the scope from L$0, so create must have run first.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LiveTvLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LiveTvFragment this$0;

    public LiveTvLaunchCoroutine(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = liveTvFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LiveTvLaunchCoroutine liveTvLaunchCoroutine = new LiveTvLaunchCoroutine(this.this$0, continuation);
        liveTvLaunchCoroutine.L$0 = obj;
        return liveTvLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LiveTvLaunchCoroutine liveTvLaunchCoroutine = (LiveTvLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke returns Unit whatever invokeSuspend returns.
        liveTvLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before any collector is handed on.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        LiveTvFragment fragment = this.this$0;
        // Each collector runs in its own child coroutine of this scope.
        c5.z_2.t(coroutineScope, null, null, new LiveTvFirstCollector(fragment, null), 3);
        // The collectors are passed in a fixed order, first to eighth. Each is built with the
        // fragment and a null continuation.
        c5.z_2.t(coroutineScope, null, null, new LiveTvSecondCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvThirdCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvFourthCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvFifthCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvSixthCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvSeventhCollector(fragment, null), 3);
        c5.z_2.t(coroutineScope, null, null, new LiveTvEighthCollector(fragment, null), 3);
        return Unit.INSTANCE;
    }
}
