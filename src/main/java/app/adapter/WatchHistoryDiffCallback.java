package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.beltaro.tv.data.model.WatchHistoryItem;

/** Diffs watch history rows: the same row by id, the same content by equals. */
public final class WatchHistoryDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final WatchHistoryDiffCallback INSTANCE = new WatchHistoryDiffCallback();

    private WatchHistoryDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((WatchHistoryItem) oldItem).getId() == ((WatchHistoryItem) newItem).getId();
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
