package app.recordings;

import android.view.View;

import com.beltaro.tv.download.DownloadItem;

/** Passes a download item to one of the two per-item callbacks of the download adapter. */
public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final DownloadAdapter adapter;
    public final DownloadItem item;

    public ItemClickListener(DownloadAdapter adapter, DownloadItem item, int i) {
        this.variant = i;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Variant 0 calls onFirst; every other value calls onSecond.
        switch (this.variant) {
            case 0:
                adapter.onFirst.invoke(item);
                break;
            default:
                adapter.onSecond.invoke(item);
                break;
        }
    }
}
