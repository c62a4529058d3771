/*
 * Reacts to swipes on list rows of three screens, chosen by mode: 0 is FavoritesFragment, 1 is
 * WatchLibraryFragment and any other value is PlaylistFragment. In g the swiped row's position is
 * mapped through getOrNull to an item of that screen's adapter list, and the removal work is
 * handed back to the screen. e adds a tint only in mode 0, and f does nothing but null checks.
 */
package app.favorites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.F_2;
import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WatchHistoryRemoveSnackbar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.coroutines.Coroutines;

import androidx.fragment.app.Fragment;

import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.ui.favorites.FavoritesFragment;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;

public final class ItemSwipeCallback extends F_2 {
    /**
     * Fixed at construction and selects the branch in e, f and g; it must match the runtime type
     * of fragment, or the cast in g throws ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    /**
     * Passes 12 to the superclass, while the FavoritesFragment constructor passes 8, so the two
     * constructors configure the base class differently even when mode is 0.
     */
    public ItemSwipeCallback(int i, Fragment obj) {
        super(12);
        this.mode = i;
        this.fragment = obj;
    }

    public ItemSwipeCallback(FavoritesFragment fragment) {
        super(8);
        this.mode = 0;
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.F_2
    public void e(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(recyclerView, "rv");
                Intrinsics.checkNotNullParameter(viewHolder, "vh");
                View view = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                // Tint the area uncovered by the swipe
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#33D32F2F"));
                // Covers the row from its left edge across the horizontal offset f, top to bottom;
                // for a row at left 0 swiped by f = 120, the rectangle spans x 0 to 120.
                canvas.drawRect(view.getLeft(), view.getTop(), view.getLeft() + f, view.getBottom(), paint);
                // Delegates after drawing the tint, so the superclass's drawing still runs in mode
                // 0, as it does in every other mode.
                super.e(canvas, recyclerView, viewHolder, f, f2, i, z);
                return;
            default:
                super.e(canvas, recyclerView, viewHolder, f, f2, i, z);
                return;
        }
    }

    /**
     * In every mode this only checks that the first two arguments are non-null; target is neither
     * checked nor used.
     */
    @Override // androidx.recyclerview.widget.F_2
    public final void f(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "rv");
                Intrinsics.checkNotNullParameter(viewHolder, "vh");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return;
        }
    }

    @Override // androidx.recyclerview.widget.F_2
    public final void g(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "vh");
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.fragment;
                FavoritesAdapter o_2 = favoritesFragment.adapter;
                if (o_2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                List currentList = o_2.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                // getOrNull yields null for a position outside the current list, such as -1 when
                // the row is no longer bound, so a stale swipe removes nothing.
                Favorite favorite = (Favorite) CollectionsKt.getOrNull(currentList, viewHolder.getBindingAdapterPosition());
                if (favorite != null) {
                    // Removal runs as RemoveFavoriteSuspend in the lifecycle scope taken from
                    // favoritesFragment.r(), so g returns before the favourite is removed.
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(favoritesFragment.r()), null, null, new RemoveFavoriteSuspend(null, favorite, favoritesFragment), 3);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Unlike mode 0, this branch and the default branch read getAdapterPosition rather
                // than getBindingAdapterPosition.
                int adapterPosition = viewHolder.getAdapterPosition();
                WatchLibraryFragment watchLibraryFragment = (WatchLibraryFragment) this.fragment;
                O_2 o_22 = watchLibraryFragment.adapter;
                if (o_22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                List currentList2 = o_22.a.f;
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                WatchHistoryItem watchHistoryItem = (WatchHistoryItem) CollectionsKt.getOrNull(currentList2, adapterPosition);
                if (watchHistoryItem != null) {
                    // Launched in the view lifecycle owner's scope, so the work is tied to the
                    // fragment's view rather than to the fragment itself.
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(watchLibraryFragment.getViewLifecycleOwner()), null, null, new WatchHistoryRemoveSnackbar(watchLibraryFragment, watchHistoryItem, null), 3);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                int adapterPosition2 = viewHolder.getAdapterPosition();
                PlaylistFragment playlistFragment = (PlaylistFragment) this.fragment;
                O_2 o_23 = playlistFragment.playlistAdapter;
                if (o_23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
                    throw null;
                }
                // Without a playlist at that position nothing happens; otherwise the playlist and
                // its position go to confirmDeletePlaylist, and g itself changes no list.
                Playlist playlist = (Playlist) CollectionsKt.getOrNull(o_23.a.f, adapterPosition2);
                if (playlist == null) {
                    return;
                }
                playlistFragment.confirmDeletePlaylist(playlist, adapterPosition2);
                return;
        }
    }
}
