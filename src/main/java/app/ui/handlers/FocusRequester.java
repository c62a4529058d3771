/*
 * Runnable that moves keyboard or d-pad focus in a list, with actionId choosing the target. Id 0
 * focuses the RecyclerView itself; any other id prefers the item view at adapter position 0 and
 * falls back to the RecyclerView.
 */
package app.ui.handlers;

public final class FocusRequester implements Runnable {
    public final int actionId;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FocusRequester(androidx.recyclerview.widget.RecyclerView recyclerView, int i) {
        this.actionId = i;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                this.recyclerView.requestFocus();
                return;
            default: {
                androidx.recyclerview.widget.RecyclerView recyclerView = this.recyclerView;
                // Focus the first item if it is laid out, else the list itself
                android.view.View target = recyclerView;
                // findViewHolderForAdapterPosition returns null when position 0 has no bound
                // holder, for example with an empty adapter or before the first layout pass. In
                // that case target stays the RecyclerView.
                androidx.recyclerview.widget.RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    android.view.View itemView = holder.itemView;
                    if (itemView != null) {
                        target = itemView;
                    }
                }
                target.requestFocus();
                return;
            }
        }
    }
}
