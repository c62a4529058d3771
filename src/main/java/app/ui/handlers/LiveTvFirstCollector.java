/*
 * Fixes kind 0, so the view model's getChannelListFlow is collected into LiveTvObserver branch 0;
 * everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 0 (see LiveTvFlowCollector). */
public final class LiveTvFirstCollector extends LiveTvFlowCollector {
    public LiveTvFirstCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 0, continuation);
    }
}
