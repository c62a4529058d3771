package app.ui.handlers;

import com.beltaro.tv.ui.main.SeriesFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a category row of SeriesFragment (kind 0: the sidebar, kind 1: the category list; both
 * hold the same list). Row 0 is "All" and clears the filter; any other row keeps only the series
 * of that category name. The other list follows the selection, then the grid is rebuilt.
 */
public final class OnCategorySelected implements Function2<Integer, String, Unit> {
    public final SeriesFragment fragment;
    public final int kind;

    public OnCategorySelected(SeriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Integer position, String label) {
        SeriesFragment seriesFragment = this.fragment;
        seriesFragment.selectedCategory = position.intValue() == 0 ? null : label;
        SelectablePlaylistAdapter other = this.kind == 0 ? seriesFragment.categoryAdapter : seriesFragment.sidebarCategoryAdapter;
        if (other != null) {
            int prev = other.getSelectedPosition();
            other.setSelectedPosition(position.intValue());
            other.notifyItemChanged(prev);
            other.notifyItemChanged(position.intValue());
        }
        seriesFragment.reloadSeries();
        return Unit.INSTANCE;
    }
}
