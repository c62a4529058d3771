/*
 * Loads one category's channels into the guide through loadGuideChannels, run as a coroutine.
 * invoke builds a fresh copy through create with the same fragment and category id, then runs
 * invokeSuspend with Unit. In state 0 the call gets this object as its continuation, and a
 * suspension returns the marker to the caller. Resuming re-enters in state 1.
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
 * Coroutine that GuideRefreshRunnable launches to fill the guide with one category's channels: it
 * runs loadGuideChannels (GuideChannelJob.kt).
 */
public final class GuideChannelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdvancedGuideFragment fragment;
    public final String categoryId;
    public int label;

    public GuideChannelJob(AdvancedGuideFragment fragment, String categoryId, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new GuideChannelJob(fragment, categoryId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((GuideChannelJob) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call so the resume lands in case 1 instead of loading the
                // channels a second time.
                label = 1;
                Object loaded = GuideChannelJobKt.loadGuideChannels(fragment, categoryId, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                // A failure from the suspended load is rethrown here, and success ends the
                // coroutine with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
