/*
 * Saves the suspended state of EpgFragment.loadEpgPrograms, including the channel list, between
 * resumptions. On resume, invokeSuspend stores the result, sets the sign bit of label to mark the
 * call as a resumption, and re-enters loadEpgPrograms with this object.
 */
package epg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.beltaro.tv.ui.epg.EpgFragment;

import java.util.List;

public final class LoadChannelsContinuation extends ContinuationImpl {
    public List channels;
    public final EpgFragment fragment;
    public int label;
    public Object result;

    public LoadChannelsContinuation(EpgFragment epgFragment, Continuation continuation) {
        super(continuation);
        this.fragment = epgFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fragment.loadEpgPrograms(null, this);
    }
}
