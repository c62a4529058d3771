/*
 * Carries one guide channel and one of its programmes into checkCatchupAvailability as a
 * coroutine. invoke builds a fresh copy through create and runs it with invokeSuspend and Unit.
 * The copy gets the same fragment, channel and programme with the new continuation. State 0 makes
 * the call with this object as the continuation, and a suspension returns the marker. The resume
 * comes back in state 1.
 */
package app.advanced;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that the guide launches for a finished programme: it runs checkCatchupAvailability
 * (CatchupAvailabilityCheck.kt), which plays it from the archive or says it is not available.
 */
public final class CatchupAvailabilityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedGuideFragment fragment;
    public final CachedChannel channel;
    public final CachedEpgProgram program;
    public int label;

    public CatchupAvailabilityCheck(AdvancedGuideFragment fragment, CachedChannel channel, CachedEpgProgram program,
            Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.channel = channel;
        this.program = program;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // Each copy shares the same fragment, channel and programme references; only the
        // continuation differs.
        return new CatchupAvailabilityCheck(fragment, channel, program, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CatchupAvailabilityCheck) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call: if checkCatchupAvailability suspends, the resume must reach
                // case 1 and not repeat the check.
                label = 1;
                Object loaded = CatchupAvailabilityCheckKt.checkCatchupAvailability(fragment, channel, program, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                // A check that ended in failure is rethrown here instead of completing with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
