/*
 * Handles a click on a playlist's remove entry: it dismisses the options dialog, then either shows
 * a confirmation dialog or calls confirmDeletePlaylist directly with -1. The confirm flag fixed at
 * construction decides which path is taken.
 */
package app.ui.handlers;

import android.view.View;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;

public final class PlaylistRemoveClickListener implements View.OnClickListener {
    public final m2.e_2 dialog;
    public final boolean confirm;
    public final PlaylistFragment fragment;
    public final Playlist playlist;

    public PlaylistRemoveClickListener(m2.e_2 dialog, boolean confirm, PlaylistFragment fragment,
            Playlist playlist) {
        this.dialog = dialog;
        this.confirm = confirm;
        this.fragment = fragment;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        List list = PlaylistFragment.cachedSlots;
        dialog.dismiss();
        // The confirmation dialog names the provider display name, or the playlist name when that
        // is null. Its positive button runs PlaylistOptionsListener mode 0, while the options
        // dialog's similar entry uses mode 1.
        if (confirm) {
            h.h_2 builder = new h.h_2(fragment.T(), 2132148932);
            builder.j(2132082850);
            String providerDisplayName = playlist.getProviderDisplayName();
            Object[] objArr = { providerDisplayName == null ? playlist.getName() : providerDisplayName };
            String message = fragment.q(objArr, 2132082849);
            builder.a.f = message;
            builder.setPositiveButton(2132082847, new PlaylistOptionsListener(fragment, playlist, 0)).setNegativeButton(2132082805, null).k();
        } else {
            // Without confirmation the playlist goes straight to confirmDeletePlaylist with -1 as
            // its second argument.
            fragment.confirmDeletePlaylist(playlist, -1);
        }
    }
}
