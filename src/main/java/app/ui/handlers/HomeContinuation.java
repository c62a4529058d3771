/*
 * Holds the state of a suspended HomeFragment.updateWeatherWidget call between resumptions: the
 * resume value, a label word and a saved Context. On each resume it records the result, sets the
 * top bit of labelBits and re-enters updateWeatherWidget with itself as the continuation.
 */
package app.ui.handlers;

import android.content.Context;

import com.beltaro.tv.ui.main.HomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContinuation extends ContinuationImpl {
    public final HomeFragment fragment;
    public Object result;
    public int labelBits;
    public Context context;

    public HomeContinuation(HomeFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set here; the lower bits of labelBits are left as they were.
        this.labelBits |= 0x80000000;
        return HomeFragment.updateWeatherWidget(fragment, this);
    }
}
