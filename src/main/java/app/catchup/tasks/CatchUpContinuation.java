/*
 * Saves the state of a suspended CatchUpFragment.fetchPrograms call: the selected channel and the
 * last result. On resume it sets the sign bit of resumeFlags and calls fetchPrograms again with
 * this frame.
 */
package app.catchup.tasks;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.ui.catchup.CatchUpFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatchUpContinuation extends ContinuationImpl {
    public CachedChannel selectedChannel;
    public Object result;
    public int resumeFlags;
    public final CatchUpFragment fragment;

    public CatchUpContinuation(CatchUpFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return CatchUpFragment.fetchPrograms(this.fragment, null, this);
    }
}
