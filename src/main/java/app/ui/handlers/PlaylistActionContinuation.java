/*
 * Continuation object passed to PlaylistSaveCoroutine.savePlaylist; when resumed it records the
 * result and calls savePlaylist again with itself.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistActionContinuation extends ContinuationImpl {
    public Object scope;
    public Object pending;
    public PlaylistFragment fragment;
    public String name;
    public String url;
    public String password;
    public Playlist playlist;
    public int value;
    public Object result;
    public int flags;

    public PlaylistActionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags is set before the call; every other argument is null or false, so
        // this object is the only state handed back to savePlaylist.
        this.flags |= Integer.MIN_VALUE;
        return PlaylistSaveCoroutine.savePlaylist(this, null, null, null, null, null, null, null, false);
    }
}
