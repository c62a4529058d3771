/*
 * Continuation that carries loadLiveChannels across suspensions: when resumed, it stores the
 * result and calls back into loadLiveChannels with itself.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdvancedHomeFragment fragment;

    public HomeLoadContinuation(AdvancedHomeFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resumed call, so loadLiveChannels continues from its saved
        // step.
        label |= Integer.MIN_VALUE;
        return AdvancedHomeFragment.loadLiveChannels(fragment, this);
    }
}
