/*
 * Chooses a view model flow by kind and collects it into a LiveTvObserver of the same kind. Each
 * invoke starts on a fresh instance, and label records whether collect has already been called, so
 * a resume skips straight to the result check.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * One of the eight collectors LiveTvLaunchCoroutine starts: collects one of the live view model's
 * flows into LiveTvObserver, whose branch number is the flow's kind (0 channel list, 1 visible
 * channels, 2 selected category, 3 favourites switch, 4 sort order, 5 loading, 6 message,
 * 7 stream status).
 */
public class LiveTvFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveTvFragment fragment;
    public final int kind;
    public int label;

    public LiveTvFlowCollector(LiveTvFragment liveTvFragment, int kind, Continuation continuation) {
        super(2, continuation);
        this.fragment = liveTvFragment;
        this.kind = kind;
    }

    /**
     * Builds a plain LiveTvFlowCollector with the same fragment and kind, so the subclasses matter
     * only for fixing kind at construction.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveTvFlowCollector(this.fragment, this.kind, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveTvFlowCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Read on every start rather than stored, so it uses the view model the fragment holds at that
     * moment.
     */
    private Flow flow() {
        LiveTvViewModel viewModel = this.fragment.getViewModel();
        switch (this.kind) {
            case 0:
                return viewModel.getChannelListFlow();
            case 1:
                return viewModel.getVisibleChannelsFlow();
            case 2:
                return viewModel.getSelectedCategoryFlow();
            case 3:
                return viewModel.getSearchActiveFlow();
            case 4:
                return viewModel.getCategoryFlow();
            case 5:
                return viewModel.getLoadingFlow();
            case 6:
                return viewModel.getMessageFlow();
            // Any kind outside 0 to 6, including 7, gets getAuthFlow.
            default:
                return viewModel.getAuthFlow();
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The marker collect returns when it suspends; passing it up tells the caller to wait for
        // a resume.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before collect, so when the coroutine resumes it lands in case 1.
                this.label = 1;
                // A state flow never completes, so this returns only by cancellation.
                if (flow().collect(new LiveTvObserver(this.fragment, this.kind), this) == suspended) {
                    return suspended;
                }
                break;
            // Resumption after collect suspended: a failure carried in obj is rethrown, otherwise
            // the collector finishes with Unit.
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
