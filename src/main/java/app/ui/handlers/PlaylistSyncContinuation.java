/*
 * Keeps the saved fragment and text of a suspended PlaylistFragment.clearPlaylistData call; when
 * resumed it sets label's sign bit and calls clearPlaylistData again with null as the second
 * argument and itself as the continuation.
 */
package app.ui.handlers;

import com.beltaro.tv.ui.main.PlaylistFragment;

public final class PlaylistSyncContinuation extends K4.c_2 {

    public final PlaylistFragment fragment;

    public int label;

    public Object result;

    public PlaylistFragment savedFragment;

    public String savedText;

    public PlaylistSyncContinuation(PlaylistFragment playlistFragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlaylistFragment.clearPlaylistData(this.fragment, null, this);
    }
}
