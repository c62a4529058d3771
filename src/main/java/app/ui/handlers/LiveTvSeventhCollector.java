/*
 * Fixes kind 6, so the view model's getMessageFlow is collected into LiveTvObserver branch 6;
 * everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 6 (see LiveTvFlowCollector). */
public final class LiveTvSeventhCollector extends LiveTvFlowCollector {
    public LiveTvSeventhCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 6, continuation);
    }
}
