/*
 * On a click of any dialog button, rebinds the playlist row at position through the fragment's
 * adapter; the which argument is not used.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.ui.main.PlaylistFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemRefreshClickListener implements DialogInterface.OnClickListener {

    public final int position;

    public final PlaylistFragment fragment;

    public PlaylistItemRefreshClickListener(PlaylistFragment playlistFragment, int position) {
        this.fragment = playlistFragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // An unset playlistAdapter raises UninitializedPropertyAccessException, so the fragment
        // must create its adapter before this dialog can be clicked.
        RecyclerView.Adapter adapter = this.fragment.playlistAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
            throw null;
        }
        adapter.notifyItemChanged(this.position);
    }
}
