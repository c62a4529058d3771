/*
 * Forwards any item click in a ListPopupWindow to PlaylistFragment.onPopupItemClick, passing the
 * popup and the fragment. It ignores which item, view, position or id was clicked.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.beltaro.tv.ui.main.PlaylistFragment;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final androidx.appcompat.widget.ListPopupWindow $this_with;
    public final PlaylistFragment this$0;

    public PlaylistItemClickListener(androidx.appcompat.widget.ListPopupWindow popup, PlaylistFragment playlistFragment) {
        this.$this_with = popup;
        this.this$0 = playlistFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        PlaylistFragment.onPopupItemClick(this.$this_with, this.this$0);
    }
}
