/*
 * Continuation for PlaylistFragment.loadPlaylists. On resumption it stores the result, sets the
 * top bit of label and calls loadPlaylists again with itself as the continuation.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlaylistFragment this$0;

    public PlaylistLoadContinuation(PlaylistFragment playlistFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = playlistFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        List list = PlaylistFragment.cachedSlots;
        return this.this$0.loadPlaylists(this);
    }
}
