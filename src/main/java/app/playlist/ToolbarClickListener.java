/*
 * Click handler whose behaviour is fixed by mode at construction. In mode 0 it shows a PopupMenu
 * of sort options under the clicked view and passes the selection to SortMenuItemListener, along
 * with the same callbacks and views. In any other mode it reads an integer from selectedState and
 * toggles it between 0 and a mode-dependent value. It then passes the result to onChange, rebinds
 * the views through AppUtils.bindSortState and runs refreshAction.
 */
package app.playlist;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int mode;

    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 selectedState;
    public final kotlin.jvm.functions.Function0 refreshAction;

    public final TextView titleView;
    public final kotlin.jvm.functions.Function0 secondaryState;

    public final TextView subtitleView;
    public final TextView countView;

    /**
     * Always builds a mode-0 listener. Its callbacks carry the concrete types that the popup
     * branch casts back to.
     */
    public ToolbarClickListener(app.advanced.CatalogueActions onChange, app.advanced.CatalogueProvider selectedState, TextView titleView, app.advanced.CatalogueProvider refreshAction, TextView subtitleView, app.advanced.CatalogueProvider secondaryState, TextView countView) {
        this.mode = 0;
        this.onChange = onChange;
        this.selectedState = selectedState;
        this.titleView = titleView;
        this.refreshAction = refreshAction;
        this.countView = countView;
        this.secondaryState = secondaryState;
        this.subtitleView = subtitleView;
    }

    /**
     * Takes any mode. A mode-0 listener built here still needs callbacks of those concrete types,
     * otherwise the casts in onClick throw ClassCastException.
     */
    public ToolbarClickListener(kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 selectedState, kotlin.jvm.functions.Function0 refreshAction, TextView titleView, kotlin.jvm.functions.Function0 secondaryState, TextView subtitleView, TextView countView, int i) {
        this.mode = i;
        this.onChange = onChange;
        this.selectedState = selectedState;
        this.refreshAction = refreshAction;
        this.titleView = titleView;
        this.secondaryState = secondaryState;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                // Each key's index in this list is its menu item id and order.
                // SortMenuItemListener looks up its own list by that id, so both lists must keep
                // the same order.
                List sortKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"recent", "name_asc", "rating_desc"});
                int index = 0;
                Iterator iter = sortKeys.iterator();

                while (iter.hasNext()) {
                    Object item = iter.next();
                    int currentIndex = index;
                    index++;
                    // Overflow guard from indexed iteration; with three keys it cannot trigger.
                    if (currentIndex < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    String key = (String) item;
                    Menu menu = popupMenu.getMenu();
                    String title;
                    // The hash selects a candidate case and equals confirms it. A key that hits no
                    // case, or fails the check, gets "Latest"; that is how "recent" is labelled.
                    switch (key.hashCode()) {
                        case 404979699:
                            if (key.equals("rating_desc")) {
                                title = "★ High→Low";
                            } else {
                                title = "Latest";
                            }
                            break;
                        case 1233394629:
                            if (key.equals("name_desc")) {
                                title = "Z-A";
                            } else {
                                title = "Latest";
                            }
                            break;
                        case 1840899773:
                            if (key.equals("name_asc")) {
                                title = "A-Z";
                            } else {
                                title = "Latest";
                            }
                            break;
                        default:
                            title = "Latest";
                            break;
                    }
                    // Group 0, with id and order both set to the index, so the items appear in
                    // list order.
                    menu.add(0, currentIndex, currentIndex, title);
                }

                popupMenu.setOnMenuItemClickListener(
                        new SortMenuItemListener(
                                (app.advanced.CatalogueActions) onChange,
                                (app.advanced.CatalogueProvider) selectedState,
                                titleView,
                                (app.advanced.CatalogueProvider) refreshAction,
                                subtitleView,
                                (app.advanced.CatalogueProvider) secondaryState,
                                countView
                        )
                );
                popupMenu.show();
                break;

            case 1:
                // Fall through
            default:
                // selectedState must yield a Number here, and its int value decides the toggle.
                Number currentValue = (Number) selectedState.invoke();
                int mode = this.mode;
                int newValue = 7;

                // Mode 1 toggles between 7 and 0: a current value of 7 gives 0, and any other
                // value gives 7. Every other mode toggles between 8 and 0 in the same way.
                if (mode == 1) {
                    if (currentValue.intValue() == 7) {
                        newValue = 0;
                    }
                } else {
                    int targetValue = 8;
                    if (currentValue.intValue() == targetValue) {
                        newValue = 0;
                    } else {
                        newValue = targetValue;
                    }
                }

                // The new value reaches onChange before the views are rebound and refreshAction
                // runs.
                onChange.invoke(newValue);
                AppUtils.bindSortState(titleView, secondaryState, subtitleView, selectedState, countView);
                refreshAction.invoke();
                break;
        }
    }
}
