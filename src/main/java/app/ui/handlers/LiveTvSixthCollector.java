/*
 * Fixes kind 5, so the view model's getLoadingFlow is collected into LiveTvObserver branch 5;
 * everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 5 (see LiveTvFlowCollector). */
public final class LiveTvSixthCollector extends LiveTvFlowCollector {
    public LiveTvSixthCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 5, continuation);
    }
}
