/*
 * Handles a choice in a move dialog for one favourite: it turns the chosen option into a target
 * index within items and starts ReorderFavoritesSuspend with that index, the favourite, its
 * current position and the list.
 */
package app.favorites;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.Coroutines;

import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.ui.favorites.FavoritesFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MoveItemClickListener implements DialogInterface.OnClickListener {
    public final Favorite favorite;
    public final FavoritesFragment fragment;
    public final List items;
    public final int position;

    public MoveItemClickListener(int i, ArrayList arrayList, FavoritesFragment favoritesFragment, Favorite favorite) {
        this.position = i;
        this.items = arrayList;
        this.fragment = favoritesFragment;
        this.favorite = favorite;
    }

    /** The list as the favourites dispatcher copies it (a MutableList). */
    public MoveItemClickListener(int i, List list, FavoritesFragment favoritesFragment, Favorite favorite) {
        // An ArrayList argument is stored as is, so the listener shares it with the caller; any
        // other List is copied into a new ArrayList, which the cast in onClick relies on.
        this(i, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list), favoritesFragment, favorite);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2;
        int i3 = this.position;
        List list = this.items;
        // Choice 0 moves to the top, 1 one step up, 2 one step down
        if (i != 0) {
            if (i != 1) {
                // Targets are clamped: at position 0, up gives max(-1, 0) = 0, and at last index
                // 4, down gives min(5, 4) = 4. Any other choice yields -1, as does down on an
                // empty list, where getLastIndex is -1.
                i2 = i != 2 ? -1 : Math.min(i3 + 1, CollectionsKt.getLastIndex(list));
            } else {
                i2 = Math.max(i3 - 1, 0);
            }
        } else {
            i2 = 0;
        }
        FavoritesFragment favoritesFragment = this.fragment;
        // Reordering is launched rather than done inline, so onClick returns before the list
        // changes; the original position is passed alongside the target.
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(favoritesFragment.r()), null, null, new ReorderFavoritesSuspend(i2, favoritesFragment, this.favorite, i3, (ArrayList) list, null), 3);
    }
}
