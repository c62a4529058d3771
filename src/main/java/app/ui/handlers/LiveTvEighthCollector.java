/*
 * Fixes kind 7, which falls to the default branch of LiveTvFlowCollector.flow, so the view model's
 * getAuthFlow is collected into LiveTvObserver branch 7.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 7 (see LiveTvFlowCollector). */
public final class LiveTvEighthCollector extends LiveTvFlowCollector {
    public LiveTvEighthCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 7, continuation);
    }
}
