package app.ui.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;

/**
 * The sort menu of the movies (mode 1) and series (mode 2) toolbars. Item ids 1-4 choose name A-Z,
 * name Z-A, rating (high to low) and recently added; the choice is saved where the list loaders
 * read it (movies_sort_order, series_sort_order) and the list is built again.
 */
public final class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode;
    public final Object fragment;

    public SortMenuItemListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String order;
        switch (item.getItemId()) {
            case 1:
                order = "name_asc";
                break;
            case 2:
                order = "name_desc";
                break;
            case 3:
                order = "rating_desc";
                break;
            case 4:
                order = "recent";
                break;
            default:
                return false;
        }
        if (this.mode == 1) {
            MoviesFragment movies = (MoviesFragment) this.fragment;
            movies.getPrefsManager().getPrefs().edit().putString("movies_sort_order", order).apply();
            movies.loadMovies();
        } else {
            SeriesFragment series = (SeriesFragment) this.fragment;
            series.getPrefsManager().getAppPrefs().edit().putString("series_sort_order", order).apply();
            series.reloadSeries();
        }
        return true;
    }
}
