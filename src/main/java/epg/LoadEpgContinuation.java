/*
 * Keeps a suspended EpgFragment.refreshGuide call's flag, index, startMillis and value between
 * resumptions. invokeSuspend records the result, sets label's sign bit to mark a resumption, and
 * calls refreshGuide again with false and this object.
 */
package epg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.beltaro.tv.ui.epg.EpgFragment;

public final class LoadEpgContinuation extends ContinuationImpl {
    public boolean flag;
    public final EpgFragment fragment;
    public int index;
    public int label;
    public Object result;
    public long startMillis;
    public Object value;

    public LoadEpgContinuation(EpgFragment epgFragment, Continuation continuation) {
        super(continuation);
        this.fragment = epgFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EpgFragment.refreshGuide(this.fragment, false, this);
    }
}
