package app.adapter;

import android.view.View;

import com.beltaro.tv.data.model.WatchHistoryItem;

/** Click of a watch history row: mode 0 (the card) opens the item, mode 1 (the action button) removes it. */
public final class CachedAuthResult implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final WatchHistoryItem item;
    public final int mode;

    public CachedAuthResult(MediaListAdapter adapter, WatchHistoryItem item, int mode) {
        this.adapter = adapter;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            adapter.clickListener.invoke(item);
        } else {
            adapter.deleteListener.invoke(item);
        }
    }
}
