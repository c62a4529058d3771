package handlers;

import app.ui.handlers.SelectablePlaylistAdapter;
import com.beltaro.tv.ui.main.MoviesFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a row of one of MoviesFragment's category sidebars (kind 1: the category sidebar,
 * kind 0: the other sidebar; both hold the same list). Row 0 is "All" and clears the filter; any
 * other row filters the movies by that category name. The other sidebar follows the selection,
 * then the grid is rebuilt.
 */
public final class MoviesTabClickListener implements Function2<Integer, String, Unit> {
    public final MoviesFragment fragment;
    public final int kind;

    public MoviesTabClickListener(MoviesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer position, String label) {
        MoviesFragment moviesFragment = this.fragment;
        moviesFragment.searchText = position.intValue() == 0 ? null : label;
        SelectablePlaylistAdapter other = this.kind == 1 ? moviesFragment.sidebarAdapter : moviesFragment.sidebarCategoryAdapter;
        if (other != null) {
            int prev = other.getSelectedPosition();
            other.setSelectedPosition(position.intValue());
            other.notifyItemChanged(prev);
            other.notifyItemChanged(position.intValue());
        }
        moviesFragment.loadMovies();
        return Unit.INSTANCE;
    }
}
