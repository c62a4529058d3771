package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the playlists screen (fragment_playlist): header image and menu toggle, the empty state,
 * the add button and the playlist list. PlaylistFragment looks them up itself and hands them in.
 */
public final class PlaylistBinding {
    public final CoordinatorLayout root;
    public final ImageView backgroundImage;
    public final ImageView menuToggle;
    public final LinearLayout emptyView;
    public final FloatingActionButton addPlaylistFab;
    public final RecyclerView playlistRecyclerView;

    public PlaylistBinding(CoordinatorLayout root, ImageView backgroundImage, ImageView menuToggle,
            LinearLayout emptyView, FloatingActionButton addPlaylistFab, RecyclerView playlistRecyclerView) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.menuToggle = menuToggle;
        this.emptyView = emptyView;
        this.addPlaylistFab = addPlaylistFab;
        this.playlistRecyclerView = playlistRecyclerView;
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
