/*
 * Holds the favourites screen's views and builds them from the fragment_favorites layout. inflate
 * creates the layout, adds it to the parent only when asked, and passes it to bind. bind looks up
 * each required child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The constructor stores the list under two field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;

/**
 * Views of the favourites screen (layout fragment_favorites). rvFavorites and recyclerView are
 * the same list, emptyState holds tvEmpty.
 */
public final class FavoritesBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView countText;
    public final RecyclerView rvFavorites;
    /**
     * Not a constructor argument: the constructor sets it to the same object as rvFavorites, so an
     * adapter or layout manager set through either name applies to the one list.
     */
    public final RecyclerView recyclerView;
    public final LinearLayout emptyState;
    public final TextView tvEmpty;

    public FavoritesBinding(LinearLayout root, ImageView btnBack, TextView countText, RecyclerView rvFavorites,
            LinearLayout emptyState, TextView tvEmpty) {
        this.root = root;
        this.btnBack = btnBack;
        this.countText = countText;
        this.rvFavorites = rvFavorites;
        this.recyclerView = rvFavorites;
        this.emptyState = emptyState;
        this.tvEmpty = tvEmpty;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false and then calls addView itself when asked. A null parent
     * only works with attachToParent false, since addView on null throws.
     */
    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FavoritesBinding bind(View view) {
        // id always holds the last id looked up, so when a check fails the message names that
        // view. For example, if countText is absent, id is still R.id.countText when control falls
        // through to the throw.
        int id = R.id.btnBack;
        ImageView btnBack = view.findViewById(id);
        if (btnBack != null) {
            id = R.id.countText;
            TextView countText = view.findViewById(id);
            if (countText != null) {
                id = R.id.rvFavorites;
                RecyclerView rvFavorites = view.findViewById(id);
                if (rvFavorites != null) {
                    id = R.id.emptyState;
                    LinearLayout emptyState = view.findViewById(id);
                    if (emptyState != null) {
                        id = R.id.tvEmpty;
                        TextView tvEmpty = view.findViewById(id);
                        if (tvEmpty != null) {
                            // The root passed to bind must be a LinearLayout; any other root type
                            // makes this cast throw ClassCastException.
                            return new FavoritesBinding((LinearLayout) view, btnBack, countText, rvFavorites,
                                    emptyState, tvEmpty);
                        }
                    }
                }
            }
        }
        // Reached as soon as any one lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
