/*
 * Function given a playlist that opens the simple options dialog for a negative id and the full
 * options dialog otherwise. Both action values take this same path, and every call returns Unit.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSelectionHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final PlaylistFragment fragment;

    public PlaylistSelectionHandler(PlaylistFragment playlistFragment, int action) {
        this.action = action;
        this.fragment = playlistFragment;
    }

    @Override
    public final Object invoke(Object item) {
        kotlin.Unit unit = Unit.INSTANCE;
        PlaylistFragment playlistFragment = this.fragment;
        switch (this.action) {
            case 0:
                Playlist playlist = (Playlist) item;
                List list = PlaylistFragment.cachedSlots;
                // A null item fails this check with an exception before any dialog opens.
                Intrinsics.checkNotNullParameter(playlist, "playlist");
                // Example: id -3 opens showSimplePlaylistOptions, while 0 or 7 open
                // showPlaylistOptions, so id 0 counts as a full playlist.
                if (playlist.getId() < 0L) {
                    playlistFragment.showSimplePlaylistOptions(playlist);
                    break;
                } else {
                    playlistFragment.showPlaylistOptions(playlist);
                    break;
                }
            default:
                Playlist playlist2 = (Playlist) item;
                List list2 = PlaylistFragment.cachedSlots;
                Intrinsics.checkNotNullParameter(playlist2, "playlist");
                if (playlist2.getId() < 0L) {
                    playlistFragment.showSimplePlaylistOptions(playlist2);
                    break;
                } else {
                    playlistFragment.showPlaylistOptions(playlist2);
                    break;
                }
        }
        // Returns the same Unit.INSTANCE value whichever branch ran.
        return unit;
    }
}
