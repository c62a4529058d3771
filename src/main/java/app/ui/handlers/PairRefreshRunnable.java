/*
 * Notifies CategoryAdapter that two positions changed so both rows rebind, as needed when
 * selectedPosition moves from one row to another; equal positions just notify the same row twice.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

public final class PairRefreshRunnable implements Runnable {
    public final CategoryAdapter adapter;
    public final int first;
    public final int second;

    public PairRefreshRunnable(CategoryAdapter categoryAdapter, int first, int second) {
        this.adapter = categoryAdapter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter target = this.adapter;
        target.notifyItemChanged(this.first);
        target.notifyItemChanged(this.second);
    }
}
