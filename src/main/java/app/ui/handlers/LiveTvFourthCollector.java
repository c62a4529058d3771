/*
 * Fixes kind 3, so the view model's getSearchActiveFlow is collected into LiveTvObserver branch 3;
 * everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 3 (see LiveTvFlowCollector). */
public final class LiveTvFourthCollector extends LiveTvFlowCollector {
    public LiveTvFourthCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 3, continuation);
    }
}
