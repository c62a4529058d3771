/*
 * Fixes kind 4, so the view model's getCategoryFlow is collected into LiveTvObserver branch 4;
 * everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 4 (see LiveTvFlowCollector). */
public final class LiveTvFifthCollector extends LiveTvFlowCollector {
    public LiveTvFifthCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 4, continuation);
    }
}
