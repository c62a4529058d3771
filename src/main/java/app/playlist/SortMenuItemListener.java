/*
 * Handles a choice in the sort popup built by ToolbarClickListener. The item id picks a sort key
 * and onSelect receives it. The title, subtitle and count views are then rebound through
 * AppUtils.bindSortState, and selectedState is invoked last.
 */
package app.playlist;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;

public final class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 selectedState;
    public final TextView titleView;
    public final kotlin.jvm.functions.Function0 refreshAction;

    public final TextView subtitleView;
    public final kotlin.jvm.functions.Function0 secondaryState;
    public final TextView countView;

    public SortMenuItemListener(
            app.advanced.CatalogueActions onSelect,
            app.advanced.CatalogueProvider selectedState,
            TextView titleView,
            app.advanced.CatalogueProvider refreshAction,
            TextView subtitleView,
            app.advanced.CatalogueProvider secondaryState,
            TextView countView
    ) {
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.titleView = titleView;
        this.refreshAction = refreshAction;
        this.subtitleView = subtitleView;
        this.secondaryState = secondaryState;
        this.countView = countView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item ids are indexes into this list, so its order must match the order in which
        // ToolbarClickListener adds the menu items. An id of 3 or more throws
        // IndexOutOfBoundsException.
        List<String> sortKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"recent", "name_asc", "rating_desc"});

        Object selectedKey = sortKeys.get(item.getItemId());
        onSelect.invoke(selectedKey);
        AppUtils.bindSortState(titleView, refreshAction, subtitleView, secondaryState, countView);

        selectedState.invoke();
        // Returning true tells PopupMenu that the click was handled.
        return true;
    }
}
