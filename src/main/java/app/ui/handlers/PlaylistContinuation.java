/*
 * Stores the suspended state of PlaylistFragment.resetAppAndRestart. On resume it saves the
 * result, sets the top bit of label, and calls that function again with itself, so the function
 * can pick up where it stopped.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.PlaylistFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistContinuation extends ContinuationImpl {
    public final PlaylistFragment this$0;
    public int label;
    public Object result;

    public PlaylistContinuation(PlaylistFragment playlistFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = playlistFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaylistFragment.resetAppAndRestart(this.this$0, this);
    }
}
