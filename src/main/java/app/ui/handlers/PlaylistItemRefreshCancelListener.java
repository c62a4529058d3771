/*
 * When the dialog is cancelled, has the fragment's playlist adapter rebind the row at position so
 * it is redrawn from its current data.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.ui.main.PlaylistFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemRefreshCancelListener implements DialogInterface.OnCancelListener {

    public final int position;

    public final PlaylistFragment fragment;

    public PlaylistItemRefreshCancelListener(PlaylistFragment playlistFragment, int position) {
        this.fragment = playlistFragment;
        this.position = position;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // If playlistAdapter was never set, this throws UninitializedPropertyAccessException
        // instead of returning quietly.
        RecyclerView.Adapter adapter = this.fragment.playlistAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
            throw null;
        }
        adapter.notifyItemChanged(this.position);
    }
}
