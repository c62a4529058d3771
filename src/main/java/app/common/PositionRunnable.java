package app.common;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LiveTvBinding;

/**
 * Posted after a list was scrolled to a position, so its row exists: kind 4 moves focus to the
 * live categories row at that position.
 */
public final class PositionRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int kind;

    public PositionRunnable(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView list = ((LiveTvBinding) target).rvCategories;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
