/*
 * Fetches the programmes of one guide row through loadChannelEpg, run as a coroutine. The window
 * bounds are stored as long fields, so each run keeps the values it was built with. invoke builds
 * a fresh copy through create and runs invokeSuspend with Unit. State 0 makes the call with this
 * object as the continuation and returns the marker if it suspends. The resume re-enters in state
 * 1.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that GuideChannelAdapter launches for a guide row whose programmes are not cached: it
 * runs loadChannelEpg (LoadChannelEpgJob.kt) for the window bounds read at bind time.
 */
public final class LoadGuideRow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long windowStartMs;
    public final long windowEndMs;
    public final AdvancedGuideFragment fragment;
    public final String epgChannelId;
    public int label;

    public LoadGuideRow(long windowStartMs, long windowEndMs, Continuation continuation, AdvancedGuideFragment fragment,
            String epgChannelId) {
        super(2, continuation);
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
        this.fragment = fragment;
        this.epgChannelId = epgChannelId;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // The constructor takes the continuation third, between the window bounds and the
        // fragment, unlike the order of the fields.
        return new LoadGuideRow(windowStartMs, windowEndMs, continuation, fragment, epgChannelId);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadGuideRow) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension goes to case 1 and
                // loadChannelEpg is not called twice.
                label = 1;
                // The window start doubles as the request id that loadChannelEpg checks.
                Object loaded = LoadChannelEpgJobKt.loadChannelEpg(fragment, windowStartMs, windowEndMs, epgChannelId, this);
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
