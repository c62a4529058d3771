/*
 * Runs focus and scroll steps on an AdvancedCatalogueFragment's grid, with kind chosen at
 * construction. Kind 0 scrolls the grid back to its first item, 1 moves focus to the first item's
 * view, and any other kind gives the grid focus when nothing inside it has focus. Each step reads
 * the binding only when it runs and does nothing if the binding or grid is null, so it is harmless
 * after the view is gone.
 */
package app.advanced;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import binding.FragmentAdvCatalogueBinding;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;

public final class FocusRunnable2 implements Runnable {
    public final int kind;
    public final AdvancedCatalogueFragment fragment;

    public FocusRunnable2(AdvancedCatalogueFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FragmentAdvCatalogueBinding binding = this.fragment.binding;
                if (binding != null) {
                    RecyclerView recyclerView = (RecyclerView) binding.rvGrid;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FragmentAdvCatalogueBinding binding2 = this.fragment.binding;
                if (binding2 != null) {
                    RecyclerView recyclerView2 = (RecyclerView) binding2.rvGrid;
                    if (recyclerView2 == null) {
                        return;
                    }
                    // This only works once position 0 is laid out. If its holder is missing, for
                    // example before the first layout pass, focus stays where it was.
                    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = recyclerView2.findViewHolderForAdapterPosition(0);
                    View view = viewHolder != null ? viewHolder.itemView : null;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            default:
                AdvancedCatalogueFragment advancedCatalogueFragment = this.fragment;
                FragmentAdvCatalogueBinding binding3 = advancedCatalogueFragment.binding;
                if (binding3 != null) {
                    View view2 = (RecyclerView) binding3.rvGrid;
                    if (view2 != null) {
                        // When focus is already inside the grid, it is left alone so the item the
                        // user is on is not taken from them.
                        if (!(view2.findFocus() != null)) {
                            androidx.fragment.app.FragmentActivity hostActivity = advancedCatalogueFragment.i();
                            AdvancedMainActivity advancedMainActivity = hostActivity instanceof AdvancedMainActivity ? (AdvancedMainActivity) hostActivity : null;
                            // The grid is focused when the host is not an AdvancedMainActivity, or
                            // when that activity reports its rail item focused. Otherwise focus
                            // stays where it is.
                            if (advancedMainActivity == null || advancedMainActivity.isRailItemFocused()) {
                                view2.requestFocus();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
