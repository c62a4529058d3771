/*
 * Fixes kind 1, so the view model's getVisibleChannelsFlow is collected into LiveTvObserver branch
 * 1; everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 1 (see LiveTvFlowCollector). */
public final class LiveTvSecondCollector extends LiveTvFlowCollector {
    public LiveTvSecondCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 1, continuation);
    }
}
