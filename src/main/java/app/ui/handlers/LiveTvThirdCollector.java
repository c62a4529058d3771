/*
 * Fixes kind 2, so the view model's getSelectedCategoryFlow is collected into LiveTvObserver
 * branch 2; everything else is the base class's behaviour.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.LiveTvFragment;

import kotlin.coroutines.Continuation;

/** LiveTvLaunchCoroutine's collector of flow kind 2 (see LiveTvFlowCollector). */
public final class LiveTvThirdCollector extends LiveTvFlowCollector {
    public LiveTvThirdCollector(LiveTvFragment liveTvFragment, Continuation continuation) {
        super(liveTvFragment, 2, continuation);
    }
}
