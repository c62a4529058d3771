/*
 * Applies a sort choice from a popup menu to one of three screens, picked by variant: 0 the live
 * TV list, 1 movies and any other value series. Each branch saves the chosen order to shared
 * preferences and then reloads or resyncs, so the stored setting and the shown list stay in step.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.playlist.PrefsManager;

import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.SeriesFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int variant;
    public final Fragment host;

    public SortMenuItemClickListener(int variant, Fragment host) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.variant) {
            case 0:
                LiveTvFragment liveTvFragment = (LiveTvFragment) this.host;
                int itemId = menuItem.getItemId();
                SortOrder sortOrder = SortOrder.NAME;
                // Item id 2 means sort by name; every other id, including unexpected ones, falls
                // back to sort by number.
                SortOrder sortOrder2 = itemId == 2 ? sortOrder : SortOrder.NUMBER;
                PrefsManager prefs = liveTvFragment.getPrefs();
                String str = sortOrder2 == sortOrder ? "name" : "number";
                prefs.preferences().edit().putString("live_sort_mode", str).apply();
                LiveTvViewModel viewModel = liveTvFragment.getViewModel();
                MutableStateFlow state = viewModel.categoryState;
                // Only a real change updates the state and restarts the sync job, so picking the
                // current order again only rewrites the preference.
                if (state.getValue() != sortOrder2) {
                    state.setValue(sortOrder2);
                    viewModel.restartSyncJob();
                }
                return true;
            case 1:
                MoviesFragment moviesFragment = (MoviesFragment) this.host;
                PrefsManager prefsManager = moviesFragment.getPrefsManager();
                int itemId2 = menuItem.getItemId();
                // Item ids map as 2 to name_desc, 3 to rating_desc and 4 to recent; anything else,
                // such as 7, stores name_asc.
                prefsManager.preferences().edit().putString("movies_sort_order", itemId2 != 2 ? itemId2 != 3 ? itemId2 != 4 ? "name_asc" : "recent" : "rating_desc" : "name_desc").apply();
                moviesFragment.loadMovies();
                return true;
            default:
                SeriesFragment seriesFragment = (SeriesFragment) this.host;
                // Uses the same id mapping as the movies branch, but opens the preferences file
                // directly instead of going through a PrefsManager.
                seriesFragment.requireContext().getSharedPreferences("beltaro_tv_prefs", 0).edit().putString("series_sort_order", menuItem.getItemId() != 2 ? menuItem.getItemId() != 3 ? menuItem.getItemId() != 4 ? "name_asc" : "recent" : "rating_desc" : "name_desc").apply();
                seriesFragment.reloadSeries();
                return true;
        }
    }
}
